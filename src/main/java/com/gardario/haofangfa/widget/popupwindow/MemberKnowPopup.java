/*
 * Shows a trial-membership message with a listen button, which reports 0 to the listener and
 * dismisses; a tap on the root only dismisses. setupContent runs in the constructor after the
 * superclass returns, so contentText must be bound by then.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberSetMealBean;

/**
 * 去看试听课弹出
 */
public class MemberKnowPopup extends BasePopup {

    private RelativeLayout rootLayout;
    private TextView titleText;
    private TextView contentText;
    private TextView listenButton;

    private OnKnowListener listener;
    private Context context;
    private int memberDays;
    private MemberSetMealBean setMeal;

    public MemberKnowPopup(Context ctx,int memberDays, MemberSetMealBean setMeal, OnKnowListener listener) {
        super(ctx);
        this.listener = listener;
        this.context = ctx;
        this.memberDays = memberDays;
        this.setMeal = setMeal;
        setupContent();
    }

    private void setupContent() {
        // The message is a literal split into three lines by \n; its 7 is fixed text and does not
        // come from memberDays.
        contentText.setText("恭喜您获得7天体验会员\n" +
                "快去试听7天之内更新的脱口秀专属课程吧！\n" +
                "相信你一定会爱上它！");
    }

    @Override
    protected void initListeners() {
        // Root taps dismiss without notifying the listener.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so this popup must be built with a listener; the
                // argument is always 0.
                listener.onSelected(0);
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        rootLayout = view.findViewById(R.id.layout_root);
        titleText = view.findViewById(R.id.tv_title);
        contentText = view.findViewById(R.id.tv_content);
        listenButton = view.findViewById(R.id.tv_go_listen);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_know_pop_layout;
    }

    public interface OnKnowListener{
        void onSelected(int position);
    }
}
