/*
 * Opens the member series screen with a series name and category id 4 in the intent, then checks
 * what it requests and lists. The first test serves two chapters: id 6 is an owned audio chapter
 * and id 7 is an unowned video chapter. Only the unowned row must show its lock. A click must ask
 * vip/belong before any start: the audio chapter then goes to the background player, and the video
 * goes to the video player. The other two tests cover an empty list, which hides the unlock
 * button, and a failed first page, which must still clear the loading text.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A member series (category): its chapters are listed; an owned audio chapter plays within the series, an owned video in the video player. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberClassModelActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsSeriesAndPlaysOwnedChapter() throws Exception {
        // Row 0 is chapter 6 with belongFlag 1 and an mp3 path. Row 1 is chapter 7 with belongFlag
        // 0 and an mp4 path. The vip/belong answer of 1 lets a click go on to a player.
        server.serve("vip/queryVipList", "{\"errCode\":0,\"cardNum\":0,\"vipChapters\":{\"list\":[{\"id\":6,\"chaptername\":\"系列一\",\"belongFlag\":1,\"videopath\":\"f.mp3\"},{\"id\":7,\"belongFlag\":0,\"videopath\":\"g.mp4\"}]}}")
                .serve("vip/belong", "{\"errCode\":0,\"belong\":1}");
        TalkMemberClassModelActivity page = Robolectric.buildActivity(TalkMemberClassModelActivity.class,
                new Intent().putExtra("name", "成语").putExtra("chapterCategoryId", 4)).setup().get();
        // The category id goes in as the int extra 4 and reaches the request as the string field
        // "4".
        assertEquals("4", server.last("vip/queryVipList").fields.get("chapterCategoryId"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "系列一")));
        // Child 1 is chapter 7, the one with belongFlag 0.
        View lock = ((ViewGroup) page.findViewById(R.id.rcy_model)).getChildAt(1).findViewById(R.id.iv_lock);
        // Requiring a positive height as well as isShown rules out a lock that is visible but laid
        // out at zero size.
        assertTrue(lock.isShown() && lock.getHeight() > 0);   // the unowned chapter's lock shows

        ((ViewGroup) page.findViewById(R.id.rcy_model)).getChildAt(0).performClick();
        // The click on row 0 first sends vip/belong with chapter 6's id. The player only starts
        // after that answer, so the next line waits for a started activity.
        assertEquals("6", server.last("vip/belong").fields.get("chapterId"));
        TestBackend.await(() -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        // The helper from the class details test returns the started intent and checks its target
        // class.
        Intent play = TalkMemberClassDetailsActivityTest.next(page, BackgroundPlayMP3Activity.class);
        assertEquals(6, play.getIntExtra("id", -1));
        // The category id is passed on to the player as a string, not an int.
        assertEquals("4", play.getStringExtra("chapterCategoryId"));
        ((ViewGroup) page.findViewById(R.id.rcy_model)).getChildAt(1).performClick();
        TestBackend.await(() -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(7, TalkMemberClassDetailsActivityTest.next(page, ClassDetailVideoActivity.class).getIntExtra("classId", -1));
    }

    @Test
    public void noUnlockButtonForEmptySeries() throws Exception {
        server.serve("vip/queryVipList", "{\"errCode\":0,\"cardNum\":0,\"vipChapters\":{\"list\":[]}}");
        TalkMemberClassModelActivity page = Robolectric.buildActivity(TalkMemberClassModelActivity.class,
                new Intent().putExtra("name", "成语").putExtra("chapterCategoryId", 4)).setup().get();
        // Makes sure the list request was sent before settle gives the empty answer time to be
        // handled.
        server.last("vip/queryVipList");
        TestBackend.settle(300);
        assertTrue(!page.findViewById(R.id.member_model_send_lock).isShown());   // nothing to unlock
    }

    @Test
    public void failedFirstPageEndsTheLoading() throws Exception {
        // A non-zero errCode with a msg is the failure answer for the first page.
        server.serve("vip/queryVipList", "{\"errCode\":5,\"msg\":\"加载失败\"}");
        View root = server.open(TalkMemberClassModelActivity.class, new Intent().putExtra("name", "成语").putExtra("chapterCategoryId", 4)).getWindow().getDecorView();
        server.last("vip/queryVipList");
        // The loading text must disappear even though no page ever loaded.
        assertTrue(TestBackend.await(() -> !TestBackend.shows(root, "拼命加载中...")));
    }
}
