/*
 * Shows the points shop as three two-column grids, for virtual items, goods, and courses or VIP
 * cards, all filled from one view-model request. onCreate starts the request through
 * loadShoppingList, builds the three lists and adapters in initRecyclers, and then registers for
 * the response. loadSuccess appends each list from the response to its adapter's backing list and
 * hides the course section when that list is empty. Tapping a card opens the item's detail page by
 * id, the header button opens the exchange order list, and the status layout's retry taps repeat
 * the whole request.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.IntegralShoppingListBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IntegralViewModel;
import com.gardario.haofangfa.widget.MyRecyclerView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城
 */
public class IntegralShoppingActivity extends BaseActivity<IntegralViewModel> implements LoadStateListener, StatusLayoutListener {
    private MyRecyclerView virtualRecycler;
    private MyRecyclerView giftRecycler;
    private MyRecyclerView classRecycler;
    /**
     * Backing lists handed to the adapters; loadSuccess appends to them and then notifies each
     * adapter.
     */
    private List<IntegralShoppingListBean.VirtualListBean> virtualList;
    private List<IntegralShoppingListBean.GoodsListBean> goodsList;
    private List<IntegralShoppingListBean.CourseOrVipCardListBean> courseList;
    private CommonAdapter<IntegralShoppingListBean.VirtualListBean> virtualAdapter;
    private CommonAdapter<IntegralShoppingListBean.GoodsListBean> goodsAdapter;
    private CommonAdapter<IntegralShoppingListBean.CourseOrVipCardListBean> courseAdapter;
    /**
     * Wrapper around the course grid, hidden when a response has no courses or VIP cards.
     */
    private LinearLayout classLayout;
    private StatusLayoutManager statusLayoutManager;
    private LinearLayout rootView;
    private LinearLayout moreLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shopping);
        initHeader();
        setHeadTitle("积分商城");
        initViews();
        // Created before loadShoppingList runs, because that method shows this manager's loading
        // view.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        loadShoppingList();
        // loadSuccess writes into the lists built here, so they have to exist before any response
        // is handled.
        initRecyclers();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        rootView = (LinearLayout) findViewById(R.id.root_view);
        virtualRecycler = (MyRecyclerView) findViewById(R.id.recycle_virtual);
        giftRecycler = (MyRecyclerView) findViewById(R.id.recycle_gift);
        classRecycler = (MyRecyclerView) findViewById(R.id.recycle_class);
        moreLayout = (LinearLayout) findViewById(R.id.ll_layout_more);
        classLayout = (LinearLayout) findViewById(R.id.ll_integral_shopping_class);
        callBtn.setVisibility(View.VISIBLE);
        callBtn.setText("兑换订单");
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 1, the index that IntegralRecordAndOrderActivity gives its order record
                // tab.
                ActivityNavigator.startIntegralRecordAndOrder(IntegralShoppingActivity.this, 1);
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startIntegralShoppingClassMore(IntegralShoppingActivity.this);
            }
        });
    }

    private void loadShoppingList() {
        // Shows the loading view, then requests the list with the app's current token; the first
        // load and every retry tap both use this method.
        statusLayoutManager.showLoading();
        mViewModel.getIntegralShoppingList(ECApplication.getInstance().getToken());
    }

    private void initRecyclers() {
        virtualList = new ArrayList<>();
        goodsList = new ArrayList<>();
        courseList = new ArrayList<>();
        // All three grids share the same setup: two columns and one card layout,
        // item_activity_integral_shopping.
        GridLayoutManager classLayoutManager = new GridLayoutManager(this, 2);
        classRecycler.setLayoutManager(classLayoutManager);
        classRecycler.setNestedScrollingEnabled(false);
        courseAdapter = new CommonAdapter<IntegralShoppingListBean.CourseOrVipCardListBean>(this, R.layout.item_activity_integral_shopping, courseList) {
            @Override
            protected void convert(ViewHolder holder, IntegralShoppingListBean.CourseOrVipCardListBean courseOrVipCardListBean, int position) {
                ImageView classImg = (ImageView) holder.getView(R.id.iv_integral_shopping_class_icon);
                ImageView productImg = (ImageView) holder.getView(R.id.iv_integral_shopping_icon);
                // Course cards show the class image view and hide the product one; the other two
                // grids do the opposite, because all three use the same card layout.
                classImg.setVisibility(View.VISIBLE);
                productImg.setVisibility(View.GONE);
                ImageUtils.loadClassImage(IntegralShoppingActivity.this, courseOrVipCardListBean.getGoodsImg(), classImg);
                holder.setText(R.id.tv_integral_shopping_name, courseOrVipCardListBean.getGoodsName());
                // The price is the points amount followed by 积分, e.g. 200 shows "200积分".
                holder.setText(R.id.tv_integral_shopping_num, courseOrVipCardListBean.getGoodsIntegral() + "积分");
            }
        };
        classRecycler.setAdapter(courseAdapter);


        GridLayoutManager virtualLayoutManager = new GridLayoutManager(this, 2);
        virtualRecycler.setLayoutManager(virtualLayoutManager);
        virtualRecycler.setNestedScrollingEnabled(false);
        virtualAdapter = new CommonAdapter<IntegralShoppingListBean.VirtualListBean>(this, R.layout.item_activity_integral_shopping, virtualList) {
            @Override
            protected void convert(ViewHolder holder, IntegralShoppingListBean.VirtualListBean virtualListBean, int position) {
                ImageView classImg = (ImageView) holder.getView(R.id.iv_integral_shopping_class_icon);
                ImageView productImg = (ImageView) holder.getView(R.id.iv_integral_shopping_icon);
                classImg.setVisibility(View.GONE);
                productImg.setVisibility(View.VISIBLE);
                ImageUtils.loadClassImage(IntegralShoppingActivity.this, virtualListBean.getGoodsImg(), productImg);
                holder.setText(R.id.tv_integral_shopping_name, virtualListBean.getGoodsName());
                holder.setText(R.id.tv_integral_shopping_num, virtualListBean.getGoodsIntegral() + "积分");
            }
        };
        virtualRecycler.setAdapter(virtualAdapter);


        GridLayoutManager goodsLayoutManager = new GridLayoutManager(this, 2);
        giftRecycler.setLayoutManager(goodsLayoutManager);
        giftRecycler.setNestedScrollingEnabled(false);
        goodsAdapter = new CommonAdapter<IntegralShoppingListBean.GoodsListBean>(this, R.layout.item_activity_integral_shopping, goodsList) {
            @Override
            protected void convert(ViewHolder holder, IntegralShoppingListBean.GoodsListBean goodsListBean, int position) {
                ImageView classImg = (ImageView) holder.getView(R.id.iv_integral_shopping_class_icon);
                ImageView productImg = (ImageView) holder.getView(R.id.iv_integral_shopping_icon);
                classImg.setVisibility(View.GONE);
                productImg.setVisibility(View.VISIBLE);
                ImageUtils.loadClassImage(IntegralShoppingActivity.this, goodsListBean.getGoodsImg(), productImg);
                holder.setText(R.id.tv_integral_shopping_name, goodsListBean.getGoodsName());
                holder.setText(R.id.tv_integral_shopping_num, goodsListBean.getGoodsIntegral() + "积分");
            }
        };
        giftRecycler.setAdapter(goodsAdapter);

        virtualAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped position indexes the same list the adapter draws from, and the item's
                // numeric id goes to the detail screen as a string, e.g. 17 becomes "17".
                int id = virtualList.get(position).getId();
                ActivityNavigator.startIntegralShoppingDetail(IntegralShoppingActivity.this, "" + id);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        goodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Goods cards open the same detail screen as virtual items.
                int id = goodsList.get(position).getId();
                ActivityNavigator.startIntegralShoppingDetail(IntegralShoppingActivity.this, "" + id);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        courseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Course and VIP card entries also open the shared detail screen.
                int id = courseList.get(position).getId();
                ActivityNavigator.startIntegralShoppingDetail(IntegralShoppingActivity.this, "" + id);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void loadSuccess(int code, Object data) {
        // The content view is shown before the code is checked, so an error code below leaves the
        // grids visible with a toast rather than the error view.
        statusLayoutManager.showSuccessLayout();
        // Code 138 marks the shop list response; responses with any other code are ignored here.
        if (code == 138 && data instanceof IntegralShoppingListBean) {
            IntegralShoppingListBean responseBean = (IntegralShoppingListBean) data;
            if (responseBean.getErrCode() == 0) {
                List<IntegralShoppingListBean.VirtualListBean> virtualListBeanList = responseBean.getVirtualList();
                List<IntegralShoppingListBean.GoodsListBean> goodsListBeans = responseBean.getGoodsList();
                List<IntegralShoppingListBean.CourseOrVipCardListBean> courseOrVipCardListBeans = responseBean.getCourseOrVipCardList();
                // The new items are appended to whatever the lists already hold; nothing is
                // cleared first.
                virtualList.addAll(virtualListBeanList);
                goodsList.addAll(goodsListBeans);
                courseList.addAll(courseOrVipCardListBeans);
                // The course section hides when its list is empty, e.g. a response with no courses
                // or VIP cards shows only the virtual and goods grids.
                if (courseList.size() <= 0) {
                    classLayout.setVisibility(View.GONE);
                } else {
                    classLayout.setVisibility(View.VISIBLE);
                }
                virtualAdapter.notifyDataSetChanged();
                goodsAdapter.notifyDataSetChanged();
                courseAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(responseBean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int code, String message) {
        // Every failure replaces the screen with the error view, whatever the code.
        statusLayoutManager.showError();
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Empty, error and custom status taps all reload the full list.
        loadShoppingList();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadShoppingList();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadShoppingList();
    }
}
