/*
 * Turns taps on the home-screen widgets into app actions. Each tap arrives as a start intent whose
 * action string picks a branch in onStartCommand. Playback taps open the main screen when the
 * matching background service is not running. When it is running, they send a broadcast instead:
 * updateWidgets toggles play or pause and redraws both player widgets, while previous and next
 * only send a broadcast. Other taps open a target screen on top of the main screen, and the
 * history entries are read from a JSON list kept in MmkvHelper. Play type 1 selects the "listen"
 * player, service and broadcast actions, and any other value selects the plain ones.
 */
package com.gardario.haofangfa.service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.WidgeProviderLogBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.utils.RemoteViewsHelper;
import com.gardario.haofangfa.utils.ServiceUtils;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AkaxOneWidgeProviderService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound; every widget tap
        // reaches it through onStartCommand.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logDebug("AkaxOneWidgeProviderService action = " + intent.getAction());
        // All action handling runs only when KeyboardUtils2.isFastClick() returns false. When it
        // returns true, the else branch opens the main screen with flag 1 and then the login
        // screen, whatever the action was.
        if (!KeyboardUtils2.isFastClick()) {
            if ("HFF_APPWIDGE_PLAY_OR_PAUSE".equals(intent.getAction())) {
                // If play type is 1, the check uses BackgroundPlayMp3ListenService, and for any
                // other value it uses BackgroundPlayMp3Service. If that service is not running,
                // the main screen opens with flag 0. Otherwise updateWidgets sends the toggle
                // broadcast and redraws.
                if (ECApplication.getInstance().getPlayType() == 1) {
                    if (!ServiceUtils.isServiceRunning(this, BackgroundPlayMp3ListenService.class.getName())) {
                        ActivityNavigator.startMainFragmentWithFlag(this, 0);
                    } else {
                        updateWidgets();
                    }
                } else {
                    if (!ServiceUtils.isServiceRunning(this, BackgroundPlayMp3Service.class.getName())) {
                        ActivityNavigator.startMainFragmentWithFlag(this, 0);
                    } else {
                        updateWidgets();
                    }
                }
            } else if ("HFF_APPWIDGE_LAST".equals(intent.getAction())) {
                // Previous and next do not branch on play type: both check only
                // BackgroundPlayMp3Service. When it runs they just broadcast the action, and this
                // service does not change the track itself.
                if (!ServiceUtils.isServiceRunning(this, BackgroundPlayMp3Service.class.getName())) {
                    ActivityNavigator.startMainFragmentWithFlag(this, 0);
                } else {
                    Intent intent1 = new Intent();
                    intent1.setAction("to_service_notify_operate_last");
                    sendBroadcast(intent1);
                }
            } else if ("HFF_APPWIDGE_NEXT".equals(intent.getAction())) {
                if (!ServiceUtils.isServiceRunning(this, BackgroundPlayMp3Service.class.getName())) {
                    ActivityNavigator.startMainFragmentWithFlag(this, 0);
                } else {
                    Intent intent2 = new Intent();
                    intent2.setAction("to_service_notify_operate_next");
                    sendBroadcast(intent2);
                }
            } else if ("HFF_APPWIDGE_INTEGRAL".equals(intent.getAction())) {
                // Each of these three actions opens the main screen with flag 1 first, then starts
                // the target screen as a new task over it.
                ActivityNavigator.startMainFragmentWithFlag(this, 1);
                ActivityNavigator.startMyIntegralNewTask(this, 0);
            } else if ("HFF_APPWIDGE_LOG_MORE".equals(intent.getAction())) {
                ActivityNavigator.startMainFragmentWithFlag(this, 1);
                ActivityNavigator.startPlayLogListNewTask(this);
            } else if ("HFF_APPWIDGE_SEARCH".equals(intent.getAction())) {
                ActivityNavigator.startMainFragmentWithFlag(this, 1);
                ActivityNavigator.startSearchNewTask(this, 1);
            } else if ("HFF_APPWIDGE_MP3".equals(intent.getAction())) {
                ActivityNavigator.startMainFragmentWithFlag(this, 0);
                // The stored id must be above 0; with an id of 0 or less, only the main screen
                // opens. With a valid id, play type 1 opens the listen player and any other type
                // opens the plain one.
                if(MmkvHelper.INSTANCE.getInt(AppPreferences.widgeProviderIdKey) > 0) {
                    if (ECApplication.getInstance().getPlayType() == 1) {
                        ActivityNavigator.startBackgroundPlayMP3ListenNewTask(this, MmkvHelper.INSTANCE.getInt(AppPreferences.widgeProviderIdKey));
                    } else {
                        ActivityNavigator.startBackgroundPlayMP3NewTask(this, MmkvHelper.INSTANCE.getInt(AppPreferences.widgeProviderIdKey));
                    }
                }
            }else if ("HFF_APPWIDGE_LOG_1".equals(intent.getAction())) {
                ActivityNavigator.startMainFragmentWithFlag(this, 0);
                // The stored history list is parsed and then sorted by ascending pos, and LOG_n
                // plays the entry at index n-1. For example, entries with pos 3, 1, 2 sort to 1,
                // 2, 3, so LOG_1 plays the pos-1 entry. The list needs at least n entries for the
                // get call to succeed.
                List<WidgeProviderLogBean> mDatas = JsonUtils.parseJsonList(MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderLogListKey), WidgeProviderLogBean.class);
                Collections.sort(mDatas, new Comparator<WidgeProviderLogBean>() {
                    @Override
                    public int compare(WidgeProviderLogBean o1, WidgeProviderLogBean o2) {
                        // The comparator returns -1, 0 or 1, so entries with equal pos keep their
                        // stored order (Collections.sort is stable).
                        if (o1.getPos() < o2.getPos())
                            return -1;
                        else if (o1.getPos() == o2.getPos())
                            return 0;
                        else
                            return 1;
                    }
                });
                // All four history branches start the plain background player, whatever the play
                // type.
                ActivityNavigator.startBackgroundPlayMP3NewTask(this, mDatas.get(0).getId());
            }else if ("HFF_APPWIDGE_LOG_2".equals(intent.getAction())) {
                ActivityNavigator.startMainFragmentWithFlag(this, 0);
                List<WidgeProviderLogBean> mDatas = JsonUtils.parseJsonList(MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderLogListKey), WidgeProviderLogBean.class);
                Collections.sort(mDatas, new Comparator<WidgeProviderLogBean>() {
                    @Override
                    public int compare(WidgeProviderLogBean o1, WidgeProviderLogBean o2) {
                        if (o1.getPos() < o2.getPos())
                            return -1;
                        else if (o1.getPos() == o2.getPos())
                            return 0;
                        else
                            return 1;
                    }
                });
                // Second-smallest pos.
                ActivityNavigator.startBackgroundPlayMP3NewTask(this, mDatas.get(1).getId());
            }else if ("HFF_APPWIDGE_LOG_3".equals(intent.getAction())) {
                ActivityNavigator.startMainFragmentWithFlag(this, 0);
                List<WidgeProviderLogBean> mDatas = JsonUtils.parseJsonList(MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderLogListKey), WidgeProviderLogBean.class);
                Collections.sort(mDatas, new Comparator<WidgeProviderLogBean>() {
                    @Override
                    public int compare(WidgeProviderLogBean o1, WidgeProviderLogBean o2) {
                        if (o1.getPos() < o2.getPos())
                            return -1;
                        else if (o1.getPos() == o2.getPos())
                            return 0;
                        else
                            return 1;
                    }
                });
                // Third-smallest pos.
                ActivityNavigator.startBackgroundPlayMP3NewTask(this, mDatas.get(2).getId());
            }else if ("HFF_APPWIDGE_LOG_4".equals(intent.getAction())) {
                ActivityNavigator.startMainFragmentWithFlag(this, 0);
                List<WidgeProviderLogBean> mDatas = JsonUtils.parseJsonList(MmkvHelper.INSTANCE.getString(AppPreferences.widgeProviderLogListKey), WidgeProviderLogBean.class);
                Collections.sort(mDatas, new Comparator<WidgeProviderLogBean>() {
                    @Override
                    public int compare(WidgeProviderLogBean o1, WidgeProviderLogBean o2) {
                        if (o1.getPos() < o2.getPos())
                            return -1;
                        else if (o1.getPos() == o2.getPos())
                            return 0;
                        else
                            return 1;
                    }
                });
                // Fourth-smallest pos.
                ActivityNavigator.startBackgroundPlayMP3NewTask(this, mDatas.get(3).getId());
            }
        } else {
            ActivityNavigator.startMainFragmentWithFlag(this, 1);
            ActivityNavigator.startLoginNewTask(this);
        }
        // With START_NOT_STICKY, the system does not restart the service with a null intent after
        // killing it; each tap brings its own intent.
        return START_NOT_STICKY;
    }

    /**
     * Picks the player for the current play type and does nothing when it is null. Otherwise it
     * sends the play/pause toggle, then rebuilds and pushes the views of both player widget
     * layouts.
     */
    private void updateWidgets() {
        AliPlayer aliPlayer;
        if (ECApplication.getInstance().getPlayType() == 1) {
            aliPlayer = ECApplication.getInstance().getAliListenPlayer();
        } else {
            aliPlayer = ECApplication.getInstance().getAliPlayer();
        }
        if (aliPlayer != null) {
            // The status is read before the toggle is sent, so a started player gets a pause
            // broadcast and any other status gets a start broadcast.
            sendPlayOperateBroadcast(aliPlayer.getPlayerStatus() == IPlayer.started);
            // Updating by ComponentName replaces the views on every placed instance of that
            // provider, not one widget id.
            ComponentName provider = new ComponentName(this, AkaxOneWidgeProvider.class);
            RemoteViews views = RemoteViewsHelper.buildPlayControlViews(this, R.layout.akax_one_widget_layout);
            AppWidgetManager.getInstance(this).updateAppWidget(provider, views);

            ComponentName provider2 = new ComponentName(this, AkaxTwoWidgeProvider.class);
            RemoteViews views2 = RemoteViewsHelper.buildPlayControlViews(this, R.layout.akax_two_widget_layout);
            AppWidgetManager.getInstance(this).updateAppWidget(provider2, views2);
        }
    }

    /**
     * 向服务发送 播放或者暂停 操作
     */
    private void sendPlayOperateBroadcast(boolean playStatus) {
        Intent intent = new Intent();
        // A playStatus of false maps to a "con_start" action and true maps to a "pause" action;
        // play type 1 adds the "_listen" suffix.
        if (!playStatus) {
            if (ECApplication.getInstance().getPlayType() == 1) {
                intent.setAction("to_service_play_operate_con_start_listen");
            } else {
                intent.setAction("to_service_play_operate_con_start");
            }
        } else {
            if (ECApplication.getInstance().getPlayType() == 1) {
                intent.setAction("to_service_play_operate_pause_listen");
            } else {
                intent.setAction("to_service_play_operate_pause");
            }
        }
        sendBroadcast(intent);
    }
}
