/*
 * Pairs each tab title with the fragment at the same index for a ViewPager, and lets a title be
 * replaced later through setPageTitle.
 */
package com.gardario.haofangfa.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabLayoutContentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments; // viewpager content
    private List<String> titles; // tab layout content

    public TabLayoutContentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles, so fragments must hold at least as many entries or getItem
        // goes out of range.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    // 提供接口用来动态改变tabLayout内容
    public void setPageTitle(int position, String title){
        // Writes into the list passed to the constructor, so that list must support set; the
        // notify makes the tabs reread their titles.
        titles.set(position, title);
        this.notifyDataSetChanged();
    }
}
