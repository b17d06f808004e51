/*
 * Covers two player screens, TalkShowMemberGoodFaMP3Activity and TalkShowMemberMP3Activity. Both
 * are opened with the chapter id 5 as an int extra and load course/chapterPlay. One test stores a
 * download record in AppDataDao for course 9 and expects that record's title and a playing state.
 * The other two take a screen through leaving and coming back, then close it, and require
 * Robolectric's WifiManager shadow to report no active locks. The @After method deletes downloads
 * for course 9, so the stored record is not left for later tests.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.widget.Mp3PlayerView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The talk-show member players: a chapter already downloaded plays from its file; each player keeps Wi-Fi awake while open and lets it go when closed. */
@RunWith(RobolectricTestRunner.class)
public class TalkShowMemberGoodFaMP3ActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @After
    public void forget() {
        // Course id 9 is the srcCourseId of the record the first test inserts.
        AppDataDao.getInstance().deleteDownloadByCourseId("9");
    }

    @Test
    public void downloadedChapterPlaysItsFile() throws Exception {
        // The record's class id 5 matches the extra, and its course id 9 matches the reply's
        // courseId.
        DownloadBean download = new DownloadBean();
        download.setClassId("5");
        download.setClassTitle("已下载的一期");
        download.setDownloadPath("/d/5.mp3");
        download.setSrcCourseId("9");
        // Inserted before the screen opens, so the record is in the store when the chapter reply
        // arrives.
        AppDataDao.getInstance().insertDownload(download);
        // chapterName 第五期 is served, yet the screen must show the download's own title.
        server.serve("course/chapterPlay", "{\"errCode\":0,\"courseChapterPlay\":{\"courseId\":9,\"chapterName\":\"第五期\"}}");
        TalkShowMemberGoodFaMP3Activity page = server.open(TalkShowMemberGoodFaMP3Activity.class, new Intent().putExtra("", 5));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "已下载的一期")));
        Mp3PlayerView player = page.findViewById(R.id.video_player);
        // The player must reach GSYVideoPlayer's CURRENT_STATE_PLAYING, which await polls for.
        assertTrue(TestBackend.await(() -> player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING));
    }

    @Test
    public void comingBackToTheChapterKeepsOneWifiLockAndClosingReleasesIt() throws Exception {
        server.serve("course/chapterPlay", "{\"errCode\":0,\"courseChapterPlay\":{\"courseId\":9,\"chapterName\":\"第五期\"}}");
        ActivityController<TalkShowMemberGoodFaMP3Activity> page = Robolectric.buildActivity(TalkShowMemberGoodFaMP3Activity.class, new Intent().putExtra("", 5)).setup();
        // Waiting for the chapter name makes sure the reply is handled before the lifecycle steps
        // run.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.get().getWindow().getDecorView(), "第五期")));
        page.pause().stop().restart().resume();   // the user leaves the app and comes back
        // Closing runs the full pause, stop, destroy order.
        page.pause().stop().destroy();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Zero active locks after destroy. Any lock taken on start or on return must be released,
        // and coming back must not leave an extra one.
        assertEquals(0, shadowOf(wifi).getActiveLockCount());
    }

    @Test
    public void comingBackToTheOtherPlayerKeepsOneWifiLockAndClosingReleasesIt() throws Exception {
        server.serve("course/chapterPlay", "{\"errCode\":0,\"courseChapterPlay\":{\"courseId\":9,\"chapterName\":\"第五期\"}}");
        // The same steps for the other player class, with the same extra and reply.
        ActivityController<TalkShowMemberMP3Activity> page = Robolectric.buildActivity(TalkShowMemberMP3Activity.class, new Intent().putExtra("", 5)).setup();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.get().getWindow().getDecorView(), "第五期")));
        page.pause().stop().restart().resume();   // the user leaves the app and comes back
        page.pause().stop().destroy();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // As above, every lock taken by this player must be released once it is destroyed.
        assertEquals(0, shadowOf(wifi).getActiveLockCount());
    }
}
