/*
 * Wraps another RecyclerView adapter so that header views come before its items and the views held
 * in footerViews come after them, each fixed view getting its own view type. Positions are split
 * by count: below the header count is a header, from header count plus inner count onward is a
 * footer, and everything between goes to the inner adapter shifted down by the header count. View
 * types double as keys into the header and footer maps, so onCreateViewHolder can tell fixed views
 * from inner items.
 */
package com.gardario.haofangfa.utils;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.view.holder.ViewHolder;

public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Adapter whose items fill the positions between headers and footers; it gets every create,
     * bind and view-type call for those positions.
     */
    private RecyclerView.Adapter innerAdapter;

    /**
     * Header views keyed by their view type; keys start at 100000, so the inner adapter's view
     * types must stay outside that range or its rows would be created as headers.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter)
    {
        innerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // A view type found in either map marks a fixed view, which is only wrapped in a holder
        // and never passed to the inner adapter.
        if (headerViews.get(viewType) != null)
        {
            return ViewHolder.create(parent.getContext(), headerViews.get(viewType));
        }
        else if (footerViews.get(viewType) != null)
        {
            return ViewHolder.create(parent.getContext(), footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position)
    {
        if (isHeaderPosition(position))
        {
            // SparseArrayCompat keeps keys sorted, so header index n maps to the nth key, e.g.
            // position 1 gives 100001.
            return headerViews.keyAt(position);
        }
        else if (isFooterPosition(position))
        {
            // With 2 headers and 5 inner items, position 7 is footer index 0.
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }


    private int getInnerItemCount()
    {
        return innerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Headers and footers are already complete views, so they get no binding.
        if (isHeaderPosition(position) || isFooterPosition(position))
        {
            return;
        }

        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount()
    {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        // headers and footers take the full span width in a grid
        RecyclerViewUtils.attachSpanSizeLookup(innerAdapter, recyclerView, new RecyclerViewUtils.SpanSizeLookupProvider()
        {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position)
            {
                // The view type of the position decides the span, so headers and footers fill the
                // row and inner rows keep the grid's earlier lookup or take a single span.
                int viewType = getItemViewType(position);

                if (headerViews.get(viewType) != null)
                {
                    return gridLayoutManager.getSpanCount();
                }
                else if (footerViews.get(viewType) != null)
                {
                    return gridLayoutManager.getSpanCount();
                }
                else if (spanSizeLookup != null)
                {
                    return spanSizeLookup.getSpanSize(position);
                }
                return 1;
            }
        });

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
    {
        // The attach call is forwarded for every holder, including holders that wrap headers and
        // footers.
        innerAdapter.onViewAttachedToWindow(holder);

        int position = holder.getLayoutPosition();

        if (isHeaderPosition(position) || isFooterPosition(position))
        {
            RecyclerViewUtils.setFullSpan(holder);
        }
    }

    private boolean isHeaderPosition(int position)
    {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position)
    {
        return position >= getHeaderCount() + getInnerItemCount();
    }

    public void addHeaderView(View view)
    {
        // The key is the header count plus 100000, so headers added one after another get 100000,
        // 100001 and so on, and their display order follows the order they were added.
        headerViews.put(headerViews.size() + 100000, view);

    }

    public int getHeaderCount()
    {
        return headerViews.size();
    }

    public int getFooterCount()
    {
        return footerViews.size();
    }
}
