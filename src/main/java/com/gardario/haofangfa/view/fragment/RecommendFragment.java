/*
 * Loads a list of recommended courses once when the view is created, shows them in a vertical
 * list, and opens a course's detail screen when one is tapped. initUI sets up the list and
 * registers the fragment as the view model's listener. initObj then builds the adapter and status
 * layout, shows loading and requests the data. The result arrives in loadSuccess or loadFailure.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.bean.HomeRecommendBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.OnItemListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.CourseListAdapter2;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment<MyClassViewModel> implements OnItemListener, LoadStateListener, StatusLayoutListener {
    private RecyclerView recyclerView;
    private CourseListAdapter2 adapter;
    /**
     * Shared with CourseListAdapter2, so results are added here and then announced with
     * notifyDataSetChanged.
     */
    private List<CourseDetailsBean.CourseInfoEntityBean> data;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_recommend, container, false);
        // initUI must run first: it finds the RecyclerView that initObj attaches the adapter and
        // status manager to, and it registers the listener before the request goes out.
        initUI(view);
        initObj();
        return view;
    }

    private void initObj() {
        data = new ArrayList<>();
        adapter = new CourseListAdapter2(getActivity(), data, this);
        recyclerView.setAdapter(adapter);
        // The status manager wraps the RecyclerView and switches among loading, content, empty and
        // error views.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, getActivity(), this);
        statusLayoutManager.showLoading();
        mViewModel.loadRecomend();
    }

    private void initUI(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mViewModel.setUiListener(this);
    }

    @Override
    public MyClassViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyClassViewModel();
    }

    @Override
    public void loadSuccess(int what, Object obj) {
        // The content layout is shown first and is then replaced by the empty or error view when
        // the response calls for it.
        statusLayoutManager.showSuccessLayout();
        switch (what) {
            // recommended courses loaded
            case 290:
                // Cast without a type check; a null result falls through to the error view.
                HomeRecommendBean mResult = (HomeRecommendBean) obj;
                // Error code 0 with at least one course appends to data; code 0 with none shows
                // the empty view; any other code shows the error view.
                if (mResult != null && mResult.getErrCode() == 0) {
                    if (mResult.getResult().size() > 0) {
                        data.addAll(mResult.getResult());
                        adapter.notifyDataSetChanged();
                    } else {
                        statusLayoutManager.showEmpty();
                    }
                } else {
                    statusLayoutManager.showError();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadFailure(int what, String msg) {
        statusLayoutManager.showError();
    }

    /**
     * Logs an analytics event, then opens course details with the item's id and the fixed values
     * -1 and 0.
     */
    @Override
    public void onItem(int position, Object item, int action) {
        MobclickAgent.onEvent(getActivity(), "GF_myCourseRecommend");
        CourseDetailsBean.CourseInfoEntityBean courseInfoEntityBean = (CourseDetailsBean.CourseInfoEntityBean) item;
        ActivityNavigator.startClassDetails(getActivity(), -1, 0, courseInfoEntityBean.getId());
    }

    /**
     * Taps on the status layout do nothing here, so after an empty or error view this screen
     * offers no retry.
     */
    @Override
    public void onEmptyChildClick(View view) {
    }

    @Override
    public void onErrorChildClick(View view) {
    }

    @Override
    public void onCustomerChildClick(View view) {
    }
}
