/*
 * Shows a purchase popup for a group-buy activity: the constructor fills the icon, name and two
 * price labels from a CollageDetailBean, and taps on the option views report a choice code to the
 * caller's listener and then close the popup. initViews looks the views up in
 * collage_detail_pay_pop_layout, and loadPasswordStatus writes to them, so they must already be
 * bound when the constructor body runs.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CollageDetailBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

public class CollageDetailPopup extends BasePopup {
    private Context context;
    private OnCollageOptionListener listener;
    private CollageDetailBean collageDetail;
    private ImageView closeView;
    private RoundedImageView iconView;
    /**
     * These view fields have no initializers. An initializer here would run after super(context)
     * returns and would overwrite any value assigned while the superclass constructor ran.
     */
    private TextView nameView, priceView, keyView, keyPriceView;
    private LinearLayout keyLayout;

    public CollageDetailPopup(Context context, OnCollageOptionListener listener, CollageDetailBean detailBean) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.collageDetail = detailBean;

        // Runs after the three fields are stored because it reads collageDetail and context; with
        // a null bean the views keep their layout defaults.
        loadPasswordStatus();
    }

    /**
     * Receives 0 from the price and single-purchase views and 1 from the group-start view; the
     * popup dismisses itself right after the call.
     */
    public interface OnCollageOptionListener {
        void onOptionSelected(int position);
    }


    @Override
    protected void initData() {

    }

    private void loadPasswordStatus() {
        if (collageDetail != null) {
            // The null check covers only the bean itself, so getActivityInfo() and getImg() must
            // be non-null whenever a bean is passed.
            ImageUtils.loadDefaultIconImage(context, collageDetail.getActivityInfo().getImg().toString(), iconView);
            nameView.setText(collageDetail.getActivityInfo().getName());
            // keyView shows the leader price with the start-a-group label and keyPriceView shows
            // the activity price with the buy-alone label; e.g. a leader price of 9.9 gives "￥9.9
            // 去开团".
            keyView.setText("￥" + collageDetail.getActivityInfo().getLeaderprice() + " 去开团");
            keyPriceView.setText("￥" + collageDetail.getActivityInfo().getActivityprice() + " 单独购");
        }
    }

    @Override
    protected void initListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, not even dismiss.
                if (listener != null) {
                    listener.onOptionSelected(0);
                    dismiss();
                }
            }
        });

        // Sends the same code 0 as priceView, so the listener cannot tell these two views apart.
        keyPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionSelected(0);
                    dismiss();
                }
            }
        });

        keyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionSelected(1);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void initViews(View view) {
        closeView = (ImageView) view.findViewById(R.id.iv_close);
        iconView = (RoundedImageView) view.findViewById(R.id.riv_icon);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        priceView = (TextView) view.findViewById(R.id.tv_price);
        keyLayout = (LinearLayout) view.findViewById(R.id.ll_key);
        keyView = (TextView) view.findViewById(R.id.tv_key);
        keyPriceView = (TextView) view.findViewById(R.id.tv_key_price);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collage_detail_pay_pop_layout;

    }
}
