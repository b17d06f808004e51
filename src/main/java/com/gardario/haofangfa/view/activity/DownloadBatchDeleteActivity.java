/*
 * Shows the downloaded items of one course as a checkable list and deletes the ones the user
 * picks. onCreate reads courseId and playType from the intent and binds the adapter to
 * downloadBeans. loadData then fills that same list on an IO thread and, back on the main thread,
 * shows either the list or the empty layout. The item click, select-all and cancel handlers keep
 * three selection lists in step with each bean's check flag. Confirming the dialog deletes rows
 * and files by path, drops the beans, removes download tasks by URL, posts events and closes the
 * screen once the list is empty.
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
import com.gardario.haofangfa.event.IntEvent;
import com.gardario.haofangfa.event.ItemIdEvent;
import com.gardario.haofangfa.event.UrlListEvent;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.lzy.okserver.OkDownload;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadBatchDeleteActivity extends BaseActivity implements StatusLayoutListener{
    private RecyclerView recyclerView;
    private LinearLayout selectAllLayout;
    private ImageView selectAllIcon;
    private TextView cancelView;
    private TextView deleteView;
    /**
     * Replaced by getStringExtra in onCreate, which can return null, so loadData tests for both
     * null and empty.
     */
    private String courseId = "";
    /**
     * In loadData, 1 selects the sorted listen-course query; any other value, including the
     * default 0, uses the plain course-id query.
     */
    private int playType = 0;

    private CommonAdapter<DownloadBean> adapter;

    /**
     * The three selected lists are parallel, each gaining and losing one entry per bean in the
     * same handler. The size of selectedPaths drives the delete count label and the select-all
     * icon.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private List<DownloadBean> selectedBeans = new ArrayList<>();
    private List<String> selectedUrls = new ArrayList<>();
    /**
     * Backing list handed to the adapter. loadData fills it in place and deletion shrinks it in
     * place, so the field must keep this same instance for the adapter to see changes.
     */
    private List<DownloadBean> downloadBeans;
    private StatusLayoutManager statusLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_batch_delete);
        initHeader();
        setHeadTitle("批量删除");

        courseId = getIntent().getStringExtra("courseId");
        playType = getIntent().getIntExtra("playType", 0);
        recyclerView = findViewById(R.id.recy_delete);
        selectAllLayout = findViewById(R.id.ll_delete_all);
        selectAllIcon = findViewById(R.id.iv_delete_all);
        cancelView = findViewById(R.id.tv_delete_cannel);
        deleteView = findViewById(R.id.tv_delete_sure);

        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        // Stays in the loading state until the loadData callback picks success or empty.
        statusLayoutManager.showLoading();

        downloadBeans = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CommonAdapter<DownloadBean>(DownloadBatchDeleteActivity.this, R.layout.download_chapter_item, downloadBeans) {
            @Override
            protected void convert(ViewHolder viewHolder, DownloadBean downloadBean, int position) {
                ImageView deleteIcon = viewHolder.getView(R.id.iv_down_delete);
                CheckBox checkBox = viewHolder.getView(R.id.download_item_checkbox);

                checkBox.setVisibility(View.VISIBLE);
                // The check state is taken from the bean rather than the view, so rebinding after
                // notifyDataSetChanged or recycling shows the current selection.
                checkBox.setChecked(downloadBean.isCheck());
                viewHolder.setText(R.id.download_item_course_title, downloadBean.getClassTitle());
                TextView durationText = viewHolder.getView(R.id.download_item_time);
                if (TextUtils.isEmpty(downloadBean.getDuringTime())) {
                    durationText.setVisibility(View.GONE);
                } else {
                    durationText.setVisibility(View.VISIBLE);
                    durationText.setText(downloadBean.getDuringTime());
                }
                // getFileSize must hold a decimal number string, because parseLong throws
                // otherwise. A negative size shows as "0" through formatSize.
                String itemSize = formatSize(Long.parseLong(downloadBean.getFileSize()));
                viewHolder.setText(R.id.download_item_num, "" + itemSize);
                deleteIcon.setVisibility(View.GONE);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The click position indexes downloadBeans directly, which matches the adapter
                // because both share the same list.
                DownloadBean downloadBean = downloadBeans.get(position);
                CheckBox checkBox = view.findViewById(R.id.download_item_checkbox);
                // Toggles based on the checkbox's shown state. Unchecking uses remove(Object),
                // which drops the first equal entry from each list.
                if (!checkBox.isChecked()) {
                    selectedPaths.add(downloadBean.getDownloadPath());
                    selectedBeans.add(downloadBean);
                    LogUtils.logDebug("data = " + downloadBeans.size() + " , delPosMap = " + selectedBeans.size() + " , position = " + position);
                    selectedUrls.add(downloadBean.getUrl());
                    downloadBean.setCheck(true);
                    checkBox.setChecked(true);
                } else {
                    selectedPaths.remove(downloadBean.getDownloadPath());
                    selectedBeans.remove(downloadBean);
                    selectedUrls.remove(downloadBean.getUrl());
                    downloadBean.setCheck(false);
                    checkBox.setChecked(false);
                }
                // Sends the live selectedPaths list itself, not a copy, on every toggle.
                EventBus.getDefault().post(new UrlListEvent(selectedPaths));
                adapter.notifyDataSetChanged();
                deleteView.setText("删除(" + selectedPaths.size() + ")");
                // The icon turns on only when every row is selected; for example, 3 beans with 3
                // selected paths turns it on, and 2 of 3 leaves it off.
                if (selectedPaths.size() == downloadBeans.size()) {
                    selectAllIcon.setBackgroundResource(R.mipmap.select_down_yes);
                } else {
                    selectAllIcon.setBackgroundResource(R.mipmap.select_down_no);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        loadData();

        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only beans not yet checked are added, so earlier picks are not duplicated. With
                // 5 items of which 2 are checked, 3 are appended and the label reads 5.
                for (int i = 0; i < downloadBeans.size(); i++) {
                    if (!downloadBeans.get(i).isCheck()) {
                        selectedPaths.add(downloadBeans.get(i).getDownloadPath());
                        selectedBeans.add(downloadBeans.get(i));
                        selectedUrls.add(downloadBeans.get(i).getUrl());
                        downloadBeans.get(i).setCheck(true);
                    }
                }
                // Select-all never unselects; clearing the selection goes through the cancel
                // handler.
                selectAllIcon.setBackgroundResource(R.mipmap.select_down_yes);
                adapter.notifyDataSetChanged();
                deleteView.setText("删除(" + selectedPaths.size() + ")");
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets all three lists and every check flag, so the label returns to a count of
                // 0.
                selectedPaths.clear();
                selectedBeans.clear();
                selectedUrls.clear();
                for (int i = 0; i < downloadBeans.size(); i++) {
                    downloadBeans.get(i).setCheck(false);
                }
                selectAllIcon.setBackgroundResource(R.mipmap.select_down_no);
                adapter.notifyDataSetChanged();
                deleteView.setText("删除(" + selectedPaths.size() + ")");
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ChoiceDialog.Builder(DownloadBatchDeleteActivity.this)
                        .setContent("是否要删除已选内容？")
                        .setTitle("温馨提示")
                        .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                // Removes the database row and the file on disk for each chosen
                                // path; the boolean returned by File.delete is ignored.
                                for (String path : selectedPaths) {
                                    AppDataDao.getInstance().deleteDownloadByPath(path);
                                    File file = new File(path);
                                    file.delete();
                                }
                                // removeAll matches beans by equals, the same way the click
                                // handler's remove does.
                                downloadBeans.removeAll(selectedBeans);
                                //取消下载
                                for (String url : selectedUrls) {
                                    // Removes the download task keyed by each selected URL.
                                    OkDownload.getInstance().removeTask(url);
                                }
                                // The lists are cleared after use so the next label and any later
                                // selection start from zero.
                                selectedBeans.clear();
                                selectedPaths.clear();
                                selectedUrls.clear();
                                deleteView.setText("删除(" + selectedPaths.size() + ")");
                                EventBus.getDefault().post(new ItemIdEvent(2, "0"));
                                EventBus.getDefault().post(new IntEvent(0));
                                adapter.notifyDataSetChanged();
                                // Leaves the screen once every item has been deleted.
                                if (downloadBeans.size() <= 0) {
                                    finish();
                                }
                            }
                        })
                        .setCancelButton(getResources().getString(R.string.dialog_cancel),
                                null)
                        //是否可以取消
                        .setCancelableOnTouchOutside(true)
                        .create()
                        .show();
            }
        });
    }

    /**
     * Precondition: courseId must be non-empty, or the activity shows a toast and finishes without
     * querying.
     */
    public void loadData() {
        if (courseId == null || courseId.isEmpty()) {
            ToastUtil.showLongToast("视频不存在，请重新下载");
            finish();
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<DownloadBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DownloadBean>> e) throws Exception {
                // This local shadows the field. The query result is emitted and later appended to
                // the field in handleData.
                List<DownloadBean> downloadBeans;
                if (playType == 1) {
                    downloadBeans = AppDataDao.getInstance().getDownloadsByListenCourseIdSorted(courseId, true);
                } else {
                    downloadBeans = AppDataDao.getInstance().getDownloadsByCourseId(courseId);
                }
                // Emits once and never calls onComplete; the consumer only needs that single list.
                e.onNext(downloadBeans);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DownloadBean>>() {

                    @Override
                    public void accept(List<DownloadBean> beans) throws Exception {
                        handleData(beans);
                    }

                    public void handleData(List<DownloadBean> beans) throws Exception {
                        // Appends rather than replaces. A retry through onEmptyChildClick happens
                        // only after an empty result, so nothing is duplicated.
                        downloadBeans.addAll(beans);
                        if (downloadBeans.size() > 0) {
                            statusLayoutManager.showSuccessLayout();
                        } else {
                            statusLayoutManager.showEmpty();
                        }
                    }
                });
    }

    @Override
    public void onCustomerChildClick(View view) {
    }

    @Override
    public void onErrorChildClick(View view) {

    }

    /**
     * Retry from the empty layout: show loading again and query again.
     */
    @Override
    public void onEmptyChildClick(View view) {
        statusLayoutManager.showLoading();
        loadData();
    }

    /**
     * Guards negative sizes before delegating to FileUtil, returning the literal "0".
     */
    private String formatSize(long fileSize) {
        if (fileSize < 0) {
            return "0";
        }
        return FileUtil.formatFileSize(fileSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
