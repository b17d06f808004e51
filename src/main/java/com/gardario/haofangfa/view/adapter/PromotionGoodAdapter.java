/*
 * Lists goods available for promotion, each with an image, name, deadline, commission-rate line
 * and promote button. The label picks between the 10% and 5% rate texts and shows a highlight icon
 * for label 1. The goods sort picks the type string passed when opening the share-poster detail
 * for that goods id. setPromotions must run before the list is laid out, because the count reads
 * the list without a null check.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PromotionBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.PromotionGoodViewHolder;

import java.util.List;

public class PromotionGoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PromotionBean.ResultsBean> promotions;

    public PromotionGoodAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_good_list_item, parent, false);
        return new PromotionGoodViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromotionGoodViewHolder vHolder = (PromotionGoodViewHolder) holder;
        final PromotionBean.ResultsBean result = this.promotions.get(position);
        ImageUtils.loadClassImage(context, result.getGoodsImg(), vHolder.getClassIcon());

        String startDate ="";
        if(!TextUtils.isEmpty(result.getBeginDate())){
            startDate = result.getBeginDate().substring(0,11);
        }
        String endDate ="";

        if(!TextUtils.isEmpty(result.getEndDate())){
            // A non-empty end date must be at least 16 characters, or substring throws. Its first
            // 16 characters follow the deadline prefix, and a null or empty date leaves just the
            // prefix.
            endDate = result.getEndDate().substring(0,16);
        }


        // Label 1 shows the highlight icon and the 10% earnings text. Any other label hides the
        // icon and shows 5%.
        if(result.getLabel() == 1){
            vHolder.getHeightIcon().setVisibility(View.VISIBLE);
            vHolder.getClassTitle().setCenterString(result.getGoodsName()).setRightString("截至 " + endDate).setRightBottomString("收益：实际支付金额*10%");
        } else {
            vHolder.getHeightIcon().setVisibility(View.GONE);
            vHolder.getClassTitle().setCenterString(result.getGoodsName()).setRightString("截至 " + endDate).setRightBottomString("收益：实际支付金额*5%");
        }


        vHolder.getPromotion().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sorts 1 and 2 both open the detail with type "1" and sort 3 with "3". Any other
                // sort makes the button do nothing.
                if(result.getGoodsSort() == 1){
                    ActivityNavigator.startSharePosterClassDetail(context, "1", "" + result.getGoodsId());
                } else if(result.getGoodsSort() == 2){
                    ActivityNavigator.startSharePosterClassDetail(context, "1", "" + result.getGoodsId());
                } else if(result.getGoodsSort() == 3){
                    ActivityNavigator.startSharePosterClassDetail(context, "3", "" + result.getGoodsId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.promotions.size();
    }

    public void setPromotions(List<PromotionBean.ResultsBean> promotions) {
        this.promotions = promotions;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list given to setPromotions without notifying, so new rows appear
     * only after a later notify call.
     */
    public void addPromotions(List<PromotionBean.ResultsBean> promotions) {
        this.promotions.addAll(promotions);
    }
}
