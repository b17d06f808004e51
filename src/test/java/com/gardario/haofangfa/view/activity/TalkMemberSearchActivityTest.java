/*
 * Drives the member search screen against the TestBackend rule, which answers each request by its
 * path. The keyword reply fills a hot list and a history list. Tapping the first hot word starts
 * the results screen with that word. The delete icon and then the dialog's action button send
 * search/del, after which the history text must be gone. The steps share one screen and run in
 * order, so the final history check depends on the clear that comes just before it.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowDialog;

/** Member search: a hot keyword opens its results; the history is cleared after confirming. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberSearchActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void searchesAndClearsHistory() throws Exception {
        // Ten hot words and three history words. 成语 is first in keywordList, so child 0 of the hot
        // list must carry it, and 古诗 is the history word watched at start and end.
        server.serve("search/memberKeywords", "{\"errCode\":0,\"keywordList\":[{\"keyword\":\"成语\"},{\"keyword\":\"寓言\"},{\"keyword\":\"作文\"},"
                        + "{\"keyword\":\"阅读\"},{\"keyword\":\"数学\"},{\"keyword\":\"英语\"},{\"keyword\":\"历史\"},{\"keyword\":\"地理\"},{\"keyword\":\"科学\"},{\"keyword\":\"美术\"}],"
                        + "\"myKeywords\":[{\"keyword\":\"古诗\"},{\"keyword\":\"童话\"},{\"keyword\":\"名著\"}]}")
                .serve("search/del", "{\"errCode\":0}");
        TalkMemberSearchActivity page = Robolectric.buildActivity(TalkMemberSearchActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // The history shows only once the keyword reply is handled, so the test waits for it.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "古诗")));
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.recy_memmber_search_history).getHeight() > 0
                && page.findViewById(R.id.et_member_search).getHeight() > 0));   // ten hot words leave the history and the search field room

        ((ViewGroup) page.findViewById(R.id.recy_memmber_search_hot)).getChildAt(0).performClick();
        // next is shared from the details test and is given the page and the expected screen
        // class; the keyWord extra it yields must be the tapped word.
        assertEquals("成语", next(page, TalkMemberSearchResultActivity.class).getStringExtra("keyWord"));

        // The icon alone only asks for confirmation. The latest dialog's action button is what
        // sends the delete.
        page.findViewById(R.id.iv_search_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // Reads the recorded search/del request. Its value is not checked; the call only requires
        // that the request exists.
        server.last("search/del");
        // The history row goes away only after the delete reply is handled, hence the wait.
        assertTrue(TestBackend.await(() -> !TestBackend.shows(root, "古诗")));
        assertFalse(TestBackend.shows(root, "古诗"));
    }
}
