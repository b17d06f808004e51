/*
 * Checks the batch download screen against canned server answers from the TestBackend rule.
 * server.serve registers an answer for an API path, server.open starts the activity, and
 * server.last returns the latest recorded request to a path. Each test loads a one-chapter list,
 * picks, confirms through a dialog, and reads the result from the recorded request, the DAO, a
 * toast or the views. OkDownload's task map is shared between tests through getInstance(), so
 * tests that create tasks remove them again.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.store.AppDataDao;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Batch download: a course's chapters are listed; all chosen are downloaded once confirmed, each download told to the server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadBatchDownActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void downloadsChosenChapters() throws Exception {
        // Grants both storage permissions before the page opens, so a confirmed download is not
        // stopped for permission. The audio test never confirms, and it does not grant them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One page with one chapter, id 63, whose videoPath v/63.mp4 is the file served on the
        // next line.
        server.serve("chapter/download/chapter/all/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"id\":63,\"courseId\":6,\"chapterName\":\"第63课\",\"videoPath\":\"v/63.mp4\"}]}}")
                .serve("../cdn/v/63.mp4", "mp4");   // the chapter's file (ApiConfig.cdnUrl + videoPath), so its download ends in this test
        DownloadBatchDownActivity page = server.open(DownloadBatchDownActivity.class, new Intent().putExtra("courseId", "6"));
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第63课")));
        assertTrue(TestBackend.shows(root, "下载"));   // the download button has its word before any pick; no blank rows stand for the idle downloading bar and retry
        // The downloading bar is in the layout but not shown while nothing is downloading.
        assertFalse(page.findViewById(R.id.ll_downing).isShown());
        // tv_repeat is not in the inflated views at all, so the lookup returns null.
        assertEquals(null, page.findViewById(R.id.tv_repeat));

        // Choosing all counts the single listed chapter, giving 一键下载(1).
        page.findViewById(R.id.ll_down_all).performClick();
        assertTrue(TestBackend.shows(root, "一键下载(1)"));
        page.findViewById(R.id.tv_down_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // The saveDownload request is checked without waiting. It must have been sent by the time
        // the dialog's click returns, with chapterId 63 taken from the list's id.
        assertEquals("63", server.last("course/saveDownload").fields.get("chapterId"));
        // Waits until the DAO has the finished chapter 63, which needs the served file to have
        // downloaded completely.
        assertTrue(TestBackend.await(() -> AppDataDao.getInstance().hasDownloadByClassId(63)));
        // Iterates a copy of the task map's values, so the map can change while each task is
        // removed. The true argument also deletes the downloaded file.
        new java.util.ArrayList<>(OkDownload.getInstance().getTaskMap().values()).forEach(task -> task.remove(true));
        // Clears the DAO row stored by the finished download, so later tests do not see it.
        AppDataDao.getInstance().deleteDownloadByCourseId("6");
    }

    @Test
    public void audioChapterBeingDownloadedCannotBeChosenAgain() throws Exception {
        // With playType 1 the screen reads its chapters from the listenbook path, and its single
        // chapter 64 points to a/64.mp3.
        server.serve("listenbook/embed/chapter/download/chapter/all/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"id\":64,\"courseId\":6,\"chapterName\":\"第64节\",\"videoPath\":\"a/64.mp3\"}]}}");
        // Saves a task tagged a/64.mp3 without starting it. Its extra1 names listenChapterId 64
        // and playType 1, so it matches the listed chapter.
        OkDownload.request("a/64.mp3", OkGo.<File>get("http://127.0.0.1/a/64.mp3")).save().extra1("{\"listenChapterId\":\"64\",\"playType\":1}");   // kept from an earlier audio download
        // The finally block removes the saved task even when an assertion fails, so it cannot leak
        // into other tests.
        try {
            DownloadBatchDownActivity page = server.open(DownloadBatchDownActivity.class, new Intent().putExtra("courseId", "6").putExtra("playType", 1));
            View root = page.getWindow().getDecorView();
            // Polls until the chapter is listed before tapping its row.
            assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第64节")));
            ((ViewGroup) page.findViewById(R.id.recy_down)).getChildAt(0).performClick();
            // Tapping the row does not select it, because the chapter already has a task, so the
            // count stays at 0.
            assertTrue(TestBackend.shows(root, "一键下载(0)"));
        } finally {
            new java.util.ArrayList<>(OkDownload.getInstance().getTaskMap().values()).forEach(task -> task.remove(true));
        }
    }

    @Test
    public void chapterWithoutMediaLeavesNoDownloadingBar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This chapter has no videoPath, so there is nothing to download for it.
        server.serve("chapter/download/chapter/all/page", "{\"errCode\":0,\"data\":{\"pageSize\":10,\"list\":[{\"id\":65,\"courseId\":6,\"chapterName\":\"第65课\"}]}}");
        DownloadBatchDownActivity page = server.open(DownloadBatchDownActivity.class, new Intent().putExtra("courseId", "6"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "第65课")));
        // Chooses all and confirms exactly as a downloadable chapter would be, so any refusal
        // happens at confirmation.
        page.findViewById(R.id.ll_down_all).performClick();
        page.findViewById(R.id.tv_down_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // The toast names the chapter by its chapterName, followed by 不支持下载.
        assertEquals("第65课 不支持下载", ShadowToast.getTextOfLatestToast());
        // After the refusal, the downloading bar must still be hidden.
        assertFalse(page.findViewById(R.id.ll_downing).isShown());
    }
}
