/*
 * Lists clients gained through promotion. Each row shows an avatar, a name with a masked phone
 * number, the order count, the commission in copper coins, the validity range, and whether the
 * link is still active. setClients replaces the backing list and addClients appends further pages
 * to it, and both trigger a full refresh.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PromotionClientListBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.PromotionClientListHolder;

import java.util.List;

public class PromotionClientListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PromotionClientListBean.ResultsBean> clients;
    private Context context;

    public PromotionClientListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promotion_total_client_list_item, parent, false);
        PromotionClientListHolder vh = new PromotionClientListHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromotionClientListHolder vh = (PromotionClientListHolder) holder;
        PromotionClientListBean.ResultsBean client = clients.get(position);
        ImageUtils.loadUserLogo(context, client.getHeadImage(), vh.getUserIcon());
        // mask the middle four digits of the phone number
        String phone = client.getInviteeTelephone() == null ? "" : client.getInviteeTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        vh.getNameAndPhone().setLeftString(client.getInviteeName()).setLeftBottomString(phone);
        vh.getOrderNum().setRightString(client.getOrderCount() + "");
        vh.getOrderCoins().setRightString(client.getCommission() + "铜钱");
        vh.getClientValidity().setLeftString(client.getBeginDate() + " - " + client.getEndDate());
        // Status 1 draws the active label in green, and every other value draws the expired label
        // in gray.
        if (client.getStatus() == 1) {
            vh.getOrderStatus().setRightString("客户关联中").setShapeStrokeColor(context.getResources().getColor(R.color.green)).setRightTextColor(context.getResources().getColor(R.color.green)).useShape();
        } else {
            vh.getOrderStatus().setRightString("关联已过期").setShapeStrokeColor(context.getResources().getColor(R.color.gray2)).setRightTextColor(context.getResources().getColor(R.color.gray2)).useShape();
        }
    }

    @Override
    public int getItemCount() {
        // setClients must run before the list is laid out, because the count is read from clients
        // with no null check.
        return clients.size();
    }

    public void setClients(List<PromotionClientListBean.ResultsBean> clients) {
        this.clients = clients;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list that was passed to setClients, so that list must accept additions.
     */
    public void addClients(List<PromotionClientListBean.ResultsBean> clients) {
        this.clients.addAll(clients);
        notifyDataSetChanged();
    }
}
