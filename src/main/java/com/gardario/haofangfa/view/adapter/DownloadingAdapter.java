/*
 * Lists OkDownload tasks restored from its download database, filtered by the type passed to
 * loadTasks: 0 for all, 1 for finished, 2 for downloading. Each row parses the task's
 * progress.extra1 JSON into a DownloadBean for title, duration and cover. Each row registers a
 * DownloadTaskListener, keyed "type_tag", that pushes progress into the holder and reloads the
 * list on finish or removal. The status icon starts or pauses a task, with a confirm dialog on
 * mobile data. A long press deletes the task after confirmation. Each reload posts a CountEvent
 * that says whether the list is empty.
 */
package com.gardario.haofangfa.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.event.CountEvent;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.view.holder.DownloadingViewHolder;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.dialog.DownloadDialogs;
import com.google.gson.Gson;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DownloadTask> downloads;
    private Activity activity;
    /**
     * Tasks chosen for batch deletion. confirmDeleteSelected removes these, while its prompt
     * counts selectedKeys.
     */
    private List<DownloadTask> selectedTasks = new ArrayList<>();
    private int taskType;
    private List<String> selectedKeys = new ArrayList<>();
    private boolean editMode = false;
    /**
     * Read once from the "is34GDownload" preference, default false. Nothing here changes it
     * afterwards, so the mobile-data dialog appears on each start while on mobile data.
     */
    private boolean allowMobileDownload;

    public DownloadingAdapter(Activity activity) {
        this.activity = activity;
        allowMobileDownload = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getBoolean("is34GDownload", false);
    }

    /**
     * type must be 0, 1 or 2 on the first call. Otherwise downloads stays null and
     * downloads.size() throws. A later call with another value keeps the previous list.
     */
    public void loadTasks(int type) {
        taskType = type;
        if (taskType == 0) {
            downloads = com.lzy.okserver.OkDownload.restore(com.lzy.okgo.db.DownloadManager.getInstance().getAll());
        }
        if (taskType == 1) {
            downloads = com.lzy.okserver.OkDownload.restore(com.lzy.okgo.db.DownloadManager.getInstance().getFinished());
        }
        if (taskType == 2) {
            downloads = com.lzy.okserver.OkDownload.restore(com.lzy.okgo.db.DownloadManager.getInstance().getDownloading());
        }

        // The event carries 1 for a non-empty list and 0 for an empty one, not the task count.
        if(downloads.size() > 0){
            org.greenrobot.eventbus.EventBus.getDefault().post(new CountEvent(1));
        }else{
            org.greenrobot.eventbus.EventBus.getDefault().post(new CountEvent(0));
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.downloading_item, parent, false);
        return new DownloadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadingViewHolder viewHolder = (DownloadingViewHolder) holder;
        final DownloadTask task = downloads.get(position);

        Progress progress = task.progress;
        // Each task must carry a DownloadBean JSON string in extra1. Gson returns null for null
        // input, and the getters below would then throw.
        String extra1 = (String) progress.extra1;
        Gson gson =  new Gson();
        DownloadBean downloadBean = gson.fromJson(extra1, DownloadBean.class);

        viewHolder.getCourseTitle().setText(downloadBean.getClassTitle());
        // An empty duration falls back to a fixed placeholder text.
        viewHolder.getTime().setText(TextUtils.isEmpty(downloadBean.getDuringTime())?"13:08":downloadBean.getDuringTime());
        String url;
        // The source course image is preferred, and the class image is the fallback when it is
        // null. Tasks with playType 1 use the listen-course image instead of either.
        if(downloadBean.getSrcCourseImageurl() == null){
            url = downloadBean.getClassImageUrl();
        }else{
            url = downloadBean.getSrcCourseImageurl();
        }

        if(downloadBean.getPlayType() == 1){
            ImageUtils.loadActivityImage(activity, downloadBean.getListenCourseImage(),  viewHolder.getIcon());
        }else{
            ImageUtils.loadActivityImage(activity, url,  viewHolder.getIcon());
        }

        // The key joins the current type and the task tag: type 2 and tag "abc" give "2_abc".
        // unregisterListeners rebuilds it the same way to unregister.
        String tag = buildTaskKey(task);

        task.register(new DownloadTaskListener(task,tag, viewHolder)).register(new FileDownloadListener());

        // The holder keeps the same String object used as the listener tag, so onProgress can tell
        // whether this holder still shows this task.
        viewHolder.setTag(tag);
        viewHolder.setTask(task);
        viewHolder.updateProgress(progress);

        viewHolder.getStatusIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status NONE and PAUSE go through toggleTask. Any other status calls pause(). The
                // holder is then redrawn at once from the same Progress object.
                if (progress.status == Progress.NONE) {
                    toggleTask(task);
                }else if (progress.status == Progress.PAUSE) {
                    toggleTask(task);
                } else {
                    task.pause();
                }
                viewHolder.updateProgress(progress);
            }
        });

        // A long press asks for confirmation before deleting the task.
        viewHolder.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                confirmDeleteTask(task);
                return true;
            }
        });
    }

    /**
     * Builds keys the same way as onBindViewHolder, so they match the listeners registered there,
     * and applies unRegister() to every task.
     */
    public void unregisterListeners() {
        // Walks every task in OkDownload's map, not only the listed ones. Keys use the current
        // taskType, so they match only listeners registered while that same type was loaded.
        for (DownloadTask task : com.lzy.okserver.OkDownload.getInstance().getTaskMap().values()) {
            String tag = buildTaskKey(task);
            task.unRegister(tag);
        }
    }

    /**
     * On mobile data without stored consent, start waits for the dialog's confirm. Otherwise the
     * task starts at once.
     */
    public void toggleTask(final DownloadTask task) {

        if(NetworkUtils2.isMobileNetwork()){
            if (!allowMobileDownload) {
                // When the dialog is shown, start() runs only from its confirm callback. The return
                // stops the task from starting right away.
                DownloadDialogs.showMobileNetworkConfirm(activity, allowMobileDownload, new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        task.start();
                    }
                }, null);
                return;
            }
        }
        task.start();
    }

    /**
     * Holds the task and the holder it was bound with. Its tag ties it to the holder's tag for
     * progress updates.
     */
    private class DownloadTaskListener extends com.lzy.okserver.download.DownloadListener {
        private DownloadTask task;
        private DownloadingViewHolder viewHolder;

        DownloadTaskListener(DownloadTask task, Object tag, DownloadingViewHolder viewHolder) {
            super(tag);
            this.task = task;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onStart(Progress progress) {
        }

        /**
         * The tag check uses ==, which compares references. It matches because the same String
         * object goes to super(tag) and to viewHolder.setTag.
         */
        @Override
        public void onProgress(Progress progress) {
            // only update the holder while it is still bound to this listener's tag
            if (tag == viewHolder.getTag()) {
                viewHolder.updateProgress(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed. The row keeps whatever state updateProgress last drew.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        /**
         * Reloads the current type so the finished task moves out of or within the list, then
         * broadcasts the "intent_file_download_finish" action.
         */
        @Override
        public void onFinish(File file, Progress progress) {
            loadTasks(taskType);
            Intent intent = new Intent("intent_file_download_finish");
            activity.sendBroadcast(intent);
        }

        @Override
        public void onRemove(Progress progress) {
            loadTasks(taskType);
        }
    }

    /**
     * Format is type, underscore, task tag, which makes keys differ between the three list types.
     */
    private String buildTaskKey(DownloadTask task) {
        return taskType+"_"+task.progress.tag;
    }

    @Override
    public int getItemCount() {
        if(downloads == null){
            return 0;
        }
        return downloads.size();
    }

    /**
     * On confirm, the task is removed with remove(true) and the list reloads. Cancel and outside
     * touch only close the dialog.
     */
    public void confirmDeleteTask(final DownloadTask task){
        new ChoiceDialog.Builder(activity).setContent("是否删除下载？").setTitle("温馨提示").setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
            @Override
            public void onClick() {
                task.remove(true);
                loadTasks(taskType);
            }
        }).setCancelButton("取消", (BaseDialog.ClickCallbacks.CancelAction) null).setCancelableOnTouchOutside(true).create().show();
    }

    /**
     * Flips edit mode and redraws all rows.
     */
    public void toggleEditMode(){
        editMode = !editMode;
        notifyDataSetChanged();
    }

    /**
     * Leaves edit mode and empties selectedTasks. selectedKeys is left as it is.
     */
    public void clearSelection(){
        editMode = false;
        selectedTasks.clear();
        notifyDataSetChanged();
    }

    /**
     * Confirm and cancel both clear the selection and leave edit mode. Only confirm applies
     * remove(true) to each selected task and reloads.
     */
    public void confirmDeleteSelected(){
        // The prompt shows the size of selectedKeys, while the removal loop walks selectedTasks.
        new ChoiceDialog.Builder(activity).setContent("是否确认删除已选的"+selectedKeys.size()+"项？").setTitle("温馨提示").setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
            @Override
            public void onClick() {
               for (DownloadTask task : selectedTasks) {
                   task.remove(true);
               }
                selectedKeys.clear();
                selectedTasks.clear();
                editMode = false;
                loadTasks(taskType);
            }
        }).setCancelButton("取消", new BaseDialog.ClickCallbacks.CancelAction() {
            @Override
            public void onClick() {
                selectedKeys.clear();
                selectedTasks.clear();
                editMode = false;
                notifyDataSetChanged();
            }
        }).setCancelableOnTouchOutside(true).create().show();
    }

}
