/*
 * Holds one recommendation section of a home list: a title, "see more" and "more" texts, and a
 * nested RecyclerView for the section's entries. Each getter finds its view once by id and caches
 * it for later binds.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class HomeRecommendItemHolder extends RecyclerView.ViewHolder {

    /**
     * Protected, so subclasses can find extra views in the same section layout.
     */
    protected View rootView;

    private TextView seeMoreView;
    private TextView moreView;
    private RecyclerView recyclerView;
    private TextView titleView;

    public HomeRecommendItemHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /**
     * 查看更多
     *
     * @return
     */
    public TextView getSeeMore() {
        if (seeMoreView == null) {
            seeMoreView = (TextView) rootView.findViewById(R.id.home_recommend_see_more);
        }

        return seeMoreView;
    }
    /**
     * 更多
     *
     * @return
     */
    public TextView getMore() {
        if (moreView == null) {
            moreView = (TextView) rootView.findViewById(R.id.home_recommend_more);
        }

        return moreView;
    }

    /**
     * 课程表
     *
     * @return
     */
    public RecyclerView getRecyclerView() {
        // The nested list inside the section. Its adapter and layout manager are set by callers,
        // not by this holder.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) rootView.findViewById(R.id.home_recommend_recyclerview);
        }
        return recyclerView;
    }
    /**
     * 标题
     *
     * @return
     */
    public TextView getTitle() {
        if (titleView == null) {
            titleView = (TextView) rootView.findViewById(R.id.home_recommend_title);
        }
        return titleView;
    }
}
