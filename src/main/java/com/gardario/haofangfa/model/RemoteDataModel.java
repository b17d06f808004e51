/*
 * Wraps remote endpoints in public methods that build a Retrofit service from ApiClient, enqueue
 * one request and, in most cases, report the outcome to a SimpleLoadListener under a fixed integer
 * code. Each method runs its request start inside Observable.create with
 * subscribeOn(Schedulers.io()). The BaseCallback success path pushes the response body into the
 * emitter, and observeOn(AndroidSchedulers.mainThread()) moves it to a Consumer that calls
 * loadSuccess and, for some codes, loadComplete. Failures skip the stream and call loadFailure
 * directly from the callback. Signed calls pair a whole-second timestamp string with
 * SignUtils.sign of that same string, and many calls read the token held by ECApplication at
 * request time.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.http.retrofitInterface.RetrofitServices;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import android.annotation.SuppressLint;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.AddCollectionBean;
import com.gardario.haofangfa.bean.BaseBean;
import com.gardario.haofangfa.bean.BuyBookJumpUrlBean;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.ChapterPageBean;
import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.bean.ChapterShareBean;
import com.gardario.haofangfa.bean.ChapterSharePosterInfoBean;
import com.gardario.haofangfa.bean.ClassExchangeOrdercodeBean;
import com.gardario.haofangfa.bean.ClassSimilarPageBean;
import com.gardario.haofangfa.bean.ComentReplayBean;
import com.gardario.haofangfa.bean.CommentBean;
import com.gardario.haofangfa.bean.CommentImageUploadBean;
import com.gardario.haofangfa.bean.CommentTipsBean;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.bean.CoursePackageDetailsBean;
import com.gardario.haofangfa.bean.DoTaskBean;
import com.gardario.haofangfa.bean.DouyinExchangeOrdercodeNoticeBean;
import com.gardario.haofangfa.bean.DouyinExchangeOrdercodeRecordBean;
import com.gardario.haofangfa.bean.DownLoadPermissionBean;
import com.gardario.haofangfa.bean.DownloadChapterMoreBean;
import com.gardario.haofangfa.bean.DownloadChapterTotalBean;
import com.gardario.haofangfa.bean.FilePDFPreviewBean;
import com.gardario.haofangfa.bean.FilePDFPreviewCategoryBean;
import com.gardario.haofangfa.bean.HistoryPlayBean;
import com.gardario.haofangfa.bean.MyClassPackgerListenBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.bean.ShareDetailBean;
import com.gardario.haofangfa.bean.SharePosterRemarkBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.TalkMemberFreeClassBean;
import com.gardario.haofangfa.bean.TestQuestionBean;
import com.gardario.haofangfa.bean.VersionBean;
import com.gardario.haofangfa.bean.VideoPlayUrlBean;
import com.gardario.haofangfa.bean.VideoVidBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.SignalEvent;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.SignUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Holds no fields, so one instance can serve any number of callers and calls never depend on each
 * other or on call order. Listener codes are plain int literals repeated inside each method, and
 * many pairs of methods share a code. A listener that starts two such requests has to tell the
 * results apart by bean type or by its own bookkeeping. No subscription Disposable is kept, so a
 * request started here cannot be cancelled through this class.
 */
public class RemoteDataModel {

    /**
     * Loads course details through ApiService.CourseInfoApi with the caller's token. Code 13 is
     * shared with getListenBookCourseDetails, so the code alone does not say which endpoint answered.
     * loadComplete(13) follows loadSuccess only on success.
     */
    @SuppressLint("CheckResult")
    public void getCourseDetails(SimpleLoadListener listener, String courseId, String token) {
        // Because of subscribeOn(Schedulers.io()) this lambda runs on an IO thread, but it only
        // starts the request. enqueue returns at once, and the answer arrives later on whatever
        // thread the Retrofit instance uses for callbacks.
        Observable.create((ObservableOnSubscribe<CourseDetailsBean>) emitter -> {
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // A fresh CourseInfoApi proxy is built from the shared default Retrofit on every call.
            // courseId and the caller's token are sent exactly as given, with no signature.
            ApiClient.getDefaultRetrofit().create(ApiService.CourseInfoApi.class).getCourseInfo(courseId, token)
                    .enqueue(new BaseCallback<CourseDetailsBean>() {
                        // BaseCallback decides which responses count as success and routes them
                        // here. Everything else ends in showError.
                        @Override
                        public void onSuccess(retrofit2.Call<CourseDetailsBean> call, Response<CourseDetailsBean> response) {
                            // Response.toString gives the HTTP exchange summary (status code,
                            // message, URL), not the parsed bean, so this log line does not show
                            // the body's fields.
                            LogUtils.logDebug("getCourseDetailsInfo==" + response.toString());
                            CourseDetailsBean bean = response.body();
                            // Puts the parsed body into the stream, and observeOn then carries it
                            // to the main thread. RxJava 2 refuses null items, so a response
                            // without a body never reaches loadSuccess.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Called directly from the callback rather than through the stream, so
                            // observeOn does not apply and the call runs on the callback thread.
                            // No loadComplete follows a failure.
                            listener.loadFailure(13, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CourseDetailsBean>() {

            @Override
            public void accept(CourseDetailsBean courseDetailsBean) throws Exception {
                // Runs on the main thread. loadSuccess is called first, so the listener already
                // holds the bean by the time loadComplete tells it the load has ended.
                listener.loadSuccess(13, courseDetailsBean);
                listener.loadComplete(13);
            }
        });
    }

    /**
     * Same result type and code 13 as getCourseDetails, but through ApiService.ListenBookCourseInfoApi.
     */
    @SuppressLint("CheckResult")
    public void getListenBookCourseDetails(SimpleLoadListener listener, String courseId, String token) {
        Observable.create((ObservableOnSubscribe<CourseDetailsBean>) emitter -> {
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Same shape as getCourseDetails, but the proxy comes from ListenBookCourseInfoApi.
            // courseId and the caller's token go out unchanged and unsigned.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookCourseInfoApi.class).getListenBookCourseInfo(courseId, token)
                    .enqueue(new BaseCallback<CourseDetailsBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<CourseDetailsBean> call, Response<CourseDetailsBean> response) {
                            // The log tag is the same text as in getCourseDetails, so the log line
                            // alone does not show which of the two endpoints answered.
                            LogUtils.logDebug("getCourseDetailsInfo==" + response.toString());
                            CourseDetailsBean bean = response.body();
                            // The body is forwarded as a CourseDetailsBean, the same type
                            // getCourseDetails delivers. Listener code that reads its fields works
                            // for either source.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 13 from the callback thread and is not followed by
                            // loadComplete(13), the same failure signal getCourseDetails gives.
                            listener.loadFailure(13, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CourseDetailsBean>() {

            @Override
            public void accept(CourseDetailsBean courseDetailsBean) throws Exception {
                // Same main-thread delivery as getCourseDetails: loadSuccess(13) and then
                // loadComplete(13).
                listener.loadSuccess(13, courseDetailsBean);
                listener.loadComplete(13);
            }
        });
    }

    /**
     * Loads package details through ApiService.CoursePackageApi with a signature and the caller's
     * token. Code 15 is shared with getListenBookCoursePackageDetails.
     */
    @SuppressLint("CheckResult")
    public void getCoursePackageDetails(SimpleLoadListener listener, String vipCardId, String token) {
        Observable.create((ObservableOnSubscribe<CoursePackageDetailsBean>) emitter -> {
            // Seconds since the epoch as a decimal string. Integer division drops the
            // milliseconds, so 1700000000123 ms becomes 1700000000 and is sent as "1700000000".
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Both the signature and the timestamp field come from that one string, so the pair
            // always describes the same second. The order is signature, timestamp, vipCardId, then
            // the caller's token.
            ApiClient.getDefaultRetrofit().create(ApiService.CoursePackageApi.class)
                    .getCoursePackage(SignUtils.sign(timestamp), timestamp, vipCardId, token)
                    .enqueue(new BaseCallback<CoursePackageDetailsBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<CoursePackageDetailsBean> call, Response<CoursePackageDetailsBean> response) {
                            // Logged with the package-details tag, and
                            // getListenBookCoursePackageDetails logs with the same tag.
                            LogUtils.logDebug("getCoursePackageDetailsInfo==" + response.toString());
                            CoursePackageDetailsBean bean = response.body();
                            // No field inside the bean is checked here. Any test of its error
                            // fields is left to the listener that receives loadSuccess(15).
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Reported outside the stream on the callback thread. loadComplete(15)
                            // is reached only on the success path.
                            listener.loadFailure(15, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CoursePackageDetailsBean>() {

            @Override
            public void accept(CoursePackageDetailsBean courseDetailsBean) throws Exception {
                // Both listener calls run on the main thread, success first and completion second.
                listener.loadSuccess(15, courseDetailsBean);
                listener.loadComplete(15);
            }
        });
    }

    /**
     * Same as getCoursePackageDetails through ApiService.ListenBookVipCardApi, also under code 15.
     */
    @SuppressLint("CheckResult")
    public void getListenBookCoursePackageDetails(SimpleLoadListener listener, String vipCardId, String token) {
        Observable.create((ObservableOnSubscribe<CoursePackageDetailsBean>) emitter -> {
            // One seconds value feeds both the signature and the timestamp field, exactly as in
            // getCoursePackageDetails.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // ListenBookVipCardApi takes the same four values in the same order as
            // CoursePackageApi: signature, timestamp, vipCardId and the caller's token.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookVipCardApi.class)
                    .getListenBookVipCard(SignUtils.sign(timestamp), timestamp, vipCardId, token)
                    .enqueue(new BaseCallback<CoursePackageDetailsBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<CoursePackageDetailsBean> call, Response<CoursePackageDetailsBean> response) {
                            // Same log tag as getCoursePackageDetails, so the two requests cannot
                            // be told apart in the log.
                            LogUtils.logDebug("getCoursePackageDetailsInfo==" + response.toString());
                            CoursePackageDetailsBean bean = response.body();
                            // The result keeps the CoursePackageDetailsBean type, so listener code
                            // for code 15 handles either endpoint the same way.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure code 15 matches getCoursePackageDetails, and no loadComplete
                            // follows it.
                            listener.loadFailure(15, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CoursePackageDetailsBean>() {

            @Override
            public void accept(CoursePackageDetailsBean courseDetailsBean) throws Exception {
                // Success and completion are both reported as 15 on the main thread.
                listener.loadSuccess(15, courseDetailsBean);
                listener.loadComplete(15);
            }
        });
    }

    /**
     * Loads one chapter by numeric id through ApiService.CourseChapter20Api with a signature and the caller's
     * token. Code 14 is also used by getListenBookChapterDetails.
     */
    @SuppressLint("CheckResult")
    public void getChapterDetails(SimpleLoadListener listener, int id, String token) {
        Observable.create((ObservableOnSubscribe<ChapterDetailsBean>) emitter -> {
            // Whole seconds since the epoch; for 1700000000999 ms the string is "1700000000",
            // because the division truncates.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // The signature is computed from the timestamp string just built. The numeric id goes
            // out as an int, while getListenBookChapterDetails passes its chapter id as a String
            // even though both report under 14.
            ApiClient.getDefaultRetrofit().create(ApiService.CourseChapter20Api.class)
                    .getChapterDetails(SignUtils.sign(timestamp), timestamp, id, token)
                    .enqueue(new BaseCallback<ChapterDetailsBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<ChapterDetailsBean> call, Response<ChapterDetailsBean> response) {
                            // The response summary is logged before the bean is emitted, on the
                            // callback thread.
                            LogUtils.logDebug("getChapterDetailsInfo==" + response.toString());
                            ChapterDetailsBean bean = response.body();
                            // A non-null body moves on to the main thread. loadSuccess(14) and
                            // loadComplete(14) follow in that order.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reaches the listener directly from the callback, with no
                            // matching loadComplete(14).
                            listener.loadFailure(14, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChapterDetailsBean>() {

            @Override
            public void accept(ChapterDetailsBean data) throws Exception {
                // The same code 14 is delivered by getListenBookChapterDetails, so the listener
                // receives a ChapterDetailsBean from either source.
                listener.loadSuccess(14, data);
                listener.loadComplete(14);
            }
        });
    }

    /**
     * Sends chapterId, type, page and latest to ApiService.ChapterCommentPageApi, together with a
     * signature. The request order differs from this method's parameter order, where page comes
     * before type. The trailing 1 is fixed for every call. Code 16 is also used by
     * getListenBookChapterCommentList, so the listener receives both results under the same code.
     */
    @SuppressLint("CheckResult")
    public void getChapterCommentList(SimpleLoadListener listener, int chapterId, int page, int type, int latest) {
        Observable.create((ObservableOnSubscribe<CommentBean>) emitter -> {
            // One seconds timestamp is used for both the signature and the timestamp field, so the
            // two cannot differ.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Values go out as signature, timestamp, chapterId, type, page, latest, then the fixed
            // 1. A call with page 3, type 1 and latest 0 therefore sends chapterId, 1, 3, 0, 1
            // after the signing pair.
            ApiClient.getDefaultRetrofit().create(ApiService.ChapterCommentPageApi.class)
                    .listChapterComments(SignUtils.sign(timestamp), timestamp, chapterId, type, page, latest, 1)
                    .enqueue(new BaseCallback<CommentBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<CommentBean> call, Response<CommentBean> response) {
                            // The log tag names chapter details although this request loads
                            // comments.
                            LogUtils.logDebug("getChapterDetailsCommentData==" + response.toString());
                            CommentBean bean = response.body();
                            // The comment page is forwarded to the main thread. Paging state such
                            // as the next page number is not tracked here, so the caller has to
                            // pass page again on each call.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failures share code 16 with getListenBookChapterCommentList and
                            // arrive from the callback thread without loadComplete.
                            listener.loadFailure(16, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommentBean>() {

            @Override
            public void accept(CommentBean data) throws Exception {
                // loadSuccess(16) is always followed by loadComplete(16) on this path.
                listener.loadSuccess(16, data);
                listener.loadComplete(16);
            }
        });
    }

    /**
     * Unsigned comment page through ApiService.ListenBookChapterCommentPageApi, sending chapterId, type and
     * page. Code 16 is shared with getChapterCommentList.
     */
    @SuppressLint("CheckResult")
    public void getListenBookChapterCommentList(SimpleLoadListener listener, int chapterId, int page, int type, int pageSize) {
        Observable.create((ObservableOnSubscribe<CommentBean>) emitter -> {
            // No timestamp, signature or token is built here. The service receives chapterId, then
            // type, then page, so page 2 with type 1 goes out as chapterId, 1, 2.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookChapterCommentPageApi.class)
                    .listListenBookChapterComments(chapterId, type, page)
                    .enqueue(new BaseCallback<CommentBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<CommentBean> call, Response<CommentBean> response) {
                            CommentBean bean = response.body();
                            // The page is passed on as a CommentBean, the same type
                            // getChapterCommentList delivers under 16.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // A failure reports 16 with the error text, and nothing else is sent
                            // to the listener for it.
                            listener.loadFailure(16, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommentBean>() {

            @Override
            public void accept(CommentBean data) throws Exception {
                // Success is reported as loadSuccess(16) followed by loadComplete(16), both on the
                // main thread.
                listener.loadSuccess(16, data);
                listener.loadComplete(16);
            }
        });
    }

    /**
     * Sends courseId, type, page and goodsSort to ApiService.ListenBookCommentPageApi. Code 1600 keeps these
     * results apart from the 16 used by the course comment pages.
     */
    @SuppressLint("CheckResult")
    public void getListenBookCourseCommentList(SimpleLoadListener listener, int courseId, int page, int type, int pageSize, int goodsSort) {
        Observable.create((ObservableOnSubscribe<CommentBean>) emitter -> {
            // courseId, type, page and goodsSort go out in that order, so page and type swap
            // relative to the parameter list. page 1 with type 2 is sent as courseId, 2, 1,
            // goodsSort.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookCommentPageApi.class)
                    .listListenBookComments(courseId, type, page, goodsSort)
                    .enqueue(new BaseCallback<CommentBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<CommentBean> call, Response<CommentBean> response) {
                            CommentBean bean = response.body();
                            // No logging happens on this path. The body goes straight to the
                            // main-thread consumer.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure uses 1600, the same code as success, so one switch case in
                            // the listener can handle both outcomes.
                            listener.loadFailure(1600, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommentBean>() {

            @Override
            public void accept(CommentBean data) throws Exception {
                // loadComplete(1600) follows only a successful delivery.
                listener.loadSuccess(1600, data);
                listener.loadComplete(1600);
            }
        });
    }

    //评论提交，点赞回复
    @SuppressLint("CheckResult")
    public void commentOrLike(SimpleLoadListener listener, String chapterid, String commenttype, String commentId, String commentImage, String commentImages) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // The timestamp, signature and token below are all computed on the IO thread when the
            // subscription starts, not when commentOrLike is called.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Signed once here and reused below, so the signature and the timestamp field always
            // come from the same second.
            String signature = SignUtils.sign(timestamp);
            // The token comes from the application object at request time rather than from the
            // caller. A token changed before this line runs is the one sent.
            String token = ECApplication.getInstance().getToken();
            // A null commentId becomes the empty string, so the request always carries that field.
            // Any non-null value, including "", passes through unchanged.
            String commentIdOrEmpty = commentId == null ? "" : commentId;

            // The trailing 1 is fixed here, while commentOrLikeListenBook sends 2 to its own endpoint.
            // Both report under code 17.
            ApiClient.getDefaultRetrofit().create(ApiService.CourseOperationAddApi.class)
                    .addCourseOperation(signature, timestamp, token, chapterid, commenttype, commentIdOrEmpty, commentImage, commentImages, 1)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        // BaseCallback routes a successful response here. The same handler serves
                        // posting, liking and replying, depending on commenttype.
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                            LogUtils.logDebug("commentOrLike==" + response.toString());
                            SimpleBean bean = response.body();
                            // The SimpleBean goes to the main thread. Its error code is not
                            // checked here, so the listener must read it to tell an accepted
                            // action from a refused one.
                            emitter.onNext(bean);

                        }

                        @Override
                        public void showError(String error) {
                            // The listener is told first and the error is logged afterwards, both
                            // on the callback thread outside the stream.
                            listener.loadFailure(17, error);
                            LogUtils.logDebug("commentOrLike==fail===" + error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // Success is reported as 17 and then completed as 17 on the main thread.
                listener.loadSuccess(17, simpleBean);
                listener.loadComplete(17);
            }
        });

    }

    /**
     * This mirrors commentOrLike against ApiService.ListenBookCourseOperationAddApi, with a trailing 2. The
     * listener still sees code 17, the same as commentOrLike.
     */
    @SuppressLint("CheckResult")
    public void commentOrLikeListenBook(SimpleLoadListener listener, String chapterid, String commenttype, String commentId, String commentImage, String commentImages) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // As in commentOrLike, the timestamp and signature are built together on the IO
            // thread.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            String signature = SignUtils.sign(timestamp);
            // The stored token is read here, so both comment methods always send whatever token
            // the application currently holds.
            String token = ECApplication.getInstance().getToken();
            // Null becomes "" exactly as in commentOrLike, so the two endpoints see the same
            // empty-field convention.
            String commentIdOrEmpty = commentId == null ? "" : commentId;

            // The nine values keep commentOrLike's order: signature, timestamp, token, chapterid,
            // commenttype, comment id, commentImage, commentImages, then the trailing constant.
            // The image fields are passed through as given.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookCourseOperationAddApi.class)
                    .addListenBookCourseOperation(signature, timestamp, token, chapterid, commenttype, commentIdOrEmpty, commentImage, commentImages, 2)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                            // The log tag matches commentOrLike, so log lines do not show which
                            // endpoint handled the action.
                            LogUtils.logDebug("commentOrLike==" + response.toString());
                            SimpleBean bean = response.body();
                            // Forwarded on the same success path as commentOrLike.
                            emitter.onNext(bean);

                        }

                        @Override
                        public void showError(String error) {
                            // Failure is reported under 17 before logging, as in commentOrLike.
                            listener.loadFailure(17, error);
                            LogUtils.logDebug("commentOrLike==fail===" + error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // A listener handling 17 receives the same bean type from both comment methods.
                listener.loadSuccess(17, simpleBean);
                listener.loadComplete(17);
            }
        });

    }

    /**
     * Uploads one local image as a multipart part plus a map of form values, and reports the
     * resulting CommentImageUploadBean under code 63, with loadComplete(63) after a successful
     * loadSuccess. OkHttp reads the file when the request body is written, not when this method
     * runs, so the file must still exist at that point.
     */
    @SuppressLint("CheckResult")
    public void uploadCommentImage(SimpleLoadListener listener, File file) {
        Observable.create((ObservableOnSubscribe<CommentImageUploadBean>) emitter -> {
            // Seconds timestamp shared by the signature and the "timestamp" form value below.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // The part is typed with the generic multipart/form-data media type, whatever the
            // file's extension.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The part is named "file" and carries only the local file name, so a file at
            // /cache/img/a.png is sent with filename a.png and no directory.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // Form values travel in a separate map next to the file part. Each entry is its own
            // named value, so HashMap iteration order has no effect on the result.
            Map<String, String> infoData = new HashMap<>();
            infoData.put("sign", SignUtils.sign(timestamp));
            infoData.put("timestamp", timestamp);
            // The stored token is read on the IO thread when the request is built.
            infoData.put("token", ECApplication.getInstance().getToken());
            // The "file" entry is the fixed text "*.jpg" in every upload, sent alongside the real
            // file part that also uses the name "file".
            infoData.put("file", "*.jpg");
            ApiClient.getDefaultRetrofit().create(ApiService.CommentImageUploadApi.class)
                    .uploadCommentImage(body, infoData)
                    .enqueue(new BaseCallback<CommentImageUploadBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<CommentImageUploadBean> call, Response<CommentImageUploadBean> response) {
                            CommentImageUploadBean bean = response.body();
                            // The bean is emitted before the response is logged, so this log line
                            // can appear after accept has already run on the main thread.
                            emitter.onNext(bean);

                            LogUtils.logDebug("uploadCommentImage==" + response.toString());
                        }

                        @Override
                        public void showError(String error) {
                            // Logged first, then reported as 63 outside the stream on the callback
                            // thread.
                            LogUtils.logDebug("uploadCommentImage==fail==" + error);
                            listener.loadFailure(63, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommentImageUploadBean>() {

            @Override
            public void accept(CommentImageUploadBean simpleBean) {
                // getErrCode and getCommentImage are read only for this log line. The listener
                // receives the whole bean and must check the error code itself.
                LogUtils.logDebug("uploadCommentImage==accept==" + simpleBean.getErrCode() + "==" + simpleBean.getCommentImage());
                listener.loadSuccess(63, simpleBean);
                listener.loadComplete(63);
                // Marks that both listener calls have returned, which makes it easy to spot a
                // listener that throws before completion.
                LogUtils.logDebug("uploadCommentImage==accept==finish");
            }
        });

    }

    /**
     * Sends a signature, timestamp, stored token and commentid to ApiService.CourseOperationDelApi. Code 27 is
     * shared with deleteListenBookCourseOperation.
     */
    @SuppressLint("CheckResult")
    public void deleteCourseOperation(SimpleLoadListener listener, String commentid) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // Seconds timestamp used for both the signature and the timestamp field.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Values go out as signature, timestamp, stored token, then commentid. The token is
            // read here on the IO thread.
            ApiClient.getDefaultRetrofit().create(ApiService.CourseOperationDelApi.class)
                    .deleteCourseOperation(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(), commentid)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {

                            SimpleBean bean = response.body();
                            // The result goes through observeOn to the main thread, and no field
                            // is checked before delivery.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // A failed delete reports 27 with the error text and gets no
                            // loadComplete.
                            listener.loadFailure(27, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // Shared with deleteListenBookCourseOperation, so the listener cannot tell which
                // kind of entry was removed from the code alone.
                listener.loadSuccess(27, simpleBean);
                listener.loadComplete(27);
            }
        });

    }

    /**
     * Same request shape as deleteCourseOperation through ApiService.ListenBookCourseOperationDelApi, also under
     * code 27.
     */
    @SuppressLint("CheckResult")
    public void deleteListenBookCourseOperation(SimpleLoadListener listener, String commentid) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // One seconds value feeds both signing fields, as in deleteCourseOperation.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Same four values in the same order as deleteCourseOperation, sent to the listen-book
            // delete interface.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookCourseOperationDelApi.class)
                    .deleteListenBookCourseOperation(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(), commentid)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {

                            SimpleBean bean = response.body();
                            // The SimpleBean is delivered unchanged to the main-thread consumer.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failures share code 27 with deleteCourseOperation.
                            listener.loadFailure(27, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // loadSuccess(27) then loadComplete(27), as for the course variant.
                listener.loadSuccess(27, simpleBean);
                listener.loadComplete(27);
            }
        });

    }

    /**
     * Sends only the operation id to ApiService.ListenBookCommentDeleteApi, with no signature or token. Code
     * 270 is also used by getClassSimilarPage, so a listener handling both has to check the bean
     * type.
     */
    @SuppressLint("CheckResult")
    public void deleteListenBookComment(SimpleLoadListener listener, String commentId) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Only commentId is passed to the service. No signing value or stored token is added
            // here.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookCommentDeleteApi.class)
                    .deleteListenBookComment(commentId)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {

                            SimpleBean bean = response.body();
                            // Forwarded to the main thread as a SimpleBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 270, which getClassSimilarPage also uses for its
                            // failures, so only the error text shows which request failed.
                            listener.loadFailure(270, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // On success the listener gets a SimpleBean under 270, while getClassSimilarPage
                // sends a ClassSimilarPageBean under the same code and never calls loadComplete.
                listener.loadSuccess(270, simpleBean);
                listener.loadComplete(270);
            }
        });

    }

    /**
     * Sends a signature, timestamp, stored token and operation id to ApiService.ChapterCommentToppingApi.
     * Code 203 is shared with topListenBookComment.
     */
    @SuppressLint("CheckResult")
    public void topChapterComment(SimpleLoadListener listener, String courseOperationId) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // Seconds timestamp shared by the signature and the timestamp field.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Order is signature, timestamp, stored token, then the operation id to pin.
            ApiClient.getDefaultRetrofit().create(ApiService.ChapterCommentToppingApi.class)
                    .toppingChapterComment(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(), courseOperationId)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {

                            SimpleBean bean = response.body();
                            // The response is delivered without checking its error code.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure code 203 is shared with topListenBookComment.
                            listener.loadFailure(203, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // Success and completion both use 203, on the main thread.
                listener.loadSuccess(203, simpleBean);
                listener.loadComplete(203);
            }
        });

    }

    /**
     * Same request shape as topChapterComment through ApiService.ListenBookCommentToppingApi, also under code
     * 203.
     */
    @SuppressLint("CheckResult")
    public void topListenBookComment(SimpleLoadListener listener, String listenBookCommentId) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // One seconds value for both signing fields, as in topChapterComment.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Same value order as topChapterComment: signature, timestamp, stored token, then
            // listenBookCommentId.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookCommentToppingApi.class)
                    .toppingListenBookComment(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(), listenBookCommentId)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {

                            SimpleBean bean = response.body();
                            // Sent to the main-thread consumer unchanged.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Reports 203, so a failed pin looks the same to the listener for
                            // either comment kind.
                            listener.loadFailure(203, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // Same two-step notification as topChapterComment.
                listener.loadSuccess(203, simpleBean);
                listener.loadComplete(203);
            }
        });

    }

    /**
     * Posts a reply through ApiService.ChapterCommentReplyApi with a signature, the stored token,
     * commentContent and the operation id. Code 204 is shared with replyListenBookComment.
     */
    @SuppressLint("CheckResult")
    public void replyChapterComment(SimpleLoadListener listener, String commentContent, String courseOperationId) {
        Observable.create((ObservableOnSubscribe<ComentReplayBean>) emitter -> {
            // Seconds timestamp used to sign the reply.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Order is signature, timestamp, stored token, commentContent, then courseOperationId.
            // The content text is passed as given, including an empty string.
            ApiClient.getDefaultRetrofit().create(ApiService.ChapterCommentReplyApi.class)
                    .replyChapterComment(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(), commentContent, courseOperationId)
                    .enqueue(new BaseCallback<ComentReplayBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<ComentReplayBean> call, Response<ComentReplayBean> response) {

                            ComentReplayBean bean = response.body();
                            // The reply comes back as a ComentReplayBean and is forwarded to the
                            // main thread.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure code 204 is shared with replyListenBookComment.
                            listener.loadFailure(204, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ComentReplayBean>() {

            @Override
            public void accept(ComentReplayBean data) throws Exception {
                // loadSuccess(204) followed by loadComplete(204).
                listener.loadSuccess(204, data);
                listener.loadComplete(204);
            }
        });

    }

    /**
     * Unsigned reply through ApiService.ListenBookCommentReplyApi. type is sent as its decimal string,
     * so 3 becomes "3". Code 204 is shared with replyChapterComment.
     */
    @SuppressLint("CheckResult")
    public void replyListenBookComment(SimpleLoadListener listener, int type, String commentContent, String commentId) {
        Observable.create((ObservableOnSubscribe<ComentReplayBean>) emitter -> {
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Sends the type text first, then commentContent, then commentId. No signature or
            // stored token is added on this path.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookCommentReplyApi.class)
                    .replyListenBookComment(type + "", commentContent, commentId)
                    .enqueue(new BaseCallback<ComentReplayBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<ComentReplayBean> call, Response<ComentReplayBean> response) {

                            ComentReplayBean bean = response.body();
                            // Delivered as a ComentReplayBean, the same type replyChapterComment
                            // returns.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // A failed reply reports 204 from the callback thread.
                            listener.loadFailure(204, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ComentReplayBean>() {

            @Override
            public void accept(ComentReplayBean data) throws Exception {
                // Same notification order as replyChapterComment.
                listener.loadSuccess(204, data);
                listener.loadComplete(204);
            }
        });

    }

    /**
     * Signed save through ApiService.SavePlayLogApi with the stored token and chapterId. Code 28 is shared
     * with saveListenBookPlayLog.
     */
    public void savePlayLog(SimpleLoadListener listener, String chapterId) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // Seconds timestamp shared by the signature and the timestamp field.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Order is signature, timestamp, stored token, then chapterId.
            ApiClient.getDefaultRetrofit().create(ApiService.SavePlayLogApi.class)
                    .savePlayLog(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(), chapterId)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {

                            SimpleBean bean = response.body();
                            // The SimpleBean goes to the main thread, and its contents are not
                            // inspected here.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 28, the same code saveListenBookPlayLog uses.
                            listener.loadFailure(28, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // loadSuccess(28) and loadComplete(28) run in that order on the main thread.
                listener.loadSuccess(28, simpleBean);
                listener.loadComplete(28);
            }
        });

    }

    /**
     * Same request shape as savePlayLog through ApiService.ListenBookSavePlayLogApi, also under code 28.
     */
    public void saveListenBookPlayLog(SimpleLoadListener listener, String chapterId) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // One seconds value for both signing fields.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Same four values in the same order as savePlayLog, sent to the listen-book
            // interface.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookSavePlayLogApi.class)
                    .saveListenBookPlayLog(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(), chapterId)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {

                            SimpleBean bean = response.body();
                            // Forwarded to the main thread unchanged.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure shares code 28 with savePlayLog.
                            listener.loadFailure(28, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // Same notification pair as savePlayLog.
                listener.loadSuccess(28, simpleBean);
                listener.loadComplete(28);
            }
        });

    }

    /**
     * Records learning time through ApiService.SaveStudyTimeApi. The call is unsigned and sends the
     * stored token. The last argument is System.currentTimeMillis() in milliseconds, so
     * 1700000000123 goes out as "1700000000123". The signed calls in this class send seconds
     * instead. loadComplete is never called for code 198, and failures still reach
     * loadFailure(198).
     */
    public void saveStudyTime(SimpleLoadListener listener, String chapterId, String videoTime, String studyTime) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // Values go out as stored token, chapterId, videoTime, studyTime, then the millisecond
            // stamp. Both durations are strings passed as given, so their unit is whatever the
            // caller uses.
            ApiClient.getDefaultRetrofit().create(ApiService.SaveStudyTimeApi.class)
                    .saveStudyTime(ECApplication.getInstance().getToken(), chapterId, videoTime, studyTime, String.valueOf(System.currentTimeMillis()))
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                            // Logs the HTTP summary on the callback thread before emitting.
                            LogUtils.logDebug("saveStudyTime==" + response.toString());
                            SimpleBean bean = response.body();
                            // Every successful body is emitted, but the consumer below decides
                            // whether the listener hears about it.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Transport and callback failures reach the listener as 198 even
                            // though filtered successes do not.
                            listener.loadFailure(198, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // Only errCode 0 reaches loadSuccess. A bean with errCode 1 is dropped silently,
                // so the listener gets neither success nor failure for that request.
                if (simpleBean.getErrCode() == 0) {
                    listener.loadSuccess(198, simpleBean);
                }
            }
        });
    }

    /**
     * Same as saveStudyTime but through ApiService.ListenBookSaveStudyTimeApi. It uses the same code 198, the
     * same millisecond stamp and the same errCode filter.
     */
    public void saveListenBookStudyTime(SimpleLoadListener listener, String chapterId, String videoTime, String studyTime) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // Same five values in the same order as saveStudyTime. The last is
            // System.currentTimeMillis() as text, so a value of 1700000000123 is sent as
            // "1700000000123".
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookSaveStudyTimeApi.class)
                    .saveListenBookStudyTime(ECApplication.getInstance().getToken(), chapterId, videoTime, studyTime, String.valueOf(System.currentTimeMillis()))
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                            // Reuses saveStudyTime's log tag, so log lines do not show which
                            // endpoint answered.
                            LogUtils.logDebug("saveStudyTime==" + response.toString());
                            SimpleBean bean = response.body();
                            // Emitted to the filtering consumer below.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failures report 198 exactly as in saveStudyTime.
                            listener.loadFailure(198, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // Non-zero error codes are discarded here too, with no callback to the listener.
                if (simpleBean.getErrCode() == 0) {
                    listener.loadSuccess(198, simpleBean);
                }
            }
        });
    }

    /**
     * Adds a favorite through ApiService.FavoriteAddApi. The call is signed and sends the stored token,
     * foreignId and type. Results go to the listener under code 31, followed by
     * loadComplete(31) on success.
     */
    @SuppressLint("CheckResult")
    public void addCollection(SimpleLoadListener listener, String foreignId, String type) {
        Observable.create((ObservableOnSubscribe<AddCollectionBean>) emitter -> {
            // Seconds timestamp shared by the signature and the timestamp field.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Order is signature, timestamp, stored token, foreignId, type. Both ids are strings
            // passed through as given.
            ApiClient.getDefaultRetrofit().create(ApiService.FavoriteAddApi.class)
                    .addFavorite(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(), foreignId, type)
                    .enqueue(new BaseCallback<AddCollectionBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<AddCollectionBean> call, Response<AddCollectionBean> response) {

                            AddCollectionBean bean = response.body();
                            // SignalEvent is posted on every successful callback before the bean
                            // enters the stream, even when the body is null and the listener never
                            // hears of it. Subscribers are notified regardless of the server's
                            // error code.
                            EventBus.getDefault().post(new SignalEvent());
                            // Forwarded to the main thread after the event has been posted.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 31 and posts no SignalEvent.
                            listener.loadFailure(31, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AddCollectionBean>() {

            @Override
            public void accept(AddCollectionBean simpleBean) throws Exception {
                // loadSuccess(31) then loadComplete(31) on the main thread.
                listener.loadSuccess(31, simpleBean);
                listener.loadComplete(31);
            }
        });

    }

    /**
     * Signed call to ApiService.CartTotalApi carrying only the stored token. Results use code 40,
     * with loadComplete on success.
     */
    @SuppressLint("CheckResult")
    public void getCartTotal(SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // Seconds timestamp shared by the signature and the timestamp field.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Only the signing pair and the stored token are sent, with no other arguments.
            ApiClient.getDefaultRetrofit().create(ApiService.CartTotalApi.class).getCartTotal(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken())
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {

                            SimpleBean bean = response.body();
                            // The cart total comes back inside a SimpleBean and is forwarded as
                            // is.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 40 from the callback thread.
                            listener.loadFailure(40, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean data) throws Exception {
                // Success reports 40 and then completes 40.
                listener.loadSuccess(40, data);
                listener.loadComplete(40);
            }
        });
    }

    /**
     * Sends an error code and message to AndroidSaveApi with no listener. The success callback
     * only logs and never emits, and the failure callback is empty. The consumer below never runs,
     * so the caller learns nothing about the outcome.
     */
    public void reportAliPlayError(String code, String msg) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // code and msg are forwarded unchanged, with no signature or token.
            ApiClient.getDefaultRetrofit().create(ApiService.AndroidSaveApi.class).save(code, msg)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                            // The only trace of a successful report is this debug line.
                            LogUtils.logDebug("getAliPlayErrorInfo   =  onSuccessful");
                        }

                        @Override
                        public void showError(String error) {

                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean data) throws Exception {
            }
        });
    }

    /**
     * Signed call to ApiService.CartAddGoodsApi with the stored token, foreignId, type and price. Results
     * use code 39, with loadComplete on success.
     */
    @SuppressLint("CheckResult")
    public void addGoodsToCart(SimpleLoadListener listener, String foreignId, String type, String price) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // Seconds timestamp shared by the signature and the timestamp field.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Order is signature, timestamp, stored token, foreignId, type, price. price is a
            // String passed as given, so "9.90" and "9.9" reach the server as different text.
            ApiClient.getDefaultRetrofit().create(ApiService.CartAddGoodsApi.class)
                    .addGoods(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(), foreignId, type, price)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {

                            SimpleBean bean = response.body();
                            // The SimpleBean is forwarded without checking its error code.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 39 from the callback thread.
                            listener.loadFailure(39, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // loadSuccess(39) then loadComplete(39).
                listener.loadSuccess(39, simpleBean);
                listener.loadComplete(39);
            }
        });
    }

    /**
     * Sends the stored application token along with a signature, courseId and
     * chapterCategoryId. Code 56 is reported through loadSuccess only, with no loadComplete.
     */
    @SuppressLint("CheckResult")
    public void getCourseChapterList(SimpleLoadListener listener, String courseId, String chapterCategoryId) {
        Observable.create((ObservableOnSubscribe<CourseChapterListBean1>) emitter -> {
            // Seconds timestamp shared by the signature and the timestamp field.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Order is signature, timestamp, stored token, courseId, chapterCategoryId.
            ApiClient.getDefaultRetrofit().create(ApiService.FreeCourseChapterApi.class)
                    .listFreeCourseChapters(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(), courseId, chapterCategoryId)
                    .enqueue(new BaseCallback<CourseChapterListBean1>() {
                        @Override
                        public void onSuccess(retrofit2.Call<CourseChapterListBean1> call, Response<CourseChapterListBean1> response) {

                            CourseChapterListBean1 bean = response.body();
                            // The chapter list is emitted as a CourseChapterListBean1.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 56, and no completion signal is sent for this code.
                            listener.loadFailure(56, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CourseChapterListBean1>() {

            @Override
            public void accept(CourseChapterListBean1 data) throws Exception {
                // Only loadSuccess(56) is called, so a listener that waits for loadComplete(56)
                // never receives it.
                listener.loadSuccess(56, data);
            }
        });
    }

    /**
     * A paged form of getCourseChapterList through ApiService.FreeCourseChapterOnPageApi. chapterCategoryId is passed
     * through as the caller's string, and results use code 186 with no loadComplete.
     */
    @SuppressLint("CheckResult")
    public void getCourseChapterListOnPage(SimpleLoadListener listener, String chapterId, String courseId, String chapterCategoryId) {
        Observable.create((ObservableOnSubscribe<CourseChapterListBean1>) emitter -> {
            // One seconds value for both signing fields.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // After the token the order is chapterId, courseId, chapterCategoryId, which matches
            // this method's parameter list.
            ApiClient.getDefaultRetrofit().create(ApiService.FreeCourseChapterOnPageApi.class)
                    .listFreeCourseChaptersOnPage(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(), chapterId, courseId, chapterCategoryId)
                    .enqueue(new BaseCallback<CourseChapterListBean1>() {
                        @Override
                        public void onSuccess(retrofit2.Call<CourseChapterListBean1> call, Response<CourseChapterListBean1> response) {

                            CourseChapterListBean1 bean = response.body();
                            // Emitted as the same CourseChapterListBean1 type as
                            // getCourseChapterList, but under 186.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 186 from the callback thread.
                            listener.loadFailure(186, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CourseChapterListBean1>() {

            @Override
            public void accept(CourseChapterListBean1 data) throws Exception {
                // The only success signal for 186.
                listener.loadSuccess(186, data);
            }
        });
    }

    /**
     * Unsigned list through ApiService.BroadcastListApi, with every argument passed through as given.
     * Code 205 is shared with getListenBookChapterPageList and getAllListenBookChapterPageList, and there
     * is no loadComplete.
     */
    @SuppressLint("CheckResult")
    public void getChapterPageList(SimpleLoadListener listener, String chapterId, String courseId, String chapterCategoryId, String first, String order, String selectOrder) {
        Observable.create((ObservableOnSubscribe<PlayChapterPageListBean>) emitter -> {
            // All six strings are forwarded in parameter order without checks, so an empty first,
            // order or selectOrder goes out as an empty value.
            ApiClient.getDefaultRetrofit().create(ApiService.BroadcastListApi.class)
                    .listBroadcasts(chapterId, courseId, chapterCategoryId, first, order, selectOrder)
                    .enqueue(new BaseCallback<PlayChapterPageListBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<PlayChapterPageListBean> call, Response<PlayChapterPageListBean> response) {

                            PlayChapterPageListBean bean = response.body();
                            // The page of chapters is emitted as a PlayChapterPageListBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 205, shared with both listen-book list methods.
                            listener.loadFailure(205, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayChapterPageListBean>() {

            @Override
            public void accept(PlayChapterPageListBean data) throws Exception {
                // Only loadSuccess(205) is called on this path.
                listener.loadSuccess(205, data);
            }
        });
    }

    /**
     * Same arguments as getChapterPageList through ApiService.ListenBookBroadcastListApi, also under code
     * 205.
     */
    @SuppressLint("CheckResult")
    public void getListenBookChapterPageList(SimpleLoadListener listener, String chapterId, String courseId, String chapterCategoryId, String first, String order, String selectOrder) {
        Observable.create((ObservableOnSubscribe<PlayChapterPageListBean>) emitter -> {
            // Same six values in the same order as getChapterPageList.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookBroadcastListApi.class)
                    .listListenBookBroadcasts(chapterId, courseId, chapterCategoryId, first, order, selectOrder)
                    .enqueue(new BaseCallback<PlayChapterPageListBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<PlayChapterPageListBean> call, Response<PlayChapterPageListBean> response) {

                            PlayChapterPageListBean bean = response.body();
                            // Delivered as the same PlayChapterPageListBean type as the course
                            // list.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 205.
                            listener.loadFailure(205, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayChapterPageListBean>() {

            @Override
            public void accept(PlayChapterPageListBean data) throws Exception {
                // Success reports 205 with no completion call.
                listener.loadSuccess(205, data);
            }
        });
    }

    /**
     * Loads the whole listen-book broadcast list for a course in one request, with no paging
     * arguments, and returns the same PlayChapterPageListBean type as the paged variants. Only
     * loadSuccess or loadFailure reaches the listener.
     */
    @SuppressLint("CheckResult")
    public void getAllListenBookChapterPageList(SimpleLoadListener listener, String courseId, String order) {
        Observable.create((ObservableOnSubscribe<PlayChapterPageListBean>) emitter -> {
            // Sends only courseId and order, with no token or signature. Results use code 205,
            // shared with getChapterPageList and getListenBookChapterPageList.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookBroadcastListAllApi.class)
                    .listAllListenBookBroadcasts(courseId, order)
                    .enqueue(new BaseCallback<PlayChapterPageListBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<PlayChapterPageListBean> call, Response<PlayChapterPageListBean> response) {

                            PlayChapterPageListBean bean = response.body();
                            // The full list is forwarded to the main thread in one item.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Reports 205 from the callback thread.
                            listener.loadFailure(205, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayChapterPageListBean>() {

            @Override
            public void accept(PlayChapterPageListBean data) throws Exception {
                // No completion call follows.
                listener.loadSuccess(205, data);
            }
        });
    }

    /**
     * Sends only the stored token to ApiService.FavoriteChapterListApi. Results use code 197 with no
     * loadComplete.
     */
    @SuppressLint("CheckResult")
    public void getFavoriteChapterList(SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<CourseChapterListBean1>) emitter -> {
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Only the stored token is sent, read on the IO thread when the request starts.
            ApiClient.getDefaultRetrofit().create(ApiService.FavoriteChapterListApi.class)
                    .listFavoriteChapters(ECApplication.getInstance().getToken())
                    .enqueue(new BaseCallback<CourseChapterListBean1>() {
                        @Override
                        public void onSuccess(retrofit2.Call<CourseChapterListBean1> call, Response<CourseChapterListBean1> response) {

                            CourseChapterListBean1 bean = response.body();
                            // The favorites come back as CourseChapterListBean1, the type
                            // getCourseChapterList uses, but under code 197.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 197.
                            listener.loadFailure(197, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CourseChapterListBean1>() {

            @Override
            public void accept(CourseChapterListBean1 data) throws Exception {
                // loadSuccess(197) is the only success signal.
                listener.loadSuccess(197, data);
            }
        });
    }

    /**
     * Sends only the stored token to ApiService.FavoriteChapterListAndroidApi and returns a
     * PlayChapterPageListBean. Results use code 207 with no loadComplete.
     */
    @SuppressLint("CheckResult")
    public void getFavoriteChapterListAndroid(SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<PlayChapterPageListBean>) emitter -> {
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Only the stored token is sent.
            ApiClient.getDefaultRetrofit().create(ApiService.FavoriteChapterListAndroidApi.class)
                    .listFavoriteChaptersAndroid(ECApplication.getInstance().getToken())
                    .enqueue(new BaseCallback<PlayChapterPageListBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<PlayChapterPageListBean> call, Response<PlayChapterPageListBean> response) {

                            PlayChapterPageListBean bean = response.body();
                            // This variant returns a PlayChapterPageListBean instead of
                            // CourseChapterListBean1, so its code 207 differs from
                            // getFavoriteChapterList's 197.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 207.
                            listener.loadFailure(207, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayChapterPageListBean>() {

            @Override
            public void accept(PlayChapterPageListBean data) throws Exception {
                // loadSuccess(207) with no loadComplete.
                listener.loadSuccess(207, data);
            }
        });
    }

    /**
     * Reports a playback position to the base URL ApiConfig.releaseConsoleUrl rather than through
     * the default Retrofit, and takes no listener. A failure is only logged, and a success is
     * emitted to a consumer that does nothing.
     */
    @SuppressLint("CheckResult")
    public void reportPlayProgress(int userId, int time, int chapterId) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // The request is a map of three Integer values keyed userid, time and chapterid.
            // Autoboxing turns the int arguments into Integers, so time 125 is stored as Integer
            // 125.
            Map<String, Integer> req = new HashMap<>();
            req.put("userid", userId);
            req.put("time", time);
            req.put("chapterid", chapterId);
            // getRetrofitForUrl is called on every report, so this request never takes its base
            // URL from the default Retrofit.
            ApiClient.getRetrofitForUrl(ApiConfig.releaseConsoleUrl).create(ApiService.RecordMainApi.class)
                    .saveRecord(req)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                            // The bean is emitted only to keep the stream shape, since the
                            // consumer below ignores it.
                            SimpleBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // The failure is logged and then dropped. Nothing is retried.
                            LogUtils.logDebug("播放进度记录失败！！！！！！！！！！");
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean data) throws Exception {

            }
        });
    }

    /**
     * Reads playback history from the same console base URL as reportPlayProgress, sending userid
     * and chapterid as Integers, and reports with loadSuccess(57) or loadFailure(57) only.
     * getVersionInfo also uses 57 for its success, so a listener that starts both receives either
     * bean under that code.
     */
    @SuppressLint("CheckResult")
    public void getPlayHistory(SimpleLoadListener listener, int userId, int chapterId) {
        Observable.create((ObservableOnSubscribe<HistoryPlayBean>) emitter -> {
            // Two Integer entries. Unlike reportPlayProgress, no time value is sent.
            Map<String, Integer> req = new HashMap<>();
            req.put("userid", userId);
            req.put("chapterid", chapterId);
            ApiClient.getRetrofitForUrl(ApiConfig.releaseConsoleUrl).create(ApiService.HistoryPlayApi.class)
                    .getHistoryPlay(req)
                    .enqueue(new BaseCallback<HistoryPlayBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<HistoryPlayBean> call, Response<HistoryPlayBean> response) {
                            HistoryPlayBean bean = response.body();
                            // Forwarded as a HistoryPlayBean to the main thread.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // The listener is told first and the failure is logged second.
                            listener.loadFailure(57, error);
                            LogUtils.logDebug("获取播放进度记录失败！！！！！！！！！！");
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HistoryPlayBean>() {

            @Override
            public void accept(HistoryPlayBean data) throws Exception {
                // The only success signal for this request.
                listener.loadSuccess(57, data);
            }
        });
    }

    /**
     * Unsigned request to ApiService.ShareDetailApi with type, foreignId and shareType. Results use code 61 with no
     * loadComplete.
     */
    @SuppressLint("CheckResult")
    public void getShareDetail(SimpleLoadListener listener, int type, int foreignId, int shareType) {
        String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
        Observable.create((ObservableOnSubscribe<ShareDetailBean>) emitter -> {
            // type, foreignId and shareType are ints passed in that order, with no signature or
            // token.
            ApiClient.getDefaultRetrofit().create(ApiService.ShareDetailApi.class)
                    .getShare(type, foreignId, shareType)
                    .enqueue(new BaseCallback<ShareDetailBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<ShareDetailBean> call, Response<ShareDetailBean> response) {

                            ShareDetailBean bean = response.body();
                            // Emitted as a ShareDetailBean to the main thread.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 61.
                            listener.loadFailure(61, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ShareDetailBean>() {

            @Override
            public void accept(ShareDetailBean data) throws Exception {
                // Only loadSuccess(61) is called.
                listener.loadSuccess(61, data);
            }
        });
    }

    /**
     * Requests a play URL through ApiService.VideoPlayUrlApi. Code 77 is shared with getVideoPlayUrlByType and
     * getListenBookVideoPlayUrl, and there is no loadComplete.
     */
    public void getVideoPlayUrl(SimpleLoadListener listener, String token, String vid) {
        Observable.create((ObservableOnSubscribe<VideoPlayUrlBean>) emitter -> {
            // token and vid are forwarded as given. The token comes from the caller rather than
            // from the application object.
            ApiClient.getDefaultRetrofit().create(ApiService.VideoPlayUrlApi.class)
                    .getVideoPlayUrl(token, vid)
                    .enqueue(new BaseCallback<VideoPlayUrlBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<VideoPlayUrlBean> call, Response<VideoPlayUrlBean> response) {
                            VideoPlayUrlBean bean = response.body();
                            // The play URL bean is forwarded unchanged.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 77, shared with the other two play-URL methods.
                            listener.loadFailure(77, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VideoPlayUrlBean>() {

            @Override
            public void accept(VideoPlayUrlBean data) throws Exception {
                // A listener for 77 receives a VideoPlayUrlBean whichever of the three methods
                // ran.
                listener.loadSuccess(77, data);
            }
        });
    }

    /**
     * Adds a type argument through ApiService.VideoPlayUrlTypeApi. Code 77 is shared with getVideoPlayUrl and
     * getListenBookVideoPlayUrl.
     */
    @SuppressLint("CheckResult")
    public void getVideoPlayUrlByType(SimpleLoadListener listener, String token, String vid, String type) {
        Observable.create((ObservableOnSubscribe<VideoPlayUrlBean>) emitter -> {
            // Sends token, vid and type in that order, all as given.
            ApiClient.getDefaultRetrofit().create(ApiService.VideoPlayUrlTypeApi.class)
                    .getVideoPlayUrlByType(token, vid, type)
                    .enqueue(new BaseCallback<VideoPlayUrlBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<VideoPlayUrlBean> call, Response<VideoPlayUrlBean> response) {
                            VideoPlayUrlBean bean = response.body();
                            // Delivered as the same VideoPlayUrlBean type as getVideoPlayUrl.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 77.
                            listener.loadFailure(77, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VideoPlayUrlBean>() {

            @Override
            public void accept(VideoPlayUrlBean data) throws Exception {
                // No completion call follows.
                listener.loadSuccess(77, data);
            }
        });
    }

    /**
     * Same arguments as getVideoPlayUrl through ApiService.ListenBookVideoPlayUrlApi, also under code 77.
     */
    @SuppressLint("CheckResult")
    public void getListenBookVideoPlayUrl(SimpleLoadListener listener, String token, String vid) {
        Observable.create((ObservableOnSubscribe<VideoPlayUrlBean>) emitter -> {
            // Same two values as getVideoPlayUrl, sent to the listen-book interface.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookVideoPlayUrlApi.class)
                    .getListenBookVideoPlayUrl(token, vid)
                    .enqueue(new BaseCallback<VideoPlayUrlBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<VideoPlayUrlBean> call, Response<VideoPlayUrlBean> response) {
                            VideoPlayUrlBean bean = response.body();
                            // Forwarded to the main thread.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 77.
                            listener.loadFailure(77, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VideoPlayUrlBean>() {

            @Override
            public void accept(VideoPlayUrlBean data) throws Exception {
                // Only loadSuccess(77) is called.
                listener.loadSuccess(77, data);
            }
        });
    }

    /**
     * Submits through ApiService.DoHomeworkApi with a one-entry map. Results use code 1002 with no
     * loadComplete.
     */
    @SuppressLint("CheckResult")
    public void doTask(String chapterId, SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<DoTaskBean>) emitter -> {
            // The request map has one entry keyed "chapterId". HashMap accepts a null value, so a
            // null chapterId still becomes an entry.
            Map<String, String> req = new HashMap<>();
            req.put("chapterId", chapterId);
            ApiClient.getDefaultRetrofit().create(ApiService.DoHomeworkApi.class)
                    .doHomework(req)
                    .enqueue(new BaseCallback<DoTaskBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<DoTaskBean> call, Response<DoTaskBean> response) {

                            DoTaskBean bean = response.body();
                            // The task result is emitted as a DoTaskBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 1002.
                            listener.loadFailure(1002, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DoTaskBean>() {

            @Override
            public void accept(DoTaskBean data) throws Exception {
                // Only loadSuccess(1002) is called.
                listener.loadSuccess(1002, data);
            }
        });
    }

    /**
     * Calls the same VideoPlayUrlApi with the same token and vid as getVideoPlayUrl, but reports
     * under 78 instead of 77. The listener can therefore tell this request from the one
     * getVideoPlayUrl starts. Only loadSuccess and loadFailure are called.
     */
    @SuppressLint("CheckResult")
    public void getSliceVideoPlayUrl(SimpleLoadListener listener, String token, String vid) {
        Observable.create((ObservableOnSubscribe<VideoPlayUrlBean>) emitter -> {
            // Identical request to getVideoPlayUrl. Only the listener code differs.
            ApiClient.getDefaultRetrofit().create(ApiService.VideoPlayUrlApi.class)
                    .getVideoPlayUrl(token, vid)
                    .enqueue(new BaseCallback<VideoPlayUrlBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<VideoPlayUrlBean> call, Response<VideoPlayUrlBean> response) {
                            VideoPlayUrlBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 78.
                            listener.loadFailure(78, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VideoPlayUrlBean>() {

            @Override
            public void accept(VideoPlayUrlBean data) throws Exception {
                // Success reports 78 with no loadComplete.
                listener.loadSuccess(78, data);
            }
        });
    }

    /**
     * Sends token and vid to ApiService.VideoPlayAuthApi. Code 75 is shared with getListenBookVideoPlayAuth.
     * The listener comes last in this parameter list, unlike most methods here.
     */
    @SuppressLint("CheckResult")
    public void getVideoPlayAuth(String token, String vid, SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<VideoVidBean>) emitter -> {
            Map<String, String> req = new HashMap<>();
            req.put("vid", vid);
            // token and vid are passed to the service directly as two arguments.
            ApiClient.getDefaultRetrofit().create(ApiService.VideoPlayAuthApi.class)
                    .getVideoPlayAuth(token, vid)
                    .enqueue(new BaseCallback<VideoVidBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<VideoVidBean> call, Response<VideoVidBean> response) {

                            VideoVidBean bean = response.body();
                            // The auth result is emitted as a VideoVidBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 75, shared with getListenBookVideoPlayAuth.
                            listener.loadFailure(75, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VideoVidBean>() {

            @Override
            public void accept(VideoVidBean data) throws Exception {
                // Only loadSuccess(75) is called.
                listener.loadSuccess(75, data);
            }
        });
    }

    /**
     * Same request as getVideoPlayAuth through ApiService.ListenBookVideoAuthApi, also under code 75.
     */
    @SuppressLint("CheckResult")
    public void getListenBookVideoPlayAuth(String token, String vid, SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<VideoVidBean>) emitter -> {
            Map<String, String> req = new HashMap<>();
            req.put("vid", vid);
            // Same token and vid as getVideoPlayAuth, passed directly to the listen-book
            // interface.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookVideoAuthApi.class)
                    .getListenBookVideoPlayAuth(token, vid)
                    .enqueue(new BaseCallback<VideoVidBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<VideoVidBean> call, Response<VideoVidBean> response) {

                            VideoVidBean bean = response.body();
                            // Delivered as the same VideoVidBean type.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 75.
                            listener.loadFailure(75, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VideoVidBean>() {

            @Override
            public void accept(VideoVidBean data) throws Exception {
                // No completion call follows.
                listener.loadSuccess(75, data);
            }
        });
    }

    /**
     * Loads tests for a chapter through ApiService.CourseTestsApi. Results use code 76 with no loadComplete.
     */
    @SuppressLint("CheckResult")
    public void getTestQuestion(String chapterId, SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<TestQuestionBean>) emitter -> {
            // chapterId is the only value sent.
            ApiClient.getDefaultRetrofit().create(ApiService.CourseTestsApi.class)
                    .getCourseTests(chapterId)
                    .enqueue(new BaseCallback<TestQuestionBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<TestQuestionBean> call, Response<TestQuestionBean> response) {

                            TestQuestionBean bean = response.body();
                            // The questions come back as a TestQuestionBean and are forwarded
                            // unchanged.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 76.
                            listener.loadFailure(76, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TestQuestionBean>() {

            @Override
            public void accept(TestQuestionBean data) throws Exception {
                // Only loadSuccess(76) is called.
                listener.loadSuccess(76, data);
            }
        });
    }

    /**
     * Sends token and chapterId to ApiService.ChapterPlayApi. Code 94 is shared with
     * getListenBookChapterPlay.
     */
    @SuppressLint("CheckResult")
    public void getChapterPlay(String token, String chapterId, SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<ChapterPlayBean>) emitter -> {
            // token and chapterId are sent in that order, with the token taken from the caller.
            ApiClient.getDefaultRetrofit().create(ApiService.ChapterPlayApi.class)
                    .getChapterPlay(token, chapterId)
                    .enqueue(new BaseCallback<ChapterPlayBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<ChapterPlayBean> call, Response<ChapterPlayBean> response) {

                            ChapterPlayBean bean = response.body();
                            // Emitted as a ChapterPlayBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 94, shared with getListenBookChapterPlay.
                            listener.loadFailure(94, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChapterPlayBean>() {

            @Override
            public void accept(ChapterPlayBean data) throws Exception {
                // Only loadSuccess(94) is called.
                listener.loadSuccess(94, data);
            }
        });
    }

    /**
     * Same arguments through ApiService.ListenBookChapterPlayApi, also under code 94.
     */
    @SuppressLint("CheckResult")
    public void getListenBookChapterPlay(String token, String chapterId, SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<ChapterPlayBean>) emitter -> {
            // Same two values in the same order as getChapterPlay.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookChapterPlayApi.class)
                    .getListenBookChapterPlay(token, chapterId)
                    .enqueue(new BaseCallback<ChapterPlayBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<ChapterPlayBean> call, Response<ChapterPlayBean> response) {

                            ChapterPlayBean bean = response.body();
                            // Delivered as the same ChapterPlayBean type.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 94.
                            listener.loadFailure(94, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChapterPlayBean>() {

            @Override
            public void accept(ChapterPlayBean data) throws Exception {
                // No completion call follows.
                listener.loadSuccess(94, data);
            }
        });
    }

    /**
     * Loads share info through ApiService.ShareCourseInfoApi. Results use code 101 with no loadComplete.
     */
    @SuppressLint("CheckResult")
    public void getChapterShare(String type, String courseId, SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<ChapterShareBean>) emitter -> {
            // type comes before courseId, matching this method's parameter order.
            ApiClient.getDefaultRetrofit().create(ApiService.ShareCourseInfoApi.class)
                    .getShareCourseInfo(type, courseId)
                    .enqueue(new BaseCallback<ChapterShareBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<ChapterShareBean> call, Response<ChapterShareBean> response) {

                            ChapterShareBean bean = response.body();
                            // Emitted as a ChapterShareBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 101.
                            listener.loadFailure(101, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChapterShareBean>() {

            @Override
            public void accept(ChapterShareBean data) throws Exception {
                // Only loadSuccess(101) is called.
                listener.loadSuccess(101, data);
            }
        });
    }

    /**
     * Returns the same CourseDetailsBean as getCourseDetails but through ApiService.VipTalkShowCourseInfoApi
     * with only the token. Code 124 keeps it apart from 13.
     */
    @SuppressLint("CheckResult")
    public void getVipTalkShowCourseDetails(SimpleLoadListener listener, String token) {
        Observable.create((ObservableOnSubscribe<CourseDetailsBean>) emitter -> {
            // Only the caller's token is sent. No course id is needed for this request.
            ApiClient.getDefaultRetrofit().create(ApiService.VipTalkShowCourseInfoApi.class).getVipTalkShowCourseInfo(token)
                    .enqueue(new BaseCallback<CourseDetailsBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<CourseDetailsBean> call, Response<CourseDetailsBean> response) {
                            CourseDetailsBean bean = response.body();
                            // Forwarded as a CourseDetailsBean, the same type as getCourseDetails.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 124.
                            listener.loadFailure(124, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CourseDetailsBean>() {

            @Override
            public void accept(CourseDetailsBean data) throws Exception {
                // loadSuccess(124) then loadComplete(124), so this request completes like
                // getCourseDetails but under its own code.
                listener.loadSuccess(124, data);
                listener.loadComplete(124);
            }
        });
    }

    /**
     * Loads poster data through ApiService.ShareCoursePosterInfoApi. Results use code 171, with loadComplete on
     * success.
     */
    @SuppressLint("CheckResult")
    public void getChapterSharePosterInfo(SimpleLoadListener listener, String courseId, String type) {
        Observable.create((ObservableOnSubscribe<ChapterSharePosterInfoBean>) emitter -> {
            // courseId comes before type, the reverse of getChapterShare's argument order.
            ApiClient.getDefaultRetrofit().create(ApiService.ShareCoursePosterInfoApi.class).getSharePosterInfo(courseId, type)
                    .enqueue(new BaseCallback<ChapterSharePosterInfoBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<ChapterSharePosterInfoBean> call, Response<ChapterSharePosterInfoBean> response) {
                            ChapterSharePosterInfoBean bean = response.body();
                            // Emitted as a ChapterSharePosterInfoBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 171.
                            listener.loadFailure(171, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChapterSharePosterInfoBean>() {

            @Override
            public void accept(ChapterSharePosterInfoBean data) throws Exception {
                // loadSuccess(171) then loadComplete(171).
                listener.loadSuccess(171, data);
                listener.loadComplete(171);
            }
        });
    }

    /**
     * Sends poster, courseId and type to ApiService.ShareCoursePosterApi. Results use code 172,
     * with loadComplete on success.
     */
    @SuppressLint("CheckResult")
    public void shareCourseByPoster(SimpleLoadListener listener, String poster, String courseId, String type) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // poster, courseId and type are passed in that order and unsigned. poster is a String
            // passed through as given.
            ApiClient.getDefaultRetrofit().create(ApiService.ShareCoursePosterApi.class).shareCourseByPoster(poster, courseId, type)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                            SimpleBean bean = response.body();
                            // The SimpleBean is forwarded without checking its error code.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 172.
                            listener.loadFailure(172, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean data) throws Exception {
                // loadSuccess(172) then loadComplete(172).
                listener.loadSuccess(172, data);
                listener.loadComplete(172);
            }
        });
    }

    /**
     * Loads free chapters through ApiService.VipFreeChapterListApi. Results use code 185, with loadComplete
     * on success.
     */
    @SuppressLint("CheckResult")
    public void getTalkMemberFreeClass(SimpleLoadListener listener, String token) {
        Observable.create((ObservableOnSubscribe<TalkMemberFreeClassBean>) emitter -> {
            // Only the caller's token is sent.
            ApiClient.getDefaultRetrofit().create(ApiService.VipFreeChapterListApi.class).listVipFreeChapters(token)
                    .enqueue(new BaseCallback<TalkMemberFreeClassBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<TalkMemberFreeClassBean> call, Response<TalkMemberFreeClassBean> response) {
                            TalkMemberFreeClassBean bean = response.body();
                            // Emitted as a TalkMemberFreeClassBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 185.
                            listener.loadFailure(185, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TalkMemberFreeClassBean>() {

            @Override
            public void accept(TalkMemberFreeClassBean data) {
                // loadSuccess(185) then loadComplete(185).
                listener.loadSuccess(185, data);
                listener.loadComplete(185);
            }
        });
    }

    /**
     * Sends courseId and methodType to ApiService.VipExchangeChapterApi. Results use code 126, with loadComplete
     * on success.
     */
    @SuppressLint("CheckResult")
    public void vipPayExchange(String courseId, String methodType, SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // courseId and methodType are sent in that order, with no token or signature added
            // here.
            ApiClient.getDefaultRetrofit().create(ApiService.VipExchangeChapterApi.class).exchangeChapter(courseId, methodType)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                            SimpleBean bean = response.body();
                            // The exchange result is forwarded as a SimpleBean without inspecting
                            // it.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 126.
                            listener.loadFailure(126, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean data) {
                // loadSuccess(126) then loadComplete(126).
                listener.loadSuccess(126, data);
                listener.loadComplete(126);
            }
        });
    }

    /**
     * Sends page, limit, courseId, name and cateId to ApiService.FilePreviewListApi in that order. Results
     * use code 192, with loadComplete on success.
     */
    @SuppressLint("CheckResult")
    public void getChapterFilePreview(String page, String limit, String courseId, String name, String cateId, SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<FilePDFPreviewBean>) emitter -> {
            // All five values are strings, so page "1" and limit "20" are sent as text. No range
            // check is made, and "0" or "" go out unchanged.
            ApiClient.getDefaultRetrofit().create(ApiService.FilePreviewListApi.class).listFilePreviews(page, limit, courseId, name, cateId)
                    .enqueue(new BaseCallback<FilePDFPreviewBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<FilePDFPreviewBean> call, Response<FilePDFPreviewBean> response) {
                            FilePDFPreviewBean bean = response.body();
                            // Emitted as a FilePDFPreviewBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 192.
                            listener.loadFailure(192, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FilePDFPreviewBean>() {

            @Override
            public void accept(FilePDFPreviewBean data) {
                // loadSuccess(192) then loadComplete(192).
                listener.loadSuccess(192, data);
                listener.loadComplete(192);
            }
        });
    }

    /**
     * Lists preview categories for a course through FilePreviewCategoryApi, sending only courseId.
     * It reports under 194, with loadComplete(194) after a successful loadSuccess.
     */
    @SuppressLint("CheckResult")
    public void getFilePdfPreviewCategory(String courseId, SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<FilePDFPreviewCategoryBean>) emitter -> {
            ApiClient.getDefaultRetrofit().create(ApiService.FilePreviewCategoryApi.class).listFilePreviewCategories(courseId)
                    .enqueue(new BaseCallback<FilePDFPreviewCategoryBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<FilePDFPreviewCategoryBean> call, Response<FilePDFPreviewCategoryBean> response) {
                            FilePDFPreviewCategoryBean bean = response.body();
                            // Emitted as a FilePDFPreviewCategoryBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 194 from the callback thread.
                            listener.loadFailure(194, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FilePDFPreviewCategoryBean>() {

            @Override
            public void accept(FilePDFPreviewCategoryBean data) {
                // Both listener calls run on the main thread.
                listener.loadSuccess(194, data);
                listener.loadComplete(194);
            }
        });
    }

    /**
     * Queries ApiService.ViewPermissionsApi for a chapter. Results use code 199, with loadComplete on
     * success.
     */
    @SuppressLint("CheckResult")
    public void getDownloadPermission(String courseId, SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<DownLoadPermissionBean>) emitter -> {
            // courseId is the only value sent.
            ApiClient.getDefaultRetrofit().create(ApiService.ViewPermissionsApi.class).getViewPermissions(courseId)
                    .enqueue(new BaseCallback<DownLoadPermissionBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<DownLoadPermissionBean> call, Response<DownLoadPermissionBean> response) {
                            DownLoadPermissionBean bean = response.body();
                            // Emitted as a DownLoadPermissionBean. Whether downloading is allowed
                            // is left to the listener to read from it.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 199.
                            listener.loadFailure(199, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownLoadPermissionBean>() {

            @Override
            public void accept(DownLoadPermissionBean data) {
                // loadSuccess(199) then loadComplete(199).
                listener.loadSuccess(199, data);
                listener.loadComplete(199);
            }
        });
    }

    /**
     * Loads the share-poster remark with the caller's token through SharePosterRemarkApi. It
     * reports under 213, with loadComplete(213) after a successful loadSuccess.
     */
    @SuppressLint("CheckResult")
    public void getSharePosterRemark(String token, SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<SharePosterRemarkBean>) emitter -> {
            // The token is the only value sent.
            ApiClient.getDefaultRetrofit().create(ApiService.SharePosterRemarkApi.class).getSharePosterRemark(token)
                    .enqueue(new BaseCallback<SharePosterRemarkBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SharePosterRemarkBean> call, Response<SharePosterRemarkBean> response) {
                            SharePosterRemarkBean bean = response.body();
                            // Emitted as a SharePosterRemarkBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 213.
                            listener.loadFailure(213, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SharePosterRemarkBean>() {

            @Override
            public void accept(SharePosterRemarkBean data) {
                // Both calls use 213 on the main thread.
                listener.loadSuccess(213, data);
                listener.loadComplete(213);
            }
        });
    }

    /**
     * Requests the Android version record through RetrofitServices.VersionService, not ApiService,
     * with a signature, the timestamp and the fixed "2". Failures are dropped, so the listener
     * hears nothing when the request fails. Success arrives as loadSuccess(57) with no
     * loadComplete, the same code getPlayHistory uses.
     */
    @SuppressLint("CheckResult")
    public void getVersionInfo(SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<VersionBean>) emitter -> {
            // Seconds timestamp shared by the signature and the timestamp field.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Order is signature, timestamp, then the constant "2". No token is sent.
            ApiClient.getDefaultRetrofit().create(RetrofitServices.VersionService.class)
                    .getAndroidVersion(SignUtils.sign(timestamp), timestamp, "2")
                    .enqueue(new BaseCallback<VersionBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<VersionBean> call, Response<VersionBean> response) {

                            VersionBean bean = response.body();
                            // Emitted as a VersionBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {

                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VersionBean>() {

            @Override
            public void accept(VersionBean data) throws Exception {
                // The only listener call this method can make.
                listener.loadSuccess(57, data);
            }
        });
    }

    /**
     * Paged chapter list through ApiService.CourseChapterPageApi, with every string passed through
     * unchanged. Code 269 is shared with getListenBookChapterPage, and there is no loadComplete.
     */
    public void getChapterPage(SimpleLoadListener listener, String courseId, String cateId, String limit, String page, String sort) {
        Observable.create((ObservableOnSubscribe<ChapterPageBean>) emitter -> {
            // The service receives courseId, cateId, limit, page, sort in that order, all strings
            // passed as given, e.g. limit "20" and page "2".
            ApiClient.getDefaultRetrofit().create(ApiService.CourseChapterPageApi.class)
                    .listCourseChapters(courseId, cateId, limit, page, sort)
                    .enqueue(new BaseCallback<ChapterPageBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<ChapterPageBean> call, Response<ChapterPageBean> response) {
                            // Emitted as a ChapterPageBean.
                            ChapterPageBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 269, shared with getListenBookChapterPage.
                            listener.loadFailure(269, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChapterPageBean>() {

            @Override
            public void accept(ChapterPageBean data) {
                // Only loadSuccess(269) is called.
                listener.loadSuccess(269, data);
            }
        });
    }

    /**
     * Same arguments as getChapterPage through ApiService.ListenBookChapterPageApi, also under code 269.
     */
    public void getListenBookChapterPage(SimpleLoadListener listener, String courseId, String cateId, String limit, String page, String sort) {
        Observable.create((ObservableOnSubscribe<ChapterPageBean>) emitter -> {
            // Same five strings in the same order as getChapterPage.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookChapterPageApi.class)
                    .listListenBookChapters(courseId, cateId, limit, page, sort)
                    .enqueue(new BaseCallback<ChapterPageBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<ChapterPageBean> call, Response<ChapterPageBean> response) {
                            // Delivered as the same ChapterPageBean type.
                            ChapterPageBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 269.
                            listener.loadFailure(269, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChapterPageBean>() {

            @Override
            public void accept(ChapterPageBean data) {
                // No completion call follows.
                listener.loadSuccess(269, data);
            }
        });
    }

    /**
     * Sends goodsId, goodsSort and page to ApiService.SimilarCoursePageApi. Code 270 is shared with deleteListenBookComment.
     */
    public void getClassSimilarPage(SimpleLoadListener listener, String goodsId, String goodsSort, String page) {
        Observable.create((ObservableOnSubscribe<ClassSimilarPageBean>) emitter -> {
            // goodsId, goodsSort and page are strings sent in that order.
            ApiClient.getDefaultRetrofit().create(ApiService.SimilarCoursePageApi.class)
                    .listSimilarCourses(goodsId, goodsSort, page)
                    .enqueue(new BaseCallback<ClassSimilarPageBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<ClassSimilarPageBean> call, Response<ClassSimilarPageBean> response) {
                            ClassSimilarPageBean bean = response.body();
                            // Emitted as a ClassSimilarPageBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 270, the code deleteListenBookComment also uses.
                            listener.loadFailure(270, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ClassSimilarPageBean>() {

            @Override
            public void accept(ClassSimilarPageBean data) {
                // Only loadSuccess(270) is called, while deleteListenBookComment's success under
                // the same code is followed by loadComplete(270).
                listener.loadSuccess(270, data);
            }
        });
    }

    /**
     * Fetches comment tips with no arguments and reports them as loadSuccess(279) or
     * loadFailure(279). loadComplete is never called.
     */
    public void getCommentTips(SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<CommentTipsBean>) emitter -> {
            // No token, signature or parameter is sent.
            ApiClient.getDefaultRetrofit().create(ApiService.CommentTipsApi.class)
                    .getCommentTips()
                    .enqueue(new BaseCallback<CommentTipsBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<CommentTipsBean> call, Response<CommentTipsBean> response) {
                            CommentTipsBean bean = response.body();
                            // Emitted as a CommentTipsBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 279 from the callback thread.
                            listener.loadFailure(279, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommentTipsBean>() {

            @Override
            public void accept(CommentTipsBean data) {
                // The only success signal.
                listener.loadSuccess(279, data);
            }
        });
    }

    /**
     * Chapter totals through ApiService.CourseChapterDownloadTotalApi. Code 293 is shared with
     * getListenBookDownloadChapterTotal.
     */
    public void getDownloadChapterTotal(SimpleLoadListener listener, String courseId) {
        Observable.create((ObservableOnSubscribe<DownloadChapterTotalBean>) emitter -> {
            // courseId is the only value sent.
            ApiClient.getDefaultRetrofit().create(ApiService.CourseChapterDownloadTotalApi.class)
                    .getCourseDownloadChapterTotal(courseId)
                    .enqueue(new BaseCallback<DownloadChapterTotalBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<DownloadChapterTotalBean> call, Response<DownloadChapterTotalBean> response) {
                            DownloadChapterTotalBean bean = response.body();
                            // Emitted as a DownloadChapterTotalBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 293, shared with getListenBookDownloadChapterTotal.
                            listener.loadFailure(293, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownloadChapterTotalBean>() {

            @Override
            public void accept(DownloadChapterTotalBean data) {
                // Only loadSuccess(293) is called.
                listener.loadSuccess(293, data);
            }
        });
    }

    /**
     * Same argument through ApiService.ChapterDownloadTotalApi, also under code 293.
     */
    public void getListenBookDownloadChapterTotal(SimpleLoadListener listener, String courseId) {
        Observable.create((ObservableOnSubscribe<DownloadChapterTotalBean>) emitter -> {
            // Same single argument, sent through ChapterDownloadTotalApi rather than
            // CourseChapterDownloadTotalApi.
            ApiClient.getDefaultRetrofit().create(ApiService.ChapterDownloadTotalApi.class)
                    .getDownloadChapterTotal(courseId)
                    .enqueue(new BaseCallback<DownloadChapterTotalBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<DownloadChapterTotalBean> call, Response<DownloadChapterTotalBean> response) {
                            DownloadChapterTotalBean bean = response.body();
                            // Delivered as the same DownloadChapterTotalBean type.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 293.
                            listener.loadFailure(293, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownloadChapterTotalBean>() {

            @Override
            public void accept(DownloadChapterTotalBean data) {
                // No completion call follows.
                listener.loadSuccess(293, data);
            }
        });
    }

    /**
     * Sends page and courseId to ApiService.CourseChapterDownloadAllPageApi. Code 294 is shared with
     * getListenBookDownloadChapterMore.
     */
    public void getDownloadChapterMore(SimpleLoadListener listener, String page, String courseId) {
        Observable.create((ObservableOnSubscribe<DownloadChapterMoreBean>) emitter -> {
            // page precedes courseId both here and in the request.
            ApiClient.getDefaultRetrofit().create(ApiService.CourseChapterDownloadAllPageApi.class)
                    .listAllCourseDownloadChapters(page, courseId)
                    .enqueue(new BaseCallback<DownloadChapterMoreBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<DownloadChapterMoreBean> call, Response<DownloadChapterMoreBean> response) {
                            DownloadChapterMoreBean bean = response.body();
                            // Emitted as a DownloadChapterMoreBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 294, shared with getListenBookDownloadChapterMore.
                            listener.loadFailure(294, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownloadChapterMoreBean>() {

            @Override
            public void accept(DownloadChapterMoreBean data) {
                // Only loadSuccess(294) is called.
                listener.loadSuccess(294, data);
            }
        });
    }

    /**
     * Same arguments through ApiService.ChapterDownloadAllPageApi, also under code 294.
     */
    public void getListenBookDownloadChapterMore(SimpleLoadListener listener, String page, String courseId) {
        Observable.create((ObservableOnSubscribe<DownloadChapterMoreBean>) emitter -> {
            // Same two strings in the same order, through ChapterDownloadAllPageApi.
            ApiClient.getDefaultRetrofit().create(ApiService.ChapterDownloadAllPageApi.class)
                    .listAllDownloadChapters(page, courseId)
                    .enqueue(new BaseCallback<DownloadChapterMoreBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<DownloadChapterMoreBean> call, Response<DownloadChapterMoreBean> response) {
                            DownloadChapterMoreBean bean = response.body();
                            // Delivered as the same DownloadChapterMoreBean type.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 294.
                            listener.loadFailure(294, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownloadChapterMoreBean>() {

            @Override
            public void accept(DownloadChapterMoreBean data) {
                // No completion call follows.
                listener.loadSuccess(294, data);
            }
        });
    }

    /**
     * Fetches the exchange notice with no arguments and reports it as loadSuccess(296) or
     * loadFailure(296), with no loadComplete.
     */
    public void getDouyinExchangeNotice(SimpleLoadListener listener) {
        Observable.create((ObservableOnSubscribe<DouyinExchangeOrdercodeNoticeBean>) emitter -> {
            // No token, signature or parameter is sent.
            ApiClient.getDefaultRetrofit().create(ApiService.DouyinExchangeNoticeApi.class)
                    .getDouyinExchangeNotice()
                    .enqueue(new BaseCallback<DouyinExchangeOrdercodeNoticeBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<DouyinExchangeOrdercodeNoticeBean> call, Response<DouyinExchangeOrdercodeNoticeBean> response) {
                            DouyinExchangeOrdercodeNoticeBean bean = response.body();
                            // Emitted as a DouyinExchangeOrdercodeNoticeBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 296.
                            listener.loadFailure(296, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DouyinExchangeOrdercodeNoticeBean>() {

            @Override
            public void accept(DouyinExchangeOrdercodeNoticeBean data) {
                // The only success signal.
                listener.loadSuccess(296, data);
            }
        });
    }

    /**
     * Sends the order code to ApiService.DouyinExchangeOrdercodeApi. Results use code 297 with no loadComplete.
     */
    public void getClassExchangeOrdercode(SimpleLoadListener listener, String ordercode) {
        Observable.create((ObservableOnSubscribe<ClassExchangeOrdercodeBean>) emitter -> {
            // The order code string is the only value sent.
            ApiClient.getDefaultRetrofit().create(ApiService.DouyinExchangeOrdercodeApi.class)
                    .exchangeDouyinOrdercode(ordercode)
                    .enqueue(new BaseCallback<ClassExchangeOrdercodeBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<ClassExchangeOrdercodeBean> call, Response<ClassExchangeOrdercodeBean> response) {
                            ClassExchangeOrdercodeBean bean = response.body();
                            // The stream carries a ClassExchangeOrdercodeBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 297.
                            listener.loadFailure(297, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {

            // The Consumer is typed BaseBean while the stream carries ClassExchangeOrdercodeBean.
            // This compiles because subscribe accepts a Consumer of any supertype, so the bean is
            // a BaseBean subtype and the listener still receives the full object.
            @Override
            public void accept(BaseBean data) {
                // Only loadSuccess(297) is called.
                listener.loadSuccess(297, data);
            }
        });
    }

    /**
     * Sends the page number to ApiService.DouyinExchangeRecordApi. Results use code 298 with no
     * loadComplete.
     */
    public void getDouyinExchangeRecord(SimpleLoadListener listener, String page) {
        Observable.create((ObservableOnSubscribe<DouyinExchangeOrdercodeRecordBean>) emitter -> {
            // The page string is the only value sent.
            ApiClient.getDefaultRetrofit().create(ApiService.DouyinExchangeRecordApi.class)
                    .listDouyinExchangeRecords(page)
                    .enqueue(new BaseCallback<DouyinExchangeOrdercodeRecordBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<DouyinExchangeOrdercodeRecordBean> call, Response<DouyinExchangeOrdercodeRecordBean> response) {
                            DouyinExchangeOrdercodeRecordBean bean = response.body();
                            // Emitted as a DouyinExchangeOrdercodeRecordBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 298.
                            listener.loadFailure(298, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DouyinExchangeOrdercodeRecordBean>() {

            @Override
            public void accept(DouyinExchangeOrdercodeRecordBean data) {
                // No completion call follows.
                listener.loadSuccess(298, data);
            }
        });
    }

    /**
     * Loads one page of play logs with a signature, the stored token and pageIndex as text, so 3
     * is sent as "3". Results use code 29, with loadComplete(29) after a successful loadSuccess.
     */
    @SuppressLint("CheckResult")
    public void getPlayLogList(SimpleLoadListener listener, int pageIndex) {
        Observable.create((ObservableOnSubscribe<PlayLogListPagerBean>) emitter -> {
            // Seconds timestamp shared by the signature and the timestamp field.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Order is signature, timestamp, stored token, then the page text. A negative or zero
            // pageIndex is sent unchanged.
            ApiClient.getDefaultRetrofit().create(ApiService.PlayLogListPageApi.class)
                    .listPlayLogsByPage(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(), pageIndex + "")
                    .enqueue(new BaseCallback<PlayLogListPagerBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<PlayLogListPagerBean> call, Response<PlayLogListPagerBean> response) {

                            PlayLogListPagerBean bean = response.body();
                            // Emitted as a PlayLogListPagerBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 29.
                            listener.loadFailure(29, error);
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayLogListPagerBean>() {

            @Override
            public void accept(PlayLogListPagerBean data) throws Exception {
                // loadSuccess(29) then loadComplete(29).
                listener.loadSuccess(29, data);
                listener.loadComplete(29);
            }

        });
    }

    /**
     * Loads chapter details by chapterId and token through ApiService.CourseChapterPlayApi. The call is
     * signed, and the token is the caller's, not the stored one. Code 14 is shared with getChapterDetails.
     */
    @SuppressLint("CheckResult")
    public void getListenBookChapterDetails(SimpleLoadListener listener, String chapterId, String token) {
        Observable.create((ObservableOnSubscribe<ChapterDetailsBean>) emitter -> {
            // Seconds timestamp shared by the signature and the timestamp field.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // chapterId + "" leaves a non-null string unchanged and turns null into the text
            // "null". The token is the caller's.
            ApiClient.getDefaultRetrofit().create(ApiService.CourseChapterPlayApi.class)
                    .getCourseChapter20(SignUtils.sign(timestamp), timestamp, chapterId + "", token)
                    .enqueue(new BaseCallback<ChapterDetailsBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<ChapterDetailsBean> call, Response<ChapterDetailsBean> response) {
                            // Same log tag as getChapterDetails, so the two requests cannot be
                            // told apart in the log.
                            LogUtils.logDebug("getChapterDetailsInfo==" + response.toString());
                            ChapterDetailsBean bean = response.body();
                            // Delivered as a ChapterDetailsBean, like getChapterDetails.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 14.
                            listener.loadFailure(14, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChapterDetailsBean>() {

            @Override
            public void accept(ChapterDetailsBean data) throws Exception {
                // loadSuccess(14) then loadComplete(14), matching getChapterDetails.
                listener.loadSuccess(14, data);
                listener.loadComplete(14);
            }
        });
    }

    /**
     * Sends courseId and goodsSort to ApiService.ListenBookPhysicalBookApi. Results use code 320, with
     * loadComplete on success.
     */
    public void getBuyBookJumpUrl(SimpleLoadListener listener, String courseId, String goodsSort) {
        Observable.create((ObservableOnSubscribe<BuyBookJumpUrlBean>) emitter -> {
            // courseId and goodsSort are sent in that order, unsigned.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookPhysicalBookApi.class)
                    .getListenBookPhysicalBookUrl(courseId, goodsSort)
                    .enqueue(new BaseCallback<BuyBookJumpUrlBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<BuyBookJumpUrlBean> call, Response<BuyBookJumpUrlBean> response) {
                            BuyBookJumpUrlBean bean = response.body();
                            // Emitted as a BuyBookJumpUrlBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 320.
                            listener.loadFailure(320, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BuyBookJumpUrlBean>() {

            @Override
            public void accept(BuyBookJumpUrlBean data) {
                // loadSuccess(320) then loadComplete(320).
                listener.loadSuccess(320, data);
                listener.loadComplete(320);
            }
        });
    }

    /**
     * Sends cardId to ApiService.ListenBookCardCoursePageApi. Results use code 333, with loadComplete on
     * success.
     */
    @SuppressLint("CheckResult")
    public void getMyClassPackageListen(SimpleLoadListener listener, String cardId) {
        Observable.create((ObservableOnSubscribe<MyClassPackgerListenBean>) emitter -> {
            // cardId is the only value sent.
            ApiClient.getDefaultRetrofit().create(ApiService.ListenBookCardCoursePageApi.class)
                    .listListenBookCardCourses(cardId)
                    .enqueue(new BaseCallback<MyClassPackgerListenBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<MyClassPackgerListenBean> call, Response<MyClassPackgerListenBean> response) {
                            MyClassPackgerListenBean bean = response.body();
                            // Emitted as a MyClassPackgerListenBean.
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String error) {
                            // Failure reports 333.
                            listener.loadFailure(333, error);
                        }
                    });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyClassPackgerListenBean>() {

            @Override
            public void accept(MyClassPackgerListenBean data) {
                // loadSuccess(333) then loadComplete(333).
                listener.loadSuccess(333, data);
                listener.loadComplete(333);
            }
        });
    }

    /**
     * Sends chapterId and the stored application token as separate fields, plus the fixed
     * "---android". Failures are ignored and accept does nothing, so this has no observable result
     * for the caller.
     */
    public void saveDownload(String chapterId) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            // Seconds timestamp shared by the signature and the timestamp field.
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Order is signature, timestamp, chapterId, stored token, then the constant
            // "---android". Here the token follows chapterId, unlike the other signed calls that
            // put the token right after the timestamp.
            ApiClient.getDefaultRetrofit().create(ApiService.SaveDownloadApi.class)
                    .saveDownload(SignUtils.sign(timestamp), timestamp, chapterId, ECApplication.getInstance().getToken(), "---android")
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {

                            SimpleBean bean = response.body();
                            // The bean is emitted only to reach the empty consumer below.
                            emitter.onNext(bean);
                        }

                        // Failures are dropped without logging.
                        @Override
                        public void showError(String error) {
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean simpleBean) throws Exception {

            }
        });
    }

    /**
     * Sends chapterId through ApiService.ChapterTingwuButtonStatusApi with no listener. Both the result and any failure are
     * discarded.
     */
    public void getTingwuEnglishButtonStatus(String chapterId) {
        Observable.create((ObservableOnSubscribe<SimpleBean>) emitter -> {
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            // Only chapterId is sent. The response is emitted and then discarded by the empty
            // consumer, so nothing here reads the button status.
            ApiClient.getDefaultRetrofit().create(ApiService.ChapterTingwuButtonStatusApi.class)
                    .getTingwuEnglishButtonStatus(chapterId)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {

                            SimpleBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        // Failures are dropped without logging or notification.
                        @Override
                        public void showError(String error) {
                        }
                    });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {

            @Override
            public void accept(SimpleBean simpleBean) throws Exception {

            }
        });
    }

}
