/*
 * Shows open group-buy records from CollageStrangerBean as rows with an avatar, a masked phone, a
 * "还差N人成团" line and a join button whose tap passes the record to an ItemClickListener.
 * getItemCount shows every record when showAll is set and at most three otherwise. Bound holders
 * are kept in boundHolders with their last position. refreshStatus can then rewrite each one's
 * time text and join label from the record's current time string, and it only reaches rows that
 * have already been bound.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CollageStrangerBean;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CollageStrangerAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Fixed at construction; false caps the list at three rows.
     */
    private boolean showAll = false;
    private ItemClickListener listener;
    private List<CollageStrangerBean.CollageStrangerResults> results;

    public List<StrangerHolder> boundHolders = new ArrayList<>();

    public CollageStrangerAdapter(Context context, List<CollageStrangerBean.CollageStrangerResults> results, boolean showAll, ItemClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.results = results;
        this.showAll = showAll;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StrangerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public StrangerHolder createHolder(ViewGroup parent, int viewType) {
        return new StrangerHolder(inflater.inflate(R.layout.item_collage_person, null));
    }

    public void bindHolder(final StrangerHolder holder, final int position) {
        holder.setPosition(position);
        if (!boundHolders.contains(holder)) {
            boundHolders.add(holder);
        }
        CollageStrangerBean.CollageStrangerResults result = results.get(position);
        // The avatar, phone and count views are filled only inside this block; the join click is
        // rebound for every record.
        if(result.getWfMemberEntity()!=null){
            //设置头像
            if(result.getWfMemberEntity().getWxheadimage()!=null){
                ImageUtils.loadImageWithPlaceholderRaw(context,
                        results.get(position).getWfMemberEntity().getWxheadimage(), holder.avatar, R.mipmap.user_default_icon);
            }
            if(result.getWfMemberEntity().getTelephone()!=null){
                String s = maskPhone(result.getWfMemberEntity().getTelephone());
                if(s==null){
                    holder.phoneText.setText(result.getWfMemberEntity().getTelephone());
                } else {
                    holder.phoneText.setText(s);
                }
            }
            // The span covers index 2 only, the first character after "还差". With num 5 the text is
            // "还差5人成团" and the 5 turns red.
            String text = "还差"+result.getNum()+"人成团";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(Color.RED), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.countText.setText(builder);
        }

        // The click reads results at the position captured at bind time, so it reports whichever
        // record sits at that index when tapped.
        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemOnclick(results.get(position));
            }
        });
    }

    /**
     * Stars digits four to seven of the first run of eleven digits, so 13912345678 becomes
     * 139****5678. Text without such a run is returned as is.
     */
    public String maskPhone(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    @Override
    public int getItemCount() {
        // Example: seven results give 7 with showAll and 3 without, and two results give 2 either
        // way.
        if (results == null || results.size() == 0) {
            return 0;
        }
        if (showAll) {
            return results.size();
        } else {
            if (results.size() > 3) {
                return 3;
            } else {
                return results.size();
            }
        }
    }

    public static class StrangerHolder extends RecyclerView.ViewHolder {
        private int position;
        private RoundedImageView avatar;
        private TextView phoneText;
        private TextView countText;
        private TextView timeText;
        private TextView joinButton;

        private void setPosition(int position) {
            this.position = position;
        }

        public StrangerHolder(View itemView) {
            super(itemView);
            phoneText = (TextView) itemView.findViewById(R.id.tv_name);
            countText = (TextView) itemView.findViewById(R.id.tv_count_join);
            timeText = (TextView) itemView.findViewById(R.id.tv_time_join);
            avatar =  itemView.findViewById(R.id.my_fragment_user_icon);
            joinButton = itemView.findViewById(R.id.tv_join);
        }
    }

    /**
     * Walks every holder ever bound, not only the visible ones, and looks up each record by the
     * position stored at its last bind. A time string equal to "已过期" puts that same label on the
     * join button, and any other string restores "参与拼团".
     */
    public void refreshStatus(){//更新剩余时间的数据
        for(int i=0;i<boundHolders.size();i++){
            StrangerHolder holder = boundHolders.get(i);
            holder.timeText.setText(results.get(holder.position).getTime());
            if(results.get(holder.position).getTime().equals("已过期")){
                boundHolders.get(i).joinButton.setText("已过期");
            }else{
                boundHolders.get(i).joinButton.setText("参与拼团");
            }
        }
    }
}
