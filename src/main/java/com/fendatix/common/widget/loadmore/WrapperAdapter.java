/*
 * Presents a wrapped RecyclerView adapter's items followed by two extra rows: a footer container
 * and a load-more container, both supplied by the caller. Positions 0 to n-1 go to the wrapped
 * adapter, n is the footer and n+1 the load-more footer. Change events from the wrapped adapter
 * are forwarded through a registered observer. When attached to a grid or staggered grid, both
 * extra rows are stretched across every span.
 */
package com.fendatix.common.widget.loadmore;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Wraps an adapter and appends a footer and a load-more footer after its items.
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types sit at the top of the int range, so the wrapped adapter must never return these
     * two values or its rows would be mistaken for footers.
     */
    protected static final int FOOTER = Integer.MAX_VALUE - 1;
    protected static final int LOAD_MORE_FOOTER = Integer.MAX_VALUE;

    private final RecyclerView.Adapter mAdapter;
    /**
     * Because wrapped items come first, their positions equal the wrapper's positions, so ranges
     * are forwarded unchanged with no offset.
     */
    private RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves are reported as a full refresh rather than being translated into move events.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    };
    private final LinearLayout mFooterContainer;
    private final FrameLayout mLoadMoreFooterContainer;

    /**
     * @param adapter                The adapter to be wrapped
     * @param footerView             The footer view
     * @param loadMoreFooterView     The footer view for load more
     */
    public WrapperAdapter(RecyclerView.Adapter adapter,
            LinearLayout footerView,
            FrameLayout loadMoreFooterView) {
        this.mAdapter = adapter;
        this.mFooterContainer = footerView;
        this.mLoadMoreFooterContainer = loadMoreFooterView;
        // Registering here means any later change in the wrapped adapter updates this wrapper.
        this.mAdapter.registerAdapterDataObserver(mObserver);
    }

    private boolean isFullSpanType(int viewType) {
        return viewType == FOOTER || viewType == LOAD_MORE_FOOTER;
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int getItemCount() {
        // The two footer rows are always counted, even when the wrapped adapter is empty; for
        // example, with 3 items the count is 5.
        return mAdapter.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {

        // With an empty wrapped adapter, position 0 is the footer and position 1 is load-more.
        if (position == 0 && position == mAdapter.getItemCount()) {
            return FOOTER;
        } else if (position < mAdapter.getItemCount()) {
            return mAdapter.getItemViewType(position);
        } else if (position == mAdapter.getItemCount()) {
            return FOOTER;
        } else if (position == mAdapter.getItemCount() + 1) {
            return LOAD_MORE_FOOTER;
        }
        // Only positions above n+1 reach this line.
        throw new IllegalArgumentException("Wrong type! Position = " + position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so full span is set on each footer's layout params
        // when it is attached.
        if (isFullSpanType(getItemViewType(holder.getLayoutPosition()))) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams stagLp = (StaggeredGridLayoutManager.LayoutParams) lp;
                stagLp.setFullSpan(true);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Assumes this wrapper is the RecyclerView's adapter, or the cast fails. With
                    // a span count of 3, each footer spans 3 columns and each item spans 1.
                    WrapperAdapter adapter = (WrapperAdapter) recyclerView.getAdapter();
                    if (adapter.isFullSpanType(adapter.getItemViewType(position))) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Do nothing when we call this method with footer item.
        if (position < mAdapter.getItemCount()) {
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER) {
            // The holder wraps the caller's container directly, so that same view instance is what
            // appears in the list.
            return new FooterContainerViewHolder(mFooterContainer);
        } else if (viewType == LOAD_MORE_FOOTER) {
            return new LoadMoreFooterContainerViewHolder(mLoadMoreFooterContainer);
        } else {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    static class LoadMoreFooterContainerViewHolder extends RecyclerView.ViewHolder {

        public LoadMoreFooterContainerViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class FooterContainerViewHolder extends RecyclerView.ViewHolder {
        public FooterContainerViewHolder(View itemView) {
            super(itemView);
        }
    }

}
