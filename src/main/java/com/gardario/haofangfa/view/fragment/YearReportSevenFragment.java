/*
 * Builds the year report's summary page. It copies four figures from the report's two, three, four
 * and five sections into text views, and fills each one only when its section is present. Tapping
 * the share image posts IndexEvent(7) on the EventBus, and the back button finishes the hosting
 * activity. The page implements ImageTranslateListener, but its translation callback does nothing,
 * so its views stay still.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.YearReportBean;
import com.gardario.haofangfa.event.IndexEvent;
import com.gardario.haofangfa.listener.ImageTranslateListener;
import com.gardario.haofangfa.view.activity.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class YearReportSevenFragment extends BaseFragment implements ImageTranslateListener {

    private View view;
    private ImageView mIvBack;
    private ImageView mIvSevenShare;
    private TextView mTvDayNum;
    private TextView mTvTiNum;
    private TextView mTvTimeNum;
    private TextView mTvShiNum;
    private YearReportBean.DataBean mDataBean;

    public YearReportSevenFragment() {
    }

    public YearReportSevenFragment(YearReportBean.DataBean dataBean) {
        mDataBean = dataBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_year_bg_seven, container, false);
        mTvDayNum = view.findViewById(R.id.tv_day_num);//2
        mTvTiNum = view.findViewById(R.id.tv_ti_num);//3
        mTvTimeNum = view.findViewById(R.id.tv_time_num);//4
        mTvShiNum = view.findViewById(R.id.tv_shi_num);//5
        mIvSevenShare = view.findViewById(R.id.iv_seven_share);
        mIvBack = view.findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mIvSevenShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IndexEvent(7));
            }
        });
        initData();
        return view;
    }

    private void initData() {
        // A null bean or a null section leaves the matching text view with its layout text.
        if (mDataBean != null) {
            YearReportBean.DataBean.TwoBean two = mDataBean.getTwo();
            if (two != null) {
                // Appending "" makes the argument a String, so setText never treats a number as a
                // string resource id.
                mTvDayNum.setText(two.getYearStudyDays() + "");
            }

            YearReportBean.DataBean.ThreeBean three = mDataBean.getThree();
            if (three != null) {
                mTvTiNum.setText(three.getYearChallengeQuestionCount() + "");
            }

            YearReportBean.DataBean.FourBean four = mDataBean.getFour();
            if (four != null) {
                mTvTimeNum.setText(four.getYearStudyMinutes() + "");
            }

            YearReportBean.DataBean.FiveBean five = mDataBean.getFive();
            if (five != null) {
                mTvShiNum.setText(five.getContinuousStudyDays() + "");
            }
        }
    }

    /**
     * Translation requests are ignored on this page.
     */
    @Override
    public void translateImageView(float translationY) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void resetImageViewTranslate() {

    }
}
