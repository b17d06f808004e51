/*
 * Collects free-text feedback and sends it through the shared MyViewModel, then reports the
 * outcome with toasts. onCreate registers the activity as the view model's UI listener before
 * wiring the submit click, so submitOpinion results come back to loadSuccess or loadFailure. Only
 * responses tagged with api code 34 are acted on, and the screen closes only when the returned
 * SimpleBean carries error code 0.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.umeng.analytics.MobclickAgent;

/**
 * 意见反馈界面
 */
public class SubmitOpinionActivity extends BaseActivity implements LoadStateListener {

    private EditText edittext;
    private TextView tv_submit;

    @Override
    public IViewModel getViewModel() {
        // Builds a MyViewModel from the shared factory, which matches the MyViewModel casts on
        // mViewModel in this class.
        return obtainViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_opinion);
        //统计
        MobclickAgent.onEvent(this, "GF_feedBack");
        pageName = "意见反馈界面";
        initHeader();
        setHeadTitle("反馈");

        edittext = (EditText) findViewById(R.id.submit_opinion_ac_edittext);
        tv_submit = (TextView) findViewById(R.id.submit_opinion_ac_submit_tv);
        ((MyViewModel) mViewModel).setUiListener(this);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edittext.getText().toString();
                // Only a zero-length string is rejected here; text made only of spaces is still
                // submitted.
                if (content.isEmpty()) {
                    ToastUtil.showShortToast("请输入您反馈的问题");
                } else {
                    ((MyViewModel) mViewModel).submitOpinion(content);
                }
            }
        });
    }

    public MyViewModel obtainViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyViewModel();
    }

    @Override
    public void loadSuccess(int apiCode, Object o) {
        // Results for any other api code are ignored, so the listener can safely receive unrelated
        // responses.
        if (apiCode == 34) {
            SimpleBean mBean = (SimpleBean) o;
            // Error code 0 is the only success case; otherwise the server message is shown and the
            // activity stays open with the typed text kept for a retry.
            if (mBean.getErrCode() == 0) {
                ToastUtil.showShortToast("您的宝贵意见已反馈成功");
                finish();
            } else {
                ToastUtil.showShortToast("反馈失败：" + mBean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int apiCode, String msg) {
        // Failures for other api codes are dropped silently, matching the filter in loadSuccess.
        if (apiCode == 34) {
            ToastUtil.showShortToast("反馈失败：" + msg);
        }
    }

}
