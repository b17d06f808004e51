/*
 * Sends many independent server requests and reports each outcome to a caller-supplied
 * SimpleLoadListener under a fixed integer code that names the request. Every method except
 * getNewList and the empty emptyRequest follows one path. An RxJava Observable subscribed on the
 * io scheduler builds a Retrofit service from ApiClient.getDefaultRetrofit(), enqueues the call
 * with a BaseCallback and pushes response.body() into the emitter. A Consumer observed on the
 * Android main thread then passes the bean to loadSuccess and, for most codes, to loadComplete.
 * Failures bypass the stream: showError calls loadFailure directly from the callback, and no
 * method follows a failure with loadComplete.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.ABean;
import com.gardario.haofangfa.bean.ADNotifyBean;
import com.gardario.haofangfa.bean.AIPhotoCutQuestionBean;
import com.gardario.haofangfa.bean.AIWriteEsssayDetailBean;
import com.gardario.haofangfa.bean.AIWriteEsssayPrepareBean;
import com.gardario.haofangfa.bean.AIWriteEsssayResultBean;
import com.gardario.haofangfa.bean.AdPopupBean;
import com.gardario.haofangfa.bean.AiRobotFirstBean;
import com.gardario.haofangfa.bean.AiRobotLogBean;
import com.gardario.haofangfa.bean.AiRobotQuesBean;
import com.gardario.haofangfa.bean.AiWriteEssayHistoryListBean;
import com.gardario.haofangfa.bean.AliTokenBean;
import com.gardario.haofangfa.bean.BaseDataBean;
import com.gardario.haofangfa.bean.BootcampDetailBean;
import com.gardario.haofangfa.bean.BootcampHomeBean;
import com.gardario.haofangfa.bean.BootcampMyBean;
import com.gardario.haofangfa.bean.BootcampPayBean;
import com.gardario.haofangfa.bean.BootcampSureBean;
import com.gardario.haofangfa.bean.BootcampSureSubmitBean;
import com.gardario.haofangfa.bean.BootcampTitleBean;
import com.gardario.haofangfa.bean.CameraPhotoQuestionBean;
import com.gardario.haofangfa.bean.CameraPhotoUpSTSBean;
import com.gardario.haofangfa.bean.CompositionCorrectHistoryListBean;
import com.gardario.haofangfa.bean.CompositionCorrectPolishBean;
import com.gardario.haofangfa.bean.CouponCenterFlagBean;
import com.gardario.haofangfa.bean.HomeBookMarkBean;
import com.gardario.haofangfa.bean.HomeDataBean;
import com.gardario.haofangfa.bean.HomeGoodTaskBean;
import com.gardario.haofangfa.bean.HomeLiveClassBean;
import com.gardario.haofangfa.bean.HomeMemberPlayAllBean;
import com.gardario.haofangfa.bean.HomeMoreListBean;
import com.gardario.haofangfa.bean.ListenBookHomeBannerBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberVipInfoBean;
import com.gardario.haofangfa.bean.MyIntegralBean;
import com.gardario.haofangfa.bean.NewListBean;
import com.gardario.haofangfa.bean.NewRecommendBean;
import com.gardario.haofangfa.bean.PhotoAnswerDetailBean;
import com.gardario.haofangfa.bean.PhotoAnswerHistoryListBean;
import com.gardario.haofangfa.bean.PlayLogBean;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.bean.PlayLogListenBean;
import com.gardario.haofangfa.bean.ReadBookUpSTSBean;
import com.gardario.haofangfa.bean.RecommendBean;
import com.gardario.haofangfa.bean.SearchGuessYouBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.TalkShowHomeMemberBean;
import com.gardario.haofangfa.bean.VersionBean;
import com.gardario.haofangfa.bean.YearReportBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.http.retrofitInterface.RetrofitServices;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.FormBody;
import okhttp3.MediaType;

/**
 * Has no fields, so each call is independent, calls may overlap, and only the caller decides their
 * order. Codes 68, 92, 299, 300, 301, 302 and 334 are each used by exactly two methods, and every
 * other code by one. A listener shared by such a pair must tell the results apart some other way,
 * and a new method should take a code not already used here.
 */
public class HomeRepository {

    // 新闻列表
    public void getNewList(final SimpleLoadListener listener) {
        // Seconds since the epoch as a decimal string: integer division drops the milliseconds, so
        // 12345678 ms becomes "12345". The same string is passed to SignUtils.sign and also sent
        // beside the signature, so both must come from this one value and not from two separate
        // clock reads.
        final String time = String.valueOf(System.currentTimeMillis() / 1000);
        // No Observable is used here. The service is built and the call enqueued on the caller's
        // thread, and the listener runs on whatever thread BaseCallback's methods are invoked on,
        // because this method adds no switch to the main thread.
        ApiClient.getDefaultRetrofit().create(ApiService.NewsListApi.class)
                .listNews(SignUtils.sign(time), time)
                .enqueue(new BaseCallback<NewListBean>() {
                    // Receives the parsed NewListBean and reports it under code 1, the only code
                    // this method uses.
                    @Override
                    public void onSuccess(retrofit2.Call<NewListBean> call, retrofit2.Response<NewListBean> response) {
                        NewListBean newListBean = response.body();
                        // loadSuccess comes before loadComplete, so a listener has the list in
                        // hand by the time it sees the completion signal for code 1.
                        listener.loadSuccess(1, newListBean);
                        listener.loadComplete(1);
                    }

                    // Only loadFailure(1, ...) is sent on this path and loadComplete is not, so a
                    // listener that clears a loading state in loadComplete must also clear it
                    // here.
                    @Override
                    public void showError(String errorMsg) {
                        listener.loadFailure(1, errorMsg);
                    }
                });
    }

    // 推荐列表，只保留前4条
    public void getRecommendList(final String type, final SimpleLoadListener listener) {
        // Each call builds a new Observable, and the subscription returned by subscribe is not
        // stored, so this class cannot cancel the request once started. subscribeOn(io) moves only
        // the service creation and the enqueue off the caller's thread; the response itself comes
        // back through Retrofit's asynchronous callback.
        Observable.create(new ObservableOnSubscribe<RecommendBean>() {
            @Override
            public void subscribe(final ObservableEmitter<RecommendBean> emitter) throws Exception {
                // The timestamp is taken inside subscribe, on the io thread at subscription time,
                // and as in getNewList it is both signed and sent unchanged.
                final String time = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit().create(ApiService.IndexTypeListApi.class)
                        .listIndexType(SignUtils.sign(time), time, type, "4")
                        .enqueue(new BaseCallback<RecommendBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<RecommendBean> call, retrofit2.Response<RecommendBean> response) {
                                RecommendBean recommendBean = response.body();
                                // Keeps only indices 0 to 3 when the list has more than four
                                // entries: with six results, subList(0, 4) keeps the first four
                                // and drops two. subList returns a view over the returned list,
                                // which setResultList stores back on the bean. Four or fewer
                                // entries are left untouched.
                                if (recommendBean.getResultList().size()>4){
                                    recommendBean.setResultList(recommendBean.getResultList().subList(0,4));
                                }

                                // Only the trimmed bean travels through the stream, and it is the
                                // sole event emitted for this call.
                                emitter.onNext(recommendBean);
                            }

                            // Failure goes straight to the listener on the callback's thread and
                            // does not pass through the main-thread observer below.
                            @Override
                            public void showError(String errorMsg) {
                                // The failure code 3 matches the success code below, so the
                                // listener pairs them by code alone.
                                listener.loadFailure(3, errorMsg);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RecommendBean>() {
            // Runs on the Android main thread because of observeOn.
            @Override
            public void accept(RecommendBean recommendBean) throws Exception {
                // type must be a decimal integer string: "2" sets recommend type 2. A value such
                // as "abc" makes Integer.parseInt throw NumberFormatException here, after the
                // request has already succeeded, and then loadSuccess is never reached.
                recommendBean.setRecommendType(Integer.parseInt(type));
                // Only loadSuccess is sent for code 3. Unlike most codes in this class,
                // loadComplete does not follow.
                listener.loadSuccess(3, recommendBean);
            }
        });
    }

    // 首页轮播广告
    public void getAdNotify(final SimpleLoadListener listener) {
        // Same Observable shape as getRecommendList but with no trimming and no timestamp; the
        // request carries only the stored token.
        Observable.create(new ObservableOnSubscribe<ADNotifyBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ADNotifyBean> emitter) throws Exception {
                // ECApplication.getInstance().getToken() is read on the io thread when the
                // subscription starts. The token current at that moment is sent, and a token
                // changed afterwards does not affect this request.
                ApiClient.getDefaultRetrofit().create(ApiService.AdNotifyApi.class)
                        .getAdNotify(ECApplication.getInstance().getToken())
                        .enqueue(new BaseCallback<ADNotifyBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<ADNotifyBean> call, retrofit2.Response<ADNotifyBean> response) {
                                ADNotifyBean adNotifyBean = response.body();
                                // The bean is emitted once. The emitter gets no onComplete, so
                                // this onNext is the only event on it.
                                emitter.onNext(adNotifyBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Code 27 on failure, delivered from the callback thread rather
                                // than through observeOn.
                                listener.loadFailure(27, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ADNotifyBean>() {
            @Override
            public void accept(ADNotifyBean adNotifyBean) throws Exception {
                // On the main thread the bean goes to loadSuccess first, then loadComplete(27)
                // marks the request as finished.
                listener.loadSuccess(27, adNotifyBean);
                listener.loadComplete(27);
            }
        });
    }

    // 首页新推荐
    public void getNewRecommend(final SimpleLoadListener listener) {
        // Mirrors getAdNotify step for step; only the endpoint, the bean type and code 28 differ.
        Observable.create(new ObservableOnSubscribe<NewRecommendBean>() {
            @Override
            public void subscribe(final ObservableEmitter<NewRecommendBean> emitter) throws Exception {
                // The stored application token, read at subscription time, is the only argument;
                // no signature or timestamp is attached.
                ApiClient.getDefaultRetrofit().create(ApiService.NewRecommendApi.class)
                        .getNewRecommend(ECApplication.getInstance().getToken())
                        .enqueue(new BaseCallback<NewRecommendBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<NewRecommendBean> call, retrofit2.Response<NewRecommendBean> response) {
                                NewRecommendBean newRecommendBean = response.body();
                                // The parsed body goes into the stream unchanged; no field of
                                // NewRecommendBean is inspected here.
                                emitter.onNext(newRecommendBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Code 28 on failure, sent from the callback thread with no
                                // loadComplete after it.
                                listener.loadFailure(28, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NewRecommendBean>() {
            @Override
            public void accept(NewRecommendBean newRecommendBean) throws Exception {
                // Code 28 success is followed by loadComplete(28), both on the main thread.
                listener.loadSuccess(28, newRecommendBean);
                listener.loadComplete(28);
            }
        });
    }

    // 弹窗广告
    public void getAdPopup(final int terminal, final int position, final SimpleLoadListener listener) {
        // Code 67 gets success then loadComplete. terminal and position are sent as decimal strings,
        // so 1 and 0 become "1" and "0".
        Observable.create(new ObservableOnSubscribe<AdPopupBean>() {
            // Runs on an io thread because of the subscribeOn call below.
            @Override
            public void subscribe(final ObservableEmitter<AdPopupBean> emitter) throws Exception {
                // The service proxy is created from the default Retrofit for this call only and is
                // not kept by the class.
                final ApiService.AdPopupApi popupGetApi = ApiClient.getDefaultRetrofit().create(ApiService.AdPopupApi.class);
                // Used only as input to SignUtils.sign. Unlike getNewList, the raw timestamp
                // itself is not sent with the signature.
                final String time = String.valueOf(System.currentTimeMillis() / 1000);
                // Arguments go out in this order: stored token, signature, terminal, position. The
                // token is read at subscription time on the io thread.
                popupGetApi.getAdPopup(ECApplication.getInstance().getToken(),
                        SignUtils.sign(time),
                        String.valueOf(terminal), String.valueOf(position))
                        .enqueue(new BaseCallback<AdPopupBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AdPopupBean> call, retrofit2.Response<AdPopupBean> response) {
                                AdPopupBean adPopupBean = response.body();
                                // The bean is handed to the stream and reaches the listener on the
                                // main thread.
                                emitter.onNext(adPopupBean);
                            }

                            @Override
                            public void showError(String s) {
                                // A failure under 67 arrives on the callback thread and is not
                                // followed by loadComplete.
                                listener.loadFailure(67, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AdPopupBean>() {
            @Override
            public void accept(AdPopupBean adPopupBean) throws Exception {
                // On the main thread, loadSuccess(67) precedes loadComplete(67).
                listener.loadSuccess(67, adPopupBean);
                listener.loadComplete(67);
            }
        });
    }

    // 弹窗广告点击记录
    public void savePopupWindowLog(final String windowId, final SimpleLoadListener listener) {
        // Code 68 gets success then loadComplete. clickTalkshowPopup uses the same code 68, so a
        // listener serving both cannot tell the two click records apart.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            // Runs on an io thread at subscription time.
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                final ApiService.PopupWindowLogApi popupSaveLogApi = ApiClient.getDefaultRetrofit().create(ApiService.PopupWindowLogApi.class);
                final String time = String.valueOf(System.currentTimeMillis() / 1000);
                // Only windowId is sent; this method attaches neither a token nor a signature.
                popupSaveLogApi.savePopupWindowLog(windowId)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {
                                SimpleBean simpleBean = response.body();
                                // The SimpleBean is passed on as received; its content is not
                                // checked here.
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String s) {
                                // A failure under 68 arrives from the callback thread without
                                // loadComplete.
                                listener.loadFailure(68, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // On the main thread, success and then completion for code 68.
                listener.loadSuccess(68, simpleBean);
                listener.loadComplete(68);
            }
        });
    }

    // 说说弹窗点击记录
    public void clickTalkshowPopup(final String windowId, final String type, final SimpleLoadListener listener) {
        // Code 68 is reused from savePopupWindowLog, and both deliver a SimpleBean. Only the
        // endpoint and its two arguments differ.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                // Built per call from the default Retrofit instance, as every service in this
                // class is.
                final ApiService.TalkshowPopupClickApi popupSaveLogApi = ApiClient.getDefaultRetrofit().create(ApiService.TalkshowPopupClickApi.class);
                final String time = String.valueOf(System.currentTimeMillis() / 1000);
                // windowId and then type, both strings passed on unchanged; no token or signature
                // is added.
                popupSaveLogApi.clickTalkshowPopup(windowId, type)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {
                                SimpleBean simpleBean = response.body();
                                // The SimpleBean goes into the stream as received and is read only
                                // by the listener.
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String s) {
                                // A failure is reported as 68 from the callback thread, with no
                                // loadComplete after it.
                                listener.loadFailure(68, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // On the main thread, loadSuccess(68) and then loadComplete(68), the same pair
                // savePopupWindowLog sends.
                listener.loadSuccess(68, simpleBean);
                listener.loadComplete(68);
            }
        });
    }

    // 首页续播课程
    public void getPlayLog(final SimpleLoadListener listener) {
        // Unlike most of its neighbours, this request ends with loadSuccess alone.
        Observable.create(new ObservableOnSubscribe<PlayLogBean>() {
            @Override
            public void subscribe(final ObservableEmitter<PlayLogBean> emitter) throws Exception {
                // The call takes no arguments from this method; nothing identifying the caller is
                // added here.
                final ApiService.PlayLogApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.PlayLogApi.class);
                linShiApi.getPlayLog()
                        .enqueue(new BaseCallback<PlayLogBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<PlayLogBean> call, retrofit2.Response<PlayLogBean> response) {
                                PlayLogBean playLogBean = response.body();
                                // The parsed PlayLogBean enters the stream unchanged.
                                emitter.onNext(playLogBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Code 1002 on failure, sent from the callback thread.
                                listener.loadFailure(1002, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayLogBean>() {
            @Override
            public void accept(PlayLogBean playLogBean) throws Exception {
                // Code 1002 gets loadSuccess only. A listener waiting for loadComplete(1002) would
                // never receive it, so it must treat either loadSuccess or loadFailure as the end
                // of the request.
                listener.loadSuccess(1002, playLogBean);
            }
        });
    }

    // 获取最近听的书
    public void getPlayListenLog(final SimpleLoadListener listener) {
        // Another success-only request, reported under code 323.
        Observable.create(new ObservableOnSubscribe<PlayLogListenBean>() {
            @Override
            public void subscribe(final ObservableEmitter<PlayLogListenBean> emitter) throws Exception {
                final ApiService.ListenBookPlayLogListPageApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.ListenBookPlayLogListPageApi.class);
                // Two fixed values go out as strings, String.valueOf(10) giving "10" and then
                // String.valueOf(1) giving "1". Callers cannot change either, so every call sends
                // the same pair.
                linShiApi.listListenBookPlayLogPages(String.valueOf(10), String.valueOf(1))
                        .enqueue(new BaseCallback<PlayLogListenBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<PlayLogListenBean> call, retrofit2.Response<PlayLogListenBean> response) {
                                PlayLogListenBean playLogListenBean = response.body();
                                // The parsed PlayLogListenBean goes to the stream as received.
                                emitter.onNext(playLogListenBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure as 323, sent from the callback thread.
                                listener.loadFailure(323, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayLogListenBean>() {
            @Override
            public void accept(PlayLogListenBean playLogListenBean) throws Exception {
                // Code 323 success only, with no loadComplete afterwards.
                listener.loadSuccess(323, playLogListenBean);
            }
        });
    }

    // 检查是否说说会员
    public void getTalkShowHomeMember(final String vipKind, final SimpleLoadListener listener) {
        // Success-only request under code 82.
        Observable.create(new ObservableOnSubscribe<TalkShowHomeMemberBean>() {
            @Override
            public void subscribe(final ObservableEmitter<TalkShowHomeMemberBean> emitter) throws Exception {
                final ApiService.VipCourseInfoApi memberApi = ApiClient.getDefaultRetrofit().create(ApiService.VipCourseInfoApi.class);
                // vipKind is the single argument and is sent unchanged; no token or signature is
                // added here.
                memberApi.getVipCourseInfo(vipKind).enqueue(new BaseCallback<TalkShowHomeMemberBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<TalkShowHomeMemberBean> call, retrofit2.Response<TalkShowHomeMemberBean> response) {
                        TalkShowHomeMemberBean talkShowHomeMemberBean = response.body();
                        // The body is passed on as received and inspected only by the listener.
                        emitter.onNext(talkShowHomeMemberBean);
                    }

                    @Override
                    public void showError(String s) {
                        // Failure under 82, sent from the callback thread.
                        listener.loadFailure(82, s);
                    }
                });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TalkShowHomeMemberBean>() {
            @Override
            public void accept(TalkShowHomeMemberBean talkShowHomeMemberBean) throws Exception {
                // On the main thread, loadSuccess(82) only; no completion call follows.
                listener.loadSuccess(82, talkShowHomeMemberBean);
            }
        });
    }

    // 说说会员课、课程、课件权限验证
    public void getMemberBelong(final SimpleLoadListener listener, final String businesskind, final String serviceId) {
        // Note the parameter order: listener first, then businesskind and serviceId. Methods such
        // as getRecommendList take the listener last, so positional calls must not be copied
        // between them.
        Observable.create(new ObservableOnSubscribe<MemberBelongBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MemberBelongBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                final ApiService.VipBelongApi memberApi = ApiClient.getDefaultRetrofit().create(ApiService.VipBelongApi.class);
                // businesskind and then serviceId are sent unchanged, in that order.
                memberApi.checkVipBelong(businesskind, serviceId)
                        .enqueue(new BaseCallback<MemberBelongBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<MemberBelongBean> call, retrofit2.Response<MemberBelongBean> response) {
                                MemberBelongBean memberBelongBean = response.body();
                                // The MemberBelongBean enters the stream unchanged.
                                emitter.onNext(memberBelongBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Code 92 is shared with getMemberBelongList, so a failure here
                                // looks the same to the listener as a failure there.
                                listener.loadFailure(92, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MemberBelongBean>() {
            @Override
            public void accept(MemberBelongBean memberBelongBean) throws Exception {
                // Success and then loadComplete(92), both on the main thread.
                listener.loadSuccess(92, memberBelongBean);
                listener.loadComplete(92);
            }
        });
    }

    // 说说会员课、课程、课件权限验证
    public void getMemberBelongList(final SimpleLoadListener listener, final String businesskind, final String serviceId) {
        Observable.create(new ObservableOnSubscribe<MemberBelongBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MemberBelongBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // A different service from getMemberBelong: VipChapterBelongApi rather than
                // VipBelongApi.
                final ApiService.VipChapterBelongApi memberApi = ApiClient.getDefaultRetrofit().create(ApiService.VipChapterBelongApi.class);
                // The same two strings are sent in the same order as getMemberBelong.
                memberApi.checkChapterBelong(businesskind, serviceId)
                        .enqueue(new BaseCallback<MemberBelongBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<MemberBelongBean> call, retrofit2.Response<MemberBelongBean> response) {
                                MemberBelongBean memberBelongBean = response.body();
                                // The body enters the stream unchanged.
                                emitter.onNext(memberBelongBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under the shared code 92, sent from the callback thread.
                                listener.loadFailure(92, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MemberBelongBean>() {
            @Override
            public void accept(MemberBelongBean memberBelongBean) throws Exception {
                // Delivered under 92 with the same MemberBelongBean type as getMemberBelong. If
                // both are in flight, the listener cannot tell by code or by type which endpoint
                // answered.
                listener.loadSuccess(92, memberBelongBean);
                listener.loadComplete(92);
            }
        });
    }

    // 查询会员信息
    public void getMemberVipInfo(final SimpleLoadListener listener, final String productCode) {
        Observable.create(new ObservableOnSubscribe<MemberVipInfoBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MemberVipInfoBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // Built per call from the default Retrofit instance.
                final ApiService.VipInfoApi memberApi = ApiClient.getDefaultRetrofit().create(ApiService.VipInfoApi.class);
                // productCode is the only argument and is sent as given.
                memberApi.queryVipInfo(productCode)
                        .enqueue(new BaseCallback<MemberVipInfoBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<MemberVipInfoBean> call, retrofit2.Response<MemberVipInfoBean> response) {
                                MemberVipInfoBean memberVipInfoBean = response.body();
                                // The MemberVipInfoBean is passed on without inspection.
                                emitter.onNext(memberVipInfoBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Code 87 on failure, from the callback thread, with no completion
                                // call.
                                listener.loadFailure(87, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MemberVipInfoBean>() {
            @Override
            public void accept(MemberVipInfoBean memberVipInfoBean) throws Exception {
                // On the main thread, success then loadComplete(87).
                listener.loadSuccess(87, memberVipInfoBean);
                listener.loadComplete(87);
            }
        });
    }

    // 优惠券领券中心标记
    public void getCouponCenterFlag(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<CouponCenterFlagBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CouponCenterFlagBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                final ApiService.CouponCenterFlagApi memberApi = ApiClient.getDefaultRetrofit().create(ApiService.CouponCenterFlagApi.class);
                // The call has no arguments, so nothing from the caller shapes this request.
                memberApi.getCouponCenterFlag()
                        .enqueue(new BaseCallback<CouponCenterFlagBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<CouponCenterFlagBean> call, retrofit2.Response<CouponCenterFlagBean> response) {
                                CouponCenterFlagBean couponCenterFlagBean = response.body();
                                // The flag bean is forwarded as received.
                                emitter.onNext(couponCenterFlagBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 118, sent from the callback thread.
                                listener.loadFailure(118, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CouponCenterFlagBean>() {
            @Override
            public void accept(CouponCenterFlagBean couponCenterFlagBean) throws Exception {
                // On the main thread, loadSuccess(118) then loadComplete(118).
                listener.loadSuccess(118, couponCenterFlagBean);
                listener.loadComplete(118);
            }
        });
    }

    // 会员课、课程、课件一键开播
    public void getHomeMemberPlayAll(final SimpleLoadListener listener, final String token) {
        // Code 125 gets success then loadComplete. token is sent unchanged.
        Observable.create(new ObservableOnSubscribe<HomeMemberPlayAllBean>() {
            @Override
            public void subscribe(final ObservableEmitter<HomeMemberPlayAllBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // Uses VipFirstChapterApi, built per call from the default Retrofit.
                final ApiService.VipFirstChapterApi memberApi = ApiClient.getDefaultRetrofit().create(ApiService.VipFirstChapterApi.class);
                // The token here comes from the caller, whereas getAdNotify and similar methods
                // read the stored token from ECApplication.
                memberApi.getFirstVipChapter(token)
                        .enqueue(new BaseCallback<HomeMemberPlayAllBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<HomeMemberPlayAllBean> call, retrofit2.Response<HomeMemberPlayAllBean> response) {
                                HomeMemberPlayAllBean homeMemberPlayAllBean = response.body();
                                // The bean enters the stream unchanged.
                                emitter.onNext(homeMemberPlayAllBean);
                            }

                            @Override
                            public void showError(String s) {
                                // A failure under 125 arrives from the callback thread and is not
                                // followed by loadComplete.
                                listener.loadFailure(125, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeMemberPlayAllBean>() {
            @Override
            public void accept(HomeMemberPlayAllBean homeMemberPlayAllBean) throws Exception {
                // Both listener calls run on the main thread, success first.
                listener.loadSuccess(125, homeMemberPlayAllBean);
                listener.loadComplete(125);
            }
        });
    }

    // 首页直播课程
    public void getHomeLiveClass(final String token, final SimpleLoadListener listener) {
        // Takes the token from the caller rather than reading ECApplication.
        Observable.create(new ObservableOnSubscribe<HomeLiveClassBean>() {
            @Override
            public void subscribe(final ObservableEmitter<HomeLiveClassBean> emitter) throws Exception {
                final ApiService.HomeLiveClassApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.HomeLiveClassApi.class);
                // token is the only argument and is sent as received.
                linShiApi.getHomeLiveClasses(token)
                        .enqueue(new BaseCallback<HomeLiveClassBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<HomeLiveClassBean> call, retrofit2.Response<HomeLiveClassBean> response) {
                                HomeLiveClassBean homeLiveClassBean = response.body();
                                // The parsed HomeLiveClassBean is forwarded unchanged.
                                emitter.onNext(homeLiveClassBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 148, sent from the callback thread.
                                listener.loadFailure(148, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeLiveClassBean>() {
            @Override
            public void accept(HomeLiveClassBean homeLiveClassBean) throws Exception {
                // On the main thread, loadSuccess(148) then loadComplete(148).
                listener.loadSuccess(148, homeLiveClassBean);
                listener.loadComplete(148);
            }
        });
    }

    // 首页书签课程
    public void getHomeBookMark(final String token, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<HomeBookMarkBean>() {
            @Override
            public void subscribe(final ObservableEmitter<HomeBookMarkBean> emitter) throws Exception {
                // Built per call, the same as the live-class request above.
                final ApiService.HomeBookMarkApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.HomeBookMarkApi.class);
                // The caller's token is the only argument.
                linShiApi.getHomeBookMarks(token)
                        .enqueue(new BaseCallback<HomeBookMarkBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<HomeBookMarkBean> call, retrofit2.Response<HomeBookMarkBean> response) {
                                HomeBookMarkBean homeBookMarkBean = response.body();
                                // The HomeBookMarkBean goes to the stream as received.
                                emitter.onNext(homeBookMarkBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 184, sent from the callback thread.
                                listener.loadFailure(184, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeBookMarkBean>() {
            @Override
            public void accept(HomeBookMarkBean homeBookMarkBean) throws Exception {
                // Success and then loadComplete(184) on the main thread.
                listener.loadSuccess(184, homeBookMarkBean);
                listener.loadComplete(184);
            }
        });
    }

    // 首页推荐数据
    public void getHomeData(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<HomeDataBean>() {
            @Override
            public void subscribe(final ObservableEmitter<HomeDataBean> emitter) throws Exception {
                final ApiService.HomeRecommendApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.HomeRecommendApi.class);
                // The call has no arguments; nothing from the caller is sent.
                linShiApi.getHomeRecommend()
                        .enqueue(new BaseCallback<HomeDataBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<HomeDataBean> call, retrofit2.Response<HomeDataBean> response) {
                                HomeDataBean homeDataBean = response.body();
                                // The HomeDataBean enters the stream unchanged.
                                emitter.onNext(homeDataBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 250, sent from the callback thread.
                                listener.loadFailure(250, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeDataBean>() {
            @Override
            public void accept(HomeDataBean homeDataBean) throws Exception {
                // Success only. Codes 250, 251 and 252 belong to getHomeData, getHomeMoreList and
                // getHomeGoodTask, and none of the three calls loadComplete.
                listener.loadSuccess(250, homeDataBean);
            }
        });
    }

    // 首页精品课程分类
    public void getHomeGoodTask(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<HomeGoodTaskBean>() {
            @Override
            public void subscribe(final ObservableEmitter<HomeGoodTaskBean> emitter) throws Exception {
                // GoodWorkCateListApi is built per call from the default Retrofit.
                final ApiService.GoodWorkCateListApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.GoodWorkCateListApi.class);
                linShiApi.listGoodWorkCategories("")
                        .enqueue(new BaseCallback<HomeGoodTaskBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<HomeGoodTaskBean> call, retrofit2.Response<HomeGoodTaskBean> response) {
                                HomeGoodTaskBean homeGoodTaskBean = response.body();
                                // The HomeGoodTaskBean is passed on as received.
                                emitter.onNext(homeGoodTaskBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 252, sent from the callback thread.
                                listener.loadFailure(252, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeGoodTaskBean>() {
            @Override
            public void accept(HomeGoodTaskBean homeGoodTaskBean) throws Exception {
                // On the main thread, loadSuccess(252) alone.
                listener.loadSuccess(252, homeGoodTaskBean);
            }
        });
    }

    // 首页更多课程列表
    public void getHomeMoreList(final String page, final String limit, final String indexTypeCode, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<HomeMoreListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<HomeMoreListBean> emitter) throws Exception {
                final ApiService.HomeCoursePageApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.HomeCoursePageApi.class);
                // page, limit and indexTypeCode are sent in that order, as strings. No paging
                // arithmetic happens here, so the caller tracks which page to ask for next.
                linShiApi.listHomeCourses(page, limit, indexTypeCode)
                        .enqueue(new BaseCallback<HomeMoreListBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<HomeMoreListBean> call, retrofit2.Response<HomeMoreListBean> response) {
                                HomeMoreListBean homeMoreListBean = response.body();
                                // The list bean enters the stream unchanged.
                                emitter.onNext(homeMoreListBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 251, from the callback thread.
                                listener.loadFailure(251, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeMoreListBean>() {
            @Override
            public void accept(HomeMoreListBean homeMoreListBean) throws Exception {
                // Code 251 gets loadSuccess only, with no completion call.
                listener.loadSuccess(251, homeMoreListBean);
            }
        });
    }

    // 版本更新
    public void getVersion(final SimpleLoadListener listener) {
        // Another Observable flow, but with a signed timestamp and a service from RetrofitServices
        // rather than ApiService.
        Observable.create(new ObservableOnSubscribe<VersionBean>() {
            @Override
            public void subscribe(final ObservableEmitter<VersionBean> emitter) throws Exception {
                // Seconds timestamp taken on the io thread: 98765432 ms becomes "98765".
                final String time = String.valueOf(System.currentTimeMillis() / 1000);
                // Sends the signature, the raw timestamp and then the fixed string "2" made by
                // String.valueOf(2), in that order.
                ApiClient.getDefaultRetrofit().create(RetrofitServices.VersionService.class)
                        .getAndroidVersion(SignUtils.sign(time), time, String.valueOf(2))
                        .enqueue(new BaseCallback<VersionBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<VersionBean> call, retrofit2.Response<VersionBean> response) {
                                VersionBean upLoadListBean = response.body();
                                // The VersionBean is forwarded unchanged to the main-thread
                                // consumer.
                                emitter.onNext(upLoadListBean);
                            }

                            // Nothing is reported from here, so code 57 reaches the listener only
                            // on success.
                            @Override
                            public void showError(String s) {
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VersionBean>() {
            @Override
            public void accept(VersionBean versionBean) throws Exception {
                // Code 57 gets loadSuccess only, and no loadComplete follows.
                listener.loadSuccess(57, versionBean);
            }
        });
    }


    // 年度学习报告
    public void getYearReport(final SimpleLoadListener listener, final String userId) {
        // Code 280 gets loadSuccess only. userId goes out as the string the caller gives.
        Observable.create(new ObservableOnSubscribe<YearReportBean>() {
            @Override
            public void subscribe(final ObservableEmitter<YearReportBean> emitter) throws Exception {
                // YearReportApi is built per call from the default Retrofit.
                final ApiService.YearReportApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.YearReportApi.class);
                // userId is the only argument.
                linShiApi.getYearReport(userId)
                        .enqueue(new BaseCallback<YearReportBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<YearReportBean> call, retrofit2.Response<YearReportBean> response) {
                                YearReportBean yearReportBean = response.body();
                                // The YearReportBean goes to the stream as received.
                                emitter.onNext(yearReportBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 280, sent from the callback thread.
                                listener.loadFailure(280, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<YearReportBean>() {
            @Override
            public void accept(YearReportBean yearReportBean) throws Exception {
                // Runs on the main thread after observeOn.
                listener.loadSuccess(280, yearReportBean);
            }
        });
    }

    // 首次进入AI机器人页的数据
    public void getAiRobotFirst(final SimpleLoadListener listener) {
        // Code 299 gets loadSuccess only. getChapterAiRobotFirst shares the code and the bean type.
        Observable.create(new ObservableOnSubscribe<AiRobotFirstBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AiRobotFirstBean> emitter) throws Exception {
                // The call takes no arguments. getChapterAiRobotFirst reaches a different endpoint
                // keyed by chapterId.
                final ApiService.AiRobotFirstEntryApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.AiRobotFirstEntryApi.class);
                linShiApi.enterAiRobotFirstTime()
                        .enqueue(new BaseCallback<AiRobotFirstBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AiRobotFirstBean> call, retrofit2.Response<AiRobotFirstBean> response) {
                                AiRobotFirstBean aiRobotFirstBean = response.body();
                                // The AiRobotFirstBean is passed on unchanged.
                                emitter.onNext(aiRobotFirstBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 299, sent from the callback thread.
                                listener.loadFailure(299, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AiRobotFirstBean>() {
            @Override
            public void accept(AiRobotFirstBean aiRobotFirstBean) throws Exception {
                // On the main thread, loadSuccess(299) alone.
                listener.loadSuccess(299, aiRobotFirstBean);
            }
        });
    }

    // 换一批，显示10个问题，随机的按钮
    public void getAiRobotQuestions(final SimpleLoadListener listener) {
        // Code 300 gets loadSuccess only. getChapterAiRobotQuestions shares the code and the bean type.
        Observable.create(new ObservableOnSubscribe<AiRobotQuesBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AiRobotQuesBean> emitter) throws Exception {
                final ApiService.AiRobotQuestionChangeApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.AiRobotQuestionChangeApi.class);
                // No arguments are sent. The chapter variant adds chapterId and firstStatus.
                linShiApi.changeAiRobotQuestion()
                        .enqueue(new BaseCallback<AiRobotQuesBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AiRobotQuesBean> call, retrofit2.Response<AiRobotQuesBean> response) {
                                AiRobotQuesBean aiRobotQuesBean = response.body();
                                // The question bean is forwarded as received.
                                emitter.onNext(aiRobotQuesBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 300, sent from the callback thread.
                                listener.loadFailure(300, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AiRobotQuesBean>() {
            @Override
            public void accept(AiRobotQuesBean aiRobotQuesBean) throws Exception {
                // Main-thread delivery under 300, with no completion call.
                listener.loadSuccess(300, aiRobotQuesBean);
            }
        });
    }

    // 对话记录
    public void getAiRobotLog(final SimpleLoadListener listener, final String firstSessionId) {
        // Code 301 gets loadSuccess only. firstSessionId is a string passed as given. getChapterAiRobotLog
        // shares the code.
        Observable.create(new ObservableOnSubscribe<AiRobotLogBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AiRobotLogBean> emitter) throws Exception {
                final ApiService.AiRobotHistoryLogApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.AiRobotHistoryLogApi.class);
                // firstSessionId is the only argument. The chapter variant sends chapterId after
                // it.
                linShiApi.getAiRobotHistoryLog(firstSessionId)
                        .enqueue(new BaseCallback<AiRobotLogBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AiRobotLogBean> call, retrofit2.Response<AiRobotLogBean> response) {
                                AiRobotLogBean aiRobotLogBean = response.body();
                                // The log bean enters the stream unchanged.
                                emitter.onNext(aiRobotLogBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 301, sent from the callback thread.
                                listener.loadFailure(301, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AiRobotLogBean>() {
            @Override
            public void accept(AiRobotLogBean aiRobotLogBean) throws Exception {
                // On the main thread, loadSuccess(301) alone.
                listener.loadSuccess(301, aiRobotLogBean);
            }
        });
    }

    // 清除对话历史记录
    public void deleteAiRobotHistory(final SimpleLoadListener listener) {
        // Code 302 gets loadSuccess only. deleteChapterAiRobotHistory shares the code and the bean type.
        Observable.create(new ObservableOnSubscribe<ABean>() {
            @Override
            public void subscribe(final ObservableEmitter<ABean> emitter) throws Exception {
                final ApiService.AiRobotHistoryDeleteApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.AiRobotHistoryDeleteApi.class);
                // No arguments are sent, so nothing this method supplies scopes the deletion. The
                // chapter variant passes chapterId.
                linShiApi.deleteAiRobotHistory()
                        .enqueue(new BaseCallback<ABean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<ABean> call, retrofit2.Response<ABean> response) {
                                ABean aBean = response.body();
                                // The ABean result is forwarded as received.
                                emitter.onNext(aBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 302, sent from the callback thread.
                                listener.loadFailure(302, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ABean>() {
            @Override
            public void accept(ABean aBean) throws Exception {
                // Main-thread success under 302, with no loadComplete.
                listener.loadSuccess(302, aBean);
            }
        });
    }

    // 我的-首次进入AI机器人页的数据
    public void getChapterAiRobotFirst(final SimpleLoadListener listener, final String chapterId) {
        // Code 299 and AiRobotFirstBean are the same as in getAiRobotFirst. Only the chapterId-keyed
        // endpoint differs, so a listener cannot tell which one answered.
        Observable.create(new ObservableOnSubscribe<AiRobotFirstBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AiRobotFirstBean> emitter) throws Exception {
                final ApiService.ChapterAiRobotFirstEntryApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.ChapterAiRobotFirstEntryApi.class);
                // chapterId is the only argument.
                linShiApi.enterChapterAiRobotFirstTime(chapterId)
                        .enqueue(new BaseCallback<AiRobotFirstBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AiRobotFirstBean> call, retrofit2.Response<AiRobotFirstBean> response) {
                                AiRobotFirstBean aiRobotFirstBean = response.body();
                                // The bean enters the stream unchanged.
                                emitter.onNext(aiRobotFirstBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under the shared 299, from the callback thread.
                                listener.loadFailure(299, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AiRobotFirstBean>() {
            @Override
            public void accept(AiRobotFirstBean aiRobotFirstBean) throws Exception {
                // On the main thread, loadSuccess(299) alone, just as in getAiRobotFirst.
                listener.loadSuccess(299, aiRobotFirstBean);
            }
        });
    }

    // 我的-换一批，显示10个问题，随机的按钮
    public void getChapterAiRobotQuestions(final SimpleLoadListener listener, final String chapterId, final String firstStatus) {
        // Code 300 is the same as getAiRobotQuestions. chapterId and firstStatus are sent in that order.
        Observable.create(new ObservableOnSubscribe<AiRobotQuesBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AiRobotQuesBean> emitter) throws Exception {
                final ApiService.ChapterAiRobotQuestionChangeApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.ChapterAiRobotQuestionChangeApi.class);
                // Both strings are passed on as received.
                linShiApi.changeChapterAiRobotQuestion(chapterId, firstStatus)
                        .enqueue(new BaseCallback<AiRobotQuesBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AiRobotQuesBean> call, retrofit2.Response<AiRobotQuesBean> response) {
                                AiRobotQuesBean aiRobotQuesBean = response.body();
                                // The question bean is forwarded unchanged.
                                emitter.onNext(aiRobotQuesBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under the shared 300.
                                listener.loadFailure(300, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AiRobotQuesBean>() {
            @Override
            public void accept(AiRobotQuesBean aiRobotQuesBean) throws Exception {
                // Main-thread success under 300, with no completion call.
                listener.loadSuccess(300, aiRobotQuesBean);
            }
        });
    }

    // 我的-对话记录
    public void getChapterAiRobotLog(final SimpleLoadListener listener, final String firstSessionId, final String chapterId) {
        // Code 301 is the same as getAiRobotLog. Here chapterId is sent along with firstSessionId.
        Observable.create(new ObservableOnSubscribe<AiRobotLogBean>() {
            // The parameter order matches the request order, firstSessionId before chapterId.
            @Override
            public void subscribe(final ObservableEmitter<AiRobotLogBean> emitter) throws Exception {
                final ApiService.ChapterAiRobotHistoryLogApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.ChapterAiRobotHistoryLogApi.class);
                // Two strings, with firstSessionId first.
                linShiApi.getChapterAiRobotHistoryLog(firstSessionId, chapterId)
                        .enqueue(new BaseCallback<AiRobotLogBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AiRobotLogBean> call, retrofit2.Response<AiRobotLogBean> response) {
                                AiRobotLogBean aiRobotLogBean = response.body();
                                // The log bean enters the stream unchanged.
                                emitter.onNext(aiRobotLogBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under the shared 301, from the callback thread.
                                listener.loadFailure(301, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AiRobotLogBean>() {
            @Override
            public void accept(AiRobotLogBean aiRobotLogBean) throws Exception {
                // On the main thread, loadSuccess(301) alone.
                listener.loadSuccess(301, aiRobotLogBean);
            }
        });
    }

    // 我的-清除对话历史记录
    public void deleteChapterAiRobotHistory(final SimpleLoadListener listener, final String chapterId) {
        // Code 302 is the same as deleteAiRobotHistory. The deletion is keyed by chapterId.
        Observable.create(new ObservableOnSubscribe<ABean>() {
            @Override
            public void subscribe(final ObservableEmitter<ABean> emitter) throws Exception {
                final ApiService.ChapterAiRobotHistoryDeleteApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.ChapterAiRobotHistoryDeleteApi.class);
                // chapterId is the only argument.
                linShiApi.deleteChapterAiRobotHistory(chapterId)
                        .enqueue(new BaseCallback<ABean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<ABean> call, retrofit2.Response<ABean> response) {
                                ABean aBean = response.body();
                                // The ABean is forwarded as received.
                                emitter.onNext(aBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under the shared 302.
                                listener.loadFailure(302, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ABean>() {
            @Override
            public void accept(ABean aBean) throws Exception {
                // Main-thread success under 302, with no loadComplete.
                listener.loadSuccess(302, aBean);
            }
        });
    }

    // 阿里云的token
    public void getAliToken(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<AliTokenBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AliTokenBean> emitter) throws Exception {
                final ApiService.AliyunTokenApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.AliyunTokenApi.class);
                // The call takes no arguments from this method.
                linShiApi.getAliyunToken()
                        .enqueue(new BaseCallback<AliTokenBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AliTokenBean> call, retrofit2.Response<AliTokenBean> response) {
                                AliTokenBean aliTokenBean = response.body();
                                // The token bean enters the stream unchanged; its fields are read
                                // only by the listener.
                                emitter.onNext(aliTokenBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 249, sent from the callback thread.
                                listener.loadFailure(249, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AliTokenBean>() {
            @Override
            public void accept(AliTokenBean aliTokenBean) throws Exception {
                // On the main thread, loadSuccess(249) then loadComplete(249).
                listener.loadSuccess(249, aliTokenBean);
                listener.loadComplete(249);
            }
        });
    }

    // 搜索的猜你想搜
    public void getSearchGuessYou(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SearchGuessYouBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SearchGuessYouBean> emitter) throws Exception {
                final ApiService.SearchGuessKeywordApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.SearchGuessKeywordApi.class);
                // No arguments are sent.
                linShiApi.getGuessKeywords()
                        .enqueue(new BaseCallback<SearchGuessYouBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SearchGuessYouBean> call, retrofit2.Response<SearchGuessYouBean> response) {
                                SearchGuessYouBean searchGuessYouBean = response.body();
                                // The keyword bean is forwarded as received.
                                emitter.onNext(searchGuessYouBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 303, from the callback thread.
                                listener.loadFailure(303, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SearchGuessYouBean>() {
            @Override
            public void accept(SearchGuessYouBean searchGuessYouBean) throws Exception {
                // Success and then loadComplete(303) on the main thread.
                listener.loadSuccess(303, searchGuessYouBean);
                listener.loadComplete(303);
            }
        });
    }

    // AI拍照纠错的功能开关
    public void getAiRobotStatus(final SimpleLoadListener listener) {
        // The result type is AiRobotFirstBean, the same type getAiRobotFirst delivers, but it
        // arrives under code 307, so listeners must tell the two apart by code rather than by
        // type.
        Observable.create(new ObservableOnSubscribe<AiRobotFirstBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AiRobotFirstBean> emitter) throws Exception {
                final ApiService.EssayPhotoPageParametersApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.EssayPhotoPageParametersApi.class);
                // The call has no arguments.
                linShiApi.getEssayPhotoPageParameters()
                        .enqueue(new BaseCallback<AiRobotFirstBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AiRobotFirstBean> call, retrofit2.Response<AiRobotFirstBean> response) {
                                AiRobotFirstBean aiRobotFirstBean = response.body();
                                // The bean enters the stream unchanged.
                                emitter.onNext(aiRobotFirstBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 307, from the callback thread.
                                listener.loadFailure(307, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AiRobotFirstBean>() {
            @Override
            public void accept(AiRobotFirstBean aiRobotFirstBean) throws Exception {
                // On the main thread, loadSuccess(307) then loadComplete(307).
                listener.loadSuccess(307, aiRobotFirstBean);
                listener.loadComplete(307);
            }
        });
    }

    // ai拍照纠错的图片上传到阿里云的时候获取sts
    public void getCameraPhotoUpSts(final SimpleLoadListener listener) {
        // Code 334 gets success then loadComplete. getAiTeacherSts shares the code and delivers
        // the same CameraPhotoUpSTSBean type. A listener using both cannot tell the image
        // credentials from the audio ones by code.
        Observable.create(new ObservableOnSubscribe<CameraPhotoUpSTSBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CameraPhotoUpSTSBean> emitter) throws Exception {
                final ApiService.ChapterAiRobotStsApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.ChapterAiRobotStsApi.class);
                // No arguments are sent; the credentials depend only on the server's reply.
                linShiApi.getChapterAiRobotSts()
                        .enqueue(new BaseCallback<CameraPhotoUpSTSBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<CameraPhotoUpSTSBean> call, retrofit2.Response<CameraPhotoUpSTSBean> response) {
                                CameraPhotoUpSTSBean cameraPhotoUpSTSBean = response.body();
                                // The CameraPhotoUpSTSBean is passed on as received.
                                emitter.onNext(cameraPhotoUpSTSBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 334, sent from the callback thread.
                                listener.loadFailure(334, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CameraPhotoUpSTSBean>() {
            @Override
            public void accept(CameraPhotoUpSTSBean cameraPhotoUpSTSBean) throws Exception {
                // Main-thread success then completion under 334.
                listener.loadSuccess(334, cameraPhotoUpSTSBean);
                listener.loadComplete(334);
            }
        });
    }

    // ai拍照纠错的老师录音的音频文件上传到阿里云的时候获取sts
    public void getAiTeacherSts(final SimpleLoadListener listener) {
        // Same flow, bean type and code as getCameraPhotoUpSts, against AiTeacherStsApi instead.
        Observable.create(new ObservableOnSubscribe<CameraPhotoUpSTSBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CameraPhotoUpSTSBean> emitter) throws Exception {
                final ApiService.AiTeacherStsApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.AiTeacherStsApi.class);
                // No arguments are sent.
                linShiApi.getAiTeacherSts()
                        .enqueue(new BaseCallback<CameraPhotoUpSTSBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<CameraPhotoUpSTSBean> call, retrofit2.Response<CameraPhotoUpSTSBean> response) {
                                CameraPhotoUpSTSBean cameraPhotoUpSTSBean = response.body();
                                // The bean enters the stream unchanged.
                                emitter.onNext(cameraPhotoUpSTSBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under the shared 334, so the listener cannot tell this
                                // failure from a getCameraPhotoUpSts failure.
                                listener.loadFailure(334, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CameraPhotoUpSTSBean>() {
            @Override
            public void accept(CameraPhotoUpSTSBean cameraPhotoUpSTSBean) throws Exception {
                // On the main thread, loadSuccess(334) and then loadComplete(334).
                listener.loadSuccess(334, cameraPhotoUpSTSBean);
                listener.loadComplete(334);
            }
        });
    }

    // 文档馆默写上传到阿里云的时候获取sts
    public void getReadBookUpSts(final SimpleLoadListener listener) {
        // Returns its own type, ReadBookUpSTSBean, under code 308, separate from the 334 pair
        // above.
        Observable.create(new ObservableOnSubscribe<ReadBookUpSTSBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ReadBookUpSTSBean> emitter) throws Exception {
                final ApiService.EssayApprovalStsApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.EssayApprovalStsApi.class);
                // No arguments are sent.
                linShiApi.getEssayApprovalSts()
                        .enqueue(new BaseCallback<ReadBookUpSTSBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<ReadBookUpSTSBean> call, retrofit2.Response<ReadBookUpSTSBean> response) {
                                ReadBookUpSTSBean readBookUpSTSBean = response.body();
                                // The bean is forwarded as received.
                                emitter.onNext(readBookUpSTSBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 308, from the callback thread.
                                listener.loadFailure(308, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ReadBookUpSTSBean>() {
            @Override
            public void accept(ReadBookUpSTSBean readBookUpSTSBean) throws Exception {
                // Success then loadComplete(308) on the main thread.
                listener.loadSuccess(308, readBookUpSTSBean);
                listener.loadComplete(308);
            }
        });
    }

    // 提交默写进行润色
    public void polishComposition(final SimpleLoadListener listener, final String json) {
        // json must already be the complete request body; this method neither builds nor checks
        // it.
        Observable.create(new ObservableOnSubscribe<CompositionCorrectPolishBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CompositionCorrectPolishBean> emitter) throws Exception {
                final ApiService.EssayApprovalSubmitApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.EssayApprovalSubmitApi.class);
                // FormBody.create resolves to the static RequestBody.create that FormBody
                // inherits. The body is therefore the json string itself, encoded as UTF-8 with
                // content type application/json, and not a form-encoded body.
                linShiApi.submitEssayApproval(FormBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                        .enqueue(new BaseCallback<CompositionCorrectPolishBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<CompositionCorrectPolishBean> call, retrofit2.Response<CompositionCorrectPolishBean> response) {
                                CompositionCorrectPolishBean compositionCorrectPolishBean = response.body();
                                // The result bean goes to the stream unchanged.
                                emitter.onNext(compositionCorrectPolishBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 309, from the callback thread.
                                listener.loadFailure(309, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CompositionCorrectPolishBean>() {
            @Override
            public void accept(CompositionCorrectPolishBean compositionCorrectPolishBean) throws Exception {
                // Code 309 gets loadSuccess only. getCompositionPolish (310) and
                // getEssayApprovalLogInfo (312) deliver the same bean type but also send
                // loadComplete.
                listener.loadSuccess(309, compositionCorrectPolishBean);
            }
        });
    }

    // 查看拍照的题目
    public void getCameraPhotoQuestion(final SimpleLoadListener listener, final String questionImgUrl) {
        Observable.create(new ObservableOnSubscribe<CameraPhotoQuestionBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CameraPhotoQuestionBean> emitter) throws Exception {
                final ApiService.ChapterAiRobotSimilarQuestionsApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.ChapterAiRobotSimilarQuestionsApi.class);
                // questionImgUrl is sent as given; no image is uploaded by this method.
                linShiApi.findSimilarQuestions(questionImgUrl)
                        .enqueue(new BaseCallback<CameraPhotoQuestionBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<CameraPhotoQuestionBean> call, retrofit2.Response<CameraPhotoQuestionBean> response) {
                                CameraPhotoQuestionBean cameraPhotoQuestionBean = response.body();
                                // The question bean is forwarded as received.
                                emitter.onNext(cameraPhotoQuestionBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 335, sent from the callback thread.
                                listener.loadFailure(335, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CameraPhotoQuestionBean>() {
            @Override
            public void accept(CameraPhotoQuestionBean cameraPhotoQuestionBean) throws Exception {
                // On the main thread, loadSuccess(335) then loadComplete(335).
                listener.loadSuccess(335, cameraPhotoQuestionBean);
                listener.loadComplete(335);
            }
        });
    }

    // 获取默写批改的结果
    public void getCompositionPolish(final SimpleLoadListener listener, final String uuid) {
        // Shares the CompositionCorrectPolishBean type with codes 309 and 312, so only the code
        // identifies which request answered.
        Observable.create(new ObservableOnSubscribe<CompositionCorrectPolishBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CompositionCorrectPolishBean> emitter) throws Exception {
                final ApiService.EssayPolishApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.EssayPolishApi.class);
                // uuid is the only argument.
                linShiApi.polishEssay(uuid)
                        .enqueue(new BaseCallback<CompositionCorrectPolishBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<CompositionCorrectPolishBean> call, retrofit2.Response<CompositionCorrectPolishBean> response) {
                                CompositionCorrectPolishBean compositionCorrectPolishBean = response.body();
                                // The bean enters the stream unchanged.
                                emitter.onNext(compositionCorrectPolishBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 310, from the callback thread.
                                listener.loadFailure(310, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CompositionCorrectPolishBean>() {
            @Override
            public void accept(CompositionCorrectPolishBean compositionCorrectPolishBean) throws Exception {
                // Success then loadComplete(310) on the main thread.
                listener.loadSuccess(310, compositionCorrectPolishBean);
                listener.loadComplete(310);
            }
        });
    }

    // 获取默写批改的历史记录
    public void getCompositionCorrectHistory(final SimpleLoadListener listener, final String pageNo) {
        Observable.create(new ObservableOnSubscribe<CompositionCorrectHistoryListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CompositionCorrectHistoryListBean> emitter) throws Exception {
                final ApiService.EssayApprovalLogPageApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.EssayApprovalLogPageApi.class);
                // pageNo is a string sent as given; the caller handles page stepping.
                linShiApi.listEssayApprovalLogs(pageNo)
                        .enqueue(new BaseCallback<CompositionCorrectHistoryListBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<CompositionCorrectHistoryListBean> call, retrofit2.Response<CompositionCorrectHistoryListBean> response) {
                                CompositionCorrectHistoryListBean compositionCorrectHistoryListBean = response.body();
                                // The history bean is forwarded as received.
                                emitter.onNext(compositionCorrectHistoryListBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 311, from the callback thread.
                                listener.loadFailure(311, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CompositionCorrectHistoryListBean>() {
            @Override
            public void accept(CompositionCorrectHistoryListBean compositionCorrectHistoryListBean) throws Exception {
                // On the main thread, loadSuccess(311) then loadComplete(311).
                listener.loadSuccess(311, compositionCorrectHistoryListBean);
                listener.loadComplete(311);
            }
        });
    }

    // 历史记录打开默写批改的结果
    public void getEssayApprovalLogInfo(final SimpleLoadListener listener, final String uuid) {
        // The same bean type as getCompositionPolish, fetched by uuid from EssayApprovalLogInfoApi
        // under code 312.
        Observable.create(new ObservableOnSubscribe<CompositionCorrectPolishBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CompositionCorrectPolishBean> emitter) throws Exception {
                final ApiService.EssayApprovalLogInfoApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.EssayApprovalLogInfoApi.class);
                // uuid is sent unchanged.
                linShiApi.getEssayApprovalLogInfo(uuid)
                        .enqueue(new BaseCallback<CompositionCorrectPolishBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<CompositionCorrectPolishBean> call, retrofit2.Response<CompositionCorrectPolishBean> response) {
                                CompositionCorrectPolishBean compositionCorrectPolishBean = response.body();
                                // The bean enters the stream unchanged.
                                emitter.onNext(compositionCorrectPolishBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 312, from the callback thread.
                                listener.loadFailure(312, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CompositionCorrectPolishBean>() {
            @Override
            public void accept(CompositionCorrectPolishBean compositionCorrectPolishBean) throws Exception {
                // Success then completion for 312 on the main thread.
                listener.loadSuccess(312, compositionCorrectPolishBean);
                listener.loadComplete(312);
            }
        });
    }

    // 润色的问题反馈
    public void submitEssayApprovalFeedback(final SimpleLoadListener listener, final String uuid, final String feedbackStatus, final String feedbackOptions, final String feedbackSuggestion) {
        // Code 313 gets success then loadComplete. All four values, feedbackSuggestion included, go out as
        // separate strings, with no joining or encoding done here.
        Observable.create(new ObservableOnSubscribe<BaseDataBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseDataBean> emitter) throws Exception {
                // Built per call from the default Retrofit instance.
                final ApiService.EssayApprovalFeedbackApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.EssayApprovalFeedbackApi.class);
                linShiApi.submitEssayApprovalFeedback(uuid, feedbackStatus, feedbackOptions, feedbackSuggestion)
                        .enqueue(new BaseCallback<BaseDataBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<BaseDataBean> call, retrofit2.Response<BaseDataBean> response) {
                                // The BaseDataBean is passed on as received.
                                BaseDataBean homeBaseDataBean = response.body();
                                emitter.onNext(homeBaseDataBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 313, sent from the callback thread.
                                listener.loadFailure(313, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseDataBean>() {
            @Override
            public void accept(BaseDataBean homeBaseDataBean) throws Exception {
                // The main-thread consumer sends loadSuccess before loadComplete.
                listener.loadSuccess(313, homeBaseDataBean);
                listener.loadComplete(313);
            }
        });
    }

    // 润色的评分
    public void scoreEssayPolishFeedback(final SimpleLoadListener listener, final String uuid, final String score) {
        // Also yields a BaseDataBean, as submitEssayApprovalFeedback does, but under code 314.
        Observable.create(new ObservableOnSubscribe<BaseDataBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseDataBean> emitter) throws Exception {
                final ApiService.EssayPolishFeedbackScoreApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.EssayPolishFeedbackScoreApi.class);
                // uuid then score, both strings; score is not parsed or range-checked here.
                linShiApi.scoreEssayPolishFeedback(uuid, score)
                        .enqueue(new BaseCallback<BaseDataBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<BaseDataBean> call, retrofit2.Response<BaseDataBean> response) {
                                BaseDataBean homeBaseDataBean = response.body();
                                // The bean enters the stream unchanged.
                                emitter.onNext(homeBaseDataBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 314, from the callback thread.
                                listener.loadFailure(314, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseDataBean>() {
            @Override
            public void accept(BaseDataBean homeBaseDataBean) throws Exception {
                // On the main thread, loadSuccess(314) then loadComplete(314).
                listener.loadSuccess(314, homeBaseDataBean);
                listener.loadComplete(314);
            }
        });
    }

    // 学习报告所有的课程列表
    public void getPlayLogListPager(final SimpleLoadListener listener, final int pageNo) {
        // Combines a signed timestamp with the stored token and a page number; pageNo is an int
        // here, unlike the string pages of other list requests.
        Observable.create(new ObservableOnSubscribe<PlayLogListPagerBean>() {
            @Override
            public void subscribe(final ObservableEmitter<PlayLogListPagerBean> emitter) throws Exception {
                // Seconds timestamp taken on the io thread; it is both signed and sent.
                final String time = String.valueOf(System.currentTimeMillis() / 1000);
                final ApiService.PlayLogListPageApi playLogListPageApi = ApiClient.getDefaultRetrofit().create(ApiService.PlayLogListPageApi.class);
                // Sends the signature, the raw timestamp, the stored token and then pageNo through
                // String.valueOf, so 3 becomes "3".
                playLogListPageApi.listPlayLogsByPage(SignUtils.sign(time), time, ECApplication.getInstance().getToken(), String.valueOf(pageNo))
                        .enqueue(new BaseCallback<PlayLogListPagerBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<PlayLogListPagerBean> call, retrofit2.Response<PlayLogListPagerBean> response) {
                                PlayLogListPagerBean playLogListPagerBean = response.body();
                                // The page bean is forwarded unchanged.
                                emitter.onNext(playLogListPagerBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 29, from the callback thread.
                                listener.loadFailure(29, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayLogListPagerBean>() {
            @Override
            public void accept(PlayLogListPagerBean playLogListPagerBean) throws Exception {
                // Success then loadComplete(29) on the main thread.
                listener.loadSuccess(29, playLogListPagerBean);
                listener.loadComplete(29);
            }
        });
    }

    // 积分记录
    public void getMyIntegral(final SimpleLoadListener listener, final String token) {
        Observable.create(new ObservableOnSubscribe<MyIntegralBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MyIntegralBean> emitter) throws Exception {
                final ApiService.MyScoreApi linShiApi = ApiClient.getDefaultRetrofit().create(ApiService.MyScoreApi.class);
                // The token comes from the caller, not from ECApplication.
                linShiApi.getMyScore(token)
                        .enqueue(new BaseCallback<MyIntegralBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<MyIntegralBean> call, retrofit2.Response<MyIntegralBean> response) {
                                MyIntegralBean myIntegralBean = response.body();
                                // The bean enters the stream as received.
                                emitter.onNext(myIntegralBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 130, sent from the callback thread.
                                listener.loadFailure(130, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyIntegralBean>() {
            @Override
            public void accept(MyIntegralBean myIntegralBean) throws Exception {
                // On the main thread, loadSuccess(130) then loadComplete(130).
                listener.loadSuccess(130, myIntegralBean);
                listener.loadComplete(130);
            }
        });
    }

    // 首页推荐听课bean
    public void getListenBookHomeBanner(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<ListenBookHomeBannerBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ListenBookHomeBannerBean> emitter) throws Exception {
                final ApiService.ListenBookRecommendMoreApi listenBookRecommendMoreApi = ApiClient.getDefaultRetrofit().create(ApiService.ListenBookRecommendMoreApi.class);
                // No arguments are sent.
                listenBookRecommendMoreApi.getListenBookRecommendMore()
                        .enqueue(new BaseCallback<ListenBookHomeBannerBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<ListenBookHomeBannerBean> call, retrofit2.Response<ListenBookHomeBannerBean> response) {
                                ListenBookHomeBannerBean listenBookHomeBannerBean = response.body();
                                // The banner bean is forwarded unchanged.
                                emitter.onNext(listenBookHomeBannerBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 318, from the callback thread.
                                listener.loadFailure(318, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ListenBookHomeBannerBean>() {
            @Override
            public void accept(ListenBookHomeBannerBean listenBookHomeBannerBean) throws Exception {
                // Success then loadComplete(318) on the main thread.
                listener.loadSuccess(318, listenBookHomeBannerBean);
                listener.loadComplete(318);
            }
        });
    }

    // AI机器人拍照答疑切题的图片上传
    public void getAiPhotoCutQuestion(final SimpleLoadListener listener, final String chapterId,
                                      final String img, final String type) {
        // Code 327 gets success then loadComplete. chapterId, img and type are sent in that order as
        // received.
        Observable.create(new ObservableOnSubscribe<AIPhotoCutQuestionBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AIPhotoCutQuestionBean> emitter) throws Exception {
                // Built per call from the default Retrofit instance.
                final ApiService.PhotoCutQuestionsApi photoCutApi = ApiClient.getDefaultRetrofit().create(ApiService.PhotoCutQuestionsApi.class);
                photoCutApi.requestPhotoCutQuestions(chapterId, img, type)
                        .enqueue(new BaseCallback<AIPhotoCutQuestionBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AIPhotoCutQuestionBean> call, retrofit2.Response<AIPhotoCutQuestionBean> response) {
                                AIPhotoCutQuestionBean aiPhotoCutQuestionBean = response.body();
                                // The AIPhotoCutQuestionBean enters the stream unchanged.
                                emitter.onNext(aiPhotoCutQuestionBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 327, from the callback thread, with no
                                // loadComplete.
                                listener.loadFailure(327, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AIPhotoCutQuestionBean>() {
            @Override
            public void accept(AIPhotoCutQuestionBean aiPhotoCutQuestionBean) throws Exception {
                // Main-thread delivery, success first.
                listener.loadSuccess(327, aiPhotoCutQuestionBean);
                listener.loadComplete(327);
            }
        });
    }

    // AI机器人小范文模考开始写作准备接口
    public void getAiWriteEssayPrepare(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<AIWriteEsssayPrepareBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AIWriteEsssayPrepareBean> emitter) throws Exception {
                final ApiService.WritingPrepareApi writingPrepareApi = ApiClient.getDefaultRetrofit().create(ApiService.WritingPrepareApi.class);
                // No arguments are sent.
                writingPrepareApi.prepareWritingComposition()
                        .enqueue(new BaseCallback<AIWriteEsssayPrepareBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AIWriteEsssayPrepareBean> call, retrofit2.Response<AIWriteEsssayPrepareBean> response) {
                                AIWriteEsssayPrepareBean aiWriteEsssayPrepareBean = response.body();
                                // The prepare bean is forwarded as received.
                                emitter.onNext(aiWriteEsssayPrepareBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 328, from the callback thread.
                                listener.loadFailure(328, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AIWriteEsssayPrepareBean>() {
            @Override
            public void accept(AIWriteEsssayPrepareBean aiWriteEsssayPrepareBean) throws Exception {
                // On the main thread, loadSuccess(328) then loadComplete(328).
                listener.loadSuccess(328, aiWriteEsssayPrepareBean);
                listener.loadComplete(328);
            }
        });
    }

    // AI机器人小范文模考提交
    public void getAiWriteEssayResult(final SimpleLoadListener listener, final String chapterId, final String languageType,
                                      final String compositionStyle, final String question, final String wordRange) {
        // Code 329 gets success then loadComplete. The five strings go out in parameter order, and
        // wordRange stays a string.
        Observable.create(new ObservableOnSubscribe<AIWriteEsssayResultBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AIWriteEsssayResultBean> emitter) throws Exception {
                // Built per call. The result type AIWriteEsssayResultBean is shared with
                // rewriteWritingEssay, which uses code 330.
                final ApiService.WritingCompositionSubmitApi writingSubmitApi = ApiClient.getDefaultRetrofit().create(ApiService.WritingCompositionSubmitApi.class);
                writingSubmitApi.submitWritingComposition(chapterId, languageType, compositionStyle, question, wordRange)
                        .enqueue(new BaseCallback<AIWriteEsssayResultBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AIWriteEsssayResultBean> call, retrofit2.Response<AIWriteEsssayResultBean> response) {
                                AIWriteEsssayResultBean aiWriteEsssayResultBean = response.body();
                                // The result bean enters the stream unchanged.
                                emitter.onNext(aiWriteEsssayResultBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 329, from the callback thread, with no completion
                                // call.
                                listener.loadFailure(329, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AIWriteEsssayResultBean>() {
            @Override
            public void accept(AIWriteEsssayResultBean aiWriteEsssayResultBean) throws Exception {
                // Both listener calls run on the main thread, success first.
                listener.loadSuccess(329, aiWriteEsssayResultBean);
                listener.loadComplete(329);
            }
        });
    }

    // AI机器人小范文写作日志详情
    public void getAiWriteEssayDetail(final SimpleLoadListener listener, final String orginId) {
        // Fetches one log entry by orginId under code 332.
        Observable.create(new ObservableOnSubscribe<AIWriteEsssayDetailBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AIWriteEsssayDetailBean> emitter) throws Exception {
                final ApiService.WritingCompositionLogInfoApi writingLogApi = ApiClient.getDefaultRetrofit().create(ApiService.WritingCompositionLogInfoApi.class);
                // orginId is sent as given.
                writingLogApi.getWritingCompositionLogDetail(orginId)
                        .enqueue(new BaseCallback<AIWriteEsssayDetailBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AIWriteEsssayDetailBean> call, retrofit2.Response<AIWriteEsssayDetailBean> response) {
                                AIWriteEsssayDetailBean aiWriteEsssayDetailBean = response.body();
                                // The detail bean is forwarded unchanged.
                                emitter.onNext(aiWriteEsssayDetailBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 332, from the callback thread.
                                listener.loadFailure(332, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AIWriteEsssayDetailBean>() {
            @Override
            public void accept(AIWriteEsssayDetailBean aiWriteEsssayDetailBean) throws Exception {
                // Success then loadComplete(332) on the main thread.
                listener.loadSuccess(332, aiWriteEsssayDetailBean);
                listener.loadComplete(332);
            }
        });
    }

    // AI机器人小范文写作日志重新提交
    public void rewriteWritingEssay(final SimpleLoadListener listener, final String writingEssayInfoId, final String question) {
        // Yields the same AIWriteEsssayResultBean as getAiWriteEssayResult, but under code 330.
        Observable.create(new ObservableOnSubscribe<AIWriteEsssayResultBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AIWriteEsssayResultBean> emitter) throws Exception {
                final ApiService.WritingRewriteApi writingRewriteApi = ApiClient.getDefaultRetrofit().create(ApiService.WritingRewriteApi.class);
                // writingEssayInfoId and then question are sent unchanged.
                writingRewriteApi.rewriteWritingEssay(writingEssayInfoId, question)
                        .enqueue(new BaseCallback<AIWriteEsssayResultBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AIWriteEsssayResultBean> call, retrofit2.Response<AIWriteEsssayResultBean> response) {
                                AIWriteEsssayResultBean aiWriteEsssayResultBean = response.body();
                                // The bean enters the stream unchanged.
                                emitter.onNext(aiWriteEsssayResultBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 330, from the callback thread.
                                listener.loadFailure(330, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AIWriteEsssayResultBean>() {
            @Override
            public void accept(AIWriteEsssayResultBean aiWriteEsssayResultBean) throws Exception {
                // On the main thread, loadSuccess(330) then loadComplete(330).
                listener.loadSuccess(330, aiWriteEsssayResultBean);
                listener.loadComplete(330);
            }
        });
    }

    // AI机器人小范文写作历史记录
    public void getAiWriteEssayHistory(final SimpleLoadListener listener, final String limit, final String page) {
        // Code 331 gets success then loadComplete. limit and page are strings passed as
        // given.
        Observable.create(new ObservableOnSubscribe<AiWriteEssayHistoryListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AiWriteEssayHistoryListBean> emitter) throws Exception {
                final ApiService.WritingCompositionLogPageApi writingLogPageApi = ApiClient.getDefaultRetrofit().create(ApiService.WritingCompositionLogPageApi.class);
                // limit is sent before page, the reverse of getHomeMoreList, which takes page
                // first.
                writingLogPageApi.listWritingCompositionLogs(limit, page)
                        .enqueue(new BaseCallback<AiWriteEssayHistoryListBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AiWriteEssayHistoryListBean> call, retrofit2.Response<AiWriteEssayHistoryListBean> response) {
                                AiWriteEssayHistoryListBean aiWriteEssayHistoryListBean = response.body();
                                // The history bean is forwarded as received.
                                emitter.onNext(aiWriteEssayHistoryListBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 331, from the callback thread.
                                listener.loadFailure(331, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AiWriteEssayHistoryListBean>() {
            @Override
            public void accept(AiWriteEssayHistoryListBean aiWriteEssayHistoryListBean) throws Exception {
                // Main-thread success then completion.
                listener.loadSuccess(331, aiWriteEssayHistoryListBean);
                listener.loadComplete(331);
            }
        });
    }

    // AI机器人拍照答疑本地历史记录
    public void getPhotoAnswerHistory(final SimpleLoadListener listener, final String limit, final String page) {
        Observable.create(new ObservableOnSubscribe<PhotoAnswerHistoryListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<PhotoAnswerHistoryListBean> emitter) throws Exception {
                final ApiService.PhotoAnswerHistoryApi photoAnswerHistoryApi = ApiClient.getDefaultRetrofit().create(ApiService.PhotoAnswerHistoryApi.class);
                // limit and then page, as in getAiWriteEssayHistory; both strings are sent
                // unchanged.
                photoAnswerHistoryApi.listPhotoAnswerHistory(limit, page)
                        .enqueue(new BaseCallback<PhotoAnswerHistoryListBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<PhotoAnswerHistoryListBean> call, retrofit2.Response<PhotoAnswerHistoryListBean> response) {
                                PhotoAnswerHistoryListBean photoAnswerHistoryListBean = response.body();
                                // The list bean enters the stream unchanged.
                                emitter.onNext(photoAnswerHistoryListBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 341, from the callback thread.
                                listener.loadFailure(341, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PhotoAnswerHistoryListBean>() {
            @Override
            public void accept(PhotoAnswerHistoryListBean photoAnswerHistoryListBean) throws Exception {
                // On the main thread, loadSuccess(341) then loadComplete(341).
                listener.loadSuccess(341, photoAnswerHistoryListBean);
                listener.loadComplete(341);
            }
        });
    }

    // AI机器人拍照答疑本地历史记录详情
    public void getPhotoAnswerDetail(final SimpleLoadListener listener, final String orginId) {
        Observable.create(new ObservableOnSubscribe<PhotoAnswerDetailBean>() {
            @Override
            public void subscribe(final ObservableEmitter<PhotoAnswerDetailBean> emitter) throws Exception {
                final ApiService.PhotoAnswerDetailApi photoAnswerDetailApi = ApiClient.getDefaultRetrofit().create(ApiService.PhotoAnswerDetailApi.class);
                // orginId is the only argument.
                photoAnswerDetailApi.getPhotoAnswerDetail(orginId)
                        .enqueue(new BaseCallback<PhotoAnswerDetailBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<PhotoAnswerDetailBean> call, retrofit2.Response<PhotoAnswerDetailBean> response) {
                                PhotoAnswerDetailBean photoAnswerDetailBean = response.body();
                                // The detail bean is forwarded as received.
                                emitter.onNext(photoAnswerDetailBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 340, from the callback thread.
                                listener.loadFailure(340, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PhotoAnswerDetailBean>() {
            @Override
            public void accept(PhotoAnswerDetailBean photoAnswerDetailBean) throws Exception {
                // Success then loadComplete(340) on the main thread.
                listener.loadSuccess(340, photoAnswerDetailBean);
                listener.loadComplete(340);
            }
        });
    }

    // 打包的标题
    public void getBootcampTitle(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<BootcampTitleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BootcampTitleBean> emitter) throws Exception {
                final ApiService.BootcampHomeOptionsApi bootcampHomeOptionsApi = ApiClient.getDefaultRetrofit().create(ApiService.BootcampHomeOptionsApi.class);
                // No arguments are sent.
                bootcampHomeOptionsApi.getBootcampHomeOptions()
                        .enqueue(new BaseCallback<BootcampTitleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<BootcampTitleBean> call, retrofit2.Response<BootcampTitleBean> response) {
                                BootcampTitleBean bootcampTitleBean = response.body();
                                // The title bean enters the stream unchanged.
                                emitter.onNext(bootcampTitleBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 343, from the callback thread.
                                listener.loadFailure(343, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BootcampTitleBean>() {
            @Override
            public void accept(BootcampTitleBean bootcampTitleBean) throws Exception {
                // On the main thread, loadSuccess(343) then loadComplete(343).
                listener.loadSuccess(343, bootcampTitleBean);
                listener.loadComplete(343);
            }
        });
    }

    // 打包的首页
    public void getBootcampHome(final SimpleLoadListener listener, final String addressId, final String campStatus) {
        Observable.create(new ObservableOnSubscribe<BootcampHomeBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BootcampHomeBean> emitter) throws Exception {
                final ApiService.BootcampHomeListApi bootcampHomeListApi = ApiClient.getDefaultRetrofit().create(ApiService.BootcampHomeListApi.class);
                // addressId and then campStatus, both sent as given.
                bootcampHomeListApi.listBootcampHome(addressId, campStatus)
                        .enqueue(new BaseCallback<BootcampHomeBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<BootcampHomeBean> call, retrofit2.Response<BootcampHomeBean> response) {
                                BootcampHomeBean bootcampHomeBean = response.body();
                                // The home bean is forwarded unchanged.
                                emitter.onNext(bootcampHomeBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 344, from the callback thread.
                                listener.loadFailure(344, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BootcampHomeBean>() {
            @Override
            public void accept(BootcampHomeBean bootcampHomeBean) throws Exception {
                // Success then loadComplete(344) on the main thread.
                listener.loadSuccess(344, bootcampHomeBean);
                listener.loadComplete(344);
            }
        });
    }

    // 打包课程的具体的详情
    public void getBootcampDetail(final SimpleLoadListener listener, final String id) {
        Observable.create(new ObservableOnSubscribe<BootcampDetailBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BootcampDetailBean> emitter) throws Exception {
                final ApiService.BootcampInfoApi bootcampInfoApi = ApiClient.getDefaultRetrofit().create(ApiService.BootcampInfoApi.class);
                // id is the only argument.
                bootcampInfoApi.getBootcampInfo(id)
                        .enqueue(new BaseCallback<BootcampDetailBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<BootcampDetailBean> call, retrofit2.Response<BootcampDetailBean> response) {
                                BootcampDetailBean bootcampDetailBean = response.body();
                                // The BootcampDetailBean enters the stream unchanged.
                                emitter.onNext(bootcampDetailBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 345, from the callback thread.
                                listener.loadFailure(345, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BootcampDetailBean>() {
            @Override
            public void accept(BootcampDetailBean bootcampDetailBean) throws Exception {
                // Delivered under 345. cancelBootcampOrder delivers the same bean type under 351.
                listener.loadSuccess(345, bootcampDetailBean);
                listener.loadComplete(345);
            }
        });
    }

    // 打包的报班确认之前
    public void getBootcampSure(final SimpleLoadListener listener, final String id) {
        Observable.create(new ObservableOnSubscribe<BootcampSureBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BootcampSureBean> emitter) throws Exception {
                final ApiService.BootcampRegistrationOptionsApi bootcampRegistrationOptionsApi = ApiClient.getDefaultRetrofit().create(ApiService.BootcampRegistrationOptionsApi.class);
                // id is sent unchanged.
                bootcampRegistrationOptionsApi.getBootcampRegistrationOptions(id)
                        .enqueue(new BaseCallback<BootcampSureBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<BootcampSureBean> call, retrofit2.Response<BootcampSureBean> response) {
                                BootcampSureBean bootcampSureBean = response.body();
                                // The bean is forwarded as received.
                                emitter.onNext(bootcampSureBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 346, from the callback thread.
                                listener.loadFailure(346, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BootcampSureBean>() {
            @Override
            public void accept(BootcampSureBean bootcampSureBean) throws Exception {
                // On the main thread, loadSuccess(346) then loadComplete(346).
                listener.loadSuccess(346, bootcampSureBean);
                listener.loadComplete(346);
            }
        });
    }

    // 打包的报班确认合起来提交
    public void submitBootcampSure(final String json, final SimpleLoadListener listener) {
        // The listener comes last here, the reverse of most neighbouring methods, which take it
        // first.
        Observable.create(new ObservableOnSubscribe<BootcampSureSubmitBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BootcampSureSubmitBean> emitter) throws Exception {
                final ApiService.BootcampOrderSubmitApi bootcampOrderSubmitApi = ApiClient.getDefaultRetrofit().create(ApiService.BootcampOrderSubmitApi.class);
                // Builds the body the same way as polishComposition: the json string itself,
                // UTF-8, with content type application/json.
                bootcampOrderSubmitApi.submitBootcampOrder(FormBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                        .enqueue(new BaseCallback<BootcampSureSubmitBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<BootcampSureSubmitBean> call, retrofit2.Response<BootcampSureSubmitBean> response) {
                                BootcampSureSubmitBean bootcampSureSubmitBean = response.body();
                                // The submit bean enters the stream unchanged.
                                emitter.onNext(bootcampSureSubmitBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 347, from the callback thread.
                                listener.loadFailure(347, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BootcampSureSubmitBean>() {
            @Override
            public void accept(BootcampSureSubmitBean bootcampSureSubmitBean) throws Exception {
                // Code 347 gets loadSuccess only; unlike the other package requests, no
                // loadComplete follows.
                listener.loadSuccess(347, bootcampSureSubmitBean);
            }
        });
    }

    // 打包的报班提交之后的信息
    public void getBootcampPay(final SimpleLoadListener listener, final String businessKind) {
        // Code 348 gets success then loadComplete. payBootcampOrder and queryBootcampWxPay
        // deliver the same bean type under codes 349 and 352.
        Observable.create(new ObservableOnSubscribe<BootcampPayBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BootcampPayBean> emitter) throws Exception {
                final ApiService.BootcampOrderInfoApi bootcampOrderInfoApi = ApiClient.getDefaultRetrofit().create(ApiService.BootcampOrderInfoApi.class);
                // businessKind is the only argument.
                bootcampOrderInfoApi.getBootcampOrderInfo(businessKind)
                        .enqueue(new BaseCallback<BootcampPayBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<BootcampPayBean> call, retrofit2.Response<BootcampPayBean> response) {
                                BootcampPayBean bootcampPayBean = response.body();
                                // The BootcampPayBean is forwarded as received.
                                emitter.onNext(bootcampPayBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 348, from the callback thread.
                                listener.loadFailure(348, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BootcampPayBean>() {
            @Override
            public void accept(BootcampPayBean bootcampPayBean) throws Exception {
                // Main-thread success then completion.
                listener.loadSuccess(348, bootcampPayBean);
                listener.loadComplete(348);
            }
        });
    }

    // 打包的微信支付
    public void payBootcampOrder(final SimpleLoadListener listener, final String orgin_id, final String businessKind) {
        // Returns the BootcampPayBean type shared with getBootcampPay and queryBootcampWxPay,
        // under code 349.
        Observable.create(new ObservableOnSubscribe<BootcampPayBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BootcampPayBean> emitter) throws Exception {
                final ApiService.BootcampOrderPayApi bootcampOrderPayApi = ApiClient.getDefaultRetrofit().create(ApiService.BootcampOrderPayApi.class);
                // orgin_id and then businessKind are sent unchanged.
                bootcampOrderPayApi.payBootcampOrder(orgin_id, businessKind)
                        .enqueue(new BaseCallback<BootcampPayBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<BootcampPayBean> call, retrofit2.Response<BootcampPayBean> response) {
                                BootcampPayBean bootcampPayBean = response.body();
                                // The bean enters the stream unchanged.
                                emitter.onNext(bootcampPayBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 349, from the callback thread.
                                listener.loadFailure(349, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BootcampPayBean>() {
            @Override
            public void accept(BootcampPayBean bootcampPayBean) throws Exception {
                // On the main thread, loadSuccess(349) then loadComplete(349).
                listener.loadSuccess(349, bootcampPayBean);
                listener.loadComplete(349);
            }
        });
    }

    // 打包的打包课程订单记录（学习）
    public void getBootcampMy(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<BootcampMyBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BootcampMyBean> emitter) throws Exception {
                final ApiService.BootcampOrderListApi bootcampOrderListApi = ApiClient.getDefaultRetrofit().create(ApiService.BootcampOrderListApi.class);
                // No arguments are sent.
                bootcampOrderListApi.listBootcampOrders()
                        .enqueue(new BaseCallback<BootcampMyBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<BootcampMyBean> call, retrofit2.Response<BootcampMyBean> response) {
                                BootcampMyBean bootcampMyBean = response.body();
                                // The order list bean is forwarded as received.
                                emitter.onNext(bootcampMyBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 350, from the callback thread.
                                listener.loadFailure(350, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BootcampMyBean>() {
            @Override
            public void accept(BootcampMyBean bootcampMyBean) throws Exception {
                // Success then loadComplete(350) on the main thread.
                listener.loadSuccess(350, bootcampMyBean);
                listener.loadComplete(350);
            }
        });
    }

    // 打包的取消订单
    public void cancelBootcampOrder(final SimpleLoadListener listener, final String businessKind) {
        // Parses the reply as BootcampDetailBean, the type getBootcampDetail also uses, so the
        // listener relies on code 351 to tell them apart.
        Observable.create(new ObservableOnSubscribe<BootcampDetailBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BootcampDetailBean> emitter) throws Exception {
                final ApiService.BootcampOrderCancelApi bootcampOrderCancelApi = ApiClient.getDefaultRetrofit().create(ApiService.BootcampOrderCancelApi.class);
                // businessKind is the only argument.
                bootcampOrderCancelApi.cancelBootcampOrder(businessKind)
                        .enqueue(new BaseCallback<BootcampDetailBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<BootcampDetailBean> call, retrofit2.Response<BootcampDetailBean> response) {
                                BootcampDetailBean bootcampDetailBean = response.body();
                                // The bean enters the stream unchanged.
                                emitter.onNext(bootcampDetailBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 351, from the callback thread.
                                listener.loadFailure(351, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BootcampDetailBean>() {
            @Override
            public void accept(BootcampDetailBean bootcampDetailBean) throws Exception {
                // On the main thread, loadSuccess(351) then loadComplete(351).
                listener.loadSuccess(351, bootcampDetailBean);
                listener.loadComplete(351);
            }
        });
    }

    // 打包的微信支付回调
    public void queryBootcampWxPay(final SimpleLoadListener listener, final String outTradeNo) {
        Observable.create(new ObservableOnSubscribe<BootcampPayBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BootcampPayBean> emitter) throws Exception {
                final ApiService.BootcampWxQueryApi bootcampWxQueryApi = ApiClient.getDefaultRetrofit().create(ApiService.BootcampWxQueryApi.class);
                // outTradeNo is sent unchanged; each call makes a single query and this method
                // does not repeat it.
                bootcampWxQueryApi.queryBootcampWxPay(outTradeNo)
                        .enqueue(new BaseCallback<BootcampPayBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<BootcampPayBean> call, retrofit2.Response<BootcampPayBean> response) {
                                BootcampPayBean bootcampPayBean = response.body();
                                // The BootcampPayBean is forwarded as received.
                                emitter.onNext(bootcampPayBean);
                            }

                            @Override
                            public void showError(String s) {
                                // Failure under 352, from the callback thread.
                                listener.loadFailure(352, s);
                            }
                        });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BootcampPayBean>() {
            @Override
            public void accept(BootcampPayBean bootcampPayBean) throws Exception {
                // Success then loadComplete(352), both on the main thread.
                listener.loadSuccess(352, bootcampPayBean);
                listener.loadComplete(352);
            }
        });
    }

    // 空实现，不发起请求
    public void emptyRequest(SimpleLoadListener listener, String uuid, String positionY) {

    }


}
