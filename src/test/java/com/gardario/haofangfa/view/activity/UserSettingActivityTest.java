/*
 * Tests the settings screen in three cases: the version row with a newer server version, cache
 * clearing through a confirm dialog, and the push switch. The push test reads the app's private
 * preferences, named after the package, to see which flag a single tap changed. It also checks the
 * labels of the neighbouring switches, and that the playback switch is not shown.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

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
        // The test expects versionCode 90 to count as newer than the installed app, so the row
        // leads to the update page.
        server.serve("ad/androidVersion", "{\"errCode\":0,\"version\":\"9.0\",\"versionCode\":90}");
        UserSettingActivity page = server.open(UserSettingActivity.class, null);
        View root = page.getWindow().getDecorView();
        // The row's text is awaited first, so the click lands after the screen has been laid out
        // and shown.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "检查新版本")));
        page.findViewById(R.id.rl_version).performClick();
        assertEquals(VersionActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearsCacheAfterConfirming() throws Exception {
        UserSettingActivity page = server.open(UserSettingActivity.class, null);
        page.findViewById(R.id.user_setting_ac_cache_size_rl).performClick();
        // btn_dialog_action confirms the dialog the cache row opens. The done toast is awaited
        // because clearing may finish after the click returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        assertTrue(TestBackend.await(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void switchUnderPushNoticeTogglesPush() throws Exception {
        UserSettingActivity page = server.open(UserSettingActivity.class, null);
        View label = page.findViewById(R.id.tv_push);
        // The switch is found by position, as the sibling right after the label, so the check
        // depends on the layout keeping that order.
        ViewGroup rows = (ViewGroup) label.getParent();
        rows.getChildAt(rows.indexOfChild(label) + 1).performClick();   // the switch right under 消息推送
        SharedPreferences prefs = page.getSharedPreferences(page.getPackageName(), Context.MODE_PRIVATE);
        // Both reads default to true. False for isReceiverPush therefore proves the tap stored it,
        // and isServiceEnable still true shows the tap changed no other flag.
        assertFalse(prefs.getBoolean("isReceiverPush", true));
        assertTrue(prefs.getBoolean("isServiceEnable", true));
        assertTrue(TestBackend.shows(page.findViewById(R.id.user_setting_ac_service_switch), "允许后台运行"));   // the other switches say what they toggle
        assertTrue(TestBackend.shows(page.findViewById(R.id.user_setting_ac_commend_switch), "个性化推荐"));
        assertFalse(page.findViewById(R.id.user_setting_ac_play_switch).isShown());   // no code reads this one
    }
}
