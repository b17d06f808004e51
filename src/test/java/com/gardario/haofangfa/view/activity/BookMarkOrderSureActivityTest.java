/*
 * Tests the bookmark purchase screen against stubbed pricing, submit and order-query replies.
 * submit() prepares the shared scenario: it stubs toCal and submitOrder and builds the activity
 * with course id 3. It then waits for the payable amount, taps submit, confirms the popup and
 * checks the fields sent. The payment result is simulated by posting a StatusEvent on the default
 * EventBus, and the order-query reply then decides whether the success screen opens. Every test
 * assigns the controller field, so the @After hook can tear the activity down.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buy bookmarks: price less coupon, order submitted; the server's order query decides whether it was paid. */
@RunWith(RobolectricTestRunner.class)
public class BookMarkOrderSureActivityTest {

    @Rule public TestBackend server = new TestBackend();
    /**
     * Assigned inside each test or in submit(). close() dereferences it without a null check.
     */
    private ActivityController<BookMarkOrderSureActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();   // unregisters it from EventBus
    }
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void paidBookmarksOpenSuccess() throws Exception {
        // bookmark 5 from this reply is the number expected in the success text below.
        server.serve("order/doQuery", "{\"errCode\":0,\"price\":8,\"bookmark\":5}");
        BookMarkOrderSureActivity order = submit();
        // Posting status 0 is what triggers the order query checked next.
        EventBus.getDefault().post(new StatusEvent(0, ""));
        // B1 is the order number returned by the submitOrder stub in submit().
        assertEquals("B1", server.last("order/doQuery").fields.get("orderNum"));
        Intent[] next = new Intent[1];
        // The lambda stores the started Intent in a one-element array, because a lambda cannot
        // assign a local variable.
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(order).getNextStartedActivity()) != null));
        assertEquals(TalkMemberClassBuyKeyPackageSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("恭喜您成功购买5书签", next[0].getStringExtra("des"));
        assertTrue(order.isFinishing());
    }

    @Test
    public void unpaidBookmarksStay() throws Exception {
        // An errCode of 3 with a message; that message is expected to surface as a toast.
        server.serve("order/doQuery", "{\"errCode\":3,\"msg\":\"未支付\"}");
        BookMarkOrderSureActivity order = submit();
        // The toast text exists only in the doQuery stub, so seeing it proves the order was
        // queried even for status -1.
        EventBus.getDefault().post(new StatusEvent(-1, ""));
        assertTrue(TestBackend.await(() -> "未支付".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(order).getNextStartedActivity());
        assertFalse(order.isFinishing());
    }

    @Test
    public void coinsPayOnlyWhatTheCouponLeaves() throws Exception {
        // Price 10, one coupon worth 2, and 9 coins available.
        server.serve("bookmark/toCal", "{\"errCode\":0,\"coins\":9,\"bookmark\":{\"activityPrice\":10,\"num\":5},"
                + "\"couponsList\":[{\"id\":6,\"cost\":2,\"title\":\"减2\"}]}");
        Intent intent = new Intent(app, BookMarkOrderSureActivity.class).putExtra("id", "3");
        BookMarkOrderSureActivity order = (controller = Robolectric.buildActivity(BookMarkOrderSureActivity.class, intent).setup()).get();
        TextView toPay = order.findViewById(R.id.tv_book_markk_order_real_money);
        // 10 - 2 = 8 is below the 9 coins, so the cash amount drops to ¥ 0.
        assertTrue(TestBackend.await(() -> "¥ 0".contentEquals(toPay.getText())));
        assertEquals("-¥ 8", ((TextView) order.findViewById(R.id.tv_book_markk_order_real_coin)).getText().toString());   // 10 less the 2 coupon, not all 9 coins
    }

    @Test
    public void couponPopupKeepsTheCouponPickedBefore() throws Exception {
        // Two coupons, worth 2 and 1, with no coins, so only the coupon choice changes the price.
        server.serve("bookmark/toCal", "{\"errCode\":0,\"coins\":0,\"bookmark\":{\"activityPrice\":10,\"num\":5},"
                + "\"couponsList\":[{\"id\":6,\"cost\":2,\"title\":\"减2\"},{\"id\":7,\"cost\":1,\"title\":\"减1\"}]}");
        Intent intent = new Intent(app, BookMarkOrderSureActivity.class).putExtra("id", "3");
        BookMarkOrderSureActivity order = (controller = Robolectric.buildActivity(BookMarkOrderSureActivity.class, intent).setup()).get();
        TextView coupon = order.findViewById(R.id.atv_book_book_order_coupon);
        // The first coupon in the list is shown on load.
        assertTrue(TestBackend.await(() -> "减2".contentEquals(coupon.getText())));
        coupon.performClick();
        android.view.View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        android.view.ViewGroup rows = popup.findViewById(R.id.recycle_pop_order_coupon);
        assertTrue(TestBackend.await(() -> rows.getChildCount() == 2));
        // Checks the second row (减1) before confirming, so the label should switch from 减2 to 减1.
        rows.getChildAt(1).findViewById(R.id.ll_checkbox).performClick();
        popup.findViewById(R.id.tv_pop_order_coupon_sure).performClick();
        for (int i = 0; i < 2; i++) {   // confirmed as it opens: the coupon shown checked stays
            assertEquals("减1", coupon.getText().toString());
            coupon.performClick();
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_order_coupon_sure).performClick();
        }
        // After two rounds of reopening and confirming without touching a checkbox, the pick must
        // still be 减1.
        assertEquals("减1", coupon.getText().toString());
    }

    /**
     * Shared setup for the payment tests. With coins 0, the whole 10 - 2 = 8 is cash. The method
     * returns after the submit request has gone out and the screen has settled for 500 ms.
     */
    private BookMarkOrderSureActivity submit() throws Exception {
        server.serve("bookmark/toCal", "{\"errCode\":0,\"coins\":0,\"bookmark\":{\"activityPrice\":10,\"num\":5},"
                        + "\"couponsList\":[{\"id\":6,\"cost\":2,\"title\":\"减2\"}]}")
                .serve("bookmark/submitOrder", "{\"errCode\":0,\"weChat\":-1,\"orderNum\":\"B1\"}");
        Intent intent = new Intent(app, BookMarkOrderSureActivity.class).putExtra("id", "3");
        BookMarkOrderSureActivity order = (controller = Robolectric.buildActivity(BookMarkOrderSureActivity.class, intent).setup()).get();
        // The course id extra is sent to toCal as bId, and later to submitOrder as strBid.
        assertEquals("3", server.last("bookmark/toCal").fields.get("bId"));
        TextView toPay = order.findViewById(R.id.tv_book_markk_order_real_money);
        assertTrue(TestBackend.await(() -> "¥ 8".contentEquals(toPay.getText())));

        Thread.sleep(1000);   // the popup ignores a tap within 1 s of the last one (KeyboardUtils2.isFastClick)
        order.findViewById(R.id.tv_book_mark_order_submit).performClick();
        // The submit button opens a confirmation popup, and the order request is checked only
        // after its tv_submit_order is tapped.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit_order).performClick();
        assertEquals("3", server.last("bookmark/submitOrder").fields.get("strBid"));
        // couponId 6 confirms that the coupon selected on load was the one submitted.
        assertEquals("6", server.last("bookmark/submitOrder").fields.get("couponId"));
        TestBackend.settle(500);
        return order;
    }
}
