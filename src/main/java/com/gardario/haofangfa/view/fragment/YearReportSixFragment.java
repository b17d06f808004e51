/*
 * Shows one page of a yearly report: onCreateView inflates the layout, makes the back icon finish
 * the activity, and initData renders the "six" section's copywriting with its name in red.
 * translateImageView shifts the book image by accumulated deltas only between onResume and
 * onPause, and both of those zero the offset, so each visit starts the image at rest.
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

public class YearReportSixFragment extends BaseFragment implements ImageTranslateListener {

    private View           view;
    /**
     * Running sum of every dy received since the last resume, applied as an absolute translation
     * in pixels rather than step by step.
     */
    private float          mLastTranslationY;
    private boolean        flag;
    private ImageView      mIvBook;
    private YearReportBean.DataBean mDataBean;
    private ImageView      mIvBack;
    private TextView       mTvClass;

    public YearReportSixFragment() {
        super();
    }

    /**
     * Stores the report data for initData, which runs later inside onCreateView, so the data must
     * be set before the view is created.
     */
    public YearReportSixFragment(YearReportBean.DataBean dataBean) {
        super();
        mLastTranslationY = 0;
        flag = false;
        mDataBean = dataBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_year_bg_six, container, false);
        mIvBack = view.findViewById(R.id.iv_back);
        mTvClass = view.findViewById(R.id.tv_class);
        mIvBook = view.findViewById(R.id.iv_book);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initData();
        return view;
    }

    private void initData() {
        // Without data, as after the no-argument constructor, the text view keeps whatever the
        // layout defines.
        if (mDataBean != null) {
            YearReportBean.DataBean.SixBean six = mDataBean.getSix();
            try {
                String[] strings = TemplateParser.parse(six.getCopywriting());
                // Only the first two pieces are used: with pieces A and B the text becomes A, the
                // name in red, then B; fewer than two pieces leaves the text unchanged.
                if (strings != null && strings.length > 1) {
                    String text = strings[0] + "<font color='#F42F2F'>" + six.getName() + "</font>" + strings[1];
                    // Html.fromHtml treats raw line breaks as spaces, so newlines become br tags
                    // to keep them.
                    mTvClass.setText(Html.fromHtml(text.replace("\n", "<br/>")));
                }
            } catch (Exception e) {
                mTvClass.setText(six.getCopywriting());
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
        // Example: with the flag set, deltas 10 then -4 give translations 10 and then 6.
        if (flag) {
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
