/*
 * Checks that PushHistoryActivity shows its empty-page text for a signed-in user. A login record
 * parsed by Gson into a PhoneLoginBean is saved through the shared AppDataDao singleton before the
 * screen opens. The login is cleared before the save and again at the end, so other tests don't
 * start with this user's state.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push history: a user with no stored notifications sees the empty page. */
@RunWith(RobolectricTestRunner.class)
public class PushHistoryActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void noStoredNotificationShowsTheEmptyPage() throws Exception {
        AppDataDao.getInstance().clearLoginInfo();
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t42\",\"memberEntity\":{\"userid\":4242,\"username\":\"Ann\",\"telephone\":\"13812345678\"}}", PhoneLoginBean.class));
        PushHistoryActivity page = server.open(PushHistoryActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "还没有内容")));
        AppDataDao.getInstance().clearLoginInfo();
    }
}
