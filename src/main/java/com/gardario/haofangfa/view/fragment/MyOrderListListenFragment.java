/*
 * Shows the user's course orders in a pull-to-refresh list that loads by page, and lets the user
 * cancel an unpaid order, pay for it through WeChat Pay, or send a gift order to a friend. List,
 * cancel, pay and order-query requests go through MyOrderListViewModel, whose replies come back to
 * loadSuccess or loadFailure, told apart by a numeric callback type. A StatusEvent on EventBus
 * starts a query for the order kept in orderNum. If the query succeeds, the code opens the
 * pay-success screen and posts a SizeEvent, and each registered instance answers that event by
 * reloading its list. page, mList and the isCreateView/isLoad flags are shared by the paging
 * listeners, the visibility hint and the callbacks.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyOrderBean;
import com.gardario.haofangfa.bean.PayBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.ToSuccessAcBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.DateFormats;
import com.gardario.haofangfa.event.PayloadEvent;
import com.gardario.haofangfa.event.SizeEvent;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.MyOrderListViewModel;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 听课订单列表
 */
public class MyOrderListListenFragment extends BaseFragment<MyOrderListViewModel> implements LoadStateListener, StatusLayoutListener {

    /**
     * Root view inflated in onCreateView; onActivityCreated finds all child views through it, so
     * it must be set before that method runs.
     */
    private View view;
    /**
     * Set to true once the layout is inflated; the visibility checks test it so that a hint
     * arriving before inflation does not start a load.
     */
    private boolean isCreateView = false;
    private RecyclerView recyclerView;
    private RelativeLayout cancelRootView;
    private TextView cancelTv;
    private SmartRefreshLayout mSmartrefreshlayout;
    /**
     * True once the first load has started, from onActivityCreated, setUserVisibleHint or
     * orderPayListener. This keeps the loading state and the first request from running twice.
     */
    private boolean isLoad = false;
    private CommonAdapter<MyOrderBean.OrderListBean.ListBean> mAdapter;
    /**
     * Sent in the PayloadEvent after a successful cancel, and reset to empty after every cancel
     * reply, whether it succeeded or failed.
     */
    private String cancelOrderNum = "";
    /**
     * Code of the order whose pay button was tapped last; weChatPayListener queries this code
     * after WeChat reports back, so it must keep its value for the whole pay round trip.
     */
    private String orderNum = "";
    /**
     * Title text of the row being paid, copied into the pay-success details.
     */
    private String courseName;
    private LoadingDialog progress;
    /**
     * Page number of the last requested page, starting at 1; refresh resets it to 1 and load-more
     * adds 1, and loadSuccess clears mList only when it is 1.
     */
    private int page = 1;
    /**
     * The same list object the adapter is built with, so results are added to it in place and then
     * announced with notifyDataSetChanged.
     */
    private List<MyOrderBean.OrderListBean.ListBean> mList;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Filter sent with every list request; a non-empty value also sets the flag carried by
     * PayloadEvent after a cancel.
     */
    private String orderType;

    /**
     * Constructor without arguments, used when the fragment is created without a type; orderType
     * is then read from the arguments, if any, in onCreate.
     */
    public MyOrderListListenFragment() {
        mList = new ArrayList<>();
    }

    /**
     * orderType is sent as the list filter with every list request; it is also kept in the
     * arguments for a page the system re-creates.
     */
    public MyOrderListListenFragment(String orderType) {
        mList = new ArrayList<>();
        this.orderType = orderType;
        // The type is also kept in the arguments so that onCreate can read it back.
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value serves as the default, so a type set in the constructor
            // stays when the key is absent.
            orderType = getArguments().getString("orderType", orderType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // The guard stops a second registration if onActivityCreated runs again for the same
        // instance; EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        progress = LoadingDialog.create(getActivity());
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and turns load-more back on, because loadSuccess may
                // have turned it off after the last page.
                page = 1;
                getOrderList(page);
                mSmartrefreshlayout.setEnableLoadMore(true);
            }
        });
        mSmartrefreshlayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, so loadSuccess sees a page other than 1
                // and adds the results instead of replacing them.
                page = page + 1;
                getOrderList(page);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the cancel overlay; no request is made.
                cancelRootView.setVisibility(View.GONE);
            }
        });
        // The view model reports every reply to loadSuccess or loadFailure on this fragment.
        mViewModel.setUiListener(this);
        // This fragment is passed as the StatusLayoutListener, so taps on the empty, error and
        // custom layouts reach the on...ChildClick methods.
        statusLayoutManager = StatusLayoutHelper.createManager(mSmartrefreshlayout, getActivity(), this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // First load for a page that is already visible when its views are built;
        // setUserVisibleHint covers a page that becomes visible later, and isLoad stops both paths
        // from loading.
        if (getUserVisibleHint()) {
            // 页面可见
            if (isCreateView && !isLoad) {
                //加载数据
                statusLayoutManager.showLoading();
                getOrderList(page);
                isLoad = true;
            }
        }
        // Rows are recycled, so convert sets the visibility and text of the shared controls in
        // every branch instead of relying on defaults.
        mAdapter = new CommonAdapter<MyOrderBean.OrderListBean.ListBean>(getActivity(), R.layout.order_list_listen_item, mList) {
            @Override
            protected void convert(ViewHolder holder, final MyOrderBean.OrderListBean.ListBean item, int position) {
                TextView tvStatue = holder.getView(R.id.tv_statue);
                TextView tvOrderCancel = (TextView) holder.getView(R.id.tv_order_cannel);
                TextView tvOrderNow = (TextView) holder.getView(R.id.tv_order_now);
                TextView tvOrderPrice = (TextView) holder.getView(R.id.tv_order_price);
                TextView tvOrderCopy = (TextView) holder.getView(R.id.tv_copy);
                // The first time a holder is bound, the pay button's text from the layout is saved
                // as a tag. A row that showed the gift text can then get that text back in the
                // other branch.
                if (tvOrderNow.getTag(R.id.tv_order_now) == null) {
                    tvOrderNow.setTag(R.id.tv_order_now, tvOrderNow.getText());
                }
                holder.setText(R.id.tv_order_num, String.format("订单号：%s", item.getOrdercode()));
                // The order time string is parsed into a date and formatted again with
                // DateFormats.dateFormat.
                String time = DateUtils.formatDate(DateUtils.parseDate(item.getOrdertime()), DateFormats.dateFormat);
                holder.setText(R.id.tv_order_date, String.format("下单日期：%s", time));
                // Rows with order type 100 take their image, title, price and status from
                // getGiveAwayBookOrder(); cancel and price are hidden, and the action button shows
                // only when giveStatus is 1.
                if (item.getOrderType() == 100) {
                    if (item.getGiveAwayBookOrder() != null) {
                        ImageUtils.loadDefaultIconImage(getActivity(), item.getGiveAwayBookOrder().getCourseImgUrl(), (ImageView) holder.getView(R.id.riv_icon));
                        holder.setText(R.id.tv_title, item.getGiveAwayBookOrder().getCourseName());
                        holder.setText(R.id.tv_speaker, "¥" + item.getGiveAwayBookOrder().getOrderAmount());
                    }
                    holder.setText(R.id.tv_time, item.getOrderSource());
                    tvStatue.setText(item.getGiveAwayBookOrder() != null ? item.getGiveAwayBookOrder().getOrderStatusRemark() : "");
                    tvOrderCancel.setVisibility(View.GONE);
                    tvOrderPrice.setVisibility(View.GONE);
                    if (item.getGiveAwayBookOrder() != null && item.getGiveAwayBookOrder().getGiveStatus() == 1) {
                        tvOrderNow.setVisibility(View.VISIBLE);
                        tvOrderNow.setText("立即赠送");
                        // The row's order code is captured, so the click opens the send-to-friend
                        // screen for this order.
                        bindSendFriendClick(tvOrderNow, item.getOrdercode());
                    } else {
                        tvOrderNow.setVisibility(View.GONE);
                    }

                } else {
                    tvOrderPrice.setVisibility(View.VISIBLE);
                    // Puts back the pay text saved in the tag, in case this holder last showed the
                    // gift button.
                    tvOrderNow.setText((CharSequence) tvOrderNow.getTag(R.id.tv_order_now));
                    if (item.getGoodsOrderRelationList() != null) {
                        if (item.getGoodsOrderRelationList() != null && item.getGoodsOrderRelationList().size() > 0) {
                            // Only the first relation entry is shown: goodssort 3 uses the VIP
                            // card fields, and any other value uses the course fields. An order
                            // with two items shows just the first one.
                            MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean goodsOrderRelationListBean = item.getGoodsOrderRelationList().get(0);
                            if (goodsOrderRelationListBean != null) {
                                MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.CourseInfoEntityBean courseInfoEntity = item.getGoodsOrderRelationList().get(0).getCourseInfoEntity();
                                MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean.VipCardEntityBean cardEntity = item.getGoodsOrderRelationList().get(0).getVipCardEntity();
                                if (goodsOrderRelationListBean.getGoodssort() == 3) {
                                    if (cardEntity != null) {
                                        ImageUtils.loadDefaultIconImage(getActivity(), cardEntity.getCardimg(), (ImageView) holder.getView(R.id.riv_icon));
                                        holder.setText(R.id.tv_title, cardEntity.getCardname());
                                        holder.setText(R.id.tv_speaker, "¥" + cardEntity.getCardprice());
                                        holder.setText(R.id.tv_time, item.getGoodsOrderRelationList().get(0).getOrderSource());
                                    }
                                } else {
                                    if (courseInfoEntity != null) {
                                        ImageUtils.loadDefaultIconImage(getActivity(), courseInfoEntity.getCourseimgurl(), (ImageView) holder.getView(R.id.riv_icon));
                                        holder.setText(R.id.tv_title, courseInfoEntity.getCoursename());
                                        holder.setText(R.id.tv_speaker, "¥" + courseInfoEntity.getActivityprice());
                                        holder.setText(R.id.tv_time, item.getGoodsOrderRelationList().get(0).getOrderSource());
                                    }
                                }
                            }
                        }
                    }
                    tvStatue.setText(item.getOrderStatusRemark());
                    // Only status 1 shows the cancel and pay buttons; their listeners are set
                    // again on each bind so they capture this row's item.
                    if (item.getRecommendOrderStatus() == 1) {
                        //未支付
                        tvStatue.setTextColor(getActivity().getResources().getColor(R.color.color_E70115));
                        tvOrderCancel.setVisibility(View.VISIBLE);
                        tvOrderNow.setVisibility(View.VISIBLE);
                        tvOrderCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateCancelStatus(item.getOrdercode());
                            }
                        });
                        tvOrderNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderNum = item.getOrdercode();
                                // The title is read back from the row's text view, so it is
                                // whatever the bind above put there, or old text if no entity was
                                // found.
                                courseName = ((TextView) holder.getView(R.id.tv_title)).getText().toString();
                                progress.setCancelable(false);
                                progress.setMessage("正在支付...");
                                progress.show();
                                // The pay reply comes back as callback type 43.
                                mViewModel.payListen(orderNum);
                            }
                        });
                    } else {
                        tvStatue.setTextColor(getActivity().getResources().getColor(R.color.color_6F6B76));
                        tvOrderCancel.setVisibility(View.GONE);
                        tvOrderNow.setVisibility(View.GONE);
                    }
                }
                // Every row gets a copy button that puts its order code on the clipboard.
                tvOrderCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils2.copyToClipboard(getActivity(), item.getOrdercode());
                        ToastUtil.showShortToast("复制成功");
                    }
                });
            }

            // Sets the gift button's click to open the send-to-friend screen with the given order
            // code.
            private void bindSendFriendClick(TextView tv, final String code) {
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startSendFrindOrderListen(getActivity(), code);
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same once-only first load as in onActivityCreated, for when the pager shows this page
        // after its views exist.
        if (getUserVisibleHint()) {
            // 页面可见
            if (isCreateView && !isLoad) {
                //加载数据
                statusLayoutManager.showLoading();
                getOrderList(page);
                isLoad = true;
            }
        }
    }

    @Override
    public MyOrderListViewModel getViewModel() {
        // The view model comes from the shared factory.
        return ViewModelFactoryProvider.getFactory().getMyOrderListViewModel();
    }

    @Override
    public void loadSuccess(int callBackType, Object entity) {
        // Type 46 is the list reply: the refresh and load-more spinners stop, and the success
        // layout shows, before errCode is checked.
        if (callBackType == 46) {
            mSmartrefreshlayout.finishRefresh();
            mSmartrefreshlayout.finishLoadMore();
            statusLayoutManager.showSuccessLayout();
            MyOrderBean bean = (MyOrderBean) entity;
            if (bean.getErrCode() == 0) {
                // Page 1 replaces the list, and any later page is added to the end.
                if (page == 1) {
                    mList.clear();
                }
                // Load-more is turned off only when currPage is greater than totalPage: currPage 3
                // with totalPage 2 turns it off, while currPage 2 with totalPage 2 leaves it on.
                if (bean.getOrderList().getCurrPage() > bean.getOrderList().getTotalPage()) {
                    mSmartrefreshlayout.setEnableLoadMore(false);
                }
                mList.addAll(bean.getOrderList().getList());
                // The empty state shows only when the whole list is still empty after the merge.
                if (mList.size() <= 0) {
                    statusLayoutManager.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else if (callBackType == 47) {
            // Type 47 is the cancel reply; on success the list reloads from page 1 with load-more
            // turned back on, and on failure the message is shown as a toast.
            SimpleBean bean = (SimpleBean) entity;
            if (bean.getErrCode() == 0) {
                progress.dismiss();
                EventBus.getDefault().post(new PayloadEvent(orderType != null && !orderType.isEmpty(), cancelOrderNum));
                cancelOrderNum = "";
                page = 1;
                getOrderList(page);
                mSmartrefreshlayout.setEnableLoadMore(true);
            } else {
                progress.dismiss();
                ToastUtil.showShortToast("订单取消失败:" + bean.getMsg());
                cancelOrderNum = "";
            }

        } else if (callBackType == 43) {
            // Type 43 is the pay reply; the progress dialog is dismissed first, and on success the
            // prepay fields go to WeChat.
            PayBean payBean = (PayBean) entity;
            progress.dismiss();
            if (payBean.getErrCode() == 0) {
                weChatPay(payBean);
            } else {
                ToastUtil.showShortToast(payBean.getMsg());
            }

        } else if (callBackType == 45) {
            // Type 45 is the order query; gold, new copper cash and old copper cash are added
            // together for both the total and the coin deduction, and the real price comes from
            // divideByHundred on the order price.
            final QueryOrderBean orderBean = (QueryOrderBean) entity;
            if (orderBean.getErrCode() == 0) {
                BigDecimal goldSub = DecimalUtils.parseDecimal(orderBean.getGold() + "");
                BigDecimal oldcoppercashSub = DecimalUtils.parseDecimal(orderBean.getOldcoppercash() + "");
                BigDecimal newcoppercashSub = DecimalUtils.parseDecimal(orderBean.getNewcoppercash() + "");
                BigDecimal total = DecimalUtils.add(goldSub, DecimalUtils.add(newcoppercashSub, oldcoppercashSub));
                //支付详情
                ToSuccessAcBean orderPayBean = new ToSuccessAcBean();
                //原总价
                orderPayBean.setTotalPrice("¥" + total.toString());
                //优惠减
                orderPayBean.setCouponPrice("-¥" + orderBean.getCouponsCost());
                //银币抵现
                orderPayBean.setCoinsPrice("-¥" + total.toString());
                //支付总价
                orderPayBean.setRealPrice(DecimalUtils.parseDecimal(DecimalUtils.divideByHundred(orderBean.getPrice() + "")).toString());
                orderPayBean.setCoursename(courseName);
                // Posted before navigating away; orderPayListener in every registered instance
                // reloads its current page.
                EventBus.getDefault().post(new SizeEvent(1));
                // The pay details are turned into a JSON string with Gson and handed to the
                // pay-success screen.
                String payDetail = new Gson().toJson(orderPayBean);
                ActivityNavigator.startPaySuccessListen(getActivity(), payDetail, 0);
            } else {
                // On a non-zero errCode, a dialog that cannot be cancelled tells the user to
                // finish the order from the unfinished tab; its OK button has no action.
                new SingleChoiceDialog.Builder(getActivity())
                        .setContent("订单未完成，请在'我的订单->未完成'中继续完成！")
                        .setTitle(getActivity().getResources().getString(R.string.dialog_title))
                        .setActionButton(getActivity().getResources().getString(R.string.dialog_ok), null)
                        .setCancelable(false)
                        .setCancelableOnTouchOutside(false)
                        .create().show();
            }
        }
    }

    /**
     * 跟随着tag，获取对应的列表数据
     *
     * @param page
     */
    public void getOrderList(int page) {
        // Stores the page so that retries and callbacks use it; when the view model is null, the
        // page is still stored but no request is sent.
        this.page = page;
        if (mViewModel != null) {
            mViewModel.GetOrderListDataListen(orderType, "" + page);
        }
    }

    @Override
    public void loadFailure(int callBackType, String errorMsg) {
        // The spinners stop for every failure type, not only for list failures.
        mSmartrefreshlayout.finishRefresh();
        mSmartrefreshlayout.finishLoadMore();
        // A list failure shows the error layout, whose retry asks for the same page again.
        if (callBackType == 46) {
            ToastUtil.showShortToast(errorMsg);
            statusLayoutManager.showError();
        } else if (callBackType == 47) {
            progress.dismiss();
            cancelOrderNum = "";
            ToastUtil.showShortToast(errorMsg);
        } else if (callBackType == 43) {
            // A pay failure only dismisses the progress dialog and shows no message.
            progress.dismiss();
        }
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Retries from the empty, error and custom layouts reload the current page, not page 1.
        getOrderList(page);
    }

    @Override
    public void onErrorChildClick(View view) {
        getOrderList(page);
    }

    @Override
    public void onCustomerChildClick(View view) {
        getOrderList(page);
    }

    /**
     * 主动取消
     *
     * @param orderNum
     */
    public void updateCancelStatus(String orderNum) {
        // The dialog cannot be cancelled while the request runs, and it is dismissed in the type
        // 47 reply or failure.
        progress.setCancelable(false);
        progress.setMessage("正在取消...");
        progress.show();
        mViewModel.CancelOrderClickListen(orderNum);
    }

    /**
     * 微信支付
     */
    private void weChatPay(PayBean payBean) {
        // Builds the WeChat PayReq from the pay reply's partner, prepay, nonce, timestamp and sign
        // fields; packageValue stays "Sign=WXPay", and sendReq hands the request to WeChat.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = payBean.getPartnerid();
        request.prepayId = payBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payBean.getNoncestr();
        request.timeStamp = payBean.getTimestamp();
        request.sign = payBean.getPaySign();
        api.sendReq(request);
    }


    /**
     * 微信回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent event) {
        // Only the page the user can see reacts, since each registered instance gets the event and
        // orderNum belongs to one instance. Status 0 or -1 queries the order, which returns as
        // type 45, and any other status shows the unfinished-order dialog.
        if (getUserVisibleHint()) {
            if (event.getStatus() == 0 || event.getStatus() == -1) {
                mViewModel.queryOrderListen(orderNum, "");
            } else {
                new SingleChoiceDialog.Builder(getActivity())
                        .setContent("订单未完成，请在'我的订单->未完成'中继续完成！")
                        .setTitle(getActivity().getResources().getString(R.string.dialog_title))
                        .setActionButton(getActivity().getResources().getString(R.string.dialog_ok), null)
                        .setCancelable(false)
                        .setCancelableOnTouchOutside(false)
                        .create().show();
            }
        }
    }

    /**
     * 刷新订单列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderPayListener(SizeEvent event) {
        // Reloads the current page, not page 1, and sets isLoad so a later visibility hint does
        // not load again.
        statusLayoutManager.showLoading();
        getOrderList(page);
        isLoad = true;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated, so a destroyed fragment no longer gets
        // pay or reload events.
        EventBus.getDefault().unregister(this);
    }
}
