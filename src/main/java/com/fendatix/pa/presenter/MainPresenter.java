/*
 * Sends five kinds of queries through ApiService (outlets, member detail, cars, app info and
 * orders) and hands each result to the attached HomeView. Every load method builds the same chain:
 * the service call with the caller's params, then ResponseTransformer, then an ApiSubscriber bound
 * to the current view, and the resulting subscription is added to mSubscriptions from the base
 * presenter. carService is set only in onViewAttached, so each load method must be called after
 * the view attaches.
 */
package com.fendatix.pa.presenter;

import android.util.Log;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.AppInfoBean;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.bean.NewAreaOutletsBean;
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.HomeView;

import java.util.List;
import java.util.Map;

public class MainPresenter extends RxBasePresenter<HomeView> {
    private ApiService carService;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // The service is looked up again on every attach; until the first attach the field is
        // null, and any load call then fails with a NullPointerException.
        carService = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    public void loadNewAreaOutlets(Map<String, Object> params) {
        // 查询网点信息
        getView().showModalLoading();
        mSubscriptions.add(carService
                .queryNewAreaOutlets(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<BaseListBean<NewAreaOutletsBean>>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<BaseListBean<NewAreaOutletsBean>> carOutletsInfoBeans) {
                        // super.onSuccess runs first, and then the whole result, not just its
                        // data, goes to showOutlets.
                        super.onSuccess(carOutletsInfoBeans);
                        MainPresenter.this.getView().showOutlets(carOutletsInfoBeans);
                    }
                })
        );
    }

    public void loadMember(Map<String, Object> params) {
        mSubscriptions.add(carService
                .queryMemberDetail(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<MemberBean>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<MemberBean> member) {
                        if (MainPresenter.this.isViewAttached()) {
                            // Only the member payload from getData is passed on, whereas the other
                            // load methods pass the whole BaseResult.
                            MainPresenter.this.getView().showMember(member.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Adds nothing beyond the base ApiSubscriber failure handling.
                        super.onFailure(e);
                    }
                })
        );
    }

    public void loadCars(Map<String, Object> params) {
        mSubscriptions.add(carService
                .queryCarInfos(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<BaseListBean<CarInfoBean>>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<BaseListBean<CarInfoBean>> carInfoBeans) {
                        if (MainPresenter.this.isViewAttached()) {
                            MainPresenter.this.getView().showCarList(carInfoBeans);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Runs the base failure handling first, then passes the error itself to
                        // the view's showFailure.
                        super.onFailure(e);
                        MainPresenter.this.getView().showFailure(e);
                    }
                })
        );
    }

    public void loadAppInfo(Map<String, Object> params) {
        mSubscriptions.add(carService
                .queryAppInfo(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<AppInfoBean>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<AppInfoBean> resultbean) {
                        // Logs the whole result's toString at error level under the tag JP before
                        // the view check, so the log line is written even when no view is
                        // attached.
                        Log.e("JP", "resultbean--->" + resultbean.toString());
                        if (MainPresenter.this.isViewAttached()) {
                            MainPresenter.this.getView().showAppInfo(resultbean);
                        }
                    }
                })

        );
    }

    //  查询订单
    public void loadOrders(Map<String, Object> params) {
        mSubscriptions.add(carService
                .queryOrders(params)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<List<OrderBean>>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<List<OrderBean>> orderBeans) {
                        if (MainPresenter.this.isViewAttached()) {
                            MainPresenter.this.getView().showOrders(orderBeans);
                        }
                    }
                }));
    }
}
