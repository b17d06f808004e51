/*
 * Backs a grid of name tiles and draws each tile as selected or unselected from its bean's flag.
 * getView inflates a tile once, keeps its two child views in a GridViewHolder stored as the view's
 * tag, and reuses them when the view is recycled. The type parameter is not checked: every item is
 * cast to ImproveInfoGridViewBean, so the list must hold only those.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ImproveInfoGridViewBean;

import java.util.List;

public class ImproveInfoGridAdapter<T> extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<T> items;

    public ImproveInfoGridAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no tiles.
        if (items == null || items.size() == 0) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // First use of a tile view: inflate it and keep its child views in the tag, so recycled
        // calls skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.improve_info_gridview_item, null);
            holder = new GridViewHolder();
            holder.layout = convertView.findViewById(R.id.ll_improve_gridview_bg);
            holder.nameView = convertView.findViewById(R.id.tv_improve_gridview);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        ImproveInfoGridViewBean bean = (ImproveInfoGridViewBean) items.get(position);
        holder.nameView.setText(bean.getName());
        // Selected tiles get the gradient background with white text; the rest get the light
        // rectangle with grey text. Each branch sets both properties, so a recycled view never
        // keeps the previous tile's look.
        if (bean.isSelect()) {
            holder.layout.setBackground(context.getResources().getDrawable(R.drawable.bg_gradient_12dp));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.layout.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_f8f9fd_12));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        return convertView;
    }

    public static class GridViewHolder {
        LinearLayout layout;
        TextView nameView;
    }
}
