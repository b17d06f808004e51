/*
 * Shows a popup for changing a phone number, or for binding or changing WeChat, and picks its
 * title, action text, icon and unbind row from the type code given to the constructor. The
 * constructor stores the listener and type, then calls updateContent. updateContent reads view
 * fields that initViews assigns, so those views must already be bound when the superclass
 * constructor returns. A click on the bind icon reports 1 and a click on the unbind icon reports
 * 3, and each click then dismisses the popup.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class AccountBindPopup extends BasePopup {
    public interface OnAccountBindSelectedListener {
        //1表示点击绑定或更换，3表示点击解绑
        void onSelected(int type);
    }

    private OnAccountBindSelectedListener listener;
    private LinearLayout rootLayout;
    private LinearLayout wechatUnbindLayout;
    private TextView titleText;
    private TextView descText;
    private ImageView bindImage;
    private ImageView unbindImage;
    private Context context;
    //1更换手机号，2微信绑定，3微信更换
    private int bindType;

    public AccountBindPopup(Context context, int type,
                            OnAccountBindSelectedListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.bindType = type;
        updateContent();
    }

    @Override
    protected void initListeners() {
        bindImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so a non-null listener must be
                // passed before either icon can be clicked.
                listener.onSelected(1);
                dismiss();
            }
        });

        unbindImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelected(3);
                dismiss();
            }
        });
    }

    /**
     * Matches bindType 1, 2 or 3, and any other value leaves the inflated layout's texts and icon
     * unchanged. Types 1 and 3 share the exchange icon and the 更换 label, while type 2 uses the
     * binding icon.
     */
    private void updateContent() {
        //1更换手机号，2微信绑定，3微信更换
        if (bindType == 1) {
            titleText.setText("更换手机号");
            descText.setText("更换");
            // Only type 3 makes the WeChat unbind row visible, and types 1 and 2 hide it.
            wechatUnbindLayout.setVisibility(View.GONE);
            bindImage.setImageResource(R.mipmap.account_exchange);
        } else if (bindType == 2) {
            titleText.setText("微信绑定操作");
            descText.setText("绑定");
            wechatUnbindLayout.setVisibility(View.GONE);
            bindImage.setImageResource(R.mipmap.account_binding);
        } else if (bindType == 3) {
            titleText.setText("微信绑定操作");
            descText.setText("更换");
            wechatUnbindLayout.setVisibility(View.VISIBLE);
            bindImage.setImageResource(R.mipmap.account_exchange);
        }
    }

    @Override
    protected void initViews(View view) {
        rootLayout = view.findViewById(R.id.layout_root);
        titleText = view.findViewById(R.id.account_bind_title);
        bindImage = view.findViewById(R.id.iv_account_bind);
        unbindImage = view.findViewById(R.id.iv_account_un_bind);
        wechatUnbindLayout = view.findViewById(R.id.ll_wechat_unbind);
        descText = view.findViewById(R.id.tv_account_bind_des);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_binding_pop_layout;
    }

}
