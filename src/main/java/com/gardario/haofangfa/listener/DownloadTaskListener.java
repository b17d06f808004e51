package com.gardario.haofangfa.listener;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * Listener registered on a download task when it is started; the lists that show downloads
 * register their own listeners for progress.
 */
public class DownloadTaskListener extends DownloadListener {

    public DownloadTaskListener() {
        super("DownloadTaskListener");
    }

    @Override
    public void onStart(Progress progress) {
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onError(Progress progress) {
        if (progress.exception != null) progress.exception.printStackTrace();
    }

    @Override
    public void onFinish(File file, Progress progress) {
    }

    @Override
    public void onRemove(Progress progress) {
    }
}
