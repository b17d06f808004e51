/*
 * Exercises OrderListenActivity, the order screen for a listen book, under Robolectric with
 * TestBackend serving the preview and submit replies. submit() opens the screen, waits for the
 * preview to land, taps submit and then the pay sheet's button, and returns once the submit reply
 * has settled. Each test then posts a StatusEvent and serves a chosen doQuery reply. The outcome
 * is judged from that reply: an unpaid answer is shown as a toast and the screen stays open, while
 * errCode 0 opens PaySuccessListenActivity and finishes the screen.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.event.StatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buying a listen book: the order is previewed and submitted; only the server's order query says it is paid. */
@RunWith(RobolectricTestRunner.class)
public class OrderListenActivityTest {

    @Rule public TestBackend server = new TestBackend();
    /**
     * The Robolectric application is used both to build intents and to read the latest popup
     * window through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void orderTheServerCallsUnpaidStaysUnpaid() throws Exception {
        // A query answer with a non-zero errCode and a msg, which the screen is expected to show
        // as a toast.
        server.serve("listenbook/embed/order/doQuery", "{\"errCode\":3,\"msg\":\"未支付\"}");
        OrderListenActivity order = submit();
        EventBus.getDefault().post(new StatusEvent(0, ""));    // WeChat's answer alone does not make it paid
        // The query carries the orderNum taken from the submitOrder20 reply served in submit().
        assertEquals("LB1", server.last("listenbook/embed/order/doQuery").fields.get("orderNum"));
        assertTrue(TestBackend.await(() -> "未支付".equals(ShadowToast.getTextOfLatestToast())));
        // Neither a success screen nor finishing: the order stays open for another try.
        assertNull(shadowOf(order).getNextStartedActivity());
        assertFalse(order.isFinishing());
    }

    @Test
    public void paidOrderOpensListenPaySuccess() throws Exception {
        server.serve("listenbook/embed/order/doQuery", "{\"errCode\":0,\"price\":1990}");
        OrderListenActivity order = submit();
        EventBus.getDefault().post(new StatusEvent(0, ""));
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(order).getNextStartedActivity()) != null));
        assertEquals(PaySuccessListenActivity.class.getName(), next[0].getComponent().getClassName());
        // After starting the success screen, the order screen closes itself.
        assertTrue(order.isFinishing());
    }

    private OrderListenActivity submit() throws Exception {
        // The preview answers with no coins, no coupons and no bought courses, so the deduction
        // shows zero. The submit reply names order LB1 for the later query.
        server.serve("listenbook/embed/order/toCalNew3", "{\"errCode\":0,\"coins\":0,\"resultList\":[],\"courseEntityList\":[]}")
                .serve("listenbook/embed/pay/submitOrder20", "{\"errCode\":0,\"weChat\":-1,\"orderNum\":\"LB1\"}");
        // The id and goodsSort extras feed the preview request. Price and totalPrice feed the
        // submitted order. goodsStr supplies the item name that the screen lists.
        Intent intent = new Intent(app, OrderListenActivity.class).putExtra("totalPrice", "19.9").putExtra("price", "19.9")
                .putExtra("type", "").putExtra("id", "6").putExtra("goodsSort", 3)
                .putExtra("goodsStr", "{\"resultList\":[{\"courseInfoEntity\":{\"coursename\":\"西游记\",\"activityprice\":\"19.9\"}}]}");
        OrderListenActivity order = server.open(OrderListenActivity.class, intent);
        View root = order.getWindow().getDecorView();
        assertTrue(TestBackend.shows(root, "西游记"));
        String preview = server.last("listenbook/embed/order/toCalNew3").fields.get("biz");
        // goodsSort is put as the int 3 but must arrive as the string "3" in the preview's biz
        // JSON; the message argument prints the whole biz when the check fails.
        assertTrue(preview, preview.contains("\"goodsId\":\"6\"") && preview.contains("\"goodsSort\":\"3\""));
        // The zero deduction appearing shows that the preview reply has been applied.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "-¥0.0")));

        Thread.sleep(1000);   // the popup ignores a tap within 1 s of the last one (KeyboardUtils2.isFastClick)
        order.findViewById(R.id.order_ac_submit_order).performClick();
        // The submit button opens the pay sheet as a popup window; the latest one is taken from
        // the application's shadow.
        View pay = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(TestBackend.await(() -> pay.findViewById(R.id.tv_submit_order).getWidth() == root.getWidth()));   // the pay sheet spans the screen
        pay.findViewById(R.id.tv_submit_order).performClick();
        // The submitted biz must carry the price extra unchanged.
        String biz = server.last("listenbook/embed/pay/submitOrder20").fields.get("biz");
        assertTrue(biz, biz.contains("\"price\":\"19.9\""));
        // Lets the submit reply be handled before a test posts the WeChat result.
        TestBackend.settle(500);
        return order;
    }

    @Test
    public void noDeductionRowWithoutThePreview() throws Exception {   // order/toCalNew3 not answered
        Intent intent = new Intent(app, OrderListenActivity.class).putExtra("totalPrice", "19.9").putExtra("price", "19.9")
                .putExtra("type", "").putExtra("id", "6").putExtra("goodsSort", 3)
                .putExtra("goodsStr", "{\"resultList\":[{\"courseInfoEntity\":{\"coursename\":\"西游记\",\"activityprice\":\"19.9\"}}]}");
        OrderListenActivity order = server.open(OrderListenActivity.class, intent);
        // The preview request must have been sent; nothing is served for it, so it stays
        // unanswered.
        server.last("listenbook/embed/order/toCalNew3");
        TestBackend.settle(300);
        // Without a preview reply, the deduction row stays hidden.
        assertFalse(order.findViewById(R.id.rl_order_ac_deduction_class).isShown());
    }
}
