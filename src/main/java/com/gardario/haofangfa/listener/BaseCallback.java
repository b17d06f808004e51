/*
 * A Retrofit callback that sorts replies by HTTP success and by the body's error code before a
 * subclass sees them. Code 0 goes to onSuccess, login codes send the user to the login screen,
 * code 97 opens the blacklist screen, and anything else becomes a message for showError.
 */
package com.gardario.haofangfa.listener;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.BaseBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.NetworkUtils2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T extends BaseBean> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A non-2xx status or an empty body both end as the connection-failed message.
        if (response.isSuccessful() && response.body() != null) {
            if (200 == response.code()) {
                if (response.body().getErrCode() == 0) {
                    try {
                        // Exceptions thrown by onSuccess are printed and dropped, so they never
                        // reach Retrofit.
                        onSuccess(call, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.body().getErrCode() == 2 || response.body().getErrCode() == 1) {
                    // Error codes 1 and 2 wipe the stored login and open login in a new task;
                    // showError is not called for them.
                    AppDataDao.getInstance().clearLoginInfo();
                    ActivityNavigator.startLoginNewTask(ECApplication.getInstance().getApplicationContext());
                } else if (response.body().getErrCode() == 97) { // 黑名单
                    ActivityNavigator.startUserBlackListNewTask(ECApplication.getInstance().getApplicationContext());

                } else {
                    showError(response.body().getMsg());
                }

            } else {
                // Reached for other 2xx codes, such as 201, where the server's message is shown.
                showError(response.body().getMsg());
            }
        } else {
            showError("网络连接失败");
        }

    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // For transport failures, current connectivity decides between the connection-failed and
        // unknown-error messages.
        if (!NetworkUtils2.isNetworkConnected()) {
            showError("网络连接失败");
        } else {
            showError("未知错误");
        }


    }

    public  abstract void showError(String message);

    public   abstract void onSuccess(Call<T> call, Response<T> response);
}
