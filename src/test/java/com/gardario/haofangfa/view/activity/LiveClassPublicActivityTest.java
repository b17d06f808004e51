/*
 * Checks the public live class list, served from online/courseListByPage with its rows under
 * pageUtils.list. The first test checks the first request's fields, each row's labels and living
 * mark, and that a tap opens LiveClassDetailActivity. The second test swaps the served reply and
 * pulls down to refresh twice, so recycled rows must drop the state of the class they showed
 * before. pullDown is the shared gesture for both refreshes.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

/** The public live classes list shows each class's sign-up state and opens the live class detail. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassPublicActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsPublicClassesAndOpensOne() throws Exception {
        // Class 31 is not on air, is free (belongFlag 0), and has a start date and a sign-up
        // count; class 32 is on air and has no other fields.
        server.serve("online/courseListByPage", "{\"errCode\":0,\"pageUtils\":{\"list\":["
                + "{\"id\":31,\"coursename\":\"春季写作公开课\",\"onlineStatus\":1,\"belongFlag\":0,\"courseTime\":\"3月1日\",\"coursesalenumber\":12},"
                + "{\"id\":32,\"coursename\":\"直播中的课\",\"onlineStatus\":2}]}}");
        LiveClassPublicActivity page = Robolectric.buildActivity(LiveClassPublicActivity.class).setup().get();
        // The first load must ask for page 1 with courseType 1.
        assertEquals("1", server.last("online/courseListByPage").fields.get("page"));
        assertEquals("1", server.last("online/courseListByPage").fields.get("courseType"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "春季写作公开课")));
        assertTrue(TestBackend.shows(root, "免费报名"));
        // The subtitle joins courseTime, "开课 | ", coursesalenumber and "人已报名": "3月1日" and 12 give
        // "3月1日开课 | 12人已报名".
        assertTrue(TestBackend.shows(root, "3月1日开课 | 12人已报名"));
        ViewGroup list = page.findViewById(R.id.recycle_live_list);   // only the on-air class shows its living mark, with art
        // Row 0 is class 31, with onlineStatus 1.
        assertFalse(list.getChildAt(0).findViewById(R.id.ll_home_live_detail_living).isShown());
        View living = list.getChildAt(1).findViewById(R.id.ll_home_live_detail_living);
        assertTrue(living.isShown() && living.getHeight() > 0);

        ((ViewGroup) page.findViewById(R.id.recycle_live_list)).getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveClassDetailActivity.class.getName(), next.getComponent().getClassName());
        // The class id goes out as the string extra "id".
        assertEquals("31", next.getStringExtra("id"));
    }

    @Test
    public void refreshedRowsShowTheirOwnState() throws Exception {
        server.serve("online/courseListByPage", "{\"errCode\":0,\"pageUtils\":{\"list\":[{\"id\":32,\"coursename\":\"直播中的课\",\"onlineStatus\":2}]}}");
        LiveClassPublicActivity page = server.open(LiveClassPublicActivity.class, null);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "直播中的课")));
        // The reply is replaced before pulling, so the refresh shows class 31 in the row that held
        // on-air class 32; that row must lose the living mark.
        server.serve("online/courseListByPage", "{\"errCode\":0,\"pageUtils\":{\"list\":[{\"id\":31,\"coursename\":\"春季写作公开课\",\"onlineStatus\":1,\"belongFlag\":0}]}}");
        pullDown(page.findViewById(R.id.smartrefreshlayout));
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "春季写作公开课")));
        assertFalse(((ViewGroup) page.findViewById(R.id.recycle_live_list)).getChildAt(0).findViewById(R.id.ll_home_live_detail_living).isShown());   // not on air
        // Third reply: on-air class 33 replaces class 31, and the sign-up label bound for class 31
        // must not linger.
        server.serve("online/courseListByPage", "{\"errCode\":0,\"pageUtils\":{\"list\":[{\"id\":33,\"coursename\":\"晚间直播\",\"onlineStatus\":2}]}}");
        shadowOf(Looper.getMainLooper()).idle();   // the last pull's header closes
        pullDown(page.findViewById(R.id.smartrefreshlayout));
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "晚间直播")));
        assertFalse(TestBackend.shows(root, "免费报名"));   // an on-air class offers no sign-up
    }

    /**
     * Simulates a finger dragging 300 pixels down the refresh layout, from y 100 to 400, over 100
     * ms. All three events share down time t while their event times step by 50 ms, which the
     * layout reads as a pull-to-refresh.
     */
    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
