/*
 * Wraps each cart, collect, recommend and coupon request in a one-value RxJava Observable. Its
 * subscribe step enqueues a Retrofit call and emits the decoded body. Every public method follows
 * the same path: Observable.create starts the enqueue on an io thread, and BaseCallback.onSuccess
 * emits the body. observeOn then hands it to the main thread, where an anonymous Consumer casts it
 * and calls handleResult, which reports it to the SimpleLoadListener under a fixed integer code.
 * Failures bypass the stream and go from showError straight to listener.loadFailure under the same
 * code. The class keeps no state, so calls may overlap and come in any order.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.CartActivityBean;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.bean.CartListNewBean;
import com.gardario.haofangfa.bean.CouponCarGoodClassBean;
import com.gardario.haofangfa.bean.CouponCartActivityBean;
import com.gardario.haofangfa.bean.CouponCenterBean;
import com.gardario.haofangfa.bean.CouponCenterShareInfoBean;
import com.gardario.haofangfa.bean.CouponCenterShareListBean;
import com.gardario.haofangfa.bean.GoCollectGoodBean;
import com.gardario.haofangfa.bean.RecommendBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.RetrofitManager;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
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
 * Has no fields. Each call builds its service interface with create on a Retrofit instance from
 * ApiClient or RetrofitManager, and the caller's listener is the only object that lives past the
 * call.
 */
public class CartCouponModel {

    /**
     * Fetches the cart with a signed timestamp and the current token from ECApplication. The
     * CartListBean reply reaches loadSuccess and then loadComplete under code 37. A failure
     * reaches only loadFailure under 37.
     */
    public void getCartList(final SimpleLoadListener listener) {
        // The Disposable returned by subscribe is not kept, so nothing in this class can cancel
        // the request once it is sent.
        Observable.create(new ObservableOnSubscribe<CartListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CartListBean> emitter) throws Exception {
                // The signature input is Unix time in whole seconds as a decimal string. For
                // example, 12,345,678 ms divides to 12345 and becomes "12345". The same string
                // goes to SignUtils.sign and as the time argument, so both describe one instant.
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                // Runs on an io thread because of subscribeOn below. enqueue returns at once, and
                // the body arrives later through BaseCallback.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.CartGoodsApi.class)
                        .listCartGoods(SignUtils.sign(time), time, ECApplication.getInstance().getToken())
                        .enqueue(new BaseCallback<CartListBean>() {
                            @Override
                            public void onSuccess(Call<CartListBean> call, Response<CartListBean> response) {
                                CartListBean cartListBean = response.body();
                                // Emits exactly one value and never calls onComplete. A null body
                                // is turned by the RxJava 2 emitter into an error signal instead
                                // of a value, so handleResult is not reached for it.
                                emitter.onNext(cartListBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Called from BaseCallback directly rather than through the
                                // Observable. observeOn therefore does not move it to the main
                                // thread, and no loadComplete follows a failure.
                                listener.loadFailure(37, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            // The raw Consumer receives Object, so accept casts back to the emitted type. The cast
            // holds because this Observable only ever emits a CartListBean.
            @Override
            public void accept(Object o) throws Exception {
                handleResult((CartListBean) o);
            }

            // Runs on the Android main thread after observeOn. loadSuccess is called before
            // loadComplete, so the listener has the data before the completion signal for code 37.
            public void handleResult(CartListBean cartListBean) throws Exception {
                listener.loadSuccess(37, cartListBean);
                listener.loadComplete(37);
            }
        });
    }

    /**
     * Same flow as getCartList but against listCartNewGoods. It also uses code 37, so a listener
     * serving both cannot tell them apart by code.
     */
    public void getCartListNew(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<CartListNewBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CartListNewBean> emitter) throws Exception {
                // Builds the timestamp the same way as getCartList: seconds since the epoch as a
                // decimal string, signed with SignUtils and sent beside the token.
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.CartNewGoodsApi.class)
                        .listCartNewGoods(SignUtils.sign(time), time, ECApplication.getInstance().getToken())
                        .enqueue(new BaseCallback<CartListNewBean>() {
                            @Override
                            public void onSuccess(Call<CartListNewBean> call, Response<CartListNewBean> response) {
                                CartListNewBean cartListBean = response.body();
                                // One value and no onComplete, as in getCartList. A null body
                                // becomes an error signal rather than reaching handleResult.
                                emitter.onNext(cartListBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(37, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((CartListNewBean) o);
            }

            // The cast in accept is what lets this handler receive a CartListNewBean. loadSuccess
            // precedes loadComplete on the main thread.
            public void handleResult(CartListNewBean cartListBean) throws Exception {
                listener.loadSuccess(37, cartListBean);
                listener.loadComplete(37);
            }
        });
    }


    /**
     * Sends activityId, goodsSort and goodsId without a signature or token argument; replies and
     * failures use code 72's neighbour, 73.
     */
    public void getCollectGoods(String activityId, String goodsSort, String goodsId, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<GoCollectGoodBean>() {
            @Override
            public void subscribe(final ObservableEmitter<GoCollectGoodBean> emitter) throws Exception {
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                // The three ids go to toCollectGood unchanged, in the order activityId, goodsSort,
                // goodsId.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.CartCollectGoodApi.class)
                        .toCollectGood(activityId, goodsSort, goodsId)
                        .enqueue(new BaseCallback<GoCollectGoodBean>() {
                            @Override
                            public void onSuccess(Call<GoCollectGoodBean> call, Response<GoCollectGoodBean> response) {
                                GoCollectGoodBean goCollectGoodBean = response.body();
                                emitter.onNext(goCollectGoodBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Reported straight from BaseCallback, outside observeOn, so the
                                // thread is whatever BaseCallback uses. No loadComplete follows.
                                listener.loadFailure(73, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((GoCollectGoodBean) o);
            }

            // Called on the main thread once the single GoCollectGoodBean arrives. loadSuccess is
            // followed by loadComplete.
            public void handleResult(GoCollectGoodBean goCollectGoodBean) throws Exception {
                listener.loadSuccess(73, goCollectGoodBean);
                listener.loadComplete(73);
            }
        });
    }

    /**
     * The sign and timestamp are handed to getSignedRetrofit rather than to the call itself;
     * biz is the only request argument. Replies and failures use code 72.
     */
    public void getCartActivity(String sign, String biz, String timestamp, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<CartActivityBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CartActivityBean> emitter) throws Exception {
                // The caller must compute sign and timestamp before calling, because this method
                // generates no time of its own. The Retrofit instance from getSignedRetrofit
                // carries them, which is why the service is created from it rather than from
                // ApiClient.
                RetrofitManager.getSignedRetrofit(sign, timestamp)
                        .create(ApiService.CartActivityApi.class)
                        .getCartActivity(biz)
                        .enqueue(new BaseCallback<CartActivityBean>() {
                            @Override
                            public void onSuccess(Call<CartActivityBean> call, Response<CartActivityBean> response) {
                                CartActivityBean cartActivityBean = response.body();
                                // Emits the CartActivityBean once, and the stream is never
                                // completed. A null body is turned into an error signal by the
                                // emitter.
                                emitter.onNext(cartActivityBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(72, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((CartActivityBean) o);
            }

            // On the main thread, loadSuccess and then loadComplete are called under code 72. A
            // listener uses that code to tell this reply from the addCartGoods2 reply of the same
            // type.
            public void handleResult(CartActivityBean cartActivityBean) throws Exception {
                listener.loadSuccess(72, cartActivityBean);
                listener.loadComplete(72);
            }
        });
    }

    /**
     * Returns the same CartActivityBean type as getCartActivity but sends addGoods2 for
     * biz, and reports under code 74 rather than 72.
     */
    public void addCartGoods2(String sign, String biz, String timestamp, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<CartActivityBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CartActivityBean> emitter) throws Exception {
                // Client setup matches getCartActivity: the caller's sign and timestamp configure
                // the Retrofit instance, and only biz travels in the request.
                RetrofitManager.getSignedRetrofit(sign, timestamp)
                        .create(ApiService.CartAddGoods2Api.class)
                        .addGoods2(biz)
                        .enqueue(new BaseCallback<CartActivityBean>() {
                            @Override
                            public void onSuccess(Call<CartActivityBean> call, Response<CartActivityBean> response) {
                                CartActivityBean cartActivityBean = response.body();
                                emitter.onNext(cartActivityBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Goes to the listener directly from BaseCallback, not through
                                // observeOn, and no loadComplete is sent after it.
                                listener.loadFailure(74, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((CartActivityBean) o);
            }

            // Code 74 is the only thing that separates this reply from getCartActivity's, since
            // both deliver a CartActivityBean.
            public void handleResult(CartActivityBean cartActivityBean) throws Exception {
                listener.loadSuccess(74, cartActivityBean);
                listener.loadComplete(74);
            }
        });
    }

    /**
     * Sends deleteCartGoods for goodsId with a signed time and the current token; the SimpleBean
     * reply is reported under code 38.
     */
    public void deleteCartGoods(final SimpleLoadListener listener,String goodsId) {
        // Note the parameter order, listener first and goodsId second, which differs from most
        // methods here.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                // Seconds-based timestamp, as in getCartList. For example, 98,765 ms becomes "98".
                // It is both signed and sent.
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.CartDeleteGoodsApi.class)
                        .deleteCartGoods(SignUtils.sign(time),time,ECApplication.getInstance().getToken(),goodsId)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean  simpleBean = response.body();
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(38, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((SimpleBean) o);
            }

            // Runs on the main thread. loadSuccess is followed by loadComplete under code 38.
            public void handleResult(SimpleBean simpleBean) throws Exception {
                listener.loadSuccess(38, simpleBean);
                listener.loadComplete(38);
            }
        });
    }

    /**
     * Loads a signed index-type list for index_type, with "4" as the last request argument. The
     * RecommendBean goes to loadSuccess under code 51, and no loadComplete is sent on success. A
     * failure goes to loadFailure under 51.
     */
    public void getRecommendList(final String index_type, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<RecommendBean>() {
            @Override
            public void subscribe(final ObservableEmitter<RecommendBean> emitter) throws Exception {
                // Seconds-based timestamp; the same string is signed and sent.
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.IndexTypeListApi.class)
                        .listIndexType(SignUtils.sign(time),time,index_type,"4")
                        .enqueue(new BaseCallback<RecommendBean>() {
                            @Override
                            public void onSuccess(Call<RecommendBean> call, Response<RecommendBean> response) {
                                RecommendBean recommendBean = response.body();
                                if (recommendBean.getResultList().size() > 4) {
                                    recommendBean.getResultList().subList(0, 4);
                                }
                                emitter.onNext(recommendBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(51, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((RecommendBean) o);
            }

            public void handleResult(RecommendBean recommendBean) throws Exception {
                // index_type must parse as a decimal int; for example, "2" sets recommend type 2.
                // The parse happens after the reply arrives, so a non-numeric value still sends
                // the request and then throws NumberFormatException before loadSuccess. Every
                // reply shares code 51, so this field is what records which index type a reply
                // answers.
                recommendBean.setRecommendType(Integer.parseInt(index_type));
                listener.loadSuccess(51, recommendBean);
            }
        });
    }

    /**
     * Sends timeId and couponId to listLimitCouponCourses with no signature, time or token. The
     * reply goes to loadSuccess under code 116 with no loadComplete; a failure goes to loadFailure
     * under 116.
     */
    public void getCouponCarGoodClass(String timeId,String couponId, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<CouponCarGoodClassBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CouponCarGoodClassBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.CouponLimitCourseApi.class)
                        .listLimitCouponCourses(timeId,couponId)
                        .enqueue(new BaseCallback<CouponCarGoodClassBean>() {
                            @Override
                            public void onSuccess(Call<CouponCarGoodClassBean> call, Response<CouponCarGoodClassBean> response) {
                                CouponCarGoodClassBean bean = response.body();
                                // One value, no onComplete. A null body becomes an error signal
                                // rather than reaching handleResult.
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(116, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((CouponCarGoodClassBean) o);
            }

            // Only loadSuccess is called here. A listener that waits for loadComplete on code 116
            // never receives it.
            public void handleResult(CouponCarGoodClassBean bean) throws Exception {
                listener.loadSuccess(116, bean);
            }
        });
    }

    /**
     * couponId and goodsId configure the client through getSignedRetrofit, and activityId is the
     * only request argument. The reply goes to loadSuccess then loadComplete under code 117, and a
     * failure goes to loadFailure under 117.
     */
    public void getCouponCartActivity(String couponId, String activityId, String goodsId, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<CouponCartActivityBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CouponCartActivityBean> emitter) throws Exception {
                // Nothing is signed or timed here; the client is built entirely from the two ids
                // passed in.
                RetrofitManager.getSignedRetrofit(couponId, goodsId)
                        .create(ApiService.CouponConditionCostApi.class)
                        .getCouponConditionCost(activityId)
                        .enqueue(new BaseCallback<CouponCartActivityBean>() {
                            @Override
                            public void onSuccess(Call<CouponCartActivityBean> call, Response<CouponCartActivityBean> response) {
                                CouponCartActivityBean couponCartActivityBean = response.body();
                                emitter.onNext(couponCartActivityBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(117, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((CouponCartActivityBean) o);
            }

            // Runs on the main thread after the cast in accept.
            public void handleResult(CouponCartActivityBean couponCartActivityBean) throws Exception {
                listener.loadSuccess(117, couponCartActivityBean);
                listener.loadComplete(117);
            }
        });
    }

    /**
     * Unsigned request for couponId with no token. The CouponCenterBean goes to loadSuccess then
     * loadComplete under code 119, and a failure goes to loadFailure under 119.
     */
    public void getCouponCenter(String couponId,final SimpleLoadListener listener){
        Observable.create(new ObservableOnSubscribe<CouponCenterBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CouponCenterBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.CouponCenterListApi.class)
                        .listCouponCenter(couponId)
                        .enqueue(new BaseCallback<CouponCenterBean>() {
                            @Override
                            public void onSuccess(Call<CouponCenterBean> call, Response<CouponCenterBean> response) {
                                CouponCenterBean couponCenterBean = response.body();
                                emitter.onNext(couponCenterBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Bypasses the Observable, so it is not moved by observeOn and is
                                // not followed by loadComplete.
                                listener.loadFailure(119, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((CouponCenterBean) o);
            }

            public void handleResult(CouponCenterBean bean) throws Exception {
                listener.loadSuccess(119, bean);
                listener.loadComplete(119);
            }
        });
    }

    /**
     * Unsigned request carrying only shareId. The reply goes to loadSuccess then loadComplete
     * under code 120, and a failure goes to loadFailure under 120.
     */
    public void getCouponCenterShareInfo(String shareId,final SimpleLoadListener listener){
        Observable.create(new ObservableOnSubscribe<CouponCenterShareInfoBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CouponCenterShareInfoBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.CouponCenterTaskInfoApi.class)
                        .getTaskCouponInfo(shareId)
                        .enqueue(new BaseCallback<CouponCenterShareInfoBean>() {
                            @Override
                            public void onSuccess(Call<CouponCenterShareInfoBean> call, Response<CouponCenterShareInfoBean> response) {
                                CouponCenterShareInfoBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(120, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((CouponCenterShareInfoBean) o);
            }

            public void handleResult(CouponCenterShareInfoBean bean) throws Exception {
                listener.loadSuccess(120, bean);
                listener.loadComplete(120);
            }
        });
    }

    /**
     * Unsigned request that sends couponId and goodsId in that order. The reply goes to
     * loadSuccess then loadComplete under code 121, and a failure goes to loadFailure under 121.
     */
    public void getCouponCenterShareList(String couponId, String goodsId, final SimpleLoadListener listener){
        Observable.create(new ObservableOnSubscribe<CouponCenterShareListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CouponCenterShareListBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.CouponCenterTaskCourseApi.class)
                        .listTaskCouponCourses(couponId,goodsId)
                        .enqueue(new BaseCallback<CouponCenterShareListBean>() {
                            @Override
                            public void onSuccess(Call<CouponCenterShareListBean> call, Response<CouponCenterShareListBean> response) {
                                CouponCenterShareListBean shareListBean = response.body();
                                emitter.onNext(shareListBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(121, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((CouponCenterShareListBean) o);
            }

            public void handleResult(CouponCenterShareListBean bean) throws Exception {
                listener.loadSuccess(121, bean);
                listener.loadComplete(121);
            }
        });
    }

    /**
     * Unsigned request for couponId. The SimpleBean reply goes to loadSuccess then loadComplete
     * under code 122, and a failure goes to loadFailure under 122.
     */
    public void getCenterCoupon(String couponId,final SimpleLoadListener listener){
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.CouponCenterGetApi.class)
                        .getCenterCoupon(couponId)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean tokenBean = response.body();
                                // Emits the body once with no onComplete. A null body is turned by
                                // the emitter into an error signal.
                                emitter.onNext(tokenBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(122, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((SimpleBean) o);
            }

            public void handleResult(SimpleBean bean) throws Exception {
                listener.loadSuccess(122, bean);
                listener.loadComplete(122);
            }
        });
    }

}
