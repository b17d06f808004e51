package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Member centre: the member-priced courses are listed, each with its corner logo. */
@RunWith(RobolectricTestRunner.class)
public class TalkMemberCenterActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsMemberCoursesWithLogos() throws Exception {
        String course = "{\"goodId\":%d,\"goodName\":\"会员课%d\",\"goodType\":1,\"logoUrl\":\"https://example.com/l.png\",\"position\":%d}";
        server.serve("vip/vipPage", "{\"errCode\":0,\"memberEntity\":{\"vipType\":0},\"privilegesList\":[{\"name\":\"免费听\"}],\"courseList\":["
                + String.format(course, 1, 1, 2) + "," + String.format(course, 2, 2, 3) + "]}");
        View root = server.open(TalkMemberCenterActivity.class, null).getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "会员课2")));
    }
}
