/*
 * Pages through a fixed list of ready-made views. Each page is the view at that index: it is added
 * to the container when the pager asks for it and removed when the pager drops it. The view itself
 * serves as the page key, which is why isViewFromObject compares by identity.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePagerAdapter2 extends PagerAdapter {

    private List<View> views;
    private Context context;

    public ImagePagerAdapter2(Context context, List<View> views){
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }
}
