/*
 * Shows a vertically paged feed of read-book posts, where each page either plays a video through
 * one player and one shared surface view or shows an image banner, with like, share and detail
 * actions. onCreate seeds the list with the post passed in the intent as JSON, requests the first
 * page of results and wires the player, surface and pager. The view model answers through
 * loadSuccess and loadFailure, which append pages or flip the like state of the current post. When
 * a page is selected, bindItemInfo fills its texts and handlers and re-points the shared fields
 * replaceLayout and loadingView at that page; playItemVideo or showBannerPage then takes over
 * based on the upload type. Player callbacks, gestures and lifecycle methods act on the current
 * page through these fields together with currentPosition and playState.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ReadBookPlayListBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.TaskShowInfoBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AnimationFactory;
import com.gardario.haofangfa.utils.BannerImageLoad;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.videowidget.videolist.PageChangeListener;
import com.gardario.haofangfa.videowidget.videolist.VideoListView;
import com.gardario.haofangfa.videowidget.videolist.ViewPagerLayoutManager;
import com.gardario.haofangfa.videowidget.view.tipsview.LoadingView;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.widget.RecyclerViewNoBugLinearLayoutManager;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.aliyun.player.AliPlayer;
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

import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 播放页面
 */
public class ReadBookPlayActivity extends BaseFragmentActivity<BookMarkViewModel> implements LoadStateListener {

    private RecyclerView recyclerView;
    /**
     * Backing list for both the adapter and the pager; index 0 is the post passed in the intent
     * and each later page of results is appended after it, so pager positions match indexes here.
     */
    private List<ReadBookPlayListBean.DataBean.ListBean> dataList;
    private CommonAdapter<ReadBookPlayListBean.DataBean.ListBean> adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Position whose content was last started, video or banner; -1 until a page is shown, so
     * position 0 never matches it on the first call and the guards in playItemVideo and
     * showBannerPage let it through. Like toggles in loadSuccess also index the list with it.
     */
    private int currentPosition = -1;
    private ViewPagerLayoutManager viewPagerManager;
    /**
     * Cover layer of the page last bound by bindItemInfo; shown while pages change and hidden once
     * the player reports loading end or rendering start.
     */
    private RelativeLayout replaceLayout;
    /**
     * Obtained from the application object in initPlayer rather than created here, and set to null
     * in onDestroy after being stopped.
     */
    private AliPlayer aliPlayer;
    /**
     * A single surface view reused for every page; attachVideoView moves it into the selected
     * page's container.
     */
    private VideoListView videoListView;
    private GestureDetector gestureDetector;
    /**
     * Page number sent with list requests; starts at 1, grows when the pager reaches the bottom
     * and is stepped back in loadFailure.
     */
    private int pageIndex = 1;
    private Gson gson;
    private String courseId;
    /**
     * Read once from the intent in onCreate, defaulting to 0; it decides both the first request
     * and every later bottom-of-list request.
     */
    private int from;//2 加载我的列表，其他加载课程列表

    /**
     * Order matters here: initViews must run before initAdapter, which uses recyclerView, and
     * videoListView must exist before initSurfaceHolder adds its callback. The post from the
     * intent is added to dataList before any request so it stays at position 0, and the pager's
     * onInitComplete later binds and starts that entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_book_play);
        initViews();
        initAdapter();
        videoListView = new VideoListView(this);
        courseId = getIntent().getStringExtra("courseId");
        from = getIntent().getIntExtra("from", 0);
        // The intent carries the opening post as JSON; its id is sent as the class id with the
        // first list request, while later page requests send 0.
        String bean = getIntent().getStringExtra("readBookBean");
        gson = new Gson();
        ReadBookPlayListBean.DataBean.ListBean remdBean = gson.fromJson(bean,ReadBookPlayListBean.DataBean.ListBean.class);
        dataList.add(remdBean);
        if (from == 2) {
            loadMineBookList(pageIndex, remdBean.getId());
        } else {
            loadBookList(pageIndex, remdBean.getId());
        }
        initPlayer();
        initSurfaceHolder();
        initViewPager();
        // Registers this activity so loadSuccess and loadFailure receive the list and like
        // responses.
        mViewModel.setUiListener(this);
        initRefresh();
    }


    /**
     * These point at views of the current page: playIcon and coverView are set in playItemVideo,
     * loadingView in bindItemInfo; callbacks null-check them because no page may have been bound
     * yet.
     */
    private RelativeLayout rootLayout;
    private ImageView playIcon;
    private ImageView coverView;
    private LoadingView loadingView;

    private void initViews() {
        rootLayout = findViewById(R.id.root_view);
        recyclerView = findViewById(R.id.recycle);
        refreshLayout = findViewById(R.id.refreshlayout);
        ImageView back = (ImageView) findViewById(R.id.iv_task_show_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //单击暂停/播放，双击点赞
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Fires only when no second tap follows, so it never competes with the like gesture.
            // Playback toggles by the last state reported to onStateChanged: when it equals 3 the
            // player is paused and the play icon shown, any other state starts it and hides the
            // icon.
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (playState == 3) {
                    if (playIcon != null)
                        playIcon.setVisibility(View.VISIBLE);
                    aliPlayer.pause();
                } else {
                    if (playIcon != null)
                        playIcon.setVisibility(View.GONE);
                    aliPlayer.start();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The heart is always drawn at the tap point, but a like request is sent only when
                // the current post's like status is 1, so double tapping a liked post does not
                // undo the like; the answer arrives in loadSuccess.
                showHeartAt(e);
                if (dataList != null && dataList.size() > 0) {
                    if (dataList.get(currentPosition).getLikeStatus() == 1)
                        mViewModel.getReadBookPlayGreat(dataList.get(currentPosition).getId() + "");
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });

    }

    /**
     * Requests one page of the course list for courseId, sending page and class id as strings;
     * nothing is sent while the view model is unavailable.
     */
    private void loadBookList(int page, int classId) {
        if (mViewModel != null) {
            mViewModel.getReadBookPlayList(page + "", courseId, classId + "");
        }
    }


    /**
     * Same as loadBookList but for the user's own list; courseId is not sent.
     */
    private void loadMineBookList(int page, int classId) {
        if (mViewModel != null) {
            mViewModel.getReadBookPlayMineList(page + "", classId + "");
        }
    }

    /**
     * The layout manager set here is replaced by the one from initViewPager, which onCreate calls
     * later. convert only refreshes the like count and like icon, so notifyDataSetChanged after a
     * like toggle updates them; the other item fields are filled by bindItemInfo when a page is
     * selected.
     */
    private void initAdapter() {
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        adapter = new CommonAdapter<ReadBookPlayListBean.DataBean.ListBean>(this, R.layout.item_activity_task_show_detail, dataList) {
            @Override
            protected void convert(ViewHolder holder, ReadBookPlayListBean.DataBean.ListBean playListBean, int position) {
                TextView des = holder.getView(R.id.tv_item_task_show_num);
                ImageView love = holder.getView(R.id.iv_item_task_show_love);
                ImageView share = holder.getView(R.id.iv_item_task_show_share);
                des.setText(NumberFormatUtils.formatWan(dataList.get(position).getLikeCount()) + "");
                // Like status 1 shows the not-liked icon with white text; any other value shows
                // the liked icon in orange. bindItemInfo applies the same rule.
                if (dataList.get(position).getLikeStatus() == 1) {
                    love.setImageResource(R.mipmap.task_show_love_no);
                    des.setTextColor(getResources().getColor(R.color.white));
                } else {
                    love.setImageResource(R.mipmap.task_show_love_yes);
                    des.setTextColor(getResources().getColor(R.color.color_ff8200));
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Keeps the player tied to the shared surface: the display is attached and redrawn when the
     * surface is created, redrawn on size change and detached when it is destroyed.
     */
    private void initSurfaceHolder() {
        videoListView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (aliPlayer != null) {
                    aliPlayer.setDisplay(surfaceHolder);
                    aliPlayer.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                if (aliPlayer != null) {
                    aliPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                if (aliPlayer != null) {
                    aliPlayer.setDisplay(null);
                }
            }
        });
    }


    /**
     * Swaps in the paging layout manager and reacts to its events; both the first page and each
     * later selection are routed by upload type, 1 to the image banner and anything else to video.
     */
    private void initViewPager() {
        viewPagerManager = new ViewPagerLayoutManager(this);
        recyclerView.setLayoutManager(viewPagerManager);

        viewPagerManager.setOnViewPagerListener(new PageChangeListener() {

            @Override
            public void onInitComplete() {
                // The first item is the post from the intent, so it is bound and started here
                // before any selection event.
                if (dataList != null && dataList.size() > 0) {
                    if (dataList.get(0).getUploadType() == 1) {
                        bindItemInfo(0);
                        showBannerPage(0);
                    } else {
                        bindItemInfo(0);
                        playItemVideo(0);
                    }
                }
                LogUtils.logDebug("onInitComplete = ");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                LogUtils.logDebug("onPageRelease = position  = " + position);
                // Shows the cover layer of the last bound page while the pager moves away from it;
                // the player callbacks hide it again once the next video loads or renders.
                if (replaceLayout != null) replaceLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                LogUtils.logDebug("onPageSelected = position " + position);
                if (dataList != null && dataList.size() > 0) {
                    if (dataList.get(position).getUploadType() == 1) {
                        bindItemInfo(position);
                        showBannerPage(position);
                    } else {
                        // For video pages the cover is shown first unless this is the last page;
                        // bindItemInfo then re-points replaceLayout at the new page.
                        if (replaceLayout != null && !isBottom) replaceLayout.setVisibility(View.VISIBLE);
                        bindItemInfo(position);
                        playItemVideo(position);
                    }
                }


                // Reaching the last page fetches the next page number with class id 0. If that
                // fails, loadFailure steps pageIndex back, so pageIndex 2 becomes 3, a failure
                // returns it to 2, and the next bottom reach asks for 3 again.
                if (isBottom) {
                    pageIndex++;
                    if (from == 2) {
                        loadMineBookList(pageIndex, 0);
                    } else {
                        loadBookList(pageIndex, 0);
                    }
                }
            }
        });

    }


    /**
     * Configures the player once and installs listeners that act on whatever page views the shared
     * fields point to when each callback fires. Looping is on, so a video restarts instead of
     * ending.
     */
    private void initPlayer() {
        aliPlayer = ECApplication.getInstance().getAliPlayer();
        aliPlayer.setLoop(true);
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = 100;
        //缓存目录的位置
        cacheConfig.mDir = "缓存的文件目录";
        //缓存目录的最大大小。超过此大小，将会删除最老的缓存文件
        cacheConfig.mMaxSizeMB = 200;

        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.logDebug("errorInfo = " + errorInfo.getMsg());
            }
        });
        aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Once the source is prepared, playback starts and the play icon and cover of the
                // page set by playItemVideo are hidden.
                LogUtils.logDebug("onPrepared = ");
                if (aliPlayer != null) aliPlayer.start();
                if (playIcon != null) playIcon.setVisibility(View.GONE);
                if (coverView != null) coverView.setVisibility(View.GONE);

            }
        });

        // Shows the current page's loading view while buffering and passes the percentage to it;
        // at the end both the loading view and the cover layer are hidden.
        aliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // 进行显示Loading动画处理。
                LogUtils.logDebug("onLoadingBegin");
                if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingProgress(int i, float v) {
                // 缓冲百分比显示。
                if (loadingView != null) loadingView.setProgress(i);
            }

            @Override
            public void onLoadingEnd() {
                // 结束显示Loading动画处理。
                LogUtils.logDebug("onLoadingEnd");
                if (loadingView != null) loadingView.setVisibility(View.GONE);
                if (replaceLayout != null) replaceLayout.setVisibility(View.GONE);
            }
        });
        aliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                // Every state change is recorded; single taps and onResume read it to choose
                // between pause and start and to set the play icon.
                playState = i;
            }
        });

        aliPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                LogUtils.logDebug("onRenderingStart");
                // The first rendered frame hides the cover layer of the bound page.
                if (replaceLayout != null) replaceLayout.setVisibility(View.GONE);
            }
        });


    }

    /**
     * 播放远程
     *
     * @param playUrl 视频地址
     */
    private void playUrl(String playUrl) {
        // The given path is appended to the CDN base before being set as the source; auto play is
        // enabled and prepare is called, and onPrepared also calls start. Nothing happens once
        // onDestroy has cleared the player field.
        if (aliPlayer != null) {
            LogUtils.logDebug("url = " + playUrl);
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(ApiConfig.cdnUrl + playUrl);
            aliPlayer.setAutoPlay(true);
            aliPlayer.setDataSource(urlSource);
            aliPlayer.prepare();
        }
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.color_ff8200);
        // Pull to refresh only cancels the spinner at once; no request is made, so new content
        // comes only from paging down.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * 显示图片页
     */
    private void showBannerPage(int position) {
        // Reselecting the page already shown only hides the cover layer, so images and dots are
        // not added a second time.
        if (position == currentPosition) {
            if (replaceLayout != null) replaceLayout.setVisibility(View.GONE);
            return;
        }

        View itemView = viewPagerManager.findViewByPosition(position);
        // A position the pager has not laid out returns without changing currentPosition.
        if (itemView == null) return;
        ViewGroup aliViewGroup = itemView.findViewById(R.id.ll_item_task_show_aliyPlayView);
        LinearLayout banner = itemView.findViewById(R.id.ll_item_task_show_banner);
        LinearLayout point = itemView.findViewById(R.id.ll_item_task_show_point);
        Banner itemBanner = itemView.findViewById(R.id.item_task_show_banner);
        ImageView share = itemView.findViewById(R.id.iv_item_task_show_share);
        // Marks this page current, swaps the video container for the banner and pauses the player,
        // since the shared video may still be playing from the previous page.
        currentPosition = position;
        aliViewGroup.setVisibility(View.GONE);
        banner.setVisibility(View.VISIBLE);
        itemBanner.setVisibility(View.VISIBLE);
        if (aliPlayer != null) aliPlayer.pause();
        if (replaceLayout != null) replaceLayout.setVisibility(View.GONE);

        List<ReadBookPlayListBean.DataBean.ListBean.ImgListBean> imgList = dataList.get(position).getImgList();
        List<String> bannerList = new ArrayList<>();
        String thumb = "";
        bannerList.clear();
        // Each image path goes into the banner and adds one indicator dot, and the first path
        // becomes the share thumbnail; three images give three paths and three dots with thumb
        // from the first. A single image gets no dot. A null or empty list leaves the banner unset
        // and thumb empty.
        if (imgList != null && imgList.size() > 0) {
            if (imgList.size() > 1) {
                for (int syb = 0; syb < imgList.size(); syb++) {
                    if (syb == 0) {
                        thumb = imgList.get(0).getImgUrl();
                    }
                    bannerList.add(imgList.get(syb).getImgUrl());
                    addIndicatorDot(point);
                }
            } else {
                if (imgList.size() > 0) {
                    bannerList.add(imgList.get(0).getImgUrl());
                    thumb = imgList.get(0).getImgUrl();
                }
            }
            setupBanner(itemBanner, bannerList);
        }

        // bindItemInfo runs just before this method, so this listener replaces the one it set on
        // the same share button and image posts share their first image instead of the preview
        // image.
        String finalThumb = thumb;
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts loading the thumbnail in the background before the popup opens;
                // shareToWeChat reads thumbBitmap only when an option is picked.
                loadShareThumb(finalThumb);
                SharePopup sharePopup = new SharePopup(ReadBookPlayActivity.this, new SharePopup.ShareListener() {
                    @Override
                    public void onShareOptionSelected(int option) {
                        // Option 1 sends to a chat and option 2 to the timeline, matching
                        // shareToWeChat's share types; any other option does nothing.
                        if (option == 1) {
                            shareToWeChat(1, dataList.get(position));
                        } else if (option == 2) {
                            shareToWeChat(2, dataList.get(position));
                        }
                    }
                });
                sharePopup.setMode(2);
                sharePopup.showBottom(R.layout.activity_task_show_detail);
            }
        });
    }

    /**
     * 添加指示器小点
     *
     * @param point
     */
    private void addIndicatorDot(LinearLayout point) {
        // Each call appends one oval dot to the given layout; nothing here removes earlier dots.
        TextView textView = new TextView(this);
        textView.setBackground(getResources().getDrawable(R.drawable.bg_oval_solid_f8f9fd));
        point.addView(textView);
    }

    /**
     * 设置信息
     *
     * @param position
     */
    private void bindItemInfo(int position) {

        // When the pager has no view for this position, the current cover layer is hidden and
        // nothing is bound.
        View itemView = viewPagerManager.findViewByPosition(position);
        if (itemView == null) {
            if (replaceLayout != null) replaceLayout.setVisibility(View.GONE);
            return;
        }
        TextView nameText = itemView.findViewById(R.id.tv_item_task_show_name);
        TextView des = itemView.findViewById(R.id.tv_item_task_show_num);
        ImageView love = itemView.findViewById(R.id.iv_item_task_show_love);
        TextView tvMainContent = itemView.findViewById(R.id.tv_item_task_show_des);
        TextView laba = itemView.findViewById(R.id.tv_item_task_show_class_laba);
        LinearLayout click_love = itemView.findViewById(R.id.ll_item_task_show_love);
        RelativeLayout mainLayout = itemView.findViewById(R.id.rl_banner_video);
        // From here replaceLayout and loadingView point at this page, so the player callbacks and
        // onPageRelease act on it.
        replaceLayout = itemView.findViewById(R.id.rl_replace);
        ImageView share = itemView.findViewById(R.id.iv_item_task_show_share);
        ImageView iconClass = itemView.findViewById(R.id.iv_item_task_show_icon);
        TextView className = itemView.findViewById(R.id.tv_item_task_show_content);
        TextView classTeacher = itemView.findViewById(R.id.tv_item_task_show_speaker);
        LinearLayout goDetail = itemView.findViewById(R.id.ll_task_show_bottom);
        loadingView = itemView.findViewById(R.id.video_loading);
        if (dataList != null && dataList.size() > 0) {
            nameText.setText(dataList.get(position).getUserName());
            tvMainContent.setText(dataList.get(position).getTitle());
            des.setText(NumberFormatUtils.formatWan(dataList.get(position).getLikeCount()) + "");
            // Builds the promo line from the subscriber count and course name; a post with 12
            // subscribers to course X reads 已有12人订阅《X》课程，快来加入吧！
            laba.setText("已有" + dataList.get(position).getSaleNum() + "人订阅《" + dataList.get(position).getCourseName() + "》课程，快来加入吧！");
            if (dataList.get(position).getLikeStatus() == 1) {
                love.setImageResource(R.mipmap.task_show_love_no);
                des.setTextColor(getResources().getColor(R.color.white));
            } else {
                love.setImageResource(R.mipmap.task_show_love_yes);
                des.setTextColor(getResources().getColor(R.color.color_ff8200));
            }
            className.setText(dataList.get(position).getCourseName());
            classTeacher.setText("主讲人：" + dataList.get(position).getSpeakerName());
            ImageUtils.loadClassImage(this, dataList.get(position).getCourseImg(), iconClass);

            // Sends a like request for this post whatever its current status; loadSuccess toggles
            // the status of the current position when the answer comes.
            click_love.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mViewModel.getReadBookPlayGreat(dataList.get(position).getId() + "");
                }
            });
            goDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail for the activity's courseId, not a course taken from the
                    // post.
                    ActivityNavigator.startBookMarkDetail(ReadBookPlayActivity.this, courseId);
                }
            });
        }

        ViewGroup aliViewGroup = itemView.findViewById(R.id.ll_item_task_show_aliyPlayView);

        // Touches on the page body go to the shared gesture detector for tap and double-tap
        // handling.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Shares with the post's preview image as thumbnail; showBannerPage replaces this listener
        // for image posts.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadShareThumb(dataList.get(position).getPreviewImgUrl());
                SharePopup sharePopup = new SharePopup(ReadBookPlayActivity.this, new SharePopup.ShareListener() {
                    @Override
                    public void onShareOptionSelected(int option) {
                        if (option == 1) {
                            shareToWeChat(1, dataList.get(position));
                        } else if (option == 2) {
                            shareToWeChat(2, dataList.get(position));
                        }
                    }
                });
                sharePopup.setMode(2);
                sharePopup.showBottom(R.layout.activity_task_show_detail);
            }
        });
    }

    /**
     * 视频播放
     *
     * @param position
     */
    private void playItemVideo(int position) {
        // Skips reloading when this position is already current, only hiding the cover layer.
        if (position == currentPosition) {
            if (replaceLayout != null) replaceLayout.setVisibility(View.GONE);
            return;
        }
        View itemView = viewPagerManager.findViewByPosition(position);
        // Returns before changing currentPosition when the page has no view yet.
        if (itemView == null) return;
        ViewGroup aliViewGroup = itemView.findViewById(R.id.ll_item_task_show_aliyPlayView);
        // coverView and playIcon are re-pointed here so onPrepared, tap handling and onResume act
        // on this page.
        coverView = itemView.findViewById(R.id.iv_video_cover);
        playIcon = itemView.findViewById(R.id.iv_video_play);
        LinearLayout banner = itemView.findViewById(R.id.ll_item_task_show_banner);
        Banner itemBanner = itemView.findViewById(R.id.item_task_show_banner);
        aliViewGroup.setVisibility(View.VISIBLE);
        banner.setVisibility(View.GONE);
        itemBanner.setVisibility(View.GONE);
        currentPosition = position;
        // The shared surface is moved into this page before the new source is set, so the player
        // renders into the visible page.
        attachVideoView(aliViewGroup);
        playUrl(dataList.get(position).getOssUrl());
    }

    /**
     * 视频布局
     */
    private void attachVideoView(ViewGroup aliPlayViewGroup) {
        // A view can have only one parent, so the surface is removed from the previous page before
        // being added here at index 0.
        ViewGroup parent = (ViewGroup) videoListView.getParent();
        if (parent != null) {
            parent.removeView(videoListView);
        }
        aliPlayViewGroup.addView(videoListView, 0);
    }


    /**
     * 初始化图片
     */
    public void setupBanner(Banner banner, List<String> imageList) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoad());
        //设置图片集合
        banner.setImages(imageList);
        //设置动画效果
        banner.setBannerAnimation(Transformer.ScaleInOut);
        //关闭自动轮播
        banner.isAutoPlay(false);
        //设置轮播时间
        banner.setDelayTime(3500);
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Last state passed to onStateChanged; 0 until the player reports anything.
     */
    private int playState = 0;


    /**
     * Adds a new heart image to the root layout at the double-tap point and animates it. With a
     * size of 100, a tap at x 300, y 500 gives a left margin of 250 and a top margin of 400,
     * centring the heart horizontally on the tap with its bottom edge at the tap.
     */
    private void showHeartAt(MotionEvent e) {
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.mipmap.task_show_love_yes);
        rootLayout.addView(iv);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(heartSize,
                heartSize);
        lp.leftMargin = (int) e.getX() - heartSize / 2;
        lp.topMargin = (int) e.getY() - heartSize;
        iv.setLayoutParams(lp);

        //开始动画

        playHeartAnimation(iv);
    }

    /**
     * Width and height in pixels of each heart view.
     */
    private int heartSize = 100;
    /**
     * A random entry is handed to the rotation step of each heart's animation.
     */
    private int[] heartOffsets = {-30, 0, 30};

    /**
     * 点赞动画效果
     *
     * @param iv
     */
    private void playHeartAnimation(final View iv) {
        // The true argument makes the steps share one interpolator. A random index from 0 to 2
        // picks the rotation value, and the last three steps are created with 300 as their final
        // argument where the first three pass 0.
        AnimationSet animationSet = new AnimationSet(true);
        //依次按顺序添加
        animationSet.addAnimation(AnimationFactory.rotateAnimation(0, 0, heartOffsets[new Random().nextInt(3)]));
        animationSet.addAnimation(AnimationFactory.scaleAnimation(100, 2, 1, 0));
        animationSet.addAnimation(AnimationFactory.alphaAnimation(0, 1, 100, 0));

        animationSet.addAnimation(AnimationFactory.scaleAnimation(500, 1, 1.8f, 0 + 300));
        animationSet.addAnimation(AnimationFactory.alphaAnimation(1, 0, 500, 0 + 300));
        animationSet.addAnimation(AnimationFactory.translateAnimation(500, 0, 0, 0, -400, 0 + 300));
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rootLayout.removeView(iv);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        iv.startAnimation(animationSet);

    }

    /**
     * Codes 265 and 267 both carry a page of the list, which is appended only when its error code
     * is 0 and the list is non-empty, giving the pager new positions after the existing ones. Code
     * 266 answers a like request.
     */
    @Override
    public void loadSuccess(int code, Object data) {
        switch (code) {
            case 265:
            case 267:
                if (data instanceof ReadBookPlayListBean) {
                    refreshLayout.setRefreshing(false);
                    ReadBookPlayListBean bean = (ReadBookPlayListBean) data;
                    if (bean != null && bean.getErrCode() == 0) {
                        List<ReadBookPlayListBean.DataBean.ListBean> playListBeans = bean.getData().getList();
                        if (bean.getData().getList().size() > 0) {
                            dataList.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 266:
                if (data instanceof SimpleBean) {
                    SimpleBean bean = (SimpleBean) data;
                    if (bean.getErrCode() == 0) {
                        // Flips the like on the current position: status 1 becomes 2 with the
                        // count raised by one, any other status becomes 1 with the count lowered
                        // by one, so status 1 with 9 likes turns into status 2 with 10. The
                        // adapter is then refreshed and an empty TaskShowInfoBean is posted on the
                        // default EventBus.
                        if (dataList.get(currentPosition).getLikeStatus() == 1) {
                            dataList.get(currentPosition).setLikeStatus(2);
                            dataList.get(currentPosition).setLikeCount(dataList.get(currentPosition).getLikeCount() + 1);
                        } else {
                            dataList.get(currentPosition).setLikeStatus(1);
                            dataList.get(currentPosition).setLikeCount(dataList.get(currentPosition).getLikeCount() - 1);
                        }
                        adapter.notifyDataSetChanged();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TaskShowInfoBean());
                    }
                }
                break;
        }
    }

    @Override
    public void loadFailure(int code, String message) {
        // A failed list request undoes the increment made in onPageSelected but never goes below
        // page 1; every failure's message is shown as a toast.
        if ((code == 265 || code == 267) && pageIndex > 1) {
            pageIndex--;
        }
        ToastUtil.showShortToast(message);
    }

    private String webBaseUrl = ApiConfig.webHost;

    /**
     * Builds a web page message whose link carries the post id, the activity's courseId and the
     * current user id as query parameters, titled with the post's share heading and subtitle and
     * using whatever thumbBitmap holds at that moment. Share type 1 targets a chat session and 2
     * the timeline; any other value builds the request but sends nothing.
     */
    private void shareToWeChat(int shareType, ReadBookPlayListBean.DataBean.ListBean searchListBean) {
        String StrFriendCircle = webBaseUrl + "/#/lingduDetail?id=" + searchListBean.getId() + "&courseId=" + courseId + "&inviteId=" + AppDataDao.getInstance().getUserId();
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = StrFriendCircle;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);

        msg.title = searchListBean.getShareHeading();
        msg.description = searchListBean.getShareSubtitle();
        msg.setThumbImage(thumbBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;

        if (shareType == 1) {
//          朋友
            req.scene = SendMessageToWX.Req.WXSceneSession;
            SplashActivity.getInstance().getWxApi().sendReq(req);
        } else if (shareType == 2) {
//          朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            SplashActivity.getInstance().getWxApi().sendReq(req);
        }
    }


    /**
     * Loads the image at the CDN path on an IO thread through Glide's blocking get, centre-cropped
     * to 150 by 150, and falls back to the default icon scaled to the same size when that throws.
     * The bitmap is delivered on the main thread and stored in thumbBitmap for shareToWeChat.
     */
    public void loadShareThumb(String url) {
        io.reactivex.Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = null;
                try {
                    bitmap = com.bumptech.glide.Glide.with(ReadBookPlayActivity.this)
                            .load(ApiConfig.cdnUrl + url)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150)
                            .get();

                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(ReadBookPlayActivity.this.getResources(), R.mipmap.default_icon), 150, 150, true);
                }
                emitter.onNext(bitmap);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).share().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                setThumbBitmap((Bitmap) o);
            }

            public void setThumbBitmap(Bitmap bitmap) throws Exception {
                ReadBookPlayActivity.this.thumbBitmap = bitmap;
            }
        });

    }

    /**
     * Last thumbnail delivered by loadShareThumb; null until the first load completes.
     */
    private Bitmap thumbBitmap;

    /**
     * Appends the current time in milliseconds to the prefix so each request gets a fresh
     * transaction id, such as webpage followed by the millis; a null prefix yields the millis
     * alone.
     */
    private String buildTransactionId(String s) {
        return s == null ? String.valueOf(System.currentTimeMillis()) : s + System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the activity leaves the foreground; onResume does not restart it.
        if (aliPlayer != null) aliPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only updates the play icon from the last player state: hidden when it equals 3, shown
        // otherwise, so a paused video offers the icon and a tap resumes it.
        if (playState == 3) {
            if (playIcon != null) playIcon.setVisibility(View.GONE);
        } else {
            if (playIcon != null) playIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player and drops this activity's reference to it, so later calls guarded by a
        // null check do nothing.
        if (aliPlayer != null) {
            aliPlayer.stop();
            aliPlayer = null;
        }
    }
}
