/*
 * Tests the paper-book order confirmation screen with stubbed pay-info, submit and cancel replies.
 * submit() builds the screen with extras for the goods, spec id, spec name and count. It checks
 * the shown name, spec label, price and free-shipping text, then taps exchange and checks the
 * address id sent. The payment outcome is simulated by posting a StatusEvent: 0 must lead to the
 * success screen with the order code, and -2 must send a cancel request for that code. The third
 * test checks that a 6.5 freight is carried through to the success screen.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

/** Buy a paper book: price, spec and address are shown; the order goes to WeChat; paid opens the result, cancelled cancels the order. */
@RunWith(RobolectricTestRunner.class)
public class BookPaperOrderSureActivityTest {

    @Rule public TestBackend server = new TestBackend();
    private ActivityController<BookPaperOrderSureActivity> controller;

    @After
    public void close() {
        // Every test assigns controller, so each activity built here is destroyed after its test.
        controller.destroy();
    }

    @Test
    public void paidOrderOpensResult() throws Exception {
        BookPaperOrderSureActivity page = submit();
        EventBus.getDefault().post(new StatusEvent(0, ""));
        // The result of this wait is not asserted; next below does the checking.
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent done = TalkMemberClassDetailsActivityTest.next(page, BookPaperOrderSuccessActivity.class);
        // The extras are searched as one string, so only the presence of the order code B9
        // matters, not which key holds it.
        assertTrue(done.getExtras().toString().contains("B9"));
    }

    @Test
    public void cancelledPaymentCancelsOrder() throws Exception {
        submit();
        // Status -2 is the cancelled case. The cancel request must carry B9, the order code from
        // the submit reply.
        EventBus.getDefault().post(new StatusEvent(-2, ""));
        assertEquals("B9", server.last("lingdu/mall/goods/order/cancel").fields.get("orderCode"));
    }

    @Test
    public void freightWithCentsReachesTheResult() throws Exception {
        // goodsIntegral 40 with num 2 plus freight 6.5 gives 86.5, the same as integralAmount in
        // the submit reply.
        server.serve("lingdu/mall/goods/pay/info", "{\"errCode\":0,\"data\":{\"freight\":6.5,\"goodsInfo\":{\"goodsName\":\"水浒传\",\"goodsIntegral\":40},\"address\":{\"id\":3}}}")
                .serve("lingdu/mall/goods/submitOrder", "{\"errCode\":0,\"data\":{\"order\":{\"orderCode\":\"B7\",\"freight\":6.5,\"integralAmount\":\"86.5\"},\"wxPayResult\":{\"prepayid\":\"p\"}}}");
        controller = Robolectric.buildActivity(BookPaperOrderSureActivity.class, new Intent()
                .putExtra("goodsId", "31").putExtra("paramId", "5").putExtra("specs", "精装").putExtra("num", 2)).setup();
        BookPaperOrderSureActivity page = controller.get();
        // This is awaited before exchange is tapped, so 86.5 comes from the pay-info reply, not
        // from the submit reply.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "¥ 86.5")));
        page.findViewById(R.id.tv_integral_shop_order_sure_exchange).performClick();
        TestBackend.settle(300);
        EventBus.getDefault().post(new StatusEvent(0, ""));
        // Robolectric records the started Intent but does not launch it, so the Intent is opened
        // here to render the success screen.
        View success = server.open(BookPaperOrderSuccessActivity.class, TalkMemberClassDetailsActivityTest.next(page, BookPaperOrderSuccessActivity.class)).getWindow().getDecorView();
        assertTrue(TestBackend.shows(success, "¥6.5") && TestBackend.shows(success, "订单：B7"));
        assertFalse(success.findViewById(R.id.tv_integral_success_ress).isShown());   // no "wear now" for a paper book
    }

    private BookPaperOrderSureActivity submit() throws Exception {
        server.serve("lingdu/mall/goods/pay/info", "{\"errCode\":0,\"data\":{\"freight\":0,\"goodsInfo\":{\"goodsName\":\"西游记\",\"goodsIntegral\":40},"
                + "\"address\":{\"id\":3,\"recipient\":\"张三\",\"contact\":\"13812345678\",\"city\":\"北京\",\"address\":\"长安街1号\"}}}")
                .serve("lingdu/mall/goods/submitOrder", "{\"errCode\":0,\"data\":{\"order\":{\"orderCode\":\"B9\"},\"wxPayResult\":{\"prepayid\":\"p\"}}}")
                .serve("lingdu/mall/goods/order/cancel", "{\"errCode\":0}");
        controller = Robolectric.buildActivity(BookPaperOrderSureActivity.class, new Intent()
                .putExtra("goodsId", "31").putExtra("paramId", "5").putExtra("specs", "精装").putExtra("num", 2)).setup();
        BookPaperOrderSureActivity page = controller.get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "西游记")));
        // 40 × 2 = 80 is expected because freight is 0, and freight 0 shows 包邮.
        assertTrue(TestBackend.shows(root, "规格：精装 数量*2") && TestBackend.shows(root, "¥ 80") && TestBackend.shows(root, "包邮"));
        page.findViewById(R.id.tv_integral_shop_order_sure_exchange).performClick();
        // Address id 3 comes from the pay-info reply and must be sent with the order.
        assertEquals("3", server.last("lingdu/mall/goods/submitOrder").fields.get("addressId"));
        // Lets the submit reply arrive before the caller posts its StatusEvent.
        TestBackend.settle(300);
        return page;
    }
}
