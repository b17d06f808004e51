/*
 * Offers a fixed list of timer options, built in loadTimerOptions and shown through
 * PlayTimerAdapter. The constructor calls initAdapter after the base constructor, so the recycler
 * view from initViews must exist, and the options are built before the adapter receives them. A
 * tapped option comes back to this popup through ItemClickListener and is forwarded to
 * OnTimerSelectListener without closing the popup. updateTimer lets the caller push a selection
 * back into the adapter.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.widget.popupwindow.adapter.PlayTimerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时播放
 */
public class TimerPopup extends BasePopup implements ItemClickListener {
    private TextView cancelView;
    private RecyclerView recyclerView;
    private PlayTimerAdapter adapter;
    public interface OnTimerSelectListener {
        void onTimerSelected(TimerBean timer);
    }
    private Context context;
    private List<TimerBean> timerList;
    private OnTimerSelectListener listener;
    /**
     * defaultTimer is passed only to the base constructor.
     */
    public TimerPopup(Activity activity, OnTimerSelectListener listener, int defaultTimer) {
        super(activity,true,defaultTimer);
        this.context = activity;
        this.listener = listener;
        initAdapter();
    }

    protected void initAdapter() {
        loadTimerOptions();
        adapter = new PlayTimerAdapter(context,this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setData(timerList);
    }

    /**
     * Flags run from 0 to 6 in list order, so each flag equals its position. Only flags 2 to 6
     * carry a timer time in milliseconds, for example 10*60*1000 = 600000 for ten minutes. Flag 0
     * (off) and flag 1 (finish the current chapter) leave it unset.
     */
    private void loadTimerOptions() {
        timerList = new ArrayList<>();

        TimerBean canelTimer = new TimerBean();
        canelTimer.setContent("不开启");
        canelTimer.setFlag(0);
        timerList.add(canelTimer);

        TimerBean nowTimer = new TimerBean();
        nowTimer.setContent("播放完当前章节");
        nowTimer.setFlag(1);
        timerList.add(nowTimer);

        TimerBean TenTimer = new TimerBean();
        TenTimer.setContent("10分钟后");
        TenTimer.setFlag(2);
        TenTimer.setTimerTime(10*60*1000);
        timerList.add(TenTimer);

        TimerBean twentyTimer = new TimerBean();
        twentyTimer.setContent("20分钟后");
        twentyTimer.setFlag(3);
        twentyTimer.setTimerTime(20*60*1000);
        timerList.add(twentyTimer);

        TimerBean thirtyTimer = new TimerBean();
        thirtyTimer.setContent("30分钟后");
        thirtyTimer.setFlag(4);
        thirtyTimer.setTimerTime(30*60*1000);
        timerList.add(thirtyTimer);

        TimerBean sixtyTimer = new TimerBean();
        sixtyTimer.setContent("60分钟后");
        sixtyTimer.setFlag(5);
        sixtyTimer.setTimerTime(60*60*1000);
        timerList.add(sixtyTimer);

        TimerBean ninetyTimer = new TimerBean();
        ninetyTimer.setContent("90分钟后");
        ninetyTimer.setFlag(6);
        // 90*60*1000 = 5,400,000, well inside int range.
        ninetyTimer.setTimerTime(90*60*1000);
        timerList.add(ninetyTimer);
    }

    @Override
    protected void initListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View inflateView) {
        cancelView = (TextView) inflateView.findViewById(R.id.play_list_timer_cancel);
        recyclerView = (RecyclerView) inflateView.findViewById(R.id.play_list_timer_recyclerview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.play_list_timer_pop_layout;
    }

    /**
     * object must be a TimerBean, since it is cast. listener must be non-null, and the popup stays
     * open after the callback.
     */
    @Override
    public void itemOnclick(Object object) {
        listener.onTimerSelected((TimerBean) object);
    }

    /**
     * Delegates to the adapter's applySelection. The adapter always exists here because the
     * constructor runs initAdapter.
     */
    public void updateTimer(int position,TimerBean bean) {
        adapter.applySelection(position,bean);
    }

}
