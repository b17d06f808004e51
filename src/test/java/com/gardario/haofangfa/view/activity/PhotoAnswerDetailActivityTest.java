/*
 * Covers the photo-answer page and the frame widget it uses for question regions. Two tests open
 * the page by id through the backend rule. One checks that the close button is laid out with a
 * height and finishes the page. The other serves only the question info, so the follow-up answer
 * request fails, and checks that the loading dialog is dismissed. The third builds the frame view
 * alone to check that regions added before layout still map taps once the image is scaled.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.widget.ImageSelectFrameView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A photo answer: the photo leaves room for the close button below it, which closes the page. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAnswerDetailActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void closeButtonClosesThePage() throws Exception {
        PhotoAnswerDetailActivity page = server.open(PhotoAnswerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoAnswerDetailActivity.class).putExtra("id", 3));
        View close = page.findViewById(R.id.iv_close);
        // A positive height shows the button was given space in the layout rather than squeezed to
        // nothing.
        assertTrue(close.getHeight() > 0);
        close.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void failedAnswerClosesTheLoadingDialog() throws Exception {   // the answer endpoint is not served
        // Only the question info is served, so the later request to solutions/chat gets no canned
        // answer.
        server.serve("ai/teacher/photos/cut/questions/log/info", "{\"errCode\":0,\"data\":{\"id\":4,\"chapterId\":2,\"type\":2,\"img\":\"p.png\"}}");
        server.open(PhotoAnswerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoAnswerDetailActivity.class).putExtra("id", 3));
        // Waits until that request has been recorded and the latest dialog exists but is no longer
        // showing, meaning the failure path dismissed it.
        assertTrue(TestBackend.await(() -> server.backend().last("solutions/chat") != null
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void questionFramesAddedBeforeLayoutAnswerTaps() {
        ImageSelectFrameView frame = new ImageSelectFrameView(RuntimeEnvironment.getApplication());
        frame.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // Regions are given in bitmap pixels, and they are added before the view has any size: the
        // second covers x 100 to 200 and y 50 to 100.
        frame.addNewRects(Arrays.asList(new RectF(0, 0, 100, 50), new RectF(100, 50, 200, 100)));
        List<Integer> taps = new ArrayList<>();
        // The listener receives the index of the tapped region.
        frame.setOnNewRectClickListener(taps::add);
        frame.layout(0, 0, 400, 200);   // the image fills it at twice its size
        // A touch at 300,150 in view pixels is 150,75 in bitmap pixels once halved, which lies
        // inside the second region only, so index 1 is expected.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 150, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 150, 0));
        assertEquals(Arrays.asList(1), taps);
    }
}
