/*
 * Builds one year-report page: a text view gets the FourBean copywriting with the yearly study
 * minutes set in a colored span. translateImageView moves a book image vertically, adding each
 * offset to the last. Offsets are applied only between onResume and onPause, and both reset the
 * image to zero, so each resume starts the book at rest. The back button finishes the hosting
 * activity.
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

public class YearReportFourFragment extends BaseFragment implements ImageTranslateListener {

    private View view;
    private ImageView mIvBack;
    private TextView mTvClass;
    private ImageView mIvBook;
    private YearReportBean.DataBean mDataBean;
    private float mLastTranslationY = 0;
    /**
     * Set true in onResume and false in onPause; translateImageView moves the book only while it
     * is true.
     */
    private boolean flag = false;

    public YearReportFourFragment() {
    }

    public YearReportFourFragment(YearReportBean.DataBean dataBean) {
        mDataBean = dataBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_year_bg_four, container, false);
        mTvClass = view.findViewById(R.id.tv_class);
        mIvBook = view.findViewById(R.id.iv_book);
        mIvBack = view.findViewById(R.id.iv_back);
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
        // Without the bean the text view keeps its layout text.
        if (mDataBean != null) {
            YearReportBean.DataBean.FourBean four = mDataBean.getFour();
            try {
                // With at least two parts, the minutes are wrapped in a font tag between parts 0
                // and 1 and later parts are dropped; newlines become <br/> because Html.fromHtml
                // collapses raw line breaks. Fewer parts leave the text unchanged.
                String[] split = TemplateParser.parse(four.getCopywriting());
                if (split != null && split.length > 1) {
                    String val = split[0] + "<font color='" + "#22BD6E" + "'>" + four.getYearStudyMinutes() + "</font>" + split[1];
                    val = val.replace("\n", "<br/>");
                    mTvClass.setText(Html.fromHtml(val));
                }
            } catch (Exception e) {
                // If anything in the try block throws, the raw copywriting is shown.
                mTvClass.setText(four.getCopywriting());//直接显示原文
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
            // Offsets accumulate: calls with 10 and then -4 leave the book at 6.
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
