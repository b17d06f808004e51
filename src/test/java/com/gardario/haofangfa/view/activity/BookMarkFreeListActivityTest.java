/*
 * Stubs the free-chapter list with one audio chapter (id 62) and builds the activity. It waits
 * until that chapter's name is on screen, then clicks the first row of the recycler view. It
 * passes when the next started activity is the background MP3 player and its Intent carries the
 * chapter id as an int extra.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Free leading-read chapters: listed with their speaker; an audio one plays. */
@RunWith(RobolectricTestRunner.class)
public class BookMarkFreeListActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsFreeChaptersAndPlaysOne() throws Exception {
        server.serve("bookmark/freeChapterList", "{\"errCode\":0,\"chapterList\":[{\"id\":62,\"chaptername\":\"免费导读\",\"chapterduration\":\"5:00\","
                + "\"videopath\":\"f.mp3\",\"speakerEntity\":{\"speakername\":\"王老师\"}}]}");
        BookMarkFreeListActivity page = Robolectric.buildActivity(BookMarkFreeListActivity.class).setup().get();
        // Waiting on the chapter name makes sure the adapter has bound a row before getChildAt(0)
        // is called.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "免费导读")));
        ((ViewGroup) page.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // -1 is only the default for a missing extra and can never equal 62, so an absent id fails
        // the assertion.
        assertEquals(62, TalkMemberClassDetailsActivityTest.next(page, BackgroundPlayMP3Activity.class).getIntExtra("id", -1));
    }
}
