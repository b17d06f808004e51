/*
 * Loads promotion-center data from the server, one request per method, and reports each result to
 * a SimpleLoadListener under a fixed integer code. Every method follows one pattern. An
 * Observable's subscribe step runs on the io scheduler, builds the arguments, creates the Retrofit
 * service from ApiClient's default Retrofit and enqueues the call. onSuccess pushes
 * response.body() into the emitter, and observeOn hands it to the main thread, where the listener
 * gets loadSuccess and then loadComplete with that code. Failures bypass the Observable, because
 * showError calls loadFailure directly. The class holds no state, so methods may be called in any
 * order and each call starts its own request.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.bean.PromotionBean;
import com.gardario.haofangfa.bean.PromotionCenterAddIncomeMineRankingBean;
import com.gardario.haofangfa.bean.PromotionCenterAddIncomeRankingBean;
import com.gardario.haofangfa.bean.PromotionCenterInComeBean;
import com.gardario.haofangfa.bean.PromotionCenterInvitePeopleBean;
import com.gardario.haofangfa.bean.PromotionClientListBean;
import com.gardario.haofangfa.bean.PromotionOrderListBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The class has no fields, so one instance can run several loads at once without them affecting
 * each other through the model.
 */
public class PromotionModel {

    /**
     * Requests one page of the promotion-center summary under code 58, sending page and limit as
     * Integer values in a map given to getPromotionCenter.
     */
    public void loadPromotion(SimpleLoadListener listener, int page, int limit) {
        // Observable.create only defers the work; nothing is sent until the subscribe call at the
        // end of this chain runs.
        Observable.create(new ObservableOnSubscribe<PromotionBean>() {

            @Override
            public void subscribe(ObservableEmitter<PromotionBean> emitter) throws Exception {
                // The local is named HashMap and shadows the class name inside this method only;
                // its values are boxed Integers, e.g. page 1 and limit 20 give {page=1, limit=20}.
                Map<String, Integer> HashMap = new HashMap<>();
                HashMap.put("page",page);
                HashMap.put("limit",limit);
                // enqueue returns at once, so this subscribe step ends before the response
                // arrives, and the result comes back later through the callback.
                ApiClient.getDefaultRetrofit().create(ApiService.PromotionCenterApi.class)
                        .getPromotionCenter(HashMap)
                        .enqueue(new BaseCallback<PromotionBean>() {
                            // This callback is outside observeOn, so loadFailure runs on whatever
                            // thread BaseCallback calls showError on, and no loadComplete follows
                            // a failure.
                            @Override
                            public void showError(String errMsg) {
                                listener.loadFailure(58, errMsg);
                            }

                            @Override
                            public void onSuccess(Call<PromotionBean> call, Response<PromotionBean> response) {
                                // The body is emitted as received, and the emitter is never
                                // completed, so each call yields at most this one value.
                                PromotionBean model = response.body();
                                emitter.onNext(model);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionBean>() {
                    // Runs on the main thread, where loadSuccess comes before loadComplete so the
                    // listener has the data before the completion signal.
                    @Override
                    public void accept(PromotionBean model) throws Exception {
                        listener.loadSuccess(58, model);
                        listener.loadComplete(58);
                    }
                });
    }

    /**
     * Same flow as loadPromotion under code 59, with an optional type filter added to the map.
     */
    public void loadClientList(SimpleLoadListener listener, int page, int limit, int type) {
        Observable.create(new ObservableOnSubscribe<PromotionClientListBean>() {

            @Override
            public void subscribe(ObservableEmitter<PromotionClientListBean> emitter) throws Exception {
                Map<String, Integer> HashMap = new HashMap<>();
                HashMap.put("page",page);
                HashMap.put("limit",limit);
                // A type of -1 means no filter. (1, 20, -1) sends {page=1, limit=20}, while (1,
                // 20, 2) also sends type=2.
                if (type != -1) {
                    HashMap.put("type", type);
                }
                // listPromotionClients receives the map built above, with or without the type key.
                ApiClient.getDefaultRetrofit().create(ApiService.PromotionClientListApi.class)
                        .listPromotionClients(HashMap)
                        .enqueue(new BaseCallback<PromotionClientListBean>() {
                            @Override
                            public void showError(String errMsg) {
                                // Failure reaches the listener directly from the callback under
                                // code 59, without passing through the main-thread hop.
                                listener.loadFailure(59, errMsg);
                            }

                            @Override
                            public void onSuccess(Call<PromotionClientListBean> call,
                                                  Response<PromotionClientListBean> response) {
                                // The body goes into the emitter as is, and observeOn moves it to
                                // the main thread for the consumer.
                                PromotionClientListBean clientListBean = response.body();
                                emitter.onNext(clientListBean);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionClientListBean>() {
                    @Override
                    public void accept(PromotionClientListBean clientListBean) throws Exception {
                        // The success and completion signals share code 59, which lets one
                        // listener tell this reply apart from the other loaders.
                        listener.loadSuccess(59, clientListBean);
                        listener.loadComplete(59);
                    }
                });
    }

    /**
     * Loads the orders tied to one invitee under code 60; unlike the two loaders above, every
     * value is sent as a String.
     */
    public void loadOrderList(SimpleLoadListener listener, int page, int limit, String inviteeId) {
        Observable.create(new ObservableOnSubscribe<PromotionOrderListBean>() {

            @Override
            public void subscribe(ObservableEmitter<PromotionOrderListBean> emitter) throws Exception {
                // The map is Map<String, String>, so page and limit go through String.valueOf,
                // e.g. page 3 becomes "3". inviteeId is stored unchanged, and a null value is
                // accepted by HashMap.
                Map<String, String> HashMap = new HashMap<>();
                HashMap.put("page",String.valueOf(page));
                HashMap.put("limit",String.valueOf(limit));
                HashMap.put("inviteeId",inviteeId);
                // listPromotionOrders gets the three-key map, and a fresh service proxy is created
                // on each call.
                ApiClient.getDefaultRetrofit().create(ApiService.PromotionOrderListApi.class)
                        .listPromotionOrders(HashMap)
                        .enqueue(new BaseCallback<PromotionOrderListBean>() {
                            @Override
                            public void showError(String errMsg) {
                                // Error path for code 60, reported straight from the callback with
                                // no loadComplete.
                                listener.loadFailure(60, errMsg);
                            }

                            @Override
                            public void onSuccess(Call<PromotionOrderListBean> call,
                                                  Response<PromotionOrderListBean> response) {
                                // The emitted body is handed to the main-thread consumer below.
                                PromotionOrderListBean orderListBean = response.body();
                                emitter.onNext(orderListBean);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionOrderListBean>() {
                    @Override
                    public void accept(PromotionOrderListBean orderListBean) throws Exception {
                        // Success is reported first and completion second, both under code 60.
                        listener.loadSuccess(60, orderListBean);
                        listener.loadComplete(60);
                    }
                });
    }

    /**
     * 邀请赚钱-排行榜数据
    * */
    public void loadAddIncomeRanking(SimpleLoadListener listener, String page, String limit,
                                     String type) {
        // Reported under code 208. page, limit and type go straight to listInvitationRank as
        // Strings, with no map and no -1 handling, so the caller must pass them already formatted.
        Observable.create(new ObservableOnSubscribe<PromotionCenterAddIncomeRankingBean>() {

            // Runs on the io scheduler because of subscribeOn, though the request itself is
            // asynchronous through enqueue.
            @Override
            public void subscribe(ObservableEmitter<PromotionCenterAddIncomeRankingBean> emitter) throws Exception {
                // The three Strings are passed as separate arguments to listInvitationRank in the
                // order page, limit, type.
                ApiClient.getDefaultRetrofit().create(ApiService.InvitationRankApi.class)
                        .listInvitationRank(page, limit, type)
                        .enqueue(new BaseCallback<PromotionCenterAddIncomeRankingBean>() {

                            @Override
                            public void showError(String errMsg) {
                                // Failure for code 208 goes straight to the listener from the
                                // callback thread.
                                listener.loadFailure(
                                        208,
                                        errMsg);
                            }

                            @Override
                            public void onSuccess(
                                    Call<PromotionCenterAddIncomeRankingBean> call,
                                    Response<PromotionCenterAddIncomeRankingBean> response) {
                                // The ranking body is emitted unchanged; the main-thread consumer
                                // unpacks nothing.
                                PromotionCenterAddIncomeRankingBean addIncomeRankingBean =
                                        response.body();
                                emitter.onNext(addIncomeRankingBean);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionCenterAddIncomeRankingBean>() {
                    @Override
                    public void accept(
                            PromotionCenterAddIncomeRankingBean addIncomeRankingBean)
                            throws Exception {
                        // On the main thread, loadSuccess with the ranking is followed by
                        // loadComplete, both under code 209's neighbour code 208.
                        listener.loadSuccess(208,
                                addIncomeRankingBean);
                        listener.loadComplete(208);
                    }
                });
    }
    /**
     *邀请赚钱-邀请赚钱我的排行
     */
    public void loadAddIncomeMineRanking(SimpleLoadListener listener, String type) {
        // Reported under code 209. type is forwarded unchanged. As with the other loaders, a
        // failure gets loadFailure only.
        Observable.create(new ObservableOnSubscribe<PromotionCenterAddIncomeMineRankingBean>() {

            @Override
            public void subscribe(ObservableEmitter<PromotionCenterAddIncomeMineRankingBean> emitter)
                    throws Exception {
                // getMyInvitationRank takes type alone; no paging values are sent for this
                // request.
                ApiClient.getDefaultRetrofit().create(ApiService.InvitationMyRankApi.class)
                        .getMyInvitationRank(type)
                        .enqueue(new BaseCallback<PromotionCenterAddIncomeMineRankingBean>() {

                            @Override
                            public void showError(String errMsg) {
                                // The error message is passed through as the failure text for code
                                // 209.
                                listener.loadFailure(
                                        209,
                                        errMsg);
                            }

                            @Override
                            public void onSuccess(
                                    Call<PromotionCenterAddIncomeMineRankingBean> call,
                                    Response<PromotionCenterAddIncomeMineRankingBean> response) {
                                // The body reaches the consumer through the emitter and the
                                // observeOn hop.
                                PromotionCenterAddIncomeMineRankingBean addIncomeMineRankingBean =
                                        response.body();
                                emitter.onNext(addIncomeMineRankingBean);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionCenterAddIncomeMineRankingBean>() {
                    @Override
                    public void accept(
                            PromotionCenterAddIncomeMineRankingBean addIncomeMineRankingBean)
                            throws Exception {
                        // Main-thread success, then completion, both under code 209.
                        listener.loadSuccess(
                                209,
                                addIncomeMineRankingBean);
                        listener.loadComplete(
                                209);
                    }
                });
    }

    /**
     *邀请赚钱-我的邀请-个人收益
     */
    public void loadIncome(SimpleLoadListener listener, String page, String limit) {
        // Reported under code 211. Only page and limit are sent; this request has no type
        // parameter.
        Observable.create(new ObservableOnSubscribe<PromotionCenterInComeBean>() {

            @Override
            public void subscribe(ObservableEmitter<PromotionCenterInComeBean> emitter) throws Exception {
                // listRebateCoinRank on InvitationRebateCoinRankApi supplies the personal income
                // list, with page and limit in that order.
                ApiClient.getDefaultRetrofit().create(ApiService.InvitationRebateCoinRankApi.class)
                        .listRebateCoinRank(page, limit)
                        .enqueue(new BaseCallback<PromotionCenterInComeBean>() {

                            @Override
                            public void showError(String errMsg) {
                                // Failure is reported under code 211 directly from the callback.
                                listener.loadFailure(211,
                                        errMsg);
                            }

                            @Override
                            public void onSuccess(Call<PromotionCenterInComeBean> call,
                                                  Response<PromotionCenterInComeBean> response) {
                                // The emitted body is delivered on the main thread to the
                                // consumer.
                                PromotionCenterInComeBean inComeBean = response.body();
                                emitter.onNext(inComeBean);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionCenterInComeBean>() {
                    @Override
                    public void accept(PromotionCenterInComeBean inComeBean)
                            throws Exception {
                        // loadSuccess precedes loadComplete for code 211.
                        listener.loadSuccess(211,
                                inComeBean);
                        listener.loadComplete(
                                211);
                    }
                });
    }

    /**
     *邀请赚钱-我的邀请-邀请人数
     */
    public void loadInvitePeople(SimpleLoadListener listener, String page, String limit) {
        // Reported under code 212. It has the same shape as loadIncome: page and limit only, passed
        // through as Strings.
        Observable.create(new ObservableOnSubscribe<PromotionCenterInvitePeopleBean>() {

            @Override
            public void subscribe(ObservableEmitter<PromotionCenterInvitePeopleBean> emitter)
                    throws Exception {
                // listInvitationCountRank on InvitationCountRankApi supplies the invite-count
                // list, with page and limit in that order.
                ApiClient.getDefaultRetrofit().create(ApiService.InvitationCountRankApi.class)
                        .listInvitationCountRank(page, limit)
                        .enqueue(new BaseCallback<PromotionCenterInvitePeopleBean>() {

                            @Override
                            public void showError(String errMsg) {
                                // Failure is reported under code 212 without a completion signal.
                                listener.loadFailure(
                                        212,
                                        errMsg);
                            }

                            @Override
                            public void onSuccess(
                                    Call<PromotionCenterInvitePeopleBean> call,
                                    Response<PromotionCenterInvitePeopleBean> response) {
                                // The body is emitted unchanged for the main-thread consumer.
                                PromotionCenterInvitePeopleBean invitePeopleBean = response.body();
                                emitter.onNext(invitePeopleBean);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionCenterInvitePeopleBean>() {
                    @Override
                    public void accept(PromotionCenterInvitePeopleBean invitePeopleBean)
                            throws Exception {
                        // Success, then completion, under code 212.
                        listener.loadSuccess(
                                212,
                                invitePeopleBean);
                        listener.loadComplete(
                                212);
                    }
                });
    }
}
