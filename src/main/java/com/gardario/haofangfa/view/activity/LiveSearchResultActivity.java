/*
 * Shows the live classes that match a search keyword passed in the launching intent, as a
 * scrolling list that opens a class when tapped. onCreate finds the views, wraps the RecyclerView
 * in a status layout, then loadData reads the keyword, shows the loading state, asks the view
 * model to search and binds an adapter to courseList. The reply comes back through loadSuccess
 * with flag 170, which appends courses to that same list and refreshes the adapter, or switches to
 * the empty or error state. loadFailure shows the error state and a toast.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.LiveClassSearchBean;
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

/**
 * 直播搜索结果
 */
public class LiveSearchResultActivity extends BaseActivity<LiveViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private TextView searchTextView;
    private TextView closeTextView;
    private RecyclerView recyclerView;

    private CommonAdapter<LiveClassSearchBean.CourseInfolistBean> courseAdapter;

    private String keyWord;
    private List<LiveClassSearchBean.CourseInfolistBean> courseList;

    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_search_result);
        pageName = "直播搜索结果";
        initViews();
        // The manager must exist before loadData runs, because loadData calls showLoading on it
        // straight away.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        loadData();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        searchTextView = findViewById(R.id.tv_search);
        closeTextView = findViewById(R.id.search_close_tv);
        recyclerView = findViewById(R.id.recycle);
        TextView tvLiveSearch = findViewById(R.id.tv_live_search);
        tvLiveSearch.setVisibility(View.VISIBLE);
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData() {
        keyWord = getIntent().getStringExtra("keyWord");
        searchTextView.setText(keyWord);
        // The adapter is built on this same list instance, so loadSuccess only has to add to it
        // and call notifyDataSetChanged to show new rows.
        courseList = new ArrayList<>();
        statusLayoutManager.showLoading();
        mViewModel.getLiveClassSearch(keyWord);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        courseAdapter = new CommonAdapter<LiveClassSearchBean.CourseInfolistBean>(this, R.layout.item_fragment_home_live, courseList) {
            @Override
            protected void convert(ViewHolder holder, LiveClassSearchBean.CourseInfolistBean courseInfolistBean, int position) {
                TextView priceTextView = holder.getView(R.id.tv_home_live_detail_price);
                LinearLayout living = holder.getView(R.id.ll_home_live_detail_living);
                TextView status = holder.getView(R.id.tv_home_live_detail_status);
                holder.setText(R.id.tv_home_live_detail_title, courseInfolistBean.getCoursename());
                // Shows the course time followed by "开课", then " | " and the sign-up count
                // followed by "人已报名".
                holder.setText(R.id.tv_home_live_detail_time, courseInfolistBean.getCourseTime() + "开课" + " | " + courseInfolistBean.getCoursesalenumber() + "人已报名");
                holder.setText(R.id.tv_home_live_detail_speaker, courseInfolistBean.getSpeakerName() != null ? courseInfolistBean.getSpeakerName() : "");
                holder.setText(R.id.tv_home_live_detail_des, courseInfolistBean.getSpeakerTitle());
                priceTextView.setText(courseInfolistBean.getActivityprice() + "铜钱");
                // Course type 1 shows the status button in place of the price; any other type
                // hides the button and shows the price in 铜钱.
                if (courseInfolistBean.getCoursetype() == 1) {
                    status.setVisibility(View.VISIBLE);
                    priceTextView.setVisibility(View.GONE);
                } else {
                    status.setVisibility(View.GONE);
                    priceTextView.setVisibility(View.VISIBLE);
                }

                // Online status 2 shows the living badge and a "去上课" button. Status 1 hides the
                // badge and labels the button by belongFlag: 0 gives "免费报名", anything else a grey
                // "已报名". Other values leave the badge and button as they are.
                if (courseInfolistBean.getOnlineStatus() == 2) {
                    living.setVisibility(View.VISIBLE);
                    status.setText("去上课");
                    status.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                    status.setTextColor(getResources().getColor(R.color.white));
                } else if (courseInfolistBean.getOnlineStatus() == 1) {
                    living.setVisibility(View.GONE);
                    //当前用户是否拥有课程
                    if (courseInfolistBean.getBelongFlag() == 0) {
                        status.setText("免费报名");
                        status.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                        status.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        status.setText("已报名");
                        status.setBackground(getResources().getDrawable(R.drawable.corners_999999_16dp));
                        status.setTextColor(getResources().getColor(R.color.color_999999));
                    }
                }
                ImageUtils.loadActivityImage(LiveSearchResultActivity.this, courseInfolistBean.getCourseSmallImgUrl(), holder.getView(R.id.iv_home_live_detail_icon));
                // Hides the divider view under the last row, but only when the list has more than
                // one course.
                if (courseList.size() > 1 && position == courseList.size() - 1) {
                    View presentationView = holder.getView(R.id.home_live_view);
                    presentationView.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Converts the course id to a string by concatenating it with "", because the
                // detail screen takes a string id.
                ActivityNavigator.startLiveClassDetail(LiveSearchResultActivity.this, courseList.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void loadSuccess(int flag, Object obj) {
        // Flag 170 marks the search reply, and other flags are ignored. The success layout is
        // shown first, then replaced by the empty or error state where needed.
        if (flag == 170) {
            statusLayoutManager.showSuccessLayout();
            if (obj instanceof LiveClassSearchBean) {
                LiveClassSearchBean classSearchBean = (LiveClassSearchBean) obj;
                if (classSearchBean.getErrCode() == 0) {
                    // A non-empty list is appended. An empty one shows the empty state, and a
                    // non-zero errCode shows the error state.
                    if (classSearchBean.getCourseInfolist().size() > 0) {
                        courseList.addAll(classSearchBean.getCourseInfolist());
                        courseAdapter.notifyDataSetChanged();
                    } else {
                        statusLayoutManager.showEmpty();
                    }
                } else {
                    statusLayoutManager.showError();
                }
            }
        }
    }

    @Override
    public void loadFailure(int flag, String msg) {
        // Shows the error state for every failed request, whatever its flag, and toasts the
        // message.
        statusLayoutManager.showError();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onClick(View v) {

    }
}
