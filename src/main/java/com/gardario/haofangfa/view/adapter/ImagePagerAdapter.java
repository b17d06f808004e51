/*
 * Pages through a list of ImageViews supplied by the caller. When the pager asks for a position,
 * the view at that position is attached to the container and returned as the page key.
 * isViewFromObject matches that key by identity, and destroyItem detaches the view again.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<ImageView> images;

    public ImagePagerAdapter(Context context,List<ImageView> images){
        this.context = context;
        this.images = images;
    }

    //获取当前对象的个数
    @Override
    public int getCount() {
        return images.size();
    }

    //判断是否由对象生成页面
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    //初始化position位置的页面
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = images.get(position);
        // A view can have only one parent, so a page must be removed in destroyItem before it is
        // added again.
        container.addView(imageView);
        return imageView;
    }

    //销毁position位置的界面
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(images.get(position));

    }
}
