// Stand-in for MagicIndicator's CommonNavigator: a row of tab titles (spread over the width in adjust mode,
// otherwise scrollable) with the indicator under them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends HorizontalScrollView {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private IPagerIndicator mIndicator;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /** Called by MagicIndicator.setNavigator. */
    public void build() {
        removeAllViews();
        mTitles.clear();
        setFillViewport(mAdjustMode);
        FrameLayout content = new FrameLayout(getContext());
        LinearLayout row = new LinearLayout(getContext());
        Context context = getContext();
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator != null) content.addView((View) mIndicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < mAdapter.getCount(); i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            row.addView((View) title, mAdjustMode ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1) : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        row.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (mIndicator == null) return;
            // Plain title-view Rects are handed over, where the library passes PositionData that
            // also carries each title's content bounds.
            List<Rect> bounds = new ArrayList<>();
            for (int i = 0; i < row.getChildCount(); i++) {
                View c = row.getChildAt(i);
                bounds.add(new Rect(c.getLeft(), c.getTop(), c.getRight(), c.getBottom()));
            }
            mIndicator.onPositionDataProvide(bounds);
        });
        content.addView(row, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int n = mTitles.size();
        // Titles hear enter and leave only for a positive offset and always as left-to-right; the
        // library's navigator also tracks swipe direction.
        if (positionOffset > 0 && position + 1 < n) {
            mTitles.get(position).onLeave(position, n, positionOffset, true);
            mTitles.get(position + 1).onEnter(position + 1, n, positionOffset, true);
        }
    }

    public void onPageSelected(int position) {
        int n = mTitles.size();
        for (int i = 0; i < n; i++) {
            if (i == position) mTitles.get(i).onSelected(i, n);
            else mTitles.get(i).onDeselected(i, n);
        }
        if (mIndicator != null) mIndicator.onPageSelected(position);
        if (position < n) {
            View title = (View) mTitles.get(position);
            smoothScrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0);
        }
    }
}
