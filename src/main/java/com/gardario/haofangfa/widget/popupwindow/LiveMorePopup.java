/*
 * Shows the live-room "more" menu and reports the tapped entry to the listener as a fixed number
 * before dismissing. The entries shown depend on the type given at construction. The constructor
 * calls updateVisibility after the superclass returns, so initViews must already have bound the
 * item views. The share entry keeps the visibility the layout gives it for every type, while the
 * other five are switched between two groups.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gardario.haofangfa.R;

/**
 *  直播间更多操作弹窗
 */
public class LiveMorePopup extends BasePopup {

    private RelativeLayout rootLayout;
    private LinearLayout shareItem;
    private LinearLayout cleanItem;
    private LinearLayout orderItem;
    private LinearLayout buyedItem;
    private LinearLayout mirrorItem;
    private LinearLayout cameraFlipItem;

    private OnMoreItemListener listener;
    private Context context;
    /**
     * Selects the entry group: 1 shows the camera entries, and any other value shows the course
     * entries.
     */
    private int type;

    public LiveMorePopup(Context ctx, int type, OnMoreItemListener listener) {
        super(ctx);
        this.listener = listener;
        this.context = ctx;
        this.type = type;
        updateVisibility();
    }

    /**
     * Each branch sets all five switched entries, so every one ends in a definite state. For
     * example, type 0 shows clean, order and purchased and hides camera flip and mirror, while
     * type 1 does the reverse.
     */
    private void updateVisibility(){
        if(type == 1){
            cameraFlipItem.setVisibility(View.VISIBLE);
            mirrorItem.setVisibility(View.VISIBLE);
            cleanItem.setVisibility(View.GONE);
            orderItem.setVisibility(View.GONE);
            buyedItem.setVisibility(View.GONE);
        }else {
            cameraFlipItem.setVisibility(View.GONE);
            mirrorItem.setVisibility(View.GONE);
            cleanItem.setVisibility(View.VISIBLE);
            orderItem.setVisibility(View.VISIBLE);
            buyedItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        // An empty listener makes the root clickable, so taps on it are taken there and do
        // nothing, unlike the popups whose root tap dismisses.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Codes sent to onItemSelected are 1 share, 2 clean, 3 order, 4 purchased, 5 camera flip
        // and 6 mirror. Callers switch on these numbers, so they must stay in step with the
        // listener.
        shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap neither reports nor dismisses, so the menu stays
                // open; the same holds for every entry below.
                if (listener != null) {
                    listener.onItemSelected(1);
                    dismiss();
                }
            }
        });

        cleanItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(2);
                    dismiss();
                }
            }
        });
        orderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(3);
                    dismiss();
                }
            }
        });
        buyedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(4);
                    dismiss();
                }
            }
        });

        cameraFlipItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(5);
                    dismiss();
                }
            }
        });

        mirrorItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(6);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void initViews(View view) {
        rootLayout = view.findViewById(R.id.layout_root);
        shareItem = view.findViewById(R.id.ll_live_more_share);
        cleanItem = view.findViewById(R.id.ll_live_more_clean);
        orderItem = view.findViewById(R.id.ll_live_more_order);
        buyedItem = view.findViewById(R.id.ll_live_more_buyed);
        mirrorItem = view.findViewById(R.id.ll_live_more_mirror);
        cameraFlipItem = view.findViewById(R.id.ll_live_more_camera_flip);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_more_pop_layout;
    }

    public interface OnMoreItemListener{
        /**
         * type is one of the codes 1 to 6 sent by the click handlers, not the constructor's type.
         */
        void onItemSelected(int type);
    }
}
