/*
 * Plays a recorded live-class chapter described by the JSON "bean" extra, which onCreate parses
 * into a chapter bean. When androidPlayType is 2, a play auth is requested for the chapter's video
 * id, and a loadSuccess with code 75 plays the video through a VidAuth. Otherwise the chapter's
 * videopath is converted and played as a UrlSource. setupPlayer registers its listeners before
 * either source is set, so the prepared callback starts playback and the first rendered frame
 * saves a play log. The player is paused in onPause and released in onDestroy.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.LiveClassDetailBean;
import com.gardario.haofangfa.bean.VideoVidBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class LivePlayBackActivity extends BaseFragmentActivity<ClassDetailsViewModel> implements View.OnClickListener,
        LoadStateListener, StatusLayoutListener {

    private AliyunVodPlayerView playerView;
    private LiveClassDetailBean.OnlineCourseBean.CourseChapterListBean chapterBean;
    /**
     * Video id stored by fetchPlayAuth and read by playWithAuth, which is passed only the auth
     * string from the response.
     */
    private String videoVid;
    private ImageView backButton;
    private TextView titleView;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The immersion bar is set up before super.onCreate and the content view.
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play_back);
        initPlayerView();
        String data = getIntent().getStringExtra("bean");
        chapterBean = gson.fromJson(data, LiveClassDetailBean.OnlineCourseBean.
                CourseChapterListBean.class);
        // onCreate carries on past this call; granting does nothing extra, and playback setup
        // continues either way.
        requestStoragePermission();
        initExtra();
        initLazy();
        setBackListener();
        // Listeners must be registered before a source is set below, since onPrepared is what
        // starts playback.
        setupPlayer();
        if (chapterBean.getChaptername() != null) {
            titleView.setText(chapterBean.getChaptername());
        }
        mViewModel.setUiListener(this); // 设置监听
        // androidPlayType 2 plays via play auth. Any other value plays videopath, and an empty
        // path leaves the player without a source.
        if (chapterBean.getAndroidPlayType() == 2) {
            fetchPlayAuth(chapterBean.getVideoId());
        } else {
            String path = chapterBean.getVideopath();
            if (!TextUtils.isEmpty(path)) {
                path = KeyboardUtils2.convertPath(path);
                playLocalUrl(path);
            }
        }
    }


    private void requestStoragePermission() {
        if (!XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
            XXPermissions.with(this)
                    .unchecked()
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {

                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Only a permanent denial leads anywhere: a toast and the app's
                            // permission settings page. A one-time denial is ignored.
                            if (never) {
                                ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(LivePlayBackActivity.this, permissions);
                            }
                        }
                    });
        }
    }

    private void initPlayerView() {
        playerView = findViewById(R.id.live_play_back_video_view);
        backButton = findViewById(R.id.iv_live_play_back_back);
        titleView = findViewById(R.id.tv_live_play_back_title);
        // The history, screen-mode, back, MP3 and more controls are hidden; the last three are
        // hidden only when their getter returns non-null.
        playerView.getLlRootHistory().setVisibility(View.GONE);
        playerView.getScreenModeIv().setVisibility(View.GONE);
        if (playerView.getTitlebarBackBtn() != null) {
            playerView.getTitlebarBackBtn().setVisibility(View.GONE);
        }

        if (playerView.getIvChangeMp3() != null) {
            playerView.getIvChangeMp3().setVisibility(View.GONE);
        }

        if (playerView.getTitleMore() != null) {
            playerView.getTitleMore().setVisibility(View.GONE);
        }
        // Pauses the app-wide player held by ECApplication, if any, so it does not play alongside
        // this one.
        if (ECApplication.getInstance().getAliPlayer() != null) {
            ECApplication.getInstance().getAliPlayer().pause();
        }
    }


    private void setupPlayer() {
        if (playerView != null) {
            // Player caching is enabled into a save_cache folder under FileUtil's storage path.
            String savePath = FileUtil.getStoragePath() + "/save_cache";
            playerView.setCacheConfig(true, savePath, 3600, 500);
            playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    if (playerView != null) {
                        playerView.start();
                        LogUtils.logDebug("onPrepared");
                    }
                }
            });

            playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    if (playerView != null) {
                        // Each time rendering starts, a play log is saved with the chapter id
                        // unless that id is 0. The more and quality controls are hidden here
                        // again.
                        if (mViewModel != null && chapterBean.getId() != 0) {
                            mViewModel.savePlaylog(chapterBean.getId() + "");
                        }
                        if (playerView.getTitleMore() != null) {
                            playerView.getTitleMore().setVisibility(View.GONE);
                        }
                        if (playerView.getSmallQualityTv() != null) {
                            playerView.getSmallQualityTv().setVisibility(View.GONE);
                        }
                    }
                }
            });

            /**
             * 播放失败回调
             */
            playerView.setOnErrorListener(new IPlayer.OnErrorListener() {

                @Override
                public void onError(ErrorInfo errorInfo) {
                    LogUtils.logDebug("errorInfo = " + errorInfo.getMsg());
                }
            });
        }
    }


    private void fetchPlayAuth(String videoId) {
        // The id must be stored before the request, because playWithAuth builds the VidAuth from
        // this field rather than from the response.
        videoVid = videoId;
        mViewModel.getVideoPlayAuth(ECApplication.getInstance().getToken(), videoId);
    }

    private void setBackListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void playLocalUrl(String localUrl) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(localUrl);
        if (playerView != null) {
            playerView.setLocalSource(urlSource);
        }
    }

    @Override
    public void loadSuccess(int code, Object data) {
        // Only code 75 with a VideoVidBean carrying play-auth data starts playback; any other
        // success is ignored.
        if (code == 75) {
            if (data != null && data instanceof VideoVidBean) {
                VideoVidBean bean = (VideoVidBean) data;
                if (bean != null && bean.getPlayAuthData() != null) {
                    playWithAuth(bean.getPlayAuthData().getRequestId() + "", bean.getPlayAuthData().getPlayAuth());
                }
            }

        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        // Failures only show a toast; the player keeps whatever source it had.
        ToastUtil.showShortToast(msg);
    }

    private void initExtra() {

    }

    private void initLazy() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    private void playWithAuth(String requestId, String playAuth) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setPlayAuth(playAuth);
        vidAuth.setVid(this.videoVid);
        // Quality is fixed to "LD".
        vidAuth.setQuality("LD", false);
        if (playerView != null) {
            playerView.setAuthInfo(vidAuth);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released and set to null, so the prepared and rendering listeners, which both null-check
        // playerView, do nothing afterwards.
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
    }
}
