/*
 * Loads paged invite data, invited people and invite coins, from signed Retrofit endpoints and
 * reports the results to a SimpleLoadListener under codes 48 and 49. Both methods wrap an enqueued
 * call in an Observable: the success body is emitted and observed on the Android main thread,
 * where loadSuccess and then loadComplete are called, while showError calls loadFailure directly
 * and skips the main-thread hop. Each request carries a signature over the current epoch time in
 * seconds, that same timestamp, the app token and the page number as text. The class has no
 * fields, so the two calls are independent.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.InviteCoinsBean;
import com.gardario.haofangfa.bean.InvitePeopleBean;
import com.gardario.haofangfa.http.ApiClient;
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

public class InviteModel {
    /**
     * pageNo is turned into text with pageNo+"", so 3 is sent as "3"; no range check happens here.
     * Code 48 tags every callback.
     */
    public void getInvitedPeople(final SimpleLoadListener listener,final int pageNo) {
        Observable.create(new ObservableOnSubscribe<InvitePeopleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<InvitePeopleBean> emitter) throws Exception{
                // request is signed over the current time in seconds
                String timestamp = String.valueOf(System.currentTimeMillis()/1000);
                // A single timestamp string is both signed and sent; for example, 12345678 ms
                // becomes "12345" in each place.
                ApiClient.getDefaultRetrofit().create(ApiService.InvitedListApi.class).listInvited(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(),pageNo+"").enqueue(new BaseCallback<InvitePeopleBean>() {
                    @Override
                    public void onSuccess(Call<InvitePeopleBean> call, Response<InvitePeopleBean> response) {
                        InvitePeopleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String error) {
                        // This runs outside the observeOn chain, so it may not be on the main
                        // thread, and loadComplete(48) is not sent for a failure.
                        listener.loadFailure(48, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InvitePeopleBean>() {
            @Override
            public void accept(InvitePeopleBean invitePeopleBean) throws Exception {
                listener.loadSuccess(48, invitePeopleBean);
                listener.loadComplete(48);
            }
        });
    }

    /**
     * Same signed, paged request against InvitedCoinsApi, under code 49.
     */
    public void getInviteCoins(final SimpleLoadListener listener,final int pageNo) {
        Observable.create(new ObservableOnSubscribe<InviteCoinsBean>() {
            @Override
            public void subscribe(final ObservableEmitter<InviteCoinsBean> emitter) throws Exception{
                // request is signed over the current time in seconds
                String timestamp = String.valueOf(System.currentTimeMillis()/1000);
                ApiClient.getDefaultRetrofit().create(ApiService.InvitedCoinsApi.class).listInvitedCoins(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(),pageNo+"").enqueue(new BaseCallback<InviteCoinsBean>() {
                    @Override
                    public void onSuccess(Call<InviteCoinsBean> call, Response<InviteCoinsBean> response) {
                        InviteCoinsBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String error) {
                        listener.loadFailure(49, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InviteCoinsBean>() {
            @Override
            public void accept(InviteCoinsBean inviteCoinsBean) throws Exception {
                // loadSuccess comes before loadComplete, both on the main thread.
                listener.loadSuccess(49, inviteCoinsBean);
                listener.loadComplete(49);
            }
        });
    }
}
