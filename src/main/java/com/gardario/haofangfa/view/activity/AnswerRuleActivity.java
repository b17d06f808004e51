/*
 * Shows a rules text passed in the launching intent's "content" extra, with a back image that
 * closes the screen. It wants a transparent status bar, so it sets transBar before the base
 * onCreate, which makes the base class skip its own status bar styling. It loads nothing from the
 * network, so its load callbacks do nothing and the status-layout callbacks just bind the back
 * listener again.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public class AnswerRuleActivity extends BaseActivity<TaskViewModel> implements LoadStateListener, StatusLayoutListener {

    private TextView contentText;
    private ImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate, because BaseActivity.setStatusBarStyle reads transBar
        // there and applies its white status bar only when transBar is false.
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_rule);
        initViews();
        bindListeners();
        mViewModel.setUiListener(this);

    }

    private void initViews() {
        contentText = findViewById(R.id.tv_content);
        backImage = findViewById(R.id.iv_back);
        // A missing extra yields null, which the TextView shows as empty text.
        String content = getIntent().getStringExtra("content");
        contentText.setText(content);
    }

    private void bindListeners() {
        // The only interaction on this screen: tapping the back image closes it.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadFailure(int code, String msg) {
        ;
    }

    @Override
    public void loadSuccess(int requestCode, Object response) {
        ;
    }

    @Override
    public void onEmptyChildClick(View childView) {
        bindListeners();
    }

    @Override
    public void onErrorChildClick(View childView) {
        bindListeners();
    }

    @Override
    public void onCustomerChildClick(View childView) {
        bindListeners();
    }
}
