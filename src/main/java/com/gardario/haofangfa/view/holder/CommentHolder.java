/*
 * Exposes the widgets of one comment row to an adapter: the deleted marker, user name, time,
 * comment text and avatar. Each widget is found by id on first request and reused afterwards.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/**
 * @description: {评论Holder}
 */

public class CommentHolder extends RecyclerView.ViewHolder {

    /**
     * Protected, so subclasses can find further views in the same row.
     */
    protected View rootView;

    private TextView deletedView;
    private TextView userName;
    private TextView userTime;
    private TextView userComment;

    private ImageView userIcon;

    public CommentHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /**
     * 获取是否删除了评论的TextView
     *
     * @return
     */
    public TextView getDeletedView() {

        // findViewById runs only while the cached field is null. A holder recycled for another
        // comment returns the same widget, so the adapter has to overwrite its content on every
        // bind.
        if (deletedView == null) {
            deletedView = (TextView) rootView.findViewById(R.id.comment_item_deleted);
        }

        return deletedView;
    }
    /**
     * 获取用户名字的控件
     *
     * @return
     */
    public TextView getUserName() {
        if (userName == null) {
            userName = (TextView) rootView.findViewById(R.id.comment_item_user_name_tv);
        }

        return userName;
    }

    /**
     * 获取用户评论时间的控件
     *
     * @return
     */
    public TextView getUserTime() {
        if (userTime == null) {
            userTime = (TextView) rootView.findViewById(R.id.comment_item_user_time_tv);
        }

        return userTime;
    }

    /**
     * 获取用户评论的控件
     *
     * @return
     */
    public TextView getUserComment() {
        if (userComment == null) {
            userComment = (TextView) rootView.findViewById(R.id.comment_item_user_comment_tv);
        }

        return userComment;
    }

    /**
     * 获取用户头像
     *
     * @return
     */
    public ImageView getUserIcon() {
        if (userIcon == null) {
            userIcon = (ImageView) rootView.findViewById(R.id.comment_item_user_icon_iv);
        }

        return userIcon;
    }

}
