/*
 * Loads check info and submits a check through ApiService for a CheckInfoView. Both requests pass
 * through ResponseTransformer to an ApiSubscriber and are held in mSubscriptions. api is set in
 * onViewAttached, so both calls need a view that has attached.
 */
package com.fendatix.pa.order;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CheckInfoBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.order.CheckInfoView;

import java.util.Map;

public class CheckInPresenter extends RxBasePresenter<CheckInfoView> {
    private ApiService api;
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    public void loadCheckInfo(Map<String, Object> params, boolean showLoading) {
        // The loading state is set before the request starts, and the same flag goes to
        // ApiSubscriber. The view is used without an attach check, both here and in onSuccess.
        getView().showLoading(showLoading);
        mSubscriptions.add(api.queryCheckInfo(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<CheckInfoBean>(getView(), showLoading) {
                    public void onSuccess(CheckInfoBean bean) {
                        // The base onSuccess runs first; only then is the view switched to content
                        // and given the bean.
                        super.onSuccess(bean);
                        getView().showContent();
                        getView().setData(bean);
                    }
                })
        );
    }

    /**
     * Sends the check through submitOrder behind a modal loading screen. A view must be
     * attached when this is called. The whole BaseResult goes to the view, so the view decides
     * what success means.
     */
    public void submitCheck(Map<String, Object> params) {
        getView().getRxContext().showModalLoading();
        mSubscriptions.add(api.submitOrder(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                    public void onSuccess(BaseResult result) {
                        super.onSuccess(result);
                        getView().showCheckResult(result);
                    }
                }));
    }
}
