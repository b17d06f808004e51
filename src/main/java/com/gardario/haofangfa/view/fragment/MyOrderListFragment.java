/*
 * Shows one paged order list filtered by orderType, with pull to refresh, load more, order
 * cancelling and payment through the WeChat SDK. The first load is lazy: it starts only when the
 * page is visible and its view is ready, and isLoad keeps it from repeating. The view model
 * answers through loadSuccess and loadFailure keyed by request code: 46 carries a MyOrderBean list
 * page, 47 a SimpleBean cancel result, 43 a PayBean and 45 a QueryOrderBean. Payment runs pay,
 * then result 43, then weChatPay, then a StatusEvent from EventBus, then queryOrder, then result
 * 45. That last step opens the success screen and posts a SizeEvent that makes every registered
 * list reload. page, mList, the cancel fields, orderNum and the shared progress dialog carry state
 * across these callbacks.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyOrderBean;
import com.gardario.haofangfa.bean.PayBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.ToSuccessAcBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.PayloadEvent;
import com.gardario.haofangfa.event.SizeEvent;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.PayCallback;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.OrderAdapter;
import com.gardario.haofangfa.viewModel.MyOrderListViewModel;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderListFragment extends BaseFragment<MyOrderListViewModel>
        implements PositionItemClickListener, PayCallback, LoadStateListener, StatusLayoutListener {

    private View view;

    /**
     * Set true in onCreateView. Together with the visibility hint and isLoad it decides when the
     * first load may start.
     */
    private boolean isCreateView = false;
    //是否已经加载过数据
    private boolean isLoad = false;


    private RecyclerView recyclerView;
    private OrderAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    private RelativeLayout cancelRootView;
    private TextView cancelTv;
    private LoadingDialog progress;
    /**
     * True from itemOnclick until the reload after the cancel returns or a request fails. While
     * true, a list result dismisses the dialog and shows a toast instead of switching the status
     * layout.
     */
    private boolean isCancelOrder = false;
    private SmartRefreshLayout mSmartrefreshlayout;
    /**
     * The order being cancelled. It is posted in a PayloadEvent after a successful cancel and
     * cleared on every outcome.
     */
    private String cancelOrderNum = "";
    /**
     * Set by pay() and used by weChatPayListener to query that order after the SDK reports back.
     */
    private String orderNum = "";

    /**
     * loadSuccess calls orderType.equals and isEmpty, so orderType must be non-null. Only this
     * constructor sets it, and it also keeps it in the arguments for a page the system re-creates.
     */
    public MyOrderListFragment(String orderType) {
        this.orderType = orderType;
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        setArguments(bundle);
    }

    /**
     * The system re-creates fragments through a no-argument constructor; orderType is then read
     * from the arguments in onCreate.
     */
    public MyOrderListFragment() {
    }

    private String orderType;

    /**
     * Starts at 1. Refresh and a successful cancel reset it to 1, load more increments it, and
     * retry clicks reload whatever value it holds.
     */
    private int page = 1;

    /**
     * Accumulates every page loaded so far and is cleared only when page 1 arrives. Its size
     * decides between the content and the empty layout.
     */
    private List<MyOrderBean.OrderListBean.ListBean> mList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field is the default, so missing arguments keep any constructor value.
            orderType = getArguments().getString("orderType", orderType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the views are looked up in onActivityCreated.
        view = inflater.inflate(R.layout.fragment_order_list, container, false);
        isCreateView = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = view.findViewById(R.id.order_list_fragment_recyclerview);
        cancelRootView = view.findViewById(R.id.order_list_fragment_cancel_view_rl);
        cancelTv = view.findViewById(R.id.order_list_fragment_cancel_tv);
        mSmartrefreshlayout = view.findViewById(R.id.smartrefreshlayout);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first. It is undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        progress = LoadingDialog.create(getActivity());
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Goes back to the first page and re-enables load more, which a later list result
                // may have turned off.
                page = 1;
                getOrderList(page);
                mSmartrefreshlayout.setEnableLoadMore(true);
            }
        });
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances page before requesting it; getOrderList stores the same value again.
                ++page;
                getOrderList(page);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRootView.setVisibility(View.GONE);
            }
        });
        // Set before any request is sent, so loadSuccess and loadFailure reach this fragment.
        mViewModel.setUiListener(this);
        // Wraps the refresh layout to show the loading, empty, error or content state; this
        // fragment receives the retry clicks.
        statusLayoutManager = StatusLayoutHelper.createManager(mSmartrefreshlayout, getActivity(), this);

        LinearLayoutManager layoutManagere = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManagere);
        DividerItemDecoration callDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        callDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_five_dp));
        recyclerView.addItemDecoration(callDecoration);
        adapter = new OrderAdapter(getActivity(), this, this);
        recyclerView.setAdapter(adapter);

        //此时是初始化控件之后 因为控件初始化需要时间 所以在之前可能当前界面对用户可见 但此时没有初始化控件 所以需要在这里在判断一下
        if (getUserVisibleHint() && isCreateView && !isLoad) {
            statusLayoutManager.showLoading();
            getOrderList(page);
            isLoad = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && isCreateView && !isLoad) {
            statusLayoutManager.showLoading();
            getOrderList(page);
            isLoad = true;
        }
    }

    @Override
    public MyOrderListViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyOrderListViewModel();
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {

        // The refresh and load-more indicators are both finished, whichever one started the
        // request.
        if (requestCode == 46) {
            mSmartrefreshlayout.finishRefresh();
            mSmartrefreshlayout.finishLoadMore();
            final MyOrderBean orderBean = (MyOrderBean) data;
            if (orderBean.getErrCode() == 0) {
                // Page 1 replaces the list; any later page is appended.
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(orderBean.getOrderList().getList());
                if (mList.size() > 0) {
                    // When the reported current page is past the total, for example current 4 with
                    // total 3, load more is switched off and this page is not passed to the
                    // adapter.
                    if (orderBean.getOrderList().getCurrPage() > orderBean.getOrderList().getTotalPage()) {
                        mSmartrefreshlayout.setEnableLoadMore(false);
                    } else {
                        // The adapter receives only this page's items plus the page number; mList
                        // is kept separately for the empty check.
                        adapter.loadOrders(page, orderBean.getOrderList().getList());
                        // After a cancel, the reload closes the progress dialog and confirms with
                        // a toast instead of switching the status layout.
                        if (isCancelOrder) {
                            progress.dismiss();
                            isCancelOrder = false;
                            ToastUtil.showShortToast("订单已取消");
                        } else {
                            // Only orderType "1" shows the cancel banner. It is hidden again when
                            // that list turns out empty.
                            if (orderType.equals("1")) {
                                cancelRootView.setVisibility(View.VISIBLE);
                            }
                            statusLayoutManager.showSuccessLayout();
                        }
                    }
                } else {
                    if (isCancelOrder) {
                        progress.dismiss();
                        isCancelOrder = false;
                        ToastUtil.showShortToast("订单已取消");
                    }
                    if (orderType.equals("1")) {
                        cancelRootView.setVisibility(View.GONE);
                    }
                    statusLayoutManager.showEmpty();
                }
            } else {
                // A non-zero errCode also closes a pending cancel dialog before showing the error
                // layout and the server message.
                if (isCancelOrder) {
                    isCancelOrder = false;
                    progress.dismiss();
                }
                statusLayoutManager.showError();
                ToastUtil.showShortToast(orderBean.getMsg());
            }
        } else if (requestCode == 47) {
            // After a successful cancel, a PayloadEvent carries the order code, with false when
            // orderType is empty and true otherwise.
            SimpleBean cancelBean = (SimpleBean) data;
            if (cancelBean.getErrCode() == 0) {
                if (orderType.isEmpty()) {
                    EventBus.getDefault().post(new PayloadEvent(false, cancelOrderNum));
                } else {
                    EventBus.getDefault().post(new PayloadEvent(true, cancelOrderNum));
                }
                cancelOrderNum = "";
                // Reloads from page 1. The progress dialog stays up until that 46 result
                // arrives.
                page = 1;
                getOrderList(page);
                mSmartrefreshlayout.setEnableLoadMore(true);
            } else {
                progress.dismiss();
                isCancelOrder = false;
                ToastUtil.showShortToast("订单取消失败:" + cancelBean.getMsg());
                cancelOrderNum = "";
            }
        } else if (requestCode == 43) {
            // The dialog closes first. A zero errCode hands the server's signed fields to
            // weChatPay; otherwise the server message is shown.
            PayBean payBean = (PayBean) data;
            progress.dismiss();
            if (payBean.getErrCode() == 0) {
                weChatPay(payBean);
            } else {
                ToastUtil.showShortToast(payBean.getMsg());
            }
        } else if (requestCode == 45) {
            // total adds gold to the sum of the new and old coppercash, for example 10, 3 and 2
            // give 15. The real price is getPrice divided by a hundred.
            QueryOrderBean queryOrderBean = (QueryOrderBean) data;
            if (queryOrderBean.getErrCode() == 0) {
                BigDecimal gold = DecimalUtils.parseDecimal(queryOrderBean.getGold() + "");
                BigDecimal oldPrice = DecimalUtils.parseDecimal(queryOrderBean.getOldcoppercash() + "");
                BigDecimal newPrice = DecimalUtils.parseDecimal(queryOrderBean.getNewcoppercash() + "");
                BigDecimal coinPrice = DecimalUtils.add(newPrice, oldPrice);
                BigDecimal total = DecimalUtils.add(gold, coinPrice);
                ToSuccessAcBean toSuccessAcBean = new ToSuccessAcBean();
                toSuccessAcBean.setTotalPrice("¥" + total.toString());
                toSuccessAcBean.setCouponPrice("-¥" + String.valueOf(queryOrderBean.getCouponsCost()));
                toSuccessAcBean.setCoinsPrice("-¥" + total.toString());
                String realPriceCent = DecimalUtils.divideByHundred(queryOrderBean.getPrice() + "");
                BigDecimal realPriceYuan = DecimalUtils.parseDecimal(realPriceCent);
                toSuccessAcBean.setRealPrice(realPriceYuan.toString());
                // Posted before leaving, so every registered list's orderPayListener reloads the
                // page it holds.
                EventBus.getDefault().post(new SizeEvent(1));
                Gson gson = new Gson();
                String jsonString = gson.toJson(toSuccessAcBean);
               // The success screen receives the bean as a Gson JSON string.
               ActivityNavigator.startPaySuccessNew(getActivity(), jsonString, 0);

            } else {
                // A failed query shows a dialog that neither a back press nor an outside touch can
                // dismiss.
                new SingleChoiceDialog.Builder(getActivity())
                        .setContent("订单未完成，请在'我的订单->未完成'中继续完成！")
                        .setTitle(getActivity().getResources().getString(R.string.dialog_title))
                        .setActionButton(getActivity().getResources().getString(R.string.dialog_ok), null)
                        .setCancelable(false).setCancelableOnTouchOutside(false).create().show();
            }

        }
    }

    /**
     * Delegates to the adapter, which marks the row with this order code.
     */
    public void updateCancelStatus(String orderCode) {
        adapter.markOrderCancelled(orderCode);
    }

    /**
     * Makes page the current page; requests nothing while mViewModel is null. The page goes out as
     * a decimal string.
     */
    public void getOrderList(int page) {
        this.page = page;
        if (null != mViewModel) {
            mViewModel.GetOrderListData(orderType, page + "");
        }
    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // Both indicators stop for every request code. Codes other than 46, 47 and 43 do nothing
        // more.
        mSmartrefreshlayout.finishRefresh();
        mSmartrefreshlayout.finishLoadMore();
        if (requestCode == 46) {
            if (isCancelOrder) {
                isCancelOrder = false;
                progress.dismiss();
            }
            ToastUtil.showShortToast(msg);
            statusLayoutManager.showError();
        } else if (requestCode == 47) {
            // A failed cancel clears all cancel state, so the next cancel starts clean.
            progress.dismiss();
            cancelOrderNum = "";
            isCancelOrder = false;
            ToastUtil.showShortToast(msg);
        } else if (requestCode == 43) {
            progress.dismiss();
        }
    }

    @Override
    public void onEmptyChildClick(View emptyChildView) {
        // Each of the three retry callbacks reloads the page currently held in page.
        getOrderList(page);
    }

    @Override
    public void onErrorChildClick(View errorChildView) {
        getOrderList(page);
    }

    @Override
    public void onCustomerChildClick(View customChildView) {
        getOrderList(page);
    }

    @Override
    public void itemOnclick(Object object, int position) {
        // Only order rows start a cancel. The dialog cannot be dismissed, which blocks another tap
        // until a result arrives.
        if (object instanceof MyOrderBean.OrderListBean.ListBean) {
            progress.setCancelable(false);
            progress.setMessage("正在取消...");
            progress.show();
            isCancelOrder = true;
            MyOrderBean.OrderListBean.ListBean productBean = (MyOrderBean.OrderListBean.ListBean) object;
            cancelOrderNum = productBean.getOrdercode();
            mViewModel.CancelOrderClick(productBean.getOrdercode());
        }
    }

    private void weChatPay(PayBean payBean) {
        // The API object is created and the app id registered before sendReq. packageValue is the
        // fixed "Sign=WXPay" value; the other fields come from the server's PayBean.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        final PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = payBean.getPartnerid();
        //返回的时候生成的prepayid
        req.prepayId = payBean.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payBean.getNoncestr();
        //时间戳
        req.timeStamp = payBean.getTimestamp();
        //签名
        req.sign = payBean.getPaySign();
        // Returns without waiting; the payment outcome arrives later as a StatusEvent.
        wxApi.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent payloadEvent) {
        // Every registered list receives the event, so only the visible one reacts. Status 0 or -1
        // queries the order; any other status shows the unfinished-order dialog.
        if (getUserVisibleHint()) {
            if (payloadEvent.getStatus() == 0 || payloadEvent.getStatus() == -1) {
                mViewModel.queryOrder(orderNum, "");
            } else {
                new SingleChoiceDialog.Builder(getActivity())
                        .setContent("订单未完成，请在'我的订单->未完成'中继续完成！")
                        .setTitle(getActivity().getResources().getString(R.string.dialog_title))
                        .setActionButton(getActivity().getResources().getString(R.string.dialog_ok), null)
                        .setCancelable(false).setCancelableOnTouchOutside(false).create().show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderPayListener(SizeEvent event) {
        // Shows loading and reloads the held page. Setting isLoad stops the lazy first load from
        // running again afterwards.
        statusLayoutManager.showLoading();
        getOrderList(page);
        isLoad = true;
    }

    @Override
    public void pay(ToSuccessAcBean toSuccessAcBean, String orderNumber) {
        // Remembers the order number for the status query and shows a dialog that cannot be
        // dismissed; the result comes back under code 43.
        this.orderNum = orderNumber;
        progress.setCancelable(false);
        progress.setMessage("正在支付...");
        progress.show();
        mViewModel.pay(orderNumber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until the fragment itself is destroyed, matching the guarded register
        // in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }
}
