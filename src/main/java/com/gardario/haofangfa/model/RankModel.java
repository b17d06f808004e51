/*
 * Fetches one page of the ranking list with a signed, timestamped request and reports it to a
 * SimpleLoadListener under code 70. The request is built and enqueued on the io scheduler, and the
 * body passes through an Observable to the main thread. Failures go to loadFailure straight from
 * the callback.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.bean.RankBean;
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

public class RankModel {

    public void loadRank(String page, SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<RankBean>() {
            @Override
            public void subscribe(ObservableEmitter<RankBean> emitter) throws Exception {
                // The timestamp is in whole seconds by integer division, e.g. 12345678 ms gives
                // "12345". The same string is signed by SignUtils.sign and sent next to the
                // signature.
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit().create(ApiService.RankingListApi.class)
                        .listRankings(SignUtils.sign(time), time, page)
                        .enqueue(new BaseCallback<RankBean>() {
                            @Override
                            public void showError(String errMsg) {

                                // The error text is passed on under code 70 from the callback
                                // thread.
                                listener.loadFailure(70, errMsg);

                            }

                            @Override
                            public void onSuccess(Call<RankBean> call,
                                                  Response<RankBean> response) {
                                RankBean rankInfo = response.body();
                                emitter.onNext(rankInfo);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RankBean>() {
                    // Only loadSuccess is sent here, and no loadComplete follows, unlike most
                    // loaders in the other models.
                    @Override
                    public void accept(RankBean rankInfo) throws Exception {
                        listener.loadSuccess(70, rankInfo);
                    }
                });
    }

}
