/*
 * Holds the views of one order in an order list. These are the order number and date, deductions
 * from coins, a coupon and an activity, the payment status, cancel and pay-now buttons, the total
 * paid, and a nested RecyclerView for the order's contents. Each getter finds its view by id on
 * first call and caches it, so a recycled holder reuses the same widgets.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class OrderListItemHolder extends RecyclerView.ViewHolder {

    /**
     * Protected, so subclasses can find further views in the same order row.
     */
    protected View rootView;

    private TextView orderNum;
    private TextView orderDate;
    private TextView coinsPrice;
    private TextView couponPrice;
    private TextView activity;
    private TextView activityPrice;
    private TextView payStatus;
    private TextView cancelOrder;
    private TextView payNow;
    private TextView total;
    private RecyclerView recyclerView;

    public OrderListItemHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }


    /**
     *实付款项
     * @return
     */
    public TextView getTotal() {
        // Cached once found; if the layout lacks this id the field stays null, and each call
        // searches again.
        if (total == null) {
            total = (TextView) rootView.findViewById(R.id.order_list_item_total_tv);
        }

        return total;
    }

    /**
     *订单号
     * @return
     */
    public TextView getOrderNum() {
        if (orderNum == null) {
            orderNum = (TextView) rootView.findViewById(R.id.order_list_item_ordernum_tv);
        }

        return orderNum;
    }

    /**
     *订单日期
     * @return
     */
    public TextView getOrderDate() {
        if (orderDate == null) {
            orderDate = (TextView) rootView.findViewById(R.id.order_list_item_orderdate_tv);
        }

        return orderDate;
    }

    /**
     * 金币抵扣
     * @return
     */
    public TextView getCoinsPrice() {
        // Coins, coupon and activity deductions each have their own view, and the activity also
        // has a name view, so the adapter fills each one separately.
        if (coinsPrice == null) {
            coinsPrice = (TextView) rootView.findViewById(R.id.order_list_item_coins_price_tv);
        }
        return coinsPrice;
    }

    /**
     * 优惠券抵扣价格
     * @return
     */
    public TextView getCouponPrice(){
        if (couponPrice == null) {
            couponPrice = (TextView) rootView.findViewById(R.id.order_list_item_coupon_price_tv);
        }
        return couponPrice;
    }

    /**
     * 活动抵扣名称
     * @return
     */
    public TextView getActivity(){
        if (activity == null) {
            activity= (TextView) rootView.findViewById(R.id.order_list_item_activity_tv);
        }
        return activity;
    }

    /**
     * 活动抵扣价格
     * @return
     */
    public TextView getActivityPrice(){
        if (activityPrice == null) {
            activityPrice = (TextView) rootView.findViewById(R.id.order_list_item_activity_price_tv);
        }
        return activityPrice;
    }

    /**
     * 支付状态
     * @return
     */
    public TextView getPayStatus(){
        if (payStatus == null) {
            payStatus = (TextView) rootView.findViewById(R.id.order_list_item_pay_status_tv);
        }
        return payStatus;
    }

    /**
     * 取消订单的按钮
     * @return
     */
    public TextView getCancelOrder(){
        // The cancel and pay-now buttons are plain TextViews; click handling is attached by the
        // caller.
        if (cancelOrder == null) {
            cancelOrder = (TextView) rootView.findViewById(R.id.order_list_item_cancel_order_tv);
        }
        return cancelOrder;
    }

    /**
     * 立即支付的按钮
     * @return
     */
    public TextView getPayNow(){
        if (payNow == null) {
            payNow = (TextView) rootView.findViewById(R.id.order_list_item_pay_now);
        }
        return payNow;
    }

    /**
     * 列表
     * @return
     */
    public RecyclerView getRecyclerView(){
        // Nested list for the order's entries, found under the same row; its adapter is set by
        // callers.
        if (recyclerView == null){
            recyclerView = (RecyclerView)rootView.findViewById(R.id.order_list_item_recyclerview);
        }
        return recyclerView;
    }

}
