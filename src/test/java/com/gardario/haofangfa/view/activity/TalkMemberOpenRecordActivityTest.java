package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Membership purchase records: each bought plan with its price; "renew now" opens the plans. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberOpenRecordActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsRecordsAndOpensPlans() throws Exception {
        server.serve("talkshow/order/list", "{\"errCode\":0,\"data\":{\"vos\":[{\"vipName\":\"年卡会员\",\"price\":\"198\",\"payTime\":\"2024-05-01\"}]}}");
        TalkMemberOpenRecordActivity page = Robolectric.buildActivity(TalkMemberOpenRecordActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "年卡会员")));
        assertTrue(TestBackend.shows(root, "198"));

        page.findViewById(R.id.tv_member_record_now).performClick();
        assertEquals(TalkMemberOpeningActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
