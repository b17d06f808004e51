/*
 * Hosts three order-list fragments in a ViewPager linked to a TabLayout, one per tab title, each
 * built with its own status filter string (empty for the first tab). The activity registers with
 * EventBus in onCreate and unregisters in onDestroy. Between those calls, PayloadEvent posts reach
 * cancelOrder on the main thread. cancelOrder forwards the update to a fragment chosen by its
 * index in the fragments list, so the order of the add calls is part of how events are routed.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.PayloadEvent;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.MyOrderListListenFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单的页面切换状态，是多个Fragment的列表，使用ViewPager切换
 */
public class MyOrderListenActivity extends BaseActivity {
    private List<Fragment>fragments;
    private List<String> titles;
    private TabFragmentAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        pageName = "我的订单界面";
        initHeader();
        setHeadTitle("我的订单");
        EventBus.getDefault().register(this);
        viewPager = findViewById(R.id.my_order_ac_viewpager);
        tabLayout = findViewById(R.id.my_order_ac_tb);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("已完成");
        fragments.add(new MyOrderListListenFragment(""));
        fragments.add(new MyOrderListListenFragment("1"));
        fragments.add(new MyOrderListListenFragment("4"));
        adapter =new TabFragmentAdapter(getSupportFragmentManager(),fragments,titles);
        // Keeping all three pages alive off-screen means the fragments at index 0 and 1 keep their
        // state, so cancelOrder can call into them whichever tab is showing.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).select();
        TabLayoutPadding.adjustTabPadding(tabLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelOrder(PayloadEvent event){
        // Code 0 makes the second tab's fragment reload with argument 1. Any other code passes the
        // event data, which must be a String, to the first tab's fragment. Reordering the
        // fragments list would send these calls to the wrong tabs.
        if(event.getCode() == 0){
            ((MyOrderListListenFragment)fragments.get(1)).getOrderList(1);
        }else {
            ((MyOrderListListenFragment)fragments.get(0)).updateCancelStatus((String)event.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
