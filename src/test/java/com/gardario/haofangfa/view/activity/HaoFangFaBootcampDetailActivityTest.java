/*
 * Checks a bootcamp's detail page in two ways. First, the page queries the camp by its intent id
 * and shows its title and price, and its submit button opens the sign-up form. Second, the page
 * registers a WeChat refresh receiver and releases it on destroy, counted through Robolectric's
 * application shadow.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** A bootcamp's page: title, price and sign-up count; an open camp leads to the sign-up. */
@RunWith(RobolectricTestRunner.class)
public class HaoFangFaBootcampDetailActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsCampAndSignsUp() throws Exception {
        // registrationPrice is sent as the number 500. The page shows it as ￥500.
        server.serve("training/camp/info", "{\"errCode\":0,\"data\":{\"title\":\"夏令营\",\"registrationPrice\":500,\"status\":1,\"registrantsNum\":3}}");
        HaoFangFaBootcampDetailActivity page = Robolectric.buildActivity(HaoFangFaBootcampDetailActivity.class, new Intent().putExtra("id", 9)).setup().get();
        // The int extra 9 is sent to the server as the field "9".
        assertEquals("9", server.last("training/camp/info").fields.get("id"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "夏令营")));
        assertTrue(TestBackend.shows(root, "￥500"));

        page.findViewById(R.id.tv_submit).performClick();
        // The sign-up form is started with the same camp id.
        assertEquals(9, TalkMemberClassDetailsActivityTest.next(page, HaoFangFaBootcampSureActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void closedCampPageLetsGoOfItsWeChatReceiver() throws Exception {
        server.serve("training/camp/info", "{\"errCode\":0,\"data\":{\"title\":\"夏令营\",\"registrationPrice\":500,\"status\":1,\"registrantsNum\":3}}");
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Counts receivers that already exist, so the test only checks the change this page makes.
        int before = app.getReceiversForIntent(refresh).size();
        ActivityController<HaoFangFaBootcampDetailActivity> page = Robolectric.buildActivity(HaoFangFaBootcampDetailActivity.class, new Intent().putExtra("id", 9)).setup();
        // Setting up the page registers exactly one more receiver for the refresh action.
        assertEquals(before + 1, app.getReceiversForIntent(refresh).size());
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.get().getWindow().getDecorView(), "夏令营")));
        page.destroy();
        // Destroying the page brings the count back to the starting value.
        assertEquals(before, app.getReceiversForIntent(refresh).size());
    }
}
