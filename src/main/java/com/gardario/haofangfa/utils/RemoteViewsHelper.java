/*
 * Builds and pushes home-screen widget views. Two builders return RemoteViews whose play/pause
 * image follows the current player status and leave publishing to the caller. Three update methods
 * read saved widget data from MmkvHelper (a number; a logo and title; or a JSON log list) and hand
 * the views to AppWidgetManager for every instance of the matching provider. The status comes from
 * the listen player when the application's play type is 1, and from the main player otherwise.
 */
package com.gardario.haofangfa.utils;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.WidgeProviderLogBean;
import com.gardario.haofangfa.service.AkaxFourLogListWidgeProvider;
import com.gardario.haofangfa.service.AkaxThreeIntegralWidgeProvider;
import com.gardario.haofangfa.widget.camera.BitmapUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RemoteViewsHelper {

    /**
     * A null bitmap falls back to the app's circular icon resource, so the icon slot still gets an
     * image.
     */
    public static RemoteViews buildTitledRemoteViews(Context context, int layoutResId, String title, Bitmap bitmap) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutResId);
        remoteViews.setTextViewText(R.id.tv_title, title);
        Bitmap bitmap2 = bitmap;
        if (bitmap2 == null) {
            bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon_circle);
        }
        remoteViews.setImageViewBitmap(R.id.iv_icon, BitmapUtils.toWidgetBitmap(bitmap2));
        int nowPlayerStatus = (ECApplication.getInstance().getPlayType() == 1 ? ECApplication.getInstance().getAliListenPlayer() : ECApplication.getInstance().getAliPlayer()).getPlayerStatus();
        // Status 3 puts the pause image on tv_stop and any other status puts the start image
        // there; buildPlayControlViews maps the two images the other way round.
        if (nowPlayerStatus == 3) {
            remoteViews.setImageViewResource(R.id.tv_stop, R.mipmap.widget_pause);
        } else {
            remoteViews.setImageViewResource(R.id.tv_stop, R.mipmap.widget_start);
        }
        return remoteViews;
    }

    /**
     * Returns views holding only the tv_stop image: status 3 selects widget_start and any other
     * status selects widget_pause, the reverse of buildTitledRemoteViews.
     */
    public static RemoteViews buildPlayControlViews(Context context, int layoutResId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutResId);
        int nowPlayerStatus = (ECApplication.getInstance().getPlayType() == 1 ? ECApplication.getInstance().getAliListenPlayer() : ECApplication.getInstance().getAliPlayer()).getPlayerStatus();
        if (nowPlayerStatus == 3) {
            remoteViews.setImageViewResource(R.id.tv_stop, R.mipmap.widget_start);
        } else {
            remoteViews.setImageViewResource(R.id.tv_stop, R.mipmap.widget_pause);
        }
        return remoteViews;
    }

    public static void updateIntegralWidget(Context context) {
        LogUtils.logDebug("setintegralRemoteViews = " + MmkvHelper.INSTANCE.getInt(AppPreferences.widgeProviderIntegralKey));
        RemoteViews intgralRemoteViews = new RemoteViews(context.getPackageName(), R.layout.akax_three_integral_widget_layout);
        // Concatenating with an empty string turns the stored int into the text shown, e.g. 120
        // becomes "120".
        intgralRemoteViews.setTextViewText(R.id.tv_num, "" + MmkvHelper.INSTANCE.getInt(AppPreferences.widgeProviderIntegralKey));
        // Updating by ComponentName replaces the views of every placed instance of this provider
        // at once.
        ComponentName thisIntegral = new ComponentName(context, AkaxThreeIntegralWidgeProvider.class);
        AppWidgetManager.getInstance(context).updateAppWidget(thisIntegral, intgralRemoteViews);
    }

    /**
     * Shared by cover-style widgets: layoutResId and widgetClass choose the layout and the
     * provider, and the layout must contain iv_icon and tv_title.
     */
    public static void updateCoverWidget(Context context, int layoutResId, Class widgetClass) {
        String logoStr = MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderLogoKey);
        ComponentName forthLogList = new ComponentName(context, widgetClass);
        RemoteViews forthLogRemoteViews = new RemoteViews(context.getPackageName(), layoutResId);

        // The logo is kept in storage as a string and is turned back into a bitmap by BitmapUtils
        // before it is shown.
        Bitmap logo = BitmapUtils.stringToBitmap(logoStr);
        forthLogRemoteViews.setImageViewBitmap(R.id.iv_icon, BitmapUtils.toWidgetBitmap(logo));
        forthLogRemoteViews.setTextViewText(R.id.tv_title, MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderTitleKey));
        AppWidgetManager.getInstance(context).updateAppWidget(forthLogList, forthLogRemoteViews);
    }

    /**
     * Fills up to four rows (tv_log1 to tv_log4 and iv_log1 to iv_log4) from the stored JSON list.
     * When the stored string is null or empty, nothing is pushed and the widget keeps what it
     * showed before.
     */
    public static void updateLogWidget(Context context) {
        ComponentName forthLogList = new ComponentName(context, AkaxFourLogListWidgeProvider.class);
        RemoteViews forthLogRemoteViews = new RemoteViews(context.getPackageName(), R.layout.akax_four_loglist_widget_layout);
        String logListStr = MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderLogListKey);
        if (!TextUtils.isEmpty(logListStr)) {
            List<WidgeProviderLogBean> logBeans = JsonUtils.parseJsonList(logListStr, WidgeProviderLogBean.class);
            // Entries are sorted by ascending pos, so slot 1 shows the lowest pos; e.g. entries
            // with pos 5, 1 and 3 fill the slots in the order 1, 3, 5.
            Collections.sort(logBeans, new Comparator<WidgeProviderLogBean>() {
                @Override
                public int compare(WidgeProviderLogBean o1, WidgeProviderLogBean o2) {
                    return compareByPos(o1, o2);
                }

                public int compareByPos(WidgeProviderLogBean o1, WidgeProviderLogBean o2) {
                    // Integer.compare yields the sign without the overflow that subtracting two
                    // large pos values could produce.
                    return Integer.compare(o1.getPos(), o2.getPos());
                }
            });
            // If the list parses to no entries, every slot update is skipped and the fresh layout
            // is pushed with its own default contents.
            if (logBeans != null && logBeans.size() > 0) {
                // Each branch fills the first n slots with a title and a decoded image and clears
                // the rest with empty text and the tran image, so rows from an earlier, longer
                // list don't remain.
                if (logBeans.size() == 1) {
                    forthLogRemoteViews.setTextViewText(R.id.tv_log1, logBeans.get(0).getTitle());
                    forthLogRemoteViews.setTextViewText(R.id.tv_log2, "");
                    forthLogRemoteViews.setTextViewText(R.id.tv_log3, "");
                    forthLogRemoteViews.setTextViewText(R.id.tv_log4, "");
                    // Each entry stores its image as a string, which is decoded and converted for
                    // the widget slot by slot.
                    forthLogRemoteViews.setImageViewBitmap(R.id.iv_log1, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(logBeans.get(0).getBitmapStr())));
                    forthLogRemoteViews.setImageViewResource(R.id.iv_log2, R.mipmap.tran);
                    forthLogRemoteViews.setImageViewResource(R.id.iv_log3, R.mipmap.tran);
                    forthLogRemoteViews.setImageViewResource(R.id.iv_log4, R.mipmap.tran);
                } else if (logBeans.size() == 2) {
                    forthLogRemoteViews.setTextViewText(R.id.tv_log1, logBeans.get(0).getTitle());
                    forthLogRemoteViews.setTextViewText(R.id.tv_log2, logBeans.get(1).getTitle());
                    forthLogRemoteViews.setTextViewText(R.id.tv_log3, "");
                    forthLogRemoteViews.setTextViewText(R.id.tv_log4, "");

                    forthLogRemoteViews.setImageViewBitmap(R.id.iv_log1, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(logBeans.get(0).getBitmapStr())));
                    forthLogRemoteViews.setImageViewBitmap(R.id.iv_log2, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(logBeans.get(1).getBitmapStr())));
                    forthLogRemoteViews.setImageViewResource(R.id.iv_log3, R.mipmap.tran);
                    forthLogRemoteViews.setImageViewResource(R.id.iv_log4, R.mipmap.tran);
                } else if (logBeans.size() == 3) {
                    forthLogRemoteViews.setTextViewText(R.id.tv_log1, logBeans.get(0).getTitle());
                    forthLogRemoteViews.setTextViewText(R.id.tv_log2, logBeans.get(1).getTitle());
                    forthLogRemoteViews.setTextViewText(R.id.tv_log3, logBeans.get(2).getTitle());
                    forthLogRemoteViews.setTextViewText(R.id.tv_log4, "");

                    forthLogRemoteViews.setImageViewBitmap(R.id.iv_log1, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(logBeans.get(0).getBitmapStr())));
                    forthLogRemoteViews.setImageViewBitmap(R.id.iv_log2, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(logBeans.get(1).getBitmapStr())));
                    forthLogRemoteViews.setImageViewBitmap(R.id.iv_log3, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(logBeans.get(2).getBitmapStr())));
                    forthLogRemoteViews.setImageViewResource(R.id.iv_log4, R.mipmap.tran);
                } else if (logBeans.size() >= 4) {
                    forthLogRemoteViews.setTextViewText(R.id.tv_log1, logBeans.get(0).getTitle());
                    forthLogRemoteViews.setTextViewText(R.id.tv_log2, logBeans.get(1).getTitle());
                    forthLogRemoteViews.setTextViewText(R.id.tv_log3, logBeans.get(2).getTitle());
                    forthLogRemoteViews.setTextViewText(R.id.tv_log4, logBeans.get(3).getTitle());

                    forthLogRemoteViews.setImageViewBitmap(R.id.iv_log1, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(logBeans.get(0).getBitmapStr())));
                    forthLogRemoteViews.setImageViewBitmap(R.id.iv_log2, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(logBeans.get(1).getBitmapStr())));
                    forthLogRemoteViews.setImageViewBitmap(R.id.iv_log3, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(logBeans.get(2).getBitmapStr())));
                    forthLogRemoteViews.setImageViewBitmap(R.id.iv_log4, BitmapUtils.toWidgetBitmap(BitmapUtils.stringToBitmap(logBeans.get(3).getBitmapStr())));
                }
            }

            AppWidgetManager.getInstance(context).updateAppWidget(forthLogList, forthLogRemoteViews);
        }
    }
}
