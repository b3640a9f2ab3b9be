/*
 * Sends a car operation request and reports success or failure to a MemberErrorView. The service
 * is set in onViewAttached, so operate only works after attach.
 */
package com.fendatix.pa.presenter.member;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.member.MemberErrorView;

import java.util.Map;

public class MemberActionPresenter extends RxBasePresenter<MemberErrorView> {
    private ApiService api;

    public MemberActionPresenter() {
    }


    /**
     * The caller's map goes straight to operateCar with no version added; a modal loader is shown
     * first.
     */
    public void operate(Map<String, Object> map) {
        getView().showModalLoading();
        mSubscriptions.add(api.operateCar(map)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        // Success skips super.onSuccess and only reaches the view while one is
                        // attached.
                        if (isViewAttached()) {
                            getView().showResult(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // super.onFailure is not called here, so only showFailure runs, and it is
                        // not guarded by an attach check.
                        getView().showFailure(error);

                    }
                }));

    }


    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
}
