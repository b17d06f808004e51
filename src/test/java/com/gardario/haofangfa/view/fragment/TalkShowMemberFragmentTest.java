/*
 * Opens the main activity on the Member tab under Robolectric with canned server answers and
 * checks what a guest and a member see. The guest test serves the chapter endpoints and expects
 * the open-membership entry to start LoginActivity. The member tests save a login and serve a vip
 * module answer and expect the crown to show, with or without a privileges list; one of them also
 * closes the last guide view. The login is cleared after each test.
 */
package com.gardario.haofangfa.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.view.activity.LoginActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Member tab for a guest: its "open membership" buttons show and lead to the login; a member's first visit shows the guide, which closes. */
@RunWith(RobolectricTestRunner.class)
public class TalkShowMemberFragmentTest {

    /**
     * Serves the answers registered with serve() to the app under test.
     */
    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void guestSeesOpenMemberButtons() throws Exception {
        // Answers for the chapter endpoints; the last one supplies the two chapter names awaited
        // below.
        server.serve("chapterCard/getFlag", "{\"errCode\":0}").serve("chapter/category/list", "{\"errCode\":0,\"data\":[]}")
                .serve("talkshow/group/chapter/ids/list", "{\"errCode\":0,\"data\":[]}")
                .serve("talkshow/ids/chapter/page", "{\"errCode\":0,\"data\":{\"vipChapters\":[{\"chaptername\":\"第一章\"},{\"chaptername\":\"第二章\"}]}}");
        MainFragmentActivity main = server.open(MainFragmentActivity.class, null);
        main.findViewById(R.id.tab_talk_member_ll).performClick();
        View root = main.getWindow().getDecorView();
        // Searching the whole window for the second chapter's name shows that the list was filled.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第二章")));
        View open = main.findViewById(R.id.tv_title_member_flag);
        // A width above zero shows that the title button was laid out, not just present.
        assertTrue(open.getWidth() > 0 && TestBackend.shows(main.findViewById(R.id.tv_member_flag), "开通会员"));
        assertFalse(main.findViewById(R.id.iv_title_crown).isShown());   // the crown is a super member's
        assertFalse(main.findViewById(R.id.ll_talkshow_pop).isShown() || main.findViewById(R.id.iv_pop_close).isShown());   // the expiry/renew banner and its close are asked for only for a member
        open.performClick();
        // Robolectric records the started intent instead of launching it, and that intent must
        // target LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberGuideCloses() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        // This member answer must make the crown show, as checked below.
        server.serve("vip/vipModule", "{\"errCode\":0,\"privilegesList\":[{\"name\":\"免费听\"}],\"memberEntity\":{\"vipType\":5,\"vipEndTime\":\"2099-01-01 00:00:00\"}}");
        MainFragmentActivity main = server.open(MainFragmentActivity.class, null);
        main.findViewById(R.id.tab_talk_member_ll).performClick();
        assertTrue(TestBackend.await(() -> main.findViewById(R.id.iv_title_crown).isShown() && main.findViewById(R.id.iv_title_crown).getHeight() > 0));   // a super member sees the crown
        // Waits until the last guide view has been added.
        assertTrue(TestBackend.await(() -> main.findViewById(R.id.iv_member4) != null));
        View close = main.findViewById(R.id.iv_member4);   // the last guide closes only by this view
        assertTrue(TestBackend.await(() -> close.getWidth() > 0 && close.getHeight() > 0));
        close.performClick();
        // After the click, the view is gone from the hierarchy, not merely hidden.
        assertNull(main.findViewById(R.id.iv_member4));
    }

    @Test
    public void memberWithoutPrivilegesIsShown() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        server.serve("vip/vipModule", "{\"errCode\":0,\"memberEntity\":{\"vipType\":5,\"vipEndTime\":\"2099-01-01 00:00:00\"}}");   // no privileges list
        MainFragmentActivity main = server.open(MainFragmentActivity.class, null);
        main.findViewById(R.id.tab_talk_member_ll).performClick();
        // The crown still shows, so a missing privileges list does not stop the screen from
        // loading.
        assertTrue(TestBackend.await(() -> main.findViewById(R.id.iv_title_crown).isShown() && main.findViewById(R.id.iv_title_crown).getHeight() > 0));
    }
}
