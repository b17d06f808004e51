/*
 * Shows timer options in a popup list and reports the one the user taps. initData fills
 * TimerListAdapter from the list mDatas on the application instance. A tap comes back through
 * itemOnclick, which passes the TimerBean to OnTimerSelectListener and closes the popup. The
 * cancel text and the outer layout only dismiss.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.widget.popupwindow.adapter.TimerListAdapter;

/**
 * FileName: TimerPopupWindow
 * Description: 定时关闭弹窗
 */
public class TimerPopupWindow extends BasePopup implements ItemClickListener {

    /**
     * 定时选择回调
     */
    private OnTimerSelectListener listener;
    /**
     * 展示定时选项列表
     */
    private RecyclerView timerList;

    private TextView cancelText;
    private TimerListAdapter timerAdapter;
    private Context context;

    public TimerPopupWindow(Activity context, OnTimerSelectListener listener,int style) {
        super(context, true,style);
        this.context = context;
        this.listener = listener;
        // Called after context is stored, because initData builds the adapter from it; timerList
        // must already be assigned by initViews.
        initData();
    }

    @Override
    protected void initData() {
        timerAdapter = new TimerListAdapter(context, this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        timerList.setLayoutManager(manager);
        timerList.setAdapter(timerAdapter);
        // The options come from the shared application instance, so every timer popup shows the
        // same list.
        timerAdapter.setTimers(ECApplication.getInstance().mDatas);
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
    protected void initViews(View rootView) {

        cancelText = (TextView) rootView.findViewById(R.id.play_list_timer_cancel);
        timerList = (RecyclerView) rootView.findViewById(R.id.play_list_timer_recyclerview);

        RelativeLayout rootView1 = (RelativeLayout) rootView.findViewById(R.id.rl_timer_pop);
        rootView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The adapter must pass a TimerBean here, because the object is cast without a check before it
     * is reported.
     */
    @Override
    public void itemOnclick(Object obj) {
        //定时选项点击回调
        listener.onTimerSelected((TimerBean) obj);
        dismiss();
    }

    public void setTimerItem(int type, TimerBean childBean) {
        // Forwards to the adapter to mark the chosen timer; timerAdapter exists once the
        // constructor has run.
        timerAdapter.setSelectedTimer(type,childBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mp3_play_list_timer_pop_layout;
    }


    /**
     * 定时选择回调
     */
    public interface OnTimerSelectListener {

        void onTimerSelected(TimerBean timerBean);

    }
}
