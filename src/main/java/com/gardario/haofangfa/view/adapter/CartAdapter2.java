/*
 * Shows a CartListBean's result list as checkable cart rows, filling title, sales, price and image
 * by item type. The selection state lives on the items themselves: a tap on the radio button flips
 * it and reports to checkListener, while getSelectedItems and selectAll read and write the same
 * flags. Data is replaced wholesale through setCartData; until then the list is empty, and
 * selectAll and removeItems need it set.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.listener.CartItemCheckListener;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.listener.ItemLongClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.CartListItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表，可勾选
 */
public class CartAdapter2 extends RecyclerView.Adapter<CartListItemHolder> {
    private Context context;
    private ClassItemClickListener clickListener;
    private ItemLongClickListener longClickListener;
    private CartItemCheckListener checkListener;
    private CartListBean cartData;

    /**
     * The bound on L makes the caller pass one object implementing both interfaces, which is
     * stored in both listener fields.
     */
    public <L extends ClassItemClickListener & ItemLongClickListener> CartAdapter2(Context context, L listener, CartItemCheckListener checkListener) {
        this.context = context;
        this.clickListener = listener;
        this.longClickListener = listener;
        this.checkListener = checkListener;
    }

    @Override
    public CartListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartListItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CartListItemHolder holder, final int position) {
        // Captured as final for the listeners. Holders are reused, so every listener is set again
        // on each bind.
        final CartListBean.ResultListBean item = cartData.getResultList().get(position);
        // Type 1 is a course, 2 a chapter and 3 a VIP card, as in CartAdapter.
        if (item.getType() == 1) {
            holder.getTitle().setText(item.getCourseInfoEntity().getCoursename());
            holder.getSpeakerName().setText(String.format("主讲人：%s", item.getCourseInfoEntity().getSpeakerEntity().getSpeakername()));
            holder.getSaleCount().setText(String.format("销量：%d", item.getCourseInfoEntity().getCoursesalenumber()));
            holder.getPrice().setText(String.format("¥%s", item.getCourseInfoEntity().getActivityprice()));
            ImageUtils.loadClassImage(context, item.getCourseInfoEntity().getCourseimgurl(), holder.getIcon());
        } else if (item.getType() == 2) {
            holder.getTitle().setText(item.getCourseChapterEntity().getChaptername());
            holder.getSaleCount().setText(String.format("销量：%d", item.getCourseChapterEntity().getChaptersalenumber()));
            holder.getPrice().setText(String.format("¥%s", item.getCourseChapterEntity().getChapterprice()));
            ImageUtils.loadClassImage(context, item.getCourseChapterEntity().getImgpath(), holder.getIcon());
        } else if (item.getType() == 3) {
            holder.getTitle().setText(item.getVipCardEntity().getCardname());
            holder.getSaleCount().setText(String.format("销量：%d", item.getVipCardEntity().getCardsalenumber()));
            holder.getPrice().setText(String.format("¥%s", item.getVipCardEntity().getCardprice()));
            ImageUtils.loadClassImage(context, item.getVipCardEntity().getCardimg(), holder.getIcon());
        }
        // Set before the click listener is attached; since an OnClickListener is used, this call
        // reports nothing to checkListener.
        holder.getRadioBtn().setChecked(item.isSelect());
        holder.getRadioBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model flag is flipped first and the new value reported, so the listener sees
                // the state after the tap.
                item.setSelect(!item.isSelect());
                checkListener.itemCheck(item, item.isSelect());
            }
        });
        holder.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.classItemOnclick(item);
            }
        });
        holder.getRootLayout().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is the one captured at bind time; the notifies in this adapter
                // rebind all rows, which keeps it current.
                longClickListener.onItemLongClick(position, item);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no data set the list is empty rather than failing.
        return cartData == null ? 0 : cartData.getResultList().size();
    }

    public void setCartData(CartListBean cartData) {
        this.cartData = cartData;
        notifyDataSetChanged();
    }

    public CartListBean getCartData() {
        return cartData;
    }

    public List<CartListBean.ResultListBean> getSelectedItems() {
        // Returns a new list in cart order, empty when no data is set.
        List<CartListBean.ResultListBean> selected = new ArrayList<>();
        if (cartData != null) {
            for (CartListBean.ResultListBean item : cartData.getResultList()) {
                if (item.isSelect()) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    /**
     * Each item whose state changes is reported to the check listener, which keeps the running total.
     */
    public void selectAll(boolean select) {
        // Only items whose state changes are reported. With 3 items and 1 selected,
        // selectAll(true) reports 2.
        for (CartListBean.ResultListBean item : cartData.getResultList()) {
            if (item.isSelect() != select) {
                item.setSelect(select);
                checkListener.itemCheck(item, select);
            }
        }
        notifyDataSetChanged();
    }

    public void removeItems(List<CartListBean.ResultListBean> items) {
        // Matches by equals and does not call checkListener, so the caller adjusts any totals.
        cartData.getResultList().removeAll(items);
        notifyDataSetChanged();
    }
}
