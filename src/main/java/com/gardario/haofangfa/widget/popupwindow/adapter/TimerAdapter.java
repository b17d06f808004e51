/*
 * Lists TimerBean options with checkboxes and reports taps to ItemClickListener. A row shows as
 * checked only when its flag equals selectedFlag. Taps update the beans' own select flags through
 * selectItem, but the checkbox display follows only selectedFlag, which setData and
 * setSelectedFlag set.
 */
package com.gardario.haofangfa.widget.popupwindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.listener.ItemClickListener;

import java.util.List;

public class TimerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ItemClickListener itemListener;
    /**
     * Compared with each bean's flag on every bind, and defaults to 0. Every bean sharing that
     * flag shows as checked.
     */
    private int selectedFlag;
    private List<TimerBean> timerList;

    public TimerAdapter(Context context, ItemClickListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mp3_play_list_timer_item, parent, false);
        TimerViewHolder playListViewHolder = new TimerViewHolder(view);
        return playListViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final TimerViewHolder holder = (TimerViewHolder) viewHolder;
        // Read without a null check. getItemCount is zero while timerList is null, so no bind
        // happens before setData.
        final TimerBean timerBean = timerList.get(position);
        if (timerBean.getFlag() == selectedFlag) {
            holder.getCheckBox().setChecked(true);
        } else {
            holder.getCheckBox().setChecked(false);
        }
        holder.getContentView().setText(timerBean.getContent());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The redraw from selectItem reapplies selectedFlag. The tapped checkbox stays
                // checked only if setSelectedFlag is called with its flag.
                holder.getCheckBox().setChecked(!holder.getCheckBox().isChecked());
                timerBean.setSelect(holder.getCheckBox().isChecked());
                selectItem(position);//更新所有选项状态
                itemListener.itemOnclick(timerBean);
            }
        };
        holder.getRootLayout().setOnClickListener(onClickListener);
        holder.getCheckBox().setOnClickListener(onClickListener);
    }

    /**
     * Marks only the given index selected in the beans and redraws. An index past the end leaves
     * none selected.
     */
    public void selectItem(int position) {
        for (int i = 0; i < timerList.size(); i++) {
            if (i != position) {
                timerList.get(i).setSelect(false);
            } else {
                timerList.get(i).setSelect(true);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return timerList == null ? 0 : timerList.size();
    }

    /**
     * Sets the list and the checked flag together so the first redraw already shows the right row.
     */
    public void setData(List<TimerBean> chapterList, int flag) {
        this.timerList = chapterList;
        this.selectedFlag = flag;
        notifyDataSetChanged();
    }

    //根据flag去更新选中的数据
    public void setSelectedFlag(int identification) {
        this.selectedFlag = identification;
        notifyDataSetChanged();
    }
}
