/*
 * Shows a popup with a close icon and a clickable background. A tap on the close icon only
 * dismisses it, while a tap on the background reports 1 to the listener and then dismisses.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gardario.haofangfa.R;

public class IntegralChangePopup extends BasePopup {
    public interface OnIntegralChangeListener {
        void onSelected(int num);
    }

    private OnIntegralChangeListener listener;
    private ImageView closeImage;
    private LinearLayout backgroundLayout;
    private Context context;

    public IntegralChangePopup(Context context, OnIntegralChangeListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        prepare();
    }

    @Override
    protected void initListeners() {
        //点击叉号关闭
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //点击背景回调并关闭
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, a background tap does nothing at all, and the popup is not
                // dismissed either.
                if (listener !=null) {
                    listener.onSelected(1);
                    dismiss();
                }

            }
        });
    }

    @Override
    protected void initViews(View view) {
        backgroundLayout = view.findViewById(R.id.ll_integral_change_pop_bg);
        closeImage = view.findViewById(R.id.iv_close);
    }

    private void prepare() {
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.integral_change_pop_layout;
    }
}
