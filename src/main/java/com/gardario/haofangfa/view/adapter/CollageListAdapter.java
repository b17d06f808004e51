/*
 * Lists pool offers from CollageListBean in item_collage_list rows, each showing an image, title,
 * speaker, formatted join count and price. bindHolder picks an open or expired look from the
 * parsed end time. Open rows get a debounced click that passes the offer to the ItemClickListener,
 * and expired rows have their click removed. Each holder is recorded once in the public
 * boundHolders list, together with the position it last showed.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CollageListBean;
import com.gardario.haofangfa.listener.DebouncedClickListener;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CollageListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener listener;
    private List<CollageListBean.Results> items;

    /**
     * Grows as holders are first bound and is not pruned in this class, so a holder appears once
     * even after being rebound to other positions.
     */
    public List<CollageListHolder> boundHolders = new ArrayList<>();

    public CollageListAdapter(Context context, List<CollageListBean.Results> items, ItemClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CollageListHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CollageListHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false builds the root's layout params for
        // the RecyclerView but leaves attaching the view to it.
        return new CollageListHolder(inflater.inflate(R.layout.item_collage_list, parent, false));
    }

    public void bindHolder(final CollageListHolder holder, int position) {
        holder.setPosition(position);
        // contains is a linear scan over every holder recorded so far.
        if (!boundHolders.contains(holder)) {
            boundHolders.add(holder);
        }
        // Each bind resets the row to wrap-content height, replacing any fixed height set earlier
        // on this recycled view's params.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Concatenating with an empty string turns the speaker name into text, so a null name
        // shows as "null". The join count passes through NumberFormatUtils.formatWan before " 人参团"
        // is appended.
        final CollageListBean.Results item = items.get(position);
        //设置图片
        ImageUtils.loadDefaultIconImage(context, item.getImg(),holder.picture);
        //设置商品标题
        holder.nameText.setText(item.getTitle());
        //设置主讲人
        holder.mainText.setText(""+item.getSpeakerName());
        //成团数量 格式转换
        //设置成团数目
        holder.countText.setText(NumberFormatUtils.formatWan(item.getCount())+" 人参团");
        //设置单人价格
        holder.priceText.setText("到手 ￥"+item.getCollageprice());
        //设置时间
        if(TimeUtils.parseToMillis(item.getEndtime())>0){
            //设置图片状态
            holder.proText.setBackground(context.getResources().getDrawable(R.mipmap.bg_collage_open));
            // Reached only when TimeUtils.parseToMillis returns a positive value for the end time;
            // zero or a negative value takes the expired branch. Each branch sets its own
            // background and text color, so a recycled row does not keep the other state's
            // styling.
            holder.priceText.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_fff3f5_16));
            holder.priceText.setTextColor(context.getResources().getColor(R.color.color_f95119));
            //设置按钮可点击
            holder.layout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    listener.itemOnclick(item);
                }
            });
        }else{
            //设置图片状态
            holder.proText.setBackground(context.getResources().getDrawable(R.mipmap.bg_collage_open_ex));
            //设置价格
            holder.priceText.setBackground(context.getResources().getDrawable(R.drawable.bg_retangle_f9f9f9_16dp));
            holder.priceText.setTextColor(context.getResources().getColor(R.color.color_666666));
            // Clearing the listener matters for recycled holders: a view last bound to an open
            // offer would otherwise still forward that older offer when tapped.
            holder.layout.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null items shows no rows.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    public static class CollageListHolder extends RecyclerView.ViewHolder {
        private int position;
        private ImageView picture;
        private TextView nameText;
        private TextView mainText;
        private TextView countText;
        private TextView priceText;
        private TextView proText;
        private TextView joinButton;
        private LinearLayout layout;

        private void setPosition(int position) {
            this.position = position;
        }

        public CollageListHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.iv_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_collage_name);
            mainText = (TextView) itemView.findViewById(R.id.tv_collage_main);
            proText = (TextView)itemView.findViewById(R.id.tv_pro_collage);
            countText = (TextView) itemView.findViewById(R.id.tv_num);
            priceText = (TextView) itemView.findViewById(R.id.tv_pri);
            layout = (LinearLayout ) itemView.findViewById(R.id.ll_layout);
            joinButton = (TextView)itemView.findViewById(R.id.tv_join);
        }
    }
}
