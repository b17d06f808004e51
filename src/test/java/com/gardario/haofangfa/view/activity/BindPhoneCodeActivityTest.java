/*
 * Walks the WeChat phone-binding flow. enterCode opens the binding screen with WeChat ids, enters
 * a phone, ticks the agreement and asks for a code. It then opens the code screen the binding
 * screen started and types six digits. One test answers newWxRegister with success and checks the
 * stored token and the main screen. Another answers with an error, follows the dialog to the
 * unbinding screen and releases the phone. logOut clears the stored login after each test, so a
 * token saved by one test does not carry into the next.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;
import com.gardario.haofangfa.widget.PayEdit.PayEditText;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** A first WeChat login binds a phone by SMS code; a phone already bound to another WeChat can be released. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneCodeActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void bindsPhoneAndLogsIn() throws Exception {
        server.serve("send/sendMessage", "{\"errCode\":0}")
                .serve("member/newWxRegister", "{\"errCode\":0,\"token\":\"tok3\",\"memberEntity\":{\"userid\":6,\"telephone\":\"13800000000\"}}");
        BindPhoneCodeActivity codePage = enterCode();
        Backend.Request sent = server.last("member/newWxRegister");
        // tokenId carries the unionid extra u1 given to BindingPhoneActivity, not a token.
        assertEquals("u1", sent.fields.get("tokenId"));
        assertEquals("13800000000", sent.fields.get("mobile"));
        assertEquals("123456", sent.fields.get("code"));
        assertEquals("o1", sent.fields.get("openId"));
        // The saved token is awaited rather than read at once.
        assertTrue(TestBackend.await(() -> "tok3".equals(AppDataDao.getInstance().getToken())));
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(codePage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneOfAnotherWeChatIsReleased() throws Exception {
        // Here newWxRegister answers with a non-zero errCode and a message. getUserWxByTel and
        // updateWxBindByTel answer the unbinding screen's lookup and its release.
        server.serve("send/sendMessage", "{\"errCode\":0}").serve("member/newWxRegister", "{\"errCode\":5,\"msg\":\"您的手机号已被其它微信绑定\"}")
                .serve("member/getUserWxByTel", "{\"errCode\":0,\"wxnikename\":\"老微信\"}").serve("member/updateWxBindByTel", "{\"errCode\":0}");
        BindPhoneCodeActivity codePage = enterCode();
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // The dialog's action starts the unbinding screen, and its intent is opened through the
        // rule like the other pages here.
        Intent release = shadowOf(codePage).getNextStartedActivity();
        UnBindingPhoneActivity page = server.open(UnBindingPhoneActivity.class, release);
        assertEquals("13800000000", server.last("member/getUserWxByTel").fields.get("tel"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "老微信")));

        page.findViewById(R.id.tv_un_binding).performClick();
        // The release asks for confirmation in a second dialog, and that dialog's action sends
        // updateWxBindByTel.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        assertEquals("13800000000", server.last("member/updateWxBindByTel").fields.get("tel"));
        // A successful release closes the unbinding page.
        assertTrue(TestBackend.await(page::isFinishing));
    }

    @Test
    public void resendControlReadsItsWord() throws Exception {
        BindPhoneCodeActivity codePage = server.open(BindPhoneCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindPhoneCodeActivity.class).putExtra("phone", "13800000000"));
        server.last("send/sendMessage");   // no answer: the user asks again with the control below the keypad
        assertTrue(TestBackend.shows(codePage.findViewById(R.id.tv_get_code), "获取验证码"));
    }

    @Test
    public void failedCodeRequestForAnotherCountryClosesTheSpinner() throws Exception {
        server.serve("send/sendInternationalMessage", "{\"errCode\":5,\"msg\":\"发送失败\"}");
        // The failure is served on sendInternationalMessage, the endpoint this number's code
        // request is expected to use.
        server.open(BindPhoneCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindPhoneCodeActivity.class)
                .putExtra("phone", "85291234567").putExtra("isInternationalPhone", false));
        // The spinner is captured right after opening, while the code request is still unanswered.
        // The failure must dismiss it and toast the server's msg.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(TestBackend.await(() -> !spinner.isShowing()));
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
    }

    /** From the binding screen that a first WeChat login opens: phone, agreement, then the code on the keypad screen. */
    private BindPhoneCodeActivity enterCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingPhoneActivity.class)
                .putExtra("unionid", "u1").putExtra("accessToken", "a1").putExtra("openId", "o1");
        BindingPhoneActivity bind = server.open(BindingPhoneActivity.class, intent);
        ((EditText) bind.findViewById(R.id.binding_ac_phone_ed)).setText("13800000000");
        bind.findViewById(R.id.login_ac_user_agreement_iv).performClick();
        bind.findViewById(R.id.tv_get_phone_code).performClick();
        // The code screen is opened with the very intent the binding screen started.
        BindPhoneCodeActivity codePage = server.open(BindPhoneCodeActivity.class, shadowOf(bind).getNextStartedActivity());
        // The phone typed on the binding screen reaches sendMessage as the field mobile.
        assertEquals("13800000000", server.last("send/sendMessage").fields.get("mobile"));
        PayEditText code = codePage.findViewById(R.id.PayEditText_pay);
        // Digits are appended one at a time as if typed on the keypad. The callers then read
        // newWxRegister carrying code 123456, so the sixth digit is what sends it.
        for (char digit : "123456".toCharArray()) {
            code.append(String.valueOf(digit));
        }
        return codePage;
    }
}
