/*
 * Covers the listen-book order screen against canned answers under the listen-book order paths.
 * open serves one unpaid order, L7 for the book 西游记, builds the activity through the controller
 * field and waits until the title and status show; most tests start from it. Paying goes through a
 * toPay request, then an EventBus StatusEvent that the page answers with a doQuery request, and
 * only then does the success page start; the tests post that event themselves. The teardown
 * destroys whatever activity the controller field holds, so each test sets it.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.event.StatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Listen-book orders: an unpaid order can be cancelled, or paid by WeChat with the server's query deciding. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListenActivityTest {

    @Rule public TestBackend server = new TestBackend();
    private ActivityController<MyOrderListenActivity> controller;

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void paysUnpaidOrder() throws Exception {
        // toPay answers with a prepay id and doQuery with a price, both succeeding, so the whole
        // paying path can run.
        server.serve("listenbook/embed/order/toPay", "{\"errCode\":0,\"prepayid\":\"p\"}").serve("listenbook/embed/order/doQuery", "{\"errCode\":0,\"price\":2990}");
        MyOrderListenActivity page = open();
        assertTrue(TestBackend.shows(page.findViewById(R.id.tv_order_now), "立即支付"));
        page.findViewById(R.id.tv_order_now).performClick();
        // The pay click sends the row's order code.
        assertEquals("L7", server.last("order/toPay").fields.get("orderNum"));
        // Gives the toPay answer time to be handled before the status event is posted.
        TestBackend.settle(300);
        // Stands for the payment result reaching the page; the page answers it with a doQuery for
        // the same order.
        EventBus.getDefault().post(new StatusEvent(0, ""));
        assertEquals("L7", server.last("order/doQuery").fields.get("orderNum"));
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The started screen must be the listen-book success page.
        TalkMemberClassDetailsActivityTest.next(page, PaySuccessListenActivity.class);
    }

    @Test
    public void refusedPayClosesTheDialog() throws Exception {
        // A refusal with errCode 3 and its own message.
        server.serve("listenbook/embed/order/toPay", "{\"errCode\":3,\"msg\":\"订单已失效\"}");
        MyOrderListenActivity page = open();
        page.findViewById(R.id.tv_order_now).performClick();
        // The dialog opens at the click, before the answer arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        server.last("order/toPay");
        assertTrue(TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void cancelsUnpaidOrder() throws Exception {
        server.serve("listenbook/embed/order/cancelOrder/20230901", "{\"errCode\":0}");
        // The cancel action of the one served order; the request must name L7.
        open().findViewById(R.id.tv_order_cannel).performClick();
        assertEquals("L7", server.last("order/cancelOrder/20230901").fields.get("orderNum"));
    }

    @Test
    public void paidOrderNamesBookOnSuccessPage() throws Exception {
        server.serve("listenbook/embed/order/toPay", "{\"errCode\":0,\"prepayid\":\"p\"}").serve("listenbook/embed/order/doQuery", "{\"errCode\":0,\"price\":2990}");
        MyOrderListenActivity page = open();
        page.findViewById(R.id.tv_order_now).performClick();
        server.last("order/toPay");
        TestBackend.settle(300);
        EventBus.getDefault().post(new StatusEvent(0, ""));
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The helper hands back the started intent, which is then used to build the success page
        // itself.
        Intent paid = TalkMemberClassDetailsActivityTest.next(page, PaySuccessListenActivity.class);
        PaySuccessListenActivity done = Robolectric.buildActivity(PaySuccessListenActivity.class, paid).setup().get();
        // The book name reaches the success page from the order row, 西游记 being the course name in
        // the served goods.
        assertTrue(TestBackend.shows(done.getWindow().getDecorView(), "购买成功：西游记"));
    }

    @Test
    public void giftOrderWithoutItsBookOrderStillLists() throws Exception {
        // G1 is an order of type 100 with no status and no goods list, listed before the ordinary
        // L7.
        server.serve("listenbook/embed/order/myOrderPage", "{\"errCode\":0,\"orderList\":{\"currPage\":1,\"totalPage\":1,\"list\":[{\"ordercode\":\"G1\",\"orderType\":100},"
                + "{\"ordercode\":\"L7\",\"recommendOrderStatus\":1,\"orderStatusRemark\":\"待付款\",\"goodsOrderRelationList\":[{\"goodssort\":1,\"courseInfoEntity\":{\"coursename\":\"西游记\"}}]}]}}");
        controller = Robolectric.buildActivity(MyOrderListenActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        // Both rows must show: the bare G1 order must not stop L7 from being listed.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "订单号：G1") && TestBackend.shows(root, "西游记")));
    }

    @Test
    public void recreatedTabsAskForTheirOwnOrders() throws Exception {
        open();
        controller.recreate();   // as after a rotation
        assertTrue(TestBackend.await(() -> TestBackend.shows(controller.get().getWindow().getDecorView(), "西游记")));
        TestBackend.settle(300);
        // Each order request after the recreate still carries its orderStatus field.
        assertTrue(server.backend().requests().stream().filter(r -> r.path.endsWith("order/myOrderPage")).allMatch(r -> r.fields.containsKey("orderStatus")));
    }

    @Test
    public void cancelAfterASecondPageReloadsFromTheFirst() throws Exception {
        server.serve("listenbook/embed/order/cancelOrder/20230901", "{\"errCode\":0}");
        MyOrderListenActivity page = open();   // L7
        // Page 2 of 2, holding L8, answers the pull-up below.
        server.serve("listenbook/embed/order/myOrderPage", "{\"errCode\":0,\"orderList\":{\"currPage\":2,\"totalPage\":2,\"list\":[{\"ordercode\":\"L8\","
                + "\"recommendOrderStatus\":1,\"orderStatusRemark\":\"待付款\",\"goodsOrderRelationList\":[{\"goodssort\":1,\"courseInfoEntity\":{\"coursename\":\"水浒传\"}}]}]}}");
        View layout = page.findViewById(R.id.smartrefreshlayout);
        long t = SystemClock.uptimeMillis();
        // Down at 400, a move to 100 and an up there make an upward drag, which makes the layout
        // load more.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        RecyclerView list = page.findViewById(R.id.order_list_fragment_recyclerview);
        // L7 plus L8 after the second page.
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 2));
        // The reload after the cancel returns both orders on one page, with L7 now cancelled.
        server.serve("listenbook/embed/order/myOrderPage", "{\"errCode\":0,\"orderList\":{\"currPage\":1,\"totalPage\":1,\"list\":[{\"ordercode\":\"L7\","
                + "\"recommendOrderStatus\":4,\"orderStatusRemark\":\"已取消\",\"goodsOrderRelationList\":[]},{\"ordercode\":\"L8\",\"recommendOrderStatus\":1,"
                + "\"orderStatusRemark\":\"待付款\",\"goodsOrderRelationList\":[]}]}}");
        page.findViewById(R.id.tv_order_cannel).performClick();   // L7, the first row
        assertEquals("L7", server.last("order/cancelOrder/20230901").fields.get("orderNum"));
        // The cancelled status can only come from the reload answer.
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "已取消")));
        // Appending the two reloaded rows to the two already shown would give 4; 2 means the list
        // was replaced.
        TestBackend.settle(300);
        assertEquals(2, list.getAdapter().getItemCount());   // the list again, not the list with the reloaded page added
    }

    private MyOrderListenActivity open() throws Exception {
        // One unpaid order, L7, whose goods are the course 西游记.
        server.serve("listenbook/embed/order/myOrderPage", "{\"errCode\":0,\"orderList\":{\"currPage\":1,\"totalPage\":1,\"list\":[{\"ordercode\":\"L7\","
                + "\"recommendOrderStatus\":1,\"orderStatusRemark\":\"待付款\",\"goodsOrderRelationList\":[{\"goodssort\":1,\"courseInfoEntity\":{\"coursename\":\"西游记\"}}]}]}}");
        controller = Robolectric.buildActivity(MyOrderListenActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        // Waits for both title and status, so the row is bound before a test taps its actions.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "西游记") && TestBackend.shows(root, "待付款")));
        return controller.get();
    }
}
