/*
 * Wraps one inflated row view that Mp3PlayListAdapter2, PlayListAdapter and DeviceAdapter all use.
 * Each getter finds its child view by id on first call and caches it for later binds of the same
 * holder. A getter whose id is absent from the inflated layout returns null, and calls made on
 * that result then throw.
 */
package com.gardario.haofangfa.widget.popupwindow.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;

public class PlayListViewHolder extends RecyclerView.ViewHolder {

    /**
     * The item view given to the constructor; every lookup searches beneath it.
     */
    protected View rootView; // 根布局

    private TextView contentView;
    private ImageView statusIcon;
    private ImageView statusIconGif;

    private TextView progressText;
    private CheckBox checkBox;
    private LinearLayout checkboxLayout;
    private ImageView imageCheck;
    private ImageView downloadIcon;

    public PlayListViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }


    /**
     * The null check limits findViewById to the first call. A recycled holder keeps the same row
     * view, so the cached child stays valid.
     */
    public TextView getContentView() {
        if (null == contentView) {
            contentView = (TextView) rootView.findViewById(R.id.play_list_item_content);
        }
        return contentView;
    }

    public ImageView getStatusIcon() {
        if (null == statusIcon) {
            statusIcon = (ImageView) rootView.findViewById(R.id.play_list_item_status_icon);
        }
        return statusIcon;
    }

    /**
     * Target of the animated indicator that Mp3PlayListAdapter2 loads and shows only on the
     * highlighted row.
     */
    public ImageView getStatusIconGif() {
        if (null == statusIconGif) {
            statusIconGif = (ImageView) rootView.findViewById(R.id.play_list_item_status_icon_gif);
        }
        return statusIconGif;
    }

    public ImageView getDownloadIcon() {
        if (null == downloadIcon) {
            downloadIcon = (ImageView) rootView.findViewById(R.id.iv_mp3_play_list_download);
        }
        return downloadIcon;
    }


    public TextView getProgressText() {
        if (null == progressText) {
            progressText = (TextView) rootView.findViewById(R.id.mp3_play_progress);
        }
        return progressText;
    }

    public CheckBox getCheckBox() {
        if (null == checkBox) {
            checkBox = (CheckBox) rootView.findViewById(R.id.play_list_item_checkbox);
        }
        return checkBox;
    }

    /**
     * Mp3PlayListAdapter2 attaches its toggle handler here, so the whole checkbox area works as
     * the tap target.
     */
    public LinearLayout getCheckboxLayout() {
        if (null == checkboxLayout) {
            checkboxLayout = (LinearLayout) rootView.findViewById(R.id.ll_play_list_item_checkbox);
        }
        return checkboxLayout;
    }

    public ImageView getImageCheck() {
        if (imageCheck == null) {
            imageCheck = (ImageView) rootView.findViewById(R.id.play_list_item_imagecheck);
        }
        return imageCheck;
    }
}
