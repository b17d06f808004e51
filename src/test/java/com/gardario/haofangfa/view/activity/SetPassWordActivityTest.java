/*
 * Drives three pages that share the PayEditText_pay digit box: setting, changing and resetting the
 * coin PIN. A logged-in member is saved before each test and cleared after, since requests such as
 * the SMS send carry its token. Digits are fed one at a time; on the set page the same PIN entered
 * twice sends addPassword, while on the change and reset pages an accepted first entry (old PIN or
 * SMS code) brings up the new-PIN prompt. New PINs are checked in hashed form inside the biz
 * field.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.widget.PayEdit.PayEditText;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The coin pay password (6 digits, sent as an MD5 hash in signed biz JSON): set, changed after the old one is checked, reset by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SetPassWordActivityTest {

    private static final String PIN_123456 = "4QrcOUm6Wau+VuBX8g+IPg";   // Base64(MD5("123456")) without its padding

    @Rule public TestBackend server = new TestBackend();

    @Before
    public void logIn() {
        // Token t9 is expected later as the SMS send request's token.
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"telephone\":\"13812345678\"}}", PhoneLoginBean.class));
    }

    @After
    public void logOut() {
        // Clears the saved login so each test starts only from its own @Before state.
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void setsPasswordEnteredTwice() throws Exception {
        server.serve("member/addPassword", "{\"errCode\":0}");
        Activity page = server.open(SetPassWordActivity.class, null);
        type(page, "123456");
        type(page, "123456");
        // Only after the second matching entry is addPassword sent, with the hashed PIN as newPwd
        // in the biz JSON.
        assertTrue(server.last("member/addPassword").fields.get("biz").contains("\"newPwd\":\"" + PIN_123456));
        assertTrue(TestBackend.await(page::isFinishing));
        // Checked after the page finishes, once the success answer has been handled.
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesPasswordAfterCheckingOldOne() throws Exception {
        server.serve("member/checkPassword", "{\"errCode\":0}").serve("member/modifyPassword", "{\"errCode\":0}");
        Activity page = server.open(ModifyPassWordActivity.class, null);
        type(page, "111111");
        // The old-PIN check must carry the typed digits in hashed form as pwd.
        assertTrue(server.last("member/checkPassword").fields.get("biz").contains("\"pwd\":\"lueSGJZetyySpUndWjMBEg"));
        // Once the check succeeds, the same box is reused for the new PIN.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "请设置铜钱支付密码，用于支付验证")));
        type(page, "123456");
        assertTrue(server.last("member/modifyPassword").fields.get("biz").contains("\"newPwd\":\"" + PIN_123456));
        assertTrue(TestBackend.await(page::isFinishing));
    }

    @Test
    public void resetsForgottenPasswordBySmsCode() throws Exception {
        server.serve("send/sendMessageByUid", "{\"errCode\":0}").serve("member/checkCodeByUid", "{\"errCode\":0}")
                .serve("member/addPassword", "{\"errCode\":0}");
        Activity page = server.open(ForgetPassWordActivity.class, null);
        assertEquals("t9", server.last("send/sendMessageByUid").fields.get("token"));
        type(page, "654321");
        // The SMS code is sent as plain digits, unlike the PINs.
        assertEquals("654321", server.last("member/checkCodeByUid").fields.get("code"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "请设置铜钱支付密码，用于支付验证")));
        type(page, "123456");
        assertTrue(server.last("member/addPassword").fields.get("biz").contains("\"newPwd\":\"" + PIN_123456));
        assertTrue(TestBackend.await(page::isFinishing));
    }

    @Test
    public void forgottenPasswordPageOffersToSendTheCode() throws Exception {
        Activity page = server.open(ForgetPassWordActivity.class, null);
        server.last("send/sendMessageByUid");   // no answer: the send control still reads its word
        assertTrue(TestBackend.shows(page.findViewById(R.id.tv_send_code), "获取验证码"));
    }

    /**
     * Appends digit by digit so the box sees each one arrive.
     */
    private static void type(Activity page, String digits) {
        PayEditText box = page.findViewById(R.id.PayEditText_pay);
        for (char digit : digits.toCharArray()) {
            box.append(String.valueOf(digit));
        }
    }
}
