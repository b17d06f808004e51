/*
 * Draws a pinned copy of a sticky row over the top of a RecyclerView that uses a
 * LinearLayoutManager. On each frame onDrawOver finds the first visible child that the checker
 * marks sticky and records its adapter position in a sorted list. It then binds one reusable
 * header holder to the position the header should show and works out headerOffset, so that an
 * approaching sticky row pushes the header up. The adapter and holder are taken on the first
 * sticky child seen and kept, and the recorded positions only grow.
 */
package com.gardario.haofangfa.widget.stickyview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通过 {@link StickyChecker#isSticky(View)} 判断是否需要固定浮动
 * 默认返回 tag 的布尔值 {@link DefaultStickyChecker#isSticky(View)}
 * <p>
 * 如果生成的对象是两个，例如 两个固定且不连续的需要浮动
 * 那第一个浮动会随着第二个的到来而消失。即因为 headerOffset 而移动。
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    //所有浮动位置的坐标，顶部一般就不会变，此项用来绘制下一个的所在位置
    private List<Integer> stickyPositions = new ArrayList<>();

    //当前浮动条的位置
    private int currentStickyPosition = -1;

    //判断条目是否需要浮动
    private StickyChecker checker = new DefaultStickyChecker();

    //顶部条目的偏移量，当绘制下一个浮动条目才移动
    private int headerOffset;

    //浮动条的高度，是动态的
    private int stickyHeight;

    //当前屏幕所有item中是否有浮动
    private boolean stickyFound;

    //浮动条目
    private RecyclerView.ViewHolder headerHolder;

    //浮动条的 view 实例
    private View headerView;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    private Paint paint;

    //线性布局管理器
    private LinearLayoutManager layoutManager;

    public StickyHeaderDecoration() {
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // With no items nothing is drawn and no state changes.
        if (parent.getAdapter().getItemCount() <= 0) return;
        // The cast requires a LinearLayoutManager, whose first visible position turns child
        // indexes into adapter positions.
        layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        stickyFound = false;
        // Only the first sticky child in display order is handled, because the loop breaks after
        // drawing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);

            //如果条目是浮动条，直接拷贝元素。
            if (!checker.isSticky(view)) continue;
            stickyFound = true;

            createHeaderView(parent);
            // Positions are kept in ascending order and never removed.
            recordStickyPosition(i);
            //如果浮动条的顶部已经超出屏幕，直接在顶部绘制。
            if (view.getTop() <= 0) {
                // Child at or above the top edge: the header shows the position returned by
                // layoutManager.findFirstVisibleItemPosition().
                int position = layoutManager.findFirstVisibleItemPosition();
                updateStickyHolder(position, parent.getMeasuredWidth());
            } else if (stickyPositions.size() > 0) {
                //先找到当前条目的浮动条顶部在 View 列表中的位置。
                int stickyIndexOfViewList = toAdapterPosition(i);
                //找到当前浮动条的位置之前的一个浮动条位置。
                int lastStickyPosition = stickyPositions.lastIndexOf(stickyIndexOfViewList);
                // With a single recorded position the header shows it even while that row is still
                // below the top. When the child is the first of several recorded positions (index
                // 0), the header keeps its current binding.
                if (stickyPositions.size() == 1) {
                    updateStickyHolder(stickyPositions.get(0), parent.getMeasuredWidth());
                } else if (lastStickyPosition >= 1) {
                    //获取之前的浮动条，直接拷贝绘制到指定位置
                    updateStickyHolder(stickyPositions.get(lastStickyPosition - 1), parent.getMeasuredWidth());
                }
            }

            //如果当前位置值在顶部，那么可以直接绘制，不需要更复杂的操作。
            //如果顶部大于零，那么皮偏移不为零。
            if (view.getTop() <= 0 || view.getTop() > stickyHeight) {
                headerOffset = 0;
                //判断当前顶部条目的下一个浮动条目是否处于 header 的下方，如果处于 header 偏移量等于 差值。
                View nextStickyView = findNextStickyView(parent);
                if (nextStickyView != null && nextStickyView.getTop() <= stickyHeight) {
                    headerOffset = stickyHeight - nextStickyView.getTop();
                }
            } else {
                //Half show in it,so just move it to current position
                headerOffset = stickyHeight - view.getTop();
            }
            drawHeader(c);
            break;
        }

        //no sticky found. just draw last sticky header.
        if (!stickyFound) {
            headerOffset = 0;
            // With no sticky child on screen, the header rebinds to the last recorded position
            // only when layoutManager.findFirstVisibleItemPosition() plus the child count equals the
            // item count; otherwise it redraws what it last showed.
            if (layoutManager.findFirstVisibleItemPosition() + parent.getChildCount()
                    == parent.getAdapter().getItemCount() && stickyPositions.size() > 0) {
                updateStickyHolder(stickyPositions.get(stickyPositions.size() - 1), parent.getMeasuredWidth());
            }
            // Redraws whatever the holder last bound; before any sticky row is seen, headerView is
            // null and nothing is drawn.
            drawHeader(c);
        }
    }

    //查找挨着列表项头的下一个浮动条目
    private View findNextStickyView(RecyclerView parent) {
        View nextView = null;
        int stickyCount = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (checker.isSticky(view)) {
                nextView = view;
                stickyCount++;
            }
            if (stickyCount == 2) break;
        }

        // Returns the second sticky child in display order, or null when fewer than two are
        // visible.
        return stickyCount >= 2 ? nextView : null;
    }

    //浮动条的位置发生改变（下移了，表示下拉更加严重），固再次更新浮动条目
    private void updateStickyHolder(int position, int parentMeasuredWidth) {
        // Rebinds only when the wanted position changes, so repeated frames reuse the bound view;
        // before the holder exists this does nothing.
        if (currentStickyPosition != position && headerHolder != null) {
            currentStickyPosition = position;
            adapter.onBindViewHolder(headerHolder, position);
            layoutHeader(parentMeasuredWidth);
            stickyHeight = headerHolder.itemView.getBottom() - headerHolder.itemView.getTop();
        }
    }

    //记录浮动条的位置
    private void recordStickyPosition(int i) {
        int position = toAdapterPosition(i);
        // The contains check keeps duplicates out, and the sort keeps the list ascending for the
        // previous-sticky lookup in onDrawOver.
        if (!stickyPositions.contains(position)) {
            stickyPositions.add(position);
            Collections.sort(stickyPositions);
        }
    }

    private int toAdapterPosition(int i) {
        int index = layoutManager.findFirstVisibleItemPosition();
        // Assumes child i sits i items after the first visible position; for example, first
        // visible 7 and child 2 give position 9.
        return index + i;
    }

    //创建 holder 先申请 header itemViewType
    private void createHeaderView(RecyclerView parent) {
        if (adapter != null) return;
        adapter = parent.getAdapter();
        //申请新的holder
        headerHolder = adapter.onCreateViewHolder(parent, checker.getStickyType());
        headerView = headerHolder.itemView;
    }

    private void layoutHeader(int parentWidth) {
        if (headerView == null || !headerView.isLayoutRequested()) return;

        int widthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
        int heightSpec;
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        // A positive fixed height is used exactly; MATCH_PARENT and WRAP_CONTENT are negative, so
        // they fall to UNSPECIFIED and the header takes its content height.
        if (layoutParams != null && layoutParams.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        headerView.measure(widthSpec, heightSpec);
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    //这里会根据对应的下移量进行绘制
    private void drawHeader(Canvas c) {
        if (headerView == null) return;
        int saveCount = c.save();
        c.translate(0,-headerOffset);
        headerView.draw(c);
        c.restoreToCount(saveCount);
    }
}
