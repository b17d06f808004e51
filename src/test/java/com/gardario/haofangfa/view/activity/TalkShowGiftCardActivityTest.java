/*
 * Exercises the gift card screen, whose fragments show a shop list from giftCard/list and a
 * my-cards part. The my-cards part has two pages, cards still to give and cards given, both filled
 * from one giftCard/myGiftCards reply through its noReceive and receive arrays. Each test serves
 * only the paths it checks. With giftCard/myGiftCards unserved, the screen shows a 重新加载 text that
 * the retry test clicks through. Every test ends with controller.destroy(). find walks the view
 * tree for a shown TextView with an exact text, and is used where the view itself is needed rather
 * than a yes or no.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.view.fragment.GiftCardSendFragment;
import com.gardario.haofangfa.view.fragment.GiftCardSureFragment;
import com.gardario.haofangfa.view.fragment.MyGiftCardFragment;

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
        // One card JSON is reused for every row. There are two per array, so each page must hold
        // exactly two children.
        String card = "{\"vipName\":\"年卡\",\"vipPrice\":\"99\",\"orderCode\":1,\"receiveDate\":\"2024-01-01\"}";
        server.serve("giftCard/myGiftCards", "{\"errCode\":0,\"noReceive\":[" + card + "," + card + "],\"receive\":[" + card + "," + card + "]}");
        ActivityController<TalkShowGiftCardActivity> controller = Robolectric.buildActivity(TalkShowGiftCardActivity.class).setup();
        // Counts the pages actually checked, so the test fails if either fragment is missing from
        // the manager instead of passing on an empty loop.
        int tabs = 0;
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof GiftCardSureFragment || tab instanceof GiftCardSendFragment) {
                RecyclerView list = tab.getView().findViewById(R.id.recycle);
                // getHeight() > 0 requires the list to be laid out with room, not merely filled
                // with two rows.
                assertTrue(TestBackend.await(() -> list.getChildCount() == 2 && list.getHeight() > 0));
                tabs++;
            }
        }
        // Exactly one page each of GiftCardSureFragment and GiftCardSendFragment.
        assertEquals(2, tabs);
        View pages = controller.get().findViewById(R.id.page_my_gift_card);
        assertEquals(((View) pages.getParent()).getHeight(), pages.getBottom());   // the card pages reach the bottom of the tab
        controller.destroy();
    }

    @Test
    public void listsCardsAndOrdersOne() throws Exception {
        // Only the shop list is served here, with a single card whose id is 4.
        server.serve("giftCard/list", "{\"errCode\":0,\"list\":[{\"id\":4,\"name\":\"年卡礼品卡\",\"activityPrice\":\"198\"}]}");
        ActivityController<TalkShowGiftCardActivity> controller = Robolectric.buildActivity(TalkShowGiftCardActivity.class).setup();
        Activity page = controller.get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "年卡礼品卡")));
        // The string activityPrice 198 is shown after the ¥ sign and a space.
        assertTrue(TestBackend.shows(root, "¥ 198"));

        // The give button on the card row must start the order screen with the card's id 4 as the
        // int extra cardId.
        page.findViewById(R.id.tv_buy_gift_card_send).performClick();
        assertEquals(4, TalkMemberClassDetailsActivityTest.next(page, TalkShowGiftCardOrderActivity.class).getIntExtra("cardId", -1));
        controller.destroy();
    }

    @Test
    public void retryAfterAFailedLoadListsMyCards() throws Exception {
        // The shop list is served empty but without an error, so the reload text comes from the
        // my-cards request.
        server.serve("giftCard/list", "{\"errCode\":0,\"list\":[]}");
        ActivityController<TalkShowGiftCardActivity> controller = Robolectric.buildActivity(TalkShowGiftCardActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        // A one-slot array lets the lambda given to await store the view it finds, since a lambda
        // cannot assign a local.
        View[] retry = new View[1];
        assertTrue(TestBackend.await(() -> (retry[0] = find(root, "重新加载")) != null));   // giftCard/myGiftCards isn't served yet
        // Serving the path before the click means the retry gets an answer: one card to give
        // priced 99.
        server.serve("giftCard/myGiftCards", "{\"errCode\":0,\"noReceive\":[{\"vipName\":\"年卡\",\"vipPrice\":\"99\",\"orderCode\":1}],\"receive\":[]}");
        ((View) retry[0].getParent()).performClick();
        // The retried load must fill the to-give page, shown as ¥ 99.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "¥ 99")));
        controller.destroy();
    }

    @Test
    public void myCardsShowAgainWhenTheirViewIsMadeAgain() throws Exception {
        String card = "{\"vipName\":\"年卡\",\"vipPrice\":\"99\",\"orderCode\":1,\"receiveDate\":\"2024-01-01\"}";
        // One card in each array; its price 99 must show after the first load.
        server.serve("giftCard/myGiftCards", "{\"errCode\":0,\"noReceive\":[" + card + "],\"receive\":[" + card + "]}");
        ActivityController<TalkShowGiftCardActivity> controller = Robolectric.buildActivity(TalkShowGiftCardActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "¥ 99")));
        FragmentManager fm = controller.get().getSupportFragmentManager();
        // Picks the my-cards fragment out of the activity's manager. get() fails the test if none
        // is there.
        Fragment mine = fm.getFragments().stream().filter(page -> page instanceof MyGiftCardFragment).findFirst().get();
        // commitNow detaches at once, so the price text must already be gone on the next line.
        fm.beginTransaction().detach(mine).commitNow();
        assertFalse(TestBackend.shows(root, "¥ 99"));
        fm.beginTransaction().attach(mine).commitNow();   // a new view, new pages: the activity's manager holds the old ones under other ids
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "¥ 99")));
        controller.destroy();
    }

    /** The shown TextView under root reading text, or null. */
    private static View find(View root, String text) {
        // A match needs all three: a TextView, shown (isShown also checks every ancestor), and
        // text equal character by character. contentEquals compares against the CharSequence,
        // which need not be a String.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Depth-first over children in order. For a view that is not a ViewGroup the loop
        // condition is false at once, so a leaf that failed the check above returns null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
