package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: a newer server version offers the update page; clearing the cache is confirmed first. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void newerVersionOpensUpdatePage() throws Exception {
        server.serve("ad/androidVersion", "{\"errCode\":0,\"version\":\"9.0\",\"versionCode\":90}");
        UserSettingActivity page = server.open(UserSettingActivity.class, null);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "检查新版本")));
        page.findViewById(R.id.rl_version).performClick();
        assertEquals(VersionActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearsCacheAfterConfirming() throws Exception {
        UserSettingActivity page = server.open(UserSettingActivity.class, null);
        page.findViewById(R.id.user_setting_ac_cache_size_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        assertTrue(TestBackend.await(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast())));
    }
}
