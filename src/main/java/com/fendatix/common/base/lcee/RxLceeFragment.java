/*
 * Binds four state views from the fragment's layout in onViewCreated and points clicks on the
 * error and empty views at the subclass callbacks. It then fills the empty view's optional image
 * and text, and only after that hands over to the base fragment. The show methods switch
 * visibility among the views held in the fields, so onViewCreated must have run before any of them
 * is called; a pull-to-refresh leaves the content in place.
 */
package com.fendatix.common.base.lcee;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatix.common.base.RxBaseFragment;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.R;

import java.util.List;

/**
 * Fragment with loading, content, empty and error states, laid out as for RxLceeActivity:
 * lceContentView (of type CV), lceLoadingView, lceErrorView and lceEmptyView.
 */
public abstract class RxLceeFragment<CV extends View, M, V extends RxLceeView<M>, P extends RxBasePresenter<V>>
        extends RxBaseFragment<V, P> implements RxLceeView<M> {

    /**
     * CV is erased, so the cast in onViewCreated cannot fail; a layout whose content view has
     * another type fails later, where a subclass uses it as CV.
     */
    protected CV   contentView;
    protected View loadingView;
    protected View errorView;
    protected View emptyView;

    /**
     * Drawable resource of the empty view's image; -1 for none.
     */
    public abstract int getEmptyImage();

    /**
     * Text of the empty view; null for none.
     */
    public abstract String getEmptyMessage();

    public abstract void onEmptyViewClicked();

    public abstract void onErrorViewClicked();

    /**
     * Finds the state views before the base attaches the presenter.
     */
    @SuppressWarnings("unchecked")
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        contentView = (CV) view.findViewById(R.id.lceContentView);
        loadingView = view.findViewById(R.id.lceLoadingView);
        errorView = view.findViewById(R.id.lceErrorView);
        emptyView = view.findViewById(R.id.lceEmptyView);
        // Both views are dereferenced here and just below, so the layout must hold lceErrorView
        // and lceEmptyView.
        errorView.setOnClickListener(v -> onErrorViewClicked());
        emptyView.setOnClickListener(v -> onEmptyViewClicked());
        ImageView image = (ImageView) emptyView.findViewById(R.id.lceEmptyImage);
        // An id of 0, or the -1 for none, skips the call and leaves whatever image the layout set.
        if (image != null && getEmptyImage() > 0) {
            image.setImageResource(getEmptyImage());
        }
        TextView text = (TextView) emptyView.findViewById(R.id.lceEmptyText);
        if (text != null && getEmptyMessage() != null) {
            text.setText(getEmptyMessage());
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void showLoading(boolean pullToRefresh) {
        if (!pullToRefresh) {
            loadingView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The empty view's visibility is left as it was.
     */
    @Override public void showContent() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override public void showError(Throwable e, boolean pullToRefresh) {
        loadingView.setVisibility(View.GONE);
        if (!pullToRefresh) {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
