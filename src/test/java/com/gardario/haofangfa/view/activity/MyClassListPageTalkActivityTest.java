/*
 * Robolectric tests for MyClassListPageTalkActivity, opened on course 1000 with canned backend
 * answers. One test checks which header buttons appear. The other checks that tapping the
 * play-position bar starts TestQuestionsActivity for the last-studied chapter. Before opening the
 * screen, each test serves every endpoint the screen calls, so the page can settle before the
 * tests wait on views.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The member course's (1000) bought chapters: the materials button shows when the course has materials; no stray essay button. */
@RunWith(RobolectricTestRunner.class)
public class MyClassListPageTalkActivityTest {

    /**
     * JUnit builds a new test instance for each method, so each test gets its own fake backend.
     * serve registers a JSON answer for a path and returns the backend, so calls can be chained.
     */
    @Rule public TestBackend server = new TestBackend();

    @Test
    public void materialsButtonWithoutEssayButton() throws Exception {
        // data 1 answers the materials check positively, which is the case where iv_data_base must
        // show. The chapter page holds a single chapter of course 1000, so the list has a row to
        // render.
        server.serve("course/filepreview/exist", "{\"errCode\":0,\"data\":1}").serve("order/time/cate/list", "{\"errCode\":0}")
                .serve("order/chapter/cate/list", "{\"errCode\":0}")   // no failed answer puts the error page over the list
                .serve("order/courseChapterByPage/20240304", "{\"errCode\":0,\"pageUtils\":{\"pageSize\":20,\"list\":[{\"id\":5,\"courseid\":1000,\"chaptername\":\"第一课\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassListPageTalkActivity.class).putExtra("courseId", 1000);
        MyClassListPageTalkActivity page = server.open(MyClassListPageTalkActivity.class, intent);
        // The null check covers the time before the layout is inflated. isShown also needs every
        // ancestor to be visible, not only the view itself.
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.iv_data_base) != null && page.findViewById(R.id.iv_data_base).isShown()));
        View essay = page.findViewById(R.id.iv_data_composition);
        assertFalse(essay.isShown());   // this screen never handles it
    }

    @Test
    public void lastStudiedQuestionChapterOpensItsQuestions() throws Exception {
        // These are the same answers as above, plus lastStudyChapter id 7. It differs from the
        // listed chapter's id 5, so the started intent shows which one was used.
        server.serve("course/filepreview/exist", "{\"errCode\":0,\"data\":1}").serve("order/time/cate/list", "{\"errCode\":0}")
                .serve("order/chapter/cate/list", "{\"errCode\":0}")
                .serve("order/courseChapterByPage/20240304", "{\"errCode\":0,\"lastStudyChapter\":{\"id\":7,\"chapterName\":\"练习\"},"
                        + "\"pageUtils\":{\"pageSize\":20,\"list\":[{\"id\":5,\"courseid\":1000,\"chaptername\":\"第一课\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassListPageTalkActivity.class).putExtra("courseId", 1000);
        MyClassListPageTalkActivity page = server.open(MyClassListPageTalkActivity.class, intent);
        // Waiting for the listed chapter's name confirms the page answer, lastStudyChapter
        // included, has been applied before clicking.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "第一课")));
        page.findViewById(R.id.ll_play_position).performClick();
        // getNextStartedActivity reads Robolectric's record of started intents instead of
        // launching the screen. A null result would fail on the next line.
        Intent questions = shadowOf(page).getNextStartedActivity();
        assertEquals(TestQuestionsActivity.class.getName(), questions.getComponent().getClassName());
        // The expected id is 7, not 5, because the question screen opens on lastStudyChapter's id.
        // The default 0 marks a missing extra.
        assertEquals(7, questions.getIntExtra("id", 0));
    }
}
