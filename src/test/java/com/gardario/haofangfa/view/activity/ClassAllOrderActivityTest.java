/*
 * Tests for ClassAllOrderActivity, run under Robolectric against a TestBackend rule that answers
 * request paths with canned JSON and records the requests made. One test checks the category's own
 * course list. The other four go through openAddCourses, which launches the activity, taps the add
 * icon and opens AddClassToCateActivity from the intent it started. They then pick rows or select
 * all, tap the header button, and check the batch insert body, the loading dialog, or the reload
 * after a failed add. The controller field links each test's launch to close, which ends it after
 * every test.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Sorting the courses of a category: each course of the category shows with its speaker and lessons; the picked courses are added to it. */
@RunWith(RobolectricTestRunner.class)
public class ClassAllOrderActivityTest {

    /**
     * JUnit rule: serve registers a JSON reply for a path, and last returns the recorded request,
     * read here through its fields and body.
     */
    @Rule public TestBackend server = new TestBackend();
    /**
     * Assigned in every test, either directly or through openAddCourses; close dereferences it, so
     * a new test that never launched the activity would fail in close with a NullPointerException.
     */
    private ActivityController<ClassAllOrderActivity> controller;

    @After
    public void close() {
        // Runs the activity through pause, stop and destroy after each test, so no started
        // activity carries over into the next one.
        controller.pause().stop().destroy();
    }

    @Test
    public void showsTheCategorysCourses() throws Exception {
        // The first course has chapterCountShowType 1 and chapterUpdateCount 12, and it is
        // expected as "共12课时". The second has no show type, with 3 updated of chapterCount 10, and
        // it is expected as "已更新3/10".
        server.serve("custom/member/course/cate/course/list", "{\"errCode\":0,\"data\":{\"customCourseList\":["
                + "{\"name\":\"论语\",\"speakerName\":\"王老师\",\"chapterCountShowType\":1,\"chapterUpdateCount\":12},"
                + "{\"name\":\"孟子\",\"speakerName\":\"李老师\",\"chapterUpdateCount\":3,\"chapterCount\":10}]}}");
        // The cateId extra 3 must come back as the list request's cateId field, read as the string
        // "3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassAllOrderActivity.class)
                .putExtra("cateId", 3).putExtra("oldCateId", 3).putExtra("cateName", "国学");
        controller = Robolectric.buildActivity(ClassAllOrderActivity.class, intent).setup();
        assertEquals("3", server.last("cate/course/list").fields.get("cateId"));
        // await polls until the second course is drawn, so the row checks below run only after the
        // reply has been bound.
        assertTrue(TestBackend.await(() -> TestBackend.shows(controller.get().getWindow().getDecorView(), "孟子")));
        View list = controller.get().findViewById(R.id.recyclerview);
        assertTrue(TestBackend.shows(list, "论语"));
        assertTrue(TestBackend.shows(list, "主讲人：王老师"));
        assertTrue(TestBackend.shows(list, "共12课时"));
        assertTrue(TestBackend.shows(list, "已更新3/10"));
    }

    @Test
    public void addsPickedCoursesToTheCategory() throws Exception {
        AddClassToCateActivity add = openAddCourses();
        // The first row of the add page is 论语, which is goodsId 51 in the list that openAddCourses
        // serves.
        View pick = ((ViewGroup) add.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.ll_order_select);
        // Checks that the pick area is shown and laid out with height, not merely present in the
        // hierarchy.
        assertTrue(pick.isShown() && pick.getHeight() > 0);
        pick.performClick();
        assertTrue(((CheckBox) pick.findViewById(R.id.cb_order_select)).isChecked());
        add.findViewById(R.id.head_title_call).performClick();
        String sent = server.last("cate/course/batch/insert").body;
        // Only 51 may be sent. The check for "52" is a plain substring test over the whole body,
        // so any 52 anywhere in it would fail. The body is passed as the message so that a failure
        // prints it.
        assertTrue(sent, sent.contains("\"goodsId\":\"51\"") && !sent.contains("52"));
    }

    @Test
    public void selectAllPicksEveryCourse() throws Exception {
        AddClassToCateActivity add = openAddCourses();
        // The select-all box sits outside the RecyclerView rows, so it is looked up on the
        // activity itself.
        View all = add.findViewById(R.id.cb_all_select);
        assertTrue(all.isShown() && all.getHeight() > 0);   // under the list, which takes the room left
        all.performClick();
        add.findViewById(R.id.head_title_call).performClick();
        String sent = server.last("cate/course/batch/insert").body;
        // Select-all must send both served courses, 51 and 52.
        assertTrue(sent, sent.contains("\"goodsId\":\"51\"") && sent.contains("\"goodsId\":\"52\""));
    }

    @Test
    public void refusedAddClosesTheLoadingDialog() throws Exception {
        AddClassToCateActivity add = openAddCourses();
        // Registered after openAddCourses, so this reply with a non-zero errCode is the one the
        // insert gets instead of the default success.
        server.serve("custom/member/course/cate/course/batch/insert", "{\"errCode\":3,\"msg\":\"添加失败\"}");
        ((ViewGroup) add.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.ll_order_select).performClick();
        add.findViewById(R.id.head_title_call).performClick();
        // The loading dialog must be up right after the tap, and await then requires it to close
        // once the refusal arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void reloadAfterAFailedAddShowsEachCourseOnce() throws Exception {
        AddClassToCateActivity add = openAddCourses();
        server.serve("custom/member/course/cate/course/batch/insert", "{\"errCode\":3,\"msg\":\"添加失败\"}");
        RecyclerView list = add.findViewById(R.id.recyclerview);
        list.getChildAt(0).findViewById(R.id.ll_order_select).performClick();
        add.findViewById(R.id.head_title_call).performClick();
        // A one-slot array lets the await lambda hand out the found view, since a lambda can only
        // capture effectively final locals.
        View[] retry = new View[1];
        assertTrue(TestBackend.await(() -> (retry[0] = find(add.getWindow().getDecorView(), "重新加载")) != null));
        ((View) retry[0].getParent()).performClick();
        assertTrue(TestBackend.await(list::isShown));   // the list is back once the courses came again
        // After the reload the two served courses must appear once each: a count of 4 would mean
        // the reload added them to the old rows.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** The shown TextView under root reading text, or null. */
    private static View find(View root, String text) {
        // A match must be visible. contentEquals compares the CharSequence itself, so styled text
        // matches too.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The instanceof test in the loop condition gives leaf views zero passes. The search is
        // depth-first and returns the first match in child order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The category's add icon opens the courses not in it yet: 论语 and 孟子. */
    private AddClassToCateActivity openAddCourses() throws Exception {
        // Courses 51 and 52 are not yet in category 3, and the batch insert succeeds by default.
        // The category's own list is served empty, so the 论语 awaited later can only be on the add
        // page.
        server.serve("custom/member/course/not/insert/list", "{\"errCode\":0,\"data\":[{\"cateId\":3,\"goodsId\":51,\"goodsSort\":1,\"name\":\"论语\"},"
                + "{\"cateId\":3,\"goodsId\":52,\"goodsSort\":1,\"name\":\"孟子\"}]}").serve("custom/member/course/cate/course/batch/insert", "{\"errCode\":0}")
                .serve("custom/member/course/cate/course/list", "{\"errCode\":0,\"data\":{\"customCourseList\":[]}}");
        controller = Robolectric.buildActivity(ClassAllOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassAllOrderActivity.class)
                .putExtra("cateId", 3).putExtra("oldCateId", 3).putExtra("cateName", "国学")).setup();
        controller.get().findViewById(R.id.iv_add_cate_class).performClick();
        // Opens the add page from the exact intent the category page started when its add icon was
        // tapped.
        AddClassToCateActivity add = server.open(AddClassToCateActivity.class, shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(TestBackend.await(() -> TestBackend.shows(add.getWindow().getDecorView(), "论语")));
        return add;
    }
}
