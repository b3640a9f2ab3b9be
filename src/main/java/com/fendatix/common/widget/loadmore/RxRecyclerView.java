package com.fendatix.common.widget.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fendatix.pa.view.footer.LoadMoreFooterView;

/**
 * RecyclerView with a load-more footer (a LoadMoreFooterView) after its items and an optional
 * empty view. The items' adapter is set with setIAdapter and shown through a WrapperAdapter. When
 * load more is enabled and the list comes to rest with the footer on screen, the OnLoadMoreListener
 * is called. The empty view is visible while there is no adapter or it has no items.
 */
public class RxRecyclerView extends RecyclerView {

    private final LinearLayout       footerContainer;
    private final FrameLayout        loadMoreFooterContainer;
    private final LoadMoreFooterView loadMoreFooterView;

    private Adapter            iAdapter;
    private View               emptyView;
    private boolean            loadMoreEnabled;
    private OnLoadMoreListener onLoadMoreListener;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override public void onChanged() {
            updateEmptyView();
        }

        @Override public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public RxRecyclerView(Context context) {
        this(context, null);
    }

    public RxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerContainer = new LinearLayout(context);
        footerContainer.setOrientation(LinearLayout.VERTICAL);
        footerContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadMoreFooterContainer = new FrameLayout(context);
        loadMoreFooterContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadMoreFooterView = new LoadMoreFooterView(context);
        loadMoreFooterContainer.addView(loadMoreFooterView);
        setLoadMoreEnabled(false);
    }

    @Override public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadMoreEnabled && onLoadMoreListener != null && isFooterShown()) {
            onLoadMoreListener.onLoadMore(loadMoreFooterView);
        }
    }

    private boolean isFooterShown() {
        LayoutManager layoutManager = getLayoutManager();
        int count = layoutManager == null ? 0 : layoutManager.getChildCount();
        return count > 0 && getChildLayoutPosition(layoutManager.getChildAt(count - 1)) == layoutManager.getItemCount() - 1;
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            boolean empty = iAdapter == null || iAdapter.getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    public void setIAdapter(Adapter adapter) {
        if (iAdapter != null) {
            iAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        iAdapter = adapter;
        iAdapter.registerAdapterDataObserver(emptyObserver);
        setAdapter(new WrapperAdapter(adapter, footerContainer, loadMoreFooterContainer));
        updateEmptyView();
    }

    /**
     * The adapter given to setIAdapter, or null.
     */
    public Adapter getIAdapter() {
        return iAdapter;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /**
     * Shows or hides the load-more footer and turns the load-more call on or off.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        loadMoreFooterContainer.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * The LoadMoreFooterView in the footer.
     */
    public View getLoadMoreFooterView() {
        return loadMoreFooterView;
    }
}
