/*
 * Feeds FileDownloadListener.onFinish with Progress objects whose extra1 JSON describes a lesson,
 * then reads the results back through AppDataDao by class id and by course. Course 9 checks
 * ascending play order; course 1000 checks that the newest is listed first. forget deletes both
 * courses after each test so the rows written here are removed.
 */
package com.gardario.haofangfa.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.lzy.okgo.model.Progress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/** A finished download is recorded in the local store and listed under its course in play order. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadListenerTest {

    @Test
    public void finishedDownloadsAreListedByCourseInOrder() {
        // Course 9 gets order 2 before order 1, so the listing order cannot come from insertion
        // order.
        finish("31", "9", 2);
        finish("32", "9", 1);
        finish("41", "1000", 1);
        finish("42", "1000", 2);

        assertTrue(AppDataDao.getInstance().hasDownloadByClassId(31));
        assertFalse(AppDataDao.getInstance().hasDownloadByClassId(33));
        List<DownloadBean> course = AppDataDao.getInstance().getDownloadsByCourseId("9");
        // In course 9 the lower orderNum comes first: 32 with order 1, then 31 with order 2.
        assertEquals("32", course.get(0).getClassId());
        assertEquals("31", course.get(1).getClassId());
        assertEquals("title 31", course.get(1).getClassTitle());
        // The file size is stored as the text form of totalSize 2048.
        assertEquals("2048", course.get(1).getFileSize());
        // the talk-show course 1000 lists its newest (highest order number) first
        assertEquals("42", AppDataDao.getInstance().getDownloadsByCourseId("1000").get(0).getClassId());
    }

    @After
    public void forget() {
        AppDataDao.getInstance().deleteDownloadByCourseId("9");
        AppDataDao.getInstance().deleteDownloadByCourseId("1000");
    }

    /**
     * Builds the JSON by concatenation, so classId and courseId must not contain quotes. The File
     * mirrors downloadPath and is never created on disk.
     */
    private static void finish(String classId, String courseId, int order) {
        Progress progress = new Progress();
        progress.totalSize = 2048;
        progress.extra1 = "{\"classId\":\"" + classId + "\",\"srcCourseId\":\"" + courseId + "\",\"orderNum\":" + order
                + ",\"settingSort\":0,\"classTitle\":\"title " + classId + "\",\"downloadPath\":\"/d/" + classId + ".mp4\"}";
        new FileDownloadListener().onFinish(new File("/d/" + classId + ".mp4"), progress);
    }
}
