package com.fendatix.pa.rxapp;

import android.view.View;
import android.widget.FrameLayout;

import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.base.lce.RxLceActivity;
import com.fendatix.common.base.lce.RxLceView;
import com.fendatix.pa.R;

/**
 * Base screen with a toolbar and loading, content and error states. The body comes from
 * createContentView and is placed inside the content view.
 */
public abstract class RxLceSimpleActivity<M, V extends RxLceView<M>, P extends RxBasePresenter<V>>
        extends RxLceActivity<FrameLayout, M, V, P> implements RxLceView<M> {

    public abstract View createContentView();

    /**
     * Loads with the loading view in place of the content.
     */
    public void reload() {
        loadData(false);
    }

    @Override protected int getLayoutId() {
        return R.layout.common_lce_content_wrap;
    }

    @Override public void onErrorViewClicked() {
        loadData(false);
    }

    @Override public void dynamicAddView() {
        View view = createContentView();
        if (view != null) {
            contentView.addView(view);
        }
    }
}
