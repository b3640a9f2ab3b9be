package com.fendatix.common.base.lce;

import android.view.View;

import com.fendatix.common.base.RxBaseActivity;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.R;

/**
 * Activity with loading, content and error states. Its layout holds the views lceContentView
 * (of type CV), lceLoadingView and lceErrorView; a click on the error view calls
 * onErrorViewClicked. Once the layout is set and the views are bound, dynamicAddView runs.
 */
public abstract class RxLceActivity<CV extends View, M, V extends RxLceView<M>, P extends RxBasePresenter<V>>
        extends RxBaseActivity<V, P> implements RxLceView<M> {

    protected CV   contentView;
    protected View loadingView;
    protected View errorView;

    public abstract void onErrorViewClicked();

    /**
     * Adds views to the bound layout, such as the body into contentView; nothing by default.
     */
    public void dynamicAddView() {
    }

    /**
     * Runs when setContentView has put the layout in place.
     */
    @SuppressWarnings("unchecked")
    @Override public void onContentChanged() {
        super.onContentChanged();
        contentView = (CV) findViewById(R.id.lceContentView);
        loadingView = findViewById(R.id.lceLoadingView);
        errorView = findViewById(R.id.lceErrorView);
        errorView.setOnClickListener(v -> onErrorViewClicked());
        dynamicAddView();
    }

    @Override public void showLoading(boolean pullToRefresh) {
        if (!pullToRefresh) {
            loadingView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override public void showContent() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override public void showError(Throwable e, boolean pullToRefresh) {
        loadingView.setVisibility(View.GONE);
        if (!pullToRefresh) {
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
