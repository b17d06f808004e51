/*
 * Wraps the account screens' requests for the child's details, the address, the avatar upload, the
 * area list and a select option. Each public method reads the current time once and builds a call
 * through the default Retrofit instance. Most calls carry a sign of that time, the time itself and
 * the user's token. Every call then goes through send, which queues it and reports to the
 * SimpleLoadListener. Each report is tagged with a fixed request code, so one listener can serve
 * several of these calls and tell them apart by code.
 */
package com.gardario.haofangfa.model;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.BaseBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.utils.SignUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 宝贝信息、收货地址、地区与选项
 * 18 宝贝信息 19 修改宝贝信息 20 地址 21 修改地址 22 头像上传 23 地区 164 选项
 */
public class UserInfoEditModel {

    /**
     * Whole seconds since the epoch as text, e.g. 1234567 ms gives "1234". Each caller reads it
     * once into t, so the signed value and the sent timestamp are the same.
     */
    private String time() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public void loadBabyInfo(SimpleLoadListener listener) {
        String t = time();
        send(ApiClient.getDefaultRetrofit().create(ApiService.ChildrenInfoApi.class).getChildrenInfo(SignUtils.sign(t), t, ECApplication.getInstance().getToken()), 18, listener);
    }

    public void editBabyInfo(SimpleLoadListener listener, String childName, String childBirthday, String city, String childSex, String age, String grade, String selectCourse, String eduVersion) {
        String t = time();
        send(ApiClient.getDefaultRetrofit().create(ApiService.UpdateChildrenApi.class).updateChildren(SignUtils.sign(t), t, ECApplication.getInstance().getToken(),
                childName, childBirthday, city, childSex, age, grade, selectCourse, eduVersion), 19, listener);
    }

    public void loadAddressInfo(SimpleLoadListener listener) {
        String t = time();
        send(ApiClient.getDefaultRetrofit().create(ApiService.MemberAddressApi.class).getMemberAddress(SignUtils.sign(t), t, ECApplication.getInstance().getToken()), 20, listener);
    }

    public void editAddressInfo(SimpleLoadListener listener, String recipient, String contact, String city, String address, String postCode) {
        String t = time();
        send(ApiClient.getDefaultRetrofit().create(ApiService.UpdateAddressApi.class).updateAddress(SignUtils.sign(t), t, ECApplication.getInstance().getToken(),
                recipient, contact, city, address, postCode), 21, listener);
    }

    public void uploadUserIcon(SimpleLoadListener listener, File file) {
        String t = time();
        // The file goes as a multipart form field named "file", with its own file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // For the upload, sign, timestamp and token travel as a map of parts beside the file
        // rather than as separate arguments.
        Map<String, String> infoData = new HashMap<>();
        infoData.put("sign", SignUtils.sign(t));
        infoData.put("timestamp", t);
        infoData.put("token", ECApplication.getInstance().getToken());
        send(ApiClient.getDefaultRetrofit().create(ApiService.UserPhotoUploadApi.class).uploadUserPhoto(body, infoData), 22, listener);
    }

    public void loadProvinceData(SimpleLoadListener listener) {
        String t = time();
        send(ApiClient.getDefaultRetrofit().create(ApiService.AreaListApi.class).listAreas(SignUtils.sign(t), t, ECApplication.getInstance().getToken()), 23, listener);
    }

    public void loadSelectInfo(SimpleLoadListener listener, String key) {
        // Only the key is sent: this request has no sign, timestamp or token.
        send(ApiClient.getDefaultRetrofit().create(ApiService.MemberSelectInfoApi.class).selectMemberInfo(key), 164, listener);
    }

    /**
     * Enqueues the call, so the result arrives asynchronously. On success the body goes to
     * loadSuccess, and loadComplete follows with the same code. On an error only loadFailure is
     * called with the message, so loadComplete is not reached on that path.
     */
    private <T extends BaseBean> void send(Call<T> call, final int code, final SimpleLoadListener listener) {
        call.enqueue(new BaseCallback<T>() {
            @Override
            public void onSuccess(Call<T> call, Response<T> response) {
                listener.loadSuccess(code, response.body());
                listener.loadComplete(code);
            }

            @Override
            public void showError(String msg) {
                listener.loadFailure(code, msg);
            }
        });
    }
}
