package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.view.fragment.GiftCardSendFragment;
import com.gardario.haofangfa.view.fragment.GiftCardSureFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Gift cards: the cards on sale are shown with their price and "give" orders the card; my cards still to give and given each list their rows. */
@RunWith(RobolectricTestRunner.class)
public class TalkShowGiftCardActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsCardsToGiveAndGiven() throws Exception {
        String card = "{\"vipName\":\"年卡\",\"vipPrice\":\"99\",\"orderCode\":1,\"receiveDate\":\"2024-01-01\"}";
        server.serve("giftCard/myGiftCards", "{\"errCode\":0,\"noReceive\":[" + card + "," + card + "],\"receive\":[" + card + "," + card + "]}");
        ActivityController<TalkShowGiftCardActivity> controller = Robolectric.buildActivity(TalkShowGiftCardActivity.class).setup();
        int tabs = 0;
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof GiftCardSureFragment || tab instanceof GiftCardSendFragment) {
                RecyclerView list = tab.getView().findViewById(R.id.recycle);
                assertTrue(TestBackend.await(() -> list.getChildCount() == 2 && list.getHeight() > 0));
                tabs++;
            }
        }
        assertEquals(2, tabs);
        View pages = controller.get().findViewById(R.id.page_my_gift_card);
        assertEquals(((View) pages.getParent()).getHeight(), pages.getBottom());   // the card pages reach the bottom of the tab
        controller.destroy();
    }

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
