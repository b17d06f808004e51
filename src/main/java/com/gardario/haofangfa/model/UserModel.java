/*
 * Runs account and start-up requests: membership confirmation, a silent member refresh, the
 * Android version check, the global parameters and one-click phone login. Each method wraps one
 * Retrofit call in an Observable subscribed on the io scheduler and observed on the main thread.
 * onSuccess feeds response.body() into the emitter, and the main-thread consumer reports it.
 * Signed calls build a seconds timestamp and send it both as is and through SignUtils.sign.
 * Outcomes differ: autoLogin tells no listener and writes the member into AppDataDao, loadVersion
 * reports success only, and the rest also send loadFailure on error.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.MainUrlBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.VersionBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.http.retrofitInterface.RetrofitServices;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.KeyboardUtils2;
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
 * The class has no fields; every method starts an independent request.
 */
public class UserModel {


    /**
     * Confirms membership for token under code 9. Success gives loadSuccess and then
     * loadComplete; a failure gives loadFailure only.
     */
    public void confirmMember(SimpleLoadListener listener, String token) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // Seconds since the epoch as a String, e.g. 12345678 ms gives "12345"; the
                // signature is computed from this same value.
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                // The token is sent after the signature and timestamp.
                ApiClient.getDefaultRetrofit().create(ApiService.MemberConfirmApi.class)
                        .confirm(SignUtils.sign(time), time, token)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void showError(String errMsg) {
                                listener.loadFailure(9, errMsg);
                            }

                            @Override
                            public void onSuccess(Call<SimpleBean> call,
                                                  Response<SimpleBean> response) {
                                SimpleBean model = response.body();
                                emitter.onNext(model);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean model) throws Exception {
                        listener.loadSuccess(9, model);
                        listener.loadComplete(9);
                    }
                });
    }

    /**
     * Refreshes the stored member record for the user id kept in AppDataDao, reporting nothing to
     * any caller.
     */
    public void autoLogin() {
        Observable.create(new ObservableOnSubscribe<PhoneLoginBean>() {
            @Override
            public void subscribe(ObservableEmitter<PhoneLoginBean> emitter) throws Exception {
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                // The user id is read when the request is built on the io thread, not at the
                // moment autoLogin is called.
                ApiClient.getDefaultRetrofit().create(ApiService.GetMemberApi.class)
                        .getMember(SignUtils.sign(time), time, AppDataDao.getInstance().getUserId())
                        .enqueue(new BaseCallback<PhoneLoginBean>() {
                            // Errors are ignored, so a failed refresh leaves the stored member
                            // data as it was.
                            @Override
                            public void showError(String errMsg) {
                            }

                            @Override
                            public void onSuccess(Call<PhoneLoginBean> call,
                                                  Response<PhoneLoginBean> response) {
                                PhoneLoginBean model = response.body();
                                // Only a non-null body with errCode 0 updates the stored member;
                                // any other reply is still emitted but changes nothing.
                                if (model != null && model.getErrCode() == 0) {
                                    // A failure while storing is printed and swallowed so that the
                                    // emission below still takes place.
                                    try {
                                        AppDataDao.getInstance().updateMemberInfo(model);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                emitter.onNext(model);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginBean>() {
                    // The consumer is empty; subscribing is still needed to start the request, and
                    // the store update above is the only effect.
                    @Override
                    public void accept(PhoneLoginBean model) throws Exception {
                    }
                });
    }

    /**
     * Asks for the Android version under code 57, reporting success only.
     */
    public void loadVersion(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<VersionBean>() {
            @Override
            public void subscribe(ObservableEmitter<VersionBean> emitter) throws Exception {
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                // The literal "2" is passed to getAndroidVersion as is, together with the
                // signature and timestamp.
                ApiClient.getDefaultRetrofit().create(RetrofitServices.VersionService.class)
                        .getAndroidVersion(SignUtils.sign(time), time, "2")
                        .enqueue(new BaseCallback<VersionBean>() {
                            // Empty on purpose: on failure the listener gets no callback at all,
                            // so a caller must not wait for one.
                            @Override
                            public void showError(String errMsg) {

                            }

                            @Override
                            public void onSuccess(Call<VersionBean> call,
                                                  Response<VersionBean> response) {
                                VersionBean model = response.body();
                                emitter.onNext(model);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VersionBean>() {
                    @Override
                    public void accept(VersionBean bean) throws Exception {
                        // Code 57, with no loadComplete after it.
                        listener.loadSuccess(57, bean);
                    }
                });
    }

    /**
     * Loads the global parameters under code 1001, with no signature or timestamp because
     * getGlobalParam takes no arguments.
     */
    public void loadMainUrl(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<MainUrlBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MainUrlBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.GlobalParamApi.class).getGlobalParam().
                        enqueue(new BaseCallback<MainUrlBean>() {
                            @Override
                            public void showError(String errMsg) {
                                // Failure is reported directly from the callback under code 1001.
                                listener.loadFailure(1001, errMsg);
                            }

                            @Override
                            public void onSuccess(Call<MainUrlBean> call,
                                                  Response<MainUrlBean> response) {
                                // The body is emitted straight from the response, without a local
                                // variable.
                                emitter.onNext(response.body());
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MainUrlBean>() {
                    @Override
                    public void accept(MainUrlBean bean) throws Exception {
                        // On the main thread, success is followed by completion, both under code
                        // 1001.
                        listener.loadSuccess(1001, bean);
                        listener.loadComplete(1001);
                    }
                });
    }

    /**
     * One-click login with oneClickLoginToken under code 217. The device id from KeyboardUtils2 is sent
     * along with the token. No signature or timestamp is attached.
     */
    public void loadPhoneLogin(SimpleLoadListener listener, final String oneClickLoginToken) {
        Observable.create(new ObservableOnSubscribe<PhoneLoginBean>() {
            @Override
            public void subscribe(ObservableEmitter<PhoneLoginBean> emitter) throws Exception {
                // The device id is computed on the io thread when the request is built, using the
                // application instance as the context.
                ApiClient.getDefaultRetrofit().create(ApiService.OneClickLoginApi.class)
                        .loginOneClick(oneClickLoginToken, KeyboardUtils2.getDeviceId(ECApplication.getInstance()))
                        .enqueue(new BaseCallback<PhoneLoginBean>() {
                            @Override
                            public void showError(String errMsg) {
                                // Failure is reported under code 217 with no loadComplete.
                                listener.loadFailure(217, errMsg);
                            }

                            @Override
                            public void onSuccess(Call<PhoneLoginBean> call,
                                                  Response<PhoneLoginBean> response) {
                                PhoneLoginBean bean = response.body();
                                // The login body is emitted unchanged; nothing is stored here,
                                // unlike autoLogin.
                                emitter.onNext(bean);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneLoginBean>() {
                    @Override
                    public void accept(PhoneLoginBean bean) throws Exception {
                        // On the main thread, loadSuccess comes first and then loadComplete, both
                        // under code 217.
                        listener.loadSuccess(217, bean);
                        listener.loadComplete(217);
                    }
                });
    }
}
