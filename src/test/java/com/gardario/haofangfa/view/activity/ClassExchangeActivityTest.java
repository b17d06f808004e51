/*
 * Tests the exchange-code page against canned backend answers. The notice endpoint fills the text
 * on screen. The code endpoint's answer decides whether the page finishes and starts
 * ClassExchangeSuccessActivity or stays and shows a toast. A blank code is stopped before any
 * request is made.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Redeem a Douyin order code: the notice is shown, the code is sent, success opens the success page. */
@RunWith(RobolectricTestRunner.class)
public class ClassExchangeActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void redeemsCodeAndOpensSuccess() throws Exception {
        // The success answer carries courseType 2 and teacherImg t.png, and both are expected
        // later as extras of the next Intent.
        server.serve("douyin/exchange/ordercode/notice", "{\"errCode\":0,\"data\":{\"douyinExchangeNotice\":\"每单限兑一次\"}}")
                .serve("douyin/exchange/ordercode", "{\"errCode\":0,\"data\":{\"courseType\":2,\"teacherImg\":\"t.png\"}}");
        ClassExchangeActivity page = Robolectric.buildActivity(ClassExchangeActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "每单限兑一次")));
        assertFalse(page.findViewById(R.id.iv_clean).isShown());   // nothing typed: no clear art

        ((EditText) page.findViewById(R.id.et_exchange)).setText(" DY123 ");
        // The clear icon must appear once text is typed; the height check makes sure it was laid
        // out, not only set visible.
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.iv_clean).isShown() && page.findViewById(R.id.iv_clean).getHeight() > 0));
        page.findViewById(R.id.iv_exchange).performClick();
        // The padded input " DY123 " arrives as "DY123", so the page trims the code before sending
        // it.
        assertEquals("DY123", server.last("douyin/exchange/ordercode").fields.get("ordercode"));
        assertTrue(TestBackend.await(page::isFinishing));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ClassExchangeSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The extra key is teraherImg, as the page writes it, and its value comes from teacherImg
        // in the answer.
        assertEquals("t.png", next.getStringExtra("teraherImg"));
        assertEquals(2, next.getIntExtra("courseType", -1));
    }

    @Test
    public void refusedCodeShowsServerMessage() throws Exception {
        // A nonzero errCode with a msg; that msg must reach the toast unchanged.
        server.serve("douyin/exchange/ordercode", "{\"errCode\":5,\"msg\":\"兑换码无效\"}");
        ClassExchangeActivity page = Robolectric.buildActivity(ClassExchangeActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_exchange)).setText("BAD");
        page.findViewById(R.id.iv_exchange).performClick();
        assertTrue(TestBackend.await(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast())));
        // On a refusal the page must not finish.
        assertFalse(page.isFinishing());
    }

    @Test
    public void blankCodeIsNotSent() throws Exception {
        ClassExchangeActivity page = Robolectric.buildActivity(ClassExchangeActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_exchange)).setText("   ");
        page.findViewById(R.id.iv_exchange).performClick();
        // Whitespace-only input counts as blank, and the hint toast is shown at once, with no
        // request.
        assertEquals("输入订单号/兑换码", ShadowToast.getTextOfLatestToast());
        // Leaves time for any stray request to land before checking that none was recorded.
        TestBackend.settle(300);
        assertNull(server.backend().last("douyin/exchange/ordercode"));
    }
}
