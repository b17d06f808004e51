/*
 * Shows the user's invitation records in three swipeable tabs: invitees, coins earned and coupons.
 * Each tab is a fragment. A header above the tabs shows a total and a caption, set whenever a
 * CodeDataEvent arrives on the EventBus. The event code 0, 1 or 2 matches the tab order and picks
 * the caption. The activity registers with the bus in onCreate and unregisters in onDestroy.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.CodeDataEvent;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.InvitePeopleCoinsFragment;
import com.gardario.haofangfa.view.fragment.InvitePeopleCouponFragment;
import com.gardario.haofangfa.view.fragment.InvitePeopleFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteHistoryActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private List<Fragment> fragments;
    private List<String> titles;
    private TabFragmentAdapter pagerAdapter;

    private TextView titleView;
    private TextView descView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_histroy);
        viewPager = findViewById(R.id.invite_history_ac_viewpager);
        tabLayout = findViewById(R.id.invite_history_ac_tb);
        titleView = findViewById(R.id.invite_history_ac_title);
        descView = findViewById(R.id.invite_history_ac_desc);
        pageName = "邀请人记录界面";
        initHeader();
        setHeadTitle("邀请人记录");
        // Registers before the fragments are created so showHeadInfo can receive the header
        // totals. This must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // The titles and fragments are added in the same order, so the title at index i labels
        // fragment i.
        titles.add("被邀人");
        titles.add("铜钱");
        titles.add("优惠券");
        fragments.add(new InvitePeopleFragment());
        fragments.add(new InvitePeopleCoinsFragment());
        fragments.add(new InvitePeopleCouponFragment());
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // Setting the offscreen limit to the page count (3) keeps all three fragments alive. A
        // swipe then never destroys and reloads a tab.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Builds the tabs from the pager's adapter and keeps tab selection and page position in
        // step.
        tabLayout.setupWithViewPager(viewPager);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.select();

    }

    /**
     * Runs on the main thread. The data is cast to String and becomes the headline number. For
     * example, code 1 with data "120" shows "120" with the coins caption. Codes outside 0 to 2
     * leave the header unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showHeadInfo(CodeDataEvent codeDataEvent) {
        if (codeDataEvent.getCode() == 0) {
            titleView.setText((String) codeDataEvent.getData());
            descView.setText("累计邀请(人)");
        } else if (codeDataEvent.getCode() == 1) {
            titleView.setText((String) codeDataEvent.getData());
            descView.setText("累计赚取铜钱 (铜钱)");
        } else if (codeDataEvent.getCode() == 2) {
            titleView.setText((String) codeDataEvent.getData());
            descView.setText("累计优惠券(张)");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }
}
