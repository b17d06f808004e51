/*
 * Drives PromotionOrderListActivity under Robolectric, with the TestBackend rule given a JSON
 * reply for the distribution/orderList path before each screen opens. Each test builds the launch
 * Intent with the extra from set to 2. It then looks for expected text in the RecyclerView or in
 * the whole window: order rows with their number, the invitee name, a month header only on a
 * month's first order, and the error page when the reply carries a non-zero errCode.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Promotion orders: each order of the promoted goods is listed with its number and commission. */
@RunWith(RobolectricTestRunner.class)
public class PromotionOrderListActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsPromotionOrders() throws Exception {
        // The template takes an invitee id and a single-digit day. The day slot follows a literal
        // 0, so only 1 to 9 give a valid day, and both orders fall in the same month.
        String order = "{\"inviteeId\":%d,\"createDate\":\"2026-11-0%d 10:00\",\"commission\":2.5,\"goodsName\":\"好课\",\"goodsSort\":1,\"orderPrice\":20}";
        server.serve("distribution/orderList", "{\"errCode\":0,\"results\":[" + String.format(order, 7, 1) + "," + String.format(order, 8, 2) + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionOrderListActivity.class).putExtra("from", 2);
        RecyclerView list = server.open(PromotionOrderListActivity.class, intent).findViewById(R.id.promotion_list_ac_recyclerview);
        // The caption checked pairs the order-number label with 7, the inviteeId of the first
        // order, so the row's number is expected to come from inviteeId.
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "订单号：7")));
    }

    @Test
    public void ordersShowTheInviteeAndOneHeaderAMonth() throws Exception {
        String order = "{\"inviteeId\":%d,\"inviteeName\":\"%s\",\"createDate\":\"2026-11-0%d 10:00\",\"commission\":2.5,\"goodsName\":\"好课\",\"goodsSort\":1,\"orderPrice\":20}";
        server.serve("distribution/orderList", "{\"errCode\":0,\"results\":[" + String.format(order, 7, "小明", 2) + "," + String.format(order, 8, "小刚", 1) + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionOrderListActivity.class).putExtra("from", 2);
        RecyclerView list = server.open(PromotionOrderListActivity.class, intent).findViewById(R.id.promotion_list_ac_recyclerview);
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "小明")));   // the invitee's name
        assertTrue(TestBackend.shows(list, "2026-11"));   // the month's first order carries the month
        // Row 1 has no view holder until it is scrolled in and bound. The second order shares the
        // first one's month, so its header view must be GONE.
        list.scrollToPosition(1);
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "小刚")));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.promotion_order_list_item_head).getVisibility());
    }

    @Test
    public void refusedOrderListShowsTheErrorPage() throws Exception {
        server.serve("distribution/orderList", "{\"errCode\":5,\"msg\":\"稍后再试\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionOrderListActivity.class).putExtra("from", 2);
        PromotionOrderListActivity page = server.open(PromotionOrderListActivity.class, intent);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "加载出现了错误")));
    }
}
