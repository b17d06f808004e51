/*
 * Shows the wrong-question book: counts of new wrong questions and of all wrong questions, plus
 * one row per course with its number of wrong questions. onCreate registers on EventBus, shows the
 * loading layout and requests the data from TaskViewModel with the app token. loadSuccess handles
 * request code 315 by filling the counters and appending the course entries to questions. Tapping
 * a row opens the detail screen for that course's id. A RefreshWrongQuestionEvent, which the
 * detail screen posts after removing questions, clears the list and loads it again.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.WrongQuestionBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.RefreshWrongQuestionEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WrongQuestionActivity extends BaseFragmentActivity<TaskViewModel> implements LoadStateListener, StatusLayoutListener {
    private LinearLayout rootView;
    private RecyclerView recyclerView;
    private StatusLayoutManager statusManager;
    private TextView newWrongNumText, allWrongNumText;
    private CommonAdapter<WrongQuestionBean.DataBean.KnowledgePointsListBean> adapter;
    private List<WrongQuestionBean.DataBean.KnowledgePointsListBean> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_question);
        // Registered here and unregistered in onDestroy, so refreshData only runs while this
        // screen exists.
        EventBus.getDefault().register(this);

        // The listener must be set before loadWrongQuestions at the end of onCreate, or the
        // response would not reach loadSuccess.
        mViewModel.setUiListener(this);
        initViews();
        initHeader();
        setHeadTitle("错题本");
        initRecyclerView();
        loadWrongQuestions();
    }

    private void initViews() {
        rootView = (LinearLayout) findViewById(R.id.root_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);

        newWrongNumText = (TextView) findViewById(R.id.tv_new_wrong_num);
        allWrongNumText = (TextView) findViewById(R.id.tv_all_wrong_num);

    }


    private void loadWrongQuestions() {
        mViewModel.getWrongQuestion(ECApplication.getInstance().getToken());
    }

    private void initRecyclerView() {
        // Needs rootView from initViews, so this method must be called after it. The loading
        // layout stays up until loadSuccess or loadFailure.
        statusManager = StatusLayoutHelper.createManager(rootView, this, this);
        statusManager.showLoading();
        // The adapter is built with this list, and the click listener reads from it by position.
        // It is changed only through addAll and clear, each followed by notifyDataSetChanged.
        questions = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<WrongQuestionBean.DataBean.KnowledgePointsListBean>(this, R.layout.item_activity_wrong_question, questions) {
            @Override
            protected void convert(ViewHolder holder, WrongQuestionBean.DataBean.KnowledgePointsListBean data, int
                    position) {
                holder.setText(R.id.tv_name, data.getCourseName());
                // Shows the count as "共N题", for example "共5题" for a count of 5.
                holder.setText(R.id.tv_num, "共" + data.getCount() + "题");
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int
                    position) {
                // position indexes the same list the adapter renders, so each row opens its own
                // course.
                ActivityNavigator.startWrongQuestionDetail(WrongQuestionActivity.this, questions.get(position).getCourseId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int
                    position) {
                // Returning false leaves long clicks unconsumed.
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
    public void loadSuccess(int requestCode, Object data) {
        // The success layout is shown before the request code is checked. It is then swapped for
        // the empty layout if the list comes back empty.
        statusManager.showSuccessLayout();
        if (requestCode == 315) {
            // With null data, the success layout stays up with blank counters and no rows.
            if (null != data) {
                WrongQuestionBean bean = (WrongQuestionBean) data;
                newWrongNumText.setText(bean.getData().getNewWrongQuestionCount() + "");
                allWrongNumText.setText(bean.getData().getAllWrongQuestionCount() + "");

                if (bean.getData().getKnowledgePointsList().size() > 0) {
                    // addAll appends to the list, which is why refreshData clears it before
                    // reloading. Without that, a reload would duplicate every row.
                    questions.addAll(bean.getData().getKnowledgePointsList());
                    adapter.notifyDataSetChanged();
                } else statusManager.showEmpty();
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String errorMsg) {
        // Any failure shows the error layout and a toast with the message. The error-layout click
        // handler is empty, so there is no retry from that view.
        statusManager.showError();
        ToastUtil.showShortToast(errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshWrongQuestionEvent event) {
        // The old rows are cleared and the list redrawn before reloading, so the new result
        // replaces them instead of adding to them.
        questions.clear();
        adapter.notifyDataSetChanged();
        loadWrongQuestions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
