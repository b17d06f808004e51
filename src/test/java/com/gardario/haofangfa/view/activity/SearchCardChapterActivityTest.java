/*
 * Tests SearchCardChapterActivity, which searches a card's chapters through
 * talkshow/card/chapter/search/page using the cardId extra, the typed keywords and a page number.
 * A search is started by focusing the input and firing onEditorAction with the field's own IME
 * action. The tests check the request fields and the rendered progress, and which screen each
 * chapter opens: one with a videopath starts BackgroundPlayMP3Activity, one without starts
 * TestQuestionsActivity. They also check that a new search after paging goes back to page 1, and
 * that cancel still works on an empty result.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Search chapters of a course package: page 1 for the card; an audio chapter plays, one without media opens its tests. */
@RunWith(RobolectricTestRunner.class)
public class SearchCardChapterActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void findsChaptersAndOpensThemByMedia() throws Exception {
        server.serve("talkshow/card/chapter/search/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":["
                + "{\"id\":5,\"chaptername\":\"古诗朗读\",\"playPlan\":25,\"videopath\":\"a/5.mp3\"},{\"id\":6,\"chaptername\":\"练习\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCardChapterActivity.class).putExtra("cardId", "8");
        SearchCardChapterActivity page = Robolectric.buildActivity(SearchCardChapterActivity.class, intent).setup().get();
        EditText input = page.findViewById(R.id.et_search_chapter_content);
        input.setText("古诗");
        shadowOf(page).setCurrentFocus(input); // the user tapped into the field
        // The field must show a hint and be single-line, because a multi-line flag changes what
        // the keyboard's action key does.
        assertTrue(input.getHint().length() > 0 && (input.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0);
        // getImeOptions passes whatever action the layout declares, so the test does not rely on
        // one particular action constant.
        input.onEditorAction(input.getImeOptions());   // the keyboard's search key

        Backend.Request sent = server.last("talkshow/card/chapter/search/page");
        // The typed text and the cardId extra 8 travel as keywords and cardId, and a fresh search
        // asks for page 1.
        assertEquals("古诗", sent.fields.get("keywords"));
        assertEquals("8", sent.fields.get("cardId"));
        assertEquals("1", sent.fields.get("page"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "古诗朗读")));
        // playPlan 25 is shown as the learned-percent label.
        assertTrue(TestBackend.shows(root, "已学25%"));

        RecyclerView list = page.findViewById(R.id.rlv_search_chapter);
        // Row 0 has a videopath ending in .mp3, so it opens the audio player with its id, 5.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BackgroundPlayMP3Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("id", 0));
        // Row 1 may have no holder until it is scrolled into view and settled.
        list.scrollToPosition(1);
        TestBackend.settle(50);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(TestQuestionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("id", 0));
    }

    @Test
    public void newSearchStartsAtTheFirstPage() throws Exception {
        // A pageSize of 1 with one item fills a page, so a pull-up is expected to ask for another.
        server.serve("talkshow/card/chapter/search/page", "{\"errCode\":0,\"data\":{\"pageSize\":1,\"list\":[{\"id\":5,\"chaptername\":\"古诗朗读\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCardChapterActivity.class).putExtra("cardId", "8");
        SearchCardChapterActivity page = server.open(SearchCardChapterActivity.class, intent);
        EditText input = page.findViewById(R.id.et_search_chapter_content);
        input.setText("古诗");
        shadowOf(page).setCurrentFocus(input);
        input.onEditorAction(input.getImeOptions());
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "古诗朗读")));
        View layout = page.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();   // pulled up: the next page
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // Paging has reached page 2 before the keyword changes.
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("talkshow/card/chapter/search/page").fields.get("page"))));

        // A new keyword after paging must reset the paging, so the next request carries page 1 and
        // not a later page.
        input.setText("朗读");
        input.onEditorAction(input.getImeOptions());
        // Waiting on the new keyword first makes sure the page check below reads the new search's
        // request, not the paging one.
        assertTrue(TestBackend.await(() -> "朗读".equals(server.backend().last("talkshow/card/chapter/search/page").fields.get("keywords"))));
        assertEquals("1", server.backend().last("talkshow/card/chapter/search/page").fields.get("page"));
    }

    @Test
    public void cancelStaysWhenNothingIsFound() throws Exception {
        server.serve("talkshow/card/chapter/search/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCardChapterActivity.class).putExtra("cardId", "8");
        SearchCardChapterActivity page = Robolectric.buildActivity(SearchCardChapterActivity.class, intent).setup().get();
        EditText input = page.findViewById(R.id.et_search_chapter_content);
        input.setText("无");
        shadowOf(page).setCurrentFocus(input);
        input.onEditorAction(input.getImeOptions());
        // Confirms the empty search was sent before the screen is given time to settle.
        server.last("talkshow/card/chapter/search/page");
        TestBackend.settle(300);
        View cancel = page.findViewById(R.id.tv_search_chapter_cannel);
        assertTrue(cancel.isShown());   // the user can still leave the empty search
        cancel.performClick();
        // Cancel closes the screen even when the search found nothing.
        assertTrue(page.isFinishing());
    }
}
