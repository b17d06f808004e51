/*
 * Opens the chapter list from a JSON string passed as the "chapter" extra, holding two chapters.
 * The first has an mp3 path and belongFlag 1; the second has an empty path. Clicking the top row
 * must start the background audio player, and once the search header button is laid out it opens
 * chapter search. The head call button reverses the list, so the second chapter moves to the top
 * and, having no media, opens the test questions screen.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A course's chapter list handed over as JSON: an owned audio chapter plays; reversed, a chapter without media opens its test questions. */
@RunWith(RobolectricTestRunner.class)
public class ChapterActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void opensChaptersByMediaAndReverses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class).putExtra("speaker", "王老师")
                .putExtra("chapter", "{\"courseInfoEntity\":{\"id\":42},\"chapterlist\":[{\"id\":1,\"chaptername\":\"第一课\",\"videopath\":\"a.mp3\","
                        + "\"belongFlag\":1,\"chaptertype\":2},{\"id\":2,\"chaptername\":\"第二课\",\"videopath\":\"\",\"chaptertype\":2}]}");
        ChapterActivity page = server.open(ChapterActivity.class, intent);
        ViewGroup list = page.findViewById(R.id.rc_chapter);
        // The speaker extra is shown inside the list with its label prefix.
        assertTrue(TestBackend.shows(list.getChildAt(0), "第一课") && TestBackend.shows(list, "主讲人：王老师"));
        list.getChildAt(0).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(BackgroundPlayMP3Activity.class.getName(), play.getComponent().getClassName());

        View search = page.findViewById(R.id.head_title_Collection);
        // The header button is clicked only once it has a height, that is, after layout.
        assertTrue(TestBackend.await(() -> search.getHeight() > 0));
        search.performClick();
        assertEquals(SearchChapterActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.head_title_call).performClick();
        // Gives the reversed list 100 ms to be rebound before row 0 is read again.
        TestBackend.settle(100);
        assertTrue(TestBackend.shows(list.getChildAt(0), "第二课"));
        list.getChildAt(0).performClick();
        assertEquals(TestQuestionsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
