package com.gardario.haofangfa.model;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.ABean;
import com.gardario.haofangfa.bean.ADNotifyBean;
import com.gardario.haofangfa.bean.AIPhotoCutQuestionBean;
import com.gardario.haofangfa.bean.AIWriteEsssayDetailBean;
import com.gardario.haofangfa.bean.AIWriteEsssayPrepareBean;
import com.gardario.haofangfa.bean.AIWriteEsssayResultBean;
import com.gardario.haofangfa.bean.AdPopupBean;
import com.gardario.haofangfa.bean.AiRobotFirstBean;
import com.gardario.haofangfa.bean.AiRobotLogBean;
import com.gardario.haofangfa.bean.AiRobotQuesBean;
import com.gardario.haofangfa.bean.AiWriteEssayHistoryListBean;
import com.gardario.haofangfa.bean.AliTokenBean;
import com.gardario.haofangfa.bean.BaseDataBean;
import com.gardario.haofangfa.bean.BootcampDetailBean;
import com.gardario.haofangfa.bean.BootcampHomeBean;
import com.gardario.haofangfa.bean.BootcampMyBean;
import com.gardario.haofangfa.bean.BootcampPayBean;
import com.gardario.haofangfa.bean.BootcampSureBean;
import com.gardario.haofangfa.bean.BootcampSureSubmitBean;
import com.gardario.haofangfa.bean.BootcampTitleBean;
import com.gardario.haofangfa.bean.CameraPhotoQuestionBean;
import com.gardario.haofangfa.bean.CameraPhotoUpSTSBean;
import com.gardario.haofangfa.bean.CompositionCorrectHistoryListBean;
import com.gardario.haofangfa.bean.CompositionCorrectPolishBean;
import com.gardario.haofangfa.bean.CouponCenterFlagBean;
import com.gardario.haofangfa.bean.HomeBookMarkBean;
import com.gardario.haofangfa.bean.HomeDataBean;
import com.gardario.haofangfa.bean.HomeGoodTaskBean;
import com.gardario.haofangfa.bean.HomeLiveClassBean;
import com.gardario.haofangfa.bean.HomeMemberPlayAllBean;
import com.gardario.haofangfa.bean.HomeMoreListBean;
import com.gardario.haofangfa.bean.ListenBookHomeBannerBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberVipInfoBean;
import com.gardario.haofangfa.bean.MyIntegralBean;
import com.gardario.haofangfa.bean.NewListBean;
import com.gardario.haofangfa.bean.NewRecommendBean;
import com.gardario.haofangfa.bean.PhotoAnswerDetailBean;
import com.gardario.haofangfa.bean.PhotoAnswerHistoryListBean;
import com.gardario.haofangfa.bean.PlayLogBean;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.bean.PlayLogListenBean;
import com.gardario.haofangfa.bean.ReadBookUpSTSBean;
import com.gardario.haofangfa.bean.RecommendBean;
import com.gardario.haofangfa.bean.SearchGuessYouBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.TalkShowHomeMemberBean;
import com.gardario.haofangfa.bean.VersionBean;
import com.gardario.haofangfa.bean.YearReportBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.http.retrofitInterface.RetrofitServices;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.utils.SignUtils;

import io.reactivex.android.schedulers.a_2;
import io.reactivex.functions.e;
import io.reactivex.g;
import io.reactivex.h;
import io.reactivex.i;
import okhttp3.FormBody;
import okhttp3.MediaType;

/**
 * Each public method sends one request and reports its result to the given SimpleLoadListener
 * under a fixed integer code. The code, not the method, is what a listener tells results apart by.
 * On success the bean goes to loadSuccess, and only some methods also call loadComplete with the
 * same code. On failure only loadFailure is called, with the message handed to showError, and
 * loadComplete never follows. Several methods share a code, so one listener serving more than one
 * of them cannot tell their results apart. The class keeps no fields and no state between calls.
 */
public class HomeRepository {

    // 新闻列表
    public void getNewList(final SimpleLoadListener listener) {
        // The timestamp is in seconds, not milliseconds: 1700000000123 ms becomes "1700000000".
        // The same string is both signed and sent, so it is read once. Two separate clock reads
        // could straddle a second and disagree.
        final String time = String.valueOf(System.currentTimeMillis() / 1000);
        // Unlike every other method in this class, this one reports to the listener directly from
        // the request callback. Code 1 gets loadSuccess then loadComplete on success, and
        // loadFailure alone on failure.
        ApiClient.getDefaultRetrofit().a(ApiService.NewsListApi.class)
                .listActivityNews(SignUtils.sign(time), time)
                .a(new BaseCallback<NewListBean>() {
                    @Override
                    public void onSuccess(retrofit2.b<NewListBean> call, retrofit2.q_2<NewListBean> response) {
                        NewListBean newListBean = response.d();
                        // The bean is delivered before loadComplete, so a listener that clears its
                        // loading state on loadComplete already holds the data by then.
                        listener.loadSuccess(1, newListBean);
                        listener.loadComplete(1);
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // The error text is passed on unchanged. No loadComplete follows, so a
                        // listener must treat loadFailure as the end of this request too.
                        listener.loadFailure(1, errorMsg);
                    }
                });
    }

    // 推荐列表，只保留前4条
    public void getRecommendList(final String type, final SimpleLoadListener listener) {
        // Code 3 is reported with no loadComplete on either path, unlike getNewList, which
        // completes with code 1.
        g.a(new i<RecommendBean>() {
            @Override
            public void subscribe(final h<RecommendBean> emitter) throws Exception {
                final String time = String.valueOf(System.currentTimeMillis() / 1000);
                // The literal "4" is sent with the request, and the success handler trims to four
                // again. Either way the listener never receives more than four entries.
                ApiClient.getDefaultRetrofit().a(ApiService.IndexTypeList2Api.class)
                        .listIndexTypeRecommend(SignUtils.sign(time), time, type, "4")
                        .a(new BaseCallback<RecommendBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<RecommendBean> call, retrofit2.q_2<RecommendBean> response) {
                                RecommendBean recommendBean = response.d();
                                // Trim rule: a reply of 6 items keeps indices 0 to 3, and 4 or
                                // fewer items stay as they are. subList returns a view backed by
                                // the original list, so the kept entries are the same objects the
                                // reply held.
                                if (recommendBean.getResultList().size()>4){
                                    recommendBean.setResultList(recommendBean.getResultList().subList(0,4));
                                }

                                emitter.onNext(recommendBean);
                            }

                            @Override
                            public void showError(String errorMsg) {
                                // Failures go straight to the listener with code 3, so the parse
                                // and the recommend type assignment below never run for them.
                                listener.loadFailure(3, errorMsg);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<RecommendBean>() {
            @Override
            public void accept(RecommendBean recommendBean) throws Exception {
                // Integer.parseInt runs here, on the success side only, so type must be a decimal
                // integer string. "2" becomes 2, while "two" or an empty string throws
                // NumberFormatException after the request has already succeeded.
                recommendBean.setRecommendType(Integer.parseInt(type));
                listener.loadSuccess(3, recommendBean);
            }
        });
    }

    // 首页轮播广告
    public void getAdNotify(final SimpleLoadListener listener) {
        g.a(new i<ADNotifyBean>() {
            @Override
            public void subscribe(final h<ADNotifyBean> emitter) throws Exception {
                // Code 27 gets success then loadComplete. Only the token is sent, with no
                // timestamp or signature.
                ApiClient.getDefaultRetrofit().a(ApiService.AdFindIndexApi.class)
                        .getAdFindIndex(ECApplication.getInstance().getToken())
                        .a(new BaseCallback<ADNotifyBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<ADNotifyBean> call, retrofit2.q_2<ADNotifyBean> response) {
                                ADNotifyBean adNotifyBean = response.d();
                                emitter.onNext(adNotifyBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(27, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<ADNotifyBean>() {
            @Override
            public void accept(ADNotifyBean adNotifyBean) throws Exception {
                listener.loadSuccess(27, adNotifyBean);
                listener.loadComplete(27);
            }
        });
    }

    // 首页新推荐
    public void getNewRecommend(final SimpleLoadListener listener) {
        // Code 28 gets success then loadComplete. Only the current token is sent.
        g.a(new i<NewRecommendBean>() {
            @Override
            public void subscribe(final h<NewRecommendBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().a(ApiService.IndexType3Api.class)
                        .getIndexType3Recommend(ECApplication.getInstance().getToken())
                        .a(new BaseCallback<NewRecommendBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<NewRecommendBean> call, retrofit2.q_2<NewRecommendBean> response) {
                                NewRecommendBean newRecommendBean = response.d();
                                emitter.onNext(newRecommendBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(28, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<NewRecommendBean>() {
            @Override
            public void accept(NewRecommendBean newRecommendBean) throws Exception {
                listener.loadSuccess(28, newRecommendBean);
                listener.loadComplete(28);
            }
        });
    }

    // 弹窗广告
    public void getAdPopup(final int type, final int position, final SimpleLoadListener listener) {
        // Code 67 gets success then loadComplete. type and position are sent as decimal strings,
        // so 1 and 0 become "1" and "0".
        g.a(new i<AdPopupBean>() {
            @Override
            public void subscribe(final h<AdPopupBean> emitter) throws Exception {
                final ApiService.PopupWindowGetApi popupGetApi = ApiClient.getDefaultRetrofit().a(ApiService.PopupWindowGetApi.class);
                final String time = String.valueOf(System.currentTimeMillis() / 1000);
                popupGetApi.getPopupWindow(ECApplication.getInstance().getToken(),
                        SignUtils.sign(time),
                        String.valueOf(type), String.valueOf(position))
                        .a(new BaseCallback<AdPopupBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AdPopupBean> call, retrofit2.q_2<AdPopupBean> response) {
                                AdPopupBean adPopupBean = response.d();
                                emitter.onNext(adPopupBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(67, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AdPopupBean>() {
            @Override
            public void accept(AdPopupBean adPopupBean) throws Exception {
                listener.loadSuccess(67, adPopupBean);
                listener.loadComplete(67);
            }
        });
    }

    // 弹窗广告点击记录
    public void getSimpleByParam(final String popupId, final SimpleLoadListener listener) {
        // Code 68 gets success then loadComplete. getSimpleByParams uses the same code 68, so a
        // listener serving both cannot tell the two click records apart.
        g.a(new i<SimpleBean>() {
            @Override
            public void subscribe(final h<SimpleBean> emitter) throws Exception {
                final ApiService.PopupWindowSaveLogApi popupSaveLogApi = ApiClient.getDefaultRetrofit().a(ApiService.PopupWindowSaveLogApi.class);
                final String time = String.valueOf(System.currentTimeMillis() / 1000);
                popupSaveLogApi.savePopupWindowLog(popupId)
                        .a(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<SimpleBean> call, retrofit2.q_2<SimpleBean> response) {
                                SimpleBean simpleBean = response.d();
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(68, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                listener.loadSuccess(68, simpleBean);
                listener.loadComplete(68);
            }
        });
    }

    // 说说弹窗点击记录
    public void getSimpleByParams(final String podensteyId, final String periods, final SimpleLoadListener listener) {
        // Code 68 is reused from getSimpleByParam, and both deliver a SimpleBean. Only the
        // endpoint and its two arguments differ.
        g.a(new i<SimpleBean>() {
            @Override
            public void subscribe(final h<SimpleBean> emitter) throws Exception {
                final ApiService.TalkshowPopupClickApi popupSaveLogApi = ApiClient.getDefaultRetrofit().a(ApiService.TalkshowPopupClickApi.class);
                final String time = String.valueOf(System.currentTimeMillis() / 1000);
                popupSaveLogApi.clickTalkshowPopup(podensteyId, periods)
                        .a(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<SimpleBean> call, retrofit2.q_2<SimpleBean> response) {
                                SimpleBean simpleBean = response.d();
                                emitter.onNext(simpleBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(68, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {
                listener.loadSuccess(68, simpleBean);
                listener.loadComplete(68);
            }
        });
    }

    // 首页续播课程
    public void getPlayLog(final SimpleLoadListener listener) {
        // Code 1002 gets loadSuccess only; loadComplete is called on no path. A listener must end
        // any loading state on loadSuccess or loadFailure.
        g.a(new i<PlayLogBean>() {
            @Override
            public void subscribe(final h<PlayLogBean> emitter) throws Exception {
                final ApiService.CoursePlayLogApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.CoursePlayLogApi.class);
                linShiApi.getCoursePlayLog()
                        .a(new BaseCallback<PlayLogBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<PlayLogBean> call, retrofit2.q_2<PlayLogBean> response) {
                                PlayLogBean playLogBean = response.d();
                                emitter.onNext(playLogBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(1002, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<PlayLogBean>() {
            @Override
            public void accept(PlayLogBean playLogBean) throws Exception {
                listener.loadSuccess(1002, playLogBean);
            }
        });
    }

    // 获取最近听的书
    public void getPlayListenLog(final SimpleLoadListener listener) {
        // Code 323 gets loadSuccess only. The two paging arguments are fixed at 10 and 1, so this
        // method can only ever ask for that one page.
        g.a(new i<PlayLogListenBean>() {
            @Override
            public void subscribe(final h<PlayLogListenBean> emitter) throws Exception {
                final ApiService.ListenBookPlayLogPageApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.ListenBookPlayLogPageApi.class);
                linShiApi.listListenBookPlayLogs(String.valueOf(10), String.valueOf(1))
                        .a(new BaseCallback<PlayLogListenBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<PlayLogListenBean> call, retrofit2.q_2<PlayLogListenBean> response) {
                                PlayLogListenBean playLogListenBean = response.d();
                                emitter.onNext(playLogListenBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(323, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<PlayLogListenBean>() {
            @Override
            public void accept(PlayLogListenBean playLogListenBean) throws Exception {
                listener.loadSuccess(323, playLogListenBean);
            }
        });
    }

    // 检查是否说说会员
    public void getTalkShowHomeMember(final String vipKind, final SimpleLoadListener listener) {
        // Code 82 gets loadSuccess only. vipKind is passed through as given, with no checks here.
        g.a(new i<TalkShowHomeMemberBean>() {
            @Override
            public void subscribe(final h<TalkShowHomeMemberBean> emitter) throws Exception {
                final ApiService.VipCourseInfoApi memberApi = ApiClient.getDefaultRetrofit().a(ApiService.VipCourseInfoApi.class);
                memberApi.getVipCourseInfo(vipKind).a(new BaseCallback<TalkShowHomeMemberBean>() {
                    @Override
                    public void onSuccess(retrofit2.b<TalkShowHomeMemberBean> call, retrofit2.q_2<TalkShowHomeMemberBean> response) {
                        TalkShowHomeMemberBean talkShowHomeMemberBean = response.d();
                        emitter.onNext(talkShowHomeMemberBean);
                    }

                    @Override
                    public void showError(String s) {
                        listener.loadFailure(82, s);
                    }
                });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<TalkShowHomeMemberBean>() {
            @Override
            public void accept(TalkShowHomeMemberBean talkShowHomeMemberBean) throws Exception {
                listener.loadSuccess(82, talkShowHomeMemberBean);
            }
        });
    }

    // 说说会员课、课程、课件权限验证
    public void getMemberBelong(final SimpleLoadListener listener, final String businesskind, final String serviceId) {
        // Code 92 gets success then loadComplete. getMemberBelongList reports under the same code
        // 92 from a different endpoint. If both are in flight on one listener, their results
        // cannot be told apart. The listener comes first in the parameter list here, unlike
        // getTalkShowHomeMember.
        g.a(new i<MemberBelongBean>() {
            @Override
            public void subscribe(final h<MemberBelongBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                final ApiService.VipBelongApi memberApi = ApiClient.getDefaultRetrofit().a(ApiService.VipBelongApi.class);
                memberApi.checkVipBelong(businesskind, serviceId)
                        .a(new BaseCallback<MemberBelongBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<MemberBelongBean> call, retrofit2.q_2<MemberBelongBean> response) {
                                MemberBelongBean memberBelongBean = response.d();
                                emitter.onNext(memberBelongBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(92, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<MemberBelongBean>() {
            @Override
            public void accept(MemberBelongBean memberBelongBean) throws Exception {
                listener.loadSuccess(92, memberBelongBean);
                listener.loadComplete(92);
            }
        });
    }

    // 说说会员课、课程、课件权限验证
    public void getMemberBelongList(final SimpleLoadListener listener, final String businesskind, final String serviceId) {
        // Code 92 is the same as getMemberBelong, with the same bean type. Only the chapter-level
        // endpoint differs.
        g.a(new i<MemberBelongBean>() {
            @Override
            public void subscribe(final h<MemberBelongBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                final ApiService.VipChapterBelongApi memberApi = ApiClient.getDefaultRetrofit().a(ApiService.VipChapterBelongApi.class);
                memberApi.checkVipChapterBelong(businesskind, serviceId)
                        .a(new BaseCallback<MemberBelongBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<MemberBelongBean> call, retrofit2.q_2<MemberBelongBean> response) {
                                MemberBelongBean memberBelongBean = response.d();
                                emitter.onNext(memberBelongBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(92, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<MemberBelongBean>() {
            @Override
            public void accept(MemberBelongBean memberBelongBean) throws Exception {
                listener.loadSuccess(92, memberBelongBean);
                listener.loadComplete(92);
            }
        });
    }

    // 查询会员信息
    public void getMemberVipInfo(final SimpleLoadListener listener, final String productCode) {
        // Code 87 gets success then loadComplete. productCode is sent unchanged.
        g.a(new i<MemberVipInfoBean>() {
            @Override
            public void subscribe(final h<MemberVipInfoBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                final ApiService.VipQueryInfoSimpleApi memberApi = ApiClient.getDefaultRetrofit().a(ApiService.VipQueryInfoSimpleApi.class);
                memberApi.queryVipInfo(productCode)
                        .a(new BaseCallback<MemberVipInfoBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<MemberVipInfoBean> call, retrofit2.q_2<MemberVipInfoBean> response) {
                                MemberVipInfoBean memberVipInfoBean = response.d();
                                emitter.onNext(memberVipInfoBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(87, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<MemberVipInfoBean>() {
            @Override
            public void accept(MemberVipInfoBean memberVipInfoBean) throws Exception {
                listener.loadSuccess(87, memberVipInfoBean);
                listener.loadComplete(87);
            }
        });
    }

    // 优惠券领券中心标记
    public void getCouponCenterFlag(final SimpleLoadListener listener) {
        // Code 118 gets success then loadComplete. The request takes no arguments.
        g.a(new i<CouponCenterFlagBean>() {
            @Override
            public void subscribe(final h<CouponCenterFlagBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                final ApiService.CouponCenterFlagApi memberApi = ApiClient.getDefaultRetrofit().a(ApiService.CouponCenterFlagApi.class);
                memberApi.getCouponCenterFlag()
                        .a(new BaseCallback<CouponCenterFlagBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<CouponCenterFlagBean> call, retrofit2.q_2<CouponCenterFlagBean> response) {
                                CouponCenterFlagBean couponCenterFlagBean = response.d();
                                emitter.onNext(couponCenterFlagBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(118, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<CouponCenterFlagBean>() {
            @Override
            public void accept(CouponCenterFlagBean couponCenterFlagBean) throws Exception {
                listener.loadSuccess(118, couponCenterFlagBean);
                listener.loadComplete(118);
            }
        });
    }

    // 会员课、课程、课件一键开播
    public void getHomeMemberPlayAll(final SimpleLoadListener listener, final String businessKind) {
        // Code 125 gets success then loadComplete. businessKind is sent unchanged.
        g.a(new i<HomeMemberPlayAllBean>() {
            @Override
            public void subscribe(final h<HomeMemberPlayAllBean> emitter) throws Exception {
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                final ApiService.VipFirstMyChapterApi memberApi = ApiClient.getDefaultRetrofit().a(ApiService.VipFirstMyChapterApi.class);
                memberApi.getFirstMyVipChapter(businessKind)
                        .a(new BaseCallback<HomeMemberPlayAllBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<HomeMemberPlayAllBean> call, retrofit2.q_2<HomeMemberPlayAllBean> response) {
                                HomeMemberPlayAllBean homeMemberPlayAllBean = response.d();
                                emitter.onNext(homeMemberPlayAllBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(125, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<HomeMemberPlayAllBean>() {
            @Override
            public void accept(HomeMemberPlayAllBean homeMemberPlayAllBean) throws Exception {
                listener.loadSuccess(125, homeMemberPlayAllBean);
                listener.loadComplete(125);
            }
        });
    }

    // 首页直播课程
    public void getHomeLiveClass(final String vipSystemKind, final SimpleLoadListener listener) {
        // Code 148 gets success then loadComplete.
        g.a(new i<HomeLiveClassBean>() {
            @Override
            public void subscribe(final h<HomeLiveClassBean> emitter) throws Exception {
                final ApiService.OnlineCourseListHomeApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.OnlineCourseListHomeApi.class);
                linShiApi.listOnlineCourseHome(vipSystemKind)
                        .a(new BaseCallback<HomeLiveClassBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<HomeLiveClassBean> call, retrofit2.q_2<HomeLiveClassBean> response) {
                                HomeLiveClassBean homeLiveClassBean = response.d();
                                emitter.onNext(homeLiveClassBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(148, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<HomeLiveClassBean>() {
            @Override
            public void accept(HomeLiveClassBean homeLiveClassBean) throws Exception {
                listener.loadSuccess(148, homeLiveClassBean);
                listener.loadComplete(148);
            }
        });
    }

    // 首页书签课程
    public void getHomeBookMark(final String vipSystemKind, final SimpleLoadListener listener) {
        // Code 184 gets success then loadComplete.
        g.a(new i<HomeBookMarkBean>() {
            @Override
            public void subscribe(final h<HomeBookMarkBean> emitter) throws Exception {
                final ApiService.BookmarkCourseHomeApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.BookmarkCourseHomeApi.class);
                linShiApi.getBookmarkCourseHome(vipSystemKind)
                        .a(new BaseCallback<HomeBookMarkBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<HomeBookMarkBean> call, retrofit2.q_2<HomeBookMarkBean> response) {
                                HomeBookMarkBean homeBookMarkBean = response.d();
                                emitter.onNext(homeBookMarkBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(184, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<HomeBookMarkBean>() {
            @Override
            public void accept(HomeBookMarkBean homeBookMarkBean) throws Exception {
                listener.loadSuccess(184, homeBookMarkBean);
                listener.loadComplete(184);
            }
        });
    }

    // 首页推荐数据
    public void getHomeData(final SimpleLoadListener listener) {
        // Code 250 gets loadSuccess only, with no loadComplete on any path.
        g.a(new i<HomeDataBean>() {
            @Override
            public void subscribe(final h<HomeDataBean> emitter) throws Exception {
                final ApiService.HomepageRecommendApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.HomepageRecommendApi.class);
                linShiApi.getHomepageRecommend()
                        .a(new BaseCallback<HomeDataBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<HomeDataBean> call, retrofit2.q_2<HomeDataBean> response) {
                                HomeDataBean homeDataBean = response.d();
                                emitter.onNext(homeDataBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(250, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<HomeDataBean>() {
            @Override
            public void accept(HomeDataBean homeDataBean) throws Exception {
                listener.loadSuccess(250, homeDataBean);
            }
        });
    }

    // 首页精品课程分类
    public void getHomeGoodTask(final SimpleLoadListener listener) {
        // Code 252 gets loadSuccess only, with no loadComplete on any path.
        g.a(new i<HomeGoodTaskBean>() {
            @Override
            public void subscribe(final h<HomeGoodTaskBean> emitter) throws Exception {
                final ApiService.GoodWorkCateListApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.GoodWorkCateListApi.class);
                linShiApi.listGoodWorkCategories("")
                        .a(new BaseCallback<HomeGoodTaskBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<HomeGoodTaskBean> call, retrofit2.q_2<HomeGoodTaskBean> response) {
                                HomeGoodTaskBean homeGoodTaskBean = response.d();
                                emitter.onNext(homeGoodTaskBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(252, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<HomeGoodTaskBean>() {
            @Override
            public void accept(HomeGoodTaskBean homeGoodTaskBean) throws Exception {
                listener.loadSuccess(252, homeGoodTaskBean);
            }
        });
    }

    // 首页更多课程列表
    public void getHomeMoreList(final String categories, final String pageNo, final String pageSize, final SimpleLoadListener listener) {
        // Code 251 gets loadSuccess only. All three paging values are strings and are passed
        // through untouched; nothing here parses them or checks their range.
        g.a(new i<HomeMoreListBean>() {
            @Override
            public void subscribe(final h<HomeMoreListBean> emitter) throws Exception {
                final ApiService.HomepageCoursePageApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.HomepageCoursePageApi.class);
                linShiApi.listHomepageCourses(categories, pageNo, pageSize)
                        .a(new BaseCallback<HomeMoreListBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<HomeMoreListBean> call, retrofit2.q_2<HomeMoreListBean> response) {
                                HomeMoreListBean homeMoreListBean = response.d();
                                emitter.onNext(homeMoreListBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(251, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<HomeMoreListBean>() {
            @Override
            public void accept(HomeMoreListBean homeMoreListBean) throws Exception {
                listener.loadSuccess(251, homeMoreListBean);
            }
        });
    }

    // 版本更新
    public void getVersion(final SimpleLoadListener listener) {
        // Code 57 is only ever reported through loadSuccess. As in getNewList, the seconds
        // timestamp is signed and sent as the same string.
        g.a(new i<VersionBean>() {
            @Override
            public void subscribe(final h<VersionBean> emitter) throws Exception {
                final String time = String.valueOf(System.currentTimeMillis() / 1000);
                ApiClient.getDefaultRetrofit().a(RetrofitServices.VersionService.class)
                        .getAndroidVersion(SignUtils.sign(time), time, String.valueOf(2))
                        .a(new BaseCallback<VersionBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<VersionBean> call, retrofit2.q_2<VersionBean> response) {
                                VersionBean upLoadListBean = response.d();
                                emitter.onNext(upLoadListBean);
                            }

                            @Override
                            public void showError(String s) {
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<VersionBean>() {
            @Override
            public void accept(VersionBean versionBean) throws Exception {
                listener.loadSuccess(57, versionBean);
            }
        });
    }


    // 年度学习报告
    public void getYearReport(final SimpleLoadListener listener, final String year) {
        // Code 280 gets loadSuccess only. year goes out as the string the caller gives.
        g.a(new i<YearReportBean>() {
            @Override
            public void subscribe(final h<YearReportBean> emitter) throws Exception {
                final ApiService.AnnualLearningReportApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.AnnualLearningReportApi.class);
                linShiApi.getAnnualLearningReport(year)
                        .a(new BaseCallback<YearReportBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<YearReportBean> call, retrofit2.q_2<YearReportBean> response) {
                                YearReportBean yearReportBean = response.d();
                                emitter.onNext(yearReportBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(280, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<YearReportBean>() {
            @Override
            public void accept(YearReportBean yearReportBean) throws Exception {
                listener.loadSuccess(280, yearReportBean);
            }
        });
    }

    // 首次进入AI机器人页的数据
    public void getAiRobotFirst(final SimpleLoadListener listener) {
        // Code 299 gets loadSuccess only. getAiRobotFirstBy shares the code and the bean type.
        g.a(new i<AiRobotFirstBean>() {
            @Override
            public void subscribe(final h<AiRobotFirstBean> emitter) throws Exception {
                final ApiService.AiRobotFirstTimeApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.AiRobotFirstTimeApi.class);
                linShiApi.enterAiRobotFirstTime()
                        .a(new BaseCallback<AiRobotFirstBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AiRobotFirstBean> call, retrofit2.q_2<AiRobotFirstBean> response) {
                                AiRobotFirstBean aiRobotFirstBean = response.d();
                                emitter.onNext(aiRobotFirstBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(299, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AiRobotFirstBean>() {
            @Override
            public void accept(AiRobotFirstBean aiRobotFirstBean) throws Exception {
                listener.loadSuccess(299, aiRobotFirstBean);
            }
        });
    }

    // 换一批，显示10个问题，随机的按钮
    public void getAiRobotQuestions(final SimpleLoadListener listener) {
        // Code 300 gets loadSuccess only. getAiRobotQuesByPair shares the code and the bean type.
        g.a(new i<AiRobotQuesBean>() {
            @Override
            public void subscribe(final h<AiRobotQuesBean> emitter) throws Exception {
                final ApiService.AiRobotQuestionChangeApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.AiRobotQuestionChangeApi.class);
                linShiApi.changeAiRobotQuestion()
                        .a(new BaseCallback<AiRobotQuesBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AiRobotQuesBean> call, retrofit2.q_2<AiRobotQuesBean> response) {
                                AiRobotQuesBean aiRobotQuesBean = response.d();
                                emitter.onNext(aiRobotQuesBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(300, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AiRobotQuesBean>() {
            @Override
            public void accept(AiRobotQuesBean aiRobotQuesBean) throws Exception {
                listener.loadSuccess(300, aiRobotQuesBean);
            }
        });
    }

    // 对话记录
    public void getAiRobotLog(final SimpleLoadListener listener, final String pageNo) {
        // Code 301 gets loadSuccess only. pageNo is a string passed as given. getAiRobotLogByPair
        // shares the code.
        g.a(new i<AiRobotLogBean>() {
            @Override
            public void subscribe(final h<AiRobotLogBean> emitter) throws Exception {
                final ApiService.AiRobotHistoryLogApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.AiRobotHistoryLogApi.class);
                linShiApi.getAiRobotHistoryLog(pageNo)
                        .a(new BaseCallback<AiRobotLogBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AiRobotLogBean> call, retrofit2.q_2<AiRobotLogBean> response) {
                                AiRobotLogBean aiRobotLogBean = response.d();
                                emitter.onNext(aiRobotLogBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(301, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AiRobotLogBean>() {
            @Override
            public void accept(AiRobotLogBean aiRobotLogBean) throws Exception {
                listener.loadSuccess(301, aiRobotLogBean);
            }
        });
    }

    // 清除对话历史记录
    public void getAbean(final SimpleLoadListener listener) {
        // Code 302 gets loadSuccess only. getAbeanByKey shares the code and the bean type.
        g.a(new i<ABean>() {
            @Override
            public void subscribe(final h<ABean> emitter) throws Exception {
                final ApiService.AiRobotHistoryDeleteApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.AiRobotHistoryDeleteApi.class);
                linShiApi.deleteAiRobotHistory()
                        .a(new BaseCallback<ABean>() {
                            @Override
                            public void onSuccess(retrofit2.b<ABean> call, retrofit2.q_2<ABean> response) {
                                ABean aBean = response.d();
                                emitter.onNext(aBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(302, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<ABean>() {
            @Override
            public void accept(ABean aBean) throws Exception {
                listener.loadSuccess(302, aBean);
            }
        });
    }

    // 我的-首次进入AI机器人页的数据
    public void getAiRobotFirstBy(final SimpleLoadListener listener, final String uuid) {
        // Code 299 and AiRobotFirstBean are the same as in getAiRobotFirst. Only the uuid-keyed
        // endpoint differs, so a listener cannot tell which one answered.
        g.a(new i<AiRobotFirstBean>() {
            @Override
            public void subscribe(final h<AiRobotFirstBean> emitter) throws Exception {
                final ApiService.RobotFirstTimeEntryApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.RobotFirstTimeEntryApi.class);
                linShiApi.enterRobotFirstTime(uuid)
                        .a(new BaseCallback<AiRobotFirstBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AiRobotFirstBean> call, retrofit2.q_2<AiRobotFirstBean> response) {
                                AiRobotFirstBean aiRobotFirstBean = response.d();
                                emitter.onNext(aiRobotFirstBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(299, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AiRobotFirstBean>() {
            @Override
            public void accept(AiRobotFirstBean aiRobotFirstBean) throws Exception {
                listener.loadSuccess(299, aiRobotFirstBean);
            }
        });
    }

    // 我的-换一批，显示10个问题，随机的按钮
    public void getAiRobotQuesByPair(final SimpleLoadListener listener, final String uuid, final String scene) {
        // Code 300 is the same as getAiRobotQuestions. uuid and scene are sent in that order.
        g.a(new i<AiRobotQuesBean>() {
            @Override
            public void subscribe(final h<AiRobotQuesBean> emitter) throws Exception {
                final ApiService.RobotQuestionChangeApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.RobotQuestionChangeApi.class);
                linShiApi.changeRobotQuestion(uuid, scene)
                        .a(new BaseCallback<AiRobotQuesBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AiRobotQuesBean> call, retrofit2.q_2<AiRobotQuesBean> response) {
                                AiRobotQuesBean aiRobotQuesBean = response.d();
                                emitter.onNext(aiRobotQuesBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(300, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AiRobotQuesBean>() {
            @Override
            public void accept(AiRobotQuesBean aiRobotQuesBean) throws Exception {
                listener.loadSuccess(300, aiRobotQuesBean);
            }
        });
    }

    // 我的-对话记录
    public void getAiRobotLogByPair(final SimpleLoadListener listener, final String uuid, final String orginId) {
        // Code 301 is the same as getAiRobotLog. Here the position comes from orginId instead of a
        // page number.
        g.a(new i<AiRobotLogBean>() {
            @Override
            public void subscribe(final h<AiRobotLogBean> emitter) throws Exception {
                final ApiService.RobotHistoryLogApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.RobotHistoryLogApi.class);
                linShiApi.getRobotHistoryLog(uuid, orginId)
                        .a(new BaseCallback<AiRobotLogBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AiRobotLogBean> call, retrofit2.q_2<AiRobotLogBean> response) {
                                AiRobotLogBean aiRobotLogBean = response.d();
                                emitter.onNext(aiRobotLogBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(301, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AiRobotLogBean>() {
            @Override
            public void accept(AiRobotLogBean aiRobotLogBean) throws Exception {
                listener.loadSuccess(301, aiRobotLogBean);
            }
        });
    }

    // 我的-清除对话历史记录
    public void getAbeanByKey(final SimpleLoadListener listener, final String uuid) {
        // Code 302 is the same as getAbean. The deletion is keyed by uuid.
        g.a(new i<ABean>() {
            @Override
            public void subscribe(final h<ABean> emitter) throws Exception {
                final ApiService.RobotHistoryDeleteApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.RobotHistoryDeleteApi.class);
                linShiApi.deleteRobotHistory(uuid)
                        .a(new BaseCallback<ABean>() {
                            @Override
                            public void onSuccess(retrofit2.b<ABean> call, retrofit2.q_2<ABean> response) {
                                ABean aBean = response.d();
                                emitter.onNext(aBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(302, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<ABean>() {
            @Override
            public void accept(ABean aBean) throws Exception {
                listener.loadSuccess(302, aBean);
            }
        });
    }

    // 阿里云的token
    public void getAliToken(final SimpleLoadListener listener) {
        // Code 249 gets success then loadComplete. The request takes no arguments.
        g.a(new i<AliTokenBean>() {
            @Override
            public void subscribe(final h<AliTokenBean> emitter) throws Exception {
                final ApiService.AliyunTokenApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.AliyunTokenApi.class);
                linShiApi.getAliyunToken()
                        .a(new BaseCallback<AliTokenBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AliTokenBean> call, retrofit2.q_2<AliTokenBean> response) {
                                AliTokenBean aliTokenBean = response.d();
                                emitter.onNext(aliTokenBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(249, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AliTokenBean>() {
            @Override
            public void accept(AliTokenBean aliTokenBean) throws Exception {
                listener.loadSuccess(249, aliTokenBean);
                listener.loadComplete(249);
            }
        });
    }

    // 搜索的猜你想搜
    public void getSearchGuessYou(final SimpleLoadListener listener) {
        // Code 303 gets success then loadComplete.
        g.a(new i<SearchGuessYouBean>() {
            @Override
            public void subscribe(final h<SearchGuessYouBean> emitter) throws Exception {
                final ApiService.GuessSearchKeywordApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.GuessSearchKeywordApi.class);
                linShiApi.getGuessSearchKeywords()
                        .a(new BaseCallback<SearchGuessYouBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<SearchGuessYouBean> call, retrofit2.q_2<SearchGuessYouBean> response) {
                                SearchGuessYouBean searchGuessYouBean = response.d();
                                emitter.onNext(searchGuessYouBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(303, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<SearchGuessYouBean>() {
            @Override
            public void accept(SearchGuessYouBean searchGuessYouBean) throws Exception {
                listener.loadSuccess(303, searchGuessYouBean);
                listener.loadComplete(303);
            }
        });
    }

    // AI拍照纠错的功能开关
    public void getAiRobotStatus(final SimpleLoadListener listener) {
        // Code 307 gets success then loadComplete. The reply is read into AiRobotFirstBean, the
        // same type getAiRobotFirst uses, so the code is what separates the two.
        g.a(new i<AiRobotFirstBean>() {
            @Override
            public void subscribe(final h<AiRobotFirstBean> emitter) throws Exception {
                final ApiService.ApprovalPhotoParamsApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.ApprovalPhotoParamsApi.class);
                linShiApi.getApprovalPhotoParameters()
                        .a(new BaseCallback<AiRobotFirstBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AiRobotFirstBean> call, retrofit2.q_2<AiRobotFirstBean> response) {
                                AiRobotFirstBean aiRobotFirstBean = response.d();
                                emitter.onNext(aiRobotFirstBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(307, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AiRobotFirstBean>() {
            @Override
            public void accept(AiRobotFirstBean aiRobotFirstBean) throws Exception {
                listener.loadSuccess(307, aiRobotFirstBean);
                listener.loadComplete(307);
            }
        });
    }

    // ai拍照纠错的图片上传到阿里云的时候获取sts
    public void getCameraPhotoUpSts(final SimpleLoadListener listener) {
        // Code 334 gets success then loadComplete. getCameraPhotoSts shares the code and delivers
        // the same CameraPhotoUpSTSBean type. A listener using both cannot tell the image
        // credentials from the audio ones by code.
        g.a(new i<CameraPhotoUpSTSBean>() {
            @Override
            public void subscribe(final h<CameraPhotoUpSTSBean> emitter) throws Exception {
                final ApiService.RobotStsApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.RobotStsApi.class);
                linShiApi.getRobotSts()
                        .a(new BaseCallback<CameraPhotoUpSTSBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<CameraPhotoUpSTSBean> call, retrofit2.q_2<CameraPhotoUpSTSBean> response) {
                                CameraPhotoUpSTSBean cameraPhotoUpSTSBean = response.d();
                                emitter.onNext(cameraPhotoUpSTSBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(334, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<CameraPhotoUpSTSBean>() {
            @Override
            public void accept(CameraPhotoUpSTSBean cameraPhotoUpSTSBean) throws Exception {
                listener.loadSuccess(334, cameraPhotoUpSTSBean);
                listener.loadComplete(334);
            }
        });
    }

    // ai拍照纠错的老师录音的音频文件上传到阿里云的时候获取sts
    public void getCameraPhotoSts(final SimpleLoadListener listener) {
        // Code 334 and the bean type are the same as in getCameraPhotoUpSts. Only the endpoint
        // differs.
        g.a(new i<CameraPhotoUpSTSBean>() {
            @Override
            public void subscribe(final h<CameraPhotoUpSTSBean> emitter) throws Exception {
                final ApiService.TeacherStsApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.TeacherStsApi.class);
                linShiApi.getTeacherSts()
                        .a(new BaseCallback<CameraPhotoUpSTSBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<CameraPhotoUpSTSBean> call, retrofit2.q_2<CameraPhotoUpSTSBean> response) {
                                CameraPhotoUpSTSBean cameraPhotoUpSTSBean = response.d();
                                emitter.onNext(cameraPhotoUpSTSBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(334, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<CameraPhotoUpSTSBean>() {
            @Override
            public void accept(CameraPhotoUpSTSBean cameraPhotoUpSTSBean) throws Exception {
                listener.loadSuccess(334, cameraPhotoUpSTSBean);
                listener.loadComplete(334);
            }
        });
    }

    // 文档馆默写上传到阿里云的时候获取sts
    public void getReadBookUpSts(final SimpleLoadListener listener) {
        // Code 308 gets success then loadComplete.
        g.a(new i<ReadBookUpSTSBean>() {
            @Override
            public void subscribe(final h<ReadBookUpSTSBean> emitter) throws Exception {
                final ApiService.ApprovalStsApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.ApprovalStsApi.class);
                linShiApi.getApprovalSts()
                        .a(new BaseCallback<ReadBookUpSTSBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<ReadBookUpSTSBean> call, retrofit2.q_2<ReadBookUpSTSBean> response) {
                                ReadBookUpSTSBean readBookUpSTSBean = response.d();
                                emitter.onNext(readBookUpSTSBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(308, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<ReadBookUpSTSBean>() {
            @Override
            public void accept(ReadBookUpSTSBean readBookUpSTSBean) throws Exception {
                listener.loadSuccess(308, readBookUpSTSBean);
                listener.loadComplete(308);
            }
        });
    }

    // 提交默写进行润色
    public void polishComposition(final SimpleLoadListener listener, final String json) {
        // Code 309 gets loadSuccess only. json must already be the serialized request. It is sent
        // unchanged as an application/json body with a UTF-8 charset, so Chinese text travels as
        // UTF-8 bytes.
        g.a(new i<CompositionCorrectPolishBean>() {
            @Override
            public void subscribe(final h<CompositionCorrectPolishBean> emitter) throws Exception {
                final ApiService.ApprovalSubmitApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.ApprovalSubmitApi.class);
                linShiApi.submitApproval(FormBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                        .a(new BaseCallback<CompositionCorrectPolishBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<CompositionCorrectPolishBean> call, retrofit2.q_2<CompositionCorrectPolishBean> response) {
                                CompositionCorrectPolishBean compositionCorrectPolishBean = response.d();
                                emitter.onNext(compositionCorrectPolishBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(309, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<CompositionCorrectPolishBean>() {
            @Override
            public void accept(CompositionCorrectPolishBean compositionCorrectPolishBean) throws Exception {
                listener.loadSuccess(309, compositionCorrectPolishBean);
            }
        });
    }

    // 查看拍照的题目
    public void getCameraPhotoQuestion(final SimpleLoadListener listener, final String questionImgUrl) {
        // Code 335 gets success then loadComplete. questionImgUrl is sent as given.
        g.a(new i<CameraPhotoQuestionBean>() {
            @Override
            public void subscribe(final h<CameraPhotoQuestionBean> emitter) throws Exception {
                final ApiService.SimilarQuestionsImgApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.SimilarQuestionsImgApi.class);
                linShiApi.findSimilarQuestionsByImage(questionImgUrl)
                        .a(new BaseCallback<CameraPhotoQuestionBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<CameraPhotoQuestionBean> call, retrofit2.q_2<CameraPhotoQuestionBean> response) {
                                CameraPhotoQuestionBean cameraPhotoQuestionBean = response.d();
                                emitter.onNext(cameraPhotoQuestionBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(335, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<CameraPhotoQuestionBean>() {
            @Override
            public void accept(CameraPhotoQuestionBean cameraPhotoQuestionBean) throws Exception {
                listener.loadSuccess(335, cameraPhotoQuestionBean);
                listener.loadComplete(335);
            }
        });
    }

    // 获取默写批改的结果
    public void getCompositionPolish(final SimpleLoadListener listener, final String uuid) {
        // Code 310 gets success then loadComplete. uuid selects which result is returned.
        g.a(new i<CompositionCorrectPolishBean>() {
            @Override
            public void subscribe(final h<CompositionCorrectPolishBean> emitter) throws Exception {
                final ApiService.ApprovalPolishApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.ApprovalPolishApi.class);
                linShiApi.getApprovalPolish(uuid)
                        .a(new BaseCallback<CompositionCorrectPolishBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<CompositionCorrectPolishBean> call, retrofit2.q_2<CompositionCorrectPolishBean> response) {
                                CompositionCorrectPolishBean compositionCorrectPolishBean = response.d();
                                emitter.onNext(compositionCorrectPolishBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(310, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<CompositionCorrectPolishBean>() {
            @Override
            public void accept(CompositionCorrectPolishBean compositionCorrectPolishBean) throws Exception {
                listener.loadSuccess(310, compositionCorrectPolishBean);
                listener.loadComplete(310);
            }
        });
    }

    // 获取默写批改的历史记录
    public void getCompositionCorrectHistory(final SimpleLoadListener listener, final String pageNo) {
        // Code 311 gets success then loadComplete. pageNo is a string passed as given.
        g.a(new i<CompositionCorrectHistoryListBean>() {
            @Override
            public void subscribe(final h<CompositionCorrectHistoryListBean> emitter) throws Exception {
                final ApiService.ApprovalLogPageApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.ApprovalLogPageApi.class);
                linShiApi.listApprovalLogs(pageNo)
                        .a(new BaseCallback<CompositionCorrectHistoryListBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<CompositionCorrectHistoryListBean> call, retrofit2.q_2<CompositionCorrectHistoryListBean> response) {
                                CompositionCorrectHistoryListBean compositionCorrectHistoryListBean = response.d();
                                emitter.onNext(compositionCorrectHistoryListBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(311, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<CompositionCorrectHistoryListBean>() {
            @Override
            public void accept(CompositionCorrectHistoryListBean compositionCorrectHistoryListBean) throws Exception {
                listener.loadSuccess(311, compositionCorrectHistoryListBean);
                listener.loadComplete(311);
            }
        });
    }

    // 历史记录打开默写批改的结果
    public void getCompositionPolishByKey(final SimpleLoadListener listener, final String uuid) {
        // Code 312 gets success then loadComplete. The bean type is the same as
        // getCompositionPolish, but this method calls a different endpoint under its own code.
        g.a(new i<CompositionCorrectPolishBean>() {
            @Override
            public void subscribe(final h<CompositionCorrectPolishBean> emitter) throws Exception {
                final ApiService.ApprovalLogInfoApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.ApprovalLogInfoApi.class);
                linShiApi.getApprovalLogInfo(uuid)
                        .a(new BaseCallback<CompositionCorrectPolishBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<CompositionCorrectPolishBean> call, retrofit2.q_2<CompositionCorrectPolishBean> response) {
                                CompositionCorrectPolishBean compositionCorrectPolishBean = response.d();
                                emitter.onNext(compositionCorrectPolishBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(312, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<CompositionCorrectPolishBean>() {
            @Override
            public void accept(CompositionCorrectPolishBean compositionCorrectPolishBean) throws Exception {
                listener.loadSuccess(312, compositionCorrectPolishBean);
                listener.loadComplete(312);
            }
        });
    }

    // 润色的问题反馈
    public void getBaseData(final SimpleLoadListener listener, final String uuid, final String reasonType, final String content, final String imgs) {
        // Code 313 gets success then loadComplete. All four values, imgs included, go out as
        // separate strings, with no joining or encoding done here.
        g.a(new i<BaseDataBean>() {
            @Override
            public void subscribe(final h<BaseDataBean> emitter) throws Exception {
                final ApiService.ApprovalLogFeedbackApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.ApprovalLogFeedbackApi.class);
                linShiApi.submitApprovalLogFeedback(uuid, reasonType, content, imgs)
                        .a(new BaseCallback<BaseDataBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<BaseDataBean> call, retrofit2.q_2<BaseDataBean> response) {
                                BaseDataBean homeBaseDataBean = response.d();
                                emitter.onNext(homeBaseDataBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(313, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<BaseDataBean>() {
            @Override
            public void accept(BaseDataBean homeBaseDataBean) throws Exception {
                listener.loadSuccess(313, homeBaseDataBean);
                listener.loadComplete(313);
            }
        });
    }

    // 润色的评分
    public void getBaseDataByPair(final SimpleLoadListener listener, final String uuid, final String score) {
        // Code 314 gets success then loadComplete. score is sent as a string, with no range check
        // here.
        g.a(new i<BaseDataBean>() {
            @Override
            public void subscribe(final h<BaseDataBean> emitter) throws Exception {
                final ApiService.PolishFeedbackScoreApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.PolishFeedbackScoreApi.class);
                linShiApi.submitPolishFeedbackScore(uuid, score)
                        .a(new BaseCallback<BaseDataBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<BaseDataBean> call, retrofit2.q_2<BaseDataBean> response) {
                                BaseDataBean homeBaseDataBean = response.d();
                                emitter.onNext(homeBaseDataBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(314, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<BaseDataBean>() {
            @Override
            public void accept(BaseDataBean homeBaseDataBean) throws Exception {
                listener.loadSuccess(314, homeBaseDataBean);
                listener.loadComplete(314);
            }
        });
    }

    // 学习报告所有的课程列表
    public void getPlayLogListPager(final SimpleLoadListener listener, final int pageNo) {
        // Code 29 gets success then loadComplete. Like getNewList, it signs the seconds timestamp
        // and sends the same string alongside. It also sends the current token and pageNo as its
        // decimal string, so 2 becomes "2".
        g.a(new i<PlayLogListPagerBean>() {
            @Override
            public void subscribe(final h<PlayLogListPagerBean> emitter) throws Exception {
                final String time = String.valueOf(System.currentTimeMillis() / 1000);
                final ApiService.CoursePlayLogListPageApi playLogListPageApi = ApiClient.getDefaultRetrofit().a(ApiService.CoursePlayLogListPageApi.class);
                // The token is read from ECApplication on every call, so a login change made
                // between calls is picked up by the next request.
                playLogListPageApi.listCoursePlayLogPages(SignUtils.sign(time), time, ECApplication.getInstance().getToken(), String.valueOf(pageNo))
                        .a(new BaseCallback<PlayLogListPagerBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<PlayLogListPagerBean> call, retrofit2.q_2<PlayLogListPagerBean> response) {
                                PlayLogListPagerBean playLogListPagerBean = response.d();
                                emitter.onNext(playLogListPagerBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(29, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<PlayLogListPagerBean>() {
            @Override
            public void accept(PlayLogListPagerBean playLogListPagerBean) throws Exception {
                listener.loadSuccess(29, playLogListPagerBean);
                listener.loadComplete(29);
            }
        });
    }

    // 积分记录
    public void getMyIntegral(final SimpleLoadListener listener, final String pageNo) {
        // Code 130 gets success then loadComplete.
        g.a(new i<MyIntegralBean>() {
            @Override
            public void subscribe(final h<MyIntegralBean> emitter) throws Exception {
                final ApiService.ScoreMyPageApi linShiApi = ApiClient.getDefaultRetrofit().a(ApiService.ScoreMyPageApi.class);
                linShiApi.getMyScorePage(pageNo)
                        .a(new BaseCallback<MyIntegralBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<MyIntegralBean> call, retrofit2.q_2<MyIntegralBean> response) {
                                MyIntegralBean myIntegralBean = response.d();
                                emitter.onNext(myIntegralBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(130, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<MyIntegralBean>() {
            @Override
            public void accept(MyIntegralBean myIntegralBean) throws Exception {
                listener.loadSuccess(130, myIntegralBean);
                listener.loadComplete(130);
            }
        });
    }

    // 首页推荐听课bean
    public void getListenBookHomeBanner(final SimpleLoadListener listener) {
        // Code 318 gets success then loadComplete. The request takes no arguments.
        g.a(new i<ListenBookHomeBannerBean>() {
            @Override
            public void subscribe(final h<ListenBookHomeBannerBean> emitter) throws Exception {
                final ApiService.ListenBookRecommendGoodMoreApi listenBookRecommendMoreApi = ApiClient.getDefaultRetrofit().a(ApiService.ListenBookRecommendGoodMoreApi.class);
                listenBookRecommendMoreApi.listListenBookRecommendMore()
                        .a(new BaseCallback<ListenBookHomeBannerBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<ListenBookHomeBannerBean> call, retrofit2.q_2<ListenBookHomeBannerBean> response) {
                                ListenBookHomeBannerBean listenBookHomeBannerBean = response.d();
                                emitter.onNext(listenBookHomeBannerBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(318, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<ListenBookHomeBannerBean>() {
            @Override
            public void accept(ListenBookHomeBannerBean listenBookHomeBannerBean) throws Exception {
                listener.loadSuccess(318, listenBookHomeBannerBean);
                listener.loadComplete(318);
            }
        });
    }

    // AI机器人拍照答疑切题的图片上传
    public void getAiPhotoCutQuestion(final SimpleLoadListener listener, final String aiRobotCutAurl,
                                      final String aiRobotCutBurl, final String aiRobotCutCurl) {
        // Code 327 gets success then loadComplete. The three URLs are sent in the order A, B, C as
        // received.
        g.a(new i<AIPhotoCutQuestionBean>() {
            @Override
            public void subscribe(final h<AIPhotoCutQuestionBean> emitter) throws Exception {
                final ApiService.PhotoCutQuestionsApi photoCutApi = ApiClient.getDefaultRetrofit().a(ApiService.PhotoCutQuestionsApi.class);
                photoCutApi.requestPhotoCutQuestions(aiRobotCutAurl, aiRobotCutBurl, aiRobotCutCurl)
                        .a(new BaseCallback<AIPhotoCutQuestionBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AIPhotoCutQuestionBean> call, retrofit2.q_2<AIPhotoCutQuestionBean> response) {
                                AIPhotoCutQuestionBean aiPhotoCutQuestionBean = response.d();
                                emitter.onNext(aiPhotoCutQuestionBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(327, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AIPhotoCutQuestionBean>() {
            @Override
            public void accept(AIPhotoCutQuestionBean aiPhotoCutQuestionBean) throws Exception {
                listener.loadSuccess(327, aiPhotoCutQuestionBean);
                listener.loadComplete(327);
            }
        });
    }

    // AI机器人小范文模考开始写作准备接口
    public void getAiWriteEssayPrepare(final SimpleLoadListener listener) {
        // Code 328 gets success then loadComplete.
        g.a(new i<AIWriteEsssayPrepareBean>() {
            @Override
            public void subscribe(final h<AIWriteEsssayPrepareBean> emitter) throws Exception {
                final ApiService.WritingPrepareApi writingPrepareApi = ApiClient.getDefaultRetrofit().a(ApiService.WritingPrepareApi.class);
                writingPrepareApi.prepareWritingComposition()
                        .a(new BaseCallback<AIWriteEsssayPrepareBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AIWriteEsssayPrepareBean> call, retrofit2.q_2<AIWriteEsssayPrepareBean> response) {
                                AIWriteEsssayPrepareBean aiWriteEsssayPrepareBean = response.d();
                                emitter.onNext(aiWriteEsssayPrepareBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(328, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AIWriteEsssayPrepareBean>() {
            @Override
            public void accept(AIWriteEsssayPrepareBean aiWriteEsssayPrepareBean) throws Exception {
                listener.loadSuccess(328, aiWriteEsssayPrepareBean);
                listener.loadComplete(328);
            }
        });
    }

    // AI机器人小范文模考提交
    public void getAiWriteEssayResult(final SimpleLoadListener listener, final String orginId, final String unitId,
                                      final String modName, final String source, final String wordCount) {
        // Code 329 gets success then loadComplete. The five strings go out in parameter order, and
        // wordCount stays a string.
        g.a(new i<AIWriteEsssayResultBean>() {
            @Override
            public void subscribe(final h<AIWriteEsssayResultBean> emitter) throws Exception {
                final ApiService.WritingCompositionSubmitApi writingSubmitApi = ApiClient.getDefaultRetrofit().a(ApiService.WritingCompositionSubmitApi.class);
                writingSubmitApi.submitWritingComposition(orginId, unitId, modName, source, wordCount)
                        .a(new BaseCallback<AIWriteEsssayResultBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AIWriteEsssayResultBean> call, retrofit2.q_2<AIWriteEsssayResultBean> response) {
                                AIWriteEsssayResultBean aiWriteEsssayResultBean = response.d();
                                emitter.onNext(aiWriteEsssayResultBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(329, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AIWriteEsssayResultBean>() {
            @Override
            public void accept(AIWriteEsssayResultBean aiWriteEsssayResultBean) throws Exception {
                listener.loadSuccess(329, aiWriteEsssayResultBean);
                listener.loadComplete(329);
            }
        });
    }

    // AI机器人小范文写作日志详情
    public void getAiWriteEssayDetail(final SimpleLoadListener listener, final String orginId) {
        // Code 332 gets success then loadComplete.
        g.a(new i<AIWriteEsssayDetailBean>() {
            @Override
            public void subscribe(final h<AIWriteEsssayDetailBean> emitter) throws Exception {
                final ApiService.WritingCompositionLogInfoApi writingLogApi = ApiClient.getDefaultRetrofit().a(ApiService.WritingCompositionLogInfoApi.class);
                writingLogApi.getWritingCompositionLogDetail(orginId)
                        .a(new BaseCallback<AIWriteEsssayDetailBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AIWriteEsssayDetailBean> call, retrofit2.q_2<AIWriteEsssayDetailBean> response) {
                                AIWriteEsssayDetailBean aiWriteEsssayDetailBean = response.d();
                                emitter.onNext(aiWriteEsssayDetailBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(332, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AIWriteEsssayDetailBean>() {
            @Override
            public void accept(AIWriteEsssayDetailBean aiWriteEsssayDetailBean) throws Exception {
                listener.loadSuccess(332, aiWriteEsssayDetailBean);
                listener.loadComplete(332);
            }
        });
    }

    // AI机器人小范文写作日志重新提交
    public void getAiWriteEssayResultByPair(final SimpleLoadListener listener, final String orginId, final String wordCount) {
        // Code 330 gets success then loadComplete. The bean type is the same as
        // getAiWriteEssayResult, but the code differs (330 against 329).
        g.a(new i<AIWriteEsssayResultBean>() {
            @Override
            public void subscribe(final h<AIWriteEsssayResultBean> emitter) throws Exception {
                final ApiService.WritingRewriteApi writingRewriteApi = ApiClient.getDefaultRetrofit().a(ApiService.WritingRewriteApi.class);
                writingRewriteApi.rewriteWritingEssay(orginId, wordCount)
                        .a(new BaseCallback<AIWriteEsssayResultBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AIWriteEsssayResultBean> call, retrofit2.q_2<AIWriteEsssayResultBean> response) {
                                AIWriteEsssayResultBean aiWriteEsssayResultBean = response.d();
                                emitter.onNext(aiWriteEsssayResultBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(330, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AIWriteEsssayResultBean>() {
            @Override
            public void accept(AIWriteEsssayResultBean aiWriteEsssayResultBean) throws Exception {
                listener.loadSuccess(330, aiWriteEsssayResultBean);
                listener.loadComplete(330);
            }
        });
    }

    // AI机器人小范文写作历史记录
    public void getAiWriteEssayHistory(final SimpleLoadListener listener, final String pageNo, final String pageSize) {
        // Code 331 gets success then loadComplete. pageNo and pageSize are strings passed as
        // given.
        g.a(new i<AiWriteEssayHistoryListBean>() {
            @Override
            public void subscribe(final h<AiWriteEssayHistoryListBean> emitter) throws Exception {
                final ApiService.WritingCompositionLogPageApi writingLogPageApi = ApiClient.getDefaultRetrofit().a(ApiService.WritingCompositionLogPageApi.class);
                writingLogPageApi.listWritingCompositionLogs(pageNo, pageSize)
                        .a(new BaseCallback<AiWriteEssayHistoryListBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<AiWriteEssayHistoryListBean> call, retrofit2.q_2<AiWriteEssayHistoryListBean> response) {
                                AiWriteEssayHistoryListBean aiWriteEssayHistoryListBean = response.d();
                                emitter.onNext(aiWriteEssayHistoryListBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(331, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<AiWriteEssayHistoryListBean>() {
            @Override
            public void accept(AiWriteEssayHistoryListBean aiWriteEssayHistoryListBean) throws Exception {
                listener.loadSuccess(331, aiWriteEssayHistoryListBean);
                listener.loadComplete(331);
            }
        });
    }

    // AI机器人拍照答疑本地历史记录
    public void getPhotoAnswerHistory(final SimpleLoadListener listener, final String pageNo, final String pageSize) {
        // Code 341 gets success then loadComplete.
        g.a(new i<PhotoAnswerHistoryListBean>() {
            @Override
            public void subscribe(final h<PhotoAnswerHistoryListBean> emitter) throws Exception {
                final ApiService.PhotoAnswerHistoryApi photoAnswerHistoryApi = ApiClient.getDefaultRetrofit().a(ApiService.PhotoAnswerHistoryApi.class);
                photoAnswerHistoryApi.listPhotoAnswerHistory(pageNo, pageSize)
                        .a(new BaseCallback<PhotoAnswerHistoryListBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<PhotoAnswerHistoryListBean> call, retrofit2.q_2<PhotoAnswerHistoryListBean> response) {
                                PhotoAnswerHistoryListBean photoAnswerHistoryListBean = response.d();
                                emitter.onNext(photoAnswerHistoryListBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(341, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<PhotoAnswerHistoryListBean>() {
            @Override
            public void accept(PhotoAnswerHistoryListBean photoAnswerHistoryListBean) throws Exception {
                listener.loadSuccess(341, photoAnswerHistoryListBean);
                listener.loadComplete(341);
            }
        });
    }

    // AI机器人拍照答疑本地历史记录详情
    public void getPhotoAnswerDetail(final SimpleLoadListener listener, final String orginId) {
        // Code 340 gets success then loadComplete.
        g.a(new i<PhotoAnswerDetailBean>() {
            @Override
            public void subscribe(final h<PhotoAnswerDetailBean> emitter) throws Exception {
                final ApiService.PhotoAnswerDetailApi photoAnswerDetailApi = ApiClient.getDefaultRetrofit().a(ApiService.PhotoAnswerDetailApi.class);
                photoAnswerDetailApi.getPhotoAnswerDetail(orginId)
                        .a(new BaseCallback<PhotoAnswerDetailBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<PhotoAnswerDetailBean> call, retrofit2.q_2<PhotoAnswerDetailBean> response) {
                                PhotoAnswerDetailBean photoAnswerDetailBean = response.d();
                                emitter.onNext(photoAnswerDetailBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(340, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<PhotoAnswerDetailBean>() {
            @Override
            public void accept(PhotoAnswerDetailBean photoAnswerDetailBean) throws Exception {
                listener.loadSuccess(340, photoAnswerDetailBean);
                listener.loadComplete(340);
            }
        });
    }

    // 打包的标题
    public void getBootcampTitle(final SimpleLoadListener listener) {
        // Code 343 gets success then loadComplete.
        g.a(new i<BootcampTitleBean>() {
            @Override
            public void subscribe(final h<BootcampTitleBean> emitter) throws Exception {
                final ApiService.BootcampHomeOptionsApi bootcampHomeOptionsApi = ApiClient.getDefaultRetrofit().a(ApiService.BootcampHomeOptionsApi.class);
                bootcampHomeOptionsApi.getBootcampHomeOptions()
                        .a(new BaseCallback<BootcampTitleBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<BootcampTitleBean> call, retrofit2.q_2<BootcampTitleBean> response) {
                                BootcampTitleBean bootcampTitleBean = response.d();
                                emitter.onNext(bootcampTitleBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(343, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<BootcampTitleBean>() {
            @Override
            public void accept(BootcampTitleBean bootcampTitleBean) throws Exception {
                listener.loadSuccess(343, bootcampTitleBean);
                listener.loadComplete(343);
            }
        });
    }

    // 打包的首页
    public void getBootcampHome(final SimpleLoadListener listener, final String pageNo, final String pageSize) {
        // Code 344 gets success then loadComplete.
        g.a(new i<BootcampHomeBean>() {
            @Override
            public void subscribe(final h<BootcampHomeBean> emitter) throws Exception {
                final ApiService.BootcampHomeListApi bootcampHomeListApi = ApiClient.getDefaultRetrofit().a(ApiService.BootcampHomeListApi.class);
                bootcampHomeListApi.listBootcampHome(pageNo, pageSize)
                        .a(new BaseCallback<BootcampHomeBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<BootcampHomeBean> call, retrofit2.q_2<BootcampHomeBean> response) {
                                BootcampHomeBean bootcampHomeBean = response.d();
                                emitter.onNext(bootcampHomeBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(344, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<BootcampHomeBean>() {
            @Override
            public void accept(BootcampHomeBean bootcampHomeBean) throws Exception {
                listener.loadSuccess(344, bootcampHomeBean);
                listener.loadComplete(344);
            }
        });
    }

    // 打包课程的具体的详情
    public void getBootcampDetail(final SimpleLoadListener listener, final String businessKind) {
        // Code 345 gets success then loadComplete.
        g.a(new i<BootcampDetailBean>() {
            @Override
            public void subscribe(final h<BootcampDetailBean> emitter) throws Exception {
                final ApiService.BootcampInfoApi bootcampInfoApi = ApiClient.getDefaultRetrofit().a(ApiService.BootcampInfoApi.class);
                bootcampInfoApi.getBootcampInfo(businessKind)
                        .a(new BaseCallback<BootcampDetailBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<BootcampDetailBean> call, retrofit2.q_2<BootcampDetailBean> response) {
                                BootcampDetailBean bootcampDetailBean = response.d();
                                emitter.onNext(bootcampDetailBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(345, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<BootcampDetailBean>() {
            @Override
            public void accept(BootcampDetailBean bootcampDetailBean) throws Exception {
                listener.loadSuccess(345, bootcampDetailBean);
                listener.loadComplete(345);
            }
        });
    }

    // 打包的报班确认之前
    public void getBootcampSure(final SimpleLoadListener listener, final String businessKind) {
        // Code 346 gets success then loadComplete.
        g.a(new i<BootcampSureBean>() {
            @Override
            public void subscribe(final h<BootcampSureBean> emitter) throws Exception {
                final ApiService.BootcampRegistrationOptionsApi bootcampRegistrationOptionsApi = ApiClient.getDefaultRetrofit().a(ApiService.BootcampRegistrationOptionsApi.class);
                bootcampRegistrationOptionsApi.getBootcampRegistrationOptions(businessKind)
                        .a(new BaseCallback<BootcampSureBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<BootcampSureBean> call, retrofit2.q_2<BootcampSureBean> response) {
                                BootcampSureBean bootcampSureBean = response.d();
                                emitter.onNext(bootcampSureBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(346, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<BootcampSureBean>() {
            @Override
            public void accept(BootcampSureBean bootcampSureBean) throws Exception {
                listener.loadSuccess(346, bootcampSureBean);
                listener.loadComplete(346);
            }
        });
    }

    // 打包的报班确认合起来提交
    public void submitBootcampSure(final String json, final SimpleLoadListener listener) {
        // Code 347 gets loadSuccess only, unlike the other bootcamp calls. json comes before the
        // listener here and is sent like polishComposition's body, as UTF-8 application/json.
        g.a(new i<BootcampSureSubmitBean>() {
            @Override
            public void subscribe(final h<BootcampSureSubmitBean> emitter) throws Exception {
                final ApiService.BootcampOrderSubmitApi bootcampOrderSubmitApi = ApiClient.getDefaultRetrofit().a(ApiService.BootcampOrderSubmitApi.class);
                bootcampOrderSubmitApi.submitBootcampOrder(FormBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                        .a(new BaseCallback<BootcampSureSubmitBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<BootcampSureSubmitBean> call, retrofit2.q_2<BootcampSureSubmitBean> response) {
                                BootcampSureSubmitBean bootcampSureSubmitBean = response.d();
                                emitter.onNext(bootcampSureSubmitBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(347, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<BootcampSureSubmitBean>() {
            @Override
            public void accept(BootcampSureSubmitBean bootcampSureSubmitBean) throws Exception {
                listener.loadSuccess(347, bootcampSureSubmitBean);
            }
        });
    }

    // 打包的报班提交之后的信息
    public void getBootcampPay(final SimpleLoadListener listener, final String businessKind) {
        // Code 348 gets success then loadComplete. getBootcampPayByPair and getBootcampPayAlt
        // deliver the same bean type under codes 349 and 352.
        g.a(new i<BootcampPayBean>() {
            @Override
            public void subscribe(final h<BootcampPayBean> emitter) throws Exception {
                final ApiService.BootcampOrderInfoApi bootcampOrderInfoApi = ApiClient.getDefaultRetrofit().a(ApiService.BootcampOrderInfoApi.class);
                bootcampOrderInfoApi.getBootcampOrderInfo(businessKind)
                        .a(new BaseCallback<BootcampPayBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<BootcampPayBean> call, retrofit2.q_2<BootcampPayBean> response) {
                                BootcampPayBean bootcampPayBean = response.d();
                                emitter.onNext(bootcampPayBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(348, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<BootcampPayBean>() {
            @Override
            public void accept(BootcampPayBean bootcampPayBean) throws Exception {
                listener.loadSuccess(348, bootcampPayBean);
                listener.loadComplete(348);
            }
        });
    }

    // 打包的微信支付
    public void getBootcampPayByPair(final SimpleLoadListener listener, final String orgin_id, final String businessKind) {
        // Code 349 gets success then loadComplete. orgin_id and businessKind are sent in that
        // order.
        g.a(new i<BootcampPayBean>() {
            @Override
            public void subscribe(final h<BootcampPayBean> emitter) throws Exception {
                final ApiService.BootcampOrderPayApi bootcampOrderPayApi = ApiClient.getDefaultRetrofit().a(ApiService.BootcampOrderPayApi.class);
                bootcampOrderPayApi.payBootcampOrder(orgin_id, businessKind)
                        .a(new BaseCallback<BootcampPayBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<BootcampPayBean> call, retrofit2.q_2<BootcampPayBean> response) {
                                BootcampPayBean bootcampPayBean = response.d();
                                emitter.onNext(bootcampPayBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(349, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<BootcampPayBean>() {
            @Override
            public void accept(BootcampPayBean bootcampPayBean) throws Exception {
                listener.loadSuccess(349, bootcampPayBean);
                listener.loadComplete(349);
            }
        });
    }

    // 打包的打包课程订单记录（学习）
    public void getBootcampMy(final SimpleLoadListener listener) {
        // Code 350 gets success then loadComplete. The request takes no arguments.
        g.a(new i<BootcampMyBean>() {
            @Override
            public void subscribe(final h<BootcampMyBean> emitter) throws Exception {
                final ApiService.BootcampOrderListApi bootcampOrderListApi = ApiClient.getDefaultRetrofit().a(ApiService.BootcampOrderListApi.class);
                bootcampOrderListApi.listBootcampOrders()
                        .a(new BaseCallback<BootcampMyBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<BootcampMyBean> call, retrofit2.q_2<BootcampMyBean> response) {
                                BootcampMyBean bootcampMyBean = response.d();
                                emitter.onNext(bootcampMyBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(350, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<BootcampMyBean>() {
            @Override
            public void accept(BootcampMyBean bootcampMyBean) throws Exception {
                listener.loadSuccess(350, bootcampMyBean);
                listener.loadComplete(350);
            }
        });
    }

    // 打包的取消订单
    public void getBootcampDetailByKey(final SimpleLoadListener listener, final String businessKind) {
        // Code 351 gets success then loadComplete. The reply is read into BootcampDetailBean, the
        // type getBootcampDetail reports under 345, so only the code separates a cancel result
        // from a detail result.
        g.a(new i<BootcampDetailBean>() {
            @Override
            public void subscribe(final h<BootcampDetailBean> emitter) throws Exception {
                final ApiService.BootcampOrderCancelApi bootcampOrderCancelApi = ApiClient.getDefaultRetrofit().a(ApiService.BootcampOrderCancelApi.class);
                bootcampOrderCancelApi.cancelBootcampOrder(businessKind)
                        .a(new BaseCallback<BootcampDetailBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<BootcampDetailBean> call, retrofit2.q_2<BootcampDetailBean> response) {
                                BootcampDetailBean bootcampDetailBean = response.d();
                                emitter.onNext(bootcampDetailBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(351, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<BootcampDetailBean>() {
            @Override
            public void accept(BootcampDetailBean bootcampDetailBean) throws Exception {
                listener.loadSuccess(351, bootcampDetailBean);
                listener.loadComplete(351);
            }
        });
    }

    // 打包的微信支付回调
    public void getBootcampPayAlt(final SimpleLoadListener listener, final String outTradeNo) {
        // Code 352 gets success then loadComplete. outTradeNo is sent as given.
        g.a(new i<BootcampPayBean>() {
            @Override
            public void subscribe(final h<BootcampPayBean> emitter) throws Exception {
                final ApiService.BootcampWxQueryApi bootcampWxQueryApi = ApiClient.getDefaultRetrofit().a(ApiService.BootcampWxQueryApi.class);
                bootcampWxQueryApi.queryBootcampWxPay(outTradeNo)
                        .a(new BaseCallback<BootcampPayBean>() {
                            @Override
                            public void onSuccess(retrofit2.b<BootcampPayBean> call, retrofit2.q_2<BootcampPayBean> response) {
                                BootcampPayBean bootcampPayBean = response.d();
                                emitter.onNext(bootcampPayBean);
                            }

                            @Override
                            public void showError(String s) {
                                listener.loadFailure(352, s);
                            }
                        });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(a_2.a()).a(new e<BootcampPayBean>() {
            @Override
            public void accept(BootcampPayBean bootcampPayBean) throws Exception {
                listener.loadSuccess(352, bootcampPayBean);
                listener.loadComplete(352);
            }
        });
    }

    // 空实现，不发起请求
    public void emptyRequest(SimpleLoadListener listener, String uuid, String positionY) {

    }


}
