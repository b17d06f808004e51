/*
 * Checks the year-report screen against canned report answers for the logged-in user. Each test
 * serves a report holding some of the six parts, opens the screen, and then drives its pager: it
 * presses the cover's go button, jumps to a page, or presses a share button. It then checks the
 * page label, the numbers written into the copy, the summary figures on the last page, and the
 * share pop-up. The page counts the tests expect depend on which parts the report holds: six items
 * for parts one, two, five and six, and eight items for parts one, three, four and six.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.store.AppDataDao;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The year report: fetched for the logged-in user; the cover's go button turns to page 1 with the year's course count; without parts three and four the last page still shows. */
@RunWith(RobolectricTestRunner.class)
public class YearReportActivityTest {

    /**
     * Each test registers answers on this rule for the paths the screen asks, then reads back the
     * requests the screen made.
     */
    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        // Clears the session after every test, so the login done inside one test does not carry
        // into the next.
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void showsReportPages() throws Exception {
        ClassDetailsActivityTest.logIn();
        // Every part's copy holds the placeholder ${n}, which is filled with that part's figure.
        // For example, part one's count of 4 should turn 今年学了${n}门课 into 今年学了4门课.
        server.serve("learning/rate/annual/learning/eport/2025", "{\"errCode\":0,\"data\":{\"year\":\"2025\","
                + "\"one\":{\"yearStudyCourseCount\":4,\"copywriting\":\"今年学了${n}门课\"},\"two\":{\"yearStudyDays\":9,\"copywriting\":\"学了${n}天\"},"
                + "\"three\":{\"copywriting\":\"做了${n}题\"},\"four\":{\"copywriting\":\"${n}分钟\"},\"five\":{\"copywriting\":\"连续${n}天\"},\"six\":{\"name\":\"学霸\",\"copywriting\":\"你是${n}\"}}}");
        YearReportActivity page = server.open(YearReportActivity.class, null);
        // The report request must carry the id of the user logged in above, here 9.
        assertEquals("9", server.last("learning/rate/annual/learning/eport/2025").fields.get("userId"));
        View root = page.getWindow().getDecorView();
        // The report answer lands after the screen opens, so the test waits for the cover's go
        // button to exist before pressing it.
        assertTrue(TestBackend.await(() -> root.findViewById(R.id.rl_go) != null));

        root.findViewById(R.id.rl_go).performClick();
        // With all six parts served, going from the cover gives the label 1/7.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "1/7")));
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "今年学了4门课")));
    }

    @Test
    public void noPageBarBeforeTheReport() throws Exception {
        ClassDetailsActivityTest.logIn();
        YearReportActivity page = server.open(YearReportActivity.class, null);
        // No answer is served for the report path in this test, so the screen never gets report
        // data when the bar is checked.
        server.last("learning/rate/annual/learning/eport/2025");
        TestBackend.settle(300);
        // isShown also fails if any parent is hidden, so the whole page bar must be out of sight.
        assertFalse(page.findViewById(R.id.ll_year_bottom).isShown());
    }

    @Test
    public void lastPageWithoutPartsThreeAndFour() throws Exception {
        ClassDetailsActivityTest.logIn();
        server.serve("learning/rate/annual/learning/eport/2025", "{\"errCode\":0,\"data\":{\"year\":\"2025\",\"one\":{\"copywriting\":\"${n}\"},"
                + "\"two\":{\"yearStudyDays\":9,\"copywriting\":\"${n}\"},\"five\":{\"continuousStudyDays\":6,\"copywriting\":\"${n}\"},\"six\":{\"copywriting\":\"${n}\"}}}");
        YearReportActivity page = server.open(YearReportActivity.class, null);
        ViewPager2 pages = page.findViewById(R.id.viewpager);
        // With parts three and four absent, the adapter settles at six items, so index 5 is the
        // last page.
        assertTrue(TestBackend.await(() -> pages.getAdapter().getItemCount() == 6));
        // Passing false jumps straight to the page without a smooth scroll, so the test does not
        // wait on an animation.
        pages.setCurrentItem(5, false);
        // ViewPager2 builds a page only when it comes near, so the last page's views appear some
        // time after the jump.
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.tv_shi_num) != null));
        // The summary takes 9 from part two's yearStudyDays and 6 from part five's
        // continuousStudyDays.
        assertEquals("9", ((TextView) page.findViewById(R.id.tv_day_num)).getText().toString());
        assertEquals("6", ((TextView) page.findViewById(R.id.tv_shi_num)).getText().toString());
    }

    @Test
    public void shortReportsLastPageHidesThePageBarAndSharesItsOwnCard() throws Exception {
        ClassDetailsActivityTest.logIn();
        server.serve("learning/rate/annual/learning/eport/2025", "{\"errCode\":0,\"data\":{\"year\":\"2025\",\"one\":{\"copywriting\":\"${n}\"},"
                + "\"two\":{\"yearStudyDays\":9,\"copywriting\":\"${n}\"},\"five\":{\"continuousStudyDays\":6,\"copywriting\":\"${n}\"},\"six\":{\"copywriting\":\"${n}\"}}}");
        YearReportActivity page = server.open(YearReportActivity.class, null);
        ViewPager2 pages = page.findViewById(R.id.viewpager);
        assertTrue(TestBackend.await(() -> pages.getAdapter().getItemCount() == 6));
        pages.setCurrentItem(4, false);
        // In this six-item report, index 4 reads 4/5. The bar counts pages after the cover against
        // a total of five.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.findViewById(R.id.ll_year_bottom), "4/5")));
        pages.setCurrentItem(5, false);
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.iv_seven_share) != null));
        // The bar shows through index 4, but it is hidden once the last item, index 5, is current.
        assertFalse(page.findViewById(R.id.ll_year_bottom).isShown());
        page.findViewById(R.id.iv_seven_share).performClick();
        // The pop-up opened from the last page shows the last page's own card.
        assertEquals(View.VISIBLE, shadowOf(page.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_sevsen).getVisibility());
    }

    @Test
    public void lastPageWithoutPartsTwoAndFive() throws Exception {
        ClassDetailsActivityTest.logIn();
        server.serve("learning/rate/annual/learning/eport/2025", "{\"errCode\":0,\"data\":{\"year\":\"2025\",\"one\":{\"copywriting\":\"${n}\"},"
                + "\"three\":{\"yearChallengeQuestionCount\":12,\"copywriting\":\"${n}\"},\"four\":{\"yearStudyMinutes\":30,\"copywriting\":\"${n}\"},\"six\":{\"copywriting\":\"${n}\"}}}");
        YearReportActivity page = server.open(YearReportActivity.class, null);
        ViewPager2 pages = page.findViewById(R.id.viewpager);
        // Without parts two and five the adapter holds eight items, one more than the full
        // report's 1/7 count, so the last page is index 7.
        assertTrue(TestBackend.await(() -> pages.getAdapter().getItemCount() == 8));
        pages.setCurrentItem(7, false);
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.tv_ti_num) != null));
        // Part three's 12 and part four's 30 fill the last page's two figures.
        assertEquals("12", ((TextView) page.findViewById(R.id.tv_ti_num)).getText().toString());
        assertEquals("30", ((TextView) page.findViewById(R.id.tv_time_num)).getText().toString());
    }

    @Test
    public void sharesAPageWhosePartIsMissing() throws Exception {
        ClassDetailsActivityTest.logIn();
        server.serve("learning/rate/annual/learning/eport/2025", "{\"errCode\":0,\"data\":{\"year\":\"2025\",\"one\":{\"copywriting\":\"${n}\"},"
                + "\"five\":{\"continuousStudyDays\":6,\"copywriting\":\"${n}\"},\"six\":{\"copywriting\":\"${n}\"}}}");
        YearReportActivity page = server.open(YearReportActivity.class, null);
        ViewPager2 pages = page.findViewById(R.id.viewpager);
        assertTrue(TestBackend.await(() -> pages.getAdapter().getItemCount() == 6));
        pages.setCurrentItem(2, false);   // the third page: the share card of part two, which the report lacks
        page.findViewById(R.id.iv_share).performClick();
        // Only the pop-up's showing state is checked here, not what card it holds.
        assertTrue(org.robolectric.Shadows.shadowOf(page.getApplication()).getLatestPopupWindow().isShowing());
    }
}
