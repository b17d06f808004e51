/*
 * Tests the membership opening screen through the open helper. The helper serves two plans, months
 * and year with ids 11 and 12, a warn text, and a vip flag chosen by the caller. It opens the
 * screen with type "1" and waits for the plan rows. With vip 1 and a stored member type, a chosen
 * plan must open its order after the terms dialog is confirmed. With vip 0 the sale is closed:
 * even with the agreement ticked, a tap only toasts the warn text and starts nothing.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Open membership: pick a plan, agree to the terms, go to the order of that plan; a closed sale only warns. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberOpeningActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        // Both tests may leave login info behind, so it is cleared after each.
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void chosenPlanOpensItsOrder() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"username\":\"Ann\"}}", PhoneLoginBean.class));
        // commit stores member type 5 before the screen is built, so the crown can show.
        RuntimeEnvironment.getApplication().getSharedPreferences("fileName", Context.MODE_PRIVATE).edit().putInt("memberViptype", 5).commit();
        Activity page = open(1);
        View crown = page.findViewById(R.id.iv_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0);   // a member sees the crown
        RecyclerView plans = page.findViewById(R.id.rc_member_set_meal);
        // The test only checks the start, so any extra formatting after the number still passes.
        String price = ((TextView) plans.getChildAt(0).findViewById(R.id.tv_meal_price)).getText().toString();
        assertTrue(price, price.startsWith("19.9"));
        assertFalse(page.findViewById(R.id.tv_open_price).isShown());   // two plans: the single-plan card is hidden
        // Row 1 may not be bound yet, so the test scrolls and waits for its holder before
        // clicking.
        plans.scrollToPosition(1);
        assertTrue(TestBackend.await(() -> plans.findViewHolderForAdapterPosition(1) != null));
        // Picks the year plan, id 12, whose id the order intent must carry.
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        page.findViewById(R.id.tv_memeber_now_open).performClick();
        // Confirming the dialog stands for agreeing to the terms, after which the order screen
        // starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TalkMemberOpenOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("id", 0));
    }

    @Test
    public void closedSaleOnlyWarns() throws Exception {
        // vip 0 is the value that marks the sale as closed.
        Activity page = open(0);
        assertFalse(page.findViewById(R.id.imageview_progress_spinner).isShown());   // the spinner shows only while a free trial is asked for
        // The agreement is ticked first, so the warning comes from the closed sale and not from
        // unaccepted terms.
        page.findViewById(R.id.iv_agreement).performClick();
        page.findViewById(R.id.tv_memeber_now_open).performClick();
        assertEquals("暂不可购买", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /**
     * Serves the plan list with the given vip flag, opens the screen, and returns it once plan
     * rows exist.
     */
    private Activity open(int vip) throws Exception {
        server.serve("vip/getList", "{\"errCode\":0,\"vip\":" + vip + ",\"warn\":\"暂不可购买\",\"list\":["
                + "{\"id\":11,\"name\":\"月卡\",\"activityPrice\":19.9},{\"id\":12,\"name\":\"年卡\",\"activityPrice\":199}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkMemberOpeningActivity.class).putExtra("type", "1");
        Activity page = server.open(TalkMemberOpeningActivity.class, intent);
        // The type extra "1" must reach the request as its type field.
        assertEquals("1", server.last("vip/getList").fields.get("type"));
        // The lookup is repeated inside the wait, because the list may not exist or be filled
        // until the answer is handled.
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.rc_member_set_meal) != null
                && ((RecyclerView) page.findViewById(R.id.rc_member_set_meal)).getChildCount() > 0));
        return page;
    }
}
