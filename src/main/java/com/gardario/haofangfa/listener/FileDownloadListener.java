/*
 * Reacts to OkDownload task events for course files whose Progress extra1 holds a DownloadBean as
 * JSON. On an error it restarts the task once per URL. On finish it stamps the completion time and
 * size, stores the bean through AppDataDao, shows a toast and posts EventBus events so screens can
 * refresh. A static URL set tracks the retries and is cleared when a download finishes or is
 * removed.
 */
package com.gardario.haofangfa.listener;

import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.event.ChapterEvent;
import com.gardario.haofangfa.event.IntEvent;
import com.gardario.haofangfa.event.EnDecryptEvent;
import com.gardario.haofangfa.event.ItemIdEvent;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class FileDownloadListener extends DownloadListener {

    /**
     * URLs already restarted once after an error; the set is shared by every instance.
     */
    private static final Set<String> sRetriedUrls = new HashSet<>();

    public FileDownloadListener() {
        super("FileDownloadListener");
    }

    @Override
    public void onStart(Progress progress) {

        LogUtils.logDebug("FileDownloadListener onStart: " + progress);
    }

    @Override
    public void onProgress(Progress progress) {

    }

    @Override
    public void onError(Progress progress) {

        LogUtils.logDebug("FileDownloadListener onError: " + progress.exception.toString());
        // extra1 must hold a JSON-serialized DownloadBean, and its URL is used as the tag for
        // looking up the task.
        String chapter = (String) progress.extra1;
        DownloadBean downloadBean = new Gson().fromJson(chapter, DownloadBean.class);

        // add returns true only the first time for a URL, so a first error restarts the task while
        // a second one only prints the stack trace.
        if (sRetriedUrls.add(downloadBean.getUrl())) {
            OkDownload.getInstance().getTask(downloadBean.getUrl()).restart();
        }
        progress.exception.printStackTrace();
    }

    @Override
    public void onFinish(File file, Progress progress) {

        String chapter = (String) progress.extra1;
        DownloadBean downloadBean = new Gson().fromJson(chapter, DownloadBean.class);
        // Clearing the mark lets a later download of the same URL be retried again.
        sRetriedUrls.remove(downloadBean.getUrl());

        ToastUtil.showShortToast("课程:" + downloadBean.getClassTitle() + " 下载完成");

        // The completion time is stored in whole seconds since the epoch, and both size fields get
        // the total byte count as text.
        downloadBean.setCompletetime("" + System.currentTimeMillis() / 1000);
        String s = "" + progress.totalSize;
        downloadBean.setFileSize(s);
        downloadBean.setConvertFileSize(s);

        AppDataDao.getInstance().insertDownload(downloadBean);

        // 下载完成发通知 更改ui
        EventBus.getDefault().post(new EnDecryptEvent(downloadBean.getDownloadPath(), 0));
        // Play type 1 identifies the item by its listening chapter id; any other type uses the
        // class id.
        if (downloadBean.getPlayType() == 1) {
            EventBus.getDefault().post(new ItemIdEvent(1, downloadBean.getListenChapterId()));
            EventBus.getDefault().post(new ChapterEvent(downloadBean.getListenChapterId()));
        } else {
            EventBus.getDefault().post(new ItemIdEvent(1, downloadBean.getClassId()));
            EventBus.getDefault().post(new ChapterEvent(downloadBean.getClassId()));
        }
        EventBus.getDefault().post(new IntEvent(0));
    }


    @Override
    public void onRemove(Progress progress) {
        LogUtils.logDebug("FileDownloadListeneronRemove: " + progress);
        // Uses the Progress URL directly, since a removed task's extra1 is not parsed here.
        sRetriedUrls.remove(progress.url);
    }
}
