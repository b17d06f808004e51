/*
 * Shows excellent homework in tabs, with one TaskShowMoreFragment per category returned by
 * HomeViewModel.getHomeGoodTask. onCreate sends the request, creates the title and fragment lists,
 * and registers this activity as the UI listener. The response, type 252, reaches loadSuccess,
 * which rebuilds both lists and installs a new pager adapter linked to the tab bar. If no
 * categories come back, a single untitled tab with id 0 is shown and the tab bar is hidden.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.HomeGoodTaskBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.TaskShowMoreFragment;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 优秀作业展示页
 */
public class TaskShowMoreActivity extends BaseActivity<HomeViewModel> implements LoadStateListener,
        StatusLayoutListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * titles and fragments are parallel lists: entry i of each belongs to the same tab.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private TabFragmentAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_show_more);
        pageName = "优秀作业展示";
        initHeader();
        setHeadTitle("优秀作业展示");
        initViews();
        requestGoodTasks();
        initLists();
        // Routes the view model's loadSuccess and loadFailure calls to this activity.
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        tabLayout = findViewById(R.id.home_good_task_tb);
        viewPager = findViewById(R.id.home_good_task_viewpager);
    }

    private void requestGoodTasks() {
        mViewModel.getHomeGoodTask();
    }

    private void initLists() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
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
    public void loadSuccess(int type, Object object) {
        //首页优秀作业
        if (type == 252) {
            HomeGoodTaskBean homeGoodTaskBean = (HomeGoodTaskBean) object;
            List<HomeGoodTaskBean.DataBean> taskDataList = homeGoodTaskBean.getData();
            // Cleared first so a repeated response rebuilds the tabs instead of adding to them.
            titles.clear();
            fragments.clear();
            if (taskDataList != null && taskDataList.size() > 0) {
                // Each category becomes a tab titled with its name, and its id is passed to the
                // fragment. Three categories give three tabs.
                for (int i = 0; i < taskDataList.size(); i++) {
                    titles.add(taskDataList.get(i).getName());
                    fragments.add(new TaskShowMoreFragment(taskDataList.get(i).getId()));
                }
            } else {
                // Fallback with one fragment for id 0, so the pager still has a page to show.
                titles.add("");
                fragments.add(new TaskShowMoreFragment(0));
                if (tabLayout != null) {
                    tabLayout.setVisibility(View.GONE);
                }
            }
            // A new adapter is built for each response over the refreshed lists.
            pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
            //设置打开界面时创建的Fragment数量
            viewPager.setOffscreenPageLimit(fragments.size());
            if (tabLayout != null && viewPager != null) {
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
            }

        }

    }


    /**
     * Failures are ignored, so no pager adapter is set and the page stays blank.
     */
    @Override
    public void loadFailure(int type, String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
