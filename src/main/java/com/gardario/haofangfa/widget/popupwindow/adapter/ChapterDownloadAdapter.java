/*
 * Lists a course's chapters as tappable rows and starts OkDownload tasks for their videos. Each
 * row's colour shows its state: green when AppDataDao records the chapter id, red when OkDownload
 * already holds a task for the chapter's CDN URL, and white otherwise. A tap, or a call to
 * downloadChapter, builds a DownloadBean and stores it as Gson JSON in the task's extra1. It then
 * starts a saved task registered with FileDownloadListener and calls the ItemClickListener with an
 * empty string. Rows appear only after setChapterList; until then getItemCount reports zero.
 */
package com.gardario.haofangfa.widget.popupwindow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.DownloadDialogs;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class ChapterDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private ItemClickListener listener;
    private CourseChapterListBean1 chapterList;

    /**
     * When true, taps on a mobile network skip the confirmation dialog and start downloading at
     * once; the value is also handed to DownloadDialogs.
     */
    private boolean isDialogShown;

    /**
     * Checked together with courseType in the click handler: when courseType is 1000, only
     * vipLevel 4 or 5 may start a download.
     */
    private int vipLevel;
    private int courseType;


    /**
     * The ItemClickListener is called with an empty string after each download this adapter
     * starts.
     */
    public ChapterDownloadAdapter(Context context, boolean isShowDialog, ItemClickListener listener, int vipLevel, int courseType) {
        this.context = context;
        this.listener = listener;
        this.isDialogShown = isShowDialog;
        this.vipLevel = vipLevel;
        this.courseType = courseType;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from the item XML apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.download_list_pop_item, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;
        // Adapter positions map one to one onto getCourseChapterList, so the list must not change
        // size without setChapterList or another notify call.
        final CourseChapterListBean1.CourseChapterListBean chapter = chapterList.getCourseChapterList().get(position);
        downloadViewHolder.getTitleView().setLeftString(chapter.getChaptername());
        // The same URL string is the OkDownload task key, the lookup key here and the request
        // address below, so the lookup and the started task match only if cdnUrl and the path are
        // joined the same way.
        String url = ApiConfig.cdnUrl + chapter.getVideopath();
        DownloadTask download = OkDownload.getInstance().getTask(url);
        boolean taskCreated = AppDataDao.getInstance().isDownloaded(chapter.getId());//是否已经创建了下载任务。
        // The AppDataDao record takes precedence: a chapter that is both recorded and has a live
        // task is painted green, not red.
        if (taskCreated) {
            downloadViewHolder.getTitleView()
                    .setShapeSolidColor(context.getResources().getColor(R.color.green))
                    .setShapeStrokeColor(context.getResources().getColor(R.color.green))
                    .setLeftTextColor(context.getResources().getColor(R.color.white)).useShape();
        } else if (download != null) {
            downloadViewHolder.getTitleView()
                    .setShapeSolidColor(context.getResources().getColor(R.color.downloading_red))
                    .setShapeStrokeColor(context.getResources().getColor(R.color.downloading_red))
                    .setLeftTextColor(context.getResources().getColor(R.color.white)).useShape();
        } else {
            downloadViewHolder.getTitleView()
                    .setShapeSolidColor(context.getResources().getColor(R.color.white))
                    .setShapeStrokeColor(context.getResources().getColor(R.color.white))
                    .setLeftTextColor(context.getResources().getColor(R.color.black)).useShape();
        }

        // The listener captures url, download and taskCreated as they were at bind time, so a
        // change in download state is only seen after this row is bound again.
        downloadViewHolder.getTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This gate runs before any other check. It shows a toast and returns whenever
                // courseType is 1000 and vipLevel is neither 4 nor 5.
                if (courseType == 1000 && (vipLevel != 4) && (vipLevel != 5)) {
                    ToastUtil.showShortToast("只有超级会员和年卡会员才能下载哦~");
                    return;
                }
                if (chapter == null || TextUtils.isEmpty(chapter.getVideopath())) {
                    ToastUtil.showShortToast("该节不支持下载");
                    return;
                }
                DownloadBean downloadBean1 = new DownloadBean();
                // For a videopath of "video/a/b.mp4", dex is the index of the last '/', so
                // fileName becomes "b.mp4"; with no '/', dex is -1 and the whole path is used.
                int dex = chapter.getVideopath().lastIndexOf("/");//最后一个 '/'索引。
                String fileName = chapter.getVideopath().substring(dex + 1, chapter.getVideopath().length());
                downloadBean1.setClassId(chapter.getId() + "");
                downloadBean1.setClassImageUrl(chapter.getImgpath());
                downloadBean1.setClassTitle(chapter.getChaptername());
                // The local target path and the name given to OkDownload share fileName, so two
                // chapters whose paths end in the same name map to the same local file.
                downloadBean1.setDownloadPath(FileUtil.VIDEO_DIR + fileName);
                downloadBean1.setUrl(url);
                downloadBean1.setFileName(fileName);
                downloadBean1.setSrcCourseImageurl(AppPreferences.getHostImg(context) + chapter.getWfCourseInfoEntity().getCourseimgurl());
                downloadBean1.setOrderNum(chapter.getOrdernum());
                downloadBean1.setSrcCourseId(chapter.getCourseid() + "");
                downloadBean1.setSrcCourseTitle(chapter.getWfCourseInfoEntity().getCoursename());
                // The serialised bean travels with the task as extra1, which lets the download
                // records be matched back to a chapter and course.
                final String tag = new Gson().toJson(downloadBean1);
                // The bean and tag are built before these checks, but both early returns leave
                // without creating a task.
                if (taskCreated) {//已经创建了下载任务,就不让创建新的下载任务了。
                    return;
                }
                if (download != null) {//是否已经开始下载
                    return;
                }
                // The confirmation is needed only on a mobile network and only when isDialogShown
                // is false; every other case falls through to the direct start below.
                if (NetworkUtils2.isMobileNetwork() && !isDialogShown){
                    // The download starts only inside the confirm callback; dismissing the dialog
                    // starts nothing and leaves the row white.
                    DownloadDialogs.showMobileNetworkConfirm(context, isDialogShown, new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            GetRequest<File> request = OkGo.get(url);//下载地址
                            OkDownload.request(url, request)
                                    .extra1(tag)
                                    .fileName(fileName)
                                    .save()
                                    .register(new FileDownloadListener())
                                    .start();
                            // The row is repainted red at once, without waiting for a rebind, so
                            // the user sees the new state straight after the tap.
                            downloadViewHolder.getTitleView()
                                    .setShapeSolidColor(context.getResources().getColor(R.color.downloading_red))
                                    .setShapeStrokeColor(context.getResources().getColor(R.color.downloading_red))
                                    .setLeftTextColor(context.getResources().getColor(R.color.white)).useShape();
                            listener.itemOnclick("");
                        }
                    }, null);
                } else {
                    GetRequest<File> request = OkGo.get(url);//下载地址
                    OkDownload.request(url, request)
                            .save()
                            .extra1(tag)
                            .fileName(fileName)
                            .register(new FileDownloadListener())
                            .start();
                    downloadViewHolder.getTitleView()
                            .setShapeSolidColor(context.getResources().getColor(R.color.downloading_red))
                            .setShapeStrokeColor(context.getResources().getColor(R.color.downloading_red))
                            .setLeftTextColor(context.getResources().getColor(R.color.white)).useShape();
                    listener.itemOnclick("");
                }



            }
        });
    }

    /**
     * Starts the same task as a row tap, but with no membership gate, no mobile-network
     * confirmation and no row repaint. A chapter without a video path only produces a toast that
     * names its ordernum.
     */
    public void downloadChapter(CourseChapterListBean1.CourseChapterListBean chapter) {
        String url = ApiConfig.cdnUrl + chapter.getVideopath();
        DownloadTask download = OkDownload.getInstance().getTask(url);
        boolean taskCreated = AppDataDao.getInstance().isDownloaded(chapter.getId());//是否已经创建了下载任务。
        DownloadBean downloadBean1 = new DownloadBean();
        // A null or empty videopath is treated as not downloadable here, and nothing else is done.
        if (chapter.getVideopath() == null || chapter.getVideopath().isEmpty()) {
            ToastUtil.showShortToast("第" + chapter.getOrdernum() + "节不支持下载");
        } else {
            int dex = chapter.getVideopath().lastIndexOf("/");//最后一个 '/'索引。
            String fileName = chapter.getVideopath().substring(dex + 1, chapter.getVideopath().length());
            downloadBean1.setClassId(chapter.getId() + "");
            downloadBean1.setClassImageUrl(chapter.getImgpath());
            downloadBean1.setClassTitle(chapter.getChaptername());
            downloadBean1.setDownloadPath(FileUtil.VIDEO_DIR + fileName);
            downloadBean1.setUrl(url);
            downloadBean1.setFileName(fileName);
            downloadBean1.setSrcCourseImageurl(AppPreferences.getHostImg(context) + chapter.getWfCourseInfoEntity().getCourseimgurl());
            downloadBean1.setOrderNum(chapter.getOrdernum());
            downloadBean1.setSrcCourseId(chapter.getCourseid() + "");
            downloadBean1.setSrcCourseTitle(chapter.getWfCourseInfoEntity().getCoursename());
            final String tag = new Gson().toJson(downloadBean1);
            // A chapter already recorded in AppDataDao, or one with a live OkDownload task, is
            // skipped silently, so calling this twice creates at most one task.
            if (taskCreated) {//已经创建了下载任务,就不让创建新的下载任务了。
                return;
            }
            if (download != null) {//是否已经开始下载
                return;
            }
            GetRequest<File> request = OkGo.get(url);//下载地址
            OkDownload.request(url, request)
                    .save()
                    .extra1(tag)
                    .fileName(fileName)
                    .register(new FileDownloadListener())
                    .start();
            listener.itemOnclick("");
        }
    }

    @Override
    public int getItemCount() {
        // Without a chapter list there are no rows, which also keeps onBindViewHolder from reading
        // a null list.
        if (chapterList == null) {
            return 0;
        }
        return chapterList.getCourseChapterList().size();
    }

    /**
     * Replaces the whole list and redraws every row; state is read fresh from AppDataDao and
     * OkDownload on each bind.
     */
    public void setChapterList(CourseChapterListBean1 chapterList) {
        this.chapterList = chapterList;
        notifyDataSetChanged();
    }

}
