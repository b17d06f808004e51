/*
 * Drives the member-chapters page against a scripted backend that serves one chapter with id 9. On
 * open, the page must ask for page 1 and show that chapter's name. Tapping the header control must
 * send a new request with orderBy 2, and the list must come back to one row. Tapping that row must
 * start an activity whose id extra is the served chapter's id.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Member-exclusive chapters (Learn tab › more): listed, re-sorted from the header; an audio chapter plays. */
@RunWith(RobolectricTestRunner.class)
public class MemberStudayCenterMoreActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsSortsAndPlaysMemberChapters() throws Exception {
        server.serve("learningCenter/exclusiveTalkShow20", "{\"errCode\":0,\"myVipChapters\":{\"list\":[{\"id\":9,\"chaptername\":\"说说会员课\",\"videopath\":\"t.mp3\"}]}}");
        MemberStudayCenterMoreActivity page = server.open(MemberStudayCenterMoreActivity.class, null);
        assertEquals("1", server.last("exclusiveTalkShow20").fields.get("page"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "说说会员课")));

        page.findViewById(R.id.head_title_call).performClick();
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("exclusiveTalkShow20").fields.get("orderBy"))));
        RecyclerView list = page.findViewById(R.id.recycle);
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 1));   // the old rows are dropped until the answer comes
        TestBackend.settle(100);
        // The pause lets the reloaded row lay out before getChildAt(0) is tapped.
        list.getChildAt(0).performClick();
        assertEquals(9, shadowOf(page).getNextStartedActivity().getIntExtra("id", 0));
    }
}
