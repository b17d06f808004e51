/*
 * Lists the people in an InvitePeopleBean's invited list, one row per entry, using the shared
 * CommentViewHolder layout. setData swaps in a bean without refreshing, while appendData adds
 * another page's entries to the current bean's list and refreshes the whole list. Each row shows
 * the member's telephone, creation time and username, and loads the avatar from the configured
 * image host.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.InvitePeopleBean;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.view.holder.CommentViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class InvitePeopleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private InvitePeopleBean invitePeople;

    public InvitePeopleAdapter2(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_people_item, parent, false);
        CommentViewHolder commentViewHolder = new CommentViewHolder(view);
        return commentViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        InvitePeopleBean.InvitedListBean bean = invitePeople.getInvitedList().get(position);
        // The holder's slots are reused: the name slot gets the telephone and the comment slot
        // gets the username.
        commentViewHolder.getUserName().setText(bean.getMember().getTelephone());
        commentViewHolder.getUserTime().setText(bean.getCreatetime());
        commentViewHolder.getCommentText().setText(bean.getMember().getUsername());
        // The URL is the image host from AppPreferences followed by the member's head image path;
        // the default user icon shows until the bitmap arrives.
        Glide.with(context)
                .load(AppPreferences.getHostImg(context) + bean.getMember().getHeadimage())
                .asBitmap()
                .placeholder(R.mipmap.user_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(commentViewHolder.getUserIcon()) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        commentViewHolder.getUserIcon().setImageBitmap(bitmap);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Until setData runs there is no bean, so the list reports zero rows.
        if (invitePeople == null) {
            return 0;
        } else {
            return invitePeople.getInvitedList().size();
        }
    }

    public void setData(InvitePeopleBean invitePeople) {
        this.invitePeople = invitePeople;
    }

    /**
     * setData must have run first, because the entries go into the existing bean's list; the
     * incoming bean's other fields are dropped.
     */
    public void appendData(InvitePeopleBean invitePeopleBean) {
        this.invitePeople.getInvitedList().addAll(invitePeopleBean.getInvitedList());
        notifyDataSetChanged();
    }
}
