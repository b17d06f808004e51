/*
 * Shows a membership center screen: a header card with the member's avatar, masked phone, name,
 * validity text and badges, then a horizontal chapter list and a two-column discounted course
 * list. onCreate builds the views, then initRecyclerViews fires the member data request, shows the
 * loading state and wires both adapters. Replies arrive through loadSuccess, which routes by
 * request code. The member data reply fills the header and lists through bindMemberData. A chapter
 * click stores selectedChapterId and sends a second request, whose belong value picks which screen
 * opens for that stored id.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.TalkShowMemberBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.popupwindow.MemberOverduePopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 会员中心
 */

public class TalkMemberCenterActivity extends BaseActivity implements View.OnClickListener,
        LoadStateListener, StatusLayoutListener {

    /**
     * Header card views, all filled by bindMemberData from the member entity of the member data
     * reply.
     */
    private RoundedImageView avatarView;
    private TextView nameView;
    private TextView phoneView;
    private TextView flagView;
    private TextView timeView;
    private TextView vipView;
    private TextView describeView;
    /**
     * exclusiveRecycler gets a horizontal LinearLayoutManager for chapters and discountRecycler a
     * two-column grid for courses, both set in initRecyclerViews.
     */
    private RecyclerView exclusiveRecycler;
    private RecyclerView discountRecycler;
    private TextView privilegeOneView;
    private TextView privilegeTwoView;
    /**
     * reasonImage is loaded once from the CDN in initViews. crownImage and vipImage are toggled
     * per vip type in bindMemberData.
     */
    private ImageView reasonImage;
    private ImageView crownImage;
    private ImageView vipImage;
    /**
     * Right-hand header text that opens the open-record screen when tapped.
     */
    private TextView headTitleCallView;


    /**
     * The status layout manager is created over this scroll view, so loading, error and success
     * states replace or reveal its content.
     */
    private NestedScrollView rootScrollView;
    /**
     * Both adapters are constructed with chapterList and courseList. bindMemberData appends into
     * these same list objects and then calls notifyDataSetChanged, so the fields are never
     * reassigned.
     */
    private CommonAdapter<TalkShowMemberBean.ChapterlistBean> chapterAdapter;
    private CommonAdapter<TalkShowMemberBean.CourseListBean> courseAdapter;
    private List<TalkShowMemberBean.ChapterlistBean> chapterList = new ArrayList<>();
    private List<TalkShowMemberBean.CourseListBean> courseList = new ArrayList<>(); // 优惠课程集合
    /**
     * Holds the value from DateUtils.getRemainingTime for the member's end time, or 0 when there
     * is no entity or no end time. A value of 0 or more is treated as still valid and a negative
     * one as expired. In the vipType 0 layout choice, 0 specifically selects the short layout.
     */
    private long vipEndMillis;

    /**
     * "More" header rows above each list. Each is hidden together with its list when the reply has
     * no entries.
     */
    private RelativeLayout exclusiveMoreLayout;
    private RelativeLayout discountMoreLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Layout params of memberCenterLayout, captured once in initViews. bindMemberData writes a
     * height of 232dp or 191dp into them and reapplies them.
     */
    private LinearLayout.LayoutParams rootLayoutParams;
    private LinearLayout memberCenterLayout;
    private LinearLayout superMemberLayout;

    /**
     * Set on a chapter click just before the belong request and read when its reply arrives. A
     * second click before the reply overwrites it, so the reply opens the chapter clicked last.
     */
    private int selectedChapterId;

    /**
     * Looks the view model up from the shared factory on every call. getViewModel returns the same
     * lookup for the base class.
     */
    public TalkMemberViewModel getTalkMemberViewModel() {
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }


    @Override
    public IViewModel getViewModel() {
        return getTalkMemberViewModel();
    }


    /**
     * setContentView must run before initHeader and initViews, since both find views in this
     * layout. initViews must run before initRecyclerViews, because it creates statusLayoutManager,
     * which initRecyclerViews uses to show loading. The UI listener is registered after
     * initRecyclerViews has already issued the member data request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_center);
        pageName = "会员中心";
        initHeader();
        setHeadTitle("会员中心");
        initViews();
        initRecyclerViews();
        ((TalkMemberViewModel) mViewModel).setUiListener(this);
    }

    /**
     * Binds every view, loads the static reason image, creates the status layout manager and
     * attaches the navigation click handlers for the header text, the flag label and both "more"
     * rows.
     */
    private void initViews() {

        headTitleCallView = findViewById(R.id.head_title_call);
        headTitleCallView.setVisibility(View.VISIBLE);
        headTitleCallView.setText("开通记录");
        headTitleCallView.setTextColor(getResources().getColor(R.color.color_333333));
        rootScrollView = findViewById(R.id.view_root);
        avatarView = findViewById(R.id.iv_icon);
        nameView = findViewById(R.id.tv_member_center_name);
        phoneView = findViewById(R.id.tv_member_center_phone);
        flagView = findViewById(R.id.tv_member_center_flag);
        timeView = findViewById(R.id.tv_member_center_time);
        vipView = findViewById(R.id.tv_member_center_vip);
        describeView = findViewById(R.id.tv_member_center_describe);
        exclusiveRecycler = findViewById(R.id.rc_member_center_exclu);
        discountRecycler = findViewById(R.id.rc_member_center_discount);
        memberCenterLayout = findViewById(R.id.ll_member_center);
        superMemberLayout = findViewById(R.id.ll_super_member);
        privilegeOneView = findViewById(R.id.tv_member_center_one);
        privilegeTwoView = findViewById(R.id.tv_member_center_two);
        reasonImage = findViewById(R.id.iv_member_reason);
        crownImage = findViewById(R.id.iv_crown);
        vipImage = findViewById(R.id.iv_vip);
        ImageUtils.loadDefaultIconImage(this, ApiConfig.cdnUrl + "url_image/vipinfo3.png", reasonImage);
        // The cast assumes memberCenterLayout sits in a LinearLayout. Any other parent type would
        // throw ClassCastException here.
        rootLayoutParams = (LinearLayout.LayoutParams) memberCenterLayout.getLayoutParams();
        superMemberLayout.setOnClickListener(this);
        statusLayoutManager = StatusLayoutHelper.createManager(rootScrollView, this, this);

        // Both "more" rows include a layout with the same inner ids, layout_tv and ll_layout_more.
        // The titles and click targets are therefore looked up inside each row's own view to get
        // two distinct instances.
        View exclusView = findViewById(R.id.member_center_exclu_more);
        TextView exclusTextView = exclusView.findViewById(R.id.layout_tv);
        exclusTextView.setText("张华知识脱口秀");

        View discountView = findViewById(R.id.member_center_discount_more);
        TextView discountTextView = discountView.findViewById(R.id.layout_tv);
        discountTextView.setText("会员折扣课程");

        exclusiveMoreLayout = findViewById(R.id.member_center_exclu_more);
        discountMoreLayout = findViewById(R.id.member_center_discount_more);
        LinearLayout exclusiveLinearLayout = findViewById(R.id.member_center_exclu_more).findViewById(R.id.ll_layout_more);
        LinearLayout discountLinearLayout = findViewById(R.id.member_center_discount_more).findViewById(R.id.ll_layout_more);

        // Tapping the exclusive row's "more" area opens the class-detail-more screen with an empty
        // string argument.
        exclusiveLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkMemberClassDetailMore(TalkMemberCenterActivity.this, "");
            }
        });
        discountLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkMemberDiscountMore(TalkMemberCenterActivity.this);
            }
        });
        headTitleCallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkMemberOpenRecord(TalkMemberCenterActivity.this);
            }
        });
        // The flag label opens the opening screen whatever text bindMemberData gave it, either
        // 立即订阅 or 立即续费.
        flagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkMemberOpening(TalkMemberCenterActivity.this);

            }
        });
    }

    /**
     * Sends the member data request with the application token and an empty second argument, then
     * sets up layout managers and adapters and shows the loading state. Loading stays visible
     * until loadSuccess switches it.
     */
    private void initRecyclerViews() {
        ((TalkMemberViewModel) mViewModel).getTalkMemberData(ECApplication.getInstance().getToken(), "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        exclusiveRecycler.setLayoutManager(layoutManager);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        discountRecycler.setLayoutManager(gridLayoutManager);
        // Nested scrolling is disabled so both lists move with the outer NestedScrollView instead
        // of scrolling on their own.
        exclusiveRecycler.setNestedScrollingEnabled(false);
        discountRecycler.setNestedScrollingEnabled(false);
        statusLayoutManager.showLoading();
        // Chapter item binding: title, creation date text, a free or vip tag and the chapter
        // image.
        chapterAdapter = new CommonAdapter<TalkShowMemberBean.ChapterlistBean>(this, R.layout.fragment_talk_member_item, chapterList) {
            @Override
            protected void convert(ViewHolder commonViewHolder, TalkShowMemberBean.ChapterlistBean chapter, int position) {
                TextView timeTextView = commonViewHolder.getView(R.id.tv_item_member_time);
                ImageView imageCircle = commonViewHolder.getView(R.id.iv_item_member_circle);
                commonViewHolder.setText(R.id.tv_item_member_title, chapter.getChaptername());
                timeTextView.setText(chapter.getCreateDate());
                // chaptertype 1 shows the free tag and hides the vip tag. Any other value does the
                // reverse.
                if (chapter.getChaptertype() == 1) {
                    commonViewHolder.getView(R.id.iv_member_free).setVisibility(View.VISIBLE);
                    commonViewHolder.getView(R.id.iv_member_vip).setVisibility(View.GONE);
                } else {
                    commonViewHolder.getView(R.id.iv_member_free).setVisibility(View.GONE);
                    commonViewHolder.getView(R.id.iv_member_vip).setVisibility(View.VISIBLE);
                }
                ImageUtils.loadDefaultIconImage(TalkMemberCenterActivity.this, chapter.getImgpath(), commonViewHolder.getView(R.id.vertical_member_item_icon));
                // Only the item at adapter position 0 gets the "yes" backgrounds on its time label
                // and circle. Every later item gets the "no" pair, and both branches set both
                // views so recycled holders never keep a stale background.
                if (position == 0) {
                    timeTextView.setBackground(getResources().getDrawable(R.mipmap.home_member_yes));
                    imageCircle.setBackground(getResources().getDrawable(R.mipmap.home_member_circle_yes));
                } else {
                    timeTextView.setBackground(getResources().getDrawable(R.mipmap.home_member_no));
                    imageCircle.setBackground(getResources().getDrawable(R.mipmap.home_member_circle_no));
                }
            }
        };
        exclusiveRecycler.setAdapter(chapterAdapter);
        // Course item binding sets a fixed visibility for every optional view on each bind,
        // because the item layout is shared and holders are recycled.
        courseAdapter = new CommonAdapter<TalkShowMemberBean.CourseListBean>(this,
                R.layout.vertical_member_item, courseList) {
            @Override
            protected void convert(ViewHolder commonViewHolder, TalkShowMemberBean.CourseListBean courseListBean, int position) {
                commonViewHolder.getView(R.id.iv_member_free).setVisibility(View.GONE);
                commonViewHolder.getView(R.id.iv_member_vip).setVisibility(View.GONE);
                commonViewHolder.getView(R.id.vertical_member_update).setVisibility(View.GONE);
                commonViewHolder.getView(R.id.vertical_member_class_count).setVisibility(View.VISIBLE);
                commonViewHolder.getView(R.id.vertical_member_view).setVisibility(View.VISIBLE);
                commonViewHolder.getView(R.id.vertical_member_exclu_vip).setVisibility(View.VISIBLE);
                commonViewHolder.getView(R.id.vertical_member_price).setVisibility(View.VISIBLE);
                commonViewHolder.getView(R.id.vertical_member_old_price).setVisibility(View.VISIBLE);
                commonViewHolder.setText(R.id.vertical_member_title, courseListBean.getGoodName());
                commonViewHolder.setText(R.id.vertical_member_speakname, "主讲人：。。。");
                commonViewHolder.setText(R.id.vertical_member_class_count, "共计" + courseListBean.getChapterCount() + "课时");
                commonViewHolder.setText(R.id.vertical_member_price, "¥ " + courseListBean.getVipPrice());
                commonViewHolder.setText(R.id.vertical_member_old_price, "¥ " + courseListBean.getGoodActivityPrice());
                TextView oldPriceTextView = commonViewHolder.getView(R.id.vertical_member_old_price);
                // setFlags replaces all paint flags with strike-through. That drops anti-aliasing,
                // so the next line turns it back on.
                oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceTextView.getPaint().setAntiAlias(true);

                ImageUtils.loadDefaultIconImage(TalkMemberCenterActivity.this, courseListBean.getGoodImgUrl(), commonViewHolder.getView(R.id.vertical_member_icon));
                // A logo is shown only when the URL is non-null and the item's position is 0 to 4.
                // Positions 0 and 1 place it top-left, 2 top-right, 3 bottom-left and 4
                // bottom-right. Any other value, for example 7, hides it.
                if (courseListBean.getLogoUrl() != null) {
                    ImageUtils.loadUserLogo(mContext, courseListBean.getLogoUrl(), commonViewHolder.getView(R.id.iv_logoUrl));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commonViewHolder.getView(R.id.iv_logoUrl).getLayoutParams();
                    // Passing 0 as the anchor clears a rule. All four parent-alignment rules are
                    // reset first so that rules from a recycled holder's earlier binding do not
                    // combine with the new corner.
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    if (courseListBean.getPosition() == 0 || courseListBean.getPosition() == 1) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        commonViewHolder.getView(R.id.iv_logoUrl).setLayoutParams(params);
                        commonViewHolder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    } else if (courseListBean.getPosition() == 2) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        commonViewHolder.getView(R.id.iv_logoUrl).setLayoutParams(params);
                        commonViewHolder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    } else if (courseListBean.getPosition() == 3) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        commonViewHolder.getView(R.id.iv_logoUrl).setLayoutParams(params);
                        commonViewHolder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    } else if (courseListBean.getPosition() == 4) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        commonViewHolder.getView(R.id.iv_logoUrl).setLayoutParams(params);
                        commonViewHolder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    } else {
                        commonViewHolder.getView(R.id.iv_logoUrl).setVisibility(View.GONE);
                    }
                } else {
                    commonViewHolder.getView(R.id.iv_logoUrl).setVisibility(View.GONE);
                }
            }
        };
        discountRecycler.setAdapter(courseAdapter);

        // A chapter click records the id and asks whether that chapter belongs to the member. The
        // reply handled in loadSuccess decides where to navigate.
        chapterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                selectedChapterId = chapterList.get(position).getId(); // 记录选中的章节
                ((TalkMemberViewModel) mViewModel).getMemberBelong(chapterList.get(position).getId() + "", ECApplication.getInstance().getToken());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        courseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // goodType 1 opens class details with arguments 2, 0 and goodType 3 with 2, 2,
                // each passing the goodId. Any other goodType does nothing on tap.
                if (courseList.get(position).getGoodType() == 1) {
                    ActivityNavigator.startClassDetails(TalkMemberCenterActivity.this, 2, 0, courseList.get(position).getGoodId());
                } else if (courseList.get(position).getGoodType() == 3) {
                    ActivityNavigator.startClassDetails(TalkMemberCenterActivity.this, 2, 2, courseList.get(position).getGoodId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Routes view-model replies by request code. Code 80 carries TalkShowMemberBean and code 92
     * carries MemberBelongBean. A result of an unexpected type, or any other code, is ignored.
     */
    @Override
    public void loadSuccess(int requestCode, Object result) {
        if (requestCode == 80) { // 获取会员数据体信息
            if (result instanceof TalkShowMemberBean) {
                TalkShowMemberBean talkShowMemberBean = (TalkShowMemberBean) result;
                // errCode 0 binds the data and then reveals content. Any other code shows the
                // error layout and toasts the server message.
                if (talkShowMemberBean.getErrCode() == 0) {
                    bindMemberData(talkShowMemberBean);
                    statusLayoutManager.showSuccessLayout();
                } else {
                    statusLayoutManager.showError();
                    ToastUtil.showShortToast(talkShowMemberBean.getMsg());
                }
            }
        } else if (requestCode == 92) { // 记录选中章节之前是否被订阅
            if (result instanceof MemberBelongBean) {
                MemberBelongBean memberBelongBean = (MemberBelongBean) result;
                // belong 0 opens the member details screen and belong 1 opens background MP3
                // playback, both for selectedChapterId. Any other value only toasts the reply's
                // message.
                if (memberBelongBean.getBelong() == 0) {
                    ActivityNavigator.startTalkMemberDetails(TalkMemberCenterActivity.this, selectedChapterId);
                } else if (memberBelongBean.getBelong() == 1) {
                    ActivityNavigator.startBackgroundPlayMP3(this, selectedChapterId);
                } else {
                    ToastUtil.showShortToast(memberBelongBean.getMsg());
                }

            }

        }
    }

    /**
     * Nothing here changes the status layout or notifies the user.
     */
    @Override
    public void loadFailure(int errorCode, String message) {

    }


    /**
     * Status layout child clicks are not handled, so taps on custom, empty or error views have no
     * effect.
     */
    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    /**
     * ll_super_member is registered with this listener in initViews. The iv_talk_back case
     * finishes the screen when a view with that id routes its click here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_talk_back: // 返回
                finish();
                break;
            case R.id.ll_super_member:
                ActivityNavigator.startTalkMemberExperience(TalkMemberCenterActivity.this);
                break;
        }
    }

    /**
     * Fills the header card from the member entity, picks the header height and background, then
     * appends chapters and courses. It must run on the main thread since it touches views
     * directly.
     */
    private void bindMemberData(TalkShowMemberBean talkShowMemberBean) {
        if (talkShowMemberBean != null) {
            if (talkShowMemberBean.getMemberEntity() != null && talkShowMemberBean.getMemberEntity().getVipEndTime() != null) {
                // With no entity or no end time, vipEndMillis becomes 0. The code below then
                // counts the member as within validity, since 0 passes the >= 0 checks.
                vipEndMillis = DateUtils.getRemainingTime(talkShowMemberBean.getMemberEntity().getVipEndTime(), 1000);
            } else {
                vipEndMillis = 0;// 空值处理
            }
            // A missing member entity skips the header text and badge below.
            if (talkShowMemberBean.getMemberEntity() != null) {
                ImageUtils.loadUserLogo(this, talkShowMemberBean.getMemberEntity().getHeadimage(), avatarView);
                String cellPhone = talkShowMemberBean.getMemberEntity().getTelephone();
                if (!TextUtils.isEmpty(cellPhone)) {
                    // The regex masks the middle four digits of an 11-digit run, for example
                    // 12345678901 becomes 123****8901. Text without such a run is shown unchanged,
                    // and an empty phone leaves the previous label.
                    cellPhone = cellPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    phoneView.setText(cellPhone);
                }
                // Concatenating with "" means a null username is shown as the text null.
                nameView.setText(talkShowMemberBean.getMemberEntity().getUsername() + "");

                // For vipType 0, a value of 0 or more shows the first privilege entry and the
                // subscribe label. A negative value shows the renewal prompt, and this branch
                // leaves crownImage's visibility untouched.
                if (talkShowMemberBean.getMemberEntity().getVipType() == 0) {
                    if (vipEndMillis >= 0) { // 有效期内
                        timeView.setVisibility(View.GONE);
                        privilegeOneView.setVisibility(View.VISIBLE);
                        privilegeTwoView.setVisibility(View.VISIBLE);
                        // Both labels come from the first privilege entry, its name and its
                        // remark. This requires a non-empty privileges list.
                        privilegeOneView.setText(talkShowMemberBean.getPrivilegesList().get(0).getName());
                        privilegeTwoView.setText(talkShowMemberBean.getPrivilegesList().get(0).getRemark());
                        flagView.setText("立即订阅");
                        crownImage.setVisibility(View.GONE);
                    } else { // 会员过期
                        privilegeOneView.setVisibility(View.GONE);
                        privilegeTwoView.setVisibility(View.GONE);
                        timeView.setVisibility(View.VISIBLE);
                        timeView.setText("您的会员已到期，请续费");
                        flagView.setText("立即续费");
                    }
                } else {
                    privilegeOneView.setVisibility(View.GONE);
                    privilegeTwoView.setVisibility(View.GONE);
                    timeView.setVisibility(View.VISIBLE);
                    // substring(0, 10) throws when the end time is null or shorter than ten
                    // characters. A null end time reaches it because vipEndMillis is then 0. The
                    // catch prints the stack trace, leaves the time label as it was, and the
                    // renewal label and crown below are still set.
                    try {

                        if (vipEndMillis >= 0) { // 有效期内
                            timeView.setText("会员有效期至" + talkShowMemberBean.getMemberEntity().getVipEndTime().substring(0, 10));
                        } else { // 会员过期
                            // The overdue popup appears only while the preference flag is true,
                            // and the flag is cleared right after. It therefore shows at most once
                            // until something sets the flag again.
                            if (AppPreferences.isMemberECenterOverdue(this)) {
                                MemberOverduePopup popup = new MemberOverduePopup(this,
                                        new MemberOverduePopup.OnBuyListener() {
                                            @Override
                                            public void onSelected(int position) {
                                                ActivityNavigator.startTalkMemberOpening(TalkMemberCenterActivity.this);
                                            }
                                        });
                                popup.showCenter(R.layout.activity_talk_member_center);
                                AppPreferences.setMemberECenterOverdue(this, false);
                            }
                            timeView.setText("您的会员已到期，请续费");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    flagView.setText("立即续费");
                    crownImage.setVisibility(View.VISIBLE);
                }
                // vipType 0 hides the badge, 5 shows the super badge, and every other value shows
                // the regular vip badge.
                if (talkShowMemberBean.getMemberEntity().getVipType() == 0) {
                    vipImage.setVisibility(View.GONE);
                } else if (talkShowMemberBean.getMemberEntity().getVipType() == 5) {
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setBackgroundResource(R.mipmap.fragment_super_vip);
                } else {
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setBackgroundResource(R.mipmap.fragment_vip);
                }
            }
            // Header layout choice. vipType 5 gets the tall 232dp super layout with the card
            // count. vipType 0 gets the same tall layout when vipEndMillis is non-zero and the
            // 191dp plain layout when it is 0. A missing entity or any other vipType also gets the
            // 191dp plain layout.
            if (talkShowMemberBean.getMemberEntity() != null && talkShowMemberBean.getMemberEntity().getVipType() == 5) { // 超级会员
                memberCenterLayout.setBackground(getResources().getDrawable(R.mipmap.bg_super_member_center));
                superMemberLayout.setVisibility(View.VISIBLE);
                describeView.setText(talkShowMemberBean.getMemberEntity().getVipCardNum() + "张 >>");
                // dp2px converts the dp height to pixels. The params are reapplied with
                // setLayoutParams so the new height takes effect.
                rootLayoutParams.height = DensityUtils.dp2px(232.0F);
                memberCenterLayout.setLayoutParams(rootLayoutParams);
            } else if (talkShowMemberBean.getMemberEntity() != null && talkShowMemberBean.getMemberEntity().getVipType() == 0) {
                if (vipEndMillis != 0) {
                    memberCenterLayout.setBackground(getResources().getDrawable(R.mipmap.bg_super_member_center));
                    superMemberLayout.setVisibility(View.VISIBLE);
                    describeView.setText(talkShowMemberBean.getMemberEntity().getVipCardNum() + "张 >>");
                    rootLayoutParams.height = DensityUtils.dp2px(232.0F);
                    memberCenterLayout.setLayoutParams(rootLayoutParams);
                } else {
                    memberCenterLayout.setBackground(getResources().getDrawable(R.mipmap.bg_member_center));
                    superMemberLayout.setVisibility(View.GONE);
                    rootLayoutParams.height = DensityUtils.dp2px(191.0F);
                    memberCenterLayout.setLayoutParams(rootLayoutParams);
                }
            } else {
                memberCenterLayout.setBackground(getResources().getDrawable(R.mipmap.bg_member_center));
                superMemberLayout.setVisibility(View.GONE);
                rootLayoutParams.height = DensityUtils.dp2px(191.0F);
                memberCenterLayout.setLayoutParams(rootLayoutParams);
            }
            // New chapters are appended to whatever chapterList already holds before the adapter
            // is refreshed. An empty or null list hides both the list and its "more" row.
            if (talkShowMemberBean.getChapterlist() != null && talkShowMemberBean.getChapterlist().size() > 0) {
                exclusiveRecycler.setVisibility(View.VISIBLE);
                exclusiveMoreLayout.setVisibility(View.VISIBLE);
                chapterList.addAll(talkShowMemberBean.getChapterlist());
                chapterAdapter.notifyDataSetChanged();
            } else {
                exclusiveRecycler.setVisibility(View.GONE);
                exclusiveMoreLayout.setVisibility(View.GONE);
            }
            // Courses follow the same rule: appended to courseList and refreshed, or hidden
            // together with their "more" row when the reply has none.
            if (talkShowMemberBean.getCourseList() != null && talkShowMemberBean.getCourseList().size() > 0) {
                discountRecycler.setVisibility(View.VISIBLE);
                discountMoreLayout.setVisibility(View.VISIBLE);
                courseList.addAll(talkShowMemberBean.getCourseList());
                courseAdapter.notifyDataSetChanged();
            } else {
                discountRecycler.setVisibility(View.GONE);
                discountMoreLayout.setVisibility(View.GONE);
            }

        }

    }
}
