/*
 * Shows the user's profile page: a header with name, masked phone, avatar, VIP badge and
 * headdress, then coin and points totals, study time, an unread-message badge, a list of redeemed
 * courses and many entries that open other screens. Data arrives three ways. Requests started on
 * MyViewModel come back through loadSuccess and loadFailure, keyed by an integer request code. Rx
 * pipelines read the stored login info or call the notify API directly. EventBus events report
 * login, logout, token and membership changes. Requests and click handling check
 * KeyboardUtils2.isGuest first, and guests get login prompts instead of data. The EventBus
 * registration in onCreateView is paired with unregistering in onDestroy.
 */
package com.gardario.haofangfa.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ADNotifyBean;
import com.gardario.haofangfa.bean.AdPopupBean;
import com.gardario.haofangfa.bean.DouYinExchangeDataBean;
import com.gardario.haofangfa.bean.EventMemberBean;
import com.gardario.haofangfa.bean.LogoutBean;
import com.gardario.haofangfa.bean.LogoutSettingBean;
import com.gardario.haofangfa.bean.MemberVipInfoBean;
import com.gardario.haofangfa.bean.MyCoinBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.StudyBean;
import com.gardario.haofangfa.bean.TeacherDataBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.ItemIdEvent;
import com.gardario.haofangfa.event.RefreshEvent;
import com.gardario.haofangfa.event.UserInfoNumEvent;
import com.gardario.haofangfa.event.SelectedPositionEvent;
import com.gardario.haofangfa.event.TokenEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.permissions.PermissionCallback;
import com.gardario.haofangfa.permissions.PermissionsUtil;
import com.gardario.haofangfa.service.BackgroundPlayMp3ListenService;
import com.gardario.haofangfa.service.BackgroundPlayMp3Service;
import com.gardario.haofangfa.service.BackgroundPlayVideoService;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.AppStateUtils;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.utils.RemoteViewsHelper;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.FloatLayout;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.AdPopup;
import com.gardario.haofangfa.widget.popupwindow.AdvertPopupWindow;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 我的
 */

public class MyFragment extends BaseFragment<MyViewModel> implements View.OnClickListener, LoadStateListener {
    /**
     * Scroll container of the page; login and logout handlers scroll it back to the top.
     */
    private NestedScrollView nes;
    private RelativeLayout layout;
    private View view;

    private LinearLayout llAccount, llQuestion, llCar, llColl, llTask, llCourse, llCoustomerServiceLL, llCoin;
    private ImageView userEdit, logoutBtn;
    private TextView userName, userPhone;
    private RoundedImageView userIcon;
    private LinearLayout llIcon, llCoupon, llOrder, llPromotion;
    private ImageView noticeIcon;
    private TextView newsNum;
    private ImageView ivSetting;
    private TextView tvToday, tvTotal;
    private LinearLayout layoutTime;
    private ImageView ivNewPeople;
    private View ivNewLine;

    /**
     * Picks which of two welcome web pages opens for the new-user entry and the gift popup: 1
     * opens one page, 2 the other, and any other value opens nothing. The shown code only reads
     * it, so it keeps its default of 0 unless set elsewhere.
     */
    private int newFlag;
    private TextView mTvVersion;

    private LinearLayout llCollect, llDownload;

    private boolean isFirst;
    private ImageView mIvMyVip;
    private ImageView mIvMyCrown;

    private LinearLayout llMyIntegral;
    private LinearLayout llGiftCard;
    private LinearLayout llGiftCardExchage;

    private TextView tvMyCoin;
    private TextView tvMyIntegral;
    private TextView tvMySignIn;
    private LinearLayout llMyLiveClass;
    private LinearLayout llMyComment;
    private LinearLayout llMyWrong;
    private LinearLayout llManger;
    private LinearLayout llPDF;
    private LinearLayout llComputerDown;

    // 版本更新入口
    private LinearLayout llUpdate;
    private LinearLayout mLlMyLiveClassTotal;

    /**
     * Headdress list entry, shown only when the stored headdress state is non-zero; ivHeadRess is
     * the headdress image drawn over the avatar.
     */
    private ImageView ivMyRess;
    private ImageView ivHeadRess;

    /**
     * Main-thread handler; onResume uses it to delay the study-time request by 800 ms.
     */
    private Handler mHandler = new Handler();

    /**
     * Kept in a field so the Runnable posted in showBigGiftPop can find it after the view is laid
     * out.
     */
    private AdvertPopupWindow bigGiftPopupWindow;

    private LinearLayout llMyExchange;
    private View barView;

    /**
     * Draggable floating AI robot; ivRobot, ivRobotLeft and ivRobotClose switch it between
     * expanded and collapsed forms.
     */
    private FloatLayout floatAI;
    private ImageView ivRobot,ivRobotLeft,ivRobotClose;

    private RelativeLayout mRlDouyinExchange;
    private RecyclerView mRecyDouyin;
    /**
     * Adapter over douyinList; the code 362 result refills the list in place and notifies this
     * adapter, so the list object itself must never be replaced.
     */
    private CommonAdapter<DouYinExchangeDataBean.DataBean.ListBean> mDouyinAdapter;
    private List<DouYinExchangeDataBean.DataBean.ListBean> douyinList;
    private TextView mTvGo;
    private ImageView mIvClose;

    /**
     * Frame holding a teacher image; it is shown only when an item in the exchange list carries a
     * non-empty teacher image URL, and a long press saves the image.
     */
    private FrameLayout mFlTeacher;
    private RoundedImageView mRIvTeacherLogo;
    private LinearLayout llTeacher;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the view, wires listeners, registers with EventBus and starts the first requests. The
     * live-config request runs for every user, but ad popups, exchange data and teacher data are
     * requested only for signed-in users. Guests instead see the login/register label in the name
     * field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化布局
        view = inflater.inflate(R.layout.fragment_my, container, false);
        //初始化个个View控件并设置监听器
        initView();
        // Must run after initView, because it attaches listeners to the robot views that initView
        // looks up.
        initAnima();
        //注册EventBus
        EventBus.getDefault().register(this);
        //获取直播入口开关
        mViewModel.getLiveFlag("person_online_config");

        // Whether the profile page was already seen, read from preferences.
        isFirst = AppPreferences.isMyInfo(getActivity());
        // Fills the version label from the package info. If the package lookup fails, the stack
        // trace is printed and the label keeps its layout text.
        try {
            //获取当前版本的版本名称
            String currentVersionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            mTvVersion.setText("版本号 V " + currentVersionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //已登录
        if (!KeyboardUtils2.isGuest()) {
            //加载弹框
            mViewModel.loadAdPopupWindow(2,3);
            //抖音兑换数据
            mViewModel.getDouYinExchangeData();

            mViewModel.getTeacherData();

        } else {
            userName.setText("登录/注册");
        }

        return view;
    }

    /**
     * Looks up every view from the inflated layout and applies feature switches read from
     * preferences. The switches use different hidden states: the class-exchange entry and the
     * robot become INVISIBLE and keep their space, while the headdress entry and comment manager
     * become GONE. Every clickable entry routes to this fragment's onClick, which dispatches on
     * view id.
     */
    private void initView() {
        layout = view.findViewById(R.id.root_layout);
        nes = view.findViewById(R.id.nest_scrollview);

        llCar =view.findViewById(R.id.ll_car);
        llCoin = view.findViewById(R.id.ll_my_coin);
        llOrder = view.findViewById(R.id.ll_order);
        llPromotion = view.findViewById(R.id.ll_promotion);


        userEdit = view.findViewById(R.id.iv_edit);
        logoutBtn = view.findViewById(R.id.my_fragment_logout_tv);
        userName = view.findViewById(R.id.my_fragment_user_name_tv);
        userPhone = view.findViewById(R.id.my_fragment_user_phone_tv);
        userIcon = view.findViewById(R.id.iv_icon);

        llIcon = view.findViewById(R.id.ll_icon);
        llQuestion = view.findViewById(R.id.ll_my_fragment_common_problem);
        llAccount = view.findViewById(R.id.ll_my_fragment_account);
        llColl = view.findViewById(R.id.ll_my_fragment_coll);
        llTask = view.findViewById(R.id.ll_my_fragment_task);
        llCourse = view.findViewById(R.id.ll_course);
        tvToday = view.findViewById(R.id.tv_today);
        tvTotal = view.findViewById(R.id.tv_total);
        llCoustomerServiceLL = view.findViewById(R.id.ll_my_fragment_contact_customer_service);
        llCoupon = view.findViewById(R.id.ll_coupon);
        noticeIcon = view.findViewById(R.id.my_fragment_notice_iv);
        newsNum = view.findViewById(R.id.iv_news);
        ivSetting = view.findViewById(R.id.my_fragment_edit_iv);
        layoutTime = view.findViewById(R.id.layout_study_time);
        ivNewPeople = view.findViewById(R.id.iv_new_people);
        ivNewLine = view.findViewById(R.id.iv_new_line);
        mTvVersion = view.findViewById(R.id.my_fragment_version_tv);

        llCollect = view.findViewById(R.id.ll_my_collect);
        llDownload = view.findViewById(R.id.ll_my_download);
        mIvMyVip = view.findViewById(R.id.iv_my_fragment_vip);
        mIvMyCrown = view.findViewById(R.id.iv_my_fragment_crown);

        llGiftCard = view.findViewById(R.id.ll_my_gift_card);
        llGiftCardExchage = view.findViewById(R.id.ll_my_gift_card_exchange);

        llMyIntegral = view.findViewById(R.id.ll_my_integral);

        tvMyCoin = view.findViewById(R.id.tv_my_coin);
        tvMyIntegral = view.findViewById(R.id.tv_my_integral);
        tvMySignIn = view.findViewById(R.id.tv_my_sign_in);

        llMyLiveClass = view.findViewById(R.id.ll_my_live_class);
        llMyComment = view.findViewById(R.id.ll_comment);
        llMyWrong = view.findViewById(R.id.ll_my_wrong);
        llManger = view.findViewById(R.id.ll_mannger);

        llPDF = view.findViewById(R.id.ll_my_pdf);
        llUpdate = view.findViewById(R.id.ll_my_fragment_update);
        llComputerDown = view.findViewById(R.id.ll_my_computer);
        mLlMyLiveClassTotal = view.findViewById(R.id.ll_my_live_class_total);

        ivMyRess = view.findViewById(R.id.iv_my_ress);
        ivHeadRess = view.findViewById(R.id.iv_head_ress);


        llMyExchange = view.findViewById(R.id.ll_exchange);

        floatAI = view.findViewById(R.id.fl_ai);
        ivRobot = view.findViewById(R.id.iv_robot);
        ivRobotLeft = view.findViewById(R.id.iv_robot_left);
        ivRobotClose = view.findViewById(R.id.iv_robot_close);

        mRlDouyinExchange = view.findViewById(R.id.rl_douyin_exchange);
        mRecyDouyin = view.findViewById(R.id.recy_douyin);
        mTvGo = view.findViewById(R.id.tv_go);
        mIvClose = view.findViewById(R.id.iv_close);

        mFlTeacher = view.findViewById(R.id.fl_teacher);
        mRIvTeacherLogo = view.findViewById(R.id.riv_teacher_logo);
        llTeacher = view.findViewById(R.id.ll_my_teacher);
        //没有头像饰品隐藏
        if (AppPreferences.getHeadRessState(getActivity()) == 0) {
            ivMyRess.setVisibility(View.GONE);
        } else {
            ivMyRess.setVisibility(View.VISIBLE);
        }

        // The comment-management entry appears only when the stored flag equals 1 exactly.
        if (AppPreferences.getCommentManager(getActivity()) == 1) {
            llManger.setVisibility(View.VISIBLE);
        } else {
            llManger.setVisibility(View.GONE);
        }

        //是否显示兑换课程
        if (AppPreferences.getClassExchangeSwitch(getActivity()) == 1) {
            llMyExchange.setVisibility(View.VISIBLE);
        } else {
            llMyExchange.setVisibility(View.INVISIBLE);
        }
        //AI浮窗机器人开关
        int routInt = AppPreferences.getAiRoboatSwitch(getActivity());

        //判断是否是平板
        if (ECApplication.getInstance().isPad(getActivity())) {
            LogUtils.logDebug("isPad = " + "是平板");
            floatAI.setVisibility(View.GONE);

        } else {
            LogUtils.logDebug("isPad = " + "是手机");

            //根据开关显示机器人
            if (routInt == 1) {
                floatAI.setVisibility(View.VISIBLE);
            } else {
                floatAI.setVisibility(View.INVISIBLE);
            }

        }




        // Dragging is enabled and the robot may snap to an edge while staying within bounds. Its
        // start position is five sevenths of the screen width and height, both converted from px
        // to dp, with no offsets.
        floatAI.setDragEnabled(true);
        floatAI.setAttachEnabled(true);
        floatAI.setBoundEnabled(true);
        LogUtils.logDebug(" ScreenHeight = " + ScreenUtils.getScreenHeight() + "  ScreenWidth = " + ScreenUtils.getScreenWidth());
        LogUtils.logDebug("ScreenHeight" + DensityUtils.px2dp(ScreenUtils.getScreenHeight()));
        LogUtils.logDebug("ScreenWidth" + DensityUtils.px2dp(ScreenUtils.getScreenWidth()));
        floatAI.setPosition(DensityUtils.px2dp(ScreenUtils.getScreenWidth()) * 5 / 7, DensityUtils.px2dp(ScreenUtils.getScreenHeight()) * 5 / 7, 0, 0);


        // Forces a re-measure and redraw so the position set above takes effect immediately.
        floatAI.requestLayout();
        floatAI.invalidate();

        ivNewPeople.setOnClickListener(this);
        userEdit.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        llQuestion.setOnClickListener(this);
        llAccount.setOnClickListener(this);
        llCoustomerServiceLL.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llCar.setOnClickListener(this);
        llCoin.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        noticeIcon.setOnClickListener(this);
        newsNum.setOnClickListener(this);
        llPromotion.setOnClickListener(this);
        llColl.setOnClickListener(this);
        llTask.setOnClickListener(this);
        llCourse.setOnClickListener(this);
        tvTotal.setOnClickListener(this);

        layoutTime.setOnClickListener(this);
        llIcon.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        llDownload.setOnClickListener(this);

        llGiftCard.setOnClickListener(this);
        llGiftCardExchage.setOnClickListener(this);
        llMyIntegral.setOnClickListener(this);
        tvMySignIn.setOnClickListener(this);
        llMyLiveClass.setOnClickListener(this);
        ivMyRess.setOnClickListener(this);

        llMyComment.setOnClickListener(this);
        llMyExchange.setOnClickListener(this);
        llMyWrong.setOnClickListener(this);

        llPDF.setOnClickListener(this);
        llUpdate.setOnClickListener(this);
        llComputerDown.setOnClickListener(this);
        mRlDouyinExchange.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        llTeacher.setOnClickListener(this);

        // The same view is used for login and logout; only its image changes with the guest state.
        // setLogout and goToLogin switch it again later.
        if (KeyboardUtils2.isGuest()) {
            logoutBtn.setImageResource(R.drawable.login_btn);
        } else {
            logoutBtn.setImageResource(R.drawable.logout_btn);
        }

    }

    /**
     * Attaches this fragment as the ViewModel's result listener, so the request codes handled in
     * loadSuccess and loadFailure reach it. It then creates the exchange list and its adapter.
     * Each row shows the course name and its validity only when non-empty. The message row is
     * shown when a message exists and collapsed otherwise.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel.setUiListener(this, this);
        douyinList = new ArrayList<>();
        mRecyDouyin.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDouyinAdapter = new CommonAdapter<DouYinExchangeDataBean.DataBean.ListBean>(getActivity(), R.layout.item_fragment_douyin_data, douyinList){
            @Override
            protected void convert(ViewHolder holder, DouYinExchangeDataBean.DataBean.ListBean bean, int pos) {
                TextView mTvTitle=holder.getView(R.id.tv_title);
                TextView mTvTime=holder.getView(R.id.tv_time);
                LinearLayout mLlDes=holder.getView(R.id.ll_des);
                TextView mTvDes=holder.getView(R.id.tv_des);
                if (!TextUtils.isEmpty(bean.getCourseName())){
                    mTvTitle.setText("课程已兑现："+bean.getCourseName());
                }
                if (!TextUtils.isEmpty(bean.getCourseExpiration())){
                    mTvTime.setText("课程有效期："+bean.getCourseExpiration());
                }

                if (!TextUtils.isEmpty(bean.getMessage())){
                    mLlDes.setVisibility(View.VISIBLE);
                    mTvDes.setText(bean.getMessage());
                }else {
                    mLlDes.setVisibility(View.GONE);
                }


            }
        };
        mRecyDouyin.setAdapter(mDouyinAdapter);

        // The go button opens the user's course list at tab 0, the same target as the course entry
        // in onClick.
        mTvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startMyClass(getActivity(),0);
            }
        });

    }

    /**
     * Runs on every resume for signed-in users. It requests study time after an 800 ms delay and
     * shows the new-user gift popup while the stored coupon flag is exactly "1". It also logs an
     * analytics event and requests coin totals, which come back as code 44. Closing or tapping the
     * gift popup stores "0", so it does not reappear on the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!KeyboardUtils2.isGuest()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //我的学习时间接口
                    mViewModel.getStudyTime();
                }
            }, 800);
            String couponFlag = AppPreferences.getCouponFlag(getActivity());
            if (!TextUtils.isEmpty(couponFlag) && "1".equals(couponFlag)) {
                showBigGiftPop("");
            }
            MobclickAgent.onEvent(getActivity(), "GF_Main");
            //获取铜钱
            mViewModel.getMyCoin();
        }
    }

    /**
     * Refreshes the header and unread count on every start for signed-in users. A sticky unread
     * count left on the bus is applied once and then removed. Counts above 99 show as "99", 0
     * hides the badge and any other number is shown as is; for example 150 shows "99" and 7 shows
     * "7". The VIP badge then follows the stored type: 5 uses the super-VIP image, 0 hides it and
     * any other value uses the regular VIP image.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!KeyboardUtils2.isGuest()) {
            //初始化头部
            initUserInfo();
            //未读消息数量
            loadADNotifyInfo();
            //获取消息中的当前未读消息数量
            SelectedPositionEvent selectedPositionEvent = EventBus.getDefault().getStickyEvent(SelectedPositionEvent.class);
            if (selectedPositionEvent != null) {
                if (selectedPositionEvent.getPosition() == 0) {
                    newsNum.setVisibility(View.GONE);
                } else {
                    newsNum.setVisibility(View.VISIBLE);
                    if (selectedPositionEvent.getPosition() > 99) {
                        newsNum.setText("99");
                    } else {
                        newsNum.setText("" + selectedPositionEvent.getPosition());
                    }
                }
                EventBus.getDefault().removeStickyEvent(selectedPositionEvent);
            }
            ///判断当前是否是VIP
            int vipType = AppPreferences.getMemberVipType(getActivity());
            if (vipType == 5) {
                mIvMyVip.setVisibility(View.VISIBLE);
                mIvMyVip.setBackgroundResource(R.mipmap.my_super_vip);
            } else if (vipType == 0) {
                mIvMyVip.setVisibility(View.INVISIBLE);
            } else {
                mIvMyVip.setVisibility(View.VISIBLE);
                mIvMyVip.setBackgroundResource(R.mipmap.my_vip);
            }

            // The crown and the headdress image share the avatar frame. When a headdress URL is
            // stored, the headdress is loaded and the crown hidden. Without one, the crown follows
            // the same VIP-type rule as the badge.
            String mHeadRess = AppPreferences.getHeadRess(getActivity());
            if (TextUtils.isEmpty(mHeadRess)) {
                ivHeadRess.setVisibility(View.GONE);
                if (vipType == 5) {
                    mIvMyCrown.setVisibility(View.VISIBLE);
                } else if (vipType == 0) {
                    mIvMyCrown.setVisibility(View.INVISIBLE);
                } else {
                    mIvMyCrown.setVisibility(View.VISIBLE);
                }
            } else {
                ivHeadRess.setVisibility(View.VISIBLE);
                ImageUtils.loadClassImage(getActivity(), mHeadRess, ivHeadRess);
                mIvMyCrown.setVisibility(View.INVISIBLE);
            }



        }
    }

    /**
     * 初始化头部
     */
    private void initUserInfo(){
        //同步头部
        Observable.create(new ObservableOnSubscribe<PhoneLoginBean>() {
            // Reads the stored login record on the io scheduler so the database access stays off
            // the main thread. The result is emitted once, and the observer receives it on the
            // main thread.
            @Override
            public void subscribe(ObservableEmitter<PhoneLoginBean> e) throws Exception {
                PhoneLoginBean info = AppDataDao.getInstance().getLoginInfo();
                e.onNext(info);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    // Binds the stored record to the header. A non-empty phone is masked by
                    // keeping its first three and last four digits, for example 12345678901
                    // becomes 123****8901; strings that don't match the 3-4-4 digit pattern are
                    // left unchanged. The avatar is loaded only for a non-empty head image, and
                    // the headdress image is re-applied from preferences.
                    @Override
                    public void accept(Object o) throws Exception {
                        PhoneLoginBean info= (PhoneLoginBean) o;
                        String phone;
                        String newPhone;
                        if (info.getMemberEntity().getTelephone() != null && !TextUtils.isEmpty(info.getMemberEntity().getTelephone())) {
                            phone = info.getMemberEntity().getTelephone();
                            newPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        } else {
                            newPhone = info.getMemberEntity().getTelephone();
                        }
                        String username = info.getMemberEntity().getUsername();
                        userName.setText(username);
                        userPhone.setText(newPhone);
                        if (info.getMemberEntity().getHeadimage() != null && !info.getMemberEntity().getHeadimage().isEmpty()) {
                            String imgUrl = info.getMemberEntity().getHeadimage();
                            String url = ImageUtils.buildImageUrl(getActivity(), imgUrl);
                            ImageUtils.loadUserLogo(getActivity(), url, userIcon);
                        }
                        if (ivHeadRess != null) {
                            String mHeadRess = AppPreferences.getHeadRess(getActivity());
                            if (TextUtils.isEmpty(mHeadRess)){
                                ivHeadRess.setVisibility(View.GONE);
                            }else {
                                ivHeadRess.setVisibility(View.VISIBLE);
                                ImageUtils.loadClassImage(getActivity(), mHeadRess, ivHeadRess);
                            }

                        }
                    }
                });
    }

    /**
     * 请求当前未读消息的数量
     */
    public void loadADNotifyInfo() {
        // Bridges the callback-based notify request into an Observable: the enqueue callback emits
        // the response body and the subscriber binds it on the main thread. Errors are swallowed
        // by the empty showError, so on failure the badge keeps its previous state.
        Observable.create(new ObservableOnSubscribe<ADNotifyBean>() {
            @Override
            public void subscribe(ObservableEmitter<ADNotifyBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.AdNotifyApi.class).getAdNotify(ECApplication.getInstance().getToken()).enqueue(new BaseCallback<ADNotifyBean>() {
                    @Override
                    public void onSuccess(Call<ADNotifyBean> call, Response<ADNotifyBean> response) {
                        ADNotifyBean adNotifyBean = response.body();
                        emitter.onNext(adNotifyBean);
                    }

                    @Override
                    public void showError(String errorMsg) {
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ADNotifyBean adNotifyBean= (ADNotifyBean) o;
                        bindNotifyInfo(adNotifyBean);
                    }

                    //绑定消息数量
                    public void bindNotifyInfo(ADNotifyBean adNotify) throws Exception {
                        // Uses the same badge rule as onStart: 0 hides the badge, values above 99
                        // show "99", and other values show the number. A null body changes
                        // nothing.
                        if (adNotify != null) {
                            if (adNotify.getNewFlag() == 0) {
                                newsNum.setVisibility(View.GONE);
                            } else {
                                newsNum.setVisibility(View.VISIBLE);
                                if (adNotify.getNewFlag() > 99) {
                                    newsNum.setText("99");
                                } else {
                                    newsNum.setText("" + adNotify.getNewFlag());
                                }
                            }
                            //把未读数量交给EventBus
                            SelectedPositionEvent selectedPositionEvent = new SelectedPositionEvent();
                            selectedPositionEvent.setPosition(adNotify.getNewFlag());
                            EventBus.getDefault().removeStickyEvent(selectedPositionEvent);
                        }
                    }
                });
    }

    /**
     * Wires the floating robot. The close button collapses it to the left-edge handle, and the
     * handle expands it back. Tapping the robot opens the AI screen for signed-in users and a
     * login prompt for guests.
     */
    private void initAnima() {
        /****
         * 收起和展开机器人
         */
        ivRobotClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivRobotClose.setVisibility(View.GONE);
                ivRobot.setVisibility(View.GONE);
                ivRobotLeft.setVisibility(View.VISIBLE);
            }
        });

        ivRobotLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivRobotClose.setVisibility(View.VISIBLE);
                ivRobot.setVisibility(View.VISIBLE);
                ivRobotLeft.setVisibility(View.GONE);
            }
        });


        /***
         * 跳转AI
         */
        ivRobot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //已登录
                if (!KeyboardUtils2.isGuest()) {
                    ActivityNavigator.startAiHaoFangFa(getActivity());
                } else {
                    KeyboardUtils2.showLoginTip(getActivity());
                }

            }
        });


    }

    /**
     * Each time the fragment becomes visible again, a signed-in user's VIP info is re-requested
     * with the current token. The result arrives as code 87.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.logDebug(" myfragment onHiddenChanged = " + hidden);
        if (!hidden) {
            if (!KeyboardUtils2.isGuest()) {
                mViewModel.getVipInfo(ECApplication.getInstance().getToken());
            }
        }
    }

    /**
     * A token change re-reads the stored login record so the header shows the updated phone and
     * name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePhoneNum(TokenEvent event) {
        LogUtils.logDebug("changePhoneNum");
        initUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderNum(UserInfoNumEvent event) {
        event.getUserInfoNumBean().getAlreadyPayTotal();
    }

    /**
     * Supplies the ViewModel that BaseFragment exposes as mViewModel; it comes from the shared
     * factory.
     */
    @Override
    public MyViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyViewModel();
    }

    //View.OnClickListener {
    @Override
    public void onClick(View v) {
        // One dispatcher for every registered view, chosen by view id. The guest check wraps the
        // whole chain, so a guest's tap on any registered view, including the close button of the
        // exchange list, only shows the login prompt. Ids not matched below do nothing, and a tap
        // on the exchange container itself is ignored.
        final int id = v.getId();
        //判断是否登录
        if (!KeyboardUtils2.isGuest()) {
            //退出登录
            if (id == R.id.my_fragment_logout_tv) {
                // Logout happens only after the user confirms. mViewModel.logout reports back as
                // request code 10: success runs the cleanup in loadSuccess, and failure shows a
                // toast.
                new ChoiceDialog.Builder(getActivity())
                        .setContent(getActivity().getResources().getString(R.string.logout_hint))
                        .setTitle(getActivity().getResources().getString(R.string.dialog_title))
                        .setActionButton(getActivity().getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                mViewModel.logout();
                            }
                        }).setCancelButton(getActivity().getResources().getString(R.string.dialog_cancel), null)
                        .setCancelable(true).create().show();
            }
            //个人信息
            else if (id == R.id.my_fragment_edit_iv) {
                ActivityNavigator.startUserNewInfoEdit(getActivity());
            }
            //账户设置
            else if (id == R.id.ll_my_fragment_account) {
                ActivityNavigator.startUserSetting(getActivity());
            }
            //常见问题
            else if (id == R.id.ll_my_fragment_common_problem) {
                ActivityNavigator.startQuestionList(getActivity());
            }
            //联系客服
            else if (id == R.id.ll_my_fragment_contact_customer_service) {
                //判断拨打电话的权限是否开启
                if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    showDialog(getString(R.string.coustomer_service));
                } else {
                    new ChoiceDialog.Builder(getActivity()).setContent("需要申请您的拨打电话和管理通话权限\n来拨打人工客服电话").setTitle(getActivity().getResources().getString(R.string.dialog_title))
                            .setActionButton(getActivity().getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                                @Override
                                public void onClick() {
                                    //动态申请权限
                                    PermissionsUtil.requestPermission(getActivity(), new PermissionCallback() {
                                        @Override
                                        public void permissionGranted(String[] perms) {
                                            showDialog(getString(R.string.coustomer_service));
                                        }

                                        @Override
                                        public void permissionDenied(String[] perms) {

                                        }
                                    }, new String[]{Manifest.permission.CALL_PHONE});
                                }
                            }).setCancelButton(getActivity().getResources().getString(R.string.dialog_cancel), null)
                            .setCancelable(true).create().show();
                }

            }
            //优惠券
            else if (id == R.id.ll_coupon) {
                ActivityNavigator.startCoupon(getActivity());
            }
            //购物车
            else if (id == R.id.ll_car) {
                ActivityNavigator.startCartNew(getActivity());
            }
            //铜钱
            else if (id == R.id.ll_my_coin) {
                ActivityNavigator.startMyCoins(getActivity());
            }
            //订单
            else if (id == R.id.ll_order) {
                ActivityNavigator.startMyOrder(getActivity());
            }
            //未读消息数量和消息界面
            else if (id == R.id.my_fragment_notice_iv
                    || id == R.id.iv_news) {
                ActivityNavigator.startNewsCenter(getActivity());
            }
            //推广
            else if (id == R.id.ll_promotion) {
                ActivityNavigator.startPromotionCenter(getActivity());
            }
            //用户头像
            else if (id == R.id.ll_icon) {
                ActivityNavigator.startUserInfo(getActivity());
            }
            //拼团记录
            else if (id == R.id.ll_my_fragment_coll) {
                ActivityNavigator.startCollageHis(getActivity());
            }
            //任务列表
            else if (id == R.id.ll_my_fragment_task) {
                ActivityNavigator.startTaskListNew(getActivity());
            }
            //我的课程
            else if (id == R.id.ll_course) {
                ActivityNavigator.startMyClass(getActivity(), 0);
            }
            //学习统计
            else if (id == R.id.tv_total) {
                ActivityNavigator.startStudyTimeTotal(getActivity());
            }
            //学习时长
            else if (id == R.id.layout_study_time) {
                ActivityNavigator.startStudyTimeTotal(getActivity());

            }
            //新人专享
            else if (id == R.id.iv_new_people) {
                if (newFlag == 1) {
                    ActivityNavigator.startWebView(getActivity(),com.gardario.haofangfa.constant.ApiConfig.webHost + "/20190613094811115/index.html#/","");
                } else if (newFlag == 2) {
                    ActivityNavigator.startWebView(getActivity(),com.gardario.haofangfa.constant.ApiConfig.webHost + "/20190613094650561/index.html#/","");
                }
            }
            //我的收藏
            else if (id == R.id.ll_my_collect) {
                ActivityNavigator.startMyCollection(getActivity());
            }
            //我的下载
            else if (id == R.id.ll_my_download) {
                ActivityNavigator.startDownload(getActivity());
            }
            //我的礼品卡
            else if (id == R.id.ll_my_gift_card) {
                ActivityNavigator.startTalkShowGiftCard(getActivity());
            }
            //兑换到礼品卡
            else if (id == R.id.ll_my_gift_card_exchange) {
                ActivityNavigator.startTalkShowGiftCardExchange(getActivity());
            }
            //我的积分
            else if (id == R.id.ll_my_integral) {
                ActivityNavigator.startMyIntegral(getActivity(), 0);
            }
            //签到
            else if (id == R.id.tv_my_sign_in) {
                ActivityNavigator.startMyIntegral(getActivity(), 0);
            }
            //我的直播
            else if (id == R.id.ll_my_live_class) {
                ActivityNavigator.startLiveClass(getActivity());
            }
            //头像饰品列表
            else if (id == R.id.iv_my_ress) {
                ActivityNavigator.startHeadRessList(getActivity());
            }
            //评论管理
            else if (id == R.id.ll_comment) {
                ActivityNavigator.startAdminComment(getActivity());
            }

            //跳转到课程兑换界面
            else if (id == R.id.ll_exchange) {
                ActivityNavigator.startClassExchange(getActivity());
            }
            //错题本
            else if (id == R.id.ll_my_wrong) {
                ActivityNavigator.startWrongQuestion(getActivity());
            }
            //我的PDF
            else if (id == R.id.ll_my_pdf) {
                ActivityNavigator.startPDFMyALL(getActivity());
            }
            //版本更新
            else if (id == R.id.ll_my_fragment_update) {
                ActivityNavigator.startVersion(getActivity());
            }
            //电脑版下载
            else if (id == R.id.ll_my_computer) {
                ActivityNavigator.startComputerDown(getActivity());
            } else if (id == R.id.iv_close) {
                mRlDouyinExchange.setVisibility(View.GONE);
            }else if (id == R.id.rl_douyin_exchange) {

            }else if (id == R.id.ll_my_teacher) {
                ActivityNavigator.startTeacher(getActivity());
            }
        } else { //未登录直接弹出登录界面
            KeyboardUtils2.showLoginTip(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //拨打电话
    public void showDialog(final String phone) {
        // Shows a confirmation dialog and, on confirm, starts an ACTION_CALL intent for the number
        // passed in. That number comes from the customer-service string resource. Any exception
        // from starting the call, such as a missing permission or no dialer, is only printed.
        new ChoiceDialog.Builder(getActivity())
                .setContent("是否Call客服 400-555-0100")
                .setTitle(getActivity().getResources().getString(R.string.dialog_title))
                .setActionButton(getActivity().getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        try {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setCancelButton(getActivity().getResources().getString(R.string.dialog_cancel), null)
                .setCancelable(true).create().show();
    }

    /**
     * adType is the click kind sent with the popup click log: 2 for a tap on the ad image and 1
     * for the close callback that also navigates.
     */
    private AdPopup advertPopupWindow;
    private int adType = 1;
    private boolean isFirstClick = true;

    /**
     * 广告
     */
    public void showSharePop(AdPopupBean adPopup) {
        // Builds the ad popup only when the response has a first entry with a non-empty image and
        // the activity is still alive. Showing is posted to the view's queue so it runs after the
        // current layout pass.
        if (adPopup != null && adPopup.getPopupWindows() != null && adPopup.getPopupWindows().size() != 0 && adPopup.getPopupWindows().get(0) != null) {
            if (!TextUtils.isEmpty(adPopup.getPopupWindows().get(0).getImage())) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        advertPopupWindow = new AdPopup(getActivity(), new AdPopup.OnAdActionListener() {
                            @Override
                            public void onAdClick(AdPopupBean.ADList content) {
                                //埋点
                                adType = 2;
                                mViewModel.saveWindowLogClick("" + content.getId(), "" + adType);
                            }

                            @Override
                            public void onAdClose(AdPopupBean.ADList content) {
                                if (!KeyboardUtils2.isGuest()) {
                                    if (content != null) {
                                        adType = 1;
                                        if (content.getType() == 1) { //课程
                                            int foreignid = content.getForeignId();
                                            ActivityNavigator.startClassDetails(getActivity(), -1, 0, foreignid);
                                        } else if (content.getType() == 2) { //单品
                                            int foreignid = content.getForeignId();
                                            ActivityNavigator.startChapterDetailNoBuy(getActivity(), -1, 1, foreignid,0);
                                        } else if (content.getType() == 3) { //谈学堂
                                            int foreignid = content.getForeignId();
                                            ActivityNavigator.startClassDetails(getActivity(), -1, 2, foreignid);
                                        } else if (content.getType() == 4) { //拼团
                                            int foreignid = content.getForeignId();
                                            ActivityNavigator.startCollageDetail(getActivity(), foreignid);
                                        } else if (content.getType() == 5) { //普通跳转
                                            String url = content.getUrl();
                                            if (!TextUtils.isEmpty(url)) {
                                                ActivityNavigator.startWebView(getActivity(), url,"");
                                            }
                                        } else if (content.getType() == 6) { //优惠券列表
                                            ActivityNavigator.startCoupon(getActivity());
                                        } else if (content.getType() == 7) {
                                            ActivityNavigator.startMyClass(getActivity(), 0);
                                        } else if (content.getType() == 8) {
                                            ActivityNavigator.startMyCoins(getActivity());
                                        } else if (content.getType() == 9) {
                                            ActivityNavigator.startBookMarkHome(getActivity());
                                        } else if (content.getType() == 10) {
                                            ActivityNavigator.startTalkMemberClassDetails272(getActivity());
                                        } else if (content.getType() == 11) {
                                            ActivityNavigator.startLiveClassDetail(getActivity(), "" + content.getForeignId());
                                        }else if (content.getType() == 12) {
                                            ActivityNavigator.startMyIntegral(getActivity(),1);
                                        }else if (content.getType() == 13) {
                                            ActivityNavigator.startAnswerToIntegral(getActivity());
                                        }else if (content.getType() == 14||content.getType() == 19) {
                                            ActivityNavigator.startYearReport(getActivity());
                                        } else if (content.getType() == 15) {
                                            ActivityNavigator.startAnswerToIntegral(getActivity());
                                        }

                                        //埋点
                                        mViewModel.saveWindowLogClick("" + content.getId(), "" + adType);
                                    }
                                } else {
                                    KeyboardUtils2.showLoginTip(getActivity());
                                }

                            }
                        });
                        advertPopupWindow.showAd(adPopup);
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                if (advertPopupWindow != null) {
                                    advertPopupWindow.showCenter(R.layout.fragment_home);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    //新人红包
    public void showBigGiftPop(String content) {
        // Shows the new-user gift popup built from the fixed image under ApiConfig.cdnUrl, only
        // while the activity is alive. The content argument is not used.
        if (android.text.TextUtils.isEmpty(com.gardario.haofangfa.constant.ApiConfig.cdnUrl + "url_image/xinrendalibao.png")) {
            return;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                bigGiftPopupWindow = new AdvertPopupWindow(getActivity(), new AdvertPopupWindow.OnAdvertClickListener() {

                    // Closing or tapping stores coupon flag "0", which stops onResume from showing
                    // the popup again.
                    @Override
                    public void onCloseClick() {
                        AppPreferences.setCouponFlag(getActivity(), "0");
                    }

                    @Override
                    public void onAdClick() {
                        if (newFlag == 1) {
                            ActivityNavigator.startWebView(getActivity(),com.gardario.haofangfa.constant.ApiConfig.webHost + "/20190613094811115/index.html#/","");
                        } else if (newFlag == 2) {
                            ActivityNavigator.startWebView(getActivity(),com.gardario.haofangfa.constant.ApiConfig.webHost + "/20190613094650561/index.html#/","");
                        }
                        AppPreferences.setCouponFlag(getActivity(), "0");
                    }
                });
                bigGiftPopupWindow.loadAdvert(com.gardario.haofangfa.constant.ApiConfig.cdnUrl + "url_image/xinrendalibao.png");
                // Posted so the popup is shown after the fragment view is laid out, not during
                // onResume.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bigGiftPopupWindow != null) {
                            bigGiftPopupWindow.showCenter(R.layout.fragment_home);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sticky subscriber, so it also receives the last membership event posted before registration.
     * The VIP rule matches onStart, except that here type 0 uses GONE instead of INVISIBLE, and
     * the crown is shown for any non-zero type regardless of headdress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void upDateMember(EventMemberBean eventMemberBean) {
        LogUtils.logDebug("MyFragment upDateMember");

        if (eventMemberBean.getVipType() == 5) {
            mIvMyVip.setVisibility(View.VISIBLE);
            mIvMyVip.setBackgroundResource(R.mipmap.my_super_vip);
            mIvMyCrown.setVisibility(View.VISIBLE);
        } else if (eventMemberBean.getVipType() == 0) {
            mIvMyVip.setVisibility(View.GONE);
            mIvMyCrown.setVisibility(View.GONE);
        } else {
            mIvMyVip.setVisibility(View.VISIBLE);
            mIvMyVip.setBackgroundResource(R.mipmap.my_vip);
            mIvMyCrown.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 退出登录设置清空
     */
    private void setLogout(){
        // Resets the header and totals to their signed-out look and clears the stored headdress
        // URL. It then posts LogoutBean so other listeners can reset as well. Both the logout
        // result (code 10) and the LogoutSettingBean event use it.
        ImageUtils.loadUserLogo(getActivity(), "", userIcon);
        userName.setText("登录/注册");
        userPhone.setText("--");
        tvMyCoin.setText("0.00");
        tvMyIntegral.setText("0");
        mIvMyVip.setVisibility(View.GONE);
        mIvMyCrown.setVisibility(View.GONE);
        ivHeadRess.setVisibility(View.GONE);
        logoutBtn.setImageResource(R.drawable.login_btn);
        AppPreferences.setHeadRess(getActivity(), "");
        EventBus.getDefault().post(new LogoutBean());
    }

    //退出登录后重置界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToLogo(LogoutSettingBean logoutSettingBean) {
        // Logout reported through the bus resets the page the same way a successful logout request
        // does, then scrolls to the top.
        LogUtils.logDebug("退出登录了 myfragment");
        setLogout();
        if (nes != null) {
            nes.fullScroll(View.FOCUS_UP);
        }
    }

    //重新登录后刷新会员信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToLogin(PhoneLoginBean phoneLoginBean) {
        // After a login event, the refresh waits 500 ms on a background thread. It then switches
        // to the UI thread to restore the logout icon, re-request VIP and teacher data, and scroll
        // to the top.
        LogUtils.logDebug("MyFragment goToLogin = ");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(500);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            logoutBtn.setImageResource(R.drawable.logout_btn);

                            if (mViewModel!=null){
                                mViewModel.getVipInfo(ECApplication.getInstance().getToken());
                                mViewModel.getTeacherData();
                            }

                            if (nes != null) {
                                nes.fullScroll(View.FOCUS_UP);
                            }
                        }
                    });
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Captures the teacher image for the long-press save; a null result makes the handler show a
     * failure toast.
     */
    private Bitmap getViewShot() {
        Bitmap bitmap = loadBitmapFromView(mRIvTeacherLogo);
        mRIvTeacherLogo.destroyDrawingCache();
        return bitmap;
    }


    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size over a white background.
     * The view must already be laid out, since Bitmap.createBitmap needs a positive width and
     * height.
     */
    private Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        v.draw(c);
        return b;
    }


    /**
     * Single result handler for the ViewModel's requests, chosen by request code. Each code casts
     * the object to its own bean type. Codes not listed are ignored.
     */
    @Override
    public void loadSuccess(int requestCode, Object object) {
        String url="";

        // Code 10 is a successful logout. It pauses all three players, gives up audio focus,
        // clears the background chapter id (set to -1) and stops the three playback services. It
        // then clears the stored login info and resets the three page-popup dates to "0". Finally
        // it resets the page and clears the home-screen widget values, refreshing the integral and
        // log widgets.
        if (requestCode == 10) {
            //暂停播放器
            ECApplication.getInstance().getAliPlayer().pause();
            ECApplication.getInstance().getAliListenPlayer().pause();
            ECApplication.getInstance().getVideoAliPlayer().pause();
            AppStateUtils.abandonAudioFocus();
            ECApplication.getInstance().setBackgroundChapterId(-1);
            Intent intent = new Intent(getActivity(), BackgroundPlayMp3Service.class);
            getActivity().stopService(intent);

            Intent intent2 = new Intent(getActivity(), BackgroundPlayMp3ListenService.class);
            getActivity().stopService(intent2);

            Intent intent3 = new Intent(getActivity(), BackgroundPlayVideoService.class);
            getActivity().stopService(intent3);

            //清缓存
            AppDataDao.getInstance().clearLoginInfo();
            //清空时间缓存
            AppPreferences.setMyPagePopDate(getActivity(), "0");
            AppPreferences.setHomePagePopDate(getActivity(), "0");
            AppPreferences.setCoursePagePopDate(getActivity(), "0");

            //埋点
            MobclickAgent.onEvent(getActivity(), "GF_exitCount");
            setLogout();

            if (nes != null) {
                nes.fullScroll(View.FOCUS_UP);
            }
            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderIntegralKey,0);
            RemoteViewsHelper.updateIntegralWidget(getActivity());
            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogListKey,"");
            RemoteViewsHelper.updateLogWidget(getActivity());
            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderTitleKey,"");
            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogoKey,"");
        } else if (requestCode == 71) {
            //弹窗点击日志无需处理
        } else if (requestCode == 98) {
            // Study times are treated as minutes and split into hours and the remainder; for
            // example, 135 gives floor(135 / 60) = 2 hours and 135 % 60 = 15 minutes.
            StudyBean studyBean = (StudyBean) object;
            tvToday.setText((int) Math.floor(studyBean.getTodayTime() / 60) + "小时" + studyBean.getTodayTime() % 60 + "分钟");
            tvTotal.setText((int) Math.floor(studyBean.getTotalTime() / 60) + "小时" + (int) studyBean.getTotalTime() % 60 + "分钟");
        } else if (requestCode == 44) {
            // An error code of 0 means success: coins are shown through their string form parsed
            // as a BigDecimal, for example 12.5 shows "12.5". Any other code shows a toast
            // containing the server message.
            MyCoinBean myCoin = (MyCoinBean) object;
            if (myCoin.getErrCode() == 0) {
                tvMyCoin.setText(new BigDecimal("" + myCoin.getCoins()).toString());
                tvMyIntegral.setText(String.valueOf(myCoin.getScore()));
            } else {
                ToastUtil.showShortToast("获取铜钱出错：" + myCoin.getMsg());
            }

        } else if (requestCode == 164) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getValue() == 1) {
                mLlMyLiveClassTotal.setVisibility(View.VISIBLE);
            } else {
                mLlMyLiveClassTotal.setVisibility(View.GONE);
            }

        } else if (requestCode == 87) {
            // Code 87 stores VIP type, end time, headdress URL and headdress state, and updates
            // the stored head image and username only when non-null. initUserInfo must run after
            // these writes, since it reads the header back from that storage.
            MemberVipInfoBean MemberVipInfoBean = (MemberVipInfoBean) object;
            AppPreferences.setMemberVipType(getActivity(),MemberVipInfoBean.getMemberEntity().getVipType());
            AppPreferences.setMemberEndTime(getActivity(),MemberVipInfoBean.getMemberEntity().getVipEndTime());
            if (MemberVipInfoBean.getMemberEntity().getHeadimage() != null) {
                AppDataDao.getInstance().updateHeadImage(MemberVipInfoBean.getMemberEntity().getHeadimage());
            }
            if (MemberVipInfoBean.getMemberEntity().getUsername() != null) {
                AppDataDao.getInstance().updateUserName(MemberVipInfoBean.getMemberEntity().getUsername());
            }
            AppPreferences.setHeadRess(getActivity(), MemberVipInfoBean.getHeaddressImage());
            AppPreferences.setHeadRessState(getActivity(), MemberVipInfoBean.getHeaddressStatus());

            initUserInfo();
        } else if (requestCode==362){
            // Code 362 fills the exchange list, or hides the section when the data or its list is
            // null or empty. The teacher URL is taken from the last item whose teacher image is
            // non-null, so a later empty string overrides an earlier URL.
            DouYinExchangeDataBean douYinExchangeDataBean= (DouYinExchangeDataBean) object;

            if (douYinExchangeDataBean.getData()!=null&&douYinExchangeDataBean.getData().getList() != null && douYinExchangeDataBean.getData().getList().size() > 0){
                mRlDouyinExchange.setVisibility(View.VISIBLE);
                douyinList.clear();
                douyinList.addAll(douYinExchangeDataBean.getData().getList());
                mDouyinAdapter.notifyDataSetChanged();

                for (int i = 0; i <douyinList.size() ; i++) {
                    if (douyinList.get(i).getTeacherImg()!=null){
                        url = douyinList.get(i).getTeacherImg();
                    }
                }

                // With a teacher image, the list keeps a 2 dp bottom margin and is fixed at 220 dp
                // once it has 2 or more items. Without one, the margin is 62 dp and the height is
                // fixed at 420 dp from 4 items; below those counts the list wraps its content.
                if (!TextUtils.isEmpty(url)){
                    mFlTeacher.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyDouyin.getLayoutParams();
                    params.bottomMargin= DensityUtils.dp2px(2);
                    if (douyinList.size()>=2){
                        params.height=DensityUtils.dp2px(220);
                    }else {
                        params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    mRecyDouyin.setLayoutParams(params);

                    ImageUtils.loadClassImage(getActivity(), url, mRIvTeacherLogo);
                    mFlTeacher.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            Bitmap bitmap = getViewShot();

                            if (bitmap != null) {
                                FileUtil.saveImageWithPermission(getActivity(), "", bitmap);
                            } else {
                                ToastUtil.showShortToast("保存图片失败，请重试");
                            }
                            return true;
                        }
                    });
                }else {
                    mFlTeacher.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyDouyin.getLayoutParams();
                    params.bottomMargin=DensityUtils.dp2px(62);
                    if (douyinList.size()>=4){
                        params.height=DensityUtils.dp2px(420);
                    }else {
                        params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    mRecyDouyin.setLayoutParams(params);
                }

            }else {
                mRlDouyinExchange.setVisibility(View.GONE);
            }

        }else if (requestCode==363){
            // The teacher entry becomes INVISIBLE rather than GONE when the flag is false, so it
            // keeps its place in the layout.
            TeacherDataBean teacherDataBean= (TeacherDataBean) object;
            if (teacherDataBean.getData().isShow()){
                llTeacher.setVisibility(View.VISIBLE);
            }else {
                llTeacher.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Only logout failure (code 10) is shown to the user; a popup-log failure (code 71) is only
     * logged, and other failures are ignored.
     */
    @Override
    public void loadFailure(int requestCode, String errorMessage) {
        if (requestCode == 10) {
            ToastUtil.showShortToast("退出登录失败");
        } else if (requestCode == 71) {
            LogUtils.logDebug("savegift==loadFailure" + requestCode + "==" + errorMessage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadNum(ItemIdEvent itemIdEvent) {

    }

    //更新消息数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNoticeIcon(RefreshEvent refreshEvent) {


    }

    /**
     * Unregistering balances the register call in onCreateView, so bus events stop reaching this
     * fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);

    }


}
