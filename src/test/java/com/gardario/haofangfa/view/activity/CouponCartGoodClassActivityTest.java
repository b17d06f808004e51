/*
 * Tests the page listing the goods a coupon applies to. The page sends the "couponId" extra in its
 * course request and shows the served goods with the coupon's text. Ticking a good sends the
 * chosen ids to the cost endpoint, which returns the discounted price and remark. The second case
 * checks that decimal prices are summed without floating-point drift. The choose helper scrolls
 * the list until a row with the given name shows and then ticks it.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Goods a coupon applies to: chosen goods are priced with the coupon by the server, then ordered. */
@RunWith(RobolectricTestRunner.class)
public class CouponCartGoodClassActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void pricesChosenGoodsAndOrders() throws Exception {
        // One good priced 50 under a 满50减20 coupon; the cost stub answers with remark 已减20 and a
        // total of 30.
        server.serve("coupon/limitCouponCourse", "{\"errCode\":0,\"couponStr\":\"满50减20\",\"pageCourseList\":{\"list\":[{\"goodId\":8,\"goodType\":1,\"goodName\":\"作文课\",\"goodActivityPrice\":\"50\"}]}}")
                .serve("coupon/CouponConditionCost", "{\"errCode\":0,\"activityId\":0,\"remark\":\"已减20\",\"tPrice\":\"30\"}");
        CouponCartGoodClassActivity page = Robolectric.buildActivity(CouponCartGoodClassActivity.class, new Intent().putExtra("couponId", "4")).setup().get();
        assertEquals("4", server.last("coupon/limitCouponCourse").fields.get("couponId"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "作文课") && TestBackend.shows(root, "满50减20")));

        // With nothing chosen the pay button reads 去结算(0) and is disabled.
        assertTrue(TestBackend.shows(page.findViewById(R.id.tv_coupun_car_pay), "去结算(0)") && !page.findViewById(R.id.tv_coupun_car_pay).isEnabled());
        // findViewById returns the first row's radio button, which belongs to the only good, id 8.
        page.findViewById(R.id.ll_cart_list_item_radio_btn).performClick();
        // The chosen good's id travels inside the biz field of the cost request.
        assertTrue(server.last("coupon/CouponConditionCost").fields.get("biz").contains("8"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "已减20") && TestBackend.shows(root, "30")));
        page.findViewById(R.id.tv_coupun_car_pay).performClick();
        Intent order = TalkMemberClassDetailsActivityTest.next(page, OrderNewActivity.class);
        assertEquals("8", order.getStringExtra("id"));
        // The order page is told it was opened from here by pageFrom 1000.
        assertEquals(1000, order.getIntExtra("pageFrom", 0));
    }

    @Test
    public void sumsChosenPricesInDecimal() throws Exception {
        // Prices 0.1 and 0.2 are picked because adding them as doubles gives 0.30000000000000004.
        server.serve("coupon/limitCouponCourse", "{\"errCode\":0,\"couponStr\":\"抵扣券\",\"pageCourseList\":{\"list\":["
                + "{\"goodId\":8,\"goodType\":1,\"goodName\":\"作文课\",\"goodActivityPrice\":\"0.1\"},"
                + "{\"goodId\":9,\"goodType\":1,\"goodName\":\"阅读课\",\"goodActivityPrice\":\"0.2\"}]}}")
                .serve("coupon/CouponConditionCost", "{\"errCode\":0,\"activityId\":0,\"remark\":\"\",\"tPrice\":\"0.3\"}");
        CouponCartGoodClassActivity page = Robolectric.buildActivity(CouponCartGoodClassActivity.class, new Intent().putExtra("couponId", "4")).setup().get();
        View root = page.getWindow().getDecorView();
        choose(root, "作文课");
        choose(root, "阅读课");
        // The biz text is kept in a one-element array because the lambda cannot assign a local
        // variable.
        String[] biz = new String[1];
        assertTrue(TestBackend.await(() -> server.backend().last("coupon/CouponConditionCost") != null
                && (biz[0] = server.backend().last("coupon/CouponConditionCost").fields.get("biz")).matches(".*\"goodsId\":\"(8,9|9,8)\".*")));
        assertTrue(biz[0], biz[0].contains("\"totalPrice\":\"0.3\""));   // not 0.30000000000000004
    }

    /** Ticks the row of the good with this name, scrolling the list until it shows. */
    private static void choose(View root, String name) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(R.id.recyclerview_coupon_car);
        View[] row = new View[1];
        assertTrue(TestBackend.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (TestBackend.shows(list.getChildAt(i), name)) return (row[0] = list.getChildAt(i)) != null;
            // When the row is not among the laid-out children, the list scrolls 100 pixels and the
            // check runs again.
            list.scrollBy(0, 100);
            return false;
        }));
        // The row is taken from the last check, so the click lands on the good with this name.
        row[0].findViewById(R.id.ll_cart_list_item_radio_btn).performClick();
    }
}
