/*
 * Stores the app's small settings in Android SharedPreferences and exposes each one as a static
 * getter or setter, so callers never handle keys or editors themselves. Plain values go into the
 * private file named by prefsFileName under the key constants declared at the top, while
 * readSerializedObject and saveSerializedObject keep Java-serialized objects as Base64 text in a
 * separate file named "base64". Most methods take an Activity and, when it is null or finishing,
 * skip the write or return a fixed fallback; a few take a Context instead. getHostImg also fills
 * the in-memory field cachedHostImg from storage.
 */
package com.gardario.haofangfa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gardario.haofangfa.constant.ApiConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class AppPreferences {
    public static String cachedHostName = "";
    /**
     * Filled by getHostImg with the value stored under hostImgKeyName, or with defaultHostImg when
     * nothing was stored.
     */
    public static String cachedHostImg = "";

    /**
     * Name of the preferences file behind the key constants below; changing it points every read
     * at a new, empty file, so each getter returns its fallback until values are written again.
     * Like the other names here it is a public, non-final static, so reassigning it at runtime
     * redirects every later call.
     */
    public static String prefsFileName = "fileName";
    public static String hostVideoKeyName = "hostVideoKey";
    /**
     * Shared by setHostImg, which writes it, and readHostImg, which reads it.
     */
    public static String hostImgKeyName = "hostImgKey";
    public static String userNameKey = "userName";
    public static String myClassKey = "myclass";
    public static String myInfoKey = "myinfo";
    /**
     * Copied from ApiConfig.cdnUrl when the class is first initialized, so a later reassignment of
     * that field is not seen here; it is both the fallback of readHostImg and the value getHostImg
     * returns.
     */
    public static String defaultHostImg = ApiConfig.cdnUrl;
    public static String homePagePopDateKey = "homePagePopDate"; // 首页是否有公告信息
    /**
     * The three pop-date keys hold strings; getCoursePagePopDate returns "" when none was saved.
     */
    public static String coursePagePopDateKey = "coursePagePopDate"; // 课程页是否有公告信息
    public static String myPagePopDateKey = "myPagePopDate"; // 我的页面是否有公告信息
    public static String freeLeboDeviceNameKey = "freeLeboDeviceName"; // 免费课程乐播生成的设备名称
    public static String classLeboDeviceNameKey = "classLeboDeviceName"; // 付费课程乐播生成的设备名称
    public static String localLeboDeviceNameKey = "localLeboDeviceName"; // 本地播放乐播生成的设备名称
    public static String freePlayTimeKey = "freePlayTime"; // 免费课程播放时间
    public static String freePlayBeanKey = "freePlayBean"; // 免费课程播放实体类
    public static String classPlayTimeKey = "classPlayTime"; // 付费课程播放时间
    public static String classPlayBeanKey = "classPlayBean"; // 付费课程播放实体类
    public static String localPlayTimeKey = "localPlayTime"; // 本地视频播放时间
    public static String localPlayBeanKey = "localPlayBean"; // 本地视频播放实体类
    public static String couponFlagKey = "couponFlag"; // 常用经费使用条件
    public static String studayTimeKey = "studaytime"; // 开始学习时间
    public static String playTimeKey = "playtime"; // 播放时间
    /**
     * Held as an int; getMemberVipType reads 0 both when unset and when its Activity is unusable.
     */
    public static String memberVipTypeKey = "memberViptype"; // 会员状态
    /**
     * Held as a string, with "" as the fallback of getMemberEndTime.
     */
    public static String memberEndTimeKey = "memberendtime"; // 会员截止时间
    public static String memberEFragmentOverdueKey = "memberefragmentoverdue"; // 首页至专属家教页是否已经过期
    public static String memberECenterOverdueKey = "memberecenteroverdue"; // 我的至专属家教页是否已经过期
    public static String isRefreshStudayCenterKey = "isrefreshstudaycenter"; // 是否需要刷新学习中心数据
    /**
     * Held as a boolean that starts out false, so on a fresh install isServiceAgreementAccepted
     * reports false until setServiceAgreement(true) runs.
     */
    public static String isServiceAgreementKey = "IsServiceAgreement"; // 是否同意隐私政策
    /**
     * Held as an int, not a boolean; getLiveState falls back to 2.
     */
    public static String isLiveKey="IsLive"; // 直播状态
    public static String isCommentManagerKey="IsCommentManager"; // 评论管理状态
    public static String isLiveManagerKey="IsLiveManager"; // 直播管理状态
    public static String playModeKey = "play_mode"; // 播放模式
    /**
     * Boolean defaulting to false; it is written through a Context but read through an Activity.
     */
    public static String integralWardKey = "integral_ward"; // 答题积分音效
    public static String taskShowDetailKey = "taskShowDetail";
    /**
     * Float volume, read back as 0f until set.
     */
    public static String playVloKey = "playVlo"; //播放视频声音大小
    public static String headRessKey = "headRess"; //头像地址
    public static String headRessStateKey = "headRessState"; //头像是否有效
    public static String buyedFiveKey = "buyed_five"; //是否一块购买
    /**
     * Int that getStudyTime reads as 60 when unset.
     */
    public static String studyTimeKey = "study_time"; //学习时间
    public static String giftCardSwitchKey = "gift_card_switch"; //礼品卡开关
    public static String classExchangeSwitchKey = "class_exchange_switch"; //兑换课程开关
    /**
     * Int that getAiRoboatSwitch reads as 1 when unset, while getClassExchangeSwitch falls back to
     * 0 for its own key.
     */
    public static String aiRoboatSwitchKey = "ai_roboat_switch"; //ai机器人开关
    public static String creatTimeKey = "creat_time"; //创建时间

    // 桌面组件
    public static String widgeProviderLogListKey = "Widge_Provider_log_list"; //列表
    public static String widgeProviderLogoKey = "Widge_Provider_Logo"; // logo
    public static String widgeProviderTitleKey = "Widge_Provider_Title"; // Title
    public static String widgeProviderIdKey = "Widge_Provider_id"; // id
    public static String widgeProviderIntegralKey = "Widge_Provider_INTEGRAL"; // 积分

    // 读取已保存的图片地址到缓存，返回默认图片地址
    public static String getHostImg(Context context) {
        // The storage read runs only when cachedHostName is empty and a Context is given; with a
        // null Context cachedHostImg keeps its old value.
        if (TextUtils.isEmpty(cachedHostName) && context != null)
            cachedHostImg = readHostImg(context);

        // The return value is always defaultHostImg; the stored value reaches callers only through
        // cachedHostImg.
        return defaultHostImg;
    }

    public static void setHostVideo(Activity activity, String value) {
        // Each Activity-taking method opens with this guard: a null or finishing Activity makes a
        // setter drop its value without notice and a getter return its fixed fallback.
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(hostVideoKeyName, value);
        // apply() updates the in-memory copy at once and saves to disk in the background, so a
        // getter called right after already sees the new value.
        editor.apply();
    }

    /**
     * Passing null removes the key, after which readHostImg falls back to defaultHostImg again.
     */
    public static void setHostImg(Activity activity, String value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(hostImgKeyName, value);
        editor.apply();
    }

    private static String readHostImg(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        // The fallback applies only to a missing key; a stored empty string is returned as it is.
        return prefs.getString(hostImgKeyName, defaultHostImg);
    }

    /**
     * Passing null removes the stored name rather than storing a null value.
     */
    public static void setUserName(Activity activity, String value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(userNameKey, value);
        editor.apply();
    }

    public static boolean isMyClass(Activity activity) {
        if (activity == null || activity.isFinishing()) return false;
        // The fallbacks differ: an unset key reads as true, but a null or finishing Activity reads
        // as false.
        return activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getBoolean(myClassKey, true);
    }

    public static void setMyClass(Activity activity, boolean str) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(myClassKey, str);
        editor.apply();
    }

    public static boolean isMyInfo(Activity activity) {
        if (activity == null || activity.isFinishing()) return false;
        // As with isMyClass, true when myInfoKey is unset and false when the Activity is unusable.
        return activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getBoolean(myInfoKey, true);
    }

    /**
     * The date is stored exactly as given, with no format check, so any string is accepted.
     */
    public static void setHomePagePopDate(Activity activity, String value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(homePagePopDateKey, value);
        editor.apply();
    }

    public static void setCoursePagePopDate(Activity activity, String value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(coursePagePopDateKey, value);
        editor.apply();
    }

    public static String getCoursePagePopDate(Activity activity) {
        // Returns "" both for an unusable Activity and for a key that was never set, so callers
        // cannot tell these cases apart.
        if (activity == null || activity.isFinishing()) return "";
        SharedPreferences prefs = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return prefs.getString(coursePagePopDateKey, "");
    }

    public static void setMyPagePopDate(Activity activity, String value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(myPagePopDateKey, value);
        editor.apply();
    }

    /**
     * The free, paid and local device names each have their own key, so setting one never
     * overwrites the others; each matching getter returns "" when its name is unset.
     */
    public static void setFreeLeboDeviceName(Activity activity, String value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(freeLeboDeviceNameKey, value);
        editor.apply();
    }

    public static String getFreeLeboDeviceName(Activity activity) {
        if (activity == null || activity.isFinishing()) return "";
        SharedPreferences prefs = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return prefs.getString(freeLeboDeviceNameKey, "");
    }

    public static void setClassLeboDeviceName(Activity activity, String value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(classLeboDeviceNameKey, value);
        editor.apply();
    }

    public static String getClassLeboDeviceName(Activity activity) {
        if (activity == null || activity.isFinishing()) return "";
        SharedPreferences prefs = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return prefs.getString(classLeboDeviceNameKey, "");
    }

    public static void setLocalLeboDeviceName(Activity activity, String value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(localLeboDeviceNameKey, value);
        editor.apply();
    }

    public static String getLocalLeboDeviceName(Activity activity) {
        if (activity == null || activity.isFinishing()) return "";
        SharedPreferences prefs = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return prefs.getString(localLeboDeviceNameKey, "");
    }

    /**
     * Play times are stored as strings, so parsing them into numbers is left to callers, and an
     * unset time reads back as "".
     */
    public static void setFreePlayTime(Activity activity, String value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(freePlayTimeKey, value);
        editor.apply();
    }

    public static String getFreePlayTime(Activity activity) {
        if (activity == null || activity.isFinishing()) return "";
        SharedPreferences prefs = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return prefs.getString(freePlayTimeKey, "");
    }

    /**
     * Same pattern as the free-course time, under classPlayTimeKey.
     */
    public static void setClassPlayTime(Activity activity, String value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(classPlayTimeKey, value);
        editor.apply();
    }

    public static String getClassPlayTime(Activity activity) {
        if (activity == null || activity.isFinishing()) return "";
        SharedPreferences prefs = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return prefs.getString(classPlayTimeKey, "");
    }

    /**
     * Same pattern again, under localPlayTimeKey.
     */
    public static void setLocalPlayTime(Activity activity, String value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(localPlayTimeKey, value);
        editor.apply();
    }

    public static String getLocalPlayTime(Activity activity) {
        if (activity == null || activity.isFinishing()) return "";
        SharedPreferences prefs = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return prefs.getString(localPlayTimeKey, "");
    }

    /**
     * Any string is stored; getCouponFlag returns "" until one is set.
     */
    public static void setCouponFlag(Activity activity, String value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(couponFlagKey, value);
        editor.apply();
    }

    public static String getCouponFlag(Activity activity) {
        if (activity == null || activity.isFinishing()) return "";
        SharedPreferences prefs = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return prefs.getString(couponFlagKey, "");
    }


    // 从 base64 存储中读取并反序列化对象
    public static Object readSerializedObject(Activity activity, String key) {
        if (activity == null || activity.isFinishing()) return null;
        String base64;
        // A separate file from prefsFileName, so a key used here never collides with one of the
        // plain settings.
        SharedPreferences settings = activity.getSharedPreferences("base64", Context.MODE_PRIVATE);
        base64 = settings.getString(key, "");
        LogUtils.logDebug("onprepared==base64===" + base64);
        if (base64 == "") {
            return null;
        }
        // Decodes with Apache Commons Codec, the inverse of the encoding in saveSerializedObject;
        // the bytes must begin with a Java serialization header or the ObjectInputStream
        // constructor throws.
        byte[] bs = org.apache.commons.codec.binary.Base64.decodeBase64(base64.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(bs);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            try {
                // The caller casts the result to the saved type; a class that cannot be found at
                // load time lands in the ClassNotFoundException handler.
                return ois.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e1) {
            // StreamCorruptedException is caught ahead of its superclass IOException; both, like a
            // missing class, end at the null below.
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // Reached when the stored text could not be read back into an object; each failure has
        // already been printed.
        return null;
    }

    /**
     * obj must be Serializable along with every object it references; otherwise writeObject throws
     * NotSerializableException, an IOException, which is printed, and nothing is stored.
     */
    public static void saveSerializedObject(Object obj, Activity activity, String key) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences settings = activity.getSharedPreferences("base64", Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Base64 turns the binary stream into text because SharedPreferences holds strings;
            // its output is ASCII, so building the String with the default charset keeps it
            // unchanged.
            String base64 = new String(org.apache.commons.codec.binary.Base64.encodeBase64(baos.toByteArray()));
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(key, base64);
            // commit() writes synchronously and blocks the calling thread until the file is saved,
            // unlike the apply() calls used by the setters.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getMemberVipType(Activity activity) {
        if (activity == null || activity.isFinishing()) return 0;
        // Returns 0 for both an unset key and an unusable Activity.
        return activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getInt(memberVipTypeKey, 0);
    }

    public static void setMemberVipType(Activity activity, int value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putInt(memberVipTypeKey, value);
        editor.apply();
    }

    /**
     * The end time is kept as a string; "" means none was stored or the Activity is unusable.
     */
    public static String getMemberEndTime(Activity activity) {
        if (activity == null || activity.isFinishing()) return "";
        SharedPreferences prefs = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return prefs.getString(memberEndTimeKey, "");
    }

    public static void setMemberEndTime(Activity activity, String value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(memberEndTimeKey, value);
        editor.apply();
    }

    /**
     * Stored as an int under playTimeKey, apart from the string-valued per-course play times.
     */
    public static void setPlayTime(Activity activity, int value) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putInt(playTimeKey, value);
        editor.apply();
    }

    public static boolean isMemberECenterOverdue(Activity activity) {
        if (activity == null || activity.isFinishing()) return false;
        // Reads true while the key is unset, but false for an unusable Activity.
        return activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getBoolean(memberECenterOverdueKey, true);
    }

    public static void setMemberECenterOverdue(Activity activity, boolean str) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(memberECenterOverdueKey, str);
        editor.apply();
    }

    public static boolean isServiceAgreementAccepted(Activity activity) {
        if (activity == null || activity.isFinishing()) return false;
        // Unlike isMyClass and isMemberECenterOverdue, the unset fallback here is false, matching
        // the unusable-Activity result.
        return activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getBoolean(isServiceAgreementKey, false);
    }

    public static void setServiceAgreement(Activity activity, boolean str) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(isServiceAgreementKey, str);
        editor.apply();
    }
    public static int getLiveState(Activity activity){
        // 2 is both the unusable-Activity result and the unset fallback, so the two cases look the
        // same to callers.
        if (activity == null || activity.isFinishing()) return 2;
        return activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getInt(isLiveKey,2);
    }
    public static void setLiveState(Activity activity,int state){
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putInt(isLiveKey, state);
        editor.apply();

    }
    public static int getCommentManager(Activity activity){
        if (activity == null || activity.isFinishing()) return 0;
        // Returns 0 when the key is unset or the Activity is unusable.
        return activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getInt(isCommentManagerKey, 0);
    }
    public static void setCommentManager(Activity activity,int state){
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putInt(isCommentManagerKey, state);
        editor.apply();

    }
    public static int getLiveManager(Activity activity){
        if (activity == null || activity.isFinishing()) return 0;
        // Same fallback of 0 as getCommentManager, under its own key.
        return activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getInt(isLiveManagerKey, 0);
    }
    public static void setLiveManager(Activity activity,int state){
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putInt(isLiveManagerKey, state);
        editor.apply();

    }

    public static void setTaskShowDetail(Activity activity,boolean state){
        if (activity == null || activity.isFinishing())return;
        SharedPreferences.Editor editor=activity.getSharedPreferences(prefsFileName,Context.MODE_PRIVATE).edit();
        editor.putBoolean(taskShowDetailKey,state);
        editor.apply();
    }

    public static boolean isTaskShowDetail(Activity activity){
        if (activity == null || activity.isFinishing())return false;
        // False both when unset and when the Activity is unusable.
        return activity.getSharedPreferences(prefsFileName,Context.MODE_PRIVATE).getBoolean(taskShowDetailKey,false);
    }
    public static boolean isIntegralWard(Activity activity) {
        if (activity == null || activity.isFinishing()) return false;
        return activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getBoolean(integralWardKey,false);
    }
    /**
     * Takes a Context and checks only for null, so unlike the Activity-based setters it still
     * writes while an Activity is finishing.
     */
    public static void setIntegralWard(Context context, boolean status) {
        if (context == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(integralWardKey, status);
        editor.apply();
    }

    // 获取播放音量
    public static float getPlayVlo(Context context) {
        // Returns 0f until setPlayVlo has stored a volume; the float comes back as saved, with no
        // range applied.
        return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getFloat(playVloKey, 0f);
    }

    // 设置播放音量
    public static void setPlayVlo(Context context, float vol) {
        // Only a null Context is rejected; any float, including a negative one, is stored as
        // given.
        if (context == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putFloat(playVloKey, vol);
        editor.apply();
    }

    // 获取用户头像地址
    public static String getHeadRess(Activity activity) {
        if (activity == null || activity.isFinishing()) return "";
        // Returns "" when no address is stored or the Activity is unusable.
        return activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getString(headRessKey, "");
    }

    // 设置用户头像地址
    public static void setHeadRess(Activity activity, String str) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(headRessKey, str);
        editor.apply();
    }


    // 获取头像状态
    public static int getHeadRessState(Activity activity) {
        if (activity == null || activity.isFinishing()) return 0;
        // Returns 0 when unset or when the Activity is unusable.
        return activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getInt(headRessStateKey, 0);
    }

    // 设置头像状态
    public static void setHeadRessState(Activity activity, int str) {
        if (activity == null || activity.isFinishing()) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putInt(headRessStateKey, str);
        editor.apply();
    }


    public static boolean isBuyedFive(Context context) {
        // Context-based, so only a null Context yields the false fallback.
        if (context == null) return false;
        return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getBoolean(buyedFiveKey, false);
    }

    public static void setBuyedFive(Context context, boolean str) {
        if (context == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(buyedFiveKey, str);
        editor.apply();
    }

    public static int getStudyTime(Context context) {
        // 60 is returned both for a null Context and for an unset key.
        if (context == null) return 60;
        return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getInt(studyTimeKey, 60);
    }

    /**
     * Takes an Activity while getStudyTime takes a Context, so a finishing Activity skips this
     * write although reads still work.
     */
    public static void setStudyTime(Activity context, int equId) {
        if (context == null || context.isFinishing()) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putInt(studyTimeKey, equId);
        editor.apply();
    }

    /**
     * Stores an int under giftCardSwitchKey behind the usual Activity guard.
     */
    public static void setGiftCardSwitch(Activity context, int equId) {
        if (context == null || context.isFinishing()) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putInt(giftCardSwitchKey, equId);
        editor.apply();
    }

    public static int getClassExchangeSwitch(Context context) {
        // Falls back to 0 when the key is unset.
        return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getInt(classExchangeSwitchKey, 0);
    }

    public static void setClassExchangeSwitch(Activity context, int equId) {
        if (context == null || context.isFinishing()) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putInt(classExchangeSwitchKey, equId);
        editor.apply();
    }

    public static int getAiRoboatSwitch(Context context) {
        // Falls back to 1 when unset, so the switch reads as 1 before any value is stored.
        return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getInt(aiRoboatSwitchKey, 1);
    }

    public static void setAiRoboatSwitch(Activity context, int equId) {
        if (context == null || context.isFinishing()) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putInt(aiRoboatSwitchKey, equId);
        editor.apply();
    }

    public static String getCreatTime(Context context) {
        // Returns "" until setCreatTime has stored a value.
        return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getString(creatTimeKey, "");
    }

    public static void setCreatTime(Activity context, String equId) {
        if (context == null || context.isFinishing()) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
        editor.putString(creatTimeKey, equId);
        editor.apply();
    }

    /**
     * The key is a literal string rather than one of the constants above, so renaming it has to
     * happen here directly.
     */
    public static int getShowFullPhone(Context context) {
        // 1 shows the whole phone number of a client; 0 (unset) masks it.
        return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).getInt("show_full_phone", 0);
    }
}
