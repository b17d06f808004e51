/*
 * Shows a year report as a set of swipeable pages and lets the user share or save the current page
 * as an image. onCreate asks HomeViewModel for the report and builds the pager. When the result
 * arrives in loadSuccess, the page fragments are added to the shared fragments list and the
 * adapter is refreshed. Some pages are optional, so pageType maps a pager position back to a fixed
 * page number, which drives the share icon and the share popup. EventBus events from the pages can
 * jump to the second page or open the share popup, and a refresh event is posted when the activity
 * is destroyed.
 */
package com.gardario.haofangfa.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.YearReportBean;
import com.gardario.haofangfa.event.IndexEvent;
import com.gardario.haofangfa.eventbusbean.RefreshBusEvent;
import com.gardario.haofangfa.listener.ImageTranslateListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.fragment.YearReportFiveFragment;
import com.gardario.haofangfa.view.fragment.YearReportFourFragment;
import com.gardario.haofangfa.view.fragment.YearReportHomeFragment;
import com.gardario.haofangfa.view.fragment.YearReportOneFragment;
import com.gardario.haofangfa.view.fragment.YearReportSevenFragment;
import com.gardario.haofangfa.view.fragment.YearReportSixFragment;
import com.gardario.haofangfa.view.fragment.YearReportThreeFragment;
import com.gardario.haofangfa.view.fragment.YearReportTwoFragment;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.popupwindow.SharePopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives view-model results through LoadStateListener once onCreate registers this activity with
 * the view model.
 */
public class YearReportActivity extends BaseActivity<HomeViewModel> implements LoadStateListener {

    private TextView numText;//进度条文本
    private ViewPager2 viewPager;
    private ImageView shareImage;
    private RelativeLayout rlYear;
    private ImageView downImage;
    /**
     * Fragment集合
     */
    private List<Fragment> fragments;
    /**
     * ViewPager2 适配器
     */
    private YearReportPagerAdapter pagerAdapter;
    private LinearLayout bottomLayout;
    private int screenHeight;
    private int selectedIndex = 0;
    /**
     * Report data from the last successful load. It is null until then, and while it is null
     * pageType applies no shift and showSharePopup does nothing.
     */
    private YearReportBean.DataBean reportData;

    /**
     * 初始化视图组件
     */
    private void initViews() {
        viewPager = findViewById(R.id.viewpager);
        rlYear = findViewById(R.id.rl_year);
        shareImage = findViewById(R.id.iv_share);
        downImage = findViewById(R.id.iv_down);
        bottomLayout = findViewById(R.id.ll_year_bottom);
        numText = findViewById(R.id.tv_num);
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Pulses the down arrow. Both axes scale from 1.0 to 1.4 and back together in each 2000 ms
        // cycle, so the icon keeps its proportions.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(downImage, "scaleX", 1.0f, 1.4f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(downImage, "scaleY", 1.0f, 1.4f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.setDuration(2000);
        // The repeat count is set on each child animator because AnimatorSet has no repeat count
        // of its own. It has to be set before the set is started below.
        animatorX.setRepeatCount(ObjectAnimator.INFINITE);
        animatorY.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.start();

        // 1. 初始化Fragment集合
        fragments = new ArrayList<>();
        // 2. 创建适配器
        pagerAdapter = new YearReportPagerAdapter(this);
        // 3. 设置缓存页数
        viewPager.setOffscreenPageLimit(6);
        // 4. 绑定适配器
        viewPager.setAdapter(pagerAdapter);
        // 5. 优化滑动效果
        viewPager.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Pages more than one page-width away are hidden. Closer pages fade linearly and
                // are fully transparent by halfway: position 0.25 gives alpha 0.5, and position
                // 0.5 gives 0.
                if (position < -1 || position > 1) {
                    page.setAlpha(0f);
                } else {
                    page.setAlpha(1 - Math.abs(position) * 2);
                }
            }
        });
        // 6. 获取内部RecyclerView并添加滑动监听
        RecyclerView innerRv = getInnerRecyclerView(this.viewPager);
        // The inner RecyclerView comes from reflection and may be null. In that case no scroll
        // listener is attached and no page ever receives an image translation.
        if (innerRv != null) {
            innerRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                        // 传递垂直方向滑动距离，系数为0.6
                        int currentItem = viewPager.getCurrentItem();
                        // getFragment returns null for a position outside the list, so nothing
                        // moves in that case. The sign is flipped before the page gets it, so a dy
                        // of 10 becomes -6.
                        Fragment currentFragment = getFragment(currentItem);
                        if (currentFragment != null && currentFragment instanceof ImageTranslateListener) {
                            ((ImageTranslateListener)currentFragment).translateImageView(-dy * 0.6f);
                        }
                }
            });
        }

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The first and last pages hide the bar. Other pages show "n/total", where total
                // is the page count minus one, e.g. "3/7" with eight pages.
                int lastIndex = fragments.size() - 1;
                if (position == 0 || position == lastIndex) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    numText.setText(position + "/" + lastIndex);
                }
                // The share icon follows the page type (1..6). On the first and last pages it keeps
                // the last icon set.
                int page = pageType(position);
                if (page == 1) {
                    shareImage.setImageResource(R.mipmap.year_report_one_share);
                } else if (page == 2) {
                    shareImage.setImageResource(R.mipmap.year_report_two_share);
                } else if (page == 3) {
                    shareImage.setImageResource(R.mipmap.year_report_three_share);
                } else if (page == 4) {
                    shareImage.setImageResource(R.mipmap.year_report_four_share);
                } else if (page == 5) {
                    shareImage.setImageResource(R.mipmap.year_report_five_share);
                } else if (page == 6) {
                    shareImage.setImageResource(R.mipmap.year_report_six_share);
                }
                // Closes the soft keyboard whenever a new page is selected.
                KeyboardUtils2.hideKeyboard(YearReportActivity.this);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        //分享
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopup();
            }
        });
    }

    /**
     * Does nothing until reportData is set. The popup gets the current page's type, so what is
     * shared depends on the visible page.
     */
    private void showSharePopup() {
        if (reportData != null) {
            int currentItem = pageType(viewPager.getCurrentItem());
            SharePopupWindow sharePopupWindow = new SharePopupWindow(YearReportActivity.this, currentItem, reportData, new SharePopupWindow.ShareListener() {
                @Override
                public void onShare(int type, Bitmap bitmap) {
                    // Types 1 and 2 go to shareBitmap, which sends the image to a WeChat chat or
                    // to Moments. Type 4 saves the bitmap. Any other type is ignored.
                    if (type == 1) {
                        //分享到微信好友
                        shareBitmap(1, bitmap);
                    } else if (type == 2) {
                        //分享到朋友圈
                        shareBitmap(2, bitmap);
                    } else if (type == 4) {
                        //保存图片
                        if (bitmap != null) {
                            FileUtil.saveImageWithPermission(YearReportActivity.this, "", bitmap);
                        } else {
                            ToastUtil.showShortToast("保存图片失败，请重试");
                        }
                    }
                }
            });
            sharePopupWindow.showBottom(R.layout.activity_year_report);
        }
    }

    /**
     * The page's type, 0 (home) to 7 (last), as its index would be with all eight pages: the
     * pages after a missing Three or Four page stand one earlier.
     */
    private int pageType(int position) {
        // Example with Three missing and Four present: position 3 becomes 4, so the Four page gets
        // type 4. With both missing, position 3 becomes 4 at the first check and 5 at the second,
        // which matches the Five page sitting at index 3.
        int page = position;
        if (reportData != null && reportData.getThree() == null && page >= 3) {
            page++;
        }
        if (reportData != null && reportData.getFour() == null && page >= 4) {
            page++;
        }
        return page;
    }

    private Fragment getFragment(int position) {
        // Checks the position against the current list. Before the report loads the list is empty,
        // so every position logs an error and returns null.
        if (position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        }
        LogUtils.logError("无效的Fragment位置：" + position);
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_report);
        initHeader();
        // The report request is sent before initViews builds the pager. Its result reaches
        // loadSuccess through the UI listener that is set a few steps below.
        loadYearReport();
        initViews();
        initExtras();
        mViewModel.setUiListener(this);
        // Registering here lets show receive IndexEvent on the main thread. onDestroy unregisters.
        EventBus.getDefault().register(YearReportActivity.this);
    }


    /**
     * 反射获取ViewPager2内部的RecyclerView
     */
    private RecyclerView getInnerRecyclerView(ViewPager2 viewPager) {
        // Reads ViewPager2's private field named "d" by reflection. If the field does not exist or
        // cannot be accessed, the error is logged and null is returned.
        try {
            // 反射获取ViewPager2中的RecyclerView字段
            java.lang.reflect.Field field = ViewPager2.class.getDeclaredField("d");
            field.setAccessible(true);
            return (RecyclerView) field.get(viewPager);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtils.logError("获取ViewPager2内部RecyclerView失败：" + e.getMessage());
            return null;
        }
    }

    /**
     * 请求年度报告数据
     */
    private void loadYearReport() {
        // The request is keyed by the stored user id, and its result comes back through
        // loadSuccess.
        mViewModel.getYearReport(AppDataDao.getInstance().getUserId());
    }

    /**
     * 分享bitmap
     *
     * @param type   1分享到微信好友，其他分享到朋友圈
     * @param bitmap 要分享的图片
     */
    private void shareBitmap(int type, Bitmap bitmap) {
        // 1.创建数据对象
        WXImageObject imageObject = new WXImageObject(bitmap);
        // 2.创建消息对象
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;

        // 3.创建请求对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "img" followed by the current milliseconds, for example "img12345"
        // at 12345 ms.
        req.transaction = buildTransactionId("img");
        req.message = message;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        // 4.发送请求
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }

    /**
     * 构造一个用于标识此次分享请求的唯一标识
     *
     * @param type 标识前缀
     * @return transaction字符串
     */
    private String buildTransactionId(String type) {
        // With a null prefix the id is just the milliseconds; otherwise the prefix is joined to
        // them. Two calls within the same millisecond therefore produce the same id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }


    @Override
    public void loadSuccess(int type, Object object) {
        switch (type) {
            // Only result type 280 is handled, and only when the object is a YearReportBean.
            // Anything else is ignored.
            case 280:
                if (object instanceof YearReportBean) {
                    reportData = ((YearReportBean) object).getData();
                    // Pages are added in a fixed order: Home, One, Two, then Three and Four when
                    // present, then Five, Six and Seven. That gives six to eight pages, and
                    // pageType relies on this order.
                    fragments.add(new YearReportHomeFragment(reportData));
                    rlYear.setVisibility(View.GONE);
                    fragments.add(new YearReportOneFragment(reportData, 1));
                    fragments.add(new YearReportTwoFragment(reportData));
                    if (reportData.getThree() != null) {
                        fragments.add(new YearReportThreeFragment(reportData));
                    }
                    if (reportData.getFour() != null) {
                        fragments.add(new YearReportFourFragment(reportData));
                    }
                    fragments.add(new YearReportFiveFragment(reportData));
                    fragments.add(new YearReportSixFragment(reportData));
                    fragments.add(new YearReportSevenFragment(reportData));

                    // Makes the pager read the new count from getItemCount, which was zero before
                    // the data arrived.
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged(); // 通知数据变化
                    }
                }
                break;
        }
    }

    @Override
    public void loadFailure(int type, String msg) {

    }

    // 接收事件,主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void show(IndexEvent bean) {
        // Index 0 jumps to the second page and index 7 opens the share popup. Any other index is
        // only logged.
        if (bean != null) {
            LogUtils.logDebug("bean = " + bean.getIndex());
            if (bean.getIndex() == 0) {
                viewPager.setCurrentItem(1);
            } else if (bean.getIndex() == 7) {
                showSharePopup();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The refresh event is posted after super.onDestroy and before this activity unregisters,
        // so registered subscribers get RefreshBusEvent each time the report closes.
        super.onDestroy();
        // 1.发送消息
        EventBus.getDefault().post(new RefreshBusEvent());
        // 2.注销
        EventBus.getDefault().unregister(YearReportActivity.this);
    }

    /**
     * ViewPager2适配器
     */
    class YearReportPagerAdapter extends FragmentStateAdapter {
        /**
         * Pages come straight from the shared fragments list, so the count is zero until
         * loadSuccess fills it.
         */
        public YearReportPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instance already held in the list instead of building a new one, so the
            // pager and this activity share the same fragment objects.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    private void initExtras() {
    }

}
