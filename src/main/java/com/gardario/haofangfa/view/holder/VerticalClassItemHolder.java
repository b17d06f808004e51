/*
 * Caches the views of a vertical course row: root layout, rounded cover image, title, description,
 * speaker, sales count, price and lesson count. Each getter searches the row view by id the first
 * time it is called and stores the result, so binding a recycled holder again does no further tree
 * searches.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

public class VerticalClassItemHolder extends RecyclerView.ViewHolder{
    /**
     * Row view passed to the constructor; all lookups start from it.
     */
    private View view;
    private RelativeLayout rootLayout;
    private RoundedImageView icon;
    private TextView courseTitle;
    private TextView courseDesc;
    private TextView speakerName;
    private TextView saleCount;
    private TextView price;
    private TextView courseCount;

    public VerticalClassItemHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    public RelativeLayout getRootLayout() {
        // The cast assumes the layout declares this id as a RelativeLayout; any other type throws
        // ClassCastException on the first call.
        if (rootLayout == null) {
            rootLayout = (RelativeLayout) view.findViewById(R.id.vertical_class_item_root);
        }
        return rootLayout;
    }

    public TextView getCourseCount() {
        if (courseCount == null) {
            courseCount = (TextView) view.findViewById(R.id.iv_cource_count);
        }
        return courseCount;
    }

    public TextView getCourseTitle() {
        if(courseTitle==null){
            courseTitle = (TextView)view.findViewById(R.id.vertical_class_item_course_title);
        }
        return courseTitle;
    }

    public TextView getCourseDesc() {
        if(courseDesc==null){
            courseDesc = (TextView)view.findViewById(R.id.vertical_class_item_coursedesc);
        }
        return courseDesc;
    }

    public RoundedImageView getIcon() {
        // RoundedImageView is the app's own widget class, so the id must refer to that exact type
        // in this row's layout.
        if(icon==null){
            icon = (RoundedImageView)view.findViewById(R.id.vertical_class_item_icon);
        }
        return icon;
    }

    public TextView getSpeakerName() {
        if(speakerName==null){
            speakerName = (TextView)view.findViewById(R.id.vertical_class_item_speakername);
        }
        return speakerName;
    }

    public TextView getSaleCount() {
        if(saleCount==null){
            saleCount = (TextView)view.findViewById(R.id.vertical_class_item_salecount);
        }
        return saleCount;
    }

    public TextView getPrice() {
        if(price==null){
            price = (TextView)view.findViewById(R.id.vertical_class_item_price);
        }
        return price;
    }
}
