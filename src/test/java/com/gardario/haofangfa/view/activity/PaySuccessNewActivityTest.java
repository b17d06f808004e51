/*
 * Opens the new payment-success page through the backend rule with a payStr JSON extra and checks
 * what it shows and asks for. With an order number, the page asks the coupon flag endpoint about
 * that order. Given a share answer, it shows the share icon and a popup, and the orders button
 * then starts my orders and finishes the page. Without an order number the share icon stays
 * hidden.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Payment success: the amount paid; a coupon share the server offers for the order pops up; the orders button opens my orders. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessNewActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsAmountAndOffersCouponShare() throws Exception {
        // The share object in this answer is what the page needs in order to offer the coupon
        // popup.
        server.serve("coupon/shareCouponFlag", "{\"errCode\":0,\"share\":{\"id\":3,\"title\":\"送你红包\",\"img\":\"c.png\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessNewActivity.class)
                .putExtra("payStr", "{\"type\":1,\"orderNum\":\"NO2\",\"actualPayAmount\":\"9.9\"}");
        PaySuccessNewActivity page = server.open(PaySuccessNewActivity.class, intent);
        // The amount is the actualPayAmount string from payStr, shown as it is.
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "实际支付金额：9.9 铜钱"));
        assertEquals("NO2", server.last("coupon/shareCouponFlag").fields.get("orderCode"));
        // The icon and the popup appear only after the coupon answer arrives, hence the wait; the
        // application's shadow tracks the latest PopupWindow shown.
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.iv_share_coupon).isShown()
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));

        page.findViewById(R.id.iv_show_order).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Besides starting the order list, the click finishes this page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void noCouponShareWithoutOrderNumber() throws Exception {   // no coupon lookup is made
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessNewActivity.class)
                .putExtra("payStr", "{\"type\":1,\"actualPayAmount\":\"9.9\"}");
        PaySuccessNewActivity page = server.open(PaySuccessNewActivity.class, intent);
        // This is checked right after opening: the icon stays hidden when payStr has no orderNum.
        assertTrue(!page.findViewById(R.id.iv_share_coupon).isShown());
    }
}
