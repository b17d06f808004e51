/*
 * Shows a live back-camera preview with tap-to-focus, a delayed automatic focus and a torch
 * toggle, and lets the user take a photo or pick one from an album. Captured JPEGs are saved to
 * the cache directory, and each new image is uploaded to an OSS bucket. The upload uses temporary
 * STS credentials that are requested in onCreate and stored when the type 334 reply arrives. A
 * successful upload stores the object key and asks the view model for questions about the image;
 * the type 335 reply fills the list. Picking a question, or typing text and pressing send,
 * finishes with RESULT_OK and the extras "img" (the object key) and "content". photoPaths,
 * credentials, fileNamePrefix and uploadedImageUrl are the state shared between these steps.
 */
package com.gardario.haofangfa.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CameraPhotoQuestionBean;
import com.gardario.haofangfa.bean.CameraPhotoUpSTSBean;
import com.gardario.haofangfa.imageselector.ImageSelectorActivity;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.camera.BitmapUtils;
import com.gardario.haofangfa.widget.camera.CameraPreview;
import com.gardario.haofangfa.widget.camera.OverCameraView;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraPhotoActivity extends BaseActivity<HomeViewModel> implements LoadStateListener {
    /**
     * Opened once in onResume after the permission check, and released in onDestroy; it stays null
     * until the permissions are granted.
     */
    private Camera camera;
    private ImageView closeButton;
    private ImageView sureButton;
    private ImageView picView;
    private boolean capturing;
    private OverCameraView overCameraView;
    /**
     * Blocks a second focus request while one is pending. A screen touch or the delayed auto-focus
     * sets it, and either the focus callback or the 3 s timeout clears it.
     */
    private boolean focusing;
    private boolean flashOn;
    /**
     * Timeout runnable for the latest focus request; autoFocusCallback removes it so the timeout
     * toast is skipped once focus completes.
     */
    private Runnable focusResetTask;
    private ImageView flashButton;
    /**
     * Created while the activity is being constructed, so runnables posted from the auto-focus
     * worker thread run on the main thread.
     */
    private Handler handler = new Handler();
    private FrameLayout cameraPreviewLayout;
    private int maxSelectNum = 1;
    private RecyclerView recyclerView;
    private ImageView sendView;
    /**
     * Passed to the album picker as "exist"; after a pick it is set to photoPaths.size() - 1.
     */
    private int photoCount;
    private String fileNamePrefix;
    /**
     * Null until the type 334 reply arrives; uploadPicture refuses to upload while it is null.
     */
    private CameraPhotoUpSTSBean.DataBean.CredentialsBean credentials;
    private CommonAdapter<CameraPhotoQuestionBean.DataBean> adapter;
    private List<CameraPhotoQuestionBean.DataBean> questions;
    private ImageView aiLumpView;
    private ImageView sayAndCharView;
    private LinearLayout photoLayout;
    private RoundedImageView photoImageView;
    private LinearLayout aiSayLayout;
    private EditText aiSayEditText;
    private TextView aiSayText;

    /**
     * Object key of the last successful upload; while it is empty, question clicks and send only
     * show a toast.
     */
    private String uploadedImageUrl;
    /**
     * Every captured or picked image path, in order; the last entry is the one displayed and
     * uploaded, and takePicture allows at most 3 entries.
     */
    private ArrayList<String> photoPaths;

    // 自动对焦回调监听实现
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            focusing = false;
            overCameraView.setFoucuing(false);
            overCameraView.resetFocusView();
            handler.removeCallbacks(focusResetTask);
        }
    };
    private String recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar=true;
        ImmersionBar.with(this)
                .init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_photo);
        // Routes view-model results to loadSuccess, where type 334 carries the STS reply and type
        // 335 the question list.
        mViewModel.setUiListener(this);
        recordId = getIntent().getStringExtra("id");

        // Views are bound first because the list and click setup below read these fields.
        bindViews();
        initQuestionList();
        initClickListeners();
        // Requested at start so credentials are usually present by the time the first photo is
        // ready.
        loadUploadSts();

    }

    private void bindViews() {
        cameraPreviewLayout = findViewById(R.id.camera_preview_layout);
        closeButton = findViewById(R.id.iv_close);
        sureButton = findViewById(R.id.iv_sure);
        picView = (ImageView) findViewById(R.id.iv_pic);
        flashButton = (ImageView) findViewById(R.id.iv_flash);
        recyclerView = (RecyclerView) findViewById(R.id.recy);
        photoLayout = (LinearLayout) findViewById(R.id.ll_photo);
        photoImageView = (RoundedImageView) findViewById(R.id.iv_photo);
        aiSayLayout = (LinearLayout) findViewById(R.id.ll_ai_say);
        aiSayEditText = (EditText) findViewById(R.id.et_ai_say);
        aiSayText = (TextView) findViewById(R.id.tv_ai_say);
        aiLumpView = (ImageView) findViewById(R.id.ai_lump);
        sayAndCharView = (ImageView) findViewById(R.id.iv_say_and_char);
        sendView = (ImageView) findViewById(R.id.iv_send);
    }

    private void loadUploadSts() {
        mViewModel.getCameraPhotoUpSTS();
    }

    /**
     * 初始话问题列表
     */
    private void initQuestionList() {
        // Both lists are created here, before any capture or album result can append to them.
        photoPaths = new ArrayList<>();
        questions = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the questions list itself, so addAll plus notifyDataSetChanged in
        // loadSuccess is enough to show new rows.
        adapter = new CommonAdapter<CameraPhotoQuestionBean.DataBean>(this, R.layout.item_activity_ai_photo_ques, questions) {
            @Override
            protected void convert(ViewHolder holder, CameraPhotoQuestionBean.DataBean dataBean, int position) {
                holder.setText(R.id.tv_title, dataBean.getQuestion() + "  →");

            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Requires a finished upload; the clicked row's question text becomes "content".
                if (!TextUtils.isEmpty(uploadedImageUrl)) {
                    Intent intent = new Intent();
                    intent.putExtra("img", uploadedImageUrl);
                    intent.putExtra("content", questions.get(position).getQuestion());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showShortToast("图片获取失败");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }


    private void initClickListeners() {
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both a finished upload and non-empty typed text; otherwise a toast
                // explains which one is missing.
                if (!TextUtils.isEmpty(uploadedImageUrl)) {
                    Intent intent = new Intent();
                    intent.putExtra("img", uploadedImageUrl);
                    if (!TextUtils.isEmpty(aiSayEditText.getText().toString())) {
                        intent.putExtra("content", aiSayEditText.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast("请点击问题");
                    }

                } else {
                    ToastUtil.showShortToast("图片获取失败");
                }

            }
        });

        photoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlash();
            }
        });

        cameraPreviewLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are ignored while a focus is pending. Returning false leaves the event
                // unconsumed.
                if (!focusing) {
                    float x = event.getX();
                    float y = event.getY();
                    focusing = true;
                    // If the camera is not open, focusing still becomes true, and only the 3 s
                    // timeout below clears it again.
                    if (null != camera) {
                        overCameraView.focusAt(camera, autoFocusCallback, x, y);
                    }
                    // After 3000 ms without a focus callback, resetFocus shows a toast and clears
                    // the focus state.
                    focusResetTask = () -> resetFocus();
                    handler.postDelayed(focusResetTask, 3000);
                }
                return false;

            }

            private void resetFocus() {
                Toast.makeText(CameraPhotoActivity.this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
                focusing = false;
                if (overCameraView != null) {
                    overCameraView.setFoucuing(false);
                    overCameraView.resetFocusView();
                }
            }
        });
    }

    public void openAlbum() {
        // Request code 66 is the one onActivityResult checks; at most maxSelectNum (1) image is
        // picked per call.
        Intent intent = new Intent(CameraPhotoActivity.this, ImageSelectorActivity.class);
        intent.putExtra("exist", photoCount);
        intent.putExtra("maxselectnum", maxSelectNum);
        intent.putExtra("mode", 1);
        startActivityForResult(intent, 66);
        overridePendingTransition(R.anim.in_from_bottom, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips setup when the camera is already open, so a later resume does not reopen it or add
        // a second preview.
        if (camera != null) {
            return;
        }
        // Opens camera id 0 only when both the camera and storage permissions are held. The
        // overlay is added after the preview, so the FrameLayout draws it on top; the delayed
        // centre focus starts afterwards.
        if (XXPermissions.isGranted(this, new String[]{Permission.CAMERA}, Permission.Group.STORAGE)) {
            camera = Camera.open(0); // attempt to get a Camera instance
            CameraPreview mPreview = new CameraPreview(this, camera);
            overCameraView = new OverCameraView(this);
            cameraPreviewLayout.addView(mPreview);
            cameraPreviewLayout.addView(overCameraView);
            startAutoFocusDelay();
        } else {
            XXPermissions.with(this)
                    .unchecked()
                    .permission(Permission.CAMERA)
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Proceeds only when every requested permission was granted; the null
                            // check keeps the camera from being opened twice.
                            if (all && camera == null) {
                                camera = Camera.open(0); // attempt to get a Camera instance
                                CameraPreview mPreview = new CameraPreview(CameraPhotoActivity.this, camera);
                                overCameraView = new OverCameraView(CameraPhotoActivity.this);
                                cameraPreviewLayout.addView(mPreview);
                                cameraPreviewLayout.addView(overCameraView);
                                startAutoFocusDelay();
                            }

                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Only a permanent denial leads to the system settings page; an
                            // ordinary denial just leaves the preview empty.
                            if (never) {
                                ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(CameraPhotoActivity.this, permissions);
                            }
                        }
                    });
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (66 == requestCode) {
                showLoadingDialog(this);
                // Paths returned by the picker are appended after any earlier captures.
                List<String> paths = (List<String>) data.getSerializableExtra("outputList");
                photoPaths.addAll(paths);
                try {
                    photoCount = photoPaths.size() - 1;
                    if (photoPaths.size() > 0) {
                        // The newest path replaces the live preview in picView.
                        ImageUtils.loadUserLogoNoPlaceholder(this, photoPaths.get(photoPaths.size() - 1), picView);
                        cameraPreviewLayout.setVisibility(View.GONE);
                    }

                    if (photoPaths != null && photoPaths.size() > 0) {
                        // This uploads the last stored path, the one just picked. The object key
                        // is prefix + current millis + "-" + user id +
                        // "-2.jpg", so prefix "a/", time 123 and user 7 give "a/123-7-2.jpg". If
                        // the STS reply has not arrived yet, credentials is null and uploadPicture
                        // only closes the dialog and asks for a retry.
                        uploadPicture(fileNamePrefix + System.currentTimeMillis() + "-" + AppDataDao.getInstance().getUserId() + "-2" + ".jpg", photoPaths.get(photoPaths.size() - 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }


    private void takePicture() {
        // Captured and picked images share the limit of 3; exceptions, for example when the camera
        // is still null, are caught and printed.
        if (photoPaths.size() < 3) {
            capturing = true;
            try {
                // Only the last callback of Camera.takePicture is set, so onPictureTaken receives
                // the JPEG bytes.
                camera.takePicture(null, null, null, (data, camera) -> onPictureTaken(data, camera));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showShortToast("最多可拍3页");
        }

    }

    //拍照
    private void onPictureTaken(byte[] data, Camera camera) {
        // The preview stops after a capture, so it is restarted before the file is written.
        this.camera.startPreview();
        savePicture(data);
    }

    //闪光灯
    private void toggleFlash() {
        Camera.Parameters parameters;
        // Torch mode keeps the light on continuously; devices that reject the parameter end up in
        // the catch and show a toast.
        flashOn = !flashOn;
        try {
            parameters = camera.getParameters();
            parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (Exception e) {
            Toast.makeText(CameraPhotoActivity.this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
        }
    }

    private void savePicture(byte[] data) {
        // File name is the current millis followed by "photo.jpg", so time 123 gives CACHE_DIR +
        // "123photo.jpg".
        String imagePath = FileUtil.CACHE_DIR + System.currentTimeMillis() + "photo.jpg";
        File pictureFile = new File(imagePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pictureFile);
            fos.write(data);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);    // 读取图片
                    // The decoded bitmap goes through rotateBitmap with 0 and is saved back over
                    // the same path before it is displayed.
                    Bitmap rotated = BitmapUtils.rotateBitmap( 0
                            , bitmap);
                    BitmapUtils.saveBitmap(rotated, imagePath);
                    LogUtils.logDebug("imagePath = "+imagePath);
                    // The path is added before display and upload so the last entry of photoPaths
                    // is always this capture.
                    photoPaths.add(imagePath);
                    if (photoPaths.size() > 0) {
                        ImageUtils.loadUserLogoNoPlaceholder(CameraPhotoActivity.this, imagePath, picView);
                        cameraPreviewLayout.setVisibility(View.GONE);
                    }
                    if (photoPaths != null && photoPaths.size() > 0) {
                        // Uses the same key scheme as an album pick: fileNamePrefix, millis, "-",
                        // user id, then "-2.jpg".
                        uploadPicture(fileNamePrefix + System.currentTimeMillis() + "-" + AppDataDao.getInstance().getUserId() + "-2" + ".jpg", imagePath);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Until the STS credentials are loaded this only closes the loading dialog and asks for a
     * retry. Once they are loaded, each call builds a new OSS client
     * from the temporary key, secret and token, then puts the file at imagePath into the bucket
     * under picName.
     */
    private void uploadPicture(String picName, String imagePath) {
        if (credentials != null) {
            String endpoint = credentials.getEndpoint();
            String accessKeyId = credentials.getAccessKeyId();
            String accessKeySecret = credentials.getAccessKeySecret();
            String securityToken = credentials.getSecurityToken();

            // A new client is built for every upload from the temporary key, secret and token.
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
            PutObjectRequest put = new PutObjectRequest(credentials.getBucket(), picName, imagePath);
            put.setProgressCallback(new OSSProgressCallback() {
                @Override
                public void onProgress(Object o, long l, long l1) {

                }
            });

            oss.asyncPutObject(put, new OSSCompletedCallback() {
                @Override
                public void onSuccess(OSSRequest request, OSSResult result) {
                    LogUtils.logDebug("图片成功   = " + picName);
                    // The key is stored before asking for questions. The loading dialog stays open
                    // until the type 335 reply dismisses it.
                    uploadedImageUrl = picName;
                    mViewModel.getCameraPhotoUp(picName);
                }

                @Override
                public void onFailure(OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常。
                    if (clientExcepion != null) {
                        // 本地异常，如网络异常等。
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常。
                        LogUtils.logDebugWithTag("tag", serviceException.getErrorCode());
                        LogUtils.logDebugWithTag("tag", serviceException.getRequestId());
                        LogUtils.logDebugWithTag("tag", serviceException.getHostId());
                        LogUtils.logDebugWithTag("tag", serviceException.getRawMessage());
                    }
                    // Local and service errors both end here: the dialog is closed and a retry is
                    // suggested.
                    dismissLoadingDialog();
                    ToastUtil.showShortToast("上传失败，请重试");

                }
            });
        } else {
            dismissLoadingDialog();
            ToastUtil.showShortToast("上传失败，请重试");
        }

    }


    private void startAutoFocusDelay() {
        // A worker thread waits 2000 ms, then focuses at the screen centre unless a touch already
        // started a focus. On a 1080 x 2340 screen that point is (540, 1170).
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);
                    if (!focusing) {
                        focusing = true;
                        if (null != camera) {
                            overCameraView.focusAt(camera, autoFocusCallback, ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2);
                        }
                        focusResetTask = () -> resetFocus();
                        // Posted through the main-thread handler, so the timeout toast is shown
                        // from the main thread.
                        handler.postDelayed(focusResetTask, 3000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void resetFocus() {
                Toast.makeText(CameraPhotoActivity.this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
                focusing = false;
                // overCameraView is already set here, since this thread starts only after onResume
                // has created the overlay.
                overCameraView.setFoucuing(false);
                overCameraView.resetFocusView();
            }
        }.start();
    }


    @Override
    public void loadSuccess(int type, Object t) {
        if (type == 334) {
            // STS reply: stores the credentials and the key prefix used by every later upload.
            if (t instanceof CameraPhotoUpSTSBean) {
                CameraPhotoUpSTSBean cameraPhotoUpSTSBean = (CameraPhotoUpSTSBean) t;
                credentials = cameraPhotoUpSTSBean.getData().getCredentials();
                fileNamePrefix = cameraPhotoUpSTSBean.getData().getFileNamePrefix();
            }
        } else if (type == 335) {
            if (type == 335) {
                if (t instanceof CameraPhotoQuestionBean) {
                    // Question reply: it closes the upload dialog, appends the questions, and
                    // swaps the photo controls for the text input and the list.
                    dismissLoadingDialog();
                    CameraPhotoQuestionBean bean = (CameraPhotoQuestionBean) t;
                    bean.getData();
                    questions.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    photoLayout.setVisibility(View.GONE);
                    aiSayLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // picView shrinks to 70 percent around a pivot at its horizontal centre and
                    // one eighth of its height, so its top edge moves little. For an 800 px tall
                    // view the pivot y is 100.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(picView, "scaleX", 1.0f, 0.7f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(picView, "scaleY", 1.0f, 0.7f);
                    picView.setPivotX(picView.getWidth() / 2.0f);
                    picView.setPivotY(picView.getHeight() / 8.0f);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(scaleX).with(scaleY);   //两个动画同时开始
                    // Both scale animations run together for 800 ms.
                    animatorSet.setDuration(800);
                    animatorSet.start();
                }
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera so other apps can open it, and resets the field to null.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void loadFailure(int type, String code) {

    }
}
