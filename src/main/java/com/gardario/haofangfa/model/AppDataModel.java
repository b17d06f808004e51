/*
 * Network and splash-media operations, each built the same way: an RxJava Observable whose
 * subscribe runs on the io scheduler and enqueues a Retrofit call, whose BaseCallback.onSuccess
 * pushes the response body into the emitter, and whose consumer runs on the Android main thread.
 * Three of the requests carry a Unix-seconds timestamp and a SignUtils signature of it. The splash
 * flow fetches splash metadata, picks a high- or low-resolution URL, and downloads either an image
 * through Glide or an mp4 through OkDownload into FileUtil.VIDEO_DIR. Once a file is written, its
 * local path is recorded on the bean and stored in AppDataDao. The instance holds no state, so
 * methods can be called in any order.
 */
package com.gardario.haofangfa.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.SplashBean;
import com.gardario.haofangfa.bean.UserInfoNumBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.UserInfoNumEvent;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AppDataModel {

    public AppDataModel() {
    }

    /**
     * Sends chapterId with sign, timestamp and token. The response is emitted but the subscriber
     * ignores it, and failures are dropped.
     */
    public void saveDownload(final String chapterId) {

        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {
                // Seconds since the epoch as a decimal string, e.g. 12345678 ms gives "12345". The
                // same string is both signed and sent, so the two always match.
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                String sign = SignUtils.sign(timestamp);
                ApiService.SaveDownloadApi api = ApiClient.getDefaultRetrofit().create(ApiService.SaveDownloadApi.class);
                final retrofit2.Call<SimpleBean> call = api.saveDownload(sign, timestamp, chapterId, ECApplication.getInstance().getToken(), "---android");
                // enqueue is asynchronous, so subscribe returns at once and onNext fires later
                // from Retrofit's callback. No onComplete is ever sent.
                call.enqueue(new BaseCallback<SimpleBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {
                        SimpleBean splashBean = response.body();
                        emitter.onNext(splashBean);
                    }

                    @Override
                    public void showError(String failMsg) {

                    }
                });

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {

            }
        });

    }

    /**
     * Fetches per-user counts with a signed, token-bearing request. On success, the result is
     * cached on ECApplication and broadcast as a UserInfoNumEvent, both on the main thread.
     */
    public void loadUserInfoNum() {

        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<UserInfoNumBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<UserInfoNumBean> emitter) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                String sign = SignUtils.sign(timestamp);
                ApiService.OrderMineApi api = ApiClient.getDefaultRetrofit().create(ApiService.OrderMineApi.class);
                final retrofit2.Call<UserInfoNumBean> call = api.getOrderMine(sign, timestamp, ECApplication.getInstance().getToken());
                call.enqueue(new BaseCallback<UserInfoNumBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<UserInfoNumBean> call, retrofit2.Response<UserInfoNumBean> response) {
                        UserInfoNumBean userInfoNumBean = response.body();
                        // RxJava 2 rejects a null onNext value with a NullPointerException, so a
                        // null body never reaches the consumer below.
                        emitter.onNext(userInfoNumBean);
                    }

                    // With an empty failure handler, the cached bean stays as it was and no event
                    // is posted.
                    @Override
                    public void showError(String failMsg) {

                    }
                });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<UserInfoNumBean>() {
            @Override
            public void accept(UserInfoNumBean userInfoNumBean) throws Exception {
                // The bean is stored before the event is posted, so handlers that read
                // ECApplication on receipt already see the new value.
                ECApplication.getInstance().setUserInfoNumBean(userInfoNumBean);
                org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoNumEvent(userInfoNumBean));
            }
        });
    }

    /**
     * 播放进度记录
     */
    public void savePlayProgress(final int userId, final int time, final int chapterId) {

        // Unlike the signed calls, this request has no timestamp, sign or token. It goes to the
        // releaseConsoleUrl base instead of the default Retrofit.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SimpleBean> emitter) throws Exception {
                // Parameter names are the lowercase keys the server receives, each mapped to an
                // int, e.g. userid=7, time=120, chapterid=3.
                Map<String, Integer> params = new HashMap<>();
                params.put("userid", userId);
                params.put("time", time);
                params.put("chapterid", chapterId);
                ApiService.RecordMainApi api = ApiClient.getRetrofitForUrl(ApiConfig.releaseConsoleUrl).create(ApiService.RecordMainApi.class);
                final retrofit2.Call<SimpleBean> call = api.saveRecord(params);
                call.enqueue(new BaseCallback<SimpleBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<SimpleBean> call, retrofit2.Response<SimpleBean> response) {
                        SimpleBean splashBean = response.body();
                        emitter.onNext(splashBean);
                    }

                    @Override
                    public void showError(String failMsg) {
                        // Only a log line is written on failure. No progress value is retried or
                        // kept for later.
                        LogUtils.logError("播放进度记录失败！！！！！！！！！！");
                    }
                });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {

            }
        });
    }

    /**
     * 加载开屏广告图片，下载并保存到本地
     */
    public void loadSplash() {

        // The metadata request and the media download are separate steps. The bean is emitted as
        // soon as metadata arrives, while the image or video finishes later on its own callback.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SplashBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SplashBean> emitter) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                String sign = SignUtils.sign(timestamp);
                ApiService.SplashApi api = ApiClient.getDefaultRetrofit().create(ApiService.SplashApi.class);
                final retrofit2.Call<SplashBean> call = api.getSplash(sign, timestamp, "1");
                call.enqueue(new BaseCallback<SplashBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<SplashBean> call, retrofit2.Response<SplashBean> response) {
                        SplashBean splashBean = response.body();
                        // The stored splash decides whether a download starts. A download happens
                        // when nothing is stored yet, or when the stored high-resolution URL
                        // differs from the new one. Equal URLs skip the download but still emit
                        // the bean.
                        SplashBean oldSplashBean = AppDataDao.getInstance().getSplash();
                        if (oldSplashBean != null && !oldSplashBean.getHightresolution().equals(splashBean.getHightresolution())) {
                            String url;
                            // A height-to-width ratio above 1.8 selects the high-resolution asset.
                            // For example, 2400/1080 selects high and 1920/1080 selects low.
                            if (ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth() > 1.8) {
                                url = splashBean.getHightresolution();
                            } else {
                                url = splashBean.getLowresolution();
                            }
                            if (!TextUtils.isEmpty(url)) {
                                // Any URL containing "mp4" anywhere, not only as its extension,
                                // takes the video path.
                                if (url.contains("mp4")) {// 视频
                                    downloadSplashVideo(url, splashBean);
                                } else {// 图片
                                    // Glide loads the URL as a bitmap and re-encodes it to a byte
                                    // array. saveSplashImage then writes those bytes to disk and
                                    // updates the stored bean.
                                    com.bumptech.glide.Glide.with(ECApplication.getInstance()).load(url).asBitmap().toBytes().into(new com.bumptech.glide.request.target.SimpleTarget<byte[]>() {
                                        @Override
                                        public void onResourceReady(byte[] resource, com.bumptech.glide.request.animation.GlideAnimation<? super byte[]> glideAnimation) {
                                            try {
                                                saveSplashImage(splashBean, resource);
                                            } catch (Exception e) {
                                                // A failed save is only printed, so AppDataDao keeps
                                                // the previous splash. The next loadSplash then sees
                                                // a different URL and tries the download again.
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            super.onLoadFailed(e, errorDrawable);
                                            e.printStackTrace();
                                        }
                                    });
                                }
                            }
                        } else if (oldSplashBean == null) {// 第一次载入
                            String url;
                            if (ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth() > 1.8) {
                                url = splashBean.getHightresolution();
                            } else {
                                url = splashBean.getLowresolution();
                            }
                            if (!TextUtils.isEmpty(url)) {
                                if (url.contains("mp4")) {// 视频
                                    downloadSplashVideo(url, splashBean);
                                } else {// 图片
                                    com.bumptech.glide.Glide.with(ECApplication.getInstance()).load(url).asBitmap().toBytes().into(new com.bumptech.glide.request.target.SimpleTarget<byte[]>() {
                                        @Override
                                        public void onResourceReady(byte[] resource, com.bumptech.glide.request.animation.GlideAnimation<? super byte[]> glideAnimation) {
                                            try {
                                                saveSplashImage(splashBean, resource);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            super.onLoadFailed(e, errorDrawable);
                                            e.printStackTrace();
                                        }
                                    });
                                }
                            }
                        }
                        // The bean emitted here has no local path yet. The path is set only when a
                        // download callback completes.
                        emitter.onNext(splashBean);
                    }

                    @Override
                    public void showError(String failMsg) {
                        // A failed metadata request is only logged under the tag "tag", and
                        // nothing is emitted.
                        Log.e("tag", failMsg);
                    }
                });

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<SplashBean>() {
            // The consumer ignores the bean. All persistence happens in the download callbacks.
            @Override
            public void accept(SplashBean splashBean) throws Exception {

            }
        });
    }

    /**
     * 保存开屏广告图片
     */
    public void saveSplashImage(SplashBean splashBean, byte[] bytes) {
        // Without mounted storage, the method shows a toast and returns before writing, so the
        // stored splash stays unchanged.
        if (!FileUtil.isSdCardMounted()) {
            ToastUtil.showShortToast("请检查SD卡是否可用");
            return;
        }
        String filePath;
        File dir;
        FileOutputStream fileOutputStream = null;
        try {
            dir = new File(FileUtil.VIDEO_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The path is plain concatenation, e.g. updatetime "1001" gives VIDEO_DIR +
            // "1001splash.png". It sits inside the directory only if VIDEO_DIR ends with a
            // separator.
            filePath = FileUtil.VIDEO_DIR + splashBean.getUpdatetime() + "splash.png";

            fileOutputStream = new FileOutputStream(filePath);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();

            LogUtils.logDebug("开屏图下载路径 = " + filePath);

            // The local path is set and saved only after the bytes are written and flushed. Any
            // IOException skips both steps, so the DAO never points at a partial write.
            splashBean.setLocalPath(filePath);
            AppDataDao.getInstance().saveSplash(splashBean);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released whether the write succeeded or
            // threw.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 下载开屏广告视频，并保存到本地
     */
    public void downloadSplashVideo(String url, SplashBean splashBean) {
        // The directory is created before the request because OkDownload writes straight into this
        // folder.
        File dir = new File(FileUtil.VIDEO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The download task is keyed by the URL. fileName plus folder must produce the same path
        // that onFinish rebuilds below, or the stored path would not match the file.
        com.lzy.okserver.OkDownload.request(url, com.lzy.okgo.OkGo.get(url))
                .save()
                .fileName(splashBean.getUpdatetime() + "splash.mp4")
                .folder(FileUtil.VIDEO_DIR)
                .register(new com.lzy.okserver.download.DownloadListener(url) {

                    @Override
                    public void onError(Progress progress) {
                        // On error, the URL-keyed task is removed and nothing is saved, so
                        // AppDataDao keeps the old splash and a later loadSplash will attempt the
                        // download again.
                        com.lzy.okserver.OkDownload.getInstance().removeTask(url);
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        // The path is rebuilt from the same updatetime + "splash.mp4" pieces given
                        // to fileName and folder, rather than taken from the file argument.
                        String filePath = FileUtil.VIDEO_DIR + splashBean.getUpdatetime() + "splash.mp4";
                        splashBean.setLocalPath(filePath);
                        // The bean is persisted only once the video is fully downloaded. Until
                        // then, AppDataDao still holds the previous splash.
                        AppDataDao.getInstance().saveSplash(splashBean);
                        com.lzy.okserver.OkDownload.getInstance().removeTask(url);
                        LogUtils.logDebug("onFinish = 下载开屏图视频完成");
                    }

                    @Override
                    public void onStart(Progress progress) {

                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                }).start();

    }

    /**
     * Checks whether the chapter belongs to the user, with no sign or token. Results go to the
     * listener under request code 92, with loadSuccess then loadComplete on the main thread.
     */
    public void loadMemberBelong(final SimpleLoadListener listener, final String userId, final String chapterId) {

        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MemberBelongBean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<MemberBelongBean> emitter) throws Exception {
                ApiService.VipChapterBelongApi api = ApiClient.getDefaultRetrofit().create(ApiService.VipChapterBelongApi.class);
                final retrofit2.Call<MemberBelongBean> call = api.checkChapterBelong(userId, chapterId);
                call.enqueue(new BaseCallback<MemberBelongBean>() {

                    @Override
                    public void onSuccess(retrofit2.Call<MemberBelongBean> call, retrofit2.Response<MemberBelongBean> response) {
                        MemberBelongBean bean = response.body();
                        emitter.onNext(bean);
                    }

                    @Override
                    public void showError(String failMsg) {
                        // Failure reaches the listener straight from the Retrofit callback, not
                        // through observeOn. Only loadFailure is called; loadComplete is not.
                        listener.loadFailure(92, failMsg);
                    }
                });

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<MemberBelongBean>() {
            @Override
            public void accept(MemberBelongBean bean) throws Exception {
                // Success runs in a fixed order: loadSuccess receives the bean, then loadComplete
                // signals that the request for code 92 is done.
                listener.loadSuccess(92, bean);
                listener.loadComplete(92);

            }
        });
    }

}
