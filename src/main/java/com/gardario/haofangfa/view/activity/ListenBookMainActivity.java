/*
 * Hosts the listening section's two bottom tabs, home and mine, each shown as a fragment in one
 * frame layout. selectTab sets the status bar colour and the tab icons for the chosen tab. It then
 * calls switchFragment, which hides any existing fragments and then adds the chosen one on first
 * use or shows it, all in one transaction. currentTab holds the selected tab's view id. onClick
 * uses it to ignore repeat taps, and onSaveInstanceState stores it with the fragments, so a
 * recreated activity reattaches them instead of adding duplicates.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.view.fragment.HomeListenFragment;
import com.gardario.haofangfa.view.fragment.MyListenFragment;
import com.gardario.haofangfa.viewModel.APPViewModel;

public class ListenBookMainActivity extends BaseFragmentActivity<APPViewModel> implements View.OnClickListener,
        LoadStateListener {

    private ImageView homeTabIcon;
    private ImageView myTabIcon;

    private LinearLayout homeTabLayout;
    private LinearLayout myTabLayout;

    private HomeListenFragment homeFragment;
    private MyListenFragment myFragment;

    /**
     * 0 means no tab has been chosen yet; otherwise it holds the view id of the selected tab
     * layout.
     */
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_book_main);

        initViews();

        // Registers this activity as the view model's UI listener; loadSuccess and loadFailure
        // below receive its callbacks.
        mViewModel.setUiListener(this);

        // After recreation the fragment manager restores fragments that were added earlier.
        // Fetching them back by key keeps the fields pointing at those instances. Without this,
        // switchFragment would add a second copy of each tab.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("currenttab");

            if (savedInstanceState.getBoolean("tab-10-saved", false))
                homeFragment = (HomeListenFragment) getSupportFragmentManager().getFragment(
                        savedInstanceState,
                        "tab-10");
            if (savedInstanceState.getBoolean("tab-11-saved", false))
                myFragment = (MyListenFragment) getSupportFragmentManager().getFragment(savedInstanceState,
                        "tab-11");
        }

        // A first launch opens the home tab. A restored launch reselects the saved tab id, which
        // hides the restored fragments and shows the chosen one.
        if (currentTab == 0) {
            selectTab(R.id.tab_home_listen_ll);
        } else {
            selectTab(currentTab);
        }
    }

    /**
     * 保存状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("currenttab", currentTab);
        // Only fragments that were actually created are saved. The boolean flags tell onCreate
        // which keys were written.
        if (homeFragment != null) {
            getSupportFragmentManager().putFragment(outState, "tab-10", homeFragment);
            outState.putBoolean("tab-10-saved", true);
        }
        if (myFragment != null) {
            getSupportFragmentManager().putFragment(outState, "tab-11", myFragment);
            outState.putBoolean("tab-11-saved", true);
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        homeTabIcon = findViewById(R.id.tab_listen_home_icon);
        myTabIcon = findViewById(R.id.tab_listen_my_icon);

        homeTabLayout = findViewById(R.id.tab_home_listen_ll);
        myTabLayout = findViewById(R.id.tab_my_listen_ll);

        homeTabLayout.setOnClickListener(this);
        myTabLayout.setOnClickListener(this);
    }

    /**
     * 按钮点击事件处理
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the already selected tab does nothing, so no empty transaction is committed.
        if (id == currentTab) {
            return;
        }
        selectTab(id);
    }

    /**
     * 切换底部标签的图标和状态栏颜色，并切换Fragment
     */
    private void selectTab(int id) {
        // An id matching neither tab leaves the icons unchanged. switchFragment still runs and
        // currentTab still records the id.
        if (id == R.id.tab_home_listen_ll) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_DCDDDD));
                // The light status bar flag needs API 23. It makes the status bar icons dark on
                // the light bar colour, and the layout extends under the status bar.
                getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            homeTabIcon.setBackgroundResource(R.mipmap.home_listen_press_icon);
            myTabIcon.setBackgroundResource(R.mipmap.my_listen_normal_icon);
        } else if (id == R.id.tab_my_listen_ll) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_B6B6B7));
                getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            homeTabIcon.setBackgroundResource(R.mipmap.home_listen_normal_icon);
            myTabIcon.setBackgroundResource(R.mipmap.my_listen_press_icon);
        }
        // The fragment switches before currentTab changes, so onClick's repeat check only compares
        // against a tab that has been shown.
        switchFragment(id);
        currentTab = id;
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(int id) {
        // Hiding and showing share one transaction, so the two fragments swap in a single step.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (id == R.id.tab_home_listen_ll) {
            // Each fragment is created and added only the first time its tab is selected. Later
            // switches only hide and show it, so it keeps its state.
            if (homeFragment == null) {
                homeFragment = new HomeListenFragment();
                transaction.add(R.id.main_listen_frame_layout, homeFragment);
            }
            transaction.show(homeFragment);
        } else if (id == R.id.tab_my_listen_ll) {
            if (myFragment == null) {
                myFragment = new MyListenFragment();
                transaction.add(R.id.main_listen_frame_layout, myFragment);
            }
            transaction.show(myFragment);
        }
        transaction.commit();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments that exist are hidden, because a tab that was never opened has a null
        // field.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void loadFailure(int code, String msg) {

    }

    @Override
    public void loadSuccess(int flag, Object data) {

    }
}
