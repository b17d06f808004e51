/*
 * Wraps each live-class backend request in a one-shot RxJava pipeline and reports the outcome to a
 * SimpleLoadListener under a numeric tag. Every method uses a different tag. Each method builds a
 * Retrofit service from ApiClient's default instance, enqueues the call inside Observable.create
 * on an io thread, and pushes the response body into the emitter. The body then crosses to the
 * Android main thread through observeOn, where the listener gets loadSuccess followed by
 * loadComplete with the same tag. Failures reported through BaseCallback.showError call
 * loadFailure straight from the callback, without the emitter or the main-thread hop, and no
 * loadComplete follows. The class keeps no fields, so the listener a caller passes in is the only
 * shared object, and the tag is how one listener tells concurrent results apart.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.bean.CloseLiveRoomBean;
import com.gardario.haofangfa.bean.LiveClassDetailBean;
import com.gardario.haofangfa.bean.LiveClassIconBean;
import com.gardario.haofangfa.bean.LiveClassListBean;
import com.gardario.haofangfa.bean.LiveClassPublicBean;
import com.gardario.haofangfa.bean.LiveClassSearchBean;
import com.gardario.haofangfa.bean.LiveClassTypeBean;
import com.gardario.haofangfa.bean.LiveDataBean;
import com.gardario.haofangfa.bean.LiveMQTTConfigBean;
import com.gardario.haofangfa.bean.LiveMyClassListBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.StudayCenterLiveCourseBean;
import com.gardario.haofangfa.http.ApiClient;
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

/**
 * Has no fields, so one instance can serve many requests at once. Each method call builds and
 * subscribes its own Observable. The Disposable that subscribe returns is not kept, so the
 * listener is the only channel through which a result comes back.
 */
public class LiveClassModel {

    /**
     * Fetches the MQTT settings for token. Every listener call from this method uses tag 144.
     */
    public void loadLiveMqttConfig(final SimpleLoadListener listener, final String token){
        // The subscribe body runs once per call of this method, on a Schedulers.io() thread
        // because of the subscribeOn below. It only creates the service and enqueues, so it
        // returns before any response arrives.
        Observable.create(new ObservableOnSubscribe<LiveMQTTConfigBean>() {
            @Override
            public void subscribe(final ObservableEmitter<LiveMQTTConfigBean> emitter) throws Exception {
                // The token is handed to getLiveMqConfig as given. Because of enqueue the request
                // is asynchronous, and the thread the callback runs on is set by the Retrofit
                // instance ApiClient supplies, not by this pipeline.
                ApiClient.getDefaultRetrofit().create(ApiService.LiveMqConfigApi.class).getLiveMqConfig(token).enqueue(
                        new BaseCallback<LiveMQTTConfigBean>() {
                            @Override
                            public void onSuccess(Call<LiveMQTTConfigBean> call, Response<LiveMQTTConfigBean> response) {
                                LiveMQTTConfigBean liveMQTTConfigBean = response.body();
                                // Emitting here is the only way a successful result reaches the
                                // listener. The value passes through observeOn, so loadSuccess
                                // below runs on the Android main thread even when this callback
                                // does not.
                                emitter.onNext(liveMQTTConfigBean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                                // This failure path skips the emitter, so it runs on the
                                // callback's own thread and no loadComplete follows. A failed
                                // request yields exactly loadFailure(144, message) and nothing
                                // else.
                                listener.loadFailure(144,errorMessage);
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveMQTTConfigBean>() {
                    @Override
                    public void accept(LiveMQTTConfigBean data) throws Exception {

                        // loadSuccess comes before loadComplete, so a listener already holds the
                        // config when it sees completion. A success yields loadSuccess(144, body)
                        // and then loadComplete(144).
                        listener.loadSuccess(144,data);
                        listener.loadComplete(144);
                    }
                });
    }

    /**
     * Enters courseId and passes chapterId on unchanged as the second argument. Uses tag 145 on both
     * the success and the failure path.
     */
    public void loadLiveData(final SimpleLoadListener listener, final String courseId, final String chapterId){
        // Nothing is cached between calls. Calling loadLiveData twice sends two enterLiveRoom
        // requests, and the listener receives two 145 results in whatever order the responses
        // arrive.
        Observable.create(new ObservableOnSubscribe<LiveDataBean>() {
            @Override
            public void subscribe(final ObservableEmitter<LiveDataBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.EnterLiveRoomApi.class).enterLiveRoom(courseId,chapterId).enqueue(
                        new BaseCallback<LiveDataBean>() {
                            @Override
                            public void onSuccess(Call<LiveDataBean> call, Response<LiveDataBean> response) {
                                LiveDataBean liveDataBean = response.body();
                                // The body goes out unchanged, so any field checks on LiveDataBean
                                // are left to the listener.
                                emitter.onNext(liveDataBean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                                // The failure carries only the message string from showError. The
                                // listener gets no LiveDataBean and no later loadComplete(145) for
                                // this attempt.
                                listener.loadFailure(145,errorMessage);
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveDataBean>() {
                    @Override
                    public void accept(LiveDataBean data) throws Exception {

                        // Both listener calls run in this one main-thread callback, with
                        // loadComplete(145) strictly after loadSuccess.
                        listener.loadSuccess(145,data);
                        listener.loadComplete(145);
                    }
                });
    }


    /**
     * Leaves by roomId. Uses tag 147. It shares the SimpleBean result type with
     * submitLiveAction, so only the tag tells the two apart.
     */
    public void leaveLiveRoom(final SimpleLoadListener listener, final String roomId){
        // Built the same way as the other requests. Only the service interface, the argument and
        // the tag differ.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                // roomId is passed straight to leaveLiveRoom. An empty or null id is not filtered
                // out here.
                ApiClient.getDefaultRetrofit().create(ApiService.LeaveLiveRoomApi.class).leaveLiveRoom(roomId).enqueue(
                        new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean simpleBean = response.body();
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                                // Reached from the BaseCallback failure path, so a listener
                                // waiting on 147 sees either this call or the success pair, and
                                // nothing after a failure.
                                listener.loadFailure(147,errorMessage);
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean data) throws Exception {

                        // A leave result arrives as loadSuccess(147, SimpleBean) and then
                        // loadComplete(147), on the main thread.
                        listener.loadSuccess(147,data);
                        listener.loadComplete(147);
                    }
                });
    }


    /**
     * Closes the room for roomId and reports under tag 146. It takes the same argument as
     * leaveLiveRoom but answers with CloseLiveRoomBean, so the two arrive under different types
     * and tags (146 against 147).
     */
    public void closeLiveRoom(final SimpleLoadListener listener, final String roomId){
        Observable.create(new ObservableOnSubscribe<CloseLiveRoomBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CloseLiveRoomBean> emitter) throws Exception {
                // The roomId passed here is the same one a caller would give leaveLiveRoom. The
                // two requests are independent, and neither method calls the other.
                ApiClient.getDefaultRetrofit().create(ApiService.CloseLiveRoomApi.class).closeLiveRoom(roomId).enqueue(
                        new BaseCallback<CloseLiveRoomBean>() {
                            @Override
                            public void onSuccess(Call<CloseLiveRoomBean> call, Response<CloseLiveRoomBean> response) {
                                CloseLiveRoomBean closeLiveRoomBean = response.body();
                                emitter.onNext(closeLiveRoomBean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                                // On failure only loadFailure(146, message) runs, from the
                                // callback's thread rather than through observeOn.
                                listener.loadFailure(146,errorMessage);
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CloseLiveRoomBean>() {
                    @Override
                    public void accept(CloseLiveRoomBean data) throws Exception {

                        // A close result reaches the listener as loadSuccess(146,
                        // CloseLiveRoomBean) followed by loadComplete(146).
                        listener.loadSuccess(146,data);
                        listener.loadComplete(146);
                    }
                });
    }


    /**
     * The room id goes to getLiveCourseInfo, so here a room id serves as the course key. Uses
     * tag 149.
     */
    public void getLiveClassDetail(final SimpleLoadListener listener, final String roomId){
        // Each call creates a new LiveCourseInfoApi through ApiClient.getDefaultRetrofit().create,
        // so the service object is not reused between calls.
        Observable.create(new ObservableOnSubscribe<LiveClassDetailBean>() {
            @Override
            public void subscribe(final ObservableEmitter<LiveClassDetailBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.LiveCourseInfoApi.class).getLiveCourseInfo(roomId).enqueue(
                        new BaseCallback<LiveClassDetailBean>() {
                            @Override
                            public void onSuccess(Call<LiveClassDetailBean> call, Response<LiveClassDetailBean> response) {
                                LiveClassDetailBean liveClassDetailBean = response.body();
                                // The emitter never signals onComplete. The listener's
                                // loadComplete is driven from the Consumer instead, once for each
                                // delivered value.
                                emitter.onNext(liveClassDetailBean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                                // Tag 149 marks a detail failure. No LiveClassDetailBean reaches
                                // the listener on this path.
                                listener.loadFailure(149,errorMessage);
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveClassDetailBean>() {
                    @Override
                    public void accept(LiveClassDetailBean data) throws Exception {

                        // The detail bean is delivered first and completion signalled second, both
                        // with 149.
                        listener.loadSuccess(149,data);
                        listener.loadComplete(149);
                    }
                });
    }

    /**
     * id is passed to listLiveChapters unchanged. Uses tag 150.
     */
    public void getLiveClassList(final SimpleLoadListener listener, final String id){
        // Same single-request shape as the detail load. Callers that need both detail and chapters
        // issue two calls and match the results by tags 149 and 150.
        Observable.create(new ObservableOnSubscribe<LiveClassListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<LiveClassListBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.LiveChapterListApi.class).listLiveChapters(id).enqueue(
                        new BaseCallback<LiveClassListBean>() {
                            @Override
                            public void onSuccess(Call<LiveClassListBean> call, Response<LiveClassListBean> response) {
                                LiveClassListBean liveClassListBean = response.body();
                                // The chapter list body is forwarded as received. Any empty-list
                                // case shows up only inside LiveClassListBean, not as a failure.
                                emitter.onNext(liveClassListBean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                                // A chapter-list failure reports loadFailure(150, message) and
                                // ends there.
                                listener.loadFailure(150,errorMessage);
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveClassListBean>() {
                    @Override
                    public void accept(LiveClassListBean data) throws Exception {

                        // Success reports loadSuccess(150, data) and then loadComplete(150).
                        listener.loadSuccess(150,data);
                        listener.loadComplete(150);
                    }
                });
    }


    /**
     * Lists study chapters for courseId one page at a time and reports under tag 153. page is a
     * String passed straight through, so the caller formats the page number, e.g. passes "2" for
     * page 2.
     */
    public void getMyLiveClassList(final SimpleLoadListener listener, final String courseId, final String page){
        Observable.create(new ObservableOnSubscribe<LiveMyClassListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<LiveMyClassListBean> emitter) throws Exception {
                // courseId comes first and page second, matching listLiveStudyChapters. Both are
                // Strings, so the compiler will not catch a swap.
                ApiClient.getDefaultRetrofit().create(ApiService.LiveStudyChapterListApi.class).listLiveStudyChapters(courseId,page).enqueue(
                        new BaseCallback<LiveMyClassListBean>() {
                            @Override
                            public void onSuccess(Call<LiveMyClassListBean> call, Response<LiveMyClassListBean> response) {
                                LiveMyClassListBean liveMyClassListBean = response.body();
                                emitter.onNext(liveMyClassListBean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                                // Tag 153 on failure. The caller's page state should not advance
                                // from this path, since no data arrives.
                                listener.loadFailure(153,errorMessage);
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveMyClassListBean>() {
                    @Override
                    public void accept(LiveMyClassListBean data) throws Exception {

                        // Each page arrives as its own loadSuccess(153, bean) and
                        // loadComplete(153) pair. Merging pages is up to the listener.
                        listener.loadSuccess(153,data);
                        listener.loadComplete(153);
                    }
                });
    }


    /**
     * id goes to subscribeLive. Uses tag 151. That keeps it apart from 147, the
     * other SimpleBean request, when both share a listener.
     */
    public void submitLiveAction(final SimpleLoadListener listener, final String id){
        // One subscribeLive request per call. Calling it twice for the same id sends two requests.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.LiveSubscribeApi.class).subscribeLive(id).enqueue(
                        new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean simpleBean = response.body();
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                                // A failed subscribe yields loadFailure(151, message) only.
                                listener.loadFailure(151,errorMessage);
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean data) throws Exception {

                        // The SimpleBean arrives under 151, then completion under the same tag.
                        listener.loadSuccess(151,data);
                        listener.loadComplete(151);
                    }
                });
    }



    /**
     * token goes to listLearningCenterLiveCourses. Uses tag 152.
     */
    public void getStudyCenterLiveCourse(final SimpleLoadListener listener,final String token){
        // token is the only input. The request is issued as soon as this method runs, with no
        // delay or retry.
        Observable.create(new ObservableOnSubscribe<StudayCenterLiveCourseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<StudayCenterLiveCourseBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.LiveStudyCenterCourseApi.class).listLearningCenterLiveCourses(token).enqueue(
                        new BaseCallback<StudayCenterLiveCourseBean>() {
                            @Override
                            public void onSuccess(Call<StudayCenterLiveCourseBean> call, Response<StudayCenterLiveCourseBean> response) {
                                StudayCenterLiveCourseBean studayCenterLiveCourseBean = response.body();
                                emitter.onNext(studayCenterLiveCourseBean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                                // Failure under 152 runs on the callback's thread, not through the
                                // main-thread observeOn.
                                listener.loadFailure(152,errorMessage);
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StudayCenterLiveCourseBean>() {
                    @Override
                    public void accept(StudayCenterLiveCourseBean data) throws Exception {

                        // A successful response is delivered as loadSuccess(152, body) and then
                        // loadComplete(152).
                        listener.loadSuccess(152,data);
                        listener.loadComplete(152);
                    }
                });
    }

    /**
     * page and courseType are both Strings in that order. Swapping them still compiles, so keep the
     * order of listPublicLiveClasses. Uses tag 166.
     */
    public void getPublicLiveClassList(final SimpleLoadListener listener, final String page,final String courseType){
        // Every call issues one listPublicLiveClasses request for the given page and courseType
        // pair.
        Observable.create(new ObservableOnSubscribe<LiveClassPublicBean>() {
            @Override
            public void subscribe(final ObservableEmitter<LiveClassPublicBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.LiveClassPublicPageApi.class).listPublicLiveClasses(page,courseType).enqueue(
                        new BaseCallback<LiveClassPublicBean>() {
                            @Override
                            public void onSuccess(Call<LiveClassPublicBean> call, Response<LiveClassPublicBean> response) {
                                LiveClassPublicBean liveClassPublicBean = response.body();
                                emitter.onNext(liveClassPublicBean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                                // Tag 166 on failure. No LiveClassPublicBean is sent for that
                                // page.
                                listener.loadFailure(166,errorMessage);
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveClassPublicBean>() {
                    @Override
                    public void accept(LiveClassPublicBean data) throws Exception {

                        // The page result arrives under 166 with completion right after it in the
                        // same main-thread callback.
                        listener.loadSuccess(166,data);
                        listener.loadComplete(166);
                    }
                });
    }
    /**
     * page comes before indexTypeCode. Both are Strings, so a swapped pair compiles and sends the
     * wrong values. Uses tag 169.
     */
    public void getLiveClassType(final SimpleLoadListener listener, final String page,final String indexTypeCode){
        // Issues one listLiveClassesByType request per call. page and indexTypeCode are not
        // checked here.
        Observable.create(new ObservableOnSubscribe<LiveClassTypeBean>() {
            @Override
            public void subscribe(final ObservableEmitter<LiveClassTypeBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.LiveClassTypePageApi.class).listLiveClassesByType(page,indexTypeCode).enqueue(
                        new BaseCallback<LiveClassTypeBean>() {
                            @Override
                            public void onSuccess(Call<LiveClassTypeBean> call, Response<LiveClassTypeBean> response) {
                                LiveClassTypeBean liveClassTypeBean = response.body();
                                emitter.onNext(liveClassTypeBean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                                // On failure the listener gets loadFailure(169, message) and no
                                // completion call.
                                listener.loadFailure(169,errorMessage);
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveClassTypeBean>() {
                    @Override
                    public void accept(LiveClassTypeBean data) throws Exception {

                        // Success for 169 is loadSuccess followed by loadComplete, in that order.
                        listener.loadSuccess(169,data);
                        listener.loadComplete(169);
                    }
                });
    }



    /**
     * token goes to listLiveClassIcons. Uses tag 161.
     */
    public void getLiveClassIcon(final SimpleLoadListener listener, final String token){
        // A single listLiveClassIcons request carrying the token.
        Observable.create(new ObservableOnSubscribe<LiveClassIconBean>() {
            @Override
            public void subscribe(final ObservableEmitter<LiveClassIconBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.LiveClassIconApi.class).listLiveClassIcons(token).enqueue(
                        new BaseCallback<LiveClassIconBean>() {
                            @Override
                            public void onSuccess(Call<LiveClassIconBean> call, Response<LiveClassIconBean> response) {
                                LiveClassIconBean liveClassIconBean = response.body();
                                emitter.onNext(liveClassIconBean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                                // An icon-list failure reports under 161 and stops there.
                                listener.loadFailure(161,errorMessage);
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveClassIconBean>() {
                    @Override
                    public void accept(LiveClassIconBean data) throws Exception {

                        // Icons are delivered as loadSuccess(161, bean) and then
                        // loadComplete(161).
                        listener.loadSuccess(161,data);
                        listener.loadComplete(161);
                    }
                });
    }


    /**
     * keywords is passed on with no trimming and no check for null or empty, so whatever the caller
     * gives is what gets searched. Uses tag 170.
     */
    public void searchLiveClass(final SimpleLoadListener listener, final String keywords){
        // Every call sends a new search. Rapid successive calls, e.g. one per keystroke, each
        // produce their own 170 result, and these are not ordered by when they were sent.
        Observable.create(new ObservableOnSubscribe<LiveClassSearchBean>() {
            @Override
            public void subscribe(final ObservableEmitter<LiveClassSearchBean> emitter) throws Exception {
                // keywords goes to searchOnlineCourses exactly as the caller gave it.
                ApiClient.getDefaultRetrofit().create(ApiService.LiveClassSearchApi.class).searchOnlineCourses(keywords).enqueue(
                        new BaseCallback<LiveClassSearchBean>() {
                            @Override
                            public void onSuccess(Call<LiveClassSearchBean> call, Response<LiveClassSearchBean> response) {
                                LiveClassSearchBean liveClassSearchBean = response.body();
                                emitter.onNext(liveClassSearchBean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                                // A search failure reports loadFailure(170, message). The listener
                                // cannot tell from the tag which keyword failed when several
                                // searches are in flight.
                                listener.loadFailure(170,errorMessage);
                            }
                        }
                );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveClassSearchBean>() {
                    @Override
                    public void accept(LiveClassSearchBean data) throws Exception {

                        // Search results arrive under 170, and completion follows in the same
                        // main-thread callback.
                        listener.loadSuccess(170,data);
                        listener.loadComplete(170);
                    }
                });
    }



}
