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
import com.gardario.haofangfa.utils.LogUtils2;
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
     * Sends courseId with sign, timestamp and token. The response is emitted but the subscriber
     * ignores it, and failures are dropped.
     */
    public void submitInfo(final String courseId) {

        io.reactivex.g.a(new io.reactivex.i<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.h<SimpleBean> emitter) throws Exception {
                // Seconds since the epoch as text, e.g. 1234567890123 ms becomes "1234567890". The
                // same string is signed and sent, so both must come from this one value.
                String str0 = String.valueOf(System.currentTimeMillis() / 1000);
                String sign = SignUtils.sign(str0);
                ApiService.CourseSaveDownloadApi api = ApiClient.getDefaultRetrofit().a(ApiService.CourseSaveDownloadApi.class);
                final retrofit2.b<SimpleBean> call = api.a(sign, str0, courseId, ECApplication.getInstance().getToken(), "---android");
                call.a(new BaseCallback<SimpleBean>() {

                    @Override
                    public void onSuccess(retrofit2.b<SimpleBean> call, retrofit2.q_2<SimpleBean> response) {
                        SimpleBean splashBean = response.d();
                        emitter.onNext(splashBean);
                    }

                    @Override
                    public void showError(String failMsg) {

                    }
                });

            }
        }).b(io.reactivex.schedulers.a_2.b()).a(io.reactivex.android.schedulers.a_2.a()).a(new io.reactivex.functions.e<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {

            }
        });

    }

    public void loadUserInfoNum() {

        io.reactivex.g.a(new io.reactivex.i<UserInfoNumBean>() {
            @Override
            public void subscribe(final io.reactivex.h<UserInfoNumBean> emitter) throws Exception {
                String str0 = String.valueOf(System.currentTimeMillis() / 1000);
                String sign = SignUtils.sign(str0);
                ApiService.OrderMineApi api = ApiClient.getDefaultRetrofit().a(ApiService.OrderMineApi.class);
                final retrofit2.b<UserInfoNumBean> call = api.a(sign, str0, ECApplication.getInstance().getToken());
                call.a(new BaseCallback<UserInfoNumBean>() {

                    @Override
                    public void onSuccess(retrofit2.b<UserInfoNumBean> call, retrofit2.q_2<UserInfoNumBean> response) {
                        UserInfoNumBean userInfoNumBean = response.d();
                        emitter.onNext(userInfoNumBean);
                    }

                    // On failure nothing is stored and no event is posted, so the counts held
                    // before stay in place.
                    @Override
                    public void showError(String failMsg) {

                    }
                });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(io.reactivex.android.schedulers.a_2.a()).a(new io.reactivex.functions.e<UserInfoNumBean>() {
            @Override
            public void accept(UserInfoNumBean userInfoNumBean) throws Exception {
                // The bean is stored on the application before the event is posted, so subscribers
                // reading it from there already see the new counts.
                ECApplication.getInstance().setUserInfoNumBean(userInfoNumBean);
                org.greenrobot.eventbus.c.a().c(new UserInfoNumEvent(userInfoNumBean));
            }
        });
    }

    /**
     * 播放进度记录
     */
    public void savePlayProgress(final int userId, final int time, final int chapterId) {

        io.reactivex.g.a(new io.reactivex.i<SimpleBean>() {
            @Override
            public void subscribe(final io.reactivex.h<SimpleBean> emitter) throws Exception {
                Map<String, Integer> params = new HashMap<>();
                params.put("userid", userId);
                params.put("time", time);
                params.put("chapterid", chapterId);
                // Sent to ApiConfig.releaseConsoleUrl instead of the default base URL, as a plain
                // map without sign, timestamp or token. A failure is only logged.
                ApiService.RecordMainApi api = ApiClient.getRetrofitForUrl(ApiConfig.releaseConsoleUrl).a(ApiService.RecordMainApi.class);
                final retrofit2.b<SimpleBean> call = api.a(params);
                call.a(new BaseCallback<SimpleBean>() {

                    @Override
                    public void onSuccess(retrofit2.b<SimpleBean> call, retrofit2.q_2<SimpleBean> response) {
                        SimpleBean splashBean = response.d();
                        emitter.onNext(splashBean);
                    }

                    @Override
                    public void showError(String failMsg) {
                        LogUtils2.logError("播放进度记录失败！！！！！！！！！！");
                    }
                });
            }
        }).b(io.reactivex.schedulers.a_2.b()).a(io.reactivex.android.schedulers.a_2.a()).a(new io.reactivex.functions.e<SimpleBean>() {
            @Override
            public void accept(SimpleBean simpleBean) throws Exception {

            }
        });
    }

    /**
     * 加载开屏广告图片，下载并保存到本地
     */
    public void loadSplash() {

        io.reactivex.g.a(new io.reactivex.i<SplashBean>() {
            @Override
            public void subscribe(final io.reactivex.h<SplashBean> emitter) throws Exception {
                String str0 = String.valueOf(System.currentTimeMillis() / 1000);
                String sign = SignUtils.sign(str0);
                ApiService.AdImageVideoApi api = ApiClient.getDefaultRetrofit().a(ApiService.AdImageVideoApi.class);
                final retrofit2.b<SplashBean> call = api.a(sign, str0, "1");
                call.a(new BaseCallback<SplashBean>() {

                    @Override
                    public void onSuccess(retrofit2.b<SplashBean> call, retrofit2.q_2<SplashBean> response) {
                        SplashBean splashBean = response.d();
                        SplashBean oldSplashBean = AppDataDao.getInstance().getSplash();
                        // A new file is fetched only when the stored splash's high-resolution URL
                        // differs from the server's. With the same URL nothing is downloaded,
                        // though the bean is still emitted below.
                        if (oldSplashBean != null && !oldSplashBean.getHightresolution().equals(splashBean.getHightresolution())) {
                            String url;
                            // Screens taller than 1.8 times their width get the high-resolution
                            // file, others the low-resolution one.
                            if (ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth() > 1.8) {
                                url = splashBean.getHightresolution();
                            } else {
                                url = splashBean.getLowresolution();
                            }
                            if (!TextUtils.isEmpty(url)) {
                                // Any URL with "mp4" anywhere in it is treated as a video.
                                // Everything else is loaded as image bytes.
                                if (url.contains("mp4")) {// 视频
                                    downloadSplashVideo(url, splashBean);
                                } else {// 图片
                                    com.bumptech.glide.i.c(ECApplication.getInstance()).a(url).j().i().a(new com.bumptech.glide.request.target.g<byte[]>() {
                                        @Override
                                        public void a(byte[] resource, com.bumptech.glide.request.animation.c<? super byte[]> glideAnimation) {
                                            // Save errors are caught and printed here, so a failed
                                            // save never reaches the image loader.
                                            try {
                                                saveSplashImage(splashBean, resource);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void a(Exception e, Drawable errorDrawable) {
                                            super.a(e, errorDrawable);
                                            e.printStackTrace();
                                        }
                                    });
                                }
                            }
                        } else if (oldSplashBean == null) {// 第一次载入
                            // First run with no stored splash: always download, using the same
                            // resolution choice as above.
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
                                    com.bumptech.glide.i.c(ECApplication.getInstance()).a(url).j().i().a(new com.bumptech.glide.request.target.g<byte[]>() {
                                        @Override
                                        public void a(byte[] resource, com.bumptech.glide.request.animation.c<? super byte[]> glideAnimation) {
                                            try {
                                                saveSplashImage(splashBean, resource);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void a(Exception e, Drawable errorDrawable) {
                                            super.a(e, errorDrawable);
                                            e.printStackTrace();
                                        }
                                    });
                                }
                            }
                        }
                        // Emitted at once. Image and video downloads finish later on their own
                        // callbacks, so this does not mean a local file exists yet.
                        emitter.onNext(splashBean);
                    }

                    @Override
                    public void showError(String failMsg) {
                        Log.e("tag", failMsg);
                    }
                });

            }
        }).b(io.reactivex.schedulers.a_2.b()).a(io.reactivex.android.schedulers.a_2.a()).a(new io.reactivex.functions.e<SplashBean>() {
            @Override
            public void accept(SplashBean splashBean) throws Exception {

            }
        });
    }

    /**
     * 保存开屏广告图片
     */
    public void saveSplashImage(SplashBean splashBean, byte[] bytes) {
        // Called from an image-load callback. Without a mounted SD card the user gets a toast, and
        // nothing is written or saved.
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
            // The file name begins with the update time, so each splash version gets its own file,
            // e.g. update time 42 gives "42splash.png".
            filePath = FileUtil.VIDEO_DIR + splashBean.getUpdatetime() + "splash.png";

            fileOutputStream = new FileOutputStream(filePath);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();

            LogUtils.logDebug("开屏图下载路径 = " + filePath);

            splashBean.setLocalPath(filePath);
            // The splash record is saved only after the bytes are written and flushed, so a failed
            // write keeps the previous record.
            AppDataDao.getInstance().saveSplash(splashBean);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed here so the stream is released whether the write succeeded or threw.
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
        // Created up front because the download below writes straight into this folder.
        File dir = new File(FileUtil.VIDEO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        com.lzy.okserver.a_2.a(url, com.lzy.okgo.a_2.a(url))
                .a()
                .b(splashBean.getUpdatetime() + "splash.mp4")
                .a(FileUtil.VIDEO_DIR)
                .a(new com.lzy.okserver.download.a_2(url) {

                    @Override
                    public void c(Progress progress) {
                        com.lzy.okserver.a_2.a().d(url);
                    }

                    @Override
                    public void a(File file, Progress progress) {
                        // This path must match the folder and file name given to the download
                        // above, or the saved splash points at a file that was never written.
                        String filePath = FileUtil.VIDEO_DIR + splashBean.getUpdatetime() + "splash.mp4";
                        splashBean.setLocalPath(filePath);
                        AppDataDao.getInstance().saveSplash(splashBean);
                        com.lzy.okserver.a_2.a().d(url);
                        LogUtils.logDebug("onFinish = 下载开屏图视频完成");
                    }

                    @Override
                    public void a(Progress progress) {

                    }

                    @Override
                    public void b(Progress progress) {

                    }

                    @Override
                    public void d(Progress progress) {

                    }
                }).b();

    }

    public void loadMemberBelong(final SimpleLoadListener listener, final String userId, final String chapterId) {

        io.reactivex.g.a(new io.reactivex.i<MemberBelongBean>() {
            @Override
            public void subscribe(final io.reactivex.h<MemberBelongBean> emitter) throws Exception {
                String str0 = String.valueOf(System.currentTimeMillis() / 1000);
                // Unlike the other requests, this one sends neither a sign nor a timestamp.
                ApiService.VipChapterBelongApi api = ApiClient.getDefaultRetrofit().a(ApiService.VipChapterBelongApi.class);
                final retrofit2.b<MemberBelongBean> call = api.a(userId, chapterId);
                call.a(new BaseCallback<MemberBelongBean>() {

                    @Override
                    public void onSuccess(retrofit2.b<MemberBelongBean> call, retrofit2.q_2<MemberBelongBean> response) {
                        MemberBelongBean bean = response.d();
                        emitter.onNext(bean);
                    }

                    @Override
                    public void showError(String failMsg) {
                        // A failure reports only loadFailure, and loadComplete is reached only on
                        // success. All three calls use 92, so a listener serving several loads can
                        // tell this one apart.
                        listener.loadFailure(92, failMsg);
                    }
                });

            }
        }).b(io.reactivex.schedulers.a_2.b()).a(io.reactivex.android.schedulers.a_2.a()).a(new io.reactivex.functions.e<MemberBelongBean>() {
            @Override
            public void accept(MemberBelongBean bean) throws Exception {
                listener.loadSuccess(92, bean);
                listener.loadComplete(92);

            }
        });
    }

}
