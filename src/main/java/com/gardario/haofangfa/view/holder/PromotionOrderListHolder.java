/*
 * Holds one row of a promotion order list and exposes its views through lazy getters. Each getter
 * finds its view by id under rootView on first call and keeps it in a field for later binds. The
 * row mixes order fields (name, phone, date, number), a head TextView, and course-card views whose
 * ids carry the vertical_class_item prefix. The inflated item layout must contain all of these ids
 * for every getter to return a view.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

public class PromotionOrderListHolder extends RecyclerView.ViewHolder {
    protected View rootView;

    public PromotionOrderListHolder(View view) {
        super(view);
        this.rootView = view;
    }

    private TextView orderName;

    public TextView getOrderName() {
        if (orderName == null) {
            // The same lookup-then-cache pattern repeats in every getter below: one findViewById
            // per holder, then plain field reads.
            orderName = (TextView) rootView.findViewById(R.id.promotion_order_list_item_order_name);
        }
        return orderName;
    }
    private TextView orderPhone;

    public TextView getOrderPhone() {
        if (orderPhone == null) {
            orderPhone = (TextView) rootView.findViewById(R.id.promotion_order_list_item_order_phone);
        }
        return orderPhone;
    }

    private TextView orderDate;

    public TextView getOrderDate() {
        if (orderDate == null) {
            orderDate = (TextView) rootView.findViewById(R.id.promotion_order_list_item_order_date);
        }
        return orderDate;
    }

    private TextView orderNumber;

    public TextView getOrderNumber() {
        if (orderNumber == null) {
            // The field is orderNumber, but the id it reads ends in order_order, so a layout
            // change must keep that exact id.
            orderNumber = (TextView) rootView.findViewById(R.id.promotion_order_list_item_order_order);
        }
        return orderNumber;
    }

    private TextView head;

    public TextView getHead() {
        if (head == null) {
            head = (TextView) rootView.findViewById(R.id.promotion_order_list_item_head);
        }
        return head;
    }
    private RoundedImageView icon;

    public RoundedImageView getIcon() {
        if (icon == null) {
            // This id comes from the course-card layout, not the promotion_order ids. The cast
            // throws ClassCastException if the view behind the id is not a RoundedImageView.
            icon = (RoundedImageView) rootView.findViewById(R.id.vertical_class_item_icon);
        }
        return icon;
    }

    private TextView courseTitle;

    public TextView getCourseTitle() {
        if (courseTitle == null) {
            courseTitle = (TextView) rootView.findViewById(R.id.vertical_class_item_course_title);
        }
        return courseTitle;
    }

    private TextView courseDesc;

    public TextView getCourseDesc() {
        if (courseDesc == null) {
            courseDesc = (TextView) rootView.findViewById(R.id.vertical_class_item_coursedesc);
        }
        return courseDesc;
    }

    private TextView speakerName;

    public TextView getSpeakerName() {
        if (speakerName == null) {
            speakerName = (TextView) rootView.findViewById(R.id.vertical_class_item_speakername);
        }
        return speakerName;
    }

    private TextView saleCount;

    public TextView getSaleCount() {
        if (saleCount == null) {
            // The sale count is exposed as a plain TextView; any number formatting happens
            // wherever the holder is bound.
            saleCount = (TextView) rootView.findViewById(R.id.vertical_class_item_salecount);
        }
        return saleCount;
    }

    private TextView price;

    public TextView getPrice() {
        if (price == null) {
            price = (TextView) rootView.findViewById(R.id.vertical_class_item_price);
        }
        return price;
    }
}
