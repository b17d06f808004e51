/*
 * Covers two bought-course pages against canned backend answers. The search page must send its
 * typed keyword when the keyboard's action fires, then open the found course's chapter page with
 * its goodsId as courseId. The chapter page loads a page of chapters and the last studied chapter
 * for the given courseId. In the tests, a last chapter with an mp3 path resumes in the background
 * audio player, and one with no path opens its questions. Clearing the record is confirmed in a
 * dialog, sends a reset for the course, and must be followed by a fresh chapter load.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** My bought courses: found by keyword; a course's chapters with its materials button, resuming the last chapter, clearing the study record. */
@RunWith(RobolectricTestRunner.class)
public class MyClassListPageActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void searchFindsBoughtCourse() throws Exception {
        server.serve("custom/member/course/list", "{\"errCode\":0,\"data\":{\"pageUtils\":{\"list\":[{\"goodsId\":42,\"goodsSort\":1,\"name\":\"代数入门\"}]}}}");
        MyClassSearchActivity page = server.open(MyClassSearchActivity.class, null);
        EditText input = page.findViewById(R.id.search_layout_hint);
        input.setText("代数");
        // A single-line field lets the keyboard show its action key; a multi-line one turns that
        // key into a newline.
        assertTrue(input.getHint().length() > 0 && (input.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0);
        input.onEditorAction(input.getImeOptions());   // the keyboard's search key
        // The typed text is sent as keywords on the course-list request.
        assertEquals("代数", server.last("custom/member/course/list").fields.get("keywords"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "代数入门")));
        ((ViewGroup) page.findViewById(R.id.fm_alreadydownload_recyclerview)).getChildAt(0).performClick();
        Intent chapters = shadowOf(page).getNextStartedActivity();
        assertEquals(MyClassListPageActivity.class.getName(), chapters.getComponent().getClassName());
        // The found row's goodsId 42 becomes the courseId extra.
        assertEquals(42, chapters.getIntExtra("courseId", 0));
    }

    @Test
    public void chaptersResumeAndClearRecord() throws Exception {
        // filepreview/exist answers data 1, and the check on iv_data_base below expects the
        // materials button to show for it.
        server.serve("course/filepreview/exist", "{\"errCode\":0,\"data\":1}").serve("learning/rate/reset", "{\"errCode\":0}")
                .serve("order/courseChapterByPage/20240304", "{\"errCode\":0,\"lastStudyChapter\":{\"id\":6,\"chapterName\":\"第二课\",\"videoPath\":\"b.mp3\"},"
                        + "\"pageUtils\":{\"pageSize\":20,\"list\":[{\"id\":5,\"courseid\":42,\"chaptername\":\"第一课\",\"videopath\":\"a.mp4\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassListPageActivity.class).putExtra("courseId", 42);
        MyClassListPageActivity page = server.open(MyClassListPageActivity.class, intent);
        // The int courseId extra is sent as text.
        assertEquals("42", server.last("order/courseChapterByPage/20240304").fields.get("courseId"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "第一课")));
        // The materials button can appear after the chapters, so it gets a wait of its own.
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.iv_data_base).isShown()));

        page.findViewById(R.id.ll_play_position).performClick();
        // The last studied chapter here has an mp3 path, and resuming it opens the background
        // audio player.
        assertEquals(BackgroundPlayMP3Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Counts the requests before clearing, so only later ones are searched for the reload.
        int loads = server.backend().requests().size();
        page.findViewById(R.id.iv_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        Backend.Request reset = server.last("learning/rate/reset");
        // The reset names the course through id, with type 1.
        assertEquals("42", reset.fields.get("id"));
        assertEquals("1", reset.fields.get("type"));
        assertTrue(TestBackend.await(() -> server.backend().requests().subList(loads, server.backend().requests().size()).stream()
                .anyMatch(r -> r.path.endsWith("courseChapterByPage/20240304"))));   // reloaded after clearing
    }

    /**
     * The last studied chapter is served with no video path, so resuming must open its questions
     * with its id, 7, and not a player.
     */
    @Test
    public void lastStudiedQuestionChapterOpensItsQuestions() throws Exception {
        server.serve("course/filepreview/exist", "{\"errCode\":0,\"data\":1}")
                .serve("order/courseChapterByPage/20240304", "{\"errCode\":0,\"lastStudyChapter\":{\"id\":7,\"chapterName\":\"练习\"},"
                        + "\"pageUtils\":{\"pageSize\":20,\"list\":[{\"id\":5,\"courseid\":42,\"chaptername\":\"第一课\",\"videopath\":\"a.mp4\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassListPageActivity.class).putExtra("courseId", 42);
        MyClassListPageActivity page = server.open(MyClassListPageActivity.class, intent);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "第一课")));
        page.findViewById(R.id.ll_play_position).performClick();
        Intent questions = shadowOf(page).getNextStartedActivity();
        assertEquals(TestQuestionsActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals(7, questions.getIntExtra("id", 0));
    }
}
