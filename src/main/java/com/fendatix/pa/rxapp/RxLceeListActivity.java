/*
 * Base for paged list screens built on a SwipeRefreshLayout and an RxRecyclerView. currentPage is
 * the zero-based page that the next loadData call asks for. Pull-to-refresh, startRefresh and the
 * empty or error views reset it to 0, load-more raises it by one, and showError steps it back when
 * a load-more fails. setData replaces the adapter's items for page 0 and appends them otherwise,
 * and setTotalPages turns load-more off at the last page. isLoading checks both the spinner and
 * the footer status.
 */
package com.fendatix.pa.rxapp;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.fendatix.common.adapter.OnItemClickListener;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.base.lcee.RxLceeActivity;
import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.common.widget.loadmore.OnLoadMoreListener;
import com.fendatix.common.widget.loadmore.RxRecyclerView;
import com.fendatix.pa.R;
import com.fendatix.pa.view.footer.LoadMoreFooterView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class RxLceeListActivity<M, V extends RxLceeView<M>, P extends RxBasePresenter<V>>
        extends RxLceeActivity<SwipeRefreshLayout, M, V, P>
        implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, RxLceeView<M>,
                   OnLoadMoreListener {

    /**
     * Zero-based, and setData treats 0 as replace rather than append.
     */
    protected int                 currentPage = 0;
    protected int                 totalPages  = 0;
    protected SuperAdapter<M>     adapter;
    @Bind(R.id.recyclerView) protected RxRecyclerView  recyclerView;
    /**
     * Assigned in setupRecyclerView during init; methods that use it must not run before init.
     */
    protected                          LoadMoreFooterView footerView;

    private void bindListeners() {
        contentView.setOnRefreshListener(this);
        // createAdapter may return null; then item clicks are not wired and setData does nothing.
        if (adapter != null) {
            adapter.setOnItemClickListener(this);
        }
        recyclerView.setOnLoadMoreListener(this);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(createLayoutManager());
        footerView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        recyclerView.setEmptyView(emptyView);
    }

    private void applyColorScheme() {
        contentView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    }

    private void refreshData() {
        loadData(true);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return mLayoutManager;
    }

    public abstract SuperAdapter<M> createAdapter(List<M> data);

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
        // Example: with totalPages 3, page 2 disables load-more and page 1 keeps it on; totalPages
        // 0 gives a bound of -1, so load-more is off from page 0.
        if (currentPage >= this.totalPages - 1) {
            recyclerView.setLoadMoreEnabled(false);
        } else {
            recyclerView.setLoadMoreEnabled(true);
        }
    }

    public void enableLoadMore(boolean flag) {
        recyclerView.setLoadMoreEnabled(flag);
    }

    public boolean isLoading() {
        // True while either the pull spinner or the load-more footer shows a request in progress.
        return contentView.isRefreshing() || footerView.getStatus() == LoadMoreFooterView.Status.LOADING;
    }

    public void reload() {
        loadData(false);
    }

    /**
     * Resets to page 0 and shows the spinner at once. The load starts 1000 ms later through the
     * list's handler.
     */
    protected void startRefresh() {
        contentView.setRefreshing(true);
        currentPage = 0;
        footerView.setStatus(LoadMoreFooterView.Status.GONE);
        recyclerView.postDelayed(this::refreshData, 1000);
    }

    @CallSuper
    @Override protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The adapter starts with no data and is attached to the list only on the first setData;
        // it must exist before bindListeners registers the click listener.
        adapter = createAdapter(null);
        setupRecyclerView();
        applyColorScheme();
        bindListeners();
    }

    @Override public void onEmptyViewClicked() {
        currentPage = 0;
        loadData(false);
    }

    @Override public void onErrorViewClicked() {
        currentPage = 0;
        loadData(false);
    }

    @Override public void onItemClick(View view, int viewType, int position) {

    }

    /**
     * Ignored while the list is empty or the footer cannot retry, so page 1 is never requested
     * before page 0 has items.
     */
    @Override public void onLoadMore(View loadMoreView) {
        // currentPage rises only when a request is sent, and showError steps it back if that
        // page load fails.
        if (footerView.canRetry() && adapter.getItemCount() > 0) {
            currentPage += 1;
            footerView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadData(true);
        }
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override public void onRefresh() {
        currentPage = 0;
        // Clears a footer left from an earlier load-more before page 0 is reloaded.
        footerView.setStatus(LoadMoreFooterView.Status.GONE);
        loadData(true);
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override public void setData(List<M> data) {
        if (adapter != null && data != null) {
            // Example: page 0 with 10 items replaces the list, and page 1 with 10 more appends for
            // a total of 20; null data leaves the list unchanged.
            if (currentPage == 0) {
                adapter.replaceAll(data);
            } else {
                adapter.addAll(data);
            }
            if (recyclerView.getIAdapter() == null) {
                recyclerView.setIAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
        footerView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
        // The footer status must be read before it is set to GONE below. Example: a failed
        // load-more of page 2 returns currentPage to 1, so the next load-more asks for page 2
        // again, while a failed refresh at page 0 leaves it at 0.
        if (footerView.getStatus() == LoadMoreFooterView.Status.LOADING && currentPage > 0) {
            currentPage -= 1;
        }
        footerView.setStatus(LoadMoreFooterView.Status.GONE);
    }
}
