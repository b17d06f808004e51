/*
 * Shows courses as expandable groups with their chapters as children, each chapter carrying a
 * status icon. Group and child views are recycled through small holders kept in the view tag, so
 * findViewById runs once per inflated view. Ids are plain positions and are declared unstable, and
 * every child is selectable.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TaskBean;
import com.gardario.haofangfa.listener.OnItemListener;

import java.util.List;

public class TaskExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private OnItemListener listener;
    private List<TaskBean.TaskResult> groups;

    public TaskExpandableAdapter(Context context, List<TaskBean.TaskResult> groups, OnItemListener listener){
        this.context = context;
        this.groups = groups;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        if(groups == null || groups.size() == 0){
            return 0;
        }
        return groups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // The child count is the size of the group's chapter list.
        return groups.get(i).getChapterList().size();

    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return groups.get(i).getChapterList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Child ids restart at 0 in every group, so they are unique only within one group.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        if(view == null){
            // Inflated without a parent, the same way as the child view.
            view  = inflater.inflate(R.layout.item_task_list_group,null);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (GroupViewHolder) view.getTag();
        }

        holder.title.setText(groups.get(i).getCourseName());
        // b is the expanded flag: an expanded group shows the down icon and a collapsed one the up
        // icon.
        if (b){
            holder.arrow.setImageResource(R.mipmap.down_icon);
        }else {
            holder.arrow.setImageResource(R.mipmap.up_icon);
        }

        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        if (view == null){
            view = inflater.inflate(R.layout.item_task_list_child,null);
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ChildViewHolder) view.getTag();
        }
        holder.title.setText(groups.get(i).getChapterList().get(i1).getChapterName());
        // Status is a nullable Integer. Comparing it with int literals unboxes it, which is why
        // the null check comes first.
        Integer status = groups.get(i).getChapterList().get(i1).getStatus();
        // Status 1, 2 and 3 pick the half, finish and "no" icons. Null or any other value leaves
        // the icon cleared.
        holder.status.setImageDrawable(null);
        if(status!= null){
            if (status  == 1){
                holder.status.setImageResource(R.mipmap.task_status_half);
            }else if (status == 2){
                holder.status.setImageResource(R.mipmap.task_status_finish);
            }else if(status == 3){
                holder.status.setImageResource(R.mipmap.task_status_no);
            }
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every chapter row accepts taps, so the list's child-click callback fires for any of
        // them.
        return true;
    }

    /**
     * Holds the group title and arrow views, found once at inflate time.
     */
    static
    class GroupViewHolder{
        TextView title;
        ImageView arrow;

        public GroupViewHolder(View view){
            title = view.findViewById(R.id.iv_group_title);
            arrow = view.findViewById(R.id.iv_dir);
        }
    }

    /**
     * Holds the chapter title and status icon of a child row.
     */
    static class ChildViewHolder{
        TextView title;
        ImageView status;

        public ChildViewHolder(View view){
            title  = view.findViewById(R.id.tv_chapter_task_title);
            status = view.findViewById(R.id.iv_task_status);
        }
    }
}
