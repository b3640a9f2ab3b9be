package com.fendatix.common.base;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter whose requests are added to mSubscriptions. Detaching the view unsubscribes them all,
 * so no reply reaches a view that has gone.
 */
public abstract class RxBasePresenter<V extends RxBaseView> extends BasePresenter<V> {

    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override public void detachView() {
        mSubscriptions.clear();
        super.detachView();
    }
}
