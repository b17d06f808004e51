package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My orders: each order shows as a row with its goods and its actions; a row opens the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Rule public TestBackend server = new TestBackend();
    private ActivityController<MyOrderActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void listsOrdersWithTheirGoods() throws Exception {
        server.serve("order/myOrderPage", "{\"errCode\":0,\"orderList\":{\"currPage\":1,\"totalPage\":1,\"list\":["
                + "{\"ordercode\":\"O1\",\"recommendOrderStatus\":1,\"orderStatusRemark\":\"待付款\",\"orderamount\":9.9,"
                + "\"goodsOrderRelationList\":[{\"orderSource\":\"课程订单\"},{\"orderSource\":\"课程订单\"}]},"
                + "{\"ordercode\":\"O2\",\"recommendOrderStatus\":4,\"orderStatusRemark\":\"已完成\",\"goodsOrderRelationList\":[]}]}}");
        MyOrderActivity page = (controller = Robolectric.buildActivity(MyOrderActivity.class).setup()).get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.findViewById(R.id.my_order_ac_viewpager), "订单号：O1")));
        RecyclerView orders = page.findViewById(R.id.order_list_fragment_recyclerview);   // the first tab's: all orders
        View first = orders.getChildAt(0);
        assertTrue(TestBackend.shows(first, "订单号：O1"));
        assertTrue(TestBackend.shows(first, "课程订单"));
        RecyclerView goods = first.findViewById(R.id.order_list_item_recyclerview);   // both goods in sight
        assertTrue(TestBackend.await(() -> goods.getChildCount() == 2 && goods.getChildAt(1).getTop() < goods.getHeight()));
        assertEquals(View.VISIBLE, first.findViewById(R.id.order_list_item_pay_now).getVisibility());
        orders.scrollToPosition(1);
        assertTrue(TestBackend.await(() -> orders.findViewHolderForAdapterPosition(1) != null));
        assertTrue(TestBackend.shows(orders.findViewHolderForAdapterPosition(1).itemView, "已完成"));

        first.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O1", next.getStringExtra("orderCode"));
    }
}
