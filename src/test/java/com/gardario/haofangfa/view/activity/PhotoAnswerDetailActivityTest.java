package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A photo answer: the photo leaves room for the close button below it, which closes the page. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAnswerDetailActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void closeButtonClosesThePage() throws Exception {
        PhotoAnswerDetailActivity page = server.open(PhotoAnswerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoAnswerDetailActivity.class).putExtra("id", 3));
        View close = page.findViewById(R.id.iv_close);
        assertTrue(close.getHeight() > 0);
        close.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void failedAnswerClosesTheLoadingDialog() throws Exception {   // the answer endpoint is not served
        server.serve("ai/teacher/photos/cut/questions/log/info", "{\"errCode\":0,\"data\":{\"id\":4,\"chapterId\":2,\"type\":2,\"img\":\"p.png\"}}");
        server.open(PhotoAnswerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoAnswerDetailActivity.class).putExtra("id", 3));
        assertTrue(TestBackend.await(() -> server.backend().last("solutions/chat") != null
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing()));
    }
}
