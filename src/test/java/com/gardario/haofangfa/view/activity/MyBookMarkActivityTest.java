/*
 * Opens the bookmark page with a served count of 7 and two packages. It waits until the count, the
 * label text and the order button are all on screen; the button is checked with
 * getGlobalVisibleRect so that it is not clipped off. Picking the second row and ordering must
 * start the order activity with that package's id. The record button must start the records
 * activity. The helper next, shared from another test class, returns the intent the page started.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My bookmarks: the count and the packages on sale; a chosen package is ordered; the purchase records open. */
@RunWith(RobolectricTestRunner.class)
public class MyBookMarkActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void ordersChosenPackage() throws Exception {
        server.serve("bookmark/getList", "{\"errCode\":0,\"bookmarkNum\":7,\"flag\":1,\"list\":[{\"id\":1,\"num\":5,\"activityPrice\":\"5\",\"orignalPrice\":\"6\"},"
                + "{\"id\":2,\"num\":10,\"activityPrice\":\"9\",\"orignalPrice\":\"12\"}]}");
        ActivityController<MyBookMarkActivity> controller = Robolectric.buildActivity(MyBookMarkActivity.class).setup();
        MyBookMarkActivity page = controller.get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "7") && TestBackend.shows(root, "立即订阅")
                && page.findViewById(R.id.tv_book_mark_now).getGlobalVisibleRect(new Rect())));

        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(1).performClick();
        page.findViewById(R.id.tv_book_mark_now).performClick();
        // Row index 1 holds the package with id 2, so the id extra shows that the tapped row was
        // the one ordered.
        assertEquals("2", next(page, BookMarkOrderSureActivity.class).getStringExtra("id"));
        page.findViewById(R.id.tv_book_mark_record).performClick();
        next(page, BookMarkRecordActivity.class);
        // Destroying through the same controller runs the page's teardown before the test ends.
        controller.destroy();
    }
}
