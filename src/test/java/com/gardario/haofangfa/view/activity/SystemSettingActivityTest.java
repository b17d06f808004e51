/*
 * Robolectric tests for three settings screens, each checked only through what the screen hands to
 * Android: the intent it starts, the text shown after a resume, or the clipboard's content. Each
 * test builds its own activity and serves no backend replies.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.constant.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The settings' system pages: permissions open the app's system settings; playback kept alive by the battery exemption; the PC-version link is copied. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {

    @Test
    public void permissionRowOpensAppSettings() {
        // setupActivity runs the page up to its resumed state, so its views exist and can be
        // clicked.
        SystemSettingActivity page = Robolectric.setupActivity(SystemSettingActivity.class);
        page.findViewById(R.id.ll_system_camera).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so it is read once and
        // only after the click.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + page.getPackageName(), next.getDataString());
    }

    @Test
    public void asksForBatteryExemptionUntilGranted() {
        // The exemption request is expected from setup alone, with no tap; the controller is kept
        // to drive the later lifecycle steps.
        ActivityController<LimitSettingActivity> screen = Robolectric.buildActivity(LimitSettingActivity.class).setup();
        LimitSettingActivity page = screen.get();
        Intent ask = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        assertEquals("package:" + page.getPackageName(), ask.getDataString());

        // The shadow PowerManager now reports this package as exempt, as if the user had granted
        // the request.
        shadowOf(page.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(page.getPackageName(), true);
        // Pause then resume lets the page read the power state again; the label is asserted only
        // after that round trip.
        screen.pause().resume();
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "已开启"));
    }

    @Test
    public void copiesPcDownloadLink() {
        ComputerDownActivity page = Robolectric.setupActivity(ComputerDownActivity.class);
        page.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = page.getSystemService(ClipboardManager.class);
        // The first item of the primary clip must be the web host with "/download" appended.
        assertEquals(ApiConfig.webHost + "/download", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
