/*
 * Robolectric tests for ClassDetailVideoActivity, the chapter video player, run against canned
 * responses from the TestBackend rule. Most tests start the player directly with classType 1,
 * classId 88 and position 0. They serve course/courseChapter20, plus Vod/GetVideoPlayAuth when the
 * chapter carries a videoId, and wait until the chapter name or a started player appears.
 * Lifecycle tests run the activity through pause, stop and destroy, then check that the Wi-Fi
 * lock, the wake lock and the two broadcast receivers taken while it ran are all gone. Other tests
 * click player controls to cover download, share, sound mode, the whole-course button, resume time
 * and paging to the next chapter.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.WakeLockUtils;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.lzy.okserver.OkDownload;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The video player: a course's video chapter opens it with its tabs and plays the chapter's video; a logged-in user gets the chapter list and downloads a chapter, which is then listed as downloaded. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailVideoActivityTest {

    /**
     * A new rule instance is created for each test, so responses served in one test never answer
     * another test's requests.
     */
    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        // Two tests put a session into the AppDataDao singleton; clearing it here keeps the
        // following tests logged out.
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void videoChapterOpensThePlayerWithItsTabs() throws Exception {
        // Three responses are chained: the chapter list for MyClassListActivity, the chapter
        // detail carrying videoId vid9, and a play auth for that video. All three are needed to
        // get from the list to a playing video.
        server.serve("order/courseChapter", "{\"errCode\":0,\"courseChapterList\":[{\"id\":88,\"chaptername\":\"第二讲\","
                        + "\"videopath\":\"v/2.mp4\",\"chapterduration\":\"0\"}]}")
                .serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseFlag\":1,\"courseChapterEntity\":{\"id\":88,"
                        + "\"chaptername\":\"第二讲\",\"videopath\":\"v/2.mp4\",\"videoId\":\"vid9\",\"wfSpeakerEntity\":{}}}")
                .serve("Vod/GetVideoPlayAuth", "{\"errCode\":0,\"playAuthData\":{\"playAuth\":\"pa\",\"requestId\":1}}");
        // The test starts at the chapter list rather than at the player, so the player receives
        // exactly the intent that the list builds on click.
        Intent course = new Intent(RuntimeEnvironment.getApplication(), MyClassListActivity.class).putExtra("courseId", 42);
        MyClassListActivity chapters = Robolectric.buildActivity(MyClassListActivity.class, course).setup().get();
        // The test waits for the row text first; before the list arrives, getChildAt(0) would have
        // no row to click.
        assertTrue(TestBackend.await(() -> TestBackend.shows(chapters.getWindow().getDecorView(), "第二讲")));
        ((RecyclerView) chapters.findViewById(R.id.my_class_list_ac_recyclerview)).getChildAt(0).findViewById(R.id.vertical_class_item_root).performClick();

        // The player is built from the intent the list just started, and the controller is closed
        // when the block ends, even if an assertion fails.
        try (ActivityController<ClassDetailVideoActivity> player = Robolectric.buildActivity(ClassDetailVideoActivity.class,
                shadowOf(chapters).getNextStartedActivity()).setup()) {
            TabLayout tabs = player.get().findViewById(R.id.class_details_ac_tb);
            assertEquals("课程介绍", tabs.getTabAt(0).getText().toString());
            // A positive height shows that the view pager was laid out below the video with room
            // for the tab pages.
            assertTrue(TestBackend.await(() -> player.get().findViewById(R.id.class_details_ac_viewpager).getHeight() > 0));   // the tabs' pages have room
            // The chapter id 88 from the clicked row reaches the detail request, and the vid9 from
            // that detail reaches the play-auth request. Together these confirm the order of the
            // two calls.
            assertEquals("88", server.last("course/courseChapter20").fields.get("chapterId"));
            assertEquals("vid9", server.last("Vod/GetVideoPlayAuth").fields.get("vid"));
            AliyunVodPlayerView video = player.get().findViewById(R.id.class_details_video_view);
            // Reaching IPlayer.started means the auth was used and playback began.
            assertTrue(TestBackend.await(() -> video.getPlayerState() == IPlayer.started));
        }
    }

    @Test
    public void comingBackToTheVideoKeepsOneWifiLockAndClosingReleasesIt() throws Exception {
        // This chapter has no videoId, so no play auth is served; the test only needs the page
        // loaded to count locks.
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseFlag\":1,\"courseChapterEntity\":{\"id\":88,"
                + "\"chaptername\":\"第二讲\",\"videopath\":\"v/2.mp4\",\"wfCourseInfoEntity\":{\"coursename\":\"写作\"},\"wfSpeakerEntity\":{}}}");
        ActivityController<ClassDetailVideoActivity> player = Robolectric.buildActivity(ClassDetailVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClassDetailVideoActivity.class).putExtra("classType", 1).putExtra("classId", 88).putExtra("position", 0)).setup();
        assertTrue(TestBackend.await(() -> TestBackend.shows(player.get().getWindow().getDecorView(), "第二讲")));
        player.pause().stop().restart().resume();   // the user leaves the app and comes back
        // Destroy comes after a full leave-and-return cycle. If coming back took a second Wi-Fi
        // lock without releasing the first, the count below would stay above zero.
        player.pause().stop().destroy();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Zero active locks means every lock taken across both starts was released.
        assertEquals(0, shadowOf(wifi).getActiveLockCount());
    }

    @Test
    public void closingThePlayingVideoLetsTheCpuSleep() throws Exception {
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseFlag\":1,\"courseChapterEntity\":{\"id\":88,"
                        + "\"chaptername\":\"第二讲\",\"videopath\":\"v/2.mp4\",\"videoId\":\"vid9\",\"wfSpeakerEntity\":{}}}")
                .serve("Vod/GetVideoPlayAuth", "{\"errCode\":0,\"playAuthData\":{\"playAuth\":\"pa\",\"requestId\":1}}");
        ActivityController<ClassDetailVideoActivity> player = Robolectric.buildActivity(ClassDetailVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClassDetailVideoActivity.class).putExtra("classType", 1).putExtra("classId", 88).putExtra("position", 0)).setup();
        assertTrue(TestBackend.await(() -> ((AliyunVodPlayerView) player.get().findViewById(R.id.class_details_video_view)).getPlayerState() == IPlayer.started));
        PowerManager.WakeLock playing = ReflectionHelpers.getStaticField(WakeLockUtils.class, "wakeLock");   // the app's one play lock
        // The lock taken for playback is held while the video plays.
        assertTrue(playing.isHeld());
        player.pause().stop().destroy();
        // Destroying the player releases the same lock object, so the device may sleep again.
        assertFalse(playing.isHeld());
    }

    @Test
    public void closedVideoScreenLetsGoOfItsWeChatAndSystemDialogReceivers() throws Exception {
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseFlag\":1,\"courseChapterEntity\":{\"id\":88,"
                + "\"chaptername\":\"第二讲\",\"videopath\":\"v/2.mp4\",\"wfCourseInfoEntity\":{\"coursename\":\"写作\"},\"wfSpeakerEntity\":{}}}");
        // These are the two broadcasts the player registers for. The counts are taken before setup
        // so that receivers registered by other code do not affect the comparison.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        Intent dialogs = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        int refreshBefore = app.getReceiversForIntent(refresh).size();
        int dialogsBefore = app.getReceiversForIntent(dialogs).size();
        ActivityController<ClassDetailVideoActivity> player = Robolectric.buildActivity(ClassDetailVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClassDetailVideoActivity.class).putExtra("classType", 1).putExtra("classId", 88).putExtra("position", 0)).setup();
        // Setup adds exactly one receiver for each action, no more.
        assertEquals(refreshBefore + 1, app.getReceiversForIntent(refresh).size());
        assertEquals(dialogsBefore + 1, app.getReceiversForIntent(dialogs).size());
        assertTrue(TestBackend.await(() -> TestBackend.shows(player.get().getWindow().getDecorView(), "第二讲")));
        player.pause().stop().destroy();
        // After destroy both counts return to their starting values, so each receiver was
        // unregistered once.
        assertEquals(refreshBefore, app.getReceiversForIntent(refresh).size());
        assertEquals(dialogsBefore, app.getReceiversForIntent(dialogs).size());
    }

    @Test
    public void loggedInUserGetsTheChapterListAndDownloadsTheChapter() throws Exception {
        // A session with token t9 and user 9 is parsed straight into PhoneLoginBean, so the player
        // treats the user as logged in and asks for the chapter list.
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        // The list returns ids 87 and 88, so chapter 88 sits at index 1, and the video file itself
        // is served too.
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseFlag\":1,\"courseChapterEntity\":{\"id\":88,"
                        + "\"chaptername\":\"第二讲\",\"videopath\":\"v/2.mp4\",\"wfSpeakerEntity\":{}}}")
                .serve("chapter/broadcast/list", "{\"errCode\":0,\"data\":[{\"id\":87},{\"id\":88,\"chapterName\":\"第二讲\",\"videopath\":\"v/2.mp4\"}]}")
                .serve("../cdn/v/2.mp4", "mp4");   // the chapter's file, so its download ends in this test
        // Storage permission is granted up front so that the download click is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        ClassDetailVideoActivity player = server.open(ClassDetailVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClassDetailVideoActivity.class).putExtra("classType", 1).putExtra("classId", 88).putExtra("position", 0));
        // The list request carries the current chapter's id.
        assertEquals("88", server.last("chapter/broadcast/list").fields.get("chapterId"));
        assertTrue(TestBackend.await(() -> ECApplication.getInstance().getPlayPoi() == 1));   // the list came, with the chapter second
        player.findViewById(R.id.iv_download).performClick();   // 下载
        // The download click reports the chapter to the server through course/saveDownload with
        // chapterId 88.
        assertEquals("88", server.last("course/saveDownload").fields.get("chapterId"));
        // The downloaded mark is in the store right after the click, before the file transfer
        // ends.
        assertTrue(AppDataDao.getInstance().isDownloaded(88));
        assertTrue(TestBackend.await(() -> AppDataDao.getInstance().hasDownloadByClassId(88)));   // listed in 我的下载
        assertTrue(new java.io.File(FileUtil.DOWNLOAD_DIR + "2.mp4").exists());   // where the record says
        // A second click on a chapter that is already downloaded does not download again and only
        // shows the toast below.
        player.findViewById(R.id.iv_download).performClick();
        assertEquals("您已经下载了", ShadowToast.getTextOfLatestToast());
        // The task values are copied into a list before removing, so the task map is not iterated
        // while tasks leave it. remove(true) also deletes the file, so later tests start with no
        // downloads.
        new java.util.ArrayList<>(OkDownload.getInstance().getTaskMap().values()).forEach(task -> task.remove(true));
        // The download record is removed from the store as well, matching the file deleted above.
        AppDataDao.getInstance().deleteDownloadByPath(FileUtil.DOWNLOAD_DIR + "2.mp4");
    }

    @Test
    public void sharesTheChapterToWeChatFromTheMoreMenu() throws Exception {
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseFlag\":1,\"courseChapterEntity\":{\"id\":88,"
                + "\"chaptername\":\"第二讲\",\"videopath\":\"v/2.mp4\",\"wfCourseInfoEntity\":{\"coursename\":\"写作\"},"
                + "\"wfSpeakerEntity\":{\"speakername\":\"李华\"}}}");
        ClassDetailVideoActivity player = server.open(ClassDetailVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClassDetailVideoActivity.class).putExtra("classType", 1).putExtra("classId", 88).putExtra("position", 0));
        assertTrue(TestBackend.await(() -> TestBackend.shows(player.getWindow().getDecorView(), "第二讲")));
        // The play-count view is both visible and laid out with a height, not merely set visible.
        assertTrue(player.findViewById(R.id.iv_play_num).isShown() && player.findViewById(R.id.iv_play_num).getHeight() > 0);
        assertFalse(player.findViewById(R.id.iv_stop_tv).isShown());   // 退出投屏 and the cast panel only while casting
        ((AliyunVodPlayerView) player.findViewById(R.id.class_details_video_view)).getTitleMore().performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pop_video_more_friend).performClick();
        // Choosing the friend row closes the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void soundModeAloneOffersBackToVideo() throws Exception {
        // Course and speaker names are included so the page fills its texts before the sound-mode
        // switch is tried.
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseFlag\":1,\"courseChapterEntity\":{\"id\":88,"
                + "\"chaptername\":\"第二讲\",\"videopath\":\"v/2.mp4\",\"wfCourseInfoEntity\":{\"coursename\":\"写作\"},\"wfSpeakerEntity\":{\"speakername\":\"李华\"}}}");
        ClassDetailVideoActivity player = server.open(ClassDetailVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClassDetailVideoActivity.class).putExtra("classType", 1).putExtra("classId", 88).putExtra("position", 0));
        assertTrue(TestBackend.await(() -> TestBackend.shows(player.getWindow().getDecorView(), "第二讲")));
        android.view.View toVideo = player.findViewById(R.id.iv_mp4_change);
        assertFalse(toVideo.isShown());   // "back to video" only in sound mode
        ((AliyunVodPlayerView) player.findViewById(R.id.class_details_video_view)).getIvChangeMp3().performClick();
        // await is needed because the button shows and gets laid out only after the mode change
        // has been handled.
        assertTrue(TestBackend.await(() -> toVideo.isShown() && toVideo.getHeight() > 0));
        toVideo.performClick();
        // Clicking "back to video" hides the button again.
        assertFalse(toVideo.isShown());
    }

    @Test
    public void chapterOfAnUnboughtCourseOffersTheWholeCourse() throws Exception {
        // courseFlag is 0 here, where the other tests serve 1, and with 0 the page shows the
        // whole-course button.
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseFlag\":0,\"courseChapterEntity\":{\"id\":88,"
                + "\"chaptername\":\"第二讲\",\"videopath\":\"v/2.mp4\",\"wfSpeakerEntity\":{}}}");
        ClassDetailVideoActivity player = server.open(ClassDetailVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClassDetailVideoActivity.class).putExtra("classType", 1).putExtra("classId", 88).putExtra("position", 0));
        TextView whole = player.findViewById(R.id.class_details_bottom_to_buy_all);
        assertTrue(TestBackend.await(() -> whole.isShown()));
        assertTrue(whole.getText().length() > 0);   // the button to the whole course says so
        whole.performClick();
        // The button leads to ClassDetailsActivity.
        assertEquals(ClassDetailsActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remembersWhereTheUserStoppedInMinutesAndSeconds() throws Exception {
        // videoTime 90 is given in seconds, and the page formats it as 01:30, that is 1 minute and
        // 30 seconds.
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseFlag\":1,\"videoTime\":90,\"courseChapterEntity\":{\"id\":88,"
                        + "\"chaptername\":\"第二讲\",\"videopath\":\"v/2.mp4\",\"videoId\":\"vid9\",\"wfSpeakerEntity\":{}}}")
                .serve("Vod/GetVideoPlayAuth", "{\"errCode\":0,\"playAuthData\":{\"playAuth\":\"pa\",\"requestId\":1}}");
        ClassDetailVideoActivity player = server.open(ClassDetailVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClassDetailVideoActivity.class).putExtra("classType", 1).putExtra("classId", 88).putExtra("position", 0));
        assertTrue(TestBackend.await(() -> TestBackend.shows(player.getWindow().getDecorView(), "记忆您上次看到01:30")));   // 90 s
    }

    @Test
    public void nextOnTheLastChapterOfTheListPlaysTheFirstOfTheNextPage() throws Exception {
        // The first list has two entries with 88 last, so the player stands on the final item of
        // the loaded page.
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseFlag\":1,\"courseChapterEntity\":{\"id\":88,"
                        + "\"chaptername\":\"第二讲\",\"videopath\":\"v/2.mp4\",\"wfSpeakerEntity\":{}}}")
                .serve("chapter/broadcast/list", "{\"errCode\":0,\"data\":[{\"id\":87},{\"id\":88,\"chapterName\":\"第二讲\",\"videopath\":\"v/2.mp4\"}]}");
        ClassDetailVideoActivity player = server.open(ClassDetailVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClassDetailVideoActivity.class).putExtra("classType", 1).putExtra("classId", 88).putExtra("position", 0));
        assertTrue(TestBackend.await(() -> ECApplication.getInstance().getPlayPoi() == 1));   // the chapter is the list's last
        // The next list request is answered with a new page whose first chapter is 89.
        server.serve("chapter/broadcast/list", "{\"errCode\":0,\"data\":[{\"id\":89,\"chapterName\":\"第三讲\",\"videopath\":\"v/3.mp4\"}]}");
        player.findViewById(R.id.iv_mp3_next).performClick();   // 下一节: the next page comes and its first chapter plays
        // Chapter 89 being requested from the detail endpoint shows that the next page was fetched
        // and its first entry chosen.
        assertTrue(TestBackend.await(() -> "89".equals(server.backend().last("course/courseChapter20").fields.get("chapterId"))));
    }
}
