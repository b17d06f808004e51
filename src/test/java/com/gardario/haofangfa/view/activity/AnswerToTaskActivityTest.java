/*
 * Tests the daily quiz screen for activity 55. The quiz answer holds its questions as a JSON
 * string inside data.data. A choice question has a name, options and an answer, while
 * questionsType "1" is a fill-in sentence with word choices. The screen adds one fragment per
 * question; tests tap the first option and confirm on each, then match the data field posted to
 * insert/homework against a pattern. Each controller is destroyed, in a finally block where
 * present, so a live quiz does not take the next test's events.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.view.fragment.AnswerToTaskFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

/** Daily quiz: each question answered, the answers are submitted for the quiz's activity. */
@RunWith(RobolectricTestRunner.class)
public class AnswerToTaskActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void submitsAnswersForActivity() throws Exception {
        // The quiz's own id is "9", while the intent passes 55; the submission is checked for 55.
        server.serve("choice/question/activity/query/homework", "{\"errCode\":0,\"data\":{\"id\":\"9\",\"data\":"
                + "\"[{\\\"id\\\":\\\"1\\\",\\\"name\\\":\\\"1+1\\\",\\\"option\\\":[\\\"2\\\",\\\"3\\\"],\\\"answer\\\":\\\"2\\\"},"
                + "{\\\"id\\\":\\\"2\\\",\\\"name\\\":\\\"2+2\\\",\\\"option\\\":[\\\"4\\\",\\\"5\\\"],\\\"answer\\\":\\\"4\\\"}]\"}}");
        server.serve("choice/question/activity/insert/homework", "{\"errCode\":0}");
        ActivityController<AnswerToTaskActivity> controller = Robolectric.buildActivity(AnswerToTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerToTaskActivity.class).putExtra("id", 55)).setup();
        // Two questions give two fragments, and the test waits until both have been added.
        assertTrue(TestBackend.await(() -> controller.get().getSupportFragmentManager().getFragments().size() == 2));
        // Only AnswerToTaskFragment instances are kept, in the manager's order, which follows the
        // question order.
        List<View> pages = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AnswerToTaskFragment).map(f -> f.getView()).collect(Collectors.toList());
        for (View page : pages) {
            // The first option of each question, "2" and "4", is the right answer, and confirming
            // it moves on.
            page.findViewById(R.id.ll_task_a_bg).performClick();
            page.findViewById(R.id.bt_bootom_sure).performClick();
        }
        assertEquals("55", server.last("choice/question/activity/insert/homework").fields.get("id"));
        // The pattern needs value "2" before value "4" inside a JSON array, so the answers are
        // sent in question order.
        assertTrue(server.last("choice/question/activity/insert/homework").fields.get("data").matches("\\[.*\"value\":\"2\".*\"value\":\"4\".*]"));
        controller.destroy();
    }

    @Test
    public void submittedQuizShowsItsResultAndPoints() throws Exception {
        // One question with successStatus 1.
        server.serve("choice/question/activity/query/homework", "{\"errCode\":0,\"data\":{\"id\":\"9\",\"successStatus\":1,\"data\":"
                + "\"[{\\\"id\\\":\\\"1\\\",\\\"name\\\":\\\"1+1\\\",\\\"option\\\":[\\\"2\\\",\\\"3\\\"],\\\"answer\\\":\\\"2\\\"}]\"}}");
        server.serve("choice/question/activity/insert/homework", "{\"errCode\":0}");
        ActivityController<AnswerToTaskActivity> controller = Robolectric.buildActivity(AnswerToTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerToTaskActivity.class).putExtra("id", 55)).setup();
        try {
            AnswerToTaskActivity screen = controller.get();
            // One question gives one fragment.
            assertTrue(TestBackend.await(() -> screen.getSupportFragmentManager().getFragments().size() == 1));
            View page = screen.getSupportFragmentManager().getFragments().get(0).getView();
            // The first option is "2", which the served answer names as right.
            page.findViewById(R.id.ll_task_a_bg).performClick();   // the right answer
            page.findViewById(R.id.bt_bootom_sure).performClick();
            assertTrue(TestBackend.await(() -> {   // the result page: success, not failure, with the points
                View result = screen.findViewById(R.id.ll_complete_success);
                return result != null && result.getVisibility() == View.VISIBLE
                        && screen.findViewById(R.id.ll_complete_fail).getVisibility() == View.GONE
                        && TestBackend.shows(screen.getWindow().getDecorView(), "+1积分");
            }));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void recreatedQuizShowsItsQuestionsAndSubmitsTheAnswers() throws Exception {
        server.serve("choice/question/activity/query/homework", "{\"errCode\":0,\"data\":{\"id\":\"9\",\"data\":"
                + "\"[{\\\"id\\\":\\\"1\\\",\\\"name\\\":\\\"1+1\\\",\\\"option\\\":[\\\"2\\\",\\\"3\\\"],\\\"answer\\\":\\\"2\\\"},"
                + "{\\\"id\\\":\\\"2\\\",\\\"questionsType\\\":\\\"1\\\",\\\"fillName\\\":\\\"白日依山尽\\\",\\\"fillAnswer\\\":\\\"山\\\","
                + "\\\"fill\\\":[\\\"山\\\",\\\"海\\\"],\\\"option\\\":[\\\"山\\\",\\\"海\\\"]}]\"}}");
        // Submission is served so confirming the last answer can complete.
        server.serve("choice/question/activity/insert/homework", "{\"errCode\":0}");
        ActivityController<AnswerToTaskActivity> controller = Robolectric.buildActivity(AnswerToTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerToTaskActivity.class).putExtra("id", 55)).setup();
        try {
            assertTrue(TestBackend.await(() -> TestBackend.shows(controller.get().getWindow().getDecorView(), "1+1")));
            controller.recreate();   // as after a rotation
            AnswerToTaskActivity screen = controller.get();
            // After recreation the question text must show again and both fragments must be
            // present once more.
            assertTrue(TestBackend.await(() -> TestBackend.shows(screen.getWindow().getDecorView(), "1+1")
                    && screen.getSupportFragmentManager().getFragments().size() == 2));
            // Fragment 0 is the choice question and fragment 1 the fill-in question.
            View choice = screen.getSupportFragmentManager().getFragments().get(0).getView();
            choice.findViewById(R.id.ll_task_a_bg).performClick();
            choice.findViewById(R.id.bt_bootom_sure).performClick();
            View fill = screen.getSupportFragmentManager().getFragments().get(1).getView();
            ((ViewGroup) fill.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
            fill.findViewById(R.id.bt_bootom_sure).performClick();
            // The pattern needs the choice answer "2" and then the fill word "山".
            assertTrue(server.last("choice/question/activity/insert/homework").fields.get("data").matches("\\[.*\"value\":\"2\".*\"value\":\"山\".*]"));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void fillInWordsStandSideBySide() throws Exception {
        server.serve("choice/question/activity/query/homework", "{\"errCode\":0,\"data\":{\"id\":\"9\",\"data\":"
                + "\"[{\\\"id\\\":\\\"1\\\",\\\"questionsType\\\":\\\"1\\\",\\\"fillName\\\":\\\"白日依山尽\\\",\\\"fillAnswer\\\":\\\"山\\\","
                + "\\\"fill\\\":[\\\"山\\\",\\\"海\\\"],\\\"option\\\":[\\\"山\\\",\\\"海\\\"]}]\"}}");
        ActivityController<AnswerToTaskActivity> controller = Robolectric.buildActivity(AnswerToTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerToTaskActivity.class).putExtra("id", 55)).setup();
        try {   // destroyed even on failure: a live quiz would take the next test's answer events
            assertTrue(TestBackend.await(() -> {   // the two words flow side by side
                ViewGroup words = controller.get().findViewById(R.id.recycler_view);
                // Equal tops and a larger left for the second word mean both words sit on one row,
                // left to right.
                return words != null && words.getChildCount() > 1 && words.getChildAt(1).getTop() == words.getChildAt(0).getTop()
                        && words.getChildAt(1).getLeft() > words.getChildAt(0).getLeft();
            }));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void failedLoadShowsTheErrorPage() throws Exception {   // the quiz endpoint is not served
        AnswerToTaskActivity screen = server.open(AnswerToTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerToTaskActivity.class).putExtra("id", 55));
        // With no quiz answer, the error page text is shown.
        assertTrue(TestBackend.await(() -> TestBackend.shows(screen.getWindow().getDecorView(), "加载出现了错误")));
    }
}
