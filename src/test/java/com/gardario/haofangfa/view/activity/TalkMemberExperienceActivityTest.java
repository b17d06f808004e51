/*
 * Opens the member trial invite screen with one served answer and checks what it shows. The first
 * test expects the total 15 and the new-user count 2 in their own views, and two record tabs. It
 * then unfolds the activity introduction and checks that its rule lines are stacked vertically.
 * The second test recreates the activity, as a rotation would. The invite record, whose phone
 * number is shown masked, must appear again, which checks that the rebuilt tabs get their data
 * back.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Member trial invites: the invite counts and the two record tabs show once the answer arrives. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberExperienceActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsCountsAndTabs() throws Exception {
        // total and num land in separate views. The two list entries are the invitees shown on the
        // first record tab.
        server.serve("vip/myTemporaryVip20", "{\"errCode\":0,\"total\":15,\"num\":2,\"orderlist\":[],\"list\":["
                + "{\"telephone\":\"13900000001\",\"studyDays\":3},{\"telephone\":\"13900000002\",\"studyDays\":3}]}");
        TalkMemberExperienceActivity page = Robolectric.buildActivity(TalkMemberExperienceActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // The text 15 only appears once the answer is handled, so it marks that the screen has
        // loaded.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "15")));
        assertTrue(TestBackend.shows(page.findViewById(R.id.tv_experience_new_user), "2"));
        assertTrue(TestBackend.shows(page.findViewById(R.id.tb_experience), "邀请记录"));
        assertTrue(TestBackend.shows(page.findViewById(R.id.tb_experience), "好友下单"));
        assertTrue(!page.findViewById(R.id.ll_title_introce).isShown());   // folded until 活动介绍 is tapped
        page.findViewById(R.id.ll_share_introduce_total).performClick();
        // The positive height shows the intro has been laid out, so the top and bottom positions
        // compared next are real.
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.tv_title_introce).isShown() && page.findViewById(R.id.tv_title_introce).getHeight() > 0));
        // the three rules of 活动说明 stand one under another, not squeezed side by side
        assertTrue(page.findViewById(R.id.tv_title_introce_ex).getTop() >= page.findViewById(R.id.tv_title_introce).getBottom());
    }

    @Test
    public void survivesRecreation() throws Exception {
        server.serve("vip/myTemporaryVip20", "{\"errCode\":0,\"total\":15,\"num\":1,\"orderlist\":[],\"list\":[{\"telephone\":\"13900000001\",\"studyDays\":3}]}");
        ActivityController<TalkMemberExperienceActivity> screen = Robolectric.buildActivity(TalkMemberExperienceActivity.class).setup();
        try {
            // The list phone number is expected to be shown with its middle digits masked.
            assertTrue(TestBackend.await(() -> TestBackend.shows(screen.get().getWindow().getDecorView(), "139****0001")));
            screen.recreate();   // as on rotation: the system builds the record tabs again
            assertTrue(TestBackend.await(() -> TestBackend.shows(screen.get().getWindow().getDecorView(), "139****0001")));
        } finally {
            // Teardown runs in finally, so the activity is destroyed even when an assertion fails.
            screen.pause().stop().destroy();
        }
    }
}
