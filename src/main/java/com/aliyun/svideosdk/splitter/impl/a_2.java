/*
 * Splits one input video into parts by running a separate crop task for each part, one part at a
 * time. startSplit reads the source's size, rotation and frame rate once, fills in defaults, and
 * starts the first part. Each crop task reports back through this object's CropCallback methods,
 * which release the finished task, advance currentIndex and start the next part. A failed part, or
 * one whose output has no video track, is retried once using the part's mCount counter. After the
 * last part, release drops the callback and context, and onComplete is posted to the UI thread.
 */
package com.aliyun.svideosdk.splitter.impl;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import com.aliyun.common.utils.ThreadUtils;
import com.aliyun.svideosdk.common.struct.common.MediaType;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.crop.AliyunICrop;
import com.aliyun.svideosdk.crop.CropCallback;
import com.aliyun.svideosdk.crop.CropParam;
import com.aliyun.svideosdk.crop.impl.AliyunCropCreator;
import com.aliyun.svideosdk.splitter.AliyunIVideoSplitter;
import com.aliyun.svideosdk.splitter.SplitCallback;
import com.aliyun.svideosdk.splitter.VideoSplitPart;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 implements CropCallback,AliyunIVideoSplitter {
    private Context context;
    /**
     * Output size in pixels, copied from the source and swapped for rotated video; it also sets
     * the crop rectangle.
     */
    private int outputWidth;
    private int outputHeight;
    /**
     * Rotation in degrees from the source metadata; only 90 and 270 change the output size.
     */
    private int rotation;
    private int frameRate;
    private SplitCallback splitCallback;
    /**
     * Checked only when a part is about to start, so a crop that is already running is not
     * stopped.
     */
    private boolean canceled = false;
    private String inputPath;
    /**
     * Parts in processing order, filled by addAll in startSplit; currentIndex selects the part
     * being cropped.
     */
    final private List<VideoSplitPart> parts = new ArrayList<>();
    private int currentIndex = 0;
    /**
     * Running crop tasks keyed by part index; a task stays here until releaseCrop removes it after
     * its result arrives.
     */
    private Map<Integer, AliyunICrop> cropTasks = new HashMap<Integer, AliyunICrop>();

    /**
     * Removes and disposes a task only when the map holds a task under index. Otherwise the
     * map is cleared without disposing anything.
     */
    private void releaseCrop(int index) {
        if (cropTasks.containsKey(index)) {
            final AliyunICrop task = cropTasks.remove(index);
            // The callback is cleared before dispose, so the released task no longer reports to
            // this splitter; both calls run off the calling thread.
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    if (task != null) {
                        task.setCropCallback(null);
                        task.dispose();
                    }
                }
            });
        } else {
            cropTasks.clear();
        }
    }

    /**
     * Posts the result to the UI thread; a null callback, for example after release, drops the
     * event.
     */
    private void notifyPartReady(final int index, final VideoSplitPart part, final SplitCallback callback) {
        if (null == callback) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onVideoPartReady(index, part);
            }
        });
    }

    private void notifyPartError(final int errorCode, final VideoSplitPart part, final String errorMsg, final SplitCallback callback) {
        if (null == callback) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorCode, part, errorMsg);
            }
        });

    }

    /**
     * release clears splitCallback first, but the callback was passed in by the caller, so
     * onComplete still reaches the listener.
     */
    private void notifyComplete(final SplitCallback callback) {
        release();
        if (null == callback) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onComplete();

            }
        });
    }

    /**
     * When canceled, onCanceled is called directly on the current thread and no new task starts.
     * Otherwise a fresh crop instance is created on a background thread for this part, and its
     * results come back to this object.
     */
    private void startCrop(final VideoSplitPart part) {
        if (canceled) {
            if (null != splitCallback) {
                splitCallback.onCanceled();
            }
            return;
        }
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                AliyunICrop cropTask = AliyunCropCreator.createCropInstance(context);
                cropTask.setCropCallback(a_2.this);
                cropTasks.put(currentIndex, cropTask);

                CropParam cropParam = new CropParam();
                cropParam.setOutputWidth(outputWidth);
                cropParam.setOutputHeight(outputHeight);
                cropParam.setScaleMode(VideoDisplayMode.FILL);
                cropParam.setOutputPath(part.getOutputPath());
                cropParam.setInputPath(inputPath);
                // Part times are multiplied by 1000, so a part starting at 1500 is passed as
                // 1,500,000.
                cropParam.setStartTime(part.getStartTime() * 1000L);
                cropParam.setEndTime(part.getEndTime() * 1000L);
                cropParam.setQuality(VideoQuality.HD);
                cropParam.setGop(120);
                cropParam.setFrameRate(frameRate);
                cropParam.setMediaType(MediaType.ANY_VIDEO_TYPE);
                // The crop rectangle starts at the origin and spans the full output size.
                cropParam.setCropRect(new Rect(0, 0, outputWidth, outputHeight));
                cropParam.setVideoCodec(VideoCodecs.H264_HARDWARE);
                cropTask.setUseHW(true);
                cropTask.setCropParam(cropParam);
                cropTask.setCallbackThreadType(AliyunICrop.a_2.THREAD);
                cropTask.startCrop();

            }
        });
    }

    /**
     * Reads the has-video metadata of a written file and accepts "yes" or "true" in any case. An
     * exception during extraction leaves the result false, and a failed release is ignored.
     */
    private boolean hasVideoTrack(String path) {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(path);
        boolean isVideo = false;
        try {
            String video = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            if ("yes".equalsIgnoreCase(video) || "true".equalsIgnoreCase(video)) {
                isVideo = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            metadataRetriever.release();
        } catch (IOException e) {
        }
        return isVideo;
    }


    /**
     * After this, the notify methods that read splitCallback skip their events because of their
     * null checks.
     */
    public void release() {
        splitCallback = null;
        context = null;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public void onCancelComplete() {

    }

    @Override
    public void onComplete(long outputFileSize) {
        // Example with two parts: part 0 finishes, ready is posted for index 0, its task is
        // released, currentIndex becomes 1 and part 1 starts. When part 1 finishes, currentIndex
        // reaches 2 and completion is reported. On the retry, a second output still lacking a
        // video track is reported as ready anyway, because mCount is now 1.
        VideoSplitPart part = parts.get(currentIndex);
        // an output without a video track is retried once
        if (!hasVideoTrack(part.getOutputPath()) && part.mCount == 0) {
            com.aliyun.common.b.a.a_2.b("AliYunLog", "invalid output retry, path: " + part.getOutputPath());
            part.mCount++;
            releaseCrop(currentIndex);
            startCrop(part);
            return;

        }
        // The part is reported before currentIndex is incremented, so the index given to the
        // listener is this part's own.
        notifyPartReady(currentIndex, parts.get(currentIndex), splitCallback);
        releaseCrop(currentIndex);
        currentIndex++;
        if (currentIndex >= parts.size()) {
            notifyComplete(splitCallback);
            return;
        }
        startCrop(parts.get(currentIndex));
    }

    @Override
    public void onError(int errorCode) {
        VideoSplitPart part = parts.get(currentIndex);
        if (part.mCount == 0) {
            part.mCount++;
            releaseCrop(currentIndex);
            startCrop(part);
            return;
        }
        notifyPartError(errorCode, parts.get(currentIndex), "error ", splitCallback);
        releaseCrop(currentIndex);
        currentIndex++;
        if (currentIndex >= parts.size()) {
            notifyComplete(splitCallback);
            return;
        }
        startCrop(parts.get(currentIndex));
    }

    @Override
    public void onProgress(int percent) {

    }

    @Override
    public void startSplit(Context context, String inputPath, List<VideoSplitPart> parts, SplitCallback callback) {
        this.parts.addAll(parts);
        currentIndex = 0;
        this.inputPath = inputPath;
        this.context = context.getApplicationContext();
        splitCallback = callback;
        outputWidth = 0;
        outputHeight = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(inputPath);
        try {
            // If width or height cannot be parsed, they stay 0 and are replaced below by 1080 and
            // 1920.
            outputWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            outputHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            com.aliyun.common.b.a.a_2.b("AliYunLog", "AliyunCrop setCropParam failed  catch exception " + e.toString());
            e.printStackTrace();
        }
        try {
            rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (Exception e) {
        }
        // The capture frame rate is read only here; a parse failure leaves frameRate unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                final String frameCountString = retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
                frameRate = Math.round(Float.parseFloat(frameCountString));
            } catch (Exception e) {
            }
        }

        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (outputWidth <= 0) {
            outputWidth = 1080;
        }
        if (outputHeight <= 0) {
            outputHeight = 1920;
        }
        // Example: a source tagged with rotation 90 and reporting 1920x1080 gives an output of
        // 1080x1920.
        if (rotation == 90 || rotation == 270) {
            int temp = outputWidth;
            outputWidth = outputHeight;
            outputHeight = temp;
        }

        // The frame rate is read only on API 23 and later, rounded to whole frames, so "29.97"
        // gives 30. A missing value falls back to 20 if frameRate has not been set before.
        if (frameRate <= 0) {
            frameRate = 20;
        }
        // Only the first part starts here; the callbacks start each later part.
        startCrop(this.parts.get(currentIndex));
    }
}
