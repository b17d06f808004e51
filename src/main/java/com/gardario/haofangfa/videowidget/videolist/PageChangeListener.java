package com.gardario.haofangfa.videowidget.videolist;

/** Page events of a {@link ViewPagerLayoutManager}. */
public interface PageChangeListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
