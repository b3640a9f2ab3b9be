/*
 * Loads a page of share-coin spending history for a ShareCoinsCostView. queryShareCoinsCost
 * returns a BaseListBean: the list feeds setData and the page total feeds showCount. The response
 * passes through ResponseTransformer into an ApiSubscriber bound to the view, and the subscription
 * is added to mSubscriptions. api is only assigned in onViewAttached, so loadShareCoinsCost must
 * follow an attach.
 */
package com.fendatix.pa.presenter.payment;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseListPageBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.ShareCoinsCostBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.payment.ShareCoinsCostView;

import java.util.List;
import java.util.Map;

/**
 * 共享币消费历史
 */
public class ShareCoinsCostListPresenter extends RxBasePresenter<ShareCoinsCostView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    /**
     * 加载共享币消费历史
     * @param pullToRefresh 是否是下拉刷新
     */
    public void loadShareCoinsCost(boolean pullToRefresh, Map<String, Object> param) {

        // Calls the view before any attach check, so a view must be attached when this runs.
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(
                api.queryShareCoinsCost(param)
                        .compose(new ResponseTransformer<BaseResult<BaseListBean<ShareCoinsCostBean>>>())
                        .subscribe(new ApiSubscriber<BaseResult<BaseListBean<ShareCoinsCostBean>>>(getView(), pullToRefresh) {
                            @Override
                            public void onSuccess(BaseResult<BaseListBean<ShareCoinsCostBean>> data) {
                                super.onSuccess(data);
                                // Both reads happen before the attach check, so a null getData()
                                // or getPage() throws even if the view has detached; the attach
                                // check protects only the view calls.
                                BaseListPageBean pageBean = data.getData().getPage();
                                List<ShareCoinsCostBean> shareCoinsCosts = data.getData().getList();

                                if (isViewAttached()) {
                                    getView().showContent();
                                    getView().setData(shareCoinsCosts);
                                    getView().showCount(pageBean.getTotal());
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                if (isViewAttached()) {
                                    // Reached only after ApiSubscriber has run its own failure
                                    // step; the error is passed on with the pullToRefresh value
                                    // the load began with.
                                    getView().showError(e, pullToRefresh);
                                }
                            }
                        })
        );
    }
}
