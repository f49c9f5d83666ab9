/*
 * Holds the guide screen's single bound command, which opens the main screen and closes the guide
 * when the user leaves onboarding.
 */
package com.belviren.idphoto.ui.activity.launcher.guide;

import android.app.Application;

import androidx.annotation.NonNull;

import com.belviren.idphoto.ui.activity.main.MainActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class GuideViewModel extends BaseViewModel {
    /**
     * Bound from the layout. It starts the main screen, then calls finish().
     */
    public BindingCommand enterMainCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            MainActivity.startMain(getContext());
            finish();
        }
    });

    public GuideViewModel(@NonNull Application application) {
        super(application);
    }
}
