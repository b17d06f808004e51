/*
 * Fetches and submits gift card, physical card exchange and order data over Retrofit, and hands
 * each result to a SimpleLoadListener under a fixed integer code per method. Every method follows
 * one pattern: Observable.create wraps an enqueued Retrofit call, the success callback pushes the
 * response body into the emitter, and observeOn moves it to the Android main thread, where the
 * listener gets loadSuccess and then loadComplete with that code. Failures skip the stream and
 * call loadFailure straight from the callback's showError. The class has no fields, so calls share
 * no state and can be made in any order.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.BuyGiftCardBean;
import com.gardario.haofangfa.bean.GiftCardDetailBean;
import com.gardario.haofangfa.bean.GiftCardExchangeImageBean;
import com.gardario.haofangfa.bean.GiftCardExchangeRecordBean;
import com.gardario.haofangfa.bean.GiftCardNowBuyBean;
import com.gardario.haofangfa.bean.GiftCardSendFriendBean;
import com.gardario.haofangfa.bean.MemberVipPayBean;
import com.gardario.haofangfa.bean.MyGiftCardBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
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
 * Each public method subscribes at once, so its network request starts as soon as it is called.
 * Nothing is cached, so a repeated call sends a new request.
 */
public class GiftCardModel {
    /**
     * Requests the list from GiftCardListApi with no parameters. Code 102 tags the success,
     * completion and failure callbacks so that one listener shared across requests can tell them
     * apart.
     */
    public void getBuyGiftCards(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<BuyGiftCardBean>() {
            @Override
            public void subscribe(final ObservableEmitter<BuyGiftCardBean> emitter) throws Exception{
                // Because of subscribeOn, this call is built and started inside subscribe on the
                // Schedulers.io() scheduler, not on the caller's thread.
                ApiClient.getDefaultRetrofit().create(ApiService.GiftCardListApi.class).listGiftCards().enqueue(new BaseCallback<BuyGiftCardBean>() {
                    @Override
                    public void onSuccess(Call<BuyGiftCardBean> call, Response<BuyGiftCardBean> response) {
                        // The parsed body goes to the emitter unchanged. Whether onSuccess or
                        // showError runs for a given response is decided inside BaseCallback, not
                        // here.
                        BuyGiftCardBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String error) {
                        // This path calls the listener directly instead of going through the
                        // emitter, so observeOn does not move it and it runs on whatever thread
                        // BaseCallback calls showError on. loadComplete is not called for a
                        // failure.
                        listener.loadFailure(102, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BuyGiftCardBean>() {
            @Override
            public void accept(BuyGiftCardBean buyGiftCardBean) throws Exception {
                // This runs on the main thread because of observeOn, so the listener may update
                // views here. loadSuccess always comes before loadComplete, and both carry 102.
                listener.loadSuccess(102, buyGiftCardBean);
                listener.loadComplete(102);
            }
        });
    }

    /**
     * Same pattern through MyGiftCardsApi.listMyGiftCards, also with no parameters, under code
     * 107.
     */
    public void getMyGiftCards(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<MyGiftCardBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MyGiftCardBean> emitter) throws Exception {
                // A new service proxy is created from the default Retrofit on every call, so
                // nothing is reused between requests.
                ApiClient.getDefaultRetrofit().create(ApiService.MyGiftCardsApi.class).listMyGiftCards().enqueue(new BaseCallback<MyGiftCardBean>() {
                    @Override
                    public void onSuccess(Call<MyGiftCardBean> call, Response<MyGiftCardBean> response) {
                        MyGiftCardBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String error) {
                        // This code must match the 107 used in accept below, because listeners
                        // route on it.
                        listener.loadFailure(107, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MyGiftCardBean>() {
            @Override
            public void accept(MyGiftCardBean myGiftCardBean) throws Exception {
                listener.loadSuccess(107, myGiftCardBean);
                listener.loadComplete(107);
            }
        });
    }

    /**
     * Fetches one card's details under code 103. giftCardId is passed to getGiftCardInfo
     * unchanged, with no null or empty check here.
     */
    public void getGiftCardDetail(final SimpleLoadListener listener, final String giftCardId) {
        Observable.create(new ObservableOnSubscribe<GiftCardDetailBean>() {
            @Override
            public void subscribe(final ObservableEmitter<GiftCardDetailBean> emitter) throws Exception {
                // giftCardId is a final parameter so that the anonymous subscriber can read it
                // later, when the subscription runs on the io thread.
                ApiClient.getDefaultRetrofit().create(ApiService.GiftCardInfoApi.class).getGiftCardInfo(giftCardId).enqueue(new BaseCallback<GiftCardDetailBean>() {
                    @Override
                    public void onSuccess(Call<GiftCardDetailBean> call, Response<GiftCardDetailBean> response) {
                        GiftCardDetailBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String error) {
                        listener.loadFailure(103, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GiftCardDetailBean>() {
            @Override
            public void accept(GiftCardDetailBean giftCardDetailBean) throws Exception {
                listener.loadSuccess(103, giftCardDetailBean);
                listener.loadComplete(103);
            }
        });
    }

    /**
     * Same flow under code 104. giftCardId is passed to calculateGiftCardOrder unchanged.
     */
    public void getGiftCardNowBuy(final SimpleLoadListener listener, final String giftCardId) {
        Observable.create(new ObservableOnSubscribe<GiftCardNowBuyBean>() {
            @Override
            public void subscribe(final ObservableEmitter<GiftCardNowBuyBean> emitter) throws Exception {
                // The result arrives as a GiftCardNowBuyBean, which is the type listeners receive
                // for code 104.
                ApiClient.getDefaultRetrofit().create(ApiService.GiftCardToCalApi.class).calculateGiftCardOrder(giftCardId).enqueue(new BaseCallback<GiftCardNowBuyBean>() {
                    @Override
                    public void onSuccess(Call<GiftCardNowBuyBean> call, Response<GiftCardNowBuyBean> response) {
                        GiftCardNowBuyBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String error) {
                        // As with every showError in this class, the failure for 104 skips the
                        // main-thread hop.
                        listener.loadFailure(104, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GiftCardNowBuyBean>() {
            @Override
            public void accept(GiftCardNowBuyBean giftCardNowBuyBean) throws Exception {
                listener.loadSuccess(104, giftCardNowBuyBean);
                listener.loadComplete(104);
            }
        });
    }

    /**
     * Same flow under code 84. level and payment are passed to submitGiftCardOrder in that
     * order. Both are strings, so the compiler would not catch a swap.
     */
    public void payMemberVip(final SimpleLoadListener listener, final String level, final String payment) {
        Observable.create(new ObservableOnSubscribe<MemberVipPayBean>() {
            @Override
            public void subscribe(final ObservableEmitter<MemberVipPayBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.GiftCardSubmitOrderApi.class).submitGiftCardOrder(level, payment).enqueue(new BaseCallback<MemberVipPayBean>() {
                    @Override
                    public void onSuccess(Call<MemberVipPayBean> call, Response<MemberVipPayBean> response) {
                        MemberVipPayBean data = response.body();
                        // Listeners handling code 84 receive a MemberVipPayBean, even though the
                        // call goes through GiftCardSubmitOrderApi.
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String error) {
                        listener.loadFailure(84, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MemberVipPayBean>() {
            @Override
            public void accept(MemberVipPayBean memberVipPayBean) throws Exception {
                listener.loadSuccess(84, memberVipPayBean);
                listener.loadComplete(84);
            }
        });
    }

    /**
     * Same flow under code 105. orderCode is sent to toGiveGiftCard unchanged.
     */
    public void getGiftCardToGive(final SimpleLoadListener listener, final String orderCode) {
        Observable.create(new ObservableOnSubscribe<GiftCardSendFriendBean>() {
            @Override
            public void subscribe(final ObservableEmitter<GiftCardSendFriendBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.GiftCardToGiveApi.class).toGiveGiftCard(orderCode).enqueue(new BaseCallback<GiftCardSendFriendBean>() {
                    @Override
                    public void onSuccess(Call<GiftCardSendFriendBean> call, Response<GiftCardSendFriendBean> response) {
                        GiftCardSendFriendBean data = response.body();
                        // Listeners handling code 105 receive a GiftCardSendFriendBean here.
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String error) {
                        listener.loadFailure(105, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GiftCardSendFriendBean>() {
            @Override
            public void accept(GiftCardSendFriendBean giftCardSendFriendBean) throws Exception {
                listener.loadSuccess(105, giftCardSendFriendBean);
                listener.loadComplete(105);
            }
        });
    }

    /**
     * Same flow under code 106. id and message go to giveGiftCardToFriend in that order, as the
     * fields id and m, and since both are strings a swap would still compile.
     */
    public void giveGiftCardToFriend(final SimpleLoadListener listener, final String id, final String message) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.GiftCardGiveFriendApi.class).giveGiftCardToFriend(id, message).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        // The result is a plain SimpleBean, the same type that
                        // exchangePhysicalCard and cancelOrder deliver. Listeners must therefore
                        // tell these apart by code (106, 108 or 47), not by type.
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String error) {
                        listener.loadFailure(106, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                listener.loadSuccess(106, simpleBean);
                listener.loadComplete(106);
            }
        });
    }

    /**
     * Sends code unchanged to ExchangePhysicalCardApi under code 108 and delivers a SimpleBean.
     */
    public void exchangePhysicalCard(final SimpleLoadListener listener, final String code) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.ExchangePhysicalCardApi.class).exchangePhysicalCard(code).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String error) {
                        listener.loadFailure(108, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean t) throws Exception {
                listener.loadSuccess(108, t);
                listener.loadComplete(108);
            }
        });
    }

    /**
     * Pages through exchange records under code 109. pageNo and pageSize are already strings and
     * are sent in that order, so a caller holding ints must convert them first; for example, 2
     * becomes "2".
     */
    public void getExchangeRecords(final SimpleLoadListener listener, final String pageNo, final String pageSize) {
        Observable.create(new ObservableOnSubscribe<GiftCardExchangeRecordBean>() {
            @Override
            public void subscribe(final ObservableEmitter<GiftCardExchangeRecordBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.PhysicalExchangeListApi.class).listPhysicalExchanges(pageNo,pageSize).enqueue(new BaseCallback<GiftCardExchangeRecordBean>() {
                    @Override
                    public void onSuccess(Call<GiftCardExchangeRecordBean> call, Response<GiftCardExchangeRecordBean> response) {
                        GiftCardExchangeRecordBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String error) {
                        // A failure for any page is reported as 109, without saying which page
                        // failed.
                        listener.loadFailure(109, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GiftCardExchangeRecordBean>() {
            @Override
            public void accept(GiftCardExchangeRecordBean t) throws Exception {
                listener.loadSuccess(109, t);
                listener.loadComplete(109);
            }
        });
    }

    /**
     * Loads exchange images under code 206. It is the only method here that sends the session
     * token without a timestamp or signature. The token is read from ECApplication when the
     * subscription runs on the io thread, not when this method is called.
     */
    public void getExchangeImages(final SimpleLoadListener listener) {
        Observable.create(new ObservableOnSubscribe<GiftCardExchangeImageBean>() {
            @Override
            public void subscribe(final ObservableEmitter<GiftCardExchangeImageBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.PhysicalCardInfoApi.class).getPhysicalCardInfo(ECApplication.getInstance().getToken()).enqueue(new BaseCallback<GiftCardExchangeImageBean>() {
                    @Override
                    public void onSuccess(Call<GiftCardExchangeImageBean> call, Response<GiftCardExchangeImageBean> response) {
                        GiftCardExchangeImageBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String error) {
                        // Failures also use 206, so a listener keyed on it handles both outcomes.
                        listener.loadFailure(206, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GiftCardExchangeImageBean>() {
            @Override
            public void accept(GiftCardExchangeImageBean t) throws Exception {
                listener.loadSuccess(206, t);
                listener.loadComplete(206);
            }
        });
    }

    /**
     * Queries an order under code 45 using the signed form: signature, timestamp and token, then
     * money and orderId.
     */
    public void queryOrder(final SimpleLoadListener listener, final String orderId,final String money) {
        Observable.create(new ObservableOnSubscribe<QueryOrderBean>() {
            @Override
            public void subscribe(final ObservableEmitter<QueryOrderBean> emitter) throws Exception {
                // request is signed over the current time in seconds
                String timestamp = String.valueOf(System.currentTimeMillis()/1000);
                // money is passed before orderId, which is the reverse of this method's parameter
                // order. The timestamp string given to SignUtils.sign is the same one sent beside
                // it; for example, 12345678 ms divided by 1000 truncates to "12345" in both
                // places.
                ApiClient.getDefaultRetrofit().create(ApiService.QueryOrderApi.class).queryOrder(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(),money,orderId).enqueue(new BaseCallback<QueryOrderBean>() {
                    @Override
                    public void onSuccess(Call<QueryOrderBean> call, Response<QueryOrderBean> response) {
                        QueryOrderBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String error) {
                        // The failure is reported under 45, matching the success path.
                        listener.loadFailure(45, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QueryOrderBean>() {
            @Override
            public void accept(QueryOrderBean t) throws Exception {
                // The QueryOrderBean is delivered on the main thread, followed by completion, both
                // under 45.
                listener.loadSuccess(45, t);
                listener.loadComplete(45);
            }
        });
    }

    /**
     * Cancels an order under code 47 with the same signed form as queryOrder. orderId is the only
     * request-specific argument, and success delivers a SimpleBean.
     */
    public void cancelOrder(final SimpleLoadListener listener, final String orderId) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                // request is signed over the current time in seconds
                String timestamp = String.valueOf(System.currentTimeMillis()/1000);
                // The timestamp and token are taken when subscribe runs, which happens at once on
                // the io scheduler, not when the callback fires.
                ApiClient.getDefaultRetrofit().create(ApiService.OrderCancelApi.class).cancelOrder(SignUtils.sign(timestamp), timestamp, ECApplication.getInstance().getToken(),orderId).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean data = response.body();
                        emitter.onNext(data);
                    }

                    @Override
                    public void showError(String error) {
                        listener.loadFailure(47, error);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean t) throws Exception {
                // Delivered on the main thread under 47, success first and then completion.
                listener.loadSuccess(47, t);
                listener.loadComplete(47);
            }
        });
    }
}
