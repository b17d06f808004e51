/*
 * Shows VIP card search results in the shared horizontal class item layout, one row per entry of
 * the list given to the constructor. Each bind fills card name, description, teachers, sale count,
 * price or free label, lesson count and card image, then places an optional logo in a corner of
 * the row. Taps report the position, the card and the tag 2 to the item listener.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SearchClassBean;
import com.gardario.haofangfa.listener.OnItemListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.view.holder.VerticalClassViewHolder2;

import java.util.List;

public class SearchVipCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemListener listener;
    private List<SearchClassBean.VipCardlistBean> vipCards;

    public SearchVipCardAdapter(Context context, List<SearchClassBean.VipCardlistBean> vipCards, OnItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.vipCards = vipCards;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_class_item, parent, false);
        return new VerticalClassViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VerticalClassViewHolder2 viewHolder = (VerticalClassViewHolder2) holder;
        SearchClassBean.VipCardlistBean card = vipCards.get(position);
        viewHolder.getCourseTitle().setText(card.getCardname());
        viewHolder.getDescription().setText(card.getCarddesc());
        // The teachers value is appended as is after the 主讲人 label.
        viewHolder.getSpeakerName().setText("主讲人：" + card.getTeachers());
        viewHolder.getSaleCount().setText("已售" + NumberFormatUtils.formatWan(card.getCardsalenumber()));
        // Only "0" and "0.0" are shown as free; "0.00" is shown as ￥0.00. Unlike the course and
        // chapter search adapters, neither branch changes the sale count's visibility.
        if (card.getCardprice().equals("0") || card.getCardprice().equals("0.0")) {
            viewHolder.getPrice().setText("免费");
        } else {
            viewHolder.getPrice().setText("￥" + card.getCardprice());
        }
        // For a chapter count of 8 this reads 共8课时.
        viewHolder.getChapterCount().setText("共" + card.getChapterCount() + "课时");
        ImageUtils.loadClassImage(context, card.getCardimg(), viewHolder.getIcon());
        if (card.getLogoUrl() != null) {
            // The logo is loaded before its corner is chosen, so a card with an unknown position
            // still loads the image into a view that is then hidden.
            ImageUtils.loadRoundedImage(context, card.getLogoUrl(), viewHolder.getLogoIcon());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.getLogoIcon().getLayoutParams();
            // All four alignment rules are reset because a recycled holder's LayoutParams still
            // carries the previous card's corner; without this, top-left and bottom-right rules
            // could be set together.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            // Logo corner: 0 and 1 are top-left, 2 top-right, 3 bottom-left and 4 bottom-right.
            // Other values hide the logo.
            if (card.getPosition() == 0 || card.getPosition() == 1) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                // Reassigning the params makes the view apply the edited rules.
                viewHolder.getLogoIcon().setLayoutParams(params);
                viewHolder.getLogoIcon().setVisibility(View.VISIBLE);
            } else if (card.getPosition() == 2) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                viewHolder.getLogoIcon().setLayoutParams(params);
                viewHolder.getLogoIcon().setVisibility(View.VISIBLE);
            } else if (card.getPosition() == 3) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                viewHolder.getLogoIcon().setLayoutParams(params);
                viewHolder.getLogoIcon().setVisibility(View.VISIBLE);
            } else if (card.getPosition() == 4) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                viewHolder.getLogoIcon().setLayoutParams(params);
                viewHolder.getLogoIcon().setVisibility(View.VISIBLE);
            } else {
                viewHolder.getLogoIcon().setVisibility(View.GONE);
            }
        } else {
            // Hiding the logo when there is no URL keeps a recycled row from showing the previous
            // card's logo.
            viewHolder.getLogoIcon().setVisibility(View.GONE);
        }
        viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 2 marks the item as a VIP card for the listener.
                listener.onItem(position, card,2);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as having no results.
        if (vipCards == null) {
            return 0;
        }
        return vipCards.size();
    }
}
