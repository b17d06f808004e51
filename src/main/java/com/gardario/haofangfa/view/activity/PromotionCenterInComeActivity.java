/*
 * Shows the user's accumulated commission as a header total plus a paged list of the orders that
 * earned it, loaded through PromotionViewModel. onCreate registers this activity as the view
 * model's listener, asks for page 1 and builds the adapter over the shared list. Replies come back
 * to loadSuccess or loadFailure tagged with action 211. The page field is the only paging state:
 * pull-to-refresh and the status layout's retry clicks reset it to 1, load-more increments it, and
 * loadSuccess clears the list whenever page is 1 before appending. While the list is empty, an
 * invite button opens the share poster.
 */
package com.gardario.haofangfa.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PromotionCenterInComeBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.permissions.PermissionCallback;
import com.gardario.haofangfa.permissions.PermissionsUtil;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.PromotionViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广中心-累计收益
 */
public class PromotionCenterInComeActivity extends BaseActivity implements LoadStateListener , StatusLayoutListener{


    /**
     * Rows shown by the adapter. Each page reply is appended here, and loadSuccess empties it when
     * page is 1. It is created in initRecyclerView, so it is null until then.
     */
    private List<PromotionCenterInComeBean.DataBean.PageUtilsBean.ListBean> list;
    private CommonAdapter<PromotionCenterInComeBean.DataBean.PageUtilsBean.ListBean> adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based number of the page most recently requested; requestPage always asks for 10 rows
     * per page.
     */
    private int page = 1;
    private StatusLayoutManager statusLayoutManager;
    private TextView buttonContent;
    private ImageView backButton;
    private TextView totalText;
    /**
     * Read once in initViews. The value 1 shows the full number in colour and makes it dialable;
     * any other value shows a masked number. A change to the preference takes effect only when the
     * screen is created again.
     */
    private int showFullPhone;

    /**
     * Web address prefix for the invite link built in the empty-state button handler.
     */
    private String shareBaseUrl =  ApiConfig.webHost;

    @Override
    public IViewModel getViewModel() {
        // Returns the factory's PromotionViewModel; every request and the setUiListener call in
        // this class cast mViewModel to that type.
        return getPromotionViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_center_in_come);
        ((PromotionViewModel) mViewModel).setUiListener(this);
        // initViews must run first because it builds statusLayoutManager and refreshLayout, which
        // loadSuccess and loadFailure use. initRecyclerView then creates the list and adapter that
        // loadSuccess fills. The listener is registered before requestPage sends the first
        // request, so the page 1 reply has somewhere to go.
        initViews();
        //请求数据
        requestPage(page);
        //初始化列表
        initRecyclerView();
    }




    private void initViews() {
        refreshLayout= (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        backButton= (ImageView) findViewById(R.id.iv_back);
        totalText= (TextView) findViewById(R.id.tv_num);
        // This activity is passed both as the context and as the StatusLayoutListener whose three
        // click methods restart loading from page 1. The loading view stays up until the first
        // reply arrives.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout,this ,this );
        statusLayoutManager.showLoading();
        statusLayoutManager.setEmptyText("暂无任何收益，快去邀请新人吧");
        // The invite button belongs to the empty layout, so it is visible only while the empty
        // state is showing.
        buttonContent = (TextView) statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_button_content);
        buttonContent.setText("去邀请");
        buttonContent.setVisibility(View.VISIBLE);
        showFullPhone = AppPreferences.getShowFullPhone(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Dropping the rows first keeps stale items off screen while page 1 reloads.
                // loadSuccess would also clear them when page is 1.
                list.clear();
                adapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                page = 1;
                requestPage(page);
                // Re-enabled because loadSuccess turns load-more off once a short page marks the
                // end of the data.
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number advances before the request, so loadSuccess sees a page above 1
                // and appends the rows instead of clearing the list.
                page++;
                requestPage(page);
            }
        });

        buttonContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite link is the web host plus a hash route that carries the current user
                // id as inviteId.
                ActivityNavigator.startSharePosterOnly(PromotionCenterInComeActivity.this , shareBaseUrl + "/#/?inviteId=" + AppDataDao.getInstance().getUserId());

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    /**
     * The page size is fixed at 10. loadSuccess takes the end-of-data limit from the reply's own
     * pageSize, not from this constant.
     */
    private void requestPage(int pageNum){
        ((PromotionViewModel) mViewModel).getPromotionCenterInCome(pageNum , 10);
    }


    private void initRecyclerView() {

        // loadSuccess and onRefresh change this list in place and then call notifyDataSetChanged
        // on the adapter built over it.
        list = new ArrayList<>();
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        adapter = new CommonAdapter<PromotionCenterInComeBean.DataBean.PageUtilsBean.ListBean>(
                this, R.layout.item_activity_promotion_center_in_come, list) {
            @Override
            protected void convert(ViewHolder holder, final PromotionCenterInComeBean.DataBean.PageUtilsBean.ListBean item, int position) {
                ImageUtils.loadUserLogo(PromotionCenterInComeActivity.this, item.getHeadImage() ,(ImageView)holder.getView(R.id.iv_logo) );

                //处理号码
                String phone = item.getTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                // phone keeps the first three and last four digits of the first 11-digit run; for
                // example, 13812345678 becomes 138****5678. A number without 11 consecutive digits
                // is left unchanged.
                TextView tv_item_phone = (TextView) holder.getView(R.id.tv_phone);
                // Both branches set the text on every bind, so a recycled row never keeps another
                // friend's number.
                if(showFullPhone == 1){
                    tv_item_phone.setText(Html.fromHtml("好友：<font color='#1A3CC8'>" + item.getTelephone() + "</font>"));
                }else {
                    tv_item_phone.setText("好友：" + phone);
                }

                holder.setText(R.id.tv_num , "订单号：" + item.getOrderCode());
                holder.setText(R.id.tv_time , "下单时间：" + item.getOrderTime());
                ImageUtils.loadDefaultIconImage(PromotionCenterInComeActivity.this, item.getImgUrl() ,(ImageView)holder.getView(R.id.iv_icon) );
                holder.setText(R.id.tv_name , item.getGoodsName());
                holder.setText(R.id.tv_type , "佣金比例" + item.getCommissionRate() + "%");
                holder.setText(R.id.tv_coin , "实际支付" + item.getPayPrice()+"铜钱");
                holder.setText(R.id.tv_get_coin , item.getCommission() + "铜钱");

                // The click listener is attached only in full-phone mode. showFullPhone does not
                // change after initViews, so every bind uses the same mode and a recycled view
                // never carries a listener in masked mode.
                if(showFullPhone == 1){
                    tv_item_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 拨打电话
                            if (androidx.core.content.ContextCompat.checkSelfPermission(PromotionCenterInComeActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                showCallDialog(item.getTelephone());
                            } else {
                                // Without CALL_PHONE, the dialog appears only after the user
                                // grants the permission. If the user denies it, the tap has no
                                // effect.
                                PermissionsUtil.requestPermission(PromotionCenterInComeActivity.this, new PermissionCallback() {
                                    @Override
                                    public void permissionGranted(String[] permissions) {
                                        showCallDialog(item.getTelephone());
                                    }

                                    @Override
                                    public void permissionDenied(String[] permissions) {

                                    }
                                }, new String[]{Manifest.permission.CALL_PHONE});
                            }
                        }
                    });
                }
            }
        };

        recyclerView.setAdapter(adapter);

    }


    /**
     * Asks for confirmation before opening the dialer. ACTION_DIAL with a tel: URI fills in the
     * number and leaves placing the call to the user.
     */
    public void showCallDialog(final String phone) {
        new ChoiceDialog.Builder(PromotionCenterInComeActivity.this)
                .setContent("是否拨打电话：" + phone)
                .setTitle(getResources().getString(R.string.dialog_title))
                .setActionButton(getResources().getString(R.string.dialog_ok),new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // NEW_TASK starts the dialer in a task of its own.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).setCancelButton(getResources().getString(R.string.dialog_cancel) ,null)
                .setCancelableOnTouchOutside(true)
                .create().show();
    }

    public PromotionViewModel getPromotionViewModel() {
        return ViewModelFactoryProvider.getFactory().getPromotionViewModel();
    }


    @Override
    public void loadSuccess(int action, Object object) {

        // This runs for every action: the success layout replaces the loading view and both pull
        // indicators stop, even if the list ends up empty.
        statusLayoutManager.showSuccessLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if(action == 211){
            PromotionCenterInComeBean promotionCenterInComeBean = (PromotionCenterInComeBean) object;

            // Page 1 means a fresh load or a reset, so earlier rows are dropped. The header total
            // is updated only from the first page's reply.
            if (page == 1){
                list.clear();
                totalText.setText(promotionCenterInComeBean.getData().getRebateCoin() +"");
            }



            if(promotionCenterInComeBean != null && promotionCenterInComeBean.getData().getPageUtils().getList() != null){

                // A page shorter than the reply's pageSize is treated as the last one. With
                // pageSize 10, a reply of 7 rows turns load-more off. A full 10 rows leaves it on,
                // and the next page, even if empty, then turns it off.
                if (promotionCenterInComeBean.getData().getPageUtils().getList().size() < promotionCenterInComeBean.getData().getPageUtils().getPageSize()) {
                    refreshLayout.setEnableLoadMore(false);
                }

                list.addAll(promotionCenterInComeBean.getData().getPageUtils().getList());
                adapter.notifyDataSetChanged();

                // The empty state depends on the accumulated list, not on this reply's rows.
                if(list.size() <= 0){
                    statusLayoutManager.showEmpty();
                }
            }
        }


    }

    @Override
    public void loadFailure(int action, String errorMessage) {
        // The error layout replaces the list even when earlier pages are loaded; its retry click
        // goes to onErrorChildClick.
        statusLayoutManager.showError();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The toast appears only for this screen's income request code.
        if(action == 211){
            ToastUtil.showShortToast(errorMessage);
        }
    }

    /**
     * All three retry clicks restart at page 1 without clearing the list here; loadSuccess drops
     * the old rows when the page 1 reply arrives.
     */
    @Override
    public void onEmptyChildClick(View view) {
        page = 1;
        requestPage(page);
    }

    @Override
    public void onErrorChildClick(View view) {
        page = 1;
        requestPage(page);
    }

    @Override
    public void onCustomerChildClick(View view) {
        page = 1;
        requestPage(page);
    }

}
