/*
 * Shows the shopping cart. It loads the cart list through CartViewModel, which reports back to
 * loadSuccess or loadFailure with a request code. The list fills CartNewAdapter or, when the cart
 * is empty, a grid of recommended courses. Every selection change moves the running totalPrice,
 * signs the selected items and asks for matching cart activities; their answer drives the remark
 * text, the reduced price and a countdown. A toolbar button switches between checkout and delete
 * modes, so the pay button either deletes the selected items or opens the order page. A background
 * ticker posts the remaining countdown time once a second to a Handler, which shows it and writes
 * it back one second lower.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CartActivityBean;
import com.gardario.haofangfa.bean.CartListNewBean;
import com.gardario.haofangfa.bean.RecommendBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.listener.ItemLongClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.StringUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.view.adapter.CartNewAdapter;
import com.gardario.haofangfa.view.adapter.VerticalClassAdapter;
import com.gardario.haofangfa.viewModel.CartViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own listener for view model results, adapter check and long-click callbacks,
 * recommended-course clicks and status-layout retries, so every result funnels into the methods of
 * this class.
 */
public class CartNewActivity extends BaseActivity implements ClassItemClickListener, ItemLongClickListener, LoadStateListener, CartNewAdapter.OnItemCheckListener, StatusLayoutListener {

    private RecyclerView recyclerView;
    private TextView priceText;
    private TextView toPayText;
    private StatusLayoutManager statusLayoutManager;
    private LinearLayout selectAllLayout;     //全选
    private CheckBox selectAllCheckBox;      //全选按钮
    private CartNewAdapter cartAdapter;
    private LinearLayout rootView;
    private RecyclerView emptyRecyclerView;
    private ImageView emptyHomeImage;
    private LinearLayout emptyRootView;
    private TextView totalPriceText;
    /**
     * Set once in onCreate, in seconds, and reused for every signed activity request.
     */
    private String timestamp;  //时间戳
    private String token;
    /**
     * Running sum of the activity prices of selected rows, moved up or down by onItemCheck and
     * passed to the order and collect pages.
     */
    private BigDecimal totalPrice;  //总价格
    /**
     * Non-null once a cart response has arrived; until then onItemCheck skips hiding the collect
     * area and skips the activity query.
     */
    private CartListNewBean cartList;
    private TextView remarkText;
    private TextView countdownDayText;
    private TextView countdownDayPoint;
    private TextView countdownHourText;
    private TextView countdownMinuteText;
    private TextView countdownSecondText;
    /**
     * Value parsed from the activity end time and handed to the activity bean as the starting
     * count for the countdown.
     */
    private long activityEndTime;
    private TextView reducedMoneyText;
    private LinearLayout totalPriceLayout;
    private LinearLayout goBillsLayout;
    /**
     * Id of the price activity applied at checkout; zero means none, and checkout then passes an
     * empty activity id. It is reset to zero on every check change and set again when an activity
     * response arrives while rows are selected.
     */
    private int activityId;
    /**
     * Total after the activity reduction, as a string. updatePayButton clears it, and the collect
     * click falls back to totalPrice when it is empty or not positive.
     */
    private String collagePrice;
    /**
     * Reduction amount shown in the reduced-money label.
     */
    private int reducedCost;
    private CartActivityBean activityBean;
    /**
     * Rows waiting for a delete response; refilled before each delete request and removed from the
     * adapter when the delete succeeds.
     */
    private List<CartListNewBean.CourseListBean> selectedCourses = new ArrayList<>();
    /**
     * Set when the cart was found empty or emptied by a delete, so onResume loads the list again;
     * cleared when a non-empty list arrives.
     */
    private boolean needsReload = false;

    /**
     * Hands the base activity the cart view model from the shared factory; the rest of this class
     * casts mViewModel to CartViewModel.
     */
    @Override
    public IViewModel getViewModel() {
        return getCartViewModel();
    }

    /**
     * Builds the views, wires the view model, shows the loading state and requests the cart, then
     * attaches the click handlers for the select-all box, the pay button, the empty-cart image and
     * the countdown row.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_new);
        pageName = "购物车界面";

        // Must run before the listeners below are attached, because it is what looks up
        // selectAllCheckBox, toPayText and countdownLayout.
        initViews();

        ((CartViewModel) mViewModel).setUiListener(this);
        recyclerView = findViewById(R.id.cart_ac_recyclerview);
        totalPriceText = findViewById(R.id.cart_ac_price);
        rootView = findViewById(R.id.cart_ac_root_view);
        emptyHomeImage = findViewById(R.id.cart_ac_empty_to_home);
        emptyRecyclerView = findViewById(R.id.cart_ac_empty_recyclerView);
        emptyRootView = findViewById(R.id.cart_ac_empty_root_view);
        totalPriceLayout = findViewById(R.id.ll_car_total_price);
        goBillsLayout = findViewById(R.id.ll_go_bills);
        reducedMoneyText = findViewById(R.id.tv_jian_money);

        // The status layout covers rootView, and this activity receives its retry clicks.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        statusLayoutManager.showLoading();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_space_five_dp));
        recyclerView.addItemDecoration(divider);
        cartAdapter = new CartNewAdapter(this, this, this);
        recyclerView.setAdapter(cartAdapter);
        //调用加载购物车列表的方法
        ((CartViewModel) mViewModel).getCartListNew();
        // Seconds since the epoch, taken once and shared by every signature built later.
        timestamp = String.valueOf((System.currentTimeMillis() / 1000));
        token = ECApplication.getInstance().getToken();
        //购物车中的商品总价格
        totalPrice = new BigDecimal("0");
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when onClick runs, so isChecked gives the new
                // state. Selecting all shows the collect area and enables its click; clearing
                // hides it and disables the click.
                if (selectAllCheckBox.isChecked()) {
                    cartAdapter.selectAll(true);
                    goBillsLayout.setVisibility(View.VISIBLE);
                    countdownLayout.setEnabled(true);
                } else {
                    cartAdapter.selectAll(false);
                    goBillsLayout.setVisibility(View.GONE);
                    countdownLayout.setEnabled(false);
                }
                // The selection changed, so activities are queried again for the new set, and the
                // pay button label and count are refreshed.
                loadCartActivity();
                updatePayButton();
            }
        });

        toPayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updatePayButton writes 删除 into this label only while the toolbar button reads
                // 完成, so the label itself picks delete or checkout.
                if (toPayText.getText().toString().contains("删除")) {
                    //获取选择的商品
                    CartListNewBean selectList = cartAdapter.getCartData();
                    // Builds a comma-separated scId list and drops the trailing comma. For scIds 5
                    // and 8 the loop gives "5,8," and idList becomes "5,8".
                    String ids = "";
                    // Refilled here so the delete-success branch in loadSuccess knows which rows
                    // to remove.
                    selectedCourses.clear();
                    for (CartListNewBean.CourseListBean course : selectList.getCourseList()) {
                        if (course.isSelect()) {
                            selectedCourses.add(course);
                            ids += course.getScId() + ",";
                        }
                    }
                    String idList = ids.substring(0, ids.length() - 1);
                    // The delete request is only sent when the dialog's OK action runs; cancel
                    // sends nothing.
                    new ChoiceDialog.Builder(CartNewActivity.this)
                            .setContent("确定删除" + selectedCourses.size() + "个商品吗？")
                            .setTitle("删除商品")
                            .setActionButton(CartNewActivity.this.getResources().getString(R.string.dialog_ok),
                                    new BaseDialog.ClickCallbacks.ClickAction() {
                                        @Override
                                        public void onClick() {
                                            ((CartViewModel) mViewModel).delCartGood(idList);
                                        }
                                    })
                            .setCancelButton(CartNewActivity.this.getResources().getString(R.string.dialog_cancel),
                                    null)
                            .setCancelable(true)
                            .create()
                            .show();

                } else {

                    // The three comma lists are built in the same loop, so the n-th type, id and
                    // price all belong to the same selected row.
                    StringBuilder commodityTypes = new StringBuilder();  //拼接商品的类型
                    StringBuilder commodityIds = new StringBuilder();   //拼接商品的id
                    StringBuilder prices = new StringBuilder();     //拼接商品的价格

                    CartListNewBean selectList = cartAdapter.getCartData();
                    List<CartListNewBean.CourseListBean> courseListNewBeanList = new ArrayList<>();
                    for (CartListNewBean.CourseListBean beanList : selectList.getCourseList()) {
                        if (beanList.isSelect()) {
                            courseListNewBeanList.add(beanList);
                            commodityTypes.append(beanList.getGoodType());
                            commodityTypes.append(",");

                            commodityIds.append(beanList.getGoodId());
                            commodityIds.append(",");

                            prices.append(beanList.getGoodActivityPrice());
                            prices.append(",");
                        }
                    }
                    // lastIndexOf trims the final comma. With types 1 and 2 the builder holds
                    // "1,2," and types becomes "1,2".
                    String types = commodityTypes.toString().substring(0, commodityTypes.lastIndexOf(","));
                    String ids = commodityIds.toString().substring(0, commodityIds.lastIndexOf(","));
                    String priceNums = prices.toString().substring(0, prices.lastIndexOf(","));

                    // Only the selected rows are wrapped in a new bean and serialised with Gson
                    // for the order page.
                    CartListNewBean selectCartList = new CartListNewBean();
                    selectCartList.setCourseList(courseListNewBeanList);
                    String goodsStr = new Gson().toJson(selectCartList);
                    LogUtils.logDebug("goodsStr = " + goodsStr);
                    // activityId stays zero unless the last activity response had a price activity
                    // while rows were selected. In that case its id goes to the order page;
                    // otherwise an empty string does.
                    if (activityId == 0) {
                        ActivityNavigator.startOrderNew(CartNewActivity.this, totalPrice.toString(), priceNums, types, ids + "", "", 100, goodsStr);
                    } else {
                        ActivityNavigator.startOrderNew(CartNewActivity.this, totalPrice.toString(), priceNums, types, ids + "", activityId + "", 100, goodsStr);
                    }
                }
            }
        });

        emptyHomeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a CodeEvent with code 0 before closing the cart and detail pages.
                EventBus.getDefault().post(new CodeEvent(0, null));
                closeCartPages();
            }
        });

        countdownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same comma lists as checkout, but each is trimmed only when
                // non-empty. With nothing selected, all three stay empty strings.
                String activityParams = "";
                String commodityTypes = "";
                String types;
                String commodityIds = "";
                String ids;
                String prices = "";
                String priceNums;
                List<CartListNewBean.CourseListBean> selectList = cartAdapter.getCartData().getCourseList();
                for (CartListNewBean.CourseListBean beanList : selectList) {
                    if (beanList.isSelect()) {
                        commodityTypes += beanList.getGoodType() + ",";
                        commodityIds += beanList.getGoodId() + ",";
                        prices += beanList.getGoodActivityPrice() + ",";
                        goodType = beanList.getGoodType();
                    }
                }
                // toActivity takes precedence over myActivity, the same order in which the
                // activity response is read.
                if (toActivity != null) {
                    activityParams = toActivity.getId() + "";
                } else if (myActivity != null) {
                    activityParams = myActivity.getId() + "";
                }

                if(commodityTypes.length() > 0) {
                    types = commodityTypes.substring(0, commodityTypes.length() - 1);
                }else {
                    types = commodityTypes;
                }

                if(commodityIds.length() > 0) {
                    ids = commodityIds.substring(0, commodityIds.length() - 1);
                }else {
                    ids = commodityIds;
                }

                if(prices.length() > 0) {
                    priceNums = prices.substring(0, prices.length() - 1);
                }else {
                    priceNums = prices;
                }

                // The selected rows are also sent as the same JSON that is used for the signed
                // activity query.
                String parameterSelect = buildSelectedParams(cartAdapter.getSelectedItems());
                LogUtils.logDebug("collageparametersSelect = " + parameterSelect);

                // A positive reduced price is passed as the collect page's price; otherwise
                // totalPrice fills both price slots. With totalPrice 100 and a cost of 10,
                // collagePrice holds the difference, 90, and goes in ahead of totalPrice.
                if (!TextUtils.isEmpty(collagePrice) && Double.valueOf(collagePrice) > 0) {
                    ActivityNavigator.startGoCollectGood(CartNewActivity.this, activityParams, types, ids, parameterSelect, collagePrice, totalPrice.toString(), priceNums);
                } else {
                    ActivityNavigator.startGoCollectGood(CartNewActivity.this, activityParams, types, ids, parameterSelect, totalPrice.toString(), totalPrice.toString(), priceNums);
                }
                // The cart and any detail pages are finished after the collect page has been
                // started.
                closeCartPages();
            }
        });

    }

    /**
     * Sets up the header with an edit button labelled 编辑, whose label later tells call,
     * updatePayButton and the pay click which mode is active. It also looks up the footer and
     * countdown views.
     */
    private void initViews() {
        initHeader();

        showCall();
        callBtn.setText("编辑");
        callBtn.setTextColor(getResources().getColor(R.color.color_666666));

        setHeadTitle("购物车");

        selectAllLayout = findViewById(R.id.cart_ac_select_all);
        selectAllCheckBox = findViewById(R.id.cart_ac_select_all_radio_btn);
        recyclerView = findViewById(R.id.cart_ac_recyclerview);
        priceText = findViewById(R.id.cart_ac_price);
        toPayText = findViewById(R.id.cart_ac_to_pay);

        findViewById(R.id.head_line).setVisibility(View.GONE);
        remarkText = findViewById(R.id.tv_remark);
        countdownDayText = findViewById(R.id.countdown_day);
        countdownDayPoint = findViewById(R.id.countdown_day_point);
        countdownHourText = findViewById(R.id.countdown_hour);
        countdownMinuteText = findViewById(R.id.countdown_minute);
        countdownSecondText = findViewById(R.id.countdown_second);
        countdownLayout = findViewById(R.id.ll_countdown_time);
    }

    /**
     * 显示购物车为空界面
     */
    public void showEmptyState() {
        // rootView and emptyRootView are swapped so that only one of them is visible.
        rootView.setVisibility(View.GONE);
        emptyRootView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示购物车不为空界面
     */
    public void showCartState() {
        rootView.setVisibility(View.VISIBLE);
        emptyRootView.setVisibility(View.GONE);
    }

    /**
     * Reloads only when the last load found the cart empty or a delete emptied it; a non-empty
     * cart keeps its rows and selection when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //重新加载数据，更新数据
        if (needsReload) {
            ((CartViewModel) mViewModel).getCartListNew();
        }
    }

    /**
     * 获取CartViewModel对象
     *
     * @return CartViewModel对象
     */
    public CartViewModel getCartViewModel() {
        return ViewModelFactoryProvider.getFactory().getCartViewModel();
    }

    /**
     * 加载成功后的处理
     *
     * @param requestCode 请求码
     * @param response    返回的数据
     */
    @Override
    public void loadSuccess(int requestCode, Object response) {
        //获取购物车列表
        if (requestCode == 37) {
            // The response to request code 37 is the cart list. A non-empty list fills the
            // adapter, selects every row and starts a signed activity query over all rows. An
            // empty list sets needsReload and asks for recommended courses. A non-zero error code
            // shows its message and the error layout.
            if (response instanceof CartListNewBean) {
                cartList = (CartListNewBean) response;
                if (cartList.getErrCode() == 0) {
                    if (cartList.getCourseList() != null && cartList.getCourseList().size() > 0) {

                        callBtn.setVisibility(View.VISIBLE);

                        cartAdapter.setCartData(cartList);
                        showCartState();
                        // A non-empty list clears the reload flag, so onResume stops refetching.
                        needsReload = false;
                        //停止动画
                        statusLayoutManager.showSuccessLayout();
                        // selectAll runs before the parameters are built, and buildCartParams
                        // reads totalPrice at that point.
                        try {
                            //默认全选的方法
                            cartAdapter.selectAll(true);

                            //CarListBean转json,添加签名中
                            String parameter = buildCartParams(cartList);

                            // The signature input is the URL-encoded JSON followed by the token,
                            // the timestamp and SignUtils.SIGN_SALT. Its MD5 digest is
                            // Base64-encoded and sent along with the same JSON and timestamp.
                            // UTF-8 is required on every Java platform, so the checked exception
                            // is only a formality.
                            String signParams = URLEncoder.encode(parameter, "UTF-8") + token + timestamp + SignUtils.SIGN_SALT;
                            //加密签名：
                            String sign = new String(org.apache.commons.codec.binary.Base64.encodeBase64(org.apache.commons.codec.digest.DigestUtils.md5(signParams)));
                            //加载活动列表
                            ((CartViewModel) mViewModel).getCartActivity(sign, parameter, timestamp);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //购物车为空，显示推荐课程
                        this.needsReload = true;

                        if (mViewModel != null) {
                            ((CartViewModel) mViewModel).loadRecommendClassData("11");
                        }
                    }
                } else {
                    ToastUtil.showShortToast(cartList.getMsg());
                    statusLayoutManager.showError();
                }
            }
        } else if (requestCode == 38) {
            //删除商品
            if (response instanceof SimpleBean) {
                // Request code 38 answers a delete. On success the rows recorded in
                // selectedCourses leave the adapter and the pay button recounts. An emptied cart
                // switches to recommendations, and activities are queried again for whatever is
                // still selected.
                SimpleBean model = (SimpleBean) response;
                if (model.getErrCode() == 0) {
                    //刷新列表
                    ToastUtil.showShortToast("删除成功");
                    cartAdapter.removeItems(selectedCourses);
                    selectedCourses.clear();
                    updatePayButton();
                    // When the last row is gone, needsReload makes onResume fetch the cart again,
                    // and recommendations replace the list.
                    if (cartAdapter.getItemCount() == 0) {
                        this.needsReload = true;
                        if (mViewModel != null) {
                            ((CartViewModel) mViewModel).loadRecommendClassData("11");
                        }
                    }
                    loadCartActivity();
                } else {
                    ToastUtil.showShortToast("商品删除失败：" + model.getMsg());
                }
            }
        } else if (requestCode == 51) {
            //获取推荐课程的数据
            if (response instanceof RecommendBean) {
                // Request code 51 carries recommended courses, shown two per row in the empty-cart
                // view with the edit button hidden. A failure returns to the cart view with the
                // error layout.
                RecommendBean model = (RecommendBean) response;
                if (model.getErrCode() == 0) {
                    callBtn.setVisibility(View.GONE);

                    statusLayoutManager.showSuccessLayout();
                    showEmptyState();
                    VerticalClassAdapter verticalClassAdapter = new VerticalClassAdapter(model, this, this);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
                    emptyRecyclerView.setLayoutManager(mLayoutManager);
                    emptyRecyclerView.setAdapter(verticalClassAdapter);
                } else {
                    ToastUtil.showShortToast(model.getMsg());
                    showCartState();
                    statusLayoutManager.showError();
                }
            }
        } else if (requestCode == 72) {
            //获取购物车活动
            if (response instanceof CartActivityBean) {
                // Request code 72 carries cart activities. When toActivity is present it drives
                // the countdown and the collect area. Otherwise myActivity drives them, and
                // toActivity is cleared so the ticker and handler read myActivity. With neither,
                // the countdown row is hidden.
                activityBean = (CartActivityBean) response;
                if (activityBean != null) {

                    //加载对凑对象视图
                    if (activityBean.getToActivity() != null) {
                        countdownLayout.setVisibility(View.VISIBLE);
                        toActivity = activityBean.getToActivity();
                        remarkText.setText(activityBean.getToActivity().getRemark());

                        // The reduced-money label is hidden here; the myActivity block below may
                        // show it again.
                        reducedMoneyText.setVisibility(View.GONE);

                        // Without an end time, activityEndTime keeps its previous value, and that
                        // value is still handed to setCountTime.
                        if (activityBean.getToActivity().getEndTime() != null) {
                            activityEndTime = TimeUtils.parseToMillis(activityBean.getToActivity().getEndTime());
                        }
                        toActivity.setCountTime(activityEndTime);

                        // A type of 2 shows the collect area and makes the countdown row
                        // clickable; any other type hides the area and disables the click.
                        if (toActivity.getType() == 2) {
                            goBillsLayout.setVisibility(View.VISIBLE);
                            countdownLayout.setEnabled(true);
                        } else {
                            goBillsLayout.setVisibility(View.GONE);
                            countdownLayout.setEnabled(false);
                        }
                        // firstCountdown lets only one ticker thread start for the life of the
                        // activity; later responses just replace the bean it reads.
                        if (firstCountdown) {
                            countdownTicker = new CountdownTicker();
                            new Thread(countdownTicker).start();
                            firstCountdown = false;
                        }
                    } else if (activityBean.getMyActivity() != null) {
                        countdownLayout.setVisibility(View.VISIBLE);
                        toActivity = null;
                        myActivity = activityBean.getMyActivity();
                        // The remark is built from the condition amount and the cost. A condition
                        // of 100 and a cost of 10 give 已满100，减10.
                        remarkText.setText("已满" + myActivity.getConditionCost() + "，减" + myActivity.getCost());
                        activityEndTime = TimeUtils.parseToMillis(activityBean.getMyActivity().getEndTime());
                        myActivity.setCountTime(activityEndTime);

                        if (myActivity.getType() == 2) {
                            goBillsLayout.setVisibility(View.VISIBLE);
                            countdownLayout.setEnabled(true);
                        } else {
                            goBillsLayout.setVisibility(View.GONE);
                            countdownLayout.setEnabled(false);
                        }

                        if (firstCountdown) {
                            countdownTicker = new CountdownTicker();
                            new Thread(countdownTicker).start();
                            firstCountdown = false;
                        }
                    } else {
                        countdownLayout.setVisibility(View.GONE);
                    }

                    //加载我的价格活动对象视图
                    if (activityBean.getMyActivity() != null) {

                        // With a price activity but no selection, the plain total is shown. With a
                        // selection, the activity's id becomes activityId and its cost is shown.
                        // The displayed total becomes totalPrice minus the cost, and it is kept in
                        // collagePrice for the collect click.
                        if (cartAdapter.getSelectedItems().size() <= 0) {
                            reducedMoneyText.setVisibility(View.GONE);
                            totalPriceText.setText(totalPrice.toString());
                        } else {
                            activityId = activityBean.getMyActivity().getId();
                            // The reduced-money label only appears in checkout mode; in delete
                            // mode the price area is hidden.
                            if(callBtn.getText().equals("编辑")) {
                                reducedMoneyText.setVisibility(View.VISIBLE);
                            }
                            reducedCost = activityBean.getMyActivity().getCost();
                            reducedMoneyText.setText("已减：" + reducedCost + "元");
                            collagePrice = DecimalUtils.subtract(totalPrice, DecimalUtils.parseDecimal("" + activityBean.getMyActivity().getCost())) + "";
                            totalPriceText.setText(collagePrice);
                        }

                    } else {
                        reducedMoneyText.setVisibility(View.GONE);
                        totalPriceText.setText(totalPrice.toString());
                    }

                }
            }
        }
    }

    /**
     * Relabels the pay button from the toolbar mode and the selection size. In 完成 mode it reads
     * 删除(n) and hides the prices. In 编辑 mode it reads 去结算(n), shows the prices and, when a price
     * activity is known, the reduced label. It clears collagePrice every time, which is why call
     * saves and restores it. The button is enabled only while at least one row is selected.
     */
    private void updatePayButton() {
        if (callBtn.getText().equals("完成")) {
            toPayText.setText("删除(" + cartAdapter.getSelectedItems().size() + ")");
            totalPriceLayout.setVisibility(View.INVISIBLE);
            reducedMoneyText.setVisibility(View.GONE);
        } else if (callBtn.getText().equals("编辑")) {
            toPayText.setText("去结算(" + cartAdapter.getSelectedItems().size() + ")");
            totalPriceLayout.setVisibility(View.VISIBLE);
            if (activityBean != null && activityBean.getMyActivity() != null) {
                reducedMoneyText.setVisibility(View.VISIBLE);
            }
        }
        collagePrice = "";
        if (cartAdapter.getSelectedItems().size() > 0)

        {
            toPayText.setEnabled(true);
        } else

        {
            toPayText.setEnabled(false);
        }
    }

    @Override
    public void loadFailure(int requestCode, String error) {
        // Failures of the cart or recommendation requests show the error layout. A failed activity
        // query only shows a toast and leaves the cart as it is.
        if (requestCode == 37) {
            ToastUtil.showShortToast(error);
            statusLayoutManager.showError();
        } else if (requestCode == 51) {
            ToastUtil.showShortToast(error);
            statusLayoutManager.showError();
        } else if (requestCode == 72) {
            ToastUtil.showShortToast(error);
        }
    }

    /**
     * Retry taps from the status layout's empty view request the cart through getCartList.
     */
    @Override
    public void onEmptyChildClick(View emptyChildView) {
        ((CartViewModel) mViewModel).getCartList();
    }

    @Override
    public void onErrorChildClick(View errorChildView) {
        ((CartViewModel) mViewModel).getCartList();

    }

    @Override
    public void onCustomerChildClick(View customerLayoutChildView) {

    }

    @Override
    public void onItemLongClick(int pos, Object item) {
        // Long-press deletes a single row after confirmation. The item is cast to CourseListBean
        // only inside the OK action, so it has to be a cart row.
        new ChoiceDialog.Builder(CartNewActivity.this)
                .setContent("确定删除该商品吗？")
                .setTitle("删除商品")
                .setActionButton(CartNewActivity.this.getResources().getString(R.string.dialog_ok),
                        new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                CartListNewBean.CourseListBean goodsBean = (CartListNewBean.CourseListBean) item;
                                // Recorded so the delete-success branch removes this item.
                                selectedCourses.clear();
                                selectedCourses.add(goodsBean);
                                ((CartViewModel) mViewModel).delCartGood(goodsBean.getScId() + "");
                            }
                        })
                .setCancelButton(CartNewActivity.this.getResources().getString(R.string.dialog_cancel),
                        null)
                .setCancelable(true)
                .create()
                .show();
    }


    @Override
    protected void call() {
        // Toggles the toolbar label between 编辑 and 完成, which updatePayButton and the pay click
        // read as checkout and delete modes. collagePrice is saved around updatePayButton, which
        // clears it, so switching modes keeps the reduced price for the collect click.
        super.call();
        if (callBtn.getText().equals("完成")) {
            callBtn.setText("编辑");
        } else if (callBtn.getText().equals("编辑")) {
            callBtn.setText("完成");
        }
        String reducedPrice = collagePrice;
        updatePayButton();
        collagePrice = reducedPrice;
    }

    /**
     * 点击课程后的接口回调处理
     *
     * @param item 泛型对象
     */
    @Override
    public void classItemOnclick(Object item) {
        // Maps a recommended item to detail-page arguments. buyType 1 uses the course id and
        // course type with itemType 0. buyType 2 uses the chapter id and chapter type with the
        // default itemType 1. Any other buyType uses the card id with itemType 2 and the default
        // goodType 2.
        if (item instanceof RecommendBean.ResultListBean) {
            RecommendBean.ResultListBean bean = (RecommendBean.ResultListBean) item;
            int buyType = bean.getBuytype();
            int itemType = 1;
            int goodType = 2;
            int goodId;
            if (buyType == 1) {
                itemType = 0;
                goodType = bean.getCourseInfoEntity().getCoursetype();
                goodId = bean.getCourseid();
            } else if (bean.getBuytype() == 2) {
                goodType = bean.getCourseChapterEntity().getChaptertype();
                goodId = bean.getChapterid();
            } else {
                goodId = bean.getCardid();
                itemType = 2;
            }
            ActivityNavigator.startClassDetails(this, goodType, itemType, goodId);
        }
    }

    /**
     * 关闭商品详情页面与购物车页面
     */
    public void closeCartPages() {
        //关闭商品详情界面
        List<Activity> list = new ArrayList<>();
        // Matches are gathered first and finished afterwards, so the application's activity list
        // is not walked while activities finish; this instance is also finished directly at the
        // end.
        for (Activity item : ECApplication.getInstance().activityList) {
            if (item instanceof ClassDetailsActivity
                    || item instanceof CartNewActivity) {
                list.add(item);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).finish();
        }
        finish();
    }

    /**
     * 选择监听
     */
    @Override
    public void onItemCheck(CartListNewBean.CourseListBean bean, boolean select, boolean triggerByClick) {
        // Runs on each row check change. Once a cart has loaded, an empty selection hides the
        // collect area, and calls with triggerByClick also re-query activities; calls without it
        // skip that request.
        if (cartList != null) {
            LogUtils.logDebugWithTag("tag", "adapter.getSelectList() = " + cartAdapter.getSelectedItems().size());

            if (cartAdapter.getSelectedItems().size() <= 0) {
                goBillsLayout.setVisibility(View.GONE);
                countdownLayout.setEnabled(false);
            }

            if (triggerByClick) {
                loadCartActivity();
                LogUtils.logDebugWithTag("tag", "select = " + select);
            }
        }
        // Cleared on every change; only a fresh activity response that arrives while rows are
        // selected sets it again.
        activityId = 0;

        if (cartAdapter.getSelectedItems().size() > 0) {
            toPayText.setEnabled(true);
        } else {
            toPayText.setEnabled(false);
        }
        updatePayButton();
        // The select-all box mirrors whether every row is selected by comparing counts: 3 of 3
        // checks it, 2 of 3 clears it.
        if (cartAdapter.getSelectedItems().size() == cartAdapter.getCartData().getCourseList().size()) {
            selectAllCheckBox.setChecked(true);
        } else {
            selectAllCheckBox.setChecked(false);
        }

        //计算总销售额
        if (select) {
            // totalPrice moves by this row's activity price. Selecting a 19.9 row on a total of 0
            // gives 19.9, and unselecting it returns the total to 0.
            BigDecimal priceBg = DecimalUtils.parseDecimal(bean.getGoodActivityPrice());
            totalPrice = DecimalUtils.add(totalPrice, priceBg);
        } else {
            BigDecimal priceBg = DecimalUtils.parseDecimal(bean.getGoodActivityPrice());
            totalPrice = DecimalUtils.subtract(totalPrice, priceBg);
        }
    }

    /**
     * Signs and sends the activity query for the current selection only, using the same
     * salt-and-MD5 scheme as the first load; the answer arrives in the code-72 branch.
     */
    private void loadCartActivity() {
        String parameter;
        //加载活动列表
        try {
            parameter = buildSelectedParams(cartAdapter.getSelectedItems());
            LogUtils.logDebug("LoadCarActivity = " + parameter);

            String signParams = URLEncoder.encode(parameter, "UTF-8") + token + timestamp + SignUtils.SIGN_SALT;
            //加密签名：
            String sign = new String(org.apache.commons.codec.binary.Base64.encodeBase64(org.apache.commons.codec.digest.DigestUtils.md5(signParams)));
            ((CartViewModel) mViewModel).getCartActivity(sign, parameter, timestamp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载编辑后的购物车上传参数
     *
     * @param cartListNewBean CarListBean 实体
     * @return String
     */
    private String buildCartParams(CartListNewBean cartListNewBean) {
        // Serialises every row, selected or not, into a JSON object of five strings. Activity ids
        // are joined by ';', and prices, good types and good ids are joined by ','. A row without
        // activity ids adds an empty entry, so positions in the four lists stay aligned. The total
        // comes from the running totalPrice rather than being summed here.
        List<String> activityIds = new ArrayList<>();
        List<String> prices = new ArrayList<>();
        List<String> goodsSort = new ArrayList<>();
        List<String> goodIds = new ArrayList<>();
        String total;
        Map<String, String> paramsMap = new HashMap<>();

        total = totalPrice.toString();
        // A null bean or course list still yields all five keys, built from empty lists.
        if (cartListNewBean != null && cartListNewBean.getCourseList() != null) {
            for (int x = 0; x < cartListNewBean.getCourseList().size(); x++) {
                if (cartListNewBean.getCourseList().get(x).getActivityIds() != null) {
                    activityIds.add(cartListNewBean.getCourseList().get(x).getActivityIds());
                } else {
                    activityIds.add("");
                }
                prices.add(cartListNewBean.getCourseList().get(x).getGoodActivityPrice() + "");
                goodsSort.add(cartListNewBean.getCourseList().get(x).getGoodType() + "");
                goodIds.add(cartListNewBean.getCourseList().get(x).getGoodId() + "");
            }
        }
        paramsMap.put("activityId", StringUtils.join(activityIds, ";"));
        paramsMap.put("price", StringUtils.join(prices, ","));
        paramsMap.put("goodsSort", StringUtils.join(goodsSort, ","));
        paramsMap.put("goodsId", StringUtils.join(goodIds, ","));
        paramsMap.put("totalPrice", total);

        String params = new Gson().toJson(paramsMap);
        return params;
    }

    /**
     * 加载选中后的购物车上传参数
     *
     * @param cartListNewBean 选中的商品
     * @return String
     */
    private String buildSelectedParams(Set<CartListNewBean.CourseListBean> cartListNewBean) {
        // Uses the same five keys as buildCartParams, but over the adapter's selected set, and the
        // total is summed here as a double from each row's activity price. Rows priced 10 and 20.5
        // give 30.5. Entries follow the set's iteration order, and each row adds to all four lists
        // in one pass.
        List<String> activityIds = new ArrayList<>();
        List<String> prices = new ArrayList<>();
        List<String> goodsSort = new ArrayList<>();
        List<String> goodIds = new ArrayList<>();
        double total = 0;
        Map<String, String> paramsMap = new HashMap<>();

        //获取选择的商品
        Iterator<CartListNewBean.CourseListBean> iterator = cartListNewBean.iterator();
        while (iterator.hasNext()) {
            CartListNewBean.CourseListBean bean = iterator.next();
            if (bean.getActivityIds() != null) {
                activityIds.add(bean.getActivityIds());
            } else {
                activityIds.add("");
            }
            prices.add(bean.getGoodActivityPrice() + "");
            goodsSort.add(bean.getGoodType() + "");
            goodIds.add(bean.getGoodId() + "");
            total += Double.valueOf(bean.getGoodActivityPrice()).doubleValue();
            LogUtils.logDebug(" totalPrice = " + total);
        }
        paramsMap.put("activityId", StringUtils.join(activityIds, ";"));
        paramsMap.put("price", StringUtils.join(prices, ","));
        paramsMap.put("goodsSort", StringUtils.join(goodsSort, ","));
        paramsMap.put("goodsId", StringUtils.join(goodIds, ","));
        paramsMap.put("totalPrice", total + "");

        String params = new Gson().toJson(paramsMap);
        return params;
    }

    @Override
    protected void onDestroy() {
        // Asks the ticker loop to stop and drops any countdown messages already queued on the
        // handler.
        super.onDestroy();
        if (countdownTicker != null) {
            countdownTicker.stopRequested = true;
        }
        countdownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Activity bean currently counting down; the ticker and handler read toActivity first and fall
     * back to myActivity.
     */
    private CartActivityBean.ToActivityBean toActivity;
    private CartActivityBean.MyActivityBean myActivity;
    /**
     * Guards the single start of the ticker thread.
     */
    private boolean firstCountdown = true;
    private boolean autoRefresh = true;
    /**
     * Countdown row, which is also the click target that opens the collect page.
     */
    private LinearLayout countdownLayout;
    private int goodType;

    /**
     * Receives the remaining time from the ticker and splits it into days, hours, minutes and
     * seconds, each shown with two digits. It then writes the time back one second lower into the
     * active bean; at one second or less it hides the countdown row.
     */
    public class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String day_text;
            String hour_text;
            String minute_text;
            String second_text;
            int day;
            int hour;
            int minute;
            int second;
            long time = (Long) msg.obj;
            // For 90061000 ms, day is 1, hour is 3661000 / 3600000 = 1, minute is 61000 / 60000 =
            // 1 and second is 1000 / 1000 = 1, shown as 01, 01, 01, 01.
            day = (int) (time / (1000 * 60 * 60 * 24));
            hour = (int) (time % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            minute = (int) (time % (1000 * 60 * 60)) / (1000 * 60);
            second = (int) (time % (1000 * 60)) / 1000;
            DecimalFormat format = new DecimalFormat("00");
            day_text = format.format(day);
            hour_text = format.format(hour);
            minute_text = format.format(minute);
            second_text = format.format(second);
            countdownDayText.setText(day_text);
            countdownHourText.setText(hour_text);
            countdownMinuteText.setText(minute_text);
            countdownSecondText.setText(second_text);

            // The day field and its separator only show while at least one full day remains.
            if (day > 0) {
                countdownDayText.setVisibility(View.VISIBLE);
                countdownDayPoint.setVisibility(View.VISIBLE);
            } else {
                countdownDayText.setVisibility(View.GONE);
                countdownDayPoint.setVisibility(View.GONE);
            }

            // The lowered value is stored in the bean, so the next tick reads it. The handler, not
            // the ticker, does the counting down.
            if (time > 1000) {
                if (toActivity != null) {
                    toActivity.setCountTime(time - 1000);
                } else if (myActivity != null) {
                    myActivity.setCountTime(time - 1000);
                }
            } else {
                countdownLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Created along with the activity, so it is bound to the Looper of the thread constructing it,
     * and handleMessage runs on that thread.
     */
    public CountdownHandler countdownHandler = new CountdownHandler();

    /**
     * Background loop that wakes each second and posts the active bean's remaining time to
     * countdownHandler. It posts nothing while neither bean is set, and keeps looping until
     * stopRequested.
     */
    class CountdownTicker implements Runnable {
        /**
         * Set by onDestroy and checked at the top of each loop pass.
         */
        public boolean stopRequested;

        public void run() {
            while (!stopRequested) {
                // Exceptions, including interruption of the sleep, are caught and ignored, so only
                // stopRequested ends the loop.
                try {
                    Thread.sleep(1000);
                    long countTime = 0;
                    Message msg;
                    if (toActivity != null) {
                        countTime = toActivity.getCountTime();
                        msg = countdownHandler.obtainMessage();
                        msg.obj = countTime;
                        countdownHandler.sendMessage(msg);
                    } else if (myActivity != null) {
                        countTime = myActivity.getCountTime();
                        msg = countdownHandler.obtainMessage();
                        msg.obj = countTime;
                        countdownHandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Started at most once, from the activity-response branch; it stays null until then, which
     * onDestroy checks.
     */
    CountdownTicker countdownTicker;
}
