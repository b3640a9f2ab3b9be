/*
 * Loads a page of points records for a PointsView. queryPoints yields a BaseListBean whose list
 * goes to setData and whose page total goes to showCount. The response passes through
 * ResponseTransformer into an ApiSubscriber bound to the view, and the subscription is stored in
 * mSubscriptions. api is set only in onViewAttached, so loadPoints has to come after an attach.
 */
package com.fendatix.pa.presenter.payment;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseListPageBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.PointsBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.payment.PointsView;

import java.util.List;
import java.util.Map;

/**
 * 积分列表
 */
public class PointsListPresenter extends RxBasePresenter<PointsView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    public void loadPoints(boolean pullToRefresh, Map<String, Object> param) {

        // No attach check guards this call, so the view must be attached at the moment loading
        // begins.
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(
                api.queryPoints(param)
                        .compose(new ResponseTransformer<BaseResult<BaseListBean<PointsBean>>>())
                        .subscribe(new ApiSubscriber<BaseResult<BaseListBean<PointsBean>>>(getView(), pullToRefresh) {
                            @Override
                            public void onSuccess(BaseResult<BaseListBean<PointsBean>> data) {
                                super.onSuccess(data);
                                // Extracted before the isViewAttached test: a null data wrapper or
                                // page throws here, while a detached view just skips the view
                                // updates.
                                BaseListPageBean pageBean = data.getData().getPage();
                                List<PointsBean> pointsList = data.getData().getList();

                                if (isViewAttached()) {
                                    getView().showContent();
                                    getView().setData(pointsList);
                                    getView().showCount(pageBean.getTotal());
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // Runs after ApiSubscriber's own failure step; the error is
                                // forwarded with the same pullToRefresh flag used to start the
                                // load.
                                super.onFailure(e);
                                if (isViewAttached()) {
                                    getView().showError(e, pullToRefresh);
                                }
                            }
                        })
        );
    }
}
