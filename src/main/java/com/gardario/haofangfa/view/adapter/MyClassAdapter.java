/*
 * Lists a user's purchased items from a MyPurchasedCourseBean in one of two modes fixed at
 * construction. Type 1 shows courses from getCourseInfoList, and any other type shows VIP cards
 * from getVipCardList. Each row hides the price layout and fills the title, description, speaker
 * line and icon. A tap hands the course or card object to listener.classItemOnclick. setData swaps
 * in the bean and refreshes; until then getItemCount reports zero rows.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyPurchasedCourseBean;
import com.gardario.haofangfa.callback.ClassItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.HorizontalClassItemHolder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MyClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The default of 1 is always replaced by the constructor argument; the value chooses both the
     * source list and the count.
     */
    private int type = 1;
    private MyPurchasedCourseBean purchasedCourses;
    private ClassItemClickListener listener;

    public MyClassAdapter(Context context, int type, ClassItemClickListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_class_item, parent, false);
        return new HorizontalClassItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HorizontalClassItemHolder itemHolder = (HorizontalClassItemHolder) holder;
        // Prices are hidden for every row, since these items are already bought.
        itemHolder.getPriceLayout().setVisibility(View.GONE);
        if (type == 1) {
            final MyPurchasedCourseBean.CourseInfoListBean courseInfo = purchasedCourses.getCourseInfoList().get(position);
            itemHolder.getCourseTitle().setText(courseInfo.getCoursename());
            // A null course description is shown as empty text.
            itemHolder.getCourseDesc().setText(courseInfo.getCoursedesc() == null ? "" : courseInfo.getCoursedesc());
            itemHolder.getSpeakerName().setText("主讲人：" + courseInfo.getSpeakerEntity().getSpeakername());
            ImageUtils.loadDefaultIconImage(context, courseInfo.getCourseimgurl(), itemHolder.getIcon());
            itemHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.classItemOnclick(courseInfo);
                }
            });
        } else {
            final MyPurchasedCourseBean.VipCardListBean vipCard = purchasedCourses.getVipCardList().get(position);
            itemHolder.getCourseTitle().setText(vipCard.getCardname());
            itemHolder.getCourseDesc().setText(vipCard.getCarddesc());
            // A card lists the speakers of all its courses, built by getSpeakerNames.
            itemHolder.getSpeakerName().setText("主讲人：" + this.getSpeakerNames(vipCard));
            ImageUtils.loadDefaultIconImage(context, vipCard.getCardimg(), itemHolder.getIcon());
            itemHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.classItemOnclick(vipCard);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the same list that onBindViewHolder reads for the current type, so the two stay
        // in range of each other.
        return purchasedCourses == null ? 0 : (type == 1 ? purchasedCourses.getCourseInfoList().size() : purchasedCourses.getVipCardList().size());
    }

    //设置数据并刷新
    public void setData(MyPurchasedCourseBean purchasedCourses) {
        // Replaces the whole bean and redraws every row.
        this.purchasedCourses = purchasedCourses;
        notifyDataSetChanged();
    }

    /**
     * Collects speaker names across the card's courses into a HashSet, so a repeated name appears
     * once and the order follows the set's iteration order. A card with no courses gives an empty
     * string.
     */
    public String getSpeakerNames(MyPurchasedCourseBean.VipCardListBean vipCard) {
        String speakers = "";
        Set<String> speakerSet = new HashSet<String>();
        for (MyPurchasedCourseBean.VipCardListBean.CardCourseRelationListBean bean : vipCard.getCardCourseRelationList()) {
            speakerSet.add(bean.getCourseInfoEntity().getSpeakerEntity().getSpeakername());
        }
        Iterator<String> iterator = speakerSet.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            // Each name is put in front with a comma after it, so names "a" then "b" give "b,a,",
            // and the check below strips the trailing comma to "b,a".
            speakers = next + "," + speakers;
        }
        //去掉最后一个符号
        if (speakers.length() > 0) {
            speakers = speakers.substring(0,speakers.length() - 1 );
        }
        return speakers;
    }
}
