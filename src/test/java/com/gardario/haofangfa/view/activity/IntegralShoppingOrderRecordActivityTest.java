/*
 * Checks that the points-mall exchange order list copes with an answer that has only errCode and
 * no paging part. The canned reply is served and the page opened. The test then waits for the
 * loading text to disappear. Only then does it assert that RxJava passed no error to the plugin
 * handler.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/** Points-mall exchange orders: an answer without its paging part is taken without an error. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShoppingOrderRecordActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void answerWithoutPagingRaisesNoError() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);   // on a phone such an error ends the app
        try {
            server.serve("score/orderList", "{\"errCode\":0}");
            View root = server.open(IntegralShoppingOrderRecordActivity.class, null).getWindow().getDecorView();
            assertTrue(TestBackend.await(() -> !TestBackend.shows(root, "拼命加载中...")));
            // Errors go into a list rather than being thrown, so the whole list is compared with
            // an empty one and any error appears in the failure message.
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            // Reset in finally so the collecting handler does not carry over into later tests,
            // even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }
}
