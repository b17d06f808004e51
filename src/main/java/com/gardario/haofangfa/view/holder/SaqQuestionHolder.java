/*
 * Wraps a short-answer question row: it finds the title, type label, editable field, read-only
 * text and status icon by id on first request. It keeps each in a field for reuse across binds.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;

public class SaqQuestionHolder extends RecyclerView.ViewHolder {

    private View view;
    private TextView questionTitle;
    private TextView taskSaqType;
    private EditText editContent;
    private TextView content;
    private ImageView status;

    public SaqQuestionHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    public EditText getEditContent() {
        // Lookups run against itemView, the same object stored in view; the cast fails at runtime
        // if the id names a view that is not an EditText.
        if(editContent==null){
            editContent = (EditText) itemView.findViewById(R.id.edt_content);
        }
        return editContent;
    }

    public TextView getQuestionTitle() {
        if(questionTitle==null){
            questionTitle = (TextView)itemView.findViewById(R.id.tv_question_title);
        }
        return questionTitle;
    }

    public TextView getTaskSaqType() {
        if(taskSaqType==null){
            taskSaqType = (TextView)itemView.findViewById(R.id.tv_task_saq_type);
        }
        return taskSaqType;
    }

    public TextView getContent() {
        if(content==null){
            content = (TextView)itemView.findViewById(R.id.tv_content);
        }
        return content;
    }

    public ImageView getStatus() {
        if(status==null){
            status = (ImageView)itemView.findViewById(R.id.iv_status);
        }
        return status;
    }
}
