/*
 * Shows a list of coupons in a RecyclerView, one coupon_item row per entry. The caller supplies
 * the list and a display mode together through setData, which replaces both and redraws every row;
 * until then the count is zero and nothing is bound. Each bind writes the coupon's label, amount,
 * validity range and scope, then styles the row by mode. Mode 2 shows a tappable status text that
 * hands the coupon to the listener; mode 1 and every other value show a grey row with a status
 * icon.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.OrderBean;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.view.holder.CouponViewHolder;

import java.util.List;

/**
 * 优惠券recycleView的adapter
 */
public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OrderBean.ResultListBean> coupons;
    private Context context;
    /**
     * Only 2 and 1 are tested in onBindViewHolder; -1 and any other value fall through to the
     * expired styling.
     */
    private int mode = -1;
    private ItemClickListener listener;
    private boolean isDeduction = false;


    public CouponAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_item, parent, false);
        return new CouponViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CouponViewHolder viewHolder = (CouponViewHolder) holder;
        final OrderBean.ResultListBean coupon = coupons.get(position);
        String type = "";
        // An ftype of 0 marks a deduction coupon; any other value is shown as the spend threshold,
        // e.g. ftype 100 gives "满100可用".
        if (coupon.getFtype() == 0) {
            isDeduction = true;
            type = "抵扣券";
        } else {
            type = "满" + coupon.getFtype() + "可用";
            isDeduction = false;
        }
        viewHolder.getType().setText(type);
        viewHolder.getMoney().setText(coupon.getCost() + "");
        viewHolder.getTime().setText(coupon.getBeginDate() + " - " + coupon.getEndDate());
        // A null title falls back to a fixed whole-range label; both texts keep the same
        // full-width space padding in front.
        viewHolder.getTypeName().setText(coupon.getTitle() == null ? "　　　  全场可用" : "　　　  " + coupon.getTitle());
        if (mode == 2) {
            viewHolder.getStatusIcon().setVisibility(View.GONE);
            viewHolder.getStatusText().setVisibility(View.VISIBLE);
            viewHolder.getCouponLayout().setBackgroundResource(R.mipmap.deduction_coupon_icon);
            viewHolder.getQuan().setBackgroundResource(R.drawable.bg_circle16_ffab17);
            // The listener is set only in this branch. In the other modes the status text is GONE,
            // so a listener left on a recycled holder cannot be clicked.
            viewHolder.getStatusText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.itemOnclick(coupon);
                }
            });
        } else if (mode == 1) {
            viewHolder.getStatusIcon().setVisibility(View.VISIBLE);
            viewHolder.getStatusText().setVisibility(View.GONE);
            viewHolder.getStatusIcon().setBackgroundResource(R.mipmap.used_icon);
            viewHolder.getCouponLayout().setBackgroundResource(R.mipmap.expired_coupon_icon);
            viewHolder.getQuan().setBackgroundResource(R.drawable.bg_circle16_919191);
        } else {
            viewHolder.getStatusIcon().setVisibility(View.VISIBLE);
            viewHolder.getStatusText().setVisibility(View.GONE);
            viewHolder.getStatusIcon().setBackgroundResource(R.mipmap.expired_icon);
            viewHolder.getCouponLayout().setBackgroundResource(R.mipmap.expired_coupon_icon);
            viewHolder.getQuan().setBackgroundResource(R.drawable.bg_circle16_919191);
        }
    }

    @Override
    public int getItemCount() {
        if (coupons == null)
            return 0;
        if (coupons.size() == 0)
            return 0;
        return coupons.size();
    }

    public void setData(List<OrderBean.ResultListBean> coupons, int mode) {
        this.coupons = coupons;
        this.mode = mode;
        notifyDataSetChanged();
    }
}
