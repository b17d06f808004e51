/*
 * Draws a numbered grid of question cells, one per question, and highlights the current question.
 * In mode 2 each cell also gets a right or wrong mark. In any other mode the marks are hidden and
 * answered questions get a lighter number. Cell views are recycled through a GridViewHolder kept
 * as the tag, and every branch sets both background and text color, so no old state survives
 * recycling.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.QuestionTaskBean;

import java.util.List;

public class TaskNumberGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<QuestionTaskBean> questions;
    /**
     * 1-based number of the current question, compared against i + 1. For example, 3 highlights
     * the cell at index 2, labelled "3"; 0 or any value outside 1 to the count highlights none.
     */
    private int currentIndex;
    /**
     * 2 selects the result view with right and error marks; any other value selects the answering
     * view.
     */
    private int mode;

    public TaskNumberGridAdapter(Context context, int currentIndex,int mode, List<QuestionTaskBean> questions){
        this.context = context;
        this.questions = questions;
        this.currentIndex = currentIndex;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (questions == null || questions.size() == 0){
            return 0;
        }
        return questions.size();
    }

    @Override
    public Object getItem(int i) {
        return questions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GridViewHolder holder;
        if (convertView == null){
            // Inflated without a parent, as in the other grid adapters here.
            convertView = inflater.inflate(R.layout.task_select_gridview_item,null);
            holder = new GridViewHolder();
            holder.background = convertView.findViewById(R.id.ll_task_grid_bg);
            holder.content = convertView.findViewById(R.id.tv_task_grid_content);
            holder.statusIcon = convertView.findViewById(R.id.iv_task_statue);
            convertView.setTag(holder);
        }else {
            holder = (GridViewHolder) convertView.getTag();
        }

        /**默认是0*/holder.content.setText((i+1) + "");
        // Labels start at 1 while positions start at 0. The result code read here drives the marks
        // in mode 2, and the answered flag drives the number color otherwise.
        int questionIsTrue = questions.get(i).getQuestionIsTrue();
        boolean clickSelect = questions.get(i).isClickSelect();

        if(mode == 2){
            // The icon is made visible here and then given a mark or cleared below.
            holder.statusIcon.setVisibility(View.VISIBLE);
            if(currentIndex == i+1){//是当前题目
                holder.background.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_455aff_16));
                holder.content.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                holder.background.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_ebedff_16));
                holder.content.setTextColor(context.getResources().getColor(R.color.color_455AFF));
            }
            // 2 shows the right mark and 1 the error mark. Any other value clears the icon, so a
            // recycled cell shows no old mark.
            if(questionIsTrue == 2){
                holder.statusIcon.setImageResource(R.mipmap.task_item_right);
            }else if (questionIsTrue == 1){
                holder.statusIcon.setImageResource(R.mipmap.task_item_error);
            }else {
                holder.statusIcon.setImageDrawable(null);
            }
        }else {
            // Hiding the icon is enough here; its image is left as it was because it cannot be
            // seen.
            holder.statusIcon.setVisibility(View.GONE);
            if(currentIndex == i+1){//是当前题目
                holder.background.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_455aff_16));
                holder.content.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                holder.background.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_ebedff_16));
                // Only cells other than the current one separate answered from unanswered
                // questions; the current cell is always white on the strong background.
                if(clickSelect){//做过题
                    holder.content.setTextColor(context.getResources().getColor(R.color.color_A9B2FF));
                }else {//未做过题
                    holder.content.setTextColor(context.getResources().getColor(R.color.color_455AFF));
                }

            }
        }

        return convertView;
    }

    /**
     * Holds the three views of a cell, looked up once when the cell is inflated.
     */
    public static class GridViewHolder{
        LinearLayout background;
        TextView content;
        ImageView statusIcon;//对错标记

    }
}
