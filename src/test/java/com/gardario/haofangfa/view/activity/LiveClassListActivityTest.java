/*
 * Checks the chapter list of a live class opened with course id "12" in the "id" extra, serving
 * online/chapterList/12. A chapter with onlineStatus 2 must carry the living mark, and a tap must
 * open LivePlayActivity with the course and chapter ids as strings. The second test taps while the
 * list reloads after a pause and resume.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A live class's chapter list: each with its state; the one on air opens its live room. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassListActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void opensChapterOnAir() throws Exception {
        // The course id is part of the request path, so the reply only matches course 12.
        server.serve("online/chapterList/12", "{\"errCode\":0,\"onlineChapterList\":[{\"id\":31,\"courseid\":12,\"chaptername\":\"第一讲\",\"onlineStatus\":2}]}");
        LiveClassListActivity page = Robolectric.buildActivity(LiveClassListActivity.class, new Intent().putExtra("id", "12")).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第一讲")));

        RecyclerView chapters = page.findViewById(R.id.recycle_live_list);
        View living = chapters.getChildAt(0).findViewById(R.id.iv_item_live_detail_living);
        // isShown alone passes for an empty view; the nonzero height also requires the mark to be
        // laid out with its art.
        assertTrue(living.isShown() && living.getHeight() > 0);
        chapters.getChildAt(0).performClick();
        // The helper from TalkMemberClassDetailsActivityTest picks out the intent started toward
        // LivePlayActivity.
        Intent live = TalkMemberClassDetailsActivityTest.next(page, LivePlayActivity.class);
        assertEquals("12", live.getStringExtra("courseId"));
        assertEquals("31", live.getStringExtra("chapterId"));
    }

    @Test
    public void tappedChapterOpensWhileTheListReloads() throws Exception {
        server.serve("online/chapterList/12", "{\"errCode\":0,\"onlineChapterList\":[{\"id\":31,\"courseid\":12,\"chaptername\":\"第一讲\",\"onlineStatus\":2},"
                + "{\"id\":32,\"courseid\":12,\"chaptername\":\"第二讲\",\"onlineStatus\":2}]}");
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<LiveClassListActivity> controller = Robolectric.buildActivity(LiveClassListActivity.class, new Intent().putExtra("id", "12")).setup();
        LiveClassListActivity page = controller.get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "第二讲")));
        controller.pause().resume();   // back on the screen: the chapters reload a second later
        // Sleeping past the one-second delay lets the reload land, so the tap hits rows bound by
        // the second load; chapter 31 must still open with its own id, not a stale or shifted one.
        Thread.sleep(1500);
        ((RecyclerView) page.findViewById(R.id.recycle_live_list)).getChildAt(0).performClick();
        assertEquals("31", TalkMemberClassDetailsActivityTest.next(page, LivePlayActivity.class).getStringExtra("chapterId"));
    }
}
