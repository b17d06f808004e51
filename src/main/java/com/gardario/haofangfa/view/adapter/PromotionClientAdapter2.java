/*
 * Lists promotion clients. Each row shows an avatar, the invitee name with a masked phone number,
 * order count, commission, validity period and link status. setClients swaps in a new list and
 * addClients appends a page to it. The list starts empty, so the adapter can be shown before data
 * arrives.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PromotionClientListBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.PromotionClientViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PromotionClientAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Empty until setClients runs.
     */
    private List<PromotionClientListBean.ResultsBean> clients = new ArrayList<>();

    public PromotionClientAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_total_client_list_item, parent, false);
        return new PromotionClientViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromotionClientViewHolder vHolder = (PromotionClientViewHolder) holder;
        PromotionClientListBean.ResultsBean client = this.clients.get(position);
        ImageUtils.loadRoundedImage(context, client.getHeadImage(), vHolder.getIcon());

        // mask the middle four digits of the phone number
        String phone = client.getInviteeTelephone() == null ? "" : client.getInviteeTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

        // Every run of eleven digits keeps its outer groups, so 13812345678 becomes 138****5678.
        // Text without such a run is left unchanged.
        vHolder.getNameAndPhone().setLeftString(client.getInviteeName()).setLeftBottomString(phone);
        // The commission gets a fixed unit suffix appended.
        vHolder.getOrderNum().setRightString("" + client.getOrderCount());
        vHolder.getOrderCoins().setRightString(String.valueOf(client.getCommission()) + "铜钱");
        vHolder.getValidity().setLeftString(client.getBeginDate() + " - " + client.getEndDate());

        // Status 1 marks an active link in green. Every other status is shown as expired in gray2,
        // with the same shape outline.
        if(client.getStatus() == 1) {
            vHolder.getOrderStatus().setRightString("客户关联中").setShapeStrokeColor(context.getResources().getColor(R.color.green)).setRightTextColor(context.getResources().getColor((R.color.green))).useShape();
        } else {
            vHolder.getOrderStatus().setRightString("关联已过期").setShapeStrokeColor(context.getResources().getColor(R.color.gray2)).setRightTextColor(context.getResources().getColor((R.color.gray2))).useShape();
        }
    }

    @Override
    public int getItemCount() {
        return this.clients.size();
    }

    /**
     * Stores the given list reference itself and redraws every row.
     */
    public void setClients(List<PromotionClientListBean.ResultsBean> clients) {
        this.clients = clients;
        notifyDataSetChanged();
    }

    /**
     * Appends to the same list passed to setClients, so the caller's list grows too.
     */
    public void addClients(List<PromotionClientListBean.ResultsBean> clients) {
        this.clients.addAll(clients);
        notifyDataSetChanged();
    }
}
