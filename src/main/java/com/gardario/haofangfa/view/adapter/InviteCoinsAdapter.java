/*
 * Lists the rewards earned from invited members. Each row shows the member's masked phone number,
 * the amount they spent on courses and the coins credited. Rows come from one InviteCoinsBean
 * given to setData; appendData merges later pages into that bean's list, and the row count is that
 * list's size.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.InviteCoinsBean;
import com.gardario.haofangfa.utils.DecimalUtils;

import java.math.BigDecimal;

public class InviteCoinsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until setData is called; getItemCount returns 0 while it is null.
     */
    private InviteCoinsBean coinsData;

    public InviteCoinsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //这里加载每一项的布局

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_coins_item, parent, false);

        //这里注意，需要返回自定义的ViewHolder，否则会报错

        return new InviteCoinsViewHolder(view);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        InviteCoinsViewHolder finalViewHolder = (InviteCoinsViewHolder) holder;

        InviteCoinsBean.MemberInvitationViewCoinListBean memberInvitationViewCoinListBean = coinsData.getMemberInvitationViewCoinList().get(position);

        // The regex hides the four digits after the first three of an 11-digit run, so 12345678901
        // is shown as 123****8901. Text without such a run is shown unchanged.
        finalViewHolder.getPhoneView().setText(memberInvitationViewCoinListBean.getMember().getTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        // The amount is turned into text and parsed with DecimalUtils, and the resulting
        // BigDecimal's string form goes into the label. The coin value below is handled the same
        // way.
        BigDecimal bigDecimal = DecimalUtils.parseDecimal(memberInvitationViewCoinListBean.getSpendMoney() + "");
        finalViewHolder.getDescView().setText(String.format("购买课程消费%s", bigDecimal.toString()));

        BigDecimal decimal = DecimalUtils.parseDecimal(memberInvitationViewCoinListBean.getCoinvalue() + "");
        finalViewHolder.getCoinsView().setText(String.format("+%s铜钱", decimal.toString()));
    }

    public class InviteCoinsViewHolder extends RecyclerView.ViewHolder {

        protected View itemView;

        private TextView phoneView;
        private TextView descView;
        private TextView coinsView;

        public InviteCoinsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * Each view is looked up on first use and cached in the holder, so later binds of a
         * recycled row skip findViewById.
         */
        public TextView getPhoneView() {
            if (phoneView == null) {
                phoneView = (TextView) itemView.findViewById(R.id.invite_coins_item_phone);
            }
            return phoneView;
        }

        public TextView getDescView() {
            if (descView == null) {
                descView = (TextView) itemView.findViewById(R.id.invite_coins_item_desc);
            }
            return descView;
        }

        public TextView getCoinsView() {
            if (coinsView == null) {
                coinsView = (TextView) itemView.findViewById(R.id.invite_coins_item_coins);
            }
            return coinsView;
        }
    }


    @Override
    public int getItemCount() {
        return coinsData == null ? 0 : coinsData.getMemberInvitationViewCoinList().size();
    }


    /**
     * Replaces the data without notifying the adapter, so callers must refresh the list
     * themselves.
     */
    public void setData(InviteCoinsBean data) {
        this.coinsData = data;
    }

    /**
     * setData must have been called first, because this adds into the current bean's list. The
     * incoming rows go after the existing ones and the whole list is redrawn.
     */
    public void appendData(InviteCoinsBean data) {
        this.coinsData.getMemberInvitationViewCoinList().addAll(data.getMemberInvitationViewCoinList());
        this.notifyDataSetChanged();
    }


}
