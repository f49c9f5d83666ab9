/*
 * Declares the fields shared by the paper append-size screen's binding: one bindable view-model
 * reference and eight view references. The concrete subclass fills these once from its
 * constructor. The view fields are final, so each reference is fixed for the binding's life, while
 * the view model can be replaced through the subclass.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize.PaperAppendSizeViewModel;

public abstract class ActivityPaperAppendSizeBinding extends ViewDataBinding  {

    @Bindable
    protected PaperAppendSizeViewModel mViewModel;
    @NonNull
    public final com.belviren.idphoto.ui.view.TitleBarView titleBar;
    @NonNull
    public final com.astuetz.LazyViewPager viewPager;
    @NonNull
    public final com.astuetz.PagerSlidingTabStrip tabStrip;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.view.View naviBarFix;
    @NonNull
    public final android.view.View statusBarFix;
    @NonNull
    public final TextView totalFee;
    @NonNull
    public final TextView totalFeeLabel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass registers; the
     * append-size subclass passes 0.
     */
    protected ActivityPaperAppendSizeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.belviren.idphoto.ui.view.TitleBarView titleBar, com.astuetz.LazyViewPager viewPager, com.astuetz.PagerSlidingTabStrip tabStrip, android.widget.Button actionButton, android.view.View naviBarFix, android.view.View statusBarFix, TextView totalFee, TextView totalFeeLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.viewPager = viewPager;
        this.tabStrip = tabStrip;
        this.actionButton = actionButton;
        this.naviBarFix = naviBarFix;
        this.statusBarFix = statusBarFix;
        this.totalFee = totalFee;
        this.totalFeeLabel = totalFeeLabel;
    }
}
