/*
 * Loads car products for a generic RxLceView whose data is the whole BaseResult of CarProductBean.
 * The service is set in onViewAttached, so loadProducts must come after attach.
 */
package com.fendatix.pa.presenter.product;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.base.lce.RxLceView;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CarProductBean;
import com.fendatix.pa.net.ApiSubscriber;

import java.util.Map;

/**
 * The view type is the library's load-content-error view, parameterised directly on the wrapped
 * result rather than on a dedicated view interface.
 */
public class ProductListPresenter extends RxBasePresenter<RxLceView<BaseResult<CarProductBean>>> {
    private ApiService api;

    public ProductListPresenter() {
    }

    /**
     * The arguments are map first, then pullToRefresh, the reverse of the other list presenters.
     */
    public void loadProducts(Map<String, Object> map, final boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        mSubscriptions
                .add(api.queryCarProduct(map)
                        .compose(new ResponseTransformer())
                        .subscribe(new ApiSubscriber<BaseResult<CarProductBean>>(getView(), pullToRefresh) {
                            @Override
                            public void onSuccess(BaseResult<CarProductBean> result) {
                                super.onSuccess(result);
                                // Neither showContent nor setData is guarded by an attach check;
                                // setData receives the full BaseResult.
                                getView().showContent();
                                getView().setData(result);
                            }
                        }));
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
}
