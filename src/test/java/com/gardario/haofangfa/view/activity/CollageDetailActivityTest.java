/*
 * Tests the group-buy detail page opened with activityId 6. startGroup serves a page that offers
 * only starting a group at the leader price, taps that button and checks the pay request. The
 * tests then post a StatusEvent on EventBus as the payment outcome arriving. The answer to the
 * server's group-order query, not the event alone, decides whether the result page opens. That
 * page reads the group from a sticky CollageDetailBean, which close removes so it does not reach
 * the next test.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.CollageDetailBean;
import com.gardario.haofangfa.event.StatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** Start a group buy: the order goes to WeChat; only the server's group-order query opens the result page, with the group paid into. */
@RunWith(RobolectricTestRunner.class)
public class CollageDetailActivityTest {

    @Rule public TestBackend server = new TestBackend();
    /**
     * Each test sets this, either directly or through startGroup, and close reads it; a test that
     * never set it would fail in close.
     */
    private ActivityController<CollageDetailActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();   // unregisters it from EventBus
        // Removing the sticky bean keeps a later test from seeing this group.
        EventBus.getDefault().removeStickyEvent(CollageDetailBean.class);
    }

    @Test
    public void paidGroupOpensResult() throws Exception {
        // The order query answers with errCode 0, meaning paid.
        server.serve("pin/appDoQuery", "{\"errCode\":0}");
        CollageDetailActivity page = startGroup();
        // Served after startGroup, so the reload after payment reports groupBuyStatus 2 with one
        // member entry and num 3, which the result page then shows.
        server.serve("groupbuy/main", "{\"errCode\":0,\"pageColor\":\"#ffffff\",\"status\":1,\"groupBuyStatus\":2,\"activityInfo\":"
                + "{\"foreignid\":3,\"type\":1,\"num\":3,\"endtime\":\"2099-01-01 00:00:00\"},\"results\":[{\"endtime\":\"2099-01-01 00:00:00\",\"wfMemberEntity\":{}}]}");
        // Status code 0 with an empty message; the page must then query order P1, the orderNum
        // from the pay answer.
        EventBus.getDefault().post(new StatusEvent(0, ""));
        assertEquals("P1", server.last("pin/appDoQuery").fields.get("orderNum"));
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the Intent it found, because a lambda cannot
        // assign a local variable.
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
        assertEquals(CollageResultActivity.class.getName(), next[0].getComponent().getClassName());
        // 6 is the activityId the detail page was opened with.
        assertEquals(6, next[0].getIntExtra("activityId", 0));
        View result = server.open(CollageResultActivity.class, next[0]).getWindow().getDecorView();   // the group just paid into
        // One results entry and num 3 give the text for 1 joined of 3 needed.
        assertTrue(TestBackend.shows(result, "已支付") && TestBackend.shows(result, "1人参团/3人成团"));
    }

    @Test
    public void unpaidGroupStays() throws Exception {
        // errCode 3 with a msg: the server says the order is not paid.
        server.serve("pin/appDoQuery", "{\"errCode\":3,\"msg\":\"未支付\"}");
        CollageDetailActivity page = startGroup();
        // Even after the payment event, the unpaid answer to the query must keep the page where it
        // is.
        EventBus.getDefault().post(new StatusEvent(-1, ""));
        server.last("pin/appDoQuery");
        // Leaves time for any delayed navigation before asserting that none happened.
        TestBackend.settle(500);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.findViewById(R.id.tv_show_more_stranger).isShown());   // no open group to join: no 查看更多 under the buttons
    }

    @Test
    public void openGroupsShowSeeMore() throws Exception {
        // total 1 and one randomList entry give one open group, so the see-more link and the count
        // text must show.
        server.serve("groupbuy/main", "{\"errCode\":0,\"pageColor\":\"#ffffff\",\"status\":4,\"type\":1,\"total\":1,"
                + "\"randomList\":[{\"endtime\":\"2099-01-01 00:00:00\",\"wfMemberEntity\":{}}],\"activityInfo\":{\"foreignid\":3,\"type\":1}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageDetailActivity.class).putExtra("activityId", 6);
        // Kept in controller so that close can tear the page down.
        CollageDetailActivity page = (controller = Robolectric.buildActivity(CollageDetailActivity.class, intent).setup()).get();
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.tv_show_more_stranger).isShown()
                && TestBackend.shows(page.findViewById(R.id.layout_stranger), "1人正在发起团购，您可以直接参团")));
    }

    /**
     * Opens the detail page for activity 6 with no open groups and a leader price of 9.9, taps the
     * start button and checks the pay request, then settles briefly before returning. The pay
     * answer's orderNum P1 is what the later query must send.
     */
    private CollageDetailActivity startGroup() throws Exception {
        server.serve("groupbuy/main", "{\"errCode\":0,\"pageColor\":\"#ffffff\",\"status\":4,\"type\":1,\"randomList\":[],"
                        + "\"activityInfo\":{\"foreignid\":3,\"type\":1,\"leaderprice\":\"9.9\",\"endtime\":\"2099-01-01 00:00:00\"}}")
                .serve("pin/collageAppPay", "{\"errCode\":0,\"weChat\":-1,\"orderNum\":\"P1\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageDetailActivity.class).putExtra("activityId", 6);
        CollageDetailActivity page = (controller = Robolectric.buildActivity(CollageDetailActivity.class, intent).setup()).get();
        // The button text is built from leaderprice, so the test waits for it before tapping.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.findViewById(R.id.tv_more_sell), "￥9.9 去开团")));
        page.findViewById(R.id.tv_more_sell).performClick();
        assertEquals("6", server.last("pin/collageAppPay").fields.get("activityId"));
        // A started group sends type "2", although activityInfo has type 1.
        assertEquals("2", server.last("pin/collageAppPay").fields.get("type"));
        TestBackend.settle(500);
        return page;
    }
}
