/*
 * Shows a two-tab ranking screen in which a TabLayout drives a ViewPager of two
 * AddInComeRankingFragment pages, built with the arguments 1 and 2. onCreate sets up the header,
 * registers this activity with PromotionViewModel, finds the views and then builds the tabs. Each
 * tab uses a custom_tab_text view, and a selection listener switches tabs between a highlighted
 * style and a plain one. Of the listener callbacks, only loadFailure does anything: it shows a
 * toast for action 58.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.AddInComeRankingFragment;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.PromotionViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广中心-排行榜
 */
public class PromotionCenterRankingActivity extends BaseActivity implements LoadStateListener ,StatusLayoutListener{

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TabFragmentAdapter pagerAdapter;
    /**
     * Tab labels in page order. getTabView reads them by index, so they must line up with
     * fragments.
     */
    private List<String> tabTitles;

    @Override
    public IViewModel getViewModel() {
        // Returns the factory's PromotionViewModel; onCreate casts mViewModel to that type.
        return getPromotionViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The header is built before its title is set. The ranking pages take their type from
        // their constructor, so none are kept when the system recreates this screen.
        super.onCreate(null);
        setContentView(R.layout.activity_promotion_center_ranking);
        initHeader();
        setHeadTitle("排行榜");
        ((PromotionViewModel) mViewModel).setUiListener(this);
        initViews();
        initTabs();

    }


    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tab_promotion_center_ranking);
        viewPager= (ViewPager) findViewById(R.id.page_promotion_center_ranking);
        // Applies the shared tab spacing before any tabs exist.
        TabLayoutPadding.adjustTabPadding(tabLayout);
    }

    private void initTabs() {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // The two titles are added in the same order as the two fragments below, so index 0 labels
        // the fragment built with 1.
        tabTitles.add("累计收入排名");
        tabTitles.add("累计邀请排名");

        fragments.add(new AddInComeRankingFragment(1));
        fragments.add(new AddInComeRankingFragment(2));

        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments,tabTitles);
        // With two pages and a limit of two, both pages stay attached, so switching tabs never
        // rebuilds the other ranking.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // attached after it, not before.
        tabLayout.setupWithViewPager(viewPager);
        // onTabSelected moves the pager and applies the highlighted style; onTabUnselected applies
        // the plain style. A tab without a custom view gets custom_tab_text inflated first.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_text);
                }

                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                tv.setTextColor(getResources().getColor(R.color.white));
                LinearLayout linearLayout = (LinearLayout) tab.getCustomView().findViewById(R.id.ll_tab_bg);
                linearLayout.setBackgroundResource(R.drawable.bg_gradient_circle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_text);
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                tv.setTextColor(getResources().getColor(R.color.color_333333));
                LinearLayout linearLayout = (LinearLayout) tab.getCustomView().findViewById(R.id.ll_tab_bg);
                linearLayout.setBackgroundResource(R.drawable.bg_white_round_60);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
            // Tab 0 is already selected when the listener is added, so the listener never styles
            // the starting state. This loop applies it directly: highlighted for index 0 and plain
            // for the rest.
            for (int i = 0; i < tabTitles.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(getTabView(i));
                }
                if (i == 0) {
                    TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                    tv.setTextColor(getResources().getColor(R.color.white));
                    LinearLayout linearLayout = (LinearLayout) tab.getCustomView().findViewById(R.id.ll_tab_bg);
                    linearLayout.setBackgroundResource(R.drawable.bg_gradient_circle);
                }else{
                    TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                    tv.setTextColor(getResources().getColor(R.color.color_333333));
                    LinearLayout linearLayout = (LinearLayout) tab.getCustomView().findViewById(R.id.ll_tab_bg);
                    linearLayout.setBackgroundResource(R.drawable.bg_white_round_60);
                }

            }
    }


    /**
     * Inflates a fresh custom_tab_text for one tab and sets its label from tabTitles; a position
     * outside that list throws.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.custom_tab_text, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_title);
        tv.setText(tabTitles.get(position));
        return v;
    }


    public PromotionViewModel getPromotionViewModel() {
        return ViewModelFactoryProvider.getFactory().getPromotionViewModel();
    }


    @Override
    public void loadSuccess(int action, Object object) {

    }

    @Override
    public void loadFailure(int action, String errorMessage) {
        // Only failures with action 58 produce a toast; all other failures are ignored on this
        // screen.
        if(action == 58){
            ToastUtil.showShortToast(errorMessage);

        }

    }

    /**
     * None of the status layout click callbacks does anything on this screen.
     */
    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }


}
