/*
 * Checks AdminCommentActivity. The page loads notes from the admin list with commentType 1, shows
 * each note's text, and deletes a long-pressed note once the dialog is confirmed, sending its id
 * as commentid. The other tests check that a recreated screen lists the notes again and that a
 * second note is laid out inside the list's visible height. The last test checks that, after an
 * earlier row is deleted, a long press on an image inside a moved-up row still deletes that row's
 * own note.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comment admin: the study notes are listed; a long-pressed one is deleted after confirming. */
@RunWith(RobolectricTestRunner.class)
public class AdminCommentActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsNotesAndDeletesOne() throws Exception {
        server.serve("chapter/comment/admin/commentOrLingdu/list", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"id\":41,\"nickname\":\"小明\",\"commentContent\":\"不当内容\",\"commentImageList\":[]}]}}")
                .serve("courseOperation/del", "{\"errCode\":0}");
        ActivityController<AdminCommentActivity> controller = Robolectric.buildActivity(AdminCommentActivity.class).setup();
        AdminCommentActivity page = controller.get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "不当内容")));
        // commentType "1" is the list kind this page asks for.
        assertEquals("1", server.last("chapter/comment/admin/commentOrLingdu/list").fields.get("commentType"));

        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        assertEquals("41", server.last("courseOperation/del").fields.get("commentid"));
        assertTrue(TestBackend.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        // Destroying the controller ends the activity before the next test.
        controller.destroy();
    }

    @Test
    public void recreatedScreenListsItsNotesAgain() throws Exception {
        server.serve("chapter/comment/admin/commentOrLingdu/list", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"id\":41,\"commentContent\":\"不当内容\",\"commentImageList\":[]}]}}");
        ActivityController<AdminCommentActivity> screen = Robolectric.buildActivity(AdminCommentActivity.class).setup();
        try {
            assertTrue(TestBackend.await(() -> TestBackend.shows(screen.get().getWindow().getDecorView(), "不当内容")));
            // recreate replaces the activity, so the view root is looked up again through
            // screen.get() instead of being kept from before.
            screen.recreate();   // as after a rotation
            assertTrue(TestBackend.await(() -> TestBackend.shows(screen.get().getWindow().getDecorView(), "不当内容")));
        } finally {
            screen.destroy();
        }
    }

    @Test
    public void secondNoteShowsBelowTheFirst() throws Exception {
        server.serve("chapter/comment/admin/commentOrLingdu/list", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":["
                + "{\"id\":41,\"commentContent\":\"第一条\",\"commentImageList\":[]},{\"id\":42,\"commentContent\":\"第二条\",\"commentImageList\":[]}]}}");
        AdminCommentActivity page = server.open(AdminCommentActivity.class, null);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第一条")));
        ViewGroup list = page.findViewById(R.id.recycle);
        // A top above the list's height means the second row begins inside the visible area and is
        // not pushed below it.
        assertTrue(TestBackend.await(() -> list.getChildCount() == 2 && list.getChildAt(1).getTop() < list.getHeight()));
    }

    @Test
    public void longPressedImageDeletesItsOwnNoteAfterAnEarlierDelete() throws Exception {
        server.serve("chapter/comment/admin/commentOrLingdu/list", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":["
                + "{\"id\":41,\"commentContent\":\"第一条\",\"commentImageList\":[]},{\"id\":42,\"commentContent\":\"第二条\",\"commentImageList\":[\"b.png\"]},"
                + "{\"id\":43,\"commentContent\":\"第三条\",\"commentImageList\":[]}]}}")
                .serve("courseOperation/del", "{\"errCode\":0}");
        AdminCommentActivity page = server.open(AdminCommentActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "第二条")));
        ViewGroup list = page.findViewById(R.id.recycle);
        // Row 1 is note 42, which alone has an image. Its image list is kept from before the
        // delete, so the test uses the same views after the rows move.
        ViewGroup images = list.getChildAt(1).findViewById(R.id.recycle_img);
        // Deleting note 41 first moves notes 42 and 43 up one position.
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // Waits until the delete has finished and the kept image list shows b.png as its only
        // child.
        assertTrue(TestBackend.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && images.getChildCount() == 1));
        images.getChildAt(0).performLongClick();   // the second note moved up without being bound again
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // Two delete requests in all show that the long press on the image sent its own request.
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("courseOperation/del")).count() == 2));
        // "42" shows that the image's row kept the id of its own note, not 43, which now sits in
        // its old position.
        assertEquals("42", server.backend().last("courseOperation/del").fields.get("commentid"));
    }
}
