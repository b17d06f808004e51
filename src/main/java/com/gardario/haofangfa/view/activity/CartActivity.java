/*
 * Shows the user's shopping cart and, when it is empty, a two-column grid of recommended items.
 * CartViewModel loads the cart, deletes rows and fetches recommendations, reporting through
 * loadSuccess and loadFailure with the type codes 37, 38 and 51. CartAdapter2 holds the cart rows
 * and their selected flags and calls itemCheck on each toggle. itemCheck refreshes the delete and
 * pay buttons, the select-all box and a running total price. Deletion goes through a confirmation
 * dialog and the deletingGoods list, which the type 38 result uses to drop rows and subtract their
 * prices. The needReload flag makes onResume fetch the cart again after it was shown empty.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.bean.RecommendBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.listener.CartItemCheckListener;
import com.gardario.haofangfa.listener.ItemLongClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.CartAdapter2;
import com.gardario.haofangfa.view.adapter.VerticalClassAdapter;
import com.gardario.haofangfa.viewModel.CartViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车界面
 */

public class CartActivity extends BaseActivity<CartViewModel>
        implements ClassItemClickListener, ItemLongClickListener,
        CartItemCheckListener, LoadStateListener, StatusLayoutListener {
    private RecyclerView recyclerView;
    private CartAdapter2 cartAdapter;
    private StatusLayoutManager statusLayoutManager;
    private TextView totalPriceView, emptyToHomeButton;
    private TextView payButton;
    private CheckBox selectAllCheckBox;
    private LinearLayout selectAllLayout;
    private TextView priceText;
    private LinearLayout contentLayout;
    private LinearLayout emptyLayout;
    private RecyclerView recommendRecyclerView;
    /**
     * Running sum of the selected rows' prices. Only itemCheck changes it, adding or subtracting
     * one row at a time, rather than recomputing it from the adapter.
     */
    private BigDecimal totalPrice;
    /**
     * Rows sent in the latest delete request. It is cleared before each new request and, after a
     * successful delete, once those rows are removed from the adapter.
     */
    private List<CartListBean.ResultListBean> deletingGoods = new ArrayList<CartListBean.ResultListBean>();
    /**
     * True whenever the cart came back empty and false once rows are shown, so onResume fetches
     * again only after an empty cart.
     */
    private boolean needReload = false;

    /**
     * Builds a new CartViewModel from the factory on every call.
     */
    @Override
    public CartViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        pageName = "购物车界面";

        // initViews must run before the listeners below, since that is where selectAllCheckBox and
        // payButton are looked up.
        initViews();
        mViewModel.setUiListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.cart_ac_recyclerview);
        totalPriceView = (TextView) findViewById(R.id.cart_ac_price);
        contentLayout = (LinearLayout) findViewById(R.id.cart_ac_root_view);
        emptyToHomeButton = (TextView) findViewById(R.id.cart_ac_empty_to_home);
        recommendRecyclerView = (RecyclerView) findViewById(R.id.cart_ac_empty_recyclerView);
        emptyLayout = (LinearLayout) findViewById(R.id.cart_ac_empty_root_view);

        // The status layout wraps the content layout and shows loading until the first list result
        // switches it.
        statusLayoutManager = StatusLayoutHelper.createManager(contentLayout, this, this);
        statusLayoutManager.showLoading();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_space_five_dp));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The activity is handed to the adapter for each listener argument, so row events reach
        // the callbacks implemented below.
        cartAdapter = new CartAdapter2(this, this, this);
        recyclerView.setAdapter(cartAdapter);

        mViewModel.getCartList();
        // The total starts at zero and rows selected later add to it through itemCheck.
        totalPrice = new BigDecimal("0");
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state after the click decides whether every row is flagged selected
                // or every flag is cleared.
                if (selectAllCheckBox.isChecked()) {
                    cartAdapter.selectAll(true);
                } else {
                    cartAdapter.selectAll(false);
                }
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only the selected rows into a new CartListBean and serializes that bean
                // to JSON with Gson.
                final CartListBean llBean = cartAdapter.getCartData();
                List<CartListBean.ResultListBean> selectedGoods = new ArrayList<CartListBean.ResultListBean>();
                for (CartListBean.ResultListBean good : llBean.getResultList()) {
                    if (good.isSelect()) {
                        selectedGoods.add(good);
                    }
                }
                CartListBean cartListBean = new CartListBean();
                cartListBean.setResultList(selectedGoods);
                Gson gson = new Gson();
                String chooseCartGoods = gson.toJson(cartListBean);
            }
        });

        emptyToHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a CodeEvent carrying 0 and no payload, then closes the cart and
                // class-detail pages.
                EventBus.getDefault().post(new CodeEvent(0, null));
                closeCartPages();
            }
        });
    }


    private void initViews() {
        initHeader();

        // The header's call button is reused as the delete action; it starts gray and disabled
        // until a row is selected, and its clicks arrive in call().
        showCall();
        callBtn.setText("删除");
        callBtn.setTextColor(getResources().getColor(R.color.gray4));
        callBtn.setEnabled(false);
        setHeadTitle("购物车");

        selectAllLayout = (LinearLayout) findViewById(R.id.cart_ac_select_all);
        selectAllCheckBox = (CheckBox) findViewById(R.id.cart_ac_select_all_radio_btn);
        recyclerView = (RecyclerView) findViewById(R.id.cart_ac_recyclerview);
        priceText = (TextView) findViewById(R.id.cart_ac_price);
        payButton = (TextView) findViewById(R.id.cart_ac_to_pay);
    }

    public void showEmptyView() {
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void showContentView() {
        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches only when the last result was an empty cart, so returning to a filled cart
        // keeps its selections and total.
        if (needReload) {
            mViewModel.getCartList();
        }
    }

    public CartViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getCartViewModel();
    }

    @Override
    public void loadSuccess(int type, Object data) {
        // Cart list: a non-empty list fills the adapter and shows the content. An empty list sets
        // needReload and requests recommendations with "11", leaving the loading layout until type
        // 51 arrives. A server error shows the error layout.
        if (type == 37) {
            CartListBean bean = (CartListBean) data;
            if (bean.getErrCode() == 0) {
                if (bean.getResultList().size() > 0) {
                    cartAdapter.setCartData(bean);
                    showContentView();
                    needReload = false;
                    statusLayoutManager.showSuccessLayout();
                } else {
                    //显示为空
                    needReload = true;
                    if (mViewModel != null) {
                        mViewModel.loadRecommendClassData("11");
                    }
                }
            } else {
                ToastUtil.showShortToast(bean.getMsg());
                statusLayoutManager.showError();
            }
        } else if (type == 38) {
            SimpleBean bean = (SimpleBean) data;
            if (bean.getErrCode() == 0) {
                ToastUtil.showShortToast("删除成功");
                // Rows leave the adapter before itemCheck runs, so its selected count and
                // select-all check already exclude them. The total still drops by each removed
                // selected row's price, e.g. 24.90 minus a removed 19.90 leaves 5.
                cartAdapter.removeItems(deletingGoods);
                for (CartListBean.ResultListBean good : deletingGoods) {
                    if (good.isSelect()) {
                        itemCheck(good, false);
                    }
                }
                // Cleared after use so that the next delete starts from an empty list.
                deletingGoods.clear();
                updateButtonsState();

                // Deleting the last row switches to the recommendations view the same way an empty
                // list result does.
                if (cartAdapter.getItemCount() == 0) {
                    //显示为空
                    needReload = true;
                    if (mViewModel != null) {
                        mViewModel.loadRecommendClassData("11");
                    }
                }
            } else {
                // On failure the rows stay in the cart, and deletingGoods keeps them until the
                // next delete clears it.
                ToastUtil.showShortToast("商品删除失败：" + bean.getMsg());
            }
        } else if (type == 51) {
            // Recommendations: success hides the cart content and shows the empty layout with a
            // new two-column adapter; failure shows the content layout with the error state.
            RecommendBean bean = (RecommendBean) data;
            if (bean.getErrCode() == 0) {
                statusLayoutManager.showSuccessLayout();
                showEmptyView();
                VerticalClassAdapter recommendAdapter = new VerticalClassAdapter(bean, this, this);
                //两列布局
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                recommendRecyclerView.setLayoutManager(gridLayoutManager);
                recommendRecyclerView.setAdapter(recommendAdapter);
            } else {
                ToastUtil.showShortToast(bean.getMsg());
                showContentView();
                statusLayoutManager.showError();
            }
        }
    }

    /**
     * Delete and pay are enabled, with their active colors, only while at least one row is
     * selected; itemCheck applies the same rule.
     */
    private void updateButtonsState() {
        if (cartAdapter.getSelectedItems().size() > 0) {
            callBtn.setEnabled(true);
            callBtn.setTextColor(getResources().getColor(R.color.login_btn));

            payButton.setEnabled(true);
            payButton.setBackgroundColor(getResources().getColor(R.color.orange));
        } else {
            callBtn.setEnabled(false);
            callBtn.setTextColor(getResources().getColor(R.color.gray4));

            payButton.setEnabled(false);
            payButton.setBackgroundColor(getResources().getColor(R.color.gray4));
        }
    }

    @Override
    public void loadFailure(int type, String errorText) {
        // Only cart-list and recommendation failures are reported here; other types, including
        // deletes, produce no message.
        if (type == 37) {
            ToastUtil.showShortToast(errorText);
            statusLayoutManager.showError();
        } else if (type == 51) {
            ToastUtil.showShortToast(errorText);
            statusLayoutManager.showError();
        }
    }

    /**
     * Both status-layout retry actions reload the cart.
     */
    @Override
    public void onEmptyChildClick(View view) {
        mViewModel.getCartList();
    }

    @Override
    public void onErrorChildClick(View view) {
        mViewModel.getCartList();
    }

    @Override
    public void itemCheck(CartListBean.ResultListBean item, boolean isChecked) {
        // Button state and the select-all box come from the adapter's current selection, while the
        // total moves only by this one item's price.
        if (cartAdapter.getSelectedItems().size() > 0) {
            callBtn.setEnabled(true);
            callBtn.setTextColor(getResources().getColor(R.color.login_btn));

            payButton.setEnabled(true);
            payButton.setBackgroundColor(getResources().getColor(R.color.orange));
        } else {
            callBtn.setEnabled(false);
            callBtn.setTextColor(getResources().getColor(R.color.gray4));

            payButton.setEnabled(false);
            payButton.setBackgroundColor(getResources().getColor(R.color.gray4));
        }
        // Select-all turns on only when every row is selected; 3 selected out of 4 rows leaves it
        // off.
        if (cartAdapter.getSelectedItems().size() == cartAdapter.getCartData().getResultList().size()) {
            //全部选中了
            selectAllCheckBox.setChecked(true);
        } else {
            selectAllCheckBox.setChecked(false);
        }
        if (isChecked) {
            // Which price field is read depends on the row type: 1 reads the course activity
            // price, 2 the chapter price and 3 the vip card price. Any other type leaves the total
            // as it was.
            if (item.getType() == 1) {
                //单项课程
                BigDecimal price = DecimalUtils.parseDecimal(item.getCourseInfoEntity().getActivityprice());
                // Example: selecting a course at 19.90 and a chapter at 5 takes the total from 0
                // to 24.90; unchecking the course brings it back to the chapter's 5.
                totalPrice = DecimalUtils.add(totalPrice, price);
            } else if (item.getType() == 2) {
                //小节
                BigDecimal price = DecimalUtils.parseDecimal(item.getCourseChapterEntity().getChapterprice());
                totalPrice = DecimalUtils.add(totalPrice, price);

            } else if (item.getType() == 3) {
                //会员卡
                BigDecimal price = DecimalUtils.parseDecimal(item.getVipCardEntity().getCardprice());
                totalPrice = DecimalUtils.add(totalPrice, price);
            }
        } else {
            if (item.getType() == 1) {
                //单项课程
                BigDecimal price = DecimalUtils.parseDecimal(item.getCourseInfoEntity().getActivityprice());
                totalPrice = DecimalUtils.subtract(totalPrice, price);
            } else if (item.getType() == 2) {
                //小节
                BigDecimal price = DecimalUtils.parseDecimal(item.getCourseChapterEntity().getChapterprice());
                totalPrice = DecimalUtils.subtract(totalPrice, price);

            } else if (item.getType() == 3) {
                //会员卡
                BigDecimal price = DecimalUtils.parseDecimal(item.getVipCardEntity().getCardprice());
                totalPrice = DecimalUtils.subtract(totalPrice, price);
            }
        }
        // Shown with a yen sign and BigDecimal.toString(), so the decimal places follow the parsed
        // prices.
        totalPriceView.setText("¥" + totalPrice.toString());
    }

    @Override
    public void onItemLongClick(int position, Object item) {
        ChoiceDialog dialog = new ChoiceDialog.Builder(this)
                .setContent("确定删除该商品吗？")
                .setTitle("删除商品")
                .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        // A long press deletes just this row: the list is reset to hold it alone,
                        // and its id is sent as text.
                        CartListBean.ResultListBean goodItem = (CartListBean.ResultListBean) item;
                        // 丢弃之前取消删除时残留的商品
                        deletingGoods.clear();
                        deletingGoods.add(goodItem);
                        mViewModel.delCartGood(goodItem.getId() + "");
                    }
                })
                .setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                .setCancelableOnTouchOutside(true)
                .create();
        dialog.show();
    }

    @Override
    protected void call() {
        super.call();
        String delId = "";
        // 丢弃之前取消删除时残留的商品
        deletingGoods.clear();
        // Collects every selected row and builds a comma list, e.g. ids 12 and 15 give "12,15,".
        for (CartListBean.ResultListBean item : cartAdapter.getCartData().getResultList()) {
            if (item.isSelect()) {
                deletingGoods.add(item);
                delId += item.getId() + ",";
            }
        }
        // Drops the trailing comma to give "12,15". This needs at least one selected row;
        // otherwise itemCheck and updateButtonsState leave the delete button disabled.
        final String idsText = delId.substring(0, delId.length() - 1);
        ChoiceDialog dialog = new ChoiceDialog.Builder(this)
                .setContent("确定删除" + deletingGoods.size() + "个商品吗？")
                .setTitle("删除商品")
                .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        // deletingGoods already holds the chosen rows, so the type 38 result can
                        // remove them from the adapter.
                        mViewModel.delCartGood(idsText);
                    }
                })
                .setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                .setCancelableOnTouchOutside(true)
                .create();
        dialog.show();
    }

    @Override
    public void classItemOnclick(Object item) {
        // Maps a recommendation to detail arguments. Buytype 1 gives resId 0 with the course type
        // and course id, and 2 keeps resId 1 with the chapter type and chapter id. Anything else
        // gives resId 2, type 2 and the card id.
        if (item instanceof RecommendBean.ResultListBean) {
            RecommendBean.ResultListBean rItem = (RecommendBean.ResultListBean) item;
            int buyType = rItem.getBuytype();
            int id;
            int type = 2;
            int resId = 1;
            if (buyType == 1) {
                //课程
                resId = 0; //代表是课程
                type = rItem.getCourseInfoEntity().getCoursetype();
                id = rItem.getCourseid();
            } else if (rItem.getBuytype() == 2) {
                //小节
                type = rItem.getCourseChapterEntity().getChaptertype();
                id = rItem.getChapterid();
            } else {
                //vip 卡
                resId = 2;
                id = rItem.getCardid();
            }
            ActivityNavigator.startClassDetails(this, type, resId, id);
        }
    }

    /**
     * The status layout's customer action is ignored on this screen.
     */
    @Override
    public void onCustomerChildClick(View view) {

    }

    /**
     * Finishes every ClassDetailsActivity and CartActivity in the application's activity list,
     * then this screen too.
     */
    public void closeCartPages() {
        // Targets are gathered first and finished in a second loop, so activityList is not being
        // walked while finish() is called.
        List<Activity> needRemovedList = new ArrayList<>();
        for (Activity activity : ECApplication.getInstance().activityList) {
            if (activity instanceof ClassDetailsActivity) {
                needRemovedList.add(activity);
            } else if (activity instanceof CartActivity) {
                needRemovedList.add(activity);
            }
        }
        for (int i = 0; i < needRemovedList.size(); i++) {
            needRemovedList.get(i).finish();
        }
        finish(); //这个是当前界面结束掉
    }
}
