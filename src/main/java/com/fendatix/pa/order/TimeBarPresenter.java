/*
 * Backs an OrderDetailTimeView with three requests through ApiService: time bars, order detail and
 * reorder. Each passes through ResponseTransformer to an ApiSubscriber and is held in
 * mSubscriptions. api is set in onViewAttached, so calls need a view that has attached.
 * loadOrderDetail follows the same steps as the one in OrderDetailPresenter.
 */
package com.fendatix.pa.order;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.OrderDetailBean;
import com.fendatix.pa.bean.TimeBarBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.order.OrderDetailTimeView;

import java.util.List;
import java.util.Map;

public class TimeBarPresenter extends RxBasePresenter<OrderDetailTimeView> {
    private ApiService api;
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
    public void loadTimeBar(Map<String, Object> params) {
        // No loading state is set before this request; the subscriber gets true.
        mSubscriptions.add(api.queryTimeBars(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<List<TimeBarBean>>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<List<TimeBarBean>> result) {
                        super.onSuccess(result);
                        // Only the first time bar is shown, and an empty list shows nothing. For
                        // example, with three bars only index 0 reaches showTimeBar.
                        if (result.getData().size()>0){
                            getView().showTimeBar(result.getData().get(0));
                        }
                    }
                }));
    }

    /**
     * 查询订单详情
     */
    public void loadOrderDetail(Map<String, Object> params, boolean showLoading) {
        // The view must be attached, since getView is used here and in onSuccess without a check.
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

    /**
     * Does nothing without an attached view. The reorder runs behind a modal loading screen.
     */
    public void reorder(Map<String, Object> params) {
        if (isViewAttached()) {
            getView().getRxContext().showModalLoading();
            mSubscriptions.add(api.reorder(params)
                    .compose(new ResponseTransformer())
                    .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                        public void onSuccess(BaseResult result) {
                            super.onSuccess(result);
                                            // Only the success flag reaches the view; the result's
                                            // other content is not passed on.
                                            getView().showReorderResult(result.getSuccess());
                        }
                    })
            );
        }


    }
}
