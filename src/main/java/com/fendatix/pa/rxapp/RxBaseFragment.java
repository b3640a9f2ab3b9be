package com.fendatix.pa.rxapp;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.RxBaseView;

/**
 * The app's base fragment, as the base library's: bound view, presenter, EventBus when
 * isBindEventBusHere, init on first showing.
 */
public abstract class RxBaseFragment<V extends RxBaseView, P extends BasePresenter<V>>
        extends com.fendatix.common.base.RxBaseFragment<V, P> {
}
