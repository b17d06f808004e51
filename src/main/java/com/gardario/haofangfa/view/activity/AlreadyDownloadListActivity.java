/*
 * Lists the downloaded chapters of one course, read from the local AppDataDao store on an io
 * thread and sorted ascending or descending; playType 1 selects listen-course tables and requests,
 * and other values select regular courses. When online, the screen fetches the course's total
 * chapter count. A tap while online requests course access and, 400 ms later, chapter ownership;
 * the ownership result is cached and then starts MP3 or video playback or shows a purchase dialog.
 * A tap while offline decides from the access and ownership flags cached by earlier online
 * results. EventBus events refresh the downloaded count or reload the list, with registration in
 * onCreate and unregistration in onDestroy.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.DownloadChapterTotalBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.IntEvent;
import com.gardario.haofangfa.event.ValueEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ThreadUtils2;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.AlreadyDownloadListAdapter;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已下载列表
 */
public class AlreadyDownloadListActivity extends BaseActivity<ClassDetailsViewModel> implements SimpleLoadListener, PositionItemClickListener, LoadStateListener, StatusLayoutListener {
    private RecyclerView recyclerView;
    private AlreadyDownloadListAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    private RoundedImageView downloadIcon;
    private TextView downloadTitle;
    private TextView totalNumText;
    private TextView downloadNumText;
    private ImageView moreButton;
    private LinearLayout deleteLayout;
    private LinearLayout handOrderLayout;
    private LinearLayout orderLayout;
    private TextView orderText;

    /**
     * This is the list instance handed to the adapter; later loads pass new lists through
     * adapter.updateData.
     */
    private List<DownloadBean> downloadList = new ArrayList<>();
    private String courseId = "";
    /**
     * Set on the io thread to the JSON of the most recently loaded download list.
     */
    private String responseJson = "";
    /**
     * Current sort order, starting ascending; the order button flips it.
     */
    private boolean ascending = true;
    /**
     * Read from the intent with 0 as the default; only the value 1 selects the listen-course
     * branches.
     */
    private int playType = 0;

    /**
     * 已下载的列表
     */
    private List<DownloadBean> downloadedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alreadydownload_list);
        initHeader();
        setHeadTitle("详情");
        EventBus.getDefault().register(this);
        mViewModel.setUiListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.ac_alreadydownload_recyclerview);
        downloadIcon = (RoundedImageView) findViewById(R.id.riv_down_icon);
        downloadTitle = (TextView) findViewById(R.id.tv_down_title);
        totalNumText = (TextView) findViewById(R.id.tv_total_num);
        downloadNumText = (TextView) findViewById(R.id.tv_down_num);
        moreButton = (ImageView) findViewById(R.id.iv_down_more);
        deleteLayout = (LinearLayout) findViewById(R.id.ll_download_delete);
        handOrderLayout = (LinearLayout) findViewById(R.id.ll_hand_order);
        orderLayout = (LinearLayout) findViewById(R.id.ll_order);
        orderText = (TextView) findViewById(R.id.tv_order);


        // A null or empty courseId makes loadDownloads show a toast and close the screen.
        courseId = getIntent().getStringExtra("courseId");
        playType = getIntent().getIntExtra("playType", 0);
        String courseTitle = getIntent().getStringExtra("courseTitle");
        // The image URL is read under the extra key "courseImaUrl" exactly as written.
        String courseImageUrl = getIntent().getStringExtra("courseImaUrl");

        // The first label depends only on whether the course id is "1000", not on the ascending
        // flag, which starts true either way.
        if ("1000".equals(courseId)) {
            orderText.setText("正序");
        } else {
            orderText.setText("倒序");
        }

        // The status manager wraps the recycler view, so the loading, empty and success layouts
        // replace the list area.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        statusLayoutManager.showLoading();

        adapter = new AlreadyDownloadListAdapter(this, downloadList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The first load uses the default ascending order.
        loadDownloads(ascending);

        ImageUtils.loadClassImage(this, courseImageUrl, downloadIcon);
        downloadTitle.setText(courseTitle);

        // Offline, no total is requested and the total label is hidden while still keeping its
        // space.
        if (NetworkUtils2.isNetworkConnected()) {
            if (playType == 1) {
                mViewModel.getDownloadChapterTotalListen(courseId);
            } else {
                mViewModel.getDownloadChapterTotal(courseId);
            }
        } else {
            totalNumText.setVisibility(View.INVISIBLE);
        }

        //事件监听
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startDownloadBatchDelete(AlreadyDownloadListActivity.this, courseId, playType);
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startDownloadBatchDown(AlreadyDownloadListActivity.this, courseId, playType);
            }
        });
        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new order is passed to loadDownloads directly, because the field changes
                // only after the call.
                if (!ascending) {
                    loadDownloads(true);
                    ascending = true;
                } else {
                    loadDownloads(false);
                    ascending = false;
                }
                // The label is flipped by comparing its current text, separately from the
                // ascending flag.
                if (orderText.getText().toString().equals("正序")) {
                    orderText.setText("倒序");
                } else {
                    orderText.setText("正序");
                }

            }
        });
        handOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manual-order screen opens and this one closes, so going back does not return
                // to this list.
                ActivityNavigator.startDownloadHandOrder(AlreadyDownloadListActivity.this, courseId, playType);
                finish();
            }
        });

    }

    /**
     * 加载数据
     */
    public void loadDownloads(boolean ascending) {
        // With a missing course id there is nothing to query, so the user sees a toast and the
        // screen closes.
        if (courseId != null && !courseId.isEmpty()) {
            Observable.create(new ObservableOnSubscribe<List<DownloadBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<DownloadBean>> emitter) throws Exception {
                    // This local list hides the field of the same name; the field is not assigned
                    // here.
                    List<DownloadBean> downloadList;
                    if (playType == 1) {
                        // The ascending value used here is the method parameter captured by the
                        // subscriber, not the field.
                        downloadList = AppDataDao.getInstance().getDownloadsByListenCourseIdSorted(courseId, ascending);
                    } else {
                        downloadList = AppDataDao.getInstance().getDownloadsByCourseIdSorted(courseId, ascending);
                    }
                    Gson gson = new Gson();
                    // This field is written from the io thread.
                    responseJson = gson.toJson(downloadList);
                    // One list is emitted per call, and the stream is never completed.
                    emitter.onNext(downloadList);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object object) throws Exception {
                            // The subscriber is a raw Consumer, so the emitted object is cast back
                            // to a download list.
                            acceptDownloads((List<DownloadBean>) object);
                        }

                        public void acceptDownloads(List<DownloadBean> downloadList) throws Exception {
                            downloadedList = downloadList;
                            adapter.updateData(downloadList);
                            // The "已下载N节" count is updated only for a non-empty list; an empty
                            // result shows the empty layout and leaves the old count text in
                            // place.
                            if (downloadList.size() > 0) {
                                statusLayoutManager.showSuccessLayout();
                                downloadNumText.setText("已下载" + downloadList.size() + "节");
                            } else {
                                statusLayoutManager.showEmpty();
                            }
                        }
                    });
        } else {
            ToastUtil.showLongToast("视频不存在，请重新下载");
            finish();
        }
    }


    @Override
    public void itemOnclick(Object entity, int position) {
        // Online taps send two requests: the course detail result comes back as type 13, and the
        // ownership result comes back as type 92, which performs the navigation.
        final DownloadBean download = (DownloadBean) entity;
        if (NetworkUtils2.isNetworkConnected()) {
            if (playType == 1) {
                mViewModel.getDetailsListenInfo(download.getListenCourseId(), ECApplication.getInstance().getToken());
            } else {
                mViewModel.getCourseDetailsInfo(download.getSrcCourseId() + "", ECApplication.getInstance().getToken());

            }
            // The ownership request runs on the shared executor 400 ms after the detail request;
            // an interrupt or any other exception is only printed.
            ThreadUtils2.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(400);
                        if (playType == 1) {
                            mViewModel.getChapterBelongListen(AlreadyDownloadListActivity.this, download.getListenChapterId(), ECApplication.getInstance().getToken());

                        } else {
                            mViewModel.getChapterBelong(AlreadyDownloadListActivity.this, download.getClassId());
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });

        } else {
            // Offline, a cached course access of 1 plays any chapter; otherwise a cached chapter
            // ownership of 1 plays that chapter; otherwise the purchase dialog opens with course
            // id 0.
            if (playType == 1) {
                try {
                    LogUtils.logDebug("belong = " + AppDataDao.getInstance().getTempBelong(Integer.valueOf(download.getListenChapterId())));
                    LogUtils.logDebug("access = " + AppDataDao.getInstance().getTempAccess(Integer.valueOf(download.getListenCourseId())));

                    if (AppDataDao.getInstance().getTempAccess(Integer.valueOf(download.getListenCourseId())) == 1) {
                        // Listen chapters that lack a chapter or course id are skipped without any
                        // message.
                        if (!(download.getListenChapterId() == null || download.getListenCourseId() == null)) {
                            // The player is chosen from the file path: a path containing "mp3" or
                            // "MP3" opens background audio, and any other path opens the video
                            // screen.
                            if (download.getDownloadPath().contains("mp3") || download.getDownloadPath().contains("MP3")) {
                                ActivityNavigator.startBackgroundPlayMP3ListenCourse(AlreadyDownloadListActivity.this, Integer.valueOf(download.getListenChapterId()), Integer.valueOf(download.getListenCourseId()));
                            } else {
                                ActivityNavigator.startClassDetailVideoListenCourse(AlreadyDownloadListActivity.this, Integer.valueOf(download.getListenChapterId()), Integer.valueOf(download.getListenCourseId()));
                            }
                        }

                    } else {
                        // An empty chapter id is looked up as "1" instead of being parsed.
                        if (AppDataDao.getInstance().getTempBelong(Integer.valueOf(TextUtils.isEmpty(download.getListenChapterId()) ? "1" : download.getListenChapterId())) == 1) {
                            if (download.getDownloadPath().contains("mp3") || download.getDownloadPath().contains("MP3")) {
                                ActivityNavigator.startBackgroundPlayMP3ListenCourse(AlreadyDownloadListActivity.this, Integer.valueOf(download.getListenChapterId()), Integer.valueOf(download.getListenCourseId()));
                            } else {
                                ActivityNavigator.startClassDetailVideoListenCourse(AlreadyDownloadListActivity.this, Integer.valueOf(download.getListenChapterId()), Integer.valueOf(download.getListenCourseId()));
                            }

                        } else {
                            showPurchaseDialog(0);
                        }

                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                try {
                    LogUtils.logDebug("belong = " + AppDataDao.getInstance().getTempBelong(Integer.valueOf(download.getClassId())));
                    LogUtils.logDebug("access = " + AppDataDao.getInstance().getTempAccess(Integer.valueOf(download.getSrcCourseId())));
                    if (AppDataDao.getInstance().getTempAccess(Integer.valueOf(download.getSrcCourseId())) == 1) {
                        if (download.getDownloadPath().contains("mp3") || download.getDownloadPath().contains("MP3")) {
                            // Regular-course launches pass this screen's courseId parsed as an
                            // int, not the download's own source course id.
                            ActivityNavigator.startBackgroundPlayMP3Course(AlreadyDownloadListActivity.this, Integer.valueOf(download.getClassId()), Integer.valueOf(courseId));

                        } else {
                            // The tapped list position is passed on to the video screen.
                            ActivityNavigator.startClassDetailVideoCourse(AlreadyDownloadListActivity.this, 1, 1, Integer.valueOf(download.getClassId()), "", position, Integer.valueOf(courseId));

                        }
                    } else {
                        if (AppDataDao.getInstance().getTempBelong(Integer.valueOf(TextUtils.isEmpty(download.getClassId()) ? "1" : download.getClassId())) == 1) {
                            if (download.getDownloadPath().contains("mp3") || download.getDownloadPath().contains("MP3")) {
                                ActivityNavigator.startBackgroundPlayMP3Course(AlreadyDownloadListActivity.this, Integer.valueOf(download.getClassId()), Integer.valueOf(courseId));

                            } else {
                                ActivityNavigator.startClassDetailVideoCourse(AlreadyDownloadListActivity.this, 1, 1, Integer.valueOf(download.getClassId()), "", position, Integer.valueOf(courseId));

                            }
                        } else {
                            showPurchaseDialog(0);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        }
    }

    /**
     * 加载成功
     */
    @Override
    public void loadSuccess(int type, Object object) {
        // Type 293 carries the total chapter count; for example, a total of 20 shows as "共20节".
        if (type == 293) {
            // The object is cast without a type check, unlike the type 92 branch.
            DownloadChapterTotalBean bean = (DownloadChapterTotalBean) object;
            if (bean.getData() != null) {
                totalNumText.setText("共" + bean.getData().getDownloadChapterTotal() + "节");
            }
        } else if (type == 92) {
            // Type 92 is the chapter ownership result; its flag is cached before it decides
            // between playback and purchase.
            if (object instanceof MemberBelongBean) {
                MemberBelongBean belongBean = (MemberBelongBean) object;
                if (playType == 1) {
                    LogUtils.logDebug("ListenChapter 有网  = " + belongBean.getChapterId() + "  , belong = " + belongBean.getBelong());
                    // Saving the ownership flag per chapter lets later offline taps decide without
                    // the network.
                    AppDataDao.getInstance().saveTempBelong(belongBean.getBelong(), belongBean.getChapterId());
                    if (belongBean.getBelong() == 1) {
                        if (belongBean.getVideopath().contains("mp3") || belongBean.getVideopath().contains("MP3")) {
                            ActivityNavigator.startBackgroundPlayMP3Listen(AlreadyDownloadListActivity.this, belongBean.getChapterId());
                        } else {
                            ActivityNavigator.startClassDetailVideoListen(AlreadyDownloadListActivity.this, belongBean.getChapterId());
                        }
                    } else {
                        showPurchaseDialog(belongBean.getCourseId());
                    }
                } else {
                    LogUtils.logDebug("chapter 有网  = " + belongBean.getChapterId() + "  , belong = " + belongBean.getBelong());
                    AppDataDao.getInstance().saveTempBelong(belongBean.getBelong(), belongBean.getChapterId());
                    if (belongBean.getBelong() == 1) {
                        if (belongBean.getVideopath().contains("mp3") || belongBean.getVideopath().contains("MP3")) {
                            ActivityNavigator.startBackgroundPlayMP3(AlreadyDownloadListActivity.this, belongBean.getChapterId());
                        } else {
                            ActivityNavigator.startClassDetailVideo(AlreadyDownloadListActivity.this, -1, 1, belongBean.getChapterId(), "", 0);
                        }
                    } else {
                        showPurchaseDialog(belongBean.getCourseId());
                    }
                }
            }
        } else if (type == 13) {
            // Type 13 is the course detail result; its access flag is cached under the course id
            // for offline taps.
            CourseDetailsBean courseDetailsBean = (CourseDetailsBean) object;
            if (courseDetailsBean != null) {
                LogUtils.logDebug("access = " + courseDetailsBean.getAccess() + " courseId = " + courseDetailsBean.getCourseInfoEntity().getId());
                AppDataDao.getInstance().saveTempAccess(courseDetailsBean.getAccess(), courseDetailsBean.getCourseInfoEntity().getId());
            }

        }
    }

    /**
     * 购买提示
     */
    private void showPurchaseDialog(int courseId) {
        new ChoiceDialog.Builder(AlreadyDownloadListActivity.this)
                .setContent("本课程为付费内容，需购买后解锁收听权限")
                .setTitle(getResources().getString(R.string.dialog_title))
                .setActionButton("去购买", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        // Course id 1000 opens the membership screen; any other id opens the
                        // listen or regular course detail screen, chosen by playType. Offline taps
                        // pass 0, so they reach the detail screen with id 0.
                        if (courseId == 1000) {
                            ActivityNavigator.startTalkMemberOpening(AlreadyDownloadListActivity.this);
                        } else {
                            if (playType == 1) {
                                ActivityNavigator.startClassDetailListen(AlreadyDownloadListActivity.this, courseId, 1);
                            } else {
                                ActivityNavigator.startClassDetails(AlreadyDownloadListActivity.this, 1, 0, courseId);
                            }
                        }

                    }
                })
                .setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                .setCancelable(true)
                .create()
                .show();
    }

    @Override
    public void loadFailure(int type, String message) {
    }

    @Override
    public void loadComplete(int type) {

    }

    @Override
    public void onEmptyChildClick(View view) {
        // A tap on the empty layout reloads with the current sort order.
        statusLayoutManager.showLoading();
        loadDownloads(ascending);
    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadSize(ValueEvent event) {
        // The event value replaces the count directly, and a value of 0 or less closes the screen
        // because no downloads remain.
        downloadNumText.setText("已下载" + event.getValue() + "节");
        if (event.getValue() <= 0) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadData(IntEvent event) {
        // Any IntEvent triggers a full reload in the current order.
        loadDownloads(ascending);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling back into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
