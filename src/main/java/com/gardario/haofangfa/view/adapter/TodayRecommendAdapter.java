/*
 * Binds the today-recommended rows from one RecommendBean's result list. Each item's buy type
 * chooses whether its row is filled from the course, chapter or card entity. Icons are loaded with
 * rounded corners through ImageUtils. A card's speaker label comes from joinSpeakerNames, which
 * merges the speakers of the card's courses. Tapping a row passes its bean to the
 * ClassItemClickListener supplied at construction.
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
import com.gardario.haofangfa.view.holder.VerticalClassItemHolder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TodayRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference for the adapter's life; the row count and every bind read its current
     * result list.
     */
    private RecommendBean recommendBean;
    /**
     * Only needed for the image loads.
     */
    private Context context;

    private ClassItemClickListener itemListener;

    public TodayRecommendAdapter(RecommendBean recommendBean, Context context, ClassItemClickListener itemListener) {
        this.recommendBean = recommendBean;
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the row later, hence attachToRoot false; this layout differs from
        // the vertical list but is bound through the same holder type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_recommend_class_item, parent, false);

        return new VerticalClassItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe cast only because onCreateViewHolder creates nothing but VerticalClassItemHolder.
        VerticalClassItemHolder classHolder = (VerticalClassItemHolder) holder;

        // A buy type other than 1, 2 or 3 matches no branch below, leaving whatever a recycled row
        // displayed earlier.
        final RecommendBean.ResultListBean bean = recommendBean.getResultList().get(position);

//        课程类型(1查看单课,2查看章节,3查看套餐)
        if (bean.getBuytype() == 1){
            classHolder.getCourseTitle().setText(bean.getCourseInfoEntity().getCoursename());
            classHolder.getCourseDesc().setText(bean.getCourseInfoEntity().getCoursedesc());
            classHolder.getSpeakerName().setText("主讲人：" + bean.getCourseInfoEntity().getSpeakerEntity().getSpeakername());
            classHolder.getSaleCount().setText("销量：" + bean.getCourseInfoEntity().getCoursesalenumber());
            // Shown as sign, activity price and per-set suffix, e.g. a price of 49 becomes ¥49/套.
            classHolder.getPrice().setText("¥" + bean.getCourseInfoEntity().getActivityprice() + "/套");
            ImageUtils.loadRoundedImage(context, bean.getCourseInfoEntity().getCourseimgurl(), classHolder.getIcon());
        }else if (bean.getBuytype() == 2){
            // Chapters show no sales or price text, unlike the other two types, so both are cleared.
            classHolder.getSaleCount().setText("");
            classHolder.getPrice().setText("");
            classHolder.getCourseTitle().setText(bean.getCourseChapterEntity().getChaptername());
            classHolder.getCourseDesc().setText(bean.getCourseChapterEntity().getChaptersubtitle());
            // The chapter's speaker is taken from the course that owns the chapter.
            classHolder.getSpeakerName().setText("主讲人：" + bean.getCourseChapterEntity().getWfCourseInfoEntity().getSpeakerEntity().getSpeakername());
            ImageUtils.loadRoundedImage(context, bean.getCourseChapterEntity().getImgpath(), classHolder.getIcon());
        }else if (bean.getBuytype() == 3){
            classHolder.getCourseTitle().setText(bean.getVipCardEntity().getCardname());
            classHolder.getCourseDesc().setText(bean.getVipCardEntity().getCarddesc());
            // Cards cover several courses, so the label lists each distinct speaker once.
            classHolder.getSpeakerName().setText("主讲人：" + joinSpeakerNames(bean.getVipCardEntity()));
            classHolder.getSaleCount().setText("销量：" + bean.getVipCardEntity().getCardsalenumber());
            classHolder.getPrice().setText("¥" + bean.getVipCardEntity().getCardprice() + "/套");
            ImageUtils.loadRoundedImage(context, bean.getVipCardEntity().getCardimg(), classHolder.getIcon());
        }

        // Rebinding the listener each time keeps a recycled row reporting the bean it now
        // displays.
        classHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.classItemOnclick(bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Assumes the result list is non-null; there is no guard here.
        return recommendBean.getResultList().size();
    }

    // 套餐主讲人拼接
    public String joinSpeakerNames(RecommendBean.ResultListBean.VipCardEntityBean cardEntity){
        String speakerNames = "";
        // The set removes repeats when one speaker teaches several of the card's courses.
        Set<String> speakerNamesSet = new HashSet<>();
        List<RecommendBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean> cardCourseRelationList = cardEntity.getCardCourseRelationList();
        for (RecommendBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean cardCourseRelationListBean : cardCourseRelationList) {
            speakerNamesSet.add(cardCourseRelationListBean.getCourseInfoEntity().getSpeakerEntity().getSpeakername());
        }

        Iterator<String> iterator = speakerNamesSet.iterator();
        while (iterator.hasNext()){
            // Each name is put in front with a trailing comma, so a, b, c visited in turn give
            // c,b,a, in whatever order the HashSet yields them.
            speakerNames = iterator.next() + "," + speakerNames;
        }

        // With no courses the string is still empty, and returning early avoids a substring on an
        // empty string.
        if (speakerNames.isEmpty()) {
            return speakerNames;
        }

        // Removes the last character, the trailing comma from the loop, e.g. c,b,a, becomes c,b,a.
        speakerNames = speakerNames.substring(0, speakerNames.length() - 1);

        return speakerNames;
    }

}
