/*
 * Exercises OrderNewActivity, the course order screen, under Robolectric with TestBackend serving
 * canned replies. open(coins) builds the screen for a 9.9 course and waits for the preview;
 * submit() also taps through the pay sheet and returns after the submitOrder20 reply settles. The
 * tests then follow one path each: a posted WeChat StatusEvent leading to the order query, coins
 * paying behind a six-digit pay password, the friend-pay checkbox, a deduction for bought courses,
 * and coupon popups. One test starts on ChapterDetailNoBuyActivity and buys from there, and after
 * the success screen's back button the chapter page must drop its buy word. Replies can be served
 * again mid-test to change what later requests get.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.widget.PayEdit.PayEditText;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buying a course: previewed and submitted, then WeChat's answer decides (unpaid unless the test pays); coins pay after the pay password; a friend can be asked to pay; the chapter page bought from shows it bought on return. */
@RunWith(RobolectricTestRunner.class)
public class OrderNewActivityTest {

    /**
     * As a JUnit rule, TestBackend is set up and torn down around each test.
     */
    @Rule public TestBackend server = new TestBackend();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cancelledPaymentLeavesOrderNotCompleted() throws Exception {
        OrderNewActivity order = submit();
        EventBus.getDefault().post(new StatusEvent(-2, ""));   // what WXPayEntryActivity posts when the user cancels

        // The cancel result (-2) shows a dialog telling the user the order is unfinished.
        assertTrue(TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单未完成，请在'我的订单->未完成'中继续完成！"));
        // backend().last is read directly here; the test needs it to find no order query at all.
        assertNull(server.backend().last("order/doQuery"));
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void paidOrderIsQueriedAndOpensSuccess() throws Exception {
        // errCode 0 from doQuery is what sends the screen to the success page; the WeChat event
        // alone does not.
        server.serve("order/doQuery", "{\"errCode\":0,\"price\":990}");
        OrderNewActivity order = submit();
        EventBus.getDefault().post(new StatusEvent(0, ""));    // what WXPayEntryActivity posts when WeChat reports paid

        // The query must carry NO1, the orderNum from the submit reply.
        assertEquals("NO1", server.last("order/doQuery").fields.get("orderNum"));
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(order).getNextStartedActivity()) != null));
        assertEquals(PaySuccessNewActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void coinsPayAfterThePayPassword() throws Exception {
        // hasPassword answers password 0, and the submit reply has weChat 0 and a totalCoin,
        // unlike the weChat -1 replies used for WeChat payment.
        server.serve("member/hasPassword", "{\"errCode\":0,\"password\":0}").serve("member/secretPayLock", "{\"errCode\":0}")
                .serve("member/checkPassword", "{\"errCode\":0}").serve("pay/submitOrder20", "{\"errCode\":0,\"weChat\":0,\"orderNum\":\"NO2\",\"totalCoin\":9.9}");
        // Coins of 20 exceed the 9.9 price.
        OrderNewActivity order = open(20);
        order.findViewById(R.id.order_ac_submit_order).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The pay sheet's button leads on to the pay password entry inside the same popup.
        popup.findViewById(R.id.tv_submit_order).performClick();
        PayEditText pin = popup.findViewById(R.id.PayEditText_pay);
        // Appending the digits one at a time makes each digit a separate edit of the password
        // field.
        for (char digit : "123456".toCharArray()) {
            pin.append(String.valueOf(digit));
        }
        // The biz sent to checkPassword must hold this fixed pwd prefix, not the typed digits.
        assertTrue(server.last("member/checkPassword").fields.get("biz").contains("\"pwd\":\"4QrcOUm6Wau+VuBX8g+IPg"));
        // coinFlag "1" marks the order as paid with coins.
        assertTrue(server.last("pay/submitOrder20").fields.get("biz").contains("\"coinFlag\":\"1\""));
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(order).getNextStartedActivity()) != null));
        assertEquals(PaySuccessNewActivity.class.getName(), next[0].getComponent().getClassName());
        // The success screen gets the submit reply in its payStr extra, including NO3's sibling
        // orderNum NO2.
        assertTrue(next[0].getStringExtra("payStr").contains("\"orderNum\":\"NO2\""));
    }

    @Test
    public void friendIsAskedToPay() throws Exception {
        // No pay sheet is tapped in this test; the submit button alone sends the order once
        // friend-pay is checked.
        server.serve("pay/submitOrder20", "{\"errCode\":0,\"weChat\":-1,\"orderNum\":\"NO3\"}");
        OrderNewActivity order = open(0);
        ((CheckBox) order.findViewById(R.id.order_friend_pay_checkbox)).setChecked(true);
        order.findViewById(R.id.order_ac_submit_order).performClick();
        // otherPay "1" marks a friend-paid order in the submitted biz.
        assertTrue(server.last("pay/submitOrder20").fields.get("biz").contains("\"otherPay\":\"1\""));
        Intent[] next = new Intent[1];
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(order).getNextStartedActivity()) != null));
        // The started screen receives the orderNum from the submit reply as its orderId extra.
        assertEquals("NO3", next[0].getStringExtra("orderId"));
        // Opening PayByFriendActivity with that intent must show the 9.9 price.
        assertTrue(TestBackend.shows(server.open(PayByFriendActivity.class, next[0]).getWindow().getDecorView(), "9.9"));
    }

    @Test
    public void deductsBoughtCoursesWithCents() throws Exception {
        // cutCoursePrice 9.9 with two bought courses listed: the preview deducts their value from
        // the 29.9 price.
        server.serve("order/toCalNew3", "{\"errCode\":0,\"coins\":0,\"cutCoursePrice\":9.9,\"resultList\":[],"
                + "\"courseEntityList\":[{\"goodName\":\"代数\"},{\"goodName\":\"几何\"}]}");
        OrderNewActivity order = server.open(OrderNewActivity.class, new Intent(app, OrderNewActivity.class).putExtra("pageFrom", 10000)
                .putExtra("goodsStr", "{\"coursename\":\"数学\"}").putExtra("totalPrice", "29.9").putExtra("price", "29.9").putExtra("type", "3").putExtra("id", "42"));
        // The deduction must be shown with its cents, as -¥9.9.
        assertTrue(TestBackend.await(() -> TestBackend.shows(order.getWindow().getDecorView(), "-¥9.9")));
    }

    @Test
    public void boughtChapterShowsBoughtOnReturn() throws Exception {
        // A chapter with access 0 and a price, so its page offers to buy; the preview and submit
        // replies for the order screen follow, and doQuery with errCode 0 marks the order paid.
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":0,\"courseChapterEntity\":{\"id\":5,\"courseid\":42,"
                + "\"chaptername\":\"第一章 数\",\"chaptertype\":2,\"videopath\":\"\",\"chapterprice\":\"1.9\",\"wfSpeakerEntity\":{\"speakername\":\"李明\"}}}")
                .serve("order/toCalNew3", "{\"errCode\":0,\"coins\":0,\"resultList\":[],\"courseEntityList\":[]}")
                .serve("pay/submitOrder20", "{\"errCode\":0,\"weChat\":-1,\"orderNum\":\"NO4\"}").serve("order/doQuery", "{\"errCode\":0,\"price\":190}");
        // Opens the chapter page for chapter 5 with payOrFree -1 and classType 1.
        ChapterDetailNoBuyActivity chapter = server.open(ChapterDetailNoBuyActivity.class, new Intent(app, ChapterDetailNoBuyActivity.class)
                .putExtra("payOrFree", -1).putExtra("classType", 1).putExtra("classId", 5));
        View page = chapter.getWindow().getDecorView();
        // the chapter's answer has landed (it hides the go-listen word; 立即购买 is in the layout from the start)
        assertTrue(TestBackend.await(() -> TestBackend.shows(page, "立即购买") && chapter.findViewById(R.id.class_details_bottom_to_listener).getVisibility() == View.GONE));
        // The buy button starts OrderNewActivity; its intent is taken and opened so the order
        // screen runs for real.
        chapter.findViewById(R.id.rl_cart_bottom_buy).performClick();
        OrderNewActivity order = server.open(OrderNewActivity.class, shadowOf(chapter).getNextStartedActivity());
        assertTrue(TestBackend.await(() -> TestBackend.shows(order.getWindow().getDecorView(), "-¥0.0")));
        // Same 1 s pause as in open(), so the pay sheet's tap is not ignored as too fast.
        Thread.sleep(1000);
        order.findViewById(R.id.order_ac_submit_order).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit_order).performClick();
        // Waits for the submit request before the chapter reply is changed.
        server.last("pay/submitOrder20");
        TestBackend.settle(500);
        // From here on, the chapter answers with access 1, so the chapter page's next fetch sees
        // it bought.
        server.serve("course/courseChapter20", "{\"errCode\":0,\"access\":1,\"courseChapterEntity\":{\"id\":5,\"courseid\":42,"
                + "\"chaptername\":\"第一章 数\",\"chaptertype\":2,\"videopath\":\"\"}}");
        EventBus.getDefault().post(new StatusEvent(0, ""));    // WeChat reports paid

        Intent[] next = new Intent[1];
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(order).getNextStartedActivity()) != null));
        // Tapping back on the success screen is what brings the chapter page into view again.
        server.open(PaySuccessNewActivity.class, next[0]).findViewById(R.id.tv_back).performClick();
        // The buy word must disappear once the chapter page has fetched again.
        assertTrue(TestBackend.await(() -> !TestBackend.shows(page, "立即购买")));
    }

    @Test
    public void couponTipsKeepTheirButtonUnderTheCoupons() throws Exception {
        // couponWarn true with two coupons makes the screen open a coupon tips popup by itself.
        server.serve("order/toCalNew3", "{\"errCode\":0,\"coins\":0,\"couponWarn\":true,\"courseEntityList\":[],"
                + "\"resultList\":[{\"id\":4,\"cost\":\"10\",\"title\":\"减10\"},{\"id\":5,\"cost\":\"5\",\"title\":\"减5\"}]}");
        server.open(OrderNewActivity.class, new Intent(app, OrderNewActivity.class).putExtra("pageFrom", 10000).putExtra("goodsStr", "{\"coursename\":\"代数\"}")
                .putExtra("totalPrice", "9.9").putExtra("price", "9.9").putExtra("type", "1").putExtra("id", "42"));
        // Other popups may be the latest one first, so the wait holds until the latest popup is
        // the one holding the tips' confirm button.
        assertTrue(TestBackend.await(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_order_coupon_tips_sure) != null));
        PopupWindow tips = shadowOf(app).getLatestPopupWindow();
        // The confirm button must have a laid-out height before it is clicked.
        assertTrue(TestBackend.await(() -> tips.getContentView().findViewById(R.id.tv_pop_order_coupon_tips_sure).getHeight() > 0));
        tips.getContentView().findViewById(R.id.tv_pop_order_coupon_tips_sure).performClick();
        // Clicking confirm must close the tips popup.
        assertFalse(tips.isShowing());
    }

    @Test
    public void reopenedCouponsCheckOnlyTheAppliedOne() throws Exception {
        // Two coupons, worth 10 and 5, on a 19.9 course; no couponWarn, so no tips popup opens.
        server.serve("order/toCalNew3", "{\"errCode\":0,\"coins\":0,\"courseEntityList\":[],"
                + "\"resultList\":[{\"id\":4,\"cost\":\"10\",\"title\":\"减10\"},{\"id\":5,\"cost\":\"5\",\"title\":\"减5\"}]}");
        OrderNewActivity order = server.open(OrderNewActivity.class, new Intent(app, OrderNewActivity.class).putExtra("pageFrom", 10000).putExtra("goodsStr", "{\"coursename\":\"代数\"}")
                .putExtra("totalPrice", "19.9").putExtra("price", "19.9").putExtra("type", "1").putExtra("id", "42"));
        TextView coupon = order.findViewById(R.id.order_ac_coupon);
        assertTrue(TestBackend.await(() -> "减10".contentEquals(coupon.getText())));   // the first coupon is applied
        coupon.performClick();
        View first = shadowOf(app).getLatestPopupWindow().getContentView();
        RecyclerView firstList = first.findViewById(R.id.recycle_pop_order_coupon);
        // The coupon list is a RecyclerView, so its rows exist only after layout; the wait holds
        // until both coupons are bound.
        assertTrue(TestBackend.await(() -> firstList.getChildCount() == 2));
        firstList.getChildAt(1).performClick();   // the other one picked, then the popup closed without confirming
        first.findViewById(R.id.iv_pop_order_coupon_close).performClick();
        coupon.performClick();
        // Reopening gives a new popup, so the list is looked up again.
        RecyclerView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recycle_pop_order_coupon);
        assertTrue(TestBackend.await(() -> list.getChildCount() == 2));
        // Only the applied coupon is checked; the unconfirmed pick from the closed popup is not
        // kept.
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox_pop_conins)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox_pop_conins)).isChecked());
    }

    /** The order screen for a 9.9 course with these coins, once its preview has arrived. */
    private OrderNewActivity open(int coins) throws Exception {
        // The coins count goes straight into the preview reply; the coupon and bought-course lists
        // stay empty.
        server.serve("order/toCalNew3", "{\"errCode\":0,\"coins\":" + coins + ",\"resultList\":[],\"courseEntityList\":[]}");
        Intent intent = new Intent(app, OrderNewActivity.class).putExtra("pageFrom", 10000).putExtra("goodsStr", "{\"coursename\":\"代数\"}")
                .putExtra("totalPrice", "9.9").putExtra("price", "9.9").putExtra("type", "1").putExtra("id", "42");
        OrderNewActivity order = server.open(OrderNewActivity.class, intent);
        TextView couponPrice = order.findViewById(R.id.order_ac_coupon_price);
        // An empty coupon list gives a -¥0.0 coupon price, and seeing it shows that the preview
        // reply has landed.
        assertTrue(TestBackend.await(() -> "-¥0.0".contentEquals(couponPrice.getText())));
        Thread.sleep(1000);   // the pay popups ignore a tap within 1 s of the last one (KeyboardUtils2.isFastClick)
        return order;
    }

    private OrderNewActivity submit() throws Exception {
        // weChat -1 with orderNum NO1, which the tests then expect in the order query.
        server.serve("pay/submitOrder20", "{\"errCode\":0,\"weChat\":-1,\"orderNum\":\"NO1\"}");
        OrderNewActivity order = open(0);
        order.findViewById(R.id.order_ac_submit_order).performClick();
        // The pay sheet's button sends the submitOrder20 request.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit_order).performClick();
        String biz = server.last("pay/submitOrder20").fields.get("biz");
        // The biz carries the id extra as foreignId and the price extra unchanged.
        assertTrue(biz, biz.contains("\"foreignId\":\"42\"") && biz.contains("\"price\":\"9.9\""));
        // Lets the submit reply be handled before the caller posts the WeChat result.
        TestBackend.settle(500);
        return order;
    }
}
