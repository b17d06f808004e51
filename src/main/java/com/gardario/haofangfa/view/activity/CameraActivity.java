/*
 * Runs a camera screen that collects up to three page photos, either shot with the back camera or
 * picked from the gallery, and sends them on for composition correction. Captured and picked paths
 * both land in imageList, which drives the thumbnail strip, the counter and whether the submit and
 * flash buttons are visible. Deleting the last entry or submitting restores the initial layout.
 * The camera is opened and wrapped in preview and overlay views in onResume and torn down in
 * onPause, so every camera use depends on that pairing. Tap-to-focus and a delayed automatic focus
 * share the focusing flag and one timeout runnable, and capture is gated by the remaining-times
 * data the view model reports through loadSuccess.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AiRobotFirstBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.imageselector.ImageSelectorActivity;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.camera.CameraPreview;
import com.gardario.haofangfa.widget.camera.OverCameraView;
import com.gardario.haofangfa.widget.camera.BitmapUtils;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements LoadStateListener so the view model, once given this activity in onCreate, delivers
 * its results to loadSuccess and loadFailure.
 */
public class CameraActivity extends BaseActivity<HomeViewModel> implements LoadStateListener {
    private Camera camera;
    private boolean capturing;
    private boolean flashOn;
    private boolean focusing;
    private OverCameraView overlayView;
    /**
     * Created with the activity on the main thread, so focus timeouts posted from the worker
     * thread in startAutoFocus still run on the main thread, where the toast and overlay calls are
     * made.
     */
    private Handler handler = new Handler();
    /**
     * Holds the most recently posted focus timeout; both the touch path and the automatic focus
     * path overwrite it, and the autofocus callback and onPause remove whichever one it currently
     * refers to.
     */
    private Runnable focusTimeoutTask;
    private RoundedImageView photoView;
    private ImageView recordView;
    private ImageView closeView;
    private ImageView flashView;
    private ImageView sureView;
    private FrameLayout cameraPreviewLayout;
    private LinearLayout photoLayout;
    private SwipeRecyclerView photoRecycler;
    private ArrayList<String> imageList;
    private  CommonAdapter<String> imageAdapter;
    /**
     * Sent to the gallery as its selection limit; takePhoto enforces the same limit of 3 with its
     * own literal.
     */
    private int maxSelectNum=3;
    private TextView photoNumText;
    private ImageView goPigaiView;
    private ImageView exampleView;
    private TextView countText;

    // 剩余体验次数及其状态
    private int remainingTimes;
    /**
     * Both stay 0 until loadSuccess fills them, and status 0 lets every capture and gallery tap
     * through regardless of the count, so taps made before the response arrives are not blocked.
     */
    private int remainingTimesStatus;

    private int existCount;//传给选图页面的 exist 参数

    private String taskId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // Registers this activity to receive view model results; it has to happen before
        // loadRemainingTimes starts the request at the end of onCreate.
        mViewModel.setUiListener(this);

        // The task id is only forwarded to the correction screen when photos are submitted; it is
        // null if the caller passed no such extra.
        taskId = getIntent().getStringExtra("id");
        initViews();
        // initPhotoList must run after initViews because it uses photoRecycler, and before
        // initListeners because the click handlers read imageList.
        initPhotoList();
        initListeners();
        loadRemainingTimes();
    }

    private void initViews() {
        cameraPreviewLayout = findViewById(R.id.camera_preview_layout);
        sureView = findViewById(R.id.iv_sure);
        photoView = findViewById(R.id.iv_photo);
        photoNumText = findViewById(R.id.tv_photo_num);
        countText = findViewById(R.id.tv_count);
        flashView = findViewById(R.id.iv_flash);
        closeView = findViewById(R.id.iv_close);
        exampleView = findViewById(R.id.iv_example);
        recordView = findViewById(R.id.iv_record);
        goPigaiView = findViewById(R.id.iv_go_pigai);
        photoLayout = findViewById(R.id.ll_photo);
        photoRecycler = findViewById(R.id.recy_photo);

    }

    private void loadRemainingTimes() {
        mViewModel.getCompositionCorrectTimes();
    }

    private void initPhotoList() {
        imageList = new ArrayList<>();
        photoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        // The adapter is bound to imageList itself, so every add, remove, swap or clear on that
        // list is what the strip shows after the next notify call.
        imageAdapter = new CommonAdapter<String>(this, R.layout.item_camera_picture, imageList) {
            @Override
            protected void convert(ViewHolder holder,  String item, int position) {
                LogUtils.logDebug("convert s = "+item);
                ImageView ivDelete = holder.getView(R.id.iv_delete);

                ImageUtils.loadDefaultIconRaw(CameraActivity.this, item, holder.getView(R.id.image));

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.logDebug("ivDelete  imageList.size() = "+imageList.size());
                        if (imageList.size()>0){
                            // Removes by value, so if the same path appears twice only its first
                            // occurrence goes, not necessarily the tapped row.
                            imageList.remove(item);
                            photoNumText.setText(imageList.size()+"");
                        }
                        // Once the last photo is gone the screen returns to its starting state:
                        // strip, counter and submit button hidden, flash button back and the
                        // shutter thumbnail reset to its icon.
                        if (imageList.size()<=0){
                            photoLayout.setVisibility(View.GONE);
                            photoNumText.setVisibility(View.GONE);
                            goPigaiView.setVisibility(View.GONE);
                            flashView.setVisibility(View.VISIBLE);
                            photoView.setImageResource(R.mipmap.camera_photo);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };

        photoRecycler.setAdapter(imageAdapter);
        //长按拖拽
        photoRecycler.setLongPressDragEnabled(true);
        //关闭侧滑
        photoRecycler.setItemViewSwipeEnabled(false);
        //拖拽时交换图片位置
        photoRecycler.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Drag moves one slot at a time, so swapping the two positions on each step
                // carries the item along; dragging the first of A, B, C to the end swaps 0 with 1,
                // then 1 with 2, leaving B, C, A.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                Collections.swap(imageList, fromPosition, toPosition);
                imageAdapter.notifyItemMoved(fromPosition, toPosition);
                // Returning true accepts the move so the drag continues.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
            }
        });
    }

    private void initListeners() {
        goPigaiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens with an empty list; otherwise the paths are handed to the
                // correction screen and the list is cleared at once so the next session starts
                // empty.
                if (imageList.size()>0){
                    ActivityNavigator.startCompositionCorrect(CameraActivity.this,taskId, imageList);
                    imageList.clear();
                    photoLayout.setVisibility(View.GONE);
                    photoNumText.setVisibility(View.GONE);
                    goPigaiView.setVisibility(View.GONE);
                    flashView.setVisibility(View.VISIBLE);
                    photoView.setImageResource(R.mipmap.camera_photo);
                }
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 means free use and skips the count; any other status needs at least one
                // remaining use, or the exchange dialog is shown instead.
                if(remainingTimesStatus==0){
                    onPhotoButtonClick();
                }else {
                    if(remainingTimes>0){
                        onPhotoButtonClick();
                    }else {
                        showExchangeDialog();
                    }
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        flashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlash();
            }
        });

        exampleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startCompositionCorrectExample(CameraActivity.this);
            }
        });

        recordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startCompositionCorrectRecord(CameraActivity.this);
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the gallery button, applied to the shutter.
                if(remainingTimesStatus==0){
                    takePhoto();
                }else {
                    if(remainingTimes>0){
                        takePhoto();
                    }else {
                        showExchangeDialog();
                    }
                }
            }
        });

        cameraPreviewLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The focusing flag drops taps while a focus is pending; it is cleared either by
                // autoFocusCallback or by the timeout 3000 ms later, whichever comes first.
                if (!focusing) {
                    float x = event.getX();
                    float y = event.getY();
                    focusing = true;
                    // The camera is null before onResume opens it and after onPause, and the
                    // timeout is still posted then; it is what clears the flag in that case.
                    if (camera != null) {
                        overlayView.focusAt(camera, autoFocusCallback,x,y);
                    }
                    focusTimeoutTask = this::onFocusTimeout;
                    handler.postDelayed(focusTimeoutTask, 3000);
                }
                return false;
            }

            // Fired when no focus result arrives within 3000 ms; it clears the flag and resets the
            // overlay so the next tap can focus again.
            private void onFocusTimeout() {
                Toast.makeText(CameraActivity.this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
                focusing = false;
                if (overlayView != null) {
                    overlayView.setFoucuing(false);
                    overlayView.resetFocusView();
                }
            }
        });
    }

    /**
     * 点击图片布局，相册、跳转页面
     */
    public void onPhotoButtonClick() {
        // With photos present the button only toggles the thumbnail strip; the gallery opens only
        // when nothing has been taken yet.
        if (imageList.size()>0){
            if (photoLayout.getVisibility()==View.GONE)
                photoLayout.setVisibility(View.VISIBLE);
            else
                photoLayout.setVisibility(View.GONE);

            if (imageAdapter!=null)
                imageAdapter.notifyDataSetChanged();
        }else {
            Intent intent = new Intent(this, ImageSelectorActivity.class);
            // This branch runs only for an empty list, so exist is always sent as 0 here.
            existCount = imageList.size();
            intent.putExtra("exist", existCount);
            intent.putExtra("maxselectnum", maxSelectNum);
            intent.putExtra("mode", 1);
            // Request code 66 is the one onActivityResult checks before accepting the picked
            // paths.
            startActivityForResult(intent, 66);
            overridePendingTransition(R.anim.in_from_bottom,0);
        }

    }

    /**
     * 次数不足跳转兑换积分
     */
    public void showExchangeDialog() {
        new ChoiceDialog.Builder(this)
                .setContent("您的剩余体验次数为0次,\n可以去积分商城兑换哦~")
                .setActionButton("去兑换", () -> {
                    // Leaving for the points screen also closes the camera screen; cancel just
                    // dismisses the dialog.
                    ActivityNavigator.startMyIntegral(this,0);
                    finish();
                }).setCancelButton("取消", null)
                .setCancelColor(R.color.color_2192fd)
                .setCancelableOnTouchOutside(true)
                .create()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera and storage must both be granted before the back camera is opened; the preview
        // and the focus overlay are stacked inside cameraPreviewLayout and auto focus is
        // scheduled.
        if (XXPermissions.isGranted(this,new String[]{Permission.CAMERA},Permission.Group.STORAGE)) {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            CameraPreview cameraPreview = new CameraPreview(CameraActivity.this, camera);
            overlayView = new OverCameraView(CameraActivity.this);
            cameraPreviewLayout.addView(cameraPreview);
            cameraPreviewLayout.addView(overlayView);
            startAutoFocus();
        }else {
            XXPermissions.with(CameraActivity.this)
                    .unchecked()
                    .permission(Permission.CAMERA)
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // Setup runs only when every requested permission was granted; a
                            // partial grant leaves the preview empty.
                            if (allGranted) {
                                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                                CameraPreview cameraPreview = new CameraPreview(CameraActivity.this, camera);
                                overlayView = new OverCameraView(CameraActivity.this);
                                cameraPreviewLayout.addView(cameraPreview);
                                cameraPreviewLayout.addView(overlayView);
                                startAutoFocus();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                             // On a permanent denial the user is sent to the system permission
                             // page; an ordinary denial does nothing until the next resume asks
                             // again.
                             if (doNotAskAgain) {
                                ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                XXPermissions.startPermissionActivity(CameraActivity.this, permissions);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending timeout so it cannot fire on a paused screen, and resets focusing and
        // flashOn so the next resume starts from the state of a newly opened camera.
        handler.removeCallbacks(focusTimeoutTask);
        focusing = false;
        flashOn = false;
        // Walks children from the end so removing one does not shift the indices still to be
        // visited; other children of the layout are kept.
        for (int i = cameraPreviewLayout.getChildCount() - 1; i >= 0; i--) {
            View child = cameraPreviewLayout.getChildAt(i);
            if (child instanceof CameraPreview || child instanceof OverCameraView) {
                cameraPreviewLayout.removeViewAt(i);
            }
        }
        if (camera != null) {
            // Releasing here frees the camera for other apps; onResume opens a new instance and
            // builds new views for it.
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 66) {
                // Picked paths are appended after any existing ones.
                ArrayList<String> outputList = (ArrayList<String>)data.getSerializableExtra("outputList");
                imageList.addAll(outputList);
                try {
                    // existCount ends up as the index of the last path, for example 1 after two
                    // photos; the thumbnail shows that last path and the counter shows the full
                    // size.
                    existCount =imageList.size()-1;
                    if (imageList.size()>0){
                        ImageUtils.loadUserLogoNoPlaceholder(this,imageList.get(imageList.size()-1), photoView);
                        photoNumText.setVisibility(View.VISIBLE);
                        photoNumText.setText(imageList.size()+"");
                        goPigaiView.setVisibility(View.VISIBLE);
                        flashView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    private void takePhoto() {
        // Three is the hard limit on pages; a fourth press only shows a toast.
        if (imageList.size()<3){
            capturing = true;
            try {
                // Only the JPEG callback is passed, so the shutter and raw callbacks are skipped
                // and the compressed bytes reach onPictureTaken.
                camera.takePicture(null, null, null, this::onPictureTaken);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            ToastUtil.showShortToast("最多可拍3页");
        }
    }

    private void onPictureTaken(byte[] data, Camera camera) {
        // The preview stops after takePicture, so it is restarted before the bytes are written to
        // disk.
        this.camera.startPreview();
        savePhoto(data);
    }

    private void toggleFlash() {
        flashOn = !flashOn;
        try {
            Camera.Parameters params = camera.getParameters();
            // Torch mode keeps the light on continuously rather than firing only at capture; on a
            // device without flash support the parameter calls throw and the toast is shown.
            params.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
        } catch (Exception e) {
            Toast.makeText(CameraActivity.this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
        }
    }

    private void savePhoto(byte[] data) {
        // The file name is the current time in milliseconds followed directly by photo.jpg, so two
        // shots in the same millisecond would share a path.
        String imagePath = FileUtil.CACHE_DIR + System.currentTimeMillis() + "photo.jpg";
        File photoFile = new File(imagePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photoFile);
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                    // Decodes the saved file, passes it through rotateBitmap with an angle of 0
                    // and writes it back to the same path; this runs only when the stream opened,
                    // after it is closed.
                    BitmapUtils.saveBitmap(BitmapUtils.rotateBitmap(0, BitmapFactory.decodeFile(imagePath)), imagePath);
                    LogUtils.logDebug("imagePath = " + imagePath);
                    // The newest shot is appended, becomes the shutter thumbnail and updates the
                    // counter.
                    imageList.add(imagePath);
                    if (imageList.size()>0){
                        ImageUtils.loadUserLogoNoPlaceholder(this,imagePath, photoView);
                        photoNumText.setVisibility(View.VISIBLE);
                        photoNumText.setText(imageList.size()+"");
                        goPigaiView.setVisibility(View.VISIBLE);
                        flashView.setVisibility(View.GONE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void startAutoFocus() {
        // Runs on a worker thread that sleeps 2000 ms, then focuses at the screen centre unless a
        // tap has already started a focus.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);
                    if (!focusing) {
                        focusing = true;
                        if (camera != null) {
                            overlayView.focusAt(camera, autoFocusCallback, ScreenUtils.getScreenWidth()/2, ScreenUtils.getScreenHeight()/2);
                        }
                        focusTimeoutTask = this::onFocusTimeout;
                        // Posted through the main-thread handler, so the timeout runs on the main
                        // thread even though it is scheduled here.
                        handler.postDelayed(focusTimeoutTask, 3000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Clears the flag and overlay state when the centre focus has not reported within 3000
            // ms.
            private void onFocusTimeout() {
                Toast.makeText(CameraActivity.this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
                focusing = false;
                overlayView.setFoucuing(false);
                overlayView.resetFocusView();
            }
        }.start();
    }


    /**
     * Shared by both focus paths: any focus result, successful or not, ends the pending focus,
     * resets the overlay and cancels the timeout, so only one of the two clean-ups runs.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            focusing = false;
            overlayView.setFoucuing(false);
            overlayView.resetFocusView();

            handler.removeCallbacks(focusTimeoutTask);
        }
    };



    @Override
    public void loadSuccess(int what, Object arrayList) {
        if (arrayList instanceof AiRobotFirstBean){
            AiRobotFirstBean bean = (AiRobotFirstBean) arrayList;
            // Only an error code of 0 updates the counters; other responses leave the previous
            // values, initially 0, in place.
            if (bean.getErrCode()==0){
                remainingTimesStatus = bean.getData().getRemainingTimesStatus();
                remainingTimes = bean.getData().getRemainingTimes();
                // Status 0 shows the free-trial label; otherwise the label is made visible with
                // the count, for example 2 gives 剩余体验次数2次.
                if(remainingTimesStatus==0){
                    countText.setText("限时免费体验");
                }else {
                    countText.setVisibility(View.VISIBLE);
                    countText.setText("剩余体验次数"+(bean.getData().getRemainingTimes())+"次");
                }
            }
        }
    }

    /**
     * Failures are ignored, so the counters keep their previous values; if nothing was loaded
     * these are 0, which lets captures through.
     */
    @Override
    public void loadFailure(int what, String msg) {

    }
}
