/*
 * Shows the user's orders in three tabs (all, awaiting payment, completed), each a
 * MyOrderListFragment given a filter string: "", "1" or "4". PayloadEvent messages on EventBus
 * refresh the tabs: code 0 reloads the awaiting-payment tab, and any other code passes the event's
 * data to the all tab's updateCancelStatus.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.PayloadEvent;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.MyOrderListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private TabFragmentAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        pageName = "我的订单界面";
        initHeader();
        setHeadTitle("我的订单");

        // Registered before the fragments exist; cancelOrder reads fragments, which is filled
        // further down in this method.
        EventBus.getDefault().register(this);// 注册EventBus
        viewPager = (ViewPager) findViewById(R.id.my_order_ac_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.my_order_ac_tb);

        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        tabTitles.add("待付款");
        tabTitles.add("已完成");
        fragments.add(new MyOrderListFragment(""));
        fragments.add(new MyOrderListFragment("1"));
        fragments.add(new MyOrderListFragment("4"));

        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // All three pages stay attached, so cancelOrder can call into tabs 0 and 1 even when they
        // are not visible.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        // 绑定管理ViewPager,默认选中第一个
        tabLayout.getTabAt(0).select();

        // Run after setupWithViewPager, once the tabs have been created from the adapter titles.
        TabLayoutPadding.adjustTabPadding(tabLayout);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelOrder(PayloadEvent event) {
        // The code picks the tab: 0 reloads page 1 of the awaiting-payment list, and any other
        // code expects the data to be a String and casts it.
        if (event.getCode() == 0) {
            ((MyOrderListFragment) fragments.get(1)).getOrderList(1);
        } else {
            ((MyOrderListFragment) fragments.get(0)).updateCancelStatus((String) event.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so that events stop reaching the destroyed
        // activity.
        EventBus.getDefault().unregister(this);// 注销当前Activity
    }
}
