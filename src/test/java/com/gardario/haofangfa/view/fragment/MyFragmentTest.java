package com.gardario.haofangfa.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.view.activity.TeacherActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Me tab: log out (confirmed, the server told, the session cleared); Douyin orders exchanged on load are listed; the teacher entry opens the teacher page. */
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

    @Test
    public void listsAutoExchangedOrdersAndOpensTeacher() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        server.serve("douyin/exchange/ordercode/auto-exchange", "{\"errCode\":0,\"data\":{\"list\":[{\"courseName\":\"代数\",\"courseExpiration\":\"2027-01-01\"}]}}")
                .serve("douyin/teacher/entry/show", "{\"errCode\":0,\"data\":{\"show\":true,\"teacherImg\":\"teacher.png\"}}");
        Activity main = server.open(MainFragmentActivity.class, null);
        main.findViewById(R.id.tab_my_ll).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.shows(main.getWindow().getDecorView(), "课程已兑现：代数")));
        assertTrue(TestBackend.await(() -> main.findViewById(R.id.ll_my_teacher).isShown()));

        main.findViewById(R.id.ll_my_teacher).performClick();
        server.open(TeacherActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(TestBackend.await(() -> server.backend().last("teacher.png") != null));   // its picture is fetched
    }
}
