/*
 * Runs a camera screen that captures or picks a photo of questions on paper, uploads it to OSS
 * object storage with temporary STS credentials, asks the view model to locate the questions on
 * it, and streams an AI answer into a bottom sheet rendered as Markdown with LaTeX. onCreate
 * requests the credentials, which loadSuccess stores under code 334, and every upload is skipped
 * until they are present. A successful upload triggers the question-cut request, whose result
 * under code 327 draws boxes on the image. In full-page mode (mode 1) every question gets a
 * numbered box and tag, and the first answer is requested at once; in single mode (mode 2) the
 * user confirms a cropped region, which is uploaded again and answered by file name. The camera is
 * opened in onResume and released in onPause, and the rotate button, the tag list and box taps
 * share rotation, selectedIndex and coordinateList so boxes follow the displayed bitmap.
 */
package com.gardario.haofangfa.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AIBean;
import com.gardario.haofangfa.bean.AIPhotoCutQuestionBean;
import com.gardario.haofangfa.bean.CameraPhotoUpSTSBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.http.ai.ChatClient;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StringUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.ImageSelectFrameView;
import com.gardario.haofangfa.widget.ThreeStateBottomSheetBehavior;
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
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.latex.JLatexMathPlugin;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @description :  拍照提问页面
 */

public class CameraAnswerActivity extends BaseActivity<HomeViewModel> implements LoadStateListener {
    private FrameLayout previewLayout;
    private ImageView sureButton;
    private RoundedImageView photoView;
    private TextView photoNumView;
    private TextView countView;
    private ImageView flashButton;
    private ImageView closeButton;
    private ImageView closeExButton;
    private ImageView exampleButton;
    private ImageView recordButton;
    private RelativeLayout oneCameraLayout;
    private ImageSelectFrameView frameView;
    private CoordinatorLayout bottomSheetLayout;
    private RecyclerView recyclerView;
    private TextView answerView;
    private TextView middleTitleView;
    private TextView fullPageView;
    private TextView singlePageView;
    private LinearLayout oneLayout;
    private ImageView backButton;
    private ImageView oneSureButton;
    private ImageView rotateButton;

    /**
     * Markdown renderer for answerView, built in onCreate with HTML, inline-parser and LaTeX
     * plugins; streamAnswer uses it to replace the answer text on each parsed stream line.
     */
    private Markwon markwon;
    private OverCameraView focusView;
    /**
     * Open camera between onResume and onPause, and null otherwise; handlers that call it directly
     * (takePhoto, toggleFlash, backButton, loadFailure) rely on the screen being resumed.
     */
    private Camera camera;
    private CameraPreview cameraPreview;
    /**
     * Flash state flipped by toggleFlash before the parameters are applied, so it stays flipped
     * even when the device rejects torch mode.
     */
    private boolean flashOn;
    /**
     * Guards against starting a second focus while one is running; set by tap-to-focus and the
     * delayed auto focus, and cleared by autoFocusCallback or by the 3-second timeout.
     */
    private boolean focusing;
    /**
     * Only the most recently posted timeout task is kept here, so autoFocusCallback can cancel
     * just that one with removeCallbacks.
     */
    private Runnable focusTimeoutTask;

    // 对焦
    private Handler handler = new Handler();

    /**
     * Both values come from the STS response (code 334); filePrefix is the start of every uploaded
     * object name, and chapterId is read from the launching intent and sent with every
     * question-cut and answer request.
     */
    private String filePrefix, chapterId;
    /**
     * Null until the STS response arrives; uploadImage and uploadSecondImage do nothing while it
     * is null, with no message shown.
     */
    private CameraPhotoUpSTSBean.DataBean.CredentialsBean credentials;
    /**
     * Passed to the image selector as "exist" and never assigned here, so it stays 0.
     */
    private int maxSelect;
    private int maxSelectNum = 1;
    /**
     * Tag labels 1..n backing numAdapter; the adapter holds this same list, so loadSuccess clears
     * and refills it in place and then calls notifyDataSetChanged.
     */
    private List<Integer> numbers;
    private CommonAdapter<Integer> numAdapter;
    /**
     * Question boxes from the last code 327 result, in the unrotated coordinates of the uploaded
     * image; each entry's first CoordinateVOList element is the one used everywhere.
     */
    private List<AIPhotoCutQuestionBean.DataBean.CoordinateVOSBean> coordinateList;
    /**
     * Index into coordinateList and numbers of the highlighted question; it also picks which box
     * redrawRects marks as selected after a rotation.
     */
    private int selectedIndex = 0;
    /**
     * While true, the tag adapter highlights position 0 without consulting selectedIndex; the
     * first tag tap or box tap sets it to false for good.
     */
    private boolean firstSelection = true;

    // 1: 整页 2: 单题
    private int mode = 1;
    // 当前图片的旋转角度（0, 90, 180, 270）
    private int rotation = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        // Set before super.onCreate so the base class sees the transparent-bar flag while it sets
        // up the window.
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(bundle);
        setContentView(R.layout.activity_camera_answer);
        // Registers this activity for loadSuccess/loadFailure, which must happen before
        // loadCameraAnswerSts so the credential response has a receiver.
        mViewModel.setUiListener(this);
        chapterId = getIntent().getStringExtra("chapterId");
        bindViews();
        initRecycler();
        initListeners();
        // Asks for the upload credentials right away, because any photo taken before they arrive
        // is shown but never uploaded.
        loadCameraAnswerSts();
        initBottomSheet();

        // Built after bindViews because the LaTeX plugin takes answerView's text size, so formulas
        // match the answer font.
        markwon = Markwon.builder(this)
                .usePlugin(
                        HtmlPlugin.create())
                .usePlugin(JLatexMathPlugin.create(answerView.getTextSize(), CameraAnswerActivity::enableLatexBlocks))
                .usePlugin(MarkwonInlineParserPlugin.create())
                .build();
    }

    /**
     * Turns on block-level formulas ($$...$$); streamAnswer relies on this when it doubles every
     * "$" in a message.
     */
    private static void enableLatexBlocks(JLatexMathPlugin.Builder builder) {
        builder.blocksEnabled(true);
    }

    /**
     * Looks up every view by id from activity_camera_answer; it must run after setContentView and
     * before initRecycler and initListeners, which use these fields.
     */
    private void bindViews() {
        previewLayout =  findViewById(R.id.camera_preview_layout);
        sureButton =  findViewById(R.id.iv_sure);
        photoView =  findViewById(R.id.iv_photo);
        photoNumView =  findViewById(R.id.tv_photo_num);
        countView =  findViewById(R.id.tv_count);
        flashButton =  findViewById(R.id.iv_flash);
        closeButton =  findViewById(R.id.iv_close);
        closeExButton =  findViewById(R.id.iv_close_ex);
        exampleButton =  findViewById(R.id.iv_example);
        recordButton =  findViewById(R.id.iv_record);
        oneCameraLayout =  findViewById(R.id.rl_one_camera);
        frameView =  findViewById(R.id.drawFrameView);
        bottomSheetLayout = findViewById(R.id.coor_bottomSheetContent);
        recyclerView = findViewById(R.id.recy_num);
        answerView = findViewById(R.id.tv_answer);
        middleTitleView = findViewById(R.id.tv_middle_title);
        fullPageView = findViewById(R.id.tv_full_page);
        singlePageView = findViewById(R.id.tv_single_page);
        oneLayout = findViewById(R.id.ll_one);
        backButton = findViewById(R.id.iv_left_back);
        oneSureButton = findViewById(R.id.iv_one_sure);
        rotateButton = findViewById(R.id.iv_fan);
    }

    private void loadCameraAnswerSts() {
        // The result comes back asynchronously through loadSuccess with code 334, or through
        // loadFailure.
        mViewModel.getCameraAnswerUpSTS();
    }

    private void initBottomSheet() {
        ThreeStateBottomSheetBehavior behavior = ThreeStateBottomSheetBehavior.from(bottomSheetLayout);
        // Puts the answer sheet in state 4 at start-up; the meaning of the number is defined by
        // ThreeStateBottomSheetBehavior.
        behavior.setState(4);
    }

    /**
     * 初始化标签recycler
     */
    private void initRecycler() {
        // Horizontal row of numbered tags, one per detected question in full-page mode.
        numbers = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        numAdapter = new CommonAdapter<Integer>(this, R.layout.num_item, numbers) {
            @Override
            protected void convert(ViewHolder holder, Integer tag, int position) {
                LinearLayout layout = holder.getView(R.id.ll_num_bg);
                TextView tagView = holder.getView(R.id.tv_num);
                tagView.setText(tag + "");
                // Before the first tap only position 0 gets the highlight background and other
                // items are not given one here; afterwards exactly the item at selectedIndex is
                // highlighted and all others get the gray circle.
                if (firstSelection) {
                    if (position == 0) {
                        layout.setBackground(getResources().getDrawable(R.drawable.circle_ai_answer_bg));
                    }
                } else {
                    if (position == selectedIndex) {
                        layout.setBackground(getResources().getDrawable(R.drawable.circle_ai_answer_bg));
                    } else {
                        layout.setBackground(getResources().getDrawable(R.drawable.circle_gray_bg));
                    }
                }
            }
        };
        recyclerView.setAdapter(numAdapter);
        // Tapping a tag selects that question: it moves the highlighted box on the image, asks for
        // its answer, and refreshes the tags.
        numAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(android.view.View view, RecyclerView.ViewHolder vh, int position) {
                firstSelection = false;
                selectedIndex = position;
                // 重绘该标签并高亮显示
                Bitmap currentBmp = frameView.getImageBitmap();
                // Boxes are converted into the current rotation using the displayed bitmap's size,
                // because rotateRect's formulas expect the width and height of the already rotated
                // image.
                if (currentBmp != null) {
                    int bmpWidth = currentBmp.getWidth();
                    int bmpHeight = currentBmp.getHeight();
                    for (int i = 0; i < coordinateList.size(); i++) {
                        // Always reads the tapped question's first coordinate entry; each pass
                        // sets the same rectangle and the label position + 1, so tag 3 shows box
                        // "3".
                        AIPhotoCutQuestionBean.DataBean.CoordinateVOSBean.CoordinateVOListBean coordinate = coordinateList.get(position).getCoordinateVOList().get(0);
                        float[] rotated = rotateRect(
                                coordinate.getTop_left_x(), coordinate.getTop_left_y(),
                                coordinate.getBottom_right_x(), coordinate.getBottom_right_y(),
                                bmpWidth, bmpHeight, rotation);
                        frameView.setSelectRect(rotated[0], rotated[1], rotated[2], rotated[3]);
                        frameView.setDisplayNumber(position+1);
                    }
                }
                // 请求该题目的答案
                streamAnswer(coordinateList.get(position).getId(), "");
                // Redraws every tag so the old highlight is cleared and the tapped one is
                // highlighted.
                numAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(android.view.View view, RecyclerView.ViewHolder vh, int position) {
                return false;
            }
        });
    }

    /**
     * 初始化点击监听
     */
    private void initListeners() {
        // Opens the gallery picker as an alternative to taking a photo; its result arrives in
        // onActivityResult.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImageSelector();
            }
        });
        closeExButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFlash();
            }
        });
        exampleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The example screen receives the current mode, so it matches the full-page or
                // single-question choice.
                ActivityNavigator.startPhotoAnswerExample(CameraAnswerActivity.this, chapterId, mode);
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startPhotoAnswerRecord(CameraAnswerActivity.this);
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                LogUtils.logDebug("setOnClickListener");
                // Swaps the camera controls for the image frame before the shot; savePhoto later
                // shows the captured picture in that frame.
                oneCameraLayout.setVisibility(View.GONE);
                frameView.setVisibility(View.VISIBLE);
                closeExButton.setVisibility(View.VISIBLE);
                takePhoto();
            }
        });
        // Full-page mode: the select rectangle is fixed, because the server detects every question
        // and supplies the boxes.
        fullPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mode = 1;
                middleTitleView.setText("平行纸面拍照\n题目对齐参考线");
                middleTitleView.setBackground(null);
                singlePageView.setBackground(null);
                singlePageView.setTextColor(getResources().getColor(R.color.white_alpha_half));
                fullPageView.setBackground(getResources().getDrawable(R.drawable.bg_retangle_white_12dp));
                fullPageView.setTextColor(getResources().getColor(R.color.color_222223));
                frameView.setSelectRectResizable(false);
            }
        });
        // Single-question mode: the user can resize the select rectangle to enclose one question
        // before confirming with oneSureButton.
        singlePageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mode = 2;
                middleTitleView.setText("平行纸面拍照\n题目放入框内识别更准");
                middleTitleView.setBackground(getResources().getDrawable(R.drawable.bg_corners_white_12dp));
                singlePageView.setBackground(getResources().getDrawable(R.drawable.bg_retangle_white_12dp));
                singlePageView.setTextColor(getResources().getColor(R.color.color_222223));
                fullPageView.setBackground(null);
                fullPageView.setTextColor(getResources().getColor(R.color.white));
                frameView.setSelectRectResizable(true);
            }
        });

        previewLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Ignores taps while a focus is running, so only one autofocus call and one
                // timeout are active at a time.
                if (!focusing) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();

                    focusing = true;
                    // 设置对焦位置
                    if (camera != null) {
                        // The camera can be null when permission is still pending; focusing is
                        // then set anyway and is cleared only by the timeout below.
                        focusView.focusAt(camera, autoFocusCallback, x, y);
                    }

                    // 3秒后取消对焦框并重置聚焦状态
                    focusTimeoutTask = () -> resetFocus();
                    // handler was created on the main thread, so the timeout runs there; a
                    // successful focus removes it in autoFocusCallback before it fires.
                    handler.postDelayed(focusTimeoutTask, 3000);
                }
                // Returns false so the touch is not consumed and other listeners on the preview
                // still receive it.
                return false;
            }
            // Fires only when focus did not complete within 3 seconds: it tells the user, clears
            // the busy flag and hides the focus ring.
            private void resetFocus() {
                Toast.makeText(CameraAnswerActivity.this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
                focusing = false;
                focusView.setFoucuing(false);
                focusView.resetFocusView();
            }
        });
        // Returns from the captured image to the live camera, hiding the frame, answer sheet and
        // single-question bar, and restarts the preview that onPictureTaken stopped.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oneCameraLayout.setVisibility(View.VISIBLE);
                frameView.setVisibility(View.GONE);
                closeExButton.setVisibility(View.GONE);
                bottomSheetLayout.setVisibility(View.GONE);
                oneLayout.setVisibility(View.GONE);
                camera.startPreview();
            }
        });
        // Confirms the single-question region: crops the selected area, saves it as a JPEG and
        // sends it through uploadSecondImage, which then asks for the answer by file name.
        oneSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bp = frameView.getSelectedBitmap();
                File file = new File(FileUtil.CACHE_DIR);
                file.mkdirs();
                // The millisecond timestamp keeps names from colliding; a clash can only come from
                // two saves in the same millisecond, and the delete below handles that.
                String name = System.currentTimeMillis() + "photo.jpg";
                File bpFile = new File(file, name);
                if (bpFile.exists()) {
                    bpFile.delete(); // 文件已经存在,删除文件
                }
                try {
                    OutputStream fileOutStr = new FileOutputStream(bpFile);
                    // JPEG at quality 90; a write failure is only logged and the flow continues
                    // with whatever the file holds.
                    bp.compress(Bitmap.CompressFormat.JPEG, 90, fileOutStr);
                    fileOutStr.flush();
                    fileOutStr.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.logDebug("file.getAbsolutePath() = " + bpFile.getAbsolutePath());

                // getAbsolutePath never returns null, so this branch always runs after the save
                // attempt.
                if (bpFile.getAbsolutePath() != null) {
                    oneLayout.setVisibility(View.GONE);
                    bottomSheetLayout.setVisibility(View.VISIBLE);
                    // Object name is filePrefix + time + "-" + user id + "-2.jpg"; with prefix
                    // "img/", time 123 and user 7 it is "img/123-7-2.jpg".
                    uploadSecondImage(filePrefix  + System.currentTimeMillis() + "-" + AppDataDao.getInstance().getUserId() + "-2.jpg",bpFile.getAbsolutePath());
                }
            }
        });
        // Rotates the displayed image 90 degrees clockwise per tap and moves the detection boxes
        // with it.
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取当前显示的bitmap
                Bitmap currentBitmap = frameView.getImageBitmap();
                // Nothing to rotate when no image is loaded or the bitmap has already been freed.
                if (currentBitmap == null || currentBitmap.isRecycled()) {
                    return;
                }
                // 创建旋转后的bitmap
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                matrix.postRotate(90);
                // createBitmap with the matrix swaps width and height; a 100x200 image becomes
                // 200x100.
                Bitmap rotatedBmp = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);

                // 提交bitmap
                frameView.setImageBitmap(rotatedBmp);
                // Accumulated rotation since the image was loaded, kept in 0, 90, 180 or 270; from
                // 270 one more tap gives 0.
                rotation = (rotation + 90) % 360;
                // The new bitmap is handed to frameView before the old one is recycled, so the
                // view never draws a freed bitmap.
                if (currentBitmap != null && !currentBitmap.isRecycled()) {
                    currentBitmap.recycle();
                }
                // Boxes exist only after a code 327 result; redrawRects maps them from the
                // unrotated coordinates using the new rotation.
                if (coordinateList != null && coordinateList.size() > 0) {
                    redrawRects();
                }
            }
        });
    }

    /**
     * 打开图片选择器
     */
    public void openImageSelector() {
        // Launches the app's own image selector for a single picture; request code 66 is the one
        // onActivityResult checks.
        Intent intent = new Intent(this, com.gardario.haofangfa.imageselector.ImageSelectorActivity.class);

        intent.putExtra("exist", maxSelect);
        intent.putExtra("maxselectnum", maxSelectNum);
        intent.putExtra("mode", 1);
        // The picker slides in from the bottom; 0 means the outgoing screen has no exit animation.
        startActivityForResult(intent, 66);
        overridePendingTransition(R.anim.in_from_bottom, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The camera and storage permission group must all be granted before the camera is opened;
        // otherwise they are requested first.
        if (!XXPermissions.isGranted(this, new String[]{Manifest.permission.CAMERA}, Permission.Group.STORAGE)) {
            XXPermissions.with(this)
                    .unchecked()
                    .permission(Manifest.permission.CAMERA)
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The camera is opened only when every requested permission is
                            // granted; a partial grant leaves the preview empty.
                            if (all) {
                                // Opens camera id 0, adds the preview surface and then the focus
                                // overlay on top of it, and schedules the first auto focus.
                                camera = Camera.open(0);
                                CameraPreview preview = new CameraPreview(CameraAnswerActivity.this, camera);
                                cameraPreview = preview;
                                focusView = new OverCameraView(CameraAnswerActivity.this);
                                previewLayout.addView(preview);
                                previewLayout.addView(focusView);
                                startAutoFocusDelayed();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Only a permanent denial sends the user to the app's system
                            // permission settings; an ordinary denial just leaves the screen
                            // without a preview.
                            if (never) {
                                ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(CameraAnswerActivity.this, permissions);
                            }
                        }
                    });
        }else{
            // Same set-up as the granted callback; it runs on every resume because onPause removes
            // both views and releases the camera.
            camera = Camera.open(0);
            CameraPreview preview = new CameraPreview(CameraAnswerActivity.this, camera);
            cameraPreview = preview;
            focusView = new OverCameraView(CameraAnswerActivity.this);
            previewLayout.addView(preview);
            previewLayout.addView(focusView);
            startAutoFocusDelayed();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the preview, removing both views and releasing the camera lets another app use
        // it and lets onResume add fresh views without duplicates.
        if (camera != null) {
            camera.stopPreview();
            previewLayout.removeView(cameraPreview);
            previewLayout.removeView(focusView);
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from request 66 is handled; cancelling returns with no change.
        if (resultCode == Activity.RESULT_OK && requestCode == 66) {
            // The picker returns paths in "outputList"; the first path is read here before the
            // null and size check below, so an empty list would fail at this line.
            ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("outputList");
            LogUtils.logDebug("list  == " + list.get(0));
            oneCameraLayout.setVisibility(View.GONE);
            frameView.setVisibility(View.VISIBLE);
            bottomSheetLayout.setVisibility(View.VISIBLE);
            closeExButton.setVisibility(View.VISIBLE);

            // The picked file is decoded and shown at once, while the upload and question
            // detection run in the background.
            Bitmap bp = BitmapFactory.decodeFile(list.get(0));
            Bitmap rotatedBp = BitmapUtils.rotateBitmap(0, bp);
            frameView.setImageBitmap(rotatedBp);
            if (list != null && list.size() > 0) {
                // Uses the same object-name scheme as a captured photo, and the result follows the
                // same code 327 path.
                uploadImage(filePrefix + System.currentTimeMillis() + "-" + AppDataDao.getInstance().getUserId() + "-2.jpg", list.get(0));
            }
        }
    }

    /**
     * 上传图片到OSS
     */
    private void uploadImage(final String fileName, final String uploadFile) {
        // Without the STS credentials the call returns silently, so the image stays on screen
        // without any detection.
        if (credentials != null){
            String endpoint = credentials.getEndpoint();
            String accessKeyId = credentials.getAccessKeyId();
            String accessKeySecret = credentials.getAccessKeySecret();
            String securityToken = credentials.getSecurityToken();

            // Temporary STS key, secret and token are used here, so each upload builds a fresh
            // client from the latest credentials.
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

            final OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);

            // 构造请求
            PutObjectRequest put = new PutObjectRequest(credentials.getBucket(), fileName, uploadFile);
            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
            // Upload runs asynchronously; the result arrives in one of the two callbacks below.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    LogUtils.logDebug("图片成功   = " + fileName);
                    // Requests question detection for the uploaded object in the current mode; the
                    // boxes come back through loadSuccess under code 327.
                    mViewModel.getAliPhotoCutQuestion(chapterId, fileName, "" + mode);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        LogUtils.logDebugWithTag("tag", serviceException.getErrorCode());
                        LogUtils.logDebugWithTag("tag", serviceException.getRequestId());
                        LogUtils.logDebugWithTag("tag", serviceException.getHostId());
                        LogUtils.logDebugWithTag("tag", serviceException.getRawMessage());
                    }
                    // On failure the loading dialog is closed and the user is asked to retry; the
                    // photo stays on screen.
                    dismissLoadingDialog();
                    ToastUtil.showShortToast("上传失败，请重试");
                }
            });
        }

    }


    /**
     * 上传图片到OSS 二次裁剪图片
     */
    private void uploadSecondImage(final String fileName, final String uploadFile) {
        // Same upload path as uploadImage, but for the cropped single question, and it goes
        // straight to streaming an answer.
        if (credentials != null){
            String endpoint = credentials.getEndpoint();
            String accessKeyId = credentials.getAccessKeyId();
            String accessKeySecret = credentials.getAccessKeySecret();
            String securityToken = credentials.getSecurityToken();

            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

            final OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);

            // 构造请求
            PutObjectRequest put = new PutObjectRequest(credentials.getBucket(), fileName, uploadFile);
            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    LogUtils.logDebug("图片成功 二次的   = " + fileName);
                    // Id -1 with the uploaded file name as the question makes the answer request
                    // target the cropped image instead of a detected question id.
                    streamAnswer(-1, fileName);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        LogUtils.logDebugWithTag("tag", serviceException.getErrorCode());
                        LogUtils.logDebugWithTag("tag", serviceException.getRequestId());
                        LogUtils.logDebugWithTag("tag", serviceException.getHostId());
                        LogUtils.logDebugWithTag("tag", serviceException.getRawMessage());
                    }
                    dismissLoadingDialog();
                    ToastUtil.showShortToast("上传失败，请重试");
                }
            });
        }

    }


    private void takePhoto() {
        try {
            // Only the JPEG callback (fourth argument) is given, so data holds the compressed
            // image bytes; exceptions such as a missing camera are only logged.
            camera.takePicture(null, null, null,
                    (data, camera) -> {
                            onPictureTaken(data, camera);
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPictureTaken(byte[] data, Camera camera) {
        savePhoto(data);
        // The preview stays frozen after the shot until backButton or a detection failure
        // (loadFailure code 327) restarts it.
        this.camera.stopPreview();
    }

    private void toggleFlash() {
        // Torch mode keeps the light on continuously instead of firing only for the shot.
        flashOn = !flashOn;
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (Exception e) {
            // Devices without a flash throw when the parameters are applied, and this toast is the
            // only feedback.
            Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存拍照的图片并显示
     */
    private void savePhoto(byte[] data) {
        String pictureDirPath = FileUtil.CACHE_DIR;
        // The path is CACHE_DIR joined directly with the timestamp and "photo.jpg", with no
        // separator added.
        String imagePath = pictureDirPath + System.currentTimeMillis() + "photo" + ".jpg";
        File imageFile = new File(imagePath);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(imageFile);
            outputStream.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The picture is displayed and uploaded only if the stream was opened; if opening
            // failed nothing is shown and no upload starts.
            if (outputStream != null) {
                try {
                    outputStream.close();
                    // The file is decoded after close so the bitmap reads the complete JPEG.
                    Bitmap bp = BitmapFactory.decodeFile(imagePath);
                    Bitmap rotatedBp = BitmapUtils.rotateBitmap(0, bp);
                    LogUtils.logDebug("imagePath = " + imagePath);
                    frameView.setImageBitmap(rotatedBp);
                    oneCameraLayout.setVisibility(View.GONE);
                    frameView.setVisibility(View.VISIBLE);
                    bottomSheetLayout.setVisibility(View.VISIBLE);
                    closeExButton.setVisibility(View.VISIBLE);
                    // imagePath is always non-null here, so every photo that was written starts an
                    // upload, provided credentials are present.
                    if (imagePath != null) {
                        uploadImage(filePrefix  + System.currentTimeMillis() + "-" + AppDataDao.getInstance().getUserId() + "-2.jpg", imagePath);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 设置自动聚焦
     */
    private void startAutoFocusDelayed() {
        // Waits on a background thread so the camera has about 2 seconds to start its preview
        // before the first focus at the screen centre.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2 * 1000);
                    // Skipped if a tap-to-focus is already running; focusing is shared with the
                    // preview touch listener.
                    if (!focusing) {
                        focusing = true;
                        // 设置对焦位置
                        if (camera != null) {
                            focusView.focusAt(camera, autoFocusCallback, ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2);
                        }

                        // 3秒后取消对焦框并重置聚焦状态
                        focusTimeoutTask = () -> resetFocus();
                        // Posting from this worker thread still runs the timeout on the main
                        // thread, because handler is bound to the main looper.
                        handler.postDelayed(focusTimeoutTask, 3000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Same timeout handling as the tap-to-focus path: toast, clear the busy flag, reset
            // the ring.
            private void resetFocus() {
                Toast.makeText(CameraAnswerActivity.this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
                focusing = false;
                focusView.setFoucuing(false);
                focusView.resetFocusView();
            }
        }.start();
    }

    /**
     * Called when focus completes, whether or not it succeeded; it resets the focus state and
     * cancels the pending timeout so the timeout toast is not shown.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            focusing = false;
            focusView.setFoucuing(false);
            focusView.resetFocusView();

            // 移除对焦超时任务
            handler.removeCallbacks(focusTimeoutTask);
        }
    };


    /**
     * 发送流式传输
     */
    private void streamAnswer(int subjectId, String question) {
        // 显示等待dialog
        runOnUiThread(new Runnable() {
            // Requests are started from OSS and adapter callbacks, so the dialog is always posted
            // to the UI thread.
            @Override
            public void run() {
                showLoadingDialog(CameraAnswerActivity.this);
            }
        });
        // The request goes to ApiConfig.host with the chat solutions path; chapterId and the
        // current mode are sent with every request.
        String url = com.gardario.haofangfa.constant.ApiConfig.host + "/chat-api/" + "ai/teacher/paper/solutions/chat";
        ChatClient client = new ChatClient();
        client.postChapterAction(url, chapterId, subjectId, question, "" + mode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 请求失败处理
                LogUtils.logDebug("answer onFailure:  ================ " + e.getMessage());
                CameraAnswerActivity.this.runOnUiThread(() -> dismissLoadingDialog());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as a stream of lines on the OkHttp worker thread, so every view
                // update is posted with runOnUiThread.
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    InputStream inputStream = response.body().byteStream();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                        String line;
                        // Lines of 6 characters or fewer are skipped; longer ones have their first
                        // 5 characters dropped and the rest parsed as an AIBean JSON object.
                        while ((line = reader.readLine()) != null) {
                            // 处理每一行数据
                            LogUtils.logDebug("answer onResponse:  ================ " + line);
                            // 处理返回的信息
                            if (line.length() > 6) {
                                try {
                                    final AIBean aiBean = gson.fromJson(line.substring(5), AIBean.class);
                                    // 成功返回
                                    CameraAnswerActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Each parsed line replaces the whole answer text
                                            // instead of appending, and the dialog is closed on
                                            // the first one that arrives.
                                            dismissLoadingDialog();
                                            if (aiBean != null) {
                                                if (answerView != null) {
                                                    String msg = aiBean.getData().getMsg();
                                                    if (!TextUtils.isEmpty(msg)) {
                                                        // Every "$" is doubled, so "$x^2$" becomes
                                                        // "$$x^2$$", the block-formula form the LaTeX plugin
                                                        // accepts because blocks were enabled.
                                                        if (msg.contains("$")) {
                                                            // 如果包含数学公式符号，进行转义包裹
                                                            msg = msg.replace("$","$$");
                                                            markwon.setMarkdown(answerView, msg);

                                                        } else {
                                                            // Text without formulas is passed through
                                                            // StringUtils.formatText first, then rendered the
                                                            // same way.
                                                            msg = StringUtils.formatText(msg);
                                                            // 普通内容处理
                                                            markwon.setMarkdown(answerView, msg);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // 处理解析异常
                                    LogUtils.logDebug("answer Exception: " + e.toString());
                                    // A line that fails to parse stops reading the rest of the
                                    // stream.
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // A non-success HTTP status only closes the dialog; no message is shown.
                    CameraAnswerActivity.this.runOnUiThread(() -> dismissLoadingDialog());
                }
            }
        });
    }

    @Override
    public void loadFailure(int code,String message) {
        // Code 327 is the question-detection request; when it fails the screen goes back to the
        // live camera and the preview is restarted.
        if (code == 327) {
            oneCameraLayout.setVisibility(View.VISIBLE);
            frameView.setVisibility(View.GONE);
            bottomSheetLayout.setVisibility(View.GONE);
            closeExButton.setVisibility(View.GONE);
            camera.startPreview();
        }
        // The server message is shown for every failure code.
        ToastUtil.showShortToast(message);
    }

    @Override
    public void loadSuccess(int code,Object data) {
        // Code 334 is the STS credentials response; it supplies both the credentials and the
        // object-name prefix used by all uploads.
        if (code == 334) {
            if (data instanceof CameraPhotoUpSTSBean) {
                CameraPhotoUpSTSBean bean = ((CameraPhotoUpSTSBean) data);
                credentials = bean.getData().getCredentials();
                filePrefix = bean.getData().getFileNamePrefix();
            }
        } else if (code == 327) {
            if (data instanceof AIPhotoCutQuestionBean) {
                // A result with no boxes changes nothing on screen, so the image stays without
                // frames or answer.
                coordinateList = ((AIPhotoCutQuestionBean) data).getData().getCoordinateVOS();
                if (coordinateList != null && coordinateList.size() > 0) {
                    // Full-page mode: the first question is selected and answered at once, every
                    // box is added to frameView, and tags 1..n are listed.
                    if (mode == 1) {
                        List<RectF> rects = new ArrayList<>();
                        // selectedIndex goes back to 0 to match the first box, which is selected
                        // below.
                        numbers.clear();
                        selectedIndex = 0;
                        for (int i = 0; i < coordinateList.size(); i++) {
                            // The first box is drawn from raw coordinates with no rotation
                            // applied.
                            if (i == 0) {
                                frameView.setSelectRect(
                                        coordinateList.get(i).getCoordinateVOList().get(0).getTop_left_x(),
                                        coordinateList.get(i).getCoordinateVOList().get(0).getTop_left_y(),
                                        coordinateList.get(i).getCoordinateVOList().get(0).getBottom_right_x(),
                                        coordinateList.get(i).getCoordinateVOList().get(0).getBottom_right_y());
                                frameView.setDisplayNumber(1);
                                streamAnswer(coordinateList.get(i).getId(), "");
                            }
                            rects.add(new RectF(
                                    coordinateList.get(i).getCoordinateVOList().get(0).getTop_left_x(),
                                    coordinateList.get(i).getCoordinateVOList().get(0).getTop_left_y(),
                                    coordinateList.get(i).getCoordinateVOList().get(0).getBottom_right_x(),
                                    coordinateList.get(i).getCoordinateVOList().get(0).getBottom_right_y())
                            );
                            // Tags are 1-based labels, so question index 0 shows "1".
                            numbers.add(i + 1);
                        }
                        numAdapter.notifyDataSetChanged();
                        // Old boxes from a previous photo are removed before the new set is added.
                        frameView.clearNewRects();
                        frameView.addNewRects(rects);
                        // 注册监听器以响应新框点击，标签更新点击选定状态
                        frameView.setOnNewRectClickListener(position -> selectQuestion(position));
                    } else if (mode == 2) {
                        // 对返回图片进行画框
                        frameView.setSelectRect(
                                coordinateList.get(0).getCoordinateVOList().get(0).getTop_left_x(),
                                coordinateList.get(0).getCoordinateVOList().get(0).getTop_left_y(),
                                coordinateList.get(0).getCoordinateVOList().get(0).getBottom_right_x(),
                                coordinateList.get(0).getCoordinateVOList().get(0).getBottom_right_y());
                        frameView.setDisplayNumber(1);
                        // 显示单题确认区域
                        oneLayout.setVisibility(View.VISIBLE);
                        bottomSheetLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 选择题目（公共方法）
     */
    private void selectQuestion(int position) {
        // Shared by box taps in frameView; it does the same as the tag click, except that a
        // missing bitmap gives width and height 0 instead of skipping.
        firstSelection = false;
        selectedIndex = position;
        Bitmap currentBmp = frameView.getImageBitmap();
        int bmpWidth = currentBmp != null ? currentBmp.getWidth() : 0;
        int bmpHeight = currentBmp != null ? currentBmp.getHeight() : 0;
        // Uses the chosen question's coordinates on each pass; with rotation 0 the size does not
        // matter and the raw box is used.
        for (int i = 0; i < coordinateList.size(); i++) {
            AIPhotoCutQuestionBean.DataBean.CoordinateVOSBean.CoordinateVOListBean coordinate = coordinateList.get(position).getCoordinateVOList().get(0);
            float[] rotated = rotateRect(coordinate.getTop_left_x(), coordinate.getTop_left_y(),
                    coordinate.getBottom_right_x(), coordinate.getBottom_right_y(), bmpWidth, bmpHeight, rotation);
            frameView.setSelectRect(rotated[0], rotated[1], rotated[2], rotated[3]);
            frameView.setDisplayNumber(position + 1);
        }
        // 对于该题目发起提问
        streamAnswer(coordinateList.get(position).getId(), "");
        // 高亮该标签
        numAdapter.notifyDataSetChanged();

    }


    /**
     * 重绘所有框（标签选中的状态下）
     */
    private void redrawRects() {
        // Does nothing before any detection result exists or when no image is displayed.
        if (coordinateList == null || coordinateList.size() == 0) return;

        Bitmap currentBmp = frameView.getImageBitmap();
        if (currentBmp == null) return;

        int bmpWidth = currentBmp.getWidth();
        int bmpHeight = currentBmp.getHeight();

        // Full-page mode rebuilds every box in the new orientation, and the one at selectedIndex
        // also becomes the highlighted select rectangle.
        if (mode == 1) {
            // 旋转所有坐标并只高亮选中的框
            List<RectF> rotatedRects = new ArrayList<>();
            for (int i = 0; i < coordinateList.size(); i++) {
                AIPhotoCutQuestionBean.DataBean.CoordinateVOSBean.CoordinateVOListBean coordinate = coordinateList.get(i).getCoordinateVOList().get(0);
                float[] rotated = rotateRect(coordinate.getTop_left_x(), coordinate.getTop_left_y(),
                        coordinate.getBottom_right_x(), coordinate.getBottom_right_y(), bmpWidth, bmpHeight, rotation);
                rotatedRects.add(new RectF(rotated[0], rotated[1], rotated[2], rotated[3]));
                if (i == selectedIndex) {
                    frameView.setSelectRect(rotated[0], rotated[1], rotated[2], rotated[3]);
                    frameView.setDisplayNumber(i + 1);
                }
            }
            // 移除所有旧框
            frameView.clearNewRects();
            // Boxes are replaced as a whole set so no box from the previous orientation stays on
            // screen.
            frameView.addNewRects(rotatedRects);

        } else if (mode == 2) {
            // 只显示一个框
            AIPhotoCutQuestionBean.DataBean.CoordinateVOSBean.CoordinateVOListBean coordinate = coordinateList.get(0).getCoordinateVOList().get(0);
            // Single mode uses only the first detected box, matching what loadSuccess drew for
            // mode 2.
            float[] rotated = rotateRect(coordinate.getTop_left_x(), coordinate.getTop_left_y(),
                    coordinate.getBottom_right_x(), coordinate.getBottom_right_y(), bmpWidth, bmpHeight, rotation);
            frameView.setSelectRect(rotated[0], rotated[1], rotated[2], rotated[3]);
            frameView.setDisplayNumber(1);
        }
    }

    /**
     * 按旋转角度换算矩形坐标
     */
    private float[] rotateRect(int left, int top, int right, int bottom,
                               int bmpWidth, int bmpHeight, int degree) {
        // Maps a box from the unrotated image into the image after clockwise rotation by degree;
        // bmpWidth and bmpHeight must be the rotated bitmap's size. Returns left, top, right,
        // bottom.
        float[] r = new float[4];
        // Only 90, 180 and 270 (after % 360) change the box; any other value, such as 45, returns
        // it unchanged.
        switch (degree % 360) {
            case 90: // 旋转90
                // A point (x, y) moves to (height of the original - y, x); for an original 100x200
                // image, rotated to 200x100, box (10,20,30,40) becomes (160,10,180,30).
                r[0] = bmpWidth - bottom;
                r[1] = left;
                r[2] = bmpWidth - top;
                r[3] = right;
                break;
            case 180:
                // Both axes are mirrored; in a 100x200 image, box (10,20,30,40) becomes
                // (70,160,90,180).
                r[0] = bmpWidth - right;
                r[1] = bmpHeight - bottom;
                r[2] = bmpWidth - left;
                r[3] = bmpHeight - top;
                break;
            case 270:
                // A point (x, y) moves to (y, width of the original - x); for an original 100x200
                // image, rotated to 200x100, box (10,20,30,40) becomes (20,70,40,90).
                r[0] = top;
                r[1] = bmpHeight - right;
                r[2] = bottom;
                r[3] = bmpHeight - left;
                break;
            default:
                r[0] = left;
                r[1] = top;
                r[2] = right;
                r[3] = bottom;
        }
        return r;
    }
}
