package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After paying: the amount paid is shown; an order the server gives a coupon to share offers it. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessNewActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsPaidAmountAndOffersCouponToShare() throws Exception {
        server.serve("coupon/shareCouponFlag", "{\"errCode\":0,\"share\":{\"id\":5,\"title\":\"送你一张券\",\"img\":\"c.png\"}}");
        PaySuccessNewActivity page = Robolectric.buildActivity(PaySuccessNewActivity.class,
                new Intent().putExtra("payStr", "{\"type\":2,\"actualPayAmount\":\"9.9\",\"orderNum\":\"O1\"}")).setup().get();
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "实际支付金额 ¥：9.9"));
        assertEquals("O1", server.last("coupon/shareCouponFlag").fields.get("orderCode"));
        View share = page.findViewById(R.id.iv_share_coupon);
        assertTrue(TestBackend.await(() -> share.getVisibility() == View.VISIBLE));
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
    }
}
