package com.gardario.haofangfa.utils;

import android.content.Context;
import android.widget.ImageView;

import com.gardario.haofangfa.bean.ADBean;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner images (URLs or paths on the image host, or a home ad's picture) with the app's image loader.
 */
public class BannerImageLoad extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageUtils.loadImageNoPlaceholder(context, path instanceof ADBean.AdListBean ? ((ADBean.AdListBean) path).getImgurl() : String.valueOf(path), imageView);
    }
}
