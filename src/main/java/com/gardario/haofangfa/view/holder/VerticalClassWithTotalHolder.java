/*
 * Lazily finds and caches the views of a course row that shows a total lesson count: root layout,
 * cover image, title, speaker, total, sales count and price. It reuses the plain vertical course
 * row's ids for the shared views but expects the root to be a LinearLayout.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

public class VerticalClassWithTotalHolder extends RecyclerView.ViewHolder{
    private View view;
    private LinearLayout rootLayout;
    private RoundedImageView icon;
    private TextView courseTitle;
    private TextView speakerName;
    private TextView totalCourse;
    private TextView saleCount;
    private TextView price;

    /**
     * Relies on the view field set in the constructor below; if the id is missing, null is
     * returned and the search repeats on the next call.
     */
    public LinearLayout getRootLayout() {
        if (rootLayout == null) {
            rootLayout = (LinearLayout) view.findViewById(R.id.vertical_class_item_root);
        }
        return rootLayout;
    }

    public VerticalClassWithTotalHolder(View itemView) {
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

    public TextView getTotalCourse() {
        // Uses a different id from the lesson count in the plain vertical row, so the two layouts
        // cannot stand in for each other for this view.
        if(totalCourse==null){
            totalCourse = (TextView) view.findViewById(R.id.iv_total_cource);
        }
        return totalCourse;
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
