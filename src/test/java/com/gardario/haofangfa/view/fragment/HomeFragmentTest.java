package com.gardario.haofangfa.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.view.activity.BackgroundPlayMP3Activity;
import com.gardario.haofangfa.view.activity.ClassDetailVideoActivity;
import com.gardario.haofangfa.view.activity.ClassDetailsActivity;
import com.gardario.haofangfa.view.activity.TalkMemberClassDetails272Activity;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab shows the recommended sections the server sends and opens an item by its ownership and media. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final String OK = "{\"errCode\":0}";
    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsRecommendSections() throws Exception {
        // every home request answered: any failure would put the tab's error page over the sections
        server.serve("vip/queryVipInfo", OK).serve("coupon/couponCenterFlag", OK).serve("ad/androidVersion", OK)
                .serve("ad/newFindIndex3/202604", "{\"errCode\":0,\"adList\":[],\"iconList\":[]}")
                .serve("search/202409/guess/search/keyword", "{\"errCode\":0,\"data\":[]}")
                .serve("homepage/recommend/202401", "{\"errCode\":0,\"data\":{\"recommendTypeList\":"
                + "[{\"type\":1,\"indexTypeCode\":3,\"indexTypeName\":\"精品好课\",\"recommendCourseList\":[]}],\"rankingList\":[]}}");
        Activity main = server.open(MainFragmentActivity.class, null);

        server.last("homepage/recommend/202401");
        View root = main.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "精品好课")));
    }

    @Test
    public void opensItemByOwnershipAndMedia() throws Exception {
        FragmentActivity main = server.open(MainFragmentActivity.class, null);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();

        Intent course = opened(main, home, "{\"belong\":0,\"courseId\":8}");
        assertEquals(ClassDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(8, course.getIntExtra("classId", 0));
        assertEquals(TalkMemberClassDetails272Activity.class.getName(), opened(main, home, "{\"belong\":0,\"courseId\":1000}").getComponent().getClassName());
        assertEquals(BackgroundPlayMP3Activity.class.getName(), opened(main, home, "{\"belong\":1,\"chapterId\":5,\"videopath\":\"a.mp3\"}").getComponent().getClassName());
        assertEquals(ClassDetailVideoActivity.class.getName(), opened(main, home, "{\"belong\":1,\"chapterId\":5,\"videopath\":\"a.mp4\"}").getComponent().getClassName());
    }

    /** What the tab opens when the ownership check (vip/chapterBelong) answers so. */
    private static Intent opened(FragmentActivity main, HomeFragment home, String belong) {
        home.loadSuccess(92, new Gson().fromJson(belong, MemberBelongBean.class));
        return shadowOf(main).getNextStartedActivity();
    }
}
