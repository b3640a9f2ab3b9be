package com.fendatix.pa.presenter.detail;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.feedback.FeedbackSubmitView;

import java.util.Map;

/**
 * Same flow as DetailPresenter, but against submitRealNameAuth and reporting to a FeedbackSubmitView.
 */
public class DetailRefreshPresenter extends RxBasePresenter<FeedbackSubmitView>{
    private ApiService api;

    public DetailRefreshPresenter() {
    }

    public void submit(Map<String, Object> map) {
        getView().showModalLoading();
        mSubscriptions.add(api.submitRealNameAuth(map).compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        // The base success handling runs before the view receives the result.
                        super.onSuccess(result);
                        getView().showSubmitResult(result);
                    }
                }));
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // api is assigned only here; calling submit before a view attaches finds no
        // service.
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
}
