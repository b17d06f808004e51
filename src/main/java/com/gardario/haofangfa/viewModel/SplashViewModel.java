/*
 * Drives a splash screen: it reads a stored splash record once at construction, decides whether to
 * show that record's cached local image or a bundled welcome image, and passes login, version and
 * URL requests straight on to a UserModel with the caller's listener. toNext gives an Observable
 * the screen can subscribe to for a timed step forward, delivered on the main thread.
 */
package com.gardario.haofangfa.viewModel;

import android.widget.ImageView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SplashBean;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.UserModel;
import com.gardario.haofangfa.store.AppDataDao;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class SplashViewModel implements IViewModel {

    private UserModel splashModel;
    private SplashBean splashBean;
    private int mDrawbleRes = -1;

    /**
     * The splash record is fetched from the AppDataDao singleton only here, once per instance, so
     * loadSplashImg decides from the record obtained at construction.
     */
    public SplashViewModel(int drawbleRes) {
        splashModel = new UserModel();
        this.mDrawbleRes = drawbleRes;
        splashBean = AppDataDao.getInstance().getSplash();
    }

    public void judgeToken(SimpleLoadListener listener, String token) {
        splashModel.confirmMember(listener, token);
    }

    public void loadSplashImg(ImageView splashImg) {
        if (splashBean != null) {
            // The stored image is shown only when the record is not disabled (0), the current Unix
            // time in seconds lies in the inclusive range from start to end date, and the local
            // file exists. For example, now 1500 with start 1000 and end 2000 shows the file,
            // while now 2001 falls back. Every failed check ends in loadDefaultImage.
            if (splashBean.getDisable() == 0) {
                int currentTime = (int) (System.currentTimeMillis() / 1000L);
                if (currentTime >= splashBean.getStartdate() && currentTime <= splashBean.getEnddate()) {
                    File file = new File(splashBean.getLocalPath());
                    if (file.exists()) {
                        com.bumptech.glide.Glide.with(splashImg.getContext()).load(file).into(splashImg);
                    } else {
                        loadDefaultImage(splashImg);
                    }
                } else {
                    loadDefaultImage(splashImg);
                }
            } else {
                loadDefaultImage(splashImg);
            }
        } else {
            loadDefaultImage(splashImg);
        }
    }

    public void loadDefaultImage(ImageView splashImg) {
        // A drawable value of zero or less, such as the default -1, shows nothing. Any positive
        // value loads the fixed welcome mipmap rather than the value itself.
        if (mDrawbleRes > 0) {
            com.bumptech.glide.Glide.with(splashImg.getContext()).load(Integer.valueOf(R.mipmap.welcome)).into(splashImg);
        }
    }

    @Override
    public void onDestroy() {

    }

    public void loadUserInfo() {
        splashModel.autoLogin();
    }

    public void getVersion(SimpleLoadListener uiListener) {
        splashModel.loadVersion(uiListener);
    }

    // Emits the given value after the delay (in seconds), observed on the main thread
    public Observable<Integer> toNext(int delayTime, int initDelay) {
        return Observable.just(Integer.valueOf(initDelay))
                .delay(delayTime, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void getMainUrl(SimpleLoadListener uiListener) {
        splashModel.loadMainUrl(uiListener);
    }

    public void oneLogin(SimpleLoadListener uiListener, String token) {
        splashModel.loadPhoneLogin(uiListener, token);
    }
}
