package com.fendatix.pa.net;

import com.fendatix.common.base.RxBaseActivity;
import com.fendatix.common.base.RxBaseView;

import java.io.IOException;

import rx.Subscriber;

/**
 * Subscriber for service calls. Each reply goes to onSuccess and a failure to onFailure; the
 * modal loading dialog is shown at the start when showLoading is set, and closed when the call
 * ends either way. Overrides of onSuccess and onFailure call super to keep this behaviour. The view
 * may be null (a presenter working without one): then nothing is shown.
 */
public class ApiSubscriber<T> extends Subscriber<T> {

    private final RxBaseView view;
    private final boolean    showLoading;

    public ApiSubscriber(RxBaseView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    @Override public void onStart() {
        if (showLoading && view != null) {
            view.showModalLoading();
        }
    }

    @Override public void onNext(T t) {
        onSuccess(t);
    }

    @Override public void onCompleted() {
        if (view != null) {
            view.closeModalLoading();
        }
    }

    @Override public void onError(Throwable e) {
        if (view != null) {
            view.closeModalLoading();
        }
        onFailure(e);
    }

    /**
     * Receives the reply, whatever its success flag.
     */
    public void onSuccess(T t) {
    }

    /**
     * Shows the failure as a toast.
     */
    public void onFailure(Throwable e) {
        RxBaseActivity context = view == null ? null : view.getRxContext();
        if (context != null) {
            context.toastS(e instanceof IOException ? "网络连接失败，请稍后重试" : "数据错误:" + e.getMessage());
        }
    }
}
