/*
 * Shows the result of a finished task: it counts the correctly answered questions, picks a grade
 * icon from the ratio, states the right and wrong totals, and lists the question numbers in a
 * grid. Tapping a number posts its position on the default EventBus. Data is drawn only when the
 * view exists, the list is set and the fragment is visible.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.EventBusTaskSelectBean;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.TaskNumberGridAdapter;
import com.gardario.haofangfa.widget.MyGridView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TaskLineSelectCompleteFragment extends BaseFragment {

    private View view;
    private List<QuestionTaskBean> mDatas;
    private ImageView mIvTaskCompleteIc;
    private TextView mTvTaskCompleteContent;
    private MyGridView mGridView;
    private EventBusTaskSelectBean mEventBusTaskSelectBean;
    /**
     * Set by setData and read right after it to build the summary text.
     */
    private int rightNum = 0;

    public TaskLineSelectCompleteFragment(){
    }

    /**
     * The question list comes only through this constructor; with the empty constructor mDatas
     * stays null and nothing is drawn.
     */
    public TaskLineSelectCompleteFragment(List<QuestionTaskBean> datas){
        this.mDatas = datas;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_task_select_complete_layout,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Visibility hints delivered before the view existed were skipped because mGridView was
        // null, so the current hint is replayed here to draw the data.
        setUserVisibleHint(getUserVisibleHint());
    }

    private void initView() {

        mIvTaskCompleteIc = view.findViewById(R.id.iv_task_complete_ic);
        mTvTaskCompleteContent = view.findViewById(R.id.tv_task_complete_content);
        mGridView = view.findViewById(R.id.gridview);
        mEventBusTaskSelectBean = new EventBusTaskSelectBean();
    }

    private void setData(){

        rightNum = 0;
        for (int i=0; i<mDatas.size();i++){
            // A questionIsTrue value of 2 counts as a correct answer.
            if (mDatas.get(i).getQuestionIsTrue()==2){
                rightNum++;
            }
        }

        // Float division: 10 of 10 gives 1.0 and the task_ap icon, 8 of 10 gives 0.8 and task_a, 7
        // of 10 gives task_b. An empty list gives NaN, which fails both tests and shows task_b.
        float result = (float) rightNum / mDatas.size();
        if (result == 1.0){
            mIvTaskCompleteIc.setImageResource(R.mipmap.task_ap);
        }else if (result >=0.8){
            mIvTaskCompleteIc.setImageResource(R.mipmap.task_a);
        }else {
            mIvTaskCompleteIc.setImageResource(R.mipmap.task_b);
        }
        TaskNumberGridAdapter adapter = new TaskNumberGridAdapter(getActivity(),0,2,mDatas);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The same event object is reused for every tap, with only its position updated
                // before each post.
                mEventBusTaskSelectBean.setPosition(position);
                EventBus.getDefault().post(mEventBusTaskSelectBean);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This runs each time the fragment becomes visible and rebuilds the adapter. The text is
        // set after setData because that method recounts rightNum.
        if (isVisibleToUser && mGridView != null && mDatas != null){
            setData();
            mTvTaskCompleteContent.setText("本次作业答对" + rightNum + "道题，答错" + (mDatas.size() - rightNum)+"道题");
        }
    }
}
