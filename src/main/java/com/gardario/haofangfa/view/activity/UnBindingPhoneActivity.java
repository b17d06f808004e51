/*
 * Shows the WeChat account bound to the phone number passed in the intent extra "tel", and unbinds
 * it after the user confirms in a dialog. onCreate reads the number, binds the views, asks the
 * LoginViewModel for the bound account and registers this activity as its load-state listener.
 * Both requests report back through loadSuccess and loadFailure, keyed by request code: 167 for
 * the lookup and 168 for the unbind. The lookup fills in the nickname and avatar. A successful
 * unbind closes the loading dialog, shows a toast and finishes the screen.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.WeiXinByTelBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.LoginViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

/**
 * 解绑手机号界面
 */
public class UnBindingPhoneActivity extends BaseActivity implements LoadStateListener{
    private TextView nameView;
    private TextView unbindButton;
    private RoundedImageView logoView;

    /**
     * Used by both the lookup and the unbind request, so both always target the same number.
     */
    private String phoneNumber;

    @Override
    public IViewModel getViewModel() {
        // Delegates to provideViewModel, so the instance comes from the shared factory rather than
        // being built here.
        return provideViewModel();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_binding_phone);
        // getStringExtra returns null when the extra is absent, and that value is passed unchanged
        // to both requests.
        phoneNumber = getIntent().getStringExtra("tel");
        bindViews();
        loadWxBind();
        initHeader();
        pageName="解绑手机号界面";
        ((LoginViewModel) mViewModel).setUiListener(this);
    }

    private void bindViews() {
        logoView = findViewById(R.id.riv_un_bind_logo);
        nameView = findViewById(R.id.riv_un_bind_name);
        unbindButton = findViewById(R.id.tv_un_binding);
        unbindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Only the confirm action starts the unbind. Cancel has no callback, and touching
                // outside the dialog does not dismiss it.
                ChoiceDialog dialog = new ChoiceDialog.Builder(UnBindingPhoneActivity.this)
                        .setContent("确认解除当前绑定关系吗？")
                        .setTitle(getResources().getString(R.string.dialog_title))
                        .setActionButton("确认解绑", new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                // The loading dialog is dismissed in the code 168 SimpleBean
                                // branch of loadSuccess, or when code 168 fails.
                                showLoadingDialog(UnBindingPhoneActivity.this);
                                ((LoginViewModel) mViewModel).updateWxBindByTel(phoneNumber );
                            }
                        })
                        .setCancelButton("取消", null).setCancelableOnTouchOutside(false)
                        .create();
                dialog.show();
            }
        });
    }

    /**
     * 获取已绑定的微信用户
     */
    private void loadWxBind() {
        ((LoginViewModel) mViewModel).getUserWxByTel(phoneNumber);
    }

    public LoginViewModel provideViewModel() {
        return ViewModelFactoryProvider.getFactory().getLoginViewModel();
    }

    @Override
    public void loadSuccess(final int code, final Object result) {
        // Code 167 carries the bound WeChat profile as a WeiXinByTelBean, which supplies the
        // nickname and avatar URL.
        if (code == 167) {
            if (result instanceof WeiXinByTelBean) {
                WeiXinByTelBean bean = (WeiXinByTelBean) result;
                nameView.setText(bean.getWxnikename());
                ImageUtils.loadUserLogoCached(this, bean.getWxheadimage(), logoView);
            }else {
                ToastUtil.showShortToast(((WeiXinByTelBean) result).getMsg());
            }
        }
        else if (code==168){
            if (result instanceof SimpleBean){
                // The loading dialog is closed before finish so it does not outlive the activity.
                dismissLoadingDialog();
                SimpleBean simpleBean = (SimpleBean) result;
                ToastUtil.showShortToast("解绑成功");
                finish();
            }
        }
    }

    @Override
    public void loadFailure(final int code, final String message) {
        // Only the unbind request shows a loading dialog, so only its failure has to close one. A
        // failed lookup is silent.
        if (code == 168) {
            dismissLoadingDialog();
        }
    }
}
