/*
 * Shows stored push messages, marking unread ones with a status dot and darker text. A tap on an
 * unread row writes the read flag through AppDataDao, updates the bean in memory, rebinds that row
 * and clears the matching JPush notification. Any tap then opens the screen the message type
 * points to. The data comes from setMessageList, and addMessages appends to that same list.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.JPushBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.listener.PushItemListener;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.view.holder.PushHistoryHolder;

import java.util.List;

public class PushHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<JPushBean> messageList;
    private PushItemListener pushListener;

    public PushHistoryAdapter(Context context, PushItemListener pushListener) {
        this.context = context;
        this.pushListener = pushListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.push_item, parent, false);
        return new PushHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PushHistoryHolder holder1 = (PushHistoryHolder) holder;
        final JPushBean bean = messageList.get(position);
        holder1.getTitle().setText(bean.getTitle());
        holder1.getDesc().setText(bean.getDesc());
        // The timestamp string is parsed as a long before formatting, so a non-numeric value
        // throws NumberFormatException during binding.
        holder1.getTime().setText(TimeUtils.toDisplayTime(TimeUtils.formatTimestamp(Long.valueOf(bean.getTimestamp()))));
        // A read flag of 0 means unread, and any other value gets the read styling.
        if (bean.getRead() == 0) {
            holder1.getReadStatus().setVisibility(View.VISIBLE);
            holder1.getTitle().setTextColor(context.getResources().getColor(R.color.black));
            holder1.getDesc().setTextColor(context.getResources().getColor(R.color.nine_percent));
            holder1.getTime().setTextColor(context.getResources().getColor(R.color.nine_percent));
        } else {
            holder1.getReadStatus().setVisibility(View.GONE);
            holder1.getTitle().setTextColor(context.getResources().getColor(R.color.eight_percent));
            holder1.getDesc().setTextColor(context.getResources().getColor(R.color.eight_percent));
            holder1.getTime().setTextColor(context.getResources().getColor(R.color.eight_percent));
        }
        holder1.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mark as read and drop the matching system notification
                if (bean.getRead() == 0) {
                    // The store is updated first by uuid, then the in-memory bean.
                    // notifyItemChanged then rebinds the row with read colours, and the check
                    // above skips this block on a second tap.
                    AppDataDao.getInstance().updatePushRead(bean.getUuid(), 1);
                    bean.setRead(1);
                    // position is the value captured when the row was bound, so it names the row
                    // as it stood then.
                    notifyItemChanged(position);
                    JPushInterface.clearNotificationById(context,bean.getJid());
                }
                // Types 1, 2 and 3 open class details with -1 and then 0, 1 or 2, passing param
                // parsed as an int. Type 4 opens param as a web page, and other types do nothing
                // beyond the read marking. A non-numeric type, or a non-numeric param for types 1
                // to 3, throws NumberFormatException.
                switch (Integer.parseInt(bean.getType())) {
                    case 1:
                        ActivityNavigator.startClassDetails(context, -1, 0, Integer.parseInt(bean.getParam()));
                        break;
                    case 2:
                        ActivityNavigator.startClassDetails(context, -1, 1, Integer.parseInt(bean.getParam()));
                        break;
                    case 3:
                        ActivityNavigator.startClassDetails(context, -1, 2, Integer.parseInt(bean.getParam()));
                        break;
                    case 4:
                        ActivityNavigator.startWebView(context, bean.getParam(), "");
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setMessageList is
        // called.
        return messageList == null || messageList.size() == 0 ? 0 : messageList.size();
    }

    public void setMessageList(List<JPushBean> messageList) {
        this.messageList = messageList;
        notifyDataSetChanged();
    }

    /**
     * Needs an earlier setMessageList with a list that accepts additions, because it appends in
     * place.
     */
    public void addMessages(List<JPushBean> messageList) {
        this.messageList.addAll(messageList);
        notifyDataSetChanged();
    }

}
