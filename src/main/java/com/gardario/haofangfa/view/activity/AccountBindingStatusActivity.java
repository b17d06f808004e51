/*
 * Account and security screen: shows the masked phone number, registration date, WeChat binding,
 * password actions and an optional account-cancellation entry, and lets the user bind, change or
 * unbind WeChat and change the phone number. On creation it registers with EventBus and as the
 * view model's load listener, then requests password state, WeChat info and the cancellation flag;
 * every result arrives in loadSuccess keyed by an integer type. Binding is a chain: a WeChat auth
 * request, a MessageEvent whose message goes to getAccessToken (type 55), then bindingWeChat (type
 * 35). The bound flag decides which popup the WeChat row opens and whether auth events are acted
 * on.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.HasPassWordBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.ShowAccountBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.UserWxBean;
import com.gardario.haofangfa.bean.VersionBean;
import com.gardario.haofangfa.bean.WeChatAccessTokenBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.MessageEvent;
import com.gardario.haofangfa.event.RefreshEvent2;
import com.gardario.haofangfa.event.TokenEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.AccountBindPopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 第三方账号绑定状态界面
 */
public class AccountBindingStatusActivity extends BaseActivity implements LoadStateListener {
    /**
     * Looked up once in onCreate; the password row and the set-password entry are shown
     * alternately by the type 110 result.
     */
    private TextView phoneView,
            setPasswordView,modifyPasswordView,forgetPasswordView,
            cancelAccountView,wechatNameView,wechatStatusView;
    private LinearLayout wechatLayout,wechatNameLayout,
                phoneLayout,passwordLayout;
    private RoundedImageView wechatIcon;
    /**
     * Holds the union id from the latest access-token result that carried one.
     */
    private String unionId;
    /**
     * Starts false, so until WeChat info arrives the row behaves as unbound and auth events are
     * acted on.
     */
    private boolean bound;//判断是否已经绑定微信
    private TextView timeView;//注册时间

    /**
     * The casts of mViewModel to MyViewModel throughout this class rely on the view model being
     * the one returned here.
     */
    @Override
    public IViewModel getViewModel() {
        return obtainViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_binding_status);
        MobclickAgent.onEvent(this, "GF_countBuilding");
        pageName = "账号绑定状态界面";
        phoneView = findViewById(R.id.tv_account_phone);
        setPasswordView = findViewById(R.id.tv_set_password);
        passwordLayout = findViewById(R.id.ll_password);
        modifyPasswordView = findViewById(R.id.tv_modifi_password);
        forgetPasswordView = findViewById(R.id.tv_forget_password);
        cancelAccountView = findViewById(R.id.tv_cannel_account);
        wechatLayout = findViewById(R.id.ll_account_wechat);
        wechatNameLayout = findViewById(R.id.ll_account_wechat_name_icon);
        wechatIcon = findViewById(R.id.iv_account_wechat_icon);
        wechatNameView = findViewById(R.id.tv_account_wechat_name);
        phoneLayout = findViewById(R.id.ll_account_phone);
        wechatStatusView = findViewById(R.id.tv_account_wechat_statue);
        timeView = findViewById(R.id.tv_account_time);
        initHeader();
        setHeadTitle("账户与安全");
        // Paired with the unregister in onDestroy, so the subscriber methods below only receive
        // events while this activity exists.
        EventBus.getDefault().register(this);
        ((MyViewModel) mViewModel).setUiListener(this);
        // The listener is set just before this, and ahead of the requests further down, so their
        // results reach loadSuccess.
        PhoneLoginBean loginBean = AppDataDao.getInstance().getLoginInfo();
        if(loginBean!=null&&loginBean.getMemberEntity()!=null&&!TextUtils.isEmpty(loginBean.getMemberEntity().getTelephone())){
            // The pattern masks the middle four digits of any 11-digit run, e.g. 12345678901
            // becomes 123****8901; a value with no 11 consecutive digits is shown unmasked.
            String phone = loginBean.getMemberEntity().getTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            phoneView.setText(phone);
        }
        String time = AppPreferences.getCreatTime(this);
        if (!TextUtils.isEmpty(time)){
            // Only the text before the first space is shown; a value made only of spaces splits
            // into an empty array, which the length check guards against.
            String[] split = time.split(" ");
            if(split != null && split.length > 0){
                timeView.setText(split[0]);   //年月日
            }
        }
        // The three requests that follow are answered in loadSuccess as password state (110),
        // WeChat info (154) and the cancellation flag (210).
        initViews();
        ((MyViewModel) mViewModel).hasPassWord(ECApplication.getInstance().getToken());
        ((MyViewModel) mViewModel).getUserWx(ECApplication.getInstance().getToken());
        ((MyViewModel) mViewModel).getShowAccount(ECApplication.getInstance().getToken());
        // The row's behaviour depends on bound at the moment of the tap: unbound opens the bind
        // popup, bound opens the change or unbind popup.
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!bound ){
                    // Without WeChat installed the tap is ignored with no message.
                    if(!WeChatHelper.isWeChatInstalled()){
                         return;
                    }
                    // Popup mode 2; whichever item is picked, a confirmation dialog follows before
                    // any request is sent.
                    AccountBindPopup popup = new AccountBindPopup(AccountBindingStatusActivity.this,
                            2, new AccountBindPopup.OnAccountBindSelectedListener() {
                        @Override
                        public void onSelected(int item) {
                            new ChoiceDialog.Builder(AccountBindingStatusActivity.this)
                                    .setContent(getResources().getString(R.string.binding_wechat_notice))
                                    .setTitle(getResources().getString(R.string.dialog_title))
                                    .setActionButton("绑定", new BaseDialog.ClickCallbacks.ClickAction() {
                                        @Override
                                        public void onClick() {
                                            // The user-info scope and the fixed state string go
                                            // out through the API object held by SplashActivity's
                                            // instance, which must still exist when this runs.
                                            SendAuth.Req req = new SendAuth.Req();
                                            req.scope = "snsapi_userinfo";
                                            req.state = "com.gardario.haofangfa.login";
                                            SplashActivity.getInstance().getWxApi().sendReq(req);
                                        }
                                    })
                                    .setCancelButton(getResources().getString(R.string.dialog_cancel),
                                            null)
                                    .setCancelable(true)
                                    .create().show();
                        }
                    });
                    popup.showBottom(R.layout.activity_account_binding_status);
                }else{
                    // When already bound, the row offers changing (item 1, checked by phone first)
                    // or unbinding (item 3). The unbind result comes back as type 155.
                    AccountBindPopup popup = new AccountBindPopup(AccountBindingStatusActivity.this,
                            3, new AccountBindPopup.OnAccountBindSelectedListener() {
                        // Any item other than 1 leads to the unbind confirmation.
                        @Override
                        public void onSelected(int item) {
                            if(item == 1){
                                ActivityNavigator.startCheckedPhone(AccountBindingStatusActivity.this,2);
                                return;
                            }
                            // The unbind request is only sent after the user confirms in this
                            // dialog.
                            new ChoiceDialog.Builder(AccountBindingStatusActivity.this)
                                    .setTitle("确认要解除当前微信绑定吗，解绑后该微信将不能再登录")
                                    .setActionButton("确定解绑", new BaseDialog.ClickCallbacks.ClickAction() {
                                        @Override
                                        public void onClick() {
                                            ((MyViewModel) mViewModel).updateWxBind(ECApplication.getInstance().getToken());
                                        }
                                    })
                                    .setCancelButton(getResources().getString(R.string.dialog_cancel),
                                            null)
                                    .setCancelable(true)
                                    .create().show();
                        }
                    });
                    popup.showBottom(R.layout.activity_account_binding_status);
                }

            }
        });
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popup mode 1; any selection leads to a dialog whose confirm button opens phone
                // verification with mode 1, while the WeChat change path uses mode 2.
                AccountBindPopup popup = new AccountBindPopup(AccountBindingStatusActivity.this,
                        1, new AccountBindPopup.OnAccountBindSelectedListener() {
                    @Override
                    public void onSelected(int item) {
                        new ChoiceDialog.Builder(AccountBindingStatusActivity.this)
                                .setContent(getResources().getString(R.string.change_wechat_notice))
                                .setTitle("更换手机号，需要验证旧手机号")
                                .setActionButton("立即验证", new BaseDialog.ClickCallbacks.ClickAction() {
                                    @Override
                                    public void onClick() {
                                        ActivityNavigator.startCheckedPhone(AccountBindingStatusActivity.this,1);
                                    }
                                }).setCancelButton(getResources().getString(R.string.dialog_cancel),
                                        null)
                                .setCancelable(true)
                                .create().show();
                    }
                });
                popup.showBottom(R.layout.activity_account_binding_status);
            }
        });
        setPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startSetPassWord(AccountBindingStatusActivity.this);
            }
        });
        modifyPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startModifyPassWord(AccountBindingStatusActivity.this);
            }
        });
        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startForgetPassWord(AccountBindingStatusActivity.this);
            }
        });
        // Whether this entry is visible at all is decided by the type 210 and 57 results.
        cancelAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startCannelAccount(AccountBindingStatusActivity.this);
            }
        });
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatLogin(MessageEvent messageEvent){
        // Ignored once bound, so no access-token request is made for an already bound account; the
        // result returns as type 55.
        if(!bound){
            ((MyViewModel) mViewModel).getAccessToken(messageEvent.getMessage());
        }
    }
    /**
     * Each call asks the factory's getMyViewModel for the instance.
     */
    public MyViewModel obtainViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyViewModel();
    }
    /**
     * Each branch casts object straight to its bean, so every type must be delivered with the
     * matching bean class.
     */
    @Override
    public void loadSuccess(int type, Object object) {
        if(type == 35){//绑定微信
            PhoneLoginBean phoneLoginBean = (PhoneLoginBean) object;
            // On success bound is set at once and WeChat info is refetched (type 154) to redraw
            // the row; the posted TokenEvent carries the member's phone and is also received by
            // changePhoneNum here, which re-masks the displayed number.
            if(phoneLoginBean.getErrCode() == 0){
                ToastUtil.showShortToast("绑定微信成功");
                bound = true;
                ((MyViewModel) mViewModel).getUserWx(ECApplication.getInstance().getToken());
                EventBus.getDefault().post(new TokenEvent(phoneLoginBean.getMemberEntity().getTelephone()));
            }else{
                 ToastUtil.showShortToast("绑定微信失败："+phoneLoginBean.getMsg());
            }
        }else if(type == 55){//当前用户使用微信授权登录
            // Binding only starts when the token response has a union id, passing its openid and
            // access token; otherwise its error message is shown.
            if(!bound ){
                WeChatAccessTokenBean bean = (WeChatAccessTokenBean) object;
                if(bean.getUnionid()!= null ){
                    unionId = bean.getUnionid();
                    String openid = bean.getOpenid();
                    String accessToken = bean.getAccess_token();
                    ((MyViewModel) mViewModel).bindingWeChat(openid,accessToken);
                }else{
                    ToastUtil.showShortToast(bean.getErrMsg());
                }
            }
        }else if(type == 110){
            // A password value of 1 shows only the set-password entry; any other value shows the
            // modify and forget row instead.
            HasPassWordBean bean = (HasPassWordBean) object;
            if(bean.getPassword() == 1){
                passwordLayout.setVisibility(View.GONE);
                setPasswordView.setVisibility(View.VISIBLE);
            }else{
                passwordLayout.setVisibility(View.VISIBLE);
                setPasswordView.setVisibility(View.GONE);
            }
        }else if(type == 154){
            // The name row is shown only when both avatar and nickname are present, and only then
            // does bound take the response's flag; otherwise the status text is shown and bound
            // keeps its previous value.
            UserWxBean bean = (UserWxBean) object;
            if(bean != null && bean.getWxheadimage()!= null && bean.getWxnikename()!= null ){
                wechatNameLayout.setVisibility(View.VISIBLE);
                wechatStatusView.setVisibility(View.GONE);
                ImageUtils.loadUserLogoCached(this,bean.getWxheadimage(),wechatIcon);
                wechatNameView.setText(bean.getWxnikename());
                bound = bean.isWxFlag();
            }else{
                wechatNameLayout.setVisibility(View.GONE);
                wechatStatusView.setVisibility(View.VISIBLE);
            }
        }else if(type == 155){//解绑微信
            // After a successful unbind bound is cleared before WeChat info is refetched, so the
            // row offers binding again even if the refetch fails.
            SimpleBean bean = (SimpleBean) object;
            if(bean.getErrCode() == 0){
                ToastUtil.showShortToast("解绑成功");
                bound = false;
                ((MyViewModel) mViewModel).getUserWx(ECApplication.getInstance().getToken());
            }else{
                ToastUtil.showShortToast(bean.getMsg());
            }
        }else if(type == 210){
            // A data value of 1 shows the cancellation entry; any other value hides it.
            ShowAccountBean showAccountBean = (ShowAccountBean) object;
            if(showAccountBean.getData() == 1){
                cancelAccountView.setVisibility(View.VISIBLE);
            }else{
                cancelAccountView.setVisibility(View.GONE);
            }
        }else if(type == 57){
            // Shows the cancellation entry only when the installed version name equals the
            // returned version; if the package lookup fails, only the stack trace is printed and
            // visibility is unchanged.
            VersionBean versionBean = (VersionBean) object;
            try {
                if(getPackageManager().getPackageInfo(getPackageName(),0).versionName.equals(versionBean.getVersion())){
                    cancelAccountView.setVisibility(View.VISIBLE);
                }else{
                    cancelAccountView.setVisibility(View.GONE);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadFailure(int type, String message) {
        // Only bind failures are reported; other failed requests leave the screen unchanged.
        if(type == 35){
            ToastUtil.showShortToast("绑定微信失败："+message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void  changePhoneNum(TokenEvent tokenEvent){
        if(tokenEvent != null && !TextUtils.isEmpty(tokenEvent.getToken())){
            // Same masking as in onCreate, applied to the event's value as a phone number, which
            // is what the type 35 branch posts.
            String phone = tokenEvent.getToken().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            phoneView.setText(phone);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void  onRivice(RefreshEvent2 refreshEvent){
        // Any RefreshEvent2 closes this screen.
        finish();
    }

    private void initViews() {}
}
