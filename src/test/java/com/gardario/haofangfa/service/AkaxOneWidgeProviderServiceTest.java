/*
 * Drives AkaxOneWidgeProviderService directly with widget action intents and reads what it starts
 * from Robolectric's queue, two launches per tap: the chosen screen, then MainFragmentActivity
 * with a flag extra. The service keeps time between taps, so each test sleeps past a second before
 * its first tap. The second tap in the log test comes at once, to hit the repeat branch.
 */
package com.gardario.haofangfa.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.view.activity.BackgroundPlayMP3Activity;
import com.gardario.haofangfa.view.activity.LoginActivity;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Taps on the home-screen widgets arrive here: a play-log item opens its player; a second tap within a second asks to log in. */
@RunWith(RobolectricTestRunner.class)
public class AkaxOneWidgeProviderServiceTest {

    @Test
    public void logItemOpensItsPlayerAndFastRepeatAsksToLogIn() throws Exception {
        // The pos values are stored out of order; the LOG_2 tap is expected to open id 20, the
        // entry whose pos is 2.
        MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogListKey,
                "[{\"id\":40,\"pos\":4},{\"id\":10,\"pos\":1},{\"id\":20,\"pos\":2}]");
        Thread.sleep(1100);
        tap("HFF_APPWIDGE_LOG_2");   // the latest started screen comes first
        assertEquals(20, next(BackgroundPlayMP3Activity.class).getIntExtra("id", -1));
        // Flag 0 on the main screen goes with a normal open.
        assertEquals(0, next(MainFragmentActivity.class).getIntExtra("flag", -1));

        // Sent straight after the first tap, so it falls inside the one-second window; it opens
        // login and sets flag 1 on the main screen.
        tap("HFF_APPWIDGE_LOG_1");
        next(LoginActivity.class);
        assertEquals(1, next(MainFragmentActivity.class).getIntExtra("flag", -1));
    }

    @Test
    public void playPauseWithoutPlayerOpensTheApp() throws Exception {
        // No player has been started in this test, so play/pause falls back to opening the app.
        Thread.sleep(1100);
        tap("HFF_APPWIDGE_PLAY_OR_PAUSE");
        assertEquals(0, next(MainFragmentActivity.class).getIntExtra("flag", -1));
    }

    /**
     * Builds an explicit intent for the service and runs create and then startCommand
     * synchronously on the test thread.
     */
    private static void tap(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AkaxOneWidgeProviderService.class).setAction(action);
        Robolectric.buildService(AkaxOneWidgeProviderService.class, intent).create().startCommand(0, 1);
    }

    private static Intent next(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
