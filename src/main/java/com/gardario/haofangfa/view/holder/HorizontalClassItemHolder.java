/*
 * Holds the views of one course card shown in a horizontal list: the root, cover, title,
 * description, speaker, sales count, price, a free label and the container around the price. Each
 * getter finds its view by id on first use and keeps it in a field, so later binds reuse it.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

/**
 * @description: {水平方向展示的itemViewholder}
 */

public class HorizontalClassItemHolder extends RecyclerView.ViewHolder{

    /**
     * Row view from the constructor; every lookup searches under it.
     */
    private View rootView;
    private RelativeLayout rootLayout;
    private RoundedImageView icon;
    private TextView courseTitle;
    private TextView courseDesc;
    private TextView speakerName;
    private TextView freeView;
    private TextView saleCount;
    private TextView price;
    private RelativeLayout priceLayout;
    public HorizontalClassItemHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public RelativeLayout getRootLayout() {
        if (rootLayout == null) {
            // Uses the vertical_class_item ids, the same ids CollectionClassItemHolder looks up,
            // plus a free label and a price container that only this holder reads.
            rootLayout = (RelativeLayout) rootView.findViewById(R.id.vertical_class_item_root);
        }

        return rootLayout;
    }
    /**
     * The free label is separate from the price text, so the adapter can switch between the two.
     */
    public TextView getFree() {
        if (freeView == null) {
            freeView = (TextView) rootView.findViewById(R.id.vertical_class_item_free);
        }

        return freeView;
    }
    public RoundedImageView getIcon() {
        if (icon == null) {
            icon = (RoundedImageView) rootView.findViewById(R.id.vertical_class_item_icon);
        }

        return icon;
    }
    public TextView getCourseTitle() {
        if (courseTitle == null) {
            courseTitle = (TextView) rootView.findViewById(R.id.vertical_class_item_course_title);
        }

        return courseTitle;
    }
    public TextView getCourseDesc() {
        if (courseDesc == null) {
            courseDesc = (TextView) rootView.findViewById(R.id.vertical_class_item_coursedesc);
        }

        return courseDesc;
    }
    public TextView getSpeakerName() {
        if (speakerName == null) {
            speakerName = (TextView) rootView.findViewById(R.id.vertical_class_item_speakername);
        }

        return speakerName;
    }
    public TextView getSaleCount() {
        if (saleCount == null) {
            saleCount = (TextView) rootView.findViewById(R.id.vertical_class_item_salecount);
        }

        return saleCount;
    }
    public TextView getPrice() {
        if (price == null) {
            price = (TextView) rootView.findViewById(R.id.vertical_class_item_price);
        }

        return price;
    }

    /**
     * Returns the container around the price, so callers can show or hide the whole price area at
     * once.
     */
    public RelativeLayout getPriceLayout(){
        if (priceLayout == null){
            priceLayout = (RelativeLayout)rootView.findViewById(R.id.vertical_class_item_price_rl);
        }
        return  priceLayout;
    }
}
