/*
 * Builds the "my courses" screen: four shortcut tabs open other activities, and two in-page tabs
 * (subscribe and recommend) swap child fragments inside one frame. Each child fragment is created
 * on its first selection and is afterwards hidden or shown, not replaced, so it keeps its state;
 * currentTabId records which one is on screen. When the view is created, a preference flag decides
 * whether to show a full-screen guide popup, and the flag is cleared right after. showSharePop is
 * a public entry that shows an ad popup; its close callback opens a destination chosen by the ad's
 * type and logs the ad through the view model.
 */
package com.gardario.haofangfa.view.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AdPopupBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
import com.gardario.haofangfa.widget.popupwindow.AdPopup;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的课程
 */
public class MyNewClassFragment extends BaseFragment<MyClassViewModel> implements View.OnClickListener, LoadStateListener {

    /**
     * The R.id.root_view layout inside the inflated view, set by initUI. It anchors both popups;
     * onCreateView's local variable of the same name is the whole inflated view.
     */
    private LinearLayout rootView;
    private TextView tvClassTab;
    private TextView tvDownloadTab;
    private TextView tvHisTab;
    private TextView tvColTab;

    private TextView tvSubTab;
    private TextView tvRecomTab;
    private SubscriberFragment subscriberFragment;
    private RecommendFragment recommendFragment;

    private TextView tvTitle;
    private LinearLayout backLayout;
    // 当前页面对应的id
    private int currentTabId = 0;
    /**
     * Assigned in showSharePop and read again by the runnable it posts.
     */
    private AdPopup advertPopupWindow;
    /**
     * Copied from the preference flag in onCreateView; true means the guide popup is still due.
     */
    private boolean isFirst;
    /**
     * Today's date as a "yyyy-MM-dd" string, set in onCreateView; onAdClick stores it in
     * preferences. It stays empty until the view is created.
     */
    private String nowDate = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void loadFailure(int request, String message) {

    }

    @Override
    public void loadSuccess(int request, Object data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_my_class, container, false);
        // initUI runs first because initListener uses the views it finds, and initUI already
        // commits the first child fragment transaction.
        initUI(rootView);
        initListener();
        isFirst = AppPreferences.isMyClass(getActivity());
        nowDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        AppPreferences.getCoursePagePopDate(getActivity()).equals(nowDate);
        // The popup shows at most once per flag value, because the flag is written false
        // immediately after. The isFinishing check avoids opening a window for a closing activity.
        if (isFirst && !getActivity().isFinishing()) {
            // This passes the root_view field, not the inflated view; showPopupWindow defers the
            // actual show with post.
            showPopupWindow(this.rootView);
            AppPreferences.setMyClass(getActivity(), false);
        }
        return rootView;
    }

    private void initListener() {
        tvClassTab.setOnClickListener(this);
        tvDownloadTab.setOnClickListener(this);
        tvHisTab.setOnClickListener(this);
        tvColTab.setOnClickListener(this);
        tvSubTab.setOnClickListener(this);
        tvRecomTab.setOnClickListener(this);
    }

    private void initUI(View rootView) {
        this.rootView = rootView.findViewById(R.id.root_view);
        this.tvClassTab = rootView.findViewById(R.id.myclasstab_title);
        this.tvDownloadTab = rootView.findViewById(R.id.downloadtab_title);
        this.tvHisTab = rootView.findViewById(R.id.historytab_title);
        this.tvColTab = rootView.findViewById(R.id.collectiontab_title);

        this.tvSubTab = rootView.findViewById(R.id.tv_subscribe);
        this.tvRecomTab = rootView.findViewById(R.id.tv_recommend);

        this.tvTitle = rootView.findViewById(R.id.head_title);
        backLayout = rootView.findViewById(R.id.head_back);
        // INVISIBLE rather than GONE, so the header keeps the back button's space and the title
        // stays where the layout puts it.
        backLayout.setVisibility(View.INVISIBLE);
        tvTitle.setText("我的课程");

        // A zero currentTabId means no tab has been chosen yet, so recommend is the default. If
        // this fragment instance rebuilds its view, the last chosen tab is restored.
        if (currentTabId == 0) {
            switchFragment(R.id.tv_recommend);
        } else {
            switchFragment(currentTabId);
        }
    }

    @Override
    public void onClick(View v) {
        // The first four ids start other activities; the last two switch the child fragment in
        // place.
        switch (v.getId()) {
            case R.id.myclasstab_title:
                ActivityNavigator.startMyClass(getActivity(), 0);
                break;
            case R.id.downloadtab_title:
                ActivityNavigator.startDownload(getActivity());
                break;
            case R.id.historytab_title:
                ActivityNavigator.startPlayLogList(getActivity());
                break;
            case R.id.collectiontab_title:
                ActivityNavigator.startMyCollection(getActivity());
                break;
            case R.id.tv_recommend:
                // Reselecting the current tab does nothing, so no empty transaction is committed.
                if (currentTabId != R.id.tv_recommend) {
                    switchFragment(R.id.tv_recommend);
                }
                break;
            case R.id.tv_subscribe:
                if (currentTabId != R.id.tv_subscribe) {
                    switchFragment(R.id.tv_subscribe);
                }
                break;
        }
    }

    /**
     * Restyles the two tabs, then one transaction hides every child created so far, adds the
     * target on first use and shows it. A tabId other than the two tab ids only hides both
     * children, yet it is still stored in currentTabId.
     */
    private void switchFragment(int tabId) {
        switchUI(tabId);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);

        if (tabId == R.id.tv_subscribe) {
            if (subscriberFragment == null) {
                subscriberFragment = new SubscriberFragment();
                // Added only once, so later switches reuse the same instance with its views and
                // loaded data.
                transaction.add(R.id.my_class_frame_layout, subscriberFragment);
            }
            transaction.show(subscriberFragment);

        } else if (tabId == R.id.tv_recommend) {
            if (recommendFragment == null) {
                recommendFragment = new RecommendFragment();
                transaction.add(R.id.my_class_frame_layout, recommendFragment);
            }
            transaction.show(recommendFragment);
        }
        // Set before commit; the guards in onClick compare against it.
        currentTabId = tabId;
        transaction.commit();
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (subscriberFragment != null) {
            transaction.hide(subscriberFragment);
        }
        if (recommendFragment != null) {
            transaction.hide(recommendFragment);
        }
    }

    /**
     * tv_subscribe gets the dark color, 15sp and the line drawable below it, while recommend is
     * greyed and loses its drawable. Any other id colors recommend dark and resets subscribe to
     * grey, 13sp, with no drawable.
     */
    private void switchUI(int resid) {
        Drawable drawable0 = getActivity().getResources().getDrawable(R.mipmap.icon_line);
        if (resid == R.id.tv_subscribe) {
            tvSubTab.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            tvSubTab.setTextSize(15);
            tvSubTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable0);

            tvRecomTab.setTextColor(getActivity().getResources().getColor(R.color.class_desc));
            tvRecomTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            tvRecomTab.setTextColor(getActivity().getResources().getColor(R.color.color_333333));

            tvSubTab.setTextColor(getActivity().getResources().getColor(R.color.class_desc));
            tvSubTab.setTextSize(13);
            tvSubTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }
    }

    @Override
    public MyClassViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyClassViewModel();
    }

    private void showPopupWindow(final View view) {
        // Inflated with no parent; the popup's MATCH_PARENT size below decides the layout's size.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dir_pop, null);
        RelativeLayout layout_root = contentView.findViewById(R.id.layout_root);
        // The last argument makes the popup focusable, so it takes key and touch input while it is
        // open.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setTouchable(true);

        // A tap anywhere on the full-screen root closes the popup.
        layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Fully transparent, so only the inflated layout's own drawing is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // showAtLocation needs the anchor attached to a window, or it throws BadTokenException;
        // posting runs the show after the view has been attached and laid out.
        view.post(new Runnable() {
            @Override
            public void run() {
                View activity_main = view;
                popupWindow.showAtLocation(activity_main, Gravity.CENTER, 0, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so coming back from the activities opened by the tabs counts
        // again.
        MobclickAgent.onEvent(getActivity(), "GF_myCourse");
    }

    /**
     * Returns without showing anything unless the bean has a non-null first popup entry with a
     * non-empty image and the activity is present and not finishing. Only entry 0 is checked here.
     */
    public void showSharePop(AdPopupBean dataBean) {
        if (dataBean == null) return;
        if (dataBean.getPopupWindows() == null || dataBean.getPopupWindows().size() == 0) return;
        if (dataBean.getPopupWindows().get(0) == null || TextUtils.isEmpty(dataBean.getPopupWindows().get(0).getImage()))
            return;
        if (getActivity() == null || getActivity().isFinishing() || getActivity() == null || getActivity().isFinishing())
            return;
        advertPopupWindow = new AdPopup(getActivity(), new AdPopup.OnAdActionListener() {

            @Override
            public void onAdClick(AdPopupBean.ADList adItem) {
                // Saves today's date under the course-page popup preference.
                AppPreferences.setCoursePagePopDate(getActivity(), nowDate);
            }

            @Override
            public void onAdClose(AdPopupBean.ADList adItem) {
                // Picks a destination from the item's type; types 1 and 3 both open class details,
                // with 0 and 2 as the second argument. An unknown type opens nothing, yet the item
                // is still logged below.
                if (adItem == null) {
                    return;
                }
                if (adItem.getType() == 1) {
                    int id = adItem.getForeignId();
                    ActivityNavigator.startClassDetails(getActivity(), -1, 0, id);
                } else if (adItem.getType() == 2) {
                    int id = adItem.getForeignId();
                    ActivityNavigator.startChapterDetailNoBuy(getActivity(), -1, 1, id, 0);
                } else if (adItem.getType() == 3) {
                    int id = adItem.getForeignId();
                    ActivityNavigator.startClassDetails(getActivity(), -1, 2, id);
                } else if (adItem.getType() == 4) {
                    int id = adItem.getForeignId();
                    ActivityNavigator.startCollageDetail(getActivity(), id);
                } else if (adItem.getType() == 5) {
                    //打开网页
                    String url = adItem.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        ActivityNavigator.startWebView(getActivity(), url, "");
                    }
                } else if (adItem.getType() == 6) {
                    ActivityNavigator.startCoupon(getActivity());
                } else if (adItem.getType() == 7) {
                    ActivityNavigator.startMyClass(getActivity(), 0);
                } else if (adItem.getType() == 8) {
                    ActivityNavigator.startMyCoins(getActivity());
                }
                // The item id is sent as a decimal string, for example 12 becomes "12".
                mViewModel.saveWindowLog(adItem.getId()+"");
            }
        });
        // The ad data is handed over now; showCenter is posted on rootView so the popup window
        // opens only once that view is attached.
        advertPopupWindow.showAd(dataBean);
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (advertPopupWindow != null) {
                    advertPopupWindow.showCenter(R.layout.fragment_home);
                }
            }
        });
    }
}
