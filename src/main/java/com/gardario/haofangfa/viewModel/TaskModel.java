/*
 * Wraps the app's homework, answer-activity, study-time, wrong-question and handout requests in
 * one repeated pattern. Each method creates an Observable whose subscribe step runs on an RxJava
 * io thread, builds a Retrofit service from ApiClient's default Retrofit and enqueues one call. A
 * body handed to onSuccess is pushed through the emitter and, after observeOn, reaches
 * SimpleLoadListener.loadSuccess on the Android main thread, tagged with an integer code. Error
 * messages bypass the stream: showError calls loadFailure with the matching code directly from the
 * callback. The class holds no state, so calls are independent and may overlap, and the listener
 * can tell results apart only by code and bean type.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.AnswerDayListBean;
import com.gardario.haofangfa.bean.AnswerDoTaskBean;
import com.gardario.haofangfa.bean.AnswerSignBean;
import com.gardario.haofangfa.bean.AnswerSignListBean;
import com.gardario.haofangfa.bean.AnswerToChannelNumListBean;
import com.gardario.haofangfa.bean.BaseDataBean;
import com.gardario.haofangfa.bean.BaseDataStringBean;
import com.gardario.haofangfa.bean.CommentImageUploadBean;
import com.gardario.haofangfa.bean.DoTaskBean;
import com.gardario.haofangfa.bean.ImgBean;
import com.gardario.haofangfa.bean.IntegralWardSimpleBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.PDFAllListBean;
import com.gardario.haofangfa.bean.RecommendStudyBean;
import com.gardario.haofangfa.bean.SaveStudyTimeBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.StudyRankingBean;
import com.gardario.haofangfa.bean.StudyTimeBean;
import com.gardario.haofangfa.bean.TaskBean;
import com.gardario.haofangfa.bean.TaskChapterBean;
import com.gardario.haofangfa.bean.TaskLineImageUploadBean;
import com.gardario.haofangfa.bean.TaskNewBean;
import com.gardario.haofangfa.bean.WrongQuestionBean;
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

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Has no fields and keeps nothing between calls. Each public method starts a new request every
 * time it is invoked, with no caching or de-duplication. Calling one method twice therefore sends
 * two requests and produces two callbacks under the same code. One instance can be shared by
 * several screens only if their listeners are ready for that.
 */
public class TaskModel {

    //获取作业列表数据
    public void getTaskListInfo(final SimpleLoadListener listener){
        // Nothing runs until the trailing subscribe. The create block then runs on an io thread
        // because of subscribeOn. It only builds the service and enqueues the call, and Retrofit's
        // enqueue returns at once, so the io thread is released well before the response arrives.
        Observable.create(new ObservableOnSubscribe<TaskBean>() {
            @Override
            public void subscribe(final ObservableEmitter<TaskBean> emitter) throws Exception {

                // A fresh MyCourseWorkApi proxy is created from the shared default Retrofit on
                // each call. getMyCourseWork takes no argument, so this method adds no parameters
                // of its own to the request.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.MyCourseWorkApi.class)
                        .getMyCourseWork()
                        .enqueue(new BaseCallback<TaskBean>() {
                            @Override
                            public void onSuccess(Call<TaskBean> call, Response<TaskBean> response) {
                                // The body is forwarded as received, with no look inside it.
                                // Reading any status or payload fields of the TaskBean is left to
                                // the listener.
                                TaskBean data = response.body();
                                // onNext passes through the observeOn stage below, so the listener
                                // gets the value on the main thread, whatever thread ran this
                                // callback.
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure is reported straight from the callback, not through the
                                // emitter. It skips observeOn and runs on whichever thread
                                // BaseCallback calls showError on. Code 1001 pairs it with the
                                // success delivery further down.
                                listener.loadFailure(1001,errorMsg);
                            }
                        });
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<TaskBean>() {
            @Override
            public void accept(TaskBean taskBean) throws Exception {
                // Runs on the main thread. A listener shared by several requests uses 1001 to know
                // it should treat this object as a TaskBean.
                listener.loadSuccess(1001,taskBean);
            }
        });
    }

    
    //新版本作业数据
    public void getTaskListInfoNew(final SimpleLoadListener listener, final String page){
        // Homework list through listMyCourseWork. Both outcomes use code 1007.
        // page is passed through unchanged.
        Observable.create(new ObservableOnSubscribe<TaskNewBean>() {
            @Override
            public void subscribe(final ObservableEmitter<TaskNewBean> emitter) throws Exception {

                // The flow is the same as getTaskListInfo, but through MyCourseWorkPageApi. The
                // listener must therefore handle a TaskNewBean under 1007, not a TaskBean under
                // 1001. Asking for page "1" and then "2" starts two independent calls, and nothing
                // here orders their replies.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.MyCourseWorkPageApi.class)
                        .listMyCourseWork(page)
                        .enqueue(new BaseCallback<TaskNewBean>() {
                            @Override
                            public void onSuccess(Call<TaskNewBean> call, Response<TaskNewBean> response) {
                                TaskNewBean data = response.body();
                                // The bean carries nothing that says which page was requested. A
                                // listener that appends pages has to remember what it asked for.
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(1007,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TaskNewBean>() {
                    @Override
                    public void accept(TaskNewBean bean) throws Exception {
                        // The object passed here is a TaskNewBean. A handler written for the 1001
                        // result would receive a different type under this code.
                        listener.loadSuccess(1007,bean);
                    }
                });
    }

   
    //点击前往跳转到对应的work
    public void loadTaskDataChapter(final  SimpleLoadListener listener, final String courseId, final String page, final String completeStatus){
        // Loads chapter homework, given courseId, page and completeStatus. All three are
        // passed through unchanged, and both outcomes use code 1008.
        Observable.create(new ObservableOnSubscribe<TaskChapterBean>() {
            @Override
            public void subscribe(final ObservableEmitter<TaskChapterBean> emitter) throws Exception {
                // The three strings go to listChapterHomework by position, so their order in this
                // call fixes which value fills which parameter of that interface method.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.ChapterHomeworkApi.class)
                        .listChapterHomework(courseId,page,completeStatus)
                        .enqueue(new BaseCallback<TaskChapterBean>() {
                            @Override
                            public void onSuccess(Call<TaskChapterBean> call, Response<TaskChapterBean> response) {
                                // The TaskChapterBean is forwarded untouched. Any filtering by
                                // completeStatus is whatever the server applied to the request.
                                TaskChapterBean data = response.body();
                                emitter.onNext(data);

                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Reported from the callback thread, outside the Rx chain. Success
                                // and failure for this request both use 1008.
                                listener.loadFailure(1008,errorMsg);
                            }
                        });
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<TaskChapterBean>() {
            @Override
            public void accept(TaskChapterBean taskChapterBean) throws Exception {
                // Main-thread delivery of the chapter homework list under 1008.
                listener.loadSuccess(1008,taskChapterBean);
            }
        });
    }

    //进入章节答题
    public void doTheTask(final String chapterId, final SimpleLoadListener listener){
        // Starts answering a chapter. The request body is a map built inside subscribe, so each
        // call gets its own map and two overlapping calls share nothing.
        Observable.create(new ObservableOnSubscribe<DoTaskBean>() {
            @Override
            public void subscribe(final ObservableEmitter<DoTaskBean> emitter) throws Exception {
                // The map holds one entry, keyed "chapterId". HashMap accepts a null value, so a
                // null chapterId is stored as null here, not rejected.
                Map<String ,String > map = new HashMap<>();
                map.put("chapterId",chapterId);
                // DoHomeworkApi.doHomework receives the whole map as its only argument.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.DoHomeworkApi.class)
                        .doHomework(map)
                        .enqueue(new BaseCallback<DoTaskBean>() {
                            @Override
                            public void onSuccess(Call<DoTaskBean> call, Response<DoTaskBean> response) {
                                DoTaskBean data = response.body();
                                // The DoTaskBean moves to the main thread through observeOn before
                                // the listener sees it.
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // The failure code 1002 is also used by reDoTheTask.
                                listener.loadFailure(1002,errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<DoTaskBean>() {
                @Override
                public void accept(DoTaskBean doTaskBean) throws Exception {
                    // A DoTaskBean arrives on the main thread under 1002.
                    listener.loadSuccess(1002,doTaskBean);
                }
            });

    }

    //进入章节答题
    public void reDoTheTask(final String chapterId, final SimpleLoadListener listener){
        // Same request shape as doTheTask, but sent through GetHomeworkApi.getHomework. It
        // reports under the same code 1002 with the same DoTaskBean type, so a listener issuing
        // both cannot tell which one answered.
        Observable.create(new ObservableOnSubscribe<DoTaskBean>() {
            @Override
            public void subscribe(final ObservableEmitter<DoTaskBean> emitter) throws Exception {
                // Each call builds its own single-entry map. Editing this map leaves the one in
                // doTheTask unchanged, and the reverse is also true.
                Map<String ,String > map = new HashMap<>();
                map.put("chapterId",chapterId);
                // Only the interface and method differ from doTheTask: GetHomeworkApi.getHomework
                // takes the map here.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.GetHomeworkApi.class)
                        .getHomework(map)
                        .enqueue(new BaseCallback<DoTaskBean>() {
                            @Override
                            public void onSuccess(Call<DoTaskBean> call, Response<DoTaskBean> response) {
                                DoTaskBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Reported directly from the callback, without observeOn.
                                listener.loadFailure(1002,errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DoTaskBean>() {
                    @Override
                    public void accept(DoTaskBean doTaskBean) throws Exception {
                        // Main-thread success delivery of the DoTaskBean.
                        listener.loadSuccess(1002,doTaskBean);
                    }
                });

    }

    //上传图片
    public void uploadPic(final String filePath, final SimpleLoadListener listener){
        // Uploads one image given by path. The path is turned into a File inside subscribe, on the
        // io thread.
        Observable.create(new ObservableOnSubscribe<ImgBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ImgBean> emitter) throws Exception {
                // The service proxy is kept in a local variable so the multipart part can be built
                // before the call is made.
                ApiService.HomeworkUploadApi workUploadApi = ApiClient.getDefaultRetrofit().create(ApiService.HomeworkUploadApi.class);
                // No existence or size check is made here. OkHttp reads the file only when it
                // writes the request body, after enqueue, so a missing file shows up later as a
                // failed call, not at this line.
                File file = new File(filePath);
                // The file body is labelled multipart/form-data whatever the image format, so no
                // image media type is sent for the part.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                //这个file需要一个实体文件，通过这个文件来上传，假设：src是图像的路径，new File(src)就可以转换File文件
                MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(), requestBody);


                // The part is a form field named "file" and carries only file.getName(). A path
                // such as photos/a1.png uploads with the filename a1.png, and the directories are
                // not sent.
                workUploadApi.uploadHomeworkImage(part)
                        .enqueue(new BaseCallback<ImgBean>() {
                            @Override
                            public void onSuccess(Call<ImgBean> call, Response<ImgBean> response) {
                                ImgBean data = response.body();
                                // The ImgBean from the server goes through the emitter to the main
                                // thread.
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Upload failures use 1003, reported from the callback thread.
                                listener.loadFailure(1003,errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ImgBean>() {
                    @Override
                    public void accept(ImgBean doTaskBean) throws Exception {
                        // Success is delivered under 1003 on the main thread. The parameter name
                        // does not match the type, which is an ImgBean.
                        listener.loadSuccess(1003,doTaskBean);
                    }
                });

    }

    //提交保存作业
    public void upOrSaveTask(final int courseId, final int chapterId, final int status, final String data, final String grade, final SimpleLoadListener listener){
        // Saves or submits one chapter's homework. The status argument controls both the value
        // sent and which code the listener gets.
        Observable.create(new ObservableOnSubscribe<IntegralWardSimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<IntegralWardSimpleBean> emitter) throws Exception {
                // All five values become strings. courseId 12, chapterId 34 and status 1 turn into
                // "12", "34" and "1". data and grade are already strings: String.valueOf returns
                // the same text, or the four letters "null" for a null reference.
                Map<String,String> map = new HashMap<>();
                map.put("courseId",String.valueOf(courseId));
                map.put("chapterId",String.valueOf(chapterId));
                map.put("status",String.valueOf(status));
                map.put("data",String.valueOf(data));
                map.put("grade",String.valueOf(grade));
                // The map built above is the only argument to insertHomework.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.InsertHomeworkApi.class)
                        .insertHomework(map)
                        .enqueue(new BaseCallback<IntegralWardSimpleBean>() {
                            @Override
                            public void onSuccess(Call<IntegralWardSimpleBean> call, Response<IntegralWardSimpleBean> response) {
                                IntegralWardSimpleBean data = response.body();
                                // The local named data shadows the data parameter inside this
                                // callback. The parameter has already been copied into the map, so
                                // nothing here reads it again.
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Status 1 reports failures as 1005, and any other value, for
                                // example 0 or 2, reports them as 1004. Status is a final captured
                                // parameter, so the failure branch and the success branch below
                                // always choose the same code.
                                if(status == 1){
                                    listener.loadFailure(1005,errorMsg);
                                }else{
                                    listener.loadFailure(1004,errorMsg);
                                }
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IntegralWardSimpleBean>() {
                    @Override
                    public void accept(IntegralWardSimpleBean doTaskBean) throws Exception {
                        // On the main thread, the IntegralWardSimpleBean is delivered under 1005
                        // when status was 1 and under 1004 otherwise. A listener that handles only
                        // one of the two codes never sees results for the other kind of call.
                        if(status == 1){
                            listener.loadSuccess(1005,doTaskBean);
                        }else{
                            listener.loadSuccess(1004,doTaskBean);
                        }

                    }
                });

    }

    //获取总的学习时长
    public void getTotalStudyTime(final SimpleLoadListener listener){
        // Fetches the total study time. It takes no request argument of its own.
        Observable.create(new ObservableOnSubscribe<StudyTimeBean>() {
            @Override
            public void subscribe(final ObservableEmitter<StudyTimeBean> emitter) throws Exception {

                // StudyReportApi.getStudyReport sends no parameters from here. Its result type,
                // StudyTimeBean, is the same as getStudayReport20's, so the code (1006 here, 95
                // there) is what separates the two.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.StudyReportApi.class)
                        .getStudyReport()
                        .enqueue(new BaseCallback<StudyTimeBean>() {
                            @Override
                            public void onSuccess(Call<StudyTimeBean> call, Response<StudyTimeBean> response) {
                                StudyTimeBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 1006, reported from the callback thread.
                                listener.loadFailure(1006,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StudyTimeBean>() {
                    @Override
                    public void accept(StudyTimeBean taskBean) throws Exception {
                        // Main-thread delivery under 1006.
                        listener.loadSuccess(1006,taskBean);
                    }
                });
    }

    //学习报告
    public void getStudayReport20(final SimpleLoadListener listener, final String token){
        // Study report request for a token the caller supplies.
        Observable.create(new ObservableOnSubscribe<StudyTimeBean>() {
            @Override
            public void subscribe(final ObservableEmitter<StudyTimeBean> emitter) throws Exception {

                // The token is passed in by the caller, not read from ECApplication as the image
                // uploads do. The caller therefore decides which token is sent.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.StudyReport20Api.class)
                        .getStudyReport20(token)
                        .enqueue(new BaseCallback<StudyTimeBean>() {
                            @Override
                            public void onSuccess(Call<StudyTimeBean> call, Response<StudyTimeBean> response) {
                                StudyTimeBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 95, a code far from the 1000-range codes used by
                                // the homework methods above. A listener routing on numeric ranges
                                // must allow for that.
                                listener.loadFailure(95,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StudyTimeBean>() {
                    @Override
                    public void accept(StudyTimeBean taskBean) throws Exception {
                        // Main-thread delivery of the StudyTimeBean under 95.
                        listener.loadSuccess(95,taskBean);
                    }
                });
    }


    //学习榜单
    public void getStudayRanking(final SimpleLoadListener listener, final String page, final String type){
        // Duration ranking, with page and type passed through unchanged. Code 96.
        Observable.create(new ObservableOnSubscribe<StudyRankingBean>() {
            @Override
            public void subscribe(final ObservableEmitter<StudyRankingBean> emitter) throws Exception {

                // page and type go to getDurationRanking in that order. Each page is its own call
                // under 96, and the result carries no echo of the arguments.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.DurationRankingApi.class)
                        .getDurationRanking(page,type)
                        .enqueue(new BaseCallback<StudyRankingBean>() {
                            @Override
                            public void onSuccess(Call<StudyRankingBean> call, Response<StudyRankingBean> response) {
                                StudyRankingBean data = response.body();
                                // The ranking bean is forwarded unchanged, so any merging of pages
                                // is done by the listener.
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 96, from the callback thread.
                                listener.loadFailure(96,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StudyRankingBean>() {
                    @Override
                    public void accept(StudyRankingBean taskBean) throws Exception {
                        // Main-thread delivery under 96.
                        listener.loadSuccess(96,taskBean);
                    }
                });
    }

    //学习榜单点赞
    public void getStudayRankingLove(final SimpleLoadListener listener, final String type, final String userId, final String token){
        // Likes a ranking entry, identified by type, userId and token as given. It
        // delivers a SimpleBean under code 97.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {

                // The three strings are forwarded in the order type, userId, token. None of them
                // is checked or transformed here.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.DurationRankingLikeApi.class)
                        .likeDurationRanking(type,userId,token)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 97, reported outside the Rx chain.
                                listener.loadFailure(97,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean taskBean) throws Exception {
                        // Only a SimpleBean comes back. Nothing here updates a like count, so any
                        // change to a shown ranking is left to the listener.
                        listener.loadSuccess(97,taskBean);
                    }
                });
    }

    //提交图片
    public void uploadCommentImage(final SimpleLoadListener listener, final File file){
        // Signed multipart upload of a File the caller already holds. Signing values are computed
        // on the io thread when subscribe runs, not when the method is called.
        Observable.create(new ObservableOnSubscribe<CommentImageUploadBean>() {
            @Override
            public void subscribe(final ObservableEmitter<CommentImageUploadBean> emitter) throws Exception {
                // Milliseconds divided by 1000 with integer division, so seconds are truncated:
                // 5250 ms gives 5, sent as "5". This same string feeds SignUtils.sign and the
                // timestamp field, so the signature is made from the exact value sent.
                String timestamp =String.valueOf( System.currentTimeMillis() / 1000);

                // As in uploadPic, the file content is read only when OkHttp writes the body, not
                // at this point.
                RequestBody requestBody =
                        RequestBody.create(MediaType.parse("multipart/form-data"),file);
                // The part is named "file" and carries the File's own name, for example "b.png"
                // for a file at shots/b.png.
                MultipartBody.Part filePart =
                        MultipartBody.Part.createFormData("file",file.getName(),requestBody);

                // Besides the part, four text fields travel in this map: sign, timestamp, token
                // and file.
                Map<String,String> para = new HashMap<>();
                para.put("sign",SignUtils.sign(timestamp));
                para.put("timestamp",timestamp);
                // The token is read from the application singleton at subscribe time on the io
                // thread. A token changed after the call starts but before this line runs is the
                // one that gets sent.
                para.put("token", ECApplication.getInstance().getToken());
                // The "file" text field is always the fixed text "*.jpg", whatever the real file
                // name. The actual name travels only in the part above.
                para.put("file","*.jpg");

                // CommentImageUploadApi receives the part and the map as two separate arguments.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.CommentImageUploadApi.class)
                        .uploadCommentImage(filePart,para)
                        .enqueue(new BaseCallback<CommentImageUploadBean>() {
                            @Override
                            public void onSuccess(Call<CommentImageUploadBean> call, Response<CommentImageUploadBean> response) {
                                CommentImageUploadBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Code 63 is also used by addTaskLineImage.
                                listener.loadFailure(63,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommentImageUploadBean>() {
                    @Override
                    public void accept(CommentImageUploadBean imageListEntity) {
                        // On success, loadSuccess and then loadComplete are called in that order,
                        // both with 63 and both on the main thread. On failure only loadFailure is
                        // called. A listener that ends a progress state in loadComplete must also
                        // end it in loadFailure.
                        listener.loadSuccess(63,imageListEntity);
                        listener.loadComplete(63);
                    }
                });
    }


    //添加作业图片
    public void addTaskLineImage(final SimpleLoadListener listener, final File file){
        // Same signed multipart shape as uploadCommentImage, sent through FormDataFileUploadApi.
        // It uses the same code 63 and the same success-then-complete order, so a listener serving
        // both cannot tell them apart by code.
        Observable.create(new ObservableOnSubscribe<TaskLineImageUploadBean>() {
            @Override
            public void subscribe(final ObservableEmitter<TaskLineImageUploadBean> emitter) throws Exception {
                // Timestamp and sign are computed for each call from whole seconds. Two uploads
                // started within the same second therefore send equal timestamp and sign values.
                String timestamp =String.valueOf( System.currentTimeMillis() / 1000);

                RequestBody requestBody =
                        RequestBody.create(MediaType.parse("multipart/form-data"),file);
                MultipartBody.Part filePart =
                        MultipartBody.Part.createFormData("file",file.getName(),requestBody);

                Map<String,String> para = new HashMap<>();
                // Signing depends only on the timestamp string, not on the file, so the sign does
                // not change with the content being uploaded.
                para.put("sign",SignUtils.sign(timestamp));
                para.put("timestamp",timestamp);
                // The token is read at subscribe time from the application singleton, exactly as
                // in uploadCommentImage.
                para.put("token", ECApplication.getInstance().getToken());
                para.put("file","*.jpg");

                // FormDataFileUploadApi.uploadFormDataFile takes the part first and the map
                // second. The result type here is TaskLineImageUploadBean.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.FormDataFileUploadApi.class)
                        .uploadFormDataFile(filePart,para)
                        .enqueue(new BaseCallback<TaskLineImageUploadBean>() {
                            @Override
                            public void onSuccess(Call<TaskLineImageUploadBean> call, Response<TaskLineImageUploadBean> response) {
                                TaskLineImageUploadBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure is reported under 63 from the callback thread.
                                listener.loadFailure(63,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TaskLineImageUploadBean>() {
                    @Override
                    public void accept(TaskLineImageUploadBean imageListEntity) {
                        // This object is a TaskLineImageUploadBean, while the same code from
                        // uploadCommentImage carries a CommentImageUploadBean. The listener has to
                        // know which upload it started before casting.
                        listener.loadSuccess(63,imageListEntity);
                        listener.loadComplete(63);
                    }
                });
    }

    //答题领取奖励
    public void getAnswerSign(final SimpleLoadListener listener){
        // Fetches the answer-activity homepage score. The request has no arguments.
        Observable.create(new ObservableOnSubscribe<AnswerSignBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AnswerSignBean> emitter) throws Exception {

                // AnswerHomepageScoreApi.getHomepageScore is called with nothing from this method,
                // and the reply is read as an AnswerSignBean.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AnswerHomepageScoreApi.class)
                        .getHomepageScore()
                        .enqueue(new BaseCallback<AnswerSignBean>() {
                            @Override
                            public void onSuccess(Call<AnswerSignBean> call, Response<AnswerSignBean> response) {
                                AnswerSignBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 253, from the callback thread.
                                listener.loadFailure(253,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnswerSignBean>() {
                    @Override
                    public void accept(AnswerSignBean taskBean) throws Exception {
                        // Main-thread delivery of the AnswerSignBean under 253.
                        listener.loadSuccess(253,taskBean);
                    }
                });
    }


//答题打开惊喜
    public void getAnswerOpenXiang(final SimpleLoadListener listener, final String activityId){
        // Calls getExtraScore for activityId and delivers a BaseDataBean. Code 337.
        Observable.create(new ObservableOnSubscribe<BaseDataBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseDataBean> emitter) throws Exception {

                // activityId is forwarded unchanged as the only argument to getExtraScore.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AnswerExtraScoreApi.class)
                        .getExtraScore(activityId)
                        .enqueue(new BaseCallback<BaseDataBean>() {
                            @Override
                            public void onSuccess(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                                BaseDataBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 337, reported directly from the callback.
                                listener.loadFailure(337,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataBean>() {
                    @Override
                    public void accept(BaseDataBean taskBean) throws Exception {
                        // A BaseDataBean is delivered under 337. The same bean type also comes
                        // back from getActivityPushConfig and getWrongQuestionMove under other
                        // codes.
                        listener.loadSuccess(337,taskBean);
                    }
                });
    }



    //答题/work分页数据
    public void getAnswerSignList(final SimpleLoadListener listener){
        Observable.create(new ObservableOnSubscribe<AnswerSignListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AnswerSignListBean> emitter) throws Exception {

                // listAnswerScores receives no page or limit from here, so each call asks for the
                // same request with no paging values.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AnswerScoreListApi.class)
                        .listAnswerScores()
                        .enqueue(new BaseCallback<AnswerSignListBean>() {
                            @Override
                            public void onSuccess(Call<AnswerSignListBean> call, Response<AnswerSignListBean> response) {
                                AnswerSignListBean data = response.body();
                                emitter.onNext(data);

                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 254, outside the Rx chain.
                                listener.loadFailure(254,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnswerSignListBean>() {
                    @Override
                    public void accept(AnswerSignListBean taskBean) throws Exception {
                        // Main-thread delivery of the AnswerSignListBean under 254.
                        listener.loadSuccess(254,taskBean);
                    }
                });
    }


//答题习题池次数查询
    public void getAnswerChannelNumList(final SimpleLoadListener listener, final String page, final String limit){
        // Challenge count logs for one page and limit. Code 336.
        Observable.create(new ObservableOnSubscribe<AnswerToChannelNumListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AnswerToChannelNumListBean> emitter) throws Exception {

                // page and limit are strings, so the caller formats the numbers itself, for
                // example "1" and "20". They are sent in that order.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AnswerChallengeCountLogApi.class)
                        .listChallengeCountLogs(page,limit)
                        .enqueue(new BaseCallback<AnswerToChannelNumListBean>() {
                            @Override
                            public void onSuccess(Call<AnswerToChannelNumListBean> call, Response<AnswerToChannelNumListBean> response) {
                                AnswerToChannelNumListBean data = response.body();
                                emitter.onNext(data);

                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 336, from the callback thread.
                                listener.loadFailure(336,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnswerToChannelNumListBean>() {
                    @Override
                    public void accept(AnswerToChannelNumListBean taskBean) throws Exception {
                        // Main-thread delivery under 336.
                        listener.loadSuccess(336,taskBean);
                    }
                });
    }


    //答题有作业的列表
    public void getAnswerDayList(final SimpleLoadListener listener){
        // Lists answer-day activities. Like the score list above, it sends no parameters from this
        // method.
        Observable.create(new ObservableOnSubscribe<AnswerDayListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AnswerDayListBean> emitter) throws Exception {

                // AnswerDayListApi.listAnswerDayActivities is called with no arguments.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AnswerDayListApi.class)
                        .listAnswerDayActivities()
                        .enqueue(new BaseCallback<AnswerDayListBean>() {
                            @Override
                            public void onSuccess(Call<AnswerDayListBean> call, Response<AnswerDayListBean> response) {
                                AnswerDayListBean data = response.body();
                                emitter.onNext(data);

                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 255, reported directly from the callback.
                                listener.loadFailure(255,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnswerDayListBean>() {
                    @Override
                    public void accept(AnswerDayListBean taskBean) throws Exception {
                        // Main-thread delivery of the AnswerDayListBean under 255.
                        listener.loadSuccess(255,taskBean);
                    }
                });
    }



    //安卓提交答题
    public void getDoSubmitAnswer(final SimpleLoadListener listener, final String activityId, final String answerData){
        // Submits answers through insertAnswerHomework. activityId and answerData are sent as
        // given, with no encoding here. Code 257.
        Observable.create(new ObservableOnSubscribe<AnswerDoTaskBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AnswerDoTaskBean> emitter) throws Exception {

                // activityId comes first and answerData second in the call, matching the method's
                // own argument order after the listener.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AnswerInsertHomeworkApi.class)
                        .insertAnswerHomework(activityId,answerData)
                        .enqueue(new BaseCallback<AnswerDoTaskBean>() {
                            @Override
                            public void onSuccess(Call<AnswerDoTaskBean> call, Response<AnswerDoTaskBean> response) {
                                AnswerDoTaskBean data = response.body();
                                // The reply is an AnswerDoTaskBean, the same type returned when
                                // reading a finished homework. Only the code separates a submit
                                // result from a fetched report.
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 257, from the callback thread.
                                listener.loadFailure(257,errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnswerDoTaskBean>() {
                    @Override
                    public void accept(AnswerDoTaskBean taskBean) throws Exception {
                        // Main-thread delivery under 257.
                        listener.loadSuccess(257,taskBean);
                    }
                });
    }



    //安卓获取已答题/报告的获取
    public void getDoAnswer(final SimpleLoadListener listener, final String homeworkId){
        // Reads a finished homework or its report by homeworkId alone. getDoAnswerRedoType sends a
        // type as well.
        Observable.create(new ObservableOnSubscribe<AnswerDoTaskBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AnswerDoTaskBean> emitter) throws Exception {

                // AnswerHomeworkApi.queryAnswerHomework receives homeworkId unchanged.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AnswerHomeworkApi.class)
                        .queryAnswerHomework(homeworkId)
                        .enqueue(new BaseCallback<AnswerDoTaskBean>() {
                            @Override
                            public void onSuccess(Call<AnswerDoTaskBean> call, Response<AnswerDoTaskBean> response) {
                                AnswerDoTaskBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 256, the same code as getDoAnswerRedoType.
                                listener.loadFailure(256,errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnswerDoTaskBean>() {
                    @Override
                    public void accept(AnswerDoTaskBean taskBean) throws Exception {
                        // A listener that calls both this and getDoAnswerRedoType receives an
                        // AnswerDoTaskBean under 256 from each, with nothing here to mark the
                        // source.
                        listener.loadSuccess(256,taskBean);
                    }
                });
    }



    //安卓获取已答题/报告的获取（传参）
    public void getDoAnswerRedoType(final SimpleLoadListener listener, final String homeworkId, final String type){
        // Same report lookup as getDoAnswer, with an extra type string sent after homeworkId.
        Observable.create(new ObservableOnSubscribe<AnswerDoTaskBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AnswerDoTaskBean> emitter) throws Exception {

                // The call goes to AnswerHomeworkRedoTypeApi.queryAnswerHomeworkByRedoType with
                // homeworkId and type, in that order.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AnswerHomeworkRedoTypeApi.class)
                        .queryAnswerHomeworkByRedoType(homeworkId,type)
                        .enqueue(new BaseCallback<AnswerDoTaskBean>() {
                            @Override
                            public void onSuccess(Call<AnswerDoTaskBean> call, Response<AnswerDoTaskBean> response) {
                                AnswerDoTaskBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 256, reported from the callback thread.
                                listener.loadFailure(256,errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnswerDoTaskBean>() {
                    @Override
                    public void accept(AnswerDoTaskBean taskBean) throws Exception {
                        // Main-thread delivery under 256.
                        listener.loadSuccess(256,taskBean);
                    }
                });
    }


    //答题历史/再来一次的调用接口(安卓)
    public void getDoReAnswer(final SimpleLoadListener listener, final String homeworkId){
        // Loads a homework for another attempt through queryRedoAnswerHomework. Code 258, delivered
        // as an AnswerDoTaskBean.
        Observable.create(new ObservableOnSubscribe<AnswerDoTaskBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AnswerDoTaskBean> emitter) throws Exception {

                // homeworkId is passed through unchanged as the single argument.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AnswerRedoHomeworkApi.class)
                        .queryRedoAnswerHomework(homeworkId)
                        .enqueue(new BaseCallback<AnswerDoTaskBean>() {
                            @Override
                            public void onSuccess(Call<AnswerDoTaskBean> call, Response<AnswerDoTaskBean> response) {
                                AnswerDoTaskBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 258, directly from the callback.
                                listener.loadFailure(258,errorMsg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnswerDoTaskBean>() {
                    @Override
                    public void accept(AnswerDoTaskBean taskBean) throws Exception {
                        listener.loadSuccess(258,taskBean);
                    }
                });
    }


    // 推荐学习列表
    public void getReCommendStudy(final SimpleLoadListener listener, final String cardId, final String courseId){
        // Recommended goods for cardId and courseId through AnswerCardGoodsListApi.
        // Code 288 is shared with the overload below.
        Observable.create(new ObservableOnSubscribe<RecommendStudyBean>() {
            @Override
            public void subscribe(final ObservableEmitter<RecommendStudyBean> emitter) throws Exception {
                // cardId and courseId are forwarded in that order. Java picks this overload when a
                // caller passes two strings after the listener, for example (listener, "c1",
                // "k2").
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AnswerCardGoodsListApi.class)
                        .listAnswerCardGoods(cardId,courseId)
                        .enqueue(new BaseCallback<RecommendStudyBean>() {
                            @Override
                            public void onSuccess(Call<RecommendStudyBean> call, Response<RecommendStudyBean> response) {
                                RecommendStudyBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 288, from the callback thread.
                                listener.loadFailure(288,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RecommendStudyBean>() {
                    @Override
                    public void accept(RecommendStudyBean taskBean) throws Exception {
                        // Main-thread delivery of the RecommendStudyBean under 288.
                        listener.loadSuccess(288,taskBean);
                    }
                });
    }


    // 推荐学习列表（新版）
    public void getReCommendStudy(final SimpleLoadListener listener, final String courseId){
        // Overload without type that goes to AnswerGoodsListApi. It uses the same code 288 and
        // the same RecommendStudyBean type as the two-argument form.
        Observable.create(new ObservableOnSubscribe<RecommendStudyBean>() {
            @Override
            public void subscribe(final ObservableEmitter<RecommendStudyBean> emitter) throws Exception {
                // Chosen when only courseId follows the listener. Only listAnswerGoods(courseId)
                // is sent.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AnswerGoodsListApi.class)
                        .listAnswerGoods(courseId)
                        .enqueue(new BaseCallback<RecommendStudyBean>() {
                            @Override
                            public void onSuccess(Call<RecommendStudyBean> call, Response<RecommendStudyBean> response) {
                                RecommendStudyBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 288, the same code as the other overload.
                                listener.loadFailure(288,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RecommendStudyBean>() {
                    @Override
                    public void accept(RecommendStudyBean taskBean) throws Exception {
                        // Main-thread delivery under 288.
                        listener.loadSuccess(288,taskBean);
                    }
                });
    }


    //给到寒暑假优惠券
    public void getWinterCoupons(final SimpleLoadListener listener, final String activityId, final String couponId){
        // Gives coupons for activityId and couponId through giveAnswerCoupons. Code 289.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                // activityId comes before couponId in the call. Neither is checked here.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AnswerGiveCouponsApi.class)
                        .giveAnswerCoupons(activityId,couponId)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 289, outside the Rx chain.
                                listener.loadFailure(289,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean taskBean) throws Exception {
                        // A SimpleBean is delivered under 289 on the main thread.
                        listener.loadSuccess(289,taskBean);
                    }
                });
    }


    //给到寒暑假上传时长
    public void getWinterSaveTime(final SimpleLoadListener listener, final String chapterId, final String studyTime){
        // Saves study time for a chapter. Both values arrive as strings.
        Observable.create(new ObservableOnSubscribe<SaveStudyTimeBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SaveStudyTimeBean> emitter) throws Exception {
                // studyTime is sent in whatever unit and format the caller produced, with no
                // conversion here. chapterId comes first in the call.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.WrongQuestionSaveStudyTimeApi.class)
                        .saveWrongQuestionStudyTime(chapterId,studyTime)
                        .enqueue(new BaseCallback<SaveStudyTimeBean>() {
                            @Override
                            public void onSuccess(Call<SaveStudyTimeBean> call, Response<SaveStudyTimeBean> response) {
                                SaveStudyTimeBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 290, from the callback thread.
                                listener.loadFailure(290,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveStudyTimeBean>() {
                    @Override
                    public void accept(SaveStudyTimeBean taskBean) throws Exception {
                        // Main-thread delivery of the SaveStudyTimeBean under 290.
                        listener.loadSuccess(290,taskBean);
                    }
                });
    }


    //检测课程章节是否过期
    public void getChapterBelong(final SimpleLoadListener listener, final String courseId, final String chapterId){
        // Checks a course chapter through checkChapterBelong. Code 92. On success
        // loadComplete(92) follows loadSuccess. On failure only loadFailure is called.
        Observable.create(new ObservableOnSubscribe<MemberBelongBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MemberBelongBean> emitter) throws Exception {
                String timeStamp =String.valueOf( System.currentTimeMillis() / 1000);

                // Only courseId and chapterId are passed to checkChapterBelong, in that order.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.VipChapterBelongApi.class)
                        .checkChapterBelong(courseId,chapterId)
                        .enqueue(new BaseCallback<MemberBelongBean>() {
                            @Override
                            public void onSuccess(Call<MemberBelongBean> call, Response<MemberBelongBean> response) {
                                MemberBelongBean data = response.body();
                                // The MemberBelongBean goes through the emitter to the main
                                // thread.
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                listener.loadFailure(92,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberBelongBean>() {
                    @Override
                    public void accept(MemberBelongBean vipOpenStatusBeans) {
                        // The bean delivered here is a MemberBelongBean, despite the parameter
                        // name.
                        listener.loadSuccess(92,vipOpenStatusBeans);
                        listener.loadComplete(92);
                    }
                });
    }

    // 获取推送设置
    public void getActivityPushConfig(final SimpleLoadListener listener, final String token){
        // Push settings for one token, delivered as a BaseDataBean. Code 295, with
        // loadComplete only after a success.
        Observable.create(new ObservableOnSubscribe<BaseDataBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseDataBean> emitter) throws Exception {
                // The caller-supplied token is the only argument to getAnswerPushConfig.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.AnswerPushConfigApi.class)
                        .getAnswerPushConfig(token)
                        .enqueue(new BaseCallback<BaseDataBean>() {
                            @Override
                            public void onSuccess(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                                BaseDataBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 295, reported directly from the callback.
                                listener.loadFailure(295,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataBean>() {
                    @Override
                    public void accept(BaseDataBean vipOpenStatusBeans) {
                        // loadSuccess comes before loadComplete, so state set in loadSuccess is
                        // already in place when loadComplete runs.
                        listener.loadSuccess(295,vipOpenStatusBeans);
                        listener.loadComplete(295);
                    }
                });
    }

    //获取错题本数据
    public void getWrongQuestion(final SimpleLoadListener listener, final String token){
        // Wrong-question front page for one token. Code 315, with loadComplete only after a
        // success.
        Observable.create(new ObservableOnSubscribe<WrongQuestionBean>() {
            @Override
            public void subscribe(final ObservableEmitter<WrongQuestionBean> emitter) throws Exception {
                // listWrongQuestions receives the caller's token unchanged.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.WrongQuestionPageApi.class)
                        .listWrongQuestions(token)
                        .enqueue(new BaseCallback<WrongQuestionBean>() {
                            @Override
                            public void onSuccess(Call<WrongQuestionBean> call, Response<WrongQuestionBean> response) {
                                WrongQuestionBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 315, from the callback thread.
                                listener.loadFailure(315,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WrongQuestionBean>() {
                    @Override
                    public void accept(WrongQuestionBean vipOpenStatusBeans) {
                        // A WrongQuestionBean arrives here under 315, before loadComplete.
                        listener.loadSuccess(315,vipOpenStatusBeans);
                        listener.loadComplete(315);
                    }
                });
    }

    //查看错题详情
    public void getWrongQuestionDetail(final SimpleLoadListener listener, final String courseId){
        // Opens the wrong-question details for a course. On success, loadSuccess and then
        // loadComplete are called, both with 316. On failure only loadFailure is called.
        Observable.create(new ObservableOnSubscribe<AnswerDoTaskBean>() {
            @Override
            public void subscribe(final ObservableEmitter<AnswerDoTaskBean> emitter) throws Exception {
                // courseId is what queryWrongQuestionHomework receives. The reply is an
                // AnswerDoTaskBean, the same type the answer-report methods use, under its own
                // code 316.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.WrongQuestionHomeworkApi.class)
                        .queryWrongQuestionHomework(courseId)
                        .enqueue(new BaseCallback<AnswerDoTaskBean>() {
                            @Override
                            public void onSuccess(Call<AnswerDoTaskBean> call, Response<AnswerDoTaskBean> response) {
                                AnswerDoTaskBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 316, outside the Rx chain.
                                listener.loadFailure(316,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnswerDoTaskBean>() {
                    @Override
                    public void accept(AnswerDoTaskBean vipOpenStatusBeans) {
                        // Main-thread delivery. loadComplete follows immediately with the same
                        // code.
                        listener.loadSuccess(316,vipOpenStatusBeans);
                        listener.loadComplete(316);
                    }
                });
    }


    // 删除错题本
    public void getWrongQuestionMove(final SimpleLoadListener listener, final String questionId){
        // Deletes a wrong question through deleteWrongQuestions. Code 317, with loadSuccess
        // followed by loadComplete only on success.
        Observable.create(new ObservableOnSubscribe<BaseDataBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseDataBean> emitter) throws Exception {
                // questionId is passed unchanged to deleteWrongQuestions. Nothing here reloads
                // getWrongQuestion afterwards, so a shown list changes only if the listener
                // refreshes it.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.WrongQuestionDeleteApi.class)
                        .deleteWrongQuestions(questionId)
                        .enqueue(new BaseCallback<BaseDataBean>() {
                            @Override
                            public void onSuccess(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                                BaseDataBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 317, from the callback thread.
                                listener.loadFailure(317,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataBean>() {
                    @Override
                    public void accept(BaseDataBean vipOpenStatusBeans) {
                        // A BaseDataBean is delivered under 317, then loadComplete with the same
                        // code.
                        listener.loadSuccess(317,vipOpenStatusBeans);
                        listener.loadComplete(317);
                    }
                });
    }


//讲义的接口-----------------------------------

//PDF资源页数查询接口
    public void getAllPDFTitle(final SimpleLoadListener listener, final String token){
        // Asks for the handout preview count for the caller's token. The reply is read as a
        // BaseDataStringBean.
        Observable.create(new ObservableOnSubscribe<BaseDataStringBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseDataStringBean> emitter) throws Exception {
                // FilePreviewCountApi.countFilePreview receives the token unchanged.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.FilePreviewCountApi.class)
                        .countFilePreview(token)
                        .enqueue(new BaseCallback<BaseDataStringBean>() {
                            @Override
                            public void onSuccess(Call<BaseDataStringBean> call, Response<BaseDataStringBean> response) {
                                BaseDataStringBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 325, reported directly from the callback.
                                listener.loadFailure(325,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataStringBean>() {
                    @Override
                    public void accept(BaseDataStringBean vipOpenStatusBeans) {
                        // loadSuccess and then loadComplete are called, both under 325, on the
                        // main thread.
                        listener.loadSuccess(325,vipOpenStatusBeans);
                        listener.loadComplete(325);
                    }
                });
    }

    //PDF文件接口
    public void getAllPDFList(final SimpleLoadListener listener, final String page){
        // Preview pages, one page at a time, delivered as a PDFAllListBean. Code 326, with
        // loadComplete only after a success.
        Observable.create(new ObservableOnSubscribe<PDFAllListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<PDFAllListBean> emitter) throws Exception {
                // page is passed to listFilePreviewPages unchanged. Fetching later pages means
                // calling this method again with a new page string.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.FilePreviewPageApi.class)
                        .listFilePreviewPages(page)
                        .enqueue(new BaseCallback<PDFAllListBean>() {
                            @Override
                            public void onSuccess(Call<PDFAllListBean> call, Response<PDFAllListBean> response) {
                                PDFAllListBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failure uses 326, from the callback thread.
                                listener.loadFailure(326,errorMsg);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PDFAllListBean>() {
                    @Override
                    public void accept(PDFAllListBean vipOpenStatusBeans) {
                        // Main-thread delivery of the PDFAllListBean, followed by loadComplete
                        // under the same code.
                        listener.loadSuccess(326,vipOpenStatusBeans);
                        listener.loadComplete(326);
                    }
                });
    }


}
