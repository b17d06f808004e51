/*
 * Shows a paged list of orders. Each row carries its status, discount lines, total, order code and
 * date, plus a nested list of the goods in the order. loadOrders fills the internal list,
 * replacing it for page 1 and appending for later pages, while markOrderCancelled updates one
 * order in place. Binding picks the visible action buttons from the order's status and sums coupon
 * and activity discounts across the goods. It also builds a ToSuccessAcBean of display strings
 * that goes to the PayCallback when pay is tapped; the other buttons call the item listener or
 * open order screens through ActivityNavigator.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyOrderBean;
import com.gardario.haofangfa.bean.ToSuccessAcBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.DateFormats;
import com.gardario.haofangfa.listener.PayCallback;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.view.holder.OrderListViewHolder;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: loadOrders copies elements into it and does not keep the caller's
     * list.
     */
    private List<MyOrderBean.OrderListBean.ListBean> orderList = new ArrayList();

    private PositionItemClickListener itemListener;
    private PayCallback payListener;
    private Context context;

    public OrderAdapter(Context context, PositionItemClickListener itemListener, PayCallback payListener) {
        this.context = context;
        this.itemListener = itemListener;
        this.payListener = payListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.order_list_item, viewGroup, false);
        OrderListViewHolder vh = new OrderListViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        OrderListViewHolder vh = (OrderListViewHolder) viewHolder;
        final MyOrderBean.OrderListBean.ListBean bean = orderList.get(position);
        LogUtils.logDebug("bean.getOrderstatus() = " + bean.getRecommendOrderStatus());
        // Status 1 shows pay and cancel. Statuses 2, 3 and 4 show one of the two comment buttons,
        // depending on the comment status. Statuses 5 and 6 hide all four buttons and colour the
        // status grey, and status 7 shows only the payGift button. For any other status no
        // visibility is set, so a recycled holder keeps its earlier buttons.
        if (bean.getRecommendOrderStatus() == 1) {
            vh.getPayNow().setVisibility(View.VISIBLE);
            vh.getCancelOrder().setVisibility(View.VISIBLE);
            vh.getPayGift().setVisibility(View.GONE);
            vh.getSeeComment().setVisibility(View.GONE);
            vh.getPayStatus().setTextColor(context.getResources().getColor(R.color.color_fd5a35));
        } else if (bean.getRecommendOrderStatus() == 4 || bean.getRecommendOrderStatus() == 3 || bean.getRecommendOrderStatus() == 2) {
            vh.getPayNow().setVisibility(View.GONE);
            vh.getCancelOrder().setVisibility(View.GONE);
            vh.getPayGift().setVisibility(View.GONE);
            vh.getSeeComment().setVisibility(View.GONE);
            vh.getPayStatus().setTextColor(context.getResources().getColor(R.color.color_ff8200));
            // Comment status 1 shows the button that opens the order comment screen; any other
            // value shows the one that opens the see-comment screen.
            if(bean.getRecommendCommentStatus() == 1) {
                vh.getSeeComment().setVisibility(View.GONE);
                vh.getPayGift().setVisibility(View.VISIBLE);
            }else {
                vh.getSeeComment().setVisibility(View.VISIBLE);
                vh.getPayGift().setVisibility(View.GONE);
            }

        } else if (bean.getRecommendOrderStatus()== 5) {
            vh.getPayNow().setVisibility(View.GONE);
            vh.getCancelOrder().setVisibility(View.GONE);
            vh.getPayGift().setVisibility(View.GONE);
            vh.getSeeComment().setVisibility(View.GONE);
            vh.getPayStatus().setTextColor(context.getResources().getColor(R.color.color_cccccc));
        } else if (bean.getRecommendOrderStatus() == 6) {
            vh.getPayNow().setVisibility(View.GONE);
            vh.getCancelOrder().setVisibility(View.GONE);
            vh.getPayGift().setVisibility(View.GONE);
            vh.getSeeComment().setVisibility(View.GONE);
            vh.getPayStatus().setTextColor(context.getResources().getColor(R.color.color_cccccc));
        } else if (bean.getRecommendOrderStatus() == 7) {
            vh.getPayNow().setVisibility(View.GONE);
            vh.getCancelOrder().setVisibility(View.GONE);
            vh.getPayGift().setVisibility(View.VISIBLE);
            vh.getSeeComment().setVisibility(View.GONE);
            vh.getPayStatus().setTextColor(context.getResources().getColor(R.color.color_ff8200));
        }
        vh.getPayStatus().setText(bean.getOrderStatusRemark());
        // A zero or negative deduction hides both the label and the amount.
        if (bean.getCutCoursePrice() <= 0) {
            vh.getDeductionName().setVisibility(View.GONE);
            vh.getDeductionPrice().setVisibility(View.GONE);
        } else {
            vh.getDeductionName().setVisibility(View.VISIBLE);
            vh.getDeductionPrice().setVisibility(View.VISIBLE);
            vh.getDeductionPrice().setText("-¥" + bean.getCutCoursePrice());
        }

        if (bean.getChapterCard() <= 0) {
            vh.getKeyName().setVisibility(View.GONE);
            vh.getKeyNum().setVisibility(View.GONE);
        } else {
            vh.getKeyName().setVisibility(View.VISIBLE);
            vh.getKeyNum().setVisibility(View.VISIBLE);
            vh.getKeyNum().setText("-" + bean.getChapterCard());

        }

        // Collects the strings shown on this row for the pay callback; every tap on pay passes
        // this same instance.
        final ToSuccessAcBean toSuccessAcBean = new ToSuccessAcBean();
        BigDecimal biSpend = DecimalUtils.parseDecimal(String.format("%s", bean.getSpendcoin()));
        vh.getCoinsPrice().setText("-¥" + biSpend.toString());
        toSuccessAcBean.setCoinsPrice("-¥" + biSpend.toString());

        MathContext mc = new MathContext(2, RoundingMode.HALF_DOWN);


        List<MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean> goodsList = bean.getGoodsOrderRelationList();
        // Starting from 0.0, each goods entry adds its coupon cash and activity cash, parsed from
        // their string forms. The goods list must not be null, or the loop throws.
        BigDecimal biCoupons = new BigDecimal("0.0");
        BigDecimal biActivity = new BigDecimal("0.0");
        for (MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean goods : goodsList) {
            biCoupons = DecimalUtils.add(biCoupons, DecimalUtils.parseDecimal(goods.getCouponscash() + ""));
            biActivity = DecimalUtils.add(biActivity, DecimalUtils.parseDecimal(goods.getActivitycash() + ""));
        }

        // Both sums are rounded to one decimal with halves going up, so a coupon sum of 3.25 is
        // shown as -¥3.3.
        BigDecimal biConponsScale = biCoupons.setScale(1, BigDecimal.ROUND_HALF_UP);
        BigDecimal biActivityScale = biActivity.setScale(1, BigDecimal.ROUND_HALF_UP);


        vh.getCouponPrice().setText(String.format("-¥%s", biConponsScale.toString()));
        toSuccessAcBean.setCouponPrice(String.format("-¥%s", biConponsScale.toString()));
        vh.getActivity().setText("满减活动");
        vh.getActivityPrice().setText(String.format("-¥%s", biActivityScale.toString()));

        BigDecimal biAmount = DecimalUtils.parseDecimal(bean.getOrderamount() + "");
        // The row's total has no currency sign, while the copy for the pay callback gets a ¥
        // prefix.
        vh.getTotal().setText(String.format("%s", biAmount.toString()));
        toSuccessAcBean.setTotalPrice(String.format("¥%s", biAmount.toString()));
        // A new goods adapter and layout manager are built on every bind. The order's goods amount
        // is passed along so the nested list can show it on its last row.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(context);
        orderGoodsAdapter.setGoodsList(bean.getGoodsOrderRelationList(), bean.getGoodsamount());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        vh.getRecyclerView().setLayoutManager(linearLayoutManager);
        vh.getRecyclerView().setAdapter(orderGoodsAdapter);
        vh.getOrderNum().setText(String.format("订单号：%s", bean.getOrdercode()));
        // ordertime is parsed into a date and then reformatted with DateFormats.dateFormat for
        // display.
        vh.getOrderDate().setText(String.format("下单日期：%s", DateUtils.formatDate(DateUtils.parseDate(bean.getOrdertime()), DateFormats.dateFormat)));
        vh.getCancelOrder().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one from this bind, so the list must be rebound after rows
                // move.
                itemListener.itemOnclick(bean, position);
            }
        });
        vh.getPayNow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payListener.pay(toSuccessAcBean, bean.getOrdercode());
            }
        });
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startOrderDetail(context, bean.getOrdercode());
            }
        });
        vh.getPayGift().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startOrderComment(context, bean.getOrdercode());
            }
        });
        vh.getSeeComment().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startOrderSeeComment(context, bean.getOrdercode());
            }
        });


    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Finds the first order whose code matches, sets it to status 5 with the label "已取消" and
     * rebinds only that row. If no code matches, nothing changes.
     */
    public void markOrderCancelled(String ordercode) {
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getOrdercode().equals(ordercode)) {
                orderList.get(i).setRecommendOrderStatus(5);
                orderList.get(i).setOrderStatusRemark("已取消");
                // Rebinding this row sends it through the status-5 branch, which hides all four
                // action buttons.
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * The parameter is a raw List, so its elements must be ListBean objects, or reading them in
     * onBindViewHolder throws ClassCastException. Page 1 clears first, so a refresh replaces the
     * list; any other page number appends. Every call rebinds all rows.
     */
    public void loadOrders(int page, List orderList) {
        if (page == 1)
            this.orderList.clear();
        this.orderList.addAll(orderList);
        LogUtils.logDebug("mList = " + this.orderList.size());

        notifyDataSetChanged();

    }
}
