/*
 * Lists playback speeds in a RecyclerView and reports the tapped one to a SpeedListener. The
 * constructor stores the selected value and listener, then calls initData. initData builds five
 * TimerBean entries, attaches a TimerAdapter with this popup as its item click listener, and hands
 * it the list together with the selected value. A tapped item reaches itemOnclick, which notifies
 * the listener, moves the adapter's selection and dismisses. The cancel text and the outer
 * rl_timer_pop layout both just dismiss.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.widget.popupwindow.adapter.TimerAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * description:播放倍速
 */
public class PlaySpeedPopup extends BasePopup implements ItemClickListener {

    private Context context;
    private TextView cancelText;
    private List<TimerBean> timers;
    private TimerAdapter adapter;
    private RecyclerView speedList;

    private SpeedListener listener;
    /**
     * Passed to the adapter along with the list in initData.
     */
    private int selected;

    public PlaySpeedPopup(Activity context, int selected, SpeedListener listener, int direction) {
        super(context, true, direction);
        this.context = context;
        this.listener = listener;
        this.selected = selected;
        initData();
    }


    @Override
    protected void initData() {
        createTimers();
        adapter = new TimerAdapter(context, this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        speedList.setLayoutManager(manager);
        adapter.setData(timers, selected);
        speedList.setAdapter(adapter);
    }

    /**
     * Builds the entries in display order from 0.5X to 1.5X, but the flags do not follow that
     * order: 0.5X carries 4 while 1.0X carries 1. The flag is what itemOnclick hands to
     * setSelectedFlag, so any stored choice should be matched by flag rather than by row position.
     */
    private void createTimers() {
        timers = new ArrayList<>();
        TimerBean timerBean = new TimerBean();
        timerBean.setContent("0.5X");
        timerBean.setFlag(4);
        timers.add(timerBean);
        timerBean = new TimerBean();
        timerBean.setContent("0.75X");
        timerBean.setFlag(0);
        timers.add(timerBean);
        timerBean = new TimerBean();
        timerBean.setContent("1.0X");
        timerBean.setFlag(1);
        timers.add(timerBean);
        timerBean = new TimerBean();
        timerBean.setContent("1.25X");
        timerBean.setFlag(2);
        timers.add(timerBean);
        timerBean = new TimerBean();
        timerBean.setContent("1.5X");
        timerBean.setFlag(3);
        timers.add(timerBean);
    }

    @Override
    protected void initListeners() {
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        cancelText = view.findViewById(R.id.play_list_timer_cancel);
        speedList = view.findViewById(R.id.play_list_timer_recyclerview);
        RelativeLayout timerLayout = view.findViewById(R.id.rl_timer_pop);
        TextView titleText = view.findViewById(R.id.tv_popu_title);
        // The title is set in code because the layout's ids are named for a timer list.
        titleText.setText("播放倍速");
        timerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * o must be a TimerBean. The listener hears the choice before the adapter highlight changes
     * and before the popup closes.
     */
    @Override
    public void itemOnclick(Object o) {
        listener.onSpeedSelected((TimerBean) o);
        adapter.setSelectedFlag(((TimerBean) o).getFlag());
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mp3_play_list_timer_pop_layout;
    }


    public interface SpeedListener {
        void onSpeedSelected(TimerBean speed);
    }
}
