/*
 * Tests TestQuestionsActivity, which requests course/tests for a chapter id and loads the returned
 * HTML parts into web views. One test checks the chapterId sent, the title, the tests and speaker
 * HTML, and that web_wxGroupInfo stays unloaded when the reply has no part for it. The other calls
 * the page's JavaScript bridge from a separate thread, as a web view would, and waits for a dialog
 * offering to save the image.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A chapter's test questions: fetched for the chapter id and shown as HTML; parts the server leaves out stay empty. */
@RunWith(RobolectricTestRunner.class)
public class TestQuestionsActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void showsChapterTests() throws Exception {
        server.serve("course/tests", "{\"errCode\":0,\"tests\":\"<p>1+1=?</p>\",\"speakerdesc\":\"<p>王老师</p>\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestQuestionsActivity.class).putExtra("id", 5).putExtra("type", 1);
        TestQuestionsActivity page = Robolectric.buildActivity(TestQuestionsActivity.class, intent).setup().get();

        // The int extra id 5 is sent as chapterId "5".
        assertEquals("5", server.last("course/tests").fields.get("chapterId"));
        assertTrue(TestBackend.shows(page.getWindow().getDecorView(), "测试题"));
        WebView tests = page.findViewById(R.id.test_webview);
        // The HTML is loaded only after the reply arrives, so the test waits for the first
        // loadDataWithBaseURL.
        assertTrue(TestBackend.await(() -> shadowOf(tests).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(tests).getLastLoadDataWithBaseURL().data.contains("<p>1+1=?</p>"));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_speaker)).getLastLoadDataWithBaseURL().data.contains("王老师"));
        // The reply has no part for web_wxGroupInfo, and that view has had no data loaded.
        assertNull(shadowOf((WebView) page.findViewById(R.id.web_wxGroupInfo)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void tappingAnImageOffersToSaveIt() throws Exception {
        server.serve("course/tests", "{\"errCode\":0,\"tests\":\"<img src='a.png'>\"}");
        TestQuestionsActivity page = server.open(TestQuestionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestQuestionsActivity.class).putExtra("id", 5).putExtra("type", 1));
        WebView tests = page.findViewById(R.id.test_webview);
        // Waits until the bridge is registered under the name infoActivity.
        assertTrue(TestBackend.await(() -> shadowOf(tests).getJavascriptInterface("infoActivity") != null));
        Object bridge = shadowOf(tests).getJavascriptInterface("infoActivity");
        Thread tap = new Thread(() -> {   // the web view calls the bridge on its own thread
            try {
                // Called by reflection, since the test handles the bridge only as an Object.
                bridge.getClass().getMethod("startPhotoActivity", String.class).invoke(bridge, "http://127.0.0.1/a.png");
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        tap.start();
        // join makes sure the bridge call has finished before the dialog is awaited.
        tap.join();
        // The latest dialog must be showing and must offer 保存至相册.
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存至相册")));
    }
}
