/*
 * Opens the promotion centre against canned personal-centre and rank answers. It checks the goods
 * row, the top earners, the member crown and the poster that a goods row starts. A second test
 * serves empty goods and the user's own rank data to check the mine coin and invitation counts. A
 * third serves a non-zero errCode and expects its message as a toast.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The promotion centre lists goods to promote with their income rate and the top three earners; a goods opens its poster. */
@RunWith(RobolectricTestRunner.class)
public class PromotionCenterActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsGoodsAndPodiumAndOpensGoodsPoster() throws Exception {
        // One goods with sort 3 and label 1, plus three rank entries, so the podium has all three
        // places.
        server.serve("distribution/personalCenter", "{\"errCode\":0,\"invitationBroadcastUserVos\":[{\"telephone\":\"138****0000\"}],"
                        + "\"results\":[{\"goodsId\":77,\"goodsSort\":3,\"label\":1,\"goodsName\":\"作文课\"}]}")
                .serve("invitation/rank", "{\"errCode\":0,\"data\":{\"list\":[{\"userName\":\"甲\",\"rebateCoin\":12.5},"
                        + "{\"userName\":\"乙\",\"rebateCoin\":8},{\"userName\":\"丙\",\"rebateCoin\":3}]}}");
        RuntimeEnvironment.getApplication().getSharedPreferences("fileName", Context.MODE_PRIVATE).edit().putInt("memberViptype", 5).commit();
        PromotionCenterActivity page = Robolectric.buildActivity(PromotionCenterActivity.class).setup().get();
        // This endpoint's page number travels in the JSON body rather than in form fields, so the
        // body text is searched.
        assertTrue(server.last("distribution/personalCenter").body.contains("\"page\":1"));
        View root = page.getWindow().getDecorView();
        // The first earner's 12.5 is shown with the coin unit appended; the wait covers both
        // asynchronous answers.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "作文课") && TestBackend.shows(root, "12.5铜钱")));
        View crown = page.findViewById(R.id.iv_crown), type = page.findViewById(R.id.iv_item_promotion_center_type);
        assertTrue(crown.isShown() && crown.getHeight() > 0 && type.isShown() && type.getHeight() > 0);   // a member sees the crown; a label-1 goods its type icon
        // The income rule text is checked without waiting, since the answers have already arrived.
        assertTrue(TestBackend.shows(root, "收益：实际支付金额*10%"));
        assertTrue(!page.findViewById(R.id.iv_pro_center_share_botoom).isShown());   // unscrolled: only the top share icon
        // The third earner's name shows that all three podium places were filled.
        assertTrue(TestBackend.shows(root, "丙"));

        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SharePosterClassDetailActivity.class.getName(), next.getComponent().getClassName());
        // goodsSort 3 and goodsId 77 reach the poster page as the string extras type and courseId.
        assertEquals("3", next.getStringExtra("type"));
        assertEquals("77", next.getStringExtra("courseId"));
    }

    @Test
    public void showsTheUsersOwnCoinsAndInvitations() throws Exception {
        // Empty lists leave the goods and broadcast areas blank; the rank/me answer supplies 7.5
        // coins and 4 invitations.
        server.serve("distribution/personalCenter", "{\"errCode\":0,\"invitationBroadcastUserVos\":[],\"results\":[]}")
                .serve("invitation/rank/me", "{\"errCode\":0,\"data\":{\"rebateCoin\":7.5,\"invitationCount\":4}}");
        PromotionCenterActivity page = Robolectric.buildActivity(PromotionCenterActivity.class).setup().get();
        // contentEquals compares the CharSequence from getText with the expected string.
        assertTrue(TestBackend.await(() -> "7.5".contentEquals(((TextView) page.findViewById(R.id.tv_pro_center_mine_coin)).getText())
                && "4".contentEquals(((TextView) page.findViewById(R.id.tv_pro_center_mine_people)).getText())));
    }

    @Test
    public void refusedGoodsPageShowsServerMessage() throws Exception {
        // errCode 5 marks a refused answer, and the page toasts its msg.
        server.serve("distribution/personalCenter", "{\"errCode\":5,\"msg\":\"活动已结束\"}");
        Robolectric.buildActivity(PromotionCenterActivity.class).setup();
        // The toast comes after the asynchronous answer, so the check waits for it.
        assertTrue(TestBackend.await(() -> "活动已结束".equals(ShadowToast.getTextOfLatestToast())));
    }
}
