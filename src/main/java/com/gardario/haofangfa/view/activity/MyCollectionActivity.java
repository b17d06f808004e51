/*
 * Hosts three collection tabs (packages, courses, chapters) in a ViewPager and drives their edit
 * mode from the header's call button. currentFragment and selectedTab track the visible tab.
 * call() flips the button text between 编辑 and 取消 and calls edit() or cancel() on that tab's
 * fragment. Switching tabs sets the text from the new fragment's isShow(). The button text itself
 * is the edit-mode state that these methods read. EventBus events reset the tab titles or the
 * button text.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.UserInfoNumEvent;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.CollectionChapterFragment;
import com.gardario.haofangfa.view.fragment.CollectionFragment;
import com.gardario.haofangfa.view.fragment.CollectionPackageFragment;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private TabFragmentAdapter pagerAdapter;
    private Fragment currentFragment;

    /**
     * Stays 0 until the user changes tab, because the tab listener is added after the first tab is
     * selected.
     */
    private int selectedTab;
    private int defaultTab = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        MobclickAgent.onEvent(this, "GF_collectioned");
        pageName = "我的收藏界面";
        initHeader();
        showCall();
        setCallTitle("编辑");
        setHeadTitle("我的收藏");

        EventBus.getDefault().register(this);// 注册EventBus

        viewPager = (ViewPager) findViewById(R.id.my_collection_ac_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.my_collection_ac_tb);

        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("课程包");
        tabTitles.add("课程");
        tabTitles.add("章节");
        // The order of this list must match the tab positions 0, 1 and 2, because the handlers
        // cast fragments.get(position) to these three types.
        fragments.add(new CollectionPackageFragment(3));
        fragments.add(new CollectionFragment(1));
        fragments.add(new CollectionChapterFragment(2));

        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // A limit equal to the page count keeps all three fragments alive, so their edit state
        // persists across tab switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        // 绑定管理ViewPager,默认选中第一个
        tabLayout.getTabAt(0).select();
        // Set here by hand because the listener added below does not see the initial selection.
        currentFragment = fragments.get(0);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The button label follows each tab's own edit state, so a tab left in edit mode
                // shows 取消 again when it is revisited.
                currentFragment = fragments.get(tab.getPosition());
                selectedTab = tab.getPosition();
                if (selectedTab == 0) {
                    if (((CollectionPackageFragment) currentFragment).isShow()) {
                        callBtn.setText("取消");
                    } else {
                        callBtn.setText("编辑");
                    }
                } else if (selectedTab == 1) {
                    if (((CollectionFragment) currentFragment).isShow()) {
                        callBtn.setText("取消");
                    } else {
                        callBtn.setText("编辑");
                    }
                } else if (selectedTab == 2) {
                    if (((CollectionChapterFragment) currentFragment).isShow()) {
                        callBtn.setText("取消");
                    } else {
                        callBtn.setText("编辑");
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderNum(UserInfoNumEvent userInfoNumEvent) {
        // Resets the three titles to their fixed texts; the event's contents are not read.
        pagerAdapter.setPageTitle(0, "课程包");
        pagerAdapter.setPageTitle(1, "课程");
        pagerAdapter.setPageTitle(2, "章节");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTitle(int[] position) {
        // Any int[] posted on EventBus turns 取消 back to 编辑 without calling the fragment's
        // cancel(); the array is not read.
        if (callBtn.getText().equals("取消")) {
            callBtn.setText("编辑");
        }
    }

    @Override
    protected void call() {
        // After the base handling, the current label decides the action: 编辑 enters edit mode on
        // the current tab and 取消 leaves it.
        super.call();
        if (selectedTab == 0) {
            if (callBtn.getText().equals("编辑")) {
                callBtn.setText("取消");
                ((CollectionPackageFragment) currentFragment).edit();
            } else if (callBtn.getText().equals("取消")) {
                callBtn.setText("编辑");
                ((CollectionPackageFragment) currentFragment).cancel();
            }
        } else if (selectedTab == 1) {
            if (callBtn.getText().equals("编辑")) {
                callBtn.setText("取消");
                ((CollectionFragment) currentFragment).edit();
            } else if (callBtn.getText().equals("取消")) {
                callBtn.setText("编辑");
                ((CollectionFragment) currentFragment).cancel();
            }
        } else if (selectedTab == 2) {
            if (callBtn.getText().equals("编辑")) {
                callBtn.setText("取消");
                ((CollectionChapterFragment) currentFragment).edit();
            } else if (callBtn.getText().equals("取消")) {
                callBtn.setText("编辑");
                ((CollectionChapterFragment) currentFragment).cancel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 注销当前Activity
    }
}
