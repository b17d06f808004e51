/*
 * Shows a grid of image paths and, in edit mode, one extra add cell after the last image while the
 * list holds fewer than maxCount entries. getItemCount and isAddPosition agree that the add cell
 * sits at index imageList.size(), and onBindViewHolder picks the cell kind from that. Tapping the
 * add cell calls the OnAddClickListener given to the constructor. The delete badge removes the
 * path from the list held here and then tells an optional OnItemClickListener. setImageList stores
 * the list without a refresh, while setEditMode refreshes everything itself.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Use to show add view.
     */
    private boolean editMode;
    /**
     * Same object the caller passes to setImageList, so deletions made here change the caller's
     * list too.
     */
    private List<String> imageList = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private OnAddClickListener addClickListener;
    /**
     * Upper bound for the add cell: once the list reaches this size the add cell is left out.
     */
    private int maxCount = 6;

    public ImageGridAdapter(Context context, OnAddClickListener addClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    /**
     * Full refresh, because switching the mode adds or drops the add cell and shows or hides every
     * delete badge.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        LogUtils.logDebug("mIsEdite = " + editMode);
        notifyDataSetChanged();
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int getItemCount() {
        // With maxCount 6: 4 images in edit mode give 5 cells, 4 images outside edit mode give 4,
        // and 6 images give 6 in either mode.
        if (imageList.size() < maxCount) {
            if (editMode) {
                return imageList.size() + 1;
            } else {
                return imageList.size();
            }
        }
        return imageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    @NonNull
    @Override
    public ImageGridAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        ImageGridAdapter.ImageViewHolder imageViewHolder = new ImageGridAdapter.ImageViewHolder(view);
        return imageViewHolder;
    }

    private boolean isAddPosition(int position) {
        // Both branches of the ternary yield the list size, so the add cell is always the index
        // just past the last image.
        return position == (imageList.size() == 0 ? 0 : imageList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            if (editMode) {
                ((ImageViewHolder) holder).imageView.setImageResource(R.mipmap.add_icon);
                ((ImageViewHolder) holder).imageView.setOnClickListener(this::onAddClick);
                ((ImageViewHolder) holder).deleteView.setVisibility(View.GONE);
                ((ImageViewHolder) holder).imageView.setVisibility(View.VISIBLE);
            } else {
                ((ImageViewHolder) holder).imageView.setVisibility(View.GONE);
                ((ImageViewHolder) holder).deleteView.setVisibility(View.GONE);
            }
        } else {
            ((ImageViewHolder) holder).imageView.setVisibility(View.VISIBLE);
            ((ImageViewHolder) holder).deleteView.setOnClickListener(v -> onDeleteClick((ImageViewHolder) holder, v));
            // Paths containing "storage" go straight to Glide; every other path goes through
            // ImageUtils.loadDefaultIconImage.
            if (imageList.size() > 0 && imageList.size() > position && imageList.get(position).contains("storage")) {
                Glide.with(context).load(imageList.get(position)).into(((ImageViewHolder) holder).imageView);
            } else {
                ImageUtils.loadDefaultIconImage(context, imageList.get(position), ((ImageViewHolder) holder).imageView);
            }
            // The click handler is attached only if a listener was set before this bind; a
            // listener set later reaches only rows bound after that.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> onItemClick((ImageViewHolder) holder, v));
            }
            if (editMode) {
                ((ImageViewHolder) holder).deleteView.setVisibility(View.VISIBLE);
            } else {
                ((ImageViewHolder) holder).deleteView.setVisibility(View.GONE);
            }
        }
    }

    private void onAddClick(View view) {
        addClickListener.onAddClick();
    }

    private void onDeleteClick(ImageViewHolder holder, View v) {
        // Reads the position at click time rather than at bind time, so a row shifted by earlier
        // deletions still removes its own entry.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && imageList.size() > position) {
            imageList.remove(position);
            notifyItemRemoved(position);
            // A full grid had no add cell; with one image fewer it comes back after the last image.
            if (editMode && imageList.size() == maxCount - 1) notifyItemInserted(imageList.size());
            // Rebinds rows from the removed index onward so they show the entries that moved up.
            notifyItemRangeChanged(position, imageList.size());
            // The listener gets the index the path had before it was removed.
            if (itemClickListener != null) itemClickListener.onItemDelete(v, position);
        }
    }

    private void onItemClick(ImageViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        itemClickListener.onItemClick(v, position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);

        void onItemDelete(View view, int index);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.iv_del);
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }
}
