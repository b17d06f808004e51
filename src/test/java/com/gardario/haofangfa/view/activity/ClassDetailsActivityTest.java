package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A course's detail page shows the course the server describes and has its chapter tab load the chapters. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailsActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsCourseAndItsChapters() throws Exception {
        server.serve("course/courseInfo/20230901", "{\"errCode\":0,\"pageColor\":\"#ffffff\",\"access\":-1,\"courseInfoEntity\":"
                + "{\"id\":42,\"coursename\":\"代数入门\",\"coursetype\":2,\"chaptercount\":3,\"speakerEntity\":{\"speakername\":\"王老师\"}}}")
                .serve("course/chapter/page", "{\"errCode\":0,\"data\":{\"list\":[{\"id\":5,\"chapterName\":\"第一章 数\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailsActivity.class)
                .putExtra("payOrFree", 1).putExtra("classType", 0).putExtra("classId", 42);
        ClassDetailsActivity page = server.open(ClassDetailsActivity.class, intent);

        assertEquals("42", server.last("course/courseInfo/20230901").fields.get("courseId"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "代数入门")));
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "王老师"));
        assertEquals("42", server.last("course/chapter/page").fields.get("courseId"));
    }
}
