/*
 * Drives the leading-read home screen against stubbed bookmark endpoints in two scenarios. The
 * first stubs the bookmark count and a course list with two newest courses. It waits for the count
 * label and both rows, checks each row's lock from its belongFlag, then clicks the first row and
 * inspects the started Intent. The second stubs only the course list, with one index type holding
 * two courses. It checks that the type section renders and that its more link starts the type
 * screen with the type code.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Leading-read home: my bookmark count, the newest courses (locked unless owned), a course opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class BookMarkHomeActivityTest {

    @Rule public TestBackend server = new TestBackend();
    @Test
    public void showsCoursesAndOpensDetail() throws Exception {
        // The count label is expected to read "7 >" from bookmark 7. Course 31 has chaptercount 12
        // and belongFlag 0. Course 32 has belongFlag 1 and no chapter count.
        server.serve("bookmark/myBookmark", "{\"errCode\":0,\"bookmark\":7,\"total\":2}")
                .serve("bookmark/courseList", "{\"errCode\":0,\"member\":{\"username\":\"Ann\",\"vipType\":5},\"chapter\":[],\"indexTypeList\":[],"
                        + "\"newestCourse\":[{\"id\":31,\"coursename\":\"论语\",\"chaptercount\":12,\"belongFlag\":0},{\"id\":32,\"coursename\":\"孟子\",\"belongFlag\":1}]}");
        Activity page = server.open(BookMarkHomeActivity.class, null);
        TextView mine = page.findViewById(R.id.tv_book_mark_my);
        assertTrue(TestBackend.await(() -> "7 >".contentEquals(mine.getText())));
        RecyclerView courses = page.findViewById(R.id.recycle_new);
        // The two stubbed newest courses must give exactly two rows before any row is inspected.
        assertTrue(TestBackend.await(() -> courses.getChildCount() == 2));
        View crown = page.findViewById(R.id.iv_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0);   // a member sees the crown
        // chaptercount 12 of the first course is expected in its row as 12课时.
        assertTrue(TestBackend.shows(courses.getChildAt(0), "12课时"));
        // belongFlag 0 (course 31) leaves the lock visible, while belongFlag 1 (course 32) hides
        // it with GONE, not INVISIBLE.
        assertEquals(View.VISIBLE, courses.getChildAt(0).findViewById(R.id.tv_book_mark_home_item_lock).getVisibility());
        assertEquals(View.GONE, courses.getChildAt(1).findViewById(R.id.tv_book_mark_home_item_lock).getVisibility());

        courses.getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BookMarkDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the course id as a String extra, so 31 is compared as "31".
        assertEquals("31", next.getStringExtra("id"));
    }

    @Test
    public void typeSectionShowsItsCoursesAndMore() throws Exception {
        // The member object is empty here, and the newest list is empty too. All visible content
        // comes from the single index type with code 4.
        server.serve("bookmark/courseList", "{\"errCode\":0,\"member\":{},\"chapter\":[],\"newestCourse\":[],\"indexTypeList\":[{\"indextypename\":\"经典\",\"indextypecode\":4,"
                + "\"indexRecommendList\":[{\"courseInfoEntity\":{\"id\":41,\"coursename\":\"大学\"}},{\"courseInfoEntity\":{\"id\":42,\"coursename\":\"中庸\"}}]}]}");
        Activity page = server.open(BookMarkHomeActivity.class, null);
        // Waiting on the second course name makes sure the whole section has bound before the type
        // recycler view's first child is queried.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "中庸")));
        RecyclerView types = page.findViewById(R.id.recycle_type);
        assertTrue(TestBackend.shows(types, "经典"));
        assertTrue(TestBackend.shows(types, "大学"));
        types.getChildAt(0).findViewById(R.id.ll_layout_more).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BookMarkTypeActivity.class.getName(), next.getComponent().getClassName());
        // Unlike the course id, the type code travels as an int extra. Its default 0 differs from
        // 4, so a missing extra fails.
        assertEquals(4, next.getIntExtra("indexTypeCode", 0));
    }
}
