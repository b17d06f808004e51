package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Multiple-choice homework: it is submitted only once every question is answered; the chosen answers go to the server. */
@RunWith(RobolectricTestRunner.class)
public class TaskLineSelectActivityTest {

    @Rule public TestBackend server = new TestBackend();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void submitsOnlyWhenAllAnswered() throws Exception {
        String questions = "[{'id':'q1','name':'1+1=?','type':'radio','option':['2','3'],'answer':'2'}]".replace('\'', '"');
        server.serve("course/work/doHomework", "{\"errCode\":0,\"courseWork\":{\"chapterName\":\"第一讲\",\"courseId\":4,\"data\":"
                        + new Gson().toJson(questions) + "}}")
                .serve("course/work/insertHomework", "{\"errCode\":0}");
        Intent intent = new Intent(app, TaskLineSelectActivity.class).putExtra("access", 1).putExtra("courseId", 4)
                .putExtra("chapterId", 9).putExtra("status", 3);
        TaskLineSelectActivity page = server.open(TaskLineSelectActivity.class, intent);
        assertTrue(server.last("course/work/doHomework").body.contains("\"chapterId\":\"9\""));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "1/1")));

        page.findViewById(R.id.tv_task_next_topic).performClick();
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        TestBackend.settle(200);
        assertNull(server.backend().last("course/work/insertHomework"));

        page.findViewById(R.id.ll_task_a_bg).performClick();
        page.findViewById(R.id.tv_task_next_topic).performClick();
        String sent = server.last("course/work/insertHomework").body;
        assertTrue(sent, sent.contains("\"chapterId\":\"9\"") && sent.contains("\\\"value\\\":\\\"2\\\""));
        assertTrue(TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
