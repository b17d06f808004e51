/*
 * Checks the chapters of a joined live class, served from online/studyChapterList as a paged reply
 * under chapterList.list, with the course id sent as a request field. An on-air chapter must be
 * marked and open LivePlayActivity. A tap must still open the right chapter while page 1 reloads
 * after a resume. A reload must also clear the "last page" state, so pulling up still asks for
 * page 2.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The chapters of a live class I joined: page 1; the one on air opens its live room. */
@RunWith(RobolectricTestRunner.class)
public class LiveMyClassListActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void opensChapterOnAir() throws Exception {
        // The rows are nested in chapterList.list, the paged shape this endpoint returns.
        server.serve("online/studyChapterList", "{\"errCode\":0,\"chapterList\":{\"list\":[{\"id\":31,\"courseid\":12,\"chaptername\":\"第一讲\",\"onlineStatus\":2}]}}");
        LiveMyClassListActivity page = Robolectric.buildActivity(LiveMyClassListActivity.class, new Intent().putExtra("id", "12")).setup().get();
        // Unlike the public chapter list, the course id goes as a request field rather than in the
        // path.
        assertEquals("12", server.last("online/studyChapterList").fields.get("courseId"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "第一讲")));
        View living = ((ViewGroup) page.findViewById(R.id.recycle_live_list)).getChildAt(0).findViewById(R.id.iv_item_live_detail_living);
        // Both visibility and a nonzero height are required, so a mark without art fails.
        assertTrue(living.isShown() && living.getHeight() > 0);   // the chapter on air is marked
        ((ViewGroup) page.findViewById(R.id.recycle_live_list)).getChildAt(0).performClick();
        Intent live = TalkMemberClassDetailsActivityTest.next(page, LivePlayActivity.class);
        assertEquals("12", live.getStringExtra("courseId"));
        assertEquals("31", live.getStringExtra("chapterId"));
    }

    @Test
    public void tappedChapterOpensWhileTheListReloads() throws Exception {
        server.serve("online/studyChapterList", "{\"errCode\":0,\"chapterList\":{\"list\":[{\"id\":31,\"courseid\":12,\"chaptername\":\"第一讲\",\"onlineStatus\":2},"
                + "{\"id\":32,\"courseid\":12,\"chaptername\":\"第二讲\",\"onlineStatus\":2}]}}");
        ActivityController<LiveMyClassListActivity> controller = Robolectric.buildActivity(LiveMyClassListActivity.class, new Intent().putExtra("id", "12")).setup();
        LiveMyClassListActivity page = controller.get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "第二讲")));
        controller.pause().resume();   // back on the screen: page 1 reloads a second later
        // The sleep outlasts the one-second reload delay, so the tap lands on rows bound by the
        // reload.
        Thread.sleep(1500);
        ((ViewGroup) page.findViewById(R.id.recycle_live_list)).getChildAt(0).performClick();
        assertEquals("31", TalkMemberClassDetailsActivityTest.next(page, LivePlayActivity.class).getStringExtra("chapterId"));
    }

    @Test
    public void returningAfterTheLastPageStillLoadsMore() throws Exception {
        // Template for every reply in this test: only pageSize changes, and the list always holds
        // the same single row.
        String page = "{\"errCode\":0,\"chapterList\":{\"pageSize\":%d,\"list\":[{\"id\":31,\"courseid\":12,\"chaptername\":\"第一讲\",\"onlineStatus\":1}]}}";
        server.serve("online/studyChapterList", String.format(page, 10));   // a short page: the last one
        ActivityController<LiveMyClassListActivity> controller = Robolectric.buildActivity(LiveMyClassListActivity.class, new Intent().putExtra("id", "12")).setup();
        assertTrue(TestBackend.await(() -> TestBackend.shows(controller.get().getWindow().getDecorView(), "第一讲")));
        // One row against pageSize 1 fills a whole page, so this reply no longer reads as the last
        // page.
        server.serve("online/studyChapterList", String.format(page, 1));   // meanwhile a page more
        controller.pause().resume();   // back on the screen: page 1 reloads a second later
        // Waits out the delayed reload so it fetches the second reply.
        Thread.sleep(1500);
        server.last("online/studyChapterList");
        // TestBackend.settle gives the reloaded reply time to be applied before the pull starts.
        TestBackend.settle(500);
        View layout = controller.get().findViewById(R.id.smartrefreshlayout);
        long t = SystemClock.uptimeMillis();   // pulled up: the next page
        // Drags from y 400 up to 100, the reverse of a pull-down, which asks the layout to load
        // more.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // Passes once a request carrying page "2" is recorded. That can only happen if the reload
        // replaced the last-page state left by the first, short reply.
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("online/studyChapterList").fields.get("page"))));
    }
}
