/*
 * Loads free-hours entries for a FreeHoursView. queryFreeHours returns a plain List inside
 * BaseResult, so there is no page bean, and showCount receives the constant 1. The response passes
 * through ResponseTransformer into an ApiSubscriber bound to the view. api is set only in
 * onViewAttached.
 */
package com.fendatix.pa.presenter.payment;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.FreeHoursBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.payment.FreeHoursView;

import java.util.List;
import java.util.Map;

/**
 * 免费时长
 */
public class FreeHoursListPresenter extends RxBasePresenter<FreeHoursView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    public void loadFreeHours(boolean pullToRefresh, Map<String, Object> param) {

        // Touches the view without an attach check, so loadFreeHours must only run while a view is
        // attached.
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(
                api.queryFreeHours(param)
                        .compose(new ResponseTransformer<BaseResult<List<FreeHoursBean>>>())
                        .subscribe(new ApiSubscriber<BaseResult<List<FreeHoursBean>>>(getView(), pullToRefresh) {
                            @Override
                            public void onSuccess(BaseResult<List<FreeHoursBean>> data) {
                                super.onSuccess(data);
                                // Read before the attach check; the list goes to setData exactly
                                // as returned.
                                List<FreeHoursBean> freeHoursList = data.getData();

                                if (isViewAttached()) {
                                    getView().showContent();
                                    getView().setData(freeHoursList);
                                    // A fixed value, not derived from the response, since this
                                    // endpoint carries no page total.
                                    getView().showCount(1);
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                // Runs after ApiSubscriber's own failure step and passes the
                                // original pullToRefresh flag with the error.
                                if (isViewAttached()) {
                                    getView().showError(e, pullToRefresh);
                                }
                            }
                        })
        );
    }
}
