/*
 * Each method sends one search, hot-ranking or membership request and reports the result to a
 * SimpleLoadListener, all in the same way. An RxJava Observable runs its subscribe step on the io
 * scheduler. That step builds a Retrofit service from ApiClient's default Retrofit and enqueues
 * the call. BaseCallback's onSuccess pushes the body into the emitter, and a Consumer observed on
 * the Android main thread casts it and calls loadSuccess, then loadComplete, with the method's
 * request code. Failures skip the Observable: showError calls loadFailure with the same code
 * directly, and loadComplete does not follow. The class keeps no fields, so calls share no state,
 * and several codes (4, 92, 215, 216) are reused by more than one method.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.bean.AliTokenBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberModuleBean;
import com.gardario.haofangfa.bean.SearchCardIdChapterBean;
import com.gardario.haofangfa.bean.SearchChapterBean;
import com.gardario.haofangfa.bean.SearchGuessYouBean;
import com.gardario.haofangfa.bean.SearchHotAndRecordBean;
import com.gardario.haofangfa.bean.SearchHotRankDetailBean;
import com.gardario.haofangfa.bean.SearchHotRankTeacherClassBean;
import com.gardario.haofangfa.bean.SearchHotRankTitleBean;
import com.gardario.haofangfa.bean.SearchHotWordBean;
import com.gardario.haofangfa.bean.SearchMathPromptWordBean;
import com.gardario.haofangfa.bean.SearchMathResultAllBean;
import com.gardario.haofangfa.bean.SearchMathResultBookMarkBean;
import com.gardario.haofangfa.bean.SearchMathResultCateBean;
import com.gardario.haofangfa.bean.SearchMathResultClassBean;
import com.gardario.haofangfa.bean.SearchMathResultListenBean;
import com.gardario.haofangfa.bean.SearchMathResultTalkBean;
import com.gardario.haofangfa.bean.SimpleBean;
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

/**
 * Search related requests. Each result is handed to the listener together with
 * a numeric request code that tells the caller which request it belongs to.
 */
public class SearchDataLoader {

    /**
     * Fetches signed hot keywords for type and reports under code 4. getHotWordList uses the same
     * code and the same SearchHotWordBean, so a listener serving both cannot tell which request
     * answered.
     */
    public void getHotWords(final int type, final SimpleLoadListener listener) {
        // The chain ends in subscribe, so the request starts while this method runs. subscribeOn
        // moves the subscribe body below onto an io thread, and the method returns at once.
        Observable.create(new ObservableOnSubscribe<SearchHotWordBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchHotWordBean> e) throws Exception {
                // Seconds since the epoch as decimal text. For example, 1234567 ms divided by 1000
                // gives "1234", because integer division drops the 567 ms. The same string is both
                // signed and sent, so both must come from this one value.
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // A new service proxy is made from the default Retrofit on every call. type is
                // sent as its decimal text, so 3 goes out as "3".
                ApiClient.getDefaultRetrofit().create(ApiService.SearchHotWordApi.class)
                        .searchHotKeywords("" + type, SignUtils.sign(timestamp), timestamp)
                        .enqueue(new BaseCallback<SearchHotWordBean>() {
                            @Override
                            public void onSuccess(Call<SearchHotWordBean> call, Response<SearchHotWordBean> response) {
                                // The body is taken as Retrofit parsed it, and this method passes
                                // it on without inspecting it.
                                SearchHotWordBean body = response.body();
                                // Hands the body to the main-thread Consumer. The emitter is never
                                // completed or errored here, so success reaches the listener only
                                // through this onNext.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // This failure path does not pass through the Observable or
                                // observeOn. It runs on whatever thread BaseCallback calls
                                // showError from, and no loadComplete(4) follows it.
                                listener.loadFailure(4, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            // The Consumer is a raw type, so accept receives Object rather than the bean type.
            @Override
            public void accept(Object o) throws Exception {
                // The cast is needed because the raw Consumer loses the generic type. The emitter
                // above only ever emits SearchHotWordBean, so the cast matches.
                SearchHotWordBean result = (SearchHotWordBean) o;
                // Runs on the main thread because of observeOn, so the listener may touch views
                // here.
                listener.loadSuccess(4, result);
                // loadComplete is sent only after loadSuccess in this same call, so a listener
                // sees the data before the completion signal. On failure it never arrives.
                listener.loadComplete(4);
            }
        });
    }

    /**
     * Signed request for the online hot keyword list with no type argument. It reports under code
     * 4 with SearchHotWordBean, exactly like getHotWords.
     */
    public void getHotWordList(final SimpleLoadListener listener){
        // The flow matches getHotWords: the io thread enqueues the call, the main thread delivers
        // success, and showError delivers failure directly.
        Observable.create(new ObservableOnSubscribe<SearchHotWordBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchHotWordBean> e) throws Exception {
                // Computed fresh per request, so two calls made in different seconds sign
                // different timestamps.
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // Only the signature and its timestamp are sent, so every call asks the service
                // for the same list.
                ApiClient.getDefaultRetrofit().create(ApiService.SearchOnlineHotKeywordApi.class)
                        .getOnlineHotKeywords(SignUtils.sign(timestamp), timestamp)
                        .enqueue(new BaseCallback<SearchHotWordBean>() {
                            @Override
                            public void onSuccess(Call<SearchHotWordBean> call, Response<SearchHotWordBean> response) {
                                // The body is forwarded as returned, and nothing here checks its
                                // content.
                                SearchHotWordBean body = response.body();
                                // The single emission per success is what triggers loadSuccess and
                                // loadComplete on the main thread.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Code 4 on failure too, so a failure here looks the same to the
                                // listener as a getHotWords failure.
                                listener.loadFailure(4, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Cast back from Object because the Consumer is raw.
                SearchHotWordBean result = (SearchHotWordBean) o;
                // Same code 4 as getHotWords, so a listener that stores the result by code
                // overwrites one with the other.
                listener.loadSuccess(4, result);
                // Follows loadSuccess immediately, so both land in the same main-thread callback.
                listener.loadComplete(4);
            }
        });
    }

    /**
     * Searches chapters with keywords, courseId and isMyCourse, passed in that order. getCardIdChapters takes
     * cardId and page instead, so swapping the two methods also swaps argument meaning. This request is
     * not signed. All outcomes use code 190.
     */
    public void getChapters(final String keywords, final String courseId, final String isMyCourse,
                            final SimpleLoadListener listener) {
        // Same Observable flow as the other methods: the io thread enqueues the call and the main
        // thread delivers success.
        Observable.create(new ObservableOnSubscribe<SearchChapterBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchChapterBean> e) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // keywords, courseId and isMyCourse go to searchChapters unchanged. Nothing here
                // checks for null or empty values.
                ApiClient.getDefaultRetrofit().create(ApiService.SearchChapterApi.class)
                        .searchChapters(keywords, courseId, isMyCourse)
                        .enqueue(new BaseCallback<SearchChapterBean>() {
                            @Override
                            public void onSuccess(Call<SearchChapterBean> call, Response<SearchChapterBean> response) {
                                // The parsed SearchChapterBean is forwarded without inspection.
                                SearchChapterBean body = response.body();
                                // Emission moves the result onto the main thread through
                                // observeOn.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Sent straight from the callback, so loadComplete(190) does not
                                // follow a failure.
                                listener.loadFailure(190, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Cast from Object because the Consumer is raw.
                SearchChapterBean result = (SearchChapterBean) o;
                // Code 190 is used by this method alone, so a listener can route chapter results
                // by it.
                listener.loadSuccess(190, result);
                listener.loadComplete(190);
            }
        });
    }

    /**
     * Searches card chapters with keywords, cardId and page, forwarded in the order given. All
     * outcomes use code 292.
     */
    public void getCardIdChapters(final String keywords, final String cardId, final String page,
                            final SimpleLoadListener listener) {
        // Unlike most methods here, this one computes no timestamp. The subscribe body only builds
        // the service and enqueues.
        Observable.create(new ObservableOnSubscribe<SearchCardIdChapterBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchCardIdChapterBean> e) throws Exception {
                // keywords, cardId and page are all strings, and page is sent as the caller wrote
                // it, with no number parsing here.
                ApiClient.getDefaultRetrofit().create(ApiService.TalkshowCardChapterSearchApi.class)
                        .searchCardChapters(keywords, cardId, page)
                        .enqueue(new BaseCallback<SearchCardIdChapterBean>() {
                            @Override
                            public void onSuccess(Call<SearchCardIdChapterBean> call, Response<SearchCardIdChapterBean> response) {
                                // The SearchCardIdChapterBean is passed on as Retrofit produced
                                // it.
                                SearchCardIdChapterBean body = response.body();
                                // Each success emits once, and that emission drives the
                                // main-thread callbacks.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure goes directly to the listener, off the observeOn path
                                // and without loadComplete.
                                listener.loadFailure(292, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SearchCardIdChapterBean result = (SearchCardIdChapterBean) o;
                // Code 292 belongs to this method only, so card chapter results stay separate from
                // getChapters' code 190.
                listener.loadSuccess(292, result);
                listener.loadComplete(292);
            }
        });
    }

    /**
     * The listener comes first, then userId and chapterId, forwarded in that order.
     * getVipBelong also reports under code 92 with the same bean type, so a listener cannot
     * tell the two requests apart by code.
     */
    public void getMemberBelong(final SimpleLoadListener listener, final String userId,
                                final String chapterId) {
        // The io thread builds and enqueues the request, and the main thread later delivers a
        // success under code 92.
        Observable.create(new ObservableOnSubscribe<MemberBelongBean>() {
            @Override
            public void subscribe(ObservableEmitter<MemberBelongBean> e) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // userId then chapterId go to checkChapterBelong in the order received, with no
                // checks on either.
                ApiClient.getDefaultRetrofit().create(ApiService.VipChapterBelongApi.class)
                        .checkChapterBelong(userId,chapterId)
                        .enqueue(new BaseCallback<MemberBelongBean>() {
                            @Override
                            public void onSuccess(Call<MemberBelongBean> call, Response<MemberBelongBean> response) {
                                // The MemberBelongBean is forwarded as returned, whichever way
                                // ownership turned out.
                                MemberBelongBean body = response.body();
                                // A single emission per success drives loadSuccess and
                                // loadComplete.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Code 92 on failure is shared with getVipBelong, so a failure
                                // message cannot be tied to one of the two checks by code.
                                listener.loadFailure(92, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Cast from Object because the Consumer is raw. Both membership methods emit this
                // bean type.
                MemberBelongBean result = (MemberBelongBean) o;
                // Results from getMemberBelong and getVipBelong arrive here under one code, so a
                // listener must tell them apart by its own state.
                listener.loadSuccess(92, result);
                listener.loadComplete(92);
            }
        });
    }

    /**
     * Sends type as a decimal string (10 becomes "10"). getListenBookHotKeywords calls a different
     * request but returns the same bean under the same code 215.
     */
    public void getHotAndRecords(final int type, final SimpleLoadListener listener){
        // Fetches hot keywords together with records for a type. This request is not signed.
        Observable.create(new ObservableOnSubscribe<SearchHotAndRecordBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchHotAndRecordBean> e) throws Exception {
                // "" + type turns the int into decimal text, so 0 becomes "0" and -1 becomes "-1".
                ApiClient.getDefaultRetrofit().create(ApiService.SearchHotKeywordApi.class)
                        .getHotKeywords("" + type)
                        .enqueue(new BaseCallback<SearchHotAndRecordBean>() {
                            @Override
                            public void onSuccess(Call<SearchHotAndRecordBean> call, Response<SearchHotAndRecordBean> response) {
                                // The combined hot and record bean is forwarded without
                                // inspection.
                                SearchHotAndRecordBean body = response.body();
                                // Emitting here moves delivery onto the main thread.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // A failure from either getHotAndRecords or
                                // getListenBookHotKeywords reaches loadFailure with this same
                                // code.
                                listener.loadFailure(215, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SearchHotAndRecordBean result = (SearchHotAndRecordBean) o;
                // The listener gets SearchHotAndRecordBean under 215 whichever of the two methods
                // ran.
                listener.loadSuccess(215, result);
                // Sent only after loadSuccess, never after a failure.
                listener.loadComplete(215);
            }
        });

    }

    /**
     * Calls cleanKeywords with the int type as a decimal string, so this request clears
     * rather than reads. The SimpleBean result is reported under code 216, which
     * cleanListenBookKeywords also uses.
     */
    public void cleanKeywords(final int type, final SimpleLoadListener listener){
        // Flow as elsewhere: the io thread enqueues the clear request and the main thread reports
        // the SimpleBean.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> e) throws Exception {
                // type goes out as decimal text, so 2 is sent as "2". No other argument is sent.
                ApiClient.getDefaultRetrofit().create(ApiService.KeywordCleanApi.class)
                        .cleanKeywords("" + type)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                // SimpleBean is forwarded as returned, and whether the clear took
                                // effect is left for the listener to read from it.
                                SimpleBean body = response.body();
                                // One emission per success, which leads to loadSuccess and
                                // loadComplete under 216.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure under 216 directly from the callback, with no
                                // loadComplete.
                                listener.loadFailure(216, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SimpleBean result = (SimpleBean) o;
                // Shared code 216 means a screen issuing both clear requests sees
                // indistinguishable results.
                listener.loadSuccess(216, result);
                listener.loadComplete(216);
            }
        });
    }

    /**
     * Calls cleanListenBookKeywords with type as a decimal string. It shares code 216 and
     * SimpleBean with cleanKeywords, so the listener cannot tell which clear request answered.
     */
    public void cleanListenBookKeywords(final int type, final SimpleLoadListener listener){
        // The io thread enqueues the listen-book clear request, and the main thread reports
        // success.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> e) throws Exception {
                // type goes out as decimal text, the same encoding cleanKeywords uses.
                ApiClient.getDefaultRetrofit().create(ApiService.ListenBookKeywordCleanApi.class)
                        .cleanListenBookKeywords("" + type)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                // The body is forwarded unchanged.
                                SimpleBean body = response.body();
                                // Emission triggers the main-thread callbacks under 216.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure reaches the listener directly, without loadComplete.
                                listener.loadFailure(216, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SimpleBean result = (SimpleBean) o;
                // Reported under the same 216 as cleanKeywords.
                listener.loadSuccess(216, result);
                listener.loadComplete(216);
            }
        });
    }

    /**
     * Requests a token with no arguments and reports under code 249. The class keeps no copy of
     * it, so every call sends a new request.
     */
    public void getAliToken(final SimpleLoadListener listener){
        Observable.create(new ObservableOnSubscribe<AliTokenBean>() {
            @Override
            public void subscribe(ObservableEmitter<AliTokenBean> e) throws Exception {
                // No timestamp or signature is sent with this request.
                ApiClient.getDefaultRetrofit().create(ApiService.AliyunTokenApi.class)
                        .getAliyunToken()
                        .enqueue(new BaseCallback<AliTokenBean>() {
                            @Override
                            public void onSuccess(Call<AliTokenBean> call, Response<AliTokenBean> response) {
                                // The AliTokenBean is passed on as Retrofit parsed it.
                                AliTokenBean body = response.body();
                                // Emission moves the token to the main thread for the listener.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure bypasses the Observable, so no loadComplete(249) follows
                                // it.
                                listener.loadFailure(249, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                AliTokenBean result = (AliTokenBean) o;
                // Code 249 is used only here, so token results do not collide with search results
                // on a shared listener.
                listener.loadSuccess(249, result);
                listener.loadComplete(249);
            }
        });
    }

    /**
     * Fetches suggested keywords with no arguments and reports under code 303.
     */
    public void getGuessYouList(final SimpleLoadListener listener){
        Observable.create(new ObservableOnSubscribe<SearchGuessYouBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchGuessYouBean> e) throws Exception {
                // Nothing user-specific is passed, so the request is the same on every call.
                ApiClient.getDefaultRetrofit().create(ApiService.SearchGuessKeywordApi.class)
                        .getGuessKeywords()
                        .enqueue(new BaseCallback<SearchGuessYouBean>() {
                            @Override
                            public void onSuccess(Call<SearchGuessYouBean> call, Response<SearchGuessYouBean> response) {
                                // The SearchGuessYouBean is forwarded without inspection.
                                SearchGuessYouBean body = response.body();
                                // A single emission per success leads to loadSuccess then
                                // loadComplete.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure goes straight to the listener and ends the request's
                                // reporting.
                                listener.loadFailure(303, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SearchGuessYouBean result = (SearchGuessYouBean) o;
                // Code 303 is unique in this class.
                listener.loadSuccess(303, result);
                listener.loadComplete(303);
            }
        });
    }

    /**
     * Loads the hot-ranking titles under code 304. Detail and speaker course lists use 305 and
     * 306, so one listener can serve all three without mixing them up.
     */
    public void getHotRankTitles(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SearchHotRankTitleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchHotRankTitleBean> e) throws Exception {
                // Takes no arguments, so the result depends only on the service.
                ApiClient.getDefaultRetrofit().create(ApiService.SearchHotRankingTitleApi.class)
                        .getHotRankingTitles()
                        .enqueue(new BaseCallback<SearchHotRankTitleBean>() {
                            @Override
                            public void onSuccess(Call<SearchHotRankTitleBean> call, Response<SearchHotRankTitleBean> response) {
                                // The SearchHotRankTitleBean is forwarded as returned.
                                SearchHotRankTitleBean body = response.body();
                                // Emission moves the titles to the main thread.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure under 304, with no loadComplete afterwards.
                                listener.loadFailure(304, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SearchHotRankTitleBean result = (SearchHotRankTitleBean) o;
                // Main-thread success for the titles request.
                listener.loadSuccess(304, result);
                listener.loadComplete(304);
            }
        });
    }

    /**
     * The listener comes first; id, limit and page are forwarded as strings in that order. This
     * method does no parsing or range checks on them. All outcomes use code 305.
     */
    public void getHotRankDetail(final SimpleLoadListener listener, final String id, final String limit, final String page) {
        // The io thread enqueues the request, and the main thread reports it under 305.
        Observable.create(new ObservableOnSubscribe<SearchHotRankDetailBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchHotRankDetailBean> e) throws Exception {
                // id, limit and page are forwarded as strings. "10" and "1", for example, go out
                // as written.
                ApiClient.getDefaultRetrofit().create(ApiService.SearchHotRankingCourseApi.class)
                        .listHotRankingCourses(id, limit, page)
                        .enqueue(new BaseCallback<SearchHotRankDetailBean>() {
                            @Override
                            public void onSuccess(Call<SearchHotRankDetailBean> call, Response<SearchHotRankDetailBean> response) {
                                // The detail bean is passed on unchanged.
                                SearchHotRankDetailBean body = response.body();
                                // One emission per success.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure goes direct to the listener, without loadComplete(305).
                                listener.loadFailure(305, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SearchHotRankDetailBean result = (SearchHotRankDetailBean) o;
                // Code 305 separates ranking detail from the speaker course list, which uses 306.
                listener.loadSuccess(305, result);
                listener.loadComplete(305);
            }
        });
    }

    /**
     * Takes the same listener, id, limit and page arguments as getHotRankDetail but calls the
     * speaker course request and reports under code 306.
     */
    public void getHotRankTeacherClass(final SimpleLoadListener listener, final String id, final String limit, final String page) {
        Observable.create(new ObservableOnSubscribe<SearchHotRankTeacherClassBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchHotRankTeacherClassBean> e) throws Exception {
                // The three strings are forwarded in order, with no parsing or range checks.
                ApiClient.getDefaultRetrofit().create(ApiService.SearchHotRankingSpeakerCourseApi.class)
                        .listHotRankingSpeakerCourses(id, limit, page)
                        .enqueue(new BaseCallback<SearchHotRankTeacherClassBean>() {
                            @Override
                            public void onSuccess(Call<SearchHotRankTeacherClassBean> call, Response<SearchHotRankTeacherClassBean> response) {
                                // The SearchHotRankTeacherClassBean is forwarded as returned.
                                SearchHotRankTeacherClassBean body = response.body();
                                // Emission drives the main-thread callbacks.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure under 306 straight from the callback.
                                listener.loadFailure(306, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SearchHotRankTeacherClassBean result = (SearchHotRankTeacherClassBean) o;
                // Success under 306, which no other method uses.
                listener.loadSuccess(306, result);
                listener.loadComplete(306);
            }
        });
    }

    /**
     * Calls getListenBookHotKeywords, not the hot keyword record request used by getHotAndRecords. It
     * still reports SearchHotAndRecordBean under code 215, so both methods feed the same listener
     * branch.
     */
    public void getListenBookHotKeywords(final int type, final SimpleLoadListener listener) {
        // The io thread enqueues the listen-book hot keyword request, and the main thread reports
        // it.
        Observable.create(new ObservableOnSubscribe<SearchHotAndRecordBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchHotAndRecordBean> e) throws Exception {
                // type is sent as decimal text, encoded the same way as in getHotAndRecords.
                ApiClient.getDefaultRetrofit().create(ApiService.ListenBookSearchHotKeywordApi.class)
                        .getListenBookHotKeywords("" + type)
                        .enqueue(new BaseCallback<SearchHotAndRecordBean>() {
                            @Override
                            public void onSuccess(Call<SearchHotAndRecordBean> call, Response<SearchHotAndRecordBean> response) {
                                // The body is forwarded without inspection.
                                SearchHotAndRecordBean body = response.body();
                                // A single emission per success.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure shares code 215 with getHotAndRecords.
                                listener.loadFailure(215, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SearchHotAndRecordBean result = (SearchHotAndRecordBean) o;
                // The listener branch for 215 receives this result as well as getHotAndRecords'.
                listener.loadSuccess(215, result);
                listener.loadComplete(215);
            }
        });
    }

    /**
     * Fetches prompt words for keywords and type under code 353. It is the only math search that
     * also sends a type.
     */
    public void getMathPromptWords(final String keywords, final String type, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SearchMathPromptWordBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchMathPromptWordBean> e) throws Exception {
                // "" + keywords turns a null keywords into the text "null" rather than passing
                // null, and leaves other strings unchanged. type is passed exactly as given.
                ApiClient.getDefaultRetrofit().create(ApiService.SearchPromptWordApi.class)
                        .getSearchPromptWords("" + keywords, type)
                        .enqueue(new BaseCallback<SearchMathPromptWordBean>() {
                            @Override
                            public void onSuccess(Call<SearchMathPromptWordBean> call, Response<SearchMathPromptWordBean> response) {
                                // The prompt word bean is forwarded unchanged.
                                SearchMathPromptWordBean body = response.body();
                                // Emission moves prompt words onto the main thread.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure under 353, without loadComplete.
                                listener.loadFailure(353, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SearchMathPromptWordBean result = (SearchMathPromptWordBean) o;
                // Code 353 keeps prompt words apart from the result codes 356 to 361.
                listener.loadSuccess(353, result);
                listener.loadComplete(353);
            }
        });
    }

    /**
     * Loads the result categories with no arguments under code 356.
     */
    public void getMathResultCategories(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SearchMathResultCateBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchMathResultCateBean> e) throws Exception {
                // No keywords are sent, so the categories do not depend on the search text.
                ApiClient.getDefaultRetrofit().create(ApiService.SearchCategoryApi.class)
                        .getSearchCategories()
                        .enqueue(new BaseCallback<SearchMathResultCateBean>() {
                            @Override
                            public void onSuccess(Call<SearchMathResultCateBean> call, Response<SearchMathResultCateBean> response) {
                                // The category bean is passed on as returned.
                                SearchMathResultCateBean body = response.body();
                                // One emission per success.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure under 356 straight to the listener.
                                listener.loadFailure(356, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SearchMathResultCateBean result = (SearchMathResultCateBean) o;
                // Success under 356 on the main thread.
                listener.loadSuccess(356, result);
                listener.loadComplete(356);
            }
        });
    }

    /**
     * One of five keyword searches, using codes 357 to 361, that differ only in request and bean
     * type. Each has its own code, so one listener can route all five when they run at the same
     * time.
     */
    public void getMathResultAll(final String keywords, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SearchMathResultAllBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchMathResultAllBean> e) throws Exception {
                // A null keywords is sent as the text "null" because of the "" prefix.
                ApiClient.getDefaultRetrofit().create(ApiService.SearchMatchAllApi.class)
                        .searchAllMatch("" + keywords)
                        .enqueue(new BaseCallback<SearchMathResultAllBean>() {
                            @Override
                            public void onSuccess(Call<SearchMathResultAllBean> call, Response<SearchMathResultAllBean> response) {
                                // The all-match result is forwarded unchanged.
                                SearchMathResultAllBean body = response.body();
                                // Emission moves the result to the main thread.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure under 357, with no loadComplete.
                                listener.loadFailure(357, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SearchMathResultAllBean result = (SearchMathResultAllBean) o;
                // Success under 357.
                listener.loadSuccess(357, result);
                listener.loadComplete(357);
            }
        });
    }

    /**
     * Course match search for keywords, reported under code 358.
     */
    public void getMathResultClass(final String keywords, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SearchMathResultClassBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchMathResultClassBean> e) throws Exception {
                // keywords is sent as text, and a null becomes "null".
                ApiClient.getDefaultRetrofit().create(ApiService.SearchCourseMatchApi.class)
                        .searchCourse("" + keywords)
                        .enqueue(new BaseCallback<SearchMathResultClassBean>() {
                            @Override
                            public void onSuccess(Call<SearchMathResultClassBean> call, Response<SearchMathResultClassBean> response) {
                                // The course result bean is forwarded without inspection.
                                SearchMathResultClassBean body = response.body();
                                // One emission per success.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure under 358, sent directly from the callback.
                                listener.loadFailure(358, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SearchMathResultClassBean result = (SearchMathResultClassBean) o;
                // Success under 358 on the main thread.
                listener.loadSuccess(358, result);
                listener.loadComplete(358);
            }
        });
    }

    /**
     * Talk show search for keywords, reported under code 359.
     */
    public void getMathResultTalk(final String keywords, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SearchMathResultTalkBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchMathResultTalkBean> e) throws Exception {
                // The "" prefix turns a null keywords into "null".
                ApiClient.getDefaultRetrofit().create(ApiService.SearchTalkshowApi.class)
                        .searchTalkshow("" + keywords)
                        .enqueue(new BaseCallback<SearchMathResultTalkBean>() {
                            @Override
                            public void onSuccess(Call<SearchMathResultTalkBean> call, Response<SearchMathResultTalkBean> response) {
                                // The talk result bean is forwarded unchanged.
                                SearchMathResultTalkBean body = response.body();
                                // Emission drives the main-thread callbacks.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure under 359, without loadComplete.
                                listener.loadFailure(359, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SearchMathResultTalkBean result = (SearchMathResultTalkBean) o;
                // Success under 359.
                listener.loadSuccess(359, result);
                listener.loadComplete(359);
            }
        });
    }

    /**
     * Search through searchLingdu for keywords, reported under code 360 with
     * SearchMathResultBookMarkBean.
     */
    public void getMathResultBookMark(final String keywords, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SearchMathResultBookMarkBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchMathResultBookMarkBean> e) throws Exception {
                // keywords is sent as text, and a null becomes "null".
                ApiClient.getDefaultRetrofit().create(ApiService.SearchLingduApi.class)
                        .searchLingdu("" + keywords)
                        .enqueue(new BaseCallback<SearchMathResultBookMarkBean>() {
                            @Override
                            public void onSuccess(Call<SearchMathResultBookMarkBean> call, Response<SearchMathResultBookMarkBean> response) {
                                // The bookmark result bean is passed on as returned.
                                SearchMathResultBookMarkBean body = response.body();
                                // One emission per success.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure under 360 straight to the listener.
                                listener.loadFailure(360, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SearchMathResultBookMarkBean result = (SearchMathResultBookMarkBean) o;
                // Success under 360 on the main thread.
                listener.loadSuccess(360, result);
                listener.loadComplete(360);
            }
        });
    }

    /**
     * Listen-book search for keywords, reported under code 361, the last of the five result codes.
     */
    public void getMathResultListen(final String keywords, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SearchMathResultListenBean>() {
            @Override
            public void subscribe(ObservableEmitter<SearchMathResultListenBean> e) throws Exception {
                // The "" prefix turns a null keywords into "null".
                ApiClient.getDefaultRetrofit().create(ApiService.SearchListenBookApi.class)
                        .searchListenBook("" + keywords)
                        .enqueue(new BaseCallback<SearchMathResultListenBean>() {
                            @Override
                            public void onSuccess(Call<SearchMathResultListenBean> call, Response<SearchMathResultListenBean> response) {
                                // The listen result bean is forwarded unchanged.
                                SearchMathResultListenBean body = response.body();
                                // Emission moves the result to the main thread.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure under 361, with no loadComplete afterwards.
                                listener.loadFailure(361, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SearchMathResultListenBean result = (SearchMathResultListenBean) o;
                // Success under 361.
                listener.loadSuccess(361, result);
                listener.loadComplete(361);
            }
        });
    }

    /**
     * Takes goodsId then userId, the reverse of getMemberBelong, which puts userId first. It calls
     * checkVipBelong instead of checkChapterBelong but reports under the same code 92 and bean
     * type.
     */
    public void getVipBelong(final SimpleLoadListener listener, final String goodsId,
                                final String userId) {
        // The io thread enqueues the VIP ownership check, and the main thread reports it under 92.
        Observable.create(new ObservableOnSubscribe<MemberBelongBean>() {
            @Override
            public void subscribe(ObservableEmitter<MemberBelongBean> e) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                // goodsId then userId are sent in the order received, with no checks on either.
                ApiClient.getDefaultRetrofit().create(ApiService.VipBelongApi.class)
                        .checkVipBelong(goodsId,userId)
                        .enqueue(new BaseCallback<MemberBelongBean>() {
                            @Override
                            public void onSuccess(Call<MemberBelongBean> call, Response<MemberBelongBean> response) {
                                // The MemberBelongBean is forwarded as returned.
                                MemberBelongBean body = response.body();
                                // One emission per success.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure under 92, the same code getMemberBelong uses on failure.
                                listener.loadFailure(92, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                MemberBelongBean result = (MemberBelongBean) o;
                // Arrives on the same listener branch as getMemberBelong's result.
                listener.loadSuccess(92, result);
                listener.loadComplete(92);
            }
        });
    }

    /**
     * Requests VIP modules for token. All outcomes use code 129.
     */
    public void getMemberModules(final String token, final SimpleLoadListener listener) {
        // The io thread enqueues the module request, and the main thread delivers the modules.
        Observable.create(new ObservableOnSubscribe<MemberModuleBean>() {
            @Override
            public void subscribe(ObservableEmitter<MemberModuleBean> e) throws Exception {
                // token is the only argument and is forwarded unchanged.
                ApiClient.getDefaultRetrofit().create(ApiService.VipModuleApi.class)
                        .getVipModule(token)
                        .enqueue(new BaseCallback<MemberModuleBean>() {
                            @Override
                            public void onSuccess(Call<MemberModuleBean> call, Response<MemberModuleBean> response) {
                                // The MemberModuleBean is passed on without inspection.
                                MemberModuleBean body = response.body();
                                // Emission moves the modules to the main thread.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure goes straight to the listener under 129.
                                listener.loadFailure(129, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                MemberModuleBean result = (MemberModuleBean) o;
                // Code 129 is used only by this method.
                listener.loadSuccess(129, result);
                listener.loadComplete(129);
            }
        });
    }

    /**
     * Forwards goodsType then cardId to exchangeChapter. All outcomes use code 126. A failure
     * gets loadFailure only, so a caller waiting for loadComplete after an exchange attempt will
     * not get it.
     */
    public void exchangeVipChapter(final String goodsType, final String cardId, final SimpleLoadListener listener){
        // The io thread enqueues the exchange, and the main thread reports a success under 126.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> e) throws Exception {
                // goodsType and cardId are forwarded in order, with no null or empty checks.
                ApiClient.getDefaultRetrofit().create(ApiService.VipExchangeChapterApi.class)
                        .exchangeChapter(goodsType, cardId)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                // The SimpleBean is forwarded as returned, so any result inside it
                                // is left for the listener to read.
                                SimpleBean body = response.body();
                                // One emission per success leads to both loadSuccess and
                                // loadComplete.
                                e.onNext(body);
                            }

                            @Override
                            public void showError(String msg) {
                                listener.loadFailure(126, msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SimpleBean result = (SimpleBean) o;
                // Success under 126, which no other method uses.
                listener.loadSuccess(126, result);
                listener.loadComplete(126);
            }
        });
    }
}
