/*
 * Loads a page of peccancy records for a PeccancyListView. queryPeccancyList returns a
 * BaseListBean whose list goes to setData and whose page total goes to showTotalPages. The
 * response passes through ResponseTransformer into an ApiSubscriber bound to the view, and the
 * subscription is kept in mSubscriptions. api is set only in onViewAttached, so loadPeccancyList
 * must follow an attach.
 */
package com.fendatix.pa.presenter.peccancy;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseListPageBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.PeccancyBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.peccancy.PeccancyListView;

import java.util.List;
import java.util.Map;

/**
 * 违章列表
 */
public class PeccancyListPresenter extends RxBasePresenter<PeccancyListView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    public void loadPeccancyList(boolean pullToRefresh, Map<String, Object> param) {

        // Called without an attach check, so the view must be attached when loading starts.
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(
                api.queryPeccancyList(param)
                    .compose(new ResponseTransformer<BaseResult<BaseListBean<PeccancyBean>>>())
                    .subscribe(new ApiSubscriber<BaseResult<BaseListBean<PeccancyBean>>>(getView(), pullToRefresh) {
                        @Override
                        public void onSuccess(BaseResult<BaseListBean<PeccancyBean>> data) {
                            super.onSuccess(data);
                            // Read before isViewAttached is tested, so a null getData() or
                            // getPage() throws regardless of attach state.
                            BaseListPageBean pageBean = data.getData().getPage();
                            List<PeccancyBean> peccancyBeans = data.getData().getList();

                            if (isViewAttached()) {
                                getView().showContent();
                                getView().setData(peccancyBeans);
                                // The page bean's total goes to showTotalPages here rather than to
                                // a showCount method.
                                getView().showTotalPages(pageBean.getTotal());
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            if (isViewAttached()) {
                                // Follows ApiSubscriber's own failure step and passes the error
                                // with the original pullToRefresh flag.
                                getView().showError(e, pullToRefresh);
                            }
                        }
                    })
        );
    }
}
