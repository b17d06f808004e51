/*
 * Wraps the app's course, category, popup, study-log and good-work HTTP endpoints behind one
 * callback style, delivering each parsed reply to a SimpleLoadListener under an integer tag. Every
 * method wraps a single Retrofit enqueue inside Observable.create, subscribes on the io scheduler
 * and observes on the Android main thread. As a result, the success value reaches
 * listener.loadSuccess on the main thread, while failures go straight from BaseCallback.showError
 * to listener.loadFailure without passing through the Observable. Some requests are signed with a
 * seconds timestamp through SignUtils and carry the token from ECApplication. getPurchasedCourses
 * alone reshapes its reply, pinning and reordering items from records in AppDataDao, and callers
 * tell replies apart by tag, which several methods share.
 */
package com.gardario.haofangfa.model;

import android.text.TextUtils;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.AdPopupBean;
import com.gardario.haofangfa.bean.AddClassToCateListBean;
import com.gardario.haofangfa.bean.ClassManagerCateListBean;
import com.gardario.haofangfa.bean.ClassManagerListBean;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.CourseChapterListPageBean;
import com.gardario.haofangfa.bean.CoursePackageCourseListBean;
import com.gardario.haofangfa.bean.HomeGoodTaskBean;
import com.gardario.haofangfa.bean.HomeRecommendBean;
import com.gardario.haofangfa.bean.MemberClassBean;
import com.gardario.haofangfa.bean.MemberGuessYouLikeBean;
import com.gardario.haofangfa.bean.MyBuyEdChapterCateBean;
import com.gardario.haofangfa.bean.MyBuyEdTimeCateBean;
import com.gardario.haofangfa.bean.MyClassBuyedBean;
import com.gardario.haofangfa.bean.MyClassBuyedListenBean;
import com.gardario.haofangfa.bean.MyClassTopBean;
import com.gardario.haofangfa.bean.MyPurchasedCourseBean;
import com.gardario.haofangfa.bean.MyPurchasedCourseBean22;
import com.gardario.haofangfa.bean.PdfIsExitBean;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.bean.PurchasedCourseCategroyBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.StudayCenterLiveCourseBean;
import com.gardario.haofangfa.bean.StudyBean;
import com.gardario.haofangfa.bean.TaskShowInfoBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.SignUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.MediaType;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Has no fields. Each method builds a fresh service proxy from ApiClient.getDefaultRetrofit() on
 * every call, so instances carry no state between requests and calls run independently of one
 * another.
 */
public class CourseApiModel {


    /**
     * Fetches the signed purchased-item list for type and, for types 1 and 3, merges in local pin
     * records before emitting. It uses tag 24 for both success and failure, with no loadComplete.
     * type must be a decimal integer string, because it is parsed with Integer.valueOf inside the
     * callback. Any value other than 1 or 3 leaves the reply untouched.
     */
    public void getPurchasedCourses(final SimpleLoadListener listener,final String type) {
        // The chain is subscribed at the end of this same statement, so calling the method starts
        // the request at once rather than waiting for a caller to subscribe.
        Observable.create(new ObservableOnSubscribe<MyPurchasedCourseBean>() {
            // Runs on an io thread because of subscribeOn below. It only issues the enqueue, so
            // that thread is released right away and the reply is handled later in the callback.
            @Override
            public void subscribe(ObservableEmitter<MyPurchasedCourseBean> emitter) throws Exception {
                // Seconds since the epoch as text, by integer division: 1234567 ms becomes 1234
                // and then "1234". The same t is passed to SignUtils.sign and also sent alongside
                // its signature.
                String t = String.valueOf(System.currentTimeMillis()/1000);
                // Argument order for this endpoint is signature, timestamp, the token from
                // ECApplication, then type. enqueue returns at once and the reply arrives later in
                // the BaseCallback.
                ApiClient.getDefaultRetrofit().create(ApiService.MyCourseApi.class).listMyPurchasedCourses(SignUtils.sign(t),t, ECApplication.getInstance().getToken(),type).enqueue(new BaseCallback<MyPurchasedCourseBean>() {
                    @Override
                    public void onSuccess(Call<MyPurchasedCourseBean> call, Response<MyPurchasedCourseBean> response) {
                        // The parsed body is the one object that the pinning steps below change
                        // and that emitter.onNext finally passes on.
                        MyPurchasedCourseBean data = response.body();
                        // Type 1 selects the course list and the pin records stored under key 1 in
                        // AppDataDao.
                        if(Integer.valueOf(type) == 1) {
                            List<MyPurchasedCourseBean.CourseInfoListBean> listBeans = data.getCourseInfoList();
                            // Local pin records for type 1; each supplies a course id as a string
                            // and an update time that becomes the item's sort key.
                            List<MyClassTopBean> localItems = AppDataDao.getInstance().getMyClassTops(1);
                            // With no local records the whole block is skipped, so neither marking
                            // nor sorting happens and the list stays in server order.
                            if (localItems.size() > 0) {
                                // Outer loop over local records, inner loop over server items, so
                                // the cost is records times items. If two records share a course
                                // id, the later record overwrites the earlier one's time on the
                                // same item.
                                for (MyClassTopBean item : localItems) {
                                    // match with the coursedId
                                    for (int i = 0; i < listBeans.size(); i ++) {
                                        // getCourseId is parsed to an integer for the comparison,
                                        // so it must be numeric text. A record whose id matches no
                                        // server item is ignored.
                                        if (listBeans.get(i).getId() == Integer.valueOf(item.getCourseId())) {
                                            // add the time stamp and top tag
                                            listBeans.get(i).setNativeUpdateTime(item.getUpdateTime());
                                            // setTop marks the item as pinned; the time copied on
                                            // the line before is the key the sort below uses.
                                            listBeans.get(i).setTop(true);
                                            // Stops at the first matching item, so if the server
                                            // list holds the same id twice, only the earlier
                                            // occurrence is pinned.
                                            break;
                                        }
                                    }
                                }

                                // Collections.sort is stable, so items with equal times keep their
                                // server order. It runs only after every record is applied, so
                                // each pinned item already carries its local time when compared.
                                Collections.sort(listBeans, new Comparator<MyPurchasedCourseBean.CourseInfoListBean>() {
                                    @Override
                                    public int compare(MyPurchasedCourseBean.CourseInfoListBean t1, MyPurchasedCourseBean.CourseInfoListBean t2) {
                                        // Reversed arguments (t2 against t1) put the largest time
                                        // first. Example: pinned id 9 with time 300 and pinned id
                                        // 4 with time 200 come out as 9 before 4. Unpinned items
                                        // are placed by whatever nativeUpdateTime they arrived
                                        // with.
                                        return t2.getNativeUpdateTime().compareTo(t1.getNativeUpdateTime());
                                    }
                                });
                            }
                        } else if (Integer.valueOf(type) == 3) {
                            // Only the VIP card list is touched in this branch; the course list in
                            // the same reply keeps its server order.
                            List<MyPurchasedCourseBean.VipCardListBean> vipCardBeans = data.getVipCardList();
                            List<MyClassTopBean> localItems = AppDataDao.getInstance().getMyClassTops(3);
                            if (localItems.size() > 0) {
                                for (MyClassTopBean item : localItems) {
                                    // match with the coursedId
                                    for (int i = 0; i < vipCardBeans.size(); i ++) {
                                        // Same numeric match as the course branch: the record's
                                        // course id string is parsed and compared with the card's
                                        // getId.
                                        if (vipCardBeans.get(i).getId() == Integer.valueOf(item.getCourseId())) {
                                            // add the time stamp and top tag
                                            vipCardBeans.get(i).setNativeUpdateTime(item.getUpdateTime());
                                            vipCardBeans.get(i).setTop(true);
                                            // First match only, as in the course branch, so a
                                            // repeated card id is pinned once.
                                            break;
                                        }
                                    }
                                }

                                // Stable sort, largest copied time first, by the same rule as the
                                // course branch.
                                Collections.sort(vipCardBeans, new Comparator<MyPurchasedCourseBean.VipCardListBean>() {
                                    @Override
                                    public int compare(MyPurchasedCourseBean.VipCardListBean t1, MyPurchasedCourseBean.VipCardListBean t2) {
                                        return t2.getNativeUpdateTime().compareTo(t1.getNativeUpdateTime());
                                    }
                                });
                            }
                        }
                        // Emits after any pinning and sorting, so for types 1 and 3 with pin
                        // records the listener receives the reordered lists. This path never calls
                        // onComplete.
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        // Failure skips the Observable and calls the listener from the callback
                        // itself, so it runs on whatever thread BaseCallback uses rather than
                        // going through observeOn.
                        listener.loadFailure(24,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyPurchasedCourseBean>() {
            @Override
            public void accept(MyPurchasedCourseBean courseInfo) throws Exception {
                // Success and failure share tag 24, so one listener branch can handle both
                // outcomes of this request.
                listener.loadSuccess(24,courseInfo);
            }
        });
    }

    /**
     * Unsigned list of purchased courses. It passes the ECApplication token and the caller's
     * search, category, paging and sort strings unchanged, and does no local pinning. Tag 1002 is
     * shared with getPurchasedCategories, so a listener must separate the two by bean type.
     */
    public void getPurchasedCoursesV2(final String keywords, final String courseCategoryId, final String page, final String limit, final String sort, final String orderBy,final SimpleLoadListener listener) {
        Observable.create(
                new ObservableOnSubscribe<MyPurchasedCourseBean22>() {
                    @Override
                    public void subscribe(final ObservableEmitter<MyPurchasedCourseBean22> emitter) throws Exception {

                        // Arguments go in the order token, keywords, courseCategoryId, page,
                        // limit, sort, orderBy. All are strings, so swapping two would still
                        // compile but send the wrong query.
                        ApiClient.getDefaultRetrofit().create(ApiService.MyCourseListApi.class).listMyCourses(
                                ECApplication.getInstance().getToken(), keywords, courseCategoryId, page, limit, sort, orderBy
                        ).enqueue(new BaseCallback<MyPurchasedCourseBean22>() {
                            @Override
                            public void onSuccess(Call<MyPurchasedCourseBean22> call, Response<MyPurchasedCourseBean22> response) {
                                MyPurchasedCourseBean22 data = response.body();
                                // The reply is emitted as parsed, with no post-processing.
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failures also use tag 1002, so failure messages from this method
                                // and getPurchasedCategories cannot be told apart by tag.
                                listener.loadFailure(1002,msg);
                            }
                        });
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyPurchasedCourseBean22>() {
            @Override
            public void accept(MyPurchasedCourseBean22 courseInfo) throws Exception {
                // No loadComplete follows, unlike the methods here that end with loadComplete,
                // such as getCartTotal.
                listener.loadSuccess(1002,courseInfo);
            }
        });
    }
    /**
     * Chooses the endpoint by keywords. If keywords is null or empty, it calls the learning-center
     * list with cateId, page and limit. Otherwise it calls the member course
     * list, which also takes keywords. Both paths report under tag 233.
     */
    public void getBuyedClasses(String cateId,String keywords,String page, String limit,final SimpleLoadListener listener) {
        Observable.create(
                new ObservableOnSubscribe<MyClassBuyedBean>() {
                    // Field of this single ObservableOnSubscribe instance, so each getBuyedClasses
                    // call has its own. It lets one enqueue below serve whichever branch picked
                    // the endpoint.
                    private Call<MyClassBuyedBean> call;
                    @Override
                    public void subscribe(final ObservableEmitter<MyClassBuyedBean> emitter) throws Exception {
                        // TextUtils.isEmpty treats null and "" alike, so either one selects the
                        // endpoint that takes no keywords.
                        if(TextUtils.isEmpty(keywords)) {
                            // No keywords: the learning-center list filtered by cateId and paged
                            // by page and limit.
                            call = ApiClient.getDefaultRetrofit().create(ApiService.CustomCourseLearningCenterApi.class).listLearningCenterCourses(cateId,page,limit);
                        } else {
                            // With keywords: the custom course list, with keywords placed between
                            // cateId and page.
                            call = ApiClient.getDefaultRetrofit().create(ApiService.CustomCourseListApi.class).listCustomCourses(cateId,keywords,page,limit);
                        }
                        // Inside onSuccess, the parameter named call shadows the field above.
                        call.enqueue(new BaseCallback<MyClassBuyedBean>() {
                            @Override
                            public void onSuccess(Call<MyClassBuyedBean> call, Response<MyClassBuyedBean> response) {
                                MyClassBuyedBean data = response.body();
                                // Both endpoints reply with MyClassBuyedBean, so the emitted bean
                                // does not reveal which endpoint produced it.
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure from either endpoint reports under tag 233 as well.
                                listener.loadFailure(233,msg);
                            }
                        });
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyClassBuyedBean>() {
            @Override
            public void accept(MyClassBuyedBean courseInfo) throws Exception {
                // No loadComplete is sent, whichever branch ran.
                listener.loadSuccess(233,courseInfo);
            }
        });
    }

    /**
     * Paged list of purchased listen-book courses matching keywords; tag 324, success only, with no
     * loadComplete.
     */
    public void getBuyedListenClasses(final SimpleLoadListener listener, String keywords, String page, String limit) {
        Observable.create(
                new ObservableOnSubscribe<MyClassBuyedListenBean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<MyClassBuyedListenBean> emitter) throws Exception {
                        // No token or signature is passed here; the request carries only keywords,
                        // page and limit, in that order.
                        ApiClient.getDefaultRetrofit().create(ApiService.ListenBookMyCourseApi.class).listListenBookPurchasedCourses(keywords,page, limit).enqueue(new BaseCallback<MyClassBuyedListenBean>() {
                            @Override
                            public void onSuccess(Call<MyClassBuyedListenBean> call, Response<MyClassBuyedListenBean> response) {
                                MyClassBuyedListenBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String msg) {
                                // Failure also uses tag 324 and, like success, is not followed by
                                // loadComplete.
                                listener.loadFailure(324,msg);
                            }
                        });
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyClassBuyedListenBean>() {
            @Override
            public void accept(MyClassBuyedListenBean courseInfo) throws Exception {
                listener.loadSuccess(324,courseInfo);
            }
        });
    }

    /**
     * Signed request for the cart count. It uses tag 40, and on success loadComplete(40) follows
     * loadSuccess.
     */
    public void getCartTotal(final SimpleLoadListener listener) {
        Observable.create(
                new ObservableOnSubscribe<SimpleBean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                        // Same seconds timestamp as in getPurchasedCourses, signed and sent
                        // together with the token.
                        String t = String.valueOf(System.currentTimeMillis()/1000);
                        ApiClient.getDefaultRetrofit().create(ApiService.CartTotalApi.class).getCartTotal(SignUtils.sign(t),t, ECApplication.getInstance().getToken()).enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String msg) {
                                // On failure only loadFailure(40) arrives. A listener that waits
                                // for loadComplete to end a loading state has to end it here too.
                                listener.loadFailure(40,msg);
                            }
                        });
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean course) throws Exception {
                listener.loadSuccess(40,course);
                // loadComplete comes after loadSuccess, on the main thread, so the listener
                // already has the data when it is told the load finished.
                listener.loadComplete(40);
            }
        });
    }

    /**
     * 获取课程包课程
     */
    public void getCoursePackageCourses(final SimpleLoadListener listener, final String id) {
        // Signed request that lists the courses of one course package id through the VIP card
        // endpoint; tag 25, success only.
        Observable.create(new ObservableOnSubscribe<CoursePackageCourseListBean>() {
            @Override
            public void subscribe(ObservableEmitter<CoursePackageCourseListBean> emitter) throws Exception {
                String t = String.valueOf(System.currentTimeMillis()/1000);
                // Argument order is signature, timestamp, token, id; id is sent as the caller's
                // string.
                ApiClient.getDefaultRetrofit().create(ApiService.OrderVipCardApi.class).listVipCardCourses(SignUtils.sign(t),t, ECApplication.getInstance().getToken(),id).enqueue(new BaseCallback<CoursePackageCourseListBean>() {
                    @Override
                    public void onSuccess(Call<CoursePackageCourseListBean> call, Response<CoursePackageCourseListBean> response) {
                        CoursePackageCourseListBean courseInfoListBean = response.body();
                        // Emitted unchanged; no local pin handling applies to package contents.
                        emitter.onNext(courseInfoListBean);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(25,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CoursePackageCourseListBean>() {
            @Override
            public void accept(CoursePackageCourseListBean courseInfo) throws Exception {
                listener.loadSuccess(25,courseInfo);
            }
        });
    }

    /**
     * Signed request for the chapters of the order course id. It uses tag 26, which
     * getCourseChapterPage and getCourseChapterPageByIds also use.
     */
    public void getCourseChapters(final SimpleLoadListener listener, final String id) {
        Observable.create(new ObservableOnSubscribe<CourseChapterListBean1>() {
            @Override
            public void subscribe(ObservableEmitter<CourseChapterListBean1> emitter) throws Exception {
                String t = String.valueOf(System.currentTimeMillis()/1000);
                // Argument order is signature, timestamp, token, id, as in
                // getCoursePackageCourses.
                ApiClient.getDefaultRetrofit().create(ApiService.OrderCourseChapterApi.class).listOrderCourseChapters(SignUtils.sign(t),t, ECApplication.getInstance().getToken(),id).enqueue(new BaseCallback<CourseChapterListBean1>() {
                    @Override
                    public void onSuccess(Call<CourseChapterListBean1> call, Response<CourseChapterListBean1> response) {
                        CourseChapterListBean1 courseInfoListBean = response.body();
                        emitter.onNext(courseInfoListBean);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(26,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CourseChapterListBean1>() {
            @Override
            public void accept(CourseChapterListBean1 courseChapterListBean) throws Exception {
                // The listener receives CourseChapterListBean1 here, but CourseChapterListPageBean
                // from the two paged methods under the same tag 26, so the bean type is what
                // separates them.
                listener.loadSuccess(26,courseChapterListBean);
            }
        });
    }

    /**
     * Paged chapter query whose seven string filters are passed through unchanged, with no
     * signature or token; tag 26, success only.
     */
    public void getCourseChapterPage(final SimpleLoadListener listener, final String pageNumber,
                                     final String courseId, final String order, final String learningCompletedType,
                                     final String chapterCategoryId, final String timeCate, final String auditionStatus) {
        Observable.create(new ObservableOnSubscribe<CourseChapterListPageBean>() {
            @Override
            public void subscribe(ObservableEmitter<CourseChapterListPageBean> emitter) throws Exception {
                // Arguments keep the parameter order: pageNumber, courseId, order,
                // learningCompletedType, chapterCategoryId, timeCate, auditionStatus.
                ApiClient.getDefaultRetrofit().create(ApiService.CourseChapterByPageApi.class).listCourseChaptersByPage(
                        pageNumber, courseId, order, learningCompletedType, chapterCategoryId, timeCate, auditionStatus
                ).enqueue(new BaseCallback<CourseChapterListPageBean>() {
                    @Override
                    public void onSuccess(Call<CourseChapterListPageBean> call, Response<CourseChapterListPageBean> response) {
                        CourseChapterListPageBean courseInfoListBean = response.body();
                        emitter.onNext(courseInfoListBean);
                    }

                    @Override
                    public void showError(String msg) {
                        // Failure shares tag 26 with the other two chapter methods, so its message
                        // alone does not say which request failed.
                        listener.loadFailure(26,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CourseChapterListPageBean>() {
            @Override
            public void accept(CourseChapterListPageBean courseChapterListBean) throws Exception {
                listener.loadSuccess(26,courseChapterListBean);
            }
        });
    }

    /**
     * Lists time categories for bought content, with no arguments; tag 338, success only.
     */
    public void getBoughtTimeCategories(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<MyBuyEdTimeCateBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MyBuyEdTimeCateBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.BoughtTimeCateApi.class).listBoughtTimeCategories()
                        .enqueue(new BaseCallback<MyBuyEdTimeCateBean>() {
                            @Override
                            public void onSuccess(Call<MyBuyEdTimeCateBean> call, Response<MyBuyEdTimeCateBean> response) {
                                MyBuyEdTimeCateBean data = response.body();
                                // Emitted as parsed.
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String msg) {
                                listener.loadFailure(338,msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyBuyEdTimeCateBean>() {
            @Override
            public void accept(MyBuyEdTimeCateBean data) throws Exception {
                listener.loadSuccess(338,data);
            }
        });
    }

    /**
     * Chapter-category counterpart of getBoughtTimeCategories, with no arguments; tag 339, success
     * only.
     */
    public void getBoughtChapterCategories(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<MyBuyEdChapterCateBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MyBuyEdChapterCateBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.BoughtChapterCateApi.class).listBoughtChapterCategories()
                        .enqueue(new BaseCallback<MyBuyEdChapterCateBean>() {
                            @Override
                            public void onSuccess(Call<MyBuyEdChapterCateBean> call, Response<MyBuyEdChapterCateBean> response) {
                                MyBuyEdChapterCateBean data = response.body();
                                emitter.onNext(data);
                            }

                            @Override
                            public void showError(String msg) {
                                listener.loadFailure(339,msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyBuyEdChapterCateBean>() {
            @Override
            public void accept(MyBuyEdChapterCateBean data) throws Exception {
                listener.loadSuccess(339,data);
            }
        });
    }

    /**
     * Paged listen-book chapter query taking the first four filters of getCourseChapterPage. It
     * reports under tag 26 with the same CourseChapterListPageBean type, so a listener cannot tell
     * it from getCourseChapterPage by tag or type.
     */
    public void getCourseChapterPageByIds(final SimpleLoadListener listener, final String pageNumber,
                                     final String courseId, final String order, final String learningCompletedType
                                     ) {
        Observable.create(new ObservableOnSubscribe<CourseChapterListPageBean>() {
            @Override
            public void subscribe(ObservableEmitter<CourseChapterListPageBean> emitter) throws Exception {
                // Arguments are pageNumber, courseId, order, learningCompletedType, in that order,
                // unsigned and with no token.
                ApiClient.getDefaultRetrofit().create(ApiService.ListenBookCourseChapterPageApi.class).listListenBookCourseChapters(
                        pageNumber, courseId, order, learningCompletedType
                ).enqueue(new BaseCallback<CourseChapterListPageBean>() {
                    @Override
                    public void onSuccess(Call<CourseChapterListPageBean> call, Response<CourseChapterListPageBean> response) {
                        CourseChapterListPageBean courseInfoListBean = response.body();
                        emitter.onNext(courseInfoListBean);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(26,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CourseChapterListPageBean>() {
            @Override
            public void accept(CourseChapterListPageBean courseChapterListBean) throws Exception {
                listener.loadSuccess(26,courseChapterListBean);
            }
        });
    }
    /**
     * 首页推荐课程
     * @param listener
     */
    public void getHomeRecommend(final SimpleLoadListener listener) {
        // Fetches recommended courses with no arguments; tag 290, success only.
        Observable.create(new ObservableOnSubscribe<HomeRecommendBean>() {
            @Override
            public void subscribe(ObservableEmitter<HomeRecommendBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.CourseRecommendApi.class).getCourseRecommend().enqueue(new BaseCallback<HomeRecommendBean>() {
                    @Override
                    public void onSuccess(Call<HomeRecommendBean> call, Response<HomeRecommendBean> response) {
                        HomeRecommendBean data = response.body();
                        // Emitted as parsed for the main-thread listener.
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(290,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeRecommendBean>() {
            @Override
            public void accept(HomeRecommendBean data) throws Exception {
                listener.loadSuccess(290,data);
            }
        });
    }

    /**
     * 首页广告弹窗
     * @param listener
     */
    public void getAdPopup(final int terminal, final int position, final SimpleLoadListener listener) {
        // Tag 67 is used for success and failure, and loadComplete(67) follows success only.
        Observable.create(new ObservableOnSubscribe<AdPopupBean>() {
            @Override
            public void subscribe(ObservableEmitter<AdPopupBean> emitter) throws Exception {
                // The service proxy is kept in a local and created anew on each call, like the
                // inline proxies elsewhere.
                ApiService.AdPopupApi popupWindowGetApi = ApiClient.getDefaultRetrofit().create(ApiService.AdPopupApi.class);
                // Only the signature of t is sent by this method, not t itself.
                String t = String.valueOf(System.currentTimeMillis()/1000);
                // Token comes first, then the signature. terminal + "" turns the ints into decimal
                // text: terminal 2 and position 5 become "2" and "5".
                popupWindowGetApi.getAdPopup(ECApplication.getInstance().getToken(), SignUtils.sign(t),terminal + "",position + "").enqueue(new BaseCallback<AdPopupBean>() {
                    @Override
                    public void onSuccess(Call<AdPopupBean> call, Response<AdPopupBean> response) {
                        AdPopupBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(67,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AdPopupBean>() {
            @Override
            public void accept(AdPopupBean data) throws Exception {
                listener.loadSuccess(67,data);
                // loadComplete(67) follows success only; a failure ends with loadFailure(67)
                // alone.
                listener.loadComplete(67);
            }
        });
    }

    /**
     * 点击弹窗保存日志
     * @param popupWinId
     * @param listener
     */
    public void savePopupWindowLog(final String popupWinId, final SimpleLoadListener listener) {
        // Logs a click on the popup with this id. Tag 68 is shared with clickTalkshowPopup, so the
        // tag alone does not say which of the two finished.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // Separate proxy for the popup log endpoint, built per call.
                ApiService.PopupWindowLogApi popupWindowLog = ApiClient.getDefaultRetrofit().create(ApiService.PopupWindowLogApi.class);
                String t = String.valueOf(System.currentTimeMillis()/1000);
                // The popup id goes out alone, with no token and no signature.
                popupWindowLog.savePopupWindowLog(popupWinId).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(68,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean data) throws Exception {
                listener.loadSuccess(68,data);
                // loadComplete(68) follows success, as in clickTalkshowPopup, so completion is
                // also ambiguous between the two.
                listener.loadComplete(68);
            }
        });
    }

    /**
     * Logs a click on a talk-show popup, using both the talk-show id and the popup id. It reports
     * under tag 68, the same tag as savePopupWindowLog.
     */
    public void clickTalkshowPopup(final String windowId, final String type, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // Talk-show popup click proxy, built per call.
                ApiService.TalkshowPopupClickApi popupWindowLog = ApiClient.getDefaultRetrofit().create(ApiService.TalkshowPopupClickApi.class);
                String t = String.valueOf(System.currentTimeMillis()/1000);
                // windowId and type are passed in that order, with no token or signature.
                popupWindowLog.clickTalkshowPopup(windowId,type).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(68,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean data) throws Exception {
                listener.loadSuccess(68,data);
                // As with savePopupWindowLog, loadComplete(68) comes only after success.
                listener.loadComplete(68);
            }
        });
    }

    /**
     * 获取已购课程分类
     * @param listener
     */
    public void getPurchasedCategories(final SimpleLoadListener listener) {
        // Fetches order course categories with no arguments. Success and failure use tag 1002, the
        // tag getPurchasedCoursesV2 also uses.
        Observable.create(new ObservableOnSubscribe<PurchasedCourseCategroyBean>() {
            @Override
            public void subscribe(ObservableEmitter<PurchasedCourseCategroyBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.OrderCourseCategoryApi.class).listOrderCourseCategories().enqueue(new BaseCallback<PurchasedCourseCategroyBean>() {
                    @Override
                    public void onSuccess(Call<PurchasedCourseCategroyBean> call, Response<PurchasedCourseCategroyBean> response) {
                        PurchasedCourseCategroyBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(1002,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PurchasedCourseCategroyBean>() {
            @Override
            public void accept(PurchasedCourseCategroyBean data) throws Exception {
                // The listener must check for PurchasedCourseCategroyBean to know this reply came
                // from here and not from getPurchasedCoursesV2.
                listener.loadSuccess(1002,data);
            }
        });
    }

    /**
     学习时长统计
     */
    public void getStudyInfo(final SimpleLoadListener listener) {
        // Fetches study-time statistics with no arguments; tag 98, success only.
        Observable.create(new ObservableOnSubscribe<StudyBean>() {
            @Override
            public void subscribe(ObservableEmitter<StudyBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.StudyTime20Api.class).getStudyTime20().enqueue(new BaseCallback<StudyBean>() {
                    @Override
                    public void onSuccess(Call<StudyBean> call, Response<StudyBean> response) {
                        StudyBean data = response.body();
                        // Emitted as parsed.
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(98,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StudyBean>() {
            @Override
            public void accept(StudyBean data) throws Exception {
                listener.loadSuccess(98,data);
            }
        });
    }

    /**
     * 获取播放记录列表
     */
    public void getPlayLogs(final SimpleLoadListener listener, final int page) {
        // Signed, paged play log. The int is appended as a decimal
        // string. On success it sends loadSuccess then loadComplete under tag 29.
        Observable.create(new ObservableOnSubscribe<PlayLogListPagerBean>() {
            @Override
            public void subscribe(ObservableEmitter<PlayLogListPagerBean> emitter) throws Exception {
                String t = String.valueOf(System.currentTimeMillis()/1000);
                // page 3 is sent as "3". Argument order is signature, timestamp, token, page.
                ApiClient.getDefaultRetrofit().create(ApiService.PlayLogListPageApi.class).listPlayLogsByPage(SignUtils.sign(t),t, ECApplication.getInstance().getToken(),page + "").enqueue(new BaseCallback<PlayLogListPagerBean>() {
                    @Override
                    public void onSuccess(Call<PlayLogListPagerBean> call, Response<PlayLogListPagerBean> response) {
                        PlayLogListPagerBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        // Failure brings only loadFailure(29), with no loadComplete.
                        listener.loadFailure(29,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayLogListPagerBean>() {
            @Override
            public void accept(PlayLogListPagerBean data) throws Exception {
                listener.loadSuccess(29,data);
                listener.loadComplete(29);
            }
        });
    }

    /**
     *获取分类下的主题
     * @param listener
     * @param token
     * @param page
     */
    public void getMemberClasses(final SimpleLoadListener listener,String token,String page,String limit,String orderBy) {
        // Paged member classes, limit per page, ordered by orderBy. On success it sends loadSuccess
        // then loadComplete under tag 99.
        Observable.create(new ObservableOnSubscribe<MemberClassBean>() {
            @Override
            public void subscribe(ObservableEmitter<MemberClassBean> emitter) throws Exception {

                // Uses the token given by the caller, not the ECApplication token the signed
                // methods read, and sends it with page, limit and orderBy.
                ApiClient.getDefaultRetrofit().create(ApiService.ExclusiveTalkShowApi.class).listExclusiveTalkShows(token,page, limit, orderBy).enqueue(new BaseCallback<MemberClassBean>() {
                    @Override
                    public void onSuccess(Call<MemberClassBean> call, Response<MemberClassBean> response) {
                        MemberClassBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        // Failure brings only loadFailure(99), with no loadComplete.
                        listener.loadFailure(99, msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MemberClassBean>() {
            @Override
            public void accept(MemberClassBean data) throws Exception {
                listener.loadSuccess(99, data);
                listener.loadComplete(99);
            }
        });
    }

    /**
     * Guess-you-like items for the token; tag 100, followed by loadComplete.
     */
    public void getMemberGuessYouLike(final SimpleLoadListener listener,String token) {
        Observable.create(new ObservableOnSubscribe<MemberGuessYouLikeBean>() {
            @Override
            public void subscribe(ObservableEmitter<MemberGuessYouLikeBean> emitter) throws Exception {
                // As in getMemberClasses, the token is the caller's argument; nothing else is
                // sent.
                ApiClient.getDefaultRetrofit().create(ApiService.GuessYouLikeApi.class).getGuessYouLike(token).enqueue(new BaseCallback<MemberGuessYouLikeBean>() {
                    @Override
                    public void onSuccess(Call<MemberGuessYouLikeBean> call, Response<MemberGuessYouLikeBean> response) {
                        MemberGuessYouLikeBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        // Failure brings only loadFailure(100), with no loadComplete.
                        listener.loadFailure(100,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MemberGuessYouLikeBean>() {
            @Override
            public void accept(MemberGuessYouLikeBean data) throws Exception {
                listener.loadSuccess(100,data);
                listener.loadComplete(100);
            }
        });
    }


    /**
     * learning center【在线学习】
     */
    public void getLiveCourses(final SimpleLoadListener listener, String token) {
        // Online study center courses for token; tag 152, followed by loadComplete.
        Observable.create(new ObservableOnSubscribe<StudayCenterLiveCourseBean>() {
            @Override
            public void subscribe(ObservableEmitter<StudayCenterLiveCourseBean> emitter) throws Exception {
                // token comes from the caller, and it is the only parameter.
                ApiClient.getDefaultRetrofit().create(ApiService.LiveStudyCenterCourseApi.class).listLearningCenterLiveCourses(token).enqueue(new BaseCallback<StudayCenterLiveCourseBean>() {
                    @Override
                    public void onSuccess(Call<StudayCenterLiveCourseBean> call, Response<StudayCenterLiveCourseBean> response) {
                        StudayCenterLiveCourseBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        // Failure brings only loadFailure(152), with no loadComplete.
                        listener.loadFailure(152,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StudayCenterLiveCourseBean>() {
            @Override
            public void accept(StudayCenterLiveCourseBean data) throws Exception {
                listener.loadSuccess(152,data);
                listener.loadComplete(152);
            }
        });
    }

    /**
     * Paged good-work list filtered by isHide; tag 187, followed by loadComplete.
     */
    public void getTaskShowInfo(final SimpleLoadListener listener, String isHide, String cateId, String page) {
        Observable.create(new ObservableOnSubscribe<TaskShowInfoBean>() {
            @Override
            public void subscribe(ObservableEmitter<TaskShowInfoBean> emitter) throws Exception {
                // Arguments go as isHide, cateId, page; cateId is sent too, between isHide and
                // page.
                ApiClient.getDefaultRetrofit().create(ApiService.GoodWorkChangeListApi.class).changeGoodWorkList(isHide, cateId, page).enqueue(new BaseCallback<TaskShowInfoBean>() {
                    @Override
                    public void onSuccess(Call<TaskShowInfoBean> call, Response<TaskShowInfoBean> response) {
                        TaskShowInfoBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        // Failure brings only loadFailure(187), with no loadComplete.
                        listener.loadFailure(187,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TaskShowInfoBean>() {
            @Override
            public void accept(TaskShowInfoBean data) throws Exception {
                listener.loadSuccess(187,data);
                listener.loadComplete(187);
            }
        });
    }
    /**
     * Paged good-work info for cateId, pageNum and id. It uses tag 188 with loadComplete after
     * success. It returns the same TaskShowInfoBean type as getTaskShowInfo, so tags 187 and 188
     * are what tell the two apart.
     */
    public void getTaskDetail(final SimpleLoadListener listener, String cateId, String pageNum, String id) {
        Observable.create(new ObservableOnSubscribe<TaskShowInfoBean>() {
            @Override
            public void subscribe(ObservableEmitter<TaskShowInfoBean> emitter) throws Exception {
                // Argument order is cateId, pageNum, id, unsigned and with no token.
                ApiClient.getDefaultRetrofit().create(ApiService.GoodWorkInfoListApi.class).listGoodWorkInfo(cateId, pageNum, id).enqueue(new BaseCallback<TaskShowInfoBean>() {
                    @Override
                    public void onSuccess(Call<TaskShowInfoBean> call, Response<TaskShowInfoBean> response) {
                        TaskShowInfoBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(188,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TaskShowInfoBean>() {
            @Override
            public void accept(TaskShowInfoBean data) throws Exception {
                listener.loadSuccess(188,data);
                listener.loadComplete(188);
            }
        });
    }
    /**
     * Sends a like for goodWorkId; tag 189, followed by loadComplete on success.
     */
    public void likeGoodWork(final SimpleLoadListener listener, String goodWorkId) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // goodWorkId is the only argument.
                ApiClient.getDefaultRetrofit().create(ApiService.GoodWorkGreatApi.class).greatGoodWork(goodWorkId).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(189,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean data) throws Exception {
                listener.loadSuccess(189,data);
                listener.loadComplete(189);
            }
        });
    }

    /**
     * Asks whether a file preview exists for courseId; tag 195, with loadComplete after success.
     */
    public void checkPdfExists(String courseId, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<PdfIsExitBean>() {
            @Override
            public void subscribe(ObservableEmitter<PdfIsExitBean> emitter) throws Exception {
                // courseId is the only argument; the answer comes back as PdfIsExitBean.
                ApiClient.getDefaultRetrofit().create(ApiService.FilePreviewExistApi.class).checkFilePreviewExist(courseId).enqueue(new BaseCallback<PdfIsExitBean>() {
                    @Override
                    public void onSuccess(Call<PdfIsExitBean> call, Response<PdfIsExitBean> response) {
                        PdfIsExitBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(195,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PdfIsExitBean>() {
            @Override
            public void accept(PdfIsExitBean data) throws Exception {
                listener.loadSuccess(195,data);
                listener.loadComplete(195);
            }
        });
    }

    /**
     * Lists the user's custom categories; tag 223, success only. The custom-category methods below
     * each use their own tag: 224, 244, 225, 227, 228, 229, 232, 231, 230 and 245.
     */
    public void getClassManagerList(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<ClassManagerListBean>() {
            @Override
            public void subscribe(ObservableEmitter<ClassManagerListBean> emitter) throws Exception {
                // No arguments are sent.
                ApiClient.getDefaultRetrofit().create(ApiService.CustomCateListApi.class).listCustomCategories().enqueue(new BaseCallback<ClassManagerListBean>() {
                    @Override
                    public void onSuccess(Call<ClassManagerListBean> call, Response<ClassManagerListBean> response) {
                        ClassManagerListBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(223,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ClassManagerListBean>() {
            @Override
            public void accept(ClassManagerListBean data) throws Exception {
                listener.loadSuccess(223,data);
            }
        });
    }
    /**
     * Sends cateName to the custom member category insert endpoint; tag 224.
     */
    public void insertCustomCategory(String cateName, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // cateName is sent exactly as given.
                ApiClient.getDefaultRetrofit().create(ApiService.CustomCateInsertApi.class).insertCustomCategory(cateName).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(224,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean data) throws Exception {
                listener.loadSuccess(224,data);
            }
        });
    }
    /**
     * Renames the custom member category cateId to cateName; tag 244.
     */
    public void renameCustomCategory(String cateName, String cateId, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // Argument order is cateName, then cateId, matching the method's own parameters.
                ApiClient.getDefaultRetrofit().create(ApiService.CustomCateRenameApi.class).renameCustomCategory(cateName, cateId).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(244,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean data) throws Exception {
                listener.loadSuccess(244,data);
            }
        });
    }
    /**
     * Sends a delete request for the category cateId. The reply is parsed as
     * ClassManagerListBean.DataBean; tag 225.
     */
    public void deleteCustomCategory(String cateId, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<ClassManagerListBean.DataBean>() {
            @Override
            public void subscribe(ObservableEmitter<ClassManagerListBean.DataBean> emitter) throws Exception {
                // The reply is typed as a single category bean rather than SimpleBean, so the
                // listener gets ClassManagerListBean.DataBean under tag 225.
                ApiClient.getDefaultRetrofit().create(ApiService.CustomCateDeleteApi.class).deleteCustomCategory(cateId).enqueue(new BaseCallback<ClassManagerListBean.DataBean>() {
                    @Override
                    public void onSuccess(Call<ClassManagerListBean.DataBean> call, Response<ClassManagerListBean.DataBean> response) {
                        ClassManagerListBean.DataBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(225,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ClassManagerListBean.DataBean>() {
            @Override
            public void accept(ClassManagerListBean.DataBean data) throws Exception {
                listener.loadSuccess(225,data);
            }
        });
    }

    /**
     * Lists the courses inside category cateId; tag 227.
     */
    public void getCustomCateCourses(String cateId, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<ClassManagerCateListBean>() {
            @Override
            public void subscribe(ObservableEmitter<ClassManagerCateListBean> emitter) throws Exception {
                // Only cateId is sent; the reply lists that category's courses.
                ApiClient.getDefaultRetrofit().create(ApiService.CustomCateCourseListApi.class).listCustomCateCourses(cateId).enqueue(new BaseCallback<ClassManagerCateListBean>() {
                    @Override
                    public void onSuccess(Call<ClassManagerCateListBean> call, Response<ClassManagerCateListBean> response) {
                        ClassManagerCateListBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(227,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ClassManagerCateListBean>() {
            @Override
            public void accept(ClassManagerCateListBean data) throws Exception {
                listener.loadSuccess(227,data);
            }
        });
    }

    /**
     * queryInfo must already be serialized JSON. It is sent as the request body with an
     * application/json UTF-8 content type, and the reply lists courses not yet in a category. Tag
     * 228.
     */
    public void getNotInsertedCourses(String queryInfo, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<AddClassToCateListBean>() {
            @Override
            public void subscribe(ObservableEmitter<AddClassToCateListBean> emitter) throws Exception {
                // FormBody.create resolves to the static RequestBody.create that FormBody
                // inherits, so the body is the raw queryInfo text with a JSON media type, not a
                // form encoding. The charset in the media type makes OkHttp encode the text as
                // UTF-8.
                ApiClient.getDefaultRetrofit().create(ApiService.CustomCateNotInsertedListApi.class).listNotInsertedCourses(FormBody.create(MediaType.parse("application/json; charset=utf-8"), queryInfo)).enqueue(new BaseCallback<AddClassToCateListBean>() {
                    @Override
                    public void onSuccess(Call<AddClassToCateListBean> call, Response<AddClassToCateListBean> response) {
                        AddClassToCateListBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(228,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AddClassToCateListBean>() {
            @Override
            public void accept(AddClassToCateListBean data) throws Exception {
                // Tag 228, success only; the listener receives AddClassToCateListBean.
                listener.loadSuccess(228,data);
            }
        });
    }

    /**
     * Batch-inserts courses described by courseInfo, which must be serialized JSON; tag 229.
     */
    public void insertCustomCateCourses(String courseInfo, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // Raw JSON body with a UTF-8 JSON content type, built the same way as in
                // getNotInsertedCourses.
                ApiClient.getDefaultRetrofit().create(ApiService.CustomCateCourseInsertApi.class).insertCustomCateCourses(FormBody.create(MediaType.parse("application/json; charset=utf-8"), courseInfo)).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(229,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean data) throws Exception {
                // Tag 229, success only, with no loadComplete.
                listener.loadSuccess(229,data);
            }
        });
    }
    /**
     * Batch-updates course sort order from sortInfo, which must be serialized JSON; tag 232.
     */
    public void sortCustomCateCourses(String sortInfo, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // Same raw JSON body construction as getNotInsertedCourses, with sortInfo as the
                // text.
                ApiClient.getDefaultRetrofit().create(ApiService.CustomCateCourseSortApi.class).sortCustomCateCourses(FormBody.create(MediaType.parse("application/json; charset=utf-8"), sortInfo)).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(232,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean data) throws Exception {
                // Tag 232, success only.
                listener.loadSuccess(232,data);
            }
        });
    }
    /**
     * Deletes one course, identified by cateId, goodsId and goodsSort; tag 231.
     */
    public void deleteCustomCateCourse(String cateId, String goodsId, String goodsSort, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // cateId, goodsId and goodsSort are sent in that order, all as strings.
                ApiClient.getDefaultRetrofit().create(ApiService.CustomCateCourseDeleteApi.class).deleteCustomCateCourse(cateId, goodsId,goodsSort).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(231,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean data) throws Exception {
                listener.loadSuccess(231,data);
            }
        });
    }

    /**
     * Batch-updates category sort order. Unlike insertCustomCateCourses and sortCustomCateCourses,
     * the string goes to the API method as is rather than as a JSON RequestBody, so its encoding
     * depends on how that method is declared. Tag 230.
     */
    public void sortCustomCategories(String cateIdList, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // cateIdList is handed to the API method unchanged.
                ApiClient.getDefaultRetrofit().create(ApiService.CustomCateSortApi.class).sortCustomCategories(cateIdList).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(230,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean data) throws Exception {
                listener.loadSuccess(230,data);
            }
        });
    }

    /**
     * Resets the custom categories with no arguments; tag 245, success only.
     */
    public void resetCustomCategories(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                 // No arguments are sent; the reply is a SimpleBean.
                 ApiClient.getDefaultRetrofit().create(ApiService.CustomCateResetApi.class).resetCustomCategories().enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(245,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean data) throws Exception {
                listener.loadSuccess(245,data);
            }
        });
    }

    /**
     * Resets the learning rate for id and type. Tag 247 is shared with
     * resetListenBookLearningRate.
     */
    public void resetLearningRate(String id, String type, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // Arguments are id, then type, sent with no signature or token.
                ApiClient.getDefaultRetrofit().create(ApiService.LearningRateResetApi.class).resetLearningRate(id, type).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(247,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean data) throws Exception {
                // Success also uses tag 247, so the listener cannot tell from the tag alone which
                // of the two resets finished.
                listener.loadSuccess(247,data);
            }
        });
    }

    /**
     * Listen-book version of the learning-rate reset, with the same arguments and the same tag 247
     * as resetLearningRate. The tag does not say which reset finished.
     */
    public void resetListenBookLearningRate(String id, String type, final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // Same argument order as resetLearningRate, id then type, on the listen-book
                // endpoint.
                ApiClient.getDefaultRetrofit().create(ApiService.ListenBookLearningRateResetApi.class).resetListenBookLearningRate(id, type).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(247,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean data) throws Exception {
                listener.loadSuccess(247,data);
            }
        });
    }

    /**
     * Good-work categories under isHide; tag 252, success only.
     */
    public void getHomeGoodTask(final SimpleLoadListener listener, String isHide) {
        Observable.create(new ObservableOnSubscribe<HomeGoodTaskBean>() {
            @Override
            public void subscribe(ObservableEmitter<HomeGoodTaskBean> emitter) throws Exception {
                // isHide is the only argument.
                ApiClient.getDefaultRetrofit().create(ApiService.GoodWorkCateListApi.class).listGoodWorkCategories(isHide).enqueue(new BaseCallback<HomeGoodTaskBean>() {
                    @Override
                    public void onSuccess(Call<HomeGoodTaskBean> call, Response<HomeGoodTaskBean> response) {
                        HomeGoodTaskBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String msg) {
                        listener.loadFailure(252,msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeGoodTaskBean>() {
            @Override
            public void accept(HomeGoodTaskBean data) throws Exception {
                // Tag 252, success only; no loadComplete follows.
                listener.loadSuccess(252,data);
            }
        });
    }
}
