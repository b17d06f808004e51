package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PromotionClientListBean;
import com.gardario.haofangfa.utils.ImageLoader;
import com.gardario.haofangfa.view.holder.PromotionClientListHolder;

import java.util.List;

/**
 * Lists promoted clients with their order count, commission and link status.
 */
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
        ImageLoader.loadCircle(context, client.getHeadImage(), vh.getUserIcon());
        // mask the middle four digits of the phone number
        String phone = client.getInviteeTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        vh.getNameAndPhone().a(client.getInviteeName()).b(phone);
        vh.getOrderNum().d(client.getOrderCount() + "");
        vh.getOrderCoins().d(client.getCommission() + "铜钱");
        vh.getClientValidity().a(client.getBeginDate() + " - " + client.getEndDate());
        // Status 1 is an active link shown in green; any other value is shown as expired in gray.
        if (client.getStatus() == 1) {
            vh.getOrderStatus().d("客户关联中").c(context.getResources().getColor(R.color.green)).a(context.getResources().getColor(R.color.green)).a();
        } else {
            vh.getOrderStatus().d("关联已过期").c(context.getResources().getColor(R.color.gray2)).a(context.getResources().getColor(R.color.gray2)).a();
        }
    }

    @Override
    public int getItemCount() {
        // setClients must run before the list is laid out, since the count reads clients directly.
        return clients.size();
    }

    public void setClients(List<PromotionClientListBean.ResultsBean> clients) {
        this.clients = clients;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list passed to setClients, so that list must be mutable and the caller sees
     * the change too.
     */
    public void addClients(List<PromotionClientListBean.ResultsBean> clients) {
        this.clients.addAll(clients);
        notifyDataSetChanged();
    }
}
