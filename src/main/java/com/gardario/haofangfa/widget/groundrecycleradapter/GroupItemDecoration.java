/*
 * Draws a divider above each RecyclerView item, chosen by the adapter's item type. getItemOffsets
 * asks GroupRecyclerAdapter for the type at the view's layout position and picks one of three
 * drawables. It reserves the drawable's intrinsic height as a top offset and stores the drawable
 * as the view's tag under R.id.item_divider. onDraw reads those tags back and paints each divider
 * into the gap across the list width. RecyclerView lays out items before drawing them, so the tags
 * are set by the time onDraw reads them.
 */
package com.gardario.haofangfa.widget.groundrecycleradapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.gardario.haofangfa.R;

public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    //属性
    private GroupRecyclerAdapter adapter;
    private Drawable groupTitleDivider;
    private Drawable firstChildDivider;
    private Drawable notFirstChildDivider;
    private boolean showFirstDivider = true;
    /**
     * A single Rect reused for every child on every frame, so drawing allocates nothing.
     */
    private final Rect decoratedBounds = new Rect();

    //构造方法
    public GroupItemDecoration(GroupRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    //公开方法
    public void setNotFirstChildDivider(Drawable divider) {
        this.notFirstChildDivider = divider;
    }

    //覆写
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();
        // When showFirstDivider is false, position 0 gets neither an offset nor a tag update.
        if (showFirstDivider || position != 0) {
            Drawable divider = getDivider(position);
            if (divider != null) {
                // For example, a divider with an intrinsic height of 2 px sets outRect.top to 2.
                // The item moves down 2 px, and onDraw later fills that gap.
                outRect.top = divider.getIntrinsicHeight();
            }

            // The tag is written even when divider is null, so a recycled view drops its old
            // drawable and onDraw skips it.
            view.setTag(R.id.item_divider, divider);
        }
    }

    @Nullable
    private Drawable getDivider(int position) {
        Drawable divider;

        // Any type without a matching case falls to the default branch and gets no divider.
        GroupRecyclerAdapter.ItemType type = adapter.getItemType(position);
        switch (type) {
            case GROUP_TITLE:
                divider = groupTitleDivider;
                break;
            case FIRST_CHILD:
                divider = firstChildDivider;
                break;
            case NOT_FIRST_CHILD:
                divider = notFirstChildDivider;
                break;
            default:
                divider = null;
        }
        return divider;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager there are no laid-out children, so there is nothing to draw.
        if (parent.getLayoutManager() == null) {
            return;
        }
        // The save pairs with the restore at the end, so the clip below does not affect later
        // drawing on the same canvas.
        c.save();
        final int left;
        final int right;

        // With clipToPadding, dividers span the padded width and are clipped to the padded area.
        // Otherwise they span the full width of the RecyclerView.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(),
                    right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The decorated bounds include the top offset and margins. For example, a child at
            // y=100 with no margins and a 2 px offset gives a top of 98, and the divider is drawn
            // from 98 to 100.
            parent.getDecoratedBoundsWithMargins(child, decoratedBounds);
            Object tag = child.getTag(R.id.item_divider);
            if (tag == null) {
                continue;
            }
            // The tag is a plain Object, so only a Drawable is drawn and any other tag value is
            // ignored.
            if (tag instanceof Drawable) {
                Drawable divider = (Drawable) tag;
                final int top = decoratedBounds.top;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top + Math.round(child.getTranslationX()), right, bottom);
                divider.draw(c);
            }
        }
        c.restore();
    }
}
