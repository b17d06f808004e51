/*
 * Shows the order's coupons read-only, with a notice of how many coupons the account holds and
 * that each order can use only one. The constructor copies the coupon list and fills the recycler
 * through setupTipsList, which uses views that initViews must have bound already. The confirm
 * button only dismisses. Rows reuse the coupon-item labelling with the checkbox area hidden, so no
 * row can be selected.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.OrderBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderCouponTipsPopup extends BasePopup {

    private RelativeLayout rootLayout;
    private TextView tipsText;
    private RecyclerView tipsRecycler;
    private TextView sureText;

    private OnCouponTipsListener listener;
    private Context popupContext;
    private List<OrderBean.ResultListBean> couponList;
    private CommonAdapter<OrderBean.ResultListBean> tipsAdapter;
    private OrderBean orderBean;

    /**
     * Declares no callbacks; the listener passed to the constructor is only stored.
     */
    public interface OnCouponTipsListener {

    }

    /**
     * The order's result list must be non-null, because ArrayList.addAll throws on null.
     */
    public OrderCouponTipsPopup(Context context, OrderBean orderBean, OnCouponTipsListener listener) {
        super(context);
        this.popupContext = context;
        this.listener = listener;
        this.orderBean = orderBean;
        couponList = new ArrayList<>();
        couponList.addAll(this.orderBean.getResultList());
        setupTipsList();
    }

    protected void setupTipsList() {
        // An empty list sets no adapter and leaves the notice text as the layout sets it.
        if (couponList.size() > 0) {
            // The count is the list size, so three coupons give a notice that begins 您账户有3张优惠券.
            // The one-coupon warning is coloured through a font tag.
            String tips = "您账户有" + couponList.size() + "张优惠券, <font color='#F95119'>每次下单只能使用一张券</font>\n建议您可以分开下单以免浪费优惠券哦~";
            tipsText.setText(Html.fromHtml(tips));
            tipsRecycler.setLayoutManager(new LinearLayoutManager(popupContext));
            tipsAdapter = new CommonAdapter<OrderBean.ResultListBean>(
                    popupContext, R.layout.coupon_order_item, couponList) {
                @Override
                protected void convert(ViewHolder holder, OrderBean.ResultListBean resultBean, int position) {

                    String couponType = "抵扣券";
                    // Same labelling as the selection popup: ftype 0 is a plain deduction coupon,
                    // and any other value is printed as the spend threshold, so ftype 50 reads
                    // 满50可用.
                    if (resultBean.getFtype() == 0) {
                        holder.setText(R.id.tv_quan, "抵扣券");
                    } else {
                        couponType = "满" + resultBean.getFtype() + "可用";
                        holder.setText(R.id.tv_quan, "满减券");
                    }
                    holder.setText(R.id.coupon_item_type, couponType);
                    holder.setText(R.id.coupon_item_money, resultBean.getCost() + "");
                    holder.setText(R.id.coupon_item_type_name, (resultBean.getTitle() == null ? "　　　  全场可用" : ("　　　  " + resultBean.getTitle())));
                    holder.getView(R.id.coupon_item_status_tv).setVisibility(View.GONE);
                    holder.getView(R.id.coupon_item_coupon_ll).setBackgroundResource(R.mipmap.deduction_coupon_icon);
                    holder.getView(R.id.tv_quan).setBackgroundResource(R.drawable.bg_circle16_ffab17);
                    holder.getView(R.id.ll_coupon_share).setVisibility(View.GONE);
                    holder.getView(R.id.ll_coupon_pop_time).setVisibility(View.VISIBLE);
                    holder.setText(R.id.pop_coupon_item_time, resultBean.getTime());
                    holder.getView(R.id.coupon_item_time).setVisibility(View.GONE);
                    // Hiding the checkbox container makes rows display-only; no item click
                    // listener is set either.
                    holder.getView(R.id.ll_checkbox).setVisibility(View.GONE);
                }
            };
            tipsRecycler.setAdapter(tipsAdapter);
        }
    }

    @Override
    protected void initListeners() {
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.layout_root);
        tipsText = (TextView) view.findViewById(R.id.tv_pop_order_coupon_tips_des);
        tipsRecycler = (RecyclerView) view.findViewById(R.id.recycle_pop_order_coupon_tips);
        sureText = (TextView) view.findViewById(R.id.tv_pop_order_coupon_tips_sure);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_coupon_pop_tips_layout;
    }
}
