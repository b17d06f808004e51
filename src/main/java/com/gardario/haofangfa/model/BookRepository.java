/*
 * Wraps many server endpoints as asynchronous loads that report to a SimpleLoadListener under a
 * fixed integer request code per method. Each public method builds an RxJava 2 Observable. Its
 * subscribe body creates a Retrofit service from ApiClient's default Retrofit and enqueues one
 * call. The BaseCallback success hook pushes the response body into the emitter, while the error
 * hook calls loadFailure directly. The Observable is subscribed on the io scheduler and observed
 * on the Android main thread, so loadSuccess and then loadComplete arrive on the main thread. The
 * class has no fields, so calls share no state and may be made in any order; only queryOrder and
 * cancelOrder fetch the token from ECApplication themselves and add a timestamp signature.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.BookMarkDetailBean;
import com.gardario.haofangfa.bean.BookMarkFreeListBean;
import com.gardario.haofangfa.bean.BookMarkHomeBean;
import com.gardario.haofangfa.bean.BookMarkHomeTitleBean;
import com.gardario.haofangfa.bean.BookMarkListBean;
import com.gardario.haofangfa.bean.BookMarkNewBean;
import com.gardario.haofangfa.bean.BookMarkRecordBean;
import com.gardario.haofangfa.bean.BookMarkSearchBean;
import com.gardario.haofangfa.bean.BookMarkSureOrderBean;
import com.gardario.haofangfa.bean.BookPaperDetailBean;
import com.gardario.haofangfa.bean.BookPaperMyOrderRecordBean;
import com.gardario.haofangfa.bean.BookPaperOrderSureBean;
import com.gardario.haofangfa.bean.BookPaperShoppingBean;
import com.gardario.haofangfa.bean.BookPaperSubmitOrderBean;
import com.gardario.haofangfa.bean.BookPaperWithBean;
import com.gardario.haofangfa.bean.LiveClassTypeBean;
import com.gardario.haofangfa.bean.MemberVipPayBean;
import com.gardario.haofangfa.bean.MyBookMarkBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.bean.ReadBookPlayListBean;
import com.gardario.haofangfa.bean.ReadBookUpRemarkBean;
import com.gardario.haofangfa.bean.ReadBookUpSTSBean;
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
import okhttp3.FormBody;
import okhttp3.MediaType;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Every method builds its own Observable and Retrofit service proxy per call, so one instance can
 * run any number of overlapping requests. A listener shared across them tells replies apart only
 * by the request code. The codes used are 45, 47, 169, 173 to 183, 260 to 268, 281 to 287 and
 * 1730, with 182 used twice.
 */
public class BookRepository {

    /**
     * Loads the course list for token and reports it under request code 173. On success the
     * listener gets loadSuccess and then loadComplete. On failure it gets only loadFailure, with
     * no loadComplete afterwards. Every other method here follows the same rules under its own
     * code.
     */
    public void getBookMarkHome(final String token, final SimpleLoadListener listener) {

        // Observable.create defers the work: the request is not made until the subscribe call at
        // the end of this method. The subscribe body runs once per subscription, and this method
        // subscribes exactly once.
        Observable<BookMarkHomeBean> observable = Observable.create(new ObservableOnSubscribe<BookMarkHomeBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BookMarkHomeBean> emitter) throws Exception {

                // The service proxy is created anew from ApiClient's default Retrofit on each call
                // and not kept. Because of subscribeOn below, this line runs on an io thread, not
                // on the caller's thread.
                retrofit2.Call<BookMarkHomeBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookMarkCourseListApi.class).listBookMarkCourses(token);

                // enqueue returns at once, and the reply comes back later through BaseCallback.
                // The io thread is therefore free again as soon as this line finishes, and the
                // emitter is used from the callback instead.
                call.enqueue(new BaseCallback<BookMarkHomeBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookMarkHomeBean> call, retrofit2.Response<BookMarkHomeBean> response) {

                        // Only the body is passed on, not headers or status. RxJava 2 emitters do
                        // not pass null items on, so loadSuccess is reached only with a non-null
                        // body. No onComplete follows, so loadComplete is driven by the consumer
                        // below, not by the end of the stream.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // Called straight from the callback, not through the Observable, so
                        // observeOn does not apply. loadFailure runs on whatever thread
                        // BaseCallback calls showError on, and nothing is emitted for this
                        // request.
                        listener.loadFailure(173, message);
                    }
                });
            }
        });

        // subscribeOn(io) moves the subscribe body above off the caller's thread.
        // observeOn(mainThread) moves each emitted bean onto the Android main thread before the
        // consumer runs. Only an onNext consumer is given, so the stream's error path is not
        // handled here.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookMarkHomeBean>() {
                    @Override
                    public void accept(BookMarkHomeBean responseBean) throws Exception {
                        // Both calls run in order on the main thread for the same item. A listener
                        // can rely on having finished loadSuccess before loadComplete arrives for
                        // code 173.
                        listener.loadSuccess(173, responseBean);
                        listener.loadComplete(173);
                    }
                });

    }


    /**
     * Fetches the title data for token through getMyBookMarkTitles and reports it under code
     * 1730. Delivery follows the same rules as getBookMarkHome.
     */
    public void getBookMarkHomeTitle(final String token, final SimpleLoadListener listener) {

        // This is the same shape as getBookMarkHome but a separate Observable, so the two may be
        // started together and finish in either order. Codes 173 and 1730 keep their replies apart
        // in a shared listener.
        Observable<BookMarkHomeTitleBean> observable = Observable.create(new ObservableOnSubscribe<BookMarkHomeTitleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BookMarkHomeTitleBean> emitter) throws Exception {

                // The same kind of token argument as getBookMarkHome goes to a different service
                // interface, BookMarkMyTitleApi. The token is not checked or read here.
                retrofit2.Call<BookMarkHomeTitleBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookMarkMyTitleApi.class).getMyBookMarkTitles(token);

                call.enqueue(new BaseCallback<BookMarkHomeTitleBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookMarkHomeTitleBean> call, retrofit2.Response<BookMarkHomeTitleBean> response) {

                        // The title bean is forwarded as received. Any empty title list inside it
                        // reaches the listener unchanged, because this class does not inspect the
                        // body.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // On failure only the message string reaches the listener, under 1730.
                        // There is no bean and no loadComplete for that request.
                        listener.loadFailure(1730, message);
                    }
                });
            }
        });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookMarkHomeTitleBean>() {
                    @Override
                    public void accept(BookMarkHomeTitleBean responseBean) throws Exception {
                        // The two calls come in this order on the main thread, after the observeOn
                        // hop.
                        listener.loadSuccess(1730, responseBean);
                        listener.loadComplete(1730);
                    }
                });

    }

    /**
     * Fetches course info for courseId and reports it under code 174.
     */
    public void getBookMarkDetail(final String courseId, final SimpleLoadListener listener) {

        // Unlike the token-based methods above, only courseId is sent to the course info endpoint.
        Observable<BookMarkDetailBean> observable = Observable.create(new ObservableOnSubscribe<BookMarkDetailBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BookMarkDetailBean> emitter) throws Exception {

                // courseId is forwarded as given. This class does no null or empty check on it, so
                // such values go on to Retrofit and the server.
                retrofit2.Call<BookMarkDetailBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookMarkCourseInfoApi.class).getBookMarkCourseInfo(courseId);

                call.enqueue(new BaseCallback<BookMarkDetailBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookMarkDetailBean> call, retrofit2.Response<BookMarkDetailBean> response) {

                        // The detail bean is handed over untouched. Any parsing of its fields is
                        // up to the listener that receives code 174.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // A failed detail load reports under the same code 174 as a successful
                        // one. The listener tells them apart by which method it receives,
                        // loadFailure or loadSuccess.
                        listener.loadFailure(174, message);
                    }
                });
            }
        });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookMarkDetailBean>() {
                    @Override
                    public void accept(BookMarkDetailBean responseBean) throws Exception {
                        listener.loadSuccess(174, responseBean);
                        listener.loadComplete(174);
                    }
                });

    }

    /**
     * courseId and page are passed through as strings, in that order, to
     * listBookMarkChapters. The result is reported under code 175.
     */
    public void getBookMarkList(final String courseId, final String page, final SimpleLoadListener listener) {

        // page is a String, so callers format the page number themselves; for example page 2 is
        // passed as "2". No range check happens here.
        Observable<BookMarkListBean> observable = Observable.create(new ObservableOnSubscribe<BookMarkListBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BookMarkListBean> emitter) throws Exception {

                // The two arguments keep the method's order: courseId first, then page.
                retrofit2.Call<BookMarkListBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookMarkChapterListApi.class).listBookMarkChapters(courseId, page);

                call.enqueue(new BaseCallback<BookMarkListBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookMarkListBean> call, retrofit2.Response<BookMarkListBean> response) {

                        // Each page arrives as its own bean under code 175. Merging pages into one
                        // list is left to the listener.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // A failed page load sends only the message. The listener gets no page
                        // value back and must remember which page it asked for.
                        listener.loadFailure(175, message);
                    }
                });
            }
        });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookMarkListBean>() {
                    @Override
                    public void accept(BookMarkListBean responseBean) throws Exception {
                        // Runs on the main thread once per successful page request.
                        listener.loadSuccess(175, responseBean);
                        listener.loadComplete(175);
                    }
                });

    }


    /**
     * token is passed on as a string without checks. The result
     * is reported under code 176. The fully qualified io.reactivex names used from here on refer
     * to the same types as the imports above.
     */
    public void getMyBookMark(final String token, final SimpleLoadListener listener) {

        // From here on the types are spelled with full package names, but the request flow is the
        // same as in the methods above.
        io.reactivex.Observable<MyBookMarkBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MyBookMarkBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MyBookMarkBean> emitter) throws Exception {

                // The token goes to MyBookMarkListApi, one of several endpoints in this class that
                // take a token argument from the caller.
                retrofit2.Call<MyBookMarkBean> call = ApiClient.getDefaultRetrofit().create(ApiService.MyBookMarkListApi.class).listMyBookMarks(token);

                call.enqueue(new BaseCallback<MyBookMarkBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<MyBookMarkBean> call, retrofit2.Response<MyBookMarkBean> response) {

                        // The list bean is passed on as received. If the list inside it is empty,
                        // that is still a success under code 176.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // Failure reaches the listener without the main-thread hop that the
                        // success path gets.
                        listener.loadFailure(176, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<MyBookMarkBean>() {
                    @Override
                    public void accept(MyBookMarkBean responseBean) throws Exception {
                        listener.loadSuccess(176, responseBean);
                        listener.loadComplete(176);
                    }
                });

    }


    /**
     * Lists orders for pageNum through listBookMarkOrders and reports them under code 177. Unlike
     * queryOrder and cancelOrder, it sends no token or signature, only the page.
     */
    public void getBookMarkRecord(final String pageNum, final SimpleLoadListener listener) {

        io.reactivex.Observable<BookMarkRecordBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BookMarkRecordBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<BookMarkRecordBean> emitter) throws Exception {

                // pageNum is forwarded as a String without a range or format check.
                retrofit2.Call<BookMarkRecordBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookMarkOrderListApi.class).listBookMarkOrders(pageNum);

                call.enqueue(new BaseCallback<BookMarkRecordBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookMarkRecordBean> call, retrofit2.Response<BookMarkRecordBean> response) {

                        // The page of order records is handed over whole. Paging state lives with
                        // the caller, not in this class.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // 177 is used both for failure here and for success below.
                        listener.loadFailure(177, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BookMarkRecordBean>() {
                    @Override
                    public void accept(BookMarkRecordBean responseBean) throws Exception {
                        // Success for code 177 is always followed by loadComplete(177) on the main
                        // thread.
                        listener.loadSuccess(177, responseBean);
                        listener.loadComplete(177);
                    }
                });

    }


    /**
     * Queries the state of order orderNo for payment type pay_type and reports it under code 45.
     * The method takes listener, orderNo and pay_type in that order, but the API receives pay_type
     * before orderNo.
     */
    public void queryOrder(final SimpleLoadListener listener, final String orderNo, final String pay_type) {

        io.reactivex.Observable<QueryOrderBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<QueryOrderBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<QueryOrderBean> emitter) throws Exception {

                // The timestamp is in whole seconds, truncated: a clock reading of 123456789 ms
                // gives "123456". It is taken inside subscribe, so on the io thread when the
                // request is built.
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The same timeStamp string is both signed and sent, so the signature and the
                // timestamp field always describe one value. The token is read from ECApplication
                // at this moment instead of being passed in by the caller. API argument order is
                // sign, timestamp, token, pay_type, orderNo.
                retrofit2.Call<QueryOrderBean> call = ApiClient.getDefaultRetrofit().create(ApiService.QueryOrderApi.class).queryOrder(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken(), pay_type, orderNo);
                call.enqueue(new BaseCallback<QueryOrderBean>() {
                    @Override
                    public void onSuccess(retrofit2.Call<QueryOrderBean> call, retrofit2.Response<QueryOrderBean> response) {
                        final QueryOrderBean bean = response.body();
                        // The query result goes out as one item. Polling, if wanted, means calling
                        // queryOrder again, which builds a new timestamp and signature.
                        emitter.onNext(bean);
                    }

                    @Override
                    public void showError(String message) {
                        // 45 is far from the other codes in this class, so a listener that handles
                        // codes by range must list it separately.
                        listener.loadFailure(45, message);
                    }
                });

            }
        });
        // Here the main-thread scheduler is written with its full package name, but it is the same
        // AndroidSchedulers as elsewhere.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<QueryOrderBean>() {
                    @Override
                    public void accept(QueryOrderBean bean) throws Exception {
                        // The bean reaches the listener on the main thread as received. This
                        // method does not read any order status from it.
                        listener.loadSuccess(45, bean);
                        listener.loadComplete(45);
                    }
                });
    }


    /**
     * Cancels the order orderid and reports the server's SimpleBean reply under code 47. The
     * request is signed the same way as queryOrder.
     */
    public void cancelOrder(final SimpleLoadListener listener, final String orderid) {

        // Imported and fully qualified names are mixed here; both refer to the same RxJava 2
        // types, so the mix does not change behaviour.
        io.reactivex.Observable<SimpleBean> observable = Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {

                // The timestamp is built fresh per call, so a repeated cancelOrder gets a new
                // timestamp and signature rather than reusing the first.
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // API arguments run sign, timestamp, token, orderid. The first three match
                // queryOrder's, and the token again comes from ECApplication at request time.
                Call<SimpleBean> call = ApiClient.getDefaultRetrofit().create(ApiService.OrderCancelApi.class).cancelOrder(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken(), orderid);
                call.enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean bean = response.body();
                        // The SimpleBean is forwarded without looking inside it. Whether the
                        // cancel took effect is for the listener to read from the bean.
                        emitter.onNext(bean);
                    }


                    @Override
                    public void showError(String message) {
                        // Code 47 on failure mirrors the success code below, as in every method
                        // here.
                        listener.loadFailure(47, message);
                    }
                });

            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean bean) throws Exception {
                        listener.loadSuccess(47, bean);
                        listener.loadComplete(47);
                    }
                });
    }

    /**
     * Calls calculateBookMarkOrder for BookMarkId and reports the result under code 180.
     */
    public void getBookMarkSureOrder(final String BookMarkId, final SimpleLoadListener listener) {

        // No token or signature is added, unlike the two order methods above. Only BookMarkId
        // reaches calculateBookMarkOrder.
        io.reactivex.Observable<BookMarkSureOrderBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BookMarkSureOrderBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<BookMarkSureOrderBean> emitter) throws Exception {

                // BookMarkId is forwarded unchanged. An empty or null id is not caught before the
                // request.
                retrofit2.Call<BookMarkSureOrderBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookMarkToCalApi.class).calculateBookMarkOrder(BookMarkId);

                call.enqueue(new BaseCallback<BookMarkSureOrderBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookMarkSureOrderBean> call, retrofit2.Response<BookMarkSureOrderBean> response) {

                        // The calculated order bean is passed on whole. No amounts are read or
                        // changed in this class.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // Failure reports under 180 with only the server or callback message.
                        listener.loadFailure(180, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BookMarkSureOrderBean>() {
                    @Override
                    public void accept(BookMarkSureOrderBean responseBean) throws Exception {
                        listener.loadSuccess(180, responseBean);
                        listener.loadComplete(180);
                    }
                });

    }

    /**
     * Calls submitBookMarkOrder with bookmarkId and platform. The reply is parsed as
     * MemberVipPayBean and reported under code 181.
     */
    public void getMemberVipPay(final String bookmarkId, final String platform, final SimpleLoadListener listener) {

        io.reactivex.Observable<MemberVipPayBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberVipPayBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberVipPayBean> emitter) throws Exception {

                // Both bookmarkId and platform are forwarded as given, in that order. This class
                // does not check platform against any set of values.
                retrofit2.Call<MemberVipPayBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookMarkSubmitOrderApi.class).submitBookMarkOrder(bookmarkId, platform);

                call.enqueue(new BaseCallback<MemberVipPayBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<MemberVipPayBean> call, retrofit2.Response<MemberVipPayBean> response) {

                        // The reply is forwarded as MemberVipPayBean. Anything inside it is left
                        // for the listener under code 181.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // A failed submit gives the listener only loadFailure(181, message), with
                        // no bean.
                        listener.loadFailure(181, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<MemberVipPayBean>() {
                    @Override
                    public void accept(MemberVipPayBean responseBean) throws Exception {
                        listener.loadSuccess(181, responseBean);
                        listener.loadComplete(181);
                    }
                });

    }

    //获取直播某个类型课程
    public void getLiveClassType(final SimpleLoadListener listener, final String page, final String indexTypeCode) {

        // page and indexTypeCode are forwarded unchanged, in that order, and the result is
        // reported under code 169.
        io.reactivex.Observable<LiveClassTypeBean> observable = Observable.create(new io.reactivex.ObservableOnSubscribe<LiveClassTypeBean>() {
            // The subscribe body runs on the io thread, like every method here.
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<LiveClassTypeBean> emitter) throws Exception {

                // API argument order is page then indexTypeCode. The method itself takes the
                // listener first, and neither value is checked.
                Call<LiveClassTypeBean> call = ApiClient.getDefaultRetrofit().create(ApiService.LiveClassTypePageApi.class).listLiveClassesByType(page, indexTypeCode);
                call.enqueue(new BaseCallback<LiveClassTypeBean>() {
                    @Override
                    public void onSuccess(Call<LiveClassTypeBean> call, Response<LiveClassTypeBean> response) {
                        LiveClassTypeBean bean = response.body();
                        // The bean is copied into a local only to be emitted. It goes out as
                        // received.
                        emitter.onNext(bean);
                    }


                    @Override
                    public void showError(String message) {
                        // 169 marks both failure and success of this load.
                        listener.loadFailure(169, message);
                    }
                });

            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<LiveClassTypeBean>() {
                    @Override
                    public void accept(LiveClassTypeBean bean) throws Exception {
                        // Main-thread delivery as in every other method; the bean is not filtered
                        // by indexTypeCode here.
                        listener.loadSuccess(169, bean);
                        listener.loadComplete(169);
                    }
                });
    }

    /**
     * studyFlag is the only int parameter in this class; it is passed through without a range check.
     * The result is reported under code 178.
     */
    public void getBookMarkNew(final SimpleLoadListener listener, final String page, final int studyFlag) {

        io.reactivex.Observable<BookMarkNewBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BookMarkNewBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<BookMarkNewBean> emitter) throws Exception {

                // studyFlag goes into the request as an int alongside the String page. How it is
                // written into the request is decided by Retrofit and the ApiService declaration.
                retrofit2.Call<BookMarkNewBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookMarkNewestCourseApi.class).listNewestBookMarkCourses(page, studyFlag);

                call.enqueue(new BaseCallback<BookMarkNewBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookMarkNewBean> call, retrofit2.Response<BookMarkNewBean> response) {

                        final BookMarkNewBean bean = response.body();
                        // One bean per request. Successive pages arrive as separate loadSuccess
                        // calls under code 178.
                        emitter.onNext(bean);

                    }

                    @Override
                    public void showError(String message) {
                        // Failure reports under 178 without a page or flag, so the listener must
                        // track what it asked for.
                        listener.loadFailure(178, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BookMarkNewBean>() {
                    @Override
                    public void accept(BookMarkNewBean responseBean) throws Exception {
                        listener.loadSuccess(178, responseBean);
                        listener.loadComplete(178);
                    }
                });

    }

    /**
     * Calls exchangeBookMark for bookmarkid and reports the reply under code 179.
     */
    public void exchangeBookMark(final SimpleLoadListener listener, final String bookmarkid) {

        io.reactivex.Observable<SimpleBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {

                // Only bookmarkid is sent; no token or signature is added here.
                retrofit2.Call<SimpleBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookMarkExchangeApi.class).exchangeBookMark(bookmarkid);

                call.enqueue(new BaseCallback<SimpleBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {

                        final SimpleBean bean = response.body();
                        // The reply is a SimpleBean; whether the exchange was accepted must be
                        // read from it by the listener.
                        emitter.onNext(bean);

                    }

                    @Override
                    public void showError(String message) {
                        // 179 is shared by success and failure of this exchange.
                        listener.loadFailure(179, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean responseBean) throws Exception {
                        listener.loadSuccess(179, responseBean);
                        listener.loadComplete(179);
                    }
                });

    }

    /**
     * keyword, page and onlineFlag are forwarded in that order to searchCoursesByPage, and the
     * result is reported under code 182.
     */
    public void searchBookMark(final String keyword, final String page, final String onlineFlag, final SimpleLoadListener listener) {

        io.reactivex.Observable<BookMarkSearchBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BookMarkSearchBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<BookMarkSearchBean> emitter) throws Exception {

                // Three Strings are sent in the given order. An empty keyword is not filtered out
                // here and goes to the server as is.
                retrofit2.Call<BookMarkSearchBean> call = ApiClient.getDefaultRetrofit().create(ApiService.SearchCoursePageApi.class).searchCoursesByPage(keyword, page, onlineFlag);

                call.enqueue(new BaseCallback<BookMarkSearchBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookMarkSearchBean> call, retrofit2.Response<BookMarkSearchBean> response) {

                        final BookMarkSearchBean bean = response.body();
                        // Search results arrive as one page per request under code 182.
                        emitter.onNext(bean);

                    }

                    @Override
                    public void showError(String message) {
                        // Search failures report under 182, which searchListenBookCourses also
                        // uses.
                        listener.loadFailure(182, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BookMarkSearchBean>() {
                    @Override
                    public void accept(BookMarkSearchBean responseBean) throws Exception {
                        listener.loadSuccess(182, responseBean);
                        listener.loadComplete(182);
                    }
                });

    }

    /**
     * Searches the listen-book courses for keyword and pages through searchListenBookCourses. It
     * reuses BookMarkSearchBean and code 182 from searchBookMark, so a listener serving both
     * cannot tell the replies apart by code alone.
     */
    public void searchListenBookCourses(final String keyword, final String pages, final SimpleLoadListener listener) {

        io.reactivex.Observable<BookMarkSearchBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BookMarkSearchBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<BookMarkSearchBean> emitter) throws Exception {

                // Only two values reach this API; there is no onlineFlag as in searchBookMark.
                // pages is forwarded as a String.
                retrofit2.Call<BookMarkSearchBean> call = ApiClient.getDefaultRetrofit().create(ApiService.ListenBookSearchCourseApi.class).searchListenBookCourses(keyword, pages);

                call.enqueue(new BaseCallback<BookMarkSearchBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookMarkSearchBean> call, retrofit2.Response<BookMarkSearchBean> response) {

                        final BookMarkSearchBean bean = response.body();
                        // The reply is parsed into the same bean type as searchBookMark, so the
                        // same handling code can accept either.
                        emitter.onNext(bean);

                    }

                    @Override
                    public void showError(String message) {
                        // Failure shares 182 with searchBookMark's failure path as well.
                        listener.loadFailure(182, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BookMarkSearchBean>() {
                    @Override
                    public void accept(BookMarkSearchBean responseBean) throws Exception {
                        // Success and completion also go out under 182.
                        listener.loadSuccess(182, responseBean);
                        listener.loadComplete(182);
                    }
                });

    }


    /**
     * Lists the free chapters for token and reports them under code 183.
     */
    public void getBookMarkFreeList(final String token, final SimpleLoadListener listener) {

        io.reactivex.Observable<BookMarkFreeListBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BookMarkFreeListBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<BookMarkFreeListBean> emitter) throws Exception {

                // The token goes to the free-chapter endpoint. As elsewhere, it is not read or
                // checked in this class.
                retrofit2.Call<BookMarkFreeListBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookMarkFreeChapterListApi.class).listBookMarkFreeChapters(token);

                call.enqueue(new BaseCallback<BookMarkFreeListBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookMarkFreeListBean> call, retrofit2.Response<BookMarkFreeListBean> response) {

                        BookMarkFreeListBean freeListBean = response.body();
                        // The free-chapter bean is forwarded whole; an empty list is still a
                        // success.
                        emitter.onNext(freeListBean);

                    }

                    @Override
                    public void showError(String message) {
                        // 183 is the last of the 173 to 183 block used by the course methods.
                        listener.loadFailure(183, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BookMarkFreeListBean>() {
                    @Override
                    public void accept(BookMarkFreeListBean responseBean) throws Exception {
                        listener.loadSuccess(183, responseBean);
                        listener.loadComplete(183);
                    }
                });

    }


    /**
     * Fetches remark data through getLingduShareRemark with no arguments at all, and reports it
     * under code 260.
     */
    public void getReadBookUpRemark(final SimpleLoadListener listener) {

        io.reactivex.Observable<ReadBookUpRemarkBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ReadBookUpRemarkBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<ReadBookUpRemarkBean> emitter) throws Exception {

                // There are no parameters, so every call issues the same request. Nothing is
                // cached in this class, so repeated calls fetch it again.
                retrofit2.Call<ReadBookUpRemarkBean> call = ApiClient.getDefaultRetrofit().create(ApiService.LingduShareRemarkApi.class).getLingduShareRemark();

                call.enqueue(new BaseCallback<ReadBookUpRemarkBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<ReadBookUpRemarkBean> call, retrofit2.Response<ReadBookUpRemarkBean> response) {

                        // The remark bean is handed over as received.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // 260 opens the 260 to 268 block used by the share-related methods below.
                        listener.loadFailure(260, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ReadBookUpRemarkBean>() {
                    @Override
                    public void accept(ReadBookUpRemarkBean responseBean) throws Exception {
                        listener.loadSuccess(260, responseBean);
                        listener.loadComplete(260);
                    }
                });

    }

    /**
     * page is the only argument passed to listMyLingduShares, and the result is reported under code
     * 261.
     */
    public void getReadBookPlayList(final String page, final SimpleLoadListener listener) {

        io.reactivex.Observable<ReadBookPlayListBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ReadBookPlayListBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<ReadBookPlayListBean> emitter) throws Exception {

                // page is the only value sent. There is no token or share id, unlike the ById
                // variants further down.
                retrofit2.Call<ReadBookPlayListBean> call = ApiClient.getDefaultRetrofit().create(ApiService.LingduShareMyPageApi.class).listMyLingduShares(page);

                call.enqueue(new BaseCallback<ReadBookPlayListBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<ReadBookPlayListBean> call, retrofit2.Response<ReadBookPlayListBean> response) {

                        // The bean type is shared with getReadBookPlayListByIds and
                        // getReadBookPlayListByShareId, which report under 265 and 267.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // Failure under 261 carries only the message.
                        listener.loadFailure(261, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ReadBookPlayListBean>() {
                    @Override
                    public void accept(ReadBookPlayListBean responseBean) throws Exception {
                        listener.loadSuccess(261, responseBean);
                        listener.loadComplete(261);
                    }
                });

    }

    /**
     * courseId is the only argument passed to getLingduShareSts, and the result is reported under code
     * 262.
     */
    public void getReadBookUpSts(final String courseId, final SimpleLoadListener listener) {

        io.reactivex.Observable<ReadBookUpSTSBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ReadBookUpSTSBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<ReadBookUpSTSBean> emitter) throws Exception {

                // courseId is forwarded unchecked to getLingduShareSts.
                retrofit2.Call<ReadBookUpSTSBean> call = ApiClient.getDefaultRetrofit().create(ApiService.LingduShareStsApi.class).getLingduShareSts(courseId);

                call.enqueue(new BaseCallback<ReadBookUpSTSBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<ReadBookUpSTSBean> call, retrofit2.Response<ReadBookUpSTSBean> response) {

                        // The STS bean is forwarded whole. No field inside it is read or kept
                        // here, so each caller gets only what this one reply holds.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // 262 is shared by both outcomes of this request.
                        listener.loadFailure(262, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ReadBookUpSTSBean>() {
                    @Override
                    public void accept(ReadBookUpSTSBean responseBean) throws Exception {
                        listener.loadSuccess(262, responseBean);
                        listener.loadComplete(262);
                    }
                });

    }

    /**
     * Uploads json as the raw request body to uploadLingduShare and reports the reply under code 263.
     */
    public void postReadBookJson(final String json, final SimpleLoadListener listener) {

        io.reactivex.Observable<SimpleBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {

                // FormBody.create is the static RequestBody.create reached through the FormBody
                // subclass. The result is a raw body with the JSON media type, not a form-encoded
                // one, and the string is encoded as UTF-8 as the media type's charset says.
                okhttp3.RequestBody body = FormBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                        json);
                // json is not parsed or validated here, so malformed text is sent as is, and an
                // empty string gives an empty body. The body is built inside subscribe, on the io
                // thread.
                retrofit2.Call<SimpleBean> call = ApiClient.getDefaultRetrofit().create(ApiService.LingduShareUploadApi.class).uploadLingduShare(body);

                call.enqueue(new BaseCallback<SimpleBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {

                        // The server's SimpleBean reply is forwarded; whether the upload was
                        // accepted is read from it by the listener.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // Upload failure reports under 263 with the message only.
                        listener.loadFailure(263, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean responseBean) throws Exception {
                        listener.loadSuccess(263, responseBean);
                        listener.loadComplete(263);
                    }
                });

    }

    /**
     * Calls deleteLingduShares with shareid and reports the reply under code 264.
     */
    public void deleteLingduShares(final String shareid, final SimpleLoadListener listener) {

        io.reactivex.Observable<SimpleBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {

                // shareid is forwarded as a single String. If the endpoint accepts several ids in
                // one string, their format is up to the caller.
                retrofit2.Call<SimpleBean> call = ApiClient.getDefaultRetrofit().create(ApiService.LingduShareDeleteApi.class).deleteLingduShares(shareid);

                call.enqueue(new BaseCallback<SimpleBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {

                        // The delete reply is a SimpleBean like the other write calls here.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // 264 for this delete, while adminDeleteLingduShare uses 268, so a shared
                        // listener can tell the two delete replies apart.
                        listener.loadFailure(264, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean responseBean) throws Exception {
                        listener.loadSuccess(264, responseBean);
                        listener.loadComplete(264);
                    }
                });

    }

    /**
     * Calls adminDeleteLingduShare with shareId and reports the reply under code 268.
     */
    public void adminDeleteLingduShare(final String shareId, final SimpleLoadListener listener) {

        io.reactivex.Observable<SimpleBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {

                // This uses a separate service interface from deleteLingduShares, with shareId
                // passed the same way.
                retrofit2.Call<SimpleBean> call = ApiClient.getDefaultRetrofit().create(ApiService.LingduShareAdminDeleteApi.class).adminDeleteLingduShare(shareId);

                call.enqueue(new BaseCallback<SimpleBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {

                        // The reply is forwarded without checks, as in deleteLingduShares.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // 268 is the highest code in the share block, even though this method is
                        // not the last share method here.
                        listener.loadFailure(268, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean responseBean) throws Exception {
                        listener.loadSuccess(268, responseBean);
                        listener.loadComplete(268);
                    }
                });

    }

    /**
     * page, courseId and shareId are forwarded in that order to listLingduCourseShares. The result is
     * reported under code 265.
     */
    public void getReadBookPlayListByIds(final String page, final String courseId, final String shareId, final SimpleLoadListener listener) {

        io.reactivex.Observable<ReadBookPlayListBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ReadBookPlayListBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<ReadBookPlayListBean> emitter) throws Exception {

                // Three Strings go in the given order: page, courseId, shareId. Null or empty
                // values are passed through unchanged.
                retrofit2.Call<ReadBookPlayListBean> call = ApiClient.getDefaultRetrofit().create(ApiService.LingduShareCoursePageApi.class).listLingduCourseShares(page, courseId, shareId);

                call.enqueue(new BaseCallback<ReadBookPlayListBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<ReadBookPlayListBean> call, retrofit2.Response<ReadBookPlayListBean> response) {

                        // The same bean type as getReadBookPlayList, so the same handling code can
                        // accept replies under 261, 265 and 267.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // Failure under 265 carries no ids back, so the listener must keep track
                        // of what it asked for.
                        listener.loadFailure(265, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ReadBookPlayListBean>() {
                    @Override
                    public void accept(ReadBookPlayListBean responseBean) throws Exception {
                        listener.loadSuccess(265, responseBean);
                        listener.loadComplete(265);
                    }
                });

    }

    /**
     * page and shareId are forwarded in that order to listMyLingduSharesById. The result is
     * reported under code 267.
     */
    public void getReadBookPlayListByShareId(final String page, final String shareId, final SimpleLoadListener listener) {

        io.reactivex.Observable<ReadBookPlayListBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ReadBookPlayListBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<ReadBookPlayListBean> emitter) throws Exception {

                // Two Strings go in the given order: page, then shareId.
                retrofit2.Call<ReadBookPlayListBean> call = ApiClient.getDefaultRetrofit().create(ApiService.LingduShareMyPageByIdApi.class).listMyLingduSharesById(page, shareId);

                call.enqueue(new BaseCallback<ReadBookPlayListBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<ReadBookPlayListBean> call, retrofit2.Response<ReadBookPlayListBean> response) {

                        // Forwarded as ReadBookPlayListBean, as in the other two play-list loads.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // 267 sits between likeLingduShare's 266 and adminDeleteLingduShare's 268.
                        listener.loadFailure(267, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ReadBookPlayListBean>() {
                    @Override
                    public void accept(ReadBookPlayListBean responseBean) throws Exception {
                        listener.loadSuccess(267, responseBean);
                        listener.loadComplete(267);
                    }
                });

    }


    /**
     * Calls likeLingduShare with shareid and reports the reply under code 266.
     */
    public void likeLingduShare(final String shareid, final SimpleLoadListener listener) {

        io.reactivex.Observable<SimpleBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {

                // There is no local guard against repeats; each call sends its own like request.
                retrofit2.Call<SimpleBean> call = ApiClient.getDefaultRetrofit().create(ApiService.LingduShareLikeApi.class).likeLingduShare(shareid);

                call.enqueue(new BaseCallback<SimpleBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {

                        // The reply is a SimpleBean and is forwarded as is.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // 266 for both outcomes of the like.
                        listener.loadFailure(266, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean responseBean) throws Exception {
                        listener.loadSuccess(266, responseBean);
                        listener.loadComplete(266);
                    }
                });

    }


    /**
     * Lists goods for page and reports them under code 281.
     */
    public void getBookPaperShopping(final String page, final SimpleLoadListener listener) {

        io.reactivex.Observable<BookPaperShoppingBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BookPaperShoppingBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<BookPaperShoppingBean> emitter) throws Exception {

                // page is the only value sent to the goods list endpoint.
                retrofit2.Call<BookPaperShoppingBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookPaperGoodsPageApi.class).listBookPaperGoods(page);

                call.enqueue(new BaseCallback<BookPaperShoppingBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookPaperShoppingBean> call, retrofit2.Response<BookPaperShoppingBean> response) {

                        // Each page of goods arrives as its own bean under code 281.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // 281 opens the 281 to 287 block used by the paper-goods methods.
                        listener.loadFailure(281, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BookPaperShoppingBean>() {
                    @Override
                    public void accept(BookPaperShoppingBean responseBean) throws Exception {
                        listener.loadSuccess(281, responseBean);
                        listener.loadComplete(281);
                    }
                });

    }


    /**
     * Lists the paper goods linked to courseId through listBookPaperCourseGoods and reports them
     * under code 283.
     */
    public void getBookPaperWith(final String courseId, final SimpleLoadListener listener) {

        io.reactivex.Observable<BookPaperWithBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BookPaperWithBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<BookPaperWithBean> emitter) throws Exception {

                // courseId is forwarded unchecked, as in the other course-id methods.
                retrofit2.Call<BookPaperWithBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookPaperCourseGoodsApi.class).listBookPaperCourseGoods(courseId);

                call.enqueue(new BaseCallback<BookPaperWithBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookPaperWithBean> call, retrofit2.Response<BookPaperWithBean> response) {

                        // The goods bean is handed over whole.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // Codes are not assigned in method order: this method uses 283, while
                        // getBookPaperDetail, written after it, uses 282.
                        listener.loadFailure(283, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BookPaperWithBean>() {
                    @Override
                    public void accept(BookPaperWithBean responseBean) throws Exception {
                        listener.loadSuccess(283, responseBean);
                        listener.loadComplete(283);
                    }
                });

    }


    /**
     * Fetches goods info for goodsId and reports it under code 282.
     */
    public void getBookPaperDetail(final String goodsId, final SimpleLoadListener listener) {

        io.reactivex.Observable<BookPaperDetailBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BookPaperDetailBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<BookPaperDetailBean> emitter) throws Exception {

                // goodsId is the only value sent to getBookPaperInfo.
                retrofit2.Call<BookPaperDetailBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookPaperInfoApi.class).getBookPaperInfo(goodsId);

                call.enqueue(new BaseCallback<BookPaperDetailBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookPaperDetailBean> call, retrofit2.Response<BookPaperDetailBean> response) {

                        // The detail bean is forwarded whole to the listener.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        listener.loadFailure(282, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BookPaperDetailBean>() {
                    @Override
                    public void accept(BookPaperDetailBean responseBean) throws Exception {
                        listener.loadSuccess(282, responseBean);
                        listener.loadComplete(282);
                    }
                });

    }


    /**
     * Fetches pay info for goodId, goodsNum, addressId and category through getBookPaperPayInfo
     * and reports it under code 284. All four are Strings forwarded in this order, so a quantity
     * of 3 is passed as "3" with no range check here.
     */
    public void getBookPaperOrderSure(final String goodId, final String goodsNum, final String addressId, final String category, final SimpleLoadListener listener) {

        io.reactivex.Observable<BookPaperOrderSureBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BookPaperOrderSureBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<BookPaperOrderSureBean> emitter) throws Exception {

                // This takes the same four arguments, in the same order, as submitBookPaperOrder
                // below.
                retrofit2.Call<BookPaperOrderSureBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookPaperPayInfoApi.class).getBookPaperPayInfo(goodId, goodsNum, addressId, category);

                call.enqueue(new BaseCallback<BookPaperOrderSureBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookPaperOrderSureBean> call, retrofit2.Response<BookPaperOrderSureBean> response) {

                        // The pay info bean is forwarded as received; no totals are computed here.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // 284 marks both outcomes of the pay-info request.
                        listener.loadFailure(284, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BookPaperOrderSureBean>() {
                    @Override
                    public void accept(BookPaperOrderSureBean responseBean) throws Exception {
                        listener.loadSuccess(284, responseBean);
                        listener.loadComplete(284);
                    }
                });

    }


    /**
     * Submits a paper-goods order with the same four values as getBookPaperOrderSure and reports
     * the reply under code 285. The two calls are independent here, so nothing in this class
     * forces the pay-info call to come first.
     */
    public void submitBookPaperOrder(final String goodId, final String goodsNum, final String addressId, final String category, final SimpleLoadListener listener) {

        io.reactivex.Observable<BookPaperSubmitOrderBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BookPaperSubmitOrderBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<BookPaperSubmitOrderBean> emitter) throws Exception {

                // Each call submits anew; nothing in this class stops a second submission with the
                // same values.
                retrofit2.Call<BookPaperSubmitOrderBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookPaperSubmitOrderApi.class).submitBookPaperOrder(goodId, goodsNum, addressId, category);

                call.enqueue(new BaseCallback<BookPaperSubmitOrderBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookPaperSubmitOrderBean> call, retrofit2.Response<BookPaperSubmitOrderBean> response) {

                        // The submit reply is forwarded as BookPaperSubmitOrderBean.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // Failure under 285 gives only the message, with no partial order data.
                        listener.loadFailure(285, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BookPaperSubmitOrderBean>() {
                    @Override
                    public void accept(BookPaperSubmitOrderBean responseBean) throws Exception {
                        listener.loadSuccess(285, responseBean);
                        listener.loadComplete(285);
                    }
                });

    }

    /**
     * Calls cancelBookPaperOrder with orderId and reports the reply under code 286.
     */
    public void getBookPaperStatus(final String orderId, final SimpleLoadListener listener) {

        io.reactivex.Observable<SimpleBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {

                // orderId is the only value sent to this endpoint.
                retrofit2.Call<SimpleBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookPaperOrderCancelApi.class).cancelBookPaperOrder(orderId);

                call.enqueue(new BaseCallback<SimpleBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {

                        // The reply is a SimpleBean; the listener reads from it whether the cancel
                        // took effect.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // 286 is shared by both outcomes.
                        listener.loadFailure(286, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean responseBean) throws Exception {
                        listener.loadSuccess(286, responseBean);
                        listener.loadComplete(286);
                    }
                });

    }


    /**
     * orderId is the only argument passed to listBookPaperOrders, and the result is reported under
     * code 287.
     */
    public void getBookPaperMyOrderRecord(final String orderId, final SimpleLoadListener listener) {

        io.reactivex.Observable<BookPaperMyOrderRecordBean> observable = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BookPaperMyOrderRecordBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<BookPaperMyOrderRecordBean> emitter) throws Exception {

                // orderId is forwarded unchanged as the single argument to the paged order list
                // endpoint.
                retrofit2.Call<BookPaperMyOrderRecordBean> call = ApiClient.getDefaultRetrofit().create(ApiService.BookPaperOrderPageApi.class).listBookPaperOrders(orderId);

                call.enqueue(new BaseCallback<BookPaperMyOrderRecordBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<BookPaperMyOrderRecordBean> call, retrofit2.Response<BookPaperMyOrderRecordBean> response) {

                        // The order record bean is forwarded whole to the listener.
                        emitter.onNext(response.body());

                    }

                    @Override
                    public void showError(String message) {
                        // 287 closes the paper-goods block of codes.
                        listener.loadFailure(287, message);
                    }
                });
            }
        });

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BookPaperMyOrderRecordBean>() {
                    @Override
                    public void accept(BookPaperMyOrderRecordBean responseBean) throws Exception {
                        // As in every method here, loadSuccess and then loadComplete for 287 come
                        // on the main thread.
                        listener.loadSuccess(287, responseBean);
                        listener.loadComplete(287);
                    }
                });

    }

}
