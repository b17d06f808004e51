/*
 * Checks the message centre against a served message list. open serves two messages, 8 an unread
 * activity message with a url and 9 a read notice, builds the page and checks that the first
 * request asked for page 1. Row taps go through tap, which sleeps a second first, and drags go
 * through drag, which sends one down, one move and one up event to the refresh layout. Screens a
 * message opens are built through the rule from the intent the message centre started, so their
 * own requests reach the same backend.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The message centre lists the messages; tapping one opens it (a course or package message its list) and marks it read; edit mode deletes the chosen ones. */
@RunWith(RobolectricTestRunner.class)
public class NewsCenterActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void opensActivityMessageAndMarksItRead() throws Exception {
        NewsCenterActivity page = open();
        // Message 8 has status 0, and its row shows the dot.
        View dot = page.findViewById(R.id.iv_red_point);
        assertTrue(dot.isShown() && dot.getHeight() > 0);   // the unread message shows its red dot
        // The first row is message 8, the one with a url.
        tap(page.findViewById(R.id.layout));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NormalWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a", next.getStringExtra("url"));
        Activity web = server.open(NormalWebviewActivity.class, next);   // the page's web view takes the room under the header
        assertTrue(TestBackend.await(() -> web.findViewById(R.id.layout_webview).getHeight() > 0));
        // Opening the message also sends its id to the update endpoint, marking it read.
        assertEquals("8", server.last("message/update").fields.get("messageId"));
    }

    @Test
    public void courseAndPackageMessagesOpenTheirLists() throws Exception {
        // Message 8 is type 1 with a course id in foreignId; message 9 is type 5 with a package id
        // there.
        server.serve("message/queryMessage/20240301", "{\"errCode\":0,\"pageUtils\":{\"list\":["
                + "{\"id\":8,\"type\":1,\"status\":1,\"tile\":\"课程\",\"content\":\"课程更新\",\"foreignId\":\"4401\"},"
                + "{\"id\":9,\"type\":5,\"status\":1,\"tile\":\"课程包\",\"content\":\"课程包更新\",\"foreignId\":\"77\"}]}}")
                .serve("order/courseChapter", "{\"errCode\":0,\"courseChapterList\":[{\"id\":5,\"chaptername\":\"第一章\",\"chapterduration\":\"0\"}]}")
                .serve("order/vipCard", "{\"errCode\":0,\"courseList\":[]}");
        NewsCenterActivity page = server.open(NewsCenterActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "课程包更新")));
        RecyclerView list = page.findViewById(R.id.push_history_ac_recyclerview);
        // The course row opens the chapter list, which asks for chapters with the row's foreignId
        // as courseId.
        tap(list.getChildAt(0).findViewById(R.id.layout));
        Activity course = server.open(MyClassListActivity.class, TalkMemberClassDetailsActivityTest.next(page, MyClassListActivity.class));
        assertEquals("4401", server.last("order/courseChapter").fields.get("courseId"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(course.getWindow().getDecorView(), "第一章")));
        // The package row opens the same list screen, which asks the vipCard endpoint with
        // foreignId as vipCardId.
        tap(list.getChildAt(1).findViewById(R.id.layout));
        server.open(MyClassListActivity.class, TalkMemberClassDetailsActivityTest.next(page, MyClassListActivity.class));
        assertEquals("77", server.last("order/vipCard").fields.get("vipCardId"));
    }

    @Test
    public void deletesAllSelectedMessages() throws Exception {
        server.serve("message/deleteList", "{\"errCode\":0}");
        NewsCenterActivity page = open();
        View box = page.findViewById(R.id.tv_edit);   // the select-all tick shows only in edit mode, with its art
        assertFalse(box.isShown());
        // The header's call button turns edit mode on, and the bottom bar with select-all and
        // delete appears.
        page.findViewById(R.id.head_title_call).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_bottom).getVisibility());
        assertTrue(TestBackend.await(() -> box.isShown() && box.getWidth() > 0));
        // Selects every row.
        page.findViewById(R.id.layout_chose).performClick();
        RecyclerView list = page.findViewById(R.id.push_history_ac_recyclerview);
        page.findViewById(R.id.tv_del).performClick();
        // The ids of both chosen messages go in one field, joined by a comma in list order.
        assertEquals("8,9", server.last("message/deleteList").fields.get("messageId"));
        // The deleted rows leave the list empty.
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 0));
    }

    @Test
    public void loadsTheNextPageAfterAPullDown() throws Exception {
        NewsCenterActivity page = open();
        View layout = page.findViewById(R.id.fragment_comment_smartrefreshlayout);
        drag(layout, 100, 400);   // pulled down: the screen has nothing to refresh, the header closes by itself
        // Three seconds on the main looper let the header finish closing before the next drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        drag(layout, 400, 100);   // pulled up: the next page
        // The next page is 2, counted on from the page 1 the opening load asked for.
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("message/queryMessage/20240301").fields.get("page"))));
    }

    @Test
    public void loadsAgainAfterALoadedPage() throws Exception {
        NewsCenterActivity page = open();
        drag(page.findViewById(R.id.fragment_comment_smartrefreshlayout), 400, 100);
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("message/queryMessage/20240301").fields.get("page"))));
        TestBackend.settle(300);   // page 2 lands
        drag(page.findViewById(R.id.fragment_comment_smartrefreshlayout), 400, 100);
        // Each loaded page moves the counter on by one: 1, 2, then 3.
        assertTrue(TestBackend.await(() -> "3".equals(server.backend().last("message/queryMessage/20240301").fields.get("page"))));
    }

    private static void drag(View layout, float fromY, float toY) {
        // All three events share down time t; the move and the up come 50 and 100 ms later at x
        // 100, so a fromY below toY in value drags down and a larger fromY drags up.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Rows ignore a tap within 1 s of the last tap on any of the app's rows (DebouncedClickListener): wait that out. */
    private static void tap(View row) throws InterruptedException {
        Thread.sleep(1000);
        row.performClick();
    }

    private NewsCenterActivity open() throws Exception {
        server.serve("message/queryMessage/20240301", "{\"errCode\":0,\"pageUtils\":{\"list\":["
                + "{\"id\":8,\"type\":2,\"status\":0,\"tile\":\"活动\",\"content\":\"新课上线\",\"url\":\"http://127.0.0.1/a\"},"
                + "{\"id\":9,\"type\":3,\"status\":1,\"tile\":\"通知\",\"content\":\"已读消息\"}]}}");
        NewsCenterActivity page = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        // The opening load asks for page 1, checked before its answer is on screen.
        assertEquals("1", server.last("message/queryMessage/20240301").fields.get("page"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "新课上线")));
        return page;
    }
}
