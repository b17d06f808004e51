/*
 * Wraps order-related HTTP calls, each built the same way. An Observable's subscribe step creates
 * a Retrofit service from ApiClient's default instance and enqueues one request. A successful
 * response body goes to the emitter and, after observeOn, to the main thread, where the consumer
 * calls loadSuccess and then loadComplete on the caller's SimpleLoadListener with a fixed integer
 * code per operation. On failure, showError calls loadFailure directly with the same code and
 * skips the stream. Nine calls sign a seconds timestamp and send the app token; loadOrderDetail,
 * loadCommentConfig, loadUploadSts and submitComment send neither.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.MyOrderBean;
import com.gardario.haofangfa.bean.OrderDetailBean;
import com.gardario.haofangfa.bean.OrderDetailCommentConfigBean;
import com.gardario.haofangfa.bean.PayBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.bean.ReadBookUpSTSBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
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
 * Holds no fields, so no state is shared between calls and each method can be called in any order.
 * Every method returns before its request finishes and reports only through the listener. The
 * integer code is the only way a listener shared by several calls can tell their results apart.
 */
public class OrderModel {

    /**
     * Loads one page of orders. page and pageSize are passed through as strings without any check.
     * Results are reported under code 46, which loadListenBookOrderList also uses.
     */
    public void loadOrderList(final SimpleLoadListener loadListener, final String page, String pageSize) {
        // Only onNext is ever called on the emitter; nothing in this class completes the stream or
        // passes an error into it, so failures reach the caller only through loadFailure.
        Observable.create(new ObservableOnSubscribe<MyOrderBean>() {

            // subscribe runs on an io thread because of subscribeOn below. enqueue returns at
            // once, so this method finishes before the response arrives, and the emission happens
            // later from the callback.
            @Override
            public void subscribe(ObservableEmitter<MyOrderBean> emitter) throws Exception {
                // Requests are signed with the current Unix time in seconds.
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // A new service proxy is created from the default Retrofit instance on every call.
                // The same timestamp string is both signed and sent as its own argument, so both
                // must come from one value: 12,345,678 ms gives 12345 seconds, sent as "12345"
                // next to SignUtils.sign("12345").
                ApiClient.getDefaultRetrofit().create(ApiService.MyOrderPageApi.class)
                        .listMyOrders(
                                SignUtils.sign(timestamp),
                                timestamp,
                                ECApplication.getInstance().getToken(),
                                page,
                                pageSize)
                        .enqueue(new BaseCallback<MyOrderBean>() {
                            // Runs when BaseCallback routes a response here; the body is forwarded
                            // unchanged, and observeOn then moves the emission to the main thread
                            // before the listener sees it.
                            @Override
                            public void onSuccess(Call<MyOrderBean> call, Response<MyOrderBean> response) {
                                // Logs the requested page next to the response's string form;
                                // loadListenBookOrderList has no such log line.
                                LogUtils.logDebug("GetOrderListData===" + page +"==="+ response.toString());
                                MyOrderBean data = response.body();
                                // body() is already the converted MyOrderBean, so no mapping step
                                // happens before emission.
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Called directly from the callback rather than through the
                                // Observable, so it does not pass through observeOn, and no
                                // loadComplete(46) follows it. Callers that end a loading state in
                                // loadComplete must also do so in loadFailure.
                                loadListener.loadFailure(46, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyOrderBean>() {
            // Receives the emitted page on the main thread.
            @Override
            public void accept(MyOrderBean orderData) throws Exception {
                // loadSuccess always comes before loadComplete, and both use the same code, so a
                // listener can treat loadComplete as the end of a successful load.
                loadListener.loadSuccess(46, orderData);
                loadListener.loadComplete(46);
            }
        });
    }

    /**
     * Follows the same path as loadOrderList but calls the listen-book order list interface and
     * logs nothing. It reports under the same code 46, so a listener that starts both lists cannot
     * tell their results apart by code alone.
     */
    public void loadListenBookOrderList(final SimpleLoadListener loadListener, final String page, String pageSize) {
        Observable.create(new ObservableOnSubscribe<MyOrderBean>() {

            @Override
            public void subscribe(ObservableEmitter<MyOrderBean> emitter) throws Exception {
                // A fresh timestamp is taken per subscription, so each call is signed with its own
                // time.
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit().create(ApiService.ListenBookMyOrderPageApi.class)
                        .listListenBookMyOrders(
                                SignUtils.sign(timestamp),
                                timestamp,
                                ECApplication.getInstance().getToken(),
                                page,
                                pageSize)
                        .enqueue(new BaseCallback<MyOrderBean>() {
                            @Override
                            public void onSuccess(Call<MyOrderBean> call, Response<MyOrderBean> response) {
                                MyOrderBean data = response.body();
                                // The listen-book page is emitted exactly like the regular order
                                // page and reaches the same MyOrderBean consumer type.
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure for the listen-book list also uses 46, the same code as
                                // loadOrderList's failure.
                                loadListener.loadFailure(46, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyOrderBean>() {
            @Override
            public void accept(MyOrderBean orderData) throws Exception {
                loadListener.loadSuccess(46, orderData);
                loadListener.loadComplete(46);
            }
        });
    }

    /**
     * Sends the order id to the cancel interface and reports the returned SimpleBean under code
     * 47. The id is passed on without any check.
     */
    public void cancelOrder(final SimpleLoadListener loadListener, final String id) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // The timestamp is computed inside subscribe, so it reflects when the io thread
                // ran rather than when cancelOrder was called.
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit().create(ApiService.OrderCancelApi.class)
                        .cancelOrder(SignUtils.sign(timestamp),
                                timestamp,
                                ECApplication.getInstance().getToken(),
                                id)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean simpleBean = response.body();
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // cancelOrder, confirmOrder and deleteOrder all share code 47 for
                                // both failure and success. A listener must remember which of them
                                // it started to interpret the result.
                                loadListener.loadFailure(47, errorMsg);
                            }
                        });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // Success is delivered on the main thread, followed by loadComplete(47).
                loadListener.loadSuccess(47, simpleBean);
                loadListener.loadComplete(47);
            }
        });
    }
    /**
     * Uses the same request shape as cancelOrder (signature, timestamp, token, id) but goes
     * through a separate API interface. The SimpleBean result is reported under code 47, like
     * cancelOrder and deleteOrder.
     */
    public void confirmOrder(final SimpleLoadListener loadListener, final String id) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The interface and method here differ from cancelOrder's, but the argument order
                // is the same: signature, timestamp, token, id.
                ApiClient.getDefaultRetrofit().create(ApiService.OrderCancel20230901Api.class)
                        .cancelOrder20230901(SignUtils.sign(timestamp),
                                timestamp,
                                ECApplication.getInstance().getToken(),
                                id)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean simpleBean = response.body();
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                loadListener.loadFailure(47, errorMsg);
                            }
                        });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                loadListener.loadSuccess(47, simpleBean);
                loadListener.loadComplete(47);
            }
        });
    }


    /**
     * Sends the id, with the same signed arguments as cancelOrder, through the listen-book
     * cancel-order interface. The result is reported under code 47.
     */
    public void deleteOrder(final SimpleLoadListener loadListener, final String id) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // Only the interface differs from cancelOrder; the four arguments are built and
                // ordered the same way.
                ApiClient.getDefaultRetrofit().create(ApiService.ListenBookCancelOrderApi.class)
                        .cancelListenBookOrder(
                                SignUtils.sign(timestamp),
                                timestamp,
                                ECApplication.getInstance().getToken(),
                                id)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean simpleBean = response.body();
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                loadListener.loadFailure(47, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                loadListener.loadSuccess(47, simpleBean);
                loadListener.loadComplete(47);
            }
        });
    }
    /**
     * Requests payment data for the order id and hands the PayBean to the listener under code 43.
     * prepayOrder follows the same path against the listen-book pay interface with the same code.
     */
    public void payOrder(final SimpleLoadListener loadListener, final String id) {
        Observable.create(new ObservableOnSubscribe<PayBean>() {
            @Override
            public void subscribe(ObservableEmitter<PayBean> emitter) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The order id is sent unchecked, together with a signature, timestamp and token
                // computed just before.
                ApiClient.getDefaultRetrofit().create(ApiService.ToPayApi.class)
                        .payOrder(
                                SignUtils.sign(timestamp),
                                timestamp,
                                ECApplication.getInstance().getToken(),
                                id)
                        .enqueue(new BaseCallback<PayBean>() {
                            @Override
                            public void onSuccess(Call<PayBean> call, Response<PayBean> response) {

                                // prepayOrder logs under this same "payOrder" prefix, so log lines
                                // from the two calls cannot be told apart by tag.
                                LogUtils.logDebug("payOrder=="+ response.toString());
                                PayBean payBean = response.body();
                                emitter.onNext(payBean);

                            }

                            @Override
                            public void showError(String errorMsg) {
                                // A pay failure is reported under 43 without loadComplete, so any
                                // payment-in-progress state must also be cleared in loadFailure.
                                loadListener.loadFailure(43, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PayBean>() {
            @Override
            public void accept(PayBean payBean) throws Exception {
                loadListener.loadSuccess(43, payBean);
                loadListener.loadComplete(43);
            }
        });
    }


    /**
     * Listen-book counterpart of payOrder, with the same arguments, the same PayBean result and
     * the same code 43. A screen that may start both should not rely on the code to tell which one
     * finished.
     */
    public void prepayOrder(final SimpleLoadListener loadListener, final String id) {
        Observable.create(new ObservableOnSubscribe<PayBean>() {
            @Override
            public void subscribe(ObservableEmitter<PayBean> emitter) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit().create(ApiService.ListenBookToPayApi.class)
                        .payListenBookOrder(
                                SignUtils.sign(timestamp),
                                timestamp,
                                ECApplication.getInstance().getToken(),
                                id)
                        .enqueue(new BaseCallback<PayBean>() {
                            @Override
                            public void onSuccess(Call<PayBean> call, Response<PayBean> response) {

                                // This log text is the same as in payOrder.
                                LogUtils.logDebug("payOrder=="+ response.toString());
                                PayBean payBean = response.body();
                                emitter.onNext(payBean);

                            }

                            @Override
                            public void showError(String errorMsg) {
                                loadListener.loadFailure(43, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PayBean>() {
            @Override
            public void accept(PayBean payBean) throws Exception {
                loadListener.loadSuccess(43, payBean);
                loadListener.loadComplete(43);
            }
        });
    }

    /**
     * Parameters arrive as (payType, orderSn) but are sent as orderSn then payType. Both are
     * strings, so a reversed order would still compile; keep the swap intact when editing either
     * side.
     */
    public void queryOrderStatus(final SimpleLoadListener loadListener, final String payType, final String orderSn) {
        Observable.create(new ObservableOnSubscribe<QueryOrderBean>() {
            @Override
            public void subscribe(ObservableEmitter<QueryOrderBean> emitter) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The signed prefix matches the other calls; orderSn and payType follow in the
                // service's order, not the method's.
                ApiClient.getDefaultRetrofit().create(ApiService.QueryOrderApi.class)
                        .queryOrder(
                                SignUtils.sign(timestamp),
                                timestamp,
                                ECApplication.getInstance().getToken(),
                                orderSn,
                                payType)
                        .enqueue(new BaseCallback<QueryOrderBean>() {
                            @Override
                            public void onSuccess(Call<QueryOrderBean> call, Response<QueryOrderBean> response) {
                                QueryOrderBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Query failures and successes share code 45 with
                                // queryOrderPayment.
                                loadListener.loadFailure(45, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QueryOrderBean>() {
            @Override
            public void accept(QueryOrderBean orderData) throws Exception {
                loadListener.loadSuccess(45, orderData);
                loadListener.loadComplete(45);
            }
        });
    }

    /**
     * Listen-book counterpart of queryOrderStatus. It reorders the parameters the same way
     * (orderSn before payType) and reports under the same code 45.
     */
    public void queryOrderPayment(final SimpleLoadListener loadListener, final String payType, final String orderSn) {
        Observable.create(new ObservableOnSubscribe<QueryOrderBean>() {
            @Override
            public void subscribe(ObservableEmitter<QueryOrderBean> emitter) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // Same argument order as queryOrderStatus's request, so the two methods can be
                // kept in step when the service signature changes.
                ApiClient.getDefaultRetrofit().create(ApiService.ListenBookQueryOrderApi.class)
                        .queryListenBookOrder(
                                SignUtils.sign(timestamp),
                                timestamp,
                                ECApplication.getInstance().getToken(),
                                orderSn,
                                payType)
                        .enqueue(new BaseCallback<QueryOrderBean>() {
                            @Override
                            public void onSuccess(Call<QueryOrderBean> call, Response<QueryOrderBean> response) {
                                QueryOrderBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                loadListener.loadFailure(45, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QueryOrderBean>() {
            @Override
            public void accept(QueryOrderBean orderData) throws Exception {
                loadListener.loadSuccess(45, orderData);
                loadListener.loadComplete(45);
            }
        });
    }


    /**
     * Fetches one order's detail by id and reports it under code 271. Unlike the calls above, it
     * builds no signature, timestamp or token.
     */
    public void loadOrderDetail(final SimpleLoadListener loadListener, final String id) {
        Observable.create(new ObservableOnSubscribe<OrderDetailBean>() {
            @Override
            public void subscribe(ObservableEmitter<OrderDetailBean> emitter) throws Exception {
                // Only the id is passed to getOrderInfo, and no timestamp is computed on this
                // path.
                ApiClient.getDefaultRetrofit().create(ApiService.OrderInfoApi.class)
                        .getOrderInfo(id)
                        .enqueue(new BaseCallback<OrderDetailBean>() {
                            @Override
                            public void onSuccess(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
                                OrderDetailBean orderDetailBean = response.body();
                                emitter.onNext(orderDetailBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Detail failures use 271, a code no other method here shares.
                                loadListener.loadFailure(271, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<OrderDetailBean>() {
            @Override
            public void accept(OrderDetailBean orderDetailBean) throws Exception {
                loadListener.loadSuccess(271, orderDetailBean);
                loadListener.loadComplete(271);
            }
        });

    }


    /**
     * Takes no input and requests the score configuration for order comments. The listener
     * receives an OrderDetailCommentConfigBean under code 272.
     */
    public void loadCommentConfig(final SimpleLoadListener loadListener) {

        Observable.create(new ObservableOnSubscribe<OrderDetailCommentConfigBean>() {
            @Override
            public void subscribe(ObservableEmitter<OrderDetailCommentConfigBean> emitter) throws Exception {
                // No signature, timestamp or token is sent; the request has no arguments at all.
                ApiClient.getDefaultRetrofit().create(ApiService.OrderRecommendScoreConfigApi.class)
                        .getOrderCommentScoreConfig()
                        .enqueue(new BaseCallback<OrderDetailCommentConfigBean>() {
                            @Override
                            public void onSuccess(Call<OrderDetailCommentConfigBean> call, Response<OrderDetailCommentConfigBean> response) {
                                OrderDetailCommentConfigBean orderDetailBean = response.body();
                                emitter.onNext(orderDetailBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                loadListener.loadFailure(272, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<OrderDetailCommentConfigBean>() {
            @Override
            public void accept(OrderDetailCommentConfigBean orderDetailBean) throws Exception {
                loadListener.loadSuccess(272, orderDetailBean);
                loadListener.loadComplete(272);
            }
        });

    }


    /**
     * Requests a ReadBookUpSTSBean from the order comment interface with no arguments and reports
     * it under code 262.
     */
    public void loadUploadSts(final SimpleLoadListener loadListener) {

        Observable.create(new ObservableOnSubscribe<ReadBookUpSTSBean>() {
            @Override
            public void subscribe(ObservableEmitter<ReadBookUpSTSBean> emitter) throws Exception {
                // Like loadCommentConfig, this sends no signed arguments.
                ApiClient.getDefaultRetrofit().create(ApiService.OrderRecommendCommentStsApi.class)
                        .getOrderCommentSts()
                        .enqueue(new BaseCallback<ReadBookUpSTSBean>() {
                            @Override
                            public void onSuccess(Call<ReadBookUpSTSBean> call, Response<ReadBookUpSTSBean> response) {
                                ReadBookUpSTSBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                loadListener.loadFailure(262, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ReadBookUpSTSBean>() {
            @Override
            public void accept(ReadBookUpSTSBean data) throws Exception {
                // The ReadBookUpSTSBean is passed through to the listener unchanged.
                loadListener.loadSuccess(262, data);
                loadListener.loadComplete(262);
            }
        });

    }

    /**
     * Sends an order comment as four unchecked strings: orderId, score, content and imageIds. The
     * SimpleBean result is reported under code 273. Any formatting of score or of several image
     * ids into imageIds is left to the caller, since the strings are forwarded unchanged.
     */
    public void submitComment(final SimpleLoadListener loadListener, final String orderId,
                              final String score,final String content,final String imageIds) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // The argument order here must match evaluateOrder, since all four
                // values are strings and a mix-up would still compile.
                ApiClient.getDefaultRetrofit().create(ApiService.OrderRecommendCommentApi.class)
                        .evaluateOrder(
                                orderId,
                                score,
                                content,
                                imageIds)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // On failure loadFailure(273) is called and loadComplete(273) is
                                // not, matching every other method here.
                                loadListener.loadFailure(273, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean data) throws Exception {
                // loadSuccess then loadComplete, both under 273 on the main thread.
                loadListener.loadSuccess(273, data);
                loadListener.loadComplete(273);
            }
        });
    }


}
