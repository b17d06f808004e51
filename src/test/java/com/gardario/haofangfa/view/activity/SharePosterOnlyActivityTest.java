/*
 * Checks that the invite-poster button on the earning-strategy screen leads to the poster page,
 * and that this page shows the served invitation remark along with the member crown. The strategy
 * activity is built first and its button is clicked. The Intent it starts is then used to build
 * the poster activity. The served remark and the stored member type must both be in place before
 * either activity is created.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The earning strategy leads to my invite poster, which tells how invitations are rewarded. */
@RunWith(RobolectricTestRunner.class)
public class SharePosterOnlyActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void strategyLeadsToMyPoster() throws Exception {
        // The poster page asks this path for its remark text, so the answer has to be registered
        // before the page is built.
        server.serve("share/poster/remark", "{\"errCode\":0,\"data\":{\"invitationCountStr\":\"已邀请3人\",\"invitationRemark\":\"邀请好友得铜钱\"}}");
        // The member type goes into the shared "fileName" preferences before any activity exists,
        // so the poster reads it when it lays out; the crown assertion at the end relies on this
        // value.
        RuntimeEnvironment.getApplication().getSharedPreferences("fileName", Context.MODE_PRIVATE).edit().putInt("memberViptype", 5).commit();
        PromotionCenterGetMoneyActivity strategy = Robolectric.buildActivity(PromotionCenterGetMoneyActivity.class).setup().get();
        strategy.findViewById(R.id.iv_pro_center_share_botoom).performClick();
        // This is the Intent the strategy screen started toward the poster page; building the page
        // from it gives the poster the same extras a real tap would pass.
        Intent poster = TalkMemberClassDetailsActivityTest.next(strategy, SharePosterOnlyActivity.class);
        SharePosterOnlyActivity page = Robolectric.buildActivity(SharePosterOnlyActivity.class, poster).setup().get();
        View root = page.getWindow().getDecorView();
        // The remark arrives from a background answer, so the check polls until the text appears
        // instead of asserting right after setup.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "邀请好友得铜钱")));
        View crown = page.findViewById(R.id.iv_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0);   // a member's poster shows the crown
    }
}
