/*
 * Lists course chapters from one of two sources, a CourseChapterListBean1 or a RecommendBean. It
 * highlights the row at selectedPosition and reports text taps to IndexedItemListener with the
 * tapped index. setData picks the source by the object's runtime type and sets the highlight.
 * Binding then reads courseChapters when it is set and recommendData otherwise.
 */
package com.gardario.haofangfa.widget.popupwindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.RecommendBean;
import com.gardario.haofangfa.listener.IndexedItemListener;

public class PlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private IndexedItemListener itemListener;
    private int selectedPosition = -1;
    /**
     * getItemCount gives rows only when exactly one of these two fields is set, and zero when both
     * or neither are set.
     */
    private CourseChapterListBean1 courseChapters;
    private RecommendBean recommendData;

    public PlayListAdapter(Context context, IndexedItemListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_list_item, parent, false);
        PlayListViewHolder playListViewHolder = new PlayListViewHolder(view);

        return playListViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final PlayListViewHolder holder = (PlayListViewHolder) viewHolder;
        final CourseChapterListBean1.CourseChapterListBean chapter;
        // The else path reads recommendData. Rows are only bound when getItemCount is non-zero,
        // and with courseChapters null that requires recommendData to be set.
        if (courseChapters != null) {
            chapter = courseChapters.getCourseChapterList().get(position);
            holder.getContentView().setText(chapter.getChaptername());
        } else {
            RecommendBean.ResultListBean resultListBean = recommendData.getResultList().get(position);
            // A recommendation with no chapter entity shows empty text instead of failing.
            holder.getContentView().setText(resultListBean.getCourseChapterEntity() == null ? "" : resultListBean.getCourseChapterEntity().getChaptername());
        }

        //改变文字样式
        if (selectedPosition != -1) {
            // Only the row at selectedPosition shows the status icon and the login_btn colour. A
            // value of -1 leaves every row plain.
            if (selectedPosition == position) {
                holder.getStatusIcon().setVisibility(View.VISIBLE);
                holder.getContentView().setTextColor(context.getResources().getColor(R.color.login_btn));
            } else {
                holder.getStatusIcon().setVisibility(View.GONE);
                holder.getContentView().setTextColor(context.getResources().getColor(R.color.eight_percent));
            }
        } else {
            holder.getStatusIcon().setVisibility(View.GONE);
            holder.getContentView().setTextColor(context.getResources().getColor(R.color.eight_percent));
        }

        holder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the index and reports it without redrawing, so the highlight moves only
                // when setData runs again.
                selectedPosition = position;
                itemListener.onItemEvent(null, selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: courseChapters holding 12 chapters with recommendData null gives 12 rows;
        // setting both gives 0.
        return courseChapters != null && recommendData == null ? courseChapters.getCourseChapterList().size() :
                courseChapters == null && recommendData != null ? recommendData.getResultList().size() : 0;
    }

    /**
     * Anything that is not a CourseChapterListBean1 is cast to RecommendBean, so any other type
     * throws ClassCastException and null sets recommendData to null. Neither field is cleared when
     * the other is set.
     */
    public void setData(Object chapterList, int selectPosition) {
        if (chapterList instanceof CourseChapterListBean1) {
            courseChapters = (CourseChapterListBean1) chapterList;
        } else {
            recommendData = (RecommendBean) chapterList;
        }
        this.selectedPosition = selectPosition;
        notifyDataSetChanged();
    }


}
