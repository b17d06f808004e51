/*
 * Checks the licence entry on AboutUsActivity. When the server returns an image path, clicking
 * tv_photo opens an activity whose "imageUrl" is ApiConfig.cdnUrl followed by that path. When the
 * server answers with a nonzero errCode, the same click starts nothing.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;
import com.gardario.haofangfa.constant.ApiConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About us: the licence picture the server names opens full screen; without it the licence entry does nothing. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void opensLicencePicture() throws Exception {
        server.serve("about/us/license/information", "{\"errCode\":0,\"data\":{\"aboutUsLicenseInformationImg\":\"lic/a.png\"}}");
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        server.last("about/us/license/information");
        // This gives the licence answer time to reach the page before the click, so the click sees
        // the loaded state.
        TestBackend.settle(300);
        page.findViewById(R.id.tv_photo).performClick();
        // The path "lic/a.png" from the answer is appended to the CDN base unchanged.
        assertEquals(ApiConfig.cdnUrl + "lic/a.png", shadowOf(page).getNextStartedActivity().getStringExtra("imageUrl"));
    }

    @Test
    public void licenceEntryIdleWhenServerRefuses() throws Exception {
        server.serve("about/us/license/information", "{\"errCode\":5,\"msg\":\"x\"}");
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        server.last("about/us/license/information");
        TestBackend.settle(300);
        page.findViewById(R.id.tv_photo).performClick();
        // With errCode 5 there is no picture to open, so no activity is started.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
