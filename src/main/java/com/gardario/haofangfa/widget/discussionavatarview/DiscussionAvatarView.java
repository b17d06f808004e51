/*
 * Shows up to five round avatar images in a row, each overlapping the one before it. Every call to
 * setAvatars rebuilds the row from the given image addresses.
 */
package com.gardario.haofangfa.widget.discussionavatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * A row of overlapping avatars (the learners of a course), at most five.
 */
public class DiscussionAvatarView extends FrameLayout {

    private static final int MAX = 5;

    public DiscussionAvatarView(Context context) {
        super(context);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatars(ArrayList<String> urls) {
        // Removing the old views first means a repeated call replaces the row instead of adding to
        // it.
        removeAllViews();
        // Each avatar is a 28 dp square, converted to pixels.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        // A list shorter than MAX gives that many avatars. Extra addresses are ignored.
        for (int i = 0; i < Math.min(MAX, urls.size()); i++) {
            RoundedImageView avatar = new RoundedImageView(getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            // Each avatar starts two thirds of a size after the previous one, so they overlap by a
            // third. For size 84 px the offsets are 0, 56, 112. Later views are drawn on top.
            params.leftMargin = i * size * 2 / 3;
            addView(avatar, params);
            ImageUtils.loadImageNoPlaceholder(getContext(), urls.get(i), avatar);
        }
    }
}
