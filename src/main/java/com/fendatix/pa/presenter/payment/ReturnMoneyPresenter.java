/*
 * Runs the refund requests for a ReturnMoneyListView: loading the records and the refund in
 * progress, and submitting or cancelling one. Each call uses api, which is set in onViewAttached,
 * passes through ResponseTransformer and is kept in mSubscriptions. It ends in an ApiSubscriber
 * bound to the view that routes the reply to one view method. Only the list load also drives the
 * view's loading, content and error states.
 */
package com.fendatix.pa.presenter.payment;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.ReturnMoneyInfoBean;
import com.fendatix.pa.bean.ReturnMoneyListBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.payment.ReturnMoneyListView;

import java.util.List;
import java.util.Map;

/**
 * Refunds of the recharged balance: the one in progress, applying and cancelling, the records.
 */
public class ReturnMoneyPresenter extends RxBasePresenter<ReturnMoneyListView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    /**
     * Loads the refund records; the list comes in one piece, so it counts as one page.
     */
    public void loadRefundList(boolean pullToRefresh, Map<String, Object> param) {
        // pullToRefresh goes both to showLoading and to the ApiSubscriber, where it decides
        // whether the modal dialog is shown as well; a pull therefore shows both.
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(
                api.queryReturnMoneyList(param)
                        .compose(new ResponseTransformer<BaseResult<List<ReturnMoneyListBean>>>())
                        .subscribe(new ApiSubscriber<BaseResult<List<ReturnMoneyListBean>>>(getView(), pullToRefresh) {
                            @Override
                            public void onSuccess(BaseResult<List<ReturnMoneyListBean>> data) {
                                super.onSuccess(data);
                                // showContent comes before setData, so the list is filled into the
                                // content view once it is visible.
                                getView().showContent();
                                getView().setData(data.getData());
                                getView().showCount(1);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                // After super's toast, the error state is shown; passing
                                // pullToRefresh lets the view tell a failed refresh from a failed
                                // first load.
                                getView().showError(e, pullToRefresh);
                            }
                        })
        );
    }

    /**
     * Loads the refund in progress (an empty refundId when there is none) for showReturnDetail.
     */
    public void loadRefundInfo(Map<String, Object> param) {
        // No loading at all, neither here nor in the subscriber: the lookup runs quietly and only
        // a failure surfaces, as a toast.
        mSubscriptions.add(
                api.queryReturnMoneyInfo(param)
                        .compose(new ResponseTransformer<BaseResult<ReturnMoneyInfoBean>>())
                        .subscribe(new ApiSubscriber<BaseResult<ReturnMoneyInfoBean>>(getView(), false) {
                            @Override
                            public void onSuccess(BaseResult<ReturnMoneyInfoBean> data) {
                                super.onSuccess(data);
                                // No success check: the view gets the data as it is and must cope
                                // with an empty refundId.
                                getView().showReturnDetail(data.getData());
                            }
                        })
        );
    }

    /**
     * Submits a refund request; the new refund goes to showRefund, a refusal to showMessage.
     */
    public void submitRefund(Map<String, Object> param) {
        getView().showModalLoading();
        mSubscriptions.add(
                api.submitRefund(param)
                        .compose(new ResponseTransformer<BaseResult<ReturnMoneyInfoBean>>())
                        .subscribe(new ApiSubscriber<BaseResult<ReturnMoneyInfoBean>>(getView(), true) {
                            @Override
                            public void onSuccess(BaseResult<ReturnMoneyInfoBean> data) {
                                super.onSuccess(data);
                                if (data.getSuccess()) {
                                    getView().showRefund(data.getData());
                                } else {
                                    // A refusal goes to the view's showMessage rather than a
                                    // toast, so the view chooses how to show it.
                                    getView().showMessage(data.getMessage());
                                }
                            }
                        })
        );
    }

    /**
     * Cancels the refund in progress; the reply, success or not, goes to showReturnResult.
     */
    public void cancelRefund(Map<String, Object> param) {
        getView().showModalLoading();
        mSubscriptions.add(
                api.cancelRefund(param)
                        .compose(new ResponseTransformer<BaseResult>())
                        .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                            @Override
                            public void onSuccess(BaseResult data) {
                                super.onSuccess(data);
                                // showReturnResult gets every reply and must read the success flag
                                // itself.
                                getView().showReturnResult(data);
                            }
                        })
        );
    }
}
