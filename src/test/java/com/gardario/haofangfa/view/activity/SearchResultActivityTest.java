/*
 * Checks the tabbed search results page: the category answer decides the tabs, and each tab's
 * fragment searches the keyWord extra through its own endpoint. Answers are served before opening
 * so the all tab, which loads first, finds its data, while the course request is only checked
 * after its tab is selected. The failure test serves categories alone, so each tab shows the error
 * page, then serves the course answer and taps reload in that tab. The tab and retry helpers find
 * a fragment's view by class and tap reload texts anywhere in a view tree.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.view.fragment.SearchResultAllFragment;
import com.gardario.haofangfa.view.fragment.SearchResultBookMarkFragment;
import com.gardario.haofangfa.view.fragment.SearchResultClassFragment;
import com.gardario.haofangfa.view.fragment.SearchResultListenFragment;
import com.gardario.haofangfa.view.fragment.SearchResultTalkFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search results: a tab per category the server names; the course tab searches the keyword and opens a found course. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void courseTabFindsAndOpensCourse() throws Exception {
        server.serve("search/match/category", "{\"errCode\":0,\"data\":[{\"id\":0,\"name\":\"全部\"},{\"id\":1,\"name\":\"课程\"}]}")
                .serve("search/match/all/202607", "{\"errCode\":0,\"data\":[{\"type\":2,\"title\":\"节目\",\"count\":1,\"name\":\"诗会\",\"desc\":\"\",\"speakerName\":\"王\","
                        + "\"matchSearchChapterList\":[{\"nameHtml\":\"静夜思\",\"belongFlag\":0}]}]}")
                .serve("search/match/course", "{\"errCode\":0,\"data\":{\"matchSearchCourseToCourseList\":[{\"id\":42,\"nameHtml\":\"唐诗三百首\",\"speakerNameHtml\":\"王\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyWord", "唐诗");
        SearchResultActivity page = server.open(SearchResultActivity.class, intent);
        // Two categories are served, so two tabs are expected.
        assertTrue(TestBackend.await(() -> ((TabLayout) page.findViewById(R.id.tablayout)).getTabCount() == 2));
        assertEquals("唐诗", server.last("search/match/all/202607").fields.get("keywords"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "静夜思")));
        View lock = page.findViewById(R.id.iv_lock);
        // The served chapter has belongFlag 0, and the all tab must draw the lock icon for it with
        // real height.
        assertTrue(lock.isShown() && lock.getHeight() > 0);   // the all tab's unowned chapter shows its lock

        ((TabLayout) page.findViewById(R.id.tablayout)).getTabAt(1).select();
        assertEquals("唐诗", server.last("search/match/course").fields.get("keywords"));
        View pill = ((TabLayout) page.findViewById(R.id.tablayout)).getTabAt(1).getCustomView().findViewById(R.id.ll_tab_bg);
        assertTrue(TestBackend.await(() -> pill.getHeight() > 0 && TestBackend.shows(pill, "课程")));   // the chosen tab's highlight holds its word
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "唐诗三百首")));
        ((ViewGroup) page.findViewById(R.id.recy_class)).getChildAt(0).performClick();
        assertEquals(42, shadowOf(page).getNextStartedActivity().getIntExtra("classId", 0));
    }

    @Test
    public void failedSearchShowsTheErrorPageAndLoadsAgain() throws Exception {
        server.serve("search/match/category", "{\"errCode\":0,\"data\":[{\"id\":0,\"name\":\"全部\"},{\"id\":1,\"name\":\"课程\"},"
                + "{\"id\":2,\"name\":\"讲座\"},{\"id\":3,\"name\":\"书签\"},{\"id\":4,\"name\":\"听书\"}]}");   // no search answers: each search fails
        SearchResultActivity page = server.open(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyWord", "唐诗"));
        TabLayout tabs = page.findViewById(R.id.tablayout);
        assertTrue(TestBackend.await(() -> tabs.getTabCount() == 5));
        // Same order as the served categories, so types[i] is the fragment behind tab i.
        Class<?>[] types = {SearchResultAllFragment.class, SearchResultClassFragment.class, SearchResultTalkFragment.class,
                SearchResultBookMarkFragment.class, SearchResultListenFragment.class};
        for (int i = 0; i < 5; i++) {
            tabs.getTabAt(i).select();
            View tab = tab(page, types[i]);
            // The fragment's simple name is the failure message, naming the tab whose error page
            // did not appear.
            assertTrue(types[i].getSimpleName(), TestBackend.await(() -> TestBackend.shows(tab, "加载出现了错误")));
        }
        // Served only after all five failures, so the reload is what fetches this answer.
        server.serve("search/match/course", "{\"errCode\":0,\"data\":{\"matchSearchCourseToCourseList\":[{\"id\":42,\"nameHtml\":\"唐诗三百首\",\"speakerNameHtml\":\"王\"}]}}");
        View classTab = tab(page, SearchResultClassFragment.class);
        retry(classTab);
        assertTrue(TestBackend.await(() -> TestBackend.shows(classTab, "唐诗三百首")));
    }

    /**
     * Returns the view of the first fragment that is an instance of the given class, subclasses
     * included, or null when none matches.
     */
    private static View tab(SearchResultActivity page, Class<?> type) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Taps the error page's 重新加载. */
    private static void retry(View root) {
        // Only a shown TextView reading 重新加载 counts, and the click goes to its parent rather than
        // to the text.
        if (root instanceof TextView && root.isShown() && "重新加载".contentEquals(((TextView) root).getText())) {
            ((View) root.getParent()).performClick();
        }
        // Recurses into each child, so every shown reload text in the tree is tapped, not just the
        // first.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            retry(((ViewGroup) root).getChildAt(i));
        }
    }

    @Test
    public void allTabListsCoursesPricedWithCents() throws Exception {
        // Course template filled with id, name and price; price goes in unquoted, so 19.9 and 9
        // stay JSON numbers.
        String course = "{\"id\":%d,\"nameHtml\":\"%s\",\"speakerNameHtml\":\"王\",\"price\":%s,\"chapterNum\":10,\"saleNum\":5,\"type\":1}";
        server.serve("search/match/category", "{\"errCode\":0,\"data\":[{\"id\":0,\"name\":\"全部\"}]}")
                .serve("search/match/all/202607", "{\"errCode\":0,\"data\":[{\"type\":1,\"title\":\"课程\",\"count\":2,\"matchSearchCourseList\":["
                        + String.format(course, 1, "唐诗", "19.9") + "," + String.format(course, 2, "宋词", "9") + "]}]}");
        SearchResultActivity page = server.open(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyWord", "诗"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "宋词")));
        // Price 19.9, chapterNum 10 and saleNum 5 must combine into one line with the 铜钱 unit.
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "19.9铜钱｜共10课时｜已售5"));
        View pager = page.findViewById(R.id.viewpager);   // the results reach the bottom: nothing empty stands below them
        assertEquals(((View) pager.getParent()).getHeight(), pager.getBottom());
    }
}
