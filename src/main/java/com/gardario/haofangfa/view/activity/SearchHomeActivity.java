/*
 * Adds a prefilled keyword and a tabbed hot-rank area to the base search screen. After the base
 * setup it requests the rank titles, and on result 304 it builds one SearchRankFragment per title
 * and attaches the tabs to a pager. Other results are handled by the base class first.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SearchHotRankTitleBean;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.SearchRankFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索：热门与历史关键词，下方是热榜分类
 */
public class SearchHomeActivity extends SearchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate inflates the layout from getLayoutId and sets searchEdit, so both
        // exist before the keyword is applied.
        super.onCreate(savedInstanceState);
        String keyword = getIntent().getStringExtra("keyword");
        // The home search bar's rolling keyword comes prefilled.
        if (keyword != null) {
            searchEdit.setText(keyword);
            // Puts the cursor after the prefilled text.
            searchEdit.setSelection(keyword.length());
        }
        mViewModel.getSearchHotRankTitle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_home;
    }

    @Override
    public void loadSuccess(int code, Object data) {
        // The base class handles 215 and 216, and its branches skip 304.
        super.loadSuccess(code, data);
        if (code == 304) {
            SearchHotRankTitleBean bean = (SearchHotRankTitleBean) data;
            if (bean.getData() == null) {
                return;
            }
            List<Fragment> fragments = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // Each tab gets its index and code, and titles are kept in the same order, so tab i
            // labels page i.
            for (int i = 0; i < bean.getData().size(); i++) {
                fragments.add(new SearchRankFragment(i, bean.getData().get(i).getCode()));
                titles.add(bean.getData().get(i).getName());
            }
            ViewPager viewPager = findViewById(R.id.vp_search_rank);
            viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles));
            ((TabLayout) findViewById(R.id.tab_search_rank)).setupWithViewPager(viewPager);
        }
    }
}
