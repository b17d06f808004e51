/*
 * Fills a grid with member privilege cells, each showing an icon loaded from the privilege's label
 * URL and the privilege's name. getView reuses recycled cells through a GridHolder stored as the
 * view tag, so the two child views are looked up only once per inflated cell.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberModuleBean;
import com.gardario.haofangfa.utils.ImageUtils;

import java.util.List;

public class PrivilegeGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<MemberModuleBean.PrivilegesListBean> privileges;

    public PrivilegeGridAdapter(Context context, List<MemberModuleBean.PrivilegesListBean> list){
        this.context = context;
        this.privileges = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        if(privileges == null || privileges.size() == 0){
            return 0;
        }
        return privileges.size();
    }

    @Override
    public Object getItem(int i) {
        return privileges.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GridHolder holder;
        if (convertView == null){
            // Inflated without a parent, so the root layout attributes of the item file are not
            // resolved against the grid here.
            convertView = inflater.inflate(R.layout.talk_gridview_item,null);
            holder = new GridHolder();
            holder.icon = convertView.findViewById(R.id.home_gridview_item_icon);
            holder.hint = convertView.findViewById(R.id.home_gridview_item_hint);
            convertView.setTag(holder);
        }else {
            holder = (GridHolder) convertView.getTag();
        }

        MemberModuleBean.PrivilegesListBean bean = privileges.get(i);
        // With no label URL the load is skipped, so a recycled cell keeps whatever icon it showed
        // before.
        if(bean.getLabelUrl() != null){
            ImageUtils.loadDefaultIconImage(context,bean.getLabelUrl(),holder.icon);
        }
        holder.hint.setText(bean.getName());

        return convertView;
    }

    public static class GridHolder {

        ImageView icon;
        TextView hint;

    }
}
