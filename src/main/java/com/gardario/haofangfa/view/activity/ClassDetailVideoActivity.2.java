package com.gardario.haofangfa.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AnimationFactory;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.TabLayoutUtils;
import com.gardario.haofangfa.videowidget.view.utils.TimeUtils;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ClickImageView;
import com.gardario.haofangfa.widget.FloatLayout;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.MP3SeekBar;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

/**
 * Detail screen for a class that combines a video player, an MP3 mode with its own seek bar, a
 * cast control panel and a draggable floating window.
 */
public class ClassDetailVideoActivity extends BaseFragmentActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    private LinearLayout collectionRoot, layoutComment, bottomLayout;
    private TextView buyAllText;
    private TextView countdownText, notifyText;
    private TextView originalPriceText, currentPriceText, classTimeText, titleText, classTitleText;
    private ClickImageView civPlayMode;
    private ImageView backImage, ivMp3Next, ivMp3Previous;
    private LinearLayout bottomLayout4;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout layoutRoot;
    private ImageView coverImage, ivCollect, downloadIcon;
    private LinearLayout adLayout;
    /**
     * Static, so one flag is shared by every instance of this activity.
     */
    public static boolean isActive = false;
    private TextView classDescText, classOldPriceText, classNewPriceText, classSpeakText;
    private LinearLayout bottomLayout2;
    private LinearLayout bottomCommentLayout, layoutMp3Mode, downListLayout, introLayout, chapterLayout, buyLayout;
    private LinearLayout layoutNoteSection, chapterLayout2, bottomBarLayout2;
    private LinearLayout contentLayout, layoutFeedback, layoutDownloadSection, adXLayout;
    private LinearLayout layoutSpeedControls, layoutQualityControls, fullJianLayout, layoutVoiceControls, chapterShareLayout, bgLayout, adXxLayout, layoutCourseDetail;
    private RelativeLayout headRoot;
    private RelativeLayout rlBottomBar;
    private RelativeLayout priceFreeRootLayout;
    private LinearLayout bottomBarLayout;
    private LinearLayout bottomLayout3;
    private RelativeLayout aliVideoErrorRoot, castLayout;
    private FrameLayout cartNumFrame;
    private TextView cartOldPrice, cartCountView, bottomTitleText, castStatusText, closeCastText, changeText, mp3TitleText, leboCurrentText, leboTotalText;
    private SeekBar progressBar;
    private MP3SeekBar mp3SeekBar;
    private ImageView collectIcon, dataImage, collectBackground, ivVoiceIcon, ivFullscreenIcon;
    private AliyunVodPlayerView playerView;
    private TextView hintText;
    private ImageView aliVideoErrorImage, errorChapterBackImage, ivPlayPause, ivPrevious, forwardButton, collectImage, downloadImage, ivDlnaPause, ivDlnaRewind;
    private FloatLayout flFloatingWindow;
    /**
     * True only while the user is dragging the MP3 seek bar.
     */
    private boolean isSeeking = false;
    /**
     * Last slider value rounded to a whole unit of the slider's range; it is updated by every
     * progress change, not just user drags.
     */
    private long currentPosition;
    private ImageView mp3DownloadIcon;
    private TextView downloadText;
    private ClickImageView cartButton;
    private LoadingDialog loadingDialog;

    /**
     * Page count and titles come from mTabTitles while pages come from mFragments, so both lists
     * must keep the same length and order.
     */
    class ChapterPagerAdapter extends androidx.fragment.app.l {

        public ChapterPagerAdapter(androidx.fragment.app.h fm) {
            super(fm);
        }

        // Returns the fragment shown on the given page
        @Override
        public Fragment a(int position) {
            // The position must be below mFragments.size(); it is bounded only by
            // mTabTitles.size() through getCount.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mTabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles.get(position);
        }
        /**
         * 更新 TabLayout 的标题
         * @param position 要更新的 Tab 的位置
         * @param newTitle 新的标题
         */
        public void updateTitle(int position, String newTitle) {
            // Out-of-range positions are ignored without any change.
            if (position >= 0 && position < mTabTitles.size()) {
                // The list is updated first so both the tab refresh and the adapter notification
                // read the new title.
                mTabTitles.set(position, newTitle);
                TabLayoutUtils.refreshTabs(tabLayout);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Relies on findViewById, so it must run after the content view is set.
     */
    private void initViews() {
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("loading......");
        // The loading dialog can be dismissed with the back key.
        loadingDialog.setCancelable(true);
        tabLayout = findViewById(R.id.class_details_ac_tb);
        viewPager = findViewById(R.id.class_details_ac_viewpager);
        layoutRoot = findViewById(R.id.class_details_ac_status_view);
        coverImage = findViewById(R.id.class_details_ac_head_image);
        classTitleText = findViewById(R.id.class_details_ac_class_title);
        classDescText = findViewById(R.id.class_details_ac_class_desc);
        classOldPriceText = findViewById(R.id.class_details_ac_class_old_price);
        classNewPriceText = findViewById(R.id.class_details_ac_class_new_price);
        classSpeakText = findViewById(R.id.class_details_ac_class_speak);
        notifyText = findViewById(R.id.tv_notify);
        bottomLayout2 = findViewById(R.id.good_ll_root);
        collectionRoot = findViewById(R.id.collection_ll_root);
        layoutComment = findViewById(R.id.timer_ll_root);
        bottomLayout = findViewById(R.id.timer_ll);
        countdownText = findViewById(R.id.timer_text_tv);
        downloadIcon = findViewById(R.id.iv_download);
        ivCollect = findViewById(R.id.iv_play_list);
        bottomTitleText = findViewById(R.id.cart_bottom_new_price);
        cartOldPrice = findViewById(R.id.cart_bottom_old_price);
        cartCountView = findViewById(R.id.cart_bottom_cart_num_tv);
        cartNumFrame = findViewById(R.id.cart_bottom_cart_num_fl);
        bottomLayout3 = findViewById(R.id.class_details_bottom);
        priceFreeRootLayout = findViewById(R.id.class_details_ac_price_free_root_view);
        bottomBarLayout = findViewById(R.id.class_details_ac_price_root_view);
        hintText = findViewById(R.id.class_details_ac_class_sale_free);
        playerView = (AliyunVodPlayerView) findViewById(R.id.class_details_video_view);
        bottomCommentLayout = findViewById(R.id.class_details_bottom_comment);
        titleText = findViewById(R.id.class_details_bottom_to_listener);
        collectBackground = findViewById(R.id.collection_ll_iv);
        buyAllText = findViewById(R.id.class_details_bottom_to_buy_all);
        rlBottomBar = findViewById(R.id.rl_cart_bottom_add_cart);
        currentPriceText = findViewById(R.id.vertical_class_item_price);
        originalPriceText = findViewById(R.id.class_details_time_class_old_price);
        headRoot = findViewById(R.id.head_layout_root_view);
        chapterShareLayout = findViewById(R.id.ll_chapter_share);
        layoutSpeedControls = findViewById(R.id.details_share_collection_layout);
        layoutQualityControls = findViewById(R.id.ll_total_chapter);
        fullJianLayout = findViewById(R.id.ll_full_jian);
        classTimeText = findViewById(R.id.class_details_class_time);
        layoutVoiceControls = findViewById(R.id.ll_price);
        ivVoiceIcon = findViewById(R.id.iv_play_num);
        ivFullscreenIcon = findViewById(R.id.iv_no_play_chapter_back);
        castLayout = findViewById(R.id.layout_touping);
        castStatusText = findViewById(R.id.tv_lebo_name);
        closeCastText = findViewById(R.id.iv_stop_tv);
        changeText = findViewById(R.id.iv_change_tv);
        ivPlayPause = findViewById(R.id.iv_touping_play);
        ivPrevious = findViewById(R.id.lebo_back_15s);
        forwardButton = findViewById(R.id.lebo_forward_15s);
        leboCurrentText = findViewById(R.id.iv_lebo_current);
        leboTotalText = findViewById(R.id.iv_lebo_total);
        progressBar = findViewById(R.id.iv_touping_seekbar);
        aliVideoErrorRoot = findViewById(R.id.rl_ali_video_error);
        aliVideoErrorImage = findViewById(R.id.iv_ali_video_error);
        errorChapterBackImage = findViewById(R.id.iv_error_chapter_back);
        layoutNoteSection = findViewById(R.id.ll_mp3_think);
        chapterLayout2 = findViewById(R.id.ll_mp3_comment);
        bottomBarLayout2 = findViewById(R.id.ll_mp3_invite);
        contentLayout = findViewById(R.id.ll_mp3_task);
        layoutFeedback = findViewById(R.id.ll_mp3_data);
        layoutDownloadSection = findViewById(R.id.ll_mp3_composition);
        bgLayout = findViewById(R.id.ll_bg);
        adLayout = findViewById(R.id.ll_ad);
        adXLayout = findViewById(R.id.ll_ad_x);
        adXxLayout = findViewById(R.id.ll_ad_xx);
        dataImage = findViewById(R.id.iv_data);
        flFloatingWindow = findViewById(R.id.fll);
        layoutCourseDetail = findViewById(R.id.ll_play_ai);
        flFloatingWindow.setDraggable(true);
        flFloatingWindow.setSnapToEdge(true);
        flFloatingWindow.setKeepInScreen(true);
        // The x offset subtracts 200 px before converting to dp, and y is five sevenths of the
        // screen height in dp. Multiplying before dividing keeps any integer truncation to the
        // last step, e.g. 800*5/7 = 571.
        flFloatingWindow.setPosition(DensityUtils.px2dp(ScreenUtils.getScreenWidth()-200), DensityUtils.px2dp(ScreenUtils.getScreenHeight())*5/7, 0, 0);
        // Relayout and redraw so the new position and flags take effect immediately.
        flFloatingWindow.requestLayout();
        flFloatingWindow.invalidate();
    }

    /**
     * Must run after initViews, because dataImage is assigned there and is animated below; called
     * earlier it would throw a NullPointerException.
     */
    private void initMp3Views() {
        layoutMp3Mode = findViewById(R.id.ll_video_mp3);
        downListLayout = findViewById(R.id.ll_down_list);
        ivMp3Previous = findViewById(R.id.iv_mp4_change);
        mp3SeekBar = findViewById(R.id.mp3_seek);
        backImage = findViewById(R.id.iv_mp3_back);
        ivMp3Next = findViewById(R.id.iv_mp3_share);
        mp3TitleText = findViewById(R.id.tv_mp3_title);
        bottomLayout4 = findViewById(R.id.ll_mp3_speed);
        civPlayMode = findViewById(R.id.iv_mp3_back_15);
        cartButton = findViewById(R.id.iv_mp3_forward_15);
        buyLayout = findViewById(R.id.ll_mp3_timer);
        collectImage = findViewById(R.id.iv_mp3_pre);
        downloadImage = findViewById(R.id.iv_mp3_play);
        ivDlnaPause = findViewById(R.id.iv_mp3_buffer);
        ivDlnaRewind = findViewById(R.id.iv_mp3_next);
        introLayout = findViewById(R.id.ll_mp3_list);
        chapterLayout = findViewById(R.id.ll_mp3_download);
        mp3DownloadIcon = findViewById(R.id.iv_mp3_download);
        downloadText = findViewById(R.id.tv_mp3_download);
        collectIcon = findViewById(R.id.iv_mp3_collection);
        // Paired with REVERSE and INFINITE below, the icon grows and shrinks continuously until
        // its animation is cleared.
        ScaleAnimation scaleAnimation = AnimationFactory.scaleAnimation(500L, 1.0f, 1.8f, 1000L);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        dataImage.startAnimation(scaleAnimation);
        if (mp3SeekBar != null) {
            // Shows zero of zero until real progress arrives from the listener.
            mp3SeekBar.setTimeText(TimeUtils.formatDuration(0L) + "/ " + TimeUtils.formatDuration(0L));
        }
        mp3SeekBar.setOnProgressChangedListener(new MP3SeekBar.MP3SeekBarListener() {
            @Override
            public void onProgressChanged(MP3SeekBar slider, float value, boolean fromUser) {
                // fromUser is not checked, so programmatic progress updates also move
                // currentPosition and the time text. Example: value 12.6 with max 300.4 gives 13
                // and 300.
                long lastCurrent = Math.round(value);
                currentPosition = lastCurrent;
                long maxDuration = Math.round(slider.getMax());
                String timeString = TimeUtils.formatDuration(lastCurrent) + "/"
                        + TimeUtils.formatDuration(maxDuration);
                mp3SeekBar.setTimeText(timeString);
            }

            @Override
            public void onStartTrackingTouch(MP3SeekBar slider) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(MP3SeekBar slider) {
                isSeeking = false;
                // The player is sought once when the drag ends rather than on every progress
                // change, so a drag sends a single seek.
                long progress = Math.round(slider.getProgress());
                // 播放器跳转到指定时间点
                if (playerView != null) {
                    // The rounded position is narrowed to int before seeking.
                    playerView.seekTo((int)progress);
                }
            }

        });
    }

    private class PlayOperateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A switch on a null String throws NullPointerException, so intents without an action
            // are skipped here.
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                // The start action is recognised but triggers nothing
                switch (action) {
                    case "to_activity_play_operate_start":
                        break;
                }
            }
        }
    }
    /**
     * Static and holding only a WeakReference, so the player keeping this listener does not keep a
     * destroyed activity in memory.
     */
    private static class ActivityWeakListener implements AliyunVodPlayerView.OnProgressListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public ActivityWeakListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void onScreenModeChanged(int newMode) {
            ClassDetailVideoActivity activity = activityRef.get();
            // Once the activity has been collected, screen mode changes are dropped.
            if (activity != null) {
                activity.setScreenBrightness(newMode);
            }
        }
    }

}
