package com.gardario.haofangfa.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
import org.robolectric.shadows.ShadowDialog;

/** Log out from the Me tab: confirmed, the server is told and the stored session is cleared. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void logsOut() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"username\":\"Ann\"}}", PhoneLoginBean.class));
        server.serve("member/logout", "{\"errCode\":0}");
        Activity main = server.open(MainFragmentActivity.class, null);
        main.findViewById(R.id.tab_my_ll).performClick();
        TestBackend.settle(300);

        main.findViewById(R.id.my_fragment_logout_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        assertEquals("t9", server.last("member/logout").fields.get("token"));
        assertTrue(TestBackend.await(() -> "".equals(AppDataDao.getInstance().getToken())));
        assertTrue(TestBackend.shows(main.getWindow().getDecorView(), "登录/注册"));
    }
}
