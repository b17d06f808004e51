/*
 * Lists members invited through a coupon offer from an InvitePeopleBean, one row for each entry in
 * its getInvitedList. Each row shows a prefix followed by the masked phone number, plus one fixed
 * description. setData stores the bean without refreshing. appendData extends the stored list and
 * refreshes, so it needs setData to have run first.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.InvitePeopleBean;

public class InvitePeopleCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private InvitePeopleBean invitePeopleBean;

    public InvitePeopleCouponAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_people_coupon_item, parent, false);
        return new InviteCouponHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final InviteCouponHolder couponHolder = (InviteCouponHolder) holder;
        InvitePeopleBean.InvitedListBean bean = invitePeopleBean.getInvitedList().get(position);
        // The prefix text is followed by the phone number with its middle four digits masked, so
        // "12345678901" shows as "123****8901".
        couponHolder.getPhone().setText("成功邀请" + bean.getMember().getTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // Every row shows the same fixed reward text, whatever the entry holds.
        couponHolder.getDesc().setText("获得满300减20优惠券一张");
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a bean.
        return invitePeopleBean == null ? 0 : invitePeopleBean.getInvitedList().size();
    }

    //加载初始数据
    public void setData(InvitePeopleBean invitePeopleBean) {
        // Only stores the bean; the caller triggers the refresh.
        this.invitePeopleBean = invitePeopleBean;
    }

    //追加数据
    public void appendData(InvitePeopleBean invitePeopleBean) {
        // New entries join the first bean's invited list, so later pages add to the same list
        // instead of replacing it.
        this.invitePeopleBean.getInvitedList().addAll(invitePeopleBean.getInvitedList());
        notifyDataSetChanged();
    }

    public class InviteCouponHolder extends RecyclerView.ViewHolder {

        /**
         * Views are found on the first getter call and then cached in the fields below.
         */
        protected View itemView;
        private TextView phoneView;
        private TextView descView;

        public InviteCouponHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public TextView getPhone() {
            if (phoneView == null)
                phoneView = (TextView) itemView.findViewById(R.id.invite_people_coupon_item_phone);
            return phoneView;
        }

        public TextView getDesc() {
            if (descView == null)
                descView = (TextView) itemView.findViewById(R.id.invite_people_coupon_item_desc);
            return descView;
        }
    }
}
