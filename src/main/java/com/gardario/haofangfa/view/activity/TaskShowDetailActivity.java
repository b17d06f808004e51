/*
 * Shows a vertically paged feed of homework posts, one post per screen. The feed starts with the
 * post passed as JSON in the intent, and later pages come from the view model through loadSuccess.
 * ViewPagerLayoutManager page callbacks call bindPageItem, which fills the page's text and
 * listeners. They then call selectPage for posts of type 1, which shows an image banner, or
 * playVideoAt for any other type, which moves the single shared VideoListView surface into that
 * page and plays its URL on the single AliPlayer. The fields currentPosition, replaceLayout,
 * loadingView, videoPlayIcon and videoCoverView are reassigned to the current page, so player
 * callbacks and taps act on it. Likes toggle the state of the post at currentPosition when the
 * request succeeds. Sharing first loads a 150x150 thumbnail off the main thread and then sends a
 * WeChat web-page request.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.TaskShowInfoBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AnimationFactory;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.BannerImageLoad;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.videowidget.videolist.PageChangeListener;
import com.gardario.haofangfa.videowidget.videolist.VideoListView;
import com.gardario.haofangfa.videowidget.videolist.ViewPagerLayoutManager;
import com.gardario.haofangfa.videowidget.view.tipsview.LoadingView;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
import com.gardario.haofangfa.widget.RecyclerViewNoBugLinearLayoutManager;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

//作业秀详情
public class TaskShowDetailActivity extends BaseFragmentActivity<MyClassViewModel> implements LoadStateListener {

    /**
     * Backing list shared with taskShowAdapter. Code that adds or clears items must call
     * notifyDataSetChanged on the adapter afterwards, and index lookups elsewhere depend on its
     * order matching the pages.
     */
    private List<TaskShowInfoBean.GoodWorkListBean.ListBean> taskShowList;
    private CommonAdapter<TaskShowInfoBean.GoodWorkListBean.ListBean> taskShowAdapter;
    private RecyclerView recyclerView;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    private VideoListView videoListView;
    private AliPlayer aliPlayer;
    /**
     * Index of the page whose banner or video is bound, or -1 when none is. selectPage and
     * playVideoAt skip rebinding when asked for this index. Refresh resets it to -1 so the first
     * page after a reload is bound again.
     */
    private int currentPosition = -1;
    /**
     * Page of detail data last requested. It is incremented when the bottom is reached,
     * decremented on a failed paging request, and reset to 1 on refresh.
     */
    private int pageNum = 1;
    private Gson gson;
    private GestureDetector gestureDetector;
    //闪爱图标大小
    private int iconSize = 100;
    //闪爱图标动画偏移
    private int animOffsets[] = {-30, 0, 30};
    /**
     * Container that the double-tap heart icons are added to and removed from.
     */
    private RelativeLayout rootView;
    private LoadingView loadingView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * True from the start of a pull-to-refresh until the next list response arrives. While it is
     * true, the RecyclerView touch listener swallows touches so no page can be swiped over the
     * cleared list.
     */
    private boolean isRefreshing = false;
    private ImageView guideImageView;
    private FrameLayout guideLayout;
    private String webBaseUrl = ApiConfig.webHost;
    /**
     * Thumbnail attached to the next WeChat message. It is written asynchronously by
     * loadShareBitmap, so shareToWeChat uses whatever value is present when the user picks an
     * option.
     */
    private Bitmap shareBitmap;
    /**
     * Overlay of the currently bound page. It is shown while a page changes and hidden once the
     * video starts rendering or finishes buffering. bindPageItem rebinds it to each newly bound
     * page.
     */
    private RelativeLayout replaceLayout;
    /**
     * Play icon of the current video page, rebound by playVideoAt. It is shown while paused and
     * hidden while playing.
     */
    private ImageView videoPlayIcon;
    //播放状态
    private int playState = 0;
    /**
     * Cover image of the current video page. onPrepared hides it once the video can start.
     */
    private ImageView videoCoverView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The immersive bar is set up before the base onCreate and before the layout is inflated.
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_show_detail);
        // initViews must run before initAdapter, because initAdapter uses the recyclerView found
        // here.
        initViews();
        initAdapter();
        videoListView = new VideoListView(this);
        String taskShowBean = getIntent().getStringExtra("taskShowBean");
        gson = new Gson();
        // The post the user opened arrives serialized as JSON and becomes the first list entry,
        // before any page is loaded.
        TaskShowInfoBean.GoodWorkListBean.ListBean bean = gson.fromJson(taskShowBean, TaskShowInfoBean.GoodWorkListBean.ListBean.class);
        taskShowList.add(bean);

        // The animated guide is shown until the user taps it once, which stores the flag read
        // here.
        if (!AppPreferences.isTaskShowDetail(this)) {
            guideLayout.setVisibility(View.VISIBLE);
            ImageUtils.loadGifResource(this, R.mipmap.task_show_detail_guide, guideImageView);
        }
        // Stops any player held by the application object so its audio does not overlap this
        // screen's video, then resets its play type and chapter id to 0.
        if (ECApplication.getInstance().getAliPlayer() != null) {
            ECApplication.getInstance().getAliPlayer().stop();
        }
        ECApplication.getInstance().setPlayType(0);
        ECApplication.getInstance().setBackgroundChapterId(0);

        // The first request passes the opened post's id with page 1. Later page and refresh
        // requests pass id 0.
        loadDetail(pageNum, bean.getId());
        initPlayer();
        initSurface();
        // initViewPager replaces the layout manager set in initAdapter with the paging one whose
        // callbacks drive binding and playback.
        initViewPager();
        mViewModel.setUiListener(this);
        initRefresh();
    }

    /**
     * Looks up the fixed views and wires the back button, the guide dismissal, the tap/double-tap
     * gesture detector and the refresh touch guard.
     */
    private void initViews() {
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshlayout);
        guideImageView = (ImageView) findViewById(R.id.iv_task_show_guide);
        guideLayout = (FrameLayout) findViewById(R.id.fl_task_show_guide);
        ImageView finishImage = (ImageView) findViewById(R.id.iv_task_show_back);
        finishImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the guide and storing the flag together means it never reappears on later
                // visits once dismissed.
                guideLayout.setVisibility(View.GONE);
                AppPreferences.setTaskShowDetail(TaskShowDetailActivity.this, true);
            }
        });

        //双击闪爱
        gestureDetector = new GestureDetector(TaskShowDetailActivity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // playState mirrors the last value from onStateChanged. A tap pauses when it
                // equals 3 and, on a video post, starts playback for any other value.
                if (playState == 3) {
                    if (videoPlayIcon != null) {
                        //暂停播放
                        videoPlayIcon.setVisibility(View.VISIBLE);
                    }
                    aliPlayer.pause();
                } else if (currentPosition >= 0 && currentPosition < taskShowList.size()
                        && taskShowList.get(currentPosition).getType() != 1) {
                    if (videoPlayIcon != null) {
                        videoPlayIcon.setVisibility(View.GONE);
                    }
                    aliPlayer.start();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                //自定义闪爱图标浮动动画
                showLoveAnimation(e);
                if (taskShowList != null && taskShowList.size() > 0) {
                    // A double tap only sends a like request when the post is not liked yet ("0"),
                    // so it never unlikes. The heart button in bindPageItem sends the same request
                    // regardless and can therefore toggle.
                    if (taskShowList.get(currentPosition).getIsGreat().equals("0")) {
                        mViewModel.getTalkShowGreat("" + taskShowList.get(currentPosition).getId());
                    }
                }
                return super.onDoubleTap(e);
            }

            // Returning true on the down event makes the detector report the gesture as handled.
            // The banner/video touch listener returns that result, so it keeps receiving the rest
            // of the events needed to detect taps and double taps.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 获取作业秀详情数据
     *
     * @param pageNum
     */
    private void loadDetail(int pageNum, int id) {
        mViewModel.getTalkShowDetail("", pageNum + "", id + "");
    }

    /**
     * Creates the list and an adapter that only fills the like count and heart state of each row.
     * The rest of each page is filled by bindPageItem when the page is selected.
     */
    private void initAdapter() {
        taskShowList = new ArrayList<>();
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        taskShowAdapter = new CommonAdapter<TaskShowInfoBean.GoodWorkListBean.ListBean>(this, R.layout.item_activity_task_show_detail, taskShowList) {
            @Override
            protected void convert(ViewHolder holder, TaskShowInfoBean.GoodWorkListBean.ListBean item, int position) {
                TextView itemTaskShowNum = (TextView) holder.getView(R.id.tv_item_task_show_num);
                ImageView itemTaskShowLove = (ImageView) holder.getView(R.id.iv_item_task_show_love);
                ImageView itemTaskShowShare = (ImageView) holder.getView(R.id.iv_item_task_show_share);

                // formatWan formats the raw like count for display, and the heart image and text
                // color below are chosen by whether isGreat equals "0".
                itemTaskShowNum.setText("" + NumberFormatUtils.formatWan(taskShowList.get(position).getGreateNum()));
                if (taskShowList.get(position).getIsGreat().equals("0")) {
                    itemTaskShowLove.setImageResource(R.mipmap.task_show_love_no);
                    itemTaskShowNum.setTextColor(getResources().getColor(R.color.white));
                } else {
                    itemTaskShowLove.setImageResource(R.mipmap.task_show_love_yes);
                    itemTaskShowNum.setTextColor(getResources().getColor(R.color.color_ff8200));
                }
            }
        };
        recyclerView.setAdapter(taskShowAdapter);
    }

    //surface 回调绑定播放器
    private void initSurface() {
        // The player draws into the surface of videoListView. It is attached when the surface is
        // created and detached when it is destroyed, because the surface is torn down each time
        // attachPlayerView moves the view to another page.
        videoListView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                //设置surfaceView holder
                if (aliPlayer != null) {
                    aliPlayer.setDisplay(holder);
                    aliPlayer.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (aliPlayer != null) {
                    // Redraw after a size or format change so the current frame is rendered again
                    // at the new dimensions.
                    aliPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                //清除surfaceView holder
                if (aliPlayer != null) {
                    aliPlayer.setDisplay(null);
                }
            }
        });
    }

    /**
     * Installs the paging layout manager and routes its callbacks. The first layout plays item 0,
     * each selection binds the page and shows either the banner or the video, and reaching the
     * bottom requests the next page.
     */
    private void initViewPager() {
        viewPagerLayoutManager = new ViewPagerLayoutManager(this);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        viewPagerLayoutManager.setOnViewPagerListener(new PageChangeListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一条
                if (taskShowList != null && taskShowList.size() > 0) {
                    // Type 1 posts are image posts handled by selectPage. Any other type is
                    // treated as a video.
                    if (taskShowList.get(0).getType() == 1) {
                        //普通帖子
                        bindPageItem(0);
                        selectPage(0);
                    } else {
                        //视频帖子
                        bindPageItem(0);
                        playVideoAt(0);
                    }
                }
                LogUtils.logDebug("onInitComplete = ");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                LogUtils.logDebug("onPageRelease = position  = " + position);
                if (replaceLayout != null) {
                    // The overlay of the page being left is shown so its stale video frame is
                    // covered during the swipe.
                    replaceLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                LogUtils.logDebug("onPageSelected = position " + position);
                if (taskShowList != null && taskShowList.size() > 0) {
                    if (taskShowList.get(position).getType() == 1) {
                        bindPageItem(position);
                        selectPage(position);
                    } else {
                        if (replaceLayout != null) {
                            // On the last page the overlay is left as it is, because a new page
                            // request is also sent from this callback.
                            if (!isBottom) {
                                replaceLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // bindPageItem must come before playVideoAt, because it rebinds
                        // replaceLayout and loadingView to this page, which the player callbacks
                        // then act on.
                        bindPageItem(position);
                        playVideoAt(position);
                    }
                }

                if (isBottom) {
                    //加载下一页
                    pageNum++;
                    // Next pages are requested with id 0. If the request fails, loadFailure
                    // decrements pageNum again so the same page is retried the next time the
                    // bottom is reached.
                    loadDetail(pageNum, 0);
                }
            }
        });
    }

    //初始化aliPlayer
    private void initPlayer() {
        // Creates the single player shared by all video pages. It loops the current video and
        // reports preparation, buffering, state and first-frame events to the views of the current
        // page.
        aliPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        aliPlayer.setLoop(true);

        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 100;
        cacheConfig.mDir = "缓存的文件目录";
        cacheConfig.mMaxSizeMB = 200;
        //错误监听
        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.logDebug("errorInfo = " + errorInfo.getMsg());
            }
        });
        aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                LogUtils.logDebug("onPrepared = ");
                //开始播放
                if (aliPlayer != null) {
                    // Starts playback as soon as preparation completes, then hides the play icon
                    // and the cover so the video is visible.
                    aliPlayer.start();
                }
                if (videoPlayIcon != null) {
                    videoPlayIcon.setVisibility(View.GONE);
                }
                if (videoCoverView != null) {
                    videoCoverView.setVisibility(View.GONE);
                }
            }
        });

        //视频缓冲状态
        aliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                LogUtils.logDebug("onLoadingBegin");
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingProgress(int i, float v) {
                if (loadingView != null) {
                    loadingView.setProgress(i);
                }
            }

            @Override
            public void onLoadingEnd() {
                LogUtils.logDebug("onLoadingEnd");
                if (loadingView != null) {
                    // When buffering ends the spinner is hidden, and the overlay too, in case the
                    // first-frame callback has not yet fired for this page.
                    loadingView.setVisibility(View.GONE);
                }
                if (replaceLayout != null) {
                    replaceLayout.setVisibility(View.GONE);
                }
            }
        });

        aliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                // Stores the raw state code. Tap handling and onResume compare it with 3 to decide
                // between pausing and starting.
                playState = i;
            }
        });
        aliPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                //首帧渲染回调
                LogUtils.logDebug("onRenderingStart");
                if (replaceLayout != null) {
                    replaceLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    //播放阿里云url
    private void playUrl(String videoPath) {
        if (aliPlayer != null) {
            LogUtils.logDebug("url = " + videoPath);
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(ApiConfig.cdnUrl + videoPath);
            aliPlayer.setAutoPlay(true);
            aliPlayer.setDataSource(urlSource);
            aliPlayer.prepare();
        }
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.color_ff8200);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list, resets paging and currentPosition, and requests page 1
                // with id 0. isRefreshing stays true until loadSuccess handles the list response,
                // blocking swipes in the meantime.
                isRefreshing = true;
                taskShowList.clear();
                taskShowAdapter.notifyDataSetChanged();
                currentPosition = -1;
                pageNum = 1;
                loadDetail(1, 0);
            }
        });
    }

    /**
     * 帖子
     *
     * @param position
     */
    private void selectPage(int position) {
        // Same page as already bound: only the overlay is cleared, so the banner and dots are not
        // built a second time.
        if (position == currentPosition) {
            if (replaceLayout != null) {
                replaceLayout.setVisibility(View.GONE);
            }
            return;
        }
        View viewRoot = viewPagerLayoutManager.findViewByPosition(position);
        // The page view may not be laid out yet. Returning before currentPosition is set leaves a
        // later call free to bind it.
        if (viewRoot == null) {
            return;
        }

        ViewGroup playViewContainer = viewRoot.findViewById(R.id.ll_item_task_show_aliyPlayView);
        LinearLayout bannerLL = viewRoot.findViewById(R.id.ll_item_task_show_banner);
        LinearLayout pointLL = viewRoot.findViewById(R.id.ll_item_task_show_point);
        Banner banner = viewRoot.findViewById(R.id.item_task_show_banner);
        ImageView shareImage = viewRoot.findViewById(R.id.iv_item_task_show_share);

        currentPosition = position;
        playViewContainer.setVisibility(View.GONE);
        bannerLL.setVisibility(View.VISIBLE);
        banner.setVisibility(View.VISIBLE);

        //暂停
        if (aliPlayer != null) {
            aliPlayer.pause();
        }
        if (replaceLayout != null) {
            replaceLayout.setVisibility(View.GONE);
        }

        //拿到该接口返回的图片信息
        String images = taskShowList.get(position).getImages();
        String shareUrl = "";
        List<String> bannerList = new ArrayList<>();
        bannerList.clear();
        if (images != null) {
            // Images are separated by ";". Each part becomes a banner image plus one dot, and the
            // first part is used for the share thumbnail. For example, "a.jpg;b.jpg" gives
            // shareUrl "a.jpg", two banner images and two dots. A trailing ";" adds nothing,
            // because Java's split drops trailing empty strings. A single image adds no dot.
            if (images.contains(";")) {
                String[] split = images.split(";");
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        shareUrl = split[0];
                    }
                    bannerList.add(split[i]);
                    addDotView(pointLL);
                }
            } else {
                shareUrl = images;
                bannerList.add(shareUrl);
            }
            setupBanner(banner, bannerList);
        }

        String finalShareUrl = shareUrl;
        // This listener replaces the one set on the same share button by bindPageItem, which runs
        // first, so image posts share their first image instead of the whole images string.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isFastClick reports a rapid repeat, the share is skipped and showLoginTip
                // is called instead.
                if (!KeyboardUtils2.isFastClick()) {
                    loadShareBitmap(finalShareUrl);
                    SharePopup sharePopup = new SharePopup(TaskShowDetailActivity.this, new SharePopup.ShareListener() {
                        @Override
                        public void onShareOptionSelected(int index) {
                            // Option 1 sends to a WeChat chat and option 2 to the timeline. Any
                            // other index does nothing.
                            if (index == 1) {
                                shareToWeChat(1, taskShowList.get(position));
                            } else if (index == 2) {
                                shareToWeChat(2, taskShowList.get(position));
                            }
                        }
                    });
                    sharePopup.setMode(2);
                    sharePopup.showBottom(R.layout.activity_task_show_detail);
                } else {
                    KeyboardUtils2.showLoginTip(TaskShowDetailActivity.this);
                }
            }
        });
    }

    //常见轮播图小点
    private void addDotView(LinearLayout pointLL) {
        // Adds one dot for the banner indicator. The dots are appended to pointLL and never
        // removed here.
        TextView tv = new TextView(this);
        Drawable background = getResources().getDrawable(R.drawable.bg_oval_solid_f8f9fd);
        tv.setBackground(background);
        pointLL.addView(tv);
    }

    //绑定player & 点赞 & 分享 & 底部数据
    private void bindPageItem(int position) {
        View viewRoot = viewPagerLayoutManager.findViewByPosition(position);
        if (viewRoot == null) {
            if (replaceLayout != null) {
                replaceLayout.setVisibility(View.GONE);
            }
            return;
        }
        TextView itemTaskShowName = viewRoot.findViewById(R.id.tv_item_task_show_name);
        TextView itemTaskShowNum = viewRoot.findViewById(R.id.tv_item_task_show_num);
        ImageView itemTaskShowLove = viewRoot.findViewById(R.id.iv_item_task_show_love);
        TextView itemTaskShowDes = viewRoot.findViewById(R.id.tv_item_task_show_des);
        TextView itemTaskShowLaba = viewRoot.findViewById(R.id.tv_item_task_show_class_laba);
        LinearLayout llItemTaskShowLove = viewRoot.findViewById(R.id.ll_item_task_show_love);
        RelativeLayout rlBannerVideo = viewRoot.findViewById(R.id.rl_banner_video);
        replaceLayout = viewRoot.findViewById(R.id.rl_replace);
        ImageView itemTaskShowShare = viewRoot.findViewById(R.id.iv_item_task_show_share);
        ImageView itemTaskShowIcon = viewRoot.findViewById(R.id.iv_item_task_show_icon);

        TextView itemTaskShowContent = viewRoot.findViewById(R.id.tv_item_task_show_content);
        TextView itemTaskShowSpeaker = viewRoot.findViewById(R.id.tv_item_task_show_speaker);
        LinearLayout llTaskShowBottom = viewRoot.findViewById(R.id.ll_task_show_bottom);
        // Re-pointing loadingView here makes the buffering callbacks show the spinner on the page
        // being played.
        loadingView = viewRoot.findViewById(R.id.video_loading);

        if (taskShowList != null && taskShowList.size() > 0) {
            //底部数据
            itemTaskShowName.setText(taskShowList.get(position).getUsername());
            itemTaskShowDes.setText(taskShowList.get(position).getTitle());
            itemTaskShowNum.setText("" + NumberFormatUtils.formatWan(taskShowList.get(position).getGreateNum()));
            // Builds the promotion line from the subscriber count and the course name, for example
            // 120 and a course name give "已有120人订阅《name》课程，快来加入吧！".
            itemTaskShowLaba.setText("已有" + taskShowList.get(position).getSaleNum() + "人订阅《" + taskShowList.get(position).getGoodName() + "》课程，快来加入吧！");

            if (taskShowList.get(position).getIsGreat().equals("0")) {
                itemTaskShowLove.setImageResource(R.mipmap.task_show_love_no);
                itemTaskShowNum.setTextColor(getResources().getColor(R.color.white));
            } else {
                itemTaskShowLove.setImageResource(R.mipmap.task_show_love_yes);
                itemTaskShowNum.setTextColor(getResources().getColor(R.color.color_ff8200));
            }
            itemTaskShowContent.setText(taskShowList.get(position).getGoodName());
            itemTaskShowSpeaker.setText("主讲人：" + taskShowList.get(position).getSpeakers());
            ImageUtils.loadClassImage(this, taskShowList.get(position).getGoodImgUrl(), itemTaskShowIcon);
            // The heart sends the like request with this post's id. loadSuccess then flips isGreat
            // and adjusts the count at currentPosition when the reply has errCode 0.
            llItemTaskShowLove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!KeyboardUtils2.isFastClick()) {
                        //点赞
                        mViewModel.getTalkShowGreat("" + taskShowList.get(position).getId());
                    } else {
                        KeyboardUtils2.showLoginTip(TaskShowDetailActivity.this);
                    }
                }
            });

            //底部
            llTaskShowBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!KeyboardUtils2.isFastClick()) {
                        //点赞
                        mViewModel.getTalkShowGreat("" + taskShowList.get(position).getId());
                        //跳转相关商品
                        int goodSort = taskShowList.get(position).getGoodSort();
                        //商品id
                        int goodId = taskShowList.get(position).getGoodId();
                        // goodSort picks the destination screen. Values 1 and 3 open class details
                        // with different second arguments, values 2, 4 and 5 open their own
                        // screens, and any other value only sends the like.
                        if (goodSort == 1) {
                            ActivityNavigator.startClassDetails(TaskShowDetailActivity.this, -1, 0, goodId);
                        } else if (goodSort == 2) {
                            ActivityNavigator.startChapterDetailNoBuy(TaskShowDetailActivity.this, -1, 1, goodId, 0);
                        } else if (goodSort == 3) {
                            ActivityNavigator.startClassDetails(TaskShowDetailActivity.this, -1, 2, goodId);
                        } else if (goodSort == 4) {
                            ActivityNavigator.startTalkMemberClassDetails272(TaskShowDetailActivity.this);
                        } else if (goodSort == 5) {
                            ActivityNavigator.startBookMarkHome(TaskShowDetailActivity.this);
                        }
                    } else {
                        KeyboardUtils2.showLoginTip(TaskShowDetailActivity.this);
                    }
                }
            });
        }

        ViewGroup playViewContainer = viewRoot.findViewById(R.id.ll_item_task_show_aliyPlayView);

        //触碰控制
        rlBannerVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });

        //分享
        itemTaskShowShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the full images string. For image posts selectPage later replaces this
                // listener with one that passes only the first image.
                loadShareBitmap(taskShowList.get(position).getImages());
                SharePopup sharePopup = new SharePopup(TaskShowDetailActivity.this, new SharePopup.ShareListener() {
                    @Override
                    public void onShareOptionSelected(int index) {
                        if (index == 1) {
                            shareToWeChat(1, taskShowList.get(position));
                        } else if (index == 2) {
                            shareToWeChat(2, taskShowList.get(position));
                        }
                    }
                });
                sharePopup.setMode(2);
                sharePopup.showBottom(R.layout.activity_task_show_detail);
            }
        });
    }

    /**
     * Shows the video container instead of the banner, moves the shared surface into it and starts
     * the post's video. It returns early, clearing only the overlay, when the page is already
     * current, and returns without change when the page view is not laid out.
     */
    private void playVideoAt(int position) {
        if (position == currentPosition) {
            if (replaceLayout != null) {
                replaceLayout.setVisibility(View.GONE);
            }
            return;
        }

        View viewRoot = viewPagerLayoutManager.findViewByPosition(position);
        if (viewRoot == null) {
            return;
        }

        ViewGroup playViewContainer = viewRoot.findViewById(R.id.ll_item_task_show_aliyPlayView);
        videoCoverView = viewRoot.findViewById(R.id.iv_video_cover);
        videoPlayIcon = viewRoot.findViewById(R.id.iv_video_play);
        LinearLayout bannerLL = viewRoot.findViewById(R.id.ll_item_task_show_banner);
        Banner banner = viewRoot.findViewById(R.id.item_task_show_banner);

        playViewContainer.setVisibility(View.VISIBLE);
        bannerLL.setVisibility(View.GONE);
        banner.setVisibility(View.GONE);

        //拿到该接口返回的图片信息
        String images = taskShowList.get(position).getImages();
        // currentPosition is updated before playback starts, so likes and taps during buffering
        // apply to this post.
        currentPosition = position;
        //播放视频
        attachPlayerView(playViewContainer);
        playUrl(taskShowList.get(position).getVideoPath());
    }

    //绑定到当前view
    private void attachPlayerView(ViewGroup viewRoot) {
        // A view can have only one parent, so the surface is detached from the previous page
        // before being added here. Adding it while still attached would throw an
        // IllegalStateException.
        ViewGroup viewGroup = (ViewGroup) videoListView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(videoListView);
        }
        // Index 0 puts the surface behind the container's other children, so the cover, overlay
        // and icons draw above the video.
        viewRoot.addView(videoListView, 0);
    }

    /**
     * Configures the banner with the given images and starts it. Auto-play is off, so pages change
     * only by swiping.
     */
    public void setupBanner(Banner banner, List<String> bannerList) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoad());
        //设置图片集合
        banner.setImages(bannerList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.ScaleInOut);
        //设置是否自动轮播
        banner.isAutoPlay(false);
        //设置轮播时间
        banner.setDelayTime(3500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 闪爱
     *
     * @param e
     */
    private void showLoveAnimation(MotionEvent e) {
        // Places a heart of iconSize pixels where the double tap landed, centered horizontally
        // with its bottom edge at the touch point. For example, a tap at (300, 500) with size 100
        // gives left margin 250 and top margin 400.
        ImageView loveImage = new ImageView(TaskShowDetailActivity.this);
        loveImage.setImageResource(R.mipmap.task_show_love_yes);
        rootView.addView(loveImage);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(iconSize, iconSize);

        imageParams.leftMargin = (int) e.getX() - iconSize / 2;
        imageParams.topMargin = (int) e.getY() - iconSize;

        loveImage.setLayoutParams(imageParams);
        startFloatAnimation(loveImage);
    }

    //开始心形图标浮动动画
    private void startFloatAnimation(View targetView) {
        // Builds one set that shares its interpolator. It combines a rotation by one of -30, 0 or
        // 30 picked at random from animOffsets with scale, alpha and upward translate animations
        // made by AnimationFactory.
        AnimationSet set = new AnimationSet(true);
        //随机角度偏移
        int offsetX = animOffsets[new Random().nextInt(3)];
        set.addAnimation(AnimationFactory.rotateAnimation(0, 0, offsetX));

        set.addAnimation(AnimationFactory.scaleAnimation(100, 2f, 1.0f, 0));
        set.addAnimation(AnimationFactory.alphaAnimation(0.f, 1.f, 100, 0));

        set.addAnimation(AnimationFactory.scaleAnimation(500, 1.0f, 1.8f, 300));
        set.addAnimation(AnimationFactory.alphaAnimation(1.f, 0.f, 500, 300));
        set.addAnimation(AnimationFactory.translateAnimation(500, 0f, 0f, 0f, -400f, 300));

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //移除后仍作为消失中的子 view 完成动画
                rootView.removeView(targetView);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        targetView.startAnimation(set);
    }

    @Override
    public void loadSuccess(int request, Object baseResponse) {
        // Request 188 carries a TaskShowInfoBean page of posts, and request 189 carries a
        // SimpleBean answer to a like request. Other codes are ignored.
        if (request == 188) {
            if (baseResponse instanceof TaskShowInfoBean) {
                //下拉刷新结束
                refreshLayout.setRefreshing(false);
                isRefreshing = false;
                TaskShowInfoBean infoBean = (TaskShowInfoBean) baseResponse;
                if (infoBean != null && infoBean.getErrCode() == 0) {
                    if (infoBean.getGoodWorkList().getList().size() > 0) {
                        // Pages are appended after the existing entries, so after a refresh the
                        // first response becomes index 0. An empty page adds nothing and leaves
                        // paging as it is.
                        taskShowList.addAll(infoBean.getGoodWorkList().getList());
                        taskShowAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (request == 189) {
            if (baseResponse instanceof SimpleBean) {
                SimpleBean simpleBean = (SimpleBean) baseResponse;
                if (simpleBean != null && simpleBean.getErrCode() == 0) {
                    // The like response carries no post id, so the toggle applies to
                    // currentPosition. For example, a post with isGreat "0" and 9 likes becomes
                    // "1" with 10 likes, and one with isGreat "1" drops back by one.
                    if (taskShowList.get(currentPosition).getIsGreat().equals("0")) {
                        taskShowList.get(currentPosition).setIsGreat("1");
                        taskShowList.get(currentPosition).setGreateNum(taskShowList.get(currentPosition).getGreateNum() + 1);
                    } else {
                        taskShowList.get(currentPosition).setIsGreat("0");
                        taskShowList.get(currentPosition).setGreateNum(taskShowList.get(currentPosition).getGreateNum() - 1);
                    }
                    taskShowAdapter.notifyDataSetChanged();
                    // Posts an empty TaskShowInfoBean on the default EventBus so subscribers
                    // elsewhere know a like changed.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TaskShowInfoBean());
                }
            }
        }
    }

    @Override
    public void loadFailure(int request, String errStr) {
        // Only a failed paging request rolls the page back. For example, if page 3 fails, pageNum
        // returns to 2, and the next bottom reached requests 3 again. Page 1 and refresh failures
        // keep their value.
        if (request == 188 && pageNum > 1 && !isRefreshing) {
            pageNum--;
        }
        ToastUtil.showShortToast(errStr);
    }

    //分享到微信
    private void shareToWeChat(int position, TaskShowInfoBean.GoodWorkListBean.ListBean bean) {
        String tempGoodhwDetailUrl = "/#/goodHwDetail?id=";
        String tempShareUrl = "&inviteId=";
        // Builds the web page link from the web host, the post id and the current user's id. For
        // example, post 42 and user 7 give webBaseUrl + "/#/goodHwDetail?id=42&inviteId=7".
        String webUrl = webBaseUrl + tempGoodhwDetailUrl + bean.getId() + tempShareUrl + AppDataDao.getInstance().getUserId();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = bean.getTitle() + "-" + bean.getUsername();
        msg.description = "示例学院优秀作业，快来围观! ";
        msg.setThumbImage(shareBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if (position == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // The request goes through the WeChat API object held by the SplashActivity instance.
            SplashActivity.getInstance().getWxApi().sendReq(req);
        } else if (position == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            SplashActivity.getInstance().getWxApi().sendReq(req);
        }
    }

    /**
     * 分享时候的加载bitmap进行压缩
     *
     * @param url
     */
    public void loadShareBitmap(String url) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap result;
                try {
                    //加载失败时使用默认图标
                    result = com.bumptech.glide.Glide.with(TaskShowDetailActivity.this)
                            .load(ApiConfig.cdnUrl + url)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150)
                            .get();

                } catch (Exception e) {
                    e.printStackTrace();
                    Bitmap defaultIcon = BitmapFactory.decodeResource(TaskShowDetailActivity.this.getResources(), R.mipmap.default_icon);
                    result = Bitmap.createScaledBitmap(defaultIcon, 150, 150, true);
                }
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).share().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onBitmapLoaded((Bitmap) o);
            }

            public void onBitmapLoaded(Bitmap bitmap) throws Exception {
                shareBitmap = bitmap;
            }
        });
    }

    // 生成唯一的API请求调用标识
    private String buildTransaction(final String type) {
        // Prefixes the current millisecond count with the type, for example "webpage" followed by
        // the millis, or the millis alone when the type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the screen is not visible. It does not resume automatically, so
        // the user taps to continue.
        if (aliPlayer != null) {
            aliPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onPause paused the player, the play icon normally shows after returning. It is
        // hidden only if the last reported state was 3.
        if (playState == 3) {
            if (videoPlayIcon != null) {
                videoPlayIcon.setVisibility(View.GONE);
            }
        } else {
            if (videoPlayIcon != null) {
                videoPlayIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aliPlayer != null) {
            // Reset and release free the player's resources. Setting the field to null makes any
            // later callback's null checks skip the player.
            aliPlayer.reset();
            aliPlayer.release();
            aliPlayer = null;
        }
    }
}
