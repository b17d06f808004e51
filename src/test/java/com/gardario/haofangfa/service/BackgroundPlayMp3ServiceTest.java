/*
 * Drives BackgroundPlayMp3Service under Robolectric through broadcasts, then checks the requests
 * it sends to the stubbed server and the screens it starts. The first test shortens the player to
 * 2000 ms and marks the player screen as closed. It then sends the chapter list and a start URL,
 * and reads the study-time report for chapter 11 and the play and log requests for chapter 12. The
 * second test starts playback and sends a screen-off broadcast. It opens the LockActivity that
 * results and swipes it closed. The @After method restores the static duration and closed flag
 * that the first test changes.
 */
package com.gardario.haofangfa.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.view.activity.BackgroundPlayMP3Activity;
import com.gardario.haofangfa.view.activity.LockActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

/** Background audio with the player screen closed: a finished chapter reports its study time and the next one plays;
 *  turning the screen off while it plays opens the lock-screen player. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPlayMp3ServiceTest {

    /**
     * serve registers a response body per path, and last returns the latest request sent to a path
     * together with its form fields.
     */
    @Rule public TestBackend server = new TestBackend();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Both values are static, so without this reset the 2000 ms duration and the closed-screen
     * flag would carry into later tests in the same run.
     */
    @After
    public void reset() {
        AliPlayer.duration = 60000;
        BackgroundPlayMP3Activity.activityDestroyed = false;
    }

    @Test
    public void finishedChapterReportsTimeAndPlaysNextInOrder() throws Exception {
        server.serve("course/chapterPlay", "{\"errCode\":0,\"courseChapterPlay\":{\"androidPlayType\":1,\"videopath\":\"b.mp3\"}}")
                .serve("course/savePlayLog", "{\"errCode\":0}")
                .serve("course/saveStudyTime20", "{\"errCode\":0}");
        // This 2000 ms length goes with the videoTime of "2" asserted below: the whole chapter,
        // counted in seconds.
        AliPlayer.duration = 2000;
        BackgroundPlayMP3Activity.activityDestroyed = true;   // what the player screen sets when it closes
        // The background chapter starts at 11, so 11 is the chapter that finishes and 12, next in
        // the list, is the one that should follow.
        ECApplication.getInstance().setBackgroundChapterId(11);
        // The service is created and started before any broadcast, because only receivers that
        // already exist hear a broadcast.
        Robolectric.buildService(BackgroundPlayMp3Service.class, new Intent()).create().startCommand(0, 1);
        // The list is ordered 11 then 12 and is parsed into the bean type that the service reads
        // from the "playListData" extra.
        PlayChapterPageListBean.DataBean[] chapters = new Gson().fromJson(
                "[{\"id\":11,\"chapterName\":\"一\"},{\"id\":12,\"chapterName\":\"二\"}]", PlayChapterPageListBean.DataBean[].class);
        // The list goes in an ArrayList because putExtra takes it as a Serializable.
        app.sendBroadcast(new Intent("background_play_list").putExtra("playListData", new ArrayList<>(Arrays.asList(chapters))));
        // Playing chapter 11 with the 2000 ms duration reaches its end, which should set off the
        // report and the next chapter.
        app.sendBroadcast(new Intent("to_service_play_operate_start_url").putExtra("url", "a.mp3"));

        // The time report names the finished chapter, 11, and not the one that follows.
        Backend.Request time = server.last("course/saveStudyTime20");
        assertEquals("11", time.fields.get("chapterId"));
        assertEquals("2", time.fields.get("videoTime"));
        // Both the play lookup and the play log name 12, the chapter after 11 in the sent list.
        assertEquals("12", server.last("course/chapterPlay").fields.get("chapterId"));
        assertEquals("12", server.last("course/savePlayLog").fields.get("chapterId"));
        // The stored chapter id changes asynchronously, so the test waits for it before the plain
        // assertion.
        TestBackend.await(() -> ECApplication.getInstance().getBackgroundChapterId() == 12);
        assertEquals(12, ECApplication.getInstance().getBackgroundChapterId());
    }

    @Test
    public void screenOffWhilePlayingOpensLockScreen() throws Exception {
        // The controller is kept so the service can be destroyed at the end.
        ServiceController<BackgroundPlayMp3Service> service = Robolectric.buildService(BackgroundPlayMp3Service.class, new Intent()).create().startCommand(0, 1);
        app.sendBroadcast(new Intent("to_service_play_operate_start_url").putExtra("url", "a.mp3"));
        // The lock screen is expected only while the player reports started, so this waits for
        // that state before the screen goes off.
        assertTrue(TestBackend.await(() -> ECApplication.getInstance().getAliPlayer().getPlayerStatus() == IPlayer.started));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // This gives the screen-off receiver time to run before the started activity is read.
        TestBackend.settle(100);
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        LockActivity screen = server.open(LockActivity.class, lock);   // slid right across the middle of the screen, it closes
        View window = screen.getWindow().getDecorView();
        // The touches go down at x 20, then move and lift at x 200, all at half the window's
        // height: a 180-pixel slide to the right.
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], window.getHeight() / 2f, 0));
        }
        assertTrue(TestBackend.await(screen::isFinishing));
        // Destroying the service stops it from outliving this test.
        service.destroy();
    }
}
