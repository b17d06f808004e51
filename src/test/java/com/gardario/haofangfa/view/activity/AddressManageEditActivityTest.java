/*
 * Checks AddressManageEditActivity, opened with aid "5" for editing or with no extra for a new
 * address. The open helper serves an address with no contact, waits until the loaded name shows,
 * and then types the phone each test needs. A valid save sends the form fields and closes the
 * page. A short phone is refused before any request. Delete goes through a confirmation dialog. A
 * missing load answer shows the error view. turn moves an area-picker wheel the way a finger
 * would, so the new-address test can pick province, city and district and check the joined city
 * string.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Edit a shipping address: it loads, a valid change is saved, a bad phone is refused, deleting asks first. */
@RunWith(RobolectricTestRunner.class)
public class AddressManageEditActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void savesEditedAddress() throws Exception {
        server.serve("member/addOrUpdateAddress", "{\"errCode\":0}");
        AddressManageEditActivity page = open("13900000000");
        page.findViewById(R.id.tv_keep_address).performClick();
        Backend.Request sent = server.last("member/addOrUpdateAddress");
        // The aid from the intent goes out with the save. That makes this save an update (toast
        // 更新成功), while a new address with no aid gets 新增成功.
        assertEquals("5", sent.fields.get("aid"));
        assertEquals("王五", sent.fields.get("recipient"));
        assertEquals("13900000000", sent.fields.get("contact"));
        // Province, city and district are joined with two spaces each, the same form that is
        // loaded and that the picker builds.
        assertEquals("北京市  市辖区  海淀区", sent.fields.get("city"));
        assertEquals("1", sent.fields.get("defaultFlag"));
        assertTrue(TestBackend.await(page::isFinishing));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingShowsTheSavedPhone() throws Exception {
        // Unlike the open helper, this answer includes a contact, so the phone field is filled by
        // the load alone.
        server.serve("member/addressInfo", "{\"errCode\":0,\"memberAddressEntity\":{\"recipient\":\"王五\",\"contact\":\"13900000000\","
                + "\"city\":\"北京市  市辖区  海淀区\",\"address\":\"中关村大街一号院\",\"defaultFlag\":1}}").serve("member/addOrUpdateAddress", "{\"errCode\":0}");
        AddressManageEditActivity page = server.open(AddressManageEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressManageEditActivity.class).putExtra("aid", "5"));
        EditText phone = page.findViewById(R.id.et_phone);
        assertTrue(TestBackend.await(() -> "13900000000".contentEquals(phone.getText())));
        page.findViewById(R.id.tv_keep_address).performClick();   // saved as loaded, nothing retyped
        assertEquals("13900000000", server.last("member/addOrUpdateAddress").fields.get("contact"));
    }

    @Test
    public void refusesShortPhone() throws Exception {
        // "1390000" has 7 digits, fewer than a mobile number's 11, so it is refused with a toast.
        open("1390000").findViewById(R.id.tv_keep_address).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Waits so that a request sent late would be recorded before the test asserts there is
        // none.
        TestBackend.settle(300);
        assertNull(server.backend().last("member/addOrUpdateAddress"));
    }

    @Test
    public void deletesAfterConfirming() throws Exception {
        server.serve("member/delAddress", "{\"errCode\":0}");
        // An empty phone does not stop a delete, since deleting needs only the aid.
        AddressManageEditActivity page = open("");
        // Here the title-bar action is delete, and it asks for confirmation first.
        page.findViewById(R.id.head_title_call).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("5", server.last("member/delAddress").fields.get("aid"));
        assertTrue(TestBackend.await(page::isFinishing));
    }

    @Test
    public void savesNewAddressPickedInAreaPicker() throws Exception {
        server.serve("member/addOrUpdateAddress", "{\"errCode\":0}");
        // There is no aid extra, so nothing is loaded and the save is a new address.
        AddressManageEditActivity page = Robolectric.buildActivity(AddressManageEditActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) page.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) page.findViewById(R.id.et_detail_address)).setText("世纪大道一百号");
        assertEquals("请选择所在区域", ((TextView) page.findViewById(R.id.tv_address)).getHint().toString());
        page.findViewById(R.id.tv_address).performClick();
        // The dialog's first content child is the picker. Its child 0 is a button bar whose child
        // 2 is the confirm button, and its child 1 holds the three wheels.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        // The wheels are turned in order: province, then city, then district.
        turn((NumberPicker) wheels.getChildAt(0), "上海市");
        turn((NumberPicker) wheels.getChildAt(1), "市辖区");
        turn((NumberPicker) wheels.getChildAt(2), "浦东新区");
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();   // 确定
        page.findViewById(R.id.tv_keep_address).performClick();
        assertEquals("上海市  市辖区  浦东新区", server.last("member/addOrUpdateAddress").fields.get("city"));
        assertTrue(TestBackend.await(page::isFinishing));
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoadShowsTheErrorView() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManageEditActivity.class).putExtra("aid", "5");
        AddressManageEditActivity page = server.open(AddressManageEditActivity.class, intent);   // member/addressInfo is not answered
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "加载出现了错误")));
        assertTrue(!TestBackend.shows(page.getWindow().getDecorView(), "拼命加载中..."));
    }

    /** Drags a wheel up one row at a time, as a finger does, until it shows name. */
    private static void turn(NumberPicker wheel, String name) throws Exception {
        // The drags below are measured from the wheel's height, so the wheel must be laid out
        // first.
        assertTrue(TestBackend.await(() -> wheel.getHeight() > 0));
        // getValue is an index into getDisplayedValues, so the loop stops once the shown name
        // matches.
        while (!name.equals(wheel.getDisplayedValues()[wheel.getValue()])) {
            int before = wheel.getValue();
            // Drags only move forward, so reaching the last row without finding the name fails
            // with a message instead of looping forever.
            assertTrue(name + " not on the wheel", before < wheel.getMaxValue());
            // Every event in one drag shares the same down time, and t moves the event time
            // forward.
            long down = SystemClock.uptimeMillis(), t = down;
            // Each drag starts at the vertical middle. For a 300-pixel wheel that is 150, which
            // allows at most 75 moves of 2 pixels.
            float y = wheel.getHeight() / 2f;
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            // Moves up 2 pixels per step until the wheel changes value or the finger reaches the
            // top.
            while (wheel.getValue() == before && y > 0) {
                y -= 2;
                t += 1000;   // slowly, so that letting go does not fling it on
                wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, 10, y, 0));
            }
            // Lifting where the finger last moved ends the drag, and the outer loop checks the new
            // value.
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, 10, y, 0));
        }
    }

    /**
     * Serves an address with no contact, so the phone field holds only what the test types.
     */
    private AddressManageEditActivity open(String phone) throws Exception {
        server.serve("member/addressInfo", "{\"errCode\":0,\"memberAddressEntity\":{\"recipient\":\"王五\",\"city\":\"北京市  市辖区  海淀区\","
                + "\"address\":\"中关村大街一号院\",\"defaultFlag\":1}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManageEditActivity.class).putExtra("aid", "5");
        AddressManageEditActivity page = Robolectric.buildActivity(AddressManageEditActivity.class, intent).setup().get();
        EditText name = page.findViewById(R.id.et_name);
        // Waiting for the loaded name puts the typed phone after the load has filled the form.
        assertTrue(TestBackend.await(() -> "王五".contentEquals(name.getText())));
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        return page;
    }
}
