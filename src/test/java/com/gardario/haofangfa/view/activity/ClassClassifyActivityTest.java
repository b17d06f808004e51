/*
 * Checks that ClassClassifyActivity, opened with name 语文 and type 5, lays the two served courses
 * out as two rows, the second one starting within the list's visible height.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Course category: its courses are listed one below the other. */
@RunWith(RobolectricTestRunner.class)
public class ClassClassifyActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void secondCourseShowsBelowTheFirst() throws Exception {
        // Two courses with the same goodType and courseType, so both should bind as the same kind
        // of row.
        server.serve("course/newCourseInfoList", "{\"errCode\":0,\"pageUtil\":{\"list\":[{\"goodId\":1,\"goodName\":\"作文课\",\"goodType\":1,\"courseType\":2},"
                + "{\"goodId\":2,\"goodName\":\"阅读课\",\"goodType\":1,\"courseType\":2}]}}");
        ClassClassifyActivity page = server.open(ClassClassifyActivity.class, new Intent().putExtra("name", "语文").putExtra("type", 5));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "作文课")));
        ViewGroup list = page.findViewById(R.id.class_classify_fm_recyclerview);
        // Exactly two children, with the second one's top above the list's bottom edge, so both
        // rows fit in the list's visible height.
        assertTrue(TestBackend.await(() -> list.getChildCount() == 2 && list.getChildAt(1).getTop() < list.getHeight()));
    }
}
