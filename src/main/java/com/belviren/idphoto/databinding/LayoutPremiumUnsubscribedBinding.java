/*
 * Abstract data-binding base for the unsubscribed-premium layout. It keeps final references to the
 * subscribe TextView, the month and year package LinearLayouts and four price TextViews, plus a
 * bindable PremiumViewModel supplied through setViewModel.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.account.premium.PremiumViewModel;

public abstract class LayoutPremiumUnsubscribedBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnSubscribe;
    @NonNull
    public final LinearLayout monthPackage;
    @NonNull
    public final TextView tvMonthDailyPrice;
    @NonNull
    public final TextView tvMonthPrice;
    @NonNull
    public final TextView tvYearDailyPrice;
    @NonNull
    public final TextView tvYearPrice;
    @NonNull
    public final LinearLayout yearPackage;

    /**
     * Starts as null and is only declared in this class.
     */
    @Bindable
    protected PremiumViewModel mViewModel;

    /**
     * Each view parameter is stored in the field of the same name, and the count goes to
     * ViewDataBinding to size its observable-listener slots.
     */
    protected LayoutPremiumUnsubscribedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnSubscribe
        , LinearLayout monthPackage
        , TextView tvMonthDailyPrice
        , TextView tvMonthPrice
        , TextView tvYearDailyPrice
        , TextView tvYearPrice
        , LinearLayout yearPackage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubscribe = btnSubscribe;
        this.monthPackage = monthPackage;
        this.tvMonthDailyPrice = tvMonthDailyPrice;
        this.tvMonthPrice = tvMonthPrice;
        this.tvYearDailyPrice = tvYearDailyPrice;
        this.tvYearPrice = tvYearPrice;
        this.yearPackage = yearPackage;
    }

    /**
     * Declared abstract; the implementation in LayoutPremiumUnsubscribedBindingImpl also marks a
     * dirty bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable PremiumViewModel viewModel);
}
