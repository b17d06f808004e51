/*
 * Tests the child profile screen, and the address screens it leads to, against canned replies for
 * member/children and related paths. The tests check how the served record is shown and that
 * picking a sex saves the whole record in one update. They also check that unset rows still take
 * space and that the address row opens a list with room for its add button. Others check that the
 * edition and course pickers carry their own titles, that a child with no record still gets
 * edition options, and that an empty area list still opens the region picker.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The child's profile: the server's record is shown; a picked sex saves the whole record at once. */
@RunWith(RobolectricTestRunner.class)
public class UserNewInfoEditActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsChildAndSavesPickedSex() throws Exception {
        server.serve("member/children", "{\"errCode\":0,\"memberChildrenEntity\":{\"childname\":\"乐乐\",\"childbirthday\":\"2018-05-01\","
                + "\"childsex\":2,\"region\":\"上海市\",\"age\":7,\"grade\":\"一年级\"}}").serve("member/updateChildren", "{\"errCode\":0}");
        UserNewInfoEditActivity page = server.open(UserNewInfoEditActivity.class, null);
        View root = page.getWindow().getDecorView();
        // The record arrives after the screen opens, so the name is awaited first. childsex 2 is
        // then expected as 女 and age 7 as 7岁.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "乐乐")));
        assertTrue(TestBackend.shows(root, "女") && TestBackend.shows(root, "7岁") && TestBackend.shows(root, "上海市"));

        page.findViewById(R.id.layout_sex).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");   // the picker starts on 男
        // The single update carries the whole record, so the served name and birthday come back
        // alongside the newly picked sex 1.
        Backend.Request saved = server.last("member/updateChildren");
        assertEquals("1", saved.fields.get("childSex"));
        assertEquals("乐乐", saved.fields.get("childName"));
        assertEquals("2018-05-01", saved.fields.get("childBirthday"));
        assertTrue(TestBackend.await(() -> "宝贝信息修改成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void unsetRowsReadAWordAndCoursesStandInTheirRow() throws Exception {
        // Only sex and selectCourse are served, which leaves the name, date, address, age, class
        // and edition rows without values.
        server.serve("member/children", "{\"errCode\":0,\"memberChildrenEntity\":{\"childsex\":1,\"selectCourse\":\"语文\"}}");
        UserNewInfoEditActivity page = server.open(UserNewInfoEditActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.findViewById(R.id.layout_class_love), "语文")));   // the picked courses, in the 课程偏好 row
        // A width above zero after layout shows that each unset row's text view still occupies
        // space.
        for (int value : new int[] {R.id.tv_name, R.id.tv_date, R.id.tv_address, R.id.tv_age, R.id.tv_class, R.id.tv_teacher_version}) {
            assertTrue(((TextView) page.findViewById(value)).getWidth() > 0);   // a new child's rows are not blank strips
        }
    }

    @Test
    public void addressRowOpensAddressList() throws Exception {
        // The last three addresses carry only an id. They lengthen the list so the add button's
        // height can be checked.
        server.serve("member/children", "{\"errCode\":0,\"memberChildrenEntity\":{\"childname\":\"乐乐\"}}")
                .serve("member/addressList", "{\"errCode\":0,\"list\":[{\"id\":5,\"recipient\":\"张三\",\"contact\":\"13900000000\","
                        + "\"city\":\"上海市\",\"address\":\"长宁路1号\"},{\"id\":6,\"recipient\":\"李四\",\"contact\":\"13800000000\","
                        + "\"city\":\"北京市\",\"address\":\"长安街2号\"},{\"id\":7},{\"id\":8},{\"id\":9}]}");
        UserNewInfoEditActivity page = server.open(UserNewInfoEditActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "乐乐")));

        page.findViewById(R.id.layout_address_manage).performClick();
        // The started intent is captured rather than followed. It is then used to open the address
        // screen directly, with the extras the profile screen put in it.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AddressManageActivity.class.getName(), next.getComponent().getClassName());
        AddressManageActivity addresses = server.open(AddressManageActivity.class, next);
        View list = addresses.getWindow().getDecorView();
        // A row joins recipient and contact with two spaces, and city and address line with none,
        // as the two expected texts show.
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "李四  13800000000")));
        assertTrue(TestBackend.shows(list, "上海市长宁路1号"));
        assertTrue(TestBackend.await(() -> addresses.findViewById(R.id.tv_address_manage_add).getHeight() > 0));   // five addresses leave the add button room
        addresses.findViewById(R.id.tv_address_manage_add).performClick();
        // Tapping the add button must start the address edit screen; only the target class is
        // checked.
        assertEquals(AddressManageEditActivity.class.getName(), shadowOf(addresses).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickerPopupsKeepTheirOwnTitles() throws Exception {
        // Edition options arrive as one comma-separated string of eight names.
        server.serve("member/children", "{\"errCode\":0,\"memberChildrenEntity\":{\"childname\":\"乐乐\"}}")
                .serve("member/selectInfo", "{\"errCode\":0,\"info\":\"人教版,北师大版,苏教版,沪教版,外研版,湘教版,冀教版,鲁教版\"}");
        UserNewInfoEditActivity page = server.open(UserNewInfoEditActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "乐乐")));
        page.findViewById(R.id.layout_teacher_version).performClick();
        // The popup appears only after the options reply, so the test waits for the popup and then
        // for its title to be laid out before reading it.
        assertTrue(TestBackend.await(() -> shadowOf(page.getApplication()).getLatestPopupWindow() != null));
        View popup = shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(TestBackend.await(() -> popup.findViewById(R.id.tv_title_pop).getHeight() > 0));
        assertTrue(TestBackend.shows(popup.findViewById(R.id.tv_title_pop), "请选择孩子教材版本"));
        shadowOf(page.getApplication()).getLatestPopupWindow().dismiss();
        // The selectInfo reply is swapped to two courses before the second picker opens, so the
        // course popup gets its own options.
        server.serve("member/selectInfo", "{\"errCode\":0,\"info\":\"语文,数学\"}");
        page.findViewById(R.id.layout_class_love).performClick();
        // Waiting for a different content view makes sure the course popup has replaced the
        // dismissed edition popup before its title is read.
        assertTrue(TestBackend.await(() -> shadowOf(page.getApplication()).getLatestPopupWindow().getContentView() != popup));
        assertTrue(TestBackend.shows(shadowOf(page.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_title_pop), "请选择孩子喜欢的课程"));
    }

    @Test
    public void newChildGetsTheEditionOptions() throws Exception {
        // member/children answers without a memberChildrenEntity, which is the shape of a child
        // with no saved record.
        server.serve("member/children", "{\"errCode\":0}")
                .serve("member/selectInfo", "{\"errCode\":0,\"info\":\"人教版,北师大版\"}");
        UserNewInfoEditActivity page = server.open(UserNewInfoEditActivity.class, null);
        // The record request is looked up before settling, so the edition row is tapped after the
        // screen has asked for the record.
        server.last("member/children");
        TestBackend.settle(300);
        page.findViewById(R.id.layout_teacher_version).performClick();
        assertTrue(TestBackend.await(() -> shadowOf(page.getApplication()).getLatestPopupWindow() != null
                && TestBackend.shows(shadowOf(page.getApplication()).getLatestPopupWindow().getContentView(), "人教版")));
    }

    @Test
    public void emptyRegionListStillOpensThePicker() throws Exception {
        // The area list is served empty; the region row must still open its picker dialog.
        server.serve("member/children", "{\"errCode\":0,\"memberChildrenEntity\":{\"childname\":\"乐乐\"}}")
                .serve("member/areaList", "{\"errCode\":0,\"areaList\":[]}");
        UserNewInfoEditActivity page = server.open(UserNewInfoEditActivity.class, null);
        server.last("member/areaList");
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "乐乐")));
        TestBackend.settle(300);
        page.findViewById(R.id.layout_address).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Depth-first search for the first TextView, or subclass such as a Button, whose text equals
     * the given text exactly. It clicks that view and returns true, or returns false when nothing
     * matches. The loop condition fails at once for a view that is not a ViewGroup, which ends the
     * recursion at leaves. A longer label that merely contains the text does not match.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
