/*
 * Wraps fifteen account endpoints in one shared pattern: each method builds an Observable whose
 * subscribe step runs on an io-scheduler thread, creates a Retrofit service from ApiClient and
 * enqueues one asynchronous call. A successful body is pushed through the emitter, crosses to the
 * Android main thread through observeOn, and reaches the SimpleLoadListener as loadSuccess and
 * then loadComplete. Both calls carry an integer tag that is fixed for each method. A failure
 * never enters the Rx chain: BaseCallback's showError calls loadFailure with the same tag
 * directly. Eight methods send mtime, the current Unix time in seconds as a string, together with
 * SignUtils.sign(mtime), while the other seven send no signature. The class has no fields, so
 * calls share state only through ApiClient and ECApplication.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.CheckPhoneBean;
import com.gardario.haofangfa.bean.ImproveInfoShowBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.SelectCountryBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.WeChatAccessTokenBean;
import com.gardario.haofangfa.bean.WeiXinByTelBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.SignUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 用户登录及注册网络请求
 */
public class AccountModel {

    /**
     * 注册发送验证码
     *
     * @param listener 回掉
     * @param mobile    手机号
     */
    public void requestSmsCode(final SimpleLoadListener listener, final String mobile) {
        // Subscribing at the end of this chain starts the request as soon as requestSmsCode is
        // called, and every call sends a new request. Two quick taps therefore send two SMS
        // requests, and each one reports under tag 7. The mobile argument is not checked here, so
        // a null or empty value is passed straight on to the service.
        Observable
                .create(new ObservableOnSubscribe<SimpleBean>() {
                    // Runs once per subscription on an io thread because of subscribeOn below. It
                    // only builds and enqueues the call, so that thread is released before any
                    // response arrives.
                    @Override
                    public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                        // Integer division truncates rather than rounds, so 12,345,999 ms gives
                        // "12345". One string is computed and used for both the signature and the
                        // request, which keeps the two from differing if a second boundary passes
                        // between them.
                        String mtime = String.valueOf(System.currentTimeMillis() / 1000);
                        // The signature is derived from the timestamp alone and does not depend on
                        // the mobile number.
                        String signature = SignUtils.sign(mtime);
                        // A new service proxy is created from the default Retrofit on each call.
                        // Because enqueue is asynchronous, the result comes back only through the
                        // callback and never as this method's return value.
                        ApiClient.getDefaultRetrofit()
                                .create(ApiService.SendMessageApi.class)
                                .sendMessage(signature, mtime, mobile)
                                .enqueue(new BaseCallback<SimpleBean>() {

                                           // Called when BaseCallback treats the response as a
                                           // success. The body is handed to the emitter rather
                                           // than to the listener, so that delivery goes through
                                           // the main-thread hop.
                                           @Override
                                           public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                               SimpleBean bean = response.body();
                                               // RxJava 2 turns a null onNext item into an error
                                               // instead of an item, so loadSuccess is reached only
                                               // with a non-null body. No onComplete follows this
                                               // single item.
                                               emitter.onNext(bean);
                                           }

                                           // This path skips the emitter and the observeOn hop.
                                           // loadFailure(7, msg) therefore runs on whatever thread
                                           // BaseCallback calls showError from, and no
                                           // loadComplete follows it.
                                           @Override
                                           public void showError(String msg) {
                                               listener.loadFailure(7, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleBean>() {

                    // Runs on the Android main thread, so the listener callbacks below may update
                    // views directly.
                    @Override
                    public void accept(SimpleBean simpleBean) throws Exception {
                        handleResult(simpleBean);
                    }

                    // A helper on the anonymous Consumer that only accept calls. It keeps the
                    // listener calls in one place.
                    public void handleResult(SimpleBean simpleBean) throws Exception {
                        // The success order is fixed: loadSuccess first, then loadComplete, both
                        // tagged 7, so a listener serving several requests can tell which one
                        // finished.
                        listener.loadSuccess(7, simpleBean);
                        listener.loadComplete(7);

                    }
                });
    }

    /**
     * 发送国际短信验证码
     *
     * @param listener 回掉
     * @param mobile    手机号
     */
    public void requestInternationalSmsCode(final SimpleLoadListener listener, final String mobile) {
        // Same flow as requestSmsCode, but it calls SendInternationalMessageApi and uses tag 163.
        // No country prefix is added here; mobile is sent exactly as the caller passed it.
        Observable
                .create(new ObservableOnSubscribe<SimpleBean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                        // This is a separate timestamp from the one in requestSmsCode, computed
                        // freshly for each subscription and truncated to whole seconds in the same
                        // way.
                        String mtime = String.valueOf(System.currentTimeMillis() / 1000);
                        String signature = SignUtils.sign(mtime);
                        // Sends the signing pair and the mobile, in that order, to
                        // sendInternationalMessage.
                        ApiClient.getDefaultRetrofit()
                                .create(ApiService.SendInternationalMessageApi.class)
                                .sendInternationalMessage(signature, mtime, mobile)
                                .enqueue(new BaseCallback<SimpleBean>() {

                                           @Override
                                           public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                               SimpleBean bean = response.body();
                                               // Forwards the SimpleBean unchanged. The status it
                                               // carries is left for the listener to interpret,
                                               // because this class never inspects it.
                                               emitter.onNext(bean);
                                           }

                                           @Override
                                           public void showError(String msg) {
                                               // A failure reaches the listener only as
                                               // loadFailure(163, msg), with no loadComplete.
                                               listener.loadFailure(163, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleBean>() {

                    @Override
                    public void accept(SimpleBean simpleBean) throws Exception {
                        handleResult(simpleBean);
                    }

                    public void handleResult(SimpleBean simpleBean) throws Exception {
                        // Tag 163 is used on both the success and the failure path, so a listener
                        // must handle that value to see either outcome.
                        listener.loadSuccess(163, simpleBean);
                        listener.loadComplete(163);

                    }
                });
    }

    /**
     * 验证码登陆
     *
     * @param listener 回掉
     * @param mobile    手机号
     * @param code     验证码
     */
    public void loginByPhone(final SimpleLoadListener listener, final String mobile, final String code) {
        // Logs in with a phone and a verification code under tag 8. Besides the signing pair, it
        // also sends a device id.
        Observable
                .create(new ObservableOnSubscribe<PhoneLoginBean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<PhoneLoginBean> emitter) throws Exception {
                        String mtime = String.valueOf(System.currentTimeMillis() / 1000);
                        String signature = SignUtils.sign(mtime);
                        // KeyboardUtils2.getDeviceId is evaluated inside subscribe, on the io
                        // thread, each time a login starts, rather than once when the model is
                        // built.
                        ApiClient.getDefaultRetrofit()
                                .create(ApiService.LoginApi.class)
                                .login(signature, mtime, mobile, code, KeyboardUtils2.getDeviceId(ECApplication.getInstance()))
                                .enqueue(new BaseCallback<PhoneLoginBean>() {

                                           @Override
                                           public void onSuccess(Call<PhoneLoginBean> call, Response<PhoneLoginBean> response) {
                                               PhoneLoginBean bean = response.body();
                                               // The login result passes through untouched. This
                                               // class does not store any token or user data from
                                               // it, so saving the session is left to the listener.
                                               emitter.onNext(bean);
                                           }

                                           @Override
                                           public void showError(String msg) {
                                               // Only loadFailure(8, msg) is called on this path,
                                               // so any loading indicator the listener opened must
                                               // be closed there too.
                                               listener.loadFailure(8, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginBean>() {

                    @Override
                    public void accept(PhoneLoginBean simpleBean) throws Exception {
                        handleResult(simpleBean);
                    }

                    public void handleResult(PhoneLoginBean phoneLoginBean) throws Exception {
                        // Six other methods also deliver a PhoneLoginBean, under tags 12, 11, 65,
                        // 66, 217 and 218. A listener must therefore branch on the tag, not on the
                        // bean's type.
                        listener.loadSuccess(8, phoneLoginBean);
                        listener.loadComplete(8);

                    }
                });
    }

    /**
     * 使用微信轻注册请求验证
     *
     * @param listener 回掉
     * @param openId
     * @param accessToken
     */
    public void loginByWx(final SimpleLoadListener listener, final String openId, final String accessToken) {
        // Same arguments and result type as loginByPhone, but sent to WxLoginApi and
        // reported under tag 12 instead of 8.
        Observable
                .create(new ObservableOnSubscribe<PhoneLoginBean>() {
                    // The subscribe step for the WeChat login. openId and accessToken are placed
                    // between mtime and the device id in the request.
                    @Override
                    public void subscribe(final ObservableEmitter<PhoneLoginBean> emitter) throws Exception {
                        // Each call of loginByWx gets its own timestamp and signature, computed
                        // here on the io thread.
                        String mtime = String.valueOf(System.currentTimeMillis() / 1000);
                        String signature = SignUtils.sign(mtime);
                        ApiClient.getDefaultRetrofit()
                                .create(ApiService.WxLoginApi.class)
                                .loginByWx(signature, mtime, openId, accessToken, KeyboardUtils2.getDeviceId(ECApplication.getInstance()))
                                .enqueue(new BaseCallback<PhoneLoginBean>() {

                                           @Override
                                           public void onSuccess(Call<PhoneLoginBean> call, Response<PhoneLoginBean> response) {
                                               PhoneLoginBean bean = response.body();
                                               emitter.onNext(bean);
                                           }

                                           @Override
                                           public void showError(String msg) {
                                               // A failed WeChat login produces only
                                               // loadFailure(12, msg).
                                               listener.loadFailure(12, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginBean>() {

                    @Override
                    public void accept(PhoneLoginBean simpleBean) throws Exception {
                        handleResult(simpleBean);
                    }

                    public void handleResult(PhoneLoginBean phoneLoginBean) throws Exception {
                        // On success the listener receives the bean together with tag 12, followed
                        // by loadComplete(12).
                        listener.loadSuccess(12, phoneLoginBean);
                        listener.loadComplete(12);

                    }
                });
    }

    /**
     * 根据验证码的注册
     *
     * @param listener 回掉
     * @param tokenId
     * @param mobile
     * @param code
     * @param accessToken
     * @param wx_openid
     */
    public void registerByPhone(final SimpleLoadListener listener, final String tokenId, final String mobile, final String code, final String accessToken, final String wx_openid) {
        // Registers under tag 11. All six request arguments are Strings. The order passed to
        // registerByWx must match its declared order, because the compiler cannot catch two
        // swapped values such as code and accessToken.
        Observable
                .create(new ObservableOnSubscribe<PhoneLoginBean>() {
                    // Runs on an io thread and enqueues the registration that loads the
                    // PhoneLoginBean.
                    @Override
                    public void subscribe(final ObservableEmitter<PhoneLoginBean> emitter) throws Exception {
                        String mtime = String.valueOf(System.currentTimeMillis() / 1000);
                        // This signs the timestamp only. None of the five identity values passed
                        // to registerByWx is part of the signature input.
                        String signature = SignUtils.sign(mtime);
                        // registerByWx takes the signing pair first, then the caller's five
                        // strings unchanged. None of them is checked for null or empty before
                        // sending.
                        ApiClient.getDefaultRetrofit()
                                .create(ApiService.WxRegisterApi.class)
                                .registerByWx(signature, mtime, tokenId, mobile, code, accessToken, wx_openid)
                                .enqueue(new BaseCallback<PhoneLoginBean>() {

                                           @Override
                                           public void onSuccess(Call<PhoneLoginBean> call, Response<PhoneLoginBean> response) {
                                               PhoneLoginBean bean = response.body();
                                               emitter.onNext(bean);
                                           }

                                           @Override
                                           public void showError(String msg) {
                                               // A registration failure calls only loadFailure(11,
                                               // msg).
                                               listener.loadFailure(11, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginBean>() {

                    @Override
                    public void accept(PhoneLoginBean simpleBean) throws Exception {
                        handleResult(simpleBean);
                    }

                    public void handleResult(PhoneLoginBean phoneLoginBean) throws Exception {
                        // The registration result reaches the listener as loadSuccess(11),
                        // followed by loadComplete(11).
                        listener.loadSuccess(11, phoneLoginBean);
                        listener.loadComplete(11);

                    }
                });
    }

    /**
     * 切换手机号
     *
     * @param listener 回掉
     * @param mobile
     * @param code
     */
    public void changeTel(final SimpleLoadListener listener, final String mobile, final String code) {
        // Rebinds the account's phone under tag 65. Instead of a device id, it identifies the user
        // by the login token held in ECApplication.
        Observable
                .create(new ObservableOnSubscribe<PhoneLoginBean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<PhoneLoginBean> emitter) throws Exception {
                        String mtime = String.valueOf(System.currentTimeMillis() / 1000);
                        String signature = SignUtils.sign(mtime);
                        // The token is read when the io thread runs this step, not when changeTel
                        // is called. A token changed in between is the one that gets sent.
                        String loginToken = ECApplication.getInstance().getToken();
                        // The order sent is the signing pair, then the login token, then mobile
                        // and code.
                        ApiClient.getDefaultRetrofit()
                                .create(ApiService.ChangeTelApi.class)
                                .changeTel(signature, mtime, loginToken, mobile, code)
                                .enqueue(new BaseCallback<PhoneLoginBean>() {

                                           @Override
                                           public void onSuccess(Call<PhoneLoginBean> call, Response<PhoneLoginBean> response) {
                                               PhoneLoginBean bean = response.body();
                                               emitter.onNext(bean);
                                           }

                                           @Override
                                           public void showError(String msg) {
                                               // A failed rebind reports loadFailure(65, msg) and
                                               // nothing else.
                                               listener.loadFailure(65, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginBean>() {

                    @Override
                    public void accept(PhoneLoginBean simpleBean) throws Exception {
                        handleResult(simpleBean);
                    }

                    public void handleResult(PhoneLoginBean phoneLoginBean) throws Exception {
                        // On success the listener gets loadSuccess(65) and then loadComplete(65).
                        listener.loadSuccess(65, phoneLoginBean);
                        listener.loadComplete(65);

                    }
                });
    }

    /**
     * 更换绑定微信
     *
     * @param listener     回掉
     * @param accessToken
     * @param wxOpenid
     */
    public void changeWechat(final SimpleLoadListener listener, final String accessToken, final String wxOpenid) {
        // Rebinds WeChat under tag 66, using the same stored-token approach as changeTel.
        Observable
                .create(new ObservableOnSubscribe<PhoneLoginBean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<PhoneLoginBean> emitter) throws Exception {
                        // A debug log of the openid, written on the io thread before any request
                        // is built.
                        LogUtils.logDebug("wxopenid===" + wxOpenid);
                        String mtime = String.valueOf(System.currentTimeMillis() / 1000);
                        String signature = SignUtils.sign(mtime);
                        // The token comes from ECApplication at subscribe time, as in changeTel.
                        String loginToken = ECApplication.getInstance().getToken();
                        // accessToken and wxOpenid follow the login token in the same order as
                        // this method's parameters.
                        ApiClient.getDefaultRetrofit()
                                .create(ApiService.ChangeWechatApi.class)
                                .changeWechat(signature, mtime, loginToken, accessToken, wxOpenid)
                                .enqueue(new BaseCallback<PhoneLoginBean>() {

                                           @Override
                                           public void onSuccess(Call<PhoneLoginBean> call, Response<PhoneLoginBean> response) {
                                               PhoneLoginBean bean = response.body();
                                               emitter.onNext(bean);
                                           }

                                           @Override
                                           public void showError(String msg) {
                                               // A rebind failure produces only loadFailure(66,
                                               // msg).
                                               listener.loadFailure(66, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginBean>() {

                    @Override
                    public void accept(PhoneLoginBean simpleBean) throws Exception {
                        handleResult(simpleBean);
                    }

                    public void handleResult(PhoneLoginBean phoneLoginBean) throws Exception {
                        // A successful rebind calls loadSuccess(66) and then loadComplete(66).
                        listener.loadSuccess(66, phoneLoginBean);
                        listener.loadComplete(66);

                    }
                });
    }

    /**
     * 校验验证码
     *
     * @param listener 回掉
     * @param mobile
     * @param code
     */
    public void checkMemberCode(final SimpleLoadListener listener, final String mobile, final String code) {
        // Checks a code for a mobile under tag 64 and returns a CheckPhoneBean rather than a login
        // result. Like changeTel, it sends the stored login token.
        Observable
                .create(new ObservableOnSubscribe<CheckPhoneBean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<CheckPhoneBean> emitter) throws Exception {
                        String mtime = String.valueOf(System.currentTimeMillis() / 1000);
                        String signature = SignUtils.sign(mtime);
                        // The token is read fresh for each check, on the io thread.
                        String loginToken = ECApplication.getInstance().getToken();
                        ApiClient.getDefaultRetrofit()
                                .create(ApiService.CheckCodeApi.class)
                                .checkCode(signature, mtime, loginToken, mobile, code)
                                .enqueue(new BaseCallback<CheckPhoneBean>() {

                                           @Override
                                           public void onSuccess(Call<CheckPhoneBean> call, Response<CheckPhoneBean> response) {
                                               // The CheckPhoneBean is passed on without reading
                                               // it. Whether the code matched is left for the
                                               // listener to decide.
                                               CheckPhoneBean bean = response.body();
                                               emitter.onNext(bean);
                                           }

                                           @Override
                                           public void showError(String msg) {
                                               // The message is logged before it is forwarded, as
                                               // fetchCountryList also does. Most of the other
                                               // methods only forward it.
                                               LogUtils.logDebug("checkCode==onFail==" + msg);
                                               listener.loadFailure(64, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CheckPhoneBean>() {

                    @Override
                    public void accept(CheckPhoneBean simpleBean) throws Exception {
                        handleResult(simpleBean);
                    }

                    public void handleResult(CheckPhoneBean checkPhoneBean) throws Exception {
                        // Tag 64 on success, followed by loadComplete(64).
                        listener.loadSuccess(64, checkPhoneBean);
                        listener.loadComplete(64);

                    }
                });
    }

    /**
     * 获取微信AccessToken
     *
     * @param listener 回掉
     * @param code
     */
    public void fetchWeChatAccessToken(final SimpleLoadListener listener, final String code) {
        // Exchanges a WeChat authorization code for an access token under tag 55. It is the only
        // method here that uses getConfiguredRetrofit instead of getDefaultRetrofit.
        Observable
                .create(new ObservableOnSubscribe<WeChatAccessTokenBean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<WeChatAccessTokenBean> emitter) throws Exception {
                        String mtime = String.valueOf(System.currentTimeMillis() / 1000);
                        // Sends two fixed credential strings, the caller's code and the OAuth 2.0
                        // grant type "authorization_code". No app token or signature is attached.
                        ApiClient.getConfiguredRetrofit()
                                .create(ApiService.WeChatAccessTokenApi.class)
                                .getWeChatAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code")
                                .enqueue(new BaseCallback<WeChatAccessTokenBean>() {

                                           @Override
                                           public void onSuccess(Call<WeChatAccessTokenBean> call, Response<WeChatAccessTokenBean> response) {
                                               WeChatAccessTokenBean bean = response.body();
                                               // The token bean is emitted as-is. This class keeps
                                               // no copy of it.
                                               emitter.onNext(bean);
                                           }

                                           @Override
                                           public void showError(String msg) {
                                               // A failed exchange calls only loadFailure(55, msg).
                                               listener.loadFailure(55, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChatAccessTokenBean>() {

                    @Override
                    public void accept(WeChatAccessTokenBean bean) throws Exception {
                        handleResult(bean);
                    }

                    public void handleResult(WeChatAccessTokenBean bean) throws Exception {
                        // The listener receives the token bean under tag 55. Its fields have to be
                        // passed back in by the caller for a later loginByWx or registerByPhone,
                        // because nothing here carries them over.
                        listener.loadSuccess(55, bean);
                        listener.loadComplete(55);

                    }
                });
    }

    /**
     * 获取国家号码列表
     *
     * @param listener 回掉
     * @param token
     */
    public void fetchCountryList(final SimpleLoadListener listener, final String token) {
        // Loads the country list under tag 162. The caller supplies the token, and no mtime or
        // signature is added here.
        Observable
                .create(new ObservableOnSubscribe<SelectCountryBean>() {
                    // Runs on an io thread, with no timestamp to compute before enqueuing.
                    @Override
                    public void subscribe(final ObservableEmitter<SelectCountryBean> emitter) throws Exception {
                        // The caller's token is the only argument to getCountryCodes.
                        ApiClient.getDefaultRetrofit()
                                .create(ApiService.CountryCodeApi.class)
                                .getCountryCodes(token)
                                .enqueue(new BaseCallback<SelectCountryBean>() {

                                           @Override
                                           public void onSuccess(Call<SelectCountryBean> call, Response<SelectCountryBean> response) {
                                               SelectCountryBean bean = response.body();
                                               emitter.onNext(bean);
                                           }

                                           @Override
                                           public void showError(String msg) {
                                               // Logs the failure text before forwarding it.
                                               LogUtils.logDebug("msg = " + msg);
                                               listener.loadFailure(162, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SelectCountryBean>() {

                    @Override
                    public void accept(SelectCountryBean bean) throws Exception {
                        handleResult(bean);
                    }

                    public void handleResult(SelectCountryBean selectCountryBean) throws Exception {
                        // The country list is delivered under tag 162, followed by
                        // loadComplete(162).
                        listener.loadSuccess(162, selectCountryBean);
                        listener.loadComplete(162);

                    }
                });
    }

    /**
     * 获取完善资料配置
     *
     * @param listener 回掉
     * @param token
     */
    public void fetchImproveInfo(final SimpleLoadListener listener, final String token) {
        // Loads the profile-completion settings under tag 165. Like fetchCountryList, it sends
        // only the caller's token, with no timestamp or signature added.
        Observable
                .create(new ObservableOnSubscribe<ImproveInfoShowBean>() {
                    // Runs on an io thread and enqueues the profile-settings request directly.
                    @Override
                    public void subscribe(final ObservableEmitter<ImproveInfoShowBean> emitter) throws Exception {
                        // getMemberInfoImprove receives the caller's token unchanged.
                        ApiClient.getDefaultRetrofit()
                                .create(ApiService.MemberInfoImproveApi.class)
                                .getMemberInfoImprove(token)
                                .enqueue(new BaseCallback<ImproveInfoShowBean>() {

                                           @Override
                                           public void onSuccess(Call<ImproveInfoShowBean> call, Response<ImproveInfoShowBean> response) {
                                               ImproveInfoShowBean bean = response.body();
                                               emitter.onNext(bean);
                                           }

                                           @Override
                                           public void showError(String msg) {
                                               // A failure calls only loadFailure(165, msg).
                                               listener.loadFailure(165, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ImproveInfoShowBean>() {

                    @Override
                    public void accept(ImproveInfoShowBean bean) throws Exception {
                        handleResult(bean);
                    }

                    public void handleResult(ImproveInfoShowBean improveInfoShowBean) throws Exception {
                        // The settings bean arrives under tag 165, followed by loadComplete(165).
                        listener.loadSuccess(165, improveInfoShowBean);
                        listener.loadComplete(165);

                    }
                });
    }

    /**
     * 获取根据手机号获取微信小程序数据
     *
     * @param listener 回掉
     * @param tel
     */
    public void fetchWeiXinByTel(final SimpleLoadListener listener, final String tel) {
        // Looks up WeChat data by phone under tag 167. Only the phone is sent,
        // with nothing added by this method.
        Observable
                .create(new ObservableOnSubscribe<WeiXinByTelBean>() {
                    // Runs on an io thread and enqueues the lookup by phone.
                    @Override
                    public void subscribe(final ObservableEmitter<WeiXinByTelBean> emitter) throws Exception {
                        // tel is passed to getUserWxByTel unvalidated, so an empty string is still
                        // sent.
                        ApiClient.getDefaultRetrofit()
                                .create(ApiService.UserWxByTelApi.class)
                                .getUserWxByTel(tel)
                                .enqueue(new BaseCallback<WeiXinByTelBean>() {

                                           @Override
                                           public void onSuccess(Call<WeiXinByTelBean> call, Response<WeiXinByTelBean> response) {
                                               WeiXinByTelBean bean = response.body();
                                               emitter.onNext(bean);
                                           }

                                           @Override
                                           public void showError(String msg) {
                                               // A failed lookup produces only loadFailure(167,
                                               // msg).
                                               listener.loadFailure(167, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeiXinByTelBean>() {

                    @Override
                    public void accept(WeiXinByTelBean bean) throws Exception {
                        handleResult(bean);
                    }

                    public void handleResult(WeiXinByTelBean wxUserByTelBean) throws Exception {
                        // The WeChat data is delivered under tag 167, followed by
                        // loadComplete(167).
                        listener.loadSuccess(167, wxUserByTelBean);
                        listener.loadComplete(167);

                    }
                });
    }

    /**
     * 更新微信账号信息
     *
     * @param listener 回掉
     * @param tel
     */
    public void updateWxBindByTel(final SimpleLoadListener listener, final String tel) {
        // This goes through UpdateWxBindByTelApi.updateWxBindByTel. It
        // reports a SimpleBean under tag 168, and sends only tel.
        Observable
                .create(new ObservableOnSubscribe<SimpleBean>() {
                    // Runs on an io thread and enqueues the bind update.
                    @Override
                    public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                        // updateWxBindByTel receives only tel, with no login token or signature.
                        ApiClient.getDefaultRetrofit()
                                .create(ApiService.UpdateWxBindByTelApi.class)
                                .updateWxBindByTel(tel)
                                .enqueue(new BaseCallback<SimpleBean>() {

                                           @Override
                                           public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                               SimpleBean bean = response.body();
                                               emitter.onNext(bean);
                                           }

                                           @Override
                                           public void showError(String msg) {
                                               // A failed update calls only loadFailure(168, msg).
                                               listener.loadFailure(168, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleBean>() {

                    @Override
                    public void accept(SimpleBean simpleBean) throws Exception {
                        handleResult(simpleBean);
                    }

                    public void handleResult(SimpleBean simpleBean) throws Exception {
                        // A SimpleBean is delivered under tag 168, followed by loadComplete(168).
                        listener.loadSuccess(168, simpleBean);
                        listener.loadComplete(168);

                    }
                });
    }

    /**
     * 点击登录
     *
     * @param listener 回掉
     * @param token
     */
    public void loginWithDevice(final SimpleLoadListener listener, final String token) {
        // Logs in with a token supplied by the caller plus the device id, under tag 217. No mtime
        // or signature is sent.
        Observable
                .create(new ObservableOnSubscribe<PhoneLoginBean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<PhoneLoginBean> emitter) throws Exception {
                        // The token is passed in by the caller rather than read from
                        // ECApplication, unlike changeTel and checkMemberCode.
                        ApiClient.getDefaultRetrofit()
                                .create(ApiService.OneClickLoginApi.class)
                                .loginOneClick(token, KeyboardUtils2.getDeviceId(ECApplication.getInstance()))
                                .enqueue(new BaseCallback<PhoneLoginBean>() {

                                           @Override
                                           public void onSuccess(Call<PhoneLoginBean> call, Response<PhoneLoginBean> response) {
                                               PhoneLoginBean bean = response.body();
                                               emitter.onNext(bean);
                                           }

                                           @Override
                                           public void showError(String msg) {
                                               // A failed login produces only loadFailure(217,
                                               // msg).
                                               listener.loadFailure(217, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginBean>() {

                    @Override
                    public void accept(PhoneLoginBean bean) throws Exception {
                        handleResult(bean);
                    }

                    public void handleResult(PhoneLoginBean phoneLoginBean) throws Exception {
                        // The login bean arrives under tag 217, followed by loadComplete(217).
                        listener.loadSuccess(217, phoneLoginBean);
                        listener.loadComplete(217);

                    }
                });
    }

    /**
     * 点击注册
     *
     * @param listener 回掉
     * @param tokenId
     * @param accessToken
     * @param openId
     * @param oneClickLoginToken
     */
    public void registerWithDevice(final SimpleLoadListener listener, final String tokenId, final String accessToken, final String openId, final String oneClickLoginToken) {
        // Registers under tag 218. Like registerByPhone it sends tokenId and
        // accessToken, here with openId, oneClickLoginToken and the device id, but with no mtime
        // and no signature.
        Observable
                .create(new ObservableOnSubscribe<PhoneLoginBean>() {
                    // Runs on an io thread and enqueues the registration without building any
                    // signature.
                    @Override
                    public void subscribe(final ObservableEmitter<PhoneLoginBean> emitter) throws Exception {
                        // The argument order sent differs from registerByPhone: openId comes
                        // before oneClickLoginToken, and the device id is last.
                        ApiClient.getDefaultRetrofit()
                                .create(ApiService.OneClickWxRegisterApi.class)
                                .registerOneClickWx(tokenId, accessToken, openId, oneClickLoginToken, KeyboardUtils2.getDeviceId(ECApplication.getInstance()))
                                .enqueue(new BaseCallback<PhoneLoginBean>() {

                                           @Override
                                           public void onSuccess(Call<PhoneLoginBean> call, Response<PhoneLoginBean> response) {
                                               PhoneLoginBean bean = response.body();
                                               emitter.onNext(bean);
                                           }

                                           @Override
                                           public void showError(String msg) {
                                               // A failed registration calls only loadFailure(218,
                                               // msg).
                                               listener.loadFailure(218, msg);
                                           }
                                       }
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginBean>() {

                    @Override
                    public void accept(PhoneLoginBean bean) throws Exception {
                        handleResult(bean);
                    }

                    public void handleResult(PhoneLoginBean phoneLoginBean) throws Exception {
                        // The result is delivered under tag 218, followed by loadComplete(218).
                        listener.loadSuccess(218, phoneLoginBean);
                        listener.loadComplete(218);

                    }
                });
    }

}
