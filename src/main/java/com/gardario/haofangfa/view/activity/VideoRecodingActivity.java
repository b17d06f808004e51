/*
 * Hosts a portrait video capture screen that keeps the screen on. onCreate either asks for camera,
 * audio and storage permissions or goes straight to startRecording. startRecording builds an
 * AliyunIRecorder from RecordConfig values and hands it to the AUIRecorderView. If any permission
 * is denied, a dialog points to the app settings page. PreloadTask loads recording resources on a
 * background pool and tells the view when loading ends. A finished clip is published to the
 * gallery, its path is returned to the caller as the activity result, and lifecycle callbacks are
 * forwarded to the view.
 */
package com.gardario.haofangfa.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ReadBookUpRemarkBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.record.utils.AlbumUtils;
import com.gardario.haofangfa.record.utils.MainThreadRunner;
import com.gardario.haofangfa.record.utils.RecordConfig;
import com.gardario.haofangfa.record.utils.RecorderResourceUtils;
import com.gardario.haofangfa.record.views.AUIRecorderView;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.utils.PermissionUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.aliyun.svideosdk.recorder.AliyunIRecorder;
import com.aliyun.svideosdk.recorder.impl.AliyunRecorderCreator;

import java.lang.ref.WeakReference;

public class VideoRecodingActivity extends BaseActivity<BookMarkViewModel> implements LoadStateListener,
        StatusLayoutListener {

    private AUIRecorderView recorderView;
    private AsyncTask<Void, Void, Void>  preloadTask;
    /**
     * Requested together under request code 1000; startRecording runs from the permission result
     * only when every one of them is granted.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window and mode settings are applied before setContentView, so the layout inflates
        // in day mode and portrait.
        getWindow().setBackgroundDrawable(null);
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_recording);
        // The view must be found before checkPermissions, because startRecording may run at once
        // and configures recorderView.
        initRecorderView();
        checkPermissions();
        refresh();
        mViewModel.setUiListener(this);
    }

    private void initRecorderView() {
        recorderView = findViewById(R.id.ugsv_recorder_recordview);
    }

    private void checkPermissions() {
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            PermissionUtils.requestPermissions(this, permissions, 1000);
        } else {
            startRecording();
        }
    }

    private void startRecording() {
        recorderView.setRecording(RecordConfig.Companion.getInstance().isRecording());
        recorderView.setMaxRecordTime(RecordConfig.Companion.getInstance().getMaxDurationMs());
        recorderView.setMinRecordTime(RecordConfig.Companion.getInstance().getMinDurationMs());

        // 初始化录制SDK
        AliyunIRecorder recorder = AliyunRecorderCreator.getRecorderInstance(this);
        // 设置录制分辨率
        MediaInfo mInfo = new MediaInfo();
        // 帧率
        mInfo.setFps(RecordConfig.Companion.getInstance().getFrameRate());
        // 配置gop
        mInfo.setGop(RecordConfig.Companion.getInstance().getTickIntervalMs());
        // 设置视频编码类型
        mInfo.setVideoCodec(RecordConfig.Companion.getInstance().getCodecs());
        // 设置视频录制质量
        mInfo.setVideoQuality(RecordConfig.Companion.getInstance().getQuality());
        int width = RecordConfig.Companion.getInstance().getVideoHeight();
        // 获取画面宽高比
        float ratio = RecordConfig.Companion.getInstance().getAspectRatio();
        // Height comes from the configured size and the aspect ratio, and the int cast truncates
        // it: 720 with ratio 0.5625 gives 1280, and a ratio that does not divide evenly drops the
        // fraction.
        int height = (int) (width / ratio);
        mInfo.setVideoWidth(width);
        mInfo.setVideoHeight(height);
        //设置视频码率
        if (RecordConfig.Companion.getInstance().getBitrate() != -1) {
            mInfo.setVideoBitrate(RecordConfig.Companion.getInstance().getBitrate());
        }
        recorder.setMediaInfo(mInfo);

        recorder.setIsAutoClearClipVideos(RecordConfig.Companion.getInstance().isPaused());//设置是否自动清理

        recorderView.setRecorder(recorder);
        // Preloading needs a separate permission set; without it schedulePreload is skipped and
        // onResourcesLoaded is never called from here.
        if(PermissionUtils.hasPermissions(this, PermissionUtils.RESOURCE_PERMISSIONS)) {
            // 预加载资源
            schedulePreload();
        }
    }

    /**
     * Waits 700 ms on the main thread, then starts a PreloadTask on the shared thread pool instead
     * of the default serial executor, and keeps its handle in preloadTask.
     */
    private void schedulePreload() {
        MainThreadRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                preloadTask = new PreloadTask(VideoRecodingActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, 700);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // Starts true, so an empty grantResults array counts as granted; any single denial
            // flips it and stops the loop.
            boolean granted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                startRecording();
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * Created on the first denial and then reused, so repeated denials never stack several
     * dialogs.
     */
    AlertDialog permissionDialog = null;

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.ugsv_recorder_permission_remind));
        builder.setPositiveButton(getResources().getString(R.string.alivc_record_request_permission_positive_btn_text), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "package:" URI opens this app's own details page in the system settings.
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // The dialog can only be left through its buttons; the negative button does nothing beyond
        // closing it.
        builder.setCancelable(false);
        builder.setNegativeButton(
                getResources().getString(R.string.ugsv_recorder_permission_not_set),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // The builder is rebuilt on every call but only the first create is kept, so later calls
        // just show the same dialog again.
        if (permissionDialog == null) {
            permissionDialog = builder.create();
        }
        if (permissionDialog != null && !permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        recorderView.handleResume();
        recorderView.setBackClickListener(new AUIRecorderView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        recorderView.setCompleteListener(new AUIRecorderView.OnCompleteListener() {
            @Override
            public void onComplete(final String path, int size) {
                // From Android Q on, the album save runs on a worker thread and only the toast is
                // posted back to the main thread; returnVideoResult is called from that worker
                // thread after the save.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    MainThreadRunner.runOnWorkerThread(new Runnable() {
                        @Override
                        public void run() {
                            AlbumUtils.saveVideoToAlbum(VideoRecodingActivity.this, path);
                            returnVideoResult(path);

                            MainThreadRunner.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShortToast("已保存到相册");
                                }
                            });

                        }
                    });

                }else{
                    // Older versions only ask the media scanner to index the file as MP4, without
                    // waiting for the scan, and then return at once.
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, new String[]{"video/mp4"}, null);
                    ToastUtil.showShortToast("已保存到相册");
                    returnVideoResult(path);
                }
            }
        });
    }

    /**
     * Returns the clip path under the "videoPath" extra with RESULT_OK, then closes the screen.
     * The exit animation is replaced by a slide out at the bottom, which is why
     * overridePendingTransition comes right after finish.
     */
    public void returnVideoResult(String showPath) {

        setResult(RESULT_OK, new Intent().putExtra("videoPath", showPath));
        finish();
        overridePendingTransition(0, R.anim.out_from_bottom);
    }


    /**
     * Empty, so the call in onCreate and the status layout clicks below have no effect.
     */
    private void refresh() {
    }

    @Override
    public void loadSuccess(int requestCode, Object result) {
        switch (requestCode) {


            case 260: {
                boolean isRemarkBean = result instanceof ReadBookUpRemarkBean;
                break;
            }

        }
    }

    @Override
    public void loadFailure(int requestCode, String errorMessage) {

    }

    @Override
    public void onEmptyChildClick(View v) {
        refresh();
    }

    @Override
    public void onErrorChildClick(View v) {
        refresh();
    }

    @Override
    public void onCustomerChildClick(View v) {
        refresh();
    }

    @Override
    protected void onPause() {
        recorderView.handlePause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (recorderView != null) {
            recorderView.handleStop();
        }
    }

    @Override
    protected void onDestroy() {
        recorderView.handleDestroy();
        super.onDestroy();
    }

    // 后台预加载录制资源，耗时较长时显示加载框
    public static class PreloadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written false at the end of doInBackground on the worker thread and read by the delayed
         * runnable on the main thread, hence volatile.
         */
        private volatile boolean running;
        /**
         * Held weakly so a pending task does not keep a closed activity in memory; each use checks
         * for null.
         */
        private WeakReference<VideoRecodingActivity> activityRef;
        /**
         * Created only if loading outlasts the delay, so it may stay null.
         */
        private LoadingDialog loadingDialog;

        PreloadTask(VideoRecodingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            running = true;
            // The dialog appears only if loading is still running 500 ms later; a faster preload
            // shows nothing.
            MainThreadRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    VideoRecodingActivity activity = activityRef == null ? null : activityRef.get();
                    if (activity != null && !activity.isFinishing()) {
                        String loadingText = activity.getString(R.string.ugsv_recorder_resource_loading);
                        loadingDialog = LoadingDialog.create(activity);
                        loadingDialog.setMessage(loadingText);
                        loadingDialog.show();
                    }
                }
            }, 500);
        }

        @Override
        protected Void doInBackground(Void... params) {
            VideoRecodingActivity activity = activityRef.get();
            if (activity != null) {
                RecorderResourceUtils.preloadAssets(activity);
                RecorderResourceUtils.preloadResources(activity);
            }
            // Cleared even when the activity was gone, so a late delayed runnable will not show
            // the dialog.
            running = false;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread. While the activity is alive and not finishing, it dismisses
            // the dialog if it was shown and then tells the view that resources are ready.
            VideoRecodingActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                activity.recorderView.onResourcesLoaded();
            }
        }
    }

}
