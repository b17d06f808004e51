/*
 * Tests the wrong-question book list and its per-course detail screen against canned replies. The
 * list tests check the counts, the course rows, the detail screen a row opens, and that a refresh
 * event empties the list at the next layout pass. The detail replies carry the questions as a JSON
 * array escaped inside a string field. Those tests answer right, leave through the back button and
 * its confirm popup, and check which ids are sent for deletion. Others cover a recreated screen, a
 * failed load and moving on to the next question.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.event.RefreshWrongQuestionEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Wrong-question book: the wrong answers per course with their counts; a course opens its questions; those answered right are removed on leaving. */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsCoursesAndOpensTheirQuestions() throws Exception {
        // Only the first course carries a name and count; the other five fill the list.
        server.serve("wrong/question/book/front/page", "{\"errCode\":0,\"data\":{\"newWrongQuestionCount\":\"2\",\"allWrongQuestionCount\":\"7\","
                + "\"knowledgePointsList\":[{\"courseId\":4,\"courseName\":\"代数\",\"count\":7},{\"courseId\":5},{\"courseId\":6},{\"courseId\":7},{\"courseId\":8},{\"courseId\":9}]}}");
        WrongQuestionActivity page = server.open(WrongQuestionActivity.class, null);
        View root = page.getWindow().getDecorView();
        // The list reply is awaited before any text is read.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "共7题")));
        assertTrue(TestBackend.shows(root, "代数"));

        assertEquals("2", ((TextView) page.findViewById(R.id.tv_new_wrong_num)).getText().toString());
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.tv_new_wrong_num).getHeight() > 0 && page.findViewById(R.id.tv_all_wrong_num).getHeight() > 0));   // six courses leave the counts room
        ((RecyclerView) page.findViewById(R.id.recycle)).getChildAt(0).performClick();
        // Tapping the first row must start the detail screen with that row's courseId, 4.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WrongQuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("courseId", 0));
    }

    @Test
    public void refreshTakesTheOldRowsOffBeforeTheReloadAnswers() throws Exception {
        server.serve("wrong/question/book/front/page", "{\"errCode\":0,\"data\":{\"knowledgePointsList\":[{\"courseId\":4,\"courseName\":\"代数\",\"count\":7}]}}");
        WrongQuestionActivity page = server.open(WrongQuestionActivity.class, null);
        RecyclerView list = page.findViewById(R.id.recycle);
        // One row shows once the reply is handled; the refresh event must then take it away.
        assertTrue(TestBackend.await(() -> list.getChildCount() == 1));
        EventBus.getDefault().post(new RefreshWrongQuestionEvent());
        // the next layout pass, before the reload answers: no row of the emptied list is left to tap
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        // Measuring and laying out by hand at the current size runs that pass at once, so the
        // check sees the list before any reload reply is applied.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void removesQuestionsAnsweredRight() throws Exception {
        // data.data is a string holding a JSON array, so the screen has to decode it a second
        // time. Question 12 lists options 2 and 3, with 2 as the answer.
        server.serve("wrong/question/book/query/homework", "{\"errCode\":0,\"data\":{\"data\":\"[{\\\"id\\\":\\\"12\\\",\\\"name\\\":\\\"1+1=?\\\","
                + "\\\"option\\\":[\\\"2\\\",\\\"3\\\"],\\\"answer\\\":\\\"2\\\",\\\"chapterInfo\\\":{\\\"name\\\":\\\"加法\\\"}}]\"}}")
                .serve("wrong/question/book/delete/homework", "{\"errCode\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrongQuestionDetailActivity.class).putExtra("courseId", 4);
        WrongQuestionDetailActivity page = server.open(WrongQuestionDetailActivity.class, intent);
        // The intent's int extra 4 reaches the query as the string field "4".
        assertEquals("4", server.last("wrong/question/book/query/homework").fields.get("courseId"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "1+1=?")));

        page.findViewById(R.id.ll_task_a_bg).performClick();   // "2", the right answer
        page.findViewById(R.id.head_back).performClick();
        // Leaving through the back button opens a confirm popup. tv_move_yes confirms removing the
        // questions answered right.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_move_yes).performClick();
        // correctQuestionIds carries the ids answered right, here just 12.
        assertEquals("12", server.last("delete/homework").fields.get("correctQuestionIds"));
        assertTrue(TestBackend.await(page::isFinishing));
    }

    @Test
    public void recreatedScreenShowsItsQuestionAndTakesTheAnswer() throws Exception {
        server.serve("wrong/question/book/query/homework", "{\"errCode\":0,\"data\":{\"data\":\"[{\\\"id\\\":\\\"12\\\",\\\"name\\\":\\\"1+1=?\\\","
                + "\\\"option\\\":[\\\"2\\\",\\\"3\\\"],\\\"answer\\\":\\\"2\\\"}]\"}}")
                .serve("wrong/question/book/delete/homework", "{\"errCode\":0}");
        // The controller is kept so the same screen can be recreated. It is destroyed in finally
        // even when an assertion fails.
        ActivityController<WrongQuestionDetailActivity> screen = Robolectric.buildActivity(WrongQuestionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WrongQuestionDetailActivity.class).putExtra("courseId", 4)).setup();
        try {
            assertTrue(TestBackend.await(() -> TestBackend.shows(screen.get().getWindow().getDecorView(), "1+1=?")));
            screen.recreate();   // as after a rotation
            WrongQuestionDetailActivity page = screen.get();
            // The recreated screen must show the question again, and an answer tapped there must
            // still reach the delete request.
            assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "1+1=?")));
            page.findViewById(R.id.ll_task_a_bg).performClick();   // "2", the right answer
            page.findViewById(R.id.head_back).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_move_yes).performClick();
            assertEquals("12", server.last("delete/homework").fields.get("correctQuestionIds"));
        } finally {
            screen.destroy();
        }
    }

    @Test
    public void failedQuestionsLoadShowsTheErrorPage() throws Exception {
        // errCode 5 makes this a failure reply; the error page must show in place of the loading
        // text.
        server.serve("wrong/question/book/query/homework", "{\"errCode\":5,\"msg\":\"查询失败\"}");
        WrongQuestionDetailActivity page = server.open(WrongQuestionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WrongQuestionDetailActivity.class).putExtra("courseId", 4));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "加载出现了错误")));
        assertFalse(TestBackend.shows(page.getWindow().getDecorView(), "拼命加载中..."));
    }

    @Test
    public void nextQuestionAdvances() throws Exception {
        server.serve("wrong/question/book/query/homework", "{\"errCode\":0,\"data\":{\"data\":\"[{\\\"id\\\":\\\"12\\\",\\\"name\\\":\\\"1+1=?\\\",\\\"option\\\":[\\\"2\\\",\\\"3\\\"],\\\"answer\\\":\\\"2\\\"},"
                + "{\\\"id\\\":\\\"13\\\",\\\"name\\\":\\\"2+2=?\\\",\\\"option\\\":[\\\"4\\\",\\\"5\\\"],\\\"answer\\\":\\\"4\\\"}]\"}}");
        WrongQuestionDetailActivity page = server.open(WrongQuestionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WrongQuestionDetailActivity.class).putExtra("courseId", 4));
        View root = page.getWindow().getDecorView();
        // The check also waits for the question fragments, since the answer and next buttons live
        // in the first fragment's view. 1/2 is the current question over the total.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "1/2") && !page.getSupportFragmentManager().getFragments().isEmpty()));

        View first = page.getSupportFragmentManager().getFragments().get(0).getView();
        // The first question is answered right before moving on, after which the counter must read
        // 2/2.
        first.findViewById(R.id.ll_task_a_bg).performClick();
        first.findViewById(R.id.bt_bootom_sure).performClick();   // 下一题
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "2/2")));
    }
}
