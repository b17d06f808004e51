/*
 * Shows one chapter's homework questions, lets the user answer them, attach photos, save a draft
 * or submit, and after submission shows a graded result that can be shared as a screenshot. Data
 * moves in a loop: onCreate asks TaskViewModel for the task, the view model calls back loadSuccess
 * or loadFailure with an integer type, and loadSuccess refills the questions list that
 * QuestionListAdapter displays. Photo answers go from picker to onActivityResult, compression,
 * onFileSaved and upload, and then a 1003 callback writes the returned URL into the question at
 * currentPosition. The status field picks the layout: 2 shows the read-only result view with share
 * and redo, and other values show the answer list with save and submit buttons, editable only when
 * access is not -1.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DoTaskBean;
import com.gardario.haofangfa.bean.ImgBean;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.UpTaskBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.TaskRefreshEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.DimensionListener;
import com.gardario.haofangfa.listener.FileResultListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.OnItemListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.PhotoUtils;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.QuestionListAdapter;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.UsableLinearLayout;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, adapter-item, load-state, compression-result and status-layout listener,
 * so every callback lands on the same fields; bindListeners registers it with the view model.
 */
public class TaskLineActivity extends BaseActivity implements View.OnClickListener, FileResultListener, OnItemListener, LoadStateListener, DimensionListener,
        StatusLayoutListener {
    private QuestionListAdapter taskAdapter;
    /**
     * Handed to the adapter once in initIntentData and later refilled in place with clear and
     * addAll rather than replaced; isAllAnswered, buildUpTaskBean and the photo callbacks all read
     * this same list.
     */
    private List<QuestionTaskBean> questions;
    private UsableLinearLayout rootView;
    private TextView saveView, redoView, typeView, notifyView, upView;
    private RelativeLayout resultLayout, fromLayout;
    private LinearLayout bottomLayout, decLayout;
    private ImageView backIcon, resultImage, qrImage, taskIcon;
    private TextView titleView, speakerView, userNameView, teacherCommentView;
    private Bitmap qrBitmap;
    private String imagePath;
    private RecyclerView taskRecycler;
    /**
     * Starts at 3 and is overwritten from the intent; 2 selects the submitted layout, and the code
     * moves it to 1 after a redo or a successful 1005 callback and to 2 after a successful 1004
     * callback.
     */
    private int status = 3;
    private int chapterId = -1;
    private int courseId = -1;
    /**
     * Compressed image per question index, filled by onFileSaved and pruned by onSizeChanged when
     * a photo is removed; the whole map goes with every saveAnswer call.
     */
    private Map<Integer, File> photoFiles;
    // 图片下标
    private int currentPosition;
    /**
     * photoFile and photoUri are set by the picker dialog before leaving for the camera or album
     * and read again in onActivityResult, so they carry the pending photo across that round trip;
     * a non-null photoUri makes showPhotoPicker preview instead of pick.
     */
    private File photoFile;
    private Uri photoUri;
    private int access = -1; // -1是未购买
    private SharePopup sharePopup;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Recomputed from the ratio of right answers: 1 when all are right, 2 for at least 80 percent,
     * 3 otherwise.
     */
    private int grade = 1;

    /**
     * True when loadSuccess found a non-null teacher comment; it also decides whether a locked
     * list shows answers.
     */
    boolean hasComment;

    /**
     * The rest of the class casts mViewModel to TaskViewModel, so the factory must return that
     * type here.
     */
    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * Order matters: findViews runs first because initIntentData attaches the adapter to
     * taskRecycler, and loadData runs last because it needs the statusLayoutManager built in
     * initIntentData. The QR code is 430 by 430 pixels and encodes the invite URL joined with the
     * current user id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        imagePath = ApiConfig.inviteUrl + AppDataDao.getInstance().getUserId();
        qrBitmap = QrCodeUtils.createQrCode(imagePath, 430, 430);
        findViews();
        initIntentData();
        bindListeners();
        loadData();
    }

    /**
     * Shows the loading layout and requests this chapter's task; the view model reports back
     * through loadSuccess or loadFailure.
     */
    private void loadData() {
        if (qrBitmap != null) {
            qrImage.setImageBitmap(qrBitmap);
        }
        statusLayoutManager.showLoading();
        ((TaskViewModel) mViewModel).loadDoTask(chapterId);
    }

    /**
     * Reads the launch extras with the same defaults as the fields, so a missing access extra
     * counts as unpurchased and a missing status stays 3. The adapter gets the starting status
     * here; later layout switches call enableAll or disableAll on it instead.
     */
    private void initIntentData() {
        questions = new ArrayList<>();
        photoFiles = new HashMap<>();
        access = getIntent().getIntExtra("access", -1);
        chapterId = getIntent().getIntExtra("chapterId", -1);
        courseId = getIntent().getIntExtra("courseId", -1);
        status = getIntent().getIntExtra("status", 3);
        taskAdapter = new QuestionListAdapter(this, questions, this, this, status);
        taskRecycler.setAdapter(taskAdapter);
        statusLayoutManager = StatusLayoutHelper.createManager(taskRecycler, this, this);

        // An unpurchased course only gets a notice dialog; loading still goes ahead, and
        // loadSuccess locks the questions when access is -1.
        if (access == -1) {
            showBuyCourseDialog();
        }
    }

    /**
     * Registers this activity for load-state and compression callbacks, which has to happen before
     * loadData sends the first request.
     */
    private void bindListeners() {
        backIcon.setOnClickListener(this);
        saveView.setOnClickListener(this);
        redoView.setOnClickListener(this);
        upView.setOnClickListener(this);
        ((TaskViewModel) mViewModel).setUiListener(this);
        ((TaskViewModel) mViewModel).setCompressUiListener(this);
        if (status != 2) {

        }
    }

    /**
     * Besides the lookups, gives the recycler a vertical LinearLayoutManager with nested scrolling
     * turned off.
     */
    private void findViews() {
        notifyView = findViewById(R.id.tv_notify);
        backIcon = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        speakerView = findViewById(R.id.speaker_name);
        userNameView = findViewById(R.id.user_name);
        taskIcon = findViewById(R.id.icon_task);
        resultLayout = findViewById(R.id.layout_result);
        fromLayout = findViewById(R.id.layout_from);
        resultImage = findViewById(R.id.img_result);
        qrImage = findViewById(R.id.img_qr);
        saveView = findViewById(R.id.tv_save);
        redoView = findViewById(R.id.tv_redo);
        typeView = findViewById(R.id.tv_type);
        decLayout = findViewById(R.id.linear_dec);
        upView = findViewById(R.id.tv_up);
        taskRecycler = findViewById(R.id.rv_task);
        rootView = findViewById(R.id.root_view);
        bottomLayout = findViewById(R.id.layout_bottom);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        taskRecycler.setLayoutManager(linearLayoutManager);
        taskRecycler.setNestedScrollingEnabled(false);
        teacherCommentView = findViewById(R.id.tv_content_tec);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.write_comment_iv:
                showPhotoPicker();
                break;
            case R.id.iv_del:
                photoUri = null;
                break;
            // With status 2 this button carries a share icon, so a tap opens the share popup;
            // otherwise it saves a draft, passing 1 as the save type, and only when every question
            // has a non-empty value.
            case R.id.tv_save:
                if (status == 2) {
                    showSharePopup();
                } else {
                    // 判断是否都已经完成回答
                    if (!isAllAnswered()) {
                        ToastUtil.showShortToast("未完成作业，不可保存作业。");
                        return;
                    }
                    // buildUpTaskBean also recomputes grade and resultImage as a side effect, so
                    // the result view is ready if the request succeeds.
                    UpTaskBean upTaskBean = buildUpTaskBean();
                    // The size check skips the request for an empty question list, because
                    // isAllAnswered returns true when there are no questions.
                    if (upTaskBean != null && upTaskBean.getTaskBeans().size() > 0) {
                        statusLayoutManager.showLoading();
                        ((TaskViewModel) mViewModel).saveAnswer(courseId, chapterId, 1, new Gson().toJson(upTaskBean.getTaskBeans()), photoFiles, "");
                    }
                }
                break;
            // Submit uses the same checks as save but passes 2 as the save type; a task already in
            // status 2 refuses a second submit.
            case R.id.tv_up:
                if (status == 2) {
                    ToastUtil.showShortToast("已提交过作业,不可重复提交。");
                } else {
                    // 判断是否都已经完成回答
                    if (!isAllAnswered()) {
                        ToastUtil.showShortToast("未完成作业，不可提交作业。");
                        return;
                    }
                    UpTaskBean upTaskBean = buildUpTaskBean();
                    if (upTaskBean != null && upTaskBean.getTaskBeans().size() > 0) {
                        statusLayoutManager.showLoading();
                        ((TaskViewModel) mViewModel).saveAnswer(courseId, chapterId, 2, new Gson().toJson(upTaskBean.getTaskBeans()), photoFiles, "");
                    }
                }
                break;
            // Confirming switches the screen back to the editable layout, sets status to 1 and
            // asks the view model for a fresh copy of the task; cancelling changes nothing.
            case R.id.tv_redo:
                ChoiceDialog dialog = new ChoiceDialog.Builder(TaskLineActivity.this)
                        .setContent("是否要重新做作业？")
                        .setTitle("温馨提示")
                        .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                saveView.setVisibility(View.GONE);
                                resultLayout.setVisibility(View.GONE);
                                status = 1;
                                bottomLayout.setVisibility(View.VISIBLE);
                                decLayout.setVisibility(View.GONE);
                                taskAdapter.enableAll(false);
                                taskIcon.setVisibility(View.VISIBLE);
                                redoView.setVisibility(View.GONE);
                                saveView.setVisibility(View.VISIBLE);
                                saveView.setText("保存");
                                saveView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                ((TaskViewModel) mViewModel).loadReDoTask(chapterId);
                            }
                        })
                        .setCancelButton(getResources().getString(R.string.dialog_cancel),
                                null)
                        .setCancelable(true)
                        .create();
                dialog.show();
                break;
            case R.id.tv_share:
                showSharePopup();
                break;
        }
    }

    /**
     * Option 1 shares to a chat session, 2 to the timeline and 4 saves the screenshot; any other
     * option number does nothing. fromLayout stays visible while the popup is open, and the
     * dismiss listener hides it again and resets the window alpha to fully opaque.
     */
    private void showSharePopup() {
        sharePopup = new SharePopup(this,
                new SharePopup.ShareListener() {
                    @Override
                    public void onShareOptionSelected(int type) {
                        if (type == 1) {
                            shareToWeChat(1);
                        } else if (type == 2) {
                            shareToWeChat(2);
                        } else if (type == 4) {
                            saveScreenshotToAlbum();
                        }
                    }
                });
        sharePopup.setMode(1);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                fromLayout.setVisibility(View.GONE);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        sharePopup.showBottom(R.layout.activity_task);
        fromLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Draws the whole rootView into a bitmap and passes it to FileUtil with an empty name
     * argument; a null bitmap only shows a retry toast.
     */
    public void saveScreenshotToAlbum() {
        Bitmap bitmap = captureTaskBitmap();
        if (bitmap != null) {
            FileUtil.saveImageWithPermission(this, "", bitmap);
        } else {
            ToastUtil.showShortToast("保存图片失败，请重试");
        }
    }

    /**
     * The capture draws onto a fresh canvas rather than reading the drawing cache;
     * destroyDrawingCache runs only after that drawing is done.
     */
    private Bitmap captureTaskBitmap() {
        Bitmap bitmap = drawViewToBitmap(rootView);
        rootView.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Bitmap.createBitmap throws for a zero width or height, so the view must already be laid out.
     * Filling the canvas white first makes transparent parts of the view come out white in the
     * image.
     */
    private Bitmap drawViewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Captures rootView with ScreenUtils, shrinks it through compressBitmap and sends it as an
     * image message; mode 1 targets a chat session and any other value the timeline. The request
     * goes through the API object held by SplashActivity.getInstance().
     */
    private void shareToWeChat(int shareMode) {
        Bitmap bt = compressBitmap(ScreenUtils.captureView(rootView));
        if (bt != null) {
            WXImageObject wxImage = new WXImageObject(bt);
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = wxImage;
            message.title = "优学课堂";
            message.description = "优学课堂，快来和我一起学习吧";
            SendMessageToWX.Req sendMsg = new SendMessageToWX.Req();
            // The transaction id is the prefix followed by the current millisecond time, e.g.
            // "img1234" at time 1234, so each request gets its own id.
            sendMsg.transaction = appendTimestamp("img");
            sendMsg.message = message;
            if (shareMode == 1) {
                sendMsg.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                sendMsg.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            SplashActivity.getInstance().getWxApi().sendReq(sendMsg);
        }
    }

    /**
     * Round-trips the bitmap through JPEG at quality 10 out of 100 and decodes the bytes again, so
     * the result keeps its pixel size but loses detail and encodes much smaller; the input bitmap
     * is not changed.
     */
    public Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        Bitmap newBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        return newBitmap;
    }

    /**
     * A null prefix yields only the millisecond time as text.
     */
    private String appendTimestamp(String msg) {
        return (msg == null) ? String.valueOf(System.currentTimeMillis()) : msg + System.currentTimeMillis();
    }

    /**
     * One-button notice that the course must be bought; the button only closes the dialog.
     */
    public void showBuyCourseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("购买课程后才能做作业哦")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        AlertDialog confirmDialog = builder.create();
        confirmDialog.show();
    }

    /**
     * A question counts as unanswered when its value is null or prints as an empty string, and the
     * loop stops at the first one found. An empty list counts as fully answered.
     */
    public boolean isAllAnswered() {
        boolean allAnswered = true;
        for (QuestionTaskBean question : questions) {
            if (question.getValue() == null || TextUtils.isEmpty(question.getValue().toString())) {
                allAnswered = false;
                break;
            }
        }
        return allAnswered;
    }

    /**
     * Copies each question into an upload bean and counts right answers by comparing the text of
     * value and answer. Callers check isAllAnswered first, which keeps getValue non-null here. As
     * a side effect it sets grade and resultImage: 4 right out of 5 gives 0.8 and grade 2, while 3
     * right out of 4 gives 0.75 and grade 3.
     */
    private UpTaskBean buildUpTaskBean() {
        UpTaskBean upTaskBean = new UpTaskBean();
        List<UpTaskBean.TaskBean> taskBeans = new ArrayList<>();
        if (questions != null && questions.size() > 0) {
            int rightCount = 0;
            int maxCount = questions.size();
            for (QuestionTaskBean question : questions) {
                UpTaskBean.TaskBean taskBean = new UpTaskBean.TaskBean();
                taskBean.setAnswer(question.getAnswer());
                taskBean.setId(question.getId());
                taskBean.setName(question.getName());
                taskBean.setOption(question.getOption());
                taskBean.setType(question.getType());
                taskBean.setValue(question.getValue());
                // Only short-answer questions carry the rewrite and audit flags.
                if (question.getType().equals("shortAnswer")) {
                    taskBean.setRewrite(question.isRewrite());
                    taskBean.setAudit(question.isAudit());
                }
                // fileUrl is copied only when non-empty; otherwise the bean keeps its default.
                if (!TextUtils.isEmpty(question.getFileUrl())) {
                    taskBean.setFileUrl(question.getFileUrl());
                }
                taskBeans.add(taskBean);

                LogUtils.logDebug("答案》》" + question.getValue().toString() + "===" + question.getAnswer().toString());

                if (question.getValue().toString().equals(question.getAnswer().toString())) {
                    rightCount++;
                }
            }
            float rightRate = (float) rightCount / maxCount;
            // The ratio is exactly 1 only when rightCount equals maxCount, since both are small
            // integers converted to float.
            if (rightRate == 1) {
                // 全对
                grade = 1;
                resultImage.setImageDrawable(getResources().getDrawable(R.drawable.task_ap));
            } else if (rightRate >= 0.8f) {
                grade = 2;
                resultImage.setImageDrawable(getResources().getDrawable(R.drawable.task_a));
            } else {
                grade = 3;
                resultImage.setImageDrawable(getResources().getDrawable(R.drawable.task_b));
            }
        }
        upTaskBean.setTaskBeans(taskBeans);
        return upTaskBean;
    }

    /**
     * Sets the enable and show flags on every question object; loadSuccess redraws the list later
     * with notifyDataSetChanged.
     */
    private void setQuestionsState(boolean enable, boolean showAnswer) {
        for (QuestionTaskBean question : questions
        ) {
            question.setEnable(enable);
            question.setShow(showAnswer);
        }
    }

    /**
     * With a pending photoUri it previews photoFile; otherwise it offers camera or album. A new
     * cache file named after the current millisecond time is made for either choice, but only the
     * camera path turns it into a content URI for the camera to write into, with request code 161;
     * the album uses 160, and onActivityResult replaces the file with the picked one.
     */
    private void showPhotoPicker() {
        if (photoUri != null) {
            ActivityNavigator.startImageReview(this, photoFile.getPath());
        } else {
            new AlertDialog.Builder(this).setTitle("选择照片").setItems(
                    new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            photoFile = new File(FileUtil.CACHE_DIR + System.currentTimeMillis() + "photo.jpg");
                            if (i == 0) {
                                photoUri = FileUtil.getUriForFile(TaskLineActivity.this, photoFile);
                                PhotoUtils.takePhoto(TaskLineActivity.this, photoUri, 161);
                            } else {
                                PhotoUtils.openAlbum(TaskLineActivity.this, 160);
                            }
                        }
                    }).create().show();
        }
    }

    /**
     * Called by the adapter after an answer changes; the submit button stays gray until every
     * question has a value.
     */
    @Override
    public void onItem(int position, Object o, int type) {
        if (!isAllAnswered()) {
            upView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_corner));
        } else {
            upView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_collage_join));
        }
    }

    /**
     * The adapter reports a question index in size. clickType 1 opens the photo flow for that
     * question: a preview when it already has a value, the picker otherwise. Any other clickType
     * removes the photo by resetting the adapter image, setting the value to an empty string and
     * dropping the entry from photoFiles. The index is then stored in currentPosition before any
     * picker result can arrive, so onActivityResult and the 1003 upload callback write to this
     * question.
     */
    @Override
    public void onSizeChanged(int size, int clickType) {
        if (clickType == 1) {
            if (questions != null && questions.size() > 0) {
                showPhotoOrPreview(questions.get(size).getValue());
            }
        } else {
            taskAdapter.resetFileImage(size);
            // An index outside the list ends in the catch, leaving the value and photoFiles as
            // they were.
            try {
                questions.get(size).setValue("");
                if (photoFiles.containsKey(size)) {
                    photoFiles.remove(size);
                }
            } catch (Exception e) {

            }
        }
        //图片下标
        currentPosition = size;
    }

    /**
     * Same picker as showPhotoPicker, but the choice to preview depends on the question's own
     * value, which may be a local path or an uploaded URL.
     */
    private void showPhotoOrPreview(Object value) {
        if (value != null && !TextUtils.isEmpty(value.toString())) {
            ActivityNavigator.startImageReview(this, value.toString());
        } else {
            new AlertDialog.Builder(this).setTitle("选择照片").setItems(
                    new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            photoFile = new File(FileUtil.CACHE_DIR + System.currentTimeMillis() + "photo.jpg");
                            if (i == 0) {
                                photoUri = FileUtil.getUriForFile(TaskLineActivity.this, photoFile);
                                PhotoUtils.takePhoto(TaskLineActivity.this, photoUri, 161);
                            } else {
                                PhotoUtils.openAlbum(TaskLineActivity.this, 160);
                            }
                        }
                    }).create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo came back from the album or the camera. The path goes into the question at once
        // and is shown, then compression starts and reports back through onFileSaved.
        if (resultCode == Activity.RESULT_OK) {
            //从相册或相机获取到了图片
            if (requestCode == 160) {
                // Code 160 is the album: its result carries a URI that FileUtil turns into a file
                // path. For the camera, photoFile is already the file the camera wrote into.
                photoUri = data.getData();
                String realPathFromUri = FileUtil.getRealPathFromUri(this, photoUri, data);
                if (realPathFromUri != null) {
                    photoFile = new File(realPathFromUri);
                }
            }
            if (photoFile != null) {
                try {
                    // 获取到已经选择过的图片，执行压缩操作
                    if (questions != null && questions.size() > 0) {
                        if (currentPosition != -1) {
                            questions.get(currentPosition).setValue(photoFile.getPath());
                            // 更新界面，加载选中的图片
                            taskAdapter.showFileImage(photoFile.getPath(), currentPosition);
                            // 开始压缩，压缩结束后回调 onFileSaved
                            ((TaskViewModel) mViewModel).luBanCompressPic(this, currentPosition, photoFile);
                        }
                    }
                } catch (Exception e) {

                }

            }
        } else {
            // A cancelled or failed pick clears photoUri, so the next tap shows the picker again
            // instead of a preview.
            Log.e("", "");
            photoUri = null;
        }
    }

    public TaskViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getTaskViewModel();
    }

    /**
     * Every callback type first swaps the loading layout for the content. Type 1002 carries a
     * DoTaskBean and rebuilds the screen; 1003 carries an ImgBean whose URL replaces the local
     * path in the question at currentPosition; 1005 and 1004 carry a SimpleBean and on success set
     * status to 1 and 2, posting a TaskRefreshEvent of type 1 or 2.
     */
    @Override
    public void loadSuccess(int type, Object data) {
        statusLayoutManager.showSuccessLayout();
        if (type == 1002) {
            if (data != null) {
                DoTaskBean workBean = (DoTaskBean) data;
                if (workBean != null && workBean.getErrCode() == 0) {
                    if (workBean.getCourseWork() != null) {
                        // 根据拉取的内容设置界面，如果是已完成的作业需要显示提交后的界面，如果是未完成的作业显示作业内容
                        String content = workBean.getCourseWork().getData();

                        titleView.setText(workBean.getCourseWork().getChapterName());
                        typeView.setText(workBean.getCourseWork().getCourseName());
                        speakerView.setText(workBean.getCourseWork().getSpeakerName() + "老师");
                        userNameView.setText("" + AppDataDao.getInstance().getUserName());

                        if (content != null) {
                            try {
                                // The questions come as a JSON string inside courseWork and are
                                // parsed with a TypeToken for List<QuestionTaskBean>; an empty
                                // result leaves the current list untouched.
                                List<QuestionTaskBean> questionTaskBeans = new Gson().fromJson(content, new TypeToken<List<QuestionTaskBean>>() {
                                }.getType());
                                if (questionTaskBeans != null && questionTaskBeans.size() > 0) {
                                    questions.clear();
                                    questions.addAll(questionTaskBeans);

                                    LogUtils.logDebugWithTag("tag", "loadSuccess == " + new Gson().toJson(questions));

                                    // hasTeacherComment also writes the comment text into
                                    // teacherCommentView when it finds one.
                                    hasComment = hasTeacherComment(questionTaskBeans);

                                    if (hasComment) {
                                        teacherCommentView.setVisibility(View.VISIBLE);
                                        notifyView.setVisibility(View.GONE);
                                    } else {
                                        teacherCommentView.setVisibility(View.GONE);
                                        notifyView.setVisibility(View.GONE);
                                    }

                                    // Questions are editable with answers shown only when the task
                                    // is not submitted and the course is bought; otherwise they
                                    // are locked, and answers show only when a teacher comment
                                    // exists.
                                    if (status != 2 && access != -1) {
                                        setQuestionsState(true, true);
                                    } else {
                                        // 设置作业不可编辑
                                        setQuestionsState(false, hasComment);
                                    }

                                    // Builds the submitted layout and recomputes the grade from
                                    // the loaded answers; unlike buildUpTaskBean, this count
                                    // treats a null value or answer as wrong.
                                    if (status == 2) {
                                        bottomLayout.setVisibility(View.GONE);
                                        redoView.setVisibility(View.VISIBLE);
                                        saveView.setVisibility(View.VISIBLE);
                                        saveView.setText("");
                                        Drawable drawable = getResources().getDrawable(R.drawable.task_share);
                                        saveView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                        decLayout.setVisibility(View.VISIBLE);
                                        taskIcon.setVisibility(View.GONE);
                                        resultLayout.setVisibility(View.VISIBLE);
                                        int rightCount = 0;
                                        int maxCount = questions.size();
                                        for (QuestionTaskBean question : questions) {
                                            LogUtils.logDebug("答案》》" + question.getValue() + "===" + question.getAnswer());

                                            if (question.getValue() != null && question.getAnswer() != null
                                                    && question.getValue().toString().equals(question.getAnswer().toString())) {
                                                rightCount++;
                                            }
                                        }
                                        // maxCount is at least 1 here because the parsed list was
                                        // non-empty.
                                        float rightRate = (float) rightCount / maxCount;
                                        if (rightRate == 1) {
                                            // 全对
                                            grade = 1;
                                            resultImage.setImageDrawable(getResources().getDrawable(R.drawable.task_ap));
                                        } else if (rightRate >= 0.8f) {
                                            grade = 2;
                                            resultImage.setImageDrawable(getResources().getDrawable(R.drawable.task_a));
                                        } else {
                                            grade = 3;
                                            resultImage.setImageDrawable(getResources().getDrawable(R.drawable.task_b));
                                        }
                                    } else {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                    }
                                    taskAdapter.notifyDataSetChanged();
                                    // 判断是否都已经完成回答，完成后按钮背景变色
                                    if (!isAllAnswered()) {
                                        upView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray_corner));
                                    } else {
                                        upView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_collage_join));
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            // A courseWork with no data string shows the empty layout; a nonzero
                            // errCode or a missing courseWork shows the error layout.
                            statusLayoutManager.showEmpty();
                        }
                    } else {
                        statusLayoutManager.showError();
                    }
                } else {
                    statusLayoutManager.showError();
                }

            } else {
                statusLayoutManager.showError();
            }
        } else if (type == 1003) {
            if (data != null) {
                ImgBean response = (ImgBean) data;
                if (response.getErrCode() == 0) {
                    if (response.getUrl() != null && !TextUtils.isEmpty(response.getUrl().toString())) {
                        // Depends on currentPosition still pointing at the question whose photo
                        // started this upload.
                        questions.get(currentPosition).setValue(response.getUrl());
                        Log.e("tag_", questions.toString());
                    }
                }
            }
        } else if (type == 1005) {
            if (data != null) {
                SimpleBean simpleResponse = (SimpleBean) data;
                if (simpleResponse.getErrCode() == 0) {
                    ToastUtil.showLongToast("保存成功");
                    status = 1;
                    TaskRefreshEvent taskRefreshEvent = new TaskRefreshEvent();
                    taskRefreshEvent.setType(1);
                    EventBus.getDefault().post(taskRefreshEvent);
                } else {
                    ToastUtil.showLongToast("保存失败");
                }
            }
        } else if (type == 1004) {
            if (data != null) {
                SimpleBean simpleResponse = (SimpleBean) data;
                if (simpleResponse.getErrCode() == 0) {
                    ToastUtil.showLongToast("提交成功");
                    // Locks the adapter and switches to the same submitted layout that the 1002
                    // branch builds for status 2.
                    taskAdapter.disableAll(true);
                    status = 2;
                    bottomLayout.setVisibility(View.GONE);
                    redoView.setVisibility(View.VISIBLE);
                    saveView.setVisibility(View.VISIBLE);
                    saveView.setText("");
                    Drawable drawable = getResources().getDrawable(R.drawable.task_share);
                    saveView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    decLayout.setVisibility(View.VISIBLE);
                    taskIcon.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    TaskRefreshEvent taskRefreshEvent = new TaskRefreshEvent();
                    taskRefreshEvent.setType(2);
                    EventBus.getDefault().post(taskRefreshEvent);
                }
            } else {
                // Only a null response reaches this toast; a non-null response with a nonzero
                // errCode shows no message.
                ToastUtil.showShortToast("提交失败");
            }
        }
    }

    /**
     * Only a failed task load (1002) shows the error layout; failures of 1003, 1004 and 1005
     * return to the content layout, and the last two also toast the message. After a failed 1003
     * the question keeps its local file path.
     */
    @Override
    public void loadFailure(int type, String errorMsg) {
        if (type == 1002) {
            statusLayoutManager.showError();
        } else if (type == 1003) {
            statusLayoutManager.showSuccessLayout();
        } else if (type == 1005) {
            statusLayoutManager.showSuccessLayout();
            ToastUtil.showShortToast(errorMsg);
        } else if (type == 1004) {
            statusLayoutManager.showSuccessLayout();
            ToastUtil.showShortToast(errorMsg);
        }
    }

    /**
     * Takes the first question whose name is the teacher comment label and whose value is
     * non-null, copies that value into teacherCommentView and stops; with no match it returns
     * false and leaves the view text unchanged.
     */
    private boolean hasTeacherComment(List<QuestionTaskBean> questionTaskBeans) {
        boolean hasComment = false;
        for (QuestionTaskBean taskBean : questionTaskBeans
        ) {
            if (taskBean.getName().equals("老师点评") && taskBean.getValue() != null) {
                hasComment = true;
                teacherCommentView.setText(taskBean.getValue().toString());
                break;
            }
        }
        return hasComment;
    }

    /**
     * Compression is done for question index po: the file replaces any earlier one in photoFiles
     * and is uploaded, with the loading layout shown until the 1003 result or failure arrives.
     */
    @Override
    public void onFileSaved(File file, int po) {
        photoFiles.put(po, file);
        statusLayoutManager.showLoading();
        ((TaskViewModel) mViewModel).upLoad(file.getPath());
    }

    /**
     * Clicks inside the empty, error and custom status layouts have no action.
     */
    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }
}
