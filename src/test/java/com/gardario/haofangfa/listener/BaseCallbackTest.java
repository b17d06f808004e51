/*
 * Checks the shared reply handling by sending a real version request through SplashViewModel to
 * the TestBackend rule, which answers ad/androidVersion with a chosen errCode. The reply arrives
 * asynchronously, so nextStarted idles the main looper until a launch is recorded. The test then
 * inspects that intent and the stored login.
 */
package com.gardario.haofangfa.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.view.activity.LoginActivity;
import com.gardario.haofangfa.view.activity.UserBlackListActivity;
import com.gardario.haofangfa.viewModel.SplashViewModel;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A reply's errCode 1/2 ends the session (login cleared, login screen); 97 opens the blacklist notice. */
@RunWith(RobolectricTestRunner.class)
public class BaseCallbackTest {

    @Rule public TestBackend server = new TestBackend();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void expiredSessionClearsLoginAndOpensLogin() throws Exception {
        // A saved login makes the clearing visible: the token must go from t1 to empty.
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t1\",\"memberEntity\":{\"userid\":5}}", PhoneLoginBean.class));
        assertEquals("t1", AppDataDao.getInstance().getToken());
        server.serve("ad/androidVersion", "{\"errCode\":2,\"msg\":\"expired\"}");
        // The request goes through the app's real networking, so its outcome can be seen only
        // through the launch it causes.
        new SplashViewModel(1).getVersion(null);

        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // After the session ends, the cleared token reads back as the empty string.
        assertEquals("", AppDataDao.getInstance().getToken());
    }

    @Test
    public void blacklistedOpensNotice() throws Exception {
        server.serve("ad/androidVersion", "{\"errCode\":97}");
        new SplashViewModel(1).getVersion(null);

        Intent next = nextStarted();
        assertEquals(UserBlackListActivity.class.getName(), next.getComponent().getClassName());
        // The notice screen is built from the launched intent and must show the blacklist text.
        assertTrue(TestBackend.shows(server.open(UserBlackListActivity.class, next).getWindow().getDecorView(), "您的账号已被列入黑名单"));
    }

    /**
     * The one-slot array keeps the intent the lambda popped, since a second getNextStartedActivity
     * would return the following launch or null. The method returns null if nothing starts within
     * ten seconds.
     */
    private Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
