package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A live course's detail page loads the course its caller names and shows it. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassDetailActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsTheNamedCourse() throws Exception {
        server.serve("online/courseInfo/5", "{\"errCode\":0,\"onlineCourse\":{\"coursename\":\"直播写作课\",\"speakerName\":\"王老师\"}}");
        LiveClassDetailActivity page = server.open(LiveClassDetailActivity.class, new Intent().putExtra("id", "5"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "直播写作课")));
    }
}
