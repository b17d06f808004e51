/*
 * Fakes an Android 12L device by rewriting Build.VERSION.SDK_INT, creates the listening service,
 * and checks how it registers its control receiver. It then checks that a broadcast from the app
 * reaches that receiver. The real SDK value is saved when the test object is built and written
 * back after each test, because the static field would otherwise stay changed.
 */
package com.gardario.haofangfa.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.aliyun.player.IPlayer;
import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.TestBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/** The listening service's controls: below Android 13 they take the app's own broadcasts and no other app's. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPlayMp3ListenServiceTest {

    @Rule public TestBackend server = new TestBackend();
    private final Application app = RuntimeEnvironment.getApplication();
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void reset() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void controlsBelowAndroid13AreNotExported() throws Exception {
        // S_V2 is API 32, the last level before the RECEIVER_NOT_EXPORTED flag, so the receiver
        // has to be guarded another way.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        ServiceController<BackgroundPlayMp3ListenService> service = Robolectric.buildService(BackgroundPlayMp3ListenService.class, new Intent()).create();
        // Every registered ServiceBroadcastReceiver is counted; exactly one must exist, and each
        // must require the package's not-exported permission.
        int controls = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof BackgroundPlayMp3ListenService.ServiceBroadcastReceiver) {
                assertEquals(app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", wrapper.broadcastPermission);
                controls++;
            }
        }
        assertEquals(1, controls);
        // Sent from the app's own context, so the permission check passes and the start-url
        // control should start the shared player with a.mp3.
        app.sendBroadcast(new Intent("to_service_play_operate_start_url_listen").putExtra("url", "a.mp3"));   // the player screen's own
        // The player lives on ECApplication, so the test waits on its status, idling the main
        // looper for up to ten seconds.
        assertTrue(TestBackend.await(() -> ECApplication.getInstance().getAliListenPlayer().getPlayerStatus() == IPlayer.started));
        // The service was built here rather than through the rule, so it is destroyed by hand.
        service.destroy();
    }
}
