/*
 * Builds the two-button-row player widget. For each widget id, onUpdate picks the player that
 * matches the app's play type. The play/pause icon reflects that player's status. A stored logo
 * string is turned into a circular bitmap, with the round app icon as the fallback, and a stored
 * title is shown, with "--" as the fallback. Four areas are wired to AkaxOneWidgeProviderService
 * through PendingIntents, each carrying its own action: play/pause, previous, next, and opening
 * the player for the stored id. The other overrides only call super.
 */
package com.gardario.haofangfa.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.widget.camera.BitmapUtils;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;

public class AkaxTwoWidgeProvider extends AppWidgetProvider {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.akax_two_widget_layout);
            AliPlayer aliPlayer;
            // Play type 1 reads the listen player and any other value reads the plain player.
            // Unlike updateWidgets in the service, this path calls getPlayerStatus without a null
            // check, so a player must exist when the widget updates.
            if (ECApplication.getInstance().getPlayType() == 1) {
                aliPlayer = ECApplication.getInstance().getAliListenPlayer();
            } else {
                aliPlayer = ECApplication.getInstance().getAliPlayer();
            }
            // A started player shows the pause icon, meaning the next tap pauses; any other status
            // shows the start icon.
            if (aliPlayer.getPlayerStatus() == IPlayer.started) {
                remoteViews.setImageViewResource(R.id.tv_stop, R.mipmap.widget_pause);
            } else {
                remoteViews.setImageViewResource(R.id.tv_stop, R.mipmap.widget_start);
            }
            String imgPath = MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderLogoKey);
            if (!TextUtils.isEmpty(imgPath)) {
                // The stored string is first turned into a bitmap by BitmapUtils.stringToBitmap
                // and then cropped to a circle.
                remoteViews.setImageViewBitmap(R.id.iv_icon, BitmapUtils.toCircleBitmap(BitmapUtils.stringToBitmap(imgPath)));
            } else {
                remoteViews.setImageViewResource(R.id.iv_icon, R.mipmap.app_icon_circle);
            }
            // An empty or missing title shows "--" so the text view never stays blank.
            if (!TextUtils.isEmpty(MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderTitleKey))) {
                remoteViews.setTextViewText(R.id.tv_title, MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderTitleKey));
            } else {
                remoteViews.setTextViewText(R.id.tv_title, "--");
            }
            Intent itnent = new Intent(context, AkaxOneWidgeProviderService.class);
            itnent.setAction("HFF_APPWIDGE_PLAY_OR_PAUSE");
            // All four PendingIntents use request code 0 with the same target service. They stay
            // distinct because their actions differ, and FLAG_UPDATE_CURRENT refreshes each one on
            // every update.
            PendingIntent pendIntent = PendingIntent.getService(context, 0, itnent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.tv_stop, pendIntent);

            Intent itnent2 = new Intent(context, AkaxOneWidgeProviderService.class);
            itnent2.setAction("HFF_APPWIDGE_LAST");
            PendingIntent pendIntent2 = PendingIntent.getService(context, 0, itnent2, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.tv_last, pendIntent2);

            Intent itnent3 = new Intent(context, AkaxOneWidgeProviderService.class);
            itnent3.setAction("HFF_APPWIDGE_NEXT");
            PendingIntent pendIntent3 = PendingIntent.getService(context, 0, itnent3, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.tv_next, pendIntent3);

            Intent itnent4 = new Intent(context, AkaxOneWidgeProviderService.class);
            itnent4.setAction("HFF_APPWIDGE_MP3");
            PendingIntent pendIntent4 = PendingIntent.getService(context, 0, itnent4, PendingIntent.FLAG_UPDATE_CURRENT);
            // The whole-widget tap sends HFF_APPWIDGE_MP3, which plays the id stored under
            // widgeProviderIdKey.
            remoteViews.setOnClickPendingIntent(R.id.ll_one_widget, pendIntent4);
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
