/*
 * Exercises the purchased-course page through its category tabs, the course list under them and
 * the category manager popup. Each test serves canned backend answers before opening the page. The
 * cate/list answer decides the tab count, and the learning-center list fills the course rows. Each
 * manager action (insert, reset, delete) must be followed by a second cate/list request, which is
 * how the tests see a reload. Popups are reached through the application shadow's latest popup
 * window and confirmations through the latest dialog, so each lookup comes right after the click
 * that opens it.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.google.android.material.tabs.TabLayout;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.Collectors;

/** My purchased courses: the categories are tabs over the bought courses, which open; the manager adds a named category, deletes one or resets them, and the tabs reload. */
@RunWith(RobolectricTestRunner.class)
public class MyClassActivityTest {

    @Rule public TestBackend server = new TestBackend();

    /**
     * Serves two categories and two courses with goodsId 31 and 32. It checks the loaded layout, a
     * course tap and the sort menu, then tries the add-category dialog with an empty name and with
     * a padded one.
     */
    @Test
    public void addsNamedCategoryAndReloads() throws Exception {
        server.serve("custom/member/course/cate/list", "{\"errCode\":0,\"data\":[{\"id\":1,\"cateName\":\"全部\"},{\"id\":2,\"cateName\":\"数学\"}]}")
                .serve("custom/member/course/cate/insert", "{\"errCode\":0}")
                .serve("custom/member/course/list/learning/center", "{\"errCode\":0,\"data\":{\"pageUtils\":{\"totalPage\":1,\"list\":["
                        + "{\"name\":\"代数\",\"goodsSort\":1,\"goodsId\":31},{\"name\":\"几何\",\"goodsSort\":1,\"goodsId\":32}]}}}");
        MyClassActivity page = server.open(MyClassActivity.class, null);
        TabLayout tabs = page.findViewById(R.id.my_class_fm_tb);
        // Two served categories must give exactly two tabs, and the second tab's text shows that
        // the tabs follow the served order.
        assertTrue(TestBackend.await(() -> tabs.getTabCount() == 2));
        assertEquals("数学", tabs.getTabAt(1).getText().toString());
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "代数")));
        View courses = page.findViewById(R.id.recyclerview);
        // A positive height means the course list was laid out rather than collapsed, and the sort
        // menu stays hidden until its name control is tapped.
        assertTrue(courses.getHeight() > 0 && !page.findViewById(R.id.ll_buyed_select).isShown());
        assertTrue(page.findViewById(R.id.head_back).getBottom() <= page.findViewById(R.id.my_class_fm_viewpager).getTop());   // the header heads the page
        assertFalse(((ViewGroup) courses).getChildAt(0).findViewById(R.id.vertical_class_item_price).isShown());   // a bought course shows no price row
        ((ViewGroup) courses).getChildAt(0).performClick();
        // The first row is the course with goodsId 31, passed on as the courseId extra.
        assertEquals(31, shadowOf(page).getNextStartedActivity().getIntExtra("courseId", 0));
        page.findViewById(R.id.ll_buyed_name).performClick();   // the sort choices mark the one in use, buy time at first
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.iv_buyed_time).isShown() && page.findViewById(R.id.iv_buyed_time).getHeight() > 0
                && !page.findViewById(R.id.iv_buyed_class_name).isShown()));
        // Counts the earlier course-list requests, so the check below can demand exactly one more
        // after the sort tap and not just any request.
        long asked = server.backend().requests().stream().filter(r -> r.path.endsWith("list/learning/center")).count();
        page.findViewById(R.id.tv_buyed_class_name).performClick();   // a sort choice loads the courses again instead of staying on the loading view
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("list/learning/center")).count() == asked + 1
                && TestBackend.shows(page.getWindow().getDecorView(), "代数")));

        page.findViewById(R.id.iv_class_order_manager).performClick();
        // The manager's up control opens the naming dialog that is picked up next.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_class_manager_up).performClick();
        Dialog naming = ShadowDialog.getLatestDialog();
        naming.findViewById(R.id.tv_sure).performClick();
        // An empty name is refused with a toast.
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        // The pause gives any stray insert call time to arrive, so the null below means that none
        // was sent.
        TestBackend.settle(200);
        assertNull(server.backend().last("cate/insert"));

        ((EditText) naming.findViewById(R.id.add_name)).setText(" 语文 ");
        naming.findViewById(R.id.tv_sure).performClick();
        // The name was typed with spaces at both ends, and the sent cateName has none, so the page
        // trims the text before sending it.
        assertEquals("语文", server.last("cate/insert").fields.get("cateName"));
        assertTrue(TestBackend.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
        // A second cate/list request, after the one made on open, is the reload that the add must
        // trigger.
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("cate/list")).count() == 2));
    }

    /**
     * Five categories are served so that the manager lays out its full set of controls. The reset
     * is confirmed in a dialog and must be followed by a cate/list reload.
     */
    @Test
    public void resetsCategories() throws Exception {
        server.serve("custom/member/course/cate/list", "{\"errCode\":0,\"data\":[{\"id\":1,\"cateName\":\"全部\"},{\"id\":2,\"cateName\":\"数学\"},"
                        + "{\"id\":3,\"cateName\":\"语文\"},{\"id\":4,\"cateName\":\"英语\"},{\"id\":5,\"cateName\":\"科学\"}]}")
                .serve("custom/member/course/cate/reset", "{\"errCode\":0}");
        MyClassActivity page = server.open(MyClassActivity.class, null);
        assertTrue(TestBackend.await(() -> ((TabLayout) page.findViewById(R.id.my_class_fm_tb)).getTabCount() == 5));
        server.last("custom/member/course/list/learning/center");
        // No course list is served in this test, so the pause lets that request settle before the
        // warning bar's visibility is judged.
        TestBackend.settle(300);
        assertFalse(page.findViewById(R.id.ll_warn).isShown());   // no warning text came: no blank bar that opens the bookmark courses
        page.findViewById(R.id.iv_class_order_manager).performClick();
        View manager = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Every listed control must have a positive height. They are checked together so that the
        // poll retries until the whole popup is measured.
        assertTrue(TestBackend.await(() -> Arrays.stream(new int[] {R.id.tv_class_manager_sure, R.id.iv_close, R.id.rl_buyed_five, R.id.rl_total, R.id.tv_reset})
                .allMatch(id -> manager.findViewById(id).getHeight() > 0)));
        manager.findViewById(R.id.tv_reset).performClick();
        // Confirms the reset in the dialog it opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        server.last("cate/reset");
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("cate/list")).count() == 2));
    }

    /**
     * The second row in the manager must show the second category. Its edit area starts the
     * course-order activity, and its delete icon, once confirmed, sends that category's id.
     */
    @Test
    public void deletesCategoryInManager() throws Exception {
        server.serve("custom/member/course/cate/list", "{\"errCode\":0,\"data\":[{\"id\":1,\"cateName\":\"全部\"},{\"id\":2,\"cateName\":\"数学\"}]}")
                .serve("custom/member/course/cate/delete", "{\"errCode\":0}");
        MyClassActivity page = server.open(MyClassActivity.class, null);
        assertTrue(TestBackend.await(() -> ((TabLayout) page.findViewById(R.id.my_class_fm_tb)).getTabCount() == 2));
        page.findViewById(R.id.iv_class_order_manager).performClick();
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerview);
        // Two rows, one per served category, mean the popup's list has bound its data.
        assertTrue(TestBackend.await(() -> list.getChildCount() == 2));
        View edit = list.getChildAt(1).findViewById(R.id.ll_pop_manager_edite);
        assertTrue(TestBackend.shows(edit, "数学") && edit.getHeight() > 0);
        edit.performClick();
        // Only the started class is checked here, not its extras.
        assertEquals(ClassAllOrderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(1).findViewById(R.id.iv_pop_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // cateId 2 is the id of the second served category, which is the row that was tapped.
        assertEquals("2", server.last("cate/delete").fields.get("cateId"));
    }

    @Test
    public void deletesTheRowTappedAfterAnEarlierDelete() throws Exception {
        // Two deletes in a row. After the first delete the row below moves up, and the second
        // delete must still send the id of the row that was tapped.
        server.serve("custom/member/course/cate/list", "{\"errCode\":0,\"data\":[{\"id\":1,\"cateName\":\"全部\"},{\"id\":2,\"cateName\":\"数学\"},"
                        + "{\"id\":3,\"cateName\":\"语文\"}]}")
                .serve("custom/member/course/cate/delete", "{\"errCode\":0}");
        MyClassActivity page = server.open(MyClassActivity.class, null);
        assertTrue(TestBackend.await(() -> ((TabLayout) page.findViewById(R.id.my_class_fm_tb)).getTabCount() == 3));
        page.findViewById(R.id.iv_class_order_manager).performClick();
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerview);
        assertTrue(TestBackend.await(() -> list.getChildCount() == 3));
        // The view for the third category is held before the first delete, so the second tap lands
        // on that same view after it has moved.
        View chinese = list.getChildAt(2);
        assertTrue(TestBackend.shows(chinese, "语文"));
        list.getChildAt(1).findViewById(R.id.iv_pop_delete).performClick();   // 数学 goes; the rows below move up unbound
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        chinese.findViewById(R.id.iv_pop_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // Waits for both delete requests, which may arrive after the dialogs have closed.
        assertTrue(TestBackend.await(() -> server.backend().requests().stream().filter(r -> r.path.endsWith("cate/delete")).count() == 2));
        // The ids are sorted because arrival order is not under test. Both 2 and 3 must appear, so
        // the second tap did not resend 2.
        assertEquals(Arrays.asList("2", "3"), server.backend().requests().stream().filter(r -> r.path.endsWith("cate/delete"))
                .map(r -> r.fields.get("cateId")).sorted().collect(Collectors.toList()));
    }

    /**
     * With one category, pinning the first row must not move it, and closing the manager must not
     * send a batch sort update.
     */
    @Test
    public void pinningTheOnlyCategoryMovesNothing() throws Exception {
        server.serve("custom/member/course/cate/list", "{\"errCode\":0,\"data\":[{\"id\":1,\"cateName\":\"全部\"}]}");
        MyClassActivity page = server.open(MyClassActivity.class, null);
        assertTrue(TestBackend.await(() -> ((TabLayout) page.findViewById(R.id.my_class_fm_tb)).getTabCount() == 1));
        page.findViewById(R.id.iv_class_order_manager).performClick();
        View manager = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = manager.findViewById(R.id.recyclerview);
        assertTrue(TestBackend.await(() -> list.getChildCount() == 1));
        list.getChildAt(0).findViewById(R.id.iv_pop_manager_top).performClick();   // the grey pin of the first row
        TestBackend.settle(200);
        // One row with the same name after the pause shows that the list is unchanged.
        assertTrue(list.getChildCount() == 1 && TestBackend.shows(list.getChildAt(0), "全部"));
        manager.findViewById(R.id.iv_close).performClick();
        // The pause after closing gives any save request time to go out before the check that none
        // did.
        TestBackend.settle(300);
        assertTrue(server.backend().requests().stream().noneMatch(r -> r.path.endsWith("cate/sort/batch/update")));   // no new order to save
    }
}
