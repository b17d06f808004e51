/*
 * Drives a player widget. On each update it picks the listen player or the other player from
 * ECApplication based on the play type, then shows a pause or start image according to that
 * player's status. The cover and title come from values cached in MMKV, falling back to the app
 * icon and "--". Four tap targets (play/pause, last, next and the whole widget) each start
 * AkaxOneWidgeProviderService with their own action. The other callbacks call through to
 * AppWidgetProvider and write a debug log line.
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
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.widget.camera.BitmapUtils;

/**
 * 播放器
 */
public class AkaxOneWidgeProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The super call keeps the broadcast dispatch to onUpdate and the other callbacks working.
        super.onReceive(context, intent);

        LogUtils.logDebug("AkaxOneWidgeProvider onReceive  = " );
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogUtils.logDebug("AkaxOneWidgeProvider onUpdate  = " );

        for (int id : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.akax_one_widget_layout);
            // The status comes from whichever player getPlayType selects: type 1 reads
            // getAliListenPlayer, and any other value reads getAliPlayer.
            int playerStatus = 0;
            if (ECApplication.getInstance().getPlayType() == 1) {
                //正在听书
                playerStatus = ECApplication.getInstance().getAliListenPlayer().getPlayerStatus();
            }else {
                playerStatus = ECApplication.getInstance().getAliPlayer().getPlayerStatus();
            }

            // Only status 3 shows the pause image; every other status shows the start image. The
            // image reflects the status at update time and changes only when onUpdate runs again.
            if (playerStatus == 3) {
                remoteViews.setImageViewResource(R.id.tv_stop, R.mipmap.widget_pause);
            }else {
                remoteViews.setImageViewResource(R.id.tv_stop, R.mipmap.widget_start);
            }
            // The cached icon string is decoded through BitmapUtils. An empty or null value falls
            // back to R.mipmap.app_icon_circle.
            String icon = MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderLogoKey);
            if (!TextUtils.isEmpty(icon)) {
                remoteViews.setImageViewBitmap(R.id.iv_icon,BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(icon)) );
            }else {
                remoteViews.setImageViewResource(R.id.iv_icon, R.mipmap.app_icon_circle);
            }
            // The title is read from MMKV for the check, the log and the view itself. An empty or
            // null title shows "--" instead.
            if (!TextUtils.isEmpty(MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderTitleKey))) {
                LogUtils.logDebug("AkaxOneWidgeProvider onUpdate  title = "+ MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderTitleKey));
                remoteViews.setTextViewText(R.id.tv_title, MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderTitleKey));
            }else {
                remoteViews.setTextViewText(R.id.tv_title, "--");
            }

            // These PendingIntents all use request code 0 for the same service. Only their actions
            // keep them apart, and FLAG_UPDATE_CURRENT reuses a matching one.
            Intent playOrPauseIntent = new Intent(context, AkaxOneWidgeProviderService.class);
            playOrPauseIntent.setAction("HFF_APPWIDGE_PLAY_OR_PAUSE");
            remoteViews.setOnClickPendingIntent(R.id.tv_stop, PendingIntent.getService(context, 0, playOrPauseIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT));

            Intent lastIntent = new Intent(context, AkaxOneWidgeProviderService.class);
            lastIntent.setAction("HFF_APPWIDGE_LAST");
            remoteViews.setOnClickPendingIntent(R.id.tv_last, PendingIntent.getService(context, 0, lastIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT));

            Intent nextIntent = new Intent(context, AkaxOneWidgeProviderService.class);
            nextIntent.setAction("HFF_APPWIDGE_NEXT");
            remoteViews.setOnClickPendingIntent(R.id.tv_next, PendingIntent.getService(context, 0, nextIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT));

            Intent mp3Intent = new Intent(context, AkaxOneWidgeProviderService.class);
            mp3Intent.setAction("HFF_APPWIDGE_MP3");
            // A tap on the ll_one_widget container sends HFF_APPWIDGE_MP3 to the service.
            remoteViews.setOnClickPendingIntent(R.id.ll_one_widget, PendingIntent.getService(context, 0, mp3Intent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
            // The full layout is applied to each widget id in turn, so all instances show the same
            // player state.
            appWidgetManager.updateAppWidget(id, remoteViews);
        }

    }


    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        LogUtils.logDebug("AkaxOneWidgeProvider onAppWidgetOptionsChanged " );
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        LogUtils.logDebug("AkaxOneWidgeProvider onDeleted " );
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        LogUtils.logDebug("AkaxOneWidgeProvider onEnabled " );
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        LogUtils.logDebug("AkaxOneWidgeProvider onDisabled " );
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        LogUtils.logDebug("AkaxOneWidgeProvider onRestored " );
    }


}
