/*
 * Shows a tip message with either one acknowledge button or a confirm and cancel pair, chosen by
 * tipType in updateView. The constructor stores the text, type and listener and calls updateView,
 * which uses the views from initViews. The acknowledge and confirm buttons both report 0 to the
 * TipActionListener, so a caller can tell them apart only by the tipType it passed. Cancel closes
 * the popup without a callback.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class TaskTipsPopup extends BasePopup {
    private TipActionListener listener;
    private Context context;
    private TextView btnKnow;
    private TextView contentView;
    private String content;
    private int tipType;
    private LinearLayout sureLayout;
    private TextView cancelView;
    private TextView sureView;

    public TaskTipsPopup(Context context, String content, int tipType, TipActionListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.content = content;
        this.tipType = tipType;
        updateView();
    }

    @Override
    protected void initListeners() {
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The popup is dismissed even when no listener is set.
                    listener.onActionSelected(0);
                }
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Here dismissal is inside the null check, so without a listener a confirm tap
                    // leaves the popup open.
                    listener.onActionSelected(0);
                    dismiss();
                }

            }
        });
    }

    // Type 1: single "know" button; types 2 and 4: confirm/cancel pair with different labels
    private void updateView() {
        // Empty or null content, or any tipType other than 1, 2 and 4, matches no branch. The
        // layout's default visibility and text then stay as they are.
        if (!TextUtils.isEmpty(content) && tipType == 1) {
            btnKnow.setVisibility(View.VISIBLE);
            sureLayout.setVisibility(View.GONE);
            contentView.setText(content);
        } else if (!TextUtils.isEmpty(content) && tipType == 2) {
            btnKnow.setVisibility(View.GONE);
            sureLayout.setVisibility(View.VISIBLE);
            sureView.setText("确定");
            cancelView.setText("取消");
            contentView.setText(content);
            contentView.setText(content);
        } else if (!TextUtils.isEmpty(content) && tipType == 4) {
            btnKnow.setVisibility(View.GONE);
            sureLayout.setVisibility(View.VISIBLE);
            sureView.setText("去查看");
            cancelView.setText("关闭");
            contentView.setText(content);
        }
    }

    @Override
    protected void initViews(View view) {
        btnKnow = (TextView) view.findViewById(R.id.tv_tip_know);
        contentView = (TextView) view.findViewById(R.id.tv_tip_content);
        sureLayout = (LinearLayout) view.findViewById(R.id.ll_task_pop_sure);
        cancelView = (TextView) view.findViewById(R.id.tv_task_pop_cannel);
        sureView = (TextView) view.findViewById(R.id.tv_task_pop_sure);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.task_tips_pop_layout;
    }


    public interface TipActionListener {
        void onActionSelected(int position);
    }
}
