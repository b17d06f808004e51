package com.gardario.haofangfa.utils;

import android.content.Context;
import android.widget.ImageView;

import com.gardario.haofangfa.bean.ADBean;
import com.gardario.haofangfa.bean.ListenBookHomeBannerBean;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner images (URLs or paths on the image host, or a home ad's or listen book's picture) with the app's image loader.
 */
public class BannerImageLoad extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof ADBean.AdListBean) {
            path = ((ADBean.AdListBean) path).getImgurl();
        } else if (path instanceof ListenBookHomeBannerBean.DataBean.PageUtilsBean.ListBean) {
            path = ((ListenBookHomeBannerBean.DataBean.PageUtilsBean.ListBean) path).getHomepageImgUrl();
        }
        ImageUtils.loadImageNoPlaceholder(context, String.valueOf(path), imageView);
    }
}
