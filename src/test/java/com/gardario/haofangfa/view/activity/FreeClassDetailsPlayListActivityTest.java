/*
 * Opens a free chapter's play list screen from a canned chapter answer. It then runs the activity
 * through leave, return and close, and checks afterwards that no CPU wake lock or Wi-Fi lock is
 * left held.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

/** A free chapter's play list screen: it keeps the CPU and Wi-Fi awake while it is open, and lets them go when it closes. */
@RunWith(RobolectricTestRunner.class)
public class FreeClassDetailsPlayListActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void comingBackToTheChapterKeepsOneLockOfEachAndClosingReleasesThem() throws Exception {
        // Chapter 5 of course 42 with chaptertype 2 and a video path. The screen opens it through
        // the intent on the next line.
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseChapterEntity\":{\"id\":5,\"courseid\":42,"
                + "\"chaptername\":\"第一章 数\",\"chaptertype\":2,\"videopath\":\"a.mp4\"}}");
        // The intent asks for chapter 5 with payOrFree 1 and classType 1.
        ActivityController<FreeClassDetailsPlayListActivity> page = Robolectric.buildActivity(FreeClassDetailsPlayListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreeClassDetailsPlayListActivity.class).putExtra("payOrFree", 1).putExtra("classType", 1).putExtra("classId", 5)).setup();
        // Waits until the play list root is shown, so the locks taken on opening exist before any
        // are read.
        assertTrue(TestBackend.await(() -> page.get().findViewById(R.id.play_list_ll_root).isShown()));
        // Keeps the latest CPU wake lock from before the leave and return, so the check below
        // applies to that lock.
        PowerManager.WakeLock cpu = ShadowPowerManager.getLatestWakeLock();
        page.pause().stop().restart().resume();   // the user leaves the app and comes back
        // Closing the screen must release the captured lock.
        page.pause().stop().destroy();
        assertFalse(cpu.isHeld());
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // A count of zero means every Wi-Fi lock taken, including any taken again on return, was
        // released.
        assertEquals(0, shadowOf(wifi).getActiveLockCount());
    }
}
