/*
 * Loads area outlets for a generic RxLceView whose data type is the whole BaseResult, so the view
 * receives the response wrapper, not just the list. The request goes through ResponseTransformer
 * to an ApiSubscriber and is held in mSubscriptions, with api set in onViewAttached.
 */
package com.fendatix.pa.order;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.base.lce.RxLceView;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.AreaOutletsBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.net.ApiSubscriber;

import java.util.List;
import java.util.Map;

public class OutletsPresenter extends
        RxBasePresenter<RxLceView<BaseResult<List<AreaOutletsBean>>>> {
    private ApiService api;
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
    /**
     * 查询区域列表
     */
    public void loadAreaOutlets(boolean showLoading,Map<String, Object> params) {
        // The view must be attached here; the later attach check only guards the result delivery.
        getView().showLoading(showLoading);
        mSubscriptions.add(api.queryAreaOutlets(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<List<AreaOutletsBean>>>(getView(), showLoading) {
                    @Override
                    public void onSuccess(BaseResult<List<AreaOutletsBean>> result) {
                        super.onSuccess(result);
                        if (isViewAttached()) {
                            getView().showContent();
                            // The whole result is passed, not getData(), which matches the view's
                            // type parameter.
                            getView().setData(result);
                        }
                    }
                }));
    }
}
