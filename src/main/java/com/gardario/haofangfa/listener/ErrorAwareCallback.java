/*
 * A Retrofit callback like BaseCallback that also hands the Response to showError, or null when
 * the call failed before any reply arrived.
 */
package com.gardario.haofangfa.listener;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.BaseBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.utils.NetworkUtils2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ErrorAwareCallback<T extends BaseBean> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        BaseBean baseBean = response.body();

        if (response.isSuccessful() && baseBean != null) {
            if (200 == response.code()) {
                // Here onSuccess exceptions propagate, code 1 is treated as an ordinary error, and
                // code 2 opens login without clearing the stored login info.
                if (baseBean.getErrCode() == 0) {
                    onSuccess(call, response);
                } else if (baseBean.getErrCode() == 2) {
                    ActivityNavigator.startLoginNewTask(ECApplication.getInstance().getApplicationContext());
                } else if (baseBean.getErrCode() == 97) { // 黑名单
                    ActivityNavigator.startUserBlackListNewTask(ECApplication.getInstance().getApplicationContext());
                } else {
                    showError(baseBean.getMsg(), response);
                }

            } else {
                showError(baseBean.getMsg(), response);
            }
        } else {
            // The response is passed even here, so implementations can read its HTTP code; it may
            // be non-2xx or have a null body.
            showError("网络连接失败", response);
        }

    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        if (!NetworkUtils2.isNetworkConnected()) {
            // A null response marks a transport failure rather than an HTTP answer.
            showError("网络连接失败", null);
        } else {
            showError("未知错误", null);
        }
    }

    public abstract void showError(String message, Response<T> response);


    public abstract void onSuccess(Call<T> call, Response<T> response);
}
