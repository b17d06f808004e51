/*
 * Shows the talk-show gift card screen: two tabs, buy and my gift cards, each a fragment in a
 * ViewPager linked to a TabLayout. onCreate sets up the header, registers as the view model's
 * listener and builds the pager. It then registers with EventBus, and onDestroy unregisters. The
 * view model callbacks do nothing here. A MyGiftCardBean event switches the pager back to the
 * first tab.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyGiftCardBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.BuyGiftCardFragment;
import com.gardario.haofangfa.view.fragment.MyGiftCardFragment;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 脱口秀礼品卡
 */


public class TalkShowGiftCardActivity extends BaseActivity<TalkMemberViewModel>implements LoadStateListener {


    private List<String> tabTitles;
    private List<Fragment> fragments;
    private TabFragmentAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * The exchange entry in the header; initViews sets it to GONE, so its click handler fires only
     * once it is made visible.
     */
    private TextView headerRightText;


    /**
     * EventBus registration comes last, after initPager has created the viewPager that tabSelect
     * moves.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_show_gift_card);

        pageName = "脱口秀礼品卡";

        initHeader();
        showCall();
        setHeadTitle("脱口秀礼品卡");

        mViewModel.setUiListener(this);

        initViews();
        initPager();
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        headerRightText = (TextView) findViewById(R.id.head_title_Collection);
        headerRightText.setVisibility(View.GONE);
        headerRightText.setTextColor(getResources().getColor(R.color.color_666666));
        headerRightText.setText("兑换领取");


        tabLayout = (TabLayout) findViewById(R.id.tab_gift_card);
        viewPager = (ViewPager) findViewById(R.id.page_gift_card);

        TabLayoutPadding.adjustTabPadding(tabLayout);


        headerRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkShowGiftCardExchange(TalkShowGiftCardActivity.this);
            }
        });

    }


    /**
     * tabTitles and fragments are parallel lists: title i labels fragment i, so a new tab must be
     * added to both at the same index.
     */
    private void initPager() {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("购买礼品卡");
        tabTitles.add("我的礼品卡");

        fragments.add(new BuyGiftCardFragment());
        fragments.add(new MyGiftCardFragment());
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);//适配器
        // An offscreen limit equal to the page count (2) keeps both fragments alive, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Called after setAdapter so that the tabs are built from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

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
     * Supplies the TalkMemberViewModel from the shared factory, through getMemberViewModel.
     */
    @Override
    public TalkMemberViewModel getViewModel() {
        return getMemberViewModel();
    }

    @Override
    public void loadSuccess(int type, Object data) {




    }

    @Override
    public void loadFailure(int type, String msg) {

    }

    public TalkMemberViewModel getMemberViewModel() {
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }

    /**
     * The event's contents are ignored: any posted MyGiftCardBean selects tab 0 (buy). MAIN
     * delivery runs this on the UI thread, which the ViewPager call needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabSelect(MyGiftCardBean address) {

        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Unregistering pairs with the register call in onCreate; without it the bus would keep this
     * destroyed activity and keep delivering events to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
