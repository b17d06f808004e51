/*
 * Gives lazy, cached access to the two icons of a comment row, the write icon and the delete icon,
 * found by id under the holder's item view.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;

public class CommentDeleteHolder extends RecyclerView.ViewHolder {

    private View view;
    private ImageView writeCommentIcon;
    private ImageView deleteIcon;

    public CommentDeleteHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    public ImageView getWriteCommentIcon() {
        // Searches itemView, which is the same object the constructor stores in the view field.
        if(writeCommentIcon==null){
            writeCommentIcon = (ImageView)itemView.findViewById(R.id.write_comment_iv);
        }
        return writeCommentIcon;
    }

    public ImageView getDeleteIcon() {
        if(deleteIcon==null){
            deleteIcon = (ImageView)itemView.findViewById(R.id.iv_del);
        }
        return deleteIcon;
    }
}
