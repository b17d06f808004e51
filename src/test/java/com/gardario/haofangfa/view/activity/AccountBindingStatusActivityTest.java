/*
 * Checks AccountBindingStatusActivity against a stubbed server with a login that @Before stores.
 * The page shows the masked phone, the password entry that fits the server's hasPassword answer,
 * and the WeChat state from getUserWx. A MessageEvent with an authorisation code makes it fetch a
 * WeChat token and then post newTelRegister with the phone, openId and access token. The
 * cancel-account entry appears only when the status request gets a readable answer. A bound WeChat
 * can be unbound through a popup and a confirmation dialog, or replaced by going through
 * CheckedPhoneActivity.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.event.MessageEvent;
import com.gardario.haofangfa.store.AppDataDao;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Account and security: the phone, WeChat and password state the server reports; WeChat is bound after its authorisation, or unbound. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindingStatusActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Before
    public void logIn() throws Exception {
        // The stored token t9 and phone 13812345678 are the values that the bind and unbind
        // requests are later expected to carry.
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"telephone\":\"13812345678\"}}", PhoneLoginBean.class));
        // password 0 makes the page show 修改密码 and hide tv_set_password, and status data 1 shows
        // tv_cannel_account. A test that serves the same path again overrides these, as
        // unbindsWeChat does with password 1.
        server.serve("member/hasPassword", "{\"errCode\":0,\"password\":0}").serve("member/cancellation/show/status", "{\"errCode\":0,\"data\":1}");
    }

    @After
    public void logOut() {
        // Clears the stored login so the next test starts only with what its own @Before saves.
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void showsStateAndBindsWeChat() throws Exception {
        // getUserWx has no wxFlag, so WeChat shows as unbound. The token answer supplies openid o1
        // and access_token a1, which the bind request must carry.
        server.serve("member/getUserWx", "{\"errCode\":0}").serve("member/newTelRegister", "{\"errCode\":0,\"memberEntity\":{\"telephone\":\"13812345678\"}}")
                .serve("../weixin/access_token", "{\"errCode\":0,\"openid\":\"o1\",\"access_token\":\"a1\",\"unionid\":\"u1\"}");
        AccountBindingStatusActivity page = server.open(AccountBindingStatusActivity.class, null);
        // The middle four digits are masked: 13812345678 is shown as 138****5678.
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "138****5678"));
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.ll_password).isShown() && page.findViewById(R.id.tv_cannel_account).isShown()));
        // With password 0, the set-password entry stays hidden inside the visible password row.
        assertTrue(TestBackend.await(() -> !page.findViewById(R.id.tv_set_password).isShown()));
        assertTrue(TestBackend.shows(page.findViewById(R.id.ll_password), "修改密码"));
        assertTrue(TestBackend.shows(page.findViewById(R.id.ll_account_wechat), "未绑定"));
        assertTrue(TestBackend.shows(page.findViewById(R.id.ll_account_wechat), "微信") && TestBackend.shows(page.findViewById(R.id.ll_account_phone), "手机号"));   // each row says what it binds

        EventBus.getDefault().post(new MessageEvent("c1"));   // what WXEntryActivity posts once WeChat authorises
        Backend.Request bind = server.last("member/newTelRegister");
        // The mobile comes from the stored login, not from the token answer.
        assertEquals("13812345678", bind.fields.get("mobile"));
        assertEquals("o1", bind.fields.get("openId"));
        assertEquals("a1", bind.fields.get("accessToken"));
        assertTrue(TestBackend.await(() -> "绑定微信成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void noCancelAccountWithoutTheServersLeave() throws Exception {
        // "no answer" is not JSON, so the page never receives a status that allows cancelling.
        server.serve("member/getUserWx", "{\"errCode\":0}").serve("member/cancellation/show/status", "no answer");
        AccountBindingStatusActivity page = server.open(AccountBindingStatusActivity.class, null);
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.ll_password).isShown() && !page.findViewById(R.id.tv_set_password).isShown()));
        // Waits so that a late answer would have had time to show the entry before the test
        // asserts that it is hidden.
        TestBackend.settle(300);
        assertTrue(!page.findViewById(R.id.tv_cannel_account).isShown());   // 注销账号 only when the server offers it
    }

    @Test
    public void unbindsWeChat() throws Exception {
        // wxFlag true with a nickname means WeChat is bound. password 1 replaces the @Before
        // answer, so the set-password entry shows instead of 修改密码.
        server.serve("member/getUserWx", "{\"errCode\":0,\"wxFlag\":true,\"wxheadimage\":\"h.png\",\"wxnikename\":\"小微\"}")
                .serve("member/updateWxBind", "{\"errCode\":0}").serve("member/hasPassword", "{\"errCode\":0,\"password\":1}");
        AccountBindingStatusActivity page = server.open(AccountBindingStatusActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "小微")));
        assertTrue(TestBackend.await(() -> !TestBackend.shows(page.getWindow().getDecorView(), "修改密码")));
        assertTrue(page.findViewById(R.id.tv_set_password).isShown() && !TestBackend.shows(page.getWindow().getDecorView(), "未绑定"));
        page.findViewById(R.id.ll_account_wechat).performClick();
        // The unbind and change choices sit in a popup window, found through the application
        // shadow rather than the activity.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.iv_account_un_bind).performClick();
        // Unbinding needs this second confirmation before any request goes out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        assertEquals("t9", server.last("member/updateWxBind").fields.get("token"));
        assertTrue(TestBackend.await(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void changesWeChatThroughThePhoneCheck() throws Exception {
        server.serve("member/getUserWx", "{\"errCode\":0,\"wxFlag\":true,\"wxheadimage\":\"h.png\",\"wxnikename\":\"小微\"}").serve("member/updateWxBind", "{\"errCode\":0}");
        AccountBindingStatusActivity page = server.open(AccountBindingStatusActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "小微")));
        page.findViewById(R.id.ll_account_wechat).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(TestBackend.shows(popup, "更换"));
        // In the bound state this icon means 更换, change, and it leads to a phone check instead of
        // a request.
        popup.findViewById(R.id.iv_account_bind).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CheckedPhoneActivity.class.getName(), next.getComponent().getClassName());
        // type 2 is the value that CheckedPhoneActivity receives for a WeChat change.
        assertEquals(2, next.getIntExtra("type", 0));
        TestBackend.settle(300);
        // After a pause, no updateWxBind request exists, so the change path does not unbind on its
        // own.
        assertNull(server.backend().last("member/updateWxBind"));
    }
}
