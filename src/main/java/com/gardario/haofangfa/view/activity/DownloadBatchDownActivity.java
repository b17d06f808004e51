/*
 * A batch-download screen for one course: it loads the course's chapters page by page through the
 * view model, lets the user pick chapters, and starts one OkDownload task for each confirmed
 * chapter. Page results come back through loadSuccess, which appends them to chapterList. Each
 * chapter bean's checkStatue, together with the selectedChapters map, drives the row icons, the
 * counters and the select-all icon. playType picks between the audio and video endpoints, URLs and
 * id fields. A progress banner counts down from the number of started chapters, once per
 * ItemIdEvent received through EventBus and once per chapter skipped by skipChapter.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.DownloadChapterMoreBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.ItemIdEvent;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives view-model results through LoadStateListener (loadSuccess and loadFailure) and retry
 * clicks from the status layout through StatusLayoutListener.
 */
public class DownloadBatchDownActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener, StatusLayoutListener {


    private RecyclerView recyclerView;
    /**
     * Binds chapterList directly, so every change to that list must be followed by
     * notifyDataSetChanged for rows to match.
     */
    private CommonAdapter<DownloadChapterMoreBean.DataBean.ListBean> chapterAdapter;
    /**
     * Holds every page loaded so far, in order, so an adapter position indexes straight into this
     * list.
     */
    private List<DownloadChapterMoreBean.DataBean.ListBean> chapterList;
    private LinearLayout rootLayout;
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout refreshLayout;
    /**
     * Replaced in onCreate by the intent extra; if the extra is absent, getStringExtra returns
     * null and that null is passed to the view model.
     */
    private String courseId = "";
    /**
     * Number of the page requested last; loadSuccess clears chapterList before appending when this
     * is 1.
     */
    private int pageNum = 1;
    /**
     * Keys are the chapters chosen but not yet started; only the map size and key set are read,
     * for the button count, the select-all icon and the download loop.
     */
    private Map<DownloadChapterMoreBean.DataBean.ListBean, Integer> selectedChapters = new HashMap<>();
    private ImageView selectAllIcon;
    private TextView selectedCountText;
    private TextView downloadButton, downloadingText;
    private LinearLayout downAllLayout;
    private Gson gson = new Gson();
    private LinearLayout downloadingLayout;
    /**
     * Set to the number of started chapters when the download is confirmed, then lowered by one on
     * each updateDownloadNum call; for example, 3 chapters give 3/3, then 2/3 and 1/3, and the
     * banner hides on the third call.
     */
    private int remainingCount;
    private int totalCount;
    /**
     * Value 1 selects the listen endpoints, listenCdnUrl and listenChapterId; any other value
     * selects the video path and classId.
     */
    private int playType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_batch_down);
        // Registers this activity so the view model's responses reach loadSuccess and loadFailure.
        mViewModel.setUiListener(this);
        initHeader();
        setHeadTitle("批量下载");
        courseId = getIntent().getStringExtra("courseId");
        playType = getIntent().getIntExtra("playType", 0);
        // Needed for updateDownloadNum to receive ItemIdEvent; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        rootLayout = findViewById(R.id.ll_root);

        recyclerView = findViewById(R.id.recy_down);
        downAllLayout = findViewById(R.id.ll_down_all);
        selectAllIcon = findViewById(R.id.iv_down_all);
        downloadingText = findViewById(R.id.tv_downing_num);
        downloadingLayout = findViewById(R.id.ll_downing);
        selectedCountText = findViewById(R.id.tv_down_select_num);
        downloadButton = findViewById(R.id.tv_down_sure);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Requests page 1; the chapters appear only when loadSuccess handles the response.
        loadPage(pageNum);

        statusLayoutManager = StatusLayoutHelper.createManager(rootLayout, this, this);
        // With a connection the loading view shows until loadSuccess calls showSuccessLayout;
        // without one a no-network layout is shown with tv_repeat as its clickable child.
        if (NetworkUtils2.isNetworkConnected()) {
            statusLayoutManager.showLoading();
        } else {
            statusLayoutManager.showLayout(R.layout.net_no_layout, new int[]{R.id.tv_repeat});
        }
        chapterList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh drops all loaded rows and the whole selection, then resets both
                // labels to zero counts before page 1 is requested again.
                chapterList.clear();
                selectedChapters.clear();
                chapterAdapter.notifyDataSetChanged();
                downloadButton.setText("一键下载(" + selectedChapters.size() + ")");
                selectedCountText.setText("共" + chapterList.size() + "节  已选" + selectedChapters.size() + "节");
                pageNum = 1;
                loadPage(pageNum);
                // Load-more is switched back on because loadSuccess turns it off after a short
                // page.
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page number is advanced before the request, so loadSuccess sees the new
                // value when the response arrives.
                pageNum++;
                loadPage(pageNum);
            }
        });

        // Binds one chapter row: title, optional duration, size, and a selection icon picked from
        // download records and the bean's checkStatue.
        chapterAdapter = new CommonAdapter<DownloadChapterMoreBean.DataBean.ListBean>(this, R.layout.download_chapter_item, chapterList) {
            @Override
            protected void convert(ViewHolder holder, DownloadChapterMoreBean.DataBean.ListBean dataBean, int position) {
                ImageView deleteIcon = holder.getView(R.id.iv_down_delete);
                ImageView selectIcon = holder.getView(R.id.iv_select_download);
                CheckBox checkBox = holder.getView(R.id.download_item_checkbox);
                checkBox.setVisibility(View.GONE);
                selectIcon.setVisibility(View.VISIBLE);
                //播放的章节名字
                holder.setText(R.id.download_item_course_title, dataBean.getChapterName());
                //课程时长
                TextView playLength = holder.getView(R.id.download_item_time);
                // An empty duration hides the view so that a recycled row does not keep text from
                // another chapter.
                if (TextUtils.isEmpty(dataBean.getChapterDuration())) {
                    playLength.setVisibility(View.GONE);
                } else {
                    playLength.setVisibility(View.VISIBLE);
                    playLength.setText(dataBean.getChapterDuration());
                }
                // The size is cast to long, which drops any fraction, before formatSize turns it
                // into text.
                holder.setText(R.id.download_item_num, formatSize((long) dataBean.getFileSize()));
                deleteIcon.setVisibility(View.GONE);

                // Rebuilds task objects from OkGo's stored download records, which include the
                // tasks saved by downloadVideo and downloadAudio through save().
                List<DownloadTask> dataList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        DownloadTask task = dataList.get(i);
                        // Each stored task's extra1 holds a DownloadBean as JSON. A task whose
                        // classId (listenChapterId when playType is 1) equals this chapter's id
                        // marks the row 3. This scan runs for every row that is bound.
                        String extraFile = (String) task.progress.extra1;
                        DownloadBean downloadBean =
                                gson.fromJson(extraFile, DownloadBean.class);

                        String classId = playType == 1 ? downloadBean.getListenChapterId() : downloadBean.getClassId();
                        if (classId.equals("" + dataBean.getId())) {
                            dataBean.setCheckStatue(3);
                        }

                    }
                }
                // Checks run in order: a chapter that AppDataDao reports as downloaded gets the
                // select_down_not image whatever its status; otherwise statuses 1, 2, 3 and 0 each
                // map to an image, and status 2 shares the downloaded image.
                if (playType == 1?AppDataDao.getInstance().hasDownloadByListenChapterId(dataBean.getId()):AppDataDao.getInstance().hasDownloadByClassId(dataBean.getId())) {
                    selectIcon.setImageResource(R.mipmap.select_down_not);
                } else if (dataBean.getCheckStatue() == 1) {
                    selectIcon.setImageResource(R.mipmap.select_down_yes);
                } else if (dataBean.getCheckStatue() == 2) {
                    selectIcon.setImageResource(R.mipmap.select_down_not);
                } else if (dataBean.getCheckStatue() == 3) {
                    selectIcon.setImageResource(R.mipmap.download_item_loading);
                } else if (dataBean.getCheckStatue() == 0) {
                    selectIcon.setImageResource(R.mipmap.select_down_no);
                }
            }
        };

        recyclerView.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked bean is fetched by position, which is valid because chapterList is
                // the adapter's own list.
                DownloadChapterMoreBean.DataBean.ListBean dataBean = chapterList.get(position);

                ImageView selectIcon = view.findViewById(R.id.iv_select_download);
                // Uses the same order as convert: a downloaded chapter only shows a toast, status
                // 1 is deselected, status 3 is ignored, status 0 is selected, and any other status
                // is left unchanged.
                if (playType == 1?AppDataDao.getInstance().hasDownloadByListenChapterId(dataBean.getId()):AppDataDao.getInstance().hasDownloadByClassId(dataBean.getId())) {
                    ToastUtil.showShortToast("您已经下载了");
                } else if (dataBean.getCheckStatue() == 1) {
                    selectedChapters.remove(dataBean);
                    dataBean.setCheckStatue(0);
                } else if (dataBean.getCheckStatue() == 3) {
                } else if (dataBean.getCheckStatue() == 0) {
                    selectedChapters.put(dataBean, position);
                    dataBean.setCheckStatue(1);
                }
                chapterAdapter.notifyDataSetChanged();
                downloadButton.setText("一键下载(" + selectedChapters.size() + ")");
                selectedCountText.setText("共" + chapterList.size() + "节  已选" + selectedChapters.size() + "节");
                // The select-all icon turns on only when the selection count equals the loaded
                // count; with 10 rows of which 2 are downloaded and the other 8 are selected, 8 is
                // not 10, so it stays off.
                if (selectedChapters.size() == chapterList.size()) {
                    selectAllIcon.setBackgroundResource(R.mipmap.select_down_yes);
                } else {
                    selectAllIcon.setBackgroundResource(R.mipmap.select_down_no);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns false, so a long press is not consumed and does nothing here.
                return false;
            }
        });


        downAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select-all skips chapters that are already downloaded and promotes only status 0
                // to 1, so rows at status 3 or 2 are left untouched.
                for (int i = 0; i < chapterList.size(); i++) {
                    boolean hasDownloaded = playType == 1 ?
                            AppDataDao.getInstance().hasDownloadByListenChapterId(chapterList.get(i).getId())
                            :
                            AppDataDao.getInstance().hasDownloadByClassId(chapterList.get(i).getId());
                    if (hasDownloaded) {
                        continue;
                    }
                    if (!(chapterList.get(i).getCheckStatue() == 1)) {
                        if (!(chapterList.get(i).getCheckStatue() == 3)) {
                            if (chapterList.get(i).getCheckStatue() == 0) {
                                selectedChapters.put(chapterList.get(i), i);
                                chapterList.get(i).setCheckStatue(1);
                            }
                        }
                    }
                }
                // The icon is set on after the loop even when some rows were skipped, unlike the
                // count comparison used in the item click and loadSuccess.
                selectAllIcon.setBackgroundResource(R.mipmap.select_down_yes);
                chapterAdapter.notifyDataSetChanged();
                downloadButton.setText("一键下载(" + selectedChapters.size() + ")");
                selectedCountText.setText("共" + chapterList.size() + "节  已选" + selectedChapters.size() + "节");
            }
        });


        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected only a toast is shown, and no dialog opens.
                if (selectedChapters.size() > 0) {
                    new ChoiceDialog.Builder(DownloadBatchDownActivity.this)
                            .setContent("是否要下载已选内容？")
                            .setTitle("温馨提示")
                            .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                                @Override
                                public void onClick() {
                                    // Both counters are set before the loop because
                                    // downloadChapter can call skipChapter at once, and
                                    // skipChapter lowers remainingCount through updateDownloadNum.
                                    remainingCount = selectedChapters.size();
                                    totalCount = selectedChapters.size();
                                    downloadingLayout.setVisibility(View.VISIBLE);
                                    downloadingText.setText("正在下载" + selectedChapters.size() + "/" + selectedChapters.size() + "节");
                                    // Each chapter is marked 3 before its download is started. A
                                    // chapter whose download cannot start is set back to 0 and
                                    // taken off the count.
                                    for (DownloadChapterMoreBean.DataBean.ListBean listBean : selectedChapters.keySet()) {
                                        listBean.setCheckStatue(3);
                                        downloadChapter(listBean);
                                    }
                                    if (chapterAdapter != null) {
                                        chapterAdapter.notifyDataSetChanged();
                                    }
                                    // The map is cleared only after the loop, because removing
                                    // keys while iterating its keySet would break the iteration.
                                    selectedChapters.clear();
                                    downloadButton.setText("一键下载(" + selectedChapters.size() + ")");
                                    selectedCountText.setText("共" + chapterList.size() + "节  已选" + selectedChapters.size() + "节");

                                }
                            }).setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                            .setCancelableOnTouchOutside(true)
                            .create().show();
                } else {
                    ToastUtil.showShortToast("请先选择要下载的内容");
                }

            }
        });

    }


    /**
     * Sends the page number as a string to the listen or video endpoint according to playType; the
     * result arrives in loadSuccess.
     */
    public void loadPage(int page) {
        if (playType == 1)
            mViewModel.getDownloadChapterMoreListen(page + "", courseId);
        else {
            mViewModel.getDownloadChapterMore(page + "", courseId);
        }
    }

    /**
     * With storage permission granted the download starts at once; otherwise it starts later in
     * onGranted, and only when every requested permission was granted.
     */
    public void downloadChapter(DownloadChapterMoreBean.DataBean.ListBean dataBean) {
        if (!XXPermissions.isGranted(this,
                Permission.Group.STORAGE)) {
            XXPermissions.with(this)
                    // 申请多个权限
                    .unchecked()
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                if (playType == 1) {
                                    downloadAudio(dataBean);
                                } else {
                                    downloadVideo(dataBean);
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A denial resets the chapter and counts it off the banner, so the
                            // countdown still finishes.
                            skipChapter(dataBean);
                            if (never) {
                                ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(DownloadBatchDownActivity.this, permissions);
                            }
                        }
                    });
        } else {
            //有权限
            if (playType == 1) {
                downloadAudio(dataBean);
            } else {
                downloadVideo(dataBean);
            }
        }
    }

    /**
     * Logs the download through the view model, builds the CDN URL from videoPath, and stores a
     * JSON DownloadBean in the task's extra1 for convert and other readers.
     */
    public void downloadVideo(DownloadChapterMoreBean.DataBean.ListBean dataBean) {
        //下载视频
        mViewModel.saveDownloadLog(dataBean.getId() + "");

        String url = ApiConfig.cdnUrl + dataBean.getVideoPath();
        LogUtils.logDebug("down url ====== " + url);

        DownloadBean downloadBean = new DownloadBean();//保存视频
        String fileName = "";
        if (dataBean.getVideoPath() != null && !dataBean.getVideoPath().isEmpty()) {
            // The file name is whatever follows the last slash: "a/b/c.mp4" gives "c.mp4", and a
            // path with no slash gives lastIndexOf -1, so substring(0) returns the whole path.
            int posIndexOf = dataBean.getVideoPath().lastIndexOf("/");
            fileName = dataBean.getVideoPath().substring(posIndexOf + 1, dataBean.getVideoPath().length());

            // classId is the field that convert compares with the chapter id when playType is not
            // 1.
            downloadBean.setClassId(dataBean.getId() + "");
            downloadBean.setClassTitle(dataBean.getChapterName());
            // Matches the folder and file name handed to OkDownload below, so the stored path
            // points at the downloaded file.
            downloadBean.setDownloadPath(FileUtil.CACHE_DIR + fileName);
            downloadBean.setUrl(url);
            downloadBean.setFileName(fileName);
            downloadBean.setOrderNum(dataBean.getOrderNum());
            downloadBean.setSrcCourseId(dataBean.getCourseId() + "");
            if (!TextUtils.isEmpty(dataBean.getSpeakerImage())) {
                downloadBean.setSpeakerimage(dataBean.getSpeakerImage());
            }
            if (!TextUtils.isEmpty(dataBean.getSpeakerName())) {
                downloadBean.setSpeakerName(dataBean.getSpeakerName());
            }
            if (!TextUtils.isEmpty(dataBean.getImgPath())) {
                downloadBean.setClassImageUrl(dataBean.getImgPath());
            }
            if (!TextUtils.isEmpty(dataBean.getCourseImgUrl())) {
                // The video course image is prefixed with the host from AppPreferences, while
                // downloadAudio prefixes listenCdnUrl instead.
                downloadBean.setSrcCourseImageurl(AppPreferences.getHostImg(this) + dataBean.getCourseImgUrl());
            }

            if (!TextUtils.isEmpty(dataBean.getCourseName())) {
                downloadBean.setSrcCourseTitle(dataBean.getCourseName());
            }
            if (!TextUtils.isEmpty(dataBean.getChapterDuration())) {
                downloadBean.setDuringTime(dataBean.getChapterDuration());
            }

            //保存视频
            String downloadBeanString = new Gson().toJson(downloadBean);
            // Creates the cache folder before the task starts so the download has a destination.
            File file = new File(FileUtil.CACHE_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }

            // Drops any task already registered under this URL, because the request below uses the
            // URL as its tag.
            OkDownload.getInstance().removeTask(url);
            ToastUtil.showShortToast("开始下载" + dataBean.getChapterName());
            // save() persists the task together with extra1, which is what OkDownload.restore
            // reads back in convert; FileDownloadListener receives this task's callbacks.
            OkDownload.request(url, OkGo.get(url))
                    .save()
                    .folder(FileUtil.CACHE_DIR)// 设置下载的文件夹路径
                    .extra1(downloadBeanString)
                    .fileName(fileName)// 设置下载的文件名
                    .register(new FileDownloadListener())//绑定监听
                    .start();
        } else {
            // An empty or null path cannot form a URL, so the chapter is reset and counted off the
            // banner.
            ToastUtil.showShortToast(dataBean.getChapterName() + " " + "不支持下载");
            skipChapter(dataBean);
        }
    }

    /**
     * Follows the same steps as downloadVideo but uses the listen CDN, stores listenChapterId and
     * playType 1, and gives OkDownload no folder.
     */
    public void downloadAudio(DownloadChapterMoreBean.DataBean.ListBean dataBean) {
        //下载音频
        mViewModel.saveDownloadLog(dataBean.getId() + "");
        String url = ApiConfig.listenCdnUrl + dataBean.getVideoPath();
        LogUtils.logDebug("mp3 url ====== " + url);

        OkDownload.getInstance().getTask(url);
        OkDownload.getInstance().hasTask(url);


        DownloadBean downloadBean = new DownloadBean();//保存音频
        String fileName = "";
        if (dataBean.getVideoPath() != null && !dataBean.getVideoPath().isEmpty()) {
            int posIndexOf = dataBean.getVideoPath().lastIndexOf("/");
            fileName = dataBean.getVideoPath().substring(posIndexOf + 1, dataBean.getVideoPath().length());
            downloadBean.setListenChapterId(dataBean.getId() + "");
            downloadBean.setListenCourseId(dataBean.getCourseId() + "");
            downloadBean.setPlayType(1);
            // The title joins course and chapter names with a dash: course "A" and chapter "B"
            // give "A-B".
            downloadBean.setClassTitle(dataBean.getCourseName() + "-" + dataBean.getChapterName());
            downloadBean.setDownloadPath(FileUtil.CACHE_DIR + fileName);
            downloadBean.setUrl(url);
            downloadBean.setFileName(fileName);
            downloadBean.setOrderNum(dataBean.getOrderNum());
            downloadBean.setSrcCourseId(dataBean.getCourseId() + "");
            if (!TextUtils.isEmpty(dataBean.getImgPath())) {
                downloadBean.setClassImageUrl(dataBean.getImgPath());
            }
            if (!TextUtils.isEmpty(dataBean.getCourseImgUrl())) {
                downloadBean.setSrcCourseImageurl(ApiConfig.listenCdnUrl + dataBean.getCourseImgUrl());
            }
            if (!TextUtils.isEmpty(dataBean.getCourseImgUrlHorizontal())) {
                downloadBean.setListenCourseImage(ApiConfig.listenCdnUrl + dataBean.getCourseImgUrlHorizontal());
            }
            if (!TextUtils.isEmpty(dataBean.getCourseName())) {
                downloadBean.setSrcCourseTitle(dataBean.getCourseName());
            }

            if (!TextUtils.isEmpty(dataBean.getChapterDuration())) {
                downloadBean.setDuringTime(dataBean.getChapterDuration());
            }

            //保存音频
            String downloadBeanString = new Gson().toJson(downloadBean);

            ToastUtil.showShortToast("开始下载" + dataBean.getChapterName());
            // Saved with extra1 like the video task, so convert can match it by listenChapterId.
            OkDownload.request(url, OkGo.get(url))
                    .save()
                    .extra1(downloadBeanString)
                    .fileName(fileName)// 设置下载的文件名
                    .register(new FileDownloadListener())//绑定监听
                    .start();
        } else {
            // The toast names the chapter by its order number rather than by its title.
            ToastUtil.showShortToast("第" + dataBean.getOrderNum() + "节" + "不支持下载");
            skipChapter(dataBean);
        }

    }

    @Override
    public void loadSuccess(int type, Object data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayoutManager.showSuccessLayout();
        switch (type) {
            case 294:
                if (data instanceof DownloadChapterMoreBean) {
                    DownloadChapterMoreBean downloadChapterMoreBean = (DownloadChapterMoreBean) data;
                    // Page 1 replaces the list, and later pages append to it.
                    if (pageNum == 1) {
                        chapterList.clear();
                    }
                    if (downloadChapterMoreBean != null) {
                        if (downloadChapterMoreBean.getData().getList() != null) {
                            // A page shorter than pageSize is treated as the last page: with
                            // pageSize 20 and 12 items, load-more is turned off.
                            if (downloadChapterMoreBean.getData().getList().size() < downloadChapterMoreBean.getData().getPageSize()) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            List<DownloadChapterMoreBean.DataBean.ListBean> list = downloadChapterMoreBean.getData().getList();
                            chapterList.addAll(list);
                            chapterAdapter.notifyDataSetChanged();
                            // The empty view is shown only when nothing has loaded at all, not
                            // when a later page comes back empty.
                            if (chapterList.size() <= 0) {
                                statusLayoutManager.showEmpty();
                            }
                            // Recomputed because appended rows raise the total above the selection
                            // count.
                            if (selectedChapters.size() == chapterList.size()) {
                                selectAllIcon.setBackgroundResource(R.mipmap.select_down_yes);
                            } else {
                                selectAllIcon.setBackgroundResource(R.mipmap.select_down_no);
                            }
                        }
                    }
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void loadFailure(int type, String errMsg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadNum(ItemIdEvent event) {


        if (chapterAdapter!= null){
            // Rebinding makes every row run convert again, which re-reads the download records and
            // the stored task list.
            chapterAdapter.notifyDataSetChanged();
        }
        LogUtils.logDebug("bathDown DataSize =  "+chapterList.size());
        // When the count reaches zero or below, the banner hides and the count is reset to 0, so
        // an extra event cannot leave it negative.
        remainingCount--;
        if (remainingCount > 0) {
            downloadingLayout.setVisibility(View.VISIBLE);
            downloadingText.setText("正在下载" + remainingCount + "/" + totalCount + "节");
        } else {
            downloadingLayout.setVisibility(View.GONE);
            remainingCount = 0;
        }
    }


    /**
     * Resets the chapter to status 0 so it can be selected again, and counts it as finished for
     * the banner.
     */
    private void skipChapter(DownloadChapterMoreBean.DataBean.ListBean dataBean) {
        dataBean.setCheckStatue(0);
        updateDownloadNum(null);
    }

    @Override
    public void onEmptyChildClick(View view) {
        statusLayoutManager.showLoading();
        loadPage(pageNum);
    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {
        loadPage(pageNum);
    }


    /**
     * A negative size gives "0"; every other size is formatted by FileUtil.
     */
    private String formatSize(long size) {
        if (size < 0) {
            return "0";
        }
        return FileUtil.formatFileSize(size);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so EventBus no longer delivers events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
