/*
 * Shows a paged list of points-exchange orders in a pull-to-refresh RecyclerView, with loading,
 * empty and error states from StatusLayoutManager. The fragment registers itself with the view
 * model, which answers requests through loadSuccess or loadFailure. The page field is shared by
 * refresh, load-more and the retry handlers, and loadSuccess reads it to decide whether to replace
 * or append rows. Each row is bound in the adapter's convert, which picks the address block,
 * status label and tracking row from the order's own fields.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.gardario.haofangfa.view.activity.BaseFragment;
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

/**
 * 积分兑换商品订单
 */
public class IntegralShoppingOrderRecordFragment extends BaseFragment<IntegralViewModel> implements LoadStateListener, StatusLayoutListener {
    /**
     * Root view inflated in onCreateView; initView looks up every child view from it, so it must
     * be set before onActivityCreated runs.
     */
    private View view;
    private RecyclerView mRecycleOrder;
    private CommonAdapter<IntegralShoppingOrderRecordBean.PageUtilsBean.ListBean> mAdapter;
    /**
     * Backing list handed to mAdapter by reference; loadSuccess clears and appends to it in place
     * and then notifies the adapter, so it must not be swapped for a new list.
     */
    private List<IntegralShoppingOrderRecordBean.PageUtilsBean.ListBean> orderData;
    private StatusLayoutManager statusLayoutManager;
    private LinearLayout mRootView;
    private SmartRefreshLayout mSmartrefreshlayout;
    /**
     * 1-based page number of the latest request. Refresh and the retry handlers set it to 1,
     * load-more increments it, and loadSuccess clears orderData only when it is 1.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_integral_shopping_order, container, false);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering the listener first lets the view model's replies reach this fragment's
        // loadSuccess and loadFailure.
        mViewModel.setUiListener(this);
        initView();
        // Requests the first page; its reply is handled by loadSuccess, which works on the list,
        // adapter and status manager built by the following two calls.
        loadData(page);
        initData();
        // The status manager wraps mRootView so the loading, empty and error layouts can take its
        // place, and passes retry clicks back to this fragment.
        statusLayoutManager = StatusLayoutHelper.createManager(mRootView, getActivity(), this);
    }

    private void initView() {
        mRootView = view.findViewById(R.id.root_view);
        mRecycleOrder = view.findViewById(R.id.recycle_order);
        mSmartrefreshlayout = view.findViewById(R.id.smartrefreshlayout);
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1 and turns load-more back on, since loadSuccess
                // turns it off once a short page marks the end of the list.
                page = 1;
                loadData(page);
                mSmartrefreshlayout.setEnableLoadMore(true);
            }
        });
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each pull-up asks for the next page; the result is appended because page is then
                // above 1.
                page++;
                loadData(page);
            }
        });
    }

    private void loadData(int page) {
        // The view model takes the page number as a string, so page 2 is sent as "2".
        mViewModel.getIntegralShoppingOrderRecord(page + "");
    }

    /**
     * 适配器
     */
    private void initData() {
        orderData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleOrder.setLayoutManager(layoutManager);
        mAdapter = new CommonAdapter<IntegralShoppingOrderRecordBean.PageUtilsBean.ListBean>(getActivity(), R.layout.item_activity_integral_shopping_order, orderData) {

            @Override
            protected void convert(ViewHolder holder, final IntegralShoppingOrderRecordBean.PageUtilsBean.ListBean bean, int position) {
                final TextView tv_integral_success_order_ex = (TextView) holder.getView(R.id.tv_integral_success_order_ex);
                final TextView tv_integral_success_time_ex = (TextView) holder.getView(R.id.tv_integral_success_time_ex);
                final TextView tv_freight_money = (TextView) holder.getView(R.id.tv_freight_money);
                final LinearLayout ll_freight = (LinearLayout) holder.getView(R.id.ll_freight);
                // The order code is written to two views of the row, as are the time values below.
                holder.setText(R.id.tv_integral_order_num, "订单:" + bean.getOrderCode());
                tv_integral_success_order_ex.setText("订单:" + bean.getOrderCode());
                if (bean.getOrderCreateTime() != null) {
                    // Only values longer than 11 characters are cut to their first 10 characters,
                    // so a 19-character value keeps characters 0 to 9; a null or shorter value
                    // leaves both time views unset.
                    if (bean.getOrderCreateTime().length() > 11) {
                        String time = bean.getOrderCreateTime().substring(0, 10);
                        holder.setText(R.id.tv_integral_order_time, time);
                        tv_integral_success_time_ex.setText(time);
                    }
                }

                // Freight is shown only when above zero, prefixed by the currency sign and
                // formatted by DecimalUtils; zero or negative freight hides the whole freight row.
                if (bean.getFreight() > 0) {
                    ll_freight.setVisibility(View.VISIBLE);
                    tv_freight_money.setText("¥" + DecimalUtils.formatDecimal(bean.getFreight()));
                } else {
                    ll_freight.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_integral_order_name, bean.getScoreGoodsName());
                holder.setText(R.id.tv_integral_order_much, bean.getIntegralAmount() + "积分");
                ImageUtils.loadClassImage(getActivity(), bean.getScoreGoodsImage(), ((ImageView) holder.getView(R.id.iv_integral_order_icon)));
                LinearLayout ll_integral_record_address = (LinearLayout) holder.getView(R.id.ll_integral_record_address);
                TextView statue = (TextView) holder.getView(R.id.tv_integral_order_statue);
                // Order type 5 is the only type that shows the delivery address block and the
                // specification with quantity, and it has a fifth status label the other branch
                // lacks. Other types show only the quantity and hide the address block.
                if (bean.getOrderType() == 5) {
                    ll_integral_record_address.setVisibility(View.VISIBLE);
                    // Name and masked phone are written only when both are non-empty.
                    if (!TextUtils.isEmpty(bean.getReTelephone()) && !TextUtils.isEmpty(bean.getReName())) {
                        // Masks the middle four digits of any run of 11 digits, so 13812345678
                        // becomes 138****5678; a value with no such run is shown unchanged.
                        String phone = bean.getReTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        holder.setText(R.id.tv_integral_record_name, bean.getReName() + "  " + phone);
                    }

                    if (!TextUtils.isEmpty(bean.getReCity()) && !TextUtils.isEmpty(bean.getReAddress())) {
                        // The city is trimmed and joined to the address with no separator; both
                        // must be non-empty for the line to be written.
                        holder.setText(R.id.tv_integral_record_address, bean.getReCity().trim() + bean.getReAddress());
                    }
                    holder.setText(R.id.tv_integral_order_specs, "规格：" + bean.getParam() + " 数量*" + bean.getScoreGoodsNum());
                    // Status codes 1 to 5 each get a label and colour; only status 2 uses
                    // color_999999, the others use color_ff8200. A code outside 1 to 5 sets
                    // neither text nor colour.
                    if (bean.getOrderStatus() == 1) {
                        statue.setText("待兑换");
                        statue.setTextColor(getResources().getColor(R.color.color_ff8200));
                    } else if (bean.getOrderStatus() == 2) {
                        statue.setText("已完成");
                        statue.setTextColor(getResources().getColor(R.color.color_999999));
                    } else if (bean.getOrderStatus() == 3) {
                        statue.setText("已退单");
                        statue.setTextColor(getResources().getColor(R.color.color_ff8200));
                    } else if (bean.getOrderStatus() == 4) {
                        statue.setText("已取消");
                        statue.setTextColor(getResources().getColor(R.color.color_ff8200));
                    } else if (bean.getOrderStatus() == 5) {
                        statue.setText("等待收货");
                        statue.setTextColor(getResources().getColor(R.color.color_ff8200));
                    }
                } else {
                    holder.setText(R.id.tv_integral_order_specs, "数量*" + bean.getScoreGoodsNum());
                    ll_integral_record_address.setVisibility(View.GONE);
                    // Same labels and colours as above for status 1 to 4; this branch has no case
                    // for 5.
                    if (bean.getOrderStatus() == 1) {
                        statue.setText("待兑换");
                        statue.setTextColor(getResources().getColor(R.color.color_ff8200));
                    } else if (bean.getOrderStatus() == 2) {
                        statue.setText("已完成");
                        statue.setTextColor(getResources().getColor(R.color.color_999999));
                    } else if (bean.getOrderStatus() == 3) {
                        statue.setText("已退单");
                        statue.setTextColor(getResources().getColor(R.color.color_ff8200));
                    } else if (bean.getOrderStatus() == 4) {
                        statue.setText("已取消");
                        statue.setTextColor(getResources().getColor(R.color.color_ff8200));
                    }
                }
                View integral_order_line = holder.getView(R.id.integral_order_line);
                LinearLayout ll_track_info = (LinearLayout) holder.getView(R.id.ll_integral_order_track);

                // A row with no latest tracking record shows the divider line instead of the
                // tracking row; the two are always set opposite to each other.
                if (bean.getLatestTrackInfo() == null) {
                    integral_order_line.setVisibility(View.VISIBLE);
                    ll_track_info.setVisibility(View.GONE);
                } else {
                    integral_order_line.setVisibility(View.GONE);
                    ll_track_info.setVisibility(View.VISIBLE);
                    IntegralShoppingOrderRecordBean.PageUtilsBean.ListBean.LatestTrackInfoBean latestTrackInfo = bean.getLatestTrackInfo();
                    holder.setText(R.id.tv_integral_order_track_info, latestTrackInfo.getContext());
                    holder.setText(R.id.tv_integral_order_track_time, latestTrackInfo.getTime());
                    ll_track_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tracking screen opens only when both tracking number and company
                            // are non-empty; otherwise the click does nothing. The receiver's
                            // phone is passed unmasked.
                            if (!TextUtils.isEmpty(bean.getTrackNum()) && !TextUtils.isEmpty(bean.getTrackCom())) {
                                ActivityNavigator.startIntegralShoppingOrderTrackInfo(getActivity(), bean.getTrackName(), bean.getTrackNum(), bean.getTrackCom(), bean.getReTelephone());
                            }
                        }
                    });
                }
            }
        };
        mRecycleOrder.setAdapter(mAdapter);
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        statusLayoutManager.showSuccessLayout();
        mSmartrefreshlayout.finishRefresh();
        mSmartrefreshlayout.finishLoadMore();
        // Only replies tagged 142 that are IntegralShoppingOrderRecordBean are handled. The
        // content layout, finishRefresh() and finishLoadMore() run for every reply, whatever its
        // code.
        if (requestCode == 142) {
            if (data instanceof IntegralShoppingOrderRecordBean) {
                IntegralShoppingOrderRecordBean orderBean = (IntegralShoppingOrderRecordBean) data;
                if (orderBean.getErrCode() == 0) {
                    // Page 1 is a fresh load, so earlier rows are dropped before the new ones are
                    // added.
                    if (page == 1) {
                        orderData.clear();
                    }
                    if (orderBean.getPageUtils() != null) {
                        if (orderBean.getPageUtils().getList() != null) {
                            // A page shorter than the page size is taken as the last, so load-more
                            // is turned off until the next refresh; with a page size of 10 and 7
                            // rows returned, paging ends.
                            if (orderBean.getPageUtils().getList().size() < orderBean.getPageUtils().getPageSize()) {
                                mSmartrefreshlayout.setEnableLoadMore(false);
                            }
                            orderData.addAll(orderBean.getPageUtils().getList());
                            // The empty layout is shown only when no rows exist after appending;
                            // otherwise the content layout shown at the top of this method stays.
                            if (orderData.size() > 0) {

                            } else {
                                statusLayoutManager.showEmpty();
                            }
                        }
                    }
                    // Runs even when pageUtils or its list is null, so a page-1 reply without a
                    // list leaves an empty list under the content layout.
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero error code shows the error layout and toasts the server message;
                    // orderData keeps its rows.
                    statusLayoutManager.showError();
                    ToastUtil.showShortToast(orderBean.getMsg());
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // A failed request shows the message and the error layout whatever its request code, and
        // ends both the refresh and load-more animations.
        ToastUtil.showShortToast(msg);
        statusLayoutManager.showError();
        mSmartrefreshlayout.finishRefresh();
        mSmartrefreshlayout.finishLoadMore();
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Tapping a view in the empty, error or custom layout restarts from page 1 as a refresh
        // does, but leaves the load-more setting as it was.
        page = 1;
        loadData(1);
    }

    @Override
    public void onErrorChildClick(View view) {
        page = 1;
        loadData(1);
    }

    @Override
    public void onCustomerChildClick(View view) {
        page = 1;
        loadData(1);
    }
}
