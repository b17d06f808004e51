/*
 * Shows a gift card layout whose only interaction is a close icon that dismisses the popup.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gardario.haofangfa.R;

public class GiftCardPopup extends BasePopup {

    private ImageView closeImage;
    private Context context;

    public GiftCardPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initListeners() {
        // Dismissing is the only action here, and no result goes back to the caller.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    protected void initViews(View view) {
        closeImage = view.findViewById(R.id.iv_close);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.gift_card_pop_layout;
    }

}
