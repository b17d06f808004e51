// Stand-in for SmartRefreshLayout 1.0.5: hosts its content, pull down refreshes, pull up (or scrolling to the end) loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true, mEnableLoadMore = true, mEnableAutoLoadMore = true;
    private boolean mRefreshing, mLoading, mNoMoreData;
    private View mContent, mHeader, mFooter;
    private int mPrimaryColor;
    private float mDownY;
    private final int mSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) mHeader = child;
            else if (child instanceof RefreshFooter) mFooter = child;
            else if (mContent == null) mContent = child;
        }
        if (mContent != null) mContent.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (mEnableAutoLoadMore && canScroll(-1) && !canScroll(1)) loadMore();
        });
        if (mHeader == null && sHeaderCreater != null) mHeader = addEdge((View) sHeaderCreater.createRefreshHeader(getContext(), this));
        if (mFooter == null && sFooterCreater != null) mFooter = addEdge((View) sFooterCreater.createRefreshFooter(getContext(), this));
    }

    private View addEdge(View view) {
        view.setVisibility(GONE);
        if (mPrimaryColor != 0) view.setBackgroundColor(mPrimaryColor);
        addView(view);
        return view;
    }

    private boolean canScroll(int direction) {
        return mContent != null && mContent.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) mDownY = e.getY();
        if (e.getAction() != MotionEvent.ACTION_MOVE) return false;
        float dy = e.getY() - mDownY;
        // Nothing moves while the finger drags in this stub, unlike the library, which slides the
        // header or footer with the finger.
        return dy > mSlop && mEnableRefresh && !canScroll(-1) || dy < -mSlop && mEnableLoadMore && !canScroll(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            float dy = e.getY() - mDownY;
            // The refresh or load starts only on release here, once the finger has moved past
            // three times the touch slop.
            if (dy > mSlop) refresh();
            else if (dy < -mSlop) loadMore();
        }
        return true;
    }

    private void refresh() {
        if (mRefreshing || !mEnableRefresh) return;
        mRefreshing = true;
        show(mHeader, true);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        else finishRefresh(3000, true);   // with no listener the library ends a refresh by itself
    }

    private void loadMore() {
        if (mLoading || mRefreshing || !mEnableLoadMore || mNoMoreData) return;
        mLoading = true;
        show(mFooter, true);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private static void show(View view, boolean shown) {
        if (view != null) view.setVisibility(shown ? VISIBLE : GONE);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** The first colour is the background of the header and footer. */
    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        mPrimaryColor = getContext().getColor(colorIds[0]);
        if (mHeader != null) mHeader.setBackgroundColor(mPrimaryColor);
        if (mFooter != null) mFooter.setBackgroundColor(mPrimaryColor);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        // The success flag is ignored in this stub, unlike the library, where false ends the
        // refresh in a failed state.
        postDelayed(() -> {
            mRefreshing = false;
            show(mHeader, false);
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // success is dropped in this stub, unlike the library, where false marks the load as
        // failed.
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> {
            mLoading = false;
            show(mFooter, false);
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }
}
