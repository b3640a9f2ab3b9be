package com.fendatix.common.widget.loadmore;

import android.view.View;

public interface OnLoadMoreListener {

    /**
     * @param loadMoreView the list's load-more footer view
     */
    void onLoadMore(View loadMoreView);
}
