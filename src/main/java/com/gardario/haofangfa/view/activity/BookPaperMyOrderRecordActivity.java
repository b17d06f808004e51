/*
 * Shows the signed-in user's paged list of exchange orders, with pull-to-refresh and load-more.
 * The shared page field decides the flow: onCreate and every refresh or status-layout click reset
 * it to 1, load-more increments it, and loadOrderPage asks the view model for that page. The
 * result comes back through loadSuccess or loadFailure. loadSuccess clears the list only when page
 * is 1 and turns off load-more once a short page arrives. The adapter built in initAdapter draws
 * each order row from the same orderList that loadSuccess fills.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookPaperMyOrderRecordBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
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

public class BookPaperMyOrderRecordActivity extends BaseActivity<BookMarkViewModel> implements LoadStateListener, StatusLayoutListener {

    private LinearLayout rootLayout;
    private StatusLayoutManager statusManager;
    private RecyclerView orderRecycler;
    private SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with orderAdapter; loadSuccess changes it in place and then calls
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    private List<BookPaperMyOrderRecordBean.DataBean.ListBean> orderList;
    //Adapter
    private CommonAdapter<BookPaperMyOrderRecordBean.DataBean.ListBean> orderAdapter;

    /**
     * 1-based page number of the most recent request, which loadSuccess also reads to decide
     * whether to replace or append.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shopping_order);
        initHeader();
        setHeadTitle("兑换订单");
        initView();
        //状态管理
        statusManager = StatusLayoutHelper.createManager(rootLayout, BookPaperMyOrderRecordActivity.this, this);
        // The loading layout stays up until loadSuccess or loadFailure switches it to the success,
        // empty or error layout.
        statusManager.showLoading();
        loadOrderPage(page);
        //初始化Adapter
        initAdapter();
        mViewModel.setUiListener(this);
    }

    private void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.root_view);
        orderRecycler = (RecyclerView) findViewById(R.id.recycle_order);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes loadSuccess clear the old rows before adding the new first
                // page.
                page = 1;
                loadOrderPage(page);
                // re-enable loading more pages after a refresh
                BookPaperMyOrderRecordActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so loadSuccess appends because
                // page is no longer 1.
                page++;
                loadOrderPage(page);
            }
        });
    }

    private void loadOrderPage(int pageId) {
        // The view model takes the page number as a string.
        mViewModel.getBookPaperMyOrderRecord(pageId + "");
    }

    private void initAdapter() {

        orderList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        orderRecycler.setLayoutManager(layoutManager);

        // convert runs for each bound row; row views are reused, so every view whose content
        // depends on the item is set or cleared on each call.
        orderAdapter = new CommonAdapter<BookPaperMyOrderRecordBean.DataBean.ListBean>(this, R.layout.item_activity_integral_shopping_order, orderList) {
            @Override
            protected void convert(ViewHolder holder, final BookPaperMyOrderRecordBean.DataBean.ListBean item, int position) {

                TextView tvOrderEx = holder.getView(R.id.tv_integral_success_order_ex);
                TextView tvTimeEx = holder.getView(R.id.tv_integral_success_time_ex);
                TextView tvFreight = holder.getView(R.id.tv_freight_money);
                LinearLayout llFreight = holder.getView(R.id.ll_freight);

                holder.setText(R.id.tv_integral_order_num, "订单：" + item.getOrderCode());
                // The order code is written to both the main order view and the "ex" view of the
                // row layout.
                tvOrderEx.setText("订单：" + item.getOrderCode());
                // Only strings longer than 11 characters are cut to their first ten characters; a
                // null or shorter value leaves both time views unchanged.
                if (item.getOrderCreateTime() != null && item.getOrderCreateTime().length() > 11) {
                    String timeStr = item.getOrderCreateTime().substring(0, 10);
                    holder.setText(R.id.tv_integral_order_time, timeStr);
                    tvTimeEx.setText(timeStr);
                }
                // The freight row is shown only for a positive freight amount; zero or negative
                // hides it.
                if (item.getFreight() > 0) {
                    llFreight.setVisibility(View.VISIBLE);
                    tvFreight.setText("¥" + DecimalUtils.formatDecimal(item.getFreight()));
                } else {
                    llFreight.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_integral_order_name, item.getGoodsName());
                holder.setText(R.id.tv_integral_order_much, "¥ " + item.getIntegralAmount());
                ImageUtils.loadActivityImage(BookPaperMyOrderRecordActivity.this, item.getGoodsImage(), (ImageView) holder.getView(R.id.iv_integral_order_icon));

                LinearLayout llOrderDetail = holder.getView(R.id.ll_integral_record_address);
                TextView tv_integral_order_statue = holder.getView(R.id.tv_integral_order_statue);

                llOrderDetail.setVisibility(View.VISIBLE);
                // The name line is set only when both phone and name are present, and cleared otherwise.
                if (!TextUtils.isEmpty(item.getReTelephone()) && !TextUtils.isEmpty(item.getReName())) {
                    // Masks the middle four of eleven digits, e.g. 12345678901 becomes
                    // 123****8901; a string with no such digit run is shown unchanged.
                    String phone = item.getReTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    holder.setText(R.id.tv_integral_record_name, item.getReName() + "  " + phone);
                } else {
                    holder.setText(R.id.tv_integral_record_name, "");
                }

                // As with the name line, the address is cleared when the city or the street is
                // missing, so a reused row does not keep an earlier order's address.
                if (!TextUtils.isEmpty(item.getReCity()) && !TextUtils.isEmpty(item.getReAddress())) {
                    String city = item.getReCity().trim();
                    // The trimmed city comes first, with no separator before the street address.
                    String address = city + item.getReAddress();
                    holder.setText(R.id.tv_integral_record_address, address);
                } else {
                    holder.setText(R.id.tv_integral_record_address, "");
                }


                holder.setText(R.id.tv_integral_order_specs, "规格：" + item.getParam() + " 数量*" + item.getGoodsNum());
                //1待兑换 2已完成 3已退单 4已取消 5等待收货
                if (item.getOrderStatus() == 1) {
                    tv_integral_order_statue.setText("待兑换");
                    tv_integral_order_statue.setTextColor(getResources().getColor(R.color.color_f95119));
                } else if (item.getOrderStatus() == 2) {
                    tv_integral_order_statue.setText("已完成");
                    tv_integral_order_statue.setTextColor(getResources().getColor(R.color.color_999999));
                } else if (item.getOrderStatus() == 3) {
                    tv_integral_order_statue.setText("已退单");
                    tv_integral_order_statue.setTextColor(getResources().getColor(R.color.color_f95119));
                } else if (item.getOrderStatus() == 4) {
                    tv_integral_order_statue.setText("已取消");
                    tv_integral_order_statue.setTextColor(getResources().getColor(R.color.color_f95119));
                } else if (item.getOrderStatus() == 5) {
                    tv_integral_order_statue.setText("等待收货");
                    tv_integral_order_statue.setTextColor(getResources().getColor(R.color.color_ff8200));
                }

                View view = holder.getView(R.id.integral_order_line);
                LinearLayout llTrack = holder.getView(R.id.ll_integral_order_track);
                // With no tracking record the row shows the divider line instead of the tracking
                // block.
                if (item.getLatestTrackInfo() == null) {
                    view.setVisibility(View.VISIBLE);
                    llTrack.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.GONE);
                    llTrack.setVisibility(View.VISIBLE);
                    BookPaperMyOrderRecordBean.DataBean.ListBean.LatestTrackInfoBean trackInfo = item.getLatestTrackInfo();
                    holder.setText(R.id.tv_integral_order_track_info, trackInfo.getContext());
                    holder.setText(R.id.tv_integral_order_track_time, trackInfo.getTime());
                    llTrack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tracking screen opens only when both the tracking number and the
                            // carrier code are non-empty; otherwise the click does nothing.
                            if (!TextUtils.isEmpty(item.getTrackNum()) && !TextUtils.isEmpty(item.getTrackCom())) {
                                ActivityNavigator.startIntegralShoppingOrderTrackInfo(BookPaperMyOrderRecordActivity.this, item.getTrackName(), item.getTrackNum(), item.getTrackCom(),item.getReTelephone());
                            }
                        }
                    });
                }
            }

        };

        orderRecycler.setAdapter(orderAdapter);
    }

    @Override
    public void loadSuccess(int requestCode, Object object) {
        // The success layout is shown and both refresh animations are stopped first, whatever the
        // response holds, so the header and footer never stay spinning.
        statusManager.showSuccessLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only responses with request code 287 are handled here.
        if (requestCode == 287) {
            if (object instanceof BookPaperMyOrderRecordBean) {
                BookPaperMyOrderRecordBean resultBean = (BookPaperMyOrderRecordBean) object;
                if (resultBean.getErrCode() == 0) {
                    // A first-page result replaces the list; later pages append to it.
                    if (page == 1) {
                        orderList.clear();
                    }

                    if (resultBean.getData() != null && resultBean.getData().getList() != null) {
                        // A page shorter than the page size is treated as the last one, e.g.
                        // pageSize 10 with 4 items disables load-more until the next refresh turns
                        // it back on.
                        if (resultBean.getData().getList().size() < resultBean.getData().getPageSize()) {
                            // last page reached, stop loading more
                            refreshLayout.setEnableLoadMore(false);
                        }
                        orderList.addAll(resultBean.getData().getList());
                        // Shows the empty layout when the first page comes back with no items,
                        // replacing the success layout set above.
                        if (orderList.size() <= 0) {
                            statusManager.showEmpty();
                        }
                    }
                    // Runs even when data or its list is null, so the rows shown stay as they are,
                    // or stay cleared if this was page 1.
                    orderAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero error code shows the error layout and the server's message.
                    statusManager.showError();
                    ToastUtil.showShortToast(resultBean.getMsg());
                }
            }
        }

    }

    @Override
    public void loadFailure(int requestCode, String error) {
        // Shows the error layout and stops both refresh animations; the page number is left as it
        // was.
        ToastUtil.showShortToast(error);
        statusManager.showError();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Each status-layout click reloads from the first page.
        page = 1;
        loadOrderPage(1);
    }

    @Override
    public void onErrorChildClick(View view) {
        page = 1;
        loadOrderPage(1);
    }

    @Override
    public void onCustomerChildClick(View view) {
        page = 1;
        loadOrderPage(1);
    }
}
