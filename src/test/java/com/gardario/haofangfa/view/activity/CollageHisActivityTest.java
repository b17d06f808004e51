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
        server.serve("groupbuy/record", "{\"errCode\":0,\"page\":{\"curPage\":1,\"totalPage\":1},\"results\":[{\"activityId\":6,\"status\":2,"
                + "\"wfCollageActivity\":{\"title\":\"拼团作文课\",\"collageprice\":\"9.9\",\"activityprice\":\"19.9\"}}]}");
        CollageHisActivity page = Robolectric.buildActivity(CollageHisActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "拼团作文课")));
        assertTrue(TestBackend.shows(root, "拼团价:￥9.9") && TestBackend.shows(root, "进行中"));

        page.findViewById(R.id.rl_total).performClick();
        assertEquals(6, TalkMemberClassDetailsActivityTest.next(page, CollageDetailActivity.class).getIntExtra("activityId", 0));
    }
}
