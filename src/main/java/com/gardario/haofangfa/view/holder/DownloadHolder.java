/*
 * Binds one row of a download list and turns download progress into what the row shows.
 * updateProgress writes the percentage, picks the action icon from the status and writes the
 * transferred and total sizes. It uses the lazily found views that the getters provide. The holder
 * also keeps a tag string and a DownloadTask that callers set.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.FileUtil;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;

import java.text.DecimalFormat;

/**
 * @description: {下载viewHolder}
 */

public class DownloadHolder extends RecyclerView.ViewHolder {

    protected View rootView;

    private CheckBox checkBox;
    private LinearLayout rootLayout;
    private TextView courseTitleView;
    private TextView sizeView;
    private TextView progressView;
    private ImageView iconView;
    private ImageView downloadView;
    private TextView downloadNumView;
    /**
     * Stored by setTask; no method of this class reads it.
     */
    private DownloadTask task;
    /**
     * Set and read only by callers through setTag and getTag; this class keeps it without looking
     * at it.
     */
    private String tag;
    /**
     * Built once for each holder in the constructor. The "##%" pattern multiplies by 100 and shows
     * no decimals: a fraction of 0.456 shows as "46%" and 1.0 as "100%".
     */
    private DecimalFormat percentFormat;

    /**
     * Each call rewrites the percentage and size texts, and for the statuses handled below also
     * the icon. The argument must not be null because its fields are read directly.
     */
    public void updateProgress(Progress progress) {

        getProgress().setText(percentFormat.format(progress.fraction));
        switch (progress.status) {
            // NONE, PAUSE and ERROR all show the start icon and make it visible; only LOADING
            // shows the pause icon.
            case Progress.NONE:
                getDownload().setVisibility(View.VISIBLE);
                getDownload().setImageResource(R.mipmap.start_download);
                break;
            case Progress.LOADING:
                getDownload().setVisibility(View.VISIBLE);
                getDownload().setImageResource(R.mipmap.pause_download);
                break;
            case Progress.PAUSE:
                getDownload().setVisibility(View.VISIBLE);
                getDownload().setImageResource(R.mipmap.start_download);
                break;
            case Progress.ERROR:
                getDownload().setVisibility(View.VISIBLE);
                getDownload().setImageResource(R.mipmap.start_download);
                break;
            case Progress.FINISH:
                // INVISIBLE hides the icon but keeps its space, so the row layout does not shift
                // when a download finishes.
                getDownload().setVisibility(View.INVISIBLE);
                break;
            // Any other status leaves the icon visibility and image as an earlier call set them.
            default:
                break;
        }
        // Both sizes go through FileUtil.formatFileSize and are joined by a slash, current size
        // first, then total.
        getSize().setText(FileUtil.formatFileSize(progress.currentSize) + "/" + FileUtil.formatFileSize(progress.totalSize));
    }


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public DownloadHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        // Created here, so updateProgress can use it from the first call.
        percentFormat = new DecimalFormat("##%");
    }

    /**
     * 整个item布局的View
     *
     * @return
     */
    public LinearLayout getRootLayout() {
        if (rootLayout == null) {
            rootLayout = (LinearLayout) rootView.findViewById(R.id.download_item_root);
        }

        return rootLayout;
    }


    /**
     * 获取课程标题
     *
     * @return
     */
    public TextView getCourseTitle() {
        if (courseTitleView == null) {
            courseTitleView = (TextView) rootView.findViewById(R.id.download_item_course_title);
        }

        return courseTitleView;
    }


    /**
     * 获取大小
     *
     * @return
     */
    public TextView getSize() {
        if (sizeView == null) {
            sizeView = (TextView) rootView.findViewById(R.id.download_item_size);
        }

        return sizeView;
    }

    /**
     * 获取进度
     *
     * @return
     */
    public TextView getProgress() {
        if (progressView == null) {
            progressView = (TextView) rootView.findViewById(R.id.download_item_progress);
        }

        return progressView;
    }

    /**
     * 下载的img
     *
     * @return
     */
    public ImageView getIcon() {
        if (iconView == null) {
            iconView = (ImageView) rootView.findViewById(R.id.download_item_icon);
        }

        return iconView;
    }

    /**
     * 获取下载的icon按钮
     *
     * @return
     */
    public ImageView getDownload() {
        if (downloadView == null) {
            downloadView = (ImageView) rootView.findViewById(R.id.download_item_download);
        }

        return downloadView;
    }

    /**
     * 是否选中的checkbox
     *
     * @return
     */
    public CheckBox getCheckBox() {
        if (checkBox == null) {
            checkBox = (CheckBox) rootView.findViewById(R.id.download_item_checkbox);
        }

        return checkBox;
    }

    /**
     * 获取下载的个数
     *
     * @return
     */
    public TextView getDownloadNum() {
        if (downloadNumView == null) {
            downloadNumView = (TextView) rootView.findViewById(R.id.download_item_download_num);
        }

        return downloadNumView;
    }



}
