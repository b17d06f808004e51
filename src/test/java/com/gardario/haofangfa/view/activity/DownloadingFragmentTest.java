/*
 * Checks the downloading tab of DownloadActivity against rows seeded straight into OkGo's
 * DownloadManager database. Each row is a paused Progress whose tag and url are the
 * haofangfa.server property plus /service-api/media/…, with extra1 JSON naming a class, course 8
 * and a title. Tests open the activity, find the DownloadingFragment's view, and click its
 * controls. Results are read from toasts, dialogs and the DownloadManager. The controller field is
 * set by every test, through open() or directly, because @After destroys it.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.view.fragment.DownloadingFragment;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The download centre's unfinished downloads: listed; "all" starts the paused ones, which finish; clearing, once confirmed, removes them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadingFragmentTest {

    /**
     * Serves media/9.mp3 through server.serve. That is the file behind the seeded url, so a
     * started download can finish.
     */
    @Rule public TestBackend server = new TestBackend();
    /**
     * A fresh folder for each test, used as every seeded row's download folder.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private ActivityController<DownloadActivity> controller;

    @After
    public void close() {
        // Destroys the activity first, then removes the 9.mp3 row, its OkDownload task and any DAO
        // rows for course 8. Only the 9.mp3 tag is cleaned here. The eight rows of
        // buttonsStayUnderALongList are cleared by that test's own clean click.
        controller.destroy();
        DownloadManager.getInstance().delete(System.getProperty("haofangfa.server") + "/service-api/media/9.mp3");
        OkDownload.getInstance().removeTask(System.getProperty("haofangfa.server") + "/service-api/media/9.mp3");
        AppDataDao.getInstance().deleteDownloadByCourseId("8");
    }

    @Test
    public void startsPausedDownloads() throws Exception {
        server.serve("media/9.mp3", "audio");
        // The all button starts every paused row. The toast text is built from the row's
        // classTitle, 第九课.
        open().findViewById(R.id.iv_downing_all_statue).performClick();
        assertTrue(TestBackend.await(() -> "课程:第九课 下载完成".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void asksBeforeStartingOneOnMobileData() throws Exception {
        server.serve("media/9.mp3", "audio");
        // Starting the single row first asks the mobile data question in a dialog. Its action
        // button goes on with the download.
        open().findViewById(R.id.iv_downloading_statue).performClick();
        assertTrue(TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前是移动网络，是否继续下载？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        assertTrue(TestBackend.await(() -> "课程:第九课 下载完成".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void clearsUnfinishedAfterConfirming() throws Exception {
        open().findViewById(R.id.iv_downing_all_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // Checked without waiting: once confirmed, no database row ends in /media/9.mp3.
        assertTrue(DownloadManager.getInstance().getAll().stream().noneMatch(p -> p.tag.endsWith("/media/9.mp3")));
    }

    @Test
    public void buttonsStayUnderALongList() throws Exception {
        // Eight paused rows. For example i = 3 gives the tag …/service-api/media/93.mp3, classId
        // "93" and title 第93课.
        for (int i = 1; i <= 8; i++) {
            Progress paused = new Progress();
            paused.tag = paused.url = System.getProperty("haofangfa.server") + "/service-api/media/9" + i + ".mp3";
            paused.folder = dir.getRoot().getPath();
            paused.status = Progress.PAUSE;
            paused.extra1 = "{\"classId\":\"9" + i + "\",\"srcCourseId\":\"8\",\"classTitle\":\"第9" + i + "课\",\"url\":\"" + paused.url + "\"}";
            // replace stores the row under its tag, writing over any row already stored there.
            DownloadManager.getInstance().replace(paused);
        }
        controller = Robolectric.buildActivity(DownloadActivity.class).setup();
        // The tab's view is taken from whichever fragment in the activity's fragment manager is a
        // DownloadingFragment.
        View tab = controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DownloadingFragment).findFirst().get().getView();
        // Both bottom buttons must have height while eight rows are listed.
        assertTrue(TestBackend.await(() -> tab.findViewById(R.id.iv_downing_all_statue).getHeight() > 0 && tab.findViewById(R.id.iv_downing_all_clean).getHeight() > 0));
        tab.findViewById(R.id.iv_downing_all_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // The prefix /service-api/media/9 matches all eight seeded tags, so none may remain after
        // the confirmed clean.
        assertTrue(DownloadManager.getInstance().getAll().stream().noneMatch(p -> p.tag.contains("/service-api/media/9")));
    }

    /** The downloading tab with one paused download (tagged with its url, as the app tags them). */
    private View open() throws Exception {
        // Seeds one paused row, whose tag and url are …/service-api/media/9.mp3, the file the
        // tests serve.
        Progress paused = new Progress();
        paused.tag = paused.url = System.getProperty("haofangfa.server") + "/service-api/media/9.mp3";
        paused.folder = dir.getRoot().getPath();
        paused.status = Progress.PAUSE;
        paused.extra1 = "{\"classId\":\"9\",\"srcCourseId\":\"8\",\"classTitle\":\"第九课\",\"url\":\"" + paused.url + "\"}";
        DownloadManager.getInstance().replace(paused);
        controller = Robolectric.buildActivity(DownloadActivity.class).setup();
        // Waits until the seeded title shows before returning the tab, so the tests click bound
        // views.
        assertTrue(TestBackend.await(() -> TestBackend.shows(controller.get().getWindow().getDecorView(), "第九课")));
        return controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DownloadingFragment).findFirst().get().getView();
    }
}
