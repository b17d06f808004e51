/*
 * Shows how many friends the user has invited and a paged list of them, fetched through
 * PromotionViewModel with action code 212. onCreate registers this activity as the listener,
 * requests page 1 and builds the adapter over the shared list. Pull-to-refresh and the status
 * layout's retry clicks reset page to 1, load-more increments it, and loadSuccess clears the list
 * whenever page is 1 before appending. A failed request leaves the loaded rows visible and steps
 * page back by one, so the next load-more asks for the same page again.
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
import com.gardario.haofangfa.bean.PromotionCenterInvitePeopleBean;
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
 * 推广中心-全部好友
 */
public class PromotionCenterInvitePeopleActivity extends BaseActivity implements LoadStateListener , StatusLayoutListener{


    /**
     * Rows shown by the adapter. Each reply is appended here, and it is cleared when page is 1. It
     * is null until initRecyclerView creates it.
     */
    private List<PromotionCenterInvitePeopleBean.DataBean.PageUtilsBean.ListBean> list;
    private CommonAdapter<PromotionCenterInvitePeopleBean.DataBean.PageUtilsBean.ListBean> adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based number of the page most recently requested; loadFailure lowers it again when a
     * later page fails.
     */
    private int page = 1;
    private StatusLayoutManager statusLayoutManager;
    private TextView buttonContent;
    private ImageView backButton;
    private TextView totalText;
    /**
     * Read once in initViews. The value 1 shows getFullTelephone in colour and makes it dialable;
     * otherwise getTelephone is shown exactly as the reply gives it, because this class does no
     * masking.
     */
    private int showFullPhone;

    /**
     * Web address prefix for the invite link opened from the empty-state button.
     */
    private String shareBaseUrl =  ApiConfig.webHost;

    @Override
    public IViewModel getViewModel() {
        // Returns the factory's PromotionViewModel, the type that every mViewModel cast in this
        // class expects.
        return getPromotionViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_center_invite_people);

        ((PromotionViewModel) mViewModel).setUiListener(this);
        // initViews must run first because it creates statusLayoutManager and refreshLayout, which
        // the reply handlers use. The listener is registered before the first request, and
        // initRecyclerView supplies the list and adapter that loadSuccess fills.
        initViews();
        //请求数据
        requestPage(page);
        //初始化列表
        initRecyclerView();
    }


    private void initViews() {
        refreshLayout= (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        totalText = (TextView) findViewById(R.id.tv_num);
        backButton= (ImageView) findViewById(R.id.iv_back);
        // This activity is both the context and the StatusLayoutListener; its three click methods
        // reload from page 1.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout,this ,this );
        statusLayoutManager.showLoading();
        statusLayoutManager.setEmptyText("还未邀请任何好友，快去邀请吧");
        // The invite button sits in the empty layout, so it shows only in the empty state.
        buttonContent = (TextView) statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_button_content);
        buttonContent.setText("去邀请");
        buttonContent.setVisibility(View.VISIBLE);
        showFullPhone = AppPreferences.getShowFullPhone(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the visible rows immediately while page 1 reloads; loadSuccess would
                // clear them anyway when page is 1.
                list.clear();
                adapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                page = 1;
                requestPage(page);
                // loadSuccess turns load-more off after a short page, so a refresh has to turn it
                // back on.
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advancing first makes loadSuccess append rows. If the request fails, loadFailure
                // undoes the increment.
                page++;
                requestPage(page);
            }
        });

        buttonContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite link is the web host plus a hash route with the current user id as
                // inviteId.
                ActivityNavigator.startSharePosterOnly(PromotionCenterInvitePeopleActivity.this , shareBaseUrl + "/#/?inviteId=" + AppDataDao.getInstance().getUserId());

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
     * Always asks for 10 rows; the end-of-data check in loadSuccess uses the reply's pageSize
     * instead.
     */
    private void requestPage(int pageNum){
        ((PromotionViewModel) mViewModel).getPromotionCenterInvitePeople(pageNum , 10);
    }


    private void initRecyclerView() {

        // Changed in place by loadSuccess and onRefresh, each followed by notifyDataSetChanged on
        // the adapter built over it.
        list = new ArrayList<>();
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        adapter = new CommonAdapter<PromotionCenterInvitePeopleBean.DataBean.PageUtilsBean.ListBean>(
                this, R.layout.item_activity_promotion_center_invite_people, list) {
            @Override
            protected void convert(ViewHolder holder, final PromotionCenterInvitePeopleBean.DataBean.PageUtilsBean.ListBean item, int position) {
                ImageUtils.loadUserLogo(PromotionCenterInvitePeopleActivity.this, item.getHeadImage() ,(ImageView)holder.getView(R.id.iv_logo) );
                TextView tv_item_phone = (TextView) holder.getView(R.id.tv_phone);
                // Both branches set the text on every bind, so recycled rows never show a previous
                // friend's number.
                if(showFullPhone == 1){
                    tv_item_phone.setText(Html.fromHtml("好友：<font color='#1A3CC8'>" + item.getFullTelephone() + "</font>"));
                }else {
                    tv_item_phone.setText("好友：" + item.getTelephone());
                }

                holder.setText(R.id.tv_time , "注册时间：" + item.getCreateTime());
                // Only full-phone mode gets a click listener. Because showFullPhone is fixed after
                // initViews, masked rows never inherit one through recycling.
                if(showFullPhone == 1){
                    tv_item_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 拨打电话
                            if (androidx.core.content.ContextCompat.checkSelfPermission(PromotionCenterInvitePeopleActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                showCallDialog(item.getFullTelephone());
                            } else {
                                // Without CALL_PHONE, the dialog appears only after the user
                                // grants the permission. If the user denies it, nothing happens.
                                PermissionsUtil.requestPermission(PromotionCenterInvitePeopleActivity.this, new PermissionCallback() {
                                    @Override
                                    public void permissionGranted(String[] permissions) {
                                        showCallDialog(item.getFullTelephone());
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
     * Confirms before opening the dialer. ACTION_DIAL with a tel: URI pre-fills the full number
     * and leaves placing the call to the user.
     */
    public void showCallDialog(final String phone) {
        new ChoiceDialog.Builder(PromotionCenterInvitePeopleActivity.this)
                .setContent("是否拨打电话：" + phone)
                .setTitle(getResources().getString(R.string.dialog_title))
                .setActionButton(getResources().getString(R.string.dialog_ok),new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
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

        // This runs for every action: the loading view gives way to the list and both pull
        // indicators stop.
        statusLayoutManager.showSuccessLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if(action == 212){
            PromotionCenterInvitePeopleBean invitePeopleBean = (PromotionCenterInvitePeopleBean) object;

            // A page 1 reply replaces everything, so old rows are dropped and the invitation count
            // in the header is refreshed only from this reply.
            if (page == 1){
                list.clear();
                totalText.setText(invitePeopleBean.getData().getInvitationCount() + "");
            }

            if(invitePeopleBean != null && invitePeopleBean.getData().getPageUtils().getList() != null){

                // A short page ends paging. For example, pageSize 10 with 4 rows disables
                // load-more. Exactly 10 rows keeps it on until a later, shorter reply arrives.
                if (invitePeopleBean.getData().getPageUtils().getList().size() < invitePeopleBean.getData().getPageUtils().getPageSize()) {
                    refreshLayout.setEnableLoadMore(false);
                }

                list.addAll(invitePeopleBean.getData().getPageUtils().getList());
                adapter.notifyDataSetChanged();

                // The empty state follows the accumulated list, not this reply's row count.
                if(list.size() <= 0){
                    statusLayoutManager.showEmpty();
                }
            }
        }


    }

    @Override
    public void loadFailure(int action, String errorMessage) {
        // Failure keeps the success layout, so rows already loaded stay on screen and the error
        // layout is not shown here.
        statusLayoutManager.showSuccessLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(action == 212){
            // Rolls back the increment made by onLoadMore. For example, if page 3 fails, page
            // becomes 2, and the next load-more requests page 3 again. A failed page 1 stays at 1.
            if (page > 1) {
                page--;
            }
            ToastUtil.showShortToast(errorMessage);
        }
    }

    /**
     * All three retry clicks restart at page 1; loadSuccess clears the old rows when that reply
     * arrives.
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
