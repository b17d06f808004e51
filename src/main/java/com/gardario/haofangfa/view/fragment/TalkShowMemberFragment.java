/*
 * Shows a membership screen: a collapsing header with the user's avatar, membership status, key
 * and record counts, a privilege grid, an expiry banner and a chain of first-run guide pages.
 * onActivityCreated binds the views, wires the listeners and asks TalkMemberViewModel for data.
 * Results come back through loadSuccess and loadFailure, keyed by an int loadType, and loadSuccess
 * fills the header through setData. EventBus events for membership changes, key purchases, login
 * and logout either trigger reloads or reset the labels, and onHiddenChanged refreshes when the
 * fragment reappears. When KeyboardUtils2.isGuest() is true, taps show the login tip instead of
 * navigating, and the child fragment is added without waiting for member data.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AdPopupBean;
import com.gardario.haofangfa.bean.ChapterNowBuyKeyPackageBean;
import com.gardario.haofangfa.bean.EventMemberBean;
import com.gardario.haofangfa.bean.LogoutBean;
import com.gardario.haofangfa.bean.MemberModuleBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.TalkshowPopBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.ReloadEvent;
import com.gardario.haofangfa.listener.AppBarStateChangeListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.PrivilegeGridAdapter;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.SVGridView;
import com.gardario.haofangfa.widget.guide.GuideBuilder;
import com.gardario.haofangfa.widget.guide.core.GuideView;
import com.gardario.haofangfa.widget.guide.listener.GuideStepListener;
import com.gardario.haofangfa.widget.guide.model.GuideModelBuilder;
import com.gardario.haofangfa.widget.popupwindow.AdPopup;
import com.gardario.haofangfa.widget.popupwindow.MemberBannerPopup;
import com.gardario.haofangfa.widget.popupwindow.MemberInviteRecordPopup;
import com.gardario.haofangfa.widget.popupwindow.MemberKeyPopup;
import com.gardario.haofangfa.widget.popupwindow.MemberOverduePopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view model's UI listener and as the status layout's listener, so network results
 * and retry taps from the status layouts both arrive in this class.
 */
public class TalkShowMemberFragment extends BaseFragment<TalkMemberViewModel> implements
        LoadStateListener, StatusLayoutListener {
    private View view;
    private View barView;
    /**
     * Built in onActivityCreated over mRootLayout. Switches the content between the loading,
     * success, error and no-network layouts.
     */
    private StatusLayoutManager statusLayoutManager;
    private LinearLayout mRootLayout;
    private LinearLayout mLLTitleTotal;
    private LinearLayout mLLTitle;
    private SVGridView mTalkGridview;
    private AppBarLayout mAppBarLayout;
    private RoundedImageView mIvIcon;
    private TextView mTvMemberName;
    private ImageView mIvMemberVip;
    private TextView mTvMemberTime;
    private TextView mTvMemberFlag;
    private ImageView mIvMemberFlag;
    private TextView mTvTitleMemberName;
    private ImageView mIvTitleMemberVip;
    private TextView mTvTitleMemberTime;
    private TextView mTvTitleMemberKeyNum;
    private TextView mTvTitleMemberRecordNum;
    private RoundedImageView mIvTitleIcon;
    private ImageView mIvTitleCrown;
    private TextView mTvTitleMemberFlag;
    private ImageView mIvTitleMemberFlag;
    private ImageView mIvMemberInvite;
    private LinearLayout mLlMemberKey;
    private LinearLayout mLlMemberRecord;
    private LinearLayout mLlKeyWenhao;
    private LinearLayout mLlRecordWenhao;
    private RelativeLayout mRootLayoutEx;
    private LinearLayout mLlTalkshowPop;
    private ImageView mIvPopClose;
    private TextView mTvTalkshowPopNum;
    private TextView mTvTalkshowPopDes;
    private TextView mTvTalkshowPopNow;
    private TextView mTvTalkshowPopBuy;
    private ViewHolder holder = null;
    /**
     * Backing list shared with mIconAdapter. setData mutates it in place and then notifies the
     * adapter, so replacing it with a new list after initTitleIcon would leave the adapter showing
     * the old one.
     */
    private List<MemberModuleBean.PrivilegesListBean> iconBeans;
    /**
     * Cached layout params of mLLTitleTotal. onOffset changes topMargin on this object and then
     * re-applies it with setLayoutParams so the new margin takes effect.
     */
    private CoordinatorLayout.LayoutParams layoutParams;
    private PrivilegeGridAdapter mIconAdapter;
    /**
     * Becomes true once the child fragment has been committed, so later calls to addChildFragment
     * return at once.
     */
    private boolean childFragmentAdded = false;
    private ImageView ivHeadRess;
    /**
     * Kept in a field so the posted runnable in showSharePop can show this popup after the current
     * layout pass.
     */
    private AdPopup advertPopupWindow;
    /**
     * Shared by the two ad callbacks. onAdClick sets it to 2 and the onAdClose path sets it to 1;
     * it is sent as a string with each log call.
     */
    private int adType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is kept in view. initView, addChildFragment and the posted runnables
        // all look up views on it or post to it.
        view = inflater.inflate(R.layout.fragment_talk_member, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is set before loadData starts any request, so that every result reaches
        // loadSuccess or loadFailure.
        mViewModel.setUiListener(this);
        initView();
        // Needs mRootLayout, so this call must come after initView.
        statusLayoutManager = StatusLayoutHelper.createManager(mRootLayout, getActivity(), this);
        //注册
        EventBus.getDefault().register(this);
        initListener();
        initData();
        // initTitleIcon creates iconBeans and the adapter. It must run before loadData, because
        // setData writes into that list when the member response arrives.
        initTitleIcon();
        loadData();
        // Guests never start the member request whose success posts addChildFragment, so for them
        // the child fragment is added here directly.
        if (KeyboardUtils2.isGuest()) {
            addChildFragment();
        }

    }

    /**
     * Adds TalkMemberClassDetailMoreFragment into fragment_container at most once. It returns
     * silently when the fragment is not attached, the view is gone or the layout has no container.
     * If some fragment already occupies the container, nothing is added and the flag stays false,
     * so a later call checks again.
     */
    private void addChildFragment() {
        if (childFragmentAdded) {
            return;
        }
        if (this.isAdded()) {
            if (this.view == null) {
                return ;
            }

            if(view.findViewById(R.id.fragment_container) == null) {
                return;
            }

            if (getChildFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                // commit() runs asynchronously, so it is the flag, not findFragmentById, that
                // stops a second add before this transaction has executed.
                getChildFragmentManager().beginTransaction().add(R.id.fragment_container, new TalkMemberClassDetailMoreFragment()).commit();
                childFragmentAdded = true;
            }
        }
    }


    /**
     * Binds every field to its view in the inflated layout. Header widgets come in pairs: one
     * plain set and a second set with Title in its name. Most updates below write both sets so
     * they stay in step.
     */
    private void initView() {
        mRootLayoutEx = view.findViewById(R.id.root_layout_ex);
        mRootLayout = view.findViewById(R.id.root_layout);
        mLLTitleTotal = view.findViewById(R.id.ll_title_total);
        mLLTitle = view.findViewById(R.id.ll_title);
        mTalkGridview = view.findViewById(R.id.talk_gridview);
        mAppBarLayout = view.findViewById(R.id.app_bar_layout);
        mIvIcon = view.findViewById(R.id.iv_icon);
        mTvMemberName = view.findViewById(R.id.tv_member_name);
        mIvMemberVip = view.findViewById(R.id.iv_member_vip);
        mTvMemberTime = view.findViewById(R.id.tv_member_time);
        mTvMemberFlag = view.findViewById(R.id.tv_member_flag);
        mIvMemberFlag = view.findViewById(R.id.iv_member_flag);
        mTvTitleMemberName = view.findViewById(R.id.tv_title_member_name);
        mIvTitleMemberVip = view.findViewById(R.id.iv_title_member_vip);
        mTvTitleMemberTime = view.findViewById(R.id.tv_title_member_time);
        mTvTitleMemberKeyNum = view.findViewById(R.id.tv_title_member_key_num);
        mTvTitleMemberRecordNum = view.findViewById(R.id.tv_title_member_record_num);
        mIvTitleIcon = view.findViewById(R.id.iv_title_icon);
        mIvTitleCrown = view.findViewById(R.id.iv_title_crown);
        mTvTitleMemberFlag = view.findViewById(R.id.tv_title_member_flag);
        mIvTitleMemberFlag = view.findViewById(R.id.iv_title_member_flag);
        mIvMemberInvite = view.findViewById(R.id.iv_member_invite);
        mLlMemberKey = view.findViewById(R.id.ll_member_key);
        mLlMemberRecord = view.findViewById(R.id.ll_member_record);
        mLlKeyWenhao = view.findViewById(R.id.ll_key_wenhao);
        mLlRecordWenhao = view.findViewById(R.id.ll_record_wenhao);
        mLlTalkshowPop = view.findViewById(R.id.ll_talkshow_pop);
        mIvPopClose = view.findViewById(R.id.iv_pop_close);
        mTvTalkshowPopNum = view.findViewById(R.id.tv_talkshow_pop_num);
        mTvTalkshowPopDes = view.findViewById(R.id.tv_talkshow_pop_des);
        mTvTalkshowPopNow = view.findViewById(R.id.tv_talkshow_pop_now);
        mTvTalkshowPopBuy = view.findViewById(R.id.tv_talkshow_pop_buy);
        ivHeadRess = view.findViewById(R.id.iv_head_ress);
        // The same GIF resource is loaded into both flag background images, one for each header
        // set.
        ImageUtils.loadGifResource(getActivity(), R.mipmap.member_talk_flag_bg_gif, mIvTitleMemberFlag);
        ImageUtils.loadGifResource(getActivity(), R.mipmap.member_talk_flag_bg_gif, mIvMemberFlag);
    }


    private void initData() {
        // Starts the guide chain for logged-in users. Then shows the decoration image stored in
        // AppPreferences, or hides the view when nothing is stored. onHiddenChanged repeats this
        // same check.
        showGuide();

        String headRess = AppPreferences.getHeadRess(getActivity());
        if (TextUtils.isEmpty(headRess)) {
            ivHeadRess.setVisibility(View.GONE);
        } else {
            ivHeadRess.setVisibility(View.VISIBLE);
            ImageUtils.loadClassImage(getActivity(), headRess, ivHeadRess);
        }
    }

    private void loadData() {
        // The key package flag is requested for every user. The member module and the expiry
        // banner are requested only for logged-in users, behind the loading layout.
        mViewModel.getChapterKeyPackageFlag(ECApplication.getInstance().getToken());
        if (!KeyboardUtils2.isGuest()) {
            statusLayoutManager.showLoading();
            mViewModel.getMemberModule(ECApplication.getInstance().getToken());
            mViewModel.getTalkShowPoPInfo();
        } else {
            // For guests, only the name label of the title set is changed here.
            mTvTitleMemberName.setText("登录/注册");
        }
    }

    /**
     * While true, every render that finds an expired membership shows the overdue popup. It is
     * cleared when the popup is dismissed or when a logged-in user taps buy, and after that the
     * popup does not appear again for this fragment instance.
     */
    private boolean timeFlag = true;

    private void initListener() {
        // The cast assumes mLLTitleTotal sits directly inside a CoordinatorLayout; any other
        // parent makes it throw ClassCastException.
        layoutParams = (CoordinatorLayout.LayoutParams) mLLTitleTotal.getLayoutParams();
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:

                        break;
                    case COLLAPSED:

                        break;
                }
            }

            @Override
            public void onOffset(int verticalOffset) {

                // Once the header has collapsed 88dp or more, the compact title row appears and
                // the background switches to the dark color. Above that point the row hides and
                // the light background returns. The topMargin written in either branch is
                // overwritten further down, so only the later value is applied.
                if (Math.abs(verticalOffset) >= DensityUtils.dp2px(88)) {
                    mLLTitle.setVisibility(View.VISIBLE);
                    layoutParams.topMargin = ScreenUtils.getScreenWidth() / 8;
                    mRootLayoutEx.setBackgroundColor(getActivity().getResources().getColor(R.color.color_5b3a30));
                } else {
                    mLLTitle.setVisibility(View.GONE);
                    layoutParams.topMargin = 0;
                    mRootLayoutEx.setBackgroundColor(getActivity().getResources().getColor(R.color.color_F8F9FD));
                }
                // The margin follows a third of the scroll distance, capped at an eighth of the
                // screen width. On a 1080px-wide screen the cap is 135. An offset of -300 gives
                // 100, -600 gives 200, which is capped to 135, and 0 gives 0.
                int i = Math.abs(verticalOffset) / 3;
                if (i > 0 && i <= ScreenUtils.getScreenWidth() / 8) {

                    i = Math.abs(verticalOffset) / 3;
                } else if (i > 0) {
                    i = ScreenUtils.getScreenWidth() / 8;

                }else {
                    i=0;
                }
                LogUtils.logDebug("  top  ==  " + i);
                layoutParams.topMargin = i;
                mLLTitleTotal.setLayoutParams(layoutParams);
            }
        });
        // Opening or renewing membership, class keys, experience records and inviting all need
        // login. Each of these listeners shows the login tip to guests instead of navigating.
        mTvMemberFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!KeyboardUtils2.isGuest()) {
                    ActivityNavigator.startTalkMemberOpening(getActivity());
                } else {
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }
        });
        mTvTitleMemberFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!KeyboardUtils2.isGuest()) {
                    ActivityNavigator.startTalkMemberOpening(getActivity());
                } else {
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }
        });
        mLlMemberKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!KeyboardUtils2.isGuest()) {
                    ActivityNavigator.startTalkMemberClassKey(getActivity());
                } else {
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }
        });
        mLlMemberRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!KeyboardUtils2.isGuest()) {
                    ActivityNavigator.startTalkMemberExperience(getActivity());
                } else {
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }
        });
        mIvMemberInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!KeyboardUtils2.isGuest()) {
                    ActivityNavigator.startSharePosterInviteMember(getActivity());
                } else {
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }
        });
        mIvPopClose.setOnClickListener(new View.OnClickListener() {
            // The close button and the "now" button both hide the expiry banner and report the
            // close to the view model.
            @Override
            public void onClick(View v) {
                mLlTalkshowPop.setVisibility(View.GONE);
                mViewModel.getTalkShowPoPClose();
            }
        });
        mTvTalkshowPopNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlTalkshowPop.setVisibility(View.GONE);
                mViewModel.getTalkShowPoPClose();
            }
        });
        mTvTalkshowPopBuy.setOnClickListener(new View.OnClickListener() {
            // The buy button opens the membership page and reports the close, but it does not hide
            // the banner itself.
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkMemberOpening(getActivity());
                mViewModel.getTalkShowPoPClose();
            }
        });
        // The empty listener makes the banner clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        mLlTalkshowPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mLlKeyWenhao.setOnClickListener(new View.OnClickListener() {
            // The question-mark rows open explanatory popups. These do not need login.
            @Override
            public void onClick(View v) {
                MemberKeyPopup memberBannerPopup = new MemberKeyPopup(getActivity());
                // showCenter receives a layout resource id, the same one this fragment inflates.
                memberBannerPopup.showCenter(R.layout.fragment_talk_member);
            }
        });
        mLlRecordWenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberInviteRecordPopup memberBannerPopup = new MemberInviteRecordPopup(getActivity());
                memberBannerPopup.showCenter(R.layout.fragment_talk_member);
            }
        });
    }

    /**
     * Sets up the privilege grid with an empty list, which setData fills later, and turns off the
     * over-scroll effect.
     */
    private void initTitleIcon() {
        mTalkGridview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        iconBeans = new ArrayList<>();
        mIconAdapter = new PrivilegeGridAdapter(getActivity(), iconBeans);
        mTalkGridview.setAdapter(mIconAdapter);
        mTalkGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped position is passed to MemberBannerPopup; the popup receives no
                // item from iconBeans. The anonymous listener overrides nothing.
                MemberBannerPopup memberBannerPopup = new MemberBannerPopup(getActivity(), position, new MemberBannerPopup.OnBannerListener2() {
                });
                memberBannerPopup.showCenter(R.layout.fragment_talk_member);
            }
        });
    }

    /**
     * Renders a MemberModuleBean into both header sets. It picks texts by whether and when
     * membership ends, shows badges by vipType, and saves the vip type and end time in
     * AppPreferences. It runs on every successful member response, so any label a branch does not
     * write keeps its previous value.
     */
    private void setData(MemberModuleBean memberModuleBean) {
        if (memberModuleBean != null) {
            // Rebuilds the list in place. A null privilege list leaves the grid empty.
            iconBeans.clear();
            if (memberModuleBean.getPrivilegesList() != null) {
                iconBeans.addAll(memberModuleBean.getPrivilegesList());
            }
            // The first privilege from the server is dropped before display, so a list of five
            // shows four tiles. The guard keeps an empty list from throwing.
            if (!iconBeans.isEmpty()) {
                iconBeans.remove(0);
            }
            mIconAdapter.notifyDataSetChanged();
        }
        if (memberModuleBean.getMemberEntity() != null) {
            ImageUtils.loadUserLogoCached(getActivity(), memberModuleBean.getMemberEntity().getHeadimage(), mIvIcon);
            ImageUtils.loadUserLogoCached(getActivity(), memberModuleBean.getMemberEntity().getHeadimage(), mIvTitleIcon);

            String telephone = memberModuleBean.getMemberEntity().getTelephone();
            // An empty end time means no membership. The not-a-member texts are written only when
            // a telephone number is present; when both are empty, the labels keep what they showed
            // before.
            if (TextUtils.isEmpty(memberModuleBean.getMemberEntity().getVipEndTime())) {
                if (!TextUtils.isEmpty(telephone)) {
                    // Masks the middle four of eleven digits, so "12345678901" becomes
                    // "123****8901".
                    telephone = telephone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    mTvMemberTime.setText("您还不是会员 开通尊享各项权益");
                    mTvTitleMemberTime.setText("您还不是会员 开通尊享各项权益");
                    mTvTitleMemberFlag.setText("开通会员");
                    mTvMemberFlag.setText("开通会员");
                }

            } else {
                try {
                    // A positive remaining time counts as still valid, and zero or below counts as
                    // expired. The label shows the first ten characters of the end time. A shorter
                    // string makes substring throw, and the catch below absorbs that, which also
                    // skips the renew labels.
                    long l = DateUtils.getRemainingTime(memberModuleBean.getMemberEntity().getVipEndTime(), 1000);

                    if (l > 0) {
                        mTvMemberTime.setText("会员有效期至" + memberModuleBean.getMemberEntity().getVipEndTime().substring(0, 10) + " >");
                        mTvTitleMemberTime.setText("会员有效期至" + memberModuleBean.getMemberEntity().getVipEndTime().substring(0, 10) + " >");
                    } else {
                        // The popup appears only while timeFlag is still true. Both the buy action
                        // and the dismiss listener clear the flag, so one close is enough to stop
                        // it for this fragment.
                        if (timeFlag) {
                            MemberOverduePopup memberBannerPopup = new MemberOverduePopup(getActivity(), new MemberOverduePopup.OnBuyListener() {
                                @Override
                                public void onSelected(int id) {
                                    if (!KeyboardUtils2.isGuest()) {
                                        timeFlag = false;
                                        ActivityNavigator.startTalkMemberOpening(getActivity());
                                    } else {
                                        KeyboardUtils2.showLoginTip(getActivity());
                                    }
                                }
                            });
                            memberBannerPopup.showCenter(R.layout.fragment_talk_member);
                            memberBannerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    timeFlag = false;
                                    // Sets the window alpha back to 1f when the overdue popup
                                    // closes.
                                    memberBannerPopup.setWindowAlpha(1f);
                                }
                            });
                        }

                        mTvMemberTime.setText("会员已过期 >");
                        mTvTitleMemberTime.setText("会员已过期 >");
                    }
                    // Members whose term is still valid and members whose term has expired both
                    // get the renew label. It is skipped only when the try block throws.
                    mTvTitleMemberFlag.setText("立即续费");
                    mTvMemberFlag.setText("立即续费");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Tapping either time label opens the membership record for logged-in users. These
                // listeners are attached only when an end time exists, and each later refresh
                // replaces them.
                mTvTitleMemberTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!KeyboardUtils2.isGuest()) {
                            ActivityNavigator.startTalkMemberOpenRecord(getActivity());
                        } else {
                            KeyboardUtils2.showLoginTip(getActivity());
                        }
                    }
                });
                mTvMemberTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!KeyboardUtils2.isGuest()) {
                            ActivityNavigator.startTalkMemberOpenRecord(getActivity());
                        } else {
                            KeyboardUtils2.showLoginTip(getActivity());
                        }
                    }
                });

            }

            // vipType 0 hides both badges and the crown. A value of 5 shows the super-VIP badge
            // together with the crown. Any other value shows the regular VIP badge without the
            // crown.
            if (memberModuleBean.getMemberEntity().getVipType() == 0) {
                mIvMemberVip.setVisibility(View.GONE);
                mIvTitleMemberVip.setVisibility(View.GONE);
                mIvTitleCrown.setVisibility(View.GONE);
            } else if (memberModuleBean.getMemberEntity().getVipType() == 5) {
                mIvMemberVip.setVisibility(View.VISIBLE);
                mIvMemberVip.setBackgroundResource(R.mipmap.fragment_super_vip);
                mIvTitleMemberVip.setVisibility(View.VISIBLE);
                mIvTitleMemberVip.setBackgroundResource(R.mipmap.fragment_super_vip);
                mIvTitleCrown.setVisibility(View.VISIBLE);
            } else {
                mIvTitleCrown.setVisibility(View.GONE);
                mIvMemberVip.setVisibility(View.VISIBLE);
                mIvMemberVip.setBackgroundResource(R.mipmap.fragment_vip);
                mIvTitleMemberVip.setVisibility(View.VISIBLE);
                mIvTitleMemberVip.setBackgroundResource(R.mipmap.fragment_vip);
            }
            mTvMemberName.setText(memberModuleBean.getMemberEntity().getUsername());
            mTvTitleMemberName.setText(memberModuleBean.getMemberEntity().getUsername());
            int chapterCardNum = memberModuleBean.getMemberEntity().getChapterCardNum();
            // The key count and the record total are shown with ">" appended, so a count of 3
            // becomes "3>".
            mTvTitleMemberKeyNum.setText(memberModuleBean.getMemberEntity().getChapterCardNum() + ">");
            int total = memberModuleBean.getTotal();
            mTvTitleMemberRecordNum.setText(memberModuleBean.getTotal() + ">");
            // Saved on every render, so the stored type and end time always follow the latest
            // response.
            AppPreferences.setMemberVipType(getActivity(), memberModuleBean.getMemberEntity().getVipType());
            AppPreferences.setMemberEndTime(getActivity(), memberModuleBean.getMemberEntity().getVipEndTime());
        }
    }

    @Override
    public void loadSuccess(int loadType, Object rec) {
        // For 129, the instanceof check guards setData. The success layout and the child fragment
        // step still run when the payload is some other type.
        if (loadType == 129) {
            statusLayoutManager.showSuccessLayout();
            if (rec instanceof MemberModuleBean) {
                MemberModuleBean memberModuleBean = (MemberModuleBean) rec;
                setData(memberModuleBean);
            }
            // Posting defers addChildFragment to a later main-thread message, after the current
            // layout work. The guards inside it make repeated calls harmless.
            view.post(new Runnable() {
                @Override
                public void run() {
                    addChildFragment();
                }
            });
        } else if (loadType == 159) {
            SimpleBean simpleBean = (SimpleBean) rec;
            if (simpleBean.getErrCode() == 0) {
                if (simpleBean.getFlag() == 1) {

                }
            }
        } else if (loadType == 67) {
            // showSharePop does nothing for a null or empty bean.
            AdPopupBean bean = (AdPopupBean) rec;
            showSharePop(bean);

        }else if (loadType == 342) {
            // An errCode of 0 with data shows the banner with the day count and the expiry text.
            // An errCode of 0 without data hides it. Any other errCode leaves the banner as it
            // was.
            TalkshowPopBean bean = (TalkshowPopBean) rec;
            if(bean.getErrCode()==0){
                if(bean.getData()!=null){
                    mLlTalkshowPop.setVisibility(View.VISIBLE);
                    mTvTalkshowPopNum.setText(""+bean.getData().getDays());
                    mTvTalkshowPopDes.setText("将于"+bean.getData().getExpiryTime()+"到期");
                }else {
                    mLlTalkshowPop.setVisibility(View.GONE);

                }
            }
        }

    }

    /**
     * Chains four guide overlays labelled member1 to member4. Each step's onGuideShown builds and
     * shows the next one, so they open in sequence. The last step highlights iv_member4 and does
     * not close on touch. Guests see none of them.
     */
    public void showGuide() {
        if (!KeyboardUtils2.isGuest()) {
            GuideBuilder.with(getActivity())
                    .setLabel("member1")
                    .setGuideListener(new GuideStepListener() {
                        @Override
                        public void onGuideShown(GuideView guideView1) {
                            GuideBuilder.with(getActivity())
                                    .setLabel("member2")
                                    .setGuideListener(new GuideStepListener() {
                                        @Override
                                        public void onGuideShown(GuideView guideView) {
                                            GuideBuilder.with(getActivity())
                                                    .setLabel("member3")
                                                    .setGuideListener(new GuideStepListener() {
                                                        @Override
                                                        public void onGuideShown(GuideView guideView1) {
                                                            GuideBuilder.with(getActivity())
                                                                    .setLabel("member4")
                                                                    .addGuidePage(GuideModelBuilder.newInstance().
                                                                            setLayoutAndHighlight(R.layout.member_guide_4, R.id.iv_member4)
                                                                            .setDismissOnTouch(false)
                                                                    )
                                                                    .show();
                                                        }

                                                        @Override
                                                        public void onGuideHidden(GuideView guideView) {

                                                        }
                                                    })
                                                    .addGuidePage(GuideModelBuilder.newInstance().
                                                            setLayoutRes(R.layout.member_guide_3))
                                                    .show();
                                        }

                                        @Override
                                        public void onGuideHidden(GuideView guideView) {

                                        }
                                    })
                                    .addGuidePage(GuideModelBuilder.newInstance().
                                            setLayoutRes(R.layout.member_guide_2))
                                    .show();
                        }

                        @Override
                        public void onGuideHidden(GuideView guideView) {

                        }
                    })
                    .addGuidePage(GuideModelBuilder.newInstance().
                            setLayoutRes(R.layout.member_guide_1))
                    .show();
        }
    }

    /**
     * Builds and shows an AdPopup only when the first entry of the bean exists and has an image,
     * and the activity is present and not finishing. showAd hands the bean to the popup at once,
     * while showCenter is posted on the root view.
     */
    public void showSharePop(AdPopupBean bean) {
        if (bean != null && bean.getPopupWindows() != null && bean.getPopupWindows().size() != 0 &&
                bean.getPopupWindows().get(0) != null && !TextUtils.isEmpty(bean.getPopupWindows().get(0).getImage())) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    advertPopupWindow = new AdPopup(getActivity(), new AdPopup.OnAdActionListener() {
                        @Override
                        public void onAdClose(AdPopupBean.ADList aDList) {
                            if (!KeyboardUtils2.isGuest()) {
                                if (aDList != null) {
                                    adType = 1;
                                    if (aDList.getType() == 1) {
                                        int foreignId = aDList.getForeignId();
                                        ActivityNavigator.startClassDetails(getActivity(), -1, 0, foreignId);
                                    } else if (aDList.getType() == 2) {
                                        final int foreignId = aDList.getForeignId();
                                        ActivityNavigator.startChapterDetailNoBuy(getActivity(), -1, 1, foreignId, 0);
                                    } else if (aDList.getType() == 3) {
                                        int foreignId = aDList.getForeignId();
                                        ActivityNavigator.startClassDetails(getActivity(), -1, 2, foreignId);
                                    } else if (aDList.getType() == 4) {
                                        ActivityNavigator.startCollageDetail(getActivity(), aDList.getForeignId());
                                    } else if (aDList.getType() == 5) {
                                        // Type 5 opens a web view only when the entry carries a
                                        // non-empty URL.
                                        if (!TextUtils.isEmpty(aDList.getUrl())) {
                                            ActivityNavigator.startWebView(getActivity(),
                                                    aDList.getUrl(), "");
                                        }
                                    } else if (aDList.getType() == 6) {
                                        ActivityNavigator.startCoupon(getActivity());
                                    } else if (aDList.getType() == 7) {
                                        ActivityNavigator.startMyClass(getActivity(), 0);
                                    } else if (aDList.getType() == 8) {
                                        ActivityNavigator.startMyCoins(getActivity());
                                    } else if (aDList.getType() == 9) {
                                        ActivityNavigator.startBookMarkHome(getActivity());
                                    } else if (aDList.getType() == 10) {
                                        ActivityNavigator.startTalkMemberClassDetails272(getActivity());
                                    } else if (aDList.getType() == 11) {
                                        ActivityNavigator.startLiveClassDetail(getActivity(),
                                                "" + aDList.getForeignId());
                                    } else if (aDList.getType() == 12) {
                                        ActivityNavigator.startMyIntegral(getActivity(), 1);
                                    } else if (aDList.getType() == 13) {
                                        ActivityNavigator.startAnswerToIntegral(getActivity());
                                    } else if (aDList.getType() == 14 || aDList.getType() == 19) {
                                        ActivityNavigator.startYearReport(getActivity());
                                    } else if (aDList.getType() == 15) {
                                        ActivityNavigator.startAnswerToIntegral(getActivity());
                                    }
                                    // Logs with adType 1 for every non-null aDList, including
                                    // types that matched no branch.
                                    mViewModel.saveWindowLogClick(aDList.getId() + "", adType + "");
                                }
                            } else {
                                KeyboardUtils2.showLoginTip(getActivity());
                            }
                        }

                        @Override
                        public void onAdClick(AdPopupBean.ADList aDList) {
                            // Records a click with adType 2. Unlike onAdClose, this callback does
                            // no guest check and no navigation.
                            adType = 2;
                            mViewModel.saveWindowLogClick(aDList.getId() + "", adType + "");
                        }
                    });
                    advertPopupWindow.showAd(bean);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            //在view执行完时候显示广告弹窗
                            if (advertPopupWindow != null) {
                                // The popup is given R.layout.fragment_home here, while the other
                                // popups in this class get this fragment's layout id.
                                advertPopupWindow.showCenter(R.layout.fragment_home);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void loadFailure(int loadType, String message) {
        // Any failed request replaces the content, whatever its loadType. With a network
        // connection, the error layout appears and the message is shown as a toast. Without one,
        // net_no_layout appears, with tv_repeat passed as its clickable child id.
        if (NetworkUtils2.isNetworkConnected()) {
            statusLayoutManager.showError();
            ToastUtil.showShortToast(message);
        } else {
            statusLayoutManager.showLayout(R.layout.net_no_layout, new int[]{R.id.tv_repeat});

        }
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Retry from the empty layout. It shows loading and requests only the member module again,
        // not the banner or the key flag.
        statusLayoutManager.showLoading();
        if (mViewModel != null) {
            if (!KeyboardUtils2.isGuest()) {
                mViewModel.getMemberModule(ECApplication.getInstance().getToken());
            }
        }
    }

    @Override
    public void onErrorChildClick(View view) {
        // The same retry as onEmptyChildClick, but for the error layout.
        statusLayoutManager.showLoading();
        if (mViewModel != null) {
            if (!KeyboardUtils2.isGuest()) {
                mViewModel.getMemberModule(ECApplication.getInstance().getToken());
            }
        }
    }

    @Override
    public void onCustomerChildClick(View view) {
        // Retry from a custom layout such as the no-network one. Besides reloading, it posts a
        // ReloadEvent so other EventBus subscribers reload as well.
        statusLayoutManager.showLoading();
        if (mViewModel != null) {
            if (!KeyboardUtils2.isGuest()) {
                mViewModel.getMemberModule(ECApplication.getInstance().getToken());
                //通知相关activity接口
                EventBus.getDefault().post(new ReloadEvent());
            }
        }
    }

    /**
     * 会员状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateMember(EventMemberBean eventMemberBean) {
        // Fetches the member module again after a membership-change event. The result returns
        // through loadSuccess and setData.
        if (!KeyboardUtils2.isGuest()) {
            mViewModel.getMemberModule(ECApplication.getInstance().getToken());
        }

    }

    /**
     * 章节钥匙
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateMemberKeyPackage(ChapterNowBuyKeyPackageBean eventMemberBean) {
        // A key purchase changes the key count, so the member module is fetched again.
        if (!KeyboardUtils2.isGuest()) {
            mViewModel.getMemberModule(ECApplication.getInstance().getToken());
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, logged-in users get fresh member data, a
        // ReloadEvent for other subscribers and another pass at the guide. The decoration image is
        // re-read for every user.
        if (!hidden) {
            if (mViewModel != null) {
                if (!KeyboardUtils2.isGuest()) {
                    mViewModel.getMemberModule(ECApplication.getInstance().getToken());
                    //通知相关activity接口
                    EventBus.getDefault().post(new ReloadEvent());
                    showGuide();
                }
            }


            String headRess = AppPreferences.getHeadRess(getActivity());
            if (TextUtils.isEmpty(headRess)) {
                ivHeadRess.setVisibility(View.GONE);
            } else {
                ivHeadRess.setVisibility(View.VISIBLE);
                ImageUtils.loadClassImage(getActivity(), headRess, ivHeadRess);
            }
        }
    }

    /**
     * 跳转登陆（点击登录后调用之前操作）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToLogin(PhoneLoginBean mWXCodeBean) {
        LogUtils.logDebug("TalkShowMemberFragment goToLogin = ");
        // Sleeps 500 ms on a new thread, then runs loadData on the UI thread. An interrupt during
        // the sleep skips the reload.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(500);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadData();
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 登出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToLoginOut(LogoutBean mWXCodeBean) {
        // Resets both header sets to the logged-out texts, zero counts and no badges, without any
        // network call. The grid and the stored preferences are left unchanged.
        mTvTitleMemberName.setText("登录/注册");
        mTvMemberName.setText("登录/注册");
        mTvMemberTime.setText("您还不是会员 开通尊享各项权益");
        mTvTitleMemberTime.setText("您还不是会员 开通尊享各项权益");
        mTvTitleMemberFlag.setText("开通会员");
        mTvMemberFlag.setText("开通会员");
        mTvTitleMemberKeyNum.setText("0 >");
        mTvTitleMemberRecordNum.setText("0 >");
        ImageUtils.loadUserLogoCached(getActivity(), "", mIvIcon);
        mIvMemberVip.setVisibility(View.GONE);
        mIvTitleMemberVip.setVisibility(View.GONE);
        mIvTitleCrown.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, pairing with the register in onActivityCreated, so the
        // subscriber methods receive no events after destruction.
        super.onDestroy();
        //解除绑定
        EventBus.getDefault().unregister(this);
    }

    class ViewHolder {
    }
}
