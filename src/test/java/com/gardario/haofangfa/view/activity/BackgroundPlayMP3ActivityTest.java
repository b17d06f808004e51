/*
 * Tests the audio player screen, mostly for chapter 77, against served chapterPlay and chapter
 * broadcast list answers. Along with the screen it checks state shared across the process:
 * ECApplication's player, its play position and background chapter id, the started play service,
 * broadcasts and receivers, and okgo's download stores. Tests cover opening from the play log, the
 * sleep timer, releasing the WeChat receiver, sections shown only when present, moving to the next
 * chapter across pages or favourites, pictures, subtitles, the overview tab and the chapter list
 * popup. The download test removes every task and row it created so later tests start clean.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.service.BackgroundPlayMp3Service;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.view.fragment.DownloadingFragment;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** The audio player: a play-log item opens it, it shows the chapter and its play service plays it; the sleep timer counts down. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPlayMP3ActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void playLogItemOpensThePlayerAndPlaysTheChapter() throws Exception {
        // One log record for chapter 77, an owned chapter (belong 1) and a chapter answer with a
        // picture and a page colour.
        server.serve("course/playLogListPage", "{\"errCode\":0,\"chapterPlayRecordList\":{\"list\":[{\"id\":3,"
                        + "\"chapter\":{\"id\":77,\"chaptername\":\"第一讲\",\"videopath\":\"a/1.mp3\"}}]}}")
                .serve("vip/chapterBelong", "{\"errCode\":0,\"belong\":1}")
                .serve("course/chapterPlay", "{\"errCode\":0,\"pageColor\":\"#112233\",\"courseChapterPlay\":{\"androidPlayType\":1,"
                        + "\"videopath\":\"a/1.mp3\",\"chapterName\":\"第一讲\",\"imgs\":\"p.jpg\"}}");
        PlayLogListActivity log = Robolectric.buildActivity(PlayLogListActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(log.getWindow().getDecorView(), "第一讲")));
        ((RecyclerView) log.findViewById(R.id.play_log_list_ac_recyclerview)).getChildAt(0).findViewById(R.id.vertical_class_item_root).performClick();
        // A one-element array lets the lambda store the started intent for use after the wait.
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(log).getNextStartedActivity()) != null));

        // the play service is up before the chapter's answer lands: on a device it starts at once, here only once the main
        // thread has run the whole answer, which on a busy machine takes longer than the player's 1.5 s before it sends the chapter
        ServiceController<BackgroundPlayMp3Service> playing = Robolectric.buildService(BackgroundPlayMp3Service.class).create();
        // try-with-resources closes the player controller when the block ends, even if an
        // assertion fails.
        try (ActivityController<BackgroundPlayMP3Activity> player = Robolectric.buildActivity(BackgroundPlayMP3Activity.class, next[0]).setup()) {
            // The chapter request carries the id taken from the log row.
            assertEquals("77", server.last("course/chapterPlay").fields.get("chapterId"));
            assertTrue(TestBackend.await(() -> TestBackend.shows(player.get().getWindow().getDecorView(), "第一讲")));
            // The player asked for the play service, whose intent names BackgroundPlayMp3Service.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(BackgroundPlayMp3Service.class.getName(), service.getComponent().getClassName());
            // Delivers the start to the service created above, with flags 0 and start id 1.
            playing.startCommand(0, 1);
            // The shared player in ECApplication reaches the started state.
            assertTrue(TestBackend.await(() -> ECApplication.getInstance().getAliPlayer().getPlayerStatus() == IPlayer.started));
            // The background chapter id is 77, the chapter being played.
            assertEquals(77, ECApplication.getInstance().getBackgroundChapterId());
            View forward = player.get().findViewById(R.id.iv_mp3_forward_15);
            assertTrue(forward.isShown() && forward.getHeight() > 0);
            forward.performClick();
            // reduce keeps only the last broadcast sent, which must carry the 15-second-forward
            // action.
            assertEquals("to_service_play_operate_next_15s", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .reduce((a, b) -> b).get().getAction());
            // The service is destroyed inside the block, before the controller is closed.
            playing.destroy();
        }
    }

    @Test
    public void timerChoicesShowOnTheTimerText() throws Exception {
        BackgroundPlayMP3Activity player = server.open(BackgroundPlayMP3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundPlayMP3Activity.class).putExtra("id", 77));
        TextView timer = player.findViewById(R.id.tc_member_mp3_timer_close);
        for (int icon : new int[]{R.id.iv_free_icon, R.id.iv_mp3_comment}) {
            // Both icons must be visible and laid out.
            assertTrue(player.findViewById(icon).isShown() && player.findViewById(icon).getHeight() > 0);
        }
        pickTimer(player, 0);   // 不开启
        assertEquals("定时", timer.getText().toString());
        pickTimer(player, 1);   // 15分钟后: the countdown shows
        // A countdown from 15 minutes reads 14:5x during its first seconds.
        assertTrue(TestBackend.await(() -> timer.getText().toString().startsWith("14:5")));
        player.findViewById(R.id.ll_mp3_timer).performClick();   // the close row under the timer list has room, and closes
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(TestBackend.await(() -> choices.getContentView().findViewById(R.id.rl_timer_pop).getHeight() > 0));
        choices.getContentView().findViewById(R.id.rl_timer_pop).performClick();
        // The close row dismisses the popup.
        assertFalse(choices.isShowing());
    }

    @Test
    public void closedPlayerLetsGoOfItsWeChatReceiver() throws Exception {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The number of receivers already registered for the refresh action is taken as the
        // baseline.
        int before = app.getReceiversForIntent(refresh).size();
        ActivityController<BackgroundPlayMP3Activity> player = Robolectric.buildActivity(BackgroundPlayMP3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundPlayMP3Activity.class).putExtra("id", 77)).setup();
        // Setting up the player registers one more receiver.
        assertEquals(before + 1, app.getReceiversForIntent(refresh).size());
        // The call's result is unused; with the settle, it lets the chapter load run before
        // destroy.
        server.last("course/chapterPlay");
        TestBackend.settle(300);
        player.destroy();
        // After destroy the count is back to the baseline, so the receiver was released.
        assertEquals(before, app.getReceiversForIntent(refresh).size());
    }

    @Test
    public void chapterExtrasShowOnlyWhenTheChapterHasThem() throws Exception {
        // The chapter carries none of the optional sections and has course 5.
        server.serve("course/chapterPlay", "{\"errCode\":0,\"courseChapterPlay\":{\"courseId\":5,\"videopath\":\"a/1.mp3\",\"chapterName\":\"第一讲\"}}")
                .serve("chapter/broadcast/list", "{\"errCode\":0,\"data\":[{\"id\":77,\"courseId\":5,\"chapterName\":\"第一讲\",\"videopath\":\"a/1.mp3\"}]}");
        BackgroundPlayMP3Activity player = server.open(BackgroundPlayMP3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundPlayMP3Activity.class).putExtra("id", 77));
        server.last("course/tests");   // its answer (mind map, composition, files, Q&A) does not come
        TestBackend.settle(300);
        for (int id : new int[] {R.id.ll_mp3_think, R.id.ll_mp3_composition, R.id.ll_mp3_data, R.id.ll_mp3_comment,
                R.id.iv_mp3_open_talk}) {   // the talk-show membership offer is for course 1000 only
            // Each of the five rows stays hidden.
            assertTrue(!player.findViewById(id).isShown());
        }
    }

    @Test
    public void chapterWithoutPicturesOrPageColourShowsItsSpeaker() throws Exception {
        // No pictures and no page colour, only a speaker name.
        server.serve("course/chapterPlay", "{\"errCode\":0,\"courseChapterPlay\":{\"courseId\":5,\"videopath\":\"a/1.mp3\",\"chapterName\":\"第一讲\",\"speakername\":\"张三\"}}")
                .serve("chapter/broadcast/list", "{\"errCode\":0,\"data\":[{\"id\":77,\"courseId\":5,\"chapterName\":\"第一讲\",\"videopath\":\"a/1.mp3\"}]}");
        BackgroundPlayMP3Activity player = server.open(BackgroundPlayMP3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundPlayMP3Activity.class).putExtra("id", 77));
        // The speaker's line shows the name followed by " | ".
        assertTrue(TestBackend.await(() -> TestBackend.shows(player.getWindow().getDecorView(), "张三 | ")));
    }

    @Test
    public void aChapterLeftPausedAndDownloadedAgainLeavesTheDownloadingList() throws Exception {
        // Storage permissions are granted first, since downloading needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String url = ApiConfig.cdnUrl + "a/1.mp3";
        Progress paused = new Progress();   // paused in an earlier run of the app
        // Tag and url are the same full chapter address, so the earlier entry and the new download
        // refer to the same file.
        paused.tag = paused.url = url;
        paused.status = Progress.PAUSE;
        paused.extra1 = "{\"classId\":\"77\",\"classTitle\":\"第一讲\",\"url\":\"" + url + "\"}";
        // Stores the paused entry in okgo's download table, as a leftover.
        DownloadManager.getInstance().replace(paused);
        server.serve("course/chapterPlay", "{\"errCode\":0,\"courseChapterPlay\":{\"courseId\":5,\"videopath\":\"a/1.mp3\",\"chapterName\":\"第一讲\"}}")
                .serve("chapter/broadcast/list", "{\"errCode\":0,\"data\":[{\"id\":77,\"courseId\":5,\"chapterName\":\"第一讲\",\"videopath\":\"a/1.mp3\"}]}")
                .serve("../cdn/a/1.mp3", "mp3");
        BackgroundPlayMP3Activity player = server.open(BackgroundPlayMP3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundPlayMP3Activity.class).putExtra("id", 77));
        server.last("chapter/broadcast/list");
        TestBackend.settle(300);
        player.findViewById(R.id.ll_mp3_download).performClick();   // 下载
        // The chapter counts as downloaded once AppDataDao has class 77.
        assertTrue(TestBackend.await(() -> AppDataDao.getInstance().hasDownloadByClassId(77)));

        DownloadActivity downloads = server.open(DownloadActivity.class, null);
        View downloading = downloads.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DownloadingFragment).findFirst().get().getView();
        // The downloading list is empty, so the paused leftover no longer shows there.
        assertEquals(0, ((RecyclerView) downloading.findViewById(R.id.fm_alreadydownload_recyclerview)).getAdapter().getItemCount());
        // The task values are copied before removal, since remove(true) changes the map and
        // deletes the task's file.
        new java.util.ArrayList<>(OkDownload.getInstance().getTaskMap().values()).forEach(task -> task.remove(true));
        DownloadManager.getInstance().delete(url);
        AppDataDao.getInstance().deleteDownloadByCourseId("5");
    }

    @Test
    public void nextOnTheLastChapterOfTheListPlaysTheFirstOfTheNextPage() throws Exception {
        server.serve("course/chapterPlay", "{\"errCode\":0,\"pageColor\":\"#112233\",\"courseChapterPlay\":{\"androidPlayType\":1,"
                        + "\"videopath\":\"a/1.mp3\",\"chapterName\":\"第一讲\",\"imgs\":\"p.jpg\"}}")
                .serve("chapter/broadcast/list", "{\"errCode\":0,\"data\":[{\"id\":76,\"videopath\":\"a/0.mp3\"},{\"id\":77,\"videopath\":\"a/1.mp3\"}]}");
        BackgroundPlayMP3Activity player = server.open(BackgroundPlayMP3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundPlayMP3Activity.class).putExtra("id", 77));
        // In the list [76, 77], chapter 77 sits at position 1, the last.
        assertTrue(TestBackend.await(() -> ECApplication.getInstance().getPlayPoi() == 1));   // the chapter is the list's last
        // The list answer is replaced before the tap, so the next page holds only chapter 78.
        server.serve("chapter/broadcast/list", "{\"errCode\":0,\"data\":[{\"id\":78,\"videopath\":\"a/2.mp3\"}]}");
        player.findViewById(R.id.iv_mp3_next).performClick();   // 下一节: the next page comes and its first chapter plays
        // The next chapter must be 78, the first of the new page, not a wrap back to 76.
        assertTrue(TestBackend.await(() -> "78".equals(server.backend().last("course/chapterPlay").fields.get("chapterId"))));
    }

    @Test
    public void openedFromFavouritesPlaysTheNextFavouriteChapter() throws Exception {
        // The broadcast list would put 78 after 77, while favourites, [61, 77, 90], put 90 after
        // it.
        server.serve("course/chapterPlay", "{\"errCode\":0,\"pageColor\":\"#112233\",\"courseChapterPlay\":{\"androidPlayType\":1,"
                        + "\"videopath\":\"a/1.mp3\",\"chapterName\":\"第一讲\",\"imgs\":\"p.jpg\"}}")
                .serve("chapter/broadcast/list", "{\"errCode\":0,\"data\":[{\"id\":77,\"videopath\":\"a/1.mp3\"},{\"id\":78,\"videopath\":\"a/2.mp3\"}]}")
                .serve("favorites/chapterList/android", "{\"errCode\":0,\"data\":[{\"id\":61,\"videopath\":\"b/1.mp3\"},"
                        + "{\"id\":77,\"videopath\":\"a/1.mp3\"},{\"id\":90,\"videopath\":\"c/1.mp3\"}]}");
        BackgroundPlayMP3Activity player = server.open(BackgroundPlayMP3Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                BackgroundPlayMP3Activity.class).putExtra("id", 77).putExtra("from", 1));   // 我的收藏 › a chapter
        assertTrue(TestBackend.await(() -> ECApplication.getInstance().getPlayPoi() == 1));   // the chapter's place among the favourites
        player.findViewById(R.id.iv_mp3_next).performClick();
        // 90 being requested shows the favourites order was used.
        assertTrue(TestBackend.await(() -> "90".equals(server.backend().last("course/chapterPlay").fields.get("chapterId"))));
    }

    @Test
    public void openedFromAMemberCategoryListsThatCategorysChapters() throws Exception {
        server.serve("course/chapterPlay", "{\"errCode\":0,\"pageColor\":\"#112233\",\"courseChapterPlay\":{\"androidPlayType\":1,"
                        + "\"videopath\":\"a/1.mp3\",\"chapterName\":\"第一讲\",\"imgs\":\"p.jpg\"}}")
                .serve("chapter/broadcast/list", "{\"errCode\":0,\"data\":[{\"id\":77,\"videopath\":\"a/1.mp3\"},{\"id\":78,\"videopath\":\"a/2.mp3\"}]}");
        server.open(BackgroundPlayMP3Activity.class, new Intent(RuntimeEnvironment.getApplication(), BackgroundPlayMP3Activity.class)
                .putExtra("id", 77).putExtra("chapterCategoryId", "5"));   // a member category's chapter (startBackgroundPlayMP3Category)
        // The category id from the intent goes with the chapter list request.
        assertEquals("5", server.last("chapter/broadcast/list").fields.get("chapterCategoryId"));
    }

    @Test
    public void chapterPicturesShowAndOpenLarge() throws Exception {
        // Two pictures, separated by ";".
        server.serve("course/chapterPlay", "{\"errCode\":0,\"pageColor\":\"#112233\",\"courseChapterPlay\":{\"androidPlayType\":1,"
                        + "\"videopath\":\"a/1.mp3\",\"chapterName\":\"第一讲\",\"imgs\":\"p.jpg;q.jpg\"}}")
                .serve("chapter/broadcast/list", "{\"errCode\":0,\"data\":[{\"id\":77,\"videopath\":\"a/1.mp3\"}]}");
        BackgroundPlayMP3Activity player = server.open(BackgroundPlayMP3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundPlayMP3Activity.class).putExtra("id", 77));
        assertTrue(TestBackend.await(() -> {   // the pictures' banner has its height
            // The banner's first child holds the picture pages.
            ViewGroup pages = (ViewGroup) ((ViewGroup) player.findViewById(R.id.banner)).getChildAt(0);
            return pages.getChildCount() > 0 && pages.getHeight() > 0;
        }));
        ((ViewGroup) ((ViewGroup) player.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        Intent large = TalkMemberClassDetailsActivityTest.next(player, BrowseImageActivity.class);
        // The large viewer receives both pictures.
        assertEquals(2, large.getStringArrayListExtra("imgs").size());
    }

    @Test
    public void subtitleButtonShowsAndOpensTheSubtitles() throws Exception {
        // An empty tingwuChapterSegments object is enough for the subtitle button to appear.
        server.serve("course/chapterPlay", "{\"errCode\":0,\"courseChapterPlay\":{\"androidPlayType\":1,\"videopath\":\"a/1.mp3\","
                + "\"chapterName\":\"第一讲\"},\"tingwuChapterSegments\":{}}");
        BackgroundPlayMP3Activity player = server.open(BackgroundPlayMP3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundPlayMP3Activity.class).putExtra("id", 77));
        // A one-element array holds the button found inside the lambda.
        View[] button = new View[1];
        assertTrue(TestBackend.await(() -> (button[0] = player.findViewById(R.id.ll_play_english_word)) != null && button[0].isShown() && button[0].getHeight() > 0));
        button[0].performClick();
        // Opening the subtitles shows the word layer and hides the button.
        assertTrue(TestBackend.await(() -> player.findViewById(R.id.ll_word).isShown() && !button[0].isShown()));
        // the subtitle layer's hide-text and speed controls show an icon and a word
        assertTrue(((ImageView) player.findViewById(R.id.iv_zimu_isshow)).getDrawable() != null);
        assertTrue(((TextView) player.findViewById(R.id.tv_zimu_speed)).getText().length() > 0);
        // the layer's controls show only while it is open: the full-screen button opens it, its back closes it
        assertFalse(player.findViewById(R.id.iv_zimu_isplay).isShown() || player.findViewById(R.id.iv_zimu_back).isShown());
        player.findViewById(R.id.iv_word_big).performClick();
        assertTrue(TestBackend.await(() -> player.findViewById(R.id.iv_zimu_isplay).isShown() && player.findViewById(R.id.iv_zimu_isplay).getHeight() > 0));
        player.findViewById(R.id.iv_zimu_back).performClick();
        assertFalse(player.findViewById(R.id.iv_zimu_isplay).isShown() || player.findViewById(R.id.tv_zimu_speed).isShown());
    }

    @Test
    public void overviewChaptersShowUnderTheirTabOnly() throws Exception {
        // One auto chapter, so the overview list gets one item.
        server.serve("course/chapterPlay", "{\"errCode\":0,\"pageColor\":\"#112233\",\"courseChapterPlay\":{\"androidPlayType\":1,\"videopath\":\"a/1.mp3\","
                + "\"chapterName\":\"第一讲\",\"imgs\":\"p.jpg\"},\"tingwuAutoChapters\":[{\"id\":1,\"start\":0,\"headline\":\"要点甲\",\"summary\":\"摘要\"}]}");
        BackgroundPlayMP3Activity player = server.open(BackgroundPlayMP3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundPlayMP3Activity.class).putExtra("id", 77));
        View root = player.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> ((RecyclerView) player.findViewById(R.id.recy_sulan)).getAdapter().getItemCount() == 1));
        // A settle lets the page finish drawing before the negative check.
        TestBackend.settle(200);
        assertFalse(TestBackend.shows(root, "要点甲"));   // 简介 is the tab at first
        // The overview tab shows the headline, and the intro tab hides it again.
        player.findViewById(R.id.ll_title_sulan).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "要点甲")));
        player.findViewById(R.id.ll_title_tro).performClick();
        assertTrue(TestBackend.await(() -> !TestBackend.shows(root, "要点甲")));
    }

    @Test
    public void batchDownloadTicksAChapterByItsCheckRow() throws Exception {
        // Two chapters, "序" then "第一讲", with 77 the playing one.
        server.serve("course/chapterPlay", "{\"errCode\":0,\"courseChapterPlay\":{\"courseId\":5,\"videopath\":\"a/1.mp3\",\"chapterName\":\"第一讲\"}}")
                .serve("chapter/broadcast/list", "{\"errCode\":0,\"data\":[{\"id\":76,\"chapterName\":\"序\",\"videopath\":\"a/0.mp3\"},"
                        + "{\"id\":77,\"chapterName\":\"第一讲\",\"videopath\":\"a/1.mp3\"}]}");
        BackgroundPlayMP3Activity player = server.open(BackgroundPlayMP3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundPlayMP3Activity.class).putExtra("id", 77));
        // Together with the settle, this lets the list answer land before the list opens.
        server.last("chapter/broadcast/list");
        TestBackend.settle(300);
        player.findViewById(R.id.ll_mp3_list).performClick();   // 列表, then 批量下载: each chapter's check row has a size and ticks it
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Idling the main looper runs the popup's pending work before the batch button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.ll_batch_download).performClick();
        View[] check = new View[1];
        // Waits for both rows and for the second row's check row to be laid out, keeping it for
        // the tap.
        assertTrue(TestBackend.await(() -> ((ViewGroup) list.findViewById(R.id.play_list_recyclerview)).getChildCount() == 2
                && (check[0] = ((ViewGroup) list.findViewById(R.id.play_list_recyclerview)).getChildAt(1).findViewById(R.id.ll_play_list_item_checkbox)).getHeight() > 0));
        check[0].performClick();
        // One ticked row makes the count read "已选择1条".
        assertTrue(TestBackend.shows(list, "已选择1条"));
        assertFalse(TestBackend.shows(list.findViewById(R.id.play_list_pop_root_view), "关闭"));   // the panel only swallows taps
    }

    @Test
    public void thePlayingChapterKeepsItsPlayingMarkWhenTheListIsReversed() throws Exception {
        server.serve("course/chapterPlay", "{\"errCode\":0,\"courseChapterPlay\":{\"courseId\":5,\"videopath\":\"a/1.mp3\",\"chapterName\":\"第一讲\"}}")
                .serve("chapter/broadcast/list", "{\"errCode\":0,\"data\":[{\"id\":76,\"chapterName\":\"序\",\"videopath\":\"a/0.mp3\"},"
                        + "{\"id\":77,\"chapterName\":\"第一讲\",\"videopath\":\"a/1.mp3\"}]}");
        BackgroundPlayMP3Activity player = server.open(BackgroundPlayMP3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundPlayMP3Activity.class).putExtra("id", 77));
        server.last("chapter/broadcast/list");
        TestBackend.settle(300);
        player.findViewById(R.id.ll_mp3_list).performClick();   // 列表: the playing chapter, second, has the playing mark
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The list popup's rows: "序" at position 0 and the playing "第一讲" at position 1.
        RecyclerView rows = list.findViewById(R.id.play_list_recyclerview);
        // The playing chapter starts at position 1.
        assertTrue(TestBackend.await(() -> playingRow(rows) == 1));
        list.findViewById(R.id.ll_play_order).performClick();   // 排序: it comes first and keeps the mark
        // After reversing, it is at 0 with the mark kept.
        assertTrue(TestBackend.await(() -> playingRow(rows) == 0));
    }

    /** The list position of the row showing 第一讲 with the playing mark, the rows shown besides it without the mark; else -1. */
    private static int playingRow(RecyclerView rows) {
        // Any row whose mark disagrees with showing "第一讲" returns -1; otherwise found is the
        // adapter position of the marked row, for example 1 for rows [序, 第一讲 marked].
        int found = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            boolean playing = rows.getChildAt(i).findViewById(R.id.play_list_item_status_icon_gif).isShown();
            if (playing != TestBackend.shows(rows.getChildAt(i), "第一讲")) {
                return -1;
            }
            // getChildAdapterPosition gives the list position, not the child index.
            found = playing ? rows.getChildAdapterPosition(rows.getChildAt(i)) : found;
        }
        return found;
    }

    /**
     * Opens the timer popup, checks that it shows, idles the looper so its rows are bound, then
     * taps the row at position choice.
     */
    private static void pickTimer(BackgroundPlayMP3Activity player, int choice) {
        player.findViewById(R.id.ll_mp3_timer).performClick();
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(choices.isShowing());
        // Without idling, the timer list may have no children yet to tap.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) choices.getContentView().findViewById(R.id.play_list_timer_recyclerview)).getChildAt(choice).performClick();
    }
}
