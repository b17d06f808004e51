/*
 * Drives the points page against canned server answers: each test serves JSON for the score,
 * shop-list and sign-in endpoints, builds the activity, then presses views and checks text,
 * popups, toasts, dialogs and the requests the backend recorded. The open helper serves the score
 * page and waits until the served score of 120 is on screen, so the steps after it start from a
 * loaded page. Tests that need other opening conditions serve their own answers and open the
 * activity through the rule instead.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My points: sign in once a day; the popup tells the streak and its confirm reloads the points from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyIntegralActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void signsInAndReloads() throws Exception {
        // The sign-in answer carries its own day count, 4, which differs from the 3 the score page
        // serves, so the popup text shows which count the page uses.
        server.serve("score/saveSignInLog", "{\"errCode\":0,\"num\":5,\"days\":4}");
        Activity page = open(false);
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "点击签到"));
        page.findViewById(R.id.tv_integral_sign).performClick();
        server.last("score/saveSignInLog");
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The tip counts from the sign-in answer: 4 days signed, and 7 − 4 = 3 days still to go
        // for the 20-point reward.
        assertEquals("已签到4天，继续加油~\n再签到3天即可获得20积分呦~", ((TextView) popup.findViewById(R.id.tv_tip_content)).getText().toString());
        popup.findViewById(R.id.tv_tip_know).performClick();
        // Two score-page requests are expected: one from opening the page and one from the popup's
        // confirm.
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("score/myScorePage")).count() == 2));
    }

    @Test
    public void signedTodayIsNotSentAgain() throws Exception {
        Activity page = open(true);
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "今日已签到"));
        ViewGroup days = page.findViewById(R.id.recycle_sign);   // the week's days side by side, day 2 in sight
        assertTrue(TestBackend.await(() -> days.getChildCount() > 1 && days.getChildAt(1).getLeft() < days.getWidth()));
        page.findViewById(R.id.ll_get_integral_shopping).performClick();
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "虚拟商品") && page.findViewById(R.id.recycle_virtual).isShown() && !page.findViewById(R.id.recycle_gift).isShown());
        page.findViewById(R.id.tv_integral_sign).performClick();
        assertEquals("您今天已经签到", ShadowToast.getTextOfLatestToast());
        // Signed in already, the click only toasts; the settle gives any stray sign-in request
        // time to reach the backend before it is checked for none.
        TestBackend.settle(300);
        assertNull(server.backend().last("score/saveSignInLog"));
    }

    @Test
    public void refusedSignClosesTheLoadingDialog() throws Exception {
        // The refusal carries its own message, which the page is expected to toast as it stands.
        server.serve("score/saveSignInLog", "{\"errCode\":3,\"msg\":\"签到失败\"}");
        Activity page = open(false);
        page.findViewById(R.id.tv_integral_sign).performClick();
        // The loading dialog is up as soon as the click returns, before any answer arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestBackend.await(() -> "签到失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openedOnTheVirtualGoodsSwitchesToThemWhenTheShopListLoads() throws Exception {
        // Only the shop list is served; the score page gets no answer, and the switch to virtual
        // goods must still happen.
        server.serve("score/20241127/scoreGoodsPage", "{\"errCode\":0,\"virtualList\":[],\"goodsList\":[],\"courseOrVipCardList\":[]}");
        // The type extra of 1 asks the page to open on the virtual goods.
        Activity page = server.open(MyIntegralActivity.class, new Intent().putExtra("type", 1));
        View virtual = page.findViewById(R.id.ll_virtual);
        assertTrue(TestBackend.await(() -> virtual.getVisibility() == View.VISIBLE && page.findViewById(R.id.ll_gift).getVisibility() == View.GONE));
    }

    @Test
    public void failedLoadsLeaveTheLoadingState() throws Exception {
        Activity page = server.open(MyIntegralActivity.class, null);   // no points, expiry or shop list to be had
        // With nothing served every load fails; once the failures are handled the loading text
        // must be gone.
        assertTrue(TestBackend.await(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));
        TestBackend.settle(300);
        assertFalse(TestBackend.shows(page.getWindow().getDecorView(), "拼命加载中..."));
    }

    private Activity open(boolean signedIn) throws Exception {
        // signedIn is spliced into the served JSON as the signIn flag, so one helper serves both
        // the signed and the unsigned page.
        server.serve("score/myScorePage", "{\"errCode\":0,\"score\":120,\"days\":3,\"signIn\":" + signedIn + ",\"everydayTask\":[],\"fixTask\":[]}")
                .serve("score/20241127/scoreGoodsPage", "{\"errCode\":0,\"virtualList\":[],\"goodsList\":[],\"courseOrVipCardList\":[]}");
        Activity page = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        TextView score = page.findViewById(R.id.tv_integral_num);
        // setup() runs the activity through create, start and resume; the score arrives
        // afterwards, so the helper waits for it.
        assertTrue(TestBackend.await(() -> "120".contentEquals(score.getText())));
        return page;
    }
}
