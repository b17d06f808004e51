/*
 * Lists promotion orders grouped by month. A month header appears above the first order of each
 * month, and each row shows the order date, invitee, masked phone, order code, goods details,
 * commission and discount. Header rows are worked out while binding and cached in headerPositions,
 * so the cache must be cleared whenever the list is replaced, as setOrderList does. addOrders only
 * appends, which leaves the cached positions valid.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PromotionOrderListBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.PromotionOrderListHolder;

import java.util.ArrayList;
import java.util.List;

public class PromotionOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PromotionOrderListBean.ResultsBean> orderList;
    private Context context;
    private List<String> monthLabels = new ArrayList<String>();
    /**
     * monthLabels holds each month already seen, and headerPositions holds the adapter positions
     * of rows that start a month in list order.
     */
    private List<Integer> headerPositions = new ArrayList<>();

    public PromotionOrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_total_order_list_item, parent, false);
        return new PromotionOrderListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromotionOrderListHolder holder1 = (PromotionOrderListHolder) holder;
        PromotionOrderListBean.ResultsBean bean = orderList.get(position);
        // The first seven characters of createDate serve as the month key, and a createDate
        // shorter than seven characters throws StringIndexOutOfBoundsException.
        String monthDateStr = bean.getCreateDate().substring(0, 7);
        // The row's content description carries the month key whether or not the header is shown.
        holder.itemView.setContentDescription(monthDateStr);
        // the first order of each month carries the month header
        boolean firstOfMonth = position == 0
                || !orderList.get(position - 1).getCreateDate().substring(0, 7).equals(monthDateStr);
        // The contains check keeps a rebound row from being added twice, since RecyclerView binds
        // the same position again on scrolling and on notifyDataSetChanged.
        if (firstOfMonth && !headerPositions.contains(position)) {
            // A row starts a month when the row above it belongs to another month, so headers
            // follow list order whatever order rows are bound in.
            headerPositions.add(position);
            if (!monthLabels.contains(monthDateStr)) {
                monthLabels.add(monthDateStr);
            }
        }

        // tag: 1 = first header, 2 = other header, 3 = plain item
        if (headerPositions.contains(position)) {
            // Only position 0 gets tag 1, and later month headers get tag 2, so code reading the
            // tag can tell the top header from the others.
            if (position == 0) {
                holder1.itemView.setTag(1);
            } else {
                holder1.itemView.setTag(2);
            }
            holder1.getHead().setText(monthDateStr);
            holder1.getHead().setVisibility(View.VISIBLE);
        } else {
            holder1.getHead().setVisibility(View.GONE);
            holder1.itemView.setTag(3);
        }
        holder1.getOrderDate().setText(bean.getCreateDate());
        holder1.getOrderName().setText(bean.getInviteeName());
        // A null phone becomes an empty string so the masking below has a string to work on.
        String phone = bean.getInviteeTelephone() == null ? "" : bean.getInviteeTelephone();
        // Masks four digits after the first three, e.g. "12345678901" becomes "123****8901";
        // shorter numbers don't match and stay unchanged.
        String phone2 = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        holder1.getOrderPhone().setText(phone2);

        // A null order code leaves only the label with nothing after it.
        holder1.getOrderNumber().setText(String.format("订单号：%s", bean.getInviteeOrderCode() == null ? "" : bean.getInviteeOrderCode()));
        holder1.getCourseTitle().setText(bean.getGoodsName());
        holder1.getCourseDesc().setText(String.format("¥%s", bean.getGoodsPrice()));
        // Sort 1 is labelled course and sort 2 chapter. Every other value, not only 3, falls
        // through to the course package label.
        if (bean.getGoodsSort() == 1) {
            holder1.getSpeakerName().setText("课程");
        } else if (bean.getGoodsSort() == 2) {
            holder1.getSpeakerName().setText("章节");
        } else {
            holder1.getSpeakerName().setText("课程包");
        }
        holder1.getPrice().setText(String.format("+%s", bean.getCommission()));
        holder1.getPrice().setTextSize(18);
        holder1.getSaleCount().setText("优惠活动减免  -¥" + bean.getActivityCash());
        ImageUtils.loadDefaultIconImage(context, bean.getGoodsImg(), holder1.getIcon());
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Clearing both caches lets headers be recomputed for the new list, since positions left from
     * the old list would put headers on the wrong rows.
     */
    public void setOrderList(List<PromotionOrderListBean.ResultsBean> orderList) {
        this.orderList = orderList;
        monthLabels.clear();
        headerPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Appending keeps existing positions, so cached headers stay correct, and the first new row
     * gets a header when its month differs from the last old row. The list from setOrderList must
     * be set and must accept additions.
     */
    public void addOrders(List<PromotionOrderListBean.ResultsBean> orderList) {
        this.orderList.addAll(orderList);
        notifyDataSetChanged();
    }
}
