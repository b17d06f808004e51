/*
 * Supplies rows for live courses to LimitScrollerView. setItems copies the given beans into an
 * owned list. getView inflates a new row on every call, fills it from the bean at that position,
 * tags the root with that bean, and shows the live marker only for courses whose online status is
 * 2.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.LiveClassIconBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.widget.LimitScrollerView;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveScrollerAdapter implements LimitScrollerView.LimitScrollerAdapter {

    /**
     * Always non-null, because it is created here and only cleared and refilled.
     */
    private List<LiveClassIconBean.CourseListBean> items = new ArrayList<>();
    private Context context;

    public LiveScrollerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The argument must be non-null, since addAll reads it. Nothing here tells the scroller that
     * the data changed.
     */
    public void setItems(List<LiveClassIconBean.CourseListBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public View getView(int position) {
        // Inflated with no parent, so layout parameters on the XML root are not applied here.
        View rootView = LayoutInflater.from(context).inflate(R.layout.live_scroller_item, null, false);
        TextView title = rootView.findViewById(R.id.tv_scroller_item_title);
        TextView beginTime = rootView.findViewById(R.id.tv_scroller_item_time_num);
        TextView name = rootView.findViewById(R.id.tv_scroller_item_name);
        TextView description = rootView.findViewById(R.id.tv_scroller_item_des);
        RoundedImageView iconUrl = rootView.findViewById(R.id.riv_scroller_item_logo);
        LinearLayout liveLayout = rootView.findViewById(R.id.ll_home_live_detail_living);

        // Each row carries its own bean as the view tag.
        rootView.setTag(items.get(position));
        title.setText(items.get(position).getCoursename());
        // For example, a course time of "20:00" and 35 sign-ups give "20:00开课 | 35人已报名".
        beginTime.setText(items.get(position).getCourseTime() + "开课" + " | " + items.get(position).getCoursesalenumber() + "人已报名");
        ImageUtils.loadUserLogoCached(context,items.get(position).getSpeakerImage(),iconUrl);
        name.setText(items.get(position).getSpeakerName());
        // A null speaker title becomes an empty string instead of the literal text "null".
        description.setText(items.get(position).getSpeakerTitle() != null ? items.get(position).getSpeakerTitle() : "");
        // The live layout is shown only for online status 2. Every other status hides it.
        if(items.get(position).getOnlineStatus() == 2){
            liveLayout.setVisibility(View.VISIBLE);
        }else {
            liveLayout.setVisibility(View.GONE);
        }
        return rootView;
    }
}
