/*
 * Opens the record and order screen with type 0, serving a one-entry points log and order list.
 * The first test waits for the log entry, shown with its num as "+5", and expects the expiry
 * banner to be hidden. It then checks the status text and latest track of the shipped order, and
 * that tapping the track row starts the tracking screen with the track number and company name.
 * The second test checks that a freight of 8.5 is shown with its cents.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** Points records and exchange orders: the point changes; a shipped order shows its latest track and opens the tracking. */
@RunWith(RobolectricTestRunner.class)
public class IntegralRecordAndOrderActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsRecordsAndOrdersAndOpensTracking() throws Exception {
        server.serve("score/scoreLogPage", "{\"errCode\":0,\"pageUtils\":{\"list\":[{\"remark\":\"每日签到\",\"num\":5}]}}")
                .serve("score/orderList", "{\"errCode\":0,\"pageUtils\":{\"list\":[{\"orderCode\":88,\"scoreGoodsName\":\"笔记本\",\"orderType\":5,"
                        + "\"orderStatus\":5,\"reName\":\"张三\",\"reCity\":\"北京\",\"reAddress\":\"长安街\",\"trackName\":\"顺丰\",\"trackNum\":\"SF1\",\"trackCom\":\"shunfeng\","
                        + "\"latestTrackInfo\":{\"context\":\"已发货\",\"time\":\"06-01\"}}]}}");
        IntegralRecordAndOrderActivity page = Robolectric.buildActivity(IntegralRecordAndOrderActivity.class, new Intent().putExtra("type", 0)).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "每日签到") && TestBackend.shows(root, "+5")));
        server.last("score/expire/show");
        // The pause lets the expiry request settle before the banner is checked as hidden.
        TestBackend.settle(300);
        assertFalse(page.findViewById(R.id.ll_expired).isShown());   // no expiring points known: no expiry banner
        // orderStatus 5 must read "等待收货", and the context of latestTrackInfo is shown under it.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "笔记本") && TestBackend.shows(root, "等待收货")));
        assertTrue(TestBackend.shows(root, "已发货"));

        page.findViewById(R.id.ll_integral_order_track).performClick();
        // next comes from TalkMemberClassDetailsActivityTest and yields the intent started towards
        // the given screen.
        Intent track = TalkMemberClassDetailsActivityTest.next(page, IntegralShoppingOrderTrackInfoActivity.class);
        assertEquals("SF1", track.getStringExtra("num"));
        assertEquals("顺丰", track.getStringExtra("name"));
    }

    @Test
    public void ordersShowFreightWithCents() throws Exception {
        server.serve("score/scoreLogPage", "{\"errCode\":0,\"pageUtils\":{\"list\":[]}}")
                .serve("score/orderList", "{\"errCode\":0,\"pageUtils\":{\"list\":[{\"orderCode\":88,\"scoreGoodsName\":\"笔记本\",\"orderType\":5,\"freight\":8.5},"
                        + "{\"orderCode\":89,\"scoreGoodsName\":\"水杯\",\"orderType\":5,\"freight\":0}]}}");
        IntegralRecordAndOrderActivity page = server.open(IntegralRecordAndOrderActivity.class, new Intent().putExtra("type", 0));
        // A freight of 8.5 shows as "¥8.5". The second order carries a freight of 0 in the same
        // list.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "¥8.5")));
    }
}
