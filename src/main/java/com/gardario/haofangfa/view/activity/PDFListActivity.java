/*
 * Shows a course's PDF categories as tabs, one PDFListFragment per category, with a search button
 * in the header. The course id from the intent is used for the category request, each fragment and
 * the search screen. The type 194 result builds the pager and links the tabs to it. Any
 * VersionEvent on EventBus closes the screen; the registration made in onCreate is undone in
 * onDestroy.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.FilePDFPreviewCategoryBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.VersionEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.PDFListFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PDFListActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener, StatusLayoutListener {
    private TabLayout tb;
    private ViewPager vPager;
    private TabFragmentAdapter adapter;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    /**
     * Read from the "courseId" intent extra.
     */
    private String courseId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_list);
        initHeader();
        setHeadTitle("资料库");
        // pageName is a field of BaseActivity.
        pageName = "资料库";
        courseId = getIntent().getStringExtra("courseId");
        EventBus.getDefault().register(this);
        initViews();
        loadData();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        tb = findViewById(R.id.pdf_tb);
        vPager = findViewById(R.id.pdf_viewpager);
        // Text size 0 with the search icon as background makes the header button show only the
        // icon; a click opens search for the same course.
        callBtn.setTextSize(0);
        callBtn.setVisibility(View.VISIBLE);
        callBtn.setBackgroundResource(R.mipmap.search_black);
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPDFListSearch(PDFListActivity.this, courseId);
            }
        });
    }

    private void loadData() {
        // Both lists are created before the request is sent, because loadSuccess appends to them.
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        mViewModel.setUiListener(this);
        mViewModel.getFilePDFPreviewCategory(courseId);
    }

    @Override
    public void loadSuccess(int type, Object t) {
        if (type == 194) {
            FilePDFPreviewCategoryBean bean = (FilePDFPreviewCategoryBean) t;
            List<FilePDFPreviewCategoryBean.DataBean> data = bean.getData();
            // One tab per category, in response order; each fragment gets the course id and its
            // category id as a string.
            for (int i = 0; i < data.size(); i++) {
                titleList.add(data.get(i).getName());
                fragmentList.add(new PDFListFragment(courseId, data.get(i).getId() + ""));
            }
            adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
            // The offscreen limit equals the tab count, so every fragment is kept alive while
            // switching tabs; ViewPager raises values below 1 to 1, so an empty category list
            // still sets 1.
            vPager.setOffscreenPageLimit(fragmentList.size());
            vPager.setAdapter(adapter);
            tb.setupWithViewPager(vPager);
        }
    }

    /**
     * Closes on any VersionEvent, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatus(VersionEvent status) {
        finish();
    }


    @Override
    public void loadFailure(int code, String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the finished activity stops receiving
        // VersionEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onErrorChildClick(View v) {

    }

    @Override
    public void onEmptyChildClick(View v) {

    }

    @Override
    public void onCustomerChildClick(View v) {

    }
}
