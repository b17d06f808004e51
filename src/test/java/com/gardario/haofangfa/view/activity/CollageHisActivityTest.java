/*
 * Tests the group-buy history list built from groupbuy/record. Each row shows its title, its group
 * price and a state label for its status. A row tap opens CollageDetailActivity with the row's
 * activityId, the load-more link asks for the next page, and a record without its activity data
 * still renders. The test reads the navigation through the next helper of
 * TalkMemberClassDetailsActivityTest.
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

/** My group buys: each with its prices and state; one under way opens its group. */
@RunWith(RobolectricTestRunner.class)
public class CollageHisActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsMyGroupsAndOpensOne() throws Exception {
        // Status 2 must show the in-progress label, and activityId 6 must become the extra of the
        // page that opens.
        server.serve("groupbuy/record", "{\"errCode\":0,\"page\":{\"curPage\":1,\"totalPage\":1},\"results\":[{\"activityId\":6,\"status\":2,"
                + "\"wfCollageActivity\":{\"title\":\"拼团作文课\",\"collageprice\":\"9.9\",\"activityprice\":\"19.9\"}}]}");
        CollageHisActivity page = Robolectric.buildActivity(CollageHisActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "拼团作文课")));
        // The price label is built from collageprice, with its prefix and currency sign.
        assertTrue(TestBackend.shows(root, "拼团价:￥9.9") && TestBackend.shows(root, "进行中"));

        page.findViewById(R.id.rl_total).performClick();
        assertEquals(6, TalkMemberClassDetailsActivityTest.next(page, CollageDetailActivity.class).getIntExtra("activityId", 0));
    }

    @Test
    public void loadMoreStaysUnderAFullPage() throws Exception {
        String group = "{\"activityId\":6,\"status\":2,\"wfCollageActivity\":{\"title\":\"拼团作文课\",\"collageprice\":\"9.9\",\"activityprice\":\"19.9\"}}";
        // Ten identical rows fill one page, and totalPage 2 leaves another page to load.
        server.serve("groupbuy/record", "{\"errCode\":0,\"page\":{\"curPage\":1,\"totalPage\":2},\"results\":[" + String.join(",", java.util.Collections.nCopies(10, group)) + "]}");
        CollageHisActivity page = Robolectric.buildActivity(CollageHisActivity.class).setup().get();
        // The load-more link must be laid out below the full list, not only visible.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "拼团作文课") && page.findViewById(R.id.tv_more).getHeight() > 0));
        TestBackend.settle(1000);   // taps less than a second apart count once, and the last test tapped a row
        page.findViewById(R.id.tv_more).performClick();
        // The page number travels as JSON in the request body, so the test searches the body
        // rather than the form fields.
        assertTrue(TestBackend.await(() -> server.backend().last("groupbuy/record").body.contains("\"curPage\":2")));
    }

    @Test
    public void listsAGroupWhoseActivityIsGone() throws Exception {
        // The record has no wfCollageActivity, but its row must still show the order date and the
        // label for status 4.
        server.serve("groupbuy/record", "{\"errCode\":0,\"page\":{\"curPage\":1,\"totalPage\":1},\"results\":[{\"activityId\":6,\"status\":4,\"createtime\":\"2024-01-01\"}]}");
        CollageHisActivity page = Robolectric.buildActivity(CollageHisActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "下单日期：2024-01-01")));
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "拼团失败"));
    }
}
