/*
 * Lets the user enter an order number or exchange code and redeem it for a course. On start it
 * asks the view model for notice text (tag 296) and shows it. Submitting a non-blank code shows a
 * loading dialog and sends the exchange request; a tag 297 success opens the success screen and
 * closes this one. Any failure closes the dialog and shows the error, and the header button opens
 * the exchange history.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ClassExchangeOrdercodeBean;
import com.gardario.haofangfa.bean.DouyinExchangeOrdercodeNoticeBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;

public class ClassExchangeActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener {

    private EditText codeInput;
    private ImageView submitButton, clearButton;
    private TextView noticeText;
    /**
     * Written in onTextChanged and read in afterTextChanged to pick the submit image.
     */
    private int inputLength = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_exchange);
        pageName = "兑换课程";
        initHeader();
        setHeadTitle("兑换课程");
        initViews();
        // Set before any request, so replies reach loadSuccess and loadFailure.
        mViewModel.setUiListener(this);
        mViewModel.getDouyinExchangeOrdercodeNotice();

        //兑换记录
        callBtn.setVisibility(View.VISIBLE);
        callBtn.setText("兑换记录");
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startClassExchangeRecord(ClassExchangeActivity.this);
            }
        });
    }

    private void initViews(){
        codeInput = (EditText)findViewById(R.id.et_exchange);
        submitButton = (ImageView)findViewById(R.id.iv_exchange);
        noticeText = (TextView)findViewById(R.id.tv_exchange_know);
        clearButton = (ImageView)findViewById(R.id.iv_clean);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLength = codeInput.getText().length();
                // The clear button is hidden only when the field is empty; text made only of
                // spaces still shows it.
                if(TextUtils.isEmpty(codeInput.getText().toString())){
                    clearButton.setVisibility(View.GONE);
                }else{
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than one character shows class_exchange_now, otherwise
                // class_exchange_nowed; e.g. a single character keeps the second image. The image
                // does not block clicks, because the click handler makes its own check.
                if (inputLength > 1) {
                    submitButton.setImageResource(R.mipmap.class_exchange_now);
                } else {
                    submitButton.setImageResource(R.mipmap.class_exchange_nowed);
                }

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After trimming, a code made only of spaces counts as empty and shows the prompt
                // instead of sending a request.
                String code = codeInput.getText().toString().trim();
                if (code.length() < 1) {
                    ToastUtil.showShortToast("输入订单号/兑换码");
                } else {
                    // The dialog is dismissed either by the tag 297 success branch or by
                    // loadFailure.
                    showLoadingDialog(ClassExchangeActivity.this);
                    mViewModel.getDouyinExchangeOrdercode(code);
                }

            }
        });
    }

    @Override
    public void loadSuccess(int type, Object object) {
        if (type == 296){
            if (object instanceof DouyinExchangeOrdercodeNoticeBean){
                DouyinExchangeOrdercodeNoticeBean noticeBean = (DouyinExchangeOrdercodeNoticeBean) object;
                // When the notice string is null, the label keeps its layout text.
                if (noticeBean.getData().getDouyinExchangeNotice() != null){
                    noticeText.setText(noticeBean.getData().getDouyinExchangeNotice());
                }
            }
        }else if (type == 297){
            if (object instanceof ClassExchangeOrdercodeBean){
                dismissLoadingDialog();
                ClassExchangeOrdercodeBean orderBean = (ClassExchangeOrdercodeBean) object;
                // Passes the reply's teacher image and course type to the success screen, then
                // finishes so that going back does not return to the input.
                ActivityNavigator.startClassExchangeSuccess(this,orderBean.getData().getTeacherImg(),orderBean.getData().getCourseType());
                finish();
            }
        }
    }

    @Override
    public void loadFailure(int tag, String errMsg) {
        dismissLoadingDialog();
        ToastUtil.showShortToast(errMsg);
    }
}
