/*
 * Drives the chapter search page through the fake backend rule: each test serves a canned answer
 * for the search endpoint, opens the page for course 42 with type 1, types a keyword and presses
 * the keyboard's action key, then checks the request fields and what the page shows. The answer
 * must be served before search runs, because pressing the action key is what sends the request.
 * Rows appear only after the answer is handled, so they are awaited rather than read at once.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Search chapters in a bought course: the keyword is sent with the course; a video chapter found opens the video player. */
@RunWith(RobolectricTestRunner.class)
public class SearchChapterActivityTest {

    /**
     * Fake server shared by the tests: serve registers a canned answer for an endpoint path, and
     * last hands back the request the page sent there, whose fields map is checked.
     */
    @Rule public TestBackend server = new TestBackend();

    @Test
    public void findsChapterAndPlaysIt() throws Exception {
        server.serve("search/searchChapter", "{\"errCode\":0,\"courseChapterlist\":[{\"id\":5,\"chaptername\":\"分数加法\",\"time\":3,\"videopath\":\"v/5.mp4\"},"
                + "{\"id\":6,\"chaptername\":\"分数减法\"},{\"id\":7,\"chaptername\":\"分数乘法\"},{\"id\":8,\"chaptername\":\"分数除法\"}]}");
        SearchChapterActivity page = open();
        search(page, "分数");
        Backend.Request sent = server.last("search/searchChapter");
        assertEquals("分数", sent.fields.get("keywords"));
        // courseId comes from the string extra set in open, and the page is expected to send
        // isMyCourse as 1 for that intent.
        assertEquals("42", sent.fields.get("courseId"));
        assertEquals("1", sent.fields.get("isMyCourse"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "分数加法")));
        // The first chapter's time of 3 must be shown as the 已学3遍 label.
        assertTrue(TestBackend.shows(root, "已学3遍"));

        ((ViewGroup) page.findViewById(R.id.rlv_search_chapter)).getChildAt(0).performClick();
        assertEquals(ClassDetailVideoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.tv_search_chapter_cannel).getHeight() > 0));   // four chapters leave 取消 room
        page.findViewById(R.id.tv_search_chapter_cannel).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void failedNewSearchLeavesNoOldRows() throws Exception {
        server.serve("search/searchChapter", "{\"errCode\":0,\"courseChapterlist\":[{\"id\":5,\"chaptername\":\"分数加法\"}]}");
        SearchChapterActivity page = open();
        search(page, "分数");
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "分数加法")));
        // Swapping in an answer with errCode 5 makes the next search fail, and its msg is expected
        // as the toast text.
        server.serve("search/searchChapter", "{\"errCode\":5,\"msg\":\"搜索失败\"}");
        search(page, "小数");
        assertTrue(TestBackend.await(() -> "搜索失败".equals(ShadowToast.getTextOfLatestToast())));
        ViewGroup list = page.findViewById(R.id.rlv_search_chapter);
        assertTrue(TestBackend.await(() -> list.getChildCount() == 0));   // no row of the old search is left to tap
    }

    @Test
    public void emptyKeywordIsNotSent() throws Exception {
        search(open(), "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Waits so that a request, had one been sent, would be recorded before the check that none
        // was.
        TestBackend.settle(300);
        // Read through backend(), which the test expects to give null when no such request exists.
        assertNull(server.backend().last("search/searchChapter"));
    }

    private SearchChapterActivity open() {
        // courseId is put as a string and type as an int; the first test expects 42 back in the
        // request fields.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchChapterActivity.class).putExtra("courseId", "42").putExtra("type", 1);
        return Robolectric.buildActivity(SearchChapterActivity.class, intent).setup().get();
    }

    private void search(SearchChapterActivity page, String word) {
        EditText input = page.findViewById(R.id.et_search_chapter_content);
        input.setText(word);
        shadowOf(page).setCurrentFocus(input); // the user tapped into the field
        // Checks the field carries a hint and lacks the multi-line flag, so the keyboard offers an
        // action key instead of a newline.
        assertTrue(input.getHint().length() > 0 && (input.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0);
        input.onEditorAction(input.getImeOptions());   // the keyboard's search key
    }
}
