/*
 * Binds the course list of a CartListNewBean into checkable cart rows and keeps each row's check
 * state on the bean itself through setSelect and isSelect, so the state survives rebinding.
 * Tapping a row's radio area flips that flag, redraws the row and reports the change to
 * OnItemCheckListener with triggerByClick true, while selectAll reports each changed item with
 * false. Row clicks and long clicks go to the one listener passed to the constructor. getItemCount
 * and getSelectedItems treat a null cartData as empty, but selectAll and removeItems read it
 * unchecked, so setCartData must run before them.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CartListNewBean;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.listener.ItemLongClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.CartListViewHolder;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 新购物车列表，可勾选
 */
public class CartNewAdapter extends RecyclerView.Adapter<CartListViewHolder> {
    private Context context;
    private ClassItemClickListener clickListener;
    private ItemLongClickListener longClickListener;
    private OnItemCheckListener checkListener;
    private CartListNewBean cartData;

    public interface OnItemCheckListener {
        void onItemCheck(CartListNewBean.CourseListBean bean, boolean select, boolean triggerByClick);
    }

    /**
     * The intersection bound makes the caller pass one object that implements both listener
     * interfaces; it is kept in two fields so each callback is called through its own type.
     */
    public <L extends ClassItemClickListener & ItemLongClickListener> CartNewAdapter(Context context, L listener, OnItemCheckListener checkListener) {
        this.context = context;
        this.clickListener = listener;
        this.longClickListener = listener;
        this.checkListener = checkListener;
    }

    @Override
    public CartListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CartListViewHolder holder, final int position) {
        // position is the bind-time position captured by the listeners below; setCartData,
        // selectAll and removeItems rebind every row, which refreshes these captured positions.
        final CartListNewBean.CourseListBean item = cartData.getCourseList().get(position);
        holder.getTitle().setText(item.getGoodName());
        holder.getSpeakerName().setText("主讲人：" + item.getSpeakers());
        holder.getSaleCount().setText("已售" + item.getSaleNum());
        holder.getPrice().setText("¥ " + item.getGoodActivityPrice());
        holder.getChapterCount().setText("共" + item.getChapterCount() + "课时");
        // The badge shows only when activityFlag is exactly 1; any other value uses GONE, so the
        // badge takes no space in the row.
        holder.getFullJian().setVisibility(item.getActivityFlag() == 1 ? View.VISIBLE : View.GONE);
        ImageUtils.loadClassImage(context, item.getGoodImgUrl(), holder.getIcon());
        ImageUtils.loadImageNoPlaceholder(context, item.getLogoUrl(), holder.getLogo());
        // Set on every bind because holders are recycled; without it a reused row would show the
        // previous item's check state.
        holder.getRadioButton().setChecked(item.isSelect());
        holder.getRadioLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener runs, so both the listener and
                // getSelectedItems already see the new state.
                item.setSelect(!item.isSelect());
                notifyItemChanged(position);
                checkListener.onItemCheck(item, item.isSelect(), true);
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
                longClickListener.onItemLongClick(position, item);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return cartData == null ? 0 : cartData.getCourseList().size();
    }

    public void setCartData(CartListNewBean cartData) {
        this.cartData = cartData;
        notifyDataSetChanged();
    }

    public CartListNewBean getCartData() {
        return cartData;
    }

    /**
     * A LinkedHashSet keeps the list's order; a new set is built on each call and is empty when
     * there is no data or nothing is selected.
     */
    public Set<CartListNewBean.CourseListBean> getSelectedItems() {
        Set<CartListNewBean.CourseListBean> selected = new LinkedHashSet<>();
        if (cartData != null) {
            for (CartListNewBean.CourseListBean item : cartData.getCourseList()) {
                if (item.isSelect()) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    /**
     * Each item whose state changes is reported, with triggerByClick false.
     */
    public void selectAll(boolean select) {
        // Only items whose state differs are changed and reported: with three items of which one
        // is selected, selectAll(true) makes two callbacks.
        for (CartListNewBean.CourseListBean item : cartData.getCourseList()) {
            if (item.isSelect() != select) {
                item.setSelect(select);
                checkListener.onItemCheck(item, select, false);
            }
        }
        notifyDataSetChanged();
    }

    public void removeItems(List<CartListNewBean.CourseListBean> items) {
        // removeAll drops every list element equal to any element of items, then all rows are
        // rebound because positions shift.
        cartData.getCourseList().removeAll(items);
        notifyDataSetChanged();
    }
}
