/*
 * Wraps one timer option row and finds its content text, countdown text, checkbox and root layout
 * by id, each on first use, then caches them across binds. A getter whose id is absent from the
 * inflated layout returns null.
 */
package com.gardario.haofangfa.widget.popupwindow.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;

public class TimerViewHolder extends RecyclerView.ViewHolder {

    /**
     * The item view given to the constructor; every lookup searches it.
     */
    protected View rootView; // 根布局

    private TextView contentView;
    private TextView timerTimeView;
    private CheckBox checkBox;
    private LinearLayout rootLayout;

    public TimerViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }


    public TextView getContentView() {
        if (null == contentView) {
            contentView = (TextView) rootView.findViewById(R.id.play_list_item_timer_content);
        }
        return contentView;
    }

    /**
     * PlayTimerAdapter shows this view and writes the countdown into it. TimerAdapter never reads
     * it.
     */
    public TextView getTimerTimeView() {
        if (null == timerTimeView) {
            timerTimeView = (TextView) rootView.findViewById(R.id.play_list_item_timer_timer_tv);
        }
        return timerTimeView;
    }

    public CheckBox getCheckBox() {
        if (null == checkBox) {
            checkBox = (CheckBox) rootView.findViewById(R.id.play_list_item_timer_checkbox);
        }
        return checkBox;
    }

    /**
     * Both timer adapters attach the row tap handler here as well as on the checkbox, so either
     * tap does the same thing.
     */
    public LinearLayout getRootLayout() {
        if (null == rootLayout) {
            rootLayout = (LinearLayout) rootView.findViewById(R.id.play_list_item_timer_root_view);
        }
        return rootLayout;
    }

}
