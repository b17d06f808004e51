/*
 * Shows the study report popup from studay_report_pop_layout. Its only interaction is the close
 * icon, which dismisses it, and nothing is reported back to the caller.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gardario.haofangfa.R;

/*
 * description:学习简报
 */
public class StudyReportPopup extends BasePopup {

    private ImageView closeIcon;
    private Context context;

    public StudyReportPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.studay_report_pop_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        closeIcon = view.findViewById(R.id.iv_close);
    }
}
