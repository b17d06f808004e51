/*
 * Holds one poster row and lazily resolves its image, a RelativeLayout status area and a
 * FrameLayout by id, caching each on first use.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;

public class PosterViewHolder extends RecyclerView.ViewHolder {

    protected View rootView;
    private ImageView image;
    private RelativeLayout status;
    private FrameLayout frame;

    public PosterViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public ImageView getImage() {
        if (image == null) {
            image = (ImageView) rootView.findViewById(R.id.poster_item_image);
        }
        return image;
    }

    public RelativeLayout getStatus() {
        if (status == null) {
            status = (RelativeLayout) rootView.findViewById(R.id.poster_item_status);
        }
        return status;
    }

    /**
     * findViewById also matches the view it is called on. If poster_item_root_view is the item
     * view itself, this returns rootView cast to FrameLayout.
     */
    public FrameLayout getFrame() {
        if (frame == null) {
            frame = (FrameLayout) rootView.findViewById(R.id.poster_item_root_view);
        }
        return frame;
    }
}
