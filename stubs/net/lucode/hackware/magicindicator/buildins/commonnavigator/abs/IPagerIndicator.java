// Stand-in for MagicIndicator's IPagerIndicator: the marker (a View) drawn under the current tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;
import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** The bounds of each tab title, in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> dataList);
}
