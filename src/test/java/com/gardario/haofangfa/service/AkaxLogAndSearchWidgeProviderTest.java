/*
 * Builds the home-screen widgets through ShadowAppWidgetManager, which runs the provider and
 * inflates its RemoteViews, then checks the shown text and what a tap does. A tap works in two
 * steps. The view's pending intent starts AkaxOneWidgeProviderService with an action, and tap then
 * runs that service by hand to see which activities it launches. The play-log data comes from the
 * MMKV key the provider reads.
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
import com.gardario.haofangfa.view.activity.PlayLogListActivity;
import com.gardario.haofangfa.view.activity.SearchActivity;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The play-log widget shows the recent chapters and its "more" opens the play log; the search widget opens search. */
@RunWith(RobolectricTestRunner.class)
public class AkaxLogAndSearchWidgeProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logWidgetShowsRecentAndOpensPlayLog() throws Exception {
        // One stored entry, with id 10, fills the first log row with its title.
        MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogListKey, "[{\"id\":10,\"pos\":1,\"title\":\"第一章\"}]");
        View widget = widget(AkaxFourLogListWidgeProvider.class, R.layout.akax_four_loglist_widget_layout);
        assertEquals("第一章", ((TextView) widget.findViewById(R.id.tv_log1)).getText().toString());
        for (int i = 0; i < ((ViewGroup) widget).getChildCount(); i++) {   // each word row outside the log rows says something: no blank lines
            assertTrue(!(((ViewGroup) widget).getChildAt(i) instanceof TextView) || ((TextView) ((ViewGroup) widget).getChildAt(i)).length() > 0);
        }
        // The more button must send the log-more action and end on the play log list.
        assertEquals(PlayLogListActivity.class.getName(), tap(widget, R.id.tv_more, "HFF_APPWIDGE_LOG_MORE"));
    }

    @Test
    public void searchWidgetOpensSearch() throws Exception {
        View widget = widget(AkaxFiveSearchWidgeProvider.class, R.layout.akax_five_search_widget_layout);
        // The widget is measured at 1080 pixels wide with unbounded height, so a zero height would
        // mean the search bar collapsed.
        widget.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertTrue(widget.findViewById(R.id.ll_widget_search).getMeasuredHeight() > 0);
        assertEquals(SearchActivity.class.getName(), tap(widget, R.id.ll_widget_search, "HFF_APPWIDGE_SEARCH"));
    }

    /**
     * createWidget makes a widget for the given provider and layout and returns its id; getViewFor
     * gives the inflated view for that id.
     */
    private View widget(Class<? extends android.appwidget.AppWidgetProvider> provider, int layout) {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        return widgets.getViewFor(widgets.createWidget(provider, layout));
    }

    /** Taps a widget view, checks the service action it sends, runs the service: the screen opened over the main one. */
    private String tap(View widget, int view, String action) throws Exception {
        // performClick fires the pending intent, which Robolectric records as a started service
        // without running it.
        widget.findViewById(view).performClick();
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(action, sent.getAction());
        Thread.sleep(1100);   // the service ignores a second tap within a second
        // The recorded intent is replayed into a freshly created service; startCommand with flags
        // 0 and start id 1 handles it once.
        Robolectric.buildService(AkaxOneWidgeProviderService.class, sent).create().startCommand(0, 1);
        // Two launches are read. The first popped is returned as the opened screen, and the second
        // must be the main screen. Both are consumed, so later reads start clean.
        String opened = shadowOf(app).getNextStartedActivity().getComponent().getClassName();
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        return opened;
    }
}
