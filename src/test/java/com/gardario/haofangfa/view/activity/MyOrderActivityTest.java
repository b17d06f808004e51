/*
 * Exercises the order screen, whose tabs each hold an order-list fragment fed by the same
 * order-page endpoint. Tests serve JSON answers, build the activity through the controller field,
 * then tap rows, select tabs or drag the refresh layout, re-serving the endpoint between steps so
 * each later request gets the next answer. Fragments are picked from the fragment manager in its
 * stored order, the second being taken as the unpaid tab's. The teardown uses the controller
 * field, so every test assigns it when it builds the activity.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.view.fragment.MyOrderListFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My orders: each order shows as a row with its goods and its actions; a row opens the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Rule public TestBackend server = new TestBackend();
    private ActivityController<MyOrderActivity> controller;

    @After
    public void close() {
        // Walks the activity through pause, stop and destroy so that what it started does not
        // carry into the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void listsOrdersWithTheirGoods() throws Exception {
        // Two orders: O1 unpaid, with two goods and an amount, and O2 finished with no goods.
        server.serve("order/myOrderPage", "{\"errCode\":0,\"orderList\":{\"currPage\":1,\"totalPage\":1,\"list\":["
                + "{\"ordercode\":\"O1\",\"recommendOrderStatus\":1,\"orderStatusRemark\":\"待付款\",\"orderamount\":9.9,"
                + "\"goodsOrderRelationList\":[{\"orderSource\":\"课程订单\"},{\"orderSource\":\"课程订单\"}]},"
                + "{\"ordercode\":\"O2\",\"recommendOrderStatus\":4,\"orderStatusRemark\":\"已完成\",\"goodsOrderRelationList\":[]}]}}");
        MyOrderActivity page = (controller = Robolectric.buildActivity(MyOrderActivity.class).setup()).get();
        // The first row shows once the first page has reached the pager's visible tab.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.findViewById(R.id.my_order_ac_viewpager), "订单号：O1")));
        RecyclerView orders = page.findViewById(R.id.order_list_fragment_recyclerview);   // the first tab's: all orders
        View first = orders.getChildAt(0);
        assertTrue(TestBackend.shows(first, "订单号：O1"));
        assertTrue(TestBackend.shows(first, "课程订单"));
        RecyclerView goods = first.findViewById(R.id.order_list_item_recyclerview);   // both goods in sight
        // Both goods rows exist and the second starts above the inner list's bottom edge, so
        // neither is clipped away.
        assertTrue(TestBackend.await(() -> goods.getChildCount() == 2 && goods.getChildAt(1).getTop() < goods.getHeight()));
        // O1 has status 1, and its row shows the pay-now action.
        assertEquals(View.VISIBLE, first.findViewById(R.id.order_list_item_pay_now).getVisibility());
        // The second row may be off screen; scrolling to it and waiting for its holder lets its
        // status text be checked.
        orders.scrollToPosition(1);
        assertTrue(TestBackend.await(() -> orders.findViewHolderForAdapterPosition(1) != null));
        assertTrue(TestBackend.shows(orders.findViewHolderForAdapterPosition(1).itemView, "已完成"));

        // Tapping a row starts the detail screen with that row's order code.
        first.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O1", next.getStringExtra("orderCode"));
    }

    @Test
    public void cancelAfterASecondPageReloadsFromTheFirst() throws Exception {
        // totalPage 2 against currPage 1 tells the list there is more to load, which the pull-up
        // below relies on.
        server.serve("order/myOrderPage", "{\"errCode\":0,\"orderList\":{\"currPage\":1,\"totalPage\":2,\"list\":["
                + "{\"ordercode\":\"O1\",\"recommendOrderStatus\":1,\"orderStatusRemark\":\"待付款\",\"goodsOrderRelationList\":[]}]}}");
        MyOrderActivity page = (controller = Robolectric.buildActivity(MyOrderActivity.class).setup()).get();
        ((TabLayout) page.findViewById(R.id.my_order_ac_tb)).getTabAt(1).select();   // 待付款
        // The second order-list fragment in the manager's list is taken as the unpaid tab's; its
        // recycler exists only once the view is built, hence the null check in the wait.
        View unpaid = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyOrderListFragment).skip(1).findFirst().get().getView();
        assertTrue(TestBackend.await(() -> unpaid.findViewById(R.id.order_list_fragment_recyclerview) != null
                && ((RecyclerView) unpaid.findViewById(R.id.order_list_fragment_recyclerview)).getChildCount() == 1));
        RecyclerView orders = unpaid.findViewById(R.id.order_list_fragment_recyclerview);
        // Re-served before the drag so the load-more request gets page 2, holding O2.
        server.serve("order/myOrderPage", "{\"errCode\":0,\"orderList\":{\"currPage\":2,\"totalPage\":2,\"list\":["
                + "{\"ordercode\":\"O2\",\"recommendOrderStatus\":1,\"orderStatusRemark\":\"待付款\",\"goodsOrderRelationList\":[]}]}}");
        View layout = unpaid.findViewById(R.id.smartrefreshlayout);
        long t = SystemClock.uptimeMillis();
        // A down at y 400, a move to y 100 and an up there make an upward drag, which the refresh
        // layout turns into loading more.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));   // pulled up: page 2
        // O1 from page 1 plus O2 from page 2.
        assertTrue(TestBackend.await(() -> orders.getAdapter().getItemCount() == 2));
        // After the cancel, the reload answer holds only O2 on a single page.
        server.serve("order/cancelOrder/20230901", "{\"errCode\":0}")
                .serve("order/myOrderPage", "{\"errCode\":0,\"orderList\":{\"currPage\":1,\"totalPage\":1,\"list\":["
                        + "{\"ordercode\":\"O2\",\"recommendOrderStatus\":1,\"orderStatusRemark\":\"待付款\",\"goodsOrderRelationList\":[]}]}}");   // one page is left
        orders.getChildAt(0).findViewById(R.id.order_list_item_cancel_order_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Row 0 is O1, so its code is what the cancel sends as orderNum.
        assertEquals("O1", server.last("order/cancelOrder/20230901").fields.get("orderNum"));
        assertTrue(TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // The reload after the cancel asks for page 1 rather than the page after the last one
        // loaded; the served answer now has a single page.
        assertEquals("1", server.last("order/myOrderPage").fields.get("page"));   // page 2 no longer exists
        TestBackend.settle(300);
        // One row: the reload replaced the two shown rows instead of being appended to them.
        assertEquals(1, orders.getAdapter().getItemCount());
    }

    @Test
    public void recreatedTabsAskForTheirOwnOrders() throws Exception {
        server.serve("order/myOrderPage", "{\"errCode\":0,\"orderList\":{\"currPage\":1,\"totalPage\":1,\"list\":["
                + "{\"ordercode\":\"O1\",\"recommendOrderStatus\":1,\"orderStatusRemark\":\"待付款\",\"goodsOrderRelationList\":[]}]}}");
        (controller = Robolectric.buildActivity(MyOrderActivity.class).setup()).recreate();   // as after a rotation
        assertTrue(TestBackend.await(() -> TestBackend.shows(controller.get().findViewById(R.id.my_order_ac_viewpager), "订单号：O1")));
        TestBackend.settle(300);
        // Every order request, including those from the fragments the recreate restored, must
        // carry an orderStatus field, so each tab keeps asking for its own orders.
        assertTrue(server.backend().requests().stream().filter(r -> r.path.endsWith("order/myOrderPage")).allMatch(r -> r.fields.containsKey("orderStatus")));
    }

    @Test
    public void anOrderCancelledWhileUnpaidReadsCancelledInAllOrders() throws Exception {
        server.serve("order/myOrderPage", "{\"errCode\":0,\"orderList\":{\"currPage\":1,\"totalPage\":1,\"list\":["
                + "{\"ordercode\":\"O1\",\"recommendOrderStatus\":1,\"orderStatusRemark\":\"待付款\",\"goodsOrderRelationList\":[]}]}}");
        MyOrderActivity page = (controller = Robolectric.buildActivity(MyOrderActivity.class).setup()).get();
        // Views of all order-list fragments in the manager's order, kept so both tabs can be
        // checked after switching.
        View[] tabs = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyOrderListFragment).map(f -> f.getView()).toArray(View[]::new);
        // The all-orders tab first shows O1 as unpaid.
        assertTrue(TestBackend.await(() -> TestBackend.shows(tabs[0], "待付款")));
        ((TabLayout) page.findViewById(R.id.my_order_ac_tb)).getTabAt(1).select();   // 待付款
        assertTrue(TestBackend.await(() -> TestBackend.shows(tabs[1], "订单号：O1")));
        // After the cancel the order endpoint answers with no orders at all.
        server.serve("order/cancelOrder/20230901", "{\"errCode\":0}")
                .serve("order/myOrderPage", "{\"errCode\":0,\"orderList\":{\"currPage\":1,\"totalPage\":1,\"list\":[]}}");
        tabs[1].findViewById(R.id.order_list_item_cancel_order_tv).performClick();
        assertTrue(TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        ((TabLayout) page.findViewById(R.id.my_order_ac_tb)).getTabAt(0).select();
        // The served list is empty, so the all-orders tab reads 已取消 only if its O1 row is updated
        // from the cancel itself rather than from a fresh list.
        assertTrue(TestBackend.await(() -> TestBackend.shows(tabs[0], "已取消")));
        assertFalse(TestBackend.shows(tabs[0], "待付款"));
    }
}
