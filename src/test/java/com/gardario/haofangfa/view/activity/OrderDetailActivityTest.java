/*
 * Drives OrderDetailActivity under Robolectric against TestBackend, which is given a canned JSON
 * reply per request path and is then asked what each request carried. The private open() serves an
 * unpaid order O5 and builds the screen. The pay and cancel tests then click its buttons and check
 * the fields sent, the toast, whether the screen finishes and which activity it starts. A WeChat
 * result is simulated by posting a StatusEvent on the default EventBus. Because close() tears down
 * the controller after each test, every test, including those that build the screen themselves,
 * must assign controller.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An unpaid order's detail: it can be cancelled, or paid by WeChat with the server's order query deciding. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * Replies are registered with serve() before the screen is built, so they are in place for
     * requests the activity sends while it is being set up.
     */
    @Rule public TestBackend server = new TestBackend();
    /**
     * Holds the screen under test so close() can run the lifecycle down; it is set by open() or
     * directly in the tests that build their own screen.
     */
    private ActivityController<OrderDetailActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();   // unregisters it from EventBus
    }

    @Test
    public void paysOpenOrder() throws Exception {
        // Serves the toPay reply (a prepay id) and, ahead of time, a doQuery reply with errCode 0,
        // which is the answer that lets the screen count the order as paid.
        server.serve("order/toPay", "{\"errCode\":0,\"prepayid\":\"p\"}").serve("order/doQuery", "{\"errCode\":0,\"price\":990}");
        OrderDetailActivity page = open();
        page.findViewById(R.id.tv_pay_order).performClick();
        // The pay request must carry the order code that came back in the order/info reply.
        assertEquals("O5", server.last("order/toPay").fields.get("orderNum"));
        // Gives the toPay reply time to be handled before the WeChat result is posted, so the
        // event reaches a screen that already holds its prepay answer.
        TestBackend.settle(300);
        EventBus.getDefault().post(new StatusEvent(0, ""));
        // other tests' screens may still be listening: look for this order's query among all
        assertTrue(TestBackend.await(() -> server.backend().requests().stream()
                .anyMatch(r -> r.path.endsWith("order/doQuery") && "O5".equals(r.fields.get("orderNum")))));
        // A one-slot array lets the lambda store the intent. getNextStartedActivity removes the
        // intent it returns, so the value from the poll that succeeded has to be kept.
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
        assertEquals(PaySuccessNewActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void cancelsOpenOrder() throws Exception {
        // errCode 0 is the accepted cancel; the test then expects the screen to close with a
        // toast.
        server.serve("order/cancelOrder/20230901", "{\"errCode\":0}");
        OrderDetailActivity page = open();
        page.findViewById(R.id.tv_cannel_order).performClick();
        assertEquals("O5", server.last("order/cancelOrder/20230901").fields.get("orderNum"));
        // Finishing is waited for, not read at once, because the cancel reply is handled after
        // performClick returns.
        assertTrue(TestBackend.await(page::isFinishing));
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedCancelClosesTheDialog() throws Exception {
        // A refused cancel: a non-zero errCode carrying the server's msg, which the screen is
        // expected to show as a toast.
        server.serve("order/cancelOrder/20230901", "{\"errCode\":5,\"msg\":\"订单已支付\"}");
        OrderDetailActivity page = open();
        page.findViewById(R.id.tv_cannel_order).performClick();
        assertTrue(TestBackend.await(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast())));
        // The dialog opened for the cancel has to be dismissed on failure as well, not only when
        // the cancel succeeds.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void finishedOrderOffersComment() throws Exception {
        // Status 7 with two goods, unlike the status 1 and single good that open() serves; this
        // order should offer the comment row instead of the pay actions.
        server.serve("order/info", "{\"errCode\":0,\"data\":{\"ordercode\":\"O7\",\"recommendOrderStatus\":7,\"orderamount\":9.9,"
                + "\"goodsOrderRelationList\":[{\"courseInfoEntity\":{\"coursename\":\"代数\"}},{\"courseInfoEntity\":{\"coursename\":\"几何\"}}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderCode", "O7");
        OrderDetailActivity page = (controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup()).get();
        // Waits until the comment row is shown and its button has been laid out with a width, so
        // the later click lands on a measured view.
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.ll_good_gift).isShown() && page.findViewById(R.id.tv_good_gift).getWidth() > 0));
        ViewGroup goods = page.findViewById(R.id.recy);   // one row per good, the second in sight
        // Both goods rows must exist, and the second row's top must be above the list's height,
        // meaning that row falls inside the visible list.
        assertTrue(TestBackend.await(() -> goods.getChildCount() == 2 && goods.getChildAt(1).getTop() < goods.getHeight()));
        page.findViewById(R.id.tv_good_gift).performClick();
        assertEquals(OrderCommentActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noActionsWithoutTheOrder() throws Exception {   // order/info not answered
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderCode", "O8");
        OrderDetailActivity page = (controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup()).get();
        // The order/info request must have been sent, but nothing is served for it, so it stays
        // unanswered.
        server.last("order/info");
        TestBackend.settle(300);
        // With no order data, neither the comment row nor the unpaid row may be shown.
        assertTrue(!page.findViewById(R.id.ll_good_gift).isShown() && !page.findViewById(R.id.ll_no_pay).isShown());
    }

    private OrderDetailActivity open() throws Exception {
        // Status 1 with one good priced 9.9 is the unpaid case that offers the pay and cancel
        // buttons.
        server.serve("order/info", "{\"errCode\":0,\"data\":{\"ordercode\":\"O5\",\"recommendOrderStatus\":1,\"orderamount\":9.9,"
                + "\"goodsOrderRelationList\":[{\"goodsprice\":9.9,\"courseInfoEntity\":{\"coursename\":\"代数\"}}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderCode", "O5");
        OrderDetailActivity page = (controller = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup()).get();
        // The info request carries the orderCode extra from the intent.
        assertEquals("O5", server.last("order/info").fields.get("orderCode"));
        TextView code = page.findViewById(R.id.tv_order);
        // The order code appearing in tv_order shows that the info reply has been applied to the
        // screen.
        assertTrue(TestBackend.await(() -> "O5".contentEquals(code.getText())));
        assertTrue(TestBackend.shows(page.findViewById(R.id.recy), "代数"));
        assertTrue(page.findViewById(R.id.tv_pay_order).isShown());
        return page;
    }
}
