/*
 * Opens the chapter list for type "2" and taps two rows whose vip/belong replies differ, checking
 * which screen each starts. The belong reply is served again between the taps, so the same
 * endpoint answers 0 for chapter 6 and 1 for chapter 7.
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

/** Member chapters of a type: page 1 is listed; a tapped chapter the user doesn't own opens its details to unlock, an owned video plays. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberClassDetailMoreActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsChaptersAndOpensUnownedDetails() throws Exception {
        server.serve("vip/queryVipList", "{\"errCode\":0,\"vipChapters\":{\"list\":[{\"id\":6,\"chaptername\":\"第六期\",\"speakerName\":\"林\",\"videopath\":\"f.mp3\"},{\"id\":7,\"videopath\":\"g.mp4\"}]}}")
                .serve("vip/belong", "{\"errCode\":0,\"belong\":0}");
        TalkMemberClassDetailMoreActivity page = Robolectric.buildActivity(TalkMemberClassDetailMoreActivity.class,
                new Intent().putExtra("chapterType", "2")).setup().get();
        // The chapterType extra is sent on to vip/queryVipList unchanged as "2".
        assertEquals("2", server.last("vip/queryVipList").fields.get("chapterType"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第六期")));
        View lock = ((ViewGroup) page.findViewById(R.id.talk_recy)).getChildAt(0).findViewById(R.id.iv_member_lock);
        assertTrue(lock.isShown() && lock.getHeight() > 0);   // the unowned chapter's lock shows

        ((ViewGroup) page.findViewById(R.id.talk_recy)).getChildAt(0).performClick();
        // A tap first asks vip/belong with the row's id; the screen it then starts follows that
        // reply.
        assertEquals("6", server.last("vip/belong").fields.get("chapterId"));
        // Peeking leaves the intent queued, so next can take and check it afterwards.
        TestBackend.await(() -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(6, TalkMemberClassDetailsActivityTest.next(page, TalkMemberDetailsActivity.class).getIntExtra("classId", -1));

        server.serve("vip/belong", "{\"errCode\":0,\"belong\":1}");   // an owned video chapter plays
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.talk_recy);
        list.scrollToPosition(1);   // a row with its badges fills the list
        // Row 1 is reached through the holder for adapter position 1, since child indexes follow
        // what is laid out, not the list order.
        assertTrue(TestBackend.await(() -> list.findViewHolderForAdapterPosition(1) != null));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestBackend.await(() -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        // Chapter 7 has an mp4 path and belong 1, and starts the video screen with classId 7.
        assertEquals(7, TalkMemberClassDetailsActivityTest.next(page, ClassDetailVideoActivity.class).getIntExtra("classId", -1));
    }
}
