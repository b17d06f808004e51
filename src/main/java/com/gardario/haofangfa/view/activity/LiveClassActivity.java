/*
 * Shows the signed-in user's live courses in a vertical list. onCreate wires the views, builds the
 * status layout around the RecyclerView, starts the request through LiveViewModel, then builds the
 * adapter over courseList and registers this activity as the view model's result listener.
 * loadSuccess fills courseList in place and refreshes the adapter, or switches the status layout
 * to its empty or error state. Tapping a row opens that course's class list by its id.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.StudayCenterLiveCourseBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.LiveViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveClassActivity extends BaseActivity<LiveViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayoutManager; //全局变量-管理自定义缺省页
    /**
     * Binds each course row; it is built over courseList, so it sees whatever loadSuccess puts
     * into that list.
     */
    private CommonAdapter<StudayCenterLiveCourseBean.CourseListBean.ListBean> adapter;
    /**
     * The adapter keeps this exact list object, so loadSuccess clears and refills it rather than
     * replacing the reference.
     */
    private List<StudayCenterLiveCourseBean.CourseListBean.ListBean> courseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class);
        pageName = "直播课程";
        initHeader();
        setHeadTitle("直播课程");
        initViews();
        // Must run before loadLiveClass, which calls showLoading on this manager.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        loadLiveClass();
        initAdapter();
        initListeners();

        // From here on, request results reach loadSuccess and loadFailure on this activity.
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        recyclerView=(RecyclerView) findViewById(R.id.recycle_live_class);
    }

    private void loadLiveClass() {
        statusLayoutManager.showLoading();
        // The request carries the session token kept by the application object.
        mViewModel.getLiveClass(ECApplication.getInstance().getToken());
    }

    private void initAdapter() {
        courseList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new CommonAdapter<StudayCenterLiveCourseBean.CourseListBean.ListBean>(this, R.layout.item_fragment_home_live, courseList) {

            @Override
            protected void convert(ViewHolder holder, StudayCenterLiveCourseBean.CourseListBean.ListBean bean, int position) {
                TextView price=(TextView) holder.getView(R.id.tv_home_live_detail_price);
                LinearLayout tv_home_live_detail_living=(LinearLayout)holder.getView(R.id.ll_home_live_detail_living);
                TextView tv_home_live_detail_status=(TextView)holder.getView(R.id.tv_home_live_detail_status);
                holder.setText(R.id.tv_home_live_detail_title,bean.getCoursename());
                // Builds the schedule line from the start time and the lesson count, e.g. time "T"
                // and 3 chapters give "T开课 | 共3课时".
                holder.setText(R.id.tv_home_live_detail_time,bean.getCourseTime()+"开课 | 共"+bean.getChaptercount()+"课时");
                holder.setText(R.id.tv_home_live_detail_speaker,bean.getSpeakerName());
                holder.setText(R.id.tv_home_live_detail_des,bean.getSpeakerTitle());
                tv_home_live_detail_status.setText("去上课");
                // INVISIBLE rather than GONE hides the price but keeps its space, so the row
                // layout matches the home-page item it reuses.
                price.setVisibility(View.INVISIBLE);
                ImageUtils.loadActivityImage(LiveClassActivity.this, bean.getCourseSmallImgUrl(), (ImageView) holder.getView(R.id.iv_home_live_detail_icon));  //加载课程图片
                //2：直播中
                if (bean.getCoursestatus() == 2) {
                    // A recycled row may have shown the indicator before, so both branches set
                    // visibility explicitly.
                    tv_home_live_detail_living.setVisibility(View.VISIBLE);
                }else{
                    tv_home_live_detail_living.setVisibility(View.INVISIBLE);
                }

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position indexes courseList directly, which holds because the adapter
                // renders that same list in order.
                StudayCenterLiveCourseBean.CourseListBean.ListBean data = courseList.get(position);
                // Appending an empty string turns the numeric id into the String the navigator
                // takes.
                ActivityNavigator.startLiveMyClassList(LiveClassActivity.this, data.getId() + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void loadSuccess(int requestCode, Object result) {
        // Runs before any check, so a response with a nonzero errCode leaves the success layout
        // showing whatever rows were already there.
        statusLayoutManager.showSuccessLayout();
        if (requestCode == 152) {   //加载我的直播课列表
            // A null result fails instanceof and is skipped, so the later null check on bean can
            // never be true.
            if ((result instanceof StudayCenterLiveCourseBean)) {
                StudayCenterLiveCourseBean bean = (StudayCenterLiveCourseBean) result;
                if (bean == null || bean.getErrCode() != 0) {
                    return;
                }
                // Clearing first means an empty response drops the previous rows from courseList
                // before the empty page is shown.
                courseList.clear();
                // Assumes getCourseList() and getList() both return non-null for any response with
                // errCode 0.
                if (bean.getCourseList().getList().size() > 0) {
                    courseList.addAll(bean.getCourseList().getList());
                    adapter.notifyDataSetChanged();
                }else{
                    statusLayoutManager.showEmpty();
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String message) {
        // Any failed request, whatever its code, shows the error page and a short toast with the
        // message.
        statusLayoutManager.showError();
        ToastUtil.showShortToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

//监听事件
    private void initListeners() {
    }

//监听事件
    @Override
    public void onClick(View v) {
    }

    /**
     * The status layout's error, empty and custom child clicks all reach empty handlers, so
     * tapping them does not reload the list.
     */
    @Override
    public void onErrorChildClick(View view) {
    }

    @Override
    public void onEmptyChildClick(View view) {
    }

    @Override
    public void onCustomerChildClick(View customerLayout) {
    }

}
