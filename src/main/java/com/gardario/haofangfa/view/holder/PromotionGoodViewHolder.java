/*
 * Holds one goods row in a promotion list and lazily resolves its title and promotion
 * SuperTextViews, a RoundedImageView and a plain ImageView by id. Each view is cached on the first
 * call to its getter.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.allen.library.SuperTextView;

public class PromotionGoodViewHolder extends RecyclerView.ViewHolder {

    protected View rootView;
    private SuperTextView classTitle;
    private SuperTextView promotion;
    private RoundedImageView classIcon;
    private ImageView heightIcon;

    public PromotionGoodViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public SuperTextView getClassTitle() {
        if (classTitle == null) {
            classTitle = (SuperTextView) rootView.findViewById(R.id.promotion_good_list_item_class_title);
        }
        return classTitle;
    }

    public SuperTextView getPromotion() {
        if (promotion == null) {
            promotion = (SuperTextView) rootView.findViewById(R.id.promotion_good_list_item_promotion);
        }
        return promotion;
    }

    /**
     * The class image is cast to RoundedImageView, so the layout must declare that custom view at
     * this id.
     */
    public RoundedImageView getClassIcon() {
        if (classIcon == null) {
            classIcon = (RoundedImageView) rootView.findViewById(R.id.promotion_good_list_item_class_iv);
        }
        return classIcon;
    }

    /**
     * Resolves iv_height as a plain ImageView. It is cached like the others and stays null, with a
     * repeated search each call, if the layout omits it.
     */
    public ImageView getHeightIcon() {
        if (heightIcon == null) {
            heightIcon = (ImageView) rootView.findViewById(R.id.iv_height);
        }
        return heightIcon;
    }
}
