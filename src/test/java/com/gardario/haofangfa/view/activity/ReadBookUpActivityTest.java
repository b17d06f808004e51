/*
 * Tests ReadBookUpActivity, which asks lingdu/share/sts for upload credentials for a course when
 * it is created and then sends picked pictures to a storage endpoint. The sts reply sets the
 * endpoint to the test server's address, read from the haofangfa.server system property, so
 * TestBackend captures the storage request alongside the API calls. The first test picks a picture
 * through the add-item popup and a faked ImageSelectorActivity result, submits with a title and
 * expects the retry toast. The second test submits with no pictures and expects no dialog left
 * showing.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.imageselector.ImageSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

/** Share a reading: picked pictures with a title go to storage with the token the server gave for the course; a refused upload asks to retry. */
@RunWith(RobolectricTestRunner.class)
public class ReadBookUpActivityTest {

    @Rule public TestBackend server = new TestBackend();
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void uploadsPickedPictures() throws Exception {
        server.serve("lingdu/share/sts", "{\"errCode\":0,\"data\":{\"fileNamePrefix\":\"read/\",\"credentials\":{\"accessKeyId\":\"k\","
                + "\"accessKeySecret\":\"s\",\"securityToken\":\"t\",\"bucket\":\"bkt\",\"endpoint\":\"" + System.getProperty("haofangfa.server") + "\"}}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReadBookUpActivity page = Robolectric.buildActivity(ReadBookUpActivity.class, new Intent().putExtra("id", "3")).setup().get();
        // The id extra 3 is sent as courseId in the credential request made while the screen is
        // created.
        assertEquals("3", server.last("lingdu/share/sts").fields.get("courseId"));
        TestBackend.settle(300);

        ((ViewGroup) page.findViewById(R.id.recycle)).getChildAt(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_up_image).performClick();
        Intent pick = TalkMemberClassDetailsActivityTest.next(page, ImageSelectorActivity.class);
        File photo = dir.newFile("1.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The picker's result is faked with a single file path in the outputList extra.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList(photo.getPath()))));
        ((EditText) page.findViewById(R.id.et_up)).setText("读论语");
        page.findViewById(R.id.tv_go_up).performClick();
        // The storage request is found by its -2.jpg suffix. Its path must start with the bucket,
        // then the fileNamePrefix from the sts reply.
        Backend.Request put = server.last("-2.jpg");
        assertTrue(put.path.startsWith("/bkt/read/"));
        // The expected outcome of this upload is the retry toast.
        assertTrue(TestBackend.await(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void submitWithoutPicturesDoesNotHang() throws Exception {
        server.serve("lingdu/share/sts", "{\"errCode\":0,\"data\":{\"fileNamePrefix\":\"read/\",\"credentials\":{\"accessKeyId\":\"k\","
                + "\"accessKeySecret\":\"s\",\"securityToken\":\"t\",\"bucket\":\"bkt\",\"endpoint\":\"" + System.getProperty("haofangfa.server") + "\"}}}");
        ReadBookUpActivity page = server.open(ReadBookUpActivity.class, new Intent().putExtra("id", "3"));
        TestBackend.settle(300);
        ((EditText) page.findViewById(R.id.et_up)).setText("读论语");
        page.findViewById(R.id.tv_go_up).performClick();
        // Passes when no dialog was ever shown or the latest one is closed, so a dialog left open
        // after an empty submit fails the test.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
