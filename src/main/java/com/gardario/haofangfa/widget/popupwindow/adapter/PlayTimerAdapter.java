/*
 * Shows TimerBean timer options with a checkbox each. A tap marks that option selected through
 * selectItem, stores its time in selectedTime and passes the bean to ItemClickListener. When a
 * selected option whose flag is neither 0 nor 1 is bound, it runs a one-second countdown from
 * selectedTime into that row's text. applySelection marks the starting option from an outside time
 * and bean. One CountDownHelper is shared by every row and is set up again each time a counting
 * row binds.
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

public class PlayTimerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ItemClickListener itemListener;
    private List<TimerBean> timerList;
    /**
     * Only one helper exists for the adapter. Each bind of a selected counting row replaces its
     * total time and callback and calls start, so ticks go to the holder bound last.
     */
    private CountDownHelper countdownTimer;

    /**
     * Passed to the helper as the total time. Zero skips starting a countdown.
     */
    private int selectedTime = 0;//当前选中的时间

    public PlayTimerAdapter(Context context, ItemClickListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
        countdownTimer = new CountDownHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_list_timer_item, parent, false);
        TimerViewHolder playListViewHolder = new TimerViewHolder(view);
        return playListViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final TimerViewHolder holder = (TimerViewHolder) viewHolder;
        final TimerBean timerBean = timerList.get(position);

        //flag为0或1时不显示倒计时
        if (timerBean.getFlag() == 0 || timerBean.getFlag() == 1) {
            if (timerBean.isSelect()) {
                holder.getCheckBox().setChecked(true);
            } else {
                holder.getCheckBox().setChecked(false);
            }
            //隐藏倒计时
            holder.getTimerTimeView().setVisibility(View.GONE);
        } else {
            if (timerBean.isSelect()) {
                //只有选中之后才显示倒计时
                holder.getTimerTimeView().setVisibility(View.VISIBLE);
                // With selectedTime 0 the countdown text is made visible, but no countdown is
                // started for it.
                if (selectedTime != 0) {
                    countdownTimer.setTotalTime(selectedTime);
                    countdownTimer.setInterval(1000L);
                    countdownTimer.setCallback(new CountDownHelper.CountDownCallback() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Example: 125000 left gives temp 125, minuteTemp 2 and secondTemp 5,
                            // shown as 倒计时 02:05. 3600000 gives 60:00, and minutes above 99 print
                            // in full.
                            long temp = millisUntilFinished / 1000;
                            int minuteTemp = (int) (temp / 60);
                            int secondTemp = (int) (temp % 60);
                            String minute = "";
                            String second = "";
                            if (minuteTemp > 0 && minuteTemp < 10) {
                                minute = "0" + minuteTemp;
                            } else if (minuteTemp == 0) {
                                minute = "00";
                            } else {
                                minute = "" + minuteTemp;
                            }
                            if (secondTemp > 0 && secondTemp < 10) {
                                second = "0" + secondTemp;
                            } else if (secondTemp == 0) {
                                second = "00";
                            } else {
                                second = "" + secondTemp;
                            }
                            holder.getTimerTimeView().setText("倒计时 " + minute + ":" + second);
                        }

                        @Override
                        public void onFinish() {
                            // The callback holds this holder, so the end text lands on whichever
                            // row bound it last.
                            holder.getTimerTimeView().setText("已结束");
                        }
                    });
                    countdownTimer.start();
                }
                holder.getCheckBox().setChecked(true);
            } else {
                holder.getTimerTimeView().setVisibility(View.GONE);
                holder.getCheckBox().setChecked(false);
            }
        }
        holder.getContentView().setText(timerBean.getContent());

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is toggled first, but selectItem then marks this row selected and
                // redraws all rows. A second tap on the selected row therefore leaves it selected.
                holder.getCheckBox().setChecked(!holder.getCheckBox().isChecked());
                timerBean.setSelect(holder.getCheckBox().isChecked());
                selectItem(position);
                // Set right after selectItem queues its redraw. Rebinding runs later, so the
                // countdown started there uses this new time.
                selectedTime = timerBean.getTimerTime();
                itemListener.itemOnclick(timerBean);
            }
        };
        holder.getRootLayout().setOnClickListener(onClickListener);
        holder.getCheckBox().setOnClickListener(onClickListener);
    }

    /**
     * Clears every other bean and sets the given one, then redraws. An index past the end leaves
     * nothing selected.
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
        // A null list gives zero rows, so no bind reads timerList before setData.
        return timerList == null ? 0 : timerList.size();
    }

    /**
     * Keeps the caller's list reference. Selection lives in each bean's select flag.
     */
    public void setData(List<TimerBean> chapterList) {
        this.timerList = chapterList;
        notifyDataSetChanged();
    }

    //需要判断当前时间是列表中的哪一个
    public void applySelection(int selectTime, TimerBean chireTime) {
        selectedTime = selectTime;
        //需要选择匹配的item
        if (null != chireTime) {
            if (selectTime == 0 && chireTime.getFlag() != 1) {
                timerList.get(0).setSelect(true);
            } else {
                //选择倒计时时,首先找到符合条件的条目
                for (int i = 0; i < timerList.size(); i++) {
                    if (chireTime.getFlag() == timerList.get(i).getFlag()) {
                        timerList.get(i).setSelect(true);
                        break;
                    }
                }
            }
        } else {
            timerList.get(0).setSelect(true);
        }
        notifyDataSetChanged();
    }
}
