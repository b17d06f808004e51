package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Invite history: the invited people show with their phone, name and date, and their count heads the page. */
@RunWith(RobolectricTestRunner.class)
public class InviteHistoryActivityTest {

    @Rule public TestBackend server = new TestBackend();
    private ActivityController<InviteHistoryActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void listsInvitedPeople() throws Exception {
        server.serve("member/getInvitedList", "{\"errCode\":0,\"total\":2,\"invitedList\":["
                + "{\"createtime\":\"2024-05-01\",\"member\":{\"telephone\":\"139****0001\",\"username\":\"小红\"}},"
                + "{\"createtime\":\"2024-05-02\",\"member\":{\"telephone\":\"139****0002\",\"username\":\"小刚\"}}]}");
        InviteHistoryActivity page = (controller = Robolectric.buildActivity(InviteHistoryActivity.class).setup()).get();
        View list = page.findViewById(R.id.invite_history_ac_viewpager);
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "小刚")));
        assertTrue(TestBackend.shows(list, "139****0001"));
        assertTrue(TestBackend.shows(list, "2024-05-02"));
        assertTrue(TestBackend.shows(page.findViewById(R.id.invite_history_ac_title), "2"));
    }
}
