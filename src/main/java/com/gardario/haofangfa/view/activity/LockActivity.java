/*
 * Runs a lock-screen player for chapter audio that plays in the background. On creation it sets
 * window flags to show over the keyguard and starts BackgroundPlayMp3Service. It registers with
 * EventBus and for playback broadcasts, and requests play info for the chapter id stored in
 * ECApplication. A flag-94 reply shows the chapter title and image and requests the course's
 * chapter list. A flag-56 reply finds the current chapter's position in that list and fills
 * mChapterIdList. The previous and next buttons step chapterIndex round that list and request play
 * info for the new chapter, and isNeedLoadPlayUrl tells the flag-94 handler to start playback.
 * Control passes to the service and the other player screen through broadcast actions.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.eventbusbean.ValueBusEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.service.BackgroundPlayMp3Service;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.lock.SlidingFinishLayout;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockActivity extends BaseFragmentActivity<ClassDetailsViewModel> implements LoadStateListener, SlidingFinishLayout.SlidingFinishListener {
    private ActionReceiver receiver;

    private TextView title;
    private RoundedImageView icon;
    private ImageView last;
    private ImageView start;
    private ImageView next;

    private CourseChapterListBean1 chapterListBean;
    /**
     * chapterIndex stays at -1 until a chapter-list reply contains chapterId. The previous and
     * next buttons move it cyclically, wrapping at both ends.
     */
    private int chapterId, chapterIndex = -1;
    /**
     * Holds chapter ids in the same order as the chapter list, so a position in one matches the
     * same position in the other. Each flag-56 reply appends to it.
     */
    private List<Integer> mChapterIdList = new ArrayList<>();

    /**
     * The previous and next buttons set this flag before asking for play info. The flag-94 handler
     * starts playback only while it is set, then clears it, so the first load from onCreate just
     * updates the display.
     */
    private boolean isNeedLoadPlayUrl = false;

    /**
     * lockUpdateBean compares playState with these codes. playState starts at 2, which equals
     * mStatePrevious, and this class assigns it nowhere else.
     */
    private int mStateNext = 1;
    private int mStatePrevious = 2;
    private int mStateStart = 3;
    private int mStateComplete = 4;
    private int playState = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //锁屏上显示并解除键盘锁
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // On Lollipop and later, the layout extends under a transparent status bar. On KitKat, the
        // translucent-status window flag is set instead. Older releases are left unchanged.
        setStatusBarTransparent(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        // Registered here and unregistered in onDestroy, so lockUpdateBean only receives events
        // while this screen exists.
        EventBus.getDefault().register(this);

        receiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("to_activity_play_operate_start");
        filter.addAction("to_activity_play_operate_pause");
        filter.addAction("to_activity_play_operate_last");
        filter.addAction("to_activity_play_operate_next");
        filter.addAction("to_activity_play_complete");
        // The receiver listens for five playback actions and is unregistered in onDestroy.
        registerReceiver(receiver, filter);

        Intent mIntent = new Intent(LockActivity.this, BackgroundPlayMp3Service.class);
        // Starts the service so that it is running to receive the to_service broadcasts these
        // buttons send.
        startService(mIntent);

        initViews();
        chapterId = ECApplication.getInstance().getBackgroundChapterId();
        mViewModel.setUiListener(this);
        // This first request runs with isNeedLoadPlayUrl false, so its reply only updates the
        // title and image and requests the chapter list.
        loadChapterPlay(chapterId);
        // Play state 3 means audio is playing, so the button shows the pause icon. Any other state
        // shows the play icon.
        if (ECApplication.getInstance().getPlayState() == 3)
            start.setImageResource(R.mipmap.video_pause_normal);
        else
            start.setImageResource(R.mipmap.video_play_normal);
    }

    private void loadChapterPlay(int chapterId) {
        mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), chapterId + "");
    }

    public static void setStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void initViews() {
        TextView lockTime = findViewById(R.id.lock_time);
        TextView lockDate = findViewById(R.id.lock_date);
        SlidingFinishLayout lock_root = findViewById(R.id.lock_root);
        title = findViewById(R.id.tv_lock_title);
        icon = findViewById(R.id.iv_lock_logo);
        last = findViewById(R.id.iv_last);
        start = findViewById(R.id.iv_start);
        next = findViewById(R.id.iv_next);
        lock_root.setOnSlidingFinishListener(this);

        // The pattern contains a single literal hyphen, so splitting on it yields the clock text
        // and the date-with-weekday text. Both are set once here and are not refreshed.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm-M月dd日 E", Locale.CHINESE);
        String[] time = format.format(new Date()).split("-");
        lockTime.setText(time[0]);
        lockDate.setText(time[1]);

        // All three button listeners share this one Intent and change its action before each
        // broadcast.
        Intent intent = new Intent();
        last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils2.isNetworkConnected()) {
                    isNeedLoadPlayUrl = true;
                    if (chapterListBean != null &&
                            chapterListBean.getCourseChapterList() != null &&
                            chapterListBean.getCourseChapterList().size() > 0) {
                        // Moving back from index 0, or from -1 when no match was found, wraps to
                        // the last chapter. For example, with 5 chapters index 0 becomes 4.
                        if (chapterIndex <= 0) {
                            chapterIndex = chapterListBean.getCourseChapterList().size() - 1;
                        } else {
                            chapterIndex--;
                        }

                        // Asks for the study time to be uploaded before switching to another
                        // chapter.
                        intent.setAction("up_load_studay_time");
                        sendBroadcast(intent);

                        //加载播放地址
                        chapterId = mChapterIdList.get(chapterIndex);
                        // Requests play info only if the id list covers the index, the chapter has
                        // a video path, and the view model exists. The reply then starts playback
                        // because isNeedLoadPlayUrl is set.
                        if (mChapterIdList.size() > 0 && mChapterIdList.size() > chapterIndex &&
                                chapterListBean.getCourseChapterList().get(chapterIndex).getVideopath() != null &&
                                mViewModel != null) {
                            mViewModel.getChapterPlay(ECApplication.getInstance().getToken(),
                                    mChapterIdList.get(chapterIndex) + "");
                        }
                    }
                } else
                    ToastUtil.showShortToast("暂无网络");
            }
        });

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 3 (playing) sends a pause, and any other state sends a resume. The icon is
                // swapped at once, without waiting for the service.
                if (ECApplication.getInstance().getPlayState() == 3) {
                    start.setImageResource(R.mipmap.video_play_normal);
                    intent.setAction("to_service_play_operate_pause");
                    sendBroadcast(intent);
                } else {
                    start.setImageResource(R.mipmap.video_pause_normal);
                    intent.setAction("to_service_play_operate_con_start");
                    sendBroadcast(intent);
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils2.isNetworkConnected()) {
                    isNeedLoadPlayUrl = true;
                    if (chapterListBean != null &&
                            chapterListBean.getCourseChapterList() != null &&
                            chapterListBean.getCourseChapterList().size() > 0) {
                        // Moving forward from the last chapter wraps to 0, and -1 also goes to 0.
                        // For example, with 5 chapters index 4 becomes 0.
                        if (chapterIndex == chapterListBean.getCourseChapterList().size() - 1) {
                            chapterIndex = 0;
                        } else {
                            chapterIndex++;
                        }

                        intent.setAction("up_load_studay_time");
                        sendBroadcast(intent);

                        //加载播放地址
                        chapterId = mChapterIdList.get(chapterIndex);
                        if (mChapterIdList.size() > 0 && mChapterIdList.size() > chapterIndex &&
                                chapterListBean.getCourseChapterList().get(chapterIndex).getVideopath() != null &&
                                mViewModel != null) {
                            mViewModel.getChapterPlay(ECApplication.getInstance().getToken(),
                                    mChapterIdList.get(chapterIndex) + "");
                        }
                    }

                    // Tells the service to move to the next item whenever the network is up, even
                    // if the chapter list has not loaded yet.
                    intent.setAction("to_service_notify_operate_next");
                    intent.putExtra("flag", "next");
                    sendBroadcast(intent);
                } else
                    ToastUtil.showShortToast("暂无网络");
            }
        });
    }

    /**
     * Swiping the sliding root layout closes the lock screen.
     */
    @Override
    public void onSlidingFinish() {
        finish();
    }

    //禁止手机后退的按钮返回键
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null)
            unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadSuccess(int flag, Object obj) {
        // Flag 94 carries a chapter's play info. A successful reply also triggers the chapter-list
        // request that is answered with flag 56.
        if (flag == 94) {
            if (obj instanceof ChapterPlayBean) {
                ChapterPlayBean chapterPlayBean = (ChapterPlayBean) obj;
                if (chapterPlayBean != null && chapterPlayBean.getErrCode() == 0 &&
                        mViewModel != null) {
                    mViewModel.loadFreeChapterList(chapterPlayBean.getCourseChapterPlay().getCourseId() + "");
                }
                if (chapterPlayBean.getErrCode() != 0)
                    return;

                // Stores the chapter id and name in ECApplication, and onCreate reads the id from
                // there the next time this screen opens.
                ECApplication.getInstance().setBackgroundChapterId(chapterId);
                ECApplication.getInstance().setPlayName(chapterPlayBean.getCourseChapterPlay().getChapterName());

                title.setText(chapterPlayBean.getCourseChapterPlay().getChapterName());
                Intent intent = new Intent();

                ImageUtils.loadActivityImage(this, chapterPlayBean.getCourseChapterPlay().getSpeakerimage(), icon);
                if (isNeedLoadPlayUrl) {
                    LogUtils.logDebug("BackgroundPlayMP3Activity.isFinish = " + BackgroundPlayMP3Activity.activityDestroyed);
                    // If BackgroundPlayMP3Activity has been destroyed, the service is asked to
                    // play the URL directly. Otherwise the chapter id is broadcast to that
                    // activity so that it handles the switch.
                    if (BackgroundPlayMP3Activity.activityDestroyed) {
                        intent.setAction("to_service_play_operate_start_url");
                        intent.putExtra("url", chapterPlayBean.getCourseChapterPlay().getVideopath());
                        sendBroadcast(intent);
                    } else {
                        intent.setAction("to_activity_play_lock");
                        intent.putExtra("id", chapterId);
                        sendBroadcast(intent);
                    }

                    isNeedLoadPlayUrl = false;
                    // A play log is saved only when a chapter switch actually started playback.
                    mViewModel.savePlaylog(chapterId + "");
                }
            }

        } else if (flag == 56) {
            // Flag 56 carries the course's chapter list.
            chapterListBean = (CourseChapterListBean1) obj;
            if (chapterListBean.getErrCode() == 0) {
                if (chapterListBean != null && chapterListBean.getCourseChapterList() != null &&
                        chapterListBean.getCourseChapterList().size() > 0) {
                    // Linear search for the current chapter id. If nothing matches, chapterIndex
                    // keeps its previous value.
                    for (int i = 0; i < chapterListBean.getCourseChapterList().size(); i++) {
                        if (chapterListBean.getCourseChapterList().get(i).getId() == chapterId) {
                            chapterIndex = i;
                            break;
                        }
                    }
                }
            }

            // Ids are appended in list order, which keeps mChapterIdList aligned with the chapter
            // list by position.
            if (chapterListBean != null && chapterListBean.getCourseChapterList() != null &&
                    chapterListBean.getCourseChapterList().size() > 0) {
                for (int i = 0; i < chapterListBean.getCourseChapterList().size(); i++) {
                    mChapterIdList.add(chapterListBean.getCourseChapterList().get(i).getId());
                }
            }
        }
    }

    @Override
    public void loadFailure(int flag, String msg) {

    }

    /**
     * Handles EventBus events on the main thread. The event's value is only logged, and playState
     * decides the branch. The next branch wraps from the last chapter to 0 and returns without
     * changing the title. The previous branch also moves the index forward, wrapping at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lockUpdateBean(ValueBusEvent valueBusEvent) {
        LogUtils.logDebug("lock event3.type = " + valueBusEvent.getValue());
        if (playState == mStateNext) {
            if (chapterListBean != null && chapterListBean.getCourseChapterList() != null &&
                    chapterListBean.getCourseChapterList().size() > 0) {
                if (chapterIndex == chapterListBean.getCourseChapterList().size() - 1) {
                    chapterIndex = 0;
                    return;
                }
                chapterIndex++;
            }
        } else if (playState == mStatePrevious) {
            if (chapterListBean != null && chapterListBean.getCourseChapterList() != null &&
                    chapterListBean.getCourseChapterList().size() > 0) {
                if (chapterIndex == chapterListBean.getCourseChapterList().size() - 1) {
                    chapterIndex = 0;
                } else {
                    chapterIndex++;
                }
            }
        }

        // The title is taken from the chapter list at chapterIndex, and only when the id list is
        // longer than that index.
        if (mChapterIdList.size() > 0 && mChapterIdList.size() > chapterIndex)
            title.setText(chapterListBean.getCourseChapterList().get(chapterIndex).getChaptername());
    }

    /**
     * Turns each registered action into an operation code, but only start, pause and complete are
     * acted on, and only by logging. The codes for last and next fall through both switches with
     * no effect.
     */
    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null)
                return;
            String action = intent.getAction();
            // 0暂停 1上一首 2下一首 3开始 4播放完成，-1无效
            int playOperate = -1;
            switch (action) {
                case "to_activity_play_operate_start":
                    playOperate = 3;
                    break;

                case "to_activity_play_operate_pause":
                    playOperate = 0;
                    break;

                case "to_activity_play_operate_last":
                    playOperate = 1;
                    break;

                case "to_activity_play_operate_next":
                    playOperate = 2;
                    break;

                case "to_activity_play_complete":
                    playOperate = 4;
                    break;
            }
            switch (playOperate) {
                case 3:
                    LogUtils.logDebug("lock = PLAY_OPERATE_START");
                    break;

                case 0:
                    LogUtils.logDebug("lock = PLAY_OPERATE_PAUSE");
                    break;

                case 4:
                    LogUtils.logDebug("lock = PLAY_OPERATE_COMPELETE");
                    break;
            }
        }
    }
}
