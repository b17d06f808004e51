/*
 * Shows the outcome of one composition correction, chosen by the "id" intent extra. onCreate shows
 * the corrected layout, creates a private audio player and the image list, asks the view model for
 * the detail, wires the click handlers and collapses the bottom sheet. The view model answers
 * through loadSuccess and loadFailure: api type 312 fills the texts, score, images, review audio
 * and feedback highlight, and 313 confirms a feedback submission. Audio playback state is shared
 * between the sound icon handler, the player's completion listener and the soundReady and
 * soundCompleted flags. The player is released and cleared in onStop.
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
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.ViewPagerBottomSheetBehavior;
import com.gardario.haofangfa.widget.popupwindow.FeedbackPopup;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CompositionCorrectDetailActivity extends BaseActivity<HomeViewModel> implements LoadStateListener {


    /**
     * Backing list of image URLs shown by imageAdapter; it is filled in loadSuccess from the
     * comma-separated imgs field.
     */
    private List<String> imageList;
    private CommonAdapter<String> imageAdapter;
    private CoordinatorLayout contentLayout;
    private ImageView soundIcon;
    private TextView reviewText;
    private TextView highlightsText;
    private TextView suggestionText;
    private ImageView backIcon;
    private ImageView tryIcon;
    private FeedbackPopup popupWindow;
    private LinearLayout helpYesLayout, helpNoLayout;
    private CoordinatorLayout bgLayout;
    private RecyclerView imageRecycler;
    private RatingBar ratingBar;
    private LinearLayout correctingLayout, errorLayout;
    private LinearLayout polishLayout;

    private RelativeLayout titleLayout;
    private AliPlayer player;
    /**
     * True when the next tap on the sound icon should start playback, false while playing so the
     * next tap pauses; it starts true.
     */
    private boolean soundReady = true;
    /**
     * Set by the completion listener; the next tap then prepares audioUrl again and starts it from
     * the beginning instead of toggling pause.
     */
    private boolean soundCompleted = false;
    /**
     * Review audio URL from the detail response, kept so playback can be prepared again after it
     * completes.
     */
    private String audioUrl;
    /**
     * The feedback buttons react only while this is 0, so a status already stored on the server (1
     * or 2) locks them.
     */
    private int feedbackStatus; //0:无 1:有帮助, 2:无帮助
    /**
     * Correction id from the "id" extra, sent with both the detail request and every feedback
     * submission.
     */
    private String correctId;

    /**
     * Same view as contentLayout, since both are looked up by R.id.coor_bottomSheetContent; the
     * bottom sheet behavior is attached to it.
     */
    private CoordinatorLayout bottomSheetLayout;

    /**
     * Polish record id from the detail response; it stays 0 until a response arrives, and the
     * polish button ignores taps while it is 0.
     */
    private int polishId;
    private ViewPagerBottomSheetBehavior<CoordinatorLayout> bottomSheetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composition_correct);
        // Registers this activity as the receiver of the view model's loadSuccess and loadFailure
        // callbacks.
        mViewModel.setUiListener(this);

        correctId = getIntent().getStringExtra("id");

        initViews();
        // Shows the corrected layout before any data arrives; this class only ever passes state 1.
        setLayoutState(1);
        // Runs before loadDetail so that imageList, imageAdapter and player already exist when
        // loadSuccess fills them.
        initPlayer();
        loadDetail();
        bindListeners();
        initBottomSheet();
    }

    private void initViews() {
        bgLayout = findViewById(R.id.coor_bg);
        imageRecycler = findViewById(R.id.recy_img);
        contentLayout = findViewById(R.id.coor_bottomSheetContent);
        soundIcon = findViewById(R.id.iv_sound);
        reviewText = findViewById(R.id.tv_zong_ping);
        highlightsText = findViewById(R.id.tv_liang_dian);
        suggestionText = findViewById(R.id.tv_jian_yi);
        titleLayout = findViewById(R.id.rl_title);
        backIcon = findViewById(R.id.iv_back);
        ratingBar = findViewById(R.id.rating_bar);
        correctingLayout = findViewById(R.id.ll_composition_correct_ing);
        errorLayout = findViewById(R.id.ll_composition_error);
        tryIcon = findViewById(R.id.iv_try);
        polishLayout = findViewById(R.id.ll_polish);
        helpYesLayout = findViewById(R.id.ll_help_yes);
        helpNoLayout = findViewById(R.id.ll_help_no);

        bottomSheetLayout = findViewById(R.id.coor_bottomSheetContent);
    }

    private void loadDetail() {
        mViewModel.getCompositionCorrectHistoryDetail(correctId);
    }

    private void bindListeners() {
        polishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a tap before the detail has loaded; the id is passed on as a
                // decimal string.
                if (polishId != 0) {
                    ActivityNavigator.startCompositionPolish(CompositionCorrectDetailActivity.this, polishId + "");
                }
            }
        });
        tryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        soundIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle trace: loadSuccess only prepares the audio, so the first tap starts it
                // (soundReady becomes false), the next pauses (true), and so on. After completion
                // the tap replays from the start but leaves soundReady false, so the tap after a
                // replay pauses.
                if (player != null) {
                    if (soundCompleted) {
                        // playAudio only sets the source and prepares, so start is called right
                        // after to begin the replay.
                        if (!TextUtils.isEmpty(audioUrl)) {
                            ImageUtils.loadGifResource(CompositionCorrectDetailActivity.this, R.mipmap.composition_correct_play_gif, soundIcon);
                            playAudio(audioUrl);
                            player.start();
                        }
                        // Cleared even when there is no audio URL, so the next tap falls back to
                        // the pause/resume toggle.
                        soundCompleted = false;
                    } else {
                        if (soundReady) {
                            player.start();
                            ImageUtils.loadGifResource(CompositionCorrectDetailActivity.this, R.mipmap.composition_correct_play_gif, soundIcon);
                            soundReady = false;
                        } else {
                            player.pause();
                            soundIcon.setImageResource(R.mipmap.ai_sound_yes);
                            soundReady = true;
                        }
                    }
                }
            }
        });

        helpYesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks "helpful" at once and sends status 1 with an empty reason and suggestion.
                if (feedbackStatus == 0) {
                    helpYesLayout.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_a0e1fd_12));
                    helpNoLayout.setBackground(getResources().getDrawable(R.drawable.bg_corner_cccccc_12dp));
                    feedbackStatus = 1;
                    mViewModel.getCompositionCorrectFeedBack(correctId, feedbackStatus + "", "", "");
                }
            }
        });

        helpNoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Not helpful" first opens a popup; submitting with both reason and suggestion
                // empty only shows a toast and keeps the popup open. Otherwise the "no" button is
                // highlighted, status 2 is sent with the texts and the popup is dismissed.
                if (feedbackStatus == 0) {
                    popupWindow = new FeedbackPopup(CompositionCorrectDetailActivity.this, CompositionCorrectDetailActivity.this, new FeedbackPopup.FeedbackListener() {
                        @Override
                        public void onSubmit(String reason, String suggest) {
                            if (TextUtils.isEmpty(reason) && TextUtils.isEmpty(suggest)) {
                                ToastUtil.showShortToast("请反馈或者提建议");
                                return;
                            }
                            helpYesLayout.setBackground(getResources().getDrawable(R.drawable.bg_corner_cccccc_12dp));
                            helpNoLayout.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_a0e1fd_12));
                            feedbackStatus = 2;
                            mViewModel.getCompositionCorrectFeedBack(correctId, feedbackStatus + "", reason, suggest);
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                    popupWindow.showBottom(R.layout.activity_composition_correct);
                }
            }
        });

    }

    private void initPlayer() {
        // Created with the application context; it is separate from the two app-wide players that
        // playAudio pauses.
        player = AliPlayerFactory.createAliPlayer(getApplicationContext());
        imageList = new ArrayList<>();
        imageRecycler.setLayoutManager(new LinearLayoutManager(CompositionCorrectDetailActivity.this));
        // Each row loads one URL from imageList into the item_big_picture layout without a
        // placeholder.
        imageAdapter = new CommonAdapter<String>(CompositionCorrectDetailActivity.this, R.layout.item_big_picture, imageList) {
            @Override
            protected void convert(ViewHolder helper, String item, int position) {
                ImageView imageView = helper.getView(R.id.picture);
                ImageUtils.loadImageNoPlaceholder(CompositionCorrectDetailActivity.this, item, imageView);
            }
        };
        imageRecycler.setAdapter(imageAdapter);

        // Resets the icon to the static sound image and flags completion so the next tap replays.
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                soundCompleted = true;
                soundIcon.setImageResource(R.mipmap.ai_sound_yes);
            }
        });
    }

    /**
     * Pauses both app-wide players held by ECApplication so their audio does not overlap this
     * review. It then resolves the URL through ApiConfig.resolveUrl and prepares the source; it
     * never starts playback itself.
     */
    private void playAudio(String url) {
        if (ECApplication.getInstance().getAliPlayer() != null) {
            ECApplication.getInstance().getAliPlayer().pause();
        }
        if (ECApplication.getInstance().getAliListenPlayer() != null) {
            ECApplication.getInstance().getAliListenPlayer().pause();
        }
        if (player != null) {
            LogUtils.logDebug("url = " + url);
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(ApiConfig.resolveUrl(url));
            player.setDataSource(urlSource);
            player.prepare();
        }
    }

    /**
     * 设置页面状态
     *
     * @param layoutState 1:已批改 2:出错 3:批改中
     */
    private void setLayoutState(int layoutState) {
        // Every branch sets all five containers, so switching states leaves nothing from the
        // previous one visible; any other value changes nothing.
        if (layoutState == 1) {
            bgLayout.setVisibility(View.VISIBLE);
            polishLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            correctingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        } else if (layoutState == 2) {
            bgLayout.setVisibility(View.GONE);
            polishLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            correctingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        } else if (layoutState == 3) {
            bgLayout.setVisibility(View.GONE);
            polishLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            correctingLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化bottomsheet
     */
    private void initBottomSheet() {
        bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(bottomSheetLayout);
        // 4: collapsed
        bottomSheetBehavior.setState(4);
        // The 180 dp peek height (converted to pixels) is applied only once the sheet changes
        // state, and it is applied again on every later change.
        bottomSheetBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.StateCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

                //可以滑动的尺寸
                bottomSheetBehavior.setPeekHeight(DensityUtils.dp2px(180));


            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void loadSuccess(int apiType, Object object) {
        // 312 is the detail response and 313 the feedback result; a non-zero errCode in either is
        // ignored without any message.
        if (apiType == 312) {
            if (object instanceof CompositionCorrectPolishBean) {
                CompositionCorrectPolishBean correctPolishBean = (CompositionCorrectPolishBean) object;
                if (correctPolishBean.getErrCode() == 0) {
                    CompositionCorrectPolishBean.DataBean dataBean = correctPolishBean.getData();
                    highlightsText.setText(dataBean.getFullTextHighlights());
                    reviewText.setText(dataBean.getFullTextReview());
                    suggestionText.setText(dataBean.getFullTextSuggestion());

                    polishId = dataBean.getId();

                    int score = dataBean.getScore();
                    // The integer score is used directly as the number of stars.
                    ratingBar.setRating(score);
                    String imgs = dataBean.getImgs();
                    // A value such as "a.jpg,b.jpg" becomes two list items, and a value with no
                    // comma becomes one; a null imgs leaves the list empty.
                    if (imgs != null) {
                        if (imgs.contains(",")) {
                            String[] imgArray = imgs.split(",");
                            for (int i = 0; i < imgArray.length; i++) {
                                imageList.add(imgArray[i]);
                            }
                        } else {
                            imageList.add(imgs);
                        }
                    }
                    imageAdapter.notifyDataSetChanged();

                    // Non-empty audio is prepared but not started; empty audio hides the sound
                    // icon, so no tap can reach the player.
                    audioUrl = dataBean.getFullTextReviewAudio();
                    if (!TextUtils.isEmpty(dataBean.getFullTextReviewAudio())) {
                        playAudio(dataBean.getFullTextReviewAudio());
                    } else {
                        soundIcon.setVisibility(View.GONE);
                    }

                    // Restores the stored choice: 1 highlights "yes", 2 highlights "no", and any
                    // other value greys both.
                    feedbackStatus = dataBean.getFeedbackStatus();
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
        } else if (apiType == 313) {
            if (object instanceof BaseDataBean) {
                BaseDataBean baseDataBean = (BaseDataBean) object;
                // Only a successful feedback call shows the thanks toast.
                if (baseDataBean.getErrCode() == 0) {
                    ToastUtil.showShortToast("谢谢您的积极反馈！");
                }
            }
        }
    }

    @Override
    public void loadFailure(int apiType, String error) {
        // Every failed request, detail or feedback, only shows the error text as a toast.
        ToastUtil.showShortToast(error);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops and releases the player, then nulls it so the null checks in the click handler and
        // playAudio skip it.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Acts only if onStop has not already cleared the player.
        if (player != null) {
            player.stop();
            player = null;
        }
    }
}
