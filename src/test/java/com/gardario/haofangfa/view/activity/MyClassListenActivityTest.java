/*
 * Robolectric test of MyClassListenActivity's bought listen books. It serves one page holding a
 * package (goodsSort 3) and a single book (goodsSort 1), then checks the paging fields of the
 * request and the rendered texts. Finally it taps each row to see which screen and extra it
 * starts.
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

/** My purchased listen books: a package opens its contents, a single book opens its chapter list. */
@RunWith(RobolectricTestRunner.class)
public class MyClassListenActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsBoughtBooksAndOpensPackageOrBook() throws Exception {
        // goodsSort picks the row's target: 3 opens the package screen with id, and 1 opens the
        // chapter list with courseId, as the clicks below assert.
        server.serve("listenbook/embed/listen/book/my/course/page/20251211", "{\"errCode\":0,\"data\":{\"list\":["
                + "{\"goodsId\":5,\"goodsSort\":3,\"name\":\"国学礼包\",\"speakerName\":\"张三\",\"chapterCount\":12},"
                + "{\"goodsId\":6,\"goodsSort\":1,\"name\":\"西游记\",\"speakerName\":\"李四\",\"chapterCount\":30}]}}");
        MyClassListenActivity page = Robolectric.buildActivity(MyClassListenActivity.class).setup().get();
        // The first load asks for page 1 with a limit of 10. last is queried with the tail of the
        // served path.
        assertEquals("1", server.last("my/course/page/20251211").fields.get("page"));
        assertEquals("10", server.last("my/course/page/20251211").fields.get("limit"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "西游记")));
        // speakerName and chapterCount are not shown bare but inside the texts 演播者：… and 共…集.
        assertTrue(TestBackend.shows(root, "演播者：张三"));
        assertTrue(TestBackend.shows(root, "共30集"));

        ViewGroup list = page.findViewById(R.id.recycle);
        // Children follow the response order: child 0 is the package (goodsId 5) and child 1 is
        // the book (goodsId 6).
        list.getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MyClassPackgerListenActivity.class.getName(), next.getComponent().getClassName());
        // A default of -1 keeps a missing extra distinct from any real goodsId.
        assertEquals(5, next.getIntExtra("id", -1));
        list.getChildAt(1).performClick();
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(MyClassListPageListenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("courseId", -1));
    }
}
