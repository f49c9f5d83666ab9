/*
 * Holds the app start screen's one view, a FrameLayout named fl, and the AppStartViewModel bound
 * to it, for a subclass to fill in.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.launcher.appstart.AppStartViewModel;

public abstract class ActivityAppStartBinding extends ViewDataBinding {

    /**
     * Set once in the constructor and never null.
     */
    @NonNull
    public final FrameLayout fl;

    @Bindable
    protected AppStartViewModel mViewModel;

    protected ActivityAppStartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fl = fl;
    }
}
