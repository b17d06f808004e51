/*
 * Shows recharge options from a RechargeBean as selectable tiles and keeps at most one selected,
 * using each item's select flag as the state. A tap clears any prior selection through
 * clearSelection, toggles the tapped item, restyles its row at once through setItemSelected and
 * reports the item and its new state to RechargeSelectListener. Rows that are rebound later read
 * the flag again, so the styling follows the beans.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.RechargeBean;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.view.holder.RechargeViewHolder;

public class RechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private RechargeBean recharge;
    private RechargeSelectListener listener;

    public RechargeAdapter(Context context, RechargeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_select_item, parent, false);
        return new RechargeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RechargeViewHolder viewHolder = (RechargeViewHolder) holder;
        final RechargeBean.RechargeListBean item = recharge.getRechargeList().get(position);
        viewHolder.getPrice().setText(item.getTitle());
        // A zero rebate shows the amount in yuan. Otherwise the tile shows the rebate, e.g. rebate
        // 5 gives "返" plus the formatted 5 plus "铜钱".
        if (item.getRebate() == 0) {
            viewHolder.getFreePrice().setText(DecimalUtils.formatDecimal(item.getMoney()) + "元");
        } else {
            viewHolder.getFreePrice().setText("返" + DecimalUtils.formatDecimal(item.getRebate()) + "铜钱");
        }
        setItemSelected(viewHolder, item.isSelect());
        viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read before clearSelection, which may reset this very item's flag. Without it, a
                // selected item would look unselected and be selected again instead of toggled
                // off.
                final boolean wasSelected = item.isSelect();
                clearSelection();
                if (wasSelected) {
                    item.setSelect(false);
                    setItemSelected(viewHolder, false);
                    listener.onRechargeSelected(item, false);
                } else {
                    item.setSelect(true);
                    setItemSelected(viewHolder, true);
                    listener.onRechargeSelected(item, true);
                }
            }
        });
    }

    /**
     * Only colours and background change; the text itself is set in onBindViewHolder.
     */
    public void setItemSelected(RechargeViewHolder holder, boolean isSelected) {
        if (isSelected) {
            holder.getFreePrice().setTextColor(context.getResources().getColor(R.color.color_ff8200));
            holder.getPrice().setTextColor(context.getResources().getColor(R.color.color_ff8200));
            holder.getRoot().setBackground(context.getResources().getDrawable(R.drawable.recharge_select));
        } else {
            holder.getFreePrice().setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.getPrice().setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.getRoot().setBackground(context.getResources().getDrawable(R.drawable.recharge_unselect));
        }
    }

    /**
     * Stops at the first selected item it finds, so it relies on no more than one being selected.
     * notifyItemChanged rebinds that row to its unselected look.
     */
    public void clearSelection() {
        for (int i=0;i<recharge.getRechargeList().size();i++)
        {
            if (recharge.getRechargeList().get(i).isSelect())
            {
                recharge.getRechargeList().get(i).setSelect(false);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (recharge == null)
            return 0;
        // Once a bean is set, its recharge list must be non-null.
        return recharge.getRechargeList().size();
    }


    public void setRecharge(RechargeBean recharge) {
        this.recharge = recharge;
        notifyDataSetChanged();
    }

    public interface RechargeSelectListener
    {
        /**
         * isSelect is false when the tap cleared the only selection.
         */
        void onRechargeSelected(RechargeBean.RechargeListBean item,boolean isSelect);
    }
}
