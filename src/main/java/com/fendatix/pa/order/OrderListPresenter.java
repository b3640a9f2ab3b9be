/*
 * Loads a page of orders for an OrderView and hands over the list and the total from the page
 * info. There is a single request, passed through ResponseTransformer to an ApiSubscriber and held
 * in mSubscriptions, using the api set in onViewAttached.
 */
package com.fendatix.pa.order;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseListPageBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.order.OrderView;

import java.util.List;
import java.util.Map;

public class OrderListPresenter extends RxBasePresenter<OrderView>{
    private ApiService api;
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    /**
     * 查询订单列表
     */
    public void loadOrders(boolean showLoading,Map<String, Object> params) {
        // The view is used here before any attach check, so a view must be attached at call time;
        // the check in onSuccess covers only a view that leaves during the request.
        getView().showLoading(showLoading);
        mSubscriptions.add(api.queryOrderList(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<BaseListBean<OrderBean>>>(getView(), showLoading) {
                    @Override
                    public void onSuccess(BaseResult<BaseListBean<OrderBean>> result) {
                        super.onSuccess(result);
                        // Page and list are read from the same data object; page.getTotal goes to
                        // showTotalPages after the list is set.
                        BaseListPageBean page = result.getData().getPage();
                        List<OrderBean> beanList = result.getData().getList();
                        if (isViewAttached()) {
                            getView().showContent();
                            getView().setData(beanList);
                            getView().showTotalPages(page.getTotal());
                        }
                    }
                }));
    }

}
