/*
 * Keeps the points widget up to date. On each system update it shows, for every widget id, the
 * stored integral count and the current time formatted with TIME_PATTERN. It also binds the
 * widget's tap to AkaxOneWidgeProviderService with the HFF_APPWIDGE_INTEGRAL action. The remaining
 * overrides only call super.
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
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.MmkvHelper;

public class AkaxThreeIntegralWidgeProvider extends AppWidgetProvider {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.akax_three_integral_widget_layout);
            // The int read from MmkvHelper is turned into text by concatenating it with an empty
            // string.
            remoteViews.setTextViewText(R.id.tv_num, MmkvHelper.INSTANCE.getInt(AppPreferences.widgeProviderIntegralKey) + "");
            // The time shown is when this update ran, not when the count was stored.
            remoteViews.setTextViewText(R.id.tv_time, DateUtils.formatDate(DateUtils.currentDate(), DateUtils.TIME_PATTERN));
            Intent itnent = new Intent(context, AkaxOneWidgeProviderService.class);
            itnent.setAction("HFF_APPWIDGE_INTEGRAL");
            // FLAG_UPDATE_CURRENT reuses any matching PendingIntent and replaces its extras.
            // Request code 0 is safe here because the action alone separates this intent from the
            // player widget's intents.
            PendingIntent pendIntent = PendingIntent.getService(context, 0, itnent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.ll_integral, pendIntent);
            // Each widget id gets its own freshly built RemoteViews, so nothing set for one
            // instance carries over to another.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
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
