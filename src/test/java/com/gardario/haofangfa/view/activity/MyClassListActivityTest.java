/*
 * Covers the page that lists a bought package's courses. With vipCardId 8, it must request
 * order/vipCard with that id and show the nested course's name and speaker line, and tapping the
 * course starts the chapter-list page with courseId 42. The second test opens it with vipCardId -1
 * and courseId 42 and serves only order/courseChapter. It checks that the chapter appears and that
 * its duration and play-count icons are laid out.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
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

/** The courses of a bought package: listed for the card; a course opens its chapter list. */
@RunWith(RobolectricTestRunner.class)
public class MyClassListActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsPackageCoursesAndOpensOne() throws Exception {
        // The course sits inside courseList, then cardCourseRelationList, then courseInfoEntity,
        // and the speaker's name comes from its speakerEntity.
        server.serve("order/vipCard", "{\"errCode\":0,\"courseList\":[{\"cardCourseRelationList\":[{\"courseInfoEntity\":"
                + "{\"id\":42,\"coursename\":\"代数入门\",\"speakerEntity\":{\"speakername\":\"王老师\"}}}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassListActivity.class).putExtra("vipCardId", 8);
        MyClassListActivity page = server.open(MyClassListActivity.class, intent);
        // The int extra 8 is sent as the text field "8".
        assertEquals("8", server.last("order/vipCard").fields.get("vipCardId"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "代数入门") && TestBackend.shows(root, "主讲人：王老师")));

        page.findViewById(R.id.vertical_class_item_root).performClick();
        Intent chapters = shadowOf(page).getNextStartedActivity();
        assertEquals(MyClassListPageActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals(42, chapters.getIntExtra("courseId", 0));
    }

    @Test
    public void chapterRowShowsDurationAndPlayCountIcons() throws Exception {
        server.serve("order/courseChapter", "{\"errCode\":0,\"courseChapterList\":[{\"id\":7,\"chaptername\":\"第一课\",\"chapterduration\":\"05:00\",\"playTotal\":3}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassListActivity.class).putExtra("vipCardId", -1).putExtra("courseId", 42);
        MyClassListActivity page = server.open(MyClassListActivity.class, intent);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "第一课")));
        View time = page.findViewById(R.id.iv_free_time), plays = page.findViewById(R.id.iv_free_open_num);
        // isShown together with a positive height means each icon is both visible and laid out,
        // not just present in the tree.
        assertTrue(time.isShown() && time.getHeight() > 0 && plays.isShown() && plays.getHeight() > 0);
    }
}
