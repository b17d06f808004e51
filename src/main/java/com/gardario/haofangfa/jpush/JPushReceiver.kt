/*
 * Dispatches JPush broadcasts by their action string. A received notification has its JSON extra
 * parsed into a JPushBean, filled from the bundle, stored as unread through AppDataDao, and
 * announced with a RefreshEvent. An opened notification either waits on ECApplication while the
 * main screen launches, when no activities are listed, or is marked read and routed by its type.
 * Other actions are only logged, and any exception ends handling quietly.
 */
package com.gardario.haofangfa.jpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.gardario.haofangfa.ECApplication
import com.gardario.haofangfa.bean.JPushBean
import com.gardario.haofangfa.config.ActivityNavigator
import com.gardario.haofangfa.store.AppDataDao
import com.gardario.haofangfa.event.RefreshEvent
import com.gardario.haofangfa.utils.LogUtils
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

// 自定义接收器   入口
class JPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // The non-null assertions on intent and bundle throw when extras are absent, and the
            // catch below then drops the broadcast.
            val bundle = intent!!.extras
            if (intent.action == "cn.jpush.android.intent.REGISTRATION") {
                bundle!!.getString("cn.jpush.android.REGISTRATION_ID")
            } else if (intent.action == "cn.jpush.android.intent.MESSAGE_RECEIVED") {
                // 自定义消息不做处理
            } else if (intent.action == "cn.jpush.android.intent.NOTIFICATION_RECEIVED") {
                val jpushExtra = bundle!!.getString("cn.jpush.android.EXTRA")
                val pushBean = Gson().fromJson(jpushExtra, JPushBean::class.java)
                // srcContent keeps the raw JSON text, and read 0 marks the stored row unread until
                // updatePushRead sets it to 1 on open.
                pushBean.srcContent = jpushExtra!!
                pushBean.read = 0
                pushBean.title = bundle!!.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")!!
                pushBean.desc = bundle!!.getString("cn.jpush.android.ALERT")!!
                // The notification ID is read as an Int, so the stored jid follows the bundle
                // rather than the JSON extra.
                pushBean.jid = bundle!!.getInt("cn.jpush.android.NOTIFICATION_ID")
                // 存储数据并发送刷新事件
                AppDataDao.getInstance().insert(pushBean)
                // The event is posted only after the insert, so listeners reloading on it see the
                // new row.
                EventBus.getDefault().post(RefreshEvent())
            } else if (intent.action == "cn.jpush.android.intent.NOTIFICATION_OPENED") {
                val jpushExtra = bundle!!.getString("cn.jpush.android.EXTRA")
                if (jpushExtra != null) {
                    val pushBean = Gson().fromJson(jpushExtra, JPushBean::class.java)
                    // An empty activityList counts as no screen open, so the bean is kept on the
                    // application with setjPushBean before the launch.
                    if (ECApplication.getInstance().activityList.size == 0) {
                        // 没有打开的页面：先保存推送内容，再启动应用
                        ECApplication.getInstance().setjPushBean(pushBean)
                        if (AppDataDao.getInstance().getToken().length == 0)
                        {
                            ActivityNavigator.startMainFragmentWithFlag(context, 0)
                        }else{
                            ActivityNavigator.startMainFragmentWithFlag(context, 0)
                        }
                    } else {
                        // The receiver's context is no Activity: its screens open as a new task.
                        val context = object : ContextWrapper(context) {
                            override fun startActivity(intent: Intent) = super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                        // The row is marked read by uuid before navigation, even when type matches
                        // none of the branches below.
                        AppDataDao.getInstance().updatePushRead(pushBean.uuid, 1)
                        // type and param go through toInt(), so a non-numeric value throws and is
                        // swallowed: the read flag is already set, but nothing opens and no
                        // refresh is posted. For example, type "2" with param "15" calls
                        // startClassDetails(context, -1, 1, 15).
                        if (pushBean.type.toInt() == 1) {
                            // type 1 -> course_type 0
                            ActivityNavigator.startClassDetails(context, -1, 0, pushBean.param.toInt())
                        } else if (pushBean.type.toInt() == 2) {
                            // type 2 -> course_type 1
                            ActivityNavigator.startClassDetails(context, -1, 1, pushBean.param.toInt())
                        } else if (pushBean.type.toInt() == 3) {
                            // type 3 -> course_type 2
                            ActivityNavigator.startClassDetails(context, -1, 2, pushBean.param.toInt())
                        } else if (pushBean.type.toInt() == 4) {
                            // For type 4, param goes through as a string without conversion.
                            ActivityNavigator.startWebView(context, pushBean.param, "")
                        }
                        // Posting after the read update lets listeners reload the changed read
                        // flag.
                        EventBus.getDefault().post(RefreshEvent())

                    }
                }
            } else if (intent.action == "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK") {
                LogUtils.logDebug("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle!!.getString("cn.jpush.android.EXTRA")!!)
            } else if (intent.action == "cn.jpush.android.intent.CONNECTION") {
                // A missing extra reads as false, so it logs as disconnected.
                val connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false)
                LogUtils.logDebug("[MyReceiver]" + intent.action + " connected state change to " + connected)
            } else {
                LogUtils.logDebug("[MyReceiver] Unhandled intent - " + intent.action)
            }
        } catch (e: Exception) {
            // 推送处理异常时忽略
        }
    }
}
