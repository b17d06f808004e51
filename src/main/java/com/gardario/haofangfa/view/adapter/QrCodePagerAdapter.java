/*
 * Pages through a set of layouts in a ViewPager, each showing the same QR code built from the
 * content string passed in. instantiateItem inflates the layout for the position, starts the QR
 * load into its iv_qr ImageView and adds the page to the container. destroyItem removes that page
 * again. The inflated view itself is the page key that isViewFromObject compares by identity.
 */
package com.gardario.haofangfa.view.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.utils.AppPreferences;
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

public class QrCodePagerAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * Every layout listed here must contain an ImageView with id iv_qr, since instantiateItem
     * casts and fills it.
     */
    private List<Integer> layoutIds;
    private final PhoneLoginBean userInfo;
    private final int displayWidth;
    /**
     * Set once in the constructor and encoded by every page.
     */
    private String content;

    public QrCodePagerAdapter(Activity activity, List<Integer> layoutIds, final String content) {
        this.activity = activity;
        this.layoutIds = layoutIds;
        this.content = content;
        userInfo = ECApplication.getInstance().getUserInfo();
        displayWidth = AppPreferences.getMemberVipType(this.activity);
    }

    @Override
    public int getCount() {
        return layoutIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Integer layoutId = layoutIds.get(position);
        // Inflated with a null parent, then added to the container by hand below.
        View view = View.inflate(activity, layoutId, null);
        loadQrCode((ImageView) view.findViewById(R.id.iv_qr));
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * A new 430 by 430 bitmap is encoded for each instantiated page, so swiping back to a
     * destroyed page encodes it again.
     */
    private void loadQrCode(final ImageView imageView) {
        try {
            Glide.with(activity)
                    .load(Integer.valueOf(R.mipmap.app_icon))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(70, 70)
                    .get();
        } catch (Exception ignore) {
        }
        // the QR code is generated off the main thread and shown on it
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                e.onNext(QrCodeUtils.createQrCode(content, 430, 430));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object t) throws Exception {
                setQrBitmap((Bitmap) t);
            }

            // The consumer receives the value as Object and casts it back to Bitmap before setting
            // it on the ImageView captured from loadQrCode.
            public void setQrBitmap(Bitmap avatarBm) throws Exception {
                imageView.setImageBitmap(avatarBm);
            }
        });
    }


}
