/*
 * Shows a full-screen advert popup whose image is fetched with Glide in loadAdvert, and reports
 * taps to an OnAdvertClickListener. initViews looks up the image, close icon, divider and root,
 * and initListeners attaches handlers to those same views, so it needs initViews to have run
 * first. Tapping the image or the close icon notifies the listener and then dismisses. Touches
 * that reach the root itself are swallowed. The image, close icon and divider are made visible
 * only once a bitmap has loaded.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.widget.AspectRatioImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class AdvertPopupWindow extends BasePopup {

    private AspectRatioImageView adImage;

    private ImageView closeImage;

    private View dividerLine;

    private LinearLayout rootLayout;

    private OnAdvertClickListener listener;

    private Context context;

    private String imageUrl;

    /**
     * The listener is stored only after super(context) returns, which is enough because the click
     * handlers read the field when tapped. The listener must be non-null, since both handlers call
     * it without a check.
     */
    public AdvertPopupWindow(Context context,OnAdvertClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        setContentBackground(context);
        setFullScreenHeight();
    }

    @Override
    protected void initListeners() {
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCloseClick();
                dismiss();
            }
        });

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
                dismiss();
            }
        });

        // 根布局铺满屏幕并拦截触摸，避免点击穿透
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtils.getScreenHeight();
        rootLayout.setLayoutParams(params);
        rootLayout.setOnClickListener(null);
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch that reaches the root itself. The image and
                // close icon still get their taps because child views are offered the event before
                // the parent's touch listener.
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {
        adImage = view.findViewById(R.id.iv_img);
        closeImage = view.findViewById(R.id.iv_close);
        dividerLine = view.findViewById(R.id.iv_line);
        rootLayout = view.findViewById(R.id.layout_root);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advert_pop_layout;
    }

    /**
     * context is cast to Activity here, so this popup must be built with an Activity context or
     * this call throws ClassCastException.
     */
    public void loadAdvert(String url){
        this.imageUrl = url;
        String imgUrl = ImageUtils.buildImageUrl((Activity) context,imageUrl);
        Glide.with(context).load(imgUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Only onResourceReady is overridden, so a failed load leaves the image,
                        // close icon and divider with whatever visibility the layout gave them.
                        if (resource != null){
                            adImage.setImageBitmap(resource);
                            adImage.setVisibility(View.VISIBLE);
                            closeImage.setVisibility(View.VISIBLE);
                            dividerLine.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    public interface OnAdvertClickListener{
        void onCloseClick();
        void onAdClick();
    }
}
