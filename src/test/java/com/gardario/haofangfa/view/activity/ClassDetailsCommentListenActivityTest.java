/*
 * Drives the comment page of a listen book, opened from an Intent carrying classId 12, against a
 * TestBackend rule that answers each endpoint path with canned JSON. Each test waits for the first
 * served page to render. It then taps views and reads back the last request recorded for a path to
 * check the posted form fields. Comments and replies are typed into whichever dialog opened last
 * through the send helper, so the tap that opens the dialog must come before each send.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** A listen book's comments: listed; one is liked and replied to; a new comment is posted and the list reloads. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailsCommentListenActivityTest {

    /**
     * JUnit builds a fresh instance of the class for each test, so each test starts with its own
     * backend and its own served answers.
     */
    @Rule public TestBackend server = new TestBackend();

    @Test
    public void likesRepliesAndComments() throws Exception {
        // One success body is shared by the like, add and reply endpoints, which need nothing in
        // the answer beyond errCode 0.
        String ok = "{\"errCode\":0}";
        // The single served comment has id 51, which the like and reply assertions later expect as
        // commentId.
        server.serve("listenbook/embed/course/pageCommentOrder", "{\"errCode\":0,\"page\":{\"list\":[{\"id\":51,\"nickname\":\"小明\",\"commentcontent\":\"好听\",\"commentReplyList\":[]}]}}")
                .serve("listenbook/embed/listen/book/chapter/comment/like", ok).serve("listenbook/embed/courseOperation/add", ok)
                .serve("listenbook/embed/listen/book/chapter/comment/reply", ok);
        ClassDetailsCommentListenActivity page = Robolectric.buildActivity(ClassDetailsCommentListenActivity.class, new Intent().putExtra("classId", 12)).setup().get();
        View root = page.getWindow().getDecorView();
        // Loading is asynchronous, so the test polls until the served comment text appears instead
        // of checking right after setup.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "好听")));
        assertTrue(page.findViewById(R.id.head_back).isShown() && TestBackend.shows(root, "评论"));

        // Row 0 is the only row and holds comment 51.
        View comment = ((ViewGroup) page.findViewById(R.id.fragment_comment_recyclerview)).getChildAt(0);
        comment.findViewById(R.id.iv_comment_love).performClick();
        // The request is matched by the tail of the like path, and the id travels as the string
        // "51" in the form fields.
        assertEquals("51", server.last("embed/listen/book/chapter/comment/like").fields.get("commentId"));
        // Tapping the row itself, not its like icon, opens the reply dialog that send then fills.
        comment.performClick();
        send("真好听");
        Backend.Request reply = server.last("comment/reply");
        assertEquals("51", reply.fields.get("commentId"));
        assertEquals("真好听", reply.fields.get("commentContent"));

        // ll_comment opens the dialog for a new comment, not a reply. The add endpoint gets the
        // text under the lower-case key commentcontent, while the reply used commentContent.
        page.findViewById(R.id.ll_comment).performClick();
        send("推荐");
        assertEquals("推荐", server.last("courseOperation/add").fields.get("commentcontent"));
        // The first load alone cannot make three or more list requests, so this holds only once
        // the page has reloaded after posting.
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("pageCommentOrder")).count() >= 3));
    }

    @Test
    public void sortTabsAndWriteCommentShowUnderALongList() throws Exception {
        // Formatted with an id and a number appended to the text, this gives three distinct rows,
        // 好听1 to 好听3.
        String comment = "{\"id\":%d,\"nickname\":\"小明\",\"commentcontent\":\"好听%d\",\"commentReplyList\":[]}";
        server.serve("listenbook/embed/course/pageCommentOrder", "{\"errCode\":0,\"page\":{\"list\":[" + String.format(comment, 1, 1) + ","
                + String.format(comment, 2, 2) + "," + String.format(comment, 3, 3) + "]}}");
        ClassDetailsCommentListenActivity page = Robolectric.buildActivity(ClassDetailsCommentListenActivity.class, new Intent().putExtra("classId", 12)).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "好听1")));
        View latest = page.findViewById(R.id.tv_laster);
        // A zero height would mean the sort tabs or the write-comment bar were squeezed out by the
        // list.
        assertTrue(latest.getHeight() > 0 && page.findViewById(R.id.tv_recommend).getHeight() > 0 && page.findViewById(R.id.ll_comment).getHeight() > 0);
        // The count is taken before the tap, so the await below is met only by the request that
        // the latest tab triggers.
        long asked = server.backend().requests().stream().filter(r -> r.path.endsWith("pageCommentOrder")).count();
        latest.performClick();
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("pageCommentOrder")).count() > asked));
        page.findViewById(R.id.ll_comment).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();   // it looks up only its input and send
        // None of the page's tab or bar labels may appear anywhere in the dialog's window.
        assertFalse(TestBackend.shows(sheet, "写评论") || TestBackend.shows(sheet, "推荐") || TestBackend.shows(sheet, "最新"));
    }

    @Test
    public void postedCommentReloadsTheFirstPageInPlaceOfTheList() throws Exception {
        // Formatted with an id and a text, so that a second served page can replace the first with
        // a different single comment.
        String list = "{\"errCode\":0,\"page\":{\"list\":[{\"id\":%d,\"nickname\":\"小明\",\"commentcontent\":\"%s\",\"commentReplyList\":[]}]}}";
        server.serve("listenbook/embed/course/pageCommentOrder", String.format(list, 51, "好听"))
                .serve("listenbook/embed/courseOperation/add", "{\"errCode\":0}");
        ClassDetailsCommentListenActivity page = Robolectric.buildActivity(ClassDetailsCommentListenActivity.class, new Intent().putExtra("classId", 12)).setup().get();
        // The first list request asks for page "1", sent as a string form field.
        assertEquals("1", server.last("pageCommentOrder").fields.get("page"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "好听")));
        // Re-served before posting, so the reload after the post gets comment 52 instead of 51.
        server.serve("listenbook/embed/course/pageCommentOrder", String.format(list, 52, "推荐"));
        page.findViewById(R.id.ll_comment).performClick();
        send("推荐");
        RecyclerView comments = page.findViewById(R.id.fragment_comment_recyclerview);
        assertTrue(TestBackend.await(() -> TestBackend.shows(comments, "推荐")));
        // One item, not two: the reloaded first page replaces the list instead of being appended
        // to it.
        assertEquals(1, comments.getAdapter().getItemCount());
    }

    /**
     * Fills the EditText et of the most recently shown dialog and taps its tv_send. A tap that
     * opens that dialog must come first, or the text goes to whatever dialog was shown before.
     */
    private static void send(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
    }
}
