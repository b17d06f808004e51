/*
 * Tests the excellent-homework gallery TaskShowMoreActivity and its detail page under Robolectric,
 * with TestBackend serving the category list and the works list. Categories load first, and the
 * works request carries the first category's id as cateId, with page 1. Clicking a row starts
 * TaskShowDetailActivity with the work as a JSON extra, and tapping the detail's guide frame hides
 * the guide image. Other tests check that a third row is laid out inside the list, that a
 * pull-down refresh with no works drops the old rows, and that a TaskShowInfoBean posted on
 * EventBus reloads page 1.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.TaskShowInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Excellent-homework gallery: a tab per category, its works listed; a work opens its detail with the work as JSON. */
@RunWith(RobolectricTestRunner.class)
public class TaskShowMoreActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsWorksByCategoryAndOpensOne() throws Exception {
        server.serve("good/work/cate/list", "{\"errCode\":0,\"data\":[{\"id\":4,\"name\":\"作文\"}]}")
                .serve("goodWork/goodWorkInfoList", "{\"errCode\":0,\"goodWorkList\":{\"pageSize\":10,\"list\":"
                + "[{\"id\":9,\"title\":\"我的妈妈\",\"username\":\"小明\",\"isGreat\":\"1\",\"type\":1}]}}");
        // Built directly with Robolectric's buildActivity rather than server.open.
        TaskShowMoreActivity page = Robolectric.buildActivity(TaskShowMoreActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "作文")));
        Backend.Request sent = server.last("goodWork/goodWorkInfoList");
        // cateId comes from the served category id 4, and the first works request is page 1.
        assertEquals("4", sent.fields.get("cateId"));
        assertEquals("1", sent.fields.get("page"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "我的妈妈")));

        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TaskShowDetailActivity.class.getName(), next.getComponent().getClassName());
        // The taskShowBean extra is the work as JSON, checked by its title field.
        assertTrue(next.getStringExtra("taskShowBean").contains("\"title\":\"我的妈妈\""));

        TaskShowDetailActivity detail = server.open(TaskShowDetailActivity.class, next);
        View guide = detail.findViewById(R.id.iv_task_show_guide);
        // The guide image shows on entry, once the root view has been laid out.
        assertTrue(guide.isShown() && detail.findViewById(R.id.root_view).getHeight() > 0);
        detail.findViewById(R.id.fl_task_show_guide).performClick();
        // Tapping fl_task_show_guide hides the guide image.
        assertFalse(guide.isShown());
    }

    @Test
    public void thirdWorkShowsBelowTheFirstTwo() throws Exception {
        server.serve("good/work/cate/list", "{\"errCode\":0,\"data\":[{\"id\":4,\"name\":\"作文\"}]}")
                .serve("goodWork/goodWorkInfoList", "{\"errCode\":0,\"goodWorkList\":{\"pageSize\":10,\"list\":[{\"id\":9,\"title\":\"我的妈妈\",\"isGreat\":\"1\"},"
                + "{\"id\":10,\"title\":\"我的爸爸\",\"isGreat\":\"0\"},{\"id\":11,\"title\":\"春天\",\"isGreat\":\"0\"}]}}");
        TaskShowMoreActivity page = server.open(TaskShowMoreActivity.class, null);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "我的妈妈")));
        ViewGroup list = page.findViewById(R.id.recycle);
        // Three children, with the third's top inside the list's height, so it is laid out below
        // the first two and on screen.
        assertTrue(TestBackend.await(() -> list.getChildCount() == 3 && list.getChildAt(2).getTop() < list.getHeight()));
    }

    @Test
    public void refreshWithNoWorksDropsTheOldOnes() throws Exception {
        server.serve("good/work/cate/list", "{\"errCode\":0,\"data\":[{\"id\":4,\"name\":\"作文\"}]}")
                .serve("goodWork/goodWorkInfoList", "{\"errCode\":0,\"goodWorkList\":{\"pageSize\":10,\"list\":"
                + "[{\"id\":9,\"title\":\"我的妈妈\",\"username\":\"小明\",\"isGreat\":\"1\",\"type\":1}]}}");
        TaskShowMoreActivity page = server.open(TaskShowMoreActivity.class, null);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "我的妈妈")));
        server.serve("goodWork/goodWorkInfoList", "{\"errCode\":0,\"goodWorkList\":{\"pageSize\":10}}");   // the category has no works now
        ViewGroup layout = page.findViewById(R.id.smartrefreshlayout);
        // The three events share down time t and drag from y 100 to y 400 over 100 ms, a pull-down
        // on the refresh layout.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));   // pulled down: a refresh
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        // Two works requests in total: the first load and the refresh.
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("goodWork/goodWorkInfoList")).count() == 2));
        // Rows from the first reply must be gone once the empty reply lands.
        assertTrue(TestBackend.await(() -> !TestBackend.shows(root, "我的妈妈")));
    }

    @Test
    public void likeInTheDetailReloadsTheList() throws Exception {
        server.serve("good/work/cate/list", "{\"errCode\":0,\"data\":[{\"id\":4,\"name\":\"作文\"}]}")
                .serve("goodWork/goodWorkInfoList", "{\"errCode\":0,\"goodWorkList\":{\"pageSize\":10,\"list\":[{\"id\":9,\"title\":\"我的妈妈\",\"isGreat\":\"0\"}]}}");
        TaskShowMoreActivity page = server.open(TaskShowMoreActivity.class, null);
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "我的妈妈")));
        // A different title, so the reload can be seen on screen.
        server.serve("goodWork/goodWorkInfoList", "{\"errCode\":0,\"goodWorkList\":{\"pageSize\":10,\"list\":[{\"id\":9,\"title\":\"我的爸爸\",\"isGreat\":\"1\"}]}}");
        EventBus.getDefault().post(new TaskShowInfoBean());   // what TaskShowDetailActivity posts after a like
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "我的爸爸")));
        // The reload asks for page 1 again.
        assertEquals("1", server.last("goodWork/goodWorkInfoList").fields.get("page"));
    }
}
