/*
 * Shows one recommendation group as horizontal cards, each for a course, a chapter or a membership
 * card, with title, description, speaker, sales count, price and image. The group-wide recommend
 * type chooses between the free badge and the price area, and each entry's buy type chooses which
 * nested entity supplies the text. A tap passes the entry to a ClassItemClickListener. The group
 * comes from the constructor or later from setRecommendBean, which redraws, and for a card
 * joinSpeakerNames collects speaker names across all its courses.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.RecommendBean;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.HorizontalClassItemHolder;

import java.util.HashSet;

public class RecommendClassHorizontalItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null when the two-argument constructor is used, until setRecommendBean supplies it, and
     * getItemCount reports 0 meanwhile.
     */
    private RecommendBean recommendBean;
    private ClassItemClickListener classItemListener;

    public RecommendClassHorizontalItemAdapter(RecommendBean recommendBean, Context context, ClassItemClickListener classItemListener) {
        this.recommendBean = recommendBean;
        this.context = context;
        this.classItemListener = classItemListener;
    }

    public RecommendClassHorizontalItemAdapter(Context context, ClassItemClickListener classItemListener) {
        this.context = context;
        this.classItemListener = classItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_class_item, parent, false);
        return new HorizontalClassItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HorizontalClassItemHolder holder1 = (HorizontalClassItemHolder) holder;
        // recommend type 10 shows the free badge instead of the price
        if (recommendBean.getRecommendType() == 10) {
            holder1.getFree().setVisibility(View.VISIBLE);
            holder1.getPriceLayout().setVisibility(View.GONE);
        } else {
            holder1.getFree().setVisibility(View.GONE);
            holder1.getPriceLayout().setVisibility(View.VISIBLE);
        }
        // Entries are read by position from the group's result list, the same list getItemCount
        // sizes.
        final RecommendBean.ResultListBean resultBean = recommendBean.getResultList().get(position);
        // Buy type 1 reads the course entity directly, so an activity price of 99 shows as
        // "¥99/套". Buy types other than 1 to 3 set no text or image, so a recycled holder keeps
        // what it showed before.
        if (resultBean.getBuytype() == 1) {
            holder1.getCourseTitle().setText(resultBean.getCourseInfoEntity().getCoursename());
            holder1.getCourseDesc().setText(resultBean.getCourseInfoEntity().getCoursedesc());
            holder1.getSpeakerName().setText("主讲人：" + resultBean.getCourseInfoEntity().getSpeakerEntity().getSpeakername());
            holder1.getSaleCount().setText("销量：" + resultBean.getCourseInfoEntity().getCoursesalenumber());
            holder1.getPrice().setText("¥" + resultBean.getCourseInfoEntity().getActivityprice() + "/套");
            ImageUtils.loadDefaultIconImage(context, resultBean.getCourseInfoEntity().getCourseimgurl(),
                    holder1.getIcon());
        } else if (resultBean.getBuytype() == 2) {
            holder1.getCourseTitle().setText(resultBean.getCourseChapterEntity().getChaptername());
            holder1.getCourseDesc().setText(resultBean.getCourseChapterEntity().getChaptersubtitle());
            holder1.getSpeakerName().setText("主讲人：" + resultBean.getCourseChapterEntity().getWfCourseInfoEntity().getSpeakerEntity().getSpeakername());
            holder1.getSaleCount().setText("销量：" + resultBean.getCourseChapterEntity().getChaptersalenumber());
            holder1.getPrice().setText("¥" + resultBean.getCourseChapterEntity().getChapterprice() + "/套");
            ImageUtils.loadDefaultIconImage(context, resultBean.getCourseChapterEntity().getImgpath(),
                    holder1.getIcon());
        } else if (resultBean.getBuytype() == 3) {
            holder1.getCourseTitle().setText(resultBean.getVipCardEntity().getCardname());
            holder1.getCourseDesc().setText(resultBean.getVipCardEntity().getCarddesc());
            holder1.getSpeakerName().setText("主讲人：" + joinSpeakerNames(resultBean.getVipCardEntity()));
            holder1.getSaleCount().setText("销量：" + resultBean.getVipCardEntity().getCardsalenumber());
            holder1.getPrice().setText("¥" + resultBean.getVipCardEntity().getCardprice() + "/套");
            ImageUtils.loadDefaultIconImage(context, resultBean.getVipCardEntity().getCardimg(),
                    holder1.getIcon());
        }
        holder1.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the whole entry rather than a position.
                classItemListener.classItemOnclick(resultBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list size comes from the current group, so replacing it through setRecommendBean
        // changes the count.
        return recommendBean == null ? 0 : recommendBean.getResultList().size();
    }

    public void setRecommendBean(RecommendBean recommendBean) {
        this.recommendBean = recommendBean;
        notifyDataSetChanged();
    }

    /** Joins the distinct speaker names of all courses in the card, comma separated. */
    public String joinSpeakerNames(RecommendBean.ResultListBean.VipCardEntityBean vipCardEntity) {
        String speakerNames = "";
        // A HashSet keeps one copy of each speaker name, so several courses by the same speaker
        // list that speaker once.
        HashSet<String> speakers = new HashSet<>();
        for (RecommendBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean name : vipCardEntity.getCardCourseRelationList()) {
            speakers.add(name.getCourseInfoEntity().getSpeakerEntity().getSpeakername());
        }
        // Each name is put in front with a trailing comma, so the result reverses the HashSet
        // iteration order, which is unspecified. Iterating "A" then "B" builds "A," and then
        // "B,A,".
        for (String s : speakers) {
            speakerNames = s + "," + speakerNames;
        }
        // With no courses the string stays empty and is returned as is. Otherwise the trailing
        // comma is cut, so "B,A," becomes "B,A".
        return speakerNames.isEmpty() ? speakerNames : speakerNames.substring(0, speakerNames.length() - 1);
    }
}
