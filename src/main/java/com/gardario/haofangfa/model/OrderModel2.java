/*
 * Wraps the order requests as RxJava Observables: three fetch variants, three submit variants, two
 * queries and a give-away purchase. Each one starts a Retrofit call on the io scheduler and hands
 * a successful body to a SimpleLoadListener on the Android main thread. Some methods sign the
 * request themselves from a seconds timestamp and the app token. Others pass appKey and secret to
 * RetrofitManager.getSignedRetrofit and send only a url. Failures reach the listener straight from
 * the callback and get no loadComplete.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.BuyBookSendFriendBean;
import com.gardario.haofangfa.bean.OrderBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.bean.SubmitOrderBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.RetrofitManager;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.utils.SignUtils;

import io.reactivex.ObservableEmitter;
import retrofit2.Call;
import retrofit2.Response;

import java.util.Map;

public class OrderModel2 {
    /**
     * Sends the sign, the timestamp, the app token, then bookId, orderNo and source, in that
     * order. Results carry code 41, which fetchOrderByUrl and fetchOrderByService also use, so the
     * listener cannot tell which fetch answered.
     */
    public void fetchOrder(final SimpleLoadListener listener, final String bookId, final String orderNo, final String source) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<OrderBean>() {
            @Override
            public void subscribe(final ObservableEmitter<OrderBean> emitter) throws Exception {
                // Seconds since the epoch as text: 12345678 ms becomes "12345". This same string
                // is both signed and sent, so the sign and the timestamp always match.
                final String mTimeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The token is read when the request starts on the io thread, not when fetchOrder
                // is called. A new service proxy is created for every request.
                ApiClient.getDefaultRetrofit().create(ApiService.ToCalNewApi.class)
                        .calculateOrderNew(SignUtils.sign(mTimeStamp), mTimeStamp, ECApplication.getInstance().getToken(), bookId, orderNo, source)
                        .enqueue(new BaseCallback<OrderBean>() {
                            @Override
                            public void onSuccess(Call<OrderBean> call, Response<OrderBean> response) {
                                OrderBean object = response.body();
                                // The body goes through the emitter so that observeOn can move it
                                // to the main thread before the listener sees it.
                                emitter.onNext(object);
                            }
                            @Override
                            public void showError(String errorMsg) {
                                // Runs on the callback's thread, bypassing observeOn. Only
                                // loadFailure is sent; loadComplete is not.
                                listener.loadFailure(41, errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<OrderBean>() {
                    @Override
                    public void accept(OrderBean result) throws Exception {
                        // Always runs on the main thread: loadSuccess first, then loadComplete,
                        // both with the same code.
                        listener.loadSuccess(41, result);
                        listener.loadComplete(41);
                    }
                });
    }
    /**
     * No timestamp, token or sign is built here. appKey and secret go to
     * RetrofitManager.getSignedRetrofit, and url is the only argument of the call. Results use the
     * shared code 41.
     */
    public void fetchOrderByUrl(final SimpleLoadListener listener, final String appKey, final String url, final String secret) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<OrderBean>() {
            @Override
            public void subscribe(final ObservableEmitter<OrderBean> emitter) throws Exception {
                RetrofitManager.getSignedRetrofit(appKey, secret).create(ApiService.ToCalNew3Api.class).calculateOrderNew3(url)
                        .enqueue(new BaseCallback<OrderBean>() {
                            @Override
                            public void onSuccess(Call<OrderBean> call, Response<OrderBean> response) {
                                OrderBean object = response.body();
                                emitter.onNext(object);
                            }
                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(41, errorMsg);
                            }

                        });
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<OrderBean>() {
                    @Override
                    public void accept(OrderBean result) throws Exception {
                        listener.loadSuccess(41, result);
                        listener.loadComplete(41);
                    }
                });
    }
    /**
     * Follows the same flow as fetchOrderByUrl but uses ListenBookToCalApi. Its results also carry
     * code 41.
     */
    public void fetchOrderByService(final SimpleLoadListener listener, final String appKey, final String url, final String secret) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<OrderBean>() {
            @Override
            public void subscribe(final ObservableEmitter<OrderBean> emitter) throws Exception {
                RetrofitManager.getSignedRetrofit(appKey, secret).create(ApiService.ListenBookToCalApi.class).calculateListenBookOrder(url)
                        .enqueue(new BaseCallback<OrderBean>() {
                            @Override
                            public void onSuccess(Call<OrderBean> call, Response<OrderBean> response) {
                                OrderBean object = response.body();
                                emitter.onNext(object);
                            }
                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(41, errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<OrderBean>() {
                    @Override
                    public void accept(OrderBean result) throws Exception {
                        listener.loadSuccess(41, result);
                        listener.loadComplete(41);
                    }
                });
    }
    /**
     * Posts the whole params map after adding the four signing entries. put replaces existing
     * values, so anything the caller stored under timestamp, token, sign or userSource is
     * overwritten. Results carry code 42.
     */
    public void submitOrder(final SimpleLoadListener listener, final Map<String, String> params) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SubmitOrderBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SubmitOrderBean> emitter) throws Exception {
                // The time is read on the io thread, so it reflects when the request starts rather
                // than when submitOrder was called.
                final String mTimeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // the signing fields are added to the caller's map
                params.put("timestamp", mTimeStamp);
                // These writes happen on the io scheduler thread and may run after submitOrder has
                // returned, so the map is changed while the caller may still hold it.
                params.put("token", ECApplication.getInstance().getToken());
                // Signed from the same string stored under timestamp, so both entries describe one
                // clock read.
                params.put("sign", SignUtils.sign(mTimeStamp));
                // A fixed value sent with every map-based submit.
                params.put("userSource", "---android");
                ApiClient.getDefaultRetrofit().create(ApiService.SubmitOrderApi.class).submitOrder(params).enqueue(new BaseCallback<SubmitOrderBean>() {
                    @Override
                    public void onSuccess(Call<SubmitOrderBean> call, Response<SubmitOrderBean> response) {
                        SubmitOrderBean obj = response.body();
                        emitter.onNext(obj);
                    }
                    @Override
                    public void showError(String errorMsg) {
                        // Failure from the callback thread, outside the Rx chain, with no
                        // loadComplete afterwards.
                        listener.loadFailure(42, errorMsg);
                    }
                });
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<SubmitOrderBean>() {
                    @Override
                    public void accept(SubmitOrderBean result) throws Exception {
                        listener.loadSuccess(42, result);
                        listener.loadComplete(42);
                    }
                });
    }
    /**
     * The listener comes last here, unlike submitOrder. Only url is sent; appKey and secret go to
     * getSignedRetrofit. Code 42 is shared with the other two submit methods.
     */
    public void submitOrderByUrl(final String appKey, final String url, final String secret, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SubmitOrderBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SubmitOrderBean> emitter) throws Exception {
                // A new signed Retrofit is requested for each call, with this method's appKey and
                // secret.
                RetrofitManager.getSignedRetrofit(appKey, secret).create(ApiService.SubmitOrder20Api.class).submitOrder20(url).enqueue(new BaseCallback<SubmitOrderBean>() {
                    @Override
                    public void onSuccess(Call<SubmitOrderBean> call, Response<SubmitOrderBean> response) {
                        SubmitOrderBean obj = response.body();
                        emitter.onNext(obj);
                    }
                    @Override
                    public void showError(String errorMsg) {
                        listener.loadFailure(42, errorMsg);
                    }
                });
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<SubmitOrderBean>() {
                    @Override
                    public void accept(SubmitOrderBean result) throws Exception {
                        listener.loadSuccess(42, result);
                        listener.loadComplete(42);
                    }
                });
    }
    /**
     * Same shape and parameter order as submitOrderByUrl, but it goes through
     * ListenBookSubmitOrderApi. Results also use code 42.
     */
    public void submitOrderLegacy(final String appKey, final String url, final String secret, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SubmitOrderBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SubmitOrderBean> emitter) throws Exception {
                RetrofitManager.getSignedRetrofit(appKey, secret).create(ApiService.ListenBookSubmitOrderApi.class).submitListenBookOrder(url).enqueue(new BaseCallback<SubmitOrderBean>() {
                    @Override
                    public void onSuccess(Call<SubmitOrderBean> call, Response<SubmitOrderBean> response) {
                        SubmitOrderBean obj = response.body();
                        emitter.onNext(obj);
                    }
                    @Override
                    public void showError(String errorMsg) {
                        listener.loadFailure(42, errorMsg);
                    }
                });
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<SubmitOrderBean>() {
                    @Override
                    public void accept(SubmitOrderBean result) throws Exception {
                        listener.loadSuccess(42, result);
                        listener.loadComplete(42);
                    }
                });
    }
    /**
     * Passes submitOrderBeanId and then friendsId, the reverse of
     * CouponModel.buyBookSendBookSuccess. No timestamp, token or sign is added. Results carry code
     * 321.
     */
    public void buyBookSendFriend(final String submitOrderBeanId, final SimpleLoadListener listener, final String friendsId) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BuyBookSendFriendBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BuyBookSendFriendBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.ListenBookGiveAwayBuyApi.class).buyListenBookGiveAway(submitOrderBeanId, friendsId).enqueue(new BaseCallback<BuyBookSendFriendBean>() {
                    @Override
                    public void onSuccess(Call<BuyBookSendFriendBean> call, Response<BuyBookSendFriendBean> response) {
                        BuyBookSendFriendBean object = response.body();
                        emitter.onNext(object);
                    }
                    @Override
                    public void showError(String errorMsg) {
                        listener.loadFailure(321, errorMsg);
                    }
                });
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BuyBookSendFriendBean>() {
                    @Override
                    public void accept(BuyBookSendFriendBean result) throws Exception {
                        listener.loadSuccess(321, result);
                        listener.loadComplete(321);
                    }
                });
    }
    /**
     * The call receives bookId before orderNo, the reverse of this method's parameters, so
     * swapping arguments here sends the wrong ids. It is signed like fetchOrder, with a seconds
     * timestamp and the token. Results carry code 45.
     */
    public void queryOrder(final SimpleLoadListener listener, final String orderNo, final String bookId) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<QueryOrderBean>() {
            @Override
            public void subscribe(final ObservableEmitter<QueryOrderBean> emitter) throws Exception {
                final String mTimeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The sign and the timestamp come from the one timestamp string taken just above.
                ApiClient.getDefaultRetrofit().create(ApiService.QueryOrderApi.class)
                        .queryOrder(SignUtils.sign(mTimeStamp), mTimeStamp, ECApplication.getInstance().getToken(), bookId, orderNo)
                        .enqueue(new BaseCallback<QueryOrderBean>() {
                            @Override
                            public void onSuccess(Call<QueryOrderBean> call, Response<QueryOrderBean> response) {
                                QueryOrderBean obj = response.body();
                                emitter.onNext(obj);
                            }
                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(45, errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<QueryOrderBean>() {
                    @Override
                    public void accept(QueryOrderBean result) throws Exception {
                        // On the main thread: loadSuccess, then loadComplete, both tagged 45.
                        listener.loadSuccess(45, result);
                        listener.loadComplete(45);
                    }
                });
    }
    /**
     * Identical to queryOrder, including the bookId-before-orderNo argument order, but it calls
     * ListenBookQueryOrderApi. It shares code 45, so the listener cannot tell which query
     * answered.
     */
    public void queryOrderByService(final SimpleLoadListener listener, final String orderNo, final String bookId) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<QueryOrderBean>() {
            @Override
            public void subscribe(final ObservableEmitter<QueryOrderBean> emitter) throws Exception {
                // Seconds timestamp taken on the io thread. 12345678 ms gives "12345".
                final String mTimeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit().create(ApiService.ListenBookQueryOrderApi.class)
                        .queryListenBookOrder(SignUtils.sign(mTimeStamp), mTimeStamp, ECApplication.getInstance().getToken(), bookId, orderNo)
                        .enqueue(new BaseCallback<QueryOrderBean>() {
                            @Override
                            public void onSuccess(Call<QueryOrderBean> call, Response<QueryOrderBean> response) {
                                QueryOrderBean obj = response.body();
                                emitter.onNext(obj);
                            }
                            @Override
                            public void showError(String errorMsg) {
                                // Only loadFailure is sent on failure, from the callback thread.
                                listener.loadFailure(45, errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<QueryOrderBean>() {
                    @Override
                    public void accept(QueryOrderBean result) throws Exception {
                        listener.loadSuccess(45, result);
                        listener.loadComplete(45);
                    }
                });
    }
}
