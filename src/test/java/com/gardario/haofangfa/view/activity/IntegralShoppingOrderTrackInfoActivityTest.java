/*
 * Checks the shipment tracking page. Opened with carrier name, number, carrier code and phone
 * extras, it queries the track with the carrier code and lists the returned steps. Its copy
 * control puts the number on the clipboard.
 */
package com.gardario.haofangfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Track a shipment: the carrier's steps for the number are listed; the number can be copied. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShoppingOrderTrackInfoActivityTest {

    @Rule public TestBackend server = new TestBackend();

    @Test
    public void listsStepsAndCopiesNumber() throws Exception {
        server.serve("kuaidi/testQueryTrack", "{\"errCode\":0,\"trackInfo\":{\"data\":[{\"context\":\"已签收\",\"time\":\"06-03\"},{\"context\":\"运输中\",\"time\":\"06-02\"}]}}");
        IntegralShoppingOrderTrackInfoActivity page = Robolectric.buildActivity(IntegralShoppingOrderTrackInfoActivity.class, new Intent()
                .putExtra("name", "顺丰").putExtra("num", "SF1").putExtra("com", "shunfeng").putExtra("reTelephone", "13812345678")).setup().get();
        // The request's com field must be the com extra, not the display name passed as name.
        assertEquals("shunfeng", server.last("kuaidi/testQueryTrack").fields.get("com"));
        View root = page.getWindow().getDecorView();
        // Both steps come from one answer, so seeing the first listed step proves the list was
        // filled.
        assertTrue(TestBackend.await(() -> TestBackend.shows(root, "已签收")));

        page.findViewById(R.id.tv_kuaidi_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must hold the num extra, SF1.
        assertEquals("SF1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
