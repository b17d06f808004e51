/*
 * Lists the courses and VIP cards of one category in a single RecyclerView. getItemCount adds the
 * sizes of both lists, and onBindViewHolder picks one of three cases: only cards, only courses, or
 * both. In the mixed case, courses take the first positions and cards follow them. Each row shows
 * a title, description, speaker, icon and either a free label or a sales count and price, and a
 * tap hands the course or card bean to ClassItemClickListener. The count stays zero until
 * setClassifyBean supplies data, so no row binds against a null bean.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ClassClassifyBean;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.HorizontalClassItemHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * 课程分类下的课程item列表展示
 */
public class ClassClassfiyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ClassClassifyBean classifyBean;
    /**
     * Receives either a course bean or a VIP card bean, depending on the tapped row.
     */
    private ClassItemClickListener itemClickListener;

    public ClassClassfiyAdapter(Context context, ClassItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_class_item, parent, false);
        return new HorizontalClassItemHolder(root);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final HorizontalClassItemHolder horizontalClassItemHolder = (HorizontalClassItemHolder) holder;

        // Cards-only case: the position indexes the card list directly.
        if (classifyBean.getVipCardlist() != null && classifyBean.getVipCardlist().size() > 0
                && (classifyBean.getCourseInfolist() == null || classifyBean.getCourseInfolist().size() == 0)) {
            final ClassClassifyBean.VipCardlistBean vipCardItem = classifyBean.getVipCardlist().get(position);
            horizontalClassItemHolder.getCourseTitle().setText(vipCardItem.getVipCard().getCardname());
            horizontalClassItemHolder.getCourseDesc().setText(vipCardItem.getVipCard().getCarddesc());
            // The speaker line joins the distinct speaker names found across the card's teachers.
            horizontalClassItemHolder.getSpeakerName().setText("主讲人：" + getSpeakerNames(vipCardItem));
            ImageUtils.loadDefaultIconImage(context, vipCardItem.getVipCard().getCardimg(), horizontalClassItemHolder.getIcon());
            // %d needs an integer sale count, while %s formats the price from any value.
            horizontalClassItemHolder.getSaleCount().setText(String.format("销量：%d", vipCardItem.getVipCard().getCardsalenumber()));
            horizontalClassItemHolder.getPrice().setText(String.format("¥：%s", vipCardItem.getVipCard().getCardprice()));
            horizontalClassItemHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.classItemOnclick(vipCardItem);
                }
            });
        } else if (classifyBean.getCourseInfolist() != null && classifyBean.getCourseInfolist().size() > 0
                && (classifyBean.getVipCardlist() == null || classifyBean.getVipCardlist().size() == 0)) {
            final ClassClassifyBean.CourseInfolistBean courseItem = classifyBean.getCourseInfolist().get(position);
            horizontalClassItemHolder.getCourseTitle().setText(courseItem.getCoursename());
            horizontalClassItemHolder.getCourseDesc().setText(courseItem.getCoursedesc() == null ? "" : courseItem.getCoursedesc());
            // Every course bound here needs a speaker entity.
            horizontalClassItemHolder.getSpeakerName().setText("主讲人：" + courseItem.getSpeakerEntity().getSpeakername());
            ImageUtils.loadDefaultIconImage(context, courseItem.getCourseimgurl(), horizontalClassItemHolder.getIcon());
            // Course type 1 shows the free label in place of the price row; other types show sales
            // and the activity price.
            if (courseItem.getCoursetype() == 1) {
                horizontalClassItemHolder.getPriceLayout().setVisibility(View.GONE);
                horizontalClassItemHolder.getFree().setVisibility(View.VISIBLE);
            } else {
                horizontalClassItemHolder.getPriceLayout().setVisibility(View.VISIBLE);
                horizontalClassItemHolder.getFree().setVisibility(View.GONE);
                horizontalClassItemHolder.getSaleCount().setText(String.format("销量：%d", courseItem.getCoursesalenumber()));
                horizontalClassItemHolder.getPrice().setText(String.format("¥：%s", courseItem.getActivityprice()));
            }
            horizontalClassItemHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.classItemOnclick(courseItem);
                }
            });
        } else {
            // Mixed case: positions below the course count are courses and the rest are cards; for
            // example, 3 courses and 2 cards give 5 rows, with positions 0 to 2 as courses.
            if (position + 1 <= classifyBean.getCourseInfolist().size()) {
                final ClassClassifyBean.CourseInfolistBean courseItem = classifyBean.getCourseInfolist().get(position);
                horizontalClassItemHolder.getCourseTitle().setText(courseItem.getCoursename());
                horizontalClassItemHolder.getCourseDesc().setText(courseItem.getCoursedesc() == null ? "" : courseItem.getCoursedesc());
                horizontalClassItemHolder.getSpeakerName().setText("主讲人：" + courseItem.getSpeakerEntity().getSpeakername());
                ImageUtils.loadDefaultIconImage(context, courseItem.getCourseimgurl(), horizontalClassItemHolder.getIcon());
                if (courseItem.getCoursetype() == 1) {
                    horizontalClassItemHolder.getPriceLayout().setVisibility(View.GONE);
                    horizontalClassItemHolder.getFree().setVisibility(View.VISIBLE);
                } else {
                    horizontalClassItemHolder.getPriceLayout().setVisibility(View.VISIBLE);
                    horizontalClassItemHolder.getFree().setVisibility(View.GONE);
                    horizontalClassItemHolder.getSaleCount().setText(String.format("销量：%d", courseItem.getCoursesalenumber()));
                    horizontalClassItemHolder.getPrice().setText(String.format("¥：%s", courseItem.getActivityprice()));
                }
                horizontalClassItemHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.classItemOnclick(courseItem);
                    }
                });
            } else {
                int vipIndex = 0;
                if (position + 1 > classifyBean.getCourseInfolist().size()) {
                    // The card index is offset by the course count; for example, with 3 courses,
                    // position 4 maps to card 1.
                    vipIndex = position - classifyBean.getCourseInfolist().size();
                }
                final ClassClassifyBean.VipCardlistBean vipCardItem = classifyBean.getVipCardlist().get(vipIndex);
                // Card rows always show the price row, so a holder recycled from a free course is
                // reset here.
                horizontalClassItemHolder.getPriceLayout().setVisibility(View.VISIBLE);
                horizontalClassItemHolder.getFree().setVisibility(View.GONE);
                horizontalClassItemHolder.getCourseTitle().setText(vipCardItem.getVipCard().getCardname());
                horizontalClassItemHolder.getCourseDesc().setText(vipCardItem.getVipCard().getCarddesc());
                horizontalClassItemHolder.getSpeakerName().setText("主讲人：" + getSpeakerNames(vipCardItem));
                ImageUtils.loadDefaultIconImage(context, vipCardItem.getVipCard().getCardimg(), horizontalClassItemHolder.getIcon());
                horizontalClassItemHolder.getSaleCount().setText(String.format("销量：%d", vipCardItem.getVipCard().getCardsalenumber()));
                horizontalClassItemHolder.getPrice().setText(String.format("¥：%s", vipCardItem.getVipCard().getCardprice()));
                horizontalClassItemHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.classItemOnclick(vipCardItem);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero, so either list may be absent.
        int courseSize = 0;
        int vipcardSize = 0;
        int itemCount = 0;
        if (classifyBean != null) {
            if (classifyBean.getCourseInfolist() != null && classifyBean.getCourseInfolist().size() > 0) {
                courseSize = classifyBean.getCourseInfolist().size();
            }
            if (classifyBean.getVipCardlist() != null && classifyBean.getVipCardlist().size() > 0) {
                vipcardSize = classifyBean.getVipCardlist().size();
            }
            // For example, 3 courses and 2 cards give 5 rows.
            itemCount = courseSize + vipcardSize;
        }
        return itemCount;
    }

    public void setClassifyBean(ClassClassifyBean classifyBean) {
        // Replacing the bean rebinds every row.
        this.classifyBean = classifyBean;
        notifyDataSetChanged();
    }

    /**
     * Only the first course relation of each teacher entry is read, so every entry needs at least
     * one relation. Names are de-duplicated and joined like the cart's speaker names, e.g. {A, B}
     * gives "B,A". An empty teacher list gives "".
     */
    public String getSpeakerNames(ClassClassifyBean.VipCardlistBean bean) {
        String names = "";
        // HashSet drops duplicate names, but its iteration order is not insertion order, so the
        // order of the joined names is not fixed.
        Set<String> names_ = new HashSet<>();
        for (ClassClassifyBean.VipCardlistBean.VipCardTeacherBean b : bean.getVipCardTeacher()) {
            ClassClassifyBean.VipCardlistBean.VipCardTeacherBean.CardCourseRelationListBeanX x = b.getCardCourseRelationList().get(0);
            String name_ = x.getCourseInfoEntity().getSpeakerEntity().getSpeakername();
            names_.add(name_);
        }
        for (String name_ : names_) {
            // Each name is prepended along with a comma, leaving one trailing comma that the
            // return strips.
            names = name_ + "," + names;
        }
        return names.isEmpty() ? names : names.substring(0, names.length() - 1);
    }


}
