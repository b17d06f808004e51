/*
 * Hosts four bottom-tab fragments in one frame: switching a tab hides every fragment that exists,
 * then creates the chosen one on first use and shows it. The selected tab is remembered in
 * currentTabId, which holds the tab layout's own view id, and that id ties clicks, switchTab and
 * save/restore together. On creation the activity also routes a pending push message and a pending
 * splash action, passes downloads whose enDecryptType is 0 to FileEncryptor, and warns when "don't
 * keep activities" is on. EventBus events switch tabs, encrypt files, log downloads, save play
 * history, toggle a red dot or close the activity. View model results come back through
 * loadSuccess.
 */
package com.gardario.haofangfa.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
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
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.SplashBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.ChapterEvent;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.event.EnDecryptEvent;
import com.gardario.haofangfa.event.PlayHistoryEvent;
import com.gardario.haofangfa.event.RefreshEvent2;
import com.gardario.haofangfa.event.SelectedPositionEvent;
import com.gardario.haofangfa.event.SignalEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.FileEncryptor;
import com.gardario.haofangfa.view.activity.BaseFragmentActivity;
import com.gardario.haofangfa.viewModel.APPViewModel;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragmentActivity extends BaseFragmentActivity<APPViewModel> implements View.OnClickListener, LoadStateListener {


    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first back press always shows the hint.
     */
    private long mExitTime;

    /**
     * 0 means no tab has been selected yet. Otherwise it holds one of the four tab layout ids,
     * which onClick compares against the clicked view's id.
     */
    private int currentTabId = 0;

    /**
     * Each tab fragment is created the first time its tab is shown and is then kept, so it keeps
     * its state while other tabs are shown. Null means the tab has not been visited since creation
     * or restore.
     */
    private HomeFragment homeFragment;//首页
    private StudayCenterFragment mStudayCenterFragment;//我的课程
    private MyFragment myFragment;//我的
    private TalkShowMemberFragment mMemberFragment;//会员

    //底部tab
    private LinearLayout homeTab;//主页
    private LinearLayout myClassTab;//我的课程
    private LinearLayout myTab;//我的
    private LinearLayout myTalkMember;//会员

    private TextView homeHint;//主页
    private TextView myClassHint;//我的课程
    private TextView myHint;//我的
    private TextView talkMemberHint;//会员

    private ImageView homeIcon;//主页图标
    private ImageView myClassIcon;//我的课程
    private ImageView myIcon;//我的
    private ImageView talkMemberIcon;//会员

    /**
     * Red dot on the "my" tab, toggled by isNews.
     */
    private ImageView mIvPoint;

    private ImmersionBar mImmersionBar;

    /**
     * Replaced as a whole on each enDecryAllFile call.
     */
    private List<DownloadBean> list = new ArrayList<>();

    private TextView tvDate;
    private ImageView ivDismiss;
    /**
     * Built once in initView from the reward layout. onCreate attaches its dismiss listener
     * without a null check, so initView must run first.
     */
    AlertDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // switchTab and the dialog code below touch those views.
        setContentView(R.layout.activity_main);
        initView();
        // Results of view model requests, such as getChapterBelong below, arrive in loadSuccess
        // and loadFailure. This has to be set before those requests are made.
        mViewModel.setUiListener(this);
        /*
         *初始化EventBus
         */
        EventBus.getDefault().register(this);


        mImmersionBar = ImmersionBar.with(this);

        //1.判断程序是否在后台运行
        if (savedInstanceState != null) {//是在后台运行,则再次重启需要将之前销毁了的Fragment重新初始化
            // The tab id stored by onSaveInstanceState. Each "tab-N" flag is written only when
            // that fragment was saved, so getFragment is called only for keys that exist.
            currentTabId = savedInstanceState.getInt("currenttab");//恢复fragment页面
            //防止fragment重叠
            if (savedInstanceState.getBoolean("tab-1", false)) {
                this.homeFragment = (HomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "tab1");
            }
            if (savedInstanceState.getBoolean("tab-2", false)) {
                this.mStudayCenterFragment = (StudayCenterFragment) getSupportFragmentManager().getFragment(savedInstanceState, "tab2");
            }
            if (savedInstanceState.getBoolean("tab-3", false)) {
                this.myFragment = (MyFragment) getSupportFragmentManager().getFragment(savedInstanceState, "tab3");
            }
            if (savedInstanceState.getBoolean("tab-4", false)) {
                this.mMemberFragment = (TalkShowMemberFragment) getSupportFragmentManager().getFragment(savedInstanceState, "tab4");
            }
        }
        // Restored fragments are already in their fields, so switchFragment shows them instead of
        // adding second copies.
        if (currentTabId == 0) {//主页
            switchTab(R.id.tab_home_ll);
        } else {
            switchTab(currentTabId);
        }


        // A push with an empty type opens the main screen. A push with a type but no param uses
        // the first switch. A push with both uses the second switch, where the param is parsed as
        // an id or, for type 4, used as a URL. Example: type "1" and param "35" call
        // startClassDetails(this, -1, 0, 35).
        JPushBean jPushBean = ECApplication.getInstance().getjPushBean();
        if (jPushBean != null) {
            // The push is marked read and cleared before routing, so it counts as read even if a
            // later parse fails, and no later start routes it again.
            AppDataDao.getInstance().updatePushRead(jPushBean.getUuid(), 1);
            ECApplication.getInstance().setjPushBean(null);
            if (jPushBean.getType().isEmpty()) {
                ActivityNavigator.startMainFragment(this);
            } else if (jPushBean.getParam().isEmpty()) {
                // Types other than 6, 8 and 9 fall to the default and open the main screen.
                switch (Integer.parseInt(jPushBean.getType())) {
                    case 6:
                        ActivityNavigator.startCoupon(this);
                        break;
                    case 8:
                        ActivityNavigator.startPromotionCenter(this);
                        break;
                    case 9:
                        switchTab(R.id.tab_home_ll);
                        break;
                    default:
                        ActivityNavigator.startMainFragment(this);
                        break;
                }
            } else {
                // This switch has no default, so a type outside 1 to 9 that comes with a param
                // leads to no navigation. Types 7 and 8 both open the promotion centre.
                switch (Integer.parseInt(jPushBean.getType())) {
                    case 1:
                        ActivityNavigator.startClassDetails(this, -1, 0, Integer.parseInt(jPushBean.getParam()));
                        break;
                    case 2:
                        ActivityNavigator.startChapterDetailNoBuy(this, -1, 1, Integer.parseInt(jPushBean.getParam()), 0);
                        break;
                    case 3:
                        ActivityNavigator.startClassDetails(this, -1, 2, Integer.parseInt(jPushBean.getParam()));
                        break;
                    case 4:
                        ActivityNavigator.startWebView(this, jPushBean.getParam(), "");
                        break;
                    case 5:
                        ActivityNavigator.startCollageDetail(this, Integer.parseInt(jPushBean.getParam()));
                        break;
                    case 6:
                        ActivityNavigator.startCoupon(this);
                        break;
                    case 7:
                        ActivityNavigator.startPromotionCenter(this);
                        break;
                    case 8:
                        ActivityNavigator.startPromotionCenter(this);
                        break;
                    case 9:
                        switchTab(R.id.tab_home_ll);
                        break;
                }
            }
        }
        // Runs before the splash and push handling has any effect on files, and encrypts each
        // stored download whose enDecryptType is 0.
        enDecryAllFile();
        // The splash bean checked below is the one the application already holds when this line
        // runs.
        mViewModel.getSplashInfo();
        if (ECApplication.getInstance().getSplashBean() != null) {
            SplashBean splashBean = ECApplication.getInstance().getSplashBean();
            if (splashBean != null) {
                // Splash types 2, 5 and 6 become detail types 0, 2 and 1. Example: type 5 with
                // course id 12 calls startClassDetails(this, 2, 2, 12). Types 1 and 3 both open
                // the event URL, and only when it is not empty.
                if (splashBean.getType() == 1) {//网页
                    if (!TextUtils.isEmpty(splashBean.getEventurl())) {
                        ActivityNavigator.startWebView(this, splashBean.getEventurl(), "");
                    }
                } else if (splashBean.getType() == 2 || splashBean.getType() == 5 || splashBean.getType() == 6) {//课程
                    int classid = splashBean.getCourseId();
                    int type = 0;
                    if (splashBean.getType() == 2) {
                        type = 0;
                    } else if (splashBean.getType() == 5) {
                        type = 2;
                    } else if (splashBean.getType() == 6) {
                        type = 1;
                    }
                    ActivityNavigator.startClassDetails(this, 2, type, classid);
                } else if (splashBean.getType() == 3) {
                    if (!TextUtils.isEmpty(splashBean.getEventurl())) {
                        ActivityNavigator.startWebView(this, splashBean.getEventurl(), "");
                    }
                } else if (splashBean.getType() == 8) {//拼团详情
                    ActivityNavigator.startCollageDetail(this, splashBean.getCourseId());
                } else if (splashBean.getType() == 9) {
                    ActivityNavigator.startBookMarkHome(this);
                } else if (splashBean.getType() == 10) {//会员课详情
                    ActivityNavigator.startTalkMemberClassDetails272(this);
                } else if (splashBean.getType() == 11) {   //直播入口
                    ActivityNavigator.startLiveClassDetail(this, splashBean.getCourseId() + "");
                } else if (splashBean.getType() == 12) { //抖音入口
                    // The external app is opened only if its package is installed. The intent
                    // carries only the event URL as data, so the URL decides which app handles it.
                    if (KeyboardUtils2.isAppInstalled(this, "com.ss.android.ugc.aweme")) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(splashBean.getEventurl()));
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "未安装此应用", Toast.LENGTH_SHORT).show();
                    }
                } else if (splashBean.getType() == 13) { //积分日志
                    ActivityNavigator.startMyIntegral(this, 1);
                } else if (splashBean.getType() == 14 || splashBean.getType() == 19 || splashBean.getType() == 20) { //年报
                    ActivityNavigator.startYearReport(this);
                } else if (splashBean.getType() == 16 || splashBean.getType() == 21 || splashBean.getType() == 22) { //问答赚积分活动
                    ActivityNavigator.startAnswerToIntegral(this);
                } else if (splashBean.getType() == 18) {
                    // Type 18 does not navigate here. It asks the view model about the chapter's
                    // ownership, and loadSuccess chooses the screen when the result tagged 92
                    // arrives.
                    mViewModel.getChapterBelong(splashBean.getCourseId() + "", ECApplication.getInstance().getToken());
                }
            }
        }

        // Settings.Global exists from API 17, which the version check guards. The dialog cannot be
        // cancelled, so the user must choose either dismiss or open the development settings
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Settings.Global.getInt(getContentResolver(),
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1) {
                new AlertDialog.Builder(this).setMessage("由于您已开启'不保留活动',在线听课功能无法正常使用." +
                        "我们建议您点击左下方'设置'按钮,在'开发者选项'中关闭'不保留活动'功能.")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                        startActivity(intent);
                    }
                }).setCancelable(false).create().show();
            }
        }


        // Close button inside the reward dialog layout.
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // Every kind of dismissal resets the coupon flag to 0, so later creations of this activity
        // skip the dialog block below.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ECApplication.getInstance().setCouponFlag(0);
            }
        });

        // The date line is written as "start-end" only when both times are present. Otherwise the
        // layout's text stays as it is before showDialog is called.
        if (ECApplication.getInstance().getCouponFlag() == 1) {
            if (ECApplication.getInstance().getStartTime() != null && ECApplication.getInstance().getEndTime() != null) {
                tvDate.setText(ECApplication.getInstance().getStartTime() + "-" + ECApplication.getInstance().getEndTime());
            }
            showDialog();
        }

    }


    //防止fragment重叠
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys here must match those read in onCreate. putFragment stores a reference the
        // fragment manager can resolve after recreation, so the same fragment instances are
        // reattached to the fields.
        super.onSaveInstanceState(outState);
        //防止fragment重叠
        outState.putInt("currenttab", currentTabId);
        if (homeFragment != null) {
            getSupportFragmentManager().putFragment(outState, "tab1", homeFragment);
            outState.putBoolean("tab-1", true);
        }
        if (mStudayCenterFragment != null) {
            getSupportFragmentManager().putFragment(outState, "tab2", mStudayCenterFragment);
            outState.putBoolean("tab-2", true);
        }
        if (myFragment != null) {
            getSupportFragmentManager().putFragment(outState, "tab3", myFragment);
            outState.putBoolean("tab-3", true);
        }
        if (mMemberFragment != null) {
            getSupportFragmentManager().putFragment(outState, "tab4", mMemberFragment);
            outState.putBoolean("tab-4", true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms exit. Example: a press at t=10000 with mExitTime 0
            // shows the toast and stores 10000. A press at 11500 (difference 1500) finishes the
            // activity, while a press at 12500 would show the toast again.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(MainFragmentActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consuming the back key means the default back handling never runs for this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Each branch sets the status bar colour and icon style, marks one tab's icon as pressed with
     * the highlight text colour, and resets the other three. For an id matching no tab, no styling
     * changes, switchFragment hides every fragment and shows none, and the id is still stored.
     */
    private void switchTab(int tabId) {
        if (tabId == R.id.tab_home_ll) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            homeIcon.setBackgroundResource(R.mipmap.home_press_icon);
            myClassIcon.setBackgroundResource(R.mipmap.my_class_normal_icon);
            myIcon.setBackgroundResource(R.mipmap.my_normal_icon);
            talkMemberIcon.setBackgroundResource(R.mipmap.member_normal_icon);
            homeHint.setTextColor(getResources().getColor(R.color.color_ff8200));
            myClassHint.setTextColor(getResources().getColor(R.color.eight_percent));
            myHint.setTextColor(getResources().getColor(R.color.eight_percent));
            talkMemberHint.setTextColor(getResources().getColor(R.color.eight_percent));
        } else if (tabId == R.id.tab_my_class_ll) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            homeIcon.setBackgroundResource(R.mipmap.home_normal_icon);
            myClassIcon.setBackgroundResource(R.mipmap.my_class_press_icon);
            myIcon.setBackgroundResource(R.mipmap.my_normal_icon);
            talkMemberIcon.setBackgroundResource(R.mipmap.member_normal_icon);
            talkMemberHint.setTextColor(getResources().getColor(R.color.eight_percent));
            homeHint.setTextColor(getResources().getColor(R.color.eight_percent));
            myClassHint.setTextColor(getResources().getColor(R.color.color_ff8200));
            myHint.setTextColor(getResources().getColor(R.color.eight_percent));
        } else if (tabId == R.id.tab_my_ll) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_F8F4F0));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            homeIcon.setBackgroundResource(R.mipmap.home_normal_icon);
            myClassIcon.setBackgroundResource(R.mipmap.my_class_normal_icon);
            myIcon.setBackgroundResource(R.mipmap.my_press_icon);
            talkMemberIcon.setBackgroundResource(R.mipmap.member_normal_icon);
            homeHint.setTextColor(getResources().getColor(R.color.eight_percent));
            myClassHint.setTextColor(getResources().getColor(R.color.eight_percent));
            talkMemberHint.setTextColor(getResources().getColor(R.color.eight_percent));
            myHint.setTextColor(getResources().getColor(R.color.color_ff8200));
        } else if (tabId == R.id.tab_talk_member_ll) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_5b3a30));
                // Unlike the other three tabs, this one leaves out the light status bar flag.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            homeIcon.setBackgroundResource(R.mipmap.home_normal_icon);
            myClassIcon.setBackgroundResource(R.mipmap.my_class_normal_icon);
            myIcon.setBackgroundResource(R.mipmap.my_normal_icon);
            talkMemberIcon.setBackgroundResource(R.mipmap.member_press_icon);
            talkMemberHint.setTextColor(getResources().getColor(R.color.color_ff8200));
            homeHint.setTextColor(getResources().getColor(R.color.eight_percent));
            myClassHint.setTextColor(getResources().getColor(R.color.eight_percent));
            myHint.setTextColor(getResources().getColor(R.color.eight_percent));
        }


        switchFragment(tabId);
        // Stored only after the fragment switch, so onClick and onSaveInstanceState always see the
        // tab that is showing.
        currentTabId = tabId;
    }

    private void switchFragment(final int tabId) {
        // Hiding, adding and showing all happen in one transaction, so only the chosen fragment is
        // visible once it commits.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (tabId == R.id.tab_home_ll) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                // Added only on first creation. Adding an existing fragment again would stack a
                // duplicate in the frame.
                transaction.add(R.id.main_frame_layout, homeFragment);
            }
            transaction.show(homeFragment);
        } else if (tabId == R.id.tab_my_class_ll) {
            if (mStudayCenterFragment == null) {
                mStudayCenterFragment = new StudayCenterFragment();
                transaction.add(R.id.main_frame_layout, mStudayCenterFragment);
            }
            transaction.show(mStudayCenterFragment);
        } else if (tabId == R.id.tab_my_ll) {
            if (myFragment == null) {
                myFragment = new MyFragment();
                transaction.add(R.id.main_frame_layout, myFragment);
            }
            transaction.show(myFragment);
        } else if (tabId == R.id.tab_talk_member_ll) {
            if (mMemberFragment == null) {
                mMemberFragment = new TalkShowMemberFragment();
                transaction.add(R.id.main_frame_layout, mMemberFragment);
            }
            transaction.show(mMemberFragment);
        }
        transaction.commit();
    }

    /**
     * Fragments that have not been created yet are null and are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (mStudayCenterFragment != null) {
            transaction.hide(mStudayCenterFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        if (mMemberFragment != null) {
            transaction.hide(mMemberFragment);
        }
    }

    private void initView() {
        homeIcon = (ImageView) findViewById(R.id.tab_home_icon);
        myClassIcon = (ImageView) findViewById(R.id.tab_my_class_icon);
        myIcon = (ImageView) findViewById(R.id.tab_my_icon);
        talkMemberIcon = (ImageView) findViewById(R.id.tab_talk_member_icon);
        mIvPoint = (ImageView) findViewById(R.id.iv_point_my);

        homeTab = (LinearLayout) findViewById(R.id.tab_home_ll);
        myClassTab = (LinearLayout) findViewById(R.id.tab_my_class_ll);
        myTab = (LinearLayout) findViewById(R.id.tab_my_ll);
        myTalkMember = (LinearLayout) findViewById(R.id.tab_talk_member_ll);

        homeHint = (TextView) findViewById(R.id.tab_home_hint);
        myClassHint = (TextView) findViewById(R.id.tab_my_class_hint);
        myHint = (TextView) findViewById(R.id.tab_my_hint);
        talkMemberHint = (TextView) findViewById(R.id.tab_talk_member_hint);

        // The activity handles all four tab clicks, and each tab layout's id doubles as its tab
        // id.
        homeTab.setOnClickListener(this);
        myClassTab.setOnClickListener(this);
        myTab.setOnClickListener(this);
        myTalkMember.setOnClickListener(this);


        // The reward dialog is built once here and reused. The transparent window background lets
        // the layout's own background show.
        View viewDialoog = LayoutInflater.from(this).inflate(R.layout.layout_reward, null);
        tvDate = viewDialoog.findViewById(R.id.tv_date);
        ivDismiss = viewDialoog.findViewById(R.id.iv_dismiss);
        dialog = new AlertDialog.Builder(this).setView(viewDialoog).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A click on the tab that is already selected is ignored, so no extra transaction is
        // committed.
        if (id != currentTabId) {
            switchTab(id);
        }
    }


    /**
     * Codes 0, 1 and 2 select home, courses and member. The "my" tab has no code here, and other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabSelect(CodeEvent event) {
        if (event.getCode() == 0) {
            switchTab(R.id.tab_home_ll);
        } else if (event.getCode() == 1) {
            switchTab(R.id.tab_my_class_ll);
        } else if (event.getCode() == 2) {
            switchTab(R.id.tab_talk_member_ll);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enDecrypt(EnDecryptEvent enDecryptEvent) {
        // Type 0 encrypts the single path in the event, type 1 rescans all downloads, and any
        // other type does nothing.
        if (enDecryptEvent.getType() == 0) {
            FileEncryptor.encryptFile(enDecryptEvent.getPath());
        } else if (enDecryptEvent.getType() == 1) {
            enDecryAllFile();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveDownloadLog(ChapterEvent chapterEvent) {
        // Records that a chapter was downloaded, through the view model.
        mViewModel.saveDownloadLog(chapterEvent.getChapterId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestOrderNum(SignalEvent signalEvent) {
        // The event carries nothing that is used; any SignalEvent triggers an order-number
        // request.
        mViewModel.getOrderNum();
    }

    @Override
    public APPViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getAppViewModel();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void savePlayHistory(PlayHistoryEvent event) {
        // Save type 1 writes locally through AppDataDao, and any other value goes to the view
        // model. The DAO takes progress before duration, while the view model call takes duration
        // before progress.
        if (event.getSaveType() == 1) {
            AppDataDao.getInstance().savePlayHistory(event.getChapterId(), event.getProgress()
                    , event.getDuration());
        } else {
            mViewModel.savePlayHistory(event.getChapterId(), event.getDuration(), event.getProgress());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isNews(SelectedPositionEvent event) {
        if (event != null) {
            // Position 0 hides the red dot on the "my" tab, and any other position shows it.
            if (event.getPosition() == 0) {
                mIvPoint.setVisibility(View.GONE);
            } else {
                mIvPoint.setVisibility(View.VISIBLE);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRivice(RefreshEvent2 event2) {
        // Any RefreshEvent2 closes this activity, so onDestroy's cleanup runs.
        finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    public void enDecryAllFile() {
        // Empties the old list, then replaces it with the stored downloads. Only entries whose
        // enDecryptType is 0 are passed to encryptFile.
        list.clear();
        list = AppDataDao.getInstance().getAllDownloads();
        for (DownloadBean bean : list) {
            if (bean.getEnDecryptType() == 0) {
                FileEncryptor.encryptFile(bean.getDownloadPath());
            }
        }
    }


    public void showDialog() {

    }

    @Override
    public void loadSuccess(int dataType, Object data) {
        // Only results tagged 92 are handled, with MemberBelongBean data. Belong 0 opens course
        // details, except course id 1000, which opens the member class page. Belong 1 plays the
        // chapter. Any other belong value shows the bean's message as a toast.
        if (dataType == 92) {
            MemberBelongBean belongBean = (MemberBelongBean) data;
            if (belongBean.getBelong() == 0) {
                if (belongBean.getCourseId() == 1000) {
                    ActivityNavigator.startTalkMemberClassDetails272(MainFragmentActivity.this);
                } else {
                    ActivityNavigator.startClassDetails(MainFragmentActivity.this, 1, 0, belongBean.getCourseId());
                }
            } else if (belongBean.getBelong() == 1) {
                // The format is chosen by the path text. Example: "a/b.MP3" opens the background
                // MP3 player, while "a/b.mp4" opens the video detail screen.
                if (belongBean.getVideopath().contains("mp3") || belongBean.getVideopath().contains("MP3")) {
                    ActivityNavigator.startBackgroundPlayMP3(MainFragmentActivity.this, belongBean.getChapterId());
                } else {
                    ActivityNavigator.startClassDetailVideo(MainFragmentActivity.this, -1, 1, belongBean.getChapterId(), "", 0);
                }

            } else {
                ToastUtil.showShortToast(belongBean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int dataType, String errorMsg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears application-wide state and pauses every OkDownload task before unregistering.
        // Unregistering matches the registration in onCreate, so no subscriber method is called on
        // a destroyed activity.
        ECApplication.getInstance().clear();
        com.lzy.okserver.OkDownload.getInstance().pauseAll();// 释放下载manager

        EventBus.getDefault().unregister(this);
    }

}
