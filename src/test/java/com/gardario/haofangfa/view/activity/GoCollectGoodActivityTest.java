/*
 * Checks the screen for collecting goods toward a cart promotion. Canned answers give the
 * promotion and one goods. Adding that goods posts a biz field in which the goods already passed
 * in the intent come first and the new goods is appended.
 */
package com.gardario.haofangfa.view.activity;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Goods for a cart promotion: the promotion and its goods; a goods is added to the cart together with those already in it. */
@RunWith(RobolectricTestRunner.class)
public class GoCollectGoodActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void addsGoodsToCart() throws Exception {
        // One answer serves both the promotion lookup and the add call. Its remark 满100减20 must
        // appear on screen.
        String promotion = "{\"errCode\":0,\"cutPrice\":\"80\",\"toActivity\":{\"remark\":\"满100减20\",\"endTime\":\"2099-01-01 00:00:00\"}}";
        // The goods list has one goods, id 9, at goodActivityPrice 50.
        server.serve("shoppingCart/getActivity20", promotion).serve("shoppingCart/addGoods2", promotion)
                .serve("shoppingCart/toCollectGood", "{\"errCode\":0,\"list\":[{\"goodId\":9,\"goodType\":1,\"goodName\":\"阅读课\",\"goodActivityPrice\":\"50\",\"activityIds\":\"3\"}]}");
        // Goods 8 at price 50 are already in the cart, passed both as plain extras and as the
        // mCollageparameters JSON.
        ActivityController<GoCollectGoodActivity> controller = Robolectric.buildActivity(GoCollectGoodActivity.class, new Intent()
                .putExtra("activityId", "3").putExtra("goodsSort", "1").putExtra("goodsId", "8").putExtra("price", "50").putExtra("totalPrice", "50")
                .putExtra("mCollageparameters", "{\"activityId\":\"3\",\"goodsSort\":\"1\",\"goodsId\":\"8\",\"price\":\"50\"}")).setup();
        GoCollectGoodActivity page = controller.get();
        View root = page.getWindow().getDecorView();
        // Waits for the goods name and the promotion remark together.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "阅读课") && TestBackend.shows(root, "满100减20")));

        // Waits until the add button is laid out before clicking it.
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.iv_add_car).getHeight() > 0));
        page.findViewById(R.id.iv_add_car).performClick();
        // biz is a JSON string sent as a form field.
        String biz = server.last("shoppingCart/addGoods2").fields.get("biz");
        // Goods ids and prices are comma joined with the existing cart entry first, so 8 plus 9
        // gives "8,9" and 50 plus 50 gives "50,50". biz is the failure message, so the actual
        // value is shown.
        assertTrue(biz, biz.contains("\"goodsId\":\"8,9\"") && biz.contains("\"price\":\"50,50\""));
        assertTrue(TestBackend.await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast())));
        // Destroys the activity at the end, after the toast has been read.
        controller.destroy();
    }
}
