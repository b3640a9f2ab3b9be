package com.fendatix.common.base.lce;

import com.fendatix.common.base.RxBaseView;

/**
 * A view with loading, content and error states showing data of type M.
 */
public interface RxLceView<M> extends RxBaseView {

    /**
     * A pull-to-refresh keeps the content on screen; otherwise the loading view replaces it.
     */
    void showLoading(boolean pullToRefresh);

    void showContent();

    /**
     * A failed pull-to-refresh keeps the content on screen; otherwise the error view replaces it.
     */
    void showError(Throwable e, boolean pullToRefresh);

    void setData(M data);

    void loadData(boolean pullToRefresh);
}
