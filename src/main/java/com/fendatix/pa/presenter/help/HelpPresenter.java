/*
 * Queries usage help content and hands the whole wrapped result to a UsingHelpView. A modal loader
 * is shown before each request, and the ApiService is taken from ManagerFactory when a view
 * attaches, so loadHelp needs an attached view.
 */
package com.fendatix.pa.presenter.help;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.UsingHelpBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.help.UsingHelpView;

import java.util.Map;

public class HelpPresenter extends RxBasePresenter<UsingHelpView> {
    private ApiService api;

    public HelpPresenter() {
    }

    /*
    查询帮助
     */
    public void loadHelp(Map<String, Object> map) {
        // The map goes to queryUsingHelp unchanged; the response passes through
        // ResponseTransformer before ApiSubscriber handles it.
        getView().showModalLoading();
        mSubscriptions.add(api.queryUsingHelp(map).compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<UsingHelpBean>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<UsingHelpBean> result) {
                        // Base success handling runs before the view receives the full BaseResult.
                        super.onSuccess(result);
                        getView().showHelp(result);
                    }
                }));
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
}
