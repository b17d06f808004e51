/*
 * Drives TaskLineCompositionActivity under Robolectric, with the TestBackend rule setting the
 * reply for each request path through serve and reading requests back through last. The
 * answerWithPhoto helper opens the page for a homework with one text question, types an answer,
 * picks one photo through the image selector's result and returns the page. Each test then clicks
 * submit or works the photo grid. The tests check that the uploaded photo URL, the text and the
 * grade reach insertHomework, that a retry after a failed save names the photo once, that a
 * missing grade shows the tip, and that deleting from a full grid brings back the add cell.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.imageselector.ImageSelectorActivity;
import com.google.gson.Gson;
import com.hjq.permissions.Permission;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** Composition homework: the answer text and a picked photo, uploaded first, are submitted with the grade. */
@RunWith(RobolectricTestRunner.class)
public class TaskLineCompositionActivityTest {

    @Rule public TestBackend server = new TestBackend();
    /**
     * The Robolectric application, used to build intents, grant permissions and fetch the latest
     * popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void submitsTextAndUploadedPhoto() throws Exception {
        // A non-empty grade lets submit reach the server; the empty grade in a later test stops at
        // the tip instead.
        TaskLineCompositionActivity page = answerWithPhoto("三年级");
        page.findViewById(R.id.tv_submit_task).performClick();
        // Reading the upload request first relies on one having been sent; its served reply holds
        // the ossUrl that the saved body must carry.
        server.last("upload/formdata/file");
        String sent = server.last("course/work/insertHomework").body;
        // The body is the assertion message, so a failure prints what was sent; photo URL, typed
        // text and grade must all be in it.
        assertTrue(sent, sent.contains("http://oss.test/1.jpg") && sent.contains("今天很开心") && sent.contains("三年级"));
    }

    @Test
    public void afterAFailedSaveTheNextSubmitSavesThePhotoOnce() throws Exception {
        TaskLineCompositionActivity page = answerWithPhoto("三年级");
        // Replaces the success reply set up by answerWithPhoto with errCode 3, so the first save
        // fails and its msg becomes the latest toast.
        server.serve("course/work/insertHomework", "{\"errCode\":3,\"msg\":\"保存失败\"}");
        page.findViewById(R.id.tv_submit_task).performClick();
        assertTrue(TestBackend.await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast())));
        // Success again for the retry.
        server.serve("course/work/insertHomework", "{\"errCode\":0,\"scoreNum\":5}");
        page.findViewById(R.id.tv_submit_task).performClick();
        // Counts insertHomework requests across the backend's whole log and waits for two, so the
        // retry has gone out.
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("insertHomework")).count() == 2));
        String sent = server.last("course/work/insertHomework").body;
        // If the URL were added once per attempt it would occur twice and its first and last index
        // would differ; equal indexes mean one occurrence.
        assertEquals(sent, sent.indexOf("http://oss.test/1.jpg"), sent.lastIndexOf("http://oss.test/1.jpg"));
    }

    @Test
    public void withoutAGradeTheTipShowsOnlyItsGotItButton() throws Exception {
        // An empty grade in the doHomework reply makes submit open a popup tip instead of saving.
        TaskLineCompositionActivity page = answerWithPhoto("");
        page.findViewById(R.id.tv_submit_task).performClick();
        // The tip is read as the application's most recent popup window.
        View tip = shadowOf(app).getLatestPopupWindow().getContentView();
        // Besides the message, the tip's tv_task_pop_cannel view must be hidden, so only one
        // button is left.
        assertTrue(TestBackend.shows(tip, "只有选择过年级的宝宝们才能提交作业呦～") && !tip.findViewById(R.id.tv_task_pop_cannel).isShown());
    }

    @Test
    public void deletingFromAFullGridBringsBackTheAddCell() throws Exception {
        TaskLineCompositionActivity page = answerWithPhoto("三年级");
        RecyclerView grid = page.findViewById(R.id.recycle_select_phtoto);
        // One picked photo plus the add cell make two children.
        assertTrue(TestBackend.await(() -> grid.getChildCount() == 2));
        // The add cell now sits at index 1, after the photo, and clicking it starts the selector
        // again.
        grid.getChildAt(1).findViewById(R.id.fiv).performClick();
        // Five copies of one temp path are enough, since only the count of returned paths matters.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("outputList",
                new ArrayList<>(Collections.nCopies(5, File.createTempFile("photo", ".jpg").getPath()))));   // 6 of 6: no add cell
        // A delete icon on the sixth child shows that it is a photo, not the add cell.
        assertTrue(TestBackend.await(() -> grid.getChildCount() == 6 && grid.getChildAt(5).findViewById(R.id.iv_del).isShown()));
        int[] told = {6};   // the count the grid was told of
        // From here on every removal or insertion notice moves told, starting from the six items
        // on screen; told must end up equal to the adapter's own count.
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeRemoved(int start, int count) { told[0] -= count; }
            @Override public void onItemRangeInserted(int start, int count) { told[0] += count; }
        });
        // Deleting the first photo leaves five photos.
        grid.getChildAt(0).findViewById(R.id.iv_del).performClick();
        assertEquals(grid.getAdapter().getItemCount(), told[0]);   // 5 images and the add cell
        // Six children again, and the last one has no delete icon: it is the add cell.
        assertTrue(TestBackend.await(() -> grid.getChildCount() == 6 && !grid.getChildAt(5).findViewById(R.id.iv_del).isShown()));
    }

    /**
     * Shared setup. The questions JSON is written with single quotes, turned into double quotes,
     * then encoded again by Gson, so the data field arrives as a JSON string holding the array
     * rather than as a nested array.
     */
    private TaskLineCompositionActivity answerWithPhoto(String grade) throws Exception {
        // Granted before opening, because the photo click at the end expects the image selector to
        // start directly.
        shadowOf(app).grantPermissions(Permission.Group.STORAGE);
        String questions = "[{'id':'q1','name':'写一篇日记','type':'text'}]".replace('\'', '"');
        server.serve("course/work/doHomework", "{\"errCode\":0,\"courseWork\":{\"courseName\":\"语文\",\"grade\":\"" + grade + "\",\"data\":"
                        + new Gson().toJson(questions) + "}}")
                .serve("upload/formdata/file", "{\"errCode\":0,\"data\":{\"ossUrl\":\"http://oss.test/1.jpg\"}}")
                .serve("course/work/insertHomework", "{\"errCode\":0,\"scoreNum\":5}");
        Intent intent = new Intent(app, TaskLineCompositionActivity.class).putExtra("access", 1).putExtra("courseId", 4)
                .putExtra("chapterId", 9).putExtra("status", 3);   // not done yet: editable
        TaskLineCompositionActivity page = server.open(TaskLineCompositionActivity.class, intent);
        // Waiting for the served question name shows that the doHomework reply has been applied.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "写一篇日记")));
        // The submit label and a grade selector with a non-zero width confirm the editable layout.
        assertTrue(TestBackend.shows(page.findViewById(R.id.tv_submit_task), "提交作业") && page.findViewById(R.id.tv_select_class).getWidth() > 0);
        // Share and teacher-name views must stay hidden for work that is not yet done.
        assertFalse(page.findViewById(R.id.share_to_wechat_friend).isShown() || page.findViewById(R.id.tv_teacher_name).isShown());

        ((EditText) page.findViewById(R.id.et_send_friend)).setText("今天很开心");
        // Lets the typed text settle before the grid is touched; the tests later expect this text
        // in the saved body.
        TestBackend.settle(100);
        ((ViewGroup) page.findViewById(R.id.recycle_select_phtoto)).getChildAt(0).findViewById(R.id.fiv).performClick();
        // The grid's first child is the add cell; its click must have started an activity for a
        // result, which is read here.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".jpg");
        // The selector's reply carries the picked paths as a string ArrayList under outputList;
        // one path is returned.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("outputList", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        return page;
    }
}
