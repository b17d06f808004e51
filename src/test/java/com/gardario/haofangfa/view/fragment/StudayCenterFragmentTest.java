/*
 * Drives the main activity under Robolectric to the Learn tab and checks what the tab shows
 * against canned JSON answers, each registered per request path on the TestBackend rule. Each test
 * saves a login in AppDataDao or leaves it out, opens the activity, clicks the tab, and then polls
 * with TestBackend.await, because the answers land asynchronously. The login is cleared after
 * every test, so each test starts as a guest. The last two tests hold back io work or re-fire the
 * membership update. They check that the homework tabs reload without losing or doubling tabs, and
 * that the exchange button then asks for the shown tab's category.
 */
package com.gardario.haofangfa.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.EventMemberBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The Learn tab shows the member courses and the guess-you-like courses. */
@RunWith(RobolectricTestRunner.class)
public class StudayCenterFragmentTest {

    /**
     * A JUnit rule: serve() registers an answer for a path, and last() and backend() expose the
     * requests the app sent, with their fields.
     */
    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        // Runs after each test, whether it passed or failed, so a login saved by one test does not
        // carry into the next through the AppDataDao instance.
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void showsMemberAndLikedCourses() throws Exception {
        // A minimal login whose token the two list requests must carry, as checked at the end of
        // this test.
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        server.serve("learningCenter/exclusiveTalkShow20", "{\"errCode\":0,\"myVipChapters\":{\"list\":[{\"id\":1,\"chaptername\":\"第一讲\"},{\"id\":2,\"chaptername\":\"第二讲\"}]}}");
        server.serve("learningCenter/guessYouLike", "{\"errCode\":0,\"result\":[{\"id\":3,\"coursename\":\"代数\"},{\"id\":4,\"coursename\":\"几何\"}]}");
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before the tab is clicked.
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        Activity main = controller.get();
        main.findViewById(R.id.tab_my_class_ll).performClick();
        // Each list must hold exactly the two items of its canned answer; rows() counts 0 while a
        // list is absent, so the poll waits past the loading state.
        assertTrue(TestBackend.await(() -> rows(main, R.id.recycle_member) == 2 && rows(main, R.id.recycle_like) == 2));
        assertTrue(TestBackend.shows(main.findViewById(R.id.recycle_member), "第二讲"));
        assertTrue(TestBackend.shows(main.findViewById(R.id.recycle_like), "几何"));
        assertTrue(main.findViewById(R.id.member_more).isShown());
        // The token may come as a query parameter or as a url-encoded form field, because
        // Request.fields merges both.
        assertEquals("t9", server.last("learningCenter/exclusiveTalkShow20").fields.get("token"));
        assertEquals("t9", server.last("learningCenter/guessYouLike").fields.get("token"));
        controller.destroy();
    }

    @Test
    public void guestSeesTheStudyDaysEntry() throws Exception {
        // No login is saved, so the tab opens as a guest.
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        Activity main = controller.get();
        main.findViewById(R.id.tab_my_class_ll).performClick();
        assertTrue(TestBackend.await(() -> {   // the days row opens the study report: it reads something before any login
            TextView days = main.findViewById(R.id.tv_continu_studay);
            return days != null && days.isShown() && days.getText().length() > 0;
        }));
        // the course lists and their 更多 / 去选课 rows belong to a signed-in learner: a guest sees only 去登录
        assertTrue(main.findViewById(R.id.ll_studay_no_login).isShown());
        assertFalse(main.findViewById(R.id.ll_studay_no_buy).isShown());
        assertFalse(main.findViewById(R.id.member_more).isShown());
        assertFalse(main.findViewById(R.id.task_tb).isShown());   // the homework tabs are filled only for a learner
        controller.destroy();
    }

    @Test
    public void pullToRefreshWhileTheHomeworkTabsLoadAgain() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        // Every request the Learn tab makes gets an answer, so no load fails, and the single
        // category gives exactly one homework tab.
        server.serve("course/getStudyTime20", "{\"errCode\":0,\"todayTime\":75,\"totalTime\":600,\"durationRankingList\":[]}")
                .serve("course/playLogListPage", "{\"errCode\":0,\"chapterPlayRecordList\":{\"list\":[]}}")
                .serve("custom/member/course/list/learning/center", "{\"errCode\":0,\"data\":{\"pageUtils\":{\"list\":[{\"name\":\"代数\",\"goodsSort\":1,\"goodsId\":31}]}}}")
                .serve("online/studyCourseList/learning/center", "{\"errCode\":0,\"courseList\":{\"list\":[]}}")
                .serve("learningCenter/exclusiveTalkShow20", "{\"errCode\":0,\"myVipChapters\":{\"list\":[]}}")
                .serve("learningCenter/guessYouLike", "{\"errCode\":0,\"result\":[{\"id\":3,\"coursename\":\"几何\"}]}")
                .serve("good/work/cate/list", "{\"errCode\":0,\"data\":[{\"id\":4,\"name\":\"作文\"}]}")
                .serve("popupWindow/get/20230612", "{\"errCode\":0,\"popupWindows\":[]}");
        Activity main = server.open(MainFragmentActivity.class, null);
        main.findViewById(R.id.tab_my_class_ll).performClick();
        // Waits until the homework pager is visible and the tab strip holds the one tab from the
        // single category.
        assertTrue(TestBackend.await(() -> main.findViewById(R.id.task_viewpager) != null && main.findViewById(R.id.task_viewpager).isShown()
                && ((TabLayout) main.findViewById(R.id.task_tb)).getTabCount() == 1));
        TabLayout tabs = main.findViewById(R.id.task_tb);
        // The first child of the tab strip's parent receives the drag below, as the
        // pull-to-refresh layout.
        View layout = ((ViewGroup) tabs.getParent()).getChildAt(0);
        // The number of category requests so far; the reload must push this count higher.
        long loads = server.backend().requests().stream().filter(r -> r.path.endsWith("good/work/cate/list")).count();
        List<Runnable> held = new ArrayList<>();
        // From here on, io work is queued in held instead of being run, so the refresh's answers
        // stay pending while layout happens.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));   // the answers are slow to come
        try {
            long t = SystemClock.uptimeMillis();
            // Down at y 100, move to y 400, up at y 400, all at the same x: a downward drag of 300
            // pixels.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));   // pulled down: all again
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
            ((ViewGroup) main.findViewById(R.id.task_viewpager)).getChildAt(0).requestLayout();   // as when a homework picture arrives
            // Lets queued main-thread work, the refresh and the requested layout, run before the
            // held answers are released.
            TestBackend.settle(200);
        } finally {
            // Restores the default schedulers even if a gesture throws, so later io work and other
            // tests run normally.
            RxJavaPlugins.reset();
        }
        // Runs the held tasks on another thread, as io work would, after the refresh has already
        // laid out.
        new Thread(() -> held.forEach(Runnable::run)).start();
        // The reload must end with exactly one tab, neither zero nor doubled, and with at least
        // one new category request.
        assertTrue(TestBackend.await(() -> tabs.getTabCount() == 1 && server.backend().requests().stream().filter(r -> r.path.endsWith("good/work/cate/list")).count() > loads));
    }

    @Test
    public void exchangeAfterTheHomeworkTabsLoadAgainTakesTheShownTab() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        // Two categories give two tabs, and the works answer is the same for either category, so
        // each page shows the same work.
        server.serve("course/getStudyTime20", "{\"errCode\":0,\"todayTime\":75,\"totalTime\":600,\"durationRankingList\":[]}")
                .serve("course/playLogListPage", "{\"errCode\":0,\"chapterPlayRecordList\":{\"list\":[]}}")
                .serve("custom/member/course/list/learning/center", "{\"errCode\":0,\"data\":{\"pageUtils\":{\"list\":[{\"name\":\"代数\",\"goodsSort\":1,\"goodsId\":31}]}}}")
                .serve("online/studyCourseList/learning/center", "{\"errCode\":0,\"courseList\":{\"list\":[]}}")
                .serve("learningCenter/exclusiveTalkShow20", "{\"errCode\":0,\"myVipChapters\":{\"list\":[]}}")
                .serve("learningCenter/guessYouLike", "{\"errCode\":0,\"result\":[{\"id\":3,\"coursename\":\"几何\"}]}")
                .serve("good/work/cate/list", "{\"errCode\":0,\"data\":[{\"id\":4,\"name\":\"作文\"},{\"id\":5,\"name\":\"日记\"}]}")
                .serve("goodWork/changeList/20230612", "{\"errCode\":0,\"goodWorkList\":{\"currPage\":1,\"list\":[{\"title\":\"春\",\"isGreat\":\"0\",\"type\":1}]}}")
                .serve("popupWindow/get/20230612", "{\"errCode\":0,\"popupWindows\":[]}");
        Activity main = server.open(MainFragmentActivity.class, null);
        main.findViewById(R.id.tab_my_class_ll).performClick();
        assertTrue(TestBackend.await(() -> main.findViewById(R.id.task_viewpager) != null && TestBackend.shows(main.findViewById(R.id.task_viewpager), "春")));
        View pager = main.findViewById(R.id.task_viewpager);
        // The pager height on the first tab, kept to compare with the height after the reload.
        int height = pager.getHeight();
        ((TabLayout) main.findViewById(R.id.task_tb)).getTabAt(1).select();
        // Selecting the second tab loads its page, which makes two works requests in all.
        assertTrue(TestBackend.await(() -> works().size() == 2));
        TestBackend.settle(500);   // the pager has come to rest on the second tab
        // Keeps the current adapter, so the wait below can tell when the reload has put in a new
        // one.
        Object shown = ((androidx.viewpager.widget.ViewPager) pager).getAdapter();
        // as after a membership change: the tab loads all again, its pager back on the first tab (called on this tab alone, as other tests' screens may still listen)
        ((MainFragmentActivity) main).getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof StudayCenterFragment).forEach(f -> ((StudayCenterFragment) f).upDateMember(new EventMemberBean()));
        // A new adapter that shows the work means the tabs were rebuilt and the first page was
        // loaded again.
        assertTrue(TestBackend.await(() -> ((androidx.viewpager.widget.ViewPager) pager).getAdapter() != shown && TestBackend.shows(pager, "春")));
        assertTrue(TestBackend.await(() -> pager.getHeight() == height));   // sized to the shown tab's page, not to the unloaded second one
        TestBackend.settle(500);
        // The works requests so far; the exchange must add exactly one.
        int sent = works().size();
        main.findViewById(R.id.tv_task_show_exchange).performClick();
        assertTrue(TestBackend.await(() -> works().size() == sent + 1));
        // The exchange must carry cateId 4, the first category's id, because the pager is back on
        // the first tab; 5 would mean the stale second tab was taken.
        assertEquals("4", works().get(sent).fields.get("cateId"));
    }

    /** The requests for a homework tab's page. */
    private List<Backend.Request> works() {
        // The path is taken without its query, and requests keep the order they arrived in, so
        // index sent in the exchange test is the exchange's request.
        return server.backend().requests().stream().filter(r -> r.path.endsWith("goodWork/changeList/20230612")).collect(Collectors.toList());
    }

    /** The rows of a list; the status layout takes the lists out while the tab loads. */
    private static int rows(Activity main, int list) {
        RecyclerView view = main.findViewById(list);
        // Returns 0 rather than failing when the view is absent, which lets await keep polling.
        return view == null ? 0 : view.getAdapter().getItemCount();
    }
}
