/*
 * Presenter for the contact-info edit screen. Once a view attaches, it fetches the API service.
 * saveContactInfo then shows a modal loader, submits the parameter map, and passes the server
 * result back to the view.
 */
package com.fendatix.pa.presenter.member;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.user.ProfileEditView;

import java.util.Map;

/**
 * 联系人信息
 */
public class ContactInfoPresenter extends RxBasePresenter<ProfileEditView> {

    private static final String TAG = "ContactInfoPresenter";
    /**
     * Null until onViewAttached runs, so saveContactInfo must not be called before a view is
     * attached.
     */
    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    /**
     * Submits param through submitContactInfo behind a modal loader, then passes the server result
     * to showEditResult.
     */
    public void saveContactInfo(Map<String, Object> param) {
        getView().showModalLoading();
        // The request's subscription is kept in the base presenter's mSubscriptions rather than
        // discarded.
        mSubscriptions.add(
                api.submitContactInfo(param)
                        .compose(new ResponseTransformer<BaseResult>())
                        .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                            @Override
                            public void onSuccess(BaseResult data) {
                                // ApiSubscriber's own success handling runs before the result
                                // reaches the view.
                                super.onSuccess(data);
                                // Called without an isViewAttached check, so the view must outlive
                                // the request.
                                getView().showEditResult(data);
                            }
                        })
        );
    }
}
