/*
 * Tests the physical card redemption screen through one helper, redeem, which opens the screen,
 * types a code into et_exchange and taps the confirm row. A full code is sent with its spaces
 * removed. A success reply closes the screen with a toast. A refusal shows the server's msg and
 * keeps the screen open. A code one character short gets a local toast and no request at all.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Redeem a physical card: the 16-character password (spaces dropped) goes to the server; short ones and refusals are told. */
@RunWith(RobolectricTestRunner.class)
public class TalkShowGiftCardExchangeActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void redeemsCard() throws Exception {
        server.serve("physical/exchangePhysicalCard", "{\"errCode\":0}");
        // Four groups of four characters with spaces between them.
        TalkShowGiftCardExchangeActivity page = redeem("ABCD 1234 EFGH 5678");
        // The sent cardPassword is the same 16 characters joined.
        assertEquals("ABCD1234EFGH5678", server.last("physical/exchangePhysicalCard").fields.get("cardPassword"));
        assertTrue(TestBackend.await(page::isFinishing));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedCardShowsServerMessage() throws Exception {
        // Any errCode other than 0 counts as a refusal here; msg is the text the toast must show.
        server.serve("physical/exchangePhysicalCard", "{\"errCode\":5,\"msg\":\"卡已使用\"}");
        TalkShowGiftCardExchangeActivity page = redeem("ABCD1234EFGH5678");
        // The toast follows the reply, so the test waits for the text rather than reading it once.
        assertTrue(TestBackend.await(() -> "卡已使用".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(page.isFinishing());
    }

    @Test
    public void shortCodeIsNotSent() throws Exception {
        // Fifteen characters once the spaces go, one short of 16.
        redeem("ABCD 1234 EFGH 567");
        assertEquals("兑换码是一串16位字母、数字的组合。", ShadowToast.getTextOfLatestToast());
        // Allows time for any request to be made before checking that none was.
        TestBackend.settle(300);
        // backend().last must give null here: no request for this path was recorded.
        assertNull(server.backend().last("physical/exchangePhysicalCard"));
    }

    private TalkShowGiftCardExchangeActivity redeem(String code) {
        TalkShowGiftCardExchangeActivity page = Robolectric.buildActivity(TalkShowGiftCardExchangeActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_exchange)).setText(code);
        page.findViewById(R.id.rl_sure_exchange).performClick();
        return page;
    }
}
