/*
 * Lists notification messages from a list owned by the caller, marks unread ones with a red dot
 * and passes taps on a row to an OnItemListener. An edit mode, switched by toggleEditMode, shows a
 * check icon on every row. Tapping that icon flips the message's own delete flag, so the choice is
 * kept in the list elements and survives rebinding.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.NewsBean;
import com.gardario.haofangfa.listener.DebouncedClickListener;
import com.gardario.haofangfa.listener.OnItemListener;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private List<NewsBean.NewsInfo> newsList;
    private LayoutInflater inflater;
    private OnItemListener listener;
    private boolean isEditMode=false;
    /**
     * The list reference is stored as given, so changes the caller makes to it show only after a
     * notify call on this adapter.
     */
    public NewsAdapter(Context context, List<NewsBean.NewsInfo> news, OnItemListener listener) {
        this.newsList=news;
        inflater=LayoutInflater.from(context);
        this.listener=listener;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_news_list,parent,false);
        return new NewsViewHolder (view);
    }

    @Override
    public void onBindViewHolder(final NewsViewHolder holder, final int position) {

        // Status 0 shows the red dot; any other status hides it.
        if (newsList.get(position).getStatus()==0){
           holder.redPoint.setVisibility(View.VISIBLE);
        }else
            holder.redPoint.setVisibility(View.GONE);

        // With a null title the type text is left untouched, so a recycled row keeps the title it
        // showed before.
        if(newsList.get(position).getTile()!=null)
            holder.typeText.setText(newsList.get(position).getTile().toString());

        // Any exception while setting time or content is swallowed, and the row stays bound with
        // whatever was set before the failure.
        try{
            holder.timeText.setText(newsList.get(position).getCreateTime());
            holder.infoText.setText(newsList.get(position).getContent());
        }catch (Exception e){

        }
        // The position is fixed when the row is bound, so rows must be rebound after the list
        // changes for clicks to reach the right element.
        holder.itemLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                listener.onItem(position,newsList.get(position),newsList.get(position).getType());
            }
        });

        if(!isEditMode)
          holder.deleteIcon.setVisibility(View.GONE);
        else
            holder.deleteIcon.setVisibility(View.VISIBLE);

        if (newsList.get(position).isDel())
            holder.deleteIcon.setImageResource(R.drawable.icon_check_yes);
        else
            holder.deleteIcon.setImageResource(R.drawable.icon_check_em);
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the flag and this icon change and no notify call is made; the next bind
                // redraws the icon from the same flag.
                if (newsList.get(position).isDel()) {
                    newsList.get(position).setDel(false);
                    holder.deleteIcon.setImageResource(R.drawable.icon_check_em);

                } else {
                    newsList.get(position).setDel(true);
                    holder.deleteIcon.setImageResource(R.drawable.icon_check_yes);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        if(newsList==null||newsList.size()==0)
            return 0;
        else
            return newsList.size();
    }
    public static class NewsViewHolder extends RecyclerView.ViewHolder{
        ImageView redPoint,deleteIcon;
        TextView notifyText,timeText,infoText,typeText;
        RelativeLayout itemLayout;
        public NewsViewHolder(View itemView) {
            super(itemView);
            redPoint=itemView.findViewById(R.id.iv_red_point);
            notifyText=itemView.findViewById(R.id.tv_notify);
            timeText=itemView.findViewById(R.id.tv_time);
            infoText=itemView.findViewById(R.id.tv_info);
            typeText=itemView.findViewById(R.id.tv_type);
            deleteIcon=itemView.findViewById(R.id.iv_del);
            itemLayout=itemView.findViewById(R.id.layout);
        }
    }
    /**
     * Rebinds every row so that each delete icon is shown or hidden to match the new mode.
     */
    public void toggleEditMode(){
        if(isEditMode)
            isEditMode=false;
        else
            isEditMode=true;
        notifyDataSetChanged();
    }
}
