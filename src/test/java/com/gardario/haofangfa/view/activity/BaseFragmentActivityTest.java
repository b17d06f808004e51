/*
 * Checks isMainActivityTop against a faked task list. The shadow ActivityManager is given a single
 * task whose top activity is first the main screen, then the lock screen.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The check whether the main screen is on top of the task. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void mainScreenOnTopIsSeen() throws Exception {
        MainFragmentActivity main = server.open(MainFragmentActivity.class, null);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main.getComponentName();
        // The second assertion relies on this same task object being read again, since topActivity
        // is changed without calling setTasks a second time.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        assertTrue(main.isMainActivityTop(main));

        task.topActivity = new ComponentName(main, LockActivity.class);
        assertFalse(main.isMainActivityTop(main));
    }
}
