/*
 * Shows the user's bootcamp registrations as a list, with a loading, empty or error screen laid
 * over the root view. onCreate sets up the status layout, asks the view model for the list and
 * registers this activity as the view model's listener. Results come back through loadSuccess and
 * loadFailure, which refill the dataList that backs the adapter and switch the status screen. Each
 * row's action button depends on the order status: pay opens the payment screen, and cancel opens
 * a confirmation popup whose confirm asks the view model to cancel. A later result of type 351
 * clears the list and reloads it.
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
import com.gardario.haofangfa.bean.BootcampDetailBean;
import com.gardario.haofangfa.bean.BootcampMyBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.popupwindow.CancelBootcampPopupWindow;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HaoFangFaBootcampMyActivity extends BaseActivity<HomeViewModel> implements LoadStateListener, StatusLayoutListener {
    private LinearLayout rootView;
    private StatusLayoutManager statusLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter. It is created in initRecycler and changed in place by
     * loadSuccess, so the adapter has to be notified after each change to redraw.
     */
    private List<BootcampMyBean.DataBean> dataList;
    private CommonAdapter<BootcampMyBean.DataBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haofangfa_bootcamp_my);
        initHeader();
        setHeadTitle("我的报名");
        initViews();
        // This activity is passed as both the context and the StatusLayoutListener, so clicks on
        // the empty, error and custom screens all come back to the reload callbacks below.
        statusLayoutManager = StatusLayoutHelper.createManager(
                rootView,
                this,
                this);
        statusLayoutManager.showLoading();
        // The empty image and text are set once here, and showEmpty in loadSuccess displays them
        // when the server returns no records.
        statusLayoutManager.setEmptyImage(R.mipmap.empty_boot_camp);
        statusLayoutManager.setEmptyText("暂无报名记录");
        loadData();
        initRecycler();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        recyclerView = findViewById(R.id.recy);

    }

    private void loadData() {
        mViewModel.getBootCampMy();
    }

    private void initRecycler() {
        dataList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CommonAdapter<BootcampMyBean.DataBean>(this, R.layout.item_bootcamp_my, dataList) {
            @Override
            protected void convert(ViewHolder holder, BootcampMyBean.DataBean item, int position) {

                TextView campName = holder.getView(R.id.tv_camp_name);
                TextView campTime = holder.getView(R.id.tv_camp_time);
                TextView price = holder.getView(R.id.tv_price);
                TextView payTime = holder.getView(R.id.tv_pay_time);
                TextView orderCode = holder.getView(R.id.tv_order_code);
                TextView tvStatus = holder.getView(R.id.tv_status);
                TextView actionButton = holder.getView(R.id.tv_action_btn);

                ImageUtils.loadClassImage(HaoFangFaBootcampMyActivity.this, item.getCampImg(), holder.getView(R.id.iv_bootcamp_banner));
                campName.setText(item.getCampTitle());
                if (!TextUtils.isEmpty(item.getCampTime())) {
                    campTime.setText(item.getCampTime());
                } else {
                    campTime.setText("");
                }
                // The price is prefixed with the yuan sign and formatted by DecimalUtils.
                price.setText("¥" + DecimalUtils.formatDecimal(item.getRegistrationPrice()));
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    payTime.setText(item.getCreateTime());
                } else {
                    payTime.setText("");
                }
                orderCode.setText(item.getOrderCode());
                // Only statuses 1 and 2 make the action button visible. Status 1 binds it to
                // payment and status 2 binds it to cancellation, each with its own background and
                // text color.
                if (item.getOrderStatus() == 1) {    //待付款
                    tvStatus.setText("待付款");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_ff8200));
                    actionButton.setText("立即支付");
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                    actionButton.setTextColor(getResources().getColor(R.color.white));
                    actionButton.setOnClickListener(v -> payNow(item, v));
                } else if (item.getOrderStatus() == 2) {    //已支付订金
                    tvStatus.setText("已支付订金");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_ff8200));
                    actionButton.setText("取消报名");
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_dddddd_60));
                    actionButton.setTextColor(getResources().getColor(R.color.color_898580));
                    actionButton.setOnClickListener(v -> cancelSignup(item, v));
                } else if (item.getOrderStatus() == 3) {
                    tvStatus.setText("已取消（退款中）");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_999999));
                    actionButton.setVisibility(View.GONE);
                } else if (item.getOrderStatus() == 4) {
                    tvStatus.setText("已取消（已退款）");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_999999));
                    actionButton.setVisibility(View.GONE);
                } else if (item.getOrderStatus() == 5) {
                    tvStatus.setText("已退单（已退款）");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_999999));
                    actionButton.setVisibility(View.GONE);
                }
                // A tap anywhere on the row opens the camp's detail page by training camp id,
                // separately from the action button.
                holder.itemView.setOnClickListener(v -> openCamp(item, v));
            }

            // Starts the payment screen for this order's id, then closes this list screen.
            private void payNow(BootcampMyBean.DataBean item, View v) {
                ActivityNavigator.startHaoFangFaPayBootcamp(HaoFangFaBootcampMyActivity.this, item.getId());
                finish();
            }

            private void cancelSignup(BootcampMyBean.DataBean item, View v) {
                showCancelDialog(item);
            }

            private void openCamp(BootcampMyBean.DataBean item, View v) {
                ActivityNavigator.startHaoFangFaBootcampDetail(HaoFangFaBootcampMyActivity.this, item.getTrainingCampId());
            }

        };
        recyclerView.setAdapter(adapter);
    }

    private void showCancelDialog(BootcampMyBean.DataBean bean) {
        // The popup receives the chosen order. Only on confirmation is the order id, converted to
        // a string, sent to the view model for cancellation.
        CancelBootcampPopupWindow cancelBootcampPopupWindow = new CancelBootcampPopupWindow(this, bean, new CancelBootcampPopupWindow.OnCancelBootcampListener() {
            @Override
            public void onConfirm(int position) {
                mViewModel.cancelBootcampOrder(bean.getId() + "");
            }
        });
        cancelBootcampPopupWindow.showBottom(R.layout.activity_haofangfa_bootcamp_my);
    }

    @Override
    public void loadSuccess(int type, Object data) {
        // Type 350 carries the registration list. On errCode 0 the list is replaced, not appended:
        // it is cleared, refilled from getData when that is non-null, and the empty screen is
        // shown when nothing came back. Any other errCode shows the error screen and toasts the
        // server message.
        if (type == 350) {
            if (data instanceof BootcampMyBean) {
                BootcampMyBean bean = (BootcampMyBean) data;
                if (bean.getErrCode() == 0) {
                    statusLayoutManager.showSuccessLayout();
                    dataList.clear();
                    if (bean.getData() != null) {
                        dataList.addAll(bean.getData());
                    }
                    if (dataList.isEmpty()) {
                        statusLayoutManager.showEmpty();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    statusLayoutManager.showError();
                    ToastUtil.showShortToast(bean.getMsg());
                }
            }
        }

        // Type 351 with a BootcampDetailBean empties the list at once and fetches it again, so the
        // rows pick up the new order statuses.
        if (type == 351) {
            if (data instanceof BootcampDetailBean) {
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadData();
            }
        }
    }

    @Override
    public void loadFailure(int type, String message) {
        // Any failure, whatever its type, toasts the message and replaces the content with the
        // error screen, whose retry click reloads the list.
        ToastUtil.showShortToast(message);
        statusLayoutManager.showError();
    }

    @Override
    public void onEmptyChildClick(View view) {
        loadData();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadData();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
