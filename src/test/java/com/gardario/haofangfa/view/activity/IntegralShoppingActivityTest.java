/*
 * Serves the same four goods for the virtual, physical and course-or-card lists of the mall page.
 * With full grids, the test waits until "300积分" shows and the 更多 row has been laid out with a
 * height. It then taps the row and expects the course-more screen to start. With an empty course
 * list, the row must not be shown.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Points mall: under full grids of goods the 更多 row still has a size and opens the courses and cards. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShoppingActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void moreRowReachableUnderFullGrids() throws Exception {
        // Four items fill each grid. Points come as strings and show with "积分" appended, so "300"
        // reads "300积分".
        String items = "[{\"id\":1,\"goodsName\":\"笔记本\",\"goodsIntegral\":\"100\"},{\"id\":2,\"goodsName\":\"笔\",\"goodsIntegral\":\"50\"},"
                + "{\"id\":3,\"goodsName\":\"书包\",\"goodsIntegral\":\"300\"},{\"id\":4,\"goodsName\":\"水杯\",\"goodsIntegral\":\"80\"}]";
        server.serve("score/20241127/scoreGoodsPage", "{\"errCode\":0,\"virtualList\":" + items + ",\"goodsList\":" + items + ",\"courseOrVipCardList\":" + items + "}");
        Activity page = Robolectric.buildActivity(IntegralShoppingActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "300积分")
                && page.findViewById(R.id.ll_layout_more).getHeight() > 0));
        page.findViewById(R.id.ll_layout_more).performClick();
        next(page, IntegralShoppingClassMoreActivity.class);
    }

    @Test
    public void noCoursesNoMoreRow() throws Exception {
        String items = "[{\"id\":3,\"goodsName\":\"书包\",\"goodsIntegral\":\"300\"}]";
        // Only courseOrVipCardList is empty; the other two lists still hold one item.
        server.serve("score/20241127/scoreGoodsPage", "{\"errCode\":0,\"virtualList\":" + items + ",\"goodsList\":" + items + ",\"courseOrVipCardList\":[]}");
        Activity page = Robolectric.buildActivity(IntegralShoppingActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "300积分")));
        assertFalse(page.findViewById(R.id.ll_layout_more).isShown());   // no 更多 for courses when there are none
    }
}
