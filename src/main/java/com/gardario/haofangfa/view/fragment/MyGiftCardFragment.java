/*
 * Lists the user's gift cards on two pager tabs whose child fragments both receive the same
 * MyGiftCardBean. onCreateView finds the views and registers this fragment as the view model's UI
 * listener and on the default EventBus. It then builds the tabs and requests the cards while the
 * status layout shows loading. The answer comes back through loadSuccess or loadFailure, which
 * switch the status layout and fill the children, and a posted BuyGiftCardBean repeats the same
 * request. The EventBus registration made in onCreateView is undone in onDestroyView.
 */
package com.gardario.haofangfa.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BuyGiftCardBean;
import com.gardario.haofangfa.bean.MyGiftCardBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.viewModel.GiftCardViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGiftCardFragment extends BaseFragment<GiftCardViewModel> implements LoadStateListener, StatusLayoutListener{

    private TabLayout mTabMyCard;
    private ViewPager mViewPager;
    /**
     * Order matters: index 0 must stay a GiftCardSureFragment and index 1 a GiftCardSendFragment,
     * because loadSuccess casts each child by its position.
     */
    private List<Fragment> tabFragments;
    private List<String> tabIndicators;
    private List<Drawable> iconList;
    private TabFragmentAdapter contentAdapter;
    private LinearLayout mLlRoot;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_gift_card, container, false);
        initUI(view);
        // The listener must be in place before loadData sends the request, so that loadSuccess and
        // loadFailure on this fragment can receive the answer.
        mViewModel.setUiListener(this);
        // This is paired with the unregister in onDestroyView. Greenrobot EventBus rejects a
        // second register of the same subscriber, so each created view needs its matching
        // teardown.
        EventBus.getDefault().register(this);
        initData();
        loadData();
        initListener();
        return view;
    }

    private void initUI(View view){
        mLlRoot = view.findViewById(R.id.root_view);
        mTabMyCard = view.findViewById(R.id.tab_my_gift_card);
        mViewPager = view.findViewById(R.id.page_my_gift_card);
        // This must run before loadData, which calls showLoading on this manager.
        statusLayoutManager = StatusLayoutHelper.createManager(mLlRoot, getActivity(), this);
    }

    /**
     * The request is sent first and the loading state is shown after it. The status layout stays
     * in loading until loadSuccess or loadFailure replaces it.
     */
    private void loadData() {
        mViewModel.getMyGiftCard();
        statusLayoutManager.showLoading();
    }

    private void initData() {
        tabFragments = new ArrayList<>();
        tabIndicators = new ArrayList<>();
        iconList = new ArrayList<>();
        tabIndicators.add("可赠送");
        tabIndicators.add("已送出");
        iconList.add(getResources().getDrawable(R.mipmap.gift_my_give));
        iconList.add(getResources().getDrawable(R.mipmap.gift_my_yes));

        tabFragments.add(new GiftCardSureFragment());
        tabFragments.add(new GiftCardSendFragment());
        contentAdapter = new TabFragmentAdapter(getActivity().getSupportFragmentManager(), tabFragments, tabIndicators);
        // With two pages, a limit of 2 keeps both child fragments alive whichever one is shown, so
        // loadSuccess can hand data to the hidden one as well.
        mViewPager.setOffscreenPageLimit(tabFragments.size());
        mViewPager.setAdapter(contentAdapter);
        mViewPager.setCurrentItem(0);
        // setupWithViewPager recreates the tabs from the adapter's titles, so custom tab views are
        // attached only after this call, in the loop below.
        mTabMyCard.setupWithViewPager(mViewPager);

        // A selected tab gets the orange text, the gift_my_yes icon and the tinted background, and
        // an unselected tab reverts to grey text, gift_my_give and the grey background. A tab
        // without a custom view gets custom_tab inflated first, so the findViewById lookups have
        // views to find.
        mTabMyCard.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab);
                }
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.color_ffab17));
                ((ImageView) tab.getCustomView().findViewById(R.id.iv_icon)).setBackgroundResource(R.mipmap.gift_my_yes);
                ((LinearLayout) tab.getCustomView().findViewById(R.id.ll_tab_bg)).setBackgroundResource(R.drawable.bg_rectangle_6dp_ffeec8);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab);
                }
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.color_666666));
                ((ImageView) tab.getCustomView().findViewById(R.id.iv_icon)).setBackgroundResource(R.mipmap.gift_my_give);
                ((LinearLayout) tab.getCustomView().findViewById(R.id.ll_tab_bg)).setBackgroundResource(R.drawable.bg_rectangle_e6e6e6);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The listener above reacts only to later tab changes, so the starting look is applied
        // here. Tab 0, already current from setCurrentItem(0), gets the selected styling and every
        // other tab gets the unselected styling.
        for (int i = 0; i < tabIndicators.size(); i++) {
            TabLayout.Tab tab = mTabMyCard.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
            if(i==0){
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.color_ffab17));
                ((ImageView) tab.getCustomView().findViewById(R.id.iv_icon)).setBackgroundResource(R.mipmap.gift_my_yes);
                ((LinearLayout) tab.getCustomView().findViewById(R.id.ll_tab_bg)).setBackgroundResource(R.drawable.bg_rectangle_6dp_ffeec8);
            }else {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.color_666666));
                ((ImageView) tab.getCustomView().findViewById(R.id.iv_icon)).setBackgroundResource(R.mipmap.gift_my_give);
                ((LinearLayout) tab.getCustomView().findViewById(R.id.ll_tab_bg)).setBackgroundResource(R.drawable.bg_rectangle_e6e6e6);
            }
        }
    }

    /**
     * Inflates one custom_tab without a parent and titles it from tabIndicators, so position must
     * be below tabIndicators.size(). The icon starts as gift_my_give, and the loop in initData
     * then restyles it.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        TextView tv = view.findViewById(R.id.tv_title);
        ImageView icon = view.findViewById(R.id.iv_icon);

        tv.setText(tabIndicators.get(position));
        icon.setBackgroundResource(R.mipmap.gift_my_give);

        return view;
    }

    @Override
    public GiftCardViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getGiftCardViewModel();
    }
    /**
     * Runs on the main thread for each posted BuyGiftCardBean. A non-null event repeats the card
     * request and puts the status layout back into loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(BuyGiftCardBean bean) {
        if (bean != null){
            loadData();
        }
    }
    /**
     * Empty and custom status buttons rebuild the tabs and adapter through initData without
     * issuing a new request. The error button issues a new request.
     */
    @Override
    public void onEmptyChildClick(View view) {
        initData();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadData();
    }

    @Override
    public void onCustomerChildClick(View view) {
        initData();
    }

    private void initListener() {

    }
    @Override
    public void loadSuccess(int code, Object data) {
        // Only responses tagged 107 are handled here. Other codes leave the status layout as it
        // was.
        if(code== 107){
            // The success layout is shown before the type and errCode checks. A response that
            // fails those checks still ends the loading state but gives the children no data.
            statusLayoutManager.showSuccessLayout();
            if(data instanceof MyGiftCardBean){
                MyGiftCardBean myGiftCardBean = (MyGiftCardBean) data;
                // Both children receive the same bean, and each is looked up by its fixed position
                // in tabFragments.
                if(myGiftCardBean.getErrCode()==0){
                    ((GiftCardSureFragment)tabFragments.get(0)).setData(myGiftCardBean);
                    ((GiftCardSendFragment)tabFragments.get(1)).setData(myGiftCardBean);
                }
            }
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        // Every failure code switches to the error layout, whatever msg says.
        statusLayoutManager.showError();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
