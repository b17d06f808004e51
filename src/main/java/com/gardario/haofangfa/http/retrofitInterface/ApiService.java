/*
 * Declares the app's HTTP endpoints as Retrofit service interfaces. Each nested interface that has
 * a body maps one Java method to one relative path, one HTTP verb and one way of encoding
 * parameters, and returns a Call typed to the bean the response is converted into. The outer
 * ApiService declares no methods and only groups the nested interfaces. A caller passes a nested
 * interface to Retrofit.create and then runs the returned Call with execute or enqueue; nothing
 * goes over the network before that, and a Call runs once unless it is cloned. Most methods send
 * application/x-www-form-urlencoded bodies built from @Field arguments; a few send raw RequestBody
 * objects, converter-serialized maps, multipart files, or query and path values. No method
 * computes its sign, timestamp or token values: callers supply them, and the form keys, including
 * their letter case, must match what the server reads.
 */
package com.gardario.haofangfa.http.retrofitInterface;

import com.gardario.haofangfa.bean.ABean;
import com.gardario.haofangfa.bean.ADNotifyBean;
import com.gardario.haofangfa.bean.AIPhotoCutQuestionBean;
import com.gardario.haofangfa.bean.AIWriteEsssayDetailBean;
import com.gardario.haofangfa.bean.AIWriteEsssayPrepareBean;
import com.gardario.haofangfa.bean.AIWriteEsssayResultBean;
import com.gardario.haofangfa.bean.AboutUsBean;
import com.gardario.haofangfa.bean.AdPopupBean;
import com.gardario.haofangfa.bean.AddClassToCateListBean;
import com.gardario.haofangfa.bean.AddCollectionBean;
import com.gardario.haofangfa.bean.AddressInfoBean;
import com.gardario.haofangfa.bean.AddressManageBean;
import com.gardario.haofangfa.bean.AddressManageEditBean;
import com.gardario.haofangfa.bean.AiRobotFirstBean;
import com.gardario.haofangfa.bean.AiRobotLogBean;
import com.gardario.haofangfa.bean.AiRobotQuesBean;
import com.gardario.haofangfa.bean.AiWriteEssayHistoryListBean;
import com.gardario.haofangfa.bean.AliTokenBean;
import com.gardario.haofangfa.bean.AnswerDayListBean;
import com.gardario.haofangfa.bean.AnswerDoTaskBean;
import com.gardario.haofangfa.bean.AnswerSignBean;
import com.gardario.haofangfa.bean.AnswerSignListBean;
import com.gardario.haofangfa.bean.AnswerToChannelNumListBean;
import com.gardario.haofangfa.bean.BabyInfoBean;
import com.gardario.haofangfa.bean.BaseBean;
import com.gardario.haofangfa.bean.BaseDataBean;
import com.gardario.haofangfa.bean.BaseDataStringBean;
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
import com.gardario.haofangfa.bean.BootcampDetailBean;
import com.gardario.haofangfa.bean.BootcampHomeBean;
import com.gardario.haofangfa.bean.BootcampMyBean;
import com.gardario.haofangfa.bean.BootcampPayBean;
import com.gardario.haofangfa.bean.BootcampSureBean;
import com.gardario.haofangfa.bean.BootcampSureSubmitBean;
import com.gardario.haofangfa.bean.BootcampTitleBean;
import com.gardario.haofangfa.bean.BuyBookJumpUrlBean;
import com.gardario.haofangfa.bean.BuyBookSendBookSuccessBean;
import com.gardario.haofangfa.bean.BuyBookSendFriendBean;
import com.gardario.haofangfa.bean.BuyGiftCardBean;
import com.gardario.haofangfa.bean.CameraPhotoQuestionBean;
import com.gardario.haofangfa.bean.CameraPhotoUpSTSBean;
import com.gardario.haofangfa.bean.CartActivityBean;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.bean.CartListNewBean;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.ChapterKeyPackageBean;
import com.gardario.haofangfa.bean.ChapterKeyPackageRecordBean;
import com.gardario.haofangfa.bean.ChapterNowBuyKeyPackageBean;
import com.gardario.haofangfa.bean.ChapterPageBean;
import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.bean.ChapterShareBean;
import com.gardario.haofangfa.bean.ChapterSharePosterInfoBean;
import com.gardario.haofangfa.bean.CheckPhoneBean;
import com.gardario.haofangfa.bean.ClassClassifyBeanNewBean;
import com.gardario.haofangfa.bean.ClassExchangeOrdercodeBean;
import com.gardario.haofangfa.bean.ClassKeyBean;
import com.gardario.haofangfa.bean.ClassManagerCateListBean;
import com.gardario.haofangfa.bean.ClassManagerListBean;
import com.gardario.haofangfa.bean.ClassSimilarPageBean;
import com.gardario.haofangfa.bean.CloseLiveRoomBean;
import com.gardario.haofangfa.bean.CollageDetailBean;
import com.gardario.haofangfa.bean.CollageHisBean;
import com.gardario.haofangfa.bean.CollageListBean;
import com.gardario.haofangfa.bean.CollageQueryOrderBean;
import com.gardario.haofangfa.bean.CollageStrangerBean;
import com.gardario.haofangfa.bean.CollectionBean;
import com.gardario.haofangfa.bean.ComentReplayBean;
import com.gardario.haofangfa.bean.CommentBean;
import com.gardario.haofangfa.bean.CommentImageUploadBean;
import com.gardario.haofangfa.bean.CommentOrLingduListBean;
import com.gardario.haofangfa.bean.CommentTipsBean;
import com.gardario.haofangfa.bean.CompositionCorrectHistoryListBean;
import com.gardario.haofangfa.bean.CompositionCorrectPolishBean;
import com.gardario.haofangfa.bean.CouponAdminListBean;
import com.gardario.haofangfa.bean.CouponAdminSendBean;
import com.gardario.haofangfa.bean.CouponBean;
import com.gardario.haofangfa.bean.CouponCarGoodClassBean;
import com.gardario.haofangfa.bean.CouponCartActivityBean;
import com.gardario.haofangfa.bean.CouponCenterBean;
import com.gardario.haofangfa.bean.CouponCenterFlagBean;
import com.gardario.haofangfa.bean.CouponCenterShareInfoBean;
import com.gardario.haofangfa.bean.CouponCenterShareListBean;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.CourseChapterListPageBean;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.bean.CoursePackageCourseListBean;
import com.gardario.haofangfa.bean.CoursePackageDetailsBean;
import com.gardario.haofangfa.bean.DoTaskBean;
import com.gardario.haofangfa.bean.DouYinExchangeDataBean;
import com.gardario.haofangfa.bean.DouyinExchangeOrdercodeNoticeBean;
import com.gardario.haofangfa.bean.DouyinExchangeOrdercodeRecordBean;
import com.gardario.haofangfa.bean.DownLoadPermissionBean;
import com.gardario.haofangfa.bean.DownloadChapterMoreBean;
import com.gardario.haofangfa.bean.DownloadChapterTotalBean;
import com.gardario.haofangfa.bean.FilePDFPreviewBean;
import com.gardario.haofangfa.bean.FilePDFPreviewCategoryBean;
import com.gardario.haofangfa.bean.GiftCardDetailBean;
import com.gardario.haofangfa.bean.GiftCardExchangeImageBean;
import com.gardario.haofangfa.bean.GiftCardExchangeRecordBean;
import com.gardario.haofangfa.bean.GiftCardNowBuyBean;
import com.gardario.haofangfa.bean.GiftCardSendFriendBean;
import com.gardario.haofangfa.bean.GoCollectGoodBean;
import com.gardario.haofangfa.bean.HasPassWordBean;
import com.gardario.haofangfa.bean.HeadRessListBean;
import com.gardario.haofangfa.bean.HistoryPlayBean;
import com.gardario.haofangfa.bean.HomeBookMarkBean;
import com.gardario.haofangfa.bean.HomeDataBean;
import com.gardario.haofangfa.bean.HomeGoodTaskBean;
import com.gardario.haofangfa.bean.HomeLiveClassBean;
import com.gardario.haofangfa.bean.HomeMemberPlayAllBean;
import com.gardario.haofangfa.bean.HomeMoreListBean;
import com.gardario.haofangfa.bean.HomeRecommendBean;
import com.gardario.haofangfa.bean.ImgBean;
import com.gardario.haofangfa.bean.ImproveInfoShowBean;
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
import com.gardario.haofangfa.bean.IntegralWardSimpleBean;
import com.gardario.haofangfa.bean.InviteCoinsBean;
import com.gardario.haofangfa.bean.InvitePeopleBean;
import com.gardario.haofangfa.bean.ListenBookHomeBannerBean;
import com.gardario.haofangfa.bean.LiveClassDetailBean;
import com.gardario.haofangfa.bean.LiveClassIconBean;
import com.gardario.haofangfa.bean.LiveClassListBean;
import com.gardario.haofangfa.bean.LiveClassPublicBean;
import com.gardario.haofangfa.bean.LiveClassSearchBean;
import com.gardario.haofangfa.bean.LiveClassTypeBean;
import com.gardario.haofangfa.bean.LiveCourseListBean;
import com.gardario.haofangfa.bean.LiveDataBean;
import com.gardario.haofangfa.bean.LiveMQTTConfigBean;
import com.gardario.haofangfa.bean.LiveMyClassListBean;
import com.gardario.haofangfa.bean.MainUrlBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberClassBean;
import com.gardario.haofangfa.bean.MemberClassDetailMoreBean;
import com.gardario.haofangfa.bean.MemberClassGroupBean;
import com.gardario.haofangfa.bean.MemberDiscountMoreBean;
import com.gardario.haofangfa.bean.MemberExperienceBean;
import com.gardario.haofangfa.bean.MemberGroupBean;
import com.gardario.haofangfa.bean.MemberGuessYouLikeBean;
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
import com.gardario.haofangfa.bean.MessageBean;
import com.gardario.haofangfa.bean.MyBookMarkBean;
import com.gardario.haofangfa.bean.MyBuyEdChapterCateBean;
import com.gardario.haofangfa.bean.MyBuyEdTimeCateBean;
import com.gardario.haofangfa.bean.MyClassBuyedBean;
import com.gardario.haofangfa.bean.MyClassBuyedListenBean;
import com.gardario.haofangfa.bean.MyClassPackgerListenBean;
import com.gardario.haofangfa.bean.MyCoinBean;
import com.gardario.haofangfa.bean.MyGiftCardBean;
import com.gardario.haofangfa.bean.MyIntegralBean;
import com.gardario.haofangfa.bean.MyOrderBean;
import com.gardario.haofangfa.bean.MyPurchasedCourseBean;
import com.gardario.haofangfa.bean.MyPurchasedCourseBean22;
import com.gardario.haofangfa.bean.NewListBean;
import com.gardario.haofangfa.bean.NewRecommendBean;
import com.gardario.haofangfa.bean.NewsBean;
import com.gardario.haofangfa.bean.OauthTokenBean;
import com.gardario.haofangfa.bean.OrderBean;
import com.gardario.haofangfa.bean.OrderDetailBean;
import com.gardario.haofangfa.bean.OrderDetailCommentConfigBean;
import com.gardario.haofangfa.bean.PDFAllListBean;
import com.gardario.haofangfa.bean.PayBean;
import com.gardario.haofangfa.bean.PayCouponBean;
import com.gardario.haofangfa.bean.PdfIsExitBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.PhotoAnswerDetailBean;
import com.gardario.haofangfa.bean.PhotoAnswerHistoryListBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.bean.PlayLogBean;
import com.gardario.haofangfa.bean.PlayLogHeadBean;
import com.gardario.haofangfa.bean.PlayLogListBean;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.bean.PlayLogListenBean;
import com.gardario.haofangfa.bean.PromotionBean;
import com.gardario.haofangfa.bean.PromotionCenterAddIncomeMineRankingBean;
import com.gardario.haofangfa.bean.PromotionCenterAddIncomeRankingBean;
import com.gardario.haofangfa.bean.PromotionCenterInComeBean;
import com.gardario.haofangfa.bean.PromotionCenterInvitePeopleBean;
import com.gardario.haofangfa.bean.PromotionClientListBean;
import com.gardario.haofangfa.bean.PromotionOrderListBean;
import com.gardario.haofangfa.bean.ProvinceBean;
import com.gardario.haofangfa.bean.PurchasedCourseCategroyBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.bean.QuestionBean;
import com.gardario.haofangfa.bean.RankBean;
import com.gardario.haofangfa.bean.ReadBookPlayListBean;
import com.gardario.haofangfa.bean.ReadBookUpRemarkBean;
import com.gardario.haofangfa.bean.ReadBookUpSTSBean;
import com.gardario.haofangfa.bean.RechargeBean;
import com.gardario.haofangfa.bean.RecommendBean;
import com.gardario.haofangfa.bean.RecommendStudyBean;
import com.gardario.haofangfa.bean.SaveStudyTimeBean;
import com.gardario.haofangfa.bean.SearchCardIdChapterBean;
import com.gardario.haofangfa.bean.SearchChapterBean;
import com.gardario.haofangfa.bean.SearchClassBean;
import com.gardario.haofangfa.bean.SearchGuessYouBean;
import com.gardario.haofangfa.bean.SearchHotAndRecordBean;
import com.gardario.haofangfa.bean.SearchHotRankDetailBean;
import com.gardario.haofangfa.bean.SearchHotRankTeacherClassBean;
import com.gardario.haofangfa.bean.SearchHotRankTitleBean;
import com.gardario.haofangfa.bean.SearchHotWordBean;
import com.gardario.haofangfa.bean.SearchMathPromptWordBean;
import com.gardario.haofangfa.bean.SearchMathResultAllBean;
import com.gardario.haofangfa.bean.SearchMathResultBookMarkBean;
import com.gardario.haofangfa.bean.SearchMathResultCateBean;
import com.gardario.haofangfa.bean.SearchMathResultClassBean;
import com.gardario.haofangfa.bean.SearchMathResultListenBean;
import com.gardario.haofangfa.bean.SearchMathResultTalkBean;
import com.gardario.haofangfa.bean.SelectCountryBean;
import com.gardario.haofangfa.bean.ShareDetailBean;
import com.gardario.haofangfa.bean.SharePosterRemarkBean;
import com.gardario.haofangfa.bean.ShowAccountBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.SplashBean;
import com.gardario.haofangfa.bean.StudayCenterLiveCourseBean;
import com.gardario.haofangfa.bean.StudyBean;
import com.gardario.haofangfa.bean.StudyRankingBean;
import com.gardario.haofangfa.bean.StudyTimeBean;
import com.gardario.haofangfa.bean.SubmitOrderBean;
import com.gardario.haofangfa.bean.TalkMemberClassCategoryBean;
import com.gardario.haofangfa.bean.TalkMemberFreeClassBean;
import com.gardario.haofangfa.bean.TalkShowBatchKeyBean;
import com.gardario.haofangfa.bean.TalkShowHomeMemberBean;
import com.gardario.haofangfa.bean.TalkShowMemberBean;
import com.gardario.haofangfa.bean.TalkshowPopBean;
import com.gardario.haofangfa.bean.TaskBean;
import com.gardario.haofangfa.bean.TaskChapterBean;
import com.gardario.haofangfa.bean.TaskLineImageUploadBean;
import com.gardario.haofangfa.bean.TaskNewBean;
import com.gardario.haofangfa.bean.TaskShowInfoBean;
import com.gardario.haofangfa.bean.TeacherDataBean;
import com.gardario.haofangfa.bean.TestQuestionBean;
import com.gardario.haofangfa.bean.TransactionInfoNewBean;
import com.gardario.haofangfa.bean.UserIconUploadBean;
import com.gardario.haofangfa.bean.UserInfoNumBean;
import com.gardario.haofangfa.bean.UserWxBean;
import com.gardario.haofangfa.bean.VideoPlayUrlBean;
import com.gardario.haofangfa.bean.VideoVidBean;
import com.gardario.haofangfa.bean.WeChatAccessTokenBean;
import com.gardario.haofangfa.bean.WeiXinByTelBean;
import com.gardario.haofangfa.bean.WrongQuestionBean;
import com.gardario.haofangfa.bean.YearReportBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Nested interfaces are implicitly public and static, so each can be referenced as ApiService.Name
 * and handed to Retrofit.create on its own; a proxy made from the outer interface exposes no
 * calls. No path here starts with a slash, so Retrofit resolves each one under the base URL's own
 * path. With a base path ending in /api/, member/login becomes /api/member/login; a leading slash
 * would have replaced /api/ instead. Retrofit rejects a base URL that does not end in a slash.
 */
public interface ApiService {


    /**
     * Sends only the course id and order, while the chapter-scoped listing below also narrows by
     * chapter, category, first and selectOrder. Both decode into PlayChapterPageListBean, so one
     * parsing path serves either listing.
     */
    interface ListenBookBroadcastListAllApi {
        @FormUrlEncoded
        @POST("listenbook/embed/chapter/broadcast/list/all")
        Call<PlayChapterPageListBean> listAllListenBookBroadcasts(
                @Field("courseId") String courseId,
                @Field("order") String order
        );
    }


    /**
     * 列表听书列表 章节播放
     */
    interface ListenBookBroadcastListApi {
        /**
         * All six fields are optional Strings, and any passed as null is left out of the body, so
         * one method covers both a whole-course request and one anchored on a chapter, depending
         * on what the caller fills in. BroadcastListApi sends the same six keys to
         * chapter/broadcast/list, outside the listenbook/embed prefix.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/chapter/broadcast/list")
        Call<PlayChapterPageListBean> listListenBookBroadcasts(
                @Field("chapterId") String chapterId,
                @Field("courseId") String courseId,
                @Field("chapterCategoryId") String chapterCategoryId,
                @Field("first") String first,
                @Field("order") String order,
                @Field("selectOrder") String selectOrder
        );
    }


    /**
     * 听书保存学习时间
     */
    interface ListenBookSaveStudyTimeApi {
        /**
         * The first key is spelled Token with a capital T, unlike the lowercase token used almost
         * everywhere else. Form keys are case-sensitive, so renaming it would send a different
         * parameter. All five values are Strings, so numbers are formatted by the caller:
         * studyTime "120" is posted as studyTime=120. SaveStudyTimeApi sends the same five keys
         * outside the embed prefix.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/course/saveStudyTime20")
        Call<SimpleBean> saveListenBookStudyTime(
                @Field("Token") String Token,
                @Field("chapterId") String chapterId,
                @Field("videoTime") String videoTime,
                @Field("studyTime") String studyTime,
                @Field("createTime") String createTime
        );
    }


    /**
     * 听书保存播放记录
     */
    interface ListenBookSavePlayLogApi {
        /**
         * sign and timestamp travel next to the token unchanged; this interface only forwards
         * them, so whatever signing the caller does must already be in these strings.
         * SavePlayLogApi posts the same four keys to course/savePlayLog.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/course/savePlayLog")
        Call<SimpleBean> saveListenBookPlayLog(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("chapterId") String chapterId
        );
    }


    /**
     * 听书记录回听分页
     */
    interface ListenBookPlayLogPageApi {
        /**
         * Paging uses a page string only; no limit is sent, so the page size is whatever the
         * server applies, unlike ListenBookPlayLogListPageApi, which sends both limit and page.
         * PlayLogListPageApi posts the same four keys and reads the same PlayLogListPagerBean.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/course/playLogListPage")
        Call<PlayLogListPagerBean> listListenBookPlayLogs(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("page") String page
        );
    }


    /**
     * 听书获取视频播放url
     */
    interface ListenBookVideoPlayUrlApi {
        /**
         * Only token and vid are sent. VideoPlayUrlTypeApi posts the same keys plus type to the
         * non-embed Vod path, so this variant never passes a type.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/Vod/GetVideoPlayUrl")
        Call<VideoPlayUrlBean> getListenBookVideoPlayUrl(
                @Field("token") String token,
                @Field("vid") String vid
        );
    }

    /**
     * 播放页章节详情
     */
    interface CourseChapterPlayApi {
        /**
         * chapterId is a String here, while CourseChapter20Api declares it as int for the course
         * path; both decode into ChapterDetailsBean. As a String, a null chapterId is dropped from
         * the form, whereas the int version always sends a number.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/course/courseChapter20")
        Call<ChapterDetailsBean> getCourseChapter20(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("chapterId") String chapterId,
                @Field("token") String token
        );
    }


    /**
     * 听书获取视频播放凭证
     */
    interface ListenBookVideoAuthApi {
        /**
         * Posts the same token and vid pair as the URL request but reads VideoVidBean, the type
         * also returned by VideoPlayAuthApi on the plain Vod path.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/Vod/GetVideoPlayAuth")
        Call<VideoVidBean> getListenBookVideoPlayAuth(
                @Field("token") String token,
                @Field("vid") String vid
        );
    }


    /**
     * 听书删除评价
     */
    interface ListenBookCourseOperationDelApi {
        /**
         * The id key is lowercase commentid, as in CourseOperationDelApi, while the listen-book
         * comment like, delete and reply calls use commentId. Because form keys are
         * case-sensitive, the two spellings are different parameters and cannot be swapped.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/courseOperation/del")
        Call<SimpleBean> deleteListenBookCourseOperation(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("commentid") String commentid
        );
    }


    /**
     * 听书评价
     */
    interface ListenBookCourseOperationAddApi {
        /**
         * hideTextComments is a primitive int, so it is always present in the body, even as 0,
         * while any null String among the other eight fields is dropped. commentImage and
         * commentImages are separate keys; this interface neither joins nor splits image lists, so
         * the string format of commentImages is entirely the caller's. CourseOperationAddApi posts
         * the same nine keys.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/courseOperation/add")
        Call<SimpleBean> addListenBookCourseOperation(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("chapterid") String chapterid,
                @Field("commenttype") String commenttype,
                @Field("commentcontent") String commentcontent,
                @Field("commentImage") String commentImage,
                @Field("commentImages") String commentImages,
                @Field("hideTextComments") int hideTextComments
        );
    }


    /**
     * 听书删除评论
     */
    interface ListenBookCommentDeleteApi {
        /**
         * Only commentId is sent; unlike ListenBookCourseOperationDelApi there is no sign,
         * timestamp or token field, so nothing in this form body identifies the user.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/listen/book/chapter/comment/delete")
        Call<SimpleBean> deleteListenBookComment(
                @Field("commentId") String commentId
        );
    }


    /**
     * 听书列表分页 章节
     */
    interface ListenBookCourseChapterPageApi {
        /**
         * Four String keys select the page; CourseChapterByPageApi posts to the matching non-embed
         * path and adds chapterCategoryId, timeCate and auditionStatus. Both decode into
         * CourseChapterListPageBean, so a shared adapter can render either result.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/order/courseChapterByPage/20240304")
        Call<CourseChapterListPageBean> listListenBookCourseChapters(
                @Field("page") String page,
                @Field("courseId") String courseId,
                @Field("order") String order,
                @Field("learningCompletedType") String learningCompletedType
        );
    }


    /**
     * 听书学习进度重置
     */
    interface ListenBookLearningRateResetApi {
        /**
         * id and type are always paired; LearningRateResetApi sends the same two keys without the
         * listenbook/embed prefix, so the two calls differ only in path.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/learning/rate/reset")
        Call<SimpleBean> resetListenBookLearningRate(
                @Field("id") String id,
                @Field("type") String type
        );
    }


    /**
     * 听书获取实物书跳转地址
     */
    interface ListenBookPhysicalBookApi {
        /**
         * goodsSort accompanies courseId, the same pair ListenBookGiveAwayBuyApi sends. Both are
         * Strings, so a value passed as null disappears from the form instead of being sent empty,
         * while "" would still post goodsSort= with no value.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/listen/book/physicalBook/one")
        Call<BuyBookJumpUrlBean> getListenBookPhysicalBookUrl(
                @Field("courseId") String courseId,
                @Field("goodsSort") String goodsSort
        );
    }


    /**
     * 听书订单预览
     */
    interface ListenBookToCalApi {
        /**
         * The whole order description travels in the single biz field. Retrofit url-encodes it as
         * one value, so a caller building a structured payload must serialize it to one String
         * first; characters like & and = inside it are escaped and stay part of the value.
         * ToCalNew3Api posts the same biz shape to order/toCalNew3.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/order/toCalNew3")
        Call<OrderBean> calculateListenBookOrder(
                @Field("biz") String biz
        );
    }


    /**
     * 听书提交订单
     */
    interface ListenBookSubmitOrderApi {
        /**
         * One biz string carries the order, as in the preview call. The reply type SubmitOrderBean
         * is shared with SubmitOrder20Api, SubmitOrderApi and CollagePayApi, so the same parsing
         * follows any of them.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/pay/submitOrder20")
        Call<SubmitOrderBean> submitListenBookOrder(
                @Field("biz") String biz
        );
    }


    /**
     * 卡课程获取
     */
    interface ListenBookCardCoursePageApi {
        /**
         * A single id field selects the card. No page or limit key is sent, so the request cannot
         * choose a page even though the path ends in page.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/listen/book/my/card/course/page")
        Call<MyClassPackgerListenBean> listListenBookCardCourses(
                @Field("id") String id
        );
    }


    /**
     * 听书购买赠送
     */
    interface ListenBookGiveAwayBuyApi {
        /**
         * courseId and goodsSort together name the goods, as in the physical-book lookup. The
         * separate give call, ListenBookGiveAwayApi, takes an orderCode and a remark rather than a
         * course id.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/listen/give/away/book/buy")
        Call<BuyBookSendFriendBean> buyListenBookGiveAway(
                @Field("courseId") String courseId,
                @Field("goodsSort") String goodsSort
        );
    }


    /**
     * 听书查询订单支付状态
     */
    interface ListenBookQueryOrderApi {
        /**
         * order_no and orderNum are distinct form keys that both get sent; either may be passed as
         * null to omit it. QueryOrderApi posts the same five keys to order/doQuery and reads the
         * same QueryOrderBean.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/order/doQuery")
        Call<QueryOrderBean> queryListenBookOrder(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("order_no") String order_no,
                @Field("orderNum") String orderNum
        );
    }


    /**
     * 听书赠送
     */
    interface ListenBookGiveAwayApi {
        /**
         * giveRemark is free text and Retrofit url-encodes it, so an & or = typed into the remark
         * stays inside the value instead of splitting the form into extra fields.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/listen/give/away/book/give")
        Call<BuyBookSendBookSuccessBean> giveAwayListenBook(
                @Field("giveRemark") String giveRemark,
                @Field("orderCode") String orderCode
        );
    }


    /**
     * 听书播放记录分页
     */
    interface ListenBookPlayLogListPageApi {
        /**
         * limit is declared before page. A form body follows parameter order, but keys rather than
         * positions carry the meaning, so reordering the arguments is harmless as long as each
         * annotation moves with its parameter.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/listen/play/log/page")
        Call<PlayLogListenBean> listListenBookPlayLogPages(
                @Field("limit") String limit,
                @Field("page") String page
        );
    }


    /**
     * 听书会员章节资格校验
     */
    interface ListenBookChapterBelongApi {
        /**
         * chapterId and token both go in the form. VipChapterBelongApi and VipBelongApi send the
         * same two keys outside the embed prefix, and all three read MemberBelongBean.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/vip/chapterBelong")
        Call<MemberBelongBean> checkListenBookChapterBelong(
                @Field("chapterId") String chapterId,
                @Field("token") String token
        );
    }


    /**
     * 听书我的已购买
     */
    interface ListenBookMyCourseApi {
        /**
         * Passing keywords as null leaves the key out entirely, whereas an empty string sends
         * keywords= with no value. page and limit are Strings: page "1" and limit "20" post
         * page=1&limit=20 after any keywords field.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/listen/book/my/course/page/20251211")
        Call<MyClassBuyedListenBean> listListenBookPurchasedCourses(
                @Field("keywords") String keywords,
                @Field("page") String page,
                @Field("limit") String limit
        );
    }


    /**
     * 听书我的订单分页
     */
    interface ListenBookMyOrderPageApi {
        /**
         * orderStatus filters the paged list. MyOrderPageApi posts the same five keys to
         * order/myOrderPage and reads the same MyOrderBean.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/order/myOrderPage")
        Call<MyOrderBean> listListenBookMyOrders(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("orderStatus") String orderStatus,
                @Field("page") String page
        );
    }


    /**
     * 取消购买
     */
    interface ListenBookCancelOrderApi {
        /**
         * The order is named by orderNum alone, next to the usual sign, timestamp and token.
         * OrderCancel20230901Api and OrderCancelApi send these same four keys to the non-embed
         * cancel paths.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/order/cancelOrder/20230901")
        Call<SimpleBean> cancelListenBookOrder(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("orderNum") String orderNum
        );
    }


    /**
     * 听书评论提首
     */
    interface ListenBookCommentToppingApi {
        /**
         * The comment is named under the key id, not commentId. ChapterCommentToppingApi has the
         * same four-key shape on chapter/comment/topping.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/chapter/comment/topping")
        Call<SimpleBean> toppingListenBookComment(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("id") String id
        );
    }


    /**
     * 听书评论回复
     */
    interface ListenBookCommentReplyApi {
        /**
         * The reply carries a type, its text and the parent commentId. ChapterCommentReplyApi
         * instead names the parent under id and adds sign, timestamp and token; both decode into
         * ComentReplayBean.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/listen/book/chapter/comment/reply")
        Call<ComentReplayBean> replyListenBookComment(
                @Field("type") String type,
                @Field("commentContent") String commentContent,
                @Field("commentId") String commentId
        );
    }


    /**
     * 列表听书批量下载章节
     */
    interface ChapterDownloadAllPageApi {
        /**
         * page and courseId page through a course's downloadable chapters.
         * CourseChapterDownloadAllPageApi posts the same two keys to the non-embed
         * chapter/download path and reads the same DownloadChapterMoreBean.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/chapter/download/chapter/all/page")
        Call<DownloadChapterMoreBean> listAllDownloadChapters(
                @Field("page") String page,
                @Field("courseId") String courseId
        );
    }


    /**
     * 听书下载章节总数
     */
    interface ChapterDownloadTotalApi {
        /**
         * courseId is the only key. CourseChapterDownloadTotalApi is the non-embed twin with the
         * same key and reply type.
         */
        @FormUrlEncoded
        @POST("listenbook/embed/chapter/download/chapter/total")
        Call<DownloadChapterTotalBean> getDownloadChapterTotal(
                @Field("courseId") String courseId
        );
    }


    /**
     * 文件预览数量
     */
    interface FilePreviewCountApi {
        /**
         * The token is the only field. This path and the page, category and list calls sit under
         * v2/course/filepreview, while FilePreviewExistApi uses course/filepreview without the v2
         * segment, so the prefixes cannot be unified.
         */
        @FormUrlEncoded
        @POST("v2/course/filepreview/front/count")
        Call<BaseDataStringBean> countFilePreview(
                @Field("token") String token
        );
    }


    /**
     * 文件预览分页
     */
    interface FilePreviewPageApi {
        /**
         * Only page is sent. FilePreviewListApi, on v2/course/filepreview/, adds limit, courseId,
         * name and cateId for a narrower list.
         */
        @FormUrlEncoded
        @POST("v2/course/filepreview/front/page")
        Call<PDFAllListBean> listFilePreviewPages(
                @Field("page") String page
        );
    }


    /**
     * AI拍照切题
     */
    interface PhotoCutQuestionsApi {
        /**
         * img is a plain form field, so the image goes as a String the caller has already
         * prepared; no multipart upload happens here. Retrofit url-encodes the value, so
         * characters such as / and + are escaped to %2F and %2B and a long value grows in the
         * body.
         */
        @FormUrlEncoded
        @POST("ai/teacher/photos/cut/questions")
        Call<AIPhotoCutQuestionBean> requestPhotoCutQuestions(
                @Field("chapterId") String chapterId,
                @Field("img") String img,
                @Field("type") String type
        );
    }


    /**
     * 初始化作文
     */
    interface WritingPrepareApi {
        @POST("ai/writing/composition/prepare")
        Call<AIWriteEsssayPrepareBean> prepareWritingComposition();
    }


    /**
     * AI写作文提交
     */
    interface WritingCompositionSubmitApi {
        /**
         * Five String fields describe the request. Each is sent exactly as the caller formats it:
         * wordRange "300-500" posts wordRange=300-500, since the hyphen is not escaped, and a null
         * field is dropped from the form.
         */
        @FormUrlEncoded
        @POST("ai/writing/composition/submit")
        Call<AIWriteEsssayResultBean> submitWritingComposition(
                @Field("chapterId") String chapterId,
                @Field("languageType") String languageType,
                @Field("compositionStyle") String compositionStyle,
                @Field("question") String question,
                @Field("wordRange") String wordRange
        );
    }


    /**
     * AI写文章历史记录详情
     */
    interface WritingCompositionLogInfoApi {
        /**
         * A single id key. The reply AIWriteEsssayDetailBean differs from AIWriteEsssayResultBean,
         * which the submit and rewrite calls return.
         */
        @FormUrlEncoded
        @POST("ai/writing/composition/log/info")
        Call<AIWriteEsssayDetailBean> getWritingCompositionLogDetail(
                @Field("id") String id
        );
    }


    /**
     * 润色作文
     */
    interface WritingRewriteApi {
        /**
         * Points at an existing essay through writingEssayInfoId and adds a new question. It
         * returns the same AIWriteEsssayResultBean as a fresh submission, so one result handler
         * can serve both.
         */
        @FormUrlEncoded
        @POST("ai/writing/composition/submit/rewrite")
        Call<AIWriteEsssayResultBean> rewriteWritingEssay(
                @Field("writingEssayInfoId") String writingEssayInfoId,
                @Field("question") String question
        );
    }


    /**
     * AI写文章历史记录列表
     */
    interface WritingCompositionLogPageApi {
        /**
         * limit then page, the same pair PhotoAnswerHistoryApi sends; both are Strings, so limit
         * "10" with page "2" posts limit=10&page=2.
         */
        @FormUrlEncoded
        @POST("ai/writing/composition/log/page")
        Call<AiWriteEssayHistoryListBean> listWritingCompositionLogs(
                @Field("limit") String limit,
                @Field("page") String page
        );
    }


    /**
     * 拍照解题历史记录列表
     */
    interface PhotoAnswerHistoryApi {
        /**
         * Paged by limit and page under ai/teacher/photos/cut/questions/log, the prefix shared
         * with PhotoCutQuestionsApi and with the single-record detail call.
         */
        @FormUrlEncoded
        @POST("ai/teacher/photos/cut/questions/log/page")
        Call<PhotoAnswerHistoryListBean> listPhotoAnswerHistory(
                @Field("limit") String limit,
                @Field("page") String page
        );
    }


    /**
     * 拍照解题历史记录详情
     */
    interface PhotoAnswerDetailApi {
        /**
         * A single id. PhotoAnswerDetailBean is a different type from the AIPhotoCutQuestionBean
         * returned by the cut request, so the two replies are parsed separately.
         */
        @FormUrlEncoded
        @POST("ai/teacher/photos/cut/questions/log/info")
        Call<PhotoAnswerDetailBean> getPhotoAnswerDetail(
                @Field("id") String id
        );
    }


    /**
     * 脱口秀弹窗信息
     */
    interface TalkshowPopupInfoApi {
        /**
         * Takes no parameters, so the request carries an empty body and no form annotation.
         */
        @POST("talkshow/popupWindow/info")
        Call<TalkshowPopBean> getTalkshowPopupInfo();
    }


    /**
     * 关闭脱口秀弹窗
     */
    interface TalkshowPopupCloseApi {
        /**
         * Closing replies with the generic BaseDataBean rather than a popup type;
         * TalkshowPopupClickApi separately posts a windowId and type for clicks.
         */
        @POST("talkshow/popupWindow/close")
        Call<BaseDataBean> closeTalkshowPopup();
    }


    /**
     * 培训营首页选项
     */
    interface BootcampHomeOptionsApi {
        /**
         * Parameterless; BootcampHomeListApi then takes addressId and campStatus for the list
         * itself.
         */
        @POST("training/camp/homepage/options")
        Call<BootcampTitleBean> getBootcampHomeOptions();
    }


    /**
     * 培训营首页列表
     */
    interface BootcampHomeListApi {
        /**
         * addressId and campStatus filter the list; passing either as null removes that key from
         * the form rather than sending it empty.
         */
        @FormUrlEncoded
        @POST("training/camp/homepage/list")
        Call<BootcampHomeBean> listBootcampHome(
                @Field("addressId") String addressId,
                @Field("campStatus") String campStatus
        );
    }


    /**
     * 培训营详情
     */
    interface BootcampInfoApi {
        /**
         * The camp is named by id. cancelBootcampOrder also decodes into this BootcampDetailBean,
         * so a cancel result can be read with the same type as the detail view.
         */
        @FormUrlEncoded
        @POST("training/camp/info")
        Call<BootcampDetailBean> getBootcampInfo(
                @Field("id") String id
        );
    }


    /**
     * 培训营报名参数
     */
    interface BootcampRegistrationOptionsApi {
        /**
         * Same single id key as the info call, answered by BootcampSureBean.
         */
        @FormUrlEncoded
        @POST("training/camp/registration/options")
        Call<BootcampSureBean> getBootcampRegistrationOptions(
                @Field("id") String id
        );
    }


    /**
     * 提交培训营报名订单
     */
    interface BootcampOrderSubmitApi {
        @POST("training/camp/order/submit")
        Call<BootcampSureSubmitBean> submitBootcampOrder(
                @Body RequestBody orderInfo
        );
    }


    /**
     * 培训营订单详情
     */
    interface BootcampOrderInfoApi {
        /**
         * Returns BootcampPayBean, the same type as payBootcampOrder and queryBootcampWxPay, so a
         * single reader can handle all three replies.
         */
        @FormUrlEncoded
        @POST("training/camp/order/info")
        Call<BootcampPayBean> getBootcampOrderInfo(
                @Field("id") String id
        );
    }


    /**
     * 培训营订单支付
     */
    interface BootcampOrderPayApi {
        /**
         * payType accompanies the order id; both are Strings and both are dropped from the form if
         * null.
         */
        @FormUrlEncoded
        @POST("training/camp/order/pay")
        Call<BootcampPayBean> payBootcampOrder(
                @Field("id") String id,
                @Field("payType") String payType
        );
    }


    /**
     * 培训营订单列表
     */
    interface BootcampOrderListApi {
        /**
         * Parameterless, so the list cannot be filtered or paged from this call.
         */
        @POST("training/camp/order/list")
        Call<BootcampMyBean> listBootcampOrders();
    }


    /**
     * 取消培训营订单
     */
    interface BootcampOrderCancelApi {
        /**
         * Cancellation replies with BootcampDetailBean, the camp detail type, rather than an order
         * or payment type.
         */
        @FormUrlEncoded
        @POST("training/camp/order/cancel")
        Call<BootcampDetailBean> cancelBootcampOrder(
                @Field("id") String id
        );
    }


    /**
     * 微信查询支付订单详情
     */
    interface BootcampWxQueryApi {
        /**
         * Looks the payment up by orderCode instead of the id key that the other bootcamp order
         * calls use.
         */
        @FormUrlEncoded
        @POST("training/camp/wx/query")
        Call<BootcampPayBean> queryBootcampWxPay(
                @Field("orderCode") String orderCode
        );
    }


    /**
     * 搜索匹配全部
     */
    interface SearchMatchAllApi {
        /**
         * Written on one line but encoded like the rest: keywords goes into a form body with
         * non-ASCII characters percent-escaped as UTF-8 bytes.
         */
        @FormUrlEncoded
        @POST("search/match/all/202607")
        Call<SearchMathResultAllBean> searchAllMatch(@Field("keywords") String keywords);
    }


    /**
     * 搜索匹配脱口秀
     */
    interface SearchTalkshowApi {
        /**
         * search/match/talkshow is also posted to by MemberSearchResultApi, which adds token and
         * reads MemberSearchResultBean; which type the reply becomes depends on the interface
         * used, not on the path.
         */
        @FormUrlEncoded
        @POST("search/match/talkshow")
        Call<SearchMathResultTalkBean> searchTalkshow(
                @Field("keywords") String keywords
        );
    }


    /**
     * 搜索匹配领读
     */
    interface SearchLingduApi {
        /**
         * One keywords field; the reply is read as SearchMathResultBookMarkBean, a different type
         * from the talkshow and listen-book matches.
         */
        @FormUrlEncoded
        @POST("search/match/lingdu")
        Call<SearchMathResultBookMarkBean> searchLingdu(
                @Field("keywords") String keywords
        );
    }


    /**
     * 搜索匹配听书
     */
    interface SearchListenBookApi {
        /**
         * Same single-key shape as the other match calls, decoded into SearchMathResultListenBean.
         */
        @FormUrlEncoded
        @POST("search/match/listenbook")
        Call<SearchMathResultListenBean> searchListenBook(
                @Field("keywords") String keywords
        );
    }


    /**
     * 搜索匹配课程
     */
    interface SearchCourseMatchApi {
        /**
         * Keywords only; the reply type SearchMathResultClassBean is distinct from
         * SearchClassBean, which SearchCourseApi reads from search/course.
         */
        @FormUrlEncoded
        @POST("search/match/course")
        Call<SearchMathResultClassBean> searchCourse(
                @Field("keywords") String keywords
        );
    }


    /**
     * 搜索匹配分类
     */
    interface SearchCategoryApi {
        /**
         * Category matching takes no keyword, so unlike its siblings this call has no form body.
         */
        @POST("search/match/category")
        Call<SearchMathResultCateBean> getSearchCategories();
    }


    /**
     * 搜索提示词
     */
    interface SearchPromptWordApi {
        /**
         * type travels alongside keywords; a null type is left out, so the request then carries
         * keywords alone.
         */
        @FormUrlEncoded
        @POST("search/match/prompt/word")
        Call<SearchMathPromptWordBean> getSearchPromptWords(
                @Field("keywords") String keywords,
                @Field("type") String type
        );
    }



    /**
     * 抖音讲师入口展示
     */
    interface DouyinTeacherEntryApi {
        /**
         * Parameterless fetch into TeacherDataBean.
         */
        @POST("douyin/teacher/entry/show")
        Call<TeacherDataBean> getTeacherEntryShow();
    }


    /**
     * 抖音订单码自动兑换
     */
    interface DouyinAutoExchangeApi {
        /**
         * The hyphen in auto-exchange is kept literally in the path. No order code is sent, unlike
         * DouyinExchangeOrdercodeApi, which posts one.
         */
        @POST("douyin/exchange/ordercode/auto-exchange")
        Call<DouYinExchangeDataBean> autoExchangeOrdercode();
    }


    /**
     * 章节听悟英语按钮状态
     */
    interface ChapterTingwuButtonStatusApi {
        /**
         * Only chapterId is sent; the status comes back in SimpleBean, the generic reply shared by
         * many action endpoints in this interface.
         */
        @FormUrlEncoded
        @POST("chapter/tingwu/english/button/status")
        Call<SimpleBean> getTingwuEnglishButtonStatus(
                @Field("chapterId") String chapterId
        );
    }


    /**
     * token then chapterId, the same keys ChapterPlayApi sends to course/chapterPlay; both decode
     * into ChapterPlayBean.
     */
    interface ListenBookChapterPlayApi {
        @FormUrlEncoded
        @POST("listenbook/embed/course/chapterPlay")
        Call<ChapterPlayBean> getListenBookChapterPlay(
                @Field("token") String token,
                @Field("chapterId") String chapterId
        );
    }

    /**
     * All four parameters are primitive int, so none can be omitted. courseId 12, type 0, page 1
     * and goodsSort 2 post courseId=12&type=0&page=1&goodsSort=2, and a caller lacking a value
     * still has to send some number.
     */
    interface ListenBookCommentPageApi {
        @FormUrlEncoded
        @POST("listenbook/embed/listen/book/comment/page")
        Call<CommentBean> listListenBookComments(
                @Field("courseId") int courseId,
                @Field("type") int type,
                @Field("page") int page,
                @Field("goodsSort") int goodsSort
        );
    }

    /**
     * int parameters again, so every key is always sent. ChapterCommentPageApi adds sign,
     * timestamp, latest and hideTextComments for the non-embed course/pageCommentOrder path.
     */
    interface ListenBookChapterCommentPageApi {
        @FormUrlEncoded
        @POST("listenbook/embed/course/pageCommentOrder")
        Call<CommentBean> listListenBookChapterComments(
                @Field("chapterId") int chapterId,
                @Field("type") int type,
                @Field("page") int page
        );
    }

    /**
     * Five String keys, the same ones CourseChapterPageApi sends to course/chapter/page; both read
     * ChapterPageBean.
     */
    interface ListenBookChapterPageApi {
        @FormUrlEncoded
        @POST("listenbook/embed/course/chapter/page")
        Call<ChapterPageBean> listListenBookChapters(
                @Field("courseId") String courseId,
                @Field("cateId") String cateId,
                @Field("limit") String limit,
                @Field("page") String page,
                @Field("sort") String sort
        );
    }

    /**
     * courseId plus token. CourseInfoApi posts the same pair without the listenbook/embed prefix
     * and reads the same CourseDetailsBean.
     */
    interface ListenBookCourseInfoApi {
        @FormUrlEncoded
        @POST("listenbook/embed/course/courseInfo/20230901")
        Call<CourseDetailsBean> getListenBookCourseInfo(
                @Field("courseId") String courseId,
                @Field("token") String token
        );
    }

    /**
     * type is the only key; SearchHotKeywordApi is the non-embed twin with the same key and reply
     * type.
     */
    interface ListenBookSearchHotKeywordApi {
        @FormUrlEncoded
        @POST("listenbook/embed/search/hot/keyword")
        Call<SearchHotAndRecordBean> getListenBookHotKeywords(
                @Field("type") String type
        );
    }

    /**
     * Mirrors VipInfoApi, token only, into the same MemberVipInfoBean.
     */
    interface ListenBookVipInfoApi {
        @FormUrlEncoded
        @POST("listenbook/embed/vip/queryVipInfo")
        Call<MemberVipInfoBean> queryListenBookVipInfo(
                @Field("token") String token
        );
    }

    /**
     * Parameterless, so the server alone decides what comes back.
     */
    interface ListenBookRecommendMoreApi {
        @POST("listenbook/embed/listen/book/recommend/course/good/more/20251211")
        Call<ListenBookHomeBannerBean> getListenBookRecommendMore();
    }

    /**
     * correctQuestionIds is one String, so several ids go as one joined value; a comma separator
     * is escaped to %2C inside the body.
     */
    interface WrongQuestionDeleteApi {
        @FormUrlEncoded
        @POST("wrong/question/book/delete/homework")
        Call<BaseDataBean> deleteWrongQuestions(
                @Field("correctQuestionIds") String correctQuestionIds
        );
    }

    /**
     * Queries by courseId and reads AnswerDoTaskBean, the type also returned by the answer
     * homework insert and query calls.
     */
    interface WrongQuestionHomeworkApi {
        @FormUrlEncoded
        @POST("wrong/question/book/query/homework")
        Call<AnswerDoTaskBean> queryWrongQuestionHomework(
                @Field("courseId") String courseId
        );
    }

    /**
     * The token is the only key; no page is sent, so this call cannot request a later page.
     */
    interface WrongQuestionPageApi {
        @FormUrlEncoded
        @POST("wrong/question/book/front/page")
        Call<WrongQuestionBean> listWrongQuestions(
                @Field("token") String token
        );
    }

    /**
     * The score is a String: "5" posts fullTextPolishFeedbackScore=5. This interface applies no
     * range check, so any value the caller passes is sent.
     */
    interface EssayPolishFeedbackScoreApi {
        @FormUrlEncoded
        @POST("ai/essay/approval/polish/feedback/score")
        Call<BaseDataBean> scoreEssayPolishFeedback(
                @Field("id") String id,
                @Field("fullTextPolishFeedbackScore") String fullTextPolishFeedbackScore
        );
    }

    /**
     * feedbackOptions is a single string, so several options must be flattened by the caller; any
     * of the four fields passed as null is left out of the form.
     */
    interface EssayApprovalFeedbackApi {
        @FormUrlEncoded
        @POST("ai/essay/approval/log/info/feedback")
        Call<BaseDataBean> submitEssayApprovalFeedback(
                @Field("id") String id,
                @Field("feedbackStatus") String feedbackStatus,
                @Field("feedbackOptions") String feedbackOptions,
                @Field("feedbackSuggestion") String feedbackSuggestion
        );
    }

    /**
     * A single id; the reply type CompositionCorrectPolishBean is shared with the polish and
     * submit calls.
     */
    interface EssayApprovalLogInfoApi {
        @FormUrlEncoded
        @POST("ai/essay/approval/log/info")
        Call<CompositionCorrectPolishBean> getEssayApprovalLogInfo(
                @Field("id") String id
        );
    }

    /**
     * Paged by page alone, with no limit key.
     */
    interface EssayApprovalLogPageApi {
        @FormUrlEncoded
        @POST("ai/essay/approval/log/page")
        Call<CompositionCorrectHistoryListBean> listEssayApprovalLogs(
                @Field("page") String page
        );
    }

    /**
     * Polishing returns the same CompositionCorrectPolishBean as log info and submit, so the
     * result can be read by one parser.
     */
    interface EssayPolishApi {
        @FormUrlEncoded
        @POST("ai/essay/approval/polish")
        Call<CompositionCorrectPolishBean> polishEssay(
                @Field("id") String id
        );
    }

    /**
     * img is a String field, the same shape as PhotoCutQuestionsApi's img, and is url-encoded into
     * the form; the reply is CameraPhotoQuestionBean.
     */
    interface ChapterAiRobotSimilarQuestionsApi {
        @FormUrlEncoded
        @POST("chapter/online/ai/robot/img/similar/questions")
        Call<CameraPhotoQuestionBean> findSimilarQuestions(
                @Field("img") String img
        );
    }

    /**
     * A raw RequestBody, like the bootcamp order submit: its media type travels with it, and a
     * null essayInfo makes Retrofit throw before anything is sent.
     */
    interface EssayApprovalSubmitApi {
        @POST("ai/essay/approval/submit")
        Call<CompositionCorrectPolishBean> submitEssayApproval(
                @Body RequestBody essayInfo
        );
    }

    /**
     * Parameterless; returns CameraPhotoUpSTSBean, the same type ChapterAiRobotStsApi returns.
     */
    interface AiTeacherStsApi {
        @POST("ai/teacher/sts")
        Call<CameraPhotoUpSTSBean> getAiTeacherSts();
    }

    /**
     * Same reply type as AiTeacherStsApi, on the chapter robot path.
     */
    interface ChapterAiRobotStsApi {
        @POST("chapter/online/ai/robot/sts")
        Call<CameraPhotoUpSTSBean> getChapterAiRobotSts();
    }

    /**
     * Unlike the two calls above, this reads ReadBookUpSTSBean, the type that
     * OrderRecommendCommentStsApi and LingduShareStsApi also return.
     */
    interface EssayApprovalStsApi {
        @POST("ai/essay/approval/sts")
        Call<ReadBookUpSTSBean> getEssayApprovalSts();
    }

    /**
     * Parameterless; the reply AiRobotFirstBean is the same type the first-entry calls return.
     */
    interface EssayPhotoPageParametersApi {
        @POST("ai/essay/approval/photo/page/parameters")
        Call<AiRobotFirstBean> getEssayPhotoPageParameters();
    }

    /**
     * id, limit and page, the same three keys SearchHotRankingCourseApi sends; only the path and
     * reply type differ.
     */
    interface SearchHotRankingSpeakerCourseApi {
        @FormUrlEncoded
        @POST("search/202409/hot/ranking/speaker/course/page")
        Call<SearchHotRankTeacherClassBean> listHotRankingSpeakerCourses(
                @Field("id") String id,
                @Field("limit") String limit,
                @Field("page") String page
        );
    }

    /**
     * Same three keys as the speaker-course page; decoded into SearchHotRankDetailBean.
     */
    interface SearchHotRankingCourseApi {
        @FormUrlEncoded
        @POST("search/202409/hot/ranking/course/page")
        Call<SearchHotRankDetailBean> listHotRankingCourses(
                @Field("id") String id,
                @Field("limit") String limit,
                @Field("page") String page
        );
    }

    /**
     * Parameterless fetch of the ranking titles.
     */
    interface SearchHotRankingTitleApi {
        @POST("search/202409/hot/ranking/title")
        Call<SearchHotRankTitleBean> getHotRankingTitles();
    }

    /**
     * Parameterless, so no user input shapes the request.
     */
    interface SearchGuessKeywordApi {
        @POST("search/202409/guess/search/keyword")
        Call<SearchGuessYouBean> getGuessKeywords();
    }

    /**
     * Deletes by chapterId; the global AiRobotHistoryDeleteApi takes no parameter at all.
     */
    interface ChapterAiRobotHistoryDeleteApi {
        @FormUrlEncoded
        @POST("chapter/online/ai/robot/history/delete")
        Call<ABean> deleteChapterAiRobotHistory(
                @Field("chapterId") String chapterId
        );
    }

    /**
     * firstSessionId plus chapterId; AiRobotHistoryLogApi sends only firstSessionId to the global
     * path.
     */
    interface ChapterAiRobotHistoryLogApi {
        @FormUrlEncoded
        @POST("chapter/online/ai/robot/history/log")
        Call<AiRobotLogBean> getChapterAiRobotHistoryLog(
                @Field("firstSessionId") String firstSessionId,
                @Field("chapterId") String chapterId
        );
    }

    /**
     * firstStatus accompanies chapterId; the global AiRobotQuestionChangeApi sends nothing.
     */
    interface ChapterAiRobotQuestionChangeApi {
        @FormUrlEncoded
        @POST("chapter/online/ai/robot/question/change")
        Call<AiRobotQuesBean> changeChapterAiRobotQuestion(
                @Field("chapterId") String chapterId,
                @Field("firstStatus") String firstStatus
        );
    }

    /**
     * chapterId only; reply shared with the global first-entry call.
     */
    interface ChapterAiRobotFirstEntryApi {
        @FormUrlEncoded
        @POST("chapter/online/ai/robot/first/time/entry")
        Call<AiRobotFirstBean> enterChapterAiRobotFirstTime(
                @Field("chapterId") String chapterId
        );
    }

    /**
     * No fields, so no form annotation and an empty body.
     */
    interface AiRobotHistoryDeleteApi {
        @POST("ai/robot/history/delete")
        Call<ABean> deleteAiRobotHistory();
    }

    /**
     * Only firstSessionId; a null value leaves the form empty.
     */
    interface AiRobotHistoryLogApi {
        @FormUrlEncoded
        @POST("ai/robot/history/log")
        Call<AiRobotLogBean> getAiRobotHistoryLog(
                @Field("firstSessionId") String firstSessionId
        );
    }

    /**
     * Parameterless; the chapter-scoped version adds chapterId and firstStatus.
     */
    interface AiRobotQuestionChangeApi {
        @POST("ai/robot/question/change")
        Call<AiRobotQuesBean> changeAiRobotQuestion();
    }

    /**
     * Parameterless; same AiRobotFirstBean reply as the chapter variant.
     */
    interface AiRobotFirstEntryApi {
        @POST("ai/robot/first/time/entry")
        Call<AiRobotFirstBean> enterAiRobotFirstTime();
    }

    interface ReservedAiApi {}

    /**
     * page only; no limit is sent.
     */
    interface DouyinExchangeRecordApi {
        @FormUrlEncoded
        @POST("douyin/exchange/ordercode/log/page")
        Call<DouyinExchangeOrdercodeRecordBean> listDouyinExchangeRecords(
                @Field("page") String page
        );
    }

    /**
     * The key is lowercase ordercode, while the order calls elsewhere use orderCode; keys are
     * case-sensitive, so the spelling must stay as written.
     */
    interface DouyinExchangeOrdercodeApi {
        @FormUrlEncoded
        @POST("douyin/exchange/ordercode")
        Call<ClassExchangeOrdercodeBean> exchangeDouyinOrdercode(
                @Field("ordercode") String ordercode
        );
    }

    /**
     * Parameterless fetch into DouyinExchangeOrdercodeNoticeBean.
     */
    interface DouyinExchangeNoticeApi {
        @POST("douyin/exchange/ordercode/notice")
        Call<DouyinExchangeOrdercodeNoticeBean> getDouyinExchangeNotice();
    }

    /**
     * token is the only field; the reply is the generic BaseDataBean.
     */
    interface AnswerPushConfigApi {
        @FormUrlEncoded
        @POST("choice/question/activity/push/config")
        Call<BaseDataBean> getAnswerPushConfig(
                @Field("token") String token
        );
    }

    /**
     * Twin of ChapterDownloadAllPageApi without the listenbook/embed prefix: same two keys, same
     * DownloadChapterMoreBean.
     */
    interface CourseChapterDownloadAllPageApi {
        @FormUrlEncoded
        @POST("chapter/download/chapter/all/page")
        Call<DownloadChapterMoreBean> listAllCourseDownloadChapters(
                @Field("page") String page,
                @Field("courseId") String courseId
        );
    }

    /**
     * Twin of ChapterDownloadTotalApi on the non-embed path.
     */
    interface CourseChapterDownloadTotalApi {
        @FormUrlEncoded
        @POST("chapter/download/chapter/total")
        Call<DownloadChapterTotalBean> getCourseDownloadChapterTotal(
                @Field("courseId") String courseId
        );
    }

    /**
     * token only; the reply is PlayLogHeadBean.
     */
    interface StudyHistoryHomeApi {
        @FormUrlEncoded
        @POST("study/history/home")
        Call<PlayLogHeadBean> getStudyHistoryHome(
                @Field("token") String token
        );
    }

    /**
     * chapterId and studyTime are both Strings; this path sits under choice/question/activity, not
     * under course, so it is separate from SaveStudyTimeApi.
     */
    interface WrongQuestionSaveStudyTimeApi {
        @FormUrlEncoded
        @POST("choice/question/activity/wrong/question/saveStudyTime")
        Call<SaveStudyTimeBean> saveWrongQuestionStudyTime(
                @Field("chapterId") String chapterId,
                @Field("studyTime") String studyTime
        );
    }

    /**
     * goodsId and goodsSort together name the goods, the pair used by several cart and collection
     * calls.
     */
    interface AnswerGiveCouponsApi {
        @FormUrlEncoded
        @POST("choice/question/activity/give/coupons")
        Call<SimpleBean> giveAnswerCoupons(
                @Field("goodsId") String goodsId,
                @Field("goodsSort") String goodsSort
        );
    }

    /**
     * AnswerCardGoodsListApi posts to this same path; with its cardId passed as null, that call
     * produces exactly this form, so the two differ only when cardId is set.
     */
    interface AnswerGoodsListApi {
        @FormUrlEncoded
        @POST("choice/question/activity/goods/list")
        Call<RecommendStudyBean> listAnswerGoods(
                @Field("courseId") String courseId
        );
    }

    /**
     * Same path as AnswerGoodsListApi plus cardId; a null cardId drops the key and leaves courseId
     * alone.
     */
    interface AnswerCardGoodsListApi {
        @FormUrlEncoded
        @POST("choice/question/activity/goods/list")
        Call<RecommendStudyBean> listAnswerCardGoods(
                @Field("cardId") String cardId,
                @Field("courseId") String courseId
        );
    }

    /**
     * page only.
     */
    interface BookPaperOrderPageApi {
        @FormUrlEncoded
        @POST("lingdu/mall/goods/order/page")
        Call<BookPaperMyOrderRecordBean> listBookPaperOrders(
                @Field("page") String page
        );
    }

    /**
     * orderCode identifies the order to cancel.
     */
    interface BookPaperOrderCancelApi {
        @FormUrlEncoded
        @POST("lingdu/mall/goods/order/cancel")
        Call<SimpleBean> cancelBookPaperOrder(
                @Field("orderCode") String orderCode
        );
    }

    /**
     * The same four keys as BookPaperPayInfoApi; num is a String, so quantity 2 posts num=2.
     */
    interface BookPaperSubmitOrderApi {
        @FormUrlEncoded
        @POST("lingdu/mall/goods/submitOrder")
        Call<BookPaperSubmitOrderBean> submitBookPaperOrder(
                @Field("goodsId") String goodsId,
                @Field("paramId") String paramId,
                @Field("addressId") String addressId,
                @Field("num") String num
        );
    }

    /**
     * Shares its four keys with the submit call, so the same values can be reused for both
     * requests.
     */
    interface BookPaperPayInfoApi {
        @FormUrlEncoded
        @POST("lingdu/mall/goods/pay/info")
        Call<BookPaperOrderSureBean> getBookPaperPayInfo(
                @Field("goodsId") String goodsId,
                @Field("paramId") String paramId,
                @Field("addressId") String addressId,
                @Field("num") String num
        );
    }

    /**
     * goodsId only.
     */
    interface BookPaperInfoApi {
        @FormUrlEncoded
        @POST("lingdu/mall/goods/info")
        Call<BookPaperDetailBean> getBookPaperInfo(
                @Field("goodsId") String goodsId
        );
    }

    /**
     * courseId only; reply BookPaperWithBean.
     */
    interface BookPaperCourseGoodsApi {
        @FormUrlEncoded
        @POST("lingdu/mall/course/goods/list")
        Call<BookPaperWithBean> listBookPaperCourseGoods(
                @Field("courseId") String courseId
        );
    }

    /**
     * page only; no limit key.
     */
    interface BookPaperGoodsPageApi {
        @FormUrlEncoded
        @POST("lingdu/mall/goods/page")
        Call<BookPaperShoppingBean> listBookPaperGoods(
                @Field("page") String page
        );
    }

    /**
     * userId is the only key sent.
     */
    interface YearReportApi {
        @FormUrlEncoded
        @POST("learning/rate/annual/learning/eport/2025")
        Call<YearReportBean> getYearReport(
                @Field("userId") String userId
        );
    }

    /**
     * Parameterless fetch into CommentTipsBean.
     */
    interface CommentTipsApi {
        @POST("courseOperation/add/tips")
        Call<CommentTipsBean> getCommentTips();
    }

    /**
     * commentType and page, both Strings.
     */
    interface CommentOrLingduListApi {
        @FormUrlEncoded
        @POST("chapter/comment/admin/commentOrLingdu/list")
        Call<CommentOrLingduListBean> listCommentOrLingdu(
                @Field("commentType") String commentType,
                @Field("page") String page
        );
    }

    /**
     * id and img, the same keys CommentImageDeleteApi sends to a different path.
     */
    interface CommentLingduImageDeleteApi {
        @FormUrlEncoded
        @POST("chapter/comment/delete/lingdu/img")
        Call<SimpleBean> deleteLingduImage(
                @Field("id") String id,
                @Field("img") String img
        );
    }

    /**
     * Same key pair as the lingdu image delete, aimed at chapter/comment/delete/img.
     */
    interface CommentImageDeleteApi {
        @FormUrlEncoded
        @POST("chapter/comment/delete/img")
        Call<SimpleBean> deleteCommentImage(
                @Field("id") String id,
                @Field("img") String img
        );
    }

    /**
     * recommendIndex is a String and imgs is one joined string; any null field among the four is
     * left out of the form.
     */
    interface OrderRecommendCommentApi {
        @FormUrlEncoded
        @POST("order/recommend/comment/evaluate")
        Call<SimpleBean> evaluateOrder(
                @Field("orderCode") String orderCode,
                @Field("recommendComment") String recommendComment,
                @Field("recommendIndex") String recommendIndex,
                @Field("imgs") String imgs
        );
    }

    /**
     * Parameterless; returns ReadBookUpSTSBean like the lingdu and essay STS calls.
     */
    interface OrderRecommendCommentStsApi {
        @POST("order/recommend/comment/sts")
        Call<ReadBookUpSTSBean> getOrderCommentSts();
    }

    /**
     * Parameterless fetch of OrderDetailCommentConfigBean.
     */
    interface OrderRecommendScoreConfigApi {
        @POST("order/recommend/comment/score/config")
        Call<OrderDetailCommentConfigBean> getOrderCommentScoreConfig();
    }

    /**
     * goodsId, goodsSort and page; all three are Strings.
     */
    interface SimilarCoursePageApi {
        @FormUrlEncoded
        @POST("similar/course/page")
        Call<ClassSimilarPageBean> listSimilarCourses(
                @Field("goodsId") String goodsId,
                @Field("goodsSort") String goodsSort,
                @Field("page") String page
        );
    }

    /**
     * Same five keys as ListenBookChapterPageApi, without the embed prefix; both read
     * ChapterPageBean.
     */
    interface CourseChapterPageApi {
        @FormUrlEncoded
        @POST("course/chapter/page")
        Call<ChapterPageBean> listCourseChapters(
                @Field("courseId") String courseId,
                @Field("cateId") String cateId,
                @Field("limit") String limit,
                @Field("page") String page,
                @Field("sort") String sort
        );
    }

    /**
     * shareId only; reply is the generic SimpleBean.
     */
    interface LingduShareLikeApi {
        @FormUrlEncoded
        @POST("lingdu/share/like")
        Call<SimpleBean> likeLingduShare(
                @Field("shareId") String shareId
        );
    }

    /**
     * Same path as LingduShareMyPageApi; with shareId passed as null it sends exactly the form
     * that call sends.
     */
    interface LingduShareMyPageByIdApi {
        @FormUrlEncoded
        @POST("lingdu/share/me/page")
        Call<ReadBookPlayListBean> listMyLingduSharesById(
                @Field("page") String page,
                @Field("shareId") String shareId
        );
    }

    /**
     * page, courseId and shareId; a null shareId removes that key.
     */
    interface LingduShareCoursePageApi {
        @FormUrlEncoded
        @POST("lingdu/share/course/info/page")
        Call<ReadBookPlayListBean> listLingduCourseShares(
                @Field("page") String page,
                @Field("courseId") String courseId,
                @Field("shareId") String shareId
        );
    }

    /**
     * A single shareId, unlike LingduShareDeleteApi, which takes shareIds as one string.
     */
    interface LingduShareAdminDeleteApi {
        @FormUrlEncoded
        @POST("lingdu/share/admin/delete")
        Call<SimpleBean> adminDeleteLingduShare(
                @Field("shareId") String shareId
        );
    }

    /**
     * shareIds is one String, so several ids must be joined by the caller before sending.
     */
    interface LingduShareDeleteApi {
        @FormUrlEncoded
        @POST("lingdu/share/delete")
        Call<SimpleBean> deleteLingduShares(
                @Field("shareIds") String shareIds
        );
    }

    /**
     * A raw RequestBody with its own media type; a null shareInfo makes Retrofit throw.
     */
    interface LingduShareUploadApi {
        @POST("lingdu/share/upload")
        Call<SimpleBean> uploadLingduShare(
                @Body RequestBody shareInfo
        );
    }

    /**
     * courseId is the only key; reply ReadBookUpSTSBean.
     */
    interface LingduShareStsApi {
        @FormUrlEncoded
        @POST("lingdu/share/sts")
        Call<ReadBookUpSTSBean> getLingduShareSts(
                @Field("courseId") String courseId
        );
    }

    /**
     * page only; the shareId variant posts to the same path.
     */
    interface LingduShareMyPageApi {
        @FormUrlEncoded
        @POST("lingdu/share/me/page")
        Call<ReadBookPlayListBean> listMyLingduShares(
                @Field("page") String page
        );
    }

    /**
     * Parameterless fetch into ReadBookUpRemarkBean.
     */
    interface LingduShareRemarkApi {
        @POST("lingdu/share/remark")
        Call<ReadBookUpRemarkBean> getLingduShareRemark();
    }

    /**
     * id plus one data string that the caller serializes; the reply AnswerDoTaskBean matches the
     * query calls.
     */
    interface AnswerInsertHomeworkApi {
        @FormUrlEncoded
        @POST("choice/question/activity/insert/homework")
        Call<AnswerDoTaskBean> insertAnswerHomework(
                @Field("id") String id,
                @Field("data") String data
        );
    }

    /**
     * id only, on the redo/query path rather than the plain query path.
     */
    interface AnswerRedoHomeworkApi {
        @FormUrlEncoded
        @POST("choice/question/activity/redo/query/homework")
        Call<AnswerDoTaskBean> queryRedoAnswerHomework(
                @Field("id") String id
        );
    }

    /**
     * Same path as AnswerHomeworkApi; a null redoType drops the key and yields exactly that call's
     * form.
     */
    interface AnswerHomeworkRedoTypeApi {
        @FormUrlEncoded
        @POST("choice/question/activity/query/homework")
        Call<AnswerDoTaskBean> queryAnswerHomeworkByRedoType(
                @Field("id") String id,
                @Field("redoType") String redoType
        );
    }

    /**
     * Single id on the path that AnswerHomeworkRedoTypeApi also uses.
     */
    interface AnswerHomeworkApi {
        @FormUrlEncoded
        @POST("choice/question/activity/query/homework")
        Call<AnswerDoTaskBean> queryAnswerHomework(
                @Field("id") String id
        );
    }

    /**
     * Parameterless list into AnswerDayListBean.
     */
    interface AnswerDayListApi {
        @POST("choice/question/activity/homepage/homework/activity/list/202601")
        Call<AnswerDayListBean> listAnswerDayActivities();
    }

    /**
     * page before limit here, the reverse of several other paged calls; only keys matter, so the
     * order is harmless.
     */
    interface AnswerChallengeCountLogApi {
        @FormUrlEncoded
        @POST("choice/question/activity/challenge/count/log")
        Call<AnswerToChannelNumListBean> listChallengeCountLogs(
                @Field("page") String page,
                @Field("limit") String limit
        );
    }

    /**
     * Parameterless list into AnswerSignListBean.
     */
    interface AnswerScoreListApi {
        @POST("choice/question/activity/score/list")
        Call<AnswerSignListBean> listAnswerScores();
    }

    /**
     * id only; reply is the generic BaseDataBean.
     */
    interface AnswerExtraScoreApi {
        @FormUrlEncoded
        @POST("choice/question/activity/extra/score")
        Call<BaseDataBean> getExtraScore(
                @Field("id") String id
        );
    }

    /**
     * Parameterless fetch into AnswerSignBean.
     */
    interface AnswerHomepageScoreApi {
        @POST("choice/question/activity/homepage/score")
        Call<AnswerSignBean> getHomepageScore();
    }

    /**
     * page, limit and indexTypeCode, all Strings.
     */
    interface HomeCoursePageApi {
        @FormUrlEncoded
        @POST("homepage/course/page")
        Call<HomeMoreListBean> listHomeCourses(
                @Field("page") String page,
                @Field("limit") String limit,
                @Field("indexTypeCode") String indexTypeCode
        );
    }

    /**
     * isHide is a String, so a flag like 1 is sent as isHide=1.
     */
    interface GoodWorkCateListApi {
        @FormUrlEncoded
        @POST("good/work/cate/list")
        Call<HomeGoodTaskBean> listGoodWorkCategories(
                @Field("isHide") String isHide
        );
    }

    /**
     * Parameterless fetch into HomeDataBean.
     */
    interface HomeRecommendApi {
        @POST("homepage/recommend/202401")
        Call<HomeDataBean> getHomeRecommend();
    }

    /**
     * Parameterless fetch into AliTokenBean.
     */
    interface AliyunTokenApi {
        @POST("aliyun/token")
        Call<AliTokenBean> getAliyunToken();
    }

    /**
     * Twin of ListenBookLearningRateResetApi with the same id and type keys.
     */
    interface LearningRateResetApi {
        @FormUrlEncoded
        @POST("learning/rate/reset")
        Call<SimpleBean> resetLearningRate(
                @Field("id") String id,
                @Field("type") String type
        );
    }

    /**
     * Parameterless fetch into AboutUsBean.
     */
    interface AboutUsApi {
        @POST("about/us/license/information")
        Call<AboutUsBean> getAboutUsLicense();
    }

    /**
     * No fields, so the reset request carries an empty body.
     */
    interface CustomCateResetApi {
        @POST("custom/member/course/cate/reset")
        Call<SimpleBean> resetCustomCategories();
    }

    /**
     * cateIdList is one String, so the whole ordering travels as one joined value, escaped as a
     * unit.
     */
    interface CustomCateSortApi {
        @FormUrlEncoded
        @POST("custom/member/course/cate/sort/batch/update")
        Call<SimpleBean> sortCustomCategories(
                @Field("cateIdList") String cateIdList
        );
    }

    /**
     * cateId, goodsId and goodsSort together identify the entry to delete.
     */
    interface CustomCateCourseDeleteApi {
        @FormUrlEncoded
        @POST("custom/member/course/cate/course/delete")
        Call<SimpleBean> deleteCustomCateCourse(
                @Field("cateId") String cateId,
                @Field("goodsId") String goodsId,
                @Field("goodsSort") String goodsSort
        );
    }

    /**
     * A raw RequestBody; a null sortInfo makes Retrofit throw.
     */
    interface CustomCateCourseSortApi {
        @POST("custom/member/course/cate/course/sort/batch/update")
        Call<SimpleBean> sortCustomCateCourses(
                @Body RequestBody sortInfo
        );
    }

    /**
     * A raw RequestBody like the sort call; its media type is whatever the caller set.
     */
    interface CustomCateCourseInsertApi {
        @POST("custom/member/course/cate/course/batch/insert")
        Call<SimpleBean> insertCustomCateCourses(
                @Body RequestBody courseInfo
        );
    }

    /**
     * A raw RequestBody even for a list query; null is rejected by Retrofit.
     */
    interface CustomCateNotInsertedListApi {
        @POST("custom/member/course/not/insert/list")
        Call<AddClassToCateListBean> listNotInsertedCourses(
                @Body RequestBody queryInfo
        );
    }

    /**
     * cateId only.
     */
    interface CustomCateCourseListApi {
        @FormUrlEncoded
        @POST("custom/member/course/cate/course/list")
        Call<ClassManagerCateListBean> listCustomCateCourses(
                @Field("cateId") String cateId
        );
    }

    /**
     * The reply type is the nested ClassManagerListBean.DataBean, so the converter maps the whole
     * response onto that inner class rather than the outer list bean.
     */
    interface CustomCateDeleteApi {
        @FormUrlEncoded
        @POST("custom/member/course/cate/delete")
        Call<ClassManagerListBean.DataBean> deleteCustomCategory(
                @Field("cateId") String cateId
        );
    }

    /**
     * cateName first, then cateId; the name is url-encoded, so spaces and symbols in it stay
     * inside the value.
     */
    interface CustomCateRenameApi {
        @FormUrlEncoded
        @POST("custom/member/course/cate/name/update")
        Call<SimpleBean> renameCustomCategory(
                @Field("cateName") String cateName,
                @Field("cateId") String cateId
        );
    }

    /**
     * cateName only.
     */
    interface CustomCateInsertApi {
        @FormUrlEncoded
        @POST("custom/member/course/cate/insert")
        Call<SimpleBean> insertCustomCategory(
                @Field("cateName") String cateName
        );
    }

    /**
     * id only; reply is SimpleBean.
     */
    interface HeadressMemberWearCancelApi {
        @FormUrlEncoded
        @POST("headress/member/wear/cancel")
        Call<SimpleBean> cancelMemberHeadressWear(
                @Field("id") String id
        );
    }

    /**
     * Reads IntegralHeadRessBean, the same type HeadressWearApi returns.
     */
    interface HeadressMemberWearApi {
        @FormUrlEncoded
        @POST("headress/member/wear")
        Call<IntegralHeadRessBean> wearMemberHeadress(
                @Field("id") String id
        );
    }

    /**
     * page and limit, both Strings.
     */
    interface HeadressMemberListApi {
        @FormUrlEncoded
        @POST("headress/member/list")
        Call<HeadRessListBean> listMemberHeadresses(
                @Field("page") String page,
                @Field("limit") String limit
        );
    }

    /**
     * Same id key and reply type as the member wear call, on a different path.
     */
    interface HeadressWearApi {
        @FormUrlEncoded
        @POST("headress/wear")
        Call<IntegralHeadRessBean> wearHeadress(
                @Field("id") String id
        );
    }

    /**
     * Five String keys; any passed as null is left out of the form.
     */
    interface OneClickWxRegisterApi {
        @FormUrlEncoded
        @POST("member/oneClick/newWxRegister")
        Call<PhoneLoginBean> registerOneClickWx(
                @Field("tokenId") String tokenId,
                @Field("accessToken") String accessToken,
                @Field("openId") String openId,
                @Field("oneClickLoginToken") String oneClickLoginToken,
                @Field("deviceNumber") String deviceNumber
        );
    }

    /**
     * The one-click token and deviceNumber are the only keys.
     */
    interface OneClickLoginApi {
        @FormUrlEncoded
        @POST("member/oneClick/login")
        Call<PhoneLoginBean> loginOneClick(
                @Field("oneClickLoginToken") String oneClickLoginToken,
                @Field("deviceNumber") String deviceNumber
        );
    }

    /**
     * token only.
     */
    interface ScoreExpireShowApi {
        @FormUrlEncoded
        @POST("score/expire/show")
        Call<IntegralShoppingExpireShowBean> getScoreExpireShow(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface SharePosterRemarkApi {
        @FormUrlEncoded
        @POST("share/poster/remark")
        Call<SharePosterRemarkBean> getSharePosterRemark(
                @Field("token") String token
        );
    }

    /**
     * page and limit; InvitationRebateCoinRankApi has the same shape.
     */
    interface InvitationCountRankApi {
        @FormUrlEncoded
        @POST("invitation/rank/invitation/count")
        Call<PromotionCenterInvitePeopleBean> listInvitationCountRank(
                @Field("page") String page,
                @Field("limit") String limit
        );
    }

    /**
     * Same page and limit keys as the invitation count rank.
     */
    interface InvitationRebateCoinRankApi {
        @FormUrlEncoded
        @POST("invitation/rank/rebate/coin")
        Call<PromotionCenterInComeBean> listRebateCoinRank(
                @Field("page") String page,
                @Field("limit") String limit
        );
    }

    /**
     * type is the only key.
     */
    interface InvitationMyRankApi {
        @FormUrlEncoded
        @POST("invitation/rank/me")
        Call<PromotionCenterAddIncomeMineRankingBean> getMyInvitationRank(
                @Field("type") String type
        );
    }

    /**
     * page, limit and type, all Strings.
     */
    interface InvitationRankApi {
        @FormUrlEncoded
        @POST("invitation/rank")
        Call<PromotionCenterAddIncomeRankingBean> listInvitationRank(
                @Field("page") String page,
                @Field("limit") String limit,
                @Field("type") String type
        );
    }

    /**
     * keywords only.
     */
    interface ScoreMallSearchApi {
        @FormUrlEncoded
        @POST("score/mall/courseOrVipcard/search")
        Call<IntegralShoppingClassMoreSearchResultBean> searchScoreMall(
                @Field("keywords") String keywords
        );
    }

    /**
     * limit then page.
     */
    interface ScoreMallListApi {
        @FormUrlEncoded
        @POST("score/mall/courseOrVipcard/list")
        Call<IntegralShoppingClassMoretBean> listScoreMall(
                @Field("limit") String limit,
                @Field("page") String page
        );
    }

    /**
     * limit then page; reply TalkShowBatchKeyBean.
     */
    interface VipNotUnlockedChaptersApi {
        @FormUrlEncoded
        @POST("vip/notUnlocked/chapters")
        Call<TalkShowBatchKeyBean> listNotUnlockedChapters(
                @Field("limit") String limit,
                @Field("page") String page
        );
    }

    /**
     * courseId only.
     */
    interface ViewPermissionsApi {
        @FormUrlEncoded
        @POST("view/permissions")
        Call<DownLoadPermissionBean> getViewPermissions(
                @Field("courseId") String courseId
        );
    }

    /**
     * courseId only, on course/filepreview without the v2 segment.
     */
    interface FilePreviewExistApi {
        @FormUrlEncoded
        @POST("course/filepreview/exist")
        Call<PdfIsExitBean> checkFilePreviewExist(
                @Field("courseId") String courseId
        );
    }

    /**
     * courseId only, under v2.
     */
    interface FilePreviewCategoryApi {
        @FormUrlEncoded
        @POST("v2/course/filepreview/category/list")
        Call<FilePDFPreviewCategoryBean> listFilePreviewCategories(
                @Field("courseId") String courseId
        );
    }

    /**
     * token only.
     */
    interface ChapterCategoryListApi {
        @FormUrlEncoded
        @POST("chapter/category/list")
        Call<TalkMemberClassCategoryBean> listChapterCategories(
                @Field("token") String token
        );
    }

    /**
     * The path ends with a slash, and that slash is kept in the request URL; dropping it would
     * address a different path string.
     */
    interface FilePreviewListApi {
        @FormUrlEncoded
        @POST("v2/course/filepreview/")
        Call<FilePDFPreviewBean> listFilePreviews(
                @Field("page") String page,
                @Field("limit") String limit,
                @Field("courseId") String courseId,
                @Field("name") String name,
                @Field("cateId") String cateId
        );
    }

    /**
     * keywords, cardId and page, all Strings.
     */
    interface TalkshowCardChapterSearchApi {
        @FormUrlEncoded
        @POST("talkshow/card/chapter/search/page")
        Call<SearchCardIdChapterBean> searchCardChapters(
                @Field("keywords") String keywords,
                @Field("cardId") String cardId,
                @Field("page") String page
        );
    }

    /**
     * isMyCourse is a String flag; null leaves it out.
     */
    interface SearchChapterApi {
        @FormUrlEncoded
        @POST("search/searchChapter")
        Call<SearchChapterBean> searchChapters(
                @Field("keywords") String keywords,
                @Field("courseId") String courseId,
                @Field("isMyCourse") String isMyCourse
        );
    }

    /**
     * id only.
     */
    interface GoodWorkGreatApi {
        @FormUrlEncoded
        @POST("goodWork/great")
        Call<SimpleBean> greatGoodWork(
                @Field("id") String id
        );
    }

    /**
     * cateId, page and id.
     */
    interface GoodWorkInfoListApi {
        @FormUrlEncoded
        @POST("goodWork/goodWorkInfoList")
        Call<TaskShowInfoBean> listGoodWorkInfo(
                @Field("cateId") String cateId,
                @Field("page") String page,
                @Field("id") String id
        );
    }

    /**
     * isHide, cateId and page, with the same TaskShowInfoBean reply as GoodWorkInfoListApi.
     */
    interface GoodWorkChangeListApi {
        @FormUrlEncoded
        @POST("goodWork/changeList/20230612")
        Call<TaskShowInfoBean> changeGoodWorkList(
                @Field("isHide") String isHide,
                @Field("cateId") String cateId,
                @Field("page") String page
        );
    }

    interface ExpressTrackApi {
        @GET("kuaidi/testQueryTrack")
        Call<IntegralShoppingOrderTrackInfoBean> queryExpressTrack(
                @Query("num") String num,
                @Query("com") String com,
                @Query("phone") String phone
        );
    }

    /**
     * token only.
     */
    interface VipFreeChapterListApi {
        @FormUrlEncoded
        @POST("vip/freeChapterlist")
        Call<TalkMemberFreeClassBean> listVipFreeChapters(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface BookMarkFreeChapterListApi {
        @FormUrlEncoded
        @POST("bookmark/freeChapterList")
        Call<BookMarkFreeListBean> listBookMarkFreeChapters(
                @Field("token") String token
        );
    }

    /**
     * keywords and page; SearchCoursePageApi adds onlineFlag, and both read BookMarkSearchBean.
     */
    interface ListenBookSearchCourseApi {
        @FormUrlEncoded
        @POST("listenbook/embed/search/searchCourseByPage")
        Call<BookMarkSearchBean> searchListenBookCourses(
                @Field("keywords") String keywords,
                @Field("page") String page
        );
    }

    /**
     * Adds onlineFlag to the listen-book search's two keys; a null onlineFlag makes the form
     * identical in keys to that call.
     */
    interface SearchCoursePageApi {
        @FormUrlEncoded
        @POST("search/searchCourseByPage")
        Call<BookMarkSearchBean> searchCoursesByPage(
                @Field("keywords") String keywords,
                @Field("page") String page,
                @Field("onlineFlag") String onlineFlag
        );
    }

    /**
     * strBid and couponId; a null couponId drops the key, which sends the order without a coupon
     * field.
     */
    interface BookMarkSubmitOrderApi {
        @FormUrlEncoded
        @POST("bookmark/submitOrder")
        Call<MemberVipPayBean> submitBookMarkOrder(
                @Field("strBid") String strBid,
                @Field("couponId") String couponId
        );
    }

    /**
     * The key is bId with a capital I, while the submit call uses strBid; each key must stay
     * spelled as written.
     */
    interface BookMarkToCalApi {
        @FormUrlEncoded
        @POST("bookmark/toCal")
        Call<BookMarkSureOrderBean> calculateBookMarkOrder(
                @Field("bId") String bId
        );
    }

    /**
     * courseId only.
     */
    interface BookMarkExchangeApi {
        @FormUrlEncoded
        @POST("bookmark/exchange")
        Call<SimpleBean> exchangeBookMark(
                @Field("courseId") String courseId
        );
    }

    /**
     * page only.
     */
    interface BookMarkOrderListApi {
        @FormUrlEncoded
        @POST("bookmark/bookmarkOrderList")
        Call<BookMarkRecordBean> listBookMarkOrders(
                @Field("page") String page
        );
    }

    /**
     * token only.
     */
    interface MyBookMarkListApi {
        @FormUrlEncoded
        @POST("bookmark/getList")
        Call<MyBookMarkBean> listMyBookMarks(
                @Field("token") String token
        );
    }

    interface BookMarkChapterListApi {
        @GET("bookmark/chapterList/{courseId}/{page}")
        Call<BookMarkListBean> listBookMarkChapters(
                @Path("courseId") String courseId,
                @Path("page") String page
        );
    }

    /**
     * courseId only.
     */
    interface BookMarkCourseInfoApi {
        @FormUrlEncoded
        @POST("bookmark/courseInfo")
        Call<BookMarkDetailBean> getBookMarkCourseInfo(
                @Field("courseId") String courseId
        );
    }

    /**
     * studyFlag is a primitive int, so it is always sent, even as 0, while a null page is dropped.
     */
    interface BookMarkNewestCourseApi {
        @FormUrlEncoded
        @POST("bookmark/newestCourseByPage")
        Call<BookMarkNewBean> listNewestBookMarkCourses(
                @Field("page") String page,
                @Field("studyFlag") int studyFlag
        );
    }

    /**
     * token only.
     */
    interface BookMarkMyTitleApi {
        @FormUrlEncoded
        @POST("bookmark/myBookmark")
        Call<BookMarkHomeTitleBean> getMyBookMarkTitles(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface BookMarkCourseListApi {
        @FormUrlEncoded
        @POST("bookmark/courseList")
        Call<BookMarkHomeBean> listBookMarkCourses(
                @Field("token") String token
        );
    }

    /**
     * poster, courseId and type, all Strings.
     */
    interface ShareCoursePosterApi {
        @FormUrlEncoded
        @POST("course/shareCourseInfoByPoster")
        Call<SimpleBean> shareCourseByPoster(
                @Field("poster") String poster,
                @Field("courseId") String courseId,
                @Field("type") String type
        );
    }

    /**
     * Same path as ShareCourseInfoApi with the same two keys in the other order; only the reply
     * type differs, here ChapterSharePosterInfoBean.
     */
    interface ShareCoursePosterInfoApi {
        @FormUrlEncoded
        @POST("course/shareCourseInfo")
        Call<ChapterSharePosterInfoBean> getSharePosterInfo(
                @Field("courseId") String courseId,
                @Field("type") String type
        );
    }

    /**
     * keywords only.
     */
    interface LiveClassSearchApi {
        @FormUrlEncoded
        @POST("search/searchOnlineCourse")
        Call<LiveClassSearchBean> searchOnlineCourses(
                @Field("keywords") String keywords
        );
    }

    /**
     * page and indexTypeCode.
     */
    interface LiveClassTypePageApi {
        @FormUrlEncoded
        @POST("indexOnline/courseInfoListByPage")
        Call<LiveClassTypeBean> listLiveClassesByType(
                @Field("page") String page,
                @Field("indexTypeCode") String indexTypeCode
        );
    }

    /**
     * page and courseType.
     */
    interface LiveClassPublicPageApi {
        @FormUrlEncoded
        @POST("online/courseListByPage")
        Call<LiveClassPublicBean> listPublicLiveClasses(
                @Field("page") String page,
                @Field("courseType") String courseType
        );
    }

    /**
     * token only.
     */
    interface MemberInfoImproveApi {
        @FormUrlEncoded
        @POST("member/memberInfoImprove")
        Call<ImproveInfoShowBean> getMemberInfoImprove(
                @Field("token") String token
        );
    }

    /**
     * tel only.
     */
    interface UpdateWxBindByTelApi {
        @FormUrlEncoded
        @POST("member/updateWxBindByTel")
        Call<SimpleBean> updateWxBindByTel(
                @Field("tel") String tel
        );
    }

    /**
     * tel only; reply WeiXinByTelBean.
     */
    interface UserWxByTelApi {
        @FormUrlEncoded
        @POST("member/getUserWxByTel")
        Call<WeiXinByTelBean> getUserWxByTel(
                @Field("tel") String tel
        );
    }

    /**
     * key is the only field.
     */
    interface MemberSelectInfoApi {
        @FormUrlEncoded
        @POST("member/selectInfo")
        Call<SimpleBean> selectMemberInfo(
                @Field("key") String key
        );
    }

    /**
     * token only.
     */
    interface CountryCodeApi {
        @FormUrlEncoded
        @POST("member/countryCode")
        Call<SelectCountryBean> getCountryCodes(
                @Field("token") String token
        );
    }

    /**
     * token only; reply LiveClassIconBean.
     */
    interface LiveClassIconApi {
        @FormUrlEncoded
        @POST("indexOnline/courseList")
        Call<LiveClassIconBean> listLiveClassIcons(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface ChapterCardFlagApi {
        @FormUrlEncoded
        @POST("chapterCard/getFlag")
        Call<SimpleBean> getChapterCardFlag(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface ChapterCardOrderListApi {
        @FormUrlEncoded
        @POST("chapterCard/chapterCardOrderList")
        Call<ChapterKeyPackageRecordBean> listChapterCardOrders(
                @Field("token") String token
        );
    }

    /**
     * strCid only.
     */
    interface ChapterCardSubmitOrderApi {
        @FormUrlEncoded
        @POST("chapterCard/submitOrder")
        Call<MemberVipPayBean> submitChapterCardOrder(
                @Field("strCid") String strCid
        );
    }

    /**
     * cardId only.
     */
    interface ChapterCardToCalApi {
        @FormUrlEncoded
        @POST("chapterCard/toCal")
        Call<ChapterNowBuyKeyPackageBean> calculateChapterCardOrder(
                @Field("cardId") String cardId
        );
    }

    /**
     * token only.
     */
    interface ChapterCardListApi {
        @FormUrlEncoded
        @POST("chapterCard/getList")
        Call<ChapterKeyPackageBean> listChapterCards(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface CancellationStatusApi {
        @FormUrlEncoded
        @POST("member/cancellation/show/status")
        Call<ShowAccountBean> getCancellationStatus(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface UpdateWxBindApi {
        @FormUrlEncoded
        @POST("member/updateWxBind")
        Call<SimpleBean> updateWxBind(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface UserWxApi {
        @FormUrlEncoded
        @POST("member/getUserWx")
        Call<UserWxBean> getUserWx(
                @Field("token") String token
        );
    }

    /**
     * courseId and page.
     */
    interface LiveStudyChapterListApi {
        @FormUrlEncoded
        @POST("online/studyChapterList")
        Call<LiveMyClassListBean> listLiveStudyChapters(
                @Field("courseId") String courseId,
                @Field("page") String page
        );
    }

    /**
     * token only.
     */
    interface LiveStudyCenterCourseApi {
        @FormUrlEncoded
        @POST("online/studyCourseList/learning/center")
        Call<StudayCenterLiveCourseBean> listLearningCenterLiveCourses(
                @Field("token") String token
        );
    }

    /**
     * id only.
     */
    interface LiveSubscribeApi {
        @FormUrlEncoded
        @POST("online/subscribe")
        Call<SimpleBean> subscribeLive(
                @Field("id") String id
        );
    }

    /**
     * GET with the id placed in the path; a null id makes Retrofit throw instead of sending.
     */
    interface LiveChapterListApi {
        @GET("online/chapterList/{id}")
        Call<LiveClassListBean> listLiveChapters(
                @Path("id") String id
        );
    }

    /**
     * Same path-template rules as the chapter list call above.
     */
    interface LiveCourseInfoApi {
        @GET("online/courseInfo/{id}")
        Call<LiveClassDetailBean> getLiveCourseInfo(
                @Path("id") String id
        );
    }

    /**
     * token only.
     */
    interface HomeBookMarkApi {
        @FormUrlEncoded
        @POST("bookmark/bookmarkCourse")
        Call<HomeBookMarkBean> getHomeBookMarks(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface HomeLiveClassApi {
        @FormUrlEncoded
        @POST("online/courseList")
        Call<HomeLiveClassBean> getHomeLiveClasses(
                @Field("token") String token
        );
    }

    /**
     * The path segment Live is capitalized, and URL paths are case-sensitive, so it must stay as
     * written.
     */
    interface LeaveLiveRoomApi {
        @FormUrlEncoded
        @POST("Live/leaveLiveRoom")
        Call<SimpleBean> leaveLiveRoom(
                @Field("roomId") String roomId
        );
    }

    /**
     * roomId only, under the same capitalized Live prefix.
     */
    interface CloseLiveRoomApi {
        @FormUrlEncoded
        @POST("Live/closeLiveRoom")
        Call<CloseLiveRoomBean> closeLiveRoom(
                @Field("roomId") String roomId
        );
    }

    /**
     * roomId and page.
     */
    interface LiveCourseListApi {
        @FormUrlEncoded
        @POST("Live/liveCourseList")
        Call<LiveCourseListBean> listLiveCourses(
                @Field("roomId") String roomId,
                @Field("page") String page
        );
    }

    /**
     * courseId and chapterId.
     */
    interface EnterLiveRoomApi {
        @FormUrlEncoded
        @POST("Live/enterLiveRoom")
        Call<LiveDataBean> enterLiveRoom(
                @Field("courseId") String courseId,
                @Field("chapterId") String chapterId
        );
    }

    /**
     * token only.
     */
    interface LiveMqConfigApi {
        @FormUrlEncoded
        @POST("Live/getMqConfig")
        Call<LiveMQTTConfigBean> getLiveMqConfig(
                @Field("token") String token
        );
    }

    /**
     * taskId only.
     */
    interface ScoreTaskApi {
        @FormUrlEncoded
        @POST("score/getTaskScore")
        Call<SimpleBean> getTaskScore(
                @Field("taskId") String taskId
        );
    }

    /**
     * page only.
     */
    interface ScoreOrderListApi {
        @FormUrlEncoded
        @POST("score/orderList")
        Call<IntegralShoppingOrderRecordBean> listScoreOrders(
                @Field("page") String page
        );
    }

    /**
     * sid, aid, pid and num as in the exchange calls below, plus payType; the reply
     * IntegralShoppingExchangeOrderSurePayFreight is a different type from theirs.
     */
    interface ScoreExchangePhysicalApi {
        @FormUrlEncoded
        @POST("score/exchange/physical")
        Call<IntegralShoppingExchangeOrderSurePayFreight> exchangePhysical(
                @Field("sid") String sid,
                @Field("aid") String aid,
                @Field("pid") String pid,
                @Field("num") String num,
                @Field("payType") String payType
        );
    }

    /**
     * The same four keys as ScoreToExchangeApi, but this call reads
     * IntegralShoppingExchangeOrderSureBean.
     */
    interface ScoreDoExchangeApi {
        @FormUrlEncoded
        @POST("score/doExchange")
        Call<IntegralShoppingExchangeOrderSureBean> doScoreExchange(
                @Field("sid") String sid,
                @Field("aid") String aid,
                @Field("pid") String pid,
                @Field("num") String num
        );
    }

    /**
     * Shares its four keys with doScoreExchange, so the same arguments can go to both.
     */
    interface ScoreToExchangeApi {
        @FormUrlEncoded
        @POST("score/toExchange")
        Call<IntegralShoppingExchangeOrderBean> toScoreExchange(
                @Field("sid") String sid,
                @Field("aid") String aid,
                @Field("pid") String pid,
                @Field("num") String num
        );
    }

    /**
     * sid only.
     */
    interface ScoreGoodsInfoApi {
        @FormUrlEncoded
        @POST("score/scoreGoodsInfo")
        Call<IntegralShoppingDetailBean> getScoreGoodsInfo(
                @Field("sid") String sid
        );
    }

    /**
     * token only.
     */
    interface ScoreGoodsPageApi {
        @FormUrlEncoded
        @POST("score/20241127/scoreGoodsPage")
        Call<IntegralShoppingListBean> listScoreGoods(
                @Field("token") String token
        );
    }

    /**
     * aid only.
     */
    interface AddressSetDefaultApi {
        @FormUrlEncoded
        @POST("member/setDefault")
        Call<SimpleBean> setDefaultAddress(
                @Field("aid") String aid
        );
    }

    /**
     * aid only.
     */
    interface AddressDeleteApi {
        @FormUrlEncoded
        @POST("member/delAddress")
        Call<SimpleBean> deleteAddress(
                @Field("aid") String aid
        );
    }

    /**
     * A null aid leaves the key out of the form, whereas an empty string sends aid= with no value;
     * the other five fields follow the same rule.
     */
    interface AddressSaveApi {
        @FormUrlEncoded
        @POST("member/addOrUpdateAddress")
        Call<SimpleBean> addOrUpdateAddress(
                @Field("aid") String aid,
                @Field("recipient") String recipient,
                @Field("contact") String contact,
                @Field("city") String city,
                @Field("address") String address,
                @Field("defaultFlag") String defaultFlag
        );
    }

    /**
     * aid only.
     */
    interface AddressInfoApi {
        @FormUrlEncoded
        @POST("member/addressInfo")
        Call<AddressManageEditBean> getAddressInfo(
                @Field("aid") String aid
        );
    }

    /**
     * token only.
     */
    interface AddressListApi {
        @FormUrlEncoded
        @POST("member/addressList")
        Call<AddressManageBean> listAddresses(
                @Field("token") String token
        );
    }

    /**
     * page and type.
     */
    interface ScoreLogPageApi {
        @FormUrlEncoded
        @POST("score/scoreLogPage")
        Call<IntegralRecordBean> listScoreLogs(
                @Field("page") String page,
                @Field("type") String type
        );
    }

    /**
     * token only.
     */
    interface ScoreSignInApi {
        @FormUrlEncoded
        @POST("score/saveSignInLog")
        Call<IntegralSignBean> saveSignInLog(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface MyScoreApi {
        @FormUrlEncoded
        @POST("score/myScorePage")
        Call<MyIntegralBean> getMyScore(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface VipModuleApi {
        @FormUrlEncoded
        @POST("vip/vipModule")
        Call<MemberModuleBean> getVipModule(
                @Field("token") String token
        );
    }

    /**
     * page and limit.
     */
    interface VipUnlockCoursePageApi {
        @FormUrlEncoded
        @POST("vip/unlock/course/page")
        Call<ClassKeyBean> listUnlockedCourses(
                @Field("page") String page,
                @Field("limit") String limit
        );
    }

    /**
     * page only.
     */
    interface VipChapterCardListApi {
        @FormUrlEncoded
        @POST("vip/myChapterCardList")
        Call<MemberKeyBean> listMyChapterCards(
                @Field("page") String page
        );
    }

    /**
     * page only.
     */
    interface VipChapterCardLogApi {
        @FormUrlEncoded
        @POST("vip/getChapterCardLogList")
        Call<MemberKeyRecordBean> listChapterCardLogs(
                @Field("page") String page
        );
    }

    /**
     * A List field repeats its key once per element: type "1" with [3, 8] posts
     * type=1&chapterIds=3&chapterIds=8. An empty list sends no chapterIds key, and null elements
     * are skipped.
     */
    interface VipExchangeChaptersApi {
        @FormUrlEncoded
        @POST("vipPay/exchangeChapter")
        Call<SimpleBean> exchangeChapters(
                @Field("type") String type,
                @Field("chapterIds") List<Integer> chapterIds
        );
    }

    /**
     * Same path as the list variant, but it sends one chapterId key, so the two calls differ in
     * the key name as well as the count.
     */
    interface VipExchangeChapterApi {
        @FormUrlEncoded
        @POST("vipPay/exchangeChapter")
        Call<SimpleBean> exchangeChapter(
                @Field("type") String type,
                @Field("chapterId") String chapterId
        );
    }

    /**
     * token only.
     */
    interface VipFirstChapterApi {
        @FormUrlEncoded
        @POST("vip/firstMyVipChapter")
        Call<HomeMemberPlayAllBean> getFirstVipChapter(
                @Field("token") String token
        );
    }

    /**
     * couponsId only.
     */
    interface CouponCenterGetApi {
        @FormUrlEncoded
        @POST("couponCenter/get")
        Call<SimpleBean> getCenterCoupon(
                @Field("couponsId") String couponsId
        );
    }

    /**
     * couponsId and page.
     */
    interface CouponCenterTaskCourseApi {
        @FormUrlEncoded
        @POST("couponCenter/taskCouoponCourse")
        Call<CouponCenterShareListBean> listTaskCouponCourses(
                @Field("couponsId") String couponsId,
                @Field("page") String page
        );
    }

    /**
     * couponsId only.
     */
    interface CouponCenterTaskInfoApi {
        @FormUrlEncoded
        @POST("couponCenter/taskCouoponInfo")
        Call<CouponCenterShareInfoBean> getTaskCouponInfo(
                @Field("couponsId") String couponsId
        );
    }

    /**
     * token only.
     */
    interface CouponCenterListApi {
        @FormUrlEncoded
        @POST("couponCenter/list")
        Call<CouponCenterBean> listCouponCenter(
                @Field("token") String token
        );
    }

    /**
     * Parameterless fetch into CouponCenterFlagBean.
     */
    interface CouponCenterFlagApi {
        @POST("coupon/couponCenterFlag")
        Call<CouponCenterFlagBean> getCouponCenterFlag();
    }

    /**
     * One biz string carries the request, as in the cart and order calls.
     */
    interface CouponConditionCostApi {
        @FormUrlEncoded
        @POST("coupon/CouponConditionCost")
        Call<CouponCartActivityBean> getCouponConditionCost(
                @Field("biz") String biz
        );
    }

    /**
     * couponId and page.
     */
    interface CouponLimitCourseApi {
        @FormUrlEncoded
        @POST("coupon/limitCouponCourse")
        Call<CouponCarGoodClassBean> listLimitCouponCourses(
                @Field("couponId") String couponId,
                @Field("page") String page
        );
    }

    /**
     * phoneCode only.
     */
    interface MemberCancellationApi {
        @FormUrlEncoded
        @POST("member/cancellation")
        Call<SimpleBean> cancelAccount(
                @Field("phoneCode") String phoneCode
        );
    }

    /**
     * The request travels in one biz string, the same shape the check and add password calls use.
     */
    interface ModifyPasswordApi {
        @FormUrlEncoded
        @POST("member/modifyPassword")
        Call<SimpleBean> modifyPassword(
                @Field("biz") String biz
        );
    }

    /**
     * One biz string, like the modify and add password calls.
     */
    interface CheckPasswordApi {
        @FormUrlEncoded
        @POST("member/checkPassword")
        Call<SimpleBean> checkPassword(
                @Field("biz") String biz
        );
    }

    /**
     * One biz string.
     */
    interface AddPasswordApi {
        @FormUrlEncoded
        @POST("member/addPassword")
        Call<SimpleBean> addPassword(
                @Field("biz") String biz
        );
    }

    /**
     * code only.
     */
    interface CheckCodeByUidApi {
        @FormUrlEncoded
        @POST("member/checkCodeByUid")
        Call<SimpleBean> checkCodeByUid(
                @Field("code") String code
        );
    }

    /**
     * token only.
     */
    interface SendMessageByUidApi {
        @FormUrlEncoded
        @POST("send/sendMessageByUid")
        Call<SimpleBean> sendMessageByUid(
                @Field("token") String token
        );
    }

    /**
     * token only; reply HasPassWordBean, the same type hasPassword returns.
     */
    interface SecretPayLockApi {
        @FormUrlEncoded
        @POST("member/secretPayLock")
        Call<HasPassWordBean> getSecretPayLock(
                @Field("token") String token
        );
    }

    /**
     * token only; same reply type as the secret pay lock call.
     */
    interface HasPasswordApi {
        @FormUrlEncoded
        @POST("member/hasPassword")
        Call<HasPassWordBean> hasPassword(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface PhysicalCardInfoApi {
        @FormUrlEncoded
        @POST("physicalCard/info")
        Call<GiftCardExchangeImageBean> getPhysicalCardInfo(
                @Field("token") String token
        );
    }

    /**
     * A GET whose page and limit go into the query string; a null value is left out of the URL.
     */
    interface PhysicalExchangeListApi {
        @GET("physical/exchangeList")
        Call<GiftCardExchangeRecordBean> listPhysicalExchanges(
                @Query("page") String page,
                @Query("limit") String limit
        );
    }

    /**
     * cardPassword only.
     */
    interface ExchangePhysicalCardApi {
        @FormUrlEncoded
        @POST("physical/exchangePhysicalCard")
        Call<SimpleBean> exchangePhysicalCard(
                @Field("cardPassword") String cardPassword
        );
    }

    /**
     * id and m, both Strings; either is dropped if null.
     */
    interface GiftCardGiveFriendApi {
        @FormUrlEncoded
        @POST("giftCard/toGiveFriend")
        Call<SimpleBean> giveGiftCardToFriend(
                @Field("id") String id,
                @Field("m") String m
        );
    }

    /**
     * orderCode only.
     */
    interface GiftCardToGiveApi {
        @FormUrlEncoded
        @POST("giftCard/toGive")
        Call<GiftCardSendFriendBean> toGiveGiftCard(
                @Field("orderCode") String orderCode
        );
    }

    /**
     * Same path as VipSubmitOrderApi; this variant sends giftCard where that one sends couponId.
     */
    interface GiftCardSubmitOrderApi {
        @FormUrlEncoded
        @POST("vipPay/submitOrder20")
        Call<MemberVipPayBean> submitGiftCardOrder(
                @Field("strVid") String strVid,
                @Field("giftCard") String giftCard
        );
    }

    /**
     * cardId only.
     */
    interface GiftCardToCalApi {
        @FormUrlEncoded
        @POST("vipPay/toCalNew")
        Call<GiftCardNowBuyBean> calculateGiftCardOrder(
                @Field("cardId") String cardId
        );
    }

    /**
     * cardId only.
     */
    interface GiftCardInfoApi {
        @FormUrlEncoded
        @POST("giftCard/info")
        Call<GiftCardDetailBean> getGiftCardInfo(
                @Field("cardId") String cardId
        );
    }

    /**
     * Parameterless list into MyGiftCardBean.
     */
    interface MyGiftCardsApi {
        @POST("giftCard/myGiftCards")
        Call<MyGiftCardBean> listMyGiftCards();
    }

    /**
     * Parameterless list into BuyGiftCardBean.
     */
    interface GiftCardListApi {
        @POST("giftCard/list")
        Call<BuyGiftCardBean> listGiftCards();
    }

    /**
     * Same path and keys as ShareCoursePosterInfoApi, declared in the other order; the reply here
     * is ChapterShareBean.
     */
    interface ShareCourseInfoApi {
        @FormUrlEncoded
        @POST("course/shareCourseInfo")
        Call<ChapterShareBean> getShareCourseInfo(
                @Field("type") String type,
                @Field("courseId") String courseId
        );
    }

    /**
     * commentId only.
     */
    interface ListenBookCommentLikeApi {
        @FormUrlEncoded
        @POST("listenbook/embed/listen/book/chapter/comment/like")
        Call<SimpleBean> likeListenBookComment(
                @Field("commentId") String commentId
        );
    }

    /**
     * commentId only, on the embed path.
     */
    interface ListenBookCommentGreatApi {
        @FormUrlEncoded
        @POST("listenbook/embed/courseOperation/commentGreat")
        Call<SimpleBean> greatListenBookComment(
                @Field("commentId") String commentId
        );
    }

    /**
     * commentId only, on the non-embed path.
     */
    interface CommentGreatApi {
        @FormUrlEncoded
        @POST("courseOperation/commentGreat")
        Call<SimpleBean> greatComment(
                @Field("commentId") String commentId
        );
    }

    /**
     * token only.
     */
    interface GuessYouLikeApi {
        @FormUrlEncoded
        @POST("learningCenter/guessYouLike")
        Call<MemberGuessYouLikeBean> getGuessYouLike(
                @Field("token") String token
        );
    }

    /**
     * token, page, limit and orderBy.
     */
    interface ExclusiveTalkShowApi {
        @FormUrlEncoded
        @POST("learningCenter/exclusiveTalkShow20")
        Call<MemberClassBean> listExclusiveTalkShows(
                @Field("token") String token,
                @Field("page") String page,
                @Field("limit") String limit,
                @Field("orderBy") String orderBy
        );
    }

    /**
     * type, userId and token.
     */
    interface DurationRankingLikeApi {
        @FormUrlEncoded
        @POST("learningCenter/durationRankingLikes")
        Call<SimpleBean> likeDurationRanking(
                @Field("type") String type,
                @Field("userId") String userId,
                @Field("token") String token
        );
    }

    /**
     * page and type.
     */
    interface DurationRankingApi {
        @FormUrlEncoded
        @POST("learningCenter/durationRanking")
        Call<StudyRankingBean> getDurationRanking(
                @Field("page") String page,
                @Field("type") String type
        );
    }

    /**
     * token and chapterId, matching ListenBookChapterPlayApi.
     */
    interface ChapterPlayApi {
        @FormUrlEncoded
        @POST("course/chapterPlay")
        Call<ChapterPlayBean> getChapterPlay(
                @Field("token") String token,
                @Field("chapterId") String chapterId
        );
    }

    /**
     * token only.
     */
    interface VipGenerateShareApi {
        @FormUrlEncoded
        @POST("vip/getGenerateShare")
        Call<MemberShareBean> getVipGenerateShare(
                @Field("token") String token
        );
    }

    /**
     * chapterId and token, the same keys VipBelongApi sends to vip/belong; both read
     * MemberBelongBean.
     */
    interface VipChapterBelongApi {
        @FormUrlEncoded
        @POST("vip/chapterBelong")
        Call<MemberBelongBean> checkChapterBelong(
                @Field("chapterId") String chapterId,
                @Field("token") String token
        );
    }

    /**
     * Same keys as the chapterBelong call, on vip/belong.
     */
    interface VipBelongApi {
        @FormUrlEncoded
        @POST("vip/belong")
        Call<MemberBelongBean> checkVipBelong(
                @Field("chapterId") String chapterId,
                @Field("token") String token
        );
    }

    /**
     * Shares its path with SearchTalkshowApi, adding token and reading MemberSearchResultBean.
     */
    interface MemberSearchResultApi {
        @FormUrlEncoded
        @POST("search/match/talkshow")
        Call<MemberSearchResultBean> searchMemberTalkshow(
                @Field("keywords") String keywords,
                @Field("token") String token
        );
    }

    /**
     * token only; reply is BaseBean.
     */
    interface SearchDeleteApi {
        @FormUrlEncoded
        @POST("search/del")
        Call<BaseBean> deleteSearchHistory(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface MemberKeywordsApi {
        @FormUrlEncoded
        @POST("search/memberKeywords")
        Call<MemberSearchBean> getMemberKeywords(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface TemporaryVipApi {
        @FormUrlEncoded
        @POST("vip/myTemporaryVip20")
        Call<MemberExperienceBean> getTemporaryVip(
                @Field("token") String token
        );
    }

    /**
     * token only; twin of ListenBookVipInfoApi.
     */
    interface VipInfoApi {
        @FormUrlEncoded
        @POST("vip/queryVipInfo")
        Call<MemberVipInfoBean> queryVipInfo(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface TalkshowOrderListApi {
        @FormUrlEncoded
        @POST("talkshow/order/list")
        Call<MemberOpenRecordBean> listTalkshowOrders(
                @Field("token") String token
        );
    }

    /**
     * vid only.
     */
    interface VipPayInfoApi {
        @FormUrlEncoded
        @POST("vipPay/getVipInfo")
        Call<MemberVipPayInfoBean> getVipPayInfo(
                @Field("vid") String vid
        );
    }

    /**
     * strVid and couponId; shares its path with the gift card submit.
     */
    interface VipSubmitOrderApi {
        @FormUrlEncoded
        @POST("vipPay/submitOrder20")
        Call<MemberVipPayBean> submitVipOrder(
                @Field("strVid") String strVid,
                @Field("couponId") String couponId
        );
    }

    /**
     * page only.
     */
    interface VipCourseListApi {
        @FormUrlEncoded
        @POST("vip/queryVipCourseList")
        Call<MemberDiscountMoreBean> listVipCourses(
                @Field("page") String page
        );
    }

    /**
     * order only.
     */
    interface TalkshowGroupChapterIdsApi {
        @FormUrlEncoded
        @POST("talkshow/group/chapter/ids/list")
        Call<MemberGroupBean> listTalkshowGroupChapterIds(
                @Field("order") String order
        );
    }

    /**
     * Six String keys; groupChapterIds is one string, so several ids travel as one joined value.
     */
    interface TalkshowChapterPageApi {
        @FormUrlEncoded
        @POST("talkshow/ids/chapter/page")
        Call<MemberClassGroupBean> listTalkshowChapters(
                @Field("order") String order,
                @Field("type") String type,
                @Field("chapterCategoryId") String chapterCategoryId,
                @Field("chapterId") String chapterId,
                @Field("selectOrder") String selectOrder,
                @Field("groupChapterIds") String groupChapterIds
        );
    }

    /**
     * page, order, chapterType and chapterCategoryId.
     */
    interface VipListApi {
        @FormUrlEncoded
        @POST("vip/queryVipList")
        Call<MemberClassDetailMoreBean> queryVipList(
                @Field("page") String page,
                @Field("order") String order,
                @Field("chapterType") String chapterType,
                @Field("chapterCategoryId") String chapterCategoryId
        );
    }

    /**
     * token only.
     */
    interface VipCourseInfoApi {
        @FormUrlEncoded
        @POST("vip/vipCourseInfo")
        Call<TalkShowHomeMemberBean> getVipCourseInfo(
                @Field("token") String token
        );
    }

    /**
     * token and type.
     */
    interface VipSetMealListApi {
        @FormUrlEncoded
        @POST("vip/getList")
        Call<MemberSetMealBean> listVipSetMeals(
                @Field("token") String token,
                @Field("type") String type
        );
    }

    /**
     * token and module.
     */
    interface VipPageApi {
        @FormUrlEncoded
        @POST("vip/vipPage")
        Call<TalkShowMemberBean> getVipPage(
                @Field("token") String token,
                @Field("module") String module
        );
    }

    /**
     * token only; same StudyTimeBean reply as StudyReportApi, which sends nothing.
     */
    interface StudyReport20Api {
        @FormUrlEncoded
        @POST("course/getStudyReport20")
        Call<StudyTimeBean> getStudyReport20(
                @Field("token") String token
        );
    }

    /**
     * Parameterless, so unlike the 20 variant it carries no token field.
     */
    interface StudyReportApi {
        @POST("course/getStudyReport")
        Call<StudyTimeBean> getStudyReport();
    }

    /**
     * code only.
     */
    interface WxOauthTokenApi {
        @FormUrlEncoded
        @POST("wx/getOauthAccessToken")
        Call<OauthTokenBean> getOauthAccessToken(
                @Field("code") String code
        );
    }

    /**
     * Parameterless list into ClassManagerListBean.
     */
    interface CustomCateListApi {
        @POST("custom/member/course/cate/list")
        Call<ClassManagerListBean> listCustomCategories();
    }

    /**
     * Parameterless list into PurchasedCourseCategroyBean.
     */
    interface OrderCourseCategoryApi {
        @POST("order/orderCourseCategory22")
        Call<PurchasedCourseCategroyBean> listOrderCourseCategories();
    }

    /**
     * cateId, keywords, page and limit; a null keywords drops the key.
     */
    interface CustomCourseListApi {
        @FormUrlEncoded
        @POST("custom/member/course/list")
        Call<MyClassBuyedBean> listCustomCourses(
                @Field("cateId") String cateId,
                @Field("keywords") String keywords,
                @Field("page") String page,
                @Field("limit") String limit
        );
    }

    /**
     * cateId, page and limit, with no keywords field.
     */
    interface CustomCourseLearningCenterApi {
        @FormUrlEncoded
        @POST("custom/member/course/list/learning/center")
        Call<MyClassBuyedBean> listLearningCenterCourses(
                @Field("cateId") String cateId,
                @Field("page") String page,
                @Field("limit") String limit
        );
    }

    /**
     * Seven String keys; any passed as null is dropped from the form.
     */
    interface MyCourseListApi {
        @FormUrlEncoded
        @POST("order/myCourseList24")
        Call<MyPurchasedCourseBean22> listMyCourses(
                @Field("token") String token,
                @Field("keywords") String keywords,
                @Field("courseCategoryId") String courseCategoryId,
                @Field("page") String page,
                @Field("limit") String limit,
                @Field("sort") String sort,
                @Field("orderBy") String orderBy
        );
    }

    /**
     * Parameterless fetch into PlayLogBean.
     */
    interface PlayLogApi {
        @POST("course/playLog")
        Call<PlayLogBean> getPlayLog();
    }

    interface InsertHomeworkApi {
        @POST("course/work/insertHomework")
        Call<IntegralWardSimpleBean> insertHomework(
                @Body Map<String, String> params
        );
    }

    /**
     * Multipart upload; a MultipartBody.Part carries its own name and filename headers, and a null
     * part is skipped.
     */
    interface HomeworkUploadApi {
        @Multipart
        @POST("course/work/upload")
        Call<ImgBean> uploadHomeworkImage(
                @Part MultipartBody.Part file
        );
    }

    interface GetHomeworkApi {
        @POST("course/work/getHomework")
        Call<DoTaskBean> getHomework(
                @Body Map<String, String> params
        );
    }

    interface DoHomeworkApi {
        @POST("course/work/doHomework")
        Call<DoTaskBean> doHomework(
                @Body Map<String, String> params
        );
    }

    /**
     * courseId, page and completeStatus.
     */
    interface ChapterHomeworkApi {
        @FormUrlEncoded
        @POST("course/work/chapterHomeWork")
        Call<TaskChapterBean> listChapterHomework(
                @Field("courseId") String courseId,
                @Field("page") String page,
                @Field("completeStatus") String completeStatus
        );
    }

    /**
     * page only.
     */
    interface MyCourseWorkPageApi {
        @FormUrlEncoded
        @POST("course/work/myCourseWork20")
        Call<TaskNewBean> listMyCourseWork(
                @Field("page") String page
        );
    }

    /**
     * Parameterless fetch into TaskBean.
     */
    interface MyCourseWorkApi {
        @POST("course/work/myCourseWork")
        Call<TaskBean> getMyCourseWork();
    }

    /**
     * Same path as VideoPlayUrlApi plus type; with type null the two calls send the same form.
     */
    interface VideoPlayUrlTypeApi {
        @FormUrlEncoded
        @POST("Vod/GetVideoPlayUrl")
        Call<VideoPlayUrlBean> getVideoPlayUrlByType(
                @Field("token") String token,
                @Field("vid") String vid,
                @Field("type") String type
        );
    }

    /**
     * token and vid, with no type key.
     */
    interface VideoPlayUrlApi {
        @FormUrlEncoded
        @POST("Vod/GetVideoPlayUrl")
        Call<VideoPlayUrlBean> getVideoPlayUrl(
                @Field("token") String token,
                @Field("vid") String vid
        );
    }

    /**
     * All three keys are primitive int, so they are always sent: type 1, foreignId 42 and
     * shareType 2 post type=1&foreignId=42&shareType=2.
     */
    interface ShareDetailApi {
        @FormUrlEncoded
        @POST("share/getShare")
        Call<ShareDetailBean> getShare(
                @Field("type") int type,
                @Field("foreignId") int foreignId,
                @Field("shareType") int shareType
        );
    }

    /**
     * windowId and type.
     */
    interface TalkshowPopupClickApi {
        @FormUrlEncoded
        @POST("talkshow/popupWindow/click")
        Call<SimpleBean> clickTalkshowPopup(
                @Field("windowId") String windowId,
                @Field("type") String type
        );
    }

    /**
     * windowId only.
     */
    interface PopupWindowLogApi {
        @FormUrlEncoded
        @POST("popupWindow/saveWindowLog")
        Call<SimpleBean> savePopupWindowLog(
                @Field("windowId") String windowId
        );
    }

    /**
     * token, sign, terminal and position.
     */
    interface AdPopupApi {
        @FormUrlEncoded
        @POST("popupWindow/get/20230612")
        Call<AdPopupBean> getAdPopup(
                @Field("token") String token,
                @Field("sign") String sign,
                @Field("terminal") String terminal,
                @Field("position") String position
        );
    }

    /**
     * token only.
     */
    interface NewRecommendApi {
        @FormUrlEncoded
        @POST("indexRecommend/indexType3")
        Call<NewRecommendBean> getNewRecommend(
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface AdNotifyApi {
        @FormUrlEncoded
        @POST("ad/newFindIndex3/202604")
        Call<ADNotifyBean> getAdNotify(
                @Field("token") String token
        );
    }

    /**
     * token and messageId; MessageUpdateApi sends the same keys to message/update.
     */
    interface MessageDeleteApi {
        @FormUrlEncoded
        @POST("message/deleteList")
        Call<MessageBean> deleteMessages(
                @Field("token") String token,
                @Field("messageId") String messageId
        );
    }

    /**
     * Same two keys as the delete call; both read MessageBean.
     */
    interface MessageUpdateApi {
        @FormUrlEncoded
        @POST("message/update")
        Call<MessageBean> updateMessage(
                @Field("token") String token,
                @Field("messageId") String messageId
        );
    }

    /**
     * token and page.
     */
    interface MessageQueryApi {
        @FormUrlEncoded
        @POST("message/queryMessage/20240301")
        Call<NewsBean> queryMessages(
                @Field("token") String token,
                @Field("page") String page
        );
    }

    /**
     * The Map<String, Integer> body is serialized by the converter; a null map makes Retrofit
     * throw.
     */
    interface CollageRandomApi {
        @POST("groupbuy/random")
        Call<CollageStrangerBean> getRandomCollage(
                @Body Map<String, Integer> params
        );
    }

    /**
     * Same integer-map body shape as the random collage call.
     */
    interface CollageRecordApi {
        @POST("groupbuy/record")
        Call<CollageHisBean> getCollageRecord(
                @Body Map<String, Integer> params
        );
    }

    /**
     * orderNum only.
     */
    interface CollageQueryOrderApi {
        @FormUrlEncoded
        @POST("pin/appDoQuery")
        Call<CollageQueryOrderBean> queryCollageOrder(
                @Field("orderNum") String orderNum
        );
    }

    /**
     * activityId, userId, token and type.
     */
    interface CollagePayApi {
        @FormUrlEncoded
        @POST("pin/collageAppPay")
        Call<SubmitOrderBean> payCollage(
                @Field("activityId") String activityId,
                @Field("userId") String userId,
                @Field("token") String token,
                @Field("type") String type
        );
    }

    /**
     * Parameterless list into CollageListBean.
     */
    interface CollageActivityListApi {
        @POST("groupbuy/activityList")
        Call<CollageListBean> listCollageActivities();
    }

    /**
     * Integer-map body, the same shape as the random and record calls.
     */
    interface CollageDetailApi {
        @POST("groupbuy/main")
        Call<CollageDetailBean> getCollageDetail(
                @Body Map<String, Integer> params
        );
    }

    interface ReservedDistributionApi {}

    /**
     * This body map holds String values, while the client list and personal center calls use
     * Integer values.
     */
    interface PromotionOrderListApi {
        @POST("distribution/orderList")
        Call<PromotionOrderListBean> listPromotionOrders(
                @Body Map<String, String> params
        );
    }

    /**
     * Map<String, Integer> body, serialized by the converter.
     */
    interface PromotionClientListApi {
        @POST("distribution/userList")
        Call<PromotionClientListBean> listPromotionClients(
                @Body Map<String, Integer> params
        );
    }

    /**
     * Same integer-map body as the client list call.
     */
    interface PromotionCenterApi {
        @POST("distribution/personalCenter")
        Call<PromotionBean> getPromotionCenter(
                @Body Map<String, Integer> params
        );
    }

    /**
     * sign, timestamp and type.
     */
    interface SplashApi {
        @FormUrlEncoded
        @POST("ad/getImageOrVideo")
        Call<SplashBean> getSplash(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("type") String type
        );
    }

    /**
     * Parameterless fetch into StudyBean.
     */
    interface StudyTime20Api {
        @POST("course/getStudyTime20")
        Call<StudyBean> getStudyTime20();
    }

    /**
     * Same four keys as ListenBookSavePlayLogApi.
     */
    interface SavePlayLogApi {
        @FormUrlEncoded
        @POST("course/savePlayLog")
        Call<SimpleBean> savePlayLog(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("chapterId") String chapterId
        );
    }

    /**
     * Capital Token again, matching ListenBookSaveStudyTimeApi; keys are case-sensitive, so it
     * stays as written.
     */
    interface SaveStudyTimeApi {
        @FormUrlEncoded
        @POST("course/saveStudyTime20")
        Call<SimpleBean> saveStudyTime(
                @Field("Token") String Token,
                @Field("chapterId") String chapterId,
                @Field("videoTime") String videoTime,
                @Field("studyTime") String studyTime,
                @Field("createTime") String createTime
        );
    }

    interface ReservedStudyApi {}

    /**
     * Map<String, Integer> body.
     */
    interface HistoryPlayApi {
        @POST("record/select_time")
        Call<HistoryPlayBean> getHistoryPlay(
                @Body Map<String, Integer> params
        );
    }

    /**
     * Map<String, Integer> body; reply SimpleBean.
     */
    interface RecordMainApi {
        @POST("record/main")
        Call<SimpleBean> saveRecord(
                @Body Map<String, Integer> params
        );
    }

    /**
     * sign, timestamp and token.
     */
    interface OrderMineApi {
        @FormUrlEncoded
        @POST("order/mine")
        Call<UserInfoNumBean> getOrderMine(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token
        );
    }

    /**
     * sign, timestamp, chapterId, token and type.
     */
    interface SaveDownloadApi {
        @FormUrlEncoded
        @POST("course/saveDownload")
        Call<SimpleBean> saveDownload(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("chapterId") String chapterId,
                @Field("token") String token,
                @Field("type") String type
        );
    }

    /**
     * Multipart with a single file part; a null part is skipped.
     */
    interface UploadTextApi {
        @Multipart
        @POST("member/uploadText")
        Call<SimpleBean> uploadText(
                @Part MultipartBody.Part file
        );
    }

    /**
     * Parameterless fetch into MainUrlBean.
     */
    interface GlobalParamApi {
        @POST("indexRecommend/globalParam")
        Call<MainUrlBean> getGlobalParam();
    }

    /**
     * sign, timestamp and uid.
     */
    interface GetMemberApi {
        @FormUrlEncoded
        @POST("member/getMember")
        Call<PhoneLoginBean> getMember(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("uid") String uid
        );
    }

    /**
     * orderNum and userSource next to the signing fields.
     */
    interface RechargeQueryApi {
        @FormUrlEncoded
        @POST("order/rechargeQuery")
        Call<SimpleBean> queryRecharge(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("orderNum") String orderNum,
                @Field("userSource") String userSource
        );
    }

    /**
     * rid only.
     */
    interface ToRechargeApi {
        @FormUrlEncoded
        @POST("order/toRecharge")
        Call<PayBean> toRecharge(
                @Field("rid") String rid
        );
    }

    /**
     * sign, timestamp and token.
     */
    interface GetRechargeApi {
        @FormUrlEncoded
        @POST("order/getRecharge")
        Call<RechargeBean> getRecharge(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token
        );
    }

    interface ReservedOrderApi {}

    /**
     * page then token.
     */
    interface CoinLogApi {
        @FormUrlEncoded
        @POST("order/newCoinlog")
        Call<TransactionInfoNewBean> listCoinLogs(
                @Field("page") String page,
                @Field("token") String token
        );
    }

    /**
     * sign, timestamp, token and page.
     */
    interface InvitedCoinsApi {
        @FormUrlEncoded
        @POST("member/getInvitedCoinsList")
        Call<InviteCoinsBean> listInvitedCoins(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("page") String page
        );
    }

    /**
     * Same four keys as the invited coins call.
     */
    interface InvitedListApi {
        @FormUrlEncoded
        @POST("member/getInvitedList")
        Call<InvitePeopleBean> listInvited(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("page") String page
        );
    }

    /**
     * No fields, so an empty body.
     */
    interface ScoreRemindCloseApi {
        @POST("score/remind/close")
        Call<SimpleBean> closeScoreRemind();
    }

    /**
     * orderCode only.
     */
    interface ScoreOrderCancelApi {
        @FormUrlEncoded
        @POST("score/cancel/order")
        Call<SimpleBean> cancelScoreOrder(
                @Field("orderCode") String orderCode
        );
    }

    /**
     * orderCode only.
     */
    interface OrderInfoApi {
        @FormUrlEncoded
        @POST("order/info")
        Call<OrderDetailBean> getOrderInfo(
                @Field("orderCode") String orderCode
        );
    }

    /**
     * Same four keys as OrderCancelApi, on a different path.
     */
    interface OrderCancel20230901Api {
        @FormUrlEncoded
        @POST("order/cancelOrder/20230901")
        Call<SimpleBean> cancelOrder20230901(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("orderNum") String orderNum
        );
    }

    /**
     * Same four keys as OrderCancel20230901Api.
     */
    interface OrderCancelApi {
        @FormUrlEncoded
        @POST("order/cancelOrder")
        Call<SimpleBean> cancelOrder(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("orderNum") String orderNum
        );
    }

    /**
     * Same five keys as ListenBookMyOrderPageApi.
     */
    interface MyOrderPageApi {
        @FormUrlEncoded
        @POST("order/myOrderPage")
        Call<MyOrderBean> listMyOrders(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("orderStatus") String orderStatus,
                @Field("page") String page
        );
    }

    /**
     * Same five keys as ListenBookQueryOrderApi.
     */
    interface QueryOrderApi {
        @FormUrlEncoded
        @POST("order/doQuery")
        Call<QueryOrderBean> queryOrder(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("order_no") String order_no,
                @Field("orderNum") String orderNum
        );
    }

    /**
     * sign, timestamp and token.
     */
    interface MyCoinApi {
        @FormUrlEncoded
        @POST("member/myCoin")
        Call<MyCoinBean> getMyCoin(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token
        );
    }

    /**
     * Same four keys as ToPayApi, on the embed path.
     */
    interface ListenBookToPayApi {
        @FormUrlEncoded
        @POST("listenbook/embed/order/toPay")
        Call<PayBean> payListenBookOrder(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("orderNum") String orderNum
        );
    }

    /**
     * Same keys as ListenBookToPayApi; both read PayBean.
     */
    interface ToPayApi {
        @FormUrlEncoded
        @POST("order/toPay")
        Call<PayBean> payOrder(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("orderNum") String orderNum
        );
    }

    /**
     * One biz string, as in ListenBookSubmitOrderApi.
     */
    interface SubmitOrder20Api {
        @FormUrlEncoded
        @POST("pay/submitOrder20")
        Call<SubmitOrderBean> submitOrder20(
                @Field("biz") String biz
        );
    }

    interface SubmitOrderApi {
        @POST("order/submitOrder")
        Call<SubmitOrderBean> submitOrder(
                @QueryMap Map<String, String> params
        );
    }

    /**
     * sign, timestamp and orderCode.
     */
    interface ShareCouponFlagApi {
        @FormUrlEncoded
        @POST("coupon/shareCouponFlag")
        Call<PayCouponBean> getShareCouponFlag(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("orderCode") String orderCode
        );
    }

    /**
     * One biz string; twin of ListenBookToCalApi.
     */
    interface ToCalNew3Api {
        @FormUrlEncoded
        @POST("order/toCalNew3")
        Call<OrderBean> calculateOrderNew3(
                @Field("biz") String biz
        );
    }

    /**
     * Six String keys, including price and foreignId.
     */
    interface ToCalNewApi {
        @FormUrlEncoded
        @POST("order/toCalNew")
        Call<OrderBean> calculateOrderNew(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("price") String price,
                @Field("type") String type,
                @Field("foreignId") String foreignId
        );
    }

    /**
     * sign, timestamp, token and goodsId.
     */
    interface CartDeleteGoodsApi {
        @FormUrlEncoded
        @POST("shoppingCart/delGoods")
        Call<SimpleBean> deleteCartGoods(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("goodsId") String goodsId
        );
    }

    /**
     * activityId, goodsSort and goodsId.
     */
    interface CartCollectGoodApi {
        @FormUrlEncoded
        @POST("shoppingCart/toCollectGood")
        Call<GoCollectGoodBean> toCollectGood(
                @Field("activityId") String activityId,
                @Field("goodsSort") String goodsSort,
                @Field("goodsId") String goodsId
        );
    }

    /**
     * One biz string, the same shape CartActivityApi sends.
     */
    interface CartAddGoods2Api {
        @FormUrlEncoded
        @POST("shoppingCart/addGoods2")
        Call<CartActivityBean> addGoods2(
                @Field("biz") String biz
        );
    }

    /**
     * One biz string; reply CartActivityBean, as in addGoods2.
     */
    interface CartActivityApi {
        @FormUrlEncoded
        @POST("shoppingCart/getActivity20")
        Call<CartActivityBean> getCartActivity(
                @Field("biz") String biz
        );
    }

    /**
     * chapterId only.
     */
    interface CourseTestsApi {
        @FormUrlEncoded
        @POST("course/tests")
        Call<TestQuestionBean> getCourseTests(
                @Field("chapterId") String chapterId
        );
    }

    /**
     * token and vid; twin of ListenBookVideoAuthApi.
     */
    interface VideoPlayAuthApi {
        @FormUrlEncoded
        @POST("Vod/GetVideoPlayAuth")
        Call<VideoVidBean> getVideoPlayAuth(
                @Field("token") String token,
                @Field("vid") String vid
        );
    }

    /**
     * sign, timestamp and token.
     */
    interface CartNewGoodsApi {
        @FormUrlEncoded
        @POST("shoppingCart/newGoods")
        Call<CartListNewBean> listCartNewGoods(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token
        );
    }

    /**
     * Same three keys as the new goods call; the reply is CartListBean instead.
     */
    interface CartGoodsApi {
        @FormUrlEncoded
        @POST("shoppingCart/goods")
        Call<CartListBean> listCartGoods(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token
        );
    }

    /**
     * Six keys including foreignId, type and price.
     */
    interface CartAddGoodsApi {
        @FormUrlEncoded
        @POST("shoppingCart/addGoods")
        Call<SimpleBean> addGoods(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("foreignId") String foreignId,
                @Field("type") String type,
                @Field("price") String price
        );
    }

    /**
     * code and msg.
     */
    interface AndroidSaveApi {
        @FormUrlEncoded
        @POST("android/save")
        Call<SimpleBean> save(
                @Field("code") String code,
                @Field("msg") String msg
        );
    }

    /**
     * sign, timestamp and token.
     */
    interface CartTotalApi {
        @FormUrlEncoded
        @POST("shoppingCart/total")
        Call<SimpleBean> getCartTotal(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token
        );
    }

    /**
     * couponId only.
     */
    interface CouponAdminCreateApi {
        @FormUrlEncoded
        @POST("coupon/admin/create")
        Call<CouponAdminSendBean> createAdminCoupon(
                @Field("couponId") String couponId
        );
    }

    /**
     * Parameterless list into CouponAdminListBean.
     */
    interface CouponAdminListApi {
        @POST("coupon/admin/list")
        Call<CouponAdminListBean> listAdminCoupons();
    }

    /**
     * status and out next to the signing fields.
     */
    interface CouponsApi {
        @FormUrlEncoded
        @POST("coupon/coupons")
        Call<CouponBean> listCoupons(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("status") String status,
                @Field("out") String out
        );
    }

    /**
     * Six keys; any passed as null is left out.
     */
    interface TelRegisterApi {
        @FormUrlEncoded
        @POST("member/newTelRegister")
        Call<PhoneLoginBean> registerByTel(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("mobile") String mobile,
                @Field("openId") String openId,
                @Field("accessToken") String accessToken
        );
    }

    /**
     * remark is url-encoded, so free text cannot break the form.
     */
    interface OpinionApi {
        @FormUrlEncoded
        @POST("member/opinion")
        Call<SimpleBean> submitOpinion(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("remark") String remark
        );
    }

    /**
     * sign, timestamp and token.
     */
    interface MemberQuestionApi {
        @FormUrlEncoded
        @POST("member/question")
        Call<QuestionBean> getQuestions(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token
        );
    }

    /**
     * collectionId and type next to the signing fields.
     */
    interface FavoriteDeleteApi {
        @FormUrlEncoded
        @POST("favorite/del")
        Call<SimpleBean> deleteFavorite(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("collectionId") String collectionId,
                @Field("type") String type
        );
    }

    /**
     * foreignId and type; reply AddCollectionBean.
     */
    interface FavoriteAddApi {
        @FormUrlEncoded
        @POST("favorite/add")
        Call<AddCollectionBean> addFavorite(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("foreignId") String foreignId,
                @Field("type") String type
        );
    }

    /**
     * type next to the signing fields.
     */
    interface FavoriteListApi {
        @FormUrlEncoded
        @POST("favorite/list")
        Call<CollectionBean> listFavorites(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("type") String type
        );
    }

    /**
     * Same four keys as ListenBookPlayLogPageApi.
     */
    interface PlayLogListPageApi {
        @FormUrlEncoded
        @POST("course/playLogListPage")
        Call<PlayLogListPagerBean> listPlayLogsByPage(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("page") String page
        );
    }

    /**
     * sign, timestamp and token, with no page key.
     */
    interface PlayLogListApi {
        @FormUrlEncoded
        @POST("course/playLogList")
        Call<PlayLogListBean> listPlayLogs(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token
        );
    }

    /**
     * The parent comment goes under id; compare ListenBookCommentReplyApi.
     */
    interface ChapterCommentReplyApi {
        @FormUrlEncoded
        @POST("chapter/comment/toComment")
        Call<ComentReplayBean> replyChapterComment(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("commentContent") String commentContent,
                @Field("id") String id
        );
    }

    /**
     * Same four keys as ListenBookCommentToppingApi.
     */
    interface ChapterCommentToppingApi {
        @FormUrlEncoded
        @POST("chapter/comment/topping")
        Call<SimpleBean> toppingChapterComment(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("id") String id
        );
    }

    /**
     * Lowercase commentid, as in ListenBookCourseOperationDelApi.
     */
    interface CourseOperationDelApi {
        @FormUrlEncoded
        @POST("courseOperation/del")
        Call<SimpleBean> deleteCourseOperation(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("commentid") String commentid
        );
    }

    /**
     * Parameterless fetch into HomeRecommendBean.
     */
    interface CourseRecommendApi {
        @POST("course/recommend")
        Call<HomeRecommendBean> getCourseRecommend();
    }

    /**
     * token only; reply PlayChapterPageListBean.
     */
    interface FavoriteChapterListAndroidApi {
        @FormUrlEncoded
        @POST("favorites/chapterList/android")
        Call<PlayChapterPageListBean> listFavoriteChaptersAndroid(
                @Field("token") String token
        );
    }

    /**
     * token only; reply CourseChapterListBean1.
     */
    interface FavoriteChapterListApi {
        @FormUrlEncoded
        @POST("favorites/chapterList")
        Call<CourseChapterListBean1> listFavoriteChapters(
                @Field("token") String token
        );
    }

    /**
     * Same six keys as ListenBookBroadcastListApi.
     */
    interface BroadcastListApi {
        @FormUrlEncoded
        @POST("chapter/broadcast/list")
        Call<PlayChapterPageListBean> listBroadcasts(
                @Field("chapterId") String chapterId,
                @Field("courseId") String courseId,
                @Field("chapterCategoryId") String chapterCategoryId,
                @Field("first") String first,
                @Field("order") String order,
                @Field("selectOrder") String selectOrder
        );
    }

    /**
     * Six keys; adds chapterId to the free chapter call's five.
     */
    interface FreeCourseChapterOnPageApi {
        @FormUrlEncoded
        @POST("order/freeCourseChapterOnPage")
        Call<CourseChapterListBean1> listFreeCourseChaptersOnPage(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("chapterId") String chapterId,
                @Field("courseId") String courseId,
                @Field("chapterCategoryId") String chapterCategoryId
        );
    }

    /**
     * Five keys, without chapterId.
     */
    interface FreeCourseChapterApi {
        @FormUrlEncoded
        @POST("order/freeCourseChapter")
        Call<CourseChapterListBean1> listFreeCourseChapters(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("courseId") String courseId,
                @Field("chapterCategoryId") String chapterCategoryId
        );
    }

    /**
     * Parameterless list into MyBuyEdChapterCateBean.
     */
    interface BoughtChapterCateApi {
        @POST("order/chapter/cate/list")
        Call<MyBuyEdChapterCateBean> listBoughtChapterCategories();
    }

    /**
     * Parameterless list into MyBuyEdTimeCateBean.
     */
    interface BoughtTimeCateApi {
        @POST("order/time/cate/list")
        Call<MyBuyEdTimeCateBean> listBoughtTimeCategories();
    }

    /**
     * Seven keys; the first four match ListenBookCourseChapterPageApi.
     */
    interface CourseChapterByPageApi {
        @FormUrlEncoded
        @POST("order/courseChapterByPage/20240304")
        Call<CourseChapterListPageBean> listCourseChaptersByPage(
                @Field("page") String page,
                @Field("courseId") String courseId,
                @Field("order") String order,
                @Field("learningCompletedType") String learningCompletedType,
                @Field("chapterCategoryId") String chapterCategoryId,
                @Field("timeCate") String timeCate,
                @Field("auditionStatus") String auditionStatus
        );
    }

    /**
     * sign, timestamp, token and courseId.
     */
    interface OrderCourseChapterApi {
        @FormUrlEncoded
        @POST("order/courseChapter")
        Call<CourseChapterListBean1> listOrderCourseChapters(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("courseId") String courseId
        );
    }

    /**
     * vipCardId next to the signing fields.
     */
    interface OrderVipCardApi {
        @FormUrlEncoded
        @POST("order/vipCard")
        Call<CoursePackageCourseListBean> listVipCardCourses(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("vipCardId") String vipCardId
        );
    }

    /**
     * type next to the signing fields.
     */
    interface MyCourseApi {
        @FormUrlEncoded
        @POST("order/myCourse")
        Call<MyPurchasedCourseBean> listMyPurchasedCourses(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("type") String type
        );
    }

    /**
     * sign, timestamp and token.
     */
    interface AreaListApi {
        @FormUrlEncoded
        @POST("member/areaList")
        Call<ProvinceBean> listAreas(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token
        );
    }

    /**
     * The file goes in the multipart body and the params map in the URL query; a null map, key or
     * value makes Retrofit throw.
     */
    interface FormDataFileUploadApi {
        @Multipart
        @POST("upload/formdata/file")
        Call<TaskLineImageUploadBean> uploadFormDataFile(
                @Part MultipartBody.Part file,
                @QueryMap Map<String, String> params
        );
    }

    /**
     * Same file-plus-query-map shape as the form data upload.
     */
    interface CommentImageUploadApi {
        @Multipart
        @POST("courseOperation/addCommentImage")
        Call<CommentImageUploadBean> uploadCommentImage(
                @Part MultipartBody.Part file,
                @QueryMap Map<String, String> params
        );
    }

    /**
     * Same file-plus-query-map shape.
     */
    interface UserPhotoUploadApi {
        @Multipart
        @POST("member/uploadPhoto")
        Call<UserIconUploadBean> uploadUserPhoto(
                @Part MultipartBody.Part file,
                @QueryMap Map<String, String> params
        );
    }

    /**
     * Eight keys including postCode.
     */
    interface UpdateAddressApi {
        @FormUrlEncoded
        @POST("member/updateAddress")
        Call<SimpleBean> updateAddress(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("recipient") String recipient,
                @Field("contact") String contact,
                @Field("city") String city,
                @Field("address") String address,
                @Field("postCode") String postCode
        );
    }

    /**
     * sign, timestamp and token.
     */
    interface MemberAddressApi {
        @FormUrlEncoded
        @POST("member/address")
        Call<AddressInfoBean> getMemberAddress(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token
        );
    }

    /**
     * Eleven String keys; any left null is dropped from the form.
     */
    interface UpdateChildrenApi {
        @FormUrlEncoded
        @POST("member/updateChildren")
        Call<SimpleBean> updateChildren(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("childName") String childName,
                @Field("childBirthday") String childBirthday,
                @Field("city") String city,
                @Field("childSex") String childSex,
                @Field("age") String age,
                @Field("grade") String grade,
                @Field("selectCourse") String selectCourse,
                @Field("eduVersion") String eduVersion
        );
    }

    /**
     * sign, timestamp and token.
     */
    interface ChildrenInfoApi {
        @FormUrlEncoded
        @POST("member/children")
        Call<BabyInfoBean> getChildrenInfo(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token
        );
    }

    /**
     * Same nine keys as ListenBookCourseOperationAddApi; hideTextComments is an int, so it is
     * always sent.
     */
    interface CourseOperationAddApi {
        @FormUrlEncoded
        @POST("courseOperation/add")
        Call<SimpleBean> addCourseOperation(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("chapterid") String chapterid,
                @Field("commenttype") String commenttype,
                @Field("commentcontent") String commentcontent,
                @Field("commentImage") String commentImage,
                @Field("commentImages") String commentImages,
                @Field("hideTextComments") int hideTextComments
        );
    }

    /**
     * mobile and code next to the signing fields.
     */
    interface CheckCodeApi {
        @FormUrlEncoded
        @POST("member/checkCode")
        Call<CheckPhoneBean> checkCode(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("mobile") String mobile,
                @Field("code") String code
        );
    }

    /**
     * accessToken and wxopenid next to the signing fields.
     */
    interface ChangeWechatApi {
        @FormUrlEncoded
        @POST("member/changeWechat")
        Call<PhoneLoginBean> changeWechat(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("accessToken") String accessToken,
                @Field("wxopenid") String wxopenid
        );
    }

    /**
     * mobile and code next to the signing fields.
     */
    interface ChangeTelApi {
        @FormUrlEncoded
        @POST("member/changeTel")
        Call<PhoneLoginBean> changeTel(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token,
                @Field("mobile") String mobile,
                @Field("code") String code
        );
    }

    /**
     * Seven keys including tokenId.
     */
    interface WxRegisterApi {
        @FormUrlEncoded
        @POST("member/newWxRegister")
        Call<PhoneLoginBean> registerByWx(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("tokenId") String tokenId,
                @Field("mobile") String mobile,
                @Field("code") String code,
                @Field("accessToken") String accessToken,
                @Field("openId") String openId
        );
    }

    /**
     * openId, accessToken and deviceNumber next to sign and timestamp.
     */
    interface WxLoginApi {
        @FormUrlEncoded
        @POST("member/newWxlog")
        Call<PhoneLoginBean> loginByWx(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("openId") String openId,
                @Field("accessToken") String accessToken,
                @Field("deviceNumber") String deviceNumber
        );
    }

    /**
     * newFlag only.
     */
    interface SaveBigGiftApi {
        @FormUrlEncoded
        @POST("member/saveBigGift")
        Call<SimpleBean> saveBigGift(
                @Field("newFlag") String newFlag
        );
    }

    /**
     * sign, timestamp and token.
     */
    interface LogoutApi {
        @FormUrlEncoded
        @POST("member/logout")
        Call<SimpleBean> logout(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token
        );
    }

    /**
     * sign, timestamp and token.
     */
    interface MemberConfirmApi {
        @FormUrlEncoded
        @POST("member/confirm")
        Call<SimpleBean> confirm(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("token") String token
        );
    }

    /**
     * mobile, code and deviceNumber next to sign and timestamp.
     */
    interface LoginApi {
        @FormUrlEncoded
        @POST("member/login")
        Call<PhoneLoginBean> login(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("mobile") String mobile,
                @Field("code") String code,
                @Field("deviceNumber") String deviceNumber
        );
    }

    /**
     * Same three keys as SendMessageApi, on a different path.
     */
    interface SendInternationalMessageApi {
        @FormUrlEncoded
        @POST("send/sendInternationalMessage")
        Call<SimpleBean> sendInternationalMessage(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("mobile") String mobile
        );
    }

    /**
     * Same three keys as the international send call.
     */
    interface SendMessageApi {
        @FormUrlEncoded
        @POST("send/sendMessage")
        Call<SimpleBean> sendMessage(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("mobile") String mobile
        );
    }

    /**
     * Five int keys that are always sent: chapterId 9, type 1, page 1, latest 0 and
     * hideTextComments 0 post all five numbers.
     */
    interface ChapterCommentPageApi {
        @FormUrlEncoded
        @POST("course/pageCommentOrder")
        Call<CommentBean> listChapterComments(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("chapterId") int chapterId,
                @Field("type") int type,
                @Field("page") int page,
                @Field("latest") int latest,
                @Field("hideTextComments") int hideTextComments
        );
    }

    /**
     * Same four keys as CoursePackageApi, on the embed path.
     */
    interface ListenBookVipCardApi {
        @FormUrlEncoded
        @POST("listenbook/embed/course/vipCard/20230901")
        Call<CoursePackageDetailsBean> getListenBookVipCard(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("vipCardId") String vipCardId,
                @Field("token") String token
        );
    }

    /**
     * Same four keys as ListenBookVipCardApi.
     */
    interface CoursePackageApi {
        @FormUrlEncoded
        @POST("course/vipCard/20230901")
        Call<CoursePackageDetailsBean> getCoursePackage(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("vipCardId") String vipCardId,
                @Field("token") String token
        );
    }

    /**
     * chapterId is an int here, so it is always sent.
     */
    interface CourseChapter20Api {
        @FormUrlEncoded
        @POST("course/courseChapter20")
        Call<ChapterDetailsBean> getChapterDetails(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("chapterId") int chapterId,
                @Field("token") String token
        );
    }

    /**
     * token only.
     */
    interface VipTalkShowCourseInfoApi {
        @FormUrlEncoded
        @POST("vip/vipTalkShowCourseInfo/20230901")
        Call<CourseDetailsBean> getVipTalkShowCourseInfo(
                @Field("token") String token
        );
    }

    /**
     * courseId and token.
     */
    interface CourseInfoApi {
        @FormUrlEncoded
        @POST("course/courseInfo/20230901")
        Call<CourseDetailsBean> getCourseInfo(
                @Field("courseId") String courseId,
                @Field("token") String token
        );
    }

    /**
     * Four filter keys next to sign and timestamp.
     */
    interface NewCourseInfoListApi {
        @FormUrlEncoded
        @POST("course/newCourseInfoList")
        Call<ClassClassifyBeanNewBean> listNewCourseInfo(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("courseCategoryId") String courseCategoryId,
                @Field("ageId") String ageId,
                @Field("page") String page,
                @Field("iconId") String iconId
        );
    }

    interface ReservedCourseApi {}

    /**
     * keywords next to sign and timestamp.
     */
    interface SearchCourseApi {
        @FormUrlEncoded
        @POST("search/course")
        Call<SearchClassBean> searchCourses(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("keywords") String keywords
        );
    }

    /**
     * Only the signing fields are sent.
     */
    interface SearchOnlineHotKeywordApi {
        @FormUrlEncoded
        @POST("search/searchOnlineHotKeyword")
        Call<SearchHotWordBean> getOnlineHotKeywords(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp
        );
    }

    /**
     * type only, on the embed path.
     */
    interface ListenBookKeywordCleanApi {
        @FormUrlEncoded
        @POST("listenbook/embed/search/member/keyword/clean")
        Call<SimpleBean> cleanListenBookKeywords(
                @Field("type") String type
        );
    }

    /**
     * type only; twin of the embed keyword clean.
     */
    interface KeywordCleanApi {
        @FormUrlEncoded
        @POST("search/member/keyword/clean")
        Call<SimpleBean> cleanKeywords(
                @Field("type") String type
        );
    }

    /**
     * type only.
     */
    interface SearchHotKeywordApi {
        @FormUrlEncoded
        @POST("search/hot/keyword")
        Call<SearchHotAndRecordBean> getHotKeywords(
                @Field("type") String type
        );
    }

    /**
     * type, sign and timestamp.
     */
    interface SearchHotWordApi {
        @FormUrlEncoded
        @POST("search/searchHotKeyword")
        Call<SearchHotWordBean> searchHotKeywords(
                @Field("type") String type,
                @Field("sign") String sign,
                @Field("timestamp") String timestamp
        );
    }

    /**
     * page next to sign and timestamp.
     */
    interface RankingListApi {
        @FormUrlEncoded
        @POST("indexRecommend/rankingList2/20230612")
        Call<RankBean> listRankings(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("page") String page
        );
    }

    /**
     * indexTypeCode and num next to the signing fields.
     */
    interface IndexTypeListApi {
        @FormUrlEncoded
        @POST("indexRecommend/indexTypeList2")
        Call<RecommendBean> listIndexType(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp,
                @Field("indexTypeCode") String indexTypeCode,
                @Field("num") String num
        );
    }

    /**
     * Only the signing fields are sent.
     */
    interface NewsListApi {
        @FormUrlEncoded
        @POST("activity/newsList")
        Call<NewListBean> listNews(
                @Field("sign") String sign,
                @Field("timestamp") String timestamp
        );
    }

    interface ReservedAuthApi {}

    /**
     * grant_type and code are the OAuth 2.0 authorization-code token request parameter names. The
     * relative access_token path resolves against whatever base URL this interface is created
     * with.
     */
    interface WeChatAccessTokenApi {
        @FormUrlEncoded
        @POST("access_token")
        Call<WeChatAccessTokenBean> getWeChatAccessToken(
                @Field("appid") String appid,
                @Field("secret") String secret,
                @Field("code") String code,
                @Field("grant_type") String grant_type
        );
    }
}
