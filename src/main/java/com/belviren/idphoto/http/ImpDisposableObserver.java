/*
 * Base observer for Rx calls that, when given a BaseViewModel, calls its a() method once the
 * stream completes or fails; with the no-argument constructor both callbacks do nothing, and
 * subclasses supply onNext.
 */
package com.belviren.idphoto.http;

import io.reactivex.observers.DisposableObserver;

import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class ImpDisposableObserver<T> extends DisposableObserver<T> {

    private BaseViewModel viewModel;

    public ImpDisposableObserver() {

    }

    public ImpDisposableObserver(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private void releaseViewModel() {
        if (viewModel != null) {
            viewModel.a();
        }
    }

    @Override
    public void onComplete() {
        releaseViewModel();
    }

    /**
     * Subclasses overriding onComplete or onError need to call super, or a() is skipped.
     */
    @Override
    public void onError(Throwable e) {
        releaseViewModel();
    }
}
