// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): Rx helpers.
package me.goldze.mvvmhabit.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxUtils {

    /** Ends the stream (disposing the source and completing downstream) when the owner is destroyed. */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(@NonNull LifecycleOwner owner) {
        return upstream -> upstream.takeUntil(destroyed(owner));
    }

    /** As bindToLifecycle(LifecycleOwner) when the context has a lifecycle (an activity); else the stream is unbound. */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(@NonNull Context context) {
        if (context instanceof LifecycleOwner) {
            return bindToLifecycle((LifecycleOwner) context);
        }
        return upstream -> upstream;
    }

    /** Emits once the owner is destroyed; it watches the lifecycle on the main thread, as Lifecycle needs. */
    private static Observable<Lifecycle.Event> destroyed(LifecycleOwner owner) {
        return Observable.<Lifecycle.Event>create(emitter -> {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }).subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread());
    }
}
