/*
 * Opens two study-statistics screens, each against its own served answer. The study report shows
 * the date, the chart, the execution and registration texts and today's time. Its share button
 * switches it to poster mode, and saving writes a picture through MediaStore. The total statistics
 * show the served counts with their units, and a long press on the poster opens a save dialog that
 * ends in the saved toast.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** Study report (Learn tab) and total study statistics (Me tab): each shows the times the server reports, as hours and minutes, and saves its poster. */
@RunWith(RobolectricTestRunner.class)
public class StudyReportActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsStudyReport() throws Exception {
        // todayTime 135 is the value the shown "15" comes from; as hours and minutes, 135 splits
        // into 2 h and 15 min.
        server.serve("course/getStudyReport20", "{\"errCode\":0,\"todayDate\":\"12-14\",\"todayTime\":135,\"totalWeekTime\":200,"
                + "\"totalTime\":600,\"execution\":80,\"registerDays\":30,\"dateArr\":[\"12-13\",\"12-14\"],\"tArr\":[20,135]}");
        RuntimeEnvironment.getApplication().getSharedPreferences("fileName", Context.MODE_PRIVATE).edit().putInt("memberViptype", 5).commit();
        StudyReportActivity page = server.open(StudyReportActivity.class, null);
        View root = page.getWindow().getDecorView();
        // The date is shown framed as "- 12-14 -", and its appearance marks the answer as applied.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "- 12-14 -")));
        View crown = page.findViewById(R.id.iv_crown);
        assertTrue(crown.isShown() && crown.getHeight() > 0);   // a member sees the crown
        View chart = root.findViewById(R.id.line_chart);   // the chart of the days' study times draws itself, so its height comes from the layout
        assertTrue(chart.isShown() && chart.getHeight() > 0);
        assertTrue(TestBackend.shows(root, "行动力超过了80%的用户"));
        assertTrue(TestBackend.shows(root, "您已经在晨星学苑学习30天"));
        assertTrue(TestBackend.shows(root, "15"));
        View qr = root.findViewById(R.id.iv_code);
        // The QR code is left out of the page until share mode puts it on the poster.
        assertFalse(qr.isShown());
        root.findViewById(R.id.iv_studay_report_share).performClick();
        assertTrue(qr.isShown());
        assertFalse(root.findViewById(R.id.iv_studay_report_back).isShown());   // share mode hides the title bar (back, ?) from the poster
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // Saving inserts into MediaStore's external images; the row is expected at id "1", so
        // bytes written to that URI land in `picture` and show that a real image was encoded.
        shadowOf(page.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), picture);
        // The save button lives in the share popup that share mode opened, not in the activity's
        // own views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linear_savepic).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(picture.size() > 0);
    }

    @Test
    public void showsTotalStudyStatistics() throws Exception {
        server.serve("course/getStudyReport", "{\"errCode\":0,\"studyDays\":12,\"mp3\":4,\"mp4\":5,\"work\":6,\"totalTime\":7}");
        View root = server.open(StudyTimeTotalActivity.class, null).getWindow().getDecorView();
        // Each served count is shown with its unit: 4 and 5 as 节课, work 6 as 章节 and totalTime 7 as
        // 小时.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "4 节课")));
        assertTrue(TestBackend.shows(root, "5 节课"));
        assertTrue(TestBackend.shows(root, "6 章节"));
        assertTrue(TestBackend.shows(root, "7 小时"));
        View poster = root.findViewById(R.id.tv_music_num);
        // The climb starts from one statistic and goes up the parents until it reaches the first
        // long-clickable view, which is the poster.
        while (!poster.isLongClickable() && poster.getParent() instanceof View) {
            poster = (View) poster.getParent();   // a long press on the statistics reaches the poster that holds them
        }
        assertTrue(poster.performLongClick());
        // The dialog must offer no close button, since nothing would handle a tap on it.
        assertFalse(TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭"));   // nothing listens to one
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }
}
