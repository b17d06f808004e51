/*
 * Binds commission order rows, each showing the invitee, order number and date, goods, prices,
 * commission and a goods-kind label, with an optional month header above the first row of each
 * month. The month key is the first seven characters of the order's create date, compared with the
 * row above. Positions found to start a month go into monthHeaderPositions, which bind calls only
 * ever add to. The type given to the constructor decides whether headers show at all.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PromotionOrderListBean;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.PromotionOrderViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PromotionOrderAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PromotionOrderListBean.ResultsBean> orders;
    private String lastMonth = "";
    private int type;
    /**
     * Positions once seen starting a month; entries are never removed, so a position stays
     * recorded after the list changes.
     */
    private List<Integer> monthHeaderPositions = new ArrayList<>();

    public PromotionOrderAdapter(Context context, List<PromotionOrderListBean.ResultsBean> orders, int type) {
        this.context = context;
        this.orders = orders;
        this.type = type;
    }

    @NonNull
    @Override
    public PromotionOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_total_order_list_item, parent, false);
        PromotionOrderViewHolder viewHolder = new PromotionOrderViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PromotionOrderListBean.ResultsBean bean = orders.get(position);
        // The create date must be non-null and at least seven characters long here, or substring
        // throws.
        String thisMonth = bean.getCreateDate().substring(0,7);
        // A row starts a month when the row above it belongs to another month, so headers follow
        // list order whatever order rows are bound in.
        if (position > 0 && thisMonth.equals(orders.get(position - 1).getCreateDate().substring(0,7))) {
            // Same month as the row above, yet a position recorded earlier as a month start still
            // shows its header.
            if (monthHeaderPositions.contains(position)) {
                ((PromotionOrderViewHolder) holder).headTitle.setVisibility(View.VISIBLE);
                ((PromotionOrderViewHolder) holder).headTitle.setText(thisMonth);
            } else {
                ((PromotionOrderViewHolder) holder).headTitle.setVisibility(View.GONE);
            }
        } else {
            ((PromotionOrderViewHolder) holder).headTitle.setVisibility(View.VISIBLE);
            ((PromotionOrderViewHolder) holder).headTitle.setText(thisMonth);
            lastMonth = thisMonth;
            // The check keeps each position in the list once, however often the row is rebound.
            if (!monthHeaderPositions.contains(position)) {
                monthHeaderPositions.add(position);
            }
        }
        // Type 1 always hides the header; any other value shows it only at recorded month starts.
        // The text set above is kept.
        if (type == 1) {
            ((PromotionOrderViewHolder) holder).headTitle.setVisibility(View.GONE);
        } else {
            ((PromotionOrderViewHolder) holder).headTitle.setVisibility(monthHeaderPositions.contains(position) ? View.VISIBLE : View.GONE);
        }
        // The avatar URL is the image host from AppPreferences plus the invitee's head image path.
        ImageUtils.loadUserLogo(context, AppPreferences.getHostImg(context) + bean.getInviteeHeadImage(), ((PromotionOrderViewHolder) holder).headIcon);
        ((PromotionOrderViewHolder) holder).name.setText(bean.getInviteeName() != null ? bean.getInviteeName() : (bean.getInviteeTelephone() == null ? "" : bean.getInviteeTelephone()));
        ((PromotionOrderViewHolder) holder).id.setText("订单号：" + String.valueOf(bean.getInviteeId()));
        ((PromotionOrderViewHolder) holder).date.setText("下单日期：" + (bean.getCreateDate() == null ? "" : bean.getCreateDate()));
        ((PromotionOrderViewHolder) holder).money.setText(String.valueOf(bean.getCommission() + " 铜钱"));
        // The goods image path is passed to ImageUtils as given, without the host prefix used for
        // the avatar.
        ImageUtils.loadDefaultIconImage(context, bean.getGoodsImg(),  ((PromotionOrderViewHolder) holder).picImage);
        ((PromotionOrderViewHolder) holder).title.setText(bean.getGoodsName() == null ? "" : bean.getGoodsName().trim());
        ((PromotionOrderViewHolder) holder).price.setText("￥" + (bean.getGoodsPrice() != null ? String.valueOf(bean.getGoodsPrice()) : ""));
        //活动返现金额
        ((PromotionOrderViewHolder) holder).reduce.setText(String.valueOf(bean.getActivityCash()));
        ((PromotionOrderViewHolder) holder).count.setVisibility(View.INVISIBLE);
        //优惠券金额
        ((PromotionOrderViewHolder) holder).couponCount.setText(String.valueOf(bean.getCouponsCash()));
        ((PromotionOrderViewHolder) holder).total.setText("￥" + bean.getOrderPrice());
        ((PromotionOrderViewHolder) holder).percent.setText(bean.getCommissionRate() != null ? bean.getCommissionRate() + "%" : "0%");
        // Goods sort 1 gives the label "课程" and 2 gives "章节"; any other value falls through to
        // "课程包".
        if (bean.getGoodsSort() == 1) {
            ((PromotionOrderViewHolder) holder).type.setText("课程");
        } else if (bean.getGoodsSort() == 2) {
            ((PromotionOrderViewHolder) holder).type.setText("章节");
        } else {
            ((PromotionOrderViewHolder) holder).type.setText("课程包");
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (orders == null || orders.size() == 0) {
            return 0;
        } else {
            return orders.size();
        }
    }
}
