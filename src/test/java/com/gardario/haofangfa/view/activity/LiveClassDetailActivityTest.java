package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A live class's detail, opened by its id: its title and chapters; a paid class not yet bought is ordered. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassDetailActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsClassAndOrdersIt() throws Exception {
        server.serve("online/courseInfo/12", "{\"errCode\":0,\"onlineCourse\":{\"id\":12,\"coursename\":\"直播作文营\",\"coursetype\":2,\"belongFlag\":0,"
                + "\"activityprice\":\"99\",\"courseChapterList\":[{\"id\":31,\"chaptername\":\"第一讲\",\"onlineStatus\":1}]},\"activityInfo\":{}}");
        LiveClassDetailActivity page = server.open(LiveClassDetailActivity.class, new Intent().putExtra("id", "12"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "直播作文营") && TestBackend.shows(root, "第一讲")));

        page.findViewById(R.id.tv_live_detail_now).performClick();
        Intent order = TalkMemberClassDetailsActivityTest.next(page, OrderNewActivity.class);
        assertEquals("12", order.getStringExtra("id"));
        assertEquals(10000, order.getIntExtra("pageFrom", 0));
    }
}
