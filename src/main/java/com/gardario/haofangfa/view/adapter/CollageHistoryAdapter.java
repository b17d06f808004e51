/*
 * Lists group-buy records, binding each result's activity poster, title, group and original
 * prices, order date and status into an item layout whose views CollageViewHolder looks up once
 * per inflation. The constructor keeps the list it is given rather than a copy, so addResults
 * appends into that same list and then refreshes every row. Taps on a row's container go to the
 * item listener with the position, the result and the tag 0.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CollageHisBean;
import com.gardario.haofangfa.listener.OnItemListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

import java.util.List;

public class CollageHistoryAdapter
        extends RecyclerView.Adapter<CollageHistoryAdapter.CollageViewHolder> {

    private LayoutInflater inflater;
    private List<CollageHisBean.Results> results;
    private OnItemListener listener;
    private Context context;

    public CollageHistoryAdapter(Context context,List<CollageHisBean.Results> results, OnItemListener listener) {
        // The inflater is built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.context=context;
        this.results = results;
        this.listener = listener;
    }

    @Override
    public CollageViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        CollageViewHolder holder = new CollageViewHolder(inflater.inflate(R.layout.item_collage_his, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final CollageViewHolder holder, final int position) {
        // The poster is loaded as a GIF only when the result, its activity and the activity's
        // image are all present; otherwise the default icon is set, so a recycled holder does not
        // keep the previous row's poster.
        if(results.get(position)!=null&&results.get(position).getWfCollageActivity()!=null&&results.get(position).getWfCollageActivity().getImg()!=null){
            ImageUtils.loadGif(context, results.get(position).getWfCollageActivity().getImg().toString(), holder.posterImage);
        }else{
            holder.posterImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.default_icon));
        }
        // Title and prices need an activity and are cleared without one; date and status need a non-null result.
        if(results.get(position).getWfCollageActivity()!=null){
            holder.titleText.setText(results.get(position).getWfCollageActivity().getTitle());
            holder.collagePriceText.setText("拼团价:￥"+results.get(position).getWfCollageActivity().getCollageprice());
            holder.originalPriceText.setText("原价:￥"+results.get(position).getWfCollageActivity().getActivityprice());
        }else{
            holder.titleText.setText("");
            holder.collagePriceText.setText("");
            holder.originalPriceText.setText("");
        }
        // setFlags replaces the whole paint flag set with strike-through, which also drops
        // anti-aliasing, so anti-aliasing is switched back on right after.
        holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.originalPriceText.getPaint().setAntiAlias(true);
        holder.dateText.setText("下单日期："+results.get(position).getCreatetime());
        // Status 2 shows 进行中 and 3 shows 拼团成功, both in red; every other value, including 0 or an
        // unknown code, falls through to 拼团失败 in dark gray.
        if(results.get(position).getStatus()==2){
            holder.statusText.setText("进行中");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
        }else if(results.get(position).getStatus()==3){
            holder.statusText.setText("拼团成功");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
        }else{
            holder.statusText.setText("拼团失败");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is looked up again when tapped, using the position captured at bind
                // time.
                listener.onItem(position, results.get(position),0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        if(results==null||results.size()==0){
            return 0;
        }else{
            return results.size();
        }
    }

    /**
     * Caches the views of one item_collage_his row so binding does not search the layout again.
     */
    public static class CollageViewHolder extends RecyclerView.ViewHolder

    {

        private RoundedImageView posterImage;
        private TextView dateText;
        private TextView titleText;
        private TextView originalPriceText;
        private TextView collagePriceText;
        private TextView statusText;
        private RelativeLayout container;

        public CollageViewHolder(View view) {
            super(view);
            posterImage = (RoundedImageView) view.findViewById(R.id.iv_pic);
            dateText = (TextView) view.findViewById(R.id.tv_time);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            originalPriceText = (TextView) view.findViewById(R.id.tv_org_pri);
            collagePriceText = (TextView) view.findViewById(R.id.tv_collage_pri);
            statusText = (TextView) view.findViewById(R.id.tv_status);
            container=view.findViewById(R.id.rl_total);
        }

    }

    public void addResults(List<CollageHisBean.Results> list){
        // Appends to the list held since construction and redraws all rows, including the ones
        // already shown.
        this.results.addAll(list);
        notifyDataSetChanged();
    }

}
