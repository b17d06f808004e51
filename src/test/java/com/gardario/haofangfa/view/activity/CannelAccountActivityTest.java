/*
 * Runs account cancellation across two screens with a stored login of token "t9" and phone
 * 13812345678. The @After hook clears that login so later tests start logged out. The first
 * screen's confirm sends the SMS request with the token, and the intent it starts opens the code
 * screen, which masks the number. Typing the sixth digit into the code box submits cancellation
 * with the whole code. After that the token is empty and both screens are finishing.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.widget.PayEdit.PayEditText;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cancel the account: confirmed, an SMS code is sent and entered; the account is deleted, the session cleared and the pages closed. */
@RunWith(RobolectricTestRunner.class)
public class CannelAccountActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void cancelsAccountWithSmsCode() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"telephone\":\"13812345678\"}}", PhoneLoginBean.class));
        server.serve("send/sendMessageByUid", "{\"errCode\":0}").serve("member/cancellation", "{\"errCode\":0}");
        Activity ask = server.open(CannelAccountActivity.class, null);
        ask.findViewById(R.id.tv_yes).performClick();
        assertEquals("t9", server.last("send/sendMessageByUid").fields.get("token"));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        assertTrue(TestBackend.await(() -> shadowOf(ask).peekNextStartedActivity() != null));

        Activity code = server.open(CannelAccountSureActivity.class, shadowOf(ask).getNextStartedActivity());
        // 13812345678 is shown as 138****5678: the first three and last four digits are kept.
        assertTrue(TestBackend.shows(code.getWindow().getDecorView(), "验证码以发送至138****5678"));
        PayEditText box = code.findViewById(R.id.PayEditText_pay);
        // Digits go in one at a time, and no submit button is pressed, so entering the sixth digit
        // is what sends the cancellation request.
        for (char digit : "246810".toCharArray()) {
            box.append(String.valueOf(digit));
        }
        assertEquals("246810", server.last("member/cancellation").fields.get("phoneCode"));
        // A cleared session reads back as an empty token, not null.
        assertTrue(TestBackend.await(() -> "".equals(AppDataDao.getInstance().getToken())));
        assertTrue(code.isFinishing() && ask.isFinishing());
    }
}
