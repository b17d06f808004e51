/*
 * Shows a membership-expired notice with a buy-now button and a close icon. Buy-now reports 0 to
 * the listener and dismisses, while the close icon and the root only dismiss.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/**
 * 会员过期提示
 */
public class MemberOverduePopup extends BasePopup {

    private RelativeLayout rootLayout;
    private TextView buyNowButton;
    private ImageView closeButton;

    private OnBuyListener listener;
    private Context context;

    public MemberOverduePopup(Context ctx, OnBuyListener listener) {
        super(ctx);
        this.listener = listener;
        this.context = ctx;
        init();
    }

    private void init(){

    }

    @Override
    protected void initListeners() {
        // The root and the close icon both dismiss without telling the listener, so only buy-now
        // reaches the caller.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener is required; the argument is always
                // 0.
                listener.onSelected(0);
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        buyNowButton = view.findViewById(R.id.tv_now_buy);
        rootLayout = view.findViewById(R.id.layout_root);
        closeButton = view.findViewById(R.id.iv_close);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_overdue_pop_layout;
    }

    public interface OnBuyListener{
        void onSelected(int position);
    }
}
