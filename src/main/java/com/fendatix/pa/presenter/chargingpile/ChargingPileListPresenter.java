/*
 * Loads charging piles for a load-content-error list screen. loadChargingPiles reports loading to
 * the ChargingPileListView, then on success splits the response into page info and item list and
 * feeds the view. On failure it shows an error with the same pullToRefresh flag. The ApiService is
 * fetched in onViewAttached, so a view must attach before loading starts.
 */
package com.fendatix.pa.presenter.chargingpile;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseListPageBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.ChargingPileBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.charging.ChargingPileListView;

import java.util.List;
import java.util.Map;

public class ChargingPileListPresenter extends RxBasePresenter<ChargingPileListView> {
    private ApiService api;

    public ChargingPileListPresenter() {
    }

    /**
     * pullToRefresh is passed to showLoading, to the ApiSubscriber and later to showError, so one
     * load carries the same mode through every step.
     */
    public void loadChargingPiles(final boolean pullToRefresh, Map<String, Object> map) {
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(api.queryChargingPiles(map)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<BaseListBean<ChargingPileBean>>>(getView(), pullToRefresh) {
                    @Override
                    public void onSuccess(BaseResult<BaseListBean<ChargingPileBean>> result) {
                        super.onSuccess(result);
                        // Page and list are both read from result.getData() before the attach
                        // check; only the view updates below are guarded.
                        BaseListPageBean page = result.getData().getPage();
                        List<ChargingPileBean> piles = result.getData().getList();
                        if (isViewAttached()) {
                            getView().showContent();
                            getView().setData(piles);
                            // The total comes from the server's page object, so the view can tell
                            // whether more pages exist.
                            getView().showTotalPages(page.getTotal());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Base failure handling runs even if the view has detached; only showError
                        // needs an attached view.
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
