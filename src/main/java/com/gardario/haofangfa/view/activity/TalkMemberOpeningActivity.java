/*
 * Shows a talk-show membership purchase page. The header shows the user's avatar, name, and either
 * a masked phone number or the membership status, plus badges, all read from the application
 * object and AppPreferences. onCreate asks TalkMemberViewModel for the package list, and
 * loadSuccess with request code 81 shows either a horizontal package list (more than one package)
 * or a single-package card. The tapped package's id goes to the order screen once the agreement is
 * accepted. The free-trial image sends a pay request (code 84); on success the activity stores the
 * new VIP state, posts an EventMemberBean, and shows a popup through memberKnowHandler. The
 * EventBus registration lasts from onCreate to onDestroy, and each EventMemberBean refreshes the
 * header.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.EventMemberBean;
import com.gardario.haofangfa.bean.MemberSetMealBean;
import com.gardario.haofangfa.bean.MemberVipPayBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.MemberKnowPopup;
import com.gardario.haofangfa.widget.popupwindow.TipsPopupWindow;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通VIP详情页
 */
public class TalkMemberOpeningActivity extends BaseActivity implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private RoundedImageView avatarImage;
    private TextView nameText, phoneText, recordText, desText;
    private ImageView crownIcon, vipIcon, headResImage;
    private RecyclerView mealRecyclerView;
    private NestedScrollView rootScrollView;
    private StatusLayoutManager statusLayoutManager;
    private TextView openNowButton, openNameText, openPriceText, openTimeText, giftCardText, agreementText, desExText;
    private CommonAdapter<MemberSetMealBean.ListBean> mealAdapter;
    private LinearLayout openMemberLayout, loadingLayout;
    private List<MemberSetMealBean.ListBean> mealList;
    private ImageView freeVipButton, memberReasonImage, agreementCheck;
    private TextView headCallText;
    /**
     * selectedIndex is the adapter position drawn highlighted and handed to the success popup.
     * payType is sent as a string by the free-trial request. selectedMealId is the package id sent
     * to the order screen; it is set from the first package on load and from each tap, and stays 0
     * until then.
     */
    private int selectedIndex = 0, payType = 100, selectedMealId;
    /**
     * Uses pattern #.##, so 30.0 prints as "30", 29.9 as "29.9", and 19.999 rounds to "20". It
     * must exist before any price is formatted in convert or loadSuccess.
     */
    private NumberFormat priceFormat;
    private MemberVipPayBean vipPayResult;
    /**
     * Holds the last package-list response and stays null until request code 81 succeeds, which is
     * why the click paths test it before calling getVip.
     */
    private MemberSetMealBean mealSetMeal;
    private ImageView spinnerImage;
    AnimationDrawable loadingAnimation;
    private int placeholderIndex = 0;
    /**
     * Mirrors the agreement checkbox image. The checkbox toggles it, and the confirm dialog's
     * action sets it to true.
     */
    private boolean agreed = false;

    @Override
    public IViewModel getViewModel() {
        // Delegates to getTalkMemberViewModel, so the view model comes from
        // ViewModelFactoryProvider.
        return getTalkMemberViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_opening);
        pageName = "开通脱口秀会员";
        initHeader();
        setHeadTitle("开通脱口秀会员");
        // Must run before createManager and initMealList, which use rootScrollView and
        // mealRecyclerView bound here. It also fills the header once.
        initViews();
        // The header action view is hidden, but it is still given the gift-card background and a
        // click that opens the gift card screen.
        headCallText = (TextView) findViewById(R.id.head_title_call);
        headCallText.setVisibility(View.GONE);
        headCallText.setText("");
        headCallText.setBackground(getResources().getDrawable(R.mipmap.talk_member_gift_card));
        // Wraps the scroll view so the loading, success and error states replace its content. The
        // activity is passed both as the click listener and as the status-layout listener.
        statusLayoutManager = StatusLayoutHelper.createManager(rootScrollView, this, this);
        // Lets upDateMember receive EventMemberBean posts. It is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The "type" extra is passed unchanged to the package request and may be null.
        String types = getIntent().getStringExtra("type");
        initMealList(types);
        ((TalkMemberViewModel) mViewModel).setUiListener(this);
        priceFormat = new DecimalFormat("#.##");
        headCallText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkShowGiftCard(TalkMemberOpeningActivity.this);
            }
        });
    }

    private void initViews() {
        rootScrollView = findViewById(R.id.view_root);
        avatarImage = (RoundedImageView) findViewById(R.id.iv_icon);
        nameText = (TextView) findViewById(R.id.tv_member_open_name);
        phoneText = (TextView) findViewById(R.id.tv_member_open_phone);
        recordText = (TextView) findViewById(R.id.tv_member_open_record);
        freeVipButton = (ImageView) findViewById(R.id.iv_member_vip_free_7);
        mealRecyclerView = (RecyclerView) findViewById(R.id.rc_member_set_meal);
        openNowButton = (TextView) findViewById(R.id.tv_memeber_now_open);
        desText = findViewById(R.id.tv_member_open_des);
        desExText = findViewById(R.id.tv_member_open_des_ex);
        openMemberLayout = (LinearLayout) findViewById(R.id.ll_open_member);
        openNameText = (TextView) findViewById(R.id.tv_open_name);
        openPriceText = (TextView) findViewById(R.id.tv_open_price);
        openTimeText = (TextView) findViewById(R.id.tv_open_time);
        crownIcon = (ImageView) findViewById(R.id.iv_crown);
        vipIcon = (ImageView) findViewById(R.id.iv_vip);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        memberReasonImage = (ImageView) findViewById(R.id.member_reson);
        giftCardText = findViewById(R.id.tv_gift_card_exchange);
        agreementCheck = findViewById(R.id.iv_agreement);
        agreementText = findViewById(R.id.tv_agreement);
        spinnerImage = (ImageView) findViewById(R.id.imageview_progress_spinner);
        spinnerImage.setImageResource(R.drawable.round_spinner_fade);
        // The cast needs round_spinner_fade to be an animation-list drawable; any other drawable
        // type throws ClassCastException here.
        loadingAnimation = (AnimationDrawable) spinnerImage.getDrawable();
        loadingAnimation.start();
        headResImage = findViewById(R.id.iv_head_ress);
        // These four views are handled by the onClick switch. The two agreement views get their
        // own listeners below.
        freeVipButton.setOnClickListener(this);
        openNowButton.setOnClickListener(this);
        recordText.setOnClickListener(this);
        giftCardText.setOnClickListener(this);
        refreshUserInfo();

        agreementCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image and flag are flipped together, so the shown state and agreed never
                // disagree.
                if (!agreed) {
                    agreementCheck.setImageResource(R.drawable.mp3_radio_check);
                    agreed = true;
                } else {
                    agreementCheck.setImageResource(R.drawable.mp3_radio_uncheck);
                    agreed = false;
                }
            }
        });
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startWebView(TalkMemberOpeningActivity.this, ApiConfig.agreementUrl, "会员服务规则");
            }
        });

    }

    /**
     * Reads the user from ECApplication and the VIP type and end time from AppPreferences. If the
     * user or its member entity is null, every header view keeps its previous content.
     */
    private void refreshUserInfo() {
        PhoneLoginBean userInfo = ECApplication.getInstance().getUserInfo();
        int vipType = AppPreferences.getMemberVipType(this);
        String endTime = AppPreferences.getMemberEndTime(this);
        if (userInfo != null && userInfo.getMemberEntity() != null) {
            PhoneLoginBean.MemberEntityBean user = userInfo.getMemberEntity();
            if (user != null) {
                ImageUtils.loadUserLogoCached(this, user.getHeadimage(), avatarImage);
                String phone = user.getTelephone();
                nameText.setText(user.getUsername());
                // With no stored end time, the phone is shown masked. The regex replaces the
                // middle four digits of an eleven-digit run, so 13812345678 becomes 138****5678; a
                // string without such a run is shown unchanged, and an empty phone leaves the text
                // untouched.
                if (TextUtils.isEmpty(endTime)) {
                    if (!TextUtils.isEmpty(phone)) {
                        String maskedPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        phoneText.setText(maskedPhone);
                    }
                } else {
                    try {
                        // A positive remaining time shows the first ten characters of endTime, for
                        // example the date part of "yyyy-MM-dd HH:mm:ss". Zero or negative time
                        // shows the renewal prompt. An endTime shorter than ten characters throws
                        // inside substring, and the catch leaves phoneText as it was.
                        long remainingTime = DateUtils.getRemainingTime(endTime, 1000);
                        if (remainingTime > 0) {
                            phoneText.setText("会员有效期至" + endTime.substring(0, 10));
                        } else {
                            phoneText.setText("您的会员已到期，请续费");
                        }
                    } catch (StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
                // Type 0 hides the badge, type 5 shows my_super_vip, and any other value shows
                // my_vip.
                if (vipType == 0) {
                    vipIcon.setVisibility(View.GONE);
                } else if (vipType == 5) {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setBackgroundResource(R.mipmap.my_super_vip);
                } else {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setBackgroundResource(R.mipmap.my_vip);
                }
                String headRess = AppPreferences.getHeadRess(this);
                // An empty headRess shows the crown for any nonzero type. A non-empty one loads
                // that image into headResImage and hides the crown instead.
                if (TextUtils.isEmpty(headRess)) {
                    headResImage.setVisibility(View.GONE);
                    if (vipType == 5) {
                        crownIcon.setVisibility(View.VISIBLE);
                    } else if (vipType == 0) {
                        crownIcon.setVisibility(View.GONE);
                    } else {
                        crownIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    headResImage.setVisibility(View.VISIBLE);
                    ImageUtils.loadActivityImage(this, headRess, headResImage);
                    crownIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initMealList(String types) {
        // The loading state stays until loadSuccess or loadFailure for code 81 switches it.
        statusLayoutManager.showLoading();
        ((TalkMemberViewModel) mViewModel).getMemberSetMeal(ECApplication.getInstance().getToken(), types);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mealRecyclerView.setLayoutManager(linearLayoutManager);
        mealList = new ArrayList<>();
        // The adapter is built over mealList, which is empty here and is filled in place by
        // loadSuccess before notifyDataSetChanged.
        mealAdapter = new CommonAdapter<MemberSetMealBean.ListBean>(this, R.layout.item_talk_member_opening, mealList) {
            @Override
            protected void convert(ViewHolder holder, MemberSetMealBean.ListBean member, int i) {
                TextView oldPrice = (TextView) holder.getView(R.id.tv_meal_old_price);
                TextView mealPrice = (TextView) holder.getView(R.id.tv_meal_price);
                TextView time = (TextView) holder.getView(R.id.tv_meal_time);
                oldPrice.setText(member.getExtraRemark());
                String totalPrice = priceFormat.format(member.getActivityPrice());
                // The price is rendered as HTML: the formatted amount plus a smaller yuan suffix,
                // so 19.9 shows "19.9" followed by the small unit.
                String priceText = totalPrice + "<font <small><small> 元</small></small></font>";
                mealPrice.setText(Html.fromHtml(priceText));
                time.setText(member.getChapterCardnumRemark());
                // Concatenating with "" turns a null name into the text "null" instead of
                // throwing.
                holder.setText(R.id.tv_meal_name, "" + member.getName());
                int recomment = member.getRecommend();
                RelativeLayout rlMeal = (RelativeLayout) holder.getView(R.id.rl_meal);
                ImageView recommendIcon = (ImageView) holder.getView(R.id.iv_meal_recommend);
                // The highlight depends only on selectedIndex, so any change to it needs a full
                // redraw to clear the previous row.
                if (selectedIndex == i) {
                    rlMeal.setBackgroundResource(R.drawable.bg_rectangle_fffae5);
                    time.setBackground(mContext.getResources().getDrawable(R.drawable.bg_rectangle_ffe165_8));
                } else {
                    rlMeal.setBackgroundResource(R.drawable.bg_rectangle_fafafa_corner_cccccc);
                    time.setBackground(mContext.getResources().getDrawable(R.drawable.bg_rectangle_ebebeb_8));
                }
                // A positive recommend value loads the icon at the dp size the server gives,
                // converted to pixels. Otherwise the icon is hidden explicitly, because a recycled
                // holder may still show it from an earlier row.
                if (recomment > 0) {
                    recommendIcon.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageWithSize(TalkMemberOpeningActivity.this, member.getRecommendIcon(), recommendIcon, DensityUtils.dp2px(member.getRecommendIconWidth()), DensityUtils.dp2px(member.getRecommendIconHeight()));
                } else {
                    recommendIcon.setVisibility(View.GONE);
                }
            }
        };
        mealRecyclerView.setAdapter(mealAdapter);
        mealAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap updates the index, redraws every row, stores the package id, then shows
                // the package remark or hides the description when it is empty.
                selectedIndex = position;
                mealAdapter.notifyDataSetChanged();
                selectedMealId = mealList.get(position).getId();
                if (!TextUtils.isEmpty(mealList.get(position).getRemark())) {
                    desText.setVisibility(View.VISIBLE);
                    desText.setText(mealList.get(position).getRemark());
                } else {
                    desText.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    public TalkMemberViewModel getTalkMemberViewModel() {
        // Each call asks the global factory provider for the view model.
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }

    @Override
    public void loadSuccess(int requestCode, Object result) {
        // Request code 81 is the package list, and code 84 is the free-trial pay result.
        if (requestCode == 81) {
            // The success layout is shown before the response is checked, so a nonzero error code
            // leaves an empty list on screen with no message.
            statusLayoutManager.showSuccessLayout();
            if (result instanceof MemberSetMealBean) {
                mealSetMeal = (MemberSetMealBean) result;
                if (mealSetMeal.getErrCode() == 0) {
                    // addAll appends to the list the adapter already holds. One request is sent
                    // per activity, so the list holds one response.
                    mealList.addAll(mealSetMeal.getList());
                    // With several packages the list mode is shown. The first row is highlighted
                    // by the initial selectedIndex of 0, and its id is preselected to match.
                    if (mealList.size() > 1) {
                        if (mealList.get(0).getRemark() != null)
                            desText.setText(mealList.get(0).getRemark());
                        openMemberLayout.setVisibility(View.GONE);
                        mealRecyclerView.setVisibility(View.VISIBLE);
                        selectedMealId = mealList.get(0).getId();
                        // A getVip of 0 only restyles the button with the warning text in grey.
                        // The button stays clickable, and onClick repeats the check and shows the
                        // warning.
                        if (mealSetMeal.getVip() == 0) {
                            openNowButton.setText(mealSetMeal.getWarn());
                            openNowButton.setBackgroundResource(R.drawable.bg_retangle_cccccc);
                        } else {
                            openNowButton.setText("立即开通");
                            openNowButton.setBackgroundResource(R.drawable.bg_gradient_circle);
                        }
                        ImageUtils.loadImageNoCache(TalkMemberOpeningActivity.this, ApiConfig.cdnUrl + mealSetMeal.getTalkShowOpeningDescriptionImg(), memberReasonImage);
                        mealAdapter.notifyDataSetChanged();
                        desText.setVisibility(View.VISIBLE);
                        desExText.setVisibility(View.GONE);
                    } else if (mealList.size() == 1) {
                        selectedMealId = mealList.get(0).getId();
                        openMemberLayout.setVisibility(View.VISIBLE);
                        mealRecyclerView.setVisibility(View.GONE);
                        desText.setVisibility(View.GONE);
                        desExText.setVisibility(View.VISIBLE);

                        openNameText.setText(mealList.get(0).getName());
                        String priceText = priceFormat.format(mealList.get(0).getActivityPrice()) + "<font <small><small> 元</small></small></font>";
                        openPriceText.setText(Html.fromHtml(priceText));
                        openTimeText.setText(mealList.get(0).getPackageExtraRemark());
                        if (TextUtils.isEmpty(mealList.get(0).getSinglePackageRemark())) {
                            desExText.setVisibility(View.GONE);
                        } else {
                            desExText.setVisibility(View.VISIBLE);
                            desExText.setText(mealList.get(0).getSinglePackageRemark());
                        }

                        ImageUtils.loadImageNoCache(TalkMemberOpeningActivity.this, ApiConfig.cdnUrl + mealSetMeal.getTalkShowOpeningDescriptionImg(), memberReasonImage);
                    } else {
                        statusLayoutManager.showError();
                        ToastUtil.showShortToast(mealSetMeal.getMsg());
                    }
                }
            }
        } else if (requestCode == 84 && result instanceof MemberVipPayBean) {
            // Hides the overlay that the free-trial click showed.
            loadingLayout.setVisibility(View.GONE);
            vipPayResult = (MemberVipPayBean) result;
            if (vipPayResult.getErrCode() == 0) {//0表示成功 非0表示错误的
                // The popup is posted through the handler. The VIP type and end time are written
                // to preferences before the event is posted, because upDateMember's
                // refreshUserInfo reads those preferences.
                memberKnowHandler.sendEmptyMessage(0);
                EventMemberBean eventMemberBean = new EventMemberBean();
                eventMemberBean.setVipType(vipPayResult.getVipType());
                AppPreferences.setMemberVipType(this, vipPayResult.getVipType());
                AppPreferences.setMemberEndTime(this, vipPayResult.getEndTime());
                EventBus.getDefault().postSticky(eventMemberBean);
            } else {
                ToastUtil.showShortToast(mealSetMeal.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String errMsg) {
        // A failed package load shows the message and the error layout. The error layout's child
        // click does nothing, so there is no retry.
        if (requestCode == 81) {
            ToastUtil.showShortToast(errMsg);
            statusLayoutManager.showError();
        } else if (requestCode == 84) {
            // A failed pay request hides the overlay and shows the message both as a toast and in
            // a tips popup whose button callback is empty.
            loadingLayout.setVisibility(View.GONE);
            ToastUtil.showShortToast(errMsg);
            new TipsPopupWindow(TalkMemberOpeningActivity.this, 1, errMsg, new TipsPopupWindow.OnTipButtonListener() {
                @Override
                public void onButtonClick(int index) {
                }
            }).showCenter(R.layout.activity_talk_member_opening);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gift_card_exchange:
                ActivityNavigator.startTalkShowGiftCardExchange(TalkMemberOpeningActivity.this);
                break;
            case R.id.iv_member_vip_free_7:
                // The request goes ahead when the package list has not loaded yet, since a null
                // mealSetMeal skips the warning.
                if (mealSetMeal != null && mealSetMeal.getVip() == 0) {
                    ToastUtil.showShortToast(mealSetMeal.getWarn());
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                    // A background thread waits one second while the overlay shows, then sends
                    // getVipPay with payType as text and an empty second argument. If the thread
                    // is interrupted, no request is sent and the overlay stays visible.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                if (mViewModel != null) {
                                    ((TalkMemberViewModel) mViewModel).getVipPay(payType + "", "");
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                break;
            case R.id.tv_memeber_now_open:
                // Without agreement, a confirm dialog asks first. Its action ticks the checkbox
                // and then applies the same VIP check as the direct path; cancel only closes the
                // dialog.
                if (!agreed) {
                    new ChoiceDialog.Builder(this)
                            .setContent("我已经阅读并同意《知行课堂会员服务协议》，确认开通会员")
                            .setTitle(getResources().getString(R.string.dialog_title))
                            .setActionButton("继续支付", new BaseDialog.ClickCallbacks.ClickAction() {
                                @Override
                                public void onClick() {
                                    agreementCheck.setImageResource(R.drawable.mp3_radio_check);
                                    agreed = true;
                                    if (mealSetMeal != null && mealSetMeal.getVip() == 0) {
                                        ToastUtil.showShortToast(mealSetMeal.getWarn());
                                    } else {
                                        ActivityNavigator.startTalkMemberOpenOrder(TalkMemberOpeningActivity.this, selectedMealId);
                                    }
                                }
                            })
                            .setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                            .setCancelableOnTouchOutside(true).create().show();

                } else {
                    // Both paths send selectedMealId, which is 0 if no package has loaded.
                    if (mealSetMeal != null && mealSetMeal.getVip() == 0) {
                        ToastUtil.showShortToast(mealSetMeal.getWarn());
                    } else {
                        ActivityNavigator.startTalkMemberOpenOrder(TalkMemberOpeningActivity.this, selectedMealId);
                    }
                }
                break;
            case R.id.tv_member_open_record:
                ActivityNavigator.startTalkMemberOpenRecord(TalkMemberOpeningActivity.this);
                break;
            default:
                break;
        }

    }

    /**
     * Runs on the main thread for every EventMemberBean posted while the activity is registered,
     * including the one posted after a successful pay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateMember(EventMemberBean eventMemberBean) {
        LogUtils.logDebug("TalkShowMemberOpenActivity upDateMember");
        refreshUserInfo();
    }

    /**
     * Message contents are ignored. The popup gets the highlighted index and the package response,
     * and choosing in it posts CodeEvent(1, null) and then closes the activity.
     */
    private Handler memberKnowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MemberKnowPopup popup = new MemberKnowPopup(TalkMemberOpeningActivity.this, selectedIndex, mealSetMeal, new MemberKnowPopup.OnKnowListener() {
                @Override
                public void onSelected(int index) {
                    EventBus.getDefault().post(new CodeEvent(1, null));
                    TalkMemberOpeningActivity.this.finish();
                }
            });
            popup.showCenter(R.layout.activity_talk_member_opening);
        }
    };


    /**
     * All three status-layout child-click callbacks are empty, so taps on those layouts have no
     * effect.
     */
    @Override
    public void onCustomerChildClick(View v) {

    }

    @Override
    public void onErrorChildClick(View v) {
    }

    @Override
    public void onEmptyChildClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to upDateMember once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
