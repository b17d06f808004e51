/*
 * A first-page answer with a non-zero errCode must make the score record screen show the "加载出现了错误"
 * error page, which the test waits for.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Score records: a refused first page shows the error page. */
@RunWith(RobolectricTestRunner.class)
public class IntegralRecordActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void refusedFirstPageShowsTheErrorPage() throws Exception {
        // errCode 5 with a message stands for a refused page; no list is served.
        server.serve("score/scoreLogPage", "{\"errCode\":5,\"msg\":\"稍后再试\"}");
        IntegralRecordActivity page = server.open(IntegralRecordActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "加载出现了错误")));
    }
}
