package com.fendatix.pa.presenter.action;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.notice.NoticeReadView;

import java.util.Map;

public class SubmitActionPresenter extends RxBasePresenter<NoticeReadView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    /**
     * Sends param through saveComplain behind a modal loader and hands the server result to
     * showSubmitResult. getView() is used before the request, so the view must already be attached.
     */
    public void submitAction(Map<String, Object> param) {
        getView().showModalLoading();
        mSubscriptions.add(
                api.saveComplain(param)
                        .compose(new ResponseTransformer<BaseResult>())
                        .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                            @Override
                            public void onSuccess(BaseResult data) {
                                super.onSuccess(data);

                                // There is no isViewAttached check here, so the view must still be
                                // attached when the response arrives.
                                getView().showSubmitResult(data);
                            }
                        })
        );
    }
}
