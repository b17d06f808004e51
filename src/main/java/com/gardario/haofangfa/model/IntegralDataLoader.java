package com.gardario.haofangfa.model;

import com.gardario.haofangfa.bean.AddressManageBean;
import com.gardario.haofangfa.bean.AddressManageEditBean;
import com.gardario.haofangfa.bean.IntegralHeadRessBean;
import com.gardario.haofangfa.bean.IntegralRecordBean;
import com.gardario.haofangfa.bean.IntegralShoppingClassMoreSearchResultBean;
import com.gardario.haofangfa.bean.IntegralShoppingClassMoretBean;
import com.gardario.haofangfa.bean.IntegralShoppingDetailBean;
import com.gardario.haofangfa.bean.IntegralShoppingExchangeOrderBean;
import com.gardario.haofangfa.bean.IntegralShoppingExchangeOrderSureBean;
import com.gardario.haofangfa.bean.IntegralShoppingExchangeOrderSurePayFreight;
import com.gardario.haofangfa.bean.IntegralShoppingExpireShowBean;
import com.gardario.haofangfa.bean.IntegralShoppingListBean;
import com.gardario.haofangfa.bean.IntegralShoppingOrderRecordBean;
import com.gardario.haofangfa.bean.IntegralShoppingOrderTrackInfoBean;
import com.gardario.haofangfa.bean.IntegralSignBean;
import com.gardario.haofangfa.bean.MyIntegralBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.ErrorAwareCallback;
import com.gardario.haofangfa.listener.LoadResultListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;

/**
 * Each public method starts one request and reports its outcome to the listener it is given,
 * tagging every callback with a fixed request code. On success the listener gets loadSuccess and
 * then loadComplete, both with the same code. On failure it gets loadFailure only, so loadComplete
 * never follows an error. No state is kept between calls, and the methods return nothing, so a
 * started request leaves no handle here.
 */
public class IntegralDataLoader {

    /**
     * 我的积分
     *
     * @param listener 监听器
     * @param token    user token
     */
    public void loadMyIntegral(final SimpleLoadListener listener, final String token) {
        // The request is sent from inside subscribe, not while this method builds the chain.
        io.reactivex.g.a(new io.reactivex.i<MyIntegralBean>() {
            @Override
            public void subscribe(final io.reactivex.h<MyIntegralBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .a(ApiService.ScoreMyPageApi.class)
                        .getMyScorePage(token)
                        .a(new BaseCallback<MyIntegralBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<MyIntegralBean> call, retrofit2.q_2<MyIntegralBean> response) {
                                // The result is passed to the emitter exactly as read from the
                                // response, with no null or content check here.
                                MyIntegralBean result = response.d();
                                // Only onNext is ever called on the emitter. A failure goes
                                // straight to the listener from showError and never passes through
                                // the chain, so the accept below only ever sees successes.
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // A failure reports code 130 without a following loadComplete. A
                                // caller that ends its loading state in loadComplete has to end it
                                // on loadFailure as well.
                                listener.loadFailure(130, info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object myIntegralBean) throws Exception {
                        // accept receives Object, so this cast must name the same bean type as the
                        // emitter's type parameter above. A mismatch compiles but throws
                        // ClassCastException at runtime.
                        handleSuccess(((MyIntegralBean) myIntegralBean));
                    }

                    public void handleSuccess(MyIntegralBean result) throws Exception {
                        // loadSuccess comes before loadComplete, so a listener can treat
                        // loadComplete as the point after the data has been delivered. The code
                        // 130 must stay the same in all three listener calls of this method.
                        listener.loadSuccess(130, result);
                        listener.loadComplete(130);
                    }
                });
    }

    /**
     * 积分签到
     */
    public void loadIntegralSign(final SimpleLoadListener listener, final String token) {
        // Sign-in. It reports with code 131 on every path, and only loadFailure on error.
        io.reactivex.g.a(new io.reactivex.i<IntegralSignBean>() {
            @Override
            public void subscribe(io.reactivex.h<IntegralSignBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .a(ApiService.ScoreSignInApi.class)
                        .saveSignInLog(token)
                        .a(new BaseCallback<IntegralSignBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<IntegralSignBean> call, retrofit2.q_2<IntegralSignBean> response) {
                                IntegralSignBean result = response.d();
                                // The emitted value must be an IntegralSignBean, or the cast in
                                // accept below fails.
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // Error path: only loadFailure(131) is called, with no
                                // loadComplete after it.
                                listener.loadFailure(131, info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object integralSignBean) throws Exception {
                        handleSuccess(((IntegralSignBean) integralSignBean));
                    }

                    public void handleSuccess(IntegralSignBean result) throws Exception {
                        listener.loadSuccess(131, result);
                        listener.loadComplete(131);
                    }
                });
    }

    /**
     * 积分记录
     */
    public void loadIntegralRecords(final SimpleLoadListener listener, final String token, final String page) {
        // The page argument is forwarded as the given String, with no parsing, range or null check
        // here. Code 132 on every path.
        io.reactivex.g.a(new io.reactivex.i<IntegralRecordBean>() {
            @Override
            public void subscribe(io.reactivex.h<IntegralRecordBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .a(ApiService.ScoreLogPageApi.class)
                        .listScoreLogs(token, page)
                        .a(new BaseCallback<IntegralRecordBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<IntegralRecordBean> call, retrofit2.q_2<IntegralRecordBean> response) {
                                IntegralRecordBean result = response.d();
                                // Only onNext is called, so each page request produces at most one
                                // loadSuccess.
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                listener.loadFailure(132, info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object recordBean) throws Exception {
                        handleSuccess(((IntegralRecordBean) recordBean));
                    }

                    public void handleSuccess(IntegralRecordBean result) throws Exception {
                        listener.loadSuccess(132, result);
                        listener.loadComplete(132);
                    }
                });
    }

    /**
     * Address list, reported with code 133. The method takes only the token.
     */
    public void loadAddressList(final SimpleLoadListener listener, final String token) {
        io.reactivex.g.a(new io.reactivex.i<AddressManageBean>() {
            @Override
            public void subscribe(io.reactivex.h<AddressManageBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .a(ApiService.MemberAddressListApi.class)
                        .listAddresses(token)
                        .a(new BaseCallback<AddressManageBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AddressManageBean> call, retrofit2.q_2<AddressManageBean> response) {
                                AddressManageBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                listener.loadFailure(133, info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object addressBean) throws Exception {
                        handleSuccess(((AddressManageBean) addressBean));
                    }

                    public void handleSuccess(AddressManageBean result) throws Exception {
                        listener.loadSuccess(133, result);
                        listener.loadComplete(133);
                    }
                });

    }

    /**
     * Address detail for editing, reported with code 134. Only the token is sent; no address id is
     * passed by this method.
     */
    public void loadAddressEdit(final com.gardario.haofangfa.listener.SimpleLoadListener listener, final String token) {
        io.reactivex.g.a(new io.reactivex.i<AddressManageEditBean>() {
            @Override
            public void subscribe(io.reactivex.h<AddressManageEditBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .a(ApiService.MemberAddressInfoApi.class)
                        .getAddressInfo(token)
                        .a(new BaseCallback<AddressManageEditBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AddressManageEditBean> call, retrofit2.q_2<AddressManageEditBean> response) {
                                AddressManageEditBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                listener.loadFailure(134, info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object addressManageEditBean) throws Exception {
                        handleSuccess(((AddressManageEditBean) addressManageEditBean));
                    }

                    public void handleSuccess(AddressManageEditBean result) throws Exception {
                        listener.loadSuccess(134, result);
                        listener.loadComplete(134);
                    }
                });


    }

    /**
     * All six Strings are forwarded positionally to saveAddress in exactly this order: token,
     * username, mobile, province code, city code, address. Because they share one type, swapping
     * two of them still compiles but sends the wrong fields. Reported with code 135.
     */
    public void submitForm(final SimpleLoadListener listener, final String token, final String username, final String mobile, final String provinceAreaCode,final String cityAreaCode,final String address) {
        io.reactivex.g.a(new io.reactivex.i<SimpleBean>() {
            @Override
            public void subscribe(io.reactivex.h<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .a(ApiService.MemberAddOrUpdateAddressApi.class)
                        .saveAddress(token, username, mobile,
                                provinceAreaCode, cityAreaCode, address)
                        .a(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<SimpleBean> call, retrofit2.q_2<SimpleBean> response) {
                                SimpleBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                listener.loadFailure(135, info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object simpleBean) throws Exception {
                        handleSuccess(((SimpleBean) simpleBean));
                    }

                    public void handleSuccess(SimpleBean result) throws Exception {
                        listener.loadSuccess(135, result);
                        listener.loadComplete(135);
                    }
                });
    }

    /**
     * Reported with code 137. Delete below uses 136, so the codes do not follow the order of the
     * methods in this file. Match on the code, not on position.
     */
    public void setDefaultAddress(final SimpleLoadListener listener, final String token) {
        io.reactivex.g.a(new io.reactivex.i<SimpleBean>() {
            @Override
            public void subscribe(io.reactivex.h<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .a(ApiService.MemberSetDefaultAddressApi.class)
                        .setDefaultAddress(token)
                        .a(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<SimpleBean> call, retrofit2.q_2<SimpleBean> response) {
                                SimpleBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                // The failure code must match the 137 used in handleSuccess below.
                                // Otherwise a shared listener cannot pair the error with this
                                // request.
                                listener.loadFailure(137, info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object mSimpleBean) throws Exception {
                        handleSuccess(((SimpleBean) mSimpleBean));
                    }

                    public void handleSuccess(SimpleBean result) throws Exception {
                        listener.loadSuccess(137, result);
                        listener.loadComplete(137);
                    }
                });
    }

    /**
     * Reported with code 136, which is one lower than setDefaultAddress. Only the token is sent.
     */
    public void deleteAddress(final SimpleLoadListener listener, final String token) {
        io.reactivex.g.a(new io.reactivex.i<SimpleBean>() {
            @Override
            public void subscribe(io.reactivex.h<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .a(ApiService.MemberDelAddressApi.class)
                        .deleteAddress(token)
                        .a(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<SimpleBean> call, retrofit2.q_2<SimpleBean> response) {
                                SimpleBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                listener.loadFailure(136, info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object mSimpleBean) throws Exception {
                        handleSuccess(((SimpleBean) mSimpleBean));
                    }

                    public void handleSuccess(SimpleBean result) throws Exception {
                        listener.loadSuccess(136, result);
                        listener.loadComplete(136);
                    }
                });


    }

    /**
     * 积分兑换列表
     */
    public void loadIntegralShoppingList(final SimpleLoadListener listener, final String token) {
        // Exchange goods list, reported with code 138.
        io.reactivex.g.a(new io.reactivex.i<IntegralShoppingListBean>() {
            @Override
            public void subscribe(io.reactivex.h<IntegralShoppingListBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().a(ApiService.ScoreGoodsPageApi.class)
                        .listScoreGoods(token)
                        .a(new BaseCallback<IntegralShoppingListBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<IntegralShoppingListBean> call, retrofit2.q_2<IntegralShoppingListBean> response) {
                                IntegralShoppingListBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                listener.loadFailure(138, info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object integralShoppingListBean) throws Exception {
                        handleSuccess(((IntegralShoppingListBean) integralShoppingListBean));
                    }

                    public void handleSuccess(IntegralShoppingListBean result) throws Exception {
                        listener.loadSuccess(138, result);
                        listener.loadComplete(138);
                    }
                });


    }

    /**
     * 兑换详情
     */
    public void loadIntegralShoppingDetail(final LoadResultListener listener,final String goodId) {
        // Sends only the goods id, with no token, and reports through a LoadResultListener with
        // code 139.
        io.reactivex.g.a(new io.reactivex.i<IntegralShoppingDetailBean>() {
            @Override
            public void subscribe(io.reactivex.h<IntegralShoppingDetailBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().a(ApiService.ScoreGoodsInfoApi.class)
                        .getScoreGoodsInfo(goodId)
                        .a(new ErrorAwareCallback<IntegralShoppingDetailBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<IntegralShoppingDetailBean> call, retrofit2.q_2<IntegralShoppingDetailBean> response) {
                                IntegralShoppingDetailBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info, retrofit2.q_2<IntegralShoppingDetailBean> response) {
                                // Unlike the SimpleLoadListener methods, the failure path also
                                // reads response.d(). It passes that value as the third
                                // loadFailure argument, so the listener receives both the message
                                // and whatever the response held.
                                IntegralShoppingDetailBean result = response.d();
                                listener.loadFailure(139,info,result);
                            }
                        });

            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object integralShoppingDetailBean) throws Exception {
                        handleSuccess(((IntegralShoppingDetailBean) integralShoppingDetailBean));
                    }

                    public void handleSuccess(IntegralShoppingDetailBean result) throws Exception {
                        listener.loadSuccess(139,result);
                        listener.loadComplete(139);
                    }

                });
    }

    /**
     * 兑换下单信息
     */
    public void submitExchangeOrder(final LoadResultListener listener, final String token, final String goodsId, final String addressId, final String type) {
        // Sends token, goodsId, addressId and type positionally to prepareScoreExchange.
        // confirmExchangeOrder sends the same four Strings in the same order to doScoreExchange,
        // so keep the two argument lists in step. Code 140.
        io.reactivex.g.a(new io.reactivex.i<IntegralShoppingExchangeOrderBean>() {
            @Override
            public void subscribe(io.reactivex.h<IntegralShoppingExchangeOrderBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().a(ApiService.ScoreToExchangeApi.class)
                        .prepareScoreExchange(token, goodsId, addressId, type)
                        .a(new ErrorAwareCallback<IntegralShoppingExchangeOrderBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<IntegralShoppingExchangeOrderBean> call, retrofit2.q_2<IntegralShoppingExchangeOrderBean> response) {
                                IntegralShoppingExchangeOrderBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info, retrofit2.q_2<IntegralShoppingExchangeOrderBean> response) {
                                // The failed response's value goes to the listener together with
                                // the message under code 140.
                                IntegralShoppingExchangeOrderBean result = response.d();
                                listener.loadFailure(140,info,result);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object integralShoppingExchangeOrderBean) throws Exception {
                        handleSuccess(((IntegralShoppingExchangeOrderBean) integralShoppingExchangeOrderBean));
                    }

                    public void handleSuccess(IntegralShoppingExchangeOrderBean result) throws Exception {
                        listener.loadSuccess(140,result);
                        listener.loadComplete(140);
                    }
                });
    }

    /**
     * 确认兑换订单
     */
    public void confirmExchangeOrder(final LoadResultListener listener,final String token, final String goodsId, final String addressId, final String type) {
        // Same parameters and order as submitExchangeOrder, but sent to doScoreExchange and
        // reported with code 141. Mixing up 140 and 141 would make a shared listener treat the
        // confirmation as the preparation step.
        io.reactivex.g.a(new io.reactivex.i<IntegralShoppingExchangeOrderSureBean>() {
            @Override
            public void subscribe(io.reactivex.h<IntegralShoppingExchangeOrderSureBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().a(ApiService.ScoreDoExchangeApi.class)
                        .doScoreExchange(token, goodsId, addressId, type)
                        .a(new ErrorAwareCallback<IntegralShoppingExchangeOrderSureBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<IntegralShoppingExchangeOrderSureBean> call, retrofit2.q_2<IntegralShoppingExchangeOrderSureBean> response) {
                                IntegralShoppingExchangeOrderSureBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info, retrofit2.q_2<IntegralShoppingExchangeOrderSureBean> response) {
                                IntegralShoppingExchangeOrderSureBean result = response.d();
                                // The failure carries the response's value, as in the other
                                // LoadResultListener methods.
                                listener.loadFailure(141,info,result);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object integralShoppingExchangeOrderSureBean) throws Exception {
                        handleSuccess(((IntegralShoppingExchangeOrderSureBean) integralShoppingExchangeOrderSureBean));
                    }

                    public void handleSuccess(IntegralShoppingExchangeOrderSureBean result) throws Exception {
                        listener.loadSuccess(141,result);
                        listener.loadComplete(141);
                    }
                });
    }

    /**
     * Sends the four exchange arguments in the same order as the two methods above, plus
     * addressTemplateId as the fifth. Every listener call uses code 2680, which sits outside the
     * range of the other codes in this class.
     */
    public void loadExchangeOrderFreight(final LoadResultListener listener, final String token, final String goodsId, final String addressId,final String type, final String addressTemplateId) {
        io.reactivex.g.a(new io.reactivex.i<IntegralShoppingExchangeOrderSurePayFreight>() {
            @Override
            public void subscribe(io.reactivex.h<IntegralShoppingExchangeOrderSurePayFreight> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().a(ApiService.ScorePhysicalExchangeApi.class)
                        .exchangeScorePhysical(token, goodsId, addressId,type, addressTemplateId)
                        .a(new ErrorAwareCallback<IntegralShoppingExchangeOrderSurePayFreight>() {
                            @Override
                            public void onSuccess(retrofit2.b<IntegralShoppingExchangeOrderSurePayFreight> call, retrofit2.q_2<IntegralShoppingExchangeOrderSurePayFreight> response) {
                                IntegralShoppingExchangeOrderSurePayFreight result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info, retrofit2.q_2<IntegralShoppingExchangeOrderSurePayFreight> response) {
                                IntegralShoppingExchangeOrderSurePayFreight result = response.d();
                                // The failure code must stay 2680 to match loadSuccess and
                                // loadComplete below.
                                listener.loadFailure(2680,info,result);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object integralShoppingExchangeOrderSurePayFreight) throws Exception {
                        handleSuccess(((IntegralShoppingExchangeOrderSurePayFreight) integralShoppingExchangeOrderSurePayFreight));
                    }

                    public void handleSuccess(IntegralShoppingExchangeOrderSurePayFreight result) throws Exception {
                        listener.loadSuccess(2680,result);
                        listener.loadComplete(2680);
                    }
                });
    }

    /**
     * Exchange order records, reported with code 142. Only the token is sent, so there is no
     * paging argument here, unlike loadIntegralRecords.
     */
    public void loadShoppingOrderRecords(final SimpleLoadListener listener, final String token) {
        io.reactivex.g.a(new io.reactivex.i<IntegralShoppingOrderRecordBean>() {
            @Override
            public void subscribe(io.reactivex.h<IntegralShoppingOrderRecordBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().a(ApiService.ScoreOrderListApi.class)
                        .listScoreOrders(token)
                        .a(new BaseCallback<IntegralShoppingOrderRecordBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<IntegralShoppingOrderRecordBean> call, retrofit2.q_2<IntegralShoppingOrderRecordBean> response) {
                                IntegralShoppingOrderRecordBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                listener.loadFailure(142,info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object recordBean) throws Exception {
                        handleSuccess(((IntegralShoppingOrderRecordBean) recordBean));
                    }

                    public void handleSuccess(IntegralShoppingOrderRecordBean result) throws Exception {
                        listener.loadSuccess(142,result);
                        listener.loadComplete(142);
                    }
                });
    }

    /**
     * Reported with code 143. The result is read as a SimpleBean, so only the fields of that type
     * are available to the listener.
     */
    public void loadScoreTask(final SimpleLoadListener listener, final String token) {
        io.reactivex.g.a(new io.reactivex.i<SimpleBean>() {
            @Override
            public void subscribe(io.reactivex.h<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().a(ApiService.ScoreTaskApi.class)
                        .getScoreTask(token)
                        .a(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<SimpleBean> call, retrofit2.q_2<SimpleBean> response) {
                                SimpleBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                listener.loadFailure(143,info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object simpleBean) throws Exception {
                        handleSuccess(((SimpleBean) simpleBean));
                    }

                    public void handleSuccess(SimpleBean result) throws Exception {
                        listener.loadSuccess(143,result);
                        listener.loadComplete(143);
                    }
                });
    }

    // Only logs the outcome; nothing is emitted and the listener is not notified.
    public void loadOrderTrackInfo(final SimpleLoadListener listener,final String token, final String companyCode, final String waybillNum) {
        io.reactivex.g.a(new io.reactivex.i<IntegralShoppingOrderTrackInfoBean>() {
            @Override
            public void subscribe(io.reactivex.h<IntegralShoppingOrderTrackInfoBean> emitter) throws Exception {
                // Sends token, company code and waybill number positionally. All three are
                // Strings, so their order must match queryExpressTrack.
                ApiClient.getDefaultRetrofit().a(ApiService.KuaidiTrackApi.class)
                        .queryExpressTrack(token, companyCode, waybillNum)
                        .a(new BaseCallback<IntegralShoppingOrderTrackInfoBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<IntegralShoppingOrderTrackInfoBean> call, retrofit2.q_2<IntegralShoppingOrderTrackInfoBean> response) {
                                LogUtils.logDebug("onSuccessful");
                            }

                            @Override
                            public void showError(String info) {
                                LogUtils.logDebug("onFail");
                                // Besides logging, a failure shows the message as a short toast.
                                // This is the only method here that surfaces an error to the user
                                // directly instead of through the listener.
                                ToastUtil.showShortToast(info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {

                    @Override
                    public void accept(Object o) throws Exception {
                        handleSuccess(((IntegralShoppingOrderTrackInfoBean) o));
                    }

                    public void handleSuccess(IntegralShoppingOrderTrackInfoBean result) throws Exception {
                    }
                });
    }

    /**
     * The id is forwarded together with the token, unchanged. Reported with code 201.
     */
    public void loadIntegralShoppingClass(final SimpleLoadListener listener, final String token, final String id) {
        io.reactivex.g.a(new io.reactivex.i<IntegralShoppingClassMoretBean>() {
            @Override
            public void subscribe(io.reactivex.h<IntegralShoppingClassMoretBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().a(ApiService.ScoreMallListApi.class)
                        .listScoreMall(token, id)
                        .a(new BaseCallback<IntegralShoppingClassMoretBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<IntegralShoppingClassMoretBean> call, retrofit2.q_2<IntegralShoppingClassMoretBean> response) {
                                IntegralShoppingClassMoretBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                listener.loadFailure(201, info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object classMoretBean) throws Exception {
                        handleSuccess(((IntegralShoppingClassMoretBean) classMoretBean));
                    }

                    public void handleSuccess(IntegralShoppingClassMoretBean result) throws Exception {
                        listener.loadSuccess(201, result);
                        listener.loadComplete(201);
                    }
                });
    }

    /**
     * Only the token is sent, with no search term passed by this method. Reported with code 202.
     */
    public void loadIntegralShoppingClassSearch(final SimpleLoadListener listener, final String token) {
        io.reactivex.g.a(new io.reactivex.i<IntegralShoppingClassMoreSearchResultBean>() {
            @Override
            public void subscribe(io.reactivex.h<IntegralShoppingClassMoreSearchResultBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().a(ApiService.ScoreMallSearchApi.class)
                        .searchScoreMall(token)
                        .a(new BaseCallback<IntegralShoppingClassMoreSearchResultBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<IntegralShoppingClassMoreSearchResultBean> call, retrofit2.q_2<IntegralShoppingClassMoreSearchResultBean> response) {
                                IntegralShoppingClassMoreSearchResultBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                listener.loadFailure(202, info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object searchResultBean) throws Exception {
                        handleSuccess(((IntegralShoppingClassMoreSearchResultBean) searchResultBean));
                    }

                    public void handleSuccess(IntegralShoppingClassMoreSearchResultBean result) throws Exception {
                        listener.loadSuccess(202, result);
                        listener.loadComplete(202);
                    }
                });
    }

    /**
     * Reported with code 214 on every path.
     */
    public void loadIntegralExpireList(final SimpleLoadListener listener, final String token) {
        io.reactivex.g.a(new io.reactivex.i<IntegralShoppingExpireShowBean>() {
            @Override
            public void subscribe(io.reactivex.h<IntegralShoppingExpireShowBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().a(ApiService.ScoreExpireShowApi.class)
                        .getScoreExpireShow(token)
                        .a(new BaseCallback<IntegralShoppingExpireShowBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<IntegralShoppingExpireShowBean> call, retrofit2.q_2<IntegralShoppingExpireShowBean> response) {
                                IntegralShoppingExpireShowBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                listener.loadFailure(214, info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object expireShowBean) throws Exception {
                        handleSuccess(((IntegralShoppingExpireShowBean) expireShowBean));
                    }

                    public void handleSuccess(IntegralShoppingExpireShowBean result) throws Exception {
                        listener.loadSuccess(214, result);
                        listener.loadComplete(214);
                    }
                });
    }

    /**
     * Reported with code 219 on every path.
     */
    public void loadIntegralHeadList(final SimpleLoadListener listener, final String token) {
        io.reactivex.g.a(new io.reactivex.i<IntegralHeadRessBean>() {
            @Override
            public void subscribe(io.reactivex.h<IntegralHeadRessBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().a(ApiService.HeadressWearSimpleApi.class)
                        .wearHeadressSimple(token)
                        .a(new BaseCallback<IntegralHeadRessBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<IntegralHeadRessBean> call, retrofit2.q_2<IntegralHeadRessBean> response) {
                                IntegralHeadRessBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info) {
                                listener.loadFailure(219, info);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object headRessBean) throws Exception {
                        handleSuccess(((IntegralHeadRessBean) headRessBean));
                    }

                    public void handleSuccess(IntegralHeadRessBean result) throws Exception {
                        listener.loadSuccess(219, result);
                        listener.loadComplete(219);
                    }
                });
    }

    /**
     * Uses a LoadResultListener, so a failure passes the response's value with the message. Code
     * 47 is far below the other codes in this class; match on the exact value.
     */
    public void cancelScoreOrder(final LoadResultListener listener, final String token) {
        io.reactivex.g.a(new io.reactivex.i<SimpleBean>() {
            @Override
            public void subscribe(io.reactivex.h<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().a(ApiService.ScoreCancelOrderApi.class)
                        .cancelScoreOrder(token)
                        .a(new ErrorAwareCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<SimpleBean> call, retrofit2.q_2<SimpleBean> response) {
                                SimpleBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info, retrofit2.q_2<SimpleBean> response) {
                                SimpleBean result = response.d();
                                // The failure code 47 must match the code in handleSuccess below.
                                listener.loadFailure(47,info,result);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object simpleBean) throws Exception {
                        handleSuccess(((SimpleBean) simpleBean));
                    }

                    public void handleSuccess(SimpleBean result) throws Exception {
                        listener.loadSuccess(47,result);
                        listener.loadComplete(47);
                    }
                });
    }

    public void closeScoreRemind(final SimpleLoadListener listener) {
        io.reactivex.g.a(new io.reactivex.i<SimpleBean>() {
            @Override
            public void subscribe(io.reactivex.h<SimpleBean> emitter) throws Exception {
                // The request carries no parameters, not even the token that every other call here
                // sends.
                ApiClient.getDefaultRetrofit().a(ApiService.ScoreRemindCloseApi.class)
                        .closeScoreRemind()
                        .a(new ErrorAwareCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<SimpleBean> call, retrofit2.q_2<SimpleBean> response) {
                                SimpleBean result = response.d();
                                emitter.onNext(result);
                            }

                            @Override
                            public void showError(String info, retrofit2.q_2<SimpleBean> response) {
                                SimpleBean result = response.d();
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b())
                .a(io.reactivex.android.schedulers.a_2.a())
                .a(new io.reactivex.functions.e() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleSuccess(((SimpleBean) o));
                    }

                    public void handleSuccess(SimpleBean result) throws Exception {
                    }
                });
    }
}
