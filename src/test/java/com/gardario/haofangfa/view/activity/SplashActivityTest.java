/*
 * Drives the splash screen through its start-up paths. These are the version check with signed
 * fields and headers, storing the image and video hosts, and the hand-off to the main screen. They
 * also cover a forced update that holds the splash, a failed start request, the mobile-data
 * warning before downloading, a cached image ad that opens its course, and reopening the
 * background player. Each test accepts the agreement and serves the global parameters in
 * `acceptAgreement`, and `forgetAd` clears any saved splash ad afterwards. `next` advances the
 * main looper and returns the first activity the splash starts.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.bean.SplashBean;
import com.gardario.haofangfa.service.BackgroundPlayMp3Service;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import backend.Backend;

/** The start: the splash checks the version, stores the CDN hosts and moves on to the main screen (and back to a player still playing); a cached ad is shown. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule public TestBackend server = new TestBackend();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same "fileName" preference store the splash writes the hosts into, and it reads
     * the agreement flag from here too.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("fileName", 0);

    @Before
    public void acceptAgreement() throws Exception {
        // Without the agreement flag set, the splash would stop at the agreement step, so every
        // test stores it first.
        prefs.edit().putBoolean("IsServiceAgreement", true).commit();
        // This is the default global-parameter answer; a test can serve a different answer for the
        // same path, as the failed-start test does.
        server.serve("indexRecommend/globalParam", "{\"errCode\":0,\"android_img_url\":\"http://img.test/\",\"android_video_url\":\"http://video.test/\"}");
    }

    @Test
    public void checksVersionStoresHostsAndOpensMain() throws Exception {
        server.serve("ad/androidVersion", "{\"errCode\":0,\"versionCode\":1,\"enforcement\":0}");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Backend.Request version = server.last("ad/androidVersion");
        // The version request is expected to send type "2"; its sign must equal SignUtils.sign of
        // its own timestamp, both in the form fields and in the headers.
        assertEquals("2", version.fields.get("type"));
        assertEquals(SignUtils.sign(version.fields.get("timestamp")), version.fields.get("sign"));
        assertEquals(SignUtils.sign(version.headers.get("timestamp")), version.headers.get("sign"));
        assertTrue(version.headers.containsKey("version") && version.headers.containsKey("versioncode"));
        // The host is stored after the global-parameter answer arrives, so this polls until the
        // preference equals the served URL.
        assertTrue(TestBackend.await(() -> "http://img.test/".equals(prefs.getString("hostImgKey", null))));
        assertEquals("http://video.test/", prefs.getString("hostVideoKey", null));
        assertEquals(MainFragmentActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void forcedUpdateHoldsTheSplash() throws Exception {
        // The installed versionCode is set to 10 against the served 11 with enforcement 1, so the
        // splash sees a newer, required version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 10;
        server.serve("ad/androidVersion", "{\"errCode\":0,\"versionCode\":11,\"version\":\"2.0\",\"enforcement\":1}");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // While the update dialog is open, the splash must start no activity for the whole of the
        // time `next` waits.
        assertNull(next(splash));
    }

    @Test
    public void failedStartRequestOpensTheMainScreenOnce() throws Exception {
        // A non-zero errCode makes the start request fail; the splash must still reach the main
        // screen.
        server.serve("indexRecommend/globalParam", "{\"errCode\":5}");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainFragmentActivity.class.getName(), next(splash).getComponent().getClassName());
        // The failure path and the welcome timer could each start the main screen; the second call
        // to `next` shows that only one start happens.
        assertNull(next(splash));   // nor again when the welcome timer ends
    }

    @Test
    public void updateOnMobileDataAsksBeforeDownloading() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 10;
        server.serve("ad/androidVersion", "{\"errCode\":0,\"versionCode\":11,\"version\":\"2.0\",\"enforcement\":1}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The dialog's second action starts the download; with no Wi-Fi in the test environment
        // the splash asks first, and the text checked is that warning.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action2).performClick();
        assertTrue(TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前正在使用移动网络，继续下载将产生数据流量费用，是否继续下载？"));
    }

    @After
    public void forgetAd() {
        // The ad is stored through the shared AppDataDao singleton, so it is cleared after each
        // test to keep one test's ad out of the next.
        AppDataDao.getInstance().clearSplash();
    }

    @Test
    public void tappedImageAdOpensItsCourseFromMain() throws Exception {
        server.serve("ad/androidVersion", "{\"errCode\":0,\"versionCode\":1}");
        // Marking this as not the first launch sends the splash down the ad path rather than any
        // first-launch path.
        app.getSharedPreferences("launch", 0).edit().putBoolean("first_launch", false).commit();
        // The start and end dates bracket the current time, so the ad counts as active; type 2
        // with courseId 42 is what the tap should turn into a course page.
        SplashBean ad = new Gson().fromJson("{\"type\":2,\"courseId\":42,\"startdate\":0,\"enddate\":2000000000}", SplashBean.class);
        // The ad needs a local file path to be treated as cached; an empty temp file is enough for
        // the splash to show it.
        ad.setLocalPath(File.createTempFile("splash", ".png").getPath());
        AppDataDao.getInstance().saveSplash(ad);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.findViewById(R.id.skip_tv).isShown());   // the welcome image stays 2 s, then the ad shows with its skip countdown
        assertTrue(TestBackend.await(() -> splash.findViewById(R.id.skip_tv).isShown()));

        splash.findViewById(R.id.splash_iv).performClick();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), main.getComponent().getClassName());
        // The course is opened by the main screen, not by the splash, so the main activity is
        // built from the splash's Intent and its next start is read.
        Intent course = shadowOf(server.open(MainFragmentActivity.class, main)).getNextStartedActivity();
        assertEquals(ClassDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(42, course.getIntExtra("classId", 0));
    }

    @Test
    public void reopensThePlayerStillPlaying() throws Exception {
        server.serve("ad/androidVersion", "{\"errCode\":0,\"versionCode\":1}");
        ActivityManager.RunningServiceInfo player = new ActivityManager.RunningServiceInfo();
        player.service = new ComponentName(app, BackgroundPlayMp3Service.class);
        // ActivityManager must list the background player service as running, or the splash will
        // not try to resume it.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(player));
        // Play state 3 and chapter id 77 are read by the splash to decide whether to reopen the
        // player and which chapter to reopen.
        ECApplication.getInstance().setPlayState(3);   // what the background player leaves while it plays
        ECApplication.getInstance().setBackgroundChapterId(77);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent resumed = next(splash);   // the last started comes first: the player, over the main screen
        assertEquals(BackgroundPlayMP3Activity.class.getName(), resumed.getComponent().getClassName());
        assertEquals(77, resumed.getIntExtra("id", 0));
        // The main screen was started too, before the player, so it is the next Intent left in the
        // shadow's queue.
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The next screen the splash starts, letting its timers run (about 6 s), or null. */
    private static Intent next(Activity splash) throws InterruptedException {
        // Each pass moves the paused main looper on by 500 ms, so 30 passes cover 15 s of looper
        // time. The 200 ms real sleep lets work on other threads post its results before the
        // looper runs. The first started Intent found ends the loop.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}
