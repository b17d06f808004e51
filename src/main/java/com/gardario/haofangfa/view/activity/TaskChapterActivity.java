/*
 * Shows one course's chapter tasks as a paged list, filtered by completion through a spinner, and
 * opens a task screen when a chapter is tapped. Requests go through
 * TaskViewModel.loadTaskDataChapter, and results come back through the LoadStateListener callbacks
 * under request id 1008, which replace or extend chapterList and update the status layout and
 * completion text. pageNo and statusType are shared state. Refresh, spinner selection and
 * TaskRefreshEvent reset pageNo to 1, load-more increments it, and the retry clicks reuse both
 * values. The view model listener and EventBus registration are set up in onCreate before the
 * first request, and EventBus is unregistered in onDestroy.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TaskChapterBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.TaskRefreshEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskChapterActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private Spinner spinner;
    private TextView completeText;
    /**
     * Same instance handed to the adapter, so it is only cleared and appended in place; replacing
     * it would detach the adapter from the data.
     */
    private List<TaskChapterBean.MyCourseWorkListBean.ListBean> chapterList;
    /**
     * 1-based page number of the most recent request.
     */
    private int pageNo = 1;
    /**
     * Server filter code set from the spinner: position 0 gives 1 (all), position 1 gives 3
     * (completed), position 2 gives 2 (not completed).
     */
    private int statusType = 1;
    private StatusLayoutManager statusLayoutManager;
    private CommonAdapter<TaskChapterBean.MyCourseWorkListBean.ListBean> adapter;
    private String courseId;
    private ArrayAdapter<String> spinnerAdapter;

    @Override
    public IViewModel getViewModel() {
        // The casts of mViewModel elsewhere in this class rely on this returning a TaskViewModel.
        return getTaskViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_chapter);
        MobclickAgent.onEvent(this, "GF_myHomework");
        initHeader();
        findViews();
        ((TaskViewModel) mViewModel).setUiListener(this);
        EventBus.getDefault().register(this);
        // Built after findViews because it wraps refreshLayout, and before setupViews, which calls
        // showLoading on it.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);

        // Read before setupViews because the first request sends it. A missing extra leaves it
        // null.
        courseId = getIntent().getStringExtra("courseId");
        setHeadTitle(getIntent().getStringExtra("courseName"));
        setupViews();
    }

    private void findViews() {
        refreshLayout = findViewById(R.id.smartrefreshlayout);
        recyclerView = findViewById(R.id.recyclerview);
        completeText = findViewById(R.id.tv_task_complete);
        spinner = findViewById(R.id.spinner);
    }

    private void setupViews() {
        chapterList = new ArrayList<>();
        statusLayoutManager.showLoading();
        loadTaskData(pageNo, statusType);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                pageNo = 1;
                loadTaskData(pageNo, statusType);
                // Re-enabled because loadSuccess turns load-more off after a short page.
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Advanced before the request. If it fails, pageNo stays advanced and the retry
                // clicks request that same page.
                pageNo++;
                loadTaskData(pageNo, statusType);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<TaskChapterBean.MyCourseWorkListBean.ListBean>(this,
                R.layout.item_activity_task_chapter,chapterList) {
            @Override
            protected void convert(ViewHolder holder, TaskChapterBean.MyCourseWorkListBean.ListBean listBean, int position) {
                ImageView statusImg = holder.getView(R.id.iv_task_chapter_status);
                holder.setText(R.id.tv_task_chapter_title, listBean.getChapterName());
                // Statuses 2, 4 and 5 get the finished icon; any other status gets the unfinished
                // one.
                if (listBean.getStatus() == 2||listBean.getStatus() == 4||listBean.getStatus() == 5) {
                    statusImg.setImageResource(R.mipmap.task_status_finish);
                } else {
                    statusImg.setImageResource(R.mipmap.task_status_no);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Type 2 chapters open the composition screen and all other types open the select
                // screen. Both receive mode 1 plus the row's course id, chapter id and status.
                if (chapterList.get(position).getType() == 2){
                    ActivityNavigator.startTaskLineComposition(TaskChapterActivity.this,1,
                            chapterList.get(position).getCourseId(),
                            chapterList.get(position).getChapterId(),
                            chapterList.get(position).getStatus());
                }else {
                    ActivityNavigator.startTaskLineSelect(TaskChapterActivity.this,1,
                            chapterList.get(position).getCourseId(),
                            chapterList.get(position).getChapterId(),
                            chapterList.get(position).getStatus());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.tv_spinner);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        // The add order fixes the positions that onItemSelected maps to statusType.
        spinnerAdapter.add("全部");
        spinnerAdapter.add("已完成");
        spinnerAdapter.add("未完成");
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                pageNo = 1;
                // Example: picking the second entry (index 1) sets statusType to 3, then reloads
                // page 1 with the loading layout shown.
                if (i == 0) {
                    statusType = 1;
                } else if (i == 1) {
                    statusType = 3;
                } else if (i == 2) {
                    statusType = 2;
                }
                statusLayoutManager.showLoading();
                loadTaskData(pageNo, statusType);
                refreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Page and filter are sent as strings, e.g. page 2 with filter 3 becomes "2" and "3".
     */
    private void loadTaskData(int page, int type) {
        ((TaskViewModel) mViewModel).loadTaskDataChapter(courseId, "" + page, "" + type);
    }

    public TaskViewModel getTaskViewModel() {
        return ViewModelFactoryProvider.getFactory().getTaskViewModel();
    }

    @Override
    public void loadSuccess(int id, Object o) {
        // Both spinners are stopped whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only the chapter-list request id is handled; other ids are ignored.
        if (id == 1008) {
            TaskChapterBean result = (TaskChapterBean) o;
            if (result.getErrCode() == 0) {
                // For all or completed, the text shows finished over total, e.g. finish 3 and
                // total 10 give "已完成3/10". For not completed it shows total minus finish, giving
                // "未完成7/10".
                if (statusType == 1 || statusType == 3) {
                    completeText.setText("已完成" + result.getFinish() + "/" + result.getMyCourseWorkList().getTotalCount());
                } else {
                    completeText.setText("未完成" + (result.getMyCourseWorkList().getTotalCount() - result.getFinish()) + "/" + result.getMyCourseWorkList().getTotalCount());
                }

                statusLayoutManager.showSuccessLayout();
                // Page 1 replaces the list and later pages append to it.
                if (pageNo == 1) {
                    chapterList.clear();
                }

                // A page shorter than pageSize is treated as the last one. For example, 4 items
                // with pageSize 10 disables load-more until a refresh or filter change re-enables
                // it.
                if (result.getMyCourseWorkList().getList().size() < result.getMyCourseWorkList().getPageSize()) {
                    refreshLayout.setEnableLoadMore(false);
                }
                chapterList.addAll(result.getMyCourseWorkList().getList());
                // Checked after merging, so the empty layout appears only when no rows exist
                // across all loaded pages.
                if (chapterList.size() <= 0) {
                    statusLayoutManager.showEmpty();
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(result.getMsg());
                statusLayoutManager.showError();
            }
        }
    }

    @Override
    public void loadFailure(int id, String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Failures of other request ids only stop the spinners.
        if (id == 1008) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Each of the three retry clicks re-requests with the current pageNo and statusType.
        loadTaskData(pageNo, statusType);
    }

    @Override
    public void onErrorChildClick(View view) {
        loadTaskData(pageNo, statusType);
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadTaskData(pageNo, statusType);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void show(TaskRefreshEvent event) {
        // The list is cleared and the adapter notified at once, so old rows vanish while page 1
        // reloads with the current filter.
        if (event !=null) {
            chapterList.clear();
            pageNo = 1;
            loadTaskData(pageNo, statusType);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
