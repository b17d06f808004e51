package com.gardario.haofangfa.view.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.DebouncedClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.service.BackgroundPlayVideoService;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.ServiceUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.videowidget.view.control.ControlView;
import com.gardario.haofangfa.videowidget.widget.AliyunScreenMode;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.PlaySpeedPopup;
import com.gardario.haofangfa.widget.popupwindow.QualityPopup;
import com.gardario.haofangfa.widget.popupwindow.TimerPopupWindow;
import com.gardario.haofangfa.widget.popupwindow.VideoMorePopupWindow;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;

import java.lang.ref.WeakReference;

public class ClassDetailVideoActivity extends BaseFragmentActivity<ClassDetailsViewModel> implements View.OnClickListener,
    LoadStateListener, StatusLayoutListener {

  private LinearLayout collectionRoot, shareLayout, layoutMp3Mode, chapterShareLayout, layoutCourseDetail;
  private LinearLayout bottomBarLayout2, bottomLayout2, bottomLayout, bottomCommentLayout, chapterLayout2;
  private RelativeLayout rlTopBar, rlBottomBar;
  private ImageView ivCollect, coverImage, ivMp3Previous, ivBack;
  private FrameLayout cartNumFrame;
  private LinearLayout contentLayout, layoutFeedback, bgLayout, downListLayout, layoutDownloadSection;
  private LinearLayout layoutNoteSection;
  private ImageView downloadIcon;
  private AliyunVodPlayerView playerView;

  public static boolean isActive;
  private TextView countdownTextMirror;
  private TextView titleText, buyAllText, commentNumText;

  private VideoMorePopupWindow collectPopup;

  private TimerBean timerBean;
  private TimerPopupWindow timerPopup;

  private int chapterId = -1;
  private int courseId = -1;
  private int courseType;
  private int commentHideStatus;
  /**
   * 收藏状态
   */
  private int collectState;
  private ChapterDetailsBean chapterDetails;

  private int mPlayPosition = 0;
  private boolean autoPlay = true;
  private int mSpeedMode = 1;

  private int currentQuality = ECApplication.getInstance().getmCurrentQuality();
  private String playUrl;
  private int mDefaultQuality = 1;
  private boolean isQualityChanged = false;
  private String mChapterUrl;
  private long mLastSyncTime;

  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
    }
  };

  Runnable progressRunnable = new Runnable() {
    @Override
    public void run() {
      ClassDetailVideoActivity.this.handler.postDelayed(this, mPollIntervalSeconds * 1000);
      saveStudyTime(0, currentPosition2);
    }
  };

  private int modeSingle = 1;
  private int mPlayModeList = 2;
  private int modeRandom = 3;

  private int currentPlayMode = ECApplication.getInstance().getCurrentPlayMode();


  private class PlayOperateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null || intent.getAction() == null) {
        return;
      }

      // 该广播目前不做任何处理
      switch (intent.getAction()) {
        case "to_activity_play_operate_start":
          break;
      }
    }
  }


  private static class ActivityWeakListener implements AliyunVodPlayerView.OnProgressListener {

    private WeakReference<ClassDetailVideoActivity> activityRef;

    public ActivityWeakListener(ClassDetailVideoActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onScreenModeChanged(int screenMode) {
      ClassDetailVideoActivity activity = activityRef.get();
      if (activity != null) {
        activity.setScreenBrightness(screenMode);
      }
    }
  }

  private class PlayerStateListener implements IPlayer.OnStateChangedListener {

    private WeakReference<ClassDetailVideoActivity> activityRef;

    public PlayerStateListener(ClassDetailVideoActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onStateChanged(int newState) {
      mPlayerState = newState;
      if (activityRef.get() != null) {
        LogUtils.logDebug("classDetailVideoActivity onStateChanged ===  " + newState);
        if (newState == 3) {
          if (chapterDetails != null && chapterDetails.getVideoTime() > 0) {
            showHistoryPrompt(chapterDetails.getVideoTime());
          } else {
            if (playerView != null) {
              playerView.getLlRootHistory().setVisibility(View.GONE);
            }
          }
        }
      }
    }
  }

  private static class PlayerErrorListener implements IPlayer.OnErrorListener {

    private WeakReference<ClassDetailVideoActivity> activityRef;

    public PlayerErrorListener(ClassDetailVideoActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
      ClassDetailVideoActivity activity = activityRef.get();
      if (activity != null) {
        activity.handlePlayError(errorInfo);
      }
    }
  }

  private static class PlayerCompletionListener implements IPlayer.OnCompletionListener {

    private WeakReference<ClassDetailVideoActivity> activityRef;

    public PlayerCompletionListener(ClassDetailVideoActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onCompletion() {
      ClassDetailVideoActivity activity = activityRef.get();
      if (activity != null) {
        activity.onPlayCompletion();
      }
    }
  }

  private void bindListeners() {
    bottomLayout2.setOnClickListener(this);
    bottomCommentLayout.setOnClickListener(this);
    collectionRoot.setOnClickListener(this);
    titleText.setOnClickListener(this);
    rlBottomBar.setOnClickListener(this);
    cartNumFrame.setOnClickListener(this);
    ivCollect.setOnClickListener(this);
    chapterShareLayout.setOnClickListener(this);
    buyAllText.setOnClickListener(this);
    downloadIcon.setOnClickListener(this);

    bottomLayout.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
      }
    });

    if (playerView != null) {
      playerView.getTouPingImage().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          LogUtils.logDebug("getTouPingImage");
          if (NetworkUtils2.isNetworkConnected()) {
            requestLocationPermission();
          } else {
            ToastUtil.showShortToast(getString(R.string.no_net));
          }
        }
      });
      playerView.getLargeTouPingImage().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          playerView.setScreenMode(AliyunScreenMode.Small, false);
          ClassDetailVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
      });

      //如果有下载，高清修改为灰色
      if (AppDataDao.getInstance().hasDownloadByClassId(chapterId)) {
        playerView.getSmallQualityTv().setTextColor(getResources().getColor(R.color.color_969798));
      }
      if (currentQuality == 0) {
        playerView.getSmallQualityTv().setText("");
      } else if (currentQuality == 1) {
        playerView.getSmallQualityTv().setText("");
      } else if (currentQuality == 2) {
        playerView.getSmallQualityTv().setText("");
      } else if (currentQuality == 3) {
        playerView.getSmallQualityTv().setText("");
      } else if (currentQuality == 4) {
        playerView.getSmallQualityTv().setText("");
      } else if (currentQuality == 5) {
        playerView.getSmallQualityTv().setText("");
      } else if (currentQuality == -1) {
        playerView.getSmallQualityTv().setText("");
      }
      playerView.getSmallQualityTv().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // 有下载，禁止切换清晰度
          if (AppDataDao.getInstance().hasDownloadByClassId(chapterId)) {
            return;
          }
          QualityPopup qualityPopup = new QualityPopup(ClassDetailVideoActivity.this, currentQuality, mDefaultQuality,
              playerView, new QualityPopup.OnQualitySelectListener() {
            @Override
            public void onQualitySelected(int quality) {
              currentQuality = quality;
              playerView.setQuality(currentQuality);
              if (currentQuality == 0) {
                playerView.getSmallQualityTv().setText("");
              } else if (currentQuality == 1) {
                playerView.getSmallQualityTv().setText("");
              } else if (currentQuality == 2) {
                playerView.getSmallQualityTv().setText("");
              } else if (currentQuality == 3) {
                playerView.getSmallQualityTv().setText("");
              } else if (currentQuality == 4) {
                playerView.getSmallQualityTv().setText("");
              } else if (currentQuality == 5) {
                playerView.getSmallQualityTv().setText("");
              } else if (currentQuality == -1) {
                playerView.getSmallQualityTv().setText("");
              }
              ECApplication.getInstance().setmCurrentQuality(currentQuality);
            }

            @Override
            public void onModeSelected(int mode) {
              mDefaultQuality = mode;
              isQualityChanged = true;
              mLastSyncTime = playerView.currentPosition;
              LogUtils.logDebug("videoChangeTime  =  " + mLastSyncTime);
              if (mDefaultQuality == 1) {
                if (chapterDetails != null && chapterDetails.getCourseChapterEntity() != null) {
                  requestPlayAuth(chapterDetails.getCourseChapterEntity().getVideoId());
                }
                playerView.getSmallQualityTv().setText("");
              } else {
                if (chapterDetails != null && chapterDetails.getCourseChapterEntity() != null) {
                  playRemoteUrl(chapterDetails.getCourseChapterEntity().getVideopath(), chapterDetails.getCourseChapterEntity().getChaptername());
                  playUrl = chapterDetails.getCourseChapterEntity().getVideopath();
                }
                playerView.getSmallQualityTv().setText("");
              }
            }
          });
          qualityPopup.showPopup(R.layout.activity_background_play_mp3);
        }
      });

      playerView.setOnShowMoreClickListener(new ControlView.ShowMoreClickListener() {
        @Override
        public void onShowMore() {
          LogUtils.logDebug("showMore");
          bgLayout.setVisibility(View.VISIBLE);
          collectPopup = new VideoMorePopupWindow(ClassDetailVideoActivity.this, ECApplication.getInstance().getCurrentPlayMode(), collectState,
              new VideoMorePopupWindow.OnVideoMoreListener() {
            @Override
            public void onOptionClick(int position) {
              switch (position) {
                case 0:
                  collectPopup.dismiss();
                  initTimerPopup();
                  timerPopup.setTimerItem(mPlayPosition, timerBean);
                  timerPopup.showPopup(R.layout.activity_background_play_mp3);
                  break;

                case 1:
                  collectPopup.dismiss();
                  new PlaySpeedPopup(ClassDetailVideoActivity.this, mSpeedMode, new PlaySpeedPopup.SpeedListener() {
                        @Override
                        public void onSpeedSelected(TimerBean timerBean) {
                          mSpeedMode = timerBean.getFlag();
                          float speed = 1;
                          if (timerBean.getFlag() == 0) {
                            speed = 0.75F;
                          } else if (timerBean.getFlag() == 1) {
                            speed = 1;
                          } else if (timerBean.getFlag() == 2) {
                            speed = 1.25F;
                          } else if (timerBean.getFlag() == 3) {
                            speed = 1.5F;
                          } else if (timerBean.getFlag() == 4) {
                            speed = 0.5F;
                          }
                          if (playerView != null) {
                            playerView.setSpeed(speed);
                          }
                        }
                      },
                      0)
                      .showPopup(R.layout.activity_background_play_mp3);
                  break;

                case 2:
                  // 依次切换播放模式
                  if (currentPlayMode == modeSingle) {
                    currentPlayMode = mPlayModeList;
                  } else if (currentPlayMode == mPlayModeList) {
                    currentPlayMode = modeRandom;
                  } else {
                    currentPlayMode = modeSingle;
                  }
                  collectPopup.setPlayMode(currentPlayMode);
                  ECApplication.getInstance().setCurrentPlayMode(currentPlayMode);
                  break;

                case 3:
                  if (NetworkUtils2.isNetworkConnected()) {
                    mViewModel.addCollection(chapterId + "", courseType + "");
                  } else {
                    ToastUtil.showShortToast(getString(R.string.no_net));
                  }
                  break;

                case 4:
                  if (NetworkUtils2.isNetworkConnected()) {
                    collectPopup.dismiss();
                    shareToWeChat(1);
                  } else {
                    ToastUtil.showShortToast(getString(R.string.no_net));
                  }
                  break;

                case 5:
                  if (NetworkUtils2.isNetworkConnected()) {
                    collectPopup.dismiss();
                    shareToWeChat(2);
                  } else {
                    ToastUtil.showShortToast(getString(R.string.no_net));
                  }
                  break;

                case 6:
                  if (NetworkUtils2.isNetworkConnected()) {
                    collectPopup.dismiss();
                    ActivityNavigator.startSharePosterClassDetail(ClassDetailVideoActivity.this, "1",
                        chapterDetails.getCourseChapterEntity().getCourseid() + "");
                  } else {
                    ToastUtil.showShortToast(getString(R.string.no_net));
                  }
                  break;

                default:
                  break;
              }
            }

            @Override
            public void onTimerTextReady(TextView mInfoText) {
              countdownTextMirror = mInfoText;
            }
          });
          collectPopup.showPopup(R.layout.activity_background_play_mp3);
          collectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
              bgLayout.setVisibility(View.GONE);
            }
          });
        }
      });
    }


    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    chapterLayout2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (NetworkUtils2.isNetworkConnected()) {
          if (commentHideStatus == 1) {
            new SingleChoiceDialog.Builder(ClassDetailVideoActivity.this)
                .setContent(getResources().getString(R.string.comment_tip))
                .setTitle(getResources().getString(R.string.dialog_title))
                .setActionButton("", new BaseDialog.ClickCallbacks.ClickAction() {
                  @Override
                  public void onClick() {
                  }
                })
                .setCancelable(true)
                .create()
                .show();
          } else {
            ActivityNavigator.startTalkShowMemberMp3Comment(ClassDetailVideoActivity.this, chapterId);
          }
        } else {
          ToastUtil.showShortToast(getString(R.string.no_net));
        }
      }
    });

    layoutFeedback.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (NetworkUtils2.isNetworkConnected()) {
          ActivityNavigator.startPdfList(ClassDetailVideoActivity.this, courseId + "");
        } else {
          ToastUtil.showShortToast(getString(R.string.no_net));
        }
      }
    });

    contentLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (NetworkUtils2.isNetworkConnected()) {
          openCourseWork();
        } else {
          ToastUtil.showShortToast(getString(R.string.no_net));
        }
      }
    });

    bottomBarLayout2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (NetworkUtils2.isNetworkConnected()) {
          if (courseId == 1000) {
            ActivityNavigator.startSharePosterInviteMember(ClassDetailVideoActivity.this);
          } else {
            ActivityNavigator.startSharePosterClassDetail(ClassDetailVideoActivity.this, "1", courseId + "");
          }
        } else {
          ToastUtil.showShortToast(getString(R.string.no_net));
        }
      }
    });
    layoutNoteSection.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (NetworkUtils2.isNetworkConnected()) {
          if (!TextUtils.isEmpty(mChapterUrl)) {
            ActivityNavigator.startQuestionDetails(ClassDetailVideoActivity.this, "", mChapterUrl);
          }
        } else {
          ToastUtil.showShortToast(getString(R.string.no_net));
        }
      }
    });
    if (playerView != null) {

      playerView.getIvChangeMp3().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ECApplication.getInstance().setVideoIsMp3AndMp4(false);
          playerView.setVisibility(View.GONE);
          downListLayout.setVisibility(View.GONE);
          layoutMp3Mode.setVisibility(View.VISIBLE);
          LogUtils.logDebugWithTag("BackgroundPlayMP3VideoActivity", "classId  ====  " + chapterId);
          ECApplication.getInstance().setBackgroundVideoChapterId(chapterId);
          ClassDetailVideoActivity.isActive = false;

          if (!ServiceUtils.isServiceRunning(ClassDetailVideoActivity.this, BackgroundPlayVideoService.class.getName())) {
            startBackgroundService();
            if (handler != null && progressRunnable != null) {
              handler.removeCallbacks(progressRunnable);
            }
            stopTicking();
          }
        }
      });
    }
    ivMp3Previous.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ECApplication.getInstance().setVideoPosition(0);
        ECApplication.getInstance().setVideoIsMp3AndMp4(true);
        playerView.setVisibility(View.VISIBLE);
        downListLayout.setVisibility(View.VISIBLE);
        layoutMp3Mode.setVisibility(View.GONE);
        handler.postDelayed(progressRunnable, 0L);
        isActive = true;
      }
    });
    layoutDownloadSection.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityNavigator.startCamera(ClassDetailVideoActivity.this, courseId + "");
      }
    });

    layoutCourseDetail.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityNavigator.startAiHelper(ClassDetailVideoActivity.this, chapterId + "");
      }
    });

  }

}
