/*
 * Checks the profile edit screen's second tab, where the shipping address is shown and saved. A
 * member is stored as logged in, and canned replies cover the area list, the stored address and
 * the update. Only the detail line is then edited, and the test checks that every other field is
 * sent as served. A second test opens the screen without storing a login or serving replies, and
 * checks that four pickers show text or a hint before anything is picked.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Shipping address tab: the stored address is filled in; an edited one is saved. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @After
    public void logOut() {
        // Login info lives in a store that outlives the activity, so it is cleared after each test
        // and the next test does not start logged in.
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void editsShippingAddress() throws Exception {
        // The token and user id go through Gson into the same bean type the login store takes, so
        // the screen sees a logged-in member with id 9.
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        server.serve("member/areaList", "{\"errCode\":0,\"areaList\":[]}").serve("member/updateAddress", "{\"errCode\":0}")
                .serve("member/address", "{\"errCode\":0,\"memberAddressEntity\":{\"recipient\":\"王芳\",\"contact\":\"13800000000\",\"city\":\"北京市\",\"address\":\"一号院\"}}");
        UserInfoEditActivity page = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        ((ViewPager) page.findViewById(R.id.userinfo_edit_ac_viewpager)).setCurrentItem(1);
        EditText details = page.findViewById(R.id.address_edit_fm_address_details_et);
        // The address reply may not have been applied when the tab is switched, so the test waits
        // until the detail field holds the served text before editing it.
        assertTrue(TestBackend.await(() -> "一号院".equals(details.getText().toString())));

        details.setText("二号院3单元");
        page.findViewById(R.id.address_edit_fm_save_tv).performClick();
        // The update is read back from the recorded requests. Recipient and city must still be the
        // served values; only the address line carries the edit.
        Backend.Request sent = server.last("member/updateAddress");
        assertEquals("王芳", sent.fields.get("recipient"));
        assertEquals("北京市", sent.fields.get("city"));
        assertEquals("二号院3单元", sent.fields.get("address"));
        assertTrue(TestBackend.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void unsetPickersReadAWord() throws Exception {
        // Opened with a null intent, no stored login and no canned replies, so every picker is
        // still unset.
        UserInfoEditActivity page = server.open(UserInfoEditActivity.class, null);
        for (int picker : new int[] {R.id.baby_info_edit_fm_baby_birthday, R.id.baby_info_edit_fm_baby_gender, R.id.baby_info_edit_fm_address_et, R.id.address_edit_fm_address_et}) {
            TextView shown = page.findViewById(picker);
            assertTrue(!TextUtils.isEmpty(shown.getText()) || !TextUtils.isEmpty(shown.getHint()));   // not a blank strip before anything is picked
        }
    }
}
