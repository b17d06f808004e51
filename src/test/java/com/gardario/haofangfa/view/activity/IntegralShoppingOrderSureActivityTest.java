/*
 * Drives the points-exchange confirmation page against canned backend answers. The first test
 * takes the free-freight path: the page shows goods, spec and address, and the exchange button
 * opens a pay-password popup. Six typed digits then send the exchange, and the success page is
 * started. The second test takes the paid-freight path: the button opens a pay-type popup instead,
 * and choosing the WeChat row sends payType 2. A posted StatusEvent(0) then reports the payment,
 * and the success page opens with the order's figures.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.widget.PayEdit.PayEditText;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** Confirm a points exchange: goods, spec and address are shown; after the pay password the exchange is done and its result opens. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShoppingOrderSureActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void exchangesAfterPassword() throws Exception {
        // Each serve call returns the backend, so the five answers chain; they are registered
        // before setup so the page's first request already finds its answer.
        server.serve("score/toExchange", "{\"errCode\":0,\"score\":500,\"freight\":0,\"goodsInfo\":{\"goodsName\":\"笔记本\",\"goodsIntegral\":100,\"goodsType\":5},"
                + "\"address\":{\"id\":3,\"recipient\":\"张三\",\"contact\":\"13812345678\",\"city\":\"北京 \",\"address\":\"长安街1号\"}}")
                .serve("member/hasPassword", "{\"errCode\":0,\"password\":2}").serve("member/secretPayLock", "{\"errCode\":0}")
                .serve("member/checkPassword", "{\"errCode\":0}").serve("score/doExchange", "{\"errCode\":0}");
        // setup runs the page through create, start and resume; sid and pid are passed as they
        // are, while specs and num feed the spec line and the price below.
        ActivityController<IntegralShoppingOrderSureActivity> controller = Robolectric.buildActivity(IntegralShoppingOrderSureActivity.class,
                new Intent().putExtra("sid", "21").putExtra("specs", "蓝色").putExtra("num", 2).putExtra("pid", 7)).setup();
        IntegralShoppingOrderSureActivity page = controller.get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "笔记本")));
        // Worked figures: goodsIntegral 100 times num 2 gives 200积分, and the contact 13812345678
        // appears with its middle four digits masked, two spaces after the recipient.
        assertTrue(TestBackend.shows(root, "规格：蓝色 数量*2") && TestBackend.shows(root, "200积分") && TestBackend.shows(root, "张三  138****5678"));

        assertTrue(TestBackend.shows(root, "确认兑换"));
        page.findViewById(R.id.tv_integral_shop_order_sure_exchange).performClick();
        // The password field lives in the most recent popup window, not in the activity's view
        // tree, so it is reached through the application's shadow.
        PayEditText password = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.PayEditText_pay);
        // Six appended digits fill the field; no further tap is made, so filling it alone must
        // lead to checkPassword and then doExchange.
        for (int i = 0; i < 6; i++) {
            password.append("1");
        }
        Backend.Request done = server.last("score/doExchange");
        // aid comes from the address id 3 in the toExchange answer, not from any extra; num comes
        // from the intent's quantity.
        assertEquals("3", done.fields.get("aid"));
        assertEquals("2", done.fields.get("num"));
        // The success page starts only after the asynchronous replies are handled, so the test
        // waits for a started intent before reading it.
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        TalkMemberClassDetailsActivityTest.next(page, IntegralShoppingOrderSuccessActivity.class);
        controller.destroy();
    }

    @Test
    public void paidFreightShowsTheOrderOnSuccess() throws Exception {
        server.serve("score/toExchange", "{\"errCode\":0,\"score\":900,\"freight\":8.5,\"goodsInfo\":{\"goodsName\":\"水杯\",\"goodsIntegral\":200,\"goodsType\":5},\"address\":{\"id\":3}}")
                .serve("score/exchange/physical", "{\"errCode\":0,\"data\":{\"payType\":2,\"wxPayResult\":{\"prepayid\":\"P1\"},"
                        + "\"order\":{\"orderCode\":\"S9\",\"integralAmount\":\"600\",\"scoreGoodsNum\":3,\"orderType\":1,\"freight\":8.5}}}");
        IntegralShoppingOrderSureActivity page = server.open(IntegralShoppingOrderSureActivity.class, new Intent().putExtra("sid", "21").putExtra("num", 3).putExtra("pid", 7));
        // Freight 8.5 is non-zero, so it is shown as ¥8.5; in this test the exchange then goes
        // through the pay-type popup, not the password.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "水杯") && TestBackend.shows(page.getWindow().getDecorView(), "¥8.5")));
        page.findViewById(R.id.tv_integral_shop_order_sure_exchange).performClick();
        View payType = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A height above zero proves both rows were laid out visible, not merely present in the
        // popup.
        assertTrue(TestBackend.await(() -> payType.findViewById(R.id.ll_pay_coin).getHeight() > 0 && payType.findViewById(R.id.ll_pay_wx).getHeight() > 0));
        assertTrue(TestBackend.shows(payType, "铜钱支付") && TestBackend.shows(payType, "微信支付"));
        payType.findViewById(R.id.ll_pay_wx).performClick();
        // Tapping the WeChat row swaps the two selection icons; getCreatedFromResId tells which
        // mipmap each ImageView was given.
        assertEquals(R.mipmap.select_yes, shadowOf(((ImageView) payType.findViewById(R.id.iv_pay_wx)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.select_no, shadowOf(((ImageView) payType.findViewById(R.id.iv_pay_coin)).getDrawable()).getCreatedFromResId());
        payType.findViewById(R.id.tv_sure).performClick();
        // The physical-exchange request is sent on tv_sure with the chosen row's pay type, 2 for
        // WeChat.
        assertEquals("2", server.last("score/exchange/physical").fields.get("payType"));
        // Lets the exchange reply be handled before the payment event is posted.
        TestBackend.settle(500);
        EventBus.getDefault().post(new StatusEvent(0, ""));    // what WXPayEntryActivity posts when WeChat reports paid

        View success = server.open(IntegralShoppingOrderSuccessActivity.class, TalkMemberClassDetailsActivityTest.next(page, IntegralShoppingOrderSuccessActivity.class)).getWindow().getDecorView();
        // The success page shows the order from the physical-exchange answer: integralAmount 600
        // (3 × 200), scoreGoodsNum 3, freight 8.5 and orderCode S9.
        assertTrue(TestBackend.shows(success, "订单金额：600积分") && TestBackend.shows(success, "数量*3") && TestBackend.shows(success, "¥8.5") && TestBackend.shows(success, "订单：S9"));
    }
}
