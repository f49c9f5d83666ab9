// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): binding adapters for any view.
package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {

    /** Runs the command on each click; with isThrottleFirst, only the first click of each second. */
    public static void onClickCommand(View view, BindingCommand<?> clickCommand, boolean isThrottleFirst) {
        Observable<Object> clicks = RxView.clicks(view);
        if (isThrottleFirst) {
            clicks = clicks.throttleFirst(1, TimeUnit.SECONDS);
        }
        clicks.subscribe(click -> {
            if (clickCommand != null) {
                clickCommand.execute();
            }
        });
    }

    /** Hands the view itself to the command. */
    public static <V extends View> void replyCurrentView(V view, BindingCommand<V> command) {
        if (command != null) {
            command.execute(view);
        }
    }
}
