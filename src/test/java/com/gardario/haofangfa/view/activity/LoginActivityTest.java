package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.SignUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Log in by phone + SMS code on the login screen; the session is stored. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void logsInWithPhoneAndCode() throws Exception {
        server.serve("send/sendMessage", "{\"errCode\":0}")
                .serve("member/login", "{\"errCode\":0,\"token\":\"tok1\",\"memberEntity\":{\"userid\":7,\"telephone\":\"13800000000\",\"username\":\"Ann\"}}");
        LoginActivity login = server.open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.login_ac_phone_ed)).setText("13800000000");
        login.findViewById(R.id.login_ac_request_phone_code_tv).performClick();
        assertEquals("13800000000", server.last("send/sendMessage").fields.get("mobile"));

        ((EditText) login.findViewById(R.id.login_ac_code_ed)).setText("123456");
        login.findViewById(R.id.ll_chinse).performClick();
        login.findViewById(R.id.tv_now_login).performClick();

        Backend.Request sent = server.last("member/login");
        assertEquals("13800000000", sent.fields.get("mobile"));
        assertEquals("123456", sent.fields.get("code"));
        assertEquals(SignUtils.sign(sent.fields.get("timestamp")), sent.fields.get("sign"));
        assertTrue(TestBackend.await(() -> "tok1".equals(AppDataDao.getInstance().getToken())));
        assertEquals("Ann", AppDataDao.getInstance().getUserName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusesShortCodeOrUntickedAgreement() throws Exception {
        LoginActivity login = server.open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.login_ac_phone_ed)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_ac_code_ed)).setText("12345");
        login.findViewById(R.id.ll_chinse).performClick();
        login.findViewById(R.id.tv_now_login).performClick();
        assertEquals("验证码输入有误", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_ac_code_ed)).setText("123456");
        login.findViewById(R.id.ll_chinse).performClick();
        login.findViewById(R.id.tv_now_login).performClick();
        assertEquals("请勾选并阅读下方协议", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertNull(server.backend().last("member/login"));
    }
}
