/*
 * Shows a popup listing the order's coupons so the user can pick one or none, then hands the
 * choice back through CouponCallback. The constructor stores the list and the recommended index,
 * then builds the adapter. Item taps and the no-coupon button rewrite the shared fields
 * couponsListBean, selectIndex and defatleSelect. The confirm button reads those fields,
 * serializes the coupon with Gson and passes it with its index. When the list is empty no adapter
 * is built, and confirm sends Gson's JSON for null with index -1.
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
import com.gardario.haofangfa.bean.BookMarkSureOrderBean;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CouponSelectPopup extends BasePopup {

    private RelativeLayout rlRoot;
    private ImageView ivClose;
    private TextView tvUser;
    private RecyclerView recycler;
    private TextView tvSure;

    private Context context;
    private List<BookMarkSureOrderBean.CouponsListBean> couponsListBeans;
    /**
     * Index of the recommended coupon, or -1 for none. It must be -1 or a valid index, since
     * initList reads the list at it. Once the user taps any item or the no-coupon button it is set
     * to -1, so rebinding no longer forces the recommended row back to checked.
     */
    private int defatleSelect;

    private CouponCallback callback;
    private CommonAdapter<BookMarkSureOrderBean.CouponsListBean> adapter;

    private TextView tvNoCoupon;
    private BookMarkSureOrderBean.CouponsListBean couponsListBean;

    /**
     * -1 means no coupon is chosen. If the default is kept, confirm sends the recommended
     * coupon and its index, or -1 with no coupon when there is no recommendation.
     */
    private int selectIndex = -1;
    private boolean show = true;



    /**
     * initList runs here and touches tvUser and recycler, so initViews must already have bound
     * those views before this line is reached.
     */
    public CouponSelectPopup(Context context, List<BookMarkSureOrderBean.CouponsListBean> couponsListBeans, int defatleSelect,CouponCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.couponsListBeans = couponsListBeans;
        this.defatleSelect = defatleSelect;

        initList();

    }

    protected void initList() {
        if (couponsListBeans.size()>0) {

            // With a recommendation, the popup opens with that coupon already chosen and the
            // summary line showing its cost, so confirming straight away returns it and its index.
            this.couponsListBean = defatleSelect >= 0 ? couponsListBeans.get(defatleSelect) : null;

            if (defatleSelect >= 0) {
                selectIndex = defatleSelect;
                tvUser.setText(Html.fromHtml("默认选中推荐优惠，使用优惠券1张，共抵扣 <font color='#F95119'>¥" + couponsListBeans.get(defatleSelect).getCost() + "</font>"));
            }

            recycler.setLayoutManager(new LinearLayoutManager(context));
            adapter = new CommonAdapter<BookMarkSureOrderBean.CouponsListBean>(context, R.layout.coupon_item, couponsListBeans) {
                @Override
                protected void convert(ViewHolder holder, BookMarkSureOrderBean.CouponsListBean coupon, int position) {

                    // Marks the recommended row selected each time it binds. After any user choice
                    // defatleSelect is -1, and this no longer fires.
                    if (defatleSelect == position) {
                        coupon.setSelect(true);
                    }

                    String str = "";
                    // An ftype of 0 is labelled a deduction coupon. Any other value is shown as a
                    // spend threshold, e.g. ftype 100 gives "满100可用".
                    if (coupon.getFtype() == 0) {
                        holder.setText(R.id.tv_quan, "抵扣券");
                        str = "抵扣券";
                    } else {
                        str = "满" + coupon.getFtype() + "可用";
                        holder.setText(R.id.tv_quan, "满减券");
                    }

                    holder.setText(R.id.coupon_item_type, str);
                    // The cost goes through Double.valueOf before DecimalUtils formats it for the
                    // amount field.
                    holder.setText(R.id.coupon_item_money, "" + DecimalUtils.formatDecimal(Double.valueOf(coupon.getCost())));
                    holder.setText(R.id.coupon_item_type_name,
                            (coupon.getTitle() == null ? "　　　  全场可用" : ("　　　  " + coupon.getTitle())));

                    holder.getView(R.id.coupon_item_status_tv).setVisibility(View.GONE);
                    holder.getView(R.id.coupon_item_coupon_ll).setBackgroundResource(R.mipmap.deduction_coupon_icon);
                    holder.getView(R.id.tv_quan).setBackgroundResource(R.drawable.bg_circle16_ffab17);
                    holder.getView(R.id.ll_coupon_share).setVisibility(View.GONE);
                    holder.getView(R.id.ll_coupon_pop_time).setVisibility(View.VISIBLE);
                    holder.setText(R.id.pop_coupon_item_time, coupon.getTime());
                    holder.getView(R.id.coupon_item_time).setVisibility(View.GONE);

                    CheckBox checkbox_pop_conins = holder.getView(R.id.checkbox_pop_conins);

                    LinearLayout llCheckbox = holder.getView(R.id.ll_checkbox);
                    llCheckbox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Keeps a single choice: every coupon is cleared, then only the tapped
                            // one is set. The popup fields record it, so confirm returns this
                            // coupon and its position.
                            tvUser.setVisibility(View.VISIBLE);
                            for (int i = 0; i < couponsListBeans.size(); i++) {
                                couponsListBeans.get(i).setSelect(false);
                            }
                            coupon.setSelect(true);
                            couponsListBean = coupon;
                            selectIndex = position;
                            defatleSelect=-1;
                            tvUser.setText(Html.fromHtml("默认选中推荐优惠，使用优惠券1张，共抵扣 <font color='#F95119'>¥" + couponsListBeans.get(selectIndex).getCost() + "</font>"));
                            notifyDataSetChanged();
                        }
                    });

                    //选中
                    if (coupon.isSelect()) {
                        // The checkbox is set on both branches because rows are recycled, and a
                        // reused view could otherwise keep a stale check.
                        checkbox_pop_conins.setChecked(true);
                    } else {
                        checkbox_pop_conins.setChecked(false);
                    }

                    // Choosing no coupon hides the summary, drops the chosen coupon, sets both
                    // indexes to -1 and clears all flags, so confirm sends null JSON with -1.
                    tvNoCoupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            tvUser.setVisibility(View.GONE);

                            couponsListBean = null;

                            defatleSelect=-1;
                            selectIndex = -1;
                            for (int i = 0; i < couponsListBeans.size(); i++) {
                                couponsListBeans.get(i).setSelect(false);
                            }
                            notifyDataSetChanged();
                        }
                    });


                }
            };

            recycler.setAdapter(adapter);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_coupon_pop_layout;
    }

    @Override
    protected void initViews(View popupView) {
        rlRoot = popupView.findViewById(R.id.layout_root);
        ivClose = popupView.findViewById(R.id.iv_pop_order_coupon_close);
        tvUser = popupView.findViewById(R.id.tv_pop_order_coupon_user);
        recycler = popupView.findViewById(R.id.recycle_pop_order_coupon);
        tvSure = popupView.findViewById(R.id.tv_pop_order_coupon_sure);
        tvNoCoupon = popupView.findViewById(R.id.tv_pop_order_no_coupon);
    }

    @Override
    protected void initListeners() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // With no callback the button does nothing, and the popup stays open.
                if (callback != null) {

                    Gson gson = new Gson();
                    // couponsListBean is null after choosing no coupon or with an empty list, and
                    // Gson writes that as the string "null".
                    String jsonString = gson.toJson(couponsListBean);

                    callback.onCouponSelected(jsonString,selectIndex);

                    dismiss();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 优惠券的回调
     */
    public interface CouponCallback {

        /**
         * couponBean is the chosen coupon as JSON and couponIndex is its list position, or "null"
         * and -1 when none was chosen.
         */
        void onCouponSelected(String couponBean, int couponIndex);
    }


}
