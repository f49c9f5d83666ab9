/*
 * Declares the guide screen's views: an action button, the root layout, a page-indicator row, a
 * ViewPager of guide pages and an overlay view. It also holds the GuideViewModel slot that
 * subclasses set.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belviren.idphoto.ui.activity.launcher.guide.GuideViewModel;

public abstract class ActivityGuideBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout indicatorLayout;
    @NonNull
    public final ViewPager guidePager;
    @NonNull
    public final View overlayView;


    /**
     * Unlike the other bases here, this one names the field mViewModel, so subclass code must use
     * that name.
     */
    @Bindable
    protected GuideViewModel mViewModel;

    /**
     * Each view argument is stored in the public final field of the same name after the base state
     * is set up.
     */
    protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , ConstraintLayout rootLayout
        , LinearLayout indicatorLayout
        , ViewPager guidePager
        , View overlayView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.indicatorLayout = indicatorLayout;
        this.guidePager = guidePager;
        this.overlayView = overlayView;
    }
}
