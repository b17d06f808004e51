/*
 * Tests the group-buy list from groupbuy/activityList. Each row shows its title, its price after
 * discount and its joiner count. A tap opens CollageDetailActivity with the row's id as
 * activityId. The second test sets the end time one hour ahead, so the group ends within the hour,
 * and the row must still open.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Group buys: the open ones with their group price and joiners; one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class CollageListActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsGroupBuysAndOpensOne() throws Exception {
        server.serve("groupbuy/activityList", "{\"errCode\":0,\"results\":[{\"id\":6,\"title\":\"拼团作文课\",\"collageprice\":\"9.9\",\"count\":12,\"endtime\":\"2099-01-01 00:00:00\"}]}");
        CollageListActivity page = Robolectric.buildActivity(CollageListActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "拼团作文课")));
        // The price text is collageprice with a prefix, and count 12 becomes the joiner text.
        assertTrue(TestBackend.shows(root, "到手 ￥9.9") && TestBackend.shows(root, "12 人参团"));

        // Waits past the one-second window in which a repeat tap counts once, as the history test
        // notes.
        Thread.sleep(1100);
        page.findViewById(R.id.ll_layout).performClick();
        assertEquals(6, TalkMemberClassDetailsActivityTest.next(page, CollageDetailActivity.class).getIntExtra("activityId", 0));
    }

    @Test
    public void opensAGroupBuyEndingWithinTheHour() throws Exception {
        // 3600000 ms is one hour, formatted in the default time zone with the same pattern as the
        // other served endtimes.
        String end = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 3600000));
        server.serve("groupbuy/activityList", "{\"errCode\":0,\"results\":[{\"id\":7,\"title\":\"拼团作文课\",\"collageprice\":\"9.9\",\"count\":12,\"endtime\":\"" + end + "\"}]}");
        CollageListActivity page = Robolectric.buildActivity(CollageListActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "拼团作文课")));

        Thread.sleep(1100);
        page.findViewById(R.id.ll_layout).performClick();
        // Row id 7 must become the activityId of the detail page.
        assertEquals(7, TalkMemberClassDetailsActivityTest.next(page, CollageDetailActivity.class).getIntExtra("activityId", 0));
    }
}
