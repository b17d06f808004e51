/*
 * Renders cart or course-picker rows from one CartListTotalBean, whose total type picks the
 * source. Type 2 reads the old cart result list, type 1 the new cart course list, type 3 a paged
 * coupon course list, and type 4 a single online live course. setCartTotal stores the bean and
 * refreshes the list. getItemCount sizes the list from whichever source is non-null, and
 * onBindViewHolder indexes the source chosen by the total type. All rows share the
 * horizontal_class_item layout and one holder type, and joinSpeakerNames builds the speaker line
 * for VIP cards.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.bean.CartListNewBean;
import com.gardario.haofangfa.bean.CartListTotalBean;
import com.gardario.haofangfa.bean.CouponCarGoodClassBean;
import com.gardario.haofangfa.bean.LiveClassDetailBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.VerticalClassViewHolder2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for colors while binding and for image loading.
     */
    private Context context;

    private Set<CartListBean.ResultListBean> selectedBeans = new HashSet<>();
    private List<Integer> selectedPositions = new ArrayList<>();

    public CartListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null until setCartTotal runs. In that case getItemCount returns 0, so no row is bound before
     * it is set.
     */
    private CartListTotalBean cartTotal;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, and viewType is ignored because getItemViewType is not
        // overridden.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_class_item, parent, false);
        return new VerticalClassViewHolder2(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VerticalClassViewHolder2 vHolder = (VerticalClassViewHolder2) holder;
        // Holders are recycled, so the hidden chapter count and divider and all text styles are
        // reset on every bind rather than left to the inflated defaults.
        vHolder.getChapterCount().setVisibility(View.GONE);
        vHolder.getDivider().setVisibility(View.GONE);
        // The view returned by getPrice carries the sales-count line in class_desc color at normal
        // weight. getSaleCount carries the ¥ price in bold at 15sp in color_f95119.
        vHolder.getPrice().setTextColor(context.getResources().getColor(R.color.class_desc));
        vHolder.getPrice().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        vHolder.getSaleCount().setTextColor(context.getResources().getColor(R.color.color_f95119));
        vHolder.getSaleCount().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        vHolder.getSaleCount().setTextSize(15);


        // Type 2 rows come from the old cart list, where each entry's own type picks the nested
        // entity that fills the row: 1 a course, 2 a chapter, 3 a VIP card. Other entry types set
        // no text or image.
        if (cartTotal.getTotalType() == 2) {
            CartListBean.ResultListBean cartBean = cartTotal.getCartListBean().getResultList().get(position);
            if (cartBean.getType() == 1) {
                vHolder.getCourseTitle().setText(cartBean.getCourseInfoEntity().getCoursename());

                vHolder.getSpeakerName().setText(String.format("主讲人：%s", cartBean.getCourseInfoEntity().getSpeakerEntity().getSpeakername()));

                vHolder.getPrice().setText(String.format("销量：%d", cartBean.getCourseInfoEntity().getCoursesalenumber()));
                vHolder.getSaleCount().setText(String.format("¥%s", cartBean.getCourseInfoEntity().getActivityprice()));
                vHolder.getDescription().setText(cartBean.getCourseInfoEntity().getCoursedesc());
                ImageUtils.loadClassImage(context, cartBean.getCourseInfoEntity().getCourseimgurl(), vHolder.getIcon());
            } else if (cartBean.getType() == 2) {
                vHolder.getCourseTitle().setText(cartBean.getCourseChapterEntity().getChaptername());

                // A chapter without its own speaker falls back to the speaker of the course it
                // belongs to.
                if (cartBean.getCourseChapterEntity().getWfSpeakerEntity() != null) {
                    vHolder.getSpeakerName().setText(String.format("主讲人：%s", cartBean.getCourseChapterEntity().getWfSpeakerEntity().getSpeakername()));
                } else {
                    vHolder.getSpeakerName().setText(String.format("主讲人：%s", cartBean.getCourseChapterEntity().getWfCourseInfoEntity().getSpeakerEntity().getSpeakername()));
                }

                vHolder.getPrice().setText(String.format("销量：%d", cartBean.getCourseChapterEntity().getChaptersalenumber()));
                vHolder.getSaleCount().setText(String.format("¥%s", cartBean.getCourseChapterEntity().getChapterprice()));
                vHolder.getDescription().setText(cartBean.getCourseChapterEntity().getChaptersubtitle());
                ImageUtils.loadClassImage(context, cartBean.getCourseChapterEntity().getImgpath(), vHolder.getIcon());
            } else if (cartBean.getType() == 3) {
                vHolder.getCourseTitle().setText(cartBean.getVipCardEntity().getCardname());

                // A VIP card has no single speaker, so the line lists the distinct speakers of the
                // card's courses.
                vHolder.getSpeakerName().setText(String.format("主讲人：%s", joinSpeakerNames(cartBean.getVipCardEntity())));
                vHolder.getPrice().setText(String.format("销量：%d", cartBean.getVipCardEntity().getCardsalenumber()));
                vHolder.getSaleCount().setText(String.format("¥%s", cartBean.getVipCardEntity().getCardprice()));
                vHolder.getDescription().setText(cartBean.getVipCardEntity().getCarddesc());
                ImageUtils.loadClassImage(context, cartBean.getVipCardEntity().getCardimg(), vHolder.getIcon());
            }
        } else if(cartTotal.getTotalType() == 1){
            // Type 1 rows read flat fields from the new cart course list, with the speakers
            // already given as one value.
            CartListNewBean.CourseListBean cartBean = cartTotal.getCartListNewBean().getCourseList().get(position);

            vHolder.getCourseTitle().setText(cartBean.getGoodName());

            vHolder.getSpeakerName().setText(String.format("主讲人：%s", cartBean.getSpeakers()));
            vHolder.getPrice().setText(String.format("销量：%d", cartBean.getSaleNum()));
            vHolder.getSaleCount().setText(String.format("¥%s", cartBean.getGoodActivityPrice()));
            // Concatenating with "" turns a null description into the text "null" instead of
            // passing null to setText.
            vHolder.getDescription().setText(cartBean.getGoodDesc()+"");
            ImageUtils.loadClassImage(context, cartBean.getGoodImgUrl(), vHolder.getIcon());
        } else if(cartTotal.getTotalType() == 3){
            CouponCarGoodClassBean.PageCourseListBean.ListBean courseBean = cartTotal.getPageCourseListBean().getList().get(position);

            vHolder.getCourseTitle().setText(courseBean.getGoodName());
            vHolder.getSpeakerName().setText(String.format("主讲人：%s", courseBean.getSpeakers()));
            vHolder.getPrice().setText(String.format("销量：%d", courseBean.getSaleNum()));
            vHolder.getSaleCount().setText(String.format("¥%s", courseBean.getGoodActivityPrice()));
            vHolder.getDescription().setText(courseBean.getGoodDesc()+"");
            ImageUtils.loadClassImage(context, courseBean.getGoodImgUrl(), vHolder.getIcon());
        } else if(cartTotal.getTotalType() == 4){
            // Type 4 binds the same single online course whatever the position.
            LiveClassDetailBean.OnlineCourseBean liveOnlieCourse =  cartTotal.getOnlineCourse();

            vHolder.getCourseTitle().setText(liveOnlieCourse.getCoursename());
            vHolder.getSpeakerName().setText(String.format("主讲人：%s", liveOnlieCourse.getSpeakerName()));
            vHolder.getPrice().setText(String.format("销量：%d", liveOnlieCourse.getCoursesalenumber()));
            vHolder.getSaleCount().setText(String.format("¥%s", liveOnlieCourse.getActivityprice()));
            vHolder.getDescription().setText(liveOnlieCourse.getCoursedesc()+"");
            ImageUtils.loadClassImage(context, liveOnlieCourse.getCourseimgurl(), vHolder.getIcon());
        }
    }

    /**
     * The count follows whichever source beans are non-null, checked in this order. When both cart
     * lists are present, total type 2 counts the old list and type 1 the new one; other types add
     * their sizes, e.g. 3 + 2 = 5.
     */
    @Override
    public int getItemCount() {

        if(cartTotal == null){
            return 0;
        }

        if(cartTotal.getCartListBean() != null && cartTotal.getCartListNewBean() != null){
            if (cartTotal.getTotalType() == 2) {
                return cartTotal.getCartListBean().getResultList().size();
            } else if (cartTotal.getTotalType() == 1) {
                return cartTotal.getCartListNewBean().getCourseList().size();
            }
            return cartTotal.getCartListBean().getResultList().size() + cartTotal.getCartListNewBean().getCourseList().size();
        } else if(cartTotal.getCartListBean() !=null ){
            return cartTotal.getCartListBean().getResultList().size();
        } else if(cartTotal.getCartListNewBean() != null){
            return cartTotal.getCartListNewBean().getCourseList().size();
        } else if(cartTotal.getPageCourseListBean()!= null){
            return cartTotal.mPageCourseListBean.getList().size();
        } else if(cartTotal.getOnlineCourse() !=null) {
            // A lone online course is shown as exactly one row.
            return 1;
        }

        return 0;
    }

    /**
     * Replaces the whole source and redraws every row. The bean's own total type then governs both
     * the count and the binding.
     */
    public void setCartTotal(CartListTotalBean cartTotal) {
        this.cartTotal = cartTotal;
        notifyDataSetChanged();
    }

    /**
     * Collects each card course's speaker name into a HashSet, so duplicates collapse. The join
     * order follows the set's iteration order, not the course order.
     */
    public String joinSpeakerNames(CartListBean.ResultListBean.VipCardEntityBean vipCard) {
        Set<String> nameList = new HashSet<>();
        for (CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean relation : vipCard.getCardCourseRelationList()) {
            nameList.add(relation.getCourseInfoEntity().getSpeakerEntity().getSpeakername());
        }

        Iterator<String> nameIterator = nameList.iterator();
        String joinString = "";
        while (nameIterator.hasNext()) {
            // Each name is placed in front of what was built so far. Names A then B give "A," then
            // "B,A,", which reverses the iteration order and leaves one comma at the end.
            joinString = nameIterator.next() + "," + joinString;
        }

        // With no courses the result is the empty string, and it must return here because cutting
        // one character off it would throw.
        if (joinString.isEmpty()) {
            return joinString;
        }

        // drop the trailing comma
        joinString = joinString.substring(0, joinString.length() - 1);

        return joinString;
    }
}
