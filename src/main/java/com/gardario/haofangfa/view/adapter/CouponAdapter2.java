/*
 * Shows the coupons in a CouponBean's result list, styled by the couponType passed to setCoupons.
 * Type 2 shows a usable coupon with a tap-to-use button. Type 1 shows a used stamp, and any other
 * type shows an expired stamp. Each row labels the coupon as a deduction or threshold coupon from
 * its ftype, and shows its amount, time and title. A share area appears for coupons whose giveFlag
 * is 1, and it forwards the coupon to the ItemClickListener only while the list shows type 2.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CouponBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.view.holder.CouponViewHolder;

public class CouponAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CouponBean coupons;
    /**
     * Stays -1 until setCoupons runs, and any value other than 1 or 2 renders rows as expired.
     */
    private int couponType = -1;
    private Context context;
    private ItemClickListener listener;
    private boolean isCashCoupon = false;

    public CouponAdapter2(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_item, parent, false);
        return new CouponViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CouponViewHolder viewHolder = (CouponViewHolder) holder;
        final CouponBean.ResultListBean coupon = coupons.getResultList().get(position);

        // An ftype of 0 means a plain deduction coupon. Otherwise ftype is the spending threshold,
        // so 100 shows "满100可用".
        if (coupon.getFtype() == 0) {
            isCashCoupon = true;
            viewHolder.getType().setText("抵扣券");
            viewHolder.getQuan().setText("抵扣券");
        } else {
            isCashCoupon = false;
            viewHolder.getType().setText("满" + coupon.getFtype() + "可用");
            viewHolder.getQuan().setText("满减券");
        }

        // The %d format needs an integer cost value.
        viewHolder.getMoney().setText(String.format("%d", coupon.getCost()));
        viewHolder.getTime().setText(coupon.getTime());
        // Full-width spaces pad the title text. A null title shows the fixed all-store text
        // instead.
        viewHolder.getTypeName().setText(coupon.getTitle() == null ? "\u3000\u3000\u3000  全场可用" : "\u3000\u3000\u3000  "+coupon.getTitle());

        if (couponType == 2) {
            viewHolder.getStatusIcon().setVisibility(View.GONE);
            viewHolder.getStatusText().setVisibility(View.VISIBLE);
            viewHolder.getQuan().setBackgroundResource(R.drawable.bg_circle16_ffab17);
            if(coupon.getCouponColorType() == 1){
                viewHolder.getCouponLayout().setBackgroundResource(R.mipmap.deduction_coupon_icon_ex);
            }else{
                viewHolder.getCouponLayout().setBackgroundResource(R.mipmap.deduction_coupon_icon);
            }
            // A coupon with limits 5 opens the bookmark screen. Any other coupon opens the goods
            // list for its id.
            viewHolder.getStatusText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (coupon.getLimits() == 5) {
                        ActivityNavigator.startMyBookMark(context);
                    } else {
                        ActivityNavigator.startCouponCartGoodClass(context, coupon.getId()+"");
                    }
                }
            });
        } else if (couponType == 1) {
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

        if (coupon.getGiveFlag() == 1) {
            viewHolder.getShareLayout().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getShareLayout().setVisibility(View.GONE);
        }

        // Visibility depends only on giveFlag, but the tap forwards only when the list is also
        // type 2.
        viewHolder.getShareLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponType == 2) {
                    if (coupon.getGiveFlag() == 1) {
                        listener.itemOnclick(coupon);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // A non-null CouponBean must have a non-null result list, since its size is read here.
        if(coupons == null){
            return 0;
        }else if(coupons.getResultList().size() == 0){
            return 0;
        }
        return coupons.getResultList().size();
    }

    /**
     * Replaces the whole bean and the display type together, then redraws every row.
     */
    public void setCoupons(CouponBean beans, int type) {
        coupons = beans;
        couponType = type;
        notifyDataSetChanged();
    }
}
