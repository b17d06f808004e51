/*
 * Wraps points-mall, sign-in, score-log and shipping-address requests in one repeated pattern.
 * Each method builds an RxJava Observable whose subscribe step creates a Retrofit service from
 * ApiClient.getDefaultRetrofit() and enqueues the call, emitting the response body on success. The
 * chain subscribes on the io scheduler and observes on the Android main thread, where a raw
 * Consumer casts the emitted object back to its bean type and reports it with loadSuccess followed
 * by loadComplete. Failures take a separate route: the callback's showError calls loadFailure
 * directly, outside the Rx chain, and no loadComplete follows. Most methods tag all three listener
 * calls with one integer code of their own. The class holds no fields, so it imposes no call order
 * of its own.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.bean.AddressManageBean;
import com.gardario.haofangfa.bean.AddressManageEditBean;
import com.gardario.haofangfa.bean.IntegralHeadRessBean;
import com.gardario.haofangfa.bean.IntegralRecordBean;
import com.gardario.haofangfa.bean.IntegralShoppingClassMoreSearchResultBean;
import com.gardario.haofangfa.bean.IntegralShoppingClassMoretBean;
import com.gardario.haofangfa.bean.IntegralShoppingDetailBean;
import com.gardario.haofangfa.bean.IntegralShoppingExchangeOrderBean;
import com.gardario.haofangfa.bean.IntegralShoppingExchangeOrderSureBean;
import com.gardario.haofangfa.bean.IntegralShoppingExchangeOrderSurePayFreight;
import com.gardario.haofangfa.bean.IntegralShoppingExpireShowBean;
import com.gardario.haofangfa.bean.IntegralShoppingListBean;
import com.gardario.haofangfa.bean.IntegralShoppingOrderRecordBean;
import com.gardario.haofangfa.bean.IntegralShoppingOrderTrackInfoBean;
import com.gardario.haofangfa.bean.IntegralSignBean;
import com.gardario.haofangfa.bean.MyIntegralBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.ErrorAwareCallback;
import com.gardario.haofangfa.listener.LoadResultListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;

/**
 * Each call builds its own Observable and service proxy, so one instance can serve many screens.
 * The listener type is chosen per method: SimpleLoadListener receives loadFailure(code, info),
 * while LoadResultListener receives loadFailure(code, info, body) so a screen can inspect the
 * server's reply on error. The codes used are 130 to 143, 201, 202, 214, 219, 47 and 2680. No code
 * is shared by two methods, so a listener that switches on the code needs one case for each method
 * it calls.
 */
public class IntegralDataLoader {

    /**
     * 我的积分
     *
     * @param listener 监听器
     * @param token    user token
     */
    public void loadMyIntegral(final SimpleLoadListener listener, final String token) {
        // Subscribing runs this block on an io thread. It does not fetch synchronously; it only
        // enqueues the Retrofit call, so the network exchange runs asynchronously and the emitter
        // is used later from the callback. Success trace: enqueue, then onSuccess with the body,
        // then emitter.onNext(body), then a hop to the main thread, then accept, then
        // loadSuccess(130, body) and finally loadComplete(130).
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MyIntegralBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MyIntegralBean> emitter) throws Exception {
                // A fresh MyScoreApi proxy is created from the default Retrofit instance on every
                // call, and only the user token is passed to getMyScore.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.MyScoreApi.class)
                        .getMyScore(token)
                        .enqueue(new BaseCallback<MyIntegralBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<MyIntegralBean> call, retrofit2.Response<MyIntegralBean> response) {
                                // The deserialized body is forwarded as it is. No field of it is
                                // checked here, so reading any status carried inside the bean is
                                // left to the listener.
                                MyIntegralBean result = response.body();
                                // The emitter is never completed or errored in this method, so
                                // each successful response produces one onNext and the Consumer
                                // below runs once per call.
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // This runs directly from the callback and is not routed through
                                // observeOn, so it executes on whatever thread calls showError.
                                // Only loadFailure is sent on this path, and loadComplete(130) is
                                // reached only after a success. A listener that hides a progress
                                // indicator in loadComplete must therefore also hide it in
                                // loadFailure.
                                listener.loadFailure(130, info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    // The Consumer is used as a raw type, so accept receives Object and must cast
                    // it to MyIntegralBean. The cast matches because the Observable above emits
                    // only that type.
                    @Override
                    public void accept(Object myIntegralBean) throws Exception {
                        handleSuccess(((MyIntegralBean) myIntegralBean));
                    }

                    // This is not an override. It is a helper on the anonymous Consumer that
                    // accept calls, so that the listener calls work with the typed bean.
                    public void handleSuccess(MyIntegralBean result) throws Exception {
                        // Runs on the Android main thread because of observeOn, so the listener
                        // may update views directly. loadSuccess comes before loadComplete, so the
                        // listener already has the data when it is told the request finished.
                        listener.loadSuccess(130, result);
                        listener.loadComplete(130);
                    }
                });
    }

    /**
     * 积分签到
     */
    public void loadIntegralSign(final SimpleLoadListener listener, final String token) {
        // Same pipeline as loadMyIntegral, with code 131. The request is saveSignInLog with just
        // the token. Repeated calls each enqueue their own request, and each reply is reported
        // separately as loadSuccess(131, ...).
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<IntegralSignBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<IntegralSignBean> emitter) throws Exception {
                // A ScoreSignInApi proxy is built per call from the default Retrofit instance, so
                // no service object outlives this method.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.ScoreSignInApi.class)
                        .saveSignInLog(token)
                        .enqueue(new BaseCallback<IntegralSignBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<IntegralSignBean> call, retrofit2.Response<IntegralSignBean> response) {
                                // The sign-in reply bean is passed on without inspection.
                                IntegralSignBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Failure of the sign-in request reports loadFailure(131, info)
                                // with no loadComplete. It bypasses the main-thread hop used by
                                // the success path.
                                listener.loadFailure(131, info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object integralSignBean) throws Exception {
                        handleSuccess(((IntegralSignBean) integralSignBean));
                    }

                    // Success for sign-in: both listener calls use 131, in the same
                    // success-then-complete order as the other methods.
                    public void handleSuccess(IntegralSignBean result) throws Exception {
                        listener.loadSuccess(131, result);
                        listener.loadComplete(131);
                    }
                });
    }

    /**
     * 积分记录
     */
    public void loadIntegralRecords(final SimpleLoadListener listener, final String page, final String type) {
        // Pages through the score log. page and type are Strings passed unchanged to
        // listScoreLogs, and this method passes no token. Replies to overlapping calls arrive in
        // network order, not request order, because each call enqueues on its own.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<IntegralRecordBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<IntegralRecordBean> emitter) throws Exception {
                // Arguments go positionally as (page, type). Both are Strings, so swapping them
                // still compiles but queries the wrong page or type.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.ScoreLogPageApi.class)
                        .listScoreLogs(page, type)
                        .enqueue(new BaseCallback<IntegralRecordBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<IntegralRecordBean> call, retrofit2.Response<IntegralRecordBean> response) {
                                IntegralRecordBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Code 132 on failure, without loadComplete. Because every page
                                // shares 132, a paging screen must track which page it asked for
                                // itself.
                                listener.loadFailure(132, info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object recordBean) throws Exception {
                        handleSuccess(((IntegralRecordBean) recordBean));
                    }

                    public void handleSuccess(IntegralRecordBean result) throws Exception {
                        // The listener receives loadSuccess(132, bean) and then loadComplete(132)
                        // for each page reply, so appending logic belongs in loadSuccess.
                        listener.loadSuccess(132, result);
                        listener.loadComplete(132);
                    }
                });
    }

    /**
     * Fetches the address list for the given token and reports it with code 133, through the same
     * io-subscribe, main-thread-observe pipeline.
     */
    public void loadAddressList(final SimpleLoadListener listener, final String token) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<AddressManageBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<AddressManageBean> emitter) throws Exception {
                // AddressListApi is created fresh, and listAddresses takes the token as its only
                // argument.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AddressListApi.class)
                        .listAddresses(token)
                        .enqueue(new BaseCallback<AddressManageBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AddressManageBean> call, retrofit2.Response<AddressManageBean> response) {
                                AddressManageBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Failure of the address list reports 133 through loadFailure
                                // only.
                                listener.loadFailure(133, info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object addressBean) throws Exception {
                        handleSuccess(((AddressManageBean) addressBean));
                    }

                    public void handleSuccess(AddressManageBean result) throws Exception {
                        // Example: a successful reply bean B produces loadSuccess(133, B) and then
                        // loadComplete(133) on the main thread.
                        listener.loadSuccess(133, result);
                        listener.loadComplete(133);
                    }
                });

    }

    /**
     * Address detail for editing, reported with code 134. Only the address id aid is sent, nothing
     * else.
     */
    public void loadAddressEdit(final com.gardario.haofangfa.listener.SimpleLoadListener listener, final String aid) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<AddressManageEditBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<AddressManageEditBean> emitter) throws Exception {
                // getAddressInfo receives aid exactly as given. This method does no null or format
                // check on it.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AddressInfoApi.class)
                        .getAddressInfo(aid)
                        .enqueue(new BaseCallback<AddressManageEditBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AddressManageEditBean> call, retrofit2.Response<AddressManageEditBean> response) {
                                AddressManageEditBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Failure of the address detail reports code 134 and skips
                                // loadComplete.
                                listener.loadFailure(134, info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object addressManageEditBean) throws Exception {
                        handleSuccess(((AddressManageEditBean) addressManageEditBean));
                    }

                    public void handleSuccess(AddressManageEditBean result) throws Exception {
                        // The edit bean reaches the listener unchanged under 134.
                        listener.loadSuccess(134, result);
                        listener.loadComplete(134);
                    }
                });


    }

    /**
     * All six Strings are forwarded positionally to addOrUpdateAddress in exactly this order:
     * aid, recipient, contact, city, address, defaultFlag. Because they share one type, swapping
     * two of them still compiles but sends the wrong fields. Reported with code 135.
     */
    public void submitForm(final SimpleLoadListener listener, final String aid, final String recipient, final String contact, final String city,final String address,final String defaultFlag) {
        // The SimpleBean returned by the save reaches the listener under code 135. This method
        // does not inspect it, so any success or failure flag carried inside the bean must be read
        // by the listener.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {
                // addOrUpdateAddress is one request whether aid refers to an existing address or
                // not. Its effect depends on the aid value, which is passed on unchanged.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AddressSaveApi.class)
                        .addOrUpdateAddress(aid, recipient, contact,
                                city, address, defaultFlag)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Save failure reports 135 through loadFailure only, and
                                // loadComplete is not called.
                                listener.loadFailure(135, info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object simpleBean) throws Exception {
                        handleSuccess(((SimpleBean) simpleBean));
                    }

                    public void handleSuccess(SimpleBean result) throws Exception {
                        // On the main thread the listener gets loadSuccess(135, bean) and then
                        // loadComplete(135), in that order.
                        listener.loadSuccess(135, result);
                        listener.loadComplete(135);
                    }
                });
    }

    /**
     * Marks one address as default by aid and reports with code 137 on success, failure and
     * completion alike. aid is the only value sent.
     */
    public void setDefaultAddress(final SimpleLoadListener listener, final String aid) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {
                // The proxy comes from AddressSetDefaultApi. Its method shares the name
                // setDefaultAddress with this wrapper, but it takes only aid, without the
                // listener.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AddressSetDefaultApi.class)
                        .setDefaultAddress(aid)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Failure reports loadFailure(137, info), and no completion call
                                // follows.
                                listener.loadFailure(137, info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object mSimpleBean) throws Exception {
                        handleSuccess(((SimpleBean) mSimpleBean));
                    }

                    public void handleSuccess(SimpleBean result) throws Exception {
                        // Success uses 137. deleteAddress uses 136, so a listener handling both
                        // must not merge the cases by range.
                        listener.loadSuccess(137, result);
                        listener.loadComplete(137);
                    }
                });
    }

    /**
     * Reported with code 136, which is one lower than setDefaultAddress. Only aid is sent.
     */
    public void deleteAddress(final SimpleLoadListener listener, final String aid) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {
                // deleteAddress on AddressDeleteApi sends aid alone. A new proxy is created per
                // call.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AddressDeleteApi.class)
                        .deleteAddress(aid)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Failure of the delete reports 136 without loadComplete.
                                listener.loadFailure(136, info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object mSimpleBean) throws Exception {
                        handleSuccess(((SimpleBean) mSimpleBean));
                    }

                    public void handleSuccess(SimpleBean result) throws Exception {
                        // The SimpleBean from the delete reaches the listener unchanged under 136,
                        // before loadComplete(136).
                        listener.loadSuccess(136, result);
                        listener.loadComplete(136);
                    }
                });


    }

    /**
     * 积分兑换列表
     */
    public void loadIntegralShoppingList(final SimpleLoadListener listener, final String token) {
        // Loads the points exchange list for the token and reports it with code 138.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<IntegralShoppingListBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<IntegralShoppingListBean> emitter) throws Exception {
                // listScoreGoods takes only the token.
                ApiClient.getDefaultRetrofit().create(ApiService.ScoreGoodsPageApi.class)
                        .listScoreGoods(token)
                        .enqueue(new BaseCallback<IntegralShoppingListBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<IntegralShoppingListBean> call, retrofit2.Response<IntegralShoppingListBean> response) {
                                IntegralShoppingListBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Failure reports 138 through loadFailure only.
                                listener.loadFailure(138, info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object integralShoppingListBean) throws Exception {
                        handleSuccess(((IntegralShoppingListBean) integralShoppingListBean));
                    }

                    public void handleSuccess(IntegralShoppingListBean result) throws Exception {
                        // Success-then-complete under 138 on the main thread.
                        listener.loadSuccess(138, result);
                        listener.loadComplete(138);
                    }
                });


    }

    /**
     * 兑换详情
     */
    public void loadIntegralShoppingDetail(final LoadResultListener listener,final String sid) {
        // First of the LoadResultListener methods. It enqueues with ErrorAwareCallback, whose
        // showError also receives the Response, so a failed call can still give the listener the
        // parsed body. The success path matches the other methods, with code 139, and sid is the
        // only request argument.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<IntegralShoppingDetailBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<IntegralShoppingDetailBean> emitter) throws Exception {
                // sid is passed unchanged to getScoreGoodsInfo on a ScoreGoodsInfoApi proxy built
                // for this call.
                ApiClient.getDefaultRetrofit().create(ApiService.ScoreGoodsInfoApi.class)
                        .getScoreGoodsInfo(sid)
                        .enqueue(new ErrorAwareCallback<IntegralShoppingDetailBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<IntegralShoppingDetailBean> call, retrofit2.Response<IntegralShoppingDetailBean> response) {
                                IntegralShoppingDetailBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info, retrofit2.Response<IntegralShoppingDetailBean> response) {
                                // Unlike the SimpleLoadListener methods, the failure path also
                                // reads response.body(). It passes that value as the third
                                // loadFailure argument, so the listener receives both the message
                                // and whatever the response held.
                                IntegralShoppingDetailBean result = response == null ? null : response.body();
                                // If showError gets a null response, the listener receives
                                // loadFailure(139, info, null). Given a response, it receives that
                                // response's body, which may itself be null.
                                listener.loadFailure(139,info,result);
                            }
                        });

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object integralShoppingDetailBean) throws Exception {
                        handleSuccess(((IntegralShoppingDetailBean) integralShoppingDetailBean));
                    }

                    public void handleSuccess(IntegralShoppingDetailBean result) throws Exception {
                        // On success only the two-argument loadSuccess is used, and the
                        // three-argument form is reserved for failures.
                        listener.loadSuccess(139,result);
                        listener.loadComplete(139);
                    }

                });
    }

    /**
     * 兑换下单信息
     */
    public void submitExchangeOrder(final LoadResultListener listener, final String token, final String goodsId, final String addressId, final String type) {
        // Sends token, goodsId, addressId and type positionally to toScoreExchange.
        // confirmExchangeOrder sends the same four Strings in the same order to doScoreExchange,
        // so keep the two argument lists in step. Code 140.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<IntegralShoppingExchangeOrderBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<IntegralShoppingExchangeOrderBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.ScoreToExchangeApi.class)
                        .toScoreExchange(token, goodsId, addressId, type)
                        .enqueue(new ErrorAwareCallback<IntegralShoppingExchangeOrderBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<IntegralShoppingExchangeOrderBean> call, retrofit2.Response<IntegralShoppingExchangeOrderBean> response) {
                                IntegralShoppingExchangeOrderBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info, retrofit2.Response<IntegralShoppingExchangeOrderBean> response) {
                                // The null check covers a showError call without a Response. In
                                // that case the call becomes loadFailure(140, info, null).
                                // Otherwise it carries response.body().
                                IntegralShoppingExchangeOrderBean result = response == null ? null : response.body();
                                // Code 140 on failure. As with the other ErrorAwareCallback users,
                                // loadComplete is not called here.
                                listener.loadFailure(140,info,result);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object integralShoppingExchangeOrderBean) throws Exception {
                        handleSuccess(((IntegralShoppingExchangeOrderBean) integralShoppingExchangeOrderBean));
                    }

                    public void handleSuccess(IntegralShoppingExchangeOrderBean result) throws Exception {
                        // A successful order preview reaches the listener as loadSuccess(140,
                        // bean) followed by loadComplete(140).
                        listener.loadSuccess(140,result);
                        listener.loadComplete(140);
                    }
                });
    }

    /**
     * 确认兑换订单
     */
    public void confirmExchangeOrder(final LoadResultListener listener,final String token, final String goodsId, final String addressId, final String type) {
        // Counterpart of submitExchangeOrder against ScoreDoExchangeApi.doScoreExchange. It sends
        // the same four Strings in the same order but has a different result type and code 141.
        // This method does not check whether submitExchangeOrder ran first; any required order is
        // up to the caller.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<IntegralShoppingExchangeOrderSureBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<IntegralShoppingExchangeOrderSureBean> emitter) throws Exception {
                // Argument order (token, goodsId, addressId, type) must match toScoreExchange in
                // submitExchangeOrder, because the two calls describe the same exchange.
                ApiClient.getDefaultRetrofit().create(ApiService.ScoreDoExchangeApi.class)
                        .doScoreExchange(token, goodsId, addressId, type)
                        .enqueue(new ErrorAwareCallback<IntegralShoppingExchangeOrderSureBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<IntegralShoppingExchangeOrderSureBean> call, retrofit2.Response<IntegralShoppingExchangeOrderSureBean> response) {
                                IntegralShoppingExchangeOrderSureBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info, retrofit2.Response<IntegralShoppingExchangeOrderSureBean> response) {
                                IntegralShoppingExchangeOrderSureBean result = response == null ? null : response.body();
                                // A null response gives loadFailure(141, info, null). Otherwise
                                // the body of the failed reply is passed along.
                                listener.loadFailure(141,info,result);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object integralShoppingExchangeOrderSureBean) throws Exception {
                        handleSuccess(((IntegralShoppingExchangeOrderSureBean) integralShoppingExchangeOrderSureBean));
                    }

                    public void handleSuccess(IntegralShoppingExchangeOrderSureBean result) throws Exception {
                        // Success reports 141 twice, first with the result and then as completion.
                        listener.loadSuccess(141,result);
                        listener.loadComplete(141);
                    }
                });
    }

    /**
     * Freight variant of the exchange calls. It sends the same four leading Strings plus
     * addressTemplateId as a fifth, positionally to exchangePhysical. It uses code 2680, well
     * outside the 130s block of the neighbouring exchange calls, so a listener switch must list
     * 2680 explicitly rather than test a range.
     */
    public void loadExchangeOrderFreight(final LoadResultListener listener, final String token, final String goodsId, final String addressId,final String type, final String addressTemplateId) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<IntegralShoppingExchangeOrderSurePayFreight>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<IntegralShoppingExchangeOrderSurePayFreight> emitter) throws Exception {
                // Five same-typed Strings in the order token, goodsId, addressId, type,
                // addressTemplateId. A misordered call still compiles.
                ApiClient.getDefaultRetrofit().create(ApiService.ScoreExchangePhysicalApi.class)
                        .exchangePhysical(token, goodsId, addressId,type, addressTemplateId)
                        .enqueue(new ErrorAwareCallback<IntegralShoppingExchangeOrderSurePayFreight>() {
                            @Override
                            public void onSuccess(retrofit2.Call<IntegralShoppingExchangeOrderSurePayFreight> call, retrofit2.Response<IntegralShoppingExchangeOrderSurePayFreight> response) {
                                IntegralShoppingExchangeOrderSurePayFreight result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info, retrofit2.Response<IntegralShoppingExchangeOrderSurePayFreight> response) {
                                IntegralShoppingExchangeOrderSurePayFreight result = response == null ? null : response.body();
                                // Failure reports 2680 with the failed response's body, or null
                                // when no response is passed.
                                listener.loadFailure(2680,info,result);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object integralShoppingExchangeOrderSurePayFreight) throws Exception {
                        handleSuccess(((IntegralShoppingExchangeOrderSurePayFreight) integralShoppingExchangeOrderSurePayFreight));
                    }

                    public void handleSuccess(IntegralShoppingExchangeOrderSurePayFreight result) throws Exception {
                        // Both success calls carry 2680, matching the failure code above.
                        listener.loadSuccess(2680,result);
                        listener.loadComplete(2680);
                    }
                });
    }

    /**
     * Loads the exchange order history for the token and reports it with code 142.
     */
    public void loadShoppingOrderRecords(final SimpleLoadListener listener, final String token) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<IntegralShoppingOrderRecordBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<IntegralShoppingOrderRecordBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.ScoreOrderListApi.class)
                        .listScoreOrders(token)
                        .enqueue(new BaseCallback<IntegralShoppingOrderRecordBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<IntegralShoppingOrderRecordBean> call, retrofit2.Response<IntegralShoppingOrderRecordBean> response) {
                                IntegralShoppingOrderRecordBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Failure reports 142 without loadComplete.
                                listener.loadFailure(142,info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object recordBean) throws Exception {
                        handleSuccess(((IntegralShoppingOrderRecordBean) recordBean));
                    }

                    public void handleSuccess(IntegralShoppingOrderRecordBean result) throws Exception {
                        // The order record bean is delivered on the main thread under 142,
                        // followed by loadComplete(142).
                        listener.loadSuccess(142,result);
                        listener.loadComplete(142);
                    }
                });
    }

    /**
     * Sends taskId alone to getTaskScore and reports the SimpleBean with code 143. No token is
     * passed here, unlike most token-taking calls in this class.
     */
    public void loadScoreTask(final SimpleLoadListener listener, final String taskId) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.ScoreTaskApi.class)
                        .getTaskScore(taskId)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Failure reports 143 through loadFailure only.
                                listener.loadFailure(143,info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object simpleBean) throws Exception {
                        handleSuccess(((SimpleBean) simpleBean));
                    }

                    public void handleSuccess(SimpleBean result) throws Exception {
                        // Success under 143, then completion, both on the main thread.
                        listener.loadSuccess(143,result);
                        listener.loadComplete(143);
                    }
                });
    }

    // Only logs the outcome; nothing is emitted and the listener is not notified.
    public void loadOrderTrackInfo(final SimpleLoadListener listener,final String token, final String companyCode, final String waybillNum) {
        // The arguments go to queryExpressTrack in the order token, companyCode, waybillNum. The
        // Observable is still subscribed on io and observed on the main thread, but no value ever
        // travels through it.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<IntegralShoppingOrderTrackInfoBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<IntegralShoppingOrderTrackInfoBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.ExpressTrackApi.class)
                        .queryExpressTrack(token, companyCode, waybillNum)
                        .enqueue(new BaseCallback<IntegralShoppingOrderTrackInfoBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<IntegralShoppingOrderTrackInfoBean> call, retrofit2.Response<IntegralShoppingOrderTrackInfoBean> response) {
                                // onSuccess does not call the emitter, so the Consumer below never
                                // receives a value and the response body is not read.
                                LogUtils.logDebug("onSuccessful");
                            }

                            @Override
                            public void showError(String info) {
                                LogUtils.logDebug("onFail");
                                // Failure also shows the error message as a short toast, besides
                                // the debug log. No result code is involved.
                                ToastUtil.showShortToast(info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {

                    @Override
                    public void accept(Object o) throws Exception {
                        handleSuccess(((IntegralShoppingOrderTrackInfoBean) o));
                    }

                    public void handleSuccess(IntegralShoppingOrderTrackInfoBean result) throws Exception {
                    }
                });
    }

    /**
     * limit and page are forwarded unchanged. Reported with code 201.
     */
    public void loadIntegralShoppingClass(final SimpleLoadListener listener, final String limit, final String page) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<IntegralShoppingClassMoretBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<IntegralShoppingClassMoretBean> emitter) throws Exception {
                // The positional order is (limit, page), the reverse of the page-first order used
                // by loadIntegralRecords. Both are Strings, so a swap would still compile.
                ApiClient.getDefaultRetrofit().create(ApiService.ScoreMallListApi.class)
                        .listScoreMall(limit, page)
                        .enqueue(new BaseCallback<IntegralShoppingClassMoretBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<IntegralShoppingClassMoretBean> call, retrofit2.Response<IntegralShoppingClassMoretBean> response) {
                                IntegralShoppingClassMoretBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Failure reports 201 without loadComplete.
                                listener.loadFailure(201, info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object classMoretBean) throws Exception {
                        handleSuccess(((IntegralShoppingClassMoretBean) classMoretBean));
                    }

                    public void handleSuccess(IntegralShoppingClassMoretBean result) throws Exception {
                        // Success reports 201 and then completion, both on the main thread.
                        listener.loadSuccess(201, result);
                        listener.loadComplete(201);
                    }
                });
    }

    /**
     * Only keywords is sent. Reported with code 202.
     */
    public void loadIntegralShoppingClassSearch(final SimpleLoadListener listener, final String keywords) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<IntegralShoppingClassMoreSearchResultBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<IntegralShoppingClassMoreSearchResultBean> emitter) throws Exception {
                // keywords is passed to searchScoreMall as received. This method does no trimming
                // or validation.
                ApiClient.getDefaultRetrofit().create(ApiService.ScoreMallSearchApi.class)
                        .searchScoreMall(keywords)
                        .enqueue(new BaseCallback<IntegralShoppingClassMoreSearchResultBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<IntegralShoppingClassMoreSearchResultBean> call, retrofit2.Response<IntegralShoppingClassMoreSearchResultBean> response) {
                                IntegralShoppingClassMoreSearchResultBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Failure of the search reports 202 through loadFailure only.
                                listener.loadFailure(202, info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object searchResultBean) throws Exception {
                        handleSuccess(((IntegralShoppingClassMoreSearchResultBean) searchResultBean));
                    }

                    public void handleSuccess(IntegralShoppingClassMoreSearchResultBean result) throws Exception {
                        // The search result bean reaches the listener under 202, followed by
                        // loadComplete(202).
                        listener.loadSuccess(202, result);
                        listener.loadComplete(202);
                    }
                });
    }

    /**
     * Loads the expiring-points display data for the token and reports it with code 214, using the
     * same pipeline as loadMyIntegral.
     */
    public void loadIntegralExpireList(final SimpleLoadListener listener, final String token) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<IntegralShoppingExpireShowBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<IntegralShoppingExpireShowBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.ScoreExpireShowApi.class)
                        .getScoreExpireShow(token)
                        .enqueue(new BaseCallback<IntegralShoppingExpireShowBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<IntegralShoppingExpireShowBean> call, retrofit2.Response<IntegralShoppingExpireShowBean> response) {
                                IntegralShoppingExpireShowBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Failure reports 214 without loadComplete.
                                listener.loadFailure(214, info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object expireShowBean) throws Exception {
                        handleSuccess(((IntegralShoppingExpireShowBean) expireShowBean));
                    }

                    public void handleSuccess(IntegralShoppingExpireShowBean result) throws Exception {
                        // Success under 214, then completion.
                        listener.loadSuccess(214, result);
                        listener.loadComplete(214);
                    }
                });
    }

    /**
     * Sends id alone to wearHeadress on HeadressWearApi and reports the returned
     * IntegralHeadRessBean with code 219.
     */
    public void wearHeadress(final SimpleLoadListener listener, final String id) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<IntegralHeadRessBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<IntegralHeadRessBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.HeadressWearApi.class)
                        .wearHeadress(id)
                        .enqueue(new BaseCallback<IntegralHeadRessBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<IntegralHeadRessBean> call, retrofit2.Response<IntegralHeadRessBean> response) {
                                IntegralHeadRessBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Failure reports 219 through loadFailure only.
                                listener.loadFailure(219, info);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object headRessBean) throws Exception {
                        handleSuccess(((IntegralHeadRessBean) headRessBean));
                    }

                    public void handleSuccess(IntegralHeadRessBean result) throws Exception {
                        // Success reports 219, then loadComplete(219), on the main thread.
                        listener.loadSuccess(219, result);
                        listener.loadComplete(219);
                    }
                });
    }

    /**
     * Uses LoadResultListener and ErrorAwareCallback like the exchange calls, but reports with
     * code 47. Only the token is sent to cancelScoreOrder, so this method passes no order
     * identifier.
     */
    public void cancelScoreOrder(final LoadResultListener listener, final String token) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.ScoreOrderCancelApi.class)
                        .cancelScoreOrder(token)
                        .enqueue(new ErrorAwareCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info, retrofit2.Response<SimpleBean> response) {
                                SimpleBean result = response == null ? null : response.body();
                                // A null response gives loadFailure(47, info, null). Otherwise the
                                // failed reply's body is passed as the third argument.
                                listener.loadFailure(47,info,result);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object simpleBean) throws Exception {
                        handleSuccess(((SimpleBean) simpleBean));
                    }

                    public void handleSuccess(SimpleBean result) throws Exception {
                        // Success reports 47 with the SimpleBean, then loadComplete(47).
                        listener.loadSuccess(47,result);
                        listener.loadComplete(47);
                    }
                });
    }

    /**
     * Takes no request arguments, and closeScoreRemind is enqueued with an empty parameter list.
     * Unlike the other ErrorAwareCallback users in this class, it takes a SimpleLoadListener.
     */
    public void closeScoreRemind(final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.ScoreRemindCloseApi.class)
                        .closeScoreRemind()
                        .enqueue(new ErrorAwareCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info, retrofit2.Response<SimpleBean> response) {
                                SimpleBean result = response == null ? null : response.body();
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleSuccess(((SimpleBean) o));
                    }

                    public void handleSuccess(SimpleBean result) throws Exception {
                    }
                });
    }
}
