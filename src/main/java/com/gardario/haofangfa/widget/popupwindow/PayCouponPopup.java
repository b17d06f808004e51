/*
 * Shows a full-screen, touch-blocking overlay with a coupon image loaded from the CDN. The image
 * and close icon become visible only once Glide delivers the bitmap. Both controls notify
 * PayCouponListener and then dismiss. The constructor calls setContentBackground and
 * setFullScreenHeight on BasePopup, and loadImage must be called separately to fill the image.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.widget.AspectRatioImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Describe : 支付优惠券弹窗
 *
 */
public class PayCouponPopup extends BasePopup {

    private AspectRatioImageView image;
    private ImageView closeIv;
    private LinearLayout root;

    private PayCouponListener listener;
    private Context context;

    public PayCouponPopup(Context context, PayCouponListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        setContentBackground(context);
        setFullScreenHeight();
    }

    /**
     * Relative paths are prefixed with ApiConfig.cdnUrl. A null or empty url returns without
     * loading anything.
     */
    public void loadImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = ApiConfig.cdnUrl + url;
        } else {
            return;
        }

        // context is cast to Activity here, so callers must pass an Activity. A
        // finishing Activity skips the load.
        if (image == null || context == null || ((Activity) context).isFinishing()) {
            return;
        }

        // ImageUtils.buildImageUrl rewrites the full URL before loading. Glide caches both the
        // source and the transformed bitmap on disk.
        String middleUrl = ImageUtils.buildImageUrl(context, url);
        Glide.with(context).load(middleUrl).asBitmap().
                diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // If the bitmap is null, both views keep the visibility they have in the layout.
                if (bitmap != null) {

                    image.setImageBitmap(bitmap);

                    image.setVisibility(View.VISIBLE);
                    closeIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initViews(View v) {
        image = (AspectRatioImageView) v.findViewById(R.id.iv_img);
        closeIv = (ImageView) v.findViewById(R.id.iv_close);
        root = (LinearLayout) v.findViewById(R.id.layout_root);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both listener calls run without a null check, and dismiss follows only if they
                // return normally.
                listener.onClose();
                dismiss();
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onImageClick("");
                dismiss();
            }
        });

        // 外层布局
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The root is sized to the full screen height so the overlay covers the whole screen.
        layoutParams.height = ScreenUtils.getScreenHeight();
        root.setLayoutParams(layoutParams);

        root.setOnClickListener(null);
        // Returning true consumes every touch that reaches the root, so nothing beneath the
        // overlay receives it. The image and close icon still get their own clicks.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true; // 不会传递
            }
        });

    }

    public interface PayCouponListener {
        void onImageClick(String str);

        void onClose();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.paycoupon_pop_layout;
    }
}
