package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Buying a course: the order is previewed and submitted, then WeChat's answer decides (unpaid unless the test pays). */
@RunWith(RobolectricTestRunner.class)
public class OrderNewActivityTest {

    @Rule public TestBackend server = new TestBackend();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<OrderNewActivity> screen;

    /** The screen listens on EventBus until destroyed: close it so later tests' payment events don't reach it. */
    @After
    public void close() {
        screen.destroy();
    }

    @Test
    public void cancelledPaymentLeavesOrderNotCompleted() throws Exception {
        OrderNewActivity order = submit();
        EventBus.getDefault().post(new StatusEvent(-2, ""));   // what WXPayEntryActivity posts when the user cancels

        assertTrue(TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单未完成，请在'我的订单->未完成'中继续完成！"));
        assertNull(server.backend().last("order/doQuery"));
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void paidOrderIsQueriedAndOpensSuccess() throws Exception {
        server.serve("order/doQuery", "{\"errCode\":0,\"price\":990}");
        OrderNewActivity order = submit();
        EventBus.getDefault().post(new StatusEvent(0, ""));    // what WXPayEntryActivity posts when WeChat reports paid

        assertEquals("NO1", server.last("order/doQuery").fields.get("orderNum"));
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(order).getNextStartedActivity()) != null));
        assertEquals(PaySuccessNewActivity.class.getName(), next[0].getComponent().getClassName());
    }

    private OrderNewActivity submit() throws Exception {
        server.serve("order/toCalNew3", "{\"errCode\":0,\"coins\":0,\"resultList\":[],\"courseEntityList\":[]}")
                .serve("pay/submitOrder20", "{\"errCode\":0,\"weChat\":-1,\"orderNum\":\"NO1\"}");
        Intent intent = new Intent(app, OrderNewActivity.class).putExtra("pageFrom", 10000).putExtra("goodsStr", "{\"coursename\":\"代数\"}")
                .putExtra("totalPrice", "9.9").putExtra("price", "9.9").putExtra("type", "1").putExtra("id", "42");
        screen = Robolectric.buildActivity(OrderNewActivity.class, intent).setup();
        OrderNewActivity order = screen.get();
        TextView couponPrice = order.findViewById(R.id.order_ac_coupon_price);
        assertTrue(TestBackend.await(() -> "-¥0.0".contentEquals(couponPrice.getText())));

        Thread.sleep(1000);   // the popup ignores a tap within 1 s of the last one (KeyboardUtils2.isFastClick)
        order.findViewById(R.id.order_ac_submit_order).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit_order).performClick();
        String biz = server.last("pay/submitOrder20").fields.get("biz");
        assertTrue(biz, biz.contains("\"foreignId\":\"42\"") && biz.contains("\"price\":\"9.9\""));
        TestBackend.settle(500);
        return order;
    }
}
