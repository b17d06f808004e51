/*
 * Shows the user's coupons in three tabs, one coupon page per tab, behind a TabLayout bound to a
 * ViewPager. The header's right-hand text view is reused as a usage-rules button that opens a
 * bottom popup.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.CouponFragment;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.popupwindow.CouponPopup3;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity<MyViewModel> {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> titles;// 标题
    private List<Fragment> fragments;// fragment列表
    private TabFragmentAdapter pagerAdapter;
    private TextView ruleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The coupon pages take their kind from their constructor, so none are kept when the
        // system recreates this screen; they are built again below.
        super.onCreate(null);
        setContentView(R.layout.activity_coupon);
        // pageName is a field of the base activity and names this screen there.
        pageName="我的优惠券界面";

        tabLayout = findViewById(R.id.coupon_ac_tb);
        viewPager = findViewById(R.id.coupon_ac_viewpager);
        // head_title_call is part of the shared header. It is hidden by default, so it is made
        // visible here before it is given its label.
        ruleView = findViewById(R.id.head_title_call);
        ruleView.setVisibility(View.VISIBLE);
        ruleView.setTextColor(getResources().getColor(R.color.color_666666));
        ruleView.setText("使用规则");
        initHeader();
        setHeadTitle("我的优惠券");

        // titles and fragments are parallel lists: TabFragmentAdapter pairs them by index, so
        // entry i of titles labels the page in entry i of fragments. Any change must keep both
        // lists the same length and in the same order.
        this.titles = new ArrayList<String>();
        this.fragments = new ArrayList<Fragment>();
        titles.add("未使用");
        titles.add("已使用");
        titles.add("已过期");
        // Each page is told its kind only through these two constructor arguments.
        fragments.add(new CouponFragment(2, 2));//未使用
        fragments.add(new CouponFragment(1, -1));//已使用
        fragments.add(new CouponFragment(2, 1));//已过期
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // With the limit at the page count (3), the other two pages are always within range, so
        // they stay alive while the user switches tabs and are not built again.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the tabs take their labels from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);

        ruleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponPopup3 couponPopup3=new CouponPopup3(CouponActivity.this);
                // The popup is shown anew on each tap, with this activity's layout id passed to
                // showBottom.
                couponPopup3.showBottom(R.layout.activity_coupon);
            }
        });
    }
}
