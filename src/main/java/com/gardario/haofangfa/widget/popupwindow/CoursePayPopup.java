/*
 * Shows a pay-choice popup for either a single course or a package's VIP card, with a plain price
 * option and a key-count option. bindData fills the views once in the constructor. It prefers the
 * course and falls back to the package's card, and payType 10 overlays another package's card on
 * the course. Each option tap reports a choice through PayChoiceListener and closes the popup.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.bean.CoursePackageDetailsBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

public class CoursePayPopup extends BasePopup {

    private PayChoiceListener callback;
    private ImageView closeView;
    private RoundedImageView iconView;
    private TextView nameView;
    private TextView priceView;
    private LinearLayout keyLayout;
    private TextView keyView;
    private TextView keyPriceView;
    private Context context;
    private CourseDetailsBean.CourseInfoEntityBean courseInfo;
    /**
     * Used only when courseInfo is null; its VIP card supplies every shown value.
     */
    private CoursePackageDetailsBean coursePackage;
    /**
     * Only the value 10 changes behaviour here: it swaps the shown card data and changes which
     * callback the price tap makes.
     */
    private int payType;
    /**
     * The package used with payType 10; it is also the object handed back through
     * onVipCardSelected.
     */
    private CoursePackageDetailsBean coursePackageDetails;
    private RelativeLayout backgroundLayout;

    /**
     * The two package arguments differ: the third goes to coursePackageDetails and the last to
     * coursePackage. bindData runs straight after super(context), so the views must already be
     * bound by then.
     */
    public CoursePayPopup(Context context, int payType, CoursePackageDetailsBean coursePackageDetails, PayChoiceListener callback, CourseDetailsBean.CourseInfoEntityBean courseInfoEntityBean, CoursePackageDetailsBean coursePackageDetailsBean) {
        super(context);
        this.callback = callback;
        this.context = context;
        this.courseInfo = courseInfoEntityBean;
        this.coursePackage = coursePackageDetailsBean;
        this.payType = payType;
        this.coursePackageDetails = coursePackageDetails;
        bindData();
    }

    /**
     * Course info wins whenever it is present. The package's card is used only when courseInfo is
     * null, and if both are null the views keep their layout defaults.
     */
    private void bindData() {
        if (courseInfo != null) {
            ImageUtils.loadDefaultIconImage(context, courseInfo.getCourseimgurl(), iconView);
            nameView.setText(courseInfo.getCoursename());
            // Appending an empty string turns the number into text. TextView.setText with an int
            // would treat the value as a string resource id instead.
            priceView.setText(courseInfo.getActivityprice() + "");
            keyPriceView.setText(courseInfo.getActivityprice() + "");
            keyView.setText(courseInfo.getNeedCardNumber() + "");
            // An isCardBuy of 0 leaves only the plain price visible. Any other value shows the key
            // row and hides the plain price.
            if (courseInfo.getIsCardBuy() == 0) {
                keyLayout.setVisibility(View.GONE);
                priceView.setVisibility(View.VISIBLE);
            } else {
                keyLayout.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);
            }
            // payType 10 shows the package's VIP card over the course data
            if (payType == 10) {
                // Only the texts, icon and background are swapped. Whether the price or the key
                // row shows still follows the course's isCardBuy set above.
                if (coursePackageDetails != null) {
                    backgroundLayout.setBackground(context.getResources().getDrawable(R.mipmap.class_detail_pay_card_bg));
                    priceView.setText(coursePackageDetails.getVipCardEntity().getCardprice() + "");
                    keyPriceView.setText(coursePackageDetails.getVipCardEntity().getCardprice() + "");
                    ImageUtils.loadDefaultIconImage(context, coursePackageDetails.getVipCardEntity().getCardimg(), iconView);
                    nameView.setText(coursePackageDetails.getVipCardEntity().getCardname());
                    keyView.setText(coursePackageDetails.getVipCardEntity().getNeedCardNumberNew() + "");
                }
            }
        } else {
            if (coursePackage != null) {
                if (coursePackage.getVipCardEntity() != null) {
                    ImageUtils.loadDefaultIconImage(context, coursePackage.getVipCardEntity().getCardimg(), iconView);
                    nameView.setText(coursePackage.getVipCardEntity().getCardname());
                    priceView.setText(coursePackage.getVipCardEntity().getCardprice() + "");
                    keyPriceView.setText(coursePackage.getVipCardEntity().getCardprice() + "");
                    keyView.setText(coursePackage.getVipCardEntity().getNeedCardNumberNew() + "");
                    // This applies the same visibility rule as the course branch, but it uses the
                    // card's isCardBuyNew flag.
                    if (coursePackage.getVipCardEntity().getIsCardBuyNew() == 0) {
                        keyLayout.setVisibility(View.GONE);
                        priceView.setVisibility(View.VISIBLE);
                    } else {
                        keyLayout.setVisibility(View.VISIBLE);
                        priceView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.class_detail_pay_pop_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        closeView.setOnClickListener(view -> {
            this.dismiss();
        });
        // Each option reports only when a callback is set, and then it closes the popup. With no
        // callback, a tap does nothing and the popup stays open.
        priceView.setOnClickListener(view -> {
            if (callback != null) {
                // With payType 10 the price tap returns the whole package instead of a pay type;
                // otherwise it reports type 0.
                if (payType == 10) {
                    callback.onVipCardSelected(coursePackageDetails);
                } else {
                    callback.onPayTypeSelected(0);
                }
                this.dismiss();
            }
        });
        // The key row's price reports the same type 0 as the plain price, while the key count
        // below reports type 1.
        keyPriceView.setOnClickListener(view -> {
            if (callback != null) {
                callback.onPayTypeSelected(0);
                this.dismiss();
            }
        });
        keyView.setOnClickListener(view -> {
            if (callback != null) {
                callback.onPayTypeSelected(1);
                this.dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        backgroundLayout = (RelativeLayout) view.findViewById(R.id.rl_bg);
        closeView = (ImageView) view.findViewById(R.id.iv_close);
        iconView = (RoundedImageView) view.findViewById(R.id.riv_icon);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        priceView = (TextView) view.findViewById(R.id.tv_price);
        keyLayout = (LinearLayout) view.findViewById(R.id.ll_key);
        keyView = (TextView) view.findViewById(R.id.tv_key);
        keyPriceView = (TextView) view.findViewById(R.id.tv_key_price);
    }

    /**
     * A type of 0 comes from the price views and a type of 1 from the key-count view.
     * onVipCardSelected is called only by the price view when payType is 10.
     */
    public interface PayChoiceListener {
        public void onPayTypeSelected(int type);
        public void onVipCardSelected(CoursePackageDetailsBean coursePackageDetails);
    }
}
