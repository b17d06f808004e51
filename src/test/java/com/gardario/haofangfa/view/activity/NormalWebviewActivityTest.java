package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gardario.haofangfa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A message's H5 page: the web view's holder takes the screen below the header. */
@RunWith(RobolectricTestRunner.class)
public class NormalWebviewActivityTest {

    @Test
    public void pageFillsTheScreenBelowTheHeader() {
        NormalWebviewActivity page = Robolectric.buildActivity(NormalWebviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NormalWebviewActivity.class).putExtra("url", "about:blank").putExtra("title", "通知")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View holder = page.findViewById(R.id.layout_webview);
        assertEquals(((View) holder.getParent()).getHeight(), holder.getBottom());
    }
}
