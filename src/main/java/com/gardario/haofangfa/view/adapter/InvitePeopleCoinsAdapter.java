/*
 * Lists invited members with their coin rewards from an InviteCoinsBean, one row for each entry in
 * its MemberInvitationViewCoinList. Each row shows a masked phone number, the amount the member
 * spent and the coins earned. setData replaces the bean without refreshing, so the caller has to
 * notify afterwards. appendData adds the new entries to the list already held and refreshes, so
 * setData must have run first.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.InviteCoinsBean;
import com.gardario.haofangfa.utils.DecimalUtils;

import java.math.BigDecimal;

public class InvitePeopleCoinsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private InviteCoinsBean coinsBean;

    public InvitePeopleCoinsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_coins_item, parent, false);
        return new InviteCouponHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final InviteCouponHolder couponHolder = (InviteCouponHolder) holder;
        InviteCoinsBean.MemberInvitationViewCoinListBean bean = coinsBean.getMemberInvitationViewCoinList().get(position);
        // Masks the middle four digits of an 11-digit run, so "12345678901" becomes "123****8901";
        // text without such a run is shown unchanged.
        couponHolder.getPhone().setText(bean.getMember().getTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // Each amount is turned into text, parsed by DecimalUtils.parseDecimal and shown with
        // BigDecimal.toString.
        BigDecimal spendMoney = DecimalUtils.parseDecimal("" + bean.getSpendMoney());
        couponHolder.getDesc().setText(String.format("购买课程消费%s", spendMoney.toString()));
        BigDecimal coinvalue = DecimalUtils.parseDecimal("" + bean.getCoinvalue());
        couponHolder.getCoins().setText(String.format("+%s铜钱", coinvalue.toString()));
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a bean.
        return coinsBean == null ? 0 : coinsBean.getMemberInvitationViewCoinList().size();
    }

    //加载初始数据
    public void setData(InviteCoinsBean coinsBean) {
        // Only stores the bean; no notify happens here.
        this.coinsBean = coinsBean;
    }

    //追加数据
    public void appendData(InviteCoinsBean coinsBean) {
        // Appends to the held bean's own list, so the entries accumulate in the first bean passed
        // to setData.
        this.coinsBean.getMemberInvitationViewCoinList().addAll(coinsBean.getMemberInvitationViewCoinList());
        notifyDataSetChanged();
    }

    public class InviteCouponHolder extends RecyclerView.ViewHolder {

        /**
         * Each getter looks up its view on the first call and returns the cached view afterwards,
         * so each lookup runs once per holder.
         */
        protected View itemView;
        private TextView phoneView;
        private TextView descView;
        private TextView coinsView;

        public InviteCouponHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public TextView getPhone() {
            if (phoneView == null)
                phoneView = (TextView) itemView.findViewById(R.id.invite_coins_item_phone);
            return phoneView;
        }

        public TextView getDesc() {
            if (descView == null)
                descView = (TextView) itemView.findViewById(R.id.invite_coins_item_desc);
            return descView;
        }

        public TextView getCoins() {
            if (coinsView == null)
                coinsView = (TextView) itemView.findViewById(R.id.invite_coins_item_coins);
            return coinsView;
        }
    }
}
