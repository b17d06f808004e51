/*
 * Holds one row of a RecyclerView list of active downloads. It resolves child views lazily by id
 * and turns a download library Progress into a status icon, a status label, a loading indicator
 * and a size line. updateProgress is the only method that writes to views. It reads only
 * progress.status, currentSize and totalSize, so it can be called again with each new Progress. A
 * string tag and a DownloadTask can also be attached to the holder, and the tag can be read back
 * with getTag.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.LogUtils;
import com.lzy.okgo.model.Progress;

import java.text.DecimalFormat;

public class DownloadingViewHolder extends RecyclerView.ViewHolder {

    protected View rootView;
    private LinearLayout root;
    private TextView courseTitle;
    private ImageView icon;
    private DecimalFormat percentFormat;
    private TextView time;
    private TextView size;

    /**
     * Returns the value last passed to setTag, or null if setTag has never been called on this
     * holder.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private String tag;
    private TextView statusText;
    private ImageView statusIcon;
    private ImageView loadingIcon;

    /**
     * Every branch sets the icon, the label and the loading icon's visibility. A recycled row
     * therefore never keeps the look of its previous binding. The size line is written after the
     * branch on every path.
     */
    public void updateProgress(Progress progress) {
        // Runs on every call, so it logs once per progress update while a download is running.
        LogUtils.logDebug("progress.status = "+progress.status);
        // NONE and WAITING both go to the waiting branch. PAUSE shows the paused state, ERROR shows
        // the failed state, and every other status shows the downloading state with the loading
        // icon visible.
        if (progress.status != Progress.NONE && progress.status != Progress.WAITING) {
            // PAUSE and ERROR use the same pause icon and both hide the loading icon. Only the
            // label text tells them apart.
            if (progress.status == Progress.PAUSE) {
                getStatusIcon().setImageResource(R.mipmap.downloading_item_pause);
                getStatusText().setText("已暂停");
                getLoadingIcon().setVisibility(View.GONE);
            } else if (progress.status == Progress.ERROR) {
                getStatusIcon().setImageResource(R.mipmap.downloading_item_pause);
                getStatusText().setText("下载失败");
                getLoadingIcon().setVisibility(View.GONE);
            } else {
                // Reached for any status other than NONE, WAITING, PAUSE and ERROR. This is the
                // only branch that makes the loading icon visible.
                getStatusIcon().setImageResource(R.mipmap.downloading_item_play);
                getStatusText().setText("下载中");
                getLoadingIcon().setVisibility(View.VISIBLE);
            }
        } else {
            // The waiting icon is used only here, for a task that is not yet started or is queued.
            getStatusIcon().setImageResource(R.mipmap.downloading_item_waite);
            getStatusText().setText("等待下载");
            getLoadingIcon().setVisibility(View.GONE);
        }

        // Shows both byte counts formatted by FileUtil.formatFileSize and joined by "/". For
        // example, currentSize 0 and totalSize 2048 give the formatted 0 followed by "/" and the
        // formatted 2048. It runs for every status, so paused and failed rows still show how far
        // they got.
        getSize().setText(FileUtil.formatFileSize(progress.currentSize) + "/" + FileUtil.formatFileSize(progress.totalSize));
    }

    /**
     * Holds the download task set by setTask. Each call to setTask replaces the previous
     * reference.
     */
    private com.lzy.okserver.download.DownloadTask task;

    public void setTask(com.lzy.okserver.download.DownloadTask task) {
        this.task = task;
    }

    /**
     * Views are not looked up here. Each one is resolved the first time its getter is called,
     * including the calls made from updateProgress.
     */
    public DownloadingViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        percentFormat = new DecimalFormat("##%");
    }

    public LinearLayout getRoot() {
        if (root == null) {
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

    public TextView getTime() {
        if (time == null) {
            time = (TextView) rootView.findViewById(R.id.download_item_time);
        }
        return time;
    }

    public TextView getSize() {
        if (size == null) {
            size = (TextView) rootView.findViewById(R.id.download_item_size);
        }
        return size;
    }

    public TextView getStatusText() {
        if (statusText == null) {
            // The status label, icon and loading getters resolve on first use from updateProgress,
            // and later updates reuse the cached views.
            statusText = (TextView) rootView.findViewById(R.id.tv_downloading_statue);
        }
        return statusText;
    }

    public ImageView getStatusIcon() {
        if (statusIcon == null) {
            statusIcon = (ImageView) rootView.findViewById(R.id.iv_downloading_statue);
        }
        return statusIcon;
    }

    /**
     * The loading indicator is shown only in the downloading branch of updateProgress. Every other
     * branch hides it with GONE.
     */
    public ImageView getLoadingIcon() {
        if (loadingIcon == null) {
            loadingIcon = (ImageView) rootView.findViewById(R.id.iv_downloading_loading);
        }
        return loadingIcon;
    }
}
