/*
 * Binds one card per order from a MyOrderBean, showing its status, coin, coupon, promotion and
 * total amounts, the order code and date, and a nested list of the goods in that order. Each bind
 * also fills a ToSuccessAcBean with the same formatted prices. The pay button hands that bean and
 * the order code to the PayCallback, while the cancel button hands the raw order item to the
 * PositionItemClickListener. cancelOrder later marks a matching order as cancelled in place and
 * refreshes only that row.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyOrderBean;
import com.gardario.haofangfa.bean.ToSuccessAcBean;
import com.gardario.haofangfa.constant.DateFormats;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.listener.PayCallback;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.view.holder.OrderListItemHolder;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private MyOrderBean order;
    private PositionItemClickListener clickListener;
    private PayCallback payListener;

    public OrderListAdapter(Context context, PositionItemClickListener clickListener, PayCallback payListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.payListener = payListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_list_item, parent, false);
        OrderListItemHolder vh = new OrderListItemHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderListItemHolder vh = (OrderListItemHolder) holder;
        final MyOrderBean.OrderListBean.ListBean goodsOrderListBean = order.getOrderList().getList().get(position);
        // Status 1 means awaiting payment and is the only state that shows the pay and cancel
        // buttons. Statuses 2, 3 and 4 all display as completed, and 5, the value cancelOrder
        // writes, displays as cancelled.
        if (goodsOrderListBean.getOrderstatus() == 1) {
            vh.getPayStatus().setText("待付款");
            vh.getPayNow().setVisibility(View.VISIBLE);
            vh.getCancelOrder().setVisibility(View.VISIBLE);
        } else if (goodsOrderListBean.getOrderstatus() == 4 || goodsOrderListBean.getOrderstatus() == 3 || goodsOrderListBean.getOrderstatus() == 2) {
            vh.getPayStatus().setText("已完成");
            vh.getPayNow().setVisibility(View.GONE);
            vh.getCancelOrder().setVisibility(View.GONE);
        } else if (goodsOrderListBean.getOrderstatus() == 5) {
            vh.getPayStatus().setText("已取消");
            vh.getPayNow().setVisibility(View.GONE);
            vh.getCancelOrder().setVisibility(View.GONE);
        }
        // A fresh bean is built on every bind, so the pay click captured below carries the prices
        // of this row and not those of a recycled one.
        final ToSuccessAcBean successBean = new ToSuccessAcBean();
        BigDecimal bd2 = DecimalUtils.parseDecimal(String.format("%s", goodsOrderListBean.getSpendcoin()));
        vh.getCoinsPrice().setText("-¥" + bd2.toString());
        successBean.setCoinsPrice("-¥" + bd2.toString());
        MathContext mc = new MathContext(2, RoundingMode.HALF_DOWN); // 2 precision, RoundingMode Method

        List<MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean> relatinList = goodsOrderListBean.getGoodsOrderRelationList();
        BigDecimal sum1 = new BigDecimal("0.0");
        BigDecimal sum2 = new BigDecimal("0.0");
        // Coupon and promotion amounts are totalled across all goods in the order, because the
        // card shows a single figure for each.
        for (MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean item : relatinList) {
            sum1 = DecimalUtils.add(sum1, DecimalUtils.parseDecimal("" + item.getCouponscash()));
            sum2 = DecimalUtils.add(sum2, DecimalUtils.parseDecimal("" + item.getActivitycash()));
        }
        // Rounding to one decimal with HALF_UP turns a total of 3.35 into 3.4 and keeps 3.0 as
        // 3.0, so each amount shows one fractional digit.
        BigDecimal bd4 = sum1.setScale(1, BigDecimal.ROUND_HALF_UP);
        BigDecimal bd5 = sum2.setScale(1, BigDecimal.ROUND_HALF_UP);
        vh.getCouponPrice().setText(String.format("-¥%s", bd4.toString()));
        successBean.setCouponPrice(String.format("-¥%s", bd4.toString()));
        vh.getActivity().setText("满减活动");
        // The promotion amount is shown but, unlike the coin, coupon and total prices, is not
        // copied into successBean.
        vh.getActivityPrice().setText(String.format("-¥%s", bd5.toString()));

        BigDecimal bd6 = DecimalUtils.parseDecimal("" + goodsOrderListBean.getOrderamount());
        vh.getTotal().setText(String.format("%s", bd6.toString()));
        successBean.setTotalPrice(String.format("¥%s", bd6.toString()));
        // The nested adapter is rebuilt on each bind because every order has its own goods list.
        OrderListItemAdapter orderListItemAdapter = new OrderListItemAdapter(context);
        orderListItemAdapter.setRelations(goodsOrderListBean.getGoodsOrderRelationList());
        LinearLayoutManager manager1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        vh.getRecyclerView().setLayoutManager(manager1);
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.recycler_space_one_dp));
        // Holders are recycled, so the divider is added only while the inner list has none;
        // without this check each rebind would stack another divider.
        if (vh.getRecyclerView().getItemDecorationCount() == 0) {
            vh.getRecyclerView().addItemDecoration(decoration);
        }
        vh.getRecyclerView().setAdapter(orderListItemAdapter);

        vh.getOrderNum().setText(String.format("订单：%s", goodsOrderListBean.getOrdercode()));
        // The raw order time is parsed and then reformatted with DATE_PATTERN before display.
        vh.getOrderDate().setText(String.format("下单日期：%s", DateUtils.formatDate(DateUtils.parseDate(goodsOrderListBean.getOrdertime()), DateFormats.DATE_PATTERN)));

        vh.getCancelOrder().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.itemOnclick(goodsOrderListBean, position);
            }
        });
        vh.getPayNow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payListener.pay(successBean, goodsOrderListBean.getOrdercode());
            }
        });

    }

    @Override
    public int getItemCount() {
        return order == null ? 0 : order.getOrderList().getList().size();
    }

    public void cancelOrder(String orderCode) {
        // Scans for the first order whose code equals orderCode, sets its status to 5 and notifies
        // just that position, so the rebind shows the cancelled label and hides both buttons. When
        // nothing matches, nothing changes. setOrder must have been called first, since the scan
        // reads order directly.
        for (int i = 0; i < order.getOrderList().getList().size(); i++) {
            if (order.getOrderList().getList().get(i).getOrdercode().equals(orderCode)) {
                order.getOrderList().getList().get(i).setOrderstatus(5);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setOrder(MyOrderBean order) {
        this.order = order;
        notifyDataSetChanged();
    }
}
