/*
 * Shows a single coupon image, loaded with Glide over a full-screen layer, and turns a tap on it
 * into a share callback. The constructor sets the background and the full-screen height.
 * showCoupon stores the share data and starts the load, and the image and close button are made
 * visible only once the bitmap arrives. initListeners wires the close and image taps, both of
 * which dismiss the popup, and makes the root consume its own touches.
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
import com.gardario.haofangfa.bean.PayCouponBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.widget.AspectRatioImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class PayCouponSharePopup extends BasePopup {
    public interface CouponPopupListener {
        void onShare(PayCouponBean.ShareBean shareBean);

        void onClose();
    }

    private CouponPopupListener listener;

    private Context context;

    private AspectRatioImageView couponImage;

    private LinearLayout rootLayout;

    private ImageView closeButton;

    private PayCouponBean.ShareBean shareData;

    public PayCouponSharePopup(Context context, CouponPopupListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        setContentBackground(context);
        setFullScreenHeight();
    }

    /**
     * A null bean or an empty image URL returns before shareData is touched, leaving any earlier
     * share data in place.
     */
    public void showCoupon(final PayCouponBean.ShareBean shareBean) {
        if (shareBean == null || TextUtils.isEmpty(shareBean.getCouponImg())) {
            return;
        }
        shareData = shareBean;
        String imgUrl = shareBean.getCouponImg();

        // context must be an Activity, because it is cast to call isFinishing. Loading is skipped
        // when that activity is finishing.
        if (couponImage == null || context == null || ((Activity) context).isFinishing()) {
            return;
        }

        imgUrl = ImageUtils.buildImageUrl(context, imgUrl);

        Glide.with(context).load(imgUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // Views change only when a bitmap is delivered here, so a load that never succeeds
                // leaves their visibility as it was.
                if (bitmap != null) {
                    couponImage.setImageBitmap(bitmap);
                    couponImage.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    protected void initAdapter() {

    }

    @Override
    protected void initListeners() {
        //关闭
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called without a null check, so the constructor must receive a
                // non-null listener.
                listener.onClose();
                dismiss();
            }
        });

        couponImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without share data the tap only dismisses the popup.
                if (shareData != null) {
                    //分享
                    listener.onShare(shareData);
                }
                dismiss();
            }
        });

        // The root is stretched to full width and to the screen height reported by ScreenUtils.
        ViewGroup.LayoutParams mLayoutParams = rootLayout.getLayoutParams();
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = ScreenUtils.getScreenHeight();
        rootLayout.setLayoutParams(mLayoutParams);
        rootLayout.setOnClickListener(null);

        // Returning true consumes every touch that reaches the root itself, so those touches stop
        // there instead of passing on to its parent.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void initViews(View inflateView) {
        couponImage = (AspectRatioImageView) inflateView.findViewById(R.id.iv_img);
        closeButton = (ImageView) inflateView.findViewById(R.id.iv_close);
        rootLayout = (LinearLayout) inflateView.findViewById(R.id.layout_root);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.paycoupon_pop_layout;
    }

}
