/*
 * Sends the app's remote requests, one public method per endpoint, and reports each outcome to a
 * SimpleLoadListener under a fixed integer request code. Each method wraps a single enqueued
 * Retrofit call in an Observable. The subscribe body runs on an io thread: it builds an ApiService
 * or RetrofitServices proxy from ApiClient or RetrofitManager and enqueues the call. A successful
 * body is emitted, moved to the Android main thread by observeOn, and handed to loadSuccess,
 * usually followed by loadComplete. Failures, except in loadVersion, bypass the Observable and go
 * straight to loadFailure. Shared state lives outside the class, in AppDataDao and ECApplication,
 * which supply the token and hold the login data that refreshAccount and registerByTel change.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.AboutUsBean;
import com.gardario.haofangfa.bean.AdPopupBean;
import com.gardario.haofangfa.bean.CollectionBean;
import com.gardario.haofangfa.bean.CommentOrLingduListBean;
import com.gardario.haofangfa.bean.CouponAdminListBean;
import com.gardario.haofangfa.bean.CouponAdminSendBean;
import com.gardario.haofangfa.bean.CouponBean;
import com.gardario.haofangfa.bean.DouYinExchangeDataBean;
import com.gardario.haofangfa.bean.HasPassWordBean;
import com.gardario.haofangfa.bean.HeadRessListBean;
import com.gardario.haofangfa.bean.IntegralHeadRessBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberVipInfoBean;
import com.gardario.haofangfa.bean.MyCoinBean;
import com.gardario.haofangfa.bean.PayBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.PlayLogHeadBean;
import com.gardario.haofangfa.bean.PlayLogListBean;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.bean.PlayLogListenBean;
import com.gardario.haofangfa.bean.QuestionBean;
import com.gardario.haofangfa.bean.RechargeBean;
import com.gardario.haofangfa.bean.ShowAccountBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.StudyBean;
import com.gardario.haofangfa.bean.TeacherDataBean;
import com.gardario.haofangfa.bean.TransactionInfoNewBean;
import com.gardario.haofangfa.bean.UserWxBean;
import com.gardario.haofangfa.bean.VersionBean;
import com.gardario.haofangfa.bean.WeChatAccessTokenBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.RetrofitManager;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.http.retrofitInterface.RetrofitServices;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.SignUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Has no fields, so one instance can serve any number of overlapping calls. A listener shared
 * between methods tells replies apart only by the request code, or by the result type where two
 * methods share a code. Several methods read the token from ECApplication; refreshAccount reads it
 * from AppDataDao; the password and WeChat-bind methods take it from the caller; the rest send no
 * token.
 */
public class UserRepository {
    /**
     * Logs the member out on the server under request code 10 and clears local login data on both
     * outcomes. The token is read from AppDataDao here, on the caller's thread and before the
     * Observable exists. The request therefore carries the token held at call time, even though
     * the request is only enqueued later from an io thread.
     */
    public void refreshAccount(SimpleLoadListener simpleLoadListener) {
        String token = AppDataDao.getInstance().getToken();
        // Observable.create does nothing until the subscribe call at the end of the chain. That
        // call follows at once, so the request starts as soon as this method runs, and the method
        // returns without waiting for any reply.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // Seconds since the epoch as a decimal string: 12345678 ms becomes "12345" after
                // integer division. The same string is passed to SignUtils.sign and sent beside
                // the signature, so each request carries a matching pair. The pair is built fresh
                // on every call and never reused.
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // A new proxy is made on every call. Because of subscribeOn(Schedulers.io()), this
                // creation and the enqueue below run on an io thread, not on the thread that
                // called refreshAccount.
                ApiService.LogoutApi memberLogoutApi = ApiClient.getDefaultRetrofit()
                        .create(ApiService.LogoutApi.class);
                // enqueue is asynchronous, so subscribe returns immediately and the reply arrives
                // later through the BaseCallback methods below.
                memberLogoutApi.logout(SignUtils.sign(timeStamp), timeStamp, token)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                // The body is pushed into the emitter rather than given straight
                                // to the listener, so observeOn can move it to the main thread
                                // before accept runs.
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                // Local login data is cleared even when the request fails
                                AppDataDao.getInstance().clearLoginInfo();
                                // This failure path does not pass through the Observable, so it
                                // runs on whichever thread BaseCallback uses for showError, not
                                // necessarily the main thread. loadComplete is not called after a
                                // failure.
                                simpleLoadListener.loadFailure(10, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            // Runs on the Android main thread because of observeOn, so listeners may update views
            // from loadSuccess and loadComplete.
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // Clearing happens before loadSuccess, so the listener already sees the logged-out
                // store when it handles code 10.
                AppDataDao.getInstance().clearLoginInfo();
                simpleLoadListener.loadSuccess(10, simpleBean);
                // The emitter never calls onComplete, so this explicit loadComplete after
                // loadSuccess is the only completion signal the listener gets, and only on
                // success.
                simpleLoadListener.loadComplete(10);
            }
        });
    }

    /**
     * Sends a fixed "1" as the sole argument under request code 71, with no signature, timestamp
     * or token. Apart from the listener, nothing the caller passes reaches the request.
     */
    public void saveBigGift(SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.SaveBigGiftApi memberSaveBigGiftApi = ApiClient.getDefaultRetrofit()
                        .create(ApiService.SaveBigGiftApi.class);
                // The literal is compiled in; changing what is sent means editing this line, since
                // saveBigGift takes no parameter for it.
                memberSaveBigGiftApi.saveBigGift("1")
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                // Reported under 71 like the success path, so the listener sees
                                // either loadFailure(71) or loadSuccess(71) followed by
                                // loadComplete(71), never both.
                                listener.loadFailure(71, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean result) throws Exception {
                listener.loadSuccess(71, result);
                listener.loadComplete(71);
            }
        });
    }

    /**
     * Loads the play-log list under request code 29, signed with a fresh timestamp and the
     * ECApplication token. loadPlayLogPage reports under the same code with a
     * PlayLogListPagerBean, so a listener shared by both can only tell them apart by the result's
     * type.
     */
    public void loadPlayLogList(SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<PlayLogListBean>() {
            @Override
            public void subscribe(ObservableEmitter<PlayLogListBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.PlayLogListApi api = ApiClient.getDefaultRetrofit()
                        .create(ApiService.PlayLogListApi.class);
                // The token is read from ECApplication inside subscribe, on the io thread just
                // before enqueue, unlike refreshAccount, which reads AppDataDao before building
                // the Observable.
                api.listPlayLogs(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken())
                        .enqueue(new BaseCallback<PlayLogListBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<PlayLogListBean> call, Response<PlayLogListBean> response) {
                                PlayLogListBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(29, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayLogListBean>() {
            @Override
            public void accept(PlayLogListBean result) throws Exception {
                // The item reaches here on the main thread. The listener receives the body object
                // exactly as Retrofit produced it, with no copy or conversion.
                listener.loadSuccess(29, result);
                listener.loadComplete(29);
            }
        });
    }

    /**
     * Loads one page of the play log under request code 29. page becomes a decimal string with no
     * range check: 3 is sent as "3", and 0 or -1 go out as "0" or "-1" for the server to handle.
     */
    public void loadPlayLogPage(SimpleLoadListener listener, int page) {
        Observable.create(new ObservableOnSubscribe<PlayLogListPagerBean>() {
            @Override
            public void subscribe(ObservableEmitter<PlayLogListPagerBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.PlayLogListPageApi api = ApiClient.getDefaultRetrofit()
                        .create(ApiService.PlayLogListPageApi.class);
                // Arguments are positional: signature, timestamp, token, then page. They must stay
                // in the order of the PlayLogListPageApi method they feed.
                api.listPlayLogsByPage(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken(), "" + page)
                        .enqueue(new BaseCallback<PlayLogListPagerBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<PlayLogListPagerBean> call, Response<PlayLogListPagerBean> response) {
                                PlayLogListPagerBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                // Shares code 29 with loadPlayLogList, so on failure there is no
                                // result type to look at, and a listener driving both cannot tell
                                // which request failed.
                                listener.loadFailure(29, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayLogListPagerBean>() {
            @Override
            public void accept(PlayLogListPagerBean result) throws Exception {
                listener.loadSuccess(29, result);
                listener.loadComplete(29);
            }
        });
    }

    /**
     * Loads favorites of one type under request code 30. The type is sent as a decimal string with
     * no range check.
     */
    public void loadCollectionPage(SimpleLoadListener listener, int type) {
        // The Observable emits at most one item per call. A failure never reaches accept; it goes
        // to loadFailure(30) from the callback thread instead.
        Observable.create(new ObservableOnSubscribe<CollectionBean>() {
            @Override
            public void subscribe(ObservableEmitter<CollectionBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.FavoriteListApi api = ApiClient.getDefaultRetrofit()
                        .create(ApiService.FavoriteListApi.class);
                // type travels as text after the signature, timestamp and token, so an int such as
                // 2 reaches the server as "2".
                api.listFavorites(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken(), "" + type)
                        .enqueue(new BaseCallback<CollectionBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<CollectionBean> call, Response<CollectionBean> response) {
                                CollectionBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(30, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CollectionBean>() {
            @Override
            public void accept(CollectionBean result) throws Exception {
                // On success the listener always gets loadSuccess(30) and then loadComplete(30),
                // in that order, on the main thread.
                listener.loadSuccess(30, result);
                listener.loadComplete(30);
            }
        });
    }

    /**
     * Deletes a favorite under request code 32. collectionId and type are passed through as given,
     * with no check for null or empty.
     */
    public void deleteFavorite(SimpleLoadListener listener, String collectionId, String type) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.FavoriteDeleteApi favoriteDelApi = ApiClient.getDefaultRetrofit()
                        .create(ApiService.FavoriteDeleteApi.class);
                // Order is signature, timestamp, token, collectionId, type. Both caller values are
                // String, so swapping them at a call site still compiles and silently sends the
                // wrong ids.
                favoriteDelApi.deleteFavorite(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken(),
                        collectionId, type)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(32, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean result) throws Exception {
                // The server's SimpleBean is passed on unchanged. Whether the delete actually took
                // effect has to be read from that bean by the listener, since any parsed reply
                // counts as success here.
                listener.loadSuccess(32, result);
                listener.loadComplete(32);
            }
        });
    }

    /**
     * Loads the member's question list under request code 33, signed with a fresh timestamp and
     * the ECApplication token. The listener is the only input.
     */
    public void loadQuestions(SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<QuestionBean>() {
            @Override
            public void subscribe(ObservableEmitter<QuestionBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.MemberQuestionApi api = ApiClient.getDefaultRetrofit()
                        .create(ApiService.MemberQuestionApi.class);
                // Signature first, then timestamp and token, the same three-part header used by
                // the other signed calls in this class.
                api.getQuestions(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken())
                        .enqueue(new BaseCallback<QuestionBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<QuestionBean> call, Response<QuestionBean> response) {
                                QuestionBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(33, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QuestionBean>() {
            @Override
            public void accept(QuestionBean result) throws Exception {
                listener.loadSuccess(33, result);
                listener.loadComplete(33);
            }
        });
    }

    /**
     * Submits member opinion text under request code 34. remark is sent as given, including an
     * empty string.
     */
    public void submitOpinion(SimpleLoadListener listener, String remark) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.OpinionApi api = ApiClient.getDefaultRetrofit()
                        .create(ApiService.OpinionApi.class);
                // remark goes last, after signature, timestamp and token. A very long remark is
                // still sent whole, since nothing here trims or caps it.
                api.submitOpinion(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken(), remark)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(34, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean result) throws Exception {
                // Success yields loadSuccess(34) then loadComplete(34). Because any parsed
                // SimpleBean counts as success, a server-side rejection still arrives here and
                // must be read from the bean.
                listener.loadSuccess(34, result);
                listener.loadComplete(34);
            }
        });
    }

    /**
     * Registers a phone login against the given openId and accessToken under request code 35.
     * Precondition: AppDataDao must already hold login info with a member entity, because the
     * telephone is taken from there rather than passed in.
     */
    public void registerByTel(SimpleLoadListener listener, String openId, String accessToken) {
        Observable.create(new ObservableOnSubscribe<PhoneLoginBean>() {
            @Override
            public void subscribe(ObservableEmitter<PhoneLoginBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // Login info is read inside subscribe on the io thread, just before the request,
                // so it reflects the store at that moment rather than when registerByTel was
                // called.
                PhoneLoginBean bean = AppDataDao.getInstance().getLoginInfo();


                ApiService.TelRegisterApi api = ApiClient.getDefaultRetrofit()
                        .create(ApiService.TelRegisterApi.class);
                // The telephone comes from the stored member entity, while openId and accessToken
                // come from the caller. All three follow the signature, timestamp and
                // ECApplication token.
                api.registerByTel(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken(),
                        bean.getMemberEntity().getTelephone(), openId, accessToken)
                        .enqueue(new BaseCallback<PhoneLoginBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<PhoneLoginBean> call, Response<PhoneLoginBean> response) {
                                PhoneLoginBean result = response.body();
                                // errCode 0 is the only case that changes the store. Any other
                                // code leaves the old login info in place, yet the result still
                                // reaches loadSuccess, so the listener must check errCode itself.
                                if (result.getErrCode() == 0) {
                                    // Replace the stored login data with the new account
                                    AppDataDao.getInstance().updateIdentity(result.getMemberEntity().getIdentity());
                                    // The steps run in the order updateIdentity, clearLoginInfo,
                                    // saveLoginInfo, on the callback thread and before the item is
                                    // emitted. By the time accept runs on the main thread, the
                                    // store already holds the whole new response.
                                    AppDataDao.getInstance().clearLoginInfo();
                                    AppDataDao.getInstance().saveLoginInfo(result);

                                }
                                // Emitted whatever errCode is, so loadSuccess(35) and
                                // loadComplete(35) follow for rejected registrations too.
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(35, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PhoneLoginBean>() {
            @Override
            public void accept(PhoneLoginBean result) throws Exception {
                listener.loadSuccess(35, result);
                listener.loadComplete(35);
            }
        });
    }

    /**
     * Lists coupons under request code 36. state and useit are forwarded unchanged after the
     * signature, timestamp and token, in that order, with no check for null or empty values.
     */
    public void loadCoupon(SimpleLoadListener listener, String state, String useit) {
        Observable.create(new ObservableOnSubscribe<CouponBean>() {
            @Override
            public void subscribe(ObservableEmitter<CouponBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.CouponsApi couponsListApi = ApiClient.getDefaultRetrofit()
                        .create(ApiService.CouponsApi.class);
                // Both filters are plain strings, so any encoding of the coupon state or use flag
                // is decided by the caller and the server.
                couponsListApi.listCoupons(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken(), state,
                        useit)
                        .enqueue(new BaseCallback<CouponBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<CouponBean> call, Response<CouponBean> response) {
                                CouponBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(36, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CouponBean>() {
            @Override
            public void accept(CouponBean result) throws Exception {
                listener.loadSuccess(36, result);
                listener.loadComplete(36);
            }
        });
    }

    /**
     * Loads the admin coupon list under request code 274. The call takes no arguments, and no
     * signature, timestamp or token is added here.
     */
    public void loadCouponAdminList(SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<CouponAdminListBean>() {
            @Override
            public void subscribe(ObservableEmitter<CouponAdminListBean> emitter) throws Exception {
                ApiService.CouponAdminListApi couponAdminListApi = ApiClient.getDefaultRetrofit()
                        .create(ApiService.CouponAdminListApi.class);
                couponAdminListApi.listAdminCoupons()
                        .enqueue(new BaseCallback<CouponAdminListBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<CouponAdminListBean> call, Response<CouponAdminListBean> response) {
                                CouponAdminListBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(274, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CouponAdminListBean>() {
            @Override
            public void accept(CouponAdminListBean result) throws Exception {
                listener.loadSuccess(274, result);
                listener.loadComplete(274);
            }
        });
    }

    /**
     * Creates an admin coupon from id under request code 275, with id as the only argument. Code
     * 275 differs from 274 of loadCouponAdminList, so one listener can drive both and still tell
     * the list from the send result.
     */
    public void sendCouponAdmin(SimpleLoadListener listener, String id) {
        Observable.create(new ObservableOnSubscribe<CouponAdminSendBean>() {
            @Override
            public void subscribe(ObservableEmitter<CouponAdminSendBean> emitter) throws Exception {
                ApiService.CouponAdminCreateApi createApi = ApiClient.getDefaultRetrofit()
                        .create(ApiService.CouponAdminCreateApi.class);
                // No signature or token goes with id; any identification of the caller has to come
                // from how the default Retrofit instance is configured.
                createApi.createAdminCoupon(id)
                        .enqueue(new BaseCallback<CouponAdminSendBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<CouponAdminSendBean> call, Response<CouponAdminSendBean> response) {
                                CouponAdminSendBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(275, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CouponAdminSendBean>() {
            @Override
            public void accept(CouponAdminSendBean result) throws Exception {
                listener.loadSuccess(275, result);
                listener.loadComplete(275);
            }
        });
    }

    /**
     * Loads the member's coin data under request code 44, signed with a fresh timestamp and the
     * ECApplication token.
     */
    public void loadMyCoins(SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<MyCoinBean>() {
            @Override
            public void subscribe(ObservableEmitter<MyCoinBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.MyCoinApi memberMyCoinApi = ApiClient.getDefaultRetrofit()
                        .create(ApiService.MyCoinApi.class);
                memberMyCoinApi.getMyCoin(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken())
                        .enqueue(new BaseCallback<MyCoinBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<MyCoinBean> call, Response<MyCoinBean> response) {
                                MyCoinBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(44, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyCoinBean>() {
            @Override
            public void accept(MyCoinBean result) throws Exception {
                // loadSuccess then loadComplete, both under 44, on the main thread.
                listener.loadSuccess(44, result);
                listener.loadComplete(44);
            }
        });
    }

    /**
     * Loads one page of coin logs under request code 50. The page comes first and the token second; no
     * signature or timestamp is sent.
     */
    public void loadTransactionInfo(SimpleLoadListener listener, String page){
        Observable.create(new ObservableOnSubscribe<TransactionInfoNewBean>() {
            @Override
            public void subscribe(ObservableEmitter<TransactionInfoNewBean> emitter) throws Exception {
                ApiService.CoinLogApi api=ApiClient.getDefaultRetrofit().create(ApiService.CoinLogApi.class);
                // page is forwarded exactly as the caller formatted it, so moving from one page to
                // the next, such as "1" to "2", is the caller's job.
                api.listCoinLogs(page,ECApplication.getInstance().getToken())
                        .enqueue(new BaseCallback<TransactionInfoNewBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<TransactionInfoNewBean> call, Response<TransactionInfoNewBean> response) {
                                TransactionInfoNewBean infoBean=response.body();
                                emitter.onNext(infoBean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(50,error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TransactionInfoNewBean>() {
            @Override
            public void accept(TransactionInfoNewBean bean) throws Exception {
                // The success pair for code 50 mirrors the other loaders: loadSuccess first, then
                // loadComplete.
                listener.loadSuccess(50,bean);
                listener.loadComplete(50);
            }
        });
        
    }

    /**
     * Loads recharge options under request code 52, signed with a fresh timestamp and the
     * ECApplication token. The listener is the only input.
     */
    public void loadRechargeInfo(SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<RechargeBean>() {
            @Override
            public void subscribe(ObservableEmitter<RechargeBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.GetRechargeApi orderGetRechargeApi = ApiClient.getDefaultRetrofit()
                        .create(ApiService.GetRechargeApi.class);
                orderGetRechargeApi.getRecharge(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken())
                        .enqueue(new BaseCallback<RechargeBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<RechargeBean> call, Response<RechargeBean> response) {
                                RechargeBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(52, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RechargeBean>() {
            @Override
            public void accept(RechargeBean result) throws Exception {
                listener.loadSuccess(52, result);
                listener.loadComplete(52);
            }
        });
    }

    /**
     * Requests payment data for type under request code 53. type is the only argument sent to
     * toRecharge, with no signature or token.
     */
    public void loadPayInfo(SimpleLoadListener listener, String type) {
        Observable.create(new ObservableOnSubscribe<PayBean>() {
            @Override
            public void subscribe(ObservableEmitter<PayBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.ToRechargeApi orderToRechargeApi = ApiClient.getDefaultRetrofit()
                        .create(ApiService.ToRechargeApi.class);
                orderToRechargeApi.toRecharge(type)
                        .enqueue(new BaseCallback<PayBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<PayBean> call, Response<PayBean> response) {
                                PayBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(53, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PayBean>() {
            @Override
            public void accept(PayBean result) throws Exception {
                // The PayBean reaches the listener unchanged; reading payment fields out of it is
                // left to the listener.
                listener.loadSuccess(53, result);
                listener.loadComplete(53);
            }
        });
    }

    /**
     * Queries a recharge under request code 54. money is forwarded after the signature, timestamp
     * and ECApplication token, and the last argument is the fixed literal shown below.
     */
    public void loadAndroidConfig(SimpleLoadListener listener, String money, String remark, String channel) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.RechargeQueryApi orderRechargeQueryApi = ApiClient.getDefaultRetrofit()
                        .create(ApiService.RechargeQueryApi.class);
                // The final argument is the literal "---android" written in this line, not a
                // caller value, so every query from this method carries the same text there.
                orderRechargeQueryApi.queryRecharge(SignUtils.sign(timeStamp), timeStamp, ECApplication.getInstance().getToken(),
                        money, "---android")
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(54, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean result) throws Exception {
                listener.loadSuccess(54, result);
                listener.loadComplete(54);
            }
        });
    }

    /**
     * Exchanges an authorization code for a WeChat access token under request code 55. It is the
     * only method here built on ApiClient.getConfiguredRetrofit instead of getDefaultRetrofit, and
     * it sends no app signature or member token.
     */
    public void loadWeChatAccessToken(SimpleLoadListener listener, String code) {
        Observable.create(new ObservableOnSubscribe<WeChatAccessTokenBean>() {
            @Override
            public void subscribe(ObservableEmitter<WeChatAccessTokenBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.WeChatAccessTokenApi wxAccessTokenApi = ApiClient.getConfiguredRetrofit()
                        .create(ApiService.WeChatAccessTokenApi.class);
                // The first two arguments are fixed strings written in this line. The caller's
                // code goes third, followed by the literal "authorization_code".
                wxAccessTokenApi.getWeChatAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code,
                        "authorization_code")
                        .enqueue(new BaseCallback<WeChatAccessTokenBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<WeChatAccessTokenBean> call, Response<WeChatAccessTokenBean> response) {
                                WeChatAccessTokenBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(55, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WeChatAccessTokenBean>() {
            @Override
            public void accept(WeChatAccessTokenBean weChatAccessTokenBean) throws Exception {
                // The token bean goes to the listener as is; nothing here saves it to AppDataDao,
                // so storing or using it is up to the listener.
                listener.loadSuccess(55, weChatAccessTokenBean);
                listener.loadComplete(55);
            }
        });
    }

    /**
     * Loads study time under request code 98 with no arguments. Success calls loadSuccess only;
     * loadComplete is not called for 98 on either path, so listeners must finish their handling in
     * loadSuccess or loadFailure.
     */
    public void loadStudyTime(SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<StudyBean>() {
            @Override
            public void subscribe(ObservableEmitter<StudyBean> emitter) throws Exception {
                ApiService.StudyTime20Api api = ApiClient.getDefaultRetrofit().create(ApiService.StudyTime20Api.class);
                api.getStudyTime20()
                        .enqueue(new BaseCallback<StudyBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<StudyBean> call, Response<StudyBean> response) {
                                // Logs the Response object's toString rather than the body, at
                                // debug level, before the body is emitted.
                                LogUtils.logDebug("getStudyTime==" + response.toString());
                                emitter.onNext(response.body());
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(98, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StudyBean>() {
            @Override
            public void accept(StudyBean studyBean) throws Exception {
                // This is the only callback for a successful 98; there is no loadComplete after
                // it.
                listener.loadSuccess(98, studyBean);
            }
        });
    }

    /**
     * Loads an ad popup for terminal and position under request code 67. Both ints are sent as decimal
     * strings, e.g. 2 becomes "2".
     */
    public void loadAdPopup(int terminal, int position, SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<AdPopupBean>() {
            @Override
            public void subscribe(ObservableEmitter<AdPopupBean> emitter) throws Exception {
                ApiService.AdPopupApi popupWindowGetApi =
                        ApiClient.getDefaultRetrofit().create(ApiService.AdPopupApi.class);
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // Order here is token, signature, terminal, position, unlike the signature-first
                // order of the other signed calls. The timestamp computed above is used only to
                // produce the signature.
                popupWindowGetApi.getAdPopup(ECApplication.getInstance().getToken(), SignUtils.sign(timeStamp),
                        "" + terminal, "" + position)
                        .enqueue(new BaseCallback<AdPopupBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<AdPopupBean> call, Response<AdPopupBean> response) {
                                AdPopupBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(67, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AdPopupBean>() {
            @Override
            public void accept(AdPopupBean adPopupBean) throws Exception {
                // A popup result is followed by loadComplete(67) on the main thread. Failures give
                // loadFailure(67) alone.
                listener.loadSuccess(67, adPopupBean);
                listener.loadComplete(67);
            }
        });
    }

    /**
     * Records a popup log for id under request code 68, with id as the only argument.
     * sendPopupClick uses the same code and the same SimpleBean type, so a listener used by both
     * cannot tell the replies apart.
     */
    public void savePopupLog(String id, SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.PopupWindowLogApi popupWindowSaveLogApi = ApiClient.getDefaultRetrofit()
                        .create(ApiService.PopupWindowLogApi.class);
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // Only id is sent; the timestamp computed just above does not reach this call.
                popupWindowSaveLogApi.savePopupWindowLog(id)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(68, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                listener.loadSuccess(68, simpleBean);
                listener.loadComplete(68);
            }
        });

    }

    /**
     * Asks whether the account for token has a password, under request code 110. Only the token
     * is sent, with no signature.
     */
    public void checkHasPassword(SimpleLoadListener listener, String token) {
        Observable.create(new ObservableOnSubscribe<HasPassWordBean>() {
            @Override
            public void subscribe(ObservableEmitter<HasPassWordBean> emitter) throws Exception {
                ApiService.HasPasswordApi api = ApiClient.getDefaultRetrofit().create(ApiService.HasPasswordApi.class);
                // The caller decides which token is asked about; ECApplication is not read here.
                api.hasPassword(token)
                        .enqueue(new BaseCallback<HasPassWordBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<HasPassWordBean> call, Response<HasPassWordBean> response) {
                                HasPassWordBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(110, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HasPassWordBean>() {
            @Override
            public void accept(HasPassWordBean hasPassWordBean) throws Exception {
                // Code 110 is separate from 111, 112 and 113, the codes used by addPassword,
                // modifyPassword and checkPassword. One listener can therefore run the whole
                // password flow and route each reply.
                listener.loadSuccess(110, hasPassWordBean);
                listener.loadComplete(110);
            }
        });
    }

    /**
     * Sends a message by uid for the given token under request code 114, with no signature.
     */
    public void sendMessageByUid(SimpleLoadListener listener, String token) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.SendMessageByUidApi api = ApiClient.getDefaultRetrofit().create(ApiService.SendMessageByUidApi.class);
                // token from the caller is the only argument, so this can target an account other
                // than the one whose token ECApplication holds.
                api.sendMessageByUid(token)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(114, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                listener.loadSuccess(114, simpleBean);
                listener.loadComplete(114);
            }
        });
    }

    /**
     * Checks code by uid under request code 115, with no token or signature.
     */
    public void checkCodeByUid(SimpleLoadListener listener, String code) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.CheckCodeByUidApi api = ApiClient.getDefaultRetrofit().create(ApiService.CheckCodeByUidApi.class);
                // code is the only value sent. Codes 114 and 115 belong to sendMessageByUid and
                // checkCodeByUid, so a listener driving both steps can match each reply to its
                // step.
                api.checkCodeByUid(code)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(115, error);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // A SimpleBean arrives here for any parsed reply, including a rejected code, so
                // the listener must inspect the bean to know whether the check passed.
                listener.loadSuccess(115, simpleBean);
                listener.loadComplete(115);
            }
        });
    }

    /**
     * Adds a password under request code 111. sign and timeStamp come from the caller and go to
     * RetrofitManager.getSignedRetrofit, not into the call arguments, so nothing here generates or
     * checks them.
     */
    public void addPassword(SimpleLoadListener listener, String sign, String password, String timeStamp) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                // getSignedRetrofit is called again on every invocation with the caller's values,
                // so whatever sign and timeStamp are passed in are used as given.
                ApiService.AddPasswordApi api = RetrofitManager.getSignedRetrofit(sign, timeStamp)
                        .create(ApiService.AddPasswordApi.class);
                // password is the only argument of the call itself; the signing data travels
                // through the Retrofit instance built above.
                api.addPassword(password)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(111, error);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // Success gives loadSuccess(111) and then loadComplete(111); a parsed reply that
                // rejects the password still lands here.
                listener.loadSuccess(111, simpleBean);
                listener.loadComplete(111);
            }
        });
    }

    /**
     * Checks the old password under request code 113, using the Retrofit instance from
     * getSignedRetrofit with the caller's sign and timeStamp.
     */
    public void checkPassword(SimpleLoadListener listener, String sign, String oldPass, String timeStamp) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.CheckPasswordApi api = RetrofitManager.getSignedRetrofit(sign, timeStamp)
                        .create(ApiService.CheckPasswordApi.class);
                // Only oldPass is passed to the call; 113 keeps this reply apart from
                // modifyPassword's 112 and addPassword's 111.
                api.checkPassword(oldPass)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(113, error);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                listener.loadSuccess(113, simpleBean);
                listener.loadComplete(113);
            }
        });
    }

    /**
     * Sets newPass as the password under request code 112, using the Retrofit instance from
     * getSignedRetrofit with the caller's sign and timeStamp.
     */
    public void modifyPassword(SimpleLoadListener listener, String sign, String newPass, String timeStamp) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.ModifyPasswordApi api = RetrofitManager.getSignedRetrofit(sign, timeStamp)
                        .create(ApiService.ModifyPasswordApi.class);
                // newPass is passed as given, with no length or format check here. The signing
                // data again comes through getSignedRetrofit.
                api.modifyPassword(newPass)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(112, error);
                            }
                        })
                ;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // On success the listener gets 112 twice, first via loadSuccess and then via
                // loadComplete.
                listener.loadSuccess(112, simpleBean);
                listener.loadComplete(112);
            }
        });
    }

    /**
     * Asks whether the member owns the VIP chapter given by contentId and contentType, under
     * request code 92. loadListenBookMemberBelong uses the same code and the same result type, so the
     * listener cannot tell the two apart.
     */
    public void loadMemberBelong(SimpleLoadListener listener, String contentId, String contentType) {
        Observable.create(new ObservableOnSubscribe<MemberBelongBean>() {
            @Override
            public void subscribe(ObservableEmitter<MemberBelongBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.VipChapterBelongApi api = ApiClient.getDefaultRetrofit().create(ApiService.VipChapterBelongApi.class);
                // contentId and contentType are sent in that order, with no signature or token.
                // The timestamp computed above does not reach the call.
                api.checkChapterBelong(contentId, contentType)
                        .enqueue(new BaseCallback<MemberBelongBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<MemberBelongBean> call, Response<MemberBelongBean> response) {
                                MemberBelongBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(92, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MemberBelongBean>() {
            @Override
            public void accept(MemberBelongBean bean) throws Exception {
                listener.loadSuccess(92, bean);
                listener.loadComplete(92);
            }
        });
    }

    /**
     * Asks the listen-book chapter endpoint whether the member owns contentId of contentType. Both
     * strings are forwarded in that order with no signature or token, and the MemberBelongBean is
     * passed back unchanged.
     */
    public void loadListenBookMemberBelong(SimpleLoadListener listener, String contentId, String contentType) {
        Observable.create(new ObservableOnSubscribe<MemberBelongBean>() {
            @Override
            public void subscribe(ObservableEmitter<MemberBelongBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.ListenBookChapterBelongApi api = ApiClient.getDefaultRetrofit().create(ApiService.ListenBookChapterBelongApi.class);
                // Same argument order as loadMemberBelong, contentId then contentType; only the
                // ApiService interface differs.
                api.checkListenBookChapterBelong(contentId, contentType)
                        .enqueue(new BaseCallback<MemberBelongBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<MemberBelongBean> call, Response<MemberBelongBean> response) {
                                MemberBelongBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(92, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MemberBelongBean>() {
            @Override
            public void accept(MemberBelongBean bean) throws Exception {
                listener.loadSuccess(92, bean);
                listener.loadComplete(92);
            }
        });
    }

    /**
     * Updates the WeChat binding for token under request code 155.
     */
    public void updateWxBind(SimpleLoadListener listener, String token) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.UpdateWxBindApi api = ApiClient.getDefaultRetrofit().create(ApiService.UpdateWxBindApi.class);
                // The caller's token is the only argument; ECApplication is not read.
                api.updateWxBind(token)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(155, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean bean) throws Exception {
                // Code 155 on success is followed by loadComplete(155); on failure only
                // loadFailure(155) is called.
                listener.loadSuccess(155, bean);
                listener.loadComplete(155);
            }
        });
    }

    /**
     * Loads the cancellation status of the account with the given token under request code 210.
     */
    public void loadCancellationStatus(SimpleLoadListener listener, String token) {
        Observable.create(new ObservableOnSubscribe<ShowAccountBean>() {
            @Override
            public void subscribe(ObservableEmitter<ShowAccountBean> emitter) throws Exception {
                ApiService.CancellationStatusApi api = ApiClient.getDefaultRetrofit().create(ApiService.CancellationStatusApi.class);
                // token is sent on its own, with no signature or timestamp.
                api.getCancellationStatus(token)
                        .enqueue(new BaseCallback<ShowAccountBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<ShowAccountBean> call, Response<ShowAccountBean> response) {
                                ShowAccountBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(210, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ShowAccountBean>() {
            @Override
            public void accept(ShowAccountBean result) throws Exception {
                // The ShowAccountBean is passed on unchanged; interpreting the cancellation status
                // is up to the listener.
                listener.loadSuccess(210, result);
                listener.loadComplete(210);
            }
        });
    }

    /**
     * Loads WeChat data for token under request code 154.
     */
    public void loadUserWx(SimpleLoadListener listener, String token) {
        Observable.create(new ObservableOnSubscribe<UserWxBean>() {
            @Override
            public void subscribe(ObservableEmitter<UserWxBean> emitter) throws Exception {
                ApiService.UserWxApi api = ApiClient.getDefaultRetrofit().create(ApiService.UserWxApi.class);
                // Only the caller's token is sent; no signature, timestamp or stored token is
                // added.
                api.getUserWx(token)
                        .enqueue(new BaseCallback<UserWxBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<UserWxBean> call, Response<UserWxBean> response) {
                                UserWxBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(154, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserWxBean>() {
            @Override
            public void accept(UserWxBean result) throws Exception {
                listener.loadSuccess(154, result);
                listener.loadComplete(154);
            }
        });
    }

    /**
     * Looks up member info for key under request code 164.
     */
    public void selectMemberInfo(SimpleLoadListener listener, String key) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.MemberSelectInfoApi api = ApiClient.getDefaultRetrofit().create(ApiService.MemberSelectInfoApi.class);
                // key is forwarded as the sole argument, unchecked for null or empty.
                api.selectMemberInfo(key)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(164, error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean result) throws Exception {
                // The reply type is SimpleBean, so any member data it carries must be read through
                // whatever SimpleBean exposes.
                listener.loadSuccess(164, result);
                listener.loadComplete(164);
            }
        });
    }

    /**
     * Cancels the member account with phoneCode under request code 196. Unlike refreshAccount,
     * local login data is left untouched on both outcomes; any clearing is up to the listener.
     */
    public void cancelAccount(SimpleLoadListener listener, String phoneCode) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.MemberCancellationApi api = ApiClient.getDefaultRetrofit().create(ApiService.MemberCancellationApi.class);
                // phoneCode is the only argument. No token or signature is added here.
                api.cancelAccount(phoneCode)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(196, error);
                            }
                        })
                ;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean result) throws Exception {
                // Success is reported only after the server replies; the local store is not
                // touched even when the bean reports that the account was cancelled.
                listener.loadSuccess(196, result);
                listener.loadComplete(196);
            }
        });
    }

    /**
     * Loads the headress list under request code 220. page and limit are supplied by
     * the caller and sent as given; no signature is computed here.
     */
    public void loadHeadRessList(SimpleLoadListener listener, String page, String limit) {
        Observable.create(new ObservableOnSubscribe<HeadRessListBean>() {
            @Override
            public void subscribe(ObservableEmitter<HeadRessListBean> emitter) throws Exception {
                ApiService.HeadressMemberListApi api = ApiClient.getDefaultRetrofit().create(ApiService.HeadressMemberListApi.class);
                // page goes before limit here, the reverse of loadPlayLogListen, which takes limit
                // first.
                api.listMemberHeadresses(page, limit)
                        .enqueue(new BaseCallback<HeadRessListBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<HeadRessListBean> call, Response<HeadRessListBean> response) {
                                HeadRessListBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(220, error);
                            }
                        });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HeadRessListBean>() {
            @Override
            public void accept(HeadRessListBean result) throws Exception {
                listener.loadSuccess(220, result);
                listener.loadComplete(220);
            }
        });
    }

    /**
     * Wears headress id under request code 221 and returns an IntegralHeadRessBean.
     * cancelMemberHeadressWear returns a SimpleBean under 222, so both the code and the type
     * differ between the two. id is the only argument.
     */
    public void wearHeadress(SimpleLoadListener listener, String id) {
        Observable.create(new ObservableOnSubscribe<IntegralHeadRessBean>() {
            @Override
            public void subscribe(ObservableEmitter<IntegralHeadRessBean> emitter) throws Exception {
                ApiService.HeadressWearApi api = ApiClient.getDefaultRetrofit().create(ApiService.HeadressWearApi.class);
                // No signature or token is sent with id.
                api.wearHeadress(id)
                        .enqueue(new BaseCallback<IntegralHeadRessBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<IntegralHeadRessBean> call, Response<IntegralHeadRessBean> response) {
                                IntegralHeadRessBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(221, error);
                            }
                        });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IntegralHeadRessBean>() {
            @Override
            public void accept(IntegralHeadRessBean result) throws Exception {
                listener.loadSuccess(221, result);
                listener.loadComplete(221);
            }
        });
    }

    /**
     * Cancels wearing headress id under request code 222, with id as the only argument.
     */
    public void cancelMemberHeadressWear(SimpleLoadListener listener, String id) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.HeadressMemberWearCancelApi api = ApiClient.getDefaultRetrofit().create(ApiService.HeadressMemberWearCancelApi.class);
                api.cancelMemberHeadressWear(id)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean result = response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(222, error);
                            }
                        });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean result) throws Exception {
                // Success gives loadSuccess(222) and then loadComplete(222) on the main thread.
                listener.loadSuccess(222, result);
                listener.loadComplete(222);
            }
        });
    }

    /**
     * Loads the about-us license data under request code 246, with no arguments, signature or
     * token.
     */
    public void loadAboutUs(SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<AboutUsBean>() {
            @Override
            public void subscribe(ObservableEmitter<AboutUsBean> emitter) throws Exception {
                ApiService.AboutUsApi api = ApiClient.getDefaultRetrofit().create(ApiService.AboutUsApi.class);
                api.getAboutUsLicense()
                        .enqueue(new BaseCallback<AboutUsBean>(){
                            @Override
                            public void onSuccess(retrofit2.Call<AboutUsBean> call, Response<AboutUsBean> response) {
                                AboutUsBean result=response.body();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(246,error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AboutUsBean>() {
            @Override
            public void accept(AboutUsBean result) throws Exception {
                // The AboutUsBean is passed on unchanged, then loadComplete(246) follows.
                listener.loadSuccess(246,result);
                listener.loadComplete(246);
            }
        });
    }

    /**
     * Fetches the record from getAndroidVersion under request code 57. It is the only method here
     * that uses RetrofitServices rather than ApiService, and the third argument is the fixed
     * literal "2". A listener hears from this method at most once: failures produce no callback,
     * and success calls loadSuccess without loadComplete.
     */
    public void loadVersion(SimpleLoadListener listener){
        Observable.create(new ObservableOnSubscribe<VersionBean>() {
            @Override
            public void subscribe(ObservableEmitter<VersionBean> emitter) throws Exception {
                String timeStamp=String.valueOf(System.currentTimeMillis()/1000);
                RetrofitServices.VersionService service=ApiClient.getDefaultRetrofit().create(RetrofitServices.VersionService.class);
                // Signed with a fresh seconds timestamp; no member token is sent.
                service.getAndroidVersion(SignUtils.sign(timeStamp),timeStamp,"2")
                        .enqueue(new BaseCallback<VersionBean>(){

                            @Override
                            public void onSuccess(retrofit2.Call<VersionBean> call, Response<VersionBean> response) {
                                VersionBean versionBean=response.body();
                                emitter.onNext(versionBean);
                            }

                            @Override
                            public void showError(String error) {
                                // Version check failures are ignored
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VersionBean>() {
            @Override
            public void accept(VersionBean bean) throws Exception {
                // The single callback for code 57; nothing follows it.
                listener.loadSuccess(57,bean);
            }
        });
    }

    /**
     * Reports a click on popup windowId of the given type under request code 68, the same code
     * savePopupLog uses.
     */
    public void sendPopupClick(String windowId,String type,SimpleLoadListener listener){
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.TalkshowPopupClickApi popupClickApi=ApiClient.getDefaultRetrofit().create(ApiService.TalkshowPopupClickApi.class);
                String timeStamp=String.valueOf(System.currentTimeMillis()/1000);
                // windowId goes first, then type; the timestamp computed above is not sent.
                popupClickApi.clickTalkshowPopup(windowId,type)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean simpleBean=response.body();
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(68,error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                // Success gives loadSuccess(68) and loadComplete(68), exactly as savePopupLog
                // does.
                listener.loadSuccess(68,simpleBean);
                listener.loadComplete(68);
            }
        });
    }

    /**
     * Loads the admin comment or lingdu list under request code 278. commentType and page come
     * from the caller and are sent as given.
     */
    public void loadCommentOrLingdu(String commentType, String page,SimpleLoadListener listener){
        Observable.create(new ObservableOnSubscribe<CommentOrLingduListBean>() {
            @Override
            public void subscribe(ObservableEmitter<CommentOrLingduListBean> emitter) throws Exception {
                ApiService.CommentOrLingduListApi api=ApiClient.getDefaultRetrofit().create(ApiService.CommentOrLingduListApi.class);
                // commentType goes first, then page; neither is signed or checked.
                api.listCommentOrLingdu(commentType,page)
                        .enqueue(new BaseCallback<CommentOrLingduListBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<CommentOrLingduListBean> call, Response<CommentOrLingduListBean> response) {
                                CommentOrLingduListBean bean=response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(278,error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommentOrLingduListBean>() {
            @Override
            public void accept(CommentOrLingduListBean bean) throws Exception {
                // Only loadSuccess is called on this path; code 278 never receives loadComplete.
                listener.loadSuccess(278,bean);
            }
        });
    }

    /**
     * Deletes a comment image under request code 276. The caller's id and img are sent in
     * that order.
     */
    public void deleteCommentImage(SimpleLoadListener listener, String id, String img){
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.CommentImageDeleteApi api=ApiClient.getDefaultRetrofit().create(ApiService.CommentImageDeleteApi.class);
                // id then img, with no signature or token.
                api.deleteCommentImage(id, img)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean bean=response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(276,error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean bean) throws Exception {
                // Success reports 276 through loadSuccess alone; no loadComplete follows.
                listener.loadSuccess(276,bean);
            }
        });
    }

    /**
     * Deletes a lingdu comment image under request code 277. The caller's id and img are
     * sent in that order.
     */
    public void deleteLingduImage(SimpleLoadListener listener, String id, String img){
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.CommentLingduImageDeleteApi api=ApiClient.getDefaultRetrofit().create(ApiService.CommentLingduImageDeleteApi.class);
                // id then img; same shape as deleteCommentImage, but against the lingdu endpoint.
                api.deleteLingduImage(id, img)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean bean=response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(277,error);
                            }
                        })
                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean bean) throws Exception {
                // Success reports 277 through loadSuccess alone; no loadComplete follows.
                listener.loadSuccess(277,bean);
            }
        });
    }

    /**
     * Deletes course operation id under request code 27, signed with a fresh timestamp and the
     * ECApplication token. The listener comes first in the parameter list, unlike
     * adminDeleteLingduShare, which takes the id first.
     */
    public void deleteCourseOperation(SimpleLoadListener loadListener,String id){
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                String timeStamp=String.valueOf(System.currentTimeMillis()/1000);
                ApiService.CourseOperationDelApi api=ApiClient.getDefaultRetrofit().create(ApiService.CourseOperationDelApi.class);
                // Order is signature, timestamp, token, then id, matching the three-part header of
                // the other signed calls.
                api.deleteCourseOperation(SignUtils.sign(timeStamp),timeStamp,ECApplication.getInstance().getToken(),id)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean simpleBean=response.body();
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String error) {
                                loadListener.loadFailure(27,error);
                            }
                        })

                ;

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
              loadListener.loadSuccess(27,simpleBean);
              loadListener.loadComplete(27);
            }
        });
    }

    /**
     * Deletes lingdu share shareId as admin under request code 268. shareId is the only argument,
     * with no signature or token.
     */
    public void adminDeleteLingduShare(String shareId, SimpleLoadListener listener){
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.LingduShareAdminDeleteApi api=ApiClient.getDefaultRetrofit().create(ApiService.LingduShareAdminDeleteApi.class);
                api.adminDeleteLingduShare(shareId)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean simpleBean=response.body();
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(268,error);
                            }
                        });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
              // Success gives loadSuccess(268) then loadComplete(268); failure gives
              // loadFailure(268) alone.
              listener.loadSuccess(268,simpleBean);
              listener.loadComplete(268);
            }
        });

    }

    /**
     * Loads the study-history header under request code 291. The ECApplication token is the only
     * argument; no signature or timestamp is sent.
     */
    public void loadPlayLogHead(SimpleLoadListener listener){
        Observable.create(new ObservableOnSubscribe<PlayLogHeadBean>() {
            @Override
            public void subscribe(ObservableEmitter<PlayLogHeadBean> emitter) throws Exception {
                ApiService.StudyHistoryHomeApi api=ApiClient.getDefaultRetrofit().create(ApiService.StudyHistoryHomeApi.class);
                api.getStudyHistoryHome(ECApplication.getInstance().getToken())
                        .enqueue(new BaseCallback<PlayLogHeadBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<PlayLogHeadBean> call, Response<PlayLogHeadBean> response) {
                                PlayLogHeadBean bean=response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(291,error);
                            }
                        });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayLogHeadBean>() {
            @Override
            public void accept(PlayLogHeadBean headBean) throws Exception {
               // The header bean reaches the listener unchanged on the main thread, followed by
               // loadComplete(291).
               listener.loadSuccess(291,headBean);
               listener.loadComplete(291);
            }
        });
    }

    /**
     * Queries VIP info for type under request code 87. loadListenBookVipInfo returns the same
     * result type under code 319, so the two can be told apart.
     */
    public void loadMemberVipInfo(SimpleLoadListener listener, String type){
        Observable.create(new ObservableOnSubscribe<MemberVipInfoBean>() {
            @Override
            public void subscribe(ObservableEmitter<MemberVipInfoBean> emitter) throws Exception {
                ApiService.VipInfoApi api=ApiClient.getDefaultRetrofit().create(ApiService.VipInfoApi.class);
                // type is the only argument, with no signature or token.
                api.queryVipInfo(type)
                        .enqueue(new BaseCallback<MemberVipInfoBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<MemberVipInfoBean> call, Response<MemberVipInfoBean> response) {
                                MemberVipInfoBean bean=response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(87,error);
                            }
                        });


            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MemberVipInfoBean>() {
            @Override
            public void accept(MemberVipInfoBean bean) throws Exception {
             listener.loadSuccess(87,bean);
             listener.loadComplete(87);
            }
        });
    }

    /**
     * Queries listen-book VIP info for type under request code 319, with type as the only
     * argument. It returns the same MemberVipInfoBean type as loadMemberVipInfo.
     */
    public void loadListenBookVipInfo(SimpleLoadListener listener, String type){
        Observable.create(new ObservableOnSubscribe<MemberVipInfoBean>() {
            @Override
            public void subscribe(ObservableEmitter<MemberVipInfoBean> emitter) throws Exception {
                ApiService.ListenBookVipInfoApi api=ApiClient.getDefaultRetrofit().create(ApiService.ListenBookVipInfoApi.class);
                api.queryListenBookVipInfo(type)
                        .enqueue(new BaseCallback<MemberVipInfoBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<MemberVipInfoBean> call, Response<MemberVipInfoBean> response) {
                                MemberVipInfoBean bean=response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(319,error);
                            }
                        });


            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MemberVipInfoBean>() {
            @Override
            public void accept(MemberVipInfoBean bean) throws Exception {
                // 319 on success is followed by loadComplete(319).
                listener.loadSuccess(319,bean);
                listener.loadComplete(319);
            }
        });
    }

    /**
     * Loads one page of listen-book play logs under request code 323. limit and page are already strings and
     * are sent unchanged.
     */
    public void loadPlayLogListen(SimpleLoadListener listener, String limit, String page){
        Observable.create(new ObservableOnSubscribe<PlayLogListenBean>() {
            @Override
            public void subscribe(ObservableEmitter<PlayLogListenBean> emitter) throws Exception {
                ApiService.ListenBookPlayLogListPageApi api=ApiClient.getDefaultRetrofit().create(ApiService.ListenBookPlayLogListPageApi.class);
                // limit goes before page here, the reverse of loadHeadRessList's page, limit
                // order, so swapped arguments at a call site are easy to miss.
                api.listListenBookPlayLogPages(limit,page)
                        .enqueue(new BaseCallback<PlayLogListenBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<PlayLogListenBean> call, Response<PlayLogListenBean> response) {
                                PlayLogListenBean logListenBean=response.body();
                                emitter.onNext(logListenBean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(323,error);
                            }
                        });


            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PlayLogListenBean>() {
            @Override
            public void accept(PlayLogListenBean bean) throws Exception {
                // loadSuccess(323) then loadComplete(323) on the main thread.
                listener.loadSuccess(323,bean);
                listener.loadComplete(323);
            }
        });
    }

    /**
     * Triggers the automatic order-code exchange under request code 362, with no arguments,
     * signature or token, and hands back its data bean.
     */
    public void loadDouYinExchange(SimpleLoadListener listener){
        Observable.create(new ObservableOnSubscribe<DouYinExchangeDataBean>() {
            @Override
            public void subscribe(ObservableEmitter<DouYinExchangeDataBean> emitter) throws Exception {
                ApiService.DouyinAutoExchangeApi api=ApiClient.getDefaultRetrofit().create(ApiService.DouyinAutoExchangeApi.class);
                api.autoExchangeOrdercode()
                        .enqueue(new BaseCallback<DouYinExchangeDataBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<DouYinExchangeDataBean> call, Response<DouYinExchangeDataBean> response) {
                                DouYinExchangeDataBean dataBean=response.body();
                                emitter.onNext(dataBean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(362,error);
                            }
                        });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DouYinExchangeDataBean>() {
            @Override
            public void accept(DouYinExchangeDataBean dataBean) throws Exception {
                // The exchange result reaches the listener unchanged, followed by
                // loadComplete(362).
                listener.loadSuccess(362,dataBean);
                listener.loadComplete(362);
            }
        });
    }

    /**
     * Loads teacher entry data under request code 363, with no arguments, signature or token.
     */
    public void loadTeacherData(SimpleLoadListener listener){
        Observable.create(new ObservableOnSubscribe<TeacherDataBean>() {
            @Override
            public void subscribe(ObservableEmitter<TeacherDataBean> emitter) throws Exception {
                ApiService.DouyinTeacherEntryApi api=ApiClient.getDefaultRetrofit().create(ApiService.DouyinTeacherEntryApi.class);
                api.getTeacherEntryShow()
                        .enqueue(new BaseCallback<TeacherDataBean>() {
                            @Override
                            public void onSuccess(retrofit2.Call<TeacherDataBean> call, Response<TeacherDataBean> response) {
                                TeacherDataBean dataBean=response.body();
                                emitter.onNext(dataBean);
                            }

                            @Override
                            public void showError(String error) {
                                listener.loadFailure(363,error);
                            }
                        });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TeacherDataBean>() {
            @Override
            public void accept(TeacherDataBean dataBean) throws Exception {
                // Success gives loadSuccess(363) and then loadComplete(363); failure gives
                // loadFailure(363) alone.
                listener.loadSuccess(363,dataBean);
                listener.loadComplete(363);
            }
        });
    }
}
