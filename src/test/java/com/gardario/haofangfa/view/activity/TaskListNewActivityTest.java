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

/** My homework: the courses with their progress; a course opens its chapters' homework. */
@RunWith(RobolectricTestRunner.class)
public class TaskListNewActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsCoursesAndOpensTheirChapters() throws Exception {
        server.serve("course/work/myCourseWork20", "{\"errCode\":0,\"courseCount\":3,\"chapterCount\":5,\"finishedCount\":2,"
                + "\"page\":{\"list\":[{\"id\":42,\"coursename\":\"代数\",\"chaptercount\":6,\"chapterupdatecount\":1}]}}");
        TaskListNewActivity page = server.open(TaskListNewActivity.class, null);
        assertEquals("1", server.last("course/work/myCourseWork20").fields.get("page"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "已完成1/6")));
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_class_num)).getText().toString());
        assertEquals("5", ((TextView) page.findViewById(R.id.tv_no_complete_num)).getText().toString());

        ((RecyclerView) page.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TaskChapterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("courseId"));
    }

    @Test
    public void noHomeworkShowsTheEmptyPage() throws Exception {
        server.serve("course/work/myCourseWork20", "{\"errCode\":0,\"page\":{\"list\":[]}}");
        TaskListNewActivity page = server.open(TaskListNewActivity.class, null);
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
    }
}
