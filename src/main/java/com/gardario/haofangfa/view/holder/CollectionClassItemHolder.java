/*
 * Holds the views of one course row in a favourites list, including a selection check box, and
 * hands them to an adapter on request. Each getter finds its view in the row by id on first use
 * and caches it in a field. Repeated binds therefore cost at most one successful lookup per view
 * for each holder.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

/**
 * @description: {收藏展示课程}
 */

public class CollectionClassItemHolder extends RecyclerView.ViewHolder{
    /**
     * Row view passed to the constructor; all lookups start from it.
     */
    private View rootView;
    private RelativeLayout rootLayout;
    private RoundedImageView icon;
    private TextView courseTitle;
    private TextView courseDesc;
    private TextView speakerName;
    private TextView saleCount;
    private TextView price;
    private CheckBox checkBox;
    public CollectionClassItemHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public RelativeLayout getRootLayout() {
        if (rootLayout == null) {
            // All ids here carry the vertical_class_item prefix, the same ids
            // HorizontalClassItemHolder looks up. Only this holder reads the check box, and only
            // the other holder reads the free label and the price container.
            rootLayout = (RelativeLayout) rootView.findViewById(R.id.vertical_class_item_root);
        }

        return rootLayout;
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
    public CheckBox getCheckBox() {
        // If the view under this id has another type, the cast fails with a ClassCastException on
        // the first call, not when the layout is inflated.
        if(checkBox == null){
            checkBox = (CheckBox)rootView.findViewById(R.id.vertical_class_item_checkbox);
        }
        return checkBox;
    }
}
