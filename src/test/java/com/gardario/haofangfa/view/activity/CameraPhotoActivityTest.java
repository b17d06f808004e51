/*
 * Tests the photo-question camera screen along the same lines as the composition camera. A touch
 * with no camera permission must end in the focus timeout toast after four seconds of looper time,
 * and a stop-restart cycle must leave exactly two views in the preview layout. The upload test
 * serves storage credentials whose endpoint is the test server, so uploads land there as recorded
 * requests, and puts() filters them by file name suffix. Each pick writes a small file into a
 * temporary folder and returns its path through the selector result.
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
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;

/** Photo question: the camera preview, focusing, and each picked picture going to storage. */
@RunWith(RobolectricTestRunner.class)
public class CameraPhotoActivityTest {

    @Rule public TestBackend server = new TestBackend();
    /**
     * Holds the picture files created during a test; JUnit removes them afterwards.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void touchWithoutCameraTimesOutQuietly() throws Exception {   // the camera is not allowed
        CameraPhotoActivity page = server.open(CameraPhotoActivity.class, new Intent().putExtra("id", "4"));
        long t = SystemClock.uptimeMillis();
        page.findViewById(R.id.camera_preview_layout).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(ShadowToast.showedToast("自动聚焦超时,请调整合适的位置拍摄！"));
    }

    @Test
    public void previewShowsOnceAfterComingBack() throws Exception {   // e.g. back from the album
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<CameraPhotoActivity> screen = Robolectric.buildActivity(CameraPhotoActivity.class, new Intent().putExtra("id", "4")).setup();
        screen.pause().stop().restart().start().resume();
        assertEquals(2, ((ViewGroup) screen.get().findViewById(R.id.camera_preview_layout)).getChildCount());
        screen.pause().stop().destroy();
    }

    @Test
    public void secondPickedPictureIsTheOneUploaded() throws Exception {
        // The endpoint is the test server's own address from the "haofangfa.server" property, so
        // the storage client sends its uploads there.
        server.serve("chapter/online/ai/robot/sts", "{\"errCode\":0,\"data\":{\"fileNamePrefix\":\"ask/\",\"credentials\":{\"accessKeyId\":\"k\","
                + "\"accessKeySecret\":\"s\",\"securityToken\":\"t\",\"bucket\":\"bkt\",\"endpoint\":\"" + System.getProperty("haofangfa.server") + "\"}}}");
        CameraPhotoActivity page = server.open(CameraPhotoActivity.class, new Intent().putExtra("id", "4"));
        // The credentials request has to be made before any picture is picked; settle then gives
        // its answer 300 ms to be handled.
        server.last("chapter/online/ai/robot/sts");
        TestBackend.settle(300);
        for (String name : new String[]{"a", "b"}) {
            File photo = dir.newFile(name + ".jpg");
            // Each file's content is its own name, so an upload's body shows which picture it came
            // from: "a" or "b".
            Files.write(photo.toPath(), name.getBytes());
            page.findViewById(R.id.iv_photo).performClick();
            shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList(photo.getPath()))));
            // One upload is expected after the first pick and two after the second.
            int count = name.equals("a") ? 1 : 2;
            assertTrue(TestBackend.await(() -> puts().size() == count));   // each upload is refused: the user picks again
        }
        // Index 1 is the second upload, and it must carry the bytes of b.jpg.
        assertEquals("b", puts().get(1).body);
    }

    private List<Backend.Request> puts() {
        // Only requests whose path ends in "-2.jpg" are counted, collected in the order requests()
        // yields them.
        return server.backend().requests().stream().filter(r -> r.path.endsWith("-2.jpg")).collect(Collectors.toList());
    }
}
