package com.fendatix.common.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its items on the main thread. Items pass
 * unchanged, whatever their type and whatever their success flag says.
 */
public class ResponseTransformer<T> implements Observable.Transformer<T, T> {

    @Override public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
