/*
 * Drives the two gift screens for a bought listen book with a canned gift answer and checks the
 * request each one sends. The first opens the payment-success page from a payStr JSON extra, types
 * a message and taps send. The second opens the order's send-to-friend page with only an order
 * number. Both read the form fields of the last recorded gift request.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A listen book bought as a gift: the order is confirmed, and the gift goes to a friend with a message (also later, from the order). */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessListenActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void givesBoughtBookToFriend() throws Exception {
        server.serve("listenbook/embed/listen/give/away/book/give", "{\"errCode\":0,\"data\":{\"receiveCode\":\"RC1\"}}");
        // fromType 1 and the payStr JSON feed the page: the course name goes into the title line,
        // and orderNum becomes the gift's orderCode.
        PaySuccessListenActivity page = Robolectric.buildActivity(PaySuccessListenActivity.class,
                new Intent().putExtra("fromType", 1).putExtra("payStr", "{\"coursename\":\"西游记\",\"orderNum\":\"L5\"}")).setup().get();
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "下单成功：西游记"));
        ((EditText) page.findViewById(R.id.et_send)).setText("送你一本书");
        // The message has to be typed before this tap for it to reach giveRemark.
        page.findViewById(R.id.iv_go).performClick();
        // The request is looked up by a shorter tail of the served path; its fields map holds the
        // sent parameters.
        Backend.Request gift = server.last("listen/give/away/book/give");
        assertEquals("L5", gift.fields.get("orderCode"));
        assertEquals("送你一本书", gift.fields.get("giveRemark"));
    }

    @Test
    public void givesFromOrder() throws Exception {
        server.serve("listenbook/embed/listen/give/away/book/give", "{\"errCode\":0,\"data\":{\"receiveCode\":\"RC1\"}}");
        // Here the order number comes straight from the orderNum extra, with no payStr.
        SendFrindOrderListenActivity page = Robolectric.buildActivity(SendFrindOrderListenActivity.class, new Intent().putExtra("orderNum", "L6")).setup().get();
        page.findViewById(R.id.tv_go).performClick();
        assertEquals("L6", server.last("listen/give/away/book/give").fields.get("orderCode"));
    }
}
