/*
 * Exercises MyMessageReceiver with opened-notification intents whose extraMap JSON picks a screen
 * by type. The TestBackend rule answers the types that ask the server first. Each test reads
 * launches through next, which pops Robolectric's started-activity queue, so the order of open and
 * next calls must match the order of launches. Tests that need the in-app branch create
 * SubmitOpinionActivity first; the last test runs with no activity, once logged out and once
 * logged in.
 */
package com.gardario.haofangfa.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.view.activity.BookMarkHomeActivity;
import com.gardario.haofangfa.view.activity.ChapterDetailNoBuyActivity;
import com.gardario.haofangfa.view.activity.ClassDetailsActivity;
import com.gardario.haofangfa.view.activity.LiveClassDetailActivity;
import com.gardario.haofangfa.view.activity.LiveClassDetailActivityTest;
import com.gardario.haofangfa.view.activity.SplashActivity;
import com.gardario.haofangfa.view.activity.SubmitOpinionActivity;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push opens the screen its type names; with no screen open it is kept for the start and the app starts (the main screen, logged in). */
@RunWith(RobolectricTestRunner.class)
public class MyMessageReceiverTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void coursePushOpensCourseDetail() throws Exception {
        Robolectric.buildActivity(SubmitOpinionActivity.class).setup();
        // Type 1 with param 42 is expected to give classId 42 and classType 0.
        open("{\"type\":\"1\",\"param\":\"42\"}");
        Intent next = next(ClassDetailsActivity.class);
        assertEquals(42, next.getIntExtra("classId", -1));
        assertEquals(0, next.getIntExtra("classType", -1));
    }

    @Test
    public void memberChapterPushOpensChapterOnlyForMembers() throws Exception {
        Robolectric.buildActivity(SubmitOpinionActivity.class).setup();
        // The answer must be served before the tap, because the receiver asks vip/chapterBelong
        // and only launches after the reply; belong 1 leads to the chapter screen.
        server.serve("vip/chapterBelong", "{\"errCode\":0,\"belong\":1}");
        open("{\"type\":\"12\",\"param\":\"55\"}");
        // last waits for the request to arrive; the chapter id travels as the string form field
        // chapterId.
        assertEquals("55", server.last("vip/chapterBelong").fields.get("chapterId"));
        // The launch follows the reply, which is handled on the main looper, so the test idles it
        // until a launch is queued; peek leaves the intent in the queue for next.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(55, next(ChapterDetailNoBuyActivity.class).getIntExtra("classId", -1));

        // Serving the same path again overwrites its file, so the second request gets belong 0 and
        // the bookmark home screen opens instead.
        server.serve("vip/chapterBelong", "{\"errCode\":0,\"belong\":0}");
        open("{\"type\":\"12\",\"param\":\"55\"}");
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(BookMarkHomeActivity.class);
    }

    @Test
    public void livePushOpensLiveClassDetail() throws Exception {
        // This activity is opened through the rule, so it is destroyed when the test ends.
        server.open(SubmitOpinionActivity.class, null);
        // DETAIL from the live class test becomes the course info for id 12, which is the param of
        // the push.
        server.serve("online/courseInfo/12", LiveClassDetailActivityTest.DETAIL);
        open("{\"type\":\"10\",\"param\":\"12\"}");
        // The launched intent is fed back into a real activity, which loads course 12 from the
        // backend; await polls until both texts are shown.
        View root = server.open(LiveClassDetailActivity.class, next(LiveClassDetailActivity.class)).getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "直播作文营") && TestBackend.shows(root, "第一讲")));
    }

    @Test
    public void pushWithNoScreenOpenIsKeptAndStartsTheApp() {
        // No activity exists here, so the push is kept on the application and the splash screen
        // starts.
        open("{\"type\":\"10\",\"param\":\"9\"}");
        assertEquals("9", ECApplication.getInstance().getjPushBean().getParam());
        next(SplashActivity.class);

        // With a token and user id saved, the same push goes to the main screen as a new task. The
        // login is cleared right after the receiver call, before any assertion can fail.
        AppDataDao.getInstance().saveLoginInfo(new Gson().fromJson("{\"token\":\"t9\",\"memberEntity\":{\"userid\":9}}", PhoneLoginBean.class));
        open("{\"type\":\"10\",\"param\":\"9\"}");
        AppDataDao.getInstance().clearLoginInfo();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next(MainFragmentActivity.class).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Wraps the JSON in the opened-notification action, with extraMap as its only extra, and calls
     * onReceive synchronously on the test thread.
     */
    private static void open(String extra) {
        new MyMessageReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").putExtra("extraMap", extra));
    }

    /**
     * Pops the next launch and checks only its target class; unlike the JPush helper it does not
     * check flags.
     */
    private static Intent next(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
