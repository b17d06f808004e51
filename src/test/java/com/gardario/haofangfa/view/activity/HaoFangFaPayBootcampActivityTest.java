/*
 * Checks the bootcamp deposit payment page. pay() loads the order info for id 9 and can submit a
 * WeChat payment through the popup, whose answer gives order code C7. The tests then post a
 * StatusEvent on EventBus, and the page queries training/camp/wx/query with C7. Only an
 * orderStatus of 2 in that query starts the success page and finishes the page, whatever code the
 * event carries. Coin tests check the balance shown, the remainder left to pay, and the empty
 * balance toast. The controller is set in every test, because @After closes it.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pay a bootcamp deposit by WeChat: only the server's query of the order opens the success page. */
@RunWith(RobolectricTestRunner.class)
public class HaoFangFaPayBootcampActivityTest {

    @Rule public TestBackend server = new TestBackend();
    /**
     * Set through pay() or directly in each test, and read by close().
     */
    private ActivityController<HaoFangFaPayBootcampActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();   // unregisters it from EventBus
    }
    /**
     * Used to build the page intents and to find popup windows through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void paidDepositOpensSuccess() throws Exception {
        // A query answer of orderStatus 2 is the only case that leads to the success page.
        server.serve("training/camp/wx/query", "{\"errCode\":0,\"data\":{\"orderStatus\":2}}");
        HaoFangFaPayBootcampActivity page = pay(true);
        // Posting the event stands for WeChat's result reaching the page, which then queries the
        // server.
        EventBus.getDefault().post(new StatusEvent(0, ""));
        // The query carries the order code C7 from the pay answer.
        assertEquals("C7", server.last("training/camp/wx/query").fields.get("orderCode"));
        Intent[] next = new Intent[1];
        // A one-element array holds the started intent, because the lambda can only capture an
        // effectively final variable.
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
        assertEquals(HaoFangFaBootcampSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void unpaidDepositStays() throws Exception {
        // A non-zero errCode makes its msg the toast.
        server.serve("training/camp/wx/query", "{\"errCode\":4,\"msg\":\"未支付\"}");
        HaoFangFaPayBootcampActivity page = pay(true);
        EventBus.getDefault().post(new StatusEvent(-1, ""));
        assertTrue(TestBackend.await(() -> "未支付".equals(ShadowToast.getTextOfLatestToast())));
        // No activity may be started when the query fails.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void depositTheQueryFindsUnpaidStays() throws Exception {
        // errCode 0 but orderStatus 1 still counts as unpaid.
        server.serve("training/camp/wx/query", "{\"errCode\":0,\"data\":{\"orderStatus\":1}}");
        HaoFangFaPayBootcampActivity page = pay(true);
        EventBus.getDefault().post(new StatusEvent(-1, ""));
        assertEquals("C7", server.last("training/camp/wx/query").fields.get("orderCode"));
        // Gives the page a second to react, so a late start of the success page would show up
        // here.
        TestBackend.settle(1000);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void coinsShortOfThePriceLeaveTheRestToPay() throws Exception {
        // A balance of 50 coins against a price of 200.
        server.serve("training/camp/order/info", "{\"errCode\":0,\"data\":{\"campTitle\":\"夏令营\",\"registrationPrice\":200,\"remainingCoins\":50}}");
        HaoFangFaPayBootcampActivity page = (controller = Robolectric.buildActivity(HaoFangFaPayBootcampActivity.class,
                new Intent(app, HaoFangFaPayBootcampActivity.class).putExtra("id", 9)).setup()).get();
        TextView coins = page.findViewById(R.id.tv_coin);
        // Waits until the balance shows as 50铜钱.
        assertTrue(TestBackend.await(() -> "50铜钱".contentEquals(coins.getText())));
        page.findViewById(R.id.ll_coin_pay).performClick();
        Thread.sleep(1000);   // the popup ignores a tap within 1 s of the last one (KeyboardUtils2.isFastClick)
        page.findViewById(R.id.tv_submit).performClick();
        TextView rest = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_card_order_coin_money);
        // The popup shows the rest to pay: 200 minus 50 gives ¥ 150.
        assertEquals("¥ 150", rest.getText().toString());
    }

    @Test
    public void coinsNeedABalance() throws Exception {
        // With remainingCoins 0 and no submit, the test checks the choices only.
        HaoFangFaPayBootcampActivity page = pay(false);
        // Checked without waiting: both pay choices must already have height when pay returns.
        assertTrue(page.findViewById(R.id.ll_wechat_pay).getHeight() > 0 && page.findViewById(R.id.ll_coin_pay).getHeight() > 0);
        assertTrue(TestBackend.shows(page.findViewById(R.id.tv_submit), "立即支付"));
        page.findViewById(R.id.ll_coin_pay).performClick();
        // Choosing coins with a balance of 0 shows 请充值.
        assertEquals("请充值", ShadowToast.getTextOfLatestToast());
    }

    private HaoFangFaPayBootcampActivity pay(boolean submit) throws Exception {
        // Order info with price 200 and no coins, and a pay answer with order code C7 and a WeChat
        // prepay result.
        server.serve("training/camp/order/info", "{\"errCode\":0,\"data\":{\"campTitle\":\"夏令营\",\"registrationPrice\":200,\"remainingCoins\":0}}")
                .serve("training/camp/order/pay", "{\"errCode\":0,\"data\":{\"orderStatus\":1,\"orderCode\":\"C7\",\"wxPayResult\":{\"prepayid\":\"p\"}}}");
        Intent intent = new Intent(app, HaoFangFaPayBootcampActivity.class).putExtra("id", 9);
        HaoFangFaPayBootcampActivity page = (controller = Robolectric.buildActivity(HaoFangFaPayBootcampActivity.class, intent).setup()).get();
        // The page asks for the order named by its int extra 9, sent as "9".
        assertEquals("9", server.last("training/camp/order/info").fields.get("id"));
        TextView money = page.findViewById(R.id.tv_money);
        // Waits until the price shows as ¥200, so later clicks act on a loaded order.
        assertTrue(TestBackend.await(() -> "¥200".contentEquals(money.getText())));
        if (submit) {
            Thread.sleep(1000);   // the popup ignores a tap within 1 s of the last one (KeyboardUtils2.isFastClick)
            page.findViewById(R.id.tv_submit).performClick();
            // The popup's submit_order button sends the pay request.
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit_order).performClick();
            // The pay request's payType field must be "1".
            assertEquals("1", server.last("training/camp/order/pay").fields.get("payType"));
            // Gives the pay answer 500 ms to be handled, so the code C7 is known before a test
            // posts its event.
            TestBackend.settle(500);
        }
        return page;
    }
}
