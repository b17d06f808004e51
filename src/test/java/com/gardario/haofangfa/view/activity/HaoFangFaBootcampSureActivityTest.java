/*
 * Checks the bootcamp sign-up form. The registration options answer fills each picker with its
 * choices. Submitting before all are picked only shows a toast. Once all are picked, a JSON body
 * is posted and the pay page opens with the order id from the answer. A second test checks that
 * the course picker's buttons stay visible under a long list. pickFirst opens a picker from its
 * field, lays out the popup's list, and takes the first row.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign up for a bootcamp: the form's choices come from the server; the filled form is submitted and its deposit opens. */
@RunWith(RobolectricTestRunner.class)
public class HaoFangFaBootcampSureActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void submitsFilledForm() throws Exception {
        // Each picker gets one choice: 8岁, 二年级, 王老师, 妈妈, and course 3 named 作文.
        server.serve("training/camp/registration/options", "{\"errCode\":0,\"data\":{\"campInfo\":{\"title\":\"夏令营\",\"registrationPrice\":\"500\"},"
                + "\"studentAges\":[\"8岁\"],\"studentGrades\":[\"二年级\"],\"courseInstructorNames\":[\"王老师\"],\"relationships\":[\"妈妈\"],"
                + "\"courses\":[{\"id\":3,\"name\":\"作文\",\"type\":1}]}}")
                .serve("training/camp/order/submit", "{\"errCode\":0,\"data\":{\"id\":77}}");
        Activity page = Robolectric.buildActivity(HaoFangFaBootcampSureActivity.class, new Intent().putExtra("id", 9)).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "夏令营")));
        ((EditText) page.findViewById(R.id.et_student_name)).setText("小明");
        ((EditText) page.findViewById(R.id.et_ther_name)).setText("李华");
        ((EditText) page.findViewById(R.id.et_phone)).setText("13812345678");
        // Submitting with the names and phone filled but no picks gives 请选择学员年龄, the age prompt.
        page.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择学员年龄", ShadowToast.getTextOfLatestToast());
        // Six pickers, each still showing 请选择 until its first option is taken.
        for (int id : new int[]{R.id.tv_age, R.id.tv_grade, R.id.tv_member, R.id.tv_teacher, R.id.tv_relation, R.id.tv_listen_class}) {
            assertTrue(TestBackend.shows(page.findViewById(id), "请选择"));
            pickFirst(page, id);
        }
        // With every field filled, the submit button reads 提交.
        assertTrue(TestBackend.shows(page.findViewById(R.id.tv_submit), "提交"));
        page.findViewById(R.id.tv_submit).performClick();
        // The submit sends a JSON body, not form fields.
        String form = server.last("training/camp/order/submit").body;
        // trainingCampId 9 is written as a number from the intent's int extra. The chosen course
        // appears by its name.
        assertTrue(form, form.contains("\"studentName\":\"小明\"") && form.contains("\"studentAge\":\"8岁\"") && form.contains("\"parentPhone\":\"13812345678\"")
                && form.contains("\"trainingCampId\":9") && form.contains("\"name\":\"作文\""));
        // Waits until any activity has been started, before the pay page is checked.
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The pay page gets order 77 from the submit answer.
        assertEquals(77, TalkMemberClassDetailsActivityTest.next(page, HaoFangFaPayBootcampActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void courseButtonsShowUnderALongList() throws Exception {
        StringBuilder courses = new StringBuilder();
        // Builds eight courses. For example i = 1 gives {"id":1,"name":"课程1","type":1}, with no
        // comma before it.
        for (int i = 1; i <= 8; i++) {
            courses.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"课程").append(i).append("\",\"type\":1}");
        }
        server.serve("training/camp/registration/options", "{\"errCode\":0,\"data\":{\"campInfo\":{\"title\":\"夏令营\"},\"courses\":[" + courses + "]}}");
        Activity page = Robolectric.buildActivity(HaoFangFaBootcampSureActivity.class, new Intent().putExtra("id", 9)).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "夏令营")));
        page.findViewById(R.id.tv_listen_class).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The picker's confirm and cancel buttons must still be laid out with eight courses
        // listed.
        assertTrue(TestBackend.await(() -> popup.findViewById(R.id.tv_sure).getHeight() > 0 && popup.findViewById(R.id.tv_cancel).getHeight() > 0));
        ((ViewGroup) popup.findViewById(R.id.recy)).getChildAt(0).performClick();
        popup.findViewById(R.id.tv_sure).performClick();
        // One chosen course is summarised as 共1个课程.
        assertTrue(TestBackend.shows(page.findViewById(R.id.tv_listen_class), "共1个课程"));
    }

    /** Opens a choice's picker and takes its first option (the course picker also needs its confirm). */
    private static void pickFirst(Activity page, int choice) throws Exception {
        // Opens the picker for the given field, found as the latest popup window.
        page.findViewById(choice).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup options = popup.findViewById(R.id.recy);
        // the bottom popup's mask takes its whole height (base_popupwindow_layou.xml): the list gets room here
        options.layout(0, 0, 320, 400);
        options.getChildAt(0).performClick();
        // Confirms after every pick, including pickers where tapping the row might be enough.
        popup.findViewById(R.id.tv_sure).performClick();
    }
}
