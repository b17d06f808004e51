/*
 * Wraps each collage, share and chapter-page endpoint in one pattern: an RxJava Observable whose
 * subscribe step builds the Retrofit service from ApiClient and enqueues the call, emitting the
 * response body on success. Subscription runs on the io scheduler and the consumer runs on the
 * Android main thread, where it calls listener.loadSuccess and, for most requests, loadComplete
 * with a fixed code per endpoint. Errors skip the Observable: showError calls listener.loadFailure
 * with the same code straight from the Retrofit callback. The emitter is never completed or
 * errored.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.bean.ChapterPageBean;
import com.gardario.haofangfa.bean.CollageDetailBean;
import com.gardario.haofangfa.bean.CollageHisBean;
import com.gardario.haofangfa.bean.CollageListBean;
import com.gardario.haofangfa.bean.CollageQueryOrderBean;
import com.gardario.haofangfa.bean.CollageStrangerBean;
import com.gardario.haofangfa.bean.OauthTokenBean;
import com.gardario.haofangfa.bean.ShareDetailBean;
import com.gardario.haofangfa.bean.SubmitOrderBean;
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

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CollageModel {
    /**
     * Reports under code 1001. activityId is sent in a one-entry map keyed "activityId", so 42
     * becomes {activityId=42}.
     */
    public void getCollageDetailInfo(final int activityId, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<CollageDetailBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CollageDetailBean> emitter) throws Exception {
                Map<String, Integer> mapDetail = new HashMap<>();
                mapDetail.put("activityId", activityId);
                // enqueue returns at once, so the subscribe step only starts the request; the body
                // is emitted later from the callback.
                ApiClient.getDefaultRetrofit().create(ApiService.CollageDetailApi.class).getCollageDetail(mapDetail).enqueue(
                        new BaseCallback<CollageDetailBean>() {
                            @Override
                            public void onSuccess(Call<CollageDetailBean> call, Response<CollageDetailBean> response) {
                                CollageDetailBean detailBean = response.body();
                                emitter.onNext(detailBean);
                            }

                            @Override
                            public void showError(String error) {
                                // Failure goes to the listener directly, not through the
                                // main-thread consumer, and no loadComplete follows it.
                                listener.loadFailure(1001, error);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The Consumer is raw, so the emitted item arrives as Object and is cast back to
                // the bean type.
                handleDetail((CollageDetailBean) o);
            }

            public void handleDetail(CollageDetailBean o) throws Exception {
                // loadSuccess comes before loadComplete under the same code, so a listener sees
                // the data before the completion signal.
                listener.loadSuccess(1001, o);
                listener.loadComplete(1001);
            }
        });
    }

    /**
     * Sends no parameters and reports under code 1000, in the same order as the detail request.
     */
    public void getCollageListInfo(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<CollageListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CollageListBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.CollageActivityListApi.class).listCollageActivities().enqueue(
                        new BaseCallback<CollageListBean>() {
                            @Override
                            public void onSuccess(Call<CollageListBean> call, Response<CollageListBean> response) {
                                CollageListBean collageListBean = response.body();
                                emitter.onNext(collageListBean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(1000, error);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleList((CollageListBean) o);
            }

            public void handleList(CollageListBean o) throws Exception {
                listener.loadSuccess(1000, o);
                listener.loadComplete(1000);
            }
        });
    }

    /**
     * Passes orderId to queryCollageOrder unchanged and reports under code 1002.
     */
    public void getPreViewOrder(final String orderId, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<CollageQueryOrderBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CollageQueryOrderBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.CollageQueryOrderApi.class).queryCollageOrder(orderId).enqueue(
                        new BaseCallback<CollageQueryOrderBean>() {
                            @Override
                            public void onSuccess(Call<CollageQueryOrderBean> call, Response<CollageQueryOrderBean> response) {
                                CollageQueryOrderBean queryOrderBean = response.body();
                                emitter.onNext(queryOrderBean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(1002, error);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleQueryOrder((CollageQueryOrderBean) o);
            }

            public void handleQueryOrder(CollageQueryOrderBean o) throws Exception {
                listener.loadSuccess(1002, o);
                listener.loadComplete(1002);
            }
        });
    }

    /**
     * Reads four entries from params by key: activityId, userId, token and type. A missing key
     * goes to payCollage as null, since Map.get returns null for it. Reports under code 1004.
     */
    public void submitOrderCollage(final Map<String, String> params, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SubmitOrderBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SubmitOrderBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.CollagePayApi.class).payCollage(
                        params.get("activityId"), params.get("userId"), params.get("token"), params.get("type")
                ).enqueue(new BaseCallback<SubmitOrderBean>() {
                    @Override
                    public void onSuccess(Call<SubmitOrderBean> call, Response<SubmitOrderBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String error) {
                        listener.loadFailure(1004, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleSubmit((SubmitOrderBean) o);
            }

            public void handleSubmit(SubmitOrderBean o) throws Exception {
                listener.loadSuccess(1004, o);
                listener.loadComplete(1004);
            }
        });
    }

    /**
     * Reports under code 1005. The page is sent in a map keyed "curPage", so page 3 becomes
     * {curPage=3}.
     */
    public void queryHis(final int curPage, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<CollageHisBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CollageHisBean> emitter) throws Exception {
                Map<String, Integer> params = new HashMap<>();
                params.put("curPage", curPage);
                ApiClient.getDefaultRetrofit().create(ApiService.CollageRecordApi.class).getCollageRecord(params).enqueue(
                        new BaseCallback<CollageHisBean>() {
                            @Override
                            public void onSuccess(Call<CollageHisBean> call, Response<CollageHisBean> response) {
                                emitter.onNext(response.body());
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(1005, error);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CollageHisBean>() {
            @Override
            public void accept(CollageHisBean collageHisBean) throws Exception {
                handleHis(collageHisBean);
            }

            public void handleHis(CollageHisBean o) throws Exception {
                listener.loadSuccess(1005, o);
                listener.loadComplete(1005);
            }
        });
    }

    /**
     * Reports under code 1006. Both values share one map, so activityId 7 and curPage 2 send
     * activityId=7 and curPage=2 together.
     */
    public void getStrangerPerson(final int activityId, final int curPage, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<CollageStrangerBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CollageStrangerBean> emitter) throws Exception {
                Map<String, Integer> params = new HashMap<>();
                params.put("activityId", activityId);
                params.put("curPage", curPage);
                ApiClient.getDefaultRetrofit().create(ApiService.CollageRandomApi.class).getRandomCollage(params).enqueue(
                        new BaseCallback<CollageStrangerBean>() {
                            @Override
                            public void onSuccess(Call<CollageStrangerBean> call, Response<CollageStrangerBean> response) {
                                emitter.onNext(response.body());
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(1006, error);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CollageStrangerBean>() {
            @Override
            public void accept(CollageStrangerBean collageStrangerBean) throws Exception {
                handleStranger(collageStrangerBean);
            }

            public void handleStranger(CollageStrangerBean o) throws Exception {
                listener.loadSuccess(1006, o);
                listener.loadComplete(1006);
            }
        });
    }

    /**
     * Reports under code 61, which is also the share code used by other views; the three ints go
     * to getShare in the same order.
     */
    public void getShareInfo(final int type, final int foreignId, final int shareType, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<ShareDetailBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ShareDetailBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.ShareDetailApi.class).getShare(type, foreignId, shareType).enqueue(
                        new BaseCallback<ShareDetailBean>() {
                    @Override
                    public void onSuccess(Call<ShareDetailBean> call, Response<ShareDetailBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String error) {
                        listener.loadFailure(61, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ShareDetailBean>() {
            @Override
            public void accept(ShareDetailBean shareDetailBean) throws Exception {
                handleShare(shareDetailBean);
            }

            public void handleShare(ShareDetailBean o) throws Exception {
                listener.loadSuccess(61, o);
                listener.loadComplete(61);
            }
        });
    }

    public void getOauthToken(final String code, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<OauthTokenBean>() {
            @Override
            public void subscribe(final ObservableEmitter<OauthTokenBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(
                        ApiService.WxOauthTokenApi.class).getOauthAccessToken(code).enqueue(
                        new BaseCallback<OauthTokenBean>() {
                            @Override
                            public void showError(String error) {

                            }

                            @Override
                            public void onSuccess(Call<OauthTokenBean> call, Response<OauthTokenBean> response) {

                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleOauthToken((OauthTokenBean) o);
            }

            public void handleOauthToken(OauthTokenBean o) throws Exception {

            }
        });
    }

    /**
     * Reports under code 269. pageNo fills the page position of listCourseChapters, after classId,
     * cateId and limit.
     */
    public void getChapterPage(final SimpleLoadListener listener,final String classId,final String cateId,
                               final String limit,final String pageNo,final String sort){
        Observable.create(new ObservableOnSubscribe<ChapterPageBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ChapterPageBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(
                        ApiService.CourseChapterPageApi.class).listCourseChapters(classId,cateId,limit,pageNo,sort).enqueue(
                        new BaseCallback<ChapterPageBean>() {
                            @Override
                            public void showError(String error) {
                                listener.loadFailure(269,error);
                            }

                            @Override
                            public void onSuccess(Call<ChapterPageBean> call, Response<ChapterPageBean> response) {
                                ChapterPageBean data = response.body();
                                emitter.onNext(data);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChapterPageBean>() {
            @Override
            public void accept(ChapterPageBean chapterPageBean) throws Exception {
                handleChapterPage(chapterPageBean);
            }

            public void handleChapterPage(ChapterPageBean o) throws Exception {
                // Unlike the other requests in this class, success is not followed by
                // loadComplete.
                listener.loadSuccess(269,o);
            }
        });
    }
}
