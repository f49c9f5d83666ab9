// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): base view model.
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A view model whose screen (BaseActivity or BaseFragment) hands it its context and lifecycle, follows its
 * lifecycle events, and carries out the UI requests it sends: start a screen, finish, show or dismiss the
 * loading dialog.
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleEventObserver {
    private static final String DEFAULT_DIALOG_TEXT = "Loading...";

    /** The screen's activity, set by the screen when it binds this view model. */
    protected Context context;
    private LifecycleOwner lifecycleOwner;

    /** UI requests, observed by the screen; a handled request is reset to null. */
    private final MutableLiveData<Class<?>> startActivityEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>();
    private final MutableLiveData<String> showDialogEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dismissDialogEvent = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Binds this view model to a screen: its context, its lifecycle (followed by the hooks below), and the
     * handlers that carry out the UI requests until the screen is destroyed.
     */
    void attach(Context context, LifecycleOwner owner, Consumer<Class<?>> startActivity, Runnable finish,
                Consumer<String> showDialog, Runnable dismissDialog) {
        setContext(context);
        injectLifecycleOwner(owner);
        Observer<Class<?>> startObserver = handle(startActivityEvent, startActivity);
        Observer<Boolean> finishObserver = handle(finishEvent, value -> finish.run());
        Observer<String> showObserver = handle(showDialogEvent, showDialog);
        Observer<Boolean> dismissObserver = handle(dismissDialogEvent, value -> dismissDialog.run());
        owner.getLifecycle().addObserver(this);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                startActivityEvent.removeObserver(startObserver);
                finishEvent.removeObserver(finishObserver);
                showDialogEvent.removeObserver(showObserver);
                dismissDialogEvent.removeObserver(dismissObserver);
            }
        });
    }

    private static <T> Observer<T> handle(MutableLiveData<T> event, Consumer<T> handler) {
        Observer<T> observer = value -> {
            if (value != null) {
                // Reset first, so that a screen bound later does not get this request again.
                event.setValue(null);
                handler.accept(value);
            }
        };
        event.observeForever(observer);
        return observer;
    }

    /** Sets the screen's context. */
    public void setContext(Context context) {
        this.context = context;
    }

    /** Sets the screen's lifecycle. */
    public void injectLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    /** The screen's context. */
    public Context getContext() {
        return context;
    }

    /** The screen's lifecycle, for RxUtils.bindToLifecycle. */
    public LifecycleOwner getLifecycleProvider() {
        return lifecycleOwner;
    }

    /** Starts the given activity. */
    public void startActivity(Class<?> activity) {
        send(startActivityEvent, activity);
    }

    /** Shows the loading dialog with the default text. */
    public void showDialog() {
        showDialog(DEFAULT_DIALOG_TEXT);
    }

    /** Shows the loading dialog with the given text. */
    public void showDialog(String text) {
        send(showDialogEvent, text);
    }

    public void showDialog(int textResId) {
        showDialog(getApplication().getString(textResId));
    }

    /** Dismisses the loading dialog. */
    public void dismissDialog() {
        send(dismissDialogEvent, Boolean.TRUE);
    }

    /** Finishes the screen. */
    public void finish() {
        send(finishEvent, Boolean.TRUE);
    }

    /** Clears a view model that no ViewModelStore owns, such as one nested in another page's. */
    public void clear() {
        onCleared();
    }

    /** Finishes the screen after the given delay in milliseconds. */
    public void finishDelayed(long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, delayMillis);
    }

    /** Passes the events of the lifecycle it is added to on to the hooks below. */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_DESTROY:
                onDestroy();
                break;
            default:
                break;
        }
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private static <T> void send(MutableLiveData<T> event, T value) {
        // Posted in order to the main thread when sent from another one, so no request is lost.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> event.setValue(value));
        }
    }
}
