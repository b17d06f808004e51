/*
 * Shows a list of goods that can be promoted, each row with a rounded image, the name, the sale
 * window, the expected reward, and a button that opens a poster screen with a share link.
 * setGoodsList replaces the data and redraws. addGoods appends more rows to that same list. Every
 * row uses the one promotion_good_list_item layout.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PromotionBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.PromotionGoodListHolder;

import java.util.List;

public class PromotionGoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * Null until setGoodsList is called, and getItemCount and onBindViewHolder both read it, so it
     * must be set before the adapter is attached.
     */
    private List<PromotionBean.ResultsBean> goodsList;

    public PromotionGoodListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_good_list_item, parent, false);
        return new PromotionGoodListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromotionGoodListHolder holder1 = (PromotionGoodListHolder) holder;
        PromotionBean.ResultsBean bean = goodsList.get(position);
        ImageUtils.loadRoundedImage(context, bean.getGoodsImg(),
                holder1.getClassIcon());
        holder1.getClassTitle().setCenterString(bean.getGoodsName()).setRightString("限时" + bean.getBeginDate() + "-" + bean.getEndDate()).setRightBottomString("预计收益：" + bean.getReward());
        holder1.getPromotion().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // share link depends on the goods type, carrying the current user as inviter
                String url = "";
                // Sorts 1, 2 and 3 pick the course, chapter and card detail pages. With user id 7
                // and goods id 42, sort 1 gives webHost + "/#/courseDetail?inviteId=7&id=42". Any
                // other sort leaves the url empty, and the poster screen is still started.
                if (bean.getGoodsSort() == 1) {
                    url = com.gardario.haofangfa.constant.ApiConfig.webHost + "/#/courseDetail?inviteId=" + AppDataDao.getInstance().getUserId() + "&id=" + bean.getGoodsId();
                } else if (bean.getGoodsSort() == 2) {
                    url = com.gardario.haofangfa.constant.ApiConfig.webHost + "/#/chapterDetail?inviteId=" + AppDataDao.getInstance().getUserId() + "&id=" + bean.getGoodsId();
                } else if (bean.getGoodsSort() == 3) {
                    url = com.gardario.haofangfa.constant.ApiConfig.webHost + "/#/cardDetail?inviteId=" + AppDataDao.getInstance().getUserId() + "&id=" + bean.getGoodsId();
                }
                ActivityNavigator.startPoster(context, bean.getGoodsName(), url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public void setGoodsList(List<PromotionBean.ResultsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list last given to setGoodsList, so that list must be set and must
     * accept additions. No change is announced here, so new rows appear only after a later notify.
     */
    public void addGoods(List<PromotionBean.ResultsBean> goodsList) {
        this.goodsList.addAll(goodsList);
    }
}
