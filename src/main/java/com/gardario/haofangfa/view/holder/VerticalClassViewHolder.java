/*
 * Holds one course row of the vertical list and exposes its root layout, icon, title, description,
 * speaker name, sale count, price, chapter count and checkbox. Every getter searches the row once
 * by id, caches the view in a field, and returns that field on later calls, so repeated binds on a
 * recycled holder reuse the same references.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

/**
 * 课程的小条状目条。
 */
public class VerticalClassViewHolder extends RecyclerView.ViewHolder{
    /**
     * The row view passed to the constructor, the same object as the inherited itemView; every
     * lookup starts from it.
     */
    private View rootView;
    private LinearLayout rootLayout;
    private RoundedImageView icon;
    private TextView title;
    private TextView desc;
    private TextView speakerName;
    private TextView saleCount;
    private TextView price;
    private TextView chapterCount;
    private CheckBox checkBox;

    public VerticalClassViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public LinearLayout getRootLayout(){
        // A null field means not yet found; if the id is absent it stays null and the search
        // repeats on every call.
        if(null == rootLayout){
            // The cast is checked at first access, so a layout that uses another view type for
            // this id throws ClassCastException here.
            rootLayout = (LinearLayout) rootView.findViewById(R.id.vertical_class_item_root);
        }
        return rootLayout;
    }
    public RoundedImageView getIcon(){
        if(null == icon){
            icon = (RoundedImageView) rootView.findViewById(R.id.vertical_class_item_icon);
        }
        return icon;
    }
    public TextView getTitle(){
        if(null == title){
            title = (TextView) rootView.findViewById(R.id.vertical_class_item_course_title);
        }
        return title;
    }
    public TextView getDesc(){
        if(null == desc){
            desc = (TextView) rootView.findViewById(R.id.vertical_class_item_coursedesc);
        }
        return desc;
    }
    public TextView getSpeakerName(){
        if(null == speakerName){
            speakerName = (TextView) rootView.findViewById(R.id.vertical_class_item_speakername);
        }
        return speakerName;
    }
    public TextView getSaleCount(){
        if(null == saleCount){
            saleCount = (TextView) rootView.findViewById(R.id.vertical_class_item_salecount);
        }
        return saleCount;
    }
    public TextView getPrice(){
        if(null == price){
            price = (TextView) rootView.findViewById(R.id.vertical_class_item_price);
        }
        return price;
    }
    public CheckBox getCheckBox(){
        // Cached like the text views, so state set on the checkbox in one bind is still there when
        // the holder is reused for another item unless it is set again.
        if(null == checkBox){
            checkBox = (CheckBox) rootView.findViewById(R.id.vertical_class_item_checkbox);
        }
        return checkBox;
    }

    public TextView getChapterCount() {
        // Uses the same id name as the cart row holder, but it is looked up only inside this row's
        // view.
        if(chapterCount == null){
            chapterCount = (TextView) rootView.findViewById(R.id.tv_chapter_count);
        }
        return chapterCount;
    }
}
