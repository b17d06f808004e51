/*
 * Stores a boost of 50 before opening the volume screen. It then checks that the label and the bar
 * reflect it, and that moving the bar writes the new level back to the same preference.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.gardario.haofangfa.TestBackend;

/** Playback volume: the stored boost is shown as a factor; moving the bar stores the new level, 0 reads "标准". */
@RunWith(RobolectricTestRunner.class)
public class VolSettingActivityTest {

    @Test
    public void showsAndStoresVolume() {
        AppPreferences.setPlayVlo(RuntimeEnvironment.getApplication(), 50f);
        VolSettingActivity page = Robolectric.buildActivity(VolSettingActivity.class).setup().get();
        // The stored 50 reads as 1.50倍 and puts the bar at 50.
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "1.50倍"));
        SeekBar bar = page.findViewById(R.id.seek);
        assertEquals(50, bar.getProgress());

        bar.setProgress(0);
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "标准"));
        // setProgress runs the bar's change listener right away, so the 标准 label and the stored 0
        // are checked without waiting.
        assertEquals(0f, AppPreferences.getPlayVlo(page), 0f);
    }
}
