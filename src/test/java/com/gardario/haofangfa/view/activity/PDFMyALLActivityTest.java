/*
 * Checks, against canned server answers, that the all-PDFs page shows the totals and a course row,
 * and that tapping that row starts the PDF list for that course.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** All my PDFs: the counts and each course's PDFs, which open its library. */
@RunWith(RobolectricTestRunner.class)
public class PDFMyALLActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsCoursesAndOpensLibrary() throws Exception {
        // Both answers are registered before the activity is built, so the page's first loads find
        // them; the course row carries id 8 and count 4, and the totals carry 7 files.
        server.serve("v2/course/filepreview/front/count", "{\"errCode\":0,\"data\":{\"courseCount\":2,\"filePreviewCount\":7}}")
                .serve("v2/course/filepreview/front/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"courseId\":8,\"courseName\":\"数学\",\"count\":4}]}}");
        PDFMyALLActivity page = Robolectric.buildActivity(PDFMyALLActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // The answers land asynchronously, hence the wait; the row's count 4 and the total 7 must
        // both appear in the view tree.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "共4份资料") && TestBackend.shows(root, "7")));
        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0).performClick();
        // The started intent carries the course id as the string 8, not as an int extra.
        assertEquals("8", TalkMemberClassDetailsActivityTest.next(page, PDFListActivity.class).getStringExtra("courseId"));
    }
}
