/*
 * Settings screen that loads three on/off preferences from the app's private SharedPreferences and
 * writes each switch change straight back. It also shows and clears an image cache and sends taps
 * to other screens through ActivityNavigator. onCreate binds the views and restores the switch
 * states before attaching listeners. It then asks the view model for the remote version and starts
 * an async cache-size read. Results come back through loadSuccess: tag 10 runs the logout teardown
 * and tag 57 decides whether the version row becomes clickable. The activity registers with
 * EventBus in onCreate, unregisters in onDestroy, and closes itself on any RefreshEvent2.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.LogoutSettingBean;
import com.gardario.haofangfa.bean.VersionBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.RefreshEvent2;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.service.BackgroundPlayMp3ListenService;
import com.gardario.haofangfa.service.BackgroundPlayMp3Service;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.AppStateUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.utils.RemoteViewsHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements LoadStateListener so the view model set in onCreate can report results by integer
 * tag; loadFailure ignores every failure.
 */
public class UserSettingActivity extends BaseActivity<MyViewModel> implements LoadStateListener {
    private SwitchCompat playSwitch, pushSwitch,serviceSwitch,commendSwitch;
    private RelativeLayout cacheSizeLayout,playLimitLayout,systemLimitLayout,
        playVolumeLayout,versionLayout;
    private  TextView cacheSizeText,counterText,privacyText,pushText,versionText;
    //是否打开推送服务
    private boolean  receivePush = true;
    /**
     * These mirror the saved switch values and start as true, matching the defaults passed to
     * getBoolean below.
     */
    private  boolean serviceEnabled = true;
    private  boolean commendEnabled = true;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        MobclickAgent.onEvent(this,"GF_mainSetup");
        pageName = "用户设置界面";
        EventBus.getDefault().register(this);
        initHeader();
        setHeadTitle("设置");

        mViewModel.setUiListener(this);
        playSwitch = (SwitchCompat)findViewById(R.id.user_setting_ac_play_switch);
        pushSwitch = (SwitchCompat)findViewById(R.id.user_setting_ac_push_switch);
        commendSwitch = (SwitchCompat)findViewById(R.id.user_setting_ac_commend_switch);
        cacheSizeLayout = (RelativeLayout)findViewById(R.id.user_setting_ac_cache_size_rl);
        playLimitLayout = (RelativeLayout)findViewById(R.id.user_setting_ac_play_limit_rl);
        systemLimitLayout = (RelativeLayout)findViewById(R.id.user_setting_ac_system_limit_rl);
        playVolumeLayout = (RelativeLayout)findViewById(R.id.user_setting_ac_play_vol_rl);
        pushText = (TextView)findViewById(R.id.tv_push);
        serviceSwitch = (SwitchCompat)findViewById(R.id.user_setting_ac_service_switch);
        cacheSizeText = (TextView)findViewById(R.id.user_setting_ac_cache_size_tv);
        counterText = (TextView)findViewById(R.id.user_setting_tv_counter);
        privacyText = (TextView)findViewById(R.id.tv_privacy);
        versionText = (TextView)findViewById(R.id.tv_version);
        versionLayout = (RelativeLayout)findViewById(R.id.rl_version);

        // One editor is shared by all three switch listeners; each apply() persists the key just
        // put, asynchronously.
        SharedPreferences sharedPreferences=getSharedPreferences(getPackageName(),Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Missing keys default to true, so on first launch all three switches start on.
        receivePush = sharedPreferences.getBoolean("isReceiverPush",true);
        serviceEnabled = sharedPreferences.getBoolean("isServiceEnable",true);
        commendEnabled = sharedPreferences.getBoolean("isCommendSwitch",true);

        // The states are set before any listener is attached, so restoring them does not fire
        // onCheckedChanged and write the same values back.
        pushSwitch.setChecked(receivePush);
        serviceSwitch.setChecked(serviceEnabled);
        commendSwitch.setChecked(commendEnabled);

        // The reply arrives in loadSuccess under tag 57 and sets up the version row.
        mViewModel.getVersion();

        serviceSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                serviceEnabled= isChecked;
                editor.putBoolean("isServiceEnable", serviceEnabled).apply();
                // Turning the service off pauses the main player at once; turning it on does not
                // resume playback and only updates the application-level flag.
                if(!isChecked)
                    ECApplication.getInstance().getAliPlayer().pause();
                ECApplication.getInstance().setServiceEnable(isChecked);


            }
        });

        // The label only shows a hint, because the switch itself is the control.
        pushText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShortToast("请点击右侧按钮关闭通知");
            }
        });

        pushSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                receivePush= isChecked;
                editor.putBoolean("isReceiverPush", receivePush).apply();
            }
        });

        commendSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                commendEnabled= isChecked;
                editor.putBoolean("isCommendSwitch", commendEnabled).apply();
            }
        });

        // This placeholder stays until refreshCacheSize posts the computed size on the main
        // thread.
        cacheSizeText.setText("正在计算...");
        refreshCacheSize();
        cacheSizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChoiceDialog.Builder(UserSettingActivity.this)
                        .setContent("是否确认清理缓存？")
                        .setTitle(getResources().getString(R.string.dialog_title))
                        .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                // Deletion runs on the io scheduler, and the toast and label
                                // update are observed on the main thread because they touch views.
                                Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                        // Emitting only after both deletions means the success
                                        // toast appears only if neither call throws.
                                        FileUtil.deleteRecursively(com.bumptech.glide.Glide.getPhotoCacheDir(UserSettingActivity.this));
                                        //删除本地缓存开屏广告信息
                                        AppDataDao.getInstance().clearSplash();
                                        emitter.onNext("清理完成");
                                    }
                                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        ToastUtil.showShortToast(s);
                                        // Shows what remains in the Glide cache after the
                                        // deletion.
                                        cacheSizeText.setText(FileUtil.formatFileSize(FileUtil.getGlideCacheSize()));
                                    }
                                });
                            }
                        }).setCancelButton(getResources().getString(R.string.dialog_cancel),null)
                        .setCancelable(true).create().show();
            }
        });

        // The counter text and the bind(View) handler both open the account binding screen.
        counterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startAccountBindingStatus(UserSettingActivity.this);
            }
        });

        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startWebView(UserSettingActivity.this, ApiConfig.apiDocUrl,"");
            }
        });

        playLimitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startLimitSetting(UserSettingActivity.this);

            }
        });

        playVolumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startVolSetting(UserSettingActivity.this);

            }
        });

        systemLimitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startSystemSetting(UserSettingActivity.this);

            }
        });
    }

    /**
     * Reads and formats the total cache size on an io thread and emits a single string, which is
     * written to cacheSizeText on the main thread.
     */
    public void refreshCacheSize(){
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(FileUtil.formatFileSize(FileUtil.getTotalCacheSize()));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                cacheSizeText.setText(s);
            }
        });
    }

    /**
     * The public handlers below that take a single View argument have the signature Android
     * requires for android:onClick in layout XML.
     */
    public void advice(View view){
        ActivityNavigator.startSubmitOpinion(this);
    }

    public void procotrol(View view){
        ActivityNavigator.startUserAgreement(this);
    }

    /**
     * Opens the store page for the package id through a market: URI. Any exception, such as no app
     * handling that URI, is swallowed, so the tap then does nothing.
     */
    public void score(View view){
        try {
            Uri uri = Uri.parse("market://details?id=" + "com.gardario.haofangfa");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception ex) {}
    }

    /**
     * Logout starts only after confirmation; the local teardown lives in loadSuccess under tag 10.
     */
    public void logout(View view){
        new ChoiceDialog.Builder(UserSettingActivity.this)
                .setContent(getResources().getString(R.string.logout_hint))
                .setTitle(getResources().getString(R.string.dialog_title))
                .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        mViewModel.logout();

                    }
                }).setCancelButton(getResources().getString(R.string.dialog_cancel),null)
                .setCancelable(true).create().show();
    }

    public void about(View view){
        ActivityNavigator.startAboutUs(this);
    }
    public void bind(View view){
        ActivityNavigator.startAccountBindingStatus(this);
    }
    /**
     * Any RefreshEvent2 posted while this activity is registered closes the screen on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRivice(RefreshEvent2 event) {
        finish();
    }
    @Override
    public void loadSuccess(int tag, Object o) {
        // Playback is stopped first (both players, audio focus, both background services), then
        // stored play data, pop-up dates and widget data are wiped, and the screen finishes last.
        if(tag== 10){
            //关闭服务及播放器
            ECApplication.getInstance().getAliPlayer().pause();
            ECApplication.getInstance().getAliListenPlayer().pause();
            AppStateUtils.abandonAudioFocus();
            ECApplication.getInstance().setBackgroundChapterId(-1);
            stopService(new Intent(this, BackgroundPlayMp3Service.class));
            stopService(new Intent(this, BackgroundPlayMp3ListenService.class));
            //清除播放数据
            AppDataDao.getInstance().clearPlayData();
            //清除广告屏
            AppPreferences.setMyPagePopDate(this,"0");
            AppPreferences.setHomePagePopDate(this,"0");
            AppPreferences.setCoursePagePopDate(this,"0");
            MobclickAgent.onEvent(this,"GF_exitCount");
            //更新桌面积分小组件
            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderIntegralKey, 0);
            RemoteViewsHelper.updateIntegralWidget(this);
            //更新桌面学习动态
            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogListKey, "");
            RemoteViewsHelper.updateLogWidget(this);

            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderTitleKey, "");
            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogoKey, "");
            // Other EventBus subscribers learn of the logout through LogoutSettingBean before this
            // screen closes.
            EventBus.getDefault().post(new LogoutSettingBean());
            finish();

        }else if(tag== 57){
            // The result is cast without a check, so the view model must deliver a VersionBean for
            // tag 57.
            VersionBean versionBean = (VersionBean) o;
            try {
                String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                // This is an exact string match against the installed versionName. For example,
                // "2.1.0" against "2.1.0" shows up to date, while "2.1.0" against "2.1" counts as
                // different and offers the update page. No version ordering is done.
                if(versionBean.getVersion().equals(version)){
                    versionText.setText("已经是最新版本");
                }else {
                    versionText.setText("检查新版本");
                    // The version row gets a click listener only in this branch, so tapping it
                    // does nothing when the versions match.
                    versionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityNavigator.startVersion(UserSettingActivity.this);
                        }
                    });
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must pair with the register call in onCreate so EventBus stops delivering events to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadFailure(int tag, String message) {
    }
}
