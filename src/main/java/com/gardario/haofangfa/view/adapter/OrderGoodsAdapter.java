/*
 * Fills the nested goods list of one order row. Each row shows a goods title and image plus the
 * order source label, and only the last row shows the order's total amount. setGoodsList supplies
 * the list and the total together and rebinds; before that call the list has no rows.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyOrderBean;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.OrderListViewHolder;

import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean> goodsList;
    private double totalAmount;

    public OrderGoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.order_list_item_item, viewGroup, false);
        // Reuses the order row's holder class over the smaller goods layout; only its title, icon,
        // type and price views are used here.
        OrderListViewHolder vh = new OrderListViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OrderListViewHolder vh = (OrderListViewHolder) viewHolder;

        final MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean goodsBean = goodsList.get(i);
        // The first non-null entity among course, chapter and VIP card supplies the title and
        // image. When all three are null, these views keep what the recycled holder showed before.
        if (goodsBean.getCourseInfoEntity() != null) {
            vh.getTitle().setText(goodsBean.getCourseInfoEntity().getCoursename());
            ImageUtils.loadClassImage(context, goodsBean.getCourseInfoEntity().getCourseimgurl(), vh.getIcon());
        } else if (goodsBean.getCourseChapterEntity() != null) {
            vh.getTitle().setText(goodsBean.getCourseChapterEntity().getChaptername());
            ImageUtils.loadClassImage(context, goodsBean.getCourseChapterEntity().getImgpath(), vh.getIcon());

        } else if (goodsBean.getVipCardEntity() != null) {
            vh.getTitle().setText(goodsBean.getVipCardEntity().getCardname());
            ImageUtils.loadClassImage(context, goodsBean.getVipCardEntity().getCardimg(), vh.getIcon());

        }
        vh.getType().setText(goodsBean.getOrderSource());
        // Order source type 1 is drawn dark, and any other type is drawn grey.
        if(goodsBean.getOrderSourceType() == 1) {
            vh.getType().setTextColor(context.getResources().getColor(R.color.color_222325));
        }else{
            vh.getType().setTextColor(context.getResources().getColor(R.color.color_cccccc));
        }
        // Only the last position shows the price. With three goods, rows 0 and 1 hide it and row 2
        // shows "¥ " followed by the formatted total.
        if (i == goodsList.size() - 1) {
            vh.getPrice().setVisibility(View.VISIBLE);

            vh.getPrice().setText("¥ " + DecimalUtils.formatDecimal(totalAmount));

        }else {
            vh.getPrice().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (goodsList == null)
            return 0;
        else
            return goodsList.size();
    }

    /**
     * Stores the list reference as given, along with the total used on the last row, then rebinds
     * every row.
     */
    public void setGoodsList(List<MyOrderBean.OrderListBean.ListBean.GoodsOrderRelationListBean> goodsList, double totalAmount) {
        this.goodsList = goodsList;
        this.totalAmount = totalAmount;
        this.notifyDataSetChanged();
    }
}
