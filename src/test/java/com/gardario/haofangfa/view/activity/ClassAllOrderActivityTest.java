package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Sorting the courses of a category: each course of the category shows with its speaker and lessons. */
@RunWith(RobolectricTestRunner.class)
public class ClassAllOrderActivityTest {

    @Rule public TestBackend server = new TestBackend();
    private ActivityController<ClassAllOrderActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void showsTheCategorysCourses() throws Exception {
        server.serve("custom/member/course/cate/course/list", "{\"errCode\":0,\"data\":{\"customCourseList\":["
                + "{\"name\":\"论语\",\"speakerName\":\"王老师\",\"chapterCountShowType\":1,\"chapterUpdateCount\":12},"
                + "{\"name\":\"孟子\",\"speakerName\":\"李老师\",\"chapterUpdateCount\":3,\"chapterCount\":10}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassAllOrderActivity.class)
                .putExtra("cateId", 3).putExtra("oldCateId", 3).putExtra("cateName", "国学");
        controller = Robolectric.buildActivity(ClassAllOrderActivity.class, intent).setup();
        assertEquals("3", server.last("cate/course/list").fields.get("cateId"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(controller.get().getWindow().getDecorView(), "孟子")));
        View list = controller.get().findViewById(R.id.recyclerview);
        assertTrue(TestBackend.shows(list, "论语"));
        assertTrue(TestBackend.shows(list, "主讲人：王老师"));
        assertTrue(TestBackend.shows(list, "共12课时"));
        assertTrue(TestBackend.shows(list, "已更新3/10"));
    }
}
