package com.gardario.haofangfa.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.view.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Member tab for a guest: its "open membership" buttons show and lead to the login. */
@RunWith(RobolectricTestRunner.class)
public class TalkShowMemberFragmentTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void guestSeesOpenMemberButtons() throws Exception {
        server.serve("chapterCard/getFlag", "{\"errCode\":0}").serve("chapter/category/list", "{\"errCode\":0,\"data\":[]}")
                .serve("talkshow/group/chapter/ids/list", "{\"errCode\":0,\"data\":[]}")
                .serve("talkshow/ids/chapter/page", "{\"errCode\":0,\"data\":{\"vipChapters\":[{\"chaptername\":\"第一章\"},{\"chaptername\":\"第二章\"}]}}");
        MainFragmentActivity main = server.open(MainFragmentActivity.class, null);
        main.findViewById(R.id.tab_talk_member_ll).performClick();
        View root = main.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第二章")));
        View open = main.findViewById(R.id.tv_title_member_flag);
        assertTrue(open.getWidth() > 0 && TestBackend.shows(main.findViewById(R.id.tv_member_flag), "开通会员"));
        open.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
