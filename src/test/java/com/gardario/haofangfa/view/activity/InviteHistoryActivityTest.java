/*
 * Drives the invite history page against canned invited-list answers. One test checks that each
 * row shows the person's phone, name and creation time, and that total appears in the title. The
 * other pulls the list up to load page 2 and makes that request fail. It then checks that the
 * loaded rows stay and that a second pull asks for page 2 again. Each test assigns the controller
 * field, so the @After method can pause, stop and destroy the page.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Invite history: the invited people show with their phone, name and date, and their count heads the page. */
@RunWith(RobolectricTestRunner.class)
public class InviteHistoryActivityTest {

    @Rule public TestBackend server = new TestBackend();
    /**
     * Set inside each test; close() uses it to take the page down after the test.
     */
    private ActivityController<InviteHistoryActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void listsInvitedPeople() throws Exception {
        server.serve("member/getInvitedList", "{\"errCode\":0,\"total\":2,\"invitedList\":["
                + "{\"createtime\":\"2024-05-01\",\"member\":{\"telephone\":\"139****0001\",\"username\":\"小红\"}},"
                + "{\"createtime\":\"2024-05-02\",\"member\":{\"telephone\":\"139****0002\",\"username\":\"小刚\"}}]}");
        InviteHistoryActivity page = (controller = Robolectric.buildActivity(InviteHistoryActivity.class).setup()).get();
        View list = page.findViewById(R.id.invite_history_ac_viewpager);
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "小刚")));
        assertTrue(TestBackend.shows(list, "139****0001"));
        assertTrue(TestBackend.shows(list, "2024-05-02"));
        // The title must contain the total, 2, from the answer.
        assertTrue(TestBackend.shows(page.findViewById(R.id.invite_history_ac_title), "2"));
    }

    @Test
    public void failedNextPageKeepsTheListAndIsAskedAgain() throws Exception {
        server.serve("member/getInvitedList", "{\"errCode\":0,\"total\":1,\"invitedList\":["
                + "{\"createtime\":\"2024-05-01\",\"member\":{\"telephone\":\"139****0001\",\"username\":\"小红\"}}]}");
        InviteHistoryActivity page = (controller = Robolectric.buildActivity(InviteHistoryActivity.class).setup()).get();
        View list = page.findViewById(R.id.invite_history_ac_viewpager);
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "小红")));
        // Replacing the answer after the first page makes every later list request fail with
        // errCode 5.
        server.serve("member/getInvitedList", "{\"errCode\":5,\"msg\":\"稍后再试\"}");
        View layout = page.findViewById(R.id.fragment_invite_people_smartrefreshlayout);
        drag(layout);
        // Waits until the pull has really sent the next-page request before judging what the
        // failure did.
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("member/getInvitedList").fields.get("page"))));
        TestBackend.settle(300);
        assertTrue(TestBackend.shows(list, "小红"));   // the failed page leaves the loaded rows
        drag(layout);
        // Three requests in all: the first load, the failed page 2 and the retry.
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("member/getInvitedList")).count() == 3));
        assertEquals("2", server.backend().last("member/getInvitedList").fields.get("page"));   // the same page again, none skipped
    }

    /** Pulls the list up: the next page. */
    private static void drag(View layout) {
        // Down at y 400, move to y 100 and up there: a 300-pixel upward drag over 100 ms, all
        // three events sharing t as the gesture's start, which the refresh layout takes as a pull
        // for more.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
