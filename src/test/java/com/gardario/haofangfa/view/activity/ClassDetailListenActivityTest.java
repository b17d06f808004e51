/*
 * Tests for ClassDetailListenActivity, opened with classId 12 and a goodsSort, against canned
 * replies for the course detail, chapter page, comment page and paper-book requests. Once the
 * detail shows, they check the header, the buy and gift buttons, and a reload after a failed load.
 * They then turn the ViewPager to tab 1 for chapters or tab 2 for comments, and check play-all,
 * sort order, paging, replies and a manager's long press. The imported next helper reads the
 * intent the page started toward a given activity. Buy and gift must start nothing until a detail
 * has arrived.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.utils.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A listen book not yet bought: its readers, and its chapters are asked for; it can be bought or given. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailListenActivityTest {

    /**
     * Canned-reply rule; requests with no reply served here are expected to fail, which two tests
     * rely on.
     */
    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsBookAndBuys() throws Exception {
        // access -1 and a playAllFirstChapterInfo come with the detail. The paper-book request
        // gets a bare errCode 0 with no data.
        server.serve("listenbook/embed/course/courseInfo/20230901", "{\"errCode\":0,\"access\":-1,\"courseInfoEntity\":{\"id\":12,\"coursename\":\"西游记\",\"coursetype\":2,"
                + "\"activityprice\":\"29.9\",\"readerName\":\"张读\",\"chaptercount\":2},\"playAllFirstChapterInfo\":{\"id\":91,\"videoPath\":\"a.mp3\"}}")
                .serve("listenbook/embed/listen/book/physicalBook/one", "{\"errCode\":0}");
        // Kept as a controller so the activity can be destroyed at the end of this test.
        ActivityController<ClassDetailListenActivity> controller = Robolectric.buildActivity(ClassDetailListenActivity.class,
                new Intent().putExtra("classId", 12).putExtra("goodsSort", 1)).setup();
        ClassDetailListenActivity page = controller.get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "西游记")));
        assertTrue(TestBackend.shows(root, "张读") && TestBackend.shows(root, "29.9"));
        assertFalse(page.findViewById(R.id.iv_buy_book).isShown());   // no paper book link: no buy-book art
        // The chapter request is read right after the detail shows, with courseId taken from the
        // classId extra 12.
        assertEquals("12", server.last("listenbook/embed/course/chapter/page").fields.get("courseId"));
        assertTrue(page.findViewById(R.id.viewpager).getHeight() > 0);
        assertTrue(page.findViewById(R.id.iv_collect).isShown() && page.findViewById(R.id.iv_collect).getHeight() > 0);

        page.findViewById(R.id.tv_buy_go).performClick();
        // The buy page gets id and price as strings: "12" from the course id and "29.9" from
        // activityprice.
        Intent buy = next(page, OrderListenActivity.class);
        assertEquals("12", buy.getStringExtra("id"));
        assertEquals("29.9", buy.getStringExtra("price"));
        page.findViewById(R.id.iv_send_frind).performClick();
        // Gift opens the same order page, marked with fromType 1.
        assertEquals(1, next(page, OrderListenActivity.class).getIntExtra("fromType", 0));
        controller.destroy();
    }

    @Test
    public void retryAfterAFailedLoadShowsTheBook() throws Exception {
        // No detail reply has been served yet, so the first load fails and the error page shows.
        ClassDetailListenActivity page = server.open(ClassDetailListenActivity.class, new Intent().putExtra("classId", 12).putExtra("goodsSort", 1));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "加载出现了错误")));   // nothing served: the detail fails
        server.serve("listenbook/embed/course/courseInfo/20230901", "{\"errCode\":0,\"access\":-1,\"courseInfoEntity\":{\"id\":12,\"coursename\":\"西游记\",\"coursetype\":2}}");
        page.onErrorChildClick(null);   // 重新加载; the paper book link fails again
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "西游记")));
        // Waits 300 ms so that a late failure, such as the paper-book request, would have time to
        // bring the error page back before the check.
        TestBackend.settle(300);
        assertFalse(TestBackend.shows(root, "加载出现了错误"));
    }

    @Test
    public void buyAndGiftWaitForTheDetail() throws Exception {
        // No detail is served for either goodsSort, so the taps must start nothing while the page
        // waits.
        for (int goodsSort : new int[]{1, 3}) {   // a book and a package; neither detail is answered
            ClassDetailListenActivity page = server.open(ClassDetailListenActivity.class, new Intent().putExtra("classId", 12).putExtra("goodsSort", goodsSort));
            page.findViewById(R.id.tv_buy_go).performClick();
            page.findViewById(R.id.iv_send_frind).performClick();
            // A started order page would appear here as the next started activity.
            assertNull(shadowOf(page).getNextStartedActivity());
        }
    }

    @Test
    @Config(qualifiers = "h900dp")   // a chapter row is tall (fragment_class_detail_chapter_item.xml): room for two above play-all
    public void chaptersTabListsTheBooksChapters() throws Exception {
        server.serve("listenbook/embed/course/courseInfo/20230901", "{\"errCode\":0,\"access\":-1,\"courseInfoEntity\":{\"id\":12,\"coursename\":\"西游记\",\"coursetype\":2}}")
                .serve("listenbook/embed/course/chapter/page", "{\"errCode\":0,\"data\":{\"list\":[{\"id\":91,\"chapterName\":\"第一回\"},{\"id\":92,\"chapterName\":\"第二回\"}]}}");
        ClassDetailListenActivity page = Robolectric.buildActivity(ClassDetailListenActivity.class,
                new Intent().putExtra("classId", 12).putExtra("goodsSort", 1)).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "西游记")));
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Both chapter rows from the served page must be visible at once on the taller screen set
        // by the Config above.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第一回") && TestBackend.shows(root, "第二回")));
    }

    @Test
    public void chaptersTabPlaysAllAndTurnsTheOrder() throws Exception {
        // chapterCateList supplies two categories, 上部 and 下部, drawn as chips in recycle_cate.
        server.serve("listenbook/embed/course/courseInfo/20230901", "{\"errCode\":0,\"access\":-1,\"courseInfoEntity\":{\"id\":12,\"coursename\":\"西游记\",\"coursetype\":2},"
                + "\"playAllFirstChapterInfo\":{\"id\":91,\"videoPath\":\"a.mp3\"},\"chapterCateList\":[{\"id\":1,\"name\":\"上部\"},{\"id\":2,\"name\":\"下部\"}]}")
                .serve("listenbook/embed/course/chapter/page", "{\"errCode\":0,\"data\":{\"list\":[{\"id\":91,\"chapterName\":\"第一回\"},{\"id\":92,\"chapterName\":\"第二回\"}]}}");
        ClassDetailListenActivity page = Robolectric.buildActivity(ClassDetailListenActivity.class,
                new Intent().putExtra("classId", 12).putExtra("goodsSort", 1)).setup().get();
        View root = page.getWindow().getDecorView();
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第一回")));
        View playAll = page.findViewById(R.id.ll_play_all);
        ImageView order = page.findViewById(R.id.iv_order);
        // Play-all and the order icon must be laid out with height, not just present.
        assertTrue(playAll.getHeight() > 0 && TestBackend.shows(playAll, "播放全部") && order.getHeight() > 0);
        assertFalse(TestBackend.shows(root, "上次听到 | "));   // no last-listened chapter, no row for it
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.findViewById(R.id.recycle_cate), "下部")));   // the category chips side by side, none off the screen
        playAll.performClick();
        // Play-all starts the player with the id of playAllFirstChapterInfo, 91.
        assertEquals(91, next(page, BackgroundPlayMP3ListenActivity.class).getIntExtra("id", 0));
        order.performClick();
        // Turning the order asks for the chapter page again with sort "2" and swaps the icon to
        // talk_more_order_ex.
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("listenbook/embed/course/chapter/page").fields.get("sort"))));
        assertEquals(R.mipmap.talk_more_order_ex, shadowOf(order.getDrawable()).getCreatedFromResId());
    }

    /** A comment row (comment_item_listen.xml) is taller than the list's room on the default screen, so the second is scrolled to. */
    @Test
    public void commentsTabListsCommentsAndOpensAReply() throws Exception {
        // Template for one comment: id, nickname suffix and content suffix. For example, (51, 1,
        // 1) gives id 51, 小明1, 好听1.
        String comment = "{\"id\":%d,\"nickname\":\"小明%d\",\"commentcontent\":\"好听%d\",\"commentReplyList\":[]}";
        server.serve("listenbook/embed/course/courseInfo/20230901", "{\"errCode\":0,\"access\":-1,\"courseInfoEntity\":{\"id\":12,\"coursename\":\"西游记\",\"coursetype\":2}}")
                .serve("listenbook/embed/listen/book/comment/page", "{\"errCode\":0,\"page\":{\"list\":[" + String.format(comment, 51, 1, 1) + ","
                        + String.format(comment, 52, 2, 2) + "]}}");
        ClassDetailListenActivity page = Robolectric.buildActivity(ClassDetailListenActivity.class,
                new Intent().putExtra("classId", 12).putExtra("goodsSort", 1)).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "西游记")));
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertTrue(TestBackend.await(() -> row(page, "好听1") != null));
        View tab = page.findViewById(R.id.fragment_comment_recyclerview);
        // Climbs from the comment list to the nearest ancestor that holds rl_title, taken as the
        // tab's own root.
        while (tab.findViewById(R.id.rl_title) == null) {
            tab = (View) tab.getParent();
        }
        assertFalse(tab.findViewById(R.id.head_back).isShown());   // the tab has no header of its own; the comment page shows it
        ((RecyclerView) page.findViewById(R.id.fragment_comment_recyclerview)).scrollToPosition(1);
        // After scrolling, the second row must be laid out and within the list's shown area.
        assertTrue(TestBackend.await(() -> row(page, "好听2") != null));

        row(page, "好听2").performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        assertTrue(reply.isShowing() && reply.findViewById(R.id.tv_send).isShown());
        // Tapping a row opens a reply sheet whose hint names that row's commenter, here 小明2.
        assertEquals("回复 小明2", ((EditText) reply.findViewById(R.id.et)).getHint().toString());
    }

    @Test
    public void commentsTabAppendsTheNextPage() throws Exception {
        StringBuilder comments = new StringBuilder();
        // Ten comments with ids 1 to 10, with a comma before every entry except the first.
        for (int i = 1; i <= 10; i++) {
            comments.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"nickname\":\"小明\",\"commentcontent\":\"好听").append(i).append("\",\"commentReplyList\":[]}");
        }
        // The same reply answers every comment page, so once a second page loads the count doubles
        // from 10 to 20.
        server.serve("listenbook/embed/course/courseInfo/20230901", "{\"errCode\":0,\"access\":-1,\"courseInfoEntity\":{\"id\":12,\"coursename\":\"西游记\",\"coursetype\":2}}")
                .serve("listenbook/embed/listen/book/comment/page", "{\"errCode\":0,\"page\":{\"list\":[" + comments + "]}}");
        ClassDetailListenActivity page = server.open(ClassDetailListenActivity.class, new Intent().putExtra("classId", 12).putExtra("goodsSort", 1));
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(2);
        RecyclerView list = page.findViewById(R.id.fragment_comment_recyclerview);
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 10));
        list.scrollToPosition(9);   // the bottom: the next page is asked for and added below
        // The next request must ask for page "2".
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("listenbook/embed/listen/book/comment/page").fields.get("page"))));
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 20));
    }

    @Test
    public void commentsTabShowsWhomAReplyAnswers() throws Exception {
        server.serve("listenbook/embed/course/courseInfo/20230901", "{\"errCode\":0,\"access\":-1,\"courseInfoEntity\":{\"id\":12,\"coursename\":\"西游记\",\"coursetype\":2}}")
                .serve("listenbook/embed/listen/book/comment/page", "{\"errCode\":0,\"page\":{\"list\":[{\"id\":51,\"nickname\":\"小明\",\"commentcontent\":\"好听\","
                        + "\"commentReplyList\":[{\"id\":61,\"nickName\":\"小红\",\"commentContent\":\"同感\",\"replyUserName\":\"小明\"}]}]}}");
        ClassDetailListenActivity page = server.open(ClassDetailListenActivity.class, new Intent().putExtra("classId", 12).putExtra("goodsSort", 1));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "西游记")));
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(2);
        // A reply is drawn as its replyUserName and content, 小明 and 同感, joined as "回复 小明:同感".
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.findViewById(R.id.fragment_comment_recyclerview), "回复 小明:同感")));
    }

    @Test
    public void aManagersLongPressOnACommentOpensNoReply() throws Exception {
        // Marks the user as a comment manager in the app's preferences before the page opens. Mode
        // 0 is Context.MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPreferences.prefsFileName, 0).edit()
                .putInt(AppPreferences.isCommentManagerKey, 1).commit();
        server.serve("listenbook/embed/course/courseInfo/20230901", "{\"errCode\":0,\"access\":-1,\"courseInfoEntity\":{\"id\":12,\"coursename\":\"西游记\",\"coursetype\":2}}")
                .serve("listenbook/embed/listen/book/comment/page", "{\"errCode\":0,\"page\":{\"list\":[{\"id\":51,\"nickname\":\"小明\",\"commentcontent\":\"好听\",\"commentReplyList\":[]}]}}");
        ClassDetailListenActivity page = server.open(ClassDetailListenActivity.class, new Intent().putExtra("classId", 12).putExtra("goodsSort", 1));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "西游记")));
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertTrue(TestBackend.await(() -> row(page, "好听") != null));
        View row = row(page, "好听");
        long down = SystemClock.uptimeMillis();   // the row pressed past the long-press time, then released
        row.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling the main looper for one second lets the pending long-press callback run while the
        // finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());   // the management menu
        // The release reuses the down time, so the up event ends the same gesture that began the
        // long press.
        row.onTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog has been shown in this test, so a null latest dialog means the release opened
        // no reply sheet.
        assertNull(ShadowDialog.getLatestDialog());   // and no reply sheet over it
    }

    /** The row of the comment list, with height and within the list's shown area, that reads text; null if none. */
    private static View row(ClassDetailListenActivity page, String text) {
        ViewGroup list = page.findViewById(R.id.fragment_comment_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts only if it has height and overlaps the list's vertical bounds, so
            // recycled or off-screen children are skipped.
            if (row.getHeight() > 0 && row.getTop() < list.getHeight() && row.getBottom() > 0 && TestBackend.shows(row, text)) {
                return row;
            }
        }
        return null;
    }
}
