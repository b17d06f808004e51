/*
 * Checks two screens, the invited-friends list and the rankings, each against canned answers for
 * its endpoints. The ranking tests serve rank/me for the user's own entry and rank for the earners
 * list. They then cover the layout of the pager and tab pill, the user shown at first place,
 * recreation, an empty later page, and a retry that returns no entries. The later-page tests drag
 * the refresh layout upward with raw touch events, and the retry test finds its button with the
 * shown helper.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Invited friends and the rankings: the friends invited with when they joined; my rank and the top earners. */
@RunWith(RobolectricTestRunner.class)
public class PromotionCenterInvitePeopleActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsInvitedFriends() throws Exception {
        // invitationCount arrives as the string 3; the one friend row carries an already masked
        // number.
        server.serve("invitation/rank/invitation/count", "{\"errCode\":0,\"data\":{\"invitationCount\":\"3\",\"pageUtils\":{\"pageSize\":10,"
                + "\"list\":[{\"telephone\":\"138****5678\",\"createTime\":\"2024-06-01\"}]}}}");
        PromotionCenterInvitePeopleActivity page = Robolectric.buildActivity(PromotionCenterInvitePeopleActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // Waits for both the friend row and the count, which come from the same answer.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "好友：138****5678") && TestBackend.shows(root, "3")));
        assertTrue(TestBackend.shows(root, "注册时间：2024-06-01"));
        assertEquals(null, page.findViewById(R.id.tv_button_content));   // no blank row under the list (the invite button is the empty page's)
    }

    @Test
    public void showsMyRankAndTopEarners() throws Exception {
        // The user sits at rank 4, and one earner heads the list with 88 coins.
        server.serve("invitation/rank/me", "{\"errCode\":0,\"data\":{\"rank\":4,\"userName\":\"我\"}}")
                .serve("invitation/rank", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"rank\":1,\"userName\":\"小红\",\"rebateCoin\":88}]}}");
        PromotionCenterRankingActivity page = Robolectric.buildActivity(PromotionCenterRankingActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // 88 is shown with the coin unit, and 4 is the user's own rank.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "小红") && TestBackend.shows(root, "88铜钱") && TestBackend.shows(root, "4")));
        // The earners request asks for page 1 as a form field.
        assertEquals("1", server.last("invitation/rank").fields.get("page"));
        View pager = page.findViewById(R.id.page_promotion_center_ranking);   // the rankings reach the bottom: no blank row under them
        // A bottom equal to the parent's height means the pager reaches its parent's lower edge.
        assertEquals(((View) pager.getParent()).getHeight(), pager.getBottom());
        // The first tab's custom view holds the pill background under its label.
        View pill = ((TabLayout) page.findViewById(R.id.tab_promotion_center_ranking)).getTabAt(0).getCustomView().findViewById(R.id.ll_tab_bg);
        assertTrue(pill.getHeight() > 0 && TestBackend.shows(pill, "累计收入排名"));   // the chosen tab's white word sits on its pill
    }

    @Test
    public void showsFirstPlaceAsMyRank() throws Exception {
        // Rank 1 for the user, and the same user as the only earner.
        server.serve("invitation/rank/me", "{\"errCode\":0,\"data\":{\"rank\":1,\"userName\":\"我\"}}")
                .serve("invitation/rank", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"rank\":1,\"userName\":\"我\",\"rebateCoin\":88}]}}");
        PromotionCenterRankingActivity page = Robolectric.buildActivity(PromotionCenterRankingActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "88铜钱")));
        TextView mine = page.findViewById(R.id.tv_info_mine);
        // The mine rank field must read 1; it fills from its own answer, so it is awaited
        // separately.
        assertTrue(TestBackend.await(() -> "1".contentEquals(mine.getText())));
    }

    @Test
    public void recreatedRankingListsItsEarnersAgain() throws Exception {
        server.serve("invitation/rank/me", "{\"errCode\":0,\"data\":{\"rank\":4,\"userName\":\"我\"}}")
                .serve("invitation/rank", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"rank\":1,\"userName\":\"小红\",\"rebateCoin\":88}]}}");
        // setup drives the activity through to resumed; the controller is kept so the test can
        // recreate and destroy it.
        ActivityController<PromotionCenterRankingActivity> screen = Robolectric.buildActivity(PromotionCenterRankingActivity.class).setup();
        try {
            assertTrue(TestBackend.await(() -> TestBackend.shows(screen.get().getWindow().getDecorView(), "小红")));
            screen.recreate();   // as after a rotation
            // The new instance must load again and show the earner rather than stay blank.
            assertTrue(TestBackend.await(() -> TestBackend.shows(screen.get().getWindow().getDecorView(), "小红")));
        } finally {
            // Destroying in finally releases the activity even when an assertion fails.
            screen.destroy();
        }
    }

    @Test
    public void emptyLaterPageKeepsTheRankingShown() throws Exception {
        // pageSize 1 matches the single earner; invitationCount 5 feeds the second ranking's count
        // text.
        server.serve("invitation/rank/me", "{\"errCode\":0,\"data\":{\"rank\":4,\"userName\":\"我\"}}")
                .serve("invitation/rank", "{\"errCode\":0,\"data\":{\"pageSize\":1,\"list\":[{\"rank\":1,\"userName\":\"小红\",\"rebateCoin\":88,\"invitationCount\":5}]}}");
        // Opened through the backend rule here rather than built directly.
        PromotionCenterRankingActivity page = server.open(PromotionCenterRankingActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "88铜钱")
                && TestBackend.shows(page.getWindow().getDecorView(), "5人")));   // both rankings have their first page
        ViewGroup layout = page.findViewById(R.id.refreshLayout);
        // The earner row sits inside the refresh layout that the drag below acts on.
        assertTrue(TestBackend.shows(layout, "88铜钱"));
        // Page 2 answers with an empty list.
        server.serve("invitation/rank", "{\"errCode\":0,\"data\":{\"pageSize\":1,\"list\":[]}}");
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));   // pulled up: the next page, which is empty
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // The last child is the refresh footer, shown while the next page loads.
        View footer = layout.getChildAt(layout.getChildCount() - 1);
        assertTrue(footer instanceof RefreshFooter && footer.isShown());
        // Waits for the page 2 request and for the footer to hide after the empty answer.
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("invitation/rank").fields.get("page")) && !footer.isShown()));
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "88铜钱"));   // the first page's earner stays, with no empty page over it
    }

    @Test
    public void retriedRankingWithNoEntriesDropsTheOldOnes() throws Exception {
        server.serve("invitation/rank/me", "{\"errCode\":0,\"data\":{\"rank\":4,\"userName\":\"我\"}}")
                .serve("invitation/rank", "{\"errCode\":0,\"data\":{\"pageSize\":1,\"list\":[{\"rank\":1,\"userName\":\"小红\",\"rebateCoin\":88,\"invitationCount\":5}]}}");
        PromotionCenterRankingActivity page = server.open(PromotionCenterRankingActivity.class, null);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "88铜钱") && TestBackend.shows(root, "5人")));   // both rankings have their first page
        ViewGroup layout = page.findViewById(R.id.refreshLayout);
        // An unparseable body makes the next page fail.
        server.serve("invitation/rank", "{");   // the next page fails: the error page with its retry
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // The reload text appears once the failure is handled; the helper returns only a visible
        // match.
        assertTrue(TestBackend.await(() -> shown(root, "重新加载") != null));
        server.serve("invitation/rank", "{\"errCode\":0,\"data\":{\"pageSize\":1}}");   // the ranking has no entries now
        ((View) shown(root, "重新加载").getParent()).performClick();
        // The retry starts again from page 1, and the refresh layout is shown again in place of
        // the error page.
        assertTrue(TestBackend.await(() -> "1".equals(server.backend().last("invitation/rank").fields.get("page")) && layout.isShown()));
        // With no entries, the earner from the first load must be gone.
        assertTrue(TestBackend.await(() -> !TestBackend.shows(root, "88铜钱")));
    }

    /** The shown TextView under root that reads text, or null. */
    @Nullable
    private static View shown(View root, String text) {
        // A match must be a visible TextView whose text equals the wanted string exactly.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Depth-first over the children in order; the loop condition also stops at once for a view
        // that is not a group.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            // The first match in child order is returned.
            if (found != null) {
                return found;
            }
        }
        // Null when no visible TextView in the subtree matches.
        return null;
    }
}
