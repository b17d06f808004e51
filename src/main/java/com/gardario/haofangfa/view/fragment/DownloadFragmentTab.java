/*
 * Hosts two download pages, cached and in progress, in a ViewPager driven by a TabLayout, and
 * forwards edit, delete and cancel actions from a text button to whichever page is current.
 * onActivityCreated builds both child fragments, binds them to the tabs and tracks the selected
 * one in currentFragment. Leaving a tab posts a StateEvent and cancels that page's edit state. The
 * fragment registers with EventBus in onActivityCreated and unregisters in onDestroyView.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.StateEvent;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DownloadFragmentTab extends BaseFragment{
       private View view;
       private TabLayout tabLayout;
       private ViewPager viewPager;
       private TabFragmentAdapter contentAdapter;

       private List<String> tabIndicators;
       private List<Fragment> tabFragments;
       /**
        * The page that call acts on; it starts at the first tab and follows tab selection.
        */
       private  Fragment currentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_download_tab, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tabLayout = view.findViewById(R.id.download_ac_tb);
        viewPager = view.findViewById(R.id.download_ac_viewpager);

        EventBus.getDefault().register(this);

        tabIndicators = new ArrayList<>();
        tabFragments = new ArrayList<>();
        tabIndicators.add("已缓存");
        tabIndicators.add("缓存中");

        tabFragments.add(new AlreadyDownloadFragment());
        tabFragments.add(new DownloadingFragment());

        contentAdapter = new TabFragmentAdapter(getChildFragmentManager(), tabFragments, tabIndicators);
        // The limit equals the page count, so both pages stay created while switching and the
        // cancel calls in onTabUnselected reach a live fragment.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        viewPager.setAdapter(contentAdapter);

        tabLayout.setupWithViewPager(viewPager);

        currentFragment=tabFragments.get(0);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentFragment=tabFragments.get(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Posted whenever any tab is left, before the edit mode of the page being left is
                // cancelled.
                EventBus.getDefault().post(new StateEvent(0));
                // The list holds only these two types, so any page that is not the cached one is
                // treated as the downloading page.
                if (tabFragments.get(tab.getPosition()) instanceof AlreadyDownloadFragment){
                    ((AlreadyDownloadFragment)tabFragments.get(tab.getPosition())).cancel();
                }else{
                    ((DownloadingFragment)tabFragments.get(tab.getPosition())).cancel();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Runs a cycle on the button text: 编辑 starts edit mode and shows 取消, 删除 deletes and returns to
     * 编辑, and 取消 cancels and returns to 编辑. Any other text does nothing, and this method never
     * sets 删除 itself.
     */
    public void call(TextView editView) {
        if (currentFragment instanceof AlreadyDownloadFragment){
            if (editView.getText().equals("编辑")){
                editView.setText("取消");
                ((AlreadyDownloadFragment)currentFragment).edit();
           }else if (editView.getText().equals("删除")){
                editView.setText("编辑");
                ((AlreadyDownloadFragment)currentFragment).del();
           }else if(editView.getText().equals("取消")){
                editView.setText("编辑");
                ((AlreadyDownloadFragment)currentFragment).cancel();
           }
        }else{
            if (editView.getText().equals("编辑")){
                editView.setText("取消");
                ((DownloadingFragment)currentFragment).edit();
            }else if (editView.getText().equals("删除")){
                editView.setText("编辑");
                ((DownloadingFragment)currentFragment).del();
            }else if(editView.getText().equals("取消")){
                editView.setText("编辑");
                ((DownloadingFragment)currentFragment).cancel();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated, so the bus drops this fragment when
        // its view is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
