/*
 * Shows a keyword dialog whose background, title, body and key text all come from the caller.
 * setupContent applies them in the constructor after the superclass returns, so the views must be
 * bound by then. Tapping the key text reports 0 to the listener and dismisses; tapping the root
 * only dismisses.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/**
 * 会员专属关键词
 */
public class MemberLockPopup extends BasePopup {

    private RelativeLayout rootLayout;
    private LinearLayout bgLayout;
    private TextView titleText;
    private TextView contentText;
    private TextView keyButton;

    private OnKeyListener listener;
    private Context context;
    private int bgResId;
    private String title;
    private String content;
    private String key;

    public MemberLockPopup(Context ctx, int bgResId, String title, String content,String key,
                           OnKeyListener listener) {
        super(ctx);
        this.listener = listener;
        this.context = ctx;
        this.bgResId = bgResId;
        this.title = title;
        this.content = content;
        this.key = key;
        setupContent();
    }
    private void setupContent() {

        // bgResId must name a drawable or color resource; 0 removes the background instead.
        bgLayout.setBackgroundResource(bgResId);
        // A null title, content or key shows as empty text.
        titleText.setText(title);
        contentText.setText(content);
        keyButton.setText(key);
    }

    @Override
    protected void initListeners() {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        keyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check: a null listener throws here, so callers must pass one.
                listener.onSelected(0);
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        rootLayout = view.findViewById(R.id.layout_root);
        bgLayout = view.findViewById(R.id.ll_pop_bg);
        titleText = view.findViewById(R.id.tv_pop_title);
        contentText = view.findViewById(R.id.tv_pop_content);
        keyButton = view.findViewById(R.id.tv_key);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_lock_pop_layout;
    }

    public interface OnKeyListener{
        /**
         * position is always 0 when called from this popup.
         */
        void onSelected(int position);
    }
}
