/*
 * Checks the home tab of the main screen against canned answers for each request it makes. Most
 * tests call serveHome first, because any request left unanswered can put the tab's error page
 * over its content. A test then replaces single answers, opens MainFragmentActivity through the
 * rule, and waits for the content it expects. It then clicks a view and reads the activity that
 * click started, using Robolectric's started-activity queue. Two tests bypass the network: one
 * calls the fragment's callback for ownership results directly, and the other calls its error-page
 * retry directly.
 */
package com.gardario.haofangfa.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.view.activity.BackgroundPlayMP3Activity;
import com.gardario.haofangfa.view.activity.ClassDetailVideoActivity;
import com.gardario.haofangfa.view.activity.ClassDetailsActivity;
import com.gardario.haofangfa.view.activity.HomeMoreListActivity;
import com.gardario.haofangfa.view.activity.SearchHomeActivity;
import com.gardario.haofangfa.view.activity.TalkMemberClassDetails272Activity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The home tab: the recommended sections, an item opened by its ownership and media, the member section's play-all, the pop-up ad, the guessed search keyword, the last-played bar and the coupon-center entry. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * A bare success answer for requests whose content a test does not check.
     */
    private static final String OK = "{\"errCode\":0}";
    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void showsRecommendSections() throws Exception {
        // The empty array gives the search bar no guessed keywords.
        serveHome("[]");
        Activity main = server.open(MainFragmentActivity.class, null);

        // Reads the recommend request as the screen made it. The result itself is not used.
        server.last("homepage/recommend/202401");
        View root = main.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "精品好课")));
        assertTrue(TestBackend.await(() -> main.findViewById(R.id.tv_home_data_ranking_title).getBottom() <= main.findViewById(R.id.recycle_ranking).getTop()));   // the ranking's heading above its rows
        // The pages sit inside the banner's first child. serveHome's ad list has one entry, so one
        // page is expected.
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        assertTrue(TestBackend.await(() -> banner.getChildCount() == 1 && banner.getChildAt(0).isShown() && banner.getChildAt(0).getHeight() > 0));
        // no play record, coupon center off: the bar and the whole coupon entry stay hidden
        assertTrue(TestBackend.await(() -> !main.findViewById(R.id.iv_coupon_center_flag_close).isShown()) && !main.findViewById(R.id.iv_play).isShown());
    }

    @Test
    public void opensItemByOwnershipAndMedia() throws Exception {
        // Nothing is served here. The test feeds ownership answers straight into the fragment, so
        // the tab's own content does not matter.
        FragmentActivity main = server.open(MainFragmentActivity.class, null);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();

        // For belong 0, course id 8 opens the course page, with 8 passed in the classId extra.
        Intent course = opened(main, home, "{\"belong\":0,\"courseId\":8}");
        assertEquals(ClassDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(8, course.getIntExtra("classId", 0));
        // For belong 0, course id 1000 opens the member-class page instead of the course page.
        assertEquals(TalkMemberClassDetails272Activity.class.getName(), opened(main, home, "{\"belong\":0,\"courseId\":1000}").getComponent().getClassName());
        // For belong 1, the file ending of videopath picks the page: .mp3 opens the audio player
        // and .mp4 opens the video page.
        assertEquals(BackgroundPlayMP3Activity.class.getName(), opened(main, home, "{\"belong\":1,\"chapterId\":5,\"videopath\":\"a.mp3\"}").getComponent().getClassName());
        assertEquals(ClassDetailVideoActivity.class.getName(), opened(main, home, "{\"belong\":1,\"chapterId\":5,\"videopath\":\"a.mp4\"}").getComponent().getClassName());
    }

    @Test
    public void playAllOpensFirstMemberVideoChapter() throws Exception {
        serveHome("[]");
        // This member section lists no chapters. The chapter to play comes only from
        // vip/firstMyVipChapter.
        server.serve("homepage/recommend/202401", "{\"errCode\":0,\"data\":{\"recommendTypeList\":[{\"type\":3,\"indexTypeName\":\"会员\","
                + "\"vipCourse\":{\"courseInfo\":{\"coursename\":\"会员课\",\"speakerEntity\":{}}}}],\"rankingList\":[]}}")
                .serve("vip/firstMyVipChapter", "{\"errCode\":0,\"videoType\":4,\"chapterId\":5}");
        Activity main = server.open(MainFragmentActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(main.getWindow().getDecorView(), "会员课")));
        // log in only now: a member's start asks more, and any 404 would put the error page over the tab
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        main.findViewById(R.id.ll_play_all).performClick();
        assertTrue(TestBackend.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent play = shadowOf(main).getNextStartedActivity();
        // videoType 4 leads to the video page, with the chapter id 5 passed in the classId extra.
        assertEquals(ClassDetailVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(5, play.getIntExtra("classId", 0));
    }

    @Test
    public void popupAdOpensItsCourse() throws Exception {
        // The login is stored before opening, so the home asks for the pop-up ad on start.
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        // A type 1 pop-up names the course to open in foreignId, here 42.
        server.serve("popupWindow/get/20230612", "{\"errCode\":0,\"popupWindows\":[{\"id\":5,\"image\":\"ad.png\",\"type\":1,\"foreignId\":42}]}");
        Activity main = server.open(MainFragmentActivity.class, null);
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_img).performClick();
        // The tap on the pop-up's picture opens the course page for foreignId 42 right away.
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(42, course.getIntExtra("classId", 0));
        // The click report names the window by its id 5 and repeats its type 1.
        assertEquals("5", server.last("popupWindow/click").fields.get("windowId"));
        assertEquals("1", server.last("popupWindow/click").fields.get("type"));
    }

    @Test
    public void searchBarOpensSearchWithGuessedKeyword() throws Exception {
        // Two keywords are served, so the bar has a next one to roll on to.
        serveHome("[{\"keyword\":\"古诗\"},{\"keyword\":\"成语\"}]");
        Activity main = server.open(MainFragmentActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(main.findViewById(R.id.home_search_ll), "古诗")));   // the keyword rolls in the bar itself
        main.findViewById(R.id.home_search_ll).performClick();   // the first keyword, before the bar first rolls
        assertEquals("古诗", shadowOf(main).getNextStartedActivity().getStringExtra("keyword"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // the bar rolls on to the next keyword
        main.findViewById(R.id.home_search_ll).performClick();
        // getNextStartedActivity removes what it returns, so this read gives the second click's
        // start and not the first one's.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchHomeActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("成语", search.getStringExtra("keyword"));
    }

    @Test
    public void noCouponEntryWithoutItsFlag() throws Exception {
        serveHome("[]");
        server.serve("coupon/couponCenterFlag", "");   // no usable answer
        Activity main = server.open(MainFragmentActivity.class, null);
        server.last("coupon/couponCenterFlag");
        server.last("homepage/recommend/202401");
        TestBackend.settle(300);   // both answers land, in whichever order
        View entry = main.findViewById(R.id.ll_total_coupon_center_flag);   // gone with the tab's content if the error page took its place
        // entry is null when the error page replaced the tab's content, and either case counts as
        // hidden.
        assertTrue(entry == null || !entry.isShown());   // no flag answer: no dead 领券中心
    }

    @Test
    public void playBarOpensLastChapterAndCouponEntryFolds() throws Exception {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        ECApplication.getInstance().setPlayState(1);   // a chapter was played, now paused
        serveHome("[]");
        // The last-played chapter 5 is what the play bar should open.
        server.serve("course/playLog", "{\"errCode\":0,\"chapterId\":5,\"chapterName\":\"第一课\",\"videoPath\":\"a.mp3\"}")
                .serve("coupon/couponCenterFlag", "{\"errCode\":0,\"couponCenterFlag\":1}").serve("course/playLogListPage", OK).serve("score/myScorePage", OK)
                .serve("popupWindow/get/20230612", "{\"errCode\":0,\"popupWindows\":[]}").serve("ad/getImageOrVideo", "{\"errCode\":0,\"disable\":1}");
        Activity main = server.open(MainFragmentActivity.class, null);
        // All four conditions are checked together, so the wait also covers the play bar appearing
        // after the home answers.
        assertTrue(TestBackend.await(() -> {
            View avatar = main.findViewById(R.id.my_fragment_user_icon);   // the tab's loading layout stands in its place until the home answers land
            return avatar != null && avatar.isShown() && avatar.getHeight() > 0 && main.findViewById(R.id.iv_play).isShown();
        }));
        View ring = main.findViewById(R.id.iv_pro_play);   // the played-part ring sits in the shown bar with a size of its own
        assertTrue(ring.isShown() && ring.getHeight() > 0 && ring.getWidth() > 0);
        main.findViewById(R.id.layout_click).performClick();
        // A tap on the bar starts the audio player for chapter 5, passed in the id extra.
        assertEquals(5, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));

        View small = main.findViewById(R.id.iv_coupon_center_flag_small);
        // couponCenterFlag 1 shows the full coupon entry, with its close button visible and the
        // small icon hidden.
        assertTrue(TestBackend.await(() -> main.findViewById(R.id.iv_coupon_center_flag_close).isShown() && !small.isShown()));
        main.findViewById(R.id.iv_coupon_center_flag_close).performClick();   // folds to the small icon
        assertTrue(small.isShown() && !main.findViewById(R.id.ll_coupon_center_flag).isShown());
    }

    @Test
    public void bannerPagesShowTheirOwnPictures() throws Exception {
        serveHome("[]");
        // Each of the two ads names its own picture under imgurl.
        server.serve("ad/newFindIndex3/202604", "{\"errCode\":0,\"adList\":[{\"adtype\":3,\"h5url\":\"a\",\"imgurl\":\"ad/one.png\"},"
                + "{\"adtype\":3,\"h5url\":\"b\",\"imgurl\":\"ad/two.png\"}],\"iconList\":[]}");
        server.open(MainFragmentActivity.class, null);
        // each of the two pages asks the image host for its own ad's picture
        assertTrue(TestBackend.await(() -> server.backend().last("/cdn/ad/one.png") != null && server.backend().last("/cdn/ad/two.png") != null));
    }

    @Test
    public void sectionMoreLinkOpensItsList() throws Exception {
        serveHome("[]");
        // The section lists 2 courses but gives a total of 4, and in this case the section shows
        // its 更多 link.
        server.serve("homepage/recommend/202401", "{\"errCode\":0,\"data\":{\"recommendTypeList\":[{\"type\":1,\"indexTypeCode\":3,\"indexTypeName\":\"精品好课\","
                + "\"recommendCourseTotal\":4,\"recommendCourseList\":[{\"courseId\":8},{\"courseId\":9}]}],\"rankingList\":[]}}");
        Activity main = server.open(MainFragmentActivity.class, null);
        assertTrue(TestBackend.await(() -> main.findViewById(R.id.ll_home_data_more) != null && main.findViewById(R.id.ll_home_data_more).isShown()));
        View more = main.findViewById(R.id.ll_home_data_more);
        assertTrue(main.findViewById(R.id.tv_home_data_title).getBottom() <= more.getTop());   // the section's title first, then its 更多
        more.performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeMoreListActivity.class.getName(), list.getComponent().getClassName());
        // The list page receives the section's name as its title.
        assertEquals("精品好课", list.getStringExtra("title"));
    }

    @Test
    public void bannerWithoutCourseIdOpensNothing() throws Exception {
        serveHome("[]");
        server.serve("ad/newFindIndex3/202604", "{\"errCode\":0,\"adList\":[{\"adtype\":2,\"courseid\":\"\"}],\"iconList\":[]}");
        Activity main = server.open(MainFragmentActivity.class, null);
        // The wait requires both the banner view and its single page, because the tab can still be
        // showing its loading layout.
        assertTrue(TestBackend.await(() -> main.findViewById(R.id.home_banner) != null
                && ((ViewGroup) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0)).getChildCount() == 1));
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        banner.getChildAt(0).performClick();   // a course banner with no course: the tab stays
        // Robolectric gives null when nothing was started since the last read.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void retryListsEachSectionOnce() throws Exception {
        serveHome("[]");
        server.serve("popupWindow/get/20230612", "{\"errCode\":0,\"popupWindows\":[]}");
        FragmentActivity main = server.open(MainFragmentActivity.class, null);
        // The first load must finish with its section 精品好课 before the retry.
        assertTrue(TestBackend.await(() -> TestBackend.shows(main.getWindow().getDecorView(), "精品好课")));
        RecyclerView sections = main.findViewById(R.id.recycle_home);
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        // The second load answers with a different single section, 新课, so the check can tell old
        // rows from new ones.
        server.serve("homepage/recommend/202401", "{\"errCode\":0,\"data\":{\"recommendTypeList\":"
                + "[{\"type\":1,\"indexTypeCode\":3,\"indexTypeName\":\"新课\",\"recommendCourseList\":[]}],\"rankingList\":[]}}");
        ((HomeFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get())
                .onErrorChildClick(null);   // the error page's retry loads again without a pull-to-refresh
        assertTrue(TestBackend.await(() -> TestBackend.shows(sections, "新课")));
        // Exactly one row: the retry's section replaces the first load's section instead of being
        // added beside it.
        assertEquals(1, sections.getAdapter().getItemCount());
    }

    /** Answers every home request, with these guessed keywords: any failure would put the tab's error page over it. */
    private void serveHome(String keywords) throws Exception {
        // The single ad with an h5url gives the banner one page. The keywords string is placed as
        // the data array of the search answer as given.
        server.serve("vip/queryVipInfo", OK).serve("coupon/couponCenterFlag", OK).serve("ad/androidVersion", OK)
                .serve("ad/newFindIndex3/202604", "{\"errCode\":0,\"adList\":[{\"adtype\":3,\"h5url\":\"a\"}],\"iconList\":[]}")
                .serve("search/202409/guess/search/keyword", "{\"errCode\":0,\"data\":" + keywords + "}")
                .serve("homepage/recommend/202401", "{\"errCode\":0,\"data\":{\"recommendTypeList\":"
                + "[{\"type\":1,\"indexTypeCode\":3,\"indexTypeName\":\"精品好课\",\"recommendCourseList\":[]}],\"rankingList\":[]}}");
    }

    /** What the tab opens when the ownership check (vip/chapterBelong) answers so. */
    private static Intent opened(FragmentActivity main, HomeFragment home, String belong) {
        // The first argument, 92, is passed as it stands. The bean is built from the given JSON.
        home.loadSuccess(92, new Gson().fromJson(belong, MemberBelongBean.class));
        // Taking the start off the queue means each call of this helper sees only its own start.
        return shadowOf(main).getNextStartedActivity();
    }
}
