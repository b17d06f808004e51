/*
 * Checks that on the AI essay screen for chapter 9, a submit whose endpoint is not served still
 * closes the loading dialog once the request has gone out and failed.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AI sample essay: a failed submit lets the user go on. */
@RunWith(RobolectricTestRunner.class)
public class AiWriteEssayActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void failedSubmitClosesTheLoadingDialog() throws Exception {   // the submit endpoint is not served
        AiWriteEssayActivity page = server.open(AiWriteEssayActivity.class, new Intent().putExtra("chapterId", "9"));
        page.findViewById(R.id.tv_submit).performClick();
        // The dialog must be open right after the click, so the later check sees it close rather
        // than never open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestBackend.await(() -> server.backend().last("ai/writing/composition/submit") != null && !ShadowDialog.getLatestDialog().isShowing()));
    }
}
