/*
 * Exercises the chapter tab of the course detail screen, which is found among the activity's
 * fragments by type. Each test stubs the course-info reply and per-page chapter replies whose
 * paths end in course id 3 and the page number, then waits for rows before acting. The first test
 * plays a free chapter. The second loads page 2 with a drag gesture, unlocks through the popup,
 * and checks that the list ends up holding page 1 exactly once. The third checks that an empty
 * page 2 leaves the ten loaded rows in place.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.view.fragment.BookMarkListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A leading-read course's chapters: page 1 of the course's chapters; a free one plays even before unlocking. */
@RunWith(RobolectricTestRunner.class)
public class BookMarkListFragmentTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsChaptersAndPlaysFreeOne() throws Exception {
        server.serve("bookmark/courseInfo", "{\"errCode\":0,\"bookmark\":0,\"access\":0,\"courseInfoEntity\":{\"coursename\":\"论语\",\"bookmarkNum\":5,\"speakerEntity\":{}}}")
                .serve("bookmark/chapterList/3/1", "{\"errCode\":0,\"belong\":0,\"bookmark\":0,\"courseBookmark\":5,\"chapterList\":{\"pageSize\":10,"
                        + "\"list\":[{\"id\":61,\"chaptername\":\"学而篇\",\"chaptertype\":1,\"videopath\":\"x.mp3\"}]}}");
        // The String extra "3" matches the 3 in the stubbed chapterList/3/1 path. This test keeps
        // the controller so it can destroy the activity at the end.
        ActivityController<BookMarkDetailActivity> controller = Robolectric.buildActivity(BookMarkDetailActivity.class, new Intent().putExtra("id", "3")).setup();
        BookMarkDetailActivity page = controller.get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "学而篇")));

        // The chapter list sits inside the BookMarkListFragment's view, so the recycler view is
        // looked up there and not on the activity.
        View chapters = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BookMarkListFragment).findFirst().get().getView();
        ((ViewGroup) chapters.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Chapter 61 has chaptertype 1 and an audio path, and it must play even though belong and
        // bookmark are both 0.
        assertEquals(61, TalkMemberClassDetailsActivityTest.next(page, BackgroundPlayMP3Activity.class).getIntExtra("id", -1));
        controller.destroy();
    }

    @Test
    public void unlockingAfterTheSecondPageListsPageOneOnce() throws Exception {
        // Builds ten chapter rows with ids 1 to 10. The separator is skipped only for i = 1, so
        // the joined rows form a valid JSON array body.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            rows.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"chaptername\":\"第").append(i).append("章\",\"videopath\":\"x.mp3\"}");
        }
        // The template has two slots: %d is the belong flag (0 before unlocking, 1 after) and %s
        // is the row list. Ten rows against pageSize 10 make page 1 a full page.
        String chapters = "{\"errCode\":0,\"belong\":%d,\"bookmark\":5,\"courseBookmark\":5,\"chapterList\":{\"pageSize\":10,\"list\":[%s]}}";
        server.serve("bookmark/courseInfo", "{\"errCode\":0,\"bookmark\":5,\"access\":0,\"courseInfoEntity\":{\"coursename\":\"论语\",\"bookmarkNum\":5,\"speakerEntity\":{}}}")
                .serve("bookmark/chapterList/3/1", String.format(chapters, 0, rows))
                .serve("bookmark/chapterList/3/2", String.format(chapters, 0, "{\"id\":11,\"chaptername\":\"第11章\",\"videopath\":\"x.mp3\"}"))
                .serve("bookmark/exchange", "{\"errCode\":0}");
        BookMarkDetailActivity page = server.open(BookMarkDetailActivity.class, new Intent().putExtra("id", "3"));
        View chapterTab = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BookMarkListFragment).findFirst().get().getView();
        // the status layout holds the list out while the tab loads, so it is looked up once shown
        assertTrue(TestBackend.await(() -> chapterTab.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) chapterTab.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 10));
        RecyclerView list = chapterTab.findViewById(R.id.recyclerView);
        ViewGroup layout = chapterTab.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // A 300-pixel upward drag, from y 400 to y 100 over 100 ms, is sent straight to the
        // refresh layout. All three events share the down time t, so they form one gesture.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));   // pulled up: page 2
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // Page 2 holds one row, so 10 plus 1 gives 11 once it is appended.
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 11));

        // The page-1 stub is switched to belong 1 before unlocking, so any reload after the
        // exchange sees the unlocked state.
        server.serve("bookmark/chapterList/3/1", String.format(chapters, 1, rows));
        // With belong still 0, tapping a chapter is expected to open a popup. Its tv_key view is
        // then tapped, and an exchange request must follow.
        list.getChildAt(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_key).performClick();
        server.last("bookmark/exchange");
        // At least two page-1 requests means the initial load plus one reload after the exchange.
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("chapterList/3/1")).count() >= 2));
        TestBackend.settle(300);
        // After settling, exactly ten rows must remain. 11 would mean page 2 was kept, and 20
        // would mean page 1 was appended twice.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyNextPageKeepsTheLoadedChapters() throws Exception {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            rows.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"chaptername\":\"第").append(i).append("章\",\"videopath\":\"x.mp3\"}");
        }
        // Here belong is 1 from the start and no bookmark counts are sent. The template has only
        // the row slot, and page 2 gets an empty list.
        String chapters = "{\"errCode\":0,\"belong\":1,\"chapterList\":{\"pageSize\":10,\"list\":[%s]}}";
        server.serve("bookmark/courseInfo", "{\"errCode\":0,\"access\":0,\"courseInfoEntity\":{\"coursename\":\"论语\",\"speakerEntity\":{}}}")
                .serve("bookmark/chapterList/3/1", String.format(chapters, rows))
                .serve("bookmark/chapterList/3/2", String.format(chapters, ""));   // ten chapters in all
        BookMarkDetailActivity page = server.open(BookMarkDetailActivity.class, new Intent().putExtra("id", "3"));
        View chapterTab = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BookMarkListFragment).findFirst().get().getView();
        assertTrue(TestBackend.await(() -> chapterTab.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) chapterTab.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 10));
        ViewGroup layout = chapterTab.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));   // pulled up: page 2
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // Blocks until the page-2 request is recorded, so the empty reply has been requested
        // before the rows are checked.
        server.last("bookmark/chapterList/3/2");
        TestBackend.settle(300);
        // The null check covers the case where the status layout has taken the list out. The first
        // chapter must still be showing after the empty page.
        assertTrue(chapterTab.findViewById(R.id.recyclerView) != null && TestBackend.shows(chapterTab, "第1章"));
    }
}
