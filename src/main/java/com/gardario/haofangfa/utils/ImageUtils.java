/*
 * Static helpers that load images into ImageViews with Glide bitmap or GIF requests; most return
 * the Glide target, or null when the view or context is missing. Most helpers first turn a
 * relative path into a full URL with buildImageUrl, which prefixes the image host from
 * AppPreferences. buildConstantImageUrl prefixes ApiConfig.listenCdnUrl instead, and the Raw
 * variants load the string untouched. Many helpers taking a Context cast it to Activity to skip
 * loads for a finishing screen, so callers of those must pass an Activity. Several helpers resize
 * the view's layout params before loading, and some use a custom target that sets the bitmap
 * directly or as a circle.
 */
package com.gardario.haofangfa.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.constant.ApiConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public class ImageUtils {

    public static BitmapImageViewTarget loadClassImage(Context context, String str, ImageView imageView) {
        String buildImageUrl = buildImageUrl(context, str);
        if (imageView == null || context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Any width other than MATCH_PARENT (-1) is replaced by the app's class image width.
        if (layoutParams.width != -1) {
            layoutParams.width = ECApplication.getInstance().getClassImgWidth();
        }
        // A WRAP_CONTENT (-2) height gets 45 px added to the class image height, and any other
        // height takes it exactly; with a class height of 200, a wrap_content view ends up 245
        // tall.
        if (layoutParams.height == -2) {
            layoutParams.height = ECApplication.getInstance().getClassImgHeight() + 45;
        } else {
            layoutParams.height = ECApplication.getInstance().getClassImgHeight();
        }
        imageView.setLayoutParams(layoutParams);
        // The overridden setResource puts the decoded bitmap straight onto the view. default_icon
        // serves as both placeholder and error image, and DiskCacheStrategy.ALL keeps the result
        // on disk.
        return Glide.with(context).load(buildImageUrl).asBitmap().placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Loads the bitmap as is, with no transform and no resizing; only URL building and the
     * Activity check come first.
     */
    public static BitmapImageViewTarget loadRoundedImage(Context context, String str, ImageView imageView) {
        String buildImageUrl = buildImageUrl(context, str);
        if (imageView == null || context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        return Glide.with(context).load(buildImageUrl).asBitmap().placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Forces a 2:1 view whose height is half the width by integer division, so 300 gives 150 and
     * 301 also gives 150.
     */
    public static BitmapImageViewTarget loadImageWithWidth(Context context, String str, ImageView imageView, int width) {
        String buildImageUrl = buildImageUrl(context, str);
        if (imageView == null || context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = layoutParams.width / 2;
        imageView.setLayoutParams(layoutParams);
        return Glide.with(context).load(buildImageUrl).asBitmap().placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Both dimensions are set in pixels as given before loading, so the view keeps them even if
     * the load fails.
     */
    public static BitmapImageViewTarget loadImageWithSize(Context context, String str, ImageView imageView, int width, int height) {
        String buildImageUrl = buildImageUrl(context, str);
        if (imageView == null || context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
        return Glide.with(context).load(buildImageUrl).asBitmap().placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Loads a drawable resource id rather than a URL, with no placeholder, error image or explicit
     * disk cache setting, so Glide's defaults apply.
     */
    public static BitmapImageViewTarget loadResourceImageWithSize(Context context, Integer num, ImageView imageView, int width, int height) {
        if (imageView == null || context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
        return Glide.with(context).load(num).asBitmap().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Returns nothing, so callers get no target to cancel. A width of 0 or less leaves the layout
     * params alone, and a positive width makes the view square at that size.
     */
    public static void loadSquareImage(final Context context, String str, final ImageView imageView, int width) {
        String buildImageUrl = buildImageUrl(context, str);
        if (imageView != null && context != null && !((Activity) context).isFinishing()) {
            if (width > 0) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = layoutParams.width;
                imageView.setLayoutParams(layoutParams);
            }
            Glide.with(context).load(buildImageUrl).asBitmap().placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    // setCircular sets the corner radius to half the bitmap's shorter side, so the
                    // image is shown clipped to a circle.
                    RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                    create.setCircular(true);
                    imageView.setImageDrawable(create);
                }
            });
        }
    }

    /**
     * Takes an Activity directly, so no cast is needed, and loads into the view with Glide's
     * default target.
     */
    public static Target<Bitmap> loadActivityImage(Activity activity, String str, ImageView imageView) {
        if (imageView == null || activity == null || activity.isFinishing()) {
            return null;
        }
        String buildImageUrl = buildImageUrl(activity, str);
        return Glide.with(activity).load(buildImageUrl).asBitmap().placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Skips the finishing check and accepts any Context. The URL comes from buildConstantImageUrl,
     * the 3:4 default serves for both loading and error, and dontAnimate turns off the fade-in
     * when the image arrives.
     */
    public static Target<Bitmap> loadImageThreeFour(Context context, String str, ImageView imageView) {
        if (imageView == null || context == null) {
            return null;
        }
        String buildConstantImageUrl = buildConstantImageUrl(context, str);
        return Glide.with(context).load(buildConstantImageUrl).asBitmap().placeholder(R.mipmap.default_icon_3_4).error(R.mipmap.default_icon_3_4).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
    }

    /**
     * Shows the white resource while loading and sets no error image.
     */
    public static Target<Bitmap> loadWhiteImage(Activity activity, String str, ImageView imageView) {
        if (imageView == null || activity == null || activity.isFinishing()) {
            return null;
        }
        String buildImageUrl = buildImageUrl(activity, str);
        return Glide.with(activity).load(buildImageUrl).asBitmap().placeholder(R.mipmap.white).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * No placeholder, no error image and no finishing check, so any Context works here.
     */
    public static Target<Bitmap> loadImageNoPlaceholder(Context context, String str, ImageView imageView) {
        if (imageView == null || context == null) {
            return null;
        }
        String buildImageUrl = buildImageUrl(context, str);
        return Glide.with(context).load(buildImageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * skipMemoryCache and DiskCacheStrategy.NONE bypass both caches, so each call fetches the
     * image from its source again.
     */
    public static Target<Bitmap> loadImageNoCache(Activity activity, String str, ImageView imageView) {
        if (imageView == null || activity == null || activity.isFinishing()) {
            return null;
        }
        String buildImageUrl = buildImageUrl(activity, str);
        return Glide.with(activity).load(buildImageUrl).asBitmap().placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    /**
     * The caller picks one resource that serves as both placeholder and error image.
     */
    public static Target<Bitmap> loadImageWithPlaceholder(Context context, String str, ImageView imageView, int placeholderResId) {
        if (imageView == null || context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        String buildImageUrl = buildImageUrl(context, str);
        return Glide.with(context).load(buildImageUrl).asBitmap().placeholder(placeholderResId).error(placeholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * The string is loaded without buildImageUrl, so it must already be a complete URL or another
     * model Glide can load.
     */
    public static Target<Bitmap> loadImageWithPlaceholderRaw(Context context, String str, ImageView imageView, int placeholderResId) {
        if (imageView == null || context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        return Glide.with(context).load(str).asBitmap().placeholder(placeholderResId).error(placeholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * The default user logo shows while loading and on error.
     */
    public static Target<Bitmap> loadUserLogo(Context context, String str, ImageView imageView) {
        if (imageView == null || context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        String buildImageUrl = buildImageUrl(context, str);
        return Glide.with(context).load(buildImageUrl).asBitmap().placeholder(R.mipmap.default_user_logo).error(R.mipmap.default_user_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static Target<Bitmap> loadUserLogoCached(Context context, String str, ImageView imageView) {
        if (imageView == null || context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        String buildImageUrl = buildImageUrl(context, str);
        return Glide.with(context).load(buildImageUrl).asBitmap().placeholder(R.mipmap.default_user_logo).error(R.mipmap.default_user_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Sets a placeholder only; no error image is given.
     */
    public static Target<Bitmap> loadDefaultIconImage(Context context, String str, ImageView imageView) {
        if (imageView == null || context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        String buildImageUrl = buildImageUrl(context, str);
        return Glide.with(context).load(buildImageUrl).asBitmap().placeholder(R.mipmap.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static Target<Bitmap> loadImageWithPlaceholderId(Context context, String str, int placeholderId, ImageView imageView) {
        if (imageView == null || context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        String buildImageUrl = buildImageUrl(context, str);
        return Glide.with(context).load(buildImageUrl).asBitmap().placeholder(placeholderId).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Loads the raw string, with the default icon as placeholder only.
     */
    public static Target<Bitmap> loadDefaultIconRaw(Context context, String str, ImageView imageView) {
        if (imageView == null || context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        return Glide.with(context).load(str).asBitmap().placeholder(R.mipmap.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Loads the raw string with no placeholder; the default user logo appears only on error.
     */
    public static Target<Bitmap> loadUserLogoNoPlaceholder(Context context, String str, ImageView imageView) {
        if (imageView == null || context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        return Glide.with(context).load(str).asBitmap().error(R.mipmap.default_user_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Has no null or finishing checks. The resource id is boxed to Integer so Glide loads it as a
     * resource, and DiskCacheStrategy.NONE keeps it off disk.
     */
    public static Target<GifDrawable> loadGifResource(Context context, int resId, ImageView imageView) {
        return Glide.with(context).load(Integer.valueOf(resId)).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    /**
     * Loads a remote GIF after buildImageUrl, also without disk caching and without null checks.
     */
    public static Target<GifDrawable> loadGif(Context context, String str, ImageView imageView) {
        return Glide.with(context).load(buildImageUrl(context, str)).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    public static Target<Bitmap> loadRoundedCornerImage(Activity activity, String str, ImageView imageView) {
        if (imageView == null || activity == null || activity.isFinishing()) {
            return null;
        }
        // 15 dp is converted to pixels for the corner radius, and setCorners picks which corners
        // the transformation rounds.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(activity, CommonUtil.dip2px(activity, 15.0f));
        transformation.setCorners(false, false, true, true);
        // Always prepends the image host, without the absolute URL check that buildImageUrl makes.
        return Glide.with(activity).load(AppPreferences.getHostImg(activity) + str).asBitmap().placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new Transformation[]{transformation}).into(imageView);
    }

    // Relative paths are prefixed with the image host; absolute URLs are returned unchanged.
    public static String buildImageUrl(Context context, String str) {
        // The test is a substring check, so any path containing http anywhere counts as absolute,
        // and a null path stays null. For example, "img/a.png" becomes the stored host followed by
        // "img/a.png".
        if (str == null || str.contains("http") || str.contains("https")) {
            return str;
        }
        return AppPreferences.getHostImg(context) + str;
    }

    /**
     * Makes the same absolute URL check as buildImageUrl but prefixes ApiConfig.listenCdnUrl
     * instead of the host stored in preferences.
     */
    public static String buildConstantImageUrl(Context context, String str) {
        if (str == null || str.contains("http") || str.contains("https")) {
            return str;
        }
        return ApiConfig.listenCdnUrl + str;
    }
}
