/*
 * Opens the free trial chapter list with one served audio chapter, waits for its name, then taps
 * its row and expects the background player to start with that chapter's id 3.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Free trial chapters of the membership: listed; an audio one plays. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberFreeClassActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsFreeChaptersAndPlaysOne() throws Exception {
        // The mp3 path is what routes this chapter to the audio player.
        server.serve("vip/freeChapterlist", "{\"errCode\":0,\"freeChapterlist\":[{\"id\":3,\"chaptername\":\"试听一期\",\"videopath\":\"t.mp3\"}]}");
        TalkMemberFreeClassActivity page = Robolectric.buildActivity(TalkMemberFreeClassActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "试听一期")));
        ((ViewGroup) page.findViewById(R.id.recycle_free_list)).getChildAt(0).performClick();
        assertEquals(3, TalkMemberClassDetailsActivityTest.next(page, BackgroundPlayMP3Activity.class).getIntExtra("id", -1));
    }
}
