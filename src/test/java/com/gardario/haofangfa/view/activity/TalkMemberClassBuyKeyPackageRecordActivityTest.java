/*
 * Checks that one served purchase record is rendered as its key count, purchase time and price
 * text.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Key package purchase records: each package bought with its keys, time and price. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberClassBuyKeyPackageRecordActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsPurchases() throws Exception {
        // One record: chapterCardNum 10 shows as "10把课程钥匙" and price "30" as "30元".
        server.serve("chapterCard/chapterCardOrderList", "{\"errCode\":0,\"list\":[{\"chapterCardNum\":10,\"orderTime\":\"2024-06-01\",\"price\":\"30\"}]}");
        TalkMemberClassBuyKeyPackageRecordActivity page = Robolectric.buildActivity(TalkMemberClassBuyKeyPackageRecordActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // Only the key line is awaited; the time and price lines are checked straight after it.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "10把课程钥匙")));
        assertTrue(TestBackend.shows(root, "购买时间：2024-06-01") && TestBackend.shows(root, "30元"));
    }
}
