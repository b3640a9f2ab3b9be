package com.fendatix.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fendatix.common.support.EventBusHelper;

/**
 * Base fragment. Its view comes from getLayoutId and is bound; then it registers with EventBus
 * when isBindEventBusHere says so and attaches the presenter from createPresenter. It loads
 * lazily: init runs from onVisible the first time the prepared fragment is visible.
 */
public abstract class RxBaseFragment<V extends RxBaseView, P extends BasePresenter<V>> extends Fragment
        implements RxBaseView {

    /**
     * Null when createPresenter returns null.
     */
    protected P       presenter;
    /**
     * True while the fragment is shown to the user (not hidden, and the current page of a pager).
     */
    protected boolean isVisible;
    /**
     * True from the moment the view is bound and the presenter attached until the view goes.
     */
    protected boolean isPrepared;
    /**
     * True until onVisible has run init.
     */
    protected boolean isFirstLoad = true;

    private boolean eventBusRegistered;

    /**
     * The presenter for this view, or null for none. Its view type must be this class's V.
     */
    protected abstract BasePresenter createPresenter();

    protected abstract int getLayoutId();

    /**
     * Whether this fragment receives EventBus events; true only for classes with @Subscribe
     * methods.
     */
    protected abstract boolean isBindEventBusHere();

    /**
     * Runs once, the first time the fragment is visible. Overrides call super.
     */
    protected void init() {
    }

    /**
     * Called each time the fragment becomes visible, including when its view is ready while it is
     * shown.
     */
    protected void onVisible() {
        if (isPrepared && isVisible && isFirstLoad) {
            isFirstLoad = false;
            init();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isBindEventBusHere()) {
            EventBusHelper.register(this);
            eventBusRegistered = true;
        }
        presenter = (P) createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        isPrepared = true;
        isVisible = getUserVisibleHint() && !isHidden();
        if (isVisible) {
            onVisible();
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible) {
            onVisible();
        }
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (isVisible) {
            onVisible();
        }
    }

    @Override public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (eventBusRegistered) {
            EventBusHelper.unregister(this);
            eventBusRegistered = false;
        }
        ButterKnife.unbind(this);
        isPrepared = false;
        isFirstLoad = true;
        super.onDestroyView();
    }

    @Override public RxBaseActivity getRxContext() {
        return (RxBaseActivity) getActivity();
    }

    @Override public RxBaseActivity getViewContext() {
        return (RxBaseActivity) getActivity();
    }

    @Override public void showModalLoading() {
        getRxContext().showModalLoading();
    }

    @Override public void closeModalLoading() {
        getRxContext().closeModalLoading();
    }
}
