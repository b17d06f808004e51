/*
 * Shows a full-screen advert popup built from the first entry of an AdPopupBean. The caller builds
 * it with a listener and then calls showAd. initViews binds the image, close icon, divider and
 * root layout that showAd and initListeners use, and showAd loads nothing while adImage is
 * unbound. showAd keeps the chosen entry in adItem, which the click handlers pass to the listener
 * before dismissing. The image and its controls become visible only once a GIF load has started or
 * a static bitmap has arrived.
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
import com.gardario.haofangfa.bean.AdPopupBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.widget.AspectRatioImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class AdPopup extends BasePopup {
    private LinearLayout rootLayout;
    private AspectRatioImageView adImage;
    private ImageView closeIcon;
    private View dividerLine;

    private OnAdActionListener listener;
    private Context popupContext;
    /**
     * Entry taken from the bean by showAd; it stays null if showAd has not run, the list is empty
     * or the first entry is null, and then both click handlers only dismiss.
     */
    private AdPopupBean.ADList adItem;

    public interface OnAdActionListener {
        public void onAdClick(AdPopupBean.ADList adList);

        public void onAdClose(AdPopupBean.ADList adList);
    }

    public AdPopup(Context context, OnAdActionListener listener) {
        super(context);
        this.listener = listener;
        popupContext = context;
        setContentBackground(context);
        setFullScreenHeight();

    }

    /**
     * 显示厂告活动
     */
    public void showAd(final AdPopupBean adBean) {
        // A null bean, a null list and an empty list all fall through silently; only index 0 is
        // used, so any later entries are ignored.
        if (adBean != null && adBean.getPopupWindows() != null && adBean.getPopupWindows().size() > 0) {
            adItem = adBean.getPopupWindows().get(0);
            if (adItem != null && !TextUtils.isEmpty(adItem.getImage())) {
                LogUtils.logDebug("image===" + adItem.getImage());
                String imageUrlPath = adItem.getImage();
                // The context is cast to Activity here, so a popup built from a non-Activity
                // context throws ClassCastException once it gets this far. A finishing Activity
                // gets no load at all, so nothing is drawn into a screen that is going away.
                if (adImage != null && popupContext != null && !((Activity) popupContext).isFinishing()) {
                    imageUrlPath = ImageUtils.buildImageUrl(popupContext, imageUrlPath);
                    // The suffix test runs on the URL returned by buildImageUrl, so "a.gif" takes
                    // the GIF branch while "a.gif?x=1" takes the bitmap branch.
                    if (imageUrlPath.endsWith(".gif")) {
                        ImageUtils.loadGif(popupContext, imageUrlPath, adImage);
                        // For GIFs the views are shown at once, before the animation has finished
                        // loading.
                        adImage.setVisibility(View.VISIBLE);
                        closeIcon.setVisibility(View.VISIBLE);
                        dividerLine.setVisibility(View.VISIBLE);
                    } else {
                        // asBitmap decodes a single frame, and DiskCacheStrategy.ALL keeps both
                        // the source and the decoded result on disk for later showings.
                        Glide.with(popupContext).load(imageUrlPath).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                // If no bitmap arrives, the views keep the visibility the layout
                                // gives them, so a failed load does not reveal the close icon or
                                // the divider.
                                if (bitmap != null) {
                                    adImage.setImageBitmap(bitmap);
                                    adImage.setVisibility(View.VISIBLE);
                                    closeIcon.setVisibility(View.VISIBLE);
                                    dividerLine.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                }
            }
        }
    }

    @Override
    protected void initListeners() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adItem != null) {
                    listener.onAdClick(adItem);
                }
                // The popup dismisses whether or not adItem was set.
                dismiss();
            }
        });
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adItem != null) {
                    listener.onAdClose(adItem);
                }
                dismiss();
            }
        });
        //屏幕尺寸适配
        ViewGroup.LayoutParams adContentLayoutParams = rootLayout.getLayoutParams();
        adContentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adContentLayoutParams.height = ScreenUtils.getScreenHeight();
        rootLayout.setLayoutParams(adContentLayoutParams);
        // Clearing the click listener and returning true from onTouch makes the root consume every
        // touch that no child takes, so taps on its empty area are swallowed here.
        rootLayout.setOnClickListener(null);
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void initViews(View view) {
        // Receives the view inflated from getLayoutId; the casts assume each id holds the view
        // type named here.
        adImage = (AspectRatioImageView) view.findViewById(R.id.iv_img);
        closeIcon = (ImageView) view.findViewById(R.id.iv_close);
        dividerLine = view.findViewById(R.id.iv_line);
        rootLayout = (LinearLayout) view.findViewById(R.id.layout_root);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.advert_pop_layout;
    }
}
