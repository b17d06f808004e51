/*
 * Covers two course listing screens. The first builds the newest-courses activity and waits for
 * the stubbed course and its bookmark count. It opens the sort panel, picks the studied filter,
 * and checks three things: the panel closes, the latest request carries studyFlag 1, and a row
 * opens the detail with id "3". The second builds the type screen from an int type code and a
 * name, then checks that the code is sent as a string field and that the stubbed course appears.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Leading-read courses: the newest, filtered to the studied ones; and a type's courses; a course opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class BookMarkNewActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void filtersNewestAndOpensOne() throws Exception {
        server.serve("bookmark/newestCourseByPage", "{\"errCode\":0,\"pageUtil\":{\"list\":[{\"id\":3,\"coursename\":\"论语\",\"bookmarkNum\":5}]}}");
        BookMarkNewActivity page = Robolectric.buildActivity(BookMarkNewActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // bookmarkNum 5 is expected to render in the row as "5 书签".
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "论语") && TestBackend.shows(root, "5 书签")));
        View studied = page.findViewById(R.id.ll_book_mark_study);
        // The studied option starts hidden until the sort control is tapped.
        assertFalse(studied.isShown());
        page.findViewById(R.id.tv_book_mark_sort).performClick();
        // isShown can be true for a view of zero height, so the height check confirms the panel
        // was really laid out.
        assertTrue(TestBackend.await(() -> studied.isShown() && studied.getHeight() > 0));
        studied.performClick();
        assertFalse(studied.isShown());
        // The filter is read from the latest recorded newestCourseByPage request, so an earlier
        // load cannot satisfy the check.
        assertTrue(TestBackend.await(() -> "1".equals(server.backend().last("bookmark/newestCourseByPage").fields.get("studyFlag"))));
        assertTrue(TestBackend.await(() -> ((ViewGroup) page.findViewById(R.id.recycle_live_list)).getChildCount() > 0));
        ((ViewGroup) page.findViewById(R.id.recycle_live_list)).getChildAt(0).performClick();
        assertEquals("3", TalkMemberClassDetailsActivityTest.next(page, BookMarkDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void listsTypesCourses() throws Exception {
        server.serve("indexOnline/courseInfoListByPage", "{\"errCode\":0,\"pageUtils\":{\"list\":[{\"courseInfoEntity\":{\"id\":4,\"coursename\":\"孟子\"}}]}}");
        BookMarkTypeActivity page = Robolectric.buildActivity(BookMarkTypeActivity.class,
                new Intent().putExtra("indexTypeCode", 7).putExtra("indexTypeName", "国学")).setup().get();
        // The int extra 7 must reach the request as the string "7". This is checked straight after
        // setup, without waiting.
        assertEquals("7", server.last("indexOnline/courseInfoListByPage").fields.get("indexTypeCode"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "孟子")));
    }
}
