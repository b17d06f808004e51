/*
 * Holds three request helpers: a signed keyword search under code 5, a signed index-type list
 * under code 3, and a checkChapterBelong lookup under code 92. Each builds a one-value Observable
 * whose subscribe enqueues a Retrofit call on an io thread and emits the body. The body is moved
 * to the main thread and passed through a casting Consumer to handleResult, which calls the
 * listener. Failures go from BaseCallback.showError directly to loadFailure, outside the stream.
 * No fields are shared, so calls can overlap.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.RecommendBean;
import com.gardario.haofangfa.bean.SearchClassBean;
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

public class SearchModel {

    /**
     * Signed course search for keywords; replies and failures use code 5.
     */
    public void getSearchClass(final SimpleLoadListener listener, final String keywords) {
        Observable.create(new ObservableOnSubscribe<SearchClassBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SearchClassBean> emitter) throws Exception {
                // Seconds-based timestamp; for example, 42,000 ms becomes "42". The same string is
                // signed and sent with keywords.
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.SearchCourseApi.class)
                        .searchCourses(SignUtils.sign(time), time, keywords)
                        .enqueue(new BaseCallback<SearchClassBean>() {
                            @Override
                            public void onSuccess(Call<SearchClassBean> call, Response<SearchClassBean> response) {
                                SearchClassBean searchClassBean = response.body();
                                // One value and no onComplete. A null body is turned into an error
                                // signal instead of reaching handleResult.
                                emitter.onNext(searchClassBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Not routed through observeOn, and not followed by loadComplete.
                                listener.loadFailure(5, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The cast matches the only type this Observable emits.
                handleResult((SearchClassBean) o);
            }

            public void handleResult(SearchClassBean searchClassBean) throws Exception {
                listener.loadSuccess(5, searchClassBean);
                listener.loadComplete(5);
            }
        });
    }

    /**
     * Same endpoint as CartCouponModel.getRecommendList, but with a different last argument and
     * code 3 instead of 51. indexTypeCode must parse as a decimal int.
     */
    public void getRecommendByType(final String indexTypeCode, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<RecommendBean>() {
            @Override
            public void subscribe(final ObservableEmitter<RecommendBean> emitter) throws Exception {
                // Seconds-based timestamp, signed and sent with indexTypeCode.
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.IndexTypeListApi.class)
                        .listIndexType(SignUtils.sign(time), time, indexTypeCode, "")
                        .enqueue(new BaseCallback<RecommendBean>() {
                            @Override
                            public void onSuccess(Call<RecommendBean> call, Response<RecommendBean> response) {
                                RecommendBean recommendBean = response.body();
                                emitter.onNext(recommendBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Reported from BaseCallback directly, and no loadComplete
                                // follows.
                                listener.loadFailure(3, errorMsg);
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
                // parseInt runs after the reply, so a non-numeric indexTypeCode still sends the request and
                // then throws here before loadSuccess. No loadComplete is sent for code 3.
                recommendBean.setRecommendType(Integer.parseInt(indexTypeCode));
                listener.loadSuccess(3, recommendBean);
            }
        });
    }

    /**
     * Sends from and id to checkChapterBelong with no signature or token. The MemberBelongBean
     * goes to loadSuccess then loadComplete under code 92, and a failure goes to loadFailure under
     * 92.
     */
    public void getMemberBelong(final SimpleLoadListener listener, final String from, final String id) {
        Observable.create(new ObservableOnSubscribe<MemberBelongBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MemberBelongBean> emitter) throws Exception {
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.VipChapterBelongApi.class)
                        .checkChapterBelong(from, id)
                        .enqueue(new BaseCallback<MemberBelongBean>() {
                            @Override
                            public void onSuccess(Call<MemberBelongBean> call, Response<MemberBelongBean> response) {
                                MemberBelongBean memberBelongBean = response.body();
                                // Emits once without onComplete. A null body becomes an error
                                // signal, so loadSuccess is not called for it.
                                emitter.onNext(memberBelongBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(92, errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((MemberBelongBean) o);
            }

            // Runs on the main thread, with loadSuccess before loadComplete.
            public void handleResult(MemberBelongBean memberBelongBean) throws Exception {
                listener.loadSuccess(92, memberBelongBean);
                listener.loadComplete(92);
            }
        });
    }
}
