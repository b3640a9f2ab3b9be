/*
 * Base for load-content-error screens whose content view is a SwipeRefreshLayout. init colors the
 * spinner and registers the screen as its refresh listener. A pull calls loadData(true), while
 * reload and a tap on the error view call loadData(false). showContent and showError stop the
 * spinner, dynamicAddView places the subclass's view inside the nested scroll view, and onResume
 * and onPause report page start and end to analytics.
 */
package com.fendatix.pa.rxapp;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.base.lce.RxLceActivity;
import com.fendatix.common.base.lce.RxLceView;
import com.fendatix.pa.R;
import com.umeng.analytics.MobclickAgent;

public abstract class RxLceSwipeRefreshActivity<M, V extends RxLceView<M>, P extends RxBasePresenter<V>>
        extends RxLceActivity<SwipeRefreshLayout, M, V, P>
        implements SwipeRefreshLayout.OnRefreshListener, RxLceView<M> {

    protected NestedScrollView nestedScrollView;

    private void bindRefreshListener() {
        contentView.setOnRefreshListener(this);
    }

    private void applyColorScheme() {
        contentView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    }

    public abstract View createContentView();

    public boolean isContentRefreshing() {

        return contentView.isRefreshing();
    }

    public void reload() {
        loadData(false);
    }

    @Override protected int getLayoutId() {
        return R.layout.common_lce_swipe_refresh_content_wrap;
    }

    /**
     * Subclasses that override init must call this so the spinner color and refresh listener are
     * set.
     */
    @CallSuper
    @Override protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        applyColorScheme();
        bindRefreshListener();
    }

    @Override public void onErrorViewClicked() {
        loadData(false);
    }

    @Override protected void onPause() {
        super.onPause();
        // Page tracking is keyed by the local class name and paired with the calls in onResume.
        MobclickAgent.onPageEnd(this.getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override public void onRefresh() {
        loadData(true);
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getLocalClassName());
        MobclickAgent.onResume(this);
    }

    protected void showRefreshing() {
        // The spinner stays on until showContent or showError turns it off.
        contentView.setRefreshing(true);
    }

    @Override public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override public void dynamicAddView() {
        View view = createContentView();
        if (view != null) {
            // If createContentView returns null, nothing is added; otherwise the layout must hold
            // a NestedScrollView with this id, or the cast throws.
            nestedScrollView = (NestedScrollView) $(R.id.nestedScrollView);
            nestedScrollView.addView(view);
        }
    }
}
