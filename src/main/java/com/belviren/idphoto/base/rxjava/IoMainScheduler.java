/*
 * Hands BaseScheduler the RxJava io scheduler and the Android main-thread scheduler, in that
 * order.
 */
package com.belviren.idphoto.base.rxjava;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IoMainScheduler<T> extends BaseScheduler<T> {

	public IoMainScheduler() {
		super(Schedulers.io(), AndroidSchedulers.mainThread());
	}
}
