/*
 * Lists the options of one choice question and keeps that question's bean in step with taps. Each
 * bind works out the chosen row by matching the bean's value against the option strings and shows
 * the check on that row. When answers are shown, it also puts a notice on the correct row if the
 * choice was wrong. A tap on an enabled question toggles the pick through selectOption, which
 * rewrites the value, chosen index and option text and redraws, and then the tap tells the
 * OnItemListener.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.listener.OnItemListener;
import com.gardario.haofangfa.view.holder.ChoiceOptionHolder;

public class QuestionOptionAdapter extends RecyclerView.Adapter {
    public Context context;
    private LayoutInflater inflater;
    private QuestionTaskBean question;

    private OnItemListener listener;
    private boolean showAnswer = false;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ChoiceOptionHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public QuestionOptionAdapter(Context context, QuestionTaskBean question, OnItemListener listener, boolean showAnswer){
        this.context = context;
        this.question = question ;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.showAnswer = showAnswer;
    }

    public ChoiceOptionHolder createHolder(ViewGroup parent, int viewType){
        return new ChoiceOptionHolder(inflater.inflate(R.layout.item_task_chi,parent,false));
    }

    public void bindHolder(ChoiceOptionHolder holder, int position){
        holder.getStem().setText(question.getOption()[position]);
        // The chosen index is rebuilt from the value on every bind, so the value decides the
        // check. Setting the value elsewhere moves the check on the next redraw.
        question.setChosePoi(indexOf(question.getValue(),question.getOption()));
        if(question.getChosePoi() != -1){
            if (question.getChosePoi() == position){
                holder.getChoseIcon().setImageResource(R.drawable.icon_check_yes);
            }else {
                holder.getChoseIcon().setImageResource(R.drawable.icon_check_em);
            }
        }else {
            holder.getChoseIcon().setImageResource(R.drawable.icon_check_em);
        }

        // Example: options A, B, C, answer "B", value "C". The chosen index is 2 and the answer
        // index is 1, so only row 1 shows the notice. If the value is "B", or nothing is chosen,
        // no row shows it.
        if(question.getAnswer() != null && showAnswer){
            int ansPoi = indexOf(question.getAnswer(), question.getOption());
            if(ansPoi != -1 && question.getChosePoi() != -1){
                if (ansPoi == question.getChosePoi()){
                    holder.getErrorNotify().setVisibility(View.GONE);
                }else if (ansPoi == position){
                    holder.getErrorNotify().setVisibility(View.VISIBLE);
                }else {
                    holder.getErrorNotify().setVisibility(View.GONE);
                }
            }else {
                holder.getErrorNotify().setVisibility(View.GONE);
            }
        }else {
            holder.getErrorNotify().setVisibility(View.GONE);
        }

        holder.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(question.isEnable()){//可点击
                    selectOption(position,question.getOption()[position]);
                    // Passes the option index in both position arguments and no object. The
                    // listener runs after the bean is already updated.
                    listener.onItem(position,null,position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        if(question == null || question.getOption() == null || question.getOption().length == 0){
            return 0;
        }
        return question.getOption().length;
    }

    /**
     * Returns the index of the first exact string match. It returns -1 for a null or empty value,
     * a null or empty array, or no match.
     */
    private int indexOf(Object object, String[] array){
        if (object == null || TextUtils.isEmpty(object.toString()) || array == null || array.length == 0){
            return -1;
        }
        String ele = object.toString();
        for(int i = 0; i < array.length; i++){
            if(ele.equals(array[i])){
                return i;
            }
        }
        return -1;
    }

    public void selectOption(int index, String value){
        // Tapping the row already picked clears the choice and sets the value to empty, so indexOf
        // finds nothing. Tapping any other row selects it.
        if (question.isClick() && question.getChosePoi() == index){
            question.setClick(false);
            question.setChosePoi(-1);
            question.setChoseOpt("");
            question.setValue("");
        }else {
            question.setClick(true);
            question.setChosePoi(index);
            question.setChoseOpt(question.getOption()[index]);
            question.setValue(value);
        }
        // All rows redraw because the previously checked row must lose its mark too.
        notifyDataSetChanged();
    }
}
