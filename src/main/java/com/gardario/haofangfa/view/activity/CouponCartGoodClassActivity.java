/*
 * Shows a paged list of courses tied to a coupon, lets the user tick courses, and sends the ticked
 * set to the order screen. Pages are requested through CartViewModel with couponId and pageIndex.
 * Results come back through loadSuccess or loadFailure, which fill goodsList, switch the status
 * layout and stop the refresh animations. Each tick goes through updateSettlement, which builds a
 * JSON summary of selectedGoods, signs it with the token and a timestamp fixed at creation, and
 * asks for activity pricing whose reply fills the discount, price and activityId. The pay button
 * then passes the selection, totalPrice and activityId to ActivityNavigator.startOrderNew.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CouponCarGoodClassBean;
import com.gardario.haofangfa.bean.CouponCartActivityBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.StringUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.CartViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the view model's result listener and as the status layout's retry listener, so every
 * list request, pricing request and retry click ends up in this class.
 */
public class CouponCartGoodClassActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout rootLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * One-based page number: refresh and the retry callbacks reset it to 1, and load-more raises
     * it before requesting. loadSuccess reads it to choose between replacing and appending.
     */
    private int pageIndex = 1;
    private List<CouponCarGoodClassBean.PageCourseListBean.ListBean> goodsList;
    private TextView remarkView;
    private CommonAdapter<CouponCarGoodClassBean.PageCourseListBean.ListBean> goodsAdapter;
    /**
     * The currently ticked course beans; its size labels the pay button, it is the input to the
     * pricing request, and the pay button iterates it to build the order.
     */
    private Set<CouponCarGoodClassBean.PageCourseListBean.ListBean> selectedGoods;
    private TextView priceView;
    private TextView discountView;
    private TextView payButton;
    /**
     * Filled only by a pricing reply. It stays 0 until one arrives, and 0 makes the pay button
     * pass an empty activity id.
     */
    private int activityId;
    /**
     * Written by buildSelectedGoodsJson on each pass of its loop and sent to the order screen as
     * the order total.
     */
    private double totalPrice;
    private String couponId;
    /**
     * Seconds since the epoch, computed once in onCreate and reused in every signature for the
     * life of the screen.
     */
    private String timestamp;
    private String token;
    private BigDecimal zeroPrice;

    @Override
    public IViewModel getViewModel() {
        return getCartViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_cart_good_class);
        pageName = "精选课程";
        goodsList = new ArrayList<>();
        selectedGoods = new HashSet<>();
        initHeader();
        setHeadTitle("精选课程");
        initViews();
        ((CartViewModel) mViewModel).setUiListener(this);
        couponId = getIntent().getStringExtra("couponId");
        // Needs rootLayout, so it must run after initViews.
        statusLayoutManager = StatusLayoutHelper.createManager(rootLayout, this, this);
        statusLayoutManager.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_space_five_dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Integer division drops the milliseconds: for example, 12345678 ms gives "12345".
        timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        token = ECApplication.getInstance().getToken();
        requestCouponCart(pageIndex);
        zeroPrice = new BigDecimal("0");
        // The footer opens as for an empty selection: checkout disabled, labelled with its count.
        updateSettlement();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The selection is cleared at once, but goodsList is only replaced when the page-1
                // response arrives in loadSuccess.
                pageIndex = 1;
                requestCouponCart(pageIndex);
                selectedGoods.clear();
                updateSettlement();
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request. A failed page does not lower it again.
                pageIndex++;
                requestCouponCart(pageIndex);
            }
        });
        goodsAdapter = new CommonAdapter<CouponCarGoodClassBean.PageCourseListBean.ListBean>(this, R.layout.cart_list_item, goodsList) {

            @Override
            protected void convert(ViewHolder viewHolder, final CouponCarGoodClassBean.PageCourseListBean.ListBean item, int position) {
                viewHolder.getView(R.id.cart_list_item_salecount).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.cart_list_item_title, item.getGoodName());
                viewHolder.setText(R.id.cart_list_item_speakername, "主讲人：" + item.getSpeakers());
                viewHolder.setText(R.id.cart_list_item_salecount, "已售" + item.getSaleNum());
                viewHolder.setText(R.id.cart_list_item_price, "¥ " + item.getGoodActivityPrice());
                viewHolder.setText(R.id.tv_chapter_count, "共" + item.getChapterCount() + "课时");
                ImageUtils.loadClassImage(mContext, item.getGoodImgUrl(), (ImageView) viewHolder.getView(R.id.cart_list_item_icon));
                final CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.cart_list_item_radio_btn);
                // Rows are recycled, so the checkbox is set from the bean's own flag on every
                // bind, not left from a previous row.
                checkBox.setChecked(item.isSelect());
                viewHolder.getView(R.id.ll_cart_list_item_radio_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keeps the bean flag, the checkbox and selectedGoods in step. Each toggle
                        // re-runs updateSettlement, so every tick or untick sends a new pricing
                        // request.
                        if (!item.isSelect()) {

                            checkBox.setChecked(true);
                            item.setSelect(true);
                            selectedGoods.add(item);
                            updateSettlement();

                        } else {
                            checkBox.setChecked(false);
                            item.setSelect(false);
                            selectedGoods.remove(item);
                            updateSettlement();
                        }
                    }
                });
            }

        };
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Maps the course's goodType to the detail screen's type: 1→0, 2→1, 3→2, and any
                // other value gives -1.
                int goodtype = goodsList.get(position).getGoodType();
                int type = -1;
                if (goodtype == 1) {
                    type = 0;
                } else if (goodtype == 2) {
                    type = 1;
                } else if (goodtype == 3) {
                    type = 2;
                }
                ActivityNavigator.startClassDetails(CouponCartGoodClassActivity.this, -1, type, goodsList.get(position).getGoodId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * The page number is sent as a string, for example 2 becomes "2".
     */
    private void requestCouponCart(int page) {
        ((CartViewModel) mViewModel).getCouponCart(couponId, page + "");
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_coupon_car_root);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.reshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_coupon_car);
        priceView = (TextView) findViewById(R.id.tv_coupon_car_price);
        discountView = (TextView) findViewById(R.id.tv_jian_money);
        payButton = (TextView) findViewById(R.id.tv_coupun_car_pay);
        // updateSettlement enables this button only when at least one course is ticked. Each
        // builder therefore ends with a comma, and lastIndexOf strips it: ids 5 and 9 give "5,9,"
        // and then "5,9".
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder sbtype = new StringBuilder();
                StringBuilder sbids = new StringBuilder();
                StringBuilder sbprices = new StringBuilder();
                List<CouponCarGoodClassBean.PageCourseListBean.ListBean> list = new ArrayList<>();
                // All three strings are built in the same pass over selectedGoods, so the types,
                // ids and prices line up position by position.
                for (CouponCarGoodClassBean.PageCourseListBean.ListBean selectedGood : selectedGoods) {
                    list.add(selectedGood);
                    sbtype.append(selectedGood.getGoodType());
                    sbtype.append(",");
                    sbids.append(selectedGood.getGoodId());
                    sbids.append(",");
                    sbprices.append(selectedGood.getGoodActivityPrice());
                    sbprices.append(",");
                }
                String goodtype = sbtype.toString();
                goodtype = goodtype.substring(0, goodtype.lastIndexOf(","));
                String ids = sbids.toString();
                ids = ids.substring(0, ids.lastIndexOf(","));
                String prices = sbprices.toString();
                prices = prices.substring(0, prices.lastIndexOf(","));
                // Wraps the ticked beans in a page bean so that Gson serialises them in the same
                // shape as the list response, for use by the order screen.
                CouponCarGoodClassBean.PageCourseListBean goodsBean = new CouponCarGoodClassBean.PageCourseListBean();
                goodsBean.setList(list);
                Gson gson = new Gson();
                String goodstr = gson.toJson(goodsBean);
                LogUtils.logDebug("courpon goodsStr = " + goodstr);
                //跳转到订单
                if (activityId == 0) {
                    ActivityNavigator.startOrderNew(CouponCartGoodClassActivity.this, "" + totalPrice, prices,
                            goodtype, "" + ids, "", 1000, goodstr);
                } else {
                    ActivityNavigator.startOrderNew(CouponCartGoodClassActivity.this, "" + totalPrice, prices,
                            goodtype, "" + ids, "" + activityId, 1000, goodstr);
                }
            }
        });

    }

    public CartViewModel getCartViewModel() {
        return ViewModelFactoryProvider.getFactory().getCartViewModel();
    }

    @Override
    public void loadSuccess(int requestType, Object successObj) {
        statusLayoutManager.showSuccessLayout();
        // This branch handles CouponCarGoodClassBean results, the course pages. The other branch
        // handles CouponCartActivityBean, the pricing reply.
        if (requestType == 116) {
            if (successObj instanceof CouponCarGoodClassBean) {
                CouponCarGoodClassBean couponCarGoodClassBean = (CouponCarGoodClassBean) successObj;
                // When errCode is non-zero, the list and the adapter are left untouched, but the
                // refresh animations are still stopped below.
                if (couponCarGoodClassBean.getErrCode() == 0) {
                    statusLayoutManager.showSuccessLayout();
                    remarkView.setText(couponCarGoodClassBean.getCouponStr());
                    // Page 1 replaces the list, so a refresh or retry does not duplicate rows.
                    // Later pages append to it.
                    if (pageIndex == 1)
                        goodsList.clear();
                    // A page with fewer than 10 items is treated as the last one: 7 items turn
                    // load-more off. A full page of 10 leaves it on, so the next request may
                    // return nothing.
                    if (couponCarGoodClassBean.getPageCourseList().getList().size() < 10)
                        refreshLayout.setEnableLoadMore(false);
                    goodsList.addAll(couponCarGoodClassBean.getPageCourseList().getList());
                    // The empty view appears only when the whole accumulated list is empty, not
                    // when a later page comes back empty.
                    if (goodsList.size() <= 0) {
                        statusLayoutManager.showEmpty();
                    }
                    goodsAdapter.notifyDataSetChanged();
                }
            }
            // Both finish calls run for every list result, whichever gesture started it, so
            // neither spinner is left running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else if (requestType == 117) {
            if (successObj instanceof CouponCartActivityBean) {
                CouponCartActivityBean couponCartActivityBean = (CouponCartActivityBean) successObj;
                // The pricing reply overwrites the discount text, activityId and the price shown
                // in the footer. The order total sent at checkout still comes from totalPrice.
                discountView.setText(couponCartActivityBean.getRemark());
                activityId = couponCartActivityBean.getActivityId();
                priceView.setText(couponCartActivityBean.getTPrice() + "");
            }
        }
    }

    @Override
    public void loadFailure(int requestType, String errorMsg) {
        // A failed page switches to the error layout, whose retry reaches onErrorChildClick. A
        // failed pricing request only shows a toast, and the footer keeps its previous values.
        if (requestType == 116) {
            ToastUtil.showShortToast(errorMsg);
            statusLayoutManager.showError();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else if (requestType == 117) {
            ToastUtil.showShortToast(errorMsg);
        }

    }

    @Override
    public void onEmptyChildClick(View view) {
        pageIndex = 1;
        requestCouponCart(pageIndex);
    }

    @Override
    public void onErrorChildClick(View view) {
        // Retrying after an error restarts from page 1 and also drops the current selection, which
        // resets the footer.
        pageIndex = 1;
        requestCouponCart(pageIndex);
        selectedGoods.clear();
        updateSettlement();
    }

    @Override
    public void onCustomerChildClick(View view) {
        pageIndex = 1;
        requestCouponCart(pageIndex);
    }


    /**
     * Relabels the pay button with the selection count. With nothing ticked, it hides the
     * discount, disables checkout and shows "0.0". Otherwise, it signs the JSON from
     * buildSelectedGoodsJson and requests activity pricing for it.
     */
    private void updateSettlement() {
        try {

            String goodsStr = buildSelectedGoodsJson(selectedGoods);
            //刷新结算按钮
            payButton.setText("去结算(" + selectedGoods.size() + ")");
            //判断购物车是否有商品
            if (selectedGoods.size() <= 0) {
                discountView.setVisibility(View.GONE);
                //去结算按钮置灰不可用
                payButton.setEnabled(false);
                priceView.setText("0.0");
            } else {
                discountView.setVisibility(View.VISIBLE);
                payButton.setEnabled(true);
                LogUtils.logDebug("LoadCarActivity = " + goodsStr);
                // Java always supports UTF-8, so the catch below is not expected to run.
                String goodsUrlStr = URLEncoder.encode(goodsStr, "UTF-8");
                // The signed text is the URL-encoded JSON, then the token, then the timestamp,
                // then the salt, joined in that order.
                String sign = goodsUrlStr + token + timestamp + SignUtils.SIGN_SALT;
                // DigestUtils.md5 returns 16 bytes, and Base64 turns them into a 24-character
                // string, including its padding.
                String signature = new String(org.apache.commons.codec.binary.Base64.encodeBase64(org.apache.commons.codec.digest.DigestUtils.md5(sign)));
                ((CartViewModel) mViewModel).getCouponCartActivity(signature, goodsStr, timestamp
                );
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the ticked beans into one JSON object of joined fields, in the set's iteration order,
     * and records their price sum in the totalPrice field as a side effect.
     */
    private String buildSelectedGoodsJson(Set<CouponCarGoodClassBean.PageCourseListBean.ListBean> selectedGoods) {
        double totalPrice = 0.00f;
        List<String> activityIds = new ArrayList<>();
        List<String> prices = new ArrayList<>();
        List<String> goodsSorts = new ArrayList<>();
        List<String> goodsIds = new ArrayList<>();
        List<String> totalPrices = new ArrayList<>();
        for (CouponCarGoodClassBean.PageCourseListBean.ListBean selectedGood : selectedGoods) {
            // A null activity id becomes an empty entry so that the list stays aligned with the
            // others. Activity ids are joined with ";", and the rest with ",": "3" and null give
            // "3;".
            if (selectedGood.getActivityIds() != null)
                activityIds.add(selectedGood.getActivityIds());
            else
                activityIds.add("");
            prices.add(selectedGood.getGoodActivityPrice() + "");
            goodsSorts.add(selectedGood.getGoodType() + "");
            goodsIds.add(selectedGood.getGoodId() + "");
            // Prices are summed in decimal and kept as double. For example, 10 and 20.5 give 30.5.
            // This value is passed on as the order total.
            totalPrice = BigDecimal.valueOf(totalPrice).add(new BigDecimal(String.valueOf(selectedGood.getGoodActivityPrice()))).doubleValue();
            // The field is assigned only inside this loop, so with no ticked course it keeps its
            // previous value, while the local total stays 0.
            this.totalPrice = totalPrice;
            LogUtils.logDebug(" totalPrice = " + totalPrice);
        }
        Map<String, String> map = new HashMap<>();
        map.put("activityId", StringUtils.join(activityIds, ";"));
        map.put("price", StringUtils.join(prices, ","));
        map.put("goodsSort", StringUtils.join(goodsSorts, ","));
        map.put("goodsId", StringUtils.join(goodsIds, ","));
        // Sent as the double's text, for example "30.5", or "0.0" when the set is empty.
        map.put("totalPrice", totalPrice + "");
        // If the intent had no couponId extra, the concatenation sends the text "null".
        map.put("couponId", couponId + "");
        Gson gson = new Gson();
        String goodsStr = gson.toJson(map);
        return goodsStr;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
