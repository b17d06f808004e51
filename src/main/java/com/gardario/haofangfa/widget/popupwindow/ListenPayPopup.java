/*
 * Shows a pay-choice popup for either a VIP card or a course. payType picks which of the two is
 * bound once in the constructor. The price views report pay type 0 and the key-count view reports
 * pay type 1 through PayTypeListener, and each tap then closes the popup.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.bean.CoursePackageDetailsBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

public class ListenPayPopup extends BasePopup {
    private PayTypeListener callback;
    private ImageView closeView;
    private RoundedImageView iconView;
    private TextView nameView;
    private TextView priceView;
    private LinearLayout keyLayout;
    private TextView keyView;
    private TextView keyPriceView;
    private Context context;
    private CourseDetailsBean.CourseInfoEntityBean courseInfo;
    private CoursePackageDetailsBean.VipCardEntityBean vipCard;
    /**
     * Only the value 3 selects the VIP card; every other value shows the course.
     */
    private int payType;

    /**
     * bindData runs straight after super(context), so the views must already be bound by then.
     * Only the object that payType selects is read, so the other one may be null.
     */
    public ListenPayPopup(Context context, PayTypeListener callback, CourseDetailsBean.CourseInfoEntityBean courseInfoEntityBean, CoursePackageDetailsBean.VipCardEntityBean vipCardEntityBean, int payType) {
        super(context);
        this.callback = callback;
        this.context = context;
        this.courseInfo = courseInfoEntityBean;
        this.vipCard = vipCardEntityBean;
        this.payType = payType;
        bindData();
    }

    private void bindData() {
        // payType 3 shows the VIP card, any other value shows the course
        if (payType == 3) {
            // A null card, or a null course in the other branch, binds nothing and leaves the
            // views at their layout defaults.
            if (vipCard != null) {
                ImageUtils.loadImageThreeFour(context, vipCard.getCardimg(), iconView);
                nameView.setText(vipCard.getCardname());
                priceView.setText(vipCard.getCardprice() + "");
                keyPriceView.setText(vipCard.getCardprice() + "");
                // Only the key row is hidden for a card. priceView's visibility is not set in this
                // branch, so it keeps whatever the layout gives it.
                keyLayout.setVisibility(View.GONE);
            }
        } else {
            if (courseInfo != null) {
                ImageUtils.loadImageThreeFour(context, courseInfo.getCourseimgurl(), iconView);
                nameView.setText(courseInfo.getCoursename());
                // Appending an empty string makes the number text rather than a resource id for
                // setText.
                priceView.setText(courseInfo.getActivityprice() + "");
                keyPriceView.setText(courseInfo.getActivityprice() + "");
                keyView.setText(courseInfo.getNeedCardNumber() + "");
                // An isCardBuy of 0 shows only the plain price. Any other value shows the key row,
                // with its price and needed key count, and hides the plain price.
                if (courseInfo.getIsCardBuy() == 0) {
                    keyLayout.setVisibility(View.GONE);
                    priceView.setVisibility(View.VISIBLE);
                } else {
                    keyLayout.setVisibility(View.VISIBLE);
                    priceView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.class_detail_pay_pop_listen_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        closeView.setOnClickListener(view -> {
            this.dismiss();
        });
        // With no callback set, the tap does nothing and the popup stays open, because dismiss
        // sits inside the null check.
        priceView.setOnClickListener(view -> {
            if (callback != null) {
                callback.onPayTypeSelected(0);
                this.dismiss();
            }
        });
        // This reports the same type 0 as the plain price, so the caller cannot tell which of the
        // two price views was tapped.
        keyPriceView.setOnClickListener(view -> {
            if (callback != null) {
                callback.onPayTypeSelected(0);
                this.dismiss();
            }
        });
        // Only this key-count view reports type 1.
        keyView.setOnClickListener(view -> {
            if (callback != null) {
                callback.onPayTypeSelected(1);
                this.dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        closeView = (ImageView) view.findViewById(R.id.iv_close);
        iconView = (RoundedImageView) view.findViewById(R.id.riv_icon);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        priceView = (TextView) view.findViewById(R.id.tv_price);
        keyLayout = (LinearLayout) view.findViewById(R.id.ll_key);
        keyView = (TextView) view.findViewById(R.id.tv_key);
        keyPriceView = (TextView) view.findViewById(R.id.tv_key_price);
    }

    /**
     * Receives 0 when a price view is tapped and 1 when the key count is tapped.
     */
    public interface PayTypeListener {
        public void onPayTypeSelected(int type);
    }
}
