/*
 * Binds a card for a ProfileView with a hand-written RxJava Subscriber instead of ApiSubscriber.
 * The request runs on the io scheduler, its callbacks come back on the Android main thread, and
 * the result or the error is shown behind a modal loader.
 */
package com.fendatix.pa.presenter.member;

import rx.Subscriber;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.view.user.ProfileView;

import java.util.Map;

public class ModalActionPresenter extends RxBasePresenter<ProfileView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    public void bindEvCard(Map<String, Object> param) {
        getView().showModalLoading();

        // No ResponseTransformer is composed here, so the item emitted by bindEvCard reaches
        // onNext as it is, and every error goes straight to onError.
        mSubscriptions.add(
                api.bindEvCard(param)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            public void handleResult(BaseResult result) {
                                getView().showProfileResult(result);
                            }

                            // On success, onNext runs before onCompleted, so the result is shown
                            // before the loader closes.
                            @Override
                            public void onCompleted() {
                                getView().closeModalLoading();
                            }

                            // Closes the loader first, then toasts a fixed prefix followed by the
                            // exception's toString.
                            @Override
                            public void onError(Throwable e) {
                                getView().closeModalLoading();
                                getView().getRxContext().toastS("数据错误:" + e.toString());
                            }

                            // The Subscriber is raw, so the item arrives as Object and is cast;
                            // anything other than a BaseResult throws ClassCastException.
                            @Override
                            public void onNext(Object result) {
                                handleResult((BaseResult)result);
                            }
                        })
        );
    }
}
