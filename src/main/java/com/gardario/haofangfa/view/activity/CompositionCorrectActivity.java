/*
 * Shows the result of correcting an essay from one or more photographed pages: it uploads the
 * picked images to object storage, submits them for correction, then shows the review, score and
 * audio comment and collects helpfulness feedback. onCreate asks the view model for upload
 * credentials, and all later results come back through loadSuccess and loadFailure, keyed by
 * request id. Each image upload runs on its own; the one that finishes last sends the course id
 * and uploaded keys as JSON. The correction result fills the texts, the rating, the audio source
 * and the feedback buttons, and correctionId and feedbackStatus then drive the polish and feedback
 * taps.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BaseDataBean;
import com.gardario.haofangfa.bean.CompositionCorrectPolishBean;
import com.gardario.haofangfa.bean.CompositionCorrectUpRequestBean;
import com.gardario.haofangfa.bean.ReadBookUpSTSBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.ViewPagerBottomSheetBehavior;
import com.gardario.haofangfa.widget.popupwindow.FeedbackPopup;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 作文批改
 *
 * @ClassName CompositionCorrectActivity
 */
public class CompositionCorrectActivity extends BaseActivity<HomeViewModel> implements LoadStateListener {

    /**
     * Local paths of the picked images, replaced in onCreate by the "imgs" intent extra; each
     * entry is both shown in the list and used as an upload source file.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Set only when the credential result arrives; uploadImage does nothing while it is still
     * null.
     */
    private ReadBookUpSTSBean.DataBean.CredentialsBean credentials;
    private RecyclerView imageRecycler;
    private CommonAdapter<String> pictureAdapter;
    private String courseId;
    /**
     * Object keys of finished uploads, in the order they completed, not the order of imageUrls;
     * guarded by its own monitor because the upload callbacks can add to it concurrently.
     */
    private List<String> uploadedImages;
    private CoordinatorLayout bgLayout, bottomSheetLayout;
    private ImageView soundIcon;
    private TextView reviewText;
    private TextView highlightsText;
    private TextView suggestionText;
    private RelativeLayout titleBar;
    private ImageView backButton;
    private RatingBar ratingBar;
    private LinearLayout loadingLayout, errorLayout, polishLayout;
    private ImageView loadingGif, retryButton;
    private TextView errorText;
    private LinearLayout helpYesLayout, helpNoLayout;
    private AliPlayer player;
    private String audioUrl;
    /**
     * Starts true so the first tap on the sound icon calls start rather than pause.
     */
    private boolean isAudioPaused = true;
    /**
     * Set by the player's completion listener; the next tap then prepares the same URL again
     * before starting.
     */
    private boolean isAudioCompleted = false;
    // BottomSheet
    private ViewPagerBottomSheetBehavior<CoordinatorLayout> bottomSheetBehavior;
    private CoordinatorLayout bottomSheetContent;
    /**
     * correctionId stays 0 until a correction result is shown, and the polish tap is ignored while
     * it is 0; feedbackStatus gates the feedback buttons so feedback can be given only once.
     */
    private int correctionId, feedbackStatus; // 0未选择  1 有帮助  2 无帮助
    private FeedbackPopup feedbackPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composition_correct);
        mViewModel.setUiListener(this);

        // The "id" extra is sent back unchanged as the course id in the correction request.
        courseId = getIntent().getStringExtra("id");
        imageUrls = getIntent().getStringArrayListExtra("imgs");

        // Views are looked up first because the steps below attach adapters, listeners and
        // behaviours to them; uploadedImages is created in initPlayerAndList before the credential
        // request, so the upload callbacks always find the list.
        initViews();
        initPlayerAndList();
        loadUploadSts();
        bindClickListeners();
        initBottomSheet();
    }

    private void initViews() {
        bgLayout = (CoordinatorLayout) findViewById(R.id.coor_bg);

        imageRecycler = (RecyclerView) findViewById(R.id.recy_img);

        bottomSheetLayout = (CoordinatorLayout) findViewById(R.id.coor_bottomSheetContent);

        soundIcon = (ImageView) findViewById(R.id.iv_sound);
        reviewText = (TextView) findViewById(R.id.tv_zong_ping);
        highlightsText = (TextView) findViewById(R.id.tv_liang_dian);
        suggestionText = (TextView) findViewById(R.id.tv_jian_yi);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title);
        backButton = (ImageView) findViewById(R.id.iv_back);

        ratingBar = (RatingBar) findViewById(R.id.rating_bar);

        loadingLayout = (LinearLayout) findViewById(R.id.ll_composition_correct_ing);
        loadingGif = (ImageView) findViewById(R.id.iv_composition_correct_ing_gif);

        errorLayout = (LinearLayout) findViewById(R.id.ll_composition_error);
        retryButton = (ImageView) findViewById(R.id.iv_try);
        errorText = (TextView) findViewById(R.id.tv_error);

        polishLayout = (LinearLayout) findViewById(R.id.ll_polish);

        helpYesLayout = (LinearLayout) findViewById(R.id.ll_help_yes);
        helpNoLayout = (LinearLayout) findViewById(R.id.ll_help_no);

        // The animated image shown while correction is in progress is loaded at once, even though
        // the loading panel's visibility is only changed by showState.
        ImageUtils.loadGifResource(this, R.mipmap.iv_composition_correct_ing_gif, loadingGif);

        bottomSheetContent = (CoordinatorLayout) findViewById(R.id.coor_bottomSheetContent);

    }

    /**
     * Only sends the request; the credentials, and with them every upload, arrive later in the 308
     * branch of loadSuccess.
     */
    private void loadUploadSts() {
        //获取上传文件的凭证
        mViewModel.getCompositionCorrectUpSTS();
    }

    private void bindClickListeners() {
        polishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No correction result has been shown yet when the id is 0, so there is nothing to
                // open.
                if (correctionId != 0) {
                    ActivityNavigator.startCompositionPolish(CompositionCorrectActivity.this, correctionId + "");
                }
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen instead of retrying in place, so the user returns to where the
                // images were picked.
                finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        soundIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A small state machine: after completion the URL is prepared again and started;
                // otherwise taps alternate between start and pause. After a replay isAudioPaused
                // keeps its value (false), so the following tap pauses, which matches the playing
                // state.
                if (player != null) {
                    if (isAudioCompleted) {
                        if (!TextUtils.isEmpty(audioUrl)) {
                            ImageUtils.loadGifResource(CompositionCorrectActivity.this, R.mipmap.composition_correct_play_gif, soundIcon);
                            playAudio(audioUrl);
                            player.start();
                        }
                        // Cleared even when there is no URL, so later taps fall back to the
                        // start/pause toggle.
                        isAudioCompleted = false;
                    } else {
                        if (isAudioPaused) {
                            player.start();
                            ImageUtils.loadGifResource(CompositionCorrectActivity.this, R.mipmap.composition_correct_play_gif, soundIcon);
                            isAudioPaused = false;
                        } else {
                            player.pause();
                            soundIcon.setImageResource(R.mipmap.ai_sound_yes);
                            isAudioPaused = true;
                        }
                    }
                }
            }
        });
        helpYesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "helpful" vote sends empty type and content; once any status is set, locally
                // or by the server, both buttons ignore further taps.
                if (feedbackStatus == 0) {
                    helpYesLayout.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_a0e1fd_12));
                    helpNoLayout.setBackground(getResources().getDrawable(R.drawable.bg_corner_cccccc_12dp));
                    feedbackStatus = 1;
                    mViewModel.getCompositionCorrectFeedBack(correctionId + "", feedbackStatus + "", "", "");
                }
            }
        });
        helpNoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedbackStatus == 0) {
                    // The popup is kept in a field so the submit callback can dismiss it after a
                    // valid submission.
                    feedbackPopup = new FeedbackPopup(CompositionCorrectActivity.this,
                            CompositionCorrectActivity.this,
                            new FeedbackPopup.FeedbackListener() {
                                @Override
                                public void onSubmit(String type, String content) {
                                    // Submission needs at least a type or some text; with both
                                    // empty only a toast is shown and the popup stays open.
                                    if (TextUtils.isEmpty(type) && TextUtils.isEmpty(content)) {
                                        ToastUtil.showShortToast("请反馈或者提建议");
                                    } else {
                                        KeyboardUtils2.hideKeyboard(CompositionCorrectActivity.this);
                                        // 0未选择  1 有帮助  2 无帮助
                                        helpYesLayout.setBackground(getResources().getDrawable(R.drawable.bg_corner_cccccc_12dp));
                                        helpNoLayout.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_a0e1fd_12));
                                        // The status changes only after a valid submission, so
                                        // closing the popup without submitting leaves feedback
                                        // still possible.
                                        feedbackStatus = 2;
                                        mViewModel.getCompositionCorrectFeedBack(correctionId + "", feedbackStatus + "", type, content);
                                        if (feedbackPopup != null) {
                                            feedbackPopup.dismiss();
                                        }
                                    }
                                }

                            });

                    feedbackPopup.showBottom(R.layout.activity_composition_correct);
                }
            }
        });
    }

    private void initPlayerAndList() {
        //创建播放器
        player = AliPlayerFactory.createAliPlayer(getApplicationContext());
        // Created before any upload can start, because the success callback locks on this list.
        uploadedImages = new ArrayList<>();
        imageRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to imageUrls, so the list shows the local images while the
        // upload goes on in the background.
        pictureAdapter = new CommonAdapter<String>(this, R.layout.item_big_picture, imageUrls) {
            @Override
            protected void convert(ViewHolder holder, String item, final int position) {
                ImageUtils.loadDefaultIconRaw(CompositionCorrectActivity.this, item, (ImageView) holder.getView(R.id.picture));
            }
        };
        imageRecycler.setAdapter(pictureAdapter);
        // Only marks the audio as finished and resets the icon; replay is left to the sound icon's
        // click handler.
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                isAudioCompleted = true;
                soundIcon.setImageResource(R.mipmap.ai_sound_yes);
            }
        });
    }

    private void uploadImage(String key, String filePath) {
        // A fresh client is built for every image from the temporary token, bucket and endpoint in
        // the credential result.
        if (credentials != null) {
            final String endpoint = credentials.getEndpoint();
            String accessKeyId = credentials.getAccessKeyId();
            String accessKeySecret = credentials.getAccessKeySecret();
            String securityToken = credentials.getSecurityToken();
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            final OSSClient ossClient = new OSSClient(getApplicationContext(), endpoint, credentialProvider);

            PutObjectRequest put = new PutObjectRequest(credentials.getBucket(), key, filePath);

            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });

            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The presigned public URL is only logged; what gets submitted is the object
                    // key, not this URL.
                    LogUtils.logDebugWithTag("tag", "UploadSuccess  url = " + ossClient.presignPublicObjectURL(credentials.getBucket(), key));
                    LogUtils.logDebugWithTag("tag", result.getETag());
                    LogUtils.logDebugWithTag("tag", result.getRequestId());
                    // The check and the add happen under one lock, so only one callback can see
                    // the count reach the total; with three images, the third success, whichever
                    // image it belongs to, sends the single correction request.
                    synchronized (uploadedImages) {
                        uploadedImages.add(key);
                        LogUtils.logDebug("图片成功 size111  =  mImageList.size() = " + uploadedImages.size() + "   , mList.size() = " + imageUrls.size());
                        // 全部图片上传完成后提交批改
                        if (uploadedImages.size() == imageUrls.size()) {
                            CompositionCorrectUpRequestBean requestBean = new CompositionCorrectUpRequestBean();
                            requestBean.setCourseId(courseId);
                            requestBean.setImgList(uploadedImages);
                            LogUtils.logDebug("图片成功   = " + JsonUtils.toJson(requestBean));
                            mViewModel.getCompositionCorrectUp(JsonUtils.toJson(requestBean));
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        LogUtils.logDebugWithTag("tag", serviceException.getErrorCode());
                        LogUtils.logDebugWithTag("tag", serviceException.getRequestId());
                        LogUtils.logDebugWithTag("tag", serviceException.getHostId());
                        LogUtils.logDebugWithTag("tag", serviceException.getRawMessage());
                    }
                    // A failed upload only hides the dialog and shows a toast (on the main thread: this
                    // callback runs on the upload's thread); the other uploads carry on independently.
                    runOnUiThread(() -> {
                        dismissLoadingDialog();
                        ToastUtil.showShortToast("上传失败，请重试");
                    });
                }
            });
        }

    }

    private void playAudio(String audioUrl) {
        // The application-wide player is paused first so its audio does not play over the review
        // comment.
        if (ECApplication.getInstance().getAliPlayer() != null) {
            ECApplication.getInstance().getAliPlayer().pause();
        }
        if (player != null) {
            LogUtils.logDebug("url = " + audioUrl);
            UrlSource urlSource = new UrlSource();
            // The stored path goes through ApiConfig.resolveUrl before it reaches the player.
            urlSource.setUri(ApiConfig.resolveUrl(audioUrl));
            player.setDataSource(urlSource);
            //准备播放器
            player.prepare();
        }
    }

    /**
     * 1 批改成功 2 批改失败 3 批改中
     */
    private void showState(int state) {
        // 1 shows the result views and hides loading and error; 2 shows only the error panel; 3
        // shows only the loading panel; any other value changes nothing.
        if (state == 1) {
            bgLayout.setVisibility(View.VISIBLE);
            polishLayout.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            bgLayout.setVisibility(View.GONE);
            polishLayout.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            bgLayout.setVisibility(View.GONE);
            polishLayout.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    private void initBottomSheet() {
        bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(bottomSheetContent);
        // The sheet is given its starting state before the callback is attached, so this first
        // change does not reach onStateChanged.
        bottomSheetBehavior.setState(4);
        // The peek height is set again on every state change, so it stays at 180 dp however the
        // sheet is dragged.
        bottomSheetBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.StateCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // 折叠的高度
                bottomSheetBehavior.setPeekHeight(DensityUtils.dp2px(180.0F));
            }

            @Override
            public void onSlide(View view, float v) {

            }
        });
    }

    @Override
    public void loadSuccess(int requestId, Object data) {
        // Result 308 carries the upload credentials. One upload starts per picked image, with the
        // key built from the server's file name prefix, the current time in milliseconds plus the
        // image index, the user
        // id and the literal suffix "-2.jpg".
        if (requestId == 308) {
            if (data instanceof ReadBookUpSTSBean) {
                ReadBookUpSTSBean bean = (ReadBookUpSTSBean) data;
                credentials = bean.getData().getCredentials();
                // A null or empty image list starts no upload, so the correction request is never
                // sent.
                if (imageUrls != null && imageUrls.size() > 0) {
                    for (int i = 0; i < imageUrls.size(); i++) {
                        // Example: with prefix "p/", a start time of 1000 ms and user id 7, the
                        // first key is "p/1000-7-2.jpg". Adding the index makes the number
                        // strictly increase across the loop, so two images in the same millisecond
                        // still get different keys.
                        uploadImage(bean.getData().getFileNamePrefix() + (System.currentTimeMillis() + i) + "-" + AppDataDao.getInstance().getUserId() + "-2" + ".jpg", imageUrls.get(i));
                    }
                }
            }
        } else if (requestId == 309) {
            if (data instanceof CompositionCorrectPolishBean) {
                CompositionCorrectPolishBean dataBean = (CompositionCorrectPolishBean) data;
                // A non-zero error code in this result leaves the screen unchanged, with no error
                // panel shown.
                if (dataBean.getErrCode() == 0) {
                    CompositionCorrectPolishBean.DataBean polishData = dataBean.getData();
                    highlightsText.setText(polishData.getFullTextHighlights());
                    reviewText.setText(polishData.getFullTextReview());
                    suggestionText.setText(polishData.getFullTextSuggestion());
                    // Stored for the polish screen and for the feedback request, both of which
                    // send it as a string.
                    correctionId = polishData.getId();
                    // 评分
                    int score = polishData.getScore();
                    // The integer score goes to the rating bar as is, so how it maps to stars
                    // depends on the bar's star count and step size set in the layout.
                    ratingBar.setRating(score);
                    showState(1);
                    // 评语音频
                    audioUrl = polishData.getFullTextReviewAudio();
                    if (!TextUtils.isEmpty(polishData.getFullTextReviewAudio())) {
                        playAudio(polishData.getFullTextReviewAudio());
                    } else {
                        soundIcon.setVisibility(View.GONE);
                    }

                    // 0未选择  1 有帮助  2 无帮助
                    feedbackStatus = polishData.getFeedbackStatus();
                    if (feedbackStatus == 1) {
                        helpYesLayout.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_a0e1fd_12));
                        helpNoLayout.setBackground(getResources().getDrawable(R.drawable.bg_corner_cccccc_12dp));
                    } else if (feedbackStatus == 2) {
                        helpYesLayout.setBackground(getResources().getDrawable(R.drawable.bg_corner_cccccc_12dp));
                        helpNoLayout.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_a0e1fd_12));
                    } else {
                        helpYesLayout.setBackground(getResources().getDrawable(R.drawable.bg_corner_cccccc_12dp));
                        helpNoLayout.setBackground(getResources().getDrawable(R.drawable.bg_corner_cccccc_12dp));
                    }
                }
            }
        } else if (requestId == 313) {
            if (data instanceof BaseDataBean) {
                BaseDataBean dataBean = (BaseDataBean) data;
                if (dataBean.getErrCode() == 0) {
                    ToastUtil.showShortToast("谢谢您的积极反馈！");
                }
            }

        }
    }

    @Override
    public void loadFailure(int requestId, String msg) {
        // Only a failed correction request switches to the error panel with the server's message;
        // every failure, of any request, also shows that message as a toast.
        if (requestId == 309) {
            errorText.setText(msg);
            showState(2);
        }
        ToastUtil.showShortToast(msg);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pausing without changing isAudioPaused means the icon flags can differ from the player
        // after the screen comes back.
        if (player != null) {
            player.pause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //播放器销毁
        if (player != null) {
            // The field is nulled after release so the click handler's null check skips any tap
            // that arrives after destruction.
            player.stop();
            player.release();
            player = null;
        }
    }
}
