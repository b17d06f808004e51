/*
 * Shows four promotional images in a swipeable pager, opening at the page the caller asks for;
 * tapping the root dismisses it. The constructor builds one ImageView per fixed path under
 * ApiConfig.cdnUrl and starts each image load. It then hands the views to an ImagePagerAdapter and
 * selects startPosition, which needs viewPager already bound by initViews.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.adapter.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买会员推荐弹窗
 */
public class MemberBannerPopup extends BasePopup {

    private RelativeLayout rootLayout;
    private ViewPager viewPager;

    private OnBannerListener2 listener;
    private Context context;
    private List<ImageView> imageViews;
    /**
     * Zero-based page index. ViewPager clamps it to the four pages, so 7 opens the last one and -1
     * the first.
     */
    private int startPosition;

    public MemberBannerPopup(Context ctx, int startPosition, OnBannerListener2 listener) {
        super(ctx);
        this.listener = listener;
        this.context = ctx;
        this.startPosition = startPosition;
        loadBanners();
    }

    private void loadBanners(){
        List<String > urls = new ArrayList<>();
        urls.add(com.gardario.haofangfa.constant.ApiConfig.cdnUrl + "UI/1zhuanshukecheng.png");
        urls.add(com.gardario.haofangfa.constant.ApiConfig.cdnUrl + "UI/2goukeyouhui.png");
        urls.add(com.gardario.haofangfa.constant.ApiConfig.cdnUrl + "UI/3meiyueyouhuiquan.png");
        urls.add(com.gardario.haofangfa.constant.ApiConfig.cdnUrl + "UI/4kechengguwen.png");
        imageViews = new ArrayList<>();
        // List order is page order: the first path becomes page 0.
        for (int i=0;i<urls.size();i++){
            ImageView imageView = new ImageView(context);
            // Loading starts before the popup is shown and uses no placeholder, so a page stays
            // blank until its image arrives.
            ImageUtils.loadImageNoPlaceholder(context,urls.get(i),imageView);
            imageViews.add(imageView);
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(context,imageViews);
        viewPager.setAdapter(adapter);
        // Runs after setAdapter, because the page count this index is clamped against comes from
        // the adapter.
        viewPager.setCurrentItem(startPosition);
    }

    @Override
    protected void initListeners() {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        rootLayout = view.findViewById(R.id.layout_root);
        viewPager = view.findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_banner_pop_layout;
    }

    public interface OnBannerListener2{
    }
}
