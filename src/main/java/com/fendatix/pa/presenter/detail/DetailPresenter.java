/*
 * Submits driver information and shows the server's answer on a FeedbackView. submitDriverInfo
 * depends on api, which onViewAttached sets.
 */
package com.fendatix.pa.presenter.detail;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.feedback.FeedbackView;

import java.util.Map;

public class DetailPresenter extends RxBasePresenter<FeedbackView> {
    private ApiService api;
    public DetailPresenter() {
    }

    /**
     * Shows a modal loader, then sends the caller's map as is, with no version added.
     */
    public void submitDriverInfo(Map<String, Object> map) {

        getView().showModalLoading();
        mSubscriptions.add(api.submitDriverInfo(map).compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        // Only showResult runs on success; super.onSuccess is not called, unlike
                        // the charging pile presenters.
                        getView().showResult(result);
                    }
                }));
    }
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // This is the only place api is set, so submitDriverInfo must not run before a view is attached.
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
}
