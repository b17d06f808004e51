/*
 * Tests RankListActivity against replies for the indexRecommend/rankingList2/20230612 path. The
 * first test checks the page number sent, the course row with its chapter count, and that tapping
 * a row routes by its type field: 0 opens ClassDetailsActivity with classId, 2 opens
 * BookMarkHomeActivity. It also checks that the back button finishes the screen. The second test
 * checks that the next page waits until the list reaches its end. The private tap helper scrolls a
 * position into view before clicking its root view.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ranking list shows the ranked items of page 1; a course opens its details, a bookmark entry the bookmark home. */
@RunWith(RobolectricTestRunner.class)
public class RankListActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsRankingAndOpensItemsByType() throws Exception {
        server.serve("indexRecommend/rankingList2/20230612", "{\"errCode\":0,\"pageUtils\":{\"totalCount\":2,\"totalPage\":1,\"list\":["
                + "{\"type\":0,\"courseId\":42,\"courseName\":\"代数入门\",\"chapterCount\":3},{\"type\":2,\"courseName\":\"书库\"}]}}");
        RankListActivity page = Robolectric.buildActivity(RankListActivity.class).setup().get();
        assertEquals("1", server.last("indexRecommend/rankingList2/20230612").fields.get("page"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "代数入门")));
        // chapterCount 3 appears inside the lesson-count text.
        assertTrue(TestBackend.shows(root, "共3课时"));

        RecyclerView list = page.findViewById(R.id.class_list_ac_recyclerview);
        // The reply holds two items, but the taps go to positions 1 and 2, so the adapter is
        // expected to hold one row ahead of the data.
        tap(list, 1);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ClassDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(42, next.getIntExtra("classId", 0));

        tap(list, 2);
        assertEquals(BookMarkHomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        View back = page.findViewById(R.id.head_back);   // not pushed off the page by the list
        assertTrue(back.getHeight() > 0);
        back.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void stoppingMidListLoadsTheNextPageOnlyAtItsEnd() throws Exception {
        String item = "{\"type\":0,\"courseId\":1,\"courseName\":\"课\"}";
        // 30 items with totalPage 2 fill the first page and leave a second one to load.
        server.serve("indexRecommend/rankingList2/20230612", "{\"errCode\":0,\"pageUtils\":{\"totalCount\":60,\"totalPage\":2,\"list\":["
                + String.join(",", Collections.nCopies(30, item)) + "]}}");
        RankListActivity page = server.open(RankListActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "课")));
        RecyclerView list = page.findViewById(R.id.class_list_ac_recyclerview);
        list.smoothScrollBy(0, 10);
        TestBackend.settle(500);
        // A small scroll near the top must not fetch more, so exactly one request to the ranking
        // path has been made so far.
        assertEquals(1, server.backend().requests().stream().filter(r -> r.path.endsWith("rankingList2/20230612")).count());
        list.scrollToPosition(30);
        list.smoothScrollBy(0, 10);
        // After jumping to position 30, the last row, the same small scroll must ask for page 2.
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("rankingList2/20230612").fields.get("page"))));
    }

    /**
     * Holders exist only for laid-out rows. The position is therefore scrolled into view and
     * settled briefly before findViewHolderForAdapterPosition, which could otherwise return null.
     */
    private static void tap(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        TestBackend.settle(50);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.vertical_class_item_root).performClick();
    }
}
