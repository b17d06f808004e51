package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wrong-question book: the wrong answers per course with their counts; a course opens its questions. */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsCoursesAndOpensTheirQuestions() throws Exception {
        server.serve("wrong/question/book/front/page", "{\"errCode\":0,\"data\":{\"newWrongQuestionCount\":\"2\",\"allWrongQuestionCount\":\"7\","
                + "\"knowledgePointsList\":[{\"courseId\":4,\"courseName\":\"代数\",\"count\":7}]}}");
        WrongQuestionActivity page = server.open(WrongQuestionActivity.class, null);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "共7题")));
        assertTrue(TestBackend.shows(root, "代数"));

        assertEquals("2", ((TextView) page.findViewById(R.id.tv_new_wrong_num)).getText().toString());
        ((RecyclerView) page.findViewById(R.id.recycle)).getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WrongQuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("courseId", 0));
    }
}
