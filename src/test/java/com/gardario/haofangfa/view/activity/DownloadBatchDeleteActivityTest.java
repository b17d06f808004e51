/*
 * Checks batch deletion and hand ordering of finished downloads against the shared AppDataDao
 * store. Each test first seeds finished chapters through download(), which passes a Progress to
 * FileDownloadListener.onFinish so the app's own finish path stores them. It then builds the
 * screen with Robolectric for course "6" and drives it by clicking. Results are read back from the
 * DAO. The @After hook clears course 6, so rows from one test do not reach the next.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.lzy.okgo.model.Progress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Downloaded chapters of a course: all chosen are deleted once confirmed; reordering keeps the order that is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class DownloadBatchDeleteActivityTest {

    /**
     * Runs after every test. AppDataDao is reached through getInstance(), so rows written by
     * download() would otherwise still be there for the next test's screens.
     */
    @After
    public void forget() {
        AppDataDao.getInstance().deleteDownloadByCourseId("6");
    }

    @Test
    public void deletesChosenAfterConfirming() throws Exception {
        download("61");
        download("62");
        // The intent's courseId "6" matches the srcCourseId written into every seeded extra1, so
        // the screen lists exactly the seeded chapters.
        DownloadBatchDeleteActivity page = Robolectric.buildActivity(DownloadBatchDeleteActivity.class, new Intent().putExtra("courseId", "6")).setup().get();
        View root = page.getWindow().getDecorView();
        // Polls until the first seeded title is on screen, and only then reads the button text.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "第61课")));
        assertTrue(TestBackend.shows(root, "删除"));   // the delete button has its word before any pick

        // Choosing all puts a count in the delete button: two seeded chapters give 删除(2).
        page.findViewById(R.id.ll_delete_all).performClick();
        assertTrue(TestBackend.shows(root, "删除(2)"));
        // Pressing delete only opens a confirm dialog. Deletion starts when its action button is
        // clicked on the next line.
        page.findViewById(R.id.tv_delete_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // Polls the DAO until no download is left for course 6.
        assertTrue(TestBackend.await(() -> AppDataDao.getInstance().getDownloadsByCourseId("6").isEmpty()));
    }

    @Test
    public void keepsConfirmedOrder() throws Exception {
        download("61");
        download("62");
        // Chapter 61 has orderNum 61 and chapter 62 has orderNum 62, so the initial order is 61
        // then 62.
        DownloadHandOrderActivity page = Robolectric.buildActivity(DownloadHandOrderActivity.class, new Intent().putExtra("courseId", "6")).setup().get();
        // Waits for 第62课, the later row, so the whole list is bound before confirming.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "第62课")));
        // Confirms without moving any row, so the stored order should stay as loaded.
        page.findViewById(R.id.tv_order_sure).performClick();
        // The sorted query for course 6 (with true) must still start with classId 61.
        assertTrue(TestBackend.await(() -> "61".equals(AppDataDao.getInstance().getDownloadsByCourseIdSorted("6", true).get(0).getClassId())));
    }

    @Test
    public void buttonsStayUnderALongList() throws Exception {
        // Seeds twelve chapters, 61 to 72, enough for the list to run past the screen.
        for (int i = 61; i <= 72; i++) {
            download("" + i);
        }
        DownloadBatchDeleteActivity page = Robolectric.buildActivity(DownloadBatchDeleteActivity.class, new Intent().putExtra("courseId", "6")).setup().get();
        // A height above zero means each button was laid out, not pushed out by the long list.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "第61课")
                && page.findViewById(R.id.ll_delete_all).getHeight() > 0 && page.findViewById(R.id.tv_delete_sure).getHeight() > 0));
        page.findViewById(R.id.ll_delete_all).performClick();
        // All twelve seeded chapters are counted after choosing all.
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "删除(12)"));
        // Opens the order screen over the same twelve rows and checks that its list has rows and
        // its cancel and confirm buttons still have height.
        DownloadHandOrderActivity order = Robolectric.buildActivity(DownloadHandOrderActivity.class, new Intent().putExtra("courseId", "6")).setup().get();
        assertTrue(TestBackend.await(() -> order.findViewById(R.id.recy_order) != null && ((ViewGroup) order.findViewById(R.id.recy_order)).getChildCount() > 0
                && order.findViewById(R.id.tv_order_cannel).getHeight() > 0 && order.findViewById(R.id.tv_order_sure).getHeight() > 0));
    }

    /**
     * Stores one finished chapter for course 6. Example: classId "61" gives orderNum 61, title
     * 第61课, path /d/61.mp3 and url u61. orderNum is written unquoted, so classId must be numeric
     * for extra1 to be valid JSON.
     */
    private static void download(String classId) {
        Progress progress = new Progress();
        progress.totalSize = 2048;
        progress.extra1 = "{\"classId\":\"" + classId + "\",\"srcCourseId\":\"6\",\"orderNum\":" + classId + ",\"classTitle\":\"第" + classId
                + "课\",\"downloadPath\":\"/d/" + classId + ".mp3\",\"url\":\"u" + classId + "\"}";
        // new File only names the path and creates nothing on disk. The listener reads the
        // chapter's details from progress.extra1.
        new FileDownloadListener().onFinish(new File("/d/" + classId + ".mp3"), progress);
    }
}
