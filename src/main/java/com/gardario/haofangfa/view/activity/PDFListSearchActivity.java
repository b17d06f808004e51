/*
 * Lets the user search one course's PDF materials, then download or open each result. Pressing the
 * keyboard's search action with a non-empty query hides the keyboard, shows the loading view and
 * asks the view model for page `page`, ten items, filtered by courseId and the query. The reply
 * comes back through loadSuccess or loadFailure, which fill dataList and redraw the list or switch
 * the status view. Each row, and openPdf, look up a download record keyed by item name plus the
 * URL's last path segment. A recorded file opens in the reader; otherwise OkDownload saves it
 * under that key, records it and redraws the rows.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.FilePDFPreviewBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 资料库搜索
 */
public class PDFListSearchActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener,StatusLayoutListener {

    /**
     * Read from the "courseId" extra and joined into the request as text, so a missing extra is
     * sent as "null".
     */
    private String courseId;
    /**
     * Backing list shared by reference with the adapter; clicks index it by adapter position, so
     * every change must be followed by notifyDataSetChanged.
     */
    private List<FilePDFPreviewBean.DataBean.ListBean> dataList;
    private CommonAdapter<FilePDFPreviewBean.DataBean.ListBean> adapter;
    private StatusLayoutManager statusLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Nothing in this activity changes it, so every search asks for page 1 and loadSuccess clears
     * the old results first.
     */
    private int page = 1;//默认页
    private EditText searchEditText;
    private TextView closeTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_list_search);
        initHeader();
        setHeadTitle("资料库");
        pageName = "资料库";
        courseId = getIntent().getStringExtra("courseId");
        initViews();
        // Must run after initViews, because the manager is built around recyclerView.
        initStatusLayout(page);
        initList();
        // From here, view model results reach this activity's loadSuccess and loadFailure.
        mViewModel.setUiListener(this);//设置界面展示

    }

    /**
     * The page argument is not read; each call builds a new manager around recyclerView, with this
     * activity as context and listener, and replaces the old one.
     */
    private void initStatusLayout(int page) {
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, PDFListSearchActivity.this, PDFListSearchActivity.this);
    }


    private void initViews() {
        searchEditText = (EditText) findViewById(R.id.search_layout_hint);
        closeTextView = (TextView) findViewById(R.id.search_close_tv);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    String search =searchEditText.getText().toString();

                    // The text is not trimmed, so a query of only spaces counts as non-empty and
                    // is sent.
                    if (search.isEmpty()){
                        ToastUtil.showShortToast("请输入搜索内容");
                    }else{
                        //请求网络
                        statusLayoutManager.showLoading();
                        // All arguments go as strings: page, page size "10", course id, query and
                        // an empty last value.
                        mViewModel.getFilePDFPreview(page+"","10",""+courseId,search,"");
                    }

                    return true;
                }
                return false;
            }
        });
    }

    private void initList() {
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(PDFListSearchActivity.this));
        adapter = new CommonAdapter<FilePDFPreviewBean.DataBean.ListBean>(PDFListSearchActivity.this, R.layout.item_activity_pdf_list, dataList) {
            @Override
            protected void convert(ViewHolder holder, FilePDFPreviewBean.DataBean.ListBean item, int position) {
                LinearLayout download_nolayout = holder.getView(R.id.ll_download_no);
                TextView download_yeslayout = holder.getView(R.id.tv_download_yes);
                holder.setText(R.id.tv_name,item.getName());
                // Needs at least ten characters before taking the first ten; shorter or null times
                // leave the time view unset for this row.
                if (item.getCreateTime() != null && item.getCreateTime().length() > 9){
                    holder.setText(R.id.tv_time,item.getCreateTime().substring(0,10)+"      "+FileUtil.formatFileSize(item.getFileSize()));
                }
                ImageUtils.loadClassImage(PDFListSearchActivity.this,item.getIcon(),holder.getView(R.id.iv_logo));
                // For a CDN URL ending in "docs/a.pdf", fileName is "a.pdf"; with no slash,
                // lastIndexOf gives -1, the start becomes 0 and the whole URL is used.
                String url =ApiConfig.cdnUrl+item.getUrl();
                String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());

                // The key is name plus fileName, for example "Notes" and "a.pdf" give
                // "Notesa.pdf". openPdf saves and looks up the same key, so the two must be built
                // alike. Both views are set in each branch because holders are reused.
                if (AppDataDao.getInstance().hasDownloadByFileName(item.getName()+fileName)){
                    download_nolayout.setVisibility(View.GONE);
                    download_yeslayout.setVisibility(View.VISIBLE);
                }else{
                    download_nolayout.setVisibility(View.VISIBLE);
                    download_yeslayout.setVisibility(View.GONE);
                }

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // Position maps straight into dataList, since the adapter shows that list
                // unchanged.
                String url = ApiConfig.cdnUrl+dataList.get(position).getUrl();
                openPdf(url,position,holder);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * Opens the file when its key is already recorded; otherwise starts a download and leaves
     * opening to a later tap.
     */
    public void openPdf(String url,int position,RecyclerView.ViewHolder holder) {
        LogUtils.logDebug("url ====== "+url);
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        String name = dataList.get(position).getName();
        if (AppDataDao.getInstance().hasDownloadByFileName(name+fileName)){
            // Integer division gives whole megabytes, for example 3,500,000 bytes becomes 3417
            // then 3.
            ActivityNavigator.startPdfReader(PDFListSearchActivity.this, name,dataList.get(position).getFileSize()/1024/1024,fileName, url);
        }else{
            ToastUtil.showShortToast("正在下载，稍后打开");
            // The task is tagged with url and saved, writes to FileUtil.CACHE_PATH under the
            // name-plus-file key, and reports to a listener tagged with the same url.
            OkDownload.request(url,OkGo.get(url))
                    .save()
                    .fileName(name+fileName)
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
                            // Removing the task tagged url lets a later tap request the same URL
                            // afresh.
                            ToastUtil.showLongToast("下载失败，请重试 "+progress.exception.toString());
                            OkDownload.getInstance().removeTask(url);
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            ToastUtil.showLongToast("下载完成，点击打开");
                            // Recording the key makes hasDownloadByFileName true, and the redraw
                            // swaps the row's indicator to downloaded; the file is not opened
                            // here.
                            DownloadBean bean = new DownloadBean();
                            bean.setFileName(name+fileName);
                            AppDataDao.getInstance().insertDownloadBasic(bean);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onRemove(Progress progress) {
                        }
                    }).start();
        }
    }

    @Override
    public void loadSuccess(int requestId, Object result) {
        statusLayoutManager.showSuccessLayout();
        // Any reply first shows the content view, but only id 192 is read, as a
        // FilePDFPreviewBean, and only when its error code is 0.
        if (requestId == 192) {
            FilePDFPreviewBean bean = (FilePDFPreviewBean) result;
            if (bean.getErrCode() == 0) {
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(bean.getData().getList());
                // The list is only empty when the search found nothing, because page is always 1
                // and the list was just cleared.
                if (dataList.size() <= 0) {
                    statusLayoutManager.showEmpty();
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadFailure(int requestId, String errorMessage) {
        // Shows the error view for any request id and keeps the current rows in dataList.
        statusLayoutManager.showError();
        ToastUtil.showShortToast(errorMessage);
    }

    /**
     * The empty, error and custom child clicks only rebuild the status manager; none of them sends
     * the search again.
     */
    @Override
    public void onEmptyChildClick(View view) {
        initStatusLayout(page);
    }

    @Override
    public void onErrorChildClick(View view) {
        initStatusLayout(page);
    }

    @Override
    public void onCustomerChildClick(View view) {
        initStatusLayout(page);
    }
}
