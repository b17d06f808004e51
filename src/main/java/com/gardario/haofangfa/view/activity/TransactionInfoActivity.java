/*
 * Shows the user's transaction records as a grouped list, with one head row per group followed by
 * its entries, built on a GroupRecyclerAdapter. onCreate wires the RecyclerView, a status layout
 * and the adapter, then asks MyViewModel for page 1 of the coins log. loadSuccess stores the
 * groups in resultList, which feeds setGroups and is also read back by the adapter's bind methods.
 * Each group draws its entries from whichever of three log lists is non-null, checked in the same
 * fixed order by childCount and bindChildHolder.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TransactionInfoBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.holder.TransactionChildHolder;
import com.gardario.haofangfa.view.holder.TransactionHeadHolder;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.groundrecycleradapter.GroupItemDecoration;
import com.gardario.haofangfa.widget.groundrecycleradapter.GroupRecyclerAdapter;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;

import java.util.List;

public class TransactionInfoActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    private RecyclerView recyclerView;
    /**
     * Groups from the latest response; the adapter's bind methods index into it by group position,
     * so it must match what was passed to setGroups.
     */
    private List<TransactionInfoBean.ResultListBean> resultList;
    /**
     * Assigned at the end of onCreate; the adapter uses it to inflate head and child rows.
     */
    private LayoutInflater inflater;
    /**
     * Switches the list area between the loading, success, empty and error views.
     */
    private StatusLayoutManager statusLayoutManager;

    @Override
    public IViewModel getViewModel() {
        return obtainViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_info);
        pageName = "交易记录界面";
        initHeader();
        setHeadTitle("交易记录");
        recyclerView = (RecyclerView) findViewById(R.id.transaction_ac_recyclerview);
        // Clicks on the status manager's empty, error and custom views come back to this activity
        // through StatusLayoutListener.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration is given the same adapter that the list uses, so it can tell head rows
        // from child rows.
        GroupItemDecoration divider = new GroupItemDecoration(adapter);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.divider_white_header, null);
        divider.setNotFirstChildDivider(drawable);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        // The loading view stays up until loadSuccess or loadFailure switches it.
        statusLayoutManager.showLoading();
        ((MyViewModel) mViewModel).setUiListener(this);
        ((MyViewModel) mViewModel).getCoinsLog("1");
        inflater = LayoutInflater.from(this);
    }

    public MyViewModel obtainViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyViewModel();
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        // Only request code 50 is handled, and the payload is cast without a type check.
        if (requestCode == 50) {
            TransactionInfoBean transactionInfoBean = (TransactionInfoBean) data;
            resultList = transactionInfoBean.getResultList();
            if (transactionInfoBean.getErrCode() == 0) {
                // A null or empty list shows the empty view; otherwise the groups are shown, e.g.
                // two groups give two head rows, each followed by its entries.
                if (transactionInfoBean.getResultList() != null && transactionInfoBean.getResultList().size() > 0) {
                    statusLayoutManager.showSuccessLayout();
                    adapter.setGroups(resultList);
                } else {
                    statusLayoutManager.showEmpty();
                }
            } else {
                ToastUtil.showShortToast(transactionInfoBean.getMsg());
                statusLayoutManager.showError();
            }
        }
    }

    /**
     * A failed request shows the error view together with the given message.
     */
    @Override
    public void loadFailure(int requestCode, String errorMsg) {
        if (requestCode == 50) {
            statusLayoutManager.showError();
            ToastUtil.showShortToast(errorMsg);
        }
    }

    /**
     * Empty, error and custom view clicks start no reload on this screen.
     */
    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    /**
     * Anonymous adapter built at field initialisation, while resultList is still null; the groups
     * arrive later through setGroups.
     */
    GroupRecyclerAdapter<TransactionInfoBean.ResultListBean, TransactionHeadHolder, TransactionChildHolder> adapter = new GroupRecyclerAdapter(resultList) {
        @Override
        protected RecyclerView.ViewHolder onCreateHeadViewHolder(ViewGroup parent) {
            return createHeadHolder(parent);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent) {
            return createChildHolder(parent);
        }

        // Counts come from childCount, so the number of rows matches what bindChildHolder can
        // bind.
        @Override
        protected int getChildCount(Object group) {
            TransactionInfoBean.ResultListBean resultListBean = (TransactionInfoBean.ResultListBean) group;
            return childCount(resultListBean);
        }

        @Override
        protected void onBindHeadViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHeadHolder((TransactionHeadHolder) holder, position);
        }

        @Override
        protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, int positionGroup, int positionChild) {
            bindChildHolder((TransactionChildHolder) holder, positionGroup, positionChild);
        }

        protected TransactionHeadHolder createHeadHolder(ViewGroup parent) {
            return new TransactionHeadHolder(inflater.inflate(R.layout.transaction_info_item_head_item, parent, false));
        }

        protected TransactionChildHolder createChildHolder(ViewGroup parent) {
            return new TransactionChildHolder(inflater.inflate(R.layout.transaction_info_item_child_item, parent, false));
        }

        // position is the group index into resultList, not the adapter row.
        protected void bindHeadHolder(TransactionHeadHolder holder, int position) {
            holder.getHead().setText(resultList.get(position).getMouth());
        }

        // Each row comes from the first non-null of three log lists, tried in the same order as
        // childCount: logList, then memberGoldLogList, then memberberGiveCoinLogList.
        protected void bindChildHolder(TransactionChildHolder holder, int groupPosition, int childPosition) {
            TransactionInfoBean.ResultListBean resultListBean = resultList.get(groupPosition);
            if (resultListBean.getLogList() != null) {
                TransactionInfoBean.ResultListBean.LogListBean logListBean = resultListBean.getLogList().get(childPosition);
                holder.getTitle().setText(logListBean.getResourceName());
                // Only flowflag 1 gets a plus sign in orange; any other value is shown as an
                // outflow with a minus sign in black.
                if (logListBean.getFlowflag() == 1) {//账目流向 0-支出 1-收入

                    // The amount goes through its string form into DecimalUtils.parseDecimal
                    // before the sign is added.
                    holder.getPrice().setText(String.format("+%s", DecimalUtils.parseDecimal("" + logListBean.getCoinvalue()).toString()));
                    holder.getPrice().setTextColor(getResources().getColor(R.color.orange));
                } else {
                    holder.getPrice().setText(String.format("-%s", DecimalUtils.parseDecimal("" + logListBean.getCoinvalue()).toString()));
                    holder.getPrice().setTextColor(getResources().getColor(R.color.black));
                }
                holder.getOrderNum().setText(String.format("订单号：%s", logListBean.getOrdercode()));
                holder.getDate().setText(logListBean.getCreatetime());
            } else if (resultListBean.getMemberGoldLogList() != null) {
                TransactionInfoBean.ResultListBean.MemberGoldLogListBean logListBean = resultListBean.getMemberGoldLogList().get(childPosition);
                // Type 1 gold entries are titled as top-ups in orange with a plus; every other
                // type is titled as a course purchase with a minus in black.
                if (logListBean.getType() == 1) {
                    holder.getTitle().setText("充值");
                    holder.getPrice().setTextColor(getResources().getColor(R.color.orange));
                    holder.getPrice().setText(String.format("+%s", DecimalUtils.parseDecimal("" + logListBean.getGoldvalue()).toString()));
                } else {
                    holder.getTitle().setText("购课");
                    holder.getPrice().setTextColor(getResources().getColor(R.color.black));
                    holder.getPrice().setText(String.format("-%s", DecimalUtils.parseDecimal("" + logListBean.getGoldvalue()).toString()));
                }
                holder.getOrderNum().setText(String.format("订单号：%s", logListBean.getOrderNo()));
                holder.getDate().setText(logListBean.getCreatetime());
            } else {
                TransactionInfoBean.ResultListBean.MemberberGiveCoinLogListBean logListBean = resultListBean.getMemberberGiveCoinLogList().get(childPosition);
                // Type 1 here is titled as a friend invitation credit; other types again count as
                // course purchases.
                if (logListBean.getType() == 1) {
                    holder.getTitle().setText("邀请好友");
                    holder.getPrice().setTextColor(getResources().getColor(R.color.orange));
                    holder.getPrice().setText(String.format("+%s", DecimalUtils.parseDecimal("" + logListBean.getCoinvalue()).toString()));
                } else {
                    holder.getTitle().setText("购课");
                    holder.getPrice().setTextColor(getResources().getColor(R.color.black));
                    holder.getPrice().setText(String.format("-%s", DecimalUtils.parseDecimal("" + logListBean.getCoinvalue()).toString()));
                }
                holder.getOrderNum().setText(String.format("订单号：%s", logListBean.getOrdercode()));
                holder.getDate().setText(logListBean.getCreatetime());
            }

        }

        // Uses the same priority order as bindChildHolder, e.g. a group with a null logList and
        // three gold entries yields 3 children, each bound from memberGoldLogList.
        protected int childCount(TransactionInfoBean.ResultListBean resultListBean) {
            if (resultListBean.getLogList() != null) {
                return resultListBean.getLogList().size();
            } else if (resultListBean.getMemberGoldLogList() != null) {
                return resultListBean.getMemberGoldLogList().size();
            } else {
                return resultListBean.getMemberberGiveCoinLogList().size();
            }
        }
    };
}
