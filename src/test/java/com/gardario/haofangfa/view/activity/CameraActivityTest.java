/*
 * Exercises the composition camera screen through Robolectric activity controllers and the
 * TestBackend rule, which serves canned JSON for the parameters request. A pick is simulated by
 * taking the next started intent and feeding back a result whose "outputList" holds paths, so the
 * click that starts the selector must come first. Camera tests grant CAMERA and storage
 * permissions before building the activity and expect exactly two children in the preview layout.
 * Without permissions, a touch followed by four seconds of main-looper time must raise the focus
 * timeout toast. The last test follows the started intent into the example guide and pages through
 * it until it finishes.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.imageselector.ImageSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Composition photos: the uses left are shown; picked pages go to the correction; the guide steps through and closes. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void pickedPagesGoToCorrection() throws Exception {
        // Status 1 with a count of 2; the assertion below waits for the text carrying that 2,
        // since the answer is handled asynchronously.
        server.serve("ai/essay/approval/photo/page/parameters", "{\"errCode\":0,\"data\":{\"remainingTimesStatus\":1,\"remainingTimes\":2}}");
        CameraActivity page = Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("id", "5")).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "剩余体验次数2次")));

        page.findViewById(R.id.iv_photo).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // Two paths come back, so the counter text must read "2" right after the result is
        // delivered, with no waiting.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList("/p/1.jpg", "/p/2.jpg"))));
        assertTrue(TestBackend.shows(root, "2"));
        page.findViewById(R.id.iv_go_pigai).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CompositionCorrectActivity.class.getName(), next.getComponent().getClassName());
        // The id given as the string "5" is handed on unchanged to the correction screen.
        assertEquals("5", next.getStringExtra("id"));
        assertTrue(next.hasExtra("imgs"));
    }

    @Test
    public void submitAndStripShowOnlyWithPhotos() throws Exception {
        // Status 0 and no count: this test is about which views are visible, not about the uses
        // text.
        server.serve("ai/essay/approval/photo/page/parameters", "{\"errCode\":0,\"data\":{\"remainingTimesStatus\":0}}");
        CameraActivity page = Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("id", "5")).setup().get();
        assertTrue(!page.findViewById(R.id.iv_go_pigai).isShown() && !page.findViewById(R.id.recy_photo).isShown());   // nothing taken yet
        page.findViewById(R.id.iv_photo).performClick();
        // A single picked path is enough to make the correct button appear.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList("/p/1.jpg"))));
        assertTrue(page.findViewById(R.id.iv_go_pigai).isShown());
        page.findViewById(R.id.iv_photo).performClick();   // opens the thumbnail strip
        assertTrue(page.findViewById(R.id.recy_photo).isShown() && page.findViewById(R.id.iv_photo).isShown());
        page.findViewById(R.id.iv_go_pigai).performClick();
        assertTrue(page.findViewById(R.id.iv_photo).isShown() && !page.findViewById(R.id.iv_go_pigai).isShown());   // can take the next pages
    }

    @Test
    public void previewShowsOnceTheCameraIsAllowed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("id", "5")).setup().get();
        ViewGroup preview = camera.findViewById(R.id.camera_preview_layout);
        // Permissions are granted before setup. Exactly two children, so the preview was built
        // once and not stacked twice.
        assertEquals(2, preview.getChildCount());
        View focus = preview.getChildAt(1);   // the overlay that draws the focus square lies over the camera's picture
        assertTrue(focus.isShown() && focus.getHeight() > 0 && preview.getChildAt(0).getHeight() > 0);
    }

    @Test
    public void previewShowsOnceAfterComingBack() throws Exception {   // e.g. back from the image selector
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("id", "5")).setup();
        // Stop and restart run the start and resume callbacks a second time; a count still at two
        // afterwards shows the preview was not added again.
        screen.pause().stop().restart().start().resume();
        assertEquals(2, ((ViewGroup) screen.get().findViewById(R.id.camera_preview_layout)).getChildCount());
        // Driven all the way to destroy so the test leaves no live activity behind.
        screen.pause().stop().destroy();
    }

    @Test
    public void touchWithoutCameraTimesOutQuietly() throws Exception {   // the camera is not allowed
        // No permission is granted here, unlike the two preview tests.
        CameraActivity page = server.open(CameraActivity.class, new Intent().putExtra("id", "5"));
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (100, 100), with down time and event time both t.
        page.findViewById(R.id.camera_preview_layout).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Four seconds of main-looper time is enough for the focus timeout toast to be posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(ShadowToast.showedToast("自动聚焦超时,请调整合适的位置拍摄！"));
    }

    @Test
    public void guideStepsThroughAndCloses() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("id", "5")).setup().get();
        camera.findViewById(R.id.iv_example).performClick();
        Intent guide = shadowOf(camera).getNextStartedActivity();
        assertEquals(CompositionCorrectExampleActivity.class.getName(), guide.getComponent().getClassName());
        // The guide is built from the very intent the camera started, so whatever extras it
        // carries reach the example page.
        Activity page = Robolectric.buildActivity(CompositionCorrectExampleActivity.class, guide).setup().get();
        // The first step's picture must be laid out with a height before its confirm button is
        // pressed.
        assertTrue(TestBackend.await(() -> page.findViewById(R.id.iv_example_gif_1).getHeight() > 0));
        // Confirming step one and then tapping step two makes step three visible; tapping step
        // three finishes the page.
        page.findViewById(R.id.iv_example_sure_1).performClick();
        page.findViewById(R.id.rl_2).performClick();
        assertTrue(page.findViewById(R.id.rl_3).isShown());
        page.findViewById(R.id.rl_3).performClick();
        assertTrue(page.isFinishing());
    }
}
