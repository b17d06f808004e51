/*
 * Shows three favorite pages, for types 3, 1 and 2, in a swipeable pager with tabs whose titles
 * carry counts taken from the application's user info. The host screen passes its button to call,
 * which steps the label through 编辑, 取消 and 删除 and runs edit, cancel or del on the page in view.
 * KeywordListEvent sets the label to 删除 when keywords are reported and to 取消 when none are, and
 * UserInfoNumEvent refreshes the three title counts. Leaving a tab cancels edit mode on that page.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.KeywordListEvent;
import com.gardario.haofangfa.event.StateEvent;
import com.gardario.haofangfa.event.UserInfoNumEvent;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏Tab页面
 */
public class CollectionFragmentTab extends BaseFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabFragmentAdapter contentAdapter;
    private View view;
    /**
     * The button last passed to call; delEvent changes its label, so it relies on call having run
     * first.
     */
    private TextView callBtn;
    private int delSelectedCount=0;

    /**
     * The page that call acts on, kept in step with the selected tab.
     */
    private Fragment currentFragment;
    private List<Fragment> tabFragments;
    private List<String> tabIndicators;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_collection_tab, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        viewPager = view.findViewById(R.id.my_collection_ac_viewpager);
        tabLayout = view.findViewById(R.id.my_collection_ac_tb);
        tabFragments = new ArrayList<>();
        tabIndicators = new ArrayList<>();
        // The title at each index labels the fragment added at the same index below, and
        // updateOrderNum sets titles by those same indexes.
        tabIndicators.add("课程包("+ECApplication.getInstance().getUserInfoNumBean().getVipCollect()+")");
        tabIndicators.add("课程("+ECApplication.getInstance().getUserInfoNumBean().getCourseCollect()+")");
        tabIndicators.add("章节("+ECApplication.getInstance().getUserInfoNumBean().getChapterCollect()+")");

        tabFragments.add(new CollectionFragment(3));//课程包
        tabFragments.add(new CollectionFragment(1));//课程
        tabFragments.add(new CollectionFragment(2));//章节

        contentAdapter = new TabFragmentAdapter(getChildFragmentManager(), tabFragments, tabIndicators);
        // A limit equal to the page count keeps all three pages alive, so each keeps its loaded
        // list and cancel can reach any page's views.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        viewPager.setAdapter(contentAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).select();
        // Set explicitly because the selection listener is added after the first tab is already
        // selected and would not fire for it.
        currentFragment = tabFragments.get(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentFragment = tabFragments.get(tab.getPosition());
            }

            // Posts StateEvent(0) and takes the page being left out of edit mode, so no page is
            // still in edit mode when it is not in view.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                EventBus.getDefault().post(new StateEvent(0));
                ((CollectionFragment) tabFragments.get(tab.getPosition())).cancel();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderNum(UserInfoNumEvent userInfoNumEvent){
        // Titles are replaced by index, from the counts carried in the event.
        contentAdapter.setPageTitle(0,"课程包("+userInfoNumEvent.getUserInfoNumBean().getVipCollect()+")");
        contentAdapter.setPageTitle(1,"课程("+userInfoNumEvent.getUserInfoNumBean().getCourseCollect()+")");
        contentAdapter.setPageTitle(2,"章节("+userInfoNumEvent.getUserInfoNumBean().getChapterCollect()+")");
    }

    //编辑
    public void call(TextView btn) {
        callBtn = btn;
        // Example: the first tap on 编辑 enters edit mode and shows 取消; once a KeywordListEvent
        // reports a keyword the label becomes 删除, and the next tap opens the delete dialog and
        // shows 编辑.
        if (btn.getText().equals("编辑")) {
            btn.setText("取消");
            ((CollectionFragment)currentFragment).edit();
        } else if (btn.getText().equals("删除")) {
            btn.setText("编辑");
            ((CollectionFragment)currentFragment).del();
        } else if (btn.getText().equals("取消")) {
            btn.setText("编辑");
            ((CollectionFragment)currentFragment).cancel();
        }
    }
    /**
     * Any reported keyword means the next tap deletes; none means the next tap only leaves edit
     * mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delEvent(KeywordListEvent keywordListEvent) {
        if (keywordListEvent.getKeywords().size() > 0) {
            callBtn.setText("删除");
        } else {
            callBtn.setText("取消");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

}
