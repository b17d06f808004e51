/*
 * Holds one order row in a RecyclerView and lazily resolves its child views by id. These cover
 * order number and date, price breakdown lines (coins, coupon, activity, deduction, key), payment
 * status, action texts, a gift line and a nested NoTouchRecyclerView. Each getter calls
 * findViewById on rootView the first time, then caches the result in its field, so rebinding a
 * recycled row costs one field read per view. The constructor only stores the root, so a view that
 * is never requested is never searched for.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.NoTouchRecyclerView;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

public class OrderListViewHolder extends RecyclerView.ViewHolder {

    /**
     * The row view that every getter searches. It is protected, so subclasses in this package or
     * elsewhere can read it directly.
     */
    protected View rootView;
    private TextView title;
    private TextView type;
    private RoundedImageView icon;
    private TextView price;
    private TextView seeComment;
    private TextView total;
    private TextView orderNum;
    private TextView orderDate;
    private TextView coinsPrice;
    private TextView couponPrice;
    private TextView activity;
    private TextView activityPrice;
    private TextView payStatus;
    private TextView cancelOrder;
    private TextView payNow;
    private NoTouchRecyclerView recyclerView;
    private TextView deductionName;
    private TextView deductionPrice;
    private TextView keyName;
    private TextView keyNum;
    private TextView payGift;

    public OrderListViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    /**
     * Lazy lookup: the first call searches the row and caches the TextView. If the id is absent,
     * the result stays null and the search repeats on each call.
     */
    public TextView getTotal() {
        if (total == null) {
            total = (TextView) rootView.findViewById(R.id.order_list_item_total_tv);
        }
        return total;
    }

    /**
     * The order number and date views are resolved independently. Asking for one does not load the
     * other.
     */
    public TextView getOrderNum() {
        if (orderNum == null) {
            orderNum = (TextView) rootView.findViewById(R.id.order_list_item_ordernum_tv);
        }
        return orderNum;
    }

    public TextView getOrderDate() {
        if (orderDate == null) {
            orderDate = (TextView) rootView.findViewById(R.id.order_list_item_orderdate_tv);
        }
        return orderDate;
    }

    /**
     * The coins, coupon, activity and deduction getters each resolve a separate TextView. A layout
     * must declare every id that callers request, or those getters return null.
     */
    public TextView getCoinsPrice() {
        if (coinsPrice == null) {
            coinsPrice = (TextView) rootView.findViewById(R.id.order_list_item_coins_price_tv);
        }
        return coinsPrice;
    }

    public TextView getCouponPrice() {
        if (couponPrice == null) {
            couponPrice = (TextView) rootView.findViewById(R.id.order_list_item_coupon_price_tv);
        }
        return couponPrice;
    }

    public TextView getActivity() {
        if (activity == null) {
            activity = (TextView) rootView.findViewById(R.id.order_list_item_activity_tv);
        }
        return activity;
    }

    public TextView getActivityPrice() {
        if (activityPrice == null) {
            activityPrice = (TextView) rootView.findViewById(R.id.order_list_item_activity_price_tv);
        }
        return activityPrice;
    }

    /**
     * The payment status, cancel and pay-now views are plain TextViews. Their text and click
     * handling are set by whoever calls these getters.
     */
    public TextView getPayStatus() {
        if (payStatus == null) {
            payStatus = (TextView) rootView.findViewById(R.id.order_list_item_pay_status_tv);
        }
        return payStatus;
    }

    public TextView getCancelOrder() {
        if (cancelOrder == null) {
            cancelOrder = (TextView) rootView.findViewById(R.id.order_list_item_cancel_order_tv);
        }
        return cancelOrder;
    }

    public TextView getPayNow() {
        if (payNow == null) {
            payNow = (TextView) rootView.findViewById(R.id.order_list_item_pay_now);
        }
        return payNow;
    }

    /**
     * The cast requires the layout to declare this id as a NoTouchRecyclerView. A plain
     * RecyclerView at this id throws ClassCastException on first access.
     */
    public NoTouchRecyclerView getRecyclerView() {
        if (recyclerView == null) {
            recyclerView = (NoTouchRecyclerView) rootView.findViewById(R.id.order_list_item_recyclerview);
        }
        return recyclerView;
    }

    /**
     * The deduction and key getters come in name/value pairs, each pair backed by two separately
     * cached TextViews.
     */
    public TextView getDeductionName() {
        if (deductionName == null) {
            deductionName = (TextView) rootView.findViewById(R.id.order_list_item_deduction_name_tv);
        }
        return deductionName;
    }

    public TextView getDeductionPrice() {
        if (deductionPrice == null) {
            deductionPrice = (TextView) rootView.findViewById(R.id.order_list_item_deduction_price_tv);
        }
        return deductionPrice;
    }

    public TextView getKeyName() {
        if (keyName == null) {
            keyName = (TextView) rootView.findViewById(R.id.order_list_item_key_name_tv);
        }
        return keyName;
    }

    public TextView getKeyNum() {
        if (keyNum == null) {
            keyNum = (TextView) rootView.findViewById(R.id.order_list_item_key_num_tv);
        }
        return keyNum;
    }

    public TextView getPayGift() {
        if (payGift == null) {
            payGift = (TextView) rootView.findViewById(R.id.order_list_item_pay_gift);
        }
        return payGift;
    }

    /**
     * Title, price and type use the short ids tv_title, tv_price and tv_type rather than the
     * order_list_item_ prefix. The row layout must still contain them for these getters to return
     * a view.
     */
    public TextView getTitle() {
        if (title == null) {
            title = (TextView) rootView.findViewById(R.id.tv_title);
        }
        return title;
    }

    public TextView getPrice() {
        if (price == null) {
            price = (TextView) rootView.findViewById(R.id.tv_price);
        }
        return price;
    }

    public TextView getType() {
        if (type == null) {
            type = (TextView) rootView.findViewById(R.id.tv_type);
        }
        return type;
    }

    public TextView getSeeComment() {
        if (seeComment == null) {
            seeComment = (TextView) rootView.findViewById(R.id.order_list_item_see_comment);
        }
        return seeComment;
    }

    /**
     * The icon must be declared as a RoundedImageView in the layout, or the cast fails on the
     * first call.
     */
    public RoundedImageView getIcon() {
        if (icon == null) {
            icon = (RoundedImageView) rootView.findViewById(R.id.riv_icon);
        }
        return icon;
    }
}
