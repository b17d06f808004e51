/*
 * Shows the home page recommendation sections, each row holding a title, a nested RecyclerView and
 * two "see more" controls. A section's recommendType picks its title text, its layout manager and
 * its inner adapter. Type 10 uses RecommendClassHorizontalItemAdapter in a vertical linear list,
 * type 26 uses TodayRecommendAdapter in a one-column grid with the more controls hidden, and every
 * other type uses RecommendClassVerticalItemAdapter in a two-column grid. Both more controls pass
 * the type to listener.clickMore. updateRecommend swaps a section in at a fixed index per type, so
 * it expects the caller's list to hold at least six sections ordered 26, 23, 10, 11, 12, 22.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.RecommendBean;
import com.gardario.haofangfa.callback.ClassItemClickListener;
import com.gardario.haofangfa.view.holder.HomeRecommendItemHolder;

import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<RecommendBean> recommendList;
    private ClassItemClickListener listener;
    int updateCount = 0; //更新的次数
    public HomeRecommendAdapter(List<RecommendBean> recommendList, Context context, ClassItemClickListener listener) {
        this.recommendList = recommendList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recommend_item, parent, false);
        return new HomeRecommendItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeRecommendItemHolder itemHolder = (HomeRecommendItemHolder) holder;
        final RecommendBean recommend = recommendList.get(position);
        // Stores the section type on the inner RecyclerView as its view tag.
        itemHolder.getRecyclerView().setTag(recommend.getRecommendType());
        // Types 10, 11, 12, 22, 23 and 26 get fixed titles; any other type leaves whatever text
        // the recycled title view already had.
        if (recommend.getRecommendType() == 23)
            itemHolder.getTitle().setText("语文分级课");
        else if (recommend.getRecommendType() == 10)
            itemHolder.getTitle().setText("免费课");
        else if (recommend.getRecommendType() == 11)
            itemHolder.getTitle().setText("精品课程");
        else if (recommend.getRecommendType() == 12)
            itemHolder.getTitle().setText("超值课程包");
        else if (recommend.getRecommendType() == 22)
            itemHolder.getTitle().setText("数学分级课");
        else if (recommend.getRecommendType() == 26)
            itemHolder.getTitle().setText("今日推荐");
        if (recommend.getRecommendType() == 10) {
            //设置列表显示
            itemHolder.getMore().setVisibility(View.VISIBLE);
            itemHolder.getSeeMore().setVisibility(View.VISIBLE);
            // The inner adapter is only replaced when a result list exists; otherwise the inner
            // RecyclerView keeps its previous adapter.
            if (recommend.getResultList() != null) {
                RecommendClassHorizontalItemAdapter adapter =
                        new RecommendClassHorizontalItemAdapter(recommend, context, listener);
                LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                itemHolder.getRecyclerView().setLayoutManager(manager);
                itemHolder.getRecyclerView().setAdapter(adapter);
            }
        } else if (recommend.getRecommendType() == 26) {
            //设置列表显示
            itemHolder.getMore().setVisibility(View.GONE);
            itemHolder.getSeeMore().setVisibility(View.GONE);
            if (recommend.getResultList() != null) {
                TodayRecommendAdapter adapter =
                        new TodayRecommendAdapter(recommend, context, listener);
                // A grid with one span stacks today's recommendations one per row.
                RecyclerView.LayoutManager manager = new GridLayoutManager(context, 1);
                itemHolder.getRecyclerView().setLayoutManager(manager);
                itemHolder.getRecyclerView().setAdapter(adapter);
            }
        } else {
            //设置列表显示
            itemHolder.getMore().setVisibility(View.VISIBLE);
            itemHolder.getSeeMore().setVisibility(View.VISIBLE);
            if (recommend.getResultList() != null) {
                RecommendClassVerticalItemAdapter adapter =
                        new RecommendClassVerticalItemAdapter(recommend, context, listener);
                // Two spans place the courses of the remaining types side by side in pairs.
                RecyclerView.LayoutManager manager = new GridLayoutManager(context, 2);
                itemHolder.getRecyclerView().setLayoutManager(manager);
                itemHolder.getRecyclerView().setAdapter(adapter);
            }
        }
        //检查更多
        itemHolder.getSeeMore().setText("查看全部" + recommend.getTotal() + "个");
        itemHolder.getSeeMore().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickMore(recommend.getRecommendType());
            }
        });
        itemHolder.getMore().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickMore(recommend.getRecommendType());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so outside changes to it need a notify before the
        // next layout pass.
        return recommendList.size();
    }

    //替换对应位置的推荐数据并刷新
    public void updateRecommend(RecommendBean recommendBean) {
        updateCount++;
        // For example, a type 11 bean removes index 3 and inserts itself there, so the size stays
        // the same; a type not listed changes nothing, but the refresh below still runs.
        if (recommendBean.getRecommendType() == 26) {
            recommendList.remove(0);
            recommendList.add(0, recommendBean);
        } else if (recommendBean.getRecommendType() == 23) {
            recommendList.remove(1);
            recommendList.add(1, recommendBean);
        } else if (recommendBean.getRecommendType() == 10) {
            recommendList.remove(2);
            recommendList.add(2, recommendBean);
        } else if (recommendBean.getRecommendType() == 11) {
            recommendList.remove(3);
            recommendList.add(3, recommendBean);
        } else if (recommendBean.getRecommendType() == 12) {
            recommendList.remove(4);
            recommendList.add(4, recommendBean);
        } else if (recommendBean.getRecommendType() == 22) {
            // Type 22 removes index 5 and then appends at the end, which is index 5 again only
            // when the list holds exactly six sections.
            recommendList.remove(5);
            recommendList.add(recommendBean);
        }
        // Refreshes after every call so each replaced section is shown at once.
        if (updateCount > 0) {
            notifyDataSetChanged();
            updateCount = 0;
        }
    }
}
