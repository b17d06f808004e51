/*
 * Shows a fixed layout whose only action is a close icon that dismisses the popup; initListeners
 * relies on initViews having already bound closeButton.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gardario.haofangfa.R;

public class MemberExperPopup extends BasePopup {

    private ImageView closeButton;
    private Context context;

    public MemberExperPopup(Context ctx) {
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
        // iv_close must exist in this layout, or findViewById returns null and setting the click
        // listener throws.
        closeButton = view.findViewById(R.id.iv_close);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_exper_pop_layout;
    }
}
