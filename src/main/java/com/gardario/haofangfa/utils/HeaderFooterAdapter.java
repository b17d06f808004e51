/*
 * Wraps another RecyclerView adapter and places header views before its items and footer views
 * after them, so positions run headers, then wrapped items, then footers. Header and footer view
 * types are the keys of two SparseArrayCompat maps. onCreateViewHolder uses those keys to tell a
 * supplied view from a wrapped item, and getItemViewType returns them by index. Wrapped positions
 * are shifted by the header count before being passed on, and on grid layouts headers and footers
 * take the full span count.
 */
package com.gardario.haofangfa.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.view.holder.GenericViewHolder;

public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Maps view type to the view shown. Keys must not clash with the wrapped adapter's view types,
     * because onCreateViewHolder checks these maps first and would build a header or footer holder
     * for a clashing wrapped type.
     */
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private RecyclerView.Adapter wrappedAdapter;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.wrappedAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.headerViews.get(viewType) != null) {
            return GenericViewHolder.createHolder(parent.getContext(), this.headerViews.get(viewType));
        }
        if (this.footerViews.get(viewType) != null) {
            return GenericViewHolder.createHolder(parent.getContext(), this.footerViews.get(viewType));
        }
        return this.wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return this.headerViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            // Footer index is the position minus the headers and wrapped items: with 2 headers and
            // 5 items, position 7 is footer index 0.
            return this.footerViews.keyAt((position - getHeaderCount()) - getWrappedItemCount());
        }
        // The wrapped adapter sees positions starting at 0 after the headers, so with 2 headers
        // position 2 is its item 0.
        return this.wrappedAdapter.getItemViewType(position - getHeaderCount());
    }

    private int getWrappedItemCount() {
        return this.wrappedAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders wrap a fixed view, so there is nothing to bind for them.
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        this.wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return (getHeaderCount() + getFooterCount()) + getWrappedItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerViewHelper.applySpanSizeLookup(this.wrappedAdapter, recyclerView, new RecyclerViewHelper.SpanSizeProvider() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position) {
                // Span is chosen by this position's type: headers and footers fill every column,
                // and other rows defer to the lookup passed in, or take 1 span when there is none.
                int viewType = HeaderFooterAdapter.this.getItemViewType(position);
                if (HeaderFooterAdapter.this.headerViews.get(viewType) != null) {
                    return gridLayoutManager.getSpanCount();
                }
                if (HeaderFooterAdapter.this.footerViews.get(viewType) != null) {
                    return gridLayoutManager.getSpanCount();
                }
                return spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        this.wrappedAdapter.onViewAttachedToWindow(holder);
        int layoutPosition = holder.getLayoutPosition();
        // Uses the holder's layout position to find headers and footers, which the helper then
        // marks full-span.
        if (isHeaderPosition(layoutPosition) || isFooterPosition(layoutPosition)) {
            RecyclerViewHelper.setFullSpan(holder);
        }
    }

    private boolean isHeaderPosition(int pos) {
        return pos < getHeaderCount();
    }

    private boolean isFooterPosition(int pos) {
        return pos >= getHeaderCount() + getWrappedItemCount();
    }

    public void addHeaderView(View view) {
        // Header view types are keyed from 100000 upwards.
        SparseArrayCompat<View> views = this.headerViews;
        views.put(views.size() + 100000, view);
    }

    public int getHeaderCount() {
        return this.headerViews.size();
    }

    public int getFooterCount() {
        return this.footerViews.size();
    }
}
