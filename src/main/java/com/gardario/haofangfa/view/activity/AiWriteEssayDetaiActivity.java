/*
 * Shows the AI essays for the "id" extra, one tab per essay. The pager starts with empty lists and
 * gets its pages when the detail result (dataSetId 332) arrives. A fragment can call
 * SendMessageValue to ask for a reload, which clears the pages, requests the detail again and
 * attaches a fresh adapter.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AIWriteEsssayDetailBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.AiWriteEssayDetailFragment;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AiWriteEssayDetaiActivity extends BaseActivity<HomeViewModel> implements LoadStateListener, AiWriteEssayDetailFragment.CallBackValue {
    private String essayId;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The adapter holds these same list objects, so they are changed in place and then announced
     * with notifyDataSetChanged.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private TabFragmentAdapter pagerAdapter;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_write_essay_detail);
        mViewModel.setUiListener(this);
        essayId = getIntent().getStringExtra("id");
        initHeader();
        initViews();
        setupPager();
        loadDetail();
    }

    private void initViews() {
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewpager);

        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(v -> finish());

    }

    private void loadDetail() {
        //加载详情
        mViewModel.getAliWriteEssayDetail(essayId);
    }

    private void setupPager() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutPadding.adjustTabPadding(tabLayout);
    }

    @Override
    public void loadSuccess(int dataSetId, Object result) {
        if (dataSetId == 332) {
            if (result instanceof AIWriteEsssayDetailBean) {
                AIWriteEsssayDetailBean bean = (AIWriteEsssayDetailBean) result;
                // A non-zero errCode adds no pages and shows nothing.
                if (bean.getErrCode() == 0) {
                    List<AIWriteEsssayDetailBean.DataBean> essays = bean.getData();
                    for (int i = 0; i < essays.size(); i++) {
                        // Tabs are numbered in reverse: with 3 essays, items 0, 1 and 2 are titled
                        // 范文3, 范文2 and 范文1.
                        titles.add("范文" + (essays.size() - i));
                        fragments.add(new AiWriteEssayDetailFragment(essays.get(i)));
                    }
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void SendMessageValue() {
        //重新加载数据
        LogUtils.logDebug("SendMessageValue");
        // The lists are cleared before the new request so its result does not append to the old
        // pages. setupPager then builds a new adapter over the same cleared lists.
        fragments.clear();
        titles.clear();
        loadDetail();
        setupPager();
    }

    @Override
    public void loadFailure(int dataSetId, String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
