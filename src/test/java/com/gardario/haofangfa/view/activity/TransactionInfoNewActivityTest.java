/*
 * Drives the coin transaction page against a canned reply for order/newCoinlog, then checks both
 * the request it sent and the rows it renders. The reply holds one entry with flowflag 1 (R1, 50)
 * and one with flowflag 0 (O2, 20). The page is expected to show the first as +50 and the second
 * as -20.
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

/** Coin transactions: page 1 lists each with its kind, signed amount and order. */
@RunWith(RobolectricTestRunner.class)
public class TransactionInfoNewActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsTransactions() throws Exception {
        server.serve("order/newCoinlog", "{\"errCode\":0,\"logList\":{\"list\":[{\"resourceName\":\"充值\",\"coinvalue\":\"50\",\"flowflag\":1,\"ordercode\":\"R1\"},"
                + "{\"resourceName\":\"购课\",\"coinvalue\":\"20\",\"flowflag\":0,\"ordercode\":\"O2\"}]}}");
        TransactionInfoNewActivity page = Robolectric.buildActivity(TransactionInfoNewActivity.class).setup().get();
        // Read right after setup, so the very first load must ask for page 1, sent as the string
        // field "1".
        assertEquals("1", server.last("order/newCoinlog").fields.get("page"));
        View root = page.getWindow().getDecorView();
        // The reply is handled after setup returns, so the first row's kind is awaited. The
        // remaining texts are then checked directly.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "交易类型：充值")));
        assertTrue(TestBackend.shows(root, "+50") && TestBackend.shows(root, "订单号：R1") && TestBackend.shows(root, "-20"));
    }
}
