/*
 * Shows cart entries in a RecyclerView, one row per element of the result list in the CartListBean
 * passed to setCartList. Each row is filled from one of three nested entities, chosen by the
 * entry's type: a course, a chapter or a VIP card. Until setCartList is called the adapter reports
 * no rows, and each call replaces the whole list and rebinds every row. joinSpeakerNames builds
 * the speaker line for card entries from the courses bundled in the card.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.VerticalClassViewHolder2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Set<CartListBean.ResultListBean> selectedItems = new HashSet<>();
    private List<Integer> selectedIds = new ArrayList<>();
    private Context context;
    private CartListBean cartList;

    public CartAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every entry type uses the same layout and holder, because the adapter defines no view
        // types.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.horizontal_class_item, viewGroup, false);
        VerticalClassViewHolder2 vh = new VerticalClassViewHolder2(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VerticalClassViewHolder2 vh = (VerticalClassViewHolder2) viewHolder;
        final CartListBean.ResultListBean resultListBean = cartList.getResultList().get(i);
        // Type 1 reads the course entity, 2 the chapter entity and 3 the VIP card entity. For any
        // other type no view is written, so a recycled holder keeps the text and image of the row
        // it showed before.
        if (resultListBean.getType() == 1) {
            vh.getCourseTitle().setText(resultListBean.getCourseInfoEntity().getCoursename());
            vh.getSpeakerName().setText(String.format("主讲人：%s", resultListBean.getCourseInfoEntity().getSpeakerEntity().getSpeakername()));
            vh.getSaleCount().setText(String.format("销量：%d", resultListBean.getCourseInfoEntity().getCoursesalenumber()));
            vh.getPrice().setText(String.format("¥%s", resultListBean.getCourseInfoEntity().getActivityprice()));
            vh.getDescription().setText(resultListBean.getCourseInfoEntity().getCoursedesc());
            ImageUtils.loadClassImage(context, resultListBean.getCourseInfoEntity().getCourseimgurl(), vh.getIcon());

        } else if (resultListBean.getType() == 2) {
            vh.getCourseTitle().setText(resultListBean.getCourseChapterEntity().getChaptername());
            // A chapter shows its own speaker when it has one and otherwise falls back to the
            // speaker of the course it belongs to.
            if (resultListBean.getCourseChapterEntity().getWfSpeakerEntity() != null) {
                vh.getSpeakerName().setText(String.format("主讲人：%s", resultListBean.getCourseChapterEntity().getWfSpeakerEntity().getSpeakername()));
            } else {
                vh.getSpeakerName().setText(String.format("主讲人：%s", resultListBean.getCourseChapterEntity().getWfCourseInfoEntity().getSpeakerEntity().getSpeakername()));
            }
            vh.getSaleCount().setText(String.format("销量：%d", resultListBean.getCourseChapterEntity().getChaptersalenumber()));
            vh.getPrice().setText(String.format("¥%s", resultListBean.getCourseChapterEntity().getChapterprice()));
            vh.getDescription().setText(resultListBean.getCourseChapterEntity().getChaptersubtitle());
            ImageUtils.loadClassImage(context, resultListBean.getCourseChapterEntity().getImgpath(), vh.getIcon());

        } else if (resultListBean.getType() == 3) {
            vh.getCourseTitle().setText(resultListBean.getVipCardEntity().getCardname());
            vh.getSpeakerName().setText(String.format("主讲人：%s", joinSpeakerNames(resultListBean.getVipCardEntity())));
            vh.getSaleCount().setText(String.format("销量：%d", resultListBean.getVipCardEntity().getCardsalenumber()));
            vh.getPrice().setText(String.format("¥%s", resultListBean.getVipCardEntity().getCardprice()));
            vh.getDescription().setText(resultListBean.getVipCardEntity().getCarddesc());
            ImageUtils.loadClassImage(context, resultListBean.getVipCardEntity().getCardimg(), vh.getIcon());
        }
    }

    @Override
    public int getItemCount() {
        // Covers the time before setCartList is called; after that the result list itself must not
        // be null.
        if (cartList == null)
            return 0;
        return cartList.getResultList().size();
    }

    public void setCartList(CartListBean cartList) {
        this.cartList = cartList;
        this.notifyDataSetChanged();

    }
    /**
     * Collects the speaker names of every course linked to the card into a HashSet, so a speaker
     * of two courses is listed once. Each name is prepended with a comma after it, and the
     * trailing comma is cut off at the end. If the set iterates A then B, the string goes "A,"
     * then "B,A," and is returned as "B,A", which is the reverse of the set's unspecified order. A
     * card with no linked courses returns an empty string.
     */
    public String joinSpeakerNames(CartListBean.ResultListBean.VipCardEntityBean bean) {
        Set<String> spearNameSet = new HashSet();
        for (CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean cardCourseRelationListBean : bean.getCardCourseRelationList()) {
            spearNameSet.add(cardCourseRelationListBean.getCourseInfoEntity().getSpeakerEntity().getSpeakername());
        }
        Iterator getSpearNameItr = spearNameSet.iterator();
        String speakerNames = "";
        while (getSpearNameItr.hasNext())
            speakerNames = getSpearNameItr.next() + "," + speakerNames;
        // Skips the trim when no names were collected, because substring with an end of -1 on an
        // empty string would throw.
        if (speakerNames.isEmpty())
            return speakerNames;
        speakerNames = speakerNames.substring(0, speakerNames.length() - 1);
        return speakerNames;
    }
}
