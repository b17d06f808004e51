/*
 * Robolectric tests for MyCoinsActivity's recharge flow. The recharge helper serves the balance,
 * the options with a chosen rechargeFlag and an order answer, then opens the screen and selects
 * the only option by touch. When the flag is 1, it also taps pay so that order R1 exists. Tests
 * then post a StatusEvent on the default EventBus and check whether rechargeQuery is called and
 * which dialog shows. The controller field is shared with the @After method, which tears the
 * activity down after each test.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.event.StatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharge coins: the chosen option is ordered, WeChat's answer is checked with the server, which decides. */
@RunWith(RobolectricTestRunner.class)
public class MyCoinsActivityTest {

    @Rule public TestBackend server = new TestBackend();
    /**
     * Every test sets this, either directly or through recharge, so close always has an activity
     * to destroy.
     */
    private ActivityController<MyCoinsActivity> controller;

    /**
     * The default EventBus outlives a test, so a screen left registered would also receive the
     * events that later tests post.
     */
    @After
    public void close() {
        controller.pause().stop().destroy();   // unregisters it from EventBus
    }

    @Test
    public void paidRechargeIsQueriedAndReported() throws Exception {
        // Only the query answer is needed on top of what recharge serves.
        server.serve("order/rechargeQuery", "{\"errCode\":0}");
        recharge(1);
        // Status 0 is the paid case, and it must lead to a query for R1, the order number returned
        // by toRecharge.
        EventBus.getDefault().post(new StatusEvent(0, ""));
        // This is checked right after post without waiting, so the request must already be
        // recorded when post returns.
        assertEquals("R1", server.last("order/rechargeQuery").fields.get("orderNum"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值成功")));
    }

    @Test
    public void cancelledRechargeIsNotQueried() throws Exception {
        recharge(1);
        // Status -2 must show 充值已取消 and send no query.
        EventBus.getDefault().post(new StatusEvent(-2, ""));
        assertTrue(TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值已取消"));
        // settle gives a late request time to arrive before its absence is asserted.
        TestBackend.settle(300);
        assertNull(server.backend().last("order/rechargeQuery"));
    }

    @Test
    public void closedRechargeOnlyShowsInfo() throws Exception {
        // Flag 0 stops before paying, and rechargeInfo, here 暂停充值, shows as a toast.
        MyCoinsActivity page = recharge(0);
        assertEquals("暂停充值", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.my_coins_ac_pay).performClick();
        TestBackend.settle(300);
        // Pay sends no order while recharge is closed.
        assertNull(server.backend().last("order/toRecharge"));
        assertTrue(TestBackend.shows(page.findViewById(R.id.head_title_call), "交易记录"));
        page.findViewById(R.id.head_title_call).performClick();
        // The header's 交易记录 button still opens TransactionInfoNewActivity.
        TalkMemberClassDetailsActivityTest.next(page, TransactionInfoNewActivity.class);
    }

    @Test
    public void tappingTheChosenOptionAgainUnchoosesIt() throws Exception {
        // The flag is 1, but toRecharge is not served. This test only checks selection and that
        // nothing is ordered.
        server.serve("member/myCoin", "{\"errCode\":0,\"coins\":12.5}")
                .serve("order/getRecharge", "{\"errCode\":0,\"rechargeFlag\":1,\"rechargeInfo\":\"立即充值\","
                        + "\"rechargeList\":[{\"id\":3,\"money\":6,\"rebate\":0,\"title\":\"6铜钱\"}]}");
        MyCoinsActivity page = (controller = Robolectric.buildActivity(MyCoinsActivity.class).setup()).get();
        RecyclerView list = page.findViewById(R.id.my_coins_ac_recyclerview);
        assertTrue(TestBackend.await(() -> list.getChildCount() == 1));
        View option = list.getChildAt(0).findViewById(R.id.recharge_item_root_view);
        TextView word = option.findViewById(R.id.recharge_item_price);
        option.performClick();
        // Text colour shows the chosen state: color_ff8200 when chosen, color_333333 when not.
        assertEquals(page.getColor(R.color.color_ff8200), word.getCurrentTextColor());
        option.performClick();
        assertEquals(page.getColor(R.color.color_333333), word.getCurrentTextColor());
        page.findViewById(R.id.my_coins_ac_pay).performClick();   // nothing chosen: nothing is ordered
        TestBackend.settle(300);
        assertNull(server.backend().last("order/toRecharge"));
    }

    private MyCoinsActivity recharge(int flag) throws Exception {
        server.serve("member/myCoin", "{\"errCode\":0,\"coins\":12.5}")
                .serve("order/getRecharge", "{\"errCode\":0,\"rechargeFlag\":" + flag + ",\"rechargeInfo\":\"暂停充值\","
                        + "\"rechargeList\":[{\"id\":3,\"money\":6,\"rebate\":0,\"title\":\"6铜钱\"}]}")
                .serve("order/toRecharge", "{\"errCode\":0,\"orderNum\":\"R1\"}");
        // Assigning controller here lets close tear the screen down afterwards.
        MyCoinsActivity page = (controller = Robolectric.buildActivity(MyCoinsActivity.class).setup()).get();
        TextView coins = page.findViewById(R.id.my_coins_ac_account_conis);
        // contentEquals compares against the CharSequence itself, so styled text still matches
        // 12.5.
        assertTrue(TestBackend.await(() -> "12.5".contentEquals(coins.getText())));
        RecyclerView list = page.findViewById(R.id.my_coins_ac_recyclerview);
        assertTrue(TestBackend.await(() -> list.getChildCount() == 1));
        TextView word = list.getChildAt(0).findViewById(R.id.recharge_item_price);   // a finger on the option's words selects it
        // The touch is dispatched from the decor view at the word's centre in window coordinates.
        // The event therefore travels the real view hierarchy instead of calling performClick on a
        // single view.
        int[] at = new int[2];
        word.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the same point make a tap. Both use event time 0, and the last
            // argument is the meta state.
            page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + word.getWidth() / 2f, at[1] + word.getHeight() / 2f, 0));
        }
        // The touch must select the option, turning its price color_ff8200.
        assertTrue(TestBackend.await(() -> word.getCurrentTextColor() == page.getColor(R.color.color_ff8200)));
        if (flag == 1) {
            page.findViewById(R.id.my_coins_ac_pay).performClick();
            // rid carries the chosen option's id, 3, from rechargeList.
            assertEquals("3", server.last("order/toRecharge").fields.get("rid"));
            // Settling lets the toRecharge answer return, so order R1 is held before the test
            // posts its status event.
            TestBackend.settle(300);
        }
        return page;
    }
}
