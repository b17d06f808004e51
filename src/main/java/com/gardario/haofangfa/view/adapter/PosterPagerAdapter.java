/*
 * Pages through a fixed list of pre-built poster views, decoding the Base64 image for a page into
 * its poster ImageView each time that page is instantiated. The page count comes from the view
 * list, so the image list needs an entry at each of those positions.
 */
package com.gardario.haofangfa.view.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.gardario.haofangfa.R;

import java.util.List;

public class PosterPagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<View> views;
    private List<String> base64Images; // Base64 字符串列表

    public PosterPagerAdapter(Activity activity, List<View> views, List<String> base64Images) {
        this.activity = activity;
        this.views = views;
        this.base64Images = base64Images; // 初始化 Base64 列表
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);

        ImageView imageView = view.findViewById(R.id.iv_detail_poster);

        // 解码 Base64 字符串为 Bitmap 并设置
        byte[] imageBytes = Base64.decode(base64Images.get(position), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        // 设置 Bitmap 到 ImageView
        imageView.setImageBitmap(bitmap);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
