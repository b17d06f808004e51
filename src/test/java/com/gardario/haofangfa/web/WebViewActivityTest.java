/*
 * Starts WebViewActivity under Robolectric on a blank page and calls its JS bridge the way an H5
 * page would, with a handler name, empty data and a callback id. After the main looper is idled,
 * the reply is read from the last JavaScript the shadow web view evaluated. A saved login supplies
 * the user id, name and token, and it is cleared after each test. A third test checks that the web
 * view's container reaches the bottom of its parent.
 */
package com.gardario.haofangfa.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An H5 page asking for the user's info gets it as JSON. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @After
    public void logOut() {
        AppDataDao.getInstance().clearLoginInfo();
    }

    @Test
    public void pageGetsUserInfoAsJson() {
        // The saved member fields must come back under the keys userId and userName.
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9,\"username\":\"Ann\"}}", PhoneLoginBean.class));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("loadurl", "about:blank")).setup().get();
        // The web view built by agentWeb is a BridgeWebView, so send() reaches the activity's
        // native handlers.
        BridgeWebView web = (BridgeWebView) page.agentWeb.getWebCreator().getWebView();
        // The arguments are the handler name, the data, and the callback id cb0 that the reply is
        // addressed to.
        web.send("requestUserInfo", "{}", "cb0");
        // The reply is posted to the main looper, and idling it runs the reply before the check.
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        // The user JSON travels as a string inside the script, so its quotes appear escaped with a
        // backslash.
        assertTrue(answer, answer.contains("{\\\"userId\\\":9,\\\"userName\\\":\\\"Ann\\\"") && answer.contains("\\\"token\\\":\\\"t9\\\"}"));
    }

    @Test
    public void pageAskingForTheTokenGetsTheToken() {
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("loadurl", "about:blank")).setup().get();
        BridgeWebView web = (BridgeWebView) page.agentWeb.getWebCreator().getWebView();
        web.send("requestUserToken", "{}", "cb0");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        // The token comes back as a bare string, the argument after the callback id.
        assertTrue(answer, answer.endsWith("\"cb0\",\"t9\")"));
    }

    @Test
    public void pageFillsTheScreenBelowItsBar() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("loadurl", "about:blank")).setup().get();
        // Lets layout finish before the bounds are read.
        shadowOf(Looper.getMainLooper()).idle();
        View container = page.findViewById(R.id.container);   // the page's web view sits in it
        // A bottom equal to the parent's height means the container reaches the parent's bottom
        // edge with no gap.
        assertEquals(((View) container.getParent()).getHeight(), container.getBottom());
    }
}
