/*
 * Shows one CouponBean.ResultListBean as a share card and passes its id to a CouponListener when
 * the user taps the friend or circle share area. The constructor stores the coupon, display type
 * and listener, then calls bindCoupon to fill the views. bindCoupon reads the view fields, so
 * initViews must already have set them when the constructor body runs. initListeners wires the
 * close icon to dismiss and both share areas to the listener, each passing the coupon id as a
 * string.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CouponBean;

/*
 * description:优惠券分享弹窗
 */
public class CouponPopup2 extends BasePopup {

    private Context context;
    private LinearLayout couponLayout;
    private ImageView closeIcon;
    private TextView quanText;
    private TextView moneyText;
    private TextView typeText;
    private TextView typeNameText;
    private TextView timeText;
    private LinearLayout shareLayout;
    private TextView statusText;
    private LinearLayout friendShareLayout;
    private LinearLayout circleShareLayout;
    private LinearLayout popTimeLayout;
    private TextView popTimeText;
    private TextView remarkText;

    private CouponListener listener;
    private CouponBean.ResultListBean coupon;
    /**
     * Only the value 1 switches bindCoupon to the relative validity text; any other value shows
     * the fixed period.
     */
    private int type;

    public CouponPopup2(Context context,  CouponBean.ResultListBean coupon, int type,CouponListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.coupon = coupon;
        this.type = type;
        bindCoupon();
    }

    /**
     * Fills the card. An ftype of 0 picks the deduction label, and any other ftype is shown as the
     * spend threshold: ftype 100 gives "满100可用". Whatever the coupon, the status text and pop time
     * row are hidden, the share row is shown, and the same two background resources are applied.
     */
    protected void bindCoupon() {
        //这里填充数据，样式根据情况而定
        String typeNameStr;
        if (coupon.getFtype() == 0) {//抵扣券
            quanText.setText("抵扣券");
            typeNameStr = "抵扣券";
        } else {//满减券
            typeNameStr = "满" + coupon.getFtype() + "可用";
            quanText.setText("满减券");
        }
        typeText.setText(typeNameStr);
        moneyText.setText(""+coupon.getCost());
        // A null title falls back to the all-coupons text. Both branches start with the same
        // full-width spaces, so the text lines up either way.
        typeNameText.setText(coupon.getTitle() == null ? "　　　  全场可用" : "　　　  " + coupon.getTitle());
        statusText.setVisibility(View.GONE);
        couponLayout.setBackgroundResource(R.mipmap.deduction_coupon_icon);
        quanText.setBackgroundResource(R.drawable.bg_circle16_ffab17);
        shareLayout.setVisibility(View.VISIBLE);
        popTimeLayout.setVisibility(View.GONE);
        // With type 1 the validity is relative: validDate 7 gives "7天有效期" and the remark is
        // hidden. Any other type shows getTime() as given and shows the remark.
        if (type == 1) {//使用期限展示为获取的时间开始算起
            timeText.setText(coupon.getValidDate() + "天有效期");
            remarkText.setVisibility(View.GONE);
        } else {//使用期限展示固定时间段
            timeText.setText(coupon.getTime());
            remarkText.setVisibility(View.VISIBLE);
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
        friendShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; then a share tap does nothing and the popup stays
                // open.
                if (listener != null) {
                    listener.onFriendShare(coupon.getId()+"");
                }
            }
        });
        circleShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCircleShare(coupon.getId()+"");
                }
            }
        });
    }

    @Override
    protected void initViews(View view) {
        closeIcon = view.findViewById(R.id.iv_pop_order_coupon_close);
        couponLayout = view.findViewById(R.id.coupon_item_coupon_ll);
        moneyText = view.findViewById(R.id.coupon_item_money);
        typeText = view.findViewById(R.id.coupon_item_type);
        quanText = view.findViewById(R.id.tv_quan);
        typeNameText = view.findViewById(R.id.coupon_item_type_name);
        timeText = view.findViewById(R.id.coupon_item_time);
        shareLayout = view.findViewById(R.id.ll_coupon_share);
        statusText = view.findViewById(R.id.coupon_item_status_tv);
        friendShareLayout = view.findViewById(R.id.share_to_wechat_friend);
        circleShareLayout = view.findViewById(R.id.share_to_wechat_circle);
        popTimeLayout = view.findViewById(R.id.ll_coupon_pop_time);
        popTimeText = view.findViewById(R.id.pop_coupon_item_time);
        remarkText = view.findViewById(R.id.tv_remark);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_friend_coupon_pop_layout;
    }

    @Override
    protected void initData() {

    }


    /**
     * Callback for the two share areas. Both receive getId() joined to an empty string, so a
     * numeric id arrives as its decimal text.
     */
    public interface CouponListener
    {
        void onFriendShare(String couponId);
        void onCircleShare(String couponId);
    }
}
