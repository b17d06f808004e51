/*
 * Shows one AI-written essay passed in through the constructor: title, word count, text and an
 * optional audio reading. A fresh AliPlayer is created when the view is built and prepared with
 * the essay's audio URL. The sound icon then toggles play and pause and shows an animated gif
 * while playing, and a completion callback resets it for a replay. A copy button puts the text on
 * the clipboard, and a retry button opens an input popup that sends a rewrite request with the
 * essay id. A successful reply under request id 330 notifies the host activity through
 * CallBackValue. Playback pauses in onStop and the player is released in onDestroy.
 */
package com.gardario.haofangfa.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AIWriteEsssayDetailBean;
import com.gardario.haofangfa.bean.AIWriteEsssayResultBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.popupwindow.EditPopupWindow;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

public class AiWriteEssayDetailFragment extends BaseFragment<HomeViewModel> implements
        LoadStateListener {


    private View view;
    /**
     * Essay data from the constructor; with the no-argument constructor it stays null and loadData
     * leaves the views unfilled.
     */
    private AIWriteEsssayDetailBean.DataBean mBean;
    /*
     * 是否展示声音还是音浪
     * */
    private boolean soundFlag = true;
    private ImageView mIvSound;
    /*
     * 音频播放器
     * */
    private AliPlayer mAliPlayer;
    private LinearLayout mLlCopy, mLlReTry;
    /*
     * 声音播放是否完毕
     * */
    private boolean compleFlag = false;
    /**
     * Audio URL and copy text are cached from mBean so the click handlers use them without going
     * back to the bean.
     */
    private String audio, content, question;
    private TextView mTvTitle, mTvNum, mTvContent;
    private boolean isViewCreated;
    private boolean isUIVisible;

    public AiWriteEssayDetailFragment() {
    }

    /**
     * The essay bean is held only in this field, not in fragment arguments.
     */
    public AiWriteEssayDetailFragment(AIWriteEsssayDetailBean.DataBean Bean) {
        this.mBean = Bean;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity is cast to CallBackValue, so an activity that does not implement it
        // throws ClassCastException here.
        callBackValue = (CallBackValue) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ai_write_essay_detail, container, false);
        // The listener is registered before any view work, so replies to later retry requests
        // reach loadSuccess.
        mViewModel.setUiListener(this);
        initUI(view);
        isViewCreated = true;
        // loadData writes into the views found by initUI, and initListening comes after it so the
        // handlers work on the player it creates.
        loadData();
        initListening();
        return view;
    }

    private void initUI(View view) {
        mIvSound = (ImageView) view.findViewById(R.id.iv_sound);
        mLlCopy = (LinearLayout) view.findViewById(R.id.ll_copy);
        mLlReTry = (LinearLayout) view.findViewById(R.id.ll_reTry);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvNum = (TextView) view.findViewById(R.id.tv_num);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);

    }

    private void loadData() {
        /*
         * 创建播放器
         * */
        if (mAliPlayer != null) {
            mAliPlayer.release();
        }
        mAliPlayer = AliPlayerFactory.createAliPlayer(getActivity());

        if (mBean != null) {
            audio = mBean.getAudio();
            // startPlay only prepares the audio; playback begins when the user taps the icon.
            // Without audio the icon is hidden, so there is nothing to tap.
            if (!TextUtils.isEmpty(mBean.getAudio())) {
                //准备语音播放器
                startPlay(mBean.getAudio());

            } else {
                mIvSound.setVisibility(View.GONE);
            }
            mTvTitle.setText(mBean.getTitle());
            // The word count is shown with a suffix, e.g. 350 becomes "350字".
            mTvNum.setText(mBean.getWordCount() + "字");
            content = mBean.getContent();
            mTvContent.setText(content);
            question = mBean.getQuestion();
        }
        /*
         * 该处为该播放器播放完毕的回调
         * */
        mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                compleFlag = true;

                mIvSound.setImageResource(R.mipmap.ai_sound_yes);
            }
        });

    }


    private void initListening() {
        /*
         *播放语音控制按钮
         * */
        mIvSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAliPlayer != null) {
                    // 当语音播放完毕点击播放当前需要重新播放
                    if (compleFlag) {
                        if (!TextUtils.isEmpty(audio)) {
                            //需要重置语音播放器以及进行重新播放
                            //播放状态图制作为正在播放状态
                            ImageUtils.loadGifResource(getActivity(), R.mipmap.composition_correct_play_gif, mIvSound);
                            startPlay(audio);
                            mAliPlayer.start();
                        }
                        compleFlag = false;
                    } else {
                        // soundFlag true means not playing: a tap starts playback and shows the
                        // gif. False means playing: a tap pauses and restores the static icon.
                        if (soundFlag) {
                            //播放显示正在播放的动效
                            mAliPlayer.start();
                            ImageUtils.loadGifResource(getActivity(), R.mipmap.composition_correct_play_gif, mIvSound);
                            soundFlag = false;
                        } else {
                            //暂停显示正常的声音图片
                            mAliPlayer.pause();
                            mIvSound.setImageResource(R.mipmap.ai_sound_yes);
                            soundFlag = true;
                        }
                    }

                }
            }
        });
        /*
         *复制点击事件,复制content
         * */
        mLlCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty content copies nothing and shows no toast.
                if (!TextUtils.isEmpty(content)) {
                    KeyboardUtils2.copyToClipboard(getActivity(), content);
                    ToastUtil.showShortToast("复制成功");
                }
            }
        });
        /*
         *重试点击事件,弹窗输入,提交之后重新请求
         * */
        mLlReTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditPopupWindow menuWindow2 = new EditPopupWindow(getActivity(), new EditPopupWindow.InputCallback() {
                    @Override
                    public void onSubmit(String text) {
                        // The loading dialog opened here is dismissed in both loadSuccess and
                        // loadFailure for request id 330.
                        showLoadingDialog(getActivity());
                        // The numeric essay id is sent as a string together with the text typed in
                        // the popup.
                        mViewModel.getAliWriteEssayReTry(mBean.getId() + "", text);
                    }
                });
                menuWindow2.showBottom(R.layout.fragment_ai_write_essay_detail);
            }
        });
    }


    /**
     * Assigned in onAttach; loadSuccess checks it for null before calling it.
     */
    private CallBackValue callBackValue;

    /**
     * The host activity implements this, and it is invoked only after a retry reply with errCode
     * 0.
     */
    public interface CallBackValue {
        void SendMessageValue();
    }

    /*
     * 准备播放声音
     * */
    private void startPlay(String url) {
        // The app-wide players kept by ECApplication are paused first, so they do not sound
        // together with this essay's audio.
        if (ECApplication.getInstance().getAliPlayer() != null)
            ECApplication.getInstance().getAliPlayer().pause();
        if (ECApplication.getInstance().getAliListenPlayer() != null)
            ECApplication.getInstance().getAliListenPlayer().pause();
        if (mAliPlayer != null) {
            LogUtils.logDebug("url = " + url);
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(ApiConfig.resolveUrl(url));
            mAliPlayer.setDataSource(urlSource);
            // Only prepares; start is called from the icon's click handler.
            mAliPlayer.prepare();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is paused on stop; the player itself is released in onDestroy.
        if (mAliPlayer != null) {
            // Resetting soundFlag to true together with the icon means the next tap starts the
            // player again, consistent with the paused state.
            mAliPlayer.pause();
            if (mIvSound != null) {
                mIvSound.setImageResource(R.mipmap.ai_sound_yes);
            }
            soundFlag = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled after release so the icon handler's null check skips later taps.
        if (mAliPlayer != null) {
            mAliPlayer.stop();
            mAliPlayer.release();
            mAliPlayer = null;
        }
    }


    @Override
    public void loadSuccess(int requestId, Object data) {
        if (requestId == 330) {

            dismissLoadingDialog();
            AIWriteEsssayResultBean bean = null;
            // Data of any other type returns early; the loading dialog has already been dismissed
            // above.
            if (data instanceof AIWriteEsssayResultBean) {
                bean = (AIWriteEsssayResultBean) data;
            } else {
                return;
            }
            bean.getData();
            if (bean.getErrCode() == 0) {
                LogUtils.logDebug("重写成功");
                // callBackValue is null only if onAttach did not run, in which case the success
                // goes unreported.
                if (callBackValue != null) {
                    callBackValue.SendMessageValue();
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestId, String errorMsg) {
        // Every failed request shows its message, but only id 330 also dismisses the loading
        // dialog.
        ToastUtil.showShortToast(errorMsg);
        if (requestId == 330) {
            dismissLoadingDialog();
        }
    }


}
