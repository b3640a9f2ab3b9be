/*
 * Handles phone and password login for a RefreshView. login first validates the inputs locally,
 * showing a toast and stopping on bad input, then builds common parameters plus credentials, adds
 * the version and calls the login API on an IO thread with results observed on the main thread.
 * Unlike the other presenters it uses a raw Subscriber without ResponseTransformer, so it reads
 * the result code itself, stores the token on success and tells the view. onViewAttached must run
 * first to set api.
 */
package com.fendatix.pa.presenter.session;

import android.text.TextUtils;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.view.settings.RefreshView;

import java.util.Map;

public class LoginPresenter extends RxBasePresenter<RefreshView> {
    private ApiService api;

    public LoginPresenter() {
    }

    /**
     * Returns true only when both checks pass; each failure toasts its own message and returns
     * false, and the username check comes first.
     */
    private boolean validateCredentials(String username, String password) {
        boolean result = false;
        // The username needs at least 11 characters and has no upper bound. For example, an
        // 11-character username with a 5-character password passes here but fails the next check,
        // so the password message is shown.
        if (!TextUtils.isEmpty(username) && username.length() >= 11) {
            // 校验密码
            if (!TextUtils.isEmpty(password) && (password.length() >= 6 && password.length() <= 16)) {
                // Password length 6 to 16 inclusive is accepted, so both 6 and 16 pass while 17
                // fails.
                result = true;
            } else {
                getView().getViewContext().toastS("密码不正确");
            }
        } else {
            getView().getViewContext().toastS("请输入合法的手机号");
        }
        return result;
    }

    public void login(String username, String password) {
        // Validation runs before the attach check, so its toasts call getView() before
        // isViewAttached is tested.
        if (!validateCredentials(username, password) || !isViewAttached()) {
            return;
        }
        getView().getRxContext().showModalLoading();

        // Credentials are added to the common parameters, and then addVersion is applied to the
        // whole map.
        Map<String, Object> map = ApiRequest.buildCommonParams();
        map.put("username", username);
        map.put("password", password);

        // The work runs on the IO scheduler and callbacks arrive on the Android main thread, where
        // the view calls are made.
        mSubscriptions.add(api.login(ApiRequest.addVersion(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    // Only a non-empty code equal to "100" counts as success; any other result
                    // shows the server message if it has one, and otherwise shows nothing.
                    public void handleResult(BaseResult<Map> result) {
                        if (result != null && !TextUtils.isEmpty(result.getCode()) && result.getCode().equals("100")) {
                            // The token is read from the data map's "token" entry and cached
                            // through CacheStore before the view is told that login succeeded.
                            CacheStore.saveToken(result.getData().get("token").toString());
                            getView().onLoginSuccess();
                        } else if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                            getView().getViewContext().toastS(result.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The modal loader is closed only on completion or error, not in onNext.
                        getView().getRxContext().closeModalLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors close the loader and show a failure message.
                        getView().getRxContext().closeModalLoading();
                        getView().getViewContext().toastS("登录失败，请重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object, so each item is cast to BaseResult
                        // before handling.
                        handleResult((BaseResult) o);
                    }

                }));

    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        api = ManagerFactory.getFactory().getManager(ApiService.class);
    }
}
