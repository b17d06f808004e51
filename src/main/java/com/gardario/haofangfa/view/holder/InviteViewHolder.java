/*
 * Holds one invite list row and gives access to its picture, number, name, order count, phone, the
 * three step texts with their next icons, and a part layout. Each getter finds its view by id on
 * first call, stores it, and returns the stored view afterwards, so a recycled row searches its
 * tree once per view.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

public class InviteViewHolder extends RecyclerView.ViewHolder{
    /**
     * Hides the inherited ViewHolder.itemView inside this class; the constructor assigns the same
     * view, so both names point at one object.
     */
    private View itemView;
    private RoundedImageView pic;
    private TextView inviteNumber;
    private TextView inviteName;
    private TextView inviteOrderNum;
    private TextView regText;
    private ImageView nextOneIcon;
    private TextView listenerText;
    private ImageView nextTwoIcon;
    private TextView findText;
    private ImageView nextThreeIcon;
    private TextView connText;
    private TextView invitePhone;
    private RelativeLayout partLayout;

    public InviteViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public RoundedImageView getPic(){
        // Cached on first use; a missing id keeps the field null and the search repeats on every
        // call.
        if(this.pic == null){
            // The cast checks the type once, so a layout with another view type under iv_pic fails
            // here with ClassCastException.
            this.pic = (RoundedImageView) itemView.findViewById(R.id.iv_pic);
        }
        return pic;
    }
    public TextView getInviteName(){
        if(null == inviteName){
            inviteName = (TextView) itemView.findViewById(R.id.tv_invite_name);
        }
        return inviteName;
    }
    public TextView getInviteNumber(){
        if(null == inviteNumber){
            // Written with this.itemView and elsewhere without it; both resolve to the private
            // field, not the inherited one.
            inviteNumber = (TextView) this.itemView.findViewById(R.id.tv_invite_nmb);
        }
        return inviteNumber;
    }
    public TextView getInviteOrderNum(){
        if(null == inviteOrderNum){
            inviteOrderNum = (TextView) this.itemView.findViewById(R.id.tv_invite_order_num);
        }
        return inviteOrderNum;
    }
    public TextView getRegText(){
        if(null == regText){
            regText = (TextView) this.itemView.findViewById(R.id.tv_reg);
        }
        return regText;
    }
    public TextView getListenerText(){
        if(null == listenerText){
            listenerText = (TextView) this.itemView.findViewById(R.id.tv_listener);
        }
        return listenerText;
    }
    public TextView getFindText(){
        if(null == findText){
            findText = (TextView) this.itemView.findViewById(R.id.tv_find);
        }
        return findText;
    }
    public TextView getConnText(){
        if(null == connText){
            connText = (TextView) this.itemView.findViewById(R.id.tv_conn);
        }
        return connText;
    }
    public ImageView getNextOneIcon(){
        // The three next icons have their own ids and fields, so each is found and cached on its
        // own.
        if(null == nextOneIcon){
            nextOneIcon = (ImageView) this.itemView.findViewById(R.id.iv_next_one);
        }
        return nextOneIcon;
    }
    public ImageView getNextTwoIcon(){
        if(null == nextTwoIcon){
            nextTwoIcon = (ImageView) this.itemView.findViewById(R.id.iv_next_two);
        }
        return nextTwoIcon;
    }
    public ImageView getNextThreeIcon(){
        if(nextThreeIcon == null){
            nextThreeIcon = (ImageView) this.itemView.findViewById(R.id.iv_next_three);
        }
        return nextThreeIcon;
    }

    public TextView getInvitePhone(){
        if(null == invitePhone){
            invitePhone = (TextView) itemView.findViewById(R.id.tv_invite_phone);
        }
        return invitePhone;
    }
    public RelativeLayout getPartLayout(){
        if(null == partLayout){
            partLayout = (RelativeLayout) itemView.findViewById(R.id.layout_part);
        }
        // Returns the same field the check above fills, written here through this.
        return this.partLayout;
    }
}
