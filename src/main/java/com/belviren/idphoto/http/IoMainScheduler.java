/*
 * Supplies BaseScheduler with Schedulers.b() and AndroidSchedulers.mainThread(), in that order, as
 * its two schedulers.
 */
package com.belviren.idphoto.http;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * io线程切换到主线程调度者
 *
 */
public class IoMainScheduler<T> extends BaseScheduler<T> {

    public IoMainScheduler() {

        super(Schedulers.b(), AndroidSchedulers.mainThread());
    }
}
