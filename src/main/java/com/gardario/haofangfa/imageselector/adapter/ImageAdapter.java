/*
 * A grid adapter for picking images, with each cell built in code: a square layout holding a
 * full-size image plus a small check badge at its right edge. When showCamera is set, adapter
 * position 0 is a camera cell and every image sits one position later. Taps grow and shrink the
 * selected list, and each change is sent to the listener together with that same list.
 */
package com.gardario.haofangfa.imageselector.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardario.haofangfa.imageselector.ImageSelectorActivity;
import com.gardario.haofangfa.imageselector.model.LocalMedia;
import com.gardario.haofangfa.imageselector.widget.SquareRelativeLayout;
import com.gardario.haofangfa.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The image grid, with a camera cell first where asked. Mode 1 selects several images (up to
 * max minus those the caller already has), mode 2 picks one by a tap.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnImageSelectChangedListener {
        void onChange(List<LocalMedia> selectImages);

        void onCameraClick();

        void onPictureClick(LocalMedia media, int position);
    }

    private final ImageSelectorActivity activity;
    private final int existCount, maxSelectNum, mode;
    private final boolean showCamera;
    private List<LocalMedia> images = new ArrayList<>();
    /**
     * Holds the chosen media in tap order; getSelectedImages returns this list itself. contains
     * and remove compare LocalMedia objects by identity, because that class defines no equals.
     */
    private final List<LocalMedia> selected = new ArrayList<>();
    private OnImageSelectChangedListener listener;

    public ImageAdapter(ImageSelectorActivity activity, int existCount, int maxSelectNum, int mode, boolean showCamera, boolean enablePreview) {
        this.activity = activity;
        this.existCount = existCount;
        this.maxSelectNum = maxSelectNum;
        this.mode = mode;
        this.showCamera = showCamera;
    }

    public void setImages(List<LocalMedia> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getSelectedImages() {
        return selected;
    }

    public void setOnImageSelectChangedListener(OnImageSelectChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the camera cell, which exists only at position 0 and only when
        // showCamera is true. Every other position is type 0.
        return showCamera && position == 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // One extra cell for the camera; for example, 30 images with the camera shown gives 31
        // items.
        return images.size() + (showCamera ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareRelativeLayout cell = new SquareRelativeLayout(activity);
        cell.setBackgroundColor(0xffeeeeee);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView check = new TextView(activity);
        check.setGravity(Gravity.CENTER);
        check.setTextColor(Color.WHITE);
        // The badge is 24 dp square, for example 72 px at density 3.0, pinned to the right edge.
        int size = (int) (24 * activity.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cell.addView(check, params);
        // The camera cell keeps the same image-then-badge structure, so its badge is hidden at
        // bind time. Its icon is centred rather than cropped.
        if (viewType == 1) {
            image.setImageResource(android.R.drawable.ic_menu_camera);
            image.setScaleType(ImageView.ScaleType.CENTER);
        }
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup cell = (ViewGroup) holder.itemView;
        if (getItemViewType(position) == 1) {
            // Child 1 is the badge added in onCreateViewHolder; these indexes rely on the image
            // being added first and the badge second.
            cell.getChildAt(1).setVisibility(android.view.View.GONE);
            cell.setOnClickListener(v -> {
                if (listener != null) listener.onCameraClick();
            });
            return;
        }
        // Maps the adapter position to a list index; for example, with the camera shown, position
        // 5 is images.get(4).
        final int index = position - (showCamera ? 1 : 0);
        final LocalMedia media = images.get(index);
        ImageView image = (ImageView) cell.getChildAt(0);
        TextView check = (TextView) cell.getChildAt(1);
        Glide.with(activity).load(new File(media.getPath())).centerCrop().into(image);
        boolean isSelected = selected.contains(media);
        // The badge shows only in mode 1. In mode 2 a tap hands the image to onPictureClick
        // instead of toggling it.
        check.setVisibility(mode == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
        check.setText(isSelected ? "✓" : "");
        // A selected cell shows an orange badge with a tick; an unselected one shows an empty,
        // translucent black badge.
        check.setBackgroundColor(isSelected ? 0xffff8200 : 0x66000000);
        cell.setOnClickListener(v -> {
            if (mode == 2) {
                if (listener != null) listener.onPictureClick(media, index);
                return;
            }
            // A selected image is removed. Otherwise it is added only while selected plus
            // existCount stays below maxSelectNum; for example, max 9 with 3 existing allows 6
            // picks. The seventh pick shows a toast and changes nothing.
            if (selected.contains(media)) {
                selected.remove(media);
            } else if (selected.size() + existCount >= maxSelectNum) {
                ToastUtil.showShortToast("最多选择" + maxSelectNum + "张");
                return;
            } else {
                selected.add(media);
            }
            // The position is read at tap time because it can shift after binding. Only this cell
            // is redrawn, then the listener receives the whole selected list.
            notifyItemChanged(holder.getAdapterPosition());
            if (listener != null) listener.onChange(selected);
        });
    }
}
