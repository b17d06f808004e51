/*
 * Shows the user's homework as an expandable list, with one group per TaskBean.TaskResult and one
 * child per chapter in its chapter list, under a header showing course, chapter and finished
 * counts. onCreate builds the header and an adapter over the shared taskResults list, registers
 * this activity as the TaskViewModel's UI listener and asks it to load. The response comes back
 * through loadSuccess or loadFailure tagged with type 1001. TaskRefreshEvent posts then change one
 * chapter's status in place through the show method, and EventBus registration made in onCreate is
 * undone in onDestroy.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TaskBean;
import com.gardario.haofangfa.event.TaskRefreshEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.OnItemListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.adapter.TaskExpandableAdapter;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskListActivity extends BaseActivity
        implements OnItemListener, LoadStateListener, StatusLayoutListener {
    private ExpandableListView expandableListView;
    private StatusLayoutManager statusLayoutManager;
    private TextView backView;
    private TaskExpandableAdapter adapter;
    /**
     * Backing list handed to the adapter; it is refilled in place rather than replaced so the
     * adapter keeps seeing the same instance, and show() indexes into it by group and child
     * position.
     */
    private List<TaskBean.TaskResult> taskResults;

    TextView courseNumView;
    TextView chapterNumView;
    TextView taskNumView;
    /**
     * Local copy of the finished count shown in the header; loadSuccess sets it from the server
     * and show() increments it when a chapter reaches status 2.
     */
    int finishedCount = 0;

    @Override
    public IViewModel getViewModel() {
        return getTaskViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        MobclickAgent.onEvent(this, "GF_myHomework");
        // Registration needs the @Subscribe method show() to exist on this class; it is paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);
        expandableListView = findViewById(R.id.ex_lv);
        // The header is inflated without a parent and attached before setAdapter is called, which
        // older ListView versions require for header views.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_task_list_head, null);
        courseNumView = headerView.findViewById(R.id.tv_course_num);
        chapterNumView = headerView.findViewById(R.id.tv_chapter_num);
        taskNumView = headerView.findViewById(R.id.tv_task_num);
        expandableListView.addHeaderView(headerView);
        initHeader();
        setHeadTitle("我的作业");
        backView = findViewById(R.id.tv_back);
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_back_black);
        // Clearing the background leaves only the back icon drawn to the left of the text.
        backView.setBackground(null);
        backView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        ((TaskViewModel) mViewModel).setUiListener(this);
        // Wraps the list so it can be swapped for empty or error layouts; this activity receives
        // their child clicks, which it ignores.
        statusLayoutManager = StatusLayoutHelper.createManager(expandableListView, this, this);
        taskResults = new ArrayList<>();
        // The adapter gets the same list instance that loadSuccess and show() modify.
        adapter = new TaskExpandableAdapter(this, taskResults, this);
        expandableListView.setAdapter(adapter);
        ((TaskViewModel) mViewModel).loadTaskData();
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                taskResults.get(groupPosition).getChapterList().get(childPosition).getChapterId();
                // Returning false leaves the child click unconsumed, so the list's default
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * getViewModel delegates here, so the view model comes from ViewModelFactoryProvider's
     * factory.
     */
    public TaskViewModel getTaskViewModel() {
        return ViewModelFactoryProvider.getFactory().getTaskViewModel();
    }

    @Override
    public void onEmptyChildClick(View childView) {

    }

    @Override
    public void onErrorChildClick(View childView) {

    }

    @Override
    public void onCustomerChildClick(View childView) {

    }


    @Override
    public void onItem(int type, Object object, int position) {

    }


    @Override
    public void loadSuccess(int type, Object object) {
        // Only type 1001 (the task list load) is handled; other response types are ignored.
        if (type == 1001) {
            if (object != null) {
                TaskBean response = (TaskBean) object;
                // A non-zero errCode shows the error layout and leaves the header and list
                // unchanged.
                if (response == null || response.getErrCode() != 0) {
                    statusLayoutManager.showError();
                } else {
                    // Each count is applied only when present, so a missing count keeps whatever
                    // text the header already had.
                    if (response.getChapterCount() != null) {
                        chapterNumView.setText(String.valueOf(response.getChapterCount().intValue()));
                    }
                    if (response.getCourseCount() != null) {
                        courseNumView.setText(String.valueOf(response.getCourseCount().intValue()));
                    }
                    if (response.getFinishedCount() != null) {
                        finishedCount = response.getFinishedCount();
                        taskNumView.setText(String.valueOf(response.getFinishedCount().intValue()));
                    }
                    // A null or empty result shows the empty layout without touching the current
                    // list.
                    if (response.getResult() == null || response.getResult().size() <= 0) {
                        statusLayoutManager.showEmpty();
                    } else {
                        // Clearing and refilling keeps the adapter's list reference valid.
                        taskResults.clear();
                        taskResults.addAll(response.getResult());
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                statusLayoutManager.showError();
            }
        }
    }

    @Override
    public void loadFailure(int type, String error) {
        if (type == 1001) {
            statusLayoutManager.showError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void show(TaskRefreshEvent event) {
        if (event == null) {
            return;
        }
        int parentId = event.getGroupPosition();
        int childId = event.getChildPosition();
        int type = event.getStatus();
        // A position of -1 or status 0 means there is nothing to update. For example, group 0,
        // child 2, status 2 marks the third chapter of the first group done and moves the header
        // from 5 to 6.
        if (parentId == -1 || childId == -1 || type == 0) {
            return;
        }
        // Status 1 only changes the chapter; the finished count is untouched.
        if (type == 1) {
            TaskBean.TaskResult result = taskResults.get(parentId);
            TaskBean.ChapterTaskBean chapter = result.getChapterList().get(childId);
            chapter.setStatus(1);
        } else if (type == 2) {
            TaskBean.TaskResult result = taskResults.get(parentId);
            TaskBean.ChapterTaskBean chapter = result.getChapterList().get(childId);
            chapter.setStatus(2);
            finishedCount++;
            taskNumView.setText(String.valueOf(finishedCount));
        }
        // Redraws the list after the in-place change, since the adapter holds the same objects.
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
