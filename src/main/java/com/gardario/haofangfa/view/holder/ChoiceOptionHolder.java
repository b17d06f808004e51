/*
 * Caches the views of one choice option row (its text, selection icon, container layout and error
 * text) by looking each up under the row view on first request and reusing it afterwards.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;

public class ChoiceOptionHolder extends RecyclerView.ViewHolder {

    private View view;
    private TextView stem;
    private ImageView choseIcon;
    private LinearLayout layout;
    private TextView errorNotify;

    public ChoiceOptionHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    public TextView getStem() {
        // A null field means the view has not been found yet; a failed lookup leaves it null, so
        // the search runs again on the next call.
        if(stem==null){
            stem = (TextView)view.findViewById(R.id.tv_stem);
        }
        return stem;
    }

    public ImageView getChoseIcon() {
        if(choseIcon==null){
            choseIcon = (ImageView)view.findViewById(R.id.iv_chose);
        }
        return choseIcon;
    }

    public LinearLayout getLayout() {
        if(layout==null){
            layout = (LinearLayout)view.findViewById(R.id.layout);
        }
        return layout;
    }

    public TextView getErrorNotify() {
        if(errorNotify==null){
            errorNotify = (TextView) view.findViewById(R.id.tv_error_notify);
        }
        return errorNotify;
    }
}
