/*
 * Tests the membership order screen. The submit helper serves plan 8 at activity price 99 with one
 * coupon worth 10, and waits for the real price 89.0. It confirms through both submit buttons,
 * checks the plan and coupon ids sent, and lets order M1 settle. Each payment test then posts a
 * StatusEvent on the default EventBus to stand for the payment result. Status 0 and -1 both lead
 * to an order/doQuery for M1, whose answer decides between the success screen and a toast. Status
 * -2 cancels the order with no query. The coupon tests drive the coupon popup, and the coin test
 * checks the deduction line. controller is shared with @After, which tears each screen down.
 */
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
import com.gardario.haofangfa.utils.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pay for membership: price less coupon, order submitted, then only the server's order query decides. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberOpenOrderActivityTest {

    @Rule public TestBackend server = new TestBackend();
    private ActivityController<TalkMemberOpenOrderActivity> controller;

    @After
    public void close() {
        // A screen left registered would also react to the StatusEvent posted by a later test.
        controller.pause().stop().destroy();   // unregisters it from EventBus
    }
    /**
     * Used as the context for intents and for shadowOf(app), which finds the popups the screen
     * opens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void paidMembershipIsQueriedAndOpensSuccess() throws Exception {
        // errCode 0 marks the order as paid.
        server.serve("order/doQuery", "{\"errCode\":0,\"totalPrice\":89}");
        TalkMemberOpenOrderActivity order = submit();
        EventBus.getDefault().post(new StatusEvent(0, ""));
        // other tests' screens may still be listening: look for this order's query among all
        assertTrue(TestBackend.await(() -> server.backend().requests().stream()
                .anyMatch(r -> r.path.endsWith("order/doQuery") && "M1".equals(r.fields.get("orderNum")))));
        // The one-slot array lets the lambda keep the intent it found, because
        // getNextStartedActivity consumes it.
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(order).getNextStartedActivity()) != null));
        assertEquals(PaySuccessMemberActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void unpaidQueryShowsServerMessage() throws Exception {
        // A non-zero errCode means unpaid, and its msg is expected as the toast.
        server.serve("order/doQuery", "{\"errCode\":3,\"msg\":\"未支付\"}");
        TalkMemberOpenOrderActivity order = submit();
        // Status -1 still asks the server rather than deciding alone: the query answer alone sets
        // the toast, and no screen starts.
        EventBus.getDefault().post(new StatusEvent(-1, ""));
        assertTrue(TestBackend.await(() -> "未支付".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void cancelledPaymentCancelsOrder() throws Exception {
        TalkMemberOpenOrderActivity order = submit();
        EventBus.getDefault().post(new StatusEvent(-2, ""));
        // Status -2 sends order/cancelOrder with the order number from the submit answer.
        assertEquals("M1", server.last("order/cancelOrder").fields.get("orderNum"));
        // Reads the underlying backend's record, where no doQuery must have arrived.
        assertNull(server.backend().last("order/doQuery"));
    }

    @Test
    public void weChatPaidMembershipIsSaved() throws Exception {
        server.serve("order/doQuery", "{\"errCode\":0,\"totalPrice\":89}");
        TalkMemberOpenOrderActivity order = submit();
        EventBus.getDefault().post(new StatusEvent(0, ""));
        assertTrue(TestBackend.await(() -> shadowOf(order).getNextStartedActivity() != null));
        // vipType 2 and the end time come from the submitOrder20 answer, and are stored only once
        // the paid query has gone through.
        assertEquals(2, AppPreferences.getMemberVipType(order));
        assertEquals("2027-01-01", AppPreferences.getMemberEndTime(order));
    }

    @Test
    public void couponButtonsShowUnderTheCoupons() throws Exception {
        // Two coupons are served, and the first, worth 10, is the one picked by default.
        server.serve("vipPay/getVipInfo", "{\"errCode\":0,\"coins\":0,\"vipTalkShow\":{\"name\":\"年卡\",\"activityPrice\":99},"
                + "\"couponList\":[{\"id\":4,\"cost\":10,\"title\":\"减10\"},{\"id\":5,\"cost\":5,\"title\":\"减5\"}]}");
        TalkMemberOpenOrderActivity order = (controller = Robolectric.buildActivity(TalkMemberOpenOrderActivity.class,
                new Intent(app, TalkMemberOpenOrderActivity.class).putExtra("id", 8)).setup()).get();
        TextView coupon = order.findViewById(R.id.atv_talk_member_order_coupon);
        // The coupon line shows the default coupon's title once the answer is handled.
        assertTrue(TestBackend.await(() -> "减10".contentEquals(coupon.getText())));
        coupon.performClick();
        // The coupon popup is a PopupWindow, so its views are reached through the application
        // shadow, not the activity.
        android.view.View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // Both buttons must be laid out before they are tapped.
        assertTrue(TestBackend.await(() -> popup.findViewById(R.id.tv_pop_order_coupon_sure).getHeight() > 0
                && popup.findViewById(R.id.tv_pop_order_no_coupon).getHeight() > 0));
        popup.findViewById(R.id.tv_pop_order_no_coupon).performClick();
        Thread.sleep(1000);   // the popup ignores a tap within 1 s of the last one (KeyboardUtils2.isFastClick)
        popup.findViewById(R.id.tv_pop_order_coupon_sure).performClick();
        // Choosing no coupon and confirming replaces the coupon line with the no-coupon text.
        assertEquals("不使用优惠券", coupon.getText().toString());
    }

    @Test
    public void couponPopupKeepsTheCouponPickedBefore() throws Exception {
        server.serve("vipPay/getVipInfo", "{\"errCode\":0,\"coins\":0,\"vipTalkShow\":{\"name\":\"年卡\",\"activityPrice\":99},"
                + "\"couponList\":[{\"id\":4,\"cost\":10,\"title\":\"减10\"},{\"id\":5,\"cost\":5,\"title\":\"减5\"}]}");
        TalkMemberOpenOrderActivity order = (controller = Robolectric.buildActivity(TalkMemberOpenOrderActivity.class,
                new Intent(app, TalkMemberOpenOrderActivity.class).putExtra("id", 8)).setup()).get();
        TextView coupon = order.findViewById(R.id.atv_talk_member_order_coupon);
        assertTrue(TestBackend.await(() -> "减10".contentEquals(coupon.getText())));
        coupon.performClick();
        android.view.View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        android.view.ViewGroup rows = popup.findViewById(R.id.recycle_pop_order_coupon);
        assertTrue(TestBackend.await(() -> rows.getChildCount() == 2));
        // Checks the second row's box, which is the 5 coupon.
        rows.getChildAt(1).findViewById(R.id.ll_checkbox).performClick();
        popup.findViewById(R.id.tv_pop_order_coupon_sure).performClick();
        assertEquals("减5", coupon.getText().toString());

        for (int i = 0; i < 2; i++) {   // confirmed again as it opens, twice: the coupon shown checked stays
            // Each reopening builds the popup again, so the checked row must come from the earlier
            // choice.
            coupon.performClick();
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_order_coupon_sure).performClick();
            assertEquals("减5", coupon.getText().toString());
        }
        coupon.performClick();
        android.view.View again = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(TestBackend.await(() -> ((android.view.ViewGroup) again.findViewById(R.id.recycle_pop_order_coupon)).getChildCount() == 2));
        again.findViewById(R.id.tv_pop_order_no_coupon).performClick();   // its listener comes with the rows
        again.findViewById(R.id.tv_pop_order_coupon_sure).performClick();
        coupon.performClick();
        // Confirming again without touching any row must keep the no-coupon choice.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_order_coupon_sure).performClick();
        assertEquals("不使用优惠券", coupon.getText().toString());
    }

    @Test
    public void coinsPayOnlyWhatTheCouponLeaves() throws Exception {
        // With 95 coins, price 99 and coupon 10, the coins cover the whole remaining 89, since 89
        // is less than 95.
        server.serve("vipPay/getVipInfo", "{\"errCode\":0,\"coins\":95,\"vipTalkShow\":{\"name\":\"年卡\",\"activityPrice\":99},"
                + "\"couponList\":[{\"id\":4,\"cost\":10,\"title\":\"减10\"}]}");
        TalkMemberOpenOrderActivity order = (controller = Robolectric.buildActivity(TalkMemberOpenOrderActivity.class,
                new Intent(app, TalkMemberOpenOrderActivity.class).putExtra("id", 8)).setup()).get();
        TextView coupon = order.findViewById(R.id.atv_talk_member_order_coupon);
        assertTrue(TestBackend.await(() -> "减10".contentEquals(coupon.getText())));
        Thread.sleep(1000);   // the popup ignores a tap within 1 s of the last one (KeyboardUtils2.isFastClick)
        // The submit tap opens the pay popup whose coin line is read next.
        order.findViewById(R.id.tv_submit_order).performClick();
        TextView coins = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_card_order_coin);
        assertEquals("- ¥ 89.0", coins.getText().toString());   // 99 less the 10 coupon, not all 95 coins
    }

    /**
     * Opens the order screen for plan 8 and submits it with the default coupon, returning the
     * screen once order M1 is known.
     */
    private TalkMemberOpenOrderActivity submit() throws Exception {
        server.serve("vipPay/getVipInfo", "{\"errCode\":0,\"coins\":0,\"vipTalkShow\":{\"name\":\"年卡\",\"activityPrice\":99},"
                        + "\"couponList\":[{\"id\":4,\"cost\":10,\"title\":\"减10\"}]}")
                .serve("vipPay/submitOrder20", "{\"errCode\":0,\"weChat\":-1,\"orderNum\":\"M1\",\"vipType\":2,\"endTime\":\"2027-01-01\"}");
        Intent intent = new Intent(app, TalkMemberOpenOrderActivity.class).putExtra("id", 8);
        TalkMemberOpenOrderActivity order = (controller = Robolectric.buildActivity(TalkMemberOpenOrderActivity.class, intent).setup()).get();
        // The plan id from the int extra is sent as the string field vid.
        assertEquals("8", server.last("vipPay/getVipInfo").fields.get("vid"));
        TextView price = order.findViewById(R.id.tv_real_price);
        // 99 less the default 10 coupon gives the expected 89.0.
        assertTrue(TestBackend.await(() -> "¥89.0".contentEquals(price.getText())));

        Thread.sleep(1000);   // the popup ignores a tap within 1 s of the last one (KeyboardUtils2.isFastClick)
        order.findViewById(R.id.tv_submit_order).performClick();
        // The page's submit button opens a popup, and that popup has its own button with the same
        // id that sends the order.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit_order).performClick();
        assertEquals("8", server.last("vipPay/submitOrder20").fields.get("strVid"));
        // couponId 4 shows the default coupon is applied without opening the coupon popup.
        assertEquals("4", server.last("vipPay/submitOrder20").fields.get("couponId"));
        // Gives the submit answer time to be handled, so the order number is stored before the
        // test posts a payment event.
        TestBackend.settle(500);
        return order;
    }
}
