package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
        assertEquals("5", sent.fields.get("aid"));
        assertEquals("王五", sent.fields.get("recipient"));
        assertEquals("13900000000", sent.fields.get("contact"));
        assertEquals("北京  北京  海淀", sent.fields.get("city"));
        assertEquals("1", sent.fields.get("defaultFlag"));
        assertTrue(TestBackend.await(page::isFinishing));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesShortPhone() throws Exception {
        open("1390000").findViewById(R.id.tv_keep_address).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        TestBackend.settle(300);
        assertNull(server.backend().last("member/addOrUpdateAddress"));
    }

    @Test
    public void deletesAfterConfirming() throws Exception {
        server.serve("member/delAddress", "{\"errCode\":0}");
        AddressManageEditActivity page = open("");
        page.findViewById(R.id.head_title_call).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("5", server.last("member/delAddress").fields.get("aid"));
        assertTrue(TestBackend.await(page::isFinishing));
    }

    @Test
    public void savesNewAddressPickedInAreaPicker() throws Exception {
        server.serve("member/addOrUpdateAddress", "{\"errCode\":0}");
        AddressManageEditActivity page = Robolectric.buildActivity(AddressManageEditActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) page.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) page.findViewById(R.id.et_detail_address)).setText("科技园一路一号");
        assertEquals("请选择所在区域", ((TextView) page.findViewById(R.id.tv_address)).getHint().toString());
        page.findViewById(R.id.tv_address).performClick();
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(2)).setValue(2);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();   // 确定
        page.findViewById(R.id.tv_keep_address).performClick();
        assertEquals("北京  北京  海淀", server.last("member/addOrUpdateAddress").fields.get("city"));
        assertTrue(TestBackend.await(page::isFinishing));
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
    }

    private AddressManageEditActivity open(String phone) throws Exception {
        server.serve("member/addressInfo", "{\"errCode\":0,\"memberAddressEntity\":{\"recipient\":\"王五\",\"city\":\"北京  北京  海淀\","
                + "\"address\":\"中关村大街一号院\",\"defaultFlag\":1}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManageEditActivity.class).putExtra("aid", "5");
        AddressManageEditActivity page = Robolectric.buildActivity(AddressManageEditActivity.class, intent).setup().get();
        EditText name = page.findViewById(R.id.et_name);
        assertTrue(TestBackend.await(() -> "王五".contentEquals(name.getText())));
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        return page;
    }
}
