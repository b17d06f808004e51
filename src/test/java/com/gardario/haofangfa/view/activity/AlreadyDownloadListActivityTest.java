/*
 * Tests the downloaded-chapters list for course 7. A download is recorded by calling
 * FileDownloadListener.onFinish with a Progress whose extra1 JSON carries class id, course, order,
 * title and path, and the screen then counts these stored rows. forget() deletes course 7's rows
 * after each test so counts do not carry over. One test checks the counts, plays an owned chapter
 * through the chapterBelong check and opens the three tool screens; the other deletes one of two
 * chapters by long press.
 */
package com.gardario.haofangfa.view.activity;

import static com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.lzy.okgo.model.Progress;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** A course's downloaded chapters: how many of how many; an owned one plays; batch download, delete and ordering open. */
@RunWith(RobolectricTestRunner.class)
public class AlreadyDownloadListActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @After
    public void forget() {
        // Without this, the rows stored by one test would raise the count the next test expects.
        AppDataDao.getInstance().deleteDownloadByCourseId("7");
    }

    @Test
    public void playsOwnedChapterAndOpensTools() throws Exception {
        Progress progress = new Progress();
        progress.totalSize = 2048;
        // srcCourseId "7" matches the intent's courseId, so the row belongs to the course being
        // listed.
        progress.extra1 = "{\"classId\":\"71\",\"srcCourseId\":\"7\",\"orderNum\":1,\"classTitle\":\"第一章\",\"downloadPath\":\"/d/71.mp3\"}";
        new FileDownloadListener().onFinish(new File("/d/71.mp3"), progress);
        // downloadChapterTotal 5 yields "共5节", while the single stored row yields "已下载1节".
        server.serve("chapter/download/chapter/total", "{\"errCode\":0,\"data\":{\"downloadChapterTotal\":5}}")
                .serve("vip/chapterBelong", "{\"errCode\":0,\"belong\":1,\"chapterId\":71,\"videopath\":\"a.mp3\"}");
        ActivityController<AlreadyDownloadListActivity> controller = Robolectric.buildActivity(AlreadyDownloadListActivity.class,
                new Intent().putExtra("courseId", "7").putExtra("courseTitle", "语文")).setup();
        AlreadyDownloadListActivity page = controller.get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "已下载1节") && TestBackend.shows(root, "共5节")));

        page.findViewById(R.id.download_item_root).performClick();
        // The belong check sends the row's classId, 71.
        assertEquals("71", server.last("vip/chapterBelong").fields.get("chapterId"));
        // The player starts only after the belong answer arrives, so the test waits until an
        // activity is queued, without asserting the result.
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The player intent carries the chapter id 71 as an int.
        assertEquals(71, next(page, BackgroundPlayMP3Activity.class).getIntExtra("id", 0));
        page.findViewById(R.id.iv_down_more).performClick();
        assertEquals("7", next(page, DownloadBatchDownActivity.class).getStringExtra("courseId"));
        page.findViewById(R.id.ll_download_delete).performClick();
        next(page, DownloadBatchDeleteActivity.class);
        page.findViewById(R.id.ll_hand_order).performClick();
        next(page, DownloadHandOrderActivity.class);
        // Destroyed at the end so the activity does not outlive the test.
        controller.destroy();
    }

    @Test
    public void deletingAChapterCountsItOff() throws Exception {
        // Two rows, 71 and 72, are stored for course 7, so the list starts at "已下载2节".
        for (String id : new String[] {"71", "72"}) {
            Progress progress = new Progress();
            progress.totalSize = 2048;
            progress.extra1 = "{\"classId\":\"" + id + "\",\"srcCourseId\":\"7\",\"orderNum\":1,\"classTitle\":\"第" + id + "章\",\"downloadPath\":\"/d/" + id + ".mp3\"}";
            new FileDownloadListener().onFinish(new File("/d/" + id + ".mp3"), progress);
        }
        AlreadyDownloadListActivity page = server.open(AlreadyDownloadListActivity.class, new Intent().putExtra("courseId", "7"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "已下载2节")));

        // A long press on the first row opens the delete dialog, and its action button confirms
        // the delete, taking the count from 2 to 1.
        page.findViewById(R.id.download_item_root).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "已下载1节")));
    }
}
