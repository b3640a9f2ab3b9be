/*
 * Loads the order list for a load-content-error view. loadOrders shows loading, queries with the
 * caller's map, and on success puts the returned list into the OrderListView; on failure it shows
 * an error with the same refresh mode. The list arrives as a plain list with no page object, so
 * paging is fixed at one page. The ApiService is set on attach.
 */
package com.fendatix.pa.presenter.member;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.member.OrderListView;

import java.util.List;
import java.util.Map;

public class OrderListPresenter extends RxBasePresenter<OrderListView> {
    private ApiService api;

    public OrderListPresenter() {
    }

    /**
     * pullToRefresh flows into showLoading, the ApiSubscriber and showError, keeping one mode for
     * the whole load.
     */
    public void loadOrders(final boolean pullToRefresh, Map<String, Object> map) {
        getView().showLoading(pullToRefresh);
        mSubscriptions
                .add(api.queryOrders(map)
                        .compose(new ResponseTransformer())
                        .subscribe(new ApiSubscriber<BaseResult<List<OrderBean>>>(getView(), pullToRefresh) {
                            @Override
                            public void onSuccess(BaseResult<List<OrderBean>> result) {
                                // The data is read before the attach check, and super.onSuccess is
                                // not called here.
                                List<OrderBean> list = result.getData();
                                if (isViewAttached()) {
                                    getView().showContent();
                                    getView().setData(list);
                                    // There is no page info in this response, so the view is
                                    // always told there is exactly one page.
                                    getView().showTotalPages(1);
                                }

                            }

                            @Override
                            public void onFailure(Throwable error) {
                                // Base failure handling runs first, even when no view is attached;
                                // showError is only called on an attached view.
                                super.onFailure(error);
                                if (isViewAttached()) {
                                    getView().showError(error, pullToRefresh);
                                }

                            }
                        }));
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
}
