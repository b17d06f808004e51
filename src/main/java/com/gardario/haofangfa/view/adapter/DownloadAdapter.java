package com.gardario.haofangfa.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.callback.DownloadRequestCallback;
import com.gardario.haofangfa.event.ListStateEvent;
import com.gardario.haofangfa.event.SelectedPathsEvent;
import com.gardario.haofangfa.utils.ImageLoader;
import com.gardario.haofangfa.utils.NetworkUtils;
import com.gardario.haofangfa.view.holder.DownloadHolder;
import com.gardario.haofangfa.widget.dialog.ConfirmDialogHelper;
import com.gardario.haofangfa.widget.dialog.DialogActions;
import com.gardario.haofangfa.widget.dialog.alert.AlertDialogBuilder;
import com.google.gson.Gson;
import com.lzy.okgo.d.f;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.a.b;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists download tasks for one category. Edit mode lets the user pick rows to delete in a batch.
 */
public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * category 是分类标记
     */
    private int category;
    private List<b> tasks;
    private Activity activity;

    private boolean allowCellularDownload;
    private boolean editMode;

    private List<b> selectedTasks = new ArrayList<>();
    /**
     * Holds row positions as strings. It is kept in step with selectedTasks and sent out in
     * SelectedPathsEvent.
     */
    private List<String> selectedTags = new ArrayList<>();

    public DownloadAdapter(Activity activity) {
        editMode = false;
        this.activity = activity;
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // Until the "is34GDownload" preference is true, downloads on a mobile network need
        // confirmation (see startTask).
        allowCellularDownload = sharedPreferences.getBoolean("is34GDownload", false);
    }

    public void loadTasks(int category) {
        this.category = category;
        // Only categories 0, 1 and 2 replace tasks. Any other value keeps the previous list.
        if (category == 0) tasks = com.lzy.okserver.a_2.a(f.c().d());
        if (category == 1) tasks = com.lzy.okserver.a_2.a(f.c().e());
        if (category == 2) tasks = com.lzy.okserver.a_2.a(f.c().f());
        // Posts ListStateEvent(1) for a non-empty list and ListStateEvent(0) for an empty one.
        if (0 < tasks.size()) org.greenrobot.eventbus.c.a().c(new ListStateEvent(1));
        else org.greenrobot.eventbus.c.a().c(new ListStateEvent(0));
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
        final b task = tasks.get(position);
        final Progress progress = task.a;

        //get data
        String extra1 = (String) progress.extra1;
        // extra1 carries the item's DownloadBean as JSON.
        final DownloadBean bean = new Gson().fromJson(extra1, DownloadBean.class);

        // Holders are recycled, so visibility and check state are reset before rebinding.
        downloadHolder.getDownloadNum().setVisibility(View.GONE);
        downloadHolder.getCheckBox().setChecked(false);
        //编辑模式设置
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadHolder.getCheckBox().setChecked(!downloadHolder.getCheckBox().isChecked());
            }
        };
        if (editMode) {
            downloadHolder.getCheckBox().setVisibility(View.VISIBLE);
            downloadHolder.getRootLayout().setOnClickListener(clickListener);
        } else {
            downloadHolder.getCheckBox().setVisibility(View.GONE);
        }

        downloadHolder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selection changes count only while in edit mode, so unchecking outside it leaves
                // both lists alone.
                if (editMode) {
                    if (isChecked) {
                        selectedTags.add(position + "");
                        selectedTasks.add(task);
                    }
                    else {
                        // remove(Object) drops the first equal position string and the task
                        // itself.
                        selectedTags.remove(position + "");
                        selectedTasks.remove(task);
                    }
                    org.greenrobot.eventbus.c.a().c(new SelectedPathsEvent(selectedTags));
                }
            }
        });

        //设置数据
        downloadHolder.getCourseTitle().setText(bean.getClassTitle());
        ImageLoader.load(activity, bean.getClassImageUrl(), downloadHolder.getIcon());

        // The key is the category, an underscore, then the Progress tag. For example, category 2
        // with tag "abc" gives "2_abc".
        final String tag = getTaskKey(task);
        // The listener gets the same String instance that is stored on the holder next. The
        // progress callback compares them by reference.
        task.a(new DownloadProgressListener(task, tag, downloadHolder)).a(new DownloadRequestCallback());
        downloadHolder.setTag(tag);
        downloadHolder.setTask(task);
        downloadHolder.updateProgress(progress);
        downloadHolder.getDownload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statuses 0, 1, 3 and 4 go through startTask, so they get the mobile network
                // check. Status 2 calls task.c(). Any other status does nothing.
                switch (progress.status) {
                    case 0:
                        startTask(task);
                        break;
                    case 1:
                        startTask(task);
                        break;
                    case 2:
                        task.c();
                        break;
                    case 3:
                        startTask(task);
                        break;
                    case 4:
                        startTask(task);
                        break;
                    default:
                        break;
                }
                // Redraws right away from the same Progress object.
                downloadHolder.updateProgress(progress);
            }
        });
        downloadHolder.getRootLayout().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(task);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    /**
     * Goes over every task returned by a_2.a().e(), not only the ones in this category. Every key
     * uses the current category.
     */
    public void restartAll() {
        for (b task : com.lzy.okserver.a_2.a().e().values()) {
            task.c(getTaskKey(task));
        }
    }

    /**
     * 开始
     */
    public void startTask(final b task) {
        //处理超出wifi情况下的下载
        if (!NetworkUtils.isMobileNetwork() || allowCellularDownload) task.b();
        else {
            ConfirmDialogHelper.showCellularDialog(activity, allowCellularDownload, new DialogActions.ButtonListeners.ConfirmCallback() {
                @Override
                public void onClick() {
                    task.b();
                }
            }, null);
        }
    }

    /**
     * 和Tag绑定
     */
    private String getTaskKey(b task) {
        return category + "_" + task.a.tag;
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    public void showDeleteDialog(final b task) {
        new AlertDialogBuilder(activity)
                .setMessage("是否删除下载？").setTitle("温馨提示")
                .setPositiveButton("确定", new DialogActions.ButtonListeners.ConfirmCallback() {
                    @Override
                    public void onClick() {
                        task.a(true);
                        // Always reloads category 2, whichever category was shown.
                        loadTasks(2);
                    }
                })
                .setNegativeButton("取消", (DialogActions.ButtonListeners.CancelCallback) null)
                .setCancelable(true).create()
                .show();
    }

    /**
     * Toggling keeps any existing selection.
     */
    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        editMode = false;
        selectedTasks.clear();
        notifyDataSetChanged();
    }

    public void showBatchDeleteDialog() {
        new AlertDialogBuilder(activity)
                .setMessage("是否确认删除已选的" + selectedTags.size() + "项？").setTitle("温馨提示")
                .setPositiveButton("确定", new DialogActions.ButtonListeners.ConfirmCallback() {
                    @Override
                    public void onClick() {
                        // Calls a(true) on each selected task, clears both selections, leaves edit
                        // mode and reloads category 2.
                        for (b selectedTask : selectedTasks) {
                            selectedTask.a(true);
                        }
                        selectedTags.clear();
                        selectedTasks.clear();
                        editMode = false;
                        loadTasks(2);
                    }
                })
                .setNegativeButton("取消", new DialogActions.ButtonListeners.CancelCallback() {
                    @Override
                    public void onClick() {
                        // Cancelling deletes nothing, but still clears the selection and leaves
                        // edit mode.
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
     * Pushes progress to the row it was created for and reloads the list when callbacks a(File,
     * Progress) or d arrive.
     */
    private class DownloadProgressListener extends com.lzy.okserver.a.a_2 {

        private b task;
        private DownloadHolder holder;

        DownloadProgressListener(b task, Object tag, DownloadHolder holder) {
            super(tag);
            this.task = task;
            this.holder = holder;
        }

        @Override
        public void a(Progress progress) {

        }

        @Override
        public void b(Progress progress) {
            // This is ==, not equals(), so it matches only the identical tag object.
            if (d == holder.getTag()) {
                holder.updateProgress(progress);
            }
        }

        @Override
        public void c(Progress progress) {
            Throwable exception = progress.exception;
            if (exception != null) {
                com.google.a.a.a.a.a.a_2.a(exception);
            }
        }

        @Override
        public void a(File file, Progress progress) {
            // Reloads the list and broadcasts "intent_file_download_finish" so other components
            // can react.
            loadTasks(category);
            Intent intent = new Intent("intent_file_download_finish");
            activity.sendBroadcast(intent);

        }

        @Override
        public void d(Progress progress) {
            loadTasks(category);

        }
    }

}
