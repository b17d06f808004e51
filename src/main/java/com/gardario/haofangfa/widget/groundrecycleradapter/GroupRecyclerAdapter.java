/*
 * Flattens a list of groups into adapter rows, where each group is one head row followed by as
 * many child rows as getChildCount reports for it. locate turns a flat position into a group index
 * and a child index. The view type, view holder creation and binding all go through it, and
 * subclasses supply the holders and the binding.
 */
package com.gardario.haofangfa.widget.groundrecycleradapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of groups, each shown as a head row followed by its child rows.
 */
public abstract class GroupRecyclerAdapter<G, H extends RecyclerView.ViewHolder, C extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Unlike the view type, this tells the first child of a group apart from the others.
     */
    public enum ItemType {
        GROUP_TITLE, FIRST_CHILD, NOT_FIRST_CHILD
    }

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CHILD = 1;
    private List<G> groups;

    public GroupRecyclerAdapter(List<G> groups) {
        this.groups = groups;
    }

    public void setGroups(List<G> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    protected abstract RecyclerView.ViewHolder onCreateHeadViewHolder(ViewGroup parent);

    protected abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent);

    protected abstract int getChildCount(G group);

    protected abstract void onBindHeadViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    protected abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition);

    /** The group of the row and the child index in it (-1 for the head row). */
    private int[] locate(int position) {
        // The groups are walked in order, subtracting each group's row count. For example, with
        // groups of 2 and 3 children (3 and 4 rows), position 4 passes the first group, becomes 1,
        // and lands in group 1 as child 0. Each call is linear in the number of groups.
        for (int g = 0; g < groups.size(); g++) {
            int size = getChildCount(groups.get(g)) + 1;
            if (position < size) {
                return new int[]{g, position - 1};
            }
            position -= size;
        }
        // A position past the last row gives {-1, -1}, which getItemType reports as GROUP_TITLE.
        return new int[]{-1, -1};
    }

    public ItemType getItemType(int position) {
        int child = locate(position)[1];
        return child < 0 ? ItemType.GROUP_TITLE : child == 0 ? ItemType.FIRST_CHILD : ItemType.NOT_FIRST_CHILD;
    }

    @Override
    public int getItemViewType(int position) {
        // There are only two view types, so first and later children share one holder kind.
        return locate(position)[1] < 0 ? TYPE_HEAD : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEAD ? onCreateHeadViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindHeadViewHolder(holder, at[0]);
        } else {
            onBindChildViewHolder(holder, at[0], at[1]);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        int count = 0;
        if (groups != null) {
            for (G group : groups) {
                count += getChildCount(group) + 1;
            }
        }
        return count;
    }
}
