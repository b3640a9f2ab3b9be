/*
 * Loads one order's detail and sends a cancel through confirmAction for an OrderDetailView. Both
 * subscriptions are kept in mSubscriptions, and api comes from onViewAttached, so a view must have
 * attached before either call.
 */
package com.fendatix.pa.order;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.OrderDetailBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.order.OrderDetailView;

import java.util.Map;

public class OrderDetailPresenter extends RxBasePresenter<OrderDetailView> {
    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    /**
     * 查询订单详情
     */
    public void loadOrderDetail(Map<String, Object> params, boolean showLoading) {
        // There is no attach check here; showLoading and onSuccess call getView directly, so a
        // view must be attached.
        getView().showLoading(showLoading);
        mSubscriptions.add(api.queryOrderDetail(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<OrderDetailBean>>(getView(), showLoading) {
                    @Override
                    public void onSuccess(BaseResult<OrderDetailBean> result) {
                        super.onSuccess(result);
                        getView().showContent();//设置界面状态
                        getView().setData(result.getData());
                    }
                }));
    }

    public void cancelOrder(Map<String, Object> params) {
        // The cancel is skipped when no view is attached, and the modal screen is shown before the
        // request goes out.
        if (isViewAttached()) {
            getView().getRxContext().showModalLoading();
            mSubscriptions.add(api.confirmAction(params)
                    .compose(new ResponseTransformer())
                    .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                        public void onSuccess(BaseResult result) {
                            super.onSuccess(result);
                            // showDetailResult gets only the result's success flag, with null as
                            // its second argument.
                            getView().showDetailResult(result.getSuccess(), null);
                        }
                    })
            );
        }
    }

}
