/*
 * Opens the member search results screen with a keyWord extra and follows the path from keyword to
 * playback. The match request must carry the keyword as keywords. The returned chapter's nameHtml
 * must show as the plain text 成语故事. Tapping the row must ask vip/belong about chapter 9 before the
 * audio player screen starts with that id.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Member search results: the keyword's chapters are listed; an owned one plays after the ownership check. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberSearchResultActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsResultsAndPlaysOwned() throws Exception {
        // belongFlag 1 in the list and belong 1 in the vip/belong reply make chapter 9 the owned
        // case that leads to the player.
        server.serve("search/match/talkshow", "{\"errCode\":0,\"data\":{\"keyNumbers\":0,\"pageUtils\":{\"list\":[{\"id\":9,\"nameHtml\":\"<b>成语</b>故事\",\"belongFlag\":1,\"chapterType\":\"2\"}]}}}")
                .serve("vip/belong", "{\"errCode\":0,\"belong\":1,\"chapterId\":9,\"videopath\":\"g.mp3\"}")
                .serve("chapterCard/getFlag", "{\"errCode\":0}");   // unanswered, any request shows the error page
        TalkMemberSearchResultActivity page = Robolectric.buildActivity(TalkMemberSearchResultActivity.class,
                new Intent().putExtra("keyWord", "成语")).setup().get();
        // The keyWord extra goes out under the field name keywords.
        assertEquals("成语", server.last("search/match/talkshow").fields.get("keywords"));
        // The markup in nameHtml must be dropped, leaving the two parts joined as one text.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "成语故事")));
        assertFalse(page.findViewById(R.id.tv_live_search).isShown());   // the live search's label (a blank row here) is not shown

        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0).performClick();
        // The row's id 9 is sent as the string chapterId.
        assertEquals("9", server.last("vip/belong").fields.get("chapterId"));
        // peek leaves the started intent queued, so next can still read it on the following line.
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The id extra is read as an int; -1 would mean it was never set.
        assertEquals(9, TalkMemberClassDetailsActivityTest.next(page, BackgroundPlayMP3Activity.class).getIntExtra("id", -1));
    }
}
