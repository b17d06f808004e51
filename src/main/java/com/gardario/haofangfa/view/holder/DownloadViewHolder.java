/*
 * Holds one row of a RecyclerView download list and hands out its child views on demand. Each
 * getter looks up its view by id under the row's root view on the first call, then caches it in a
 * field, so later rebinds of a recycled row skip the tree search. The holder only locates views.
 * Callers fill and style them.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;

import java.text.DecimalFormat;

public class DownloadViewHolder extends RecyclerView.ViewHolder {

    /**
     * The inflated row passed to the constructor. Every getter searches under it, so it must be
     * set before any getter runs, which the constructor guarantees.
     */
    protected View rootView;
    private LinearLayout root;
    private TextView courseTitle;
    private ImageView icon;
    private ImageView download;
    private CheckBox checkbox;
    private DecimalFormat percentFormat;
    private TextView num;
    private TextView size;
    private ImageView deleteIcon;
    private TextView time;

    public DownloadViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        percentFormat = new DecimalFormat("##%");
    }

    public LinearLayout getRoot() {
        // The null check makes the lookup lazy and one-time. If the layout lacks this id,
        // findViewById returns null, so the search repeats on every call and keeps returning null.
        if (root == null) {
            // The cast assumes the layout declares this id as a LinearLayout. Any other view type
            // throws ClassCastException on the first call, not at construction.
            root = (LinearLayout) rootView.findViewById(R.id.download_item_root);
        }
        return root;
    }

    public TextView getCourseTitle() {
        if (courseTitle == null) {
            courseTitle = (TextView) rootView.findViewById(R.id.download_item_course_title);
        }
        return courseTitle;
    }

    public ImageView getIcon() {
        if (icon == null) {
            icon = (ImageView) rootView.findViewById(R.id.download_item_icon);
        }
        return icon;
    }


    public ImageView getDownload() {
        if (download == null) {
            download = (ImageView) rootView.findViewById(R.id.download_item_download);
        }
        return download;
    }

    /**
     * Same lazy pattern. The view under download_item_checkbox must be a CheckBox or a subclass
     * for the cast to succeed.
     */
    public CheckBox getCheckbox() {
        if (checkbox == null) {
            checkbox = (CheckBox) rootView.findViewById(R.id.download_item_checkbox);
        }
        return checkbox;
    }

    public TextView getNum() {
        if (num == null) {
            num = (TextView) rootView.findViewById(R.id.download_item_num);
        }
        return num;
    }

    public TextView getSize() {
        if (size == null) {
            size = (TextView) rootView.findViewById(R.id.download_item_size);
        }
        return size;
    }

    public TextView getTime() {
        if (time == null) {
            time = (TextView) rootView.findViewById(R.id.download_item_time);
        }
        return time;
    }

    /**
     * The delete icon uses the iv_down_delete id rather than the download_item_ prefix. Caching
     * and null behaviour match the other getters.
     */
    public ImageView getDeleteIcon() {
        if (deleteIcon == null) {
            deleteIcon = (ImageView) rootView.findViewById(R.id.iv_down_delete);
        }
        return deleteIcon;
    }
}
