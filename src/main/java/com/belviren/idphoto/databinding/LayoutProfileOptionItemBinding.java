/*
 * Declares the views and view-model variable of a profile option cell's binding. The check mark
 * and image views are set once in the constructor. mViewModel is filled and bound by the
 * implementing subclass.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.profile.profileoption.ProfileOptionItemViewModel;

public abstract class LayoutProfileOptionItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView checkMark;
    @NonNull
    public final ImageView imageView;

    /**
     * Null until setViewModel is called on the subclass.
     */
    @Bindable
    protected ProfileOptionItemViewModel mViewModel;

    protected LayoutProfileOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView checkMark
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkMark = checkMark;
        this.imageView = imageView;
    }
}
