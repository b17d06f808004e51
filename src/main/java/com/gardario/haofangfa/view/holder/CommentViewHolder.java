/*
 * Holds one comment row and gives lazy, cached access to its parts: user name, icon and time,
 * comment text, up to three comment images, reply text and image, a deleted marker, the love icon
 * and count, and crown and head images. Each getter searches the row by id on first use and
 * afterwards returns the stored view, so a recycled holder finds each child only once however many
 * comments it shows.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Protected, so subclasses can search the same row for views of their own; it is the object
     * passed to the constructor and also held as itemView.
     */
    protected View rootView;
    private TextView userName;
    private ImageView userIcon;
    private TextView userTime;
    private TextView reply;
    private TextView commentText;
    private ImageView commentImage;
    private ImageView commentImage2;
    private ImageView commentImage3;
    private ImageView icon;
    private TextView deleted;
    private ImageView replyImage;
    private ImageView loveIcon;
    private TextView loveNum;
    private ImageView crown;
    private ImageView headCrown;
    private ImageView headRess;

    public CommentViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }


    public TextView getReply(){
        // Null checks rather than a flag: a view whose id is absent from the inflated layout is
        // searched for again on every call.
        if(null == reply){
            // Each cast is checked at first access, so a layout that puts another view type under
            // this id throws ClassCastException here.
            reply = (TextView) rootView.findViewById(R.id.comment_item_user_comment_reply);
        }
        return reply;
    }

    public TextView getDeleted(){
        if(null == deleted){
            deleted = (TextView) rootView.findViewById(R.id.comment_item_deleted);
        }
        return deleted;
    }
    public TextView getUserName(){
        if(null == userName){
            userName = (TextView) rootView.findViewById(R.id.comment_item_user_name_tv);
        }
        return userName;
    }
    public  TextView getUserTime(){
        if(null == userTime){
            userTime = (TextView) rootView.findViewById(R.id.comment_item_user_time_tv);
        }
        return userTime;
    }
    public TextView getCommentText(){
        if(null == commentText) {
            commentText = (TextView) rootView.findViewById(R.id.comment_item_user_comment_tv);
        }
        return commentText;
    }
    public ImageView getUserIcon(){
        if(null == userIcon){
            userIcon = (ImageView) rootView.findViewById(R.id.comment_item_user_icon_iv);
        }
        return userIcon;
    }
    public ImageView getCommentImage(){
        // The three comment image slots use separate ids and fields, so each is found and cached
        // on its own.
        if(commentImage == null){
            commentImage = (ImageView) rootView.findViewById(R.id.comment_item_user_comment_image);
        }
        return commentImage;
    }
    public ImageView getCommentImage2(){
        if(commentImage2 == null){
            commentImage2 = (ImageView) rootView.findViewById(R.id.comment_item_user_comment_image2);
        }
        return commentImage2;
    }

    public ImageView getCommentImage3() {
        if(null == commentImage3){
            commentImage3 = (ImageView) rootView.findViewById(R.id.comment_item_user_comment_image3);
        }
        return commentImage3;
    }

    public ImageView getIcon() {
        if(null == icon){
            icon = (ImageView) rootView.findViewById(R.id.iv_icon);
        }
        return icon;
    }

    public ImageView getReplyImage() {
        if(null == replyImage){
            replyImage = (ImageView) rootView.findViewById(R.id.comment_item_reply_comment_image);
        }
        return replyImage;
    }

    public ImageView getLoveIcon() {
        if(null == loveIcon){
            loveIcon = (ImageView) rootView.findViewById(R.id.iv_comment_love);
        }
        return loveIcon;
    }

    public TextView getLoveNum() {
        // Count and icon are cached separately, so callers can update the number without touching
        // the icon.
        if(null == loveNum){
            loveNum = (TextView) rootView.findViewById(R.id.tv_comment_love_num);
        }
        return loveNum;
    }

    public ImageView getCrown() {
        if(null == crown){
            crown = (ImageView) rootView.findViewById(R.id.iv_crown);
        }
        return crown;
    }

    public ImageView getHeadCrown() {
        if(null == headCrown){
            headCrown = (ImageView) rootView.findViewById(R.id.iv_head_crown);
        }
        return headCrown;
    }
    public ImageView getHeadRess() {
        // Found by id once per holder, like every other getter here.
        if(null == headRess){
            headRess = (ImageView) rootView.findViewById(R.id.iv_head_ress);
        }
        return headRess;
    }
}
