/*
 * Tests ReadBookUpMineActivity, the list of the user's own readings fetched from
 * lingdu/share/me/page using the courseId extra. In normal mode, tapping a row starts
 * ReadBookPlayActivity. The head_title_call view switches to edit mode, where tapping rows selects
 * them, and tv_delete followed by the dialog's confirm button sends their ids to
 * lingdu/share/delete. Further tests check that a third row is laid out inside the list's height,
 * and that a pull-to-refresh with a new reply drops the selection made before it.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My read-aloud uploads: listed; one opens its player; in edit mode the chosen ones are deleted after confirming. */
@RunWith(RobolectricTestRunner.class)
public class ReadBookUpMineActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void opensAndDeletesUploads() throws Exception {
        server.serve("lingdu/share/me/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"id\":81,\"title\":\"读论语\",\"userName\":\"小明\",\"imgList\":[]}]}}")
                .serve("lingdu/share/delete", "{\"errCode\":0}");
        ReadBookUpMineActivity page = Robolectric.buildActivity(ReadBookUpMineActivity.class, new Intent().putExtra("courseId", "3")).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "读论语")));

        View upload = ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0);
        upload.performClick();
        // The courseId extra is passed on to the player unchanged.
        assertEquals("3", TalkMemberClassDetailsActivityTest.next(page, ReadBookPlayActivity.class).getStringExtra("courseId"));
        // From here on, tapping a row selects it instead of opening it.
        page.findViewById(R.id.head_title_call).performClick();
        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0).performClick();
        page.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // Only the one selected upload, 81, is sent in the shareIds field.
        assertEquals("81", server.last("lingdu/share/delete").fields.get("shareIds"));
    }

    @Test
    public void thirdUploadShowsBelowTheFirstTwo() throws Exception {
        server.serve("lingdu/share/me/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"id\":81,\"title\":\"读论语\",\"imgList\":[]},"
                + "{\"id\":82,\"title\":\"读诗经\",\"imgList\":[]},{\"id\":83,\"title\":\"读孟子\",\"imgList\":[]}]}}");
        ReadBookUpMineActivity page = server.open(ReadBookUpMineActivity.class, new Intent().putExtra("courseId", "3"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "读论语")));
        ViewGroup list = page.findViewById(R.id.recycle);
        // Every row's top must fall within the list's visible height, so the third upload is laid
        // out on screen and not pushed below it.
        assertTrue(TestBackend.await(() -> list.getChildCount() == 3 && list.getChildAt(2).getTop() < list.getHeight()));
    }

    @Test
    public void pullToRefreshForgetsTheEarlierSelection() throws Exception {
        server.serve("lingdu/share/me/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"id\":81,\"title\":\"读论语\",\"imgList\":[]},"
                + "{\"id\":82,\"title\":\"读诗经\",\"imgList\":[]}]}}")
                .serve("lingdu/share/delete", "{\"errCode\":0}");
        ReadBookUpMineActivity page = server.open(ReadBookUpMineActivity.class, new Intent().putExtra("courseId", "3"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "读论语")));
        page.findViewById(R.id.head_title_call).performClick();
        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0).performClick();   // 81 selected
        // The refresh reply is swapped in before the pull, so the reloaded list holds ids that
        // differ from the selected 81.
        server.serve("lingdu/share/me/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"id\":83,\"title\":\"读孟子\",\"imgList\":[]},"
                + "{\"id\":84,\"title\":\"读大学\",\"imgList\":[]}]}}");
        View layout = page.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();   // pulled down
        // A synthetic down, move and up sequence, 300 px downward, stands in for the user's pull
        // on the refresh layout.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "读大学")));
        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(1).performClick();
        page.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        assertEquals("84", server.last("lingdu/share/delete").fields.get("shareIds"));
    }
}
