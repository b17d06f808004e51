/*
 * Holds the views of one poster item: the image, a status overlay layout and the root frame. Each
 * getter finds its view by id on first use and caches it.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gardario.haofangfa.R;

/**
 * @description: {海报的viewHolder}
 */
public class PosterHolder extends RecyclerView.ViewHolder {

    protected View rootView;

    private ImageView status;
    private RelativeLayout image;
    private FrameLayout rootFrame;

    public PosterHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /**
     * 获取图像
     *
     * @return
     */
    public ImageView getImage() {
        // getImage caches the poster image in the field named status, and getStatus caches its
        // RelativeLayout in the field named image. Each getter reads and writes only its own
        // field, so the two cached views never mix.
        if (status == null) {
            status = (ImageView) rootView.findViewById(R.id.poster_item_image);
        }

        return status;
    }

    /**
     * 状态RelativeLayout
     *
     * @return
     */
    public RelativeLayout getStatus() {
        if (image == null) {
            image = (RelativeLayout) rootView.findViewById(R.id.poster_item_status);
        }

        return image;
    }

    /**
     * 整个item的根布局
     *
     * @return
     */
    public FrameLayout getRootFrame() {
        // Root frame of the item, found by id under the row view like the other views.
        if (rootFrame == null) {
            rootFrame = (FrameLayout) rootView.findViewById(R.id.poster_item_root_view);
        }

        return rootFrame;
    }
}
