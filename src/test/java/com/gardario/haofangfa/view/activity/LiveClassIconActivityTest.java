/*
 * Drives the live home screen under Robolectric against canned replies for indexOnline/courseList
 * on the TestBackend rule. Each test registers its reply before building the activity, so the
 * first load finds it. Assertions wait through TestBackend.await because the reply renders after
 * setup returns.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Live home: each type section shows its courses, and its "more" opens the section's list. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassIconActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void typeSectionShowsItsCoursesAndMore() throws Exception {
        // One type section with code 6 and three courses; the empty courseList and absent adList
        // leave this section as the only content.
        server.serve("indexOnline/courseList", "{\"errCode\":0,\"courseList\":[],\"indexTypeList\":[{\"indextypename\":\"作文\",\"indextypecode\":6,"
                + "\"indexRecommendList\":[{\"courseInfoEntity\":{\"id\":1,\"coursename\":\"写景\"}},{\"courseInfoEntity\":{\"id\":2,\"coursename\":\"写人\"}},"
                + "{\"courseInfoEntity\":{\"id\":3,\"coursename\":\"写事\"}}]}]}");
        Activity page = Robolectric.buildActivity(LiveClassIconActivity.class).setup().get();
        // Waiting for the third course title means the whole section has bound before the other
        // checks run.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "写事")));
        ViewGroup types = page.findViewById(R.id.recycle_total);
        assertTrue(TestBackend.shows(types, "作文"));
        assertTrue(TestBackend.shows(types, "写景"));
        assertFalse(page.findViewById(R.id.live_banner).isShown());   // no ads: no blank banner, nor the banner's own back/search bar
        assertFalse(page.findViewById(R.id.iv_live_back).isShown());
        // The first child of recycle_total is the only section. Its more link must start
        // LiveClassTypeActivity with indextypecode 6 passed as indexTypeCode; the default 0 of
        // getIntExtra would expose a missing extra.
        types.getChildAt(0).findViewById(R.id.ll_layout_more).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveClassTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("indexTypeCode", 0));
    }

    @Test
    public void adsBannerHasHeight() throws Exception {
        // One ad and no sections, so only the banner has content.
        server.serve("indexOnline/courseList", "{\"errCode\":0,\"courseList\":[],\"indexTypeList\":[],\"adList\":[{\"id\":1,\"imgurl\":\"a.png\",\"adtype\":2,\"courseid\":5}]}");
        Activity page = Robolectric.buildActivity(LiveClassIconActivity.class).setup().get();
        // The banner's first child is taken as its pager. The check passes only when the pager
        // holds exactly one page for the one ad, and both the banner and that page are laid out
        // with nonzero height, so an empty or collapsed banner fails.
        assertTrue(TestBackend.await(() -> {
            ViewGroup banner = page.findViewById(R.id.live_banner);
            ViewGroup pager = banner == null ? null : (ViewGroup) banner.getChildAt(0);
            return pager != null && pager.getChildCount() == 1 && banner.getHeight() > 0 && pager.getChildAt(0).getHeight() > 0;
        }));
    }
}
