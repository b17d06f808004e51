/*
 * Shows a fixed invite-record layout that reacts only to its close icon, which dismisses the
 * popup; closeButton must be bound by initViews before initListeners attaches the handler.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gardario.haofangfa.R;

/**
 *  邀请的记录
 */
public class MemberInviteRecordPopup extends BasePopup {

    private ImageView closeButton;
    private Context context;

    public MemberInviteRecordPopup(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        // If the layout lacks iv_close, closeButton is null and initListeners throws when it sets
        // the listener.
        closeButton = view.findViewById(R.id.iv_close);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_invite_record_pop_layout;
    }
}
