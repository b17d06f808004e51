/*
 * Serves an error response to the admin coupon list and checks that the page shows its load-error
 * text rather than staying in the loading state.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The admin's coupon templates: a failed load offers a retry instead of loading forever. */
@RunWith(RobolectricTestRunner.class)
public class CouponAdminActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void failedLoadOffersRetry() throws Exception {
        // A non-zero errCode marks the response as failed, even though the request itself
        // succeeds.
        server.serve("coupon/admin/list", "{\"errCode\":5,\"msg\":\"无权限\"}");
        Activity page = server.open(CouponAdminActivity.class, null);
        assertTrue(TestBackend.await(() -> TestBackend.shows(page.getWindow().getDecorView(), "加载出现了错误")));
    }
}
