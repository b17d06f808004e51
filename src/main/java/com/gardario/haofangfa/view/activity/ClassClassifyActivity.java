/*
 * Shows a title bar over a tabbed pager of ClassClassifyFragment pages for one category passed in
 * the intent. The "cateType" extra chooses between fixed age tabs and scrollable subject tabs.
 * initFragments builds the title and fragment lists in step and installs the adapter, then
 * initTabs binds the TabLayout to the pager. Each fragment receives the intent's type plus its
 * tab's id, in one of two argument positions.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.view.fragment.ClassClassifyFragment;
import com.gardario.haofangfa.viewModel.ClassClassifyViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程分类页面
 */
public class ClassClassifyActivity extends BaseActivity {
    private String name,iconId;
    private int type,cateType;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<ClassClassifyFragment> fragments;
    private List<String> titles;
    private int selectedTab = 0;
    private ClassPagerAdapter pagerAdapter;
    /**
     * Each title array pairs index by index with its id array; index 0 is the "all" tab, and its
     * -1 id is never passed because an empty string is sent instead.
     */
    private String[] ageTitle = new String[]{"全部", "0-5岁", "6-9岁", "9岁以上"};
    private int[] ageId  = new int[]{-1,37,38,39};
    private String[] typesTitle = new String[]{"全部", "大语文", "史地课", "脱口秀", "兴趣课", "数学课"};
    private int[] typeId  = new int[]{-1,32,33,34,35,36};
    private int categoryId = 1;

    @Override
    public IViewModel getViewModel() {
        return getClassClassifyViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_class_classify);
        viewPager = findViewById(R.id.class_classify_ac_viewpager);
        tabLayout = findViewById(R.id.class_classify_ac_tb);
        initHeader();
        pageName = "课程分类界面";
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        iconId = intent.getStringExtra("iconId");
        // Missing extras default to type -1 and cateType 1, so a bare intent builds the age tabs
        // with "-1" as each fragment's first argument.
        type = intent.getIntExtra("type",-1);
        cateType = intent.getIntExtra("cateType",1);
        setHeadTitle(name);
        // initFragments must run first: it sets the tab mode and installs the adapter, whose page
        // titles setupWithViewPager then turns into tabs.
        initFragments();
        initTabs();
    }
    //init tabs
    private void initTabs(){
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutPadding.adjustTabPadding(tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * init fragment
     */
    private void initFragments() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // With cateType 1, the intent type is the first argument and the age id the second, e.g. i
        // = 2 gives newInstance(""+type, "38", iconId); otherwise the subject id comes first and
        // the intent type second, e.g. i = 1 gives ("32", ""+type).
        if (cateType == 1){
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            for (int i =0 ; i < ageTitle.length;i++){
                titles.add(ageTitle[i]);
                if (i == 0){
                    ClassClassifyFragment classifyFragment = ClassClassifyFragment.newInstance(""+type,"",iconId);
                    fragments.add(classifyFragment);
                }else{
                    ClassClassifyFragment classifyFragment = ClassClassifyFragment.newInstance(""+type,""+ageId[i],iconId);
                    fragments.add(classifyFragment);
                }
            }
        }else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            for (int i =0 ; i < typesTitle.length;i++){
                titles.add(typesTitle[i]);
                if (i == 0){
                    ClassClassifyFragment classifyFragment = ClassClassifyFragment.newInstance("","" +type,iconId);
                    fragments.add(classifyFragment);
                }else{
                    ClassClassifyFragment classifyFragment = ClassClassifyFragment.newInstance(""+typeId[i],""+type,iconId);
                    fragments.add(classifyFragment);
                }
            }
        }

        pagerAdapter = new ClassPagerAdapter(getSupportFragmentManager());
        // The offscreen limit equals the fragment count, so every tab's fragment stays alive while
        // swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Fragment pager adapter
     */
    class ClassPagerAdapter extends FragmentPagerAdapter {
        public ClassPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Items come from fragments while the count comes from titles; both lists grow by one
            // in each loop iteration, so positions always line up.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    public ClassClassifyViewModel getClassClassifyViewModel(){
        return ViewModelFactoryProvider.getFactory().getClassClassifyViewModel();
    }
}
