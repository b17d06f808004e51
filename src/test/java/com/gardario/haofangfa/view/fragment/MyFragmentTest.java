/*
 * Checks the Me tab, which each test reaches by opening the main screen and tapping the tab's
 * button. Before opening, tests store a login, a VIP type in shared preferences, or a granted
 * permission as needed. A few tests serve answers for the tab's requests. Some tests then wait on
 * those answers; others settle for a fixed 300 ms and check the views. The checks cover the format
 * of the study times, guest and member views, the logout and call dialogs, and the exchange
 * notice. The last test passes on the teacher page's intent to open that page and long-presses its
 * picture.
 */
package com.gardario.haofangfa.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab: today's and the total study time; log out (confirmed, the server is told, the session is cleared); customer service dials the number it shows; Douyin orders exchanged on load are listed until closed; the teacher entry opens the teacher page, whose picture a long press saves. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void showsStudyTime() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        // Stores VIP type 5 under memberViptype in the same file the home uses, so the tab treats
        // the user as a member.
        RuntimeEnvironment.getApplication().getSharedPreferences("fileName", Context.MODE_PRIVATE).edit().putInt("memberViptype", 5).commit();
        server.serve("course/getStudyTime20", "{\"errCode\":0,\"todayTime\":75,\"totalTime\":600,\"durationRankingList\":[]}");
        Activity main = server.open(MainFragmentActivity.class, null);
        main.findViewById(R.id.tab_my_ll).performClick();
        // Minutes are shown as hours and minutes: 75 reads as 1小时15分钟.
        assertTrue(TestBackend.await(() -> TestBackend.shows(main.findViewById(R.id.tv_today), "1小时15分钟")));
        // 600 minutes reads as 10小时0分钟, with a zero minute part still written out.
        assertTrue(TestBackend.shows(main.findViewById(R.id.tv_total), "10小时0分钟"));
        assertTrue(main.findViewById(R.id.ll_icon).findViewById(R.id.iv_icon).getHeight() > 0);   // no head image: the default one
        View crown = main.findViewById(R.id.iv_my_fragment_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0);   // a member sees the crown
    }

    @Test
    public void coinAndPointRowsSayWhatTheyAre() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        Activity main = server.open(MainFragmentActivity.class, null);
        main.findViewById(R.id.tab_my_ll).performClick();
        // There is nothing to wait on here, so the tab is given 300 ms to lay out.
        TestBackend.settle(300);
        assertTrue(TestBackend.shows(main.findViewById(R.id.ll_my_coin), "我的铜钱") && TestBackend.shows(main.findViewById(R.id.ll_my_integral), "我的积分"));
        TextView unread = main.findViewById(R.id.iv_news);
        assertTrue(!unread.isShown() || unread.length() > 0);   // no unread count known: no blank badge strip
    }

    @Test
    public void guestSeesNoMemberCrown() throws Exception {
        Activity main = server.open(MainFragmentActivity.class, null);
        main.findViewById(R.id.tab_my_ll).performClick();
        TestBackend.settle(300);
        assertTrue(TestBackend.shows(main.getWindow().getDecorView(), "登录/注册"));
        assertFalse(main.findViewById(R.id.iv_my_fragment_crown).isShown());   // the crown is a member's
        assertTrue(main.findViewById(R.id.iv_robot).isShown() && !main.findViewById(R.id.iv_robot_left).isShown());   // robot open: no "open" arrow
        assertFalse(main.findViewById(R.id.ll_my_teacher).isShown());   // the teacher entry is asked for only for a user
        assertFalse(main.findViewById(R.id.ll_my_live_class_total).isShown());   // no live flag answer: no live-class entry
    }

    @Test
    public void logsOut() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"username\":\"Ann\"}}", PhoneLoginBean.class));
        server.serve("member/logout", "{\"errCode\":0}");
        Activity main = server.open(MainFragmentActivity.class, null);
        main.findViewById(R.id.tab_my_ll).performClick();
        TestBackend.settle(300);

        main.findViewById(R.id.my_fragment_logout_tv).performClick();
        // Pressing the confirm dialog's action button is what logs the user out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // The logout request carries the token the user had, t9.
        assertEquals("t9", server.last("member/logout").fields.get("token"));
        // The session is cleared only after the server is told, so the test waits for the stored
        // token to go.
        assertTrue(TestBackend.await(() -> "".equals(AppDataDao.getInstance().getToken())));
        // With the session gone, the tab goes back to its guest prompt.
        assertTrue(TestBackend.shows(main.getWindow().getDecorView(), "登录/注册"));
    }

    @Test
    public void customerServiceDialsTheShownNumber() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        // The call permission is granted up front, so confirming the dialog places the call at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity main = server.open(MainFragmentActivity.class, null);
        main.findViewById(R.id.tab_my_ll).performClick();
        TestBackend.settle(300);

        main.findViewById(R.id.ll_my_fragment_contact_customer_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog text is read before confirming, so it can be compared with the number
        // actually dialled.
        String shown = ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString();
        dialog.findViewById(R.id.btn_dialog_action).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialog's text must end with a space and then the number part of the call's data URI.
        assertTrue(shown, shown.endsWith(" " + call.getData().getSchemeSpecificPart()));
    }

    @Test
    public void listsAutoExchangedOrdersAndOpensTeacher() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        // The exchange answer lists one course, and the teacher answer asks for the entry to show
        // with its picture teacher.png.
        server.serve("douyin/exchange/ordercode/auto-exchange", "{\"errCode\":0,\"data\":{\"list\":[{\"courseName\":\"代数\",\"courseExpiration\":\"2027-01-01\"}]}}")
                .serve("douyin/teacher/entry/show", "{\"errCode\":0,\"data\":{\"show\":true,\"teacherImg\":\"teacher.png\"}}");
        Activity main = server.open(MainFragmentActivity.class, null);
        main.findViewById(R.id.tab_my_ll).performClick();
        // The notice puts the course name after 课程已兑现：.
        assertTrue(TestBackend.await(() -> TestBackend.shows(main.getWindow().getDecorView(), "课程已兑现：代数")));
        Rect seen = new Rect();   // the notice stands in the window, not at the foot of the scrolled page
        // A visible rectangle as tall as the view means the whole notice is on screen and not cut
        // off by the scrolled page.
        assertTrue(main.findViewById(R.id.rl_douyin_exchange).getGlobalVisibleRect(seen) && seen.height() == main.findViewById(R.id.rl_douyin_exchange).getHeight());
        assertTrue(TestBackend.await(() -> main.findViewById(R.id.ll_my_teacher).isShown()));
        // The notice's own close button removes it.
        main.findViewById(R.id.rl_douyin_exchange).findViewById(R.id.iv_close).performClick();
        assertFalse(TestBackend.shows(main.getWindow().getDecorView(), "课程已兑现：代数"));

        main.findViewById(R.id.ll_my_teacher).performClick();
        // The intent the teacher entry started is used to open the teacher page.
        Activity teacher = server.open(TeacherActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(TestBackend.await(() -> server.backend().last("teacher.png") != null));   // its picture is fetched
        View picture = teacher.findViewById(R.id.riv_teacher_logo);
        // The long press may be handled by a parent, so the loop climbs to the first
        // long-clickable ancestor. It stops at the top view if none is found.
        while (!picture.isLongClickable() && picture.getParent() instanceof View) {
            picture = (View) picture.getParent();   // a long press on the picture saves it
        }
        // performLongClick returns true only if a handler consumed the press.
        assertTrue(picture.performLongClick());
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }
}
