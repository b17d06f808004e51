/*
 * Lists the members the user has invited, one row per member, each with a masked phone number and
 * the same fixed coupon text. Rows come from the InvitePeopleBean given to setData. appendData
 * adds more members into that bean's list and refreshes; with no data the list is empty.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.InvitePeopleBean;

public class InvitePeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until setData is called; getItemCount returns 0 while it is null.
     */
    private InvitePeopleBean peopleData;

    public InvitePeopleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //这里加载每一项的布局

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_people_coupon_item, parent, false);

        //这里注意，需要返回自定义的ViewHolder，否则会报错

        return new InvitePeopleViewHolder(view);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        InvitePeopleViewHolder finalViewHolder = (InvitePeopleViewHolder) holder;

        InvitePeopleBean.InvitedListBean invitedListBean = peopleData.getInvitedList().get(position);

        // Masks the middle four digits of an 11-digit run, so 12345678901 reads 123****8901 after
        // the prefix.
        finalViewHolder.getPhoneView().setText("成功邀请" + invitedListBean.getMember().getTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        // Every row gets the same coupon text whatever the member.
        finalViewHolder.getDescView().setText("获得满300减20优惠券一张");
    }

    public class InvitePeopleViewHolder extends RecyclerView.ViewHolder {

        protected View itemView;

        private TextView phoneView;
        private TextView descView;

        public InvitePeopleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * Views are found once per holder and cached for later binds.
         */
        public TextView getPhoneView() {
            if (phoneView == null) {
                phoneView = (TextView) itemView.findViewById(R.id.invite_people_coupon_item_phone);
            }
            return phoneView;
        }

        public TextView getDescView() {
            if (descView == null) {
                descView = (TextView) itemView.findViewById(R.id.invite_people_coupon_item_desc);
            }
            return descView;
        }

    }


    @Override
    public int getItemCount() {
        return peopleData == null ? 0 : peopleData.getInvitedList().size();
    }


    /**
     * Does not notify the adapter; the caller must refresh after setting data.
     */
    public void setData(InvitePeopleBean data) {
        this.peopleData = data;
    }

    /**
     * Adds into the list inside the bean from setData, so setData must have been called first.
     */
    public void appendData(InvitePeopleBean data) {
        this.peopleData.getInvitedList().addAll(data.getInvitedList());
        this.notifyDataSetChanged();
    }


}
