/*
 * Shows recommended items from a RecommendBean as vertical_class_item rows. Each result carries a
 * buy type that picks which nested entity supplies the title, speaker, chapter count, sales, price
 * and image: 1 a course, 2 a chapter with its parent course, 3 a card whose speakers are gathered
 * by joinSpeakerNames. Every row forwards a tap on its root to the ClassItemClickListener with the
 * whole result. The bean comes through the constructor and is never replaced here.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.RecommendBean;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.VerticalClassWithTotalHolder;

import java.util.HashSet;
import java.util.Set;

public class VerticalClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be non-null with a non-null result list, since getItemCount reads its size directly.
     */
    private RecommendBean recommend;
    private Context context;
    private ClassItemClickListener listener;

    public VerticalClassAdapter(RecommendBean recommend, Context context, ClassItemClickListener listener) {
        this.recommend = recommend;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_class_item, parent, false);
        return new VerticalClassWithTotalHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final VerticalClassWithTotalHolder viewHolder = (VerticalClassWithTotalHolder) holder;
        final RecommendBean.ResultListBean result = recommend.getResultList().get(position);
        // The icon height is reset to wrap content on every bind, before a new image is loaded
        // into it.
        ViewGroup.LayoutParams params = viewHolder.getIcon().getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewHolder.getIcon().setLayoutParams(params);
        // Each branch reads nested entities without null checks. A result of a given type must
        // carry that entity, and for types 1 and 2 also its speaker entity.
        if (result.getBuytype() == 1) {//单课
            viewHolder.getCourseTitle().setText(result.getCourseInfoEntity().getCoursename());
            viewHolder.getSpeakerName().setText("主讲人：" + result.getCourseInfoEntity().getSpeakerEntity().getSpeakername());
            viewHolder.getTotalCourse().setText("共计" + result.getCourseInfoEntity().getChaptercount() + "课时");
            viewHolder.getSaleCount().setText("已售" + result.getCourseInfoEntity().getCoursesalenumber());
            viewHolder.getPrice().setText(result.getCourseInfoEntity().getActivityprice() + "");
            ImageUtils.loadClassImage(context, result.getCourseInfoEntity().getCourseimgurl(), viewHolder.getIcon());
        } else if (result.getBuytype() == 2) {//章节
            // A chapter takes its title, sales and price from itself, but its speaker and chapter
            // count from its parent course entity.
            viewHolder.getCourseTitle().setText(result.getCourseChapterEntity().getChaptername());
            viewHolder.getSpeakerName().setText("主讲人：" + result.getCourseChapterEntity().getWfCourseInfoEntity().getSpeakerEntity().getSpeakername());
            viewHolder.getTotalCourse().setText("共计" + result.getCourseChapterEntity().getWfCourseInfoEntity().getChaptercount() + "课时");
            viewHolder.getSaleCount().setText("已售" + result.getCourseChapterEntity().getChaptersalenumber());
            viewHolder.getPrice().setText(result.getCourseChapterEntity().getChapterprice() + "");
            ImageUtils.loadClassImage(context, result.getCourseChapterEntity().getImgpath(), viewHolder.getIcon());
        } else if (result.getBuytype() == 3) {
            viewHolder.getCourseTitle().setText(result.getVipCardEntity().getCardname());
            viewHolder.getSpeakerName().setText("主讲人：" + joinSpeakerNames(result.getVipCardEntity()));
            viewHolder.getTotalCourse().setText("共计" + result.getVipCardEntity().getChapterCount() + "课时");
            viewHolder.getSaleCount().setText("已售" + result.getVipCardEntity().getCardsalenumber());
            viewHolder.getPrice().setText(result.getVipCardEntity().getCardprice() + "");
            ImageUtils.loadClassImage(context, result.getVipCardEntity().getCardimg(), viewHolder.getIcon());
        }

        viewHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.classItemOnclick(result);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommend.getResultList().size();
    }

    /**
     * Duplicate names are dropped through a HashSet, so the order follows set iteration rather
     * than the relation list. An empty relation list gives "".
     */
    public String joinSpeakerNames(RecommendBean.ResultListBean.VipCardEntityBean entity) {
        // Worked case: names A, B, A with the set yielding A then B give "A," and then "B,A,".
        // Dropping the last character leaves "B,A", the reverse of the set's iteration order.
        Set<String> set = new HashSet<>();
        for (RecommendBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean one : entity.getCardCourseRelationList()) {
            // Every relation must have a course entity with a speaker entity. A null speaker name
            // is added to the set as well and comes out as "null" in the joined text.
            set.add(one.getCourseInfoEntity().getSpeakerEntity().getSpeakername());
        }
        String result = "";
        for (String s : set) {
            result = s + "," + result;
        }
        result = result.isEmpty() ? result : result.substring(0, result.length() - 1);
        return result;

    }
}
