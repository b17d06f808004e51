/*
 * Covers the phone number change with a stored login whose number is 13812345678, cleared after
 * each test. The first test runs submit() twice. On the check screen it uses the old number, which
 * must send checkCode with that number and code 111111. It then uses the change screen opened from
 * the intent the check started; the changeTel answer carries the new number, which must end up in
 * the stored login, and the flow leads to the main screen. The second test picks a country code
 * through an activity result and expects it in front of the typed number. The last test checks
 * button labels only.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Change the phone number: the old number is checked by SMS code, then the new one is sent with its own code and stored. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void checksOldNumberThenChangesIt() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"telephone\":\"13812345678\"}}", PhoneLoginBean.class));
        server.serve("send/sendMessage", "{\"errCode\":0}").serve("member/checkCode", "{\"errCode\":0}")
                .serve("member/changeTel", "{\"errCode\":0,\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"telephone\":\"13900000000\"}}");
        CheckedPhoneActivity check = server.open(CheckedPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), CheckedPhoneActivity.class).putExtra("type", 1));
        // submit returns the intent started after confirmation, which opens the change screen
        // below.
        Intent next = submit(check, "13812345678");
        Backend.Request checked = server.last("member/checkCode");
        assertEquals("13812345678", checked.fields.get("mobile"));
        assertEquals("111111", checked.fields.get("code"));

        Intent done = submit(server.open(ChangePhoneActivity.class, next), "13900000000");
        assertEquals("13900000000", server.last("member/changeTel").fields.get("mobile"));
        // Read back from AppDataDao, so the stored login now holds the new number.
        assertEquals("13900000000", AppDataDao.getInstance().getLoginInfo().getMemberEntity().getTelephone());
        assertEquals(MainFragmentActivity.class.getName(), done.getComponent().getClassName());
    }

    @Test
    public void numberOfAnotherCountryIsChangedWithItsCountryCode() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"telephone\":\"13812345678\"}}", PhoneLoginBean.class));
        server.serve("send/sendInternationalMessage", "{\"errCode\":0}")
                .serve("member/changeTel", "{\"errCode\":0,\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"telephone\":\"85291234567\"}}");
        ChangePhoneActivity page = server.open(ChangePhoneActivity.class, null);
        page.findViewById(R.id.login_ac_binding_code_ll).performClick();
        // The picker's result returns the code "852"; 852 followed by 91234567 gives 85291234567,
        // the mobile sent below.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, 100, new Intent().putExtra("code", "852"));
        ((EditText) page.findViewById(R.id.binding_ac_phone_ed)).setText("91234567");
        page.findViewById(R.id.binding_request_phone_code_tv).performClick();
        // A number with a country code goes to sendInternationalMessage, not sendMessage.
        assertEquals("85291234567", server.last("send/sendInternationalMessage").fields.get("mobile"));
        ((EditText) page.findViewById(R.id.binding_ac_code_ed)).setText("111111");
        page.findViewById(R.id.binding_login_btn).performClick();
        // The same prefixed number is the one sent for the change itself.
        assertEquals("85291234567", server.last("member/changeTel").fields.get("mobile"));
    }

    @Test
    public void sendCodeButtonReadsItsWord() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"telephone\":\"13812345678\"}}", PhoneLoginBean.class));
        Activity check = server.open(CheckedPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), CheckedPhoneActivity.class).putExtra("type", 1));
        assertTrue(TestBackend.shows(check.findViewById(R.id.binding_request_phone_code_tv), "获取验证码"));
        assertTrue(TestBackend.shows(check.findViewById(R.id.binding_login_btn), "下一步"));   // the check's confirm button reads a word too
        assertTrue(TestBackend.shows(server.open(ChangePhoneActivity.class, null).findViewById(R.id.binding_request_phone_code_tv), "获取验证码"));
    }

    /** Sends a code to the number shown (typed in on the second screen), enters "111111", confirms; returns the screen started next. */
    private Intent submit(Activity page, String phone) throws Exception {
        ((EditText) page.findViewById(R.id.binding_ac_phone_ed)).setText(phone);
        // The await below matches paths ending in "sendMessage", which excludes
        // sendInternationalMessage and sendMessageByUid.
        page.findViewById(R.id.binding_request_phone_code_tv).performClick();
        // Matching on this exact number matters in the two-step flow, where a code for the old
        // number was already requested.
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().anyMatch(r -> r.path.endsWith("sendMessage") && phone.equals(r.fields.get("mobile")))));
        ((EditText) page.findViewById(R.id.binding_ac_code_ed)).setText("111111");
        page.findViewById(R.id.binding_login_btn).performClick();
        // A one-element array lets the lambda store the intent it polls for, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the first non-null result
        // has to be kept here.
        assertTrue(TestBackend.await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
        return next[0];
    }
}
