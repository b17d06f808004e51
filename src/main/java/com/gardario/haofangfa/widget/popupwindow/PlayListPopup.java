/*
 * Combines a list of playable items with controls that cycle the play mode and step back or
 * forward. The list is filled through PlayListAdapter and scrolled to the current position. Mode
 * changes and back/next taps are posted as CodeDataEvent on the default EventBus with codes 1, 2
 * and 3. A tapped list row reaches the caller through OnModeSelectListener with its position. The
 * constructor stores the data and position before initAdapter uses them, so initViews must already
 * have set recyclerView.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.CodeDataEvent;
import com.gardario.haofangfa.listener.IndexedItemListener;
import com.gardario.haofangfa.widget.popupwindow.adapter.PlayListAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频播放的列表
 */
public class PlayListPopup extends BasePopup implements IndexedItemListener {
    private LinearLayout statusLayout,backLayout,nextLayout;
    private TextView cancelView,titleView;
    private RecyclerView recyclerView;
    private ImageView statusIcon;
    /**
     * playMode starts at 0 and changes only through setPlayMode or the status button.
     * refreshModeText shows nothing for values outside 1 to 3.
     */
    private int playMode;
    private RelativeLayout rootView;
    private int modeOrder = 1; // 顺序播放
    private int modeLoop = 2; // 列表循环
    private int modeSingle = 3; // 单集循环
    private PlayListAdapter adapter;
    public interface OnModeSelectListener {
        void onModeSelected(int mode);
    }
    private OnModeSelectListener listener;
    private Activity activity;
    private Object data;
    private int position;

    /**
     * defaultMode is passed only to the base constructor; playMode itself stays 0 until
     * setPlayMode is called.
     */
    public PlayListPopup(Activity activity, Object listData, int targetPosition, int defaultMode, OnModeSelectListener listener) {
        super(activity,true,defaultMode);
        this.activity = activity;
        this.data = listData;
        this.position = targetPosition;
        this.listener = listener;
        initAdapter();
    }

    public void setPlayMode(int mode) {
        playMode = mode;
        refreshModeText();
    }

    /**
     * The adapter receives this popup as its IndexedItemListener, so row taps come back through
     * onItemEvent. The manager is scrolled to the same position that setData receives.
     */
    protected void initAdapter() {
        adapter = new PlayListAdapter(activity,this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setData(data,position);
        manager.scrollToPosition(position);
    }

    @Override
    protected void initListeners() {
        //取消
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //更改播放模式
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 1 to 2 to 3 and back to 1. An unknown value, such as 0 before
                // setPlayMode, falls into the else branch and becomes 1.
                if (playMode == modeOrder){ // 顺序播放——》列表循环
                    playMode = modeLoop;
                } else if (playMode == modeLoop) { // 列表循环——》单集循环
                    playMode = modeSingle;
                } else {// 单集循环——》顺序播放
                    playMode = modeOrder;
                }
                refreshModeText();
                // The event carries code 1 and the new mode. The popup stays open, so the user can
                // keep cycling.
                EventBus.getDefault().post(new CodeDataEvent(1,playMode,null));
            }
        });

        //返回上一集
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and next post codes 2 and 3 with no payload, then close the popup.
                EventBus.getDefault().post(new CodeDataEvent(2,null,null));
                dismiss();
            }
        });

        //选中下一集
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CodeDataEvent(3,null,null));
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View inflateView) {
        statusLayout = (LinearLayout) inflateView.findViewById(R.id.play_list_status_ll);
        titleView = (TextView) inflateView.findViewById(R.id.play_list_status_title);
        backLayout = (LinearLayout) inflateView.findViewById(R.id.play_list_back_ll);
        nextLayout = (LinearLayout) inflateView.findViewById(R.id.play_list_next_ll);
        cancelView = (TextView) inflateView.findViewById(R.id.play_list_cancel);
        recyclerView = (RecyclerView) inflateView.findViewById(R.id.play_list_recyclerview);
        statusIcon = (ImageView) inflateView.findViewById(R.id.play_list_status_iv);
        rootView = (RelativeLayout) inflateView.findViewById(R.id.play_list_pop_root_view);
    }

    /**
     * This is public so the caller can redraw after changing playMode. Values outside 1 to 3 leave
     * the title and icon unchanged.
     */
    public void refreshModeText() {
        if (playMode == modeOrder){
            titleView.setText("顺序播放");
            statusIcon.setImageResource(R.mipmap.play_in_order_icon);
        }else if (playMode == modeLoop){
            titleView.setText("循环播放");
            statusIcon.setImageResource(R.mipmap.play_loop_icon);
        }else if (playMode == modeSingle){
            titleView.setText("单节循环");
            statusIcon.setImageResource(R.mipmap.play_single_con);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.play_list_pop_layout;
    }

    /**
     * A tapped row reports its position, not a mode value, through onModeSelected. listener must
     * be non-null here.
     */
    @Override
    public void onItemEvent(Object object, int position) {
        listener.onModeSelected(position);
        dismiss();
    }
}
