package com.belviren.idphoto.base.rxjava;

import androidx.annotation.NonNull;

import io.reactivex.observers.DisposableObserver;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 这里统一建一个类 自行选择所需方法
 */
public abstract class ImpDisposableObserver<T> extends DisposableObserver<T> {
	/**
	 * Optional. If it is null, finishing the stream has no effect on any view model.
	 */
	private BaseViewModel viewModel;

	public ImpDisposableObserver() {
		super();
	}

	public ImpDisposableObserver(BaseViewModel viewModel) {
		this();
		this.viewModel = viewModel;
	}

	/**
	 * Runs on both onComplete and onError, so dismissDialog() is called once the stream ends either way.
	 */
	private void closeViewModel() {
		if (viewModel != null) {
			viewModel.dismissDialog();
		}
	}

	@Override
	public void onComplete() {
		closeViewModel();
	}

	@Override
	public void onError(@NonNull Throwable e) {
		closeViewModel();
	}

}
