/*
 * Drives a member profile screen with three requests. updateHead and submitInfo run behind a modal
 * loader and pass the whole BaseResult back. loadUserInfo shows the normal or pull-to-refresh
 * loader and hands the unwrapped MemberBean to showMember. Each request passes through
 * ResponseTransformer into an ApiSubscriber bound to the current view, and its subscription is
 * added to mSubscriptions. None of the methods checks isViewAttached before touching the view.
 */
package com.fendatix.pa.presenter.member;

import android.util.Log;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.api.ResponseTransformer;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.net.ApiSubscriber;
import com.fendatix.pa.view.user.MemberProfileView;

import java.util.Map;

/**
 * 会员信息
 */
public class MemberInfoPresenter extends RxBasePresenter<MemberProfileView> {

    /**
     * Assigned only in onViewAttached and null before that, so calling any request method before
     * the first attach throws a NullPointerException.
     */
    private ApiService api;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }

    /**
     * Sends the head data in param through updateHead; a successful result goes to
     * showHeadResult.
     */
    public void updateHead(Map<String, Object> param) {
        getView().showModalLoading();
        mSubscriptions.add(
                api.updateHead(param)
                        .compose(new ResponseTransformer<BaseResult>())
                        .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                            @Override
                            public void onSuccess(BaseResult data) {
                                super.onSuccess(data);
                                // Logs the result at error level under the tag JP; the view still
                                // receives the same object on the next line.
                                Log.e("JP", "updateHead------>" + data.toString());
                                getView().showHeadResult(data);
                            }

                            // Only defers to ApiSubscriber's own failure handling and adds nothing
                            // of its own.
                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                            }
                        })
        );
    }

    public void loadUserInfo(Map<String, Object> param, boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        mSubscriptions.add(
                api.queryMember(param)
                        .compose(new ResponseTransformer<BaseResult<MemberBean>>())
                        .subscribe(new ApiSubscriber<BaseResult<MemberBean>>(getView(), pullToRefresh) {
                            // Unlike updateHead, this does not call super.onSuccess, so
                            // ApiSubscriber's own success step is skipped and showContent is
                            // called directly.
                            @Override
                            public void onSuccess(BaseResult<MemberBean> data) {
                                getView().showContent();
                                Log.e("JP", "getUserInfo------>" + data.toString());
                                // getData() unwraps the MemberBean, so showMember receives the
                                // payload rather than the BaseResult wrapper.
                                getView().showMember(data.getData());
                            }
                        })
        );
    }

    public void submitInfo(Map<String, Object> param) {
        getView().showModalLoading();
        mSubscriptions.add(
                api.submitMemberInfo(param)
                        .compose(new ResponseTransformer<BaseResult>())
                        .subscribe(new ApiSubscriber<BaseResult>(getView(), true) {
                            // Also skips super.onSuccess and passes the whole BaseResult to
                            // showSaveResult.
                            @Override
                            public void onSuccess(BaseResult data) {
                                getView().showSaveResult(data);
                            }
                        })
        );
    }
}
