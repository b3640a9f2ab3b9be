package com.fendatix.common.base.lcee;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.base.lce.RxLceActivity;
import com.fendatix.pa.R;

import java.util.List;

/**
 * RxLceActivity with an empty state as well. The layout also holds lceEmptyView; its
 * lceEmptyImage and lceEmptyText, where present, show getEmptyImage and getEmptyMessage. A click on
 * it calls onEmptyViewClicked. Who shows the empty view is the list (RxRecyclerView.setEmptyView);
 * the loading and error states hide it.
 */
public abstract class RxLceeActivity<CV extends View, M, V extends RxLceeView<M>, P extends RxBasePresenter<V>>
        extends RxLceActivity<CV, List<M>, V, P> implements RxLceeView<M> {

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

    @Override public void onContentChanged() {
        super.onContentChanged();
        emptyView = findViewById(R.id.lceEmptyView);
        emptyView.setOnClickListener(v -> onEmptyViewClicked());
        ImageView image = (ImageView) emptyView.findViewById(R.id.lceEmptyImage);
        if (image != null && getEmptyImage() > 0) {
            image.setImageResource(getEmptyImage());
        }
        TextView text = (TextView) emptyView.findViewById(R.id.lceEmptyText);
        if (text != null && getEmptyMessage() != null) {
            text.setText(getEmptyMessage());
        }
    }

    @Override public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        if (!pullToRefresh) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        if (!pullToRefresh) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
