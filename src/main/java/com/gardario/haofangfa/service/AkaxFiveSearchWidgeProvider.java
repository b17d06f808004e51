/*
 * Home-screen widget provider. On each update it binds a tap on the search area so that the tap
 * starts AkaxOneWidgeProviderService with the HFF_APPWIDGE_SEARCH action. The other lifecycle
 * callbacks only call through to AppWidgetProvider.
 */
package com.gardario.haofangfa.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.gardario.haofangfa.R;

public class AkaxFiveSearchWidgeProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The super call is needed because AppWidgetProvider.onReceive dispatches the widget
        // broadcasts to onUpdate and the other callbacks.
        super.onReceive(context, intent);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Each widget instance gets its own RemoteViews, pushed separately through
        // updateAppWidget.
        for (int id : appWidgetIds) {
            RemoteViews     remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.akax_five_search_widget_layout);
            Intent          searchIntent;
            searchIntent = new Intent(context, AkaxOneWidgeProviderService.class);
            // Every widget here uses request code 0 for the same service. This action is what
            // keeps the PendingIntent apart from the other actions aimed at that service.
            // FLAG_UPDATE_CURRENT reuses an existing match and refreshes its extras.
            searchIntent.setAction("HFF_APPWIDGE_SEARCH");
            remoteViews.setOnClickPendingIntent(R.id.ll_widget_search, PendingIntent.getService(context, 0, searchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
            appWidgetManager.updateAppWidget(id, remoteViews);

        }

    }


    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }
}
