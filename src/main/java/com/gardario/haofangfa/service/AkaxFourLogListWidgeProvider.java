/*
 * Fills a four-row history widget from a JSON list cached in MMKV under widgeProviderLogListKey.
 * Each row shows one entry's title and an image decoded from that entry's bitmap string. When the
 * list is non-empty, rows past its length are blanked with empty text and the tran image, and
 * entries after the fourth are not shown. Each of the four rows and the "more" view get a tap that
 * starts AkaxOneWidgeProviderService with its own action. The service can tell which row was
 * tapped from that action alone. The remaining callbacks only call through to AppWidgetProvider.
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

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.WidgeProviderLogBean;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.widget.camera.BitmapUtils;

import java.util.List;

/**
 * 历史记录
 */
public class AkaxFourLogListWidgeProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The super call keeps the broadcast dispatch to onUpdate and the other callbacks working.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int id : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.akax_four_loglist_widget_layout);
            // The stored list is read and parsed again for every widget id, so all instances show
            // the same entries.
            String jsonLogList = MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderLogListKey);
            // If nothing is stored, or the JSON parses to null or an empty list, no row text or
            // image is set. The rows keep the layout's own defaults, but the tap targets below are
            // still bound.
            if (!TextUtils.isEmpty(jsonLogList)) {
                List<WidgeProviderLogBean> list = JsonUtils.parseJsonList(jsonLogList, WidgeProviderLogBean.class);
                if (list != null && list.size() > 0) {
                    LogUtils.logDebug("list.size() = " + list.size() + "   ,,  = name[0] = " + list.get(0).getTitle());
                    // The branch depends on the list size. For example, size 2 fills rows 1 and 2
                    // and clears rows 3 and 4. Size 6 takes the last branch and shows entries 0 to
                    // 3 only.
                    if (list.size() == 1) {
                        remoteViews.setTextViewText(R.id.tv_log1, list.get(0).getTitle());
                        // Unused rows get empty text and the tran image, set explicitly rather
                        // than left at the layout's defaults.
                        remoteViews.setTextViewText(R.id.tv_log2, "");
                        remoteViews.setTextViewText(R.id.tv_log3, "");
                        remoteViews.setTextViewText(R.id.tv_log4, "");
                        // Each image is the entry's bitmap string decoded by stringToBitmap and
                        // then passed through toWidgetBitmap before it goes into the RemoteViews.
                        remoteViews.setImageViewBitmap(R.id.iv_log1, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(list.get(0).getBitmapStr())));
                        remoteViews.setImageViewResource(R.id.iv_log2, R.mipmap.tran);
                        remoteViews.setImageViewResource(R.id.iv_log3, R.mipmap.tran);
                        remoteViews.setImageViewResource(R.id.iv_log4, R.mipmap.tran);

                    } else if (list.size() == 2) {
                        remoteViews.setTextViewText(R.id.tv_log1, list.get(0).getTitle());
                        remoteViews.setTextViewText(R.id.tv_log2, list.get(1).getTitle());
                        remoteViews.setTextViewText(R.id.tv_log3, "");
                        remoteViews.setTextViewText(R.id.tv_log4, "");
                        remoteViews.setImageViewBitmap(R.id.iv_log1, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(list.get(0).getBitmapStr())));
                        remoteViews.setImageViewBitmap(R.id.iv_log2, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(list.get(1).getBitmapStr())));
                        remoteViews.setImageViewResource(R.id.iv_log3, R.mipmap.tran);
                        remoteViews.setImageViewResource(R.id.iv_log4, R.mipmap.tran);

                    } else if (list.size() == 3) {
                        remoteViews.setTextViewText(R.id.tv_log1, list.get(0).getTitle());
                        remoteViews.setTextViewText(R.id.tv_log2, list.get(1).getTitle());
                        remoteViews.setTextViewText(R.id.tv_log3, list.get(2).getTitle());
                        remoteViews.setTextViewText(R.id.tv_log4, "");
                        remoteViews.setImageViewBitmap(R.id.iv_log1, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(list.get(0).getBitmapStr())));
                        remoteViews.setImageViewBitmap(R.id.iv_log2, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(list.get(1).getBitmapStr())));
                        remoteViews.setImageViewBitmap(R.id.iv_log3, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(list.get(2).getBitmapStr())));
                        remoteViews.setImageViewResource(R.id.iv_log4, R.mipmap.tran);

                    } else if (list.size() >= 4) {
                        remoteViews.setTextViewText(R.id.tv_log1, list.get(0).getTitle());
                        remoteViews.setTextViewText(R.id.tv_log2, list.get(1).getTitle());
                        remoteViews.setTextViewText(R.id.tv_log3, list.get(2).getTitle());
                        remoteViews.setTextViewText(R.id.tv_log4, list.get(3).getTitle());
                        remoteViews.setImageViewBitmap(R.id.iv_log1, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(list.get(0).getBitmapStr())));
                        remoteViews.setImageViewBitmap(R.id.iv_log2, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(list.get(1).getBitmapStr())));
                        remoteViews.setImageViewBitmap(R.id.iv_log3, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(list.get(2).getBitmapStr())));
                        remoteViews.setImageViewBitmap(R.id.iv_log4, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(list.get(3).getBitmapStr())));

                    }
                }

            }

            // All five PendingIntents share request code 0 and the same target service. They stay
            // distinct only because their actions differ, and FLAG_UPDATE_CURRENT reuses any
            // existing match.
            Intent moreIntent = new Intent(context, AkaxOneWidgeProviderService.class);
            moreIntent.setAction("HFF_APPWIDGE_LOG_MORE");
            remoteViews.setOnClickPendingIntent(R.id.tv_more, PendingIntent.getService(context, 0, moreIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT));

            // Row taps are bound by position, not by entry. The service receives only
            // HFF_APPWIDGE_LOG_1 to HFF_APPWIDGE_LOG_4, and these are bound even on rows that were
            // blanked.
            Intent log1Intent = new Intent(context, AkaxOneWidgeProviderService.class);
            log1Intent.setAction("HFF_APPWIDGE_LOG_1");
            remoteViews.setOnClickPendingIntent(R.id.ll_log1, PendingIntent.getService(context, 0, log1Intent,
                    PendingIntent.FLAG_UPDATE_CURRENT));

            Intent log2Intent = new Intent(context, AkaxOneWidgeProviderService.class);
            log2Intent.setAction("HFF_APPWIDGE_LOG_2");
            remoteViews.setOnClickPendingIntent(R.id.ll_log2, PendingIntent.getService(context, 0, log2Intent,
                    PendingIntent.FLAG_UPDATE_CURRENT));

            Intent log3Intent = new Intent(context, AkaxOneWidgeProviderService.class);
            log3Intent.setAction("HFF_APPWIDGE_LOG_3");
            remoteViews.setOnClickPendingIntent(R.id.ll_log3, PendingIntent.getService(context, 0, log3Intent,
                    PendingIntent.FLAG_UPDATE_CURRENT));

            Intent log4Intent = new Intent(context, AkaxOneWidgeProviderService.class);
            log4Intent.setAction("HFF_APPWIDGE_LOG_4");
            remoteViews.setOnClickPendingIntent(R.id.ll_log4, PendingIntent.getService(context, 0, log4Intent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
            // The full layout, with texts, images and tap targets, replaces whatever this widget
            // id showed before.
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
