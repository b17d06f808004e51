/*
 * Backs a tabbed ViewPager with fragment and title lists supplied by the caller. The page count
 * follows titles, so fragments must have at least as many entries. setPageTitle edits the shared
 * title list and notifies so the tab labels refresh.
 */
package com.gardario.haofangfa.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {


    private List<Fragment> fragments;
    private List<String> titles;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id to tag and find the fragment it has already added.
        return getItem(position).hashCode();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void setPageTitle(int index, String title) {
        titles.set(index, title);
        notifyDataSetChanged();
    }
}
