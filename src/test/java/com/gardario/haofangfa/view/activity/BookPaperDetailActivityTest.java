/*
 * Opens the book-paper detail screen with goods id 21 and an HTML detail containing one image. It
 * waits until the web view has a JavaScript interface named infoActivity, then calls that
 * interface's startPhotoActivity by reflection from a separate thread. The test passes once a
 * showing dialog contains the 保存至相册 text.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A book-paper goods: tapping an image of its detail offers to save it. */
@RunWith(RobolectricTestRunner.class)
public class BookPaperDetailActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void tappingAnImageOfTheDetailOffersToSaveIt() throws Exception {
        server.serve("lingdu/mall/goods/info", "{\"errCode\":0,\"data\":{\"goodsName\":\"练字帖\",\"goodsIntegral\":\"20\",\"goodsImgList\":[],"
                + "\"goodsDetail\":\"<img src='a.png'>\"}}");
        BookPaperDetailActivity page = server.open(BookPaperDetailActivity.class, new Intent().putExtra("goodsId", "21"));
        WebView web = page.findViewById(R.id.integral_webview);
        // The interface is added after the goods reply arrives, so it is polled for rather than
        // read right after open.
        assertTrue(TestBackend.await(() -> shadowOf(web).getJavascriptInterface("infoActivity") != null));
        Object bridge = shadowOf(web).getJavascriptInterface("infoActivity");
        Thread tap = new Thread(() -> {   // the web view calls the bridge on its own thread
            try {
                // The bridge's class is not referenced here, so the method is looked up by its
                // name and a single String parameter. Any failure is rethrown unchecked.
                bridge.getClass().getMethod("startPhotoActivity", String.class).invoke(bridge, "http://127.0.0.1/a.png");
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        tap.start();
        // join makes sure the bridge call has returned before the dialog is polled.
        tap.join();
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存至相册")));
    }
}
