/*
 * Holds the views of one question row and finds each child by id only the first time its getter is
 * called. It keeps the result in a field so later binds skip the search. The answer list getter
 * also configures the nested list, so callers should reach that list only through it.
 */
package com.gardario.haofangfa.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;

public class AnswerQuestionHolder extends RecyclerView.ViewHolder {

    /**
     * Row view passed to the constructor; every getter searches beneath it.
     */
    private View view;
    private TextView subject;
    private RecyclerView answerList;
    private ImageView answerPic;
    private TextView taskChoseType;
    private ImageView pic;

    public AnswerQuestionHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    public TextView getSubject() {
        // If the id is absent from the inflated layout the field stays null, so the search repeats
        // on each call and null is returned.
        if(subject==null){
            subject = (TextView)view.findViewById(R.id.tv_subject);
        }
        return subject;
    }

    /**
     * The context from the first call builds the vertical layout manager; later calls return the
     * cached list and ignore their context, so the manager is set once per holder.
     */
    public RecyclerView getAnswerList(Context context) {
        if(answerList==null){
            answerList = (RecyclerView)view.findViewById(R.id.rv_chose_answer);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            answerList.setLayoutManager(layoutManager);
            //禁止CHLID滑动
            answerList.setNestedScrollingEnabled(false);
        }
        return answerList;
    }

    public ImageView getAnswerPic() {
        if(answerPic==null){
            answerPic = (ImageView)view.findViewById(R.id.iv_answer_pic);
        }
        return answerPic;
    }

    public TextView getTaskChoseType() {
        if(taskChoseType==null){
            taskChoseType = (TextView)view.findViewById(R.id.tv_task_chose_type);
        }
        return taskChoseType;
    }

    public ImageView getPic() {
        if(pic==null){
            pic = (ImageView)view.findViewById(R.id.iv_pic);
        }
        return pic;
    }
}
