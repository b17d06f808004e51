/*
 * Holds one row of a promotion goods list and hands out its two SuperTextView children and one
 * ImageView. Each getter looks its view up by id under rootView on first call and caches it in a
 * field, so later binds skip the tree search. The constructor must have stored rootView before any
 * getter runs.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.gardario.haofangfa.R;
import com.allen.library.SuperTextView;

public class PromotionGoodListHolder extends RecyclerView.ViewHolder {
    /**
     * Protected, so a subclass can look up further views in the same row.
     */
    protected View rootView;
    public PromotionGoodListHolder(View view){
        super(view);
        this.rootView = view;
    }

    private SuperTextView classTitleView;

    public SuperTextView getClassTitle() {
        if (classTitleView == null) {
            // If the layout has no view with this id, findViewById returns null, the field stays
            // null and the search repeats on every call.
            classTitleView = (SuperTextView) rootView.findViewById(R.id.promotion_good_list_item_class_title);
        }
        return classTitleView;
    }

    private SuperTextView promotionView;

    public SuperTextView getPromotion() {
        if (promotionView == null) {
            promotionView = (SuperTextView) rootView.findViewById(R.id.promotion_good_list_item_promotion);
        }
        return promotionView;
    }
    private ImageView classIconView;

    public ImageView getClassIcon() {
        if (classIconView == null) {
            classIconView = (ImageView) rootView.findViewById(R.id.promotion_good_list_item_class_iv);
        }
        return classIconView;
    }
}
