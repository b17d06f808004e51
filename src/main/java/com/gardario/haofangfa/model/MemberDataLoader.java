/*
 * Wraps member, order, chapter-card and popup requests in one-shot RxJava chains and reports each
 * outcome to a SimpleLoadListener under a fixed integer code. Each method builds a Retrofit
 * service inside Observable.create, enqueues the call and pushes the response body through the
 * emitter. subscribeOn(io) keeps that setup off the caller's thread, and observeOn(mainThread)
 * brings the bean back for loadSuccess followed by loadComplete. A failure bypasses the chain and
 * goes straight to loadFailure. The loader keeps no state, so only the code and the bean type tell
 * results apart.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.AdPopupBean;
import com.gardario.haofangfa.bean.BaseBean;
import com.gardario.haofangfa.bean.BaseDataBean;
import com.gardario.haofangfa.bean.ChapterKeyPackageBean;
import com.gardario.haofangfa.bean.ChapterKeyPackageRecordBean;
import com.gardario.haofangfa.bean.ChapterNowBuyKeyPackageBean;
import com.gardario.haofangfa.bean.ClassKeyBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberClassDetailMoreBean;
import com.gardario.haofangfa.bean.MemberClassGroupBean;
import com.gardario.haofangfa.bean.MemberDiscountMoreBean;
import com.gardario.haofangfa.bean.MemberExperienceBean;
import com.gardario.haofangfa.bean.MemberGroupBean;
import com.gardario.haofangfa.bean.MemberKeyBean;
import com.gardario.haofangfa.bean.MemberKeyRecordBean;
import com.gardario.haofangfa.bean.MemberModuleBean;
import com.gardario.haofangfa.bean.MemberOpenRecordBean;
import com.gardario.haofangfa.bean.MemberSearchBean;
import com.gardario.haofangfa.bean.MemberSearchResultBean;
import com.gardario.haofangfa.bean.MemberSetMealBean;
import com.gardario.haofangfa.bean.MemberShareBean;
import com.gardario.haofangfa.bean.MemberVipInfoBean;
import com.gardario.haofangfa.bean.MemberVipPayBean;
import com.gardario.haofangfa.bean.MemberVipPayInfoBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.SubmitOrderBean;
import com.gardario.haofangfa.bean.TalkMemberClassCategoryBean;
import com.gardario.haofangfa.bean.TalkShowBatchKeyBean;
import com.gardario.haofangfa.bean.TalkShowMemberBean;
import com.gardario.haofangfa.bean.TalkshowPopBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.RetrofitManager;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.utils.SignUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * The class has no fields, so one instance can serve any number of screens at once; each call
 * builds its own Observable, service proxy and callbacks. A listener shared by several methods
 * must switch on the code it receives. For codes 83, 126 and 342, which two methods each report,
 * it must also check the bean type, and for 126 even that is not enough.
 */
public class MemberDataLoader{
    /**
     * Sends token and module to getVipPage. The TalkShowMemberBean is reported under code 80.
     */
    public void loadTalkShowMember(final String token, final String module, final SimpleLoadListener listener) {
        // Observable.create only describes the work; nothing is sent until the subscribe call at
        // the end of this chain runs, and that happens before loadTalkShowMember returns.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<TalkShowMemberBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<TalkShowMemberBean> emitter) throws Exception {
                // Because of subscribeOn below, this body runs on an io thread. enqueue returns at
                // once and leaves the network work to Retrofit, so the io thread is not held for
                // the length of the request.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.VipPageApi.class)
                .getVipPage(token, module)
                .enqueue(new BaseCallback<TalkShowMemberBean>() {
                    // BaseCallback decides from the response whether onSuccess or showError runs.
                    // Only onSuccess feeds the Rx chain; showError talks to the listener directly.
                    @Override
                    public void onSuccess(retrofit2.Call<TalkShowMemberBean> call, Response<TalkShowMemberBean> response) {
                        // The emitter is the only link from the Retrofit callback to the
                        // main-thread consumer. One item is pushed per successful response, and
                        // the Observable is never completed, so the chain produces at most one
                        // delivery.
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // loadFailure is called straight from the callback rather than through
                        // observeOn, so it runs on whatever thread BaseCallback's callback uses,
                        // and no loadComplete follows it. A screen that clears a progress state
                        // only in loadComplete must also clear it in loadFailure.
                        listener.loadFailure(80, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                // The Consumer is raw, so the item arrives as Object and is cast back. The cast
                // holds because the Observable is typed TalkShowMemberBean; if that type changes,
                // the cast must change with it.
                @Override
                public void accept(Object o) throws Exception {
                    deliver((TalkShowMemberBean) o);
                }

                // deliver fixes the success order: loadSuccess with the bean, then loadComplete,
                // both under code 80 and both on the main thread because of observeOn.
                private void deliver(final TalkShowMemberBean bean) throws Exception {
                    listener.loadSuccess(80, bean);
                    listener.loadComplete(80);
                }
            });
    }

    /**
     * Sends token and type to listVipSetMeals. The MemberSetMealBean is reported under code 81.
     */
    public void loadMemberSetMeal(final String token, final String type, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberSetMealBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberSetMealBean> emitter) throws Exception {
                // Same flow as loadTalkShowMember: VipSetMealListApi is created from the default
                // client and the call is enqueued with token first and type second. Swapping them
                // would send each value under the other's parameter.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.VipSetMealListApi.class)
                .listVipSetMeals(token, type)
                .enqueue(new BaseCallback<MemberSetMealBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<MemberSetMealBean> call, Response<MemberSetMealBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Code 81 on failure matches the code on success, so a listener can pair
                        // both outcomes of this request by code alone.
                        listener.loadFailure(81, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberSetMealBean) o);
                }

                private void deliver(final MemberSetMealBean bean) throws Exception {
                    // A successful load gives loadSuccess(81, bean) then loadComplete(81). A
                    // failed one gives only loadFailure(81, message).
                    listener.loadSuccess(81, bean);
                    listener.loadComplete(81);
                }
            });
    }

    /**
     * page, order, chapterType and chapterCategoryId are strings passed through untouched; no range
     * or number check happens here. The result is reported under code 83, which loadMemberClassGroup
     * also uses.
     */
    public void loadMemberClassDetailMore(final String page, final String order, final String chapterType,
                                          final String chapterCategoryId, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberClassDetailMoreBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberClassDetailMoreBean> emitter) throws Exception {
                // queryVipList receives the four strings in the order page, order, chapterType,
                // chapterCategoryId. VipListApi must declare its parameters in the same order,
                // since Retrofit binds by position.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.VipListApi.class)
                .queryVipList(page, order, chapterType, chapterCategoryId)
                .enqueue(new BaseCallback<MemberClassDetailMoreBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<MemberClassDetailMoreBean> call, Response<MemberClassDetailMoreBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Failure also uses code 83. A failure here and one from
                        // loadMemberClassGroup look the same to the listener; only the message
                        // text differs.
                        listener.loadFailure(83, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberClassDetailMoreBean) o);
                }

                private void deliver(final MemberClassDetailMoreBean bean) throws Exception {
                    // The bean passed here is a MemberClassDetailMoreBean. A listener checks that
                    // type to separate this result from loadMemberClassGroup under the shared code
                    // 83.
                    listener.loadSuccess(83, bean);
                    listener.loadComplete(83);
                }
            });
    }

    /**
     * Code 83 is shared with loadMemberClassDetailMore. A listener handling both can tell them
     * apart only by the bean type, MemberClassGroupBean here. Arguments go to listTalkshowChapters
     * in the order order, type, chapterCategoryId, chapterId, selectOrder, groupChapterIds, and
     * that order must match the API declaration.
     */
    public void loadMemberClassGroup(final String order, final String type, final String chapterCategoryId,
                                     final String chapterId, final String selectOrder, final String groupChapterIds,
                                     final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberClassGroupBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberClassGroupBean> emitter) throws Exception {
                // TalkshowChapterPageApi is created from the default client. All six strings are
                // forwarded without any check in this method.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.TalkshowChapterPageApi.class)
                .listTalkshowChapters(order, type, chapterCategoryId, chapterId, selectOrder, groupChapterIds)
                .enqueue(new BaseCallback<MemberClassGroupBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<MemberClassGroupBean> call, Response<MemberClassGroupBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // A failure here is reported as loadFailure(83, message) with no bean, so
                        // nothing in the call tells it apart from a failure of
                        // loadMemberClassDetailMore.
                        listener.loadFailure(83, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // The cast to MemberClassGroupBean matches the Observable's type. This runtime
                    // type is what a listener must test under code 83.
                    deliver((MemberClassGroupBean) o);
                }

                private void deliver(final MemberClassGroupBean bean) throws Exception {
                    listener.loadSuccess(83, bean);
                    listener.loadComplete(83);
                }
            });
    }

    /**
     * Sends only order. The MemberGroupBean is reported under code 248.
     */
    public void loadMemberGroup(final String order, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberGroupBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberGroupBean> emitter) throws Exception {
                // TalkshowGroupChapterIdsApi is created afresh on every call from the default
                // Retrofit; no service instance is cached in this class.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.TalkshowGroupChapterIdsApi.class)
                .listTalkshowGroupChapterIds(order)
                .enqueue(new BaseCallback<MemberGroupBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<MemberGroupBean> call, Response<MemberGroupBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // No other method here uses code 248, so a listener can route this failure
                        // by code alone.
                        listener.loadFailure(248, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberGroupBean) o);
                }

                private void deliver(final MemberGroupBean bean) throws Exception {
                    // For example, a successful call yields loadSuccess(248, bean) and then
                    // loadComplete(248), both on the main thread.
                    listener.loadSuccess(248, bean);
                    listener.loadComplete(248);
                }
            });
    }

    /**
     * Sends only page to listVipCourses. The MemberDiscountMoreBean is reported under code
     * 86.
     */
    public void loadMemberDiscountMore(final String page, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberDiscountMoreBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberDiscountMoreBean> emitter) throws Exception {
                // page is forwarded as the caller's string. Paging, such as working out the next
                // page number, is left to the caller.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.VipCourseListApi.class)
                .listVipCourses(page)
                .enqueue(new BaseCallback<MemberDiscountMoreBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<MemberDiscountMoreBean> call, Response<MemberDiscountMoreBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Failure reports code 86 with the message only; no bean is passed and
                        // loadComplete is not called.
                        listener.loadFailure(86, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberDiscountMoreBean) o);
                }

                private void deliver(final MemberDiscountMoreBean bean) throws Exception {
                    // Success and completion both carry 86, so a listener that keys its state on
                    // that code sees one pair per successful call.
                    listener.loadSuccess(86, bean);
                    listener.loadComplete(86);
                }
            });
    }

    /**
     * Sends setmealId to submitVipOrder. The MemberVipPayBean is reported under code 84;
     * loadMemberVipPayList delivers the same type under 160.
     */
    public void loadMemberVipPay(final String token, final String setmealId, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberVipPayBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberVipPayBean> emitter) throws Exception {
                // VipSubmitOrderApi receives token first, then setmealId. Each call sends its own
                // submitVipOrder request; this class neither merges nor deduplicates repeated
                // calls.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.VipSubmitOrderApi.class)
                .submitVipOrder(token, setmealId)
                .enqueue(new BaseCallback<MemberVipPayBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<MemberVipPayBean> call, Response<MemberVipPayBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Failures use code 84. A failure of loadMemberVipPayList, which returns
                        // the same MemberVipPayBean type, comes under 160 instead.
                        listener.loadFailure(84, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberVipPayBean) o);
                }

                private void deliver(final MemberVipPayBean bean) throws Exception {
                    // The MemberVipPayBean is passed on unread. Whatever order or payment data it
                    // carries is left for the listener to use.
                    listener.loadSuccess(84, bean);
                    listener.loadComplete(84);
                }
            });
    }

    /**
     * Sends only the token to getVipPayInfo. The MemberVipPayInfoBean is reported under code 123.
     */
    public void loadMemberVipPayInfo(final String token, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberVipPayInfoBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberVipPayInfoBean> emitter) throws Exception {
                // getVipPayInfo receives the token passed to this method, not the one held by
                // ECApplication. A caller holding a stale token gets a reply for that token.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.VipPayInfoApi.class)
                .getVipPayInfo(token)
                .enqueue(new BaseCallback<MemberVipPayInfoBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<MemberVipPayInfoBean> call, Response<MemberVipPayInfoBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Code 123 is unique in this class, so the listener can route this failure
                        // by code.
                        listener.loadFailure(123, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberVipPayInfoBean) o);
                }

                private void deliver(final MemberVipPayInfoBean bean) throws Exception {
                    // loadSuccess(123, bean) and then loadComplete(123) run on the main thread
                    // after the response arrives.
                    listener.loadSuccess(123, bean);
                    listener.loadComplete(123);
                }
            });
    }

    /**
     * Queries the state of order oid; the bean is reported under code 45. The method takes oid
     * before appid, but queryOrder receives appid before oid, so keep that order when editing either
     * side.
     */
    public void loadQueryOrder(final SimpleLoadListener listener, final String oid, final String appid) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<QueryOrderBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<QueryOrderBean> emitter) throws Exception {
                //签名基于秒级时间戳
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The signature and the timestamp parameter come from one string, so both match.
                // For example, 12345678 ms divides down to 12345 s, which is sent as "12345" and
                // also passed to SignUtils.sign. The token is read from ECApplication on the io
                // thread when the request is built, not when loadQueryOrder was called.
                ApiClient.getDefaultRetrofit().create(ApiService.QueryOrderApi.class)
                    .queryOrder(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken(), appid, oid)
                    .enqueue(new BaseCallback<QueryOrderBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<QueryOrderBean> call, Response<QueryOrderBean> response) {
                            // The body goes into a local only to be passed on. No field of the
                            // QueryOrderBean is checked here, so any order state it reports counts
                            // as a success and is left for the listener to interpret.
                            final QueryOrderBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure uses code 45. On failure no bean is given, so the listener
                            // must keep the oid itself if it needs it.
                            listener.loadFailure(45, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((QueryOrderBean) o);
                }

                private void deliver(final QueryOrderBean bean) throws Exception {
                    // Success then completion under code 45, on the main thread.
                    listener.loadSuccess(45, bean);
                    listener.loadComplete(45);
                }
            });
    }

    /**
     * Cancels order oid through ApiService.OrderCancelApi. It is signed the same way
     * as loadQueryOrder, with the token taken from ECApplication at request time, and the
     * SimpleBean is reported under code 47.
     */
    public void cancelOrder(final SimpleLoadListener listener, final String oid) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {
                // The timestamp is computed inside subscribe, so the seconds value reflects the
                // moment the request is built on the io thread. The integer division drops the
                // milliseconds: 5999 ms becomes 5 s, sent as "5".
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // Argument order is signature, timestamp, token, oid. The first three come in the
                // same order as in queryOrder, and OrderCancelApi must declare them that way.
                ApiClient.getDefaultRetrofit().create(ApiService.OrderCancelApi.class)
                    .cancelOrder(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken(), oid)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                            final SimpleBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure is reported under code 47 with the message from
                            // BaseCallback.
                            listener.loadFailure(47, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((SimpleBean) o);
                }

                private void deliver(final SimpleBean bean) throws Exception {
                    // Success only means BaseCallback accepted the response. Whether the order was
                    // actually cancelled has to be read from the SimpleBean by the listener.
                    listener.loadSuccess(47, bean);
                    listener.loadComplete(47);
                }
            });
    }

    /**
     * Lists records for one courseId through TalkshowOrderListApi on the default client and
     * reports the MemberOpenRecordBean under code 85. courseId is the only value sent; no token or
     * signature goes with it. Unlike the token-first methods above, the listener comes first in
     * the parameter list.
     */
    public void loadMemberOpenRecord(final SimpleLoadListener listener, final String courseId) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberOpenRecordBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberOpenRecordBean> emitter) throws Exception {
                //时间戳未随请求发送
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit().create(ApiService.TalkshowOrderListApi.class)
                    .listTalkshowOrders(courseId)
                    .enqueue(new BaseCallback<MemberOpenRecordBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<MemberOpenRecordBean> call, Response<MemberOpenRecordBean> response) {
                            final MemberOpenRecordBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Code 85 on failure matches the code used by deliver below.
                            listener.loadFailure(85, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberOpenRecordBean) o);
                }

                private void deliver(final MemberOpenRecordBean bean) throws Exception {
                    // The MemberOpenRecordBean is handed over as received, followed by
                    // loadComplete(85).
                    listener.loadSuccess(85, bean);
                    listener.loadComplete(85);
                }
            });
    }

    /**
     * Fetches VIP info through VipInfoApi.queryVipInfo with the caller's token alone and reports
     * the MemberVipInfoBean under code 87. The listener comes first in the parameters, unlike the
     * token-first order of loadMemberVipPayInfo, so call sites of the two differ.
     */
    public void loadMemberVipInfo(final SimpleLoadListener listener, final String token) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberVipInfoBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberVipInfoBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit().create(ApiService.VipInfoApi.class)
                    .queryVipInfo(token)
                    .enqueue(new BaseCallback<MemberVipInfoBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<MemberVipInfoBean> call, Response<MemberVipInfoBean> response) {
                            final MemberVipInfoBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure under 87. No loadComplete follows, so a pending indicator
                            // has to be cleared here by the listener.
                            listener.loadFailure(87, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberVipInfoBean) o);
                }

                private void deliver(final MemberVipInfoBean bean) throws Exception {
                    // On the main thread the listener first gets the MemberVipInfoBean, then the
                    // completion signal, both with code 87.
                    listener.loadSuccess(87, bean);
                    listener.loadComplete(87);
                }
            });
    }

    /**
     * Requests getTemporaryVip from TemporaryVipApi with the given token and reports the
     * MemberExperienceBean under code 88. The token is the caller's, not ECApplication's.
     */
    public void loadMemberExperience(final SimpleLoadListener listener, final String token) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberExperienceBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberExperienceBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit().create(ApiService.TemporaryVipApi.class)
                    .getTemporaryVip(token)
                    .enqueue(new BaseCallback<MemberExperienceBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<MemberExperienceBean> call, Response<MemberExperienceBean> response) {
                            final MemberExperienceBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure under 88, raised from the Retrofit callback rather than
                            // through the Rx chain.
                            listener.loadFailure(88, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberExperienceBean) o);
                }

                private void deliver(final MemberExperienceBean bean) throws Exception {
                    // loadSuccess(88, bean) then loadComplete(88).
                    listener.loadSuccess(88, bean);
                    listener.loadComplete(88);
                }
            });
    }

    /**
     * Fetches keyword data through MemberKeywordsApi.getMemberKeywords with the token and reports
     * the MemberSearchBean under code 89. deleteSearchHistory and loadMemberSearchResult report
     * under the neighbouring codes 91 and 90.
     */
    public void loadMemberSearch(final SimpleLoadListener listener, final String token) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberSearchBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberSearchBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit().create(ApiService.MemberKeywordsApi.class)
                    .getMemberKeywords(token)
                    .enqueue(new BaseCallback<MemberSearchBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<MemberSearchBean> call, Response<MemberSearchBean> response) {
                            final MemberSearchBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure under 89.
                            listener.loadFailure(89, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberSearchBean) o);
                }

                private void deliver(final MemberSearchBean bean) throws Exception {
                    // The MemberSearchBean reaches the listener unchanged, followed by
                    // loadComplete(89).
                    listener.loadSuccess(89, bean);
                    listener.loadComplete(89);
                }
            });
    }

    /**
     * Sends ApiService.SearchDeleteApi.deleteSearchHistory with the token and reports the BaseBean
     * under code 91.
     */
    public void deleteSearchHistory(final SimpleLoadListener listener, final String token) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BaseBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<BaseBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // Only the token is sent to SearchDeleteApi; nothing in the request names
                // particular entries.
                ApiClient.getDefaultRetrofit().create(ApiService.SearchDeleteApi.class)
                    .deleteSearchHistory(token)
                    .enqueue(new BaseCallback<BaseBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<BaseBean> call, Response<BaseBean> response) {
                            final BaseBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure under 91.
                            listener.loadFailure(91, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((BaseBean) o);
                }

                private void deliver(final BaseBean bean) throws Exception {
                    // The BaseBean is passed on unread. Whether the deletion took effect is for
                    // the listener to check in the bean.
                    listener.loadSuccess(91, bean);
                    listener.loadComplete(91);
                }
            });
    }

    /**
     * keywords and token are sent as given. Results are reported under code 90.
     */
    public void loadMemberSearchResult(final SimpleLoadListener listener, final String keywords, final String token) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberSearchResultBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberSearchResultBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // keywords comes before token in searchMemberTalkshow, the reverse of token-first
                // calls such as getVipPage and submitVipOrder. The keywords string is passed as
                // given, without trimming or an emptiness check.
                ApiClient.getDefaultRetrofit().create(ApiService.MemberSearchResultApi.class)
                    .searchMemberTalkshow(keywords, token)
                    .enqueue(new BaseCallback<MemberSearchResultBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<MemberSearchResultBean> call, Response<MemberSearchResultBean> response) {
                            final MemberSearchResultBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure under 90.
                            listener.loadFailure(90, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberSearchResultBean) o);
                }

                private void deliver(final MemberSearchResultBean bean) throws Exception {
                    // Results arrive as a MemberSearchResultBean under 90, then loadComplete(90).
                    listener.loadSuccess(90, bean);
                    listener.loadComplete(90);
                }
            });
    }

    /**
     * first and second go to checkVipBelong in that order, and swapping them changes the request. No
     * token is sent. Results are reported under code 92.
     */
    public void loadMemberBelong(final SimpleLoadListener listener, final String first, final String second) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberBelongBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberBelongBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // VipBelongApi is created from the default client. Neither value is checked for
                // null or emptiness before the call.
                ApiClient.getDefaultRetrofit().create(ApiService.VipBelongApi.class)
                    .checkVipBelong(first, second)
                    .enqueue(new BaseCallback<MemberBelongBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<MemberBelongBean> call, Response<MemberBelongBean> response) {
                            final MemberBelongBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure under 92.
                            listener.loadFailure(92, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberBelongBean) o);
                }

                private void deliver(final MemberBelongBean bean) throws Exception {
                    // Success under 92, then completion.
                    listener.loadSuccess(92, bean);
                    listener.loadComplete(92);
                }
            });
    }

    /**
     * Only the token is sent. The MemberShareBean is reported under code 93.
     */
    public void loadMemberShare(final SimpleLoadListener listener, final String token) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberShareBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberShareBean> emitter) throws Exception {
                // getVipGenerateShare receives the caller's token and nothing else, and the
                // MemberShareBean is passed on whole.
                ApiClient.getDefaultRetrofit().create(ApiService.VipGenerateShareApi.class)
                    .getVipGenerateShare(token)
                    .enqueue(new BaseCallback<MemberShareBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<MemberShareBean> call, Response<MemberShareBean> response) {
                            final MemberShareBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure under 93.
                            listener.loadFailure(93, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberShareBean) o);
                }

                private void deliver(final MemberShareBean bean) throws Exception {
                    // loadSuccess(93, bean) then loadComplete(93) on the main thread.
                    listener.loadSuccess(93, bean);
                    listener.loadComplete(93);
                }
            });
    }

    /**
     * Submits order oid through a client from RetrofitManager.getSignedRetrofit, built for the
     * given url and token, instead of ApiClient's default client, and reports the SubmitOrderBean
     * under code 42. The token goes to that client rather than into the request arguments, so only
     * oid reaches submitOrder20.
     */
    public void submitOrder(final String url, final String oid, final String token,
                            final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SubmitOrderBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SubmitOrderBean> emitter) throws Exception {
                // The signed client is obtained on the io thread inside subscribe, using the url
                // and token captured as final parameters when submitOrder was called.
                RetrofitManager.getSignedRetrofit(url, token).create(ApiService.SubmitOrder20Api.class)
                    .submitOrder20(oid)
                    .enqueue(new BaseCallback<SubmitOrderBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SubmitOrderBean> call, Response<SubmitOrderBean> response) {
                            final SubmitOrderBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure under 42, the only code this method uses.
                            listener.loadFailure(42, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((SubmitOrderBean) o);
                }

                private void deliver(final SubmitOrderBean bean) throws Exception {
                    // The SubmitOrderBean is delivered under 42 and then loadComplete(42) follows.
                    listener.loadSuccess(42, bean);
                    listener.loadComplete(42);
                }
            });
    }

    /**
     * Calls ApiService.VipExchangeChapterApi.exchangeChapter with token and sets. Code 126 and the SimpleBean type are
     * both shared with loadKeyIds, so a listener running both at once cannot tell their results
     * apart by code or type.
     */
    public void loadKeyStatus(final String token, final String sets, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {
                // exchangeChapter gets the token, then sets as a single string, whereas loadKeyIds
                // sends a List of Integer ids to exchangeChapters.
                ApiClient.getDefaultRetrofit()
                    .create(ApiService.VipExchangeChapterApi.class)
                    .exchangeChapter(token, sets)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                            final SimpleBean mKeyBean = response.body();
                            emitter.onNext(mKeyBean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure under 126. The same code comes from loadKeyIds, so the
                            // message is the only difference.
                            listener.loadFailure(126, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // There is no deliver helper here. The cast and both listener calls sit
                    // directly in accept, in the same loadSuccess-then-loadComplete order as the
                    // other methods.
                    final SimpleBean mKeyBean = (SimpleBean) o;
                    listener.loadSuccess(126, mKeyBean);
                    listener.loadComplete(126);
                }
            });
    }

    /**
     * The list is handed to exchangeChapters as it is; this method does not check it for null or
     * emptiness. Results share code 126 and the SimpleBean type with loadKeyStatus.
     */
    public void loadKeyIds(final String token, final List<Integer> list, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {
                // The list is captured by reference and read only when the io thread builds the
                // request, which can be after loadKeyIds has returned, so the caller should leave
                // it unchanged until then.
                ApiClient.getDefaultRetrofit()
                    .create(ApiService.VipExchangeChaptersApi.class)
                    .exchangeChapters(token, list)
                    .enqueue(new BaseCallback<SimpleBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                            final SimpleBean mKeyBean = response.body();
                            emitter.onNext(mKeyBean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure under 126, shared with loadKeyStatus.
                            listener.loadFailure(126, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // The SimpleBean goes out under 126 and then completion, exactly as in
                    // loadKeyStatus.
                    final SimpleBean mKeyBean = (SimpleBean) o;
                    listener.loadSuccess(126, mKeyBean);
                    listener.loadComplete(126);
                }
            });
    }

    /**
     * page is passed as the argument to listChapterCardLogs; the client itself is the default one.
     * Results are reported under code 127.
     */
    public void loadMemberKeyRecord(final String page, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberKeyRecordBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberKeyRecordBean> emitter) throws Exception {
                // listChapterCardLogs gets page alone; this method sends no token argument.
                ApiClient.getDefaultRetrofit().create(ApiService.VipChapterCardLogApi.class)
                    .listChapterCardLogs(page)
                    .enqueue(new BaseCallback<MemberKeyRecordBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<MemberKeyRecordBean> call, Response<MemberKeyRecordBean> response) {
                            final MemberKeyRecordBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure under 127.
                            listener.loadFailure(127, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberKeyRecordBean) o);
                }

                private void deliver(final MemberKeyRecordBean bean) throws Exception {
                    // loadSuccess(127, bean), then loadComplete(127).
                    listener.loadSuccess(127, bean);
                    listener.loadComplete(127);
                }
            });
    }

    /**
     * page is passed as the argument to listMyChapterCards on the default client. Results are
     * reported under code 128.
     */
    public void loadMemberKey(final String page, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberKeyBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberKeyBean> emitter) throws Exception {
                // Like loadMemberKeyRecord, only page is sent and no token argument is added.
                ApiClient.getDefaultRetrofit().create(ApiService.VipChapterCardListApi.class)
                    .listMyChapterCards(page)
                    .enqueue(new BaseCallback<MemberKeyBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<MemberKeyBean> call, Response<MemberKeyBean> response) {
                            final MemberKeyBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure under 128.
                            listener.loadFailure(128, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberKeyBean) o);
                }

                private void deliver(final MemberKeyBean bean) throws Exception {
                    // The MemberKeyBean is delivered under 128, then completion.
                    listener.loadSuccess(128, bean);
                    listener.loadComplete(128);
                }
            });
    }

    /**
     * Sends page and limit to listUnlockedCourses. The ClassKeyBean is reported under code
     * 191.
     */
    public void loadClassKey(final String page, final String limit, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ClassKeyBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<ClassKeyBean> emitter) throws Exception {
                // page and limit stay strings, sent page first, unlike loadTalkShowBatchKey, which
                // takes ints in limit-then-page order and converts them. A value such as "10" must
                // already be text here.
                ApiClient.getDefaultRetrofit().create(ApiService.VipUnlockCoursePageApi.class)
                    .listUnlockedCourses(page, limit)
                    .enqueue(new BaseCallback<ClassKeyBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<ClassKeyBean> call, Response<ClassKeyBean> response) {
                            final ClassKeyBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure under 191.
                            listener.loadFailure(191, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((ClassKeyBean) o);
                }

                private void deliver(final ClassKeyBean bean) throws Exception {
                    // loadSuccess(191, bean) and loadComplete(191) on the main thread.
                    listener.loadSuccess(191, bean);
                    listener.loadComplete(191);
                }
            });
    }

    /**
     * Sends only the token to getVipModule. The MemberModuleBean is reported under code 129.
     */
    public void loadMemberModule(final String token, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberModuleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberModuleBean> emitter) throws Exception {
                // VipModuleApi is created per call from the default client and enqueued with the
                // caller's token.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.VipModuleApi.class)
                .getVipModule(token)
                .enqueue(new BaseCallback<MemberModuleBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<MemberModuleBean> call, Response<MemberModuleBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Failure under 129.
                        listener.loadFailure(129, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberModuleBean) o);
                }

                private void deliver(final MemberModuleBean bean) throws Exception {
                    // The MemberModuleBean goes to the listener under 129, then completion.
                    listener.loadSuccess(129, bean);
                    listener.loadComplete(129);
                }
            });
    }

    /**
     * Sends only the token to listChapterCards. The ChapterKeyPackageBean is reported under code 156.
     */
    public void loadChapterKeyPackage(final String token, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ChapterKeyPackageBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<ChapterKeyPackageBean> emitter) throws Exception {
                // ChapterCardListApi is built from the default client, and the token is the only
                // request argument.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.ChapterCardListApi.class)
                .listChapterCards(token)
                .enqueue(new BaseCallback<ChapterKeyPackageBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<ChapterKeyPackageBean> call, Response<ChapterKeyPackageBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Failure under 156.
                        listener.loadFailure(156, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((ChapterKeyPackageBean) o);
                }

                private void deliver(final ChapterKeyPackageBean bean) throws Exception {
                    // loadSuccess(156, bean) then loadComplete(156).
                    listener.loadSuccess(156, bean);
                    listener.loadComplete(156);
                }
            });
    }

    /**
     * Sends only the token to calculateChapterCardOrder. The ChapterNowBuyKeyPackageBean is reported under code 157.
     */
    public void loadChapterNowBuyKeyPackage(final String token, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ChapterNowBuyKeyPackageBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<ChapterNowBuyKeyPackageBean> emitter) throws Exception {
                // calculateChapterCardOrder receives only the token. Any result of the calculation
                // comes back inside the ChapterNowBuyKeyPackageBean for the listener to read.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.ChapterCardToCalApi.class)
                .calculateChapterCardOrder(token)
                .enqueue(new BaseCallback<ChapterNowBuyKeyPackageBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<ChapterNowBuyKeyPackageBean> call, Response<ChapterNowBuyKeyPackageBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Failure under 157.
                        listener.loadFailure(157, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((ChapterNowBuyKeyPackageBean) o);
                }

                private void deliver(final ChapterNowBuyKeyPackageBean bean) throws Exception {
                    // Success and completion under 157.
                    listener.loadSuccess(157, bean);
                    listener.loadComplete(157);
                }
            });
    }

    /**
     * Submits through ApiService.ChapterCardSubmitOrderApi with only the token. It returns the same
     * MemberVipPayBean type as loadMemberVipPay, but under code 160 rather than 84, so the two are
     * told apart by code.
     */
    public void loadMemberVipPayList(final String token, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberVipPayBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberVipPayBean> emitter) throws Exception {
                // ChapterCardSubmitOrderApi gets the token alone. Unlike loadMemberVipPay, no id
                // is sent with it.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.ChapterCardSubmitOrderApi.class)
                .submitChapterCardOrder(token)
                .enqueue(new BaseCallback<MemberVipPayBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<MemberVipPayBean> call, Response<MemberVipPayBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Failure under 160, not 84, so this submission and loadMemberVipPay stay
                        // distinct on failure too.
                        listener.loadFailure(160, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((MemberVipPayBean) o);
                }

                private void deliver(final MemberVipPayBean bean) throws Exception {
                    // The MemberVipPayBean is delivered under 160; a listener that handles both
                    // pay flows must branch on the code, since the type is the same.
                    listener.loadSuccess(160, bean);
                    listener.loadComplete(160);
                }
            });
    }

    /**
     * Sends only the token to listChapterCardOrders. The ChapterKeyPackageRecordBean is reported under code
     * 158.
     */
    public void loadChapterKeyPackageRecord(final String token, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ChapterKeyPackageRecordBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<ChapterKeyPackageRecordBean> emitter) throws Exception {
                // ChapterCardOrderListApi is enqueued with the token only; no page argument is
                // sent.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.ChapterCardOrderListApi.class)
                .listChapterCardOrders(token)
                .enqueue(new BaseCallback<ChapterKeyPackageRecordBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<ChapterKeyPackageRecordBean> call, Response<ChapterKeyPackageRecordBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Failure under 158.
                        listener.loadFailure(158, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((ChapterKeyPackageRecordBean) o);
                }

                private void deliver(final ChapterKeyPackageRecordBean bean) throws Exception {
                    // loadSuccess(158, bean) then loadComplete(158).
                    listener.loadSuccess(158, bean);
                    listener.loadComplete(158);
                }
            });
    }

    /**
     * Sends only the token to getChapterCardFlag. The SimpleBean is reported under code 159.
     */
    public void loadChapterKeyStatus(final String token, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {
                // getChapterCardFlag receives the token only. Its SimpleBean type is also used by
                // loadKeyStatus and loadKeyIds, but this method reports under its own code 159.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.ChapterCardFlagApi.class)
                .getChapterCardFlag(token)
                .enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Failure under 159.
                        listener.loadFailure(159, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((SimpleBean) o);
                }

                private void deliver(final SimpleBean bean) throws Exception {
                    // Code 159 keeps this SimpleBean apart from the 126 results, which share the
                    // type.
                    listener.loadSuccess(159, bean);
                    listener.loadComplete(159);
                }
            });
    }

    /**
     * limit and page become decimal strings by concatenation, so limit 12 and page 3 are sent
     * as "12" and "3". No token is sent. Results are reported under code 200.
     */
    public void loadTalkShowBatchKey(final int limit, final int page, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<TalkShowBatchKeyBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<TalkShowBatchKeyBean> emitter) throws Exception {
                // limit goes first and page second, the reverse of loadClassKey. Negative ints are
                // converted as they stand, so -1 is sent as "-1".
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.VipNotUnlockedChaptersApi.class)
                .listNotUnlockedChapters(limit + "", page + "")
                .enqueue(new BaseCallback<TalkShowBatchKeyBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<TalkShowBatchKeyBean> call, Response<TalkShowBatchKeyBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Failure under 200.
                        listener.loadFailure(200, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((TalkShowBatchKeyBean) o);
                }

                private void deliver(final TalkShowBatchKeyBean bean) throws Exception {
                    // The TalkShowBatchKeyBean arrives under 200, then completion.
                    listener.loadSuccess(200, bean);
                    listener.loadComplete(200);
                }
            });
    }

    /**
     * Sends only the token to listChapterCategories. The TalkMemberClassCategoryBean is reported under
     * code 193.
     */
    public void loadMemberClassCategory(final String token, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<TalkMemberClassCategoryBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<TalkMemberClassCategoryBean> emitter) throws Exception {
                // ChapterCategoryListApi is built from the default client and given the token
                // alone.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.ChapterCategoryListApi.class)
                .listChapterCategories(token)
                .enqueue(new BaseCallback<TalkMemberClassCategoryBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<TalkMemberClassCategoryBean> call, Response<TalkMemberClassCategoryBean> response) {
                        // The body is held in a local only to hand it to the emitter; no field is
                        // read here.
                        TalkMemberClassCategoryBean bean = response.body();
                        emitter.onNext(bean);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Failure under 193.
                        listener.loadFailure(193, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((TalkMemberClassCategoryBean) o);
                }

                private void deliver(final TalkMemberClassCategoryBean bean) throws Exception {
                    // loadSuccess(193, bean) then loadComplete(193) on the main thread.
                    listener.loadSuccess(193, bean);
                    listener.loadComplete(193);
                }
            });
    }

    /**
     * terminal and position become decimal strings by concatenation, so terminal 3 is sent as "3".
     * The token comes from ECApplication at request time, and the signature is made over the
     * current seconds timestamp. Results are reported under code 67.
     */
    public void loadAdPopup(final int terminal, final int position, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<AdPopupBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<AdPopupBean> emitter) throws Exception {
                // The service proxy is created before the timestamp, and the timestamp is computed
                // right before the call that uses it.
                ApiService.AdPopupApi adPopupApi = ApiClient.getDefaultRetrofit().create(ApiService.AdPopupApi.class);
                // Seconds are truncated by integer division, so 9999 ms gives "9". Only the
                // signature of this string reaches getAdPopup; unlike queryOrder, no separate
                // timestamp argument is passed.
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // Argument order is token, signature, terminal, position and must match the
                // getAdPopup declaration.
                adPopupApi.getAdPopup(ECApplication.getInstance().getToken(), SignUtils.sign(timeStamp), "" + terminal, "" + position)
                    .enqueue(new BaseCallback<AdPopupBean>() {
                        @Override
                        public void onSuccess(retrofit2.Call<AdPopupBean> call, Response<AdPopupBean> response) {
                            final AdPopupBean bean = response.body();
                            emitter.onNext(bean);
                        }

                        @Override
                        public void showError(String errorMsg) {
                            // Failure under 67.
                            listener.loadFailure(67, errorMsg);
                        }
                    });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((AdPopupBean) o);
                }

                private void deliver(final AdPopupBean bean) throws Exception {
                    // The AdPopupBean goes out under 67, then loadComplete(67).
                    listener.loadSuccess(67, bean);
                    listener.loadComplete(67);
                }
            });
    }


    /**
     * Sends ApiService.TalkshowPopupClickApi.clickTalkshowPopup with
     * windowId and type and reports the SimpleBean under code 68.
     */
    public void clickTalkshowPopup(final String windowId, final String type, final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {
                // The service is kept in a local so the timestamp step can sit between creation
                // and the call.
                ApiService.TalkshowPopupClickApi talkshowPopupClickApi = ApiClient
                .getDefaultRetrofit()
                .create(ApiService.TalkshowPopupClickApi.class);
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // windowId then type go to clickTalkshowPopup; no token or signature is passed.
                talkshowPopupClickApi
                .clickTalkshowPopup(windowId, type)
                .enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                        final SimpleBean bean = response.body();
                        emitter.onNext(bean);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Failure under 68, the code next to loadAdPopup's 67.
                        listener.loadFailure(68, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((SimpleBean) o);
                }

                private void deliver(final SimpleBean bean) throws Exception {
                    // loadSuccess(68, bean) then loadComplete(68).
                    listener.loadSuccess(68, bean);
                    listener.loadComplete(68);
                }
            });
    }

    /**
     * No arguments reach the request, not even a token. The TalkshowPopBean is reported under code
     * 342, which closeTalkshowPopup also uses.
     */
    public void loadTalkshowPop(final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<TalkshowPopBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<TalkshowPopBean> emitter) throws Exception {
                // getTalkshowPopupInfo takes no parameters, so repeated calls send identical
                // requests.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.TalkshowPopupInfoApi.class)
                .getTalkshowPopupInfo()
                .enqueue(new BaseCallback<TalkshowPopBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<TalkshowPopBean> call, Response<TalkshowPopBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Failure under 342, shared with closeTalkshowPopup, so the two cannot be
                        // told apart on failure.
                        listener.loadFailure(342, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((TalkshowPopBean) o);
                }

                private void deliver(final TalkshowPopBean bean) throws Exception {
                    // The TalkshowPopBean under 342 is what separates this success from
                    // closeTalkshowPopup's BaseDataBean.
                    listener.loadSuccess(342, bean);
                    listener.loadComplete(342);
                }
            });
    }

    /**
     * Sends ApiService.TalkshowPopupCloseApi.closeTalkshowPopup with no arguments. It reports under
     * code 342, the same code as loadTalkshowPop, so a listener separates the two only by bean
     * type: BaseDataBean here, TalkshowPopBean there.
     */
    public void closeTalkshowPopup(final SimpleLoadListener listener) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BaseDataBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<BaseDataBean> emitter) throws Exception {
                // TalkshowPopupCloseApi is created from the default client; closeTalkshowPopup has
                // no arguments, so nothing here names which popup is closed.
                ApiClient
                .getDefaultRetrofit()
                .create(ApiService.TalkshowPopupCloseApi.class)
                .closeTalkshowPopup()
                .enqueue(new BaseCallback<BaseDataBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<BaseDataBean> call, Response<BaseDataBean> response) {
                        emitter.onNext(response.body());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // Failure under 342, with only the message to tell it apart from a
                        // loadTalkshowPop failure.
                        listener.loadFailure(342, errorMsg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    deliver((BaseDataBean) o);
                }

                private void deliver(final BaseDataBean bean) throws Exception {
                    // The BaseDataBean is passed on under 342, followed by loadComplete(342), the
                    // last delivery this chain makes.
                    listener.loadSuccess(342, bean);
                    listener.loadComplete(342);
                }
            });
    }

}
