/*
 * Tests the download centre. Finished downloads are recorded through
 * FileDownloadListener.onFinish, and a paused one is stored straight in OkGo's DownloadManager.
 * The cases open the page, then check course grouping, deleting a course by long press and by edit
 * mode, deleting a paused download, and the size line for a second storage volume. Records stay
 * between tests, so rows are found by their text rather than their position. Each case destroys
 * its screen so the page unregisters from EventBus.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.gardario.haofangfa.utils.StoragePaths;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The download centre groups finished downloads by course and opens a course's downloaded chapters; it shows what the downloads take on each card. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    /**
     * Files made here are removed after each test, so the delete checks start from fresh files.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void listsDownloadedCoursesAndOpensOne() throws Exception {
        // Two chapters of the same course 9 are recorded so that they group into one course row.
        finish("31");
        finish("32");
        ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class).setup();
        DownloadActivity page = screen.get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "英语听力")));
        // The row counts both recorded chapters of course 9.
        assertTrue(TestBackend.shows(root, "(已下载 2 节)"));

        assertTrue(page.findViewById(R.id.download_item_root).getHeight() > 0);   // the course row the user taps holds its title
        // This button belongs to the 下载中 tab, so the 已下载 tab must not show it.
        assertFalse(page.findViewById(R.id.iv_downing_all_clean).isShown());   // the 下载中 tab's start-all and clear-all stay there
        page.findViewById(R.id.download_item_root).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AlreadyDownloadListActivity.class.getName(), next.getComponent().getClassName());
        // The course row passes its srcCourseId "9" on as courseId.
        assertEquals("9", next.getStringExtra("courseId"));
        assertEquals("英语听力", next.getStringExtra("courseTitle"));
        screen.destroy();   // leaves EventBus
    }

    @Test
    public void deletingACourseDeletesEveryChapterFile() throws Exception {
        // Real files are created so their deletion can be checked afterwards.
        File first = dir.newFile("41.mp4"), second = dir.newFile("42.mp4");
        for (File file : new File[] {first, second}) {
            Progress progress = new Progress();
            progress.totalSize = 2048;
            // classId comes from the file name, 41 or 42, and both share srcCourseId 4, so one
            // course holds both chapters; downloadPath points at the real file.
            progress.extra1 = "{\"classId\":\"" + file.getName().substring(0, 2) + "\",\"srcCourseId\":\"4\",\"srcCourseTitle\":\"数学\",\"orderNum\":1,"
                    + "\"classTitle\":\"第一课\",\"downloadPath\":\"" + file.getPath() + "\"}";
            new FileDownloadListener().onFinish(file, progress);
        }
        ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class).setup();
        View root = screen.get().getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "数学")));
        ViewGroup list = screen.get().findViewById(R.id.fm_alreadydownload_recyclerview);
        // Each row showing 数学 is long-pressed, because courses recorded by earlier tests may also
        // be listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestBackend.shows(list.getChildAt(i), "数学")) {
                list.getChildAt(i).findViewById(R.id.download_item_root).performLongClick();
            }
        }
        // Confirming the dialog must delete the files of both chapters, not only one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // Deletion must reach both chapter files.
        assertFalse(first.exists() || second.exists());
        screen.destroy();   // leaves EventBus
    }

    @Test
    public void editDeletesTheCheckedCourseAndItsFiles() throws Exception {
        // Each file gets its own srcCourseId, 61 or 62, so the two files fall into separate
        // courses.
        File kept = dir.newFile("61.mp4"), gone = dir.newFile("62.mp4");
        for (File file : new File[] {kept, gone}) {
            String id = file.getName().substring(0, 2);
            Progress progress = new Progress();
            progress.totalSize = 2048;
            progress.extra1 = "{\"classId\":\"" + id + "\",\"srcCourseId\":\"" + id + "\",\"srcCourseTitle\":\"课" + id + "\",\"orderNum\":1,"
                    + "\"classTitle\":\"第一课\",\"downloadPath\":\"" + file.getPath() + "\"}";
            new FileDownloadListener().onFinish(file, progress);
        }
        ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class).setup();
        ViewPager pager = screen.get().findViewById(R.id.download_ac_viewpager);
        RecyclerView[] lists = new RecyclerView[1];   // the 已下载 list stands in the page only once its courses are read; the 下载中 one shares its id
        assertTrue(TestBackend.await(() -> (lists[0] = pager.getChildAt(0).findViewById(R.id.fm_alreadydownload_recyclerview)) != null && lists[0].getAdapter().getItemCount() > 0));
        RecyclerView list = lists[0];
        TextView call = screen.get().findViewById(R.id.head_title_call);
        call.performClick();   // 编辑
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {   // earlier tests' courses may stand before it
            // Scrolling first makes the row's view holder exist, and the short settle gives the
            // list time to lay it out.
            list.scrollToPosition(i);
            TestBackend.settle(50);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (TestBackend.shows(row, "课62")) {
                row.findViewById(R.id.download_item_checkbox).performClick();
            }
        }
        // Once a course is checked the edit button turns into 删除.
        assertEquals("删除", call.getText().toString());
        call.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // Only course 62 was checked, so course 61's file must survive.
        assertTrue(kept.exists());
        assertFalse(gone.exists());
        screen.destroy();   // leaves EventBus
    }

    @Test
    public void downloadingRowIsLongPressedToDelete() throws Exception {
        // A paused record needs no network; its url points only at the local host.
        Progress progress = new Progress();
        progress.tag = "t51";
        progress.url = "http://127.0.0.1:1/51.mp4";
        progress.status = Progress.PAUSE;
        progress.extra1 = "{\"classId\":\"51\",\"classTitle\":\"第51课\"}";
        // replace writes the record into the download database the page reads its 下载中 list from.
        DownloadManager.getInstance().replace(progress);
        ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class).setup();
        ViewPager pager = screen.get().findViewById(R.id.download_ac_viewpager);
        pager.setCurrentItem(1);   // 下载中
        assertTrue(TestBackend.await(() -> TestBackend.shows(pager.getChildAt(1), "第51课")));
        // findViewById takes the first matching row, the only one unless other paused records
        // remain.
        View row = pager.getChildAt(1).findViewById(R.id.download_item_root);
        assertTrue(row.getHeight() > 0);   // the row the user long-presses holds its title
        assertTrue(pager.getChildAt(1).findViewById(R.id.iv_downing_all_clean).isShown());
        row.performLongClick();
        assertTrue(TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否删除下载？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // Deleting must remove the t51 record from the download manager, not just the row.
        assertTrue(TestBackend.await(() -> DownloadManager.getInstance().getAll().stream().noneMatch(p -> "t51".equals(p.tag))));
        screen.destroy();   // leaves EventBus
    }

    @Test
    public void externalCardLineShowsTheCardsOwnDownloads() throws Exception {
        // The folder follows the path layout of an app's own files on a storage volume.
        File card = dir.newFolder("card", "Android", "data", "com.gardario.haofangfa", "files");
        File video = new File(card, "haofangfa/video");
        video.mkdirs();
        // 3072 bytes is shown as 3KB.
        Files.write(new File(video, "71.mp4").toPath(), new byte[3072]);
        // getPaths returns the list itself, so adding here changes what the page sees, and
        // removing it in finally keeps the card out of later tests.
        ArrayList<String> paths = StoragePaths.getInstance().getPaths();
        paths.add(card.getPath());   // a second storage volume, as a device with a card reports it
        try {
            ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class).setup();
            TextView size = screen.get().findViewById(R.id.tv_size);
            // The size text is also the failure message, so a mismatch shows the whole line.
            assertTrue(size.getText().toString(), size.getText().toString().contains("外置存储卡-已占用：3KB/"));
            screen.destroy();   // leaves EventBus
        } finally {
            paths.remove(card.getPath());
        }
    }

    /**
     * Records a finished chapter of course 9 titled 英语听力, named 第<classId>课, with a size of 2048
     * bytes.
     */
    private static void finish(String classId) {
        Progress progress = new Progress();
        progress.totalSize = 2048;
        progress.extra1 = "{\"classId\":\"" + classId + "\",\"srcCourseId\":\"9\",\"srcCourseTitle\":\"英语听力\",\"orderNum\":1,"
                + "\"classTitle\":\"第" + classId + "课\",\"downloadPath\":\"/d/" + classId + ".mp4\"}";
        new FileDownloadListener().onFinish(new File("/d/" + classId + ".mp4"), progress);
    }
}
