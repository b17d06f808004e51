/*
 * Wraps two Retrofit requests, a coupon share-flag lookup and a book give-away, in RxJava
 * Observables. The request is started on the io scheduler, and a successful body is passed through
 * the emitter so the SimpleLoadListener gets it on the Android main thread. Each method tags every
 * listener call with its own code (69 or 322), so one listener can serve both. Failures go to the
 * listener straight from the Retrofit callback, outside the Rx chain.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.bean.BuyBookSendBookSuccessBean;
import com.gardario.haofangfa.bean.PayCouponBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.utils.SignUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import retrofit2.Call;
import retrofit2.Response;

public class CouponModel {
    /**
     * Sends couponId together with a signed seconds timestamp. On success the listener gets
     * loadSuccess and then loadComplete, both with code 69. On failure it gets only loadFailure.
     */
    public void payCoupon(final SimpleLoadListener listener, final String couponId) {
        io.reactivex.Observable.create(new ObservableOnSubscribe<PayCouponBean>() {
            @Override
            public void subscribe(final ObservableEmitter<PayCouponBean> emitter) throws Exception {
                // Whole seconds as text: 12345678 ms gives "12345". The one string feeds both the
                // sign and the timestamp argument, so the two always come from the same clock
                // read.
                final String mTimeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // enqueue returns at once, so subscribe finishes before any response arrives. The
                // body reaches the chain later, through the emitter.
                ApiClient.getDefaultRetrofit().create(ApiService.ShareCouponFlagApi.class)
                        .getShareCouponFlag(SignUtils.sign(mTimeStamp), mTimeStamp, couponId).enqueue(new BaseCallback<PayCouponBean>() {
                    @Override
                    public void onSuccess(Call<PayCouponBean> call, Response<PayCouponBean> response) {
                        PayCouponBean object = response.body();
                        emitter.onNext(object);
                    }
                    @Override
                    public void showError(String errorMsg) {
                        // Called from the Retrofit callback, not through observeOn. No
                        // loadComplete follows a failure.
                        listener.loadFailure(69, errorMsg);
                    }
                });
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<PayCouponBean>() {
                    @Override
                    public void accept(PayCouponBean result) throws Exception {
                        listener.loadSuccess(69, result);
                        listener.loadComplete(69);
                    }
                });
    }
    /**
     * Sends friendsId before submitOrderId, with no timestamp or sign. Its listener calls all
     * carry code 322.
     */
    public void buyBookSendBookSuccess(final SimpleLoadListener listener, final String friendsId, final String submitOrderId) {
        io.reactivex.Observable.create(new ObservableOnSubscribe<BuyBookSendBookSuccessBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BuyBookSendBookSuccessBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.ListenBookGiveAwayApi.class).giveAwayListenBook(friendsId, submitOrderId)
                        .enqueue(new BaseCallback<BuyBookSendBookSuccessBean>() {
                            @Override
                            public void onSuccess(Call<BuyBookSendBookSuccessBean> call, Response<BuyBookSendBookSuccessBean> response) {
                                BuyBookSendBookSuccessBean object = response.body();
                                emitter.onNext(object);
                            }
                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(322, errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BuyBookSendBookSuccessBean>() {
                    @Override
                    public void accept(BuyBookSendBookSuccessBean result) throws Exception {
                        // Runs on the main thread because of observeOn. loadComplete is sent only
                        // after a success, never on its own.
                        listener.loadSuccess(322, result);
                        listener.loadComplete(322);
                    }
                });
    }
}
