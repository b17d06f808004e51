/*
 * Robolectric tests for MyCollectionActivity, whose tab layout holds CollectionPackageFragment at
 * 0, CollectionFragment at 1 and CollectionChapterFragment at 2. Each test serves favorite/list,
 * and favorite/del where needed, then drives a tab's recycler. The tests cover tapping rows,
 * checking boxes in edit mode, select-all, long-press delete and recreating the activity. Deletes
 * are checked through the collectionId and type fields of the last favorite/del request. Those ids
 * are the rows' foreignid values (101, 102…), not their id values.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.view.fragment.CollectionChapterFragment;
import com.gardario.haofangfa.view.fragment.CollectionFragment;
import com.gardario.haofangfa.view.fragment.CollectionPackageFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My collections lists the collected courses with their sales; a course opens; the course tab deletes the selected ones by their collection ids. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsAndDeletesSelected() throws Exception {
        // There are two course rows of type 1. Sales of 20 and 30 make each row findable by its 已售
        // text.
        server.serve("favorite/list", "{\"errCode\":0,\"resultList\":[{\"id\":7,\"foreignid\":101,\"type\":1,\"courseInfoEntity\":{\"coursesalenumber\":20}},"
                + "{\"id\":8,\"foreignid\":102,\"type\":1,\"courseInfoEntity\":{\"coursesalenumber\":30}}]}");
        server.serve("favorite/del", "{\"errCode\":0}");
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        MyCollectionActivity page = controller.get();
        // This check searches the whole window before any tab is selected.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "已售20")));

        ((TabLayout) page.findViewById(R.id.my_collection_ac_tb)).getTabAt(1).select();
        // The course fragment is picked by type from the fragments the manager holds once tab 1 is
        // selected.
        View course = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CollectionFragment).findFirst().get().getView();
        assertTrue(TestBackend.await(() -> course.findViewById(R.id.collection_fragment_recyclerview) != null
                && ((RecyclerView) course.findViewById(R.id.collection_fragment_recyclerview)).getAdapter().getItemCount() == 2));
        RecyclerView list = course.findViewById(R.id.collection_fragment_recyclerview);
        // A holder for position 0 exists only after that row has been laid out.
        assertTrue(TestBackend.await(() -> list.findViewHolderForAdapterPosition(0) != null));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.getHeight() > 0);
        row.performClick();
        // Tapping a row starts a screen with the row's foreignid, 101, as classId.
        assertEquals(101, shadowOf(page).getNextStartedActivity().getIntExtra("classId", 0));
        TextView edit = page.findViewById(R.id.head_title_call);
        // The delete bar stays hidden until the header's edit button is tapped.
        assertFalse(course.findViewById(R.id.rl_collection_delete).isShown());
        edit.performClick();
        assertTrue(course.findViewById(R.id.rl_collection_delete).isShown());
        for (int i = 0; i < 2; i++) {
            // Scrolling to each position and settling makes sure its holder is bound before its
            // box is clicked.
            list.scrollToPosition(i);
            TestBackend.settle(100);
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.vertical_class_item_checkbox).performClick();
        }
        course.findViewById(R.id.rl_collection_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // The ids are joined with commas in list order, and type repeats once per id: 1,1.
        assertEquals("101,102", server.last("favorite/del").fields.get("collectionId"));
        assertEquals("1,1", server.last("favorite/del").fields.get("type"));
        // After a delete, the header text goes back to 编辑.
        assertTrue(TestBackend.await(() -> "编辑".contentEquals(edit.getText())));   // the header leaves edit mode with the list
        controller.destroy();
    }

    @Test
    public void keepsACheckedRowScrolledAway() throws Exception {
        // Twelve rows are more than fit on screen, so holders are recycled while scrolling.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            rows.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"foreignid\":").append(100 + i).append(",\"type\":1,\"courseInfoEntity\":{\"coursesalenumber\":").append(i).append("}}");
        }
        server.serve("favorite/list", "{\"errCode\":0,\"resultList\":[" + rows + "]}").serve("favorite/del", "{\"errCode\":0}");
        View course = courseTab();
        RecyclerView list = course.findViewById(R.id.collection_fragment_recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vertical_class_item_checkbox).performClick();
        // The check is expected to stay with row 0's data. If it stayed only on the recycled view,
        // the delete would send other ids or none.
        for (int i = 0; i < 12; i++) {
            list.scrollBy(0, 200);   // the row's holder goes on to show later rows
            TestBackend.settle(20);
        }
        course.findViewById(R.id.rl_collection_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // Only 101, row 0's foreignid, is sent.
        assertEquals("101", server.last("favorite/del").fields.get("collectionId"));
    }

    @Test
    public void deletesEveryRowAfterSelectAll() throws Exception {
        server.serve("favorite/list", "{\"errCode\":0,\"resultList\":[{\"id\":7,\"foreignid\":101,\"type\":1,\"courseInfoEntity\":{\"coursesalenumber\":20}},"
                + "{\"id\":8,\"foreignid\":102,\"type\":1,\"courseInfoEntity\":{\"coursesalenumber\":30}}]}").serve("favorite/del", "{\"errCode\":0}");
        View course = courseTab();
        // all_cb selects both rows without touching their boxes.
        course.findViewById(R.id.all_cb).performClick();
        TestBackend.settle(100);
        course.findViewById(R.id.rl_collection_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        assertEquals("101,102", server.last("favorite/del").fields.get("collectionId"));
    }

    @Test
    public void deletesTheCheckedRowsPastTheNinth() throws Exception {
        // This uses the same twelve rows as above. Positions 9 and 10 hold foreignid 110 and 111,
        // with sales 10 and 11.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            rows.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"foreignid\":").append(100 + i).append(",\"type\":1,\"courseInfoEntity\":{\"coursesalenumber\":").append(i).append("}}");
        }
        server.serve("favorite/list", "{\"errCode\":0,\"resultList\":[" + rows + "]}").serve("favorite/del", "{\"errCode\":0}");
        View course = courseTab();
        RecyclerView list = course.findViewById(R.id.collection_fragment_recyclerview);
        for (int i = 9; i <= 10; i++) {   // 已售10 and 已售11
            list.scrollToPosition(i);
            TestBackend.settle(100);
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.vertical_class_item_checkbox).performClick();
        }
        course.findViewById(R.id.rl_collection_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // Deleting two of twelve rows leaves ten in the adapter.
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 10));
        list.scrollToPosition(9);
        // Position 9 now holds the former last row, 已售12, and 已售11 is gone. This shows the checked
        // rows, not neighbouring ones, were removed.
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "已售12")));
        assertFalse(TestBackend.shows(list, "已售11"));
    }

    /** The course tab of my collections, loaded and in edit mode. */
    private View courseTab() throws Exception {
        // The page is opened through the backend helper without an intent.
        MyCollectionActivity page = server.open(MyCollectionActivity.class, null);
        ((TabLayout) page.findViewById(R.id.my_collection_ac_tb)).getTabAt(1).select();
        View course = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CollectionFragment).findFirst().get().getView();
        assertTrue(TestBackend.await(() -> course.findViewById(R.id.collection_fragment_recyclerview) != null
                && ((RecyclerView) course.findViewById(R.id.collection_fragment_recyclerview)).getAdapter().getItemCount() > 0));
        // Edit mode is switched on by the activity's header button, not by a view inside the
        // fragment.
        page.findViewById(R.id.head_title_call).performClick();
        // Waiting for the first holder lets callers click boxes straight away.
        assertTrue(TestBackend.await(() -> ((RecyclerView) course.findViewById(R.id.collection_fragment_recyclerview)).findViewHolderForAdapterPosition(0) != null));
        return course;
    }

    @Test
    public void longPressAfterACancelledOneDeletesOnlyItsPackage() throws Exception {
        longPressAfterACancelledOneDeletesOnlyItsRow(CollectionPackageFragment.class, 0, "\"type\":1,\"courseInfoEntity\":{\"coursesalenumber\":");
    }

    @Test
    public void longPressAfterACancelledOneDeletesOnlyItsCourse() throws Exception {
        longPressAfterACancelledOneDeletesOnlyItsRow(CollectionFragment.class, 1, "\"type\":1,\"courseInfoEntity\":{\"coursesalenumber\":");
    }

    @Test
    public void longPressAfterACancelledOneDeletesOnlyItsChapter() throws Exception {
        longPressAfterACancelledOneDeletesOnlyItsRow(CollectionChapterFragment.class, 2, "\"type\":2,\"courseChapterEntity\":{\"chaptersalenumber\":");
    }

    /** Long-presses the first row and cancels, then long-presses the second and confirms: only the second goes. */
    private void longPressAfterACancelledOneDeletesOnlyItsRow(Class<? extends Fragment> tab, int index, String sales) throws Exception {
        // There are three rows with foreignid 101 to 103. The sales prefix gives each tab its own
        // entity, course or chapter, with sales of 20, 30 and 40.
        server.serve("favorite/list", "{\"errCode\":0,\"resultList\":[{\"id\":7,\"foreignid\":101," + sales + "20}},"
                + "{\"id\":8,\"foreignid\":102," + sales + "30}},{\"id\":9,\"foreignid\":103," + sales + "40}}]}");
        server.serve("favorite/del", "{\"errCode\":0}");
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        MyCollectionActivity page = controller.get();
        ((TabLayout) page.findViewById(R.id.my_collection_ac_tb)).getTabAt(index).select();
        // tab::isInstance picks the fragment of the requested class.
        View root = page.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get().getView();
        assertTrue(TestBackend.await(() -> root.findViewById(R.id.collection_fragment_recyclerview) != null
                && ((RecyclerView) root.findViewById(R.id.collection_fragment_recyclerview)).findViewHolderForAdapterPosition(0) != null));
        RecyclerView list = root.findViewById(R.id.collection_fragment_recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vertical_class_item_root).performLongClick();
        // The first long press is cancelled, which must leave no pending deletion behind.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        list.scrollToPosition(1);
        assertTrue(TestBackend.await(() -> list.findViewHolderForAdapterPosition(1) != null));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vertical_class_item_root).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // Only 102, the second row's foreignid, is sent, so the cancelled row 101 is not included.
        assertEquals("102", server.last("favorite/del").fields.get("collectionId"));
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 2));
        // Settling and then checking again shows the count stays at 2, with no later reload or
        // delete changing it.
        TestBackend.settle(300);
        assertEquals(2, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "已售20")));
        // The row with sales 30 was removed and the row with 20 was kept.
        assertFalse(TestBackend.shows(list, "已售30"));
        controller.destroy();
    }

    @Test
    public void recreatedOnThePackageTabAsksForCollectedPackagesOnly() throws Exception {
        recreatedOn(0, "\"type\":1,\"courseInfoEntity\":{\"coursesalenumber\":");
        // No list request carries type -1, either before or after recreation.
        assertFalse(server.backend().requests().stream().anyMatch(r -> "-1".equals(r.fields.get("type"))));
    }

    @Test
    public void recreatedOnTheCourseTabAsksForCollectedCoursesOnly() throws Exception {
        recreatedOn(1, "\"type\":1,\"courseInfoEntity\":{\"coursesalenumber\":");
        assertFalse(server.backend().requests().stream().anyMatch(r -> "-1".equals(r.fields.get("type"))));   // a re-created page keeps its type, and opening on it no longer crashes
    }

    @Test
    public void recreatedOnTheChapterTabAsksForCollectedChaptersOnly() throws Exception {
        recreatedOn(2, "\"type\":2,\"courseChapterEntity\":{\"chaptersalenumber\":");
        assertFalse(server.backend().requests().stream().anyMatch(r -> "-1".equals(r.fields.get("type"))));
    }

    /** Recreates the screen (as after a rotation) with the given tab open; the tab lists its collections again. */
    private void recreatedOn(int index, String sales) throws Exception {
        // One row is enough: its 已售20 text shows the tab has reloaded after recreation.
        server.serve("favorite/list", "{\"errCode\":0,\"resultList\":[{\"id\":7,\"foreignid\":101," + sales + "20}}]}");
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        try {
            ((TabLayout) controller.get().findViewById(R.id.my_collection_ac_tb)).getTabAt(index).select();
            // recreate takes the activity through destroy and a new create with saved state, as a
            // configuration change does.
            controller.recreate();
            // Searching inside the view pager checks the rebuilt tab pages.
            assertTrue(TestBackend.await(() -> TestBackend.shows(controller.get().findViewById(R.id.my_collection_ac_viewpager), "已售20")));
            // Settling lets every request from the rebuilt fragments arrive before callers scan
            // them.
            TestBackend.settle(300);
        } finally {
            // The activity is destroyed even when an assertion above fails.
            controller.destroy();
        }
    }
}
