/*
 * Tests the gift card order screen, opened with a cardId extra. It loads the price from
 * vipPay/toCalNew, submits through a confirm popup to vipPay/submitOrder20, then waits for a
 * StatusEvent on the default EventBus. Status 0 leads to order/doQuery and the paid-success
 * screen, status -2 leads to order/cancelOrder, and a failed price load shows an error page.
 * submit holds the shared path and stores the controller in the field so the @After method can
 * tear the screen down; each test must set controller before close runs.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** Buy a gift card: priced with coins, ordered, then paid by WeChat (the order query decides) or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class TalkShowGiftCardOrderActivityTest {

    @Rule public TestBackend server = new TestBackend();
    /**
     * Set by each test, through submit or directly, and read only by close.
     */
    private ActivityController<TalkShowGiftCardOrderActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();   // unregisters it from EventBus
    }
    /**
     * The application context builds the intents and gives access to the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void paidCardOpensSuccess() throws Exception {
        // Only the query reply is added to what submit serves; its totalPrice is 99.
        server.serve("order/doQuery", "{\"errCode\":0,\"totalPrice\":99}");
        TalkShowGiftCardOrderActivity order = submit();
        // Posting status 0 is what moves this screen on to query order G1.
        EventBus.getDefault().post(new StatusEvent(0, ""));
        // other tests' screens may still be listening: look for this order's query among all
        assertTrue(TestBackend.await(() -> server.backend().requests().stream()
                .anyMatch(r -> r.path.endsWith("order/doQuery") && "G1".equals(r.fields.get("orderNum")))));
        // One slot, so the lambda can keep the intent it takes.
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(order).getNextStartedActivity()) != null));
        // getNextStartedActivity removes the intent from the queue, so it is read once and kept in
        // next[0].
        assertEquals(PaySuccessGiftCardActivity.class.getName(), next[0].getComponent().getClassName());
        // The success screen gets the order number from the submit reply.
        assertEquals("G1", next[0].getStringExtra("orderNum"));
    }

    @Test
    public void cancelledPaymentCancelsOrder() throws Exception {
        submit();
        // Status -2 makes the screen cancel the order it has just made.
        EventBus.getDefault().post(new StatusEvent(-2, ""));
        // The cancel request carries the same orderNum G1.
        assertEquals("G1", server.last("order/cancelOrder").fields.get("orderNum"));
    }

    @Test
    public void failedPriceLoadOffersRetry() throws Exception {
        // A nonzero errCode on the price request; the test checks only that the generic 加载出现了错误
        // page appears.
        server.serve("vipPay/toCalNew", "{\"errCode\":5,\"msg\":\"礼品卡已下架\"}");
        Intent intent = new Intent(app, TalkShowGiftCardOrderActivity.class).putExtra("cardId", 2);
        // Assigned inline so close can destroy this screen too.
        TalkShowGiftCardOrderActivity order = (controller = Robolectric.buildActivity(TalkShowGiftCardOrderActivity.class, intent).setup()).get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(order.getWindow().getDecorView(), "加载出现了错误")));
    }

    private TalkShowGiftCardOrderActivity submit() throws Exception {
        // With coins 10 and cutCoins 10 the coin line must read - ¥ 10. orderNum G1 is the number
        // later requests must carry.
        server.serve("vipPay/toCalNew", "{\"errCode\":0,\"coins\":10,\"cutCoins\":10,\"realPay\":\"89\",\"giftCard\":{\"name\":\"年卡礼品卡\",\"activityPrice\":99}}")
                .serve("vipPay/submitOrder20", "{\"errCode\":0,\"weChat\":-1,\"orderNum\":\"G1\",\"price\":\"89\",\"totalCoin\":\"10\"}");
        Intent intent = new Intent(app, TalkShowGiftCardOrderActivity.class).putExtra("cardId", 2);
        TalkShowGiftCardOrderActivity order = (controller = Robolectric.buildActivity(TalkShowGiftCardOrderActivity.class, intent).setup()).get();
        // cardId 2 from the intent goes out as a string.
        assertEquals("2", server.last("vipPay/toCalNew").fields.get("cardId"));
        TextView coin = order.findViewById(R.id.tv_order_coin);
        // Waits until the price reply is applied before going on.
        assertTrue(TestBackend.await(() -> "- ¥ 10".contentEquals(coin.getText())));

        Thread.sleep(1000);   // the popup ignores a tap within 1 s of the last one (KeyboardUtils2.isFastClick)
        order.findViewById(R.id.tv_submit_order).performClick();
        // The popup has its own tv_submit_order. It is found through the popup's content view, and
        // tapping it sends the order.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit_order).performClick();
        // The card id is sent as strVid.
        assertEquals("2", server.last("vipPay/submitOrder20").fields.get("strVid"));
        // Lets the submit reply be handled before the caller posts a StatusEvent.
        TestBackend.settle(500);
        return order;
    }
}
