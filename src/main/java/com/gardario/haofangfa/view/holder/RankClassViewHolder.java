/*
 * Holds one row of a ranked list and lazily resolves its root, cover, title, speaker, sale count,
 * price and rank views by id. It shares the vertical_class_item_ ids with
 * VerticalClassViewHolder2, so one layout that defines these ids can serve either holder. Each
 * view is cached on the first call to its getter.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

/**
 * 课程排行列表
 */

public class RankClassViewHolder extends RecyclerView.ViewHolder {

    /**
     * Private, unlike the protected root in most sibling holders, so subclasses cannot reach the
     * row view except through the getters or itemView.
     */
    private View rootView;
    private RelativeLayout root;
    private RoundedImageView icon;
    private TextView title;
    private TextView speakerName;
    private TextView saleCount;
    private TextView price;
    private TextView rank;

    public RankClassViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }


    /**
     * The root is cast to RelativeLayout. A layout that declares vertical_class_item_root as
     * another type throws on first access.
     */
    public RelativeLayout getRoot() {
        if (root == null) {
            root = (RelativeLayout) rootView.findViewById(R.id.vertical_class_item_root);
        }
        return root;
    }

    /**
     * The cover must be a RoundedImageView at vertical_class_item_icon. It is cached after the
     * first successful lookup.
     */
    public RoundedImageView getIcon() {
        if (icon == null) {
            icon = (RoundedImageView) rootView.findViewById(R.id.vertical_class_item_icon);
        }
        return icon;
    }

    public TextView getTitle() {
        if (title == null) {
            title = (TextView) rootView.findViewById(R.id.vertical_class_item_course_title);
        }
        return title;
    }

    public TextView getSpeakerName() {
        if (speakerName == null) {
            speakerName = (TextView) rootView.findViewById(R.id.vertical_class_item_speakername);
        }
        return speakerName;
    }

    public TextView getSaleCount() {
        if (saleCount == null) {
            saleCount = (TextView) rootView.findViewById(R.id.vertical_class_item_salecount);
        }
        return saleCount;
    }

    public TextView getPrice() {
        if (price == null) {
            price = (TextView) rootView.findViewById(R.id.vertical_class_item_price);
        }
        return price;
    }

    /**
     * The view at iv_rank is cast to TextView, so the layout must declare a TextView or a subclass
     * there, or the first call throws ClassCastException.
     */
    public TextView getRank() {
        if (rank == null) {
            rank = (TextView) rootView.findViewById(R.id.iv_rank);
        }
        return rank;
    }
}
