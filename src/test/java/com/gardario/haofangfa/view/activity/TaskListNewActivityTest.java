/*
 * Covers the homework list TaskListNewActivity and the TaskChapterActivity it opens, under
 * Robolectric, with TestBackend serving myCourseWork20 and chapterHomeWork. Tests check the header
 * counts, each course's progress text and the courseId passed on. They check paging through
 * load-more with page numbers 1, 2, 3, and that a TaskRefreshEvent posted on the default EventBus
 * starts over at page 1. They also cover the empty page and a chapter filter that re-requests with
 * completeStatus and routes type 1 and type 2 chapters to the choice and composition pages. rows
 * and scrollToEnd read and move the list's RecyclerView.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.event.TaskRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My homework: the courses with their progress; a course's chapters, filtered by completion, open choice or composition homework. */
@RunWith(RobolectricTestRunner.class)
public class TaskListNewActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsCoursesAndOpensTheirChapters() throws Exception {
        // The row's 已完成1/6 matches chapterupdatecount 1 over chaptercount 6; courseCount and
        // chapterCount fill the header numbers.
        server.serve("course/work/myCourseWork20", "{\"errCode\":0,\"courseCount\":3,\"chapterCount\":5,\"finishedCount\":2,"
                + "\"page\":{\"list\":[{\"id\":42,\"coursename\":\"代数\",\"chaptercount\":6,\"chapterupdatecount\":1}]}}");
        TaskListNewActivity page = server.open(TaskListNewActivity.class, null);
        // The first load asks for page 1.
        assertEquals("1", server.last("course/work/myCourseWork20").fields.get("page"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "已完成1/6")));
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_class_num)).getText().toString());
        // tv_no_complete_num takes chapterCount 5, not finishedCount 2.
        assertEquals("5", ((TextView) page.findViewById(R.id.tv_no_complete_num)).getText().toString());

        ((RecyclerView) page.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TaskChapterActivity.class.getName(), next.getComponent().getClassName());
        // The numeric id 42 is passed on as the string extra "42".
        assertEquals("42", next.getStringExtra("courseId"));
    }

    @Test
    public void aRefreshEventStartsLoadMoreAgainFromPage2() throws Exception {
        // Every page gets the same reply of ten courses, so each load adds ten rows.
        StringBuilder courses = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            courses.append(i > 1 ? "," : "").append("{\"id\":" + i + ",\"coursename\":\"课" + i + "\"}");
        }
        server.serve("course/work/myCourseWork20", "{\"errCode\":0,\"page\":{\"list\":[" + courses + "]}}");
        TaskListNewActivity page = server.open(TaskListNewActivity.class, null);
        for (String next : new String[] {"2", "3"}) {
            // Rows expected before asking for page next: 10 before page 2, 20 before page 3.
            int shown = 10 * (Integer.parseInt(next) - 1);
            assertTrue(TestBackend.await(() -> rows(page) == shown));
            scrollToEnd(page);   // the next page
            // Waits until the latest request names the page just asked for.
            assertTrue(TestBackend.await(() -> next.equals(server.backend().last("course/work/myCourseWork20").fields.get("page"))));
        }
        // Once page 3 lands, the list holds 30 rows.
        assertTrue(TestBackend.await(() -> rows(page) == 30));
        // The refresh must reload page 1 and replace the rows, bringing the count back to 10.
        EventBus.getDefault().post(new TaskRefreshEvent());
        assertTrue(TestBackend.await(() -> "1".equals(server.backend().last("course/work/myCourseWork20").fields.get("page"))));
        assertTrue(TestBackend.await(() -> rows(page) == 10));
        scrollToEnd(page);
        // Waits for any request that is not for page 1, then requires it to be page 2, not page 4
        // counting on from before the refresh.
        assertTrue(TestBackend.await(() -> !"1".equals(server.backend().last("course/work/myCourseWork20").fields.get("page"))));
        assertEquals("2", server.last("course/work/myCourseWork20").fields.get("page"));
    }

    private static int rows(TaskListNewActivity page) {
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // Returns -1 when the list view is missing, so an await keeps polling instead of failing
        // on null.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void scrollToEnd(TaskListNewActivity page) {
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // Scrolling to the last row is how these tests ask the list for its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void noHomeworkShowsTheEmptyPage() throws Exception {
        server.serve("course/work/myCourseWork20", "{\"errCode\":0,\"page\":{\"list\":[]}}");
        TaskListNewActivity page = server.open(TaskListNewActivity.class, null);
        // An empty list makes ll_empty visible.
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
    }

    @Test
    public void chaptersFilterAndOpenTheirHomework() throws Exception {
        // Two chapters, type 1 with status 2 and type 2 without a status; 已完成1/2 matches finish 1
        // over totalCount 2.
        server.serve("course/work/chapterHomeWork", "{\"errCode\":0,\"finish\":1,\"myCourseWorkList\":{\"totalCount\":2,\"pageSize\":10,\"list\":["
                + "{\"chapterId\":5,\"courseId\":4,\"chapterName\":\"第一章\",\"type\":1,\"status\":2},{\"chapterId\":6,\"courseId\":4,\"chapterName\":\"第二章\",\"type\":2}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskChapterActivity.class).putExtra("courseId", "4").putExtra("courseName", "代数");
        TaskChapterActivity page = server.open(TaskChapterActivity.class, intent);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "已完成1/2") && TestBackend.shows(root, "第二章")));

        View filter = page.findViewById(R.id.spinner);
        assertEquals(((View) filter.getParent()).getHeight(), filter.getBottom());   // the filter ends the screen, no blank row below it
        ((Spinner) page.findViewById(R.id.spinner)).setSelection(2);   // 未完成
        // Choosing item 2 must re-request with completeStatus 2 and relabel the header 未完成.
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("chapterHomeWork").fields.get("completeStatus"))));
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "未完成1/2")));
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // The first row, type 1, opens the choice page; the second, type 2, opens the composition
        // page.
        list.getChildAt(0).performClick();
        assertEquals(TaskLineSelectActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(1).performClick();
        assertEquals(TaskLineCompositionActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
