/*
 * Shows the user's points-shop exchange orders as a paged list with pull-to-refresh and load-more.
 * Each refresh, load-more or status-layout retry sets pageIndex and calls loadPage, which asks
 * IntegralViewModel for that page. Results come back through loadSuccess or loadFailure, since
 * this activity registers itself as the view model's listener. loadSuccess clears recordList on
 * page 1, appends the page, turns load-more off after a short page and redraws the adapter, whose
 * convert method fills each row. The status layout moves between loading, content, empty and error
 * states around these calls.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.IntegralShoppingOrderRecordBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IntegralViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IntegralShoppingOrderRecordActivity extends BaseActivity<IntegralViewModel> implements LoadStateListener, StatusLayoutListener {

    private RecyclerView orderRecycler;
    /**
     * Page currently requested, starting at 1. loadSuccess compares it with 1 to decide between
     * replacing and appending, so it must be set before loadPage is called.
     */
    private int pageIndex = 1;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout rootView;
    private CommonAdapter<IntegralShoppingOrderRecordBean.PageUtilsBean.ListBean> adapter;
    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shopping_order);
        initHeader();
        setHeadTitle("兑换订单");

        initViews();

        // The manager wraps rootView and reports empty, error and custom-view clicks back through
        // StatusLayoutListener. The loading state shown next stays until loadSuccess or
        // loadFailure replaces it.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, IntegralShoppingOrderRecordActivity.this);
        statusLayoutManager.showLoading();

        loadPage(pageIndex);

        // Creates recordList and adapter, which loadSuccess reads when a page arrives.
        setupRecyclerView();

        mViewModel.setUiListener(this);
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        orderRecycler = findViewById(R.id.recycle_order);

        refreshLayout = findViewById(R.id.smartrefreshlayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1 and turns load-more back on, because a short
                // final page may have switched it off.
                pageIndex = 1;
                loadPage(pageIndex);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances before requesting, so loadSuccess sees a value above 1 and appends
                // instead of replacing.
                pageIndex++;
                loadPage(pageIndex);
            }
        });
    }

    /**
     * The parameter hides the field of the same name. The page number is sent as a decimal string,
     * so 3 becomes "3".
     */
    private void loadPage(int pageIndex) {
        mViewModel.getIntegralShoppingOrderRecord(pageIndex + "");
    }

    private List<IntegralShoppingOrderRecordBean.PageUtilsBean.ListBean> recordList;
    private void setupRecyclerView() {
        recordList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        orderRecycler.setLayoutManager(linearLayoutManager);
        // convert binds one order row. The freight, address and track blocks get their visibility
        // set on both branches of each check, so a reused row view does not keep another order's
        // layout.
        adapter = new CommonAdapter<IntegralShoppingOrderRecordBean.PageUtilsBean.ListBean>(this, R.layout.item_activity_integral_shopping_order, recordList) {
            @Override
            protected void convert(ViewHolder holder, final IntegralShoppingOrderRecordBean.PageUtilsBean.ListBean item, int position) {

                TextView integralSuccessOrderEx = holder.getView(R.id.tv_integral_success_order_ex);
                TextView integralSuccessTimeExX = holder.getView(R.id.tv_integral_success_time_ex);
                TextView freightMoney = holder.getView(R.id.tv_freight_money);
                LinearLayout llFreight = holder.getView(R.id.ll_freight);

                holder.setText(R.id.tv_integral_order_num, "订单：" + item.getOrderCode());
                integralSuccessOrderEx.setText("订单：" + item.getOrderCode());
                // Only the first ten characters of the creation time are shown, and only when the
                // string is longer than 11 characters. Null or shorter values leave both date
                // views unchanged.
                if (item.getOrderCreateTime() != null && item.getOrderCreateTime().length() > 11) {
                    String date = item.getOrderCreateTime().substring(0, 10);
                    holder.setText(R.id.tv_integral_order_time, date);
                    integralSuccessTimeExX.setText(date);
                }
                // Freight of zero or below hides the freight row. A positive value is formatted by
                // DecimalUtils and prefixed with a yuan sign.
                if (item.getFreight() > 0) {
                    //如果有运费则显示
                    llFreight.setVisibility(View.VISIBLE);
                    freightMoney.setText("¥" + DecimalUtils.formatDecimal(item.getFreight()));
                } else {
                    llFreight.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_integral_order_name, item.getScoreGoodsName());
                holder.setText(R.id.tv_integral_order_much, item.getIntegralAmount() + "积分");

                ImageUtils.loadClassImage(IntegralShoppingOrderRecordActivity.this, item.getScoreGoodsImage(), holder.getView(R.id.iv_integral_order_icon));

                LinearLayout llAddress = holder.getView(R.id.ll_integral_record_address);
                TextView tvOrderStatus = holder.getView(R.id.tv_integral_order_statue);
                // Order type 5 adds the recipient block and the spec parameter, while other types
                // show only the quantity. Status 5 gets a label only for type 5, and any status
                // outside the listed values leaves the label's text and color as they were.
                if (item.getOrderType() == 5) {
                    //显示地址
                    llAddress.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(item.getReTelephone()) && !TextUtils.isEmpty(item.getReName())) {
                        // Masks the middle four digits of an 11-digit run, so 13812345678 becomes
                        // 138****5678. A number with no such run is shown unchanged.
                        String phone = item.getReTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        holder.setText(R.id.tv_integral_record_name, item.getReName() + "  " + phone);
                    }
                    if (!TextUtils.isEmpty(item.getReCity()) && !TextUtils.isEmpty(item.getReAddress())) {
                        // The city is trimmed and the street address is appended directly, with no
                        // separator.
                        holder.setText(R.id.tv_integral_record_address, item.getReCity().trim() + item.getReAddress());
                    }
                    holder.setText(R.id.tv_integral_order_specs, "规格：" + item.getParam() + " 数量*" + item.getScoreGoodsNum());

                    if (item.getOrderStatus() == 1) {
                        tvOrderStatus.setText("待兑换");
                        tvOrderStatus.setTextColor(getResources().getColor(R.color.color_f95119));
                    } else if (item.getOrderStatus() == 2) {
                        tvOrderStatus.setText("已完成");
                        tvOrderStatus.setTextColor(getResources().getColor(R.color.color_999999));
                    } else if (item.getOrderStatus() == 3) {
                        tvOrderStatus.setText("已退单");
                        tvOrderStatus.setTextColor(getResources().getColor(R.color.color_f95119));
                    } else if (item.getOrderStatus() == 4) {
                        tvOrderStatus.setText("已取消");
                        tvOrderStatus.setTextColor(getResources().getColor(R.color.color_f95119));
                    } else if (item.getOrderStatus() == 5) {
                        tvOrderStatus.setText("等待收货");
                        tvOrderStatus.setTextColor(getResources().getColor(R.color.color_ff8200));
                    }
                } else {
                    holder.setText(R.id.tv_integral_order_specs, "数量*" + item.getScoreGoodsNum());
                    llAddress.setVisibility(View.GONE);

                    if (item.getOrderStatus() == 1) {
                        tvOrderStatus.setText("待兑换");
                        tvOrderStatus.setTextColor(getResources().getColor(R.color.color_f95119));
                    } else if (item.getOrderStatus() == 2) {
                        tvOrderStatus.setText("已完成");
                        tvOrderStatus.setTextColor(getResources().getColor(R.color.color_999999));
                    } else if (item.getOrderStatus() == 3) {
                        tvOrderStatus.setText("已退单");
                        tvOrderStatus.setTextColor(getResources().getColor(R.color.color_f95119));
                    } else if (item.getOrderStatus() == 4) {
                        tvOrderStatus.setText("已取消");
                        tvOrderStatus.setTextColor(getResources().getColor(R.color.color_f95119));
                    }
                }

                /***********************物流信息*************************/
                View lineView = holder.getView(R.id.integral_order_line);
                LinearLayout llOrderTrack = holder.getView(R.id.ll_integral_order_track);
                // With no track info the divider line takes the place of the track block, and
                // exactly one of the two is visible.
                if (item.getLatestTrackInfo() == null) {
                    lineView.setVisibility(View.VISIBLE);
                    llOrderTrack.setVisibility(View.GONE);
                } else {
                    lineView.setVisibility(View.GONE);
                    llOrderTrack.setVisibility(View.VISIBLE);
                    IntegralShoppingOrderRecordBean.PageUtilsBean.ListBean.LatestTrackInfoBean trackInfo = item.getLatestTrackInfo();
                    holder.setText(R.id.tv_integral_order_track_info, trackInfo.getContext()); holder.setText(R.id.tv_integral_order_track_time, trackInfo.getTime());
                    llOrderTrack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click does nothing unless both the tracking number and the courier
                            // code are present. The track name and phone are passed along even
                            // when empty.
                            if (TextUtils.isEmpty(item.getTrackNum()) || TextUtils.isEmpty(item.getTrackCom())) {
                                return;
                            }
                            ActivityNavigator.startIntegralShoppingOrderTrackInfo(IntegralShoppingOrderRecordActivity.this, item.getTrackName(), item.getTrackNum(), item.getTrackCom(), item.getReTelephone());

                        }
                    });
                }
            }
        };
        orderRecycler.setAdapter(adapter);
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        // All status and refresh indicators are reset before the request code is checked, so any
        // response stops the spinners.
        statusLayoutManager.showSuccessLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        switch (requestCode) {
            case 142:
                if (data instanceof IntegralShoppingOrderRecordBean) {
                    IntegralShoppingOrderRecordBean integralShoppingRecordBean = (IntegralShoppingOrderRecordBean) data;
                    if (integralShoppingRecordBean.getErrCode() == 0) {
                        // Page 1 replaces the list, and later pages append to it.
                        if (pageIndex == 1) {
                            recordList.clear();
                        }
                        if (integralShoppingRecordBean.getPageUtils() != null && integralShoppingRecordBean.getPageUtils().getList() != null) {
                            // A page shorter than pageSize is treated as the last one. With
                            // pageSize 10, a response of 4 items disables load-more, while a full
                            // 10 leaves it on.
                            if (integralShoppingRecordBean.getPageUtils().getList().size() < integralShoppingRecordBean.getPageUtils().getPageSize()) {
                                //返回条数不足一页，已是最后一页
                                refreshLayout.setEnableLoadMore(false);
                            }

                            recordList.addAll(integralShoppingRecordBean.getPageUtils().getList());

                            // Empty is shown only when the list is still empty after appending.
                            if (recordList.size() <= 0) {
                                statusLayoutManager.showEmpty();
                            }
                        }
                        // This runs even when pageUtils or its list is null, and then redraws
                        // whatever recordList already holds.
                        adapter.notifyDataSetChanged();
                    } else {
                        // A nonzero errCode shows the error layout and the server message without
                        // touching the list.
                        statusLayoutManager.showError();
                        ToastUtil.showShortToast(integralShoppingRecordBean.getMsg());
                    }
                }
                break;
        }
    }

    @Override
    public void loadFailure(int requestCode, String error) {
        // Failure shows the error layout whichever page was requested, and pageIndex keeps the
        // value it was given before the request.
        ToastUtil.showShortToast(error);
        statusLayoutManager.showError();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Each of the three status-layout clicks restarts from page 1 like pull-to-refresh does,
        // but without re-enabling load-more.
        pageIndex = 1;
        loadPage(pageIndex);
    }

    @Override
    public void onErrorChildClick(View view) {
        pageIndex = 1;
        loadPage(pageIndex);
    }

    @Override
    public void onCustomerChildClick(View view) {
        pageIndex = 1;
        loadPage(pageIndex);
    }
}
