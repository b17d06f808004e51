/*
 * Runs one keyword search over points-exchange goods and shows the hits in two grids, one for
 * course packages and one for courses, each with a heading and a result count. onCreate reads the
 * keyword from the launching intent, binds the views, sends the search through the view model when
 * the keyword is non-empty, and builds both adapters. The response comes back through loadSuccess,
 * which shows or hides each section and fills the lists behind the adapters. A third chapter
 * section exists in the layout but is set hidden and never shown again. The status-view retry
 * callbacks send the same keyword search again.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.IntegralShoppingClassMoreSearchResultBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IntegralViewModel;
import com.gardario.haofangfa.widget.MyRecyclerView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LoadStateListener to receive the search result and StatusLayoutListener to re-send
 * the search from the empty, error or custom status views.
 */
public class IntegralShoppingClassMoreSearchResultActivity extends BaseActivity<IntegralViewModel> implements LoadStateListener, StatusLayoutListener {

    private StatusLayoutManager statusLayoutManager;
    private LinearLayout rootView, classLayout, packageLayout, chapterLayout;
    private TextView classCountText, vipPackageCountText, chapterCountText;
    private TextView classNameText, packageNameText, chapterNameText;
    private MyRecyclerView classRecycler, vipPackageRecycler, chapterRecycler;
    private TextView searchText, closeSearchText;
    /**
     * Search term taken from the intent extra "keyWord"; every retry sends it again.
     */
    private String keyWord;

    /**
     * These lists back the two adapters built in initAdapters; loadSuccess adds the hits to them
     * and then notifies the adapters.
     */
    private List<IntegralShoppingClassMoreSearchResultBean.DataBean.VipCardListBean> vipCardList;
    private List<IntegralShoppingClassMoreSearchResultBean.DataBean.CourseListBean> courseList;
    private CommonAdapter<IntegralShoppingClassMoreSearchResultBean.DataBean.VipCardListBean> vipCardAdapter;
    private CommonAdapter<IntegralShoppingClassMoreSearchResultBean.DataBean.CourseListBean> courseAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_new);
        // This is null when the launching intent carries no "keyWord" extra; the search is then
        // skipped.
        keyWord = getIntent().getStringExtra("keyWord");

        pageName = "搜索结果";
        //各种初始化
        initHeader();
        setHeadTitle("搜索结果");
        mViewModel.setUiListener(this);
        rootView = findViewById(R.id.root_view);
        classCountText = findViewById(R.id.tv_class_count);
        searchText = findViewById(R.id.tv_search);
        closeSearchText = findViewById(R.id.search_close_tv);
        classRecycler = findViewById(R.id.mrv_class);
        vipPackageCountText = findViewById(R.id.tv_vip_package_count);
        vipPackageRecycler = findViewById(R.id.mrv_vip_package);
        chapterCountText = findViewById(R.id.tv_chapter_count);
        chapterRecycler = findViewById(R.id.mrv_chapter);

        classLayout = findViewById(R.id.ll_class);
        classNameText = findViewById(R.id.tv_class_name);

        packageLayout = findViewById(R.id.ll_class_packge);
        packageNameText = findViewById(R.id.tv_class_packge_name);

        chapterLayout = findViewById(R.id.ll_class_chapter);
        chapterNameText = findViewById(R.id.tv_class_chapter_name);
        // Both result grids use two columns and have nested scrolling turned off, so they do not
        // take part in nested scrolling with their parent.
        classRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        vipPackageRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        classRecycler.setNestedScrollingEnabled(false);
        vipPackageRecycler.setNestedScrollingEnabled(false);
        // The chapter section is hidden here, and no later code in this screen makes it visible.
        chapterLayout.setVisibility(View.GONE);
        chapterRecycler.setVisibility(View.GONE);

        // The status manager is attached to the course grid, so the loading, empty and error
        // states appear in its place.
        statusLayoutManager = StatusLayoutHelper.createManager(classRecycler, this, this);

        // The loading view and the search request start only for a non-empty keyword; otherwise
        // the screen stays without results or a status view.
        if (keyWord != null && !TextUtils.isEmpty(keyWord)) {
            statusLayoutManager.showLoading();
            mViewModel.getIntegralShoppingClassSearch(keyWord);
            searchText.setText(keyWord);
        }

        // The adapters are created after the request is sent; loadSuccess relies on vipCardList,
        // courseList and both adapters, which this call creates.
        initAdapters();
        closeSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapters() {
        vipCardList = new ArrayList<>();
        courseList = new ArrayList<>();
        // The package grid draws vipCardList entries with the shared item layout: class icon
        // shown, plain icon hidden, and points shown with the 积分 suffix, e.g. 50 becomes "50积分".
        vipCardAdapter = new CommonAdapter<IntegralShoppingClassMoreSearchResultBean.DataBean.VipCardListBean>(this, R.layout.item_activity_integral_shopping, vipCardList) {
            @Override
            protected void convert(ViewHolder viewHolder, IntegralShoppingClassMoreSearchResultBean.DataBean.VipCardListBean vipCardListBean, int position) {
                final ImageView classIcon = viewHolder.getView(R.id.iv_integral_shopping_class_icon);
                final ImageView icon = viewHolder.getView(R.id.iv_integral_shopping_icon);
                classIcon.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);
                ImageUtils.loadActivityImage(IntegralShoppingClassMoreSearchResultActivity.this, vipCardListBean.getGoodsImg(), classIcon);
                viewHolder.setText(R.id.tv_integral_shopping_name, vipCardListBean.getGoodsName());
                viewHolder.setText(R.id.tv_integral_shopping_num, vipCardListBean.getGoodsIntegral() + "积分");
            }
        };
        vipPackageRecycler.setAdapter(vipCardAdapter);

        // Course entries are drawn the same way into the course grid.
        courseAdapter = new CommonAdapter<IntegralShoppingClassMoreSearchResultBean.DataBean.CourseListBean>(this, R.layout.item_activity_integral_shopping, courseList) {
            @Override
            protected void convert(ViewHolder viewHolder, IntegralShoppingClassMoreSearchResultBean.DataBean.CourseListBean courseListBean, int position) {
                final ImageView classIcon = viewHolder.getView(R.id.iv_integral_shopping_class_icon);
                final ImageView icon = viewHolder.getView(R.id.iv_integral_shopping_icon);
                classIcon.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);
                ImageUtils.loadActivityImage(IntegralShoppingClassMoreSearchResultActivity.this, courseListBean.getGoodsImg(), classIcon);
                viewHolder.setText(R.id.tv_integral_shopping_name, courseListBean.getGoodsName());
                viewHolder.setText(R.id.tv_integral_shopping_num, courseListBean.getGoodsIntegral() + "积分");
            }
        };
        classRecycler.setAdapter(courseAdapter);

        // Both click listeners look up the tapped position in the list behind their own adapter
        // and open the detail screen with that entry's id as a string.
        vipCardAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                //跳转积分兑物详情
                int course_id = vipCardList.get(position).getId();
                ActivityNavigator.startIntegralShoppingDetail(IntegralShoppingClassMoreSearchResultActivity.this, course_id + "");
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        courseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                //跳转积分兑物详情
                int course_id = courseList.get(position).getId();
                ActivityNavigator.startIntegralShoppingDetail(IntegralShoppingClassMoreSearchResultActivity.this, course_id + "");
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void loadSuccess(int requestCode, Object result) {
        // Only the 202 search response is handled; the status view switches to content before the
        // sections are set up.
        if (requestCode == 202) {
            statusLayoutManager.showSuccessLayout();
            if (result instanceof IntegralShoppingClassMoreSearchResultBean) {
                // Either result list may be null or empty; the two checks below handle each
                // section on its own.
                List<IntegralShoppingClassMoreSearchResultBean.DataBean.VipCardListBean> vipCardListResult = ((IntegralShoppingClassMoreSearchResultBean) result).getData().getVipCardList();
                List<IntegralShoppingClassMoreSearchResultBean.DataBean.CourseListBean> courseListResult = ((IntegralShoppingClassMoreSearchResultBean) result).getData().getCourseList();
                // A section is hidden when its result list is null or empty; otherwise its heading
                // is set and its count reads, e.g., "3个搜索结果" for three hits.
                if(vipCardListResult == null || vipCardListResult.size() == 0 || vipCardList == null){
                    packageLayout.setVisibility(View.GONE);
                    vipPackageRecycler.setVisibility(View.GONE);
                } else {
                    packageNameText.setText("课程包");
                    vipPackageCountText.setText(vipCardListResult.size() + "" + "个搜索结果");
                    packageLayout.setVisibility(View.VISIBLE);
                    vipPackageRecycler.setVisibility(View.VISIBLE);
                }
                // The course section follows the same rule with its own heading and count.
                if(courseListResult == null || courseListResult.size() == 0 || courseList == null){
                    classLayout.setVisibility(View.GONE);
                    classRecycler.setVisibility(View.GONE);
                } else {
                    classNameText.setText("课程");
                    classCountText.setText(courseListResult.size() + "" + "个搜索结果");
                    classLayout.setVisibility(View.VISIBLE);
                    classRecycler.setVisibility(View.VISIBLE);
                }
                // Hits are added to the backing lists with addAll, then both adapters are told
                // their data changed so the grids redraw.
                if (vipCardListResult != null) {
                    vipCardList.addAll(vipCardListResult);
                }
                if (courseListResult != null) {
                    courseList.addAll(courseListResult);
                }
                courseAdapter.notifyDataSetChanged();
                vipCardAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadFailure(int errCode, String errMsg) {
        ToastUtil.showShortToast(errMsg);
        statusLayoutManager.showError();
    }


    /**
     * Each retry sends the stored keyword search again without switching the status view back to
     * loading first.
     */
    @Override
    public void onEmptyChildClick(View view) {
        mViewModel.getIntegralShoppingClassSearch(keyWord);
    }

    @Override
    public void onErrorChildClick(View view) {
        mViewModel.getIntegralShoppingClassSearch(keyWord);
    }

    @Override
    public void onCustomerChildClick(View view) {
        mViewModel.getIntegralShoppingClassSearch(keyWord);
    }


}
