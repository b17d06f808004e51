/*
 * Fills each card view supplied by the caller with the logged-in member's avatar, masked phone
 * number, VIP badge, head decoration or crown, and a QR code for an invite link. The link, the
 * member data and the VIP level are all read once in the constructor, so later changes only appear
 * in a new adapter. Each time a page is instantiated a QR bitmap is generated on an IO thread and
 * set on the main thread. The card views are attached and detached as the pager moves, without
 * being copied.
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
import com.gardario.haofangfa.store.AppDataDao;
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

public class InviteCardPagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<View> pages;
    private String baseUrl = ApiConfig.webHost;
    private String url;
    private final PhoneLoginBean userInfo;
    private final int vipLevel;

    public InviteCardPagerAdapter(Activity activity, List<View> pages) {
        this.activity = activity;
        this.pages = pages;
        // The invite id comes from the current user id, so every page encodes the same link for
        // the adapter's lifetime.
        this.url = baseUrl + "/#/invitePage?inviteId=" + AppDataDao.getInstance().getUserId();
        // Snapshots of the user and the VIP level are taken once and used for every page.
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
        final ImageView icon = currentView.findViewById(R.id.iv_icon);
        final ImageView crown = currentView.findViewById(R.id.iv_crown);
        final TextView name = currentView.findViewById(R.id.tv_name);
        final ImageView vip = currentView.findViewById(R.id.iv_vip);
        final ImageView code = currentView.findViewById(R.id.iv_code);
        final ImageView headRess = currentView.findViewById(R.id.iv_head_ress);
        // The QR code is requested before the user checks, so it is drawn even when no member info
        // is available.
        loadQrCode(code);

        if (userInfo != null && userInfo.getMemberEntity() != null) {
            PhoneLoginBean.MemberEntityBean rememberUserInfo = userInfo.getMemberEntity();
            if (rememberUserInfo != null) {
                ImageUtils.loadUserLogoCached(activity, rememberUserInfo.getHeadimage(), icon);
                String strMobile = rememberUserInfo.getTelephone();
                if(strMobile != null && !TextUtils.isEmpty(strMobile)){
                    // The pattern masks the middle four of eleven consecutive digits, so
                    // 13812345678 becomes 138****5678. Text without such a run is left unchanged.
                    // An empty number leaves the name view as it was.
                    strMobile = strMobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    name.setText(strMobile);
                }

                // Level 0 hides the badge, level 5 shows the super-VIP badge, and any other level
                // shows the regular VIP badge.
                if (vipLevel == 0) {
                    vip.setVisibility(View.GONE);
                } else if (vipLevel == 5) {
                    vip.setVisibility(View.VISIBLE);
                    vip.setBackgroundResource(R.mipmap.my_super_vip);
                } else {
                    vip.setVisibility(View.VISIBLE);
                    vip.setBackgroundResource(R.mipmap.my_vip);
                }

                String headRessUrl = AppPreferences.getHeadRess(activity);
                // With no head decoration, the crown shows for any nonzero level and is INVISIBLE
                // at level 0, so its space is kept. With a decoration, that image is shown and the
                // crown is hidden.
                if(TextUtils.isEmpty(headRessUrl)){
                    headRess.setVisibility(View.GONE);
                    if (vipLevel == 5) {
                        crown.setVisibility(View.VISIBLE);
                    } else if(vipLevel == 0){
                        crown.setVisibility(View.INVISIBLE);
                    } else {
                        crown.setVisibility(View.VISIBLE);
                    }
                }else {
                    headRess.setVisibility(View.VISIBLE);
                    ImageUtils.loadUserLogo(activity,headRessUrl,headRess);
                    crown.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Each page view is added here and removed in destroyItem, because a view cannot have two
        // parents.
        container.addView(currentView);
        return currentView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pages.get(position));
    }

    /**
     * 绘制Qrcode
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
        // createQrCode(url, 430, 430) runs on the IO scheduler. observeOn switches back to the
        // main thread, because the ImageView may only be touched there.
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
                        // Runs on the main thread and sets the emitted bitmap into the ImageView
                        // captured for this page.
                        showBitmap(bitmap);
                    }

                    public void showBitmap(Bitmap bitmap) throws Exception {
                        view.setImageBitmap(bitmap);
                    }
                });
    }
}
