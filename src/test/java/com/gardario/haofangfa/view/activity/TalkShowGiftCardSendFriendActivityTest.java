/*
 * Opens the give-to-friend screen with an order number and checks that the card for that order is
 * loaded and shown. It then types a message and taps send. The send request must carry the message
 * id from the first reply and the typed text, and the screen must then finish.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Give a bought gift card to a friend: the card of the order is shown; the message goes to the server, then to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class TalkShowGiftCardSendFriendActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void sendsMessageAndShares() throws Exception {
        // toGive returns the card and a message record with id 12. That id, not the order number,
        // is what the send request carries.
        server.serve("giftCard/toGive", "{\"errCode\":0,\"giftCard\":{\"name\":\"年卡礼品卡\",\"activityPrice\":\"198\"},\"message\":{\"id\":12,\"message\":\"送你\"}}")
                .serve("giftCard/toGiveFriend", "{\"errCode\":0}");
        TalkShowGiftCardSendFriendActivity page = Robolectric.buildActivity(TalkShowGiftCardSendFriendActivity.class,
                new Intent().putExtra("orderNum", "G7")).setup().get();
        // The orderNum extra goes out under the name orderCode.
        assertEquals("G7", server.last("giftCard/toGive").fields.get("orderCode"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "年卡礼品卡")));

        ((EditText) page.findViewById(R.id.et_send_friend)).setText("生日快乐");
        page.findViewById(R.id.tv_send_friend).performClick();
        Backend.Request sent = server.last("giftCard/toGiveFriend");
        // The message record's id from the toGive reply.
        assertEquals("12", sent.fields.get("id"));
        // The field m holds the typed text in place of the served 送你.
        assertEquals("生日快乐", sent.fields.get("m"));
        // The screen finishes only after the send reply, so the test waits.
        assertTrue(TestBackend.await(page::isFinishing));
    }
}
