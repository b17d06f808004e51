/*
 * Shows the user's purchases as a two-tab pager: one tab titled with a course count, the other
 * with a course-package count, and each backed by a MyClassCourseFragment child. onCreateView
 * inflates the root view and keeps it. onActivityCreated then finds the header, tabs and pager in
 * that view, builds the tab titles from counts held by ECApplication, links the pager adapter to
 * the tabs, shows a one-page guide over the tabs and subscribes to EventBus. Each later
 * UserInfoNumEvent rewrites both tab titles with fresh counts, and refresh() passes through to
 * both child fragments.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.UserInfoNumEvent;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.MyPurchasedCourseBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.listener.ClassItemListener;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.MyClassAdapter;
import com.gardario.haofangfa.view.adapter.TabLayoutContentPagerAdapter;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
import com.gardario.haofangfa.widget.status.ItemClickListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gardario.haofangfa.widget.guide.GuideBuilder;
import com.gardario.haofangfa.widget.guide.listener.GuideListener;
import com.gardario.haofangfa.widget.guide.model.GuideModelBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: {我的课程}
 */

public class MyClassFragment extends BaseFragment<MyClassViewModel> implements ClassItemClickListener, ClassItemListener, ItemClickListener{

    private CourseChapterListBean1 chapterListBean;
    /**
     * Root view saved by onCreateView; onActivityCreated finds every child view through it, and
     * the fragment lifecycle runs onCreateView first.
     */
    private View view;
    private StatusLayoutManager statusLayoutManager;
    private LinearLayout backBtn;
    private TabLayout tabLayout;
    private int courseId;
    private int vipCardId;
    private MyPurchasedCourseBean myPurchasedCourseBean;
    private ViewPager viewPager;
    /**
     * Created in onActivityCreated before the EventBus registration, so updateOrderNum finds it
     * set when an event arrives.
     */
    private TabLayoutContentPagerAdapter contentAdapter;
    private RecyclerView recyclerView;
    private TextView headTitle;
    private MyClassAdapter adapter;
    /**
     * Kept index-aligned with tabFragments: index 0 is the course tab and index 1 the
     * course-package tab, the same indices refresh and updateOrderNum use.
     */
    private List<String > tabIndicators;
    private List<Fragment> tabFragments;
    private String myPurchasedCourseStr = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_my_class, container, false);
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tabLayout=(TabLayout)view.findViewById(R.id.my_class_fm_tb);
        viewPager=(ViewPager)view.findViewById(R.id.my_class_fm_viewpager);
        headTitle=(TextView)view.findViewById(R.id.head_title);
        backBtn=(LinearLayout)view.findViewById(R.id.head_back);
        backBtn.setVisibility(View.GONE);
        headTitle.setText("我的课程");

        tabIndicators = new ArrayList<>();
        tabFragments = new ArrayList<>();
        // Each title embeds the current count; for example, a course total of 5 gives "课程(5)" and
        // a package total of 2 gives "课程包(2)".
        tabIndicators.add("课程("+ECApplication.getInstance().getUserInfoNumBean().getCourseTotal()+")");
        tabIndicators.add("课程包("+ECApplication.getInstance().getUserInfoNumBean().getVipTotal()+")");
        // Both tabs use the same fragment class and differ only in the int passed in: 1 for the
        // course tab and 3 for the package tab.
        tabFragments.add(new MyClassCourseFragment(1));
        tabFragments.add(new MyClassCourseFragment(3));
        contentAdapter = new TabLayoutContentPagerAdapter(getChildFragmentManager(),tabFragments,tabIndicators);
        // A limit equal to the page count (2) keeps the other page's fragment alive while tabs are
        // switched, so neither child is rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        viewPager.setAdapter(contentAdapter);
        // After this link the tab labels come from the pager adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        // Runs after tabLayout is assigned, because the guide uses the tab layout as its highlight
        // target.
        showGuide();
        // EventBus throws if the same subscriber registers twice, so this check lets the method
        // run again for a recreated view without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        }

    @Override
    public MyClassViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyClassViewModel();
    }

    @Override
    public void loadSuccess(int flag, Object data) {

    }

    @Override
    public void loadFailure(int flag, String msg) {

    }
    @Override
    public void onEmptyChildClick(View view) {
    }
    @Override
    public void onErrorChildClick(View view) {
    }

    public void onCustomerChildClick(View view) {
    }

    /**
     * Calls refresh on each child fragment. It indexes tabFragments directly, so onActivityCreated
     * must already have filled the list with its two entries.
     */
    public void refresh(){
        if (null!=tabFragments.get(0)){
            ((MyClassCourseFragment)tabFragments.get(0)).refresh();
        }
        if (null!= tabFragments.get(1)){
            ((MyClassCourseFragment)tabFragments.get(1)).refresh();
        }
    }

    public void showGuide(){
        // The alpha animation runs from 1 to 0 over 600 ms, and setFillAfter keeps its final,
        // transparent state after it ends.
        final Animation animation = new AlphaAnimation(1,0);
        animation.setDuration(600);
        animation.setFillAfter(true);
        GuideBuilder.with(getActivity())
                .setLabel("myClass")
                .addGuidePage(GuideModelBuilder.newInstance()
                        .setTarget(tabLayout)
                        .setLayoutAndHighlight(R.layout.view_guide_simple, R.id.guide_ok)
                        .setOnLayoutCallback(new GuideListener() {
                            @Override
                            public void onLayouted(View view) {
                                // Fills the guide layout's text once it is laid out. The text says
                                // the left tab holds purchased courses and chapters, the right tab
                                // holds purchased course packages, and the user can swipe between
                                // them.
                                TextView tv = (TextView) view.findViewById(R.id.guide_tv);
                                tv.setText("左边是您购买的课程和章节，右边是您购买的课程包哦(可左右滑动切换)");
                            }
                        })
                        .setDismissOnTouch(false)
                        .setAnimation(animation))
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated, so the bus drops its reference to this
        // fragment once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the adapter's titles can be changed directly. It uses the
     * same title format as onActivityCreated: index 0 takes the course count and index 1 the
     * package count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderNum(UserInfoNumEvent event){
        contentAdapter.setPageTitle(0,"课程("+event.getUserInfoNumBean().getCourseTotal()+")");
        contentAdapter.setPageTitle(1,"课程包("+event.getUserInfoNumBean().getVipTotal()+")");
    }


    @Override
    public void clickMore(Object model) {

    }

    @Override
    public void classItemOnclick(Object t) {

    }
}
