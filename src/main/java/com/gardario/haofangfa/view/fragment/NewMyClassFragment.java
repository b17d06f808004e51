/*
 * Hosts a screen with a header bar, a bottom row of five tabs and a frame that shows one child
 * fragment at a time. A tab click goes through switchTab, which colours the tab titles and then
 * calls switchFragment; that method hides every existing child, adds the chosen child if needed
 * and shows it, all in one transaction. The cart child is removed on every switch, so each visit
 * to the cart tab builds a new one. The selected tab and which children are added are saved in the
 * bundle and restored in onActivityCreated. EventBus events and view model results update the
 * bottom cart bar and the cart badge.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.event.EnabledEvent;
import com.gardario.haofangfa.event.FlagEvent;
import com.gardario.haofangfa.event.StateEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.MyClassViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as the click listener for all five tab views and as the view model's load listener, so cart
 * totals come back through loadSuccess.
 */
public class NewMyClassFragment extends BaseFragment<MyClassViewModel> implements View.OnClickListener, LoadStateListener {

    private View view;

    private TextView headTitle, callBtn;
    private LinearLayout backBtn;
    private LinearLayout bottomCartView;

    private LinearLayout historyTab, myClassTab, collectionTab, cartTab, downloadTab;
    private ImageView historyIcon, myClassIcon, collectionIcon, cartIcon, downloadIcon;
    private TextView historyTitle, myClassTitle, collectionTitle, cartTitle, downloadTitle;

    private MyClassFragmentTab myClassFragment;
    private PlayListFragmentTab historyFragment;
    private CollectionFragmentTab collectionFragment;
    private CartFragmentTab cartFragment;
    private DownloadFragmentTab downloadFragment;

    private QBadgeView qBadgeView;

    /**
     * Holds the view id of the selected tab; 0 means no tab has been chosen yet. It is saved under
     * "currenttab" and read back on restore.
     */
    private int currentTabId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_fragment_my_class, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered here and unregistered in onDestroyView, so the subscriber methods below only
        // run while this registration is active.
        EventBus.getDefault().register(this);

        // Views must be bound before the restore and switchTab steps below, because switchTab
        // recolours these views.
        initView();

        // Each "tab-N" flag records whether that child was added when state was saved, and
        // getFragment is only called when the flag is true. Putting the restored children back
        // into the fields lets hideFragments hide them, and keeps switchFragment from adding a
        // second copy.
        if (savedInstanceState != null) {
            currentTabId = savedInstanceState.getInt("currenttab");
            if (savedInstanceState.getBoolean("tab-1", false))
                myClassFragment = (MyClassFragmentTab) getChildFragmentManager().getFragment(savedInstanceState, "tab-1");
            if (savedInstanceState.getBoolean("tab-2", false))
                historyFragment = (PlayListFragmentTab) getChildFragmentManager().getFragment(savedInstanceState, "tab-2");
            if (savedInstanceState.getBoolean("tab-3", false))
                collectionFragment = (CollectionFragmentTab) getChildFragmentManager().getFragment(savedInstanceState, "tab-3");
            if (savedInstanceState.getBoolean("tab-4", false))
                cartFragment = (CartFragmentTab) getChildFragmentManager().getFragment(savedInstanceState, "tab-4");
            if (savedInstanceState.getBoolean("tab-5", false))
                downloadFragment = (DownloadFragmentTab) getChildFragmentManager().getFragment(savedInstanceState, "tab-5");
        }

        // A zero id means nothing was restored, so the my-class tab is the default. Example: if
        // the restored id is the cart tab, switchTab removes the restored cart child and adds a
        // fresh one.
        if (currentTabId == 0)
            switchTab(R.id.myClassTab);
        else
            switchTab(currentTabId);

        // Set after the first tab switch, so any load results from here on reach loadSuccess.
        mViewModel.setUiListener(this);
    }

    private void initView() {
        bottomCartView = view.findViewById(R.id.bottom_cart_view);

        headTitle = view.findViewById(R.id.head_title);

        backBtn = view.findViewById(R.id.head_back);

        callBtn = view.findViewById(R.id.head_title_call);

        backBtn.setVisibility(View.GONE);

        historyTab = view.findViewById(R.id.historyTab);
        historyIcon = view.findViewById(R.id.historyTab_icon);
        historyTitle = view.findViewById(R.id.historyTab_title);

        myClassTab = view.findViewById(R.id.myClassTab);
        myClassIcon = view.findViewById(R.id.myClassTab_icon);
        myClassTitle = view.findViewById(R.id.myClassTab_title);

        collectionTab = view.findViewById(R.id.collectionTab);
        collectionIcon = view.findViewById(R.id.collectionTab_icon);
        collectionTitle = view.findViewById(R.id.collectionTab_title);

        cartTab = view.findViewById(R.id.cartTab);
        cartIcon = view.findViewById(R.id.cartTab_icon);
        cartTitle = view.findViewById(R.id.cartTab_title);

        downloadTab = view.findViewById(R.id.downloadTab);
        downloadIcon = view.findViewById(R.id.downloadTab_icon);
        downloadTitle = view.findViewById(R.id.downloadTab_title);

        historyTab.setOnClickListener(this);
        myClassTab.setOnClickListener(this);
        cartTab.setOnClickListener(this);
        collectionTab.setOnClickListener(this);
        downloadTab.setOnClickListener(this);

        // The header action depends on the selected tab. Collection and download pass the button
        // to their child's call method, the cart posts a StateEvent with page count 4, and any
        // other tab does nothing. On those other tabs switchFragment hides the button anyway. The
        // child is non-null at this point because switchFragment creates it before currentTabId is
        // set.
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTabId == R.id.collectionTab)
                    collectionFragment.call(callBtn);
                else if (currentTabId == R.id.cartTab) {
                    StateEvent stateEvent = new StateEvent();
                    stateEvent.setPageCount(4);
                    EventBus.getDefault().post(stateEvent);
                } else if (currentTabId == R.id.downloadTab)
                    downloadFragment.call(callBtn);
            }
        });

        // Attaches a red count badge to the top-end corner of the cart tab; loadSuccess sets its
        // text or hides it.
        qBadgeView = new QBadgeView(getActivity());
        qBadgeView.bindTarget(cartTab)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeBackgroundColor(getActivity().getResources().getColor(R.color.red))
                .setGravityOffset(0.0f, -2.0f, true)
                .setBadgeTextSize(12.0f, true);
    }

    /**
     * Recolours the titles, swaps the child fragment, and only then records the new id. An id that
     * matches no tab leaves the colours as they are, but still commits a transaction that hides
     * every child and removes the cart.
     */
    private void switchTab(int id) {
        // In every branch all five icons get the same drawables; only the title colour marks the
        // selected tab, with login_btn for the selected one and eight_percent for the rest.
        if (id == R.id.historyTab) {
            historyIcon.setBackgroundResource(R.mipmap.my_history_play_icon);
            myClassIcon.setBackgroundResource(R.mipmap.my_order_icon);
            collectionIcon.setBackgroundResource(R.mipmap.my_collection_icon);
            cartIcon.setBackgroundResource(R.mipmap.my_cart_icon);
            downloadIcon.setBackgroundResource(R.mipmap.my_download_icon);

            historyTitle.setTextColor(getActivity().getResources().getColor(R.color.login_btn));
            myClassTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            collectionTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            cartTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            downloadTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));

        } else if (id == R.id.myClassTab) {
            historyIcon.setBackgroundResource(R.mipmap.my_history_play_icon);
            myClassIcon.setBackgroundResource(R.mipmap.my_order_icon);
            collectionIcon.setBackgroundResource(R.mipmap.my_collection_icon);
            cartIcon.setBackgroundResource(R.mipmap.my_cart_icon);
            downloadIcon.setBackgroundResource(R.mipmap.my_download_icon);

            historyTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            myClassTitle.setTextColor(getActivity().getResources().getColor(R.color.login_btn));
            collectionTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            cartTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            downloadTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));

        } else if (id == R.id.collectionTab) {
            historyIcon.setBackgroundResource(R.mipmap.my_history_play_icon);
            myClassIcon.setBackgroundResource(R.mipmap.my_order_icon);
            collectionIcon.setBackgroundResource(R.mipmap.my_collection_icon);
            cartIcon.setBackgroundResource(R.mipmap.my_cart_icon);
            downloadIcon.setBackgroundResource(R.mipmap.my_download_icon);

            historyTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            myClassTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            collectionTitle.setTextColor(getActivity().getResources().getColor(R.color.login_btn));
            cartTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            downloadTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));

        } else if (id == R.id.cartTab) {
            historyIcon.setBackgroundResource(R.mipmap.my_history_play_icon);
            myClassIcon.setBackgroundResource(R.mipmap.my_order_icon);
            collectionIcon.setBackgroundResource(R.mipmap.my_collection_icon);
            cartIcon.setBackgroundResource(R.mipmap.my_cart_icon);
            downloadIcon.setBackgroundResource(R.mipmap.my_download_icon);

            historyTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            myClassTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            collectionTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            cartTitle.setTextColor(getActivity().getResources().getColor(R.color.login_btn));
            downloadTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));

        } else if (id == R.id.downloadTab) {
            historyIcon.setBackgroundResource(R.mipmap.my_history_play_icon);
            myClassIcon.setBackgroundResource(R.mipmap.my_order_icon);
            collectionIcon.setBackgroundResource(R.mipmap.my_collection_icon);
            cartIcon.setBackgroundResource(R.mipmap.my_cart_icon);
            downloadIcon.setBackgroundResource(R.mipmap.my_download_icon);

            historyTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            myClassTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            collectionTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            cartTitle.setTextColor(getActivity().getResources().getColor(R.color.eight_percent));
            downloadTitle.setTextColor(getActivity().getResources().getColor(R.color.login_btn));

        }

        switchFragment(id);

        currentTabId = id;
    }

    private void switchFragment(int id) {

        // A single transaction is used so that hiding the old child and showing the new one take
        // effect together, leaving exactly one child visible.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);

        if (id == R.id.historyTab) {
            // The child is created on first use and reused on later visits, so it keeps its state
            // while hidden.
            if (historyFragment == null) {
                transaction.add(R.id.my_class_frame_layout, historyFragment = new PlayListFragmentTab());
            }

            headTitle.setText("历史收听");
            callBtn.setVisibility(View.GONE);
            bottomCartView.setVisibility(View.GONE);

            transaction.show(historyFragment);
        } else if (id == R.id.myClassTab) {
            if (myClassFragment == null) {
                transaction.add(R.id.my_class_frame_layout, myClassFragment = new MyClassFragmentTab());
            }

            headTitle.setText("我的课程");
            callBtn.setVisibility(View.GONE);
            bottomCartView.setVisibility(View.GONE);

            transaction.show(myClassFragment);
        } else if (id == R.id.collectionTab) {
            if (collectionFragment == null) {
                transaction.add(R.id.my_class_frame_layout, collectionFragment = new CollectionFragmentTab());
            }

            headTitle.setText("我的收藏");
            // The shared header button is made visible, enabled and recoloured here. It is handed
            // to child fragments through call(), so its previous state cannot be relied on.
            callBtn.setVisibility(View.VISIBLE);
            callBtn.setText("编辑");
            callBtn.setEnabled(true);
            callBtn.setTextColor(getActivity().getResources().getColor(R.color.login_btn));
            bottomCartView.setVisibility(View.GONE);

            transaction.show(collectionFragment);

        } else if (id == R.id.cartTab) {
            // Always adds a new cart fragment. The old one was removed earlier in this same
            // transaction by hideFragments, so the cart content is rebuilt on each visit.
            transaction.add(R.id.my_class_frame_layout, cartFragment = new CartFragmentTab());

            headTitle.setText("购物车");
            callBtn.setText("删除");
            bottomCartView.setVisibility(View.GONE);
            callBtn.setVisibility(View.VISIBLE);

            transaction.show(cartFragment);
        } else if (id == R.id.downloadTab) {
            if (downloadFragment == null) {
                transaction.add(R.id.my_class_frame_layout, downloadFragment = new DownloadFragmentTab());
            }

            headTitle.setText("下载");
            callBtn.setText("编辑");
            callBtn.setEnabled(true);
            callBtn.setTextColor(getActivity().getResources().getColor(R.color.login_btn));
            callBtn.setVisibility(View.VISIBLE);
            bottomCartView.setVisibility(View.GONE);

            transaction.show(downloadFragment);
        }

        // commit is asynchronous, which is why onSaveInstanceState flushes pending transactions
        // before it checks isAdded.
        transaction.commit();
    }

    /**
     * Hides every child that exists. The cart child is also removed, so after this the
     * cartFragment field can point to a fragment that is no longer added.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (myClassFragment != null)
            transaction.hide(myClassFragment);
        if (historyFragment != null)
            transaction.hide(historyFragment);
        if (collectionFragment != null)
            transaction.hide(collectionFragment);
        if (cartFragment != null) {
            transaction.hide(cartFragment);
            transaction.remove(cartFragment);
        }
        if (downloadFragment != null)
            transaction.hide(downloadFragment);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Tapping the tab that is already selected does nothing, so repeat taps do not rebuild the
        // cart child.
        if (id != currentTabId) {
            switchTab(id);
        }
    }

    //底部栏隐藏事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartTabHideEvent(FlagEvent flagEvent) {
        // A true flag hides the bottom cart bar and false shows it. The handler runs on the main
        // thread because it changes views.
        if (flagEvent.isFlag())
            bottomCartView.setVisibility(View.GONE);
        else
            bottomCartView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartTabBadgeEvent(EnabledEvent enabledEvent) {
        // An enabled event asks the view model for the cart total again; the answer arrives in
        // loadSuccess with request code 40.
        if (enabledEvent.isEnabled()) {
            mViewModel.getCartTotal();
        }
    }

    @Override
    public MyClassViewModel getViewModel() {
        // The view model comes from the shared factory provider instead of being created here.
        return ViewModelFactoryProvider.getFactory().getMyClassViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the screen comes back to the foreground.
        mViewModel.getCartTotal();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Running pending transactions first makes isAdded reflect the latest switch. Example: if
        // the user opens the download tab and the screen rotates at once, that child is still
        // saved as added.
        getChildFragmentManager().executePendingTransactions();
        outState.putInt("currenttab", currentTabId);
        // The keys tab-1 to tab-5 must match the ones read back in onActivityCreated, each key
        // paired with the same child.
        putTab(outState, "tab-1", myClassFragment);
        putTab(outState, "tab-2", historyFragment);
        putTab(outState, "tab-3", collectionFragment);
        putTab(outState, "tab-4", cartFragment);
        putTab(outState, "tab-5", downloadFragment);
    }

    /**
     * The flag is always written, but the fragment is put into the bundle only when it is added to
     * the manager. A removed cart child, which is non-null but not added, is saved as false.
     */
    private void putTab(Bundle outState, String key, Fragment fragment) {
        boolean saved = fragment != null && fragment.isAdded();
        outState.putBoolean(key, saved);
        if (saved)
            getChildFragmentManager().putFragment(outState, key, fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, paired with the register call in onActivityCreated, stops events
        // from touching views that belong to the destroyed view hierarchy.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        // 40: cart total request
        if (requestCode == 40) {
            // The cast assumes that request code 40 always delivers a SimpleBean.
            SimpleBean simpleBean = (SimpleBean) data;

            // With error code 0 and a non-zero total, the total is shown as text; for example, a
            // total of 3 shows "3". A zero total or any error code hides the badge.
            if (simpleBean.getErrCode() == 0) {
                if (simpleBean.getTotal() != 0)
                    qBadgeView.setBadgeText("" + simpleBean.getTotal());
                else
                    qBadgeView.hide(false);
            } else
                qBadgeView.hide(false);

        }
    }

    @Override
    public void loadFailure(int requestCode, String message) {

    }

    /**
     * Returns the bottom cart bar, which is null until initView has run.
     */
    public View getBottomCartView() {
        return bottomCartView;
    }
}
