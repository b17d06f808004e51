/*
 * A screen where a student answers a composition task with text and photos, submits it, later sees
 * a teacher's reply, and shares a result card. On create it reads chapter, course, status and
 * access from the intent, sets a read-only or editable layout for that status, and asks
 * TaskViewModel for the task. Results come back through loadSuccess and loadFailure, keyed by
 * action codes: 1002 for the loaded task, 63 for one uploaded image and 1004 for the saved answer.
 * imageList and imageTypes are parallel lists of photo paths or URLs and their kind, and
 * answerImagesBuilder collects the comma-joined URLs to submit. Submitting first compresses and
 * uploads each newly picked photo and counts the successes against pendingUploadList; only then
 * does it save the answer JSON with the chosen grade.
 */
package com.gardario.haofangfa.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DoTaskBean;
import com.gardario.haofangfa.bean.IntegralWardSimpleBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.bean.TaskLineImageUploadBean;
import com.gardario.haofangfa.bean.UpTaskBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.TaskRefreshEvent;
import com.gardario.haofangfa.imageselector.ImageSelectorActivity;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.SoundPlayer;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.ImageGridAdapter;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.EditTextWithScrollView;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.ChildGradePopup;
import com.gardario.haofangfa.widget.popupwindow.IntegralTaskPopup;
import com.gardario.haofangfa.widget.popupwindow.TaskTipsPopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own click listener for every view bound in bindListeners and as the load-state
 * listener for TaskViewModel results. It is also the status-layout listener, and its three
 * child-click callbacks at the end of the class are empty.
 */
public class TaskLineCompositionActivity extends BaseActivity<TaskViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private ImageView ivBack;
    private TextView saveText;
    private ImageView shareIcon;

    private RelativeLayout rootView;
    private StatusLayoutManager statusLayoutManager;
    private TextView taskNameText;
    private EditTextWithScrollView answerEdit;
    private TextView limitText;
    private RecyclerView recyclePhotos;
    private ImageView titleIcon;
    private RoundedImageView teacherIcon;
    private TextView teacherNameText;
    private TextView teacherTimeText;
    private TextView teacherReplayText;
    private LinearLayout teacherImagesLayout;
    private RelativeLayout teacherLayout;
    private TextView submitTaskText;
    private LinearLayout editLayout;
    private TextView commentTimeText;
    private TextView taskWarnText;
    private TextView commentContentText;

    /**
     * Both ids come from the intent and stay -1 when the extra is missing. When access is -100,
     * loadSuccess replaces them with the values in the loaded course work before the share URL and
     * the save calls use them.
     */
    private int chapterId = -1;
    private int courseId = -1;
    //1、2：只读，3：可编辑，4：老师已批阅，5：老师驳回
    private int status = 3;

    /**
     * Question entries parsed from the loaded course work. buildUpTaskBean turns each one into a
     * submitted task bean, so an empty list gives a payload with no tasks and no save call is
     * made.
     */
    private List<QuestionTaskBean> questionTasks;

    private LinearLayout shareRootLayout;
    private LinearLayout shareBgLayout;
    private LinearLayout shareLayout;
    private RoundedImageView logoImage;
    private TextView phoneText;
    private TextView contentText;

    private LinearLayout wechatFriendLayout;
    private LinearLayout wechatCircleLayout;
    private LinearLayout savePicLayout;
    private TextView wechatCancelText;

    private ImageView qrImage;
    /**
     * Course detail link that is encoded into the share QR code. It is assigned in loadSuccess
     * before loadShareQrCode reads it.
     */
    private String shareUrl;
    private String imagePath;
    private Bitmap previewBitmap;
    private LinearLayout submitTitleBgLayout;
    private TextView submitTitleText;
    private LinearLayout submitPicBgLayout;
    private LinearLayout selectClassLayout;
    private TextView selectClassText;
    /**
     * Shared sound player; playSound(2) runs after a successful save.
     */
    private SoundPlayer pointsHelper;
    /**
     * Course access flag from the intent. A value of -1 blocks submission with the buy-course
     * dialog. A value of -100 makes loadSuccess take the chapter, course and status from the
     * server response and re-apply the layout.
     */
    private int access = -1;

    private String shareBaseUrlValue;

    /**
     * The collections and counters are filled here because their declarations further down have no
     * initializers, so they exist before onCreate or any callback uses them.
     */
    public TaskLineCompositionActivity() {
        this.shareBaseUrlValue = ApiConfig.webHost;
        this.imageList = new ArrayList<>();
        this.teacherImageList = new ArrayList<>();
        this.clickedImageIndex = 0;
        this.pendingUploadList = new ArrayList<>();
        this.uploadedCount = 0;
        this.answerImagesBuilder = new StringBuilder();
        this.imageTypes = new ArrayList<>();
        this.submitting = false;
        // Handles the adapter's add-photo tile by opening the image selector, either directly or
        // after the permission check.
        this.addClickListener = new ImageGridAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // Below Android 6.0 (API 23), storage access is granted at install time, so the
                // selector opens without a runtime request. From 6.0 on, checkPermissionAndPick
                // asks for the permission first.
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                if (currentapiVersion < android.os.Build.VERSION_CODES.M) {
                    final Intent intent = new Intent(TaskLineCompositionActivity.this, ImageSelectorActivity.class);
                    // exist passes the number of photos already in the grid, and maxselectnum
                    // passes the cap of six; both go to the selector as extras.
                    intent.putExtra("exist", pickedCount);
                    intent.putExtra("maxselectnum", 6);
                    intent.putExtra("mode", 1);
                    // 0x42 equals 66, which is the request code onActivityResult checks before it
                    // reads the picked paths.
                    startActivityForResult(intent, 0x42); //0x42是请求码，返回时用于匹配结果
                    overridePendingTransition(R.anim.in_from_bottom, 0);
                } else {
                    checkPermissionAndPick();
                }

            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // transBar is set and the immersion bar is initialized before the base class onCreate is
        // called.
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_composition);
        // The invite link is the invite URL followed by the user id, and previewBitmap is that
        // link drawn as a 430 by 430 QR code.
        imagePath = ApiConfig.inviteUrl + AppDataDao.getInstance().getUserId();
        previewBitmap = QrCodeUtils.createQrCode(imagePath, 430, 430);

        // The call order matters. initViews finds rootView, phoneText and logoImage, which
        // initIntentData then uses. bindListeners reads the status that initIntentData set.
        // loadTask needs the status manager that initIntentData created.
        initViews();
        initIntentData();
        bindListeners();
        loadTask();
    }

    /**
     * Shows the loading state and requests the task for chapterId. The answer arrives in
     * loadSuccess with action 1002, or in loadFailure.
     */
    private void loadTask() {
        statusLayoutManager.showLoading();
        mViewModel.loadDoTask(chapterId);
    }

    private void initIntentData() {
        questionTasks = new ArrayList<>();
        // Defaults are access -1 (no access), ids -1, and status 3, so a screen opened without a
        // status starts out editable.
        access = getIntent().getIntExtra("access", -1);
        chapterId = getIntent().getIntExtra("chapterId", -1);
        courseId = getIntent().getIntExtra("courseId", -1);
        status = getIntent().getIntExtra("status", 3);
        // The status manager is created here rather than in initViews, and it needs rootView to be
        // found already.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        PhoneLoginBean loginBean = AppDataDao.getInstance().getLoginInfo();
        if (loginBean != null && loginBean.getMemberEntity() != null) {
            // The phone number and avatar are filled in only when a telephone is stored. Without
            // one, neither the masked number nor any avatar is loaded.
            if (!TextUtils.isEmpty(loginBean.getMemberEntity().getTelephone())) {
                String phoneNumber = loginBean.getMemberEntity().getTelephone();
                // Masks the middle four of eleven consecutive digits, so 12345678901 becomes
                // 123****8901. A number without eleven digits in a row is left unchanged.
                String maskedNumber = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                phoneText.setText(maskedNumber);
                // Uses the profile head image, and falls back to the WeChat head image when that
                // is empty.
                if (!TextUtils.isEmpty(loginBean.getMemberEntity().getHeadimage())) {
                    ImageUtils.loadUserLogoCached(this, loginBean.getMemberEntity().getHeadimage(), logoImage);
                } else {
                    ImageUtils.loadUserLogoCached(this, loginBean.getMemberEntity().getWxheadimage(), logoImage);
                }
            }
        }
    }

    /**
     * Binds the click handlers and applies the layout for the current status. It runs from
     * onCreate, and again from loadSuccess when access is -100; the second run re-registers the
     * same listeners and applies the mode for the server's status.
     */
    private void bindListeners() {
        ivBack.setOnClickListener(this);
        submitTaskText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        mViewModel.setUiListener(this);

        // Statuses outside 1 to 5 match no branch and keep the layout's initial visibility.
        if (status == 1 || status == 2) {
            //不可编辑
            setReadOnlyMode();

        } else if (status == 3) {
            setEditableMode();

        } else if (status == 4) {
            //不可编辑
            setReadOnlyMode();
            // Reviewed work is read-only like statuses 1 and 2. It also hides the edit button and
            // shows the teacher's reply panel and the share icon.
            saveText.setVisibility(View.GONE);
            teacherLayout.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
        } else if (status == 5) {
            //老师驳回状态
            submitTaskText.setText("作业已驳回，需重新上传");
            // Rejected work calls neither mode setter. The relabelled submit button leads to the
            // redo prompt in onClick, and the teacher panel is shown without sharing or grade
            // choice.
            teacherLayout.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.GONE);
            selectClassLayout.setVisibility(View.GONE);
        }
        wechatFriendLayout.setOnClickListener(this);
        wechatCircleLayout.setOnClickListener(this);
        savePicLayout.setOnClickListener(this);
        wechatCancelText.setOnClickListener(this);

        selectClassText.setOnClickListener(this);
    }

    /**
     * Finds every view and sets up the photo grid. photoAdapter must exist before bindListeners
     * runs, because both mode setters call its setEditMode.
     */
    private void initViews() {
        shareRootLayout = (LinearLayout) findViewById(R.id.ll_share_root);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        saveText = (TextView) findViewById(R.id.tv_save);
        shareIcon = (ImageView) findViewById(R.id.iv_task_share);
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        taskNameText = (TextView) findViewById(R.id.tv_task_composition_name);
        answerEdit = (EditTextWithScrollView) findViewById(R.id.et_send_friend);
        limitText = (TextView) findViewById(R.id.tv_limit);
        recyclePhotos = (RecyclerView) findViewById(R.id.recycle_select_phtoto);
        titleIcon = (ImageView) findViewById(R.id.iv_title_icon);
        teacherIcon = (RoundedImageView) findViewById(R.id.iv_icon);
        teacherNameText = (TextView) findViewById(R.id.tv_teacher_name);
        teacherTimeText = (TextView) findViewById(R.id.tv_teacher_time);
        commentTimeText = (TextView) findViewById(R.id.tv_comment_time);
        teacherReplayText = (TextView) findViewById(R.id.tv_teacher_replay_content);
        teacherImagesLayout = (LinearLayout) findViewById(R.id.ll_teacher_replay_image);
        teacherLayout = (RelativeLayout) findViewById(R.id.rl_teacher);
        submitTaskText = (TextView) findViewById(R.id.tv_submit_task);
        editLayout = (LinearLayout) findViewById(R.id.ll_editext);
        taskWarnText = (TextView) findViewById(R.id.tv_task_warn);
        commentContentText = (TextView) findViewById(R.id.tv_comment_content);


        shareBgLayout = (LinearLayout) findViewById(R.id.ll_task_share_bg);
        shareLayout = (LinearLayout) findViewById(R.id.ll_task_share);
        logoImage = (RoundedImageView) findViewById(R.id.iv_logo);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        contentText = (TextView) findViewById(R.id.tv_content);

        wechatFriendLayout = (LinearLayout) findViewById(R.id.share_to_wechat_friend);
        wechatCircleLayout = (LinearLayout) findViewById(R.id.share_to_wechat_circle);
        savePicLayout = (LinearLayout) findViewById(R.id.linear_savepic);
        wechatCancelText = (TextView) findViewById(R.id.share_to_wechat_cancel);

        qrImage = (ImageView) findViewById(R.id.iv_qr);

        submitTitleBgLayout = (LinearLayout) findViewById(R.id.ll_submit_title_bg);
        submitTitleText = (TextView) findViewById(R.id.tv_submit_title);
        submitPicBgLayout = (LinearLayout) findViewById(R.id.ll_submit_picter_bg);

        selectClassLayout = (LinearLayout) findViewById(R.id.ll_select_class);
        selectClassText = (TextView) findViewById(R.id.tv_select_class);
        selectClassText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        selectClassText.getPaint().setAntiAlias(true);//抗锯齿
        pointsHelper = SoundPlayer.getInstance(this);


        // Sets up a three-column photo grid whose adapter receives the add-tile listener built in
        // the constructor.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclePhotos.setLayoutManager(layoutManager);
        photoAdapter = new ImageGridAdapter(TaskLineCompositionActivity.this, addClickListener);
        recyclePhotos.setAdapter(photoAdapter);


        photoAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the image browser at the tapped position over imageList, which holds local
                // paths for new photos and URLs for submitted ones.
                ActivityNavigator.startBrowseImage(TaskLineCompositionActivity.this, position, imageList);
            }

            @Override
            public void onItemDelete(View view, int position) {
                // Brings the state back in line after a tile is removed. pickedCount is re-read
                // from imageList, one pending upload is dropped if the removed entry was new, and
                // its type entry is removed. The builder is then rebuilt from the submitted URLs
                // that remain.
                pickedCount = imageList.size();
                // Only a type 1 entry has a matching pending upload. Removing one item from the
                // head keeps pendingUploadList's size equal to the number of new photos, which is
                // the count of upload successes needed before saving.
                if (pendingUploadList.size() > 0 && imageTypes.size() > position
                        && imageTypes.get(position).getType() == 1) {
                    pendingUploadList.remove(0);
                }

                if (imageTypes.size() > 0 && imageTypes.size() > position) {
                    imageTypes.remove(position);
                }
                // The rebuild keeps only type 0 entries, because new photos get their URLs
                // appended only when their uploads succeed. For example, types [0,1,0] over
                // [u1,p2,u3] give "u1,u3,".
                answerImagesBuilder.delete(0, answerImagesBuilder.length());
                // The loop reads imageTypes at every index of imageList, so the two lists must
                // have the same length here.
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageTypes.get(i).getType() == 0) {
                        answerImagesBuilder.append(imageList.get(i) + ",");
                    }
                }
                LogUtils.logDebug("imagePhoto == " + answerImagesBuilder);
                LogUtils.logDebug("typeList == " + imageTypes.size() + "   imageList = " + imageList.size());
            }
        });

        answerEdit.setHint("宝贝，把你的作业拍成照片发上来吧！\n温馨提示：照片尽量清晰，发正图和原图！");
        answerEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the answer at 10000 characters and keeps the counter text up to date.
                Editable editable = answerEdit.getText();
                int len = editable.length();
                limitText.setText(len + "/" + 10000);
                // On overflow the text is cut to its first 10000 characters, and the old cursor is
                // clamped to the new end. For example, a cursor at 10005 after a paste lands at
                // 10000.
                if (len > 10000) {
                    ToastUtil.showShortToast("超出字数限制");
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 10000);
                    // setText fires this watcher again with exactly 10000 characters, which passes
                    // the check, so the truncation does not repeat.
                    answerEdit.setText(newStr);
                    editable = answerEdit.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Locks the answer for viewing. The text box stops taking focus, the edit area wraps its
     * content and is then hidden, and the grid leaves edit mode. Submit and grade choice
     * disappear, while the edit button and the comment time appear.
     */
    public void setReadOnlyMode() {
        if (answerEdit != null) {
            answerEdit.setFocusable(false);  //禁止编辑
            answerEdit.setFocusableInTouchMode(false);
            answerEdit.setCursorVisible(false);
            answerEdit.setOnClickListener(null);
            // editLayout must be a child of a LinearLayout, because its params are cast to
            // LinearLayout.LayoutParams; the same holds in setEditableMode.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            editLayout.setLayoutParams(params);
            saveText.setVisibility(View.VISIBLE);
            photoAdapter.setEditMode(false);
            submitTaskText.setVisibility(View.GONE);
            commentTimeText.setVisibility(View.VISIBLE);
            submitTitleBgLayout.setBackground(getResources().getDrawable(R.drawable.bg_retangle_ebedff_2_16));
            submitPicBgLayout.setBackground(null);
            submitTitleText.setVisibility(View.VISIBLE);
            //隐藏
            editLayout.setVisibility(View.GONE);
            selectClassLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses the view changes made by setReadOnlyMode. It also makes the answer box visible
     * again, in case loadSuccess hid it.
     */
    public void setEditableMode() {
        if (answerEdit != null) {
            answerEdit.setVisibility(View.VISIBLE);
            answerEdit.setFocusable(true);
            answerEdit.setFocusableInTouchMode(true);
            answerEdit.setCursorVisible(true);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
            // The edit area is fixed at one eighth of the screen height, for example 300 px on a
            // 2400 px screen.
            int height = ScreenUtils.getScreenHeight() / 8;
            params.height = height;
            editLayout.setLayoutParams(params);
            saveText.setVisibility(View.GONE);
            photoAdapter.setEditMode(true);
            submitTaskText.setVisibility(View.VISIBLE);
            commentTimeText.setVisibility(View.GONE);
            submitTitleBgLayout.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_455aff_16));
            submitPicBgLayout.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_f4f4f4));
            submitTitleText.setVisibility(View.GONE);
            //显示
            editLayout.setVisibility(View.VISIBLE);
            selectClassLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dispatches by view id for every listener registered in bindListeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_task_share:
                // Shows the share panel; each of its option buttons hides it again after acting.
                shareBgLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.share_to_wechat_circle:
                //朋友圈
                shareToWechat(2);
                shareBgLayout.setVisibility(View.GONE);
                break;
            case R.id.share_to_wechat_friend:
                //好友
                shareToWechat(1);
                shareBgLayout.setVisibility(View.GONE);
                break;
            case R.id.share_to_wechat_cancel:
                //取消
                shareBgLayout.setVisibility(View.GONE);
                break;
            case R.id.linear_savepic:
                //保存分享图片
                final Bitmap bitmap = captureShareBitmap();
                // The rendered share card goes to FileUtil, which takes the activity so it can
                // handle the storage permission while saving.
                if (bitmap != null) {
                    FileUtil.saveImageWithPermission(this, "", bitmap);
                } else {
                    ToastUtil.showShortToast("保存图片失败，请重试");
                }
                break;
            case R.id.tv_save:
                //进入编辑状态
                setEditableMode();
                // The edit button switches to status 3, so the submit path treats the work as
                // unsubmitted again.
                status = 3;
                submitting = true;
                break;
            case R.id.tv_select_class:
                //选择年级
                List<String> classNames = new ArrayList<>();
                classNames.add("一年级");
                classNames.add("二年级");
                classNames.add("三年级");
                classNames.add("四年级");
                classNames.add("五年级");
                classNames.add("六年级");
                classNames.add("七年级");
                classNames.add("八年级");
                classNames.add("九年级");

                // Opens the grade picker with the current grade preselected. The choice is stored
                // in selectedGrade, which submission requires.
                new ChildGradePopup(this, classNames, selectedGrade, index -> {
                    selectedGrade = classNames.get(index);
                    selectClassText.setText(selectedGrade);
                }).showBottom(R.layout.activity_task_select);
                break;
            case R.id.tv_submit_task:
                // For rejected work, the submit button first asks whether to redo. Confirming
                // clears the photos, types, builder, questions and grade, switches to editing and
                // reloads the task through loadReDoTask. The click ends there without submitting.
                if (status == 5) {
                    //驳回状态
                    new TaskTipsPopup(this, "再来一次会将已经作答的结果清除哦，确定要再做一次吗？", 2, actionName -> {
                        //可编辑状态
                        setEditableMode();
                        submitTaskText.setText("提交作业");
                        // Status becomes 1, which none of the submit checks below rejects, so the
                        // next tap goes through to upload and save.
                        status = 1;
                        selectClassText.setText("选择年级");
                        teacherLayout.setVisibility(View.GONE);
                        shareIcon.setVisibility(View.GONE);
                        selectedGrade = "";
                        imageList.clear();
                        imageTypes.clear();
                        questionTasks.clear();
                        answerImagesBuilder.delete(0, answerImagesBuilder.length());
                        pickedCount = 0;
                        mViewModel.loadReDoTask(chapterId);
                    }).showCenter(R.layout.activity_task_composition);
                    return;
                }
                //提交作业
                if (imageList.size() <= 0 && TextUtils.isEmpty(answerEdit.getText().toString())) {
                    ToastUtil.showShortToast("请先答题在提交哦～");
                    return;
                }
                // Photos are required even when the text box holds an answer.
                if (imageList.size() <= 0) {
                    ToastUtil.showShortToast("请先答题在提交哦～");
                    return;
                }
                // A grade must be chosen first. The tip popup's action does nothing, so the user
                // has to pick a grade with the grade link.
                if (TextUtils.isEmpty(selectedGrade)) {
                    new TaskTipsPopup(this, "只有选择过年级的宝宝们才能提交作业呦～", 1, new TaskTipsPopup.TipActionListener() {
                        @Override
                        public void onActionSelected(int actionName) {

                        }
                    }).showCenter(R.layout.activity_task_composition);
                    return;
                }

                // -1 is also the default when the intent carried no access, so a missing extra
                // blocks submission too.
                if (access == -1) {
                    //没有听课权限
                    showBuyCourseDialog();
                    return;
                }
                // Status 2 means the work was already submitted, so resubmission is refused.
                if (status == 2) {
                    ToastUtil.showShortToast("已提交过作业,不可重复提交。");
                    return;
                }
                // The loading dialog stays up until a save result, an upload error or a failure
                // callback dismisses it.
                showLoadingDialog(this);
                // 有新选择的图片时先上传图片
                if (pendingUploadList.size() > 0) {
                    // Starts one compress-and-upload per type 1 photo. Each success comes back as
                    // action 63, and the answer is saved only when the number of successes equals
                    // pendingUploadList's size.
                    for (int i = 0; i < imageList.size(); i++) {
                        LogUtils.logDebug("上传图片地址 = " + imageList.get(i));
                        if (imageTypes.get(i).getType() == 1) {
                            compressAndUpload(new File(imageList.get(i)));
                        }
                    }
                } else {
                    // With no new photos, the answer is saved at once using the URLs already in
                    // answerImagesBuilder.
                    if (status != 2) {
                        UpTaskBean upTaskBean = buildUpTaskBean();
                        if (upTaskBean != null) {
                            if (upTaskBean.getTaskBeans().size() > 0) {
                                // The result arrives as action 1004. No save is sent when there
                                // are no question tasks to build beans from.
                                mViewModel.saveAnswer(courseId, chapterId, 2, new Gson().toJson(upTaskBean.getTaskBeans()), null, selectedGrade);
                                LogUtils.logDebug(" click data = " + new Gson().toJson(upTaskBean.getTaskBeans()));
                            }
                        }
                    } else {
                        ToastUtil.showShortToast("已提交过作业,不可重复提交。");
                    }
                }

                break;
        }
    }

    /**
     * Opens the image selector when the storage permission is already held. Otherwise it explains
     * the need in a dialog and requests the permission only when the user confirms.
     */
    public void checkPermissionAndPick() {
        if (!XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
            new ChoiceDialog.Builder(TaskLineCompositionActivity.this)
                    .setContent("需要申请您的所有文件读写权限\n来实现图片读取的功能")
                    .setTitle(getResources().getString(R.string.dialog_title))
                    .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            XXPermissions.with(TaskLineCompositionActivity.this)
                                    .unchecked()
                                    .permission(Permission.Group.STORAGE)//申请读写权限
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // The selector opens only when every permission in the
                                            // storage group was granted; a partial grant does
                                            // nothing.
                                            if (all) {
                                                final Intent intent = new Intent(TaskLineCompositionActivity.this, ImageSelectorActivity.class);
                                                intent.putExtra("exist", pickedCount);
                                                intent.putExtra("maxselectnum", 6);
                                                intent.putExtra("mode", 1);
                                                startActivityForResult(intent, 0x42); //0x42是请求码，返回时用于匹配结果
                                                overridePendingTransition(R.anim.in_from_bottom, 0);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // Only a permanent denial leads to the system settings
                                            // page. An ordinary denial is silent, so tapping the
                                            // add tile asks again.
                                            if (never) {
                                                ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                                // 如果是被拒绝的，那么就跳转到系统设置权限页面让用户手动授权
                                                XXPermissions.startPermissionActivity(TaskLineCompositionActivity.this, permissions);
                                            }
                                        }
                                    });
                        }
                    }).setCancelButton(getResources().getString(R.string.dialog_cancel), null).setCancelable(true).create().show();
        } else {
            // Uses the same extras and request code as the pre-6.0 path in the constructor.
            final Intent intent = new Intent(TaskLineCompositionActivity.this, ImageSelectorActivity.class);
            intent.putExtra("exist", pickedCount);
            intent.putExtra("maxselectnum", 6);
            intent.putExtra("mode", 1);
            startActivityForResult(intent, 0x42); //0x42是请求码，返回时用于匹配结果
            overridePendingTransition(R.anim.in_from_bottom, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 66 is the 0x42 request code. The picked paths are queued as pending uploads and also
        // added to the grid as type 1 entries.
        if (resultCode == RESULT_OK && requestCode == 66) {
            final ArrayList<String> resultList = (ArrayList<String>)data.getSerializableExtra("outputList");
            pendingUploadList.addAll(resultList);
            addPickedImages(resultList);
        }
    }

    private ImageGridAdapter photoAdapter;

    /**
     * Comma-terminated list of image URLs to submit, such as "u1,u2,". It starts with the loaded
     * submitted URLs and gains one URL per upload success. It is rebuilt from type 0 entries after
     * a delete or a failure.
     */
    private StringBuilder answerImagesBuilder;

    /**
     * Tags each imageList entry by index. addPickedImages, loadSuccess, tile deletion and the redo
     * reset keep it parallel to imageList.
     */
    private class PhotoType {
        private int type; //0:已提交，1:新选择待上传

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Assigned in the constructor, before initViews passes it to the adapter.
     */
    private ImageGridAdapter.OnAddClickListener addClickListener;

    //被选中的
    private ArrayList<String> imageList;
    /**
     * Teacher reply image URLs, browsed when one of the teacher image views is tapped.
     */
    private ArrayList<String> teacherImageList; // 老师批阅图片
    private int clickedImageIndex; // 砍击的老师批阅图片的位置
    /**
     * Local paths picked since the last save. Its size is the number of upload successes needed
     * before saving, and it is cleared after a successful save.
     */
    private List<String> pendingUploadList; //等待上传的图片
    /**
     * Number of photos in the grid, passed to the selector as exist.
     */
    private int pickedCount;
    //已经上传成功的图片
    private int uploadedCount;

    private ArrayList<PhotoType> imageTypes;

    /**
     * Set when editing resumes from the edit button, and cleared when a save result with data
     * arrives.
     */
    private boolean submitting;
    /**
     * The chosen grade name. It is loaded from the course work and sent with each save, and an
     * empty or null value blocks submission.
     */
    private String selectedGrade;

    /**
     * Appends newly picked local paths as type 1 entries, which keeps imageTypes the same length
     * as imageList, and then refreshes the grid.
     */
    public void addPickedImages(List<String> results) { //添加已选图片
        imageList.addAll(results);
        pickedCount = imageList.size();
        for (int i = 0; i < results.size(); i++) {
            PhotoType photoType = new PhotoType();
            photoType.setType(1);
            imageTypes.add(photoType);
        }
        photoAdapter.setImageList(imageList);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the payload from the loaded questions. Every task bean gets the same text answer and
     * the same image list with the builder's trailing comma removed, so "u1,u2," becomes "u1,u2".
     * It never returns null, and with no questions its list is empty.
     */
    private UpTaskBean buildUpTaskBean() {
        UpTaskBean upTaskBean = new UpTaskBean();
        List<UpTaskBean.TaskBean> taskBeans = new ArrayList<>();
        if (questionTasks != null && questionTasks.size() > 0) {
            for (QuestionTaskBean taskBean : questionTasks) {
                UpTaskBean.TaskBean bean = new UpTaskBean.TaskBean();
                bean.setAnswer(answerEdit.getText().toString());
                bean.setId(taskBean.getId());
                bean.setName(taskBean.getName());
                bean.setOption(taskBean.getOption());
                bean.setType(taskBean.getType());
                bean.setValue(taskBean.getValue());
                bean.setRewrite(taskBean.isRewrite());
                bean.setAudit(taskBean.isAudit());

                // With an empty builder, answerImages is left unset.
                if (!TextUtils.isEmpty(answerImagesBuilder.toString()) &&
                        answerImagesBuilder.toString().endsWith(",")) {
                    bean.setAnswerImages(answerImagesBuilder.toString().
                            substring(0, answerImagesBuilder.toString().length() - 1));
                }

                // The question's file URL is copied only when it is present.
                if (!TextUtils.isEmpty(taskBean.getFileUrl())) {
                    bean.setFileUrl(taskBean.getFileUrl());
                }
                taskBeans.add(bean);
            }
        }
        upTaskBean.setTaskBeans(taskBeans);
        return upTaskBean;
    }

    /**
     * Compresses one picked photo into FileUtil.IMG_DIR and uploads the result; the upload answer
     * arrives as action 63.
     */
    public void compressAndUpload(File file) {
        // ignoreBy(100) leaves files under 100 KB uncompressed, and the filter keeps GIFs and
        // empty paths out of compression.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(FileUtil.IMG_DIR)
                .filter(new top.zibin.luban.CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // 压缩成功后调用，返回压缩后的图片文件
                mViewModel.addTaskLineImage(file);
            }

            // On a compression error the original file is uploaded instead, so each picked photo
            // still produces one upload and the success count can reach its target.
            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                mViewModel.addTaskLineImage(file);
            }
        }).launch();
    }

    /**
     * A plain notice that the course must be bought first; its button only closes the dialog.
     */
    public void showBuyCourseDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this).setMessage("购买课程后才能做作业哦").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).create().show();
    }


    /**
     * Renders the share card to a bitmap, then drops any drawing cache the layout held.
     */
    private Bitmap captureShareBitmap() {
        Bitmap bitmap = createBitmapFromView(shareLayout);
        shareLayout.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 从任意控件转化出一个Bitmap
     */
    private Bitmap createBitmapFromView(View view) {

        // Uses the view's current size, so the view must already be laid out with a nonzero width
        // and height; Bitmap.createBitmap throws on zero.
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);
        //把view中的内容绘制在画布上
        canvas.drawColor(Color.WHITE);
        // Places the view at the origin at its own size, so its content draws from the bitmap's
        // top-left corner over the white fill.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Shares the rendered card as an image through the WeChat API held by SplashActivity. Type 1
     * sends it to a chat; any other value posts it to Moments.
     */
    private void shareToWechat(int type) {
        Bitmap shareBitmap = captureShareBitmap();
        if (shareBitmap != null) {
            WXImageObject wxImage = new WXImageObject(shareBitmap);
            WXMediaMessage wxMediaMessage = new WXMediaMessage();
            wxMediaMessage.mediaObject = wxImage;
            wxMediaMessage.title = "星光学园";
            wxMediaMessage.description = "星光学园，快来和我一起学习吧";
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = wxMediaMessage;
            if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            // SplashActivity's static instance must still be available here, because getWxApi is
            // called on it.
            SplashActivity.getInstance().getWxApi().sendReq(req);
        }
    }

    /**
     * The transaction id is the given type followed by the current time in milliseconds, or just
     * the time when the type is null.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Handles view model results by action code. 1002 fills the screen with the task, 63 counts
     * one finished image upload, and 1004 handles the saved answer.
     */
    @Override
    public void loadSuccess(int actionName, Object data) {
        if (actionName == 1002) {
            statusLayoutManager.showSuccessLayout();
            if (data != null) {
                DoTaskBean bean = (DoTaskBean)data;
                // Any result other than errCode 0 with a course work shows the error state.
                if (bean != null && bean.getErrCode() == 0 && bean.getCourseWork() != null) {
                    DoTaskBean.CourseWorkBean courseWork = bean.getCourseWork();
                    commentTimeText.setText(courseWork.getCreateTime());
                    selectedGrade = courseWork.getGrade();
                    if (!TextUtils.isEmpty(selectedGrade)) {
                        selectClassText.setText(selectedGrade);
                    }
                    // When access is -100, the server's chapter, course and status replace the
                    // intent values, and bindListeners re-applies the layout for that status.
                    if (access == -100) {
                        chapterId = courseWork.getChapterId();
                        courseId = courseWork.getCourseId();
                        status = courseWork.getStatus();
                        bindListeners();

                    }
                    contentText.setText("我已完成\n" + courseWork.getCourseName() + "\n课后作业");
                    // Built after courseId may have been replaced above. For user 7 and course 12
                    // it reads webHost + "/#/courseDetail?inviteId=7&id=12&courseType=1".
                    shareUrl = shareBaseUrlValue + "/#/courseDetail?inviteId=" + AppDataDao.getInstance().getUserId() + "&id=" + courseId + "&courseType=1";
                    loadShareQrCode(qrImage);

                    // The teacher's name, avatar and update time are shown only for reviewed or
                    // rejected work.
                    if (status == 4 || status == 5) {
                        ImageUtils.loadUserLogo(this, courseWork.getAdminHeadImage(), teacherIcon);
                        teacherNameText.setText(courseWork.getAdminNickName());
                        teacherTimeText.setText(courseWork.getUpdateTime());
                    }
                    // The data field holds a JSON array of question tasks, and a null field shows
                    // the empty state. Any exception while parsing or filling the views is
                    // swallowed by the catch below.
                    String data1 = bean.getCourseWork().getData();
                    if (data1 != null) {
                        try {
                            Gson gson = new Gson();
                            List<QuestionTaskBean> courseWorkBeans = gson.fromJson(data1, new TypeToken<List<QuestionTaskBean>>() {
                            }.getType());
                            if (courseWorkBeans != null && courseWorkBeans.size() > 0) {
                                questionTasks.clear();
                                questionTasks.addAll(courseWorkBeans);
                            }
                            // The first entry is the student's question and answer. It is read
                            // even when the parsed list was not copied into questionTasks, so a
                            // null or empty list ends in the catch.
                            QuestionTaskBean questionTaskBean = courseWorkBeans.get(0);
                            if (questionTaskBean != null) {
                                taskNameText.setText(questionTaskBean.getName());
                                if (TextUtils.isEmpty(questionTaskBean.getAnswer())) {
                                    // Without a stored text answer, the box is hidden unless the
                                    // work is editable.
                                    if (status != 3) {
                                        answerEdit.setVisibility(View.GONE);
                                    }
                                } else {
                                    answerEdit.setText(questionTaskBean.getAnswer());
                                }

                                // The comment line shows the answer, or else the question's value,
                                // or else nothing.
                                if (!TextUtils.isEmpty(questionTaskBean.getAnswer())) {
                                    commentContentText.setVisibility(View.VISIBLE);
                                    commentContentText.setText(questionTaskBean.getAnswer());
                                } else if (!TextUtils.isEmpty(questionTaskBean.getValue())) {
                                    commentContentText.setVisibility(View.VISIBLE);
                                    commentContentText.setText(questionTaskBean.getValue());
                                } else {
                                    commentContentText.setVisibility(View.GONE);
                                }
                                // Stored answer images are a comma-separated string. "u1,u2" adds
                                // two entries and leaves the builder as "u1,u2,", while a single
                                // URL gives one entry and "u1,".
                                if (questionTaskBean.getAnswerImages() != null) {
                                    if (questionTaskBean.getAnswerImages().contains(",")) {
                                        String[] images = questionTaskBean.getAnswerImages().split(",");
                                        for (int i = 0; i < images.length; i++) {
                                            imageList.add(images[i]);
                                            answerImagesBuilder.append(images[i] + ",");
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(questionTaskBean.getAnswerImages())) {
                                            imageList.add(questionTaskBean.getAnswerImages());
                                            answerImagesBuilder.append(questionTaskBean.getAnswerImages() + ",");
                                        }
                                    }
                                    // Marks every entry in imageList as already submitted, then
                                    // refreshes the grid.
                                    pickedCount = imageList.size();
                                    for (int i = 0; i < imageList.size(); i++) {
                                        PhotoType photoType = new PhotoType();
                                        photoType.setType(0);
                                        imageTypes.add(photoType);
                                    }
                                    photoAdapter.setImageList(imageList);
                                    photoAdapter.notifyDataSetChanged();
                                }

                                if (TextUtils.isEmpty(questionTaskBean.getFileUrl())) {
                                    titleIcon.setVisibility(View.GONE);
                                } else {
                                    titleIcon.setVisibility(View.VISIBLE);
                                    ImageUtils.loadClassImage(this, questionTaskBean.getFileUrl(), titleIcon);
                                }
                            }
                            // Reviewed or rejected work carries the teacher's reply as a second
                            // entry, whose compositionImages and value fill the reply panel.
                            if (status == 4 || status == 5) {
                                if (courseWorkBeans.size() > 1) {
                                    QuestionTaskBean replayTaskBean = courseWorkBeans.get(1);
                                    if (status == 4 || status == 5) {
                                        if (replayTaskBean.getCompositionImages() != null) {
                                            if (replayTaskBean.getCompositionImages().contains(",")) {
                                                // Each teacher image becomes a new ImageView
                                                // appended to the layout, and its URL is added to
                                                // teacherImageList in the same order. Tapping the
                                                // i-th view therefore browses from position i.
                                                String[] images = replayTaskBean.getCompositionImages().split(",");
                                                for (int i = 0; i < images.length; i++) {
                                                    //添加老师图片
                                                    ImageView imageView = new ImageView(this);
                                                    int finalI = i;
                                                    ImageUtils.loadRoundedImage(this, images[i], imageView);
                                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                                    imageView.setAdjustViewBounds(true);
                                                    teacherImagesLayout.addView(imageView);
                                                    teacherImageList.add(images[i]);
                                                    imageView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            clickedImageIndex = finalI;
                                                            ActivityNavigator.startBrowseImage(TaskLineCompositionActivity.this, clickedImageIndex, teacherImageList);
                                                        }
                                                    });
                                                }
                                            } else {
                                                if (!TextUtils.isEmpty(replayTaskBean.getCompositionImages())) {
                                                    ImageView imageView = new ImageView(this);
                                                    ImageUtils.loadRoundedImage(this, replayTaskBean.getCompositionImages(), imageView);
                                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                                    imageView.setAdjustViewBounds(true);
                                                    teacherImagesLayout.addView(imageView);
                                                    teacherImageList.add(replayTaskBean.getCompositionImages());

                                                    imageView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            ActivityNavigator.startBrowseImage(TaskLineCompositionActivity.this, 0, teacherImageList);
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                        teacherReplayText.setText(replayTaskBean.getValue());
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        statusLayoutManager.showEmpty();
                    }
                } else {
                    statusLayoutManager.showError();
                }
            } else {
                statusLayoutManager.showError();
            }
        } else if (actionName == 63) {
            // One image upload has finished. With errCode 0, its OSS URL is appended to the
            // builder and the success count grows.
            TaskLineImageUploadBean uploadBean = (TaskLineImageUploadBean)data;
            if (uploadBean.getErrCode() == 0) {
                uploadedCount++;
                answerImagesBuilder.append(uploadBean.getData().getOssUrl() + ",");
                LogUtils.logDebug("successImage = " + uploadedCount);
                // Saves only when the successes equal the pending count, so three new photos need
                // three action 63 results before saveAnswer is called.
                if (uploadedCount == pendingUploadList.size()) {
                    //所有图片上传完成
                    if (status != 2) {
                        UpTaskBean upTaskBean = buildUpTaskBean();
                        if (upTaskBean != null) {
                            if (upTaskBean.getTaskBeans().size() > 0) {
                                LogUtils.logDebug("UPLAOD data = " + new Gson().toJson(upTaskBean.getTaskBeans()));
                                mViewModel.saveAnswer(courseId, chapterId, 2, new Gson().toJson(upTaskBean.getTaskBeans()), null, selectedGrade);
                            }
                        }
                    } else {
                        ToastUtil.showShortToast("已提交过作业,不可重复提交。");
                    }
                }
            } else {
                // An upload error closes the dialog, shows a retry message and resets the success
                // count to zero.
                dismissLoadingDialog();
                ToastUtil.showShortToast("图片上传失败，请重试");
                uploadedCount = 0;
            }
        } else if (actionName == 1004) {
            // A null result shows the failure toast; submitting is cleared only when data arrived.
            if (data != null) {
                submitting = false;
                IntegralWardSimpleBean upTaskBean = (IntegralWardSimpleBean)data;
                // On errCode 0, the score popup is shown with a sound, the screen turns read-only,
                // and every photo becomes a submitted entry.
                if (upTaskBean.getErrCode() == 0) {
                    statusLayoutManager.showSuccessLayout();
                    dismissLoadingDialog();
                    taskWarnText.setText(upTaskBean.getWarn());
                    IntegralTaskPopup popup = new IntegralTaskPopup(this, upTaskBean.getScoreNum(),
                            getResources().getDrawable(R.mipmap.integral_ward_bg_three),
                            1, new IntegralTaskPopup.TaskGetListener() {
                    });

                    pointsHelper.playSound(2);
                    popup.showCenter(R.layout.activity_task_composition);
                    // A background thread waits ten seconds and then dismisses the popup on the UI
                    // thread if it is still showing.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(10000);
                                TaskLineCompositionActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (popup != null && popup.isShowing()) {
                                            popup.dismiss();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    setReadOnlyMode();
                    //重置数据
                    uploadedCount = 0;
                    // After the save every photo counts as submitted and nothing is pending, so a
                    // later edit uploads only photos picked after this point.
                    for (int i = 0; i < imageTypes.size(); i++) {
                        imageTypes.get(i).setType(0);
                    }
                    pendingUploadList.clear();

                    commentTimeText.setVisibility(View.VISIBLE);
                    commentTimeText.setText(DateUtils.formatDateTime(System.currentTimeMillis()));
                    // Posts a refresh event of type 2 on the default EventBus to any subscribers.
                    TaskRefreshEvent refreshEvent = new TaskRefreshEvent();
                    refreshEvent.setType(2);
                    org.greenrobot.eventbus.EventBus.getDefault().post(refreshEvent);
                    ToastUtil.showLongToast("提交成功");
                }
            } else {
                ToastUtil.showShortToast("提交失败");
            }
        }
    }

    /**
     * Builds the share QR code from shareUrl on an io thread and sets it into the given view on
     * the main thread. shareUrl must be assigned before this runs.
     */
    private void loadShareQrCode(ImageView qrImage) {
        Bitmap bitmapLogo = null;
        try {
            bitmapLogo = Glide.with(this)
                    .load(Integer.valueOf(R.mipmap.app_icon))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(70, 70)
                    .get();
        } catch (Exception e) {

        }
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // 430 by 430 pixels, the same size as the invite QR code drawn in onCreate.
                Bitmap finalBitmap = QrCodeUtils.createQrCode(shareUrl,
                        430, 430);
                LogUtils.logDebug("shareUrl =" + shareUrl);
                emitter.onNext(finalBitmap);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showQrCode((Bitmap)o);
                    }

                    public void showQrCode(Bitmap bitmap) throws Exception {
                        qrImage.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Every failure closes the loading dialog and shows the returned message.
     */
    @Override
    public void loadFailure(int actionName, String msg) {
        dismissLoadingDialog();
        ToastUtil.showShortToast(msg);
        // A failed upload or save starts the next submit from zero: the counter is reset and the
        // builder keeps only the already-submitted URLs, since the new images upload again.
        if (actionName == 63 || actionName == 1004) {
            uploadedCount = 0;
            answerImagesBuilder.delete(0, answerImagesBuilder.length());
            for (int i = 0; i < imageList.size(); i++) {
                if (imageTypes.get(i).getType() == 0) {
                    answerImagesBuilder.append(imageList.get(i) + ",");
                }
            }
        }
    }

    /**
     * The three status-layout child callbacks are empty, so taps on the custom, empty or error
     * layouts do nothing.
     */
    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }
}
