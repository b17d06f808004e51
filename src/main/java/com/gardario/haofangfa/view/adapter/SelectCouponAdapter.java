/*
 * Shows a list of coupons in one of three looks chosen by the mode passed with the data. Mode 2
 * shows a clickable status label, mode 1 a used stamp and any other value an expired stamp. Each
 * row also labels its coupon as a deduction coupon or a minimum-spend coupon from its ftype. The
 * list stays empty until setCoupons supplies both the coupons and the mode and triggers a full
 * rebind. Only in mode 2 does a tap reach the ItemClickListener, carrying that row's coupon.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.OrderBean;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.view.holder.CouponHolder;

import java.util.List;

public class SelectCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context; // 上下文
    private List<OrderBean.ResultListBean> coupons; // 优惠券信息
    private ItemClickListener itemListener; // 优惠券点击接口
    /**
     * Applies to every row at once and is set together with the list in setCoupons.
     */
    private int mode = -1; // 2未使用；1已使用；其他已过期
    /**
     * Shared scratch value: onBindViewHolder writes it for each row before reading it, so it only
     * ever describes the row being bound.
     */
    private boolean isDeduction = false; // 是否为抵扣券

    public SelectCouponAdapter(Context context, ItemClickListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_item, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponHolder couponHolder = (CouponHolder) holder;
        // coupons is non-null here because getItemCount returns 0 until setCoupons assigns it.
        final OrderBean.ResultListBean coupon = coupons.get(position);

        String coupsonType;
        // ftype 0 marks a deduction coupon; any other value is the spend threshold, e.g. ftype 100
        // gives the label 满100可用.
        if(coupon.getFtype() == 0){
            coupsonType = "抵扣券";
            isDeduction = true;
        }else{
            coupsonType = "满" + coupon.getFtype() + "可用";
            isDeduction = false;
        }
        couponHolder.getType().setText(coupsonType);
        // Concatenating with an empty string turns the cost into text for setText.
        couponHolder.getMoney().setText("" + coupon.getCost());
        couponHolder.getTime().setText(coupon.getBeginDate() + " - " +coupon.getEndDate());

        // 添加颜色
        if(mode == 2){
            // Unused coupons show the text label instead of the stamp icon, coloured by coupon
            // kind.
            couponHolder.getStatusIcon().setVisibility(View.GONE);
            couponHolder.getStatusText().setVisibility(View.VISIBLE);

            if(isDeduction){
                couponHolder.getCouponLayout().setBackgroundResource(R.mipmap.deduction_coupon_icon);
                couponHolder.getStatusText().setBackground(context.getResources().getDrawable(R.drawable.wechat_binding_corners));
                couponHolder.getStatusText().setTextColor(context.getResources().getColor(R.color.green));
            }else{
                couponHolder.getCouponLayout().setBackgroundResource(R.mipmap.offer_coupon_icon);
                couponHolder.getStatusText().setBackground(context.getResources().getDrawable(R.drawable.offer_coupon_corners));
                couponHolder.getStatusText().setTextColor(context.getResources().getColor(R.color.login_btn));
            }

            // The listener is attached only in this branch; in the other modes the label is
            // hidden, so there is nothing to tap.
            couponHolder.getStatusText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.itemOnclick(coupon);
                }
            });
        }else if(mode == 1){
            couponHolder.getStatusIcon().setVisibility(View.VISIBLE);
            couponHolder.getStatusText().setVisibility(View.GONE);

            // Used and expired coupons share the expired background and differ only in the stamp
            // icon.
            couponHolder.getStatusIcon().setBackgroundResource(R.mipmap.used_icon);
            couponHolder.getCouponLayout().setBackgroundResource(R.mipmap.expired_coupon_icon);
        }else{
            couponHolder.getStatusIcon().setVisibility(View.VISIBLE);
            couponHolder.getStatusText().setVisibility(View.GONE);

            couponHolder.getStatusIcon().setBackgroundResource(R.mipmap.expired_icon);
            couponHolder.getCouponLayout().setBackgroundResource(R.mipmap.expired_coupon_icon);
        }
    }

    @Override
    public int getItemCount() {
        // Null until setCoupons is first called, so the check avoids a crash when the list is laid
        // out before data arrives.
        if(coupons == null || coupons.size() == 0 ){
            return 0;
        }
        return coupons.size();
    }

    public void setCoupons(List<OrderBean.ResultListBean> coupons, int mode) {
        this.coupons = coupons;
        this.mode = mode;
        // The mode changes the look of every row, so the whole list is rebound.
        notifyDataSetChanged();
    }
}
