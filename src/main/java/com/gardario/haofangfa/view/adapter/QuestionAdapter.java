/*
 * Lists the area entries of one QuestionBean, one title row per area, and passes the tapped area
 * to the ItemClickListener. setQuestion replaces the bean and redraws all rows; before that the
 * count is zero. The nested holder looks up each of its views once on first use and keeps it.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.QuestionBean;
import com.gardario.haofangfa.listener.ItemClickListener;

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private QuestionBean question;
    private ItemClickListener listener;

    public QuestionAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_list_item, parent, false);
        return new QuestionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        // Positions index straight into the area list, matching the count that getItemCount
        // reports.
        final QuestionBean.AreaListBean area = question.getAreaList().get(position);
        viewHolder.getTitleView().setText(area.getTitle());
        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.itemOnclick(area);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (question == null) return 0;
        // Once a bean is set, getAreaList must be non-null, since its size is read here without a
        // check.
        if (question.getAreaList().size() == 0) return 0;
        return question.getAreaList().size();
    }


    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        /**
         * The inflated item view, kept so the getters can search it later.
         */
        protected View view;
        private RelativeLayout rootView;
        private TextView titleView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        /**
         * findViewById runs only on the first call. Later calls return the cached view, which
         * stays valid because a holder keeps the same item view.
         */
        public RelativeLayout getRootView() {
            if (rootView == null)
                rootView = (RelativeLayout) view.findViewById(R.id.question_item_root_view);
            return rootView;
        }

        public TextView getTitleView() {
            if (titleView == null)
                titleView = (TextView) view.findViewById(R.id.question_item_title);
            return titleView;
        }

    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
        notifyDataSetChanged();
    }
}
