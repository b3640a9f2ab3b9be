/*
 * Loads member details and shows only the data part of the response on a MemberView. The
 * ApiService is set in onViewAttached, which must happen before loadMember.
 */
package com.fendatix.pa.presenter.member;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.member.MemberView;

import java.util.Map;

public class MemberPresenter extends RxBasePresenter<MemberView> {
    private ApiService api;

    public MemberPresenter() {
    }

    /**
     * Unlike most presenters here, no loader is shown before the request, although the
     * ApiSubscriber still gets true.
     */
    public void loadMember(Map<String, Object> urlParams) {
        mSubscriptions.add(api.queryMemberDetail(urlParams)
                .compose(new ResponseTransformer())
                .subscribe(new ApiSubscriber<BaseResult<MemberBean>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseResult<MemberBean> result) {
                        // Only result.getData() is passed on, so the view never sees the code or
                        // message; super.onSuccess is not called.
                        if (isViewAttached()) {
                            getView().showMember(result.getData());
                        }

                    }
                }));
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
}
