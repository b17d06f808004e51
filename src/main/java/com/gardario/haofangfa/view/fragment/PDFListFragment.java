/*
 * Shows a paged list of PDF files for one course and category, and downloads or opens a file when
 * its row is tapped. Data is requested only once the view exists and the tab is visible, and
 * results come back through loadSuccess and loadFailure, which fill mData and switch the status
 * layout. A tap checks storage permission first. If a download record exists under the item name
 * plus the URL's file name, the file opens in the reader; otherwise OkDownload saves it to
 * FileUtil.CACHE_PATH and records it under that same key. mData and page are shared by the
 * adapter, the click handler and the result callbacks.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.FilePDFPreviewBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.VersionEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PDFListFragment extends BaseFragment<ClassDetailsViewModel> implements LoadStateListener , StatusLayoutListener {

    /**
     * Root view kept from onCreateView so that onActivityCreated can look up its children.
     */
    private View mView;
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout mSmartrefreshlayout;
    /**
     * Page number sent to the server, starting at 1. Refresh and the first load of each view reset
     * it to 1, and load-more increments it before requesting.
     */
    private int page = 1;
    private RecyclerView mRecyclerView;
    /**
     * Adapter bound to mData, so the list changes in loadSuccess only appear after a
     * notifyDataSetChanged call.
     */
    private CommonAdapter<FilePDFPreviewBean.DataBean.ListBean> mAdapter;
    /**
     * Backing list for the adapter: loadSuccess clears or extends it in place, and item clicks
     * index into it by adapter position.
     */
    private List<FilePDFPreviewBean.DataBean.ListBean> mData;
    /**
     * Course and category ids sent with every page request; the no-argument constructor leaves
     * both null.
     */
    private String mCourseId;
    private String mCateId;
    /**
     * Set when the tab becomes visible; lazyLoad needs this and isViewCreated both true and then
     * clears both, so each view creation triggers only one visible load.
     */
    private boolean isUIVisible;
    private boolean isViewCreated;
    /**
     * Position of the last row whose open or download was started.
     */
    private int pos;

    public PDFListFragment() {
    }

    public PDFListFragment(String courseId, String cateId) {
        this.mCourseId = courseId;
        this.mCateId = cateId;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pdf_list, container, false);
        // Set before lazyLoad so a tab that is already visible loads at once; otherwise the later
        // visibility callback triggers the load.
        isViewCreated = true;
        lazyLoad();
        return mView;
    }

    //视图已创建且对用户可见时才加载数据
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            // A new view starts with an empty list, so it loads from the first page.
            page = 1;
            loadData(page);
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);//对用户是否可见
        // Visibility can arrive before or after the view is created, so lazyLoad runs from both
        // places and whichever comes second performs the load.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView = mView.findViewById(R.id.recycle);
        mSmartrefreshlayout = mView.findViewById(R.id.smartrefreshlayout);
        // The status views wrap the refresh layout, and this fragment receives their retry clicks
        // through the StatusLayoutListener methods.
        statusLayoutManager = StatusLayoutHelper.createManager(mSmartrefreshlayout, getActivity(), this);
        statusLayoutManager.showLoading();
        // Registers this fragment so view-model results reach loadSuccess and loadFailure.
        mViewModel.setUiListener(this);
        initData();
    }

    private void loadData(int page) {
        // Page and page size are sent as strings; for example, page 3 sends "3" and "10" along
        // with the course and category ids.
        mViewModel.getFilePDFPreview(page + "", "10", mCourseId, "", mCateId);
    }

    private void initData() {
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData(page);
                // Re-enabled because loadSuccess turns load-more off after a short page, and a
                // refresh may find more items again.
                mSmartrefreshlayout.setEnableLoadMore(true);
            }
        });

        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so loadSuccess sees page above 1 and appends
                // instead of clearing.
                page++;
                loadData(page);
            }
        });
        mData = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommonAdapter<FilePDFPreviewBean.DataBean.ListBean>(getActivity(),
                R.layout.item_activity_pdf_list, mData) {
            @Override
            protected void convert(ViewHolder holder, FilePDFPreviewBean.DataBean.ListBean listBean, int position) {
                LinearLayout mLlDownloadNo = (LinearLayout) holder.getView(R.id.ll_download_no);
                TextView mTvDownloadYes = (TextView) holder.getView(R.id.tv_download_yes);
                holder.setText(R.id.tv_name, listBean.getName());
                holder.setText(R.id.tv_time, FileUtil.formatFileSize(listBean.getFileSize()));
                ImageUtils.loadActivityImage(getActivity(), listBean.getIcon(), (ImageView) holder.getView(R.id.iv_logo));
                String url = ApiConfig.cdnUrl + listBean.getUrl();
                // Takes the text after the last slash: ".../docs/a.pdf" gives "a.pdf". The item
                // name plus this text is the same key that startDownload saves and records, so a
                // finished download flips the row on the next bind.
                String urlFileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                //已经下载过了
                if (AppDataDao.getInstance().hasDownloadByFileName(listBean.getName() + urlFileName)) {
                    mTvDownloadYes.setVisibility(View.VISIBLE);
                    mLlDownloadNo.setVisibility(View.GONE);
                } else {
                    mTvDownloadYes.setVisibility(View.GONE);
                    mLlDownloadNo.setVisibility(View.VISIBLE);
                }
            }
        };

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Without storage permission a request is made first, and the download continues
                // only if every permission in the group is granted.
                if (!XXPermissions.isGranted(getActivity(), Permission.Group.STORAGE)) {

                    XXPermissions.with(getActivity())
                            .unchecked()
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        pos = position;
                                        startDownload(ApiConfig.cdnUrl + mData.get(position).getUrl(), position,viewHolder);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Only a permanent denial opens the system settings page; a
                                    // plain denial does nothing, and the user can tap the row
                                    // again.
                                    if (never) {
                                        ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(getActivity(), permissions);
                                    }
                                }
                            });

                } else {
                    pos = position;
                    startDownload(ApiConfig.cdnUrl + mData.get(position).getUrl(), position,viewHolder);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {


                // Returning false leaves the long click unconsumed.
                return false;
            }
        });


    }

    /**
     * Opens the file if it is already recorded as downloaded; otherwise starts a background
     * download that records it on completion. pos indexes mData to get the display name used in
     * the key.
     */
    public void startDownload(String url, int pos, RecyclerView.ViewHolder holder) {
        LogUtils.logDebug("url ====== " + url);
        String urlFileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        String fileName = mData.get(pos).getName();
        if (AppDataDao.getInstance().hasDownloadByFileName(fileName + urlFileName)) {
            // The size passed to the reader is getFileSize divided by 1024 twice; for example,
            // 5,242,880 becomes 5.
            ActivityNavigator.startPdfReader(getActivity(), fileName, mData.get(pos).getFileSize() / 1024 / 1024, urlFileName, url);
        } else {
            ToastUtil.showShortToast("正在下载，稍后打开");
            GetRequest<File> request = OkGo.get(url);
            // The download task is keyed by the url, saved by OkDownload, and written under the
            // same name-plus-file-name key that the existence check uses.
            OkDownload.request(url, request)
                    .save()
                    .fileName(fileName + urlFileName)
                    .folder(FileUtil.CACHE_PATH)
                    .register(new DownloadListener(url) {
                        @Override
                        public void onStart(Progress progress) {

                        }

                        @Override
                        public void onProgress(Progress progress) {

                        }

                        @Override
                        public void onError(Progress progress) {
                            ToastUtil.showLongToast("下载失败，请重试 " + progress.exception.toString());
                            // The task is keyed by url, so removing it after a failure lets a
                            // later tap build the task again instead of reusing the failed one.
                            OkDownload.getInstance().removeTask(url);
                        }

                        @Override
                        public void onRemove(Progress progress) {

                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            ToastUtil.showLongToast("下载完成，点击打开");
                            DownloadBean bean = new DownloadBean();
                            bean.setFileName(fileName + urlFileName);
                            // The record is inserted before notifying the adapter, so rebinding
                            // rows shows the downloaded label and the next tap opens the reader.
                            AppDataDao.getInstance().insertDownloadBasic(bean);
                            mAdapter.notifyDataSetChanged();

                        }
                    })
                    .start();
        }
    }




    /**
     * Called on the main thread for each VersionEvent; it only writes a debug log line.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void updateStatus(VersionEvent event) {
        LogUtils.logDebug("44444444444");
    }


    @Override
    public void loadSuccess(int type, Object object) {
        // Both refresh and load-more indicators are finished whichever one started the request.
        statusLayoutManager.showSuccessLayout();
        mSmartrefreshlayout.finishRefresh();
        mSmartrefreshlayout.finishLoadMore();
        // Only request type 192 is parsed; for other types the status and indicators are updated
        // but the list is left unchanged.
        if (type == 192) {
            FilePDFPreviewBean bean = (FilePDFPreviewBean) object;
            if (bean.getErrCode() == 0) {
                // A first-page result replaces the list, while later pages append to it.
                if (page == 1) {
                    mData.clear();
                }

                // A page shorter than the server page size is treated as the last one; for
                // example, 7 items with pageSize 10 turns load-more off until the next refresh.
                if (bean.getData().getList().size() < bean.getData().getPageSize()) {
                    mSmartrefreshlayout.setEnableLoadMore(false);
                }
                mData.addAll(bean.getData().getList());

                // The empty view is checked after merging, so it appears only when the whole list
                // is empty, not when a later page adds nothing.
                if (mData.size() <= 0) {
                    statusLayoutManager.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void loadFailure(int requestCode, String error) {
        statusLayoutManager.showError();
        mSmartrefreshlayout.finishRefresh();
        mSmartrefreshlayout.finishLoadMore();
        ToastUtil.showShortToast(error);
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Retries reuse the current page value, which after a load-more is the latest page
        // requested.
        loadData(page);
    }

    @Override
    public void onErrorChildClick(View view) {
        loadData(page);
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadData(page);
    }


}
