/*
 * Opens the study ranking screen against served answers. It checks my rank, the ranked rows and
 * the member crown, and that a like is sent for the tapped user and raises that user's count at
 * once. Switching tabs before any answer arrives must leave both tabs with exactly one first-page
 * request. A failed next page must be requested again on the next scroll to the end. `pages` reads
 * the backend's recorded requests to give, in order, the page numbers asked for one list type.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.view.fragment.ContinuStudayRankFragment;
import com.gardario.haofangfa.view.fragment.SevenStudayRankFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Study ranking: my place in the 7-day list, the ranked users; a like is sent for the tapped user and counted at once. */
@RunWith(RobolectricTestRunner.class)
public class StudyRankingActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsRankingAndLikes() throws Exception {
        // The list has one member user with 5 likes, and the like path answers success, so a tap
        // should show 6.
        server.serve("learningCenter/durationRanking", "{\"errCode\":0,\"myRanking\":{\"rank\":3,\"totalStudyTime\":75},"
                + "\"durationRankingList\":{\"list\":[{\"rank\":1,\"userId\":12,\"userName\":\"小红\",\"totalStudyTime\":300,\"likes\":5,\"vip\":true}]}}")
                .serve("learningCenter/durationRankingLikes", "{\"errCode\":0}");
        // The stored member type decides whether the crown shows, both in the header and on a
        // member's row.
        RuntimeEnvironment.getApplication().getSharedPreferences("fileName", Context.MODE_PRIVATE).edit().putInt("memberViptype", 5).commit();
        StudyRankingActivity page = server.open(StudyRankingActivity.class, null);
        View root = page.getWindow().getDecorView();
        // My rank 3 from the answer is shown as 第3名; waiting for it also waits for the list to
        // fill.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第3名")));
        View row = ((ViewGroup) page.findViewById(R.id.studay_recy)).getChildAt(0);
        View crown = page.findViewById(R.id.iv_crown), rowCrown = row.findViewById(R.id.iv_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0 && rowCrown.isShown() && rowCrown.getHeight() > 0);   // a member sees the crown, in the header and on a member's row
        assertTrue(TestBackend.shows(row, "小红"));

        row.findViewById(R.id.ll_rank_love).performClick();
        // The like request carries the row's userId, 12, as a string field.
        assertEquals("12", server.last("learningCenter/durationRankingLikes").fields.get("userId"));
        // The count goes from 5 to 6 right after the click, without reloading the list.
        assertTrue(TestBackend.shows(row, "6"));
    }

    @Test
    public void tabsSwitchBeforeTheRankingsArrive() throws Exception {
        // A failing answer keeps the lists empty, so the tab switches below happen while no
        // rankings exist.
        server.serve("learningCenter/durationRanking", "{\"errCode\":3,\"msg\":\"稍后再试\"}");
        StudyRankingActivity page = server.open(StudyRankingActivity.class, null);
        TabLayout tabs = page.findViewById(R.id.tb_studay_ranking);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "未上榜"));
        // Each list type, 1 and 2, must have sent exactly one request for its first page, which
        // shows that switching tabs neither repeated nor dropped it.
        assertTrue(TestBackend.await(() -> pages("1").size() == 1 && pages("2").size() == 1));   // asked here, not late at the next test's server
    }

    @Test
    public void failedNextPageIsAskedAgain() throws Exception {
        String path = "learningCenter/durationRanking";
        StringBuilder users = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            // This builds ten users ranked 1 to 10, one full page, so that reaching the end of the
            // list asks for page 2.
            users.append(i > 1 ? "," : "").append("{\"rank\":").append(i).append(",\"userId\":").append(i).append(",\"userName\":\"用户").append(i).append("\"}");
        }
        String full = "{\"errCode\":0,\"durationRankingList\":{\"list\":[" + users + "]}}";
        server.serve(path, full);
        StudyRankingActivity page = server.open(StudyRankingActivity.class, null);
        // Both first-page requests must be recorded before the served answer is changed to a
        // failure, or a late first page would get the failure.
        assertTrue(TestBackend.await(() -> pages("1").size() == 1 && pages("2").size() == 1));   // both tabs have their first page before its answer changes
        TestBackend.settle(200);
        for (Fragment tab : page.getSupportFragmentManager().getFragments()) {   // the 7-day list sends type 1, the continuous one type 2
            if (!(tab instanceof SevenStudayRankFragment || tab instanceof ContinuStudayRankFragment)) {
                continue;
            }
            String type = tab instanceof SevenStudayRankFragment ? "1" : "2";
            // A one-element array lets the lambda store the list it finds, because a lambda cannot
            // assign a local variable.
            RecyclerView[] lists = new RecyclerView[1];
            assertTrue(TestBackend.await(() -> (lists[0] = tab.getView().findViewById(R.id.studay_recy)) != null && lists[0].getAdapter().getItemCount() == 10));
            RecyclerView list = lists[0];
            server.serve(path, "{\"errCode\":3,\"msg\":\"稍后再试\"}");
            // Scrolling far past the end asks for page 2, which now fails; pages(type) then reads
            // ["1", "2"].
            list.scrollBy(0, 100000);   // at the end: the next page, which fails
            assertTrue(TestBackend.await(() -> pages(type).equals(Arrays.asList("1", "2"))));
            TestBackend.settle(200);
            server.serve(path, full);
            // Scrolling back a little and to the end again makes the list ask for the next page
            // once more.
            list.scrollBy(0, -100);
            list.scrollBy(0, 100000);   // again: the failed page is asked for once more
            assertTrue(TestBackend.await(() -> pages(type).size() == 3));
            // The retried page is 2 again, not 3, so the request list becomes ["1", "2", "2"], and
            // the ten new users bring the adapter to 20 items.
            assertEquals(Arrays.asList("1", "2", "2"), pages(type));
            assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 20));
        }
    }

    private List<String> pages(String type) {
        // Only requests whose path ends with the ranking path and whose type field equals the
        // given type are kept, mapped to their page field in the order they were sent.
        return server.backend().requests().stream().filter(r -> r.path.endsWith("learningCenter/durationRanking") && type.equals(r.fields.get("type")))
                .map(r -> r.fields.get("page")).collect(Collectors.toList());
    }
}
