/*
 * Abstract data-binding base for the subscribed-premium layout. It holds the layout's two
 * TextViews and a bindable PremiumViewModel that subclasses receive through setViewModel.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.account.premium.PremiumViewModel;

public abstract class LayoutPremiumSubscribedBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvLeftDays;
    @NonNull
    public final TextView tvLeftTimes;

    @Bindable
    protected PremiumViewModel mViewModel;

    /**
     * Both views are stored as given, and the local field count goes to ViewDataBinding.
     */
    protected LayoutPremiumSubscribedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvLeftDays
        , TextView tvLeftTimes
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLeftDays = tvLeftDays;
        this.tvLeftTimes = tvLeftTimes;
    }

    /**
     * Declared abstract; LayoutPremiumSubscribedBindingImpl only stores the value.
     */
    public abstract void setViewModel(@Nullable PremiumViewModel viewModel);
}
