/*
 * Gathers the Rx subscriptions of subclasses in one CompositeDisposable so they can all be
 * released together.
 */
package com.fenravia.reader.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 持有 Rx 订阅的 Presenter 基类
 */
public class RxPresenter {

    protected CompositeDisposable mDisposable = new CompositeDisposable();

    protected void addDisposable(Disposable subscription) {
        mDisposable.add(subscription);
    }
}
