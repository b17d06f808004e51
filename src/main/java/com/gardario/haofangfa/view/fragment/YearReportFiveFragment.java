/*
 * Builds one year-report page: a text view gets the FiveBean copywriting with the
 * continuous-study-day count set in a colored span. translateImageView moves a book image
 * vertically, adding each offset to the last. Offsets are applied only between onResume and
 * onPause, and both of those reset the image to zero, so the book starts at rest each time the
 * page resumes. The back button finishes the hosting activity.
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

public class YearReportFiveFragment extends BaseFragment implements ImageTranslateListener {

    private View view;
    private ImageView mIvBack;
    private TextView mTvClass;
    private ImageView mIvBook;

    // 上一次平移的距离
    private float mLastTranslationY = 0f;
    /**
     * Set true in onResume and false in onPause; translateImageView moves the book only while it
     * is true.
     */
    private boolean flag = false;

    private YearReportBean.DataBean mDataBean;

    public YearReportFiveFragment() {
    }

    /**
     * The bean is kept only in this field.
     */
    public YearReportFiveFragment(YearReportBean.DataBean dataBean) {
        mDataBean = dataBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_year_bg_five, container, false);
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
        // Without the bean or its five section, the text view keeps its layout text.
        if (mDataBean != null && mDataBean.getFive() != null) {
            YearReportBean.DataBean.FiveBean five = mDataBean.getFive();
            try {
                // With at least two parts, the count is wrapped in a font tag between parts 0 and
                // 1 and any later parts are dropped; newlines become <br/> because Html.fromHtml
                // treats raw line breaks as spaces. Fewer parts leave the text unchanged.
                String[] split = TemplateParser.parse(five.getCopywriting());
                if (split != null && split.length > 1) {
                    String val = split[0] + "<font color='" + "#A425E6" + "'>" + five.getContinuousStudyDays() + "</font>" + split[1];
                    val = val.replace("\n", "<br/>");
                    mTvClass.setText(Html.fromHtml(val));
                }
            } catch (Exception e) {
                // If parsing or formatting throws, the unformatted copywriting is shown.
                mTvClass.setText(five.getCopywriting());//直接显示原文
                e.printStackTrace();
            }
        }
    }

    @Override
    public void translateImageView(float translationY) {
        if (mIvBook == null) {
            LogUtils.logError("ImageView为空，无法平移");
            return;
        }
        if (flag) {
            // Offsets add up: calls with 10 and then -4 leave the book at 6.
            mIvBook.setTranslationY(mLastTranslationY = (mLastTranslationY + translationY));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIvBook != null) {
            flag = true;
            // The book is reset whenever the page resumes.
            mIvBook.setTranslationY(0);
            mLastTranslationY = 0f;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIvBook != null) {
            mIvBook.setTranslationY(0);
            mLastTranslationY = 0f;
            flag = false;
        }
    }

    public void resetImageViewTranslate() {

    }
}
