/*
 * Lists OkGo download tasks restored from the DownloadManager records for one of three categories:
 * 0 for all, 1 for finished and 2 for downloading. Each row turns the task's progress.extra1 JSON
 * into a DownloadBean for its title and icon. It also registers a progress listener under the key
 * "category_tag" and wires the download button to start or pause the task. In edit mode, checkbox
 * changes fill selectedTasks and selectedTags and post the tag list through EventBus. The delete
 * dialogs remove one task or the selected tasks and then call loadTasks, which posts
 * ListStateEvent 1 or 0 for a non-empty or empty list.
 */
package com.gardario.haofangfa.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.gardario.haofangfa.event.ListStateEvent;
import com.gardario.haofangfa.event.UrlListEvent;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.view.holder.DownloadHolder;
import com.gardario.haofangfa.widget.dialog.DownloadDialogs;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.google.gson.Gson;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * category 是分类标记
     */
    private int category;
    /**
     * Tasks of the current category, null until the first loadTasks call; rows index into it by
     * adapter position, and a category other than 0, 1 or 2 leaves it as it was.
     */
    private List<DownloadTask> tasks;
    private Activity activity;

    /**
     * Read once in the constructor; when true, startTask starts at once even on a mobile network,
     * so a later change to the stored preference is not seen by this adapter.
     */
    private boolean allowCellularDownload;
    /**
     * When true, rows show checkboxes and checkbox changes update the selections; toggleEditMode
     * flips it, while exitEditMode and both batch dialog buttons set it back to false.
     */
    private boolean editMode;

    /**
     * Tasks ticked in edit mode; onBindViewHolder reads it to restore each row's checkbox when a
     * view is recycled or the list is redrawn.
     */
    private List<DownloadTask> selectedTasks = new ArrayList<>();
    /**
     * Holds row positions as strings. It is kept in step with selectedTasks and sent out in
     * UrlListEvent.
     */
    private List<String> selectedTags = new ArrayList<>();

    /**
     * Starts outside edit mode and reads the cellular flag from the preferences file named after
     * the package, defaulting to false, so mobile downloads ask for confirmation unless the flag
     * was stored as true.
     */
    public DownloadAdapter(Activity activity) {
        editMode = false;
        this.activity = activity;
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        allowCellularDownload = sharedPreferences.getBoolean("is34GDownload", false);
    }

    /**
     * OkDownload.restore turns the stored Progress records into DownloadTask objects, and the
     * posted event then tells listeners whether the list has rows.
     */
    public void loadTasks(int category) {
        this.category = category;
        if (category == 0) tasks = com.lzy.okserver.OkDownload.restore(DownloadManager.getInstance().getAll());
        if (category == 1) tasks = com.lzy.okserver.OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (category == 2) tasks = com.lzy.okserver.OkDownload.restore(DownloadManager.getInstance().getDownloading());
        if (0 < tasks.size()) org.greenrobot.eventbus.EventBus.getDefault().post(new ListStateEvent(1));
        else org.greenrobot.eventbus.EventBus.getDefault().post(new ListStateEvent(0));
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_item, parent, false);
        return new DownloadHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DownloadHolder downloadHolder = (DownloadHolder) holder;
        final DownloadTask task = tasks.get(position);
        final Progress progress = task.progress;

        //get data
        String extra1 = (String) progress.extra1;
        // extra1 must hold a String of DownloadBean JSON here, because the cast above and the
        // title and icon lines below depend on it.
        final DownloadBean bean = new Gson().fromJson(extra1, DownloadBean.class);

        downloadHolder.getDownloadNum().setVisibility(View.GONE);
        // The old listener is detached before setChecked, so restoring a recycled row's state
        // cannot fire the previous row's listener and change the selections.
        downloadHolder.getCheckBox().setOnCheckedChangeListener(null);
        downloadHolder.getCheckBox().setChecked(selectedTasks.contains(task));
        //编辑模式设置
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadHolder.getCheckBox().setChecked(!downloadHolder.getCheckBox().isChecked());
            }
        };
        if (editMode) {
            downloadHolder.getCheckBox().setVisibility(View.VISIBLE);
            // In edit mode a tap anywhere on the row flips the checkbox, which then runs the
            // checked-change listener set below.
            downloadHolder.getRootLayout().setOnClickListener(clickListener);
        } else {
            downloadHolder.getCheckBox().setVisibility(View.GONE);
        }

        downloadHolder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes are ignored outside edit mode; the tag is the bound position as text, so
                // row 3 adds "3", and unchecking removes the first equal string from the list.
                if (editMode) {
                    if (isChecked) {
                        selectedTags.add(position + "");
                        selectedTasks.add(task);
                    }
                    else {
                        selectedTags.remove(position + "");
                        selectedTasks.remove(task);
                    }
                    // Every change posts the whole current tag list, not just the changed entry.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UrlListEvent(selectedTags));
                }
            }
        });

        //设置数据
        downloadHolder.getCourseTitle().setText(bean.getClassTitle());
        ImageUtils.loadDefaultIconImage(activity, bean.getClassImageUrl(), downloadHolder.getIcon());

        // The key joins the category and the task tag, so category 1 with tag "abc" gives "1_abc";
        // unregisterListeners rebuilds the same key to unregister it.
        final String tag = getTaskKey(task);
        task.register(new DownloadProgressListener(task, tag, downloadHolder)).register(new FileDownloadListener());
        // DownloadProgressListener compares this exact key object with the holder's tag, so after
        // the holder is rebound, only the listener from the latest bind draws progress on it.
        downloadHolder.setTag(tag);
        downloadHolder.setTask(task);
        downloadHolder.updateProgress(progress);
        downloadHolder.getDownload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statuses NONE, WAITING, PAUSE and ERROR go through startTask, so they get the
                // mobile network check. LOADING pauses the task. Any other status does nothing.
                switch (progress.status) {
                    case Progress.NONE:
                        startTask(task);
                        break;
                    case Progress.WAITING:
                        startTask(task);
                        break;
                    case Progress.LOADING:
                        task.pause();
                        break;
                    case Progress.PAUSE:
                        startTask(task);
                        break;
                    case Progress.ERROR:
                        startTask(task);
                        break;
                    default:
                        break;
                }
                // Redraws from the task's shared progress object as soon as the action has been
                // issued.
                downloadHolder.updateProgress(progress);
            }
        });
        // A long press opens the single-delete dialog; returning true consumes the event so no
        // click follows.
        downloadHolder.getRootLayout().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(task);
                return true;
            }
        });
    }

    /**
     * Goes over every task returned by OkDownload.getInstance().getTaskMap(), not only the ones in
     * this category. Every key uses the current category.
     */
    public void unregisterListeners() {
        for (DownloadTask task : com.lzy.okserver.OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(getTaskKey(task));
        }
    }

    /**
     * 开始
     */
    public void startTask(final DownloadTask task) {
        //处理超出wifi情况下的下载
        if (!NetworkUtils2.isMobileNetwork() || allowCellularDownload) task.start();
        else {
            DownloadDialogs.showMobileNetworkConfirm(activity, allowCellularDownload, new BaseDialog.ClickCallbacks.ClickAction() {
                @Override
                public void onClick() {
                    task.start();
                }
            }, null);
        }
    }

    /**
     * 和Tag绑定
     */
    private String getTaskKey(DownloadTask task) {
        return category + "_" + task.progress.tag;
    }

    @Override
    public int getItemCount() {
        // Zero rows until loadTasks has filled tasks.
        return tasks == null ? 0 : tasks.size();
    }

    public void showDeleteDialog(final DownloadTask task) {
        // Confirming removes only this task, then reloads so the list and the posted list state
        // match what is left.
        new ChoiceDialog.Builder(activity)
                .setContent("是否删除下载？").setTitle("温馨提示")
                .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        task.remove(true);
                        // Reloads the category that is currently shown.
                        loadTasks(category);
                    }
                })
                .setCancelButton("取消", (BaseDialog.ClickCallbacks.CancelAction) null)
                .setCancelable(true).create()
                .show();
    }

    public void toggleEditMode() {
        // Selections are kept across toggles; only exitEditMode and the batch dialog clear them.
        editMode = !editMode;
        notifyDataSetChanged();
    }

    /**
     * Clears both selection lists along with the mode, so no ticked row survives into the next
     * edit session.
     */
    public void exitEditMode() {
        editMode = false;
        selectedTags.clear();
        selectedTasks.clear();
        notifyDataSetChanged();
    }

    /**
     * The prompt counts selectedTags, which grows and shrinks in step with selectedTasks.
     */
    public void showBatchDeleteDialog() {
        new ChoiceDialog.Builder(activity)
                .setContent("是否确认删除已选的" + selectedTags.size() + "项？").setTitle("温馨提示")
                .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        // Calls remove(true) on each selected task, clears both selections, leaves edit
                        // mode and reloads the current category.
                        for (DownloadTask selectedTask : selectedTasks) {
                            selectedTask.remove(true);
                        }
                        selectedTags.clear();
                        selectedTasks.clear();
                        editMode = false;
                        loadTasks(category);
                    }
                })
                .setCancelButton("取消", new BaseDialog.ClickCallbacks.CancelAction() {
                    @Override
                    public void onClick() {
                        // Cancelling also drops the selections and leaves edit mode, and it
                        // redraws the rows without reloading the tasks.
                        selectedTags.clear();
                        selectedTasks.clear();
                        editMode = false;
                        notifyDataSetChanged();
                    }
                })
                .setCancelable(true).create()
                .show();
    }

    /**
     * Pushes progress to the row it was created for and reloads the list when callbacks
     * onFinish(File, Progress) or onRemove arrive.
     */
    private class DownloadProgressListener extends com.lzy.okserver.download.DownloadListener {

        private DownloadTask task;
        private DownloadHolder holder;

        /**
         * The tag given to super is the "category_tag" key; onProgress compares it with the
         * holder's tag.
         */
        DownloadProgressListener(DownloadTask task, Object tag, DownloadHolder holder) {
            super(tag);
            this.task = task;
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // A reference comparison: a recycled holder carries a newer key object, so stale
            // listeners skip drawing.
            if (tag == holder.getTag()) {
                holder.updateProgress(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed; the row is not redrawn here.
            Throwable exception = progress.exception;
            if (exception != null) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads the category and sends the "intent_file_download_finish" broadcast to
            // receivers elsewhere.
            loadTasks(category);
            Intent intent = new Intent("intent_file_download_finish");
            activity.sendBroadcast(intent);

        }

        @Override
        public void onRemove(Progress progress) {
            // A task removed anywhere reloads this list so its row disappears.
            loadTasks(category);

        }
    }

}
