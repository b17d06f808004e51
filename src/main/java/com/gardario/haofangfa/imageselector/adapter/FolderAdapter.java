/*
 * A RecyclerView adapter for the folder list, with every row built in code rather than from a
 * layout file. setData swaps in a new folder list and redraws all rows. Each bound row shows a
 * Glide-loaded thumbnail and a label, and a tap reports the folder's name and image list to the
 * listener, if one is set.
 */
package com.gardario.haofangfa.imageselector.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardario.haofangfa.imageselector.model.LocalMedia;
import com.gardario.haofangfa.imageselector.model.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the folder list: first image, folder name and image count.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {

    public interface OnItemClickListener {
        void onItemClick(String folderName, List<LocalMedia> images);
    }

    private final Context context;
    /**
     * Starts empty so that getItemCount works before setData. setData then replaces it with the
     * caller's own list object.
     */
    private List<LocalMediaFolder> folders = new ArrayList<>();
    private OnItemClickListener listener;

    public FolderAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LocalMediaFolder> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 64 dp converted to pixels and truncated, for example 192 px at density 3.0. It sets both
        // the row height and the square thumbnail size, and a quarter of it pads the label.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(0xffffffff);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setPadding(size / 4, 0, 0, 0);
        row.addView(name);
        return new FolderHolder(row, image, name);
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        final LocalMediaFolder folder = folders.get(position);
        // The label is the folder name followed by its image count in brackets, for example
        // "Screenshots (12)".
        holder.name.setText(folder.getName() + " (" + folder.getImages().size() + ")");
        // An empty folder loads no thumbnail, because get(0) would throw on an empty list.
        if (!folder.getImages().isEmpty()) {
            Glide.with(context).load(new File(folder.getImages().get(0).getPath())).centerCrop().into(holder.image);
        }
        // The listener is read at tap time rather than at bind time, so a listener set after
        // binding still receives taps. With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(folder.getName(), folder.getImages());
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static class FolderHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        FolderHolder(LinearLayout row, ImageView image, TextView name) {
            super(row);
            this.image = image;
            this.name = name;
        }
    }
}
