/*
 * Shows the polished version of one composition, with its title, word count and text, a
 * copy-to-clipboard action, an audio reading and a star rating for feedback. onCreate reads the
 * composition id from the intent, builds the views and the player, and asks the view model for the
 * polish. The result comes back through loadSuccess, which fills the views, prepares the audio and
 * sets up the rating bar. A rating the user picks is sent back through the view model, and its
 * reply arrives in loadSuccess under a second request type. The sound button's click handler and
 * the player's completion listener share the paused and completed flags.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BaseDataBean;
import com.gardario.haofangfa.bean.CompositionCorrectPolishBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

public class CompositionPolishActivity extends BaseActivity<HomeViewModel> implements LoadStateListener, StatusLayoutListener {

    /**
     * compositionId comes from the intent extra "id" and is sent with both the load and the
     * feedback request. fullText and audioUrl stay null until the polish has loaded.
     */
    private String compositionId, fullText, audioUrl;
    private ImageView soundButton, loadingGif;
    private TextView titleView, wordCountView, contentView, feedbackView;
    private LinearLayout copyLayout, rootLayout, loadingLayout;
    private AliPlayer player;
    /**
     * Starts true because playAudio only prepares the source and does not start it, so the first
     * tap must take the "paused" branch and call start.
     */
    private boolean paused = true;//音频是否暂停了
    /**
     * Set by the completion listener and cleared by the next tap, which reloads the source before
     * playing it again.
     */
    private boolean completed = false;//音频是否播放完毕了
    /**
     * Zero means no score has been given yet. loadSuccess uses that to choose between an editable
     * bar and a read-only bar.
     */
    private int feedbackScore;
    private RatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composition_polish);
        // Registered before loadPolish so that the view model's results and failures reach
        // loadSuccess and loadFailure on this screen.
        super.mViewModel.setUiListener(this);
        compositionId = getIntent().getStringExtra("id");
        initHeader();
        setHeadTitle("润色结果");
        initViews();
        // Must run before loadPolish, since a successful load calls playAudio, which skips all
        // work when player is null. It also runs after initViews because the completion listener
        // touches soundButton.
        initPlayer();
        loadPolish();
        loadingLayout = (LinearLayout) findViewById(R.id.ll_composition_correct_ing);
        loadingGif = (ImageView) findViewById(R.id.iv_composition_correct_ing_gif);
        ImageUtils.loadGifResource(this, R.mipmap.iv_composition_correct_ing_gif, loadingGif);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        soundButton = (ImageView) findViewById(R.id.iv_sound);
        wordCountView = (TextView) findViewById(R.id.tv_num);
        contentView = (TextView) findViewById(R.id.tv_content);
        copyLayout = (LinearLayout) findViewById(R.id.ll_copy);
        rootLayout = (LinearLayout) findViewById(R.id.root_view);
        feedbackView = (TextView) findViewById(R.id.tv_feed_back);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);

        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the polish has loaded, fullText is null and a tap does nothing.
                if (!TextUtils.isEmpty(fullText)) {
                    KeyboardUtils2.copyToClipboard(CompositionPolishActivity.this, fullText);
                    ToastUtil.showShortToast("内容已复制到剪切板");
                }
            }
        });

        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // player is null after onDestroy, so a late tap is ignored.
                if (player != null) {
                    // After playback has ended, the source is set and prepared again and then
                    // started, so the audio plays from the beginning. The paused flag is left as
                    // it was.
                    if (completed) {
                        if (!TextUtils.isEmpty(audioUrl)) {
                            ImageUtils.loadGifResource(CompositionPolishActivity.this, R.mipmap.composition_correct_play_gif, soundButton);
                            playAudio(audioUrl);
                            player.start();
                        }
                        completed = false;
                    } else if (paused) {
                        //完成不了，且暂停中
                        player.start();
                        ImageUtils.loadGifResource(CompositionPolishActivity.this, R.mipmap.composition_correct_play_gif, soundButton);
                        paused = false;
                    } else {
                        //完成不了，且播放中
                        player.pause();
                        soundButton.setImageResource(R.mipmap.ai_sound_yes);
                        paused = true;
                    }
                }
            }
        });
    }

    private void loadPolish() {
        mViewModel.getCompositionCorrectPolish(compositionId);
    }

    private void initPlayer() {
        // Created with the application context. The player is released in onDestroy.
        player = AliPlayerFactory.createAliPlayer(getApplicationContext());
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Only the completed flag changes here. paused keeps its value, so the next tap
                // goes through the replay branch whatever paused holds.
                completed = true;
                soundButton.setImageResource(R.mipmap.ai_sound_yes);
            }
        });
    }

    /**
     * Prepares url on this screen's player but does not start it. Callers that want sound must
     * call start afterwards, as the replay branch of the sound button does.
     */
    private void playAudio(String url) {
        // Both application-wide players are paused first, so they do not play over this reading.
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

    @Override
    public void onCustomerChildClick(View customerView) {

    }

    @Override
    public void onEmptyChildClick(View emptyView) {

    }

    @Override
    public void onErrorChildClick(View errorView) {

    }

    @Override
    public void loadSuccess(int requestType, Object result) {
        // The polish result. Any other request type is ignored here except 314, the feedback reply
        // below.
        if (requestType == 310) {
            // The loading animation is hidden before the result type is checked, so it also goes
            // away when the result is not the expected bean.
            loadingLayout.setVisibility(View.GONE);
            if (result instanceof CompositionCorrectPolishBean) {
                CompositionCorrectPolishBean.DataBean dataBean = ((CompositionCorrectPolishBean) result).getData();
                titleView.setText(dataBean.getTitle());
                // The count gets the character "字" as a suffix, e.g. 812 shows as "812字".
                wordCountView.setText(dataBean.getWordCount() + "字");
                fullText = dataBean.getFullTextPolish();
                contentView.setText(dataBean.getFullTextPolish());
                audioUrl = dataBean.getFullTextPolishAudio();
                // With audio, the source is only prepared, and the user starts it with the sound
                // button. Without audio, the button is hidden, so its handler never runs with an
                // empty URL.
                if (!TextUtils.isEmpty(dataBean.getFullTextPolishAudio())) {
                    playAudio(dataBean.getFullTextPolishAudio());
                } else {
                    soundButton.setVisibility(View.GONE);
                }

                feedbackScore = dataBean.getFullTextPolishFeedbackScore();
                if (feedbackScore == 0) {
                    feedbackView.setText("给润色后的文章打个分吧");
                    // The rating is set before the listener is attached, so putting the bar at 0
                    // does not send a score.
                    ratingBar.setRating(feedbackScore);
                    ratingBar.setIsIndicator(false);
                    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                            // The float rating is cut to an int and sent as a string. For example,
                            // 3.5 stars is sent as "3".
                            mViewModel.getCompositionCorrectPolishFeedBackScore(compositionId, "" + (int) rating);
                        }
                    });
                } else {
                    feedbackView.setText("收到你的反馈!");
                    ratingBar.setRating(feedbackScore);
                    ratingBar.setIsIndicator(true);
                }
            }
        } else if (requestType == 314) {
            // The feedback reply. On errCode 0 the bar is locked so no second score is sent. On
            // any other code it stays editable and the user can rate again.
            if (result instanceof BaseDataBean) {
                BaseDataBean dataBean = (BaseDataBean) result;
                if (dataBean.getErrCode() == 0) {
                    ratingBar.setIsIndicator(true);
                    ToastUtil.showShortToast("谢谢您的积极反馈！");
                }
            }
        }

    }

    @Override
    public void loadFailure(int requestType, String errorMsg) {
        // Every failure only shows a toast, so if the polish fails to load, the loading layout
        // stays on screen.
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped, released and set to null, so the sound button's null check skips any click that
        // arrives after this.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

    }
}
