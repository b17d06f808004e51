/*
 * Drives the audiobook player against canned chapterPlay answers. One test serves an mp3 path and
 * checks the speed control and the chapter list popups. The other serves an mp4 path and checks
 * that the player hands off to the video screen. Each test registers its answer with the rule
 * before opening the activity, because the chapter request is checked right after opening.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The audiobook player: its speed button shows and opens the speed choices. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPlayMP3ListenActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void speedButtonOpensTheSpeedChoices() throws Exception {
        server.serve("listenbook/embed/course/chapterPlay", "{\"errCode\":0,\"courseChapterPlay\":{\"courseId\":6,\"videopath\":\"c/77.mp3\",\"chapterName\":\"第一讲\"}}");
        BackgroundPlayMP3ListenActivity player = server.open(BackgroundPlayMP3ListenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundPlayMP3ListenActivity.class).putExtra("id", 77));
        // The int extra 77 reaches the server as the string field chapterId.
        assertEquals("77", server.last("listenbook/embed/course/chapterPlay").fields.get("chapterId"));
        // A one-element array lets the await lambda keep the view it found for the click below,
        // since a lambda cannot assign a local variable.
        View[] speed = new View[1];
        assertTrue(TestBackend.await(() -> (speed[0] = player.findViewById(R.id.ll_mp3_speed)) != null && speed[0].isShown()));
        assertTrue(player.findViewById(R.id.tv_mp3_speed).getWidth() > 0);   // its word shows
        speed[0].performClick();
        // The speed choices appear in a popup window, not a dialog, so they are read through the
        // application shadow's latest popup.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        player.findViewById(R.id.ll_mp3_list).performClick();   // the chapter list's sort button shows its icon
        assertTrue(TestBackend.await(() -> {
            // After the list click, the latest popup is the chapter list rather than the speed
            // choices.
            View sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_play_order);
            return sort != null && sort.isShown() && sort.getHeight() > 0;
        }));
    }

    @Test
    public void videoChapterOpensTheVideoPlayerBeforeTheListLoads() throws Exception {
        server.serve("listenbook/embed/course/chapterPlay", "{\"errCode\":0,\"courseChapterPlay\":{\"courseId\":6,\"videopath\":\"c/78.mp4\",\"chapterName\":\"第二讲\"}}");
        BackgroundPlayMP3ListenActivity player = server.open(BackgroundPlayMP3ListenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundPlayMP3ListenActivity.class).putExtra("id", 78));
        Intent[] video = new Intent[1];
        // getNextStartedActivity gives null until something is started, hence the null guards. No
        // chapter list endpoint is served in this test.
        assertTrue(TestBackend.await(() -> (video[0] = shadowOf(player).getNextStartedActivity()) != null
                && video[0].getComponent() != null
                && video[0].getComponent().getClassName().equals(ClassDetailVideoListenActivity.class.getName())));
        // The chapter id is passed on unchanged as the int extra id.
        assertEquals(78, video[0].getIntExtra("id", 0));
    }
}
