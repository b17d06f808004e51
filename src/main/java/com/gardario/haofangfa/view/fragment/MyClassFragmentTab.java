/*
 * Hosts a TabLayout tied to a ViewPager, with tab titles carrying the course and course-package
 * totals read from the application's user counts. The view is inflated in onCreateView and wired
 * in onActivityCreated, which also registers the fragment with EventBus; onDestroy unregisters it.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyClassFragmentTab extends BaseFragment<MyClassViewModel> {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View view;
    private TabFragmentAdapter contentAdapter;
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_class_tab, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tabLayout = (TabLayout) view.findViewById(R.id.my_class_fm_tb);
        viewPager = (ViewPager) view.findViewById(R.id.my_class_fm_viewpager);
        tabIndicators = new ArrayList<>();
        tabFragments = new ArrayList<>();

        // Titles embed the counts directly; for example, courseTotal 5 gives "课程(5)".
        tabIndicators.add("课程(" + ECApplication.getInstance().getUserInfoNumBean().getCourseTotal() + ")");
        tabIndicators.add("课程包(" + ECApplication.getInstance().getUserInfoNumBean().getVipTotal() + ")");

        // The adapter receives tabFragments and tabIndicators by reference and uses the activity's
        // fragment manager rather than this fragment's child manager.
        contentAdapter = new TabFragmentAdapter(getActivity().getSupportFragmentManager(), tabFragments, tabIndicators);
        // Reads the size of tabFragments at this moment to set how many off-screen pages the pager
        // keeps.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        viewPager.setAdapter(contentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Paired with the unregister in onDestroy, so the fragment stops receiving events when it
        // is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public MyClassViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyClassViewModel();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
