/*
 * Shows the shopping cart as a tab inside NewMyClassFragment and drives that parent's bottom bar
 * (total price, pay button, select-all box). On start it registers with EventBus, resets the
 * bottom bar, shows a loading layout and asks CartViewModel for the cart. Replies come back
 * through loadSuccess and loadFailure, keyed by request ID. A non-empty cart fills CartAdapter2;
 * an empty one triggers a recommendation request whose results replace the cart with a two-column
 * grid. The checked-items total lives in nowPrice and is adjusted step by step, while delCartDean
 * carries the items of a pending deletion from the confirm dialog to the server reply.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.bean.RecommendBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.event.EnabledEvent;
import com.gardario.haofangfa.event.FlagEvent;
import com.gardario.haofangfa.event.StateEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.listener.CartItemCheckListener;
import com.gardario.haofangfa.listener.ItemLongClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.CartAdapter2;
import com.gardario.haofangfa.view.adapter.VerticalClassAdapter;
import com.gardario.haofangfa.viewModel.CartViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartFragmentTab extends BaseFragment<CartViewModel> implements ClassItemClickListener, ItemLongClickListener, CartItemCheckListener, LoadStateListener, StatusLayoutListener {

    /**
     * Layout inflated in onCreateView; every findViewById in this fragment goes through it, so it
     * must exist before onActivityCreated runs.
     */
    private View view;
    private CartAdapter2 adapter;
    private RecyclerView recyclerView;
    private RelativeLayout rootView;
    /**
     * Belongs to the parent fragment; cartPrice, pay and selectAllRb are looked up inside it, not
     * in this fragment's own layout.
     */
    private View bottomCartView;
    private CheckBox selectAllRb;
    private TextView pay;
    private TextView cartPrice;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Sum of the prices of checked items, kept by adding and subtracting rather than recomputing:
     * 0, check 19.9 gives 19.9, check 5 gives 24.9, uncheck 19.9 gives 5.
     */
    private BigDecimal nowPrice;
    private RecyclerView emptyRecyclerView;
    private LinearLayout emptyRootView;
    private TextView toHomeBtn;


    /**
     * Items whose deletion is in flight; filled before delCartGood is called, then read and
     * cleared when request 38 succeeds.
     */
    private List<CartListBean.ResultListBean> delCartDean = new ArrayList<>();
    /**
     * Set when the last load found the cart empty; onResume reloads only in that case.
     */
    private boolean isEmptyData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cart_tab, container, false);
        return view;
    }

    /**
     * initView runs first because it needs the view from onCreateView and the parent's bottom bar;
     * setUiListener must precede getCartList so the reply reaches this fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        mViewModel.setUiListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.cart_ac_recyclerview);
        rootView = (RelativeLayout) view.findViewById(R.id.cart_ac_root_view);
        emptyRecyclerView = (RecyclerView) view.findViewById(R.id.cart_ac_empty_recyclerView);
        emptyRootView = (LinearLayout) view.findViewById(R.id.cart_ac_empty_root_view);
        toHomeBtn = (TextView) view.findViewById(R.id.cart_ac_empty_to_home);

        // The status layout wraps rootView and reports empty and error clicks back here, where
        // both re-request the cart.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, getActivity(), this);
        statusLayoutManager.showLoading();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new CartAdapter2(getActivity(), CartFragmentTab.this, this);
        recyclerView.setAdapter(adapter);

        // Asynchronous; the reply arrives in loadSuccess or loadFailure with request ID 37.
        mViewModel.getCartList();

        // Starts at zero because no item is checked yet.
        nowPrice = new BigDecimal("0");

        toHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts CodeEvent with code 0; what happens next is decided by whichever
                // subscriber receives it.
                EventBus.getDefault().post(new CodeEvent(0, null));
            }
        });
    }

    /**
     * Registers this fragment with EventBus, posts an initial StateEvent with loading false, and
     * resets the bottom bar to a disabled grey pay button, empty price and unchecked select-all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    private void initView() {
        EventBus.getDefault().register(this);
        StateEvent stateEvent = new StateEvent();
        stateEvent.setSelectedIndex(1);
        stateEvent.setRetryCount(4);
        stateEvent.setLoading(false);
        EventBus.getDefault().post(stateEvent);

        // The cast requires this fragment to be hosted inside NewMyClassFragment; any other parent
        // throws ClassCastException.
        NewMyClassFragment homeFragment = (NewMyClassFragment) getParentFragment();
        bottomCartView = homeFragment.getBottomCartView();
        cartPrice = bottomCartView.findViewById(R.id.cart_ac_price);
        pay = bottomCartView.findViewById(R.id.cart_ac_to_pay);
        selectAllRb = bottomCartView.findViewById(R.id.cart_ac_select_all_radio_btn);
        pay.setEnabled(false);
        pay.setBackgroundColor(getActivity().getResources().getColor(R.color.gray4));
        cartPrice.setText("");
        selectAllRb.setChecked(false);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every checked cart item into a new CartListBean and converts it to JSON
                // with Gson.
                CartListBean cartListBean = adapter.getCartData();
                List<CartListBean.ResultListBean> selectedList = new ArrayList<>();
                for (CartListBean.ResultListBean item: cartListBean.getResultList()) {
                    if (item.isSelect()) {
                        selectedList.add(item);
                    }
                }
                CartListBean data = new CartListBean();
                data.setResultList(selectedList);
                Gson gson = new Gson();
                gson.toJson(data);
            }
        });
        selectAllRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's state after the click is passed to the adapter, so one click checks or
                // unchecks every row together.
                if (selectAllRb.isChecked()) {
                    adapter.selectAll(true);
                } else {
                    adapter.selectAll(false);
                }
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.cart_ac_recyclerview);
    }

    /**
     * Hides the cart, shows the empty layout and posts FlagEvent(true) so other subscribers learn
     * the cart is empty.
     */
    public void showEmptyView() {
        rootView.setVisibility(View.GONE);
        EventBus.getDefault().post(new FlagEvent(true));
        emptyRootView.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of showEmptyView: cart visible, empty layout hidden, FlagEvent(false) posted.
     */
    public void hintEmptyView() {
        rootView.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new FlagEvent(false));
        emptyRootView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload the cart if it was empty last time
        if (isEmptyData) {
            // A non-empty cart is not reloaded here, so its selection and nowPrice survive
            // returning to this tab.
            mViewModel.getCartList();
        }
    }

    @Override
    public CartViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getCartViewModel();
    }

    // 37: cart list, 38: delete from cart, 51: recommended courses
    @Override
    public void loadSuccess(int requestID, Object object) {
        // Cart list reply: a non-empty list fills the adapter and shows the success layout; an
        // empty one leaves the loading layout up until the recommendation reply (51) arrives.
        if (requestID == 37) {
            CartListBean cartListBean = (CartListBean) object;
            if (cartListBean.getErrCode() == 0) {
                if (cartListBean.getResultList().size() > 0) {
                    adapter.setCartData(cartListBean);
                    hintEmptyView();
                    isEmptyData = false;
                    statusLayoutManager.showSuccessLayout();
                } else {
                    isEmptyData = true;
                    mViewModel.loadRecommendClassData("11");
                }
            } else {
                // A nonzero errCode shows the server message and the error layout, from which the
                // user can retry.
                ToastUtil.showShortToast(cartListBean.getMsg());
                statusLayoutManager.showError();
            }
        } else if (requestID == 38) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                ToastUtil.showShortToast("删除成功");

                EventBus.getDefault().post(new EnabledEvent(true));

                // Only checked items count toward nowPrice, so only those are subtracted: total
                // 24.9 from items 19.9 and 5, deleting the checked 5 leaves 19.9; deleting an
                // unchecked item leaves the total unchanged.
                for (CartListBean.ResultListBean bean : delCartDean) {
                    if (bean.isSelect()) {
                        nowPrice = DecimalUtils.subtract(nowPrice, itemPrice(bean));
                    }
                }
                cartPrice.setText("\u00a5" + nowPrice.toString());
                // The price is updated before the rows are removed, then the in-flight list is
                // cleared and the pay button state recomputed from what is still selected.
                adapter.removeItems(delCartDean);
                delCartDean.clear();
                restDelButtonStatus();

                // Deleting the last row switches to the empty state and fetches recommendations,
                // just as an empty first load does.
                if (adapter.getItemCount() == 0) {
                    isEmptyData = true;
                    if (null != mViewModel) {
                        mViewModel.loadRecommendClassData("11");
                    }
                }
            } else {
                ToastUtil.showShortToast("商品删除失败：" + simpleBean.getMsg());
            }
        } else if (requestID == 51) {
            RecommendBean recommendBean = (RecommendBean) object;
            if (recommendBean.getErrCode() == 0) {
                // The success layout and the empty view are both shown, so the recommendation grid
                // appears in place of the cart; a new adapter and two-column grid manager are set
                // on each reply.
                statusLayoutManager.showSuccessLayout();
                showEmptyView();

                VerticalClassAdapter classAdapter = new VerticalClassAdapter(recommendBean, getActivity(), this);
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                emptyRecyclerView.setLayoutManager(layoutManager);
                emptyRecyclerView.setAdapter(classAdapter);
            } else {
                ToastUtil.showShortToast(recommendBean.getMsg());

                // On failure the empty layout is hidden again and the error layout shown.
                hintEmptyView();
                statusLayoutManager.showError();
            }
        }
    }

    /**
     * Maps an item to its price by type: 1 uses the course activity price, 2 the chapter price, 3
     * the VIP card price; any other type counts as zero. itemCheck applies the same mapping.
     */
    private BigDecimal itemPrice(CartListBean.ResultListBean itemBean) {
        if (itemBean.getType() == 1) {
            return DecimalUtils.parseDecimal(itemBean.getCourseInfoEntity().getActivityprice());
        } else if (itemBean.getType() == 2) {
            return DecimalUtils.parseDecimal(itemBean.getCourseChapterEntity().getChapterprice());
        } else if (itemBean.getType() == 3) {
            return DecimalUtils.parseDecimal(itemBean.getVipCardEntity().getCardprice());
        }
        return new BigDecimal("0");
    }

    /**
     * After a deletion, enables the orange pay button and posts StateEvent with loading true if
     * any row is still selected; otherwise disables it, turns it grey and posts loading false.
     */
    private void restDelButtonStatus() {
        if (adapter.getSelectedItems().size() > 0) {
            StateEvent stateEvent = new StateEvent();
            stateEvent.setRetryCount(4);
            stateEvent.setLoading(true);
            EventBus.getDefault().post(stateEvent);

            pay.setEnabled(true);
            pay.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
        } else {
            StateEvent stateEvent = new StateEvent();
            stateEvent.setRetryCount(4);
            stateEvent.setLoading(false);
            EventBus.getDefault().post(stateEvent);

            pay.setEnabled(false);
            pay.setBackgroundColor(getActivity().getResources().getColor(R.color.gray4));
        }
    }

    @Override
    public void loadFailure(int requestID, String message) {
        // Only requests 37 and 51 are handled; any other ID, including 38, produces no toast or
        // layout change.
        if (requestID == 37) {
            ToastUtil.showShortToast(message);
            statusLayoutManager.showError();
        } else if (requestID == 51) {
            ToastUtil.showShortToast(message);

            statusLayoutManager.showError();
        }
    }

    @Override
    public void onEmptyChildClick(View view) {
        mViewModel.getCartList();
    }

    @Override
    public void onErrorChildClick(View view) {
        mViewModel.getCartList();
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    /**
     * Runs in three steps: pay button and StateEvent from the selection count, select-all box
     * sync, then the price change for this one item.
     */
    @Override
    public void itemCheck(CartListBean.ResultListBean itemBean, boolean isChecked) {
        if (adapter.getSelectedItems().size() > 0) {
            StateEvent stateEvent = new StateEvent();
            stateEvent.setLoading(true);
            stateEvent.setRetryCount(4);
            EventBus.getDefault().post(stateEvent);

            pay.setEnabled(true);
            pay.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
        } else {
            StateEvent stateEvent = new StateEvent();
            stateEvent.setLoading(false);
            stateEvent.setRetryCount(4);
            EventBus.getDefault().post(stateEvent);

            pay.setEnabled(false);
            pay.setBackgroundColor(getActivity().getResources().getColor(R.color.gray4));
        }

        // The select-all box is checked only when every row is selected, e.g. 3 selected of 3
        // rows; 2 of 3 unchecks it.
        if (adapter.getSelectedItems().size() == adapter.getCartData().getResultList().size()) {
            selectAllRb.setChecked(true);
        } else {
            selectAllRb.setChecked(false);
        }

        // Checking adds the item's price and unchecking subtracts it; an item of type other than
        // 1, 2 or 3 leaves nowPrice unchanged.
        if (isChecked) {
            if (itemBean.getType() == 1) {
                BigDecimal bigDecimal = DecimalUtils.parseDecimal(itemBean.getCourseInfoEntity().getActivityprice());
                nowPrice = DecimalUtils.add(nowPrice, bigDecimal);
            } else if (itemBean.getType() == 2) {
                BigDecimal bigDecimal = DecimalUtils.parseDecimal(itemBean.getCourseChapterEntity().getChapterprice());
                nowPrice = DecimalUtils.add(nowPrice, bigDecimal);
            } else if (itemBean.getType() == 3) {
                BigDecimal bigDecimal = DecimalUtils.parseDecimal(itemBean.getVipCardEntity().getCardprice());
                nowPrice = DecimalUtils.add(nowPrice, bigDecimal);
            }
        } else {
            if (itemBean.getType() == 1) {
                BigDecimal bigDecimal = DecimalUtils.parseDecimal(itemBean.getCourseInfoEntity().getActivityprice());
                nowPrice = DecimalUtils.subtract(nowPrice, bigDecimal);
            } else if (itemBean.getType() == 2) {
                BigDecimal bigDecimal = DecimalUtils.parseDecimal(itemBean.getCourseChapterEntity().getChapterprice());
                nowPrice = DecimalUtils.subtract(nowPrice, bigDecimal);
            } else if (itemBean.getType() == 3) {
                BigDecimal bigDecimal = DecimalUtils.parseDecimal(itemBean.getVipCardEntity().getCardprice());
                nowPrice = DecimalUtils.subtract(nowPrice, bigDecimal);
            }
        }

        // BigDecimal.toString after the yuan sign, e.g. "¥24.9".
        cartPrice.setText("\u00a5" + nowPrice.toString());
    }

    @Override
    public void onItemLongClick(int position, final Object item) {
        new ChoiceDialog.Builder(getActivity())
                .setContent("确定删除该商品吗？")
                .setTitle("删除商品")
                .setActionButton(getActivity().getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        CartListBean.ResultListBean bean = (CartListBean.ResultListBean) item;
                        // The in-flight list is replaced with just this item so the success
                        // handler subtracts and removes only it.
                        delCartDean.clear();
                        delCartDean.add(bean);

                        // The id is sent as a string, the same form the multi-item path uses.
                        mViewModel.delCartGood(bean.getId() + "");
                    }
                })
                .setCancelButton(getActivity().getResources().getString(R.string.dialog_cancel), null)
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Acts only on a StateEvent whose page count is 4, deleting every selected row after
     * confirmation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOrderNum(StateEvent stateEvent) {
        if (stateEvent.getPageCount() == 4) {
            delCartDean.clear();

            String idList = "";
            // Builds a comma-separated id list, e.g. ids 7 and 12 give "7,12,", trimmed to "7,12"
            // on the next step.
            for (CartListBean.ResultListBean item : adapter.getCartData().getResultList()) {
                if (item.isSelect()) {
                    delCartDean.add(item);
                    idList += (item.getId() + ",");
                }
            }
            idList = idList.substring(0, idList.length() - 1);

            final String finalIdList = idList;
            // The dialog text shows how many items will go; delCartDean is already filled, but the
            // request is sent only when the user confirms.
            new ChoiceDialog.Builder(getActivity())
                    .setContent("确定删除" + delCartDean.size() + "个商品吗？")
                    .setTitle("删除商品")
                    .setActionButton(getActivity().getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            mViewModel.delCartGood(finalIdList);
                        }
                    })
                    .setCancelButton(getActivity().getResources().getString(R.string.dialog_cancel), null)
                    .setCancelable(true)
                    .create()
                    .show();
        }
    }

    public void clickMore(Object item) {

    }

    /**
     * Opens details for a recommended item. buytype 1 gives category 0 with the course's type and
     * id, 2 gives category 1 with the chapter's type and id, any other value gives category 2 with
     * type 2 and the card id.
     */
    @Override
    public void classItemOnclick(Object item) {
        if (item instanceof RecommendBean.ResultListBean) {
            RecommendBean.ResultListBean itemBean = (RecommendBean.ResultListBean) item;

            int coursetype = 0;
            int courseType = 0;
            int courseId = -1;
            if (itemBean.getBuytype() == 1) {
                coursetype = 0;
                courseType = itemBean.getCourseInfoEntity().getCoursetype();
                courseId = itemBean.getCourseid();
            } else if (itemBean.getBuytype() == 2) {
                coursetype = 1;
                courseType = itemBean.getCourseChapterEntity().getChaptertype();
                courseId = itemBean.getChapterid();
            } else {
                coursetype = 2;
                courseType = 2;
                courseId = itemBean.getCardid();
            }

            ActivityNavigator.startClassDetails(getActivity(), courseType, coursetype, courseId);
        }
    }

    /**
     * Unregisters to balance the EventBus registration made in initView, so events stop reaching a
     * fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
