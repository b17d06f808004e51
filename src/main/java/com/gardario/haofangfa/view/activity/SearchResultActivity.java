package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SearchMathResultCateBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.SearchResultAllFragment;
import com.gardario.haofangfa.view.fragment.SearchResultBookMarkFragment;
import com.gardario.haofangfa.view.fragment.SearchResultClassFragment;
import com.gardario.haofangfa.view.fragment.SearchResultListenFragment;
import com.gardario.haofangfa.view.fragment.SearchResultTalkFragment;
import com.gardario.haofangfa.viewModel.SearchViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to display the results of a search operation.
 * This activity includes a ViewPager with multiple tabs, each displaying different types of search results.
 */
public class SearchResultActivity extends BaseActivity<SearchViewModel> implements LoadStateListener, SearchResultAllFragment.CallBackValue, StatusLayoutListener {
    private String keyWord;
    private TextView searchText;
    private TextView closeButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> titles;
    private List<Fragment> fragments;
    private TabFragmentAdapter pagerAdapter;

    /**
     * Called when the activity is starting.
     * Initializes the activity, sets up the layout, and starts the search operation.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down, this contains the data it most recently supplied.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        keyWord = getIntent().getStringExtra("keyWord");
        pageName = "搜索结果";
        initHeader();
        setHeadTitle("搜索结果");
        // Set before loadCategories so the category response reaches loadSuccess.
        mViewModel.setUiListener(this);

        initViews();
        // initLists must have run before the category response is handled, since loadSuccess
        // appends to titles and fragments.
        loadCategories();
        initLists();

        // TextUtils.isEmpty already treats null as empty; only a non-empty keyword is shown.
        if (keyWord != null && !TextUtils.isEmpty(keyWord)) {
            searchText.setText(keyWord);
        }
    }

    /**
     * Initializes UI components and sets up listeners.
     */
    private void initViews() {
        searchText = findViewById(R.id.tv_search);
        closeButton = findViewById(R.id.search_close_tv);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each tab gets its custom view on its first select or unselect, with the tab's text
        // copied into it; later calls only restyle it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (null == tab.getCustomView()) {
                    tab.setCustomView(R.layout.custom_tab_search);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setText(tab.getText());
                }
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.color_222223));
                ((LinearLayout) tab.getCustomView().findViewById(R.id.ll_tab_bg)).setBackgroundResource(R.drawable.bg_rectangle_60dp_ff8200);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (null == tab.getCustomView()) {
                    tab.setCustomView(R.layout.custom_tab_search);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setText(tab.getText());
                }
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.color_898580));
                ((LinearLayout) tab.getCustomView().findViewById(R.id.ll_tab_bg)).setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Loads the search result categories from the backend.
     */
    private void loadCategories() {
        mViewModel.getSearchMatchResultCate();
    }

    /**
     * Initializes lists for tabs and their corresponding fragments.
     */
    private void initLists() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    /**
     * Callback method for successful API load.
     *
     * @param requestCode An integer constant identifying the request.
     * @param o           The data returned from the API call.
     */
    @Override
    public void loadSuccess(int requestCode, Object o) {
        if (requestCode == 356) {
            // Assumes every response with this code carries a SearchMathResultCateBean.
            SearchMathResultCateBean baseBean = (SearchMathResultCateBean) o;
            if (baseBean.getErrCode() == 0) {
                // The tab type depends only on the category's position: 0 All, 1 Class, 2 Talk, 3
                // BookMark, 4 Listen, and any later category reuses the All fragment. titles and
                // fragments grow together so the adapter can pair them by index.
                for (int i = 0; i < baseBean.getData().size(); i++) {
                    titles.add(baseBean.getData().get(i).getName());
                    if (i == 0) {
                        fragments.add(SearchResultAllFragment.newInstance(baseBean.getData().get(i).getId(), keyWord));
                    } else if (i == 1) {
                        fragments.add(SearchResultClassFragment.newInstance(baseBean.getData().get(i).getId(), keyWord));
                    } else if (i == 2) {
                        fragments.add(SearchResultTalkFragment.newInstance(baseBean.getData().get(i).getId(), keyWord));
                    } else if (i == 3) {
                        fragments.add(SearchResultBookMarkFragment.newInstance(baseBean.getData().get(i).getId(), keyWord));
                    } else if (i == 4) {
                        fragments.add(SearchResultListenFragment.newInstance(baseBean.getData().get(i).getId(), keyWord));
                    } else {
                        fragments.add(SearchResultAllFragment.newInstance(baseBean.getData().get(i).getId(), keyWord));
                    }
                }

                pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
                // Keeps every page alive, e.g. 5 categories give a limit of 5, so switching tabs
                // does not recreate a fragment.
                viewPager.setOffscreenPageLimit(fragments.size());
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(0);
                // Must follow setAdapter, since the tabs are rebuilt from the adapter's page
                // titles.
                tabLayout.setupWithViewPager(viewPager);

                // Selecting a tab that is already current fires onTabReselected, which does
                // nothing here. The first tab's highlight is therefore applied directly when it
                // already has a custom view.
                if (tabLayout.getTabCount() > 0) {
                    TabLayout.Tab tab = tabLayout.getTabAt(0);
                    if (tab != null) {
                        tab.select();
                        View c = tab.getCustomView();
                        if (null != c) {
                            ((TextView) c.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.color_222223));
                            ((LinearLayout) c.findViewById(R.id.ll_tab_bg)).setBackgroundResource(R.drawable.bg_rectangle_60dp_ff8200);
                        }
                    }
                }
            }
        }
    }

    /**
     * Callback method for a failed API load.
     *
     * @param requestCode An integer constant identifying the request.
     * @param error       The error message.
     */
    @Override
    public void loadFailure(int requestCode, String error) {
        ToastUtil.showShortToast(error);
    }

    /**
     * Handles the message value from a fragment callback.
     *
     * @param index The index of the tab to select.
     */
    @Override
    public void SendMessageValue(int index) {
        // Lets a fragment switch tabs; the index is a page position in the same order as the
        // loaded categories.
        viewPager.setCurrentItem(index);
    }

    /**
     * Callback method for when a child view within the layout is clicked.
     *
     * @param childView The child view that was clicked.
     */
    @Override
    public void onCustomerChildClick(View childView) {
    }

    /**
     * Callback method for when a child view is clicked and the layout is empty.
     *
     * @param childView The child view that was clicked.
     */
    @Override
    public void onEmptyChildClick(View childView) {
    }

    /**
     * Callback method for when a child view is clicked and the layout is in an error state.
     *
     * @param childView The child view that was clicked.
     */
    @Override
    public void onErrorChildClick(View childView) {
    }
}
