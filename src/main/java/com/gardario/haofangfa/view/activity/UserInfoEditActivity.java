/*
 * Hosts two tabbed pages for editing personal info, baby info and shipping address, in a ViewPager
 * linked to a TabLayout. tabTitles and fragments are parallel lists passed together to
 * TabFragmentAdapter. The title at each index labels the fragment at the same index, so adding a
 * page means adding to both lists in the same order.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.AddressEditFragment;
import com.gardario.haofangfa.view.fragment.BabyInfoEditFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class UserInfoEditActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Pages in tab order; index 0 is baby info and index 1 is the address.
     */
    private List<Fragment> fragments;
    private TabFragmentAdapter pagerAdapter;
    /**
     * Titles matched to fragments by index.
     */
    private List<String> tabTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_edit);
        pageName = "个人信息编辑界面";
        tabLayout = findViewById(R.id.userinfo_edit_ac_tb);
        viewPager = findViewById(R.id.userinfo_edit_ac_viewpager);
        initHeader();
        setHeadTitle("个人信息");

        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        tabTitles.add("宝贝信息");
        tabTitles.add("收货信息");

        fragments.add(new BabyInfoEditFragment());
        fragments.add(new AddressEditFragment());
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // The limit equals the page count (2), so both fragments stay alive and keep their unsaved
        // input when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, because the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Calling super lets FragmentActivity route results of requests started from the hosted
        // fragments back to them.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
