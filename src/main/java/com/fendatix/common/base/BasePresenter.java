package com.fendatix.common.base;

/**
 * Presenter that holds its view from attachView until detachView.
 */
public abstract class BasePresenter<V> {

    private V view;

    /**
     * Keeps the view, then runs onViewAttached.
     */
    public void attachView(V view) {
        this.view = view;
        onViewAttached();
    }

    public void detachView() {
        view = null;
    }

    /**
     * Null before attachView and after detachView.
     */
    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Runs right after the view is attached. Subclasses get their services here and call super.
     */
    protected void onViewAttached() {
    }
}
