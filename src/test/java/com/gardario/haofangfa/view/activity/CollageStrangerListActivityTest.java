/*
 * Tests the list of strangers' open groups for activityId 6. Rows come from groupbuy/random with
 * the member's phone partly masked. Joining a group sends a pay request naming that group's user,
 * and a StatusEvent on EventBus followed by the order query leads to PaySuccessNewActivity. The
 * second test drags the refresh layout upward with raw touch events to trigger load-more, then
 * checks that the footer hides once page 2 has been requested.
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

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.event.StatusEvent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** Join a stranger's group: the open groups are listed; joining one is paid by WeChat and, paid as the server says, succeeds. */
@RunWith(RobolectricTestRunner.class)
public class CollageStrangerListActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void joinsStrangersGroup() throws Exception {
        // userid 55 must come back as the userId of the pay request; the telephone is shown with
        // four digits masked.
        server.serve("groupbuy/random", "{\"errCode\":0,\"page\":{\"curPage\":1,\"totalPage\":1},\"results\":[{\"userid\":55,\"num\":1,"
                + "\"endtime\":\"2099-01-01 00:00:00\",\"wfMemberEntity\":{\"telephone\":\"13812345678\"}}]}")
                .serve("pin/collageAppPay", "{\"errCode\":0,\"weChat\":-1,\"orderNum\":\"P2\"}")
                .serve("pin/appDoQuery", "{\"errCode\":0,\"totalPrice\":9.9}");
        // type is passed as the string "1", and the controller is kept so the test can destroy the
        // page at the end.
        ActivityController<CollageStrangerListActivity> controller = Robolectric.buildActivity(CollageStrangerListActivity.class,
                new Intent().putExtra("activityId", 6).putExtra("type", "1")).setup();
        CollageStrangerListActivity page = controller.get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "138****5678")));
        assertTrue(TestBackend.shows(root, "参与拼团"));

        TestBackend.settle(1200);   // the row's countdown starts
        // There is only one row, so findViewById reaches that row's join button.
        page.findViewById(R.id.tv_join).performClick();
        Backend.Request order = server.last("pin/collageAppPay");
        assertEquals("6", order.fields.get("activityId"));
        // This value comes from the row's userid.
        assertEquals("55", order.fields.get("userId"));
        TestBackend.settle(300);
        // Status code 0 as the payment outcome; the page then queries order P2, the orderNum from
        // the pay answer.
        EventBus.getDefault().post(new StatusEvent(0, ""));
        // The result is not asserted here; the next call checks which page was started.
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        TalkMemberClassDetailsActivityTest.next(page, PaySuccessNewActivity.class);
        assertEquals("P2", server.last("pin/appDoQuery").fields.get("orderNum"));
        // Ends the page before the next test, as close does in the detail-page test.
        controller.destroy();
    }

    @Test
    public void loadedNextPageEndsTheLoadMore() throws Exception {
        // totalPage 3 leaves more pages to load after the first.
        server.serve("groupbuy/random", "{\"errCode\":0,\"page\":{\"curPage\":1,\"totalPage\":3},\"results\":[{\"userid\":55,\"num\":1,"
                + "\"endtime\":\"2099-01-01 00:00:00\",\"wfMemberEntity\":{\"telephone\":\"13812345678\"}}]}");
        // This time the page is opened through the backend rule instead of a controller.
        CollageStrangerListActivity page = server.open(CollageStrangerListActivity.class, new Intent().putExtra("activityId", 6).putExtra("type", "1"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "138****5678")));
        ViewGroup layout = page.findViewById(R.id.play_log_list_ac_smartrefreshlayout);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));   // pulled up: the next page
        // The finger moves from y 400 to y 100, a 300-pixel upward drag within 100 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // The footer is taken as the layout's last child, and the assertion confirms that it
        // really is a RefreshFooter.
        View footer = layout.getChildAt(layout.getChildCount() - 1);
        assertTrue(footer instanceof RefreshFooter && footer.isShown());
        // The next request must ask for curPage 2, and the footer must hide once that load ends.
        assertTrue(TestBackend.await(() -> server.backend().last("groupbuy/random").body.contains("\"curPage\":2") && !footer.isShown()));
    }
}
