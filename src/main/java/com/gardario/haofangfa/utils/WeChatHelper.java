/*
 * Wraps the WeChat SDK object: getWxApi lazily creates and registers a shared IWXAPI,
 * isWeChatInstalled toasts when WeChat is absent, and two checks report pay support and the
 * Android version.
 */
package com.gardario.haofangfa.utils;

import android.os.Build;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.view.activity.SplashActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatHelper {

    public static IWXAPI wxApi;

    public static boolean isWeChatInstalled() {
        if (!getWxApi().isWXAppInstalled()) {
            ToastUtil.showShortToast("您还没有安装微信客户端");
            return false;
        }
        return true;
    }

    /**
     * 单例模式获取IWXAPI实例
     *
     * @return IWXAPI实例
     */
    public static IWXAPI getWxApi() {
        // The object is also rebuilt whenever WeChat reports as not installed, so each call made
        // while it is missing creates and registers a new one.
        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            wxApi = WXAPIFactory.createWXAPI(ECApplication.getInstance().getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            LogUtils.logDebug("微信API重新初始化");
        }
        return wxApi;
    }

    public static boolean isWxPaySupported() {
        // Reads the SDK level from SplashActivity's own API object, not from the shared wxApi
        // field.
        return SplashActivity.getInstance().getWxApi().getWXAppSupportAPI() >= 654314752;
    }

    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

}
