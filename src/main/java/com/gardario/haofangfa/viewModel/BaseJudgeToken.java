/*
 * Gives view models two chapter-belong requests, each wrapping an asynchronous Retrofit call in an
 * RxJava Observable. The request starts on an IO thread, and the Retrofit callback pushes the
 * response body into the emitter. observeOn then moves delivery to the main thread, where the
 * listener gets loadSuccess and then loadComplete, both with type 92. Failures skip the Observable
 * and call loadFailure(92, message) directly from the callback.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseJudgeToken {
    private void judge() {
    }


    /**
     * Sends the chapter id together with the token from ECApplication.getInstance().getToken().
     */
    public void getChapterBelong(final SimpleLoadListener listener, final String chapterId) {
        Observable.create(new ObservableOnSubscribe<MemberBelongBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MemberBelongBean> emitter) throws Exception {
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                // enqueue returns immediately. The subscribe body only starts the call, and the
                // emitter is used later from inside the callback.
                ApiClient.getDefaultRetrofit().create(ApiService.VipChapterBelongApi.class)
                        .checkChapterBelong(chapterId, ECApplication.getInstance().getToken()).enqueue(new BaseCallback<MemberBelongBean>() {
                    @Override
                    public void onSuccess(Call<MemberBelongBean> call, Response<MemberBelongBean> response) {
                        MemberBelongBean body = response.body();
                        // The body is routed through the Observable so that the listener receives
                        // it on the main thread.
                        emitter.onNext(body);
                    }

                    @Override
                    public void showError(String message) {
                        // This failure path never reaches the Observable, so no loadComplete
                        // follows it.
                        listener.loadFailure(92,message);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MemberBelongBean>() {
            @Override
            public void accept(MemberBelongBean o) throws Exception {
                deliverBelong(o);
            }

            public void deliverBelong(MemberBelongBean o) throws Exception {
                // loadSuccess is called before loadComplete. Both calls use type 92, the same code
                // as the listen variant, so a listener cannot tell the two requests apart by type.
                listener.loadSuccess(92, o);
                listener.loadComplete(92);
            }
        });
    }

    /**
     * Sends chapterId and bookId and no token. The threading and the type code 92 are the same as
     * in getChapterBelong.
     */
    public void getChapterBelongListen(final SimpleLoadListener listener, final String chapterId, final String bookId) {
        Observable.create(new ObservableOnSubscribe<MemberBelongBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MemberBelongBean> emitter) throws Exception {
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit().create(ApiService.ListenBookChapterBelongApi.class).checkListenBookChapterBelong(chapterId, bookId).enqueue(new BaseCallback<MemberBelongBean>() {
                    @Override
                    public void onSuccess(Call<MemberBelongBean> call, Response<MemberBelongBean> response) {
                        MemberBelongBean body = response.body();
                        emitter.onNext(body);
                    }

                    @Override
                    public void showError(String message) {
                        listener.loadFailure(92,message);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MemberBelongBean>() {
            @Override
            public void accept(MemberBelongBean o) throws Exception {
                deliverBelong(o);
            }

            public void deliverBelong(MemberBelongBean o) throws Exception {
                listener.loadSuccess(92, o);
                listener.loadComplete(92);
            }
        });
    }

    protected void judgeToken() {
        judge();
    }

    protected void getBelong(String a) {
        getBelong(a);
    }
}
