// Stand-in for OkServer 2.x's DownloadTask: downloads one URL with OkHttp into its folder (resuming after a pause).
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask implements Runnable {
    public Progress progress;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private Future<?> future;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    public void start() {
        // The library throws here when save() was not called first, and for a finished task it
        // only reports onFinish again, or an error if the file is gone or has the wrong size; this
        // stub needs no save, and it downloads a finished task afresh from byte zero.
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        if (progress.status == Progress.FINISH) progress.currentSize = 0;
        setStatus(Progress.WAITING);
        future = OkDownload.getInstance().getThreadPool().submit(this);
    }

    public void pause() {
        if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) return;
        if (future != null) future.cancel(false);
        setStatus(Progress.PAUSE);
        post(l -> l.onProgress(progress));
    }

    public void restart() {
        pause();
        deleteFile();
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.status = Progress.NONE;
        start();
    }

    public void remove(boolean isDeleteFile) {
        pause();
        OkDownload.getInstance().removeTask(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        if (isDeleteFile) deleteFile();
        post(l -> l.onRemove(progress));
    }

    private void deleteFile() {
        if (progress.filePath != null) new File(progress.filePath).delete();
    }

    private void setStatus(int status) {
        progress.status = status;
        DownloadManager.getInstance().replace(progress);
    }

    private void post(Consumer<DownloadListener> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (DownloadListener l : new ArrayList<>(listeners.values())) call.accept(l);
        });
    }

    @Override
    public void run() {
        progress.status = Progress.LOADING;
        post(l -> l.onStart(progress));
        for (int tries = OkGo.getInstance().getRetryCount(); ; tries--) {
            try {
                download();
                return;
            } catch (IOException e) {
                if (progress.status != Progress.LOADING) return;
                if (tries > 0) continue;
                progress.exception = e;
                setStatus(Progress.ERROR);
                post(l -> l.onError(progress));
                return;
            }
        }
    }

    private void download() throws IOException {
        String folder = progress.folder != null ? progress.folder : OkDownload.getInstance().getFolder();
        if (progress.fileName == null) progress.fileName = progress.url.substring(progress.url.lastIndexOf('/') + 1);
        File file = new File(folder, progress.fileName);
        file.getParentFile().mkdirs();
        progress.filePath = file.getPath();
        long start = progress.currentSize > 0 && file.length() == progress.currentSize ? progress.currentSize : 0;
        Request.Builder request = new Request.Builder().url(progress.url);
        if (start > 0) request.header("Range", "bytes=" + start + "-");
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + progress.url);
            if (response.code() != 206) start = 0;
            long length = response.body().contentLength();
            progress.totalSize = length < 0 ? -1 : start + length;
            progress.currentSize = start;
            long last = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (progress.status != Progress.LOADING) return;
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                    if (System.currentTimeMillis() - last >= 300) {
                        last = System.currentTimeMillis();
                        post(l -> l.onProgress(progress));
                    }
                }
            }
        }
        progress.totalSize = progress.currentSize;
        progress.fraction = 1;
        setStatus(Progress.FINISH);
        post(l -> l.onProgress(progress));
        post(l -> l.onFinish(file, progress));
    }
}
