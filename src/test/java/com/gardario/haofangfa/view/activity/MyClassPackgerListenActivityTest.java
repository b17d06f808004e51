/*
 * Robolectric test of MyClassPackgerListenActivity opened with package id 5. It checks that this
 * id is sent to the card-course request and that the served book shows with its reader under the
 * header. It also checks that tapping the book starts MyClassListPageListenActivity with its
 * goodsId as courseId, and that head_back finishes the screen.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A bought listen package: its books with their readers under 课程列表; a book opens its chapters; 返回 leaves. */
@RunWith(RobolectricTestRunner.class)
public class MyClassPackgerListenActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsPackageBooksAndOpensOne() throws Exception {
        // Unlike the bought-books list, data here is a bare array of books rather than an object
        // holding list.
        server.serve("listenbook/embed/listen/book/my/card/course/page", "{\"errCode\":0,\"data\":[{\"goodsId\":12,\"name\":\"西游记\",\"speakerName\":\"张读\"}]}");
        MyClassPackgerListenActivity page = Robolectric.buildActivity(MyClassPackgerListenActivity.class, new Intent().putExtra("id", 5)).setup().get();
        // The extra is an int, but the request field is read back as the string "5".
        assertEquals("5", server.last("listen/book/my/card/course/page").fields.get("id"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "演播者：张读")));
        assertTrue(page.findViewById(R.id.head_title).isShown() && TestBackend.shows(page.getWindow().getDecorView(), "课程列表"));
        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0).performClick();
        // The next helper from TalkMemberClassDetailsActivityTest returns the Intent started for
        // the given class. Its courseId must be the tapped book's goodsId, 12.
        assertEquals(12, TalkMemberClassDetailsActivityTest.next(page, MyClassListPageListenActivity.class).getIntExtra("courseId", 0));
        page.findViewById(R.id.head_back).performClick();
        // isFinishing turns true once finish has been called, which head_back is expected to do.
        assertTrue(page.isFinishing());
    }
}
