/*
 * Stores 88 points under the widget key and creates the points widget through
 * ShadowAppWidgetManager, so that the provider fills its views. It then checks the shown number
 * and that no direct TextView child is blank. The tap is checked only as far as the service intent
 * it sends; the service itself is not run here.
 */
package com.gardario.haofangfa.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.MmkvHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The points widget shows the stored points; tapping it asks the widget service to open the points page. */
@RunWith(RobolectricTestRunner.class)
public class AkaxThreeIntegralWidgeProviderTest {

    @Test
    public void showsStoredPointsAndTapOpensPoints() {
        Application app = RuntimeEnvironment.getApplication();
        // Points are stored as an int and must appear as the text 88.
        MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderIntegralKey, 88);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(AkaxThreeIntegralWidgeProvider.class, R.layout.akax_three_integral_widget_layout);
        View view = widgets.getViewFor(id);
        assertEquals("88", ((TextView) view.findViewById(R.id.tv_num)).getText().toString());
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {   // each word row says something: no blank lines
            // Only direct children of the root are checked; nested text views are not.
            assertTrue(!(((ViewGroup) view).getChildAt(i) instanceof TextView) || ((TextView) ((ViewGroup) view).getChildAt(i)).length() > 0);
        }

        // The click fires the widget's pending intent; Robolectric records the service start
        // without running it.
        view.findViewById(R.id.ll_integral).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AkaxOneWidgeProviderService.class.getName(), started.getComponent().getClassName());
        assertEquals("HFF_APPWIDGE_INTEGRAL", started.getAction());
    }
}
