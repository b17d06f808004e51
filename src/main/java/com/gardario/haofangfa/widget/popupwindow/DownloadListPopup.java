/*
 * Lists a course's chapters for download, with a storage-usage bar and a badge counting active
 * downloads. The constructor registers with EventBus, fills the badge, then attaches
 * ChapterDownloadAdapter to the bound RecyclerView. Item clicks through ItemClickListener and
 * ItemIdEvent posts on the main thread both recount the badge. The "download all" button checks
 * membership and network, then queues every chapter through the adapter. dismiss unregisters from
 * EventBus, so every instance must end through dismiss.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.ItemIdEvent;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.DownloadDialogs;
import com.gardario.haofangfa.widget.popupwindow.adapter.ChapterDownloadAdapter;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Describe : 课程章节下载列表弹窗
 *
 */
public class DownloadListPopup extends BasePopup implements ItemClickListener {
    private Context context;

    private RecyclerView list;
    private TextView totalSpace;
    private TextView nowSpace;
    private TextView downloadAllBtn;
    private TextView spaceText;
    private TextView numText;
    private LinearLayout toDownloadBtn;

    private ChapterDownloadAdapter adapter;
    private CourseChapterListBean1 chapterBean;
    private boolean purchased;
    private int courseType;
    private int memberLevel;
    private LoadingDialog loadingDialog;// 下载前弹窗

    public DownloadListPopup(Context context, boolean purchased, CourseChapterListBean1 chapterBean,
                             int animStyle, int courseType, int memberLevel) {
        super(context, true, animStyle);
        this.context = context;
        this.purchased = purchased;
        this.chapterBean = chapterBean;
        this.courseType = courseType;
        this.memberLevel = memberLevel;
        // Registration is paired with the unregister in dismiss. Skipping dismiss keeps this popup
        // subscribed and reachable from the default bus.
        EventBus.getDefault().register(this);

        // This runs before the adapter exists. That works only because refreshDownloadNum uses
        // numText, not adapter.
        refreshDownloadNum();

        // The popup passes itself as the ItemClickListener, so each adapter click calls
        // itemOnclick and refreshes the badge.
        adapter = new ChapterDownloadAdapter(context, purchased, this, this.courseType, this.memberLevel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(adapter);
        adapter.setChapterList(this.chapterBean);

        // The dialog is non-cancelable. It is shown and dismissed around the synchronous queuing
        // loop, both on the UI thread.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.setMessage("初始化...");
        loadingDialog.setCancelable(false);
    }

    @Override
    protected void initViews(View v) {
        list = (RecyclerView) v.findViewById(R.id.download_list_pop_recyclerview);
        totalSpace = (TextView) v.findViewById(R.id.download_list_pop_total_space);
        nowSpace = (TextView) v.findViewById(R.id.download_list_pop_now_space);
        downloadAllBtn = (TextView) v.findViewById(R.id.download_list_pop_download_all);
        toDownloadBtn = (LinearLayout) v.findViewById(R.id.download_list_pop_to_download_ac);
        spaceText = (TextView) v.findViewById(R.id.download_list_pop_space);
        numText = (TextView) v.findViewById(R.id.download_list_pop_num);

        // The bar spans the full screen width. Its available and used parts are sized in pixels so
        // they add up to exactly that width.
        int size = ScreenUtils.getScreenWidth();
        long totalSP = FileUtil.getExternalTotalSize() + FileUtil.getInternalTotalSize();
        long spaceSP = FileUtil.getExternalAvailableSize() + FileUtil.getInternalAvailableSize();
        // 百分比
        float percent = (float) spaceSP / (float) totalSP;
        // The free-space ratio is rounded to two decimals. For example, 0.374 gives
        // round(37.4)=37, so 0.37, and on a 1080 px screen nowSize is round(399.6)=400. If totalSP
        // is 0, percent is NaN, Math.round gives 0, and the free part gets no width.
        float roundedPercent = Math.round(percent * 100) / 100F;
        int nowSize = Math.round(roundedPercent * size);

        nowSpace.setWidth(nowSize);
        // For the same example, the remaining width is 1080-400=680 px.
        totalSpace.setWidth(size - nowSize);
        spaceText.setText("总空间" + FileUtil.formatFileSize(totalSP) + "/剩余" + FileUtil.formatFileSize(spaceSP));

        toDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startDownload(context);
            }
        });

        downloadAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no bean or no chapter list, the button does nothing.
                if (chapterBean == null || chapterBean.getCourseChapterList() == null) {
                    return;
                }

                // When memberLevel is 1000, bulk download is refused unless courseType is 4 or 5.
                if ((memberLevel == 1000) &&
                        !(courseType == 4 || courseType == 5)) {
                    ToastUtil.showShortToast("只有超级会员和年卡会员才能下载哦~");
                } else {
                    // 是否使用移动网络
                    if (NetworkUtils2.isMobileNetwork() && !purchased) {
                        // Only an unpurchased course on mobile data asks for confirmation first.
                        // The confirmed action runs the same queue-all sequence as the else
                        // branch.
                        DownloadDialogs.showMobileNetworkConfirm(context, purchased, new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                loadingDialog.show();
                                // Every chapter goes through adapter.downloadChapter. The full
                                // list is then redrawn once and the badge recounted.
                                for (CourseChapterListBean1.CourseChapterListBean bean1 : chapterBean.getCourseChapterList()) {
                                    adapter.downloadChapter(bean1);
                                }
                                adapter.notifyDataSetChanged();
                                refreshDownloadNum();
                                loadingDialog.dismiss();
                            }
                        }, null);
                    } else {
                        loadingDialog.show();
                        for (CourseChapterListBean1.CourseChapterListBean bean1 : chapterBean.getCourseChapterList()) {
                            adapter.downloadChapter(bean1);
                        }
                        adapter.notifyDataSetChanged();
                        refreshDownloadNum();
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void itemOnclick(Object obj) {
        refreshDownloadNum();
    }

    // 下载列表数量
    private void refreshDownloadNum() {
        // The count comes from tasks restored from OkGo's DownloadManager records of downloads
        // still in progress, not from the adapter.
        List<DownloadTask> list = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        int size = list.size();
        // A count of 0 hides the badge entirely instead of showing "0".
        if (size == 0) {
            numText.setVisibility(View.GONE);
        } else {
            numText.setVisibility(View.VISIBLE);
            numText.setText(size + "");
        }
    }

    /**
     * Runs on the main thread because it changes views. Each ItemIdEvent both recounts the badge
     * and redraws every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNum(ItemIdEvent event) {
        refreshDownloadNum();
        adapter.notifyDataSetChanged();
    }

    /**
     * Unregistration happens after super.dismiss(), on every dismissal path that goes through this
     * method.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.download_list_pop_layout;
    }
}
