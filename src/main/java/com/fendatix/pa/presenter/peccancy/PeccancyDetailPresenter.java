/*
 * Loads one peccancy detail into a generic RxLceView typed on the whole BaseResult, so setData
 * receives the response wrapper rather than the bean. The request runs through ResponseTransformer
 * into an ApiSubscriber bound to the view. api is set only in onViewAttached, so the load needs an
 * attached view.
 */
package com.fendatix.pa.presenter.peccancy;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.base.lce.RxLceView;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.PeccancyDetailBean;
import com.fendatix.pa.net.ApiSubscriber;

import java.util.Map;

/**
 * 违章详情
 */
public class PeccancyDetailPresenter extends RxBasePresenter<RxLceView<BaseResult<PeccancyDetailBean>>> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    public void loadPeccancyDetail(Map<String, Object> param, boolean pullToRefresh) {

        // No attach check precedes this, so a view must be attached when loading starts.
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(
                api.queryPeccancyDetail(param)
                        .compose(new ResponseTransformer<BaseResult<PeccancyDetailBean>>())
                        .subscribe(new ApiSubscriber<BaseResult<PeccancyDetailBean>>(getView(), pullToRefresh) {
                            @Override
                            public void onSuccess(BaseResult<PeccancyDetailBean> data) {
                                super.onSuccess(data);

                                // Only the view updates are guarded; ApiSubscriber's success step
                                // above has already run even if the view has since detached.
                                if (isViewAttached()) {
                                    getView().showContent();
                                    getView().setData(data);
                                }
                            }
                        })
        );
    }
}
