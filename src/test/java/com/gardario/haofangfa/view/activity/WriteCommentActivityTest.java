/*
 * Opens the comment screen with a served tip, types a comment, and feeds back two pictures as if
 * chosen in the image selector. It then removes the first picture and confirms. The result intent
 * must carry the text and only the remaining picture, which moves into the first slot.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.imageselector.ImageSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Write a comment: the server's tips are shown; text and the picked pictures left after a removal go back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class WriteCommentActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void returnsTextAndPictures() throws Exception {
        server.serve("courseOperation/add/tips", "{\"errCode\":0,\"data\":{\"tips\":\"请文明评论\",\"commentManage\":1}}");
        // Storage permission is granted up front, so tapping the add tile starts the image
        // selector with no permission prompt in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WriteCommentActivity page = Robolectric.buildActivity(WriteCommentActivity.class).setup().get();
        // The tip comes from the server reply, so it is awaited before any input is given.
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "请文明评论")));
        ((EditText) page.findViewById(R.id.write_comment_edittext)).setText("讲得好");

        page.findViewById(R.id.layout_add).performClick();
        // The selector is started for a result, so the captured intent is the one the result must
        // be matched against.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The selector's reply is delivered by hand, with outputList holding two paths in picking
        // order.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg"))));
        // dele_1 removes the first picture. The remaining /b.jpg must then go out as filePath1,
        // with no filePath2 set.
        page.findViewById(R.id.dele_1).performClick();
        page.findViewById(R.id.write_comment_ok).performClick();

        // Confirming finishes the screen at once, so the result is read without waiting.
        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("讲得好", result.getStringExtra("comment"));
        assertEquals("/b.jpg", result.getStringExtra("filePath1"));
        assertFalse(result.hasExtra("filePath2"));
    }
}
