/*
 * Tests the note list screen for one chapter, opened with an int id extra that is sent as
 * chapterId. open serves a one-note page (id 7, greatNum 3, vipFlag 1) and waits until its text
 * shows; most tests start there. Manager actions depend on a flag written to the app's shared
 * preferences before the screen opens, and they are reached by long-pressing a row, which shows a
 * popup with reply, pin and delete. Written notes come back from WriteCommentActivity as an
 * activity result and are posted to courseOperation/add, after which the list is asked for again
 * with latest 1. Image lists follow ListPositionBusEvent posts on EventBus.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.eventbusbean.ListPositionBusEvent;
import com.gardario.haofangfa.utils.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** A chapter's study notes: listed and re-sorted; liked; a manager replies, pins or deletes; a written note is posted and the list reloads. */
@RunWith(RobolectricTestRunner.class)
public class TalkShowMemberMp3CommentActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsNotesAndSortsByTime() throws Exception {
        // Opened through open, so the one served note is already showing.
        TalkShowMemberMp3CommentActivity page = open();
        // The id extra 5 goes out as the string chapterId.
        assertEquals("5", server.last("course/pageCommentOrder").fields.get("chapterId"));
        // The sort menu starts hidden; tapping tv_comment_sort shows it.
        assertFalse(page.findViewById(R.id.ll_comment_sort_time).isShown());
        page.findViewById(R.id.tv_comment_sort).performClick();
        assertTrue(page.findViewById(R.id.ll_comment_sort_time).isShown());
        page.findViewById(R.id.ll_comment_sort_time).performClick();
        // Choosing time order hides the whole select panel, ll_comment_select, not just the menu
        // row.
        assertFalse(page.findViewById(R.id.ll_comment_select).isShown());
        // The reload follows the click, so the test waits for a list request whose type is 2.
        assertTrue(TestBackend.await(() -> "2".equals(server.backend().last("course/pageCommentOrder").fields.get("type"))));
        // A new order starts again at page 1.
        assertEquals("1", server.last("course/pageCommentOrder").fields.get("page"));
    }

    @Test
    public void likesAndManagerReplies() throws Exception {
        // The toComment reply carries replyUserName and reply. The row must show them joined by a
        // full-width colon, as 老师：谢谢.
        server.serve("courseOperation/commentGreat", "{\"errCode\":0}")
                .serve("chapter/comment/toComment", "{\"errCode\":0,\"comment\":{\"replyUserName\":\"老师\",\"reply\":\"谢谢\"}}");
        // Written before open, so the screen already sees the manager flag as 1 when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPreferences.prefsFileName, 0).edit()
                .putInt(AppPreferences.isCommentManagerKey, 1).commit();
        TalkShowMemberMp3CommentActivity page = open();
        // The first row holds note 7 from open.
        View row = ((ViewGroup) page.findViewById(R.id.fragment_comment_recyclerview)).getChildAt(0);
        // Both crowns are expected because open serves the note with vipFlag 1.
        View crown = row.findViewById(R.id.iv_crown), headCrown = row.findViewById(R.id.iv_head_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0 && headCrown.isShown() && headCrown.getHeight() > 0);   // a member's comment shows both crowns
        // The heart sends commentGreat with the note's id 7.
        row.findViewById(R.id.iv_comment_love).performClick();
        assertEquals("7", server.last("courseOperation/commentGreat").fields.get("commentId"));
        View list = page.findViewById(R.id.fragment_comment_recyclerview);
        // greatNum 3 plus this like must show as 4 inside the list.
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "4")));

        ((ViewGroup) list).getChildAt(0).performLongClick();
        // The long press opens a popup window, which the application shadow returns as the latest
        // one.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Reply shows an input inside the same popup.
        popup.findViewById(R.id.tv_comment_pop_replay).performClick();
        EditText reply = popup.findViewById(R.id.et_comment);
        reply.setText("谢谢");
        // The keyboard's send action submits the reply; there is no button tap.
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Backend.Request sent = server.last("chapter/comment/toComment");
        // The reply targets note 7 through id and carries the typed text as commentContent.
        assertEquals("7", sent.fields.get("id"));
        assertEquals("谢谢", sent.fields.get("commentContent"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "老师：谢谢")));
    }

    @Test
    public void managerPinsAndDeletes() throws Exception {
        // Both manager actions are served so that pin and delete succeed in turn.
        server.serve("chapter/comment/topping", "{\"errCode\":0}").serve("courseOperation/del", "{\"errCode\":0}");
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPreferences.prefsFileName, 0).edit()
                .putInt(AppPreferences.isCommentManagerKey, 1).commit();
        TalkShowMemberMp3CommentActivity page = open();
        ViewGroup list = page.findViewById(R.id.fragment_comment_recyclerview);
        // The long press shows the manager popup for note 7.
        list.getChildAt(0).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_comment_pop_top).performClick();
        // Pinning sends the note id as id.
        assertEquals("7", server.last("chapter/comment/topping").fields.get("id"));
        // Pinning reloads the list, so exactly two list requests are expected: the opening one and
        // the reload.
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("pageCommentOrder")).count() == 2));

        // Lets the reloaded rows bind before the next long press, which must reach a fresh row.
        TestBackend.settle(100);
        list.getChildAt(0).performLongClick();
        // Delete only asks first. The positive button of the confirm dialog is what sends the
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_comment_pop_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete request names its id field commentid, in lower case.
        assertEquals("7", server.last("courseOperation/del").fields.get("commentid"));
        // The note's text must leave the list once the delete reply is handled.
        assertTrue(TestBackend.await(() -> !TestBackend.shows(list, "讲得好")));
    }

    @Test
    public void postsWrittenNoteAndReloads() throws Exception {
        server.serve("courseOperation/add", "{\"errCode\":0}");
        TalkShowMemberMp3CommentActivity page = open();
        // The write button starts WriteCommentActivity for a result; the test answers it directly
        // with receiveResult.
        page.findViewById(R.id.tv_member_commet).performClick();
        Intent write = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(WriteCommentActivity.class.getName(), write.getComponent().getClassName());
        // RESULT_OK with a comment extra is what makes the screen post the note.
        shadowOf(page).receiveResult(write, Activity.RESULT_OK, new Intent().putExtra("comment", "很有用"));

        Backend.Request note = server.last("courseOperation/add");
        // Field names here are lower case: chapterid and commentcontent.
        assertEquals("5", note.fields.get("chapterid"));
        assertEquals("很有用", note.fields.get("commentcontent"));
        // After the post the list is requested again with latest set to 1.
        assertTrue(TestBackend.await(() -> "1".equals(server.backend().last("course/pageCommentOrder").fields.get("latest"))));
    }

    @Test
    public void postsNoteWithFirstAndThirdImage() throws Exception {   // the write screen leaves the second slot empty
        server.serve("courseOperation/add", "{\"errCode\":0}")
                .serve("courseOperation/addCommentImage", "{\"errCode\":0,\"commentImage\":\"c.jpg\"}");
        TalkShowMemberMp3CommentActivity page = open();
        // Two small temp files are passed as filePath1 and filePath3; filePath2 is never set.
        File one = File.createTempFile("note", ".jpg"), three = File.createTempFile("note", ".jpg");
        // One byte each, so the files exist with content.
        Files.write(one.toPath(), new byte[]{1});
        Files.write(three.toPath(), new byte[]{3});
        page.findViewById(R.id.tv_member_commet).performClick();
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("comment", "很有用").putExtra("filePath1", one.getPath()).putExtra("filePath3", three.getPath()));
        // With images attached, the add request is awaited rather than expected right away.
        assertTrue(TestBackend.await(() -> server.backend().last("courseOperation/add") != null));
        // The text still goes out as commentcontent alongside the images.
        assertEquals("很有用", server.last("courseOperation/add").fields.get("commentcontent"));
    }

    @Test
    public void imageDeletedInTheBrowserLeavesTheFirstNote() throws Exception {
        // commentImages joins names with a semicolon, giving a.png and b.png for this note.
        server.serve("course/pageCommentOrder", "{\"errCode\":0,\"page\":{\"totalCount\":1,\"list\":[{\"id\":7,\"userid\":\"3\","
                + "\"nickname\":\"小明\",\"commentcontent\":\"讲得好\",\"commentImages\":\"a.png;b.png\"}]}}");
        // Opened without open, so this page's served note carries images.
        TalkShowMemberMp3CommentActivity page = server.open(TalkShowMemberMp3CommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TalkShowMemberMp3CommentActivity.class).putExtra("id", 5));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "讲得好")));
        ViewGroup list = page.findViewById(R.id.fragment_comment_recyclerview);
        // Tapping the image area starts the browser with all of the note's images under imgs.
        list.getChildAt(0).findViewById(R.id.comment_item_user_comment_image).performClick();
        assertEquals(Arrays.asList("a.png", "b.png"), shadowOf(page).getNextStartedActivity().getStringArrayListExtra("imgs"));
        EventBus.getDefault().post(new ListPositionBusEvent(2, 1, 0));   // the browser deleted the first image
        // Gives the bus event time to update the row before the next tap.
        TestBackend.settle(100);
        list.getChildAt(0).findViewById(R.id.comment_item_user_comment_image).performClick();
        // With the first removed, only b.png remains for the browser.
        assertEquals(Arrays.asList("b.png"), shadowOf(page).getNextStartedActivity().getStringArrayListExtra("imgs"));
    }

    @Test
    public void notesShowAfterAnEmptyFirstPage() throws Exception {
        // An empty first page must show the 还没有内容 text.
        server.serve("course/pageCommentOrder", "{\"errCode\":0,\"page\":{\"totalCount\":0,\"list\":[]}}");
        TalkShowMemberMp3CommentActivity page = server.open(TalkShowMemberMp3CommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TalkShowMemberMp3CommentActivity.class).putExtra("id", 5));
        // Confirms the empty state before new data is served.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "还没有内容")));
        // The next list request now gets one note.
        server.serve("course/pageCommentOrder", "{\"errCode\":0,\"page\":{\"totalCount\":1,\"list\":[{\"id\":7,\"userid\":\"3\","
                + "\"nickname\":\"小明\",\"commentcontent\":\"讲得好\"}]}}");
        // Choosing time order reloads with the newly served page, so the empty state must give way
        // to the note.
        page.findViewById(R.id.ll_comment_sort_time).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "讲得好")));
    }

    private TalkShowMemberMp3CommentActivity open() throws Exception {
        // vipFlag 1 makes this a member's note for the crown check. greatNum 3 is the like count
        // before any like.
        server.serve("course/pageCommentOrder", "{\"errCode\":0,\"page\":{\"totalCount\":1,\"list\":[{\"id\":7,\"userid\":\"3\","
                + "\"nickname\":\"小明\",\"commentcontent\":\"讲得好\",\"greatNum\":3,\"vipFlag\":1}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkShowMemberMp3CommentActivity.class).putExtra("id", 5);
        // server.open starts the screen with this explicit intent.
        TalkShowMemberMp3CommentActivity page = server.open(TalkShowMemberMp3CommentActivity.class, intent);
        // Returns only once the note's text shows, so callers can use the first row at once.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "讲得好")));
        return page;
    }
}
