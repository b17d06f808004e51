/*
 * Shows a four-page introduction on first launch only. An "isFirstInstall" flag in the
 * package-named preferences decides whether to go straight to the splash screen, and the flag is
 * set to false once the layout is shown. A ViewPager holds the four inflated pages. The enter
 * button is visible only on the last page, and it starts the splash screen and closes this one.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.view.adapter.ImagePagerAdapter2;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseFragmentActivity {
    private ViewPager pager;
    private TextView skipButton;
    private List<View> pages;
    private ImagePagerAdapter2 pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = intent.getAction();
        // For a VIEW intent with a data URI, the name and age query parameters are read; only name
        // is logged.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String name = uri.getQueryParameter("name");
                String age = uri.getQueryParameter("age");
                LogUtils.logDebug("WelcomeActivity  name = " + name);
            }
        }
        SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Defaults to true, so a missing key means a first launch.
        boolean isFirstInstall = pref.getBoolean("isFirstInstall", true);
        // finish does not return, so the rest of onCreate still runs after the splash screen is
        // started.
        if (!isFirstInstall){
            ActivityNavigator.startSplash(WelcomeActivity.this);
            finish();
        }
        setContentView(R.layout.activity_welcome);

        // apply writes in the background; the next launch reads false and skips the introduction.
        editor.putBoolean("isFirstInstall",false).apply();

        skipButton = findViewById(R.id.tv_in);
        pager = findViewById(R.id.vp_welcome);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startSplash(WelcomeActivity.this);
                finish();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page, so the button shows only while
                // index 3, the fourth and last page, is on the left. It hides as soon as any part
                // of an earlier page scrolls in.
                if (position == 3){
                    skipButton.setVisibility(View.VISIBLE);
                }else{
                    skipButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pages = new ArrayList<>();
        pages.add(View.inflate(this,R.layout.item_welcome_one,null));
        pages.add(View.inflate(this,R.layout.item_welcome_two,null));
        pages.add(View.inflate(this,R.layout.item_welcome_three,null));
        pages.add(View.inflate(this,R.layout.item_welcome_four,null));
        pagerAdapter = new ImagePagerAdapter2(this, pages);
        pager.setAdapter(pagerAdapter);
    }
}
