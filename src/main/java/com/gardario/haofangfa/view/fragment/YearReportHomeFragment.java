/*
 * Builds the year report's opening page. An arrow pulses by scaling both axes from 1.0 to 1.2 and
 * back in a two-second cycle. The back button finishes the hosting activity, and tapping the go
 * area posts IndexEvent(0) on the EventBus for whatever subscriber handles page changes.
 */
package com.gardario.haofangfa.view.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.YearReportBean;
import com.gardario.haofangfa.event.IndexEvent;
import com.gardario.haofangfa.view.activity.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class YearReportHomeFragment extends BaseFragment {

    private View view;
    private LinearLayout mRlGo;
    private YearReportBean.DataBean mDataBean;
    private ImageView mIvBack;
    private ImageView mIvArrow;

    public YearReportHomeFragment() {
    }

    public YearReportHomeFragment(YearReportBean.DataBean dataBean) {
        mDataBean = dataBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_year_bg_home, container, false);
        mRlGo = view.findViewById(R.id.rl_go);
        mIvBack = view.findViewById(R.id.iv_back);
        mIvArrow = view.findViewById(R.id.iv_arrow);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Keyframes 1.0, 1.2, 1.0 over the set's 2000 ms duration put the largest size at about
        // one second.
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvArrow, "scaleX", 1.0f, 1.2f, 1.0f);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvArrow, "scaleY", 1.0f, 1.2f, 1.0f);
        AnimatorSet scaleSet = new AnimatorSet();
        // with() starts both axes together, so the arrow grows evenly.
        scaleSet.play(scaleX).with(scaleY);
        scaleSet.setDuration(2000);
        // AnimatorSet itself has no repeat, so each child is set to loop forever.
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleSet.start();

        mRlGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the event is posted; the fragment does nothing else on this tap.
                EventBus.getDefault().post(new IndexEvent(0));
            }
        });

        return view;
    }
}
