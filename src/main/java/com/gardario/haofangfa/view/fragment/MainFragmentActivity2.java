/*
 * Hosts the app's main screen: a bottom bar of three tabs (home, my classes, mine) that swap
 * fragments inside one container, with bar colours and tab styling changed per tab. onCreate
 * builds the views, registers for EventBus, restores or picks the starting tab, acts on a pending
 * push notification, encrypts any downloads still unencrypted, and may show a developer-setting
 * warning and a reward dialog. The EventBus handlers let other screens switch tabs, trigger
 * encryption, log downloads, refresh order counts, save play history and toggle the unread dot.
 * onDestroy pauses all downloads and unregisters from EventBus.
 */
package com.gardario.haofangfa.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.JPushBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.ChapterEvent;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.event.EnDecryptEvent;
import com.gardario.haofangfa.event.PlayHistoryEvent;
import com.gardario.haofangfa.event.SelectedPositionEvent;
import com.gardario.haofangfa.event.SignalEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileEncryptor;
import com.gardario.haofangfa.view.activity.BaseActivity;
import com.gardario.haofangfa.viewModel.APPViewModel;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each tab is identified by the view id of its LinearLayout, so the same id serves as click
 * target, saved-state value and switchTab argument.
 */
public class MainFragmentActivity2 extends BaseActivity<APPViewModel> implements View.OnClickListener {
    private ImmersionBar mImmersionBar;
    private LinearLayout homeTab;
    private LinearLayout myClassTab;
    private LinearLayout myTab;

    private ImageView homeIcon;
    private ImageView myClassIcon;
    private ImageView myIcon;
    private TextView homeHint;
    private TextView myClassHint;
    private TextView myHint;
    private ImageView mIvPoint;
    private ImageView ivDismiss;

    /**
     * Zero means no tab chosen yet; otherwise it holds one of the three tab layout ids.
     */
    private int currentTabId = 0;
    /**
     * These three fragments are created lazily on first selection, or restored from saved state,
     * and then kept and hidden rather than replaced.
     */
    private HomeFragment homeFragment;
    private MyNewClassFragment myClassFragment;
    private MyFragment myFragment;
    private TextView tvDate;
    /**
     * Rebuilt from the local database on each enDecryAllFile call.
     */
    private List<DownloadBean> list = new ArrayList<>();
    /**
     * Reward dialog built once in initView and reused; its dismiss listener clears the
     * application's coupon flag.
     */
    AlertDialog dialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentBar()
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white_alpha)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true).init();
        // initView must run before anything below, since switchTab, the dismiss listener and
        // showDialog all use views and the dialog it creates.
        initView();
        EventBus.getDefault().register(this);

        // Restored fragments come back already attached to the fragment manager, so holding them
        // here keeps switchFragment from adding a second copy of the same tab.
        if (savedInstanceState != null) {
            currentTabId = savedInstanceState.getInt("currenttab", currentTabId);
            if (savedInstanceState.getBoolean("tab-1", false)) {
                homeFragment = (HomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "tab" + 1);
            }
            if (savedInstanceState.getBoolean("tab-2", false)) {
                myClassFragment = (MyNewClassFragment) getSupportFragmentManager().getFragment(savedInstanceState, "tab" + 2);
            }
            if (savedInstanceState.getBoolean("tab-3", false)) {
                myFragment = (MyFragment) getSupportFragmentManager().getFragment(savedInstanceState, "tab" + 3);
            }
        }

        // A fresh start has no saved tab, so it opens on home; a recreated activity reopens the
        // tab it was showing.
        if (currentTabId == 0) {
            switchTab(R.id.tab_home_ll);
        } else {
            switchTab(currentTabId);
        }

        // A push opened from a notification is marked read, then routed by its type; an empty
        // param just opens the main screen.
        JPushBean jPushBean = ECApplication.getInstance().getjPushBean();

        if (jPushBean != null) {
            AppDataDao.getInstance().updatePushRead(jPushBean.getUuid(), 1);

            if (jPushBean.getParam().isEmpty()) {
                ActivityNavigator.startMainFragment(this);
            } else {

                // Types 1 to 3 all open class details with the numeric param, differing only in
                // the second argument (0, 1, 2); type 4 treats param as a web address. Other types
                // do nothing, and a non-numeric type or param throws NumberFormatException.
                switch (Integer.parseInt(jPushBean.getType())) {

                    case 1:
                        ActivityNavigator.startClassDetails(this, -1, 0, Integer.parseInt(jPushBean.getParam()));
                        break;
                    case 2:
                        ActivityNavigator.startClassDetails(this, -1, 1, Integer.parseInt(jPushBean.getParam()));
                        break;
                    case 3:
                        ActivityNavigator.startClassDetails(this, -1, 2, Integer.parseInt(jPushBean.getParam()));
                        break;
                    case 4:
                        ActivityNavigator.startWebView(MainFragmentActivity2.this, jPushBean.getParam(), "");
                        break;
                }

            }

        }


        // Encrypts every stored download whose encryption type is still 0, then asks the view
        // model for splash info.
        enDecryAllFile();
        mViewModel.getSplashInfo();


        // The global "always finish activities" setting is only read on API 17 and later; below
        // that it stays 0 and no warning is shown.
        int selfInt = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            selfInt = Settings.Global.getInt(getContentResolver(),
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        }
        // With the setting on, a non-cancelable dialog explains that online lessons will not work
        // and offers to open developer options.
        if (selfInt == 1) {
            new AlertDialog.Builder(MainFragmentActivity2.this)
                    .setMessage("由于您已开启'不保留活动',在线听课功能无法正常使用.我们建议您点击左下方'设置'按钮,在'开发者选项'中关闭'不保留活动'功能.")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                    startActivity(intent);
                }
            }).setCancelable(false).create().show();
        }


        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // Resetting the coupon flag on any dismissal means the reward dialog appears once per time
        // the flag is set to 1.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ECApplication.getInstance().setCouponFlag(0);
            }
        });

        if (ECApplication.getInstance().getCouponFlag() == 1) {
            // The date range line is only filled in when both start and end times are present;
            // otherwise the layout's default text stays.
            if (ECApplication.getInstance().getStartTime() != null && ECApplication.getInstance().getEndTime() != null) {
                tvDate.setText(ECApplication.getInstance().getStartTime() + "-" + ECApplication.getInstance().getEndTime());
            }
            showDialog();
        }


    }

    public void showDialog() {
        dialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tab is saved as a layout id, and each fragment that exists is stored under "tab1" to
        // "tab3" with a matching "tab-N" boolean so onCreate knows which keys to read back.
        outState.putInt("currenttab", currentTabId);
        if (homeFragment != null) {
            getSupportFragmentManager().putFragment(outState, "tab" + 1, homeFragment);
            outState.putBoolean("tab-" + 1, true);
        }

        if (myClassFragment != null) {
            getSupportFragmentManager().putFragment(outState, "tab" + 2, myClassFragment);
            outState.putBoolean("tab-" + 2, true);
        }

        if (myFragment != null) {
            getSupportFragmentManager().putFragment(outState, "tab" + 3, myFragment);
            outState.putBoolean("tab-" + 3, true);
        }
    }

    private long mExitTime;

    /**
     * Back is consumed: the first press shows a toast and records the time, and a second press
     * within 2000 ms finishes. For example, presses at 0 ms and 1500 ms exit, while presses at 0
     * ms and 2500 ms just show the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();

                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets bar colours and highlights the selected tab's icon and label while dimming the other
     * two, then swaps the fragment and records the tab. An unknown id changes no styling and shows
     * no fragment, but still becomes currentTabId.
     */
    private void switchTab(int tabId) {
        if (tabId == R.id.tab_home_ll) {

            // Home and mine share a translucent navigation bar; my classes uses black, and mine
            // alone uses a different status bar colour.
            mImmersionBar.transparentBar()
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white_alpha)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.white)
                    .navigationBarDarkIcon(true).init();

            homeIcon.setBackgroundResource(R.mipmap.home_press_icon);
            myClassIcon.setBackgroundResource(R.mipmap.my_class_normal_icon);
            myIcon.setBackgroundResource(R.mipmap.my_normal_icon);
            homeHint.setTextColor(getResources().getColor(R.color.color_ffc26e));
            myClassHint.setTextColor(getResources().getColor(R.color.eight_percent));
            myHint.setTextColor(getResources().getColor(R.color.eight_percent));

        } else if (tabId == R.id.tab_my_class_ll) {

            mImmersionBar.transparentBar()
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.black)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.white)
                    .navigationBarDarkIcon(true).init();

            homeIcon.setBackgroundResource(R.mipmap.home_normal_icon);
            myClassIcon.setBackgroundResource(R.mipmap.my_class_press_icon);
            myIcon.setBackgroundResource(R.mipmap.my_normal_icon);
            homeHint.setTextColor(getResources().getColor(R.color.eight_percent));
            myClassHint.setTextColor(getResources().getColor(R.color.color_ffc26e));
            myHint.setTextColor(getResources().getColor(R.color.eight_percent));

        } else if (tabId == R.id.tab_my_ll) {

            mImmersionBar.transparentBar()
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white_alpha)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.mine_bar)
                    .navigationBarDarkIcon(true).init();

            homeIcon.setBackgroundResource(R.mipmap.home_normal_icon);
            myClassIcon.setBackgroundResource(R.mipmap.my_class_normal_icon);
            myIcon.setBackgroundResource(R.mipmap.my_press_icon);
            homeHint.setTextColor(getResources().getColor(R.color.eight_percent));
            myClassHint.setTextColor(getResources().getColor(R.color.eight_percent));
            myHint.setTextColor(getResources().getColor(R.color.color_ffc26e));
        }

        switchFragment(tabId);
        currentTabId = tabId;
    }

    /**
     * Every existing fragment is hidden first, then only the target is added (if new) and shown,
     * so exactly one tab is visible after commit.
     */
    private void switchFragment(int tabId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);

        if (tabId == R.id.tab_home_ll) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                // Adding and showing in the same transaction is needed because a newly added
                // fragment would otherwise not be marked shown.
                transaction.add(R.id.main_frame_layout, homeFragment);
            }
            transaction.show(homeFragment);
        } else if (tabId == R.id.tab_my_class_ll) {
            if (myClassFragment == null) {

                myClassFragment = new MyNewClassFragment();
                transaction.add(R.id.main_frame_layout, myClassFragment);
            }
            transaction.show(myClassFragment);
        } else if (tabId == R.id.tab_my_ll) {
            if (myFragment == null) {
                myFragment = new MyFragment();
                transaction.add(R.id.main_frame_layout, myFragment);
            }
            transaction.show(myFragment);
        }
        // Plain commit runs asynchronously and throws if called after state has been saved.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction tx) {

        if (homeFragment != null) {
            tx.hide(homeFragment);
        }

        if (myClassFragment != null) {
            tx.hide(myClassFragment);
        }

        if (myFragment != null) {
            tx.hide(myFragment);
        }

    }

    /**
     * Looks up the tab views and wires their clicks to this activity, then inflates the reward
     * layout off-screen and wraps it in the reusable dialog.
     */
    private void initView() {
        homeIcon = (ImageView) findViewById(R.id.tab_home_icon);
        myClassIcon = (ImageView) findViewById(R.id.tab_my_class_icon);
        myIcon = (ImageView) findViewById(R.id.tab_my_icon);
        mIvPoint = (ImageView) findViewById(R.id.iv_point_my);

        homeTab = (LinearLayout) findViewById(R.id.tab_home_ll);
        myClassTab = (LinearLayout) findViewById(R.id.tab_my_class_ll);
        myTab = (LinearLayout) findViewById(R.id.tab_my_ll);

        homeHint = (TextView) findViewById(R.id.tab_home_hint);
        myClassHint = (TextView) findViewById(R.id.tab_my_class_hint);
        myHint = (TextView) findViewById(R.id.tab_my_hint);

        homeTab.setOnClickListener(this);
        myClassTab.setOnClickListener(this);
        myTab.setOnClickListener(this);


        View myView = LayoutInflater.from(MainFragmentActivity2.this).inflate(R.layout.layout_reward, null);
        tvDate = (TextView) myView.findViewById(R.id.tv_date);
        ivDismiss = (ImageView) myView.findViewById(R.id.iv_dismiss);
        dialog = new AlertDialog.Builder(this)
                .setView(myView).create();
        // A transparent window background lets the custom reward layout's own shape show without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


    }


    /**
     * Only the three tab layouts have this listener, so the clicked view's id is a tab id; tapping
     * the current tab does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != currentTabId)
            switchTab(id);
    }

    /**
     * Code 0 selects home and 1 selects my classes; other codes are ignored. This path does not
     * check currentTabId, so re-selecting the current tab reapplies its styling and transaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabSelect(CodeEvent codeEvent) {
        if (codeEvent.getCode() == 0) {
            switchTab(R.id.tab_home_ll);
        } else if (codeEvent.getCode() == 1) {
            switchTab(R.id.tab_my_class_ll);
        }
    }


    /**
     * Type 0 encrypts the single file at the given path; type 1 rescans all downloads; any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enDecrypt(EnDecryptEvent enDecryptEvent) {
        if (enDecryptEvent.getType() == 0) {
            FileEncryptor.encryptFile(enDecryptEvent.getPath());
        } else if (enDecryptEvent.getType() == 1) {
            enDecryAllFile();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveDownloadLog(ChapterEvent chapterEvent) {
        mViewModel.saveDownloadLog(chapterEvent.getChapterId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestOrderNum(SignalEvent signalEvent) {  //刷新订单数
        mViewModel.getOrderNum();
    }

    /**
     * The view model comes from a shared factory, so it is shared with any other screen that calls
     * the same factory method.
     */
    @Override
    public APPViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getAppViewModel();
    }

    /**
     * Save type 1 writes duration and progress straight to the local database; any other type goes
     * through the view model, whose argument order is chapter, progress, then duration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void savePlayHistory(PlayHistoryEvent playHistoryEvent) {
        if (playHistoryEvent.getSaveType() == 1) {
            AppDataDao.getInstance().updateHistoryTime(playHistoryEvent.getChapterId(), playHistoryEvent.getDuration(), playHistoryEvent.getProgress());
        } else {
            mViewModel.savePlayHistory(playHistoryEvent.getChapterId(), playHistoryEvent.getProgress(), playHistoryEvent.getDuration());
        }
    }

    /**
     * Position 0 hides the dot on the mine tab; any other value shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isNews(SelectedPositionEvent positionEvent) {
        if (positionEvent != null) {
            if (positionEvent.getPosition() == 0) {
                mIvPoint.setVisibility(View.GONE);
            } else {
                mIvPoint.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Each download still marked type 0 is encrypted in place, one file at a time on the calling
     * thread.
     */
    public void enDecryAllFile() {
        list.clear();
        list = AppDataDao.getInstance().getAllDownloads();
        for (DownloadBean bean : list) {
            int mDecryptType = bean.getEnDecryptType();
            if (mDecryptType == 0) {  //未加密
                FileEncryptor.encryptFile(bean.getDownloadPath());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears shared application state, pauses every OkDownload task, then stops receiving
        // events so no handler runs on a destroyed activity.
        super.onDestroy();
        ECApplication.getInstance().clear();
        com.lzy.okserver.OkDownload.getInstance().pauseAll();
        EventBus.getDefault().unregister(this);
    }
}
