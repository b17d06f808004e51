/*
 * Drives the picture browser as a comment manager. The manager flag is written to shared
 * preferences and storage permission is granted before the page opens, so both are in place when
 * the delete icon and the save button are pressed. The delete request is answered with errCode 0,
 * and the confirm button of the latest dialog is pressed. The pager's position text must then turn
 * to "1/2". Save then has to fetch the picture now in view, which saved() finds among the recorded
 * requests.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.utils.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

/** A note's pictures: a manager deletes one; saving then saves the picture now shown. */
@RunWith(RobolectricTestRunner.class)
public class BrowseImageActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void afterDeletingSaveTakesThePictureNowShown() throws Exception {
        server.serve("chapter/comment/delete/img", "{\"errCode\":0}");
        // commit() writes synchronously, so the flag is stored before the activity reads
        // preferences while it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPreferences.prefsFileName, 0).edit()
                .putInt(AppPreferences.isCommentManagerKey, 1).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String host = System.getProperty("haofangfa.server");
        // The three picture URLs point at the test server named by the "haofangfa.server"
        // property, so both the pager's loads and the save's download show up as recorded
        // requests.
        BrowseImageActivity page = server.open(BrowseImageActivity.class, new Intent().putExtra("id", 7).putExtra("type", 1)
                .putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList(host + "/img/a.jpg", host + "/img/b.jpg", host + "/img/c.jpg"))));
        page.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "1/2")));   // a.jpg deleted, b.jpg shown
        page.findViewById(R.id.jyb_save).performClick();
        assertTrue(TestBackend.await(() -> saved() != null));
        assertEquals("/img/b.jpg", saved().path);
    }

    /** The save's own download (the pager's picture loads, by Glide, ask for no-cache). */
    private Backend.Request saved() {
        // findFirst takes the earliest matching request and returns null until one has arrived, so
        // the await above keeps polling until the save's download appears.
        return server.backend().requests().stream().filter(r -> r.path.startsWith("/img/") && !r.headers.containsKey("cache-control"))
                .findFirst().orElse(null);
    }
}
