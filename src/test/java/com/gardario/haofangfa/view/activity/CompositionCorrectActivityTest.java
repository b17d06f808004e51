/*
 * Tests the composition-correction page opened with id "5" and one photo path. The page fetches
 * temporary storage credentials from the server, then puts the photo under the bucket and prefix
 * they name, sending the security token as a header. The endpoint points at the test server
 * through the haofangfa.server property, so the put is recorded there. No answer is served for the
 * put, and the test expects the page's retry toast.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

/** Composition correction: each page goes to the storage with the token the server gave; a refused upload asks to retry. */
@RunWith(RobolectricTestRunner.class)
public class CompositionCorrectActivityTest {

    @Rule public TestBackend server = new TestBackend();
    /**
     * Holds the photo file, which is removed after the test.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void uploadsPagesWithServersToken() throws Exception {
        File photo = dir.newFile("1.jpg");
        // Three bytes are enough, since only the upload's path and headers are checked.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        server.serve("ai/essay/approval/sts", "{\"errCode\":0,\"data\":{\"fileNamePrefix\":\"essay/\",\"credentials\":{\"accessKeyId\":\"k\","
                + "\"accessKeySecret\":\"s\",\"securityToken\":\"t\",\"bucket\":\"bkt\",\"endpoint\":\"" + System.getProperty("haofangfa.server") + "\"}}}");
        CompositionCorrectActivity page = Robolectric.buildActivity(CompositionCorrectActivity.class,
                new Intent().putExtra("id", "5").putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList(photo.getPath())))).setup().get();
        // The upload is matched by the tail of its path.
        Backend.Request put = server.last("-0-2.jpg");
        // Bucket bkt followed by fileNamePrefix essay/ makes up the start of the path.
        assertTrue(put.path.startsWith("/bkt/essay/"));
        // The header carries securityToken t from the served credentials.
        assertEquals("t", put.headers.get("x-oss-security-token"));
        // The upload is refused, so the page must ask the user to retry.
        assertTrue(TestBackend.await(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        // while it corrects, neither the error panel (its button leaves) nor 作文润色 shows
        assertFalse(page.findViewById(R.id.ll_composition_error).isShown() || page.findViewById(R.id.ll_polish).isShown());
    }
}
