/*
 * Caches the views of a chapter row in the course detail list: root layout, cover, title, speaker,
 * price and a listen area. Each getter looks its view up by id under the row view once and keeps
 * it, so the adapter can call the getters on every bind without repeated searches.
 */
package com.gardario.haofangfa.view.newHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

public class DetailClassItemHolder extends RecyclerView.ViewHolder {
    private View view;
    private LinearLayout rootLayout;
    private RoundedImageView icon;
    private TextView courseTitle;
    private TextView speakerName;
    private TextView price;
    /**
     * Area the adapter shows instead of the price for chapters of type 1.
     */
    private RelativeLayout listenLayout;

    public LinearLayout getRootLayout() {
        if (rootLayout == null) {
            rootLayout = (LinearLayout) view.findViewById(R.id.vertical_class_item_root);
        }
        return rootLayout;
    }

    public DetailClassItemHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    public RoundedImageView getIcon() {
        if(icon==null){
            icon = (RoundedImageView)view.findViewById(R.id.vertical_class_item_icon);
        }
        return icon;
    }

    public TextView getCourseTitle() {
        if(courseTitle==null){
            courseTitle = (TextView)view.findViewById(R.id.vertical_class_item_course_title);
        }
        return courseTitle;
    }

    public TextView getSpeakerName() {
        if(speakerName==null){
            speakerName = (TextView)view.findViewById(R.id.vertical_class_item_speakername);
        }
        return speakerName;
    }

    public TextView getPrice() {
        if(price==null){
            price = (TextView)view.findViewById(R.id.vertical_class_item_price);
        }
        return price;
    }

    public RelativeLayout getListenLayout() {
        if (listenLayout == null) {
            // Expects rl_listen to be a RelativeLayout in the row layout; any other widget type
            // fails the cast on the first call.
            listenLayout = (RelativeLayout) view.findViewById(R.id.rl_listen);
        }
        return listenLayout;
    }
}
