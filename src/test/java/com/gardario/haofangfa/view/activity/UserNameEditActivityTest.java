/*
 * Tests the nickname edit screen, which open() starts with the current name and sex as extras. A
 * login is stored before each test and cleared after it. One test types a 12-character name, which
 * the screen cuts to 10 with a toast, then saves and checks the request, the finish and the
 * locally stored name. The other test checks that an empty name only shows a toast and sends
 * nothing.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Edit the nickname: the new name (at most 10 characters) is sent with the sex kept, and stored locally. */
@RunWith(RobolectricTestRunner.class)
public class UserNameEditActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Before
    public void logIn() {
        // The stored login supplies the token that the update must carry, and the local user name
        // that a successful save overwrites.
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"username\":\"Ann\"}}", PhoneLoginBean.class));
    }

    @After
    public void logOut() {
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void savesNewName() throws Exception {
        server.serve("member/updateChildren", "{\"errCode\":0}");
        UserNameEditActivity page = open();
        ((EditText) page.findViewById(R.id.et_name)).setText("小明同学今天很开心也很好");
        // Setting 12 characters trips the limit at once: the toast shows, and the later save sends
        // only the first 10.
        assertEquals("昵称最多十个字符", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.head_title_call).performClick();

        Backend.Request sent = server.last("member/updateChildren");
        assertEquals("小明同学今天很开心也", sent.fields.get("childName"));
        // childSex is the "1" passed in the sex extra, sent back unchanged. The token comes from
        // the stored login, not from the intent.
        assertEquals("1", sent.fields.get("childSex"));
        assertEquals("t9", sent.fields.get("token"));
        assertTrue(TestBackend.await(page::isFinishing));
        // The local name is checked only after the screen finishes, so the save reply has been
        // handled by then.
        assertEquals("小明同学今天很开心也", AppDataDao.getInstance().getUserName());
    }

    @Test
    public void emptyNameIsNotSent() throws Exception {
        UserNameEditActivity page = open();
        ((EditText) page.findViewById(R.id.et_name)).setText("");
        page.findViewById(R.id.head_title_call).performClick();
        assertEquals("请输入正确的昵称", ShadowToast.getTextOfLatestToast());
        // Pending work is given time to settle first, so a late request would still be recorded
        // before the check that none was sent.
        TestBackend.settle(300);
        assertNull(server.backend().last("member/updateChildren"));
    }

    private UserNameEditActivity open() {
        // The extras stand for what the calling screen passes. Name "Ann" fills the field, and sex
        // "1" must come back unchanged in childSex.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserNameEditActivity.class).putExtra("name", "Ann").putExtra("sex", "1");
        return Robolectric.buildActivity(UserNameEditActivity.class, intent).setup().get();
    }
}
