/*
 * Hosts two tabbed fragments, the points income-and-spending list and the exchange order list, and
 * shows the user's score above them. The intent's "type" extra picks the starting tab.
 * IntegralRecordFragment reports the score back through SendMessageValue, which writes it into the
 * header. The activity registers as the view model's listener, but its load and status-view
 * callbacks do nothing.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.IntegralRecordFragment;
import com.gardario.haofangfa.view.fragment.IntegralShoppingOrderRecordFragment;
import com.gardario.haofangfa.viewModel.IntegralViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分收支明细和订单记录
 */
public class IntegralRecordAndOrderActivity extends BaseActivity<IntegralViewModel> implements LoadStateListener,
        IntegralRecordFragment.CallBackValue, StatusLayoutListener {

    private TextView scoreView;
    private TextView ruleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private List<String> titles;
    private TabFragmentAdapter pagerAdapter;
    private int initialTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_record_order);
        initViews();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        // Index of the tab to open first: 0 (the default) is the income-and-spending list and 1 is
        // the order list, matching the order in which the fragments are added below.
        initialTab = getIntent().getIntExtra("type", 0);
        scoreView = (TextView) findViewById(R.id.tv_num);
        ruleView = (TextView) findViewById(R.id.tv_rule);
        tabLayout = (TabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        initHeader();
        setHeadTitle("收支订单查询");

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("积分收支明细");
        titles.add("订单记录");

        fragments.add(new IntegralRecordFragment());
        fragments.add(new IntegralShoppingOrderRecordFragment());

        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit equal to the tab count keeps both fragments alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutPadding.adjustTabPadding(tabLayout);
        // Set after the adapter and the tab binding, so the pager has pages to move to and the tab
        // strip follows the selection.
        viewPager.setCurrentItem(initialTab);
        ruleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the score rule page, found under the configured CDN base, in the in-app
                // web view.
                ActivityNavigator.startWebView(IntegralRecordAndOrderActivity.this, com.gardario.haofangfa.constant.ApiConfig.cdnUrl + "score/rule.html", "");
            }
        });
    }

    /**
     * This activity sends no request of its own, so responses and status-view taps take no action
     * here.
     */
    @Override
    public void loadSuccess(int code, Object data) {

    }

    @Override
    public void loadFailure(int code, String message) {
    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void SendMessageValue(double strValue) {
        // Shows the score that IntegralRecordFragment passes up, formatted by DecimalUtils.
        scoreView.setText(DecimalUtils.formatDecimal(strValue));
    }
}
