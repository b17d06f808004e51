/*
 * Launch helpers for the app's screens. Every method is static: it builds an explicit Intent that
 * names one target Activity class, copies its arguments into extras under fixed string keys, and
 * starts that screen. No fields or shared state exist, so the methods can be called in any order
 * by anyone holding a suitable Context or Activity. Most use Context.startActivity, the NewTask
 * variants set FLAG_ACTIVITY_NEW_TASK, and the ones that need a reply take an Activity and call
 * startActivityForResult. A few pick the target class from an argument, and the receiving screens
 * must read each extra back by the same key and value type.
 */
package com.gardario.haofangfa.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gardario.haofangfa.bean.BootcampPayBean;
import com.gardario.haofangfa.bean.CoursePackageDetailsBean;
import com.gardario.haofangfa.bean.HomeDataBean;
import com.gardario.haofangfa.bean.param.CateToClassParamBean;
import com.gardario.haofangfa.view.activity.AboutUsActivity;
import com.gardario.haofangfa.view.activity.AccountBindingStatusActivity;
import com.gardario.haofangfa.view.activity.AccumulateActivity;
import com.gardario.haofangfa.view.activity.ActiveInfoActivity;
import com.gardario.haofangfa.view.activity.AddClassToCateActivity;
import com.gardario.haofangfa.view.activity.AddressManageActivity;
import com.gardario.haofangfa.view.activity.AddressManageEditActivity;
import com.gardario.haofangfa.view.activity.AdminCommentActivity;
import com.gardario.haofangfa.view.activity.AiHaoFangFaActivity;
import com.gardario.haofangfa.view.activity.AiHelperActivity;
import com.gardario.haofangfa.view.activity.AiWriteEssayActivity;
import com.gardario.haofangfa.view.activity.AiWriteEssayDetaiActivity;
import com.gardario.haofangfa.view.activity.AiWriteEssayRecordActivity;
import com.gardario.haofangfa.view.activity.AlreadyDownloadListActivity;
import com.gardario.haofangfa.view.activity.AnswerOpenXiangActivity;
import com.gardario.haofangfa.view.activity.AnswerRuleActivity;
import com.gardario.haofangfa.view.activity.AnswerToChannelNumListActivity;
import com.gardario.haofangfa.view.activity.AnswerToIntegralActivity;
import com.gardario.haofangfa.view.activity.AnswerToIntegralListActivity;
import com.gardario.haofangfa.view.activity.AnswerToTaskActivity;
import com.gardario.haofangfa.view.activity.BackgroundPlayMP3Activity;
import com.gardario.haofangfa.view.activity.BackgroundPlayMP3ListenActivity;
import com.gardario.haofangfa.view.activity.BindPhoneCodeActivity;
import com.gardario.haofangfa.view.activity.BindingPhoneActivity;
import com.gardario.haofangfa.view.activity.BindingPhoneOneActivity;
import com.gardario.haofangfa.view.activity.BookMarkDetailActivity;
import com.gardario.haofangfa.view.activity.BookMarkFreeListActivity;
import com.gardario.haofangfa.view.activity.BookMarkHomeActivity;
import com.gardario.haofangfa.view.activity.BookMarkNewActivity;
import com.gardario.haofangfa.view.activity.BookMarkOrderSureActivity;
import com.gardario.haofangfa.view.activity.BookMarkRecordActivity;
import com.gardario.haofangfa.view.activity.BookMarkSearchResultActivity;
import com.gardario.haofangfa.view.activity.BookMarkTypeActivity;
import com.gardario.haofangfa.view.activity.BookPaperDetailActivity;
import com.gardario.haofangfa.view.activity.BookPaperMyOrderRecordActivity;
import com.gardario.haofangfa.view.activity.BookPaperOrderSuccessActivity;
import com.gardario.haofangfa.view.activity.BookPaperOrderSureActivity;
import com.gardario.haofangfa.view.activity.BookPaperShoppingActivity;
import com.gardario.haofangfa.view.activity.BookPaperWithActivity;
import com.gardario.haofangfa.view.activity.BrowseImageActivity;
import com.gardario.haofangfa.view.activity.CameraActivity;
import com.gardario.haofangfa.view.activity.CameraAnswerActivity;
import com.gardario.haofangfa.view.activity.CameraPhotoActivity;
import com.gardario.haofangfa.view.activity.CannelAccountActivity;
import com.gardario.haofangfa.view.activity.CannelAccountSureActivity;
import com.gardario.haofangfa.view.activity.CartNewActivity;
import com.gardario.haofangfa.view.activity.ChangePhoneActivity;
import com.gardario.haofangfa.view.activity.ChapterActivity;
import com.gardario.haofangfa.view.activity.ChapterDetailNoBuyActivity;
import com.gardario.haofangfa.view.activity.ChapterPackgerActivity;
import com.gardario.haofangfa.view.activity.CheckedPhoneActivity;
import com.gardario.haofangfa.view.activity.ClassAllOrderActivity;
import com.gardario.haofangfa.view.activity.ClassClassifyActivity;
import com.gardario.haofangfa.view.activity.ClassDetailListenActivity;
import com.gardario.haofangfa.view.activity.ClassDetailVideoActivity;
import com.gardario.haofangfa.view.activity.ClassDetailVideoListenActivity;
import com.gardario.haofangfa.view.activity.ClassDetailsActivity;
import com.gardario.haofangfa.view.activity.ClassDetailsCommentListenActivity;
import com.gardario.haofangfa.view.activity.ClassExchangeActivity;
import com.gardario.haofangfa.view.activity.ClassExchangeRecordActivity;
import com.gardario.haofangfa.view.activity.ClassExchangeSuccessActivity;
import com.gardario.haofangfa.view.activity.ClassKeyMoreActivity;
import com.gardario.haofangfa.view.activity.CollageDetailActivity;
import com.gardario.haofangfa.view.activity.CollageHisActivity;
import com.gardario.haofangfa.view.activity.CollageListActivity;
import com.gardario.haofangfa.view.activity.CollageResultActivity;
import com.gardario.haofangfa.view.activity.CollageStrangerListActivity;
import com.gardario.haofangfa.view.activity.CompositionCorrectActivity;
import com.gardario.haofangfa.view.activity.CompositionCorrectDetailActivity;
import com.gardario.haofangfa.view.activity.CompositionCorrectExampleActivity;
import com.gardario.haofangfa.view.activity.CompositionCorrectRecordActivity;
import com.gardario.haofangfa.view.activity.CompositionPolishActivity;
import com.gardario.haofangfa.view.activity.ComputerDownActivity;
import com.gardario.haofangfa.view.activity.CouponActivity;
import com.gardario.haofangfa.view.activity.CouponAdminActivity;
import com.gardario.haofangfa.view.activity.CouponCartGoodClassActivity;
import com.gardario.haofangfa.view.activity.CouponCenterActivity;
import com.gardario.haofangfa.view.activity.CouponCenterShareActivity;
import com.gardario.haofangfa.view.activity.DownloadActivity;
import com.gardario.haofangfa.view.activity.DownloadBatchDeleteActivity;
import com.gardario.haofangfa.view.activity.DownloadBatchDownActivity;
import com.gardario.haofangfa.view.activity.DownloadHandOrderActivity;
import com.gardario.haofangfa.view.activity.DrawableActivity;
import com.gardario.haofangfa.view.activity.ForgetPassWordActivity;
import com.gardario.haofangfa.view.activity.GoCollectGoodActivity;
import com.gardario.haofangfa.view.activity.HaoFangFaBootcampActivity;
import com.gardario.haofangfa.view.activity.HaoFangFaBootcampDetailActivity;
import com.gardario.haofangfa.view.activity.HaoFangFaBootcampMyActivity;
import com.gardario.haofangfa.view.activity.HaoFangFaBootcampSuccessActivity;
import com.gardario.haofangfa.view.activity.HaoFangFaBootcampSureActivity;
import com.gardario.haofangfa.view.activity.HaoFangFaPayBootcampActivity;
import com.gardario.haofangfa.view.activity.HeadRessListActivity;
import com.gardario.haofangfa.view.activity.HomeMoreListActivity;
import com.gardario.haofangfa.view.activity.ImageReviewActivity;
import com.gardario.haofangfa.view.activity.ImproveInfoActivity;
import com.gardario.haofangfa.view.activity.IntegralRecordAndOrderActivity;
import com.gardario.haofangfa.view.activity.IntegralShoppingClassMoreActivity;
import com.gardario.haofangfa.view.activity.IntegralShoppingClassMoreSearchResultActivity;
import com.gardario.haofangfa.view.activity.IntegralShoppingDetailActivity;
import com.gardario.haofangfa.view.activity.IntegralShoppingOrderRecordActivity;
import com.gardario.haofangfa.view.activity.IntegralShoppingOrderSuccessActivity;
import com.gardario.haofangfa.view.activity.IntegralShoppingOrderSureActivity;
import com.gardario.haofangfa.view.activity.IntegralShoppingOrderTrackInfoActivity;
import com.gardario.haofangfa.view.activity.InviteHistoryActivity;
import com.gardario.haofangfa.view.activity.LimitSettingActivity;
import com.gardario.haofangfa.view.activity.ListenBookMainActivity;
import com.gardario.haofangfa.view.activity.LiveActivity;
import com.gardario.haofangfa.view.activity.LiveClassActivity;
import com.gardario.haofangfa.view.activity.LiveClassDetailActivity;
import com.gardario.haofangfa.view.activity.LiveClassIconActivity;
import com.gardario.haofangfa.view.activity.LiveClassListActivity;
import com.gardario.haofangfa.view.activity.LiveClassPublicActivity;
import com.gardario.haofangfa.view.activity.LiveClassTypeActivity;
import com.gardario.haofangfa.view.activity.LiveMyClassListActivity;
import com.gardario.haofangfa.view.activity.LivePlayActivity;
import com.gardario.haofangfa.view.activity.LivePlayBackActivity;
import com.gardario.haofangfa.view.activity.LiveSearchResultActivity;
import com.gardario.haofangfa.view.activity.LoginActivity;
import com.gardario.haofangfa.view.activity.LoginOneActivity;
import com.gardario.haofangfa.view.activity.MemberStudayCenterMoreActivity;
import com.gardario.haofangfa.view.activity.ModifyPassWordActivity;
import com.gardario.haofangfa.view.activity.MyBookMarkActivity;
import com.gardario.haofangfa.view.activity.MyClassActivity;
import com.gardario.haofangfa.view.activity.MyClassListActivity;
import com.gardario.haofangfa.view.activity.MyClassListPageActivity;
import com.gardario.haofangfa.view.activity.MyClassListPageListenActivity;
import com.gardario.haofangfa.view.activity.MyClassListPageTalkActivity;
import com.gardario.haofangfa.view.activity.MyClassListenActivity;
import com.gardario.haofangfa.view.activity.MyClassPackgerListenActivity;
import com.gardario.haofangfa.view.activity.MyClassSearchActivity;
import com.gardario.haofangfa.view.activity.MyClassSearchListenActivity;
import com.gardario.haofangfa.view.activity.MyCoinsActivity;
import com.gardario.haofangfa.view.activity.MyCollectionActivity;
import com.gardario.haofangfa.view.activity.MyIntegralActivity;
import com.gardario.haofangfa.view.activity.MyOrderActivity;
import com.gardario.haofangfa.view.activity.MyOrderListenActivity;
import com.gardario.haofangfa.view.activity.NewsCenterActivity;
import com.gardario.haofangfa.view.activity.NormalWebviewActivity;
import com.gardario.haofangfa.view.activity.OrderCommentActivity;
import com.gardario.haofangfa.view.activity.OrderDetailActivity;
import com.gardario.haofangfa.view.activity.OrderListenActivity;
import com.gardario.haofangfa.view.activity.OrderNewActivity;
import com.gardario.haofangfa.view.activity.OrderSeeCommentActivity;
import com.gardario.haofangfa.view.activity.PDFListActivity;
import com.gardario.haofangfa.view.activity.PDFListSearchActivity;
import com.gardario.haofangfa.view.activity.PDFMyALLActivity;
import com.gardario.haofangfa.view.activity.PayByFriendActivity;
import com.gardario.haofangfa.view.activity.PaySuccessGiftCardActivity;
import com.gardario.haofangfa.view.activity.PaySuccessListenActivity;
import com.gardario.haofangfa.view.activity.PaySuccessMemberActivity;
import com.gardario.haofangfa.view.activity.PaySuccessNewActivity;
import com.gardario.haofangfa.view.activity.PdfReaderActivity;
import com.gardario.haofangfa.view.activity.PhotoAnswerDetailActivity;
import com.gardario.haofangfa.view.activity.PhotoAnswerExampleActivity;
import com.gardario.haofangfa.view.activity.PhotoAnswerRecordActivity;
import com.gardario.haofangfa.view.activity.PlayLogListActivity;
import com.gardario.haofangfa.view.activity.PlayLogListListenActivity;
import com.gardario.haofangfa.view.activity.PosterActivity;
import com.gardario.haofangfa.view.activity.PromotionCenterActivity;
import com.gardario.haofangfa.view.activity.PromotionCenterGetMoneyActivity;
import com.gardario.haofangfa.view.activity.PromotionCenterInComeActivity;
import com.gardario.haofangfa.view.activity.PromotionCenterInvitePeopleActivity;
import com.gardario.haofangfa.view.activity.PromotionCenterRankingActivity;
import com.gardario.haofangfa.view.activity.PromotionOrderListActivity;
import com.gardario.haofangfa.view.activity.PromotionListActivity;
import com.gardario.haofangfa.view.activity.QuestionDetailsActivity;
import com.gardario.haofangfa.view.activity.QuestionListActivity;
import com.gardario.haofangfa.view.activity.RankListActivity;
import com.gardario.haofangfa.view.activity.ReadBookPlayActivity;
import com.gardario.haofangfa.view.activity.ReadBookUpActivity;
import com.gardario.haofangfa.view.activity.ReadBookUpMineActivity;
import com.gardario.haofangfa.view.activity.SearchActivity;
import com.gardario.haofangfa.view.activity.SearchCardChapterActivity;
import com.gardario.haofangfa.view.activity.SearchChapterActivity;
import com.gardario.haofangfa.view.activity.SearchHomeActivity;
import com.gardario.haofangfa.view.activity.SearchListenActivity;
import com.gardario.haofangfa.view.activity.SearchListenResultActivity;
import com.gardario.haofangfa.view.activity.SearchResultActivity;
import com.gardario.haofangfa.view.activity.SearchTeacherActivity;
import com.gardario.haofangfa.view.activity.SelectCouponActivity;
import com.gardario.haofangfa.view.activity.SendFrindOrderListenActivity;
import com.gardario.haofangfa.view.activity.SetPassWordActivity;
import com.gardario.haofangfa.view.activity.SharePosterActivityActivity;
import com.gardario.haofangfa.view.activity.SharePosterClassDetailActivity;
import com.gardario.haofangfa.view.activity.SharePosterInviteMemberActivity;
import com.gardario.haofangfa.view.activity.SharePosterListenBookActivity;
import com.gardario.haofangfa.view.activity.SharePosterOnlyActivity;
import com.gardario.haofangfa.view.activity.SharePosterTaskActivity;
import com.gardario.haofangfa.view.activity.SplashActivity;
import com.gardario.haofangfa.view.activity.StudyRankingActivity;
import com.gardario.haofangfa.view.activity.StudyReportActivity;
import com.gardario.haofangfa.view.activity.StudyTimeTotalActivity;
import com.gardario.haofangfa.view.activity.SubmitOpinionActivity;
import com.gardario.haofangfa.view.activity.SystemSettingActivity;
import com.gardario.haofangfa.view.activity.TalkMemberBatchKeyActivity;
import com.gardario.haofangfa.view.activity.TalkMemberClassBuyKeyPackageActivity;
import com.gardario.haofangfa.view.activity.TalkMemberClassBuyKeyPackageOrderSureActivity;
import com.gardario.haofangfa.view.activity.TalkMemberClassBuyKeyPackageRecordActivity;
import com.gardario.haofangfa.view.activity.TalkMemberClassBuyKeyPackageSuccessActivity;
import com.gardario.haofangfa.view.activity.TalkMemberClassDetailMoreActivity;
import com.gardario.haofangfa.view.activity.TalkMemberClassDetails272Activity;
import com.gardario.haofangfa.view.activity.TalkMemberClassDetailsActivity;
import com.gardario.haofangfa.view.activity.TalkMemberClassKeyActivity;
import com.gardario.haofangfa.view.activity.TalkMemberClassKeyRecordActivity;
import com.gardario.haofangfa.view.activity.TalkMemberClassModelActivity;
import com.gardario.haofangfa.view.activity.TalkMemberDetailsActivity;
import com.gardario.haofangfa.view.activity.TalkMemberDiscountMoreActivity;
import com.gardario.haofangfa.view.activity.TalkMemberExperienceActivity;
import com.gardario.haofangfa.view.activity.TalkMemberFreeClassActivity;
import com.gardario.haofangfa.view.activity.TalkMemberOpenOrderActivity;
import com.gardario.haofangfa.view.activity.TalkMemberOpenRecordActivity;
import com.gardario.haofangfa.view.activity.TalkMemberOpeningActivity;
import com.gardario.haofangfa.view.activity.TalkMemberSearchActivity;
import com.gardario.haofangfa.view.activity.TalkMemberSearchResultActivity;
import com.gardario.haofangfa.view.activity.TalkShowGiftCardActivity;
import com.gardario.haofangfa.view.activity.TalkShowGiftCardExchangeActivity;
import com.gardario.haofangfa.view.activity.TalkShowGiftCardExchangeRecordActivity;
import com.gardario.haofangfa.view.activity.TalkShowGiftCardOrderActivity;
import com.gardario.haofangfa.view.activity.TalkShowGiftCardSendFriendActivity;
import com.gardario.haofangfa.view.activity.TalkShowMemberMp3CommentActivity;
import com.gardario.haofangfa.view.activity.TaskChapterActivity;
import com.gardario.haofangfa.view.activity.TaskLineCompositionActivity;
import com.gardario.haofangfa.view.activity.TaskLineSelectActivity;
import com.gardario.haofangfa.view.activity.TaskListNewActivity;
import com.gardario.haofangfa.view.activity.TaskShowDetailActivity;
import com.gardario.haofangfa.view.activity.TaskShowMoreActivity;
import com.gardario.haofangfa.view.activity.TeacherActivity;
import com.gardario.haofangfa.view.activity.TestQuestionsActivity;
import com.gardario.haofangfa.view.activity.TransactionInfoNewActivity;
import com.gardario.haofangfa.view.activity.UnBindingPhoneActivity;
import com.gardario.haofangfa.view.activity.UserAgreementAcitivty;
import com.gardario.haofangfa.view.activity.UserBlackListActivity;
import com.gardario.haofangfa.view.activity.UserNameEditActivity;
import com.gardario.haofangfa.view.activity.UserInfoEditActivity;
import com.gardario.haofangfa.view.activity.UserNewInfoEditActivity;
import com.gardario.haofangfa.view.activity.UserSettingActivity;
import com.gardario.haofangfa.view.activity.VersionActivity;
import com.gardario.haofangfa.view.activity.VideoRecodingActivity;
import com.gardario.haofangfa.view.activity.VolSettingActivity;
import com.gardario.haofangfa.view.activity.WriteCommentActivity;
import com.gardario.haofangfa.view.activity.WrongQuestionActivity;
import com.gardario.haofangfa.view.activity.WrongQuestionDetailActivity;
import com.gardario.haofangfa.view.activity.YearReportActivity;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;
import com.gardario.haofangfa.web.WebViewActivity;

import java.util.ArrayList;

/**
 * Holds only static launch methods and no instance state. Each key string and value type put here
 * pairs with a getter in the target screen. A getter of the wrong type, such as getIntExtra on a
 * String extra, quietly returns its default value.
 */
public class ActivityNavigator {

    /**
     * 主页面与fragment
     */
    public static void startMainFragment(Context context) {
        // Plain start with no flags and no extras, so it joins the caller's task. From a Service
        // or the Application Context, Android needs FLAG_ACTIVITY_NEW_TASK, which is what
        // startMainFragmentWithFlag supplies.
        Intent intent = new Intent(context, MainFragmentActivity.class);
        context.startActivity(intent);
    }

    /**
     * The int parameter named flag is not an Intent flag. It travels as an ordinary extra under
     * "flag", so passing 2 lets the target read getIntExtra("flag", default) and get 2. The real
     * Intent flags are set separately to NEW_TASK only.
     */
    public static void startMainFragmentWithFlag(Context context, int flag) {
        Intent intent = new Intent(context, MainFragmentActivity.class);
        // setFlags replaces any flags already on the Intent rather than adding to them, so
        // NEW_TASK is the only launch flag in effect.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * 登陆页面
     */
    public static void startLogin(Context context) {
        // Launches login inside the caller's task. Use startLoginNewTask instead when the Context
        // is not an Activity, because a plain start from such a Context fails on current Android
        // versions.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳到登陆页面
     */
    public static void startLoginNewTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Needed when this is called from a non-Activity Context. Because setFlags overwrites,
        // this Intent carries NEW_TASK and nothing else.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 登陆页面 有游客访问的情况
     */
    public static void startLoginOne(Context context) {
        // Targets LoginOneActivity rather than LoginActivity and passes no extras. The caller
        // chooses between the two login screens only by which method it calls.
        Intent intent = new Intent(context, LoginOneActivity.class);
        context.startActivity(intent);
    }

    /**
     * 搜索页面
     */
    public static void startSearch(Context context, int type) {
        // Only type exactly 1 goes to SearchHomeActivity; every other value, including 0 or
        // negatives, goes to SearchActivity. Both branches still put type under "type", so a call
        // with type 3 opens SearchActivity, which can read 3 back and branch on it again.
        if (type == 1) {
            Intent intent = new Intent(context, SearchHomeActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    /**
     * 有关键字搜索页面
     */
    public static void startSearchWithKeyword(Context context, int type, String keyword) {
        // Chooses the target with the same type == 1 rule as startSearch. The keyword is put only
        // on this type 1 path, where SearchHomeActivity receives it under "keyword".
        if (type == 1) {
            Intent intent = new Intent(context, SearchHomeActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("keyword", keyword);
            context.startActivity(intent);
        } else {
            // On this path SearchActivity receives just the int "type", for example 2, as it would
            // from startSearch.
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到搜索页面 new Task
     */
    public static void startSearchNewTask(Context context, int type) {
        // Always opens SearchActivity, whatever the type, so the type 1 home-search branch of
        // startSearch does not apply here. NEW_TASK makes it callable from a non-Activity Context.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 主页更多
     */
    public static void startHomeMoreList(Context context, String title, int flag) {
        // title is a String and flag is an int, so the more-list screen must use getStringExtra
        // and getIntExtra for them. Its "flag" key matches the one startMainFragmentWithFlag uses,
        // but each target reads it on its own.
        Intent intent = new Intent(context, HomeMoreListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * 榜单列表
     */
    public static void startRankList(Context context) {
        // Starts the ranking list with no extras, so the Intent gives the screen no filter or
        // source.
        Intent intent = new Intent(context, RankListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 搜索结果页面
     */
    public static void startSearchResult(Activity activity, String keyWord) {
        // Needs an Activity because only an Activity has startActivityForResult. The request code
        // is fixed at 1001, which several other launchers here also use. The caller's
        // onActivityResult cannot tell those screens apart by request code alone.
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("keyWord", keyWord);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * 课程分类
     */
    public static void startClassClassify(Context context, String name, int type, String iconId, int cateType) {
        // Puts four extras: type and cateType are ints, while name and iconId are Strings. iconId
        // is a String despite its id-like name, so the classify screen must read it with
        // getStringExtra.
        Intent intent = new Intent(context, ClassClassifyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        intent.putExtra("iconId", iconId);
        intent.putExtra("cateType", cateType);
        context.startActivity(intent);
    }

    /**
     * 活动详情展示
     */
    public static void startActiveInfo(Context context, String message) {
        // The message String is passed unchanged under "message". If the caller passes null,
        // getStringExtra on the other side returns null.
        Intent intent = new Intent(context, ActiveInfoActivity.class);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    /**
     * 跳转到课程详情页面
     */
    public static void startClassDetails(Context context, int payOrFree, int classType, int classId) {
        // All three values are ints, and the same three keys (payOrFree, classType, classId) recur
        // in the card, video and chapter launchers below. Any screen opened from here can forward
        // them to those launchers unchanged.
        Intent intent = new Intent(context, ClassDetailsActivity.class);
        intent.putExtra("payOrFree", payOrFree);
        intent.putExtra("classType", classType);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }


    /**
     * 跳转到课程详情页面 卡详情
     */
    public static void startClassDetailsWithCard(Context context, int payOrFree, int classType, int classId, int type, CoursePackageDetailsBean cardBean) {
        // Adds an int "type" and a CoursePackageDetailsBean to the startClassDetails extras. The
        // bean binds to one of Intent's object putExtra overloads, so ClassDetailsActivity must
        // read it back with the matching getter, such as getSerializableExtra or
        // getParcelableExtra.
        Intent intent = new Intent(context, ClassDetailsActivity.class);
        intent.putExtra("payOrFree", payOrFree);
        intent.putExtra("classType", classType);
        intent.putExtra("classId", classId);
        intent.putExtra("type", type);
        intent.putExtra("cardBean", cardBean);
        context.startActivity(intent);
    }


    /**
     * 跳转到视频播放页面
     */
    public static void startClassDetailVideo(Context context, int payOrFree, int classType, int classId, String info, int position) {
        // Carries the three class ids plus an opaque info String and an int position.
        // startClassDetailVideoFrom and startClassDetailVideoCourse build on this same key set, so
        // renaming a key here means renaming it in all three.
        Intent intent = new Intent(context, ClassDetailVideoActivity.class);
        intent.putExtra("payOrFree", payOrFree);
        intent.putExtra("classType", classType);
        intent.putExtra("classId", classId);
        intent.putExtra("info", info);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 跳转到视频播放页面 有来源的
     */
    public static void startClassDetailVideoFrom(Context context, int payOrFree, int classType, int classId, String info, int position, int from) {
        // The same extras as startClassDetailVideo plus an int under "from". Callers of the plain
        // variant leave "from" unset, so the video screen sees its getIntExtra default there.
        Intent intent = new Intent(context, ClassDetailVideoActivity.class);
        intent.putExtra("payOrFree", payOrFree);
        intent.putExtra("classType", classType);
        intent.putExtra("classId", classId);
        intent.putExtra("info", info);
        intent.putExtra("position", position);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * 跳转到视频播放页面 卡 course
     */
    public static void startClassDetailVideoCourse(Context context, int payOrFree, int classType, int classId, String info, int position, int courseId) {
        // Adds an int courseId to the video extras. courseId is an int here but a String for the
        // PDF and download launchers, so each target must use the getter type that matches its own
        // launcher.
        Intent intent = new Intent(context, ClassDetailVideoActivity.class);
        intent.putExtra("payOrFree", payOrFree);
        intent.putExtra("classType", classType);
        intent.putExtra("classId", classId);
        intent.putExtra("info", info);
        intent.putExtra("position", position);
        intent.putExtra("classId", classId);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * 跳转到pdf播放页面
     */
    public static void startPdfReader(Context context, String name, int fileSizeM, String downName, String downUrl) {
        // fileSizeM is an int, and downName and downUrl are Strings passed as given. The reader
        // screen gets both the display name and the download source only from its caller.
        Intent intent = new Intent(context, PdfReaderActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("fileSizeM", fileSizeM);
        intent.putExtra("downName", downName);
        intent.putExtra("downUrl", downUrl);
        context.startActivity(intent);
    }

    /**
     * 跳转到pdf列表页面
     */
    public static void startPDFList(Context context, String courseId) {
        // courseId is a String for the PDF screens, so PDFListActivity must read it with
        // getStringExtra. getIntExtra on this key would return its default.
        Intent intent = new Intent(context, PDFListActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * 跳转到pdf搜索页面
     */
    public static void startPDFListSearch(Context context, String courseId) {
        // Uses the same single String courseId as startPDFList, so a list screen can hand its id
        // to the search screen unchanged.
        Intent intent = new Intent(context, PDFListSearchActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }


    /**
     * 跳转到pdf我全部页面
     */
    public static void startPDFMyALL(Context context) {
        // Opens with no extras, unlike the two PDF launchers above, which are both scoped by
        // courseId.
        Intent intent = new Intent(context, PDFMyALLActivity.class);
        context.startActivity(intent);
    }

    /**
     * 阅读理解选集
     */
    public static void startTalkMemberClassModel(Context context, String name, int chapterCategoryId) {
        // name is a String and chapterCategoryId is an int here. startBackgroundPlayMP3Category
        // passes a chapterCategoryId as a String, so the two targets read that key with different
        // getters.
        Intent intent = new Intent(context, TalkMemberClassModelActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("chapterCategoryId", chapterCategoryId);
        context.startActivity(intent);
    }


    /**
     * 阅读理解详情
     */
    public static void startTalkMemberClassDetails(Context context) {
        // Opens with no extras. The caller gives TalkMemberClassDetailsActivity no ids through the
        // Intent.
        Intent intent = new Intent(context, TalkMemberClassDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Built like startTalkMemberClassDetails but targets TalkMemberClassDetails272Activity.
     * Neither passes extras, so a caller picks the screen only by which of the two methods it
     * calls.
     */
    public static void startTalkMemberClassDetails272(Context context) {
        Intent intent = new Intent(context, TalkMemberClassDetails272Activity.class);
        context.startActivity(intent);
    }


    /**
     * 视频章节没有选择
     */
    public static void startChapterDetailNoBuy(Context context, int payOrFree, int classType, int classId, int position) {
        // Uses the shared payOrFree, classType and classId keys plus position, which is the
        // startClassDetailVideo set without info. A caller holding those values can open either
        // screen with them.
        Intent intent = new Intent(context, ChapterDetailNoBuyActivity.class);
        intent.putExtra("payOrFree", payOrFree);
        intent.putExtra("classType", classType);
        intent.putExtra("classId", classId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 绑定手机号
     */
    public static void startBindingPhone(Context context, String unionid, String accessToken, String openId) {
        // unionid, accessToken and openId go in as plain String extras. startBindingPhoneOne and
        // startBindPhoneCode use the same three keys, so a screen that reads them can pass them on
        // under the same names.
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        intent.putExtra("unionid", unionid);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("openId", openId);
        context.startActivity(intent);
    }

    /**
     * 绑定手机号 游客模式
     */
    public static void startBindingPhoneOne(Context context, String unionid, String accessToken, String openId) {
        // Puts the same three extras as startBindingPhone and differs only in the target class.
        Intent intent = new Intent(context, BindingPhoneOneActivity.class);
        intent.putExtra("unionid", unionid);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("openId", openId);
        context.startActivity(intent);
    }


    /**
     * 检查手机号
     */
    public static void startCheckedPhone(Context context, int type) {
        // type is an int read under "type". No range check is done here, so any int value reaches
        // CheckedPhoneActivity.
        Intent intent = new Intent(context, CheckedPhoneActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 更换手机号页面
     */
    public static void startChangePhone(Context context) {
        // Opens with no extras, so the screen gets no phone number through the Intent.
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * 下载界面
     */
    public static void startDownload(Context context) {
        // Plain launch into the caller's task with no extras.
        Intent intent = new Intent(context, DownloadActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的页面设置
     */
    public static void startUserSetting(Context context) {
        // Plain launch with no extras or flags.
        Intent intent = new Intent(context, UserSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 个人信息编辑页面
     */
    public static void startUserNewInfoEdit(Context context) {
        // Targets UserNewInfoEditActivity. startUserInfo below targets UserInfoEditActivity, so
        // the two methods open different screens.
        Intent intent = new Intent(context, UserNewInfoEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * 个人信息与收货地址页面
     */
    public static void startUserInfo(Context context) {
        // The method name leaves out "Edit", but the target is UserInfoEditActivity. No extras are
        // passed.
        Intent intent = new Intent(context, UserInfoEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的课程数据列表页面
     */
    public static void startMyClassList(Context context, int vipCardId, int courseId, String chapterListStr) {
        // vipCardId and courseId are ints. chapterListStr is a String that the caller builds from
        // the chapter list, and the list screen must decode it in the same way.
        Intent intent = new Intent(context, MyClassListActivity.class);
        intent.putExtra("vipCardId", vipCardId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterListStr", chapterListStr);
        context.startActivity(intent);
    }

    /**
     * 我的课程详细列表页面
     */
    public static void startMyClassListPage(Context context, int courseId, String chapterListStr) {
        // Starts as null, but one of the two branches below always assigns it, so the putExtra
        // calls never run on null.
        Intent intent = null;
        // courseId exactly 1000 selects MyClassListPageTalkActivity; any other id, such as 999 or
        // 1001, selects MyClassListPageActivity. Both targets receive the same courseId and
        // chapterListStr extras.
        if (courseId == 1000) {
            intent = new Intent(context, MyClassListPageTalkActivity.class);
        } else {
            intent = new Intent(context, MyClassListPageActivity.class);
        }
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterListStr", chapterListStr);
        context.startActivity(intent);
    }

    /**
     * 我的课程详细列表页面 周末锁
     */
    public static void startMyClassListPageWithAudition(Context context, int courseId, String chapterListStr, int auditionStatus) {
        // Uses the same null-then-assign pattern as startMyClassListPage: one branch always sets
        // the Intent.
        Intent intent = null;
        // Applies the same 1000 rule as startMyClassListPage. The extra int auditionStatus is put
        // whichever class is chosen, so both list screens receive it.
        if (courseId == 1000) {
            intent = new Intent(context, MyClassListPageTalkActivity.class);
        } else {
            intent = new Intent(context, MyClassListPageActivity.class);
        }
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterListStr", chapterListStr);
        intent.putExtra("auditionStatus", auditionStatus);
        context.startActivity(intent);
    }


    /**
     * 听书我的数据列表页面
     */
    public static void startMyClassListPageListen(Context context, int courseId, String chapterListStr) {
        // Always targets the listen list page. There is no courseId == 1000 branch here, unlike
        // the two methods above.
        Intent intent = new Intent(context, MyClassListPageListenActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterListStr", chapterListStr);
        context.startActivity(intent);
    }


    /**
     * 听书
     * 套餐卡列表数据列表
     */
    public static void startMyClassPackgerListen(Context context, int id) {
        // Passes one int under the generic key "id". Many launchers reuse "id" with unrelated
        // meanings, so only the target class decides what it stands for.
        Intent intent = new Intent(context, MyClassPackgerListenActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 学习记录列表
     */
    public static void startPlayLogList(Context context) {
        // Plain launch of the learning-record list into the caller's task.
        Intent intent = new Intent(context, PlayLogListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 听书学习记录列表
     */
    public static void startPlayLogListListen(Context context) {
        // Listen counterpart of startPlayLogList with a separate target class and no extras.
        Intent intent = new Intent(context, PlayLogListListenActivity.class);
        context.startActivity(intent);
    }

    /**
     * 学习记录列表 新
     */
    public static void startPlayLogListNewTask(Context context) {
        // Same target as startPlayLogList, but NEW_TASK is set so it can be started from a Service
        // or the Application Context.
        Intent intent = new Intent(context, PlayLogListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 我的课程搜索页面
     */
    public static void startMyClassSearch(Context context) {
        // Opens the course search with no extras. The search terms are entered in that screen, not
        // passed in.
        Intent intent = new Intent(context, MyClassSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 听书
     * 我的课程搜索页面
     */
    public static void startMyClassSearchListen(Context context) {
        // Listen version of startMyClassSearch with its own target class and no extras.
        Intent intent = new Intent(context, MyClassSearchListenActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的收藏/
     */
    public static void startMyCollection(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 问题建议
     */
    public static void startQuestionList(Context context) {
        // Opens the question list with no extras. Item details are opened separately through
        // startQuestionDetails.
        Intent intent = new Intent(context, QuestionListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 问题详情事件
     */
    public static void startQuestionDetails(Context context, String title, String content) {
        // title and content are passed as Strings. The details screen renders whatever text the
        // caller gives and does not look it up by id.
        Intent intent = new Intent(context, QuestionDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }


    /**
     * 提交反馈
     */
    public static void startSubmitOpinion(Context context) {
        // Plain launch of the feedback form with no extras.
        Intent intent = new Intent(context, SubmitOpinionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 账户绑定状态
     */
    public static void startAccountBindingStatus(Context context) {
        // Plain launch with no extras. The binding state is not passed in the Intent.
        Intent intent = new Intent(context, AccountBindingStatusActivity.class);
        context.startActivity(intent);
    }

    /**
     * 优惠券
     */
    public static void startCoupon(Context context) {
        // Plain launch of the user's coupon list with no extras.
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }

    /**
     * 购物车
     */
    public static void startCartNew(Context context) {
        // Opens the cart with no extras, so the cart screen gets its contents from somewhere other
        // than this Intent.
        Intent intent = new Intent(context, CartNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 章节选择
     */
    public static void startChapter(Context context, String chapter, String speaker) {
        // chapter and speaker are both Strings passed unchanged. startChapterPackger uses the same
        // two keys for its own target.
        Intent intent = new Intent(context, ChapterActivity.class);
        intent.putExtra("chapter", chapter);
        intent.putExtra("speaker", speaker);
        context.startActivity(intent);
    }

    /**
     * 章节选择  套餐卡
     */
    public static void startChapterPackger(Context context, String chapter, String speaker) {
        // Puts the same two String extras as startChapter; only the target class differs.
        Intent intent = new Intent(context, ChapterPackgerActivity.class);
        intent.putExtra("chapter", chapter);
        intent.putExtra("speaker", speaker);
        context.startActivity(intent);
    }


    /**
     * 去收藏页面
     */
    public static void startGoCollectGood(Context context, String activityId, String goodsSort, String goodsId, String mCollageparameters, String cutPrice, String totalPrice, String price) {
        // All seven values, including cutPrice, totalPrice and price, are Strings. Nothing is
        // parsed or checked here, so a malformed price reaches the target as is. goodsSort is a
        // String here and an int in startOrderListen.
        Intent intent = new Intent(context, GoCollectGoodActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("goodsSort", goodsSort);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("mCollageparameters", mCollageparameters);
        intent.putExtra("cutPrice", cutPrice);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    /**
     * 订单生成页面
     */
    public static void startOrderNew(Context context, String totalPrice, String price, String type, String id, String activityId, int pageFrom, String goodsStr) {
        // prices, type, id, activityId and goodsStr are Strings; only pageFrom is an int. The
        // "pageFrom" key is the same one startPaySuccessNew uses, so an order flow can pass the
        // same value on to the success screen.
        Intent intent = new Intent(context, OrderNewActivity.class);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("price", price);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("activityId", activityId);
        intent.putExtra("pageFrom", pageFrom);
        intent.putExtra("goodsStr", goodsStr);
        context.startActivity(intent);
    }

    /**
     * 订单生成页面  听书操作
     */
    public static void startOrderListen(Context context, String totalPrice, String price, String type, String id, String goodsStr, int fromType, int goodsSort) {
        // Uses the same price, type, id and goodsStr Strings as startOrderNew. In place of
        // activityId and pageFrom it adds the ints fromType and goodsSort.
        Intent intent = new Intent(context, OrderListenActivity.class);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("price", price);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("goodsStr", goodsStr);
        intent.putExtra("fromType", fromType);
        intent.putExtra("goodsSort", goodsSort);
        context.startActivity(intent);
    }

    /**
     * 选择优惠券
     */
    public static void startSelectCouponForResult(Activity activity, int requestCode, String couponStr) {
        // The caller supplies the request code, unlike the search launchers fixed at 1001.
        // Whatever SelectCouponActivity sets with setResult is delivered to the caller's
        // onActivityResult under that code. couponStr is a String built by the caller.
        Intent intent = new Intent(activity, SelectCouponActivity.class);
        intent.putExtra("couponStr", couponStr);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 我的金币页面
     */
    public static void startMyCoins(Context context) {
        // Opens the coin page with no extras. startMyIntegral is a separate launcher that takes a
        // type.
        Intent intent = new Intent(context, MyCoinsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 支付成功新页面
     */
    public static void startPaySuccessNew(Context context, String payStr, int pageFrom) {
        // payStr is a String and pageFrom is an int. The key matches startOrderNew's "pageFrom",
        // so one value can drive both screens.
        Intent intent = new Intent(context, PaySuccessNewActivity.class);
        intent.putExtra("payStr", payStr);
        intent.putExtra("pageFrom", pageFrom);
        context.startActivity(intent);
    }

    /**
     * 支付成功 听书 页面
     */
    public static void startPaySuccessListen(Context context, String payStr, int fromType) {
        // Listen variant of the success page. It uses "fromType", not "pageFrom", which matches
        // the key used by startOrderListen.
        Intent intent = new Intent(context, PaySuccessListenActivity.class);
        intent.putExtra("payStr", payStr);
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
    }

    /**
     * 找朋友代付
     * orderId,String shareImgUrl
     */
    public static void startPayByFriend(Context context, String orderId, String shareImgUrl, String payPrice) {
        // The extras are put in a different order from the parameters, which has no effect because
        // extras are looked up by key. All three values, including payPrice, are Strings.
        Intent intent = new Intent(context, PayByFriendActivity.class);
        intent.putExtra("shareImgUrl", shareImgUrl);
        intent.putExtra("payPrice", payPrice);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 我的订单
     */
    public static void startMyOrder(Context context) {
        // Plain launch of the order list with no extras.
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的订单  听书
     */
    public static void startMyOrderListen(Context context) {
        // Listen counterpart of startMyOrder with no extras.
        Intent intent = new Intent(context, MyOrderListenActivity.class);
        context.startActivity(intent);
    }

    /**
     * 推广记录
     */
    public static void startInviteHistory(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, InviteHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * 交易信息
     */
    public static void startTransactionInfoNew(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TransactionInfoNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 闪屏页面
     */
    public static void startSplash(Context context) {
        // NEW_TASK lets the splash screen be started from a non-Activity Context, which
        // startSplash's Context parameter allows.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 用户协议
     */
    public static void startUserAgreement(Context context) {
        // Plain launch of the agreement screen; the target class name is used exactly as declared.
        Intent intent = new Intent(context, UserAgreementAcitivty.class);
        context.startActivity(intent);
    }

    /**
     * 普通webview
     */
    public static void startNormalWebview(Context context, String url, String title) {
        // Puts the address under "url". startWebView uses the key "loadurl" for WebViewActivity,
        // so the two web screens are not interchangeable by key.
        Intent intent = new Intent(context, NormalWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * is listdownload
     */
    public static void startAlreadyDownloadList(Context context, String courseId, String courseTitle, String courseImaUrl, int playType) {
        // courseId is a String and playType an int. The three batch download launchers below use
        // the same key pair.
        Intent intent = new Intent(context, AlreadyDownloadListActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseTitle", courseTitle);
        intent.putExtra("courseImaUrl", courseImaUrl);
        intent.putExtra("playType", playType);
        context.startActivity(intent);
    }


    /**
     * 跳到webview
     */
    public static void startWebView(Context context, String loadurl, String title) {
        // The address goes under "loadurl", not "url", which is what WebViewActivity reads.
        // Switching a call between this method and startNormalWebview changes the key the target
        // looks up.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("loadurl", loadurl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    /**
     * 视频测题
     */
    public static void startTestQuestions(Context context, int id, int type) {
        // id and type are ints, the same key pair that startAnswerToTask uses for its own screen.
        Intent intent = new Intent(context, TestQuestionsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 消息中心
     */
    public static void startNewsCenter(Context context) {
        // Plain launch of the message center with no extras.
        Intent intent = new Intent(context, NewsCenterActivity.class);
        context.startActivity(intent);
    }


    /**
     * 课程详情分享海报
     */
    public static void startSharePosterClassDetail(Context context, String type, String courseId) {
        // type is a String here, although most launchers pass "type" as an int, so the poster
        // screen must read it with getStringExtra.
        Intent intent = new Intent(context, SharePosterClassDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }


    /**
     * 打卡分享海报  听书
     */
    public static void startSharePosterListenBook(Context context, String courseId) {
        // courseId is a String and the only extra.
        Intent intent = new Intent(context, SharePosterListenBookActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }


    /**
     * 邀请好友分享海报
     */
    public static void startSharePosterInviteMember(Context context) {
        // Plain launch with no extras. The poster screen builds the invite content without input
        // from the caller.
        Intent intent = new Intent(context, SharePosterInviteMemberActivity.class);
        context.startActivity(intent);
    }


    /**
     * 推广中心海报
     */
    public static void startPoster(Context context, String classTitle, String shareUrl) {
        // classTitle and shareUrl are Strings passed unchanged.
        Intent intent = new Intent(context, PosterActivity.class);
        intent.putExtra("classTitle", classTitle);
        intent.putExtra("shareUrl", shareUrl);
        context.startActivity(intent);
    }

    /**
     * 推广中心
     */
    public static void startPromotionCenter(Context context) {
        // Plain launch of the promotion hub with no extras.
        Intent intent = new Intent(context, PromotionCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 推广中心订单列表
     */
    public static void startPromotionOrderList(Context context, String inviteId, int from) {
        // inviteId is a String and from is an int. Two callers passing different from values open
        // the same screen in different modes.
        Intent intent = new Intent(context, PromotionOrderListActivity.class);
        intent.putExtra("inviteId", inviteId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * 推广客户列表
     */
    public static void openClientList(Context context) {
        // The target is PromotionListActivity, whatever the method name suggests.
        Intent intent = new Intent(context, PromotionListActivity.class);
        // The title is a fixed literal, not a parameter, so every caller opens the list under the
        // same heading.
        intent.putExtra("title", "推广客户");
        context.startActivity(intent);
    }

    /**
     * 如何积累金币
     */
    public static void startAccumulate(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, AccumulateActivity.class);
        context.startActivity(intent);
    }

    /**
     * 写书评d
     */
    public static void startWriteCommentForResult(Activity activity, int requestCode) {
        // The caller chooses the request code and no extras go in. Any text the screen sends back
        // with setResult is delivered to onActivityResult under requestCode.
        Intent intent = new Intent(activity, WriteCommentActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 打开单个图片
     */
    public static void startImageReview(Context context, String imageUrl) {
        // Passes one image address under "imageUrl". startDrawable uses the same key for a
        // different screen.
        Intent intent = new Intent(context, ImageReviewActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }

    /**
     * 打开单个图片  多个
     */
    public static void startBrowseImage(Context context, int position, ArrayList<String> imgs) {
        // putStringArrayListExtra keeps the list typed as strings, so the browser must read it
        // with getStringArrayListExtra.
        Intent intent = new Intent(context, BrowseImageActivity.class);
        intent.putStringArrayListExtra("imgs", imgs);
        // position should index into imgs, for example 2 for the third of five images. It is not
        // range-checked here.
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    /**
     * 打开单个图片  多个
     */
    public static void startBrowseImageWithId(Context context, int position, ArrayList<String> imgs, int id, int type) {
        // The same list and position as startBrowseImage, plus int id and type extras. Both
        // variants target BrowseImageActivity.
        Intent intent = new Intent(context, BrowseImageActivity.class);
        intent.putStringArrayListExtra("imgs", imgs);
        intent.putExtra("position", position);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 拼团详情页面
     */
    public static void startCollageDetail(Context context, int activityId) {
        // activityId is an int here, while startGoCollectGood passes an activityId as a String.
        // Each screen reads the key with the getter type its launcher uses.
        Intent intent = new Intent(context, CollageDetailActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    /**
     * 拼团列表页面
     */
    public static void startCollageList(Context context) {
        // Plain launch of the group-buy list with no extras.
        Intent intent = new Intent(context, CollageListActivity.class);
        context.startActivity(intent);
    }

    /**
     * activityId 拼团结果页面
     */
    public static void startCollageResult(Context context, int activityId, String endTime) {
        // activityId is an int, and endTime is a String passed without parsing. Any time format is
        // left to CollageResultActivity.
        Intent intent = new Intent(context, CollageResultActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }

    /**
     * Opens the group-buy history with no extras.
     */
    public static void startCollageHis(Context context) {
        Intent intent = new Intent(context, CollageHisActivity.class);
        context.startActivity(intent);
    }

    /**
     * Takes the Context last, unlike every other launcher here. type is a String and activityId an
     * int.
     */
    public static void startCollageStrangerList(String type, int activityId, Context context) {
        Intent intent = new Intent(context, CollageStrangerListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    /**
     * 并发做题列表
     */
    public static void startTaskListNew(Context context) {
        // Plain launch of the task list with no extras.
        Intent intent = new Intent(context, TaskListNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 并发做题列表选择章节列表
     */
    public static void startTaskChapter(Context context, String courseId, String courseName) {
        // courseId and courseName are Strings. startTaskLineSelect and startTaskLineComposition
        // take courseId as an int.
        Intent intent = new Intent(context, TaskChapterActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseName", courseName);
        context.startActivity(intent);
    }

    /**
     * 章节并发做题列表选择
     */
    public static void startTaskLineSelect(Activity activity, int access, int courseId, int chapterId, int status) {
        // Takes an Activity but starts it with startActivity, so no result comes back to the
        // caller. access, courseId, chapterId and status are all ints.
        Intent intent = new Intent(activity, TaskLineSelectActivity.class);
        intent.putExtra("access", access);
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("status", status);
        activity.startActivity(intent);
    }

    /**
     * 章节并发做题列表 写作列表
     */
    public static void startTaskLineComposition(Context context, int access, int courseId, int chapterId, int status) {
        // Puts the same four int keys as startTaskLineSelect, but targets the writing list and
        // takes a plain Context.
        Intent intent = new Intent(context, TaskLineCompositionActivity.class);
        intent.putExtra("access", access);
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    /**
     * 我的课程
     */
    public static void startMyClass(Context context, int type) {
        // type is an int read under "type". startMyClassListen is the counterpart that passes no
        // type.
        Intent intent = new Intent(context, MyClassActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Listen counterpart of startMyClass with no extras.
     */
    public static void startMyClassListen(Context context) {
        Intent intent = new Intent(context, MyClassListenActivity.class);
        context.startActivity(intent);
    }


    /**
     * 关于我们
     */
    public static void startAboutUs(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 学习时长
     */
    public static void startStudyTimeTotal(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, StudyTimeTotalActivity.class);
        context.startActivity(intent);
    }

    /**
     * 分享海报
     */
    public static void startSharePosterOnly(Context context, String shareUrl) {
        // shareUrl is a String and the only extra.
        Intent intent = new Intent(context, SharePosterOnlyActivity.class);
        intent.putExtra("shareUrl", shareUrl);
        context.startActivity(intent);
    }

    /**
     * 后台播放c页面
     */
    public static void startBackgroundPlayMP3(Context context, int id) {
        // The base of five BackgroundPlayMP3 launchers. All of them put an int under "id"; each
        // variant adds one extra (from, courseId, chapterCategoryId, or courseBelong with a bean)
        // or the NEW_TASK flag.
        Intent intent = new Intent(context, BackgroundPlayMP3Activity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 后台播放c页面 new Task
     */
    public static void startBackgroundPlayMP3NewTask(Context context, int id) {
        // The flag is set after the extras. The order does not matter, because flags and extras
        // are separate parts of the Intent.
        Intent intent = new Intent(context, BackgroundPlayMP3Activity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 后台播放c页面 有来源的
     */
    public static void startBackgroundPlayMP3From(Context context, int id, int from) {
        // Adds an int "from". Launches made through startBackgroundPlayMP3 leave it unset, so the
        // screen sees its getIntExtra default.
        Intent intent = new Intent(context, BackgroundPlayMP3Activity.class);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        context.startActivity(intent);

    }

    /**
     * 后台播放c页面 course
     */
    public static void startBackgroundPlayMP3Course(Context context, int id, int courseId) {
        // courseId is an int here, matching startClassDetailVideoCourse.
        Intent intent = new Intent(context, BackgroundPlayMP3Activity.class);
        intent.putExtra("id", id);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * 后台播放c页面  分类
     */
    public static void startBackgroundPlayMP3Category(Context context, int id, String chapterCategoryId) {
        // chapterCategoryId is a String here, while startTalkMemberClassModel passes the same key
        // as an int.
        Intent intent = new Intent(context, BackgroundPlayMP3Activity.class);
        intent.putExtra("id", id);
        intent.putExtra("chapterCategoryId", chapterCategoryId);
        context.startActivity(intent);
    }

    /**
     * 后台播放c页面  info
     */
    public static void startBackgroundPlayMP3Info(Context context, int id, int courseBelong, HomeDataBean.DataBean.RecommendTypeListBean.RecommendChapterBean.CourseInfoBeanX courseInfoBeanX) {
        // courseBelong is an int. The nested CourseInfoBeanX binds to an object putExtra overload,
        // so the player must read it with the matching Serializable or Parcelable getter.
        Intent intent = new Intent(context, BackgroundPlayMP3Activity.class);
        intent.putExtra("id", id);
        intent.putExtra("courseBelong", courseBelong);
        intent.putExtra("courseInfoBeanX", courseInfoBeanX);
        context.startActivity(intent);
    }

    /**
     * 金币兑换，兑换记录，兑换指南
     */
    public static void startIntegralRecordAndOrder(Context context, int type) {
        // type is an int and picks which of the three views the screen shows. No range check is
        // done here.
        Intent intent = new Intent(context, IntegralRecordAndOrderActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 开通会员页面
     */
    public static void startTalkMemberOpening(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TalkMemberOpeningActivity.class);
        context.startActivity(intent);
    }

    /**
     * 开通会员开通订单
     */
    public static void startTalkMemberOpenOrder(Context context, int id) {
        // id is an int identifying what is being ordered.
        Intent intent = new Intent(context, TalkMemberOpenOrderActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    /**
     * 开通会员更多
     */
    public static void startTalkMemberDiscountMore(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TalkMemberDiscountMoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * 开通会员开通记录
     */
    public static void startTalkMemberOpenRecord(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TalkMemberOpenRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 会员体验
     */
    public static void startTalkMemberExperience(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TalkMemberExperienceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 开通会员搜索页面
     */
    public static void startTalkMemberSearch(Context context) {
        // Plain launch. Its results screen is opened through startTalkMemberSearchResult.
        Intent intent = new Intent(context, TalkMemberSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 开通会员搜索结果页面
     */
    public static void startTalkMemberSearchResult(Activity activity, String keyWord) {
        // Shares the fixed request code 1001 with the other search-result launchers. The caller's
        // onActivityResult sees the same code from any of them.
        Intent intent = new Intent(activity, TalkMemberSearchResultActivity.class);
        intent.putExtra("keyWord", keyWord);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * 会员详情页
     *
     */
    public static void startTalkMemberDetails(Context context, int classId) {
        // classId is an int, the same key and type used by startClassDetails.
        Intent intent = new Intent(context, TalkMemberDetailsActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    /**
     * 听书评论列表
     *
     */
    public static void startTalkShowMemberMp3Comment(Context context, int id) {
        // id is an int under the generic "id" key.
        Intent intent = new Intent(context, TalkShowMemberMp3CommentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 学习报告
     */
    public static void startStudyReport(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, StudyReportActivity.class);
        context.startActivity(intent);
    }


    /**
     * 学习排行页面
     */
    public static void startStudyRanking(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, StudyRankingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 闯关部落更多
     */
    public static void startMemberStudayCenterMore(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, MemberStudayCenterMoreActivity.class);
        context.startActivity(intent);
    }


    /**
     * 会员详情页，更多
     */
    public static void startTalkMemberClassDetailMore(Context context, String chapterType) {
        // chapterType is a String here, so the target reads it with getStringExtra.
        Intent intent = new Intent(context, TalkMemberClassDetailMoreActivity.class);
        intent.putExtra("chapterType", chapterType);
        context.startActivity(intent);
    }


    /**
     * 微信支付结果
     */
    public static void startPaySuccessMember(Context context, String popUrl, String price, int cardNum, int scoreNum, int type) {
        // type is put before cardNum and scoreNum, which has no effect because extras are looked
        // up by key. popUrl and price are Strings, and the other three values are ints.
        Intent intent = new Intent(context, PaySuccessMemberActivity.class);
        intent.putExtra("popUrl", popUrl);
        intent.putExtra("price", price);
        intent.putExtra("type", type);
        intent.putExtra("cardNum", cardNum);
        intent.putExtra("scoreNum", scoreNum);
        context.startActivity(intent);
    }


    /**
     * 礼品卡支付结果
     */
    public static void startPaySuccessGiftCard(Context context, String popUrl, Double totalPrice, Double weixinPrice, Double coinPrice, int type, String orderNum, int scoreNum) {
        // The three Double parameters are boxed. Java's overload rules therefore bind them to
        // putExtra(String, Serializable), not the double overload, so a null price is stored as
        // null rather than failing on unboxing.
        Intent intent = new Intent(context, PaySuccessGiftCardActivity.class);
        intent.putExtra("popUrl", popUrl);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("weixinPrice", weixinPrice);
        // coinPrice is stored under "totalCoin", so the success screen must look up "totalCoin",
        // not "coinPrice".
        intent.putExtra("totalCoin", coinPrice);
        intent.putExtra("type", type);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("scoreNum", scoreNum);
        context.startActivity(intent);
    }


    /**
     * 礼品卡支付
     */
    public static void startTalkShowGiftCard(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TalkShowGiftCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * 礼品卡订单
     */
    public static void startTalkShowGiftCardOrder(Context context, int cardId) {
        // cardId is an int here; startSearchCardChapter passes its cardId as a String.
        Intent intent = new Intent(context, TalkShowGiftCardOrderActivity.class);
        intent.putExtra("cardId", cardId);
        context.startActivity(intent);
    }

    /**
     * 礼品卡找朋友代付
     */
    public static void startTalkShowGiftCardSendFriend(Context context, String orderNum) {
        // orderNum is a String, the same key startSendFrindOrderListen uses.
        Intent intent = new Intent(context, TalkShowGiftCardSendFriendActivity.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }


    /**
     * 礼品卡兑换页面
     */
    public static void startTalkShowGiftCardExchange(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TalkShowGiftCardExchangeActivity.class);
        context.startActivity(intent);
    }


    /**
     * 礼品卡兑换记录
     */
    public static void startTalkShowGiftCardExchangeRecord(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TalkShowGiftCardExchangeRecordActivity.class);
        context.startActivity(intent);
    }


    /**
     * 用户黑名单  new Task
     */
    public static void startUserBlackListNewTask(Context context) {
        // NEW_TASK lets a non-Activity Context open the blacklist. setFlags leaves no other flags
        // set.
        Intent intent = new Intent(context, UserBlackListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 设置密码 页面
     */
    public static void startSetPassWord(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, SetPassWordActivity.class);
        context.startActivity(intent);
    }


    /**
     * 忘记密码
     */
    public static void startForgetPassWord(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, ForgetPassWordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 注销账号
     */
    public static void startCannelAccount(Context context) {
        // Opens the first account-cancel step. The confirm step is opened separately by
        // startCannelAccountSure.
        Intent intent = new Intent(context, CannelAccountActivity.class);
        context.startActivity(intent);
    }


    /**
     * 注销账号确认
     */
    public static void startCannelAccountSure(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, CannelAccountSureActivity.class);
        context.startActivity(intent);
    }


    /**
     * 修改密码 页面
     */
    public static void startModifyPassWord(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, ModifyPassWordActivity.class);
        context.startActivity(intent);
    }


    /**
     * 卡包购物车页面
     */
    public static void startCouponCartGoodClass(Context context, String couponId) {
        // couponId is a String, the same key startCouponCenterShare uses.
        Intent intent = new Intent(context, CouponCartGoodClassActivity.class);
        intent.putExtra("couponId", couponId);
        context.startActivity(intent);
    }


    /**
     * 优惠券中心 页面
     */
    public static void startCouponCenter(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, CouponCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 好友分享优惠券 页面
     */
    public static void startCouponCenterShare(Context context, String couponId) {
        // couponId is passed as a String under the same key as startCouponCartGoodClass.
        Intent intent = new Intent(context, CouponCenterShareActivity.class);
        intent.putExtra("couponId", couponId);
        context.startActivity(intent);
    }


    /**
     * 课程密匙
     */
    public static void startTalkMemberClassKey(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TalkMemberClassKeyActivity.class);
        context.startActivity(intent);
    }


    /**
     * 课程密匙记录
     */
    public static void startTalkMemberClassKeyRecord(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TalkMemberClassKeyRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的金币界面
     */
    public static void startMyIntegral(Context context, int type) {
        // type is an int. startMyIntegralNewTask puts the same key for the same screen.
        Intent intent = new Intent(context, MyIntegralActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * 我的金币界面
     */
    public static void startMyIntegralNewTask(Context context, int type) {
        // Same extras as startMyIntegral, plus NEW_TASK, for callers without an Activity.
        Intent intent = new Intent(context, MyIntegralActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 积分商品订单记录
     */
    public static void startIntegralShoppingOrderRecord(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, IntegralShoppingOrderRecordActivity.class);
        context.startActivity(intent);
    }


    /**
     * 积分兑换商品详情
     */
    public static void startIntegralShoppingDetail(Context context, String sid) {
        // sid is a String. startIntegralShoppingOrderSure passes the same key on to the next
        // screen.
        Intent intent = new Intent(context, IntegralShoppingDetailActivity.class);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    /**
     * 积分兑换商品下单确认页
     */
    public static void startIntegralShoppingOrderSure(Context context, String sid, String specs, int num, int pid) {
        // sid and specs are Strings, while num and pid are ints. num is passed without a check, so
        // 0 or a negative value reaches the order screen as is.
        Intent intent = new Intent(context, IntegralShoppingOrderSureActivity.class);
        intent.putExtra("sid", sid);
        intent.putExtra("specs", specs);
        intent.putExtra("num", num);
        intent.putExtra("pid", pid);
        context.startActivity(intent);
    }


    /**
     * 积分兑换商品下单成功页
     */
    public static void startIntegralShoppingOrderSuccess(Context context, String integralShoppingExchangeOrderSureBean) {
        // The order data arrives as a String the caller built, under a long key. The success
        // screen must parse it with the same scheme.
        Intent intent = new Intent(context, IntegralShoppingOrderSuccessActivity.class);
        intent.putExtra("integralShoppingExchangeOrderSureBean", integralShoppingExchangeOrderSureBean);
        context.startActivity(intent);
    }


    /**
     * 积分兑换地址页  0-不是兑换  1-是兑换跳转
     */
    public static void startAddressManage(Activity activity, int requestCode) {
        // The Activity parameter is needed because one branch calls startActivityForResult.
        Intent intent = new Intent(activity, AddressManageActivity.class);
        // Any nonzero code takes the for-result path. For example, 7 starts the screen for result
        // with code 7 and puts no extra. Exactly 0 takes the else path.
        if (requestCode != 0) {
            // Android delivers a result only for request codes >= 0. A negative code therefore
            // starts the screen without any result coming back, and also without the requestCode
            // extra.
            activity.startActivityForResult(intent, requestCode);
        } else {
            // Reached only when requestCode is 0. The screen then reads 0 under "requestCode", and
            // no result is expected.
            intent.putExtra("requestCode", requestCode);
            activity.startActivity(intent);
        }


    }


    /**
     * 积分兑换地址添加跳转  aid  0-添加 !=-编辑
     */
    public static void startAddressManageEdit(Context context, String aid) {
        // aid is a String. The mode depends on its value as documented above, and no check is made
        // here.
        Intent intent = new Intent(context, AddressManageEditActivity.class);
        intent.putExtra("aid", aid);
        context.startActivity(intent);
    }

    /**
     * 直播
     * courseId chapterId
     */
    public static void startLive(Context context, String courseId, String chapterId) {
        // courseId and chapterId are both Strings. startLivePlay uses the same two keys for a
        // different screen.
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterId", chapterId);
        context.startActivity(intent);
    }

    /**
     * 直播列表进入直播间页面
     * courseId chapterId
     */
    public static void startLivePlay(Context context, String courseId, String chapterId) {
        // Same String extras as startLive, targeting LivePlayActivity instead.
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterId", chapterId);
        context.startActivity(intent);
    }

    /**
     * 直播列表的相关课程
     * id
     */
    public static void startLiveClassDetail(Context context, String id) {
        // id is a String here, unlike the int "id" of many other launchers.
        Intent intent = new Intent(context, LiveClassDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 直播回放
     */
    public static void startLiveClassList(Context context, String id) {
        // Passes a String id under "id", the same scheme as startLiveClassDetail.
        Intent intent = new Intent(context, LiveClassListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 直播专题列表
     */
    public static void startLiveClassIcon(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, LiveClassIconActivity.class);
        context.startActivity(intent);
    }


    /**
     * 直播详情列表
     */
    public static void startLiveClass(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, LiveClassActivity.class);
        context.startActivity(intent);
    }

    /**
     * 直播回放播放界面
     */
    public static void startLivePlayBack(Context context, String bean) {
        // bean is a String the caller built from the playback item, and the player must parse it
        // in the same way.
        Intent intent = new Intent(context, LivePlayBackActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * 直播间我的课程
     */
    public static void startLiveMyClassList(Context context, String id) {
        // id is a String under "id".
        Intent intent = new Intent(context, LiveMyClassListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 会员密卡购买
     */
    public static void startTalkMemberClassBuyKeyPackage(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TalkMemberClassBuyKeyPackageActivity.class);
        context.startActivity(intent);
    }

    /**
     * 会员密卡购买记录
     */
    public static void startTalkMemberClassBuyKeyPackageRecord(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TalkMemberClassBuyKeyPackageRecordActivity.class);
        context.startActivity(intent);
    }


    /**
     * 会员密卡购买订单确认
     */
    public static void startTalkMemberClassBuyKeyPackageOrderSure(Context context, String id) {
        // id is a String here, though many other order launchers take an int id.
        Intent intent = new Intent(context, TalkMemberClassBuyKeyPackageOrderSureActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 会员密卡购买成功页面
     */
    public static void startTalkMemberClassBuyKeyPackageSuccess(Context context, String price, String des, int scoreNum, int type) {
        // price and des are Strings, while scoreNum and type are ints. The extras go in a
        // different order from the parameters, which does not matter to lookup by key.
        Intent intent = new Intent(context, TalkMemberClassBuyKeyPackageSuccessActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("type", type);
        intent.putExtra("des", des);
        intent.putExtra("scoreNum", scoreNum);
        context.startActivity(intent);
    }

    /**
     * 直播 - 完善信息
     */
    public static void startImproveInfo(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, ImproveInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 直播公开课
     */
    public static void startLiveClassPublic(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, LiveClassPublicActivity.class);
        context.startActivity(intent);
    }


    /**
     * 解綁手機號
     */
    public static void startUnBindingPhone(Context context, String tel) {
        // tel is a String passed as given. No formatting or check is done here.
        Intent intent = new Intent(context, UnBindingPhoneActivity.class);
        intent.putExtra("tel", tel);
        context.startActivity(intent);
    }

    /**
     * 直播课程列表
     */
    public static void startLiveClassType(Context context, String indexTypeName, int indexTypeCode) {
        // indexTypeName is a String and indexTypeCode an int. startBookMarkType uses the same key
        // pair.
        Intent intent = new Intent(context, LiveClassTypeActivity.class);
        intent.putExtra("indexTypeName", indexTypeName);
        intent.putExtra("indexTypeCode", indexTypeCode);
        context.startActivity(intent);
    }

    /**
     * 直播搜索结果页面
     */
    public static void startLiveSearchResult(Activity activity, String keyWord) {
        // Uses the fixed request code 1001, shared with the other search-result launchers.
        Intent intent = new Intent(activity, LiveSearchResultActivity.class);
        intent.putExtra("keyWord", keyWord);
        activity.startActivityForResult(intent, 1001);
    }


    /**
     * 签到搜索结果页面
     */
    public static void startBookMarkSearchResult(Activity activity, String keyWord) {
        // Also uses request code 1001, so the calling Activity cannot tell this screen's result
        // from the other 1001 launchers by code.
        Intent intent = new Intent(activity, BookMarkSearchResultActivity.class);
        intent.putExtra("keyWord", keyWord);
        activity.startActivityForResult(intent, 1001);
    }


    /**
     * 签到首页
     */
    public static void startBookMarkHome(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, BookMarkHomeActivity.class);
        context.startActivity(intent);
    }


    /**
     * 签到详情
     */
    public static void startBookMarkDetail(Context context,String id) {
        // id is a String under "id". startBookMarkOrderSure uses the same key and type.
        Intent intent = new Intent(context, BookMarkDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /**
     * 我的书签页面
     */
    public static void startMyBookMark(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, MyBookMarkActivity.class);
        context.startActivity(intent);
    }


    /**
     * 书签申请记录页面
     */
    public static void startBookMarkRecord(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, BookMarkRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 查看其他签到
     */
    public static void startBookMarkNew(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, BookMarkNewActivity.class);
        context.startActivity(intent);
    }
    /**
     * 签到分类
     */
    public static void startBookMarkType(Context context, String indexTypeName, int indexTypeCode) {
        // Puts the same indexTypeName String and indexTypeCode int as startLiveClassType, for a
        // different screen.
        Intent intent = new Intent(context, BookMarkTypeActivity.class);
        intent.putExtra("indexTypeName", indexTypeName);
        intent.putExtra("indexTypeCode", indexTypeCode);
        context.startActivity(intent);
    }

    /**
     * 签到订单确认
     */
    public static void startBookMarkOrderSure(Context context, String id) {
        // id is a String, matching startBookMarkDetail, so a detail screen can pass its id
        // straight on.
        Intent intent = new Intent(context, BookMarkOrderSureActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /**
     * 书签免费页面
     */
    public static void startBookMarkFreeList(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, BookMarkFreeListActivity.class);
        context.startActivity(intent);
    }


    /**
     * 限制添加
     */
    public static void startLimitSetting(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, LimitSettingActivity.class);
        context.startActivity(intent);
    }


    /**
     * 悬浮球声音设置
     */
    public static void startVolSetting(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, VolSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 会员免费预约
     */
    public static void startTalkMemberFreeClass(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TalkMemberFreeClassActivity.class);
        context.startActivity(intent);
    }

    /**
     * 积分商城物流查询
     */
    public static void startIntegralShoppingOrderTrackInfo(Context context, String name, String num, String com, String reTelephone) {
        // All four values are Strings passed unchanged, with no check on the tracking number or
        // phone.
        Intent intent = new Intent(context, IntegralShoppingOrderTrackInfoActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("num", num);
        intent.putExtra("com", com);
        intent.putExtra("reTelephone", reTelephone);
        context.startActivity(intent);
    }

    /**
     * taskShowBean
     * 直播任务打卡详情
     */
    public static void startTaskShowDetail(Context context, String taskShowBean) {
        // The task data arrives as a single String that the detail screen must parse.
        Intent intent = new Intent(context, TaskShowDetailActivity.class);
        intent.putExtra("taskShowBean", taskShowBean);
        context.startActivity(intent);
    }

    /**
     * 直播任务打卡更多
     */
    public static void startTaskShowMore(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TaskShowMoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * 课程搜索界面
     * courseId
     */
    public static void startSearchChapter(Context context, String courseId, int type) {
        // courseId is a String and type an int. The same type key carries different meanings on
        // different screens.
        Intent intent = new Intent(context, SearchChapterActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 课程卡片搜索界面
     * cardId
     */
    public static void startSearchCardChapter(Context context, String cardId) {
        // cardId is a String here, while startTalkShowGiftCardOrder passes its cardId as an int.
        Intent intent = new Intent(context, SearchCardChapterActivity.class);
        intent.putExtra("cardId", cardId);
        context.startActivity(intent);
    }

    /**
     * 课程密匙兑换
     */
    public static void startClassKeyMore(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, ClassKeyMoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * 会员批量密匙
     */
    public static void startTalkMemberBatchKey(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TalkMemberBatchKeyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 积分商城课程更多
     */
    public static void startIntegralShoppingClassMore(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, IntegralShoppingClassMoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * 积分商城课程搜索结果页面
     */
    public static void startIntegralShoppingClassMoreSearchResult(Activity activity, String keyWord) {
        // Uses the shared fixed request code 1001.
        Intent intent = new Intent(activity, IntegralShoppingClassMoreSearchResultActivity.class);
        intent.putExtra("keyWord", keyWord);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * 推广中心排行
     */
    public static void startPromotionCenterRanking(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, PromotionCenterRankingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 推广中心收入
     */
    public static void startPromotionCenterInCome(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, PromotionCenterInComeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 推广中心邀请的人
     */
    public static void startPromotionCenterInvitePeople(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, PromotionCenterInvitePeopleActivity.class);
        context.startActivity(intent);
    }

    /**
     * 推广中心提现
     */
    public static void startPromotionCenterGetMoney(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, PromotionCenterGetMoneyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 任务分享海报
     */
    public static void startSharePosterTask(Context context, String title, String content, String qrCode) {
        // title, content and qrCode are Strings. qrCode is passed exactly as the caller holds it.
        Intent intent = new Intent(context, SharePosterTaskActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("qrCode", qrCode);
        context.startActivity(intent);
    }

    /**
     * 绑定手机号 验证码
     */
    public static void startBindPhoneCode(Context context, String unionid, String accessToken, String openId, String phone, boolean isInternationalPhone) {
        // Carries the three binding Strings from startBindingPhone plus the phone number.
        // isInternationalPhone is a boolean, so the code screen must read it with getBooleanExtra.
        Intent intent = new Intent(context, BindPhoneCodeActivity.class);
        intent.putExtra("unionid", unionid);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("openId", openId);
        intent.putExtra("phone", phone);
        intent.putExtra("isInternationalPhone", isInternationalPhone);
        context.startActivity(intent);
    }

    /**
     * Plain launch with no extras.
     */
    public static void startHeadRessList(Context context) {
        Intent intent = new Intent(context, HeadRessListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 课程分类排序
     */
    public static void startClassAllOrder(Context context, int cateId, int oldCateId, String cateName) {
        // cateId and oldCateId are ints and cateName is a String. Passing both ids lets the screen
        // see the current and the earlier category.
        Intent intent = new Intent(context, ClassAllOrderActivity.class);
        intent.putExtra("cateId", cateId);
        intent.putExtra("oldCateId", oldCateId);
        intent.putExtra("cateName", cateName);
        context.startActivity(intent);
    }

    /**
     * 添加课程到分类
     */
    public static void startAddClassToCate(Context context, CateToClassParamBean cateToClassParamBean) {
        // The parameter bean binds to an object putExtra overload. AddClassToCateActivity must
        // read it back with the matching Serializable or Parcelable getter.
        Intent intent = new Intent(context, AddClassToCateActivity.class);
        intent.putExtra("cateToClassParamBean", cateToClassParamBean);
        context.startActivity(intent);
    }

    /**
     * Uses the same "imageUrl" key as startImageReview, but targets DrawableActivity.
     */
    public static void startDrawable(Context context, String imageUrl) {
        Intent intent = new Intent(context, DrawableActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }

    /**
     * Plain launch with no extras.
     */
    public static void startAnswerToIntegral(Context context) {
        Intent intent = new Intent(context, AnswerToIntegralActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plain launch with no extras.
     */
    public static void startAnswerToIntegralList(Context context) {
        Intent intent = new Intent(context, AnswerToIntegralListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plain launch with no extras.
     */
    public static void startAnswerToChannelNumList(Context context) {
        Intent intent = new Intent(context, AnswerToChannelNumListActivity.class);
        context.startActivity(intent);
    }

    /**
     * id and type are ints, the same key pair startTestQuestions uses.
     */
    public static void startAnswerToTask(Context context, int id, int type) {
        Intent intent = new Intent(context, AnswerToTaskActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * id is a String under "id".
     */
    public static void startReadBookUp(Context context, String id) {
        Intent intent = new Intent(context, ReadBookUpActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * courseId is a String. startReadBookPlay sends the same key and type.
     */
    public static void startReadBookUpMine(Context context, String courseId) {
        Intent intent = new Intent(context, ReadBookUpMineActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * 录制视频
     */
    public static void startVideoRecodingForResult(Activity activity) {
        // The request code is fixed at 68, separate from the 1001 used by the search launchers.
        // The caller's onActivityResult can therefore tell a recording result apart from those.
        Intent intent = new Intent(activity, VideoRecodingActivity.class);
        activity.startActivityForResult(intent, 68);
    }

    /**
     * courseId and readBookBean are Strings and from is an int. The extras are put in a different
     * order from the parameters, which lookup by key does not notice.
     */
    public static void startReadBookPlay(Context context, String courseId, String readBookBean, int from) {
        Intent intent = new Intent(context, ReadBookPlayActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("from", from);
        intent.putExtra("readBookBean", readBookBean);
        context.startActivity(intent);
    }

    /**
     * 订单详情
     */
    public static void startOrderDetail(Context context, String orderCode) {
        // orderCode is a String, the key shared by the order detail and both order-comment
        // launchers.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    /**
     * 订单评价
     */
    public static void startOrderComment(Context context, String orderCode) {
        // Same orderCode String as startOrderDetail, so a detail screen can pass its code straight
        // through.
        Intent intent = new Intent(context, OrderCommentActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    /**
     * 查看订单评价
     */
    public static void startOrderSeeComment(Context context, String orderCode) {
        // Uses the same orderCode key, for the read-only comment view.
        Intent intent = new Intent(context, OrderSeeCommentActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    /**
     * Plain launch with no extras.
     */
    public static void startCouponAdmin(Context context) {
        Intent intent = new Intent(context, CouponAdminActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plain launch with no extras.
     */
    public static void startAdminComment(Context context) {
        Intent intent = new Intent(context, AdminCommentActivity.class);
        context.startActivity(intent);
    }

    /**
     * 年度报告
     */
    public static void startYearReport(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, YearReportActivity.class);
        context.startActivity(intent);
    }

    /**
     * 系统设置
     */
    public static void startSystemSetting(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, SystemSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plain launch with no extras.
     */
    public static void startBookPaperShopping(Context context) {
        Intent intent = new Intent(context, BookPaperShoppingActivity.class);
        context.startActivity(intent);
    }

    /**
     * goodsId is a String. startBookPaperOrderSure passes the same key on to the order screen.
     */
    public static void startBookPaperDetail(Context context, String goodsId) {
        Intent intent = new Intent(context, BookPaperDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    /**
     * courseId is a String under "courseId".
     */
    public static void startBookPaperWith(Context context, String courseId) {
        Intent intent = new Intent(context, BookPaperWithActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * goodsId, paramId and specs are Strings, and num is an int passed without a range check.
     */
    public static void startBookPaperOrderSure(Context context, String goodsId, String paramId, String specs, int num) {
        Intent intent = new Intent(context, BookPaperOrderSureActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("paramId", paramId);
        intent.putExtra("specs", specs);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    /**
     * The order data is a String the caller built. The success screen must parse it in the same
     * way.
     */
    public static void startBookPaperOrderSuccess(Context context, String orderBean) {
        Intent intent = new Intent(context, BookPaperOrderSuccessActivity.class);
        intent.putExtra("orderBean", orderBean);
        context.startActivity(intent);
    }

    /**
     * Plain launch with no extras.
     */
    public static void startBookPaperMyOrderRecord(Context context) {
        Intent intent = new Intent(context, BookPaperMyOrderRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 活动分享海报
     */
    public static void startSharePosterActivityActivity(Context context, String title, String url, ArrayList<Integer> view) {
        // The ArrayList<Integer> goes through plain putExtra, which binds to the Serializable
        // overload. The image launchers instead use putStringArrayListExtra for their String
        // lists.
        Intent intent = new Intent(context, SharePosterActivityActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("view", view);
        context.startActivity(intent);
    }

    /**
     * 批量删除
     */
    public static void startDownloadBatchDelete(Context context, String courseId, int playType) {
        // courseId is a String and playType an int, the same pair as startAlreadyDownloadList.
        Intent intent = new Intent(context, DownloadBatchDeleteActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("playType", playType);
        context.startActivity(intent);
    }

    /**
     * 批量下载
     */
    public static void startDownloadBatchDown(Context context, String courseId, int playType) {
        // Puts the same courseId and playType extras as startDownloadBatchDelete.
        Intent intent = new Intent(context, DownloadBatchDownActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("playType", playType);
        context.startActivity(intent);
    }

    /**
     * 手动下载
     */
    public static void startDownloadHandOrder(Context context, String courseId, int playType) {
        // Puts the same courseId and playType pair as the other download launchers.
        Intent intent = new Intent(context, DownloadHandOrderActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("playType", playType);
        context.startActivity(intent);
    }

    /**
     * 兑换页面
     */
    public static void startClassExchange(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, ClassExchangeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 兑换记录
     */
    public static void startClassExchangeRecord(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, ClassExchangeRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 兑换成功
     */
    public static void startClassExchangeSuccess(Context context, String teraherImg, int courseType) {
        // teraherImg is a String and courseType an int. The key teraherImg is spelled exactly as
        // the target must read it.
        Intent intent = new Intent(context, ClassExchangeSuccessActivity.class);
        intent.putExtra("teraherImg", teraherImg);
        intent.putExtra("courseType", courseType);
        context.startActivity(intent);
    }

    /**
     * aihaofangfa
     */
    public static void startAiHaoFangFa(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, AiHaoFangFaActivity.class);
        context.startActivity(intent);
    }

    /**
     * aihelper
     */
    public static void startAiHelper(Context context, String chapterId) {
        // chapterId is a String, the same key and type used by the camera-answer and AI essay
        // launchers.
        Intent intent = new Intent(context, AiHelperActivity.class);
        intent.putExtra("chapterId", chapterId);
        context.startActivity(intent);
    }


    /**
     * search teacher
     */
    public static void startSearchTeacher(Context context, int id, String teacherName) {
        // id is an int and teacherName a String.
        Intent intent = new Intent(context, SearchTeacherActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("teacherName", teacherName);
        context.startActivity(intent);
    }

    /**
     * id is a String here. The camera screen takes it from its caller only.
     */
    public static void startCamera(Context context, String id) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity and uses the shared request code 1001, the same code as the search-result
     * launchers, for the photo result.
     */
    public static void startCameraPhoto(Activity activity, String id) {
        Intent intent = new Intent(activity, CameraPhotoActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 1001);

    }

    /**
     * imgs goes in with putStringArrayListExtra, and id as a String.
     */
    public static void startCompositionCorrect(Context context, String id, ArrayList<String> imgs) {
        Intent intent = new Intent(context, CompositionCorrectActivity.class);
        intent.putStringArrayListExtra("imgs", imgs);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * id is a String under "id".
     */
    public static void startCompositionPolish(Context context, String id) {
        Intent intent = new Intent(context, CompositionPolishActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Plain launch with no extras.
     */
    public static void startCompositionCorrectRecord(Context context) {
        Intent intent = new Intent(context, CompositionCorrectRecordActivity.class);

        context.startActivity(intent);
    }

    /**
     * Plain launch with no extras.
     */
    public static void startCompositionCorrectExample(Context context) {
        Intent intent = new Intent(context, CompositionCorrectExampleActivity.class);
        context.startActivity(intent);
    }

    /**
     * id is a String under "id".
     */
    public static void startCompositionCorrectDetail(Context context, String id) {
        Intent intent = new Intent(context, CompositionCorrectDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * name and sex are both Strings, so the edit screen reads sex with getStringExtra too.
     */
    public static void startUserNameEdit(Context context, String name, String sex) {
        Intent intent = new Intent(context, UserNameEditActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("sex", sex);
        context.startActivity(intent);
    }

    /**
     * Plain launch with no extras.
     */
    public static void startWrongQuestion(Context context) {
        Intent intent = new Intent(context, WrongQuestionActivity.class);
        context.startActivity(intent);
    }

    /**
     * courseId is an int here, unlike the String courseId of the PDF and live launchers.
     */
    public static void startWrongQuestionDetail(Context context, int courseId) {
        Intent intent = new Intent(context, WrongQuestionDetailActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * Plain launch with no extras.
     */
    public static void startListenBookMain(Context context) {
        Intent intent = new Intent(context, ListenBookMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 听书搜索页面
     */
    public static void startSearchListen(Context context) {
        // Plain launch. Its results are opened through startSearchListenResult.
        Intent intent = new Intent(context, SearchListenActivity.class);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity and uses the shared fixed request code 1001.
     */
    public static void startSearchListenResult(Activity activity, String keyWord) {
        Intent intent = new Intent(activity, SearchListenResultActivity.class);
        intent.putExtra("keyWord", keyWord);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * The id parameter goes under "classId" and the type parameter under "goodsSort". The detail
     * screen must read those keys, not "id" or "type".
     */
    public static void startClassDetailListen(Context context, int id, int type) {
        Intent intent = new Intent(context, ClassDetailListenActivity.class);
        intent.putExtra("classId", id);
        intent.putExtra("goodsSort", type);
        context.startActivity(intent);
    }

    /**
     * 听书后台播放页面
     */
    public static void startBackgroundPlayMP3Listen(Context context, int id) {
        // id is an int under "id", as in the non-listen BackgroundPlayMP3 launchers.
        Intent intent = new Intent(context, BackgroundPlayMP3ListenActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 听书后台播放页面 course
     */
    public static void startBackgroundPlayMP3ListenCourse(Context context, int id, int courseId) {
        // Adds an int courseId to the listen player's "id" extra.
        Intent intent = new Intent(context, BackgroundPlayMP3ListenActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * 听书后台播放页面 new Task
     */
    public static void startBackgroundPlayMP3ListenNewTask(Context context, int id) {
        // Same extras as startBackgroundPlayMP3Listen, plus NEW_TASK for callers without an
        // Activity.
        Intent intent = new Intent(context, BackgroundPlayMP3ListenActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 听书视频播放页面
     */
    public static void startClassDetailVideoListen(Context context, int id) {
        // id is an int under "id".
        Intent intent = new Intent(context, ClassDetailVideoListenActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 听书视频播放页面 course
     */
    public static void startClassDetailVideoListenCourse(Context context, int id, int courseId) {
        // Adds an int courseId, as startBackgroundPlayMP3ListenCourse does for the audio player.
        Intent intent = new Intent(context, ClassDetailVideoListenActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * 听书评论列表
     *
     */
    public static void startClassDetailsCommentListen(Context context, int classId) {
        // classId is an int, the same key and type used by startClassDetailListen.
        Intent intent = new Intent(context, ClassDetailsCommentListenActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }


    /**
     * 找朋友代付
     */
    public static void startSendFrindOrderListen(Context context, String orderNum) {
        // orderNum is a String, the same key startTalkShowGiftCardSendFriend uses.
        Intent intent = new Intent(context, SendFrindOrderListenActivity.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }

    /**
     * 拍照退题列表
     */
    public static void startCameraAnswer(Context context, String chapterId) {
        // chapterId is a String and the only extra.
        Intent intent = new Intent(context, CameraAnswerActivity.class);
        intent.putExtra("chapterId", chapterId);
        context.startActivity(intent);
    }

    /**
     * AI写作
     */
    public static void startAiWriteEssay(Context context, String chapterId, int from) {
        // chapterId is a String. The from parameter is an int.
        Intent intent = new Intent(context, AiWriteEssayActivity.class);
        intent.putExtra("chapterId", chapterId);
        // from is stored under "type", not "from", so AiWriteEssayActivity must read "type".
        intent.putExtra("type", from);
        context.startActivity(intent);
    }

    /**
     * AI写作纪录
     */
    public static void startAiWriteEssayRecord(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, AiWriteEssayRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 纪录详情ID
     */
    public static void startAiWriteEssayDetai(Context context, String id) {
        // id is a String under "id".
        Intent intent = new Intent(context, AiWriteEssayDetaiActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    /**
     * 直播积分拍照规则
     */
    public static void startAnswerRule(Context context, String content) {
        // content is a String the rule screen displays as given.
        Intent intent = new Intent(context, AnswerRuleActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * 开奖
     */
    public static void startAnswerOpenXiang(Context context, int id, int score) {
        // id and score are ints, with no range check on score.
        Intent intent = new Intent(context, AnswerOpenXiangActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("score", score);
        context.startActivity(intent);
    }


    /**
     * 版本更新
     */
    public static void startVersion(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, VersionActivity.class);
        context.startActivity(intent);
    }


    /**
     * 拍照答题纪录
     */
    public static void startPhotoAnswerRecord(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, PhotoAnswerRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * chapterId is a String and photoType an int.
     */
    public static void startPhotoAnswerExample(Context context, String chapterId, int photoType) {
        Intent intent = new Intent(context, PhotoAnswerExampleActivity.class);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("photoType", photoType);
        context.startActivity(intent);
    }

    /**
     * id is an int here, while the other composition and essay detail launchers use a String id.
     */
    public static void startPhotoAnswerDetail(Context context, int id) {
        Intent intent = new Intent(context, PhotoAnswerDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 电脑下载 页面
     */
    public static void startComputerDown(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, ComputerDownActivity.class);
        context.startActivity(intent);
    }

    /**
     * 好纺发训练营首页
     */
    public static void startHaoFangFaBootcamp(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, HaoFangFaBootcampActivity.class);
        context.startActivity(intent);
    }

    /**
     * The mTrainId parameter is stored under the generic key "id".
     */
    public static void startHaoFangFaBootcampSure(Context context, int mTrainId) {
        Intent intent = new Intent(context, HaoFangFaBootcampSureActivity.class);
        intent.putExtra("id", mTrainId);
        context.startActivity(intent);
    }

    /**
     * Also puts mTrainId under "id", so the detail and confirm screens read the same key.
     */
    public static void startHaoFangFaBootcampDetail(Context context, int mTrainId) {
        Intent intent = new Intent(context, HaoFangFaBootcampDetailActivity.class);
        intent.putExtra("id", mTrainId);
        context.startActivity(intent);
    }

    /**
     * 好纺发训练营支付
     */
    public static void startHaoFangFaPayBootcamp(Context context, int id) {
        // id is an int under "id", matching the other bootcamp launchers.
        Intent intent = new Intent(context, HaoFangFaPayBootcampActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Plain launch with no extras.
     */
    public static void startHaoFangFaBootcampMy(Context context) {
        Intent intent = new Intent(context, HaoFangFaBootcampMyActivity.class);
        context.startActivity(intent);
    }

    /**
     * trainBean goes under the key "bootcampPayBean". It binds to an object putExtra overload, so
     * the success screen must use the matching Serializable or Parcelable getter.
     */
    public static void startHaoFangFaBootcampSuccess(Context context, BootcampPayBean trainBean) {
        Intent intent = new Intent(context, HaoFangFaBootcampSuccessActivity.class);
        intent.putExtra("bootcampPayBean", trainBean);
        context.startActivity(intent);
    }

    /**
     * 老师页面
     */
    public static void startTeacher(Context context) {
        // Plain launch with no extras.
        Intent intent = new Intent(context, TeacherActivity.class);
        context.startActivity(intent);
    }


}
