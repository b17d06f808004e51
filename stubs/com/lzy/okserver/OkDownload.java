// Stand-in for OkServer 2.x's OkDownload: the download tasks by tag, their thread pool and default folder.
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private final Map<String, DownloadTask> taskMap = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Starts as null here, so any task that request creates before setFolder is called carries a
     * null folder; the real OkDownload starts with a default download folder on external storage.
     */
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = INSTANCE.taskMap.get(tag);
        if (task == null) {
            Progress progress = new Progress();
            progress.tag = tag;
            progress.url = request.getUrl();
            progress.folder = INSTANCE.folder;
            INSTANCE.taskMap.put(tag, task = new DownloadTask(progress));
        }
        return task;
    }

    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (Progress progress : progressList) {
            DownloadTask task = INSTANCE.taskMap.get(progress.tag);
            if (task == null) INSTANCE.taskMap.put(progress.tag, task = new DownloadTask(progress));
            tasks.add(task);
        }
        return tasks;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public void pauseAll() {
        for (DownloadTask task : new ArrayList<>(taskMap.values())) task.pause();
    }

    /** Removes every unfinished task with its partial file; finished downloads stay. */
    public void removeAll() {
        for (DownloadTask task : new ArrayList<>(taskMap.values())) if (task.progress.status != Progress.FINISH) task.remove(true);
    }
}
