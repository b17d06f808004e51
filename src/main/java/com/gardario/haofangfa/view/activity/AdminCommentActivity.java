/*
 * Comment-list screen with two tabs, "学习笔记" and "领读笔记". Each tab is a CommentAdminFragment built
 * with type 1 or 2 and paged by a ViewPager linked to the TabLayout. The load and status callbacks
 * are empty, so this activity fetches nothing itself; any loading happens inside the fragments.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.CommentAdminFragment;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AdminCommentActivity extends BaseFragmentActivity<MyViewModel> implements LoadStateListener, StatusLayoutListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private List<String> titles;
    private List<Fragment> fragments;
    private TabFragmentAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The comment pages take their type from their constructor, so none are kept when the
        // system recreates this screen; they are built again below.
        super.onCreate(null);
        setContentView(R.layout.activity_comment_admin);
        pageName = "评论列表";
        initHeader();
        setHeadTitle("评论列表");

        initViews();
        initData();

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("学习笔记");
        titles.add("领读笔记");
        // The constructor argument follows tab order: 1 goes with titles index 0 and 2 with index
        // 1.
        fragments.add(new CommentAdminFragment(1));
        fragments.add(new CommentAdminFragment(2));
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // The limit equals the page count (2), so once both pages are created neither is destroyed
        // and rebuilt when tabs switch.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // This runs after setAdapter so the tabs are created from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        TabLayoutPadding.adjustTabPadding(tabLayout);
    }

    @Override
    public void loadSuccess(int dataSetId, Object result) {

    }

    @Override
    public void loadFailure(int dataSetId, String msg) {

    }

    @Override
    public void onCustomerChildClick(View childView) {

    }

    @Override
    public void onEmptyChildClick(View childView) {

    }

    @Override
    public void onErrorChildClick(View childView) {

    }

    private void initViews() {
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewpager);
    }

    /**
     * Empty: there is no data to prepare here.
     */
    private void initData() {

    }

}
