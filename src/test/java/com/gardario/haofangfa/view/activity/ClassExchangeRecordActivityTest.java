/*
 * Checks that the exchange-record page asks for page "1" and renders the one served record. Its
 * order number and course name appear with their label prefixes, and status 1 appears as the
 * asserted state label.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Douyin exchange records: page 1 is listed with each order's state. */
@RunWith(RobolectricTestRunner.class)
public class ClassExchangeRecordActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsRecords() throws Exception {
        server.serve("douyin/exchange/ordercode/log/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":["
                + "{\"dyOrderNo\":\"DY1\",\"goodsName\":\"代数入门\",\"createTime\":\"2026-01-02\",\"status\":1}]}}");
        ClassExchangeRecordActivity page = Robolectric.buildActivity(ClassExchangeRecordActivity.class).setup().get();
        // The first request must ask for page "1", sent as a string form field.
        assertEquals("1", server.last("douyin/exchange/ordercode/log/page").fields.get("page"));
        View root = page.getWindow().getDecorView();
        // Waits for the asynchronous load, so the checks that follow run on a list that is already
        // rendered.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "订单号：DY1")));
        assertTrue(TestBackend.shows(root, "兑换课程：代数入门"));
        assertTrue(TestBackend.shows(root, "已兑换"));
    }
}
