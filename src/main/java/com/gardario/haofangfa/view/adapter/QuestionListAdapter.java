/*
 * Renders a quiz as one list with a row per question, choosing the row kind from the question's
 * type string: single choice, free text, image upload, or a plain row for anything else. Answers
 * flow back into the shared QuestionTaskBean list. Text rows write each edit into the bean, and
 * choice rows hand the bean to a nested QuestionOptionAdapter. Image rows report taps to the
 * DimensionListener, so the caller can pick or remove a picture and then call showFileImage or
 * resetFileImage, which reach the row through the position-to-holder map fileHolders. disableAll
 * and enableAll flip every question's enable flag and the answer display, then redraw the list.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.listener.DimensionListener;
import com.gardario.haofangfa.listener.OnItemListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.AnswerQuestionHolder;
import com.gardario.haofangfa.view.holder.CommentDeleteHolder;
import com.gardario.haofangfa.view.holder.EmptyViewHolder;
import com.gardario.haofangfa.view.holder.SaqQuestionHolder;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. They must all
     * differ, since RecyclerView pools holders by this value.
     */
    private static int TYPE_RADIO = 1; //选择题
    private static int TYPE_TEXT = 2; //问答题
    private static int TYPE_FILE = 3; //图片答案
    private static int TYPE_NORMAL = 4;

    /**
     * Shared with the caller: binds read from these beans, and text edits and option picks write
     * answers back into the same beans.
     */
    private List<QuestionTaskBean> questions;
    private LayoutInflater inflater;
    public Context context;
    private OnItemListener listener;


    private int mode;

    /**
     * Whether rows mark right and wrong answers. It starts true only for mode 2 and is later
     * overwritten by disableAll and enableAll.
     */
    private boolean showAnswer = false;
    /**
     * Stays true until the first choice row is bound and is never reset. Only that first bind
     * shows the section header; every later choice bind, even of the same row, hides it. firstSaq
     * does the same for text rows.
     */
    boolean firstChoice = true;
    boolean firstSaq = true;

    private DimensionListener fileListener;
    /**
     * 图片题集合
     */
    Map<Integer, CommentDeleteHolder> fileHolders;

    /**
     * 问答题集合
     */
    Map<Integer, SaqQuestionHolder> saqHolders;

    /**
     * Remembers the watcher attached to each text holder, so a rebind can detach it instead of
     * stacking a second watcher on the same field.
     */
    private Map<SaqQuestionHolder, TextWatcher> saqWatchers = new HashMap<>();


    public QuestionListAdapter(Context context, List<QuestionTaskBean> questions, OnItemListener listener, DimensionListener fileListener,int mode){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.questions = questions;
        fileHolders = new HashMap<>();
        saqHolders = new HashMap<>();
        this.fileListener = fileListener;
        this.mode = mode;
        if (mode == 2){
            showAnswer = true;
        }else {
            showAnswer = false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Matching is exact and case-sensitive. "text" and "textarea" both give a text row, and an
        // unknown type falls to the plain row.
        if (questions.get(position).getType().equals("text")  || questions.get(position).getType().equals("textarea")){
            return TYPE_TEXT;
        }else if (questions.get(position).getType().equals("radio")){
            return TYPE_RADIO;
        }else if (questions.get(position).getType().equals("file")){
            return TYPE_FILE;
        }else {
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.e("tag_viewType",viewType+"");
        // Each type code gets its own layout and holder class, and onBindViewHolder tells the rows
        // apart by holder class, not by code.
        if(viewType == TYPE_RADIO){
            return new AnswerQuestionHolder(inflater.inflate(R.layout.item_task_chose,parent,false));
        }else if (viewType == TYPE_TEXT){
            return new SaqQuestionHolder(inflater.inflate(R.layout.item_task_saq,parent,false));
        }else if (viewType == TYPE_FILE){
            return new CommentDeleteHolder(inflater.inflate(R.layout.item_task_file,parent,false));
        }
        return new EmptyViewHolder(inflater.inflate(R.layout.item_task_normal,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            if (holder instanceof AnswerQuestionHolder) {
                final AnswerQuestionHolder answerHolder = (AnswerQuestionHolder) holder;
                QuestionTaskBean question = questions.get(position);
                if (firstChoice){
                    answerHolder.getTaskChoseType().setVisibility(View.VISIBLE);
                    firstChoice = false;
                }else {
                    answerHolder.getTaskChoseType().setVisibility(View.GONE);
                }

                answerHolder.getSubject().setText(question.getName());
                // A mark shows only when answers are shown and both the given value and the
                // correct answer exist. They are compared as strings: value "B" against answer "B"
                // shows the right mark, and "C" against "B" the error mark.
                if (showAnswer) {
                    if (question.getValue() != null && question.getAnswer() != null){
                        if (question.getValue().toString().equals(question.getAnswer().toString())){
                            answerHolder.getAnswerPic().setVisibility(View.VISIBLE);
                            answerHolder.getAnswerPic().setImageResource(R.mipmap.task_sure);
                        }else {
                            answerHolder.getAnswerPic().setVisibility(View.VISIBLE);
                            answerHolder.getAnswerPic().setImageResource(R.mipmap.task_error);
                        }
                    }else {
                        answerHolder.getAnswerPic().setVisibility(View.GONE);
                    }
                } else {
                    answerHolder.getAnswerPic().setVisibility(View.GONE);
                }

                // A fresh option adapter is made on every bind, so it always picks up the current
                // showAnswer. With no options the list keeps whatever adapter it had from its last
                // bind.
                if(question.getOption() != null && question.getOption().length > 0){
                    QuestionOptionAdapter adapter = new QuestionOptionAdapter(context,question,listener,showAnswer);
                    answerHolder.getAnswerList(context).setAdapter(adapter);
                }

                if (!TextUtils.isEmpty(question.getFileUrl())) {
                    answerHolder.getPic().setVisibility(View.VISIBLE);
                    ImageUtils.loadDefaultIconImage(context, question.getFileUrl(), answerHolder.getPic());
                } else {
                    answerHolder.getPic().setVisibility(View.GONE);
                }

            } else if (holder instanceof SaqQuestionHolder) {
                final SaqQuestionHolder saqHolder = (SaqQuestionHolder) holder;
                // Only the first holder bound at a position is kept; a later holder bound at the
                // same position does not replace it.
                if (!saqHolders.containsKey(position)) {
                    saqHolders.put(position, saqHolder);
                }
                QuestionTaskBean question = questions.get(position);
                if (firstSaq){
                    saqHolder.getTaskSaqType().setVisibility(View.VISIBLE);
                    firstSaq = false;
                }else {
                    saqHolder.getTaskSaqType().setVisibility(View.GONE);
                }
                saqHolder.getQuestionTitle().setText(question.getName());

                // This must run before the setText calls below. Otherwise filling the field would
                // fire the previous bind's watcher and write this question's text into the bean
                // that holder showed before.
                TextWatcher oldWatcher = saqWatchers.get(saqHolder);
                if (oldWatcher != null) {
                    saqHolder.getEditContent().removeTextChangedListener(oldWatcher);
                }
                // The fields are filled from the value when one exists. An empty value clears the
                // text the view already holds.
                if(questions.get(position).getValue() != null && !TextUtils.isEmpty(questions.get(position).getValue().toString())){
                    saqHolder.getEditContent().setText(questions.get(position).getValue().toString());
                    saqHolder.getContent().setText(questions.get(position).getValue().toString());
                }else {
                    saqHolder.getEditContent().setText("");
                    saqHolder.getContent().setText("");
                }

                // A disabled question still shows its text, but the field takes no input.
                if(questions.get(position).isEnable()){//可点击
                    saqHolder.getEditContent().setEnabled(true);
                }else {
                    saqHolder.getEditContent().setEnabled(false);
                }

                // When isShow is false the status image shows the task_checking icon; otherwise it
                // is hidden.
                if(questions.get(position).isShow()){
                    saqHolder.getStatus().setVisibility(View.GONE);
                }else {
                    saqHolder.getStatus().setVisibility(View.VISIBLE);
                    saqHolder.getStatus().setImageResource(R.mipmap.task_checking);
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Each edit writes straight into the bean at this bind's position and
                        // mirrors the text into the content view.
                        questions.get(position).setValue(editable.toString());
                        saqHolder.getContent().setText(editable.toString());
                    }
                };
                saqHolder.getEditContent().addTextChangedListener(watcher);
                saqWatchers.put(saqHolder, watcher);
            } else if (holder instanceof CommentDeleteHolder) {
                final CommentDeleteHolder fileHolder = (CommentDeleteHolder) holder;
                QuestionTaskBean question = questions.get(position);
                // Drops this holder from the position it was mapped to before it was recycled.
                // Each holder then stays under at most one key, so showFileImage cannot draw into
                // a row that now shows another question.
                fileHolders.values().remove(fileHolder);
                fileHolders.put(position, fileHolder);
                if(question.getValue() != null && !TextUtils.isEmpty(question.getValue().toString())){
                    String url = question.getValue().toString();
                    Log.e("tag_url",url);
                    // URLs containing "homework" load through ImageUtils; any other value loads
                    // directly with Glide.
                    if (url.contains("homework")){
                        ImageUtils.loadDefaultIconImage(context, url,  fileHolder.getWriteCommentIcon());
                    }else {
                        Glide.with(context).load(url).into(( fileHolder.getWriteCommentIcon()));
                    }
                }else {
                    // With no value, the add placeholder shows and the delete icon is hidden. With
                    // a value, the delete icon's visibility is left as it was.
                    Glide.with(context).load(R.mipmap.pic_add).into(fileHolder.getWriteCommentIcon());
                    fileHolder.getDeleteIcon().setVisibility(View.GONE);
                }

                // Taps report code 1 on the image and code 2 on the delete icon, and only while
                // the question is enabled. The listener decides what each code does.
                fileHolder.getWriteCommentIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(questions.get(position).isEnable()){
                            fileListener.onSizeChanged(position,1);
                        }
                    }
                });

                fileHolder.getDeleteIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(questions.get(position).isEnable()) {
                            fileListener.onSizeChanged(position, 2);
                        }
                    }
                });
            } else {
                EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            }
        }
    }

    @Override
    public int getItemCount() {
        if(questions == null || questions.size() == 0){
            return 0;
        }
        return questions.size();
    }

    /**
     * 设置提交文件题的图片展示
     */
    public void showFileImage(String url, int poi) {
        // Works only for a position whose holder is in fileHolders; for any other position the
        // call does nothing. It shows the delete icon, so the row can then report code 2.
        if (fileHolders.containsKey(poi)) {
            CommentDeleteHolder fileHolder = fileHolders.get(poi);
            ImageUtils.loadDefaultIconRaw(context, url, fileHolder.getWriteCommentIcon());
            fileHolder.getDeleteIcon().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses showFileImage: it puts back the add placeholder and hides the delete icon, again
     * only for a known position. The question's value is not touched here.
     */
    public void resetFileImage(int pit){
        if (fileHolders.containsKey(pit)) {
            CommentDeleteHolder fileHolder = fileHolders.get(pit);
            Glide.with(context).load(R.mipmap.pic_add).into(fileHolder.getWriteCommentIcon());
            fileHolder.getDeleteIcon().setVisibility(View.GONE);
        }
    }

    /**
     * 所有题目都不可点击
     */
    public void disableAll(boolean isShow){
        // Sets the answer display for the next redraw. The loop below disables every question, so
        // text fields and option taps ignore input.
        showAnswer = isShow;
        if(questions != null && questions.size() > 0){
            for (int i = 0; i < questions.size(); i ++){
                questions.get(i).setEnable(false);
            }
        }
        // A full redraw is needed because each bind reads showAnswer and the enable flags.
        notifyDataSetChanged();
    }

    /**
     * 所有题目都可点击
     */
    public void enableAll(boolean isShow){
        // Same as disableAll, but enables every question.
        showAnswer = isShow;
        if(questions != null && questions.size() > 0){
            for (int i = 0; i < questions.size(); i ++ ){
                questions.get(i).setEnable(true);
            }
        }
        notifyDataSetChanged();
    }

}
