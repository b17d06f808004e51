/*
 * Drives JPushReceiver directly with hand-built JPush intents for two actions: a received
 * notification, checked through the push history in AppDataDao, and an opened one, checked through
 * the bean kept on ECApplication and the next activity Robolectric recorded as started. The tap
 * test depends on order. The same tap intent is sent first with no activity created and then after
 * SubmitOpinionActivity is set up, and it must lead to a different screen each time.
 */
package com.gardario.haofangfa.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.JPushBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.view.activity.ClassDetailsActivity;
import com.gardario.haofangfa.view.activity.SubmitOpinionActivity;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A received JPush notification is stored, unread, in the push history; a tapped one opens its screen, the app closed or open. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Test
    public void receivedNotificationIsStoredUnread() {
        // The EXTRA field carries type, param and uuid as JSON, while the title, alert text and
        // notification id travel as separate extras; each is expected back in its own field of the
        // stored bean.
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\",\"param\":\"42\",\"uuid\":\"u1\"}")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "新课")
                .putExtra("cn.jpush.android.ALERT", "代数入门上线了")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 5);
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);

        // The count of 1 assumes the push history held nothing before this broadcast.
        List<JPushBean> pushes = AppDataDao.getInstance().getPushInfos(0);
        assertEquals(1, pushes.size());
        assertEquals("新课", pushes.get(0).getTitle());
        assertEquals("代数入门上线了", pushes.get(0).getDesc());
        assertEquals("42", pushes.get(0).getParam());
        assertEquals(5, pushes.get(0).getJid());
        // A read flag of 0 marks the stored entry as unread.
        assertEquals(0, pushes.get(0).getRead());
    }

    @Test
    public void tappedNotificationOpensItsScreen() {
        // Only type and param are sent. Param "42" later comes back as the int classId 42, so the
        // receiver turns the string into a number for the course screen.
        Intent tap = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\",\"param\":\"42\"}");
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), tap);
        // With no activity created yet, the receiver keeps the bean on the application and
        // launches the main screen instead of the target.
        assertEquals("42", ECApplication.getInstance().getjPushBean().getParam());
        assertNewTask(MainFragmentActivity.class);

        // Once any activity exists the receiver takes the other branch, and the same tap goes
        // straight to ClassDetailsActivity.
        Robolectric.buildActivity(SubmitOpinionActivity.class).setup();
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), tap);
        assertEquals(42, assertNewTask(ClassDetailsActivity.class).getIntExtra("classId", -1));
    }

    /**
     * Pops the next recorded launch, so each call consumes one; with nothing started, getComponent
     * fails with a null pointer rather than an assertion. The NEW_TASK check matters because a
     * start from a non-activity context needs that flag.
     */
    private static Intent assertNewTask(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
