/*
 * Gives an adapter lazy access to the views of one shopping-cart row: a selection check box, the
 * row container, a rounded cover image, and title, speaker, sales and price texts. Each getter
 * finds its view under the item view by id on the first call and caches it in a field. Later binds
 * of a recycled holder then reuse the cached view without searching the tree again.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

public class CartListItemHolder extends RecyclerView.ViewHolder {

    /**
     * The inflated row passed to the constructor; every lookup below searches under it.
     */
    private View rootView;
    private RelativeLayout rootLayout;
    private CheckBox radioBtn;
    private RoundedImageView iconView;
    private TextView titleView;
    private TextView speakerNameView;
    private TextView saleCountView;
    private TextView priceView;

    public CartListItemHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public CheckBox getRadioBtn() {
        // The lookup runs only while the field is null. If the layout has no view with this id,
        // findViewById returns null and the search repeats on the next call. Every getter in this
        // holder follows the same pattern.
        if (radioBtn == null) {
            radioBtn = (CheckBox) rootView.findViewById(R.id.cart_list_item_radio_btn);
        }

        return radioBtn;
    }

    /**
     * 整个item布局的View
     *
     * @return
     */
    public RelativeLayout getRootLayout() {
        if (rootLayout == null) {
            rootLayout = (RelativeLayout) rootView.findViewById(R.id.cart_list_item_root);
        }

        return rootLayout;
    }

    /**
     * 获取图像
     *
     * @return
     */
    public RoundedImageView getIcon() {
        if (iconView == null) {
            iconView = (RoundedImageView) rootView.findViewById(R.id.cart_list_item_icon);
        }

        return iconView;
    }

    /**
     * 获取标题
     *
     * @return
     */
    public TextView getTitle() {
        if (titleView == null) {
            titleView = (TextView) rootView.findViewById(R.id.cart_list_item_title);
        }

        return titleView;
    }

    /**
     * 获取讲者名字
     *
     * @return
     */
    public TextView getSpeakerName() {
        if (speakerNameView == null) {
            speakerNameView = (TextView) rootView.findViewById(R.id.cart_list_item_speakername);
        }

        return speakerNameView;
    }

    /**
     * 获取销量的View
     *
     * @return
     */
    public TextView getSaleCount() {
        if (saleCountView == null) {
            saleCountView = (TextView) rootView.findViewById(R.id.cart_list_item_salecount);
        }

        return saleCountView;
    }

    /**
     * 获取课程价钱的View
     *
     * @return
     */
    public TextView getPrice() {
        if (priceView == null) {
            priceView = (TextView) rootView.findViewById(R.id.cart_list_item_price);
        }

        return priceView;
    }
}
