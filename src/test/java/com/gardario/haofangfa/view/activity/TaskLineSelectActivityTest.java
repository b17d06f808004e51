/*
 * Tests TaskLineSelectActivity, the multiple-choice homework page, under Robolectric with the
 * TestBackend rule. The open helper serves a one-question chapter whose options are 2 and 3 with
 * answer 2, starts the page and waits for the 1/1 counter. Tests then tap option rows, the next
 * button, share or the question-list button. They check that tapping next with nothing answered
 * only pops a window and sends nothing, and that a double tap sends one save. They also check that
 * the tick follows the latest choice, that a recreated page still shows and answers its question,
 * that sharing passes grade A+ to the poster page, and that the eight-question grid popup closes
 * from its root.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Multiple-choice homework: submitted only once every question is answered, with the chosen answers; the grade is shared as a poster. */
@RunWith(RobolectricTestRunner.class)
public class TaskLineSelectActivityTest {

    @Rule public TestBackend server = new TestBackend();
    /**
     * The Robolectric application, used for intents and the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void submitsOnlyWhenAllAnswered() throws Exception {
        // The save reply is set before open so it is in place when submit is tapped.
        server.serve("course/work/insertHomework", "{\"errCode\":0}");
        TaskLineSelectActivity page = open();
        // The load request carries chapterId as the string "9", although the intent holds the int
        // 9.
        assertTrue(server.last("course/work/doHomework").body.contains("\"chapterId\":\"9\""));
        // Waits until the next button reads 下一题 and has been laid out.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.findViewById(R.id.tv_task_next_topic), "下一题")
                && page.findViewById(R.id.tv_task_next_topic).getWidth() > 0));
        assertTrue(page.findViewById(R.id.tv_task_last_topic).getWidth() > 0);   // the previous-question button shows on question 1 too

        // With nothing chosen, tapping next pops a window instead of saving.
        page.findViewById(R.id.tv_task_next_topic).performClick();
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        // After a 200 ms settle, backend().last must still return null for insertHomework: no save
        // was sent.
        TestBackend.settle(200);
        assertNull(server.backend().last("course/work/insertHomework"));

        // Row A picks the first option, the value 2, which is the correct answer.
        page.findViewById(R.id.ll_task_a_bg).performClick();
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.iv_task_a).isShown() && page.findViewById(R.id.iv_task_a).getHeight() > 0));   // the chosen row's tick
        assertFalse(page.findViewById(R.id.iv_task_b).isShown());
        page.findViewById(R.id.tv_task_next_topic).performClick();
        String sent = server.last("course/work/insertHomework").body;
        // The answers travel as a JSON string inside the body, hence the escaped quotes around
        // value and 2.
        assertTrue(sent, sent.contains("\"chapterId\":\"9\"") && sent.contains("\\\"value\\\":\\\"2\\\""));
        // The success toast appears once the reply lands.
        assertTrue(TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void submitsOnceWhenTappedAgainBeforeTheAnswer() throws Exception {
        server.serve("course/work/insertHomework", "{\"errCode\":0}");
        TaskLineSelectActivity page = open();
        page.findViewById(R.id.ll_task_a_bg).performClick();
        page.findViewById(R.id.tv_task_next_topic).performClick();
        page.findViewById(R.id.tv_task_next_topic).performClick();   // the answer of the first submit has not landed yet
        assertTrue(TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        // Allows 300 ms for any second save to arrive before counting; exactly one insertHomework
        // may be logged.
        TestBackend.settle(300);
        assertEquals(1, server.backend().requests().stream().filter(r -> r.path.endsWith("insertHomework")).count());
    }

    @Test
    public void changingTheChoiceMovesItsTick() throws Exception {
        TaskLineSelectActivity page = open();
        // B first, then A, so the tick has to leave B.
        page.findViewById(R.id.ll_task_b_bg).performClick();
        page.findViewById(R.id.ll_task_a_bg).performClick();
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.iv_task_a).isShown()));
        assertFalse(page.findViewById(R.id.iv_task_b).isShown());
    }

    @Test
    public void recreatedScreenShowsItsQuestionAgain() throws Exception {
        // The first page only supplies an intent with the same extras; a second controller is
        // built from it so this test can recreate and destroy that page itself.
        TaskLineSelectActivity first = open();
        ActivityController<TaskLineSelectActivity> screen = Robolectric.buildActivity(TaskLineSelectActivity.class, first.getIntent()).setup();
        try {
            assertTrue(TestBackend.await(() -> TestBackend.shows(screen.get().getWindow().getDecorView(), "1+1=?")));
            screen.recreate();   // as after a rotation
            TaskLineSelectActivity page = screen.get();
            // After recreate, the new instance must show the question again without any other
            // step.
            assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "1+1=?")));
            page.findViewById(R.id.ll_task_a_bg).performClick();
            // The recreated page still responds: tapping A shows its tick at once.
            assertTrue(page.findViewById(R.id.iv_task_a).isShown());
        } finally {
            // Destroyed in finally, so the extra page is torn down even when an assertion fails.
            screen.destroy();
        }
    }

    @Test
    public void sharesGradePoster() throws Exception {
        // The poster remark reply is in place before any page asks for it.
        server.serve("share/poster/remark", "{\"errCode\":0,\"data\":{\"invitationRemark\":\"邀请好友得奖励\"}}");
        TaskLineSelectActivity page = open();
        page.findViewById(R.id.ll_task_a_bg).performClick();
        // Share is tapped after answering A, the only question, correctly.
        page.findViewById(R.id.tv_task_share).performClick();
        Intent poster = shadowOf(page).getNextStartedActivity();
        assertEquals("A+", poster.getStringExtra("title"));   // every answer right
        // Sharing leaves the question page as it was, with the next button still showing.
        assertTrue(page.findViewById(R.id.tv_task_next_topic).isShown());
        // The started intent is opened as SharePosterTaskActivity, which must show the grade and
        // the chapter name 《第一讲》.
        View shown = server.open(SharePosterTaskActivity.class, poster).getWindow().getDecorView();
        assertTrue(TestBackend.shows(shown, "A+") && TestBackend.shows(shown, "《第一讲》"));
    }

    @Test
    public void questionGridKeepsItsCloseRowUnderEightQuestions() throws Exception {
        // Builds eight radio questions; for i = 3 this gives name 3+1=?, options 1 and 4, and
        // answer 4.
        StringBuilder questions = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            questions.append(i > 1 ? "," : "").append("{'id':'q" + i + "','name':'" + i + "+1=?','type':'radio','option':['1','" + (i + 1) + "'],'answer':'" + (i + 1) + "'}");
        }
        // Served directly instead of through open; the array is Gson-encoded into a string, as in
        // open.
        server.serve("course/work/doHomework", "{\"errCode\":0,\"courseWork\":{\"chapterName\":\"第一讲\",\"courseId\":4,\"data\":"
                + new Gson().toJson(("[" + questions + "]").replace('\'', '"')) + "}}");
        TaskLineSelectActivity page = server.open(TaskLineSelectActivity.class, new Intent(app, TaskLineSelectActivity.class).putExtra("access", 1)
                .putExtra("courseId", 4).putExtra("chapterId", 9).putExtra("status", 3));
        // 1/8 shows the first of eight questions.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "1/8")));
        page.findViewById(R.id.iv_task_list).performClick();
        // The question list is the latest popup window.
        PopupWindow grid = shadowOf(app).getLatestPopupWindow();
        // Waits until the popup's root is laid out so that the click on it lands.
        assertTrue(TestBackend.await(() -> grid.getContentView().findViewById(R.id.layout_root).getHeight() > 0));
        // Tapping the root must close the popup.
        grid.getContentView().findViewById(R.id.layout_root).performClick();
        assertFalse(grid.isShowing());
    }

    /** The multiple-choice homework of chapter 9: one question, 1+1=?, answer A ("2"). */
    private TaskLineSelectActivity open() throws Exception {
        // Single quotes keep the literal readable; they become double quotes before Gson wraps the
        // array as a string.
        String questions = "[{'id':'q1','name':'1+1=?','type':'radio','option':['2','3'],'answer':'2'}]".replace('\'', '"');
        server.serve("course/work/doHomework", "{\"errCode\":0,\"courseWork\":{\"chapterName\":\"第一讲\",\"courseId\":4,\"data\":"
                + new Gson().toJson(questions) + "}}");
        Intent intent = new Intent(app, TaskLineSelectActivity.class).putExtra("access", 1).putExtra("courseId", 4)
                .putExtra("chapterId", 9).putExtra("status", 3);
        TaskLineSelectActivity page = server.open(TaskLineSelectActivity.class, intent);
        // The 1/1 counter shows that the one question has been loaded.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "1/1")));
        return page;
    }
}
