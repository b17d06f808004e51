/*
 * Shows a list of TimerBean options with checkboxes and reports each tap to the ItemClickListener.
 * A tap marks that row selected and clears every other row through selectTimer. Options with flag
 * 0, 1 or 6 show only a checkbox. For any other flag, the selected row also shows a time view and,
 * when selectedTime is non-zero, restarts the shared CountDownHelper on each bind; its finish
 * callback writes an end message into that view. setTimers must come before binding.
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
import com.gardario.haofangfa.utils.CountDownHelper;

import java.util.List;

public class TimerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TimerBean> timers;
    private ItemClickListener listener;
    /**
     * A single helper shared by all rows; each bind of a selected timed row resets its total time
     * and callback and starts it again, so the finish text lands in the most recently bound
     * holder.
     */
    private CountDownHelper countDown;
    /**
     * Passed to CountDownHelper.setTotalTime; zero means no countdown is started on bind.
     */
    private int selectedTime = 0;


    public TimerListAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        countDown = new CountDownHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mp3_play_list_timer_item, parent, false);
        return new TimerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TimerViewHolder viewHolder = (TimerViewHolder) holder;
        final TimerBean timer = timers.get(position);
        // Flags 0, 1 and 6 never show the time view or start the countdown, whatever selectedTime
        // holds.
        if (timer.getFlag() == 0 || timer.getFlag() == 1 || timer.getFlag() == 6) {
            if (timer.isSelect()) {
                viewHolder.getCheckBox().setChecked(true);
            } else {
                viewHolder.getCheckBox().setChecked(false);
            }
            viewHolder.getTimerTimeView().setVisibility(View.GONE);
        } else {
            if (timer.isSelect()) {
                viewHolder.getTimerTimeView().setVisibility(View.VISIBLE);
                if (selectedTime != 0) {
                    countDown.setTotalTime(selectedTime);
                    countDown.setInterval(1000L);
                    countDown.setCallback(new CountDownHelper.CountDownCallback() {
                        @Override
                        public void onTick(long ms) {

                        }

                        @Override
                        public void onFinish() {
                            viewHolder.getTimerTimeView().setText("已结束");
                        }
                    });
                    countDown.start();
                }
                viewHolder.getCheckBox().setChecked(true);
            } else {

                viewHolder.getTimerTimeView().setVisibility(View.GONE);
                viewHolder.getCheckBox().setChecked(false);
            }
        }

        viewHolder.getContentView().setText(timer.getContent());
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle result is stored on the bean, but selectTimer then marks this row
                // selected anyway, so the tapped row always ends up selected after the redraw.
                viewHolder.getCheckBox().setChecked(!viewHolder.getCheckBox().isChecked());
                timer.setSelect(viewHolder.getCheckBox().isChecked());
                selectTimer(position);
                selectedTime = timer.getTimerTime();
                listener.itemOnclick(timer);
            }
        };
        viewHolder.getRootLayout().setOnClickListener(clickListener);
        viewHolder.getCheckBox().setOnClickListener(clickListener);
    }

    /**
     * Leaves exactly the row at index selected and redraws all rows; an index outside the list
     * clears every selection.
     */
    public void selectTimer(int index) {
        for (int i=0; i<timers.size(); i++) {
            if (i != index) {
                timers.get(i).setSelect(false);
            } else {
                timers.get(i).setSelect(true);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, which keeps onBindViewHolder from reading it.
        if (timers == null) {
            return 0;
        }
        return timers.size();
    }

    public void setTimers(List<TimerBean> timers) {
        this.timers = timers;
        notifyDataSetChanged();
    }

    public void setSelectedTimer(int time, TimerBean timerBean) {
        this.selectedTime = time;
        // The bean is used only when time is non-zero or its flag is 1 or 6. Then the first timer
        // with an equal flag is marked selected and others are not cleared; for time 0 with flag
        // 0, only selectedTime is stored.
        if (timerBean != null && (time != 0 || timerBean.getFlag() == 1 || timerBean.getFlag() == 6)) {
            for (int i=0; i<timers.size(); i++) {
                if (timerBean.getFlag() == timers.get(i).getFlag()) {
                    timers.get(i).setSelect(true);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }
}
