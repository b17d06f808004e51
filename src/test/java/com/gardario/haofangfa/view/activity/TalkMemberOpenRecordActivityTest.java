/*
 * Logs in a member, stores memberViptype 5, and opens the membership purchase records with one
 * served record. The screen must show the plan name, its price and the member crown. Tapping the
 * renew button must start the plan opening screen. Login info is cleared after the test.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Membership purchase records: each bought plan with its price; "renew now" opens the plans. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberOpenRecordActivityTest {

    @Rule public TestBackend server = new TestBackend();

    /**
     * Clears the stored login so other tests don't start logged in.
     */
    @After
    public void logOut() {
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void listsRecordsAndOpensPlans() throws Exception {
        // Records arrive under data.vos, and the price is a string that is expected verbatim on
        // screen.
        server.serve("talkshow/order/list", "{\"errCode\":0,\"data\":{\"vos\":[{\"vipName\":\"年卡会员\",\"price\":\"198\",\"payTime\":\"2024-05-01\"}]}}");
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"username\":\"Ann\"}}", PhoneLoginBean.class));
        // commit stores the member type synchronously, before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("fileName", Context.MODE_PRIVATE).edit().putInt("memberViptype", 5).commit();
        TalkMemberOpenRecordActivity page = Robolectric.buildActivity(TalkMemberOpenRecordActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "年卡会员")));
        View crown = page.findViewById(R.id.iv_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0);   // a member sees the crown
        assertTrue(TestBackend.shows(root, "198"));

        // The renew button is expected to open the plan list directly, with no request first.
        page.findViewById(R.id.tv_member_record_now).performClick();
        assertEquals(TalkMemberOpeningActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
