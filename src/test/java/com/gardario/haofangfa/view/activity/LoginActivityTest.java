/*
 * Exercises three ways to log in: phone with SMS code, a code sent under a chosen country, and
 * WeChat, all against canned replies on the TestBackend rule. Success is read from AppDataDao,
 * where the token and user name are stored, and from the login activity finishing. Failures are
 * read from the latest toast, an unchanged screen, or a request that never went out.
 * SelectCountryActivity is opened directly for the country picker checks.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.event.MessageEvent;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.SignUtils;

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

import backend.Backend;

/** Log in by phone + SMS code (also with another country's code) or with WeChat; the session is stored. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        // Runs after each test; without it, one test's stored token could satisfy another test's
        // token check.
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void logsInWithPhoneAndCode() throws Exception {
        server.serve("send/sendMessage", "{\"errCode\":0}")
                .serve("member/login", "{\"errCode\":0,\"token\":\"tok1\",\"memberEntity\":{\"userid\":7,\"telephone\":\"13800000000\",\"username\":\"Ann\"}}");
        LoginActivity login = server.open(LoginActivity.class, null);
        // The code button text must show, and the agreement tick must be laid out with a width.
        assertTrue(TestBackend.shows(login.getWindow().getDecorView(), "获取验证码") && login.findViewById(R.id.login_ac_user_agreement_iv).getWidth() > 0);
        ((EditText) login.findViewById(R.id.login_ac_phone_ed)).setText("13800000000");
        // Asks for an SMS code, sending the entered phone as mobile.
        login.findViewById(R.id.login_ac_request_phone_code_tv).performClick();
        assertEquals("13800000000", server.last("send/sendMessage").fields.get("mobile"));

        ((EditText) login.findViewById(R.id.login_ac_code_ed)).setText("123456");
        // This click ticks the agreement; refusesShortCodeOrUntickedAgreement clicks it a second
        // time to untick it.
        login.findViewById(R.id.ll_chinse).performClick();
        login.findViewById(R.id.tv_now_login).performClick();

        Backend.Request sent = server.last("member/login");
        assertEquals("13800000000", sent.fields.get("mobile"));
        assertEquals("123456", sent.fields.get("code"));
        // The sign field must equal SignUtils.sign over the timestamp field sent with it.
        assertEquals(SignUtils.sign(sent.fields.get("timestamp")), sent.fields.get("sign"));
        // The token is stored only once the reply is handled, so the test waits for it.
        assertTrue(TestBackend.await(() -> "tok1".equals(AppDataDao.getInstance().getToken())));
        assertEquals("Ann", AppDataDao.getInstance().getUserName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusesShortCodeOrUntickedAgreement() throws Exception {
        LoginActivity login = server.open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.login_ac_phone_ed)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_ac_code_ed)).setText("12345");
        // The first click ticks the agreement, leaving the five-digit code as the only reason to
        // refuse.
        login.findViewById(R.id.ll_chinse).performClick();
        login.findViewById(R.id.tv_now_login).performClick();
        assertEquals("验证码输入有误", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_ac_code_ed)).setText("123456");
        // The second click unticks the agreement; with a valid six-digit code, the agreement check
        // is what refuses.
        login.findViewById(R.id.ll_chinse).performClick();
        login.findViewById(R.id.tv_now_login).performClick();
        assertEquals("请勾选并阅读下方协议", ShadowToast.getTextOfLatestToast());
        // A short wait lets any stray request arrive before the test asserts that no login was
        // sent.
        Thread.sleep(300);
        assertNull(server.backend().last("member/login"));
    }

    @Test
    public void sendsCodeWithChosenCountry() throws Exception {
        // countryCode is a JSON string that itself holds an array, hence the escaped inner quotes;
        // its single entry has tel 852.
        server.serve("member/countryCode", "{\"errCode\":0,\"countryCode\":\"[{\\\"name\\\":\\\"香港\\\",\\\"tel\\\":\\\"852\\\"}]\"}")
                .serve("send/sendInternationalMessage", "{\"errCode\":0}");
        LoginActivity login = server.open(LoginActivity.class, null);
        login.findViewById(R.id.login_ac_phone_code_ll).performClick();
        // The picker is started for a result; its intent is reused both to open
        // SelectCountryActivity and to route the result back.
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        SelectCountryActivity countries = server.open(SelectCountryActivity.class, pick);
        assertTrue(TestBackend.await(() -> TestBackend.shows(countries.getWindow().getDecorView(), "香港")));
        ((ViewGroup) countries.findViewById(R.id.side_recycle)).getChildAt(0).performClick();
        // Hands the picker's result code and intent back to login as if the picker had finished.
        shadowOf(login).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertTrue(TestBackend.shows(login.getWindow().getDecorView(), "+852"));

        ((EditText) login.findViewById(R.id.login_ac_phone_ed)).setText("91234567");
        login.findViewById(R.id.login_ac_request_phone_code_tv).performClick();
        // mobile joins tel and number, "852" + "91234567" = "85291234567", and goes to
        // sendInternationalMessage instead of sendMessage.
        assertEquals("85291234567", server.last("send/sendInternationalMessage").fields.get("mobile"));
    }

    @Test
    public void failedCodeRequestForAnotherCountryClosesTheSpinner() throws Exception {
        server.serve("send/sendInternationalMessage", "{\"errCode\":5,\"msg\":\"发送失败\"}");
        LoginActivity login = server.open(LoginActivity.class, null);
        login.findViewById(R.id.login_ac_phone_code_ll).performClick();
        // The picker is skipped: the result is fed straight back with code 100 and a "code" extra
        // of "852".
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, 100, new Intent().putExtra("code", "852"));
        ((EditText) login.findViewById(R.id.login_ac_phone_ed)).setText("91234567");
        login.findViewById(R.id.login_ac_request_phone_code_tv).performClick();
        // The latest dialog after the tap is the spinner; the failing reply (errCode 5) must
        // dismiss it and toast its msg.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(TestBackend.await(() -> !spinner.isShowing()));
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void letterBarStandsBesideLongCountryList() throws Exception {
        // Builds an array of eight countries inside a JSON string; a comma is added only once
        // something follows the opening bracket (length > 1).
        StringBuilder codes = new StringBuilder("[");
        for (String name : "澳门 巴西 德国 法国 韩国 美国 日本 香港".split(" ")) {
            codes.append(codes.length() > 1 ? "," : "").append("{\\\"name\\\":\\\"").append(name).append("\\\",\\\"tel\\\":\\\"1\\\"}");
        }
        server.serve("member/countryCode", "{\"errCode\":0,\"countryCode\":\"" + codes + "]\"}");
        SelectCountryActivity countries = server.open(SelectCountryActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(countries.getWindow().getDecorView(), "澳门")));
        // the list fills the page; the letter bar still stands at its side, the height of the list
        View bar = countries.findViewById(R.id.sideBar);
        assertTrue(bar.isShown() && bar.getHeight() == countries.findViewById(R.id.side_recycle).getHeight() && bar.getWidth() > 0);
    }

    @Test
    public void logsInWithWeChat() throws Exception {
        // Served with a "../" prefix, while its request is looked up without it.
        server.serve("../weixin/access_token", "{\"errCode\":0,\"openid\":\"o1\",\"access_token\":\"a1\",\"unionid\":\"u1\"}")
                .serve("member/newWxlog", "{\"errCode\":0,\"token\":\"tok2\",\"memberEntity\":{\"userid\":8,\"username\":\"Bo\"}}");
        LoginActivity login = server.open(LoginActivity.class, null);
        EventBus.getDefault().post(new MessageEvent("c1"));   // what WXEntryActivity posts once WeChat authorises
        // The posted code goes out as code; the openid and access_token from this reply must reach
        // newWxlog as openId and accessToken.
        assertEquals("c1", server.last("weixin/access_token").fields.get("code"));
        Backend.Request sent = server.last("member/newWxlog");
        assertEquals("o1", sent.fields.get("openId"));
        assertEquals("a1", sent.fields.get("accessToken"));
        assertTrue(TestBackend.await(() -> "tok2".equals(AppDataDao.getInstance().getToken())));
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLoginToBindAPhoneLeavesNoClosedLoginBehind() throws Exception {
        server.serve("../weixin/access_token", "{\"errCode\":0,\"openid\":\"o1\",\"access_token\":\"a1\",\"unionid\":\"u1\"}")
                .serve("member/newWxlog", "{\"errCode\":0}");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        EventBus.getDefault().post(new MessageEvent("c1"));
        server.last("member/newWxlog");
        // Waits until some activity is started, then checks that it is the phone binding screen.
        assertTrue(TestBackend.await(() -> shadowOf(login.get()).peekNextStartedActivity() != null));
        assertEquals(BindingPhoneActivity.class.getName(), shadowOf(login.get()).getNextStartedActivity().getComponent().getClassName());
        login.pause().stop().destroy();
        // Once destroyed, the login activity must no longer sit in ECApplication.activityList.
        assertFalse(ECApplication.getInstance().activityList.contains(login.get()));
    }

    @Test
    public void failedWeChatLoginSaysWhy() throws Exception {
        server.serve("../weixin/access_token", "{\"errCode\":0,\"openid\":\"o1\",\"access_token\":\"a1\",\"unionid\":\"u1\"}")
                .serve("member/newWxlog", "{\"errCode\":5,\"msg\":\"登录失败\"}");
        LoginActivity login = server.open(LoginActivity.class, null);
        EventBus.getDefault().post(new MessageEvent("c1"));
        server.last("member/newWxlog");
        // The reply's msg is toasted, and the login stays open for another try.
        assertTrue(TestBackend.await(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
    }
}
