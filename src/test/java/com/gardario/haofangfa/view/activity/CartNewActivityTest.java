/*
 * Checks the shopping cart with three served answers: the activity info, an empty recommendation
 * list and a goods list. open() serves two goods and waits until the pay button counts two, which
 * shows that every row starts selected. Checkout then joins prices, types and goods ids with
 * commas into the order intent. The edit button turns the pay button into a delete button, and
 * deleting sends the cart row ids (scId) rather than goods ids, after which the empty-cart view
 * replaces the pay bar. One test leaves the activity request unanswered to check that the
 * collect-more bar stays hidden.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart: all goods start selected; check out sends them to the order screen, edit mode deletes them. */
@RunWith(RobolectricTestRunner.class)
public class CartNewActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void checksOutSelectedGoods() throws Exception {
        CartNewActivity cart = open();
        cart.findViewById(R.id.cart_ac_to_pay).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderNewActivity.class.getName(), next.getComponent().getClassName());
        // 9.9 + 19.9 = 29.8, the sum of both selected goods.
        assertEquals("29.8", next.getStringExtra("totalPrice"));
        assertEquals("9.9,19.9", next.getStringExtra("price"));
        // The goodType of each row in list order: 1, then 2.
        assertEquals("1,2", next.getStringExtra("type"));
        // The goodId values 5 and 6, not the scId row ids that deletion uses.
        assertEquals("5,6", next.getStringExtra("id"));
        assertEquals(100, next.getIntExtra("pageFrom", 0));
    }

    @Test
    public void deletesSelectedGoods() throws Exception {
        server.serve("shoppingCart/delGoods", "{\"errCode\":0}");
        CartNewActivity cart = open();
        // In edit mode the same bottom button deletes, and its label counts the two selected
        // goods.
        cart.findViewById(R.id.head_title_call).performClick();
        assertTrue(TestBackend.shows(cart.findViewById(R.id.cart_ac_to_pay), "删除(2)"));
        cart.findViewById(R.id.cart_ac_to_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // scId 51 and 52, the cart row ids, joined with a comma.
        assertEquals("51,52", server.last("shoppingCart/delGoods").fields.get("goodsId"));
        assertTrue(TestBackend.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(TestBackend.await(() -> cart.findViewById(R.id.cart_ac_empty_to_home).isShown()));
        assertFalse(cart.findViewById(R.id.cart_ac_to_pay).isShown() || cart.findViewById(R.id.cart_ac_price).isShown());
    }

    @Test
    public void longPressOnARowOffersToDeleteIt() throws Exception {
        // Child 1 is the second row, which holds the second goods served by open().
        View row = ((ViewGroup) open().findViewById(R.id.cart_ac_recyclerview)).getChildAt(1).findViewById(R.id.cart_list_item_root);
        assertTrue(row.getHeight() > 0 && TestBackend.shows(row, "几何"));
        row.performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除该商品吗？"));
    }

    @Test
    public void noCollectBarWithoutAnActivity() throws Exception {
        // Goods and recommendations are served, but getActivity20 gets no answer at all.
        server.serve("indexRecommend/indexTypeList2", "{\"errCode\":0,\"resultList\":[]}")
                .serve("shoppingCart/newGoods", "{\"errCode\":0,\"courseList\":[{\"scId\":51,\"goodId\":5,\"goodType\":1,\"goodName\":\"代数\",\"goodActivityPrice\":\"9.9\"}]}");
        CartNewActivity cart = Robolectric.buildActivity(CartNewActivity.class).setup().get();
        // Only waits for the activity request to be made.
        server.last("shoppingCart/getActivity20");   // no activity answer comes
        assertTrue(TestBackend.await(() -> TestBackend.shows(cart.findViewById(R.id.cart_ac_to_pay), "去结算(1)")));
        // Gives any late handling 300 ms before the bar is checked.
        TestBackend.settle(300);
        assertFalse(cart.findViewById(R.id.ll_go_bills).isShown());   // no 去凑单 for an activity nobody reported
    }

    private CartNewActivity open() throws Exception {
        // getActivity20 is answered with errCode 0 and no data.
        server.serve("shoppingCart/getActivity20", "{\"errCode\":0}")
                .serve("indexRecommend/indexTypeList2", "{\"errCode\":0,\"resultList\":[]}")
                .serve("shoppingCart/newGoods", "{\"errCode\":0,\"courseList\":[{\"scId\":51,\"goodId\":5,\"goodType\":1,\"goodName\":\"代数\",\"goodActivityPrice\":\"9.9\"},"
                        + "{\"scId\":52,\"goodId\":6,\"goodType\":2,\"goodName\":\"几何\",\"goodActivityPrice\":\"19.9\"}]}");
        CartNewActivity cart = Robolectric.buildActivity(CartNewActivity.class).setup().get();
        // The activity request must be made before the goods count is awaited.
        server.last("shoppingCart/getActivity20");
        assertTrue(TestBackend.await(() -> TestBackend.shows(cart.findViewById(R.id.cart_ac_to_pay), "去结算(2)")));
        return cart;
    }
}
