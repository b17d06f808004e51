/*
 * Shows stored push messages, with unread ones marked by a status dot and darker text. A tap first
 * marks the row read in the AppDataDao store and in the bean, refreshing only that row, and then
 * acts on the push. With an empty param it posts a CodeEvent and closes the activity. Otherwise
 * its numeric type picks a class details screen or a web view. setPushes installs the list and
 * addPushes appends to it, so setPushes must come first.
 */
package com.gardario.haofangfa.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.JPushBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.view.holder.PushViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PushAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private PositionItemClickListener listener;
    private List<JPushBean> pushes;

    public PushAdapter(Activity activity,PositionItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.push_item, parent, false);
        return new PushViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PushViewHolder vHolder = (PushViewHolder) holder;
        final JPushBean push = pushes.get(position);

        vHolder.getTitle().setText(push.getTitle());
        vHolder.getDesc().setText(push.getDesc());
        // The timestamp is a numeric string, and Long.valueOf throws on anything else. The parsed
        // value goes through DateUtils for display.
        vHolder.getTime().setText(DateUtils.formatDate(DateUtils.parseDate(Long.valueOf(push.getTimestamp()))));

        // Read 0 means unread, and any other value gets the read styling. Both branches set every
        // color because holders are recycled.
        if(push.getRead() == 0){
            vHolder.getReadStatus().setVisibility(View.VISIBLE);
            vHolder.getTitle().setTextColor(activity.getResources().getColor(R.color.black));
            vHolder.getDesc().setTextColor(activity.getResources().getColor(R.color.nine_percent));
            vHolder.getTime().setTextColor(activity.getResources().getColor(R.color.nine_percent));
        } else {
            vHolder.getReadStatus().setVisibility(View.GONE);
            vHolder.getTitle().setTextColor(activity.getResources().getColor(R.color.eight_percent));
            vHolder.getDesc().setTextColor(activity.getResources().getColor(R.color.eight_percent));
            vHolder.getTime().setTextColor(activity.getResources().getColor(R.color.eight_percent));
        }

        vHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the first tap writes to the store. The bean is updated too, so the rebind
                // from notifyItemChanged shows the read style without reloading.
                if(push.getRead() == 0) {
                    AppDataDao.getInstance().updatePushRead(push.getUuid(), 1);
                    push.setRead(1);

                    notifyItemChanged(position);
                }


                // An empty param means there is no target, so the screen closes after posting
                // CodeEvent(0, "") on the default bus.
                if(push.getParam().isEmpty()){
                    EventBus.getDefault().post(new CodeEvent(0, ""));
                    activity.finish();
                } else {
                    // open the push target according to its type
                    switch (Integer.parseInt(push.getType())) {
                        // The type must parse as an integer, and for types 1 to 3 so must the
                        // param, which is passed as the id. Types 1, 2 and 3 map to third
                        // arguments 0, 1 and 2, type 4 uses the param as the web view address, and
                        // other types do nothing.
                        case 1:
                            ActivityNavigator.startClassDetails(activity, -1, 0, Integer.parseInt(push.getParam()));
                            break;
                        case 2:
                            ActivityNavigator.startClassDetails(activity, -1, 1, Integer.parseInt(push.getParam()));
                            break;
                        case 3:
                            ActivityNavigator.startClassDetails(activity, -1, 2, Integer.parseInt(push.getParam()));
                            break;
                        case 4:
                            ActivityNavigator.startWebView(activity, push.getParam(), "");
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if(pushes == null){
            return 0;
        }

        // A null list counts as no rows.
        return pushes.size() == 0 ? 0 : pushes.size();
    }

    public void setPushes(List<JPushBean> pushes) {
        this.pushes = pushes;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list given to setPushes, so the caller's list grows too, and redraws every
     * row.
     */
    public void addPushes(List<JPushBean> pushes) {
        this.pushes.addAll(pushes);
        notifyDataSetChanged();
    }
}
