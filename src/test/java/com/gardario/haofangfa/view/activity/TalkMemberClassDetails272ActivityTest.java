/*
 * Tests the member class page, which hosts an introduction fragment and a chapter fragment,
 * against the endpoints open serves. open takes the key count served as cardNum; the one locked
 * chapter needs keyNumbers 2, so with 3 keys a tap leads to the unlock popup and with 1 to the
 * key-package dialog. Views inside the chapter fragment are reached through chapters, the comment
 * list through the ClassIntroduceFragment's view. The controller sits in a field for the @After
 * method to destroy.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.view.fragment.ClassIntroduceFragment;
import com.gardario.haofangfa.view.fragment.TalkMemberClassDetailMoreFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member class page: its course and chapters by group; a locked chapter is unlocked with keys, or, short of keys, a key package is offered. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberClassDetails272ActivityTest {

    @Rule public TestBackend server = new TestBackend();
    private ActivityController<TalkMemberClassDetails272Activity> controller;

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void showsCourseAndGroupsAndOpensFreeListen() throws Exception {
        Activity page = open(3);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "锁着的一期")));
        // The course name comes from courseInfoEntity; the batch-unlock label lives in the chapter
        // fragment's view.
        assertTrue(TestBackend.shows(root, "脱口秀") && TestBackend.shows(chapters(page).findViewById(R.id.tv_batch_key), "批量解锁"));
        assertTrue(chapters(page).findViewById(R.id.iv_arrow).isShown() && chapters(page).findViewById(R.id.iv_arrow).getHeight() > 0);
        assertTrue(!chapters(page).findViewById(R.id.rcv_group).isShown());   // the group panel starts closed beside the chapters
        // Every click on a view inside the chapter fragment in this class follows a sleep of 1100
        // ms.
        Thread.sleep(1100);
        // The first tap on ll_arrow_type opens the group panel, listing the served group key
        // "第1-2期".
        chapters(page).findViewById(R.id.ll_arrow_type).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第1-2期")));
        Thread.sleep(1100);
        ((ViewGroup) chapters(page).findViewById(R.id.rcv_group)).getChildAt(0).performClick();
        // Tapping that group sends its chapterIds [7, 8] joined by a comma as groupChapterIds.
        assertTrue(TestBackend.await(() -> "7,8".equals(server.backend().last("talkshow/ids/chapter/page").fields.get("groupChapterIds"))));
        Thread.sleep(1100);
        chapters(page).findViewById(R.id.ll_arrow_type).performClick();   // 分组 opens the group panel in place of the chapters
        // The group panel and the chapter list are shown one at a time.
        assertTrue(chapters(page).findViewById(R.id.rcv_group).isShown() && !chapters(page).findViewById(R.id.recyclerView).isShown());
        // tv_free_listen and tv_open_member belong to the activity, not the fragment; each starts
        // its own screen, checked in turn.
        page.findViewById(R.id.tv_free_listen).performClick();
        TalkMemberClassDetailsActivityTest.next(page, TalkMemberFreeClassActivity.class);
        page.findViewById(R.id.tv_open_member).performClick();
        TalkMemberClassDetailsActivityTest.next(page, TalkMemberOpeningActivity.class);
    }

    @Test
    public void unlocksChapterWithKeys() throws Exception {
        server.serve("vipPay/exchangeChapter", "{\"errCode\":0}");
        tapLockedChapter(open(3));
        // The popup from the locked chapter's tap offers tv_key; tapping it sends the exchange for
        // chapter 8.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_key).performClick();
        assertEquals("8", server.last("vipPay/exchangeChapter").fields.get("chapterId"));
        assertTrue(TestBackend.await(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void tooFewKeysOfferKeyPackage() throws Exception {
        // 1 key against the chapter's keyNumbers 2: the tap leads to the key-package dialog rather
        // than the unlock popup.
        Activity page = open(1);
        tapLockedChapter(page);
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_buy_key_package_pop_flag).getHeight() > 0));   // its lock picture shows
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_key_package).performClick();
        TalkMemberClassDetailsActivityTest.next(page, TalkMemberClassBuyKeyPackageActivity.class);
    }

    @Test
    public void pullsOnAnEmptyGroupAskNothing() throws Exception {
        Activity page = open(3);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "锁着的一期")));
        // Served after the first page has loaded, so requests from here on, including the group
        // tap, get an empty chapter list.
        server.serve("talkshow/ids/chapter/page", "{\"errCode\":0,\"data\":{\"cardNum\":3,\"vipChapters\":[]}}");
        Thread.sleep(1100);
        chapters(page).findViewById(R.id.ll_arrow_type).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第1-2期")));
        Thread.sleep(1100);
        ((ViewGroup) chapters(page).findViewById(R.id.rcv_group)).getChildAt(0).performClick();   // a group whose chapters are all gone
        // With the group's chapters all gone the chapter adapter ends at 0 items.
        assertTrue(TestBackend.await(() -> ((RecyclerView) chapters(page).findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0));
        TestBackend.settle(300);
        // Counts every request to the page endpoint so far; neither drag below may add one.
        long asked = server.backend().requests().stream().filter(r -> r.path.endsWith("talkshow/ids/chapter/page")).count();
        View layout = chapters(page).findViewById(R.id.refreshLayout);
        // A y of 100 then 400 pulls down from the top; the next drag reverses it, 400 to 100.
        drag(layout, 100, 400);   // pulled down: nothing to page before
        TestBackend.settle(200);
        drag(layout, 400, 100);   // pulled up: nothing to page after
        TestBackend.settle(300);
        assertEquals(asked, server.backend().requests().stream().filter(r -> r.path.endsWith("talkshow/ids/chapter/page")).count());
    }

    @Test
    public void aReboundCommentRowShowsOnlyItsOwnStarsAndImages() throws Exception {
        Activity page = open(3, "{\"errCode\":0,\"courseInfoEntity\":{\"id\":1000,\"coursename\":\"脱口秀\",\"speakerEntity\":{}},"
                + "\"recommendComment\":[{\"userName\":\"小红\",\"recommendComment\":\"讲得清楚\",\"recommendIndex\":3,\"imgs\":\"a.png,b.png\"},"
                + "{\"userName\":\"小明\",\"recommendComment\":\"很好\",\"recommendIndex\":1},"
                + "{\"userName\":\"小刚\",\"recommendComment\":\"有图\",\"recommendIndex\":2,\"imgs\":\"c.png\"}]}");
        // recy_say lives in the ClassIntroduceFragment's view; get throws if no such fragment is
        // attached.
        RecyclerView comments = ((TalkMemberClassDetails272Activity) page).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClassIntroduceFragment).findFirst().get().getView().findViewById(R.id.recy_say);
        // Three comments with recommendIndex 3, 1 and 2, and with two images, none and one image.
        assertTrue(TestBackend.await(() -> comments.findViewHolderForAdapterPosition(0) != null));
        RecyclerView.ViewHolder holder = comments.findViewHolderForAdapterPosition(0);
        // Binding one holder to positions 0, 1 and 2 in turn acts like a list reusing a row; each
        // bind has to undo what the bind before it left.
        comments.getAdapter().bindViewHolder(holder, 0);
        // recommendIndex 3 gives three children in ll_recommend.
        assertEquals(3, ((LinearLayout) holder.itemView.findViewById(R.id.ll_recommend)).getChildCount());
        comments.getAdapter().bindViewHolder(holder, 1);   // the row reused for the other comment: its one star and no images
        assertEquals(1, ((LinearLayout) holder.itemView.findViewById(R.id.ll_recommend)).getChildCount());
        // With no imgs field, recy_image is left with no adapter at all, not an empty one.
        assertNull(((RecyclerView) holder.itemView.findViewById(R.id.recy_image)).getAdapter());
        comments.getAdapter().bindViewHolder(holder, 2);   // a comment with a single image shows it
        // imgs "c.png" holds one name and no comma, giving one item.
        assertEquals(1, ((RecyclerView) holder.itemView.findViewById(R.id.recy_image)).getAdapter().getItemCount());
    }

    /**
     * Sends DOWN at fromY, one MOVE to toY 50 ms later and UP at toY 100 ms after the down, all at
     * x 100 with the same down time, straight into the view's dispatchTouchEvent.
     */
    private static void drag(View layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private Activity open(int keys) throws Exception {
        return open(keys, "{\"errCode\":0,\"courseInfoEntity\":{\"id\":1000,\"coursename\":\"脱口秀\",\"speakerEntity\":{}}}");
    }

    /**
     * Serves each endpoint the page asks for on open; the chapter page holds one chapter, id 8,
     * chaptertype 2, keyNumbers 2, with keys served as cardNum.
     */
    private Activity open(int keys, String course) throws Exception {
        server.serve("vip/vipTalkShowCourseInfo/20230901", course)
                .serve("talkshow/group/chapter/ids/list", "{\"errCode\":0,\"data\":[{\"key\":\"第1-2期\",\"chapterIds\":[7,8]}]}")
                .serve("talkshow/ids/chapter/page", "{\"errCode\":0,\"data\":{\"cardNum\":" + keys + ",\"vipChapters\":"
                        + "[{\"id\":8,\"chaptername\":\"锁着的一期\",\"chaptertype\":2,\"keyNumbers\":2,\"videopath\":\"c.mp3\"}]}}")
                .serve("vip/belong", "{\"errCode\":0,\"belong\":0}")
                .serve("chapter/category/list", "{\"errCode\":0,\"data\":[]}").serve("chapterCard/getFlag", "{\"errCode\":0}")
                .serve("share/getShare", "{\"errCode\":0}");
        controller = Robolectric.buildActivity(TalkMemberClassDetails272Activity.class).setup();
        return controller.get();
    }

    /**
     * The view of the first attached TalkMemberClassDetailMoreFragment; get throws if none is
     * attached.
     */
    private static View chapters(Activity page) {
        return ((TalkMemberClassDetails272Activity) page).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TalkMemberClassDetailMoreFragment).findFirst().get().getView();
    }

    /**
     * Shared by the unlock tests: waits for the locked chapter, taps row 0 of the chapter list,
     * checks vip/belong was asked with id 8, then settles so the popup or dialog can be read.
     */
    private void tapLockedChapter(Activity page) throws Exception {
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "锁着的一期")));
        Thread.sleep(1100);
        ((ViewGroup) chapters(page).findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("8", server.last("vip/belong").fields.get("chapterId"));
        TestBackend.settle(300);
    }
}
