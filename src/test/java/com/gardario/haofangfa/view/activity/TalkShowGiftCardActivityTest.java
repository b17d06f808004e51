package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Gift cards: the cards on sale are shown with their price; "give" orders the card. */
@RunWith(RobolectricTestRunner.class)
public class TalkShowGiftCardActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsCardsAndOrdersOne() throws Exception {
        server.serve("giftCard/list", "{\"errCode\":0,\"list\":[{\"id\":4,\"name\":\"年卡礼品卡\",\"activityPrice\":\"198\"}]}");
        ActivityController<TalkShowGiftCardActivity> controller = Robolectric.buildActivity(TalkShowGiftCardActivity.class).setup();
        Activity page = controller.get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "年卡礼品卡")));
        assertTrue(TestBackend.shows(root, "¥ 198"));

        page.findViewById(R.id.tv_buy_gift_card_send).performClick();
        assertEquals(4, TalkMemberClassDetailsActivityTest.next(page, TalkShowGiftCardOrderActivity.class).getIntExtra("cardId", -1));
        controller.destroy();
    }
}
