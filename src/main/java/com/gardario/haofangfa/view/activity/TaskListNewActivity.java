/*
 * Shows a paged list of the user's homework courses with pull-to-refresh and load-more, plus a
 * header with class, unfinished and completed counts. pageIndex is the shared state: refresh
 * resets it to 1, load-more increments it, and loadSuccess for type 1007 replaces the list on page
 * 1 and appends otherwise. A page shorter than 10 items turns load-more off until the next
 * refresh. Retry clicks on the status layout reload the current page, and a TaskRefreshEvent
 * restarts from page 1.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TaskNewBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.CodeEvent;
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

/**
 * 新版作业列表
 */
public class TaskListNewActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    private TextView classNumView;
    private TextView noCompleteNumView;
    private TextView completedNumView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Backing list for taskAdapter; item clicks read the course id and name from it by position.
     */
    private List<TaskNewBean.PageBean.ListBean> taskList;
    private CommonAdapter<TaskNewBean.PageBean.ListBean> taskAdapter;
    /**
     * One-based number of the page most recently requested; loadSuccess reads it to decide between
     * replacing and appending.
     */
    private int pageIndex = 1;

    private StatusLayoutManager statusLayoutManager;
    private LinearLayout emptyLayout;
    private TextView goBuyView;

    @Override
    public IViewModel getViewModel() {
        return getTaskViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list_new);
        MobclickAgent.onEvent(this, "GF_myHomework");
        pageName = "我的作业";
        initHeader();
        setHeadTitle("我的作业");
        // Must run before the status manager is created, because that manager wraps the
        // refreshLayout found here.
        initViews();
        ((TaskViewModel) mViewModel).setUiListener(this);
        // Needed for the show(TaskRefreshEvent) subscriber and undone in onDestroy.
        EventBus.getDefault().register(this);
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        statusLayoutManager.showLoading();
        initRecyclerView();
    }

    private void initViews() {
        classNumView = findViewById(R.id.tv_class_num);
        noCompleteNumView = findViewById(R.id.tv_no_complete_num);
        completedNumView = findViewById(R.id.tv_completed_num);
        refreshLayout = findViewById(R.id.smartrefreshlayout);
        recyclerView = findViewById(R.id.recyclerview);
        emptyLayout = findViewById(R.id.ll_empty);
        goBuyView = findViewById(R.id.tv_go_buy);
        goBuyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // After closing this screen, posts a CodeEvent with code 0 and no payload for
                // whichever subscriber handles it.
                EventBus.getDefault().post(new CodeEvent(0, null));
            }
        });
    }

    private void initRecyclerView() {
        // The list exists before the first request so the response has somewhere to go.
        taskList = new ArrayList<>();
        statusLayoutManager.showLoading();
        loadTasks(pageIndex);
        //下拉开始刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Going back to page 1 makes loadSuccess clear the list, and load-more is
                // re-enabled in case a short page had turned it off.
                pageIndex = 1;
                loadTasks(pageIndex);
                refreshLayout.setEnableLoadMore(true);
            }
        });

        //添加上拉加载更多功能
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Incremented before the request. After pages 1 and 2 have loaded, the next pull
                // asks for page 3.
                pageIndex++;
                loadTasks(pageIndex);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        taskAdapter = new CommonAdapter<TaskNewBean.PageBean.ListBean>(this, R.layout.item_activity_task, taskList) {

            @Override
            protected void convert(ViewHolder holder, TaskNewBean.PageBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_title, listBean.getCoursename());
                // Shows completed over total chapters; 3 updated of 8 gives "已完成3/8".
                holder.setText(R.id.tv_commplete, "已完成" + listBean.getChapterupdatecount() + "/" + listBean.getChaptercount());
            }
        };
        recyclerView.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The course id is passed as a string together with the course name.
                ActivityNavigator.startTaskChapter(TaskListNewActivity.this, ""+taskList.get(position).getId(), taskList.get(position).getCoursename());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * The view model takes the page number as a string, for example "2".
     */
    private void loadTasks(int pageIndex) {
        ((TaskViewModel) mViewModel).loadTaskDataNew("" + pageIndex);
    }

    public TaskViewModel getTaskViewModel() {
        return ViewModelFactoryProvider.getFactory().getTaskViewModel();
    }

    @Override
    public void loadSuccess(int type, Object object) {
        // Both indicators are stopped for every response type, whichever one is active.
        refreshLayout.finishRefresh();//结束刷新
        refreshLayout.finishLoadMore();//结束加载
        if (type == 1007) {
            TaskNewBean response = (TaskNewBean) object;
            if (response.getErrCode() == 0) {
                // On errCode 0 the success layout is shown first, and the header counts are then
                // updated from the same response.
                statusLayoutManager.showSuccessLayout();
                classNumView.setText("" + response.getCourseCount());
                noCompleteNumView.setText("" + response.getChapterCount());
                completedNumView.setText("" + response.getFinishedCount());
                if (response.getPage() != null && response.getPage().getList() != null) {
                    // Page 1 replaces the list, and later pages append to it.
                    if (pageIndex == 1) {
                        taskList.clear();
                    }
                    // Fewer than 10 items is taken as the last page. For example, 7 items disable
                    // load-more, while exactly 10 keep it enabled.
                    if (response.getPage().getList().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    taskList.addAll(response.getPage().getList());
                    // Whether to show the empty view is decided after merging, so an empty later
                    // page keeps it hidden if earlier items exist.
                    if (taskList.size() <= 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    taskAdapter.notifyDataSetChanged();
                } else {
                    // A missing page or list shows the empty view but keeps any items already in
                    // taskList.
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-zero errCode shows the server message and switches to the error layout.
                ToastUtil.showShortToast(response.getMsg());
                statusLayoutManager.showError();
            }
        }
    }

    @Override
    public void loadFailure(int type, String error) {
        refreshLayout.finishRefresh();//结束刷新
        refreshLayout.finishLoadMore();//结束加载
        // For other types only the refresh indicators are stopped.
        if (type == 1007) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void onEmptyChildClick(View childView) {
        // Retry uses the current pageIndex, so after a failed load-more it requests that same page
        // again.
        loadTasks(pageIndex);
    }

    @Override
    public void onErrorChildClick(View childView) {
        loadTasks(pageIndex);
    }

    @Override
    public void onCustomerChildClick(View childView) {
        loadTasks(pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void show(TaskRefreshEvent event) {
        // Resets the pageIndex field and requests page 1, so the result replaces the list and the
        // next load-more asks for page 2.
        if (event != null) {
            // The list is emptied and redrawn at once, so it shows no items until page 1 arrives.
            taskList.clear();
            pageIndex = 1;
            loadTasks(pageIndex);
            taskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
