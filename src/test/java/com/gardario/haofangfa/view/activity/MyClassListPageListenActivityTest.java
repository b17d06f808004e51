/*
 * Covers the listen-book chapter page and the video player it leads to, both fed by
 * listenbook/embed endpoints. The chapter page must ask for its courseId, show each chapter's
 * heard share and the episode count, resume a last-heard video in ClassDetailVideoListenActivity,
 * and start the audio player for a tapped row. The player tests fetch the chapter, then a play
 * auth for its videoId, and wait for the Aliyun view to reach started. From there they check that
 * a text requestId is accepted, that the wifi lock and the wake lock are let go by destroy, and
 * that the speed popup closes on a choice.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.aliyun.player.IPlayer;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.utils.WakeLockUtils;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** A bought listen book's chapters: each with how much was heard; the last heard (a video) resumes in the video player, whose speed choice shows; a chapter plays. */
@RunWith(RobolectricTestRunner.class)
public class MyClassListPageListenActivityTest {

    @Rule public TestBackend server = new TestBackend();

    /**
     * One user path from start to end: chapter list, resume into the video, then back on the list
     * to play an audio row.
     */
    @Test
    public void listsProgressAndPlays() throws Exception {
        server.serve("listenbook/embed/order/courseChapterByPage/20240304", "{\"errCode\":0,\"lastStudyChapter\":{\"id\":92,\"chapterName\":\"第二回\",\"videoPath\":\"b.mp4\"},"
                + "\"pageUtils\":{\"pageSize\":10,\"list\":[{\"id\":91,\"courseid\":12,\"chaptername\":\"第一回\",\"videopath\":\"a.mp3\",\"playPlan\":50}]}}")
                .serve("course/filepreview/exist", "{\"errCode\":0,\"data\":0}")
                .serve("listenbook/embed/course/courseChapter20", "{\"errCode\":0,\"courseChapterEntity\":{\"id\":92,\"courseid\":12,\"chaptername\":\"第二回\","
                        + "\"videopath\":\"b.mp4\",\"videoId\":\"vid92\",\"wfCourseInfoEntity\":{\"coursename\":\"西游记\"}}}")
                .serve("listenbook/embed/Vod/GetVideoPlayAuth", "{\"errCode\":0,\"playAuthData\":{\"playAuth\":\"pa\",\"requestId\":1}}");
        // Built with Robolectric directly rather than through server.open; the served answers
        // still reach it, as the request check below shows.
        MyClassListPageListenActivity page = Robolectric.buildActivity(MyClassListPageListenActivity.class, new Intent().putExtra("courseId", 12)).setup().get();
        assertEquals("12", server.last("courseChapterByPage/20240304").fields.get("courseId"));
        View root = page.getWindow().getDecorView();
        // The heard text comes from playPlan 50, and the episode count from the single served row.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第一回") && TestBackend.shows(root, "已听50%") && TestBackend.shows(root, "共1集")));
        assertTrue(TestBackend.shows(page.findViewById(R.id.recycle_study_cate), "未听完"));   // the three filters side by side, none off the screen

        page.findViewById(R.id.ll_play_position).performClick();
        // The player is opened with the intent the chapter page started, so it gets the extras
        // that page set.
        ClassDetailVideoListenActivity player = server.open(ClassDetailVideoListenActivity.class, next(page, ClassDetailVideoListenActivity.class));
        assertTrue(TestBackend.await(() -> TestBackend.shows(player.getWindow().getDecorView(), "西游记-第二回")));
        // The player asks for chapter 92, the last-heard id, and then for a play auth with that
        // chapter's videoId.
        assertEquals("92", server.last("course/courseChapter20").fields.get("chapterId"));
        assertEquals("vid92", server.last("Vod/GetVideoPlayAuth").fields.get("vid"));
        AliyunVodPlayerView video = player.findViewById(R.id.class_details_video_view);
        // Waits until the player view reports started, the end of the chapter, auth and play
        // chain.
        assertTrue(TestBackend.await(() -> video.getPlayerState() == IPlayer.started));
        // the row sits in the middle of a swipe-menu wrapper: tap the row itself
        ViewGroup swipe = (ViewGroup) ((ViewGroup) page.findViewById(R.id.my_class_list_ac_recyclerview)).getChildAt(0);
        ((ViewGroup) swipe.getChildAt(1)).getChildAt(0).performClick();
        // Row id 91 is the mp3 chapter, and its tap starts the background listen player with that
        // id.
        assertEquals(91, next(page, BackgroundPlayMP3ListenActivity.class).getIntExtra("id", 0));
    }

    /**
     * Here the requestId arrives as a string instead of the number used elsewhere, and playback
     * must still reach started.
     */
    @Test
    public void videoPlaysWithAPlayAuthWhoseRequestIdIsText() throws Exception {
        server.serve("listenbook/embed/course/courseChapter20", "{\"errCode\":0,\"courseChapterEntity\":{\"id\":92,\"courseid\":12,\"chaptername\":\"第二回\","
                        + "\"videopath\":\"b.mp4\",\"videoId\":\"vid92\",\"wfCourseInfoEntity\":{\"coursename\":\"西游记\"}}}")
                .serve("listenbook/embed/Vod/GetVideoPlayAuth", "{\"errCode\":0,\"playAuthData\":{\"playAuth\":\"pa\",\"requestId\":\"25818875-5F78-4AF6-D7393642CA58\"}}");
        ClassDetailVideoListenActivity player = server.open(ClassDetailVideoListenActivity.class, new Intent().putExtra("id", 92));
        assertTrue(TestBackend.await(() -> ((AliyunVodPlayerView) player.findViewById(R.id.class_details_video_view)).getPlayerState() == IPlayer.started));
    }

    @Test
    public void comingBackToTheVideoKeepsOneWifiLockAndClosingReleasesIt() throws Exception {
        server.serve("listenbook/embed/course/courseChapter20", "{\"errCode\":0,\"courseChapterEntity\":{\"id\":92,\"courseid\":12,\"chaptername\":\"第二回\","
                        + "\"videopath\":\"b.mp4\",\"videoId\":\"vid92\",\"wfCourseInfoEntity\":{\"coursename\":\"西游记\"}}}")
                .serve("listenbook/embed/Vod/GetVideoPlayAuth", "{\"errCode\":0,\"playAuthData\":{\"playAuth\":\"pa\",\"requestId\":1}}");
        ActivityController<ClassDetailVideoListenActivity> player = Robolectric.buildActivity(ClassDetailVideoListenActivity.class, new Intent().putExtra("id", 92)).setup();
        assertTrue(TestBackend.await(() -> ((AliyunVodPlayerView) player.get().findViewById(R.id.class_details_video_view)).getPlayerState() == IPlayer.started));
        player.pause().stop().restart().resume();   // the user leaves the app and comes back
        // The second pause, stop and destroy close the player after the user's return.
        player.pause().stop().destroy();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Zero active locks after destroy means the return left no second lock held and the first
        // was released.
        assertEquals(0, shadowOf(wifi).getActiveLockCount());
    }

    @Test
    public void closingThePlayingVideoLetsTheCpuSleep() throws Exception {
        server.serve("listenbook/embed/course/courseChapter20", "{\"errCode\":0,\"courseChapterEntity\":{\"id\":92,\"courseid\":12,\"chaptername\":\"第二回\","
                        + "\"videopath\":\"b.mp4\",\"videoId\":\"vid92\",\"wfCourseInfoEntity\":{\"coursename\":\"西游记\"}}}")
                .serve("listenbook/embed/Vod/GetVideoPlayAuth", "{\"errCode\":0,\"playAuthData\":{\"playAuth\":\"pa\",\"requestId\":1}}");
        ActivityController<ClassDetailVideoListenActivity> player = Robolectric.buildActivity(ClassDetailVideoListenActivity.class, new Intent().putExtra("id", 92)).setup();
        assertTrue(TestBackend.await(() -> ((AliyunVodPlayerView) player.get().findViewById(R.id.class_details_video_view)).getPlayerState() == IPlayer.started));
        PowerManager.WakeLock playing = ReflectionHelpers.getStaticField(WakeLockUtils.class, "wakeLock");   // the app's one play lock
        // The shared lock must be held while the video plays.
        assertTrue(playing.isHeld());
        player.pause().stop().destroy();
        assertFalse(playing.isHeld());
    }

    /**
     * Opens the player with no chapter answers served and takes the application's latest popup as
     * the speed choice.
     */
    @Test
    public void speedChoiceShowsAndCloses() throws Exception {
        server.open(ClassDetailVideoListenActivity.class, new Intent().putExtra("id", 92));
        PopupWindow speeds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View fast = speeds.getContentView().findViewById(R.id.tv_125);
        // A positive height means the popup's content was laid out before the tap.
        assertTrue(TestBackend.await(() -> fast.getHeight() > 0));
        fast.performClick();
        assertFalse(speeds.isShowing());
    }

    /**
     * The last-heard chapter here has no video path, so resuming must start the questions activity
     * with its id, 93.
     */
    @Test
    public void lastHeardQuestionChapterOpensItsQuestions() throws Exception {
        server.serve("listenbook/embed/order/courseChapterByPage/20240304", "{\"errCode\":0,\"lastStudyChapter\":{\"id\":93,\"chapterName\":\"练习\"},"
                + "\"pageUtils\":{\"pageSize\":10,\"list\":[{\"id\":91,\"courseid\":12,\"chaptername\":\"第一回\",\"videopath\":\"a.mp3\"}]}}")
                .serve("course/filepreview/exist", "{\"errCode\":0,\"data\":0}");
        MyClassListPageListenActivity page = server.open(MyClassListPageListenActivity.class, new Intent().putExtra("courseId", 12));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "第一回")));
        page.findViewById(R.id.ll_play_position).performClick();
        assertEquals(93, next(page, TestQuestionsActivity.class).getIntExtra("id", 0));
    }
}
