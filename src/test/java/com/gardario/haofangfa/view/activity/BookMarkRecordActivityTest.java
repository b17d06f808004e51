/*
 * Builds the bookmark purchase-record activity against one stubbed order. It checks that the first
 * request asks for page "1", then waits until the order code and trade type appear with their
 * label prefixes.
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

/** Bookmark purchase records: page 1 lists each order with the bookmarks it gave. */
@RunWith(RobolectricTestRunner.class)
public class BookMarkRecordActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsRecords() throws Exception {
        server.serve("bookmark/bookmarkOrderList", "{\"errCode\":0,\"pageUtils\":{\"list\":[{\"orderCode\":12,\"bookmarkNum\":10,\"remark\":\"购买书签\",\"orderTime\":\"06-01\"}]}}");
        BookMarkRecordActivity page = Robolectric.buildActivity(BookMarkRecordActivity.class).setup().get();
        // Checked right after setup, without waiting, so the page field must already be recorded
        // by then.
        assertEquals("1", server.last("bookmark/bookmarkOrderList").fields.get("page"));
        View root = page.getWindow().getDecorView();
        // orderCode 12 is expected after the 订单号： prefix. Only this text is awaited, and the
        // remark is read once the row exists.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "订单号：12")));
        assertTrue(TestBackend.shows(root, "交易类型：购买书签"));
    }
}
