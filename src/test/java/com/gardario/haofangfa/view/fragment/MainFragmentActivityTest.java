/*
 * Checks the main screen's own behaviour, apart from its tabs, with each test opening it through
 * the rule. The tests cover the back key as the activity receives it, a push delivered to the push
 * receiver before the screen exists, and events posted on the default EventBus. They also cover a
 * download listener's finish callback, which should report the download to the backend.
 */
package com.gardario.haofangfa.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.event.SelectedPositionEvent;
import com.gardario.haofangfa.event.SignalEvent;
import com.gardario.haofangfa.jpush.JPushReceiver;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.lzy.okgo.model.Progress;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The main screen: closes on a second back press within 2 s; routes a push opened while the app was closed, once; refreshes the order counters on a signal; logs finished downloads. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void exitsOnDoubleBack() throws Exception {
        MainFragmentActivity main = server.open(MainFragmentActivity.class, null);
        // The same ACTION_DOWN back event is reused for every press.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        Thread.sleep(2100);   // the screen goes by the wall clock
        // The earlier press is now 2.1 s old, past the 2 s window, so this press counts as a first
        // press again and the screen stays.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        // This press comes right after the one before it, within 2 s, so the screen finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void routesPushOpenedWhileClosedOnce() throws Exception {
        // The push's extra asks for type 1 with param 42. The receiver starts an activity from the
        // application context.
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\",\"param\":\"42\"}"));
        // The intent the receiver started is the one the main screen is opened with.
        MainFragmentActivity main = server.open(MainFragmentActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The screen passes the param 42 on as the classId of the page it starts.
        assertEquals(42, shadowOf(main).getNextStartedActivity().getIntExtra("classId", -1));
        MainFragmentActivity again = server.open(MainFragmentActivity.class, null);
        // A second main screen started without the push intent starts nothing, so the push is
        // routed only once.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void unreadNewsDotsTheMyTab() throws Exception {
        MainFragmentActivity main = server.open(MainFragmentActivity.class, null);
        View dot = main.findViewById(R.id.iv_point_my);
        assertFalse(dot.isShown());   // no unread news known yet: no dot
        SelectedPositionEvent unread = new SelectedPositionEvent();
        // Position 1 is the value this test posts as unread news.
        unread.setPosition(1);
        EventBus.getDefault().post(unread);   // what the home posts when there is unread news
        assertTrue(TestBackend.await(() -> dot.isShown() && dot.getHeight() > 0));
    }

    @Test
    public void signalRefreshesOrderCounters() throws Exception {
        server.serve("order/mine", "{\"errCode\":0,\"couponsTotal\":2,\"courseTotal\":5}");
        server.open(MainFragmentActivity.class, null);
        EventBus.getDefault().post(new SignalEvent());   // what a payment success or a favourite change posts
        // The order counters from order/mine, such as courseTotal 5, end up in the application's
        // user-info bean.
        assertTrue(TestBackend.await(() -> ECApplication.getInstance().getUserInfoNumBean().getCourseTotal() == 5));
    }

    @Test
    public void finishedDownloadIsLogged() throws Exception {
        server.open(MainFragmentActivity.class, null);
        Progress progress = new Progress();
        // extra1 carries the download's details as JSON: the chapter's classId 31 and its source
        // course id 77.
        progress.extra1 = "{\"classId\":\"31\",\"srcCourseId\":\"77\",\"classTitle\":\"第31课\",\"downloadPath\":\"/d/31.mp4\"}";
        new FileDownloadListener().onFinish(new File("/d/31.mp4"), progress);
        // Removes any local download entry under the source course id 77.
        AppDataDao.getInstance().deleteDownloadByCourseId("77");
        // The saved download is reported with the classId 31 sent as chapterId.
        assertEquals("31", server.last("course/saveDownload").fields.get("chapterId"));
    }
}
