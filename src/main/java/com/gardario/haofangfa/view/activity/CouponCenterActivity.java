/*
 * Shows a coupon-center page with three vertical lists: coupons obtained by sharing, time-limited
 * coupons with a live countdown, and quantity-limited coupons with a remaining count. onCreate
 * registers the activity as the view model's load listener and asks for the coupon data. It then
 * builds one adapter per list over the activity's own list fields. loadSuccess fills those lists
 * from the reply, hides any empty section and refreshes the adapters; a claim reply empties the
 * lists, asks for the data again and shows a success popup. Rows whose belong flag is not 0 are
 * greyed out, and their button does nothing when tapped.
 */
package com.gardario.haofangfa.view.activity;

import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CouponCenterBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.viewModel.CartViewModel;
import com.gardario.haofangfa.widget.popupwindow.CouponGetSuccessPopup;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

//优惠券中心
public class CouponCenterActivity extends BaseActivity<CartViewModel> implements LoadStateListener {

    /**
     * All three lists use the same row layout, coupon_center_item, so each adapter sets the parts
     * of that row it needs and hides the rest.
     */
    private RecyclerView shareCouponRecycler;
    private RecyclerView timeCouponRecycler;
    private RecyclerView numCouponRecycler;
    /**
     * These are built in onCreate over the lists below; loadSuccess changes those lists in place
     * and calls notifyDataSetChanged on these adapters, replacing neither.
     */
    private CommonAdapter<CouponCenterBean.TaskListBean> shareCouponAdapter;
    private CommonAdapter<CouponCenterBean.LimitTimeListBean> timeCouponAdapter;
    private CommonAdapter<CouponCenterBean.LimitTotalListBean> numCouponAdapter;
    /**
     * These are created at once and never reassigned, because the adapters are built over these
     * objects; the data is replaced by clearing and re-adding.
     */
    private List<CouponCenterBean.TaskListBean> shareCouponList = new ArrayList<>();
    private List<CouponCenterBean.LimitTimeListBean> timeCouponList = new ArrayList<>();
    private List<CouponCenterBean.LimitTotalListBean> numCouponList = new ArrayList<>();
    /**
     * These are section containers that loadSuccess sets GONE when the matching list comes back
     * empty.
     */
    private RelativeLayout shareCouponLayout;
    private RelativeLayout timeCouponLayout;
    private RelativeLayout numCouponLayout;
    private ImageView backIcon;

    /**
     * Sets up the bar, layout and views, fires the coupon-center request, then configures the
     * three lists and their adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs; the immersion bar is likewise initialised before that call.
        transBar = true;
        ImmersionBar.with(this)
                .init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);
        bindViews();
        // The listener is registered before the request on the next line, so the reply reaches
        // loadSuccess or loadFailure in this activity.
        mViewModel.setUiListener(this);
        // The request is sent before the adapters exist; loadSuccess notifies all three adapters,
        // so it depends on running after onCreate has built them.
        mViewModel.getCouponCenter(ECApplication.getInstance().getToken());
        LinearLayoutManager shareLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        LinearLayoutManager timeLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        LinearLayoutManager numLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        shareCouponRecycler.setLayoutManager(shareLayoutManager);
        timeCouponRecycler.setLayoutManager(timeLayoutManager);
        numCouponRecycler.setLayoutManager(numLayoutManager);
        // Nested scrolling is turned off on each list, so none of them dispatches nested scroll
        // events to a scrolling parent.
        shareCouponRecycler.setNestedScrollingEnabled(false);
        timeCouponRecycler.setNestedScrollingEnabled(false);
        numCouponRecycler.setNestedScrollingEnabled(false);

        // Binds a row that is claimed by sharing: coupon type and value, up to two course images,
        // names and prices, and a valid or greyed look chosen by the belong flag.
        shareCouponAdapter = new CommonAdapter<CouponCenterBean.TaskListBean>(CouponCenterActivity.this, R.layout.coupon_center_item, shareCouponList) {
            @Override
            protected void convert(ViewHolder holder, final CouponCenterBean.TaskListBean bean, int position) {
                // Every share row's button reads "分享领取", whether or not the coupon is still
                // available.
                holder.setText(R.id.tv_item_coupon_type_go, "分享领取");
                // A positive ftype marks a threshold coupon; for example, ftype 100 and cost 20
                // give the label "满100减20". Zero or below shows the deduction label and hides the
                // usage line.
                if (bean.getFtype() > 0) {
                    holder.setText(R.id.tv_item_coupon_type, "满减券");
                    holder.setText(R.id.tv_item_coupon_type_use, "满"+bean.getFtype()+"减"+bean.getCost());
                } else {
                    holder.setText(R.id.tv_item_coupon_type, "抵扣券");
                    holder.getView(R.id.tv_item_coupon_type_use).setVisibility(View.GONE);
                }
                // The flag area, used for the countdown or the remaining count, is hidden in share
                // rows.
                holder.getView(R.id.ll_item_coupon_flag).setVisibility(View.GONE);
                holder.setText(R.id.tv_item_coupon_type_price, bean.getCost() + "");
                String courseImages = bean.getCourseImages();
                String courseNames = bean.getCourseNames();
                String prices = bean.getPrices();
                // Course fields hold ';'-separated values; when a ';' is present, the first two
                // entries fill the two slots and later ones are ignored, so "a.jpg;b.jpg;c.jpg"
                // shows a.jpg and b.jpg.
                if (courseImages != null && courseImages.contains(";")) {
                    String[] courseImageArr = courseImages.split(";");
                    ImageUtils.loadRoundedImage(mContext, courseImageArr[0], (ImageView) holder.getView(R.id.iv_item_coupon_icon_one));
                    ImageUtils.loadRoundedImage(mContext, courseImageArr[1], (ImageView) holder.getView(R.id.iv_item_coupon_icon_two));
                } else {
                    ImageUtils.loadRoundedImage(mContext, courseImages, (ImageView) holder.getView(R.id.iv_item_coupon_icon_one));
                    // With no ';', or a null field, only the first slot is loaded and the second
                    // course block is made INVISIBLE, which keeps its space in the row.
                    holder.getView(R.id.ll_item_coupon_center_two).setVisibility(View.INVISIBLE);
                }
                // Names and prices are split the same way but independently of the images, so each
                // field decides on its own whether the second slot gets a value.
                if (courseNames != null && courseNames.contains(";")) {
                    String[] courseNameArr = courseNames.split(";");
                    holder.setText(R.id.tv_item_coupon_name_one, courseNameArr[0]);
                    holder.setText(R.id.tv_item_coupon_name_two, courseNameArr[1]);
                } else {
                    holder.setText(R.id.tv_item_coupon_name_one, courseNames);
                }
                // Each price is prefixed with "¥"; Java string concatenation turns a null prices
                // field into the text "¥null".
                if (prices != null && prices.contains(";")) {
                    String[] priceArr = prices.split(";");
                    holder.setText(R.id.tv_item_coupon_price_one, "¥"+priceArr[0]);
                    holder.setText(R.id.tv_item_coupon_price_two, "¥"+priceArr[1]);
                } else {
                    holder.setText(R.id.tv_item_coupon_price_one, "¥"+prices);
                }
                TextView priceText = holder.getView(R.id.tv_item_coupon_type_price);
                TextView priceFlag = holder.getView(R.id.tv_item_coupon_type_price_flag);
                TextView couponUse = holder.getView(R.id.tv_item_coupon_type_use);
                // Saves the go button's background and the text colours of the price flag and
                // usage line the first time this row view is bound, before the greyed branch below
                // can change them.
                keepRowDefaults(holder.getView(R.id.tv_item_coupon_type_go), priceFlag, couponUse);
                // A belong flag of 0 shows the coupon as available; any other value greys the row.
                if(bean.getBelongFlag() == 0) {
                    holder.getView(R.id.rl_root_item_coupon_center).setBackgroundResource(R.mipmap.coupon_center_valid);
                    priceText.setTextColor(getResources().getColor(R.color.color_ffa000));
                    holder.getView(R.id.tv_item_coupon_type).setBackgroundResource(R.mipmap.coupon_center_quan_bg);
                    ((ImageView) holder.getView(R.id.iv_item_coupon_icon_one)).clearColorFilter();
                    ((ImageView) holder.getView(R.id.iv_item_coupon_icon_two)).clearColorFilter();
                    // Puts back the saved background and colours, so a recycled row that was
                    // greyed for an earlier coupon does not keep the grey button or text.
                    restoreRowDefaults(holder.getView(R.id.tv_item_coupon_type_go), priceFlag, couponUse);
                } else {
                    holder.getView(R.id.rl_root_item_coupon_center).setBackgroundResource(R.mipmap.coupon_center_invalid);
                    // A saturation of 0 turns the matrix into a greyscale filter, which drains the
                    // colour from both course images.
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                    ImageView imageViewOne = (ImageView) holder.getView(R.id.iv_item_coupon_icon_one);
                    ImageView imageViewTwo = (ImageView) holder.getView(R.id.iv_item_coupon_icon_two);
                    imageViewOne.setColorFilter(colorFilter);
                    imageViewTwo.setColorFilter(colorFilter);
                    priceText.setTextColor(getResources().getColor(R.color.color_868686));
                    priceFlag.setTextColor(getResources().getColor(R.color.color_868686));
                    couponUse.setTextColor(getResources().getColor(R.color.color_868686));
                    holder.getView(R.id.tv_item_coupon_type).setBackgroundResource(R.mipmap.coupon_center_quaned_bg);
                    holder.getView(R.id.tv_item_coupon_type_go).setBackgroundResource(R.drawable.bg_circle_868686_16);
                }
                // The handler re-checks the belong flag on each tap, so a greyed row's button does
                // nothing; an available one opens the share page with this coupon's id as a
                // string.
                holder.getView(R.id.tv_item_coupon_type_go).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getBelongFlag() == 0) {//可分享
                            //前往分享可领取优惠券页面
                            ActivityNavigator.startCouponCenterShare(CouponCenterActivity.this,""+bean.getId());
                        }
                    }
                });
            }
        };
        shareCouponRecycler.setAdapter(shareCouponAdapter);

        // Binds a time-limited row: the same course and type fields as the share row, plus a
        // countdown to the coupon's end time that greys the row when it finishes.
        timeCouponAdapter = new CommonAdapter<CouponCenterBean.LimitTimeListBean>(CouponCenterActivity.this, R.layout.coupon_center_item, timeCouponList) {
            @Override
            protected void convert(final ViewHolder holder, CouponCenterBean.LimitTimeListBean bean, int position) {
                // The button reads "立即领取" by default; for unavailable coupons it is overwritten
                // below with "已领取".
                holder.setText(R.id.tv_item_coupon_type_go, "立即领取");
                if (bean.getFtype() > 0) {
                    holder.setText(R.id.tv_item_coupon_type, "满减券");
                    holder.setText(R.id.tv_item_coupon_type_use, "满"+bean.getFtype()+"减"+bean.getCost());
                } else {
                    holder.setText(R.id.tv_item_coupon_type, "抵扣券");
                    holder.getView(R.id.tv_item_coupon_type_use).setVisibility(View.GONE);
                }
                String courseImages = bean.getCourseImages();
                String courseNames = bean.getCourseNames();
                String prices = bean.getPrices();
                if (courseImages != null && courseImages.contains(";")) {
                    String[] courseImageArr = courseImages.split(";");
                    ImageUtils.loadRoundedImage(mContext, courseImageArr[0], (ImageView) holder.getView(R.id.iv_item_coupon_icon_one));
                    ImageUtils.loadRoundedImage(mContext, courseImageArr[1], (ImageView) holder.getView(R.id.iv_item_coupon_icon_two));
                } else {
                    ImageUtils.loadRoundedImage(mContext, courseImages, (ImageView) holder.getView(R.id.iv_item_coupon_icon_one));
                    holder.getView(R.id.ll_item_coupon_center_two).setVisibility(View.INVISIBLE);
                }
                if (courseNames != null && courseNames.contains(";")) {
                    String[] courseNameArr = courseNames.split(";");
                    holder.setText(R.id.tv_item_coupon_name_one, courseNameArr[0]);
                    holder.setText(R.id.tv_item_coupon_name_two, courseNameArr[1]);
                } else {
                    holder.setText(R.id.tv_item_coupon_name_one, courseNames);
                }
                if (prices != null && prices.contains(";")) {
                    String[] priceArr = prices.split(";");
                    holder.setText(R.id.tv_item_coupon_price_one, "¥"+priceArr[0]);
                    holder.setText(R.id.tv_item_coupon_price_two, "¥"+priceArr[1]);
                } else {
                    holder.setText(R.id.tv_item_coupon_price_one, "¥"+prices);
                }

                holder.setText(R.id.tv_item_coupon_type_price, bean.getCost() + "");
                // The flag area shows the "距结束 " label beside the countdown view instead of a
                // numeric value.
                holder.setText(R.id.tv_item_coupon_flag_name, "距结束 ");
                holder.getView(R.id.tv_item_coupon_flag_value).setVisibility(View.GONE);
                final TextView priceText = holder.getView(R.id.tv_item_coupon_type_price);
                final TextView priceFlag = holder.getView(R.id.tv_item_coupon_type_price_flag);
                final TextView couponUse = holder.getView(R.id.tv_item_coupon_type_use);
                // holder, priceText, priceFlag, couponUse and countdown are final so that the end
                // listener below can change this same row when the timer runs out.
                final CountdownView countdown = holder.getView(R.id.countdown);
                countdown.setVisibility(View.VISIBLE);
                // The countdown is given TimeUtils.parseToMillis of the end-time string; it is
                // started before the belong flag is checked.
                countdown.start(TimeUtils.parseToMillis(bean.getEndTime()));
                // When the countdown ends, this listener applies the same greyed look as the
                // unavailable branch below, hides the countdown and switches the labels to "已结束 "
                // and "已领取".
                CountdownView.OnCountdownEndListener cdtListener = new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        holder.getView(R.id.rl_root_item_coupon_center).setBackgroundResource(R.mipmap.coupon_center_invalid);
                        ColorMatrix colorMatrix = new ColorMatrix();
                        colorMatrix.setSaturation(0);
                        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                        ImageView imageViewOne = (ImageView) holder.getView(R.id.iv_item_coupon_icon_one);
                        ImageView imageViewTwo = (ImageView) holder.getView(R.id.iv_item_coupon_icon_two);
                        imageViewOne.setColorFilter(colorFilter);
                        imageViewTwo.setColorFilter(colorFilter);
                        priceText.setTextColor(getResources().getColor(R.color.color_868686));
                        priceFlag.setTextColor(getResources().getColor(R.color.color_868686));
                        couponUse.setTextColor(getResources().getColor(R.color.color_868686));
                        holder.getView(R.id.tv_item_coupon_type).setBackgroundResource(R.mipmap.coupon_center_quaned_bg);
                        holder.getView(R.id.tv_item_coupon_type_go).setBackgroundResource(R.drawable.bg_circle_868686_16);
                        countdown.setVisibility(View.GONE);
                        holder.setText(R.id.tv_item_coupon_flag_name, "已结束 ");
                        holder.setText(R.id.tv_item_coupon_type_go, "已领取");
                    }
                };
                // The listener is set on every bind, so the one in place refers to the views of
                // the latest bind of this row.
                countdown.setOnCountdownEndListener(cdtListener);
                if(bean.getBelongFlag() == 0) {
                    holder.getView(R.id.rl_root_item_coupon_center).setBackgroundResource(R.mipmap.coupon_center_valid);
                    priceText.setTextColor(getResources().getColor(R.color.color_ffa000));
                    holder.getView(R.id.tv_item_coupon_type).setBackgroundResource(R.mipmap.coupon_center_quan_bg);
                } else {
                    holder.getView(R.id.rl_root_item_coupon_center).setBackgroundResource(R.mipmap.coupon_center_invalid);
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                    ImageView imageViewOne = (ImageView) holder.getView(R.id.iv_item_coupon_icon_one);
                    ImageView imageViewTwo = (ImageView) holder.getView(R.id.iv_item_coupon_icon_two);
                    imageViewOne.setColorFilter(colorFilter);
                    imageViewTwo.setColorFilter(colorFilter);
                    priceText.setTextColor(getResources().getColor(R.color.color_868686));
                    priceFlag.setTextColor(getResources().getColor(R.color.color_868686));
                    couponUse.setTextColor(getResources().getColor(R.color.color_868686));
                    holder.getView(R.id.tv_item_coupon_type).setBackgroundResource(R.mipmap.coupon_center_quaned_bg);
                    holder.getView(R.id.tv_item_coupon_type_go).setBackgroundResource(R.drawable.bg_circle_868686_16);
                    // For a coupon that is not available, the countdown is hidden at once and the
                    // labels show ended and claimed.
                    countdown.setVisibility(View.GONE);
                    holder.setText(R.id.tv_item_coupon_flag_name, "已结束 ");
                    holder.setText(R.id.tv_item_coupon_type_go, "已领取");
                }
                // On tap, an available coupon is claimed with the id read from the adapter's data
                // at this row's position, through the same view model whose replies reach
                // loadSuccess.
                holder.getView(R.id.tv_item_coupon_type_go).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getBelongFlag() == 0) {//可领取
                            //领取优惠券
                            mViewModel.getCouponCenterGet(""+mDatas.get(position).getId());
                        }
                    }
                });
            }
        };
        timeCouponRecycler.setAdapter(timeCouponAdapter);

        // Binds a quantity-limited row: type and value as above, the number of coupons left, and
        // no countdown.
        numCouponAdapter = new CommonAdapter<CouponCenterBean.LimitTotalListBean>(CouponCenterActivity.this, R.layout.coupon_center_item, numCouponList) {
            @Override
            protected void convert(final ViewHolder holder, CouponCenterBean.LimitTotalListBean bean, int position) {
                holder.setText(R.id.tv_item_coupon_type_price, bean.getCost() + "");
                holder.setText(R.id.tv_item_coupon_type_go, "立即领取");
                if (bean.getFtype() > 0) {
                    holder.setText(R.id.tv_item_coupon_type, "满减券");
                    holder.setText(R.id.tv_item_coupon_type_use, "满"+bean.getFtype()+"减"+bean.getCost());
                } else {
                    holder.setText(R.id.tv_item_coupon_type, "抵扣券");
                    holder.getView(R.id.tv_item_coupon_type_use).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_item_coupon_flag_name, "仅剩 ");
                // The remaining count is receiveNumber minus receivedNumber; for example, 50 and
                // 48 give "仅剩 2张".
                holder.setText(R.id.tv_item_coupon_flag_value, (bean.getReceiveNumber() - bean.getReceivedNumber()) + "张");
                // At zero or below, for example 50 and 50, the label becomes "已结束" and the count
                // is hidden.
                if ((bean.getReceiveNumber() - bean.getReceivedNumber()) <= 0) {
                    holder.setText(R.id.tv_item_coupon_flag_name, "已结束");
                    holder.getView(R.id.tv_item_coupon_flag_value).setVisibility(View.GONE);
                }
                CountdownView countdown = holder.getView(R.id.countdown);
                // The countdown view in the shared row layout is not used in this section.
                countdown.setVisibility(View.GONE);
                String courseImages = bean.getCourseImages();
                String courseNames = bean.getCourseNames();
                String prices = bean.getPrices();
                if (courseImages != null && courseImages.contains(";")) {
                    String[] courseImageArr = courseImages.split(";");
                    ImageUtils.loadRoundedImage(mContext, courseImageArr[0], (ImageView) holder.getView(R.id.iv_item_coupon_icon_one));
                    ImageUtils.loadRoundedImage(mContext, courseImageArr[1], (ImageView) holder.getView(R.id.iv_item_coupon_icon_two));
                } else {
                    ImageUtils.loadRoundedImage(mContext, courseImages, (ImageView) holder.getView(R.id.iv_item_coupon_icon_one));
                    holder.getView(R.id.ll_item_coupon_center_two).setVisibility(View.INVISIBLE);
                }
                if (courseNames != null && courseNames.contains(";")) {
                    String[] courseNameArr = courseNames.split(";");
                    holder.setText(R.id.tv_item_coupon_name_one, courseNameArr[0]);
                    holder.setText(R.id.tv_item_coupon_name_two, courseNameArr[1]);
                } else {
                    holder.setText(R.id.tv_item_coupon_name_one, courseNames);
                }
                if (prices != null && prices.contains(";")) {
                    String[] priceArr = prices.split(";");
                    holder.setText(R.id.tv_item_coupon_price_one, "¥"+priceArr[0]);
                    holder.setText(R.id.tv_item_coupon_price_two, "¥"+priceArr[1]);
                } else {
                    holder.setText(R.id.tv_item_coupon_price_one, "¥"+prices);
                }
                TextView priceText = holder.getView(R.id.tv_item_coupon_type_price);
                TextView priceFlag = holder.getView(R.id.tv_item_coupon_type_price_flag);
                TextView couponUse = holder.getView(R.id.tv_item_coupon_type_use);
                // Available rows get the orange price and the valid background; other rows are
                // greyed and their button reads "已领取".
                if(bean.getBelongFlag() == 0) {
                    holder.getView(R.id.rl_root_item_coupon_center).setBackgroundResource(R.mipmap.coupon_center_valid);
                    priceText.setTextColor(getResources().getColor(R.color.color_ffa000));
                    holder.getView(R.id.tv_item_coupon_type).setBackgroundResource(R.mipmap.coupon_center_quan_bg);
                } else {
                    holder.getView(R.id.rl_root_item_coupon_center).setBackgroundResource(R.mipmap.coupon_center_invalid);
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                    ImageView imageViewOne = (ImageView) holder.getView(R.id.iv_item_coupon_icon_one);
                    ImageView imageViewTwo = (ImageView) holder.getView(R.id.iv_item_coupon_icon_two);
                    imageViewOne.setColorFilter(colorFilter);
                    imageViewTwo.setColorFilter(colorFilter);
                    priceText.setTextColor(getResources().getColor(R.color.color_868686));
                    priceFlag.setTextColor(getResources().getColor(R.color.color_868686));
                    couponUse.setTextColor(getResources().getColor(R.color.color_868686));
                    holder.getView(R.id.tv_item_coupon_type).setBackgroundResource(R.mipmap.coupon_center_quaned_bg);
                    holder.getView(R.id.tv_item_coupon_type_go).setBackgroundResource(R.drawable.bg_circle_868686_16);
                    holder.setText(R.id.tv_item_coupon_type_go, "已领取");
                }
                holder.getView(R.id.tv_item_coupon_type_go).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getBelongFlag() == 0) {//可领取
                            //领取优惠券
                            mViewModel.getCouponCenterGet(""+mDatas.get(position).getId());
                        }
                    }
                });
            }
        };
        numCouponRecycler.setAdapter(numCouponAdapter);
    }

    /**
     * Captures the row's original look once per view: the go view's background and the two text
     * colour lists go into an Object[] stored as a keyed tag on the go view. Using the go view's
     * id as the key keeps this separate from the view's plain tag.
     */
    private void keepRowDefaults(View goView, TextView priceFlag, TextView couponUse) {
        // A non-null tag means this view was already captured, so later binds keep the first,
        // un-greyed values.
        if (goView.getTag(R.id.tv_item_coupon_type_go) == null) {
            goView.setTag(R.id.tv_item_coupon_type_go, new Object[]{goView.getBackground(),
                    priceFlag.getTextColors(), couponUse.getTextColors()});
        }
    }

    /**
     * Reverses the greying of the go button, price flag and usage line, using the values
     * keepRowDefaults saved. It expects keepRowDefaults to have run on the same go view first, as
     * the share adapter does just before its belong-flag branch.
     */
    private void restoreRowDefaults(View goView, TextView priceFlag, TextView couponUse) {
        // Index 0 is the background drawable, and 1 and 2 are the price-flag and usage
        // ColorStateLists, in the order keepRowDefaults stored them.
        Object[] defaults = (Object[]) goView.getTag(R.id.tv_item_coupon_type_go);
        goView.setBackground((Drawable) defaults[0]);
        priceFlag.setTextColor((ColorStateList) defaults[1]);
        couponUse.setTextColor((ColorStateList) defaults[2]);
    }

    /**
     * Looks up the three lists, their section containers and the back button; it runs after
     * setContentView, since findViewById searches that layout.
     */
    private void bindViews() {
        shareCouponRecycler = findViewById(R.id.recycle_share_coupon);
        timeCouponRecycler = findViewById(R.id.recycle_get_time_coupon);
        numCouponRecycler = findViewById(R.id.recycle_get_num_coupon);
        shareCouponLayout = findViewById(R.id.rl_coupon_center_one);
        timeCouponLayout = findViewById(R.id.rl_coupon_center_two);
        numCouponLayout = findViewById(R.id.rl_coupon_center_three);
        backIcon = findViewById(R.id.iv_back);
        // The back icon closes this activity.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Handles replies from the view model, told apart by the require code; codes other than the
     * two below are ignored.
     */
    @Override
    public void loadSuccess(int require, Object object) {

        // This branch takes only a CouponCenterBean and appends its three lists to the adapters'
        // lists; any other object type is ignored.
        if (require == 119) {
            if (object instanceof CouponCenterBean) {
                CouponCenterBean bean = (CouponCenterBean) object;
                // addAll appends; on the first load the lists start empty from their field
                // initialisers.
                shareCouponList.addAll(bean.getTaskList());
                numCouponList.addAll(bean.getLimitTotalList());
                timeCouponList.addAll(bean.getLimitTimeList());
                // A section whose list is empty is set GONE.
                if (shareCouponList.size() <= 0) {
                    shareCouponLayout.setVisibility(View.GONE);
                }
                if (timeCouponList.size() <= 0) {
                    timeCouponLayout.setVisibility(View.GONE);
                }
                if (numCouponList.size() <= 0) {
                    numCouponLayout.setVisibility(View.GONE);
                }
                // Notifies all three adapters so their rows are rebuilt from the new list
                // contents.
                numCouponAdapter.notifyDataSetChanged();
                shareCouponAdapter.notifyDataSetChanged();
                timeCouponAdapter.notifyDataSetChanged();
            }
        } else if (require == 122) { //领取优惠券
            // Only a SimpleBean reply counts as a successful claim; it triggers a reload of the
            // page data and the success popup.
            if (object instanceof SimpleBean) {
                // The lists are cleared before the request is sent, so the 119 reply does not
                // append a second copy of every coupon. The adapters are notified at once, so
                // the lists stay empty until the reply arrives.
                shareCouponList.clear();
                numCouponList.clear();
                timeCouponList.clear();
                shareCouponAdapter.notifyDataSetChanged();
                numCouponAdapter.notifyDataSetChanged();
                timeCouponAdapter.notifyDataSetChanged();
                // This is the same request as in onCreate; its reply goes to the CouponCenterBean
                // branch above, which refills the cleared lists.
                mViewModel.getCouponCenter(ECApplication.getInstance().getToken());
                // The popup is built with 0 and a listener that does not read goToFlag, so going
                // to see always opens the coupon list page.
                CouponGetSuccessPopup successPopup = new CouponGetSuccessPopup(CouponCenterActivity.this, 0,
                        new CouponGetSuccessPopup.CouponGoSeeListener() {
                            @Override
                            public void onGoSee(int goToFlag) {
                                //前往使用
                                ActivityNavigator.startCoupon(CouponCenterActivity.this);
                            }
                        });
                // showCenter is passed this activity's layout id.
                successPopup.showCenter(R.layout.activity_coupon_center);
            }
        }
    }

    /**
     * Does nothing on failure, so a failed load or claim leaves the lists and sections as they
     * were.
     */
    @Override
    public void loadFailure(int require, String tip) {

    }

    /**
     * Only calls the base class's onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
