/*
 * Gives a NoticeView a presenter that only fetches the shared ApiService from ManagerFactory
 * whenever a view attaches, and issues no requests of its own.
 */
package com.fendatix.pa.presenter.action;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.view.notice.NoticeView;

public class ServiceBindingPresenter extends RxBasePresenter<NoticeView> {

    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
}
