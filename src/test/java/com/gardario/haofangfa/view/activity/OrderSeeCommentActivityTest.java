/*
 * Opens OrderSeeCommentActivity for order O7 under Robolectric, with TestBackend serving an
 * order/info reply that holds only the rating. The test checks that the request carries the
 * orderCode extra, and that the score, the comment text and the verdict word tied to
 * recommendIndex 5 all show on screen.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My rating of an order: its score, words and verdict are shown. */
@RunWith(RobolectricTestRunner.class)
public class OrderSeeCommentActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsMyRating() throws Exception {
        // A score of 9 and recommendIndex 5, together with the comment text, make up the reply the
        // screen draws.
        server.serve("order/info", "{\"errCode\":0,\"data\":{\"orderRecommendComment\":{\"score\":9,\"recommendIndex\":5,\"recommendComment\":\"讲得清楚\",\"imgs\":\"a.jpg\"}}}");
        // The intent has no component; Robolectric's buildActivity supplies the activity class
        // itself.
        OrderSeeCommentActivity page = Robolectric.buildActivity(OrderSeeCommentActivity.class, new Intent().putExtra("orderCode", "O7")).setup().get();
        assertEquals("O7", server.last("order/info").fields.get("orderCode"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "讲得清楚")));
        // The verdict word is expected for recommendIndex 5, shown next to the score 9.
        assertTrue(TestBackend.shows(root, "非常好") && TestBackend.shows(root, "9"));
    }
}
