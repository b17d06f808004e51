/*
 * Lets the user pick at most one coupon for an order from a list and reports the choice back. The
 * constructor copies the order's coupon list and builds the adapter through setupCouponList, which
 * needs the views from initViews to be bound already. Selection lives in selectedPosition,
 * lastClickedPosition and selectedCoupon. The row click handler and the no-coupon button update
 * these fields, and every bind rewrites each row's select flag from selectedPosition. The confirm
 * button turns selectedCoupon into JSON with Gson and passes it, with lastClickedPosition, to the
 * listener.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.OrderBean;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCouponPopup extends BasePopup {

    private RelativeLayout rootLayout;
    private ImageView closeIcon;
    private TextView couponUserText;
    private RecyclerView couponRecycler;
    private TextView sureText;
    private TextView noCouponText;

    private boolean useDefaultSelection = true;
    private OnCouponSelectListener listener;
    private Context popupContext;
    private List<OrderBean.ResultListBean> couponList;
    private CommonAdapter<OrderBean.ResultListBean> couponAdapter;
    /**
     * Row tapped most recently, or the starting position; a second tap on the same row toggles it
     * instead of selecting it again.
     */
    private int lastClickedPosition;
    /**
     * Index of the checked row, or -1 when none is checked; convert reads it to set each row's
     * checkbox.
     */
    private int selectedPosition;
    private OrderBean orderBean;
    /**
     * Coupon handed to the listener on confirm; null means no coupon.
     */
    private OrderBean.ResultListBean selectedCoupon;
    private Map<Integer, String> indexToLabel = new HashMap<>();

    public interface OnCouponSelectListener {
        public void onCouponSelected(String couponItem, int selectPosition);
    }

    /**
     * selectPosition is the row checked at first, or -1 for none. Any value of 0 or more must be a
     * valid index into the order's result list, because setupCouponList reads that entry. The
     * result list must be non-null, because ArrayList.addAll throws on null.
     */
    public OrderCouponPopup(Context context, OrderBean orderBean, int selectPosition, OnCouponSelectListener listener) {
        super(context);
        this.popupContext = context;
        this.listener = listener;
        this.orderBean = orderBean;
        lastClickedPosition = selectPosition;
        this.selectedPosition = selectPosition;
        couponList = new ArrayList<>();
        couponList.addAll(this.orderBean.getResultList());
        setupCouponList();
    }

    protected void setupCouponList() {
        // An empty coupon list leaves the recycler without an adapter and the hint text as the
        // layout sets it.
        if (couponList.size() > 0) {
            if (selectedPosition >= 0) {
                selectedCoupon = couponList.get(selectedPosition);
            }
            if (selectedPosition == -1) {
                couponUserText.setVisibility(View.GONE);
            } else {
                // Example: a default coupon with cost 10 makes the hint end in ¥10, and
                // Html.fromHtml renders the font tag around the amount as coloured text.
                String description = "默认选中推荐优惠，使用优惠券1张，共抵扣 <font color='#F95119'>¥" + couponList.get(selectedPosition).getCost() + "</font>";
                couponUserText.setText(Html.fromHtml(description));
            }
            couponRecycler.setLayoutManager(new LinearLayoutManager(popupContext));
            couponAdapter = new CommonAdapter<OrderBean.ResultListBean>(
                    popupContext, R.layout.coupon_item, couponList) {
                @Override
                protected void convert(ViewHolder holder, OrderBean.ResultListBean resultBean, int position) {
                    // The flag is set from selectedPosition on every bind, so shared coupon objects
                    // do not keep a select flag from an earlier popup.
                    resultBean.setSelect(selectedPosition == position);
                    String couponType = "抵扣券";
                    // Ftype 0 marks a plain deduction coupon; any other value is shown as the
                    // spend threshold, so ftype 100 gives the label 满100可用.
                    if (resultBean.getFtype() == 0) {
                        holder.setText(R.id.tv_quan, "抵扣券");
                    } else {
                        couponType = "满" + resultBean.getFtype() + "可用";
                        holder.setText(R.id.tv_quan, "满减券");
                    }
                    holder.setText(R.id.coupon_item_type, couponType);
                    holder.setText(R.id.coupon_item_money, resultBean.getCost() + "");
                    // A null title falls back to the all-items text; both forms keep the same
                    // full-width space indent.
                    holder.setText(R.id.coupon_item_type_name, (resultBean.getTitle() == null ? "　　　  全场可用" : ("　　　  " + resultBean.getTitle())));
                    holder.getView(R.id.coupon_item_status_tv).setVisibility(View.GONE);
                    holder.getView(R.id.coupon_item_coupon_ll).setBackgroundResource(R.mipmap.deduction_coupon_icon);
                    holder.getView(R.id.tv_quan).setBackgroundResource(R.drawable.bg_circle16_ffab17);
                    holder.getView(R.id.ll_coupon_share).setVisibility(View.GONE);
                    holder.getView(R.id.ll_coupon_pop_time).setVisibility(View.VISIBLE);
                    holder.setText(R.id.pop_coupon_item_time, resultBean.getTime());
                    holder.getView(R.id.coupon_item_time).setVisibility(View.GONE);
                    CheckBox checkbox = holder.getView(R.id.checkbox_pop_conins);
                    LinearLayout mLlCheck = holder.getView(R.id.ll_checkbox);
                    if (resultBean.isSelect()) {
                        checkbox.setChecked(true);
                    } else {
                        checkbox.setChecked(false);
                    }
                    // This handler is attached from inside convert, so the no-coupon button
                    // responds only after at least one row has been bound. It clears every flag
                    // and the selection, and the rebind that follows shows every checkbox
                    // unchecked.
                    noCouponText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            couponUserText.setVisibility(View.GONE);
                            selectedCoupon = null;
                            selectedPosition = -1;
                            for (int i = 0; i < couponList.size(); i++) {
                                couponList.get(i).setSelect(false);
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            couponRecycler.setAdapter(couponAdapter);
            couponAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Trace: with row 2 checked and lastClickedPosition 2, tapping row 2 flips it
                    // off, so selectedPosition becomes -1 and the hint hides. Tapping row 0
                    // instead clears every flag, checks row 0 and sets selectedPosition to 0.
                    OrderBean.ResultListBean item = couponList.get(position);
                    if (lastClickedPosition == position) {
                        if (item.isSelect()) {
                            item.setSelect(false);
                        } else {
                            item.setSelect(true);
                        }
                    } else {
                        for (int i = 0; i < couponList.size(); i++) {
                            couponList.get(i).setSelect(false);
                        }
                        selectedPosition = -1;
                        item.setSelect(true);
                    }
                    lastClickedPosition = position;
                    // The item's flag decides the final state. selectedPosition is set here
                    // because convert reapplies it to every row on the refresh below.
                    if (item.isSelect()) {
                        couponUserText.setVisibility(View.VISIBLE);
                        selectedPosition = position;
                        selectedCoupon = item;
                    } else {
                        couponUserText.setVisibility(View.GONE);
                        selectedPosition = -1;
                        selectedCoupon = null;
                    }
                    // The hint text always shows the cost of the tapped row, even when that row
                    // was just unchecked and the hint is hidden.
                    String description = "默认选中推荐优惠，使用优惠券1张，共抵扣 <font color='#F95119'>¥" + couponList.get(lastClickedPosition).getCost() + "</font>";
                    couponUserText.setText(Html.fromHtml(description));
                    couponAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    @Override
    protected void initListeners() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Gson gson = new Gson();
                    // With no coupon chosen, the listener gets an empty string in place of JSON.
                    if (selectedCoupon != null) {
                        String jsonStr = gson.toJson(selectedCoupon);
                        listener.onCouponSelected(jsonStr, lastClickedPosition);
                    } else {
                        listener.onCouponSelected("", lastClickedPosition);
                    }
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void initViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.layout_root);
        closeIcon = (ImageView) view.findViewById(R.id.iv_pop_order_coupon_close);
        couponUserText = (TextView) view.findViewById(R.id.tv_pop_order_coupon_user);
        couponRecycler = (RecyclerView) view.findViewById(R.id.recycle_pop_order_coupon);
        sureText = (TextView) view.findViewById(R.id.tv_pop_order_coupon_sure);
        noCouponText = (TextView) view.findViewById(R.id.tv_pop_order_no_coupon);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_coupon_pop_layout;
    }
}
