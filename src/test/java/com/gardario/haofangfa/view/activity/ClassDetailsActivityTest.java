/*
 * Robolectric tests for ClassDetailsActivity, the detail page for a course or a package, run
 * against canned responses from the TestBackend rule. Most tests open course 42 through
 * openCourse, which serves the course with a chosen access value and waits for its name. They then
 * check the request fields the page sent and what it shows: chapters, a reload after purchase that
 * keeps one set of tabs, similar courses, favourite and cart, unlocking a package with keys,
 * play-all and sort order, poster sharing, receiver cleanup, and clicks before the course loads.
 * intent builds every launch intent, and logIn stores a session that the @After hook clears and
 * that other test classes reuse.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.event.NumberEvent;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.view.fragment.ClassDetailsFragment;
import com.gardario.haofangfa.view.fragment.ClassDetailsSimilarFragment;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import backend.Backend;

/** A course's detail page: the course, its chapters, similar courses; favourite, add to cart; a package unlocked with keys. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailsActivityTest {

    /**
     * JUnit creates a new instance for each test, so each test gets a fresh backend and no
     * responses are carried over between tests.
     */
    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        // logIn writes to the AppDataDao singleton, which outlives each test instance; clearing it
        // keeps the next test logged out.
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void showsCourseAndItsChapters() throws Exception {
        // One chapter is served so that the chapter request can be matched against course 42
        // below.
        server.serve("course/chapter/page", "{\"errCode\":0,\"data\":{\"list\":[{\"id\":5,\"chapterName\":\"第一章 数\"}]}}");
        ClassDetailsActivity page = openCourse(0);
        assertEquals("42", server.last("course/courseInfo/20230901").fields.get("courseId"));
        // With access 0, neither add-to-cart nor try-listen is shown.
        assertFalse(page.findViewById(R.id.tv_buy_add_car).isShown() || page.findViewById(R.id.ll_try_listen).isShown());
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "王老师"));
        assertEquals("42", server.last("course/chapter/page").fields.get("courseId"));
    }

    @Test
    public void reloadsBoughtCourseWithOneSetOfTabs() throws Exception {
        // The page first loads the course as unbought, with access -1, before the bought version
        // is served.
        ClassDetailsActivity page = openCourse(-1);
        // The bought response has access 1 and a changed name, so the reload can be seen on
        // screen.
        server.serve("course/courseInfo/20230901", "{\"errCode\":0,\"pageColor\":\"#ffffff\",\"access\":1,\"courseInfoEntity\":"
                + "{\"id\":42,\"coursename\":\"代数入门 已购\",\"coursetype\":2,\"speakerEntity\":{\"speakername\":\"王老师\"}}}");
        // Posting NumberEvent(1) on the default bus makes the page fetch the course again.
        EventBus.getDefault().post(new NumberEvent(1));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "代数入门 已购")));
        assertTrue(page.findViewById(R.id.tv_listen_go_bottom).isShown());
        assertEquals(3, ((ViewPager) page.findViewById(R.id.viewpager)).getAdapter().getCount());
        // Three pages and three added fragments with views show that the reload replaced the tabs
        // instead of stacking a second set.
        assertEquals(3, page.getSupportFragmentManager().getFragments().stream().filter(f -> f.isAdded() && f.getView() != null).count());
    }

    @Test
    public void listsSimilarCourses() throws Exception {
        // One similar course is served, with goodsId 43 and goodsSort 1, so that the click below
        // can be followed.
        server.serve("similar/course/page", "{\"errCode\":0,\"data\":{\"list\":[{\"goodsId\":43,\"goodsSort\":1,\"goodsName\":\"几何入门\",\"goodsPrice\":\"5\"}]}}");
        ClassDetailsActivity page = openCourse(-1);
        // The similar-course request carries this course's id as goodsId.
        assertEquals("42", server.last("similar/course/page").fields.get("goodsId"));
        assertEquals("1", server.last("similar/course/page").fields.get("goodsSort"));
        // The list is found through its fragment, because the id recycle alone does not say which
        // tab it belongs to.
        RecyclerView similar = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ClassDetailsSimilarFragment)
                .findFirst().get().getView().findViewById(R.id.recycle);
        assertTrue(TestBackend.await(() -> similar.getChildCount() == 1));
        similar.getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(43, next.getIntExtra("classId", 0));
        // The similar course opens with payOrFree 2, while this page was launched with 1.
        assertEquals(2, next.getIntExtra("payOrFree", 0));
        server.open(ClassDetailsActivity.class, next);
        // Opening the started intent requests course 43, proving that the intent carries
        // everything the page needs.
        assertTrue(TestBackend.await(() -> "43".equals(server.backend().last("course/courseInfo/20230901").fields.get("courseId"))));
    }

    @Test
    public void favouritesAndAddsToCart() throws Exception {
        logIn();
        // Favourite answers with collection 1, and the cart total answers with 1, which is the
        // count expected below.
        server.serve("favorite/add", "{\"errCode\":0,\"collection\":1}").serve("shoppingCart/addGoods", "{\"errCode\":0}")
                .serve("shoppingCart/total", "{\"errCode\":0,\"total\":1}");
        ClassDetailsActivity page = openCourse(-1);
        page.findViewById(R.id.iv_collect).performClick();
        Backend.Request favourite = server.last("favorite/add");
        assertEquals("42", favourite.fields.get("foreignId"));
        // The favourite request sends type 1 along with the course id.
        assertEquals("1", favourite.fields.get("type"));
        ImageView heart = page.findViewById(R.id.iv_collect);
        // The heart turns to the collect_love_yes drawable once the favourite response arrives.
        assertTrue(TestBackend.await(() -> heart.getDrawable() != null && shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.collect_love_yes));

        assertTrue(page.findViewById(R.id.tv_buy_add_car).isShown());
        page.findViewById(R.id.tv_buy_add_car).performClick();
        assertEquals("42", server.last("shoppingCart/addGoods").fields.get("foreignId"));
        TextView count = page.findViewById(R.id.tv_buy_car);
        // The cart badge shows the served total, which is fetched after the item is added.
        assertTrue(TestBackend.await(() -> "1".contentEquals(count.getText())));
    }

    @Test
    public void unlocksPackageWithKeys() throws Exception {
        logIn();
        // The package is served with card fields and the exchange endpoint answers with success;
        // the numbers are passed through as they stand.
        server.serve("course/vipCard/20230901", "{\"errCode\":0,\"pageColor\":\"#ffffff\",\"chapterCardNum\":3,\"vipCardEntity\":"
                + "{\"id\":8,\"cardname\":\"全套\",\"isCardBuyNew\":1,\"needCardNumberNew\":2}}").serve("vipPay/exchangeChapter", "{\"errCode\":0}");
        // classType 2 with id 8 opens the page as a package, which loads from vipCard instead of
        // courseInfo.
        ClassDetailsActivity page = server.open(ClassDetailsActivity.class, intent(2, 8));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "全套")));
        assertTrue(TestBackend.await(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ClassDetailsFragment && f.getView() != null)));
        assertFalse(TestBackend.shows(page.getWindow().getDecorView(), "返回"));   // the package's course tab has nothing to go back from
        page.findViewById(R.id.tv_buy_go).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_key).performClick();
        // Each click finds tv_key in the most recently shown popup, and after these two clicks the
        // exchange request has been sent.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_key).performClick();

        Backend.Request unlock = server.last("vipPay/exchangeChapter");
        // The unlock sends type 4 and uses the package id 8 as its chapterId.
        assertEquals("4", unlock.fields.get("type"));
        assertEquals("8", unlock.fields.get("chapterId"));
        // A second package request shows that the page reloads after a successful unlock.
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("vipCard/20230901")).count() == 2));
    }

    @Test
    public void chaptersTabPlaysAllAndTurnsTheOrder() throws Exception {
        // The course names a first chapter, id 5, for play-all, and two chapters are served so
        // that order matters.
        server.serve("course/courseInfo/20230901", "{\"errCode\":0,\"pageColor\":\"#ffffff\",\"access\":-1,\"courseInfoEntity\":{\"id\":42,\"coursename\":\"代数入门\",\"coursetype\":2,\"speakerEntity\":{}},"
                + "\"playAllFirstChapterInfo\":{\"id\":5,\"videoPath\":\"v/5.mp3\"}}")
                .serve("course/chapter/page", "{\"errCode\":0,\"data\":{\"list\":[{\"id\":5,\"chapterName\":\"第一章 数\"},{\"id\":6,\"chapterName\":\"第二章 式\"}]}}");
        ClassDetailsActivity page = server.open(ClassDetailsActivity.class, intent(0, 42));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "第一章 数")));
        View playAll = page.findViewById(R.id.ll_play_all);
        ImageView order = page.findViewById(R.id.iv_order);
        assertTrue(playAll.getHeight() > 0 && order.getHeight() > 0);
        playAll.performClick();
        // Play-all starts the audio player with that first chapter's id.
        assertEquals(5, next(page, BackgroundPlayMP3Activity.class).getIntExtra("id", 0));
        order.performClick();
        // Turning the order asks for the chapter page again with sort 2.
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("course/chapter/page").fields.get("sort"))));
    }

    @Test
    public void sharesTheCourseAsAPoster() throws Exception {
        logIn();
        ClassDetailsActivity page = openCourse(-1);
        page.findViewById(R.id.iv_share).performClick();
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertFalse(TestBackend.shows(share, "其他应用打开"));   // only the PDF reader's share handles that row
        share.findViewById(R.id.share_to_poster).performClick();
        Intent poster = next(page, SharePosterClassDetailActivity.class);
        // The poster extras are strings, so they are compared as "1" and "42" and not as numbers.
        assertEquals("1", poster.getStringExtra("type"));
        assertEquals("42", poster.getStringExtra("courseId"));
    }

    @Test
    public void closedCoursePageLetsGoOfItsWeChatReceiver() throws Exception {
        server.serve("course/courseInfo/20230901", "{\"errCode\":0,\"pageColor\":\"#ffffff\",\"access\":-1,\"courseInfoEntity\":"
                + "{\"id\":42,\"coursename\":\"代数入门\",\"coursetype\":2,\"speakerEntity\":{\"speakername\":\"王老师\"}}}");
        // The count is taken before the page starts, so only this page's receiver is measured.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        int before = app.getReceiversForIntent(refresh).size();
        ActivityController<ClassDetailsActivity> page = Robolectric.buildActivity(ClassDetailsActivity.class, intent(0, 42)).setup();
        // Setup adds exactly one receiver for the refresh action.
        assertEquals(before + 1, app.getReceiversForIntent(refresh).size());
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.get().getWindow().getDecorView(), "代数入门")));
        page.destroy();
        // Destroy brings the count back, so the page unregistered its receiver.
        assertEquals(before, app.getReceiversForIntent(refresh).size());
    }

    @Test
    public void buyAndShareBeforeTheCourseLoadsDoNothing() throws Exception {
        logIn();
        ClassDetailsActivity page = server.open(ClassDetailsActivity.class, intent(0, 42));   // the course is not served: its details fail to load
        assertTrue(TestBackend.await(() -> !page.findViewById(R.id.loading).isShown()));
        page.findViewById(R.id.tv_buy_go).performClick();
        // No activity is started: without loaded details, the buy click is ignored.
        assertNull(shadowOf(page).getNextStartedActivity());
        page.findViewById(R.id.iv_share).performClick();   // the share sheet's options would need the course
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /**
     * The access value is spliced into the JSON so that each test chooses bought or unbought.
     * Waiting for the name means callers receive a page that has already loaded.
     */
    private ClassDetailsActivity openCourse(int access) throws Exception {
        server.serve("course/courseInfo/20230901", "{\"errCode\":0,\"pageColor\":\"#ffffff\",\"access\":" + access + ",\"courseInfoEntity\":"
                + "{\"id\":42,\"coursename\":\"代数入门\",\"coursetype\":2,\"chaptercount\":3,\"activityprice\":\"9.9\",\"speakerEntity\":{\"speakername\":\"王老师\"}}}");
        ClassDetailsActivity page = server.open(ClassDetailsActivity.class, intent(0, 42));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "代数入门")));
        return page;
    }

    /**
     * payOrFree is always 1 here; only the type and id vary between callers.
     */
    private static Intent intent(int classType, int classId) {
        return new Intent(RuntimeEnvironment.getApplication(), ClassDetailsActivity.class)
                .putExtra("payOrFree", 1).putExtra("classType", classType).putExtra("classId", classId);
    }

    static void logIn() {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"username\":\"Ann\"}}", PhoneLoginBean.class));
    }
}
