package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

/** The start: the splash checks the version, stores the CDN hosts and moves on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule public TestBackend server = new TestBackend();
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("fileName", 0);

    @Before
    public void acceptAgreement() throws Exception {
        prefs.edit().putBoolean("IsServiceAgreement", true).commit();
        server.serve("indexRecommend/globalParam", "{\"errCode\":0,\"android_img_url\":\"http://img.test/\",\"android_video_url\":\"http://video.test/\"}");
    }

    @Test
    public void checksVersionStoresHostsAndOpensMain() throws Exception {
        server.serve("ad/androidVersion", "{\"errCode\":0,\"versionCode\":1,\"enforcement\":0}");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Backend.Request version = server.last("ad/androidVersion");
        assertEquals("2", version.fields.get("type"));
        assertEquals(SignUtils.sign(version.fields.get("timestamp")), version.fields.get("sign"));
        assertEquals(SignUtils.sign(version.headers.get("timestamp")), version.headers.get("sign"));
        assertTrue(version.headers.containsKey("version") && version.headers.containsKey("versioncode"));
        assertTrue(TestBackend.await(() -> "http://img.test/".equals(prefs.getString("hostImgKey", null))));
        assertEquals("http://video.test/", prefs.getString("hostVideoKey", null));
        assertEquals(MainFragmentActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void forcedUpdateHoldsTheSplash() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 10;
        server.serve("ad/androidVersion", "{\"errCode\":0,\"versionCode\":11,\"version\":\"2.0\",\"enforcement\":1}");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertNull(next(splash));
    }

    /** The next screen the splash starts, letting its timers run (about 6 s), or null. */
    private static Intent next(Activity splash) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}
