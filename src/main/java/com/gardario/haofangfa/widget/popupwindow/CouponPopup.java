/*
 * Lets the user pick at most one coupon from a list, or none, and reports the choice when it is
 * confirmed. The constructor stores the list and the initial index, then setupCoupons preselects
 * that coupon, writes the summary text and binds a RecyclerView adapter. Row taps and the
 * no-coupon button rewrite the shared selectedCoupon, clickedIndex and initialIndex fields and
 * each coupon's select flag. The confirm button serializes selectedCoupon with Gson and passes it,
 * with clickedIndex, to the listener. initViews must already have filled the view fields when
 * setupCoupons runs, since setupCoupons uses them right after super(context).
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
import com.gardario.haofangfa.bean.MemberVipPayInfoBean.CouponList;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CouponPopup extends BasePopup {

    public interface OnCouponSelectListener {
        /**
         * coupon is the Gson JSON of the chosen coupon, or the text "null" when no coupon is
         * chosen. index is -1 when no coupon is chosen.
         */
        void onCouponSelected(String coupon, int index);
    }


    private OnCouponSelectListener listener;


    private CommonAdapter<CouponList> couponAdapter;

    private Context context;

    //优惠券列表
    private List<CouponList> coupons;

    //当前优惠券  默认选择第一个
    private CouponList selectedCoupon;

    //点击当前优惠券的位置
    private int clickedIndex = -1;

    private RelativeLayout rootLayout;

    //关闭
    private ImageView closeButton;

    //用户选择的优惠券文案展示
    private TextView userText;

    //可用的优惠
    private RecyclerView couponList;

    //完成选择此优惠按钮
    private TextView confirmButton;

    //暂不使用优惠券textview
    private TextView noCouponButton;

    /**
     * initialIndex is assigned before setupCoupons because that method reads it. It must be -1 or
     * a valid index into coupons, otherwise coupons.get throws.
     */
    public CouponPopup(Context context, List<CouponList> coupons, int initialIndex, OnCouponSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.coupons = coupons;
        this.initialIndex = initialIndex;

        setupCoupons();
    }

    /**
     * Index of the preselected coupon, or -1 for none. It is set to -1 as soon as the user taps a
     * row or chooses no coupon, so convert stops forcing that row back to selected on later binds.
     */
    private int initialIndex;

    private boolean showDefault = true;

    protected void setupCoupons() {
        // With an empty list nothing is bound: no adapter is created, selectedCoupon stays null
        // and clickedIndex stays -1, so confirming reports no coupon.
        if (coupons.size() > 0) {
            // The recommended coupon is preselected without a tap, with its index, and none when
            // none is recommended.
            selectedCoupon = initialIndex >= 0 ? coupons.get(initialIndex) : null;
            // clickedIndex mirrors initialIndex, so confirming without any tap still reports the
            // preselected row.
            clickedIndex = initialIndex;
            // 设置默认选中项
            LogUtils.logDebug("mSelectCoupon = " + initialIndex);
            // Only a recommended coupon writes the summary with its cost; otherwise userText keeps
            // whatever the layout gives it.
            if (initialIndex >= 0) {
                userText.setText(Html.fromHtml("默认选中推荐优惠，使用优惠券1张，共抵扣 <font color='#F95119'>¥" + coupons.get(initialIndex).getCost() + "</font>"));
            }
            // 初始化优惠券列表
            couponList.setLayoutManager(new LinearLayoutManager(context));
            // convert runs for each bound row. Besides filling the row, it wires that row's tap
            // handler and, on every bind, reassigns the shared no-coupon handler, so the closure
            // from the last bound row is the one in effect.
            couponAdapter = new CommonAdapter<CouponList>(context, R.layout.coupon_item, coupons) {
                @Override
                protected void convert(ViewHolder holder, CouponList couponList1, int position) {

                    // 设置各优惠券内容
                    if (initialIndex == position) {
                        // This only marks the row while initialIndex still points at it. Flags are
                        // cleared only by the tap and no-coupon handlers, which reset all rows.
                        couponList1.setSelect(true);
                    }
                    //判断是抵扣券还是满减券
                    if (couponList1.getFtype() == 0) {
                        holder.setText(R.id.tv_quan, "抵扣券");
                    } else {
                        holder.setText(R.id.tv_quan, "满减券");
                    }
                    // Ftype doubles as the threshold amount: 0 shows the deduction label, while
                    // any other value such as 100 gives "满100可用".
                    String s = couponList1.getFtype() == 0 ? "抵扣券" : "满" + couponList1.getFtype() + "可用";
                    holder.setText(R.id.coupon_item_type, s);
                    holder.setText(R.id.coupon_item_money, DecimalUtils.formatDecimal(Double.valueOf(couponList1.getCost())));
                    // A null title falls back to the store-wide label. Both forms keep the same
                    // full-width-space prefix.
                    String s1 = couponList1.getTitle() == null ? "　　　  全场可用" : "　　　  " + couponList1.getTitle();
                    holder.setText(R.id.coupon_item_type_name, s1);
                    // Every row hides the status text, the share area and the regular time view,
                    // and shows the popup's own time view instead.
                    holder.getView(R.id.coupon_item_status_tv).setVisibility(View.GONE);
                    holder.getView(R.id.coupon_item_coupon_ll).setBackgroundResource(R.mipmap.deduction_coupon_icon);
                    holder.getView(R.id.tv_quan).setBackgroundResource(R.drawable.bg_circle16_ffab17);
                    holder.getView(R.id.ll_coupon_share).setVisibility(View.GONE);
                    holder.getView(R.id.ll_coupon_pop_time).setVisibility(View.VISIBLE);
                    holder.setText(R.id.pop_coupon_item_time, couponList1.getTime());
                    holder.getView(R.id.coupon_item_time).setVisibility(View.GONE);

                    //复选框
                    CheckBox checkBox = holder.getView(R.id.checkbox_pop_conins);
                    //点击复选框逻辑
                    LinearLayout checkBoxLayout = holder.getView(R.id.ll_checkbox);
                    checkBoxLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The summary may have been hidden by the no-coupon button, so a tap
                            // shows it again.
                            userText.setVisibility(View.VISIBLE);
                            //先清空所有选中指定位置
                            for (int i = 0; i < coupons.size(); i++) {
                                coupons.get(i).setSelect(false);
                            }
                            couponList1.setSelect(true);
                            selectedCoupon = couponList1;
                            clickedIndex = position;
                            initialIndex = -1;
                            String s1 = "默认选中推荐优惠，使用优惠券1张，共抵扣 <font color='#F95119'>¥" + coupons.get(clickedIndex).getCost() + "</font>";
                            userText.setText(Html.fromHtml(s1));
                            notifyDataSetChanged();
                        }
                    });

                    // The checkbox follows only the model's select flag. It is set on every bind
                    // because a recycled holder keeps the previous row's checked state.
                    if (couponList1.isSelect()) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }

                    //暂不使用
                    noCouponButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userText.setVisibility(View.GONE);
                            selectedCoupon = null;
                            initialIndex = -1;
                            clickedIndex = -1;
                            for (int i = 0; i < coupons.size(); i++) {
                                coupons.get(i).setSelect(false);
                            }
                            notifyDataSetChanged();
                        }
                    });


                }
            };

            couponList.setAdapter(couponAdapter);

        }
    }


    protected void initAdapter() {

    }

    @Override
    protected void initListeners() {
        //关闭
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //完成
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the confirm button does nothing and the popup stays open.
                if (listener != null) {
                    Gson gson = new Gson();
                    String s = gson.toJson(selectedCoupon);
                    listener.onCouponSelected(s, clickedIndex);
                    dismiss();
                }
            }
        });


    }

    @Override
    protected void initViews(View inflateView) {
        rootLayout = (RelativeLayout) inflateView.findViewById(R.id.layout_root);
        closeButton = (ImageView) inflateView.findViewById(R.id.iv_pop_order_coupon_close);
        userText = (TextView) inflateView.findViewById(R.id.tv_pop_order_coupon_user);
        couponList = (RecyclerView) inflateView.findViewById(R.id.recycle_pop_order_coupon);
        confirmButton = (TextView) inflateView.findViewById(R.id.tv_pop_order_coupon_sure);
        noCouponButton = (TextView) inflateView.findViewById(R.id.tv_pop_order_no_coupon);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_coupon_pop_layout;
    }

}
