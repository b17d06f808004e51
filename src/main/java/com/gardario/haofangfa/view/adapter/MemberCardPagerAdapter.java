/*
 * Fills each card view supplied by the caller with the member's masked phone number and avatar,
 * plus a QR code. The URL for the code is built once, from the web host and a fixed path. The user
 * is read once in the constructor. Each time a page is instantiated a QR bitmap is generated on an
 * IO thread and delivered on the main thread. Pages are attached and detached as the pager moves.
 */
package com.gardario.haofangfa.view.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MemberCardPagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<View> pages;
    private String baseUrl = ApiConfig.webHost;
    private String url;
    private final PhoneLoginBean userInfo;
    private final int vipLevel;

    public MemberCardPagerAdapter(Activity activity, List<View> pages) {
        this.activity = activity;
        this.pages = pages;
        // A fixed path, so every page and every user gets the same QR content.
        this.url = baseUrl + "/#/listenbook";
        // A snapshot of the logged-in user taken at construction and used for all pages.
        userInfo = ECApplication.getInstance().getUserInfo();
        vipLevel = AppPreferences.getMemberVipType(this.activity);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View currentView = pages.get(position);
        final TextView name = currentView.findViewById(R.id.tv_name);
        final ImageView code = currentView.findViewById(R.id.iv_code);
        final ImageView headIcon = currentView.findViewById(R.id.iv_icon);

        // Started before the user checks, so the code is drawn even without member info.
        loadQrCode(code);

        if (userInfo != null && userInfo.getMemberEntity() != null) {
            PhoneLoginBean.MemberEntityBean rememberUserInfo = userInfo.getMemberEntity();
            if (rememberUserInfo != null) {
                String strMobile = rememberUserInfo.getTelephone();
                if (strMobile != null && !TextUtils.isEmpty(strMobile)) {
                    // Masks the middle four of eleven consecutive digits, so 13812345678 becomes
                    // 138****5678. A missing or empty number leaves the name view unchanged.
                    strMobile = strMobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    name.setText(strMobile);
                }
                // The avatar is loaded whether or not a phone number is present.
                ImageUtils.loadUserLogoCached(activity, rememberUserInfo.getHeadimage(), headIcon);
            }
        }
        // The page must be removed again in destroyItem before the pager adds it a second time.
        container.addView(currentView);
        return currentView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pages.get(position));
    }

    /**
     * 绘制二维码
     * @param view
     */
    private void loadQrCode(final ImageView view) {
        final Bitmap appIcon;
        try {
            // get() waits on the calling thread for a 70x70 bitmap of the app icon.
            appIcon = Glide.with(activity)
                    .load(R.mipmap.app_icon)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(70, 70)
                    .get();

        } catch (Exception e) {
            // 图标加载失败时仍继续生成二维码
        }
        // createQrCode(url, 430, 430) runs on the IO scheduler. The bitmap is handed to the main
        // thread, where it may be set on the view.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) {
                e.onNext(QrCodeUtils.createQrCode(url, 430, 430));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        showBitmap(bitmap);
                    }

                    public void showBitmap(Bitmap bitmap) throws Exception {
                        view.setImageBitmap(bitmap);
                    }
                });
    }
}
