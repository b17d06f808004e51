/*
 * Shows a search result's VIP cards and courses as one horizontal list of tiles, with the cards
 * first and the courses after them. setSearchClassBean stores the result and refreshes the list.
 * getItemCount adds the sizes of both lists, counting a missing list as empty, and
 * onBindViewHolder maps each position back into the card list or the course list. Each tile hides
 * its price area, fills in title, description, speaker label and icon, and hands the clicked card
 * or course bean to the ClassItemClickListener given at construction. Card tiles build their
 * speaker label with getSpeakerNames.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SearchClassBean;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.HorizontalClassItemHolder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * @description 课程的方块列表适配器
 */

public class ClassHorizontalItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until setSearchClassBean is called; while it is null, getItemCount returns 0, so no row
     * is ever bound against it.
     */
    private SearchClassBean searchClassBean;
    private ClassItemClickListener classItemListener;//课程点击监听

    public ClassHorizontalItemAdapter(Context context,ClassItemClickListener classItemListener) {
        this.context = context;
        this.classItemListener = classItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_class_item, parent, false);
        RecyclerView.ViewHolder vh = new HorizontalClassItemHolder(view);
        return vh;
    }

    @SuppressWarnings("unchecked")//解决类型转换的问题
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HorizontalClassItemHolder classItemHolder = (HorizontalClassItemHolder) holder;
        // The price area is hidden on every tile, whatever the tile shows.
        classItemHolder.getPriceLayout().setVisibility(View.GONE);
        // Only cards are present, so position indexes the card list directly. A null list counts
        // as empty here, as it does in getItemCount.
        int cardCount = searchClassBean.getVipCardlist() == null ? 0 : searchClassBean.getVipCardlist().size();
        int courseCount = searchClassBean.getCourseInfolist() == null ? 0 : searchClassBean.getCourseInfolist().size();
        if (cardCount>0&&courseCount==0){
            final SearchClassBean.VipCardlistBean vipCardlistBean = searchClassBean.getVipCardlist().get(position);
            classItemHolder.getCourseTitle().setText(vipCardlistBean.getCardname());
            classItemHolder.getCourseDesc().setText(vipCardlistBean.getCarddesc());
            classItemHolder.getSpeakerName().setText("主讲人："+getSpeakerNames(vipCardlistBean));
            ImageUtils.loadDefaultIconImage(context,vipCardlistBean.getCardimg(),classItemHolder.getIcon());
            // Each bind sets a fresh listener that captures this row's card, replacing the one a
            // recycled view had.
            classItemHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classItemListener.classItemOnclick(vipCardlistBean);
                }
            });

        }else if(courseCount>0&&cardCount==0){
            final SearchClassBean.CourseInfolistBean courseInfo = searchClassBean.getCourseInfolist().get(position);
            classItemHolder.getCourseTitle().setText(courseInfo.getCoursename());
            // A null course description is shown as empty text, while a card description is passed
            // on as it is.
            classItemHolder.getCourseDesc().setText(courseInfo.getCoursedesc()==null?"":courseInfo.getCoursedesc());
            // Course tiles take the speaker from the course's own speaker entity rather than from
            // getSpeakerNames.
            classItemHolder.getSpeakerName().setText("主讲人："+courseInfo.getSpeakerEntity().getSpeakername());
            ImageUtils.loadDefaultIconImage(context,courseInfo.getCourseimgurl(),classItemHolder.getIcon());
            classItemHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classItemListener.classItemOnclick(courseInfo);
                }
            });

        }else {
            // This branch runs when both lists have entries; with both empty the count is 0 and
            // nothing binds. Positions below the card count are cards, e.g. with 3 cards,
            // positions 0 to 2.
            if(position+1<=searchClassBean.getVipCardlist().size()){
                final SearchClassBean.VipCardlistBean vipCardlistBean = searchClassBean.getVipCardlist().get(position);
                classItemHolder.getCourseTitle().setText(vipCardlistBean.getCardname());
                classItemHolder.getCourseDesc().setText(vipCardlistBean.getCarddesc());
                classItemHolder.getSpeakerName().setText("主讲人："+getSpeakerNames(vipCardlistBean));
                ImageUtils.loadDefaultIconImage(context,vipCardlistBean.getCardimg(),classItemHolder.getIcon());
                classItemHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        classItemListener.classItemOnclick(vipCardlistBean);
                    }
                });
            }else {
                // Courses follow the cards, so the course index is the position minus the card
                // count: with 3 cards and 2 courses, position 4 gives 4 - 3 = 1, the second
                // course.
                int newPosition = 0;
                if(position+1 > searchClassBean.getVipCardlist().size()){
                    newPosition = position - searchClassBean.getVipCardlist().size();
                }
                final SearchClassBean.CourseInfolistBean courseInfo = searchClassBean.getCourseInfolist().get(newPosition);
                classItemHolder.getCourseTitle().setText(courseInfo.getCoursename());
                classItemHolder.getCourseDesc().setText(courseInfo.getCoursedesc()==null?"":courseInfo.getCoursedesc());
                classItemHolder.getSpeakerName().setText("主讲人："+courseInfo.getSpeakerEntity().getSpeakername());
                ImageUtils.loadDefaultIconImage(context,courseInfo.getCourseimgurl(),classItemHolder.getIcon());
                classItemHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        classItemListener.classItemOnclick(courseInfo);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        int num = 0;
        if(searchClassBean != null){
            if(searchClassBean.getCourseInfolist() != null && searchClassBean.getCourseInfolist().size()>0){
                num = searchClassBean.getCourseInfolist().size();
            }
            if(searchClassBean.getVipCardlist() != null && searchClassBean.getVipCardlist().size()>0){
                num = num + searchClassBean.getVipCardlist().size();
            }
            return num;
        }else{
            return 0;
        }
    }

    public void setSearchClassBean(SearchClassBean searchClassBean) {
        this.searchClassBean = searchClassBean;
        notifyDataSetChanged();
    }

    /**
     * Joins the distinct speaker names of the courses linked to a card, separated by commas. The
     * HashSet drops repeated names. Each name is put in front of the text built so far with a
     * comma after it, so names A and B iterated in that order give "A," and then "B,A,". The last
     * character is then cut, giving "B,A". The order follows the set's iteration, which HashSet
     * does not fix.
     */
    public String getSpeakerNames(SearchClassBean.VipCardlistBean vipCardlistBean) {
        String speakerNames = "";
        Set<String> set = new HashSet<>();
        for (SearchClassBean.VipCardlistBean.CardCourseRelationListBean cardCourseRelationListBean : vipCardlistBean.getCardCourseRelationList()) {
            set.add(cardCourseRelationListBean.getCourseInfoEntity().getSpeakerEntity().getSpeakername());
        }
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String nextName = iterator.next();
            speakerNames = nextName + "," + speakerNames;
        }
        // With no linked courses the text is still empty and there is no trailing comma to cut, so
        // "" is returned rather than calling substring with a negative end.
        if (speakerNames.isEmpty()) {
            return speakerNames;
        }
        speakerNames = speakerNames.substring(0, speakerNames.length() - 1);
        return  speakerNames;
    }
}
