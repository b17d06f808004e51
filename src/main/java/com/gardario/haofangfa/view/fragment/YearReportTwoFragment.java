/*
 * Shows the second page of a yearly report: the layout is inflated, the back icon finishes the
 * activity, and the "two" section's copywriting is shown with the number of study days in orange.
 * translateImageView moves the book image by the sum of deltas received while the page is resumed;
 * onResume and onPause both put the image back at zero offset.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.YearReportBean;
import com.gardario.haofangfa.listener.ImageTranslateListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.TemplateParser;
import com.gardario.haofangfa.view.activity.BaseFragment;

/**
 * 第二页
 */
public class YearReportTwoFragment extends BaseFragment implements ImageTranslateListener {

    private View           view;
    /**
     * Total of deltas since the last resume, used as the image's absolute vertical translation.
     */
    private float          mLastTranslationY;
    /**
     * Gates translateImageView: deltas arriving while this is false are dropped, not stored.
     */
    private boolean        flag;
    private ImageView      mIvBook;
    private YearReportBean.DataBean mDataBean;
    private ImageView      mIvBack;
    private TextView       mTvClass;

    public YearReportTwoFragment() {
        super();
    }

    /**
     * Report data for initData; the no-argument constructor leaves it null and the text is never
     * filled.
     */
    public YearReportTwoFragment(YearReportBean.DataBean dataBean) {
        super();
        mLastTranslationY = 0;
        flag = false;
        mDataBean = dataBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_year_bg_two, container, false);
        mTvClass = view.findViewById(R.id.tv_class);
        mIvBook = view.findViewById(R.id.iv_book);
        mIvBack = view.findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        initData();
        return view;
    }

    private void initData() {
        // A missing "two" section also skips filling, so the text view keeps its layout value.
        if (mDataBean != null && mDataBean.getTwo() != null) {
            YearReportBean.DataBean.TwoBean two = mDataBean.getTwo();
            try {
                String[] strings = TemplateParser.parse(two.getCopywriting());
                // Example: pieces A and B with 120 study days render as A, then 120 in orange,
                // then B.
                if (strings != null && strings.length > 1) {
                    String text = strings[0] + "<font color='#f49d2d'>" + two.getYearStudyDays() + "</font>" + strings[1];
                    // br tags stand in for newlines, which HTML rendering would otherwise turn
                    // into spaces.
                    mTvClass.setText(Html.fromHtml(text.replace("\n", "<br/>")));
                }
            } catch (Exception e) {
                mTvClass.setText(two.getCopywriting());
                e.printStackTrace();
            }
        }
    }


    @Override
    public void translateImageView(float dy) {
        //透明图片+ImageView平移效果
        if (mIvBook == null) {
            LogUtils.logError("ImageView为空，无法平移");
            return;
        }
        if (flag) {
            // Deltas accumulate: 8 followed by 4 places the image at 12, not 4.
            mLastTranslationY += dy;
            mIvBook.setTranslationY(mLastTranslationY);
        }
    }

    public void resetImageViewTranslate() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIvBook != null) {
            flag = true;
            mIvBook.setTranslationY(0);
            mLastTranslationY = 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIvBook != null) {
            mIvBook.setTranslationY(0);
            mLastTranslationY = 0;
            flag = false;
        }
    }

}
