/*
 * Opens the user agreement page and checks that its WebView was pointed at a bundled asset. It
 * then reads that asset back to confirm the file exists and carries the agreement title, so a
 * right URL with a missing file still fails.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.gardario.haofangfa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The user agreement: the page loads the agreement that the app ships. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementAcitivtyTest {

    @Test
    public void loadsShippedAgreement() throws Exception {
        UserAgreementAcitivty page = Robolectric.buildActivity(UserAgreementAcitivty.class).setup().get();
        WebView web = page.findViewById(R.id.user_agreement_ac_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/userAgreement.html", url);
        try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>用户协议</title>"));
        }
    }
}
