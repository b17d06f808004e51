/*
 * Tests the detail screen for content not yet bought, fetched by id. classType 1 with classId 5
 * asks courseChapter20 for a chapter, while classType 0 with classId 42 asks the courseInfo path
 * for a whole course. Chapter tests check the locked view, the buy intent, that Wi-Fi locks are
 * balanced over a leave-and-return cycle, and the download popup. The popup is opened by clicking
 * the download entry repeatedly until a popup holding the wanted view exists. Course tests check
 * the chapter rows, and that the flash-sale count and progress show only when the answer holds a
 * sale. One test first records a finished download through FileDownloadListener and deletes it
 * again in a finally block.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.lzy.okgo.model.Progress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** A chapter not bought: fetched by id and shown locked; buying it opens the order for that chapter at its price. A course lists its chapters; a row opens its chapter. */
@RunWith(RobolectricTestRunner.class)
public class ChapterDetailNoBuyActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void lockedChapterCanBeBought() throws Exception {
        // access 0 and a chapterprice of 1.9 describe a chapter that is locked and can be bought.
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":0,\"courseChapterEntity\":{\"id\":5,\"courseid\":42,"
                + "\"chaptername\":\"第一章 数\",\"chaptertype\":2,\"videopath\":\"\",\"chapterprice\":\"1.9\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterDetailNoBuyActivity.class)
                .putExtra("payOrFree", -1).putExtra("classType", 1).putExtra("classId", 5);
        ChapterDetailNoBuyActivity page = server.open(ChapterDetailNoBuyActivity.class, intent);
        // The classId extra 5 goes out as the string field chapterId.
        assertEquals("5", server.last("course/courseChapter20").fields.get("chapterId"));
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.ll_no_play_chapter).isShown()));
        View root = page.getWindow().getDecorView();
        // Three texts are checked: two the locked view shows and one it must not show.
        assertTrue(TestBackend.shows(root, "立即购买") && TestBackend.shows(root, "作业") && !TestBackend.shows(root, "退出投屏"));
        // Widths and heights above zero show that the goods row and the buy bar were laid out, not
        // just made visible.
        assertTrue(page.findViewById(R.id.good_ll).getWidth() > 0 && page.findViewById(R.id.rl_cart_bottom_buy).getHeight() > 0);
        assertTrue(page.findViewById(R.id.good_ll_iv).getHeight() > 0 && page.findViewById(R.id.iv_play_num).isShown() && page.findViewById(R.id.iv_play_num).getHeight() > 0);

        page.findViewById(R.id.rl_cart_bottom_buy).performClick();
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderNewActivity.class.getName(), order.getComponent().getClassName());
        // Every order extra is a string, the chapter id included; the price is the served
        // chapterprice.
        assertEquals("5", order.getStringExtra("id"));
        assertEquals("1.9", order.getStringExtra("price"));
        assertEquals("2", order.getStringExtra("type"));
    }

    @Test
    public void comingBackToTheChapterKeepsOneWifiLockAndClosingReleasesIt() throws Exception {
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":0,\"courseChapterEntity\":{\"id\":5,\"courseid\":42,"
                + "\"chaptername\":\"第一章 数\",\"chaptertype\":2,\"videopath\":\"\",\"chapterprice\":\"1.9\"}}");
        ActivityController<ChapterDetailNoBuyActivity> page = Robolectric.buildActivity(ChapterDetailNoBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChapterDetailNoBuyActivity.class).putExtra("payOrFree", -1).putExtra("classType", 1).putExtra("classId", 5)).setup();
        assertTrue(TestBackend.await(() -> page.get().findViewById(R.id.ll_no_play_chapter).isShown()));
        // After the second resume, destroy must leave no Wi-Fi lock held, so a lock taken again on
        // returning would show up in the count below.
        page.pause().stop().restart().resume();   // the user leaves the app and comes back
        page.pause().stop().destroy();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Zero active locks once the screen is destroyed.
        assertEquals(0, shadowOf(wifi).getActiveLockCount());
    }

    @Test
    public void courseChapterRowOpensChapter() throws Exception {
        server.serve("course/courseInfo/20230901", "{\"errCode\":0,\"access\":0,\"courseInfoEntity\":{\"id\":42,\"coursetype\":2,"
                + "\"speakerEntity\":{}},\"chapterlist\":[{\"id\":5,\"chaptername\":\"第一章 数\",\"chaptertype\":2,\"videopath\":\"\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterDetailNoBuyActivity.class).putExtra("classType", 0).putExtra("classId", 42);
        ChapterDetailNoBuyActivity page = server.open(ChapterDetailNoBuyActivity.class, intent);
        ViewGroup rows = page.findViewById(R.id.recycle);
        // Waits for exactly one row that has been laid out before clicking it.
        assertTrue(TestBackend.await(() -> rows.getChildCount() == 1 && rows.getChildAt(0).getHeight() > 0));
        TextView whole = page.findViewById(R.id.class_details_bottom_to_buy_all);
        assertTrue(whole.isShown() && whole.getText().length() > 0);   // the button to the whole course says so
        rows.getChildAt(0).performClick();
        // A chapter with an empty video path opens the test questions screen.
        assertEquals(TestQuestionsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void flashSaleCountShowsOnlyWithASale() throws Exception {
        // activityType 2, with 37 sold out of 50 presold.
        server.serve("course/courseInfo/20230901", "{\"errCode\":0,\"access\":0,\"courseInfoEntity\":{\"id\":42,\"coursetype\":2,\"speakerEntity\":{},"
                + "\"flashSaleEntity\":{\"activityType\":2,\"soldNumber\":37,\"presellNumber\":50}},\"chapterlist\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterDetailNoBuyActivity.class).putExtra("classType", 0).putExtra("classId", 42);
        ChapterDetailNoBuyActivity sale = server.open(ChapterDetailNoBuyActivity.class, intent);
        // The bar must be visible and the sold count 37 must appear somewhere in the view tree.
        assertTrue(TestBackend.await(() -> sale.findViewById(R.id.pb_status).isShown() && TestBackend.shows(sale.getWindow().getDecorView(), "37")));
        assertFalse(((ProgressBar) sale.findViewById(R.id.pb_status)).isIndeterminate());   // a bar of sold against presold, not a spinner
        // a chapter, and a course without a sale, show no empty sale count or progress
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":0,\"courseChapterEntity\":{\"id\":5,\"courseid\":42,"
                + "\"chaptername\":\"第一章 数\",\"chaptertype\":2,\"videopath\":\"\",\"chapterprice\":\"1.9\"}}");
        ChapterDetailNoBuyActivity chapter = server.open(ChapterDetailNoBuyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChapterDetailNoBuyActivity.class).putExtra("payOrFree", -1).putExtra("classType", 1).putExtra("classId", 5));
        assertTrue(TestBackend.await(() -> chapter.findViewById(R.id.ll_no_play_chapter).isShown()));
        // Neither the progress bar nor the sale count text may show for a chapter.
        assertFalse(chapter.findViewById(R.id.pb_status).isShown() || chapter.findViewById(R.id.tv_many_buy).isShown());
        // The course is served again without flashSaleEntity and reopened with the same intent, so
        // only the answer differs.
        server.serve("course/courseInfo/20230901", "{\"errCode\":0,\"access\":0,\"courseInfoEntity\":{\"id\":42,\"coursetype\":2,"
                + "\"speakerEntity\":{}},\"chapterlist\":[{\"id\":5,\"chaptername\":\"第一章 数\",\"chaptertype\":2,\"videopath\":\"\"}]}");
        ChapterDetailNoBuyActivity course = server.open(ChapterDetailNoBuyActivity.class, intent);
        assertTrue(TestBackend.await(() -> ((ViewGroup) course.findViewById(R.id.recycle)).getChildCount() == 1));
        assertFalse(course.findViewById(R.id.pb_status).isShown() || course.findViewById(R.id.tv_many_buy).isShown());
    }

    @Test
    public void downloadListKeepsItsButtonsUnderManyChapters() throws Exception {
        // Builds 20 chapters with ids 1 to 20, each with video path v/i.mp4, joined by commas with
        // none before the first.
        StringBuilder chapters = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            chapters.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"chaptername\":\"第").append(i).append("章\",\"videopath\":\"v/").append(i).append(".mp4\"}");
        }
        // access is 1 here, unlike the locked tests, and the download list comes from
        // freeCourseChapter.
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseChapterEntity\":{\"id\":5,\"courseid\":42,"
                + "\"chaptername\":\"第一章\",\"chaptertype\":2,\"videopath\":\"\"}}")
                .serve("order/freeCourseChapter", "{\"errCode\":0,\"courseChapterList\":[" + chapters + "]}");
        ChapterDetailNoBuyActivity page = server.open(ChapterDetailNoBuyActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChapterDetailNoBuyActivity.class)
                .putExtra("payOrFree", -1).putExtra("classType", 1).putExtra("classId", 5));
        // The click is repeated inside await until a popup holding the button to the download page
        // exists, since the list may not be ready at the first click.
        assertTrue(TestBackend.await(() -> {
            page.findViewById(R.id.download_ll).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.getContentView().findViewById(R.id.download_list_pop_to_download_ac) != null;
        }));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With 20 rows, both buttons must still have a height, so the list has not pushed them out
        // of the popup.
        assertTrue(TestBackend.await(() -> popup.findViewById(R.id.download_list_pop_download_all).getHeight() > 0
                && popup.findViewById(R.id.download_list_pop_to_download_ac).getHeight() > 0));
        popup.findViewById(R.id.download_list_pop_to_download_ac).performClick();
        assertEquals(DownloadActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadListAsksFirstOnMobileData() throws Exception {
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseChapterEntity\":{\"id\":5,\"courseid\":42,"
                + "\"chaptername\":\"第一章\",\"chaptertype\":2,\"videopath\":\"\"}}")
                .serve("order/freeCourseChapter", "{\"errCode\":0,\"courseChapterList\":[{\"id\":6,\"courseid\":42,\"chaptername\":\"第二章\","
                        + "\"videopath\":\"v/c.mp4\",\"wfCourseInfoEntity\":{\"coursename\":\"语文\"}}]}");
        ChapterDetailNoBuyActivity page = server.open(ChapterDetailNoBuyActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChapterDetailNoBuyActivity.class)
                .putExtra("payOrFree", -1).putExtra("classType", 1).putExtra("classId", 5));
        assertTrue(TestBackend.await(() -> {
            page.findViewById(R.id.download_ll).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.getContentView().findViewById(R.id.download_list_pop_recyclerview) != null;
        }));
        ViewGroup rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.download_list_pop_recyclerview);
        // A single chapter is served, so exactly one row.
        assertTrue(TestBackend.await(() -> rows.getChildCount() == 1));
        // Tapping the row's title must bring up the confirmation dialog checked below instead of
        // starting at once.
        rows.getChildAt(0).findViewById(R.id.download_list_item_title).performClick();
        assertTrue(TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前是移动网络，是否继续下载？"));
    }

    @Test
    public void downloadListMarksDownloadedChapter() throws Exception {
        // extra1 holds JSON for chapter 6 of course 42 and its path; onFinish records it as
        // downloaded, which is what the list later marks.
        Progress progress = new Progress();
        progress.extra1 = "{\"classId\":\"6\",\"srcCourseId\":\"42\",\"classTitle\":\"第二章\",\"downloadPath\":\"/d/b.mp4\"}";
        new FileDownloadListener().onFinish(new File("/d/b.mp4"), progress);
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseChapterEntity\":{\"id\":5,\"courseid\":42,"
                + "\"chaptername\":\"第一章\",\"chaptertype\":2,\"videopath\":\"\"}}")
                .serve("order/freeCourseChapter", "{\"errCode\":0,\"courseChapterList\":[{\"id\":5,\"chaptername\":\"第一章\",\"videopath\":\"\"},"
                        + "{\"id\":6,\"chaptername\":\"第二章\",\"videopath\":\"v/b.mp4\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterDetailNoBuyActivity.class)
                .putExtra("payOrFree", -1).putExtra("classType", 1).putExtra("classId", 5);
        // try/finally removes the recorded download for course 42 even when an assertion fails, so
        // other tests see no download left over.
        try {
            ChapterDetailNoBuyActivity page = server.open(ChapterDetailNoBuyActivity.class, intent);
            assertTrue(TestBackend.await(() -> {
                page.findViewById(R.id.download_ll).performClick();
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup != null && popup.getContentView().findViewById(R.id.download_list_pop_recyclerview) != null;
            }));
            ViewGroup rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.download_list_pop_recyclerview);
            // Two rows: chapter 5 with no video, and chapter 6.
            assertTrue(TestBackend.await(() -> rows.getChildCount() == 2));
            View downloaded = rows.getChildAt(1).findViewById(R.id.download_list_item_title);
            // Row 1 is chapter 6, the one recorded as downloaded, and its title background must be
            // the green colour resource.
            assertEquals(page.getResources().getColor(R.color.green), ((GradientDrawable) downloaded.getBackground()).getColor().getDefaultColor());
        } finally {
            AppDataDao.getInstance().deleteDownloadByCourseId("42");
        }
    }
}
