/*
 * Lists the goods of one order, each a course, a chapter or a course package, reusing the
 * horizontal_class_item layout. OrderListAdapter creates one of these per order card and passes in
 * that order's relation list through setRelations, which refreshes the whole list; a null list
 * shows no rows.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyOrderBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.HorizontalClassItemHolder;

import java.util.List;

public class OrderListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean> relations;

    public OrderListItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_class_item, parent, false);
        HorizontalClassItemHolder vh = new HorizontalClassItemHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HorizontalClassItemHolder vh = (HorizontalClassItemHolder) holder;
        MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean relation = relations.get(position);
        // Text size and color are set on every bind rather than in onCreateViewHolder, so a reused
        // holder gets the same styling as a new one.
        vh.getCourseDesc().setTextSize(15);
        vh.getSpeakerName().setTextSize(15);
        vh.getCourseTitle().setTextColor(context.getResources().getColor(R.color.eight_percent));
        vh.getCourseDesc().setTextColor(context.getResources().getColor(R.color.eight_percent));
        vh.getSpeakerName().setTextColor(context.getResources().getColor(R.color.eight_percent));

        // The first non-null entity wins, in the order course, chapter, course package, so a
        // relation carrying both a course and a chapter shows as a course. The speaker field holds
        // the type label for course, chapter or course package, and the description field holds
        // the price after a yuan sign; a chapter price of 9.9 shows as ¥9.9.
        if (relation.getCourseInfoEntity() != null) {
            vh.getPriceLayout().setVisibility(View.GONE);
            vh.getCourseTitle().setText(relation.getCourseInfoEntity().getCoursename());
            vh.getCourseDesc().setText("¥" + relation.getCourseInfoEntity().getActivityprice());
            vh.getSpeakerName().setText("课程");
            ImageUtils.loadDefaultIconImage(context, relation.getCourseInfoEntity().getCourseimgurl(), vh.getIcon());
        } else if (relation.getCourseChapterEntity() != null) {
            vh.getPriceLayout().setVisibility(View.GONE);
            vh.getCourseTitle().setText(relation.getCourseChapterEntity().getChaptername());
            vh.getCourseDesc().setText("¥" + relation.getCourseChapterEntity().getChapterprice());
            vh.getSpeakerName().setText("章节");
            ImageUtils.loadDefaultIconImage(context, relation.getCourseChapterEntity().getImgpath(), vh.getIcon());
        } else if (relation.getVipCardEntity() != null) {
            vh.getPriceLayout().setVisibility(View.GONE);
            vh.getCourseTitle().setText(relation.getVipCardEntity().getCardname());
            vh.getCourseDesc().setText("¥" + relation.getVipCardEntity().getCardprice());
            vh.getSpeakerName().setText("课程包");
            ImageUtils.loadDefaultIconImage(context, relation.getVipCardEntity().getCardimg(), vh.getIcon());
        }
    }


    @Override
    public int getItemCount() {
        return relations == null ? 0 : relations.size();
    }

    /**
     * The list is kept as given, not copied, so later changes the caller makes to it show up at
     * the next bind.
     */
    public void setRelations(List<MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean> relations) {
        this.relations = relations;
        notifyDataSetChanged();
    }
}
