/*
 * Shows a bootcamp list under two horizontal rows of filter chips, one row for cities and one for
 * statuses, with a vertical list of bootcamp cards below. onCreate asks HomeViewModel for the
 * filter titles and for an unfiltered list. The view model reports back through loadSuccess and
 * loadFailure, which refill the lists shared with the three adapters. Tapping a chip stores its
 * index and the matching id or status value, then requests the list again with both current
 * filters. A StatusLayoutManager around the card list switches between loading, content, empty and
 * error views, and its retry callbacks and an EventBus event all reload from the start.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BootcampHomeBean;
import com.gardario.haofangfa.bean.BootcampTitleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoadStateListener to receive view-model results and StatusLayoutListener to receive
 * taps on the empty, error and custom status views.
 */
public class HaoFangFaBootcampActivity extends BaseActivity<HomeViewModel> implements LoadStateListener, StatusLayoutListener {

    private LinearLayout rootView;
    private RecyclerView cityRecycler;
    private RecyclerView statusRecycler;
    private RecyclerView detailRecycler;
    
    /**
     * These lists are handed to the adapters by reference, so they are cleared and refilled in
     * place; assigning a new list to a field would leave the adapter showing the old one.
     */
    private List<String> cityNames;
    private List<String> statusNames;
    private List<BootcampHomeBean.DataBean> bootcamps;
    
    private CommonAdapter<String> cityAdapter;
    private CommonAdapter<String> statusAdapter;
    private CommonAdapter<BootcampHomeBean.DataBean> detailAdapter;
    
    private StatusLayoutManager statusLayout;
    /**
     * Positions of the highlighted city and status chips; each adapter compares a row's position
     * with these to choose the orange or the plain style.
     */
    private int cityIndex = 0;
    private int statusIndex = 0;
    /**
     * Current filter values sent to getBootCampHome, read from addressIds and statusValues at the
     * selected index; addressIds matches cityNames and statusValues matches statusNames entry for
     * entry.
     */
    private int addressId = 0;
    private int statusValue = 0;
    private List<Integer> addressIds = new ArrayList<>();
    private List<Integer> statusValues = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haofangfa_bootcamp);
        initHeader();
        setHeadTitle("训练营");
        // Registered here and unregistered in onDestroy, so updateStatus receives events only
        // between those two points.
        EventBus.getDefault().register(this);
        initViews();
        callBtn.setVisibility(View.VISIBLE);
        callBtn.setText("我的报名");
        callBtn.setTextColor(getResources().getColor(R.color.color_222223));
        // The status layout wraps only the card list, so the loading, empty and error views
        // replace the cards but not the filter rows.
        statusLayout = StatusLayoutHelper.createManager(detailRecycler, this, this);
        statusLayout.showLoading();
        statusLayout.setEmptyText("暂无匹配的训练营");
        loadInitialData();
        initAdapters();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        cityRecycler = findViewById(R.id.recy_city);
        statusRecycler = findViewById(R.id.recy_statue);
        detailRecycler = findViewById(R.id.recy_detail);
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startHaoFangFaBootcampMy(HaoFangFaBootcampActivity.this);
            }
        });
    }

    /**
     * Requests the filter titles and the list for address "0" and status "0". Every retry path and
     * the EventBus event come back here, and the chip selection returns to index 0 when non-empty
     * title lists arrive.
     */
    private void loadInitialData() {
        mViewModel.getBootCampTitle();
        mViewModel.getBootCampHome("0", "0");
    }

    private void initAdapters() {
        cityNames = new ArrayList<>();
        statusNames = new ArrayList<>();
        bootcamps = new ArrayList<>();

        LinearLayoutManager cityManager = new LinearLayoutManager(this);
        cityManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cityRecycler.setLayoutManager(cityManager);
        cityAdapter = new CommonAdapter<String>(this, R.layout.item_bootcamp_filter, cityNames) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, final int position) {
                TextView textView = viewHolder.getView(R.id.tv_item);
                textView.setText(item);
                // Only the chip whose position equals cityIndex is highlighted; the else branch
                // also clears any highlight a recycled row kept from an earlier bind.
                if (position == cityIndex) {
                    textView.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_60dp_ff8200));
                    textView.setTextColor(getResources().getColor(R.color.color_222223));
                } else {
                    textView.setBackground(null);
                    textView.setTextColor(getResources().getColor(R.color.color_898580));
                }

                viewHolder.itemView.setOnClickListener(view -> this.onItemClick(position, view));
            }

            // Example: with addressIds [5, 8, 11], tapping position 2 sets addressId to 11 and
            // requests ("11", current statusValue). notifyDataSetChanged rebinds every chip so the
            // highlight moves from the old chip to the new one.
            private void onItemClick(int position, View v) {
                cityIndex = position;
                addressId = addressIds.get(position);
                cityAdapter.notifyDataSetChanged();
                loadBootcamps(addressId + "", statusValue + "");
            }
        };
        cityRecycler.setAdapter(cityAdapter);

        LinearLayoutManager statusManager = new LinearLayoutManager(this);
        statusManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        statusRecycler.setLayoutManager(statusManager);
        statusAdapter = new CommonAdapter<String>(this, R.layout.item_bootcamp_filter, statusNames) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, final int position) {
                TextView textView = viewHolder.getView(R.id.tv_item);
                textView.setText(item);
                if (position == statusIndex) {
                    textView.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_60dp_ff8200));
                    textView.setTextColor(getResources().getColor(R.color.color_222223));
                } else {
                    textView.setBackground(null);
                    textView.setTextColor(getResources().getColor(R.color.color_898580));
                }

                viewHolder.itemView.setOnClickListener(view -> this.onItemClick(position, view));
            }

            // Same flow as the city row: the status value at the tapped position replaces
            // statusValue, and the list reloads with the unchanged addressId.
            private void onItemClick(int position, View v) {
                statusIndex = position;
                statusValue = statusValues.get(position);
                statusAdapter.notifyDataSetChanged();
                loadBootcamps(addressId + "", statusValue + "");
            }
        };
        statusRecycler.setAdapter(statusAdapter);

        LinearLayoutManager detailManager = new LinearLayoutManager(this);
        detailRecycler.setLayoutManager(detailManager);
        detailAdapter = new CommonAdapter<BootcampHomeBean.DataBean>(this, R.layout.item_bootcamp_detail, bootcamps) {
            @Override
            protected void convert(ViewHolder viewHolder, final BootcampHomeBean.DataBean item, int position) {
                TextView tvTitle = viewHolder.getView(R.id.tv_bootcamp_title);
                TextView tvTime = viewHolder.getView(R.id.tv_camp_time);
                TextView tvAge = viewHolder.getView(R.id.tv_age);
                TextView tvGrade = viewHolder.getView(R.id.tv_grade);
                TextView tvRegistrants = viewHolder.getView(R.id.tv_registrants);
                TextView tvPrice = viewHolder.getView(R.id.tv_price);
                TextView tvRegister = viewHolder.getView(R.id.tv_register);
                ImageUtils.loadClassImage(HaoFangFaBootcampActivity.this, item.getImg(), (ImageView) viewHolder.getView(R.id.iv_bootcamp_banner));
                tvTitle.setText(item.getTitle());
                // An empty or null camp time clears the label instead of leaving the text from a
                // recycled row.
                if (!TextUtils.isEmpty(item.getCampTime())) {
                    tvTime.setText("营期时间：" + item.getCampTime());
                } else {
                    tvTime.setText("");
                }
                // The first age-list entry goes to the age label and the second, if present, to
                // the grade label, which is hidden when there is only one entry. With a null or
                // empty list neither label is changed. Exceptions are caught and printed.
                if (item.getAgeList() != null && item.getAgeList().size() > 0) {
                    try {
                        tvAge.setText(item.getAgeList().get(0));
                        if (item.getAgeList().size() > 1) {
                            tvGrade.setVisibility(View.VISIBLE);
                            tvGrade.setText(item.getAgeList().get(1));
                        } else {
                            tvGrade.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                tvRegistrants.setText("已有" + item.getRegistrantsNum() + "人报名");
                tvPrice.setText("¥" + DecimalUtils.formatDecimal(Double.valueOf(item.getRegistrationPrice())));

                // Tapping the card opens the detail screen, while the register button goes
                // straight to the sign-up confirmation screen; both pass the bootcamp id.
                viewHolder.itemView.setOnClickListener(view -> openDetail(item, view));
                tvRegister.setOnClickListener(view -> openRegister(item, view));

                // Status 1 gets the gradient background and statuses 2 and 3 the grey one, each
                // with its own text; any other value leaves the button's text and background as
                // they were.
                if (item.getStatus() == 1) {
                    tvRegister.setText("去报名");
                    tvRegister.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                } else if (item.getStatus() == 2) {
                    tvRegister.setText("名额已满");
                    tvRegister.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_dddddd_60));
                } else if (item.getStatus() == 3) {
                    tvRegister.setText("已结束");
                    tvRegister.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_dddddd_60));
                }
            }

            private void openDetail(BootcampHomeBean.DataBean item, View v) {
                ActivityNavigator.startHaoFangFaBootcampDetail(HaoFangFaBootcampActivity.this, item.getId());
            }

            private void openRegister(BootcampHomeBean.DataBean item, View v) {
                ActivityNavigator.startHaoFangFaBootcampSure(HaoFangFaBootcampActivity.this, item.getId());
            }
        };
        detailRecycler.setAdapter(detailAdapter);
    }

    /**
     * Reloads only the card list; the filter rows keep their data and selection.
     */
    private void loadBootcamps(String address, String status) {
        mViewModel.getBootCampHome(address, status);
    }

    @Override
    public void loadSuccess(int code, Object data) {
        // Code 343 carries the filter titles as a BootcampTitleBean. Each non-empty list rebuilds
        // its names and values together, which keeps the paired lists the same length, and resets
        // the selection to index 0 and its value. A missing or empty list leaves that row
        // unchanged. The card list is not reloaded here.
        if (code == 343) {
            if (data instanceof BootcampTitleBean) {
                BootcampTitleBean titleBean = (BootcampTitleBean) data;
                if (titleBean.getErrCode() == 0 && titleBean.getData() != null) {
                    if (titleBean.getData().getAddressList() != null && !titleBean.getData().getAddressList().isEmpty()) {
                        cityNames.clear();
                        addressIds.clear();
                        for (BootcampTitleBean.DataBean.AddressListBean item : titleBean.getData().getAddressList()) {
                            cityNames.add(item.getName());
                            addressIds.add(item.getId());
                        }
                        cityAdapter.notifyDataSetChanged();
                        cityIndex = 0;
                        addressId = addressIds.get(0);
                    }
                    if (titleBean.getData().getStatusVOList() != null && !titleBean.getData().getStatusVOList().isEmpty()) {
                        statusNames.clear();
                        statusValues.clear();
                        for (BootcampTitleBean.DataBean.StatusVOListBean item : titleBean.getData().getStatusVOList()) {
                            statusNames.add(item.getName());
                            statusValues.add(item.getStatus());
                        }
                        statusAdapter.notifyDataSetChanged();
                        statusIndex = 0;
                        statusValue = statusValues.get(0);
                    }
                }
            }
        } else if (code == 344) {
            // Code 344 carries the card list. The success layout is shown first, so that an empty
            // result can then switch to the empty view and a non-zero error code to the error
            // view.
            statusLayout.showSuccessLayout();
            if (data instanceof BootcampHomeBean) {
                BootcampHomeBean homeBean = (BootcampHomeBean) data;
                if (homeBean.getErrCode() == 0) {
                    // The list is cleared before refilling, so a null data field also gives an
                    // empty list and the empty view.
                    bootcamps.clear();
                    if (homeBean.getData() != null) {
                        bootcamps.addAll(homeBean.getData());
                    }
                    if (bootcamps.isEmpty()) {
                        statusLayout.showEmpty();
                    }
                    detailAdapter.notifyDataSetChanged();
                } else {
                    statusLayout.showError();
                    ToastUtil.showShortToast(homeBean.getMsg());
                }
            }
        }
    }

    @Override
    public void loadFailure(int code, String errorMessage) {
        // Any failed request, including the title request, shows the error view, and its retry
        // runs both initial requests again.
        ToastUtil.showShortToast(errorMessage);
        statusLayout.showError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatus(BootcampHomeBean item) {
        loadInitialData();
    }

    @Override
    public void onEmptyChildClick(View emptyChildView) {
        loadInitialData();
    }

    @Override
    public void onErrorChildClick(View errorChildView) {
        loadInitialData();
    }

    @Override
    public void onCustomerChildClick(View childView) {
        loadInitialData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
