/*
 * Checks the user's live class list. The learning-center answer fills a row whose subtitle is
 * built from courseTime and chaptercount. Tapping the row starts LiveMyClassListActivity with the
 * class id as a string extra.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** My live classes: the classes the user joined, each opening its chapter list. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsMyLiveClassesAndOpensChapters() throws Exception {
        server.serve("online/studyCourseList/learning/center", "{\"errCode\":0,\"courseList\":{\"list\":"
                + "[{\"id\":12,\"coursename\":\"直播作文营\",\"courseTime\":\"周六\",\"chaptercount\":8}]}}");
        LiveClassActivity page = Robolectric.buildActivity(LiveClassActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "直播作文营")));
        // Worked line: courseTime 周六, then "开课 | 共", chaptercount 8 and "课时".
        assertTrue(TestBackend.shows(root, "周六开课 | 共8课时"));

        ((ViewGroup) page.findViewById(R.id.recycle_live_class)).getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveMyClassListActivity.class.getName(), next.getComponent().getClassName());
        // id 12 is a number in the answer but is passed on as the string "12".
        assertEquals("12", next.getStringExtra("id"));
    }
}
