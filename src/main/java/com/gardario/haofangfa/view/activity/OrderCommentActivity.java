/*
 * Screen where a user rates an order with stars, writes a comment of up to 500 characters,
 * attaches up to three local pictures and submits them. On start it asks the view model for the
 * reward-points config and for temporary upload credentials. Results come back through
 * loadSuccess, keyed by flag: 272 is the config, 262 the credentials and 273 the submit result. On
 * submit, each chosen picture is uploaded to Alibaba Cloud OSS in parallel. Each success adds its
 * object name to shared state, and once the count matches the pictures, the text, rating and
 * comma-joined names go to the view model. The points label is rebuilt from two flags, isWordCan
 * and isImgCan: the text watcher sets the first and refreshScoreView sets the second.
 */
package com.gardario.haofangfa.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.OrderDetailCommentConfigBean;
import com.gardario.haofangfa.bean.ReadBookUpBean;
import com.gardario.haofangfa.bean.ReadBookUpSTSBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.imageselector.ImageSelectorActivity;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.MyOrderListViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情评论
 */
public class OrderCommentActivity extends BaseActivity<MyOrderListViewModel> implements LoadStateListener, StatusLayoutListener {
    //返回
    private LinearLayout headBack;
    //评分
    private TextView starText;
    /**
     * Shows "/" plus the config's word-and-image point sum plus "积分" once flag 272 arrives.
     */
    private TextView totalStarText;
    //分数段
    private RatingBar ratingBar;
    //状态
    private TextView statusText;
    //限制
    private TextView limitText;
    //评论内容
    private EditText commentEdit;
    //上传图片提示
    private TextView imageRemarkText;
    //空内容时显示的笔图标
    private ImageView penIcon;
    //添加图片
    private RecyclerView recyclerView;
    //提示
    private TextView remarkText;
    //提交
    private TextView commitButton;
    //图片布局
    private LinearLayout imageLayout;
    //选择的图片列表
    private List<ReadBookUpBean> imageItems;
    //图片适配器
    private CommonAdapter<ReadBookUpBean> imageAdapter;
    //末尾索引
    private int lastPosition;
    //选择的图片列表
    private ArrayList<String> selectedPaths;
    //文字奖励积分、图片奖励积分、评分
    private int wordRewardScore, imgRewardScore, starScore = 5;
    //图片、文字是否满足奖励条件
    private boolean isImgCan = false, isWordCan = false;
    //满足奖励的评论文字数
    private int wordCanRewardCount;
    //订单号
    private String orderCode;
    //动态授权临时凭证
    private ReadBookUpSTSBean.DataBean.CredentialsBean credentials;
    //文件名前缀
    private String saveFileName;
    //已经上传成功的图片
    private List<String> uploadedImages;
    /**
     * Comma-separated object names of the pictures uploaded during the current submit. It is
     * cleared when a submit starts, and its trailing comma is removed before it is sent.
     */
    private StringBuilder stringBuilder;
    /**
     * Order matters here: the UI listener is registered before setData fires the two requests
     * whose results arrive in loadSuccess, and bindViews runs before setData because setData uses
     * the recycler and other views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        mViewModel.setUiListener(this);
        // The order code comes from the "orderCode" intent extra and is passed unchanged to the
        // submit call.
        orderCode=getIntent().getStringExtra("orderCode");
        bindViews();
        setData();
        setListener();
    }

    /**
     * Clicks on the status layout's custom, error and empty views do nothing on this screen.
     */
    @Override

    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    /**
     * 绑定布局
     */
    private void bindViews() {
        // Each id must exist in activity_order_comment or the later calls on these fields fail.
        headBack = findViewById(R.id.head_back);
        starText = findViewById(R.id.tv_star);
        totalStarText = findViewById(R.id.tv_total_star);
        ratingBar = findViewById(R.id.rating_bar);
        statusText = findViewById(R.id.tv_statue);
        limitText = findViewById(R.id.tv_limit);
        penIcon = findViewById(R.id.iv_pen);
        imageLayout = findViewById(R.id.ll_image);
        commentEdit = findViewById(R.id.et_comment);
        imageRemarkText = findViewById(R.id.tv_image_remark);
        recyclerView = findViewById(R.id.recycle);
        imageLayout = findViewById(R.id.ll_image);
        remarkText = findViewById(R.id.tv_remark);
        commitButton = findViewById(R.id.tv_commit);
    }

    /**
     * 设置数据
     */
    private void setData() {
        // The config result arrives as flag 272 and the credentials as flag 262. Submit asks for
        // the credentials again if they are still null by then.
        mViewModel.getOrderCommentConfig();//获取评论积分配置
        mViewModel.getOrderCommentSTS();
        imageItems = new ArrayList<>();
        uploadedImages = new ArrayList<>();
        stringBuilder=new StringBuilder();
        // The list starts with only the add tile (empty url, type 0), so the strip shows one tap
        // target.
        imageItems.add(createImageBean("", 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Rows are built from each ReadBookUpBean's urlType: 0 draws the add tile, 1 loads the url
        // as a local file.
        imageAdapter = new CommonAdapter<ReadBookUpBean>(this, R.layout.activity_read_book_up_image_item, imageItems) {
            @Override
            protected void convert(ViewHolder holder, ReadBookUpBean item, final int position) {
                ImageView iconImage = holder.getView(R.id.iv_icon);
                ImageView closeImage = holder.getView(R.id.iv_close);
                ImageView playImage = holder.getView(R.id.iv_play);

                if (item.getUrlType() == 0) {//添加图片图片
                    iconImage.setImageResource(R.mipmap.order_comment_add);
                    playImage.setVisibility(View.GONE);
                    closeImage.setVisibility(View.GONE);
                } else if (item.getUrlType() == 1) {   //正常图片展示
                    Glide.with(OrderCommentActivity.this).load("file://" + item.getUrl()).into(iconImage);
                    playImage.setVisibility(View.GONE);
                    closeImage.setVisibility(View.VISIBLE);
                }
                // Removes the entry at the position bound to this row. A trailing add tile is
                // re-added when the list empties, or when two entries remain and the last is a
                // picture. For example, [a,b,c] minus b gives [a,c], then [a,c,add]. The last
                // index and the points label are then refreshed.
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//删除图片
                        imageItems.remove(position);
                        if (imageItems.size() == 0) {
                            imageItems.add(createImageBean("", 0));
                        }
                        if (imageItems.size() > 0 && imageItems.size() == 2 && imageItems.get(imageItems.size() - 1).getUrlType() != 0) {
                            imageItems.add(createImageBean("", 0));
                        }
                        lastPosition = imageItems.size() - 1;
                        notifyDataSetChanged();
                        refreshScoreView();
                    }
                });

            }

        };
        recyclerView.setAdapter(imageAdapter);
        // Hides the keyboard first. Below Android M (API 23) there are no runtime permissions, so
        // the selector opens directly; otherwise storage permission is checked first.
        imageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                KeyboardUtils2.hideKeyboard(OrderCommentActivity.this);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    openImageSelector(position);
                } else {
                    checkStoragePermission(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 监听
     */
    private void setListener() {
        // Leaves the screen without keeping the draft.
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The rating is cut to an int for submit, and starScore starts at 5, so an untouched bar
        // submits 5. Only exactly 5 and exactly 4 get their own labels; anything else shows "一般".
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LogUtils.logDebug("onRatingChanged = " + rating);
                starScore = (int) rating;
                //评价分段打分
                if (rating == 5) {
                    statusText.setText("非常好");
                } else if (rating == 4) {
                    statusText.setText("好");
                } else {
                    statusText.setText("一般");
                }

            }

        });
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


                // Text over 500 characters is cut to its first 500 and written back. That setText
                // fires this watcher again with 500 characters, which takes the else branch and
                // updates the counter, pen icon and reward flags.
                if (charSequence.toString().length() > 500) {
                    String setChar = charSequence.toString().substring(0, 500);

                    limitText.setText(setChar + "/" + 500);
                    commentEdit.setSelection(setChar.toString().length());
                    commentEdit.setText(setChar);
                    ToastUtil.showShortToast("最多只能输入" + 500 + "个字");

                } else {
                    // Updates the counter as "length/500" and keeps the cursor at the end.
                    limitText.setText(charSequence.toString().length() + "/500");
                    commentEdit.setSelection(charSequence.toString().length());
                    //修改输入框显示占位文字
                    if (TextUtils.isEmpty(charSequence.toString())) {
                        penIcon.setVisibility(View.VISIBLE);
                    } else {
                        penIcon.setVisibility(View.GONE);
                    }
                    //文字是否满足奖励积分条件
                    if (charSequence.toString().length() > wordCanRewardCount) {
                        isWordCan = true;
                        if (isImgCan == false) {
                            starText.setText("" + +wordRewardScore);
                        } else {
                            starText.setText("" + (wordRewardScore + imgRewardScore));
                        }
                    } else {
                        isWordCan = false;
                        if (isImgCan == false) {
                            starText.setText("0");
                        } else {
                            starText.setText("" + imgRewardScore);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //提交
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: non-blank text, at least one picture, credentials loaded.
                // Each failure shows a toast and stops.
                if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入内容");
                    return;
                }
                // A list holding only the add tile means no picture was chosen.
                if (imageItems.size() == 1 && imageItems.get(0).getUrlType() == 0) {
                    ToastUtil.showShortToast("请选择图片");
                    return;
                }
                //图片上传
                if (credentials == null) {
                    mViewModel.getOrderCommentSTS();
                    ToastUtil.showShortToast("上传失败，请重试");
                    return;
                }
                // The loading dialog stays until the submit result or a failure callback dismisses
                // it.
                showLoadingDialog(OrderCommentActivity.this);
                // Clears names from an earlier attempt so the completion count in onSuccess starts
                // from zero.
                uploadedImages.clear();
                stringBuilder.setLength(0);
                long uploadTime = System.currentTimeMillis();
                // Add tiles are skipped, so [a,b,add] starts two uploads named with uploadTime+0
                // and uploadTime+1.
                for (int i = 0; i < imageItems.size(); i++) {
                    if (imageItems.get(i).getUrlType() != 0) {//排除添加图片按钮
                        LogUtils.logDebug("getUrlType");
                        // All uploads start at once and each reports back through its own
                        // callback. The object name is prefix + (submit millis + index) + "-" +
                        // user id + "-2.jpg".
                        uploadImage(saveFileName + (uploadTime + i) + "-" + AppDataDao.getInstance().getUserId() + "-2.jpg", imageItems.get(i).getUrl());
                    }
                }

            }
        });
    }

    /**
     * 创建图片数据
     *
     * @param url     地址
     * @param urlType 地址类型
     */
    public ReadBookUpBean createImageBean(String url, int urlType) {
        // An empty url with type 0 marks the add tile; type 1 carries a local file path.
        ReadBookUpBean itemData = new ReadBookUpBean();
        itemData.setUrl(url);
        itemData.setUrlType(urlType);
        return itemData;
    }


    //上传图片至阿里
    private void uploadImage(final String saveFileName, final String uploadFilePath) {
        // Returns silently without credentials; the submit button checks this before calling.
        if (credentials == null) {
            return;
        }
        String endpoint = credentials.getEndpoint();
        String accessKeyId = credentials.getAccessKeyId();
        String accessKeySecret = credentials.getAccessKeySecret();
        String securityToken = credentials.getSecurityToken();

        // A new client is built for each upload from the temporary key, secret and token. The
        // endpoint and bucket also come from the credentials.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
        PutObjectRequest put = new PutObjectRequest(credentials.getBucket(), saveFileName, uploadFilePath);
        // Progress is reported but not shown.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        // The upload runs asynchronously. Its callbacks may come on another thread, so the UI and
        // shared state are touched only inside runOnUiThread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Running on the main thread orders updates from parallel uploads, so the list and
                // builder stay in step. Names are appended in completion order, not list order.
                runOnUiThread(() -> {
                //上传成功的图片路径
                uploadedImages.add(saveFileName);
                stringBuilder.append(saveFileName).append(",");
                LogUtils.logDebug("图片成功 size111  =  mImageList.size() = " + uploadedImages.size() + "   , mList.size() = " +imageItems.size());
                // 全部上传成功则提交数据
                if (imageItems.size() > 0 && uploadedImages.size() == (imageItems.size() - 1)) {
                    if (imageItems.get(imageItems.size()-1).getUrlType() == 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length()-1);
                         mViewModel.getOrderCommentUP(orderCode, commentEdit.getText().toString().trim(), starScore + "", stringBuilder.toString());
                    }
                } else if (uploadedImages.size() == imageItems.size()) {
                    stringBuilder.deleteCharAt(stringBuilder.length()-1);
                    LogUtils.logDebug("图片成功  等于9张图片 = " + stringBuilder.toString());
                    mViewModel.getOrderCommentUP(orderCode, commentEdit.getText().toString().trim(), starScore + "", stringBuilder.toString());
                }
                });
            }

            // Local errors print a stack trace; service errors log their code, request id, host id
            // and raw message.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {

                    LogUtils.logDebugWithTag("tag", serviceException.getErrorCode());
                    LogUtils.logDebugWithTag("tag", serviceException.getRequestId());
                    LogUtils.logDebugWithTag("tag", serviceException.getHostId());
                    LogUtils.logDebugWithTag("tag", serviceException.getRawMessage());
                }
                // Uploads that already succeeded stay in uploadedImages and stringBuilder until the
                // next submit clears them. This callback runs on the upload's thread.
                runOnUiThread(() -> {
                    // Lets the user press submit again, which restarts every upload.
                    dismissLoadingDialog();
                    ToastUtil.showShortToast("上传失败，请重试");
                });

            }
        });
    }

    /**
     * 图片选择完成
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        意图
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 66 matches the selector launch in openImageSelector; the chosen paths come
        // back under "outputList".
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && 66 == requestCode) {
            selectedPaths = (ArrayList<String>) data.getSerializableExtra("outputList");
            try {
                //首位是添加按钮则移除
                if (imageItems.size() > 0 && imageItems.get(0).getUrlType() == 0) {
                    imageItems.remove(0);
                }
                //末尾是添加按钮则移除
                if (imageItems.size() > 0 && imageItems.get(imageItems.size() - 1).getUrlType() == 0) {
                    imageItems.remove(imageItems.size() - 1);
                }
                for (int i = 0; i < selectedPaths.size(); i++) {
                    imageItems.add(createImageBean(selectedPaths.get(i), 1));
                }
                //一般只能选择3张，那么，此时需要增加添加图片
                if (imageItems.size() > 0 && imageItems.size() < 3) {
                    imageItems.add(createImageBean("", 0));
                }
                // This index is passed to the selector as "exist" on the next launch.
                lastPosition = imageItems.size() - 1;
                //刷新当前
                imageAdapter.notifyDataSetChanged();
                //根据是否添加图片刷新分数
                refreshScoreView();
            } catch (Exception e) {
                // Any exception is only printed, and the list may be left partly changed.
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新分数布局
     */
    private void refreshScoreView() {
        // The image reward needs exactly three entries with a picture in the third slot, that is,
        // three pictures. The label then combines it with the word reward in the same way as the
        // text watcher.
        if (imageItems.size() == 3 && imageItems.get(2).getUrlType() != 0) {
            isImgCan = true;
            if (isWordCan == false) {
                starText.setText("" + imgRewardScore);
            } else {
                starText.setText("" + (wordRewardScore + imgRewardScore));
            }
        } else {
            isImgCan = false;
            if (isWordCan == false) {
                starText.setText("0");
            } else {
                starText.setText("" + wordRewardScore);
            }
        }
        //根据图片调整布局
        if (imageItems.size() == 1) {
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_f8f9fd_12));
        } else {
            imageLayout.setGravity(Gravity.LEFT);
            imageLayout.setBackground(getResources().getDrawable(R.drawable.bg_white_round_12));
        }
    }

    /**
     * 打开图片选择器
     *
     * @param position 索引
     */
    private void openImageSelector(int position) {
        // Only the add tile opens the selector; tapping a picture does nothing.
        if (imageItems.get(position).getUrlType() == 0) {
            Intent intent = new Intent(OrderCommentActivity.this, ImageSelectorActivity.class);
            // The selector reads "exist", a limit of three in "maxselectnum", and "mode" 1.
            intent.putExtra("exist", lastPosition);
            // 最大可选择图片数量
            intent.putExtra("maxselectnum", 3);
            // 选择模式
            intent.putExtra("mode", 1);
            // Code 66 is what onActivityResult checks before reading the result.
            startActivityForResult(intent, 66);
            OrderCommentActivity.this.overridePendingTransition(R.anim.in_from_bottom, 0);
        }
    }

    /**
     * 存储权限检查
     *
     * @param position 点击选中图片索引
     */
    public void checkStoragePermission(final int position) {
        //调用本地系统的读写权限
        int result;
        // Only the write permission is checked. A RuntimeException here shows a toast and stops.
        try {
            result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (RuntimeException e) {
            Toast.makeText(this, "please open this permission", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without the permission, a dialog explains why it is needed, and OK requests both write
        // and read with request code 0. The selector is not opened from this branch.
        if (result != PackageManager.PERMISSION_GRANTED) {//没有读写权限
            new ChoiceDialog.Builder(OrderCommentActivity.this).setContent("需要申请您的文件读写权限\n来实现图片上传的功能").setTitle(getResources().getString(R.string.dialog_title)).setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                @Override
                public void onClick() {
                    OrderCommentActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
            }).setCancelButton(getResources().getString(R.string.dialog_cancel), null).setCancelable(true).create().show();

        } else {
            //有读写权限再打开图片选择器
            openImageSelector(position);
        }
    }

    /**
     * Dispatches on the request flag. Other flags, and payloads of an unexpected type, are
     * ignored.
     */
    @Override
    public void loadSuccess(int indexFlag, Object object) {
        switch (indexFlag) {
            case 272: {
                //获取分数配置
                if (object instanceof OrderDetailCommentConfigBean) {
                    OrderDetailCommentConfigBean orderDetailCommentConfigBean = (OrderDetailCommentConfigBean) object;
                    //当前获取的分数
                    wordRewardScore = orderDetailCommentConfigBean.getData().getWordRewardScore();
                    imgRewardScore = orderDetailCommentConfigBean.getData().getImgRewardScore();
                    //定义字数
                    wordCanRewardCount = orderDetailCommentConfigBean.getData().getWordCanRewardCount();
                    totalStarText.setText("/" + orderDetailCommentConfigBean.getData().getWordAndImgScoreSum() + "积分");
                    // The HTML string shows the image reward in colour next to the hint above the
                    // picture strip.
                    String text = "添加三张学习课程相关图片，可获得<font color=" + "#fd5a35" + ">" + orderDetailCommentConfigBean.getData().getImgRewardScore() + "</font>积分哦";
                    imageRemarkText.setText(Html.fromHtml(text));
                    commentEdit.setHint(orderDetailCommentConfigBean.getData().getWordCanRewardCount() + "字+的优质评论可获得" + orderDetailCommentConfigBean.getData().getWordRewardScore() + "积分哦");
                    String text1 = "您的评价如果被推荐到课程下展示<br>您还可以额外获得<font color=" + "#fd5a35" + ">" + orderDetailCommentConfigBean.getData().getAuditSuccessScore() + "</font>积分奖励哦";
                    remarkText.setText(Html.fromHtml(text1));
                }
            }
            break;
            case 262: {
                //动态授权获取
                if (object instanceof ReadBookUpSTSBean) {
                    ReadBookUpSTSBean readBookUpSTSBean = (ReadBookUpSTSBean) object;
                    // Stores the temporary credentials and the object name prefix that every
                    // upload in the next submit uses.
                    credentials = readBookUpSTSBean.getData().getCredentials();
                    saveFileName = readBookUpSTSBean.getData().getFileNamePrefix();
                }
            }
            break;
            case 273: {
                if (object instanceof SimpleBean) {
                    SimpleBean simpleBean = (SimpleBean) object;
                    switch (simpleBean.getErrCode()) {
                        // Only errCode 0 closes the page. Any other code leaves it open and
                        // shows a message.
                        case 0: {
                            ToastUtil.showShortToast("上传成功");
                            // An empty config bean is posted on EventBus as a signal before the
                            // page closes.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new OrderDetailCommentConfigBean());
                            finish();
                        }
                        break;
                        default: {
                            dismissLoadingDialog();
                            ToastUtil.showShortToast("提交失败，请重试");
                        }
                        break;
                    }
                }
            }
            break;
        }
    }

    /**
     * Any failed request, including the config or credentials fetch, hides the loading dialog and
     * shows the error message.
     */
    @Override
    public void loadFailure(int indexFlag, String errorMsg) {
        dismissLoadingDialog();
        ToastUtil.showShortToast(errorMsg);
    }

    /**
     * Only calls through to the base class; nothing is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
