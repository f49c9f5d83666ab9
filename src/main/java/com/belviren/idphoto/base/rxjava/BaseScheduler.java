package com.belviren.idphoto.base.rxjava;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * Runs the upstream on one scheduler and delivers to the observer on another; use with compose.
 */
public abstract class BaseScheduler<T> implements ObservableTransformer<T, T> {
	private final Scheduler subscribeOnScheduler;
	private final Scheduler observeOnScheduler;

	protected BaseScheduler(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
		this.subscribeOnScheduler = subscribeOnScheduler;
		this.observeOnScheduler = observeOnScheduler;
	}

	@Override
	public ObservableSource<T> apply(Observable<T> upstream) {
		return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler);
	}
}
