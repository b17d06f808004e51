/*
 * Runs the first start under Robolectric against TestBackend, which answers each stubbed path with
 * the given JSON. One test accepts the agreement, waits for the splash to start
 * MainFragmentActivity, opens it and checks each tab against the stubbed answers; the other
 * declines and checks that the splash finishes without starting anything. Both reach the agreement
 * popup through agreement(), which waits for it to appear.
 */
package com.gardario.haofangfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.gardario.haofangfa.view.activity.SplashActivity;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start as a first-time user goes through it: the service agreement, the splash, the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The smallest success answer, used for endpoints whose content the test does not check.
     */
    private static final String OK = "{\"errCode\":0}";
    @Rule public TestBackend server = new TestBackend();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void acceptingTheAgreementLeadsToTheFourTabs() throws Exception {
        // The course name and chapter name served here are the texts the home and member tabs are
        // checked for later.
        server.serve("ad/androidVersion", OK).serve("indexRecommend/globalParam", OK)
                .serve("ad/getImageOrVideo", "{\"errCode\":0,\"disable\":1}")
                .serve("vip/queryVipInfo", OK).serve("coupon/couponCenterFlag", OK)
                .serve("search/202409/guess/search/keyword", "{\"errCode\":0,\"data\":[]}")
                .serve("ad/newFindIndex3/202604", "{\"errCode\":0,\"adList\":[],\"iconList\":[]}")
                .serve("homepage/recommend/202401", "{\"errCode\":0,\"data\":{\"recommendTypeList\":[],\"rankingList\":[{\"courseName\":\"测试课\"}]}}")
                .serve("chapterCard/getFlag", OK).serve("chapter/category/list", "{\"errCode\":0,\"data\":[]}")
                .serve("talkshow/group/chapter/ids/list", "{\"errCode\":0,\"data\":[]}")
                .serve("talkshow/ids/chapter/page", "{\"errCode\":0,\"data\":{\"vipChapters\":[{\"chaptername\":\"测试章\"}]}}")
                .serve("member/selectInfo", "{\"errCode\":0,\"value\":0}");
        Activity splash = server.open(SplashActivity.class, null);
        agreement().getContentView().findViewById(R.id.tv_service_agreement_yes).performClick();
        Intent next = null;
        // Up to 30 rounds of 200 ms real sleep and 500 ms of looper time; the real sleep lets the
        // network threads answer before the looper runs.
        for (int i = 0; i < 30 && next == null; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
        // The splash's start was only recorded, so the intent it carried is opened here as a real
        // activity.
        Activity main = server.open(MainFragmentActivity.class, next);
        View root = main.getWindow().getDecorView();

        // Checked through TestBackend.await because the texts arrive from network answers after
        // the screen is created.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "测试课")));
        main.findViewById(R.id.tab_my_class_ll).performClick();
        // a first-time user is not logged in: the Learn tab asks them to log in
        assertTrue(TestBackend.await(() -> main.findViewById(R.id.ll_studay_no_login).isShown()));
        main.findViewById(R.id.tab_talk_member_ll).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "测试章")));
        main.findViewById(R.id.tab_my_ll).performClick();
        // the live-class entry goes when the server's switch is off
        assertTrue(TestBackend.await(() -> main.findViewById(R.id.ll_my_live_class_total) != null
                && main.findViewById(R.id.ll_my_live_class_total).getVisibility() == View.GONE));
    }

    @Test
    public void decliningTheAgreementClosesTheApp() throws Exception {
        Activity splash = server.open(SplashActivity.class, null);
        agreement().getContentView().findViewById(R.id.tv_service_agreement_no).performClick();
        // The splash must end and have started no other screen, so the app simply closes.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private PopupWindow agreement() throws InterruptedException {
        // The wait's own result is not used; the assertNotNull after it gives a clear failure when
        // no popup showed.
        TestBackend.await(() -> shadowOf(app).getLatestPopupWindow() != null);
        assertNotNull(shadowOf(app).getLatestPopupWindow());
        return shadowOf(app).getLatestPopupWindow();
    }
}
