/*
 * Receives callbacks from the push SDK's MessageReceiver and turns them into in-app actions.
 * Pushed messages are rebroadcast locally under the action MESSAGE_ACTION, and most notification
 * callbacks only log. When a notification is opened, its info JSON becomes a JPushBean. If
 * ECApplication lists no activities, the bean is stored and the app is started: the splash screen
 * when there is no token, otherwise the main screen. If activities exist, the numeric type picks a
 * screen, param supplies its id or URL, and a RefreshEvent is posted. Type 12 instead runs an
 * asynchronous membership request and decides between chapter detail and BookMarkHomeActivity when
 * it answers.
 */
package com.gardario.haofangfa.jpush

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gardario.haofangfa.ECApplication
import com.gardario.haofangfa.bean.JPushBean
import com.gardario.haofangfa.bean.MemberBelongBean
import com.gardario.haofangfa.config.ActivityNavigator
import com.gardario.haofangfa.event.CodeEvent
import com.gardario.haofangfa.event.RefreshEvent
import com.gardario.haofangfa.http.ApiClient
import com.gardario.haofangfa.http.retrofitInterface.ApiService
import com.gardario.haofangfa.listener.BaseCallback
import com.gardario.haofangfa.store.AppDataDao
import com.gardario.haofangfa.utils.JsonUtils
import com.gardario.haofangfa.utils.LogUtils
import com.gardario.haofangfa.view.activity.AnswerToIntegralActivity
import com.gardario.haofangfa.view.activity.BackgroundPlayMP3Activity
import com.gardario.haofangfa.view.activity.BookMarkHomeActivity
import com.gardario.haofangfa.view.activity.ChapterDetailNoBuyActivity
import com.gardario.haofangfa.view.activity.ClassDetailsActivity
import com.gardario.haofangfa.view.activity.CollageDetailActivity
import com.gardario.haofangfa.view.activity.CouponActivity
import com.gardario.haofangfa.view.activity.LiveClassDetailActivity
import com.gardario.haofangfa.view.activity.MyIntegralActivity
import com.gardario.haofangfa.view.activity.PromotionCenterInComeActivity
import com.gardario.haofangfa.view.activity.PromotionCenterInvitePeopleActivity
import com.gardario.haofangfa.view.activity.TalkMemberExperienceActivity
import com.gardario.haofangfa.view.activity.TaskLineCompositionActivity
import com.gardario.haofangfa.web.WebViewActivity
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class MyMessageReceiver : MessageReceiver() {

    /**
     * Helpers for the membership check; they receive the receiver instance as a parameter so they
     * can reach its private openChapterDetail.
     */
    companion object {

        /**
         * Bridge from the companion to the private instance method, used from the network callback
         * once membership is confirmed.
         */
        private fun openChapterDetailFromReceiver(
            receiver: MyMessageReceiver,
            context: Context?,
            classId: Int
        ) {
            receiver.openChapterDetail(context, classId)
        }

        /**
         * Runs inside the Observable.create lambda of fetchMemberBelong. It enqueues
         * checkChapterBelong with the class id and the app's current token. Navigation is decided
         * inside the callback itself.
         */
        private fun requestMemberBelong(
            classId: Int,
            receiver: MyMessageReceiver,
            context: Context?,
            e: ObservableEmitter<MemberBelongBean>
        ) {
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val retrofit = ApiClient.getDefaultRetrofit()
            // enqueue returns at once; the outcome arrives later in the BaseCallback overrides
            // below.
            retrofit.create(ApiService.VipChapterBelongApi::class.java)
                .checkChapterBelong(classId.toString(), ECApplication.getInstance().getToken())
                .enqueue(object : BaseCallback<MemberBelongBean>() {
                    override fun onSuccess(
                        call: Call<MemberBelongBean>?,
                        response: Response<MemberBelongBean>?
                    ) {
                        LogUtils.logDebug("onSuccessful")
                        // The response is assumed non-null on success, but the body may still be
                        // null, and a null body falls into the else branch.
                        val bean = response!!.body()
                        // Example: belong 1 opens chapter detail for classId; belong 0, any other
                        // value or a missing body opens BookMarkHomeActivity instead.
                        if (bean != null && bean.belong == 1)  {
                            openChapterDetailFromReceiver(receiver, context, classId)
                        } else {
                            val intent = Intent(context, BookMarkHomeActivity::class.java)
                            // NEW_TASK is required because the context comes from a receiver, not
                            // an activity; CLEAR_TOP reuses an existing instance in the stack.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            context!!.startActivity(intent)
                        }
                    }

                    // On an error response nothing is opened and nothing is logged.
                    override fun showError(errorMsg: String) {
                    }
                })
        }

        private fun onMemberBelongLoaded(memberBelongBean: MemberBelongBean) {
        }
    }

    /**
     * Copies title, content, message id and trace info into a local broadcast, so components
     * registered in this process for MESSAGE_ACTION receive the pushed message.
     */
    override fun onMessage(context: Context?, message: CPushMessage?) {
        // Both are needed to build and send the broadcast; if either is null, only the log line
        // below runs.
        if (context != null && message != null) {
            val intent = Intent("MESSAGE_ACTION")
            intent.putExtra("MESSAGE_TITLE", message.title)
            intent.putExtra("MESSAGE_CONTENT", message.content)
            intent.putExtra("messageId", message.messageId)
            intent.putExtra("MESSAGE_TRACE_INFO", message.traceInfo)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
        // Logs even for a null message, where the safe call prints null.
        LogUtils.logDebug("onMessage = ${message?.title}")
    }

    /**
     * A click with no action only logs the title and opens nothing.
     */
    override fun onNotificationClickedWithNoAction(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: String?
    ) {
        LogUtils.logDebug("onNotificationClickedWithNoAction = $title")
    }

    /**
     * Only logs; this callback starts no screen and sends no broadcast.
     */
    override fun onNotificationReceivedInApp(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: MutableMap<String, String>?,
        openType: Int,
        openActivity: String?,
        openUrl: String?
    ) {
        LogUtils.logDebug("onNotificationReceivedInApp = $title")
    }

    override fun onNotification(context: Context?, title: String?, summary: String?, extraMap: MutableMap<String, String>?) {
        LogUtils.logDebug("onNotification = $title")
    }

    /**
     * Left empty; all click routing is in the overload that also receives openType.
     */
    override fun onNotificationOpened(context: Context?, title: String?, summary: String?, extraMap: String?) {
    }

    /**
     * Routes a tapped notification. For example, info {"type":"1","param":"25"} opens
     * ClassDetailsActivity with classType 0 and classId 25 when the app already has activities.
     */
    override fun onNotificationOpened(
        context: Context?,
        title: String?,
        summary: String?,
        info: String?,
        openType: Int
    ) {
        LogUtils.logDebug(
            "onNotificationOpened p1 = $title , onNotificationOpened p2 = $summary" +
                " , onNotificationOpened info = $info" +
                " , onNotificationOpened p4 = $openType"
        )

        // A null info opens nothing; only the log above runs.
        if (info != null) {
            // type and param stay strings in the bean and are converted with toInt separately in
            // each branch that needs a number.
            val jPushBean: JPushBean = JsonUtils.fromJson(info, JPushBean::class.java)
            LogUtils.logDebug(
                "[MyReceiver] 点击推送: " + info + "==type==" + jPushBean.type + "==param==" +
                        jPushBean.param
            )
            // The size of ECApplication's activity list is the test for a running app; 0 means it
            // has to be launched before anything else can happen.
            val stackSize = ECApplication.getInstance().activityList.size
            if (stackSize == 0) {
                // No activity running: keep the push and start the app first
                ECApplication.getInstance().setjPushBean(jPushBean)
                val token = AppDataDao.getInstance().getToken()
                // No token: start the splash screen. With a token: open the main screen and post
                // CodeEvent 0 through handleAccountEvent.
                if (token.isEmpty()) {
                    ActivityNavigator.startSplash(context)
                } else {
                    handleAccountEvent(context, 0)
                }
            } else {
                // An empty type falls back to the main screen. Any other type must be a decimal
                // integer, because toInt throws NumberFormatException otherwise; the same applies
                // to param in the branches that convert it.
                if (jPushBean.type.isEmpty()) {
                    handleAccountEvent(context, 0)
                } else if (jPushBean.type.toInt() == 1) {
                    openClassDetail(
                        context,
                        0,
                        jPushBean.param.toInt()
                    )
                } else if (jPushBean.type.toInt() == 2) {
                    // Type 2 opens chapter detail directly, without the membership check that type
                    // 12 performs.
                    openChapterDetail(context, jPushBean.param.toInt())
                } else if (jPushBean.type.toInt() == 3) {
                    openClassDetail(
                        context, 2,
                        jPushBean.param.toInt()
                    )
                } else if (jPushBean.type.toInt() == 4) {
                    // Type 4 passes param unconverted, as the URL to load.
                    openWebView(context, jPushBean.param)
                } else if (jPushBean.type.toInt() == 5) {
                    openCollageDetail(
                        context, jPushBean.param.toInt()
                    )
                } else if (jPushBean.type.toInt() == 6) {
                    openCoupon(context)
                } else if (jPushBean.type.toInt() == 7) {
                    openPromotionInvite(context)
                } else if (jPushBean.type.toInt() == 8) {
                    openPromotionIncome(context)
                } else if (jPushBean.type.toInt() == 9) {
                    // Type 9 behaves like an empty type: main screen plus CodeEvent 0.
                    handleAccountEvent(context, 0)
                } else if (jPushBean.type.toInt() == 10) {
                    openLiveClassDetail(context, jPushBean.param.toInt())
                } else if (jPushBean.type.toInt() == 12) {
                    // Type 12 is asynchronous: the screen opens only after the membership request
                    // answers, so the RefreshEvent below is posted first.
                    checkMemberBelong(context, jPushBean.param.toInt())
                } else if (jPushBean.type.toInt() == 13) {
                    openTaskLine(context, jPushBean.param.toInt())
                } else if (jPushBean.type.toInt() == 20) {
                    // Types 20 and 21 both end on TalkMemberExperienceActivity.
                    openTalkMemberExperience(context)
                } else if (jPushBean.type.toInt() == 21) {
                    openMemberExperience(context)
                } else if (jPushBean.type.toInt() == 22) {
                    openMyIntegral(context)
                } else if (jPushBean.type.toInt() == 30) {
                    openBackgroundPlayer(context, jPushBean.param.toInt())
                } else if (jPushBean.type.toInt() == 43) {
                    openAnswerToIntegral(context)
                }
                // Posted after every branch, including unmatched numbers such as 11, which open
                // nothing.
                EventBus.getDefault().post(RefreshEvent())
            }
        }
    }

    override fun onNotificationRemoved(context: Context?, extra: String?) {
    }

    /**
     * Opens the main screen through ActivityNavigator with flag 0, then posts a CodeEvent carrying
     * code and a null second value. Every caller passes code 0.
     */
    private fun handleAccountEvent(context: Context?, code: Int) {
        ActivityNavigator.startMainFragmentWithFlag(context, 0)
        EventBus.getDefault().post(CodeEvent(code, null))
    }

    /**
     * i becomes the classType extra and payOrFree is fixed at -1. Like every open helper here, it
     * needs a non-null context, because context!! throws otherwise.
     */
    private fun openClassDetail(context: Context?, i: Int, id: Int) {
        val intent: Intent = Intent(context, ClassDetailsActivity::class.java)
        intent.putExtra("payOrFree", -1)
        intent.putExtra("classType", i)
        intent.putExtra("classId", id)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
    }

    /**
     * Also reached from the membership callback when belong is 1. It sets classType 1 and position
     * 0, with payOrFree -1.
     */
    private fun openChapterDetail(context: Context?, id: Int) {
        val intent = Intent(context, ChapterDetailNoBuyActivity::class.java)
        intent.putExtra("payOrFree", -1)
        intent.putExtra("classType", 1)
        intent.putExtra("classId", id)
        intent.putExtra("position", 0)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
    }

    /**
     * The title extra is empty, so the web screen gets only the URL taken from param.
     */
    private fun openWebView(context: Context?, h5Url: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("loadurl", h5Url)
        intent.putExtra("title", "")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
    }

    /**
     * The notification param is delivered as the activityId extra.
     */
    private fun openCollageDetail(context: Context?, id: Int) {
        val intent = Intent(context, CollageDetailActivity::class.java)
        intent.putExtra("activityId", id)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
    }

    private fun openCoupon(context: Context?) {
        val intent = Intent(context, CouponActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
    }

    private fun openPromotionInvite(context: Context?) {
        val intent = Intent(context, PromotionCenterInvitePeopleActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
    }

    private fun openPromotionIncome(context: Context?) {
        val intent = Intent(context, PromotionCenterInComeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
    }

    /**
     * Unlike the other helpers, this one sends its id extra as a String.
     */
    private fun openLiveClassDetail(context: Context?, classId: Int) {
        val intent = (Intent(context, LiveClassDetailActivity::class.java))
        intent.putExtra("id", classId.toString())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
    }

    private fun checkMemberBelong(context: Context?, classId: Int) {
        fetchMemberBelong(context, classId)
    }

    /**
     * Only chapterId comes from the push; access -100, courseId -1 and status -1 are fixed values.
     */
    private fun openTaskLine(context: Context?, chapterId: Int) {
        val intent = Intent(context, TaskLineCompositionActivity::class.java)
        intent.putExtra("access", -100)
        intent.putExtra("courseId", -1)
        intent.putExtra("chapterId", chapterId)
        intent.putExtra("status", -1)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
    }

    private fun openTalkMemberExperience(context: Context?) {
        val intent = Intent(context, TalkMemberExperienceActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
    }

    /**
     * Opens the same activity with the same flags as openTalkMemberExperience.
     */
    private fun openMemberExperience(context: Context?) {
        val intent = Intent(context, TalkMemberExperienceActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
    }

    private fun openMyIntegral(context: Context?) {
        val intent = Intent(context, MyIntegralActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
    }

    /**
     * The id stays an Int here, while openLiveClassDetail sends a String.
     */
    private fun openBackgroundPlayer(context: Context?, id: Int) {
        val intent = Intent(context, BackgroundPlayMP3Activity::class.java)
        intent.putExtra("id", id)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
    }

    private fun openAnswerToIntegral(context: Context?) {
        val intent = Intent(context, AnswerToIntegralActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context!!.startActivity(intent)
    }

    /**
     * Wraps requestMemberBelong in an Observable that is subscribed on the io scheduler and
     * observed on the main thread. The request itself still runs through enqueue, and its callback
     * performs the navigation.
     */
    private fun fetchMemberBelong(context: Context?, classId: Int) {
        Observable.create { e: ObservableEmitter<MemberBelongBean> ->
            requestMemberBelong(
                classId,
                this,
                context,
                e
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { memberBelongBean ->
                onMemberBelongLoaded(
                    memberBelongBean
                )
            }
    }
}
