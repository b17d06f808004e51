/*
 * Shows the promotion center. A header carries the logged-in member's name, masked phone, avatar,
 * VIP marks and running totals, above a paged list of promotion items loaded through
 * PromotionViewModel. onCreate requests page 1 with size 10, and each manual load-more bumps
 * pageIndex and asks for the next page. loadSuccess uses pageIndex to tell the first page from
 * later ones. The status layout shows loading until the first page arrives and shows an error view
 * on failure; header taps open the invite page, client list, order list or a rules dialog.
 */
package com.gardario.haofangfa.view.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.PromotionBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.HeaderFooterAdapter;
import com.gardario.haofangfa.view.adapter.PromotionGoodAdapter;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.PromotionViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.allen.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Receives view-model results through LoadStateListener and status-layout child taps through
 * StatusLayoutListener.
 */
public class PromotionActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    private StatusLayoutManager statusLayoutManager;
    private RecyclerView recyclerView;
    private FrameLayout rootView;
    private SmartRefreshLayout refreshLayout;
    private PromotionGoodAdapter promotionAdapter;
    private HeaderFooterAdapter headerAdapter;
    /**
     * 1-based page number, bumped before each load-more request and read by loadSuccess to choose
     * first-page or append handling.
     */
    private int pageIndex = 1;
    private RoundedImageView userIconView;
    private TextView userNameView;
    private TextView inviteIdView;
    private TextView clientNumView;
    private TextView orderNumView;
    private SuperTextView coinsView;
    private ImageView inviteImageView;
    private TextView ruleView;
    private String baseUrl;
    private LinearLayout clientLayout;
    private LinearLayout orderLayout;
    private ImageView crownImageView;
    private ImageView vipImageView;

    @Override
    public IViewModel getViewModel() {
        return getPromotionViewModel();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion);
        baseUrl = ApiConfig.webHost;
        MobclickAgent.onEvent(this, "GF_mainPromotion");
        initHeader();
        setHeadTitle("推广中心");
        initViews();

        // Wraps rootView with this activity as listener and shows loading until loadSuccess or
        // loadFailure switches it.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        statusLayoutManager.showLoading();

        promotionAdapter = new PromotionGoodAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_space_one_dp));

        // Must follow the creation of promotionAdapter, which it wraps in the header adapter, and
        // precede the lines below, which write into the header's views.
        initHeadView();
        // Expects a stored login with a member entity; a null bean, member or phone would throw
        // here.
        PhoneLoginBean bean = AppDataDao.getInstance().getLoginInfo();
        userNameView.setText(bean.getMemberEntity().getUsername());
        String phone = bean.getMemberEntity().getTelephone();
        // Masks the middle four digits of the first 11-digit run, e.g. "12345678901" becomes
        // "123****8901"; a phone without such a run is shown unchanged.
        phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        inviteIdView.setText("TEL:"+phone);
        String imageUrl = ImageUtils.buildImageUrl(this, bean.getMemberEntity().getHeadimage());
        ImageUtils.loadUserLogo(this, imageUrl, userIconView);

        ((PromotionViewModel) mViewModel).setUiListener(this);
        ((PromotionViewModel) mViewModel).getPromotionData(pageIndex, 10);
        // Load-more fires only on the user's pull, not automatically when the list end is reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page number is raised before the request, so loadSuccess sees the new page;
                // a failure leaves it raised.
                pageIndex++;
                ((PromotionViewModel) mViewModel).getPromotionData(pageIndex, 10);
            }
        });
    }

    /**
     * Inflates the header layout without a parent, binds its views and installs the header-wrapped
     * adapter on the list, then sets the VIP marks from preferences.
     */
    private void initHeadView() {
        headerAdapter = new HeaderFooterAdapter<>(promotionAdapter);
        View headView = getLayoutInflater().inflate(R.layout.promotion_head_layout, null);
        userIconView = headView.findViewById(R.id.promotion_ac_user_icon);
        userNameView = headView.findViewById(R.id.promotion_ac_user_name_tv);
        inviteIdView = headView.findViewById(R.id.tv_id);
        inviteImageView = headView.findViewById(R.id.imageView);
        clientNumView = headView.findViewById(R.id.promotion_ac_accumulation_client_num);
        orderNumView = headView.findViewById(R.id.promotion_ac_accumulation_order_num);
        coinsView = headView.findViewById(R.id.promotion_ac_accumulation_coins_num);
        clientLayout = headView.findViewById(R.id.promotion_ac_accumulation_client_ll);
        orderLayout = headView.findViewById(R.id.promotion_ac_accumulation_order_ll);
        crownImageView = headView.findViewById(R.id.promotion_ac_user_crown);
        vipImageView = headView.findViewById(R.id.promotion_ac_user_vip);
        ruleView = headView.findViewById(R.id.rule);

        headerAdapter.addHeaderView(headView);
        recyclerView.setAdapter(headerAdapter);
        inviteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens webHost plus "/#/?inviteId=" and the user id; for user id 42 the path ends
                // in "/#/?inviteId=42".
                ActivityNavigator.startWebView(PromotionActivity.this,
                        baseUrl + "/#/?inviteId=" + AppDataDao.getInstance().getUserId(), "");
            }
        });
        clientLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openClientList(PromotionActivity.this);
            }
        });
        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startPromotionOrderList(PromotionActivity.this, null, 2);
            }
        });
        ruleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View ruleDialogView = View.inflate(PromotionActivity.this, R.layout.dialog_promotion_rule, null);
                TextView ruleOneView = (TextView) ruleDialogView.findViewById(R.id.tv_rule_one);

                // Colours two ranges of the first rule text. The first runs from the last "1" up
                // to one character past the first "5", and the second from the last "我" through
                // the last "的". Example: in "ab1c5d", the last "1" is at 2 and five = 4, so the
                // span 2..5 covers "1c5d". setSpan rejects a -1 start or a start past the end, so
                // the layout text must contain these characters in this order.
                String ruleOneStr = ruleOneView.getText().toString();
                int one = ruleOneStr.lastIndexOf("1");
                int five = ruleOneStr.indexOf("5") + 1;
                int wo = ruleOneStr.lastIndexOf("我");
                int de = ruleOneStr.lastIndexOf("的") + 1;
                SpannableStringBuilder colorBuilder = new SpannableStringBuilder(ruleOneStr);
                colorBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc26e")), one, five + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                colorBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc26e")), wo, de, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ruleOneView.setText(colorBuilder);

                // The dialog shows the inflated rule view with the coloured text.
                AlertDialog ruleDialog = new AlertDialog.Builder(PromotionActivity.this).setView(ruleDialogView).create();
                ruleDialog.show();
            }
        });
        // 设置皇冠和会员标识
        int vipType = AppPreferences.getMemberVipType(this);
        // 0 hides both marks, 5 shows the crown with the super-VIP image, and any other value
        // shows the crown with the regular VIP image.
        if (vipType == 0) {
            crownImageView.setVisibility(View.GONE);
            vipImageView.setVisibility(View.GONE);
        } else if (vipType == 5) {
            crownImageView.setVisibility(View.VISIBLE);
            vipImageView.setVisibility(View.VISIBLE);
            vipImageView.setBackgroundResource(R.mipmap.fragment_super_vip);
        } else {
            crownImageView.setVisibility(View.VISIBLE);
            vipImageView.setVisibility(View.VISIBLE);
            vipImageView.setBackgroundResource(R.mipmap.fragment_vip);
        }
    }

    private void initViews() {
        recyclerView = findViewById(R.id.promotion_ac_recyclerview);
        rootView = findViewById(R.id.promotion_ac_root_view);
        refreshLayout = findViewById(R.id.promotion_ac_smartrefreshlayout);
    }

    /**
     * Taps inside the status layouts' custom, error and empty views are not acted on.
     */
    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    /**
     * Asks ViewModelFactoryProvider's factory on each call.
     */
    public PromotionViewModel getPromotionViewModel() {
        return ViewModelFactoryProvider.getFactory().getPromotionViewModel();
    }

    @Override
    public void loadSuccess(int method, Object obj) {
        // Only result code 58 is handled; other codes are ignored.
        switch (method) {
            case 58:
                PromotionBean promotionBean = (PromotionBean) obj;
                // For later pages, a null or empty result ends loading with no more data. Fewer
                // than 10 items are appended and also end it, while a full 10 are appended and
                // leave load-more open. Example: page 3 returning 4 items appends them and stops
                // further loads.
                if (pageIndex > 1) {
                    if (promotionBean.getResults() != null) {
                        if (promotionBean.getResults().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else if (promotionBean.getResults().size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            promotionAdapter.addPromotions(promotionBean.getResults());
                            // The header adapter is notified because it is the adapter the
                            // RecyclerView holds.
                            headerAdapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishLoadMore();
                            promotionAdapter.addPromotions(promotionBean.getResults());
                            headerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // For the first page, a null result or fewer than 10 items turns load-more off
                    // entirely. Then the totals are filled in and the list is replaced, with an
                    // empty list standing in for null.
                    if (promotionBean.getResults() == null || promotionBean.getResults().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // The amount is shown with a fixed unit suffix.
                    coinsView.setRightString(promotionBean.getAmount() + "铜钱");
                    orderNumView.setText(String.valueOf(promotionBean.getOrderCount()));
                    clientNumView.setText(String.valueOf(promotionBean.getUserCount()));
                    promotionAdapter.setPromotions(promotionBean.getResults() == null ? new ArrayList<>() : promotionBean.getResults());
                    statusLayoutManager.showSuccessLayout();
                }
                break;
        }
    }

    @Override
    public void loadFailure(int method, String errMsg) {
        // For code 58, any failure, first page or later, switches the whole screen to the error
        // layout and toasts errMsg.
        switch (method) {
            case 58:
                statusLayoutManager.showError();
                ToastUtil.showShortToast(errMsg);
                break;
        }
    }

}
