/*
 * Holds a cart list row and hands out its child views on demand: each getter finds its view by id
 * in the row once, keeps it in a field, and returns the kept view on later calls. Because a
 * recycled holder keeps its row view, the lookups survive repeated binds of different items.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

public class CartListViewHolder extends RecyclerView.ViewHolder{
    /**
     * Same view as the inherited itemView; every lookup searches below it.
     */
    private View rootView;
    private CheckBox radioButton;
    private LinearLayout radioLayout;
    private RelativeLayout rootLayout;
    private RoundedImageView icon;
    private TextView title;
    private TextView speakerName;
    private TextView saleCount;
    private TextView price;
    private TextView fullJian;
    private TextView chapterCount;
    private ImageView logo;

    public CartListViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public CheckBox getRadioButton(){
        // If the id is missing from the row layout the field stays null, so the search is repeated
        // on every call and null is returned each time.
        if(null == radioButton){
            // The cast checks the view type on first access; a view of another type fails here
            // with ClassCastException.
            radioButton = (CheckBox) rootView.findViewById(R.id.cart_list_item_radio_btn);
        }
        return radioButton;
    }
    public LinearLayout getRadioLayout(){
        if(null == radioLayout){
            radioLayout = (LinearLayout) rootView.findViewById(R.id.ll_cart_list_item_radio_btn);
        }
        return radioLayout;
    }
    public RelativeLayout getRootLayout(){
        if(null == rootLayout){
            rootLayout = (RelativeLayout) rootView.findViewById(R.id.cart_list_item_root);
        }
        return rootLayout;
    }
    public RoundedImageView getIcon(){
        if(null == icon){
            icon = (RoundedImageView) rootView.findViewById(R.id.cart_list_item_icon);
        }
        return icon;
    }
    public TextView getTitle(){
        if(null == title){
            title = (TextView) rootView.findViewById(R.id.cart_list_item_title);
        }
        return title;
    }
    public TextView getSpeakerName(){
        if(null == speakerName){
            speakerName = (TextView) rootView.findViewById(R.id.cart_list_item_speakername);
        }
        return speakerName;
    }
    public TextView getSaleCount(){
        if(null == saleCount){
            saleCount = (TextView) rootView.findViewById(R.id.cart_list_item_salecount);
        }
        return saleCount;
    }
    public TextView getPrice(){
        if(null == price){
            price = (TextView) rootView.findViewById(R.id.cart_list_item_price);
        }
        return price;
    }

    public TextView getFullJian() {
        if(fullJian == null){
            // No cast here: the generic return type of findViewById infers TextView from the
            // field.
            fullJian =  rootView.findViewById(R.id.tv_full_jian);
        }
        return fullJian;
    }

    public TextView getChapterCount() {
        if(chapterCount == null){
            chapterCount = rootView.findViewById(R.id.tv_chapter_count);
        }
        return chapterCount;
    }

    public ImageView getLogo() {
        if(logo == null){
            // Like the other getters, this finds the view once and afterwards returns the stored
            // reference.
            logo = rootView.findViewById(R.id.iv_logoUrl);
        }
        return logo;
    }
}
